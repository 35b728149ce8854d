/*
 * Runs one fixed, parameterized query on a connection from the "dbcenbdi" pool. The query lists
 * download definitions filtered by description and type prefixes, and optionally by format and by
 * the elements under part of a virtual tree. Callers either call init and then execute, or call
 * the execute overload that takes a method name and arguments, which first closes the previous
 * statement and pooled connection. prepare checks the argument blocks, gets a connection and
 * builds the statement. executeQuerys binds the arguments and stores the result set under the
 * query name, where getResultSet and getResults read it.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_LIST_DOWNLOAD_MEASUREMENT_VIRTUAL implements IExecutorMethod {

	private String	 							strError = null;
	private String	 							strMethodName = null;
	private Vector 							vArguments = null;
	private Vector 							vResultSet = null;
	/**
	 * Set once setConnection supplies a connection. From then on, openConnections and
	 * closeConnections neither take a connection from the pool nor return one to it.
	 */
	private boolean							bSetConnection = false;
	private PreparedStatement 	ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, 
									 Vector vArgumentValues, 
									 long lUserId, 
									 String strUserName, 
									 long lProfileId, 
									 String strLanguage, 
									 String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * Any pooled connection is released before it is replaced, so it is not lost. A null argument
	 * changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Holds the single value 0, the same value prepare passes to setMaxRows, which JDBC reads as
	 * no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector	vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Element 0 of vResultSet is the pair [name, ResultSet], so index 1 is the open ResultSet. Any
	 * other name throws with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_LIST_DOWNLOAD_MEASUREMENT_VIRTUAL")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Runs with the arguments stored by init. SQL failures are wrapped with code -1, and the query
	 * system's own exceptions pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
  
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, 
									 vArgumentsParam, 
									 ResultSet.TYPE_FORWARD_ONLY);
	}
  
	/**
	 * Closing first returns the earlier statement and pooled connection before new ones are made.
	 * If that close fails, the call ends with code -1 and no query runs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public java.util.Vector getResults() {
		return vResultSet;
	}
  
	/**
	 * The statement is dropped even when its close fails. The pooled connection is returned only
	 * if the statement closed cleanly, and any failure ends in an SQLException built from
	 * strError.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
					ps.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", "
									+ "Error code=" + sqlex.getErrorCode() + ", "
									+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (bError == false && closeConnections() == true) {
			return;
		}
		throw new SQLException(strError);
	}
	
	/**
	 * Exactly one argument block is accepted because one query runs. nBrowseMode becomes the
	 * result set type, and concurrency is always read-only.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		// Parameters 1 and 2 are prefixes matched with LIKE. Parameters 3 and 5 are switches: 0
		// turns off the format filter (parameter 4) or the tree filter (6 is the tree, 7 the start
		// element). For example, 0 in slot 3 makes "0 = ?" true, so every format passes. The tree
		// filter walks CONNECT BY from the start element down through its descendants.
		ps = conndbcenbdi.prepareStatement(
										"SELECT "
									+ "   ID_DESCARGA, "
									+ "   DES_DESCARGA, "
									+ "   TIPO_DESCARGA, "
									+ "   TIPO_FORMATO, "
									+ "   FORMATO_PRE, "
									+ "   F_GUARDA_VALOR, "
									+ "   OPTIMIST_LOCK, "
									+ "   F_BLOQUEADO, "
									+ "   ID_ARBOL, "
									+ "   ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO, "
									+ "   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = D.ID_SECUENCIAL_ELEMENTOS) AS DESC_ELEMENTO "
									+ "  FROM CENBDM_DESCARGA D "
									+ "  WHERE "
									+ "   DES_DESCARGA LIKE CONCAT(? ,'%') AND "
									+ "   TIPO_DESCARGA LIKE CONCAT(? ,'%') AND "
									+ "   (0 = ? OR TIPO_FORMATO = ? ) AND "
									+ "   (0 = ? OR ID_SECUENCIAL_ELEMENTOS IN "
									+ "  \t (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ? " 
									+ "  \t\tCONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE START WITH ID_ELEMENTO =? ))",
									nBrowseMode,
									ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);

	}
	
	/**
	 * Takes a pool connection only when none is held and none was supplied. A failure is written
	 * to strError and returned as false, not thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_LIST_DOWNLOAD_MEASUREMENT_VIRTUAL");
				}
			}
			catch (Exception excp) {
				strError += "Msg="
										+ excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * A pooled connection is freed and forgotten. A supplied connection stays open and is kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_LIST_DOWNLOAD_MEASUREMENT_VIRTUAL", conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError += "Msg="
										+ excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	/**
	 * The block must hold seven strings in parameter order. Numeric slots are parsed as Double and
	 * then truncated, so "3.9" binds 3. A non-numeric string or a non-String element is wrapped
	 * with code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 7) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps.setString(1, (String)vQueryArgument.get(0));
			ps.setString(2, (String)vQueryArgument.get(1));
			ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps.setString(4, (String)vQueryArgument.get(3));
			ps.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			ps.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			Vector vResultSetQuery = new Vector(2);
			// Stored as [[name, ResultSet]]. vResultSet is replaced only after the query succeeds,
			// so a failure leaves the earlier result in place.
			vResultSetQuery.add(0, "CENBDM_LIST_DOWNLOAD_MEASUREMENT_VIRTUAL");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
	
}
