/*
 * Reads the module-and-location pairs from the external location table with a query that takes no
 * arguments. init stores the argument blocks, and execute opens a connection through
 * openConnections unless one was forced with setConnection. It then prepares and runs the
 * statement and keeps the open ResultSet for getResultSet and getResults. closeStatements closes
 * the statement and, through closeConnections, returns a pool connection. These helpers share
 * strError, which carries their messages into the SQLException thrown by prepare or
 * closeStatements.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_UBI_EXT implements IExecutorMethod
{
  /**
   * Message buffer reset by closeStatements, openConnections and closeConnections; whichever ran
   * last supplies the text of the next SQLException.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set only by setConnection; while it is true, the open and close helpers leave the connection
   * untouched.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool  = Pool.getInstance();
  private Connection conndbcenbdi = null;
  // --------------------------------------------------------------------------
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  // --------------------------------------------------------------------------
  /**
	 * Force an external connection.
	 */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // A null connection is ignored and the current one kept. Otherwise any held pool connection
      // is returned first so replacing it does not leave it checked out.
      closeConnections();
      conndbcenbdi = conn;
      // closeStatements leaves a forced connection in place, so later runs keep using it.
      bSetConnection = true;
    }
  }
  // --------------------------------------------------------------------------
  /**
   * Get max number of records for every query...
   * @returns a Vector containing an Integer with the max number of records.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  // --------------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {  
    // Only this query's name is accepted. The set sits in slot 1 of the first entry, so a
    // successful execute must come first; before that vResultSet is null.
    if(strQueryName.equals("CENBDI_COMUN_CONSULTA_UBI_EXT"))
       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    
    throw new NameNotFoundException(13L, strQueryName);
  }
  // --------------------------------------------------------------------------
  public boolean execute() throws GcqsQuerySystemException 
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }
  // --------------------------------------------------------------------------
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Runs with the arguments from init and does not close a statement left by an earlier run.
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
  // --------------------------------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  // --------------------------------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Closing first drops the earlier statement, which also closes its ResultSet, and returns a
      // pool connection; prepare then opens a new one.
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  // --------------------------------------------------------------------------
  public Vector getResults()
  {
    return vResultSet;
  }
  // --------------------------------------------------------------------------
  public void closeStatements() throws SQLException 
  {
    strError = new String();
    boolean bError = false;
    // Close prepared statements...
    try
    {
      if(ps0 != null)
      ps0.close();
    }
    catch(SQLException sqlex) 
    {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    
    // Cleared even after a failed close. The check below calls closeConnections only when the
    // statement closed without error, so the thrown message comes from whichever step failed.
    ps0 = null;
    
    // Close connection
    if(bError || !closeConnections()) throw new SQLException(strError);
  }
  // --------------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, and it is checked before any connection is opened.
    if(vArguments.size() != 1)
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    // openConnections keeps a held or forced connection and fetches from the pool only when none
    // is held. Its error text travels in strError.
    if(!openConnections()) throw new SQLException(strError);
    
    ps0 = conndbcenbdi.prepareStatement("SELECT MODULO     AS MODULO, " +
         "                UBICACION AS UBICACION " +
         "     FROM CENBDT_UBICACION_EXTERNA " +
         "   WHERE MODULO = MODULO",
         nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps0.setMaxRows(0);
  }
  // --------------------------------------------------------------------------
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    // Open connection
    if(!bSetConnection)
    {
      try
      {
        // Pool errors become a false result plus a message, so prepare decides how to report them.
        if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_UBI_EXT");
      }
      catch(Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  // --------------------------------------------------------------------------
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    // Close connection
    if(!bSetConnection)
    {
      try
      {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_UBI_EXT", conndbcenbdi);
      }
      catch(Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Nulled even if freeing failed, so the next open fetches a fresh connection.
      conndbcenbdi = null;
    }
    
    return bOk;
  }
  // --------------------------------------------------------------------------
  private boolean executeQuerys() throws GcqsQuerySystemException 
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      
      // Recover arguments for query CENBDI_COMUN_CONSULTA_UBI_EXT...
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The block must be empty because the statement has no placeholders; any value is rejected
      // with code 1.
      if(vQueryArgument.size() != 0)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_UBI_EXT");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Stored only after executeQuery succeeds, so a failed run keeps the earlier result.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // SQL failures map to code -1, argument errors keep their own code, and any other exception
      // maps to -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
