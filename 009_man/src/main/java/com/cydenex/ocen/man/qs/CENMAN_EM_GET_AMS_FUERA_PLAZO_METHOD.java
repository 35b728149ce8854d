/*
 * Runs one fixed SELECT with two arguments on a connection from the "dbcenman" pool and returns
 * its ResultSet wrapped in nested Vectors. Callers either call init and then execute(), or pass
 * the method name and arguments to the execute overloads that take them, which first close any
 * earlier statement. prepare checks the shape of the arguments, builds the SQL through
 * PatternTemplateSQL and prepares the statement; executeQuerys runs it and stores the result for
 * getResultSet and getResults. The statement, the connection and bSetConnection are shared state,
 * and closeStatements returns the connection to the pool only when it was not supplied through
 * setConnection.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_AMS_FUERA_PLAZO_METHOD implements IExecutorMethod {

  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True when the connection came from setConnection, which tells closeStatements not to return it
   * to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection connection = null;


  public CENMAN_EM_GET_AMS_FUERA_PLAZO_METHOD() {
  }


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    // A connection already held is released to the pool before it is replaced.
    if (connection != null) {
      refPool.freeConnection("dbcenman", "CENMAN_EM_GET_AMS_FUERA_PLAZO_METHOD", connection);
    }

    connection = conn;
    bSetConnection = true;
  }

  public Vector getMaxNumberOfRecords() {

    // The single 0 matches setMaxRows(0) in prepare, which under JDBC means no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Call this only after a successful execute, because vResultSet stays null until executeQuerys
    // fills it.
    if (strQueryName.equals("CENMAN_EM_GET_AMS_FUERA_PLAZO_QUERY") == true) {
      // Element 0 is the [name, ResultSet] pair, so index 1 holds the ResultSet.
      return(ResultSet)((Vector)(vResultSet.get(0))).get(1);
    } else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first also clears the connection and bSetConnection, so a connection given through
      // setConnection is dropped and prepare takes a new one from the pool.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    String strError = new String();
    // Errors from both closes are collected, so a failing statement close still lets the
    // connection be released, and one SQLException reports both at the end.
    boolean bError = false;

    try {
      if (statement != null) {
        statement.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
        ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    statement = null;

    if (bSetConnection == false) {
      try {
        if (connection != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_AMS_FUERA_PLAZO_METHOD", connection);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bError = true;
      }
    }

    // Clearing these makes the next prepare fetch a fresh pooled connection.
    connection = null;
    bSetConnection = false;
    if (bError == true) throw new SQLException(strError);
  }

/**
 * Pre-compiles the query into a PreparedStatement. The first argument is bound as a single
 * value and the second, which must be a non-empty array, fills the NOT IN list.
 *
 */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // There is one block of arguments per query, and this method has exactly one query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (connection == null) {
      connection = refPool.getConnection("dbcenman", " getClass().getName()");
    }

    Vector vQueryArgument = (Vector)vArguments.get(0);
    // The block must be [String, String[]], for example ["X", {"A", "B"}].
    if (vQueryArgument.size() != 2) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // Records which argument is being cast, so a ClassCastException maps to code 12 for the scalar
    // or 11 for the array.
    boolean bArrayExpected = false;

    try {
      PatternTemplateSQL template = new PatternTemplateSQL("SELECT cenman_em_accion_mantenimiento.id_accion_mto, CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_AC_MTO_GEN_PERIOD   WHERE ID_OT_CURSO IS NOT NULL AND FLG_GEN_PERIOD = 1 AND TIPO_ACTUALIZ <> ?    AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )");

      bArrayExpected = false;
      // Binds the value for TIPO_ACTUALIZ <> ?.
      template.setArgument(0, (String)vQueryArgument.get(0), 0);

      bArrayExpected = true;
      // An empty array is rejected with code 19, since it would leave the NOT IN list with no
      // values.
      if (((String [])vQueryArgument.get(1)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      template.setArgumentArray(1, (String [])vQueryArgument.get(1), 0);
      try {
        statement = connection.prepareStatement(template.getCompleteForm());
        statement.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected == true) ? 11L : 12L,
                                         ((bArrayExpected == true) ? "An array value" : "A primitive value") + " was expected");
    }
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      // The result is a Vector holding one [query name, ResultSet] pair.
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_AMS_FUERA_PLAZO_QUERY");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery succeeds, so a failure leaves earlier results in place.
      vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      // Code -1 marks SQL errors and -2 marks any other exception.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }
}
