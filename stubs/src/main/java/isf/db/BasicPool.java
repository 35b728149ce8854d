// Stand-in for the isf framework's BasicPool (no registry serves isf).
package isf.db;

import isf.util.PropertiesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Pool of JDBC connections, one pool per connection profile name ("dbcenbdi", "dbcenman", ...).
 * The settings come from {@value #SETTINGS_FILE} on the classpath:
 * <ul>
 * <li>driver, url, user, password: how to open a connection;</li>
 * <li>poolsize: most connections open at once in one profile;</li>
 * <li>timeout: seconds to wait for a free connection before giving up;</li>
 * <li>default: profile of getConnection() without a name.</li>
 * </ul>
 * A key prefixed with a profile name ("dbcenman.url") overrides the common one for that profile.
 * Values may use ${name}, taken from the system properties or else from the same file.
 * A connection handed out gives itself back to the pool on close(), as freeConnection does; after
 * that it reads as closed, its rollback, commit and close do nothing (the pool already committed
 * what was left uncommitted, as Oracle's driver does when a connection is closed), its toString and
 * the other Object methods still answer, and freeing it again does nothing.
 */
public class BasicPool {

	/** Name of the settings file on the classpath. */
	public static final String SETTINGS_FILE = "isf.db.properties";

	private final Properties settings = new Properties();
	private final Map<String, Profile> profiles = new LinkedHashMap<String, Profile>();
	private int nLastId = 0;

	protected BasicPool() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = BasicPool.class.getClassLoader();
		InputStream in = loader.getResourceAsStream(SETTINGS_FILE);
		if (in == null)
			in = BasicPool.class.getClassLoader().getResourceAsStream(SETTINGS_FILE);
		if (in == null)
			throw new IllegalStateException(SETTINGS_FILE + " not found on the classpath");
		try {
			try {
				settings.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + SETTINGS_FILE + ": " + e, e);
		}
		String strDriver = getSetting(null, "driver");
		if (strDriver != null) {
			try {
				Class.forName(strDriver);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("JDBC driver " + strDriver + " not found", e);
			}
		}
	}

	public static BasicPool getInstance() {
		return Pool.getInstance();
	}

	/**
	 * A setting of the profile (the profile's own key first, then the common one), with its
	 * ${...} replaced; null if missing.
	 */
	public String getSetting(String strProfile, String strKey) {
		String strValue = null;
		if (strProfile != null)
			strValue = settings.getProperty(strProfile + "." + strKey);
		if (strValue == null)
			strValue = settings.getProperty(strKey);
		return PropertiesLoader.expand(settings, strValue);
	}

	private String defaultProfile() {
		String strDefault = getSetting(null, "default");
		return strDefault != null ? strDefault : "default";
	}

	private synchronized Profile profile(String strProfile) {
		Profile p = profiles.get(strProfile);
		if (p == null) {
			p = new Profile(strProfile);
			profiles.put(strProfile, p);
		}
		return p;
	}

	private synchronized int nextId() {
		return ++nLastId;
	}

	/** A connection of the default profile. */
	public Connection getConnection() throws SQLException {
		return getConnection(defaultProfile(), null);
	}

	/**
	 * A connection of the named profile, for the named caller. It is given back with
	 * freeConnection. DBNotAvailableException when none can be had.
	 */
	public Connection getConnection(String strProfile, String strCaller) {
		if (strProfile == null)
			strProfile = defaultProfile();
		return profile(strProfile).take(strCaller);
	}

	/** Gives back a connection taken with getConnection(), whatever its profile. */
	public void freeConnection(Connection conn) {
		if (conn == null)
			return;
		List<Profile> lst;
		synchronized (this) {
			lst = new ArrayList<Profile>(profiles.values());
		}
		for (Profile p : lst) {
			if (p.giveBack(conn))
				return;
		}
		closeQuietly(conn);
	}

	public void freeConnection(String strProfile, Connection conn) {
		freeConnection(strProfile, null, conn);
	}

	public void freeConnection(String strProfile, String strCaller, Connection conn) {
		if (conn == null)
			return;
		Profile p;
		synchronized (this) {
			p = profiles.get(strProfile == null ? defaultProfile() : strProfile);
		}
		if (p == null || !p.giveBack(conn))
			freeConnection(conn);
	}

	/**
	 * Closes and drops the connection with that id from the profile, from its free connections if
	 * bIsFree, else from those in use.
	 */
	public void deleteConnection(int iIdConnection, String strProfile, boolean bIsFree) {
		Profile p;
		synchronized (this) {
			p = profiles.get(strProfile);
		}
		if (p != null)
			p.delete(iIdConnection, bIsFree);
	}

	/**
	 * Next value of the named counter (e.g. "OTEmpresa12"), kept as a database sequence of that
	 * name that is created at its first use.
	 */
	public long getSequence(String strName) throws SQLException {
		if (strName == null || strName.length() == 0)
			throw new SQLException("Sequence name missing");
		String strQuoted = "\"" + strName.replace("\"", "\"\"") + "\"";
		Connection conn = getConnection(defaultProfile(), "getSequence");
		Statement st = null;
		try {
			st = conn.createStatement();
			st.execute("CREATE SEQUENCE IF NOT EXISTS " + strQuoted + " START WITH 1");
			ResultSet rs = st.executeQuery("SELECT " + strQuoted + ".NEXTVAL FROM DUAL");
			rs.next();
			return rs.getLong(1);
		} finally {
			if (st != null)
				st.close();
			freeConnection(defaultProfile(), "getSequence", conn);
		}
	}

	/**
	 * One line per profile and per connection: id, free or in use, caller and since when.
	 */
	public List<String[]> getStatus() {
		List<Profile> lst;
		synchronized (this) {
			lst = new ArrayList<Profile>(profiles.values());
		}
		List<String[]> lstStatus = new ArrayList<String[]>();
		for (Profile p : lst)
			p.status(lstStatus);
		return lstStatus;
	}

	/**
	 * Per profile name, a line with its connections in use, free and the most allowed.
	 */
	public Map<String, String> statisticsAll() {
		List<Profile> lst;
		synchronized (this) {
			lst = new ArrayList<Profile>(profiles.values());
		}
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Profile p : lst)
			map.put(p.name, p.statistics());
		return map;
	}

	private static void closeQuietly(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			// Nothing more to do with a connection that cannot even be closed.
		}
	}

	private static final class Pooled {
		final int id;
		final Connection conn;
		Connection handle;
		String caller;
		long since;

		Pooled(int id, Connection conn) {
			this.id = id;
			this.conn = conn;
		}
	}

	/** The connection as one caller holds it until it is given back. */
	private final class Handle implements InvocationHandler {
		private final Connection conn;
		private volatile boolean bReturned;

		Handle(Connection conn) {
			this.conn = conn;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			String strName = m.getName();
			if (strName.equals("equals"))
				return proxy == args[0];
			if (strName.equals("hashCode"))
				return System.identityHashCode(proxy);
			if (strName.equals("toString"))
				return conn.toString();
			if (strName.equals("isClosed") && bReturned)
				return Boolean.TRUE;
			if (strName.equals("close") || bReturned && (strName.equals("rollback") || strName.equals("commit"))) {
				if (!bReturned)
					freeConnection((Connection) proxy);
				return null;
			}
			if (bReturned)
				throw new SQLException("Connection already given back to the pool");
			try {
				return m.invoke(conn, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	/** The connections of one profile. */
	private final class Profile {
		final String name;
		final Deque<Pooled> free = new ArrayDeque<Pooled>();
		final Map<Connection, Pooled> busy = new IdentityHashMap<Connection, Pooled>();

		Profile(String name) {
			this.name = name;
		}

		private int intSetting(String strKey, int nDefault) {
			String strValue = getSetting(name, strKey);
			return strValue == null ? nDefault : Integer.parseInt(strValue.trim());
		}

		synchronized Connection take(String strCaller) {
			int nSize = intSetting("poolsize", 10);
			long lDeadline = System.currentTimeMillis() + 1000L * intSetting("timeout", 30);
			while (true) {
				Pooled pc = free.pollFirst();
				if (pc != null) {
					if (isOpen(pc.conn)) {
						lend(pc, strCaller);
						return pc.handle;
					}
					continue;
				}
				if (busy.size() < nSize) {
					Connection conn;
					try {
						conn = DriverManager.getConnection(getSetting(name, "url"), getSetting(name, "user"),
								getSetting(name, "password"));
					} catch (SQLException e) {
						throw new DBNotAvailableException("Database of profile " + name + " not available: "
								+ e.getMessage(), e);
					}
					pc = new Pooled(nextId(), conn);
					lend(pc, strCaller);
					return pc.handle;
				}
				long lWait = lDeadline - System.currentTimeMillis();
				if (lWait <= 0)
					throw new DBNotAvailableException("No free connection in profile " + name + " ("
							+ nSize + " in use)");
				try {
					wait(lWait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new DBNotAvailableException("Interrupted while waiting for a connection of " + name);
				}
			}
		}

		private boolean isOpen(Connection conn) {
			try {
				return !conn.isClosed();
			} catch (SQLException e) {
				return false;
			}
		}

		private void lend(Pooled pc, String strCaller) {
			pc.caller = strCaller;
			pc.since = System.currentTimeMillis();
			pc.handle = (Connection) Proxy.newProxyInstance(BasicPool.class.getClassLoader(),
					new Class<?>[] { Connection.class }, new Handle(pc.conn));
			busy.put(pc.handle, pc);
		}

		/**
		 * Takes the connection back if it is one of this profile's. Work left uncommitted is
		 * committed (the callers that free without a commit count on it) and auto-commit set again,
		 * so the next caller gets a clean connection.
		 */
		synchronized boolean giveBack(Connection handle) {
			Pooled pc = busy.remove(handle);
			if (pc == null)
				return false;
			((Handle) Proxy.getInvocationHandler(handle)).bReturned = true;
			Connection conn = pc.conn;
			boolean bReusable;
			try {
				bReusable = !conn.isClosed();
				if (bReusable && !conn.getAutoCommit()) {
					conn.commit();
					conn.setAutoCommit(true);
				}
			} catch (SQLException e) {
				bReusable = false;
			}
			if (bReusable) {
				pc.caller = null;
				pc.since = System.currentTimeMillis();
				free.addFirst(pc);
			} else
				closeQuietly(conn);
			notifyAll();
			return true;
		}

		synchronized void delete(int iId, boolean bIsFree) {
			if (bIsFree) {
				for (Pooled pc : free) {
					if (pc.id == iId) {
						free.remove(pc);
						closeQuietly(pc.conn);
						break;
					}
				}
			} else {
				for (Pooled pc : busy.values()) {
					if (pc.id == iId) {
						busy.remove(pc.handle);
						closeQuietly(pc.conn);
						break;
					}
				}
			}
			notifyAll();
		}

		synchronized String statistics() {
			return name + ": in use=" + busy.size() + ", free=" + free.size() + ", poolsize=" + intSetting("poolsize", 10);
		}

		synchronized void status(List<String[]> lstStatus) {
			for (Pooled pc : busy.values())
				lstStatus.add(new String[] { name, Integer.toString(pc.id), "0", pc.caller,
						new Timestamp(pc.since).toString() });
			for (Pooled pc : free)
				lstStatus.add(new String[] { name, Integer.toString(pc.id), "1", null,
						new Timestamp(pc.since).toString() });
		}
	}
}
