/*
 * Lists the messages, without node details, that are active at a reference date and attached to a
 * given element, to any of its ancestors, or to any of its descendants in CENBDE_ELEMENTOS. The
 * framework supplies one block of two string arguments. prepare builds the statement on a pooled
 * or caller-supplied connection, and executeQuerys binds the arguments and keeps the open
 * ResultSet under CENBDT_QRY_GET_MENSAJES_TABLON. getResultSet and getResults read that stored
 * result, so they need a prior successful execute.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDT_MET_GET_MENSAJES_TABLON implements IExecutorMethod {

	private String strError = null, strMethodName = null;
	private Vector vArguments = null, vResultSet = null;
	/**
	 * Once setConnection supplies a connection, this stays true and the pool is no longer used for
	 * opening or freeing.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance( );
	private Connection conndbcenbdi = null;
	
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// The pooled connection, if one is held, is freed before the external one is stored. A
			// null conn leaves everything as it was.
			closeConnections( );
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Returns a one-element vector with 0, the same limit given to setMaxRows.
	 */
	public Vector getMaxNumberOfRecords( )
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Throws code 13 for any name other than the single query. The ResultSet is index 1 of the
	 * stored pair and is only there after execute.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENBDT_QRY_GET_MENSAJES_TABLON" ))
		{
			return (ResultSet)(((Vector)vResultSet.get( 0 )).get( 1 ));
		}
		else
		{
			throw new NameNotFoundException( 13L, strQueryName );
		}
	}

	public boolean execute( )
		throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys( );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString( ));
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
			// The earlier statement is closed before the arguments are swapped, which also
			// invalidates a ResultSet obtained before.
			closeStatements( );
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys( );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString( ));
		}
	}
	
	public Vector getResults( )
	{
		return vResultSet;
	}
	
	/**
	 * A statement close error is thrown on its own without freeing the connection. Otherwise the
	 * outcome depends on closeConnections, which resets strError first.
	 */
	public void closeStatements( ) throws SQLException
	{
		strError = new String( );
		boolean bError = false;
		try
		{
			if( ps0 != null ) ps0.close( );
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		ps0 = null;
		if( bError || !closeConnections( ))
		{
			throw new SQLException( strError );
		}
	}
	
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		if( vArguments.size( ) != 1 )
		{
			throw new GcqsQuerySystemException( 
				6L, 
				"Arguments blocks and number queries do not match" );
		}
		if( !openConnections( ))
		{
			throw new SQLException( strError );
		}

		// The first branch matches messages on the start element or any ancestor, walking up from
		// child to parent. The EXISTS branch walks up from each message's own node and matches
		// when the start element is on that path, so messages on descendants are found too.
		// DISTINCT drops rows found by both branches. The dates have no on/off flags: both bounds
		// always apply.
		ps0 = conndbcenbdi.prepareStatement( 
				 "SELECT DISTINCT ID_MENSAJE, FLAG_DOC, FEC_INICIO, FEC_FIN, DESCRIPCION FROM CENBDT_MENSAJES " 
				+"  WHERE   " 
				+"  (   id_nodo IN (SELECT ID_SECUENCIAL_ELEMENTOS  "
				+"			 				 FROM CENBDE_ELEMENTOS  "
				+"								 START WITH ID_SECUENCIAL_ELEMENTOS = ?  "
				+"								 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )  "
				+"  OR   " 
				+" 	exists ( SELECT 1   "
				+" 	FROM CENBDE_ELEMENTOS VELEM   " 
				+" 	WHERE id_secuencial_elementos = ?   "
				+" 	 START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = id_nodo   "
				+" 	 CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL  "
				+" 	)    "
				+"  )   "  
				+"  AND (fec_inicio <= ? AND (fec_fin IS NULL OR fec_fin >= ? ))",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				ps0.setMaxRows( 0 );
	}
	

	private boolean openConnections( )
	{
		boolean bOk = true;
		strError = new String( );
		if( !bSetConnection )
		{
			try
			{
				// A held connection is kept, and only a null one triggers a pool request.
				if( conndbcenbdi == null ) conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDT_MET_GET_MENSAJES_TABLON" );
				
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections( )
	{
		boolean bOk = true;
		strError = new String( );
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenbdi != null ) refPool.freeConnection( "dbcenbdi", "CENBDT_MET_GET_MENSAJES_TABLON", conndbcenbdi );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys( )
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = (Vector)vArguments.get( 0 );
			// Exactly two strings: element id and reference date.
			if( vQueryArgument.size( ) != 2 )
			{
				throw new GcqsQuerySystemException( 
					1L, 
					"Invalid number of arguments" );
			}
			
			// Argumentos: id del nodo y fecha de referencia
			ps0.setLong( 1, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			ps0.setLong( 2, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			// The same reference date fills both date placeholders, so a message matches only if
			// FEC_INICIO is on or before it and FEC_FIN is empty or on or after it. For example, a
			// message running from the 1st to the 10th matches a reference on the 5th but not one
			// on the 11th.
			ps0.setTimestamp( 3, new Timestamp ( DateConverse.stringLargerToDate((String)vQueryArgument.get( 1 )).getTime() ) );
			ps0.setTimestamp( 4, new Timestamp ( DateConverse.stringLargerToDate((String)vQueryArgument.get( 1 )).getTime() ) );
			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENBDT_QRY_GET_MENSAJES_TABLON" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );
			// Stored only after executeQuery returns, so a failed run keeps the previous vector.
			vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString( ));
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Parsing errors from the argument strings, for instance a non-numeric id in Double,
			// surface as code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString( ));
		}
	}
}
