/*
 * Runs one parameterized query that lists CENBDT_TIT_UTE_PARCELAS rows attached to a given element
 * or to any element below it in the functional hierarchy, adding each row's CODIGO and DESCRIPTION
 * from CENBDT_TIT_PARCELAS. A caller supplies arguments through init or the argument-taking
 * execute, then runs execute, which prepares the statement on a pooled or caller-supplied
 * connection and binds the element id. The open ResultSet is then read through getResultSet or
 * getResults. closeStatements closes the statement and returns a pooled connection. ps0,
 * conndbcenbdi and strError are state shared by all these steps.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDT_METHOD_IG_GET_UTE_PARCELAS_BY_NODE implements
    IExecutorMethod {

  /**
   * Holds text from the last open or close step; closeStatements, openConnections and
   * closeConnections each reset it to empty first, and it becomes the message of the SQLException
   * those failures lead to.
   */
  private String strError = null; // String error message
  private String strMethodName = null; // String method name
  /**
   * Holds one argument block per query, so here it must have exactly one element, itself a Vector
   * holding the element id as a String.
   */
  private Vector vArguments = null; // Vector arguments values
  /**
   * Null until a run succeeds, then a one-element Vector whose entry is a two-element Vector of
   * query name and open ResultSet.
   */
  private Vector vResultSet = null; // Vector result set

  // true when the connection was supplied from outside and must not be returned to the pool
  private boolean bSetConnection = false;

  private String strLanguageUser = null;
  /**
   * Re-created by prepare and closed by closeStatements; closing it also closes the ResultSet it
   * produced.
   */
  private java.sql.PreparedStatement ps0 = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  /**
   * Either taken from the pool by openConnections or supplied through setConnection; only a pooled
   * one is handed back by closeConnections.
   */
  private java.sql.Connection conndbcenbdi = null;

  /**
   * Keeps only the method name, the arguments and the upper-cased language; a null language throws
   * NullPointerException here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection changes nothing; otherwise a pooled connection held so far is returned
   * first, and bSetConnection then keeps the open and close steps away from the pool.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports a single entry of zero, the same value prepare passes to setMaxRows.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException {

    // Only this class's own query name is known, and any other name gives code 13. It must follow
    // a successful execute, because vResultSet is null before one.
    if (strQueryName.equals("CENBDT_QUERY_IG_GET_UTE_PARCELAS_BY_NODE")) {
      return (java.sql.ResultSet) ( ( (Vector) vResultSet.get(0)).get(1));

    }
    else {
      throw new NameNotFoundException(13L,
                                      strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * SQLExceptions from prepare come back as GcqsQuerySystemException with code -1, while framework
   * exceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(
          -1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first closes the old statement, and with it the earlier ResultSet, and returns a
      // pooled connection; prepare then fetches a new one, while a caller-supplied connection is
      // kept.
      closeStatements();
      // replaces the given arguments
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(
          -1L, ex.toString());
    }
  }

  /**
   * getResults
   *
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }

  // closes the DataBase objects(statements) -connections
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // The || short-circuits, so the connection is released only when the statement closed without
    // error; either failure ends in one SQLException.
    if (bError || !closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  // --------------------------------------------------------------------------------
  // methods and structures that are class specific
  // --------------------------------------------------------------------------------

  // Create and prepare DataBase objects
  private void prepare(int nBrowseMode) throws java.sql.SQLException,
      isf.util.GcqsQuerySystemException {
    // Verify the arguments blocks corresponds with the number of querys
    int nNumberArguments = 1;
    // Exactly one argument block is accepted because one query runs; any other count gives code 6.
    if (vArguments.size() != nNumberArguments) {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }
    // DB connections
    if (!openConnections()) {
      // A pool failure surfaces as an SQLException with the collected text, which execute turns
      // into code -1.
      throw new java.sql.SQLException(strError);
    }
    // Create statements
    String sQueryToken0 = "SELECT "
        + "   ID_UTE_PARCELA, ID_PARCELA, "
				+ "   (SELECT CODIGO FROM CENBDT_TIT_PARCELAS WHERE ID_PARCELA = CENBDT_TIT_UTE_PARCELAS.ID_PARCELA) AS COD_PARCELA, "
				+ "   (SELECT DESCRIPTION FROM CENBDT_TIT_PARCELAS WHERE ID_PARCELA = CENBDT_TIT_UTE_PARCELAS.ID_PARCELA) AS DESC_PARCELA, "
				+ "   MNEMONICO, CENBDT_TIT_UTE_PARCELAS.ID_SECUENCIAL_ELEMENTOS, COD_SUBMERCADO, SIGLA_SUBMERCADO, OPTIMIST_LOCK "
				+ "  FROM CENBDT_TIT_UTE_PARCELAS, ";

	// elements below the given node in the functional hierarchy
	sQueryToken0 += "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
				   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
				   "   START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS " +
				   "  WHERE CENBDT_TIT_UTE_PARCELAS.ID_SECUENCIAL_ELEMENTOS = " +
				   "ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

    // Puts the upper-cased user language in place of each LAN_i18N token in the SQL text.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // The single placeholder is the START WITH id, so the walk covers that element and everything
    // below it; rows are read-only, with the caller's scroll mode.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    // Under JDBC, zero means no row limit.
    ps0.setMaxRows(0);

  }

  /**
   * Replaces every occurrence, left to right and without overlap: replaceLanguage("A_LAN_i18N_B",
   * "LAN_i18N", "ES") finds the match at 2, appends "A_" and "ES", resumes at 10 and appends "_B",
   * giving "A_ES_B".
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern) {
    // Without this return, indexOf of an empty pattern would match at startIdx every time, and the
    // loop would never advance.
    if (aOldPattern.equals("")) { // an empty pattern would imply no match
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the rest after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Reports failure as false instead of throwing; the pool is asked only when no connection is
   * held and none was supplied, so repeated calls reuse the same one.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi",
              "CENBDT_METHOD_IG_GET_UTE_PARCELAS_BY_NODE");
        }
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
//		Close connection
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi",
                                 "CENBDT_METHOD_IG_GET_UTE_PARCELAS_BY_NODE",
                                 conndbcenbdi);
        }

      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Parses the String argument as a double and truncates it to long before binding it, so "42" and
   * "42.9" both bind 42. A non-String or unparsable value ends as code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Create result set
      Vector vResultSetAux = new Vector(1);
      // Get vector query arguments
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Verify arguments number
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }

      // Set arguments
      ps0.setLong(1, (new Double( (String) vQueryArgument.get(0))).longValue());
      // Create result set Query
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_QUERY_IG_GET_UTE_PARCELAS_BY_NODE");
      // The ResultSet stays open and tied to ps0 until closeStatements.
      vResultSetQuery.add(1, ps0.executeQuery());

      // Assign
      vResultSetAux.add(0, vResultSetQuery);
      // Assign results to structure
      vResultSet = vResultSetAux;
      // vResultSet is replaced only after the query ran, so a failure leaves the previous results
      // in place.
      return true;

    }
    catch (java.sql.SQLException sqlex) {
      // SQL failures map to code -1, framework exceptions are rethrown as they are, and anything
      // else maps to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }

}
