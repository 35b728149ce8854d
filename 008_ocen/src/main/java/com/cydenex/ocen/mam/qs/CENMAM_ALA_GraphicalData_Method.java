package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor with no queries. It accepts no argument blocks, opens no connection and always yields
 * an empty result vector.
 */
public class CENMAM_ALA_GraphicalData_Method implements IExecutorMethod {

// Method execution error;

private String		strError	= null;
private String		strMethodName	= null;
private Vector 		vArguments = null;
private Vector		vResultSet	= null;

private boolean		bSetConnection	= false;

private Pool refPool = Pool.getInstance();


public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	strMethodName = strMethod;
	
	vArguments = vArgumentValues;
}

/**
 * <code>setConnection</code>.</p>
 *
 * Sets connections to be used.
 */
public void setConnection(Connection conn){
	// A null connection is ignored and the current mode is kept.
	if(conn == null){
		return;
	}
	
	// The connection is not stored because no statement uses it. Only bSetConnection changes, and
	// closeConnections has nothing to release.
	closeConnections();
	bSetConnection = true;
}


/**
 * <code>getMaxNumberOfRecords</code>.</p>
 * 
 * @return Returns Vector with the maximum number of records to be returned by every query. If the vector contains
 * less elements than the number of queries to execute, the GC/QS System retrieve all result set records that are returned by
 * the execution of a query instead of retrieving a maximum number of records.
 */
public Vector getMaxNumberOfRecords(){
	// Empty vector: by the contract above every query would be read in full, and there are none.
	Vector vMaxNumberOfRecords=new Vector(0);
	return vMaxNumberOfRecords;
}


/**
 * <code>getResultSet</code>.</p>
 * 
 * Returns the first ResultSet with the same query name as the received by parameter.
 * 
 * @param strQueryName Name of the query to get the result set.
 * 
 * @return ResultSet.
 * 
 * @exception NameNotFoundException Name of the query do not exists.
 */
public ResultSet getResultSet(String strQueryName)
throws  NameNotFoundException{	
	// No query names exist, so every name gets NameNotFoundException with code 13.
	throw new NameNotFoundException(13L, strQueryName);
}

/**
 * <code>execute</code>.</p>
 * 
 * Opens connections, sets in PreparedStatements all the query arguments and executes them acording to the query browse mode.
 * Once queried the resultset is obtained.
 * 
 * @return true if call finishes without sys error
 * 
 * @exception GcqsQuerySystemException Error not related with database exceptions.
 */
public boolean execute() throws GcqsQuerySystemException{
	
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * <code>execute</code>.</p>
 * 
 * 
 * Opens connections, sets in PreparedStatements all the query arguments and executes them acording to the query browse mode as received
 * by parameter.
 * Once queried the resultset is obtained.
 * To reset the current method, closeStatements must be called before initializating.
 * 
 * @param nBrowseMode Database query browsable mode, valid values are: ResultSet.TYPE_FORWARD_ONLY and ResultSet.TYPE_SCROLL_INSENSITIVE.
 * Browsable mode of the query, if it's set to TYPE_SCROLL_INSENSITIVE, the query will be browsable.
 * 
 * @return true if call finishes without sys error
 * 
 * @exception GcqsQuerySystemException Error not related with database exceptions.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

	// GcqsQuerySystemException passes through unchanged; only SQLException is wrapped, with code
	// -1.
	try{
		prepare(nBrowseMode);
		
		return executeQuerys();
		
	}catch(GcqsQuerySystemException ex){
		throw ex;
	}catch(SQLException ex){
		throw new GcqsQuerySystemException(-1, ex.toString());
	}
}

/**
 * <code>execute</code>.</p>
 * 
 * Resets the current method, opens connections, sets in PreparedStatements all the query arguments and executes them acording
 * to the query browse mode.
 * Once queried the resultset is obtained.
 * 
 * @param strMethod Name of the method to be executed.
 * @param vArgumentsParam Vector which contains all values of the query arguments to execute.
 *  
 * @return true if call finishes without sys error
 * 
 * @exception GcqsQuerySystemException Error not related with database exceptions.
 */
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
	
	return execute(strMethod, vArgumentsParam,  ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * <code>execute</code>.</p>
 * 
 * Resets the current method, opens connections, sets in PreparedStatements all the query arguments and executes them.
 * Once queried the resultset is obtained.
 * 
 * @param strMethod Name of the method to be executed.
 * @param vArgumentsParam Vector which contains all values of the query arguments to execute.
 * @param nBrowseMode Database query browsable mode, valid values are: ResultSet.TYPE_FORWARD_ONLY and ResultSet.TYPE_SCROLL_INSENSITIVE.
 * Browsable mode of the query, if it's set to TYPE_SCROLL_INSENSITIVE, the query will be browsable.
 * 
 * @return true if call finishes without sys error
 * 
 * @exception GcqsQuerySystemException Error not related with database exceptions.
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

	try{
		// closeStatements runs before the method name and arguments are replaced. Its SQLException
		// becomes code -1.
		closeStatements();
		
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		
		prepare(nBrowseMode);
		
		return executeQuerys();
		
	}catch(GcqsQuerySystemException ex){
		throw ex;
	}catch(SQLException ex){
		throw new GcqsQuerySystemException(-1, ex.toString());
	}
}

/**
 * <code>getResults</code>.</p>
 * 
 * Get the last result of the last execution of this Method.
 * 
 * @return Results, a Vector of Query results where every result is formed by Vector as :
 * 			Name of the query whose results correspond.
 * 			ResultSet with results of the query.
**/

public Vector getResults(){
	return vResultSet;
}

/**
 * <code>closeStatements</code>.</p>
 * 
 * Closes connections and statements used to execute all queries in this method
 * 
 * @exception SQLException Calling the JDBC close method. 
 */
public void closeStatements()throws SQLException{
	// This never throws: bError stays false and closeConnections always returns true.
	strError=new String();
	boolean bError = false;
	
	if(bError || !closeConnections())
		throw new SQLException(strError);
}

/**
 * <code>prepare</code>.</p>
 * 
 * Checks the argument blocks and opens connections.
 * 
 * @param nBrowseMode Browsable mode of the query, if it's set to TYPE_SCROLL_INSENSITIVE, the query will be browsable.
 * 
 * @exception SQLException Calling the JDBC methods. 
 */
private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
	
	//Check that number of arguments list is the same as the number of querys
	
	if(vArguments.size() != 0)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	
	// The check above accepts only an empty argument vector; any block gives code 6. A null
	// vector, when init was never called, throws NullPointerException there.
	if(!openConnections())
		throw new SQLException(strError);
}

/**
 * <code>openConnections</code>.</p>
 * 
 * Opens to the indicated data sources all connections that are not set in setConnection and saves
 * every exception message int strError.
 * 
 * @return true if every connection was opened without errors.
 */
private boolean openConnections(){
	boolean bOk=true;
	strError=new String();
	
	// Empty branch: no data source is used, so strError is cleared and true is returned.
	if(!bSetConnection){
	}
	return bOk;
}

/**
 * <code>closeConnections</code>.</p>
 * 
 * Closes all connections and and saves every exception message int strError.
 * 
 * @return true if every connection was closed without errors.
 */
private boolean closeConnections(){
	boolean bOk=true;
	strError=new String();
	
	// Empty branch: nothing is freed, so this always returns true.
	if(!bSetConnection){
	}
	
	return bOk;
}

/**
 * <code>executeQuerys</code>.</p>
 * 
 * Sets query args to PreparedStatements and obtains resultsets of the execution of all querys.
 * 
 * @throws GcqsQuerySystemException If it's impossible to resolve any of query parameters with its correspondent Argument Block.
 */
private boolean executeQuerys() throws GcqsQuerySystemException{

	// Replaces earlier results with an empty vector, so getResults returns null only before the
	// first execute.
	Vector vResultSetAux = new Vector(0);
	
	vResultSet = vResultSetAux;
	
	return true;
}


}
