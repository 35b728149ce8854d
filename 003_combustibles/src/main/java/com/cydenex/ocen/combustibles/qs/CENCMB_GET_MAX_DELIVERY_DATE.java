/*
 * Fetches, for one supply unit number, its definicion_mermas and valor_max_mermas columns, two
 * delivery quantity totals and its latest delivery timestamp with a single prepared SELECT.
 * Arguments come from init or from the execute overloads. prepare requires one argument block and
 * takes a pooled connection unless setConnection supplied one, and executeQuerys binds the block's
 * only value to all ten placeholders. The open ResultSet is stored in resultSet under the query
 * name for getResults and getResultSet until closeStatements closes its statement.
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

public class CENCMB_GET_MAX_DELIVERY_DATE implements IExecutorMethod {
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
      // Returns any pooled connection first, because closeConnections stops freeing once
      // connectionSet is true.
      closeConnections();
      connection = conn;
      connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add(0, new java.lang.Integer(0));
    return maxNumberOfRecords;
  }

  public ResultSet getResultSet(String queryName) throws NameNotFoundException {

    if (queryName.equals("CENCMB_GET_MAX_DELIVERY_DATE")) {
      // Valid only after a successful execute; any name other than the one stored by executeQuerys
      // raises code 13.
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
      // Uses the method name and arguments stored by init or by an earlier execute call.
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
      // A failure here skips closeConnections below, so errorText keeps this message for the
      // thrown SQLException.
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
      // One query means exactly one argument block; other counts get code 6.
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");
    }
    // We must obtain a connection from the pool
    if (!openConnections()) {
      throw new SQLException(errorText);
    }

    // Prepare the query
    statement = connection.prepareStatement(
        "select n_unidad_sumin, definicion_mermas, valor_max_mermas,   NVL((select sum(cantidad_ent_pago) from cencmb_entregas where n_unidad_sumin = ? and n_marcos_entrega in   (select n_marcos_entrega from cencmb_marcos_entrega where n_unidad_sumin = ? and num_nivel =   (select min(num_nivel) from cencmb_marcos_entrega where n_unidad_sumin = ? ))   and cod_tipo_movimiento = 'ENT' and cod_estado in ('TRA','LEV') and fec_regul is null),0) as cant_vinc,   NVL(((select sum(cantidad_ent_pago) from cencmb_entregas where n_unidad_sumin = ? and n_marcos_entrega in   (select n_marcos_entrega from cencmb_marcos_entrega where n_unidad_sumin = ? and num_nivel =   (select min(num_nivel) from cencmb_marcos_entrega where n_unidad_sumin = ? ))   and cod_tipo_movimiento = 'ENT' and cod_estado in ('TRA','LEV') and fec_regul is null)    -   (select sum(cantidad_ent_pago) from cencmb_entregas where n_unidad_sumin = ? and n_marcos_entrega in (   (select n_marcos_entrega from cencmb_marcos_entrega where n_unidad_sumin = ? and cod_tipo_marco = 'EC'))   and cod_tipo_movimiento = 'ENT' and cod_estado in ('NOR') and fec_regul is null )),0) as total_loss,   (select max(fec_hor_entrega_ts) from cencmb_entregas where n_unidad_sumin = ? ) as fec_entrega   from CENCMB_UNIDAD_SUMIN where n_unidad_sumin = ?",
        browseMode, ResultSet.CONCUR_READ_ONLY);
    // Every placeholder above is the supply unit. cant_vinc sums cantidad_ent_pago of 'ENT'
    // deliveries in state TRA or LEV without fec_regul, over the unit's cencmb_marcos_entrega rows
    // with the lowest num_nivel, or gives 0 if there are none. total_loss subtracts the same kind
    // of sum taken in state NOR over marcos of type 'EC': with 500 and 120 it is 380, and if
    // either sum has no rows the difference is NULL and NVL gives 0. fec_entrega is the latest
    // fec_hor_entrega_ts of any delivery. No row comes back if the unit is absent from
    // CENCMB_UNIDAD_SUMIN, and setMaxRows(0) leaves the row count unlimited.
    statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean ok = true;

    // initializes error control variables
    errorText = new String();

    // A caller-supplied connection is used as is; otherwise one is fetched from the pool only when
    // none is held, with failures reported through errorText and false.
    if (!connectionSet) {
      try {
        if (connection == null)
          connection = pool.getConnection("dbcencom", "CENCMB_GET_MAX_DELIVERY_DATE");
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
          pool.freeConnection("dbcencom", "CENCMB_GET_MAX_DELIVERY_DATE", connection);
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
      // The block holds one string, the supply unit number.
      if (queryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
      }
      // Parsed through Double and truncated by longValue, so "1234" and "1234.9" both bind 1234; a
      // null or non-numeric value fails here and becomes code -2 below.
      statement.setLong(1, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(2, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(3, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(4, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(5, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(6, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(7, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(8, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(9, new Double((String) queryArgument.get(0)).longValue());
      statement.setLong(10, new Double((String) queryArgument.get(0)).longValue());
      
      Vector resultSetQuery = new Vector(2);

      resultSetQuery.add(0, "CENCMB_GET_MAX_DELIVERY_DATE");
      // The ResultSet stays open; closing the statement in closeStatements closes it too.
      resultSetQuery.add(1, statement.executeQuery());
      resultSetAux.add(0, resultSetQuery);
    
      resultSet = resultSetAux;
      return true;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Other runtime failures, such as a non-String argument failing the cast, become code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
