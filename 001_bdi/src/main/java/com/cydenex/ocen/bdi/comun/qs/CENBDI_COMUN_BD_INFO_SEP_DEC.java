package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs one fixed query on the "dbcenbdi" pool connection and returns its ResultSet under the name
 * CENBDI_COMUN_BD_INFO_SEP_DEC. Call init, optionally setConnection, then execute, then read the
 * rows with getResultSet or getResults.
 */
public class CENBDI_COMUN_BD_INFO_SEP_DEC implements IExecutorMethod 
{	
	 private String strError = null;    
	 private String strMethodName = null;    
	 private Vector vArguments = null;    
	 private Vector vResultSet = null;      
	 /**
	  * Becomes true once a caller supplies a connection. After that the pool never opens or frees
	  * it, so the caller owns it. Nothing sets it back to false.
	  */
	 private boolean bSetConnection = false;
	 // PreparedStatements:
	 private PreparedStatement ps0 = null;
 	  // Pool e conn:   
	 private Pool refPool = Pool.getInstance();
	 private Connection conndbcenbdi = null;

	// Methods:
	 /**
	  * This method must be invoked to initialize the object.
	  * @param strMethod - String. The method name to be executed.
	  * @param vArgumentValues - Vector. Every element is the Vector of arguments of one query.
	  * @param lUserId - long.
	  * @param strUserName - String.
	  * @param lProfileId - long.
	  * @param strLanguage - String.
	  * @param strCountry - String.
	  * @return void.
	  **/
	 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	 {
	   strMethodName = strMethod;      
	   vArguments = vArgumentValues;
	 }  
	 
	 /**
	  * This method must be invoked to set the connection for querys execution.
	  * @param conn - Connection object to set for querys execution.
	  * Note: if the conn is null nothing is changed.
	  * @return void
	  **/
	 public void setConnection(Connection conn)
	 {
	   if (conn != null)
	   {
	     // Any connection taken from the pool is handed back before it is replaced. This runs
	     // while bSetConnection is still false.
	     closeConnections();
	     conndbcenbdi = conn;
	     bSetConnection = true;
	   }
	 }  
	 
	 /**
	  * This method returns a Vector with the maximum number of rows on the ResultSet object for each querys execution.
	  * @return Vector. Every element may have the following values:
	  * -1 => on error (getResults doesn't return results).
	  * 0 => there is no maximum number of rows (the max number of rows is dependent of the jdbc driver and database engine).
	  * n, where n>0 => the maximum number of rows.
	  **/
	 public Vector getMaxNumberOfRecords()
	 {
	   Vector vMaxNumberOfRecords = new Vector(1);
	   // There is always exactly one entry, 0, because there is a single query and it uses
	   // setMaxRows(0), which means no row limit.
	   vMaxNumberOfRecords.add(0, new Integer(0));
	   return vMaxNumberOfRecords;
	 }  
	 
	 /**
	  * This method returns the ResultSet object of the executed query with the queryName name.
	  * @param strQueryName - String. The query name.
	  * If there is no query with strQueryName name a NameNotFoundException will be thrown.
	  * @return ResultSet object with the query results.
	  **/
	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	 {
	   // Valid only after a successful execute. The single entry at index 0 holds the pair of name
	   // and ResultSet.
	   if (strQueryName.equals("CENBDI_COMUN_BD_INFO_SEP_DEC"))
	     return(((ResultSet)(((Vector)(vResultSet.get(0))).get(1))));

	   throw new NameNotFoundException(13L, strQueryName);
	 }  
	 
	 /**
	  * This method executes all the querys in the method.
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute() throws GcqsQuerySystemException
	 {
		 return(execute(ResultSet.TYPE_FORWARD_ONLY));
	 }

	 /**
	  * This method executes all the querys in the method.
	  * @param nBrowseMode - The navigation mode of the ResultSet object returned as query results.
	  * The possibles values are: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	 {
	  try
	  {  
		 closeStatements();
		 prepare(nBrowseMode);
	     return(executeQuerys());
	  }
	  catch (GcqsQuerySystemException ex)
	  {
	     throw ex;
	  }
	  catch (SQLException ex)
	  {
	    throw new GcqsQuerySystemException(-1L, ex.toString());
	  } 
	 }

	 /**
	  * This method executes all the querys in the method.
	  * @param strMethod - String. The method name to be executed.
	  * @param vArgumentsParam - Vector. Every element is the Vector of arguments of one query.
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	 {
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	 }

	 /**
	  * This method executes all the querys in the method.
	  * @param strMethod - String. The method name to be executed.
	  * @param vArgumentsParam - Vector. Every element is the Vector of arguments of one query.
	  * @param nBrowseMode - The navigation mode of the ResultSet object returned as query results.
	  * The possibles values are: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	 {
	   try 
	   {
	     // Closes the previous statement and gives back a pooled connection, so prepare asks the
	     // pool again.
	     closeStatements();
	     strMethodName = strMethod;
	     vArguments = vArgumentsParam;
	     prepare(nBrowseMode);
	     return(executeQuerys()); 
	   }
	   catch (GcqsQuerySystemException ex)
	   {
	      throw ex;
	   }
	   catch (SQLException ex)
	   {
	      throw new GcqsQuerySystemException(-1L, ex.toString());
	   }
	 }

	 /**
	  * This method returns the objects Vector with the executed querys results.
	  * Every element in the Vector is a Vector that contains two subelements:
	  * <ul>
	  * <li> vResultSet.get(i).get(0) => The query name.
	  * <li> vResultSet.get(i).get(1) => The ResultSet object of the query results.
	  * </ul>
	  * To obtain the ResultSet of one query it is recomended to use the getResultSet method which receives 
	  * the query name and returns the ResultSet object with the querys results.
	  * @return Vector with all ResultSet objects of querys results.
	  **/
	 public Vector getResults()
	 {
	   return(vResultSet);
	 }

	 /**
	  * This method closes the statements of the querys, and the open connections.
	  * @return void
	  **/
	  public void closeStatements() throws SQLException
	  {
	    strError = new String();
	    boolean bError = false;

	    try
	    {
	      if (ps0 != null) ps0.close();
	    }
	    catch (SQLException sqlex)
	    {
	      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	      bError = true;
	    }
    
	  // Set to null even when close failed, so the same statement is never closed twice.
	  ps0 = null;
   
	  if (bError || !closeConnections())
	  	throw new SQLException(strError);
	}  
	
	 /**
	  * This method creates the PreparedStatement objects of all querys of the method.
	  * @param nBrowseMode - The navigation mode of the ResultSet object returned as query results.
	  * The possibles values are: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return void
	  **/
	  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	  {
	    String sQueryToken0 = null;

	    // Exactly one argument block is required, one for each query.
	    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	    if (!openConnections())
	    	throw new SQLException(strError);

	    // Reads one character of the database-level NLS_NUMERIC_CHARACTERS value, so the result
	    // follows the database setting and not the session setting.
	    sQueryToken0 = "SELECT SUBSTR(VALUE,2,1) AS DECIMAL_SEPARATOR      FROM  NLS_DATABASE_PARAMETERS      WHERE PARAMETER = 'NLS_NUMERIC_CHARACTERS'";  ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);
	 }

	 private boolean openConnections()
	 {
	   boolean bOk = true;
	   strError = new String();

	   // A connection supplied by the caller is used as it is. Otherwise a pooled connection
	   // already held is reused.
	   if (!bSetConnection)
	   {
	     try
	     {
	       // The pool name and class name here must match the pair passed to freeConnection.
	       if ( conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_BD_INFO_SEP_DEC");
		 }
	     catch (Exception excp)
	     {
	       strError += "Msg=" + excp.getMessage() + "\r\n";
	       bOk = false;
	     }
	   }
	   return(bOk);

	 }  
	 
	 private boolean closeConnections()
	 {
	   boolean bOk = true;
	   strError = new String();

	   if (!bSetConnection)
	   {
	     try
	     {
	       if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_BD_INFO_SEP_DEC", conndbcenbdi);
	     }
	     catch (Exception excp)
	     {
	       strError += "Msg=" + excp.getMessage() + "\r\n";
	       bOk = false;
	     }
	     // Set to null even when freeing failed, so the next openConnections asks the pool again.
	     conndbcenbdi = null;
    	  }
	 	return(bOk);
	 }  
	 
	 private boolean executeQuerys() throws GcqsQuerySystemException
	 {    
	    
	   try
	   {    
	     Vector vResultSetAux = new Vector(1);
	          
	     Vector vQueryArgument = null;
	     Vector vResultSetQuery = null;
	        
	     vQueryArgument = (Vector)vArguments.get(0);
	     // The query takes no parameters, so its argument block must be empty.
	     if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	     vResultSetQuery = new Vector(2);
	     vResultSetQuery.add(0, "CENBDI_COMUN_BD_INFO_SEP_DEC");
	     // The ResultSet stays open and tied to ps0. Closing ps0 in closeStatements also closes
	     // it.
	     vResultSetQuery.add(1, ps0.executeQuery());
	     vResultSetAux.add(0, vResultSetQuery);
	     // Assigned only after the query has run, so a failure keeps the previous results.
	     vResultSet = vResultSetAux;
	     return(true);
	   }  
	   catch (SQLException sqlex)
	   {    
		  // SQL errors are wrapped with code -1. Codes raised above are rethrown unchanged. Any
		  // other exception is wrapped with code -2.
		  throw new GcqsQuerySystemException(-1L, sqlex.toString());
	   }
	   catch (GcqsQuerySystemException ex)
	   {
	  	  throw ex; 
	   }
	   catch (Exception ex)
	   {    
		  throw new GcqsQuerySystemException(-2L, ex.toString());
	   }      
	       
	 }

}
