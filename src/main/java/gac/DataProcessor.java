package gac;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Builds one Track per trk element of a GPX document. Loop counters and the current elements are
 * fields, so one instance must not parse two documents at once.
 */
public class DataProcessor {

	private String expectedNS = "http://www.topografix.com/GPX/"; //$NON-NLS-1$
	private TrackPoint[] trkPoints;

	public Track[] track;

	private double ascendTotal, descendTotal;

	/**
	 * max and min are reset for each track, so each track's meta holds that track's extremes.
	 */
	private double max = -9999d, min = 9999d;

	private int i, j;

	private Element trkElement;
	private Element trkSegElement;
	private Element trkPt;

	private String timestamp = ""; //$NON-NLS-1$

	private final double PI180 = Math.PI / 180.0;

	public Track[] getTrack() {
		return track;
	}

	public void createDataStructure(Document doc) throws MyException {
		List trkList;
		Iterator trkIterator;
		Element root = doc.getRootElement();

		// Determinate the namespace of the document and check if we've got a
		// valid file
		Namespace namespace = root.getNamespace();
		// The whole 30-character prefix is compared case-insensitively. Whatever follows it in the
		// URI is not checked, and a shorter URI fails.
		if (!namespace.getURI().regionMatches(true, 0, expectedNS, 0, 30)) {
			String uri = namespace.getURI();
			if (uri.equals("")) //$NON-NLS-1$
				uri = "Nothing"; //$NON-NLS-1$
			throw new MyException(Messages.getString("DataProcessor.23") //$NON-NLS-1$
					+ Messages.getString("DataProcessor.0") //$NON-NLS-1$
					+ expectedNS
					+ "x/x" //$NON-NLS-1$
					+ "\n\r" //$NON-NLS-1$
					+ Messages.getString("DataProcessor.1") //$NON-NLS-1$
					+ uri, Messages.getString("DataProcessor.2")); //$NON-NLS-1$
		}

		// Get all "trk" tags in the document and check if we've got any
		trkList = root.getChildren("trk", namespace); //$NON-NLS-1$
		if (trkList.size() == 0)
			throw new MyException(Messages.getString("DataProcessor.10"), Messages.getString("DataProcessor.2")); //$NON-NLS-1$ //$NON-NLS-2$

		track = new Track[trkList.size()];

		// Iterate over all "trk"s in the document
		for (trkIterator = trkList.iterator(), j = 0; trkIterator.hasNext(); j++) {

			// Generate new Track-object
			track[j] = new Track();

			trkElement = (Element) trkIterator.next();

			track[j].setName(trkElement.getChildTextNormalize(
					"name", namespace)); //$NON-NLS-1$
			// A track without a name takes its number in the file, so that the chart, which tells
			// tracks apart by their name object, does not take one unnamed track for another.
			if (track[j].getName() == null)
				track[j].setName(String.valueOf(j + 1));

			List trkSegList = trkElement.getChildren("trkseg", namespace); //$NON-NLS-1$
			if (trkSegList.size() == 0)
				throw new MyException(Messages.getString("DataProcessor.14"), Messages.getString("DataProcessor.2")); //$NON-NLS-1$ //$NON-NLS-2$

			Iterator trkSegIterator = trkSegList.iterator();

			// reset some stuff
			trkPoints = new TrackPoint[0];
			double distTotal = 0;
			ascendTotal = 0;
			descendTotal = 0;
			max = -9999d;
			min = 9999d;

			// iterate over all "trkseg"s
			while (trkSegIterator.hasNext()) {
				trkSegElement = (Element) trkSegIterator.next();
				List trkPtList = trkSegElement.getChildren("trkpt", namespace); //$NON-NLS-1$
				// Only an empty first segment aborts. An empty later segment adds nothing once
				// points exist.
				if (trkPtList.size() == 0 && trkPoints.length == 0)
					throw new MyException(Messages.getString("DataProcessor.17"), //$NON-NLS-1$
							Messages.getString("DataProcessor.2")); //$NON-NLS-1$
				Iterator trkPtIterator = trkPtList.iterator();

				// Resize the trackPoints array by the number of new trackpoints
				trkPoints = (TrackPoint[]) resizeArray(trkPoints, trkPoints.length
						+ trkPtList.size());

				// append the points of this segment behind those already read
				for (i = trkPoints.length - trkPtList.size(); trkPtIterator.hasNext(); i++) {
					trkPt = (Element) trkPtIterator.next();

					// parse the lat and the lon values
					double lat = Double.parseDouble(trkPt
							.getAttributeValue("lat")); //$NON-NLS-1$
					double lon = Double.parseDouble(trkPt
							.getAttributeValue("lon")); //$NON-NLS-1$

					// if no elevation was specified use the one from prev tp
					double ele;
					try {
						ele = Double.parseDouble(trkPt.getChildTextNormalize(
								"ele", namespace)); //$NON-NLS-1$
					} catch (Exception e) {
						// A missing or unparsable ele reuses the previous point's value. The
						// first point of a track has none before it and takes 0.
						ele = i > 0 ? trkPoints[i - 1].getEle() : 0;
					}

					// parse the timestamp value
					timestamp = trkPt.getChildTextNormalize("time", namespace); //$NON-NLS-1$

					// Do stuff if not the first trackpoint
					if (i != 0) {
						// Distance, ascent and descent run across segment boundaries, so the step
						// from the last point of one trkseg to the first point of the next is
						// counted.
						distTotal += haversine(trkPoints[i - 1].getLon(),
								trkPoints[i - 1].getLat(), lon, lat);
						ascendTotal += ascend(trkPoints[i - 1].getEle(), ele);
						descendTotal += descend(trkPoints[i - 1].getEle(), ele);
					}

					maxmin(ele);

					trkPoints[i] = new TrackPoint(lat, lon, ele, distTotal,
							timestamp);

					// Elapsed time is measured from the first point of the same track.
					if (i != 0)
						trkPoints[i].setTimeTotal(trkPoints[0].getDate());
				}

			}
			track[j].setMeta(max, min, ascendTotal, descendTotal);
			track[j].setTrackPoints(trkPoints);
		}
	}

	private double haversine(double lon1, double lat1, //
			double lon2, double lat2) {
		double dlon = lon1 - lon2;
		double dlat = lat1 - lat2;
		double sindlat = Math.sin(dlat * PI180 / 2.0);
		double sindlon = Math.sin(dlon * PI180 / 2.0);
		double a = sindlat * sindlat + Math.cos(lat1 * PI180)
				* Math.cos(lat2 * PI180) * sindlon * sindlon;

		// Clamping to 1.0 keeps asin from returning NaN when rounding pushes sqrt(a) just above 1.
		return 2.0 * radius(lat2) * Math.asin(Math.min(1.0, Math.sqrt(a)));
	}

	/*
	 * what we really want here is the curvature radius we can calculate from
	 * the transformation
	 * 
	 * ds2 = f(lat)^2 * dlat^2 + g(lat)^2 * dlon^2
	 * 
	 * f(lat), g(lat) can be taken from available equirectangular projection
	 * formulas., e.g. u = alpha * lon, v = beta * log(tan(Pi/4 + lat/2))
	 */
	private double radius(double lat) {

		// The semi-axes are in km, so haversine returns km. With e² ≈ 0.006574, the radius at
		// latitude 0 is 6378 × 0.993426 ≈ 6336 km.
		double a = 6378, b = 6357;
		double e = Math.sqrt(1 - b * b / (a * a));
		return a * (1 - e * e)
				/ Math.pow(1 - e * e * Math.pow(Math.sin(lat * PI180), 2), 1.5);

	}

	// check for the highest point inbetween a ascend, add up all ascends
	private double ascend(double ele1, double ele2) {

		// Every rise adds in full, the first one after a flat or falling step included. Elevations
		// 100, 105, 112 give 5 + 7 = 12.
		double dif = ele2 - ele1;
		if (dif > 0) {
			return (dif);
		}

		return (0);
	}

	// check for the lowest point inbetween a descend, add up all descends
	private double descend(double ele1, double ele2) {

		// Mirrors ascend with negative steps, so descendTotal is zero or negative. Elevations 100,
		// 95, 90 give (-5) + (-5) = -10.
		double dif = ele2 - ele1;
		if (dif < 0) {
			return (dif);
		}

		return (0);
	}

	private void maxmin(double ele) {
		if (ele > max)
			max = ele;
		if (ele < min)
			min = ele;
	}

	// Returns a new array of the same component type, keeping the old contents
	private static Object resizeArray(Object oldArray, int newSize) {
		int oldSize = Array.getLength(oldArray);
		@SuppressWarnings("unchecked")
		Class elementType = oldArray.getClass().getComponentType();
		// Reflection keeps the component type, so the result can be cast back to TrackPoint[]. The
		// added slots are null until filled.
		Object newArray = Array.newInstance(elementType,
				newSize);
		int preserveLength = Math.min(oldSize, newSize);
		if (preserveLength > 0)
			System.arraycopy(oldArray, 0, newArray, 0, preserveLength);
		return newArray;
	}
}
