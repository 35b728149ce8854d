/*
 * Runs one read-only Oracle query that returns CENMAN_EM_ORDEN_TRABAJO rows joined with their
 * elements, filtered by an element subtree, an order number, a status list and an age window in
 * days. Callers run init, optionally setConnection, then an execute overload, and read the
 * ResultSet through getResultSet or getResults. prepare fills a PatternTemplateSQL from a single
 * block of seven arguments, opens or reuses the connection and prepares the statement.
 * executeQuerys runs that statement and publishes the result as a one-entry vector holding the
 * query name and the ResultSet. The fields ps, conndbcenman and bSetConnection are shared by these
 * steps, and a connection passed in from outside is used but never returned to the pool here.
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

public class CENMAN_GET_OT_PT_MOBILE implements IExecutorMethod {

  /**
   * Error text built by openConnections, closeConnections and closeStatements; each resets it
   * first, so it holds only the latest call's messages and becomes the SQLException text.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;

  /**
   * True once a caller has supplied a connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the pool neither hands out nor takes back that
   * connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * Built by prepare and run by executeQuerys; closeStatements closes it and sets it back to null.
   */
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either a pool connection under the "dbcenman" name or the one passed to setConnection.
   */
  private Connection conndbcenman = null;

  public CENMAN_GET_OT_PT_MOBILE() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    // Uppercased because prepare writes it into the SQL in place of LAN_i18N; a null strLanguage
    // throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any pool connection held so far is returned first, while bSetConnection is still false, so
      // switching to an outside connection does not leave a pooled one checked out; a null conn is
      // ignored and the current state is kept.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Zero matches ps.setMaxRows(0) in prepare, which under JDBC means no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException {
    // The ResultSet sits at index 1 of the single entry built by executeQuerys, so an execute call
    // must have succeeded before this is read.
    if (strQueryName.equals("CENMAN_GET_OT_PT_MOBILE"))
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  // EXECUTE METHOD FOR BROWSE MODE
  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only is the default result-set type; the other overloads pass the caller's type on
    // to prepareStatement.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // EXECUTE METHOD
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Uses the arguments stored by init and, unlike the overload taking new arguments, does not
      // close the previous statement first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      // An SQLException from prepare, including a failed connection or a template error rethrown
      // as SQLException, reaches the caller with code -1.
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  // EXECUTE METHOD FOR BROWSE MODE
  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // EXECUTE METHOD
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and returns any pool connection before the new run, so
      // prepare draws a fresh one; with an outside connection only the statement is closed.
      closeStatements();
      // Arguments are bound while preparing, so they must be set first
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", " +
          "Error code=" + sqlex.getErrorCode() + ", " +
          "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Set to null even when close failed, so a later call does not try to close the same statement
    // again.
    ps = null;
    // closeConnections runs only when the statement closed cleanly; either failure ends in one
    // SQLException carrying the text gathered in strError.
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws
      SQLException, GcqsQuerySystemException {
    // Check whether there is some query to be executed
    if (vArguments.size() != 1) {
      // The outer vector holds one argument block per query and this class runs exactly one query,
      // so any other count fails with code 6 before a connection is taken.
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    // Get the connection
    if (!openConnections())
      throw new SQLException(strError);

    // Prepare the statement
    String sQuery =
        "SELECT CENMAN_EM_ORDEN_TRABAJO_MOBILE.* FROM   "
        +
        "(SELECT DISTINCT    CENMAN_EM_ORDEN_TRABAJO.ID_OT,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,    "
        +
        "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,    (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION "
        +
        "FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP (    "
        +
        "( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT    AND ( NUM_ORDEN = 1 OR NUM_ORDEN IS NULL ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) WHERE    CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,    "
        +
        "ID_AGRUPACION,    NVL ( ( SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION =    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , ELEMENTOS.NOM_FUNCIONAL) AS DES_ELEMENTO, "
        +
        "   NVL ( ( SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION =    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , ELEMENTOS.COD_FUNCIONAL) AS COD_ELEMENTO,   "
        +
        " NVL( ( SELECT CENBDE_ELEMENTOS.COD_FUNCIONAL FROM CENBDE_ELEMENTOS,    CENMAN_INV_AGRUPACION WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ), ELEMENTOS.COD_FUNCIONAL ) AS COD_FUNCIONAL,    NVL( ( SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS FROM    CENBDE_ELEMENTOS, CENMAN_INV_AGRUPACION WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS ID_SECUENCIAL_ELEMENTOS, "
        +
        "   NVL(( SELECT CENBDE_ELEMENTOS.ITEM_F FROM CENBDE_ELEMENTOS,    CENMAN_INV_AGRUPACION WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ), ( SELECT ITEM_F FROM CENBDE_ELEMENTOS    WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS )) AS ITEM,    "
        +
        "( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE ) AS USUARIO_INGEN_MOBILE,    "
        +
        "ID_USUARIO_INGEN_MOBILE ,    "
        +
        "(SELECT COUNT (ID_SECUENCIAL_ELEMENTOS) AS NUM_CENTRALES FROM   (SELECT DISTINCT ELEM.ID_OT,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'CEN'    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS) AS ID_SECUENCIAL_ELEMENTOS   FROM CENMAN_EM_OT_ELEMENTOS ELEM) CENTRALES WHERE    CENTRALES.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT GROUP BY ID_OT) AS NUM_CENTRALES,    "
        +
        "DECODE ((SELECT COUNT (ID_SECUENCIAL_ELEMENTOS) AS NUM_CENTRALES FROM   (SELECT DISTINCT ELEM.ID_OT,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'CEN'    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS) AS ID_SECUENCIAL_ELEMENTOS   FROM CENMAN_EM_OT_ELEMENTOS ELEM) CENTRALES WHERE    CENTRALES.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT GROUP BY ID_OT), 1, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'CEN'    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS), 0)AS ID_ELEM_CENTRAL, "
        +
        "   DECODE ((SELECT COUNT (ID_SECUENCIAL_ELEMENTOS) AS NUM_CENTRALES FROM   (SELECT DISTINCT ELEM.ID_OT,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'CEN'    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS) AS ID_SECUENCIAL_ELEMENTOS   FROM CENMAN_EM_OT_ELEMENTOS ELEM) CENTRALES WHERE    CENTRALES.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT GROUP BY ID_OT), 1, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'CEN'    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS), 0)AS ITEM_F_CENTRAL,    "
        +
        "FEC_GENERACION_TS    FROM    CENMAN_EM_ORDEN_TRABAJO,    CENMAN_EM_OT_ELEMENTOS,    (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =?    CONNECT BY PRIOR CENBDE_ELEMENTOS.COD_FUNCIONAL = CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE    AND ? = 1) ELEMENTOS   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND ( 0 = ? OR NUM_OT =? ) AND    "
        +
        "( 0 =? OR COD_ESTADO IN ( ? ) )    AND CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS BETWEEN (SYSDATE - ? ) AND SYSDATE    ORDER BY FEC_GENERACION_TS DESC) CENMAN_EM_ORDEN_TRABAJO_MOBILE";

    // Each LAN_i18N marker sits inside single quotes in the SQL and becomes the user language,
    // with any quote in it doubled first so the literal stays closed; language es gives 'ES', and
    // a value O'X would give 'O''X'.
    sQuery = replaceLanguage(sQuery, "LAN_i18N",
                             replaceLanguage(strLanguageUser, "'", "''"));

    // Arguments conversion & check
    Vector vQueryArgument = (Vector) vArguments.get(0);
    // CONVERT AND CHECK CENMAN_GET_OT_PT_MOBILE QUERY
    if (vQueryArgument.size() != 7)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

    // True only around the String[] check and setArgumentArray, so the ClassCastException handler
    // reports code 11 when element 1 is not an array and code 12 when any other element is not a
    // String.
    boolean bArrayExpected = false;
    try {
      PatternTemplateSQL ptSql = new PatternTemplateSQL(sQuery);
      // Slot indexes 0 to 6 follow the seven ? markers in the order they appear in the SQL, while
      // the vector positions do not: element 2 is the start of the CONNECT BY subtree, element 6
      // is compared with 1 so only 1 walks down to descendants, elements 4 and 0 form (0 = ? OR
      // NUM_OT = ?), elements 3 and 1 form the status filter, and element 5 is the number of days
      // subtracted from SYSDATE.
      ptSql.setArgument(0, (String) vQueryArgument.get(2), 0);
      ptSql.setArgument(1, (String) vQueryArgument.get(6), 1);
      ptSql.setArgument(2, (String) vQueryArgument.get(4), 1);
      ptSql.setArgument(3, (String) vQueryArgument.get(0), 1);
      ptSql.setArgument(4, (String) vQueryArgument.get(3), 1);
      bArrayExpected = true;

      // Check array size
      if ( ( (String[]) vQueryArgument.get(1)).length == 0) {
        // An empty status array is refused with code 19 even when element 3 switches the status
        // filter off.
        throw new GcqsQuerySystemException(19L,
                                           "Empty arrays not allowed");
      }

      ptSql.setArgumentArray(5, (String[]) vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSql.setArgument(6, (String) vQueryArgument.get(5), 1);

      try {
        // No parameters are bound after this, so the complete form from the template must already
        // hold every value; the caller's browse mode becomes the result-set type and the result is
        // read-only.
        ps = conndbcenman.prepareStatement(ptSql.getCompleteForm(),
                                           nBrowseMode,
                                           ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        // The template's NotEnoughArgumentsException is rethrown as SQLException, which execute
        // reports with code -1.
        throw new SQLException(neaex.toString());
      } // End try_catch

    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(
          bArrayExpected ? 11L : 12L,
          bArrayExpected ? "An array value was expected" :
          "A primitive value was expected");
    } // End try_catch
  }

  /**
   * Replaces every non-overlapping occurrence, scanning left to right; the search resumes after
   * each match, so inserted text is never rescanned, and ("a'b'", "'", "''") gives "a''b''".
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern) {
    // indexOf with an empty pattern would match at startIdx on every pass without advancing it, so
    // the loop would never end; the input is returned unchanged instead.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when there was none.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) { // If connections were not set
      // Normal connection initialization
      try {
        // A pool connection still held from an earlier run is reused rather than taking a second
        // one; a failure is recorded in strError and returned as false, which prepare turns into
        // SQLException.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman",
                                               "CENMAN_GET_OT_PT_MOBILE");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // Only pool connections are released; one given through setConnection stays open and belongs
    // to its caller.
    if (!bSetConnection) { // If connections were not set
      // Normal disconnection initialization
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_GET_OT_PT_MOBILE",
                                 conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeConnection threw, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_GET_OT_PT_MOBILE");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
      // previous results readable.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Failures while running map to -1 for SQLException and -2 for anything else.
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  }
}
