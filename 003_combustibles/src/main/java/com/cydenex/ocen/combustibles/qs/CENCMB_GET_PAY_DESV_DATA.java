/*
 * Runs eight read-only queries in one call against the "dbcencom" pool and hands back their result
 * sets by name: four language-filtered lookup lists, the data of one payment concept, and three
 * queries on one deviation group. The caller calls init, may supply a connection through
 * setConnection, then calls execute, which prepares all eight statements and binds one argument
 * block to each in a fixed order. Results sit in vResultSet as name/ResultSet pairs, read through
 * getResultSet or getResults. The statements and the connection are shared fields, and
 * closeStatements releases them.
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
 * Each call to execute replaces every statement and the whole result vector, so one instance
 * serves one batch of eight queries at a time.
 */
public class CENCMB_GET_PAY_DESV_DATA implements IExecutorMethod {
    /**
     * Holds error text built by open, close and closeStatements; each of those resets it to empty
     * before appending.
     */
    private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly eight blocks, one per query in result order, each a Vector holding
	 * exactly one String.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; then eight entries, each a two-element Vector of query
	 * name and ResultSet, at the index of that query.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so the caller owns the
	 * connection's lifetime.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Each statement field is prepared in prepare, bound in executeQuerys, and closed and nulled
	 * in closeStatements.
	 */
	private PreparedStatement scbStatement = null;
	private PreparedStatement tcbStatement = null;
	private PreparedStatement availableFuelStatement = null;
	private PreparedStatement contractCseStatement = null;
	private PreparedStatement payConceptDataStatement = null;
	private PreparedStatement payDesvPrefacOrComprStatement = null;
	private PreparedStatement payDesvFactStatement = null;
	private PreparedStatement payDesvStatement = null;
	private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;
	public CENCMB_GET_PAY_DESV_DATA( ) {
		super();
	}
	/**
	 * Keeps only the method name, the upper-cased language and the argument blocks; a null
	 * language throws NullPointerException here.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                      long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	/**
	 * A null connection is ignored. Otherwise any pooled connection is freed first, while
	 * bSetConnection is still false, so it goes back to the pool before the caller's connection
	 * replaces it.
	 */
	public void setConnection( Connection conn ) {
		if ( conn != null ) {
			closeConnections();
            conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * One entry per query, in the same order as the result vector; every entry is 0, matching the
	 * setMaxRows(0) used on every statement, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords( ) {
		Vector vMaxNumberOfRecords = new Vector( 8 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 3, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 4, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 5, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 6, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 7, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}
	/**
	 * Only valid after a successful execute, because it reads vResultSet directly; each name maps
	 * to a fixed index and the ResultSet sits at position 1 of that pair.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 0 )).get( 1 ));
		}
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 1 )).get( 1 ));
		}
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 2 )).get( 1 ));
		}
		if(strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 3 )).get( 1 ));
		}
		if(strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 4 )).get( 1 ));
		}
		if(strQueryName.equals("CENCMB_GET_PAY_DESV_PREFAC_OR_COMPR_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 5 )).get( 1 ));
		}
		if(strQueryName.equals("CENCMB_GET_PAY_DESV_FACT_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 6 )).get( 1 ));
		}
		if(strQueryName.equals("CENCMB_GET_PAY_DESV_QUERY") ) {
			return (( ResultSet ) (( Vector ) vResultSet.get( 7 )).get( 1 ));
		}
		// Any name outside the eight known names ends here with code 13.
		throw new NameNotFoundException(13 , strQueryName );
	}
	public boolean execute( ) throws GcqsQuerySystemException {
		// Forward-only is the default browse mode; the overload below accepts a scrollable type
		// instead.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	/**
	 * Uses the arguments given to init; the browse mode is passed through as the JDBC result set
	 * type of every statement.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode );
			return executeQuerys( );
		} catch( GcqsQuerySystemException ex ) {
				throw ex;
		} catch( SQLException ex ) {
			// SQL failures from prepare become query-system errors with code -1, carrying the
			// driver's message text.
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}
	/**
	 * Closes the previous statements first, then replaces the method name and arguments, so one
	 * instance can run again with new inputs.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			// This can also free a pooled connection; prepare then obtains a fresh one through
			// openConnections.
			closeStatements( );
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode );
			return executeQuerys( );
		} catch( GcqsQuerySystemException ex ) {
				throw ex;
		} catch( SQLException ex ) {
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}
	/**
	 * Returns the live vector, not a copy; its ResultSets stay open until closeStatements closes
	 * their statements.
	 */
	public Vector getResults( ) {
		return vResultSet;
	}
	/**
	 * Closes all eight statements one by one so a failure on one does not stop the rest, then
	 * releases the connection. It throws one SQLException at the end if any step failed.
	 */
	public void closeStatements( ) throws SQLException {
		strError = new String( );
		boolean bError = false;
		try {
			if( scbStatement != null ) {
				scbStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so a later prepare never reuses a statement left half
		// closed.
		scbStatement = null;
		try {
			if( tcbStatement != null ) {
				tcbStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		tcbStatement = null;
		try {
			if( availableFuelStatement != null ) {
				availableFuelStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		availableFuelStatement = null;
		try {
			if( contractCseStatement != null ) {
				contractCseStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		contractCseStatement = null;
		try {
			if( payConceptDataStatement != null ) {
				payConceptDataStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		payConceptDataStatement = null;
		try {
			if( payDesvPrefacOrComprStatement != null ) {
				payDesvPrefacOrComprStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		payDesvPrefacOrComprStatement = null;
		try {
			if( payDesvFactStatement != null ) {
				payDesvFactStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		payDesvFactStatement = null;
		try {
			if( payDesvStatement != null ) {
				payDesvStatement.close( );
			}
		} catch( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		payDesvStatement = null;
		// closeConnections only touches the pool when no external connection was set; if it
		// reports failure, the exception carries the current strError text.
		if( bError || !closeConnections( ) )
			throw new SQLException( strError );
	}
	/**
	 * Checks the argument count, obtains the connection, and prepares all eight statements
	 * read-only with the given result set type. It must finish before executeQuerys binds any
	 * parameter.
	 */
	private void prepare(int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
		// Checked before any connection is taken, so a wrong block count fails with code 6 without
		// touching the pool.
		if( vArguments.size( ) != 8 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		// On failure strError holds the pool's message, which becomes the SQLException text.
		if( !openConnections( ) )
			throw new SQLException( strError );
		// Both placeholders receive the same language code. NVL makes a row with no language match
		// any code, and a row with a language match only that code. With "ES", a null row gives
		// "ES" = "ES" and is kept; an "EN" row is dropped.
		String scbSql = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		scbSql = replaceLanguage( scbSql, "LAN_i18N", strLanguageUser );
		scbStatement = conndbcencom.prepareStatement( scbSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means the driver applies no row limit.
		scbStatement.setMaxRows( 0 );
		String tcbSql = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		tcbSql = replaceLanguage( tcbSql, "LAN_i18N", strLanguageUser );
		tcbStatement = conndbcencom.prepareStatement( tcbSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		tcbStatement.setMaxRows( 0 );
		// Joins fuels to their subtype. Each table has its own language filter, so four
		// placeholders take the same code.
		String availableFuelSql = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		availableFuelSql = replaceLanguage( availableFuelSql, "LAN_i18N", strLanguageUser );
		availableFuelStatement = conndbcencom.prepareStatement( availableFuelSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		availableFuelStatement.setMaxRows( 0 );
		// Lists only codes that also appear as concepts in the service-concept table, filtered by
		// language like the lookups above.
		String contractCseSql = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		contractCseSql = replaceLanguage( contractCseSql, "LAN_i18N", strLanguageUser );
		contractCseStatement = conndbcencom.prepareStatement( contractCseSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		contractCseStatement.setMaxRows( 0 );
		// One placeholder, the payment concept id. The (+) joins keep the concept when it has no
		// contract or service contract. CODIGO comes from the service contract when one is set,
		// otherwise from the contract, otherwise empty. NUM_MARCOS is the level minus one for
		// types EC, EA and VE, so level 3 with type EC yields 2. The two CLAUSULAS columns add
		// counts from contract limits and supply-unit clauses. Contracts of type MAR are kept only
		// when the store matches or the frame type is VE.
		String payConceptDataSql = "SELECT   	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   	CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   	CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   	CENCMB_CONCEPTOS_MARCO.N_SUMIN ,   	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   	CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   	CENCMB_MARCOS_ENTREGA.COD_MARCO ,   	CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   	CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   	(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   	(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   	(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   	CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   	CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   	DECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   	DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   	CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL	   	)   	 +   	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL	   	)   	 +   	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   	CENCMB_UNIDAD_SUMIN ,   	CENCMB_MARCOS_ENTREGA ,   	CENCMB_CONCEPTOS_MARCO ,   	CENCMB_CONT_SERVICIOS ,   	CENCMB_CONTRATOS ,   	CENCMB_CONTRATOS_COMB ,   	CENCMB_CONT_COMB_ALMAC ,   	CENCMB_CONTMARCO_COMB ,   	CENCMB_CONT_SOLICITUDES   WHERE   	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   	AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   	AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   	AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   	AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   	AND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   		OR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   		OR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   			AND   			(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   				AND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   			OR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   		)   	AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   	AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		payConceptDataSql = replaceLanguage( payConceptDataSql, "LAN_i18N", strLanguageUser );
		payConceptDataStatement = conndbcencom.prepareStatement( payConceptDataSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		payConceptDataStatement.setMaxRows( 0 );
		// Three UNION ALL branches tagged TIPO 1, 2 and 3 share one column layout, and the same
		// group id fills all three placeholders. For type RES the first branch also takes rows
		// with the same code and the next version, so a selected version 2 brings in version 3.
		// PREFACT_DESVIO is 1 when any deviation group points at that version.
		String payDesvPrefacOrComprSql = "SELECT DISTINCT 1 AS TIPO,    CENCMB_PREFACTURAS.N_PREFACTURAS , CENCMB_PREFACTURAS.N_PREFAC_VERSION,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,    CENCMB_PREFACTURAS.COD_PREFAC , CENCMB_PREFACTURAS.COD_VERSION ,    CENCMB_PREFACTURAS.COD_TIPO_PREF , CENCMB_PREFACTURAS.FEC_DESDE ,    CENCMB_PREFACTURAS.FEC_HASTA , CENCMB_PREFACTURAS.FEC_ALTA ,    CENCMB_PREFACTURAS.IMP_PREFACT , CENCMB_PREFACTURAS.N_MONEDA_PREF ,    CENCMB_PREFACTURAS.IMP_PREFACT2 , CENCMB_PREFACTURAS.IMP_PREFACT_SIST ,    CENCMB_PREFACTURAS.CANTIDAD , CENCMB_PREFACTURAS.OPTIMIST_LOCK,    DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV    WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),    NULL, 0, 1) AS PREFACT_DESVIO,    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,    (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN) AS UNIDAD_SUMINISTRO   FROM    CENCMB_PREFACTURAS , CENCMB_GRUPO_DESVIOS , CENCMB_PREFACTURAS SELECCIONADA   WHERE    CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=? AND    SELECCIONADA.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS AND    (    CENCMB_PREFACTURAS.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS    OR    (    CENCMB_GRUPO_DESVIOS.TIPO_DESVIO='RES' AND    CENCMB_PREFACTURAS.COD_PREFAC=SELECCIONADA.COD_PREFAC AND    CENCMB_PREFACTURAS.COD_VERSION=SELECCIONADA.COD_VERSION+1 ) )   UNION ALL   SELECT 2 AS TIPO,    CENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_PREFACTURAS ,    CENCMB_COMPR_PAGO.N_COMPR_VERSION AS N_PREFAC_VERSION,    CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,    CENCMB_COMPR_PAGO.COD_COMP_PAGO AS COD_PREFAC ,    CENCMB_COMPR_PAGO.COD_VERSION ,    CENCMB_COMPR_PAGO.COD_TIPO_COMPR AS COD_TIPO_PREF ,    CENCMB_COMPR_PAGO.FEC_DESDE ,    CENCMB_COMPR_PAGO.FEC_HASTA ,    CENCMB_COMPR_PAGO.FEC_ALTA ,    CENCMB_COMPR_PAGO.IMP_COMPR AS IMP_PREFACT ,    CENCMB_COMPR_PAGO.N_MONEDA_COMPR AS N_MONEDA_PREF ,    CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMP_PREFACT2 ,    CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMP_PREFACT_SIST ,    CENCMB_COMPR_PAGO.CANTIDAD ,    CENCMB_COMPR_PAGO.OPTIMIST_LOCK,    0 AS PREFACT_DESVIO,    CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,    (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN) AS UNIDAD_SUMINISTRO   FROM    CENCMB_COMPR_PAGO   WHERE    CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS=?   UNION ALL   SELECT 3 AS TIPO,    CENCMB_PRECARGOS.N_PRECARGOS AS N_PREFACTURAS ,    0 AS N_PREFAC_VERSION,    CENCMB_PRECARGOS.N_GRUPO_DESVIOS ,    CENCMB_PRECARGOS.COD_PRECARGO AS COD_PREFAC ,    TO_NUMBER(NULL) AS COD_VERSION ,    CENCMB_PRECARGOS.COD_TIPO_PREC AS COD_TIPO_PREF ,    CENCMB_PRECARGOS.FEC_DESDE ,    CENCMB_PRECARGOS.FEC_HASTA ,    CENCMB_PRECARGOS.FEC_ALTA ,    CENCMB_PRECARGOS.IMP_PRECARGO AS IMP_PREFACT ,    CENCMB_PRECARGOS.N_MONEDA_PREC AS N_MONEDA_PREF ,    CENCMB_PRECARGOS.IMP_PRECARGO2 AS IMP_PREFACT2 ,    TO_NUMBER(NULL) AS IMP_PREFACT_SIST ,    CENCMB_PRECARGOS.CANTIDAD ,    CENCMB_PRECARGOS.OPTIMIST_LOCK,    0 AS PREFACT_DESVIO,    CENCMB_PRECARGOS.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,    (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = CENCMB_PRECARGOS.N_UNIDAD_SUMIN) AS UNIDAD_SUMINISTRO   FROM    CENCMB_PRECARGOS   WHERE    CENCMB_PRECARGOS.N_GRUPO_DESVIOS=?";
		payDesvPrefacOrComprSql = replaceLanguage( payDesvPrefacOrComprSql, "LAN_i18N", strLanguageUser );
		payDesvPrefacOrComprStatement = conndbcencom.prepareStatement( payDesvPrefacOrComprSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		payDesvPrefacOrComprStatement.setMaxRows( 0 );
		// One placeholder, the group id. For type RFA the query also returns invoices sharing the
		// selected version id with a version code one lower, so selected code 4 brings in code 3.
		String payDesvFactSql = "SELECT   DISTINCT CENCMB_FACTURAS.N_FACTURAS ,   CENCMB_FACTURAS.N_FACT_VERSION,   CENCMB_FACTURAS.COD_FACTURA ,   CENCMB_FACTURAS.COD_VERSION ,   CENCMB_FACTURAS.COD_ESTADO ,   CENCMB_FACTURAS.FEC_FACTURA ,   CENCMB_FACTURAS.FEC_ALTA ,   CENCMB_FACTURAS.IMP_FACT ,   CENCMB_FACTURAS.N_MONEDA_FACT ,   CENCMB_FACTURAS.COD_TIPO_CAMBIO ,   CENCMB_FACTURAS.IMP_FACT2 ,   CENCMB_FACTURAS.IMP_IVA ,   CENCMB_FACTURAS.IMP_FACT_SIST ,   CENCMB_FACTURAS.OPTIMIST_LOCK ,   CENCMB_FACTURAS.PREV_PAGO ,   CENCMB_FACTURAS.MES_CONTAB ,   CENCMB_FACTURAS.N_UNIDAD_SUMIN ,   CENCMB_FACTURAS.N_CONCEPTOS_MARCO ,   CENCMB_FACTURAS.N_GRUPO_DESVIOS ,   CENCMB_FACTURAS.N_FACT_HIJA_VERSION   FROM   CENCMB_FACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_FACTURAS SELECCIONADA   WHERE   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=?   AND   SELECCIONADA.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   AND    (   CENCMB_FACTURAS.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   OR    (   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO='RFA'   AND   CENCMB_FACTURAS.N_FACT_VERSION=SELECCIONADA.N_FACT_VERSION   AND   CENCMB_FACTURAS.COD_VERSION=SELECCIONADA.COD_VERSION-1 ) )";
		payDesvFactSql = replaceLanguage( payDesvFactSql, "LAN_i18N", strLanguageUser );
		payDesvFactStatement = conndbcencom.prepareStatement( payDesvFactSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		payDesvFactStatement.setMaxRows( 0 );
		// IMP_DESVIO prefers the SAP amount when it is present. PFD is read from the first table
		// when that amount is null and from the second when it is not, each looked up by
		// N_PREFAC_VERSION.
		String payDesvSql = "SELECT   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.MOTIVO_DESVIO ,   NVL(CENCMB_GRUPO_DESVIOS.IMP_DESVIO_SAP, CENCMB_GRUPO_DESVIOS.IMP_DESVIO) AS IMP_DESVIO,   CENCMB_GRUPO_DESVIOS.PORC_DESVIO,   DECODE(CENCMB_GRUPO_DESVIOS.IMP_DESVIO_SAP, NULL, (SELECT PREFACT.COD_PREFAC FROM CENCMB_PREFACTURAS PREFACT WHERE    PREFACT.N_PREFAC_VERSION = CENCMB_GRUPO_DESVIOS.N_PREFAC_VERSION    AND PREFACT.FEC_REGUL IS NULL), (SELECT PRECAR.COD_PRECARGO FROM CENCMB_PRECARGOS PRECAR WHERE    PRECAR.N_PRECARGOS = CENCMB_GRUPO_DESVIOS.N_PREFAC_VERSION)) AS PFD,   CENCMB_GRUPO_DESVIOS.REVISADO   FROM   CENCMB_GRUPO_DESVIOS   WHERE   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=?";
		payDesvSql = replaceLanguage( payDesvSql, "LAN_i18N", strLanguageUser );
		payDesvStatement = conndbcencom.prepareStatement( payDesvSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		payDesvStatement.setMaxRows( 0 );
	}
	/**
	 * Replaces every non-overlapping match, scanning left to right; replaceLanguage("a X b X",
	 * "X", "ES") gives "a ES b ES". The input is returned as is when the pattern is not found.
	 */
	public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern) {
	    // Without this guard, indexOf with an empty pattern always matches at startIdx, which
	    // never advances, so the loop would never end.
	    if ( aOldPattern.equals("") ) {
            return aInput;
        }
	    final StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	        result.append( aInput.substring(startIdx, idxOld) );
	        result.append( aNewPattern );
	        // Resumes after the match, so a replacement that contains the pattern is never scanned
	        // again.
	        startIdx = idxOld + aOldPattern.length();
	    }
	    // Appends whatever follows the last match, or the whole input when nothing matched.
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	}
	/**
	 * Takes a pooled connection only when the caller set none and none is held yet; returns false
	 * with the message in strError if the pool throws.
	 */
	private boolean openConnections( ) {
		boolean bOk = true;
		strError = new String( );
		if( !bSetConnection ) {
			try {
				if( conndbcencom == null ) {
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_GET_PAY_DESV_DATA" );
				}
			} catch( Exception excp ) {
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Frees a pooled connection only when it came from the pool; an external connection is left
	 * open and stays assigned.
	 */
	private boolean closeConnections( ) {
		boolean bOk = true;
		strError = new String( );
		if( !bSetConnection ) {
			try {
				if( conndbcencom != null ) {
					refPool.freeConnection( "dbcencom", "CENCMB_GET_PAY_DESV_DATA", conndbcencom );
				}
			} catch( Exception excp ) {
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
            // Cleared even when freeing failed, so openConnections will request a new connection
            // next time.
            conndbcencom = null;
		}
		return bOk;
	}
	/**
	 * Binds and runs the eight statements in index order, each taking exactly one value from its
	 * matching block. vResultSet changes only after all eight succeed, so a failure partway leaves
	 * the earlier results in place.
	 */
	private boolean executeQuerys( ) throws GcqsQuerySystemException {
		boolean bOk = true;
		try {
			// Index-based adds in strict order 0 to 7 keep each result at the position
			// getResultSet expects.
			Vector vResultSetAux = new Vector( 8 );
			Vector vQueryArgument = ( Vector ) vArguments.get( 0 );
			// A block with any size other than one fails with code 1 before its statement runs;
			// earlier statements have already executed.
			if( vQueryArgument.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			// The single language string fills both placeholders of the NVL filter.
			scbStatement.setString( 1 , ( String ) vQueryArgument.get( 0 ) );
			scbStatement.setString( 2 , ( String ) vQueryArgument.get( 0 ) );
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_TABLE_SCB_QUERY" );
			vResultSetQuery.add( 1, scbStatement.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );
			Vector vQueryArgument1 = ( Vector ) vArguments.get( 1 );
			if( vQueryArgument1.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			tcbStatement.setString( 1 , ( String ) vQueryArgument1.get( 0 ) );
			tcbStatement.setString( 2 , ( String ) vQueryArgument1.get( 0 ) );
			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_TABLE_TCB_QUERY" );
			vResultSetQuery1.add( 1, tcbStatement.executeQuery( ) );
			vResultSetAux.add( 1, vResultSetQuery1 );
			Vector vQueryArgument2 = ( Vector ) vArguments.get( 2 );
			if( vQueryArgument2.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			// Four placeholders, two per joined table, all given the same language string.
			availableFuelStatement.setString( 1 , ( String ) vQueryArgument2.get( 0 ) );
			availableFuelStatement.setString( 2 , ( String ) vQueryArgument2.get( 0 ) );
			availableFuelStatement.setString( 3 , ( String ) vQueryArgument2.get( 0 ) );
			availableFuelStatement.setString( 4 , ( String ) vQueryArgument2.get( 0 ) );
			Vector vResultSetQuery2 = new Vector( 2 );
			vResultSetQuery2.add( 0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
			vResultSetQuery2.add( 1, availableFuelStatement.executeQuery( ) );
			vResultSetAux.add( 2, vResultSetQuery2 );
			Vector vQueryArgument3 = ( Vector ) vArguments.get( 3 );
			if( vQueryArgument3.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			contractCseStatement.setString( 1 , ( String ) vQueryArgument3.get( 0 ) );
			contractCseStatement.setString( 2 , ( String ) vQueryArgument3.get( 0 ) );
			Vector vResultSetQuery3 = new Vector( 2 );
			vResultSetQuery3.add( 0, "CENCMB_GET_CONTRACT_CSE_QUERY" );
			vResultSetQuery3.add( 1, contractCseStatement.executeQuery( ) );
			vResultSetAux.add( 3, vResultSetQuery3 );
			Vector vQueryArgument4 = ( Vector ) vArguments.get( 4 );
			if( vQueryArgument4.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			// The id arrives as a String and is parsed as a double, then truncated: "42" gives 42
			// and "42.9" gives 42. Text that is not numeric throws NumberFormatException, which
			// reaches the generic handler with code -2.
			payConceptDataStatement.setLong( 1 , new Double( ( String ) vQueryArgument4.get( 0 ) ).longValue( ) );
			Vector vResultSetQuery4 = new Vector( 2 );
			vResultSetQuery4.add( 0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY" );
			vResultSetQuery4.add( 1, payConceptDataStatement.executeQuery( ) );
			vResultSetAux.add( 4, vResultSetQuery4 );
			Vector vQueryArgument5 = ( Vector ) vArguments.get( 5 );
			if( vQueryArgument5.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			// The same group id is bound once per UNION ALL branch, in placeholder order.
			payDesvPrefacOrComprStatement.setLong( 1 , new Double( ( String ) vQueryArgument5.get( 0 ) ).longValue( ) );
 			payDesvPrefacOrComprStatement.setLong( 2 , new Double( ( String ) vQueryArgument5.get( 0 ) ).longValue( ) );
 			payDesvPrefacOrComprStatement.setLong( 3 , new Double( ( String ) vQueryArgument5.get( 0 ) ).longValue( ) );
			Vector vResultSetQuery5 = new Vector( 2 );
			vResultSetQuery5.add( 0, "CENCMB_GET_PAY_DESV_PREFAC_OR_COMPR_QUERY" );
			vResultSetQuery5.add( 1, payDesvPrefacOrComprStatement.executeQuery( ) );
			vResultSetAux.add( 5, vResultSetQuery5 );
			Vector vQueryArgument6 = ( Vector ) vArguments.get( 6 );
			if( vQueryArgument6.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			payDesvFactStatement.setLong( 1 , new Double( ( String ) vQueryArgument6.get( 0 ) ).longValue( ) );
			Vector vResultSetQuery6 = new Vector( 2 );
			vResultSetQuery6.add( 0, "CENCMB_GET_PAY_DESV_FACT_QUERY" );
			vResultSetQuery6.add( 1, payDesvFactStatement.executeQuery( ) );
			vResultSetAux.add( 6, vResultSetQuery6 );
			Vector vQueryArgument7 = ( Vector ) vArguments.get( 7 );
			if( vQueryArgument7.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			payDesvStatement.setLong( 1 , new Double( ( String ) vQueryArgument7.get( 0 ) ).longValue( ) );
			Vector vResultSetQuery7 = new Vector( 2 );
			vResultSetQuery7.add( 0, "CENCMB_GET_PAY_DESV_QUERY" );
			vResultSetQuery7.add( 1, payDesvStatement.executeQuery( ) );
			vResultSetAux.add( 7, vResultSetQuery7 );
			// Published only after all eight queries succeed.
			vResultSet = vResultSetAux;
			bOk = true;
		} catch( SQLException sqlex ) {
			// Driver errors become code -1; the validation errors raised above are rethrown
			// unchanged.
			throw new GcqsQuerySystemException( -1, sqlex.toString( ) );
		} catch( GcqsQuerySystemException ex ) {
				throw ex;
		} catch( Exception ex) {
			// Anything else, such as a non-String argument or a failed number parse, becomes code
			// -2.
			throw new GcqsQuerySystemException( -2, ex.toString( ) );
		}
		return bOk;
	}
}
