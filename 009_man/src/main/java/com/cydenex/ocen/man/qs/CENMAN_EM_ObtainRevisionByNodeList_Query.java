/*
 * Lists the revisions (id, code, description) attached to an element and to every element below it
 * in the functional hierarchy, optionally limited to one revision code. execute prepares a single
 * Oracle hierarchical statement on a pooled or injected connection, binds three arguments, and
 * stores the open ResultSet under a fixed query name for getResultSet. closeStatements closes the
 * statement and frees a pooled connection, while bSetConnection keeps an injected connection owned
 * by the caller.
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

public class CENMAN_EM_ObtainRevisionByNodeList_Query implements IExecutorMethod {
	
	/**
	 * Emptied by each open and close helper and then filled with the message for the SQLException
	 * they produce.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Stays null until executeQuerys succeeds, then holds one [query name, ResultSet] pair.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once by setConnection and never cleared; while true the pool is not used for getting or
	 * freeing connections.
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
		
		// Null is ignored; otherwise a pooled connection still held is freed before switching, so
		// none is left checked out.
		if(conn!=null){
			
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
			
		}
		
	}
	/**
	 * A one-entry list holding 0, matching the unlimited setMaxRows(0) in prepare.
	 */
	public Vector getMaxNumberOfRecords(){
		
		Vector vMaxNumberOfRecords = new Vector(1);	
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
		
	}
	/**
	 * Valid only after a successful execute, because vResultSet starts null; other names raise
	 * NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_OBTAIN_REVISION_BY_NODE_LIST_QUERY")){
			
			return (ResultSet)( ( (Vector)(vResultSet.get(0)) ).get(1) );
			
		}
		throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{return execute(ResultSet.TYPE_FORWARD_ONLY);}
	
	/**
	 * Runs with the init arguments and does not close an earlier statement, unlike the
	 * argument-taking overload.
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
			
			// Clears the old statement and pooled connection before prepare opens a fresh one; a
			// close failure becomes code -1.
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
		
		// Pool release is attempted only after a clean statement close; the message thrown comes
		// from whichever step failed.
		if(!bError&&closeConnections()) return;
		throw new SQLException(strError);
		
	}
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException{
		
		// A single argument block matches the single query; other counts are rejected before a
		// connection is opened.
		if(vArguments.size()!=1){ throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); }
		if(!openConnections())throw new SQLException(strError);
		
		
		// START WITH picks the given element, and CONNECT BY PRIOR
		// COD_FUNCIONAL=COD_FUNCIONAL_PADRE then adds each row whose parent code equals a selected
		// row's code, walking down the tree. The last condition makes the code filter optional:
		// with the third argument 0, 0=0 holds and every revision in the subtree is returned. Any
		// other value applies RP.COD_REVISION = code. For ["17","R1","0"] all revisions under
		// element 17 come back; for ["17","R1","1"] only those with code R1.
		ps0 = conndbcenman.prepareStatement("SELECT   RP.ID_REVISION ,   RP.COD_REVISION ,   RP.DES_REVISION   FROM   CENMAN_RP_REVISION RP,   "
				+ "(SELECT ID_SECUENCIAL_ELEMENTOS   "
				+ "\t\tFROM CENBDE_V_ELEMENTOS   "
				+ "\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   "
				+ "\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS "
				+ "  WHERE   "
				+ "(RP.ID_SECUENCIAL_ELEMENTO=ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) "
				+ "  AND ( RP.COD_REVISION = ? OR 0=? )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero disables the JDBC row limit.
		ps0.setMaxRows(0);
		
	}
	
	private boolean openConnections(){
		
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			
			// An already-held connection is reused instead of taking another from the pool.
			try{if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_ObtainRevisionByNodeList_Query");
			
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
			
			try{		if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_ObtainRevisionByNodeList_Query",conndbcenman);
			
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when the release threw, so the next open asks the pool again.
			conndbcenman = null;
		}
		return bOk;
		
	}
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try{
			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly three values are required: element id, revision code, and the code-filter
			// switch.
			if(vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Numeric arguments are parsed as doubles and truncated, so "17.8" binds 17;
			// non-numeric or null text ends in the generic catch with code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue() );
			ps0.setString(2,(String)vQueryArgument.get(1));
			ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue() );
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_OBTAIN_REVISION_BY_NODE_LIST_QUERY");
			// The open ResultSet is stored for the caller; closing ps0 in closeStatements closes
			// it too.
			vResultSetQuery.add(1,ps0.executeQuery());
			
			vResultSetAux.add(0,vResultSetQuery);
			// Set only after the query succeeds, so an exception leaves any earlier result
			// unchanged.
			vResultSet = vResultSetAux;
			
		}catch(SQLException sqlex){
			
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
			
		}catch(GcqsQuerySystemException ex){
			
			throw ex;
			
		}catch(Exception ex){
			
			throw new GcqsQuerySystemException(-2L,ex.toString());
			
		}
		
		// A normal return is always true; all failures leave by exception.
		return true;
		
	}
	
}
