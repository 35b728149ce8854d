/*
 * Runs one fixed read-only SQL query through the IExecutorMethod contract and returns its open
 * ResultSet. The language and one argument block come from init or from the execute overload that
 * takes them, prepare opens a connection and compiles the query, and executeQuerys binds four
 * placeholders from three arguments and stores the result. The ResultSet is read through
 * getResults or getResultSet by its query name. Connections come from the shared Pool under
 * dbcenman, unless setConnection supplied one, after which the pool is not used and the caller
 * owns it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Keeps one statement and one connection in fields; each execute overwrites the statement and
 * result left by the previous one.
 */
public class CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	/**
	 * Null until a query runs, then [[query name, ResultSet]].
	 */
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = Pool.getInstance();
	private Connection conndbcenman=null;

public CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD() {
}

/**
 * Requires vArgumentValues to hold exactly one Vector of three Strings by the time execute runs.
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId,String strUserName, long lProfileId, String strLanguage, String strCountry) {

	strMethodName = strMethod;
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

public void setConnection(Connection conn) {
	// A null connection keeps pool mode; otherwise a pooled connection is returned before the
	// field is replaced, and bSetConnection stops later pool calls.
	if(conn != null){
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

public java.util.Vector getMaxNumberOfRecords() {
	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
	vMaxNumberOfRecords.add(0,new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * Must follow a successful execute; the query name is the only one accepted.
 */
public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	if(strQueryName.equals("CENMAN_DOC_ENTITY_DOCS_ASOC_QUERY")){
		return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);	// get result set of query with name strQueryName
	} else {
		throw new NameNotFoundException(13,strQueryName);
	}
}

public boolean execute() throws GcqsQuerySystemException {
	return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Prepares and runs with the stored arguments but does not call closeStatements first, unlike the
 * overload that takes a method name.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try{
		prepare(nBrowseMode);
		return executeQuerys();	// execute all querys
	}catch(GcqsQuerySystemException ex){
		throw ex;
	}catch(SQLException ex){
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{
	try{
		// Frees the earlier statement and pooled connection before new arguments are stored and
		// prepare reopens.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();	// execute all querys
	}catch(GcqsQuerySystemException ex){
		throw ex;
	}catch(SQLException ex){
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}

public java.util.Vector getResults() {
	return vResultSet;
}

/**
 * Throws an SQLException if closing the statement or returning the connection failed; ps is reset
 * to null in both cases.
 */
public void closeStatements() throws java.sql.SQLException {
	strError = new String();
	boolean bError = false;
	
	try {
		if(ps != null){ps.close();}
	}catch(java.sql.SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode()+", State=" + sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	
	ps = null;
			
	if(bError || !closeConnections()){
		throw new SQLException(strError);
	}
}

private void prepare(int nBrowseMode)  throws java.sql.SQLException,GcqsQuerySystemException {
	// One block only, matching the single query.
	if(vArguments.size() != 1){
		throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
	}

	if(!openConnections()){
		throw new SQLException(strError);	// throw exception
	}
	
	// Lists documents linked to entities with their type description, node, state and byte length;
	// FLG_ENV_MOBILE is read from one of two tables when COD_TIPO_ENTIDAD is 'MAN_AM' or 'MAN_OT',
	// and is 0 for any other type.
	String sQuery="SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,    DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,    DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,    TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,    (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,    DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM,    (SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM,    DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,    DOC.COD_EXTERNO COD_EXTERNO, length(doc_bytes) as tam_bytes,    decode(TIPENT.COD_TIPO_ENTIDAD,    'MAN_AM', (select flg_enviar_mobile from cenman_em_ac_mto_doc_ext where id_accion_mto = DOCENT.ID_ENTIDAD and id_documento = DOC.ID_DOCUM),    'MAN_OT', (select flg_enviar_mobile from cenman_em_ot_doc_ext where id_ot = DOCENT.ID_ENTIDAD and id_documento = DOC.ID_DOCUM), 0) AS FLG_ENV_MOBILE,    DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES    FROM CENBDT_DOCUMENTOS DOC,    (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD,    CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT,    CENBDT_V_DOC_TIPO_ENTIDAD TIPENT    WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO    AND DOC.ID_DOCUM = DOCENT.ID_DOCUM    AND DOCENT.ID_ENTIDAD IN (? )    AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD    AND TIPENT.COD_TIPO_ENTIDAD = ?";
	
	// The query text holds no LAN_i18N token, so this call returns it unchanged.
	sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
	// Browse mode comes from the caller, and the result set is read-only.
	ps = conndbcenman.prepareStatement(sQuery,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
	
	// Zero lifts any row limit under JDBC.
	ps.setMaxRows(0);
}
/**
 * Each match is replaced left to right; e.g. "x LAN_i18N" with "FR" gives "x FR".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
{
  // Guards the loop, which would never advance past an empty pattern.
  if (aOldPattern.equals("")) {
	  return aInput;
  }
  
  final StringBuffer result = new StringBuffer();
  //startIdx and idxOld delimit various chunks of aInput; these 
  //chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    //grab a part of aInput which does not include aOldPattern
    result.append(aInput.substring(startIdx, idxOld));
    result.append(aNewPattern);	
    //reset the startIdx to just after the current match, to see 
    //if there are any further matches
    startIdx = idxOld + aOldPattern.length(); 
  }
  //the final chunk will go to the end of aInput
  result.append(aInput.substring(startIdx));
  return result.toString();
}
/**
 * A connection already held is reused; only a missing one is fetched, and a failure gives false
 * with the message in strError.
 */
private boolean openConnections()  {
	boolean	bOk = true;
	strError = new String();

	if(!bSetConnection) {
		try {
			if(conndbcenman==null){
				conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD");
			}
		}catch(Exception excp) {
			strError += "Msg=" + excp.getMessage()+"\r\n";
			bOk = false;
		}
	}

	return bOk;
}
/**
 * The field is nulled in pool mode so the next open gets a fresh connection.
 */
private boolean closeConnections() {
	boolean	bOk = true;
	strError = new String();

	if(!bSetConnection) {
		try {
			if(conndbcenman != null){
				refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD",conndbcenman);
			}
		}catch(Exception excp) {
			strError += "Msg=" + excp.getMessage()+"\r\n";
			bOk = false;
		}
		
		conndbcenman = null;
	}

	return bOk;	
}
private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
		
		java.util.Vector vResultSetAux = new java.util.Vector(1);
		java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(0);
		// Three Strings are needed: language code, entity id and entity type code.
		if(vQueryArgument.size() != 3) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		}
				
		// The language fills both sides of NVL(COD_IDIOMA, ?) = ?, so with "ES" a type row matches
		// if its COD_IDIOMA is 'ES' or null.
		ps.setString(1, (String)vQueryArgument.get(0));
		ps.setString(2, (String)vQueryArgument.get(0));
		
		// Parsed as Double then truncated, so "40.9" binds 40; only this single id is used in the
		// IN list.
		ps.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
		// Restricts rows to entities whose type code equals this value.
		ps.setString(4, (String)vQueryArgument.get(2));
		
		java.util.Vector vResultSetQuery = new java.util.Vector(2);
		vResultSetQuery.add(0,"CENMAN_DOC_ENTITY_DOCS_ASOC_QUERY");
		// The ResultSet remains open on ps and is valid only until the statement is next closed.
		vResultSetQuery.add(1,ps.executeQuery());
		
		vResultSetAux.add(0,vResultSetQuery);								
		
		vResultSet = vResultSetAux;
			
		return true;
	} catch(SQLException sqlex) {
		throw new GcqsQuerySystemException(-1,sqlex.toString());
	} catch(GcqsQuerySystemException ex) {
		throw ex;
	} catch(Exception ex) {
		// Parse failures and non-String arguments land here as code -2; SQL errors were mapped to
		// -1 above.
		throw new GcqsQuerySystemException(-2,ex.toString());
	}
}
}
