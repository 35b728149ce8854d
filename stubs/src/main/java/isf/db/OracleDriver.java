// Stand-in for Oracle's JDBC driver and database (no machine here has an Oracle server): every
// connection of the program (isf.db.BasicPool and the outside databases the code opens with
// DriverManager) is an H2 connection in Oracle mode passed through here.
package isf.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import oracle.jdbc.OracleResultSet;

/**
 * Driver of the URLs {@value #PREFIX}…: the H2 URL jdbc:h2:… behind it. Its connections hand each
 * statement's SQL to {@link OracleSql#rewrite(String)} when it is prepared or executed, and behave as
 * Oracle's driver does where the code relies on it: executeQuery of an INSERT/UPDATE runs it and
 * gives an empty result; a unique-key violation is reported with Oracle's text ORA-00001; getObject
 * gives a number as BigDecimal (Oracle's NUMBER); setBlob of Oracle's empty LOB (BLOB.empty_lob())
 * writes an empty value; its result sets are OracleResultSets, whose getBLOB gives the column as a
 * BLOB that writes to the row (a statement SELECT … FOR UPDATE gives an updatable result).
 */
public class OracleDriver implements Driver {

	public static final String PREFIX = "jdbc:oracle-h2:";

	private static final int H2_DUPLICATE_KEY = 23505;
	private static final int H2_ONLY_FOR_QUERY = 90002;
	private static final Pattern FOR_UPDATE = Pattern.compile("(?is).*\\bFOR\\s+UPDATE\\b.*");

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String strUrl, Properties info) throws SQLException {
		if (!acceptsURL(strUrl))
			return null;
		Connection conn = new org.h2.Driver().connect("jdbc:h2:" + strUrl.substring(PREFIX.length()), info);
		return (Connection) wrap(conn, Connection.class, null);
	}

	public boolean acceptsURL(String strUrl) {
		return strUrl != null && strUrl.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String strUrl, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	private static Object wrap(Object target, Class<?> type, Object owner) {
		return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type },
				new Handler(target, owner));
	}

	/** A whole number as Oracle's driver gives a NUMBER (COUNT(*) included): a BigDecimal. */
	private static Object oracleNumber(Object value) {
		if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
			return BigDecimal.valueOf(((Number) value).longValue());
		if (value instanceof BigInteger)
			return new BigDecimal((BigInteger) value);
		return value;
	}

	/** Oracle's form of an H2 error the code reads. */
	static SQLException oracleError(SQLException e) {
		if (e.getErrorCode() == H2_DUPLICATE_KEY)
			return new SQLIntegrityConstraintViolationException("ORA-00001: unique constraint violated: "
					+ e.getMessage(), "23000", 1, e);
		return e;
	}

	/**
	 * Passes the calls to the H2 connection, statement or result set, rewriting the SQL they are given.
	 * The owner is the connection of a statement, the statement of a result set.
	 */
	private static final class Handler implements InvocationHandler {
		private final Object target;
		private Object owner;

		Handler(Object target, Object owner) {
			this.target = target;
			this.owner = owner;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			String strName = m.getName();
			int nArgs = args == null ? 0 : args.length;
			if (owner == null)
				owner = proxy;
			if (strName.equals("equals"))
				return proxy == args[0];
			if (strName.equals("hashCode"))
				return System.identityHashCode(proxy);
			if (nArgs > 0 && args[0] instanceof String && m.getParameterTypes()[0] == String.class
					&& (strName.startsWith("prepare") || strName.startsWith("execute") || strName.equals("addBatch"))) {
				OracleHierarchy.CONNECTION.set(target instanceof Connection ? (Connection) target
						: ((Statement) target).getConnection());
				try {
					args[0] = OracleSql.rewrite((String) args[0]);
				} finally {
					OracleHierarchy.CONNECTION.remove();
				}
			}
			if (strName.equals("getConnection") && target instanceof Statement
					|| strName.equals("getStatement") && target instanceof ResultSet)
				return owner;
			if (strName.equals("getBLOB") && target instanceof ResultSet)
				return OracleBlob.of((ResultSet) target, args[0]);
			if (strName.equals("setBlob") && nArgs == 2 && args[1] instanceof oracle.sql.BLOB
					&& ((oracle.sql.BLOB) args[1]).isEmptyLob()) {
				((PreparedStatement) target).setBytes((Integer) args[0], new byte[0]);
				return null;
			}
			if (strName.equals("prepareStatement") && nArgs == 1 && FOR_UPDATE.matcher((String) args[0]).matches())
				// Oracle's driver writes a LOB through the locator of a row selected FOR UPDATE.
				return wrap(((Connection) target).prepareStatement((String) args[0], ResultSet.TYPE_FORWARD_ONLY,
						ResultSet.CONCUR_UPDATABLE), PreparedStatement.class, proxy);
			try {
				Object result = m.invoke(target, args);
				if (result instanceof CallableStatement)
					return wrap(result, CallableStatement.class, owner);
				if (result instanceof PreparedStatement)
					return wrap(result, PreparedStatement.class, owner);
				if (result instanceof Statement)
					return wrap(result, Statement.class, owner);
				if (result instanceof ResultSet)
					return wrap(result, OracleResultSet.class, proxy);
				if (strName.equals("getObject") && nArgs == 1)
					return oracleNumber(result);
				return result;
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof SQLException && ((SQLException) cause).getErrorCode() == H2_ONLY_FOR_QUERY
						&& strName.equals("executeQuery")) {
					// Oracle's driver runs an INSERT/UPDATE given to executeQuery.
					try {
						if (args == null || args.length == 0)
							((PreparedStatement) target).executeUpdate();
						else
							((Statement) target).executeUpdate((String) args[0]);
						return new org.h2.tools.SimpleResultSet();
					} catch (SQLException e2) {
						cause = e2;
					}
				}
				throw cause instanceof SQLException ? oracleError((SQLException) cause) : cause;
			}
		}
	}
}
