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
 * Runs one fixed query, CENBDT_GET_TIPO_PLANTILLA_CAMPOS, for a given template type. After a
 * successful execute the results vector holds a single block of the form [query name, open
 * ResultSet].
 */
public class CENBDT_GET_TIPO_PLANTILLA_CAMPOS implements IExecutorMethod
{  
  private String
        strError           = null ,
        strMethodName      = null ;
  
  private Vector
        vArguments         = null ,
        vResultSet         = null ;

  /**
   * When true, the connection came from setConnection and belongs to the caller. openConnections
   * and closeConnections then never take it from the pool or hand it back.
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
    // A null connection is ignored. Any pooled connection is freed before the caller's connection
    // replaces it, so the pool does not lose track of it.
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
    
    // Zero means no row limit. This matches the setMaxRows(0) call in prepare.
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
    // Only this exact name is accepted. vResultSet is null until an execute succeeds, so call this
    // only after one has.
    if (strQueryName.equals("CENBDT_GET_TIPO_PLANTILLA_CAMPOS"))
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
   * Runs with the arguments given to init. No earlier statement is closed first.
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
      // Releases the previous statement and any pooled connection before prepare asks for a new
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
   * Returns the live vector itself, not a copy. Its ResultSet stays readable only until
   * closeStatements closes ps.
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

    // ps is cleared even when close failed, so a later call does not try to close it again.
    ps= null;

    // Fails if closing the statement or freeing the connection went wrong. The connection is still
    // released after a statement error.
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

    // Exactly one argument block is required, one per query.
    if (vArguments.size () != nQueries)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;
    
    if (!openConnections()) 
    {
      throw new SQLException(strError);
    }

    // '-1' is returned as a constant string for ID_PLANTILLA_CAMPO and OPTIMIST_LOCK. DECODE
    // reports mandatory fields as active whatever ACTIVO holds: OBLIGATORIO=1, ACTIVO=0 gives 1,
    // while OBLIGATORIO=0, ACTIVO=0 gives 0.
    ps = conndbcenbdi.prepareStatement ( "SELECT   "
      + " '-1' AS ID_PLANTILLA_CAMPO,   "
      + " TPC.ID_TIPO_CAMPO,   "
      + " TPC.CAMPO,   "
      + " TPC.DESCRIPCION,   "
      + " TPC.OBLIGATORIO,   "
      + " TPC.TIPO_DATO,   "
      + " TPC.DES_ENTIDAD,   "
      + " TPC.COD_ENTIDAD,   "
      + " TPC.HOJA,   "
      + " TPC.COLUMNA,   "
      + " DECODE(TPC.OBLIGATORIO, 1, 1, TPC.ACTIVO) AS ACTIVO,   "
      + " '-1' AS OPTIMIST_LOCK   "
      + "FROM   "
      + " CENBDT_TIPO_PLANTILLA_CAMPOS TPC   "
      + "WHERE   "
      + " TPC.ID_TIPO_PLANTILLA = ?",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero means the driver applies no row limit.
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
    
    // A caller-supplied connection is used as is. The pool is asked only when this object holds no
    // connection yet.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_GET_TIPO_PLANTILLA_CAMPOS") ;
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
    
    // Only a pooled connection is given back; a caller's connection is left open. The field is
    // cleared even if freeing fails, so a failed free is never retried.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDT_GET_TIPO_PLANTILLA_CAMPOS",conndbcenbdi) ;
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
    
      // Populate arguments for query CENBDT_GET_TIPO_PLANTILLA_CAMPOS.
      vQueryArgument = (Vector)vArguments.get(0) ;

      // The block must hold exactly one value, the template type id.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;

      // The id arrives as a String and is parsed as a double, then truncated. For example "12.7"
      // binds 12 and "1e3" binds 1000. A non-numeric or non-String value ends up as error code -2.
      ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue()) ;

      // Execute query CENBDT_GET_TIPO_PLANTILLA_CAMPOS and add result set to result set vector.
      vResultSetQuery = new Vector(2) ;  
      vResultSetQuery.add(0,"CENBDT_GET_TIPO_PLANTILLA_CAMPOS") ;
      vResultSetQuery.add(1,ps.executeQuery()) ;

      // Add result set vector to auxiliar result set vector.
      vResultSetAux.add(0,vResultSetQuery) ;

      // vResultSet is replaced only after the query ran, so a failed run leaves the earlier result
      // in place.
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
      // Other runtime failures, such as a wrong argument type, are reported with code -2. SQL
      // errors use -1.
      throw new GcqsQuerySystemException(-2,ex.toString()) ;
    }
  }
}
