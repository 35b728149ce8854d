/*
 * Finds analysis tasks for one sequence, sample type, action code and sample date whose reference
 * property has a given value, using a single prepared query on the "dbcenlab" pool connection.
 * Arguments arrive through init or the three-argument execute, and the statement is prepared and
 * bound on each execute. The ResultSet is then held in a shared result vector for getResultSet or
 * getResults. closeStatements releases the statement and returns the pool connection unless the
 * caller injected its own through setConnection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_METHOD implements IExecutorMethod{
	
	/**
	 * Error text gathered from failed close or pool calls, used as the message of the SQLException
	 * thrown by closeStatements or prepare.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When set by setConnection, open and close calls leave the connection alone, so it is never
	 * returned to the pool.
	 */
	private boolean bSetConnection = false;
	
	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenlab = null;


	

	public CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_METHOD() {
		super();
	}
	

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale arguments
	 * are discarded.
	 */
	public void init(String strMethod, Vector vArgumentValues,	long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		strMethodName = strMethod;
		vArguments = vArgumentValues;	
	}
		
	public void setConnection(java.sql.Connection conn) {
			// Any pool connection is released before the external one is adopted, because
			// closeConnections still sees the flag as false at this point.
			if(conn != null) {
				closeConnections();
				conndbcenlab = conn;
				bSetConnection = true;				
			}
		}
	
	public Vector getMaxNumberOfRecords() {	
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;		
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The single result is read from vResultSet[0][1]. This must follow a successful execute,
		// and any name other than this query's raises code 13.
		if (strQueryName.equals("CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_QUERY")) 
				return  (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);		
	}
		
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
		
	/**
	 * Unlike the three-argument form, this reuses the arguments from init and does not close the
	 * previous statement first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{		
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
		
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
		
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
	{			
		try {
			// Releases the earlier statement and pool connection before re-preparing with the new
			// arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		
		// Close prepared statements
		try {if (ps0 != null) ps0.close();} catch (java.sql.SQLException sqlex) {strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}		
		ps0 = null;		
		// Close connections
		if (!bError&&closeConnections()==true) return;
		else throw new java.sql.SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// One argument block is required, matching the one query.
		if(!(vArguments.size() == 1)) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open connections
		if (!(openConnections()==true)) throw new java.sql.SQLException(strError);
		
		// The REFER subquery lists properties flagged REFERENCE = 1 for the given sample type and
		// sequence. The outer query keeps tasks of the same sequence and sample type, on the given
		// date and action code, whose value for such a property equals the given value. SELECT *
		// returns the columns of all three sources.
		ps0 = conndbcenlab.prepareStatement(new String(
				"SELECT * " +
				"  FROM CENLAB_TASKS_ANALYSIS TASKS, " +
				"  \t CENLAB_TASK_PROPERTIES TPROPR, " +				
				"  \t (SELECT CENLAB_PROPERTIES.ID_PROPERTY FROM CENLAB_PROPERTIES, CENLAB_TYPE_SAMPLE_PROP TSP " +
				"  \t WHERE " +
				"  \t \t\tTSP.ID_TYPE_SAMPLE = ? AND " +
				"  \t\t\tTSP.ID_PROPERTY = CENLAB_PROPERTIES.ID_PROPERTY AND " +
				"  \t\t\tCENLAB_PROPERTIES.REFERENCE = 1 AND CENLAB_PROPERTIES.ID_SECUENCIAL_ELEMENTS = ? ) REFER " +
				"  WHERE TASKS.ID_SECUENCIAL_ELEMENTS = ? " +
				"  \t AND TASKS.DATE_SAMPLE = TO_DATE(? ,'YYYY-MM-DD') " +
				"  \t AND TPROPR.VALUE = ? " +
				"  \t AND TASKS.ID_TASK_ANALYSIS = TPROPR.ID_TASK_ANALYSIS " +
				"  \t AND REFER.ID_PROPERTY = TPROPR.ID_PROPERTY " +
				"  \t AND TASKS.ID_TYPE_SAMPLE = ? " +
				"  \t AND TASKS.COD_TYPE_ACCION = ?"),
								nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// Get connections
			try {
				// Fetched only when no connection is held yet; an open connection is reused across
				// executes.
				if (conndbcenlab == null)  conndbcenlab = (java.sql.Connection) refPool.getConnection("dbcenlab","CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_METHOD");
			}
			catch (Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n"; bOk=false;}
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// Free connections
			try {
				if (conndbcenlab!=null) refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_METHOD",conndbcenlab);
			}
			catch (Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n"; bOk=false;}
			// Cleared even when the release threw, so a later open gets a new connection.
			conndbcenlab = null;
		}	
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try {  
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			// Execute query 0 - CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// There are seven placeholders but five arguments: [0] sequence, [1] date, [2]
			// property value, [3] sample type, [4] action code.
			if(!(vQueryArgument.size()==5)) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The sample type [3] fills both placeholder 1 in the subquery and placeholder 6 in
			// the outer filter, bound as a string both times.
			ps0.setString(1,(String)vQueryArgument.get(3));  
			// The sequence [0] is parsed as a double and truncated to a long, so "7.9" becomes 7.
			// It is bound to placeholders 2 and 3.
			ps0.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(4,(String)vQueryArgument.get(1)); 
			ps0.setString(5,(String)vQueryArgument.get(2)); 
			ps0.setString(6,(String)vQueryArgument.get(3));
			// The action code is truncated the same way before binding.
			ps0.setLong(7,(new Double((String)vQueryArgument.get(4))).longValue()); 
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
						
			// vResultSet changes only after the query ran, so a failed execute keeps the previous
			// result.
			vResultSet = vResultSetAux;
			return true;
		}	
		catch (java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
