/*
 * Finds the e-mail records of one user code, filtered by the private flag and optionally by type,
 * each joined to the user's CENBDT_CONFIG_USU row. Calls follow the IExecutorMethod sequence: init
 * stores the argument blocks, setConnection can swap in a caller-owned connection, and execute
 * runs prepare and then executeQuerys. prepare checks the block count, obtains a connection and
 * prepares the statement. executeQuerys binds three values to four placeholders and keeps the open
 * ResultSet for getResultSet. closeStatements closes the statement and returns a pooled
 * connection.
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

public class CENBDI_CONSULTA_USU_CORREO_CODIGO implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller, so openConnections skips the pool and
	 * closeConnections neither frees nor clears it.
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
	 * Releasing a held pooled connection first keeps it from being lost when the field is
	 * overwritten; null arguments change nothing.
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
	 * Returns the first query's ResultSet, element 1 of its name/result pair; calling it before
	 * execute fails because vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_CONSULTA_USU_CORREO_CODIGO")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L,strQueryName);
	}
	
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Wraps SQLException as code -1 and rethrows the query system's own exceptions unchanged.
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
			// Releasing the old statement and pooled connection first lets prepare start from a
			// fresh connection for the new arguments.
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
			// A statement close failure short-circuits, so the connection is kept and only that
			// error is thrown.
			if (bError || !closeConnections()) throw new SQLException(strError);
	}
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {

		String sQuery;
		
		// One block is required because there is a single query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The user code is compared ignoring case, PRIVADO must equal the second value exactly,
		// and the last clause lets -1 match every type. NUM_TELEFONO comes from the user
		// configuration row when the global constant is '1', from the e-mail row when it is '2',
		// and is NULL otherwise.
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
				 "  ," + 
				 "   C.TIPO " +
				 " FROM CENBDT_CORREO_ELECTRONICO C, CENBDT_CONFIG_USU U " +
				 "  WHERE C.USER_ID = U.USER_ID AND " +
				 "   C.ID_CORREO_ELECTRONICO = C.ID_CORREO_ELECTRONICO AND " +
				 "   UPPER ( C.COD_USUARIO ) = UPPER ( ? ) AND " +
				 "   C.PRIVADO = ? AND " +
				 "   (? = -1 OR ? = TIPO)";
                     
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	    
	}
	
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) { 
		// An empty pattern returns the input as is, because indexOf("") would keep matching at
		// startIdx and never end the loop. Example: ("LAN_i18N and LAN_i18N", "LAN_i18N", "EN")
		// gives "EN and EN".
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
		// When no connection was supplied, one is borrowed from the pool under this class's name,
		// but only if none is held yet.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CORREO_CODIGO");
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
					refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CORREO_CODIGO", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing throws, so the next open borrows again.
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

			// Expects user code, private flag and type, in that order.
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			ps.setString(1, (String)vQueryArgument.get(0));
			ps.setString(2, (String)vQueryArgument.get(1));
			// The type value fills both placeholders of the "(? = -1 OR ? = TIPO)" clause.
			// Example: ["ab12", "N", "-1"] returns every non-private record of code ab12 whatever
			// its type, while "3" or "3.0" keeps only type 3.
			ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONSULTA_USU_CORREO_CODIGO");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so getResultSet then returns this run's
			// rows.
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
