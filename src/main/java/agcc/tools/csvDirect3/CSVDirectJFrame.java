/*
 * The main window holds one export panel. autoStartCheck reads csvdirect3.properties from the
 * working directory and copies csvFile and dbUrl into the panel's fields, keeping the current text
 * when a key is absent. It then runs the same export as the Start button when autoStart is true.
 */
package agcc.tools.csvDirect3;

import java.io.FileReader;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * <p>Title: </p>
 * <p>Description: CSVDirectのメイン画面</p>
 */
public class CSVDirectJFrame extends JFrame {
    public CSVDirectJPanel csvpanel = new CSVDirectJPanel();

    public CSVDirectJFrame() {
        super("CSVDirect");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        add(csvpanel);
    }

    /**
     * 設定ファイルを読み込み、自動スタートフラグがあればエキスポートを実行する
     */
    public void autoStartCheck() {
        Properties p = new Properties();
        try (FileReader r = new FileReader("csvdirect3.properties")) {
            p.load(r);
        } catch (Exception e) {
            return; //設定ファイルが無い場合は何もしない
        }
        csvpanel.csvField.setText(p.getProperty("csvFile", csvpanel.csvField.getText()));
        csvpanel.urlField.setText(p.getProperty("dbUrl", csvpanel.urlField.getText()));
        // parseBoolean gives false for a missing key or for any text other than "true" in any
        // case, so only an explicit true starts the export.
        if (Boolean.parseBoolean(p.getProperty("autoStart"))) {
            csvpanel.export();
        }
    }
}
