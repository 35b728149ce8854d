/*
 * Counts the rows of CENMAN_ML_FICHA_ACTUACIONES in which any of four formula id columns equals
 * one given id. The answer is a single-row ResultSet with column NUM, returned through
 * IExecutorMethod. Execute calls prepare, which checks for one argument block, gets the dbcenman
 * connection and prepares the statement. It then calls executeQuerys, which parses the id, binds
 * it to all four placeholders, runs the count and stores [query name, ResultSet] in vResultSet.
 * closeStatements closes the statement and returns a pooled connection. A connection set through
 * setConnection stays with the caller and is never freed here.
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

public class CENMAN_GET_FOR_FORMULA_IN_MODULES implements IExecutorMethod
 {
  /**
   * Message of the last connection or close failure. It is emptied at the start of
   * closeStatements, openConnections and closeConnections.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True after setConnection. From then on the pool is bypassed, both for getting and for freeing
   * conndbcenman.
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
    // Null is ignored. A pooled connection already held is freed first, because once the flag is
    // true closeConnections would skip it.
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
    // A single zero for the single query, matching setMaxRows(0), which JDBC reads as no limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
   } /* getMaxNumberOfRecords() */

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
    // Works only after execute has succeeded, since vResultSet is null before that. Other names
    // raise code 13.
    if (strQueryName.equals("CENMAN_GET_FOR_FORMULA_IN_MODULES_QUERY"))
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
      // Runs with the arguments from init. SQL errors from prepare are wrapped as code -1.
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
      // Closes the old statement and frees a pooled connection before the new arguments take
      // effect.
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
      // The reference is cleared even if close throws, and the connection is still released. Any
      // failure becomes one SQLException.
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
   * Demands exactly one argument block (code 6 otherwise), then opens the connection and prepares
   * the four-placeholder count with the requested scroll type, read-only.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
    /* Comprobar el número de argumentos */
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // The four placeholders all receive the same id, so a row counts once even if several of its
    // formula columns match.
    statement = conndbcenman.prepareStatement(
          "SELECT COUNT ( * ) AS NUM   " +
          "FROM CENMAN_ML_FICHA_ACTUACIONES   " +
          "WHERE CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_PER = ?   " +
          "\t OR CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_PER_CORR = ?   " +
          "\t OR CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_COMP = ?   " +
          "\t OR CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_GAMA = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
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
        // An existing connection is reused rather than taking another from the pool.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_FOR_FORMULA_IN_MODULES");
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
          refPool.freeConnection("dbcenman", "CENMAN_GET_FOR_FORMULA_IN_MODULES", conndbcenman);
       }
      catch (Exception excp)
       {
        strError+= "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
       }
     // Cleared even when freeing fails, so the next open starts from the pool.
     conndbcenman = null;
     } /* if */
    return bOk;
   } /* closeConnections() */

  private boolean executeQuerys() throws  GcqsQuerySystemException
   {
    try
     {
      Vector vResultSetAux = new Vector(1);;
      /* Argumentos de la ejecución de la query CENMAN_GET_FOR_FORMULA_IN_MODULES_QUERY */
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly one value, the formula id; an empty block or two values give
      // code 1.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The id must be a String. It is parsed as a Double and truncated toward zero, so "12" and
      // "12.7" both bind 12. A non-numeric string or a non-String value throws, which the
      // catch-all reports as code -2.
      statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      statement.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
      statement.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      statement.setLong(4, new Double((String)vQueryArgument.get(0)).longValue());
      Vector vResultSetQuery = new Vector(2);;
      vResultSetQuery.add(0, "CENMAN_GET_FOR_FORMULA_IN_MODULES_QUERY");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Set only after executeQuery returns, so a failed run leaves the earlier result.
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

 } /* CENMAN_GET_FOR_FORMULA_IN_MODULES */
