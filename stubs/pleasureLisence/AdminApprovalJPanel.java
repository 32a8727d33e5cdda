// Stand-in for the administrator approval panel. It only holds the password it is given.
package pleasureLisence;

import javax.swing.JPanel;

public class AdminApprovalJPanel extends JPanel {
    public static String password;
}
