/*
 * Returns the cost center for one work order by joining CENMAN_EM_COST_CENTER to the order on
 * COD_SERV_EJEC. A caller runs init, may inject a connection with setConnection, and calls an
 * execute overload. prepare checks for one argument block, borrows a pooled dbcenman connection
 * unless one was injected, and prepares the SQL. executeQuerys binds the order id and stores the
 * open ResultSet under the class's own name. getResultSet returns it until closeStatements closes
 * the statement and releases any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_COST_CENTER implements isf.domain.gcqs.IExecutorMethod{
 private String strError=null;
 private String strMethodName=null;
 private Vector vArguments=null;
 private Vector vResultSet=null;
 /**
  * Marks an injected connection, which open and close then leave to its owner instead of the pool.
  */
 private boolean bSetConnection=false;

 private PreparedStatement ps0=null;
 private isf.db.Pool refPool=isf.db.Pool.getInstance();
 private Connection conndbcenman=null;

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	// Language and user details are not kept because the query needs only the order id.
	strMethodName=strMethod;
	vArguments=vArgumentValues;
 }
 public void setConnection(Connection conn){
	if(conn!=null){
	  // Frees a connection borrowed earlier from the pool before the caller's connection takes
	  // over.
	  closeConnections();
	  conndbcenman=conn;
	  bSetConnection=true;
	}
 }
 public Vector getMaxNumberOfRecords(){
	Vector vMaxNumberOfRecords= new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0) );
	return vMaxNumberOfRecords;
 }
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  // The query name equals the class name here; a successful execute must run first so vResultSet
  // is filled.
  if (strQueryName.equals("CENMAN_EM_GET_COST_CENTER") ){
	  return (ResultSet)    ((Vector)vResultSet.get(0)).get(1);
  }else{
	 throw new NameNotFoundException(13L,strQueryName);
  }
 }
 public boolean execute()throws isf.util.GcqsQuerySystemException{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
 }
 public boolean execute(int nBrowseMode)throws isf.util.GcqsQuerySystemException{
	try{
	  prepare(nBrowseMode);
	  return executeQuerys();
	}catch(isf.util.GcqsQuerySystemException ex){
	  throw ex;
	}catch(java.sql.SQLException ex){
	  throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
	}
 }
 public boolean execute(String strMethod, Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException{
	return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
 }
 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws isf.util.GcqsQuerySystemException{
	try{
	 // Releasing the old statement and pooled connection first lets the instance run again without
	 // leaking them.
	 closeStatements();
	 strMethodName=strMethod;
	 vArguments=vArgumentsParam;
	 prepare(nBrowseMode);
	 return executeQuerys();
	}catch(isf.util.GcqsQuerySystemException ex){
	 throw ex;
	}catch(java.sql.SQLException ex){
	  throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
	}
 }
 public Vector getResults(){return vResultSet;}
 public void closeStatements() throws SQLException{
	strError=new String();
	boolean bError=false;
	try{
	  if(ps0!=null)ps0.close();
	}catch(SQLException sqlex){
	  strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	  bError=true;
	}
	ps0=null;
	// Statement and connection release are both tried, and either failure is reported as one
	// SQLException.
	if (bError || !closeConnections() )
	   throw new SQLException(strError);
 }
 private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException{
	 if( vArguments.size() !=1 )
	  throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
	 if (!openConnections())throw new SQLException(strError);

	 // An order whose COD_SERV_EJEC has no cost-center row gives an empty ResultSet rather than an
	 // error, and several matching rows are all returned.
	 String sQueryToken0="SELECT COST_CENTER "+
		 "  FROM CENMAN_EM_COST_CENTER, CENMAN_EM_ORDEN_TRABAJO "+
		 "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? "+
		 "  \t AND CENMAN_EM_COST_CENTER.COD_SERV_EJEC = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";
	 ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	 ps0.setMaxRows(0);
	}
 private boolean openConnections(){
	 boolean bOk=true;
	 strError=new String();
	 if(!bSetConnection){
	   try{
		 if(conndbcenman==null)
			conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_COST_CENTER");
	   }catch(Exception excp){
		 strError=strError+"Msg="+excp.getMessage()+"\r\n";
		 bOk=false;
	   }
	 }
	 return bOk;
 }
 private boolean closeConnections(){
	boolean bOk=true;
	strError=new String();
	if(!bSetConnection){
		try{
			if(conndbcenman!=null)
				refPool.freeConnection("dbcenman","CENMAN_EM_GET_COST_CENTER",conndbcenman);
		}catch(Exception excp){
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		conndbcenman=null;
	}
	return bOk;
 }
 private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
	try{
	 Vector vResultSetAux= new Vector(1);
	 Vector vQueryArgument=(Vector)vArguments.get(0);
	 if( vQueryArgument.size() != 1 )
		throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	 // The order id is parsed through Double and truncated, so "7.9" binds 7; a non-numeric value
	 // reaches the generic handler as code -2.
	 ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

	 Vector vResultSetQuery=new Vector(2);
	 vResultSetQuery.add(0,"CENMAN_EM_GET_COST_CENTER");
	 vResultSetQuery.add(1,ps0.executeQuery() );
	 vResultSetAux.add(0,vResultSetQuery);
	 // Set only after executeQuery succeeds, so a failed run keeps the previous results.
	 vResultSet=vResultSetAux;
	 return true;
	}catch(SQLException sqlex){
		throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
	}catch(isf.util.GcqsQuerySystemException ex){
		throw ex;
	}catch(Exception ex){
		throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
	}
 }
}
