/*
 * Runs one read-only SQL query that returns the sample tasks whose sample has an analysis listed
 * in either of two recalculation tables, optionally limited to one task analysis id. Arguments
 * come through init or execute, and prepare takes a pooled or caller-supplied connection and
 * builds the statement. executeQuerys binds the single argument and stores a pair of query name
 * and ResultSet, which getResultSet and getResults then read. closeStatements releases the
 * statement and any pooled connection.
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

public class CENLAB_ANALYSIS_ASOCIATED_TASKS_IN_RECALC_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Set by setConnection; while true, openConnections and closeConnections leave the connection
	 * alone.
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
			// Called before the flag is set, so a previously pooled connection is still freed.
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
		if(strQueryName.equals("CENLAB_ANALYSIS_ASOCIATED_TASKS_IN_RECALC_QUERY")){
			// Requires a prior successful execute. Any other name throws NameNotFoundException
			// with code 13.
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
			// Releases the old statement and pooled connection before the new arguments are used.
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
		// Exactly one argument block is accepted, matching the one query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// Both SELECTs join the same way and differ only in the recalculation table. UNION drops
		// duplicate rows, so a task reached through several analyses or through both tables
		// appears once. Each half has its own "ID_TASK_ANALYSIS = ? OR -1 = ?" filter, giving four
		// placeholders.
		ps = conndbcenlab.prepareStatement("SELECT CENLAB_SAMPLE_TASK.*   FROM CENLAB_SAMPLE_TASK,   " + "\t CENLAB_ANALYSIS,   "
				+ "\t CENLAB_ANALYSIS_RECALC   WHERE (CENLAB_SAMPLE_TASK.ID_TASK_ANALYSIS = ? OR -1 = ? ) AND   "
				+ "\t CENLAB_ANALYSIS.ID_SAMPLE = CENLAB_SAMPLE_TASK.ID_SAMPLE AND   "
				+ "\t CENLAB_ANALYSIS_RECALC.ID_ANALYSIS = CENLAB_ANALYSIS.ID_ANALYSIS   " + "UNION   " + "SELECT CENLAB_SAMPLE_TASK.*   "
				+ "FROM CENLAB_SAMPLE_TASK,   " + "\t CENLAB_ANALYSIS,   " + "\t CENLAB_ANALYSIS_RECALC_DEPEN   "
				+ "WHERE (CENLAB_SAMPLE_TASK.ID_TASK_ANALYSIS = ? OR -1 = ? ) AND   "
				+ "\t CENLAB_ANALYSIS.ID_SAMPLE = CENLAB_SAMPLE_TASK.ID_SAMPLE AND   "
				+ "\t CENLAB_ANALYSIS_RECALC_DEPEN.ID_ANALYSIS = CENLAB_ANALYSIS.ID_ANALYSIS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero lifts any JDBC row limit.
		ps.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try {
				// A pooled connection is fetched only when none is held yet.
				if(conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_ANALYSIS_ASOCIATED_TASKS_IN_RECALC_METHOD");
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
					refPool.freeConnection("dbcenlab", "CENLAB_ANALYSIS_ASOCIATED_TASKS_IN_RECALC_METHOD", conndbcenlab);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so a later open fetches a fresh connection.
			conndbcenlab = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{      
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must contain exactly one value, the task analysis id.
			if(vQueryArgument.size()!=1){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// All four placeholders receive the same value: "-1" makes both OR branches true and
			// returns every linked task, while "42" or "42.8" (truncated) restricts both halves to
			// 42.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setLong(4, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_ANALYSIS_ASOCIATED_TASKS_IN_RECALC_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaces the stored results only after the query succeeded; the shape is one entry
			// holding the query name and its ResultSet.
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			// SQL failures map to code -1, and cast or number-format failures to code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
