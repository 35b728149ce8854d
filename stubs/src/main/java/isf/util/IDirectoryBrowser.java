// Stand-in for the isf framework's IDirectoryBrowser (no registry serves isf).
package isf.util;

import java.net.URL;
import java.util.Enumeration;

/**
 * A settings folder: its entries and its URL. The reference (#part) of the URL is the settings
 * name that PropertiesLoader.getProperties takes.
 */
public interface IDirectoryBrowser {

	/** The entries of this folder, each an IDirectoryBrowser. */
	Enumeration getAll();

	URL getURL();
}
