/*
 * Answers whether a given element or any element above it has an interface configuration row for a
 * given SIN_INTERFASE value. It returns a one-row result with APIPRO_ENABLED set to 0 or 1.
 * Callers call init, optionally setConnection, then execute, and read the result through
 * getResultSet or getResults. execute runs prepare to get a connection and build ps0, then
 * executeQuerys binds the two string arguments and stores a [query name, ResultSet] pair in
 * vResultSet. closeStatements closes ps0 and hands a pooled connection back to the pool.
 */
package com.cydenex.ocen.bdi.comun.qs;

import java.sql.SQLException;

public class CENBDT_MET_ISAPIPRO_ENABLED_NODE
	implements isf.domain.gcqs.IExecutorMethod {

	/**
	 * Collects error text for the open and close helpers; each of them empties it before it
	 * starts.
	 */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave the pool alone, and nothing in this class sets it back to false.
	 */
	private boolean bSetConnection =	false;
	private java.lang.String strLanguageUser = null;



	private java.sql.PreparedStatement ps0 = null;
		
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;
  public CENBDT_MET_ISAPIPRO_ENABLED_NODE() {
  }
  /**
   * Only the method name, the argument blocks and the upper-cased language are kept; strLanguage
   * must not be null.
   */
  public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
    strMethodName  = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  /**
   * A null connection is ignored. Otherwise any pooled connection is freed first, while
   * bSetConnection is still false; setting the flag before this call would make closeConnections
   * skip the release.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null){
      this.closeConnections();
      this.conndbcenbdi = conn;
      bSetConnection= true;
    }
  }
  /**
   * Always returns a single 0, in line with setMaxRows(0), which in JDBC means no row limit.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

    vMaxNumberOfRecords.add(0 , new Integer(0));

    return vMaxNumberOfRecords;
  }
  /**
   * Valid only after a successful execute, because vResultSet stays null until then.
   */
  public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENBDT_QRY_ISAPIPRO_ENABLED_NODE")) {
      return (((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1)));
    } else {
      throw new isf.domain.gcqs.NameNotFoundException(13 , strQueryName);
    }
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Reuses the arguments given to init; SQL errors from prepare are rethrown as code -1.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try{
      this.prepare(nBrowseMode);

      return this.executeQuerys();
    } catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch(java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1 , ex.toString());
    }
  }
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Closes the previous statement and pooled connection before it takes on the new arguments, so
   * repeated calls do not pile up open statements.
   */
  public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try{

      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      this.prepare(nBrowseMode);

      return this.executeQuerys();
    } catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch(java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1 , ex.toString());
    }
  }
  public java.util.Vector getResults() {
    return vResultSet;
  }
  /**
   * ps0 is set to null even if closing it fails; an SQLException is thrown if either the statement
   * close or the connection release reports an error.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError  = new String();
    boolean bError = false;


		try {if (ps0 != null){ps0.close();};}catch(SQLException sqlex){strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;};ps0 = null;


    if (!bError && this.closeConnections()) {
      return ;
    } else {
      throw new java.sql.SQLException(strError);
    }
  }
  /**
   * There must be exactly one argument block, one for each query, or the call fails with code 6
   * before any connection is taken.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException , isf.util.GcqsQuerySystemException {
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6 , "Arguments blocks and number queries do not match");
    } else {
      if (!this.openConnections()){ throw new java.sql.SQLException(strError); }
    }




    // The first ? is the start element id and the second is the SIN_INTERFASE value. CONNECT BY
    // walks from the start element up through COD_FUNCIONAL_PADRE, and DECODE turns any nonzero
    // count into 1, so three matching ancestors give 1.
    String sQueryToken0 = "SELECT DECODE(count(*), 0, 0, 1) AS APIPRO_ENABLED   FROM CENBDT_INTERFASE_CONFIG_NODO,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE CENBDT_INTERFASE_CONFIG_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND SIN_INTERFASE = ?";
    // The query text has no LAN_i18N, so this replacement leaves it unchanged.
    sQueryToken0 =CENBDT_MET_ISAPIPRO_ENABLED_NODE.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

    ps0.setMaxRows(0);
  }
  /**
   * Replaces each non-overlapping match from left to right, so ("A_X_X", "X", "ES") gives
   * "A_ES_ES". An empty pattern returns the input as it is, because indexOf("") would match at
   * every position and the loop would never end.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  /**
   * Borrows from the pool only when no external connection was set and none is held; a failure is
   * recorded in strError and reported as false instead of being thrown.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError  = new String();
    if (!bSetConnection){
	try{ if (conndbcenbdi == null) {conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_ISAPIPRO_ENABLED_NODE");}}catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;};
    }
    return bOk;
  }
  /**
   * The field is set to null even when freeing fails, so the same connection is never freed twice.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError  = new String();
    if (!bSetConnection){
	try{ if (conndbcenbdi != null) {refPool.freeConnection("dbcenbdi", "CENBDT_MET_ISAPIPRO_ENABLED_NODE", conndbcenbdi);}}catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}; conndbcenbdi = null;
    }
    return bOk;
  }



  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
      try{
        java.util.Vector vResultSetAux = new java.util.Vector(1);            
        java.util.Vector vQueryArgument = null;
        int nNumArgs = 0;
        
        vQueryArgument = (java.util.Vector) vArguments.get(0);
        nNumArgs = 2;
        // The argument block must hold exactly two strings.
        if (vQueryArgument.size() != nNumArgs) {
          throw new isf.util.GcqsQuerySystemException(1 , "Invalid number of arguments");
        } else {
          // The id goes through Double before it is cut to a long, so "42.9" binds as 42. A
          // non-numeric string or a non-String element ends up as code -2.
          ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());ps0.setString(2, (String) vQueryArgument.get(1));
          java.util.Vector vResultSetQuery = new java.util.Vector(2);
          vResultSetQuery.add(0 , "CENBDT_QRY_ISAPIPRO_ENABLED_NODE");
          vResultSetQuery.add(1 , ps0.executeQuery());
          vResultSetAux.add(0 , vResultSetQuery);
        }

        // Results are replaced only after the query succeeds, so a failed call leaves the previous
        // results in place.
        vResultSet =vResultSetAux;
        return true;
    } catch(java.sql.SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1 , sqlex.toString());
    } catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2 , ex.toString());
    }
  }


}
