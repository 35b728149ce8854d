// Stand-in for the isf framework's ResourceHelper (no registry serves isf).
package isf.util;

import java.net.URL;

/** Finds resources kept beside a class. */
public class ResourceHelper {

	/**
	 * The resource named like the class with the given extension, beside it on the classpath (e.g.
	 * a/b/CenLabServlet.services for a.b.CenLabServlet and ".services"); null when there is none.
	 */
	public static URL getTypicalResourceURL(Class<?> cls, String extension) {
		return cls.getResource(cls.getSimpleName() + extension);
	}
}
