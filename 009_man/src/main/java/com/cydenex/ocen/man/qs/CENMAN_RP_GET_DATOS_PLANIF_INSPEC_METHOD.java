/*
 * Runs one parameterised SQL query that lists the inspection-plan details for the elements under a
 * given functional code, and exposes its result set under a single query name. Callers pass the
 * arguments through init or execute, optionally supply their own connection with setConnection,
 * then run execute and read the rows with getResultSet or getResults. prepare builds and binds the
 * statement, and executeQuerys runs it. Connection handling is shared state: unless a connection
 * was supplied, openConnections takes one from the pool and closeConnections returns it.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_RP_GET_DATOS_PLANIF_INSPEC_METHOD implements IExecutorMethod {

  /**
   * Reset by openConnections, closeConnections and closeStatements, and then filled with pool or
   * JDBC messages so they can be raised as an SQLException.
   */
  private String errorText = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * When true, the connection came from setConnection, so openConnections and closeConnections
   * leave it alone and never touch the pool.
   */
  private boolean connectionSet = false;
  private String userLanguage = null;
  private java.sql.PreparedStatement preparedStatement = null;
  private isf.db.Pool pool = isf.db.Pool.getInstance();
  private java.sql.Connection dbConnection = null;

  public void init(String method, Vector arguments, long idUser, String userName, long idProfile, String language, String country) {
    this.methodName = method;
    // Upper-cased here because prepare puts this value in place of the LAN_i18N literal in the SQL
    // text.
    this.userLanguage = language.toUpperCase();
    this.arguments = arguments;
  }

  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      // Returns any pooled connection first, while connectionSet is still false; after the flag is
      // set, the pool is no longer used.
      closeConnections();
      this.dbConnection = conn;
      this.connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector v = new Vector(1);
    v.add(0, new Integer(0));
    return v;
  }

  public java.sql.ResultSet getResultSet(String queryName) throws isf.domain.gcqs.NameNotFoundException {
    if (queryName.equals("CENMAN_RP_GET_DATOS_PLANIF_INSPEC_QUERY")) {
      // Element 0 of the stored list is a name/result-set pair, so index 1 is the result set from
      // the last successful execute.
      return (java.sql.ResultSet) ((Vector) resultSets.get(0)).get(1);
    }
    else {
      throw new isf.domain.gcqs.NameNotFoundException(13, queryName);
    }
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int executionMode) throws isf.util.GcqsQuerySystemException {
      try {
          prepare(executionMode);
          return executeQuerys();
      }
      catch (isf.util.GcqsQuerySystemException syex) {
          throw syex;
      }
      catch (java.sql.SQLException siex) {
          throw new isf.util.GcqsQuerySystemException(-1, siex.toString());
      }
  }

  public boolean execute(String method, Vector arguments) throws isf.util.GcqsQuerySystemException {
      return execute(method, arguments, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String method, Vector arguments, int executionMode) throws isf.util.GcqsQuerySystemException {
      try {
          // Closes the earlier statement, and a pooled connection, before new arguments replace
          // the old ones; prepare then reopens the connection.
          this.closeStatements();
          this.methodName = method;
          this.arguments = arguments;
          prepare(executionMode);
          return executeQuerys();
      }
      catch (isf.util.GcqsQuerySystemException syex) {
          throw syex;
      }
      catch (java.sql.SQLException siex) {
          throw new isf.util.GcqsQuerySystemException(-1, siex.toString());
      }
  }

  public Vector getResults() {
    return resultSets;
  }

  public void closeStatements() throws java.sql.SQLException {
    boolean exception = false;
    errorText = new String();
    try {
      if (preparedStatement != null) {
        preparedStatement.close();
      }
    } catch (java.sql.SQLException sqlEx) {
      errorText += "Msg=" + sqlEx.getMessage() + ", Error code=" + sqlEx.getErrorCode() + ", State=" + sqlEx.getSQLState() + "\r\n";
      exception = true;
    }
    this.preparedStatement = null;
    // Fails if the statement close failed or if a pooled connection could not be returned.
    if (exception || !this.closeConnections()) {
      throw new java.sql.SQLException(errorText);
    }
  }

  private void prepare(int executionMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
      // One argument block per query, and this method holds a single query.
      if (this.arguments.size() != 1) {
          throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }
      if (!this.openConnections()) {
          throw new java.sql.SQLException(errorText);
      }
      // Placeholders in order: root functional code for the hierarchy walk, plan id, start date,
      // start flag, end date, end flag, the inspection-type list and its flag. A date or type
      // filter is skipped when its flag parameter equals 0.
      String sb = "SELECT CENMAN_RP_PLAN_INSPEC_DETALLE.ID_PLAN_INSPEC_DETALLE,   " +
                   "\t CENMAN_RP_PLAN_INSPEC_DETALLE.ID_PLAN_INSPECCIONES,   " +
                   "\t CENMAN_RP_PLAN_INSPEC_DETALLE.ID_SECUENCIAL_ELEMENTOS,   " +
                   "\t ELEMENTOS.NOM_FUNCIONAL,   " +
                   "\t CENMAN_RP_PLAN_INSPEC_DETALLE.COD_TIPO_INSPECCION,   " +
                   "\t CENBDT_TRASLATE_VIEWID('M2C', 'DES', CENMAN_RP_PLAN_INSPEC_DETALLE.COD_TIPO_INSPECCION, 'LAN_i18N') AS DES_TIPO_INSPECCION,   " +
                   "\t CENMAN_RP_PLAN_INSPEC_DETALLE.FEC_INICIO,   " +
                   "\t CENMAN_RP_PLAN_INSPEC_DETALLE.FEC_FIN   " +
                   "FROM CENMAN_RP_PLAN_INSPEC_DETALLE,   " +
                   "\t (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS   " +
                   "\t \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
                   "\t\t\t START WITH COD_FUNCIONAL = ? ) ELEMENTOS   " +
                   "WHERE ID_PLAN_INSPECCIONES = ?   " +
                   "\t AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_PLAN_INSPEC_DETALLE.ID_SECUENCIAL_ELEMENTOS   " +
                   "\t AND (FEC_INICIO >= TO_DATE(?, 'YYYY-MM-DD') OR ? = 0)   " +
                   "\t AND (FEC_FIN <= TO_DATE(?, 'YYYY-MM-DD') OR ? = 0)   " +
                   "\t AND (COD_TIPO_INSPECCION IN (? ) OR ? = 0)";

      String queryString = sb.toString();
      queryString = replaceLanguage(queryString, "LAN_i18N", this.userLanguage);
      Vector auxVector = (Vector) this.arguments.get(0);
      // Eight entries: six strings, the array of inspection types at index 6, then the flag for
      // the type filter.
      if (auxVector.size() != 8) {
          throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // Set before each cast so the catch block can tell whether an array or a single value had
      // the wrong type.
      boolean isArray = false;
      String[] values = null;
      try {
          isArray = false;
          String arg0 = (String) auxVector.get(0);
          isArray = false;
          String arg1 = (String) auxVector.get(1);
          isArray = false;
          String arg2 = (String) auxVector.get(2);
          isArray = false;
          String arg3 = (String) auxVector.get(3);
          isArray = false;
          String arg4 = (String) auxVector.get(4);
          isArray = false;
          String arg5 = (String) auxVector.get(5);
          isArray = true;
          values = (String[]) auxVector.get(6);
          // An empty array would leave "IN ()" in the SQL, so it is refused before the list is
          // built.
          if (values.length == 0) {
                throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
          }
          isArray = false;
          String arg7 = (String) auxVector.get(7);

          StringBuffer inList = new StringBuffer();
          for (int i = 0; i < values.length; i++) {
              if (i > 0) {
                  inList.append(", ");
              }
              inList.append("?");
          }
          // Expands the single placeholder into one per value; for three types it becomes "IN (?,
          // ?, ?)", which takes parameters 7 to 9, and arg7 then binds as parameter 10.
          queryString = replaceLanguage(queryString, "IN (? )", "IN (" + inList.toString() + ")");

          this.preparedStatement = this.dbConnection.prepareStatement(queryString);
          int index = 1;
          this.preparedStatement.setString(index++, arg0);
          this.preparedStatement.setString(index++, arg1);
          this.preparedStatement.setString(index++, arg2);
          this.preparedStatement.setString(index++, arg3);
          this.preparedStatement.setString(index++, arg4);
          this.preparedStatement.setString(index++, arg5);
          for (int i = 0; i < values.length; i++) {
              this.preparedStatement.setString(index++, values[i]);
          }
          this.preparedStatement.setString(index++, arg7);
          // In JDBC, a limit of 0 means no limit on rows.
          this.preparedStatement.setMaxRows(0);
          return;
      }
      catch (ClassCastException ccex) {
          throw new isf.util.GcqsQuerySystemException(isArray ? 11 : 12, (isArray ? "An array value" : "A primitive value") + " was expected");
      }
  }

  /**
   * Replaces every non-overlapping match from left to right; for example, "a-b-a" with pattern "a"
   * and replacement "x" gives "x-b-x".
   */
  public static String replaceLanguage(String str, String pattern, String replace) {
      // An empty pattern would match at the same index on every pass and never advance s, so the
      // string is returned unchanged.
      if (pattern.equals("")) {
          return str;
      }
      StringBuffer result = new StringBuffer();
      int s = 0;
      int e = 0;
      while ((e = str.indexOf(pattern, s)) >= 0) {
        result.append(str.substring(s, e));
        result.append(replace);
        // Searching resumes after the match, so text added by the replacement is never searched
        // again.
        s = e + pattern.length();
      }
      result.append(str.substring(s));
      return result.toString();
  }

  private boolean openConnections() {
    boolean result = true;
    errorText = new String();
    if (!this.connectionSet) {
      try {
        // A pooled connection already held is reused, not fetched again.
        if (this.dbConnection == null) {
          this.dbConnection = pool.getConnection("dbcenman", "CENMAN_RP_GET_DATOS_PLANIF_INSPEC_METHOD");
        }
      } catch (Exception excp) {
        errorText += "Msg=" + excp.getMessage() + "\r\n";
        result = false;
      }
    }
    return result;
  }

  private boolean closeConnections() {
    boolean result = true;
    errorText = new String();
    if (!this.connectionSet) {
      try {
        if (this.dbConnection != null) {
          pool.freeConnection("dbcenman", "CENMAN_RP_GET_DATOS_PLANIF_INSPEC_METHOD", this.dbConnection);
        }
      } catch (Exception excp) {
        errorText += "Msg=" + excp.getMessage() + "\r\n";
        result = false;
      }
      // Cleared even when freeing fails, so the next openConnections fetches a new connection.
      this.dbConnection = null;
    }
    return result;
  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
      try {
          // Built in a local list and assigned only after executeQuery succeeds, so a failed run
          // keeps the earlier results.
          Vector resultSetsAux = new Vector(1);
          Vector projection;
          projection = new Vector(2);
          projection.add(0, "CENMAN_RP_GET_DATOS_PLANIF_INSPEC_QUERY");
          projection.add(1, this.preparedStatement.executeQuery());
          resultSetsAux.add(0, projection);
          resultSets = resultSetsAux;
      }
      catch (java.sql.SQLException siex) {
          throw new isf.util.GcqsQuerySystemException(-1, siex.toString());
      }
      catch (Exception excp) {
          // SQL errors are reported with code -1 and any other error with -2.
          throw new isf.util.GcqsQuerySystemException(-2, excp.toString());
      }
      return true;
  }

}
