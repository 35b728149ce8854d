/*
 * Reads the cost columns of CENMAN_EM_ORDEN_TRABAJO for one ID_OT and keeps the open ResultSet for
 * the caller. init stores the argument blocks. execute runs prepare, which checks for one block,
 * takes a dbcenman pool connection unless setConnection supplied one and prepares the statement,
 * then executeQuerys binds the single value and stores the result under
 * CENMAN_RP_OT_COST_REAL_QUERY. getResultSet and getResults read it, and closeStatements closes
 * the statement and returns a pooled connection.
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

public class CENMAN_RP_BUS_LIST_ER_COST_REAL implements IExecutorMethod
{
	//Local atributes
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection; while true the connection belongs to the caller and is never taken from
   * or freed to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_RP_BUS_LIST_ER_COST_REAL() {}

  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Language and user data are not kept, as the query has no language-dependent parts.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // Null is ignored; otherwise a pooled connection still held is freed before the caller's one
    // replaces it, since it could not be freed once the flag is set.
    if(conn!=null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this name is known. Needs a successful execute first; element 0 of vResultSet is the
    // pair [name, ResultSet].
    if(strQueryName.equals("CENMAN_RP_OT_COST_REAL_QUERY"))
    {
      Vector vResultSetQuery = (Vector)vResultSet.get(0);
      ResultSet rs = (ResultSet)vResultSetQuery.get(1);
      return rs;
    }
    else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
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
      // Coded errors pass through unchanged; SQL errors are wrapped with code -1.
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the old statement and returns a pooled connection before the new arguments are
      // used; a failure here becomes code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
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

  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    // Raised when closing the statement or freeing the connection failed; the statement reference
    // is cleared either way.
    if(bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

	  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    String sQuery;
    // One argument block for the one query, else code 6 before any connection is opened.
    if(vArguments.size()!=1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if(!openConnections())
    {
      throw new SQLException(strError);
    }
    // Each cost column goes through NVL, so a null cost reads as 0; DISTINCT collapses identical
    // rows.
    sQuery = "SELECT DISTINCT   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) AS COSTE_MATERIAL_PROPIO_ESPECIFI ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) AS COSTE_MATERIAL_PROPIO_GENERALE ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) COSTE_MATERIAL_EXTERNO ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) COSTE_OTROS_EXTERNO ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) COSTE_PERSONAL_CONTRATA_TTO_AL ,   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) COSTE_PERSONAL_CONTRATA_ADMINI   FROM   CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_OT=?";

    // nBrowseMode is used as the JDBC result set type with read-only concurrency; setMaxRows(0)
    // means no row limit.
    ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(bSetConnection==false)
    {
      try
      {
        // A held connection is reused; a pool failure is reported through strError and a false
        // result.
        if(conndbcenman==null)
        {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_BUS_LIST_ER_COST_REAL");
        }
      }
      catch(Exception excp)
      {
        strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(bSetConnection==false)
    {
      try
      {
        if(conndbcenman!=null)
        {
          refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_LIST_ER_COST_REAL", conndbcenman);
        }
      }
      catch(Exception excp)
      {
        strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even after a failed free, so the next open asks the pool again.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetQuery;
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      vQueryArgument = (Vector)vArguments.get(0);
      // Exactly one value fills the single placeholder, else code 1.
      if(vQueryArgument.size()==1)
      {
        // Parsed as a double and truncated, so "7.0" binds 7; a bad or missing value ends as code
        // -2.
        ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      }
      else
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_RP_OT_COST_REAL_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query succeeded, so earlier results survive a failure.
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
