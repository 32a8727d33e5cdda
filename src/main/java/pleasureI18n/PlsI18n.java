/*
 * Holds one static resource bundle. loadResourceBundle has to run first, or getString dereferences
 * a null bundle.
 */
package pleasureI18n;

import java.util.ResourceBundle;

/**
 * <p>Title: </p>
 * <p>Description: 画面に出すメッセージのリソースバンドル</p>
 */
public class PlsI18n {
    private static ResourceBundle bundle;

    public static void loadResourceBundle() {
        bundle = ResourceBundle.getBundle("pleasureI18n/PlsI18n");
    }

    public static String getString(String key) {
        return bundle.getString(key);
    }
}
