/*
 * Builds and runs four counting SQL queries over CENMAN_EM_ORDEN_TRABAJO and
 * CENMAN_EM_SOLICITUD_TRABAJO, and hands back their result sets by query name. Each query is
 * filtered by a COD_FUNCIONAL element tree, a date range and an IN list of COD_SERV_EJEC codes. A
 * caller supplies four argument blocks through init or the execute overload that takes them, and
 * may pass its own connection with setConnection. It then calls execute, which builds all four
 * statements in prepare and runs them in executeQuerys, and reads the results with getResultSet or
 * getResults before closeStatements releases the statements and any pool connection. The
 * connection, the four statements, the argument blocks and the error text are instance fields
 * shared by all these steps.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENMAN_EM_GET_KPI_CUMP_MTO_CORR_METHOD implements isf.domain.gcqs.IExecutorMethod {

  /**
   * Holds the messages gathered by openConnections, closeConnections and closeStatements. Each of
   * those resets it to empty before appending, so it reflects only the latest of them, and it
   * becomes the text of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly four Vectors, one per query from 0 to 3; prepare rejects any other size with
   * code 6. Blocks 0 and 1 need six entries, block 2 five and block 3 nine, with the last entry a
   * String[] and the rest Strings.
   */
  private Vector vArguments = null;
  /**
   * Null until executeQuerys finishes all four queries; then holds four [query name, ResultSet]
   * pairs at the indexes getResultSet reads.
   */
  private Vector vResultSet = null;
  
  /**
   * True once a caller has supplied a connection through setConnection. While it is true,
   * openConnections and closeConnections leave conndbcenman alone, so that connection is never
   * taken from or returned to the pool here.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * One prepared statement per query; ps0 to ps3 match argument blocks and result indexes 0 to 3.
   */
  private java.sql.PreparedStatement ps0 = null;
  private java.sql.PreparedStatement ps1 = null;
  private java.sql.PreparedStatement ps2 = null;
  private java.sql.PreparedStatement ps3 = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  /**
   * Only stores the method name, the argument blocks and the upper-cased language for prepare;
   * nothing touches the database until execute. strLanguage must not be null, because toUpperCase
   * is called on it.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn) {

    // A null connection is ignored and the current mode is kept. Otherwise any pool connection
    // still held is returned first, then the given connection is used for all later calls.
    // closeConnections does nothing if bSetConnection is already true.
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {

    // One zero per query, in the same order as the four argument blocks and result indexes.
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Each name maps to the fixed index that executeQuerys used when storing its pair, and element
    // 1 of that pair is the ResultSet. execute must have completed first, since vResultSet is null
    // before that. An unknown name throws NameNotFoundException with code 13.
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_QUERY")) {
      return ((java.sql.ResultSet) (((Vector) (vResultSet.get(0))).get(1)));
    }
    else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANC_QUERY")) {
      return ((java.sql.ResultSet) (((Vector) (vResultSet.get(1))).get(1)));
    }
    else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_QUERY")) {
      return ((java.sql.ResultSet) (((Vector) (vResultSet.get(2))).get(1)));
    }
    else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY")) {
      return ((java.sql.ResultSet) (((Vector) (vResultSet.get(3))).get(1)));
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {

    // Uses the forward-only browse mode and the arguments given to init.
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    boolean bExecute = false;

    // prepare builds all four statements before any of them runs, so a bad entry in any block is
    // reported before a query is executed.
    try {
      prepare(nBrowseMode);
      bExecute = executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      // JDBC failures are rethrown as GcqsQuerySystemException code -1, including the
      // SQLExceptions prepare raises for connection or template problems. The domain exception
      // passes through unchanged.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
    return bExecute;
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    boolean bExecute = false;

    try {
      // Closes the previous statements first, which also returns a pool connection, so prepare
      // fetches one again. Closing a statement also closes its ResultSet under JDBC, so results
      // from an earlier run become unusable here.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      bExecute = executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
    return bExecute;
  }

  /**
   * Returns the field itself, the Vector of [name, ResultSet] pairs, or null before the first
   * successful execute.
   */
  public Vector getResults() {

    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {

    // Each statement is closed in its own try, so one failure does not stop the others. Each
    // reference is nulled even if its close failed. Because closing a statement closes its
    // ResultSet, results must be read before this is called.
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    try {
      if (ps1 != null) {
        ps1.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

    try {
      if (ps2 != null) {
        ps2.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;

    try {
      if (ps3 != null) {
        ps3.close();
      }
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps3 = null;

    // Throws with the gathered messages when any statement close failed. Otherwise it attempts to
    // release the connection, and that release's message, if it fails, becomes the exception text.
    if (bError || !closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  /**
   * Builds the statements in order 0 to 3. If a block is rejected partway, the statements already
   * built stay assigned until closeStatements releases them.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {

    String sQueryToken = "";
    isf.domain.gcqs.PatternTemplateSQL ptSQL = null;
    java.util.Vector vQueryArgument;
    int nArgLength;
    int nQuery;
    boolean bArray;
    int nArgOrdinal;

    // Arguments blocks should match number of query blocks
    if (!((vArguments.size() == 4))) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    // Takes a pool connection only when none is held and none was supplied. On failure, strError
    // carries the pool's message into the SQLException.
    if (!openConnections()) {
      throw new java.sql.SQLException(strError);
    }

    // QUERY ZERO
    nQuery = 0;
    bArray = false;
    nArgOrdinal = 0;
    // Two counts joined by UNION ALL, so the result has two rows. The first counts rows with no
    // ID_AGRUPACION whose element lies in the CENBDE_V_ELEMENTOS tree walked downward from the
    // given COD_FUNCIONAL. The second counts distinct NUM_OT among rows that have ID_AGRUPACION
    // set and no element of their own, matched through CENMAN_EM_OT_ELEMENTOS. BETWEEN start AND
    // end, together with <> end, keeps FEC_CIERRE_OT from start up to but not including end.
    sQueryToken = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " + 
	  "  FROM CENMAN_EM_ORDEN_TRABAJO, " + 
	  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
	  "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " + 
	  "  WHERE ID_TIPO_TBJO = ? " + 
	  "  AND FEC_CIERRE_OT BETWEEN ? AND ? " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + 
	  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
	  "  and CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_CIERRE_OT <> ? " + 
      "  UNION ALL " + 
      "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_CERRADAS_AGRUP " + 
      "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +                         				
	  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
	  "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
      "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
	  "  AND ID_TIPO_TBJO = ? " +
	  "  AND FEC_CIERRE_OT BETWEEN ? AND ? " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +                         				
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " + 
	  "  and CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_CIERRE_OT <> ?"; 
    // Replaces every LAN_i18N with the upper-cased user language before the text is handed to
    // PatternTemplateSQL.
    sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
    vQueryArgument = ((Vector) (vArguments.get(nQuery)));
    nArgLength = vQueryArgument.size();

    // Number arguments should match pattern
    if (!(nArgLength == 6)) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    try {
      // The statement is later executed with no JDBC parameter binding, so these setArgument calls
      // are what fill the ? markers in the text getCompleteForm returns; ordinals count up from 0
      // in marker order. Block 0 is read as COD_FUNCIONAL, ID_TIPO_TBJO, start date, end date,
      // COD_ESTADO, then a String[] for the IN list. Each half uses seven markers, so the ordinals
      // run from 0 to 13.
      ptSQL = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken);
      // bArray is set before each cast, so the ClassCastException handler can tell whether a
      // String[] or a String was expected and report code 11 or 12.
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(0))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(1))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(2))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(4))), 0);
      bArray = true;
	  // A zero-length array is refused with code 19 before it reaches setArgumentArray. The check
	  // is repeated for each half that uses the array.
	  if ((((String[]) (vQueryArgument.get(5))).length == 0) // Empty arrays are not allowed
		  ) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
      ptSQL.setArgumentArray(nArgOrdinal++, ((String[]) (vQueryArgument.get(5))), 0);
      bArray = false;
      // The end date is used a second time, for the <> marker of the first half.
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      
      bArray = false;
      // The second half repeats the same seven values in the same order, on ordinals 7 to 13.
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(0))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(1))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(2))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(4))), 0);
      bArray = true;
	  if ((((String[]) (vQueryArgument.get(5))).length == 0)  // Empty arrays are not allowed
		  ) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
      ptSQL.setArgumentArray(nArgOrdinal++, ((String[]) (vQueryArgument.get(5))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      try {
        // A NotEnoughArgumentsException here is rethrown as SQLException and so reaches the caller
        // of execute as code -1. setMaxRows(0) puts no JDBC limit on the rows returned.
        ps0 = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
        ps0.setMaxRows(0);
      }
      catch (isf.util.NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      }
    }
    catch (java.lang.ClassCastException ex) {
      // Reached when a block entry has the wrong type, such as a String where the String[]
      // belongs. That case reports code 11, while a non-String value in a scalar position reports
      // 12.
      throw new GcqsQuerySystemException((bArray) ? 11 : 12, (((bArray) ? "An array value" : "A primitive value")) + " was expected");
    }

    // QUERY ONE
    nQuery = 1;
    bArray = false;
    nArgOrdinal = 0;
    // Also two UNION ALL halves, one for ungrouped rows and one for grouped rows as in query zero.
    // Here the date range applies to FEC_ESTADO_TS of a CENMAN_EM_OT_ESTADOS row. The same state
    // code is required both on the CENMAN_EM_ORDEN_TRABAJO row and on that CENMAN_EM_OT_ESTADOS
    // row. Each half has eight markers: ordinals 0 to 7, then 8 to 15.
    sQueryToken = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " + 
      "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, " +
	  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
	  "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +                         
      "  WHERE ID_TIPO_TBJO = ? " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + 
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT " + 
      "  AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +      
      "  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ? " +      
	  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +                         				
	  "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ? " + 
	  "  UNION ALL " + 
	  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " + 
	  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_ELEMENTOS OTELEM, " + 
	  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
	  "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " + 
	  "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
      "   AND ID_TIPO_TBJO = ? " +
      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " + 
  	  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " + 
      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + 
  	  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT " + 
  	  "   AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +      
  	  "   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ? " +      
      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " + 
	  "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?";    
	  
    sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
    vQueryArgument = ((Vector) (vArguments.get(nQuery)));
    nArgLength = vQueryArgument.size();

    // Number arguments should match pattern
    if (!(nArgLength == 6)) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    try {
      ptSQL = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken);
      bArray = false;
      // Block 1 is laid out differently from block 0. Entry 2 is the state code and is bound
      // twice, entries 3 and 4 are the start and end dates, and entry 5 is the String[].
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(0))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(1))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(2))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(2))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(4))), 1);
      bArray = true;
	  if ((((String[]) (vQueryArgument.get(5))).length == 0) // Empty arrays are not allowed
		  ) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
      ptSQL.setArgumentArray(nArgOrdinal++, ((String[]) (vQueryArgument.get(5))), 0);
      bArray = false;
	  // Entry 4, the end date, fills the <> marker, so FEC_ESTADO_TS runs from start up to but not
	  // including end.
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(4))), 1);
	  
	  bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(0))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(1))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(2))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(2))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(4))), 1);
      bArray = true;
	  if ((((String[]) (vQueryArgument.get(5))).length == 0) // Empty arrays are not allowed
		  ) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
      ptSQL.setArgumentArray(nArgOrdinal++, ((String[]) (vQueryArgument.get(5))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(4))), 1);
      try {
        ps1 = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
        ps1.setMaxRows(0);
      }
      catch (isf.util.NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      }
    }
    catch (java.lang.ClassCastException ex) {
      throw new GcqsQuerySystemException((bArray) ? 11 : 12, (((bArray) ? "An array value" : "A primitive value")) + " was expected");
    }

    // QUERY TWO
    nQuery = 2;
    bArray = false;
    nArgOrdinal = 0;
    // Unlike queries zero and one, element membership is tested with EXISTS. It walks
    // CENBDE_ELEMENTOS upward from the row's own element through COD_FUNCIONAL_PADRE and matches
    // if that element or any ancestor has the given COD_FUNCIONAL. There is no state filter. The
    // range is on FEC_GENERACION_TS with the end date excluded, and each half has six markers.
    sQueryToken = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " + 
  	  "  FROM CENMAN_EM_ORDEN_TRABAJO" + 
      "   WHERE exists (" + 
  	  "    SELECT 1 FROM CENBDE_ELEMENTOS VELEM" + 
      "    WHERE COD_FUNCIONAL = ?" + 
  	  "    START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS" + 
  	  "    CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " + 
      "  AND ID_TIPO_TBJO = ? " + 
      "  AND FEC_GENERACION_TS BETWEEN ? AND ? " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +   
	  "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
      "  AND FEC_GENERACION_TS <> ? " + 
      "  UNION ALL " + 
  	  "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " + 
  	  "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM " +
  	  "  WHERE exists (" +                         				
  	  "    SELECT 1 FROM CENBDE_ELEMENTOS VELEM" +
      "    WHERE COD_FUNCIONAL = ?" + 
  	  "    START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS" + 
  	  "    CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL)" + 
      "   AND ID_TIPO_TBJO = ? " + 
      "  AND FEC_GENERACION_TS BETWEEN ? AND ? " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +    
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
      "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +  
	  "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )" +
      "   AND FEC_GENERACION_TS <> ?";  			
	  
    sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
    vQueryArgument = ((Vector) (vArguments.get(nQuery)));
    nArgLength = vQueryArgument.size();

    // Number arguments should match pattern
    if (!(nArgLength == 5)) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    try {
      ptSQL = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken);
      bArray = false;
      // Block 2 has five entries: COD_FUNCIONAL, ID_TIPO_TBJO, the start and end dates, and the
      // String[] at index 4. The ordinals run from 0 to 5, then from 6 to 11 for the second half.
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(0))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(1))), 1);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(2))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      bArray = true;
	  if ((((String[]) (vQueryArgument.get(4))).length == 0) // Empty arrays are not allowed
		  ) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
      ptSQL.setArgumentArray(nArgOrdinal++, ((String[]) (vQueryArgument.get(4))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);

	  bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(0))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(1))), 1);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(2))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      bArray = true;
	  if ((((String[]) (vQueryArgument.get(4))).length == 0) // Empty arrays are not allowed
		  ) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
      ptSQL.setArgumentArray(nArgOrdinal++, ((String[]) (vQueryArgument.get(4))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      try {
        ps2 = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
        ps2.setMaxRows(0);
      }
      catch (isf.util.NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      }
    }
    catch (java.lang.ClassCastException ex) {
      throw new GcqsQuerySystemException((bArray) ? 11 : 12, (((bArray) ? "An array value" : "A primitive value")) + " was expected");
    }

    // QUERY THREE
    nQuery = 3;
    bArray = false;
    nArgOrdinal = 0;
    // A single count with no UNION, so it returns one row. Each "? = 0 OR column = ?" pair makes a
    // filter optional. A first value of 0 matches every ID_TIPO_TBJO or COD_PRIORIDAD; any other
    // value applies the comparison with the second value.
    sQueryToken = "SELECT COUNT(num_solicitud) AS NUM_SOL_ELEM " + 
      "  FROM CENMAN_EM_SOLICITUD_TRABAJO" +
  	  "   WHERE exists (" +                         				
  	  "    SELECT 1 FROM CENBDE_ELEMENTOS VELEM" +
      "    WHERE COD_FUNCIONAL = ?" + 
      "    START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS" +
      "    CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL)" + 
      "   AND (? = 0 OR ID_TIPO_TBJO = ? )" + 
      "   AND FEC_SOLICITUD BETWEEN ? AND ?" +
      "   AND CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ?" + 
      "   AND (? = 0 OR CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ? )" + 
	  "   AND CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? )" +
      "   AND FEC_SOLICITUD <> ?";      		
	  
    sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
    vQueryArgument = ((Vector) (vArguments.get(nQuery)));
    nArgLength = vQueryArgument.size();

    // Number arguments should match pattern
    if (!(nArgLength == 9)) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    try {
      ptSQL = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken);
      bArray = false;
      // Block 3 fills ten markers, ordinals 0 to 9, from its nine entries. They are COD_FUNCIONAL,
      // the type switch and type, the start and end dates, COD_ESTADO, the priority switch and
      // priority, and the String[] at index 8. Entry 4 also fills the final <> marker.
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(0))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(1))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(2))), 1);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(3))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(4))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(5))), 0);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(6))), 1);
      bArray = false;
      ptSQL.setArgument(nArgOrdinal++, ((String) (vQueryArgument.get(7))), 0);
      bArray = true;
	  if ((((String[]) (vQueryArgument.get(8))).length == 0) // Empty arrays are not allowed
		  ) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
      ptSQL.setArgumentArray(nArgOrdinal++, ((String[]) (vQueryArgument.get(8))), 0);
      bArray = false;
	  ptSQL.setArgument(nArgOrdinal++, toDateExpression((String) (vQueryArgument.get(4))), 1);
      try {
        ps3 = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
        ps3.setMaxRows(0);
      }
      catch (isf.util.NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      }
    }
    catch (java.lang.ClassCastException ex) {
      throw new GcqsQuerySystemException((bArray) ? 11 : 12, (((bArray) ? "An array value" : "A primitive value")) + " was expected");
    }
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and does not
   * rescan the inserted text. An empty pattern returns the input as is, because indexOf of an
   * empty string matches at startIdx every time and the loop would never end. For example,
   * replacing ' with '' turns a'b into a''b.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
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

  /**
   * Wraps the text in an Oracle TO_DATE call with format YYYY-MM-DD; doubling each single quote
   * keeps the value inside the quoted literal. A null date is concatenated as the text null,
   * giving TO_DATE('null', 'YYYY-MM-DD').
   */
  private static String toDateExpression(String strDate) {
    String strLiteral = (strDate == null) ? null : replaceLanguage(strDate, "'", "''");
    return "TO_DATE('" + strLiteral + "', 'YYYY-MM-DD')";
  }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // A supplied connection is used as is. From the pool, a connection is fetched only when none
    // is held, so repeated prepare calls reuse the same one. Any exception becomes a false return,
    // with its message in strError.
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_MTO_CORR_METHOD");
        }
      }
      catch (java.lang.Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    // Only a pool connection is returned and forgotten; a connection supplied through
    // setConnection is not closed or cleared here. conndbcenman is nulled even if freeConnection
    // failed, so the next openConnections fetches a fresh one.
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_MTO_CORR_METHOD", conndbcenman);
        }
      }
      catch (java.lang.Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      // Runs the statements in order 0 to 3 and stores each ResultSet beside its query name; these
      // indexes must stay in step with getResultSet. vResultSet is replaced only after all four
      // succeed, so a failure leaves the previous value in place. SQL errors map to code -1, and
      // any other exception, such as from a statement not yet prepared, maps to -2.
      Vector vResultSetAux = new Vector(4);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CERR_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CANC_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      
	  Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_EM_GET_KPI_NUM_OT_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      
	  Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);
      
      vResultSet = vResultSetAux;
    }
    catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (java.lang.Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
    return true;
  }
}
