/*
 * Runs one fixed SQL query that starts at a given element id, walks up its parent chain in
 * CENBDE_V_ELEMENTOS, and returns each chain member that also appears in CENMAN_ALMACEN_NODO, with
 * its depth. Arguments come in through init or the execute(String, Vector, ...) overload. execute
 * then prepares the statement on a pooled or caller-supplied connection and runs it. getResultSet
 * or getResults expose the open ResultSet, and closeStatements must follow to close the statement
 * and release a pooled connection.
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

public class CENMAN_EM_WarehouseNextNode_Query implements IExecutorMethod
{
	/**
	 * Holds failure messages from the latest open, close or statement-close step; each of those
	 * steps starts it empty, so earlier messages are dropped.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller supplied a connection; from then on openConnections and closeConnections
	 * leave conndbcenman alone, so the caller owns closing it.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Releases any pooled connection before the flag is set, because once bSetConnection
			// is true closeConnections no longer returns connections to the pool; a null argument
			// changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return( vMaxNumberOfRecords );
	}

	public ResultSet getResultSet( String strQueryName )
			throws NameNotFoundException
	{
		// vResultSet holds one pair [query name, ResultSet], so index 0 then 1 yields the result;
		// it stays null until execute has succeeded once.
		if( strQueryName.equals( "CENMAN_EM_WAREHOUSE_NEXT_NODE_QUERY" ) )
			return( ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) );

		throw new NameNotFoundException( 13L,
		                                 strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode )
			throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );

			return( executeQuerys() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L,
			                                    ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )
			throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
			throws GcqsQuerySystemException
	{
		try
		{
			// Closing first frees the previous statement and any pooled connection, and also
			// closes the ResultSet from the previous run, since JDBC ties a ResultSet to its
			// statement.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			return( executeQuerys() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L,
			                                    ex.toString() );
		}
	}

	public Vector getResults()
	{
		return( vResultSet );
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( ps0 != null ) ps0.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// Short-circuit: if closing the statement failed, the connection is not released and the
		// statement's message is thrown; otherwise a failed release throws its own message.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException,
			GcqsQuerySystemException
	{
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L,
			                                    "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

		// Oracle hierarchy: START WITH makes the given element LEVEL 1, and CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL steps to its parent at LEVEL 2, then the
		// grandparent, and so on. Ordering by NIVEL puts the closest matching node first, and a
		// chain with no matching node yields no rows.
		ps0 =
				conndbcenman.prepareStatement( "SELECT COUNT ( * ) , NIVEL , ID_NODO   FROM CENMAN_ALMACEN_NODO"
				                               +
				                               " ,    ( SELECT LEVEL AS NIVEL , ID_SECUENCIAL_ELEMENTOS   FROM   CENBDE_V_ELEMENTOS   "
				                               +
				                               "START WITH ID_SECUENCIAL_ELEMENTOS = ?   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) TABLA   WHERE CENMAN_ALMACEN_NODO.ID_NODO = TABLA.ID_SECUENCIAL_ELEMENTOS   GROUP BY NIVEL , ID_NODO   ORDER BY NIVEL",
				                                nBrowseMode,
				                                ResultSet.CONCUR_READ_ONLY );

		ps0.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_WarehouseNextNode_Query" );
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} // end of if(!setConn)

		return( bOk );
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_WarehouseNextNode_Query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		} // end of if(!setConn)

		return( bOk );
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = ( Vector ) vArguments.get( 0 );
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1L,
				                                    "Invalid number of arguments" );
			// The single argument is a numeric string parsed as a double and truncated, so "42"
			// and "42.9" both bind 42; a non-numeric string throws NumberFormatException, which is
			// reported below with code -2.
			ps0.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue() );

			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_WAREHOUSE_NEXT_NODE_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			vResultSet = vResultSetAux;
			return( true );
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L,
			                                    sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L,
			                                    ex.toString() );
		}
	}
}
