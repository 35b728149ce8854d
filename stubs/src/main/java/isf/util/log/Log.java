// Stand-in for the isf framework's Log (no registry serves isf).
package isf.util.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The application log. One instance per class loader, set up from the classpath resource
 * isf.log.properties:
 * <ul>
 * <li>file: path of the log file; ${name} is replaced by the system property name. No file, no
 * file output.</li>
 * <li>append: true to keep the file's earlier content (default true).</li>
 * <li>console: true to write to the console too (default true). Errors go to System.err, the rest
 * to System.out.</li>
 * <li>level: the most detailed level written, one of CRITICAL (1), ERROR (2), WARNING (3), INFO (4),
 * DETAIL (5), TRACE (6), by name or number (default TRACE).</li>
 * </ul>
 */
public class Log {

	private static final String PROPERTIES_FILE = "isf.log.properties";

	// Level numbers, from the most to the least severe; setMaxLevel takes them.
	private static final int CRITICAL = 1;
	private static final int ERROR = 2;
	private static final int WARNING = 3;
	private static final int INFO = 4;
	private static final int DETAIL = 5;
	private static final int TRACE = 6;
	private static final String[] LEVEL_NAMES = {"", "CRITICAL", "ERROR", "WARNING", "INFO", "DETAIL", "TRACE"};

	private static Log instance = null;

	private volatile int maxLevel = TRACE;
	private boolean console = true;
	private PrintWriter fileWriter = null;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private Log() {
		Properties props = new Properties();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = Log.class.getClassLoader();
		}
		try (InputStream in = loader.getResourceAsStream(PROPERTIES_FILE)) {
			if (in != null) {
				props.load(in);
			}
		} catch (IOException e) {
			System.err.println("Log: cannot read " + PROPERTIES_FILE + ": " + e);
		}
		String level = props.getProperty("level");
		if (level != null) {
			for (int i = CRITICAL; i <= TRACE; i++) {
				if (LEVEL_NAMES[i].equalsIgnoreCase(level.trim()) || String.valueOf(i).equals(level.trim())) {
					maxLevel = i;
				}
			}
		}
		console = Boolean.parseBoolean(props.getProperty("console", "true").trim());
		String file = props.getProperty("file");
		if (file != null && file.trim().length() > 0) {
			File logFile = new File(expand(file.trim()));
			boolean append = Boolean.parseBoolean(props.getProperty("append", "true").trim());
			try {
				if (logFile.getParentFile() != null) {
					logFile.getParentFile().mkdirs();
				}
				fileWriter = new PrintWriter(new OutputStreamWriter(new FileOutputStream(logFile, append), StandardCharsets.UTF_8), true);
			} catch (IOException e) {
				System.err.println("Log: cannot open " + logFile + ": " + e);
			}
		}
	}

	/** Replaces each ${name} by the system property name (left as is when unset). */
	private static String expand(String value) {
		Matcher m = Pattern.compile("\\$\\{([^}]+)\\}").matcher(value);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String v = System.getProperty(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group(0)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public static synchronized Log getInstance() {
		if (instance == null) {
			instance = new Log();
		}
		return instance;
	}

	public void criticalError(String logString) {
		write(CRITICAL, logString);
	}

	public void error(String logString) {
		write(ERROR, logString);
	}

	public void warning(String logString) {
		write(WARNING, logString);
	}

	public void info(String logString) {
		write(INFO, logString);
	}

	public void detail(String logString) {
		write(DETAIL, logString);
	}

	public void trace(String logString) {
		write(TRACE, logString);
	}

	/**
	 * Sets the most detailed level written: 1 CRITICAL, 2 ERROR, 3 WARNING, 4 INFO, 5 DETAIL,
	 * 6 TRACE. A number outside that range is ignored.
	 */
	public synchronized void setMaxLevel(int level) {
		if (level >= CRITICAL && level <= TRACE) {
			maxLevel = level;
		}
	}

	/** Flushes what has been written. */
	public synchronized void dump() {
		if (fileWriter != null) {
			fileWriter.flush();
		}
		System.out.flush();
		System.err.flush();
	}

	private void write(int level, String logString) {
		if (level > maxLevel) {
			return;
		}
		ExecutionInfo ei = new ExecutionInfo();
		String line;
		synchronized (this) {
			line = dateFormat.format(new Date()) + " " + LEVEL_NAMES[level] + " [" + Thread.currentThread().getName() + "] "
					+ ei.getClassName() + "." + ei.getMethodName() + ":" + (ei.getLinePos() == null ? "?" : ei.getLinePos())
					+ " " + logString;
			if (fileWriter != null) {
				fileWriter.println(line);
			}
		}
		if (console) {
			PrintStream out = level <= ERROR ? System.err : System.out;
			out.println(line);
		}
	}
}
