/*
 * Builds the chart view settings panel: chart type, option check boxes with a title field, units,
 * and annotation position, each in a titled three-row grid. Every control registers this panel as
 * its action listener. actionPerformed forwards each event unchanged to the MainUI passed to the
 * constructor. The title field's text is also pushed to mainui.op on every key release. Controls
 * are created lazily by their getters, but initialize calls all of them during construction, so
 * the public getters afterwards expose the same instances for reading their state.
 */
package gac.ui;

import gac.MainUI;
import gac.Messages;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class PnlView extends JPanel implements ActionListener, KeyListener {

	private JPanel pnlChartType = null;

	/**
	 * Three chart-type buttons sharing one ButtonGroup; getJRBChartType accepts indexes 0 to 2.
	 */
	private JRadioButton[] jRBChartType = new JRadioButton[3];

	private JRadioButton[] jRBUnits = new JRadioButton[3];

	/**
	 * Two annotation-position buttons; getJRBAnPos accepts 0 and 1.
	 */
	private JRadioButton[] jRBAnPos = new JRadioButton[2];

	private JCheckBox chbShowAnnotations = null;

	private JCheckBox chbZeroInRange = null;

	private JPanel pnlOptions = null;

	private ActionListener actionlistener;

	private MainUI mainui;

	private JTextField txtTitle = null;

	private JPanel pnlUnits = null;

	private JPanel pnlAnPos = null;

	private JCheckBox chbForceLanguage = null;

	/**
	 * Creates the panel; the observer must be the MainUI, which also receives all action events.
	 */
	public PnlView(Object observer)
	{
		super();
		initialize();
		// The casts throw ClassCastException unless the argument is a MainUI that also implements
		// ActionListener. They run after initialize, but setSelected fires no action events during
		// construction, so nothing is forwarded before these fields are set.
		mainui = (MainUI) observer;
		actionlistener = (ActionListener) observer;
	}

	/**
	 * Forwards every control's event unchanged; the receiver tells the controls apart by
	 * e.getSource().
	 */
	public void actionPerformed(ActionEvent e)
	{
		actionlistener.actionPerformed(e);

	}

	public void keyPressed(KeyEvent e)
	{

	}

	public void keyReleased(KeyEvent e)
	{

		// Runs on each key release, so the chart title follows typing, including deletions.
		// Pressing Enter in the field also fires an action event, which actionPerformed forwards.
		mainui.op.setChartTitle(getTxtTitle().getText());

	}

	public void keyTyped(KeyEvent e)
	{

	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		this.setLayout(new FlowLayout());
		// Building every sub-panel here creates all the controls, so later calls to the public
		// getters return these same instances.
		this.add(getPnlChartType(), null);
		this.add(getPnlOptions(), null);
		this.add(getPnlUnits(), null);
		this.add(getPnlAnPos(), null);

	}

	/**
	 * This method initializes chbZeroInRange	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getChbZeroInRange()
	{
		if (chbZeroInRange == null)
		{
			chbZeroInRange = new JCheckBox();
			chbZeroInRange.setText(Messages.getString("PnlView.0"));
			// Starts checked. setSelected fires no action event, so nothing is forwarded for this
			// initial state.
			chbZeroInRange.setSelected(true);
			chbZeroInRange.addActionListener(this);
		}
		return chbZeroInRange;
	}

	/**
	 * This method initializes chbShowAnnotations
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getChbShowAnnotations()
	{
		if (chbShowAnnotations == null)
		{
			chbShowAnnotations = new JCheckBox();
			chbShowAnnotations.setText(Messages.getString("PnlView.1"));
			chbShowAnnotations.addActionListener(this);
			chbShowAnnotations.setSelected(true);
		}
		return chbShowAnnotations;
	}

	/**
	 * This method initializes jRBChartType
	 * 
	 * @return javax.swing.JRadioButton
	 */
	public JRadioButton getJRBChartType(int i)
	{
		// Valid indexes are 0 to 2; any other index throws ArrayIndexOutOfBoundsException on this
		// array access.
		if (jRBChartType[i] == null)
		{
			jRBChartType[i] = new JRadioButton();
			switch (i) {
			case 0:
				jRBChartType[i].setText(Messages.getString("PnlView.2"));
				break;
			case 1:
				jRBChartType[i].setText(Messages.getString("PnlView.3"));
				break;
			case 2:
				jRBChartType[i].setText(Messages.getString("PnlView.4"));
				break;
			default:
			}
			jRBChartType[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			// Each button starts selected, but ButtonGroup.add deselects a selected button when
			// the group already has a selection. Since getPnlChartType adds buttons 0, 1 and 2 in
			// order, only button 0 stays selected.
			jRBChartType[i].setSelected(true);
			jRBChartType[i].setHorizontalAlignment(SwingConstants.LEFT);
			jRBChartType[i].addActionListener(this);
		}
		return jRBChartType[i];
	}

	/**
	 * This method initializes jRBUnits
	 * 
	 * @return javax.swing.JRadioButton
	 */
	public JRadioButton getJRBUnits(int i)
	{
		if (jRBUnits[i] == null)
		{
			jRBUnits[i] = new JRadioButton();
			switch (i) {
			case 0:
				jRBUnits[i].setText(Messages.getString("PnlView.9"));
				break;
			case 1:
				jRBUnits[i].setText(Messages.getString("PnlView.10"));
				break;
			case 2:
				jRBUnits[i].setText(Messages.getString("PnlView.11"));
				break;
			default:
			}
			jRBUnits[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			// As with chart type, only button 0 remains selected once getPnlUnits has added all
			// three buttons to the group.
			jRBUnits[i].setSelected(true);
			jRBUnits[i].setHorizontalAlignment(SwingConstants.LEFT);
			jRBUnits[i].addActionListener(this);
		}
		return jRBUnits[i];
	}

	/**
	 * This method initializes pnlChartType
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlChartType()
	{
		if (pnlChartType == null)
		{
			GridLayout chartTypeLayout = new GridLayout();
			chartTypeLayout.setRows(3);
			chartTypeLayout.setColumns(1);
			pnlChartType = new JPanel();
			pnlChartType.setLayout(chartTypeLayout);
			pnlChartType.setPreferredSize(new Dimension(110, 95));
			pnlChartType.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("PnlView.5"),
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			ButtonGroup rbgType = new ButtonGroup();
			for (int i = 0; i < jRBChartType.length; i++)
			{
				rbgType.add(getJRBChartType(i));
				pnlChartType.add(getJRBChartType(i), null);
			}
		}
		return pnlChartType;
	}

	/**
	 * This method initializes pnlOptions
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlOptions()
	{
		if (pnlOptions == null)
		{
			GridLayout optionsLayout = new GridLayout();
			// Three rows hold the zero-in-range box, the force-language box and the title field,
			// in the order they are added below.
			optionsLayout.setRows(3);
			optionsLayout.setHgap(0);
			optionsLayout.setVgap(0);
			optionsLayout.setColumns(1);
			pnlOptions = new JPanel();

			pnlOptions.setLayout(optionsLayout);
			pnlOptions.setPreferredSize(new Dimension(180, 95));
			pnlOptions.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("PnlView.6"),
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12),
					new Color(51, 51, 51)));
			pnlOptions.add(getChbZeroInRange(), null);
			pnlOptions.add(getChbForceLanguage(), null);
			pnlOptions.add(getTxtTitle(), null);
		}
		return pnlOptions;
	}

	/**
	 * This method initializes pnlUnits
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlUnits()
	{
		if (pnlUnits == null)
		{
			GridLayout unitsLayout = new GridLayout();
			unitsLayout.setRows(3);
			unitsLayout.setColumns(1);
			pnlUnits = new JPanel();
			pnlUnits.setLayout(unitsLayout);
			pnlUnits.setPreferredSize(new Dimension(75, 95));
			pnlUnits.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("PnlView.8"),
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12),
					new Color(51, 51, 51)));
			ButtonGroup rbgUnits = new ButtonGroup();
			for (int i = 0; i < jRBUnits.length; i++)
			{
				rbgUnits.add(getJRBUnits(i));
				pnlUnits.add(getJRBUnits(i), null);
			}
		}
		return pnlUnits;
	}

	/**
	 * Needs txtTitle to exist, which initialize ensures. setText fires no key events, so this call
	 * does not reach setChartTitle; only typing does.
	 */
	public void setTitleField(String title)
	{
		txtTitle.setText(title);
	}

	/**
	 * This method initializes txtTitle	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTxtTitle()
	{
		if (txtTitle == null)
		{
			txtTitle = new JTextField();
			txtTitle.setText(Messages.getString("Output.4"));
			txtTitle.setToolTipText(Messages.getString("PnlView.7"));
			txtTitle.addActionListener(this);
			txtTitle.addKeyListener(this);
		}
		return txtTitle;
	}

	/**
	 * This method initializes pnlAnPos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlAnPos()
	{
		if (pnlAnPos == null)
		{
			GridLayout anPosLayout = new GridLayout();

			// Three rows hold the show-annotations check box and the two position buttons. Only
			// the buttons join the group, so the check box toggles independently.
			anPosLayout.setRows(3);
			anPosLayout.setColumns(1);
			pnlAnPos = new JPanel();
			pnlAnPos.setLayout(anPosLayout);
			pnlAnPos.setPreferredSize(new Dimension(110, 95));
			pnlAnPos.setBorder(BorderFactory.createTitledBorder(null, Messages.getString("PnlView.12"),
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12),
					new Color(51, 51, 51)));
			ButtonGroup rbgAnPos = new ButtonGroup();
			pnlAnPos.add(getChbShowAnnotations(), null);
			for (int i = 0; i < jRBAnPos.length; i++)
			{
				rbgAnPos.add(getJRBAnPos(i));
				pnlAnPos.add(getJRBAnPos(i), null);
			}

		}
		return pnlAnPos;
	}

	/**
	 * This method initializes jRBAnPos	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	public JRadioButton getJRBAnPos(int i)
	{
		if (jRBAnPos[i] == null)
		{
			jRBAnPos[i] = new JRadioButton();
			switch (i) {
			case 0:
				jRBAnPos[i].setText(Messages.getString("PnlView.13"));
				break;
			case 1:
				jRBAnPos[i].setText(Messages.getString("PnlView.14"));
				break;
			default:
			}
			jRBAnPos[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			// Only button 0 keeps its selection once both buttons are added to rbgAnPos.
			jRBAnPos[i].setSelected(true);
			jRBAnPos[i].setHorizontalAlignment(SwingConstants.LEFT);
			jRBAnPos[i].addActionListener(this);
		}
		return jRBAnPos[i];
	}

	/**
	 * This method initializes chbForceLanguage	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getChbForceLanguage()
	{
		if (chbForceLanguage == null)
		{
			chbForceLanguage = new JCheckBox();
			chbForceLanguage.setText(Messages.getString("PnlView.15"));
			// Starts unchecked, unlike the other two check boxes.
			chbForceLanguage.setSelected(false);
			chbForceLanguage.addActionListener(this);
		}
		return chbForceLanguage;
	}

}
