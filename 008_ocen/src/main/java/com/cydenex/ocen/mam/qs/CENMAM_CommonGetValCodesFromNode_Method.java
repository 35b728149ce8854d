/*
 * Runs one fixed hierarchical SQL query that starts at a given tree element, climbs through its
 * ancestors, and returns the validation code nodes attached to any of them, with each element's
 * functional code, name and depth in the climb. init followed by execute, or execute with a method
 * name and arguments, both lead to prepare, which obtains a connection and builds the statement,
 * and then to executeQuerys, which binds the element id and keeps the open result set. The
 * connection is taken from and returned to the shared pool unless setConnection supplied one.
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

public class CENMAM_CommonGetValCodesFromNode_Method implements IExecutorMethod {

	// Attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Marks caller-supplied mode: once true, this class no longer fetches or frees the connection,
	 * leaving its lifetime to whoever passed it in.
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
	 * Only a non-null connection switches modes, and the pooled one is released beforehand so no
	 * pool slot stays held.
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
	 * The lookup is by exact tag; before any execute vResultSet is still null, so this must follow
	 * a successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals(("CENMAM_COMMON_GET_VALCODES_FROM_NODE_QUERY")))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	} 
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	} 
	/**
	 * Uses the arguments stored by init; SQL errors from prepare are wrapped as code -1 while
	 * argument errors keep their own code.
	 */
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
	 * Releases the statement before the connection, then reports failure of either step as one
	 * SQLException.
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
		// Exactly one argument block is accepted, since only one query runs here; any other count
		// gives code 6 before a connection is taken.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections()) 
			throw new SQLException(strError);

		// The argument is the starting element id itself: with parent links a to b to c and start
		// a, TABLA_ELEM yields a at NIVEL 1, b at 2 and c at 3.
		ps = conndbcenmam.prepareStatement("SELECT "+
			"  CENMAM_VALIDATION_CODE_NODE.ID_CODE, "+
			"  CENMAM_VALIDATION_CODE_NODE.CODE_NODE, "+
			"  CENMAM_VALIDATION_CODE_NODE.DESCRIPTION, "+
			"  CENMAM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS, "+
			"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, "+
			"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL, "+
			"  TABLA_ELEM.NIVEL "+
			"  FROM "+
			"  CENMAM_VALIDATION_CODE_NODE, "+ 
			"  \t(SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "+
			"  \tSTART WITH ID_ELEM_ARBOL = ? "+
			"  \tCONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL) TABLA_ELEM, "+
			"  CENBDE_V_ELEMENTOS "+
			"  WHERE "+
			"  CENMAM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS = TABLA_ELEM.ID_ELEM_ARBOL "+
			"  AND TABLA_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	/**
	 * In caller-supplied mode this does nothing and reports success; otherwise a connection is
	 * fetched only when none is held.
	 */
	private boolean openConnections() { 
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenmam == null) {
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_CommonGetValCodesFromNode_Method");
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	} 
	/**
	 * The field is nulled even when freeing fails, so the next openConnections fetches a fresh
	 * connection.
	 */
	private boolean closeConnections() { 
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try {
				if (conndbcenmam != null) {
					refPool.freeConnection("dbcenmam", "CENMAM_CommonGetValCodesFromNode_Method", conndbcenmam);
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
	 * A missing argument gives code 1, and an argument that is not a String fails the cast and is
	 * reported as code -2.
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

			// Pairs the tag CENMAM_COMMON_GET_VALCODES_FROM_NODE_QUERY with the open ResultSet;
			// getResultSet answers only for that exact tag.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAM_COMMON_GET_VALCODES_FROM_NODE_QUERY");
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
