// Stand-in for the isf framework's ExecutionInfo (no registry serves isf).
package isf.util.log;

/**
 * Where a log call comes from: class, method and line of the first stack frame outside the log.
 */
public class ExecutionInfo {

	private final String className;
	private final String methodName;
	private final String linePos;

	/** Takes the caller from the current stack, skipping the frames of this package. */
	public ExecutionInfo() {
		StackTraceElement caller = null;
		for (StackTraceElement e : new Throwable().getStackTrace()) {
			if (!e.getClassName().startsWith("isf.util.log.")) {
				caller = e;
				break;
			}
		}
		if (caller == null) {
			className = "?";
			methodName = "?";
			linePos = null;
		} else {
			className = caller.getClassName();
			methodName = caller.getMethodName();
			linePos = caller.getLineNumber() >= 0 ? String.valueOf(caller.getLineNumber()) : null;
		}
	}

	public String getClassName() {
		return className;
	}

	public String getMethodName() {
		return methodName;
	}

	/** The source line, or null when it is not known. */
	public String getLinePos() {
		return linePos;
	}
}
