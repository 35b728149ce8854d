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
* Executor method counting the spare part requests of a work order for a given spare part.
* <p>
* Contains definitions, prepared statements, validations and executions for each one of
* the defined queries.
*/
public class CENMAN_EM_OT_Rptos_By_Ot_And_Rpto implements IExecutorMethod {
   /**
   * Indicates current complete error message.
   */
   private String               strError = null;
   /**
   * Holds the name of the method that is being executed.
   */
   private String               strMethodName = null;
   /**
   * The argument values needed to perform the search.
   */
   private Vector               vArguments = null;
   
   
   /**
    * The query names and result sets of the last execution.
    */
   private Vector               vResultSet = null;   
   /**
   * Flag to indicate that a connection is externally set.
   * <p>
   * Indicates the type of connection. When connection is set, this flag is turned in true
   * indicating that the connection is externally assigned otherwise it is a connection of
   * the pool.
   */
   private boolean              bSetConnection = false;
   /**
    * Prepared statements to be constructed, executed and used.
    * <p>
    * There is a prepared statement for each query. All of them share the same connection.
    */
   private PreparedStatement ps0 = null;
      /**
   * Reference to the global pool.
   * <p>
   * This Pool class is in charge of providing the connection used for the execution of the
   * prepared statements.
   */
   private Pool                 refPool = Pool.getInstance();
     /**
   * Reference to the connection to be fetched from the pool.
   * <p>
   * Reference to the connection of the Pool which will be used for all of the
   * prepared statements. If the connection is provided by <code>setConnection</code>,
   * it is not fetched from the pool and consequently it is not returned.
   */
   private Connection conndbcenman = null;


/**
* Initializes this executor method providing all the information needed for it to work properly.
*
* @param  strMethod The name of the method that is going to be executed.
* @param  vArgumentValues All the arguments values needed to perform the search.
* @param  lUserId The identifier of the user.
* @param  strUserName The name of the user.
* @param  lProfileId The identifier of the user's profile.
* @param  strLanguage The current end user working language.
* @param  strCountry The current end user country.
*/
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
   // Arguments are stored as given and are checked only on execution.
   strMethodName = strMethod;
   vArguments = vArgumentValues;
}

/**
* Sets the connection to be used by this object.
* <p>
* Sets the connection externally. If a connection had been selected it will be closed and
* the connection set will be used. This external connection will be used by all the queries of 
* this object. 
* 
* @param  conn The connection to be used.
*/
public void setConnection(Connection conn) {
   // A null connection is ignored. The pooled connection is returned before the flag is set,
   // because closeConnections frees nothing afterwards. The flag is never cleared.
   if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
   }
}

/**
* Returns the maximum number of records each query should return.
*
* @return Vector containing, for each query, its maximum number of records to retrieve
* (0 for all the queries).
*/
public Vector getMaxNumberOfRecords() {
  // A single zero, the no-limit value, for the only query.
  Vector vMaxNumberOfRecords = new Vector(1);

   vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
}

/**
* Returns a ResultSet depending on its name.
*
* @param  strQueryName The name of the result set to be retrieved.
* @return ResultSet object containing the results of the query of interest.
* @exception NameNotFoundException The queryName does not exists in this execution
* method.
*/
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
   // Valid only after a successful execute, since the result vector is null until then. A null
   // name throws NullPointerException.
   if ( strQueryName.equals("CENMAN_EM_OT_RPTOS_BY_OT_AND_RPTO_QUERY") ) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
   } else
   {
      throw new NameNotFoundException(13L, strQueryName);
   }
}

/**
* Executes all queries for this object.
* <p>
* The queries are executed using this mode of results browsing: TYPE_FORWARD_ONLY
* 
* @return true if all queries were executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
* Executes all queries for this object.
* <p>
* The queries are executed using the specified mode of results browsing
* 	
* @param  nBrowseMode The mode of results browsing to be applied when statemenst are created.
* @return true if the query was executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
   // prepare checks the argument block count and opens or reuses the connection before the
   // statement is built.
   try {
      prepare(nBrowseMode);
      return executeQuerys();
   }
   catch (GcqsQuerySystemException ex) {
      throw ex;
   }
   catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
   }
}

/**
* Executes the method problably different to the previous one given in the 
* <code>init</code> method.
*
* @param  strMethod The name of the method that is going to be executed.
* @param  vArgumentsParam All the arguments values needed to perform the search.
* @return true if the query was executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
   return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
* Executes the method probably different to the previous one given in the 
* <code>init</code> method.
* <p>
* The queries are executed using the specified mode of results browsing.
*
* @param  strMethod The name of the method that is going to be executed.
* @param  vArgumentsParam All the arguments values needed to perform the search.
* @param  nBrowseMode The mode of results browsing to be applied when statements are created.
* @return true if the query was executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
   try {
      // Closing first releases the previous statement and returns a pooled connection before
      // prepare fetches one again.
      closeStatements();
      // The new arguments are stored here, before prepare checks their block count. The count
      // within each block is checked in executeQuerys.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
   }
   catch (GcqsQuerySystemException ex) {
      throw ex;
   }
   catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
   }
}

  /**
   * Returns the results of the queries as a Vector.
   * <p> 
   * Each query is returned within another vector holding its name and its result set.
   *  
   * @return Vector containing the name and result set of each query.
   */       
  public Vector getResults() {
     return vResultSet;
  }   

/**
* Closes all the statements of the objects and returns connection to the pool.
* <p>
* The prepared statements are closed no matter if they were opened. A check is done for each
* one of them. If one or more errors happened during closing, they are reported through the
* SQLException thrown. After closing the statements, the connection is returned to the pool.<p>
* If the connection was set by the client, no operation is done upon this connection. It 
* is not returned to the pool.
* <p>
* 
* @exception SQLException In case there were found some errors while trying to close 
* the statements or while trying to return the connection.
*/
public void closeStatements() throws SQLException {
   // Reset so the thrown message lists only the failures of this call.
   strError = new String();
   
   boolean bError = false;
   
   try {
      if ( ps0 != null )
         ps0.close();
   } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
   }
   // The reference is cleared even when its close fails.
   ps0 = null;

     // closeConnections resets strError, so it runs only when the close succeeded. Otherwise the
     // pooled connection stays held and the message keeps the statement error.
     if( bError == false && closeConnections() == true )
      return;
   else
      throw new SQLException(strError);
   
}

/**
* Prepares statements.
* <p>
* Creates the prepared statements for each query. All the statements are created with the
* same type of results generated according to the parameters.
*
* @param  nBrowseMode The mode of results browsing to be applied when statements are created.
* @exception SQLException If there are problems of connectivity with the database.
* @exception GcqsQuerySystemException If the number of argument blocks does not match the
* number of queries.
*/
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
   // Exactly one argument block, checked before a connection is taken.
   if( vArguments.size() != 1 )
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

   if( openConnections() == false )
      throw new SQLException(strError);

   // ROWNUM<2 is applied before COUNT, so NUMBER_RPTOS is only ever 0 or 1 and acts as an
   // existence test. The first parameter binds ID_RPTO and the second binds ID_OT.
   ps0 = conndbcenman.prepareStatement( "SELECT COUNT ( * ) AS NUMBER_RPTOS   FROM   CENMAN_EM_OT_PETICION_MATERIAL   WHERE   CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO = ?   AND CENMAN_EM_OT_PETICION_MATERIAL.ID_OT = ?   AND ROWNUM<2" , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
   ps0.setMaxRows(0);


} 

/**
 * Takes a pooled connection only when none is held and none was set externally. Failures are
 * reported through the return value and through strError, which is reset here.
 */
private boolean openConnections() {
   boolean                    bOk = true;

   strError = new String();   
   
   if( bSetConnection == false ) {
      try { 
         if( conndbcenman == null )
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_Rptos_By_Ot_And_Rpto");
      }
      catch (Exception excp) { 
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
      }
   }
   
   return bOk;
}

   /**
    * Returns a pooled connection under the same names used to take it, and clears the reference
    * even if the return fails. An externally set connection is left untouched.
    */
   private boolean closeConnections() {
   boolean                    bOk = true;

   strError = new String();   
   
   if( bSetConnection == false ) {
      try { 
         if( conndbcenman != null )
            refPool.freeConnection("dbcenman", "CENMAN_EM_OT_Rptos_By_Ot_And_Rpto", conndbcenman);
      }
      catch (Exception excp) { 
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
      }

      conndbcenman = null;
   }
   
   return bOk;
}



/**
* Executes all queries of this object using the already prepared statements.
* <p>
* All the queries are executed as they were defined.
*
* @return true if all queries were executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
private boolean executeQuerys() throws GcqsQuerySystemException {
   try  {
      Vector        vResultSetAux = new Vector(1);
      Vector        vQueryArgument;  // Arguments of this query.
      
   	   
      // The block must hold exactly two numeric strings in SQL order: ID_RPTO first, then ID_OT.
      // Swapping them tests the wrong pair. Each value is parsed through Double, so "7.0" binds 7
      // and any fraction is truncated.
      vQueryArgument = (Vector)vArguments.get(0);
      if( vQueryArgument.size() != 2 )
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         ps0.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue());
         ps0.setLong(2, new Double( (String)vQueryArgument.get(1) ).longValue());
      
      
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_OT_RPTOS_BY_OT_AND_RPTO_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);   

         

      // Results are published only after the query runs, so a failure leaves the previous results
      // in place.
      vResultSet = vResultSetAux;

  
      return true;
   }
   catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
   }
   catch (GcqsQuerySystemException ex) {
      throw ex;
   }
   catch (Exception ex) {
      // A non-numeric value, a non-String entry or a block that is not a Vector ends here as code
      // -2. SQL failures map to -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
   }
}

}
