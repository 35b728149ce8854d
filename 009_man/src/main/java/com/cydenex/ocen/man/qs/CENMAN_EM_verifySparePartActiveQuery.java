/*
 * Checks a spare part by code and state and returns its id, its description and the
 * INSTALADO_PLANTA flag from CENMAN_RPTO_NODO, with null read as 0, as one named result set. The
 * call order is the same as in the other executor methods: init or the argument-taking execute
 * stores one block of arguments, execute acquires a connection, prepares the SQL, binds the block
 * and runs it, and closeStatements releases the statement and any pooled connection. Connection
 * ownership depends on bSetConnection: pooled connections are taken and freed here, while a
 * connection set from outside is only used.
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

public class CENMAN_EM_verifySparePartActiveQuery implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  /**
   * The outer Vector holds exactly one inner Vector of String parameters: the part code first,
   * then the state code.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  /**
   * The pool is fetched once per instance and is used only while no external connection is set.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_verifySparePartActiveQuery() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {

    if(conn != null) {
      // Runs while bSetConnection is still false, so it frees a pooled connection taken by an
      // earlier execute before the external one replaces it.
      this.closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // The name must match the label that executeQuerys stores in slot 0 exactly, including case.
    if (strQueryName.equals("CENMAN_EM_VERIFY_SPARE_PART_ACTIVE_QUERY"))
      return (ResultSet)((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {

    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      // SQL errors from prepare, such as a failed connection whose message was gathered in
      // strError, are rewrapped with error code -1.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {
      // Releases the statement and connection from any earlier run before new arguments are taken,
      // so the instance can be reused for several lookups.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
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

      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    preparedStatement = null;

    // Short-circuit: if closing the statement failed, the connection is kept and the statement's
    // message is the one thrown.
    if (!bError && this.closeConnections())
      return;

    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!this.openConnections())
      throw new SQLException(strError);

    // NVL turns a missing INSTALADO_PLANTA into 0. Parts with no CENMAN_RPTO_NODO row are dropped
    // by the join rather than reported as 0.
    preparedStatement = conndbcenman.prepareStatement( "SELECT " +
                                                       "  CENMAN_REPUESTO.ID_RPTO , " +
                                                       "  CENMAN_REPUESTO.DES_RPTO , " +
                                                       "  NVL ( CENMAN_RPTO_NODO.INSTALADO_PLANTA , 0 ) AS INSTALADO_PLANTA   " +
                                                       "FROM " +
                                                       "  CENMAN_REPUESTO , CENMAN_RPTO_NODO   " +
                                                       "WHERE " +
                                                       "  CENMAN_REPUESTO.COD_RPTO = ? " +
                                                       "  AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO " +
                                                       "  AND CENMAN_REPUESTO.COD_ESTADO = ?" , nBrowseMode, ResultSet.CONCUR_READ_ONLY );

    preparedStatement.setMaxRows(0);
  }


  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {

        // A connection that is already held is reused instead of taking a second one from the
        // pool.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_verifySparePartActiveQuery");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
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

        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_verifySparePartActiveQuery", conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The field is cleared even if freeing failed, so the next openConnections takes a fresh
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException  {

    try {

      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // Exactly two values are required; for example, ["R-100", "A"] binds COD_RPTO = 'R-100' and
      // COD_ESTADO = 'A'. Three values, or one, raise error 1.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      preparedStatement.setString(1, (String)vQueryArgument.get(0));
      preparedStatement.setString(2, (String)vQueryArgument.get(1));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_VERIFY_SPARE_PART_ACTIVE_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
