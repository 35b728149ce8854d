/*
 * Looks up the messages attached to an element and to all elements below it in one virtual tree
 * stored in CENBDT_ARBOL_VIRTUAL_ELEM, with optional start and end date filters. It follows the
 * same IExecutorMethod cycle as the other executors. execute closes the earlier statement, gets a
 * connection from the pool unless one was supplied, prepares and binds the query, and keeps the
 * open ResultSet under CENBDT_QRY_GET_MENSAJES_NODO_TREE for getResultSet. Results can only be
 * read after a successful execute, and they stay valid until the next execute or closeStatements.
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

public class CENBDT_MET_GET_MENSAJES_NODO_TREE implements IExecutorMethod {

	private String strError = null, strMethodName = null;
	private Vector vArguments = null, vResultSet = null;
	/**
	 * Set by setConnection. While true, the pool is never asked for or given back a connection,
	 * and no method resets it.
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
			// Releases a pool connection held from an earlier run before the caller's connection
			// takes its place. A null conn changes nothing.
			closeConnections( );
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * A single entry of 0, the value prepare passes to setMaxRows, where JDBC reads 0 as no limit.
	 */
	public Vector getMaxNumberOfRecords( )
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Only the exact name is accepted, and anything else throws code 13. The ResultSet sits at
	 * index 1 of the single pair built by executeQuerys, so this fails if execute has not run.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENBDT_QRY_GET_MENSAJES_NODO_TREE" ))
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
			// Closing first frees the previous statement, its ResultSet and any pooled connection
			// before prepare opens a new one.
			closeStatements( );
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
	 * The connection is only released when the statement closed without error, because the ||
	 * stops at bError. closeConnections clears strError, so the message thrown is the release
	 * failure, if any.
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
		// One block of arguments per query, and this executor has one query.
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

		// The walk starts at the row whose ID_ELEM_ARBOL matches the bound number as text and
		// moves down from parent to child. ID_ARBOL is checked at the start and at every step, so
		// the walk cannot cross into another tree. Unlike the plain node lookup, no ancestors are
		// included. The scalar subquery fills in NOM_FUNCIONAL from CENBDE_ELEMENTOS.
		ps0 = conndbcenbdi.prepareStatement( 
		 	 "SELECT DISTINCT ID_MENSAJE,  "
		+"	 FLAG_DOC,  "
		+"	 ID_NODO,  "
		+"	 NOM_FUNCIONAL,  "
		+"	 FEC_INICIO,  "
		+"	 FEC_FIN,  "
		+"	 DESCRIPCION,  "
		+"	 (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENBDT_MENSAJES.UPDATE_USER) AS USUARIO,  "
		+"	 OPTIMIST_LOCK,  "
		+"	 NOMBRE_FICHERO  "
		+"  FROM CENBDT_MENSAJES, (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS,   "
		+" 	(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_ELEMENTO) AS NOM_FUNCIONAL" 
		+"   FROM CENBDT_ARBOL_VIRTUAL_ELEM   "
		+"   START WITH ID_ELEM_ARBOL = TO_CHAR(? ) AND ID_ARBOL = ?   "
		+"   CONNECT BY PRIOR ID_ELEMENTO = ID_ELEMENTO_PADRE AND ID_ARBOL = ? ) ELEMENTOS   "
		+"  WHERE id_nodo = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "
		+"	 AND (0 = ? OR fec_inicio <= ? )  "
		+"	 AND (0 = ? OR (fec_fin IS NULL OR fec_fin >= ? ))",  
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
				// Reuses the held connection, if any, and asks the pool for one tagged with this
				// class name only when none is held.
				if( conndbcenbdi == null ) conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDT_MET_GET_MENSAJES_NODO_TREE" );
				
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
				if( conndbcenbdi != null ) refPool.freeConnection( "dbcenbdi", "CENBDT_MET_GET_MENSAJES_NODO_TREE", conndbcenbdi );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
			// The reference is cleared even when freeConnection threw, so a failed release is not
			// retried.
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
			// Five strings are expected: id, start flag, start date, end flag, end date.
			if( vQueryArgument.size( ) != 5 )
			{
				throw new GcqsQuerySystemException( 
					1L, 
					"Invalid number of arguments" );
			}
			
			// El primer argumento se usa como elemento inicial y como id de arbol
			ps0.setLong( 1, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			ps0.setLong( 2, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			ps0.setLong( 3, new Double( (String)vQueryArgument.get( 0 ) ).longValue( ) );
			// Each flag is parsed through Double and truncated, so "0.5" becomes 0 and disables
			// the start-date test, while "1" enables it. Both date strings are converted whatever
			// the flags are.
			ps0.setLong( 4, new Double( (String)vQueryArgument.get( 1 ) ).longValue( ) );
			ps0.setTimestamp( 5, new Timestamp ( DateConverse.stringLargerToDate((String)vQueryArgument.get( 2 )).getTime() ) );
			ps0.setLong( 6, new Double( (String)vQueryArgument.get( 3 ) ).longValue( ) );
			ps0.setTimestamp( 7, new Timestamp ( DateConverse.stringLargerToDate((String)vQueryArgument.get( 4 )).getTime() ) );
			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENBDT_QRY_GET_MENSAJES_NODO_TREE" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );
			// The [name, ResultSet] pair is published only after the query ran without error.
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
			// Unexpected failures such as ClassCastException or NumberFormatException from the
			// argument strings map to code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString( ));
		}
	}
}
