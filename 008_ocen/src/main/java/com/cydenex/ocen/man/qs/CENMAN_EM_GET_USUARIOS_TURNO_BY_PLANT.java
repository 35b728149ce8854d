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
 * <p>Title: CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT</p>
 * <p>Description: CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT executor method.</p>
 */
public class CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT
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
		// The upper-cased language is what replaceLanguage substitutes for LAN_i18N. A null
		// language throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}
	
	// Set connection to use
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// Any pooled connection is returned first. From here on, the caller owns conndbcenman
			// and the pool is bypassed.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}
	
	// Get Max number of records
    public Vector getMaxNumberOfRecords() {
    	Vector vMaxNumberOfRecords = new Vector(1);
		// Zero agrees with setMaxRows(0), meaning no row limit in JDBC.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	// Get the resultset
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		// The accepted name is the class name itself, with no _QUERY suffix. vResultSet is null
		// until an execute succeeds.
		if (strQueryName.equals("CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT"))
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
			  // This closes the previous statement and its ResultSet, and returns a pooled
			  // connection before prepare gets a new one.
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

		// This is cleared even if close failed, so that close is never retried.
		ps0	= null;

		  
		// A failed statement close short-circuits ||, and the connection is then not released.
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

		// IN (? ) has one placeholder, so it matches a single ID_SECUENCIAL_ELEMENTOS value. (+)
		// is Oracle outer-join syntax, so personal ids with no CENBDT_V_USUARIOS row still appear,
		// with DESCRIPCION null. DISTINCT collapses the same user found in several rows.
		String sQueryToken0 = "SELECT DISTINCT " +  
		"   ID_PERSONAL AS COD_USUARIO, " +  
		"   C.DESCRIPCION  " +  
		" FROM " +  
		"   CENBDT_TURNO_USUARIO , " +  
		"   CENBDT_V_USUARIOS C  " +  
		" WHERE " +  
		"   ID_SECUENCIAL_ELEMENTOS IN (? )" +  
		"   AND COD_TIPO_ENTIDAD = ?" +  
		"   AND ID_PERSONAL = C.CODIGO (+)" ;
		// The text holds no LAN_i18N token and is returned unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0	= this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	// Replace lang
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	  // An empty pattern would make indexOf match at startIdx forever.
	  if ( aOldPattern.equals(""))
		return aInput;

	  StringBuffer result = new StringBuffer();
      
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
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
				// A held connection is reused, so repeated prepares take only one from the pool.
				if (this.conndbcenman == null)
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT", this.conndbcenman);	
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is nulled even if freeConnection threw, so the next open asks the pool
			// again.
			this.conndbcenman			= null;

		} // Free in pool
	
		return bOk;
	}
   
	// Init the vector of possible results
	// Do the execution of all querys and methods
	private boolean executeQuerys() 
		throws GcqsQuerySystemException {
  
		// Error codes are 1 for a wrong argument count, -1 for SQL errors and -2 for anything
		// else, such as a non-numeric argument.
		try {
			// Vector to return with substitute querys
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			// First check query CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT
						   
			// Query arguments
			vQueryArgument = (Vector) vArguments.get(0);
									 
			// Check the size of the vector
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					 
			// Arguments are numeric Strings parsed as double and truncated toward zero: "12.9"
			// gives 12 and "-3.7" gives -3. Non-numeric text throws NumberFormatException,
			// reported as code -2. Past 2^53 the double rounds: "9007199254740993" gives
			// 9007199254740992.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// The second argument binds COD_TIPO_ENTIDAD with the same parsing.
			ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
					 	   
			// Required query CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT!
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT");
			// The ResultSet stays open, tied to ps0, until closeStatements runs.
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
