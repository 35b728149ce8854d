/*
 * Finds the distinct logbook status codes configured for the elements of one work order, pairing
 * each code with the work-order element it applies to. init stores the language and arguments,
 * setConnection may inject a connection, and each execute overload runs prepare and then
 * executeQuerys. prepare checks for one argument block, borrows a pooled dbcenman connection
 * unless one was injected, and prepares the statement. executeQuerys binds the order id and status
 * filter and keeps the open ResultSet in vResultSet. getResultSet hands that ResultSet out by
 * query name, and closeStatements closes the statement and returns any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_METHOD implements isf.domain.gcqs.IExecutorMethod{
 private String strError=null;
 private String strMethodName=null;
 private Vector vArguments=null;
 private Vector vResultSet=null;
 /**
  * Set by setConnection; while true, open and close never touch the pool, so the injected
  * connection stays with its owner.
  */
 private boolean bSetConnection=false;
 private String strLanguageUser=null;

 private PreparedStatement ps0=null;
 private isf.db.Pool refPool=isf.db.Pool.getInstance();
 private Connection conndbcenman=null;

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	strMethodName=strMethod;
	strLanguageUser=strLanguage.toUpperCase();
	vArguments=vArgumentValues;
 }
 public void setConnection(Connection conn){
	if(conn!=null){
	  // Releases a pool connection this instance may already hold before switching to the caller's
	  // connection.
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
  if (strQueryName.equals("CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_QUERY") ){
	  // Requires a prior successful execute; element 1 of the single result block is the
	  // ResultSet.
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
	 // Closing first lets one instance be re-executed without leaking the previous statement or
	 // pooled connection.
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
	// Both releases are attempted, and a failure in either becomes one SQLException carrying the
	// collected messages.
	if (bError || !closeConnections() )
	   throw new SQLException(strError);
 }
 private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException{
	 if( vArguments.size() !=1 )
	  throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
	 if (!openConnections())throw new SQLException(strError);

	 // A status qualifies when it is configured on the order's element or on any element reached
	 // by following cod_funcional_padre upward from it; distinct drops repeats when the same
	 // status sits on several of those elements.
	 String sQueryToken0="select distinct cod_estado, cenman_em_ot_elementos.id_secuencial_elementos "+
		"  from cenman_config_estados_logbook, cenman_em_ot_elementos "+
		"  where cenman_em_ot_elementos.id_ot = ? and (cod_estado = ? or ? = '-1') "+
		"  and cenman_config_estados_logbook.id_secuencial_elementos in "+
		"  (select id_secuencial_elementos "+
		"  from cenbde_elementos "+
		"  connect by prior cod_funcional_padre = cod_funcional "+
		"  start with id_secuencial_elementos = cenman_em_ot_elementos.id_secuencial_elementos)";
	 // This SQL contains no LAN_i18N token, so the text passes through unchanged and the user's
	 // language has no effect here.
	 sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

	 ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	 ps0.setMaxRows(0);
	}
public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
   		  // With an empty pattern, indexOf would keep matching at startIdx and the loop would
   		  // never advance.
   		  if (aOldPattern.equals(""))return aInput;
   		  StringBuffer result = new StringBuffer();
   		  int startIdx = 0;
   		  int idxOld = 0;
   		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
   			result.append (aInput.substring(startIdx, idxOld));
   			result.append (aNewPattern);
   			startIdx = idxOld + aOldPattern.length();
   		  }
   		  result.append (aInput.substring(startIdx));
   		  return result.toString();
 }
 private boolean openConnections(){
	 boolean bOk=true;
	 strError=new String();
	 if(!bSetConnection){
	   try{
		 if(conndbcenman==null)
			conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_METHOD");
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
				refPool.freeConnection("dbcenman","CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_METHOD",conndbcenman);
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
	 // Exactly two arguments are expected: the work order id and a status code.
	 if( vQueryArgument.size() != 2 )
		throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
	 // Parsed through Double and truncated, so "500.0" binds 500; text that isn't numeric surfaces
	 // as code -2 from the generic handler.
	 ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
	 // The status code fills both the equality test and the '-1' comparison, so passing "-1" turns
	 // the status filter off and returns every configured status.
	 ps0.setString(2,(String)vQueryArgument.get(1));
	 ps0.setString(3,(String)vQueryArgument.get(1));

	 Vector vResultSetQuery=new Vector(2);
	 vResultSetQuery.add(0,"CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_QUERY");
	 vResultSetQuery.add(1,ps0.executeQuery() );
	 vResultSetAux.add(0,vResultSetQuery);
	 // Replaced only after the query runs, so a failure keeps the earlier result vector.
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
