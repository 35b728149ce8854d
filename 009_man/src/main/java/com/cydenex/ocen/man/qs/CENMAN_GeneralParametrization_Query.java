/*
 * Looks up the DESCRIPCION and VALOR of one general parameter, chosen by its code, on a "dbcenman"
 * connection, through the IExecutorMethod contract. The caller supplies a single argument block
 * holding one String. prepare checks the block count, opens a pooled connection unless
 * setConnection injected one, and builds ps0 with one placeholder. executeQuerys binds the string
 * and runs the query. The ResultSet is then read through getResultSet or getResults until
 * closeStatements closes ps0 and returns a pooled connection to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENMAN_GeneralParametrization_Query implements IExecutorMethod { 

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null; //Resultset object array
	/**
	 * While true, this object neither takes the connection from the pool nor frees it.
	 */
	private boolean bSetConnection = false; //Is a connection set from outside
	private java.sql.PreparedStatement ps0 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
	
public CENMAN_GeneralParametrization_Query()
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
		// Returns any pooled connection before switching to the injected one; afterwards
		// closeConnections leaves the connection alone.
		closeConnections();
		this.conndbcenman = conn;
		bSetConnection = true;
	}
}
public Vector getMaxNumberOfRecords() // Returns a Vector containing the maximum number of results allowed by each SQL statement(select only)
{
	Vector vMaxNumberOfRecords = new Vector(1);
	// A single 0 entry for the single query, consistent with setMaxRows(0) below, which means no
	// limit in JDBC.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}
public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
{
	// Any other name fails with code 13; calling this before a successful execute throws
	// NullPointerException because vResultSet is still null.
	if ( strQueryName.equals("CENMAN_GENERAL_PARAMETRIZATION_QUERY") )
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
 * Does not close an earlier statement or connection; prepare simply replaces ps0.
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
		// Releasing first means a failed close aborts the call with code -1 before the new method
		// name and arguments are stored.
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
	// When ps0.close failed, the && skips closeConnections, so the connection is not released.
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
	// Exactly one argument block is required because there is one query.
	if (vArguments.size() != 1){
		throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	if (openConnections() == false){
		throw new java.sql.SQLException(strError);
	} 
	ps0 = conndbcenman.prepareStatement(
"SELECT "+ 
"  DESCRIPCION "+ 
", VALOR "+ 
"  FROM CENMAN_PARAMETRIZACION_GENERAL "+ 
"  WHERE "+ 
"  COD_PARAMETRO =?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
	// 0 asks the driver for no row limit.
	ps0.setMaxRows(0);
}
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();
	if (bSetConnection == false)
	{
		try {
			// Reuses a held pooled connection rather than taking a second one.
			if ( conndbcenman == null )
			{
				conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GeneralParametrization_Query" );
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
				refPool.freeConnection( "dbcenman", "CENMAN_GeneralParametrization_Query", conndbcenman );
			}
		} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Set to null even if freeConnection threw, so a later open starts from the pool again.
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
		// The one placeholder needs exactly one value, for example vArguments = [["PARAM1"]]; an
		// empty block or one with two values fails with code 1.
		if (vQueryArgument.size() != 1){
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// The element is cast to String, so a non-String value raises ClassCastException, which is
		// reported as code -2.
		ps0.setString(1, (String)vQueryArgument.get(0));
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_GENERAL_PARAMETRIZATION_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery() );
		vResultSetAux.add(0, vResultSetQuery );
		// Replaced only after the query ran, so results from an earlier run survive a failure.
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
