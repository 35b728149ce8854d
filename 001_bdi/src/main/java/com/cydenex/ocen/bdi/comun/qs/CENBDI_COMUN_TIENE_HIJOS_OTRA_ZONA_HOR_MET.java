/*
 * Counts rows of CENBDT_ZONA_HORARIA_NODO whose ID_ZONA_HORARIA differs from a given id and whose
 * element lies strictly below a given element in the CENBDE_ELEMENTOS hierarchy. The count comes
 * back as one NUM_ELEM row. The flow matches the other executors: init or the argument-taking
 * execute stores the arguments, prepare builds the statement on a pooled or caller-supplied
 * connection, and executeQuerys binds two argument values into three placeholders and stores the
 * ResultSet. Results are looked up under the name "CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_QRY",
 * not the class name.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;

// ************************************************************
// class: CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_MET
// ************************************************************
public class CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_MET implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, used by prepare as the replacement for the LAN_i18N token.
	 */
	private String strLanguageUser = null;

	private java.sql.PreparedStatement psQuery = null;

	// Get Pool instance
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	// Connection connection names used
	private java.sql.Connection conndbcenbdi  = null;

       
	/**
	 * strLanguage must be non-null, because toUpperCase is called on it. Profile, user and country
	 * are ignored.
	 */
	public void init (  String strMethod, 
			    java.util.Vector vArgumentValues,
			    long lUserId, 
			    String strUserName, 
			    long lProfileId, 
			    String strLanguage, 
			    String strCountry) {
	    strMethodName = strMethod;
	   	// Language that replaces the LAN_i18N token in the query
		strLanguageUser = strLanguage.toUpperCase();
	    vArguments = vArgumentValues;
	}
      
	public void setConnection ( java.sql.Connection conn ) {
	  if ( conn != null ) {
	      // Frees a pooled connection first; after that the caller's connection is used and never
	      // returned to the pool here.
	      this.closeConnections();
	      this.conndbcenbdi = conn;
	      bSetConnection = true;
	  }
	}
	
	/**
	 * Returns a fresh vector holding the single value 0.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
	    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet ( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {
		
		// The accepted name ends in _QRY rather than _MET, so callers must use that exact string.
		if (strQueryName.equals("CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_QRY")) {
			return  (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1) ;
		}
		else throw new isf.domain.gcqs.NameNotFoundException(0x0DL, strQueryName);
	}

	
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is java.sql.ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}
	
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
	    try {
	    	// Needs init to have run; reuses the held connection and re-prepares the statement.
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
	// PreparedStatement query creation for "CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_MET"
	// @param nBrowseMode PreparecStatement browse Mode to set an Scrolable (or not) resulset
	// ************************************************************
	private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// Only one argument block is accepted, otherwise code 6.
		if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(0x06L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new java.sql.SQLException(strError);

		// The subquery starts at the node's element and, through CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs to its parents. Filtering on the given
		// element therefore keeps nodes whose element is that element or below it, and the second
		// placeholder then removes the element itself. COUNT(*) always yields exactly one row,
		// possibly 0.
		String sQuery = "SELECT COUNT(*) as NUM_ELEM" +
						"   FROM CENBDT_ZONA_HORARIA_NODO" + 
						"   WHERE" + 
						"    ID_ZONA_HORARIA <> ?" +
						"    AND ID_SECUENCIAL_ELEMENTOS <> ?" +
						"    AND EXISTS (SELECT 1" +    
						"   FROM CENBDE_ELEMENTOS VELEM" + 
						"   WHERE ID_SECUENCIAL_ELEMENTOS = ?" + 
						"   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENBDT_ZONA_HORARIA_NODO.ID_SECUENCIAL_ELEMENTOS" + 
						"   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL )";
		
   		// Each LAN_i18N occurrence in the query text is replaced before preparing.
   		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser); 
   		// Closes the old statement, and with it the old ResultSet, before a new one is prepared on
   		// the same field.
   		if (psQuery != null) psQuery.close();
   		psQuery = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
   		

		// Set the max rows
		psQuery.setMaxRows(0);

	}
	
	/**
	 * Replaces every non-overlapping occurrence from left to right; for example
	 * ("X_LAN_i18N_LAN_i18N", "LAN_i18N", "ES") gives "X_ES_ES". The empty-pattern check is
	 * required because indexOf("") always matches at startIdx, which would loop forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if (aOldPattern.equals("")) 
			return aInput; 
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			// Resuming after the matched text keeps replacements from overlapping and lets the
			// loop end.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	private boolean openConnections() {
		boolean bOk = true;
	
		strError = new String();
	
		if (!bSetConnection) {
			try {
			    // Fetches from the pool only when no connection is held and none was supplied.
			    if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_MET"); 	    
			    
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
				// The connection is returned with the same name and tag used to obtain it. The
				// field is cleared even when freeing throws.
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_MET", conndbcenbdi);
				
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
		
		@return true once the ResultSet of the "CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_QRY" prepared query is stored in the results
	*/
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
	  		// Create a vector of fixed size corresponding number of arguments
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			// Vector with arguments and block arguments values
			java.util.Vector vQueryArgument = null;
			
		   	java.util.Vector vResultSetQuery = null;

			// Execute "CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_QRY" query
			vQueryArgument = (java.util.Vector) vArguments.get(0);
			// Two values are required: the time-zone id, then the element id.
			if (vQueryArgument.size() != 2) throw new isf.util.GcqsQuerySystemException(0x01L, "Invalid number of arguments");

	    // Both values go through Double and are truncated, so "12.9" binds 12. The element id
	    // fills the second and third placeholders, excluding the element itself while anchoring
	    // the hierarchy test.
	    psQuery.setLong(1, (new Double( (String) vQueryArgument.get(0) ) ).longValue() );
	    psQuery.setLong(2, (new Double( (String) vQueryArgument.get(1) ) ).longValue() );	
	    psQuery.setLong(3, (new Double( (String) vQueryArgument.get(1) ) ).longValue() );		    		
			vResultSetQuery = new java.util.Vector(2);
		    	vResultSetQuery.add(0, "CENBDI_COMUN_TIENE_HIJOS_OTRA_ZONA_HOR_QRY");
		    	// The ResultSet with NUM_ELEM stays open until psQuery is closed or re-prepared.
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
	  		// Runtime errors, such as unparsable numbers or null entries, are reported with code
	  		// -2.
	  		throw new isf.util.GcqsQuerySystemException(0xFFFFFFFFFFFFFFFEL, ex.toString());
	  	}
	}
}
