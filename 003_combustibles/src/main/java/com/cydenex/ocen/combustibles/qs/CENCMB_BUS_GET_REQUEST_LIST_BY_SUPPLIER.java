/*
 * Runs two read-only searches over fuel requests that share one set of filters. The first lists
 * the matching requests with their delivery count, contract data and latest recalculation date,
 * and the second sums the paid delivered quantity per request. A caller supplies a Vector of two
 * 13-entry argument blocks, either through init or through an execute overload. prepare checks the
 * blocks, borrows a pooled connection unless setConnection supplied one, fills one
 * PatternTemplateSQL per query and prepares both statements. executeQuerys then runs them and
 * stores name/ResultSet pairs, which getResultSet and getResults read back until closeStatements
 * closes the statements and returns any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_BUS_GET_REQUEST_LIST_BY_SUPPLIER implements IExecutorMethod
{
	/**
	 * Holds driver or pool error text. closeStatements, openConnections and closeConnections each
	 * reset it, and it becomes the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer Vector of exactly two argument blocks: index 0 feeds the list query and index 1 feeds
	 * the quantity query.
	 */
	private Vector vArguments = null;
	/**
	 * Two pairs in list-then-quantity order, each a Vector of the query name followed by its
	 * ResultSet. It stays null until executeQuerys succeeds.
	 */
	private Vector vResultSet = null;

	/**
	 * Becomes true once a caller-supplied connection is in use. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns closing it. Nothing here sets
	 * it back to false.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement queryStatement = null;
	private PreparedStatement quantityStatement = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from the pool under the name dbcencom or supplied through setConnection.
	 */
	private Connection conndbcencom = null;


	/**
	 * Keeps only the method name and the argument blocks; the user, profile and locale values are
	 * not stored.
	 */
	public void init ( java.lang.String strMethod , Vector vArgumentValues , long lUserId , java.lang.String strUserName , long lProfileId , java.lang.String strLanguage , java.lang.String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * A null argument is ignored. Otherwise a pool-owned connection is freed before the field is
	 * overwritten, while a previously supplied connection is simply replaced because
	 * bSetConnection is already true.
	 */
	public void setConnection ( Connection conn )
	{
		if ( conn != null )
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Always returns two zero Integers. Both statements use setMaxRows(0), which in JDBC means no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector ( 2 );

		vMaxNumberOfRecords.add ( 0 , ( new Integer (( int )0)) );
		vMaxNumberOfRecords.add ( 1 , ( new Integer (( int )0)) );

		return ( vMaxNumberOfRecords );
	}


    /**
     * Requires a successful execute first, because that fills vResultSet. The match on the name is
     * case-sensitive.
     */
    public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
	{
		// These names must match the ones executeQuerys stores at positions 0 and 1, and each pair
		// holds its ResultSet at index 1.
		if ( strQueryName.equals ( "CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUERY" ))
		{
            return (( ResultSet ) (( Vector ) vResultSet.get ( 0 )).get ( 1 ));
		}
		else if ( strQueryName.equals ( "CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY_QUERY" ))
		{
			return (( ResultSet ) (( Vector ) vResultSet.get ( 1 )).get ( 1 ));
		}

		// Any other name raises code 13.
		throw new NameNotFoundException ( 13L , strQueryName );
    }


	 /**
	  * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, and it becomes the result-set type
	  * passed to prepareStatement.
	  */
	 public boolean execute () throws GcqsQuerySystemException
	 {
		 return ( execute ( 1003 ));
	 }


    /**
     * Uses the arguments stored by init. SQL failures from opening the connection or preparing are
     * rewrapped with code -1, while argument-check errors pass through unchanged.
     */
    public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare ( nBrowseMode );

			return ( executeQuerys ());
		}
        catch ( GcqsQuerySystemException e )
        {
            throw e;
        }
        catch ( SQLException e )
        {
            throw new GcqsQuerySystemException ( -1L , e.toString ());
        }
	}


	public boolean execute ( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		 return ( execute ( strMethod , vArgumentsParam , 1003 ));
	}


	/**
	 * Closes earlier statements and frees a pooled connection before storing the new arguments, so
	 * prepare borrows a fresh pooled connection when none was supplied. A failure in that close
	 * aborts the call with code -1 before the new arguments are stored.
	 */
	public boolean execute ( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
        {
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare ( nBrowseMode );

            return ( executeQuerys ());
		}
        catch ( GcqsQuerySystemException e )
        {
            throw e;
        }
        catch ( SQLException e )
        {
            throw new GcqsQuerySystemException ( -1L , e.toString ());
        }
	}


	/**
	 * Returns the stored Vector itself, not a copy, and returns null before the first successful
	 * execute.
	 */
	public Vector getResults ()
	{
        return ( vResultSet );
    }


	/**
	 * Each statement is closed in its own try, so a failure on the first still lets the second
	 * close, and both fields are nulled regardless. Under JDBC, closing a statement also closes
	 * its ResultSet, so pairs obtained from getResults are unusable afterwards.
	 */
	public void closeStatements () throws SQLException
	{
		strError = new String();

		boolean bError = false;


		try
		{

			if ( queryStatement != null )
				 queryStatement.close();

		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		queryStatement = null;


		try
		{

			if ( quantityStatement != null )
				 quantityStatement.close();

		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		quantityStatement = null;


		// The || short-circuits, so closeConnections runs only when both statements closed without
		// error. After a statement failure a pooled connection stays in conndbcencom.
		if ( bError || closeConnections() == false )
			 throw new SQLException ( strError );

	}


	private void prepare ( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{
		PatternTemplateSQL queryTemplate;
		PatternTemplateSQL quantityTemplate;

		Vector vQueryArgument;
		Vector vQuantityArgument;

		// Expects one argument block per query; any count other than two is code 6.
		if ( vArguments.size ( ) != 2 )
			 throw new GcqsQuerySystemException ( 6L , "Arguments blocks and number queries do not match" );


		// Reuses conndbcencom if it is still held. On failure strError carries the pool message.
		if ( openConnections () == false )
			 throw new SQLException ( strError );


		vQueryArgument = ( Vector ) vArguments.get ( 0 );

		// Each block must hold exactly 13 entries, indexes 0 to 12, although the template has 22
		// placeholders, because several entries fill two placeholders each.
		if ( vQueryArgument.size ( ) != 13 )
			 throw new GcqsQuerySystemException ( 1L , "Invalid number of arguments" );


		// Records whether the cast in progress is to String[] or to String, so the
		// ClassCastException handler can report code 11 or 12.
		boolean bArrayExpected=false;

		try
		{
			// Placeholders are numbered 0 to 21 in text order. Most optional filters take the form
			// '? IS NULL OR column = ?', so a null entry disables that filter, and the date range
			// is skipped only when both bounds are null. fec_recalculo is the recalculation date
			// of the highest-numbered version row for the request's current version, falling back
			// to 1900-01-01 when no such row exists or its date is null.
			queryTemplate = new PatternTemplateSQL ( "SELECT   (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E   WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB) NUM_ENTREGAS,   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ,   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETICIONES_COMB.COD_TERM_EN ,   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO ,   CENCMB_CONTRATOS.N_CONTRATOS AS N_CONTRATOS ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO AS COD_TIPO_CONTRATO ,   CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS ,   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC ,   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO,   CENCMB_PETICIONES_COMB.COD_VERSION ,   CENCMB_PETICIONES_COMB.COD_REGUL   ,decode((select count(*) from cencmb_petic_comb_version   \t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb   \t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)   \t , 0   \t , to_date('1900-01-01', 'YYYY-MM-DD')   \t , NVL((select cencmb_petic_comb_version.fec_recalculo   \t\tfrom cencmb_petic_comb_version   \t\twhere cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version   \t\t\t \t\t\t where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb   \t\t \t \t\t\t\t and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)), to_date('1900-01-01', 'YYYY-MM-DD')))   as fec_recalculo,   cencmb_peticiones_comb.num_ajustes   FROM CENCMB_PETICIONES_COMB , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO , CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENCMB_CONT_SOLICITUDES   WHERE   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?   AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   AND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   AND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL   AND ( ? IS NULL OR    CENCMB_PETICIONES_COMB.COD_PETICION = ? )   AND ( ? IS NULL OR    CENCMB_PETICIONES_COMB.COD_ESTADO = ? )   AND ( ( ? IS NULL AND ? IS NULL ) OR    CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )   AND ( ? IS NULL OR   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN = ? )   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN IN (    SELECT    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    FROM    CENCMB_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA    WHERE    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? )    AND ( ? = '1' OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) )    AND ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? )    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'    AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )    )   AND ( ? IS NULL OR    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )   AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND ( ? IS NULL OR    CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )" );


			bArrayExpected=false;
			// Entry 0 is the request type, the only filter with no null bypass.
			queryTemplate.setArgument ( 0 , ( String ) vQueryArgument.get ( 0 ) , 0 );

			bArrayExpected=false;
			// Entry 1 fills both halves of the request-code pair, so a null value matches every
			// code.
			queryTemplate.setArgument ( 1 , ( String ) vQueryArgument.get ( 1 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 2 , ( String ) vQueryArgument.get ( 1 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 3 , ( String ) vQueryArgument.get ( 2 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 4 , ( String ) vQueryArgument.get ( 2 ) , 0 );

			bArrayExpected=false;
			// The date bounds interleave: entry 3 fills placeholders 5 and 7 and entry 4 fills 6
			// and 8. Entry 3 is therefore the lower BETWEEN bound and entry 4 the upper, both as
			// YYYY-MM-DD text.
			queryTemplate.setArgument ( 5 , ( String ) vQueryArgument.get ( 3 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 6 , ( String ) vQueryArgument.get ( 4 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 7 , ( String ) vQueryArgument.get ( 3 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 8 , ( String ) vQueryArgument.get ( 4 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 9 , ( String ) vQueryArgument.get ( 5 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 10 , ( String ) vQueryArgument.get ( 5 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 11 , ( String ) vQueryArgument.get ( 6 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 12 , ( String ) vQueryArgument.get ( 6 ) , 0 );

			bArrayExpected=false;
			// Entry 7 is compared with '1', and when it equals '1' the subtype IN list is ignored.
			// Entry 8 must still be a non-empty String[], because the length check below runs
			// regardless.
			queryTemplate.setArgument ( 13 , ( String ) vQueryArgument.get ( 7 ) , 0 );

			// Set before the length check because that check already casts to String[], so a plain
			// String in entry 8 yields code 11 rather than 12.
			bArrayExpected=true;

			if ((( String[] ) vQueryArgument.get ( 8 )).length == 0 )
				 throw new GcqsQuerySystemException ( 19L, "Empty arrays not allowed" );

			// Entry 8 is the subtype list for the IN placeholder.
			queryTemplate.setArgumentArray ( 14 , ( String[] ) vQueryArgument.get ( 8 ) , 0);

			bArrayExpected=false;
			// Entry 9 fills both halves of the N_COMBUSTIBLE pair.
			queryTemplate.setArgument ( 15 , ( String ) vQueryArgument.get ( 9 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 16 , ( String ) vQueryArgument.get ( 9 ) , 0 );

			bArrayExpected=true;

			if ((( String[] ) vQueryArgument.get ( 10 )).length == 0 )
				 throw new GcqsQuerySystemException ( 19L, "Empty arrays not allowed" );

			// Entry 10 is the warehouse list that the subquery always applies, since it has no
			// bypass flag. It is bound with 1 rather than 0 as the third argument.
			queryTemplate.setArgumentArray ( 17 , ( String[] ) vQueryArgument.get ( 10 ) , 1);

			bArrayExpected=false;
			// Entry 11 narrows the outer query to a single warehouse, on top of the entry 10 list.
			queryTemplate.setArgument ( 18 , ( String ) vQueryArgument.get ( 11 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 19 , ( String ) vQueryArgument.get ( 11 ) , 0 );

			bArrayExpected=false;
			// Entry 12 filters by send periodicity.
			queryTemplate.setArgument ( 20 , ( String ) vQueryArgument.get ( 12 ) , 0 );

			bArrayExpected=false;
			queryTemplate.setArgument ( 21 , ( String ) vQueryArgument.get ( 12 ) , 0 );


			try
			{
				// No JDBC parameters are set afterwards, so the text from getCompleteForm is
				// executed as returned. A placeholder left unfilled raises
				// NotEnoughArgumentsException, which becomes an SQLException here and code -1 in
				// execute.
				queryStatement  = conndbcencom.prepareStatement  ( queryTemplate.getCompleteForm() , nBrowseMode , ResultSet.CONCUR_READ_ONLY );

				queryStatement.setMaxRows ( 0 );
			}
			catch ( NotEnoughArgumentsException neaex )
			{
				throw new SQLException ( neaex.toString() );
			}

		}
		catch ( ClassCastException ex )
		{
			// Example: a String[] in entry 6 fails the String cast while the flag is false, which
			// gives code 12, 'A primitive value was expected'.
			throw ( new GcqsQuerySystemException ( ( bArrayExpected ? 11L : 12L ), ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" ) );
		}


		// queryStatement is already assigned at this point, so if this block fails that statement
		// stays open until the next closeStatements.
		vQuantityArgument = ( Vector ) vArguments.get ( 1 );

		if ( vQuantityArgument.size ( ) != 13 )
			 throw new GcqsQuerySystemException ( 1L , "Invalid number of arguments" );


		boolean bQuantityArrayExpected=false;

		try
		{
			// Repeats the list query's joins and filters in the same placeholder order and adds a
			// join to CENCMB_ENTREGAS. It sums CANTIDAD_ENT_PAGO per request over deliveries whose
			// state is not VIR, REC or PEN and whose FEC_REGUL is null. The join is inner, so a
			// request with no such delivery produces no row here.
			quantityTemplate = new PatternTemplateSQL ( "SELECT   \tCENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB ,   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_ENTREGADA   FROM   \tCENCMB_PETICIONES_COMB ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_SOLICITUDES ,   \tCENCMB_ENTREGAS   WHERE   \tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?   \tAND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NOT NULL   \tAND ( ? IS NULL   \t\tOR CENCMB_PETICIONES_COMB.COD_PETICION = ? )   \tAND ( ? IS NULL   \t\tOR CENCMB_PETICIONES_COMB.COD_ESTADO = ? )   \tAND ( ( ? IS NULL AND ? IS NULL ) OR   \t \tCENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN   \t \tTO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )   \tAND ( ? IS NULL OR   \t\tCENCMB_CONCEPTOS_MARCO.N_SUMIN = ? )   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN IN (   \t\t SELECT   \t\t \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t\t FROM   \t\t\t CENCMB_UNIDAD_SUMIN ,   \t\t\t CENCMB_MARCOS_ENTREGA   \t\t WHERE   \t\t ( ? IS NULL OR   \t\t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? )    AND ( ? = '1' OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   \t\t AND ( ? IS NULL OR   \t\t \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? )   \t\t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'   \t\t AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )   \t\t )   \tAND ( ? IS NULL OR   \t\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )   \tAND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   \tAND ( ? IS NULL OR   \t\tCENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )   \tAND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   \tAND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'VIR' , 'REC' , 'PEN' )   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   GROUP BY   \t CENCMB_PETICIONES_COMB.N_PETICIONES_COMB" );


			bQuantityArrayExpected=false;
			// Block 1 uses the same entry-to-placeholder mapping as block 0. The blocks are read
			// independently, so different values make the totals cover a different set of requests
			// than the list.
			quantityTemplate.setArgument ( 0 , ( String ) vQuantityArgument.get ( 0 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 1 , ( String ) vQuantityArgument.get ( 1 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 2 , ( String ) vQuantityArgument.get ( 1 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 3 , ( String ) vQuantityArgument.get ( 2 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 4 , ( String ) vQuantityArgument.get ( 2 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 5 , ( String ) vQuantityArgument.get ( 3 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 6 , ( String ) vQuantityArgument.get ( 4 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 7 , ( String ) vQuantityArgument.get ( 3 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 8 , ( String ) vQuantityArgument.get ( 4 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 9 , ( String ) vQuantityArgument.get ( 5 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 10 , ( String ) vQuantityArgument.get ( 5 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 11 , ( String ) vQuantityArgument.get ( 6 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 12 , ( String ) vQuantityArgument.get ( 6 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 13 , ( String ) vQuantityArgument.get ( 7 ) , 0 );

			bQuantityArrayExpected=true;

			// Same rules as the list block: an empty array is code 19 and a wrong type is code 11.
			if ((( String[] ) vQuantityArgument.get ( 8 )).length == 0 )
				 throw new GcqsQuerySystemException ( 19L, "Empty arrays not allowed" );

			quantityTemplate.setArgumentArray ( 14 , ( String[] ) vQuantityArgument.get ( 8 ) , 0);

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 15 , ( String ) vQuantityArgument.get ( 9 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 16 , ( String ) vQuantityArgument.get ( 9 ) , 0 );

			bQuantityArrayExpected=true;

			if ((( String[] ) vQuantityArgument.get ( 10 )).length == 0 )
				 throw new GcqsQuerySystemException ( 19L, "Empty arrays not allowed" );

			// As in the list block, the warehouse list is bound with 1 as the third argument.
			quantityTemplate.setArgumentArray ( 17 , ( String[] ) vQuantityArgument.get ( 10 ) , 1);

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 18 , ( String ) vQuantityArgument.get ( 11 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 19 , ( String ) vQuantityArgument.get ( 11 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 20 , ( String ) vQuantityArgument.get ( 12 ) , 0 );

			bQuantityArrayExpected=false;
			quantityTemplate.setArgument ( 21 , ( String ) vQuantityArgument.get ( 12 ) , 0 );


			try
			{
				// Prepared on the same connection and with the same result-set type as the list
				// statement.
				quantityStatement  = conndbcencom.prepareStatement  ( quantityTemplate.getCompleteForm() , nBrowseMode , ResultSet.CONCUR_READ_ONLY );

				quantityStatement.setMaxRows ( 0 );
			}
			catch ( NotEnoughArgumentsException neaex )
			{
				throw new SQLException ( neaex.toString() );
			}

		}
		catch ( ClassCastException ex )
		{
			// Reports code 11 or 12 for this block, using the same rule as the list block.
			throw ( new GcqsQuerySystemException ( ( bQuantityArrayExpected ? 11L : 12L ), ( bQuantityArrayExpected ? "An array value" : "A primitive value" ) + " was expected" ) );
		}


	}


	/**
	 * Returns false instead of throwing, so that prepare can raise an SQLException carrying
	 * strError. With a caller-supplied connection it returns true without checking that
	 * connection.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;

		strError  = new String();

		if ( ! bSetConnection )
		{
			try
			{
				if ( conndbcencom == null )
				{
					// The second argument passed to the pool is this class's name.
					conndbcencom = refPool.getConnection ( "dbcencom" , "CENCMB_BUS_GET_REQUEST_LIST_BY_SUPPLIER" );
				}
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * Frees only a pool-owned connection. The field is nulled even when freeing fails, so the next
	 * openConnections borrows a new one.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;

		strError  = new String();

		if ( ! bSetConnection )
		{
			try
			{
				if ( conndbcencom != null )
				{
					refPool.freeConnection ( "dbcencom", "CENCMB_BUS_GET_REQUEST_LIST_BY_SUPPLIER", conndbcencom );
				}
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}

		return bOk;
	}


	/**
	 * Runs the list query first, then the quantity query. vResultSet is replaced only after both
	 * succeed, so a failure leaves the earlier pairs in place. SQL errors become code -1 and any
	 * other exception becomes -2.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector ( 2 );

			Vector vQueryResultSet = new Vector ( 2 );
			// These names are the keys that getResultSet checks.
			vQueryResultSet.add ( 0 , "CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUERY" );
			vQueryResultSet.add ( 1 , queryStatement.executeQuery () );
			vResultSetAux.add ( 0 , vQueryResultSet );

			Vector vQuantityResultSet = new Vector ( 2 );
			vQuantityResultSet.add ( 0 , "CENCMB_GET_REQ_LIST_BY_SUPPLIER_QUANTITY_QUERY" );
			vQuantityResultSet.add ( 1 , quantityStatement.executeQuery () );
			vResultSetAux.add ( 1 , vQuantityResultSet );

			vResultSet = vResultSetAux;

			return true;
		}
        catch ( SQLException sqlex )
        {
			throw new GcqsQuerySystemException ( -1L , sqlex.toString() );
        }
        catch ( Exception ex )
        {
            throw new GcqsQuerySystemException ( -2L , ex.toString() );
        }
	}
}
