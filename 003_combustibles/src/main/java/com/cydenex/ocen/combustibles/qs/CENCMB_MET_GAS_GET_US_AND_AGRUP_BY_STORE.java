/*
 * Looks up the supply units delivered to one store code, with each unit's contract management type
 * and its group if it has one, and returns the open result set by query name. Callers set a single
 * argument block through init or through the execute overload that takes arguments. execute
 * prepares the statement on the "dbcencom" connection, binds the store code and runs it. The
 * statement and any pooled connection stay open until closeStatements, while a connection given to
 * setConnection is never released here.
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

public class CENCMB_MET_GAS_GET_US_AND_AGRUP_BY_STORE implements IExecutorMethod
{
	// members
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds one [name, ResultSet] pair. It is assigned only after the query ran, so a failed run
	 * keeps the old pair.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; afterwards the pool is bypassed both for taking and for releasing
	 * connections.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psUsAndAgrup = null;
	private Pool refPool = Pool.getInstance( );
	private Connection conndbcencom = null;

	// constructor
	public CENCMB_MET_GAS_GET_US_AND_AGRUP_BY_STORE( )
	{
	}

	// public member functions
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{

		if ( conn != null )
		{
			// Returns any pooled connection first, so it is not still held once the injected one
			// replaces it.
			closeConnections( );
			conndbcencom = conn;
			bSetConnection = true;

		}
	}

	public Vector getMaxNumberOfRecords( )
	{
		// Holds a single entry because this class runs a single query.
		Vector vMaxNumberOfRecords = new Vector( 1 );

		// assign maximum number of records to CENCMB_QRY_GAS_GET_US_AND_AGRUP_BY_STORE
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Works only after a successful execute, because vResultSet is null before that.
		if ( strQueryName.equals( "CENCMB_QRY_GAS_GET_US_AND_AGRUP_BY_STORE" ) )
		{
			return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get(1);
		}

		// Any other name fails with code 13.
		throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute( ) throws GcqsQuerySystemException
	{
		// Uses the arguments stored by init and does not close the statement from an earlier run
		// first.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );

			return executeQuerys( );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString( ) );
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
			// Closing first releases the old statement and any pooled connection; prepare then
			// takes a connection again.
			closeStatements( );
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			return executeQuerys( );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString( ) );
		}
	}

	public Vector getResults( )
	{
		return vResultSet;
	}

	public void closeStatements( ) throws SQLException
	{
		boolean bError = false;
		strError = new String( );

		try
		{
			if ( psUsAndAgrup != null )
				psUsAndAgrup.close( );
		}
		catch ( SQLException sqlex )
		{
			strError += ( "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n" );
			bError = true;
		}
		psUsAndAgrup = null;

		// If the statement failed to close, the short-circuit skips releasing the pooled
		// connection, and the message describes the close failure.
		if ( bError || !closeConnections( ) )
			throw new SQLException( strError );
	}

	// private functions
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, for example [["15"]]. Anything else fails with
		// code 6 before a connection is taken.
		if ( vArguments.size( ) != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// The query joins each supply unit delivered to the bound store through its supply
		// contract to its main contract. The Oracle (+) outer join keeps units that have no group
		// and returns their N_UNIDAD_SUMIN_AGRUP as null. With no DISTINCT, a unit listed in
		// several delivery rows for the store appears once per row.
		if ( !openConnections( ) )
			throw new SQLException( strError );

		//----- prepares CENCMB_QRY_GAS_GET_US_AND_AGRUP_BY_STORE
		psUsAndAgrup = conndbcencom.prepareStatement( "SELECT US.N_UNIDAD_SUMIN, CONT.TIPO_GESTION, AGR.N_UNIDAD_SUMIN_AGRUP   FROM CENCMB_MARCOS_ENTREGA ME,   \t CENCMB_UNIDAD_SUMIN US,   \t CENCMB_CONTRATOS CONT,   \t CENCMB_CONTRATOS_COMB CC,   \t CENCMB_UNIDAD_SUMIN_AGRUP AGR   WHERE US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN   AND ME.COD_ALMACEN_ENTREGAS = ?   AND US.N_CONTRATOS_COMB = CC.N_CONTRATOS_COMB   AND CC.N_CONTRATOS = CONT.N_CONTRATOS   AND US.N_UNIDAD_SUMIN_AGRUP = AGR.N_UNIDAD_SUMIN_AGRUP(+)", nBrowseMode, ResultSet.CONCUR_READ_ONLY );

	}

	private boolean openConnections( )
	{
		boolean bOk = true;

		strError = new String( );

		if ( !bSetConnection )
		{
			try
			{
				// Reuses a connection still held from an earlier call instead of taking another
				// one from the pool.
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_GAS_GET_US_AND_AGRUP_BY_STORE" );
			}
			catch ( Exception excp )
			{
				// A pool failure becomes a false result, which prepare turns into an SQLException
				// carrying this message.
				strError += ( "Msg=" + excp.getMessage( ) + "\r\n" );
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections( )
	{
		boolean bOk = true;
		strError = new String( );

		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_MET_GAS_GET_US_AND_AGRUP_BY_STORE", conndbcencom );
			}
			catch ( Exception excp )
			{
				strError += ( "Msg=" + excp.getMessage( ) + "\r\n" );
				bOk = false;
			}
			// Nulled even if the release failed, so the next open takes a fresh pooled connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		int nQuerysArgIndex = 0;

		try
		{
			Vector vResultSetAux = new Vector( 1 );

			/*
			 * ----- processes arguments for CENCMB_QRY_GAS_GET_US_AND_AGRUP_BY_STORE
			 */
			Vector vQueryArgument = ( Vector ) vArguments.get( nQuerysArgIndex++ );
			// The block must hold one numeric string, the store code. It is parsed as a Double and
			// truncated, so "7.0" binds 7, while "abc" raises a NumberFormatException reported as
			// code -2.
			if ( vQueryArgument.size( ) != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			//----- sets IN_ALM for CENCMB_QRY_GAS_GET_US_AND_AGRUP_BY_STORE
			psUsAndAgrup.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue( ) );

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_QRY_GAS_GET_US_AND_AGRUP_BY_STORE" );

			// ----- executes query -----
			vResultSetQuery.add( 1, psUsAndAgrup.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );


			// Published only after the query has run.
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString( ) );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			// Catches parse and cast failures from the argument value.
			throw new GcqsQuerySystemException( -2L, ex.toString( ) );
		}
	}
}
