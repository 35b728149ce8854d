/*
 * Looks up KPI configuration rows (ID_CONFIG, COD_SERV_EJEC and a translated service description)
 * for one element id through the gcqs executor interface. A caller runs init, may inject a
 * connection with setConnection, and then calls an execute overload. prepare checks the argument
 * blocks, borrows a pooled dbcenman connection unless one was injected, and prepares the SQL with
 * the user's language spliced in. executeQuerys then binds the id and keeps the open ResultSet,
 * which getResultSet or getResults hand out until closeStatements closes the statement and returns
 * any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_CONFIG_KPI_METHOD implements isf.domain.gcqs.IExecutorMethod{
 private String strError=null;
 private String strMethodName=null;
 private Vector vArguments=null;
 private Vector vResultSet=null;
 /**
  * True once a caller has supplied its own connection; from then on openConnections and
  * closeConnections leave the pool alone, so the caller owns that connection.
  */
 private boolean bSetConnection=false;
 private String strLanguageUser=null;

 private PreparedStatement ps0=null;
 private isf.db.Pool refPool=isf.db.Pool.getInstance();
 private Connection conndbcenman=null;

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	strMethodName=strMethod;
	// Uppercased once here because prepare writes it verbatim into the SQL; strLanguage must
	// therefore be non-null.
	strLanguageUser=strLanguage.toUpperCase();
	vArguments=vArgumentValues;
 }
 public void setConnection(Connection conn){
	if(conn!=null){
	  // Gives back any connection this instance borrowed from the pool before the injected one
	  // replaces it.
	  closeConnections();
	  conndbcenman=conn;
	  bSetConnection=true;
	}
 }
 public Vector getMaxNumberOfRecords(){
	Vector vMaxNumberOfRecords= new Vector(1);
	// One entry per query; 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0) );
	return vMaxNumberOfRecords;
 }
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  if (strQueryName.equals("CENMAN_EM_GET_CONFIG_KPI_QUERY") ){
	  // vResultSet holds [[queryName, ResultSet]], so element 1 of the first block is the
	  // ResultSet; a successful execute must come first, because vResultSet starts null.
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
	 // Closes the previous statement and releases a pooled connection before re-running on the
	 // same instance; prepare then borrows a fresh one.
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
	if (bError || !closeConnections() )
	   throw new SQLException(strError);
 }
 private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException{
	 if( vArguments.size() !=1 )
	  throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
	 if (!openConnections())throw new SQLException(strError);

	 String sQueryToken0="select ID_CONFIG, COD_SERV_EJEC,   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP (ID_SECUENCIAL_ELEMENTOS) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
		 "  where codigo = CENMAN_EM_CONFIG_KPI.COD_SERV_EJEC ) AS DES_SERV_EJEC "+
		 "  FROM CENMAN_EM_CONFIG_KPI "+
		 "   WHERE ID_SECUENCIAL_ELEMENTOS = ?";
	 // Turns the quoted 'LAN_i18N' into the caller's language, for example 'ES', so the
	 // description comes back in that language.
	 sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

	 ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	 ps0.setMaxRows(0);
	}
public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
   		  // An empty pattern would match at startIdx on every pass without advancing, so the input
   		  // is returned unchanged.
   		  if (aOldPattern.equals(""))return aInput;
   		  StringBuffer result = new StringBuffer();
   		  int startIdx = 0;
   		  int idxOld = 0;
   		  // Copies the text before each match, then the replacement, and skips past the match; "x
   		  // LAN_i18N y" with "EN" becomes "x EN y".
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
			conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_CONFIG_KPI_METHOD");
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
				refPool.freeConnection("dbcenman","CENMAN_EM_GET_CONFIG_KPI_METHOD",conndbcenman);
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
	 // The id arrives as a String and goes through Double before truncation, so "42" and "42.9"
	 // both bind 42; a non-numeric value lands in the generic handler as code -2.
	 ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

	 Vector vResultSetQuery=new Vector(2);
	 vResultSetQuery.add(0,"CENMAN_EM_GET_CONFIG_KPI_QUERY");
	 vResultSetQuery.add(1,ps0.executeQuery() );
	 vResultSetAux.add(0,vResultSetQuery);
	 // Assigned only after executeQuery succeeds, so a failed run leaves the previous results in
	 // place.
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
