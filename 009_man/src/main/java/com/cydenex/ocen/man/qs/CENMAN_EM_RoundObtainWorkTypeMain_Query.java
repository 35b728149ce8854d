package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implementation of the queries of the query system method
 * CENMAN_EM_RoundObtainWorkTypeMain.
 */
public class CENMAN_EM_RoundObtainWorkTypeMain_Query implements IExecutorMethod {
	/** Used to store error messages. */
	private String strError = null;
	/** Used to store the query method name. */
	private String strMethodName = null;
	/** Vector containing a block of arguments per query. */
	private Vector vArguments = null;
	/**
	 * Vector containing ResultSets and names of queries. Here a ResultSet
	 * occupies the second position of a vector inside first vector and the first
	 * position there is a string with the name of the query.
	 */

	private Vector vResultSet = null;

	/** Indicates if Connection has been given in setConnection(). */
	private boolean bSetConnection = false;

	/** Stores the language code of the user. */
	private String strLanguageUser = null;

	/** Statement object for statement 0. */
	private PreparedStatement ps0 = null;

	/** Reference to pool. */
	private Pool refPool = Pool.getInstance();

	/** Reference to the connection dbcenman. */
	private Connection conndbcenman = null;

	/**
	 * Called for each querysystem object immediately after its creation.
	 * 
	 * @param strMethod
	 *            Method to be called.
	 * @param vArgumentValues
	 *            Blocks of arguments per query for the method.
	 * @param lUserId
	 *            Used by DomainService to store the user identifier.
	 * @param strUserName
	 *            Used by DomainService to store the name of the user.
	 * @param lProfileId
	 *            Used by DomainService to store the profile identifier of the
	 *            user.
	 * @param strLanguage
	 *            User language.
	 * @param strCountry
	 *            User country.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// Upper-cased once here for the language tag. A null language throws NullPointerException
		// before any query runs.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection to be used by the queries. Allows the user to have
	 * full control over connections.
	 * 
	 * @param conn
	 *            Connection.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// A connection taken from the pool is released first. Once bSetConnection is true,
			// closeConnections neither frees nor clears the given connection, so the caller keeps
			// ownership and closes it.
			closeConnections(); // If there were no connections, nothing is
								// happening
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns the number maximum number of registers returned by each ResultSet.
	 * 
	 * @return Vector containing the numbers of maximum numbers of registers.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query. The 0 mirrors setMaxRows(0), which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the result set archived in the query system after its execution.
	 * 
	 * @param strQueryName
	 *            Query name.
	 * @return Result set returned with name strQueryName.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// It looks for a query name and if found it returns it, other case
		// generates an exception
		if (strQueryName.equals("CENMAN_EM_ROUND_OBT_ROUND_TYPE_MAIN_QUERY")) {
			// Entry 0 belongs to the only query: position 0 holds its name and position 1 the
			// ResultSet. Before a successful execute, vResultSet is null and this throws
			// NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Execution of queries.
	 * 
	 * @return Indicates that the method has been executed correctly.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execution of queries.
	 * 
	 * @param nBrowseMode
	 *            Browse mode.
	 * @return Indicates that the method has been executed correctly.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Runs with the method name and arguments given in init.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * Execution of queries.
	 * 
	 * @param strMethod
	 *            Method to be executed.
	 * @param vArgumentsParam
	 *            Blocks of arguments per query for the method.
	 * @return Indicates that the method has been executed correctly.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execution of queries.
	 * 
	 * @param strMethod
	 *            Method to be executed.
	 * @param vArgumentsParam
	 *            Blocks of arguments per query for the method.
	 * @param nBrowseMode
	 *            Browse mode.
	 * @return Indicates that the method has been executed correctly.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the statement and returns a pooled connection before prepare obtains one
			// again. A failure while closing surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Gets the result set returned in the query system after its execution.
	 * Besides of the result set it can include query names if needed.
	 * 
	 * @return Vector containing result set (and optionally query names) from
	 *         each query.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes statements PreparedStatements.
	 * 
	 * @exception SQLException
	 *                Indicates an error during the statements closing.
	 */
	public void closeStatements() throws SQLException {
		boolean bError = false;
		// It clears the error string
		strError = new String();

		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the same statement is not closed a second time.
		ps0 = null;

		// If it did not produce mistakes and the closeConnections() method does not mark error
		if (!bError && closeConnections()) {
			return;
		} else
			throw new SQLException(strError);
	}

	/**
	 * Prepares statements PreparedStatements.
	 * 
	 * @param nBrowseMode
	 *            Browse mode.
	 * @exception SQLException
	 *                Indicates an error during the statements preparation.
	 * @exception GcqsQuerySystemException
	 *                Indicates an invalid number of arrays of arguments.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Exactly one argument block, matching the single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		// Opens the database connection
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// PREPARATION OF TEMPLATE 0
		// It reads the query, substitutes the language tag and prepares the statement
		String sQueryToken0 = "SELECT DISTINCT CENMAN_EM_RONDAS.ID_TIPO_TBJO  "
				+ " FROM CENMAN_EM_RONDAS , CENBDE_V_ELEMENTOS , CENMAN_EM_RONDA_ELEMENTOS  "
				+ " WHERE   "
				+ " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_RONDA_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
				+ " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA =? AND   "
				+ " CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_ELEMENTOS.ID_RONDA   "
				+ " AND MOD ( CENMAN_EM_RONDAS.NUM_OT , 10 ) =0   "
				+ " AND ( TRUNC ( CENMAN_EM_RONDAS.NUM_OT/100 , 0 ) = TRUNC ( ? /100 , 0 ) ) AND  "
				+ " CENMAN_EM_RONDAS.ID_TIPO_TBJO IS NOT NULL";

		// The query has no LAN_i18N tag, so this leaves it unchanged. In its work-order filter, a
		// second argument of 12345 gives TRUNC(12345/100) = 123. That matches NUM_OT values from
		// 12300 to 12399 that end in 0, such as 12340.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);

		// It prepares statement
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		// It limits the number of rows returned
		ps0.setMaxRows(0);

	}// prepare

	/**
	 * Replace all occurences of a String within another String.
	 * 
	 * @param aInput
	 *            Input string.
	 * @param aOldPattern
	 *            Search string.
	 * @param aNewPattern
	 *            Substitute string.
	 * @return String with the replaces.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would make indexOf match at startIdx forever without advancing, so the
		// input is returned as is.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are non-overlapping and scanned left to right, and inserted text is not searched
		// again. For example, "aaa" with "aa" replaced by "b" gives "ba". A null input throws
		// NullPointerException here.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// Grab portion before old pattern:
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Reset search start for next iteration:
			startIdx = idxOld + aOldPattern.length();
		}
		// Attach remainder of input String:
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Opens the database connection.
	 * 
	 * @return true or false depending on whether it has been able to open the
	 *         connection. In case of false, strError has error messages.
	 */
	private boolean openConnections() {
		boolean bOk = true; // Indicates if everything is correct
		// It clears the error string
		strError = new String();

		// If connection has already been given, there's no need to obtain it
		if (!bSetConnection) {
			// Obtaining of database connection
			try {
				// Reuses a connection that has not been released since the last prepare.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_RoundObtainWorkTypeMain_Query");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Releases the database connection to the pool.
	 * 
	 * @return true or false depending on whether it has been able to release
	 *         the connection. In case of false, strError has error messages.
	 */
	private boolean closeConnections() {
		boolean bOk = true; // Indicates if everything is correct
		// It clears the error string
		strError = new String();

		// Database disconnection
		// If connection has literally been provided, no "free" has to be done
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool
							.freeConnection("dbcenman",
									"CENMAN_EM_RoundObtainWorkTypeMain_Query",
									conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Executes all the queries of the method.
	 * 
	 * @return Returns true.
	 * @exception GcqsQuerySystemException
	 *                Indicates an invalid number of arguments or an error
	 *                during the execution.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Vector local to put the resultset of the method
			Vector vResultSetAux = new Vector(1);

			// Query 0

			// Auxiliary array to see statement arguments
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// If the number of arguments is wrong throws exception
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// Set argument 0
			ps0
					.setLong(1, (new Double((String) vQueryArgument.get(0)))
							.longValue());
			// Set argument 1
			ps0
					.setLong(2, (new Double((String) vQueryArgument.get(1)))
							.longValue());

			// Vector to save resultset and name of query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_ROUND_OBT_ROUND_TYPE_MAIN_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// earlier results readable.
			vResultSetAux.add(0, vResultSetQuery);

			// All correct, resultset is given to global result set
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Rethrown as is, so code 1 keeps its value instead of being wrapped as -2 by the
			// catch below.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
