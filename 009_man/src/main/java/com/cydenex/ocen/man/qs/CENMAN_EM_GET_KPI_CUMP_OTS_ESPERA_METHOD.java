/*
 * Runs four read-only counting queries over work orders and hands back their result sets by query
 * name. A caller supplies a Vector of four argument blocks through init or execute. prepare checks
 * each block, fills the placeholders of each SQL template through PatternTemplateSQL, and prepares
 * one statement per query on a single connection. executeQuerys then runs the statements in a
 * fixed order and stores name and ResultSet pairs, which getResultSet and getResults read. The
 * connection comes either from the shared pool or from setConnection, and the class never returns
 * a caller's connection to the pool. closeStatements closes all four statements, which also closes
 * their result sets, and then releases a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_KPI_CUMP_OTS_ESPERA_METHOD implements IExecutorMethod {
  /**
   * Holds the messages gathered by the last open, close or closeStatements call. Each of those
   * calls resets it to empty first, and it becomes the message of the SQLException they throw.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Four argument blocks, one per query in order. Blocks 0 and 1 hold five values: the
   * COD_FUNCIONAL value, the from date, the to date, the COD_ESTADO value and a String[] of
   * COD_SERV_EJEC values. Blocks 2 and 3 hold the same values without COD_ESTADO.
   */
  private Vector vArguments = null;
  /**
   * Null until executeQuerys first succeeds; then four two-element Vectors, each holding a query
   * name and its ResultSet, in the order getResultSet indexes them.
   */
  private Vector vResultSet = null;

  /**
   * True once a caller has supplied its own connection; openConnections and closeConnections then
   * neither fetch the connection from the pool nor return it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  // Prepared Statements
  private PreparedStatement ps0 = null;
  /**
   * ps0 to ps3 map one to one onto argument blocks 0 to 3 and onto result slots 0 to 3; prepare
   * fills them, executeQuerys runs them, and closeStatements closes and nulls each one.
   */
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;


  /**
   * Shared pool singleton, used only when no connection was supplied through setConnection.
   */
  private Pool refPool = Pool.getInstance();

  // Connections
  private Connection conndbcenman = null;

  /**
   * Keeps the method name, the upper-cased language and the argument blocks for a later execute();
   * the user, profile and country values are not stored. A null strLanguage throws
   * NullPointerException from toUpperCase.
   */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;

    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn){
    if (conn != null) {
      // Runs before the swap so that a connection taken earlier from the pool is returned to it;
      // the boolean result is ignored here. A null conn leaves everything unchanged.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, in the same order as the statements; each statement is also given
   * setMaxRows(0), which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because vResultSet is null until then. Each name maps
   * to a fixed slot, and index 1 of that slot holds the ResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_ESPERA_PREV_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);

    if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);


    // Any name other than the four query names gets NameNotFoundException with code 13.
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the method name and arguments stored by init or by the last execute; unlike the
   * three-argument form, it does not call closeStatements before prepare replaces the statement
   * fields.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      // Rethrown as is so that argument errors keep their own codes instead of being wrapped.
      throw ex;
    } catch (SQLException ex) {
      // SQL failures from preparing the statements surface with code -1 and the driver's text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    } 
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
    throws GcqsQuerySystemException {
    try {
      // Closing first closes the previous statements and their result sets and, for a pooled
      // connection, returns it, so prepare fetches a fresh one. If closing fails, the method name
      // and arguments stay unchanged and the error is wrapped with code -1.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    } 
  }

  /**
   * Returns the field itself, so the caller sees the same Vector and live result sets that
   * getResultSet reads.
   */
  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    // Starts each close pass with an empty message buffer, so only errors from this pass are
    // reported.
    this.strError = new String();
    boolean bError = false;


    try {
      if (ps0 != null)
        ps0.close();
    } catch(SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null;

    try {
      if (ps1 != null)
        ps1.close();
    } catch(SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

    try {
      if (ps2 != null)
        ps2.close();
    } catch(SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;

    try {
      if (ps3 != null)
        ps3.close();
    } catch(SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps3 = null;

    // Because of short-circuit evaluation, closeConnections runs only when every statement closed
    // cleanly, and it resets strError. The thrown message is therefore either the statement errors
    // or the pool error, never both.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  /**
   * Builds and prepares all four statements in order; a failure in any block stops before the
   * later statements are prepared.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block per query is required; any other count fails with code 6 before a
    // connection is opened.
    if (vArguments.size() != 4) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }

	// Two rows via UNION ALL. The first counts ungrouped orders whose own element, or any ancestor
	// reached by following COD_FUNCIONAL_PADRE upward, has the given COD_FUNCIONAL. The second
	// counts distinct NUM_OT of grouped orders through their CENMAN_EM_OT_ELEMENTOS rows. Both
	// require a generation timestamp in range, no FEC_PREV_INICIO_TS, the given status and one of
	// the given service codes. The column is named after the first branch.
	String sQueryToken0 = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
               "  FROM CENMAN_EM_ORDEN_TRABAJO " +
               "  WHERE exists ( " + 
               "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " + 
               "   WHERE COD_FUNCIONAL = ? " + 
               "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + 
               "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
               "   AND FEC_GENERACION_TS BETWEEN ? AND ? " +
               "   AND FEC_PREV_INICIO_TS IS NULL " + 
               "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
               "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO= ? " +
               "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
               "   AND FEC_GENERACION_TS <> ? " +
               "  UNION ALL " +
               "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
               "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM " +
               "  WHERE exists ( " +
               "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
               "   WHERE COD_FUNCIONAL = ? " +
               "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " + 
               "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " + 
               "   AND FEC_GENERACION_TS BETWEEN ? AND ? " +
               "   AND FEC_PREV_INICIO_TS IS NULL " +
               "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
               "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
               "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
               "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO= ? " +
               "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
               "   AND FEC_GENERACION_TS <> ?";

	// Replaces every occurrence of the token with the upper-cased user language; a query text
	// without the token passes through unchanged.
	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument = (Vector)vArguments.get(0);
    // Blocks 0 and 1 must hold exactly five values; any other size fails with code 1.
    if (vQueryArgument.size() != 5)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Set before each cast so that a ClassCastException can report whether an array or a single
    // String was expected at that point.
    boolean bArrayExpected = false;

    try {
      isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken0);
      bArrayExpected = false;
      // Placeholders 0 to 5 are filled from values 0, 1, 2, 3, 4 and 2 in that order, and
      // placeholders 6 to 11 repeat the same values for the second UNION branch.
      ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false;
      // The date string becomes a TO_DATE expression rather than a bound value, so it must be in
      // YYYY-MM-DD form for the database to parse it.
      ptSQL0.setArgument(1, dateExpression((String)vQueryArgument.get(1)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(2, dateExpression((String)vQueryArgument.get(2)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0);
      bArrayExpected = true;
      // The cast to String[] happens here, under the array flag; an empty array fails with code 19
      // before it reaches the IN list.
      if (((String[])vQueryArgument.get(4)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(4, (String[])vQueryArgument.get(4), 0);
      bArrayExpected = false;
      // The sixth placeholder, the <> test, reuses the to date. TO_DATE with a day-only format
      // gives midnight, so BETWEEN reaches up to midnight of the to day and this test then drops
      // that exact instant.
      ptSQL0.setArgument(5, dateExpression((String)vQueryArgument.get(2)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(6, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(7, dateExpression((String)vQueryArgument.get(1)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(8, dateExpression((String)vQueryArgument.get(2)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(9, (String)vQueryArgument.get(3), 0);
      bArrayExpected = true;
      if (((String[])vQueryArgument.get(4)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(10, (String[])vQueryArgument.get(4), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(11, dateExpression((String)vQueryArgument.get(2)), 1);

      try {
        // No parameters are bound on the statement afterwards, so the text returned by
        // getCompleteForm is executed exactly as built.
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      } 
    } catch (java.lang.ClassCastException ex) {
      // A wrong value type maps to code 11 when an array was expected and to code 12 when a single
      // String was expected.
      throw new GcqsQuerySystemException(bArrayExpected?11L:12L, ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
    } 
	// Same two-row layout as query 0, but elements are found by walking downward from the given
	// COD_FUNCIONAL through CENBDE_V_ELEMENTOS children and joining on their ids. The date range
	// applies to FEC_PREV_INICIO_TS, and the status filter is still applied.
	String sQueryToken1 = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
              "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
              "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
              "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
              "  WHERE FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO= ? " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
              "  AND FEC_PREV_INICIO_TS <> ? " +
              "  UNION ALL " +
              "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
              "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
              "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
              "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
              "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " + 
              "   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO= ? " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
              "  AND FEC_PREV_INICIO_TS <> ?";

	sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument1 = (Vector)vArguments.get(1);
    // Block 1 uses the same five-value layout and placeholder order as block 0.
    if (vQueryArgument1.size() != 5)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected1 = false;

    try {
      isf.domain.gcqs.PatternTemplateSQL ptSQL1 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(0, (String)vQueryArgument1.get(0), 0);
      bArrayExpected1 = false;
      ptSQL1.setArgument(1, dateExpression((String)vQueryArgument1.get(1)), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(2, dateExpression((String)vQueryArgument1.get(2)), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(3, (String)vQueryArgument1.get(3), 0);
      bArrayExpected1 = true;
      if (((String[])vQueryArgument1.get(4)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(4, (String[])vQueryArgument1.get(4), 0);
      bArrayExpected1 = false;
      ptSQL1.setArgument(5, dateExpression((String)vQueryArgument1.get(2)), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(6, (String)vQueryArgument1.get(0), 0);
      bArrayExpected1 = false;
      ptSQL1.setArgument(7, dateExpression((String)vQueryArgument1.get(1)), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(8, dateExpression((String)vQueryArgument1.get(2)), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(9, (String)vQueryArgument1.get(3), 0);
      bArrayExpected1 = true;
      if (((String[])vQueryArgument1.get(4)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(10, (String[])vQueryArgument1.get(4), 0);
      bArrayExpected1 = false;
      ptSQL1.setArgument(11, dateExpression((String)vQueryArgument1.get(2)), 1);

      try {
        ps1 = conndbcenman.prepareStatement(ptSQL1.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      } 
    } catch (java.lang.ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected1?11L:12L, ((bArrayExpected1)?"An array value":"A primitive value") + " was expected");
    } 
	// Same as query 0 but without the COD_ESTADO filter, so each half has five placeholders and
	// the whole query has ten.
	String sQueryToken2 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " +
              "  FROM CENMAN_EM_ORDEN_TRABAJO " +
              "  WHERE exists ( " + 
              "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " + 
              "   WHERE COD_FUNCIONAL = ? " + 
              "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + 
              "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
              "  AND FEC_GENERACION_TS BETWEEN ? AND ? " +
              "  AND FEC_PREV_INICIO_TS IS NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
              "  AND FEC_GENERACION_TS <> ? " +
              "  UNION ALL " +
              "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
              "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM " +
              "  WHERE exists ( " +
              "   SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +  
              "   WHERE COD_FUNCIONAL = ? " +  
              "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " + 
              "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
              "  AND FEC_GENERACION_TS BETWEEN ? AND ? " +
              "  AND FEC_PREV_INICIO_TS IS NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
              "  AND FEC_GENERACION_TS <> ?";

	sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument2 = (Vector)vArguments.get(2);
    // Blocks 2 and 3 hold four values, with the service code array at index 3 because there is no
    // status value.
    if (vQueryArgument2.size() != 4)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected2 = false;

    try {
      isf.domain.gcqs.PatternTemplateSQL ptSQL2 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken2);
      bArrayExpected2 = false;
      ptSQL2.setArgument(0, (String)vQueryArgument2.get(0), 0);
      bArrayExpected2 = false;
      ptSQL2.setArgument(1, dateExpression((String)vQueryArgument2.get(1)), 1);
      bArrayExpected2 = false;
      ptSQL2.setArgument(2, dateExpression((String)vQueryArgument2.get(2)), 1);
      bArrayExpected2 = true;
      if (((String[])vQueryArgument2.get(3)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Placeholders 0 to 4 take values 0, 1, 2, 3 and 2, and placeholders 5 to 9 repeat them for
      // the second branch.
      ptSQL2.setArgumentArray(3, (String[])vQueryArgument2.get(3), 0);
      bArrayExpected2 = false;
      ptSQL2.setArgument(4, dateExpression((String)vQueryArgument2.get(2)), 1);
      bArrayExpected2 = false;
      ptSQL2.setArgument(5, (String)vQueryArgument2.get(0), 0);
      bArrayExpected2 = false;
      ptSQL2.setArgument(6, dateExpression((String)vQueryArgument2.get(1)), 1);
      bArrayExpected2 = false;
      ptSQL2.setArgument(7, dateExpression((String)vQueryArgument2.get(2)), 1);
      bArrayExpected2 = true;
      if (((String[])vQueryArgument2.get(3)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL2.setArgumentArray(8, (String[])vQueryArgument2.get(3), 0);
      bArrayExpected2 = false;
      ptSQL2.setArgument(9, dateExpression((String)vQueryArgument2.get(2)), 1);

      try {
        ps2 = conndbcenman.prepareStatement(ptSQL2.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      } 
    } catch (java.lang.ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected2?11L:12L, ((bArrayExpected2)?"An array value":"A primitive value") + " was expected");
    } 
	// Same as query 1 without the status filter. Its second branch walks downward through
	// CENBDE_ELEMENTOS instead of the view, and both branches also require FEC_PREV_INICIO_TS to
	// be set.
	String sQueryToken3 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " +
              "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
              "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
              "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
              "  WHERE FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
              "  AND FEC_PREV_INICIO_TS IS NOT NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
              "  AND FEC_PREV_INICIO_TS <> ? " +
              "  UNION ALL " +
              "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
              "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
              "  ( SELECT id_secuencial_elementos FROM CENBDE_ELEMENTOS VELEM " + 
              "   START WITH COD_FUNCIONAL = ? " +
              "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " +
              "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " + 
              "  AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
              "  AND FEC_PREV_INICIO_TS IS NOT NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
              "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
              "  AND FEC_PREV_INICIO_TS <> ?";

	sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument3 = (Vector)vArguments.get(3);
    // Any size other than four fails with code 1 before any placeholder is filled.
    if (vQueryArgument3.size() != 4)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected3 = false;

    try {
      isf.domain.gcqs.PatternTemplateSQL ptSQL3 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken3);
      bArrayExpected3 = false;
      ptSQL3.setArgument(0, (String)vQueryArgument3.get(0), 0);
      bArrayExpected3 = false;
      ptSQL3.setArgument(1, dateExpression((String)vQueryArgument3.get(1)), 1);
      bArrayExpected3 = false;
      ptSQL3.setArgument(2, dateExpression((String)vQueryArgument3.get(2)), 1);
      bArrayExpected3 = true;
      if (((String[])vQueryArgument3.get(3)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL3.setArgumentArray(3, (String[])vQueryArgument3.get(3), 0);
      bArrayExpected3 = false;
      ptSQL3.setArgument(4, dateExpression((String)vQueryArgument3.get(2)), 1);
      bArrayExpected3 = false;
      ptSQL3.setArgument(5, (String)vQueryArgument3.get(0), 0);
      bArrayExpected3 = false;
      ptSQL3.setArgument(6, dateExpression((String)vQueryArgument3.get(1)), 1);
      bArrayExpected3 = false;
      ptSQL3.setArgument(7, dateExpression((String)vQueryArgument3.get(2)), 1);
      bArrayExpected3 = true;
      if (((String[])vQueryArgument3.get(3)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL3.setArgumentArray(8, (String[])vQueryArgument3.get(3), 0);
      bArrayExpected3 = false;
      ptSQL3.setArgument(9, dateExpression((String)vQueryArgument3.get(2)), 1);

      try {
        ps3 = conndbcenman.prepareStatement(ptSQL3.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      } 
    } catch (java.lang.ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected3?11L:12L, ((bArrayExpected3)?"An array value":"A primitive value") + " was expected");
    } 

  } 

  /**
   * Replaces every non-overlapping occurrence, scanning left to right. For example,
   * replaceLanguage("a_X_b_X", "X", "ES") gives "a_ES_b_ES".
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
    // Without this guard, indexOf would find an empty pattern at every start index and the loop
    // would never end.
    if (aOldPattern .equals("")) {
      return aInput;
    }
    StringBuffer result= new StringBuffer();
    int startIdx= 0; int idxOld= 0;
    while ((idxOld= aInput.indexOf( aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring( startIdx, idxOld));
      result.append(aNewPattern);
      // Resuming past the whole match means text just inserted is never scanned again, even if the
      // new pattern contains the old one.
      startIdx= idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when there is no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Doubles single quotes so the value stays inside one SQL literal; for example, O'X becomes
   * TO_DATE('O''X', 'YYYY-MM-DD'). A null input becomes the text null through String.valueOf.
   */
  private static String dateExpression(String strDate) {
    String strLiteral = String.valueOf(strDate).replace("'", "''");
    return "TO_DATE('" + strLiteral + "', 'YYYY-MM-DD')";
  }

  /**
   * Fetches a pool connection only when none was supplied and none is held yet; a pool failure is
   * recorded in strError and reported as false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
	    if (conndbcenman==null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_OTS_ESPERA_METHOD");
        }
      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return (bOk);
  }

  /**
   * Returns a pooled connection and forgets it; a connection supplied through setConnection is
   * left open and kept.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        if (conndbcenman != null)
            refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_OTS_ESPERA_METHOD", conndbcenman);
      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;
    }
    return (bOk);
  }

  /**
   * Runs the four prepared statements in slot order and pairs each ResultSet with the name
   * getResultSet looks up.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(4);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_ESPERA_PREV_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);


      // Assigned only after all four queries succeed, so a failure part-way leaves the previous
      // results in place.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      // Database errors map to code -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      // Any other failure maps to code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    } 
  } 
}
