/*
 * Lists the work orders of a single initiative. It joins CENMAN_REL_INICIATIVA_OT to
 * CENMAN_EM_ORDEN_TRABAJO on ID_OT and filters by ID_INICIATIVA. The state code is translated into
 * the user's language. Callers configure the executor through init, or through the execute
 * overload that also takes the method name and arguments. execute then chains prepare, which
 * checks there is one argument block, opens a pooled or caller-supplied connection and compiles
 * the SQL, with executeQuerys, which binds the id and publishes the ResultSet under the query
 * name. The statement and pooled connection persist in fields until closeStatements.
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

public class CENMAN_EM_GET_LIST_OT_INICIATIVE_METHOD implements IExecutorMethod {
  /**
   * Holds the text of the latest connection or statement failure; open and close each clear it
   * before use, and it becomes the message of the SQLException that follows.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection; while true, the pool is neither asked for nor given back a connection,
   * leaving the supplied one under the caller's control.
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
    // The language is forced to upper case before it reaches the SQL, e.g. "en" becomes "EN"; this
    // call requires a non-null language.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;    
  }

  public void setConnection(Connection conn) {
    if(conn!=null){
      // Frees a connection previously drawn from the pool, which still happens here because
      // bSetConnection is only set afterwards; later calls with the flag already true skip this.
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
    // The lookup key is the query name stored in executeQuerys, not the class name; the value is
    // slot 1 of the single [name, ResultSet] entry, available only after execute succeeded.
    if(strQueryName.equals("CENMAN_EM_GET_LIST_OT_INICIATIVE_QUERY")) {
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
      // Starting from a clean state, the old statement is closed and a pooled connection handed
      // back before prepare takes a new one; close errors end up as code -1.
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
    // The connection is given back only if closing the statement succeeded; a statement error
    // skips that step and its message is thrown.
    if (bError == false)
      if (closeConnections()) 
        return;
    throw new SQLException(strError);
  }

  private void prepare (int nBrowseMode) throws SQLException,GcqsQuerySystemException {

    String sQueryToken0;

    // This executor holds one query, so the argument vector must contain exactly one block; the
    // block's own size is checked when binding.
    if (vArguments.size() != 1){
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (openConnections() == false){
      throw new SQLException(strError);
    }

    // Definition of Queries
    sQueryToken0 =
      "SELECT CENMAN_REL_INICIATIVA_OT.ID_OT, NUM_OT, DES_TRABAJO, "  + 
      "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') AS ESTADO_OT "  + 
      "   FROM CENMAN_REL_INICIATIVA_OT, CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA = ?"  + 
      "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_REL_INICIATIVA_OT.ID_OT"
    ; 
    // The user's language replaces each LAN_i18N occurrence, including the quoted one passed to
    // the translate function, so 'LAN_i18N' turns into, for example, 'EN'.
    sQueryToken0 = CENMAN_EM_GET_LIST_OT_INICIATIVE_METHOD.replaceLanguage(sQueryToken0, 
                "LAN_i18N", strLanguageUser);
    // Create execute environment
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0); // Sin límite

  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // Guards against an empty pattern, which indexOf would find at startIdx forever without the
    // index moving forward.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Copies the text before each match followed by the replacement, then resumes after the match,
    // so matches never overlap.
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
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_LIST_OT_INICIATIVE_METHOD");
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
                                 "CENMAN_EM_GET_LIST_OT_INICIATIVE_METHOD",conndbcenman);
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
      // The initiative id comes in as a string, goes through Double and is truncated to long, so
      // "7.0" binds 7; unparsable text leads to a NumberFormatException reported as code -2.
      ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_LIST_OT_INICIATIVE_QUERY");
      // The ResultSet is kept open in the result vector; reading it has to finish before
      // closeStatements closes ps0, since JDBC closes a statement's ResultSet with it.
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
