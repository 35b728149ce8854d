/*
 * Runs one fixed SQL query that, for one revision, sums the actual and planned cost columns of
 * work orders grouped by parent revision id, and hands back the open ResultSet under the name
 * CENMAN_RP_GET_OT_COST_CONCEPT_QUERY. Arguments come from init or from the execute overloads that
 * take them. Each execute calls prepare, which checks the argument shape, obtains a connection,
 * fills the template and prepares the statement; executeQuerys then runs it and stores the result
 * for getResults and getResultSet. closeStatements closes the statement and, unless the caller
 * supplied the connection through setConnection, returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_RP_GET_COST_BUDGET_CONCEPT_METHOD implements IExecutorMethod {
  /**
   * Reset at the start of each open or close step; holds the text used for the SQLException thrown
   * when that step fails.
   */
  private String strError;
  private String strMethodName;
  /**
   * Expected to hold exactly one block, itself a Vector of six query arguments.
   */
  private Vector vArguments;
  /**
   * Null until the first successful run, then a one-element Vector whose entry is the pair [query
   * name, ResultSet].
   */
  private Vector vResultSet;
  /**
   * When true the connection belongs to the caller, and openConnections and closeConnections skip
   * the pool entirely.
   */
  private boolean bSetConnection;
  private PreparedStatement ps;
  private Pool refPool;
  private Connection conndbcenman;
  public CENMAN_RP_GET_COST_BUDGET_CONCEPT_METHOD () {
    this.strError = null;
    this.strMethodName = null;
    this.vArguments = null;
    this.vResultSet = null;
    this.bSetConnection = false;
    this.ps = null;
    this.refPool = Pool.getInstance();
    conndbcenman = null;
  }
  /**
   * Only the method name and arguments are kept; the user, profile and locale parameters are not
   * used by this class.
   */
  public void init(String strMethod, Vector vArgumentValues,
      long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * Any connection held from the pool is released first so it is not lost when the caller's
   * connection replaces it; a null argument changes nothing.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  /**
   * Reports a single value of 0.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords;
    vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * This is the only name accepted; any other name gives error 13. Calling it before a successful
   * execute fails with NullPointerException, because vResultSet is still null.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_RP_GET_OT_COST_CONCEPT_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }
  public boolean execute()
    throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
   /**
    * Query-system errors pass through unchanged, while JDBC errors from prepare are wrapped with
    * code -1.
    */
   public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * The previous statement and pooled connection are released before the new arguments are stored;
   * prepare then opens a connection again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException {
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  public Vector getResults() {
    return vResultSet;
  }
  /**
   * A failure in ps.close short-circuits the check below, so closeConnections is not called and
   * the thrown message carries the statement error.
   */
  public void closeStatements()
    throws SQLException {
    strError = new String();
    boolean bError=false;
    try {
      if(ps != null)
        ps.close();
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps = null;
    if(!bError && closeConnections())
      return;
    throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException {
    // One argument block is required because the method runs exactly one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (! openConnections())
      throw new SQLException(strError);
    Vector vQueryArgument = (Vector) vArguments.get(0);
    // The six values are the revision id, two values for the service filter, two for the
    // budget-type filter, and a String array of parent revision ids for the IN list.
    if (vQueryArgument.size() != 6)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    // Tells whether a failed cast was on the array argument, to pick the error code
    boolean bArrayExpected = false;
    try {
      // Each planned (_P) subquery only counts work orders whose FLG_NUEVO is 0 or null, and NVL
      // turns a missing sum into 0. For example, a work order with FLG_NUEVO = 1 still adds its
      // actual cost columns but contributes 0 to every _P column. Each filter of the form "? = 0
      // OR column = ?" is skipped when its first value is 0.
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(
        "SELECT DISTINCT " +
        "  \t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
        "  \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS C_PER_PRO , " +
        "  \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS C_UUOO , " +
        "  \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) AS C_MAT_EXT , " +
        "  \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS C_OTR_PRO , " +
        "  \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS C_OTR_EXT , " +
        "  \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + " +
        "  \t\t\t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS C_ADM , " +
        "  \t\tSUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + " +
        "  \t\t \t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS C_MAT_PRO , " +
        "\t      \t \t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
        "  \t\t WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_PER_PRO_P , " +
        "  \t\t " +
        "  \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_TANTO_ALZADO " +
        "  \t\t WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) + " +
        "     \t\t NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_ADMIN " +
        "  \t\t WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_ADM_P , " +
        "  \t\t\t\t " +
        "  \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_REPUESTOS " +
        "  \t\t WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) + " +
        "     \t\t \t\tNVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_MATERIAL " +
        "  \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_PRO_P , " +
        "     \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_MATERIAL " +
        "  \t\t WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t \t\t CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_MAT_EXT_P , " +
        "     \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_OTROS " +
        "  \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t \t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO' AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_OTR_PRO_P , " +
        "     \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_OTROS " +
        "  \t\t WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t \t\t CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_OTR_EXT_P , " +
        "     \t\t SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) " +
        "  \t\t FROM CENMAN_EM_OT_PR_TOTAL_UUOO " +
        "  \t\t WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
        "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_UUOO_P " +
        "  FROM " +
        "  \t CENMAN_EM_ORDEN_TRABAJO " +
        "  WHERE " +
        "  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? " +
        "  AND " +
        "   ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) " +
        "  AND " +
        "   ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? ) " +
        "  AND " +
        "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( ? ) " +
        "  GROUP BY " +
        "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV");
      bArrayExpected = false;
      ptSQL.setArgument(0, (String) vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL.setArgument(1, (String) vQueryArgument.get(1), 1);
      bArrayExpected = false;
      ptSQL.setArgument(2, (String) vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL.setArgument(3, (String) vQueryArgument.get(3), 1);
      bArrayExpected = false;
      ptSQL.setArgument(4, (String) vQueryArgument.get(4), 0);
      bArrayExpected = true;
      // An empty id array is rejected with code 19 before it reaches the IN list; a plain String
      // in this slot instead fails the cast and gives code 11.
      if (((String[]) vQueryArgument.get(5)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL.setArgumentArray(5, (String[]) vQueryArgument.get(5), 1);
      try {
        // The statement uses the caller's browse mode and is read-only; a template with unfilled
        // arguments becomes an SQLException, which execute reports as code -1.
        ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      // For example, if argument 2 is an Integer rather than a String, the cast fails while the
      // flag is false and the error is 12, "A primitive value was expected".
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,
        (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }
  /**
   * A pooled connection is fetched only when the caller supplied none and none is already held, so
   * repeated calls reuse one connection. A pool failure is recorded in strError and reported as
   * false rather than thrown.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_COST_BUDGET_CONCEPT_METHOD");
      }
      catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  /**
   * Only a pooled connection is freed and forgotten; a caller-supplied connection is left open and
   * kept.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_RP_GET_COST_BUDGET_CONCEPT_METHOD", conndbcenman);
      }
      catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }
  /**
   * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
   * results in place. Any non-JDBC failure, such as ps still being null, is reported as code -2.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_RP_GET_OT_COST_CONCEPT_QUERY");
      // The ResultSet is stored open. Under JDBC, closing the statement in closeStatements also
      // closes it, so callers must read it before then.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
