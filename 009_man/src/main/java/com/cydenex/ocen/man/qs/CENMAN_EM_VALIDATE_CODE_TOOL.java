/*
 * Looks up tool rows by code in CENMAN_EM_HERRAMIENTAS on the dbcenman database and hands back the
 * open ResultSet. init, or the three-argument execute, stores the argument blocks. prepare then
 * checks the block count, opens a connection and compiles the SELECT. executeQuerys binds the code
 * and files the ResultSet under its query name, where getResultSet finds it. closeStatements
 * closes the statement and returns any pooled connection.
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

public class CENMAN_EM_VALIDATE_CODE_TOOL implements IExecutorMethod
{
   /**
    * Error text for the last open, release or close step; openConnections, closeConnections and
    * closeStatements each reset it.
    */
   private String strError=null;
   private String strMethodName=null;
   private Vector vArguments=null;
   /**
    * Null until executeQuerys succeeds, then one entry: a two-element Vector of query name and
    * ResultSet.
    */
   private Vector vResultSet=null;
   /**
    * Once true the connection belongs to the caller, and openConnections and closeConnections
    * leave the pool alone.
    */
   private boolean bSetConnection=false;
   private PreparedStatement ps0=null;
   private Pool refPool=Pool.getInstance();
   private Connection conndbcenman=null;

   /**
    * Only the method name and argument blocks are kept. This must run before the no-argument
    * execute, which reads vArguments.
    */
   public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
   strMethodName=strMethod;
   vArguments=vArgumentValues;
   }
   
   /**
    * A null connection is ignored. A pooled connection taken earlier is returned first, because
    * after the flag is set closeConnections no longer frees it.
    */
   public void setConnection(Connection conn) {
   if(conn==null) { return;}
   closeConnections();
   conndbcenman=conn;
   bSetConnection=true;
   }
   
   /**
    * Reports a single limit of 0 for the one query this class runs.
    */
   public Vector getMaxNumberOfRecords() {
   Vector vMaxNumberOfRecords;	   vMaxNumberOfRecords = new Vector(1);
   vMaxNumberOfRecords.add(0, new Integer(0));
   return vMaxNumberOfRecords;
   }
   
   /**
    * Only valid after a successful execute; any other name raises NameNotFoundException with code
    * 13.
    */
   public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	   if(strQueryName.equals("CENMAN_EM_VALIDATE_CODE_TOOL")){
	      return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
	   }
	   throw new NameNotFoundException(13,strQueryName);
   }
   
   public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   
   /**
    * Argument-count errors pass through unchanged, while SQL failures become code -1.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
   try {
   	prepare(nBrowseMode);
   	executeQuerys();
   	return true;
   }catch(GcqsQuerySystemException ex) {
   	throw ex;	
   }catch(SQLException ex) {
   	throw new GcqsQuerySystemException(-1L,ex.toString());	   
   }
   }
   
   public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
   return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }
   
   /**
    * Closing the old statement also closes the ResultSet of the last run, so earlier results must
    * be read before calling again.
    */
   public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
   try {
   	closeStatements();
   	strMethodName=strMethod;
   	vArguments=vArgumentsParam;
   	prepare(nBrowseMode);
   	executeQuerys();
   	return true;
   }catch(GcqsQuerySystemException ex) {
   	throw ex;
   }catch(SQLException ex) {
   	throw new GcqsQuerySystemException(-1L,ex.toString());	   
   }
   }
   
   public Vector getResults() {
   return vResultSet;
   }
   
   /**
    * Throws SQLException if the statement close failed or a pooled connection could not be
    * returned.
    */
   public void closeStatements() throws SQLException{
   strError  =  new String();
   boolean bError  =  false;
   try {
   if (ps0 != null)
   	ps0.close();
   } catch(SQLException sqlex) {
   	strError  =  strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
   	bError  =  true;
   }
   ps0  =  null;

   if(bError || !closeConnections()) throw new SQLException(strError);
   }
   
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
   // Exactly one argument block is expected, one per query; any other count fails with code 6.
   if(vArguments.size()!=1) {
   throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
   }
   if(!openConnections()) {
   throw new SQLException(strError);
   }
   // The browse mode becomes the ResultSet type, with read-only concurrency.
   ps0 = conndbcenman.prepareStatement("SELECT ID_HERRAMIENTA, COD_HERRAMIENTA, DES_HERRAMIENTA, UNIDADES   FROM CENMAN_EM_HERRAMIENTAS   WHERE COD_HERRAMIENTA = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
   // Zero means no row limit.
   ps0.setMaxRows(0);
   }
   
   private boolean openConnections() {
   boolean bOk  =  true;
   strError  =  new String();

   // The pooled connection is taken lazily and reused while set; a failure returns false instead
   // of throwing.
   if(!bSetConnection) {
   try {
   if(conndbcenman == null) {
   	conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_VALIDATE_CODE_TOOL");
   }
  }catch(Exception excp){
  	strError  =  strError+"Msg="+excp.getMessage()+"\r\n";
  	bOk  =  false;
  }
   }
   return bOk;
   }

   private boolean closeConnections() {
   boolean bOk  =  true;
   strError  =  new String();

   if(!bSetConnection) {
   try {
   if(conndbcenman != null)
   	refPool.freeConnection("dbcenman","CENMAN_EM_VALIDATE_CODE_TOOL",conndbcenman);
  }catch(Exception excp){
  	strError  =  strError+"Msg="+excp.getMessage()+"\r\n";
  	bOk  =  false;
  }
    // Cleared even when freeing failed, so the next open takes a fresh connection.
    conndbcenman  =  null;
   }
   return bOk;
   }


   private boolean executeQuerys() throws GcqsQuerySystemException {
   try {
      	Vector vQueryArgument;
      	Vector vResultSetQuery;
      	Vector vResultSetAux  =  new Vector(1);
      
      
   vQueryArgument  =  (Vector)vArguments.get(0);
   // The block must hold one String, the tool code, e.g. ["T-01"]; other sizes give code 1.
   if (vQueryArgument.size()!=1) {
   	throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
   }
   ps0.setString(1, (String)vQueryArgument.get(0));
   vResultSetQuery  =  new Vector(2);
   vResultSetQuery.add(0,"CENMAN_EM_VALIDATE_CODE_TOOL");
   vResultSetQuery.add(1,ps0.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);
   // Set only after the query ran, so a failure leaves the previous Vector in place.
   vResultSet  =  vResultSetAux;
   return true;
   }catch(SQLException sqlex){
   	throw new GcqsQuerySystemException(-1L,sqlex.toString());
   }catch(GcqsQuerySystemException ex) {
   	throw ex;
   }catch(Exception ex) {
   	throw new GcqsQuerySystemException(-2L,ex.toString());
   }
   }
}
