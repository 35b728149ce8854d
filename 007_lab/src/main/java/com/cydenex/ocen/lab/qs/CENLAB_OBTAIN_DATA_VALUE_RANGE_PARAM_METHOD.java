/*
 * Runs one parameterised query against the "dbcenlab" pool connection and returns the calibration
 * rank row that covers a measured value for an analyzer parameter. A caller first supplies
 * arguments through init or the three-argument execute, optionally injects its own connection with
 * setConnection, then runs execute and reads the single ResultSet through getResultSet or
 * getResults. The prepared statement, connection and result vector are shared fields, so calls are
 * not independent: each execute overwrites the previous result. closeStatements releases the
 * statement and any pool connection, and the three-argument execute calls it first.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_METHOD implements IExecutorMethod{
	
	/**
	 * Gathers messages from failed close or pool calls and becomes the text of the SQLException
	 * thrown by closeStatements or prepare; each open or close starts it empty again.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections skip
	 * it, so it is never fetched from or returned to the pool.
	 */
	private boolean bSetConnection = false;
	
	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenlab = null;


	

	public CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_METHOD() {
		super();
	}
	

	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues,	long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		strMethodName = strMethod;
		vArguments = vArgumentValues;	
	}
		
	public void setConnection(java.sql.Connection conn) {
			// A null connection is ignored. closeConnections runs while the flag is still false,
			// so any pool connection is returned before the caller's connection replaces it.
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
		// The result is stored as vResultSet[0] = [query name, ResultSet], and this is the only
		// name accepted; any other gets code 13. It needs a successful execute first, because
		// vResultSet starts as null.
		if (strQueryName.equals("CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_QUERY")) 
				return  (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);		
	}
		
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
		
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
			// Closing first returns the previous statement and pool connection, so prepare then
			// fetches a fresh connection for the new arguments.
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
		// Exactly one argument block is required, one per query in this method.
		if(!(vArguments.size() == 1)) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open connections
		if (!(openConnections()==true)) throw new java.sql.SQLException(strError);
		
		// A rank matches when lower_limit <= value < upper_limit, or when upper_limit is null,
		// which leaves the range open above. For example, with value 5.0 a rank with limits 0 and
		// 10 matches, but a rank with limits 5 and 5 does not. The (+) outer join still returns a
		// rank with no pattern, with null pattern columns, while the join on calibration lines
		// keeps only ranks that have an active line.
		ps0 = conndbcenlab.prepareStatement(new String(
				"select " +
				"   CENLAB_ANALYZER_PARAM_RANK.TOLERANCE_PERMISSIBLE, " +
				"   CENLAB_PATTERNS.CONCENT_REF_S_SECO, " +
				"   CENLAB_PATTERNS.VALUE_TOLERANCE, " +
				"   CENLAB_ANALYZER_PARAM_RANK.ID_PATTERN, " +
				"   CENLAB_ANALYZER_LINES_CALIB.VALUE_K " +
				"   from CENLAB_ANALYZER_PARAM_RANK, CENLAB_PATTERNS, CENLAB_ANALYZER_LINES_CALIB" +
				"   where" +
				"   CENLAB_ANALYZER_PARAM_RANK.id_analyzer_param = ? and" +
				"   ? >= CENLAB_ANALYZER_PARAM_RANK.lower_limit and" +
				"   ((CENLAB_ANALYZER_PARAM_RANK.upper_limit IS NOT NULL AND ? < CENLAB_ANALYZER_PARAM_RANK.upper_limit) OR" +
				"   CENLAB_ANALYZER_PARAM_RANK.upper_limit IS NULL) and" +
				"   CENLAB_ANALYZER_PARAM_RANK.ID_PATTERN = CENLAB_PATTERNS.ID_PATTERN(+) and" +
				"   CENLAB_ANALYZER_PARAM_RANK.ID_ANALYZER_PARAM_RANK = CENLAB_ANALYZER_LINES_CALIB.ID_ANALYZER_PARAM_RANK and" +
				"   CENLAB_ANALYZER_LINES_CALIB.ACTIVE = 1"),
								nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means the driver applies no row limit.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// Get connections
			try {
				// The connection is fetched lazily and kept across executes until closeConnections
				// releases it.
				if (conndbcenlab == null)  conndbcenlab = (java.sql.Connection) refPool.getConnection("dbcenlab","CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_METHOD");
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
				if (conndbcenlab!=null) refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_METHOD",conndbcenlab);
			}
			catch (Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n"; bOk=false;}
			// The field is cleared even if the release failed, so the next open asks the pool
			// again.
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
			
			// Execute query 0 - CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold two strings: the analyzer parameter id and the measured value.
			if(!(vQueryArgument.size()==2)) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The id is parsed as a double and then truncated, so "12.7" binds as 12.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());  
			ps0.setDouble(2,(new Double((String)vQueryArgument.get(1))).doubleValue());			
			// The same value fills both the lower-limit and upper-limit placeholders.
			ps0.setDouble(3,(new Double((String)vQueryArgument.get(1))).doubleValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
						
			// The result is published only after executeQuery succeeds; on any failure the
			// previous vResultSet is left in place.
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
