/*
 * Runs a one-row Oracle query against dual that turns a numeric character code into its character
 * with CHR. The single argument is a numeric String, cut down to a whole number and bound when the
 * query runs. The call order is the same as in the other executors: prepare builds the statement,
 * executeQuerys binds the value and stores the ResultSet under
 * "CENLAB_OBTAIN_VALUE_STRING_TO_ASCII_QUERY", and getResultSet returns it. Connections come from
 * the "dbcenlab" pool entry unless setConnection supplies one.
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

public class CENLAB_OBTAIN_VALUE_STRING_TO_ASCII_METHOD implements IExecutorMethod {
	private String         strError               = null;
	private String         strMethodName          = null;
	private Vector         vArguments             = null;
	private Vector         vResultSet             = null;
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
  		// Gives back any pool connection held so far before the supplied one takes its place;
  		// after the first supplied connection this does nothing.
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
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Get the ResultSet for the query that matches the given name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Works only after a successful execute, because vResultSet stays null until executeQuerys
		// assigns it.
		if (strQueryName.equals("CENLAB_OBTAIN_VALUE_STRING_TO_ASCII_QUERY")) 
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
			// Closes the earlier statement, together with its ResultSet, and gives back any pool
			// connection before the new arguments are stored and prepare opens a connection again.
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
    
    // The && means a failed statement close skips giving back the connection, and the SQLException
    // carries the close error text.
    if (!bError && closeConnections())
    	return;
    else
    	throw new SQLException(strError);
	}
	
  	
	/**
	 * Do pre query steps
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required; its contents are checked only later, in
		// executeQuerys, after the statement has been prepared.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		// The statement has one placeholder, the numeric code passed to CHR, and it is bound in
		// executeQuerys.
		preparedStatement = conndbcenlab.prepareStatement("select CHR(? ) from dual" +
		"", 
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	}
	
	
	/**
	 * Open connections to the diferent databases used in this executor
	 */
	private boolean openConnections() {
		boolean bOk = true;
		     strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcenlab == null) conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_OBTAIN_VALUE_STRING_TO_ASCII_METHOD");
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
				if (conndbcenlab != null) refPool.freeConnection("dbcenlab", "CENLAB_OBTAIN_VALUE_STRING_TO_ASCII_METHOD", conndbcenlab);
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
			
			// Argument validation
			Vector vQueryArgument = (Vector)(vArguments.get(0));
			
			// The block must hold exactly one value; this check throws before any binding happens.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// The String is parsed as a Double and truncated toward zero, so "65.9" binds 65 and
			// "-2.5" binds -2; a non-numeric String raises NumberFormatException and ends up as
			// code -2.
			preparedStatement.setLong(1, (new Double((String)(vQueryArgument.get(0)))).longValue());

			
			// Session query(es) block_1
			//Session query_0
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_OBTAIN_VALUE_STRING_TO_ASCII_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown as it is, so that the code 1 from the argument check is not rewrapped as -2
			// by the general handler below.
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
	
}
