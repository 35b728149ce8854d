/*
 * Runs two read-only SQL queries on the "dbcencom" connection and returns their open result sets
 * by query name. A caller supplies a vector of two argument blocks, either through init or through
 * the execute overload that takes arguments. execute then prepares both statements, binds each
 * block's string values as longs and runs the queries in order. The first query returns rows of
 * cencmb_sumin_mail for one supplier group and one petition. The second returns distinct supplier
 * numbers with a contractor description. Both statements, and any connection taken from the pool,
 * stay open until closeStatements.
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

public class CENCMB_MET_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP implements IExecutorMethod
{
	// members
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds one [query name, ResultSet] pair per query, in query order. It is replaced only after
	 * both queries have run, so a failed run leaves the previous results in place.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection. From then on openConnections and
	 * closeConnections skip the pool, and that connection is never released here.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psSumin = null;
	private PreparedStatement psNSumin = null;
	private Pool refPool = Pool.getInstance( );
	/**
	 * Either taken from the pool by openConnections or injected by setConnection; it is null while
	 * no pooled connection is held.
	 */
	private Connection conndbcencom = null;

	// constructor
	public CENCMB_MET_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP( )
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
			// Returns any connection already taken from the pool before the instance switches to
			// the injected one. A null argument leaves everything unchanged.
			closeConnections( );
			conndbcencom = conn;
			bSetConnection = true;

		}
	}

	public Vector getMaxNumberOfRecords( )
	{
		Vector vMaxNumberOfRecords = new Vector( 2 );

		// assign maximum number of records to CENCMB_QRY_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		// assign maximum number of records to CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );

		// Holds one entry per query, in the same order as vResultSet.
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Works only after a successful execute, because vResultSet is null before that. Element 1
		// of each pair is the ResultSet and element 0 is its name.
		if ( strQueryName.equals( "CENCMB_QRY_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP" ) )
		{
			return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get(1);
		}
		else if ( strQueryName.equals( "CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP" ) )
		{
			return ( ResultSet ) ( ( Vector ) vResultSet.get( 1 )  ).get(1);
		}

		// Any other name, including one that differs only in letter case, fails with code 13.
		throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute( ) throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor and the arguments stored by init. Unlike the overload that
		// takes arguments, it does not call closeStatements first.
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
			// SQL errors from prepare are wrapped with code -1. Framework errors, such as a failed
			// argument count check, pass through unchanged.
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
			// Closes the previous statements and returns any pooled connection before the new
			// arguments are stored. prepare then takes a connection again.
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
			if ( psSumin != null )
				psSumin.close( );
		}
		catch ( SQLException sqlex )
		{
			// Each failed close appends its message here, so the second statement is still
			// attempted when the first one fails.
			strError += ( "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n" );
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		psSumin = null;

		try
		{
			if ( psNSumin != null )
				psNSumin.close( );
		}
		catch ( SQLException sqlex )
		{
			strError += ( "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n" );
			bError = true;
		}
		psNSumin = null;

		// Because of the short-circuit, the pooled connection is released only when both
		// statements closed without error. The exception then carries either the statement
		// messages or the message left by closeConnections.
		if ( bError || !closeConnections( ) )
			throw new SQLException( strError );
	}

	// private functions
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// The outer vector must hold exactly two blocks, one per query, for example [[6 values],
		// [2 values]]. Anything else fails with code 6 before a connection is taken.
		if ( vArguments.size( ) != 2 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		if ( !openConnections( ) )
			throw new SQLException( strError );

		//----- prepares CENCMB_QRY_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP
		psSumin = conndbcencom.prepareStatement( "SELECT cencmb_sumin_mail.n_sumin_mail AS N_SUMIN_MAIL,   \t cencmb_sumin_mail.nombre as NOMBRE,   \t cencmb_sumin_mail.dir_email as DIR_EMAIL,   \t cencmb_sumin_mail.id_correo_electronico AS ID_CORREO_ELECTRONICO,   \t cencmb_sumin_mail.optimist_lock AS OPTIMIST_LOCK,   \t cencmb_sumin_mail.N_SUMIN AS N_SUMIN,   \t 1 AS ENVIAR,   \t 0 AS CENBDT   FROM cencmb_sumin_mail, cencmb_peticiones_comb   WHERE cencmb_sumin_mail.N_UNIDAD_SUMIN_AGRUP = (? )   \t and (cencmb_sumin_mail.nominar = (? )   \t or cencmb_sumin_mail.programar = (? )   \t or cencmb_sumin_mail.renominar = (? )   \t or cencmb_sumin_mail.reprogramar = (? ))   \t and cencmb_sumin_mail.N_UNIDAD_SUMIN_AGRUP = cencmb_peticiones_comb.N_UNIDAD_SUMIN_AGRUP   \t and cencmb_peticiones_comb.n_peticiones_comb = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY );

		// The first query matches rows of one supplier group where any of the four flag columns
		// equals its bound value, joined to the petition row with the given id. ENVIAR and CENBDT
		// are constant columns with values 1 and 0. Under JDBC, a max-rows of 0 means no row
		// limit.
		psSumin.setMaxRows(0);

		//----- prepares CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
		psNSumin = conndbcencom.prepareStatement( "select distinct(cencmb_contratos.n_sumin) as N_SUMIN,   \tcenbdt_v_suministradores.EMP_DES_CONTRATA   from cencmb_peticiones_comb,   \tcencmb_unidad_sumin,   \tcencmb_contratos_comb,   \tcencmb_contratos,   \tcenbdt_v_suministradores   where ((cencmb_peticiones_comb.n_peticiones_comb = ?   \tand cencmb_peticiones_comb.N_UNIDAD_SUMIN_AGRUP = cencmb_unidad_sumin.N_UNIDAD_SUMIN_AGRUP) or   \t? = 0)   \tand (cencmb_unidad_sumin.N_UNIDAD_SUMIN_AGRUP = ? or ? = 0)   \tand cencmb_unidad_sumin.n_contratos_comb = cencmb_contratos_comb.n_contratos_comb   \tand cencmb_contratos_comb.n_contratos = cencmb_contratos.n_contratos   \tand cenbdt_v_suministradores.COD_CONTRATA = cencmb_contratos.n_sumin", nBrowseMode, ResultSet.CONCUR_READ_ONLY );

		// The second query binds each filter value twice so that passing 0 turns that filter off.
		// With petition id 0 the "? = 0" branch is true and the petition condition is dropped; a
		// group of 0 likewise returns suppliers of every group. DISTINCT removes repeated supplier
		// rows.
		psNSumin.setMaxRows(0);

	}

	private boolean openConnections( )
	{
		boolean bOk = true;

		strError = new String( );

		if ( !bSetConnection )
		{
			try
			{
				// Reuses a connection still held from an earlier call instead of taking a second
				// one from the pool.
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP" );
			}
			catch ( Exception excp )
			{
				// A pool failure becomes a false result with its message in strError, which
				// prepare turns into an SQLException.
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
					refPool.freeConnection( "dbcencom", "CENCMB_MET_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP", conndbcencom );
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
			Vector vResultSetAux = new Vector( 2 );

			/*
			 * ----- processes arguments for CENCMB_QRY_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP
			 */
			Vector vQueryArgument = ( Vector ) vArguments.get( nQuerysArgIndex++ );
			// The first block needs six numeric strings in this order: group, the nominar,
			// programar, renominar and reprogramar flag values, then the petition id. Each is
			// parsed as a Double and truncated, so "42" and "42.9" both bind 42. A non-numeric
			// string or a non-String element ends in code -2.
			if ( vQueryArgument.size( ) != 6 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			//----- sets N_UNIDAD_SUMIN_AGRUP for CENCMB_QRY_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP
			psSumin.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue( ) );
			
			//----- sets nominar flag
			psSumin.setLong( 2, new Double( ( String ) vQueryArgument.get( 1 ) ).longValue( ) );
			
			//----- sets programar flag
			psSumin.setLong( 3, new Double( ( String ) vQueryArgument.get( 2 ) ).longValue( ) );
			
			//----- sets renominar flag
			psSumin.setLong( 4, new Double( ( String ) vQueryArgument.get( 3 ) ).longValue( ) );
			
			//----- sets reprogramar flag
			psSumin.setLong( 5, new Double( ( String ) vQueryArgument.get( 4 ) ).longValue( ) );
			
			//----- sets Id for PCOMB
			psSumin.setLong( 6, new Double( ( String ) vQueryArgument.get( 5 ) ).longValue( ) );

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_QRY_GAS_GET_SUM_EMAIL_PROG_NOM_AGRUP" );

			// ----- executes query -----
			vResultSetQuery.add( 1, psSumin.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );


			/*
			 * ----- processes arguments for CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
			 */
			Vector vQueryArgument1 = ( Vector ) vArguments.get( nQuerysArgIndex++ );
			// The second block holds [petition id, group], and each value fills two placeholders.
			if ( vQueryArgument1.size( ) != 2 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			//----- sets Id for CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
			psNSumin.setLong( 1, new Double( ( String ) vQueryArgument1.get( 0 ) ).longValue( ) );

			//----- sets Id for CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
			psNSumin.setLong( 2, new Double( ( String ) vQueryArgument1.get( 0 ) ).longValue( ) );

			//----- sets NUGasT for CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
			psNSumin.setLong( 3, new Double( ( String ) vQueryArgument1.get( 1 ) ).longValue( ) );

			//----- sets NUGasT for CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP
			psNSumin.setLong( 4, new Double( ( String ) vQueryArgument1.get( 1 ) ).longValue( ) );

			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_QRY_GAS_GET_N_SUMIN_PROG_NOM_AGRUP" );

			// ----- executes query -----
			vResultSetQuery1.add( 1, psNSumin.executeQuery( ) );
			vResultSetAux.add( 1, vResultSetQuery1 );

			// Published only here, after both queries have run.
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
			// Catches parse and cast failures from the argument values.
			throw new GcqsQuerySystemException( -2L, ex.toString( ) );
		}
	}
}
