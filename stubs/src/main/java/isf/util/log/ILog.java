// Stand-in for the isf framework's ILog (no registry serves isf).
package isf.util.log;

/**
 * A log destination: one method per level, each told where the message comes from.
 */
public interface ILog {

	void criticalError(ExecutionInfo ei, String logString);

	void error(ExecutionInfo ei, String logString);

	void warning(ExecutionInfo ei, String logString);

	void info(ExecutionInfo ei, String logString);

	void detail(ExecutionInfo ei, String logString);

	void trace(ExecutionInfo ei, String logString);

	void dump();
}
