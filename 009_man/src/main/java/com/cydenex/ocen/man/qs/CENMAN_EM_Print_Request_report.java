/*
 * Runs three fixed read-only SQL queries for one ID_PEDIDO and ID_REVISION and returns their open
 * result sets by name. The connection comes from the "dbcenman" pool, or from the caller through
 * setConnection. A call to init or execute(String, Vector, ...) stores a Vector of three argument
 * blocks. prepare checks the block count, opens the connection and prepares three statements.
 * executeQuerys binds each block, runs its statement and stores [name, ResultSet] pairs in
 * vResultSet, which getResultSet then looks up by name. closeStatements closes the statements and
 * frees a pooled connection, so results must be read before it is called.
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

public class CENMAN_EM_Print_Request_report implements IExecutorMethod {
  /**
   * Collects error text for the last open, close or free attempt; openConnections,
   * closeConnections and closeStatements each reset it to an empty string.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections skip the pool, so a caller-supplied connection
   * is never fetched or freed here; nothing sets it back to false.
   */
  private boolean bSetConnection = false;
  /**
   * ps0, ps1 and ps2 serve CENMAN_EM_PRINT_REQUEST_REPORT, _2 and _3, the same order used for
   * argument blocks and vResultSet entries.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private Pool refPool = Pool.getInstance();
  private  Connection conndbcenman = null;

/**
 * Only the method name and argument blocks are kept; the user, profile and locale parameters are
 * ignored. vArgumentValues must hold three Vectors of String values, one per query.
 */
public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
  strMethodName = strMethod;
  vArguments    = vArgumentValues;
  }

public void setConnection(Connection conn) {

  // A null connection is ignored and the current state is kept.
  if (conn != null) {
    //The currently held connection is released before the new assignment
    closeConnections();
    // When a pooled connection was held it has just been freed. A previous caller connection is
    // simply replaced, because closeConnections leaves it alone.
    conndbcenman = conn;
    bSetConnection = true;
  }
}

public Vector getMaxNumberOfRecords() {
  // One entry per query, in query order. Each is 0, the same value passed to setMaxRows on every
  // statement.
  Vector vMaxNumberOfRecords = new Vector(3);

  vMaxNumberOfRecords.add(0,new Integer(0));
  vMaxNumberOfRecords.add(1,new Integer(0));
  vMaxNumberOfRecords.add(2,new Integer(0));
  return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

  // Each vResultSet entry is a Vector of [query name, ResultSet], so index 1 is the result set. A
  // successful execute must come first, because vResultSet is only filled there. An unknown name
  // raises NameNotFoundException with code 13.
  if (strQueryName.equals("CENMAN_EM_PRINT_REQUEST_REPORT")) {
    return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
  } else
  if (strQueryName.equals("CENMAN_EM_PRINT_REQUEST_REPORT_2")) {
    return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
  } else
  if (strQueryName.equals("CENMAN_EM_PRINT_REQUEST_REPORT_3")) {
    return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
  } else
    throw new NameNotFoundException(13L,strQueryName);

}

public boolean execute() throws GcqsQuerySystemException {
  // Uses forward-only browsing with the arguments stored by init.
  return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

  try {
    // SQLExceptions from preparing or connecting are wrapped with code -1.
    // GcqsQuerySystemExceptions, such as the argument-count errors, are rethrown unchanged.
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

  return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

  try {
    // Statements from any earlier run, and a pooled connection, are released before the new
    // arguments are taken. prepare then reopens them. If the release fails, its SQLException is
    // wrapped as -1 and no query runs.
    closeStatements();
    strMethodName = strMethod;
    vArguments    = vArgumentsParam;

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

public Vector getResults() {
   return this.vResultSet;
}
 
public void closeStatements() throws SQLException {

  strError = new String();
  boolean bError = false;

  // Each statement is closed in its own try, so a failure on one still lets the others close. Each
  // field is set to null whatever the outcome. Under JDBC, closing a statement also closes its
  // ResultSet, so values from getResultSet are unusable afterwards.
  try {
    if (ps0 != null) {
      ps0.close();
    }
  }
  catch (SQLException sqlex) {
      bError = true;
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  }
  ps0 = null;

  try {
    if (ps1 != null) {
      ps1.close();
    }
  }
  catch (SQLException sqlex) {
      bError = true;
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  }
  ps1 = null;

  try {
    if (ps2 != null) {
      ps2.close();
    }
  }
  catch (SQLException sqlex) {
      bError = true;
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  }
  ps2 = null;

  // Throws when any statement failed to close or the pooled connection could not be freed.
  if ( (bError) || (!closeConnections()) ) {
      throw new SQLException(strError);
  }
}

////////////////////////////////////////////////////////////////////////////////////////////////
// PRIVATE METHODS                                                                            //
////////////////////////////////////////////////////////////////////////////////////////////////
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

  // Exactly three argument blocks are required, one per prepared statement; otherwise error code 6
  // is raised before any connection is opened.
  if (vArguments.size() != 3) {
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
  }

  //Connections
  if (!openConnections()) {
      throw new SQLException(strError);
  }

  //Preparing query CENMAN_EM_PRINT_REQUEST_REPORT
  ps0 = conndbcenman.prepareStatement("SELECT DISTINCT" +
                   "   'A' AS TIPO ," +
                   "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
                   "   CENMAN_RP_ELEMENTOS.COD_ELEMENTO ," +
                   "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO AS DESC_CORTA ," +
                   "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X AS DESC_LARGA ," +
                   "   CENMAN_RP_ELEMENTOS.ID_PADRE_REV" +
                   "   FROM" +
                   "   CENMAN_RP_ELEMENTOS ," +
                   "   CENMAN_EM_ORDEN_TRABAJO" +
                   "   WHERE" +
                   "    ( CENMAN_RP_ELEMENTOS.ID_REVISION = ? ) AND" +
                   "    ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? )" +
                   "   ORDER BY CENMAN_RP_ELEMENTOS.ID_ELEMENTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  // Under JDBC, 0 means no row limit.
  ps0.setMaxRows(0);

  //Preparing query CENMAN_EM_PRINT_REQUEST_REPORT_2
  ps1 = conndbcenman.prepareStatement("SELECT DISTINCT" +
                   "   'B' AS TIPO ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV AS ID_ELEMENTO ," +
                   "   TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESC_CORTA ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X AS DESC_LARGA ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.ID_OT AS PADRE ," +
                   "   MAX ( DECODE ( ID_AGRUPACION , NULL ," +
                   "   \t ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) ," +
                   "   \t ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION WHERE" +
                   "   \t\t\t\t \t\t ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) AND" +
                   "   \t\t\t\t\t\t ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) ) ) AS COD_FUNCIONAL ," +
                   "   MAX ( DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) ) AS COD_GAMA ," +

                   "    ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) + NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) ) AS TOTAL ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO ," +
                   "   AUX.AVANCE AS MAXIMO ," +
                   "    ( CASE WHEN CENMAN_EM_OT_PR_ADMIN.ID_OT IS NOT NULL THEN 'A'" +
                   "   WHEN CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT IS NOT NULL THEN 'T'" +
                   "   WHEN CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT IS NOT NULL THEN 'U'" +
                   "   ELSE NULL END ) AS TIPO_1" +
                   "   FROM" +
                   "    ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_OT_AUX , MAX ( AVANCE ) AS AVANCE" +
                   "    FROM CENMAN_EM_OT_PARTE_TRABAJO ," +
                   "    \t\tCENMAN_EM_ORDEN_TRABAJO" +
                   "    WHERE CENMAN_EM_OT_PARTE_TRABAJO.id_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND" +
                   "    \t\t CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ?" +
                   "   \t\t GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AUX ," +
                   "   CENMAN_EM_ORDEN_TRABAJO ," +
                   "   CENMAN_EM_DOCUMENTO_INT ," +
                   "   CENMAN_EM_OT_DOC_INT ," +
                   "   CENMAN_EM_OT_PARTE_TRABAJO ," +
                   "   CENMAN_EM_OT_PR_ADMIN ," +
                   "   CENMAN_EM_OT_PR_TANTO_ALZADO ," +
                   "   CENMAN_EM_OT_PR_TOTAL_UUOO" +
                   "   WHERE" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) AND" +
                   "    ( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = AUX.ID_OT_AUX ( + ) )" +
                   "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_OT , CENMAN_EM_ORDEN_TRABAJO.NUM_OT , CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X , CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , AUX.AVANCE , CENMAN_EM_OT_PR_ADMIN.ID_OT , CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT , CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT" +
                   "   ORDER BY CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , CENMAN_EM_ORDEN_TRABAJO.ID_OT", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  ps1.setMaxRows(0);

  //Preparing query CENMAN_EM_PRINT_REQUEST_REPORT_3
  ps2 = conndbcenman.prepareStatement("SELECT DISTINCT" +
                   "   CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO ," +
                   "   TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESC_CORTA ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X AS DESC_LARGA ," +
                   "   MAX ( DECODE ( ID_AGRUPACION , NULL ," +
                   "   \t ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) ," +
                   "   \t ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION WHERE" +
                   "   \t\t\t\t \t\t ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) AND" +
                   "   \t\t\t\t\t\t ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) ) ) AS COD_FUNCIONAL ," +
                   "   MAX ( DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) ) AS COD_GAMA ," +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO + CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA + CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO ) AS TOTAL ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO ," +
                   "   CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO ," +
                   "   AUX.AVANCE AS MAXIMO ," +
                   "    ( CASE WHEN CENMAN_EM_OT_PR_ADMIN.ID_OT IS NOT NULL THEN 'A'" +
                   "   WHEN CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT IS NOT NULL THEN 'T'" +
                   "   WHEN CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT IS NOT NULL THEN 'U'" +
                   "   ELSE NULL END ) AS TIPO_1" +
                   "   FROM" +
                   "    ( SELECT MAX ( AVANCE ) AS AVANCE ," +
                   "   \t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT" +
                   "    \t\t FROM CENMAN_EM_OT_PARTE_TRABAJO" +
                   "   \t\t GROUP BY ID_OT ) AUX ," +
                   "   CENMAN_EM_ORDEN_TRABAJO ," +
                   "   CENMAN_EM_DOCUMENTO_INT ," +
                   "   CENMAN_EM_OT_DOC_INT ," +
                   "   CENMAN_EM_OT_PARTE_TRABAJO ," +
                   "   CENMAN_EM_OT_PR_ADMIN ," +
                   "   CENMAN_EM_OT_PR_TANTO_ALZADO ," +
                   "   CENMAN_EM_OT_PR_TOTAL_UUOO" +
                   "   WHERE" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL ) AND" +
                   "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = AUX.ID_OT ( + ) )" +
                   "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_OT , CENMAN_EM_ORDEN_TRABAJO.NUM_OT , CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X , CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , AUX.AVANCE , CENMAN_EM_OT_PR_ADMIN.ID_OT , CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT , CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT" +
                   "   ORDER BY COD_ELEMENTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  ps2.setMaxRows(0);

}

/**
 * Returns false, with the message in strError, when the pool throws. A connection that is already
 * held, or one supplied by the caller, is reused without a new fetch.
 */
private boolean openConnections() {
  boolean bOk = true;

  strError = new String();

  if (!bSetConnection) {

    try {

      if (conndbcenman == null) {
        conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Print_Request_report");
      }

    } catch (Exception excp) {

      strError += "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
  }

  return bOk;
}

/**
 * Only a connection taken from the pool is freed. The reference is cleared even if freeing failed,
 * so a later open fetches a fresh one. A caller-supplied connection is left untouched.
 */
private boolean closeConnections() {
  boolean bOk = true;

  strError = new String();

  if (!bSetConnection) {

    try {

      if (conndbcenman != null) {
        refPool.freeConnection("dbcenman", "CENMAN_EM_Print_Request_report", conndbcenman);
      }

    } catch (Exception excp) {

      strError += "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }

    conndbcenman = null;
  }

  return bOk;
}

/**
 * Every argument is a String parsed as a Double and truncated to long, so "12.7" binds 12 and
 * "1e3" binds 1000. A non-numeric or non-String value fails there and is reported with code -2.
 */
private boolean executeQuerys() throws GcqsQuerySystemException {

  try {

    Vector vResultSetAux = new Vector(3);

    Vector vQueryArgument = (Vector) vArguments.get(0);

    // Block 0 must hold exactly [revision, order].
    if (vQueryArgument.size() != 2) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // Element 0 binds ID_REVISION and element 1 binds ID_PEDIDO, matching the placeholder order of
    // the first query.
    ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
    ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());

    Vector vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0,"CENMAN_EM_PRINT_REQUEST_REPORT");
    vResultSetQuery.add(1,ps0.executeQuery());
    vResultSetAux.add(0,vResultSetQuery);

    Vector vQueryArgument1 = (Vector) vArguments.get(1);

    // Block 1 must hold [document type, revision, order].
    if (vQueryArgument1.size() != 3) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    ps1.setString(1,(String)vQueryArgument1.get(0));
    // Element 2, the order, is bound twice because ID_PEDIDO appears in both the AUX subquery
    // (placeholder 2) and the outer filter (placeholder 4). Element 1 fills the revision
    // placeholder between them.
    ps1.setLong(2,new Double((String)vQueryArgument1.get(2)).longValue());
    ps1.setLong(3,new Double((String)vQueryArgument1.get(1)).longValue());
    ps1.setLong(4,new Double((String)vQueryArgument1.get(2)).longValue());

    Vector vResultSetQuery1 = new Vector(2);
    vResultSetQuery1.add(0,"CENMAN_EM_PRINT_REQUEST_REPORT_2");
    vResultSetQuery1.add(1,ps1.executeQuery());
    vResultSetAux.add(1,vResultSetQuery1);

    Vector vQueryArgument2 = (Vector) vArguments.get(2);

    // Block 2 must hold [document type, revision, order], which here line up with placeholders 1
    // to 3 directly.
    if (vQueryArgument2.size() != 3) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    ps2.setString(1,(String)vQueryArgument2.get(0));
    ps2.setLong(2,new Double((String)vQueryArgument2.get(1)).longValue());
    ps2.setLong(3,new Double((String)vQueryArgument2.get(2)).longValue());

    Vector vResultSetQuery2 = new Vector(2);
    vResultSetQuery2.add(0,"CENMAN_EM_PRINT_REQUEST_REPORT_3");
    vResultSetQuery2.add(1,ps2.executeQuery());
    vResultSetAux.add(2,vResultSetQuery2);

    // vResultSet is replaced only after all three queries succeed. On a failure it keeps its
    // earlier value, while result sets opened in this call stay open until closeStatements.
    vResultSet = vResultSetAux;
  }
  catch (SQLException sqlex) {
    throw new GcqsQuerySystemException(-1L, sqlex.toString());
  }
  catch (GcqsQuerySystemException ex) {
    // The argument-count exceptions raised above are caught before the generic Exception handler,
    // so they keep code 1 instead of being rewrapped as -2.
    throw ex;
  }
  catch (Exception ex) {
    throw new GcqsQuerySystemException(-2L, ex.toString());
  }

  // Returns true whenever it returns at all; every failure is reported by exception.
  return true;
}

}
