/*
 * Runs four fixed read-only SQL queries on the "dbcencom" connection and hands out their result
 * sets by query name. The caller passes a vector of four argument blocks, one per query, each
 * holding one string. execute prepares all four statements, binds the arguments and stores each
 * result set with its name in vResultSet, in the fixed order that getResultSet indexes into. The
 * connection is either borrowed from the Pool and returned to it later, or supplied through
 * setConnection, in which case it is never opened or freed here. Statements stay open after
 * execute so their result sets can still be read; closeStatements closes them and releases a
 * pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENCMB_INIT_CONS_PARAM_TEST implements IExecutorMethod {
  /**
   * Holds the messages from the latest open or close step; openConnections and closeConnections
   * each reset it on entry.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once an outside connection is supplied; from then on openConnections and
   * closeConnections skip the pool.
   */
  private boolean bSetConnection = false;
  private java.sql.PreparedStatement ps0 = null;
  private java.sql.PreparedStatement ps1 = null;
  private java.sql.PreparedStatement ps2 = null;
  private java.sql.PreparedStatement ps3 = null;
  private Pool refPool = Pool.getInstance();
  private java.sql.Connection conndbcencom = null;

  public CENCMB_INIT_CONS_PARAM_TEST() {}
  /**
   * Only records the method name and the argument blocks that a later execute() call binds.
   */
  public void init(String strMethod,
                   java.util.Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so a
   * connection borrowed from the pool is returned before the supplied one replaces it.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  /**
   * Returns one entry per query, in the same order as the results, each set to 0.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(2, new java.lang.Integer(0));
    vMaxNumberOfRecords.add(3, new java.lang.Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Each entry of vResultSet is a pair of [query name, ResultSet], so get(1) picks the result set.
   * execute must have succeeded first, because vResultSet is null until then. An unknown name
   * raises NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
      return (java.sql.ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
      return (java.sql.ResultSet) ( (Vector) vResultSet.get(1)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_COUNT_QUERY")) {
      return (java.sql.ResultSet) ( (Vector) vResultSet.get(2)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST")) {
      return (java.sql.ResultSet) ( (Vector) vResultSet.get(3)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }
  /**
   * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, and it is passed on as the result set
   * type of every statement.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException( -1,
                                         ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws
      GcqsQuerySystemException {
    try {
      // Closing first also returns any pooled connection; prepare then borrows a connection again
      // before the new arguments are bound.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException( -1,
                                         ex.toString());
    }
  }
  /**
   * Returns the list of [name, ResultSet] pairs in query order, or null before the first
   * successful execute.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try, so one failure does not stop the others from closing,
   * and each field is set to null even when its close failed.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) {
        ps0.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                   sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps0 = null;
    try {
      if (ps1 != null) {
        ps1.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                   sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps1 = null;
    try {
      if (ps2 != null) {
        ps2.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                   sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps2 = null;
    try {
      if (ps3 != null) {
        ps3.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                   sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps3 = null;
    // Because || short-circuits, closeConnections runs only when every statement closed without
    // error.
    if (bError || !closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
    // Exactly four argument blocks are needed, one per query; any other count fails with code 6
    // before a connection is opened.
    if (vArguments.size() != 4) {
      throw new GcqsQuerySystemException(6,
                                         "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new java.sql.SQLException(strError);
    }
    // Both placeholders receive the same value. With "ES", for example, a row whose COD_IDIOMA is
    // null becomes NVL(null,'ES') = 'ES' and matches, while a row with 'EN' does not, so rows
    // without a language show up for every language.
    ps0 = conndbcencom.prepareStatement(
      "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
      +
      "  WHERE "
      +
      "  NVL(COD_IDIOMA, ? ) = ?",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // A maximum of 0 rows means there is no row limit in JDBC.
    ps0.setMaxRows(0);
    // Fuel subtypes, filtered by language the same way as the types query.
    ps1 = conndbcencom.prepareStatement(
      "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "
      +
      " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "
      +
      " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "
      +
      " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  "
      +
      " WHERE  "
      +
      " NVL(COD_IDIOMA, ? ) = ?",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
    // The inner hierarchy starts at the elements of the company with COD_EMPRESA = ? and follows
    // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so it climbs from those elements
    // through all their ancestors. Each ACTUAL test row is joined to the PRIMARIO row of the same
    // aggregation level whose COD_TIPO_TEST is 'PRI'. A level with no 'PRI' test therefore yields
    // no rows, and two 'PRI' tests would double each row. COUNT_PARAM_TEST counts the parameters
    // of the current test.
    ps2 = conndbcencom.prepareStatement(
      "SELECT   "
      +
      " ACTUAL.N_TEST_CALIDAD,   "
      +
      " PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   "
      +
      " ACTUAL.OPTIMIST_LOCK,   "
      +
      " ACTUAL.N_DATOS_NIVEL_AGR,   "
      +
      " ACTUAL.COD_TIPO_TEST,   "
      +
      " CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   "
      +
      " CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   "
      +
      " CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   "
      +
      " CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,   "
      +
      " (SELECT COUNT (N_PARAM_TEST_CALIDAD) FROM CENCMB_PARAM_TEST_CALIDAD WHERE CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = ACTUAL.N_TEST_CALIDAD) AS COUNT_PARAM_TEST  "
      +
      " FROM   "
      +
      " CENCMB_DATOS_NIVEL_AGR,   "
      +
      " CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   "
      +
      " CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   "
      +
      " CENCMB_TEST_CALIDAD ,   "
      +
      " (   "
      +
      "SELECT   "
      +
      " ID_SECUENCIAL_ELEMENTOS  "
      +
      " FROM   "
      +
      "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
      +
      "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
      +
      "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
      +
      "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "
      +
      " ) ELEMENTOS  "
      +
      " WHERE   "
      +
      " CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
      +
      " ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND   "
      +
      " CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD AND   "
      +
      " ( PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND   "
      +
      " PRIMARIO.COD_TIPO_TEST='PRI' )",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
    // Lists the test groups of every aggregation level inside the same company and ancestor
    // element set as the previous query, together with that level's fuel type, subtype, unit,
    // magnitude and energy term codes.
    ps3 = conndbcencom.prepareStatement(
      "SELECT   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK,   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO,   "
      +
      " CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   "
      +
      " CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   "
      +
      " CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,   "
      +
      " CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,   "
      +
      " CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON   "
      +
      "FROM   "
      +
      " CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR ,   "
      +
      " (   "
      +
      "SELECT   "
      +
      " ID_SECUENCIAL_ELEMENTOS  "
      +
      " FROM   "
      +
      "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
      +
      "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
      +
      "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
      +
      "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  "
      +
      " ) ELEMENTOS  "
      +
      " WHERE   "
      +
      "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
      +
      "CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR",
      nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);
  }
  /**
   * A connection is borrowed only when none was supplied from outside and none is held yet. A pool
   * failure is turned into false plus a message in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_PARAM_TEST");
        }
      }
      catch (Exception excp) {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }
  /**
   * A pooled connection is returned and the field is cleared even when freeing it fails. A
   * supplied connection is left open and kept.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_PARAM_TEST", conndbcencom);
        }
      }
      catch (Exception excp) {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
  /**
   * Results go into a local vector that is assigned to vResultSet only after all four queries
   * succeed, so a failed run leaves the previous results reachable.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(4);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Each block must hold exactly one value; otherwise the call fails with code 1.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");
      }
      // The same language code fills both placeholders of the NVL filter.
      ps0.setString(1, (java.lang.String) vQueryArgument.get(0));
      ps0.setString(2, (java.lang.String) vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size() != 1) {
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");
      }
      ps1.setString(1, (java.lang.String) vQueryArgument1.get(0));
      ps1.setString(2, (java.lang.String) vQueryArgument1.get(0));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if (vQueryArgument2.size() != 1) {
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");
      }
      // The company code arrives as a string and is parsed as a double, then truncated to long, so
      // "12" and "12.7" both bind 12. A non-numeric string throws NumberFormatException, which is
      // reported below with code -2.
      ps2.setLong(1, new Double((String) vQueryArgument2.get(0)).longValue());
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_SUPPLY_TEST_COUNT_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      Vector vQueryArgument3 = (Vector) vArguments.get(3);
      if (vQueryArgument3.size() != 1) {
        throw new GcqsQuerySystemException(1,
                                           "Invalid number of arguments");
      }
      ps3.setLong(1, new Double((String) vQueryArgument3.get(0)).longValue());
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENCMB_GET_GROUPS_AGR_PARAM_TEST");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException( -1,
                                         sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException( -2,
                                         ex.toString());
    }
  }
}
