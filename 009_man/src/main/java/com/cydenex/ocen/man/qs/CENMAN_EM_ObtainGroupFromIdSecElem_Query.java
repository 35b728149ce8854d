/*
 * Runs one parameterized SQL query that returns COD_GRUPO_TECNICO from the maintenance-inventory
 * row linked to a given element sequential id, driven through the IExecutorMethod contract.
 * Arguments arrive through init or through the execute overload that takes them. execute then
 * prepares the statement on a pooled or injected connection, binds the value, and stores the open
 * ResultSet under a fixed query name. getResultSet and getResults read that stored result, and
 * closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_ObtainGroupFromIdSecElem_Query implements IExecutorMethod {
	
	/**
	 * Holds the error text used for the SQLException thrown by prepare or closeStatements; each
	 * open and close helper resets it to empty first.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected shape: a Vector holding exactly one inner Vector of String values, one block per
	 * query.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; then a one-element Vector whose entry is the pair [query
	 * name, ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection injects a connection and is never reset; from then on the
	 * pool is neither asked for nor given back a connection, so the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	
	
	private PreparedStatement ps0 = null;
	
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenman = null;
	public void init(String strMethod,Vector vArgumentValues,long lUserId,
			String strUserName,long lProfileId,
			String strLanguage,String strCountry){
		
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		
	}
	public void setConnection(Connection conn){
		
		// A null argument is ignored. Otherwise any connection taken from the pool is released
		// first, because bSetConnection is still false on that call, and only then is the caller's
		// connection adopted.
		if(conn!=null){
			
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
			
		}
		
	}
	/**
	 * Reports a single limit of 0 for the single query, the same value prepare passes to
	 * setMaxRows.
	 */
	public Vector getMaxNumberOfRecords(){
		
		Vector vMaxNumberOfRecords = new Vector(1);	
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
		
	}
	/**
	 * Only valid after a successful execute: before that vResultSet is null and the lookup throws
	 * NullPointerException. Any other name raises NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_OBTAIN_GROUP_FROM_SEC_ID_ELEM_QUERY")){
			
			return (ResultSet)( ( (Vector)(vResultSet.get(0)) ).get(1) );
			
		}
		throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{return execute(ResultSet.TYPE_FORWARD_ONLY);}
	
	/**
	 * Uses the arguments given to init and does not close an earlier statement first, unlike the
	 * overload that takes arguments.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		
		try{
			
			prepare(nBrowseMode);
			return executeQuerys();
			
		}catch(GcqsQuerySystemException ex){
			
			throw ex;
			
		}catch(java.sql.SQLException ex){
			
			throw new GcqsQuerySystemException(-1L,ex.toString());
			
		}
		
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);}
	
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		
		try{
			
			// Closing first releases the previous statement and, when the connection is
			// pool-managed, the connection too; prepare then takes a fresh one. A failure while
			// closing is rethrown as GcqsQuerySystemException with code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
			
		}catch(GcqsQuerySystemException ex){
			
			throw ex;
			
		}catch(SQLException ex){
			
			throw new GcqsQuerySystemException(-1L,ex.toString());
			
		}
		
	}
	public Vector getResults(){
		
		return vResultSet;
		
	}
	
	public void closeStatements() throws SQLException{
		
		strError = new String();
		boolean bError = false;
		
		try{
			
			if(ps0!=null) ps0.close();
			
		}catch(SQLException sqlex){
			
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
			
		}
		ps0 = null;
		
		// && short-circuits: if the statement close failed, closeConnections is skipped and the
		// statement's error text is thrown; otherwise a failed pool release throws with the pool's
		// text.
		if(!bError&&closeConnections()) return;
		throw new SQLException(strError);
		
	}
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException{
		
		// Exactly one argument block is required because this executor has one query; a wrong
		// count is rejected before any connection is taken.
		if(vArguments.size()!=1){ throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); }
		if(!openConnections())throw new SQLException(strError);
		
		
		// Joins the elements view to CENMAN_INV_MANTENIMIENTO on the inventory sequence; the
		// single placeholder is the element id, and the statement is read-only with the caller's
		// scroll type.
		ps0 = conndbcenman.prepareStatement("SELECT CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO   FROM CENBDE_V_ELEMENTOS "
				+ ", CENMAN_INV_MANTENIMIENTO "
				+ "  WHERE ID_SECUENCIAL_ELEMENTOS = ? AND "
				+ "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps0.setMaxRows(0);
		
	}
	
	private boolean openConnections(){
		
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			
			// A connection already held is reused, so repeated execute() calls without
			// closeStatements keep the same pooled connection.
			try{if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_ObtainGroupFromIdSecElem_Query");
			
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
		
	}
	
	private boolean closeConnections(){
		
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			
			try{		if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_ObtainGroupFromIdSecElem_Query",conndbcenman);
			
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release threw, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}
		return bOk;
		
	}
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try{
			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The text is parsed as a double and truncated, so "42" and "42.9" both bind 42; a
			// non-numeric or null value ends in the generic catch with code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue() );
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_OBTAIN_GROUP_FROM_SEC_ID_ELEM_QUERY");
			// The ResultSet stays open and is stored; closing ps0 in closeStatements also closes
			// it.
			vResultSetQuery.add(1,ps0.executeQuery());
			
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after the query has run, so a failed run leaves any earlier result in
			// place.
			vResultSet = vResultSetAux;
			
		}catch(SQLException sqlex){
			
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
			
		}catch(GcqsQuerySystemException ex){
			
			throw ex;
			
		}catch(Exception ex){
			
			throw new GcqsQuerySystemException(-2L,ex.toString());
			
		}
		
		return true;
		
	}
	
}
