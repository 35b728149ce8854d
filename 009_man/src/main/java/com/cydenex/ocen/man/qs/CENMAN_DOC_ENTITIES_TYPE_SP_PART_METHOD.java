/*
 * Runs one fixed read-only SQL query through the IExecutorMethod contract and hands back its open
 * ResultSet. A caller supplies the language and one argument block through init, or through the
 * execute overload that takes a method name and arguments. Each execute first closes the previous
 * statement and returns a pooled connection, then prepare opens a connection and compiles the
 * query with the language filled in, and executeQuerys binds two numeric arguments and stores the
 * result. The ResultSet is then read through getResults or getResultSet by its query name.
 * Connections come from the shared Pool under the name dbcenman, unless setConnection supplied
 * one, after which the pool is not used and the caller owns the connection.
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
 * Holds a single statement and a single connection in fields, so each execute replaces what the
 * previous one left.
 */
public class CENMAN_DOC_ENTITIES_TYPE_SP_PART_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	/**
	 * Null until a query runs; then a one-element Vector whose element is itself the pair [query
	 * name, ResultSet].
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone instead of fetching
	 * it from or returning it to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = Pool.getInstance();
	private Connection conndbcenman=null;

public CENMAN_DOC_ENTITIES_TYPE_SP_PART_METHOD() {
}

/**
 * The language is uppercased, e.g. "es" becomes "ES", before it is put into the query text;
 * vArgumentValues must hold exactly one argument block, itself a Vector, or prepare rejects it.
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId,String strUserName, long lProfileId, String strLanguage, String strCountry) {

	strMethodName = strMethod;
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

public void setConnection(Connection conn) {
	// A null connection is ignored, which keeps pool mode; otherwise any pooled connection is
	// returned first so it is not lost when the field is overwritten.
	if(conn != null){
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

public java.util.Vector getMaxNumberOfRecords() {
	// One entry for the single query, holding 0.
	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
	vMaxNumberOfRecords.add(0,new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * Only valid after a successful execute has filled vResultSet; element 1 of the stored pair is the
 * ResultSet.
 */
public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	if(strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_SP_PART_QUERY")){
		return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);	// get result set of query with name strQueryName
	} else {
		throw new NameNotFoundException(13,strQueryName);
	}
}

public boolean execute() throws GcqsQuerySystemException {
	return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try{
		// Closing first frees the statement and pooled connection of any earlier run before
		// prepare opens new ones.
		closeStatements();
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
 * Throws an SQLException if closing the statement or returning the connection failed; ps is
 * cleared either way.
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
	// Exactly one argument block is allowed because this method runs exactly one query.
	if(vArguments.size() != 1){
		throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
	}

	if(!openConnections()){
		throw new SQLException(strError);	// throw exception
	}
	
	// Selects distinct rows of CENMAN_REPUESTO joined through CENMAN_RPTO_NODO and
	// CENBDT_V_DOC_ENTIDADES_DOCUM, filtered by the two bound values on ID_DOCUM and
	// ID_TIPO_ENTIDAD and ordered by COD_RPTO; each LAN_i18N token stands for the user language.
	String sQuery="SELECT DISTINCT CENMAN_REPUESTO.ID_RPTO AS ID_ENTIDAD ,    \t CENMAN_REPUESTO.COD_RPTO AS COD_RPTO ,   \t CENMAN_REPUESTO.COD_RPTO_ALT AS COD_RPTO_ALT ,   \t CENMAN_REPUESTO.DES_RPTO_ALT AS DES_RPTO_ALT ,   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO,   \t ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION   \t FROM CENBDT_V_FABRICANTE   \t \tWHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO   \t ) AS FABRICANTE ,   \t ( CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N')   \t ) AS ESTADO \t \t   FROM CENMAN_REPUESTO ,   \t CENBDT_V_DOC_ENTIDADES_DOCUM ,   \t CENMAN_RPTO_NODO   WHERE CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO   AND\t CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?   AND\t CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?   AND CENMAN_REPUESTO.ID_RPTO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD \t   ORDER BY CENMAN_REPUESTO.COD_RPTO";
	
	// the language code goes inside SQL string literals, so quotes are doubled
	sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser.replace("'", "''"));
	// The browse mode comes from the caller, TYPE_FORWARD_ONLY for the parameterless execute, and
	// the result is read-only.
	ps = conndbcenman.prepareStatement(sQuery,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
	
	// In JDBC a limit of zero means no limit on returned rows.
	ps.setMaxRows(0);
}
/**
 * Replaces every occurrence, scanning left to right; e.g. "a LAN_i18N b LAN_i18N" with "ES" finds
 * matches at 2 and 13 and gives "a ES b ES".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
{
  // An empty pattern would match at the same index forever, since startIdx would never advance.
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
 * Reuses a connection already held and only asks the pool when none is held; failures are reported
 * through strError and a false return.
 */
private boolean openConnections()  {
	boolean	bOk = true;
	strError = new String();

	if(!bSetConnection) {
		try {
			if(conndbcenman==null){
				conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_SP_PART_METHOD");
			}
		}catch(Exception excp) {
			strError += "Msg=" + excp.getMessage()+"\r\n";
			bOk = false;
		}
	}

	return bOk;
}
/**
 * Clears the field after returning it so the next openConnections fetches a new one.
 */
private boolean closeConnections() {
	boolean	bOk = true;
	strError = new String();

	if(!bSetConnection) {
		try {
			if(conndbcenman != null){
				refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_SP_PART_METHOD",conndbcenman);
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
		// The block must hold two String values, bound to the two placeholders in order.
		if(vQueryArgument.size() != 2) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		}
				
		// Values are parsed as Double and truncated, so "12.7" binds 12; non-numeric text surfaces
		// as error code -2.
		ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
		
		java.util.Vector vResultSetQuery = new java.util.Vector(2);
		vResultSetQuery.add(0,"CENMAN_DOC_ENTITIES_TYPE_SP_PART_QUERY");
		// The ResultSet stays tied to ps, so it is usable only until the next execute or
		// closeStatements closes the statement.
		vResultSetQuery.add(1,ps.executeQuery());
		
		vResultSetAux.add(0,vResultSetQuery);								
		
		vResultSet = vResultSetAux;
			
		return true;
	} catch(SQLException sqlex) {
		throw new GcqsQuerySystemException(-1,sqlex.toString());
	} catch(GcqsQuerySystemException ex) {
		throw ex;
	} catch(Exception ex) {
		throw new GcqsQuerySystemException(-2,ex.toString());
	}
}
}
