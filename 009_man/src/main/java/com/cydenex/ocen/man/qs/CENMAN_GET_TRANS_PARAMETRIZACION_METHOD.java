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
 * Runs one fixed query without parameters on the "dbcenman" pool and exposes it under
 * CENMAN_GET_TRANS_PARAMETRIZACION_QUERY. The statement, and the pooled connection unless the
 * caller supplied one, stay open after execute so the result set can be read, until
 * closeStatements.
 */
public class CENMAN_GET_TRANS_PARAMETRIZACION_METHOD implements IExecutorMethod
{
  //Class atributes.
  private String                        strError           = null;
  private String                        strMethodName      = null;
  private Vector                        vArguments         = null;
  private Vector                        vResultSet         = null;
  private boolean                       bSetConnection     = false;
  private PreparedStatement             ps0               = null;
  private Pool                          refPool            = Pool.getInstance();
  private Connection                    conndbcenman      = null;

  
  /**
  * Initializes this method object. 
  * @param   strMethod           Method name to be initialized.
  * @param   vArgumentValues     Vector with the arguments of the queries of the method (Vectors).
  * @param   lUserId             Connection user id.
  * @param   strUserName         Connection user name.
  * @param   lProfileId          Connection profile id.
  * @param   strLanguage         Language of user.
  * @param   strCountry          Country of user.
  * @return                      --
  */ 
  public void init(String         strMethod,
                   Vector         vArgumentValues,
                   long           lUserId,
                   String         strUserName,
                   long           lProfileId,
                   String         strLanguage,
                   String         strCountry)
  {
    strMethodName     = strMethod;
    // The user, profile, language and country values are ignored because the query depends on none
    // of them.
    vArguments        = vArgumentValues;
  }

  /**
  * Pass a connection to this method object. 
  * @param   conn            JDBC connection.
  * @return                  --
  */ 
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // Any pool connection already held is returned before the caller's one replaces it. From
      // then on bSetConnection stays true, so no pool connection is fetched or freed again. A null
      // argument is ignored.
      closeConnections();
      conndbcenman    = conn;
      bSetConnection = true;
    }
  }
  
  /**
  * Returns a vector with the calculated maximum number of records 
  * of a method. 
  * @return                  Vector with Integer objects. There is one 
  *                          Integer element per query of the method. 
  */ 
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
  
  /**
  * Return the result set of one query of the method object. 
  * @param   strQueryName    Query Name. 
  * @return                  Result set. 
  * @throws                  NameNotFoundException if invalid
  *                          query name is passed.
  */ 
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute, since vResultSet is null before that.
    if (strQueryName.equals("CENMAN_GET_TRANS_PARAMETRIZACION_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13, strQueryName);
  }

  /**
  * Executes the method that was setup in a previous init() method call. 
  * @return                  True if there is no error.
  * @throws                  GcqsQuerySystemException 
  */ 
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Executes the method that was setup in a previous init() method call. 
  * @param   nBrowseMode     Result set mode.
  * @return                  True if there is no error.
  * @throws                  GcqsQuerySystemException 
  */ 
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Unlike the three-argument execute, this does not close a statement left from an earlier
      // run.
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
  
  /**
  * Executes the method indicated by the arguments of the call.  
  * @param   strMethod            Method name to be executed.
  * @param   vArgumentsParam      Vector with the arguments of the queries of the method (Vectors).
  * @return                       True if there is no error.
  * @throws                       GcqsQuerySystemException 
  */ 
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Executes the method indicated by the arguments of the call.  
  * @param   strMethod            Method name to be executed.
  * @param   vArgumentsParam      Vector with the arguments of the queries of the method (Vectors).
  * @param   nBrowseMode          Result set mode.
  * @return                       True if there is no error.
  * @throws                       GcqsQuerySystemException 
  */ 
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and pool connection, so prepare below takes a fresh
      // connection.
      closeStatements();

      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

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

  /**
  * Returns the results of the methods execution.  
  * @return   Vector of Vectors. The first element in the vector has the method result set. 
  *           The method result set is a vector too. The first element in the vector has the query name. 
  *           The second vector element has the query result set.
  */
   public Vector getResults()
   {
    return vResultSet;    
   }

  /**
  * Close all the current JDBC connections and statments of this method  
  * object. If output connections are passed to this by the user these
  * are not closed.
  * @return   --
  */
  public void closeStatements() throws SQLException
  {
    strError  = new String();
    boolean bError = false;

    try{if (ps0 != null)           ps0.close();}
    
    // Record the error and go on.
    catch(SQLException sqlex)
    {
      strError
      += "Msg="        + sqlex.getMessage()        + ", "
      +  "Error code=" + sqlex.getErrorCode()      + ", "
      +  "State="      + sqlex.getSQLState()       + "\r\n";
      
      bError = true;
    }

    // Cleared even when close failed, so no later call reuses the old statement.
    ps0 = null;
    
    // If error exists, throws the exception.
    if (bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

 /**
  * Prepares all queries of the method 
  * @param     nBrowseMode       Result sets mode.
  * @return                      --
  * @throws                      SQLException 
  * @throws                      GcqsQuerySystemException 
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block is required even though the query takes no parameters.
    if(vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    String sQueryToken0  = "SELECT COD_CAMPO, VALOR, COD_TIPO_TRANSAC FROM CENMAN_PARAM_ALMACENES";

    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means the driver applies no row limit.
    ps0.setMaxRows(0);
  }

  
  /**
  * Open all JDBC connections for the queries of the method that were not
  * set by the user.  
  * @return   True if there is no error.
  */
  private boolean openConnections()
  {
    boolean bOk   = true;
    strError      = new String();
  
    if(!bSetConnection)
    {
      try
      { 
        // Takes a pool connection only when none was supplied or is already held. A failure is
        // reported through strError and the false return.
        if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_TRANS_PARAMETRIZACION_METHOD");

      }
      
      // Record the error and report it through the return value.
      catch(Exception excp)
      {
        strError
        += "Msg="        + excp.getMessage()            + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
  * Frees all the JDBC connections of open(). 
  * Connections passed by the user are not closed.
  * @return   True if there is no error.
  */
  private boolean closeConnections()
  {
    boolean bOk   = true;
    strError      = new String();
  
    if(!bSetConnection)
    {
      try
      {
        // Released under the same pool name and owner tag used to obtain it.
        if(conndbcenman != null) refPool.freeConnection( "dbcenman", "CENMAN_GET_TRANS_PARAMETRIZACION_METHOD" , conndbcenman );
      }
      
      // Record the error and report it through the return value.
      catch(Exception excp)
      {
        strError
        += "Msg="        + excp.getMessage()          + "\r\n";
        bOk = false;
      }
    
      // Nulled even when freeing fails, so the next open fetches a new connection.
      conndbcenman = null;
    }

    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux  = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The single block must be empty. Any value is rejected with code 1, since the query has no
      // placeholders.
      if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_GET_TRANS_PARAMETRIZACION_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after executeQuery succeeds; a failed run leaves the previous value in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown as it is, so the size check keeps code 1 instead of becoming -2.
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
      
  }
}
