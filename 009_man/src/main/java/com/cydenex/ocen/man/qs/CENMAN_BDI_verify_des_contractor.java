/*
 * Looks up the CODIGO of contractor rows that match a given description and element code, using a
 * single read-only prepared query. Arguments come from init or the argument-taking execute.
 * prepare opens a pooled connection, unless setConnection supplied one, and builds the statement.
 * executeQuerys binds both values and stores the result set under the name
 * CENMAN_BDI_VERIFY_DES_CONTRACTOR. The statement, connection and results are shared instance
 * fields, so results can be read only after a successful execute, and closeStatements releases the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_BDI_verify_des_contractor implements IExecutorMethod{
	
	private String strError = null;
	private String strMethodName = null;
							 	
	/**
	 * Expected to be one block holding two Strings, the description and then the element code, for
	 * example [["Paint", "42"]].
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: the pool is neither asked for it nor given
	 * it back.
	 */
	private boolean bSetConnection = false;
	
	private java.sql.PreparedStatement ps0 = null;
	
	private Pool refPool=Pool.getInstance();
	
	private java.sql.Connection conndbcenman = null;
	
	
	public void init(String strMethod,Vector vArgumentValues,long lUserId,
						String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
				
	}
	/**
	 * Ignores null. Any pooled connection is returned first, while bSetConnection is still false,
	 * before the caller's connection replaces it.
	 */
	public void setConnection(java.sql.Connection conn) {			
		if(conn != null) {		
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}				
	}
	
	
										
	public Vector getMaxNumberOfRecords() {		
		Vector vMaxNumberOfRecords = new Vector(1);	
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;	
	}	
	
                                    
	/**
	 * Returns slot 1 of the single stored block. Before a successful execute vResultSet is null
	 * and this call fails; any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_BDI_VERIFY_DES_CONTRACTOR")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else throw new NameNotFoundException(13, strQueryName);
				
	}
	
                                    
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}
	
                                    
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {			
				prepare(nBrowseMode);								
				return executeQuerys();						
				
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());	
		}
		
	}
	
                                    
	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
		
		
	}
	
                                    
	/**
	 * Closing first returns any pooled connection, which prepare then takes again, so repeated
	 * calls do not stack open statements.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);			
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());	
		}
		
	}
	
	
                                
	public Vector getResults() {
		return vResultSet;				
	}	
	
  /**
   * Close failures on the statement or the pooled connection surface as one SQLException; ps0 is
   * nulled either way.
   */
  public void closeStatements() throws java.sql.SQLException {
		
		strError = new String();		
		boolean bError = false;
		
		try {
			if(ps0!=null)
				ps0.close();					
		} catch(java.sql.SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+
						", Error code="+sqlex.getErrorCode()+
						", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;				
		
		if(bError || !closeConnections())
			throw new SQLException(strError);
			
	}
	
        	                
	/**
	 * A block count other than one is rejected with code 6 before any connection is taken.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException {
				
		if(vArguments.size()!=1) 
			throw new GcqsQuerySystemException	(6L,
				"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new java.sql.SQLException(strError);
		
		
				
		
               // Both conditions carry the ( + ) outer-join marker on the same view; parameter 1
               // is the description text and parameter 2 the numeric element code, matching the
               // binds in executeQuerys.
               ps0 = conndbcenman.prepareStatement("SELECT CODIGO  " + 
" FROM CENBDT_V_CONTRATA_EMPRESA  " + 
" WHERE  " + 
" CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION ( + ) = ? AND  " + 
" CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI ( + ) = ?" +                     ""+
								
						"",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                
		ps0.setMaxRows(0);
		


	}
	
	
	/**
	 * Connection failures are collected in strError and returned as false, which prepare turns
	 * into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		
		strError = new String();
		
		if(!bSetConnection) {
			try {				
             if(conndbcenman == null)
                conndbcenman = refPool.getConnection("dbcenman","CENMAN_BDI_verify_des_contractor");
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
		
		if(!bSetConnection) {			
           try {
			if(conndbcenman != null)
				refPool.freeConnection("dbcenman","CENMAN_BDI_verify_des_contractor",conndbcenman);
		} catch(Exception excp) {
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk = false;
		}
           conndbcenman = null;
		}
		
		return bOk;
		
	}
	
	/**
	 * Needs exactly two values in the block, otherwise code 1; SQL errors become code -1 and other
	 * runtime errors code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);		
			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException	(1L,
									"Invalid number of arguments");		
			


        ps0.setString(1,(String)vQueryArgument.get(0));
	// The code arrives as text, is parsed as a double and truncated to a long, so "42" and "42.0"
	// both bind 42 and "42.9" also binds 42; text that does not parse raises
	// NumberFormatException, reported as code -2.
	ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
		
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_BDI_VERIFY_DES_CONTRACTOR");
				vResultSetQuery.add(1,ps0.executeQuery());						
				vResultSetAux.add(0,vResultSetQuery);				
			        // Set only after the query has run, so a failure keeps the earlier results.
			        vResultSet = vResultSetAux;   								
			return true;				
		} catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,
					ex.toString());
		}
				
	}
	
		
}
