/*
 * Lists the CODIGO and DESCRIPCION rows whose COD_CLAVE matches a numeric key passed as a string,
 * through the IExecutorMethod contract on a "dbcenman" connection. The three-argument execute
 * closes the previous statement and connection, stores the method name and arguments, and then
 * follows the same path as execute(). prepare validates the block count, obtains a connection,
 * which is pooled unless setConnection injected one, and prepares ps0. executeQuerys parses and
 * binds the key and runs the query. The named ResultSet stays available until closeStatements
 * closes the statement and, for pooled connections, frees the connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENMAN_GetRefCodParam_Query implements IExecutorMethod { 

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null; //Resultset object array
	/**
	 * True after setConnection; the pool is then bypassed for both opening and closing.
	 */
	private boolean bSetConnection = false; //Is a connection set from outside
	private java.sql.PreparedStatement ps0 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
	
public CENMAN_GetRefCodParam_Query()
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
		// A pooled connection already held is returned now, since it could not be freed after the
		// switch.
		closeConnections();
		this.conndbcenman = conn;
		bSetConnection = true;
	}
}
public Vector getMaxNumberOfRecords() // Returns a Vector containing the maximum number of results allowed by each SQL statement(select only)
{
	Vector vMaxNumberOfRecords = new Vector(1);
	// The 0 entry for the one query mirrors setMaxRows(0), the JDBC value for no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}
public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
{
	// Only this one name is accepted, and others raise code 13; vResultSet is null until a run
	// succeeds.
	if ( strQueryName.equals("CENMAN_GET_REF_COD_PARAM") )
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
 * Skips closeStatements, so the connection held from the last open is used again.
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
		// A failure while closing turns into code -1 and leaves the old arguments in place.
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
	// Because of the short-circuit, a failed ps0.close keeps the connection and keeps the
	// statement's error text in strError.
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
	// Exactly one argument block is expected for the single query.
	if (vArguments.size() != 1){
		throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	if (openConnections() == false){
		throw new java.sql.SQLException(strError);
	} 
	ps0 = conndbcenman.prepareStatement(
"SELECT "+ 
"  CODIGO "+ 
", DESCRIPCION "+ 
"   FROM "+ 
"   CENBDT_V_REF_COD_PARAM "+ 
"   WHERE COD_CLAVE =?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
}
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();
	if (bSetConnection == false)
	{
		try {
			if ( conndbcenman == null )
			{
				// Taken from the pool only when no connection is held.
				conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GetRefCodParam_Query" );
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
				refPool.freeConnection( "dbcenman", "CENMAN_GetRefCodParam_Query", conndbcenman );
			}
		} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Always cleared in pooled mode, even when freeing failed.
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
		// The single placeholder requires a block of exactly one value; otherwise the call fails
		// with code 1.
		if (vQueryArgument.size() != 1){
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// The string is parsed as a double and then truncated, so "15" binds 15 and "12.7" binds
		// 12; a non-numeric or null value raises an exception that is reported as code -2.
		ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_GET_REF_COD_PARAM");
		vResultSetQuery.add(1, ps0.executeQuery() );
		vResultSetAux.add(0, vResultSetQuery );
		// Set only after a successful executeQuery, so a failed run keeps the previous results.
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
		throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
	}
}	
}
