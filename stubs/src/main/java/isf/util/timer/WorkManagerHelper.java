// Stand-in for the isf framework's WorkManagerHelper (no registry serves isf).
package isf.util.timer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives the application's work manager factory. The classpath resource isf.timer.properties may
 * name its class (key factory, e.g. a subclass of StandardWorkManagerFactory); without it the
 * factory is a StandardWorkManagerFactory.
 */
public class WorkManagerHelper {

	private static final String PROPERTIES_FILE = "isf.timer.properties";

	private static IWorkManagerFactory factory = null;

	private WorkManagerHelper() {
	}

	public static synchronized IWorkManagerFactory getWorkManagerFactory() {
		if (factory == null) {
			String className = null;
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader == null) {
				loader = WorkManagerHelper.class.getClassLoader();
			}
			try (InputStream in = loader.getResourceAsStream(PROPERTIES_FILE)) {
				if (in != null) {
					Properties props = new Properties();
					props.load(in);
					className = props.getProperty("factory");
				}
				if (className == null || className.trim().length() == 0) {
					factory = new StandardWorkManagerFactory();
				} else {
					factory = (IWorkManagerFactory) Class.forName(className.trim(), true, loader).getDeclaredConstructor().newInstance();
				}
			} catch (IOException | ReflectiveOperationException | ClassCastException e) {
				throw new WorkManagerError("Cannot create the work manager factory " + className, e);
			}
		}
		return factory;
	}
}
