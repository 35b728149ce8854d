/*
 * Runs one read-only query that lists the code and description of every row in CENMAN_FAMILIA_RPTO
 * on the dbcenman connection, and returns the open ResultSet through IExecutorMethod. Arguments
 * come from init or from the three-argument execute. Each execute then calls prepare, which checks
 * the argument blocks, obtains a connection and prepares the statement. It then calls
 * executeQuerys, which checks the block, runs the query and stores [query name, ResultSet] in
 * vResultSet. getResultSet and getResults read that stored pair. closeStatements closes the
 * statement and returns a pooled connection, but a connection given through setConnection is never
 * handed back to the pool.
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

public class CENMAN_GET_FAMILIA_RPTO_METHOD implements IExecutorMethod
 {
  /**
   * Holds the text of the last connection or close failure. It is reset to empty by
   * closeStatements, openConnections and closeConnections, and becomes the message of the
   * SQLException they cause.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection supplies a connection. After that, openConnections and
   * closeConnections leave conndbcenman untouched, so this connection is never taken from or
   * returned to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
    return;
   } /* init() */

  public void setConnection(Connection conn)
   {
    // A null connection is ignored and the pool stays in use. Any pooled connection held so far is
    // freed before the flag is set, because closeConnections only frees while bSetConnection is
    // false.
    if (conn != null)
     {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
     } /* if */
    return;
   } /* setConnection() */

  public Vector getMaxNumberOfRecords()
   {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Returns one entry, zero, for the single query; prepare likewise calls setMaxRows(0), which
    // JDBC treats as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
   } /* getMaxNumberOfRecords() */

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
    // Valid only after a successful execute, since vResultSet is null until then. Index 1 of the
    // stored pair is the ResultSet. Any other name raises NameNotFoundException code 13.
    if (strQueryName.equals("CENMAN_GET_FAMILIA_RPTO_QUERY"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
   } /* getResultSet() */

  public boolean execute() throws GcqsQuerySystemException
   {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
   } /* execute() */

  public boolean execute(int nBrowseMode) throws  GcqsQuerySystemException
   {
    try
     {
      // Runs with the arguments given to init. A SQLException from prepare is wrapped as code -1.
      prepare(nBrowseMode);
      return executeQuerys();
     }
    catch (GcqsQuerySystemException ex)
     {
       throw ex;
     }
    catch (SQLException ex)
     { throw new GcqsQuerySystemException(-1, ex.toString()); }
   } /* execute() */

  public boolean execute(String strMethod, Vector vArgumentsParam) throws  GcqsQuerySystemException
   {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   } /* execute() */

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws  GcqsQuerySystemException
   {
    try
     {
      // Closes the previous statement and frees a pooled connection before taking the new
      // arguments. A failure here also surfaces as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
     }
    catch (GcqsQuerySystemException ex)
     { throw ex; }
    catch (SQLException ex)
     { throw new GcqsQuerySystemException(-1, ex.toString()); }
   } /* execute() */

  public Vector getResults()
   {
    return vResultSet;
   } /* getResults() */

  public void closeStatements() throws java.sql.SQLException
   {
    strError = new String();
    boolean bError = false;
    /* Cerrar el statement */
    try
     {
      // The statement reference is dropped even when close fails, and the connection is then
      // released. Either failure ends in one SQLException.
      if (statement != null)
        statement.close();
     }
    catch (SQLException sqlex)
     {
      strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
     }
    statement = null;
    if (bError || !closeConnections())
      throw new SQLException(strError);

    return;
   } /* closeStatements() */

  /**
   * Requires exactly one argument block, one per query here, and throws code 6 otherwise. It then
   * gets the connection and prepares the statement with the caller's scroll type and read-only
   * concurrency.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
    /* Comprobar el número de argumentos */
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    statement = conndbcenman.prepareStatement(
          "SELECT   " +
          "\tCENMAN_FAMILIA_RPTO.CODIGO AS S_1_COD ,   " +
          "\tCENMAN_FAMILIA_RPTO.DESCRIPCION AS S_2_DES\t   " +
          "FROM   " +
          "\t CENMAN_FAMILIA_RPTO", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
   statement.setMaxRows(0);

   return;
   } /* prepare() */

  private boolean openConnections()
   {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
     {
      /* Obtener la conexión dbcenman */
      try
       {
        // Reuses a connection already held, so repeated execute calls do not take a second one
        // from the pool.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_FAMILIA_RPTO_METHOD");
       }
      catch (Exception excp)
       {
        strError+= "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
       }
     } /* if */
    return bOk;
   } /* openConnections() */

  private boolean closeConnections()
   {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
     {
      /* Liberar la conexión dbcenman */
      try
       {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_GET_FAMILIA_RPTO_METHOD", conndbcenman);
       }
      catch (Exception excp)
       {
        strError+= "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
       }
     // Cleared even when freeConnection throws, so the next openConnections asks the pool again.
     conndbcenman = null;
     } /* if */
    return bOk;
   } /* closeConnections() */

  private boolean executeQuerys() throws  GcqsQuerySystemException
   {
    try
     {
      Vector vResultSetAux = new Vector(1);;
      /* Argumentos de la ejecución de la query CENMAN_GET_FAMILIA_RPTO_QUERY */
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The query takes no parameters, so the block must be empty. For example, [[]] passes, while
      // [["x"]] gives code 1.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      Vector vResultSetQuery = new Vector(2);;
      vResultSetQuery.add(0, "CENMAN_GET_FAMILIA_RPTO_QUERY");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery returns, so a failed run leaves the earlier result in
      // vResultSet.
      vResultSet = vResultSetAux;
      return true;
     }
    catch (SQLException sqlex)
     {
      /* Error SQL ejecutando una consulta */
      throw new GcqsQuerySystemException(-1, sqlex.toString());
     }
    catch (GcqsQuerySystemException ex)
     { throw ex; }
    catch (Exception ex)
     { throw new GcqsQuerySystemException(-2, ex.toString()); }
   } /* executeQuerys() */

 } /* CENMAN_GET_FAMILIA_RPTO_METHOD */
