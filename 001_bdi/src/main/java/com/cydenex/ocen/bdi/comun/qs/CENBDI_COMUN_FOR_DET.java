package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Follows the same call sequence as the other query sets but runs no query. execute only checks
 * that no argument blocks were passed, then stores an empty result vector.
 */
public class CENBDI_COMUN_FOR_DET implements IExecutorMethod  
{
  // Name of the method to execute and arguments passed to it
  private String strError = null;
  private String strMethodName = null;  
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  // Connection pool reference 
  private Pool refPool = Pool.getInstance();
  

  /**
     * This method must be called to initialize the object. This object can 
     * be reused after calling this function.
     *
     * @param strMethod Method to call
     * @param vArgumentValues Vector of Vector of arguments, in case of nested 
     *    containers. If non nested containers, this vector will contain one 
     *    Vector of arguments.
     *
     * @param lUserId User identifier for the current session.
     *
     * @param strUserName User name for the current session.
     *
     * @param lProfileId User profile identifier.
     *
     * @param strLanguage User language for the current session.
     *
     * @param strCountry User country for the current session.
     *
     */
  public void init(String strMethod, 
                   Vector vArgumentValues, 
                   long lUserId, 
                   String strUserName, 
                   long lProfileId, 
                   String strLanguage, 
                   String strCountry)
  {
    
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;

  } // End init method



  /**
     * This method marks the QS as using an externally assigned Connection.
     * A null Connection is ignored.
     * The init method must be the first method called and then assign the
     * connection with this method. 
     *
     * @param conn Connection applied to the QS.
     *
     */
  public void setConnection(Connection conn)
  {
	if (conn != null) {
      this.closeConnections();
      // Only the flag is recorded. The connection itself is not kept, because nothing in this
      // class uses one.
      this.bSetConnection = true;
	}
  } // End setConnection method



  /**
     * This method gets the max number of records for each SQL array method.
     * The returned vector must not be null and its size must be the same as
     * the number of SQL array methods.
     *
     * @return A vector with the maximum records values for every SQL array 
     *   method.
     */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords;
    // The vector is empty because there are no queries, and its size must equal the query count.
    vMaxNumberOfRecords = new Vector(0);

    
    return vMaxNumberOfRecords;

  } // ended getMaxNumberOfRecords method



  /**
     * This method gets the ResultSet for every SQL query. This QS has no
     * queries, so every name is rejected.
     *
     * @param strQueryName Name of the ResultSet get from the vector of results
     *
     * @return ResultSet object
     */
  public ResultSet getResultSet(String strQueryName) 
    throws NameNotFoundException
  {
    
    // Exception if the name was incorrect
    throw new NameNotFoundException(13L, 
                                    strQueryName);

  } // End getResultSet method



  /**
     * This method executes all the SQL queries. The results can be 
     * extracted with getResult* methods.
     *
     * @return boolean value. This value may be valid also with WARNING 
     *    messages so, to test for warning messages use the getWarning 
     *    method of the Connection object that has been assigned.
     */
  public boolean execute() throws GcqsQuerySystemException
  {
    // The browse mode has no effect because no ResultSet is ever created.
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  

  /**
     *  This method executes all the SQL queries specifying forward or
     *   scrollable ResultSet. The results can be extracted with getResult* methods.
     *
     * @param nBrowseMode Browse mode for ResultSet 
     *
     * @return boolean value. This value may be valid also if there are WARNING 
     *    messages so to test for warning messages use the getWarning method 
     *    of the Connection object that has been assigned.
     */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // end execute method


 
  /**
     *  This method executes all the SQL queries. The results can be extracted 
     * with getResult* methods.
     *
     * @param strMethod Method to call must be the same as has been assigned 
     *    before with the init method
     *
     * @param vArgumentsParam Array of values of the new arguments for the 
     *    SQL queries.
     * @return boolean value. This value may be valid also with WARNING 
     *    messages so, to test for warning messages use the getWarning 
     *    method of the Connection object that has been assigned.
     */
  public boolean execute(String strMethod, Vector vArgumentsParam) 
    throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }  
 
   

  /**
     *  This method executes all the SQL queries specifying forward or
     *   scrollable ResultSet. The results can be extracted with getResult* methods.
     *
     * @param strMethod Method to call must be the same as has been assigned 
     *    before with the init method
     *
     * @param vArgumentsParam Array of values of the new arguments for the 
     *    SQL queries.
     *
     * @param nBrowseMode Browse mode for ResultSet
     *
     * @return boolean value. This value may be valid also with WARNING 
     *    messages so, to test for warning messages use the getWarning 
     *    method of the Connection object that has been assigned.
     */
  public boolean execute(String strMethod, Vector vArgumentsParam, 
                         int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try {
      // Closing old statements 
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();      
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // end execute method
  


  /**
     * This method gets the results as ResultSet objects vectors with their names.
     *
     * @return A vector of vectors. Every one of the vectors is formed by the name 
     *    of the query and the ResultSet results object.
     */
  public Vector getResults()
  {
    // Retornamos el vector de parametros con los resultsets
    return this.vResultSet;
      
  } // End of getResult method
  


  /**
     * This method closes the statements and the connections.
     * 
     */
  public void closeStatements() throws SQLException
  {
    boolean bError = false;
    strError = new String();
    

    // closeConnections always returns true in this class, so this never throws.
    if ( bError || ! this.closeConnections() ) {
      throw new SQLException(strError);
    }
 
  } // End closeStatements method



  /**
     * This method checks the arguments and opens the connections.
     * 
     */
  private void prepare(int nBrowseMode) 
  	throws SQLException, GcqsQuerySystemException
  {

    // With no queries, any argument block is rejected with code 6. A null argument vector throws
    // NullPointerException here.
    if ( vArguments.size() != 0 ) {
      throw new GcqsQuerySystemException(6L, 
                                         "Arguments blocks and number queries do not match");
    }

    if (!this.openConnections()) {
      throw new SQLException(strError);
    }

  } // end prepare method



  /**
     * This method opens the connections; this QS uses none.
     * 
     */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();


    // Nothing is opened whichever way bSetConnection is set, so this method always returns true.
    if ( !bSetConnection ) {
    }
           
    return bOk;

  } // End of openConnections method



  /**
     * This method closes the connections; this QS uses none.
     * 
     * @return boolean value
     */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    if ( !bSetConnection ) {
    }
    
    return bOk;

  }// End of closeConnections method



  /**
     * This method execute all the QS queries.
     * 
     * @return boolean value
     */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
      // After execute, getResults returns this empty vector. Before the first execute it returns
      // null.
      Vector vResultSetAux = new Vector(0);

     // set the vector of results
      this.vResultSet = vResultSetAux;
      return true;
    
  } // end  executeQuerys method

     
} // end CENBDI_COMUN_FOR_DET
