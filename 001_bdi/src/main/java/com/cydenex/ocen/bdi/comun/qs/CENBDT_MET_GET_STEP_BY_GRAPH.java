package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs two queries on one connection. Argument block 0 belongs to
 * CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD and must be empty. Block 1 belongs to
 * CENBDT_QRY_GET_ALL_WF_STEP_MODEL and holds one graph id. Results keep that order, at index 0 and
 * then 1.
 */
public class CENBDT_MET_GET_STEP_BY_GRAPH implements IExecutorMethod  {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psSteps = null;
  private PreparedStatement psStepModel = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

/**
 * IExecutorMethod interface implementation<br><br>
 *
 */

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // Throws NullPointerException when no language is given.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A pooled connection is released first. After this the object never opens or frees a connection
   * again, because bSetConnection is never reset, so the caller owns it.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // One entry per query in result order; 0 means no row limit, matching setMaxRows(0).
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Each query name maps to a fixed position, 0 or 1. Valid only after a successful execute, since
   * vResultSet is null until then.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENBDT_QRY_GET_ALL_WF_STEP_MODEL")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    // If we arrive here, the query name is not correct
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {

    // Default behaviour (forward only)
    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      // Session create and prepare parameters
      prepare(nBrowseMode);

      // Execute and retrieve data in the ResultSet
      return executeQuerys();

    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }

  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    // Default behaviour (forward only)
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {

      // Close statements if they exist
      closeStatements();

      // Assing method name and arguments to class properties
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Session create and prepare parameters
      prepare(nBrowseMode);

      // Execute and retrieve data in the ResultSet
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

  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    // Close query CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD
    try {
      if (psSteps != null) {
        psSteps.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSteps = null;

    // Close query CENBDT_QRY_GET_ALL_WF_STEP_MODEL
    try {
      if (psStepModel != null) {
        psStepModel.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psStepModel = null;

    // If no error has previously exists, close connections
    if ((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }

  }

/**
 * Auxiliary functions for the IExecutorMethod interface<br><br>
 */

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Verify integrity of call, arrays of arguments shall be of size 2
    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    // Open connections
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // Prepare the SQL statement for query CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD
    String sqlSteps = "SELECT CENBDT_WF_STEP.COD_DEVELOP, /*i18n*/CENBDT_WF_STEP.NAME_TYPE FROM CENBDT_WF_STEP ORDER BY NAME_TYPE";
    sqlSteps = CENBDT_MET_GET_STEP_BY_GRAPH.replaceLanguage(sqlSteps, "LAN_i18N", strLanguageUser);
    psSteps =  conndbcenbdi.prepareStatement(sqlSteps,
      nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // No limit on the number of rows
    psSteps.setMaxRows(0);

    // Prepare the SQL statement for query CENBDT_QRY_GET_ALL_WF_STEP_MODEL
    String sqlStepModel = "SELECT ID_GRAPH, CURRENT_STEP, NEXT_STEP FROM CENBDT_WF_STEP_MODEL WHERE ID_GRAPH = ?";
    sqlStepModel = CENBDT_MET_GET_STEP_BY_GRAPH.replaceLanguage(sqlStepModel, "LAN_i18N", strLanguageUser);
    psStepModel =  conndbcenbdi.prepareStatement(sqlStepModel,
      nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // No limit on the number of rows
    psStepModel.setMaxRows(0);

  }

  /**
   * Replaces every occurrence left to right and never rescans inserted text. So ("aaa","aa","b")
   * gives "ba", and ("xLyL","L","LL") gives "xLLyLL". An empty pattern returns aInput unchanged;
   * without that check indexOf would keep matching at startIdx and the loop would never end.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    if ( aOldPattern.equals("") ) {
    	return aInput;
    }

    final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    //grab a part of aInput which does not include aOldPattern
    	result.append( aInput.substring(startIdx, idxOld) );
    	//add aNewPattern to take place of aOldPattern
    	result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // If external connections are being used, do not request connections
    if (!bSetConnection) {

      // Open connection for database dbcenbdi
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_STEP_BY_GRAPH");
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    }

    return bOk;

  }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    // If external connections are being used, do not close connections
    if (!bSetConnection) {

      // Close connection for database dbcenbdi
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_STEP_BY_GRAPH", conndbcenbdi);
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;

    }

    return bOk;

  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      // ResultSet variables
      Vector vResultSetAux = new Vector(2);

      // Retrieve the parameters for query CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD
      Vector vStepsArgument = (Vector)vArguments.get(0);

      // Verify integrity of parameters
      if (vStepsArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // Call query CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD. Set method name and result set
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD");
      // This query runs before block 1 is checked, so a bad graph id fails after it. vResultSet is
      // replaced only when both queries succeed, so any failure leaves the previous results
      // readable.
      vResultSetQuery.add(1, psSteps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Retrieve the parameters for query CENBDT_QRY_GET_ALL_WF_STEP_MODEL
      Vector vStepModelArgument = (Vector)vArguments.get(1);

      // Verify integrity of parameters
      if (vStepModelArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // Assign parameters of query CENBDT_QRY_GET_ALL_WF_STEP_MODEL into prepared statement
      psStepModel.setLong(1, new Double((String)vStepModelArgument.get(0)).longValue());

      // Call query CENBDT_QRY_GET_ALL_WF_STEP_MODEL. Set method name and result set
      Vector vResultSetStepModel = new Vector(2);
      vResultSetStepModel.add(0, "CENBDT_QRY_GET_ALL_WF_STEP_MODEL");
      vResultSetStepModel.add(1, psStepModel.executeQuery());
      vResultSetAux.add(1, vResultSetStepModel);

      // Assign the results
      vResultSet = vResultSetAux;

    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;

  }

}
