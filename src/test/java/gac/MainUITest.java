/*
 * Drives the program through its window: each test builds a fresh MainUI, loads a GPX file by
 * handing ui.drop a made-up drop event, then clicks buttons and radio buttons in the panels and
 * reads back the chart, its annotations and the Information fields. Components are found by
 * walking the frame's whole component tree and taking the first match by type, list model or
 * button text, so the checks rely on the frame holding one panel of each kind. Setup creates the
 * window; teardown resets the message language and disposes the frame, so tests share no window.
 */
package gac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gac.filefilter.PDFFilter;
import gac.ui.PnlInformation;
import gac.ui.PnlTracks;
import gac.ui.PnlView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.plot.CombinedRangeXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.TextAnchor;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

/**
 * The program's jobs, run through the window that MainUI builds. Needs a display.
 */
public class MainUITest {

	/**
	 * Each test gets its own folder, removed afterwards, so the GPX and PDF files written here
	 * never meet across tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MainUI ui;

	@Before
	public void start() {
		ui = new MainUI();
	}

	/**
	 * Messages is used statically, so its language outlives the window; resetting it here keeps a
	 * German switch, left by a test that stopped before switching back, out of the tests that
	 * follow.
	 */
	@After
	public void close() {
		Messages.setLocale(0);
		ui.getJFrame().dispose();
	}

	@Test
	public void startBuildsWindowWithChartAndFiveTabs() {
		assertTrue(ui.getJFrame().isShowing());
		assertEquals("GPS Altitude Chart", ui.getJFrame().getTitle());
		assertEquals("Altitude chart", chart().getTitle().getText());
		JTabbedPane tabs = find(ui.getJFrame(), JTabbedPane.class);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTitleAt(i));
		// The order matters: openDrawsJoinedProfileAndFillsTracks expects index 1, the Tracks tab,
		// to be selected after a file is opened.
		assertEquals(Arrays.asList("File", "Tracks", "View", "Information", "About"), titles);
	}

	@Test
	public void openDrawsJoinedProfileAndFillsTracks() throws Exception {
		open("two.gpx");
		assertEquals("Altitude chart - Morning", chart().getTitle().getText());
		assertEquals("Altitude chart - Morning", view().getTxtTitle().getText());
		assertArrayEquals(new Object[] { "Morning", "Afternoon" }, tracks().lmdDispTracks.toArray());
		assertEquals(1, find(ui.getJFrame(), JTabbedPane.class).getSelectedIndex());
		XYPlot plot = chart().getXYPlot();
		// Nine points are Morning's five and Afternoon's four; tracksMoveAndReorder shows the four
		// once Morning is moved out.
		assertEquals(9, plot.getDataset().getItemCount(0));
		// the second track starts where the first one ends
		assertEquals(plot.getDataset().getXValue(0, 4), plot.getDataset().getXValue(0, 5), 1e-9);
		assertEquals(500.0, plot.getDataset().getYValue(0, 8), 1e-9);

		// tracks without a name are told apart by their number in the file
		File unnamed = tmp.newFile("unnamed.gpx");
		// The file is read as UTF-8 text so the regular expression works on characters; removing
		// every name element leaves the tracks nameless.
		String gpx = new String(Files.readAllBytes(resource("two.gpx").toPath()), "UTF-8");
		Files.write(unnamed.toPath(), gpx.replaceAll("<name>\\w+</name>", "").getBytes("UTF-8"));
		open(unnamed);
		// Nameless tracks are listed by their 1-based position in the file.
		assertArrayEquals(new Object[] { "1", "2" }, tracks().lmdDispTracks.toArray());
		assertEquals(9, chart().getXYPlot().getDataset().getItemCount(0));
	}

	@Test
	public void informationShowsFiguresOfTheFile() throws Exception {
		open("two.gpx");
		PnlInformation info = info();
		// Duration is shown in hours with two decimals and length in kilometres with two decimals;
		// the highest and lowest elevations share one field as max/min.
		assertEquals("2.83 h", info.getTxfDuration().getText());
		assertEquals("8.99 km", info.getTxfLength().getText());
		assertEquals("750 m/400 m", info.getTxfMax().getText());
		assertEquals("440 m", info.getTxfAsc().getText());
		assertEquals("340 m", info.getTxfDesc().getText());
		// The Disp counts follow the tracks shown and the File counts the whole file; they are
		// equal here because both tracks are shown.
		assertEquals("9", info.getTxfNumberPointsDisp().getText());
		assertEquals("9", info.getTxfNumberPointsFile().getText());
		assertEquals("2", info.getTxfNumberTracksDisp().getText());
		assertEquals("2", info.getTxfNumberTracksFile().getText());
	}

	@Test
	public void tracksMoveAndReorder() throws Exception {
		open("two.gpx");
		PnlTracks pnl = tracks();
		PnlInformation info = info();
		// Both lists in the panel are JLists, so each is told apart by the model it shows.
		JList disp = list(pnl, pnl.lmdDispTracks);
		JList avail = list(pnl, pnl.lmdAvailTracks);

		disp.setSelectedIndex(0);
		// Moving Morning out leaves Afternoon's four points in the chart, while the File counts
		// stay at 2 tracks and 9 points.
		button(pnl, "<<").doClick();
		assertArrayEquals(new Object[] { "Morning" }, pnl.lmdAvailTracks.toArray());
		assertArrayEquals(new Object[] { "Afternoon" }, pnl.lmdDispTracks.toArray());
		assertEquals(4, chart().getXYPlot().getDataset().getItemCount(0));
		assertEquals("1", info.getTxfNumberTracksDisp().getText());
		assertEquals("4", info.getTxfNumberPointsDisp().getText());
		assertEquals("2", info.getTxfNumberTracksFile().getText());
		assertEquals("9", info.getTxfNumberPointsFile().getText());

		avail.setSelectedIndex(0);
		// A track moved back is added at the end of the shown list, so the chart now begins with
		// Afternoon's first elevation, 430.
		button(pnl, ">>").doClick();
		assertArrayEquals(new Object[] { "Afternoon", "Morning" }, pnl.lmdDispTracks.toArray());
		assertEquals(430.0, chart().getXYPlot().getDataset().getYValue(0, 0), 1e-9);

		disp.setSelectedIndex(1);
		// Moving Morning to the top makes the chart begin at its first elevation, 400.
		button(pnl, "\u2191").doClick();
		assertArrayEquals(new Object[] { "Morning", "Afternoon" }, pnl.lmdDispTracks.toArray());
		assertEquals(400.0, chart().getXYPlot().getDataset().getYValue(0, 0), 1e-9);

		// No new selection is made: Morning goes down again only because the selection followed it
		// to index 0; had it stayed on index 1, the last entry, nothing could move down.
		button(pnl, "\u2193").doClick();
		assertArrayEquals(new Object[] { "Afternoon", "Morning" }, pnl.lmdDispTracks.toArray());
		assertEquals(430.0, chart().getXYPlot().getDataset().getYValue(0, 0), 1e-9);
	}

	@Test
	public void chartTypeOverDistanceTimeOrBoth() throws Exception {
		open("short.gpx");
		// Radio index 1 puts time on the x axis; short.gpx lasts less than an hour, so the axis is
		// in minutes, and the fifth annotation, which shows distance in the distance chart, now
		// shows the time.
		view().getJRBChartType(1).doClick();
		XYPlot plot = chart().getXYPlot();
		assertEquals("Time (min)", plot.getDomainAxis().getLabel());
		assertEquals(30.0, plot.getDataset().getXValue(0, 2), 1e-4);
		assertEquals("Time: 30.00 min", annotationTexts().get(4));

		view().getJRBChartType(2).doClick();
		// Index 2 shows distance and time side by side in a combined plot sharing the range axis.
		assertTrue(chart().getPlot() instanceof CombinedRangeXYPlot);

		view().getJRBChartType(0).doClick();
		assertEquals("Distance (km)", chart().getXYPlot().getDomainAxis().getLabel());
		assertEquals(0.0, chart().getXYPlot().getDataset().getXValue(0, 0), 1e-9);
	}

	@Test
	public void unitsConvertAxesAnnotationsAndFigures() throws Exception {
		open("two.gpx");
		PnlInformation info = info();

		// Index 1 converts to miles and feet: 440 m of ascent reads as 1443 ft, and the 750 m and
		// 400 m extremes as 2461 ft and 1312 ft.
		view().getJRBUnits(1).doClick();
		assertEquals("Distance (mi)", chart().getXYPlot().getDomainAxis().getLabel());
		assertEquals("Altitude (ft)", chart().getXYPlot().getRangeAxis().getLabel());
		assertEquals("Ascent: 1443 ft", annotationTexts().get(0));
		assertEquals("5.59 mi", info.getTxfLength().getText());
		assertEquals("2461 ft/1312 ft", info.getTxfMax().getText());
		// The chart data are scaled too, not just the labels: point 7's 750 m becomes 750 times
		// CONV_FT.
		assertEquals(750 * MainUI.CONV_FT, chart().getXYPlot().getDataset().getYValue(0, 7), 1e-6);

		view().getJRBUnits(2).doClick();
		assertEquals("Distance (NM)", chart().getXYPlot().getDomainAxis().getLabel());
		assertEquals("4.86 NM", info.getTxfLength().getText());

		// Back in metric, the texts come back exactly as first shown.
		view().getJRBUnits(0).doClick();
		assertEquals("Altitude (m)", chart().getXYPlot().getRangeAxis().getLabel());
		assertEquals("8.99 km", info.getTxfLength().getText());
		assertEquals("750 m/400 m", info.getTxfMax().getText());
	}

	@Test
	public void annotationsOnOffLeftRightAndZeroInRange() throws Exception {
		open("two.gpx");
		// The annotation order is fixed: four elevation figures, then distance, then the credit
		// line; annotation(0) and annotation(5) rely on it.
		assertEquals(Arrays.asList("Ascent: 440 m", "Descent: 340 m", "Max: 750 m", "Min: 400 m",
				"Distance: 8.99 km", "Made with GPS Altitude Chart"), annotationTexts());
		assertEquals(TextAnchor.TOP_LEFT, annotation(0).getTextAnchor());

		// Position index 1 anchors the figures at the top right and moves the credit line to the
		// bottom left.
		view().getJRBAnPos(1).doClick();
		assertEquals(TextAnchor.TOP_RIGHT, annotation(0).getTextAnchor());
		assertEquals(TextAnchor.BOTTOM_LEFT, annotation(5).getTextAnchor());

		// Turning annotations off removes the five figures but keeps the credit line.
		view().getChbShowAnnotations().doClick();
		assertEquals(Collections.singletonList("Made with GPS Altitude Chart"), annotationTexts());

		// With zero in range the axis starts at 0; once unticked it fits the data, whose lowest
		// point is 400 m, so the lower bound rises above 300.
		assertEquals(0.0, chart().getXYPlot().getRangeAxis().getLowerBound(), 1e-9);
		view().getChbZeroInRange().doClick();
		assertTrue(chart().getXYPlot().getRangeAxis().getLowerBound() > 300);
	}

	@Test
	public void typedTitleBecomesChartTitle() throws Exception {
		open("two.gpx");
		JTextField field = view().getTxtTitle();
		// setText fires no key events, so the test calls the field's key listeners itself; the
		// title is taken over on key release.
		field.setText("Alps 2026");
		// the key that typed the last character is released
		KeyEvent released = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_6, '6');
		for (KeyListener l : field.getKeyListeners())
			l.keyReleased(released);
		// The typed text replaces the whole title, including the default prefix.
		assertEquals("Alps 2026", chart().getTitle().getText());
	}

	@Test
	public void forceLanguageRelabelsChartInGerman() throws Exception {
		open("two.gpx");
		view().getChbForceLanguage().doClick();
		assertEquals("Strecke (km)", chart().getXYPlot().getDomainAxis().getLabel());
		assertEquals("H\u00f6he (m)", chart().getXYPlot().getRangeAxis().getLabel());
		assertEquals("Aufstieg: 440 m", annotationTexts().get(0));
		assertEquals("Abstieg: 340 m", annotationTexts().get(1));

		// A second click turns the forced language off and the English labels return.
		view().getChbForceLanguage().doClick();
		assertEquals("Distance (km)", chart().getXYPlot().getDomainAxis().getLabel());
		assertEquals("Ascent: 440 m", annotationTexts().get(0));
	}

	@Test
	public void makePdfWritesTheChartShown() throws Exception {
		open("two.gpx");
		// The combined chart is exported; two.gpx lasts 2.83 h, so its time axis is in hours.
		view().getJRBChartType(2).doClick();
		File file = tmp.newFile("track.pdf");
		new PDFExport().saveChartAsPDF(file, ui.op.getChart(), 700, 525, new DefaultFontMapper());

		PdfReader reader = new PdfReader(file.getAbsolutePath());
		assertEquals(1, reader.getNumberOfPages());
		assertEquals(700f, reader.getPageSize(1).getWidth(), 0.01f);
		assertEquals(525f, reader.getPageSize(1).getHeight(), 0.01f);
		// PDFExport draws the chart into one template placed on the page, so the page's first
		// XObject is that drawing.
		PdfDictionary xobjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		PRStream drawing = (PRStream) PdfReader.getPdfObject(xobjects.get((PdfName) xobjects.getKeys().iterator().next()));
		// ISO-8859-1 turns each byte into one character, so the drawing's text can be searched;
		// PDF string literals escape parentheses with backslashes, hence the escaped axis label.
		String content = new String(PdfReader.getStreamBytes(drawing), "ISO-8859-1");
		assertTrue(content.contains("(Altitude chart - Morning)"));
		assertTrue(content.contains("(Time \\(h\\))"));
		reader.close();

		// makePDF appends ".pdf" to a name typed without it
		assertEquals("", PDFFilter.getExtension(new File("track")));
		assertEquals("pdf", PDFFilter.getExtension(new File("Track.PDF")));

		// closing the question whether to overwrite a file keeps that file as it was
		File old = tmp.newFile("old.pdf");
		Files.write(old.toPath(), "old".getBytes("UTF-8"));
		// makePDF opens modal dialogs, so the click is queued on the event thread and this thread
		// stays free to find and drive them.
		SwingUtilities.invokeLater(() -> button(ui.getJFrame(), "Make PDF").doClick());
		JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			// The name is typed without an extension; with .pdf appended it names the file just
			// written, so makePDF asks whether to overwrite it.
			chooser.setSelectedFile(new File(tmp.getRoot(), "old"));
			chooser.approveSelection();
		});
		Window question = SwingUtilities.getWindowAncestor(showing(JOptionPane.class));
		// Closing the question window, as its title bar close does, rather than pressing one of
		// its buttons.
		SwingUtilities.invokeAndWait(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
		// makePDF has returned once the event queue runs this
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals("old", new String(Files.readAllBytes(old.toPath()), "UTF-8"));
	}

	// --- helpers ---

	private File resource(String name) throws URISyntaxException {
		// Test files are looked up at the root of the classpath.
		return new File(getClass().getResource("/" + name).toURI());
	}

	private void open(String resource) throws URISyntaxException {
		open(resource(resource));
	}

	private void open(final File file) {
		// The drop offers only the Java file-list flavour, holding the one file.
		final Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return Collections.singletonList(file);
			}
		};
		// A drop as the desktop hands it over, without a native drag behind it
		ui.drop(new DropTargetDropEvent(ui.getJFrame().getDropTarget().getDropTargetContext(), new Point(),
				DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			// Every call to the event for its data gets the fixed transferable.
			public Transferable getTransferable() {
				return files;
			}

			// Any call ui.drop makes to accept, reject or complete the drop ends here instead of
			// going on to the drop target context.
			public void acceptDrop(int dropAction) {
			}

			public void rejectDrop() {
			}

			public void dropComplete(boolean success) {
			}
		});
	}

	private JFreeChart chart() {
		return find(ui.getJFrame(), ChartPanel.class).getChart();
	}

	/**
	 * The index follows the annotation order checked in annotationsOnOffLeftRightAndZeroInRange.
	 */
	private XYTextAnnotation annotation(int i) {
		return (XYTextAnnotation) chart().getXYPlot().getAnnotations().get(i);
	}

	private List<String> annotationTexts() {
		List<String> texts = new ArrayList<String>();
		for (Object a : chart().getXYPlot().getAnnotations())
			texts.add(((XYTextAnnotation) a).getText());
		return texts;
	}

	private PnlView view() {
		return find(ui.getJFrame(), PnlView.class);
	}

	private PnlInformation info() {
		return find(ui.getJFrame(), PnlInformation.class);
	}

	private PnlTracks tracks() {
		return find(ui.getJFrame(), PnlTracks.class);
	}

	/**
	 * Lists are matched by their model object itself, not by equal contents.
	 */
	private static JList list(Container in, DefaultListModel model) {
		for (Component c : all(in))
			if (c instanceof JList && ((JList) c).getModel() == model)
				return (JList) c;
		throw new AssertionError("no list");
	}

	/**
	 * The first button whose text matches exactly; an AssertionError names the missing text so the
	 * test fails plainly.
	 */
	private static AbstractButton button(Container in, String text) {
		for (Component c : all(in))
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
		throw new AssertionError("no button " + text);
	}

	/**
	 * Returns the first component of the type in depth-first order, the container's own children
	 * before their descendants.
	 */
	private static <T> T find(Container in, Class<T> type) {
		for (Component c : all(in))
			if (type.isInstance(c))
				return type.cast(c);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Waits for a shown dialog that holds a component of the type, and returns that component. */
	private static <T> T showing(Class<T> type) throws InterruptedException {
		// Up to 100 tries 50 ms apart, about five seconds; only shown dialogs are searched, so
		// components of the main frame never match.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing())
					for (Component c : all(w))
						if (type.isInstance(c))
							return type.cast(c);
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	/**
	 * Lists each component before its descendants, going down through every nested container.
	 */
	private static List<Component> all(Container in) {
		List<Component> out = new ArrayList<Component>();
		for (Component c : in.getComponents()) {
			out.add(c);
			if (c instanceof Container)
				out.addAll(all((Container) c));
		}
		return out;
	}
}
