/*
 * Starts the DB maker tool. After setting the look and feel, it checks a HASP key. If that check
 * throws, it falls back to the licence file and then the terminal-certification dialog, and exits
 * with status 1 if neither succeeds. It then reads an -encoding switch into Property, sets the
 * maximum measuring point count from the channel-extension checker, and opens DBMakerStartFrame.
 */
package torviRia;

import certification2.StartJDialog;

import channelExtendLisence.ChannelExtentionKeyChecker;

import com.agcc.dbmaker.DBMakerStartFrame;
import com.agcc.dbmaker.Property;

import hasp.HaspChecker;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import pleasureLisence.AdminApprovalJPanel;
import pleasureLisence.PleasureLisenceKeyChecker;

/**
 * <p>Title: </p>
 * <p>Description: Pleasureのデータベースにマイグリードするツールのメインクラス</p>
 */
public class JDBMakerMain {
    /**
     * "JDBMaker main."
     * @param args String[]
     */
    public static void main(String[] args) {
        // The checker is created before the licence checks, but it is only queried after argument
        // parsing.
        ChannelExtentionKeyChecker checker = new ChannelExtentionKeyChecker();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //ライセンス確認----------------------------------
        boolean devPro = false;
        // devPro is a local set to false, so the HASP check always runs.
        if (!devPro) {
            String haspDevCode = "BTZDK";
            HaspChecker hasp1 = new HaspChecker();
            try {
                hasp1.checkHasp(haspDevCode);
            } catch (Exception eee) { //haspで認証できない場合はライセンスファイルまたは端末認証で確認する
                AdminApprovalJPanel.password = haspDevCode;
                PleasureLisenceKeyChecker lcheck = new PleasureLisenceKeyChecker();
                boolean isLisenced = false;
                try {
                    System.out.println("Lisence key file check.");
                    isLisenced = lcheck.isLisenced();
                }catch(Exception e){}
                if(isLisenced){
                    System.out.println("Lisence is confirmed with lisence file.");

                }else{
                    // The HASP exception is shown only when the licence-file check also fails,
                    // just before the certification dialog appears.
                    JOptionPane.showMessageDialog(null, eee, "", JOptionPane.ERROR_MESSAGE);
                    StartJDialog certdlg = new StartJDialog(null,true); //端末認証ダイアログの生成
                    certdlg.setup();
                    System.out.println(certdlg.isCeriticated);
                    if(certdlg.isCeriticated == false){
                        System.exit(1);
                    }
                }
            }
        }

        for (int i = 0; i < args.length; i++) {
            if (args[i].trim().toLowerCase().startsWith("-encoding")) {
                // If "-encoding" is the last argument, an error box is shown but startup continues
                // with the encoding unset. Otherwise the next argument is taken as the encoding;
                // it is not skipped, so the loop also tests it as a switch, and a later
                // "-encoding" overrides an earlier one.
                if(args.length <= i+1){
                    JOptionPane.showMessageDialog(null,"Argument error.","Argument error.",JOptionPane.ERROR_MESSAGE);
                }else{
                    Property.isEncodeDesignate = true;
                    Property.fileEncoding = args[i+1].trim();
                }
            }
        }

        // The default of 1000 stays in effect when getMaxChannelNumber throws; a warning is shown
        // and startup goes on.
        int tagMax = 1000;
        try {
            tagMax = checker.getMaxChannelNumber();
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null,
                                          "Maximum  channel number extention lisence error.\n" + ee,
                                          "Warning",
                                          JOptionPane.ERROR_MESSAGE);
        }
        Property.maxMeasuringPointNumber = tagMax;
        (new DBMakerStartFrame(true)).setVisible(true);
    }
}
