/*
 * Checked exception carrying a message and a dialog title, which MainUI shows in an error dialog.
 */
package gac;

public class MyException extends Exception {
	private String msg = ""; //$NON-NLS-1$
	private String title = ""; //$NON-NLS-1$

	MyException(String message, String title) {
		msg = message;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return msg;
	}

	public String toString() {
		return msg;
	}
}
