package com.cydenex.ocen.mam.qs;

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
 * Runs two queries on the dbcenmam connection: the procedure of an alarm, and the alarm's history
 * with the recognizing user inside a time window.
 */
public class CENMAM_ALA_Recognize implements IExecutorMethod {

// Method execution error;

private String		strError	= null;
private String		strMethodName	= null;
private Vector 		vArguments = null;
private Vector		vResultSet	= null;

private boolean		bSetConnection	= false;

private PreparedStatement	ps0	= null;
private PreparedStatement	ps1	= null;

private Pool refPool = Pool.getInstance();

/**
 * Either taken from the pool in openConnections or supplied through setConnection; only a pooled
 * one is given back to the pool.
 */
private Connection conndbcenmam = null;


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
	if(conn == null){
		return;
	}
	
	// A pooled connection is returned before switching to the supplied one. bSetConnection is
	// never set back to false, so from here on the caller owns the connection and open and close
	// skip the pool.
	closeConnections();
	bSetConnection = true;
	
	//Set every connection
	
	conndbcenmam = conn;

}


/**
 * <code>getMaxNumberOfRecords</code>.</p>
 * 
 * @return Returns Vector with the maximum number of records to be returned by every query. If the vector contains
 * less elements than the number of queries to execute, the GC/QS System retrieve all result set records that are returned by
 * the execution of a query instead of retrieving a maximum number of records.
 */
public Vector getMaxNumberOfRecords(){
	//Here set max records numbers of queries
	Vector vMaxNumberOfRecords=new Vector(2);
	// One entry per query, in the same order as vResultSet.
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	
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
	//Here check all queries names identifiers
	if(strQueryName.equals("CENMAM_ALA_DETAIL_PROCEDURES_BY_ALARM_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else 
		if(strQueryName.equals("CENMAM_ALA_RECOGNIZE_USER_HCO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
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
	// -1. Earlier statements are not closed on this path.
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
		// Closes earlier statements and returns a pooled connection before taking the new
		// arguments. If that fails, the result is code -1 and the old arguments stay.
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
	strError=new String();
	boolean bError = false;
	
	try {
		// Each close has its own try, so a failure on ps0 still closes ps1, and both references
		// are cleared either way. Closing a statement also closes its ResultSet, so results from
		// getResults are unusable afterwards.
		if(ps0!=null)
			ps0.close();
	}catch(SQLException sqlex) {
		strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	ps0=null;
	try {
		if(ps1!=null)
			ps1.close();
	}catch(SQLException sqlex) {
		strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError=true;
	}
	ps1=null;
	
	// The || short-circuits: after a statement close error, closeConnections is not called and
	// strError still holds the statement messages.
	if(bError || !closeConnections())
		throw new SQLException(strError);
}

/**
 * <code>prepare</code>.</p>
 * 
 * Checks the argument blocks, opens connections and prepares the statements used in executeQuerys.
 * 
 * @param nBrowseMode Browsable mode of the query, if it's set to TYPE_SCROLL_INSENSITIVE, the query will be browsable.
 * 
 * @exception SQLException Calling the JDBC methods. 
 */
private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
	
	//Check that number of arguments list is the same as the number of querys
	
	if(vArguments.size() != 2)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	
	// The check above requires exactly two argument blocks, one per query; otherwise code 6 is
	// raised before any connection is taken.
	if(!openConnections())
		throw new SQLException(strError);
	
	//Initializate PreparedStaments used in executeQuerys
	ps0=conndbcenmam.prepareStatement("SELECT   CENMAM_ALARMS_PROCEDURES.ID_PROCEDURE ,   CENMAM_ALARMS_PROCEDURES.NAME_PROCEDURE ,   CENMAM_ALARMS_PROCEDURES.DES_PROCEDURE ,   CENMAM_ALARMS.ID_ALARM   FROM   CENMAM_ALARMS_PROCEDURES ,   CENMAM_ALARMS   WHERE   CENMAM_ALARMS_PROCEDURES.ID_PROCEDURE = CENMAM_ALARMS.ID_PROCEDURE   AND CENMAM_ALARMS.ID_ALARM = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	// JDBC treats 0 as no row limit.
	ps0.setMaxRows(0);
	// Parameter 1 is the alarm id; 2 and 3 are the window bounds as text in dd/mm/yyyy hh24.mi.ss,
	// with dots between the time parts. BETWEEN includes both bounds, and the newest recognition
	// comes first. The scalar subquery swaps the user code for its description, ID_USER keeps the
	// raw code, and more than one user row for a code makes the query fail.
	ps1=conndbcenmam.prepareStatement("SELECT ID_ALARM_HCO, ID_ALARM, DATE_ALARM_TS, OBSERVATIONS,   (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = RECOGNIZED_BY) AS RECOGNIZED_BY,   RECOGNIZED_BY AS ID_USER,   VALUE, DATE_RECOGNIZE_TS   FROM CENMAM_ALARMS_HISTORY   WHERE   ID_ALARM = ?   AND DATE_ALARM_TS BETWEEN to_date(? , 'dd/mm/yyyy hh24.mi.ss' ) AND to_date(? , 'dd/mm/yyyy hh24.mi.ss' )   ORDER BY DATE_RECOGNIZE_TS DESC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	ps1.setMaxRows(0);
	
	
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
	
	if(!bSetConnection){
		//Open all connections which are not seted
	
		try{
			// An existing connection is reused. The pool entry is keyed by "dbcenmam" and this
			// class name, the same pair freeConnection uses.
			if(conndbcenmam == null) conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_ALA_Recognize");
			
		}catch(Exception excp){
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}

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
	
	if(!bSetConnection){
		//Close all connections
		
		try{
			if(conndbcenmam != null)
				refPool.freeConnection("dbcenmam", "CENMAM_ALA_Recognize",conndbcenmam);
		}catch(Exception excp){
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		// Cleared even when freeing fails, so the next open asks the pool again.
		conndbcenmam = null;

	}
	
	return bOk;
}

/**
 * <code>executeQuerys</code>.</p>
 * 
 * Sets query args to PreparedStatements and obtains resultsets of the execution of all querys.
 * 
 * @throws GcqsQuerySystemException If it's impossible to resolve any of query parameters with its correspondent Argument Block,
 * or if a JDBC call fails.
 */
private boolean executeQuerys() throws GcqsQuerySystemException{

	try{
		// Block 0 holds one string, the alarm id. Block 1 holds three strings: alarm id, window
		// start and window end. Ids are parsed through Double and truncated, so "42" and "42.9"
		// both bind 42; a null, non-string or non-numeric value ends as code -2.
		Vector vResultSetAux = new Vector(2);
		
		//Set all query arguments and execute query
		
		//Get vQueryArgument
		Vector vQueryArgument = (Vector)vArguments.get(0);
		
		//check if Query have all arguments
		if(vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		
		//Set query arguments to query
		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

		//Execute Query
		//Get result set
		Vector vResultSetQuery = new Vector(2);
		// Pair of [query name, ResultSet]; the name must match the one getResultSet maps to index
		// 0.
		vResultSetQuery.add(0, "CENMAM_ALA_DETAIL_PROCEDURES_BY_ALARM_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
		
		//Get vQueryArgument
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		
		//check if Query have all arguments
		if(vQueryArgument1.size() != 3)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		
		//Set query arguments to query
		ps1.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
		// The window bounds are bound as text and converted by to_date in the query.
		ps1.setString(2, (String)vQueryArgument1.get(1));
		ps1.setString(3, (String)vQueryArgument1.get(2));

		//Execute Query
		//Get result set
		Vector vResultSetQuery1 = new Vector(2);
		vResultSetQuery1.add(0, "CENMAM_ALA_RECOGNIZE_USER_HCO_QUERY");
		// If this fails, ps0's result set stays open until closeStatements, and vResultSet keeps
		// the previous run's value.
		vResultSetQuery1.add(1, ps1.executeQuery());
		
		vResultSetAux.add(1, vResultSetQuery1);
		
		// Published only after both queries succeed.
		vResultSet = vResultSetAux;
		
		return true;
		
	}catch(SQLException sqlex){
		// Codes: -1 for JDBC errors, 1 for a wrong argument count, -2 for anything else.
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}catch(GcqsQuerySystemException ex){
		throw ex;
	}catch(Exception ex){
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}


}
