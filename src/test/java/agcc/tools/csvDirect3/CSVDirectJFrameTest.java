/*
 * The tests write CSV files to the working directory and export them into H2 in-memory databases
 * named per test. DB_CLOSE_DELAY=-1 keeps each database alive after export closes its connection,
 * so query can reopen it by name. The Property flags are static and shared, so the @After method
 * resets them for the next test.
 */
package agcc.tools.csvDirect3;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

public class CSVDirectJFrameTest {
    @After
    public void resetFlags() {
        Property.isDBWriteOff = false;
        Property.isKeihinMigakiIta = false;
    }

    static CSVDirectJFrame export(String db, String csv, CSVDirectJFrame win) throws Exception {
        Files.writeString(Paths.get(db + ".csv"), csv);
        win.csvpanel.csvField.setText(db + ".csv");
        win.csvpanel.urlField.setText("jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1");
        // doClick calls the action listener on this thread, so the export has finished when it
        // returns.
        win.csvpanel.startButton.doClick();
        return win;
    }

    static String query(String db, String sql) throws Exception {
        ResultSet rs = DriverManager.getConnection("jdbc:h2:mem:" + db).createStatement().executeQuery(sql);
        String s = "";
        while (rs.next()) {
            s += rs.getString(1) + " ";
        }
        // The first column of each row is joined with single spaces.
        return s.trim();
    }

    @Test
    public void autoStartExportsEachRowAsOneSample() throws Exception {
        Files.writeString(Paths.get("auto.csv"), "A,B\n1,2\n3,4\n");
        Files.writeString(Paths.get("csvdirect3.properties"), "csvFile=auto.csv\ndbUrl=jdbc:h2:mem:auto;DB_CLOSE_DELAY=-1\nautoStart=true\n");
        new CSVDirectJFrame().autoStartCheck();
        Files.delete(Paths.get("csvdirect3.properties"));
        // Sample 0 holds A=1 and B=2, and sample 1 holds A=3 and B=4, which shows that each CSV
        // line became one sample.
        assertEquals("0A1 0B2 1A3 1B4", query("auto", "SELECT SAMPLE_NO || TAG || VAL FROM DECISION ORDER BY 1"));
    }

    @Test
    public void dbExtensionLetsTheExportGoOnPastTheSize() throws Exception {
        // There are 1001 one-column samples, so with the default size of 1000 the last one is
        // refused.
        String csv = "A\n" + "1\n".repeat(1001);
        export("full", csv, new CSVDirectJFrame());
        assertEquals("1000", query("full", "SELECT COUNT(*) FROM DECISION"));
        CSVDirectJFrame win = new CSVDirectJFrame();
        win.csvpanel.setDBExtend(true, 10, 20);
        export("extended", csv, win);
        assertEquals("1001", query("extended", "SELECT COUNT(*) FROM DECISION"));
        // The cap grows only once, at sample 990, from 1000 to 1020. The remaining 30 never reach
        // the limit of 10 again before the input ends.
        assertEquals(1020, win.csvpanel.dbSize);
    }

    @Test
    public void writeOffKeepsTheDBAndMigrateReadReplacesIt() throws Exception {
        export("flags", "A\n1\n2\n", new CSVDirectJFrame());
        Property.isDBWriteOff = true;
        export("flags", "A\n3\n", new CSVDirectJFrame());
        // Write-off left samples 1 and 2 in place, and 3 was not written.
        assertEquals("1 2", query("flags", "SELECT VAL FROM DECISION ORDER BY 1"));
        Property.isDBWriteOff = false;
        Property.isKeihinMigakiIta = true;
        export("flags", "A\n5\n", new CSVDirectJFrame());
        // Migrate mode cleared the table and restarted numbering, leaving only sample 0 with value
        // 5.
        assertEquals("05", query("flags", "SELECT SAMPLE_NO || VAL FROM DECISION"));
    }
}
