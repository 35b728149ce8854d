/*
 * Lists the distinct store codes that the spare-part rows of one work order point to, each with
 * its description and zone from cenman_almacen. Arguments come from init or the argument-taking
 * execute. prepare checks them, opens a connection through openConnections and prepares the
 * statement, and executeQuerys binds the id and stores the ResultSet under its query name.
 * openConnections and closeConnections touch the pool only while bSetConnection is false, and they
 * report failures through the shared strError field.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_OT_GET_LIST_STORES_PREV_METHOD implements IExecutorMethod {

	/**
	 * Message buffer shared by closeStatements, openConnections and closeConnections; each of them
	 * resets it before recording failures.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments  = null; 
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_OT_GET_LIST_STORES_PREV_METHOD() {
		super();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Otherwise any pool connection is returned first, and the
	 * caller's connection then stays in place across later execute and closeStatements calls,
	 * because closeConnections leaves it alone.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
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
		if (strQueryName.equals("CENMAN_EM_OT_GET_LIST_STORES_PREV_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try	{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (java.sql.SQLException ex)	{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} 
    
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException	{
		try	{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (java.sql.SQLException ex)	{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} 
    
	public Vector getResults() 	{
	   			return vResultSet;
	}   

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) 
				ps.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		// The || short-circuits. After a failure to close the statement, the exception carries
		// that message and closeConnections is not called; otherwise the message is whatever
		// closeConnections recorded.
		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	} 

	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException	{
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
		// A pool failure surfaces here as an SQLException with the collected message, which
		// execute turns into error -1.
		if (!openConnections())
				throw new java.sql.SQLException(strError);
				
		// distinct collapses the many spare-part rows of one store into one row; a code with no
		// match in cenman_almacen gets a null description and zone.
		ps = conndbcenman.prepareStatement("select distinct cod_almacen as codigo, " +
			"  \t (select descripcion from cenman_almacen where cenman_almacen.codigo = cenman_em_ot_pr_repuestos.cod_almacen) as description, " +
			"  \t (select zona from cenman_almacen where cenman_almacen.codigo = cenman_em_ot_pr_repuestos.cod_almacen) as zona " +
			"  from cenman_em_ot_pr_repuestos where id_ot = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}   

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		// A connection from setConnection is used as it is. Otherwise one is fetched only when
		// none is held, so repeated prepares reuse it.
		if (!bSetConnection) {
			try	{  if (conndbcenman == null) 
						conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_GET_LIST_STORES_PREV_METHOD");
			}
			catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
		
		return bOk;
	}   

	private boolean closeConnections() {
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection) {
			try	{ if (conndbcenman != null) 
					  refPool.freeConnection("dbcenman", "CENMAN_EM_OT_GET_LIST_STORES_PREV_METHOD", conndbcenman); 
			}
			catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			// The reference is cleared even when freeConnection fails, so the next openConnections
			// fetches a new connection.
			conndbcenman = null;
		}
		
		return bOk;
	}   

	private boolean executeQuerys() throws GcqsQuerySystemException {   
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Parsed through Double, so "25.9" binds 25; a non-numeric or non-String value ends as
			// error -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OT_GET_LIST_STORES_PREV_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (java.sql.SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}      
	}
}
