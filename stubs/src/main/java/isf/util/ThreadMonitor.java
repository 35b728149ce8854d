// Stand-in for the isf framework's ThreadMonitor (no registry serves isf).
package isf.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The call stack of an exception, as text (toString).
 */
public class ThreadMonitor {

	private final Throwable throwable;

	public ThreadMonitor(Throwable throwable) {
		this.throwable = throwable;
	}

	public String toString() {
		StringWriter sw = new StringWriter();
		throwable.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
