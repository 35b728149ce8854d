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

/**
 * Runs a single query that returns the COD_MEDIDA and ID_INTERFASE rows of CENBDM_MEDIDA_DESTINO
 * for a list of measure codes passed in as one packed string.
 */
public class CENBDI_BDM_GET_DESTINY_SPECIFIC_FOR_READINGS_ACQ implements IExecutorMethod {
  // Common variables:
  private java.lang.String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  private boolean connectionSet = false;
  // Connection:
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  /**
   * Initializes the execution method.
   */
  public void init(String method, Vector argumentValues, long userId,
      String userName, long profileId, String language, String country) {
    methodName = method;
    arguments = argumentValues;
  }

  /**
   * Sets an existing connection for the query(s) statement(s).
   * @param conn A JDBC connection.
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Any pooled connection held so far is released first. From then
    // on the caller owns the connection, and this class never fetches or frees one.
    if (conn != null) {
      closeConnections();
      connection = conn;
      connectionSet = true;
    }
  }

  /**
   * Gets the maximum number of records that the execution method expects from
   * each query.
   * @return A vector with the maximum number of records expected from each
   * query.
   */
  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    // One entry for the only query. 0 matches the unlimited setMaxRows(0) in prepare.
    maxNumberOfRecords.add(0, new Integer(0));
    return maxNumberOfRecords;
  }

  /**
   * Gets a result from the query execution.
   * @param queryName The name of the query.
   * @throws NameNotFoundException When the name of the query does not exist
   * for the method.
   * @return The result of the query execution.
   */
  public ResultSet getResultSet(String queryName) throws NameNotFoundException {
    // Valid only after a successful execute; until then resultSets is null.
    if (queryName.equals("CENBDI_BDM_GET_DESTINY_SPECIFIC_FOR_READINGS_ACQ"))
      return (ResultSet)((Vector)resultSets.get(0)).get(1);
    else
      throw new NameNotFoundException(13, queryName);
  }

  /**
   * Executes the methods forward only.
   * @throws GcqsQuerySystemException Thrown if there is any error during the
   * query execution
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the method.
   * @param browseMode Indicates if forward only or scrollable of the result
   * set.
   * @throws GcqsQuerySystemException Throws if there is any error during the
   * query execution.
   */
  public boolean execute(int browseMode) throws GcqsQuerySystemException {
    try {
      // Prepare the statements:
      prepare(browseMode);
      // Execute the query:
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Executes a new method with a new set of arguments.
   * @param method The name of the execution method.
   * @param argumentsParam The arguments.
   * @return A true boolean if the query is successfully executed.
   * @throws GcqsQuerySystemException Thrown if there is any error during the
   * query execution.
   */
  public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException {
    return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes a new method with a new set of arguments.
   * @param method The name of the execution method.
   * @param argumentsParam The arguments.
   * @param browseMode Indicates if forward only or scrollable of the result
   * set.
   * @return A true boolean if the query is successfully executed.
   * @throws GcqsQuerySystemException Thrown if there is any error during the
   * query execution.
   */
  public boolean execute(String method, Vector argumentsParam,
      int browseMode) throws GcqsQuerySystemException {
    try {
      // Closing the old statement also closes its result set and hands a pooled connection back,
      // so prepare takes a fresh one.
      closeStatements();
      methodName = method;
      arguments = argumentsParam;
      // Prepare the statements:
      prepare(browseMode);
      // Execute the query:
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Gets all the results.
   * @return The result sets.
   */
  public Vector getResults() {
    return resultSets;
  }

  public void closeStatements() throws SQLException {
    errorMessage = new String();
    boolean error = false;
    try {
      if (statement != null) statement.close();
    }
    catch (SQLException sqlex) {
      errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      error = true;
    }
    // Cleared even when the close failed, so the same statement is not closed a second time.
    statement = null;
    if (error || !closeConnections()) {
      throw new SQLException(errorMessage);
    }
  }

  /**
   * Prepares the statements.
   * @throws GcqsQuerySystemException When the parameters are not valid.
   * @throws SQLException When there's any error on the database.
   */
  private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block, for the one query.
    if (arguments.size() != 1) throw new GcqsQuerySystemException(
        6L,
        "Arguments blocks and number queries do not match");
    // Initialize the connection:
    if (!openConnections()) throw new SQLException(errorMessage);
    // Create the statement:
    statement = connection.prepareStatement("SELECT a.COD_MEDIDA AS COD_MEDIDA " +
        ",     a.ID_INTERFASE AS ID_INTERFASE   " +
        " FROM CENBDM_MEDIDA_DESTINO a " +
        ",     ( SELECT SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) " +
        "COD_MEDIDA   " +
        "  FROM CENBDT_SYS_CF   " +
        "  WHERE NUM <= ? " +
        "    ) b   " +
        " WHERE a.COD_MEDIDA = b.COD_MEDIDA   " +
        " ORDER BY a.COD_MEDIDA " +
        ", a.ID_INTERFASE", browseMode, ResultSet.CONCUR_READ_ONLY);
    statement.setMaxRows(0);
  }

  /**
   * Opens a DB connection.
   */
  private boolean openConnections() {
    boolean ok = true;
    errorMessage = new String();
    // With a caller-supplied connection nothing is fetched from the pool.
    if (!connectionSet) {
      try
      {
        if (connection == null)
          connection = pool.getConnection("dbcenbdi", "CENBDI_BDM_GET_DESTINY_SPECIFIC_FOR_READINGS_ACQ");
      }
      catch (Exception excp)
      {
        errorMessage += "Msg=" + excp.getMessage() + "\r\n";
        ok = false;
      }
    }
    return ok;
  }

  private boolean closeConnections() {
    boolean ok = true;
    errorMessage = new String();
    // With a caller-supplied connection nothing is freed, and the reference is kept.
    if (!connectionSet) {
      try
      {
        if (connection != null)
          pool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_DESTINY_SPECIFIC_FOR_READINGS_ACQ", connection);
      }
      catch (Exception excp)
      {
        errorMessage += "Msg=" + excp.getMessage() + "\r\n";
        ok = false;
      }
      connection = null;
    }
    return ok;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector resultSetsAux = new Vector(1);
      Vector queryArgument = (Vector)arguments.get(0);
      // The packed measure codes and how many of them there are:
      if (queryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // A non-String value fails the cast and is reported as code -2.
      statement.setString(1, (String)queryArgument.get(0));
      // The count arrives as text, is parsed as a double, then truncated: "3" and "3.7" both bind
      // 3. Unparsable or null text ends as code -2.
      statement.setLong(2, new Double((String)queryArgument.get(1)).longValue());
      Vector resultSetQuery = new Vector(2);
      resultSetQuery.add(0, "CENBDI_BDM_GET_DESTINY_SPECIFIC_FOR_READINGS_ACQ");
      resultSetQuery.add(1, statement.executeQuery());
      resultSetsAux.add(0, resultSetQuery);
      // Stored only once the query has run, so a failed run leaves the previous results in place.
      resultSets = resultSetsAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
