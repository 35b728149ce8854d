/*
 * Runs one query that builds an XML document for the work orders whose IDs are listed, with their
 * external and internal numbers, state and functional code, and returns it as a single string
 * value. init stores the arguments and the upper-cased user language. execute has prepare check
 * the single ID array, quote it into the SQL template and prepare ps0, and executeQuerys runs it
 * and stores the result set under the query name. Connections come from the pool unless
 * setConnection supplies one, and closeStatements closes ps0 and hands a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_METHOD implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Upper-cased language from init, which replaceLanguage substitutes into the query text.
   */
  private String strLanguageUser = null;
  private java.sql.PreparedStatement ps0 = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  public CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_METHOD() {
  }

  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must be non-null, since toUpperCase is called on it directly.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. A pooled connection already held is released before the supplied
   * one takes over, since closeConnections stops releasing once bSetConnection is true.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      this.closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute. The accepted name is the query name that executeQuerys
   * stores, not the class name, and any other name gives code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_QUERY")) {
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    } else {
      throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the old statement and any pooled connection before storing the new arguments, so
   * prepare opens a fresh connection.
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public java.util.Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    }
    catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // The connection is released only when the statement closed cleanly; strError holds the
    // message of the step that failed.
    if (!bError && this.closeConnections()) return;
    throw new java.sql.SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
    // One argument block is accepted per query; otherwise the result is code 6.
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!this.openConnections()) throw new java.sql.SQLException(strError);
    // The functional code comes from the order's own element when ID_AGRUPACION is null and from
    // the grouping's element otherwise. All matching orders are aggregated under one root element,
    // so the query returns a single row.
    String sQueryToken0 = "SELECT XMLROOT ( XMLELEMENT(\"ots\", XMLAGG(   XMLELEMENT(\"ot\",    XMLELEMENT(\"codigo_seos\", NUM_OT_EXTERNO),    XMLELEMENT(\"codigo_ocen\", NUM_OT),    XMLELEMENT(\"estado_ot\", COD_ESTADO),    XMLELEMENT(\"codigo_funcional\", decode(ID_AGRUPACION, NULL, (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS =CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS),    (SELECT COD_FUNCIONAL FROM CENMAN_INV_AGRUPACION, CENBDE_ELEMENTOS WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)))   ))), VERSION '1.0\" encoding=\"utf-8', STANDALONE YES).getStringVal()   FROM CENMAN_EM_ORDEN_TRABAJO   WHERE ID_OT IN (? )";
    // Every occurrence of LAN_i18N in the text is replaced with the user language before the
    // template is parsed.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    java.util.Vector vQueryArgument;
    vQueryArgument = (java.util.Vector)vArguments.get(0);
    // The single argument must be an array of order IDs; a plain string leads to code 11 through
    // the ClassCastException handler, and an empty array leads to code 19.
    if (vQueryArgument.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
    }
    boolean bArrayExpected = false;
    try {
      isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken0);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(0)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Each ID is wrapped as a string literal before it fills the IN list.
      ptSQL0.setArgumentArray(0, quoteValues((String[])(String[])vQueryArgument.get(0)), 1);
      try {
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0);
      }
      catch (isf.util.NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      }
    }
    catch (java.lang.ClassCastException ex) {
      throw new isf.util.GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Scans left to right with indexOf, starting just past the last match, so inserted text is never
   * rescanned; for example replaceLanguage("a_X_X", "X", "ES") gives "a_ES_ES". An empty pattern
   * returns the input unchanged, since indexOf would match it at every position without advancing.
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
   if (aOldPattern.equals("")) {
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

  // Places each value inside its own SQL string literal
  private static String[] quoteValues(String[] values) {
    // Doubles embedded quotes, then wraps each value: {"7", "a'b"} becomes {"'7'", "'a''b'"}; null
    // entries stay null.
    String[] quoted = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      quoted[i] = values[i] == null ? null : "'" + values[i].replace("'", "''") + "'";
    }
    return quoted;
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Takes a pool connection only when none was supplied or is already held; a failure is
    // reported through strError and a false return.
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_METHOD");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // A supplied connection is left untouched; a pooled one is cleared even when releasing it
    // failed.
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_METHOD", conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Stores the query name and the ResultSet as the only entry. On failure vResultSet keeps its
   * previous value, with code -1 for SQL errors and -2 for anything else.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      java.util.Vector vResultSetQuery = new java.util.Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_XML_PROCESS_WO_TEMPLATE_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
    }
  }

}
