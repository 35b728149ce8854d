/*
 * Runs eight read-only queries on one database connection and hands each back as a named
 * ResultSet: fuel subtypes, fuel types, available fuels, contract service codes, one payment
 * concept's data, and a deviation group's components, affected invoices and header row. A caller
 * supplies eight one-value argument blocks through init or the four-argument execute. execute then
 * checks the block count, opens or reuses a connection, prepares every statement, binds the
 * arguments and stores each result in vResultSet as a [name, ResultSet] pair in a fixed order.
 * getResultSet maps a query name to its position in that order. closeStatements closes all
 * statements and returns a pooled connection to the pool; a connection handed in through
 * setConnection is never freed by this class.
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
 * Statements, arguments and results live in instance fields, so one instance runs one set of
 * queries at a time.
 */
public class CENCMB_INIT_PAY_DESV_COMP implements IExecutorMethod {

	/**
	 * Collects error text. openConnections and closeConnections reset it to empty before use, and
	 * closeStatements and prepare throw it as the message of an SQLException.
	 */
	private String strError				= null;
	private String strMethodName		= null;
	/**
	 * Eight argument blocks, one per query in execution order; each inner Vector must hold exactly
	 * one String.
	 */
	private Vector vArguments			= null;
	/**
	 * Set only after all eight queries succeed. Position i holds a two-element Vector of query
	 * name and open ResultSet.
	 */
	private Vector vResultSet			= null;
	/**
	 * True once a caller-supplied connection is in use. openConnections and closeConnections then
	 * leave the pool alone, so the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection		= false;
	private String strLanguageUser		= null;
	/**
	 * One statement per query. closeStatements closes each one and sets it back to null, and
	 * prepare recreates all eight.
	 */
	private PreparedStatement psSubtipoCombustible	= null;
	private PreparedStatement psTipoCombustible	= null;
	private PreparedStatement psAvailableFuel	= null;
	private PreparedStatement psContractCse	= null;
	private PreparedStatement psPayConceptData	= null;
	private PreparedStatement psPayDesvComp	= null;
	private PreparedStatement psPayDesvFact	= null;
	private PreparedStatement psPayDesv	= null;

	/**
	 * Connections are requested and freed under the "dbcencom" name, with this class name as the
	 * requester.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_INIT_PAY_DESV_COMP() {
	}

	 public void init(String strMethod, Vector vArgumentValues, long lUserId,
								  String strUserName, long lProfileId, String strLanguage,
								  String strCountry) {
		  strMethodName	 = strMethod;
		  // strLanguage must be non-null here; the upper-cased value is passed to replaceLanguage
		  // for every statement text in prepare.
		  strLanguageUser = strLanguage.toUpperCase();
		  vArguments	 = vArgumentValues;
	 }

	 public void setConnection(Connection conn) {
		  // A null connection is ignored, so the pooled behaviour stays in place.
		  if (conn != null) {
				// release the pooled connection before taking the given one

				closeConnections();
				conndbcencom = conn;
				// The flag is set only after closeConnections, which frees a pooled connection
				// only while the flag is still false; swapping these lines would keep the pooled
				// connection out of the pool.
				bSetConnection = true;
		  }
	 }

	 public Vector getMaxNumberOfRecords() {
		  // get max number of records common to all the executor method result
		  // sets, if no limit value (a la jdbc) it is necessary return 0 for
		  // this result set

		  Vector vMaxNumberOfRecords = new Vector(8);
		  // Positions follow the query order in executeQuerys. A zero at each position agrees with
		  // setMaxRows(0) in prepare, which lifts any row limit.
		  vMaxNumberOfRecords.add(0 , new Integer(0));
		  vMaxNumberOfRecords.add(1 , new Integer(0));
		  vMaxNumberOfRecords.add(2 , new Integer(0));
		  vMaxNumberOfRecords.add(3 , new Integer(0));
		  vMaxNumberOfRecords.add(4 , new Integer(0));
		  vMaxNumberOfRecords.add(5 , new Integer(0));
		  vMaxNumberOfRecords.add(6 , new Integer(0));
		  vMaxNumberOfRecords.add(7 , new Integer(0));
		  return vMaxNumberOfRecords;
	 }

	 public ResultSet getResultSet(String strQueryName)
				 throws NameNotFoundException {
		  // Return the specified result set from all the result sets
		  if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
				// Each vResultSet entry is a [name, ResultSet] pair, so get(1) is the ResultSet.
				// These indexes must stay in step with the add positions in executeQuerys, and
				// vResultSet is null until an execute call has succeeded.
				return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
		  }
		  else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
				return (ResultSet) ( (Vector) vResultSet.get(1)).get(1);
		  }
		  else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
				return (ResultSet) ( (Vector) vResultSet.get(2)).get(1);
		  }
		  else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")) {
				return (ResultSet) ( (Vector) vResultSet.get(3)).get(1);
		  }
		  else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY")) {
				return (ResultSet) ( (Vector) vResultSet.get(4)).get(1);
		  }
		  else if (strQueryName.equals("CENCMB_GET_PAY_DESV_COMP_QUERY")) {
				return (ResultSet) ( (Vector) vResultSet.get(5)).get(1);
		  }
		  else if (strQueryName.equals("CENCMB_GET_PAY_DESV_FACT_QUERY")) {
				return (ResultSet) ( (Vector) vResultSet.get(6)).get(1);
		  }
		  else if (strQueryName.equals("CENCMB_GET_PAY_DESV_QUERY")) {
				return (ResultSet) ( (Vector) vResultSet.get(7)).get(1);
		  }
		  // Any other name ends here, including a known name in different letter case, since
		  // equals is case-sensitive.
		  throw new NameNotFoundException(13L , strQueryName);
	 }

	public boolean execute() throws GcqsQuerySystemException {
		// Uses the method name and arguments stored by init, with a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// prepare must come first because executeQuerys binds to the statements it creates. An
			// SQLException from connecting or preparing is wrapped with code -1, and a
			// GcqsQuerySystemException passes through unchanged.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws
			GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

 public boolean execute(String strMethod, Vector vArgumentsParam,
								  int nBrowseMode) throws GcqsQuerySystemException {
		  try {
				// Closing first releases the previous run's statements and their ResultSets. For a
				// pooled connection it also returns the connection, so openConnections in prepare
				// fetches a new one. A close failure surfaces as an SQLException and is wrapped
				// before anything new is prepared.
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
		  }
		  catch (GcqsQuerySystemException ex) {
				throw ex;
		  }
		  catch (SQLException ex) {
				throw new GcqsQuerySystemException( -1L, ex.toString());
		  }
	 }

	 /**
	  * Returns the field itself, not a copy. Its ResultSets stay usable only until closeStatements
	  * closes their statements.
	  */
	 public Vector getResults() {
		  // Get all result sets in a Vector. Each result set is also a Vector
		  // with a value in a first position with its identifier.
		  return vResultSet;
	 }

	 /**
	  * Under JDBC, closing a statement also closes its ResultSet, so results from getResults are
	  * unusable after this call. The final test uses short-circuit ||: closeConnections runs only
	  * when every statement closed cleanly. A failure on either side throws SQLException with
	  * strError as the message.
	  */
	 public void closeStatements() throws SQLException {
		  // Close the statement to free their resources

		  strError = new String();
		  boolean bError = false;
		  // Each statement is closed in its own try, so one failure does not stop the rest. Its
		  // message is appended to strError and the field is nulled either way.
		  try {
				if (psSubtipoCombustible != null) {
					 psSubtipoCombustible.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psSubtipoCombustible = null;

		  try {
				if (psTipoCombustible != null) {
					 psTipoCombustible.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psTipoCombustible = null;

		  try {
				if (psAvailableFuel != null) {
					 psAvailableFuel.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psAvailableFuel = null;

		  try {
				if (psContractCse != null) {
					 psContractCse.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psContractCse = null;

		  try {
				if (psPayConceptData != null) {
					 psPayConceptData.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psPayConceptData = null;

		  try {
				if (psPayDesvComp != null) {
					 psPayDesvComp.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psPayDesvComp = null;

		  try {
				if (psPayDesvFact != null) {
					 psPayDesvFact.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psPayDesvFact = null;

		  try {
				if (psPayDesv != null) {
					 psPayDesv.close();
				}
		  }
		  catch (SQLException sqlex) {
				strError += ("Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n");
				bError = true;
		  }
		  psPayDesv = null;

		  // Close the connections with the database

		  if (bError || false == closeConnections())
				throw new SQLException(strError);
	 }

	 /**
	  * Needs vArguments set first. It checks the block count, opens the connection, then builds
	  * all eight statements with the caller's scroll type and read-only concurrency. If one
	  * statement fails to prepare, the statements built before it stay in their fields until the
	  * next closeStatements.
	  */
	 private void prepare(int nBrowseMode) throws SQLException,
				 GcqsQuerySystemException {
		  // Created the needed statements

		  // Number of queries
		  if (vArguments.size() != 8)
				throw new GcqsQuerySystemException(6L,
						"Arguments blocks and number queries do not match");

		  // A connection is fetched from the pool only when no caller connection was given and
		  // none is held. The pool's error text becomes the SQLException message.
		  if (!openConnections())
				throw new SQLException(strError);

		   // Statement Subtipo Combustible

String sSubtipoQuery = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM " +
"CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
"WHERE   " +
"NVL(COD_IDIOMA, ? ) = ?";
// Both placeholders receive the same language code in executeQuerys, so NVL(COD_IDIOMA, x) = x
// keeps rows in language x and rows with no language. With x = 'ES', a row whose COD_IDIOMA is
// null becomes 'ES' = 'ES' and is kept, while a row with 'EN' is dropped.
sSubtipoQuery = replaceLanguage(sSubtipoQuery, "LAN_i18N", strLanguageUser);
psSubtipoCombustible = conndbcencom.prepareStatement(
			sSubtipoQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psSubtipoCombustible.setMaxRows(0);

		  // Statement Tipo Combustible

String sTipoQuery = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM " +
"CENBDT_V_TIPO_COMBUSTIBLE   " +
"WHERE   " +
"NVL(COD_IDIOMA, ? ) = ?";
// Same language filter as the subtype statement, applied to fuel types.
sTipoQuery = replaceLanguage(sTipoQuery, "LAN_i18N", strLanguageUser);
psTipoCombustible = conndbcencom.prepareStatement(
			sTipoQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psTipoCombustible.setMaxRows(0);

		  // Statement Get fuel available

String sAvailableFuelQuery = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
// Joins each fuel to its subtype and filters both views by language, so four placeholders all
// receive the same code.
sAvailableFuelQuery = replaceLanguage(sAvailableFuelQuery, "LAN_i18N", strLanguageUser);
psAvailableFuel = conndbcencom.prepareStatement(
			sAvailableFuelQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psAvailableFuel.setMaxRows(0);

		  // Statement Get contract CSEs

String sContractCseQuery = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   " +
"NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
// The inner join to CENCMB_SERVICIOS_CONCEPTOS keeps only codes listed there, each with its
// service type; both placeholders get the language code.
sContractCseQuery = replaceLanguage(sContractCseQuery, "LAN_i18N", strLanguageUser);
psContractCse = conndbcencom.prepareStatement(
			sContractCseQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psContractCse.setMaxRows(0);

		  // Statement Get Payment Concept Data

String sPayConceptQuery = "SELECT   " +
"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " +
"\tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " +
"\tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " +
"\tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   " +
"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   " +
"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   " +
"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   " +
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
"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   " +
"\tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   " +
"\tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   " +
"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   " +
"\tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   " +
"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   " +
"\tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   " +
"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   " +
"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   " +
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
// The statement above reads one concept by id, joined to its delivery frame and supply unit; the
// (+) marks outer joins, so the contract tables may have no matching row. CODIGO and the validity
// dates come from the service contract when N_CONT_SERVICIOS is set, otherwise from the contract
// when N_CONTRATOS is set, otherwise they are empty. NUM_MARCOS subtracts one from NUM_NIVEL for
// frame types EC, EA and VE, so level 3 gives 2 for EC and 3 for any other type.
sPayConceptQuery = replaceLanguage(sPayConceptQuery, "LAN_i18N", strLanguageUser);
// A concept tied to a 'MAR' contract passes only when the contract's warehouse equals the frame's
// delivery warehouse through CENCMB_CONTMARCO_COMB, or when the frame type is 'VE'. Concepts with
// no contract, or with another contract type, pass that test. The two CLAUSULAS columns each add a
// count of 'TOP' limits on the fuel contract to a count on the supply unit. Solicitudes of type
// 'PRO' are left out of the outer join rather than removing the concept row.
psPayConceptData = conndbcencom.prepareStatement(
			sPayConceptQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psPayConceptData.setMaxRows(0);

		  // Statement Get payment desviations composition

String sPayDesvCompQuery = "SELECT   " +
"   CENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_ELEMENTO,   " +
"   CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS,   " +
"CENCMB_COMPR_PAGO.OPTIMIST_LOCK,   " +
"   CENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO,   " +
"   CENCMB_COMPR_PAGO.COD_VERSION,   " +
"   CENCMB_COMPR_PAGO.COD_ESTADO,   " +
"   CENCMB_COMPR_PAGO.COD_TIPO_COMPR AS TIPO,   " +
"   CENCMB_COMPR_PAGO.N_MONEDA_COMPR AS N_MONEDA,   " +
"   CENCMB_COMPR_PAGO.FEC_DESDE,   " +
"   CENCMB_COMPR_PAGO.FEC_HASTA,   " +
"   CENCMB_COMPR_PAGO.FEC_ALTA,   " +
"   CENCMB_COMPR_PAGO.CANTIDAD,   " +
"   CENCMB_COMPR_PAGO.COD_UNIDAD,   " +
"   CENCMB_COMPR_PAGO.PORC_IVA,   " +
"   CENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE,   " +
"   CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST,   " +
"   CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2,   " +
"   CENCMB_COMPR_PAGO.COD_TIPO_CAMBIO,   " +
"   CENCMB_COMPR_PAGO.PRECIO_MEDIO,   " +
"   CENCMB_COMPR_PAGO.FEC_REGUL,   " +
"   CENCMB_COMPR_PAGO.COD_TERM_EN,   " +
"   CENCMB_COMPR_PAGO.CANTIDAD_SOL,   " +
"   CENCMB_COMPR_PAGO.PRECIO_DESB,   " +
"   CENCMB_COMPR_PAGO.PRECIO_PEN,   " +
"   CENCMB_COMPR_PAGO.SUS_DESB,   " +
"   CENCMB_COMPR_PAGO.SUS_PEN,   " +
"   CENCMB_COMPR_PAGO.SUS,   " +
"   CENCMB_COMPR_PAGO.COD_PERIODO,   " +
"   CENCMB_COMPR_PAGO.FEC_ORIGEN   " +
"   FROM   " +
"   CENCMB_COMPR_PAGO   " +
"   WHERE   " +
"   CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS=?";
// Lists every payment component in one deviation group. Several columns are renamed (N_ELEMENTO,
// CODIGO, TIPO, N_MONEDA, IMPORTE and others), and callers read them under those names.
sPayDesvCompQuery = replaceLanguage(sPayDesvCompQuery, "LAN_i18N", strLanguageUser);
psPayDesvComp = conndbcencom.prepareStatement(
			sPayDesvCompQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psPayDesvComp.setMaxRows(0);

		  // Statement Get payment desviations affected invoices

String sPayDesvFactQuery = "SELECT   DISTINCT CENCMB_FACTURAS.N_FACTURAS ,   CENCMB_FACTURAS.N_FACT_VERSION,   CENCMB_FACTURAS.COD_FACTURA ,   CENCMB_FACTURAS.COD_VERSION ,   CENCMB_FACTURAS.COD_ESTADO ,   CENCMB_FACTURAS.FEC_FACTURA ,   CENCMB_FACTURAS.FEC_ALTA ,   CENCMB_FACTURAS.IMP_FACT ,   CENCMB_FACTURAS.N_MONEDA_FACT ,   CENCMB_FACTURAS.COD_TIPO_CAMBIO ,   CENCMB_FACTURAS.IMP_FACT2 ,   CENCMB_FACTURAS.IMP_IVA ,   CENCMB_FACTURAS.IMP_FACT_SIST ,   CENCMB_FACTURAS.OPTIMIST_LOCK ,   CENCMB_FACTURAS.PREV_PAGO ,   CENCMB_FACTURAS.MES_CONTAB ,   CENCMB_FACTURAS.N_UNIDAD_SUMIN ,   CENCMB_FACTURAS.N_CONCEPTOS_MARCO ,   CENCMB_FACTURAS.N_GRUPO_DESVIOS ,   CENCMB_FACTURAS.N_FACT_HIJA_VERSION   FROM   CENCMB_FACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_FACTURAS SELECCIONADA   WHERE   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=?   AND   SELECCIONADA.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   AND    (   CENCMB_FACTURAS.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   OR    (   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO='RFA'   AND   CENCMB_FACTURAS.N_FACT_VERSION=SELECCIONADA.N_FACT_VERSION   AND   CENCMB_FACTURAS.COD_VERSION=SELECCIONADA.COD_VERSION-1 ) )";
// Returns the invoices of the group. For group type 'RFA' it also returns any invoice with the
// same N_FACT_VERSION and a COD_VERSION one below a group invoice, so a group invoice at version 4
// brings in version 3. DISTINCT is needed because the self-join to SELECCIONADA repeats each
// invoice once per group invoice. A group with no invoices yields no rows.
sPayDesvFactQuery = replaceLanguage(sPayDesvFactQuery, "LAN_i18N", strLanguageUser);
psPayDesvFact = conndbcencom.prepareStatement(
			sPayDesvFactQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psPayDesvFact.setMaxRows(0);

		  // Statement get payment desviations

String sPayDesvQuery = "SELECT   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.MOTIVO_DESVIO ,   NVL(CENCMB_GRUPO_DESVIOS.IMP_DESVIO_SAP, CENCMB_GRUPO_DESVIOS.IMP_DESVIO) AS IMP_DESVIO,   CENCMB_GRUPO_DESVIOS.PORC_DESVIO,   " +
"DECODE(CENCMB_GRUPO_DESVIOS.IMP_DESVIO_SAP, NULL, (SELECT PREFACT.COD_PREFAC FROM CENCMB_PREFACTURAS PREFACT WHERE  " +
"  PREFACT.N_PREFAC_VERSION = CENCMB_GRUPO_DESVIOS.N_PREFAC_VERSION  " +
"  AND PREFACT.FEC_REGUL IS NULL), (SELECT PRECAR.COD_PRECARGO FROM CENCMB_PRECARGOS PRECAR WHERE  " +
"  PRECAR.N_PRECARGOS = CENCMB_GRUPO_DESVIOS.N_PREFAC_VERSION)) AS PFD   " +
"FROM   CENCMB_GRUPO_DESVIOS   WHERE   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=?";
// IMP_DESVIO takes IMP_DESVIO_SAP when that column is set and falls back to IMP_DESVIO. PFD uses
// the same test: with IMP_DESVIO_SAP null, it is the code of the pre-invoice at N_PREFAC_VERSION
// that has no FEC_REGUL; otherwise it is the code of the pre-charge whose N_PRECARGOS equals that
// same column.
sPayDesvQuery = replaceLanguage(sPayDesvQuery, "LAN_i18N", strLanguageUser);
psPayDesv = conndbcencom.prepareStatement(
			sPayDesvQuery, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
psPayDesv.setMaxRows(0);

	 }

/**
 * Method used to replace special words with others in the SQL statements.
 *
 * @param aInput java.lang.String - Original SQL string
 * @param aOldPattern java.lang.String - Special word
 * @param aNewPattern java.lang.String - Substitute for the special word
 * @return java.lang.String - Sql string with substituted words
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

    // An empty pattern would match at every index without advancing startIdx, so the input is
    // returned unchanged instead.
    if( aOldPattern.equals("") ) {
        return aInput;
    }

    final StringBuffer result = new StringBuffer();

    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches do not overlap, and inserted text is never rescanned. Example: input 'a LAN_i18N b'
    // with replacement 'ES' matches at 2, appends 'a ' and 'ES', and moves startIdx to 10. There
    // is no further match, so ' b' is appended, giving 'a ES b'.
    while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {

        // grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );

        // add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        // reset the startIdx to just after the current extract
        startIdx = idxOld + aOldPattern.length();

    }

    // the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );

    return result.toString();

}

	 private boolean openConnections() {
		  // Open the connections with the database

		  boolean bOk = true;
		  strError = new String();

		  // With a caller connection nothing is fetched. In pooled use a connection already held
		  // is reused, and a pool failure returns false with its message in strError.
		  if (! bSetConnection) {
				try {
					 if (conndbcencom == null)
						  conndbcencom = refPool.getConnection("dbcencom",
									 "CENCMB_INIT_PAY_DESV_COMP");
				}
				catch (Exception excp) {
					 strError += ("Msg=" + excp.getMessage() + "\r\n");
					 bOk = false;
				}
		  }
		  return bOk;
	 }

	 private boolean closeConnections() {
		  // Close the connections with the database

		  boolean bOk = true;
		  strError = new String();

		  // Only pooled connections go back to the pool. The field is nulled even when freeing
		  // fails, so the next openConnections requests a fresh one.
		  if (! bSetConnection) {
				try {
					 if (conndbcencom != null)
						  refPool.freeConnection("dbcencom",
									 "CENCMB_INIT_PAY_DESV_COMP",
									 conndbcencom);
				}
				catch (Exception excp) {
					 strError += ("Msg=" + excp.getMessage() + "\r\n");
					 bOk = false;
				}
				conndbcencom = null;
		  }
		  return bOk;
	 }

	 private boolean executeQuerys() throws GcqsQuerySystemException {
		  // Execute all the querys
		  // Obtain arguments to execute querys and store result sets in
		  // its respective query position

		  try {
				// Results are built in a local Vector and replace vResultSet only after all eight
				// queries succeed, so a failure part-way leaves vResultSet as it was.
				Vector vResultSetAux  = new Vector(8);
				Vector vSubtipoArgument = (Vector) vArguments.get(0);
				// Every argument block must hold exactly one value. Here the language code string
				// is bound to both NVL placeholders.
				if (vSubtipoArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L ,
								 "Invalid number of arguments");
				psSubtipoCombustible.setString(1,
							 (String) vSubtipoArgument.get(0));
				psSubtipoCombustible.setString(2,
							 (String) vSubtipoArgument.get(0));
				Vector vSubtipoResult = new Vector(2);
				vSubtipoResult.add(0,
							 "CENCMB_TABLE_SCB_QUERY");
				vSubtipoResult.add(1,
							 psSubtipoCombustible.executeQuery());
				vResultSetAux.add(0, vSubtipoResult);

				Vector vTipoArgument = (Vector) vArguments.get(1);
				if (vTipoArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L , "Invalid number of arguments");
				psTipoCombustible.setString(1,
							 (String) vTipoArgument.get(0));
				psTipoCombustible.setString(2,
							 (String) vTipoArgument.get(0));
				Vector vTipoResult = new Vector(2);
				vTipoResult.add(0,
							 "CENCMB_TABLE_TCB_QUERY");
				vTipoResult.add(1,
							 psTipoCombustible.executeQuery());
				vResultSetAux.add(1, vTipoResult);

				Vector vFuelArgument = (Vector) vArguments.get(2);
				if (vFuelArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L ,
								 "Invalid number of arguments");
				// The same code fills all four placeholders, two per view.
				psAvailableFuel.setString(1,
							 (String) vFuelArgument.get(0));
				psAvailableFuel.setString(2,
							 (String) vFuelArgument.get(0));
				psAvailableFuel.setString(3,
							 (String) vFuelArgument.get(0));
				psAvailableFuel.setString(4,
							 (String) vFuelArgument.get(0));
				Vector vFuelResult = new Vector(2);
				vFuelResult.add(0,
							 "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
				vFuelResult.add(1,
							 psAvailableFuel.executeQuery());
				vResultSetAux.add(2, vFuelResult);

				Vector vContractCseArgument = (Vector) vArguments.get(3);
				if (vContractCseArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L ,
								 "Invalid number of arguments");
				psContractCse.setString(1,
							 (String) vContractCseArgument.get(0));
				psContractCse.setString(2,
							 (String) vContractCseArgument.get(0));
				Vector vContractCseResult = new Vector(2);
				vContractCseResult.add(0,
							 "CENCMB_GET_CONTRACT_CSE_QUERY");
				vContractCseResult.add(1,
							 psContractCse.executeQuery());
				vResultSetAux.add(3, vContractCseResult);

				Vector vPayConceptArgument = (Vector) vArguments.get(4);
				if (vPayConceptArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L ,
								 "Invalid number of arguments");
				// Numeric ids arrive as strings and pass through Double, so '125' and '125.0' both
				// bind 125 and '125.9' is cut to 125. A non-numeric string raises
				// NumberFormatException, which the last catch reports with code -2.
				psPayConceptData.setLong(1,
							 (new Double(
							 (String) vPayConceptArgument.get(0))).longValue());
				Vector vPayConceptResult = new Vector(2);
				vPayConceptResult.add(0,
							 "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
				vPayConceptResult.add(1,
							 psPayConceptData.executeQuery());
				vResultSetAux.add(4, vPayConceptResult);

				Vector vPayDesvCompArgument = (Vector) vArguments.get(5);
				if (vPayDesvCompArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L ,
								 "Invalid number of arguments");
				psPayDesvComp.setLong(1,
							 (new Double(
							 (String) vPayDesvCompArgument.get(0))).longValue());
				Vector vPayDesvCompResult = new Vector(2);
				vPayDesvCompResult.add(0,
							 "CENCMB_GET_PAY_DESV_COMP_QUERY");
				vPayDesvCompResult.add(1,
							 psPayDesvComp.executeQuery());
				vResultSetAux.add(5, vPayDesvCompResult);

				Vector vPayDesvFactArgument = (Vector) vArguments.get(6);
				if (vPayDesvFactArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L ,
								 "Invalid number of arguments");
				psPayDesvFact.setLong(1,
							 (new Double(
							 (String) vPayDesvFactArgument.get(0))).longValue());
				Vector vPayDesvFactResult = new Vector(2);
				vPayDesvFactResult.add(0,
							 "CENCMB_GET_PAY_DESV_FACT_QUERY");
				vPayDesvFactResult.add(1,
							 psPayDesvFact.executeQuery());
				vResultSetAux.add(6, vPayDesvFactResult);

				Vector vPayDesvArgument = (Vector) vArguments.get(7);
				if (vPayDesvArgument.size() != 1)
					  throw new GcqsQuerySystemException(1L ,
								 "Invalid number of arguments");
				psPayDesv.setLong(1,
							 (new Double(
							 (String) vPayDesvArgument.get(0))).longValue());
				Vector vPayDesvResult = new Vector(2);
				vPayDesvResult.add(0,
							 "CENCMB_GET_PAY_DESV_QUERY");
				vPayDesvResult.add(1,
							 psPayDesv.executeQuery());
				vResultSetAux.add(7, vPayDesvResult);


				// Publishing all eight pairs at once keeps positions 0 to 7 consistent with
				// getResultSet.
				vResultSet = vResultSetAux;
				return true;
		  }
		  catch (SQLException sqlex) {
				// SQL errors map to code -1. Other unexpected exceptions, such as a
				// ClassCastException from a block that is not a Vector or a value that is not a
				// String, map to -2. Argument-count errors keep their own code.
				throw new GcqsQuerySystemException( -1L, sqlex.toString());
		  }
		  catch (GcqsQuerySystemException ex) {
				throw ex;
		  }
		  catch (Exception ex) {
				throw new GcqsQuerySystemException( -2L, ex.toString());
		  }
	 }
}
