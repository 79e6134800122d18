package gac;

/**
 * MainUI reacts only to the two values documented below; other strings are ignored.
 */
public interface Observer {

	/**
	 * Called from observed objects on change
	 * 
	 * @param what Can be "DataChanged" if the output data has changed or
	 * "TrackList" if the track list was changed.
	 */
	public void somethingChanged(String what);
}
