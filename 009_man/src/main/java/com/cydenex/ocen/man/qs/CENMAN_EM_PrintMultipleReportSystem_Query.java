/*
 * Runs four read-only report queries against the dbcenman connection and hands back their result
 * sets by name. Three count work orders per element in the tree under a chosen element, and the
 * fourth totals hours and costs of the work parts of orders that have a 'CERR' status row. Callers
 * either store the method name and four argument blocks with init and then call execute, or pass
 * them straight to execute. Each execute closes the earlier statements, prepares all four, binds
 * one block to each and runs them in order. Results, and a pooled connection, stay held until the
 * next execute or closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Class for managing data access.
 */
public class CENMAN_EM_PrintMultipleReportSystem_Query implements IExecutorMethod {
  /**
   * Message text that closeStatements, openConnections and closeConnections each reset before use;
   * it becomes the message of the SQLException thrown by closeStatements or prepare.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly four Vectors of Strings, one argument block per query in ps0..ps3
   * order; prepare checks the count and executeQuerys checks the size of each block.
   */
  private Vector vArguments = null;
  /**
   * Four two-element Vectors, each holding a query name at index 0 and its ResultSet at index 1,
   * in ps0..ps3 order; null until the first execute completes.
   */
  private Vector vResultSet = null;
  /**
   * Set to true once setConnection accepts a connection; from then on openConnections and
   * closeConnections neither borrow nor free, so the outside caller owns that connection. Nothing
   * in this class sets it back to false.
   */
  private boolean bSetConnection = false;

  /**
   * One statement per query; closeStatements closes and nulls all four before each new prepare,
   * and closing a statement also closes the result set handed out for it.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;

  /**
   * Pool from which the dbcenman connection is borrowed and to which it is returned, unless the
   * connection came from setConnection.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Connection shared by all four statements.
   */
  private Connection conndbcenman = null;


  /**
   * Creates the needed objects for the future access to the data module.
   *
   * @param strMethod Name of the method to access.
   * @param vArgumentValues Argument values.
   * @param lUserId Identifier of the access user.
   * @param strUserName Name of the access user.
   * @param lProfileId Profile identifier.
   * @param strLanguage Access language, for string messages handling.
   * @param strCountry Access country, for data formatting.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    // Only the method name and argument blocks are kept; no connection or statement is created
    // until execute runs.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Allows the execution method to get his connection from the outside.
   *
   * @param conn Connection to set.
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored and the current one stays in use.
    if (conn != null) {
      // Runs before the flag is set so that a connection borrowed from the pool is freed; once
      // bSetConnection is true, closeConnections would leave it alone.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns the maximum number of rows for each query in this class.
   *
   * @return Vector with the number of records.
   */
  public Vector getMaxNumberOfRecords() {
    // One entry per query, indices 0 to 3 matching ps0 to ps3; the zero matches the setMaxRows(0)
    // calls in prepare, which in JDBC means no row limit.
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Gets the result set coming from the query specified as an argument.
   *
   * @param strQueryName Query name.
   * @return ResultSet.
   * @exception NameNotFoundException Query name does not exist.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Maps each name to its fixed index in vResultSet and returns element 1 of that pair, so
    // execute must have completed first; the names must match those stored in executeQuerys.
    if (strQueryName.equals("CENMAN_EM_PRINT_OTS_ALIVE_SYSTEM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    if (strQueryName.equals("CENMAN_EM_PRINT_OTS_CANCEL_SYSTEM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    if (strQueryName.equals("CENMAN_EM_PRINT_OTS_CERR_SYSTEM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);

    if (strQueryName.equals("CENMAN_EM_PRINT_HOURS_COST_DATA_SYSTEM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);

    // Any other name, including one that differs only in case since equals is case-sensitive,
    // fails here with code 13.
    throw new NameNotFoundException(13L,strQueryName);
  }

  /**
   * Executes the method specified during the initialization.
   *
   * @return True if the data access is performed correctly.
   */
   public boolean execute() throws GcqsQuerySystemException {
     // Defaults to forward-only cursors, so the returned result sets can only be read front to
     // back.
     return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

  /**
   * Executes the method specified during the initialization.
   *
   * @param nBrowseMode Browse mode.
   * @return True if the data access is performed correctly.
   */
 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
   try {
     // Closing first releases the previous run's statements, their result sets and a pooled
     // connection; prepare then borrows again. A failure while closing surfaces as a SQLException
     // and stops this run before anything is prepared.
     closeStatements();
     prepare(nBrowseMode);
     // executeQuerys returns true only after all four queries run; any failure there arrives as an
     // exception, not as false.
     return executeQuerys();
   } catch(GcqsQuerySystemException ex) {
     throw ex;
   } catch (SQLException ex) {
     // SQL failures from closing, opening or preparing are wrapped with code -1; query-system
     // errors from prepare or executeQuerys pass through unchanged.
     throw new GcqsQuerySystemException(-1L, ex.toString());
   }
 }

  /**
   * Executes the method specified as argument.
   *
   * @param strMethod Access method name.
   * @param vArgumentsParam Method arguments.
   * @return True if the data access is performed correctly.
   */
 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
   // Same forward-only default as execute(), applied to the new method name and arguments.
   return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
 }

  /**
   * Executes the method specified as argument.
   *
   * @param strMethod Access method name.
   * @param vArgumentsParam Method arguments.
   * @param nBrowseMode Browse mode.
   * @return True if the data access is performed correctly.
   */
 public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
   try {
     // Runs before the new arguments are stored, so a close failure leaves the previous method
     // name and arguments in place.
     closeStatements();
     // The new method name and arguments are stored before prepare() runs, so the four-block
     // check inside prepare() and the twelve, nine, nine and twelve size checks in executeQuerys()
     // all apply to the new ones.
     strMethodName = strMethod;
     vArguments = vArgumentsParam;
     prepare(nBrowseMode);
     return executeQuerys();
   } catch(GcqsQuerySystemException ex) {
     throw ex;
   } catch (SQLException ex) {
     throw new GcqsQuerySystemException(-1L, ex.toString());
   }
 }

  /**
   * Returns the result vector from a query.
   *
   * @return Vector with all the results from the execution method.
   */
  public Vector getResults() {
     // Returns the held vector itself, so its result sets stay readable only until the next
     // execute or closeStatements.
     return vResultSet;
  }

  /**
   * Closes every statements related to the execution method.
   *
   * @exception SQLException General error.
   */
  public void closeStatements() throws SQLException {
    // Starting from an empty message lets each failed close below append one line in Msg, Error
    // code, State form.
    strError = new String();
    boolean bError = false;

    try {
      // Each close sits in its own try so a failure on one statement still lets the remaining ones
      // close.
      if(ps0 !=null) ps0.close();
    } catch(SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    // Nulled even when close failed, so a later closeStatements does not try that statement again.
    ps0 = null;
    try {
      if(ps1 !=null) ps1.close();
    } catch(SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    ps1 = null;
    try {
      if(ps2 !=null) ps2.close();
    } catch(SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    ps2 = null;
    try {
      if(ps3 !=null) ps3.close();
    } catch(SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    ps3 = null;

    // When any statement close failed, their combined messages are thrown at once; otherwise the
    // connection release runs and, if it fails, its own message is thrown.
    if(bError || !closeConnections()) throw new SQLException(strError);
  }

  /**
   * Creates the set of prepared statements.
   *
   * @param nBrowseMode Browse mode.
   * @exception SQLException General error.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // The four-block check runs before openConnections, so a malformed request fails with code 6
    // without borrowing a connection.
    if(vArguments.size()!=4) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    // openConnections has already put its failure text into strError, which becomes this
    // exception's message.
    if(!openConnections()) throw new SQLException(strError);
    // Counts work orders per element. The inner CONNECT BY walks the element tree down from
    // parameter 1, keeps elements whose inventory class equals parameter 2, and walks each of
    // those again to form TABLA. An order counts when its generation day lies between parameters 3
    // and 4 and it has no status row with code 5 or 6 dated between parameter 8 and parameter 7.
    // The TO_CHAR and TO_DATE pair drops the time of day, so each bound includes its whole day.
    ps0 =  conndbcenman.prepareStatement(	"SELECT " +
  "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
  "  COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS " +
  "  FROM " +
  "  CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , " +
  "   ( SELECT ID_SECUENCIAL_ELEMENTOS\t\t" +
  "    FROM CENBDE_V_ELEMENTOS " +
  "   START WITH ID_SECUENCIAL_ELEMENTOS IN ( " +
  "  \t \t" +
  "\tSELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\tFROM CENBDE_V_ELEMENTOS , "+
  "  \t\t\tCENBDE_V_INVENTARIO , "+
  "  \t\t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\t FROM "+
  "  \t\t\t CENBDE_V_ELEMENTOS ELEM1 "+
  "  \t\t\t START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? "+
  "  \t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA "+
  "  \t\t\tWHERE "+
  "  \t\t\tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+
  "  \t\t\tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? ) "+
  "  \t\t\tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) ) "+
  "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA "+
  "  WHERE "+
  "  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
  "  \t\t SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM "+
  "  \t\t CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO "+
  "  \t\t WHERE "+
  "  \t\t ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >=? ) AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <= ? ) "+
  "  \t\t AND CENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
  "  \t\t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT NOT IN ( "+
  "   \t\t \t SELECT ID_OT FROM CENMAN_EM_OT_ESTADOS "+
  "  \t\t\t WHERE "+
  "  \t\t\t ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? ) "+
  "  \t\t AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) "+
  "  \t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) ) "+
  "\t\t "+
  "  \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
  "  \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+
  "  \t\t AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) "+
  "  AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
  "  AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS "+
  "  GROUP BY CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
																						    ,nBrowseMode
																						    ,ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit in JDBC, matching the zero that getMaxNumberOfRecords returns for
    // this query.
    ps0.setMaxRows(0);

    // Uses the same element tree as ps0 but counts orders that do have a status row with the code
    // in parameter 3, dated from parameter 5 up to parameter 4, with the same service and project
    // filters; no generation-day filter applies.
    ps1 =  conndbcenman.prepareStatement(	"SELECT " +
  "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
  "  COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_CANCELADAS " +
  "  FROM " +
  "  CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , " +
  "   ( SELECT ID_SECUENCIAL_ELEMENTOS\t\t" +
  "    FROM CENBDE_V_ELEMENTOS " +
  "   START WITH ID_SECUENCIAL_ELEMENTOS IN ( " +
  "  \t \t" +
  "\tSELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\tFROM CENBDE_V_ELEMENTOS , "+
  "  \t\t\tCENBDE_V_INVENTARIO , "+
  "  \t\t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\t FROM "+
  "  \t\t\t CENBDE_V_ELEMENTOS ELEM1 "+
  "  \t\t\t START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? "+
  "  \t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA "+
  "  \t\t\tWHERE "+
  "  \t\t\tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+
  "  \t\t\tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? ) "+
  "  \t\t\tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) ) "+
  "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA "+
  "  WHERE "+
  "  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
  "  \t\t SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM "+
  "  \t\t CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO "+
  "  \t\t WHERE "+
  "  \t\t\tCENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
  "  \t\t\tAND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? "+
  "  \t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) "+
  "  \t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) "+
  "  \t\t\tAND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
  "  \t\t\tAND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+
  "  \t\t\tAND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) "+
  "  AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT\t\t\t" +
  "   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS "+
  "  GROUP BY "+
  "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
																						    ,nBrowseMode
																						    ,ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    // Same SQL as ps1 apart from the count column alias, so which orders it counts depends only on
    // the status code bound at parameter 3 from argument block 2.
    ps2 =  conndbcenman.prepareStatement(	"SELECT " +
  "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
  "  COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_CERRADAS " +
  "  FROM " +
  "  CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , " +
  "   ( SELECT ID_SECUENCIAL_ELEMENTOS\t\t" +
  "    FROM CENBDE_V_ELEMENTOS " +
  "   START WITH ID_SECUENCIAL_ELEMENTOS IN ( " +
  "  \t \t" +
  "\tSELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\tFROM CENBDE_V_ELEMENTOS , "+
  "  \t\t\tCENBDE_V_INVENTARIO , "+
  "  \t\t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\t FROM "+
  "  \t\t\t CENBDE_V_ELEMENTOS ELEM1 "+
  "  \t\t\t START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? "+
  "  \t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA "+
  "  \t\t\tWHERE "+
  "  \t\t\tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+
  "  \t\t\tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? ) "+
  "  \t\t\tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) ) "+
  "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA "+
  "  WHERE "+
  "  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
  "  \t\t SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM "+
  "  \t\t CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO "+
  "  \t\t WHERE "+
  "  \t\t\tCENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
  "  \t\t\tAND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? "+
  "  \t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) "+
  "  \t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) "+
  "  \t\t\tAND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
  "  \t\t\tAND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+
  "  \t\t\tAND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) "+
  "  AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT\t\t\t" +
  "   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS "+
  "  GROUP BY "+
  "  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
																						    ,nBrowseMode
																						    ,ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);

    // Takes every work part of orders with a 'CERR' status row dated between parameters 6 and 5
    // whose element lies in the tree under parameter 11, and gives each part one row of scalar
    // subquery totals, each wrapped in NVL so a part with no rows adds 0. AGRUP pins every row to
    // the element in parameter 12, whose id, code and name form the outer grouping. The outer sums
    // combine columns; for example, COSTE_ADMIN 10, COSTE_UUOO 5 and COSTE_TTO_ALZADO 20 give
    // COSTE_AJENO 35.
    ps3 =  conndbcenman.prepareStatement(	"SELECT " +
  "  ID_SECUENCIAL_ELEMENTOS , " +
  "  COD_FUNCIONAL , " +
  "  NOM_FUNCIONAL , " +
  "  SUM ( HORAS_PROPIO ) AS HORAS_PROPIO , " +
  "  SUM ( HORAS_ADMIN + HORAS_UUOO + HORAS_TTO_ALZADO ) AS HORAS_AJENO , " +
  "  SUM ( COSTE_PROPIO ) AS COSTE_PROPIO , " +
  "  SUM ( COSTE_ADMIN + COSTE_UUOO+ COSTE_TTO_ALZADO ) AS COSTE_AJENO , " +
  "  SUM ( COSTE_MATERIAL_PROPIO_1 +COSTE_MATERIAL_PROPIO_2 ) AS COSTE_MATERIAL_PROPIO , " +
  "  SUM ( COSTE_MATERIAL_AJENO ) AS COSTE_MATERIAL_AJENO , " +
  "  SUM ( COSTE_OTROS_PROPIOS ) AS COSTE_OTROS_PROPIOS , " +
  "  SUM ( COSTE_OTROS_AJENOS ) AS COSTE_OTROS_AJENOS " +
  "  FROM ( "+
  "  \tSELECT DISTINCT "+
  "  \t \t ( SELECT "+
  "  \t\t NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_MATERIAL "+
  "  \t\t WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_MATERIAL_AJENO , "+
  "  \t\t ( SELECT "+
  "  \t\t NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_MATERIAL "+
  "  \t\t WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_MATERIAL_PROPIO_1 , "+
  "  \t \t ( SELECT "+
  "  \t\t NVL ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_REPUESTOS "+
  "  \t\t WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL_PROPIO_2 , "+
  "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO "+
  "  \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO , "+
  "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN "+
  "  \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN , "+
  "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
  "  \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO "+
  "  \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO , "+
  "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
  "  \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO "+
  "  \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO , "+
  "  \t \t ( SELECT "+
  "  \t\t NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_OTROS "+
  "  \t\t WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_OTROS_PROPIOS , "+
  "  \t\t ( SELECT "+
  "  \t\t NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_OTROS "+
  "  \t\t WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_OTROS_AJENOS , "+
  "  \t\t "+
  "\t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO "+
  "  \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , "+
  "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN "+
  "  \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , "+
  "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO "+
  "  \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , "+
  "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) "+
  "  \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO "+
  "  \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO , "+
  "  \t\t AGRUP.ID_SECUENCIAL_ELEMENTOS , AGRUP.COD_FUNCIONAL , AGRUP.NOM_FUNCIONAL "+
  "  \tFROM "+
  "  \tCENMAN_EM_OT_PARTE_TRABAJO , CENBDE_V_ELEMENTOS AGRUP "+
  "  \tWHERE "+
  "  \tCENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE IN ( "+
  "  \t\t\t\t SELECT DISTINCT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
  "  \t\t\t\t FROM CENMAN_EM_OT_ESTADOS , CENBDE_V_ELEMENTOS , "+
  "  \t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO "+
  "  \t\t\t\t WHERE "+
  "  \t\t\t\t CENMAN_EM_OT_ESTADOS .ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
  "  \t\t\t\t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = 'CERR' "+
  "  \t\t\t\t AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) "+
  "  \t\t\t\t AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) "+
  "  \t\t\t\t AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
  "  \t\t\t\t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+
  "  \t \t\t\t AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\t\t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT "+
  "  \t\t\t\t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS "+
  "  \t\t\t\t \t FROM "+
  "  \t\t\t\t\t \t CENBDE_V_ELEMENTOS "+
  "  \t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
  "  \t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "+
  "  \t\t\t\t ) "+
  "  \t\t AND AGRUP.ID_SECUENCIAL_ELEMENTOS = ? ) "+
  "  GROUP BY "+
  "  ID_SECUENCIAL_ELEMENTOS , "+
  "  COD_FUNCIONAL , "+
  "  NOM_FUNCIONAL"
																						    ,nBrowseMode
																						    ,ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);

}

  /**
   * Opens any needed connection.
   *
   * @return True if everything is ok.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Borrows only when no outside connection was set and none is held, so a connection left open
    // is reused rather than borrowed twice.
    if (!bSetConnection) {
      try {
        if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PrintMultipleReportSystem_Query");
      } catch(Exception excp) {
        // The failure is recorded rather than thrown; prepare turns a false result into a
        // SQLException carrying this text.
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Closes any previously opened connection.
   *
   * @return True if everything is ok.
   */
 private boolean closeConnections() {
   boolean bOk = true;
   strError = new String();
   // A connection supplied through setConnection is never freed or dropped here.
   if (!bSetConnection) {
     try {
       if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_PrintMultipleReportSystem_Query",conndbcenman);
     } catch(Exception excp) {
       strError+="Msg="+excp.getMessage()+"\r\n";
       bOk = false;
     }
     // Dropped even when freeing failed, so the next openConnections borrows a fresh connection
     // instead of reusing this one.
     conndbcenman = null;
   }
   return bOk;
 }

  /**
   * Executes the queries specified by the set of prepared statements.
   *
   * @return True if everything was executed ok.
   * @exception GcqsQuerySystemException General error.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
          // Results are collected here and assigned to vResultSet only after all four queries run,
          // so a failure partway does not install a partial vector.
          Vector vResultSetAux = new Vector(4);

          Vector vQueryArgument = (Vector)vArguments.get(0);
         // Block 0 must hold exactly 12 strings, one per ps0 placeholder; blocks are checked as
         // they are reached, so a bad block 2 fails after ps0 has already executed.
         if (vQueryArgument.size() != 12) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

          // Numbers are parsed as Double and truncated toward zero, so "42" and "42.9" both bind
          // 42; non-numeric text throws NumberFormatException, reported as code -2.
          ps0.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
          ps0.setString(2,(String)vQueryArgument.get(1));
          // Dates go through DateConverse.stringToDate and are rebound as java.sql.Date with the
          // same millisecond value; indices 2 and 3 are the lower and upper generation-day bounds.
          ps0.setDate(3, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
          ps0.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
          // Indices 4 and 5 are the two status codes that exclude an order when a row with either
          // is dated inside the window.
          ps0.setString(5,(String)vQueryArgument.get(4));
          ps0.setString(6,(String)vQueryArgument.get(5));
          // Index 6 binds the upper and index 7 the lower status-date bound, because the SQL tests
          // <= before >=.
          ps0.setDate(7, new Date(DateConverse.stringToDate((String)vQueryArgument.get(6)).getTime()));
          ps0.setDate(8, new Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
          // Index 8 is compared with COD_SERV_EJEC and index 9 switches that test: 0=? is true
          // when index 9 is "0", so every service counts, while any other number applies index 8.
          ps0.setString(9,(String)vQueryArgument.get(8));
          ps0.setLong(10,((new Double((String)vQueryArgument.get(9))).longValue()));
          // Index 10 is the project and index 11 its switch, working the same way as the service
          // pair.
          ps0.setLong(11,((new Double((String)vQueryArgument.get(10))).longValue()));
          ps0.setLong(12,((new Double((String)vQueryArgument.get(11))).longValue()));

          // Name at index 0 and result set at index 1, the layout getResultSet reads back.
          Vector vResultSetQuery = new Vector(2);
          vResultSetQuery.add(0,"CENMAN_EM_PRINT_OTS_ALIVE_SYSTEM_QUERY");
          vResultSetQuery.add(1,ps0.executeQuery());
          vResultSetAux.add(0,vResultSetQuery);

          Vector vQueryArgument1 = (Vector)vArguments.get(1);
         // Blocks 1 and 2 each need 9 strings, matching the nine placeholders of ps1 and ps2.
         if (vQueryArgument1.size() != 9) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

          // Index 0 is the root element, index 1 the inventory class and index 2 the status code
          // to count.
          ps1.setLong(1,((new Double((String)vQueryArgument1.get(0))).longValue()));
          ps1.setString(2,(String)vQueryArgument1.get(1));
          ps1.setString(3,(String)vQueryArgument1.get(2));
          // Index 3 is the upper and index 4 the lower status-date bound; indices 5 to 8 are
          // service, service switch, project and project switch, as in block 0.
          ps1.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument1.get(3)).getTime()));
          ps1.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument1.get(4)).getTime()));
          ps1.setString(6,(String)vQueryArgument1.get(5));
          ps1.setLong(7,((new Double((String)vQueryArgument1.get(6))).longValue()));
          ps1.setLong(8,((new Double((String)vQueryArgument1.get(7))).longValue()));
          ps1.setLong(9,((new Double((String)vQueryArgument1.get(8))).longValue()));

          Vector vResultSetQuery1 = new Vector(2);
          vResultSetQuery1.add(0,"CENMAN_EM_PRINT_OTS_CANCEL_SYSTEM_QUERY");
          vResultSetQuery1.add(1,ps1.executeQuery());
          vResultSetAux.add(1,vResultSetQuery1);

          Vector vQueryArgument2 = (Vector)vArguments.get(2);
         if (vQueryArgument2.size() != 9) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

          // Laid out exactly like block 1; only the status code at index 2 needs to differ to
          // count a different status.
          ps2.setLong(1,((new Double((String)vQueryArgument2.get(0))).longValue()));
          ps2.setString(2,(String)vQueryArgument2.get(1));
          ps2.setString(3,(String)vQueryArgument2.get(2));
          ps2.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument2.get(3)).getTime()));
          ps2.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument2.get(4)).getTime()));
          ps2.setString(6,(String)vQueryArgument2.get(5));
          ps2.setLong(7,((new Double((String)vQueryArgument2.get(6))).longValue()));
          ps2.setLong(8,((new Double((String)vQueryArgument2.get(7))).longValue()));
          ps2.setLong(9,((new Double((String)vQueryArgument2.get(8))).longValue()));

          Vector vResultSetQuery2 = new Vector(2);
          vResultSetQuery2.add(0,"CENMAN_EM_PRINT_OTS_CERR_SYSTEM_QUERY");
          vResultSetQuery2.add(1,ps2.executeQuery());
          vResultSetAux.add(2,vResultSetQuery2);

          Vector vQueryArgument3 = (Vector)vArguments.get(3);
         // Block 3 needs 12 strings, one per ps3 placeholder.
         if (vQueryArgument3.size() != 12) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

          // Indices 0 to 3 are the COD_AMBITO values for, in order, COSTE_MATERIAL_AJENO,
          // COSTE_MATERIAL_PROPIO_1, COSTE_OTROS_PROPIOS and COSTE_OTROS_AJENOS.
          ps3.setString(1,(String)vQueryArgument3.get(0));
          ps3.setString(2,(String)vQueryArgument3.get(1));
          ps3.setString(3,(String)vQueryArgument3.get(2));
          ps3.setString(4,(String)vQueryArgument3.get(3));
          // Index 4 is the upper and index 5 the lower bound for the 'CERR' status date.
          ps3.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument3.get(4)).getTime()));
          ps3.setDate(6, new Date(DateConverse.stringToDate((String)vQueryArgument3.get(5)).getTime()));
          // Index 6 is the service and indices 7 to 9 are the service switch, project and project
          // switch, as in block 0.
          ps3.setString(7,(String)vQueryArgument3.get(6));
          ps3.setLong(8,((new Double((String)vQueryArgument3.get(7))).longValue()));
          ps3.setLong(9,((new Double((String)vQueryArgument3.get(8))).longValue()));
          ps3.setLong(10,((new Double((String)vQueryArgument3.get(9))).longValue()));
          // Index 10 is the root of the element tree whose parts are included; index 11 is the
          // element whose id, code and name label the totals.
          ps3.setLong(11,((new Double((String)vQueryArgument3.get(10))).longValue()));
          ps3.setLong(12,((new Double((String)vQueryArgument3.get(11))).longValue()));

          Vector vResultSetQuery3 = new Vector(2);
          vResultSetQuery3.add(0,"CENMAN_EM_PRINT_HOURS_COST_DATA_SYSTEM_QUERY");
          vResultSetQuery3.add(1,ps3.executeQuery());
          vResultSetAux.add(3,vResultSetQuery3);

          // Assigned only now; getResults and getResultSet then see the four pairs in ps0..ps3
          // order.
          vResultSet = vResultSetAux;
          return true;
        } catch(SQLException sqlex) {
          // Driver errors while binding or executing become code -1.
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
          // Size errors raised above keep their code 1 instead of falling into the generic clause
          // below.
          throw ex;
        } catch(Exception ex) {
          // Anything else, such as unparsable number text or an argument that is not a String,
          // becomes code -2.
          throw new GcqsQuerySystemException(-2L, ex.toString());
        }
      }

}
