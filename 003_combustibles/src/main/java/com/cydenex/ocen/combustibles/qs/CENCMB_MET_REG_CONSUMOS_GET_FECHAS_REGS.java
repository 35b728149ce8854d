/*
 * Runs one fixed read-only query on the dbcencom connection that returns the ids and start and end
 * dates of CENCMB_CONSUMOS_REG_OPE periods for one fuel and one element that overlap a given date
 * range. Callers supply a four-value argument block through init or an execute overload, run
 * execute, and read the ResultSet through getResultSet or getResults. prepare checks the block
 * count, opens or reuses the connection and builds the statement, and executeQuerys converts and
 * binds the values and stores the named result. Fields keep the connection, statement and last
 * result between calls.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_MET_REG_CONSUMOS_GET_FECHAS_REGS implements IExecutorMethod {
	
    // Objects declared
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	/**
	 * Needs exactly one block, itself holding four String values.
	 */
	private java.util.Vector vArguments = null;
	/**
	 * Null before the first successful query; then a single pair of query name and ResultSet.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller and is never returned to the pool here.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps = null;
	
	// Objects used
	private isf.db.Pool refPool = null;
	private java.sql.Connection conndbcencom = null;
	
	/** Default constructor */    
	
	public CENCMB_MET_REG_CONSUMOS_GET_FECHAS_REGS() {
		refPool = isf.db.Pool.getInstance();
	}
	
    /** 
	* @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String) 
	*/ 
	
	public void init(java.lang.String strMethod, java.util.Vector vArguments, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName = strMethod;
		// Only the method name and arguments are kept; the other init values are unused.
		this.vArguments = vArguments;
	}


	/** 
	* @see isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection) 
	*/ 
	
	public void setConnection(java.sql.Connection conn) {
		// Returns any pooled connection before adopting the caller's; null is ignored.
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
		
		// Zero rows, consistent with setMaxRows(0), which JDBC treats as no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));   
		
		return vMaxNumberOfRecords;
	}
	
	
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String) 
	*/ 
	
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		  
	// Works only after a successful execute, because vResultSet starts null; other names give code
	// 13.
	if (strQueryName.equals("CENCMB_QRY_REG_CONSUMOS_GET_FECHAS_REGS"))
    	return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else 
    	// Name of query not found 
    	throw new NameNotFoundException(13L, strQueryName);
		 
		 						
	}

	
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#execute() 
	*/ 
	
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);		
	}

	
	/** 
	* @see isf.domain.gcqs.IExecutorMethod#execute(int) 
	*/ 
	
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
   			// Builds the statement, then binds and runs it; SQLException becomes code -1.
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
			// Releases the old statement and pooled connection before switching to the new
			// arguments.
			closeStatements();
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
		strError = new String();
		boolean bError = false; 
	
		try {
			if (ps != null)
				ps.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;			
		}
		
		// Cleared unconditionally so prepare never reuses a closed statement.
		ps=null;
		
		
				
		// Now, the connections are released
		if ((!bError) && (closeConnections()))  {
			return;
		} else {
			// A statement-close failure short-circuits past closeConnections, leaving its message
			// in strError.
			throw new java.sql.SQLException(strError);
		}
		
		
	}
	
	
	/** 
	* @description Prepare statements ready for use 
	*/ 
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {		
		// Exactly one argument block is accepted; otherwise code 6, before any connection is
		// opened.
		if (vArguments.size() != 1)  
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
					
		
		// The query keeps periods where fec_fin is at or after the range start and fec_ini is at
		// or before the range end, which is an overlap test. For example, with a range from day 15
		// to day 30, a period from day 10 to 20 matches, and one ending on day 14 does not.
		if (!openConnections())
				throw new java.sql.SQLException(strError);
		
		
			// Selecting {dbcencom}
			/*INI SQL*/
			ps = conndbcencom.prepareStatement("select "+
												"  id_consumo_regul, "+
												"  fec_ini, "+
												"  fec_fin "+
												"  from cencmb_consumos_reg_ope "+
												"  where n_combustible = ? "+   
												"  and id_secuencial_elementos = ? "+
												"  and fec_fin >= ? "+ 
												"  and fec_ini <= ?"
												, nBrowseMode, 
												java.sql.ResultSet.CONCUR_READ_ONLY);
			/*END SQL*/
			
		
			// the max number or the min is established
			ps.setMaxRows(0);
		
	}
	
	
	private boolean openConnections () {
		boolean bOk = true;
		strError = new String();
		
		// The pool is used only when no caller connection was set, and only when no connection is
		// already held.
		if (!bSetConnection) {
			try {								
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_REG_CONSUMOS_GET_FECHAS_REGS");	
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
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_REG_CONSUMOS_GET_FECHAS_REGS", conndbcencom);		
			} catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;			
			}
			// Nulled even if freeConnection threw, so a later call fetches a new one.
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try  {  												  
			java.util.Vector vResultSetAux = new java.util.Vector(1); 
			java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
			
			// Four values: fuel number, element id, range start, range end.
			if (vQueryArgument.size() != 4)   
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");	
									
			ps.setString(1, (java.lang.String) vQueryArgument.get(0));			
			// The element id is parsed as Double and truncated, so "7.0" binds 7.
			ps.setLong(2, (new Double((java.lang.String) vQueryArgument.get(1))).longValue());
			// Both dates go through isf.util.DateConverse.stringToDate and become java.sql.Date
			// values for the overlap bounds.
			ps.setDate(3, new java.sql.Date(((isf.util.DateConverse.stringToDate((java.lang.String) vQueryArgument.get(2))).getTime())));			
			ps.setDate(4, new java.sql.Date(((isf.util.DateConverse.stringToDate((java.lang.String) vQueryArgument.get(3))).getTime())));			
			java.util.Vector vResultSetQuery = new java.util.Vector(2);         
			vResultSetQuery.add(0, "CENCMB_QRY_REG_CONSUMOS_GET_FECHAS_REGS");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);   
				
															   
			// Replaced only after a successful executeQuery.
			vResultSet = vResultSetAux;			 	

	
			return true;
		} catch(java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			// Cast or parse failures end here as code -2.
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		} 
	}
}
