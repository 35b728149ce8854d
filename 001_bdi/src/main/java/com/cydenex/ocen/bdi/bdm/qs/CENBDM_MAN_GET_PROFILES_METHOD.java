/*
 * Runs one read-only profile lookup on the "dbcenbdi" pooled database and returns its ResultSet
 * under the name CENBDM_MAN_GET_PROFILES_QUERY. Arguments come from init or from the
 * three-argument execute. A caller may also hand in its own Connection through setConnection.
 * execute prepares the statement on that connection, or on one borrowed from the pool, then binds
 * the arguments, runs the query and keeps the result in vResultSet for getResultSet and
 * getResults. closeStatements closes the statement and returns any borrowed connection.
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

public class CENBDM_MAN_GET_PROFILES_METHOD implements IExecutorMethod {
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
  private PreparedStatement psProfiles = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;



  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


  public void setConnection(Connection conn) {
    // A null argument is ignored. Any pooled connection still held is freed before the flag is
    // set, because once the flag is set closeConnections no longer frees anything.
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


  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    ResultSet resultSet = null;
    
    if (strQueryName.equals("CENBDM_MAN_GET_PROFILES_QUERY")) {
      // vResultSet holds one [name, ResultSet] pair per query, so index 0 is this query's pair and
      // position 1 is its ResultSet; vResultSet is null until an execute has succeeded.
      resultSet = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
      // Unlike the three-argument overload, this does not call closeStatements first and uses the
      // arguments stored by init; SQL errors are wrapped with code -1.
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
      // Closes the previous statement and frees a pooled connection before storing the new
      // arguments; if that close fails, the SQLException becomes code -1 and the new arguments are
      // not stored.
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
      if (psProfiles != null) {
        psProfiles.close();
      }
    }
    catch (SQLException sqlex1) {
      sqlex = sqlex1;
      strError += "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psProfiles = null;

    // closeConnections resets strError, so the statement errors are saved here and put in front of
    // any connection errors afterwards.
    String strStatementError = strError;
    boolean bConnectionOk = closeConnections();
    strError = strStatementError + strError;
    if (bError || !bConnectionOk) {
      throw new SQLException(strError);
    }
  }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (openConnections()) {
      // Prepare Statements
      psProfiles = conndbcenbdi.prepareStatement("" +
                            "select   " +
                            "\t PRO.CODIGO AS COD_PROFILE,   " +
                            "\t PRO.DESCRIPCION AS DESC_PROFILE   " +
                            "from   " +
                            "\t (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PROFILES WHERE NVL(COD_IDIOMA, ? ) = ? ) PRO   " +
                            "where   " +
                            "\t UPPER(PRO.DESCRIPCION) like ?   " +
                            "order by upper(DESC_PROFILE)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psProfiles.setMaxRows(0);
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
          // A connection is borrowed only when none is held, so repeated execute calls reuse the
          // same pooled connection until closeStatements frees it.
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MAN_GET_PROFILES_METHOD");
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
          refPool.freeConnection("dbcenbdi", "CENBDM_MAN_GET_PROFILES_METHOD", conndbcenbdi);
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
      vResultSetAux = new Vector(1);

      // Execute Query #1 -> CENBDM_MAN_GET_PROFILES_QUERY
      // Check arguments
      vQueryArgument = (Vector) vArguments.get(0);
      // The block must be [language code, description pattern]; any other size is reported as code
      // 1.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Set arguments
      psProfiles.setString(1, (String) vQueryArgument.get(0));
      // The language code fills both placeholders of NVL(COD_IDIOMA, ?) = ?, so with "ES" a row
      // matches when COD_IDIOMA is "ES" or null.
      psProfiles.setString(2, (String) vQueryArgument.get(0));
      // Matched with LIKE against the uppercased description, and no wildcards are added, so the
      // caller supplies them, e.g. "%ADMIN%".
      psProfiles.setString(3, (String) vQueryArgument.get(1));
      // Get Results
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_MAN_GET_PROFILES_QUERY");
      vResultSetQuery.add(1, psProfiles.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query ran, so a failure leaves the earlier results in place.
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
