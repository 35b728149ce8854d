/*
 * Runs one fixed, read-only SQL query that lists code and description pairs from a shared lookup
 * table, keeping rows that have no language or the caller's language, and hands back the open
 * ResultSet through the query-executor interface. The expected order is init, optionally
 * setConnection, one of the execute overloads, then getResultSet or getResults, and finally
 * closeStatements. prepare obtains the connection and builds ps0, executeQuerys runs it and stores
 * the result in vResultSet, and closeStatements releases both. The connection is borrowed from the
 * pool under the name dbcenman unless one was supplied, and a supplied one is never freed here.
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

public class CENMAN_GET_TIPO_OBJETO_AVERIA_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller-supplied connection is installed, and nothing resets it; from
     * then on openConnections and closeConnections leave the connection to its owner.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

  /**
    Default constructor.
  */
  public CENMAN_GET_TIPO_OBJETO_AVERIA_METHOD(){
  }

  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // Upper-cased because it is bound as the parameter compared with COD_IDIOMA; a null language
    // throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise any pooled connection is freed first, because once
   * bSetConnection is true closeConnections would never return it.
   */
  public void setConnection(Connection conn){
    if(conn != null){
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return(vMaxNumberOfRecords);
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    if(strQueryName.equals("CENMAN_GET_TIPO_OBJETO_AVERIA_QUERY")){
      // Works only after a successful execute, since vResultSet is null before that; block 0 is
      // the single query, with its name at position 0 and its ResultSet at position 1.
      return((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));
    }
    throw(new NameNotFoundException(13L, strQueryName));
  }

  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try{
      prepare(nBrowseMode);
      return(executeQuerys());
    }catch(GcqsQuerySystemException ex){
      throw(ex);
    }catch(SQLException ex){
      throw(new GcqsQuerySystemException(-1L, ex.toString()));
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return( execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) );
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      // Closing ps0 also closes any ResultSet from an earlier run, as JDBC does for a statement's
      // results, and a pooled connection is returned so prepare fetches a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return(executeQuerys());
    }catch(GcqsQuerySystemException ex){
      throw(ex);
    }catch(SQLException ex){
      throw(new GcqsQuerySystemException(-1L, ex.toString()));
    }
  }

  public Vector getResults(){
    return(vResultSet);
  }

  /**
   * If closing ps0 fails, the connection is not released and an SQLException carrying the message,
   * error code and SQL state is thrown; ps0 is set to null either way.
   */
  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try{

        if(ps0 != null)
	  ps0.close();
    }catch(java.sql.SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;
    if(!bError){
      if(closeConnections())
        return;
    }
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    String sQueryToken0 = null;

    // vArguments holds one argument block per query, and with exactly one query any other count
    // fails with code 6.
    if (vArguments.size() != 1) {
      throw
        new GcqsQuerySystemException(
          6L,
          "Arguments blocks and number queries do not match");
    }

    if( ! openConnections() ){
      throw new SQLException(strError);
    }

    sQueryToken0 = "SELECT /*CENBDT_V_TIPO_OBJETO_AVERIA*/ " +
" " +
" COD AS CODIGO, " +
"DES AS DESCRIPCION " +
"FROM CENBDT_TABLA " +
"WHERE IDTAB = 'M53' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";

    // nBrowseMode becomes the JDBC result set type, for example TYPE_FORWARD_ONLY from the
    // no-argument execute; setMaxRows(0) means no JDBC row limit.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
    ps0.setString(1, strLanguageUser);
    ps0.setMaxRows(0);

  }

  /**
   * Replaces each non-overlapping occurrence from left to right: input A_X_B_X, pattern X and
   * replacement EN give A_EN_B_EN. An empty pattern returns the input unchanged, since indexOf of
   * an empty string matches at startIdx every time and the loop would never advance.
   */
  public static String replaceLanguage (String aInput, String aOldPattern,
                                        String aNewPattern) {
    if ( aOldPattern.equals("") ) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld   = 0;

    while ((idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );

      startIdx = idxOld + aOldPattern.length();
    }

    result.append( aInput.substring(startIdx) );

    return result.toString();
  }



  /**
   * Borrows from the pool only when no connection is held and none was supplied; a failure is
   * recorded in strError and reported as false rather than thrown.
   */
  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection){
      // conndbcenman
      try{
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_TIPO_OBJETO_AVERIA_METHOD");
      }catch (Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return(bOk);
  }

  /**
   * Frees a pooled connection and clears the field so the next openConnections borrows again; a
   * supplied connection stays open.
   */
  private boolean closeConnections(){
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection){
      // conndbcenman
      try{
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_GET_TIPO_OBJETO_AVERIA_METHOD", conndbcenman);
      }catch (java.lang.Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return(bOk);
  }

  //////////////////////////////////////////////////////
  //      executeQuerys
  //////////////////////////////////////////////////////
  private boolean executeQuerys()
    throws GcqsQuerySystemException {

    try{
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The query takes no parameters, so its block must be empty; a non-empty block fails with
      // code 1.
      if (vQueryArgument.size() != 0) {
          throw(
            new GcqsQuerySystemException(1L, "Invalid number of arguments"));
      }

      //Query: CENMAN_GET_TIPO_OBJETO_AVERIA_QUERY
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_GET_TIPO_OBJETO_AVERIA_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);


      // Replaced only after the query succeeds, so a failed run leaves the earlier results
      // reachable.
      vResultSet = vResultSetAux;

      return(true);
    }catch(java.sql.SQLException sqlex){
      // SQL failures map to code -1, other unexpected exceptions such as a block that is not a
      // Vector map to -2, and the method's own exceptions pass through unchanged.
      throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
    }
    catch(GcqsQuerySystemException ex){
      throw(ex);
    }
    catch (java.lang.Exception ex) {
      throw(new GcqsQuerySystemException(-2L, ex.toString()));
    }

  }

}
