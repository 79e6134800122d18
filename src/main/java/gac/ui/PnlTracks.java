/*
 * Lets the user choose which tracks to display and in what order, using two lists backed by public
 * models: available tracks on the left and displayed tracks on the right. The >> and << buttons
 * move the selected entries between the two models. The up and down buttons swap a single selected
 * displayed entry with its neighbour. After each click that changes the lists, the observer given
 * to the constructor receives "DataChanged" and then "TrackList", and callers read the result
 * through getListOfTracks. No method here adds new tracks, so outside code fills the public
 * models; clearLists empties both without notifying anyone.
 */
package gac.ui;

import gac.Messages;
import gac.Observer;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PnlTracks extends JPanel implements ActionListener {

	private JScrollPane scpAvailTracks = null;

	private JPanel pnlMove = null;

	private JButton btnRight = null;

	private JButton btnLeft = null;

	private JScrollPane scpDispTracks = null;

	/**
	 * Model behind the left-hand list of tracks that are not displayed. It is public so outside
	 * code can fill it, and entries moved here from the right are stored as their toString() text.
	 */
	public DefaultListModel lmdAvailTracks = new DefaultListModel();

	/**
	 * Model behind the right-hand list; its top-to-bottom order is the order getListOfTracks
	 * returns.
	 */
	public DefaultListModel lmdDispTracks = new DefaultListModel();

	private JList lstAvailTracks = null;

	private JList lstDispTracks = null;

	/**
	 * Receives "DataChanged" then "TrackList" after each move or reorder. actionPerformed calls it
	 * without a null check, so a null constructor argument makes any effective click throw.
	 */
	private Observer myObserver;

	private JPanel pnlUpDown = null;

	private JButton btnUp = null;

	private JButton btnDown = null;

	/**
	 * Creates the panel; the observer is notified when the track lists change.
	 */
	public PnlTracks(Observer observer)
	{
		super();
		initialize();
		myObserver = observer;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		setLayout(new FlowLayout());
		this.setSize(new Dimension(475, 105));
		// The lists are bound to the models here, before the scroll-pane getters run, so the
		// scroll panes wrap these model-backed instances.
		lstAvailTracks = new JList(lmdAvailTracks);
		lstDispTracks = new JList(lmdDispTracks);
		this.add(getScpAvailTracks(), null);
		this.add(getPnlMove(), null);
		this.add(getScpDispTracks(), null);
		this.add(getPnlUpDown(), null);
	}

	/**
	 * Dispatches on the event source. For each of the four buttons, nothing changes and no
	 * notification is sent when the current selection does not fit the action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == btnLeft)
		{
			// Moves every selected displayed track back to the available list, appending them at
			// the end in selection order; removeElement drops the first entry equal to each
			// selected value.
			Object[] selVal = this.lstDispTracks.getSelectedValues();
			if (selVal.length > 0)
			{
				for (int i = 0; i < selVal.length; i++)
				{
					lmdAvailTracks.addElement(selVal[i].toString());
					lmdDispTracks.removeElement(selVal[i]);
				}
				// Both notifications are sent once per click, not once per moved track.
				myObserver.somethingChanged("DataChanged");
				myObserver.somethingChanged("TrackList");
				return;
			}
		} else if (e.getSource() == btnRight)
		{
			Object[] selVal = this.lstAvailTracks.getSelectedValues();
			if (selVal.length > 0)
			{
				for (int i = 0; i < selVal.length; i++)
				{
					lmdDispTracks.addElement(selVal[i].toString());
					lmdAvailTracks.removeElement(selVal[i]);
				}
				myObserver.somethingChanged("DataChanged");
				myObserver.somethingChanged("TrackList");
				return;
			}
		} 
		else
			if (e.getSource() == btnUp)
			{
				// Reordering needs exactly one selected entry; with none or several selected, the
				// click is ignored.
				int[] selInd = this.lstDispTracks.getSelectedIndices();
				if (selInd.length == 1)
				{
					int i = selInd[0];
					// The top entry cannot move up.
					if (i == 0)
						return;
					// Swaps by copying the model into an array, exchanging the two slots and
					// refilling the model. Example: [A, B, C] with C selected (i = 2) becomes [A,
					// C, B].
					Object[] objTemp = new Object[lmdDispTracks.getSize()];
					lmdDispTracks.copyInto(objTemp);
					lmdDispTracks.clear();
					Object objTemp2 = objTemp[i - 1];
					objTemp[i - 1] = objTemp[i];
					objTemp[i] = objTemp2;
					for (int j = 0; j < objTemp.length; j++)
					{
						lmdDispTracks.addElement(objTemp[j]);
					}
					// Clearing the model dropped the selection, so it is restored on the moved
					// entry (index 1 in the example) so that repeated clicks keep moving the same
					// entry.
					lstDispTracks.setSelectedIndex(i - 1);
					myObserver.somethingChanged("DataChanged");
					myObserver.somethingChanged("TrackList");
					return;
				}
			} else if (e.getSource() == btnDown)
			{
				int[] selInd = this.lstDispTracks.getSelectedIndices();
				if (selInd.length == 1)
				{
					int i = selInd[0];
					// The bottom entry cannot move down. Example for the swap below: [A, B, C]
					// with A selected (i = 0) becomes [B, A, C], and the selection moves to index
					// 1.
					if (i == lmdDispTracks.getSize() - 1)
						return;
					Object[] objTemp = new Object[lmdDispTracks.getSize()];
					lmdDispTracks.copyInto(objTemp);
					lmdDispTracks.clear();
					Object objTemp2 = objTemp[i + 1];
					objTemp[i + 1] = objTemp[i];
					objTemp[i] = objTemp2;
					for (int j = 0; j < objTemp.length; j++)
					{
						lmdDispTracks.addElement(objTemp[j]);
					}
					lstDispTracks.setSelectedIndex(i + 1);
					myObserver.somethingChanged("DataChanged");
					myObserver.somethingChanged("TrackList");
					return;
				}
			}
	}

	/**
	 * Returns a new array of the displayed tracks' text in display order; with nothing displayed,
	 * it has length zero.
	 */
	public String[] getListOfTracks()
	{

		String[] listOfTracks = new String[lmdDispTracks.getSize()];
		for (int i = 0; i < lmdDispTracks.getSize(); i++)
		{
			listOfTracks[i] = lmdDispTracks.getElementAt(i).toString();
		}

		return listOfTracks;
	}

	public void clearLists()
	{
		lmdAvailTracks.clear();
		lmdDispTracks.clear();
	}

	/**
	 * This method initializes scpAvailTracks
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpAvailTracks()
	{
		if (scpAvailTracks == null)
		{
			scpAvailTracks = new JScrollPane(getLstAvailTracks());
			scpAvailTracks.setPreferredSize(new Dimension(190, 95));
			scpAvailTracks.setMaximumSize(new Dimension(190, 95));
		}
		return scpAvailTracks;
	}

	/**
	 * This method initializes pnlMove
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlMove()
	{
		if (pnlMove == null)
		{
			pnlMove = new JPanel();
			pnlMove.setLayout(new FlowLayout());
			pnlMove.setSize(new Dimension(65, 35));
			// With FlowLayout's default 5-pixel gaps, a width of 35 fits exactly one 25-pixel
			// button per row (5 + 25 + 5), so the two buttons stack; the height is 5 + 25 + 5 + 25
			// + 5 = 65.
			pnlMove.setPreferredSize(new Dimension(35, 65));
			pnlMove.add(getBtnRight(), null);
			pnlMove.add(getBtnLeft(), null);
		}
		return pnlMove;
	}

	/**
	 * This method initializes btnRight
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnRight()
	{
		if (btnRight == null)
		{
			btnRight = new JButton();
			btnRight.setText(">>");
			btnRight.setFont(new Font("Dialog", Font.BOLD, 12));
			btnRight.setPreferredSize(new Dimension(25, 25));
			btnRight.setMaximumSize(new Dimension(25, 25));
			btnRight.setName("btnRight");
			// Zero margin lets the two-character label fit inside the 25-pixel button.
			btnRight.setMargin(new Insets(0, 0, 0, 0));
			btnRight.addActionListener(this);
		}
		return btnRight;
	}

	/**
	 * This method initializes btnLeft
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnLeft()
	{
		if (btnLeft == null)
		{
			btnLeft = new JButton();
			btnLeft.setText("<<");
			btnLeft.setPreferredSize(new Dimension(25, 25));
			btnLeft.setMaximumSize(new Dimension(25, 25));
			btnLeft.setFont(new Font("Dialog", Font.BOLD, 12));
			btnLeft.setName("btnLeft");
			btnLeft.setMargin(new Insets(0, 0, 0, 0));
			btnLeft.addActionListener(this);
		}
		return btnLeft;
	}

	/**
	 * This method initializes scpDispTracks
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpDispTracks()
	{
		if (scpDispTracks == null)
		{
			scpDispTracks = new JScrollPane(getLstDispTracks());
			scpDispTracks.setPreferredSize(new Dimension(190, 95));
			scpDispTracks.setMaximumSize(new Dimension(190, 95));
		}
		return scpDispTracks;
	}

	/**
	 * This method initializes lstAvailTracks
	 * 
	 * @return javax.swing.JList
	 */
	private JList getLstAvailTracks()
	{
		if (lstAvailTracks == null)
		{
			lstAvailTracks = new JList();
			lstAvailTracks.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lstAvailTracks;
	}

	/**
	 * This method initializes lstDispTracks
	 * 
	 * @return javax.swing.JList
	 */
	private JList getLstDispTracks()
	{
		if (lstDispTracks == null)
		{
			lstDispTracks = new JList();
			lstDispTracks.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return lstDispTracks;
	}

	/**
	 * This method initializes pnlUpDown
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlUpDown()
	{
		if (pnlUpDown == null)
		{
			pnlUpDown = new JPanel();
			pnlUpDown.setLayout(new FlowLayout());
			pnlUpDown.setSize(new Dimension(35, 65));
			// Same 35 by 65 preferred size as pnlMove, so the up and down buttons also stack
			// vertically.
			pnlUpDown.setPreferredSize(new Dimension(35, 65));
			pnlUpDown.add(getBtnUp(), null);
			pnlUpDown.add(getBtnDown(), null);
		}
		return pnlUpDown;
	}

	/**
	 * This method initializes btnUp
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnUp()
	{
		if (btnUp == null)
		{
			btnUp = new JButton();
			btnUp.setPreferredSize(new Dimension(25, 25));
			btnUp.setMaximumSize(new Dimension(25, 25));
			btnUp.setFont(new Font("Dialog", Font.BOLD, 12));
			btnUp.setText(Messages.getString("PnlTracks.13"));
			btnUp.setMargin(new Insets(0, 0, 0, 0));
			btnUp.addActionListener(this);
		}
		return btnUp;
	}

	/**
	 * This method initializes btnDown
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnDown()
	{
		if (btnDown == null)
		{
			btnDown = new JButton();
			btnDown.setPreferredSize(new Dimension(25, 25));
			btnDown.setMaximumSize(new Dimension(25, 25));
			btnDown.setText(Messages.getString("PnlTracks.14"));
			btnDown.setFont(new Font("Dialog", Font.BOLD, 12));
			btnDown.setMargin(new Insets(0, 0, 0, 0));
			btnDown.addActionListener(this);
		}
		return btnDown;
	}

}
