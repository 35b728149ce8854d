/*
 * Runs one fixed SQL query that lists a work order's documents whose state code equals the
 * DOC_state_in_effect constant, one row per document and matching signature row, each with a 0/1
 * AUTORIZADO flag. The caller passes one argument block to init and then calls execute. execute
 * opens a pooled connection, or uses one given to setConnection, and prepare builds the statement.
 * executeQuerys binds and runs it and stores the ResultSet with its query name in vResultSet.
 * closeStatements closes the statement and hands a pooled connection back.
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

public class CENMAN_EM_GET_DOCS_FIRMAS_OT_METHOD implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcenman alone, so an outside
     * connection is never fetched from or returned to the pool; nothing sets it back to false.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

/**
 * Only the method name, language and argument blocks are kept, and the other values are ignored; a
 * null strLanguage throws NullPointerException.
 */
public void init(java.lang.String strMethod,java.util.Vector vArgumentValues,long lUserId,java.lang.String strUserName,long lProfileId,java.lang.String strLanguage,java.lang.String strCountry){
  this.strMethodName = strMethod;
  this.strLanguageUser = strLanguage.toUpperCase();
  
  this.vArguments = vArgumentValues;
}
/**
 * A pooled connection held so far is released before the caller's one replaces it. A null conn is
 * ignored.
 */
public void setConnection(Connection conn){
  if (conn != null) {
    closeConnections();
    conndbcenman = conn;

    bSetConnection = true;
  }
}
    /**
     * One entry for the single query; 0 matches setMaxRows(0), which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add( 0, new Integer(0) );

        return vMaxNumberOfRecords;
    }

/**
 * vResultSet holds a single [name, ResultSet] pair, so only this query name is accepted; before
 * any execute, vResultSet is still null and the lookup fails.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  if (strQueryName.equals("CENMAN_EM_GET_DOCS_FIRMAS_OT_QUERY"))
    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  else 
    throw new NameNotFoundException(13,strQueryName);
}//end getResultSet;

public boolean execute() throws GcqsQuerySystemException {
    return this.execute( ResultSet.TYPE_FORWARD_ONLY );
}
  
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  try{
    prepare( nBrowseMode );
    return executeQuerys();
  }
  catch(GcqsQuerySystemException ex){
    throw ex;
  }
  catch(SQLException ex){
    throw new GcqsQuerySystemException(-1,ex.toString());
  }
}//end execute;

public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
}

/**
 * Closing first returns any pooled connection, and prepare then fetches a new one before the new
 * arguments are bound.
 */
public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
  try{
    this.closeStatements();
    this.strMethodName = strMethod;
    this.vArguments = vArgumentsParam;
    this.prepare( nBrowseMode );
    return executeQuerys();
  }
  catch(GcqsQuerySystemException ex){
    throw ex;
  }
  catch(SQLException ex){
    throw new GcqsQuerySystemException(-1,ex.toString());
  }
}

public Vector getResults(){
    return this.vResultSet;
}

public void closeStatements() throws SQLException {
  boolean bError = false;
  strError = new String();

  try{
        if( ps0 != null )
      ps0.close();
  }
  catch(SQLException sqlex){
    strError += "Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode() + ", State="+sqlex.getSQLState() + "\r\n";
    bError = true;
  }

  ps0 = null;

  // Both the statement close and the connection release are tried before either failure is
  // reported as one SQLException.
  if( bError || !closeConnections() )
    throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    if( this.vArguments.size() != 1 )
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

  if( !openConnections() )
    throw new SQLException(strError);

        
        {
                // The placeholders are the work order id, then the document id twice: 0 returns
                // every document of the order, any other id just that one. AUTORIZADO is 1 when an
                // external-document row for the same order and document holds NUM_FIRMA in FIRMAS,
                // either as match 2 to 10 of the VALOR pattern from the MAN_OTS_FIRMAS_SEPARADOR
                // row or as the whole text, and 0 otherwise.
                String sQueryToken0 =
        ("SELECT CENBDT_DOCUMENTOS.ID_DOCUM, COD_DOCUM, TITULO_DOCUM, " +
        "   NUM_FIRMA, DES_FIRMA, ( SELECT decode(COUNT(*), 0, 0, 1) " +
        "   FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
        "   AND ID_DOCUMENTO = CENBDT_DOCUMENTOS.ID_DOCUM " +
        "   AND ( REGEXP_SUBSTR(FIRMAS,valor, 1, 2, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS, valor, 1, 3, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS,valor, 1, 4, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS, valor, 1, 5, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS,valor, 1, 6, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS, valor, 1, 7, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS, valor, 1, 8, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS, valor, 1, 9, '') = NUM_FIRMA " +
        "   OR REGEXP_SUBSTR(FIRMAS, valor, 1, 10, '') = NUM_FIRMA " +
        "OR to_char(firmas) = to_char(num_firma) )) AS AUTORIZADO " +
        "  FROM " +
        "   CENMAN_EM_ORDEN_TRABAJO, " +
        "   CENBDT_DOC_ENTIDADES_DOCUM, " +
        "   CENBDT_DOCUMENTOS, " +
        "   CENMAN_DOCS_TIPO_DOC_FIRMA , " +
        "   CENBDT_GLOBAL_CTE " +
        "  WHERE " +
        "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? " +
        "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD " +
        "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD IN ( SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE " +
        "   COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) " +
        "   AND CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM " +
        "   AND ( ? = 0 OR CENBDT_DOCUMENTOS.ID_DOCUM = ? ) " +
        "   AND CENMAN_DOCS_TIPO_DOC_FIRMA.COD_TIPO_DOCUM = CENBDT_DOCUMENTOS.COD_TIPO_DOCUM " +
        "   AND GLOBAL_CTE = 'MAN_OTS_FIRMAS_SEPARADOR' " +
        "   AND COD_ESTADO_DOCUM = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'DOC_state_in_effect') " +
        "  ORDER BY COD_DOCUM, NUM_FIRMA");
              
                // The query text holds no LAN_i18N token, so this leaves it unchanged.
                sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
                this.ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
}

  }

public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
  // An empty pattern would match at startIdx on every pass without moving forward, so the input is
  // returned as it is.
  if (aOldPattern.equals("")) {
    return aInput;
  }    
  
  StringBuffer result = new StringBuffer();
  
  int startIdx = 0;
  int idxOld = 0;
        
  // Copies the text up to each literal match, appends the replacement and resumes after the match,
  // so "a-LAN_i18N-b" with "ES" gives "a-ES-b".
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    result.append(aInput.substring(startIdx, idxOld));
    result.append(aNewPattern);
    
    startIdx = idxOld + aOldPattern.length();
  }
  
  result.append(aInput.substring(startIdx));
  return result.toString();
}
  
private boolean openConnections(){
  boolean bOk = true;
  strError = new String();
  // Only when no connection was supplied is one taken from the dbcenman pool, and only if none is
  // held yet.
  if(!bSetConnection){
    try{
      if (conndbcenman == null){
      	      conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_DOCS_FIRMAS_OT_METHOD");
      }
    }
    catch(Exception excp){
      strError += "Msg="+excp.getMessage()+ "\r\n";
      bOk = false;
    }
  }
  return bOk;
}

private boolean closeConnections(){
  boolean bOk = true;
  strError = new String();
  if(!bSetConnection){
    try{
      if (conndbcenman != null)
                refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DOCS_FIRMAS_OT_METHOD",conndbcenman);
    }
    catch(Exception excp){
      strError += "Msg="+excp.getMessage()+ "\r\n";
      bOk = false;
    }
                // Cleared even when freeing failed, so the next openConnections asks the pool
                // again.
                conndbcenman = null;
  }

  return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException{
  try{
    Vector vResultSetAux = new Vector(1);
                Vector vQueryArgument = null;
                //arguments
                vQueryArgument = (Vector)vArguments.get(0);
                if( vQueryArgument.size() != 3 )
                   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    
// Values arrive as strings, are parsed as doubles and then truncated, so "12.0" and "12.9" both
// bind 12; text that is not numeric raises NumberFormatException, reported with code -2.
ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_DOCS_FIRMAS_OT_QUERY");
  vResultSetQuery.add(1,ps0.executeQuery());
  vResultSetAux.add(0,vResultSetQuery);

    // Replaced only after the query ran, so a failed execute leaves earlier results in place.
    vResultSet=vResultSetAux;

    return true;
  }
  catch(SQLException sqlex){
    throw new GcqsQuerySystemException(-1,sqlex.toString());
  }
  catch(GcqsQuerySystemException ex){
    throw ex;
  }
  catch(Exception ex){
    throw new GcqsQuerySystemException(-2,ex.toString());
  }
}//end executeQuerys;

}//end CENMAN_EM_GET_DOCS_FIRMAS_OT_METHOD;
