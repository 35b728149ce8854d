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

/**
 * Query executor returning the EBS segments that are not deleted.
 */
public class CENMAN_GET_SEGMENTS_EBS implements IExecutorMethod
{

	private String strError = null ;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	
	
/**
 * Initialize the data to execute the query.	
 * @param strMethod java.lang.String
 * @param vArgumentValues java.util.Vector
 * @param lUserId long
 * @param strUserName java.lang.String
 * @param lProfileId long
 * @param strLanguage java.lang.String
 * @param strCountry java.lang.String
 */
public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
{
       
	strMethodName = strMethod;
	vArguments = vArgumentValues;
            
}


/**
 *  Uses the given connection instead of one taken from the pool.
 *  @param   conn  java.sql.Connection
 */
public void setConnection(java.sql.Connection conn) 
{
	// A null connection is ignored. Any pooled connection is returned to the pool first. After
	// that, open and close leave the given connection alone, so the caller keeps ownership of it.
	if( conn != null )
	{
		this.closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
};


/**
 * The function returns the maximum number of records the querys will return (for each query).
 * @return java.util.Vector
 */
public Vector getMaxNumberOfRecords()
{

	Vector vMaxNumberOfRecords;


	vMaxNumberOfRecords = new Vector(1);
	// One entry per query; 0 means the query has no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;

}


/**
 * Returns the result set for the query strQueryName.
 * If the query strQueryName is not found then throws an exception NameNotFoundException.
 * @param strQueryName java.lang.String
 * @return java.sql.ResultSet
 * @exception isf.domain.gcqs.NameNotFoundException
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{


	// The name must match the one stored at index 0 of the result entry; the result set itself
	// sits at index 1.
	if( strQueryName.equals("CENMAN_GET_SEGMENTS_EBS") )
		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

	throw new NameNotFoundException(13L, strQueryName);

}


/**
 * Executes the queries with forward-only and update-no mode (SELECT only).
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute() throws GcqsQuerySystemException
{

	return execute(ResultSet.TYPE_FORWARD_ONLY);

}


/**
 * Executes the queries with the given browse mode.
 * @param nBrowseMode int
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{

	try
	{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException qsex)
	{
		throw qsex;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}

}


/**
 * Executes the queries with forward-only and update-no mode (SELECT only).
 * @param strMethod java.lang.String
 * @param vArgumentsParam java.util.Vector
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{

	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);                 
       
}


/**
 * Executes the queries with the given browse mode.
 * @param strMethod java.lang.String
 * @param vArgumentsParam java.util.Vector
 * @param nBrowseMode int
 * @return boolean
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{

	try
	{
		// Releases the statement and connection of the previous run before a new statement is
		// prepared.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;

		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException qsex)
	{
		throw qsex;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}

}


/**
 * Returns the result set with update-no mode (SELECT only).
 * @return java.util.Vector
 */
public Vector getResults()
{
	return vResultSet; 
}


/**
 * Frees the resources.
 * @exception java.sql.SQLException
 */
public void closeStatements() throws SQLException
{

	strError = new String();
	boolean bError = false;


	try
	{
		if( ps0 != null )
			ps0.close();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	// Cleared even if closing failed, so a later call does not close it again.
	ps0 = null;




	// closeConnections resets strError, so when only the connection release fails, the exception
	// carries just that message.
	if( bError || !this.closeConnections() )
		throw new SQLException(strError);
}


/**
 * Creates the statements to execute the queries and opens the connections to the database.
 * @param nBrowseMode int
 * @exception java.sql.SQLException
 * @exception isf.util.GcqsQuerySystemException
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{

	// Exactly one argument block is expected, one per query of this executor.
	if( vArguments.size() != 1 )
		throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");

	if( !openConnections() )
		throw new SQLException(strError);



	// Rows whose ESTADO is NULL need the explicit IS NULL test, because NULL <> 'D' is not true in
	// SQL and those rows would otherwise be dropped.
	ps0 = conndbcenman.prepareStatement(
			 "SELECT ID_SEGMENTO, CODIGO, DESCRIPCION, ORDEN, NUM_SEGMENTO "
			+ " FROM CENMAN_PARAM_SEGMENTOS_EBS "
			+ "WHERE ESTADO <> 'D' OR ESTADO IS NULL",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
	// Zero means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
	ps0.setMaxRows(0);	
}




/**
 * Opens the connections to the databases if the connections have not set throuht the method setConnection.
 * @return boolean
 */
private boolean openConnections()
{

	boolean bOk = true;
	strError = new String();

	if( !bSetConnection )
	{
		try	{
			// A connection still held from an earlier run is reused instead of taking another from
			// the pool.
			if( conndbcenman == null )
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_SEGMENTS_EBS");
		} catch ( Exception excp ) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}


	return bOk;

}


/**
 * Closes the connections to the databases.
 * @return boolean
 */
private boolean closeConnections()
{

	boolean bOk = true;
	strError = new String();


	if( !bSetConnection )
	{
		try	{
			if( conndbcenman != null )
				refPool.freeConnection("dbcenman", "CENMAN_GET_SEGMENTS_EBS", conndbcenman);
		} catch ( Exception excp ) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Cleared even when freeing failed, so the next open asks the pool for a new connection.
		conndbcenman = null;
	}


	return bOk;

}

private boolean executeQuerys() throws GcqsQuerySystemException {


	try {
	

		Vector vResultSetAux = new Vector(1);

		Vector vQueryArgument;
		Vector vResultSetQuery;


		vQueryArgument = (Vector) vArguments.get(0);
		// The query has no parameters, so its argument block must be empty.
		if( vQueryArgument.size() != 0)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_GET_SEGMENTS_EBS");
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Results are replaced only once the query has run; on failure the previous results stay.
		this.vResultSet = vResultSetAux;


		return true;
	}
	catch (SQLException sqlex) {
		throw new GcqsQuerySystemException( -1L, sqlex.toString() );
	}
	catch (GcqsQuerySystemException qsex) {
		throw qsex;
	}
	catch (Exception ex)
	{
		// Other failures, such as an argument block that is not a Vector, are reported with code
		// -2.
		throw new GcqsQuerySystemException( -2L, ex.toString() ); 
	}


}


}
