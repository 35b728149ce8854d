/*
 * Runs one fixed read-only query that lists the rows of CENBDT_EXPORT_DW_SAVE for a given
 * COD_USUARIO whose COD_DW matches a CENBDT_EXPORT_DW_DEF row for a given panel and control name.
 * Each execute follows the same path: prepare validates the argument layout, takes a connection
 * and builds the statement, then executeQuerys binds three values, runs the query and stores the
 * open ResultSet in vResultSet for getResultSet or getResults. The connection is either borrowed
 * from the "dbcenbdi" pool and returned in closeStatements, or handed in through setConnection and
 * then left to the caller.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;

// ************************************************************
// class: CENBDI_COMUN_STR_DW_EXPORT_USU
// ************************************************************
public class CENBDI_COMUN_STR_DW_EXPORT_USU implements IExecutorMethod{

	/**
	 * Shared error text: openConnections, closeConnections and closeStatements each reset it
	 * before appending, so it holds only the most recent failure message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to be a vector with exactly one block, which is itself a vector of three strings:
	 * the user code, NOMBRE_PANEL and NOMBRE_DW_CTRL, in placeholder order.
	 */
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once true it never resets, and openConnections and closeConnections then leave the pool
	 * alone.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement psQuery = null;

	// Get Pool instance
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	// Connection connection names used
	private java.sql.Connection conndbcenbdi  = null;

       
	/**
	 * Only the method name and argument vector are kept; user, profile and locale values are
	 * ignored. It must run before execute() or execute(int), because prepare reads vArguments.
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
	      // Any pool connection is returned first. If a caller connection was already set, this
	      // does nothing and the old connection is just replaced.
	      this.closeConnections();
	      this.conndbcenbdi = conn;
	      bSetConnection = true;
	  }
	}
	
	/**
	 * Returns a new vector with one entry, 0, one entry for the single query.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
	    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet ( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {
		
		if (strQueryName.equals("CENBDI_COMUN_STR_DW_EXPORT_USU")) {
			// vResultSet holds one entry, the pair [query name, ResultSet], so get(0) then get(1)
			// reaches the ResultSet. It needs a prior successful execute, and the ResultSet is
			// closed whenever psQuery is closed or re-prepared.
			return  (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1) ;
		}
		else throw new isf.domain.gcqs.NameNotFoundException(0x0DL, strQueryName);
	}

	
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is java.sql.ResultSet.TYPE_FORWARD_ONLY, so the default result can only be read
		// forward.
		return execute(1003);
	}
	
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
	    try {
	    	// Keeps the current arguments and connection; prepare closes any earlier statement,
	    	// and with it the earlier ResultSet.
	    	prepare(nBrowseMode);
	    	return this.executeQuerys();
	    }
	    catch (isf.util.GcqsQuerySystemException ex) {
	    	throw ex;
	    }
	    catch (java.sql.SQLException ex) {
	    	// SQL failures come back wrapped with code -1 and the driver's message.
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
	// PreparedStatement query creation for "CENBDI_COMUN_STR_DW_EXPORT_USU"
	// @param nBrowseMode PreparecStatement browse Mode to set an Scrolable (or not) resulset
	// ************************************************************
	private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// Exactly one argument block is allowed, matching the single query; any other count fails
		// with code 6.
		if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(0x06L, "Arguments blocks and number queries do not match");

		// openConnections returns false only when the pool call throws, and that message becomes
		// the SQLException text.
		if (!openConnections()) throw new java.sql.SQLException(strError);

		if (psQuery != null) psQuery.close();

   		// TO_CHAR with the 15-position mask pads on the left and LTRIM strips the padding, so 42
   		// returns as "42"; the final 0 in the mask makes zero print as "0". Both self-comparisons
   		// are false only for NULL, so rows with a NULL COD_DW or COD_DW_SAVE drop out.
   		psQuery = conndbcenbdi.prepareStatement("SELECT SA.COD_DW_SAVE"    + 
		                                        ",    LTRIM(TO_CHAR(SA.COD_USUARIO,'999999999999990')) AS COD_USUARIO" +
					                                  ",    SA.DES_DW_SAVE" +                
					                                  ",    SA.PRIVADO" +                    
					                                  "    FROM CENBDT_EXPORT_DW_SAVE SA" + 
						                                "    WHERE SA.COD_USUARIO = ?" +           
						                                "    AND SA.COD_DW IN (SELECT DE.COD_DW" +      
						                                "    FROM CENBDT_EXPORT_DW_DEF DE" +            
						                                "    WHERE DE.NOMBRE_PANEL = ?" +   
						                                "    AND DE.NOMBRE_DW_CTRL = ?" + 
						                                "    AND DE.COD_DW = DE.COD_DW" +             
						                                "    )" +
						                                "    AND SA.COD_DW_SAVE = SA.COD_DW_SAVE", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		// Set the max rows
		psQuery.setMaxRows(0);

	}
	
	
	private boolean openConnections() {
		boolean bOk = true;
	
		strError = new String();
	
		if (!bSetConnection) {
			try {
			    // A pool connection is fetched only when none is held, so repeated prepare calls
			    // reuse it until closeConnections clears the field.
			    if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_STR_DW_EXPORT_USU");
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
				// The connection is returned under the same pool name and tag used to take it. The
				// field is cleared even when freeing fails, so the next open fetches a new one.
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_STR_DW_EXPORT_USU", conndbcenbdi);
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
		
		@return true once the ResultSet of the "CENBDI_COMUN_STR_DW_EXPORT_USU" prepared query is stored in the results
	*/
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
	  		// Create a vector of fixed size corresponding number of arguments
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			// Vector with arguments and block arguments values
			java.util.Vector vQueryArgument = null;
			
		   	java.util.Vector vResultSetQuery = null;

			// Execute "CENBDI_COMUN_STR_DW_EXPORT_USU" query
			vQueryArgument = (java.util.Vector) vArguments.get(0);
			if (vQueryArgument.size() != 3) throw new isf.util.GcqsQuerySystemException(0x01L, "Invalid number of arguments");

	    // The first value is parsed as a double and truncated, so "15" and "15.9" both bind 15. A
	    // non-numeric or null entry throws a runtime exception, which is reported with code -2.
	    psQuery.setLong(1, (new Double( (String) vQueryArgument.get(0) ) ).longValue() );
	    psQuery.setString(2, (String) vQueryArgument.get(1) );
	    psQuery.setString(3, (String) vQueryArgument.get(2) );	    		
			vResultSetQuery = new java.util.Vector(2);
		    	vResultSetQuery.add(0, "CENBDI_COMUN_STR_DW_EXPORT_USU");
		    	// The query runs here, and its ResultSet stays open after return for getResultSet
		    	// or getResults.
		    	vResultSetQuery.add(1, psQuery.executeQuery());

	    vResultSetAux.add(0, vResultSetQuery);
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
	  		throw new isf.util.GcqsQuerySystemException(0xFFFFFFFFFFFFFFFEL, ex.toString());
	  	}
	}
}
