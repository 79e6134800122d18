package gac.ui;

import gac.MainUI;
import gac.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel that shows information about the app.
 */

public class PnlAbout extends JPanel implements ActionListener {

    private javax.swing.JButton btnAbout = null;
    private MainUI myobserver;
    private JLabel lblAbout1;
    private JLabel lblAbout2;
    private JLabel lblAbout3;

    /**
     * The observer must be a MainUI, or the cast throws ClassCastException before any component
     * exists; it is stored before initialize because the version label needs it.
     */
    public PnlAbout(Object observer) {
        super();
        myobserver = (MainUI) observer;
        initialize();
    }

    /**
     * Builds the button on the first call with a 130 by 30 preferred size and registers this panel
     * as its listener; every later call returns that same cached instance.
     */
    protected JButton getBtnAbout() {
        if (this.btnAbout == null) {
            this.btnAbout = new JButton();
            this.btnAbout.setPreferredSize(new Dimension(130, 30));
            this.btnAbout.setActionCommand("about");
            this.btnAbout.setName("btnAbout");
            this.btnAbout.setText(Messages.getString("About") + "...");
            this.btnAbout.addActionListener(this);
        }
        return this.btnAbout;
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        // Everything sits in column 1: the three labels in rows 0 to 2 and the button in row 3,
        // whose insets give it 15 px of space on the left and 5 px on the other sides.
        this.setSize(new Dimension(475, 105));
        this.setPreferredSize(new Dimension(475, 105));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        lblAbout3 = new JLabel();
        lblAbout3.setText(Messages.getString("c") + Messages.getString("Name") + Messages.getString("Year") + "\n\r");

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        lblAbout2 = new JLabel();
        lblAbout2.setText(Messages.getString("Version_t") + myobserver.version + "\n\r");

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        lblAbout1 = new JLabel();
        lblAbout1.setText(Messages.getString("AppName") + "\n\r");

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(5, 15, 5, 5);
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridx = 1;

        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.setName("pnlAbout");
        // This call replaces the 475 by 105 preferred size set at the start, so the layout is
        // given 110 by 75 when it asks.
        this.setPreferredSize(new Dimension(110, 75));
        this.add(getBtnAbout(), gridBagConstraints1);

        add(lblAbout1, gridBagConstraints2);
        add(lblAbout2, gridBagConstraints3);
        add(lblAbout3, gridBagConstraints4);

    }

    public void actionPerformed(ActionEvent e) {
        // The identity test works because getBtnAbout returns the very button this panel
        // registered on; events from any other source are ignored.
        if (e.getSource() == getBtnAbout()) {
            showAbout();
        }
    }

    /** Shows the "About" this software dialog */
    protected void showAbout() {
        String aboutmessage = Messages.getString("AppName") + "\n\r" + Messages.getString("Version_t") +
                        myobserver.version + "\n\r" + "© " + Messages.getString("Name") + Messages.getString("Year") +
                        "\n\r" + Messages.getString("WebSite") + "\n\r" + Messages.getString("Email") + "\n\r" + " \n\r" +
                        Messages.getString("PnlAbout.23") + "\n\r" + " \n\r" + Messages.getString("PnlAbout.26") +
                        "\n\r" + Messages.getString("PnlAbout.28") + "\n\r" + Messages.getString("PnlAbout.30") +
                        "\n\r" + " \n\r" + " \n\r" + Messages.getString("PnlAbout.1") + "\n\r" +
                        Messages.getString("PnlAbout.36") + "\n\r" + Messages.getString("PnlAbout.38") + "\n\r" +
                        Messages.getString("PnlAbout.40") + "\n\r" + Messages.getString("PnlAbout.42") + "\n\r" +
                        Messages.getString("PnlAbout.44") + "\n\r" + Messages.getString("PnlAbout.46");
        // The dialog is centred on the main frame, titled About plus the application name, and
        // shows an icon loaded from the classpath resource /res/GPS48.png.
        JOptionPane.showMessageDialog(myobserver.getJFrame(), // parent
                        aboutmessage, Messages.getString("About") + " " + Messages.getString("AppName"),
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/res/GPS48.png"))); // icon
    }
}
