/*
 * Looks up CENMAN_PERSONAL rows by matching a single string against either COD_PERSONAL or
 * OBSERVACIONES, and returns each row's id and role flags as an open ResultSet. Calls follow the
 * same sequence as the RONDA task query: init stores the method name, argument blocks and
 * upper-cased language; execute prepares the SQL on a connection and runs it; getResultSet or
 * getResults then hand back the stored [query name, ResultSet] pair. Connections are borrowed from
 * and returned to the shared Pool under "dbcenman" unless setConnection supplied one, and a
 * connection supplied that way stays with the caller. closeStatements releases the statement and
 * any pooled connection once the results are no longer needed.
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

public class CENMAN_EM_SEARCH_INFO_PERS_METHOD
implements IExecutorMethod
{
  private String strError;
  private String strMethodName;
  /**
   * Must hold one argument block containing one string, the code or text to match.
   */
  private Vector vArguments;
  private Vector vResultSet;        
  /**
   * Set by setConnection; while true the pool is neither asked for a connection nor given one
   * back.
   */
  private boolean bSetConnection;
  private String strLanguageUser;
  private PreparedStatement ps0;

  private Pool refPool;
  private Connection conndbcenman;

  public CENMAN_EM_SEARCH_INFO_PERS_METHOD()
  {
	super();
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    strLanguageUser = null;
    ps0 = null;
    refPool = Pool.getInstance();    
    conndbcenman = null;
  }
  
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
    String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // Throws a NullPointerException when strLanguage is null.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }

  public void setConnection(Connection conn)
  {
    if (conn != null){
      // Still runs in pool mode here, so a previously borrowed connection goes back to the pool
      // before the caller's connection takes its place.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Any other name throws NameNotFoundException with code 13; calling before execute fails
    // because vResultSet is still null.
    if (strQueryName.equals("CENMAN_EM_SEARCH_INFO_PERS_QUERY"))
    return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {                           
    try{
      // This overload prepares without calling closeStatements first, so ps0 is reassigned as it
      // stands and openConnections reuses any connection still held; the overload that takes a
      // method name closes first.
      prepare(nBrowseMode);    
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
    throws GcqsQuerySystemException
  {
    try{
      // Closing the old statement also closes its ResultSet under JDBC, so earlier results become
      // unreadable.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }
  
  public void closeStatements()
    throws SQLException              
  {
    strError = new String();
    boolean bError = false;
    try{
      if(ps0 != null) ps0.close();
    } catch (SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    // Because of the short-circuit, a failed statement close skips closeConnections, and the
    // exception carries the statement error.
    if(!bError && closeConnections()){
      return;
    } else{
      throw new SQLException(strError);
    }      	
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Fails with code 6 before any connection is borrowed when the block count isn't one.
    if (vArguments.size() != 1)   
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections()){
      throw new SQLException(strError);
    }

    // Both placeholders get the same value, so a row matches when the argument equals either its
    // code or its OBSERVACIONES text, and several rows can come back.
    String sQueryToken0 = "SELECT " + 
                   "  \tID_PERSONAL, " +
                   "  \tFLG_SUPERVISOR, " +
                   "  \tFLG_JEFE_TALLER, " +
                   "  \tFLG_JEFE_TRAB_RESP, " +
                   "  \tFLG_EMPRESA_EXT, " +
                   "  \tFLG_SUPERVISOR_PCI " +
                   "  FROM " +
                   "  \tCENMAN_PERSONAL " +
                   "  WHERE " +
                   "  \tCOD_PERSONAL = ? " +
                   "  \tOR OBSERVACIONES = ?";

    // Substitute the user's language for the LAN_i18N placeholder
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Under JDBC, 0 means no row limit.
    ps0.setMaxRows(0);
  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Guards against an endless loop: an empty pattern would match at startIdx without advancing
    // it.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Every occurrence is replaced; "X LAN_i18N Y" with replacement "EN" becomes "X EN Y".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }

    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  
  private boolean openConnections(){
    boolean bOk = true;  	                    
    strError = new String();
    // With no supplied connection, the pool is asked for one only when none is held.
    if(!bSetConnection){
    	 try{           	                    
           // Conexions predeterminades.
           if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_SEARCH_INFO_PERS_METHOD");
    	 }catch(Exception excp) {                   
			  strError += "Msg=" + excp.getMessage() + "\r\n";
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
    	  if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_SEARCH_INFO_PERS_METHOD", conndbcenman);    	  
    	}catch(Exception excp){
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;  	  
    	}
    	// Cleared even when returning it failed, so the next open borrows a new one.
    	conndbcenman = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try{
      Vector vResultSetAux = new Vector(1);

      //QueryCENMAN_EM_SEARCH_INFO_PERS_QUERY
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The single block must hold exactly one value; otherwise the call fails with code 1.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // The element is cast to String, so a non-string value throws ClassCastException, reported
      // as code -2.
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_SEARCH_INFO_PERS_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;

      return true;
    }catch (SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch(Exception ex)   {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }  
}
