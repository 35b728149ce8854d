// Stand-in for the isf framework's PropertiesHelper (no registry serves isf).
package isf.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Reads a properties file that sits beside a class.
 */
public class PropertiesHelper {

	private PropertiesHelper() {
	}

	/** The URL of the resource name, resolved like Class.getResource; null when there is none. */
	public static URL getPropertiesURL(Class<?> clazz, String name) {
		return clazz.getResource(name);
	}

	/** The properties read from url; empty when url is null. */
	public static Properties getProperties(URL url) throws IOException {
		Properties props = new Properties();
		if (url != null) {
			try (InputStream in = url.openStream()) {
				props.load(in);
			}
		}
		return props;
	}
}
