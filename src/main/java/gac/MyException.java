package gac;

/**
 * Carries a dialog title next to the message. getMessage and toString return only the message.
 */
public class MyException extends Exception {
	private String msg = ""; //$NON-NLS-1$
	private String ttl = ""; //$NON-NLS-1$

	MyException(String message, String title) {
		msg = message;
		ttl = title;
	}

	public String getTitle() {
		return ttl;
	}

	public String getMessage() {
		return msg;
	}

	public String toString() {
		return msg;
	}
}
