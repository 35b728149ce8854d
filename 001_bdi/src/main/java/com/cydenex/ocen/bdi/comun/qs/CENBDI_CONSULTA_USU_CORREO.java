/*
 * Fetches one e-mail record by its id, joined to its user's CENBDT_CONFIG_USU row, through the
 * IExecutorMethod call sequence. init stores the argument blocks and language, and setConnection
 * can optionally supply a caller-owned connection. execute then calls prepare, which checks the
 * block count, gets a connection and builds the statement, and executeQuerys, which binds the id
 * and stores the open ResultSet. getResultSet returns that ResultSet, and closeStatements closes
 * the statement and hands a pooled connection back.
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

public class CENBDI_CONSULTA_USU_CORREO implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Marks a caller-supplied connection; while true, the pool is never asked for or given back a
	 * connection.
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
	 * Releases any pooled connection held before adopting the caller's; after this,
	 * closeStatements no longer releases anything.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	
	/**
	 * One entry per query, holding 0; the statement itself gets setMaxRows(0), which JDBC treats
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Needs a prior successful execute, because vResultSet is null until then.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_CONSULTA_USU_CORREO")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L,strQueryName);
	}
	
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * This form reuses the current statement field without closing it first. SQL errors become
	 * code -1.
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
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
	throws GcqsQuerySystemException {
		try {
			// Closing the statement before preparing again returns a pooled connection, and
			// prepare borrows a new one.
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
			// If the statement close fails, the connection is not released and the statement's
			// error message is thrown; otherwise a failed release throws with the pool's message.
			if (bError || !closeConnections()) throw new SQLException(strError);
	}
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {

		String sQuery;
		
		// Exactly one argument block is accepted, since this class runs one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// NUM_TELEFONO depends on the global constant row: value '1' takes the phone from the user
		// configuration row U, '2' takes it from the e-mail row C, and any other value yields
		// NULL. The single parameter is the e-mail id.
		sQuery = "SELECT C.ID_CORREO_ELECTRONICO ," + 
				 "    C.COD_USUARIO ," + 
				 "    C.NOMBRE_USUARIO ," + 
				 "    C.DIRECCION_CORREO ," + 
				 "    DECODE ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE " + 
				 "GLOBAL_CTE = 'BDI_EmailManage_SMSOrigin')," +  
				 "   '1', U.NUM_TELEFONO," +
				 "    '2', C.NUM_TELEFONO," +
				 "    NULL) AS NUM_TELEFONO," +
				 "  C.PRIVADO ," + 
				 "    C.USER_ID ," + 
				 "    C.OPTIMIST_LOCK " +
				 " ," + 
				 "   C.TIPO " +
				 " FROM CENBDT_CORREO_ELECTRONICO C, CENBDT_CONFIG_USU U " +
				 "  WHERE C.USER_ID = U.USER_ID AND " +
				 "   ID_CORREO_ELECTRONICO = ?";
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	    
	}
	
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) { 
		// Without this guard an empty pattern would match at the same index forever. Example:
		// ("LAN_i18N_x", "LAN_i18N", "ES") gives "ES_x".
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
		// A pool connection is taken only when nothing is held yet, so a second prepare reuses the
		// same one.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CORREO");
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
					refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CORREO", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed release, so the next openConnections asks the pool
			// again.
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

			// The block must hold exactly one value, the id; any other count throws code 1 before
			// anything is bound.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// The id is bound as a string, and a non-String element raises ClassCastException,
			// which is reported as code -2.
			ps.setString(1, (String)vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONSULTA_USU_CORREO");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only after executeQuery succeeds, so a failed run leaves the previous result
			// vector in place.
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
