// Stand-in for the isf framework's ResourceHelper (no registry serves isf).
package isf.util;

import java.net.URL;

/** Finds resources kept beside a class. */
public class ResourceHelper {

	/**
	 * The resource named like the class with the given extension, beside it on the classpath (e.g.
	 * a/b/CenLabServlet.services for a.b.CenLabServlet and ".services"); a class without one takes
	 * its nearest superclass's (a servlet that only extends a module's servlet serves its services);
	 * null when there is none.
	 */
	public static URL getTypicalResourceURL(Class<?> cls, String extension) {
		URL url = null;
		for (Class<?> c = cls; url == null && c != null; c = c.getSuperclass()) {
			url = c.getResource(c.getSimpleName() + extension);
		}
		return url;
	}
}
