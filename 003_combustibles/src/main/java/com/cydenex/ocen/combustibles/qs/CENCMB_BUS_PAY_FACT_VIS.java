/*
 * Runs one read-only query listing the approval records of a single invoice version, ordered by
 * N_VISADO, and hands back its result set by query name. init or the three-argument execute store
 * the arguments. prepare checks them, gets a pooled connection unless setConnection supplied one,
 * and builds the statement. executeQuerys binds the version number and stores the result in
 * vResultSet for getResultSet. closeStatements closes the statement and releases a pooled
 * connection.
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

public class CENCMB_BUS_PAY_FACT_VIS implements IExecutorMethod
{
  /**
  * Error string to return Strings of errors
  */

  private String strError = null;

  /**
  * Name of the method being executed
  */

  private String strMethodName = null;

  /**
  * Query arguments for preparing the statement.
  */
  private Vector vArguments = null;

  /**
  * Vector with all the ResultSet objects
  */
  private Vector vResultSet = null;

  /**
  * It indicates if the connection is manually setted
  */
  private boolean bSetConnection = false;

  /**
  * PreparedStatement of the query
  */
  private PreparedStatement psFactVisados = null;

  /**
  * Reference to the connection pools
  */
  private Pool refPool = Pool.getInstance();

  /**
  * Connection to the connection pool dbcencom
  */
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A non-null connection replaces any pooled one, which is given back first. bSetConnection then
   * keeps the pool out of the way, so the caller owns and closes the supplied connection.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * A single 0 for the single query, matching setMaxRows(0), which under JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return  vMaxNumberOfRecords;
  }

  /**
   * Only the one query name is known; element 1 of the stored pair is its ResultSet. This needs a
   * successful execute first, since vResultSet starts null.
   */
  public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_GET_PAY_FACT_VISADOS_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw  ex;
    }
    catch(SQLException ex)
    {
      throw  new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the previous statement also closes its result set and releases a pooled connection
      // before prepare gets a new one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw  ex;
    }
    catch(SQLException ex)
    {
      throw  new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if(psFactVisados != null)
      {
        psFactVisados.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psFactVisados = null;

    // The connection is released even if the statement failed to close.
    if(bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, since there is one query.
    if(vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    psFactVisados = conndbcencom.prepareStatement("SELECT CENCMB_FACT_VISADOS.N_FACT_VISADOS,     " +
    "CENCMB_FACT_VISADOS.N_FACT_VERSION,     " +
    "CENCMB_FACT_VISADOS.N_USUARIO_VIS,     " +
    "CENCMB_FACT_VISADOS.N_VISADO,     " +
    "CENCMB_FACT_VISADOS.OPTIMIST_LOCK,     " +
    "CENCMB_FACT_VISADOS.FECHA,     " +
    "CENCMB_FACT_VISADOS.OBSERVACIONES     " +
"FROM CENCMB_FACT_VISADOS     " +
"WHERE CENCMB_FACT_VISADOS.N_FACT_VERSION = ?   " +
"ORDER BY CENCMB_FACT_VISADOS.N_VISADO", nBrowseMode,ResultSet.CONCUR_READ_ONLY);

psFactVisados.setMaxRows(0);

  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // A held connection is reused across prepare calls; pool exceptions become a false return,
        // which prepare turns into an SQLException.
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_FACT_VIS");
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // Only pool-owned connections are freed, and the field is cleared even if freeing fails.
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_FACT_VIS", conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;

      vQueryArgument = (Vector) vArguments.get(0);

      // The block must contain just the invoice version number as a string.
      if(vQueryArgument.size() != 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // Parsing through Double accepts "7.0" and truncates "7.9" to 7. Text that is not a number
      // ends up as code -2.
      psFactVisados.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());

      Vector vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_VISADOS_QUERY");
      vResultSetQuery.add(1, psFactVisados.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is set only after the query succeeds.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw  new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
