/*
 * Builds the application window, a chart panel above a tabbed options area, and routes user
 * actions to the Output object op. A file picked in a dialog or dropped on the window is read by
 * XMLio and turned into tracks by DataProcessor. The tracks are then handed to op, their names
 * fill the track list, and the chart and information fields are refreshed. Buttons and options in
 * the panels lead to actionPerformed, and list or data changes arrive through somethingChanged.
 * Child components are built lazily by getters on first call, so op must exist before the frame is
 * built, because the chart panel asks op for its chart.
 */
package gac;

import gac.filefilter.GPXFilter;
import gac.ui.PnlAbout;
import gac.ui.PnlFile;
import gac.ui.PnlInformation;
import gac.ui.PnlTracks;
import gac.ui.PnlView;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jdom.Document;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;

public class MainUI extends JFrame implements ActionListener, DropTargetListener, Observer, ChartMouseListener {

	/**
	 * Unit codes passed to op.setUnits; setInfos adds the code to 91 and subtracts it from 90 to
	 * build label message keys, so the values 0, 1 and 2 must stay in this order.
	 */
	public static final int UNIT_MKM = 0;
	public static final int UNIT_FTMI = 1;
	public static final int UNIT_FTNM = 2;
	public static final int AN_LEFT = 0;
	public static final int AN_RIGHT = 1;


	/**
	 * Multiplying factors for the non-metric units, for example 100 m times CONV_FT gives about
	 * 328.08 ft and 10 km times CONV_MI about 6.21 mi.
	 */
	public static final double CONV_NM = 0.539956803; // nautical miles / km
	public static final double CONV_MI = 0.621371192; // miles / km
	public static final double CONV_FT = 3.2808399;// ft/ m

	public String version = Messages.getString("Version"); //$NON-NLS-1$
	private JFrame jFrame = null;

	private JPanel jContentPane = null;

	private JPanel pnlOptionContainer = null;

	private ChartPanel chartPanel = null;

	private PnlFile pnlFile = null;

	private PnlAbout pnlAbout = null;

	/**
	 * Receives the track data and the view settings from this window and builds the chart shown in
	 * the chart panel.
	 */
	public Output op;

	private JTabbedPane jtpOptions = null;

	private PnlView pnlView = null;

	private JButton btnExit = null;

	private PnlTracks pnlTracks = null;
	
	private JFileChooser fc;
	
	private PnlInformation pnlInformation;
	
	public MainUI() {
		// Must run before getJFrame, because building the frame builds the chart panel, which
		// calls op.getChart.
		op = new Output();
		
		getJFrame().pack();
		getJFrame().setVisible(true);
			
		// The shown frame is the drop target, so a file dragged anywhere on it reaches drop.
		new DropTarget(getJFrame(), this);
		
		// pnlView is not null here: building the tab pane during frame construction already
		// created it.
		op.setAnnotVis(pnlView.getChbShowAnnotations().isSelected());		
	}
	
	/**
	 * Save the chart to a PNG File
	 */
	private void savePNG(){
		try {
			// doSaveAs lets the user choose a file and writes the current chart as PNG; an
			// IOException is reported in an error dialog.
			chartPanel.doSaveAs();
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(getJFrame(), e1.getMessage(), Messages.getString("MainUI.6"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
		}
	}
	
	private void openXMLFile() {
		// A new chooser is built on each call, limited to files and offering the GPX filter;
		// cancelling the dialog leaves everything as it was.
		fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle(Messages.getString("MainUI.7")); //$NON-NLS-1$
		fc.addChoosableFileFilter(new GPXFilter());
		int returnVal = fc.showOpenDialog(getJFrame());
        
		// Do stuff if "open" button was pressed
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            openXMLFile(file);
        }
	}
	
	private void openXMLFile(File file ) {
		// Reading and parsing both come before op or the track list are touched, so a MyException
		// from either leaves the previous chart and list unchanged and is shown with its own
		// title.
		XMLio xmlio = new XMLio();
		DataProcessor dp = new DataProcessor();
		
		try {
			Document doc = xmlio.readFromFile(file);
			dp.createDataStructure(doc);
			op.setTrackData(dp.getTrack());
			// Index 0 exists because DataProcessor rejects a file without tracks, and every track
			// has a name, since DataProcessor falls back to its number in the file.
			getPnlView().setTitleField(Messages.getString("Output.4") + " - " + dp.getTrack()[0].getName());
			op.setAnnotVis(pnlView.getChbShowAnnotations().isSelected());
			
			// Clear the trackname-list and re-fill it with the names of the
			// tracks from the actual loaded file
			getPnlTracks().clearLists();
			for (int k = 0; k < dp.getTrack().length; k++){
				getPnlTracks().lmdDispTracks.addElement(dp.getTrack()[k].getName());
			}
			
			// Tab index 1 is the track list, given the order in which getJtpOptions adds its tabs.
			if (dp.getTrack().length > 1)
				getJtpOptions().setSelectedIndex(1);
			
			// Rebuilds the chart in op without setting a new chart object into the panel.
			paintChart(false);
		} catch (MyException ex) {
			JOptionPane.showMessageDialog(getJFrame(), ex.getMessage(), ex.getTitle(), JOptionPane.ERROR_MESSAGE);
		}		
	}
	
	/**
	 * Creates a new chart and - if requested - paints it
	 * 
	 * @param changeType set to "true" if you want to paint the chart, otherwise
	 *            set "false"
	 */
	private void paintChart(boolean changeType) {
		// The chart is rebuilt on every call; only callers passing true, the handlers for chart
		// type, units, annotation side and language, also set op's chart into the panel.
		op.createAltChart(getPnlTracks().lmdDispTracks);
		
		if (changeType)
			getChartPanel().setChart(op.getChart());
		
		setInfos();
	}
	
	private void setInfos(){
		// Duration and distance are formatted with two decimals as op returns them, so 1.5 shows
		// as "1.50 h"; the altitude values below are first multiplied by op.getConvAlt().
		getPnlInformation().getTxfDuration().setText(String.format("%1$.2f", op.getTime()) + " h"); //$NON-NLS-1$ //$NON-NLS-2$
		// The distance label key is Output.(91 + units): metres and kilometres (0) give Output.91,
		// feet and miles (1) give Output.92.
		getPnlInformation().getTxfLength().setText(String.format("%1$.2f", op.getDist()) + " " + Messages.getString("Output." + (91 + op.getUnits()))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Altitude labels use Output.(90 - units), so code 1 gives Output.89; maximum and minimum
		// share one field, rounded to whole units, e.g. 1234.6 and 512.2 become 1235 and 512
		// joined by a slash.
		getPnlInformation().getTxfMax().setText(String.format("%1$.0f", op.getMax() * op.getConvAlt()) + " " + Messages.getString("Output." + (90 - op.getUnits())) + "/" + String.format("%1$.0f", op.getMin() * op.getConvAlt()) + " " + Messages.getString("Output." + (90 - op.getUnits()))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		getPnlInformation().getTxfAsc().setText(String.format("%1$.0f", op.getAscend() * op.getConvAlt()) + " " + Messages.getString("Output." + (90 - op.getUnits()))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		getPnlInformation().getTxfDesc().setText(String.format("%1$.0f", op.getDescend() * op.getConvAlt()) + " " + Messages.getString("Output." + (90 - op.getUnits()))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// getNumberPoints takes a selector: 3 and 2 give the displayed and in-file point counts, 1
		// and 0 the displayed and in-file track counts, as the target fields show.
		getPnlInformation().getTxfNumberPointsDisp().setText(Integer.valueOf(op.getNumberPoints(3)).toString());
		getPnlInformation().getTxfNumberPointsFile().setText(Integer.valueOf(op.getNumberPoints(2)).toString());

		
		getPnlInformation().getTxfNumberTracksDisp().setText(Integer.valueOf(op.getNumberPoints(1)).toString());
		getPnlInformation().getTxfNumberTracksFile().setText(Integer.valueOf(op.getNumberPoints(0)).toString());
	}
	
	public void somethingChanged(String what) {
			// Compared by reference; equal string literals are the same interned object in Java,
			// so callers passing the literals "TrackList" or "DataChanged" match. "DataChanged"
			// only flags op and does not repaint.
			if (what == "TrackList") {
				paintChart(false);
				setInfos();				
			} else if (what == "DataChanged") {
				op.setDatachanged(true);
			}

	}

	public void actionPerformed(ActionEvent e) {
		// The source is checked against each control in turn and the first match wins; the exit
		// button ends the process at once.
		if (e.getSource() == pnlFile.getBtnExit())
			System.exit(0);
		else if (e.getSource() == pnlFile.getBtnMakePDF())
			op.makePDF();
		else if (e.getSource() == pnlFile.getBtnOpenXMLFile()) {
			openXMLFile();
		} else if (e.getSource() == pnlFile.getBtnSavePNG()) {
			savePNG();
		} else if (e.getSource() == pnlView.getJRBChartType(0)) { // set up views
			// The three chart type buttons 0, 1 and 2 map to op chart types 1, 2 and 3.
			op.setChartType(1);
			paintChart(true);
		} else if (e.getSource() == pnlView.getJRBChartType(1)) {
			op.setChartType(2);
			paintChart(true);
		} else if (e.getSource() == pnlView.getJRBChartType(2)) {
			op.setChartType(3);
			paintChart(true);
		} else if (e.getSource() == pnlView.getJRBUnits(0)) { // set units
			op.setUnits(UNIT_MKM);
			paintChart(true);
		} else if (e.getSource() == pnlView.getJRBUnits(1)) { // set units
			op.setUnits(UNIT_FTMI);
			paintChart(true);
		} else if (e.getSource() == pnlView.getJRBUnits(2)) { // set units
			op.setUnits(UNIT_FTNM);
			paintChart(true);
		} else if (e.getSource() == pnlView.getJRBAnPos(0)) { // annotations
			op.setAnPos(true);
			paintChart(true);
		} else if (e.getSource() == pnlView.getJRBAnPos(1)) { // annotations
			op.setAnPos(false);
			paintChart(true);
		} else if (e.getSource() == pnlView.getChbForceLanguage()) { // Force
																		// language
			if (pnlView.getChbForceLanguage().isSelected())
				Messages.setLocale(1);
			else
				Messages.setLocale(0);
			// The checkbox switches the message bundle between German (1) and the system default
			// (0), and the chart is rebuilt and set into the panel after the switch.
			paintChart(true);
		} else if (e.getSource() == pnlView.getChbShowAnnotations()) { // Set Annotations on/off
			// Annotation and zero-range toggles only rebuild the chart in op, without setting a
			// new chart object into the panel.
			op.setAnnotVis(pnlView.getChbShowAnnotations().isSelected());
			paintChart(false);
		} else if (e.getSource() == pnlView.getChbZeroInRange()) { // Set Zero in Range on/off
			op.setZeroRange(pnlView.getChbZeroInRange().isSelected());
			paintChart(false);
		} else if (e.getSource() == pnlView.getTxtTitle()) { // Set Graph Title
			// The title is only stored in op; no repaint is started here.
			op.setChartTitle(getPnlView().getTxtTitle().getText());
		}
	}

	/**
	 * Both chart mouse callbacks are required by ChartMouseListener and do nothing.
	 */
	public void chartMouseClicked(ChartMouseEvent event) {
	}

	public void chartMouseMoved(ChartMouseEvent event) {
	}

	/**
	 * Takes the first flavor that is a Java file list and opens only the first file in it; if no
	 * flavor is a file list, or fetching the transfer data throws one of the caught exceptions,
	 * the drop is rejected.
	 */
	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable tr = dtde.getTransferable();
			DataFlavor[] flavors = tr.getTransferDataFlavors();
			for (int i = 0; i < flavors.length; i++){
				if (flavors[i].isFlavorJavaFileListType()){
					dtde.acceptDrop(DnDConstants.ACTION_COPY);
					@SuppressWarnings("unchecked")
					List list = (List)tr.getTransferData(flavors[i]);
					// Get only first file
					String DnDFile = list.get(0).toString();
					// Completed before parsing, so a file that fails to load still counts as a
					// finished drop; load errors appear through openXMLFile's dialog instead.
					dtde.dropComplete(true);
					File file = new File(DnDFile);
					openXMLFile(file);
					return;
				}
			}
			dtde.rejectDrop();
		}
		catch (UnsupportedFlavorException e) {dtde.rejectDrop();}
		catch (InvalidDnDOperationException e) {dtde.rejectDrop();}
		catch (IOException e) {dtde.rejectDrop();}
	}

	/**
	 * No handling while dragging; all work happens in drop.
	 */
	public void dropActionChanged(DropTargetDragEvent event) {
	}

	public void dragEnter(DropTargetDragEvent event) {
	}

	public void dragExit(DropTargetEvent event) {
	}

	public void dragOver(DropTargetDragEvent event) {
	}

	/**
	 * Built once from op's current chart, with this object as chart mouse listener; later charts
	 * are set in by paintChart(true).
	 */
	private ChartPanel getChartPanel() {
		if (chartPanel == null) {
			chartPanel = new ChartPanel(op.getChart());
			chartPanel.addChartMouseListener(this);
			chartPanel.setSize(new Dimension(730, 440));
			chartPanel.setPreferredSize(new Dimension(730, 440));
		}
		return chartPanel;
	}

	private JPanel getPnlOptionContainer() {
		if (pnlOptionContainer == null) {
			pnlOptionContainer = new JPanel();
			pnlOptionContainer.setLayout(new FlowLayout());
			pnlOptionContainer.setName("ButtonPanel"); //$NON-NLS-1$
			pnlOptionContainer.setPreferredSize(new Dimension(800, 155));
			pnlOptionContainer.add(getJtpOptions(), null);
			// The maximum size caps how far the vertical BoxLayout of the content pane can stretch
			// this panel.
			pnlOptionContainer.setMaximumSize(new Dimension(800, 200));
		}
		return pnlOptionContainer;
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// The inner call returns the panel just assigned, since jContentPane is no longer
			// null, giving BoxLayout its target container.
			jContentPane.setLayout(new BoxLayout(getJContentPane(), BoxLayout.Y_AXIS));
			jContentPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jContentPane.setPreferredSize(new Dimension(800, 600));
			// Added in this order, so the chart sits above the options along the Y axis.
			jContentPane.add(getChartPanel(), null);
			jContentPane.add(getPnlOptionContainer(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jFrame
	 * 
	 * @return javax.swing.JFrame
	 */
	public JFrame getJFrame() {
		// The window that is packed and shown is this inner frame, not the MainUI object itself;
		// dialogs and the drop target use it as well.
		if (jFrame == null) {
			jFrame = new JFrame();
			jFrame.setSize(new Dimension(1000, 600));
			jFrame.setTitle(Messages.getString("AppName")); //$NON-NLS-1$
			jFrame.setContentPane(getJContentPane());
			// Closing the window ends the whole program.
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			jFrame.setIconImage(new ImageIcon(getClass().getResource("/res/GPS16.png")).getImage()); //$NON-NLS-1$

		}
		return jFrame;
	}

	private PnlFile getPnlFile() {
		// The panel getters below create their panel once, handing it this object, and return the
		// same instance afterwards; getJtpOptions is the first caller during frame construction.
		if (pnlFile == null)
			pnlFile = new PnlFile(this);
		return pnlFile;
	}
	
	private PnlAbout getPnlAbout() {
		if (pnlAbout == null)
			pnlAbout = new PnlAbout(this);
		return pnlAbout;
	}

	private JButton getBtnExit() {
		if (btnExit == null) {
			btnExit = new JButton();
			btnExit.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			btnExit.setPreferredSize(new Dimension(130, 30));
			btnExit.setSelected(false);
			btnExit.setText(Messages.getString("MainUI.4")); //$NON-NLS-1$
			btnExit.setName("btnExit"); //$NON-NLS-1$
			btnExit.addActionListener(this);
		}
		return btnExit;
	}

	/**
	 * This method initializes jtpOptions	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJtpOptions() {
		// The order of the tabs fixes their indices, which openXMLFile relies on when it selects
		// index 1.
		if (jtpOptions == null) {
			jtpOptions = new JTabbedPane();
			jtpOptions.setName("jtpOptions"); //$NON-NLS-1$
			jtpOptions.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jtpOptions.addTab(Messages.getString("MainUI.11"), getPnlFile()); //$NON-NLS-1$
			jtpOptions.addTab(Messages.getString("MainUI.12"), getPnlTracks()); //$NON-NLS-1$
			jtpOptions.addTab(Messages.getString("MainUI.13"), getPnlView()); //$NON-NLS-1$
			jtpOptions.addTab(Messages.getString("MainUI.14"), getPnlInformation()); //$NON-NLS-1$
			jtpOptions.addTab(Messages.getString("About"), getPnlAbout()); //$NON-NLS-1$
		}
		return jtpOptions;
	}
	
	private PnlInformation getPnlInformation(){
		if (pnlInformation == null)
			pnlInformation = new PnlInformation(this);
		
		return pnlInformation;
	}

	/**
	 * This method initializes pnlView	
	 * 	
	 * @return gac.ui.PnlView	
	 */
	private PnlView getPnlView() {
		if (pnlView == null)
			pnlView = new PnlView(this);
		return pnlView;
	}

	/**
	 * This method initializes pnlTracks	
	 * 	
	 * @return gac.ui.PnlTracks	
	 */
	private PnlTracks getPnlTracks() {
		if (pnlTracks == null)
			pnlTracks = new PnlTracks(this);
		return pnlTracks;
	}
}
