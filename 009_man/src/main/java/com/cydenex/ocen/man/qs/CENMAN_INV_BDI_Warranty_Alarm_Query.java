/*
 * Loads the warranty rows of one inventory item from CENMAN_INV_GARANTIAS and its warranty alarm
 * rows from CENMAN_INV_ALARM_GARANTIA. Each alarm row carries its warranty's FEC_FIN as
 * FEC_REFERENCIA. The caller passes two argument blocks: block 0 holds the id for the warranty
 * query and block 1 the id for the alarm query. execute closes old statements and any pooled
 * connection. prepare checks the blocks, prepares both statements and binds the alarm id.
 * executeQuerys binds the warranty id, runs both queries and stores [name, ResultSet] pairs at
 * indexes 0 and 1. A connection passed to setConnection is never released here.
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

public class CENMAN_INV_BDI_Warranty_Alarm_Query implements IExecutorMethod
{
	/* Attributes */

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the open and close helpers leave conndbcenman alone, so the supplying caller owns
	 * it.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement psWarranty = null;
	private PreparedStatement psAlarm = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	public void init (
						String strMethod , 
						Vector vArgumentValues , 
						long lUserId , 
						String strUserName , 
						long lProfileId , 
						String strLanguage , 
						String strCountry
						)
	{

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection ( java.sql.Connection conn )
	{
		if( conn != null )
		{
			// The pooled connection is freed before bSetConnection flips, so it is not lost when
			// replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 2 );
		
		// One zero per query, in the order the results are stored; 0 matches setMaxRows(0),
		// meaning no row limit.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
	{
		// Index 0 holds the warranty result and index 1 the alarm result, the order in which
		// executeQuerys adds them.
		if( strQueryName.equals( "CENMAN_INV_EQUIPMENT_GUARRANTEE_QUERY" ) )
			return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 );

		else if( strQueryName.equals( "CENMAN_INV_BDI_WARRANTY_ALARM_QUERY" ) )
			return ( ResultSet ) ( ( Vector ) vResultSet.get( 1 ) ).get( 1 );

		else throw new NameNotFoundException( 13 , strQueryName );
	}
	
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statements also closes their ResultSets, so earlier results are
			// unusable after this.
			closeStatements();

			prepare( nBrowseMode );

			return executeQuerys();
		}
		
		catch ( GcqsQuerySystemException ex )
		{ throw ex; }
		
		catch ( SQLException ex )
		{ throw new GcqsQuerySystemException( -1 , ex.toString() ); }
	}
	
	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute 
		(
			String strMethod, 
			Vector vArgumentsParam , 
			int nBrowseMode 
		) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			prepare( nBrowseMode );
			
			return executeQuerys();
		}
		
		catch( GcqsQuerySystemException ex )
		{ throw ex; }
		
		catch( SQLException ex )
		{ throw new GcqsQuerySystemException( -1 , ex.toString() ); }
	}

	public Vector getResults ()
	{
		return vResultSet;
	}

	public void closeStatements () throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{ if( psWarranty != null ) psWarranty.close(); }
		
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psWarranty = null;
		
		// Each statement is closed in its own try, so a failure on the first still lets the second
		// close; both fields are nulled regardless.
		try
		{ if( psAlarm != null ) psAlarm.close(); }
		
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAlarm = null;

		if( bError || ! closeConnections() )
			throw new SQLException ( strError );
	}

	private void prepare ( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{
		// Block 0 feeds the warranty query and block 1 the alarm query.
		if ( vArguments.size() != 2 )
			throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );
		
		if ( ! openConnections() )
			throw new SQLException( strError );

		psWarranty = conndbcenman.prepareStatement
		(
		"SELECT     " +
		"\tCENMAN_INV_GARANTIAS.ID_GARANTIA,    " +
		"\tCENMAN_INV_GARANTIAS.ID_SECUENCIAL_INVENTARIO,    " +
		"\tCENMAN_INV_GARANTIAS.REFERENCIA,    " +
		"\tCENMAN_INV_GARANTIAS.CONCEPTO,    " +
		"\tCENMAN_INV_GARANTIAS.FEC_INICIO,    " +
		"\tCENMAN_INV_GARANTIAS.FEC_FIN,   " +
		"\tCENMAN_INV_GARANTIAS.OPTIMIST_LOCK   " +
		"FROM    " +
		"\tCENMAN_INV_GARANTIAS    " +
		"WHERE    " +
		"\t CENMAN_INV_GARANTIAS.ID_SECUENCIAL_INVENTARIO= ?"
		,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
		);

		psWarranty.setMaxRows( 0 );

		// The alarm id is checked and bound here, while the warranty id is bound later in
		// executeQuerys.
		Vector vQueryArgument = ( Vector ) vArguments.get( 1 );

		if ( vQueryArgument.size() != 1 )
			throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );

		// This flag stays false on this path, so a non-String id causes a ClassCastException that
		// maps to code 12, "A primitive value was expected".
		boolean bArrayExpected = false;

		try
		{
			// FEC_REFERENCIA comes from a correlated subquery that takes FEC_FIN of the warranty
			// with the same ID_GARANTIA, or null if there is none.
			String strAlarmQuery =
			"SELECT    " +
			"\t  CENMAN_INV_ALARM_GARANTIA.ID_GARANTIA,         " +
			"\t  CENMAN_INV_ALARM_GARANTIA.NUM_DIAS_AMA,                                         " +
			"\t  CENMAN_INV_ALARM_GARANTIA.NUM_DIAS_ROJ,     " +
			"\t  (SELECT FEC_FIN      " +
			"\t  \t\t  FROM CENMAN_INV_GARANTIAS     " +
			"\t  \t\t  WHERE CENMAN_INV_GARANTIAS.ID_GARANTIA = CENMAN_INV_ALARM_GARANTIA.ID_GARANTIA) AS FEC_REFERENCIA                       " +
			"FROM                               " +
			"\t  CENMAN_INV_ALARM_GARANTIA                        " +
			"WHERE     " +
			"\t  CENMAN_INV_ALARM_GARANTIA.ID_SECUENCIAL_INVENTARIO = ?";

			bArrayExpected = false;

			String strInventoryId = ( String ) vQueryArgument.get ( 0 );

			// The inventory id is bound as a parameter instead of being pasted into the SQL text
			psAlarm = conndbcenman.prepareStatement ( strAlarmQuery );
			// The alarm statement is prepared without nBrowseMode, so it keeps the driver's
			// default result set type; only the warranty result follows the requested browse mode.
			psAlarm.setString ( 1 , strInventoryId );
			psAlarm.setMaxRows ( 0 );
		}
		
		catch ( ClassCastException ex )
		{ throw new GcqsQuerySystemException( ( bArrayExpected ? 11 : 12 ) , ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" ); }
	}

	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String();
		
		if( ! bSetConnection )
		{
			try
		{
				if( conndbcenman == null )
			    conndbcenman = refPool.getConnection( "dbcenman" , "CENMAN_INV_BDI_Warranty_Alarm_Query" );
		            }
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
		            bOk = false;
		}
		}
		
		return bOk;
	}
	
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String();
		
		if( ! bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman" , "CENMAN_INV_BDI_Warranty_Alarm_Query" , conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 2 );

			Vector vQueryArgument = ( Vector ) vArguments.get( 0 );

			// This exception is caught by the generic handler below and rethrown as code -2 that
			// wraps its text.
			if ( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );

			// The id string goes through Double, so "42" and "42.0" both bind 42 and "42.9"
			// truncates to 42; a non-numeric string throws NumberFormatException, reported as -2.
			psWarranty.setLong( 1 , new Double( ( String ) vQueryArgument.get( 0 ) ).longValue() );

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0 , "CENMAN_INV_EQUIPMENT_GUARRANTEE_QUERY" );
			vResultSetQuery.add( 1 , psWarranty.executeQuery() );
			vResultSetAux.add( 0 , vResultSetQuery );

			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0 , "CENMAN_INV_BDI_WARRANTY_ALARM_QUERY" );
			// psAlarm already had its parameter bound in prepare.
			vResultSetQuery.add( 1 , psAlarm.executeQuery() );
			vResultSetAux.add( 1 , vResultSetQuery );

			// vResultSet is replaced only when both queries succeed.
			vResultSet = vResultSetAux;

			return true;
		}

		catch ( SQLException sqlex )
		{ throw new GcqsQuerySystemException( -1 , sqlex.toString() ); }

		catch ( Exception ex )
		{ throw new GcqsQuerySystemException( -2 , ex.toString() ); }
	}
}
