/*
 * Runs seven fixed read-only SQL queries about one fuel request and returns each result set under
 * a query name. Argument blocks come in through init or the argument-taking execute overload.
 * execute then has prepare check that there are seven blocks, get a connection (one injected by
 * setConnection, otherwise one borrowed from the pool under "dbcencom") and create all seven
 * statements. executeQuerys then binds each block, runs the statements in order and stores a
 * vector of name/ResultSet pairs that getResultSet and getResults read. The statements, connection
 * and error text are fields shared by these methods, so results stay readable only until
 * closeStatements closes the statements and returns a pooled connection.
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

/**
* Implements all business queries related to a petition detail
*   Query to get the data of a request
*   Query to get the quality detail of the periods of a request
*   Query to get quantities and periods of a request
*   Query to get the request data of the contract and its aggregation level data
*   Query to get adjusts limits for quality criteria
*   Query to get adjusts limits for quantity criteria
*   Query to get delivery marks data according to the supply unit
*/
public class CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST implements IExecutorMethod
{
	/** Error message. */
	private String strError = null;

	/** Method name. */
	private String strMethodName = null;

	/** Arguments. */
	private Vector vArguments = null;

	/** Result sets list containing more information. */
	private Vector vResultSet = null;

	/** Flag for set connection. */
	private boolean bSetConnection = false;

	/** Prepared statement.*/
	private PreparedStatement ps0 = null;
	/** Prepared statement.*/
	private PreparedStatement ps1 = null;
	/** Prepared statement.*/
	private PreparedStatement ps2 = null;
	/** Prepared statement.*/
	private PreparedStatement ps3 = null;
	/** Prepared statement.*/
	private PreparedStatement ps4 = null;
	/** Prepared statement.*/
	private PreparedStatement ps5 = null;
	/** Prepared statement.*/
	private PreparedStatement ps6 = null;

	/** Reference to pool.*/
	private Pool refPool = Pool.getInstance();

	/** Connection. */
	private Connection conndbcencom = null;

	/**
	* Method is executed in order to initialize global variables.
	* @param strMethod Method name.
	* @param vArgumentValues Arguments values: Vector{Vector{Vector<String>}}.
	* @param lUserId User identification.
	* @param strUserName User name.
	* @param lProfileId Profile identification.
	* @param strLanguage Language associated with the user session.
	* @param strCountry Country associated with the user session.
	*/
	public void init( String strMethod, Vector vArgumentValues, long lUserId,
	                  String strUserName, long lProfileId, 
	                  String strLanguage, String strCountry )
	{
		// Only the method name and the argument blocks are kept; the user, profile, language and
		// country values are not used anywhere in this class. The blocks are checked and parsed
		// only when execute runs, not here.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	* Method is executed in order to set connection.
	* @param conn Connection.
	*/
	public void setConnection( Connection conn )
	{
		// A null connection is ignored, so the class keeps borrowing from the pool as before.
		if( conn != null )
		{
			// This runs while bSetConnection may still be false, so a connection borrowed from the
			// pool earlier is returned before it is replaced. Once the flag is true,
			// openConnections and closeConnections leave the connection alone, and nothing in this
			// class sets the flag back to false. The caller then owns the injected connection.
			closeConnections();

			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	* Method that returns the maximum number of records that will be obtained for
	*   each query.
	* @return Vector{Integer} with the maximum number of records of each query.
	*/
	public Vector getMaxNumberOfRecords()
	{
		// There is one entry per query, in the same order as the indices used by getResultSet and
		// executeQuerys. Each entry is 0, the same value passed to setMaxRows for every statement,
		// which under JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector( 7 );

		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 3, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 4, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 5, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 6, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	* Method that returns the ResultSet associated to a query.
	* @param strQueryName Query name.
	* @return ResultSet Query ResultSet.
	* @exception NameNotFoundException If the query name does not correspond
	*            to any query of the executor method.
	*/
	public ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException
	{
		// Each element of vResultSet is a two-element vector [query name, ResultSet], so element 1
		// is the result set. This needs a successful execute first, because vResultSet starts as
		// null. A null query name fails on equals before any lookup.
		if ( strQueryName.equals( "CENCMB_GET_REQUEST_DATA_QUERY" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 0 ) ).get( 1 );
		else if ( strQueryName.equals( "CENCMB_GET_REQ_QUALITY_DETAIL_QUERY" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 1 ) ).get( 1 );
		else if ( strQueryName.equals( "CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 2 ) ).get( 1 );
		else if ( strQueryName.equals( "CENCMB_GET_REQ_SOLIC_QUERY" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 3 ) ).get( 1 );
		else if ( strQueryName.equals( "CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 4 ) ).get( 1 );
		else if ( strQueryName.equals( "CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 5 ) ).get( 1 );
		else if ( strQueryName.equals( "CENCMB_GET_REQ_UDSUMIN_QUERY" ) )
			return ( ResultSet )( ( Vector )vResultSet.get( 6 ) ).get( 1 );

		// A name that matches none of the seven queries ends here with code 13.
		throw new NameNotFoundException( 13, strQueryName );
	}

	/**
	* Method that executes all subqueries asociated to CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST.
	* @return boolean True if the ResultSet list have been recovered.
	* @exception GcqsQuerySystemException If there is a problem on querys execution.
	*/
	public boolean execute()
		throws GcqsQuerySystemException
	{
		// Forward-only result sets can be read only from first row to last, once.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	* Method that executes all subqueries asociated to CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST.
	* @param nBrowseMode Browsing mode.
	* @return boolean True if the ResultSet list have been recovered.
	* @exception GcqsQuerySystemException If there is a problem on querys execution.
	*/
	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
		{
			// prepare uses the blocks stored by init. Unlike the overload that takes arguments,
			// this one does not call closeStatements before preparing.
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			// Query-system exceptions keep their own codes (1, 6, -2 and so on), while raw SQL
			// errors are wrapped with code -1.
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	/**
	* Method that executes the subqueries.
	* @param strMethod Method name.
	* @param vArgumentsParam Query arguments.
	* @return boolean True if the ResultSet list have been recovered.
	*/
	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	* Method that executes the subqueries.
	* @param strMethod Method name.
	* @param vArgumentsParam Query arguments.
	* @return boolean True if the ResultSet list have been recovered.
	*/
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statements also closes any result sets from an earlier run and returns a
			// pooled connection, so results obtained before this call can no longer be read. If
			// any close fails, the SQLException is wrapped as code -1 and the new queries are not
			// run.
			closeStatements();

			// These values replace whatever init stored, so later calls to execute() without
			// arguments will reuse them.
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

	/**
	* Method that returns the results obtained in the execution of the
	*   CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST.
	* @return vResultSet Method results.
	*/
	public Vector getResults()
	{
		// The vector itself is returned, not a copy. It is null until the first successful run,
		// and its result sets are live objects that closeStatements closes.
		return vResultSet;
	}

	/**
	* Method that close all the statements.
	* @exception SQLException In case of failure closing a statement or the connection.
	*/
	public void closeStatements()
		throws SQLException
	{
		// The error text is reset so that the exception thrown at the end reports only failures
		// from this call.
		strError = new String();
		boolean bError = false;

		try
		{
			// Each statement gets its own try block, so one failed close does not stop the others
			// from being attempted.
			if( ps0 != null ) ps0.close();
		}
		catch( SQLException sqlex )
		{
			// The failure is recorded and the loop goes on; the SQLException is thrown only after
			// all seven statements and the connection have been handled.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// The field is cleared even when close failed, so a later call never tries to close the
		// same statement again.
		ps0 = null;

		try
		{
			if( ps1 != null ) ps1.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps1 = null;

		try
		{
			if( ps2 != null ) ps2.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps2 = null;

		try
		{
			if( ps3 != null ) ps3.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps3 = null;

		try
		{
			if( ps4 != null ) ps4.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps4 = null;

		try
		{
			if( ps5 != null ) ps5.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps5 = null;

		try
		{
			if( ps6 != null ) ps6.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps6 = null;

		// Because || short-circuits, closeConnections runs only when every statement closed
		// without error. When it does run, it resets strError, so the thrown message then holds
		// only the pool error.
		if( bError || closeConnections() == false )
		{
			throw new SQLException( strError );
		}
	}

	/**
	* Method that prepares to execute the query.
	* @param nBrowseMode Browsing mode.
	* @exception SQLException In case of failure creating a prepared statement.
	*/
	private void prepare( int nBrowseMode )
		throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly one argument block per query. A mismatch fails with code 6 before
		// any connection is opened or any statement is created.
		int nNumberOfQueries = 7;

		if( vArguments.size() != nNumberOfQueries )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

		// openConnections fills strError when borrowing fails, and that text becomes the
		// SQLException message, which execute wraps as code -1.
		if( openConnections() == false )
		{
			throw new SQLException( strError );
		}

		// Request header query with two branches joined by UNION ALL. The first placeholder is a
		// request id that selects the request's own row. The second is a version id that selects a
		// row mixing request fields with the state, state-change date, total quantity, unit,
		// COD_TERM_EN and origin from the version table. Both branches run, so rows from both come
		// back together. The (+) outer joins keep a request that has no info row and leave
		// N_PETICIONES_COMB_INFO null. Both branches must list their columns in the same order for
		// the union to line up.
		ps0 = conndbcencom.prepareStatement( "SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO " +
										   ",   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO " +
										   ",   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION " +
										   ",   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO " +
										   ",   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA " +
										   ",   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO " +
										   ",   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN " +
										   ",   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO " +
										   ",   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO " +
										   ",   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN " +
										   ",   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL " +
										   ",   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD " +
										   ",   CENCMB_PETICIONES_COMB.COD_TERM_EN " +
										   ",   CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV " +
										   ",   CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV " +
										   ",   CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV " +
										   ",   CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN " +
										   ",   CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN " +
										   ",   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION " +
										   ",   CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV " +
										   ",   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN " +
										   ",   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK " +
										   ",   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO" +
										   ",   CENCMB_PETICIONES_COMB.ID_DOCUM" +
										   ",   CENCMB_PETICIONES_COMB.N_SHIPMENT" +
										   ",   CENCMB_PETICIONES_COMB.PRICE_UNIT" +
										   ",   CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
										   "  FROM   CENCMB_PETICIONES_COMB " +
										   ",   CENCMB_PETICIONES_COMB_INFO " +
										   "  WHERE   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
										   "  AND   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = " + 
										   "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
										   "  UNION ALL " +
										   "  SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO " +
										   ",   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO " +
										   ",   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION " +
										   ",   CENCMB_PETIC_COMB_VERSION.COD_ESTADO AS COD_ESTADO " +
										   ",   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA " +
										   ",   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO " +
										   ",   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN " +
										   ",   CENCMB_PETIC_COMB_VERSION.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO " +
										   ",   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO " +
										   ",   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN " +
										   ",   CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL " +
										   ",   CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD " +
										   ",   CENCMB_PETIC_COMB_VERSION.COD_TERM_EN " +
										   ",   CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV " +
										   ",   CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV " +
										   ",   CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV " +
										   ",   CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN " +
										   ",   CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN " +
										   ",   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION " +
										   ",   CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV " +
										   ",   CENCMB_PETIC_COMB_VERSION.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN " +
										   ",   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK " +
										   ",   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO" +
										   ",   CENCMB_PETICIONES_COMB.ID_DOCUM" +
										   ",   CENCMB_PETICIONES_COMB.N_SHIPMENT" +
										   ",   CENCMB_PETICIONES_COMB.PRICE_UNIT" +
										   ",   CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
										   "  FROM   CENCMB_PETICIONES_COMB, " +
										   "  CENCMB_PETICIONES_COMB_INFO, " +
										   "  CENCMB_PETIC_COMB_VERSION " +
										   "  WHERE   CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? " +
										   "  AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = " +
										   "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
										   "  AND CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = " +
										   "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Under JDBC a limit of 0 means no row limit; the same setting is applied to every
		// statement below.
		ps0.setMaxRows( 0 );

		// Quality values per delivery period. The first branch takes the request's base periods
		// (those with no version), and the second takes the periods of the given version. Both use
		// inner joins, so a period with no quality rows does not appear. The first placeholder is
		// a request id and the second a version id.
		ps1 = conndbcencom.prepareStatement( "SELECT CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD " +
										   "  FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER " +
										   "  WHERE CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = ? " +
										   "  AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL " +
										   "  AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = " + 
										   "CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER " +
										   "  UNION ALL " +
										   "  SELECT " +
										   "  CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR " +
										   ",   CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD " +
										   "  FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER " +
										   "  WHERE CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION = ? " +
										   "  AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = " +
										   "CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps1.setMaxRows( 0 );

		// Periods and quantities. Base periods read their totals from the request row, and version
		// periods read them from the version row. The whole union is wrapped in parentheses so
		// that one ORDER BY sorts rows from both branches together by delivery date and then hour,
		// using the column aliases.
		ps2 = conndbcencom.prepareStatement( "(" +
										   "   SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL " +
										   ",   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD " +
										   ",   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN " +
										   ",   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION " +
										   ",   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK " +
										   ",   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD " +
										   ",   CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS " +
										   ",   CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION " +
										   "  FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER " +
										   "  WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
										   "  AND CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = " +
										   "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
										   "  AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL " +
										   "  UNION ALL "+
										   "  SELECT " +
										   "  CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL " +
										   ",   CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD " +
										   ",   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN " +
										   ",   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION " +
										   ",   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK " +
										   ",   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL " +
										   ",   CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA " +
										   ",   CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD " +
										   ",   CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS " +
										   ",   CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION " +
										   "  FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER, CENCMB_PETIC_COMB_VERSION " +
										   "  WHERE   CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? " +
										   "  AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = " +
										   "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
										   "  AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = " +
										   "CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION " +
										   "  )" +
										   "   ORDER BY FEC_ENTREGA , HORA_ENTREGA", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps2.setMaxRows( 0 );

		// Contract request settings joined with aggregation-level data. Placeholder 1 is a company
		// code. The CONNECT BY walk starts at that company's elements and moves upward, because
		// each next row's COD_FUNCIONAL must equal the prior row's parent code, so aggregation
		// rows on the company's elements or any of their ancestors match. Placeholder 2 is the
		// contract request id. Aggregation level 1 matches on fuel type and level 2 on subtype.
		// Placeholders 3 to 5 carry one central value: -1 keeps every row, while, for example, 5
		// keeps rows whose COD_CENTRAL_AGR is 5 or null. The DISTINCT subqueries take one row per
		// key pair from the views before joining.
		ps3 = conndbcencom.prepareStatement( "SELECT CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB AS N_CONTRATOS_COMB" +
										   ",   CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD" +
										   ",   CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD AS TIPO_SOLICITUD" +
										   ",   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO" +
										   ",   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS" +
										   ",   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC" +
										   ",   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL" +
										   ",   CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO" +
										   ",   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO" +
										   ", CENCMB_CONTRATOS_COMB.N_CONTRATOS" +
										   ",   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC" +
										   ",   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT" +
										   ",   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT" +
										   ",   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT" +
										   ",   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
										   "  FROM   CENCMB_CONT_SOLICITUDES" +
										   ",   CENCMB_CONTRATOS_COMB" +
										   ",   (SELECT DISTINCT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE) CENBDT_V_SUBTIPO_COMBUSTIBLE" +
										   ",   (SELECT DISTINCT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES) CENBDT_V_COMBUSTIBLES" +
										   ",   CENCMB_DATOS_NIVEL_AGR" +
										   ",   (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE" +
										   ",   (" +
										   "   SELECT    ID_SECUENCIAL_ELEMENTOS" +
										   "   FROM" +
										   "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
										   "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
										   "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
										   "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
										   "   ) ELEMENTOS" +
										   "   WHERE" +
										   "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
										   "   CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB" +
										   "   AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE" +
										   "   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE" +
										   "   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE" +
										   "   AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1" +
										   "    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE)" +
										   "    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2" +
										   "    AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))" +
										   "    AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))" +
										   "    OR (? =-1))", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps3.setMaxRows( 0 );

		// Adjustment rows of one contract request that have a parameter code. The next query reads
		// the same table for rows with an adjustment code, so a row with both codes filled appears
		// in both result sets and a row with neither appears in none.
		ps4 = conndbcencom.prepareStatement( "SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO AS COD_PARAMETRO" +
										   ",    CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS" +
										   ",    CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE" +
										   ",    CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO" +
										   "    FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES" +
										   "    WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES" +
										   "    AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?" +
										   "     AND CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO IS NOT NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps4.setMaxRows( 0 );

		ps5 = conndbcencom.prepareStatement( "SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE AS COD_AJUSTE" +
										   ",       CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS" +
										   ",       CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE" +
										   ",       CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO" +
										   "       FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES" +
										   "       WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES" +
										   "       AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?" +
										   "        AND CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE IS NOT NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps5.setMaxRows( 0 );

		// Supply unit together with its delivery frames, frame concepts of type 'CC', contract and
		// delivery means. Every join is an inner join, so a unit missing any of these links
		// returns no rows. A unit with several frames, concepts or means returns one row for each
		// combination.
		ps6 = conndbcencom.prepareStatement( "SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN " +
										   ",   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN " +
										   ",   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN " +
										   ",   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN " +
										   ",   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO " +
										   ",   CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA " +
										   ",   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE " +
										   ",   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_ENTREGAS " +
										   ",   CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT AS COD_MEDIO_ENT " +
										   ",   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN " +
										   ",   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB " +
										   ",   CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO " +
										   "  FROM   CENCMB_UNIDAD_SUMIN " +
										   ",   CENCMB_MARCOS_ENTREGA " +
										   ",   CENCMB_CONCEPTOS_MARCO " +
										   ",   CENCMB_CONTRATOS_COMB " +
										   ",   CENCMB_CONTRATOS " +
										   ",   CENCMB_MARCOS_ENTREGA_MEDIOS " +
										   "  WHERE   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?" + 
										   "    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = " +
										   "CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
										   "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = " +
										   "CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
										   "  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = " +
										   "CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
										   "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
										   "  AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' " +
										   "  AND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA = " +
										   "CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps6.setMaxRows( 0 );
	}

	/**
	* Method that opens all connections.
	* @return boolean TRUE if the connections have been opened correctly.
	*/
	private boolean openConnections()
	{
		// The error text is reset so that the caller sees only this attempt's failure.
		boolean bOk = true;
		strError = new String();

		// An injected connection is used as it is; the pool is used only when none was injected
		// and none is held.
		if( bSetConnection == false )
		{
			try
			{
  				// The pool name and this class's name identify the borrower, and closeConnections
  				// passes the same pair back when freeing the connection.
  				if( conndbcencom == null ) conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST" );
			}
			catch( Exception excp )
			{
				// Any exception from the pool is caught here, and only its message is kept for the
				// SQLException that prepare throws.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	* Method that closes all connections by returning them to the pool.
	* @return boolean TRUE if the connections have been closed correctly.
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// An injected connection is never freed here, because the caller that passed it in owns
		// it.
		if( bSetConnection == false )
		{
			try
			{
				if( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_BUS_GET_REQ_DETAIL_OF_REQUEST", conndbcencom );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing failed, so the next openConnections borrows
			// a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	* Method that executes the queries in the query method.
	* @return boolean TRUE when all the querys are executed correctly.
	*/
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected in a local vector and stored in vResultSet only after all
			// seven queries succeed. A failure part way through leaves the previous results in
			// place, while the statements already run keep their result sets open until
			// closeStatements.
			Vector vResultSetAux = new Vector( 7 );

		Vector vQueryArgument = ( Vector )vArguments.get( 0 );
			// Blocks 0 to 2 each hold two values: a request id first and a version id second. Any
			// other size fails with code 1.
			if( vQueryArgument.size() != 2 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			// Every argument is a String parsed as a Double and then truncated to long, so "12.9"
			// binds as 12 and "1e3" binds as 1000. A value that is not a String or not a number,
			// or a null, fails in the general catch below with code -2.
			ps0.setLong( 1, (( new Double( (String)vQueryArgument.get( 0 ))).longValue() ));
			ps0.setLong( 2, (( new Double( (String)vQueryArgument.get( 1 ))).longValue() ));

		Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_REQUEST_DATA_QUERY" );
			// Each statement runs right away, and its ResultSet stays open on that statement until
			// closeStatements.
			vResultSetQuery.add( 1, ps0.executeQuery() );

		vResultSetAux.add( 0, vResultSetQuery );

		Vector vQueryArgument1 = ( Vector )vArguments.get( 1 );
			if( vQueryArgument1.size() != 2 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			ps1.setLong( 1, (( new Double( (String)vQueryArgument1.get( 0 ))).longValue() ));
			ps1.setLong( 2, (( new Double( (String)vQueryArgument1.get( 1 ))).longValue() ));

		Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_GET_REQ_QUALITY_DETAIL_QUERY" );
			vResultSetQuery1.add( 1, ps1.executeQuery() );

		vResultSetAux.add( 1, vResultSetQuery1 );

		Vector vQueryArgument2 = ( Vector )vArguments.get( 2 );
			if( vQueryArgument2.size() != 2 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			ps2.setLong( 1, (( new Double( (String)vQueryArgument2.get( 0 ))).longValue() ));
			ps2.setLong( 2, (( new Double( (String)vQueryArgument2.get( 1 ))).longValue() ));

		Vector vResultSetQuery2 = new Vector( 2 );
			vResultSetQuery2.add( 0, "CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY" );
			vResultSetQuery2.add( 1, ps2.executeQuery() );

		vResultSetAux.add( 2, vResultSetQuery2 );

		Vector vQueryArgument3 = ( Vector )vArguments.get( 3 );
			// Block 3 holds three values: a company code, a contract request id and a central
			// value, where -1 turns off the central filter.
			if( vQueryArgument3.size() != 3 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			ps3.setLong( 1, (( new Double( (String)vQueryArgument3.get( 0 ))).longValue() ));
			ps3.setLong( 2, (( new Double( (String)vQueryArgument3.get( 1 ))).longValue() ));
			// The central value fills placeholders 3, 4 and 5, because the SQL compares it with -1
			// twice and with COD_CENTRAL_AGR once.
			ps3.setLong( 3, (( new Double( (String)vQueryArgument3.get( 2 ))).longValue() ));
			ps3.setLong( 4, (( new Double( (String)vQueryArgument3.get( 2 ))).longValue() ));
			ps3.setLong( 5, (( new Double( (String)vQueryArgument3.get( 2 ))).longValue() ));

		Vector vResultSetQuery3 = new Vector( 2 );
			vResultSetQuery3.add( 0, "CENCMB_GET_REQ_SOLIC_QUERY" );
			vResultSetQuery3.add( 1, ps3.executeQuery() );

		vResultSetAux.add( 3, vResultSetQuery3 );

		Vector vQueryArgument4 = ( Vector )vArguments.get( 4 );
			// Blocks 4 and 5 each hold one contract request id.
			if( vQueryArgument4.size() != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			ps4.setLong( 1, (( new Double( (String)vQueryArgument4.get( 0 ))).longValue() ));

		Vector vResultSetQuery4 = new Vector( 2 );
			vResultSetQuery4.add( 0, "CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY" );
			vResultSetQuery4.add( 1, ps4.executeQuery() );

		vResultSetAux.add( 4, vResultSetQuery4 );

		Vector vQueryArgument5 = ( Vector )vArguments.get( 5 );
			if( vQueryArgument5.size() != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			ps5.setLong( 1, (( new Double( (String)vQueryArgument5.get( 0 ))).longValue() ));

		Vector vResultSetQuery5 = new Vector( 2 );
			vResultSetQuery5.add( 0, "CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY" );
			vResultSetQuery5.add( 1, ps5.executeQuery() );

		vResultSetAux.add( 5, vResultSetQuery5 );

		Vector vQueryArgument6 = ( Vector )vArguments.get( 6 );
			// Block 6 holds one supply unit id.
			if( vQueryArgument6.size() != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			ps6.setLong( 1, (( new Double( (String)vQueryArgument6.get( 0 ))).longValue() ));

		Vector vResultSetQuery6 = new Vector( 2 );
			vResultSetQuery6.add( 0, "CENCMB_GET_REQ_UDSUMIN_QUERY" );
			vResultSetQuery6.add( 1, ps6.executeQuery() );

		vResultSetAux.add( 6, vResultSetQuery6 );

		// Only here do the new results replace those from an earlier run.
		vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex )
		{
			// SQL errors while binding or running a query are reported with code -1, the same code
			// the execute overloads use.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException ex )
		{
			// Exception generated for an invalid number of arguments.
			throw ex;
		}
		catch ( Exception ex )
		{
			// Invalid argument value conversion.
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
