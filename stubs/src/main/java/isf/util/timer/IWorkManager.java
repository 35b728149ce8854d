// Stand-in for the isf framework's IWorkManager (no registry serves isf).
package isf.util.timer;

import java.util.Collection;

/**
 * Runs work on threads of its own.
 */
public interface IWorkManager {

	IWorkItem schedule(IWork work) throws WorkException, IllegalArgumentException;

	IWorkItem schedule(IWork work, IWorkListener workListener) throws WorkException, IllegalArgumentException;

	/**
	 * Waits until every work item in workItems has ended, or timeout milliseconds have passed.
	 * @return true when all have ended.
	 */
	boolean waitForAll(Collection workItems, long timeout) throws InterruptedException, IllegalArgumentException;
}
