/*
 * Runs one parameterised Oracle query that returns the login, name and id of a mobile user who may
 * work on a given element, and hands back the open ResultSet. A caller calls init with one
 * argument block of two strings, then execute. execute runs prepare, which checks the block count,
 * gets a connection and builds the statement, and then executeQuerys, which binds the values, runs
 * the query and stores the result. The result is read through getResultSet or getResults.
 * closeStatements closes the statement and gives a pooled connection back to the pool, while a
 * connection passed to setConnection stays owned by the caller.
 */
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

public class CENMAN_EM_BDI_VAL_PERSONALQUERY_MOBILE implements IExecutorMethod {  
 
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one block per query; block 0 must be a Vector of two Strings: the element id, then the
	 * login name.
	 */
	private Vector vArguments = null;
	/**
	 * Set only by a successful run: a one-entry Vector whose entry is [query name, ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller supplied the connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the pool neither hands out nor takes back a
	 * connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_BDI_VAL_PERSONALQUERY_MOBILE() {
	}
	
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, 
			long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		// Stored upper-cased for the token substitution in prepare, so "es" becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn == null) return;
		else {
			// Returns any connection already taken from the pool before the flag is set, because
			// after that closeConnections frees nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Reports a single limit of 0, matching setMaxRows(0) in prepare, which JDBC treats as no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		ResultSet res = null;
		
		// Only the exact name stored by executeQuerys is accepted, and any other name raises code
		// 13; vResultSet is null until a successful execute.
		if (strQueryName.equals("CENMAN_EM_BDI_VAL_PERSONALQUERY_MOBILE")) {
			res = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		} 
		
		return res;
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Does not close an earlier statement; only the overload that takes a method name closes it
	 * first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys(); 
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and gives a pooled connection back, so prepare takes a
			// fresh one from the pool.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();
		
		try {
			if (ps0!=null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close fails, so the next prepare builds a new statement.
		ps0 = null;
		
		// A failed statement close throws here, before closeConnections runs.
		if (bError) throw new SQLException(strError);
		if (!closeConnections()) throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException,
	GcqsQuerySystemException {
		String sQueryToken0, sQuery;
		
		// This executor runs one query, so exactly one argument block is required; otherwise code
		// 6.
		if (vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) throw new SQLException(strError);
		
		// A user qualifies only if the mobile flag is 1, a mobile profile equals the global
		// constant INGEN_RON_module_id, and a node has module RON_module_id. The CONNECT BY walks
		// from the element bound to the first ? up through its parents, so the user's node element
		// must be that element or one of its ancestors. The second ? is the login name, so an
		// empty result means a check failed.
		sQueryToken0 = 
			"SELECT  "+" "+
			"	U.LOGIN_NAME AS COD_USUARIO,  "+" "+
			"	U.NAME AS DES_USUARIO,  "+" "+
			"	U.USER_ID AS ID_USUARIO  "+" "+
			"FROM  "+" "+
			"	GCSS_USER U,  "+" "+
			"	CENBDT_CONFIG_USU UBDI,  "+" "+
			"	CENBDT_CONFIG_USU_BDI NODO  "+" "+
			"WHERE  "+" "+
			"	U.USER_ID = UBDI.USER_ID AND  "+" "+
			"	UBDI.USER_ID = NODO.USER_ID AND  "+" "+
			"	/* El usuario tiene activo el check de usuario mobile y perfil de rondas asignado */  "+" "+
			"	UBDI.USER_INGEN_MOBILE = 1 AND EXISTS (  "+" "+
			"		SELECT 1 FROM CENBDT_SYP_MOBILE WHERE USER_ID = U.USER_ID AND COD_PERFIL =  "+" "+
			"			(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'INGEN_RON_module_id')  "+" "+
			"	) AND  "+" "+
			"	/* El usuario est¿ conectado a un nodo en el que puede ver la entidad para el modulo de rondas  "+" "+
			"	 Se deben obtener aquellos que tengan un nodo de conexion superior (consulta jerarquica ascendente) */  "+" "+
			"	NODO.MODULO_BDI_INI = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'RON_module_id') AND  "+" "+
			"	EXISTS (  "+" "+
			"		SELECT 1 FROM CENBDE_ELEMENTOS  "+" "+
			"		WHERE ID_SECUENCIAL_ELEMENTOS = TO_NUMBER(NODO.ELEMENTO_BDI_INI)  "+" "+
			"		CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE START WITH ID_SECUENCIAL_ELEMENTOS = ?  "+" "+
			"	) AND U.LOGIN_NAME = ?";
		
		sQuery = CENMAN_EM_BDI_VAL_PERSONALQUERY_MOBILE.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The browse mode comes from the caller (TYPE_FORWARD_ONLY by default), and the statement
		// is read-only.
		ps0 = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	/**
	 * Replaces every occurrence from left to right without rescanning inserted text, so ("x
	 * LAN_i18N y", "LAN_i18N", "ES") gives "x ES y". An empty pattern returns the input, because
	 * indexOf("") matches at every index and the loop would never advance.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		// A caller-supplied connection is used as it is; otherwise the pool is asked only when
		// none is held.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_VAL_PERSONALQUERY_MOBILE");
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_VAL_PERSONALQUERY_MOBILE", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing fails, so the next openConnections requests a new
			// connection.
			conndbcenman = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		boolean bOk = false;
		
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// The block must hold exactly two values; otherwise code 1.
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// The element id arrives as a decimal string and is truncated, so "125.9" binds 125; a
			// non-numeric string fails with code -2 through the generic handler.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_BDI_VAL_PERSONALQUERY_MOBILE");
			// The ResultSet stays open on ps0, and closing the statement in closeStatements ends
			// it.
			vResultSetQuery.add(1, ps0.executeQuery()); 
			
			vResultSetAux.add(0, vResultSetQuery);
			
			// Assigned only after the query has run, so a failure keeps the earlier results.
			vResultSet=vResultSetAux;
			bOk = true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		
		return bOk;
	}
}
