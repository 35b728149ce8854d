/*
 * Runs one parameterized query that lists cenbdt_tit_ute_parc_tit rows whose
 * CENBDT_TIT_UTE_PARCELAS row is attached to a given element or to any element below it in the
 * functional hierarchy. Each row also carries COD_TITULACION, DESCRIPTION and IS_GENERACION looked
 * up in CENBDT_TIT_TITULACIONES. The caller sets arguments with init or the argument-taking
 * execute, then execute prepares the statement on a pooled or caller-supplied connection, binds
 * the element id and keeps the open ResultSet for getResultSet and getResults. closeStatements
 * closes the statement and gives a pooled connection back. Every step works on the shared fields
 * ps0, conndbcenbdi and strError.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDT_METHOD_IG_GET_UTE_TITULACIONES_BY_NODE implements
    IExecutorMethod {

  /**
   * Reset to empty at the start of closeStatements, openConnections and closeConnections; the text
   * gathered there is what a resulting SQLException carries.
   */
  private String strError = null; // String error message
  private String strMethodName = null; // String method name
  /**
   * Must contain exactly one block, and that block exactly one String value: the id of the element
   * where the hierarchy walk starts.
   */
  private Vector vArguments = null; // Vector arguments values
  /**
   * A Vector holding one Vector of query name and open ResultSet once a run has succeeded; null
   * before that.
   */
  private Vector vResultSet = null; // Vector result set

  // true when the connection was supplied from outside and must not be returned to the pool
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  /**
   * Built by prepare and closed by closeStatements; closing it also closes any ResultSet taken
   * from it.
   */
  private java.sql.PreparedStatement ps0 = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  /**
   * Comes from the pool unless setConnection supplied it, and only a pooled connection is ever
   * freed back to the pool.
   */
  private java.sql.Connection conndbcenbdi = null;

  /**
   * User, profile and country are not stored; the language is upper-cased here and must not be
   * null.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Ignores null. Otherwise it first gives back any pooled connection, then marks the new one as
   * external so later close steps leave it open.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Always a one-element Vector holding zero, matching the setMaxRows(0) used on the statement.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException {

    // Any name other than this class's query gives code 13. The lookup reads vResultSet, which
    // stays null until execute has succeeded.
    if (strQueryName.equals("CENBDT_QUERY_IG_GET_UTE_TITULACIONES_BY_NODE")) {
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
   * Wraps SQLExceptions as code -1 and rethrows GcqsQuerySystemException unchanged.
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
      // Closing the earlier statement here invalidates the previous ResultSet and frees a pooled
      // connection; prepare fetches a new one afterwards.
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
    // Short-circuit evaluation skips closeConnections when the statement failed to close; either
    // failure raises a single SQLException.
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
    // One query means one argument block; any other count is rejected with code 6.
    if (vArguments.size() != nNumberArguments) {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }
    // DB connections
    if (!openConnections()) {
      // The message gathered by openConnections travels in this SQLException, which the calling
      // execute turns into code -1.
      throw new java.sql.SQLException(strError);
    }
    // Create statements
		String sQueryToken0 = "select " +
        "cenbdt_tit_ute_parc_tit.ID_TIT_UTE_PARC_TIT, " +
        "   cenbdt_tit_ute_parc_tit.ID_UTE_PARCELA, " +
        "   cenbdt_tit_ute_parc_tit.ID_TITULACION, " +
        "   (SELECT COD_TITULACION FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION = cenbdt_tit_ute_parc_tit.ID_TITULACION) AS COD_TITULACION, " +
        "   (SELECT DESCRIPTION FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION = cenbdt_tit_ute_parc_tit.ID_TITULACION) AS DES_TITULACION, " +
        "   cenbdt_tit_ute_parc_tit.OPTIMIST_LOCK, " +
        "   (SELECT IS_GENERACION FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION = cenbdt_tit_ute_parc_tit.ID_TITULACION) AS ES_GENERACION " +
				"  from cenbdt_tit_ute_parc_tit, CENBDT_TIT_UTE_PARCELAS, ";

		// elements below the given node in the functional hierarchy
		sQueryToken0 += "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
				   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
				   "   START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS " +
				   "  WHERE CENBDT_TIT_UTE_PARCELAS.ID_SECUENCIAL_ELEMENTOS = " +
				   "ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
				    "   and CENBDT_TIT_UTE_PARCELAS.id_ute_parcela = cenbdt_tit_ute_parc_tit.id_ute_parcela";

    // Any LAN_i18N token in the SQL text becomes the upper-cased user language.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

			// The ? is the START WITH element id, so the walk includes the start element as well
			// as its descendants; the join on id_ute_parcela then keeps the rows of this table
			// that belong to those elements.
			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
																					ResultSet.CONCUR_READ_ONLY);
    // A JDBC max-rows value of zero leaves the row count unlimited.
    ps0.setMaxRows(0);

  }

  /**
   * Scans left to right and substitutes every non-overlapping match; for "X LAN_i18N" with "EN",
   * the match at 2 yields "X EN".
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
                                       String aNewPattern) {
    // The early return matters because an empty pattern is found at startIdx on every pass, which
    // would loop forever.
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
      // Resuming after the whole match prevents overlapping matches.
      startIdx = idxOld + aOldPattern.length();
    }
    // Copies the remainder after the final match, or the entire input if none was found.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Fetches from the pool only when no connection is held and none was supplied; a pool exception
   * becomes false plus text in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi",
              "CENBDT_METHOD_IG_GET_UTE_TITULACIONES_BY_NODE");
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * With a supplied connection it does nothing and returns true; otherwise it frees the pooled
   * connection and reports pool exceptions as false.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
//		Close connection
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi",
                                 "CENBDT_METHOD_IG_GET_UTE_TITULACIONES_BY_NODE",
                                 conndbcenbdi);
        }

      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled whether or not freeing succeeded, so the next open always goes back to the pool.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * The single argument is parsed as a double and truncated to long before binding, so "7.8" binds
   * 7. A block with other than one value gives code 1, and an unparsable or non-String value gives
   * code -2.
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
      vResultSetQuery.add(0,
                          "CENBDT_QUERY_IG_GET_UTE_TITULACIONES_BY_NODE");
      // The ResultSet stays open on ps0 and is valid until closeStatements or the next
      // argument-taking execute.
      vResultSetQuery.add(1, ps0.executeQuery());

      // Assign
      vResultSetAux.add(0, vResultSetQuery);
      // Assign results to structure
      vResultSet = vResultSetAux;
      // vResultSet is swapped in only after the query ran, so a failed run keeps the earlier
      // structure.
      return true;

    }
    catch (java.sql.SQLException sqlex) {
      // SQL errors become code -1, framework exceptions pass through, and other exceptions become
      // code -2.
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
