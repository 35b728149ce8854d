/*
 * Looks up the UBICACION value stored in CENMAN_RPTO_ALMACEN for one COD_ALMACEN and ID_RPTO pair,
 * behind the IExecutorMethod interface. execute first calls prepare, which checks for a single
 * argument block, obtains a connection and builds the statement. It then calls executeQuerys,
 * which binds both keys and stores the open ResultSet under the name
 * CENMAN_EM_LOAD_UBICATION_QUERY. Connections come from the shared Pool as "dbcenman" unless one
 * is supplied through setConnection, and closeStatements closes the statement and returns a pooled
 * connection.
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

public class CENMAN_EM_LOAD_UBICATION_METHOD implements IExecutorMethod
{
  private String strError = null, strMethodName = null;
  private Vector  vArguments = null, vResultSet=null;
  /**
   * Set only by setConnection and never cleared; while true the pool is not used and the
   * connection belongs to the caller.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool    refPool = Pool.getInstance();
  private Connection   conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
        // Returns any pooled connection before the field is replaced.
        this.closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_LOAD_UBICATION_QUERY"))
    {
      // vResultSet is null until an execute succeeds, so calling this first throws
      // NullPointerException.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement, and with it its ResultSet, and frees a pooled connection
      // before the new run reopens one.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    boolean bError = false;

    strError = new String();

    try{ if(preparedStatement != null) preparedStatement.close(); }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true; }
    preparedStatement = null;

    // Any collected error text becomes the SQLException message, which execute wraps with code -1.
    if((!bError) && this.closeConnections()) return;
    else throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!this.openConnections()) throw new SQLException(strError);
    preparedStatement =
        conndbcenman.prepareStatement
          ( 
          "SELECT UBICACION FROM CENMAN_RPTO_ALMACEN WHERE COD_ALMACEN = ? AND ID_RPTO = ?"
          ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Under JDBC, 0 sets no row limit, matching the 0 returned by getMaxNumberOfRecords.
    preparedStatement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
        try
        {
            // A connection already held is reused rather than taken from the pool again.
            if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LOAD_UBICATION_METHOD");
        }
        catch (Exception excp)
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

    if (!bSetConnection)
    {
        try
        {
            if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_LOAD_UBICATION_METHOD", conndbcenman);
        }
        catch (Exception excp)
        {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
    conndbcenman = null;
  }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      Vector vResultSetQuery;

      vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold COD_ALMACEN first, then ID_RPTO, matching the two placeholders in
      // order.
      if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        preparedStatement.setString(1,(String)vQueryArgument.get(0));
        // ID_RPTO is parsed as a Double and truncated, so "57.0" and "57.8" both bind 57;
        // non-numeric text raises NumberFormatException, reported as code -2.
        preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue() );
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_LOAD_UBICATION_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);


      // Replaced only after the query runs, so a failure leaves the earlier vResultSet in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
