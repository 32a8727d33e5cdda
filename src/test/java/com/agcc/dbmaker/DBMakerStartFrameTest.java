/*
 * The test migrates a Shift_JIS file with encoding designation on and checks that the Japanese
 * names survive. It then lowers the point limit to 1 so a two-column file is refused, and checks
 * that the earlier rows remain. Both runs share one in-memory database.
 */
package com.agcc.dbmaker;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class DBMakerStartFrameTest {
    static void migrate(String file) {
        DBMakerStartFrame frame = new DBMakerStartFrame(true);
        frame.fileField.setText(file);
        frame.urlField.setText("jdbc:h2:mem:dbmaker;DB_CLOSE_DELAY=-1");
        frame.startButton.doClick();
    }

    static String tags() throws Exception {
        ResultSet rs = DriverManager.getConnection("jdbc:h2:mem:dbmaker").createStatement()
            .executeQuery("SELECT LISTAGG(TAG || VAL, ' ') FROM DECISION");
        rs.next();
        return rs.getString(1);
    }

    @Test
    public void designatedEncodingKeepsNamesAndTheLimitKeepsTheDB() throws Exception {
        Files.write(Paths.get("sjis.csv"), "温度,圧力\n1,2\n".getBytes(Charset.forName("Shift_JIS")));
        Property.isEncodeDesignate = true;
        Property.fileEncoding = "Shift_JIS";
        migrate("sjis.csv");
        assertEquals("温度1 圧力2", tags());
        Files.writeString(Paths.get("two.csv"), "A,B\n3,4\n");
        Property.maxMeasuringPointNumber = 1;
        migrate("two.csv");
        assertEquals("温度1 圧力2", tags());
        // Only the limit is restored. The encoding flags stay set to Shift_JIS for any later test
        // in the same JVM.
        Property.maxMeasuringPointNumber = 1000;
    }
}
