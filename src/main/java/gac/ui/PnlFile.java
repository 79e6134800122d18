/*
 * Lays out four file action buttons in a two by two grid and passes each click on to the observer
 * given to the constructor. Every button registers this panel as its listener, and actionPerformed
 * forwards the event unchanged, so the observer tells the buttons apart by action command or
 * source. initialize runs before the observer fields are assigned; this order works because
 * forwarding happens only when a button is clicked, after construction has finished.
 */
package gac.ui;

import gac.MainUI;
import gac.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel for the File buttons.
 */

public class PnlFile extends JPanel implements ActionListener {

    private javax.swing.JButton btnMakePDF = null;
    private javax.swing.JButton btnOpenXMLFile = null;
    private javax.swing.JButton btnSavePNG = null;
    private javax.swing.JButton btnExit = null;
    private MainUI mainui;
    private java.awt.event.ActionListener actionlistener;
    /**
     * One shared size, 180 by 30, gives all four buttons the same preferred size.
     */
    private Dimension btnDimension = new Dimension(180, 30);

    /**
     * The observer must be both a MainUI and an ActionListener; either cast throws
     * ClassCastException otherwise.
     */
    public PnlFile(Object observer) {
        super();
        initialize();
        this.mainui = (MainUI) observer;
        this.actionlistener = (ActionListener) observer;
    }

    private void initialize() {
        // Grid: open XML at column 0 row 0, PDF at column 1 row 0, exit at column 0 row 1, PNG at
        // column 1 row 1. Left-column buttons have a 15 px right inset and right-column buttons a
        // 15 px left inset, so the two columns stand 30 px apart.
        GridBagConstraints gbcBtnExit = new GridBagConstraints();
        gbcBtnExit.insets = new java.awt.Insets(5, 5, 5, 15);
        gbcBtnExit.gridx = 0;
        gbcBtnExit.gridy = 1;
        GridBagConstraints gbcBtnPNG = new GridBagConstraints();
        gbcBtnPNG.insets = new java.awt.Insets(5, 15, 5, 5);
        gbcBtnPNG.gridy = 1;
        gbcBtnPNG.gridx = 1;
        GridBagConstraints gbcBtnPDF = new GridBagConstraints();
        gbcBtnPDF.insets = new java.awt.Insets(5, 15, 5, 5);
        gbcBtnPDF.gridy = 0;
        gbcBtnPDF.gridx = 1;
        GridBagConstraints gbcBtnOpenXML = new GridBagConstraints();
        gbcBtnOpenXML.insets = new java.awt.Insets(5, 5, 5, 15);
        gbcBtnOpenXML.gridy = 0;
        gbcBtnOpenXML.gridx = 0;

        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.add(getBtnOpenXMLFile(), gbcBtnOpenXML);
        this.add(getBtnMakePDF(), gbcBtnPDF);
        this.add(this.getBtnSavePNG(), gbcBtnPNG);
        this.add(this.getBtnExit(), gbcBtnExit);
    }

    /**
     * The only route to the observer: the event is handed over as is, with its source and action
     * command intact.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        actionlistener.actionPerformed(e);
    }

    /**
     * No action command is set, so Swing reports the button's text as its command, which therefore
     * depends on the bundle string for PnlFile.0.
     */
    public javax.swing.JButton getBtnExit() {
        if (btnExit == null) {
            btnExit = new javax.swing.JButton();
            btnExit.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
            btnExit.setPreferredSize(btnDimension);
            btnExit.setSelected(false);
            btnExit.setText(Messages.getString("PnlFile.0"));
            btnExit.setName("btnExit");
            btnExit.addActionListener(this);
        }
        return btnExit;
    }

    public javax.swing.JButton getBtnMakePDF() {
        if (btnMakePDF == null) {
            btnMakePDF = new javax.swing.JButton();
            btnMakePDF.setPreferredSize(btnDimension);
            btnMakePDF.setText(Messages.getString("PnlFile.2"));
            btnMakePDF.setToolTipText(Messages.getString("PnlFile.3"));
            btnMakePDF.setName("btnMakePDF");
            // The observer receives this string as the event's action command when the PDF button
            // is clicked.
            btnMakePDF.setActionCommand("makePDF");
            btnMakePDF.addActionListener(this);
        }
        return btnMakePDF;
    }

    public javax.swing.JButton getBtnOpenXMLFile() {
        if (btnOpenXMLFile == null) {
            btnOpenXMLFile = new javax.swing.JButton();
            btnOpenXMLFile.setText(Messages.getString("PnlFile.6"));
            btnOpenXMLFile.setPreferredSize(btnDimension);
            btnOpenXMLFile.setName("btnOpenXMLFile");
            // Each getter builds its button once, registers this panel as its listener and returns
            // the cached instance on every later call.
            btnOpenXMLFile.setSelected(true);
            btnOpenXMLFile.setActionCommand("openXMLFile");
            btnOpenXMLFile.addActionListener(this);
        }
        return btnOpenXMLFile;
    }

    public javax.swing.JButton getBtnSavePNG() {
        if (btnSavePNG == null) {
            btnSavePNG = new javax.swing.JButton();
            btnSavePNG.setText(Messages.getString("PnlFile.9"));
            btnSavePNG.setPreferredSize(btnDimension);
            btnSavePNG.setName("btnSavePNG");
            // The command sent for this button is makePNG.
            btnSavePNG.setActionCommand("makePNG");
            btnSavePNG.addActionListener(this);
        }
        return btnSavePNG;
    }
}
