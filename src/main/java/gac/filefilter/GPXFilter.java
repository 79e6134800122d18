package gac.filefilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and GPX files in a file chooser.
 */
public class GPXFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || PDFFilter.getExtension(f).equals("gpx"); //$NON-NLS-1$
	}

	public String getDescription() {
		return "GPX (*.gpx)"; //$NON-NLS-1$
	}
}
