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
 * Runs CENMAN_RP_CHECK_COD_REVISION, which lists revisions sharing a COD_REVISION under one
 * ID_SECUENCIAL_ELEMENTO. An empty result means no such revision exists.
 */
public class CENMAN_RP_CHECK_COD_REVISION_METHOD implements IExecutorMethod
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
	 * A null connection is ignored. Otherwise the pooled connection is returned before the
	 * external one is adopted, and from then on the caller owns it.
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

	public Vector getMaxNumberOfRecords()
	{
		// I'll return unlimited as default.
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Find QueryName element in ResultSet Array
		if( strQueryName.equals( "CENMAN_RP_CHECK_COD_REVISION" ) )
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
		// One argument block per query. This is checked before a connection is taken.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// Open required Connections
		if( !openConnections() )
			throw new SQLException( strError );

		// Set Prepared Statements
		ps = conndbcenman.prepareStatement( "SELECT ID_REVISION, COD_REVISION FROM CENMAN_RP_REVISION   WHERE COD_REVISION = ?"
			+ "   AND ID_SECUENCIAL_ELEMENTO = ?   AND ( 0 = ? OR ID_REVISION <>? )"
			, nBrowseMode
			, ResultSet.CONCUR_READ_ONLY
			);
		ps.setMaxRows( 0 );
	}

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
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_CHECK_COD_REVISION_METHOD" );
			} // Try
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} // If

		return bOk;
	}

	private boolean closeConnections()
	{
		// Return Connections to Connection Pool
		boolean bOk = true;
		strError = new String();

		// Return assigned Connections if not assigned by a reference.
		if( !bSetConnection )
		{
			
			try { if( conndbcenman != null )
				refPool.freeConnection( "dbcenman", "CENMAN_RP_CHECK_COD_REVISION_METHOD", conndbcenman ); }
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeConnection throws, so the next open asks the
			// pool again.
			conndbcenman = null;

		} // If

		return bOk;
	}

	/**
	 * Expects one block of exactly four Strings: code, element id, exclusion switch and revision
	 * id. Only the code is bound as text. The other three are parsed as Double and truncated, so
	 * "7.9" binds 7, and a non-numeric one ends as error code -2.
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
			if( vQueryArgument.size() != 4 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			// Assign Bind Parameters
			ps.setString( 1, (String)(vQueryArgument.get( 0 )) );
			ps.setLong( 2, new Double( (String)(vQueryArgument.get( 1 )) ).longValue() );
			// With 0 here, the query matches every revision with this code on this element. Any
			// other value makes it skip the revision whose ID_REVISION is the next argument. For
			// example, ["R1", "7", "0", "0"] finds all R1 revisions under element 7, and ["R1",
			// "7", "1", "15"] finds all but revision 15.
			ps.setLong( 3, new Double( (String)(vQueryArgument.get( 2 )) ).longValue() );
			ps.setLong( 4, new Double( (String)(vQueryArgument.get( 3 )) ).longValue() );

			// Add QueryName and ResultSet to Temporal ResultSet holder
			vResultSetQuery = new Vector(2);
			// Must match the name getResultSet compares against.
			vResultSetQuery.add( 0, "CENMAN_RP_CHECK_COD_REVISION" );
			// Execute query and place ResultSet.
			vResultSetQuery.add( 1, ps.executeQuery() );
			// Add the first query holder
			vResultSetAux.add( 0, vResultSetQuery );

			// Add this resultset to general ResultSet holder.
			vResultSet = vResultSetAux;

			// Reached only after the query ran, so a failure keeps the previous vResultSet.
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
