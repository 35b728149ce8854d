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
 * Runs one fixed warehouse query per execute call and keeps its statement, connection and results
 * in fields, so one instance serves one caller at a time. Order of use: init, optionally
 * setConnection, execute, getResultSet, closeStatements.
 */
public class CENMAN_GET_ALMACEN_NODO_VIEW_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Null until the first successful execute; afterwards element 0 is a two-element Vector
	 * holding the query name and its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true the connection belongs to the caller: openConnections and closeConnections skip
	 * the pool, and nothing in this class sets the flag back to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/* PreparedStatements to be used inside the query sentence */
	private PreparedStatement ps0 = null;

	/* Connections */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_GET_ALMACEN_NODO_VIEW_METHOD() {
	}

	/**
	 * Init method. Receive data passed on the method call: the method's name
	 * and the query's parameters list.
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
		// Throws NullPointerException if strLanguage is null.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Configures QuerySystem to work with an already opened connection. This
	 * connection is fixed, not changing for other uses until it is set again.
	 * 
	 * @param conn
	 *            connection to work with
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pool connection held so far before the caller's connection replaces it; a
			// null conn is ignored and changes nothing.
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
		if (strQueryName.equals("CENMAN_GET_ALMACEN_NODO_VIEW_QUERY")) {
			// Valid only after a successful execute; before that vResultSet is null and this
			// throws NullPointerException.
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
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute with java.sql.ResultSet.CONCUR_READ_ONLY mode; prepare connections,
	 * parameters and makes QuerySystem work processing.
	 * 
	 * @param nBrowseMode
	 *            Browse mode ej:
	 *            java.sql.ResultSet.TYPE_FORWARD_ONLY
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
	 * @param strMethod
	 *            called method's name
	 * @param vArgumentsParam
	 *            arguments used in the method's query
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
	 * @param strMethod
	 *            called method's name
	 * @param vArgumentsParam
	 *            arguments used in the method's query
	 * @param nBrowseMode
	 *            selected browse mode (ResultSet type)
	 * @return boolean true if everything went OK
	 * @throws GcqsQuerySystemException
	 *             if there's any error; either a SQLException or another one
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first returns the previous run's pool connection, so prepare asks the pool
			// again.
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
	 * 
	 * @return Vector
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes open statements and connections used to perform at least one method
	 * query
	 * 
	 * @throws SQLException
	 *             if there's any error; either a SQLException or another one
	 */
	public void closeStatements() throws SQLException {
		// Closing ps0 also closes the ResultSet handed out by getResultSet, so callers must finish
		// reading it before this call.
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
	 * connection pool</li> <li>Prepares statements, assigns values to certain
	 * statement attributes</li> </ul>
	 * 
	 * @param nBrowseMode the browse mode
	 * @throws SQLException if there's any SQL error
	 * @throws GcqsQuerySystemException if there is any incoherence between the number of method arguments and the number queries to be run
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	{
		
		// Check arguments
		if (vArguments.size() != 1) {
			// Exactly one argument block is expected, one per query; a null vArguments throws
			// NullPointerException here.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		// Obtain the connections
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		
		/* prepare the statements */
		String sQueryToken0 = "SELECT ALMACEN.CODIGO AS S_1_COD,    \t\t " +
			"ALMACEN.DESCRIPCION AS S_2_DES , ZONA, COD_ESTADO, COD_CENTRO " +
			"   FROM   (   SELECT CODIGO , DESCRIPCION,'' as " +
			"ZONA,1 as COD_ESTADO, '' AS COD_CENTRO FROM CENBDT_V_ALMACEN   " +
			"UNION   SELECT CODIGO ,    DESCRIPCION , ZONA, COD_ESTADO, " +
			"COD_CENTRO    FROM CENMAN_ALMACEN    WHERE CODIGO = CODIGO) " +
			"ALMACEN,    CENMAN_ALMACEN_NODO,    (Select " +
			"Id_Secuencial_Elementos , Cod_Funcional   \t\t \t From " +
			"Cenbde_V_Elementos Start With Id_Secuencial_Elementos = ?   " +
			"\t\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) " +
			"ELEMENTOS    WHERE    \t Cenman_Almacen_Nodo.Cod_Almacen = " +
			"Almacen.Codigo    AND CENMAN_ALMACEN_NODO.ID_NODO = " +
			"ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND COD_ESTADO = '1'";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageUser);
		// The single placeholder is the Id_Secuencial_Elementos where the CONNECT BY walk starts,
		// so warehouses come back for that element and every element below it through
		// COD_FUNCIONAL_PADRE. UNION merges both warehouse sources and drops duplicate rows, and
		// only COD_ESTADO '1' is kept.
		this.ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a limit of 0 means no limit on rows.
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
		// An empty pattern must return early: indexOf("") would match at startIdx every time and
		// startIdx would never advance, looping forever.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, e.g. aInput "aaa", pattern "aa",
		// replacement "x" gives "xa".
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
	 * Opens the connections of the pool or other external connections needed to
	 * perform at least one query from the method. Uses the connections pool to
	 * obtain that connection. <b>Obs.</b> If there's any type of error, connection
	 * won't be opened and the error will be stored inside the <b>strError</b>
	 * attribute.
	 * 
	 * @return true <b>iff</b> a connection has been obtained.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				// An existing pool connection is reused; only a missing one is requested. Any
				// exception is kept in strError and reported as false.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_ALMACEN_NODO_VIEW_METHOD");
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
	 * @return true <b>iff</b> the connection used has been successfully released
	 *         to the pool.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_GET_ALMACEN_NODO_VIEW_METHOD", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeing failed, so the next openConnections asks
			// the pool again.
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
			String strValue = null;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			/* Obtain query's arguments */
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() == 1) {
				strValue = (String) vQueryArgument.get(0);
				// The argument is parsed as a Double and truncated, so "42" and "42.9" both bind
				// 42 and "1e3" binds 1000; a non-numeric string ends as code -2.
				ps0.setLong(1, (new Double(strValue)).longValue());
				
			} else {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			/* Execute query */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_ALMACEN_NODO_VIEW_QUERY");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Results are replaced only after the query ran, so a failed run keeps the previous
			// vResultSet.
			vResultSet = vResultSetAux;
			return (true);
		} catch (SQLException sqlex) {
			// Codes: -1 for SQL failures, -2 for anything else such as a non-String argument; 1
			// and 6 come from the argument checks.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
