package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs two queries over the same interface ids, CENBDI_BDM_GET_INTERF_DATA_IN and
 * CENBDI_BDM_GET_INTERF_DATA_OUT. Each pairs an interface's data types with its field names by
 * matching ORDEN, and sorts by interface and order.
 */
public class CENBDI_BDM_GET_INTERF_DATA_METHOD implements IExecutorMethod {
  // Common variables:
  private java.lang.String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  private boolean connectionSet = false;
  // Connection:
  private PreparedStatement statementIn = null;
  private PreparedStatement statementOut = null;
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
    // A null connection is ignored. Any pooled connection is released first. After this the caller
    // owns the connection, and this class neither fetches nor frees one.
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
    // One entry per query, in the same order as the result sets. 0 matches setMaxRows(0) on both
    // statements.
    Vector maxNumberOfRecords = new Vector(2);
    maxNumberOfRecords.add(0, new Integer(0));
    maxNumberOfRecords.add(1, new Integer(0));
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
    // The IN name maps to position 0 of resultSets and the OUT name to position 1. Valid only
    // after a successful execute.
    if (queryName.equals("CENBDI_BDM_GET_INTERF_DATA_IN"))
      return (ResultSet)((Vector)resultSets.get(0)).get(1);
    else
    if (queryName.equals("CENBDI_BDM_GET_INTERF_DATA_OUT"))
      return (ResultSet)((Vector)resultSets.get(1)).get(1);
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
      // Closes both old statements and their result sets, and returns a pooled connection so
      // prepare fetches a new one.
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
      if (statementIn != null) statementIn.close();
    }
    catch (SQLException sqlex) {
      errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      error = true;
    }
    statementIn = null;
    // The second statement is closed even if the first close failed, and both messages accumulate.
    try {
      if (statementOut != null) statementOut.close();
    }
    catch (SQLException sqlex) {
      errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      error = true;
    }
    statementOut = null;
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
    // Exactly two blocks: block 0 feeds the IN query, block 1 the OUT query.
    if (arguments.size() != 2) throw new GcqsQuerySystemException(
        6L,
        "Arguments blocks and number queries do not match");
    // Initialize the connection:
    if (!openConnections()) throw new SQLException(errorMessage);
    // Arguments:
    Vector queryArgument = null;
    // Chooses the error code if a cast fails: 11 when an array was expected, 12 otherwise.
    boolean arrayExpected = false;
    // Create the statement:
    PatternTemplateSQL sqlTemplate;
    // Complete the query with the parameters:
    queryArgument = (Vector)arguments.get(0);
    // Each block must hold a single element, a String[] of interface ids.
    if (queryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    try {
      // Set the static template:
      sqlTemplate = new PatternTemplateSQL("SELECT   NOMBRE_DATO.ID_DATO AS ID_DATA, " +
          "  TIPO_DATO.ID_DATO AS ID_CLASS, " +
          "  TIPO_DATO.ORDEN AS DATA_ORDER, " +
          "  NOMBRE_DATO.DATO AS FIELD_NAME, " +
          "  TIPO_DATO.DATO AS DATA_TYPE, " +
          "  TIPO_DATO.ID_INTERFASE AS INTERFACE_ID " +
          "  FROM " +
          "  (SELECT " +
          "   CENBDT_INTERFASE_SERVLET.ID_INTERFASE, " +
          "   CENBDT_INTERF_LISTA_DATOS.ID_DATO, " +
          "   CENBDT_INTERF_LISTA_DATOS.ORDEN, " +
          "   CENBDT_INTERF_LISTA_DATOS.DATO " +
          "   FROM " +
          "   CENBDT_INTERFASE_SERVLET, CENBDT_INTERF_LISTA_DATOS " +
          "   WHERE " +
          "   \t CENBDT_INTERFASE_SERVLET.ID_INTERFASE IN (? ) AND " +
          "  \t CENBDT_INTERFASE_SERVLET.CLASE_DATOS_VUELTA = CENBDT_INTERF_LISTA_DATOS.ID_DATO) TIPO_DATO," +
          "   (SELECT " +
          "   CENBDT_INTERFASE_SERVLET.ID_INTERFASE, " +
          "   CENBDT_INTERF_LISTA_DATOS.ID_DATO, " +
          "   CENBDT_INTERF_LISTA_DATOS.ORDEN, " +
          "   CENBDT_INTERF_LISTA_DATOS.DATO " +
          "   FROM " +
          "   CENBDT_INTERFASE_SERVLET, CENBDT_INTERF_LISTA_DATOS " +
          "   WHERE " +
          "   \t CENBDT_INTERFASE_SERVLET.ID_INTERFASE IN (? ) AND " +
          "  \t CENBDT_INTERFASE_SERVLET.CAMPOS_VUELTA = CENBDT_INTERF_LISTA_DATOS.ID_DATO) NOMBRE_DATO " +
          "  WHERE TIPO_DATO.ID_INTERFASE = NOMBRE_DATO.ID_INTERFASE AND TIPO_DATO.ORDEN = NOMBRE_DATO.ORDEN " +
          "  ORDER BY INTERFACE_ID, DATA_ORDER");
      // The interface ids for the IN list:
      arrayExpected = true;
      // An empty id array is rejected as code 19.
      if (((String[])(String[])queryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      sqlTemplate.setArgumentArray(0, (String[])(String[])queryArgument.get(0), 1);
      // The interface ids for the IN list:
      arrayExpected = true;
      if (((String[])(String[])queryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Template positions 0 and 1 both get the same ids, so TIPO_DATO and NOMBRE_DATO cover the
      // same interfaces before they are joined.
      sqlTemplate.setArgumentArray(1, (String[])(String[])queryArgument.get(0), 1);
      try {
        // No parameter is bound after this, so the complete form must already carry the ids. That
        // is why the statement is rebuilt on every execute.
        statementIn = connection.prepareStatement(sqlTemplate.getCompleteForm());
        statementIn.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        // A template left short of an argument surfaces from execute as code -1.
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      // Only the String[] casts can fail inside this try, and arrayExpected is already true by
      // then, so a block holding anything else ends as code 11.
      throw new GcqsQuerySystemException(ex instanceof ClassCastException && arrayExpected ? 11L :
                            12L,
                            (arrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
    queryArgument = (Vector)arguments.get(1);
    if (queryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    try {
      // Set the static template:
      sqlTemplate = new PatternTemplateSQL("SELECT   NOMBRE_DATO.ID_DATO AS ID_DATA, " +
          "  TIPO_DATO.ID_DATO AS ID_CLASS, " +
          "  TIPO_DATO.ORDEN AS DATA_ORDER, " +
          "  NOMBRE_DATO.DATO AS FIELD_NAME, " +
          "  TIPO_DATO.DATO AS DATA_TYPE, " +
          "  TIPO_DATO.ID_INTERFASE AS INTERFACE_ID " +
          "  FROM " +
          "  (SELECT " +
          "   CENBDT_INTERFASE_SERVLET.ID_INTERFASE, " +
          "   CENBDT_INTERF_LISTA_DATOS.ID_DATO, " +
          "   CENBDT_INTERF_LISTA_DATOS.ORDEN, " +
          "   CENBDT_INTERF_LISTA_DATOS.DATO " +
          "   FROM " +
          "   CENBDT_INTERFASE_SERVLET, CENBDT_INTERF_LISTA_DATOS " +
          "   WHERE " +
          "   \t CENBDT_INTERFASE_SERVLET.ID_INTERFASE IN (? ) AND " +
          "  \t CENBDT_INTERFASE_SERVLET.CLASE_DATOS_IDA = CENBDT_INTERF_LISTA_DATOS.ID_DATO) TIPO_DATO," +
          "   (SELECT " +
          "   CENBDT_INTERFASE_SERVLET.ID_INTERFASE, " +
          "   CENBDT_INTERF_LISTA_DATOS.ID_DATO, " +
          "   CENBDT_INTERF_LISTA_DATOS.ORDEN, " +
          "   CENBDT_INTERF_LISTA_DATOS.DATO " +
          "   FROM " +
          "   CENBDT_INTERFASE_SERVLET, CENBDT_INTERF_LISTA_DATOS " +
          "   WHERE " +
          "   \t CENBDT_INTERFASE_SERVLET.ID_INTERFASE IN (? ) AND " +
          "  \t CENBDT_INTERFASE_SERVLET.CAMPOS_IDA = CENBDT_INTERF_LISTA_DATOS.ID_DATO) NOMBRE_DATO " +
          "  WHERE TIPO_DATO.ID_INTERFASE = NOMBRE_DATO.ID_INTERFASE AND TIPO_DATO.ORDEN = NOMBRE_DATO.ORDEN " +
          "  ORDER BY INTERFACE_ID, DATA_ORDER");
      // The interface ids for the IN list:
      arrayExpected = true;
      if (((String[])(String[])queryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      sqlTemplate.setArgumentArray(0, (String[])(String[])queryArgument.get(0), 1);
      // The interface ids for the IN list:
      arrayExpected = true;
      if (((String[])(String[])queryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Both positions again take the same ids, keeping the two subqueries on one set of
      // interfaces.
      sqlTemplate.setArgumentArray(1, (String[])(String[])queryArgument.get(0), 1);
      try {
        statementOut = connection.prepareStatement(sqlTemplate.getCompleteForm());
        statementOut.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(ex instanceof ClassCastException && arrayExpected ? 11L :
                            12L,
                            (arrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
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
          connection = pool.getConnection("dbcenbdi", "CENBDI_BDM_GET_INTERF_DATA_METHOD");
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
          pool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_INTERF_DATA_METHOD", connection);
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
      Vector resultSetsAux = new Vector(2);
      Vector resultSetQuery = new Vector(2);
      resultSetQuery.add(0, "CENBDI_BDM_GET_INTERF_DATA_IN");
      // IN runs first. If OUT then fails, resultSets still holds the previous run and this IN
      // result set is not stored.
      resultSetQuery.add(1, statementIn.executeQuery());
      resultSetsAux.add(0, resultSetQuery);
      Vector resultSetQuery1 = new Vector(2);
      resultSetQuery1.add(0, "CENBDI_BDM_GET_INTERF_DATA_OUT");
      resultSetQuery1.add(1, statementOut.executeQuery());
      resultSetsAux.add(1, resultSetQuery1);
      resultSets = resultSetsAux;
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
