package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query, CENBDT_GET_VIEW_NAME, that reads NOMBRE_OBJETO from
 * CENBDT_TABLA_DESCRIPTOR for one IDTAB. After a successful execute the results vector holds one
 * block of the form [query name, open ResultSet].
 */
public class CENBDT_GET_VIEW_NAME_METHOD implements IExecutorMethod
{  
  private String
        strError           = null ,
        strMethodName      = null ;
  
  private Vector
        vArguments         = null ,
        vResultSet         = null ;

  /**
   * When true, the connection came from setConnection and is never fetched from or freed to the
   * pool.
   */
  private boolean bSetConnection = false ;

  private PreparedStatement ps = null ;

  private Pool refPool = Pool.getInstance() ;

	private java.sql.Connection conndbcenbdi = null ;

  public void init(String strMethod, Vector vArgumentValues,long lUserId,
                   String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod ;
    vArguments = vArgumentValues ;
  }

 /**
  *  This method should set the connection with the Data Base to be used  when calling it.
  */
  public void setConnection(java.sql.Connection conn)  {
    // Null is ignored. Any pooled connection is released before the caller's connection is
    // adopted.
    if(conn != null) {
	    closeConnections();
	    conndbcenbdi = conn;
      bSetConnection = true;
	  }
  }

 /***************************************************************************************************
	* getMaxNumberOfRecords()
	*
	* Returns the maximun number of records obtained by each query (in the order established in the QS)
  * The number of records must be an Integer instance
	* 
	* @return Vector - vector that contains as unique (or first) element an integer with the maximum 
  *                  number of allowed records in a result set
  *                  If the value is zero, no limit of records exist.
	***************************************************************************************************/
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    
    // Zero means no row limit, as set by setMaxRows(0).
    vMaxNumberOfRecords.add(0,new Integer(0));
    
    return vMaxNumberOfRecords;
  }
  
 /***************************************************************************************************
  * getResultSet()
  *
  * Return only one Vector that contains the result set, the method will look for the correspondent 
  * vector that is assign with the name (strQueryName)
  * 
  * @param String strQueryName:  Contains the name of the query for which the resultset is required.
  * 
  * @return Result set for the query.
  *     
  * @exception NameNotFoundException:  Throw if the query name is invalid or not recognized.
	***************************************************************************************************/
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this exact name is accepted. The result vector is null until an execute succeeds.
    if (strQueryName.equals("CENBDT_GET_VIEW_NAME"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }
  
 /***************************************************************************************************
  * execute()
	*
	* Method for to execute the Query System, a signal is sent to the server and it iterates trough
	* the query system and execute the queries in the order defined in the application model.
  * 
	* @return boolean result value, returns true if the query system finish execution with success. 
  *     
  * @exception GcqsQuerySystemException if an error occured in the execution of the query system.
	***************************************************************************************************/
  public boolean execute () throws GcqsQuerySystemException
  {
    return (execute(ResultSet.TYPE_FORWARD_ONLY)) ;
  }
  
  /**
   * Uses the arguments from init and closes no earlier statement before preparing.
   */
  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
  {
    boolean bret = false ;
    
    try
    {  
      prepare (nBrowseMode) ;
      
      bret = executeQuerys () ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString()) ;
    }
      
    return(bret);
  }
  
 /***************************************************************************************************
  * execute(String strMethod, Vector vArgumentsParam)
	*
	* Method for to execute the Query System, a signal is sent to the server and it iterates trough
	* the query system and execute the queries in the order defined in the application model.
  * 
	* @return boolean result value, returns true if the query system finish execution with success. 
  *     
  * @exception GcqsQuerySystemException if an error occured in the execution of the query system.
	***************************************************************************************************/
  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return (execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY)) ;
  }
  
  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    boolean bret = false ;
    
    try
    {
      // Releases the old statement and any pooled connection before a new statement is prepared.
      closeStatements () ;
      
      strMethodName = strMethod ;
      vArguments = vArgumentsParam ;
      
      prepare (nBrowseMode) ;
      
      bret = executeQuerys () ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;      
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString()) ;      
    }
    
    return(bret);
  }

  /**
   * Returns the stored vector, not a copy. Its ResultSet closes together with ps.
   */
  public Vector getResults()
  {
   return vResultSet;
  }
  
 /***************************************************************************************************
  * closeStatements()
	*
	* This method closes all the "java.sql.statement" used in the queries of this method. As well as
  * the associated connection.
  * 
	* @return void
  *  
  * @exception SQLException if an error occured when connection or statement is close.  
	***************************************************************************************************/
  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String() ;

    boolean bError = false;    
    try
    {
      if (ps!= null)
        ps.close();
    }
    catch(SQLException sqlex) 
    { 
      strError += "Msg=" + sqlex.getMessage() + 
                       ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ; 
      bError = true;
    }

    // Dropped even if close threw, so no second close is attempted.
    ps= null;

    // Throws when either closing the statement or releasing the connection failed. The release
    // runs regardless.
    String strCloseError = strError ;
    boolean bReleased = closeConnections() ;
    strError = strCloseError + strError ;
    if (bError || !bReleased)
    {
      throw new SQLException(strError) ;
    }
  }

 /***************************************************************************************************
  * prepare(int nBrowseMode)
	*
	* This method checks the argument blocks, opens the connection and prepares the statement
  * used by the query of this method.
  * 
  * @param int nBrowseMode
  * 
	* @return void
  *  
  * @exception SQLException if the connection can't be opened or the statement can't be prepared.
  *            GcqsQuerySystemException if the number of argument blocks doesn't match.
	***************************************************************************************************/
  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    int nQueries = 1 ;

    // Exactly one argument block is required, matching the single query.
    if (vArguments.size () != nQueries)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;
    
    if (!openConnections()) 
    {
      throw new SQLException(strError);
    }

    // One row is returned per CENBDT_TABLA_DESCRIPTOR entry with that IDTAB. No match gives an
    // empty ResultSet, not an error.
    ps = conndbcenbdi.prepareStatement ( "SELECT NOMBRE_OBJETO "
      + "  FROM CENBDT_TABLA_DESCRIPTOR "
      + "  WHERE IDTAB = ?",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero imposes no row limit.
    ps.setMaxRows (0) ;
  }

 /***************************************************************************************************
  * openConnections()
	*
	* This method obtain all the connections of the data bases when are necessary.
  *       
  * @return boolean, false if a connection couldn't be obtained (the message is left in strError).
	***************************************************************************************************/
  private boolean openConnections()
  {
    boolean bOk = true ;

    strError = new String() ;
    
    // A caller's connection is used unchanged. The pool is consulted only when nothing is held.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_GET_VIEW_NAME_METHOD") ;
      }                        
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
    }

    return bOk ;
  }

  /***************************************************************************************************
  * closeConnections()
  *
  * This method closes all the "java.sql.connection" used in the queries of this method.
  *
  * @return boolean, false if a connection couldn't be freed (the message is left in strError).
  ***************************************************************************************************/
  private boolean closeConnections()
  {
    boolean bOk = true ;

    strError = new String() ;
    
    // Only a pooled connection is returned to the pool. The field is cleared even when that fails.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDT_GET_VIEW_NAME_METHOD",conndbcenbdi) ;
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
      
      conndbcenbdi = null ;
    }
    
    return bOk ;
  }

  /***************************************************************************************************
  * executeQuerys()
  *
  * This method executes each query specified in the Query System preserving the defined order.
  *
  * @return boolean, returns true if the query system finishes execution with success.
  *
  * @exception GcqsQuerySystemException if the arguments are invalid or a query fails.
  ***************************************************************************************************/
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    int nQueries = 1 ;
    
    Vector
      vQueryArgument = null ,
      vResultSetAux = new Vector(nQueries) ,
      vResultSetQuery = null ;
      
    try
    {
    
      // Populate arguments for query CENBDT_GET_VIEW_NAME.
      vQueryArgument = (Vector)vArguments.get(0) ;

      // Exactly one value is expected, the IDTAB to look up.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;

      // Bound as a string, unchanged. A value of another type is reported as code -2.
      ps.setString(1, (String)vQueryArgument.get(0)) ;

      // Execute query CENBDT_GET_VIEW_NAME and add result set to result set vector.
      vResultSetQuery = new Vector(2) ;  
      vResultSetQuery.add(0,"CENBDT_GET_VIEW_NAME") ;
      vResultSetQuery.add(1,ps.executeQuery()) ;

      // Add result set vector to auxiliar result set vector.
      vResultSetAux.add(0,vResultSetQuery) ;

      // The stored results are replaced only once the query has succeeded.
      vResultSet = vResultSetAux ;

      return (true) ;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString()) ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (Exception ex)
    {
      // Non-SQL runtime failures are wrapped with code -2. SQL errors use -1.
      throw new GcqsQuerySystemException(-2,ex.toString()) ;
    }
  }
}
