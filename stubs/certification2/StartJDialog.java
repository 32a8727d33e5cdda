// Stand-in for the terminal certification service. This terminal is never certified.
package certification2;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class StartJDialog extends JDialog {
    public boolean isCeriticated = false;

    public StartJDialog(Frame owner, boolean modal) {
        super(owner, "Terminal certification", modal);
    }

    public void setup() {
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> dispose());
        add(new JLabel("This terminal is not certified."), BorderLayout.CENTER);
        add(ok, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
