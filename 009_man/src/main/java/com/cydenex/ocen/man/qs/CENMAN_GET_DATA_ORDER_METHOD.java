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

/**
 * Runs one prepared query that reads a cenman_pedido row by id_pedido. The connection comes from
 * the pool unless the caller supplies one through setConnection, and this class never frees a
 * caller's connection.
 */
public class CENMAN_GET_DATA_ORDER_METHOD implements IExecutorMethod
{
  // Common variables
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;

  // ResultSets of the querys. Every row represents a query and every row has two columns. The first is the name query ,the second the resultset.
  private Vector vResultSet = null;

  private boolean bSetConnection = false;

  // If there is a new variable for every query, it must be inizialized as null.
  private PreparedStatement ps = null;


  // Variables for Connections
  // If there is a new connection, it must be added.
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_GET_DATA_ORDER_METHOD()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Any pool connection held so far is freed before the caller's one is stored. Once
   * bSetConnection is true, openConnections and closeConnections leave the connection alone. A
   * null argument is ignored.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  // This method would change for every query
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute; before that vResultSet is null and this throws
    // NullPointerException.
    if (strQueryName.equals("CENMAN_GET_DATA_ORDER_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute()  throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
        catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
  catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
        catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
  catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closing the statement also closes the ResultSet it produced, so earlier results can no longer
   * be read. The pool connection is released too, and the next prepare fetches it again.
   */
  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    try{if(ps != null)ps.close();}
        catch(java.sql.SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps = null;

    if (bError||! closeConnections())
      throw new java.sql.SQLException(strError);
    else
      return;
  }

  // Prepare is synchronous and only creates the prepared statements
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one block of arguments is expected, one for the single query.
    if ((vArguments.size() == 1))
    {
      if(openConnections())
      {
        // For every prepared statement, it must be created.
        ps = conndbcenman.prepareStatement("select " +
                                           "  c.id_pedido, "+
                                           "  c.cod_pedido, "+
                                           "  c.des_pedido "+
                                           "  from cenman_pedido c "+
                                           "  where c.id_pedido = ?",
                                           nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on the number of rows returned.
        ps.setMaxRows(0);
      }
      else
        throw new java.sql.SQLException(strError);
    }
        else
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
  }


  // Creates connection/s from a Pool object
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_DATA_ORDER_METHOD");
      }
      catch(Exception excp)
      {
        strError += "Msg=" +excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  // Closes connectio
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          // CONNECTIONS MUST BE FREED
          refPool.freeConnection("dbcenman", "CENMAN_GET_DATA_ORDER_METHOD", conndbcenman);
      }
      catch(Exception excp)
      {
        strError += "Msg=" +excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the same connection is never handed back to the pool
      // twice.
      conndbcenman = null;
    }
    return bOk;
  }

  // Executes prepared statements
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Expects one Vector holding a single String id. The id is parsed as a double and truncated,
      // so "12", "12.0" and "12.9" all bind 12. A wrong count gives code 1; a non-numeric, null or
      // non-String value gives code -2.
      Vector vResultSetAux = new Vector(1);
      // Every query has one vector of information
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // Number of values must be the same that question marks in query.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Values to query
      ps.setLong(1,             (new Double((String) vQueryArgument.get(0))).longValue());

      // ResultSet values
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_GET_DATA_ORDER_QUERY");
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // Replaced only after the query has run, so on any failure the previous results stay in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }

}
