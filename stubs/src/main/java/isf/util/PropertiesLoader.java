// Stand-in for the isf framework's PropertiesLoader (no registry serves isf).
package isf.util;

import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the application's settings. A name is looked up, in this order, as an existing file path,
 * then on the classpath as given ("ocen.bundle.properties"), with ".properties" added
 * ("ocen.bdi.general.properties") and with its dots as folders ("ocen/bdi/general.properties").
 * A name that is found nowhere raises ResourceFileNotFound. Loaded files are
 * kept, so each is read once. In a value, ${name} is taken from the system properties, else from
 * the same file (as in isf.db.properties), else left as it is.
 */
public class PropertiesLoader {

	private static final String EXTENSION = ".properties";

	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

	private static PropertiesLoader instance = null;

	private final Map<String, Properties> cache = new HashMap<String, Properties>();

	protected PropertiesLoader() {
	}

	public static synchronized PropertiesLoader getInstance() {
		if (instance == null) {
			instance = new PropertiesLoader();
		}
		return instance;
	}

	public Properties getProperties(String name) {
		synchronized (cache) {
			Properties props = cache.get(name);
			if (props != null) {
				return props;
			}
			props = new Properties();
			try {
				URL url = findURL(name);
				if (url == null) {
					throw new ResourceFileNotFound("Properties not found: " + name);
				}
				try (InputStream in = url.openStream()) {
					props.load(in);
				}
				Properties raw = (Properties) props.clone();
				for (String key : raw.stringPropertyNames()) {
					props.setProperty(key, expand(raw, raw.getProperty(key), 0));
				}
			} catch (IOException e) {
				throw new ResourceFileNotFound("Cannot read properties " + name + ": " + e);
			}
			cache.put(name, props);
			return props;
		}
	}

	private static String expand(Properties raw, String value, int depth) {
		if (depth > 10 || value.indexOf("${") < 0) {
			return value;
		}
		Matcher m = VARIABLE.matcher(value);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String repl = System.getProperty(m.group(1));
			if (repl == null && raw.getProperty(m.group(1)) != null) {
				repl = expand(raw, raw.getProperty(m.group(1)), depth + 1);
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(repl != null ? repl : m.group(0)));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Browses the settings folder given by name (its dots taken as folders, e.g.
	 * "ocen.combustible.batchProcessList" is the classpath folder ocen/combustible/batchProcessList).
	 * Its entries are the .properties files and folders inside; the reference (#part) of each
	 * entry's URL is the name that getProperties takes for it.
	 */
	public IDirectoryBrowser getBrowserForURL(String name) throws NotAvailableURLBrowser, MalformedURLException, PathNotFoundException {
		String path = name.replace('.', '/');
		URL url = classLoader().getResource(path);
		if (url == null) {
			throw new PathNotFoundException(name);
		}
		if (!"file".equals(url.getProtocol()) && !"jar".equals(url.getProtocol())) {
			throw new NotAvailableURLBrowser(url.toString());
		}
		return new DirectoryBrowser(new URL(url, "#" + name), name, path);
	}

	private static ClassLoader classLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : PropertiesLoader.class.getClassLoader();
	}

	private static URL findURL(String name) throws MalformedURLException {
		File file = new File(name);
		if (file.isAbsolute() && file.isFile()) {
			return file.toURI().toURL();
		}
		ClassLoader loader = classLoader();
		String base = name.endsWith(EXTENSION) ? name.substring(0, name.length() - EXTENSION.length()) : name;
		String[] candidates = {name, base + EXTENSION, base.replace('.', '/') + EXTENSION};
		for (String candidate : candidates) {
			URL url = loader.getResource(candidate);
			if (url != null) {
				return url;
			}
		}
		return null;
	}

	/** One settings folder or file; a file has no entries. */
	private static class DirectoryBrowser implements IDirectoryBrowser {

		private final URL url;
		private final String name;
		private final String path;

		DirectoryBrowser(URL url, String name, String path) {
			this.url = url;
			this.name = name;
			this.path = path;
		}

		public URL getURL() {
			return url;
		}

		public Enumeration getAll() {
			// child name -> true for a folder; sorted so the order does not depend on the file system
			TreeMap<String, Boolean> children = new TreeMap<String, Boolean>();
			try {
				Enumeration<URL> roots = classLoader().getResources(path);
				while (roots.hasMoreElements()) {
					listChildren(roots.nextElement(), children);
				}
			} catch (IOException e) {
				Log.getInstance().error("Cannot browse " + name + ": " + e);
			}
			Vector<IDirectoryBrowser> result = new Vector<IDirectoryBrowser>();
			for (Map.Entry<String, Boolean> child : children.entrySet()) {
				String childName = name + "." + child.getKey();
				String childPath = path + "/" + child.getKey() + (child.getValue() ? "" : EXTENSION);
				URL childUrl = classLoader().getResource(childPath);
				try {
					result.add(new DirectoryBrowser(new URL(childUrl, "#" + childName), childName, path + "/" + child.getKey()));
				} catch (MalformedURLException e) {
					Log.getInstance().error("Cannot browse " + childPath + ": " + e);
				}
			}
			return Collections.enumeration(result);
		}

		private void listChildren(URL folder, Map<String, Boolean> children) throws IOException {
			if ("file".equals(folder.getProtocol())) {
				File[] files;
				try {
					files = new File(folder.toURI()).listFiles();
				} catch (java.net.URISyntaxException e) {
					throw new IOException(e);
				}
				if (files == null) {
					return;
				}
				for (File f : files) {
					addChild(f.getName(), f.isDirectory(), children);
				}
			} else if ("jar".equals(folder.getProtocol())) {
				URLConnection conn = folder.openConnection();
				if (!(conn instanceof JarURLConnection)) {
					return;
				}
				JarFile jar = ((JarURLConnection) conn).getJarFile();
				String prefix = path + "/";
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String entry = entries.nextElement().getName();
					if (entry.startsWith(prefix) && entry.length() > prefix.length()) {
						String rest = entry.substring(prefix.length());
						int slash = rest.indexOf('/');
						if (slash < 0) {
							addChild(rest, false, children);
						} else {
							addChild(rest.substring(0, slash), true, children);
						}
					}
				}
			}
		}

		private static void addChild(String fileName, boolean folder, Map<String, Boolean> children) {
			if (folder) {
				children.put(fileName, Boolean.TRUE);
			} else if (fileName.endsWith(EXTENSION)) {
				children.put(fileName.substring(0, fileName.length() - EXTENSION.length()), Boolean.FALSE);
			}
		}
	}
}
