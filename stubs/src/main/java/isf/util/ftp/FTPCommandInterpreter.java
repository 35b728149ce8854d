// Stand-in for the isf framework's FTPCommandInterpreter (no registry serves isf); hands on to Apache Commons Net.
package isf.util.ftp;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.commons.net.PrintCommandListener;

/**
 * Runs the text commands of an FTP command line (open, login, cd, lcd, ascii, bin, get, mget,
 * put, mput, delete, mdelete, rename, mkdir, rmdir, ls, pwd, prompt, debug, bye) on one
 * connection. Output and, with "debug on", the protocol dialogue go to the given print stream.
 */
public class FTPCommandInterpreter {

	private final CommonsNetFTPClient client;
	private final FilesFTPClient files;
	private final PrintStream out;
	private PrintCommandListener debugListener = null;

	public FTPCommandInterpreter(IFTPClient client) {
		this(client, null);
	}

	public FTPCommandInterpreter(IFTPClient client, PrintStream out) {
		this.client = (CommonsNetFTPClient) client;
		this.files = new FilesFTPClient(client, new File(System.getProperty("user.dir")));
		this.out = out;
	}

	/**
	 * Runs one command. Returns false for an unknown command, a wrong number of arguments or a
	 * connection or login that the server refuses, or when cd/lcd cannot change to the folder;
	 * a refused file operation raises FTPProtocolException.
	 */
	public boolean interpreteCommand(String command) throws IOException {
		List<String> words = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(command == null ? "" : command);
		while (st.hasMoreTokens()) {
			words.add(st.nextToken());
		}
		if (words.isEmpty()) {
			return false;
		}
		String op = words.get(0).toLowerCase();
		List<String> args = words.subList(1, words.size());
		print("ftp> " + (op.equals("login") || op.equals("user") ? op + " " + (args.isEmpty() ? "" : args.get(0)) + " ****" : command.trim()));

		if (op.equals("prompt")) {
			return true;
		}
		if (op.equals("debug")) {
			boolean on = args.isEmpty() || args.get(0).equalsIgnoreCase("on");
			if (debugListener != null) {
				client.ftp.removeProtocolCommandListener(debugListener);
				debugListener = null;
			}
			if (on && out != null) {
				debugListener = new PrintCommandListener(out, true);
				client.ftp.addProtocolCommandListener(debugListener);
			}
			return true;
		}
		if (op.equals("open")) {
			if (args.isEmpty() || args.size() > 2) {
				return false;
			}
			try {
				files.open(InetAddress.getByName(args.get(0)), args.size() == 2 ? Integer.parseInt(args.get(1)) : 0);
			} catch (FTPProtocolException e) {
				print(e.getMessage());
				return false;
			}
			return true;
		}
		if (op.equals("login") || op.equals("user")) {
			if (args.size() != 2) {
				return false;
			}
			try {
				files.login(args.get(0), args.get(1));
			} catch (FTPProtocolException e) {
				print(e.getMessage());
				return false;
			}
			return true;
		}
		if (op.equals("bye") || op.equals("quit") || op.equals("close") || op.equals("disconnect")) {
			client.close();
			return true;
		}
		if (op.equals("lcd")) {
			if (args.size() != 1) {
				return false;
			}
			File dir = new File(args.get(0));
			if (!dir.isAbsolute()) {
				dir = new File(files.getLocalRoot(), args.get(0));
			}
			if (!dir.isDirectory()) {
				print("lcd: no such folder " + dir);
				return false;
			}
			files.setLocalRoot(dir);
			return true;
		}
		if (op.equals("cd")) {
			if (args.size() != 1) {
				return false;
			}
			try {
				files.setCurrentPath(args.get(0));
			} catch (FTPProtocolException e) {
				print(e.getMessage());
				return false;
			}
			return true;
		}
		if (op.equals("ascii") || op.equals("asc")) {
			files.setModeAscii();
			return true;
		}
		if (op.equals("bin") || op.equals("binary")) {
			files.setModeBinary();
			return true;
		}
		if (op.equals("pwd")) {
			print(files.getCurrentPath());
			return true;
		}
		if (op.equals("ls") || op.equals("dir")) {
			if (args.size() > 1) {
				return false;
			}
			for (String name : files.listPath(args.isEmpty() ? "" : args.get(0))) {
				print(name);
			}
			return true;
		}
		// The remaining commands take at least one name.
		if (args.isEmpty()) {
			return false;
		}
		if (op.equals("rename")) {
			if (args.size() != 2) {
				return false;
			}
			files.rename(args.get(0), args.get(1));
			return true;
		}
		for (String arg : args) {
			if (op.equals("get") || op.equals("recv")) {
				files.get(arg);
			} else if (op.equals("mget")) {
				files.getMultiple(arg);
			} else if (op.equals("put") || op.equals("send")) {
				files.put(arg);
			} else if (op.equals("mput")) {
				File[] local = files.getLocalRoot().listFiles();
				Pattern pattern = wildcard(arg);
				if (local != null) {
					for (File f : local) {
						if (f.isFile() && pattern.matcher(f.getName()).matches()) {
							files.put(f.getName());
						}
					}
				}
			} else if (op.equals("delete")) {
				files.delete(arg);
			} else if (op.equals("mdelete")) {
				files.deleteMultiple(arg);
			} else if (op.equals("mkdir")) {
				files.makeDir(arg);
			} else if (op.equals("rmdir")) {
				files.removeDir(arg);
			} else {
				print("?Invalid command " + op);
				return false;
			}
		}
		return true;
	}

	/** The regular expression of a file name pattern with * and ? wildcards. */
	private static Pattern wildcard(String glob) {
		StringBuilder sb = new StringBuilder();
		for (String part : glob.split("(?=[*?])|(?<=[*?])")) {
			sb.append(part.equals("*") ? ".*" : part.equals("?") ? "." : Pattern.quote(part));
		}
		return Pattern.compile(sb.toString());
	}

	private void print(String text) {
		if (out != null) {
			out.println(text);
		}
	}
}
