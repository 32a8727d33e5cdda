/*
 * The panel exports a CSV file into the DECISION table, one row per cell as (sample number, tag,
 * value). Both the Start button and CSVDirectJFrame.autoStartCheck call export. export reads the
 * header as tag names and numbers each following line as one sample, after the samples already in
 * the table. dbSize caps the sample count, and setDBExtend lets export raise the cap as it goes.
 * The static flags in Property are shared by every panel and change what export writes and where
 * log copies its text.
 */
package agcc.tools.csvDirect3;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p>Title: </p>
 * <p>Description: CSVファイルをDBにエキスポートするパネル</p>
 */
public class CSVDirectJPanel extends JPanel {
    public JTextField csvField = new JTextField();
    public JTextField urlField = new JTextField("jdbc:h2:./decisiondb");
    public JButton startButton = new JButton("Start");
    public JTextArea logArea = new JTextArea();
    /**
     * This is a mutable cap. export raises it when extension is on, and the raised value stays for
     * later exports on the same panel.
     */
    public int dbSize = 1000; //DBに入るサンプル数
    boolean dbExtend = false;
    /**
     * Both values are 0 until setDBExtend is called.
     */
    int residualSampNum_limit, add_Size;

    public CSVDirectJPanel() {
        super(new BorderLayout());
        JPanel north = new JPanel(new GridLayout(0, 1));
        north.add(new JLabel("CSV file"));
        north.add(csvField);
        north.add(new JLabel("DB URL"));
        north.add(urlField);
        north.add(startButton);
        add(north, BorderLayout.NORTH);
        add(new JScrollPane(logArea), BorderLayout.CENTER);
        startButton.addActionListener(e -> export());
    }

    public void setDBExtend(boolean dbExtend) {
        setDBExtend(dbExtend, 10, 100); //デフォルト設定
    }

    /**
     * Nothing is checked here. add_Size has to be positive while dbExtend is true, or the growth
     * loop in export keeps running.
     */
    public void setDBExtend(boolean dbExtend, int residualSampNum_limit, int add_Size) {
        this.dbExtend = dbExtend;
        this.residualSampNum_limit = residualSampNum_limit;
        this.add_Size = add_Size;
    }

    /**
     * CSVの1行目を計測点名、以降の各行を1サンプルとしてDBに書き込む
     */
    public void export() {
        // try-with-resources closes the reader and the connection. Any failure is written to the
        // log by the catch: a bad URL, a missing file, an SQL error, or an empty file whose null
        // first line fails at split.
        try (Connection con = DriverManager.getConnection(urlField.getText());
             BufferedReader in = new BufferedReader(new FileReader(csvField.getText()))) {
            Statement st = con.createStatement();
            // With write-off set, no table is created, so the count query below needs an existing
            // DECISION table.
            if (!Property.isDBWriteOff) {
                st.execute("CREATE TABLE IF NOT EXISTS DECISION (SAMPLE_NO INT, TAG VARCHAR(64), VAL VARCHAR(64))");
                if (Property.isKeihinMigakiIta) {
                    st.execute("DELETE FROM DECISION"); //マイグリードではDBのサンプルを置き換える
                }
            }
            int samples = 0;
            // In migrate mode the table has just been cleared, so numbering restarts at 0.
            // Otherwise it continues: a table holding samples 0 and 1 counts 2, so the next line
            // becomes sample 2.
            if (!Property.isKeihinMigakiIta) {
                ResultSet rs = st.executeQuery("SELECT COUNT(DISTINCT SAMPLE_NO) FROM DECISION");
                rs.next();
                samples = rs.getInt(1);
            }
            // The header is split on plain commas, with no handling of quotes.
            String[] tags = in.readLine().split(",");
            PreparedStatement ps = con.prepareStatement("INSERT INTO DECISION VALUES (?, ?, ?)");
            int count = 0;
            // break skips the count++ step, so count ends equal to the number of lines actually
            // taken as samples.
            for (String line; (line = in.readLine()) != null; count++) {
                // With dbSize 1000, limit 10 and add 20: at sample 990, 1000-990=10 is not above
                // 10, so dbSize becomes 1020. The loop then stops because 30 remain.
                while (dbExtend && dbSize - samples <= residualSampNum_limit) { //残サンプル数が少なければDBを拡張する
                    dbSize += add_Size;
                    log("DB extended to " + dbSize + " samples.");
                }
                // Without extension, samples 0 to 999 fill the default size. The 1001st line lands
                // here and ends the read.
                if (samples >= dbSize) {
                    log("DB is full: " + dbSize + " samples.");
                    break;
                }
                String[] vals = line.split(",");
                // With write-off the line is still numbered and logged, but no row is inserted. A
                // line with more cells than tags throws at tags[i], which ends the export through
                // the catch.
                for (int i = 0; i < vals.length && !Property.isDBWriteOff; i++) {
                    ps.setInt(1, samples);
                    ps.setString(2, tags[i]);
                    ps.setString(3, vals[i]);
                    ps.executeUpdate();
                }
                // Post-increment logs the number the rows were written with, then moves on to the
                // next one.
                log("Sample " + samples++ + ": " + line);
            }
            log(count + " samples exported.");
        } catch (Exception e) {
            log(e.toString());
        }
    }

    /**
     * The file is opened in append mode on every call. A write failure is reported only in the
     * text area.
     */
    void log(String s) {
        logArea.append(s + "\n");
        if (Property.isMemoryLogSave) { //通過ログをファイルにも保存する
            try (FileWriter w = new FileWriter("csvdirect3.log", true)) {
                w.write(s + "\n");
            } catch (Exception e) {
                logArea.append(e + "\n");
            }
        }
    }
}
