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
 * Runs one fixed query, CENBDT_GET_VIEW_DATA, that reads the CENBDT_TABLA rows for one IDTAB.
 * After a successful execute the results vector holds one block of the form [query name, open
 * ResultSet].
 */
public class CENBDT_GET_VIEW_DATA_METHOD implements IExecutorMethod
{  
  private String
        strError           = null ,
        strMethodName      = null ;
  
  private Vector
        vArguments         = null ,
        vResultSet         = null ;

  /**
   * When true, the connection belongs to the caller and the pool calls are skipped for it.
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
    // A null connection is ignored. A pooled connection still held is freed before the caller's
    // connection replaces it.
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
    
    // Zero means no limit, matching setMaxRows(0) in prepare.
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
    // Only this exact name is recognised. vResultSet is null before the first successful execute.
    if (strQueryName.equals("CENBDT_GET_VIEW_DATA"))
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
   * Uses the arguments set by init. An earlier statement is not closed here.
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
      // The previous statement and any pooled connection are released before prepare obtains a new
      // one.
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
   * Hands out the stored vector itself. The ResultSet inside stays usable only until ps is closed.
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

    // Cleared even after a failed close, so the statement is never closed twice.
    ps= null;

    // Reports a failure from either the statement or the connection step. Both steps always run.
    if (bError || !closeConnections())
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

    // One argument block per query is required, so exactly one.
    if (vArguments.size () != nQueries)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;
    
    if (!openConnections()) 
    {
      throw new SQLException(strError);
    }

    // Returns every CENBDT_TABLA row whose IDTAB equals the bound value, with no ordering.
    ps = conndbcenbdi.prepareStatement ( "SELECT ID_TABLA,"
      + " IDTAB,"
      + " COD,"
      + " DES,"
      + " DES_LARGA,"
      + " ORDEN,"
      + " COD_IDIOMA,"
      + " NODO,"
      + " COD_ALTER "
      + "  FROM CENBDT_TABLA  "
      + " WHERE IDTAB = ?",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero means the driver returns all rows.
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
    
    // A caller's connection is used as given. The pool is asked only when no connection is held.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_GET_VIEW_DATA_METHOD") ;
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
    
    // Only a pooled connection goes back to the pool. The field is cleared even if that call
    // fails.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDT_GET_VIEW_DATA_METHOD",conndbcenbdi) ;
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
    
      // Populate arguments for query CENBDT_GET_VIEW_DATA.
      vQueryArgument = (Vector)vArguments.get(0) ;

      // The block must contain exactly one value, the IDTAB to filter on.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;

      // Bound as text, unchanged. A non-String value causes a ClassCastException, reported as code
      // -2.
      ps.setString(1, (String)vQueryArgument.get(0)) ;

      // Execute query CENBDT_GET_VIEW_DATA and add result set to result set vector.
      vResultSetQuery = new Vector(2) ;  
      vResultSetQuery.add(0,"CENBDT_GET_VIEW_DATA") ;
      vResultSetQuery.add(1,ps.executeQuery()) ;

      // Add result set vector to auxiliar result set vector.
      vResultSetAux.add(0,vResultSetQuery) ;

      // Stored results are replaced only after the query ran without error.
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
      // Runtime failures other than SQL errors are wrapped with code -2.
      throw new GcqsQuerySystemException(-2,ex.toString()) ;
    }
  }
}
