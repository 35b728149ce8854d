package com.cydenex.ocen.bdi.comun.qs;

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
 * <p>Título: CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS</p>
 * <p>Descripción: CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS</p>
 *
 */
public class CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS implements IExecutorMethod {
	// Methodological attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	// Connection attributes
	private boolean bSetConnection = false; // Indicates if a connection has been set
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null; // dbcenbdi connection
	
	/**
	 * Constructor
	 */
	public CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS() {
	}
	
	/**
	 * Used to set the data for incoming parameters
	 * @param strMethod Indicates the name of the method of the query system to be executed
	 * @param vArgumentValues List of blocks of arguments (inner vectors) and queries to be executed (internal vectors)
	 * @param lUserId This is the id of the active user
	 * @param strUserName This is name of the active user
	 * @param lProfileId This is the id of the profile of the active user
	 * @param strLanguage This is the language to be used by the active user
	 * @param strCountry This is the country of the active user
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null language throws here. The upper-cased value replaces LAN_i18N in prepare.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * To set the necessary connections to a Query System
	 * @param conn Connection object
	 */
	public void setConnection(Connection conn) {
		// Ignores null. Otherwise it releases any pooled connection and then switches to the
		// caller's, which this class never frees.
		if (conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns the list of maximums that set the query system.
	 * Note: the size of the vector is the number of queries that has the query system.
	 * @return List of maximums
	 */
	public Vector getMaxNumberOfRecords() {
		// One entry, 0, for the single query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Returns the ResultSet object previously opened corresponding to the query name nominated as a parameter.
	 * @param strQueryName This is q query name
	 * @return The ResultSet object if exists
	 * @throws NameNotFoundException if there is an error in the query name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
		// Fails if no successful execute has filled vResultSet.
		if (strQueryName.equals("CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else // Invalid query name
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	/**
	 * Executes the query system with the method and parameters previously established and opens the corresponding query.
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Executes the query system with the method and parameters previously established and opens the corresponding query.
	 * @param nBrowseMode ResultSet mode
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Uses the arguments from init. A null vector escapes as a NullPointerException.
			prepare(nBrowseMode);
			return executeQuerys();
		} // try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // catch GcqsQuerySystemException
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} // catch SQLException
	}
	
	/**
	 * Runs the query system with the method and parameters it sent as a parameter and open the corresponding query.
	 * @param strMethod This is the name of the method to be executed
	 * @param vArgumentsParam It is the list of arguments to accompany the query system / query
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Runs the query system with the method and parameters it sent as a parameter and open the corresponding query.
	 * @param strMethod This is the name of the method to be executed
	 * @param vArgumentsParam It is the list of arguments to accompany the query system / query
	 * @param nBrowseMode ResultSet mode
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Returns the old statement and pooled connection before prepare opens new ones. A
			// close failure is reported as -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} // try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // catch GcqsQuerySystemException
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} // catch SQLException
	}

	/**
	 * Returns the result set of the query system: list of pair where the first element is the name of the query and the second is the resultset associated with that query
	 * @return The result set of the query system: list of pair where the first element is the name of the query and the second is the resultset associated with that query.
	 */
	public Vector getResults() {
		// Returns the internal vector, or null before the first successful run.
		return vResultSet;
	}
	
	/**
	 * Frees the resources used by the open queries.
	 * @throws SQLException - When an error occurs in closing queries or while closing connections
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		// PS0
		try {
			if (ps0!=null)
				ps0.close();
		} // try
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // catch SqlException
		// Cleared even on failure, so the statement is not closed twice.
		ps0 = null;
		// Because || short-circuits, the connection is released only after a clean statement
		// close.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * This is a method of preparation for the query system creates connections
	 * to the different datasources that are going to be used in methods and / or queries
	 */	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required. Otherwise this is control error 6.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Prepared Statements
		String sQueryToken0 = "SELECT COUNT(*) IS_A_SON   " +
			"FROM CENBDE_ELEMENTOS ELEM   " +
			"WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " +
			"CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL   " +
			"START WITH ELEM.ID_SECUENCIAL_ELEMENTOS = ?";
		// No LAN_i18N token appears in this SQL, so it is left unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The walk starts at the element in the second parameter and moves up through its parents.
		// Each next row's COD_FUNCIONAL equals the prior row's COD_FUNCIONAL_PADRE. Oracle applies
		// WHERE after the walk, so the count is the number of path rows carrying the first id. The
		// start element itself counts, so equal ids give at least 1.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 leaves the row count unlimited under JDBC.
		ps0.setMaxRows(0);
	}
	/**
	* This method replaces in aOldPattern by aNewPattern
	* Example replaceLanguage("Beat_LAN_i18NLES","_LAN_i18N", "_ESP") return "Beat_ESPLES"
	* @param aInput   Input String
	* @param aOldPattern   Pattern to replace
	* @param aNewPattern   replacement
	* @return   Modified String   Previous string with replaced pattern aOldPattern by aNewPattern
	*/
	 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Guards against indexOf(""), which always matches at startIdx and would loop forever.
		if (aOldPattern.equals(""))
		   return aInput;
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Non-overlapping, left to right. Example: ("xLAN_i18N", "LAN_i18N", "ESP") gives "xESP".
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
	 * Opens the connections needed
	 * @return true if successful and false otherwise
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Only fetches from the pool when nothing is held and no caller connection was
				// set.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS");
			} // try
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch Exception
		} // if
		return bOk;
	}

	/**
	 * Close connections that were opened
	 * @return true if successful and false otherwise
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// A caller-set connection is skipped and is never freed here.
				if (conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS", conndbcenbdi);
			} // try
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch Exception
			conndbcenbdi = null;
		} // if
		return bOk;
	}
	
	/**
	 * Execute the queries with the arguments given. Loads the result set in the vector associated with each query.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			int nCounter = 0; // auxiliary
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The block must have exactly two values, one per placeholder. Otherwise this is error
			// 1.
			if (vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Order matters: the first value is the id counted by WHERE, and the second is the
			// START WITH element. Each value is parsed as a double and truncated, so "7.9" binds
			// 7. Bad input becomes -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(nCounter++))).longValue());
			ps0.setLong(2, (new Double((String)vQueryArgument.get(nCounter++))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only once the query has opened, keeping the previous results on failure.
			vResultSet = vResultSetAux;
			return true;
		} // try
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} // catch SQLException
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // catch GcqsQuerySystemException
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} // catch Exception
	}
}
