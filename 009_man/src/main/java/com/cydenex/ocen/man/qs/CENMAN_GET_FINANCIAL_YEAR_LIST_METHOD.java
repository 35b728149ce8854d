/*
 * Lists every row of CENMAN_FINANCIAL_YEAR on the dbcenman connection: id, code, description,
 * status, the two dates and the lock counter. The open ResultSet is handed out through
 * IExecutorMethod. Execute first prepares the statement after checking for one argument block and
 * getting a connection, then runs it and stores [query name, ResultSet] in vResultSet for
 * getResultSet and getResults. closeStatements closes the statement and gives a pooled connection
 * back. A connection given through setConnection is kept and never freed to the pool.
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

public class CENMAN_GET_FINANCIAL_YEAR_LIST_METHOD implements IExecutorMethod
 {
  /**
   * Carries the message of the last connection or close failure. Each of closeStatements,
   * openConnections and closeConnections empties it first.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection. While true, openConnections and closeConnections neither fetch nor free
   * conndbcenman, leaving its lifetime to the caller.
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
    // Null leaves pool mode unchanged. Otherwise a pooled connection held so far is freed while
    // the flag is still false, and only then replaced.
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
    // One zero entry for the one query, in line with setMaxRows(0), where zero means unlimited in
    // JDBC.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
   } /* getMaxNumberOfRecords() */

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
    // Needs a prior successful execute, because vResultSet starts null. The stored pair is [name,
    // ResultSet]. Unknown names give code 13.
    if (strQueryName.equals("CENMAN_GET_FINANCIAL_YEAR_LIST_QUERY"))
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
      // Uses the arguments from init. SQL errors from prepare become code -1.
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
      // Releases the old statement and any pooled connection before swapping in the new method
      // name and arguments.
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
      // statement is set to null whether or not close succeeds. The connection is released next,
      // and one SQLException reports either failure.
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
   * One argument block is required, matching the single query, and code 6 is thrown otherwise. It
   * then opens the connection and prepares with the given scroll type, read-only.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
    /* Comprobar el número de argumentos */
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // Has no WHERE clause, so every financial year is returned.
    statement = conndbcenman.prepareStatement(
        "SELECT ID_FINANCIAL_YEAR, CODE, DESCRIPTION, STATUS, CREATE_DATE, UPDATE_DATE, OPTIMIST_LOCK " + 
		" FROM CENMAN_FINANCIAL_YEAR"
       , nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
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
        // Keeps a connection already obtained instead of taking another from the pool.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_FINANCIAL_YEAR_LIST_METHOD");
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
          refPool.freeConnection("dbcenman", "CENMAN_GET_FINANCIAL_YEAR_LIST_METHOD", conndbcenman);
       }
      catch (Exception excp)
       {
        strError+= "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
       }
     // Dropped even if freeing fails, so a later open fetches a fresh connection.
     conndbcenman = null;
     } /* if */
    return bOk;
   } /* closeConnections() */

  private boolean executeQuerys() throws  GcqsQuerySystemException
   {
    try
     {
      Vector vResultSetAux = new Vector(1);;
      /* Argumentos de la ejecución de la query CENMAN_GET_FINANCIAL_YEAR_LIST_QUERY */
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // No placeholders are used, so the single block must be empty, and any value in it gives
      // code 1.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      Vector vResultSetQuery = new Vector(2);;
      vResultSetQuery.add(0, "CENMAN_GET_FINANCIAL_YEAR_LIST_QUERY");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query succeeds, so an exception keeps the previous result.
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

 } /* CENMAN_GET_FINANCIAL_YEAR_LIST_METHOD */
