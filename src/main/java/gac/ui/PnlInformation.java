/*
 * Builds a read-only grid of labelled text fields showing figures about the loaded file and its
 * tracks; the panel computes nothing itself, and the observer fills the fields through the public
 * getters. The constructor runs initialize first, which sets the shared field size and then calls
 * every getter, so each field exists before outside code can reach it. Labels sit in columns 0 and
 * 2, anchored east against their fields in columns 1 and 3, across rows 0 to 4, with row 2 using
 * only the right half. The observer must be both a MainUI and an ActionListener.
 */
package gac.ui;

import gac.MainUI;
import gac.Messages;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel for the information about the loaded XML file, its tracks and the tracks selected for export.
 */

public class PnlInformation extends JPanel implements ActionListener {

    /**
     * Must be assigned before any text field getter first runs, since each getter sizes its field
     * from it; initialize does this in its first step.
     */
    private Dimension txfDimension = null;
    private MainUI mainui;
    /**
     * Target of actionPerformed; the constructor's cast throws ClassCastException when the
     * observer is not an ActionListener.
     */
    private java.awt.event.ActionListener actionlistener;
    private JLabel lblNumberPointsFile = null;
    private JLabel lblDistance = null;
    private JLabel lblDuration = null;
    private JLabel lblNumberTracksFile = null;
    private JLabel lblNumberTracksDisp = null;
    private JLabel lblNumberPointsDisp = null;
    private JTextField txfLength = null;
    private JTextField txfDuration = null;
    private JTextField txfNumberPointsDisp = null;
    private JTextField txfNumberPointsFile = null;
    private JTextField txfNumberTracksDisp = null;
    private JTextField txfNumberTracksFile = null;
    private JLabel lblMax = null;
    private JLabel lblAsc = null;
    private JTextField txfMax = null;
    private JTextField txfAsc = null;
    private JLabel lblDesc = null;
    private JTextField txfDesc = null;

    /**
     * initialize runs before the observer fields are set; it needs only txfDimension and the
     * message bundle, not the observer.
     */
    public PnlInformation(Object observer) {
        super();
        initialize();
        this.mainui = (MainUI) observer;
        this.actionlistener = (ActionListener) observer;
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        // Every field gets a 90 by 16 preferred and maximum size, and every cell the same 2 px
        // insets, so neighbouring components stand 4 px apart.
        txfDimension = new java.awt.Dimension(90, 16);
        Insets insets = new java.awt.Insets(2, 2, 2, 2);
        // The numbers in these constraint names do not follow grid positions; read gridx and gridy
        // to find the cell each one describes.
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.insets = insets;
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.insets = insets;
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.insets = insets;
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 3;
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.insets = insets;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.gridx = 2;
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = insets;
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = insets;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = insets;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridx = 0;
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = insets;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        // Label texts come from bundle keys PnlInformation.0 to PnlInformation.8; the label's
        // field name, not the key order, tells which cell it lands in.
        lblNumberTracksFile = new JLabel();
        lblNumberTracksFile.setText(Messages.getString("PnlInformation.0"));
        lblNumberPointsDisp = new JLabel();
        lblNumberPointsDisp.setText(Messages.getString("PnlInformation.1"));
        lblNumberTracksDisp = new JLabel();
        lblNumberTracksDisp.setText(Messages.getString("PnlInformation.2"));
        lblDuration = new JLabel();
        lblDuration.setText(Messages.getString("PnlInformation.3"));
        lblDistance = new JLabel();
        lblDistance.setText(Messages.getString("PnlInformation.4"));
        lblNumberPointsFile = new JLabel();
        lblNumberPointsFile.setText(Messages.getString("PnlInformation.5"));
        lblMax = new JLabel();
        lblMax.setText(Messages.getString("PnlInformation.6"));
        lblAsc = new JLabel();
        lblAsc.setText(Messages.getString("PnlInformation.7"));
        lblDesc = new JLabel();
        lblDesc.setText(Messages.getString("PnlInformation.8"));
        // Resulting grid: row 0 holds distance with length and max; row 1 duration and asc; row 2
        // only desc, in columns 2 and 3; row 3 the Disp point and track counts; row 4 the File
        // point and track counts.
        this.setLayout(new GridBagLayout());
        // Each anchor must be set before the add that uses its constraints, because GridBagLayout
        // keeps a copy taken at add time; a later change would not move a component already added.
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblNumberPointsDisp, gridBagConstraints3);
        // gridBagConstraints5 is anchored here but only used further down for lblNumberTracksDisp,
        // which is still before its add.
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblNumberTracksFile, gridBagConstraints4);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblDuration, gridBagConstraints1);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblDistance, gridBagConstraints);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblNumberPointsFile, gridBagConstraints2);
        this.add(lblNumberTracksDisp, gridBagConstraints5);
        // Column 1 of the top two rows: length in row 0, duration below it in row 1.
        this.add(getTxfDuration(), gridBagConstraints12);
        this.add(getTxfLength(), gridBagConstraints11);
        // The remaining constraints are created just before use; the labels among them are
        // anchored EAST like those above, while every field keeps the default CENTER anchor.
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.insets = insets;
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 3;
        this.add(getTxfNumberPointsDisp(), gridBagConstraints13);
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.insets = insets;
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 4;
        this.add(getTxfNumberPointsFile(), gridBagConstraints21);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.insets = insets;
        gridBagConstraints31.gridx = 3;
        gridBagConstraints31.gridy = 3;
        this.add(getTxfNumberTracksDisp(), gridBagConstraints31);
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.insets = insets;
        gridBagConstraints41.gridx = 3;
        gridBagConstraints41.gridy = 4;
        this.add(getTxfNumberTracksFile(), gridBagConstraints41);
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.insets = insets;
        gridBagConstraints22.gridx = 2;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblAsc, gridBagConstraints22);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.insets = insets;
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblDesc, gridBagConstraints17);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.insets = insets;
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.EAST;
        this.add(lblMax, gridBagConstraints14);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.insets = insets;
        gridBagConstraints15.gridx = 3;
        gridBagConstraints15.gridy = 0;
        this.add(getTxfMax(), gridBagConstraints15);
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.insets = insets;
        gridBagConstraints16.gridx = 3;
        gridBagConstraints16.gridy = 1;
        this.add(getTxfAsc(), gridBagConstraints16);
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.insets = insets;
        gridBagConstraints32.gridx = 3;
        gridBagConstraints32.gridy = 2;
        this.add(getTxfDesc(), gridBagConstraints32);
    }

    /**
     * Hands any event it receives to the observer unchanged, keeping its source and action
     * command.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        actionlistener.actionPerformed(e);
    }

    /**
     * Each field getter builds its field once, non-editable and right-aligned so figures line up
     * on the right, sized from txfDimension, and returns the same instance later; callers supply
     * the text. This one sits at column 1, row 0.
     */
    public JTextField getTxfLength() {
        if (txfLength == null) {
            txfLength = new JTextField();
            txfLength.setEditable(false);
            txfLength.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfLength.setPreferredSize(txfDimension);
            txfLength.setMaximumSize(txfDimension);
        }
        return txfLength;
    }

    /**
     * Placed at column 1, row 1, beside the label keyed PnlInformation.3.
     */
    public JTextField getTxfDuration() {
        if (txfDuration == null) {
            txfDuration = new JTextField();
            txfDuration.setEditable(false);
            txfDuration.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfDuration.setPreferredSize(txfDimension);
            txfDuration.setMaximumSize(txfDimension);
        }
        return txfDuration;
    }

    /**
     * Placed at column 1, row 3, beside the label keyed PnlInformation.1.
     */
    public JTextField getTxfNumberPointsDisp() {
        if (txfNumberPointsDisp == null) {
            txfNumberPointsDisp = new JTextField();
            txfNumberPointsDisp.setEditable(false);
            txfNumberPointsDisp.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfNumberPointsDisp.setPreferredSize(txfDimension);
            txfNumberPointsDisp.setMaximumSize(txfDimension);
        }
        return txfNumberPointsDisp;
    }

    /**
     * Placed at column 1, row 4, beside the label keyed PnlInformation.5.
     */
    public JTextField getTxfNumberPointsFile() {
        if (txfNumberPointsFile == null) {
            txfNumberPointsFile = new JTextField();
            txfNumberPointsFile.setEditable(false);
            txfNumberPointsFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfNumberPointsFile.setPreferredSize(txfDimension);
            txfNumberPointsFile.setMaximumSize(txfDimension);
        }
        return txfNumberPointsFile;
    }

    /**
     * Placed at column 3, row 3, beside the label keyed PnlInformation.2.
     */
    public JTextField getTxfNumberTracksDisp() {
        if (txfNumberTracksDisp == null) {
            txfNumberTracksDisp = new JTextField();
            txfNumberTracksDisp.setEditable(false);
            txfNumberTracksDisp.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfNumberTracksDisp.setPreferredSize(txfDimension);
            txfNumberTracksDisp.setMaximumSize(txfDimension);
        }
        return txfNumberTracksDisp;
    }

    /**
     * Placed at column 3, row 4, beside the label keyed PnlInformation.0.
     */
    public JTextField getTxfNumberTracksFile() {
        if (txfNumberTracksFile == null) {
            txfNumberTracksFile = new JTextField();
            txfNumberTracksFile.setEditable(false);
            txfNumberTracksFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfNumberTracksFile.setPreferredSize(txfDimension);
            txfNumberTracksFile.setMaximumSize(txfDimension);
        }
        return txfNumberTracksFile;
    }

    /**
     * Placed at column 3, row 0, beside the label keyed PnlInformation.6.
     */
    public JTextField getTxfMax() {
        if (txfMax == null) {
            txfMax = new JTextField();
            txfMax.setEditable(false);
            // The only field here given an explicit font, Dialog plain 12; the others keep the
            // look and feel's default text field font.
            txfMax.setFont(new Font("Dialog", Font.PLAIN, 12));
            txfMax.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfMax.setPreferredSize(txfDimension);
            txfMax.setMaximumSize(txfDimension);
        }
        return txfMax;
    }

    /**
     * Placed at column 3, row 1, beside the label keyed PnlInformation.7.
     */
    public JTextField getTxfAsc() {
        if (txfAsc == null) {
            txfAsc = new JTextField();
            txfAsc.setEditable(false);
            txfAsc.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfAsc.setPreferredSize(txfDimension);
            txfAsc.setMaximumSize(txfDimension);
        }
        return txfAsc;
    }

    /**
     * Placed at column 3, row 2, beside the label keyed PnlInformation.8; columns 0 and 1 of that
     * row stay empty.
     */
    public JTextField getTxfDesc() {
        if (txfDesc == null) {
            txfDesc = new JTextField();
            txfDesc.setEditable(false);
            txfDesc.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            txfDesc.setPreferredSize(txfDimension);
            txfDesc.setMaximumSize(txfDimension);
        }
        return txfDesc;
    }

}
