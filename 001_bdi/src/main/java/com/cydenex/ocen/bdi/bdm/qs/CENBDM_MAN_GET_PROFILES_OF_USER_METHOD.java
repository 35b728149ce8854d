/*
 * Runs two read-only queries on the "dbcenbdi" pooled database for one user. The first lists the
 * profiles the user does not hold, and the second lists the profiles assigned to the user, each
 * with its description in the requested language. Arguments arrive through init or the
 * three-argument execute as two blocks, one per query. execute prepares both statements on a
 * caller-supplied or pool-borrowed connection, binds each block, and stores both ResultSets in
 * vResultSet. getResultSet picks one of them by query name, and closeStatements closes both
 * statements and returns any borrowed connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MAN_GET_PROFILES_OF_USER_METHOD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has supplied a caller-owned connection; after that, openConnections
   * and closeConnections leave conndbcenbdi alone, so that connection is never taken from or
   * returned to the pool here.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psAllProfiles = null;
  private PreparedStatement psProfilesOfUser = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;



  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


  public void setConnection(Connection conn) {
    if (conn != null) {
      // A null argument is ignored. A pooled connection still held is freed while the flag is
      // still false, since closeConnections does nothing once it is set.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }


  public Vector getMaxNumberOfRecords() {
    // One entry per query, in the same order as the pairs in vResultSet.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
  }


  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    ResultSet resultSet = null;

    if (strQueryName.equals("CENBDM_MAN_GET_ALL_PROFILES_QUERY")) {
      // Index 0 holds the CENBDM_MAN_GET_ALL_PROFILES_QUERY pair and index 1 holds the user's
      // profiles, each as [name, ResultSet]; vResultSet stays null until an execute succeeds, so
      // this must come after one.
      resultSet = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENBDM_MAN_GET_PROFILES_OF_USER_QUERY")) {
      resultSet = (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }

    return resultSet;
  }


  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Unlike the three-argument overload, this does not call closeStatements first and relies on
      // the arguments stored by init; SQL errors become code -1.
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
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes both previous statements and frees a pooled connection first; if that fails, the
      // SQLException becomes code -1 and the new arguments are not stored.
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  public Vector getResults() {
    return vResultSet;
  }


  public void closeStatements() throws SQLException {
    SQLException sqlex;
    strError = new String();
    boolean bError = false;

    try {
      if (psAllProfiles != null) {
        psAllProfiles.close();
      }
    }
    catch (SQLException sqlex1) {
      sqlex = sqlex1;
      strError += "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Each statement is closed in its own try, so a failure on the first still lets the second
    // close, and both messages end up in strError.
    psAllProfiles = null;

    try {
      if (psProfilesOfUser != null) {
        psProfilesOfUser.close();
      }
    }
    catch (SQLException sqlex1) {
      sqlex = sqlex1;
      strError += "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psProfilesOfUser = null;

    // closeConnections resets strError, so the statement errors are saved here and joined in front
    // of any connection errors.
    String strStatementError = strError;
    boolean bConnectionOk = closeConnections();
    strError = strStatementError + strError;
    if (bError || !bConnectionOk) {
      throw new SQLException(strError);
    }
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly two argument blocks are required, one per query and in query order.
    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // Both statements share one connection, so both ResultSets can be open at once. The first
    // keeps profiles whose code is absent from CENBDM_USER_PROFILES for the bound user, and the
    // second joins that user's rows to their descriptions, including OPTIMIST_LOCK.
    if (openConnections()) {
      // Prepare CENBDM_MAN_GET_ALL_PROFILES_QUERY Statement
      psAllProfiles = conndbcenbdi.prepareStatement("" +
                            "SELECT   " +
                            "\tPRO.CODIGO AS COD_PROFILE,   " +
                            "\tPRO.DESCRIPCION AS DESC_PROFILE   " +
                            "FROM   " +
                            "\t(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PROFILES WHERE NVL(COD_IDIOMA, ? ) = ? ) PRO   " +
                            "WHERE    " +
                            "\tPRO.CODIGO NOT IN (SELECT CENBDM_USER_PROFILES.COD_PROFILE   " +
                            "\t\t \t \t \t\t FROM CENBDM_USER_PROFILES   " +
                            "\t\t\t\t\t\t WHERE CENBDM_USER_PROFILES.COD_USER = ? )   " +
                            "ORDER BY UPPER(DESC_PROFILE)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psAllProfiles.setMaxRows(0);

      // Prepare CENBDM_MAN_GET_PROFILES_OF_USER_QUERY Statement
      psProfilesOfUser = conndbcenbdi.prepareStatement("" +
                            "SELECT   " +
                            "\t CENBDM_USER_PROFILES.ID_USER_PROFILE AS ID_USER_PROFILE,   " +
                            "\t CENBDM_USER_PROFILES.COD_USER AS COD_USER,   " +
                            "\t CENBDM_USER_PROFILES.COD_PROFILE AS COD_PROFILE,   " +
                            "\t CENBDM_USER_PROFILES.OPTIMIST_LOCK AS OPT_LOCK,   " +
                            "\t PRO.DESCRIPCION AS DESC_PROFILE   " +
                            "FROM   " +
                            "\t (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PROFILES WHERE NVL(COD_IDIOMA, ? ) = ? ) PRO,   " +
                            "\t CENBDM_USER_PROFILES   " +
                            "WHERE   " +
                            "\t CENBDM_USER_PROFILES.COD_USER = ? AND   " +
                            "\t CENBDM_USER_PROFILES.COD_PROFILE = PRO.CODIGO   " +
                            "ORDER BY UPPER(DESC_PROFILE)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psProfilesOfUser.setMaxRows(0);
    }
    else {
      throw new SQLException(strError);
    }
  }


  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      // Open Connection
      try {
        // Force Opening
        if (conndbcenbdi == null) {
          // A connection is borrowed only when none is held, so repeated execute calls reuse it
          // until closeStatements frees it.
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MAN_GET_PROFILES_OF_USER_METHOD");
        }
      }
      catch (Exception excp) {
        strError += "Msg=" +  excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }


  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        // Free Connection
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDM_MAN_GET_PROFILES_OF_USER_METHOD", conndbcenbdi);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" +  excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections borrows a fresh connection.
      conndbcenbdi = null;
    }

    return bOk;
  }


  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetAux;
    Vector vResultSetQuery;
    Vector vQueryArgument;

    try {
      // Initialize result set
      vResultSetAux = new Vector(2);

      // Execute Query #1 -> CENBDM_MAN_GET_ALL_PROFILES_QUERY
      // Check arguments
      vQueryArgument = (Vector) vArguments.get(0);
      // Block 0 is [language code, user code]. The language fills both NVL placeholders, so with
      // "ES" a profile row matches when COD_IDIOMA is "ES" or null, and the user code feeds the
      // NOT IN subquery.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Set arguments
      psAllProfiles.setString(1, (String) vQueryArgument.get(0));
      psAllProfiles.setString(2, (String) vQueryArgument.get(0));
      psAllProfiles.setString(3, (String) vQueryArgument.get(1));
      // Get Results
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_MAN_GET_ALL_PROFILES_QUERY");
      vResultSetQuery.add(1, psAllProfiles.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Execute Query #2 -> CENBDM_MAN_GET_PROFILES_OF_USER_QUERY
      // Check arguments
      vQueryArgument = (Vector) vArguments.get(1);
      // Block 1 has the same [language code, user code] shape but is checked and bound on its own,
      // so a different user here makes the two lists describe different users.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Set arguments
      psProfilesOfUser.setString(1, (String) vQueryArgument.get(0));
      psProfilesOfUser.setString(2, (String) vQueryArgument.get(0));
      psProfilesOfUser.setString(3, (String) vQueryArgument.get(1));
      // Get Results
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_MAN_GET_PROFILES_OF_USER_QUERY");
      vResultSetQuery.add(1, psProfilesOfUser.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);

      // Reached only when both queries have run; a failure in either leaves vResultSet at its
      // earlier value.
      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Anything else, such as a block that is not a Vector of Strings, becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }

}
