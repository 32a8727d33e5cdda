/*
 * Starts the CSV-to-DB tool. It loads the message resources and sets the system look and feel,
 * then requires either a licence key file or a passing terminal-certification dialog, and exits
 * with status 1 if neither succeeds. Command-line switches are parsed into local DB-extend values
 * and static Property flags. The main frame is built afterwards, and only then do the DB-extend
 * values reach its panel. The window is centred and shown, and autoStartCheck runs last, after the
 * window is visible.
 */
package torviRia;

import agcc.tools.csvDirect3.CSVDirectJFrame;
import agcc.tools.csvDirect3.Property;

import certification2.StartJDialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import pleasureI18n.PlsI18n;

import pleasureLisence.AdminApprovalJPanel;
import pleasureLisence.PleasureLisenceKeyChecker;

/**
 * <p>Title: torviRia</p>
 * <p>Description: CSVをDBにエキスポートするツールのメインクラス</p>
 */
public class CSVDirect3Main {
    /**
     * "CSVDirect main."
     * @param args String[]
     */
    public static void main(String[] args) {
        // The bundle must be loaded first, because the DBExtendError1 and DBExtendError2 messages
        // below are read through PlsI18n.getString.
        PlsI18n.loadResourceBundle();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //ライセンス確認----------------------------------
        boolean devPro = false;
        String haspDevCode = "BTZDK";
        // devPro is a local set to false, so this licence block always runs.
        if (!devPro) {
            AdminApprovalJPanel.password = haspDevCode;
            PleasureLisenceKeyChecker lcheck = new PleasureLisenceKeyChecker();
            boolean isLisenced = false;
            try {
                System.out.println("Lisence key file check.");
                // Any exception from the key-file check is swallowed and leaves isLisenced false,
                // so the code falls through to the certification dialog.
                isLisenced = lcheck.isLisenced();
            }catch(Exception e){}
            if(isLisenced){
                System.out.println("Lisence is confirmed with lisence file.");

            }else{
                StartJDialog certdlg = new StartJDialog(null,true); //端末認証ダイアログの生成
                certdlg.setup();
                System.out.println(certdlg.isCeriticated);
                // Exits with status 1 when the dialog's isCeriticated flag is still false after
                // setup.
                if(certdlg.isCeriticated == false){
                    System.exit(1);
                }
            }
        }

        boolean dbextend = false;
        // A value of -1 means the number was not given; both values are used only when they are
        // positive.
        int residualSampNum_limit = -1,add_Size = -1;
        for (int i = 0; i < args.length; i++) {
            // Form is -dbextend[,limit[,size]]. The first token is trimmed like the prefix test.
            if (args[i].trim().toLowerCase().startsWith("-dbextend")) {
                StringTokenizer st = new StringTokenizer(args[i],",");
                // The prefix test accepts forms like "-dbextendX", but this exact comparison then
                // leaves dbextend false, while any numbers after the commas are still parsed and
                // checked.
                String str = st.nextToken().trim();
                if(str.toLowerCase().equals("-dbextend")){
                    dbextend = true;
                }
                try{
                    if(st.hasMoreTokens()){ //DB拡張のためのデシジョンの残サンプル数の指定
                        residualSampNum_limit = Integer.parseInt(st.nextToken());
                        if(residualSampNum_limit <= 0){
                            JOptionPane.showMessageDialog(null,PlsI18n.getString("DBExtendError1"),"",JOptionPane.ERROR_MESSAGE);
                            System.exit(1);
                        }
                    }
                    if(st.hasMoreTokens()){ //DB拡張のための増加サイズの指定
                        add_Size= Integer.parseInt(st.nextToken());
                        // The size must be a positive multiple of 10: 10 and 20 pass, while 5 or
                        // 15 show the error and exit.
                        if(add_Size<10 || add_Size%10!=0){
                            JOptionPane.showMessageDialog(null,PlsI18n.getString("DBExtendError2"),"",JOptionPane.ERROR_MESSAGE);
                            System.exit(1);
                        }
                    }
                }catch(Exception ne){
                    // Reached when a token is not an integer, for example "-dbextend,abc": the
                    // whole argument is shown and the program exits with status 1.
                    JOptionPane.showMessageDialog(null,"Argument incorrect.\n" + args[i],"",JOptionPane.ERROR_MESSAGE);
                    System.exit(1);
                }
            } else if(args[i].trim().toLowerCase().startsWith("-keihinmigaki")){
                Property.isKeihinMigakiIta = true; //マイグリードオプション
            } else if(args[i].trim().toLowerCase().startsWith("-dbwriteoff")){
                Property.isDBWriteOff = true; //DB更新しないオプション
            } else if(args[i].trim().toLowerCase().startsWith("-memorylog")){
                Property.isMemoryLogSave = true; //通過ログなどをDB書き込みワークスペースにも作成する
            }
        }
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CSVDirectJFrame win = new CSVDirectJFrame();
        if(dbextend){ //DB Extentオプションが有効の場合
            // With "-dbextend,5" the size stays -1, so the default overload is used even though
            // the limit was valid.
            if(residualSampNum_limit >0 && add_Size>0){//数値指定が有効な場合
                win.csvpanel.setDBExtend(dbextend,residualSampNum_limit,add_Size);
                System.out.println("DBExtend on," + residualSampNum_limit + "," + add_Size);
            }else{//数値指定が無効な場合デフォルトになる
                win.csvpanel.setDBExtend(dbextend);
                System.out.println("DBExtend on by default setting.");
            }
        }
        win.setSize(670, 670);
        //画面中央に表示
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension winSize = win.getSize();
        // The size is clamped to the screen so the centring offsets cannot go negative. For
        // example, on a 1280x600 screen the height becomes 600 and the location is (305, 0).
        if (winSize.height > screenSize.height) {
            winSize.height = screenSize.height;
        }
        if (winSize.width > screenSize.width) {
            winSize.width = screenSize.width;
        }
        win.setLocation((screenSize.width - winSize.width) / 2,(screenSize.height - winSize.height) / 2);
        win.setVisible(true);
        win.autoStartCheck(); //自動スタートフラグや自動収集フラグを読み込み実行する
    }
}
