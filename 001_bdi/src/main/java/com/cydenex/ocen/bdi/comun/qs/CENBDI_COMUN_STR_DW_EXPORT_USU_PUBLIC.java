/*
 * Runs one fixed read-only query that lists the CENBDT_EXPORT_DW_SAVE rows with PRIVADO = 0 that
 * belong to any COD_USUARIO other than the given one and whose COD_DW matches a
 * CENBDT_EXPORT_DW_DEF row for a given panel and control name. Callers pass arguments through init
 * or the argument-taking execute. prepare then checks them, takes a connection and builds the
 * statement, and executeQuerys binds the values and keeps the open ResultSet for getResultSet. The
 * connection comes from the "dbcenbdi" pool, or from setConnection, in which case the caller keeps
 * ownership.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;

// ************************************************************
// class: CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC
// ************************************************************
public class CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC implements IExecutorMethod{

	/**
	 * Reset at the start of each open, close and closeStatements call, so it carries only the
	 * latest error text into the thrown SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One block only, holding three strings: the user code to exclude, the panel name and the
	 * control name.
	 */
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Set by setConnection and never cleared; while true the pool is neither asked for nor given
	 * back a connection.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement psQuery = null;

	// Get Pool instance
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	// Connection connection names used
	private java.sql.Connection conndbcenbdi  = null;

       
	/**
	 * Stores the method name and arguments only; user, profile and locale are unused. Call it
	 * before execute() or execute(int), which read vArguments.
	 */
	public void init (  String strMethod, 
			    java.util.Vector vArgumentValues,
			    long lUserId, 
			    String strUserName, 
			    long lProfileId, 
			    String strLanguage, 
			    String strCountry) {
	    strMethodName = strMethod;
	    vArguments = vArgumentValues;
	}
      
	public void setConnection ( java.sql.Connection conn ) {
	  if ( conn != null ) {
	      // Gives back a pooled connection before adopting the caller's. A second call only swaps
	      // the reference, because closeConnections skips once the flag is set.
	      this.closeConnections();
	      this.conndbcenbdi = conn;
	      bSetConnection = true;
	  }
	}
	
	/**
	 * A fresh one-element vector containing 0, one entry for the single query.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
	    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet ( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {
		
		if (strQueryName.equals("CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC")) {
			// The name must match exactly, otherwise the call fails with code 0x0D. The stored
			// layout is [[name, ResultSet]], and that ResultSet lives only as long as psQuery
			// stays open.
			return  (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1) ;
		}
		else throw new isf.domain.gcqs.NameNotFoundException(0x0DL, strQueryName);
	}

	
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 equals java.sql.ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}
	
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
	    try {
	    	// Reruns with the stored arguments on the connection already held, if any.
	    	prepare(nBrowseMode);
	    	return this.executeQuerys();
	    }
	    catch (isf.util.GcqsQuerySystemException ex) {
	    	throw ex;
	    }
	    catch (java.sql.SQLException ex) {
	    	// SQLException text is rewrapped under code -1.
	    	throw new isf.util.GcqsQuerySystemException(0xFFFFFFFFFFFFFFFFL, ex.toString());
	    }
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
	    return execute(strMethod, vArgumentsParam, 1003);
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

	    try {
	        // initialise the querys
		closeStatements();
		this.strMethodName = strMethod;
		this.vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		
	        return this.executeQuerys();
	    }
	    catch (isf.util.GcqsQuerySystemException ex) {
	    	throw ex;
	    }
	    catch (java.sql.SQLException ex) {
	    	throw new isf.util.GcqsQuerySystemException(0xFFFFFFFFFFFFFFFFL, ex.toString());
	    }
	}

        public java.util.Vector getResults() {
            return this.vResultSet;
        }
	
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
	
		try {
			if (psQuery!= null) psQuery.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
        
		// Free the connection
		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}
    
	// ************************************************************
	// prepare (int nBrowseMode)
	// PreparedStatement query creation for "CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC"
	// @param nBrowseMode PreparecStatement browse Mode to set an Scrolable (or not) resulset
	// ************************************************************
	private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// A block count other than 1 fails with code 6 before any connection is taken.
		if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(0x06L, "Arguments blocks and number queries do not match");

		// False only when the pool throws while fetching a connection.
		if (!openConnections()) throw new java.sql.SQLException(strError);

		if (psQuery != null) {
			// Clearing the field right after closing means a failing prepareStatement cannot leave
			// a closed statement for later code to close again.
			psQuery.close();
			psQuery = null;
		}

   		// Selects shared rows: the first placeholder excludes the given user's own rows with !=
   		// and PRIVADO = 0 keeps only non-private ones. The panel and control placeholders pick the
   		// COD_DW values. The self-comparisons hold for every non-NULL value, so they only drop
   		// NULL keys. LTRIM removes the left padding that TO_CHAR adds, so 7 comes back as "7".
   		psQuery = conndbcenbdi.prepareStatement("SELECT SA.COD_DW_SAVE"    + 
		                                        ",    LTRIM(TO_CHAR(SA.COD_USUARIO,'999999999999990')) AS COD_USUARIO" +
					                                  ",    SA.DES_DW_SAVE" +                
					                                  ",    SA.PRIVADO" +                    
					                                  "    FROM CENBDT_EXPORT_DW_SAVE SA" + 
						                                "    WHERE SA.COD_USUARIO != ?" +           
						                                "    AND SA.COD_DW IN (SELECT DE.COD_DW" +      
						                                "    FROM CENBDT_EXPORT_DW_DEF DE" +            
						                                "    WHERE DE.NOMBRE_PANEL = ?" +   
						                                "    AND DE.NOMBRE_DW_CTRL = ?" + 
						                                "    AND DE.COD_DW = DE.COD_DW" +             
						                                "    )" + 
						                                "    AND SA.PRIVADO = 0" +  
						                                "    AND SA.COD_DW_SAVE = SA.COD_DW_SAVE", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		// Set the max rows
		psQuery.setMaxRows(0);

	}
	
	
	private boolean openConnections() {
		boolean bOk = true;
	
		strError = new String();
	
		if (!bSetConnection) {
			try {
			    // The pool is asked only when no connection is held, so one connection serves all
			    // prepares until it is released.
			    if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC");
	    		}
			catch (Exception excp ) {
	    			strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
	    		}
	    	}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
	
		strError = new String();
	
		if (!bSetConnection) {
			try {
				// Returned under the same "dbcenbdi" name and class tag used to fetch it. The
				// field is nulled regardless of failure.
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set all the connection status to null
			conndbcenbdi = null;
		}
		return bOk;
	}
		
	
	/**
		execute query method
		
		@return true once the ResultSet of the "CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC" prepared query is stored in the results
	*/
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
	  		// Create a vector of fixed size corresponding number of arguments
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			// Vector with arguments and block arguments values
			java.util.Vector vQueryArgument = null;
			
		   	java.util.Vector vResultSetQuery = null;

			// Execute "CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC" query
			vQueryArgument = (java.util.Vector) vArguments.get(0);
			// The block must have exactly three entries, otherwise code 1.
			if (vQueryArgument.size() != 3) throw new isf.util.GcqsQuerySystemException(0x01L, "Invalid number of arguments");

	    // The excluded user code is parsed via Double and truncated, so "300.0" binds 300. Text
	    // that does not parse ends up as code -2 through the generic catch.
	    psQuery.setLong(1, (new Double( (String) vQueryArgument.get(0) ) ).longValue() );
	    psQuery.setString(2, (String) vQueryArgument.get(1) );
	    psQuery.setString(3, (String) vQueryArgument.get(2) );	    		
			vResultSetQuery = new java.util.Vector(2);
		    	vResultSetQuery.add(0, "CENBDI_COMUN_STR_DW_EXPORT_USU_PUBLIC");
		    	vResultSetQuery.add(1, psQuery.executeQuery());

	    vResultSetAux.add(0, vResultSetQuery);
	    // The result holder is swapped in only after executeQuery succeeds.
	    this.vResultSet = vResultSetAux;

			return true;
	  	}
	  	catch (java.sql.SQLException sqlex ) {
	  		// Throw an exception with the SQL Exception
	  		// information caught
	  		throw new isf.util.GcqsQuerySystemException(0xFFFFFFFFFFFFFFFFL, sqlex.toString());
	  	}
	  	catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
	  	}
	  	catch (Exception ex) {
	  		// Runtime failures such as a bad number, a null entry or a wrong element type are
	  		// wrapped with code -2.
	  		throw new isf.util.GcqsQuerySystemException(0xFFFFFFFFFFFFFFFEL, ex.toString());
	  	}
	}
}
