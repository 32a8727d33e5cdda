/*
 * The window replaces the DECISION table's contents with a measurement file. Start calls
 * migrateRead, which reads the file in the charset named by Property, or the platform default. It
 * refuses a header with more names than Property.maxMeasuringPointNumber before touching the
 * table. Otherwise it clears the table and inserts one row per cell, with sample numbers from 0.
 * Results and errors go only to the log area.
 */
package com.agcc.dbmaker;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p>Title: </p>
 * <p>Description: 計測ファイルをDBにマイグリードする画面</p>
 */
public class DBMakerStartFrame extends JFrame {
    public JTextField fileField = new JTextField(40);
    public JTextField urlField = new JTextField("jdbc:h2:./decisiondb");
    public JButton startButton = new JButton("Start");
    public JTextArea logArea = new JTextArea(15, 40);

    /**
     * With false, JFrame's default close action stays, so closing hides the window instead of
     * ending the program.
     */
    public DBMakerStartFrame(boolean exitOnClose) {
        super("JDBMaker");
        if (exitOnClose) {
            setDefaultCloseOperation(EXIT_ON_CLOSE); //閉じるとプログラムを終了する
        }
        JPanel north = new JPanel(new GridLayout(0, 1));
        north.add(new JLabel("Source file"));
        north.add(fileField);
        north.add(new JLabel("DB URL"));
        north.add(urlField);
        north.add(startButton);
        add(north, BorderLayout.NORTH);
        add(new JScrollPane(logArea), BorderLayout.CENTER);
        startButton.addActionListener(e -> migrateRead());
        pack();
    }

    /**
     * 1行目を計測点名、以降の各行を1サンプルとしてDBのサンプルを置き換える
     */
    void migrateRead() {
        // The reader opens before the connection, so a missing file fails before any database is
        // reached. With designation on, an unknown or null encoding name throws from
        // Charset.forName and is logged by the catch.
        try (BufferedReader in = Files.newBufferedReader(Paths.get(fileField.getText()),
                 Property.isEncodeDesignate ? Charset.forName(Property.fileEncoding) : Charset.defaultCharset());
             Connection con = DriverManager.getConnection(urlField.getText())) {
            // An empty file gives a null first line, and the resulting NullPointerException is
            // logged by the catch.
            String[] tags = in.readLine().split(",");
            // With the limit at 1, a header "A,B" gives 2 > 1. The method returns before the
            // DELETE, so the previous samples stay in the table.
            if (tags.length > Property.maxMeasuringPointNumber) {
                logArea.append("Too many measuring points: " + tags.length + " (max " + Property.maxMeasuringPointNumber + ").\n");
                return;
            }
            Statement st = con.createStatement();
            st.execute("CREATE TABLE IF NOT EXISTS DECISION (SAMPLE_NO INT, TAG VARCHAR(64), VAL VARCHAR(64))");
            st.execute("DELETE FROM DECISION");
            PreparedStatement ps = con.prepareStatement("INSERT INTO DECISION VALUES (?, ?, ?)");
            int samples = 0;
            // Every line after the header counts as one sample, blank lines included, and samples
            // holds the count reported below.
            for (String line; (line = in.readLine()) != null; samples++) {
                String[] vals = line.split(",");
                // A line with more cells than tags throws at tags[i], and the catch logs it.
                for (int i = 0; i < vals.length; i++) {
                    ps.setInt(1, samples);
                    ps.setString(2, tags[i]);
                    ps.setString(3, vals[i]);
                    ps.executeUpdate();
                }
            }
            logArea.append(samples + " samples migrated.\n");
        } catch (Exception e) {
            logArea.append(e + "\n");
        }
    }
}
