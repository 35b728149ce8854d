// Stand-in for the isf framework's IWorkEvent (no registry serves isf).
package isf.util.timer;

/**
 * What a work listener is told about: a change in the state of one work item.
 */
public interface IWorkEvent {
}
