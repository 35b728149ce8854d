/*
 * Asks the database whether a code, upper-cased in SQL, resolves through the function
 * CENBDT_TRASLATE_VIEWID in the user's language, and returns a one-row count. The caller calls
 * init with one block holding the code, then execute. prepare opens a connection and puts the
 * language into the query text, and executeQuerys binds the code and stores [name, ResultSet]. The
 * stored name differs from the class name, and getResultSet expects it. closeStatements closes the
 * statement and gives a pooled connection back to the pool; an injected connection stays the
 * caller's.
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

public class CENMAN_EM_BDI_VERIFY_COD_CASO_ASIGNACION implements IExecutorMethod {  
 
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Block 0 must be a Vector holding exactly one String, the code to check.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the connection came from setConnection and is never freed to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_BDI_VERIFY_COD_CASO_ASIGNACION() {
	}
	
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, 
			long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		// Written into the query as a literal, for example 'ES' for "es".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn == null) return;
		else {
			// Frees any pooled connection before switching to the caller's, which is never freed
			// afterwards.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		ResultSet res = null;
		
		// Callers must ask for CENMAN_EM_BDI_VERIFY_CODE_CASEQUERY, the name executeQuerys stores,
		// and not the class name; any other name raises code 13.
		if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_CODE_CASEQUERY")) {
			res = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		} 
		
		return res;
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
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the old statement and pooled connection before reusing this executor with
			// new arguments.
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
		ps0 = null;
		
		// A statement close failure throws before the connection is released.
		if (bError) throw new SQLException(strError);
		if (!closeConnections()) throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException,
	GcqsQuerySystemException {
		String sQueryToken0, sQuery;
		
		// One query means one block; otherwise code 6.
		if (vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) throw new SQLException(strError);
		
		// DUAL gives exactly one row, and COUNT of the function result is 1 when it returns a
		// non-null value and 0 when it returns null, so CONTADOR is 0 or 1.
		sQueryToken0 = 
			"SELECT COUNT(CENBDT_TRASLATE_VIEWID('M0A', 'COD', UPPER ( ? ), 'LAN_i18N')) AS CONTADOR FROM DUAL";
		
		// LAN_i18N becomes the user's language, e.g. 'ES', so the language is part of the SQL text
		// rather than a bound value.
		sQuery = CENMAN_EM_BDI_VERIFY_COD_CASO_ASIGNACION.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input; without this check indexOf("") would keep matching
		// and the loop would not end.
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
		
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_VERIFY_COD_CASO_ASIGNACION");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_VERIFY_COD_CASO_ASIGNACION", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		boolean bOk = false;
		
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// Exactly one value, the code, is expected; otherwise code 1.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// A value that is not a String fails the cast and surfaces as code -2.
			ps0.setString(1, (String)vQueryArgument.get(0));
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_CODE_CASEQUERY");
			vResultSetQuery.add(1, ps0.executeQuery()); 
			
			vResultSetAux.add(0, vResultSetQuery);
			
			// Set only after the count query has run, so a failure leaves the earlier result.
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
