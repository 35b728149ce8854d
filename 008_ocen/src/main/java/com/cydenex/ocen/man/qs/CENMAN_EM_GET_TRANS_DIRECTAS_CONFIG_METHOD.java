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
 * <p>Title: CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_METHOD</p>
 * <p>Description: CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_METHOD executor method.</p>
 */
public class CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_METHOD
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
			// Any pooled connection is returned first. After this, the caller owns conndbcenman
			// and the pool is never touched.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}
	
	// Get Max number of records
    public Vector getMaxNumberOfRecords() {
    	Vector vMaxNumberOfRecords = new Vector(1);
		// Zero pairs with setMaxRows(0), which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	// Get the resultset
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		// Only this name is accepted. vResultSet is null until an execute succeeds, so an earlier
		// call throws NullPointerException.
		if (strQueryName.equals("CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_QUERY"))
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
			  // Closing the statement also closes the previous ResultSet and returns a pooled
			  // connection before prepare opens a new one.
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

		  
		// After a failed statement close, || skips closeConnections, so the connection is not
		// released.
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

		// Each scalar subquery must find at most one CENMAN_TIPO_TRANSAC_ALMACEN row per id, or
		// the database raises an error. TTA is joined only on the origin type, so the code filter
		// selects by origin. The inner join with TADR drops direct transactions that have no field
		// mapping and gives one row per mapping.
		String sQueryToken0 = "SELECT " +  
		"   TAD.ID_TIPO_TRANS_ORIGEN, " +  
		"   (SELECT CODIGO FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = TAD.ID_TIPO_TRANS_ORIGEN) AS CODIGO_ORIGEN, " +  
		"   (SELECT DESCRIPCION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = TAD.ID_TIPO_TRANS_ORIGEN) AS DES_ORIGEN, " +  
		"   (SELECT TIPO_OPERACION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = TAD.ID_TIPO_TRANS_ORIGEN) AS TIPO_OPE_ORIGEN, " +  
		"   TAD.ID_TIPO_TRANS_DESTINO, " +  
		"   (SELECT CODIGO FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = TAD.ID_TIPO_TRANS_DESTINO) AS CODIGO_DESTINO, " +  
		"   (SELECT DESCRIPCION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = TAD.ID_TIPO_TRANS_DESTINO) AS DES_DESTINO, " +  
		"   (SELECT TIPO_OPERACION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = TAD.ID_TIPO_TRANS_DESTINO) AS TIPO_OPE_DESTINO, " +  
		"   TAD.ORDEN, " +  
		"   TADR.CAMPO_ORIGEN, " +  
		"   TADR.CAMPO_DESTINO  " +  
		" FROM " +  
		"   CENMAN_TRANS_ALM_DIRECTA TAD, " +  
		"   CENMAN_TIPO_TRANSAC_ALMACEN TTA, " +  
		"   CENMAN_TRANS_ALM_DIRECTA_REL TADR  " +  
		" WHERE " +  
		"   TAD.ID_TIPO_TRANS_ORIGEN = TTA.ID_TIPO_TRANSACCION " +  
		"   AND TAD.ID_TRANSAC_ALMAC_DIRECTA = TADR.ID_TRANSAC_ALMAC_DIRECTA " +  
		"   AND TTA.CODIGO = ?" ;
		// There is no LAN_i18N token in this text, so it is returned as is.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0	= this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	// Replace lang
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	  // With an empty pattern, indexOf would match at startIdx every time, and startIdx would
	  // never advance.
	  if ( aOldPattern.equals(""))
		return aInput;

	  StringBuffer result = new StringBuffer();
      
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // Non-overlapping, left-to-right replacement: ("LAN_i18N-LAN_i18N", "LAN_i18N", "EN") gives
	  // "EN-EN".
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
				// An already held connection is kept, so only one is taken from the pool.
				if (this.conndbcenman == null)
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_METHOD");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_METHOD", this.conndbcenman);	
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is nulled even when freeConnection threw, so the next open fetches a fresh
			// connection.
			this.conndbcenman			= null;

		} // Free in pool
	
		return bOk;
	}
   
	// Init the vector of possible results
	// Do the execution of all querys and methods
	private boolean executeQuerys() 
		throws GcqsQuerySystemException {
  
		// Error codes are 1 for a wrong argument count, -1 for an SQL error and -2 for any other
		// exception, including bad casts.
		try {
			// Vector to return with substitute querys
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			// First check query CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_QUERY
						   
			// Query arguments
			vQueryArgument = (Vector) vArguments.get(0);
									 
			// Check the size of the vector
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					 
			// The single argument is the origin type code bound to TTA.CODIGO. It must be a
			// String, or the ClassCastException comes out as code -2.
			ps0.setString(1,(String)vQueryArgument.get(0));
			// Required querys!
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_TRANS_DIRECTAS_CONFIG_QUERY");
			// The ResultSet is left open for the caller; closeStatements closes it together with
			// ps0.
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
