/*
 * Runs one fixed hierarchical SQL query that, for a measure id, takes the tree elements linked to
 * that measure, climbs through their ancestors, and returns the validation code nodes attached
 * along that path with each element's functional code, name and depth. Callers either call init
 * and then execute, or call execute with a method name and arguments. Both routes run prepare,
 * which gets a connection and builds the statement, and then executeQuerys, which binds the
 * argument and stores the open result set. closeStatements releases the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_CommonGetValCodesFromIdMeasure_Method implements IExecutorMethod {

	// Attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller hands in a connection and is never reset, so from then on
	 * openConnections and closeConnections leave that connection to the caller.
	 */
	private boolean bSetConnection = false;

	// JDBC Objects
	private PreparedStatement ps = null;

	// Pool
	private Pool refPool = Pool.getInstance();

	// JDBC Connections
	private Connection conndbcenmam = null;
	

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Any pooled connection held so far is returned to the pool before the caller's one replaces
	 * it; a null argument is ignored and pooled mode stays.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords() { 
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} 
	/**
	 * Works only after a successful execute, because vResultSet is filled there; the name must
	 * equal the tag stored in executeQuerys, otherwise code 13 is thrown.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals(("CENMAM_COMMON_GET_VALCODES_FROM_ID_MEASURE")))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	} 
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	} 
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	} 
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	} 
	/**
	 * Closing first frees the previous statement and, in pooled mode, returns the connection,
	 * which prepare then fetches again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	} 
	/**
	 * ps is cleared whether or not close fails, and a SQLException follows if the statement or the
	 * pooled connection could not be released.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) 
				ps.close();
		} catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} 
		ps = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	} 
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block per query and this class runs one query: [["42"]] passes, while an
		// empty vector or two blocks fail with code 6.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections()) 
			throw new SQLException(strError);

		// IN allows the measure to map to several start elements; CONNECT BY PRIOR
		// ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL steps from each row to its parent, so LEVEL is 1 for
		// those elements, 2 for their parents, and so on.
		ps = conndbcenmam.prepareStatement("SELECT "+
			"  CENBDM_V_VALIDATION_CODE_NODE.ID_CODE, "+
			"  CENBDM_V_VALIDATION_CODE_NODE.CODE_NODE, "+
			"  CENBDM_V_VALIDATION_CODE_NODE.DESCRIPTION, "+
			"  CENBDM_V_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS, "+
			"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, "+
			"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL, "+
			"  TABLA_ELEM.NIVEL "+
			"  FROM "+
			"  CENBDM_V_VALIDATION_CODE_NODE, "+ 
			"  \t(SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "+
			"  \tSTART WITH ID_ELEM_ARBOL in (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAM_MEASURES "+
			"  \t\t\t WHERE ID_MEASURE = ? ) "+
			"  \tCONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL) TABLA_ELEM, "+
			"  CENBDE_V_ELEMENTOS "+
			"  WHERE "+
			"  CENBDM_V_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS = TABLA_ELEM.ID_ELEM_ARBOL "+
			"  AND TABLA_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	private boolean openConnections() { 
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenmam == null) {
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_CommonGetValCodesFromIdMeasure_Method");
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	} 
	private boolean closeConnections() { 
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try {
				if (conndbcenmam != null) {
					refPool.freeConnection("dbcenmam", "CENMAM_CommonGetValCodesFromIdMeasure_Method", conndbcenmam);
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenmam = null;
		}
		return bOk;
	} 
	/**
	 * SQL failures become code -1, the argument-count exception passes unchanged, and anything
	 * else, such as a non-String argument failing the cast, becomes code -2.
	 */
	private  boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1); 
			Vector vQueryArgument = null;
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Set Arguments
			ps.setString(1,(String)vQueryArgument.get(0));

			// Stored as [[query name, ResultSet]], the shape getResultSet reads; the ResultSet
			// stays open on ps until closeStatements.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAM_COMMON_GET_VALCODES_FROM_ID_MEASURE");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
} // -- End of Class
