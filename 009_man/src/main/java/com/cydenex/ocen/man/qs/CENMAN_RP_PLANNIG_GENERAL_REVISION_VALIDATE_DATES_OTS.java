/*
 * Runs one parameterized query that lists the distinct tasks of a work order with their planned
 * start and end timestamps, and returns the open result set under a fixed query name. Callers
 * supply arguments through init or the argument-taking execute, then execute prepares the
 * statement on a pooled or caller-supplied connection and binds the single argument. Results are a
 * vector holding one name and ResultSet pair, read through getResults or getResultSet.
 * closeStatements closes the statement and returns a pooled connection, but leaves a connection
 * supplied through setConnection in place.
 */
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

public class CENMAN_RP_PLANNIG_GENERAL_REVISION_VALIDATE_DATES_OTS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the connection belongs to the caller: openConnections never fetches one and
	 * closeConnections never frees or clears it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
					  long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// Frees any pooled connection held so far while bSetConnection may still be false, so
			// that connection goes back to the pool before the caller's one replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// One entry with value 0, matching the single query this class runs.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Element 0 of the results is the name and ResultSet pair, and index 1 of that pair holds
		// the ResultSet.
		if ( strQueryName.equals( "CENMAN_RP_DET_ER_HAVE_SOON_OT_QUERY" ) )
			return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 );

		// Any other query name is rejected with code 13.
		throw new NameNotFoundException( 13, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws
		GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection before the arguments are
			// replaced; prepare then opens a connection again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// The error text is reset on each call and collects the close failure details used in the
		// thrown SQLException.
		strError = new String();
		boolean bError = false;

		try
		{
			if ( statement != null )
				statement.close();
		}
		catch ( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
				sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;

		// If closing the statement failed, the connection is not released here.
		if ( !bError )
		{
			if ( !closeConnections() )
				bError = true;
		}

		if ( bError )
			throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, one for each query this class runs.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

		if ( !openConnections() )
			throw new SQLException( strError );

		// The result set type follows nBrowseMode, with read-only concurrency.
		statement =  conndbcenman.prepareStatement( "SELECT DISTINCT " +
				"  CENMAN_EM_OT_TAREAS.ID_TAREA , " +
				"  CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO , " +
				"  CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL " +
				"  FROM " +
				"  CENMAN_EM_OT_TAREAS " +
				"  WHERE " +
				"  CENMAN_EM_OT_TAREAS.ID_OT=?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		statement.setMaxRows( 0);	/* 0 means no row limit */

	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
				// An already held connection is reused, so a new one is taken from the dbcenman
				// pool only when none is held.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_PLANNIG_GENERAL_REVISION_VALIDATE_DATES_OTS" );
			}
			catch ( Exception excp )
			{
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

		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcenman != null )
					refPool.freeConnection( "dbcenman",  "CENMAN_RP_PLANNIG_GENERAL_REVISION_VALIDATE_DATES_OTS", conndbcenman );
			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next openConnections fetches a fresh
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = ( Vector ) vArguments.get( 0 );
			Vector vResultSetQuery;

			// The block must hold exactly one value, the work order id bound to the single
			// placeholder.
			if ( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );


			// The argument is parsed as a Double and truncated to a long, so "1234.0" binds 1234
			// and "12.9" binds 12; text that is not numeric ends up as code -2.
			statement.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue() );

			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_RP_DET_ER_HAVE_SOON_OT_QUERY" );
			// The ResultSet is left open for the caller and depends on the statement, which
			// closeStatements closes.
			vResultSetQuery.add( 1, statement.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			// Results are replaced only after the query succeeds, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}

}
