// Stand-in for the isf framework's GcqsQuerySystem (no registry serves isf).
package isf.domain.gcqs;

import isf.db.Pool;
import isf.util.GcqsQuerySystemException;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Runs a query method by its name. The method is the IExecutorMethod class whose simple name is
 * the method name, in a package com.cydenex.ocen.….qs (when the pool's URL is PostgreSQL, the
 * variant in ….qs.postgres is taken where there is one). Where two qs packages hold the same name,
 * the first package in alphabetical order wins. The classes are found by a scan of the classpath
 * at first use.
 */
public class GcqsQuerySystem {

	private static final String ROOT = "com/cydenex/ocen/";

	private static Map<String, String> mapMethods = null;
	private static Map<String, String> mapPostgresMethods = null;

	private final String strMethodName;
	private IExecutorMethod method = null;

	public GcqsQuerySystem(String strMethod, Vector vArguments, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		String strClass = findClass(strMethod);
		if (strClass != null) {
			try {
				method = (IExecutorMethod) Class.forName(strClass, true, loader()).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("Query method " + strMethod + " (" + strClass + ") cannot be created: " + e, e);
			}
			method.init(strMethod, vArguments, lUserId, strUserName, lProfileId, strLanguage, strCountry);
		}
	}

	private IExecutorMethod method() throws GcqsQuerySystemException {
		if (method == null)
			throw new NameNotFoundException(13, strMethodName);
		return method;
	}

	/** Runs the method on the caller's connection instead of the pool's. */
	public void setConnection(Connection conn) {
		if (method != null)
			method.setConnection(conn);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return method().execute();
	}

	/** Per query, a Vector {query name, ResultSet}. */
	public Vector getResults() {
		return method == null ? null : method.getResults();
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (method == null)
			throw new NameNotFoundException(13, strMethodName);
		return method.getResultSet(strQueryName);
	}

	public Vector getMaxNumberOfRecords() {
		return method == null ? null : method.getMaxNumberOfRecords();
	}

	public void closeStatements() throws SQLException {
		if (method != null)
			method.closeStatements();
	}

	// ------------------------------------------------------------------ name -> class

	private static ClassLoader loader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : GcqsQuerySystem.class.getClassLoader();
	}

	private static String findClass(String strMethod) {
		if (strMethod == null)
			return null;
		synchronized (GcqsQuerySystem.class) {
			if (mapMethods == null)
				buildIndex();
		}
		String strUrl = Pool.getInstance().getSetting(null, "url");
		if (strUrl != null && strUrl.startsWith("jdbc:postgresql:") && mapPostgresMethods.containsKey(strMethod))
			return mapPostgresMethods.get(strMethod);
		return mapMethods.get(strMethod);
	}

	private static void buildIndex() {
		TreeSet<String> setClasses = new TreeSet<String>();
		try {
			Enumeration<URL> en = loader().getResources(ROOT.substring(0, ROOT.length() - 1));
			while (en.hasMoreElements()) {
				URL url = en.nextElement();
				if ("file".equals(url.getProtocol()))
					scanDirectory(new File(URLDecoder.decode(url.getPath(), "UTF-8")), ROOT, setClasses);
				else if ("jar".equals(url.getProtocol()))
					scanJar(url, setClasses);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot scan the classpath for query methods: " + e, e);
		}
		Map<String, String> map = new HashMap<String, String>();
		Map<String, String> mapPg = new HashMap<String, String>();
		// In alphabetical order, so the first package keeps a name found twice.
		for (String strClass : setClasses) {
			String strPackage = strClass.substring(0, strClass.lastIndexOf('.'));
			String strSimple = strClass.substring(strClass.lastIndexOf('.') + 1);
			Map<String, String> target = strPackage.endsWith(".qs") ? map : strPackage.endsWith(".qs.postgres") ? mapPg : null;
			if (target != null && !target.containsKey(strSimple))
				target.put(strSimple, strClass);
		}
		mapMethods = map;
		mapPostgresMethods = mapPg;
	}

	private static void addEntry(String strPath, TreeSet<String> setClasses) {
		if (strPath.endsWith(".class") && strPath.indexOf('$') < 0 && strPath.contains("/qs/"))
			setClasses.add(strPath.substring(0, strPath.length() - 6).replace('/', '.'));
	}

	private static void scanDirectory(File dir, String strPath, TreeSet<String> setClasses) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory())
				scanDirectory(f, strPath + f.getName() + "/", setClasses);
			else
				addEntry(strPath + f.getName(), setClasses);
		}
	}

	private static void scanJar(URL url, TreeSet<String> setClasses) throws IOException {
		URLConnection con = url.openConnection();
		if (!(con instanceof JarURLConnection))
			return;
		con.setUseCaches(false);
		JarFile jar = ((JarURLConnection) con).getJarFile();
		try {
			Enumeration<JarEntry> en = jar.entries();
			while (en.hasMoreElements()) {
				String strName = en.nextElement().getName();
				if (strName.startsWith(ROOT))
					addEntry(strName, setClasses);
			}
		} finally {
			jar.close();
		}
	}
}
