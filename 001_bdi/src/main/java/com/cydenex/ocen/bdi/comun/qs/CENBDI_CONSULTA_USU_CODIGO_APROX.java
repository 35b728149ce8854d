/*
 * Runs one search over users that have a row in CENBDT_CONFIG_USU, optionally filtered by part of
 * the login name, and exposes it through the IExecutorMethod call sequence. A caller runs init
 * with one argument block, may hand over its own connection with setConnection, and then calls
 * execute. prepare borrows a pooled connection if it has none and builds the statement,
 * executeQuerys binds the block and stores the open ResultSet, and getResultSet or getResults
 * return it. closeStatements closes the statement and releases a pooled connection.
 */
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

public class CENBDI_CONSULTA_USU_CODIGO_APROX implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; openConnections and closeConnections then
	 * leave that connection untouched, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenbdi = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
					 long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	
	/**
	 * A null argument is ignored. Any pooled connection still held is released first, because the
	 * flag is still false at that point, and the flag is never reset afterwards.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Works only after a successful execute, since vResultSet is null before then; any name other
	 * than this query's throws with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_CONSULTA_USU_CODIGO_APROX")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L,strQueryName);
	}
	
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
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
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
	throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection, which prepare then borrows again; if
			// closing fails, the new method name and arguments are not stored.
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
	
	
	public Vector getResults() {
		return vResultSet;
	}
	
	
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
			try {
				if (ps != null) ps.close();
			} catch (SQLException sqlex) {
				strError = strError + "Msg=" + sqlex.getMessage() +
					", Error code=" + sqlex.getErrorCode() + 
					", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
			ps = null;
			// If closing the statement failed, the short-circuit skips closeConnections and the
			// statement's error text is thrown.
			if (bError || !closeConnections()) throw new SQLException(strError);
	}
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {

		String sQuery;
		
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The scalar subquery returns the user's first non-private e-mail id, or -1 if there is
		// none. The first parameter is a switch: 0 returns every configured user, and any other
		// value keeps only login names that contain the second parameter, ignoring case.
		sQuery = "SELECT " + 
				 "  \tU.USER_ID, " + 
				 "  \tU.LOGIN_NAME, " + 
				 "  \tU.NAME, " +
				 "  \tNVL( (SELECT ID_CORREO_ELECTRONICO FROM CENBDT_CORREO_ELECTRONICO WHERE USER_ID = U.USER_ID AND PRIVADO = 'N' AND ROWNUM = 1), -1) AS ID_CORREO " +
				 "  FROM " + 
				 "  \tGCSS_USER U, " + 
				 "  \tCENBDT_CONFIG_USU C " + 
				 "  WHERE " + 
				 "  \tU.USER_ID = C.USER_ID AND " + 
				 "  \t( 0 = ? OR UPPER(U.LOGIN_NAME) LIKE UPPER('%' || ? || '%') )";
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	    
	}
	
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) { 
		// This guard is required because indexOf("") matches at startIdx every time, so the loop
		// would never advance. Example: ("a X b X", "X", "ES") gives "a ES b ES".
		if (aOldPattern.equals("")) {
			return aInput;                
		}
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
		// A supplied connection is used as is; otherwise a pool connection is borrowed only when
		// none is held.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CODIGO_APROX");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CODIGO_APROX", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;
	
			vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// The first value is parsed as a Double and truncated, so "1.9" binds 1 and "0"
			// disables the name filter; a non-numeric or null value surfaces as error -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setString(2, (String)vQueryArgument.get(1));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONSULTA_USU_CODIGO_APROX");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Layout: one element per query, each a two-element vector holding the query name and
			// its open ResultSet.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString()); 
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString()); 
		}
		
	}

	
}
