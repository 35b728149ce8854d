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
 * Runs one query, CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_BY_NODE, on a "dbcenman" connection.
 * Arguments arrive as a Vector with exactly one block of eight String values. Results are read
 * through getResults or getResultSet after a successful execute.
 */
public class CENMAN_EM_WarehouseSparePartsGroupsByNode_Query implements IExecutorMethod 
{ 
    /**
     * Reset to an empty string by openConnections, closeConnections and closeStatements, and
     * carries the text of the last failure into the SQLException they raise.
     */
    private String strError = null;
    private String strMethodName = null;

    private Vector vArguments = null;
    private Vector vResultSet = null;
    
    /**
     * Once true it is never reset, so from then on this object neither takes connections from the
     * pool nor returns them.
     */
    private boolean bSetConnection = false;

    private PreparedStatement statement = null;
    
    private Pool refPool = Pool.getInstance();
    
    private Connection conndbcenman  = null;    

/**
   * When a query is going to be executed. The method that will be called and the parameterds passed to the method, will be
   * specified through this method.
   * The query may receive information about the user that has been authenticated.
   * @param strMethod Name of the method that is going to be called
   * @param vArgumentValues Parameters passed to the method
   * @param lUserId User Id for the user that has been authenticated in the application recovered from ISF AUSE
   * @param strUserName User Name for the user that has been authenticated in the application recovered from ISF AUSE
   * @param lProfileId Profile Id assigned to the user in the application recovered from ISF AUSE
   * @param strLanguage User's language obtained from the ISF AUSE
   * @param strCountry User's country obtained from ISF AUSE
   */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
        String strLanguage, String strCountry){
      strMethodName = strMethod;
      vArguments = vArgumentValues;
    }// end init method    

/**
   * When the application has already generated an pooled connection, the connection can be passed to Query,not allowing the 
   * method to generate a new connection.
   * @param conn PooledConnection
   */    
    public void setConnection(Connection conn){
      
      // A null connection is ignored and the current one is kept. closeConnections runs before
      // bSetConnection is set, so a pooled connection still held goes back to the pool instead of
      // being dropped.
      if (conn != null){
	closeConnections();
	conndbcenman = conn;
	bSetConnection = true;
      }
    }// end setConnection    
    
/**
  * It returns a vector that will determine the maximum numbers of records that it generates.
  * @return Array
  * If the returned vector does not have any values, the maximum number of records will not be limited. 
  * If any of the returned values are different to zero, those values will limit the maximum number of records getting by the query.
  * The number of vector's cells determine the maximum number of values to get. The first cell refers to the results of the first query etc..
*/
	public Vector getMaxNumberOfRecords()  {
		// We create a vector of one cell for the results we are going to get.
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero means no limit, in step with setMaxRows(0) in prepare. There is one cell because
		// the method holds one query.
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENMAN_EM_WarehouseSparePartsGroupsByNode_Query - No limit

		return vMaxNumberOfRecords;
	}
    // getMaxNumberOfRecords
    
/**
   * It returns a ResultSet arranged in the statement of the name of the query.
   * @param strQueryName Name of the query's sql statement.
   * @return ResultSet when the query is executed.
   * @exception NameNotFoundException when the name of the query is not registered in the method.
   */    
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

      // The name must match exactly, case included. In the inner vector, index 0 is the query name
      // and index 1 the ResultSet. vResultSet stays null until an execute succeeds, so calling
      // this earlier ends in NullPointerException rather than NameNotFoundException.
      if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_BY_NODE")){
	return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }else{
	throw new NameNotFoundException(13L, strQueryName);
      }
    };// end getResultSet method    

/**
   * It executes the sql statements, generating the results obtained.
   * The arguments that will be passed to the method must be already included.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
    public boolean execute() throws GcqsQuerySystemException{
      // Forward-only is the default and is passed to prepareStatement as the result set type, with
      // read-only concurrency.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    };

/**
   * It executes the sql statements, generating the results obtained.
   * The arguments that will be passed to the method must be already included.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
      
      try{
        
        // This overload does not call closeStatements first. It works on whatever connection is
        // held and the arguments given to init.
        prepare(nBrowseMode);
        return (executeQuerys());
        
      }//end try
      catch(GcqsQuerySystemException ex){
        
        throw ex;
        
      }//end catch
      catch(SQLException ex){
        
        throw new GcqsQuerySystemException(-1L, ex.toString());
        
      }//end catch
      
    }// end execute method    
    
/**
   * It executes the sql statements, generating the results obtained.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @param strMethod Name of the method that is going to be called
   * @param vArgumentsParam Parameters passed to the method
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }; //end execute
  
/**
   * It executes the sql statements, generating the results obtained.
   * @return true when the query could be executed properly or false when there is an error in the query execution.
   * @param strMethod Name of the method that is going to be called
   * @param vArgumentsParam Parameters passed to the method
   * @exception GcqsQuerySystemException when a fatal error appears, and the object is not able to continue its execution.
   */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
      
      try{
        
        // With a pooled connection this returns it before prepare fetches one again. A connection
        // given through setConnection is kept. A failure here surfaces as code -1 and no query
        // runs.
        closeStatements();
        
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        
        prepare(nBrowseMode);
        
        return (executeQuerys());
          
      }//end try
      catch(GcqsQuerySystemException ex){
        
        throw ex;
        
      }//end catch
      catch(SQLException ex){
        
        throw new GcqsQuerySystemException(-1L, ex.toString());
        
      }//end catch
      
    };// end execute method    

/**
   * It returns a Vector containing the results of all the executed queries.
   * It is important to take into consideration if there has been an error on the execution of the method,
   * when a false is returned on the execute method call.
   * @return Vector The first row of the vector contains the ResultSet for the first query, and its name; the second row
   * arranges the results of the second query and its identification so on.
   */    
    public Vector getResults(){
    	return (vResultSet);
    }; // end getResults method
    
/**
   * It closes the object. If there are any of the queries in execution it must be interrupted, any kind of resources in use
   * must be released and all the connections to the data source must be closed.
   * @exception SQLException if an error occurred whey closing the connections or the Statement objects or if the resources
   * were not released properly.
   */
    public void closeStatements() throws SQLException{
      
      strError = new String();
      boolean bError         = false;
      
      try{
        
        if (statement != null) statement.close();
        
      }//end try
      catch (SQLException sqlex){
        
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
        
      }//end catch
      statement = null;
      
      // When closing the statement failed, the short-circuit skips closeConnections, so the
      // connection stays held.
      if (bError || !closeConnections()){
        
        throw new SQLException(strError);
        
      }// end if
      
    }// end closeStatements method
    
/**
   * It tries to obtain a connection from the connection pool, and it creates the statement that is going to be executed.
   * All the queries must be already prepared and ready for its immediate execution.
   * @exception SQLException if an error occurred when trying to prepare the object to its execution or if the parameters there has been a problem creating the prepared statement.
   * @exception GcqsQuerySystemException if the application fails to found any of the queries that Query is going to execute.
   */    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      
      // The number of arrays of arguments received must assign one array of arguments for each query that composes the method.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
                                                                     "Arguments blocks and number queries do not match");
                                                                     
    // We obtain connections with the pools of the different data bases that are going to be used, if they have not been yet established.
      if (!openConnections()) throw new SQLException(strError);
      
      // After having obtained the connections we create the statements that are going to be executed with its respective connections.
      // Indicating what arguments are being searched and the data we are searching for, having assigned a parameter for every field.
        statement = conndbcenman.prepareStatement("SELECT DISTINCT " +
                                                      "  CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO , " +
                                                      "  CENMAN_GRUPO_RPTO.COD_GRUPO , " +
                                                      "  CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO , " +
                                                      "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DES_NODO , " +
                                                      "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS ID_NODO , " +
                                                      "  CENMAN_GRUPO_RPTO.OPTIMIST_LOCK " +
                                                      "  FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT , CENBDE_V_ELEMENTOS " +
                                                      "  WHERE " +
                                                      "  CENMAN_GRUPO_RPTO.ID_NODO = ? " +
                                                      "  AND ( 0 = ? OR CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( " +
                                                      "  \t \tSELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " +
                                                      "  \t\tFROM CENBDE_V_ELEMENTOS " +
                                                      "  \t\tWHERE 0 <> ? " +
                                                      "   AND COD_FUNCIONAL LIKE ? " +
                                                      "  \t\tSTART WITH COD_FUNCIONAL = ? " +
                                                      "  \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) " +
                                                      "  AND ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? ) " +
                                                      "  AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) " +
                                                      "  AND ( CENMAN_RPTO_KIT.ID_RPTO = ? OR 0=? ) " +
                                                      "  AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? ) " +
                                                      "  AND ( CENMAN_GRUPO_RPTO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
                                                      "  ORDER BY COD_GRUPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero removes the driver row limit, matching the zero returned by getMaxNumberOfRecords.
        statement.setMaxRows(0);
        
        
    }// end prepare method 
    
/**
   * It tries to obtain the connections to the data sources that are going to be used by the application, asking the connections pool.
   * The obtained connections will be used for the creation of the Statement objects that are going to be executed.
   * @return if the connections could be successfully obtained.
   */    
    private boolean openConnections(){
      
      boolean bOk = true;
      
      strError = new String();
      
      // With a connection set by the caller nothing is fetched and true is returned.
      if (!bSetConnection)
	try{
	  
	  // A connection already held is reused. The pool is asked only when the field is null.
	  if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WarehouseSparePartsGroupsByNode_Query");
	  
	}catch (Exception excp){
	  
	  strError += "Msg=" + excp.getMessage() + "\r\n";
	  bOk = false;
	  
	}//end catch
	
	return bOk;
	
    }// end openConnections method
    
    
/**
   * It closes all the connections to the data sources assigning null and returning them to the connections pool.
   * It will be considered that it has been possible to close all the connections if when checking all of them all of them are closed correctly.
   * @return if all the connections have been closed properly.
   */    
    private boolean closeConnections(){
      
      boolean bOk = true;
      
      strError = new String();
      
      // A connection supplied through setConnection is neither freed nor cleared. Only a pool
      // connection is handed back.
      if (!bSetConnection){
	
	try{
	  
	  if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartsGroupsByNode_Query", conndbcenman);
	  
	}catch (Exception excp){
	  
	  strError += "Msg=" + excp.getMessage() + "\r\n";
	  bOk = false;
	  
	}//end catch
	
	// Cleared even when freeConnection failed, so the next openConnections draws a fresh
	// connection.
	conndbcenman  = null;
	
      }//end if
      
      return bOk;
      
    }// end closeConnections method
    
/**
   * It executes the query or queries that compose the method.
*/    
    private boolean executeQuerys() throws GcqsQuerySystemException{
	//We create an auxiliary vector for each one of the queries that make up the method.
	Vector vResultSetAux = new Vector(1);

	try{
		// We execute all the statements of the method arranging the results obtained in the vector of results.
		 // For each block of arguments we assign the arguments received to the query that is going to be executed.
			Vector queryArguments = (Vector) vArguments.get(0);
			
			// If the number of arguments received is not the same as the number expected, we throw an exception.
			if (queryArguments.size() != 8) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				 // Each numeric argument is parsed as a double and truncated, so "12" and "12.9"
				 // both bind 12. A null, non-String or non-numeric value ends as code -2 through
				 // the generic catch. In each "0 = ? OR condition", the condition applies only
				 // when the bound flag is non-zero.
				 statement.setLong(1, new Double((String) queryArguments.get(0)).longValue());
				 statement.setLong(2, new Double((String) queryArguments.get(1)).longValue());
				 // Argument 3 binds this "0 <> ?" guard and also placeholder 7. The hierarchical
				 // subquery yields rows only when that value is non-zero.
				 statement.setLong(3, new Double((String) queryArguments.get(3)).longValue());
				 // Argument 2 fills all three text placeholders: both LIKE patterns and the START
				 // WITH code. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL climbs from
				 // that element to its ancestors, not down to its children.
				 statement.setString(4, (String) queryArguments.get(2));
				 statement.setString(5, (String) queryArguments.get(2));
				 statement.setString(6, (String) queryArguments.get(2));
				 statement.setLong(7, new Double((String) queryArguments.get(3)).longValue());
				 statement.setLong(8, new Double((String) queryArguments.get(4)).longValue());
				 // The ( + ) outer join keeps groups that have no kit rows. When argument 5 is
				 // non-zero, the ID_RPTO match drops those groups again, because their ID_RPTO is
				 // null.
				 statement.setLong(9, new Double((String) queryArguments.get(5)).longValue());
				 statement.setString(10, (String) queryArguments.get(6));
				 statement.setLong(11, new Double((String) queryArguments.get(7)).longValue());
			// We create a vector of two cells where we will store in the first cell the name of the query that has been executed and in the second the obtained ResultSet object.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_BY_NODE"); 
			vResultSetQuery.add(1, statement.executeQuery()); 
			// This layout (name at 0, ResultSet at 1, block at index 0) is what getResultSet
			// reads.
			vResultSetAux.add(0, vResultSetQuery); 



	}//end try
		catch(SQLException sqlex){

		// The codes are -1 for database errors, 1 for a wrong argument count (passed through
		// unchanged below), and -2 for anything else, such as a parse failure.
		throw new GcqsQuerySystemException(-1L, sqlex.toString());

	}//end catch
	catch(GcqsQuerySystemException ex){

		throw ex;

	}//end catch
	catch(Exception ex){

		throw new GcqsQuerySystemException(-2L, ex.toString());

	}// end catch

	// If everything has gone all right the final method will arrays the vector of auxiliary results with the final vector of results, that is what is going to be recovered.
	vResultSet = vResultSetAux;
	// Reached only without an exception, so this method never returns false. vResultSet is
	// replaced only here, so a failed run leaves the previous results in place.
	return true;

    }// end executeQuerys method
}
