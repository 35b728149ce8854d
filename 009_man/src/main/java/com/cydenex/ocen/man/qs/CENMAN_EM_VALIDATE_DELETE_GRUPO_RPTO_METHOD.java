/*
 * Counts CENMAN_RPTO_KIT rows linking a given ID_RPTO to spare-part groups in CENMAN_GRUPO_RPTO
 * whose node lies in the subtree below a warehouse's node. The result is a one-row ResultSet with
 * column NUM. init or the three-argument execute supplies the argument blocks. prepare checks
 * them, secures a connection (from the pool unless setConnection supplied one) and compiles the
 * query; executeQuerys binds the warehouse code and part id and stores the ResultSet for
 * getResultSet. closeStatements releases the statement and, when pooled, the connection.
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

public class CENMAN_EM_VALIDATE_DELETE_GRUPO_RPTO_METHOD implements IExecutorMethod
{
   /**
    * Message buffer for connection and close failures, rebuilt by each of those steps.
    */
   private String strError=null;
   private String strMethodName=null;
   private Vector vArguments=null;
   /**
    * Null before the first successful run; afterwards a single [query name, ResultSet] entry.
    */
   private Vector vResultSet=null;
   /**
    * Set by setConnection; from then on the connection is the caller's to close.
    */
   private boolean bSetConnection=false;
   private PreparedStatement ps0=null;
   private Pool refPool=Pool.getInstance();
   private Connection conndbcenman=null;

   /**
    * Stores method name and argument blocks only; the no-argument execute depends on it having
    * run.
    */
   public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
   strMethodName=strMethod;
   vArguments=vArgumentValues;
   }
   
   /**
    * A null argument changes nothing. Otherwise a connection borrowed from the pool is freed
    * before the supplied one replaces it.
    */
   public void setConnection(Connection conn) {
   if(conn==null) { return;}
   closeConnections();
   conndbcenman=conn;
   bSetConnection=true;
   }
   
   /**
    * Always one limit, 0, matching the single query.
    */
   public Vector getMaxNumberOfRecords() {
   Vector vMaxNumberOfRecords;	   vMaxNumberOfRecords = new Vector(1);
   vMaxNumberOfRecords.add(0, new Integer(0));
   return vMaxNumberOfRecords;
   }
   
   /**
    * Only meaningful after execute; an unrecognised name gives code 13.
    */
   public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	   if(strQueryName.equals("CENMAN_EM_VALIDATE_DELETE_GRUPO_RPTO_QUERY")){
	      return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
	   }
	   throw new NameNotFoundException(13,strQueryName);
   }
   
   public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   
   /**
    * Reads the blocks set by init; SQLException is wrapped as code -1.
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
    * The old statement, and with it the old ResultSet, is closed before the new arguments are
    * used.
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
    * Throws SQLException when closing the statement or returning the pooled connection failed.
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
   // The single query needs exactly one argument block; any other size is code 6.
   if(vArguments.size()!=1) {
   throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
   }
   if(!openConnections()) {
   throw new SQLException(strError);
   }
   // Walks CENBDE_ELEMENTOS down from the warehouse's node by COD_FUNCIONAL_PADRE. It counts kit
   // rows for the part whose group node is in that subtree, matching on element id rather than
   // inventory id. A missing warehouse code gives 0; several matching nodes raise an SQLException.
   ps0 = conndbcenman.prepareStatement("SELECT COUNT(*) AS NUM   FROM CENMAN_GRUPO_RPTO, CENMAN_RPTO_KIT,   (SELECT ID_SECUENCIAL_ELEMENTOS   FROM CENBDE_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT ID_NODO FROM CENMAN_ALMACEN_NODO WHERE COD_ALMACEN = ? )   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS   WHERE CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO   \t AND CENMAN_RPTO_KIT.ID_RPTO = ?   \t AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_GRUPO_RPTO.ID_NODO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
   // No row limit.
   ps0.setMaxRows(0);
   }
   
   private boolean openConnections() {
   boolean bOk  =  true;
   strError  =  new String();

   // Borrows from the pool only if nothing is held; reports failure through the return value.
   if(!bSetConnection) {
   try {
   if(conndbcenman == null) {
   	conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_VALIDATE_DELETE_GRUPO_RPTO_METHOD");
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
   	refPool.freeConnection("dbcenman","CENMAN_EM_VALIDATE_DELETE_GRUPO_RPTO_METHOD",conndbcenman);
  }catch(Exception excp){
  	strError  =  strError+"Msg="+excp.getMessage()+"\r\n";
  	bOk  =  false;
  }
    // Dropped even when freeing threw, so the next open borrows again.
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
   // Expects warehouse code first, then the part id as numeric text.
   if (vQueryArgument.size()!=2) {
   	throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
   }
   ps0.setString(1, (String)vQueryArgument.get(0));
   // Parsed through Double and truncated, so "7.0" and "7.8" both bind 7; non-numeric text ends as
   // code -2.
   ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
   vResultSetQuery  =  new Vector(2);
   vResultSetQuery.add(0,"CENMAN_EM_VALIDATE_DELETE_GRUPO_RPTO_QUERY");
   vResultSetQuery.add(1,ps0.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);
   // Only replaced once the query has run.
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
