/*
 * Looks up the end timestamp of the latest execution in state OK for the log configuration whose
 * CODE is given, returning at most one row. init stores a single argument block holding that code.
 * execute opens the dbcenman connection from the pool, or reuses one passed to setConnection, and
 * prepares the statement. executeQuerys binds the code and keeps the ResultSet with its query name
 * in vResultSet. closeStatements closes the statement and returns a pooled connection.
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

public class CENMAN_EM_GET_END_DATE_LOG_METHOD implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection to mark the connection as owned by the caller, after which the pool is
     * never used for it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

/**
 * Besides the method name and arguments, only the language is kept, upper-cased, so it must not be
 * null.
 */
public void init(java.lang.String strMethod,java.util.Vector vArgumentValues,long lUserId,java.lang.String strUserName,long lProfileId,java.lang.String strLanguage,java.lang.String strCountry){
  this.strMethodName = strMethod;
  this.strLanguageUser = strLanguage.toUpperCase();
  
  this.vArguments = vArgumentValues;
}
/**
 * Any pooled connection is freed first, so it is not lost when the caller's connection replaces
 * it; null is ignored.
 */
public void setConnection(Connection conn){
  if (conn != null) {
    closeConnections();
    conndbcenman = conn;

    bSetConnection = true;
  }
}
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add( 0, new Integer(0) );

        return vMaxNumberOfRecords;
    }

/**
 * Only this query name maps to the stored pair, whose second element is the ResultSet; execute
 * must have succeeded first.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  if (strQueryName.equals("CENMAN_EM_GET_END_DATE_LOG_QUERY"))
    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  else 
    throw new NameNotFoundException(13,strQueryName);
}//end getResultSet;

public boolean execute() throws GcqsQuerySystemException {
    return this.execute( ResultSet.TYPE_FORWARD_ONLY );
}
  
/**
 * SQL failures from prepare are wrapped with code -1, while query-system errors pass through
 * unchanged.
 */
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
 * closeStatements also returns a pooled connection, which prepare then fetches again for the new
 * arguments.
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

  // Errors from closing the statement and releasing the connection surface as one SQLException.
  if( bError || !closeConnections() )
    throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // One argument block is required for the one query.
    if( this.vArguments.size() != 1 )
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

  if( !openConnections() )
    throw new SQLException(strError);

        
        {
                // ROWNUM is numbered before ORDER BY at the same query level, so the sort is done
                // in the inner query and the outer filter keeps only its first, newest row; with
                // no OK execution for the code the result is empty.
                String sQueryToken0 =
        ("SELECT * FROM " +
        "   (SELECT CENBDT_LOG_EXE.END_DATE_TS " +
        "   FROM CENBDT_LOG_EXE, CENBDT_LOG_CONFIG " +
        "   WHERE CENBDT_LOG_CONFIG.CODE = ? " +
        "   AND CENBDT_LOG_EXE.ID_LOG_CONFIG = CENBDT_LOG_CONFIG.ID_LOG_CONFIG " +
        "   AND CENBDT_LOG_EXE.STATE = 'OK' " +
        "   ORDER BY CENBDT_LOG_EXE.END_DATE_TS DESC) " +
        "  WHERE ROWNUM = 1");
              
                sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
                // A statement left from an earlier prepare is closed before it is replaced.
                if( this.ps0 != null )
                  this.ps0.close();
                this.ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
}

  }

public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
  // An empty pattern is never found past startIdx, so looping on it would not end and the input is
  // returned as it is.
  if (aOldPattern.equals("")) {
    return aInput;
  }    
  
  StringBuffer result = new StringBuffer();
  
  int startIdx = 0;
  int idxOld = 0;
        
  // Each literal match is swapped for the new text, as "x LAN_i18N" with "EN" becomes "x EN"; this
  // query holds no such token.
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
  // With a supplied connection nothing is fetched, and a held pooled connection is reused.
  if(!bSetConnection){
    try{
      if (conndbcenman == null){
      	      conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_END_DATE_LOG_METHOD");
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
                refPool.freeConnection("dbcenman", "CENMAN_EM_GET_END_DATE_LOG_METHOD",conndbcenman);
    }
    catch(Exception excp){
      strError += "Msg="+excp.getMessage()+ "\r\n";
      bOk = false;
    }
                // Dropped even if freeing it threw, so a later open starts from the pool.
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
                // Exactly one value, the log configuration code, is expected.
                if( vQueryArgument.size() != 1 )
                   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    
// The code is bound as text without conversion, and an element that is not a String fails the
// cast, reported with code -2.
ps0.setString(1,(String)vQueryArgument.get(0));
Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_END_DATE_LOG_QUERY");
  vResultSetQuery.add(1,ps0.executeQuery());
  vResultSetAux.add(0,vResultSetQuery);

    // Set only after the query succeeds, so results from an earlier run survive a failure.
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

}//end CENMAN_EM_GET_END_DATE_LOG_METHOD;
