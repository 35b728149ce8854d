/*
 * Runs a fixed batch of nine read-only SQL queries against the "dbcencom" pool and keeps their
 * open result sets for the caller. The queries cover fuel type and subtype lists, service
 * concepts, a pay concept with its supply unit and contract, a pre-invoice, its TOP recovery
 * totals, currencies, and the TOP rights discounted on a pre-invoice. A caller configures the
 * object with init, and may supply a connection with setConnection. A call to execute then runs
 * prepare, which opens the connection and builds the nine statements, and executeQuerys, which
 * binds one argument block per query and runs each in turn. Results are read through getResultSet
 * or getResults, and closeStatements closes the statements and releases the pooled connection.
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
 * Implements the IExecutorMethod contract, so a generic query executor can drive this fixed group
 * of queries by name and by position.
 */
public class CENCMB_INIT_PAY_PREFACT_TOP implements IExecutorMethod {

  /**
   * Holds the error text built by closeStatements, openConnections and closeConnections; it is
   * reset at the start of each of those calls and becomes the message of the SQLException thrown
   * on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a connection has been supplied from outside; from then on openConnections and
   * closeConnections leave the pool alone and the caller owns that connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * One statement per query, indexed in the same order as the argument blocks, the max-records
   * vector and the result slots (0 to 8).
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  private PreparedStatement ps5 = null;
  private PreparedStatement ps6 = null;
  private PreparedStatement ps7 = null;
  private PreparedStatement ps8 = null;
  /**
   * Connection pool taken once when the object is built; connections are fetched from it and
   * returned to it under the "dbcencom" and class-name keys.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Connection used by all nine statements; it comes either from the pool through openConnections
   * or from setConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Only stores the method name, the upper-cased language and the argument blocks; nothing is
   * prepared until execute is called.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // A null language makes toUpperCase throw here, so callers must always pass one.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  } // end init

  /**
   * A null connection is ignored, so the object keeps whatever connection it already had.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      // Returns any pooled connection before the supplied one takes its place; once bSetConnection
      // is already true this call does nothing, so an earlier supplied connection is just dropped
      // from the field.
      this.closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  } // end setConnection

  /**
   * Returns one zero per query, in result-slot order, matching the setMaxRows(0) calls in prepare,
   * where JDBC treats zero as no row limit.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(9);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    vMaxNumberOfRecords.add(8, new Integer(0));
    return vMaxNumberOfRecords;
  } // end getMaxNumberOfRecords

  /**
   * Maps each query name to its slot in vResultSet, and each slot is a two-element Vector of name
   * and ResultSet, so element 1 is returned. This needs a successful execute first, because
   * vResultSet stays null until then. An unknown name throws NameNotFoundException with code 13
   * and the name.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUERY_TOP"))
      return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
    else 
      throw new NameNotFoundException(13L, strQueryName);
  } // end getResultSet

  /**
   * Runs with forward-only result sets by default.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  } // end execute

  /**
   * Uses the method name and arguments stored by init; GcqsQuerySystemException passes through
   * unchanged, while SQLException from prepare or the queries becomes a GcqsQuerySystemException
   * with code -1 and the SQL error text.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // end execute

  /**
   * Same as the three-argument form with forward-only result sets.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } // end execute

  /**
   * Closing first returns a pooled connection, and prepare then takes a fresh one. The method name
   * and arguments are stored before prepare, so the size check in prepare and executeQuerys both
   * see the ones passed here.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // end execute

  /**
   * Returns the live vector rather than a copy: nine entries in query order, each a [name,
   * ResultSet] pair, or null before any successful execute.
   */
  public Vector getResults() {
    return this.vResultSet;
  } // end getResults

  /**
   * Closes all nine statements, each in its own try, so one failing close does not stop the rest,
   * and every field is set to null either way. By the JDBC rule that closing a statement closes
   * its current result set, anything handed out by getResults or getResultSet is unusable
   * afterwards.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      // Appends message, vendor code and SQL state for this statement, so that several failures
      // end up as separate lines in one exception message.
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    try {
      if (ps1 != null) {
        ps1.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try {
      if (ps2 != null) {
        ps2.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    try {
      if (ps3 != null) {
        ps3.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps3 = null;
    try {
      if (ps4 != null) {
        ps4.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps4 = null;
    try {
      if (ps5 != null) {
        ps5.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps5 = null;
    try {
      if (ps6 != null) {
        ps6.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps6 = null;
    try {
      if (ps7 != null) {
        ps7.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps7 = null;
    try {
      if (ps8 != null) {
        ps8.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps8 = null;

    // Because of the short-circuit, closeConnections runs only when every statement closed without
    // error. In that case a failure to free the connection leaves only the pool message in
    // strError, since closeConnections resets it first. Otherwise the exception carries the
    // accumulated statement messages.
    if (bError || (!closeConnections())) {
      throw new SQLException(strError);
    }
  } // end closeStatements

  /**
   * Builds all nine statements on one connection with the given browse mode and read-only
   * concurrency; the parameters are bound later in executeQuerys, in the same slot order.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    String sQueryToken0 = null;
    String sQueryToken1 = null;
    String sQueryToken2 = null;
    String sQueryToken3 = null;
    String sQueryToken4 = null;
    String sQueryToken5 = null;
    String sQueryToken6 = null;
    String sQueryToken7 = null;
    String sQueryToken8 = null;

    // Requires exactly one argument block per query, and the check comes before any connection is
    // taken, so a wrong count leaves the pool untouched.
    if (vArguments.size() != 9) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // Turns a pool failure into an SQLException carrying the message collected by openConnections.
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    //begin CENCMB_TABLE_SCB_QUERY
    sQueryToken0 =
                    "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    // None of the nine query texts contains the LAN_i18N token, so this substitution and the ones
    // below return each text unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // Both placeholders take the same language argument: with "ES", a row whose COD_IDIOMA is null
    // becomes NVL(null,'ES') = 'ES' and matches, a row tagged 'ES' matches, and a row tagged 'EN'
    // does not. Under SQL null rules a null argument makes the comparison unknown, so no rows come
    // back.
    ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit under JDBC, and the same value is reported by getMaxNumberOfRecords.
    ps0.setMaxRows(0);
    
    //end CENCMB_TABLE_SCB_QUERY
    //begin CENCMB_TABLE_TCB_QUERY
    sQueryToken1 =
                    "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    // Uses the same two-placeholder language filter as query 0, applied to the fuel type view.
    ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
    
    //end CENCMB_TABLE_TCB_QUERY
    //begin CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    sQueryToken2 =
                    "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    // Joins fuels to their subtypes with four placeholders, two per view, so both views are
    // filtered by the same language value.
    ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
    
    //end CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    //begin CENCMB_GET_CONTRACT_CSE_QUERY
    sQueryToken3 =
                    "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
    sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
    // Keeps only CSE codes that appear as concepts in CENCMB_SERVICIOS_CONCEPTOS, filtered by
    // language on the CSE view.
    ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);
    
    //end CENCMB_GET_CONTRACT_CSE_QUERY
    //begin CENCMB_GET_PAY_CONCEPT_DATA_QUERY
    sQueryToken4 =
                    "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
    // Takes one parameter, the pay concept id. The Oracle ( + ) joins are outer, so the concept
    // still returns when it has no contract or service contract. The DECODE chains use the service
    // contract first, then the plain contract, then an empty value, to fill CODIGO and the
    // validity dates. NUM_MARCOS is NUM_NIVEL minus one for frame types EC, EA and VE.
    // CLAUSULAS_MAKEUP and CLAUSULAS_CARRYFORWARD add the TOP limits from the contract to the TOP
    // clauses of the supply unit. A 'MAR' contract matches only when its warehouse equals the
    // frame's delivery warehouse or the frame type is 'VE'.
    sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
    ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The scalar subqueries for N_PREVIS_PAGO and COD_TIPO_REVISION must find at most one forecast
    // row per supply unit, since Oracle raises an error when such a subquery returns several rows.
    ps4.setMaxRows(0);
    
    //end CENCMB_GET_PAY_CONCEPT_DATA_QUERY
    //begin CENCMB_GET_PAY_FACT_PRE_QUERY
    sQueryToken5 =
                    "SELECT   DISTINCT CENCMB_PREFACTURAS.N_PREFACTURAS AS N_ELEMENTO ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS.COD_PREFAC AS CODIGO ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.COD_TIPO_PREF AS TIPO ,   NVL ( CENCMB_PREFACTURAS.N_MONEDA_PREF , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   CENCMB_PREFACTURAS.FEC_DESDE ,   CENCMB_PREFACTURAS.FEC_HASTA ,   CENCMB_PREFACTURAS.FEC_ALTA ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.COD_UNIDAD ,   CENCMB_PREFACTURAS.PORC_IVA ,   CENCMB_PREFACTURAS.IMP_PREFACT AS IMPORTE ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST AS IMPORTE_SIST ,   CENCMB_PREFACTURAS.IMP_PREFACT2 AS IMPORTE2 ,   CENCMB_PREFACTURAS.FEC_TIP_CAMBIO,   CENCMB_PREFACTURAS.COD_TIPO_CAMBIO ,   CENCMB_PREFACTURAS.PRECIO_MEDIO ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_TERM_EN ,   CENCMB_PREFACTURAS.CANTIDAD_SOL ,   CENCMB_PREFACTURAS.SUS ,   CENCMB_PREFACTURAS.COD_PERIODO ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX ,   CENCMB_PREFACTURAS.CALIDAD_ESTIMADA   FROM   CENCMB_PREFACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONT_ENTREGAS ,   CENCMB_CONT_ENT_PENALIZ A ,   CENCMB_CONT_ENT_PENALIZ B ,   CENCMB_CONT_SOLICITUDES   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND CENCMB_PREFACTURAS.COD_VERSION=?   AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_PREFACTURAS.N_GRUPO_DESVIOS   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   AND A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
    sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
    // Takes the pre-invoice id and version. DISTINCT removes identical rows that the outer joins
    // to the two penalty aliases can repeat. LIM_MAX prefers the request-level penalty A over the
    // delivery-level penalty B, and N_MONEDA falls back to the fuel contract's currency when the
    // pre-invoice has none.
    ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps5.setMaxRows(0);
    
    //end CENCMB_GET_PAY_FACT_PRE_QUERY
    //begin CENCMB_GET_PAY_FACT_PRE_QUERY_TOP
    sQueryToken6 =
                    "SELECT   SUM(CENCMB_TOP_DERECHOS_PERIOD_DET.CANTIDAD) AS CANTIDAD_DESCONTAR ,   SUM(CENCMB_TOP_DERECHOS_PERIOD_DET.VALOR * CENCMB_TOP_DERECHOS_PERIOD_DET.CANTIDAD) / SUM(CENCMB_TOP_DERECHOS_PERIOD_DET.CANTIDAD) AS PRECIO_RECUPERACION   FROM   CENCMB_TOP_DERECHOS_PERIOD_DET ,   CENCMB_PREFACTURAS   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS = ?   AND CENCMB_PREFACTURAS.COD_VERSION = ?   AND CENCMB_TOP_DERECHOS_PERIOD_DET.N_PREFACTURAS = CENCMB_PREFACTURAS.N_PREFACTURAS   AND CENCMB_PREFACTURAS.FEC_REGUL IS NULL";
    sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
    // Returns one aggregate row: the total quantity and its weighted average value, for a
    // pre-invoice that has no FEC_REGUL. For example, rows of (qty 10, value 2) and (qty 30, value
    // 4) give 40 and (20+120)/40 = 3.5. With no matching rows, both columns are null. A total
    // quantity of zero makes the division fail in the database, and that error surfaces as code
    // -1.
    ps6 = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps6.setMaxRows(0);
    
    //end CENCMB_GET_PAY_FACT_PRE_QUERY_TOP
    //begin CENCMB_GET_CONTRACT_CURRENCY_QUERY
    sQueryToken7 =
                    "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
    sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
    // Has no parameters, which is why its argument block must be empty.
    ps7 = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps7.setMaxRows(0);
    
    //end CENCMB_GET_CONTRACT_CURRENCY_QUERY
    //begin CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY
    sQueryToken8 =
                    "SELECT    CENCMB_TOP_DERECHOS.N_TOP_DERECHOS,    CENCMB_TOP_DERECHOS.COD_TIPO,    CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN,    CENCMB_TOP_DERECHOS.VALOR_ORIGEN,    CENCMB_TOP_DERECHOS_PERIOD_DET.CANTIDAD AS CANTIDAD_DESCUENTO,    CENCMB_TOP_DERECHOS_PERIOD_DET.VALOR AS VALOR_DESCUENTO ,    CENCMB_TOP_DERECHOS.COD_ESTADO,    CENCMB_TOP_DERECHOS.COD_UNIDAD,    CENCMB_TOP_DERECHOS.COD_MONEDA,    CENCMB_TOP_DERECHOS.OPTIMIST_LOCK,    CENCMB_CLAUSULA_TOP_US.TIPO_RECUPERACION,    CENCMB_CLAUSULA_TOP_US.VALOR_RECUPERACION,    CENCMB_CLAUSULA_TOP_US.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION   FROM    CENCMB_TOP_DERECHOS_PERIOD_DET,    CENCMB_TOP_DERECHOS_PERIOD,    CENCMB_TOP_DERECHOS,    CENCMB_CLAUSULA_TOP_US   WHERE   CENCMB_TOP_DERECHOS_PERIOD_DET.N_PREFACTURAS = ?   AND   CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS_PERIOD = CENCMB_TOP_DERECHOS_PERIOD_DET.N_TOP_DERECHOS_PERIOD   AND   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS   AND   CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = CENCMB_TOP_DERECHOS.N_UNIDAD_SUMIN   AND   CENCMB_CLAUSULA_TOP_US.N_CLAUSULA_TOP_US = CENCMB_TOP_DERECHOS.N_CLAUSULA_TOP_US   UNION ALL   SELECT    CENCMB_TOP_DERECHOS.N_TOP_DERECHOS,    CENCMB_TOP_DERECHOS.COD_TIPO,    CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN,    CENCMB_TOP_DERECHOS.VALOR_ORIGEN,    CENCMB_TOP_DERECHOS_PERIOD_DET.CANTIDAD AS CANTIDAD_DESCUENTO,    CENCMB_TOP_DERECHOS_PERIOD_DET.VALOR AS VALOR_DESCUENTO ,    CENCMB_TOP_DERECHOS.COD_ESTADO,    CENCMB_TOP_DERECHOS.COD_UNIDAD,    CENCMB_TOP_DERECHOS.COD_MONEDA,    CENCMB_TOP_DERECHOS.OPTIMIST_LOCK,    CENCMB_CONTCANT_LIMITES.TIPO_RECUPERACION,    CENCMB_CONTCANT_LIMITES.VALOR_RECUPERACION,    CENCMB_CONTCANT_LIMITES.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION   FROM    CENCMB_TOP_DERECHOS_PERIOD_DET,    CENCMB_TOP_DERECHOS_PERIOD,    CENCMB_TOP_DERECHOS,    CENCMB_CONTCANT_LIMITES   WHERE   CENCMB_TOP_DERECHOS_PERIOD_DET.N_PREFACTURAS = ?   AND   CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS_PERIOD = CENCMB_TOP_DERECHOS_PERIOD_DET.N_TOP_DERECHOS_PERIOD   AND   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS   AND   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES = CENCMB_TOP_DERECHOS.N_CONTCANT_LIMITES";
    sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
    // Uses UNION ALL to combine TOP rights whose recovery terms come from a supply-unit TOP clause
    // with rights whose terms come from a contract quantity limit. Both halves filter on the same
    // pre-invoice id. CANTIDAD_ORIGEN is the origin quantity minus what periods have already
    // taken: 100 with periods summing 60 gives 40, and 100 with no periods gives 100 through
    // NVL(...,0).
    ps8 = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps8.setMaxRows(0);
    
    //end CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY
    
  } // end prepare

  /**
   * Replaces every non-overlapping occurrence of szOldChar from left to right; for example, "a
   * LAN_i18N b" with "ES" becomes "a ES b". A string with no occurrence comes back unchanged.
   */
  public static String replaceLanguage(String szInString, String szOldChar, String szLanguage) {
    // An empty token must return early: indexOf("", n) always finds a match at n, so nIdxStart
    // would never advance and the loop would never end.
    if(szOldChar.equals("")) return szInString;
    StringBuffer szBuffer = new StringBuffer();
    int nIdxStart = 0;
    int nIdxOld = 0;
    while((nIdxOld = szInString.indexOf(szOldChar,nIdxStart)) >= 0) {
      szBuffer.append(szInString.substring(nIdxStart, nIdxOld));
      szBuffer.append(szLanguage);
      // Resumes the search after the replaced token, so replacement text is never searched again.
      nIdxStart = nIdxOld + szOldChar.length();
    }
    // Copies the tail after the last match, or the whole string when nothing matched.
    szBuffer.append(szInString.substring(nIdxStart));
    return szBuffer.toString();
  }

  /**
   * Fetches a pool connection only when none was supplied and none is held yet, so a repeated
   * prepare reuses the current connection. Any exception is caught and reported as false, with its
   * message kept in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_PREFACT_TOP");
        }
      }
      catch(java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  } // end openConnections

  /**
   * Returns the pooled connection under the same keys used to fetch it, and returns true without
   * doing anything when the connection came from setConnection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_PREFACT_TOP", conndbcencom);
        }
      }
      catch(java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Clears the field even when freeing failed, so the next openConnections always asks the
      // pool for a new connection.
      conndbcencom = null;
    }
    return bOk;
  } // end closeConnections

  /**
   * Binds each argument block to its statement and runs the nine queries in slot order. Each
   * block's size must match that query's placeholders: 1,1,1,1,1,2,2,0,1. The results are
   * collected in a local vector and stored in vResultSet only after all nine succeed, so a failure
   * partway leaves the previous results in place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    Vector vResultSetAux = null;
    Vector vQueryArgument = null;
    Vector vResultSetQuery = null;
    Vector vQueryArgument1 = null;
    Vector vResultSetQuery1 = null;
    Vector vQueryArgument2 = null;
    Vector vResultSetQuery2 = null;
    Vector vQueryArgument3 = null;
    Vector vResultSetQuery3 = null;
    Vector vQueryArgument4 = null;
    Vector vResultSetQuery4 = null;
    Vector vQueryArgument5 = null;
    Vector vResultSetQuery5 = null;
    Vector vQueryArgument6 = null;
    Vector vResultSetQuery6 = null;
    Vector vQueryArgument7 = null;
    Vector vResultSetQuery7 = null;
    Vector vQueryArgument8 = null;
    Vector vResultSetQuery8 = null;

    try {
      // Slots are filled with add(index, ...) in ascending order, so index i always holds query i.
      vResultSetAux = new Vector(9);

      //EXECUTE CENCMB_TABLE_SCB_QUERY
      vQueryArgument = (Vector) vArguments.get(0);
      if(vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The single language value fills both placeholders of the NVL filter.
      ps0.setString(1,(String) vQueryArgument.get(0));
      ps0.setString(2,(String) vQueryArgument.get(0));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      //END EXECUTE CENCMB_TABLE_SCB_QUERY

      //EXECUTE CENCMB_TABLE_TCB_QUERY
      vQueryArgument1 = (Vector) vArguments.get(1);
      if(vQueryArgument1.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      ps1.setString(1,(String) vQueryArgument1.get(0));
      ps1.setString(2,(String) vQueryArgument1.get(0));
      vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      //END EXECUTE CENCMB_TABLE_TCB_QUERY

      //EXECUTE CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
      vQueryArgument2 = (Vector) vArguments.get(2);
      if(vQueryArgument2.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The one language value is repeated for all four placeholders, two per joined view.
      ps2.setString(1,(String) vQueryArgument2.get(0));
      ps2.setString(2,(String) vQueryArgument2.get(0));
      ps2.setString(3,(String) vQueryArgument2.get(0));
      ps2.setString(4,(String) vQueryArgument2.get(0));
      vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      //END EXECUTE CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY

      //EXECUTE CENCMB_GET_CONTRACT_CSE_QUERY
      vQueryArgument3 = (Vector) vArguments.get(3);
      if(vQueryArgument3.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      ps3.setString(1,(String) vQueryArgument3.get(0));
      ps3.setString(2,(String) vQueryArgument3.get(0));
      vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);
      //END EXECUTE CENCMB_GET_CONTRACT_CSE_QUERY

      //EXECUTE CENCMB_GET_PAY_CONCEPT_DATA_QUERY
      vQueryArgument4 = (Vector) vArguments.get(4);
      if(vQueryArgument4.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The id arrives as a String and is parsed as a double and then truncated: "1500" and
      // "1.5E3" both bind 1500, and "12.7" binds 12. Non-numeric text, null, or a value that is
      // not a String ends in the generic catch with code -2.
      ps4.setLong(1,new Double((String) vQueryArgument4.get(0)).longValue());
      vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
      vResultSetQuery4.add(1, ps4.executeQuery());
      vResultSetAux.add(4, vResultSetQuery4);
      //END EXECUTE CENCMB_GET_PAY_CONCEPT_DATA_QUERY

      //EXECUTE CENCMB_GET_PAY_FACT_PRE_QUERY
      vQueryArgument5 = (Vector) vArguments.get(5);
      // Expects the pre-invoice id and the version, and both are bound as longs through the same
      // double parsing.
      if(vQueryArgument5.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      ps5.setLong(1,new Double((String) vQueryArgument5.get(0)).longValue());
      ps5.setLong(2,new Double((String) vQueryArgument5.get(1)).longValue());
      vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0, "CENCMB_GET_PAY_FACT_PRE_QUERY");
      vResultSetQuery5.add(1, ps5.executeQuery());
      vResultSetAux.add(5, vResultSetQuery5);
      //END EXECUTE CENCMB_GET_PAY_FACT_PRE_QUERY

      //EXECUTE CENCMB_GET_PAY_FACT_PRE_QUERY_TOP
      vQueryArgument6 = (Vector) vArguments.get(6);
      if(vQueryArgument6.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Binds the same id and version as strings rather than longs, so the database converts them
      // when it compares them to the numeric columns.
      ps6.setString(1,(String) vQueryArgument6.get(0));
      ps6.setString(2,(String) vQueryArgument6.get(1));
      vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0, "CENCMB_GET_PAY_FACT_PRE_QUERY_TOP");
      vResultSetQuery6.add(1, ps6.executeQuery());
      vResultSetAux.add(6, vResultSetQuery6);
      //END EXECUTE CENCMB_GET_PAY_FACT_PRE_QUERY_TOP

      //EXECUTE CENCMB_GET_CONTRACT_CURRENCY_QUERY
      vQueryArgument7 = (Vector) vArguments.get(7);
      // The currency query has no placeholders, so any value in this block is rejected.
      if(vQueryArgument7.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery7 = new Vector(2);
      vResultSetQuery7.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
      vResultSetQuery7.add(1, ps7.executeQuery());
      vResultSetAux.add(7, vResultSetQuery7);
      //END EXECUTE CENCMB_GET_CONTRACT_CURRENCY_QUERY

      //EXECUTE CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY
      vQueryArgument8 = (Vector) vArguments.get(8);
      if(vQueryArgument8.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The one pre-invoice id fills the placeholder in each half of the UNION ALL.
      ps8.setLong(1,new Double((String) vQueryArgument8.get(0)).longValue());
      ps8.setLong(2,new Double((String) vQueryArgument8.get(0)).longValue());
      vResultSetQuery8 = new Vector(2);
      vResultSetQuery8.add(0, "CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY");
      vResultSetQuery8.add(1, ps8.executeQuery());
      vResultSetAux.add(8, vResultSetQuery8);
      //END EXECUTE CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY

      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      // SQL failures map to code -1, the argument-count checks keep their own code 1, and anything
      // else, such as parse, cast or null errors, maps to code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  } // end executeQuerys
}
