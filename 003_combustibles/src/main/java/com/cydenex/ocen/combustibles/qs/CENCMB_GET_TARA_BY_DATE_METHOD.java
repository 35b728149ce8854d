package com.cydenex.ocen.combustibles.qs;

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
 * Class which implements the executor for the method CENCMB_GET_TARA_BY_DATE_METHOD of the QuerySystem.
 */
public class CENCMB_GET_TARA_BY_DATE_METHOD implements IExecutorMethod {
  //Error string.
  private String strError       = null;
  //Method name.
  private String strMethodName  = null;
  //Arguments.
  private Vector vArguments     = null;
  //Result set vector.
  private Vector vResultSet     = null;
  //Indicates if a connection has been set at QuerySystem level.
  private boolean bSetConnection = false;
  //Queries.
  private PreparedStatement ps0 = null;
  //Pool.
  private Pool refPool = Pool.getInstance();
  //Connection.
  private Connection conndbcencom = null;

  /**
  * Initialises the executor.
  * Receives the name of the <B>doDBService</B> method to be executed, a vector with the arguments to be used to execute it,
  * the identifier of user, the name of the user, the profile, the language specified in the user interface by the user in
  * <I>ISO 639</I> format and the abbreviation of the country choosed from the users interface in <I>ISO 3166</I> format.
  *
  * @param strMethod Name of the <B>doDBService</B> method to be executed.
  * @param vArgumentValues Vector with the arguments used to execute the <B>doDBService</B> method.
  * @param lUserId User identifier.
  * @param strUserName User name.
  * @param lProfileId Profile of the user.
  * @param strLanguage User language.
  * @param strCountry User country.
  */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long   lUserId,
                   String strUserName,
                   long   lProfileId,
                   String strLanguage,
                   String strCountry){
    // Only the method name and arguments are kept. The user, profile, language and country values
    // are not used by this executor.
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  /**
  * Sets the connection for the executor.
  * When a connection is set, the executor does not return it to the pool, as it may be shared
  * with other executors.
  *
  * @param conn Connection to be set.
  */
  public void setConnection(Connection conn){
    // A null connection is ignored. Any pooled connection held so far is returned first. From then
    // on this object never returns the given connection to the pool, because bSetConnection is
    // never reset.
    if((conn != null)){
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
  * Indicates the maximum number of records of each query.
  *
  * @return A vector whose elements are of type Integer.
  * The position of each element of the vector represents from within the result set to which query
  * it applies and its value is the maximum number of records of the query.
  */
  public Vector getMaxNumberOfRecords(){
    // Number of records of each query.
    Vector vMaxNumberOfRecords = new Vector(1);
    // There is one entry per query, in the same order as the result vector. Zero matches
    // setMaxRows(0) in prepare, which in JDBC means no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
  * Returns a result set.
  *
  * @param strQueryName Name of the query whose result set to be obtained.
  * @return A JDBC result set.
  *
  * @exception NameNotFoundException If 'strQueryName' is not a valid query name.
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // This works only after a successful execute. Before that, vResultSet is null and this line
    // throws NullPointerException. A null name also throws here.
    if(strQueryName.equals("CENCMB_GET_TARA_BY_DATE")){
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName );
 }

  /**
  * Executes the method with following browsing 1003.
  *
  * @return true if no exception was generated.
  * @exception GcqsQuerySystemException If an error is produced while executing the method.
  */
  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Executes the method with a browse mode.
  *
  * @param nBrowseMode Browse mode : ResultSet.TYPE_SCROLL_INSENSITIVE (1004), ResultSet.TYPE_FORWARD_ONLY (1003),
  * ResultSet.TYPE_SCROLL_SENSITIVE (1005).
  * @return true if no exception was generated.
  */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      // It is rethrown unchanged so its own error code survives. Only SQLException is wrapped,
      // with code -1.
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
  * Executes the method with the indicated arguments.
  *
  * @param strMethod Name of the <B>doDBService</B> method to be executed.
  * @param vArgumentsParam Vector with the arguments to execute the method.
  * @return true if no exception was generated.
  *
  * @exception GcqsQuerySystemException If an error is produced while executing the method.
  */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Executes the method with the indicated arguments and a browsing mode.
  *
  * @param strMethod Name of the <B>doDBService</B> method to be executed.
  * @param vArgumentsParam Vector with the arguments to execute the method.
  * @param nBrowseMode Browse mode : ResultSet.TYPE_SCROLL_INSENSITIVE (1004), ResultSet.TYPE_FORWARD_ONLY (1003),
  * ResultSet.TYPE_SCROLL_SENSITIVE (1005).
  * @return true if no exception was generated.
  *
  * @exception GcqsQuerySystemException If an error is produced while executing the method.
  */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // Closing the statements also closes the result sets from the previous run and returns a
      // pooled connection. prepare then takes a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
  * Returns a vector with the query results.
  * For each query, the vector contains internally another vector whose first element is the query
  * name and whose second element is the result set obtained with the query.
  *
  * @return A vector with the results of executing the queries.
  */
  public Vector getResults(){
    return vResultSet;
  }

  /**
  * Closes the statement.
  *
  * @exception SQLException If there is an error closing the statements or the connections.
  */
  public void closeStatements() throws SQLException {

    //Error text string.
    strError = new String();
    //Indicates wether an error has occurred or not.
    boolean bError = false;

    // Closing a statement also closes its current result set, so results from getResults are
    // unusable after this. A failure is recorded, and the field is still cleared.
    try{ if ( ps0 != null ) ps0.close(); } catch(SQLException sqlex){ strError += "Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;};
    ps0 = null;

    // The connection is released only when every statement closed without error. Otherwise it is
    // kept and the collected messages are thrown.
    if(!bError){
      if(!closeConnections()){
        bError = true;
      }
    }

    if(bError){
      throw new SQLException(strError);
    }
  }

  /**
  * Prepares the statements with the specified browse mode.
  * @param nBrowseMode Browse mode : ResultSet.TYPE_SCROLL_INSENSITIVE (1004), ResultSet.TYPE_FORWARD_ONLY (1003),
  * ResultSet.TYPE_SCROLL_SENSITIVE (1005).
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

    // Exactly one argument block is expected, one per query. The contents of the block are checked
    // in executeQuerys.
    if(vArguments.size() != 1){
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match" );
    }

    if(!openConnections()){
      throw new SQLException(strError);
    }

    // Both bounds use the same DD/MM/YYYY argument. The lower bound is midnight of that day, and
    // the upper bound appends ' 23 59 59', so the whole day is included. The MATRICULA argument
    // matches as a substring, and a null value turns that filter off. Rows with no MATRICULA are
    // always excluded.
    ps0 = conndbcencom.prepareStatement("SELECT *" +
                                            "   FROM CENCMB_CARGA_VAGONES" +
                                            "   WHERE   " +
                                            " FECHA_HORA_SEMI_TS >= TO_DATE(? , 'DD/MM/YYYY') AND" +
                                            "    FECHA_HORA_SEMI_TS <= TO_DATE (CONCAT(? , ' 23 59 59'), 'DD/MM/YYYY HH24 MI SS') AND" +
                                            "    (MATRICULA LIKE '%' || ? || '%' OR ? IS NULL) AND" +
                                            "   MATRICULA IS NOT NULL" +
                                          "   ORDER BY NUMERACION" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);

  }

  /**
  * Opens the connections for the prepared statements.
  * @return true if the connections were successfully opened, false otherwise.
  */
  private boolean openConnections(){

    //Initialization.
    boolean bOk = true;

    strError = new String();

    // An externally set connection is used as is. The pool is consulted only when none was set and
    // none is held.
    if(!bSetConnection){
      // Oracle.
      try{
        if(conndbcencom == null){
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_TARA_BY_DATE_METHOD");
        }
      }catch(Exception excp){
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
  * Closes the connections opened when preparing the statements.
  * @return true if the connections were successfully closed, false otherwise.
  */
  private boolean closeConnections(){
    //Initialization.
    boolean bOk = true;

    strError = new String();

    // A connection given through setConnection is neither returned to the pool nor cleared here.
    if(!bSetConnection){
      // Oracle.
      try{
        if(conndbcencom != null){
          refPool.freeConnection("dbcencom", "CENCMB_GET_TARA_BY_DATE_METHOD", conndbcencom);
        }
      }catch(Exception excp){
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // The field is cleared even if freeing failed, so the next openConnections asks the pool
      // again.
      conndbcencom = null;
    }

    return bOk;
  }

  /**
  * Executes the queries.
  */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try{

      Vector vQueryArgument;
      Vector vResultSetQuery;
      Vector vResultSetAux = new Vector(1);

      vQueryArgument = (Vector)vArguments.get(0);

      // The block must hold exactly two Strings: the date, then the MATRICULA value. Markers 1 and
      // 2 both get the date, and markers 3 and 4 both get the MATRICULA value.
      if(vQueryArgument.size() != 2 ){
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      ps0.setString(1, (String) vQueryArgument.get(0));
      ps0.setString(2, (String) vQueryArgument.get(0));
      ps0.setString(3, (String) vQueryArgument.get(1));
      ps0.setString(4, (String) vQueryArgument.get(1));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_TARA_BY_DATE");
      // The result set stays open and tied to ps0 until closeStatements.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // The results are replaced only after the query succeeded, so a failure leaves the earlier
      // vector in place.
      vResultSet = vResultSetAux;

      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      // This catches wrong element types, such as a block that is not a Vector or a value that is
      // not a String. They are reported with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }


  }
}
