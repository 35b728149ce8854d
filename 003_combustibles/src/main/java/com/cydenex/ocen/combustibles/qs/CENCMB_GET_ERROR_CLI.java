package com.cydenex.ocen.combustibles.qs;

import java.util.Vector;

/**
 * Looks up DES_ERROR in CENBDT_ERROR_CLI for one language and error code over the "dbcencom" pool.
 * The result is named CENCMB_GET_ERROR_CLI_QUERY.
 */
public class CENCMB_GET_ERROR_CLI implements isf.domain.gcqs.IExecutorMethod
{
  private String   strError      = null;
  private String   strMethodName = null;
  private Vector   vArguments    = null;
  private Vector   vResultSet    = null;
  private boolean  bSetConnection = false;
  private java.sql.PreparedStatement    ps0 = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcencom = null;
 

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    /*
    ** The aim of this method is to allow the user to set a connection
    ** before executing the query system, it is useful if user wants to
    ** use the same connection for all the query system used in his program.
    */
    if (conn != null)
    {
      // Hands back any pool connection first. After this the supplied connection is owned by the
      // caller and is never freed here.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector   vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /*
  ** Returns the ResultSet of the query with the given name.
  ** An unknown name raises a NameNotFoundException.
  */
  public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
  {
    // Valid only after a successful execute; until then vResultSet is null.
    if (strQueryName.equals("CENCMB_GET_ERROR_CLI_QUERY"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */
  public boolean execute(String strMethod,Vector vArgumentsParam)
          throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode)
          throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Closing also returns the pool connection, so prepare opens a new one. Close failures
      // become code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if ( ps0 != null )
        ps0.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    // Cleared even when close failed, so it is not closed twice.
    ps0 = null;

    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  /*
  ** Setup the query, initialize variables, etc.
  */
  private void prepare( int nBrowseMode ) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block, since this class runs one query.
    if (vArguments.size() != 1)
      throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new java.sql.SQLException(strError);
    /*
    ** In this part of the code there will be created a PreparedStaments
    ** for each query.
    */
    ps0 = conndbcencom.prepareStatement("Select DES_ERROR from CENBDT_ERROR_CLI WHERE COD_IDIOMA = ? AND COD_ERROR = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /*
  ** Tries to open the connection from the Pool.
  ** A true value is returned in case of success or false in case of error.
  ** The connection will be opened only if there is no already a connection
  ** set by the user.
  */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection bypasses the pool. A held pool connection is reused.
    if (!bSetConnection)
    try
    {
      if (conndbcencom == null)
        conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_ERROR_CLI");
    }
    catch(Exception excp)
    {
      strError += "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
    return bOk;
  }

  /*
  ** Tries to free the connection if it was opened by this object.
  ** A true value is returned in case of success or false in case of error.
  ** This method must not be called by the user.
  */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_GET_ERROR_CLI",conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next open asks the pool for a new connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /*
  ** Extract the values of the user and insert it into the query's preparesStatement.
  */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Expects two Strings: 0 binds COD_IDIOMA and 1 binds COD_ERROR. This is checked after
      // prepare, so a wrong count leaves the connection held until closeStatements. A non-String
      // element ends as code -2.
      if (vQueryArgument.size() != 2)
        throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

      ps0.setString(1,(String)vQueryArgument.get(0));
      ps0.setString(2,(String)vQueryArgument.get(1));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_ERROR_CLI_QUERY");
      // The result set closes along with ps0, so read it before calling closeStatements.
      vResultSetQuery.add(1,(java.sql.ResultSet)ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // Replaced only on success; a failed run keeps earlier results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
