/*
 * Runs seven fixed read-only SQL queries on one database connection and keeps their open result
 * sets for the caller: fuel subtypes and types, available fuels, concept codes, the data of one
 * pay concept, open requests of a supply unit, and the quantity limits of that unit's contract.
 * Arguments come from init or from the two-argument execute. Each execute closes the previous
 * statements, has prepare open the connection and build the statements, then has executeQuerys
 * bind and run them in a fixed order. It stores one name/ResultSet pair per query, which
 * getResultSet and getResults read back. The connection is either taken from the pool and given
 * back on close, or injected through setConnection and then never handed to the pool.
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
 * Ejecuta las queries de inicialización de CENCMB_INIT_PAY_FACT_PRE_CC_NEW
 */
public class CENCMB_INIT_PAY_FACT_PRE_CC_NEW  implements IExecutorMethod {

	/**
	 * Message text gathered by closeStatements, openConnections and closeConnections; each of
	 * those methods resets it first, so it only holds errors from the latest call, and it becomes
	 * the text of the SQLException they lead to.
	 */
	private String				strError			= null;
	private String				strMethodName		= null;
	/**
	 * Expected to hold seven Vectors, one per query in execution order, each holding exactly one
	 * String; prepare and executeQuerys reject any other shape.
	 */
	private Vector				vArguments			= null;
	/**
	 * Seven two-element Vectors (query name, ResultSet) at the indexes getResultSet reads; it
	 * stays null until the first fully successful run.
	 */
	private Vector				vResultSet			= null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections then
	 * leave it alone and never use the pool.
	 */
	private boolean				bSetConnection		= false;
	private String 				strLanguageUser 	= null;
		
	/**
	 * One statement per query; closeStatements closes and nulls them all before each run, which
	 * also closes any result sets handed out from the previous run.
	 */
	private PreparedStatement	psScb					= null;
	private PreparedStatement	psTcb					= null;
	private PreparedStatement	psAvailableFuel			= null;	
	private PreparedStatement	psContractCse			= null;
	private PreparedStatement	psPayConceptData		= null;
	private PreparedStatement	psPayFactPreFp			= null;
	private PreparedStatement	psPrebillLimits			= null;



	private Pool				refPool				= Pool.getInstance();
	/**
	 * Either borrowed from the pool under the key "dbcencom" or supplied through setConnection, as
	 * bSetConnection tells.
	 */
	private Connection			conndbcencom 		= null;

	public CENCMB_INIT_PAY_FACT_PRE_CC_NEW() {
	}

	public void init (
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry
	) {
		strMethodName = strMethod;
		// The language is upper-cased here, so a null language throws a NullPointerException
		// before any argument is stored.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored and keeps the current mode.
	 */
	public void setConnection (Connection conn) {
		if (conn != null) {
			// Must run before the flag is set: while bSetConnection is still false, this returns
			// any pooled connection, so it is not lost when the field is overwritten.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {

		// One entry per query, in the same order as the results; each is 0, matching the
		// setMaxRows(0) call, which places no row limit on any statement.
		Vector vMaxNumberOfRecords = new Vector(7);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

		// Maps a query name to its fixed position in vResultSet and returns element 1 of that
		// pair. Before a successful execute, vResultSet is null and this throws a
		// NullPointerException; an unknown name throws NameNotFoundException.
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_FP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_QUANTITY_LIMITS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		else
			throw new NameNotFoundException(
				13L,
				strQueryName
			);

	}

	/**
	 * Ejecutar el método
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Uses forward-only result sets by default.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecutar el método
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing first frees the previous statements and returns a pooled connection, so the
			// result sets from the last run can no longer be read once this runs.
			closeStatements();
			prepare(nBrowseMode);
			// SQL failures from preparing or closing are wrapped with code -1, while framework
			// exceptions pass through unchanged.
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1L,
				ex.toString()
			);
		}

	}

	/**
	 * Ejecutar el método
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam
	) throws GcqsQuerySystemException {
		// Same as the one-argument form, but first swaps in a new method name and argument blocks,
		// defaulting to forward-only result sets.
		return execute(
			strMethod,
			vArgumentsParam,
			ResultSet.TYPE_FORWARD_ONLY
		);
	}

	/**
	 * Ejecutar el método
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode
	) throws GcqsQuerySystemException {

		try {
			closeStatements();
			// The new arguments are stored only after the old statements are closed, so a failure
			// in closeStatements leaves the previous arguments in place.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1L,
				ex.toString()
			);
		}

	}

	/**
	 * Obtener los resultados
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Cerrar los objetos Statement y los objetos ResultSet asociados, si es que existen
	 */
	public void closeStatements() throws SQLException {

		// Each statement is closed in its own try block, so one failure does not stop the others.
		// Every field is nulled even when its close failed, and all messages are collected.
		strError = new String();
		boolean bError = false;

		try {
			if (psScb != null)
				psScb.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psScb = null;

		try {
			if (psTcb != null)
				psTcb.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTcb = null;
		
		try {
			if (psAvailableFuel != null)
				psAvailableFuel.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAvailableFuel = null;	
		
		try {
			if (psContractCse != null)
				psContractCse.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContractCse = null;	
		
		try {
			if (psPayConceptData != null)
				psPayConceptData.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPayConceptData = null;	
		
		try {
			if (psPayFactPreFp != null)
				psPayFactPreFp.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPayFactPreFp = null;	
		
		try {
			if (psPrebillLimits != null)
				psPrebillLimits.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrebillLimits = null;	

		// The condition short-circuits: when a statement close failed, closeConnections is not
		// reached and the exception carries the collected statement messages. Otherwise
		// closeConnections runs, resets strError and supplies its own message if freeing the
		// connection fails.
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}

	/**
	 * Preparar las queries
	 */
	private void prepare(
		final int nBrowseMode
	) throws SQLException, GcqsQuerySystemException {

		// The check comes before the connection is opened, so a wrong block count (error code 6)
		// never touches the pool.
		if (vArguments.size() != 7)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match"
			);

		if (!openConnections())
			throw new SQLException(strError);

		// Both placeholders receive the same language value. NVL makes rows with a null COD_IDIOMA
		// match too: with "ES", a row coded "ES" or null is kept, and a row coded "EN" is dropped.
		String sQueryScb =	"SELECT " +
									"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
									"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
									"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
									"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
							   "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
							   "WHERE   " +
							   "NVL(COD_IDIOMA, ? ) = ?";

		sQueryScb = replaceLanguage(sQueryScb, "LAN_i18N", this.strLanguageUser);
		// Every statement is read-only and uses the caller's scroll mode; setMaxRows(0) means no
		// row limit under JDBC.
		psScb = conndbcencom.prepareStatement(sQueryScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psScb.setMaxRows(0);

		String sQueryTcb =	"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA " + 
							   "FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
							   "WHERE   " +
							   "NVL(COD_IDIOMA, ? ) = ?";

		sQueryTcb = replaceLanguage(sQueryTcb, "LAN_i18N", this.strLanguageUser);
		psTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTcb.setMaxRows(0);	
		
		// Joins fuels to their subtypes and filters both tables by language, so four placeholders
		// each get the same value in executeQuerys.
		String sQueryAvailableFuel =	"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   " +
								"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
								"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
								"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " + 
								"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";   
		
		sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel, "LAN_i18N", this.strLanguageUser);
		psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuel.setMaxRows(0);
		
		
		// Keeps only concept codes that have a row in CENCMB_SERVICIOS_CONCEPTOS, filtered by
		// language.
		String sQueryContractCse =	"SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   " +
		  "FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   " + 
		  "WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   " +
		  "NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";    

		sQueryContractCse = replaceLanguage(sQueryContractCse, "LAN_i18N", this.strLanguageUser);
		psContractCse = conndbcencom.prepareStatement(sQueryContractCse, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractCse.setMaxRows(0);		
		
		
		// Takes one numeric placeholder, the N_CONCEPTOS_MARCO key. The (+) markers are Oracle
		// outer joins, so the concept row survives without a contract, service contract or fuel
		// contract. The DECODE chains prefer the service contract and then the contract: CODIGO is
		// CENCMB_CONT_SERVICIOS.COD_CONTRATO when N_CONT_SERVICIOS is set, else
		// CENCMB_CONTRATOS.COD_CONTRATO when N_CONTRATOS is set, else '' (null in Oracle).
		// CONCEPTOS_ASOCIADOS is 'SI' only for a service contract whose COD_COND_PAGOS is 'GEN'.
		// NUM_MARCOS subtracts one from NUM_NIVEL for marco types EC, EA and VE, so level 3 of
		// type EC gives 2.
		String sQueryPayConceptData =	
			"SELECT   " +
			"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " +
			"\tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
			"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " +
			"\tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " +
			"\tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   " +
			"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   " +
			"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
			"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
			"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO )" +
			" , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   " +
			"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
			"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' )" +
			" , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   " +
			"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   " +
			"\tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   " +
			"\tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " +
			"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   " +
			"\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   " +
			"\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
			"\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   " +
			"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   " +
			"\tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   " +
			"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   " +
			"\t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   " +
			"\t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   " +
			"\t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   " +
			"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
			"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO )" +
			" , '' ) AS COD_TIPO_CONTRATO ,   " +
			"\tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   " +
			"\tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   " +
			"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
			"NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA )" +
			" , NULL ) AS N_MONEDA ,   " +
			"\tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
			"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' )" +
			" , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   " +
			"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   "+
			"\tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   "+
			"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
			"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) " +
			", CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   " +
			"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " +
			"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) " +
			", CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   " +
			"\tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   " +
			"\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " + 
			"\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " + 
			"\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " + 
			"\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   " + 		
			"\t)   " + 
			"\t +   " +								 			
			"\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " + 
			"\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " + 
			"\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " + 
			"\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   " +	
			"\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " + 
			"\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " + 
			"\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " + 
			"\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   " + 		
			"\t)   " + 
			"\t +   " +								 			
			"\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " + 
			"\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " + 
			"\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " + 
			"\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   " +
			"FROM   " +
			"\tCENCMB_UNIDAD_SUMIN ,   " +
			"\tCENCMB_MARCOS_ENTREGA ,   " +
			"\tCENCMB_CONCEPTOS_MARCO ,   " +
			"\tCENCMB_CONT_SERVICIOS ,   " +
			"\tCENCMB_CONTRATOS ,   " +
			"\tCENCMB_CONTRATOS_COMB ,   " +
			"\tCENCMB_CONT_COMB_ALMAC ,   " +
			"\tCENCMB_CONTMARCO_COMB ,   " +
			"\tCENCMB_CONT_SOLICITUDES   " +
			"WHERE   " +
			"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   " +
			"\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   " +
			"\tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   " +
			"\tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   " +
			"\tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   " +
			"\tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
			"\tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   " +
			"\tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
			"\tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   " +
			"\t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   " +
			"\t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   " +
			"\t\t\tAND   " +
			"\t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " +
			"\t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   " +
			"\t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   " +
			"\t\t)   " +
			"\tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
			"\tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
	

		
		// The scalar subqueries on CENCMB_PREVIS_PAGO must find at most one row per supply unit,
		// or Oracle rejects the query at run time. CLAUSULAS_MAKEUP and CLAUSULAS_CARRYFORWARD add
		// the 'TOP' rows of the contract limits to those of the unit clauses; for example, 1
		// contract row plus 2 unit rows gives 3.
		sQueryPayConceptData = replaceLanguage(sQueryPayConceptData, "LAN_i18N", this.strLanguageUser);
		psPayConceptData = conndbcencom.prepareStatement(sQueryPayConceptData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPayConceptData.setMaxRows(0);	
		
		
		// Lists the requests of one supply unit whose state is 'REC' or 'CER'; its single
		// placeholder is bound as a long.
		String sQueryPayFactPreFp =	"SELECT " + 
		  "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB, " + 
		  "  CENCMB_PETICIONES_COMB.COD_PETICION   " + 
		  "FROM " + 
		  "  CENCMB_PETICIONES_COMB   " + 
		  "WHERE " + 
		  "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=? " + 
		  "  AND " + 
		  "  CENCMB_PETICIONES_COMB.COD_ESTADO IN ('REC','CER')";  

		sQueryPayFactPreFp = replaceLanguage(sQueryPayFactPreFp, "LAN_i18N", this.strLanguageUser);
		psPayFactPreFp = conndbcencom.prepareStatement(sQueryPayFactPreFp, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPayFactPreFp.setMaxRows(0);
		
		// Returns the 'CNT' limits of the fuel contract linked to the given supply unit, only for
		// the period equal to the contract's COD_AGRUP_ENT_PAGOS. VALOR is nulled when the penalty
		// type is 'VA', and both formula descriptions are outer joined, so a limit without a
		// formula is still returned.
		String sQueryPrebillLimits =	"SELECT " + 
		  "  CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES, " + 
		  "  CENCMB_CONTCANT_LIMITES.COD_PERIODO, " + 
		  "  CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ, " +
		  "  DECODE(COD_TIPO_PENALIZ, 'VA', NULL, CENCMB_CONTCANT_LIMITES.VALOR) AS VALOR, " + 
		  "  CENCMB_CONTCANT_LIMITES.COD_FORMULA, " + 
		  "  CENCMB_CONTCANT_LIMITES.VAL_MAX, " + 
		  "  CENCMB_CONTCANT_LIMITES.VAL_MIN, " + 	  
		  "  CENCMB_CONTCANT_LIMITES.COD_UNIDAD, " + 
		  "  FORMULA.DES_FOR AS DES_FORMULA, " +
		  "  CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD, " + 
		  "  FORMULA_CANTIDAD.DES_FOR AS DES_FORMULA_CANTIDAD   " + 
		  "FROM " + 
		  "  CENCMB_UNIDAD_SUMIN, " + 
		  "  CENCMB_CONTRATOS_COMB, " +
		  "  CENCMB_CONTCANT_LIMITES, " + 
		  "  CENBDT_FOR FORMULA, " + 
		  "  CENBDT_FOR FORMULA_CANTIDAD   " +  
		  "WHERE " + 
		  "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? " + 
		  "  AND " + 
		  "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
		  "  AND " + 
		  "  CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
		  "  AND " + 
		  "  CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='CNT' " + 
		  "  AND " + 
		  "  CENCMB_CONTCANT_LIMITES.COD_PERIODO=CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS " + 
		  "  AND " + 
		  "  FORMULA.COD_FOR(+)=CENCMB_CONTCANT_LIMITES.COD_FORMULA " +
		  "  AND " +
		  "  FORMULA_CANTIDAD.COD_FOR(+)=CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD";
		  
		sQueryPrebillLimits = replaceLanguage(sQueryPrebillLimits, "LAN_i18N", this.strLanguageUser);
		psPrebillLimits = conndbcencom.prepareStatement(sQueryPrebillLimits, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPrebillLimits.setMaxRows(0);		

	}
	
	/**
	 * Concretar en la query los idiomas de los que sacar resultados
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		 
        // An empty pattern must return early: indexOf("") matches at startIdx every time and
        // startIdx would never advance, so the loop would not end.
        if (aOldPattern.equals("")) {
            return aInput;
        }
 
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text before each match, then the replacement, and resumes after the match, so
        // replaced text is never scanned again; for example, "x LAN_i18N y" with "ES" becomes "x
        // ES y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
 
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
	}


	/**
	 *  Obtiene la conexion del pool, si no se ha asignado una externamente.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		// With an injected connection nothing is done and true is returned; otherwise an existing
		// pooled connection is reused and only a null one is fetched.
		if (! bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection(
						"dbcencom",
						"CENCMB_INIT_PAY_FACT_PRE_CC_NEW"
					);
			} catch (Exception excp) {
				// Any pool failure is turned into a false result, and prepare then raises it as an
				// SQLException with this message.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 *  Cierra las conexiones
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		// Only a connection taken from the pool is freed; an injected one stays open for its
		// owner.
		if (! bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection(
						"dbcencom",
						"CENCMB_INIT_PAY_FACT_PRE_CC_NEW",
						conndbcencom
					);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing fails, so the next openConnections asks the
			// pool for a new connection.
			conndbcencom = null;
		}

		return bOk;
	}



	/**
	 * Ejecutar las querys
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Results are collected in a local Vector and published only after all seven queries
			// succeed; if any step fails, vResultSet keeps its previous value.
			Vector vResultSetAux = new Vector(7);

			Vector vArgScb = (Vector) vArguments.get(0);
			// Every argument block must hold exactly one element (error code 1), and a non-String
			// value fails the cast and is reported with code -2.
			if (vArgScb.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The same language value fills both NVL placeholders.
			psScb.setString(1, (String) vArgScb.get(0));
			psScb.setString(2, (String) vArgScb.get(0));
			Vector vQueryResultScb = new Vector(2);
			vQueryResultScb.add(0, "CENCMB_TABLE_SCB_QUERY");
			vQueryResultScb.add(1, psScb.executeQuery());
			vResultSetAux.add(0, vQueryResultScb);
	
			Vector vArgTcb = (Vector) vArguments.get(1);
			if (vArgTcb.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psTcb.setString(1, (String) vArgTcb.get(0));
			psTcb.setString(2, (String) vArgTcb.get(0));
			Vector vQueryResultTcb = new Vector(2);
			vQueryResultTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
			vQueryResultTcb.add(1, psTcb.executeQuery());
			vResultSetAux.add(1, vQueryResultTcb);
			
			
			Vector vArgAvailableFuel = (Vector) vArguments.get(2);
			if (vArgAvailableFuel.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// All four placeholders, two per joined table, take the same language value.
			psAvailableFuel.setString(1, (String) vArgAvailableFuel.get(0));
			psAvailableFuel.setString(2, (String) vArgAvailableFuel.get(0));
			psAvailableFuel.setString(3, (String) vArgAvailableFuel.get(0));
			psAvailableFuel.setString(4, (String) vArgAvailableFuel.get(0));
			Vector vQueryResultAvailableFuel = new Vector(2);
			vQueryResultAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vQueryResultAvailableFuel.add(1, psAvailableFuel.executeQuery());
			vResultSetAux.add(2, vQueryResultAvailableFuel);
			
			
			Vector vArgContractCse = (Vector) vArguments.get(3);
			if (vArgContractCse.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psContractCse.setString(1, (String) vArgContractCse.get(0));
			psContractCse.setString(2, (String) vArgContractCse.get(0));
			Vector vQueryResultContractCse = new Vector(2);
			vQueryResultContractCse.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
			vQueryResultContractCse.add(1, psContractCse.executeQuery());
			vResultSetAux.add(3, vQueryResultContractCse);			
			
			
			Vector vArgPayConceptData = (Vector) vArguments.get(4);
			if (vArgPayConceptData.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The key arrives as text and is parsed as a Double, then truncated to long: "12.0"
			// and "12.9" both bind 12. Text that is not a number throws NumberFormatException,
			// which is reported with code -2.
			psPayConceptData.setLong(1,  new Double((String) vArgPayConceptData.get(0)).longValue());
			Vector vQueryResultPayConceptData = new Vector(2);
			vQueryResultPayConceptData.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
			vQueryResultPayConceptData.add(1, psPayConceptData.executeQuery());
			vResultSetAux.add(4, vQueryResultPayConceptData);						

			Vector vArgPayFactPreFp = (Vector) vArguments.get(5);
			if (vArgPayFactPreFp.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Same parse and truncation as the pay concept key; here the value is the supply unit
			// key.
			psPayFactPreFp.setLong(1,  new Double((String) vArgPayFactPreFp.get(0)).longValue());
			Vector vQueryResultPayFactPreFp = new Vector(2);
			vQueryResultPayFactPreFp.add(0, "CENCMB_GET_PAY_FACT_PRE_FP_QUERY");
			vQueryResultPayFactPreFp.add(1, psPayFactPreFp.executeQuery());
			vResultSetAux.add(5, vQueryResultPayFactPreFp);					

			Vector vArgPrebillLimits = (Vector) vArguments.get(6);
			if (vArgPrebillLimits.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Again the supply unit key, parsed and truncated the same way before binding.
			psPrebillLimits.setLong(1,  new Double((String) vArgPrebillLimits.get(0)).longValue());
			Vector vQueryResultPrebillLimits = new Vector(2);
			vQueryResultPrebillLimits.add(0, "CENCMB_GET_PAY_PREBILL_QUANTITY_LIMITS_QUERY");
			vQueryResultPrebillLimits.add(1, psPrebillLimits.executeQuery());
			vResultSetAux.add(6, vQueryResultPrebillLimits);						
					
			// Index order here must match getResultSet and getMaxNumberOfRecords, since both read
			// these results by position.
			vResultSet = vResultSetAux;
			return true;

		} catch (SQLException sqlex) {
			// Database errors get code -1, framework errors pass through unchanged, and anything
			// else, such as casts or number parsing, gets code -2.
			throw new GcqsQuerySystemException(
				-1L,
				sqlex.toString()
			);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(
				-2L,
				ex.toString()
			);
		}

	}

}
