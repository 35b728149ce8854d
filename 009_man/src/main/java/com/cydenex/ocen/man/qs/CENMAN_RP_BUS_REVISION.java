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
 * Runs one query, CENMAN_RP_REVISION_QUERY, which reads a revision row by ID_REVISION. Results are
 * kept as a Vector of [query name, ResultSet] pairs.
 */
public class CENMAN_RP_BUS_REVISION implements IExecutorMethod
{
	// Error returned by DBMS
	private String strError = null;
	// Method name to be executed
	private String strMethodName = null;
	// Argument list names and values to be executed
	private Vector vArguments = null;
	// Array of Query Names and Query Results
	private Vector vResultSet = null;
	// Set if a Connection has been assigned externally using setConnection(...)
	private boolean bSetConnection = false;
	// Prepared Statements for each Query
	private PreparedStatement ps = null;
	// Connection Pool
	private Pool refPool = Pool.getInstance();
	// Connection Objects
	private Connection conndbcenman = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// Set Method and Arguments.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise the pooled connection is returned first, and from
	 * then on this object never fetches or frees a connection: the caller owns it.
	 */
	public void setConnection( Connection conn )
	{
		// Close current connections
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			// Set flag, so when opening and closing we will be free.
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query. 0 means no limit, as in setMaxRows(0).
	 */
	public Vector getMaxNumberOfRecords()
	{
		// I'll return unlimited as default.
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Find QueryName element in ResultSet Array
		if( strQueryName.equals( "CENMAN_RP_REVISION_QUERY" ) )
			return (java.sql.ResultSet)(((Vector)(vResultSet.get( 0 ))).get( 1 ));
		throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
		try
		{
			// Prepare Queries (PreparedStatement)
			prepare( nBrowseMode );
			// Execute Select Queries.
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			// If exception is a GCQS then rethrow
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		// closeStatements also returns the pooled connection, so prepare takes a fresh one.
		try
		{
			// Close current PreparedStatement
			closeStatements();
			// Set new Method and Arguments.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare Query with new Browsing mode.
			prepare( nBrowseMode );
			// Execute Select Queries.
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			// If exception is a GCQS then rethrow
			throw ex;
		}		
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// Close Selects.
		try { if( ps != null ) ps.close(); }
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
				sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		// Return Connections only if all statements were closed; otherwise report the error.
		if( bError || ( !closeConnections() )  )
			throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query. This is checked before a connection is taken, so a
		// mismatch leaves nothing to release.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// Open required Connections
		if( !openConnections() )
			throw new SQLException( strError );

		// Set Prepared Statements
		ps = conndbcenman.prepareStatement( "SELECT   CENMAN_RP_REVISION.COD_ESTADO ,   "
			+ "CENMAN_RP_REVISION.COD_REVISION ,   CENMAN_RP_REVISION.DES_REVISION ,   "
			+ "CENMAN_RP_REVISION.FEC_PREV_INICIO ,   CENMAN_RP_REVISION.FEC_PREV_FINAL ,   "
			+ "CENMAN_RP_REVISION.NIVEL_OT ,   CENMAN_RP_REVISION.OPTIMIST_LOCK   "
			+ "FROM   CENMAN_RP_REVISION   "
			+ "WHERE   CENMAN_RP_REVISION.ID_REVISION=?"
			, nBrowseMode
			, ResultSet.CONCUR_READ_ONLY
			);
		ps.setMaxRows( 0 );
	}

	/**
	 * Failure is reported through strError and the return value, not thrown. A connection already
	 * held is reused.
	 */
	private boolean openConnections()
	{
		// We have no errors
		boolean bOk = true;
		strError = new String();

		// Set Connections if no external Connection has been assigned
		if( !bSetConnection )
		{
			try
			{
				// Get Connections if no set by a reference.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_BUS_REVISION" );
			} // Try
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} // If

		return bOk;
	}

	/**
	 * The reference is dropped even if freeConnection throws, so the next open asks the pool
	 * again. An externally set connection is left alone.
	 */
	private boolean closeConnections()
	{
		// Return Connections to Connection Pool
		boolean bOk = true;
		strError = new String();

		// Return assigned Connections if not assigned by a reference.
		if( !bSetConnection )
		{
			
			try { if( conndbcenman != null )
				refPool.freeConnection( "dbcenman", "CENMAN_RP_BUS_REVISION", conndbcenman ); }
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;

		} // If

		return bOk;
	}

	/**
	 * Expects vArguments.get(0) to be a Vector of exactly one String. It is parsed as a Double and
	 * truncated, so "42" and "42.9" both bind 42 and "1E3" binds 1000. A non-numeric string ends
	 * as error code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Query ResultSets (QueryName + ResultSet)
			Vector vResultSetQuery;
			// Temporal ResultSet holder
			Vector vResultSetAux = new Vector(1);

			// Query Argument holder
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Argument length must match method query specs.
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			// Assign Bind Parameters
			ps.setLong( 1, new Double( (String)(vQueryArgument.get( 0 )) ).longValue() );

			// Add QueryName and ResultSet to Temporal ResultSet holder
			vResultSetQuery = new Vector(2);
			// Must match the name getResultSet compares against.
			vResultSetQuery.add( 0, "CENMAN_RP_REVISION_QUERY" );
			// Execute query and place ResultSet.
			vResultSetQuery.add( 1, ps.executeQuery() );
			// Add the first query holder
			vResultSetAux.add( 0, vResultSetQuery );

			// Add this resultset to general ResultSet holder.
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after the query ran, so a failure keeps the previous
			// results.
			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			// If exception is already a GcqsQuerySystemException, then rethrow.
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}

}
