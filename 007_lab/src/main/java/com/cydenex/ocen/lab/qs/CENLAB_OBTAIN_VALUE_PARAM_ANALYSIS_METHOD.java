/*
 * Runs one query that lists, for a single sample, each analysis parameter that has a value, with
 * the analysis state and that state's priority, limited to a caller-given set of state codes. A
 * caller stores arguments with init, or passes them to the execute overloads taking a method name,
 * and then reads the ResultSet through getResultSet or getResults. The execute overloads shown
 * here first close any earlier statement and pool connection, then run prepare, then
 * executeQuerys. The database connection comes from the shared Pool under "dbcenlab", unless
 * setConnection has supplied one; a supplied connection is never returned to the pool.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_VALUE_PARAM_ANALYSIS_METHOD implements IExecutorMethod {
	private String         strError               = null;
	private String         strMethodName          = null;
	private Vector         vArguments             = null;
	private Vector         vResultSet             = null;
	/**
	 * Becomes true once setConnection receives a non-null connection, and is never reset; after
	 * that openConnections and closeConnections leave conndbcenlab alone.
	 */
	private boolean        bSetConnection         = false;
	
	private PreparedStatement preparedStatement   = null;
	private Pool              refPool             = Pool.getInstance();
	
	private Connection        conndbcenlab        = null;
	
	
	/**
	 * Initialize the executor
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}
	
	
	/**
	 * Set the connection to the database
	 */
  public void setConnection(Connection conn) {
  	if (conn != null) {
  		// Gives back any pool connection held so far before the supplied one takes its place; once
  		// bSetConnection is true this call does nothing.
  		closeConnections();
  		
			conndbcenlab = conn;
			bSetConnection = true;
		}	
  }
	
  
	/**
	 * Get limits for each query
	 */	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// One entry for the single query; 0 matches the setMaxRows(0) call in prepare, which JDBC
		// treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Get the ResultSet for the query that matches the given name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Needs an earlier successful execute, because only executeQuerys assigns vResultSet;
		// index 1 of the inner Vector holds the ResultSet and index 0 holds the query name.
		if (strQueryName.equals("CENLAB_OBTAIN_VALUE_PARAM_ANALYSIS_QUERY")) 
			return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	
	/**
	 * Execute with forward-only browsing
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the old statement also closes any ResultSet handed out by an earlier run, so
			// callers must finish reading before executing again.
			closeStatements();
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
	
	
	/**
	 * Execute with forward-only browsing
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
		try {
			closeStatements();
			
			strMethodName = strMethod;
		  vArguments    = vArgumentsParam;
		  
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
	
	
	/**
	 * Get query results.
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	
	/**
	 * Close statements of this executor when are no longer required.
	 */
	public void closeStatements() throws SQLException {
		strError        = new String();
		boolean bError  = false;
		
		// Methods' statements	
    try {
      if (preparedStatement          != null) preparedStatement.close();
    }
    catch (SQLException sqlex) {
    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    	bError = true;
    }
    
    preparedStatement = null;
    
    // The pool connection is given back only when the statement closed without error, because the
    // && skips closeConnections once bError is set.
    if (!bError && closeConnections())
    	return;
    else
    	throw new SQLException(strError);
	}
	
  	
	/**
	 * Do pre query steps
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is expected, one for the single query, and it is itself a
		// Vector of that query's arguments.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		Vector vQueryArgument = (Vector)(vArguments.get(0));
		
		// The block must hold two entries: the sample id as a String at index 0 and the state
		// codes as a String[] at index 1.
		if (vQueryArgument.size() != 2) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		
		boolean bArrayExpected = false;
		try {
			
			// Pattern SQL
			PatternTemplateSQL patternSql;
			
			patternSql = new PatternTemplateSQL("select " +
			"  CENLAB_ANALYSIS.ID_ANALYSIS, " +
			"  CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER, " +
			"  CENLAB_ANALYSIS_PARAMETER.VALUE, " +
			"  CENLAB_ANALYSIS.COD_STATE_ANALYSIS, " +
			"  (select PRIORIDAD from CENBDT_V_LAB_STATES_ANALYSIS where CENLAB_ANALYSIS.COD_STATE_ANALYSIS = CENBDT_V_LAB_STATES_ANALYSIS.CODIGO) as PRIORIDAD  " +
			"  from " +
			"  CENLAB_ANALYSIS, " +
			"  CENLAB_ANALYSIS_PARAMETER " +
			"  WHERE " +
			"  CENLAB_ANALYSIS.ID_SAMPLE = ? AND " +
			"  CENLAB_ANALYSIS.ID_ANALYSIS = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS AND " +
			"  CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NOT NULL AND " +
			"  CENLAB_ANALYSIS_PARAMETER.VALUE IS NOT NULL AND " +
			"  CENLAB_ANALYSIS.COD_STATE_ANALYSIS in (? ) " +
			"  ORDER BY CENLAB_ANALYSIS.ID_ANALYSIS, CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER, CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER DESC" +
				"");
			
			// Block 1
			
			// Block_1 Subquery_0
			bArrayExpected = false;
			// The sample id goes into the first placeholder of the pattern; a non-String here ends
			// in the ClassCastException handler with bArrayExpected false.
			patternSql.setArgument(0, (String)(vQueryArgument.get(0)), 1);
			
			
			// Block_2 IN
			
			// Block_2 Subquery_0
			bArrayExpected = true;
			
			// The array fills the IN list, so an empty array is rejected with code 19 before any
			// SQL is built.
			if ((((String[])((String[])vQueryArgument.get(1)))).length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			
			patternSql.setArgumentArray(1, ((String[])((String[])vQueryArgument.get(1))), 0);
			
			try {
				// Both values are already part of the completed SQL text, so executeQuerys binds
				// no parameters on this statement.
				preparedStatement = conndbcenlab.prepareStatement(patternSql.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			// bArrayExpected records which cast failed: a non-array at index 1 gives code 11 and
			// "An array value was expected", while a non-String at index 0 gives code 12.
			throw new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}
	
	
	/**
	 * Open connections to the diferent databases used in this executor
	 */
	private boolean openConnections() {
		boolean bOk = true;
		     strError = new String();
		
		if (!bSetConnection) {
			try {
				// A connection already held is reused, so the pool is asked only when conndbcenlab
				// is null.
				if (conndbcenlab == null) conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_OBTAIN_VALUE_PARAM_ANALYSIS_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	
	/**
	 * Close the connection to the database if it was open by this executor.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		     strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcenlab != null) refPool.freeConnection("dbcenlab", "CENLAB_OBTAIN_VALUE_PARAM_ANALYSIS_METHOD", conndbcenlab);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcenlab = null;
		}
		
	  return  bOk;
	}
	
	
	/**
	 * Executes the query containing sentences
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux;
			
			// Session query(es)
			vResultSetAux = new Vector(1);
			
			// Session query(es) block_1
			//Session query_0
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_OBTAIN_VALUE_PARAM_ANALYSIS_QUERY");
			// The name stored at index 0 is the one getResultSet compares against.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex) {
			// Any non-SQL failure while running the query is wrapped with code -2, keeping it
			// apart from the -1 used for SQL errors.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
	
}
