/*
 * Checks whether an element is still referenced by running two count queries, one on
 * CENEMI_MANAGEMENT_CRITERIA and one on CENEMI_REPORT. Each query is bound to the element id from
 * its own argument block. A call stores the arguments, then prepare opens or reuses the connection
 * and builds both statements, and executeQuerys binds and runs them and keeps the results as
 * name/ResultSet pairs in vResultSet. getResultSet then looks a result up by query name. The
 * connection is borrowed from the pool under dbcenemi unless setConnection supplied one, which
 * this class then never returns to the pool.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// Executor method that counts the management criteria and report rows
// still referencing an element, so the caller can decide whether it may be deleted.
public class CENEMI_DeleteElementsCheck implements IExecutorMethod {
//-----------------------------------------------------------------------------
// Attributes
//-----------------------------------------------------------------------------
	private String strError 			= null;
	private String strMethodName 		= null;
	private Vector vArguments 			= null;
	private Vector vResultSet 			= null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenemi alone, so a supplied
	 * connection stays owned by the caller.
	 */
	private boolean bSetConnection 		= false;
//-----------------------------------------------------------------------------
// Statement Attributes
//-----------------------------------------------------------------------------
	private PreparedStatement managementCriteriaStatement = null;
	private PreparedStatement reportStatement             = null;
//-----------------------------------------------------------------------------
// Connection Attributes
//-----------------------------------------------------------------------------
	private Pool refPool 			= Pool.getInstance();
	private Connection conndbcenemi = null;
//-----------------------------------------------------------------------------
// Methods
//-----------------------------------------------------------------------------
	// Method: init
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
        		     String strUserName, long lProfileId, String strLanguage,
        		     String strCountry) {
	  strMethodName = strMethod;
	  vArguments = vArgumentValues;
	}
	// Method: setConnection
	public void setConnection(Connection conn) {
		// A null connection is ignored; otherwise a pooled connection still held is released
		// first, since after bSetConnection is set closeConnections would no longer free it.
		if (null != conn) {
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}	  
	}
	
	public Vector getMaxNumberOfRecords() {
		// One entry per query, in result order, both 0.
		Vector vMaxNumberOfRecords = new Vector(2);
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    vMaxNumberOfRecords.add(1, new Integer(0));
	    return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
		// Valid only after a successful execute, as vResultSet is filled only there; slot 0 holds
		// the criteria pair and slot 1 the report pair, and get(1) takes the ResultSet out of the
		// pair.
		if (strQueryName.equals("CENEMI_INV_EQUIPMENTS_DELETE_MANAGEMENT_CRITERIA"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	  	else if (strQueryName.equals("CENEMI_INV_EQUIPMENTS_DELETE_REPORT"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else 
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	   
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Codes already set by the query layer pass through; plain SQL errors are wrapped with
			// code -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	// Method: execute with arguments
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		
	}
	   
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements also frees a pooled connection, so prepare borrows one again; closing a
		// statement closes its ResultSet, so results of the previous run are unreadable
		// afterwards.
		try {
			//First lets close the statements because there are going to be recreated
	    	closeStatements();
			//Set the arguments and method identification
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//Prepare the statements according to the browse mode
			prepare(nBrowseMode);
			//Execute the statements
			return executeQuerys();
	   	} catch (GcqsQuerySystemException ex) {
			throw ex;
       	} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
       	}
	}
	// Method: getResults
	public Vector getResults() {
		// Returns the field itself, which is null until an execute succeeds.
		return vResultSet;
	}   
	// Method: closeStatements
	public void closeStatements() throws SQLException {      
		// Each close gets its own try so a failure on the first statement still lets the second be
		// closed.
		strError = new String ();
		boolean bError = false;
	    // Close the PreparedStatement ( managementCriteriaStatement )
	    try {
			if (null != managementCriteriaStatement) {
				managementCriteriaStatement.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	                + ", State=" + sqlex.getSQLState() + "\r\n";                    
			bError = true;
		}
		managementCriteriaStatement = null;
	    // Close the PreparedStatement ( reportStatement )
	    try {
			if (null != reportStatement) {
				reportStatement.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	                + ", State=" + sqlex.getSQLState() + "\r\n";                    
			bError = true;
		}
		reportStatement = null;

		// Since || stops at a true bError, closeConnections runs only when both statements closed;
		// either failure ends in one SQLException carrying strError.
		if (bError || (false == closeConnections())) {
			throw new SQLException (strError);
		}
	}     
	// Method: prepare
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Before prepare lets check the number of queries.
	    // - IF number of Arguments and number query not equal 
	    //		THEN throw an exception 
	    if (vArguments.size() != 2 ) {
	    	// Two blocks are required, one per query, and this is checked before any connection is
	    	// opened.
	    	throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
	    }
		// First lets open the connections
		if (false == openConnections()) {
			throw new SQLException (strError);
		}
		// Oracle applies ROWNUM < 2 before COUNT, so CONTADOR is only 0 or 1: an element found in
		// five criteria rows gives 1, an unreferenced one gives 0.
		managementCriteriaStatement = conndbcenemi.prepareStatement("SELECT   \t COUNT ( * ) AS CONTADOR   FROM   \t CENEMI_MANAGEMENT_CRITERIA   WHERE    ( CENEMI_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT = ? ) AND    ( ROWNUM < 2 )", nBrowseMode , ResultSet.CONCUR_READ_ONLY);
		managementCriteriaStatement.setMaxRows(0);
		reportStatement             = conndbcenemi.prepareStatement(                        "SELECT   \t COUNT ( * ) AS CONTADOR   FROM   \t CENEMI_REPORT   WHERE    \t ( CENEMI_REPORT.ID_SECUENCIAL_ELEMENTOS = ? ) AND    \t ( ROWNUM < 2 )"                                                                                  , nBrowseMode , ResultSet.CONCUR_READ_ONLY);
		reportStatement.setMaxRows(0);
	}     
	// Method: openConnections
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String ();
		
	    if (false == bSetConnection)
	    {
			try
			{
			  // An already held pooled connection is reused instead of borrowing another.
			  if (null == conndbcenemi)
	  			conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_DeleteElementsCheck");
			}    
			catch (Exception excp)
			{ 
	    		// Pool errors become a false result, with the message left in strError for prepare
	    		// to throw.
	    		strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}
		return bOk;  
	}
	// Method: closeConnections
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String ();
		
		if (false == bSetConnection) {
			try {
				if (null != conndbcenemi) 
					refPool.freeConnection("dbcenemi","CENEMI_DeleteElementsCheck",conndbcenemi);
			} catch (Exception excp)	{ 
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			conndbcenemi = null;
	    }
		return bOk;  
	}
	// Method: execute
	private boolean executeQuerys () throws GcqsQuerySystemException {

		try {
			// Vector to be the vResultSet
			Vector vResultSetAux = new Vector(2);
			// Lets get the vQueryArgument
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Each block must hold exactly the element id, as a String parsed through Double and
			// truncated, so "42" and "42.9" both bind 42; a non-numeric or null value ends up as
			// code -2.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// Set managementCriteriaStatement...	
			managementCriteriaStatement.setLong( 1, new Double((String) vQueryArgument.get(0)).longValue());
			// Vector to be the vResultSet[0] = tuple(ResultSetName, ResultSet)
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENEMI_INV_EQUIPMENTS_DELETE_MANAGEMENT_CRITERIA");
			vResultSetQuery.add(1,managementCriteriaStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// - Lets get the vReportArgument
			Vector vReportArgument = (Vector) vArguments.get(1);
			if (vReportArgument.size() != 1) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// Set reportStatement...	
			reportStatement.setLong( 1, new Double((String) vReportArgument.get(0)).longValue());
			// Vector to be the vResultSet[1] = tuple(ResultSetName, ResultSet)
			Vector vReportResultSetQuery = new Vector(2);
			vReportResultSetQuery.add(0,"CENEMI_INV_EQUIPMENTS_DELETE_REPORT");
			vReportResultSetQuery.add(1,reportStatement.executeQuery());
			vResultSetAux.add(1,vReportResultSetQuery);
			// Set the result set variable
			vResultSet = vResultSetAux;
			// vResultSet was replaced only after both queries ran, so any earlier failure keeps
			// the previous results.
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
