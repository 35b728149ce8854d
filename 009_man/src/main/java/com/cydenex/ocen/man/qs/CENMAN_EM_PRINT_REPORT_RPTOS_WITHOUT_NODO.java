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
 * Gets the spare parts that belong to the given spare part group.
 */
public class CENMAN_EM_PRINT_REPORT_RPTOS_WITHOUT_NODO implements IExecutorMethod{
  public CENMAN_EM_PRINT_REPORT_RPTOS_WITHOUT_NODO(){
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
   * Once set to true it is never reset, so a connection given to setConnection is never returned
   * to the pool by this object.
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
      // This runs while the flag is still false, so a pooled connection obtained earlier is freed
      // before the caller's one takes its place. Reversing the order would leave it out of the
      // pool. A null argument is ignored.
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
    // The zero matches setMaxRows(0) in prepare, where zero means all rows.
    vMaxNumberOfRecords.add(0,new Integer(0)); // number of records (0 -> All)
    return vMaxNumberOfRecords;
  }

  /**
  * Gets the result set by the query name
  * @param strQueryName String -> query name
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // The accepted name is the class name itself, the same label stored by executeQuerys. Calling
    // this before a successful execute fails because vResultSet is still null. A null name throws
    // NullPointerException.
    if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_WITHOUT_NODO")){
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
      // Releases the earlier statement and any pooled connection before switching to the new
      // arguments. If that release fails, the new query never runs and the error surfaces as code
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
  * Prepares the query that gets the spare parts of a spare part group
  * @param nBrowseMode int -> Result set mode
  * @throws SQLException
  * @throws GcqsQuerySystemException
  */
  private void prepare(int nBrowseMode)
      throws SQLException,GcqsQuerySystemException {
    // One argument block per query is required, otherwise code 6 is raised before a connection is
    // opened.
    if (vArguments.size()!=1){
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (openConnections() == false){
       throw new SQLException(strError);
    }
    // A spare part linked to the group through several CENMAN_RPTO_KIT rows appears only once,
    // since DISTINCT and GROUP BY over the same three columns each collapse duplicates. Rows come
    // back sorted by COD_RPTO. A group with no kit rows gives an empty result, not an error.
    ps=conndbcenman.prepareStatement("SELECT DISTINCT   "
                                     + "\t CENMAN_REPUESTO.ID_RPTO ,   "
                                     + "\t CENMAN_REPUESTO.COD_RPTO ,   "
                                     + "\t CENMAN_REPUESTO.DES_RPTO   "
                                     + "FROM   "
                                     + "\tCENMAN_REPUESTO ,   "
                                     + "\tCENMAN_RPTO_KIT   "
                                     + "WHERE   "
                                     + "\t ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   "
                                     + "\t ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO =? )   "
                                     + "GROUP BY   "
                                     + "\tCENMAN_REPUESTO.ID_RPTO ,   "
                                     + "\tCENMAN_REPUESTO.COD_RPTO ,   "
                                     + "\tCENMAN_REPUESTO.DES_RPTO   "
                                     + "ORDER BY   "
                                     + "\t CENMAN_REPUESTO.COD_RPTO",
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
        if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_WITHOUT_NODO");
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
          refPool.freeConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_WITHOUT_NODO",conndbcenman);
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
      // Exactly one value is required, the group id, otherwise code 1. It arrives as a string and
      // passes through Double before truncation, so "7.8" binds 7. A non-numeric, null or
      // non-String value ends as code -2.
      if (vQueryArgument.size()!=1){
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      /* Set the query 1 arguments*/
      ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      /* Save the result set to the query 1 in the vector result set */
      Vector vResultSetQuery = new Vector(2); /* Vector to save the result set */
      vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_RPTOS_WITHOUT_NODO");
      // The result set stays open and belongs to ps. Closing the statement closes it, so it must
      // be read before closeStatements.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // This is replaced only after the query succeeds. A failed run leaves the previous value
      // untouched.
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
