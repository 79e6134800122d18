/*
 * Looks up display texts by key in the res/messages bundle, which setLocale can switch at run
 * time; texts fetched afterwards use the new bundle.
 */
package gac;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Takes care of I/18N
 */

public class Messages {
	
	private static final String BUNDLE_NAME = "res/messages"; //$NON-NLS-1$

	private static Locale currentLocale = null;

	/**
	 * Loaded with the default locale when the class is first used.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {}

	// 0 = system default, 1 = German, anything else = English
	public static void setLocale(int locale) {
		switch (locale) {
		case 1:
			currentLocale = new Locale("de"); //$NON-NLS-1$
			break;
		case 0:
			currentLocale = Locale.getDefault();
			break;
		default:
			currentLocale = new Locale("en"); //$NON-NLS-1$
			break;
		}
		resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME, currentLocale);
	}

	public static String getString(String key) {
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back marked, so "About" becomes "!About!".
			return '!' + key + '!';
		}
	}
}
