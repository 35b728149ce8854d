/*
 * Looks up one spare-part row from CENMAN_REPUESTO by numeric id and passes the still-open
 * ResultSet to the query framework through IExecutorMethod. init or the two-argument execute
 * supplies the argument blocks. Execute prepares the statement on a pooled or caller-supplied
 * connection, binds the id and runs the query, keeping the query name paired with its ResultSet in
 * vResultSet for getResultSet and getResults. closeStatements closes the statement and returns a
 * pooled connection, while a connection set through setConnection is left to its owner.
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

public class CENMAN_DOC_ENTITY_TYPE_MAN_REP_METHOD
                  implements IExecutorMethod
{
	// -----------------------------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer Vector of argument blocks: prepare requires exactly one, and executeQuerys requires
	 * that block to be a Vector with one String id.
	 */
	private Vector vArguments = null;

	/**
	 * Null until a run succeeds, then one element: a Vector of query name and ResultSet.
	 */
	private Vector vResultSet = null;

	/**
	 * Becomes true when a caller supplies a connection and stays true; the pool is then bypassed
	 * on both open and close.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement stmt = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	// -----------------------------------------------------------------------------------------------
	public void init( String strMethod
					, Vector vArgumentValues
					, long lUserId
					, String strUserName
					, long lProfileId
					, String strLanguage
					, String strCountry
					)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	// -----------------------------------------------------------------------------------------------
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Frees any pooled connection before the flag is set, because closeConnections only
			// frees in pool mode. A null argument leaves the state unchanged.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// -----------------------------------------------------------------------------------------------
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry, 0, the same no-limit value passed to setMaxRows in prepare.
		vMaxNumberOfRecords.add( 0, new Integer(0) );	
		
		return vMaxNumberOfRecords;
	}

	// -----------------------------------------------------------------------------------------------
	public ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		// Only this query name is accepted. A null name, or a call before execute has set
		// vResultSet, throws NullPointerException.
		if( strQueryName.equals( "CENMAN_DOC_ENTITY_TYPE_MAN_REP_QUERY" ) )
		{
			return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
		}
		else
		{
			throw new NameNotFoundException( 13L, strQueryName );
		}
	}

	// -----------------------------------------------------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	// -----------------------------------------------------------------------------------------------
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		// Takes the arguments from init and skips closeStatements, unlike the three-argument form.
		try
		{
			// Prepare statements:
			prepare( nBrowseMode );

			// Execute the query:
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			// SQL errors, including a pool failure raised by prepare, map to code -1.
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	// -----------------------------------------------------------------------------------------------
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	// -----------------------------------------------------------------------------------------------
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		// Closing first drops the old statement and, in pool mode, the connection, so prepare
		// starts afresh with the new arguments.
		try
		{
			// Close previous query statements and create again:
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare statements:
			prepare( nBrowseMode );

			// Execute the query:
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	// -----------------------------------------------------------------------------------------------
	public Vector getResults()
	{
		// Returns the stored Vector directly, including its live ResultSet.
		return vResultSet;
	}

	// -----------------------------------------------------------------------------------------------
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		// Close the statement:
		try
		{
			if( stmt != null )
			{
				stmt.close();
			}
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Always cleared, so the next prepare creates a statement even after a failed close.
		stmt = null;

		// Free all database connections:
		if( bError || closeConnections() == false )
		{
			// When the statement close failed, the short-circuit skips closeConnections and
			// strError keeps that message; otherwise it holds any pool error.
			throw new java.sql.SQLException( strError );
		}
	}

	// -----------------------------------------------------------------------------------------------
	private void prepare( int nBrowseMode ) throws java.sql.SQLException
	                                             , GcqsQuerySystemException
	{
		if( vArguments.size() != 1 )
		{
			// Exactly one argument block is needed for the single query; any other count raises
			// code 6.
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		}

		// Open connections:
		if( openConnections() == false )
		{
			throw new java.sql.SQLException( strError );
		}



		// CENMAN_DOC_ENTITY_TYPE_MAN_REP_QUERY
		stmt = conndbcenman.prepareStatement( "SELECT id_rpto "
														  + ",   \t cod_rpto "
														  + ",   \t des_rpto "
														  + ",   \t cod_rpto_alt as cod_sga "
														  + ",   \t des_rpto_alt as des_sga "
														  + ",   \t optimist_lock "
														  + "  FROM CENMAN_REPUESTO "
														  + "  WHERE id_rpto = ?"
									, nBrowseMode
									, ResultSet.CONCUR_READ_ONLY );

		// 0 means no driver-side limit on returned rows.
		stmt.setMaxRows( 0 );

	}

	// -----------------------------------------------------------------------------------------------
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( bSetConnection == false )
		{
			// Database connection: dbcenman
			try
			{
				// Asks the pool only when no connection is held, so repeated prepare calls reuse
				// it.
				if( conndbcenman == null )
				{
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_REP_METHOD" );
				}
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// -----------------------------------------------------------------------------------------------
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( bSetConnection == false )
		{
			// Free database connection: dbcenman
			try
			{
				if( conndbcenman != null )
				{
					refPool.freeConnection( "dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_REP_METHOD", conndbcenman );
				}
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing threw, so a later open fetches again.
			conndbcenman = null;
		}

		return bOk;
	}

	// -----------------------------------------------------------------------------------------------
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// The argument block must hold exactly one entry, or code 1 is raised. It is cast to
			// String, parsed as a Double and truncated, so "15" and "15.8" both bind 15;
			// non-numeric text fails and becomes code -2.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// CENMAN_DOC_ENTITY_TYPE_MAN_REP_QUERY
			vQueryArgument =(Vector)vArguments.get(0);
			{
				// Check number of parameters:
				if( vQueryArgument.size() != 1 )
				{
					throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
				}

				// Assign arguments to statement:
				stmt.setLong( 1, (new Double( (String)vQueryArgument.get( 0 ) )).longValue());



				// Store the query name with its result set:
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add( 0, "CENMAN_DOC_ENTITY_TYPE_MAN_REP_QUERY" );
				// The ResultSet is left open and is owned by stmt; closeStatements closes both, so
				// it must be read first.
				vResultSetQuery.add( 1, stmt.executeQuery() );

				vResultSetAux.add( 0, vResultSetQuery );
			}

			// Set only after the query ran, so a failure keeps the previous result.
			vResultSet = vResultSetAux;

			return true;
		}
		catch( java.sql.SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Remaining runtime failures, such as a bad cast or a bad number, become code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
