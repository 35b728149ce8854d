// Stand-in for the isf framework's IWorkManagerFactory (no registry serves isf).
package isf.util.timer;

/**
 * Gives the work manager of each name (the same one for the same name).
 */
public interface IWorkManagerFactory {

	IWorkManager getWorkManager(String name);
}
