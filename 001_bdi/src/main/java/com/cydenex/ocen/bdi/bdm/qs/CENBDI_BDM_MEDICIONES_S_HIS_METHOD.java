/*
 * Reads the change history of one CENBDM_MEDICION_S_HIS entry, chosen by COD_PART_MES_AGR,
 * COD_MEDIDA and FECHA, oldest ORDEN_MODIF first, adding the DESCRIPCION of the user who made each
 * change. A caller runs execute, reads the ResultSet through getResultSet under the name
 * CENBDI_BDM_MEDICIONES_S_HIS_QUERY, and ends with closeStatements, which closes the statement and
 * returns a pooled connection. prepare checks for one argument block, gets a connection and
 * prepares the statement. executeQuerys binds three parameters and stores a [name, ResultSet]
 * pair. A connection passed to setConnection replaces pool use for the rest of the object's life.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_MEDICIONES_S_HIS_METHOD
    implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Never reset once set; while true, openConnections and closeConnections leave the pool alone.
   */
  private boolean bSetConnection = false;
  private java.sql.PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;


  public CENBDI_BDM_MEDICIONES_S_HIS_METHOD() {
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
    // Any pooled connection is returned before the caller's one is adopted; null is ignored.
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }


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
    // The accepted name differs from the class name and must match the one stored by
    // executeQuerys. A call before a successful execute fails because vResultSet is still null.
    if (strQueryName.equals("CENBDI_BDM_MEDICIONES_S_HIS_QUERY")) {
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
    // Relies on the arguments from init and does not close an earlier statement first.
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Codes 1 and 6 pass through unchanged; only a SQLException is wrapped as -1.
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
      // The old statement and any pooled connection are released before the new arguments replace
      // the old ones.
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
      // Closing the statement also closes the ResultSet from getResultSet, so callers must finish
      // reading first.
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
    // One argument block per query, and only one query runs here; otherwise code 6.
    if (vArguments.size() != 1) {
      throw new
          GcqsQuerySystemException(6L,
                                   "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // USERS.CODIGO (+) is Oracle's outer-join marker, so history rows with no matching user are
    // kept and DES_USUARIO_ACT is NULL for them.
    ps = conndbcenbdi.prepareStatement("SELECT   HIS.COD_PART_MES_AGR , " +
                                       "  HIS.COD_MEDIDA , " +
                                       "  HIS.ORDEN_MODIF , " +
                                       "  HIS.FECHA , " +
                                       "  HIS.FEC_HOR_ACT , " +
                                       "  HIS.COD_USUARIO_ACT , " +
                                       "  HIS.OPTIMIST_LOCK , " +
                                       "  HIS.VALOR , " +
                                       "  HIS.FLAG , " +
                                       "  USERS.DESCRIPCION AS DES_USUARIO_ACT, " +
                                       "  HIS.OBSERVACIONES " +
                                       "  FROM CENBDM_MEDICION_S_HIS HIS , " +
                                       "  CENBDT_V_USUARIOS USERS " +
                                       "  WHERE " +
                                       "  HIS.COD_PART_MES_AGR = ? AND " +
                                       "  HIS.COD_MEDIDA = ? AND " +
                                       "  HIS.FECHA = ? AND " +
                                       "  USERS.CODIGO ( + ) = HIS.COD_USUARIO_ACT " +
                                       "  ORDER BY HIS.ORDEN_MODIF ASC",
                                       nBrowseMode,
                                       java.sql.ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit, so every history entry is returned.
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
    // Without a caller's connection, the pool is asked only when none is held.
    if (!bSetConnection) {
      //get data base connections
      try {
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi",
              "CENBDI_BDM_MEDICIONES_S_HIS_METHOD");
      }
      catch (Exception excp) {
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
    // Only pooled connections are freed; a caller's connection stays open for its owner.
    if (!bSetConnection) {
      //free data base connections
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi",
                                 "CENBDI_BDM_MEDICIONES_S_HIS_METHOD",
                                 conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections starts from the pool.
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
      // Exactly three values are required, in the order code, COD_MEDIDA, FECHA; otherwise code 1.
      if (vQueryArgument.size() != 3) {
        throw new
            GcqsQuerySystemException(1L,
                                     "Invalid number of arguments");
      }
      // Set parameters
      ps.setString(1, (String) vQueryArgument.get(0));
      // COD_MEDIDA arrives as text, is parsed through Double and truncated to long, so "12.0"
      // binds 12.
      ps.setLong(2, (new Double( (String) vQueryArgument.get(1))).longValue());
      // FECHA is bound as a Timestamp built from the milliseconds of the Date that
      // isf.util.DateConverse.stringLargerToDate returns for the third value.
      ps.setTimestamp(3,
                      new java.sql.Timestamp(isf.util.DateConverse.
                                             stringLargerToDate( (String)
          vQueryArgument.get(2)).getTime()));
      // Execute
      vResultSetQuery = new Vector(2);
      // This stored name is the one getResultSet checks for.
      vResultSetQuery.add(0, "CENBDI_BDM_MEDICIONES_S_HIS_QUERY");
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
      // Kept separate so the generic handler below does not turn code 1 into -2.
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}
