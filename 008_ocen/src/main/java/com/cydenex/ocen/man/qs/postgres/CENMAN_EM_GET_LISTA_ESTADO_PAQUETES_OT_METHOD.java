/*
 * Looks up the permit rows related to a set of work orders. It finds every permit linked to any of
 * the given work-order ids, can narrow the result to one permit, and returns all rows for those
 * permits joined with their work order to add NUM_OT. The IN list varies in length, so prepare
 * builds the SQL text with one placeholder per id and binds every parameter, and executeQuerys
 * only runs the statement and stores the name and ResultSet pair. Connections come from the pool
 * unless setConnection supplied one, and closeStatements closes the statement together with its
 * ResultSet.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	/**
	 * Rebuilt on every prepare because its placeholder count depends on how many work-order ids
	 * were passed.
	 */
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	

	
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
						long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		
		return;
	}

	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			// From here on openConnections and closeConnections skip the pool, leaving this
			// connection for the caller to close.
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
		// Element 0 of the stored entry is this name and element 1 the ResultSet; any other name
		// fails with code 13.
		if ( strQueryName.equals( "CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException( 13, strQueryName );
	}
	
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses whichever arguments were last set, by init or by an earlier execute(String,
		// Vector).
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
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
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{

			closeStatements();
			// the arguments are bound while preparing, so they must be set first
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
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
		return vResultSet;
	}
	
	
	public void closeStatements() throws SQLException
	{
		// Starts a fresh error buffer so messages from earlier calls are not reported again.
		strError = new String();
		boolean bError = false;
		try
		{
		  if ( ps0 != null )
			ps0.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		if( !bError && closeConnections() )
			return;
		else
			throw new SQLException( strError );
	}
	

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

		Vector vQueryArgument = (Vector)vArguments.get( 0 );
		
		// The block holds a String array of work-order ids, then two numeric strings for the
		// permit filter.
		if( vQueryArgument.size() != 3 )
		{
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		}
		
		// Records which kind of value is being cast, so a ClassCastException reports code 11 for a
		// non-array first element or code 12 for a non-String permit value.
		boolean bArrayExpected = false;
		try
		{  
			bArrayExpected = true;
			String [] astrIdsOt = (String [])vQueryArgument.get(0);
			
			if( astrIdsOt.length == 0 )
			{
				// An empty list would produce "IN ( )", which is invalid SQL. This exception is
				// not a ClassCastException, so it passes through the catch blocks unchanged.
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			}

			bArrayExpected = false;
			String strIdPermTrabajo1 = (String)vQueryArgument.get(1);

			bArrayExpected = false;
			String strIdPermTrabajo2 = (String)vQueryArgument.get(2);

			StringBuffer sbInList = new StringBuffer();
			// One placeholder per id: three ids give "?, ?, ?".
			for( int i = 0; i < astrIdsOt.length; i++ )
			{
				sbInList.append( i > 0 ? ", ?" : "?" );
			}

			String sQueryToken0 = new String("SELECT CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT, ID_PERM_TRABAJO, CENMAN_EM_OT_PERM_TRAB_DATA.ID_ESTADO, "+
					"   COD_ESTADO, COD_MOTIVO , FLG_DEVOLUCION, FLG_ACEPTACION, FLG_SOL_RT, FLG_SOL_REPO, NUM_OT, CENMAN_EM_OT_PERM_TRAB_DATA.FLG_ACEPTACION_DEVOL "+
					"  FROM CENMAN_EM_OT_PERM_TRAB_DATA, CENMAN_EM_ORDEN_TRABAJO "+
					"  WHERE ID_PERM_TRABAJO IN ( "+
					"   select ID_PERM_TRABAJO from cenman_em_ot_perm_trab_data where id_ot " +
					"IN (" + sbInList.toString() + " ) "+
					"   AND (? = 0 OR ? = ID_PERM_TRABAJO)) "+
					"   AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT" );

			sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

			ps0 = conndbcenman.prepareStatement( sQueryToken0 );
			ps0.setMaxRows( 0 );

			// Ids take parameters 1 to n and the two permit values take n+1 and n+2; with ids
			// {"10","11"} and permit values "0","0" the binds are 10, 11, 0, 0 and no permit
			// filter applies.
			int nParam = 1;
			for( int i = 0; i < astrIdsOt.length; i++ )
			{
				// Each id is parsed as a double and truncated, so "15.7" binds as 15; a
				// non-numeric string raises NumberFormatException, reported as code -2.
				ps0.setLong( nParam++, (new Double( astrIdsOt[i] )).longValue() );
			}
			ps0.setLong( nParam++, (new Double( strIdPermTrabajo1 )).longValue() );
			ps0.setLong( nParam, (new Double( strIdPermTrabajo2 )).longValue() );
		}  
		catch( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12, ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
		}
		catch( NumberFormatException ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}

	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{

		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces matches left to right without overlap; an empty pattern returns the input at
		// once because indexOf("") would never advance startIdx.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				// Reuses a connection already held instead of requesting a second one from the
				// pool.
				if( conndbcenman == null )
				  conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_METHOD" ); 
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
				if( conndbcenman != null )
				  refPool.freeConnection( "dbcenman" , "CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_METHOD", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so the next run acquires a new pooled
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
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_GET_LISTA_ESTADO_PAQUETES_OT_QUERY" );
			
			// Every parameter was bound in prepare, so the statement runs directly; a SQL failure
			// is reported as code -1.
			vResultSetQuery.add( 1, ps0.executeQuery() );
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
