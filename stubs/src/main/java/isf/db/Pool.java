// Stand-in for the isf framework's Pool (no registry serves isf).
package isf.db;

/**
 * The one connection pool of the application (see BasicPool for its settings).
 */
public class Pool extends BasicPool {

	private static Pool instance = null;

	private Pool() {
		super();
	}

	public static synchronized Pool getInstance() {
		if (instance == null)
			instance = new Pool();
		return instance;
	}
}
