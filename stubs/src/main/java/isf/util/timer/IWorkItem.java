// Stand-in for the isf framework's IWorkItem (no registry serves isf).
package isf.util.timer;

/**
 * A piece of work handed to a work manager; what schedule returns and waitForAll waits for.
 */
public interface IWorkItem {
}
