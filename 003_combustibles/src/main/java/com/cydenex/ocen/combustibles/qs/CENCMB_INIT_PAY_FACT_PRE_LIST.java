/*
 * Runs seven read-only SQL queries as one batch on a single database connection and keeps their
 * open result sets, each paired with a query name. A caller supplies the language and a vector of
 * seven argument blocks through init, or through the three-argument execute, and then calls
 * execute. execute calls prepare to build every statement and then executeQuerys to bind and run
 * them in a fixed order, storing the pairs in vResultSet at indexes 0 to 6. getResultSet and
 * getResults read that shared state, so they only work after a successful execute. The connection
 * is either borrowed from the "dbcencom" pool or injected through setConnection; an injected one
 * is never handed back to the pool.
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

public class  CENCMB_INIT_PAY_FACT_PRE_LIST implements  IExecutorMethod {

  /**
   * Message text of the last open or close failures; it becomes the message of the SQLException
   * thrown by prepare and closeStatements.
   */
  private String strError = null;

  private String strMethodName = null;

  /**
   * Seven argument blocks, one Vector per query; block i feeds the query stored at result index i.
   */
  private Vector vArguments = null;

  /**
   * Null until the first complete executeQuerys run; afterwards seven two-element vectors holding
   * the query name and its ResultSet.
   */
  private Vector vResultSet = null;

  /**
   * Set once a caller injects a connection; from then on openConnections and closeConnections
   * leave conndbcencom alone.
   */
  private boolean bSetConnection = false;

  /**
   * Upper-cased language from init, passed to replaceLanguage as the replacement text for the
   * LAN_i18N token in each SQL string.
   */
  private String strLanguageUser = null;

  /**
   * The seven statement fields below are created by prepare and closed and nulled by
   * closeStatements; results read from them are valid only while they stay open.
   */
  private PreparedStatement psScb = null;

  private PreparedStatement psTcb = null;

  private PreparedStatement psFuel = null;

  private PreparedStatement psCse = null;

  private PreparedStatement psPayConcept = null;

  private PreparedStatement psCurrency = null;

  private PreparedStatement psSupplier = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Holds either a pooled connection obtained in openConnections or one injected by setConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Only stores state; no connection is opened and no query runs here. strLanguage must be
   * non-null because toUpperCase is called on it.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs before the swap, so a pooled connection
   * held so far goes back to the pool; once bSetConnection is true, later calls just replace the
   * injected connection.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, in result order; this matches the setMaxRows(0) calls in prepare, where
   * zero means no row limit in JDBC.
   */
  public Vector getMaxNumberOfRecords() {
    Vector<Integer> vMaxNumberOfRecords = new Vector<Integer>(7);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps each query name to its fixed result index, e.g. "CENCMB_TABLE_TCB_QUERY" reads
   * vResultSet.get(1).get(1). vResultSet must already be filled by execute, and any other name
   * throws NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Uses a forward-only cursor for every statement.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Runs with the arguments stored by init. A GcqsQuerySystemException is rethrown unchanged; an
   * SQLException is wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing the statements first also closes the result sets they produced earlier (JDBC closes a
   * statement's current ResultSet with it) and returns a pooled connection. prepare then reopens a
   * connection and builds the statements for the new arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Returns the shared vector itself, or null before the first successful execute.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try, so one failure does not stop the others from closing,
   * and every field is nulled either way.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psScb != null) {
        psScb.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psScb = null;
    try {
      if (psTcb != null) {
        psTcb.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTcb = null;
    try {
      if (psFuel != null) {
        psFuel.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFuel = null;
    try {
      if (psCse != null) {
        psCse.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCse = null;
    try {
      if (psPayConcept != null) {
        psPayConcept.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPayConcept = null;
    try {
      if (psCurrency != null) {
        psCurrency.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCurrency = null;
    try {
      if (psSupplier != null) {
        psSupplier.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSupplier = null;
    // Because of the short-circuit, closeConnections runs only when all seven statements closed
    // without error; otherwise the gathered statement messages become the exception text.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly seven blocks are required, one per query; any other count fails with code 6 before a
    // connection is touched.
    if (vArguments.size() != 7) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // A pool failure surfaces as an SQLException whose message is the text gathered by
    // openConnections.
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // NVL(COD_IDIOMA, ?) = ? gets the same language twice, so rows with a null language match any
    // request. For example, with "ES" bound, a null row becomes "ES" = "ES" and is kept, while an
    // "EN" row is dropped.
    String sqlScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
            + "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " + "WHERE   NVL(COD_IDIOMA, ? ) = ?";
    sqlScb = replaceLanguage(sqlScb, "LAN_i18N", strLanguageUser);
    psScb = conndbcencom.prepareStatement(sqlScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit; the same holds for each setMaxRows(0) below.
    psScb.setMaxRows(0);
    String sqlTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   "
            + "WHERE   NVL(COD_IDIOMA, ? ) = ?";
    sqlTcb = replaceLanguage(sqlTcb, "LAN_i18N", strLanguageUser);
    psTcb = conndbcencom.prepareStatement(sqlTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(0);
    // Joins fuels to their sub-types and applies the language filter to both views, which gives
    // four placeholders that are all bound to the same value.
    String sqlFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "
            + "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "
            + "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "
            + "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "
            + "AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sqlFuel = replaceLanguage(sqlFuel, "LAN_i18N", strLanguageUser);
    psFuel = conndbcencom.prepareStatement(sqlFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psFuel.setMaxRows(0);
    // Lists CSE codes that also appear as concepts in CENCMB_SERVICIOS_CONCEPTOS, filtered by
    // language through two placeholders.
    String sqlCse = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   "
            + "FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   "
            + "WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
    sqlCse = replaceLanguage(sqlCse, "LAN_i18N", strLanguageUser);
    psCse = conndbcencom.prepareStatement(sqlCse, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psCse.setMaxRows(0);
    // Loads one concept by its N_CONCEPTOS_MARCO, the single placeholder. The (+) markers are
    // Oracle outer joins, split across literals but concatenated to "( + )", so a concept without
    // a contract or service still returns a row. The DECODEs take service-contract values when
    // N_CONT_SERVICIOS is set, otherwise contract values when N_CONTRATOS is set, otherwise empty.
    // NUM_MARCOS subtracts one for types EC, EA and VE, so level 3 gives 2 for EC and 3 for other
    // types. The PREVIS_PAGO scalar subqueries fail in Oracle if a supply unit has two rows.
    String sqlPayConcept = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \t"
            + "CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \t"
            + "CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \t"
            + "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \t"
            + "CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \t"
            + "CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \t"
            + "CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \t"
            + "CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \t"
            + "CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \t"
            + "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t"
            + "(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t"
            + "(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t"
            + "(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \t"
            + "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \t"
            + "CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \t"
            + "DECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \t"
            + "DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \t"
            + "DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \t"
            + "TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \t"
            + "TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \t"
            + "CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t"
            + "((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t "
            + "CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t "
            + "(SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t "
            + "CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t"
            + "((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
            + "\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t "
            + "(SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t "
            + "CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \t"
            + "CENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   "
            + "\tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   "
            + "\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \t"
            + "AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t"
            + "AND CENCMB_CONTRATOS.N_CONTRATOS ( "
            + "+ ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( "
            + "+ ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( "
            + "+ ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( "
            + "+ ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( "
            + "+ ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( "
            + "+ ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( "
            + "+ ) <> 'PRO'";
    sqlPayConcept = replaceLanguage(sqlPayConcept, "LAN_i18N", strLanguageUser);
    psPayConcept = conndbcencom.prepareStatement(sqlPayConcept, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psPayConcept.setMaxRows(0);
    // Takes no placeholders, which is why executeQuerys requires argument block 5 to be empty.
    String sqlCurrency = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
    sqlCurrency = replaceLanguage(sqlCurrency, "LAN_i18N", strLanguageUser);
    psCurrency = conndbcencom.prepareStatement(sqlCurrency, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psCurrency.setMaxRows(0);
    // Binds the same element id to all three placeholders. It is used to pick the company for
    // COD_CONTRATA_INFORMES, to test membership in the hierarchy walked by START WITH/CONNECT BY
    // from the delegation's BDI element through COD_FUNCIONAL_PADRE, and to pick the company
    // parameter in the outer query. When that parameter's value is 'S', NOMBRE becomes
    // description, '-', external code (e.g. "Alpha-42"). Rows are sorted by upper-cased
    // description.
    String sqlSupplier = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    "
            + "\t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    "
            + "\t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    "
            + "FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    "
            + "CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t "
            + "CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t "
            + "CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t "
            + "CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t "
            + "FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t "
            + "WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "
            + "AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    "
            + "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t "
            + "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   "
            + "\t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    "
            + "\t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    "
            + "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    "
            + "\t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "
            + "\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t "
            + "IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, "
            + "NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    "
            + "\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    "
            + "CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "
            + "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "
            + "\t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "
            + "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
    sqlSupplier = replaceLanguage(sqlSupplier, "LAN_i18N", strLanguageUser);
    psSupplier = conndbcencom.prepareStatement(sqlSupplier, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psSupplier.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern must return early: indexOf("") matches at every index without startIdx
    // moving past it, so the loop would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Example: "a LAN_i18N b" with "ES" gives "a ES b". Scanning resumes after each match, so
    // inserted text is never rescanned; the pattern "aa" in "aaa" is replaced once, and the
    // trailing "a" stays.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }
    // Appends whatever follows the last match, or the whole input when there is no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Takes a connection from the pool only when none was injected and none is held, so repeated
   * prepares reuse the same pooled connection. A pool exception is recorded in strError and
   * reported as false rather than thrown.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_LIST");
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and nulls the field even when freeing fails, so it is not reused.
   * With an injected connection this does nothing and returns true.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_LIST", conndbcencom);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Results are gathered in a local vector and published only after all seven queries ran, so a
   * failure part way keeps the previous vResultSet. Argument-count errors use code 1, SQL errors
   * code -1, and anything else code -2, such as a ClassCastException for a non-String argument or
   * a NumberFormatException.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector<Object>(7);

      Vector argsScb = (Vector) vArguments.get(0);
      if (argsScb.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Both language placeholders receive the one argument in the block.
      psScb.setString(1, (String) argsScb.get(0));
      psScb.setString(2, (String) argsScb.get(0));
      Vector resultScb = new Vector<Object>(2);
      resultScb.add(0, "CENCMB_TABLE_SCB_QUERY");
      resultScb.add(1, psScb.executeQuery());
      vResultSetAux.add(0, resultScb);

      Vector argsTcb = (Vector) vArguments.get(1);
      if (argsTcb.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      psTcb.setString(1, (String) argsTcb.get(0));
      psTcb.setString(2, (String) argsTcb.get(0));
      Vector resultTcb = new Vector<Object>(2);
      resultTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
      resultTcb.add(1, psTcb.executeQuery());
      vResultSetAux.add(1, resultTcb);

      Vector argsFuel = (Vector) vArguments.get(2);
      if (argsFuel.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      psFuel.setString(1, (String) argsFuel.get(0));
      psFuel.setString(2, (String) argsFuel.get(0));
      psFuel.setString(3, (String) argsFuel.get(0));
      psFuel.setString(4, (String) argsFuel.get(0));
      Vector resultFuel = new Vector<Object>(2);
      resultFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      resultFuel.add(1, psFuel.executeQuery());
      vResultSetAux.add(2, resultFuel);

      Vector argsCse = (Vector) vArguments.get(3);
      if (argsCse.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      psCse.setString(1, (String) argsCse.get(0));
      psCse.setString(2, (String) argsCse.get(0));
      Vector resultCse = new Vector<Object>(2);
      resultCse.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
      resultCse.add(1, psCse.executeQuery());
      vResultSetAux.add(3, resultCse);

      Vector argsPayConcept = (Vector) vArguments.get(4);
      if (argsPayConcept.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The argument is parsed as a Double and truncated, so "123.0" binds 123 and "12.9" binds
      // 12. Text that is not numeric throws NumberFormatException, reported with code -2.
      psPayConcept.setLong(1, new Double((String) argsPayConcept.get(0)).longValue());
      Vector resultPayConcept = new Vector<Object>(2);
      resultPayConcept.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
      resultPayConcept.add(1, psPayConcept.executeQuery());
      vResultSetAux.add(4, resultPayConcept);

      Vector argsCurrency = (Vector) vArguments.get(5);
      // The currency query has no placeholders, so its block must be empty rather than hold one
      // value.
      if (argsCurrency.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      Vector resultCurrency = new Vector<Object>(2);
      resultCurrency.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
      resultCurrency.add(1, psCurrency.executeQuery());
      vResultSetAux.add(5, resultCurrency);

      Vector argsSupplier = (Vector) vArguments.get(6);
      if (argsSupplier.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The single element id fills all three placeholders of the supplier query.
      psSupplier.setLong(1, new Double((String) argsSupplier.get(0)).longValue());
      psSupplier.setLong(2, new Double((String) argsSupplier.get(0)).longValue());
      psSupplier.setLong(3, new Double((String) argsSupplier.get(0)).longValue());
      Vector resultSupplier = new Vector<Object>(2);
      resultSupplier.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
      resultSupplier.add(1, psSupplier.executeQuery());
      vResultSetAux.add(6, resultSupplier);

      // All seven pairs now exist, so the vector replaces the shared results in one assignment.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Catches conversion and cast failures from the argument handling above and turns them into
      // code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
