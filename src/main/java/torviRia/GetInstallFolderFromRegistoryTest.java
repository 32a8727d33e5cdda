/*
 * Shows the install folder read two ways, each in its own message box: first through
 * WindowsInformation.getPleasureInstallFolder, then through the Java Preferences user root node at
 * the given path, where a missing "Location" key yields an empty string.
 */
package torviRia;

import com.agcc.dbmaker.WindowsInformation;

import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

public class GetInstallFolderFromRegistoryTest {
    public static void main(String[] argv) {
        //本プログラムはdllの動作テストイメージ
        WindowsInformation wt = new WindowsInformation();
        String str = wt.getPleasureInstallFolder();
        JOptionPane.showMessageDialog(null,"dllで取得:" + str,"",JOptionPane.INFORMATION_MESSAGE);

        //Javaでの取得
        Preferences root = Preferences.userRoot();
        Preferences node = root.node("HKEY_LOCAL_MACHINE/SOFTWARE/Pleasure");
        str = node.get("Location","");
        JOptionPane.showMessageDialog(null,"javaで取得:" + str,"",JOptionPane.INFORMATION_MESSAGE);

    }
}
