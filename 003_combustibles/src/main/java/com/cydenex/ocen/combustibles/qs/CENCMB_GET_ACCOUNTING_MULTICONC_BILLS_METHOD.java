/*
 * Finds CENCMB_FACT_MULTICONC_PADRE rows of one company that have no FEC_REGUL, and returns their
 * N_FACT_MULTICONC_PADRE values as one ResultSet through IExecutorMethod. The connection handling
 * matches the contracts method: prepare checks the argument blocks, borrows a "dbcencom" pool
 * connection unless setConnection supplied one, and prepares the SQL; executeQuerys binds company
 * and status and stores the ResultSet under its query name. closeStatements closes the statement
 * and frees only a pooled connection. Language and user parameters given to init are ignored.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_ACCOUNTING_MULTICONC_BILLS_METHOD implements IExecutorMethod 
{
	private String			strError;
	private String			strMethodName;
	private Vector			vArguments;	  
	private Vector			vResultSet;
	/**
	 * Set by setConnection and never cleared; while true the pool is skipped both when opening and
	 * when closing.
	 */
	private boolean 		bSetConnection;
	
	// Database statements and connections.
	private PreparedStatement	preparedStatement;
	
	// Class reference to database connection pool.
	private Pool			refPool;
	
	// DataBase Connection
	private Connection		conndbcencom;

	public CENCMB_GET_ACCOUNTING_MULTICONC_BILLS_METHOD() 
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		preparedStatement = null;

		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init( String strMethod ,Vector vArgumentValues ,long lUserId ,String strUserName ,long lProfileId ,String strLanguage ,String strCountry ) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection( Connection conn ) 
	{
		if( conn != null )
		{
			// Frees a pooled connection still held so that replacing the field does not lose it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException 
	{
		// Only this query name is known; the ResultSet is element 1 of the first entry, and
		// calling this before any execute throws NullPointerException.
		if( strQueryName.equals("CENCMB_GET_ACCOUNTING_MULTICONC_BILLS_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L ,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException	
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Relies on arguments stored by init and does not close an earlier statement first.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException	
	{
		try
		{
			// Call preparation method
			prepare( nBrowseMode );

			// Call query execution method
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	public boolean execute(	String strMethod ,Vector vArgumentsParam ) throws GcqsQuerySystemException 	
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(	String strMethod , Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException	
	{
		try
		{
			// Releases the previous statement and pooled connection before new arguments are
			// taken, so each run prepares afresh.
			closeStatements();

			// Assign values to execution method arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Call preparation method
			prepare( nBrowseMode );

			// Call query execution method
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	public Vector getResults( ) 
	{
		return vResultSet;
	}

	// Method to close all statements and connections
	public void closeStatements( ) throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( preparedStatement != null ) preparedStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even on failure, so the statement is never closed twice.
		preparedStatement = null;

		// When the statement close failed, the short-circuit skips closeConnections.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException	
	{
		String sQuery = null;
		
		// Verify number of arguments
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L ,"Arguments blocks and number queries do not match");
		
		// Open connections
		if( !openConnections() )
			throw new SQLException( strError );
		
		// Create statements
		sQuery = "SELECT "
		       + "   PARENT.N_FACT_MULTICONC_PADRE "
			   + "  FROM "
		       + "  \t CENCMB_FACT_MULTICONC_PADRE PARENT "
		       + "  WHERE "
		       + "  \t PARENT.FEC_REGUL IS NULL "
		       + "  \t AND "
		       + "  \t PARENT.COD_EMPRESA = ? "
		       + "  \t AND "
		       + "  \t PARENT.COD_ESTADO <> ? "
		       + "  \t AND "
		       + "  \t NOT EXISTS ( "
		       + "  \t \t\tSELECT FACT.N_FACTURAS "
		       + "  \t\t\tFROM "
		       + "  \t\t\tCENCMB_FACT_MULTICONC_HIJA CHILD, "
		       + "  \t\t\tCENCMB_FACTURAS FACT "
		       + "  \t\t\tWHERE "
		       + "  \t\t\t CHILD.N_FACT_MULTICONC_VERSION = PARENT.N_FACT_MULTICONC_VERSION "
		       + "  \t\t\t AND "
		       + "  \t\t\t CHILD.COD_VERSION = PARENT.COD_VERSION "
		       + "  \t\t\t AND "
		       + "  \t\t\t FACT.N_FACT_HIJA_VERSION = CHILD.N_FACT_HIJA_VERSION "
		       + "  \t\t\t AND "
		       + "  \t\t\t FACT.COD_VERSION = PARENT.COD_VERSION "
		       + "  \t\t\t AND "
		       + "  \t\t\t FACT.COD_ESTADO <> ? ) "
		       + "  \tAND EXISTS( "
		       + "  \t \t\tSELECT FACT.N_FACTURAS "
		       + "  \t\t\tFROM "
		       + "  \t\t\tCENCMB_FACT_MULTICONC_HIJA CHILD, "
		       + "  \t\t\tCENCMB_FACTURAS FACT "
		       + "  \t\t\tWHERE "
		       + "  \t\t\t CHILD.N_FACT_MULTICONC_VERSION = PARENT.N_FACT_MULTICONC_VERSION "
		       + "  \t\t\t AND "
		       + "  \t\t\t CHILD.COD_VERSION = PARENT.COD_VERSION "
		       + "  \t\t\t AND "
		       + "  \t\t\t FACT.N_FACT_HIJA_VERSION = CHILD.N_FACT_HIJA_VERSION "
		       + "  \t\t\t AND "
		       + "  \t\t\t FACT.COD_VERSION = PARENT.COD_VERSION)";
		
		// The three placeholders are company, a status the parent must differ from, and a status
		// every linked bill must match, because the NOT EXISTS rejects parents with any linked
		// bill in another status while the EXISTS rejects parents with no linked bill. With status
		// S: a parent not in S whose bills are S and S is returned; bills S and T, or no bills,
		// exclude it. Result type follows nBrowseMode and is read-only.
		preparedStatement = conndbcencom.prepareStatement( sQuery ,nBrowseMode ,ResultSet.CONCUR_READ_ONLY );

		// Set maximum number of rows
		preparedStatement.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		// Fresh message buffer so an earlier error text is not reported again.
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				// Borrowed only when no connection is held; a failure is recorded in strError and
				// turned by prepare into an SQLException.
				if( conndbcencom == null ) conndbcencom = refPool.getConnection( "dbcencom" ,"CENCMB_GET_ACCOUNTING_MULTICONC_BILLS_METHOD" );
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

		if( !bSetConnection )
		{
			try
			{
				// Any exception from the pool marks failure, yet the field is still cleared below.
				if( conndbcencom != null ) refPool.freeConnection( "dbcencom" ,"CENCMB_GET_ACCOUNTING_MULTICONC_BILLS_METHOD" ,conndbcencom ); 
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			
			// Fill in arguments for queries
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly two values are expected: company code, then status text.
			if( vQueryArgument.size() != 2 )
				throw new GcqsQuerySystemException(1L ,"Invalid number of arguments");
			// The company code text is parsed as a double and truncated, so "7.0" binds 7;
			// non-numeric text ends as code -2 below.
			preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// The same status is bound to both status placeholders, so the parent and its linked
			// bills are compared with one value.
			preparedStatement.setString(2, (String)vQueryArgument.get(1));  
			preparedStatement.setString(3, (String)vQueryArgument.get(1));  
			
			// Execute query
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0 ,"CENCMB_GET_ACCOUNTING_MULTICONC_BILLS_QUERY" );
            vResultSetQuery.add( 1 ,preparedStatement.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeds, so on failure the earlier result stays.
			vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex )
		{
			// SQL errors are wrapped with code -1, matching the execute overloads.
			throw new GcqsQuerySystemException(-1L ,sqlex.toString());
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Other failures, such as a non-String argument causing ClassCastException, are
			// wrapped with code -2.
			throw new GcqsQuerySystemException(-2L ,ex.toString());
		}
	}
}
