/*
 * Runs five read-only SQL queries for one contract: its fuel lines with their aggregation data,
 * its deliveries, the delivery penalties, the delivery details and the prices. Results are kept as
 * name and ResultSet pairs, looked up with getResultSet. init stores the method name, language and
 * argument blocks. execute then calls prepare, which checks the blocks, opens a connection and
 * prepares one statement per query, and then executeQuerys, which binds the arguments and runs the
 * statements. The connection comes from the pool as "dbcencom" unless setConnection supplied one.
 * closeStatements closes the statements and returns a pooled connection; under JDBC, closing a
 * statement also closes its result set, so read the results before calling it.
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
 * The statements, the connection, the arguments and the results live in instance fields, and each
 * execution overwrites them, so an instance handles one execution at a time.
 */
public class CENCMB_BUS_COMB_CONTRACT_DELIVERY_S implements IExecutorMethod {

  /**
   * Error message.
   */
  private String strError = null;
  /**
   * Method name.
   */
  private String strMethodName = null;
  /**
   * Method arguments.
   */
  private Vector vArguments = null;
  /**
   * Result set of all querys and/or procedures being executed.
   */
  private Vector vResultSet = null;
  /**
   * Whether the connection was supplied through setConnection.
   */
  private boolean bSetConnection = false;

  /**
   * Language of the user
   */
  private String strLanguageUser = null;

  /**
   * Statement for query 0, whose result is stored at index 0 under
   * CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY; ps1 to ps4 follow the same index-to-name
   * pattern as getResultSet.
   */
  private PreparedStatement ps0 = null;

  private PreparedStatement ps1 = null;

  private PreparedStatement ps2 = null;

  private PreparedStatement ps3 = null;

  private PreparedStatement ps4 = null;

  /**
   * pool of connections objects
   */
  private Pool refPool = Pool.getInstance();

  /**
   * Connection dbcencom
   */
  private Connection conndbcencom = null;

  /**
   * Does nothing; state is filled in by init, setConnection and the execute methods.
   */
  public CENCMB_BUS_COMB_CONTRACT_DELIVERY_S() {

  }

  /**
   * Of the parameters, only the method name, language and argument blocks are kept; user id, user
   * name, profile and country are not used here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, 
                   String strUserName, long lProfileId, 
                   String strLanguage, String strCountry) {

    strMethodName = strMethod;
    // Upper-cased because prepare uses it as the replacement for the LAN_i18N token in each query
    // text; a null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }

  /**
   * A null connection is ignored. Once a connection is set, bSetConnection stays true for the life
   * of the instance, so openConnections and closeConnections no longer touch the pool, and the
   * caller owns and closes that connection.
   */
  public  void setConnection(Connection conn) {
    if (conn != null) {
      // Runs while bSetConnection is still false, so any connection taken from the pool is
      // returned before it is replaced; setting the flag first would keep the pooled connection
      // out of the pool.
      closeConnections(); 
      conndbcencom = conn; 
      bSetConnection = true;
    }
  }

  /**
   * Five zeros, one per query in result index order, matching the setMaxRows(0) calls in prepare,
   * which under JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(5);
    vMaxNumberOfRecords.add(0, new Integer(0)); 
    vMaxNumberOfRecords.add(1, new Integer(0)); 
    vMaxNumberOfRecords.add(2, new Integer(0)); 
    vMaxNumberOfRecords.add(3, new Integer(0)); 
    vMaxNumberOfRecords.add(4, new Integer(0)); 
    return vMaxNumberOfRecords;
  }

  /**
   * Each entry of vResultSet is a two-element vector [name, ResultSet], so element 1 is the result
   * set; for example, "CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY" returns
   * vResultSet.get(3).get(1). Before the first successful execution vResultSet is null and this
   * throws NullPointerException; an unknown name throws NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws 
    NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only is the default browse mode, so the returned result sets can only be read front
    // to back.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the method name and argument blocks stored by init. Unlike the three-argument form, it
   * does not call closeStatements first, so prepare assigns new statements over ps0 to ps4. A
   * GcqsQuerySystemException passes through unchanged, and an SQLException is wrapped with code
   * -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode); 
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws 
    GcqsQuerySystemException {
    // Same as the three-argument form with forward-only result sets.
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }       

  /**
   * Replaces the stored method name and argument blocks before preparing, so a single instance can
   * run again with new arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws 
    GcqsQuerySystemException {
    try {
      // Closes the previous statements and returns a pooled connection, so prepare fetches a fresh
      // one. On the first call all statements are null and no connection is held, so nothing is
      // thrown. If a close fails, the SQLException is wrapped with code -1 and no query runs.
      closeStatements(); 
      strMethodName = strMethod; 
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys(); 
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Returns the results of the last execution.
   */
  public Vector getResults() {
    // Returns the same vector that getResultSet reads, holding five [name, ResultSet] pairs, or
    // null before any successful execution.
    return vResultSet;
  }

  /**
   * Tries to close every statement even when an earlier one fails, gathering each failure's
   * message, and then releases the connection.
   */
  public void closeStatements() throws SQLException {

    // Starts a fresh error text so that messages from an earlier call are not reported again.
    strError = new String(); 
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close(); 
      }
    } catch (SQLException sqlex) {
      // One line per failure, in the form "Msg=<message>, Error code=<code>, State=<state>"
      // followed by CRLF.
      strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try that statement again and
    // prepare starts from null.
    ps0 = null;   

    try {
      if (ps1 != null) {
        ps1.close(); 
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps1 = null;   

    try {
      if (ps2 != null) {
        ps2.close(); 
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps2 = null;   

    try {
      if (ps3 != null) {
        ps3.close(); 
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps3 = null;   

    try {
      if (ps4 != null) {
        ps4.close(); 
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps4 = null;   

    // Because of short-circuit evaluation, when a statement failed to close, closeConnections is
    // skipped: the pooled connection stays held and the exception lists only the statement
    // failures. Otherwise closeConnections runs; it resets strError, so its own message is what
    // gets thrown.
    if ( bError || !closeConnections()) {      
      throw new SQLException(strError);     
    }
  }

  /**
   * Create connections and prepare the statements. Note that it is neccesary to close the statements.  
   * For that, you can use closeStatements().
   *
   * @param nBrowseMode result set type used to prepare the statements, e.g. ResultSet.TYPE_FORWARD_ONLY
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // One argument block per query is expected, five in all, in the same order as the queries.
    // Checking the count before openConnections means a wrong count takes no connection from the
    // pool.
    if (vArguments.size() != 5)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    // strError then holds the pool's message; execute wraps this SQLException as code -1.
    if (!openConnections()) {
      throw new SQLException(strError);     
    }

    //QUERY 0 begin
    String sQueryToken0="SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ,   "+
                        "CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT ,   "+
                        "CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS ,   "+
                        "DECODE    "+
                        "((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "+
                        "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,   "+
                        " (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "+
                        "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND   "+
                        " ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL,   "+
                        "CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS ,   "+
                        "CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD ,   "+
                        "CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS ,   "+
                        "CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL ,   "+
                        "CENCMB_CONTRATOS_COMB.N_MONEDA ,   "+
                        "CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL ,   "+
                        "CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE ,   "+
                        "CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_MAGNITUD ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE ,   "+
                        "CENCMB_CONTRATOS_COMB.COD_UNIDAD ,   "+
                        "CENCMB_CONTRATOS_COMB.NUM_ENTRADAS ,   "+
                        "CENCMB_CONTRATOS_COMB.INCOTERM ,   "+
                        "CENCMB_CONTRATOS_COMB.FRANQUICIA,   "+
                        "CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS ,   "+
                        "CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK ,   "+
                        "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO ,   "+
                        "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ,   "+
                        "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   "+
                        "CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   "+
                        "CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   "+
                        "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   "+
                        "FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE ,   "+
                        "(   "+
                         "SELECT    "+
                         "ID_SECUENCIAL_ELEMENTOS   "+
                         "FROM   "+
                         "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "+
                         "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
                        "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "+
                        "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
                        ") ELEMENTOS   "+
                        "WHERE   "+
                        "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "+
                        "AND CENCMB_CONTRATOS.N_CONTRATOS = ?   "+
                        "AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   "+
                        "AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE   "+
                        "AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   "+
                        "AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   "+
                        "AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE )   "+
                        "\t OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2   \t AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) )   "+
                        "AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   "+
                        "AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?   "+
                        "AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
                        "= ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))    OR (? =-1))";
    // Query 0 has nine placeholders: 1 is the COD_EMPRESA that starts the CONNECT BY walk, which
    // climbs from the company's elements through COD_FUNCIONAL_PADRE to their ancestors; 2 is the
    // contract number; 3 to 6 are the language, where NVL(col, ?) = ? also lets rows with a null
    // language pass; 7 to 9 are the central code, where -1 turns off the COD_CENTRAL_AGR filter.
    // Aggregation data matches on fuel type when NIVEL_AGREGACION is 1 and on subtype when it is
    // 2.
    sQueryToken0 = CENCMB_BUS_COMB_CONTRACT_DELIVERY_S.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); 
    // The requested browse mode, for example ResultSet.TYPE_SCROLL_INSENSITIVE, is applied here;
    // read-only concurrency means the results cannot be updated through the result set.
    ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
    // Zero means no row limit under JDBC, which is consistent with getMaxNumberOfRecords.
    ps0.setMaxRows(0);
    // end QUERY 0

    //QUERY 1 begin
    String sQueryToken1="SELECT   CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS , CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB , CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,   "+
                        "CENCMB_CONT_ENTREGAS.VALOR_RANGO , CENCMB_CONT_ENTREGAS.COD_UNIDAD_RANGO , CENCMB_CONT_ENTREGAS.CANTIDAD ,   "+
                        "CENCMB_CONT_ENTREGAS.COD_UNIDAD , CENCMB_CONT_ENTREGAS.COD_TERM_EN , CENCMB_CONT_ENTREGAS.CANT_MAX ,   "+
                        "CENCMB_CONT_ENTREGAS.FEC_HASTA , CENCMB_CONT_ENTREGAS.FEC_DESDE , CENCMB_CONT_ENTREGAS.COD_DISTRIB_ENT ,   "+
                        "CENCMB_CONT_ENTREGAS.PER_DISTRIB_ENT , CENCMB_CONT_ENTREGAS.VIRTUALES , CENCMB_CONT_ENTREGAS.REALES ,   "+
                        "CENCMB_CONT_ENTREGAS.MODO_CONT_ENT , CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   "+
                        "CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO , CENCMB_CONT_ENTREGAS.OPTIMIST_LOCK ,   "+
                        "CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   "+
                        "CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA ,   "+
                        "CENCMB_CONT_ENTREGAS.CANT_CONTR_ANUAL ,   "+
                        "CENCMB_CONT_ENTREGAS.CDG_MAX ,   "+
                        "CENCMB_CONT_ENTREGAS.CDG_MIN,   "+
                        "CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE,  "+
                        "CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA  "+
                        "FROM   "+
                        "CENCMB_CONTRATOS ,   "+
                        "CENCMB_CONTRATOS_COMB ,   "+
                        "CENCMB_CONT_ENTREGAS   "+
                        "WHERE   "+
                        "CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   "+
                        "CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB (+) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
    // The (+) outer join keeps fuel lines that have no deliveries; their delivery columns come
    // back null. The only placeholder is the contract number.
    sQueryToken1 = CENCMB_BUS_COMB_CONTRACT_DELIVERY_S.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser); 
    ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
    ps1.setMaxRows(0);
    // end QUERY 1

    //QUERY 2 begin
    String sQueryToken2="SELECT CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS,CENCMB_CONT_ENT_PENALIZ.N_CONT_ENT_PENALIZ, CENCMB_CONT_ENT_PENALIZ.LIM_MAX, CENCMB_CONT_ENT_PENALIZ.COD_TIPO_PENALIZ, CENCMB_CONT_ENT_PENALIZ.VALOR, CENCMB_CONT_ENT_PENALIZ.COD_FORMULA, CENCMB_CONT_ENT_PENALIZ.COD_CARACT_PENALIZ, CENCMB_CONT_ENT_PENALIZ.OPTIMIST_LOCK FROM CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS, CENCMB_CONT_ENT_PENALIZ  WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB AND CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS = CENCMB_CONT_ENT_PENALIZ.N_CONT_ENTREGAS";
    // Uses inner joins only, so deliveries without penalties produce no rows; the only placeholder
    // is the contract number.
    sQueryToken2 = CENCMB_BUS_COMB_CONTRACT_DELIVERY_S.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser); 
    ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
    ps2.setMaxRows(0);
    // end QUERY 2

    //QUERY 3 begin
    String sQueryToken3="SELECT CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB,   "+
                        "CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS,   "+
                        "CENCMB_CONT_ENT_DETALLE.N_CONT_ENT_DETALLE,   "+
                        "CENCMB_CONT_ENT_DETALLE.COD_TIPO_PERIODO,   "+
                        "CENCMB_CONT_ENT_DETALLE.FEC_DESDE,   "+
                        "CENCMB_CONT_ENT_DETALLE.FEC_HASTA,   "+
                        "CENCMB_CONT_ENT_DETALLE.CANT_MAXIMA,   "+
                        "CENCMB_CONT_ENT_DETALLE.CANT_MINIMA,   "+
                        "CENCMB_CONT_ENTREGAS.COD_UNIDAD,   "+
                        "CENCMB_CONT_ENTREGAS.COD_TERM_EN,   "+
                        "CENCMB_CONT_ENT_DETALLE.OPTIMIST_LOCK,   "+
                        "CENCMB_CONT_ENT_DETALLE.LIM_ENT_REALES,   "+
                        "CENCMB_CONT_ENT_DETALLE.LIM_ENT_VIRTUALES,   "+
                        "CENCMB_CONT_ENT_DETALLE.LIM_ACUM_REALES,   "+
                        "CENCMB_CONT_ENT_DETALLE.LIM_AUT_REALES,   "+
                        "CENCMB_CONT_ENT_DETALLE.LIM_AUT_VIRTUALES,   "+
                        "NVL(CENCMB_CONT_ENT_DETALLE.OPCIONAL, 0) as OPCIONAL,   "+
                        "CENCMB_CONTRATOS.CANT_MAXIMA AS CANT_MAX_CONTRATADA   "+
                        "FROM CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS, CENCMB_CONT_ENT_DETALLE   "+
                        "WHERE CENCMB_CONTRATOS.N_CONTRATOS = ?   "+
                        "AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   "+
                        "AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB   "+
                        "AND CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS = CENCMB_CONT_ENT_DETALLE.N_CONT_ENTREGAS";
    // OPCIONAL is returned as 0 when it is null, and CANT_MAX_CONTRATADA is the contract-level
    // maximum repeated on each detail row; the only placeholder is the contract number.
    sQueryToken3 = CENCMB_BUS_COMB_CONTRACT_DELIVERY_S.replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser); 
    ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
    ps3.setMaxRows(0);
    // end QUERY 3

    //QUERY 4 begin
    String sQueryToken4="SELECT   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS,   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB,   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.FEC_DESDE,   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.FEC_HASTA,   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.VALOR,   "+
                        "\t DECODE (CENCMB_CONT_COMB_PRECIOS.COD_FORMULA, NULL,    "+
                        "CENCMB_CONT_COMB_PRECIOS.ID_PLANTILLA,    "+
                        "CENCMB_CONT_COMB_PRECIOS.COD_FORMULA) AS COD_FORMULA,   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.OPTIMIST_LOCK,   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.PREC_FIJO,   "+
                        "\t\tCENCMB_CONT_COMB_PRECIOS.N_CONT_ENT_DETALLE,    "+
                        "CENCMB_CONT_COMB_PRECIOS.NOMBRE_PRECIO,    "+
                        "CENCMB_CONT_COMB_PRECIOS.CANTIDAD,    "+
                        "CENCMB_CONT_COMB_PRECIOS.IMPORTE   "+
                        "FROM   "+
                        "\t CENCMB_CONTRATOS,   "+
                        "\t CENCMB_CONTRATOS_COMB,   "+
                        "\t CENCMB_CONT_COMB_PRECIOS   "+
                        "WHERE   "+
                        "\t CENCMB_CONTRATOS.N_CONTRATOS = ?   "+
                        "\t AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   "+
                        "\t AND CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
    // COD_FORMULA falls back to ID_PLANTILLA when the formula is null, so the column holds
    // whichever of the two is set; the only placeholder is the contract number.
    sQueryToken4 = CENCMB_BUS_COMB_CONTRACT_DELIVERY_S.replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser); 
    ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
    ps4.setMaxRows(0);
    // end QUERY 4

  }

  /** Replace all occurrences of a String within another String.
   *
   * @param aInput String to search and replace in.
   * @param aOldPattern String to search for; if empty, aInput is returned unchanged.
   * @param aNewPattern String to replace aOldPattern with.
   * @return input with all aOldPattern replaced by aNewPattern.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // Without this guard, indexOf with an empty pattern returns startIdx again, startIdx never
    // advances and the loop never ends.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    // Scans left to right and replaces matches without overlap; inserted text is not searched
    // again. For example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES".
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }  
    // Appends the text after the last match, or the whole input when there is no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Asks the pool only when the connection was not supplied by the caller and none is already
   * held, so repeated prepares reuse the current connection. A pool exception is caught and its
   * message is kept in strError for prepare to throw.
   */
  private boolean  openConnections() {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection ) {

      try {
        if (conndbcencom==null) {
          // The pool name and requester name must match those in the freeConnection call in
          // closeConnections.
          conndbcencom=refPool.getConnection("dbcencom","CENCMB_BUS_COMB_CONTRACT_DELIVERY_S");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * A caller-supplied connection is never released here. A pooled one is returned, and the field
   * is cleared even when returning it fails, so the next prepare requests a new connection.
   */
  private boolean  closeConnections() {
    boolean bOk=true; 
    strError = new String();

    if ( !bSetConnection ) {
      try{
        if (conndbcencom!=null) {
          refPool.freeConnection("dbcencom","CENCMB_BUS_COMB_CONTRACT_DELIVERY_S",conndbcencom);
        }
      } catch (Exception excp) {
        strError+="Msg=" + excp.getMessage()+"\r\n";
        bOk=false;
      }
      conndbcencom=null;
    }  
    return bOk;
  }


  /** Executes the prepared queries and stores their result sets.
   * @return always true once all queries have been executed
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {

      //QUERY 0
      Vector vResultSetAux = new Vector(5);

      // Block 0 needs four strings: the COD_EMPRESA value, the contract number, the language code
      // and the central code; any other count throws code 1.
      Vector vQueryArgument=(Vector)vArguments.get(0);
      if (vQueryArgument.size()!=4) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }  
      ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
      // The language code fills all four language placeholders, in both NVL calls and both
      // comparisons.
      ps0.setString(3, (String)vQueryArgument.get(2));
      ps0.setString(4, (String)vQueryArgument.get(2));
      ps0.setString(5, (String)vQueryArgument.get(2));
      ps0.setString(6, (String)vQueryArgument.get(2));
      // The central code fills placeholders 7 to 9; passing "-1" makes the WHERE clause accept
      // every COD_CENTRAL_AGR.
      ps0.setLong(7, (new Double((String)vQueryArgument.get(3))).longValue());
      ps0.setLong(8, (new Double((String)vQueryArgument.get(3))).longValue());
      ps0.setLong(9, (new Double((String)vQueryArgument.get(3))).longValue());
      // The stored name must match the name getResultSet checks for this index.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Blocks 1 to 4 each hold only the contract number for their query, and each is checked
      // separately, so the four values can differ.
      Vector vQueryArgument1=(Vector)vArguments.get(1);
      if (vQueryArgument1.size()!=1) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }  
      ps1.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      Vector vQueryArgument2=(Vector)vArguments.get(2);
      if (vQueryArgument2.size()!=1) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }  
      ps2.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      Vector vQueryArgument3=(Vector)vArguments.get(3);
      if (vQueryArgument3.size()!=1) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }  
      ps3.setLong(1, (new Double((String)vQueryArgument3.get(0))).longValue());
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);

      Vector vQueryArgument4=(Vector)vArguments.get(4);
      if (vQueryArgument4.size()!=1) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }  
      ps4.setLong(1, (new Double((String)vQueryArgument4.get(0))).longValue());
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0, "CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY");
      vResultSetQuery4.add(1, ps4.executeQuery());
      vResultSetAux.add(4, vResultSetQuery4);

      // Results are published only after all five queries succeed, so a failure partway through
      // leaves the previous results in place.
      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {
      // Error codes: -1 for SQL errors, 1 for a wrong argument count, and -2 for any other
      // exception, such as a parsing or casting error.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }


}
