/*
 * Returns every method-to-URL row of the method URL table as an open ResultSet, using a query with
 * no arguments. The call order is init, then an execute overload, then getResultSet or getResults,
 * then closeStatements. execute prepares the statement on a connection obtained through
 * openConnections, or on one forced with setConnection, and stores the result as [name,
 * ResultSet]. closeStatements closes the statement, which also closes its ResultSet, and returns a
 * pool connection through closeConnections. The strError field carries helper messages into any
 * SQLException thrown.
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

public class CENBDI_COMUN_CONSULTA_URL_METODOS implements IExecutorMethod
{
  /**
   * Reset by closeStatements and by both connection helpers; it holds the text used for the next
   * SQLException.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True only after setConnection; the helpers then neither fetch nor free the connection.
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
      // A held pool connection is returned before the forced one replaces it; a null argument
      // changes nothing.
      closeConnections();
      conndbcenbdi = conn;
      // Later closes leave this connection in place, so each further run reuses it.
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
    // Zero agrees with setMaxRows(0), meaning no JDBC row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  // --------------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {  
    // Valid only after a successful execute; before that vResultSet is null. Any other name throws
    // NameNotFoundException.
    if(strQueryName.equals("CENBDI_COMUN_CONSULTA_URL_METODOS"))
       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    
    throw new NameNotFoundException(13L, strQueryName);
  }
  // --------------------------------------------------------------------------
  public boolean execute() throws GcqsQuerySystemException 
  {
    // 1003 equals ResultSet.TYPE_FORWARD_ONLY in JDBC.
    return execute(1003);
  }
  // --------------------------------------------------------------------------
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Skips closeStatements and relies on the arguments stored by init.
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
      // Releases the earlier statement and its ResultSet, and for a pool connection the connection
      // too, before the new arguments are stored.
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
    
    // Cleared even after a failed close. closeConnections runs below only when the statement
    // closed without error, so the message in the thrown exception comes from the step that
    // failed.
    ps0 = null;
    
    // Close connection
    if(bError || !closeConnections()) throw new SQLException(strError);
  }
  // --------------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The outer Vector must hold exactly one block, and this is checked before a connection is
    // opened.
    if(vArguments.size() != 1)
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    // A false result means the pool call failed; strError then holds its message.
    if(!openConnections()) throw new SQLException(strError);
    
    ps0 = conndbcenbdi.prepareStatement("SELECT METODO AS METODO, " +
         "          URL AS URL " +
         "    FROM  CENBDT_METODO_URL_QS",
         nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    // 0 sets no driver row limit, so every row of the table is returned.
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
        // The pool is asked only when no connection is held, so repeated opens reuse the same one.
        if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_URL_METODOS");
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
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_URL_METODOS", conndbcenbdi);
      }
      catch(Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Nulled even when freeing failed, so the next openConnections asks the pool again.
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
      
      // Recover arguments for query CENBDI_COMUN_CONSULTA_URL_METODOS...
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The statement has no placeholders, so the block must be empty; any value is rejected with
      // code 1.
      if(vQueryArgument.size() != 0)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_URL_METODOS");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only once executeQuery has succeeded, so a failed run keeps the previous result.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // SQL errors map to code -1, argument errors keep code 1, and other exceptions map to -2.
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
