// Stand-in for the isf framework's PropertiesManager (no registry serves isf).
package isf.util;

import java.net.MalformedURLException;
import java.util.Properties;

/**
 * Access to the application's settings; the same settings, looked up the same way, as
 * PropertiesLoader.
 */
public class PropertiesManager {

	private static PropertiesManager instance = null;

	private PropertiesManager() {
	}

	public static synchronized PropertiesManager getInstance() {
		if (instance == null) {
			instance = new PropertiesManager();
		}
		return instance;
	}

	public Properties getProperties(String name) {
		return PropertiesLoader.getInstance().getProperties(name);
	}

	public IDirectoryBrowser getBrowserForURL(String name) throws NotAvailableURLBrowser, MalformedURLException, PathNotFoundException {
		return PropertiesLoader.getInstance().getBrowserForURL(name);
	}
}
