/*
 * Counts, for one prefactura number, the rows of CENCMB_TOP_DERECHOS that have at least one
 * matching row in CENCMB_TOP_DERECHOS_PERIOD, and returns that count as a one-row, one-column
 * NUM_USED_RIGHTS ResultSet. The caller supplies the argument block through init or the
 * three-argument execute. execute then calls prepare, which checks the block count, obtains a
 * connection and builds the statement, and after that executeQuerys, which binds the number and
 * stores the result. The ResultSet is read through getResultSet or getResults, and closeStatements
 * closes the statement and returns the connection to the pool unless setConnection supplied it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_PAY_PREBILL_TOP_USED_RIGHTS_MAKE_UP implements IExecutorMethod {
	
	private String strError 							= null;
	private String strMethodName 					= null;
	
	@SuppressWarnings("rawtypes")
	private Vector vArguments			 			= null;
	@SuppressWarnings("rawtypes")
	private Vector vResultSet  						= null;
	/**
	 * Set once setConnection installs a caller's connection. From then on openConnections and
	 * closeConnections skip the pool, so the caller opens and closes that connection.
	 */
	private boolean bSetConnection					= false;
	private PreparedStatement statement 	= null;
	private Pool refPool 									= Pool.getInstance();
	private Connection conndbcencom 			= null;
	
	public void init(String strMethod,
			@SuppressWarnings("rawtypes") Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		
	}
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// A pooled connection still held is handed back first, while bSetConnection is still
			// false, so it is released before the field is overwritten.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
  @SuppressWarnings({ "unchecked", "rawtypes" })
	public Vector getMaxNumberOfRecords() {
  		
    Vector vMaxNumberOfRecords = new Vector(1);
    
    // A single zero, matching the setMaxRows(0) in prepare, which JDBC reads as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    
    return vMaxNumberOfRecords;
    
  }

  @SuppressWarnings("rawtypes")
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    
  	// This works only after a successful execute, because vResultSet is read directly. The only
  	// name accepted is the one executeQuerys stores.
  	if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_TOP_USED_RIGHTS_MAKE_UP_QUERY"))
  		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
  	else
  		throw new NameNotFoundException(13, strQueryName);
  	
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  	
    try {
    	// prepare must come first because it creates the statement that executeQuerys binds. An
    	// SQLException from either step is rewrapped, and framework exceptions pass through
    	// unchanged.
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

  @SuppressWarnings("rawtypes")
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  @SuppressWarnings("rawtypes")
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
  	
    try {
    	
      // Close the statement, if it exist and create again, because
      // the arguments could be different to the previous call.
      closeStatements();

      // Copy the new arguments.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Prepare the new statement.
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

  @SuppressWarnings("rawtypes")
	public Vector getResults() {
    return vResultSet;
  }
  
  public void closeStatements()
    throws java.sql.SQLException {
    
    strError = new String();
    boolean bError = false;
    
    // Close the statement.
    try {
      // Under JDBC, closing the statement also closes the ResultSet it produced, so results read
      // through getResultSet are no longer usable after this call.
      if (statement != null)
      	statement.close();
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() +
        ", Error code=" + sqlex.getErrorCode() +
        ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The field is cleared even when close fails, so the next prepare always builds a new
    // statement.
    statement = null;

    // The connection is released even after a failed statement close, and either failure raises an
    // SQLException.
    if ( bError || !closeConnections() )
      throw new SQLException(strError);
    
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
	private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException {
    
    // Only one block is accepted because this executor runs a single query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
 
    String sQuery = 
    	" SELECT COUNT(*) AS NUM_USED_RIGHTS " +
    	"  FROM CENCMB_TOP_DERECHOS " +
    	"  WHERE N_PREFACTURAS = ? " +
    	"  AND EXISTS " +
    	"   (SELECT NULL FROM CENCMB_TOP_DERECHOS_PERIOD " +
  		"    WHERE CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS.N_TOP_DERECHOS)";
		
		statement = conndbcencom.prepareStatement(sQuery,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		statement.setMaxRows(0);
  	
  }
  
  private boolean openConnections() {
  	
  	boolean bOk = true;
    strError = new String();
    
  	if (!bSetConnection) {
  		// Open connections for the tables.
	    try {
	      // The pool is asked only when no connection is held, so repeated calls reuse the same
	      // connection.
	      if (conndbcencom == null)
	        conndbcencom = refPool.getConnection("dbcencom",
	          "CENCMB_GET_PAY_PREBILL_TOP_USED_RIGHTS_MAKE_UP");
	    }
	    catch(Exception excp) {
	      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
	    }
  	}
  		
    return bOk;
    
  }

  private boolean closeConnections() {
  	
    boolean bOk = true;
    strError = new String();
    
  	if (!bSetConnection) {
  		// Close the connections for the tables.
	    try {
	      if (conndbcencom != null)
	        refPool.freeConnection("dbcencom",
	          "CENCMB_GET_PAY_PREBILL_TOP_USED_RIGHTS_MAKE_UP",
	          conndbcencom);
	    }
	    catch(Exception excp) {
	      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
	    }
	    // The field is cleared even if freeing failed, so the next openConnections takes a fresh
	    // connection from the pool.
	    conndbcencom = null;
  	}
  		
    return bOk;
    
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
	private boolean executeQuerys()
    throws GcqsQuerySystemException {
    
    try {
    	
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument;

      // Get the corresponding one and update the output vectors.
      vQueryArgument = (Vector) vArguments.get(0);
      
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // The String is parsed as a double and then truncated, so "42" and "42.9" both bind 42. A
      // non-numeric string throws NumberFormatException, which the generic catch below rewraps.
      statement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

      Vector vResultSetQuery = new Vector(2);
      // Add the Query name.
      vResultSetQuery.add(0, "CENCMB_GET_PAY_PREBILL_TOP_USED_RIGHTS_MAKE_UP_QUERY");
      
      // Add the ResultSet of the query.
      vResultSetQuery.add(1, statement.executeQuery());
      
      vResultSetAux.add(0, vResultSetQuery);

      // Copy the output results.
      vResultSet  = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex) {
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
