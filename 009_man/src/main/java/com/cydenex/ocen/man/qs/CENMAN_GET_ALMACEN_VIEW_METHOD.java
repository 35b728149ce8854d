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
 * Runs one fixed query listing all warehouses; it takes no parameters. Statement, connection and
 * results are held in fields, so one instance serves one caller at a time.
 */
public class CENMAN_GET_ALMACEN_VIEW_METHOD implements IExecutorMethod {


	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments=null; 	
	/**
	 * Null until the first successful execute; then element 0 is a Vector of the query name and
	 * its ResultSet.
	 */
	private Vector vResultSet=null;		 
	/**
	 * Once true the caller owns the connection: the pool is neither asked nor freed, and nothing
	 * in this class sets it back to false.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	
	/* PreparedStatements to be used inside the query sentence */
	private PreparedStatement ps0 = null;
	
	/* Connections */
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;


	public CENMAN_GET_ALMACEN_VIEW_METHOD()	{
	}

	/**
	 * Init method. Receive data passed on the method call: the method's name and
	 * the query's parameters list.
	 * 
	 * @param strMethod
	 *            method's name
	 * @param vArgumentValues
	 *            query's parameters list
	 * @param lUserId
	 *            user identifier
	 * @param strUserName
	 *            user name
	 * @param lProfileId
	 *            profile identifier
	 * @param strLanguage
	 *            language identifier
	 * @param strCountry
	 *            country identifier
	 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null strLanguage throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Configures QuerySystem to work with an already opened connection. This
	 * connection is fixed, not changing for other uses until it is set again.
	 * 
	 * @param conn connection to work with
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pool connection held so far before switching to the caller's; a null conn
			// is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * IExecutorMethod method that returns the maximum row number retrieved by
	 * each query inside the method.
	 * <p>
	 * 
	 * @return Vector
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Searches and returns a ResultSet from the Vector of results. A match is
	 * produced returning the second info of the element that have the same first
	 * info of the Vector results, and castin as ResultSet. If there isn't this
	 * element, it throws an exception.
	 * <p>
	 * 
	 * @param strQueryName
	 *            query's ResultSet name
	 * @return ResultSet
	 * @throws NameNotFoundException
	 *             if it could not find the ResultSet with that name
	 */

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_GET_ALMACEN_VIEW_QUERY")) {
			// Throws NullPointerException if called before a successful execute, since vResultSet
			// is still null.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Same as execute(int nBrowseMode) with java.sql.ResultSet.TYPE_FORWARD_ONLY
	 * 
	 * @return boolean true if everything went OK
	 * @throws GcqsQuerySystemException
	 *             if there's any error; either a SQLException or another one
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Execute with java.sql.ResultSet.CONCUR_READ_ONLY mode; prepare
	 * connections, parameters and makes QuerySystem work processing.
	 * 
	 * @param nBrowseMode Browse mode ej: java.sql.ResultSet.TYPE_FORWARD_ONLY
	 * @return boolean true if everything went OK
	 * @throws GcqsQuerySystemException
	 *             if there's any error; either a SQLException or another one
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Same as execute(String strMethodParam, Vector vArgumentsParam, int
	 * nBrowseMode) with java.sql.ResultSet.TYPE_FORWARD_ONLY.
	 * 
	 * @param strMethod called method's name
	 * @param vArgumentsParam arguments used in the method's query
	 * @return boolean true if everything went OK
	 * @throws GcqsQuerySystemException
	 *             if there's any error; either a SQLException or another one
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Provides more versatility to the running method. This method allows changing
	 * method and query arguments during the same execution, and also establishes
	 * the mode in which the queries should be performed.
	 * 
	 * @param strMethod called method's name
	 * @param vArgumentsParam arguments used in the method's query
	 * @param nBrowseMode selected browse mode (ResultSet type)
	 * @return boolean true if everything went OK
	 * @throws GcqsQuerySystemException
	 *             if there's any error; either a SQLException or another one
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// The previous statement and pool connection are released first, so prepare works on a
			// fresh pool connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns method's results
	 * @return Vector
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes open statements and connections used to perform at least one
	 * method query
	 * 
	 * @throws SQLException
	 *             if there's any error; either a SQLException or another one
	 */
	public void closeStatements() throws SQLException {
		// Closing ps0 also closes the ResultSet returned by getResultSet, so it has to be read
		// before this call.
		strError = new String();
		boolean bError = false;
		try {
			// Close statements
			if (this.ps0 != null)
				this.ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even after a failed close, so a repeat call does not close the same statement
		// twice.
		this.ps0 = null;
		// Close connections
		if (bError || (closeConnections() == false)) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Performs the following operations:
	 * <ul>
	 * <li>Establishes connection or uses one getting it from the 
	 * connection pool</li> <li>Prepares statements, assigns values to
	 * certain statement attributes</li> </ul>
	 * 
	 * @throws SQLException if there's any SQL error
	 * @throws GcqsQuerySystemException if there is any incoherence between the number of method arguments and the number queries to be run
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check arguments
		if (vArguments.size() != 1) {
			// Exactly one argument block is required even though the query has no parameters; null
			// vArguments throws NullPointerException.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// Obtain the connections
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		/* prepare the statements */

		String sQueryToken0 = "SELECT CODIGO AS S_1_COD , DESCRIPCION AS S_2_DES,'' AS ZONA, 1 AS COD_ESTADO, '' AS COD_CENTRO "
				+"FROM CENBDT_V_ALMACEN   UNION   SELECT CODIGO AS S_1_COD ,    DESCRIPCION AS S_2_DES , ZONA, COD_ESTADO, COD_CENTRO "
				+ "   FROM CENMAN_ALMACEN    WHERE CODIGO = CODIGO";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The constants give the CENBDT_V_ALMACEN branch the same five columns as the
		// CENMAN_ALMACEN branch, which UNION needs; UNION also drops duplicate rows. There are no
		// placeholders, hence the empty argument block.
		if (this.ps0 != null)
			this.ps0.close();
		this.ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a maximum of 0 rows means no limit.
		this.ps0.setMaxRows(0);
	}
	
	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern;
	 * used by prepare(int nBrowseMode) to put the user's language in place of LAN_i18N
	 * 
	 * @param aInput
	 * @param aOldPattern
	 * @param aNewPattern
	 * @return query
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Needed because indexOf("") matches at startIdx on every pass and startIdx would never
		// move, so the loop would not end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Non-overlapping, left to right: "X_LAN_i18N_LAN_i18N" with pattern "LAN_i18N" and "ES"
		// gives "X_ES_ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);
			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Opens the connections of the pool or other external connections needed to perform 
	 * at least one query from the method. Uses the connections pool to obtain
	 * that connection. <b>Obs.</b> If there's any type of error, connection
	 * won't be opened and the error will be stored inside the <b>strError</b>
	 * attribute.
	 * @return true <b>iff</b> a connection has been obtained.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				// A pool connection already held is reused; pool exceptions are kept in strError
				// and reported as false.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_ALMACEN_VIEW_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * Releases all the connections used to perform the method's queries. The
	 * connections are freed by the connections' pool. <b>Obs.</b> If there's any
	 * type of error, the error will be stored inside the <b>strError</b> attribute.
	 * 
	 * @return true <b>iff</b> the connection used has been successfully released to the pool.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_GET_ALMACEN_VIEW_METHOD", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections requests a new one.
			conndbcenman = null;
		}
		return (bOk);
	}

	/**
	 * Executes all queries inside this method, using the arguments passed through
	 * the Vector vArguments.
	 * 
	 * @return boolean true if there has not been any errors when executing all the
	 *         queries.
	 * @throws GcqsQuerySystemException
	 *             if there's any error; either a SQLException or another one
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			/* Obtain query's arguments; this query takes none */
			vQueryArgument = (Vector) vArguments.get(0);
			// Any value in the block is rejected with code 1 rather than ignored.
			if (vQueryArgument.size() == 0) {
			} else {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			/* Execute query */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_ALMACEN_VIEW_QUERY");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query succeeded, so a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return (true);
		} catch (SQLException sqlex) {
			// -1 for SQL failures, -2 for any other exception such as a non-Vector argument block.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
