/*
 * Looks up CENMAN_RP_APERTURA_OFERTAS rows by ID_OFERTA, joined to GCSS_USER to return the name of
 * the user in USUARIO_APERTURA. After init and an optional setConnection, execute calls prepare to
 * check the block count, obtain the connection and prepare the statement; executeQuerys then
 * checks and binds the single argument, runs the query and stores the result set for getResultSet.
 * ps0, the connection and the result vector are shared instance state, and closeStatements
 * releases the statement and, for pool-owned connections, the connection.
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

public class CENMAN_MET_RP_APERTURA_OFERTAS implements IExecutorMethod
{
  private String strError =  null;
  private String strMethodName =  null;
  private Vector vArguments =  null;
  /**
   * One entry, a two-element Vector of query name and ResultSet, replaced only after a successful
   * query.
   */
  private Vector vResultSet =  null;
  /**
   * True once a caller supplied the connection; the pool is then no longer used.
   */
  private boolean bSetConnection =  false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  public void setConnection(Connection conn){
    if(conn!=null){
      // Frees any pooled connection before switching, since closeConnections ignores the pool once
      // bSetConnection is set; null is ignored.
      closeConnections();     
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Requires a successful execute first, otherwise vResultSet is still null.
    if (strQueryName.equals("CENMAN_QRY_RP_APERTURA_OFERTAS") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY);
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
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and pooled connection so prepare starts afresh; a failure
      // here becomes code -1.
      closeStatements();
      //Asign arguments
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
      throw new GcqsQuerySystemException(-1, ex.toString());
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
      if(ps0!=null)
        ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even if close failed, so it is not closed twice.
    ps0 = null;
    // The connection is released only when the statement closed cleanly; strError then describes
    // whichever step failed.
    if(!bError && closeConnections())
    {
      return;
    }
    else
    {
      throw new SQLException(strError);
    }
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {    
    String sQueryToken0= "";
    /**
        * If number of queries and param's entry point are not the same, exception.
        *
        */
    if(vArguments.size()!=1)
    {
      // Exactly one argument block, matching the single query.
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if(!openConnections())
    {
      throw new SQLException(strError);
    }
    // Inner join, so an offer whose USUARIO_APERTURA has no matching USER_ID in GCSS_USER is not
    // returned.
    sQueryToken0 = "SELECT OFERTAS.ID_OFERTA "
      + ", OFERTAS.OPTIMIST_LOCK "
      + ", OFERTAS.FEC_APERTURA "
      + ", OFERTAS.ABIERTA "
      + ", USUARIOS.NAME AS USUARIO_APERTURA "  
      + "  \t FROM CENMAN_RP_APERTURA_OFERTAS OFERTAS "
      + ", GCSS_USER USUARIOS "  
      + "  \t WHERE ID_OFERTA = ? "
      + "  \t AND USUARIO_APERTURA = USUARIOS.USER_ID";
      //Prepare PreparedStatement   
      
      ps0= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
      // The statement above is created with the caller's browse mode, TYPE_FORWARD_ONLY by
      // default, and read-only concurrency.
      ps0.setMaxRows(0);
      return;
  }
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        // An existing connection is reused.
        if(conndbcenman==null)
        {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_RP_APERTURA_OFERTAS");
        }
      }
      catch ( Exception excp )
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
        if(conndbcenman!=null)
          refPool.freeConnection("dbcenman","CENMAN_MET_RP_APERTURA_OFERTAS",conndbcenman);
      }
      catch ( Exception excp ) 
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Dropped even if freeing failed, so the next open asks the pool again.
      conndbcenman = null;
    }
    return bOk;
  }
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      //Execute Query
      Vector vResultSetAux = new Vector(1);
      //Execute Query SELECT
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly one value; this is checked only after the statement is
      // prepared, so on failure ps0 and the connection stay open until closeStatements.
      if(vQueryArgument.size()!=1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // A non-String value throws ClassCastException, which the generic catch turns into code -2.
      ps0.setString(1, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_QRY_RP_APERTURA_OFERTAS");
      // Closing ps0 in closeStatements also closes this ResultSet under JDBC.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Caught before Exception so the argument-count error keeps code 1 instead of becoming -2.
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
