/*
 * Counts work orders whose number shares a hundred-block with a reference number, limited to the
 * company whose elements are linked to that block. The public execute methods prepare one
 * Oracle-style statement on a connection from the pool or from setConnection, bind a company id
 * and a reference number, and store the open ResultSet under a fixed name. getResultSet returns
 * that ResultSet. closeStatements closes the statement and returns any pooled connection. The same
 * bSetConnection flag decides throughout whether this class or the caller owns the connection.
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

public class CENMAN_EM_ObtainNextNumOt implements IExecutorMethod {
	
	/**
	 * Reset to empty by each open and close helper, then filled with the text used for the
	 * SQLException they cause.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Null until a query succeeds; afterwards it holds one entry, the pair [query name,
	 * ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, leaving the injected
	 * connection open for its owner.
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
		
		// Ignores null; otherwise any pool connection still held is freed before the caller's
		// connection replaces it.
		if(conn!=null){
			
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
			
		}
		
	}
	/**
	 * Always one entry with value 0, in line with setMaxRows(0) in prepare.
	 */
	public Vector getMaxNumberOfRecords(){
		
		Vector vMaxNumberOfRecords = new Vector(1);	
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
		
	}
	/**
	 * Requires a prior successful execute, since vResultSet is null before then; an unknown name
	 * raises NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_MAX_WO_NUMBER_BY_COMPANY_QUERY")){
			
			return (ResultSet)( ( (Vector)(vResultSet.get(0)) ).get(1) );
			
		}
		throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{return execute(ResultSet.TYPE_FORWARD_ONLY);}
	
	/**
	 * Reuses the stored arguments and does not close a previous statement first; the overload
	 * taking arguments does that.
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
			
			// Releases the old statement and any pooled connection before prepare takes a new one;
			// close failures become code -1.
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
		
		// The pool release runs only when the statement closed without error; whichever step
		// failed supplies the message thrown.
		if(!bError&&closeConnections()) return;
		throw new SQLException(strError);
		
	}
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException{
		
		// One argument block per query and this executor has one query, so any other count is
		// refused before a connection is opened.
		if(vArguments.size()!=1){ throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); }
		if(!openConnections())throw new SQLException(strError);
		
		
		// The inner query keeps one row (ROWNUM<2) among orders linked to the company's elements
		// whose NUM_OT/100, truncated, equals that of the reference. From that row it builds a
		// LIKE pattern from the quotient plus two single-character wildcards. For reference 12345:
		// TRUNC(12345/100)=123, giving pattern '123__', so the outer query counts orders whose
		// number reads as 123 followed by exactly two characters, such as 12300 to 12399. With no
		// matching row, the count is 0.
		ps0 = conndbcenman.prepareStatement("SELECT COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS CONTADOR   FROM   \t ( SELECT ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT/100 , 0 ) ) || '__' AS NUM_OT FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS   \t WHERE   \t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   \t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA =? AND   \t ROWNUM<2 AND   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   \t AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT/100 , 0 ) = TRUNC ( ? /100 , 0 ) ) ) OT ,   \t CENMAN_EM_ORDEN_TRABAJO    WHERE    CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE OT.NUM_OT",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero lifts the JDBC row cap.
		ps0.setMaxRows(0);
		
	}
	
	private boolean openConnections(){
		
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			
			// Only asks the pool when no connection is held yet.
			try{if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_ObtainNextNumOt");
			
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
			
			try{		if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_ObtainNextNumOt",conndbcenman);
			
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled whether or not the release succeeded, so a later open always fetches anew.
			conndbcenman = null;
		}
		return bOk;
		
	}
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try{
			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly two values are required: the company id, then the reference work-order
			// number.
			if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The company id text is parsed as a double and truncated to long; a non-numeric or
			// null value falls to the generic catch with code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue() );
			// Bound as text; the database converts it for the division by 100 in the inner query.
			ps0.setString(2,(String)vQueryArgument.get(1));
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_MAX_WO_NUMBER_BY_COMPANY_QUERY");
			// The ResultSet is left open for the caller and is closed when ps0 is closed.
			vResultSetQuery.add(1,ps0.executeQuery());
			
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after a successful run, so an exception keeps any earlier result.
			vResultSet = vResultSetAux;
			
		}catch(SQLException sqlex){
			
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
			
		}catch(GcqsQuerySystemException ex){
			
			throw ex;
			
		}catch(Exception ex){
			
			throw new GcqsQuerySystemException(-2L,ex.toString());
			
		}
		
		// Failures are signalled only by exceptions, so a normal return is always true.
		return true;
		
	}
	
}
