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
 * <p>Título: CENBDI_ACTIVE_ADMINISTRATIVE</p>
 * <p>Descripción:
 * Query System: CENBDI_ACTIVE_ADMINISTRATIVE</p>
 *
 */
public class CENBDI_ACTIVE_ADMINISTRATIVE implements IExecutorMethod {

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
	public CENBDI_ACTIVE_ADMINISTRATIVE() {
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
		// strLanguage must not be null, or toUpperCase throws. The upper-cased value is what
		// prepare puts in place of the LAN_i18N token.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * To set the necessary connections to a Query System
	 * @param conn Connection object
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, so the class stays in pooled mode. Any pooled connection
		// is released first, while bSetConnection is still false. From then on, open and close
		// leave the caller's connection alone.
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
		// Holds one entry per query. This class has a single query, so the vector has one element,
		// which is 0.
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
		// This is the only accepted name. vResultSet stays null until executeQuerys succeeds, so
		// calling this before a successful execute fails. Element 1 of the first pair is the
		// ResultSet.
		if (strQueryName.equals("CENBDI_DATE_ACTIVE_ADMINISTRATIVE"))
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
			// This uses the arguments stored by init. A null vArguments raises a
			// NullPointerException, which neither catch below handles.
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
			// The previous statement is closed, and in pooled mode the connection is returned,
			// before prepare takes a fresh one. A failure while closing aborts the run as error
			// -1.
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
		// Returns the held vector itself, not a copy. It is null before the first successful
		// execute.
		return vResultSet;
	}
	
	/**
	 * Frees the resources used by the open queries.
	 * @throws SQLException - When an error occurs in closing queries or while closing connections
	 */
	public void closeStatements() throws SQLException {
		// The error text is restarted so that only this close's messages are thrown.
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
		// Cleared even when close failed, so a later call does not close the same statement again.
		ps0 = null;
		// closeConnections runs only when the statement closed cleanly, because || stops at the
		// first true operand.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * This is a method of preparation for the query system creates connections
	 * to the different datasources that are going to be used in methods and / or queries
	 */	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required, matching the single query. Any other count is
		// control error 6.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// In pooled mode a connection is fetched only if none is held. With a caller-set
		// connection nothing is opened.
		if (!openConnections())
			throw new SQLException(strError);
		// Prepared Statements
		String sQueryToken0 = "SELECT    " +
			"TO_DATE(CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA, 'YYYY-MM-DD') AS FECHA_BAJA   " +
			"FROM    " +
			"CENBDE_VALOR_CARAC_TIPO,    " +
			"CENBDE_TIPO_RESTO,    " +
			"CENBDE_ELEMENTOS   " +
			"WHERE    " +
			"CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO    " +
			"AND CENBDE_TIPO_RESTO.NOM_CARACTERISTICA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_caract_fecha_baja_administrativ')    " +
			"AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO    " +
			"AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (? )";
		// This SQL contains no LAN_i18N token, so the text comes back unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// IN (? ) has one placeholder, so exactly one element id is bound.
		if (ps0!=null) {
			ps0.close();
			ps0 = null;
		}
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 means no limit on the number of rows returned.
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
		// Needed because indexOf("") matches at every index. With an empty pattern, startIdx would
		// never advance and the loop would not end.
		if (aOldPattern.equals(""))
		   return aInput;
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, and inserted text is never
		// rescanned. Example: ("aLAN_i18NbLAN_i18N", "LAN_i18N", "ESP") gives "aESPbESP".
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
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ACTIVE_ADMINISTRATIVE");
			} // try
			catch(Exception excp) {
				// Any pool failure is collected as text here. prepare then rethrows it as an
				// SQLException.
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
		// A connection given through setConnection belongs to the caller and is never returned to
		// the pool here.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_ACTIVE_ADMINISTRATIVE", conndbcenbdi);
			} // try
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch Exception
			// Cleared even if the release failed, so the next open asks the pool again.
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
			// The block must hold exactly one value. Any other size is error 1.
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The String is parsed as a double and truncated, so "12.7" binds 12. A null,
			// non-String or non-numeric value ends up as error -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(nCounter++))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DATE_ACTIVE_ADMINISTRATIVE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query has opened, so a failure leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		} // try
		catch(SQLException sqlex) {
			// Errors map as follows: SQL errors become -1, control errors keep their own code, and
			// anything else becomes -2.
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
