// Stand-in for the isf framework's StandardWorkManagerFactory (no registry serves isf).
package isf.util.timer;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes one StandardWorkManager per name, on first request, and keeps it.
 */
public class StandardWorkManagerFactory implements IWorkManagerFactory {

	private final Map<String, IWorkManager> managers = new HashMap<String, IWorkManager>();

	public synchronized IWorkManager getWorkManager(String name) {
		IWorkManager manager = managers.get(name);
		if (manager == null) {
			manager = createWorkManager(name);
			managers.put(name, manager);
		}
		return manager;
	}

	/** Makes the work manager of the given name. */
	protected IWorkManager createWorkManager(String name) {
		return new StandardWorkManager(name);
	}
}
