// Stand-in for Oracle's JDBC driver and database (no machine here has an Oracle server): every
// connection of the program (isf.db.BasicPool and the outside databases the code opens with
// DriverManager) is an H2 connection in Oracle mode passed through here.
package isf.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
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

/**
 * Driver of the URLs {@value #PREFIX}…: the H2 URL jdbc:h2:… behind it. Its connections hand each
 * statement's SQL to {@link OracleSql#rewrite(String)} when it is prepared or executed, and behave as
 * Oracle's driver does where the code relies on it: executeQuery of an INSERT/UPDATE runs it and
 * gives an empty result; a unique-key violation is reported with Oracle's text ORA-00001; getObject
 * gives a whole number as BigDecimal (Oracle's NUMBER), where H2 gives COUNT, ROWNUM and the like as
 * Long or Integer.
 */
public class OracleDriver implements Driver {

	public static final String PREFIX = "jdbc:oracle-h2:";

	private static final int H2_DUPLICATE_KEY = 23505;
	private static final int H2_ONLY_FOR_QUERY = 90002;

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

	private static Object wrap(Object target, Class<?> type, Object connection) {
		return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type },
				new Handler(target, connection));
	}

	/** Oracle's form of an H2 error the code reads. */
	static SQLException oracleError(SQLException e) {
		if (e.getErrorCode() == H2_DUPLICATE_KEY)
			return new SQLIntegrityConstraintViolationException("ORA-00001: unique constraint violated: "
					+ e.getMessage(), "23000", 1, e);
		return e;
	}

	/** Passes the calls to the H2 connection or statement, rewriting the SQL they are given. */
	private static final class Handler implements InvocationHandler {
		private final Object target;
		private Object connection;

		Handler(Object target, Object connection) {
			this.target = target;
			this.connection = connection;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			String strName = m.getName();
			if (connection == null)
				connection = proxy;
			if (strName.equals("equals"))
				return proxy == args[0];
			if (strName.equals("hashCode"))
				return System.identityHashCode(proxy);
			if (args != null && args.length > 0 && args[0] instanceof String && m.getParameterTypes()[0] == String.class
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
				return connection;
			try {
				Object result = m.invoke(target, args);
				if (strName.equals("getObject") && args.length == 1 && (result instanceof Long || result instanceof Integer
						|| result instanceof Short || result instanceof Byte))
					return BigDecimal.valueOf(((Number) result).longValue());
				if (result instanceof ResultSet && target instanceof Statement)
					return wrap(result, ResultSet.class, proxy);
				if (result instanceof CallableStatement)
					return wrap(result, CallableStatement.class, connection);
				if (result instanceof PreparedStatement)
					return wrap(result, PreparedStatement.class, connection);
				if (result instanceof Statement)
					return wrap(result, Statement.class, connection);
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
