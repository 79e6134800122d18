package gac.filefilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and PDF files in a file chooser.
 */
public class PDFFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || getExtension(f).equals("pdf"); //$NON-NLS-1$
	}

	public String getDescription() {
		return "PDF (*.pdf)"; //$NON-NLS-1$
	}

	/**
	 * Returns the part of the file name after its last dot, in lower case; an empty string when
	 * the name has no dot.
	 */
	public static String getExtension(File f) {
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0)
			return ""; //$NON-NLS-1$
		return name.substring(dot + 1).toLowerCase();
	}
}
