/*
 * Runs one read-only SQL query that returns every column of the sample tasks with a given task
 * analysis id, joined to the analyses of the same sample. Arguments arrive through init or
 * execute, and prepare opens a pooled or caller-supplied connection and builds the statement.
 * executeQuerys binds the id and stores it with the result set under the query name, which
 * getResultSet and getResults return. closeStatements releases the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_ANALYSIS_ASOCIATED_TASKS_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True after setConnection; the pool is then never used for fetching or freeing.
	 */
	private	boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab = null;
	
	// Public Methods
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn){
		if(conn != null){
			// Runs before the flag changes, so any connection taken from the pool is freed first.
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords  = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}	

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Only valid once execute has stored a result; other names throw NameNotFoundException
		// with code 13.
		if(strQueryName.equals("CENLAB_ANALYSIS_ASOCIATED_TASKS_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else
			throw new NameNotFoundException(13, strQueryName);
		}
	
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Ensures the previous statement and pooled connection are released before new
			// arguments are applied.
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

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(ps!=null)
				ps.close();
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	// Private Methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// vArguments must hold exactly one argument block.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// An inner join on id_sample: a task whose sample has no analysis yields no row, and one
		// with three analyses yields three rows. Unlike the related queries, there is no wildcard
		// value, so every call filters by a single id.
		ps = conndbcenlab.prepareStatement("select *   from cenlab_analysis, cenlab_sample_task  where cenlab_sample_task.id_task_analysis = ?  "
				+ "\t  and cenlab_analysis.id_sample = cenlab_sample_task.id_sample", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try {
				// The connection held or supplied is reused; the pool is asked only when none
				// exists.
				if(conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_ANALYSIS_ASOCIATED_TASKS_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try {
				if(conndbcenlab != null)
					refPool.freeConnection("dbcenlab", "CENLAB_ANALYSIS_ASOCIATED_TASKS_METHOD", conndbcenlab);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Reset even if freeing failed, so the next open starts afresh.
			conndbcenlab = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{      
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one value, the task analysis id, is expected.
			if(vQueryArgument.size()!=1){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Parsed through Double and truncated, so "7.0" binds 7; text that is not a number
			// ends as a code -2 failure.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_ANALYSIS_ASOCIATED_TASKS_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only after a successful run, so a failure keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			// Any other failure, such as a non-string argument, becomes code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
