/*
 * Runs one read-only query on the "dbcenman" pool database that lists task types ordered by
 * TIPO_TAREA, either all of them or a single id. A caller runs init, optionally setConnection,
 * then execute. prepare checks that there is one argument block, opens the connection and prepares
 * the statement. executeQuerys then binds two numeric strings and stores the open ResultSet, which
 * getResultSet returns under the name CENMAN_TASK_TYPES_QUERY. A pooled connection is released by
 * closeStatements; one supplied through setConnection is left to its owner.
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

public class CENMAN_EM_TaskTypesQuery
    implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  /**
   * Exactly one block is expected: a Vector of two numeric strings.
   */
  private Vector vArguments = null;
  /**
   * A one-element Vector whose entry pairs the query name at index 0 with the open ResultSet at
   * index 1.
   */
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement psTaskTypes = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // The language is not kept here, because this SQL has no language placeholder.
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // A pooled connection is returned before the caller's replaces it; after that the pool is
      // never used again by this instance.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_TASK_TYPES_QUERY")) {
      // Valid only after a successful execute; before that vResultSet is null.
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // This overload prepares without calling closeStatements first. The overload taking a method
      // name and arguments closes the previous statement and pooled connection before preparing.
      prepare(nBrowseMode);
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
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
    try {
      // Closing first drops the old statement and returns a pooled connection, so this run
      // prepares against a freshly fetched one.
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psTaskTypes != null) {
        psTaskTypes.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTaskTypes = null;
    // A failed statement close or a failed pool release both surface as one SQLException.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block is required, matching the single query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    //  Prepare querys
    String sQueryTaskTypes = "SELECT CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA,                                " +
        "CENMAN_EM_TIPO_TAREAS.TIPO_TAREA,                                " +
        "CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA,                        " +
        "CENMAN_EM_TIPO_TAREAS.OPTIMIST_LOCK                  " +
        "FROM CENMAN_EM_TIPO_TAREAS        " +
        "WHERE ( 0 = ? OR CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA = ? )   ORDER BY TIPO_TAREA";
    psTaskTypes = conndbcenman.prepareStatement(sQueryTaskTypes,
                                                nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
    // Under JDBC a max-rows value of 0 means no row limit.
    psTaskTypes.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TaskTypesQuery");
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
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_TaskTypesQuery", conndbcenman);
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even on failure, so openConnections will fetch again.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    int iArgument;
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      // Executing query CENMAN_TASK_TYPES_QUERY
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      iArgument = 0;

      int f1 = 1;
      // Values pass through Double and are truncated. Arguments "0","0" satisfy "0 = ?" and return
      // all task types; "1","4" return only id 4. A non-string or non-numeric argument is caught
      // below and reported as code -2.
      psTaskTypes.setLong(f1, new Double( (String) vQueryArgument.get(iArgument)).longValue());
      iArgument++;
      int f2 = 2;
      psTaskTypes.setLong(f2, new Double( (String) vQueryArgument.get(iArgument)).longValue());
      // Assignment to ResultSet
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_TASK_TYPES_QUERY");
      vResultSetQuery.add(1, psTaskTypes.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Published only after the query succeeds, so an exception keeps the earlier results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Generate exception
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
