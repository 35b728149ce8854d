/*
 * Fetches the work orders linked to one initiative by joining CENMAN_REL_INICIATIVA_OT with
 * CENMAN_EM_ORDEN_TRABAJO on ID_OT, and returns the open ResultSet through the IExecutorMethod
 * interface. A caller sets the method and arguments with init or the execute overload that takes
 * them, then runs execute. That in turn calls prepare, which validates the argument blocks,
 * acquires a connection and builds the statement, and executeQuerys, which binds the initiative id
 * and files the result under a query name. getResultSet or getResults read it afterwards.
 * Connections come from the shared pool unless setConnection supplied one, and closeStatements
 * closes the statement and gives a pooled connection back.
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

public class CENMAN_EM_GET_LIST_DESCARGOS_SGI implements IExecutorMethod {
  /**
   * Collects error text from connection and statement handling; it is reset at the start of each
   * open or close and becomes the message of the SQLException thrown afterwards.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies the connection; from then on openConnections and
   * closeConnections never touch the pool, so the caller keeps ownership of that connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  
  // Definition of Queries
  private PreparedStatement ps0 = null;

  // Connection information
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
    strMethodName=strMethod;
    // Upper-casing means the language code spliced into the SQL is always upper case, e.g. "es"
    // becomes "ES"; a null language fails at this call.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;    
  }

  public void setConnection(Connection conn) {
    if(conn!=null){
      // On the first call bSetConnection is still false, so this returns any pool connection
      // already held before the supplied one replaces it; otherwise that pooled connection would
      // never be freed.
      closeConnections();
      conndbcenman=conn;
      bSetConnection=true;
    }
  }
  
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords= new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENMAN_EM_GET_LIST_DESCARGOS_SGI")) {
      // The results are laid out as [[name, ResultSet]], so element 0 then slot 1 is the
      // ResultSet; this works only after a successful execute has filled vResultSet.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else{
      throw new NameNotFoundException(13,strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
  	// No cursor behaviour by default
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try{
      prepare (nBrowseMode);
      return executeQuerys ();
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  	// No cursor behaviour by default
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      // Closing first drops the previous statement and, for a pooled connection, returns it so
      // prepare can take a fresh one; a failure here surfaces as the SQLException mapped to code
      // -1 below.
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys ();
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException 
  {
    strError = new String();
    boolean bError = false;
    try {
      if( ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() +
                            ", Error code=" + sqlex.getErrorCode() +
                            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // The connection is released only when the statement closed without error; otherwise the
    // collected message is thrown and the connection is left as it is.
    if (bError == false)
      if (closeConnections()) 
        return;
    throw new SQLException(strError);
  }

  private void prepare (int nBrowseMode) throws SQLException,GcqsQuerySystemException {

    String sQueryToken0;

    // Exactly one argument block is expected because this executor runs one query; the contents of
    // that block are checked in executeQuerys.
    if (vArguments.size() != 1){
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (openConnections() == false){
      throw new SQLException(strError);
    }
    // Definition of Queries
    sQueryToken0 = 
        "SELECT ID_DESCARGO_DIS, COD_DESCARGO, COD_INT_DESCARGO, COD_ESTADO,   " + "\t" +
        " CENBDT_TRASLATE_VIEWID('M82', 'DES', COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   " + "\t" +
        " MOTIVO_SOLICITUD , OPTIMIST_LOCK  " + 
        " FROM CENMAN_EM_OT_DESCARGO_DIS  " + 
        " WHERE ID_OT = ?";
             
    // Every LAN_i18N placeholder is replaced with the user's language, including the one inside
    // the quoted literal of the translate call, so 'LAN_i18N' becomes, say, 'ES'.
    sQueryToken0 = CENMAN_EM_GET_LIST_DESCARGOS_SGI.replaceLanguage(sQueryToken0, 
                "LAN_i18N", strLanguageUser);

    // Create execute environment
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0); // Sin límite

  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every position without advancing startIdx, so the input is
    // returned unchanged to avoid an endless loop.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections() {
    Exception excp;
    boolean bOk=true;
    strError = new String();
    if(bSetConnection==false){
      try{
        if (conndbcenman==null){
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_LIST_DESCARGOS_SGI");
        }
      }catch (Exception ex) {
        excp=ex;
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    Exception excp;
    boolean bOk=true;
    strError = new String();
    if(bSetConnection==false){
      try{
        if (conndbcenman!=null)
          refPool.freeConnection("dbcenman",
                                 "CENMAN_EM_GET_LIST_DESCARGOS_SGI",conndbcenman);
      }catch (Exception ex){
        excp=ex;
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
      conndbcenman=null;
    }
    return bOk;
  }

  private boolean executeQuerys () throws GcqsQuerySystemException {
    Vector vResultSetAux;
    Vector vResultSetQuery;
    Vector vQueryArgument;
    try {
      vResultSetAux = new Vector(1);
      vQueryArgument=(Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      // The id arrives as text and is parsed as a double and then truncated, so "42" and "42.9"
      // both bind 42; non-numeric text raises NumberFormatException, which is reported as code -2.
      ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_LIST_DESCARGOS_SGI");
      // The ResultSet is stored open, so its rows must be read before closeStatements, because
      // closing the statement also closes its ResultSet under JDBC.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
    }catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }  
}
