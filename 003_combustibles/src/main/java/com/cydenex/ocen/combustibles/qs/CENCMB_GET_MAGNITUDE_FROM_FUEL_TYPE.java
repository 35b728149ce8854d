/*
 * Looks up the contract magnitude code and default unit for a fuel type, subtype, company and
 * central through one prepared SELECT. Arguments come from init or from the execute overloads.
 * Each execute closes the previous statement, requires one argument block, takes a pooled
 * connection unless setConnection supplied one, prepares the query and binds the block's four
 * strings to its seven placeholders. The open ResultSet is stored in resultSet under the query
 * name for getResults and getResultSet. It stays usable until the next execute, or
 * closeStatements, closes its statement.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_MAGNITUDE_FROM_FUEL_TYPE implements IExecutorMethod {
  private String errorText = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSet = null;
  /**
   * True once a caller has supplied the connection; openConnections and closeConnections then
   * neither fetch nor free it.
   */
  private boolean connectionSet = false;
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language,
      String country) {
    methodName = method;
    arguments = argumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any pooled connection held so far is freed first, because once connectionSet is true
      // closeConnections no longer returns it to the pool.
      closeConnections();
      connection = conn;
      connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    // A single 0, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
    maxNumberOfRecords.add(0, new java.lang.Integer(0));
    return maxNumberOfRecords;
  }

  public ResultSet getResultSet(String queryName) throws NameNotFoundException {

    if (queryName.equals("CENCMB_GET_MAGNITUDE_AND_UNIT_FROM_FUEL_TYPE_QUERY")) {
      // Valid only after a successful execute: entry 0 of resultSet holds the query name and then
      // the open ResultSet.
      return (ResultSet) ((Vector) resultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L, queryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int browseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      prepare(browseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException {
    return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      methodName = method;
      arguments = argumentsParam;
      prepare(browseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return resultSet;
  }

  public void closeStatements() throws java.sql.SQLException {
    // initializes error control variables
    errorText = new String();
    boolean errorOccurred = false;

    try {
      if (statement != null)
        statement.close();
    } catch (SQLException sqlex) {
      // On this failure the short-circuit below skips closeConnections, so errorText is not reset
      // and the thrown SQLException reports the statement error.
      errorText += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
          + sqlex.getSQLState() + "\r\n";
      errorOccurred = true;
    }
    statement = null;

    // Release the connection back to the pool
    if (!errorOccurred && closeConnections()) {
      return;
    } else {
      // Return with error
      throw new SQLException(errorText);
    }
  }

  private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
    // check number of arguments and number of statements: Must match
    if (arguments.size() != 1) {
      // This executor has one query, so it accepts exactly one argument block; any other count
      // gets code 6.
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");
    }
    // We must obtain a connection from the pool
    if (!openConnections()) {
      throw new SQLException(errorText);
    }

    // Prepare the query
    statement = connection.prepareStatement(
        "SELECT CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON AS COD_MAGNITUD_CONTRATO,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON AS UNIDAD_POR_DEFECTO   FROM CENCMB_DATOS_NIVEL_AGR   WHERE (CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? )   AND (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)   AND (? IS NULL OR CENCMB_DATOS_NIVEL_AGR.COD_EMPRESA = ? ) AND   (((? <> -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) OR    (? = -1) )",
        browseMode, ResultSet.CONCUR_READ_ONLY);
    // In the statement prepared above, placeholders 1 and 2 are fuel type and subtype, and rows
    // with a NULL subtype also match. Placeholders 3 and 4 both carry the company, where NULL
    // matches every company. Placeholders 5 to 7 carry the central: -1 drops the central
    // condition, and any other value matches that central or a NULL one.
    statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean ok = true;

    // initializes error control variables
    errorText = new String();

    if (!connectionSet) {
      try {
        if (connection == null)
          connection = pool.getConnection("dbcencom", "CENCMB_GET_MAGNITUDE_FROM_FUEL_TYPE");
      } catch (Exception ex) {
        errorText += "Msg=" + ex.getMessage() + "\r\n";
        ok = false;
      }
    }
    return ok;
  }

  private boolean closeConnections() {
    boolean ok = true;

    // initializes error control variables
    errorText = new String();

    // Only pool connections are freed and cleared, so a later openConnections fetches a new one.
    if (!connectionSet) {
      try {
        if (connection != null)
          pool.freeConnection("dbcencom", "CENCMB_GET_MAGNITUDE_FROM_FUEL_TYPE", connection);
      } catch (Exception ex) {
        errorText += "Msg=" + ex.getMessage() + "\r\n";
        ok = false;
      }
      // Clean pointers and connections
      connection = null;
    }
    return ok;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector resultSetAux = new Vector(1);
      // Take out set of class arguments
      Vector queryArgument = null;

      // Storing arguments arrays and loading in statements.
      queryArgument = (Vector) arguments.get(0);
      // Expected order is fuel type, subtype, company, central, all as strings.
      if (queryArgument.size() != 4) {
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      statement.setString(1, (String) queryArgument.get(0));
      statement.setString(2, (String) queryArgument.get(1));
      statement.setString(3, (String) queryArgument.get(2));
      statement.setString(4, (String) queryArgument.get(2));
      // Parsing through Double binds "12.0" as 12 and "-1" as -1, which disables the central
      // filter; a null or non-numeric string fails here and ends as code -2.
      statement.setLong(5, new Double((String) queryArgument.get(3)).longValue());
      statement.setLong(6, new Double((String) queryArgument.get(3)).longValue());
      statement.setLong(7, new Double((String) queryArgument.get(3)).longValue());

      Vector resultSetQuery = new Vector(2);

      resultSetQuery.add(0, "CENCMB_GET_MAGNITUDE_AND_UNIT_FROM_FUEL_TYPE_QUERY");
      resultSetQuery.add(1, statement.executeQuery());
      resultSetAux.add(0, resultSetQuery);
    
      resultSet = resultSetAux;
      return true;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
