/*
 * Checks the model classes without a window: GPX text built in strings is parsed by DataProcessor
 * into Track arrays, hand-built Track and TrackPoint values drive Output's chart, and bad files
 * are checked through XMLio and MyException. The helpers compose GPX fragments in which every
 * point lies at longitude 0 and an integer latitude, so distances come only from latitude steps.
 */
package gac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.Calendar;

import javax.swing.DefaultListModel;

import org.jfree.data.xy.XYDataset;
import org.jdom.input.SAXBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the jobs rest on: reading GPX files, the track figures, the joined chart and
 * the texts.
 */
public class RulesTest {

	/**
	 * Opening tag in the GPX 1.1 namespace; parse wraps each track fragment in it and a closing
	 * tag, so the fragments pass the namespace check.
	 */
	private static final String GPX = "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\">";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void unreadableFilesGiveMessageAndTitle() throws Exception {
		// No content means no file, so reading fails before any XML is parsed; the checks then go
		// down from XML, namespace and track to segment and point.
		assertRefused(null, "The file could not be read: ", "Error reading file");
		assertRefused("this is no xml", "The file is not valid XML: ", "Error reading file");
		// Messages are matched by prefix because some end in further detail; a root without a
		// namespace reports Nothing as the found one.
		assertRefused("<gpx><trk/></gpx>", "This is not a GPX file.\nExpected namespace: "
				+ "http://www.topografix.com/GPX/x/x\n\rFound namespace: Nothing", "Invalid GPX file");
		assertRefused("<gpx xmlns=\"http://example.org/other\"/>", "This is not a GPX file.\nExpected namespace: "
				+ "http://www.topografix.com/GPX/x/x\n\rFound namespace: http://example.org/other", "Invalid GPX file");
		assertRefused(GPX + "</gpx>", "The file holds no track (trk).", "Invalid GPX file");
		assertRefused(GPX + "<trk/></gpx>", "A track holds no track segment (trkseg).", "Invalid GPX file");
		assertRefused(GPX + "<trk><trkseg/></trk></gpx>", "A track segment holds no track points (trkpt).",
				"Invalid GPX file");
	}

	@Test
	public void ascentAndDescentCountEveryStep() throws Exception {
		// Each rise is added: 100 to 105 to 112 gives 5 + 7 = 12.
		assertEquals(12.0, parse(trk(100, 105, 112))[0].getTotalAscend(), 1e-9);
		assertEquals(0.0, parse(trk(100, 105, 112))[0].getTotalDescend(), 1e-9);
		// Descent keeps its sign: 100 to 95 to 90 gives -10.
		assertEquals(-10.0, parse(trk(100, 95, 90))[0].getTotalDescend(), 1e-9);
		assertEquals(0.0, parse(trk(100, 95, 90))[0].getTotalAscend(), 1e-9);
	}

	@Test
	public void segmentsOfATrackAreJoined() throws Exception {
		Track[] tracks = parse("<trk><name>A</name><trkseg>" + pt(0, "10") + pt(1, "20") + "</trkseg><trkseg>"
				+ pt(2, "30") + "</trkseg></trk>");
		// The two segments form one track of three points.
		assertEquals(1, tracks.length);
		TrackPoint[] pts = tracks[0].getTrackPoints();
		assertEquals(3, pts.length);
		assertEquals(30.0, pts[2].getEle(), 1e-9);
		// the step from one segment to the next counts as distance
		assertTrue(pts[1].getDistTotal() > 100);
		// Each point lies one degree of latitude past the last, so the step into the second
		// segment equals the first step and the total doubles.
		assertEquals(2 * pts[1].getDistTotal(), pts[2].getDistTotal(), 0.1);
	}

	@Test
	public void missingElevationTakesThePreviousPointsOrZeroOnTheFirst() throws Exception {
		TrackPoint[] pts = parse("<trk><trkseg>" + pt(0, "10") + pt(1, null) + pt(2, "abc") + "</trkseg></trk>")[0]
				.getTrackPoints();
		// Both a missing and an unreadable elevation take the previous point's value.
		assertEquals(10.0, pts[1].getEle(), 1e-9);
		assertEquals(10.0, pts[2].getEle(), 1e-9);

		pts = parse("<trk><trkseg>" + pt(0, null) + pt(1, "10") + "</trkseg></trk>")[0].getTrackPoints();
		// The first point has no previous one, so it gets 0, not the next point's 10.
		assertEquals(0.0, pts[0].getEle(), 1e-9);
		assertEquals(10.0, pts[1].getEle(), 1e-9);
	}

	@Test
	public void setTimeReadsFullTimesAndZeroesShortOnes() {
		TrackPoint tp = new TrackPoint();
		// A full time with seconds and a trailing Z is read as given.
		tp.setTime("2026-05-01T08:30:15Z");
		assertEquals(2026, tp.getDate().get(Calendar.YEAR));
		assertEquals(Calendar.MAY, tp.getDate().get(Calendar.MONTH));
		assertEquals(8, tp.getDate().get(Calendar.HOUR_OF_DAY));
		assertEquals(15, tp.getDate().get(Calendar.SECOND));

		// Without seconds the time is not read; the date is left with another year and hour and
		// minute at 0.
		tp.setTime("2026-05-01T08:30");
		assertNotEquals(2026, tp.getDate().get(Calendar.YEAR));
		assertEquals(0, tp.getDate().get(Calendar.HOUR_OF_DAY));
		assertEquals(0, tp.getDate().get(Calendar.MINUTE));
	}

	@Test
	public void tracksAreJoinedEndToEndInTheChart() {
		// First runs 0 to 2 in distance over 20 minutes, Second 0 to 3 over 30 minutes.
		Track first = track("First", new double[] { 0, 2 }, new String[] { "10:00:00", "10:20:00" });
		Track second = track("Second", new double[] { 0, 3 }, new String[] { "12:00:00", "12:30:00" });
		Output op = new Output();
		op.setTrackData(new Track[] { first, second });
		DefaultListModel shown = new DefaultListModel();
		shown.addElement(first.getName());
		shown.addElement(second.getName());
		op.createAltChart(shown);

		XYDataset dist = op.getChart().getXYPlot().getDataset();
		assertEquals(4, dist.getItemCount(0));
		// Second's points are shifted by First's end: its 0 becomes 2 and its 3 becomes 5.
		assertEquals(2.0, dist.getXValue(0, 2), 1e-9);
		assertEquals(5.0, dist.getXValue(0, 3), 1e-9);
		assertEquals(5.0, op.getDist(), 1e-9);

		// less than an hour in all: the time axis is in minutes
		op.setChartType(2);
		op.createAltChart(shown);
		XYDataset time = op.getChart().getXYPlot().getDataset();
		// The time axis joins the tracks too: Second starts at First's 20 minutes and ends at 50,
		// dropping the gap between 10:20 and 12:00.
		assertEquals(20.0, time.getXValue(0, 2), 1e-4);
		assertEquals(50.0, time.getXValue(0, 3), 1e-4);
		// getTime is in hours: 50 minutes is 50 / 60.
		assertEquals(50.0 / 60, op.getTime(), 0.001);
	}

	@Test
	public void unknownKeyShowsItselfInExclamationMarks() {
		assertEquals("!No.such.key!", Messages.getString("No.such.key"));
	}

	// --- helpers ---

	private void assertRefused(String content, String message, String title) throws Exception {
		// The file is deleted first so that a null content finds no file left by an earlier call.
		File file = new File(tmp.getRoot(), "file.gpx");
		file.delete();
		if (content != null) {
			FileOutputStream out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
			out.close();
		}
		try {
			// Reading and building both run, so a refusal from either one is caught.
			new DataProcessor().createDataStructure(new XMLio().readFromFile(file));
			fail("accepted: " + content);
		} catch (MyException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(message));
			assertEquals(title, e.getTitle());
		}
	}

	private static Track[] parse(String trk) throws Exception {
		DataProcessor dp = new DataProcessor();
		// XMLio is skipped; the JDOM document is built straight from the string.
		dp.createDataStructure(new SAXBuilder().build(new StringReader(GPX + trk + "</gpx>")));
		return dp.getTrack();
	}

	/**
	 * All points share latitude 0, so only the elevation steps differ.
	 */
	private static String trk(int... elevations) {
		StringBuilder sb = new StringBuilder("<trk><trkseg>");
		for (int i = 0; i < elevations.length; i++)
			sb.append(pt(0, String.valueOf(elevations[i])));
		return sb.append("</trkseg></trk>").toString();
	}

	private static String pt(int lat, String ele) {
		// A null elevation leaves out the ele element altogether.
		return "<trkpt lat=\"" + lat + "\" lon=\"0\">" + (ele == null ? "" : "<ele>" + ele + "</ele>") + "</trkpt>";
	}

	private static Track track(String name, double[] dist, String[] times) {
		TrackPoint[] pts = new TrackPoint[dist.length];
		for (int i = 0; i < dist.length; i++) {
			// Elevations rise by one per point; the given distance and the time of day, on one
			// shared date, go into each point.
			pts[i] = new TrackPoint(0, 0, 100 + i, dist[i], "2026-05-01T" + times[i]);
			// Each point's total time is counted from the first point's date, giving the 20 and 50
			// minutes checked above.
			pts[i].setTimeTotal(pts[0].getDate());
		}
		Track t = new Track();
		t.setName(name);
		t.setTrackPoints(pts);
		return t;
	}
}
