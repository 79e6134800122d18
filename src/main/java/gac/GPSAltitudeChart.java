/*
 * Starts the program by building the main window, kept in a static field.
 */
package gac;

public class GPSAltitudeChart {
	public static MainUI ui;
	
	public static void main(String[] args) {
		ui = new MainUI();
	}
}
