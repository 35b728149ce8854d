/*
 * Runs one fixed hierarchical cost-report SQL query against the "dbcenman" database and returns
 * its open ResultSet under the name CENMAN_RP_COST_REPORT_QUERY. A caller stores a method name and
 * argument blocks through init or the argument-taking execute overloads. Execute then calls
 * prepare, which checks the blocks, opens a connection and compiles the statement, and
 * executeQuerys, which binds 86 positional values from the single block, runs the query and stores
 * the result in a nested Vector read by getResults or getResultSet. The statement, connection and
 * results live in instance fields shared across calls, so results must be read before
 * closeStatements or the next four-argument execute closes the statement. A connection passed to
 * setConnection is used as is and is never returned to the pool; otherwise one is borrowed on
 * first prepare and returned by closeStatements.
 */
package com.cydenex.ocen.man.qs;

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
 * Every entry point works on the same instance fields (arguments, statement, connection, results),
 * so an instance serves one query run at a time and each new run replaces the state left by the
 * previous one.
 */
public class CENMAN_RP_FILTER_COST_REPORT_DATA_METHOD implements IExecutorMethod {
  // Error management
  private String strError = null;

  // Query system name
  private String strMethodName = null;

  // Input arguments
  private Vector vArguments = null;

  // Resulset Vector
  private Vector vResultSet = null;

  // Database connection
  private boolean bSetConnection = false;

  // Statements and result set
  private PreparedStatement ps = null;

  // Pool connection
  private Pool refPool = Pool.getInstance();

  // Connection identifiers
  private Connection conndbcenman = null;

  /**
   * Only the method name and the argument blocks are kept, for a later execute() or execute(int);
   * the user, profile, language and country values are not used anywhere in this class.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // Expected to hold exactly one element, itself a Vector of 86 String values; prepare checks
    // the outer count and executeQuerys checks the inner one.
    vArguments = vArgumentValues;
  } // init

  /**
   * A null connection is ignored, so the current connection mode and any borrowed pool connection
   * stay as they were.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // While bSetConnection is still false this returns a previously borrowed pool connection
      // before the field is overwritten; once the flag is true the call releases nothing.
      closeConnections();
      conndbcenman = conn;
      // With this flag set, openConnections skips the pool and closeConnections leaves the
      // connection open, so the caller that supplied it keeps ownership and must close it.
      bSetConnection = true;
    }
  } // setConnection

  /**
   * Always a one-element Vector holding 0, one entry for the single query this class runs.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  } // getMaxNumberOfRecords
  
    /**
     * Only usable after a successful execute, because vResultSet stays null until executeQuerys
     * fills it.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Access to the resultset
    if (strQueryName.equals("CENMAN_RP_COST_REPORT_QUERY")) {
      // vResultSet holds one entry, a two-element Vector with the query name at index 0 and the
      // ResultSet at index 1, as built in executeQuerys.
      return  /* resultset */ (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else {
      // Any other name, including one that differs only in letter case, fails with code 13 because
      // equals is case-sensitive.
      throw new NameNotFoundException(13, strQueryName);
    }
  } // getResultSet
  
    /**
     * Reruns with the method name and arguments stored by init or by the last four-argument
     * execute, asking for a forward-only result set.
     */
    public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
  } // execute()


  /**
   * Unlike the four-argument overload, this path does not call closeStatements first; it binds the
   * arguments already stored on the instance.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // prepare throws SQLException when no pool connection can be obtained, and that is wrapped
      // below with code -1.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // JDBC failures, from opening the connection, preparing or closing, are wrapped with code -1
      // and the exception text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // execute(int nBrowseMode)


  /**
   * Same as the three-argument overload with a forward-only result set.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } // execute


  public boolean execute(String strMethod,  Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement, which under JDBC also closes the ResultSet
      // from the previous run, and returns a pooled connection so prepare borrows a fresh one; a
      // failed close throws SQLException, wrapped below with code -1.
      closeStatements();
      // The new name and arguments replace those stored by init, so a later execute() or
      // execute(int) reruns with these values.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // execute


  /**
   * Returns the same nested Vector that getResultSet reads, or null before the first successful
   * run; a failed run leaves the previous Vector in place because vResultSet is assigned only
   * after executeQuery returns.
   */
  public Vector getResults() {
    return vResultSet;
  } // getResults
 
  /**
   * Frees the statement and then the pooled connection, throwing SQLException with the collected
   * driver or pool message if either step fails.
   */
  public void closeStatements() throws SQLException {
    // Starts a fresh message so text from an earlier call is not carried into this exception.
    strError = new String();
    boolean bError = false;

    // Free the statements
    try {
       if (ps != null) {
         // Under JDBC, closing the statement also closes its current ResultSet, so the Vector
         // returned by getResults holds a closed ResultSet after this.
         ps.close();
       }
    } catch (SQLException sqlex) {
      // Example message: "Msg=<driver text>, Error code=<vendor code>, State=<SQLState>" followed
      // by CRLF.
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so the next prepare always builds a new statement.
    ps = null;

    // Close connections
    if (bError || !closeConnections()) {
      // The || short-circuits: when the statement close failed, closeConnections is not called and
      // the message is the statement error; otherwise the connection is released and this throws
      // only when the pool reported a failure, carrying closeConnections' own message because it
      // resets strError.
      throw new SQLException(strError);
    }

  } // closeStatements

  /**
   * Checks the argument blocks, makes sure a connection is open and compiles the report SQL with
   * the requested result set type; executeQuerys must follow to bind the 86 values and run it. On
   * element rows, TIPO_PRESUP is DECODE(MAX, MIN, MIN, NULL, NULL, ' ') over the budget types of
   * all orders under the element: types {A, A} give A, {A, B} give a single space, and no orders
   * give NULL.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Test paremeters
    if (vArguments.size() != 1) {
      // The report has one query, so exactly one argument block is accepted; a Vector holding two
      // blocks fails here with code 6 before any connection is opened.
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // Open the connections
    if (!openConnections()) {
      // strError holds the pool failure text collected by openConnections.
      throw new SQLException(strError);
    }
    // The six UNION branches share one layout: id, 'EL' or 'OT', level (-1 on order rows), parent
    // id, code, description, budget type, four hour sums, eight cost sums, three further sums and
    // CLASE 'P' or 'R'. Element branches total every order of the revision whose ID_PADRE_REV lies
    // in the element's subtree, found with CONNECT BY; order branches give one row per order; the
    // last two add zero rows for elements with no order at or below them. 'P' rows sum the
    // CENMAN_EM_OT_PR_* tables, mostly only for FLG_NUEVO null or 0; 'R' rows sum the order's own
    // columns, with 0 in the three further sums.
    ps = conndbcenman.prepareStatement("SELECT DISTINCT   \t "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO , 'EL' AS TIPO_ELEMENTO , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   \t "+
"CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,   \t "+
"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   \t "+
"CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   \t "+
"DECODE ( MAX ( ( SELECT MAX ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t \t\t"+
"AND O.ID_PADRE_REV IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
") ) ) ,   \t \t\t"+
"MIN ( ( SELECT MIN ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t \t\t"+
"AND O.ID_PADRE_REV IN ( SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
") ) ) ,   \t\t\t"+
"MIN ( ( SELECT MIN ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t \t\t"+
"AND O.ID_PADRE_REV IN ( SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
") ) ) ,   \t\t\t"+
"NULL , NULL , ' ' ) AS TIPO_PRESUP ,   \t "+
"SUM (   \t \t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t "+
"WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_ADMIN_PRO ,    \t "+
"SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_UUOO_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_TA_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_RRHH_ADMIN   \t\t "+
"WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_ADM_EXT ,   \t"+
" SUM (   \t \t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t "+
"WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_PROPIO ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_TA_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_ADMIN   \t\t "+
"WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_ADM_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_REPUESTOS   \t\t "+
"WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT   \t\t\t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) +   \t\t "+
"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_MATERIAL   \t\t "+
"WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   \t\t \t "+
"CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO'   \t\t\t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_MAT_PRO ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_MATERIAL   \t\t "+
"WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   \t\t \t\t "+
"CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'   \t\t\t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_MAT_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_OTROS   \t\t "+
"WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   \t\t \t"+
"CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'   \t\t\t"+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_OTR_PRO ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_OTROS   \t\t "+
"WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   \t\t \t"+
"CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'   \t\t\t"+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_OTR_EXT ,    \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   \t\t "+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) )   \t "+
"AS IMP_UNIDAD_OBRA , \t    \t "+
"SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT ) , 0 ) )   \t "+
"AS IMP_UNIDAD_OBRA_1 , \t   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   \t\t "+
"FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_PER_TA_EXT_1 ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_ADMIN   \t\t "+
"WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_PER_ADM_EXT_1 ,   \t "+
"'P' AS CLASE   "+
"FROM   \t "+
"( SELECT * FROM CENMAN_EM_ORDEN_TRABAJO   \t WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) OT   \t"+
" , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , CENMAN_EM_OT_PR_TANTO_ALZADO ,   \t "+
"CENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO   "+
"WHERE   "+
"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   "+
"AND    "+
"( 0 = ? OR    "+
"( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    "+
"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   "+
"AND   "+
"CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   "+
"AND    "+
"( 0 = ? OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )   "+
"AND    "+
"( 0 = ? OR OT.TIPO_PRESUP = ? )   "+
"AND    "+
"( 0 = ? OR    "+
"OT.COD_SERV_EJEC = ? )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT )   "+
"AND    "+
"( 0 = ? OR OT.COD_CONTRATISTA = ? )   "+
"AND   "+
"OT.ID_PADRE_REV IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t "+
"CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
")   "+
"AND    "+
"( 0 = ? OR   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = ?   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV   \t\t\t\t ) )   "+
"GROUP BY   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   "+
"CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   "+
"CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,   "+
"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   "+
"CENMAN_RP_ELEMENTOS.DES_ELEMENTO   "+
"UNION   "+
"SELECT   \t "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO , 'EL' AS TIPO_ELEMENTO , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   \t"+
" CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,   \t"+
" CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   \t"+
" CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   \t"+
" DECODE ( MAX ( ( SELECT MAX ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t \t\t"+
"AND O.ID_PADRE_REV IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
") ) ) ,   \t \t\t"+
"MIN ( ( SELECT MIN ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t \t\t"+
"AND O.ID_PADRE_REV IN ( SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
") ) ) ,   \t\t\t"+
"MIN ( ( SELECT MIN ( TIPO_PRESUP ) FROM CENMAN_EM_ORDEN_TRABAJO O WHERE O.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t \t\t"+
"AND O.ID_PADRE_REV IN ( SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
") ) ) ,   \t\t\t"+
"NULL , NULL , ' ' ) AS TIPO_PRESUP ,   \t "+
"SUM ( NVL ( OT.HORAS_PERSONAL_PROPIO , 0 ) ) AS NUM_HORAS_ADM_PRO ,   \t"+
" SUM ( NVL ( OT.HORAS_UNIDADES_OBRA , 0 ) ) AS NUM_HORAS_UUOO_EXT ,   \t"+
" SUM ( NVL ( OT.HORAS_TANTO_ALZADO , 0 ) ) AS NUM_HORAS_TA_EXT ,   \t"+
" SUM ( NVL ( OT.HORAS_PERSONAL_EXTERNO , 0 ) ) AS NUM_HORAS_ADM_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) ) AS IMP_PER_PRO ,   \t"+
" SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS IMP_PER_TA_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS IMP_PER_ADM_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   \t "+
"NVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMP_MAT_PRO ,   \t"+
" SUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) ) AS IMP_MAT_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_OTROS_PROPIO , 0 ) ) AS IMP_OTR_PRO ,   \t"+
" SUM ( NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) AS IMP_OTR_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA , 0 , 0 , 0 ,   \t \'R\' AS CLASE   FROM   \t "+
"( SELECT * FROM CENMAN_EM_ORDEN_TRABAJO   \t WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) OT ,   \t"+
" CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , CENMAN_EM_OT_PR_TANTO_ALZADO ,   \t "+
"CENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO   "+
"WHERE   "+
"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   "+
"AND    "+
"( 0 = ? OR    "+
"( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    "+
"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   "+
"AND   "+
"CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   "+
"AND    "+
"( 0 = ? OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )   "+
"AND    "+
"( 0 = ? OR OT.TIPO_PRESUP = ? )   "+
"AND    "+
"( 0 = ? OR    "+
"OT.COD_SERV_EJEC = ? )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT )   "+
"AND    "+
"( 0 = ? OR OT.COD_CONTRATISTA = ? )   "+
"AND   "+
"OT.ID_PADRE_REV IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t "+
"CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t "+
")   "+
"AND    "+
"( 0 = ? OR   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = ?   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV   \t\t\t\t ) )   "+
"GROUP BY   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   "+
"CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   "+
"CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,   "+
"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   "+
"CENMAN_RP_ELEMENTOS.DES_ELEMENTO   "+
"UNION   "+
"SELECT DISTINCT   \t "+
"OT.ID_OT AS ID_ELEMENTO , 'OT' AS TIPO_ELEMENTO , -1 ,   \t"+
" OT.ID_PADRE_REV ,   \t"+
" TO_CHAR ( OT.NUM_OT ) AS COD_ELEMENTO ,   \t"+
" OT.DES_TRABAJO AS DES_ELEMENTO ,   \t"+
" OT.TIPO_PRESUP ,   \t"+
" SUM (   \t \t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t "+
"WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_ADMIN_PRO ,    \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t"+
" WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_UUOO_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t"+
" WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_TA_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_RRHH_ADMIN   \t\t "+
"WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS NUM_HORAS_ADM_EXT ,   \t"+
" SUM (   \t \t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t\t"+
" WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_PROPIO ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_TA_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_ADMIN   \t\t "+
"WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_PER_ADM_EXT ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_REPUESTOS   \t\t "+
"WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT   \t\t\t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) +   \t\t "+
"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_MATERIAL   \t\t "+
"WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   \t\t \t"+
" CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO'   \t\t\t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_MAT_PRO ,      \t "+
"SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_MATERIAL   \t\t "+
"WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND   \t\t \t\t"+
" CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO'   \t\t\t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_MAT_EXT ,   \t"+
" SUM (   \t\t   \t\t"+
" NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_OTROS   \t\t"+
" WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   \t\t \t"+
"CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'   \t\t\t"+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_OTR_PRO ,   \t SUM (   \t\t   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )   \t\t FROM CENMAN_EM_OT_PR_OTROS   \t\t"+
" WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND   \t\t \t"+
"CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'   \t\t\t"+
"AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS IMP_OTR_EXT ,    \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t"+
" WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT   \t\t"+
" AND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) )   \t"+
" AS IMP_UNIDAD_OBRA ,    \t SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO .IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT ) , 0 ) )   \t "+
"AS IMP_UNIDAD_OBRA_1 , \t   \t SUM (   \t\t "+
"NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \t\t "+
"WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_PER_TA_EXT_1 ,   \t"+
" SUM (   \t\t NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) )   \t\t"+
" FROM CENMAN_EM_OT_PR_ADMIN   \t\t "+
"WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT ) , 0 ) ) AS IMP_PER_ADM_EXT_1 ,   "+
"\t \'P\' AS CLASE   "+
"FROM   \t "+
"CENMAN_EM_ORDEN_TRABAJO OT   \t , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , CENMAN_EM_OT_PR_TANTO_ALZADO ,   \t "+
"CENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO   "+
"WHERE   "+
"OT.ID_REVISION = ?   "+
"AND   "+
"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   "+
"AND   "+
"OT.ID_PADRE_REV =CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "+
"AND    "+
"( 0 = ? OR    "+
"( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    "+
"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   "+
"AND   "+
"CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   "+
"AND    "+
"( 0 = ? OR -1 = ? )   "+
"AND    "+
"( 0 = ? OR OT.TIPO_PRESUP = ? )   "+
"AND    "+
"( 0 = ? OR OT.COD_SERV_EJEC = ? )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT )   "+
"AND    "+
"( 0 = ? OR OT.COD_CONTRATISTA = ? )   "+
"AND    "+
"( 0 = ? OR   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t "+
"CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = ?   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV   \t\t\t\t ) )   "+
"GROUP BY   "+
"OT.ID_OT ,   "+
"OT.ID_PADRE_REV ,   "+
"OT.NUM_OT ,   "+
"OT.DES_TRABAJO ,   "+
"OT.TIPO_PRESUP   "+
"UNION   "+
"SELECT   \t "+
"OT.ID_OT AS ID_ELEMENTO , 'OT' AS TIPO_ELEMENTO , -1 ,   \t"+
" OT.ID_PADRE_REV ,   \t"+
" TO_CHAR ( OT.NUM_OT ) AS COD_ELEMENTO ,   \t"+
" OT.DES_TRABAJO AS DES_ELEMENTO ,   \t"+
" OT.TIPO_PRESUP ,   \t"+
" SUM ( NVL ( OT.HORAS_PERSONAL_PROPIO , 0 ) ) AS NUM_HORAS_ADM_PRO ,   \t"+
" SUM ( NVL ( OT.HORAS_UNIDADES_OBRA , 0 ) ) AS NUM_HORAS_UUOO_EXT ,   \t"+
" SUM ( NVL ( OT.HORAS_TANTO_ALZADO , 0 ) ) AS NUM_HORAS_TA_EXT ,   \t"+
" SUM ( NVL ( OT.HORAS_PERSONAL_EXTERNO , 0 ) ) AS NUM_HORAS_ADM_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) ) AS IMP_PER_PRO ,   \t"+
" SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS IMP_PER_TA_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS IMP_PER_ADM_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +   \t "+
"NVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMP_MAT_PRO ,   \t"+
" SUM ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) ) AS IMP_MAT_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_OTROS_PROPIO , 0 ) ) AS IMP_OTR_PRO ,   \t"+
" SUM ( NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) ) AS IMP_OTR_EXT ,   \t"+
" SUM ( NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA , 0 , 0 , 0 ,   \t \'R\' AS CLASE   FROM   \t "+
"CENMAN_EM_ORDEN_TRABAJO OT ,   \t"+
" CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , CENMAN_EM_OT_PR_TANTO_ALZADO ,   \t"+
" CENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO   "+
"WHERE   "+
"OT.ID_REVISION = ?   "+
"AND   "+
"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   "+
"AND   "+
"OT.ID_PADRE_REV =CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "+
"AND    "+
"( 0 = ? OR    "+
"( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    "+
"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   "+
"AND   "+
"CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   "+
"AND    "+
"( 0 = ? OR -1 = ? )   "+
"AND    "+
"( 0 = ? OR OT.TIPO_PRESUP = ? )   "+
"AND    "+
"( 0 = ? OR OT.COD_SERV_EJEC = ? )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT )   "+
"AND   "+
"OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + )   "+
"AND    "+
"( 0 = ? OR OT.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT )   "+
"AND    "+
"( 0 = ? OR OT.COD_CONTRATISTA = ? )   "+
"AND    "+
"( 0 = ? OR   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (   \t \t\t\t "+
"SELECT DISTINCT   \t\t\t \t\t\t"+
"ELE.ID_ELEMENTO   \t\t\t\t "+
"FROM   \t\t\t\t \t "+
"CENMAN_RP_ELEMENTOS ELE    \t\t\t\t "+
"START WITH ELE.ID_ELEMENTO = ?   \t\t\t\t "+
"CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV   \t\t\t\t ) )   "+
"GROUP BY   "+
"OT.ID_OT ,   "+
"OT.ID_PADRE_REV ,   "+
"OT.NUM_OT ,   "+
"OT.DES_TRABAJO ,   "+
"OT.TIPO_PRESUP   "+
"UNION   "+
"SELECT DISTINCT    "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO , 'EL' AS TIPO_ELEMENTO , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,    "+
"CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    "+
"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    "+
"CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    "+
"NULL AS TIPO_PRESUP ,    "+
"0 AS NUM_HORAS_ADMIN_PRO ,    "+
"0 AS NUM_HORAS_UUOO_EXT ,    "+
"0 AS NUM_HORAS_TA_EXT ,    "+
"0 AS NUM_HORAS_ADM_EXT ,    "+
"0 AS IMP_PER_PROPIO ,    "+
"0 AS IMP_PER_TA_EXT ,    "+
"0 AS IMP_PER_ADM_EXT ,    "+
"0 AS IMP_MAT_PRO ,    "+
"0 AS IMP_MAT_EXT ,    "+
"0 AS IMP_OTR_PRO ,    "+
"0 AS IMP_OTR_EXT ,    "+
"0 AS IMP_UNIDAD_OBRA , 0 , 0 , 0 , \'P\' AS CLASE   "+
"FROM    "+
"CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   "+
"WHERE   "+
"0 = ?   "+
"AND   "+
"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   "+
"AND    "+
"( 0 = ? OR    "+
"( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    "+
"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   "+
"AND   "+
"CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   "+
"AND    "+
"( 0 = ? OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )   "+
"AND    "+
"( 0 = ? OR   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (    "+
"\t\t\t "+
"SELECT DISTINCT    "+
"\t \t\t\t"+
"ELE.ID_ELEMENTO    "+
"\t\t FROM    "+
"\t\t \t CENMAN_RP_ELEMENTOS ELE    "+
"\t\t\t START WITH ELE.ID_ELEMENTO = ?    "+
"\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV    "+
"\t\t ) )   "+
"AND   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO NOT IN (    "+
"SELECT DISTINCT    "+
"\t "+
"ELE.ID_ELEMENTO    "+
"FROM    "+
"\t "+
"CENMAN_RP_ELEMENTOS ELE    "+
"\tSTART WITH ELE.ID_ELEMENTO = ELE.ID_ELEMENTO AND    "+
"\t "+
"ELE.ID_ELEMENTO IN ( SELECT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO OT    "+
"\t\t\t"+
" \t WHERE OT.ID_REVISION = ? )    "+
"CONNECT BY PRIOR ELE.ID_PADRE_REV = ELE.ID_ELEMENTO )   "+
"GROUP BY   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   "+
"CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   "+
"CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    "+
"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    "+
"CENMAN_RP_ELEMENTOS.DES_ELEMENTO   "+
"UNION   "+
"SELECT DISTINCT    "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO , 'EL' AS TIPO_ELEMENTO , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,    "+
"CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    "+
"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    "+
"CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    "+
"NULL AS TIPO_PRESUP ,    "+
"0 AS NUM_HORAS_ADMIN_PRO ,    "+
"0 AS NUM_HORAS_UUOO_EXT ,    "+
"0 AS NUM_HORAS_TA_EXT ,    "+
"0 AS NUM_HORAS_ADM_EXT ,    "+
"0 AS IMP_PER_PROPIO ,    "+
"0 AS IMP_PER_TA_EXT ,    "+
"0 AS IMP_PER_ADM_EXT ,    "+
"0 AS IMP_MAT_PRO ,    "+
"0 AS IMP_MAT_EXT ,    "+
"0 AS IMP_OTR_PRO ,    "+
"0 AS IMP_OTR_EXT ,    "+
"0 AS IMP_UNIDAD_OBRA , 0 , 0 , 0 , \'R\' AS CLASE   "+
"FROM    "+
"CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   "+
"WHERE   "+
"0 = ?   "+
"AND   "+
"CENMAN_RP_ELEMENTOS.ID_REVISION = ?   "+
"AND    "+
"( 0 = ? OR    "+
"( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    "+
"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )   "+
"AND   "+
"CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   "+
"AND    "+
"( 0 = ? OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )   "+
"AND    "+
"( 0 = ? OR   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (    "+
"\t\t\t "+
"SELECT DISTINCT    "+
"\t \t\t\t"+
"ELE.ID_ELEMENTO    "+
"\t\t FROM    "+
"\t\t \t CENMAN_RP_ELEMENTOS ELE    "+
"\t\t\t START WITH ELE.ID_ELEMENTO = ?    "+
"\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV    "+
"\t\t ) )   "+
"AND   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO NOT IN (    "+
"SELECT DISTINCT    "+
"\t "+
"ELE.ID_ELEMENTO    "+
"FROM    "+
"\t "+
"CENMAN_RP_ELEMENTOS ELE    "+
"\tSTART WITH ELE.ID_ELEMENTO = ELE.ID_ELEMENTO AND    "+
"\t "+
"ELE.ID_ELEMENTO IN ( SELECT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO OT    "+
"\t\t\t"+
" \t WHERE OT.ID_REVISION = ? )    "+
"CONNECT BY PRIOR ELE.ID_PADRE_REV = ELE.ID_ELEMENTO )   "+
"GROUP BY   "+
"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   "+
"CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,   "+
"CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,   "+
"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   "+
"CENMAN_RP_ELEMENTOS.DES_ELEMENTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // JDBC treats zero as no limit on the number of rows returned.
    ps.setMaxRows(0);
  } // prepare

  /**
   * Borrows a pooled "dbcenman" connection, tagged with this class name, only when no caller
   * connection was set and none is held yet, so repeated runs reuse the same borrowed connection
   * until closeConnections drops it.
   */
  private boolean openConnections() {
    boolean bOk = true;

    // Cleared on each call so the message that prepare puts into its SQLException covers only this
    // attempt.
    strError = new String();

    // With a caller-supplied connection nothing is opened and the method reports success without
    // checking that connection.
    if (! bSetConnection) {

      // DBCENMAN connect
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_COST_REPORT_DATA_METHOD");
        }
      } catch (Exception excp) {
        // The exception is not rethrown here; returning false makes prepare throw an SQLException
        // carrying this text.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    }

    return bOk;
  } // openConnections

  /**
   * Mirror of openConnections: returns the borrowed connection and drops the reference, but leaves
   * a connection supplied through setConnection untouched and reports success.
   */
  private boolean closeConnections() {

    boolean bOk = true;

    // Reset so the returned status and message describe only this release attempt.
    strError = new String();

    if (! bSetConnection) {
      // DBCENMAN connections
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_COST_REPORT_DATA_METHOD", conndbcenman);
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeConnection failed, so the next openConnections borrows a new
      // connection instead of reusing this one.
      conndbcenman = null;
    }
    return bOk;
  } // closeConnections

  /**
   * Binds the single argument block to the statement built by prepare, runs it and publishes the
   * result, so prepare must have succeeded first because ps is used directly.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      // Built locally and assigned to vResultSet only after the query succeeds, so a failure
      // leaves the previous results readable.
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      // The block must be a Vector; anything else raises ClassCastException, reported below with
      // code -2.
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // 86 matches the placeholders: 17 in each of the four element and order branches and 9 in
      // each of the two zero-row branches, bound strictly by position.
      if (vQueryArgument.size() != 86) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Setting values to query arguments
      ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
      // Numeric values arrive as Strings, are parsed as Double and then truncated toward zero, so
      // "3" and "3.9" both bind 3 and "-1.5" binds -1; a null or non-numeric string throws and is
      // reported with code -2.
      ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
      // Positions 3 and 4 form a flag and value pair read as "0 = ? OR COD_SERV_EJEC = ? OR
      // COD_SERV_EJEC IS NULL": a flag of 0 disables the service filter, any other number keeps
      // elements whose service equals the string at index 3 or is null.
      ps.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
      ps.setString(4, (String) vQueryArgument.get(3));
      // Positions 5 and 6 filter element rows by NUM_NIVEL; for example flag 1 and level 2 keep
      // only level-2 elements, while flag 0 ignores the level.
      ps.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
      ps.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
      // Positions 7 and 8 filter orders by TIPO_PRESUP (bound as a String), and 9 and 10 by the
      // order's COD_SERV_EJEC, each applied only when its flag is nonzero.
      ps.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
      ps.setString(8, (String) vQueryArgument.get(7));
      ps.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
      ps.setString(10, (String) vQueryArgument.get(9));
      // Positions 11 to 13 are flags only: a nonzero value turns the outer join to
      // CENMAN_EM_OT_PR_TANTO_ALZADO, CENMAN_EM_OT_PR_TOTAL_UUOO or CENMAN_EM_OT_PR_ADMIN into a
      // required match, keeping only orders with at least one row in that table.
      ps.setLong(11, (new Double((String) vQueryArgument.get(10))).longValue());
      ps.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
      ps.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
      // Positions 14 and 15 filter on COD_CONTRATISTA, which is bound here as a number, not a
      // String.
      ps.setLong(14, (new Double((String) vQueryArgument.get(13))).longValue());
      ps.setLong(15, (new Double((String) vQueryArgument.get(14))).longValue());
      // Positions 16 and 17 limit elements to the subtree rooted at the element id in position 17
      // when the flag is nonzero.
      ps.setLong(16, (new Double((String) vQueryArgument.get(15))).longValue());
      ps.setLong(17, (new Double((String) vQueryArgument.get(16))).longValue());
      // Position 18 starts the 'R' element branch, which repeats the 17-value layout, so the value
      // at position n in 1 to 17 has its counterpart at n+17.
      ps.setLong(18, (new Double((String) vQueryArgument.get(17))).longValue());
      ps.setLong(19, (new Double((String) vQueryArgument.get(18))).longValue());
      ps.setLong(20, (new Double((String) vQueryArgument.get(19))).longValue());
      ps.setString(21, (String) vQueryArgument.get(20));
      ps.setLong(22, (new Double((String) vQueryArgument.get(21))).longValue());
      ps.setLong(23, (new Double((String) vQueryArgument.get(22))).longValue());
      ps.setLong(24, (new Double((String) vQueryArgument.get(23))).longValue());
      ps.setString(25, (String) vQueryArgument.get(24));
      ps.setLong(26, (new Double((String) vQueryArgument.get(25))).longValue());
      ps.setString(27, (String) vQueryArgument.get(26));
      ps.setLong(28, (new Double((String) vQueryArgument.get(27))).longValue());
      ps.setLong(29, (new Double((String) vQueryArgument.get(28))).longValue());
      ps.setLong(30, (new Double((String) vQueryArgument.get(29))).longValue());
      ps.setLong(31, (new Double((String) vQueryArgument.get(30))).longValue());
      ps.setLong(32, (new Double((String) vQueryArgument.get(31))).longValue());
      ps.setLong(33, (new Double((String) vQueryArgument.get(32))).longValue());
      ps.setLong(34, (new Double((String) vQueryArgument.get(33))).longValue());
      // Position 35 starts the 'P' order branch with the same order of values; here positions 39
      // and 40 read "0 = ? OR -1 = ?", so with the flag on, order rows appear only when the
      // requested level is -1, and flag 1 with level 2 yields no order rows.
      ps.setLong(35, (new Double((String) vQueryArgument.get(34))).longValue());
      ps.setLong(36, (new Double((String) vQueryArgument.get(35))).longValue());
      ps.setLong(37, (new Double((String) vQueryArgument.get(36))).longValue());
      ps.setString(38, (String) vQueryArgument.get(37));
      ps.setLong(39, (new Double((String) vQueryArgument.get(38))).longValue());
      ps.setLong(40, (new Double((String) vQueryArgument.get(39))).longValue());
      ps.setLong(41, (new Double((String) vQueryArgument.get(40))).longValue());
      ps.setString(42, (String) vQueryArgument.get(41));
      ps.setLong(43, (new Double((String) vQueryArgument.get(42))).longValue());
      ps.setString(44, (String) vQueryArgument.get(43));
      ps.setLong(45, (new Double((String) vQueryArgument.get(44))).longValue());
      ps.setLong(46, (new Double((String) vQueryArgument.get(45))).longValue());
      ps.setLong(47, (new Double((String) vQueryArgument.get(46))).longValue());
      ps.setLong(48, (new Double((String) vQueryArgument.get(47))).longValue());
      ps.setLong(49, (new Double((String) vQueryArgument.get(48))).longValue());
      ps.setLong(50, (new Double((String) vQueryArgument.get(49))).longValue());
      ps.setLong(51, (new Double((String) vQueryArgument.get(50))).longValue());
      // Position 52 starts the 'R' order branch, laid out exactly like positions 35 to 51.
      ps.setLong(52, (new Double((String) vQueryArgument.get(51))).longValue());
      ps.setLong(53, (new Double((String) vQueryArgument.get(52))).longValue());
      ps.setLong(54, (new Double((String) vQueryArgument.get(53))).longValue());
      ps.setString(55, (String) vQueryArgument.get(54));
      ps.setLong(56, (new Double((String) vQueryArgument.get(55))).longValue());
      ps.setLong(57, (new Double((String) vQueryArgument.get(56))).longValue());
      ps.setLong(58, (new Double((String) vQueryArgument.get(57))).longValue());
      ps.setString(59, (String) vQueryArgument.get(58));
      ps.setLong(60, (new Double((String) vQueryArgument.get(59))).longValue());
      ps.setString(61, (String) vQueryArgument.get(60));
      ps.setLong(62, (new Double((String) vQueryArgument.get(61))).longValue());
      ps.setLong(63, (new Double((String) vQueryArgument.get(62))).longValue());
      ps.setLong(64, (new Double((String) vQueryArgument.get(63))).longValue());
      ps.setLong(65, (new Double((String) vQueryArgument.get(64))).longValue());
      ps.setLong(66, (new Double((String) vQueryArgument.get(65))).longValue());
      ps.setLong(67, (new Double((String) vQueryArgument.get(66))).longValue());
      ps.setLong(68, (new Double((String) vQueryArgument.get(67))).longValue());
      // Position 69 switches the 'P' zero-row branch: it contributes rows only when this value is
      // 0, so any nonzero value drops elements that have no orders beneath them.
      ps.setLong(69, (new Double((String) vQueryArgument.get(68))).longValue());
      ps.setLong(70, (new Double((String) vQueryArgument.get(69))).longValue());
      ps.setLong(71, (new Double((String) vQueryArgument.get(70))).longValue());
    ps.setString(72, (String) vQueryArgument.get(71));
    ps.setLong(73, (new Double((String) vQueryArgument.get(72))).longValue());
    ps.setLong(74, (new Double((String) vQueryArgument.get(73))).longValue());
    ps.setLong(75, (new Double((String) vQueryArgument.get(74))).longValue());
    ps.setLong(76, (new Double((String) vQueryArgument.get(75))).longValue());
    // Position 77 names the revision whose orders define the excluded elements: every element that
    // is an order's ID_PADRE_REV, plus all of its ancestors, is left out of the zero rows.
    ps.setLong(77, (new Double((String) vQueryArgument.get(76))).longValue());
    // Positions 78 to 86 repeat the layout of 69 to 77 for the 'R' zero-row branch.
    ps.setLong(78, (new Double((String) vQueryArgument.get(77))).longValue());
    ps.setLong(79, (new Double((String) vQueryArgument.get(78))).longValue());
    ps.setLong(80, (new Double((String) vQueryArgument.get(79))).longValue());
    ps.setString(81, (String) vQueryArgument.get(80));
    ps.setLong(82, (new Double((String) vQueryArgument.get(81))).longValue());
    ps.setLong(83, (new Double((String) vQueryArgument.get(82))).longValue());
    ps.setLong(84, (new Double((String) vQueryArgument.get(83))).longValue());
    ps.setLong(85, (new Double((String) vQueryArgument.get(84))).longValue());
    ps.setLong(86, (new Double((String) vQueryArgument.get(85))).longValue());
// Execute query
      vResultSetQuery = new Vector(2);
      // This name is the key that getResultSet accepts.
      vResultSetQuery.add(0, "CENMAN_RP_COST_REPORT_QUERY");
      // The ResultSet stays open and tied to ps, so it is readable only until closeStatements or
      // the next four-argument execute closes the statement.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assignation to Global
      vResultSet = vResultSetAux;
      // Reference asigned
      return true;

    } catch (SQLException sqlex) {
      // Driver errors during binding or execution are wrapped with code -1 and the exception text.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException  ex) {
      // Rethrown unchanged so the count check keeps its code 1.
      throw ex;
    } catch (Exception ex) {
      // Parse, cast and null errors from the argument values end here with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  } // executeQuerys
} // CENMAN_RP_FILTER_COST_REPORT_DATA_METHOD
