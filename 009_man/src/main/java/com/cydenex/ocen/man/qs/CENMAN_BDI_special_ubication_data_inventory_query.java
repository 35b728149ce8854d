/*
 * Runs one parameterised, read-only query that joins element, inventory and special-location views
 * and returns the rows for a single inventory code. The caller supplies arguments through init or
 * the argument-taking execute. prepare then opens a pooled connection, unless one was handed in
 * through setConnection, and builds the statement. executeQuerys binds the code and stores the
 * result set under the name CENMAN_BDI_SPECIAL_UBI_FUNCIONAL. The statement, connection, arguments
 * and results are instance fields shared by these steps, so getResultSet and getResults have
 * something to return only after a successful execute.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_BDI_special_ubication_data_inventory_query implements IExecutorMethod{
	
	private String strError = null;
	private String strMethodName = null;
							 	
	/**
	 * Expected to hold exactly one argument block, itself a Vector holding one String, for example
	 * [["INV01"]]; prepare and executeQuerys reject any other sizes.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies its own connection; from then on openConnections and
	 * closeConnections neither take it from nor return it to the pool.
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
	 * A null argument is ignored. Any pooled connection held so far is released first, because
	 * closeConnections still sees bSetConnection as false at that point.
	 */
	public void setConnection(java.sql.Connection conn) {			
		if(conn != null) {		
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}				
	}
	
	
										
	/**
	 * Reports a single entry of 0, fixed regardless of the query or its arguments.
	 */
	public Vector getMaxNumberOfRecords() {		
		Vector vMaxNumberOfRecords = new Vector(1);	
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;	
	}	
	
                                    
	/**
	 * Only this one query name is recognised. The result set is read from slot 1 of the first
	 * block built by executeQuerys, so a call before a successful execute fails on the null
	 * vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_BDI_SPECIAL_UBI_FUNCIONAL")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else throw new NameNotFoundException(13, strQueryName);
				
	}
	
                                    
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}
	
                                    
	/**
	 * Reuses the arguments stored by init. Argument errors pass through unchanged, while SQL
	 * failures from prepare, including a failed connection, become code -1.
	 */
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
	 * Releases the previous statement and any pooled connection before storing the new arguments,
	 * so each call prepares a fresh statement; a failure while closing is reported as code -1 and
	 * stops the run.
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
   * Closes the statement if one exists, then releases a pooled connection; a failure in either
   * step is raised as an SQLException, and ps0 is cleared in every case.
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
	 * nBrowseMode becomes the result set type, for example ResultSet.TYPE_FORWARD_ONLY from the
	 * no-argument execute, and concurrency is read-only. The block count is checked before any
	 * connection is opened, so a wrong argument shape takes nothing from the pool.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException {
				
		if(vArguments.size()!=1) 
			throw new GcqsQuerySystemException	(6L,
				"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new java.sql.SQLException(strError);
		
		
				
		
            
               ps0 = conndbcenman.prepareStatement("SELECT   " + 
"	 CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   " + 
"	 CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   " + 
"	 CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   " + 
"	 CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ,   " + 
"	 CENBDT_V_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL ,   " + 
"	 CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ,   " + 
"	 CENBDE_V_INVENTARIO.NOM_INVENTARIO  " + 
" FROM   " + 
"	CENBDE_V_ELEMENTOS ,   " + 
"	CENBDE_V_INVENTARIO ,   " + 
"	CENBDT_V_UBICACION_ESPECIAL  " + 
" WHERE   " + 
"	 CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
"	 CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL = CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL AND   " + 
"	 CENBDE_V_INVENTARIO.COD_INVENTARIO = ?" +                     ""+
								
						"",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                
		// In JDBC a limit of zero means no limit, so every matching row is returned.
		ps0.setMaxRows(0);
		


	}
	
	
	/**
	 * Takes a pooled connection only when none is held and none was supplied by the caller; a pool
	 * failure is recorded in strError and reported as false rather than thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		
		strError = new String();
		
		if(!bSetConnection) {
			try {				
             if(conndbcenman == null)
                conndbcenman = refPool.getConnection("dbcenman","CENMAN_BDI_special_ubication_data_inventory_query");
		} catch(Exception excp) {
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk = false;
		}
	}
		
		return bOk;
	}
	

    /**
     * The reference is cleared even if the pool refused it, so the next openConnections asks the
     * pool again; a caller-supplied connection is left open and kept.
     */
    private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {			
           try {
			if(conndbcenman != null)
				refPool.freeConnection("dbcenman","CENMAN_BDI_special_ubication_data_inventory_query",conndbcenman);
		} catch(Exception excp) {
			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk = false;
		}
           conndbcenman = null;
		}
		
		return bOk;
		
	}
	
	/**
	 * Checks that the block holds one value, binds it as the inventory code and wraps the result
	 * as a name/result pair inside a one-element list. Any other exception, such as a non-Vector
	 * block or non-String value causing ClassCastException, becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);		
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException	(1L,
									"Invalid number of arguments");		
			


        ps0.setString(1,(String)vQueryArgument.get(0));
								
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_BDI_SPECIAL_UBI_FUNCIONAL");
				vResultSetQuery.add(1,ps0.executeQuery());						
				vResultSetAux.add(0,vResultSetQuery);				
			        // vResultSet is replaced only after the query succeeds, so a failed run leaves
			        // the previous results in place.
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
