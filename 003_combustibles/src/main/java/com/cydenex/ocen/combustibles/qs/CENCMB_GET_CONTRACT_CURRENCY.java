/*
 * Runs one fixed, parameterless, read-only query that lists currency codes and descriptions,
 * behind the IExecutorMethod interface. A caller supplies argument blocks through init or the
 * three-argument execute, and each execute first closes the previous statement, then prepare
 * validates the blocks, obtains a connection and prepares the SQL, and executeQuerys runs it and
 * stores a [query name, ResultSet] pair. getResultSet and getResults read that stored pair
 * afterwards. The connection is either borrowed from the pool and returned by closeStatements, or
 * supplied through setConnection, in which case this class never releases it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_CONTRACT_CURRENCY implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip conndbcencom entirely, so a connection
	 * passed to setConnection stays owned by the caller.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	// Initialization method
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( java.sql.Connection conn )
	{
		// A null argument is ignored and the current connection is kept.
		if( conn != null )
		{
			// Close old opened connections
			closeConnections();
			// closeConnections runs before the flag is set, so a connection previously taken from
			// the pool is returned to it before being replaced.
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENCMB_GET_CONTRACT_CURRENCY_QUERY" ) )
		{
			// vResultSet holds a single pair whose index 1 is the ResultSet; it is null until an
			// execute has succeeded, so execute must be called first.
			return( (ResultSet)((Vector)(vResultSet.get(0))).get(1) );
		}
		else
		{
			throw new NameNotFoundException( 13, strQueryName );
		}
	}

	// Begin Class Execution
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement and pooled connection, so prepare
			// starts fresh; a failure here is a SQLException and becomes code -1 below.
			closeStatements();

			prepare( nBrowseMode );

			// We execute the query	
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			// We execute the query
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}
	// End Class Execution

	// Get results
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// We destroy the statement
		try
		{
			if( psQuery != null )
				psQuery.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// psQuery is cleared even if close failed; the || below short-circuits, so after a
		// statement error the connection is not released and strError keeps the statement message,
		// otherwise any message from closeConnections is thrown.
		psQuery = null;

		// We close connections to the database
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	// ============================================================================= //

	private void prepare( int nBrowseMode ) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// One argument block is expected per query, and this class defines one query; the block's
		// contents are checked later in executeQuerys.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

		// Open connections
		if( !openConnections() )
			throw new java.sql.SQLException( strError );

    		/** DEFINITION OF QUERIES **/
		// Prepared queries
		psQuery = conndbcencom.prepareStatement(  "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , " +
                                                      "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
                                                      "FROM CENBDT_V_MONEDAS", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );

		// Zero means no limit on the number of rows returned.
		psQuery.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Connecting to the database
		if( !bSetConnection )
		{
			// Database: dbcencom
			try
			{
				// A connection already held is reused rather than taking another from the pool.
				if( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_GET_CONTRACT_CURRENCY" );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Releasing the database connection
		if( !bSetConnection )
		{
			// Database: dbcencom
			try
			{
				if( conndbcencom != null )
					refPool.freeConnection( "dbcencom",  "CENCMB_GET_CONTRACT_CURRENCY", conndbcencom );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcencom = null;
		}

		return bOk;
	}

	// Sentence Execution
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Result Set
			java.util.Vector vResultSetAux = new java.util.Vector( 1 );

			// Getting the argument block for the querie
			java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get( 0 );
			// The currency query has no placeholders, so the block must be empty; a block holding
			// one value fails with code 1.
			if( vQueryArgument.size() != 0 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );


			// We execute the query
			java.util.Vector vResultSetQuery = new java.util.Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY" );
			// The ResultSet is left open for the caller; closing the statement in the next
			// closeStatements also closes it.
			vResultSetQuery.add( 1, psQuery.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			// We assign the results to the vector
			vResultSet = vResultSetAux;

			return true;
		}
		catch( java.sql.SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Any other runtime error, such as a ClassCastException when vArguments.get(0) is not
			// a Vector, is reported with code -2.
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
	// End Sentence Execution
}
