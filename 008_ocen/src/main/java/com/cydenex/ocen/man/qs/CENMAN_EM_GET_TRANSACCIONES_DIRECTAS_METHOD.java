package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Title: CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_METHOD</p>
 * <p>Description: CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_METHOD executor method.</p>
 */
public class CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_METHOD
	implements	IExecutorMethod {

	// Instance variables
	private String strError				= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;
    private Vector vResultSet			= null;
	private boolean bSetConnection		= false;
	private String strLanguageUser		= null;  
	private PreparedStatement ps0	= null;
	
	// Pool instance
	private Pool refPool		    = Pool.getInstance();
	
	// Connections 
	private java.sql.Connection conndbcenman = null;
	
	// Initialize the executor
	public void init(String strMethod,
					 java.util.Vector vArgumentValues,
					 long lUserId,
					 String strUserName,
					 long lProfileId,
					 String strLanguage,
					 String strCountry) {
		strMethodName	= strMethod;
		// The upper-cased language is what replaceLanguage puts in place of LAN_i18N. A null
		// language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}
	
	// Set connection to use
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// Any pooled connection is handed back first. Once bSetConnection is true, the caller
			// owns conndbcenman, and openConnections and closeConnections leave it alone.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}
	
	// Get Max number of records
    public Vector getMaxNumberOfRecords() {
    	Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare, where JDBC reads zero as no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	// Get the resultset
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		// Only this query name is known. Before the first successful execute, vResultSet is null,
		// so this throws NullPointerException.
		if (strQueryName.equals("CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_QUERY"))
    		return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(
				13L,
				strQueryName);
	}
	
	// Execute the Method
	public boolean execute() 
		throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY); 
	}

    // Execute the Method
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {
	   
		  try {
			  prepare(nBrowseMode);
			  return executeQuerys();
		  }
		  catch(GcqsQuerySystemException  ex) {
			throw ex;
		  }
		  catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		  }                
	}
	
  	// Execute the Method
	public boolean execute(String strMethod,
						   java.util.Vector vArgumentsParam) 
		throws GcqsQuerySystemException {
		return this.execute(strMethod, 
				            vArgumentsParam, 
				            ResultSet.TYPE_FORWARD_ONLY); 
	}
	
	public boolean execute(String strMethod,
						   java.util.Vector vArgumentsParam,
						   int nBrowseMode) 
		throws GcqsQuerySystemException {
    
		  try {
			  // Closing the old statement also closes the ResultSet a caller got from the previous
			  // run. It also returns a pooled connection, so prepare takes a new one.
			  closeStatements();
			  this.strMethodName = strMethod;
			  this.vArguments    = vArgumentsParam;
			  prepare(nBrowseMode);
			  return executeQuerys();
		  }
		  catch(GcqsQuerySystemException  ex) {
			throw ex;
		  }
		  catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
	 	  }
	}
	
	// Get the results
    public Vector getResults() {
    	return this.vResultSet;
    }
	
	// Close executor
	public void closeStatements()
		throws SQLException {
		strError = new String();
		boolean bError = false;
	    
		try {
			 if (ps0 != null)
	 	 		ps0.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
						    "State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}

		// This is cleared even when close failed, so a later call never retries that close.
		ps0	= null;

		  
		// If the statement close failed, || short-circuits and closeConnections is not called, so
		// the connection is kept.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/* --------- Private methods --------- */
	// Prepare the statements
	private void prepare(int nBrowseMode)
		throws	SQLException, GcqsQuerySystemException {
		// Check the number of argument blocks
        if (this.vArguments.size() != 1)
	        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// We must open the connections
		if (!openConnections())
			throw new SQLException(strError);

		// DISTINCT keeps each transaction type once, even when it is the origin of several
		// CENMAN_TRANS_ALM_DIRECTA rows.
		String sQueryToken0 = "SELECT DISTINCT " +  
		"   TTA.* " +  
		" FROM  " +  
		"   CENMAN_TRANS_ALM_DIRECTA TAD, " +  
		"   CENMAN_TIPO_TRANSAC_ALMACEN TTA " +  
		" WHERE  " +  
		"   TAD.ID_TIPO_TRANS_ORIGEN = TTA.ID_TIPO_TRANSACCION" ;
		// This text holds no LAN_i18N token, so it comes back unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode is the JDBC result set type; the set is always read-only.
		ps0	= this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	// Replace lang
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	  // An empty pattern would match at every index without moving startIdx, and the loop would
	  // never end.
	  if ( aOldPattern.equals(""))
		return aInput;

	  StringBuffer result = new StringBuffer();
      
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // Matches are replaced left to right without overlap: ("X_LAN_i18N_Y", "LAN_i18N", "ES")
	  // gives "X_ES_Y".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);

		//move ahead startIdx
		startIdx = idxOld + aOldPattern.length();
	  }
	  result.append(aInput.substring(startIdx));
	  return result.toString();
	}
 
	// Open all connections
	private boolean openConnections()  {
		boolean bOk = true;
		// Initialize the variable
		strError = new String();
	 
		if (!this.bSetConnection) {
			// If it is not set any connection, we get new ones
			try {
				// A connection already held is reused, so repeated prepares take only one from the
				// pool.
				if (this.conndbcenman == null)
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_METHOD");
			}
			catch(Exception excp) {
				bOk = false;
				strError += "Msg=" + excp.getMessage() + "\r\n";
			}
	    
		}
	
		return bOk;
	}
	
	// Close all connections
	private boolean closeConnections() {
		boolean bOk = true;
		// Initialize the variable
		strError = new String();
	 
		if (!this.bSetConnection) {
			// If it is not set any connection, we give it back to the pool
			try {
				// Free Pool!!!
			 	if (this.conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_METHOD", this.conndbcenman);	
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is dropped even when freeConnection failed, so the next open asks the pool
			// again.
			this.conndbcenman			= null;

		} // Free in pool
	
		return bOk;
	}
   
	// Init the vector of possible results
	// Do the execution of all querys and methods
	private boolean executeQuerys() 
		throws GcqsQuerySystemException {
  
		// Error codes are 1 for a wrong argument count, -1 for an SQL failure and -2 for anything
		// else, such as a block that is not a Vector.
		try {
			// Vector to return with substitute querys
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			// First check query CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_QUERY
						   
			// Query arguments
			vQueryArgument = (Vector) vArguments.get(0);
									 
			// Check the size of the vector
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					 
			// Required querys!
			vResultSetQuery = new Vector(2);
			// The block must be empty because the query has no parameters. The result is stored as
			// [[name, ResultSet]], the shape getResultSet reads.
			vResultSetQuery.add(0,"CENMAN_EM_GET_TRANSACCIONES_DIRECTAS_QUERY");
			// The ResultSet stays open and tied to ps0 until closeStatements closes it.
			vResultSetQuery.add(1,ps0.executeQuery());
					   
			// Add the result to the vector
			vResultSetAux.add(0,vResultSetQuery);
	 
			// Set the vector again as instance
			this.vResultSet = vResultSetAux;   
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}                
   					  	
		return true;
	}
}
