// Stand-in for the isf framework's IWork (no registry serves isf).
package isf.util.timer;

/**
 * A piece of work that a work manager runs on a thread of its own.
 */
public interface IWork extends Runnable {

	/** Asks the work to end as soon as it can. */
	void release();

	/** True when the work runs for long (its thread does not keep the program alive). */
	boolean isDaemon();

	/** Marks the work as interrupted (a work that keeps the mark overrides both). */
	default void setInterrupted(boolean interrupted) {
	}

	default boolean isInterrupted() {
		return false;
	}
}
