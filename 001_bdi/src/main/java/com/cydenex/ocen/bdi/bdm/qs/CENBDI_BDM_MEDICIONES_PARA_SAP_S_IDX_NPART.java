/*
 * Runs one fixed Oracle query over CENBDM_MEDICION_S that, for COD_PART_AGR codes, COD_MEDIDA
 * codes and date ranges packed into fixed-width strings, returns matching rows together with up to
 * six earlier values and their average. A caller runs init and execute(), or the overload that
 * takes the method and arguments, then reads the ResultSet through getResultSet under the class's
 * own name, and ends with closeStatements. prepare checks the argument block count, gets a
 * connection and builds the statement. executeQuerys binds the six parameters and stores the
 * result for getResultSet. Connections come from the shared pool unless setConnection supplied
 * one; in that case the class neither takes nor returns pool connections.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX_NPART
    implements IExecutorMethod {

  /**
   * Message text shared by openConnections, closeConnections and closeStatements; each resets it
   * to empty before appending, and it becomes the message of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection and never reset; while true, the pool is neither asked for a connection
   * nor given one back, so the caller keeps ownership.
   */
  private boolean bSetConnection = false;
  /**
   * Built by prepare and bound by executeQuerys; closing it also closes the ResultSet it produced.
   */
  private java.sql.PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;


  public CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX_NPART() {
  }


  /**
   * init
   *
   * @param strMethod String
   * @param vArgumentValues Vector
   * @param lUserId long
   * @param strUserName String
   * @param lProfileId long
   * @param strLanguage String
   * @param strCountry String
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


  /**
   * setConnection
   *
   * @param conn Connection
   */
  public void setConnection(Connection conn) {
    // A null argument is ignored. Otherwise closeConnections runs while bSetConnection is still
    // false, so a held pooled connection really goes back to the pool before the caller's one is
    // adopted.
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }


  /**
   * Builds a new one-element vector holding the Integer 0 on every call.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * getResultSet
   *
   * @param strQueryName String
   * @return ResultSet
   * @throws NameNotFoundException
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException {
    // Only the class's own name is accepted, and only after a successful execute, because
    // vResultSet stays null until then. Any other name gives NameNotFoundException with code 13.
    if (strQueryName.equals("CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX_NPART")) {
      return (java.sql.ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13L,
                                      strQueryName);
    }
  }


  /**
   * execute
   *
   * @return boolean
   * @throws GcqsQuerySystemException
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * execute
   *
   * @param nBrowseMode int
   * @return boolean
   * @throws GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // Unlike the overload that takes a method name, this path does not call closeStatements first
    // and uses the arguments given to init.
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so codes 1 and 6 reach the caller; only a SQLException, such as a
      // failed connection or statement creation, is wrapped with code -1.
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }


  /**
   * execute
   *
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @return boolean
   * @throws GcqsQuerySystemException
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,
                   java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * execute
   *
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @param nBrowseMode int
   * @return boolean
   * @throws GcqsQuerySystemException
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first releases the old statement, its ResultSet and any pooled connection, and
      // prepare then takes a fresh one. If this close fails, the new arguments are never stored
      // and the caller sees code -1.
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
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }


  /**
   * getResults
   *
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }


  /**
   * closeStatements
   *
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    //close all statement objects
    try {
      // The statement is closed before its connection is released because it belongs to that
      // connection; ps is cleared even if close fails, so the next prepare starts over.
      if (ps != null) {
        ps.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    //close connections
    if (bError || !closeConnections()) {
      // Reached if the statement close failed or, when it succeeded, if releasing the connection
      // failed.
      throw new SQLException(strError);
    }
  }

//PRIVATE METHODS---------------------------------------------------------
  /**
   * prepare
   *
   * @param nBrowseMode int
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    // Exactly one argument block is accepted because only one query runs here; otherwise code 6.
    if (vArguments.size() != 1) {
      throw new
          GcqsQuerySystemException(6L,
                                   "Arguments blocks and number queries do not match");
    }
    // A failed pool request becomes a SQLException carrying strError, which execute wraps with
    // code -1.
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Parameters 1 and 2 pack 2-character COD_PART_AGR and 10-character COD_MEDIDA values end to
    // end, and parameter 3 says how many; CENBDT_SYS_CF rows with NUM up to that count act as
    // indexes, so NUM 2 reads SUBSTR(p1,3,2) and SUBSTR(p2,11,10). Parameters 4 and 5 pack
    // 19-character start and end times in mask YYYY-MM-DD HH24.MI.SS, counted by parameter 6; NUM
    // 2 reads characters 20 to 38. Each code row pairs with each date row, and COD_PART_MES_AGR is
    // the start's YYYYMM followed by the code.
    ps = conndbcenbdi.prepareStatement(
"SELECT COD_PART_MES_AGR AS COD_PART_MES_AGR ," +
"    COD_MEDIDA AS COD_MEDIDA ," +
"    FECHA AS FECHA ," +
"    VALOR000 AS VALOR ," +
"    DECODE ( ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) ) , 0 , 0 , ( NVL ( VALOR001 , 0 ) + NVL ( VALOR002 , 0 ) + NVL ( VALOR003 , 0 ) + NVL ( VALOR004 , 0 ) + NVL ( VALOR005 , 0 ) + NVL ( VALOR006 , 0 ) ) / ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) ) ) AS MEDIA ," +
"    VALOR001 AS ANTERIOR," +
"    FECHA001 AS FEC_ANTERIOR," +
"    PERIODO AS PERIODO" +
"    FROM ( SELECT BM.COD_PART_MES_AGR AS COD_PART_MES_AGR ," +
"    BM.COD_MEDIDA AS COD_MEDIDA ," +
"    (SELECT MED.COD_PERIODO FROM CENBDM_MEDIDAS MED WHERE BM.COD_MEDIDA = MED.COD_MEDIDA) AS PERIODO," +
"    BM.FECHA AS FECHA ," +
// VALOR
"    BM.VALOR AS VALOR000 ," +
// Anterior1
"    ( SELECT VALOR" +
"    FROM CENBDM_MEDICION_S" +
"    WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    ) AS VALOR001 ," +
"    ( SELECT FECHA" +
"    FROM CENBDM_MEDICION_S" +
"    WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    ) AS FECHA001," +
// Anterior2
"    ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    ) AS VALOR002 ," +
// Anterior3
"    ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    ) AS VALOR003 ," +
// Anterior4
"    ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
"    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    ) AS VALOR004 ," +
// Anterior5
"    ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
"    FROM CENBDM_MEDICION_S BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    ) AS VALOR005 ," +
// Anterior6
"    ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_S WHERE INDICE_BASE = BM5.INDICE_ANTERIOR AND INDICE_BASE <> 0 )" +
"    FROM CENBDM_MEDICION_S BM5 WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    )" +
"    FROM CENBDM_MEDICION_S BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0" +
"    ) AS VALOR006" +
// INICIO FROM
"    FROM CENBDM_MEDICION_S BM ," +
"    ( SELECT TO_CHAR ( A.FEC_INI , 'YYYYMM' ) ||B.COD_PART_AGR AS COD_PART_MES_AGR ," +
"    B.COD_MEDIDA ," +
"    A.FEC_INI ," +
"    A.FEC_FIN" +
"    FROM ( SELECT SUBSTR ( ? , 2* ( NUM - 1 ) + 1 , 2 ) COD_PART_AGR ," +
"    SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) COD_MEDIDA" +
"    FROM CENBDT_SYS_CF" +
"    WHERE NUM <= ?" +
"    ) B ," +
                        // A
"    ( SELECT TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_INI ," +
"    TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_FIN" +
"    FROM CENBDT_SYS_CF" +
"    WHERE NUM <= ?" +
"    ) A" +
"    ) DT" +
"    WHERE(BM.COD_PART_MES_AGR = DT.COD_PART_MES_AGR AND" +
"    BM.COD_MEDIDA = DT.COD_MEDIDA AND BM.FECHA BETWEEN DT.FEC_INI AND DT.FEC_FIN)" +
"    OR" +
"    (BM.COD_MEDIDA = DT.COD_MEDIDA AND" +
"    BM.FEC_HOR_ACT BETWEEN DT.FEC_INI AND DT.FEC_FIN )" +
"    )",
            nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // Each row follows INDICE_ANTERIOR back up to six steps as VALOR001 to VALOR006. An index of
    // 0, or one with no matching row, yields NULL from that step on. MEDIA averages only the
    // non-null steps, so 10, 20 and four NULLs give 30/2 = 15, and all NULLs give 0 rather than
    // dividing by zero. A max rows of 0 means no limit.
    ps.setMaxRows(0);
  }


  /**
   * openConnections
   *
   * @return boolean
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // With a caller's connection nothing happens; otherwise the pool is asked only when no
    // connection is held, so repeated calls reuse it.
    if (!bSetConnection) {
      //get data base connections
      try {
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi",
              "CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX_NPART");
      }
      catch (Exception excp) {
        // A pool failure is reported as false plus text in strError, not thrown.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }


  /**
   * closeConnections
   *
   * @return boolean
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      //free data base connections
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi",
                                 "CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX_NPART",
                                 conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections asks the pool again.
      conndbcenbdi = null;
    }
    return bOk;
  }


  /**
   * executeQuerys
   *
   * @return boolean
   * @throws GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument;
      // Get arguments
      vQueryArgument = (Vector) vArguments.get(0);
      // The block must carry exactly six String values, one per ? in statement order; otherwise
      // code 1.
      if (vQueryArgument.size() != 6) {
        throw new
            GcqsQuerySystemException(1L,
                                     "Invalid number of arguments");
      }
      // Set parameters
      ps.setString(1, (String) vQueryArgument.get(0));
      ps.setString(2, (String) vQueryArgument.get(1));
      // Counts arrive as text and pass through Double, so "3" or "3.0" binds 3 and "3.7" truncates
      // to 3. Non-numeric text raises NumberFormatException, reported as code -2.
      ps.setLong(3, (new Double( (String) vQueryArgument.get(2))).longValue());
      ps.setString(4, (String) vQueryArgument.get(3));
      ps.setString(5, (String) vQueryArgument.get(4));
      ps.setLong(6, (new Double( (String) vQueryArgument.get(5))).longValue());
      // Execute
      vResultSetQuery = new Vector(2);
      // Stored as one [name, ResultSet] pair inside a one-element vector, the layout getResultSet
      // reads; vResultSet is replaced only after the query has run.
      vResultSetQuery.add(0, "CENBDI_BDM_MEDICIONES_PARA_SAP_S_IDX_NPART");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      // Without this clause the generic handler below would rewrap the code-1 error as -2.
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }

}
