/*
 * Runs one fixed SELECT that takes no parameters against a "dbcenman" connection and exposes the
 * ResultSet through the IExecutorMethod contract. A caller either calls init and then execute(),
 * or passes the method name and arguments to the three-argument execute, which first releases the
 * previous statement and connection. prepare checks the argument shape, takes a pooled connection
 * unless one was injected through setConnection, and builds ps0. executeQuerys then runs ps0 and
 * stores the ResultSet in vResultSet. closeStatements closes ps0 and returns only a pooled
 * connection to the pool, while strError holds the text of the last open or close failure.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENMAN_GET_ZONA_ALMACEN_LIST_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null; //Resultset object array
	/**
	 * When true, openConnections and closeConnections skip the pool, so the injected connection is
	 * never fetched or freed here.
	 */
	private boolean bSetConnection = false; //Is a connection set from outside
	private java.sql.PreparedStatement ps0 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
	
public CENMAN_GET_ZONA_ALMACEN_LIST_METHOD()
{
}
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	this.strMethodName = strMethod;
	this.vArguments = vArgumentValues;
}
public void setConnection(java.sql.Connection conn)
{
	if (conn != null)
	{
		// Frees any pooled connection first, because once bSetConnection is true closeConnections
		// no longer returns it to the pool; a null argument changes nothing.
		closeConnections();
		this.conndbcenman = conn;
		bSetConnection = true;
	}
}
public Vector getMaxNumberOfRecords() // Returns a Vector containing the maximum number of results allowed by each SQL statement(select only)
{
	Vector vMaxNumberOfRecords = new Vector(1);
	// One entry for the single query, set to 0 to match the setMaxRows(0) in prepare, which in
	// JDBC means no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}
public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
{
	// Only this one name is known, and any other name fails with code 13; before a successful
	// execute vResultSet is null, so the lookup throws NullPointerException.
	if ( strQueryName.equals("CENMAN_GET_ZONA_ALMACEN_LIST_QUERY") )
	{
		return (java.sql.ResultSet) (((Vector)vResultSet.get(0)).get(1));
	}
	else
	{
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}
}
public boolean execute() throws isf.util.GcqsQuerySystemException
{
	return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
}
/**
 * Unlike the three-argument form, this does not call closeStatements first, so it reuses whatever
 * connection is already held.
 */
public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		// Framework exceptions pass through unchanged so their codes (6, 1, -2) survive; only raw
		// SQLExceptions are wrapped with code -1.
		throw ex;
	}	
	catch(java.sql.SQLException ex)
	{
		throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}	
}
public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
}
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		// Closing first gives prepare a fresh pooled connection; if closing fails, the new
		// arguments are never stored and the caller gets code -1.
		closeStatements();
		this.strMethodName = strMethod;
		this.vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		throw ex;
	}	
	catch(java.sql.SQLException ex)
	{
		throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}	
}
public java.util.Vector getResults()
{
	return vResultSet;
}
public void closeStatements() throws java.sql.SQLException
{
	strError = new String();
	boolean bError = false;	
	try
	{
		if (ps0 != null)
		{
			ps0.close();
		}
	}
	catch(java.sql.SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps0 = null;
	// The && short-circuits, so when ps0.close failed the connection is kept and strError still
	// holds the statement error.
	if (bError == false && closeConnections() == true)
	{
		return;
	}
	else
	{
		throw new java.sql.SQLException(strError);
	}	
}
private void prepare( int nBrowseMode ) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
{
	// vArguments holds one argument block per query, and this class has exactly one query.
	if (vArguments.size() != 1){
		throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	if (openConnections() == false){
		throw new java.sql.SQLException(strError);
	} 
	ps0 = conndbcenman.prepareStatement(
"SELECT distinct COD_ZONA_ALMACEN AS CODIGO, (SELECT DESCRIPCION FROM " +
"      CENBDT_V_MAN_ZONA_ALMACEN WHERE CODIGO = COD_ZONA_ALMACEN) AS DESCRIPCION, COD_ALMACEN FROM CENMAN_UBICACION_ALMACEN", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
}
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();
	// An injected connection is used as is; a pooled one is fetched only when none is held, so
	// repeated opens reuse it.
	if (bSetConnection == false)
	{
		try {
			if ( conndbcenman == null )
			{
				conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_ZONA_ALMACEN_LIST_METHOD" );
			}
		} catch ( Exception excp ) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}
	return bOk;
}
private boolean closeConnections()
{
	boolean bOk = true;
	strError = new String();
	if (bSetConnection == false)
	{
		try {
			if ( conndbcenman != null )
			{
				refPool.freeConnection( "dbcenman", "CENMAN_GET_ZONA_ALMACEN_LIST_METHOD", conndbcenman );
			}
		} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Cleared even when freeing failed, so the next openConnections asks the pool for a new
		// connection.
		conndbcenman = null;
	}
	return bOk;
}
private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
{
	try
	{
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument;
		Vector vResultSetQuery;
		vQueryArgument = (Vector)vArguments.get(0);
		// The SQL has no placeholders, so the block must be empty: [[]] passes, while [["x"]]
		// fails with code 1.
		if (vQueryArgument.size() != 0){
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_GET_ZONA_ALMACEN_LIST_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery() );
		vResultSetAux.add(0, vResultSetQuery );
		// Assigned only after executeQuery succeeds, so a failed run leaves the earlier results in
		// place.
		vResultSet = vResultSetAux;
		return true;
	}
	catch(java.sql.SQLException sqlex)
	{
		throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		// Catches anything else, such as a ClassCastException when the block is not a Vector, and
		// reports it as code -2.
		throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
	}
}	
}
