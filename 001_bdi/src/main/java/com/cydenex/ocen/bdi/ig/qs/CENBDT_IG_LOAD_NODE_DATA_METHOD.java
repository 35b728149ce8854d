package com.cydenex.ocen.bdi.ig.qs;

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
 * Runs one fixed query over the sort and management criteria tables for one panel and element. It
 * expects exactly one argument block of two strings and exposes the single result under the name
 * CENBDT_IG_LOAD_NODE_DATA_QUERY.
 */
public class CENBDT_IG_LOAD_NODE_DATA_METHOD implements IExecutorMethod
{

// DATA MEMBERS
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance( );
	private Connection conndbcenbdi = null;
		
	/**
	 * Sets the methods and the arguments blocks to be executed.
	 *
	 * @param strMethod Names of the methods to be executed.
	 * @param vArgumentValues Arguments blocks related to each one of the methods to be executed.
	 * @param lUserId Identifier of the application user.
	 * @param strUserName Application user name.
	 * @param lProfileId Number that determines which profile the user belongs to.
	 * @param strLanguage Code of the user application language.
	 * @param strCountry Code of the user application country.
	 */
	public void init ( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection to the database.
	 *
	 * @param conn Database connection.
	 */
	public void setConnection( Connection conn )
	{
		// A null connection is ignored. A pool connection held so far is released first. After
		// that bSetConnection stays true, so this class neither fetches from nor returns to the
		// pool, and closing the given connection is left to the caller.
		if(conn != null )
		{
			closeConnections( );
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}	
	
	/**
	 * Gets the maximum number of records of the queries to be executed.
	 *
	 * @return Vector with the maximum number of records of the queries.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		// One entry per query. Zero matches setMaxRows(0) in prepare, which in JDBC means no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0 , new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Retrieve a ResultSet of a query of the method or task.
	 *
	 * @param strQueryName Name of the query to retrieve the ResultSet.
	 * @return ResultSet corresponding to the query specified on the strQueryName
	 * parameter.
	 * @exception NameNotFoundException When the query designated by the queryName
	 * does not exist in the method or task being executed, this exception is
	 * thrown.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException 
	{
		// Search by name
		if ( strQueryName.equals( "CENBDT_IG_LOAD_NODE_DATA_QUERY" ) ) 
		{
			// Only valid after a successful execute; before that vResultSet is null and this
			// throws NullPointerException. Entry 0 is the pair [query name, ResultSet], so index 1
			// is the ResultSet.
			return(( ResultSet ) (( Vector ) vResultSet.get( 0 )).get( 1 ));
		} 
		else 
		{
			// The match is case-sensitive, so any other spelling is rejected with code 13.
			throw new NameNotFoundException( 13 , strQueryName );
		}
	}

	/**
	 * Executes the method or task.
	 *
	 * @return Returns <code>true</code> once the query has been run.
	 * @exception GcqsQuerySystemException any kind of exception after running the method.
	 */
	public boolean execute() throws GcqsQuerySystemException 
	{
		// Uses the method name and arguments set by init.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Executes the method or task.
	 * @param nBrowseMode Indicate ResultSet mode of navigation.
	 *			ResultSet.TYPE_FORWARD_ONLY = 1003; The cursor can only move forward in the result set.
	 *			ResultSet.TYPE_SCROLL_INSENSITIVE = 1004; The cursor can scroll forwards and backwards,
	 *											 and the result set is not sensitive to changes made by others to the
    *                                        database that occur after the result set was created.
	 *                                        ResultSet.TYPE_SCROLL_SENSITIVE = 1005; The cursor can scroll forwards and
	 *                                        backwards, and the result set is sensitive to changes made by others to the
    *                                        database that occur after the result set was created.
	 *
	 * @return Returns <code>true</code> once the query has been run.
	 * @exception GcqsQuerySystemException any kind of exception after running the method.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException 
	{
		// This form does not call closeStatements first, so openConnections reuses the pool
		// connection left from an earlier run.
		try 
		{
			// If it is not possible to run the statements the proper exception is thrown
			prepare( nBrowseMode );
			// Runs the query.
			return executeQuerys();
		} 
		catch( GcqsQuerySystemException ex ) 
		{
			throw ex;
		} 
		catch( SQLException ex ) 
		{
			// SQL failures, including a connection that could not be opened in prepare, reach the
			// caller as code -1 with the driver's text.
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}

	/**
	 * Sets the methods and the arguments blocks to be executed <br>
	 * and then executes the method or task.
	 *
	 * @param strMethod Name of the method to be executed.
	 * @param vArgumentsParam Arguments blocks related to each one of the methods to be executed.
	 * @return Returns <code>true</code> once the query has been run.
	 * @exception GcqsQuerySystemException any kind of exception after running the method.
	 */
	public boolean execute( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException 
	{
		return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Sets the methods and the arguments blocks to be executed <br>
	 * and then executes the method or task.
	 *
	 * @param strMethod Name of the method to be executed.
	 * @param vArgumentsParam Arguments blocks related to each one of the methods to be executed.
	 * @param nBrowseMode Indicate ResultSet mode of navigation.
	 *			ResultSet.TYPE_FORWARD_ONLY = 1003; The cursor can only move forward in the result set.
	 *			ResultSet.TYPE_SCROLL_INSENSITIVE = 1004; The cursor can scroll forwards and backwards,
	 *											 and the result set is not sensitive to changes made by others to the
    *                                        database that occur after the result set was created.
	 *                                        ResultSet.TYPE_SCROLL_SENSITIVE = 1005; The cursor can scroll forwards and
	 *                                        backwards, and the result set is sensitive to changes made by others to the
    *                                        database that occur after the result set was created.
	 *
	 * @return Returns <code>true</code> once the query has been run.
	 * @exception GcqsQuerySystemException any kind of exception after running the method.
	 */
	public boolean execute( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException 
	{
		// closeStatements must run before prepare. It releases a pool connection and nulls it, so
		// prepare fetches a new one. A failure to close surfaces here as code -1 before any query
		// runs.
		try 
		{
			
			//If it exists close preparedStatements.
			closeStatements( );

			// Specifies which queries arguments are passed to
			strMethodName = strMethod;

			// Sets arguments
			vArguments = vArgumentsParam;

			// If it is not possible to run the statements the proper exception is thrown
			prepare( nBrowseMode );

			// Runs the query.
			return executeQuerys( );
		} 
		catch( GcqsQuerySystemException ex ) 
		{
			throw ex;
		} 
		catch( SQLException ex ) 
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}

	/**
	 * Gets the query results after running the method or task.
	 *
	 * @return vector with the query results.
	 */
	public Vector getResults()
	{
		// Holds one entry, the pair [query name, ResultSet], and is null until the first
		// successful run. A later failed run keeps the earlier pair.
		return vResultSet;
	}

	/**
	 * Closes all preparedStatements after running queries if they have not been closed before.<br>
	 *
	 * @exception SQLException any kind of exception after trying to close preparedStatements.
	 */
	public void closeStatements( ) throws SQLException 
	{
		// Throws if the PreparedStatement or the connection could not be closed.
		strError = new String( );
		// Under JDBC, closing the statement also closes its ResultSet, so results read through
		// getResultSet are unusable after this call.
		boolean bError = false;
		try 
		{
			if( preparedStatement != null )
				preparedStatement.close( );
		} 
		catch( SQLException sqlex ) 
		{
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		preparedStatement = null;
		// Releases the connection only if the PreparedStatement was closed.
		if( bError || ( ! closeConnections( ) ) )
		{
			// When bError is set the message is the statement error. Otherwise it comes from
			// closeConnections, which resets strError, so only the connection error survives.
			throw new SQLException( strError );
		}
		
	}

	/**
	 * Requires exactly one argument block (code 6) and an open connection. It prepares the query
	 * with the requested scroll type and read-only concurrency.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException 
	{
		// The amount of arguments blocks have to match the number of queries of the task or method
		if( vArguments.size() != 1 ) 
		{
			throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );
		}

		// If data base conection can not be established properly throws an exception
		if( ! openConnections( ) ) 
		{
			throw new SQLException( strError );
		}

		// Six placeholders: 1, 3, 5 and 6 take the panel name, and 2 and 4 take the element id.
		// The first UNION branch walks down from criteria on the given element and keeps those
		// whose type has SHOW_NODE = 1 for the panel and whose element lies under the given
		// element in the panel's virtual tree. The second branch adds criteria of SHOW_NODE = 0
		// types for the panel, with no element filter. Both branches give NIVEL 1, and UNION drops
		// duplicate rows.
		preparedStatement = conndbcenbdi.prepareStatement( "SELECT AUX.NIVEL,"
													+"    CENBDT_SORT_CRITERIA.DESCRIPTION,"
													+"    CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA,"
													+"    CENBDT_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT,"
													+"    CENBDT_SORT_CRITERIA.ID_PARENT_SORT_CRITERIA"
													+"    AS ID_PARENT_MANAGE_CRITERIA,"
													+"    CENBDT_SORT_CRITERIA.ID_SORT_TYPE AS ID_CRITERIA_TYPE"
													+"    FROM CENBDT_SORT_CRITERIA,"
													+"    CENBDT_MANAGEMENT_CRITERIA,"
													+"    ( ( SELECT CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA, 1 AS NIVEL"
													+"    FROM CENBDT_MANAGEMENT_CRITERIA"
													+"    WHERE ID_CRITERIA_TYPE IN"
													+"    (SELECT CENBDT_SORT_TYPE.ID_CRITERIA_TYPE"
													+"    FROM CENBDT_TYPE_INFO_MANAGE,"
													+"    CENBDT_SORT_TYPE,"
													+"    CENBDT_PANEL_CONF_INFO,"
													+"    CENBDT_PANEL_CONFIGURATION"
													+"    WHERE CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE ="
													+"    CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE"
													+"    AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION ="
													+"    CENBDT_PANEL_CONFIGURATION."
													+"    ID_PANEL_CONFIGURATION"
													+"    AND CENBDT_SORT_TYPE.ID_SORT_TYPE ="
													+"    CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE"
													+"    AND CENBDT_TYPE_INFO_MANAGE.SHOW_NODE = 1"
													+"    AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL ="
													+"    ? )"
													+"    AND (ID_SEQ_ELEMENT IN"
													+"    ( SELECT ID_ELEMENTO"
													+"    FROM CENBDT_V_ARBOL_VIRTUAL_ELEM"
													+"    START WITH ID_ELEMENTO = ?"
													+"    AND ID_ARBOL ="
													+"    (SELECT ID_VIRTUAL_TREE"
													+"    FROM CENBDT_PANEL_CONFIGURATION"
													+"    WHERE NAME_PANEL = ? )"
													+"    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE))"
													+"    START WITH ID_SEQ_ELEMENT = ?"
													+"    CONNECT BY PRIOR ID_MANAGE_CRITERIA = ID_PARENT_MANAGE_CRITERIA)"
													+"    UNION"
													+"    (SELECT CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA, 1 AS NIVEL"
													+"    FROM CENBDT_MANAGEMENT_CRITERIA"
													+"    WHERE ID_CRITERIA_TYPE IN"
													+"    (SELECT CENBDT_SORT_TYPE.ID_CRITERIA_TYPE"
													+"    FROM CENBDT_TYPE_INFO_MANAGE,"
													+"    CENBDT_SORT_TYPE,"
													+"    CENBDT_PANEL_CONF_INFO,"
													+"    CENBDT_PANEL_CONFIGURATION"
													+"    WHERE CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE ="
													+"    CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE"
													+"    AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION ="
													+"    CENBDT_PANEL_CONFIGURATION."
													+"    ID_PANEL_CONFIGURATION"
													+"    AND CENBDT_SORT_TYPE.ID_SORT_TYPE ="
													+"    CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE"
													+"    AND CENBDT_TYPE_INFO_MANAGE.SHOW_NODE = 0"
													+"    AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL ="
													+"    ? ))"
													+"    ) AUX"
													+"    WHERE CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA = AUX.ID_MANAGE_CRITERIA"
													+"    AND CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA ="
													+"    CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA"
													+"    AND ID_SORT_TYPE IN"
													+"    (SELECT CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE"
													+"    FROM CENBDT_TYPE_INFO_MANAGE,"
													+"    CENBDT_PANEL_CONF_INFO,"
													+"    CENBDT_PANEL_CONFIGURATION"
													+"    WHERE CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE ="
													+"    CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE"
													+"    AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION ="
													+"    CENBDT_PANEL_CONFIGURATION."
													+"    ID_PANEL_CONFIGURATION"
													+"    AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL ="
													+"    ? )" , nBrowseMode , ResultSet.CONCUR_READ_ONLY );

		// No limit on the number of records to be retrieved.
		preparedStatement.setMaxRows( 0 );
		
	}

	/************************
	 * Database Connection
	 ************************/
	private boolean openConnections( ) 
	{
		// With a caller-supplied connection this always succeeds without touching the pool. A pool
		// connection is fetched only when none is held.
		boolean bOk = true;
		strError = new String( );
		if( ! bSetConnection )
		{
			try 
			{
				if( conndbcenbdi == null )
					conndbcenbdi = refPool.getConnection( "dbcenbdi" , "CENBDT_IG_LOAD_NODE_DATA_METHOD" );
			} 
			catch( Exception excp ) 
			{
				// Pool errors become false plus a message in strError, which prepare raises.
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

	/**
	 * Releases only pool connections; a caller-supplied one is kept.
	 */
	private boolean closeConnections( ) 
	{
		boolean bOk = true;
		strError = new String( );
		if( ! bSetConnection )
		{
		
			try
			{
				if( conndbcenbdi != null )
				{
					refPool.freeConnection( "dbcenbdi" , "CENBDT_IG_LOAD_NODE_DATA_METHOD" , conndbcenbdi );
				}
			} 
			catch( Exception excp ) 
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
			// Nulled even if freeConnection threw, so the same connection is never freed twice.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = ( Vector ) vArguments.get( 0 );

			// the length of the arguments block has to match the number of the parameters included into the query.
			if( vQueryArgument.size() != 2 ) 
			{
				// Code 1 covers both too few and too many entries. Index 0 is the element id and
				// index 1 the panel name.
				throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );
			}
			
			// Entries must be Strings. Anything else raises ClassCastException, which is reported
			// as code -2.
			preparedStatement.setString( 1 , ( String ) vQueryArgument.get( 1 ) );
			preparedStatement.setString( 2 , ( String ) vQueryArgument.get( 0 ) );
			preparedStatement.setString( 3 , ( String ) vQueryArgument.get( 1 ) );
			preparedStatement.setString( 4 , ( String ) vQueryArgument.get( 0 ) );
			preparedStatement.setString( 5 , ( String ) vQueryArgument.get( 1 ) );
			preparedStatement.setString( 6 , ( String ) vQueryArgument.get( 1 ) );
			
			// Query Name
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0 , "CENBDT_IG_LOAD_NODE_DATA_QUERY" );

			// Executes the query
			vResultSetQuery.add( 1 , preparedStatement.executeQuery() );
			vResultSetAux.add( 0 , vResultSetQuery );

			// Assigned only after the query ran, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
		} 
		catch( SQLException sqlex ) 
		{
			throw new GcqsQuerySystemException( -1 , sqlex.toString() );
		} 
		catch( GcqsQuerySystemException ex ) 
		{
			throw ex;
		} 
		catch( Exception ex ) 
		{
			throw new GcqsQuerySystemException( -2 , ex.toString() );
		}
		return true;
	}
}
