/*
 * Runs one fixed backlog statistics query that counts distinct work orders and sums
 * external-personnel hours per COD_SERV_EJEC. Callers supply arguments through init or the
 * two-argument execute overloads. prepare then expands each IN list to one bind marker per array
 * element and binds the same values into both halves of a UNION ALL, and executeQuerys runs the
 * query and stores the ResultSet in nested Vectors that getResultSet and getResults read. The
 * connection is either borrowed from the pool and returned by closeConnections, or supplied
 * through setConnection and never freed here. The statement and any pooled connection stay in
 * fields until closeStatements is called.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_MAINT_GROUP implements IExecutorMethod
{
	/**
	 * Holds error text from the last open, close or statement-close attempt; each of those resets
	 * it before adding messages.
	 */
	private String			strError = null;

	// Parameters
	private String			strMethodName = null;
	/**
	 * Must hold exactly one element, itself a Vector of six values: functional code, reference
	 * date, end date, and three String arrays.
	 */
	private Vector			vArguments = null;
	/**
	 * Stays null until a query succeeds; afterwards it is a one-element Vector whose entry is a
	 * Vector of the query name and its ResultSet.
	 */
	private Vector			vResultSet = null;
	
	// Attributes
	private boolean 		bSetConnection = false;
	/**
	 * Kept in a field so closeStatements can close it after the caller has read the results.
	 */
	private PreparedStatement ps = null;
	private Pool			refPool = Pool.getInstance();
	private Connection		conndbcenman = null;
	
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pooled connection is returned first, while bSetConnection
	 * is still false, and only then is the caller's connection marked as external so later open
	 * and close calls leave it alone.
	 */
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Always a one-element Vector holding 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector		vMaxNumberOfRecords = new Vector( 1 );

		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after a successful execute, because vResultSet is null before that; any other
	 * name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_MAINT_GROUP" ) )
			return( ( ResultSet ) ( ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) ) );
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return( execute( java.sql.ResultSet.TYPE_FORWARD_ONLY ) );
	}
	
	/**
	 * Uses the method name and arguments stored by init. SQL failures during preparation are
	 * wrapped with code -1, and query-system errors pass through unchanged.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return( execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY ) );
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection first, so prepare starts
			// from a fresh borrow.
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
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}
	
	public Vector getResults()
	{
		return( vResultSet );
	}
	
	/**
	 * Nulls ps even when close fails, then returns a pooled connection; it throws if either step
	 * failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if( ps != null )
				ps.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		
		if( bError || ( ! closeConnections() ) )
			throw new SQLException( strError );
	}
	
	// Builds a list of JDBC bind markers, one per value
	private static String bindMarkers( int nCount )
	{
		// For example, nCount 3 gives "?, ?, ?", while 0 gives an empty string, which prepare
		// prevents by rejecting empty arrays.
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < nCount; i++ )
			sb.append( i == 0 ? "?" : ", ?" );
		return sb.toString();
	}
	
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		Vector			vQueryArgument = null;
		PatternTemplateSQL ptSQL = null; 
		boolean bArrayExpected = false;
		
		if( vArguments.size() != 1 )
		{
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		}

		// The connection is opened before the six arguments are checked, so a bad argument count
		// still leaves a pooled connection held until closeStatements.
		if( ! openConnections() )
			throw new SQLException( strError );
		
		// Expected arguments: functional code, reference date, end date, and three arrays
		vQueryArgument = ( ( Vector ) vArguments.get( 0 ) );
		if( vQueryArgument.size() != 6 )
		{
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
		}
		
		try
		{
			// The template has fourteen '?' slots, filled by setArgument indexes 0 to 13 in order.
			// The first seven serve the half for ungrouped orders (ID_AGRUPACION null). The last
			// seven serve grouped orders, whose hours are divided by the number of inventory rows
			// in the group. The outer SELECT sums both halves per COD_SERV_EJEC.
			ptSQL = new PatternTemplateSQL( 
				// SQL Code
				"SELECT COD_SERV_EJEC, SUM (NUM), SUM (HORAS) FROM (" + 
				"   SELECT COD_SERV_EJEC, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, sum (horas_personal_externo) AS HORAS" +
				"   FROM CENMAN_EM_ORDEN_TRABAJO ," +  
				"   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS" +  
				"   WHERE FEC_PREV_INICIO_TS < ?" +  
				"   \t AND FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ?" +  
				"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL" +  
				"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +  
				"   \t AND COD_SERV_EJEC IN (? )" +  
				"   \t AND COD_PRIORIDAD IN (? )" +  
				"   \t AND ID_TIPO_TBJO IN (? )" +  
				"   GROUP BY COD_SERV_EJEC" +  
				"   UNION ALL" +  
				"   SELECT COD_SERV_EJEC, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, sum(horas_personal_externo /" +  
				"   (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS" +  
				"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO," +  
				"   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS" +  
				"   WHERE FEC_PREV_INICIO_TS < ?" +  
				"   \t AND FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ? " +   
				"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL" +  
				"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL" +  
				"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION" +  
				"   \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION" +  
				"   \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +  
				"   \t AND COD_SERV_EJEC IN (? )" +  
				"   \t AND COD_PRIORIDAD IN (? )" +  
				"   \t AND ID_TIPO_TBJO IN (? )" +  
				"   GROUP BY COD_SERV_EJEC )" +  
				"   GROUP BY COD_SERV_EJEC"
			);				
			
			// Records whether the next cast targets a String or a String[], so a
			// ClassCastException maps to code 12 or code 11.
			bArrayExpected = false;
			String strFunctionalCode = ( String ) vQueryArgument.get( 0 );
			String strReferenceDate = ( String ) vQueryArgument.get( 1 );
			String strEndDate = ( String ) vQueryArgument.get( 2 );

			bArrayExpected = true;
			String[] aServices = ( String[] ) vQueryArgument.get( 3 );
			// An empty array would leave "IN ()" in the SQL, so it is rejected with code 19.
			if( aServices.length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );

			bArrayExpected = true;
			String[] aPriorities = ( String[] ) vQueryArgument.get( 4 );
			if( aPriorities.length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" ); 

			bArrayExpected = true;
			String[] aWorkTypes = ( String[] ) vQueryArgument.get( 5 );
			if( aWorkTypes.length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" ); 

			ptSQL.setArgument( 0, "?", 1 );
			// The reference date feeds both "FEC_PREV_INICIO_TS <" and "FEC_REAL_FINAL_TS >=". The
			// end date gets +1 so that orders finishing at any time on the end day still pass the
			// "<" test.
			ptSQL.setArgument( 1, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
			ptSQL.setArgument( 2, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
			ptSQL.setArgument( 3, "TO_DATE(?, 'YYYY-MM-DD') + 1", 1 );
			ptSQL.setArgument( 4, bindMarkers( aServices.length ), 1 );
			ptSQL.setArgument( 5, bindMarkers( aPriorities.length ), 1 );
			ptSQL.setArgument( 6, bindMarkers( aWorkTypes.length ), 1 );

			ptSQL.setArgument( 7, "?", 1 );
			ptSQL.setArgument( 8, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
			ptSQL.setArgument( 9, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
			ptSQL.setArgument( 10, "TO_DATE(?, 'YYYY-MM-DD') + 1", 1 );
			ptSQL.setArgument( 11, bindMarkers( aServices.length ), 1 );
			ptSQL.setArgument( 12, bindMarkers( aPriorities.length ), 1 );
			ptSQL.setArgument( 13, bindMarkers( aWorkTypes.length ), 1 );
		
			try
			{
				ps = conndbcenman.prepareStatement( ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				// Zero means no row limit in JDBC.
				ps.setMaxRows( 0 );

				// Binding order must match the marker order: four scalars, then services,
				// priorities and work types, repeated for each half. With 2 services, 1 priority
				// and 3 work types, each block uses 10 parameters, so the second block starts at
				// index 11 and 20 values are bound in all.
				int nParam = 1;
				for( int nBlock = 0; nBlock < 2; nBlock++ )
				{
					ps.setString( nParam++, strFunctionalCode );
					ps.setString( nParam++, strReferenceDate );
					ps.setString( nParam++, strReferenceDate );
					ps.setString( nParam++, strEndDate );
					for( int i = 0; i < aServices.length; i++ )
						ps.setString( nParam++, aServices[ i ] );
					for( int i = 0; i < aPriorities.length; i++ )
						ps.setString( nParam++, aPriorities[ i ] );
					for( int i = 0; i < aWorkTypes.length; i++ )
						ps.setString( nParam++, aWorkTypes[ i ] );
				}
			}
			catch( NotEnoughArgumentsException neaex )
			{
				// Rewrapped so execute reports it as a SQL failure with code -1.
				throw new SQLException( neaex.toString() );
			}
		}
		catch( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( ( bArrayExpected ? 11L : 12L ), ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
		}
	}
	
	/**
	 * Borrows from the pool only when no external connection is set and none is already held; on
	 * failure it returns false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( ! bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_MAINT_GROUP" );	
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Does nothing for an external connection. A pooled one is nulled even if freeing it fails, so
	 * it is never freed twice.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( ! bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_MAINT_GROUP", conndbcenman );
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

	/**
	 * Replaces vResultSet only after executeQuery succeeds. SQL errors map to code -1 and any
	 * other exception to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_MAINT_GROUP" );
			vResultSetQuery.add( 1, ps.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
