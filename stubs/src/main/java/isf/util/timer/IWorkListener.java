// Stand-in for the isf framework's IWorkListener (no registry serves isf).
package isf.util.timer;

/**
 * Told of each change of state of the work it was scheduled with.
 */
public interface IWorkListener {

	void workAccepted(IWorkEvent event);

	void workRejected(IWorkEvent event);

	void workStarted(IWorkEvent event);

	void workCompleted(IWorkEvent event);
}
