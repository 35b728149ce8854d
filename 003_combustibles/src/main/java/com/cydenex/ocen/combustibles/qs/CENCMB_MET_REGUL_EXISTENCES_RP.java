/*
 * Runs one fixed read-only SQL summary on the dbcencom connection. For one operation type and a
 * DD/MM/YYYY date range, it sums SAP_APUNTES amount and physical quantity per month, fuel type and
 * subtype, joined to CENCMB_RATIOS_CONSUMO on N_RATIOS_CONSUMO. Callers supply the argument vector
 * through init or an execute overload, may hand in their own connection with setConnection, run
 * execute, and read the ResultSet through getResultSet or getResults. Each execute closes the
 * previous statement and releases any pooled connection. prepare then checks the arguments, opens
 * a connection and builds the PreparedStatement, and executeQuerys binds the three strings and
 * stores the result.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_MET_REGUL_EXISTENCES_RP implements IExecutorMethod {
	
    // Objects declared
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	/**
	 * Argument blocks, one per query. prepare requires exactly one block, and executeQuerys
	 * requires that block to be a Vector of three Strings.
	 */
	private java.util.Vector vArguments = null;
	/**
	 * Null until executeQuerys first succeeds. After that it holds one element: a two-element
	 * Vector of the query name and its ResultSet.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * Set once setConnection receives a non-null connection. From then on, openConnections and
	 * closeConnections leave conndbcencom alone and never call the pool.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init and used as the replacement text for LAN_i18N in prepare.
	 */
	private java.lang.String strLanguageUser = null;

	/**
	 * Built by prepare and bound by executeQuerys. Closing it in closeStatements also closes the
	 * ResultSet it produced, which invalidates any result handed out earlier.
	 */
	private java.sql.PreparedStatement ps = null;
	
	// Objects used
	private isf.db.Pool refPool = null;
	/**
	 * Holds either a pool connection taken by openConnections or the caller's connection from
	 * setConnection.
	 */
	private java.sql.Connection conndbcencom = null;
	
	/** Default constructor */    
	
	public CENCMB_MET_REGUL_EXISTENCES_RP() {
		refPool = isf.db.Pool.getInstance();
	}
	
    /** 
	* @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String) 
	*/ 
	
	public void init(java.lang.String strMethod, java.util.Vector vArguments, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName = strMethod;
		// A null strLanguage throws NullPointerException here, so init needs a language value.
		strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArguments;
	}


	/** 
	* @see isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection) 
	*/ 
	
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is returned first, because
		// closeConnections still sees bSetConnection as false, and only then is the caller's
		// connection adopted.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;		
		}
	}


	/** 
	* @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords() 
	*/ 
	
	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		
		// A limit of zero records matches setMaxRows(0) in prepare, which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));   
		
		return vMaxNumberOfRecords;
	}
	
	
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String) 
	*/ 
	
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		  
	// Only this query name is served. The ResultSet is read from vResultSet, so a successful
	// execute must come first; otherwise vResultSet is null and the lookup throws
	// NullPointerException. Any other name gives NameNotFoundException with code 13.
	if (strQueryName.equals("CENCMB_GET_REGUL_EXISTENCES_RP"))
    	return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else 
    	// Name of query not found 
    	throw new NameNotFoundException(13L, strQueryName);
		 
		 						
	}

	
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#execute() 
	*/ 
	
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Defaults to a forward-only ResultSet.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);		
	}

	
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#execute(int) 
	*/ 
	
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Releases the previous statement and pooled connection before prepare opens them
			// again, so repeated calls do not accumulate statements.
			closeStatements();
   			prepare(nBrowseMode);  
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			// SQL failures from closing or preparing surface as GcqsQuerySystemException code -1,
			// while the framework's own exceptions pass through unchanged.
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());		
		} 
	}	
	 
	 
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector) 
	*/ 
	
	public boolean execute(java.lang.String strMethod, java.util.Vector vArguments) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArguments, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}


	/** 
	* @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector, int) 
	*/ 
	
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			// The method name and arguments are replaced only after the old statement is closed,
			// so prepare checks the new argument block.
			strMethodName = strMethod;
			// The new arguments are pass
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);			
			return executeQuerys();				  
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());		
		} 	
		
	}
	
	


	/** 
	* @see isf.domain.gcqs.IExecutorMethod#getResults() 
	*/ 
	
	public java.util.Vector getResults() {
		return vResultSet;
	}
	
 
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#closeStatements() 
	*/ 
	
	public void closeStatements() throws java.sql.SQLException {
		// strError is reset so that the thrown message reflects only this call's failures.
		strError = new String();
		boolean bError = false; 
	
		try {
			if (ps != null)
				ps.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;			
		}
		
		// ps is cleared even when close failed, so the next prepare always builds a fresh
		// statement.
		ps=null;
		
		
				
		// Now, the connections are released
		if ((!bError) && (closeConnections()))  {
			return;
		} else {
			// Because && short-circuits, a failed statement close skips closeConnections, and
			// strError still holds the close failure. Otherwise, this branch carries
			// closeConnections' message.
			throw new java.sql.SQLException(strError);
		}
		
		
	}
	
	
	/** 
	* @description Prepare statements ready for use 
	*/ 
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {		
		// One block is expected because the class runs exactly one query; any other count gives
		// code 6 before a connection is touched.
		if (vArguments.size() != 1)  
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
					
		
		// strError from openConnections becomes the SQLException message, which execute wraps as
		// code -1.
		if (!openConnections())
				throw new java.sql.SQLException(strError);
		
		
			// Selecting {dbcencom}
			/*INI SQL*/
			java.lang.String sQuery = "SELECT    TO_CHAR(RATIOS_CONSUMO.FEC_RATIO , 'MM') AS MES,"+
			                          "    SAP_APUNTES.COD_TIPO_COMBUSTIBLE,"+
					                  "    SAP_APUNTES.COD_SUBTIPO_COMBUSTIBLE,"+
					                  "    SUM(SAP_APUNTES.IMPORTE_EUR) AS IMPORTE,"+
					                  "    SUM(SAP_APUNTES.CANTIDAD_FISICA) AS CANTIDAD"+
					                  "   FROM"+
					                  "    CENCMB_SAP_APUNTES SAP_APUNTES,"+
					                  "    CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO"+
					                  "   WHERE"+
					                  "    SAP_APUNTES.COD_TIPO_OPERACION = ?"+
					                  "    AND RATIOS_CONSUMO.FEC_RATIO >= TO_DATE(? , 'DD/MM/YYYY')"+
					                  "    AND RATIOS_CONSUMO.FEC_RATIO <= TO_DATE(? , 'DD/MM/YYYY')"+
					                  "    AND RATIOS_CONSUMO.N_RATIOS_CONSUMO = SAP_APUNTES.N_RATIOS_CONSUMO"+
					                  "   GROUP BY"+
					                  "    TO_CHAR(RATIOS_CONSUMO.FEC_RATIO , 'MM'), SAP_APUNTES.COD_TIPO_COMBUSTIBLE, SAP_APUNTES.COD_SUBTIPO_COMBUSTIBLE"+
					                  "   ORDER BY"+
					                  "    TO_CHAR(RATIOS_CONSUMO.FEC_RATIO , 'MM'), SAP_APUNTES.COD_TIPO_COMBUSTIBLE, SAP_APUNTES.COD_SUBTIPO_COMBUSTIBLE"+
					                  "";
			/*END SQL*/
			
			// Change internationalized strings
			sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);	
			
			// nBrowseMode becomes the ResultSet type, read-only. The three placeholders are the
			// operation type and the start and end dates as text parsed by TO_DATE. MES keeps only
			// the month, so a range covering two years puts both years' January rows into one '01'
			// group.
			ps = conndbcencom.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);					
			
			// the max number or the min is established
			ps.setMaxRows(0);
		
	}
	
	
	/** 
	* @description Replaces every occurrence of aOldPattern in aInput with aNewPattern 
	*/ 
	
	public static java.lang.String replaceLanguage(java.lang.String aInput, java.lang.String aOldPattern, java.lang.String aNewPattern) {
		// An empty pattern would make indexOf match at startIdx forever without advancing, so the
		// input is returned unchanged.
		if (aOldPattern.equals(""))
			return aInput;
		
		java.lang.StringBuffer result = new java.lang.StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		
		// Scans left to right for non-overlapping matches. For example,
		// replaceLanguage("aXbX","X","Y") copies "a" and appends "Y" (startIdx 2), then copies "b"
		// and appends "Y" (startIdx 4), then finds nothing.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, which is empty in the example above, giving
		// "aYbY".
		result.append(aInput.substring(startIdx));
		
		return result.toString();
	}
	
	
	private boolean openConnections () {
		boolean bOk = true;
		strError = new String();
		
		// An external connection is never replaced. A pooled one is taken only when none is held,
		// tagged with this class name, and any failure is reported through strError and false.
		if (!bSetConnection) {
			try {								
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_REGUL_EXISTENCES_RP");	
			} catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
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
				// The field is cleared even if freeConnection fails, so the next openConnections
				// asks the pool again.
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_REGUL_EXISTENCES_RP", conndbcencom);		
			} catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;			
			}
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try  {  												  
			java.util.Vector vResultSetAux = new java.util.Vector(1); 
			java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
			
			// The block must hold exactly three values: operation type, start date and end date.
			if (vQueryArgument.size() != 3)   
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");	
									
			// All three values are bound as Strings; the date conversion happens in SQL through
			// TO_DATE.
			ps.setString(1, (java.lang.String) vQueryArgument.get(0));			
			ps.setString(2, (java.lang.String) vQueryArgument.get(1));			
			ps.setString(3, (java.lang.String) vQueryArgument.get(2));			
			java.util.Vector vResultSetQuery = new java.util.Vector(2);         
			vResultSetQuery.add(0, "CENCMB_GET_REGUL_EXISTENCES_RP");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);   
				
															   
			// vResultSet is replaced only after the query succeeds, so a failure leaves the
			// previous result vector in place.
			vResultSet = vResultSetAux;			 	

	
			return true;
		} catch(java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			// Other runtime failures, such as a non-Vector block or a non-String value failing its
			// cast, become code -2.
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		} 
	}
}
