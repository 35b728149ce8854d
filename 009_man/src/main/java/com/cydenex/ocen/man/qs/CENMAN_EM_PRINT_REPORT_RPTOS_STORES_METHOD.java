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
 * Gets the default store code of the nodes found going up from the given node
 * (the code is null when more than one default store is found)
 */
public class CENMAN_EM_PRINT_REPORT_RPTOS_STORES_METHOD implements IExecutorMethod{
  public CENMAN_EM_PRINT_REPORT_RPTOS_STORES_METHOD(){
    super();
  }

  /**
   * Each instance holds at most one prepared statement and one connection at a time. Each execute
   * replaces them, and closeStatements releases them.
   */
  private String strError = null;/* Saves the error message */
  @SuppressWarnings("unused")
  private String strMethodName = null; /* Saves the method's name */
  private Vector vArguments = null; /* Vector that saves the vectors of arguments */
  private Vector vResultSet = null; /* Vector that saves the result sets  */
  /**
   * Once set to true it is never reset. From then on, closeConnections neither frees nor clears
   * the connection given to setConnection.
   */
  private boolean bSetConnection = false; /* Save the state of the connection to indicate if the method has to release the connection or not  */
  private PreparedStatement ps=null; /* Query objects */
  /** Connections pool. */
  private Pool refPool = Pool.getInstance();
  /** Connection to database dbcenman. */
  private Connection conndbcenman=null;


  /**
  * Init of the method
  * @param strMethod String -> method's name
  * @param vArgumentValues Vector -> Argument's vector
  * @param lUserId long -> User´s Identify
  * @param strUserName String -> User´s name
  * @param lProfileId long -> Id type profils
  * @param strLanguage String -> Language code
  * @param strCountry String -> Country code
  */
  public void init(String strMethod,Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage,
                   String strCountry){
    strMethodName=strMethod; //save the method name
    vArguments=vArgumentValues; //save the argument's vector
  }

  /**
  * Sets the connection to use; a connection set here is not released by the method
  * @param newConnection Connection -> connection to database
  */
  public void setConnection(Connection newConnection){
    if (newConnection!=null){
      // This runs while the flag is still false, so a connection taken earlier from the pool is
      // freed before it is replaced. Setting the flag first would keep that connection out of the
      // pool. A null argument leaves everything unchanged.
      closeConnections();
      this.conndbcenman=newConnection;
      bSetConnection=true;
    }
    return;
  }

  /**
  * Indicates the maximum number of records to return for each query<br>
  * When we need to get the maximum number of rows from all queries defined in the method<br>
  * @return Vector -> integer vector (maximum number of rows from each query)
  */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords=new Vector(1);
    // The zero matches setMaxRows(0) in prepare, where zero means no row limit.
    vMaxNumberOfRecords.add(0,new Integer(0)); // number of records (0 -> All)
    return vMaxNumberOfRecords;
  }

  /**
  * Gets the result set by the query name
  * @param strQueryName String -> query name
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // This only works after a successful execute, because until then vResultSet is null. The name
    // must equal the label stored by executeQuerys, which is not the class name. A null name
    // throws NullPointerException.
    if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_STORES_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else{
      throw new NameNotFoundException(13L,strQueryName);
    }
  }

  /**
  *  Executes the method and its querys with a fixed arguments in the method
  *  @return success (true) or failure (false)
  */
  public boolean execute() throws GcqsQuerySystemException{
       return execute(ResultSet.TYPE_FORWARD_ONLY) ; //ResultSet only forward
  }

  /**
  *  Executes the method and its querys with a fixed arguments in the method with browse mode
  *  @param nBrowseMode int -> result set browse mode
  *  @return success (true) or failure (false)
  */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException sqlex){
      throw sqlex;
    }
    catch (SQLException sqlex){
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
  }

  /**
  * Executes the method with variable arguments
  * @param strMethod String -> method name
  * @param vArgumentsParam Vector -> Argument's vector
  * @return success (true) or failure (false)
  */
  public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException{
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Executes the method with variable arguments and browse mode
  * @param strMethod String -> method name
  * @param vArgumentsParam Vector -> Argument's vector
  * @param nBrowseMode int -> result set browse mode
  * @return success (true) or failure (false)
  */
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException{
    try{
      // Frees the previous statement and, for a pooled connection, returns it before the new
      // arguments are used. If that close fails, the new query is not run and the caller gets code
      // -1.
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException sqlex){
      throw sqlex;
    }
    catch (SQLException sqlex){
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
  }

  /**
  * Gets the result sets
  * @return Vector
  */
  public Vector getResults(){
    return vResultSet;
  }


  /**
  * Closes and releases the resources
  */
  public void closeStatements() throws SQLException{
    strError=new String();
    boolean bError=false;
    try{
      if (ps!=null){
        ps.close();
      }
    }
    catch (SQLException sqlex){
      strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError=true;
    }
    ps=null;
    if ((bError == true) || (closeConnections() == false)){
      throw new SQLException(strError);
    }
  }

  /**
  * Prepares the query that gets the default store of the nodes above the given node
  * @param nBrowseMode int -> Result set mode
  * @throws SQLException
  * @throws GcqsQuerySystemException
  */
  private void prepare(int nBrowseMode)
      throws SQLException,GcqsQuerySystemException {
    // Exactly one argument block is expected, one per query. Any other count fails with code 6
    // before a connection is taken.
    if (vArguments.size()!=1){
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (openConnections() == false){
       throw new SQLException(strError);
    }
    // The COUNT subquery and the outer WHERE both walk up from the node matched by START WITH,
    // through COD_FUNCIONAL_PADRE, to the root. DECODE gives COD_ALMACEN only when exactly one
    // node on that chain has FLG_ALMACEN_DEFECTO=1. Example: two default stores on the chain give
    // two rows, both NULL. No default store gives no rows at all.
    ps=conndbcenman.prepareStatement("SELECT   DECODE ( ( SELECT   \t COUNT ( * )   \t\t FROM   \t\t CENMAN_ALMACEN_NODO   \t\t WHERE   \t \t ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO=1 ) AND   \t\t \t ( CENMAN_ALMACEN_NODO.ID_NODO IN (   \t\t\t SELECT ID_SECUENCIAL_ELEMENTOS   \t\t\t FROM CENBDE_V_ELEMENTOS   \t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) )   \t , 1 , CENMAN_ALMACEN_NODO.COD_ALMACEN , NULL ) AS COD_ALMACEN   FROM   \tCENMAN_ALMACEN_NODO   WHERE   \t ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO=1 ) AND   \t ( CENMAN_ALMACEN_NODO.ID_NODO IN (   \t SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )",
                                nBrowseMode,
                                ResultSet.CONCUR_READ_ONLY); /* Query 1 */
    // Zero means the driver places no limit on the rows returned.
    ps.setMaxRows(0);
  }


  /**
  * Opens all connections used in the method (if set a connection, uses it)
  * @return boolean
  */
  private boolean openConnections(){
    boolean bOk = true;
    strError=new String();
    if (bSetConnection == false){
      try{
        if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_STORES_METHOD");
      }
      catch (Exception excp){
        strError=strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  /**
  * Closes all connections used in the method (if set a connection, does not release it)
  * @return boolean
  */
  private boolean closeConnections(){
    boolean bOk = true;
    strError=new String();
    if (bSetConnection == false){
      try{
        if (conndbcenman!=null){
          refPool.freeConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_STORES_METHOD",conndbcenman);
        }
      }
      catch (Exception excp){
        strError=strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
      conndbcenman=null;
    }
    return bOk;
  }

  /**
  * Executes the method's queries
  * @return success (true) or failure (false)
  */
  private boolean executeQuerys()
    throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux = new Vector(1); /* Vector that saves the result sets */
      Vector vQueryArgument; /* Temporal vector to save the query arguments */
      vQueryArgument=(Vector)vArguments.get(0);
      // Two values are required, one for each placeholder, and the count only describes the outer
      // rows when both name the same node. Values arrive as strings and pass through Double before
      // truncation, so "42.9" binds 42. A non-numeric, null or non-String value ends as code -2.
      if (vQueryArgument.size()!=2){
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      /* Set the query 1 arguments*/
      ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      /* Set the query 1 second argument*/
      ps.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
      /* Save the result set to the query 1 in the vector result set */
      Vector vResultSetQuery = new Vector(2); /* Vector to save the result set */
      vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_RPTOS_STORES_QUERY");
      // The result set stays open and belongs to ps. Closing the statement closes it, so callers
      // must read it before closeStatements.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // This is assigned only after the query has run, so a failed run leaves the field as it was.
      vResultSet=vResultSetAux;
      return true;
    }
    catch (SQLException sqlex){
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex){
      throw ex;
    }
    catch(Exception ex){
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
