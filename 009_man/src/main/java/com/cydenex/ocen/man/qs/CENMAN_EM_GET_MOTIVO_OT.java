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
 * Returns translated descriptions for a list of codes. The single argument block must hold one
 * String[] of CODIGO values.
 */
public class CENMAN_EM_GET_MOTIVO_OT implements IExecutorMethod {

  // Global variables
  private String strError = null; // errors
  private String strMethodName = null; // name of the method
  private Vector vArguments = null; // parameters received
  private Vector vResultSet = null; // query result
  private boolean bSetConnection = false;// to store if the connection was set explicitly by the container

  private String strLanguageUser = null; // Language of the user
  private PreparedStatement ps = null; // Statement of the query
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_GET_MOTIVO_OT() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null conn is ignored. A pool connection already held is freed first, and afterwards this
   * class never frees the caller's connection.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  //
  // This method is used by the container to determine the maximum number of records to have in given result sets
  //
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  //
  // This method is used by the container when it requiers a particular result set from the executor method
  //
  public ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException {
    // The query name matches the class name.
    if (strQueryName.equals("CENMAN_EM_GET_MOTIVO_OT")) {
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13L,
                                      strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Las GcqsQuerySystemException que se propagan se relanzan
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Las GcqsQuerySystemException que se propagan se relanzan
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  //
  // This function is for developer use only
  //
  public Vector getResults() {
    return vResultSet;
  }

  //
  // Function to release the resources on the DB
  //
  public void closeStatements() throws SQLException {
    // closeConnections resets strError again, so it runs only when ps.close succeeded. A close
    // failure is reported, and the pooled connection is kept.
    strError = new String();
    boolean bError = false;
    try {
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
    // Release the connections if necessary
    if (!bError) {
      bError = !closeConnections();
    }
    if (bError) {
      throw new SQLException(strError);
    }
  }

  //
  // Prepares the statements depending on the mode to access the data
  //
  private void prepare(int nBrowseMode) throws SQLException,
  GcqsQuerySystemException {

    // We check that the number of blocks and queries match

    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
    String sQuery =
        "SELECT CENBDT_TRASLATE_VIEWID('M0V', 'DES', CODIGO, 'LAN_i18N') AS DESCRIPCION " +
        "  FROM CENBDT_V_EM_MOTIVO_OT WHERE CODIGO IN (? )";
    // Inserts the user's language, upper-cased in init (for example "es" becomes "ES"), into the
    // translate call. A null language makes init throw.
    sQuery = CENMAN_EM_GET_MOTIVO_OT.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument = (Vector) vArguments.get(0);
    if (vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");
    }

    // The flag is set before the cast, so a ClassCastException here is reported with code 11.
    boolean bArrayExpected = false;
    try {
      bArrayExpected = true;
      String[] asValues = (String[]) vQueryArgument.get(0);
      // An empty list would produce IN (), which is not valid SQL.
      if (asValues.length == 0) {
        throw new GcqsQuerySystemException(19L,
                                           "Empty arrays not allowed");
      }
      // Builds one marker per value; 3 values give "?, ?, ?".
      StringBuffer sbMarks = new StringBuffer();
      for (int i = 0; i < asValues.length; i++) {
        if (i > 0) {
          sbMarks.append(", ");
        }
        sbMarks.append('?');
      }
      // Must run after the language replacement and match the exact text "(? )", space included.
      // For example, "IN (? )" becomes "IN (?, ?, ?)".
      sQuery = CENMAN_EM_GET_MOTIVO_OT.replaceLanguage(sQuery, "(? )",
                                                       "(" + sbMarks.toString() + ")");
      // nBrowseMode is not used here. JDBC defaults to a forward-only, read-only result set.
      ps = conndbcenman.prepareStatement(sQuery);
      ps.setMaxRows(0);
      for (int i = 0; i < asValues.length; i++) {
        // JDBC parameters are 1-based, so value i binds to position i + 1.
        ps.setString(i + 1, asValues[i]);
      }
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                         (bArrayExpected ? "An array value" :
                                         "A primitive value") +
                                         " was expected");
    }
  }

  public static String replaceLanguage(String aInput, String aOldPattern,
                                     String aNewPattern) {
    if (aOldPattern.equals(""))
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }

    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  //
  // External Connection with Pool
  //
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MOTIVO_OT");
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  //
  // External Connection with Pool
  //
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MOTIVO_OT", conndbcenman);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The reference is cleared even if the release failed.
      conndbcenman = null;
    }
    return bOk;
  }

  //
  // Function to execute the queries
  //
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {

      Vector vResultSetQuery;
      Vector vResultSetAux = new Vector(1);

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_MOTIVO_OT");
      // All parameters are already bound in prepare, so nothing is checked here.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Leave the result into de member variable
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
