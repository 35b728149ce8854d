/*
 * Counts work orders and sums their external staff hours per executing service for one element
 * subtree and a date range, as a single query run through the IExecutorMethod contract. Callers
 * either call init and then execute, or pass the method name and arguments straight to the
 * three-argument execute. prepare checks the single argument block, binds it twice into the SQL
 * template and prepares the statement, and executeQuerys runs it. The open ResultSet is then read
 * through getResults or getResultSet. Connections come from the shared pool under the name
 * "dbcenman" unless setConnection supplied one, in which case the pool is never touched.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP implements IExecutorMethod {
   /**
    * Holds the error text from the last open, close or statement close; each of those steps resets
    * it to an empty string first.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * True once a caller has supplied the connection; from then on openConnections and
    * closeConnections neither fetch nor free it.
    */
   private boolean bSetConnection = false;
   //Queries
   private PreparedStatement psQuery = null;
   //Data Connections
   private Pool refPool;
   private Connection conndbcenman = null;

   public CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP() {
      refPool = Pool.getInstance();
   }

   /**
    * Only the method name and argument vector are kept; the user, profile and locale values are
    * not used by this query.
    */
   public void init(String strMethod, Vector vArgumentValues,
                    long lUserId, String strUserName,
                    long lProfileId, String strLanguage,
                    String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Any pool-owned connection is released first, while the flag is
    * still false, so it is not lost when the caller's connection replaces it.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   /**
    * Reports 0 records, matching the setMaxRows(0) call in prepare, which JDBC treats as no row
    * limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Needs a prior successful execute, since vResultSet is only filled by executeQuerys. Any name
    * other than this class's query name raises code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP"))
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      else throw new NameNotFoundException(
            13L,
            strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Unlike the three-argument form, this does not close the previous statement before preparing a
    * new one. SQL failures are wrapped with code -1.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(
               -1L,
               ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)
         throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Closing first also frees a pool-owned connection, so prepare has to fetch a fresh one from
    * the pool.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam,
                          int nBrowseMode) throws GcqsQuerySystemException {
      try {
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(
               -1L,
               ex.toString());
      }
   }

   public Vector getResults() {
      return vResultSet;
   }

   /**
    * The statement reference is cleared even when close fails. Because || short-circuits, the
    * connection is only released when the statement closed without error.
    */
   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try {
         if (psQuery != null) psQuery.close();
      }
      catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() +
               ", Error code=" + sqlex.getErrorCode() +
               ", State=" + sqlex.getSQLState() +
               "\r\n";
         bError = true;
      }
      psQuery = null;
      if (bError || !closeConnections()) throw new SQLException(strError);
   }

   // Doubles single quotes so the value cannot close the SQL string literal
   private static String escapeQuotes(String strValue) {
      return strValue == null ? null : strValue.replace("'", "''");
   }

   /**
    * Expects exactly one argument block of seven entries: element 0 is the functional code at the
    * root of the element tree; 1 and 2 are the start and end dates as YYYY-MM-DD text; 3 to 6 are
    * String arrays for service codes, priorities, work types and states.
    */
   private void prepare(int nBrowseMode)
         throws SQLException, GcqsQuerySystemException {
      Vector vQueryArgument = null;
      NotEnoughArgumentsException neaex = null;
      //Prepare Block
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(
               6L,
               "Arguments blocks and number queries do not match");
      //Open Connections
      if (!openConnections()) throw new SQLException(strError);
      //Create PreparedStatements
      vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 7)
         throw new GcqsQuerySystemException(
               1L,
               "Invalid number of arguments");
      // Set before each binding, so a ClassCastException from the casts reports code 11 when an
      // array was expected or 12 when a single value was expected.
      boolean bSystemErrorArrayExpected = false;
      try {
         // The first branch takes ungrouped orders tied directly to an element in the CONNECT BY
         // subtree. The second branch takes grouped orders reached through CENMAN_EM_OT_ELEMENTOS,
         // with DISTINCT so an order is counted once. In it, each row's hours are multiplied by
         // the count of orders on that element and divided by the count of elements in the
         // grouping. The outer query adds both branches per COD_SERV_EJEC and returns the code,
         // the order count and the hours.
         PatternTemplateSQL ptSQL = new PatternTemplateSQL(
               "SELECT COD_SERV_EJEC, SUM (NUM), SUM (HORAS) FROM ( " +
               "  SELECT COD_SERV_EJEC, COUNT(COD_SERV_EJEC) AS NUM, SUM (HORAS_PERSONAL_EXTERNO) AS HORAS " +
               "  FROM CENMAN_EM_ORDEN_TRABAJO, " +
               "  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
               "  WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ? " +
               "  AND COD_SERV_EJEC IN (? ) " +
               "  AND COD_PRIORIDAD IN (? ) " +
               "  AND ID_TIPO_TBJO IN (? ) " +
               "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
               "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
               "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) " +
               "  GROUP BY COD_SERV_EJEC " +
               "  UNION ALL " +
               "  SELECT COD_SERV_EJEC, COUNT(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (HORAS_PERSONAL_EXTERNO * " +
               "  \t (SELECT COUNT (ID_OT) FROM CENMAN_EM_OT_ELEMENTOS " +
               "  \t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_ELEMENTO = OTELEM.ID_ELEMENTO) /  " +
               "  \t (SELECT COUNT(*) AS NUM_ELEMENTS FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) ) AS HORAS " +
               "  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS OTELEM, " +
               "  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
               "  WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ? " +
               "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
               "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
               "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
               "  AND OTELEM.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
               "  AND COD_SERV_EJEC IN (? ) " +
               "  AND COD_PRIORIDAD IN (? ) " +
               "  AND ID_TIPO_TBJO IN (? ) " +
               "  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) " +
               "  GROUP BY COD_SERV_EJEC ) " +
               "  GROUP BY COD_SERV_EJEC");
         bSystemErrorArrayExpected = false;
         ptSQL.setArgument(0, (String) vQueryArgument.get(0),
                           0);
         bSystemErrorArrayExpected = false;
         // The dates are bound as SQL text wrapping the raw string in TO_DATE, which is why
         // embedded quotes are doubled first.
         ptSQL.setArgument(1,
                           "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(1)) +
                           "', 'YYYY-MM-DD')",
                           1);
         bSystemErrorArrayExpected = false;
         // Adding one day and comparing with < makes the end date inclusive: when start and end
         // are the same day D, rows from D at 00:00 up to but not including D+1 match.
         ptSQL.setArgument(2,
                           "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(2)) +
                           "', 'YYYY-MM-DD') + 1",
                           1);
         bSystemErrorArrayExpected = true;
         // Each array is checked for at least one value before binding, and an empty array fails
         // with code 19, so no IN list is bound empty.
         if (((String[])(String[]) vQueryArgument.get(3)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(3,
                                (String[]) (String[]) vQueryArgument.get(3),
                                0);
         bSystemErrorArrayExpected = true;
         if (((String[])(String[]) vQueryArgument.get(4)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(4,
                                (String[]) (String[]) vQueryArgument.get(4),
                                0);
         bSystemErrorArrayExpected = true;
         if (((String[])(String[]) vQueryArgument.get(5)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(5,
                                (String[]) (String[]) vQueryArgument.get(5),
                                1);
         bSystemErrorArrayExpected = true;
         if (((String[])(String[]) vQueryArgument.get(6)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(6,
                                (String[]) (String[]) vQueryArgument.get(6),
                                0);
         bSystemErrorArrayExpected = false;
         // Placeholders 7 to 13 belong to the second UNION branch and take the same seven values
         // as placeholders 0 to 6, so both branches filter alike.
         ptSQL.setArgument(7, (String) vQueryArgument.get(0),
                           0);
         bSystemErrorArrayExpected = false;
         ptSQL.setArgument(8,
                           "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(1)) +
                           "', 'YYYY-MM-DD')",
                           1);
         bSystemErrorArrayExpected = false;
         ptSQL.setArgument(9,
                           "TO_DATE('" + escapeQuotes((String) vQueryArgument.get(2)) +
                           "', 'YYYY-MM-DD') + 1",
                           1);
         bSystemErrorArrayExpected = true;
         if (((String[])(String[]) vQueryArgument.get(3)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(10,
                                (String[]) (String[]) vQueryArgument.get(3),
                                0);
         bSystemErrorArrayExpected = true;
         if (((String[])(String[]) vQueryArgument.get(4)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(11,
                                (String[]) (String[]) vQueryArgument.get(4),
                                0);
         bSystemErrorArrayExpected = true;
         if (((String[])(String[]) vQueryArgument.get(5)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(12,
                                (String[]) (String[]) vQueryArgument.get(5),
                                1);
         bSystemErrorArrayExpected = true;
         if (((String[])(String[]) vQueryArgument.get(6)).length == 0)
            throw new GcqsQuerySystemException(
                  19L,
                  "Empty arrays not allowed");
         ptSQL.setArgumentArray(13,
                                (String[]) (String[]) vQueryArgument.get(6),
                                0);
         //Prepare Statement
         try {
            // A NotEnoughArgumentsException raised while building the complete SQL text is caught
            // and rethrown as an SQLException. execute then wraps it with code -1.
            psQuery = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
            psQuery.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException ex) {
            neaex = ex;
         }
         if (neaex != null) throw new SQLException(neaex.toString());
      }
      catch (ClassCastException cex) {
         throw new GcqsQuerySystemException(
               bSystemErrorArrayExpected ? 11L : 12L,
               (bSystemErrorArrayExpected ? "An array value" : "A primitive value") +
               " was expected");
      }
   }

   /**
    * Only fetches from the pool when no caller connection was set and none is held. A pool failure
    * is recorded in strError and returns false, and prepare turns that into an SQLException.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman",
                     "CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP");
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * Frees and forgets only a connection taken from the pool; a caller-supplied connection is left
    * open and kept.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      if (bSetConnection == false) {
         try {
            if (conndbcenman != null)
               refPool.freeConnection("dbcenman",
                                      "CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP",
                                      conndbcenman);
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
    * Builds the result as a one-entry vector whose inner vector pairs the query name with its
    * ResultSet. vResultSet is replaced only when the query succeeds. The ResultSet stays open for
    * the caller, so the statement and connection must not be closed before it is read. SQL errors
    * map to code -1 and any other exception to -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP");
         vResultSetQuery.add(1, psQuery.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(
               -1L,
               sqlex.toString());
      }
      catch (Exception ex) {
         throw new GcqsQuerySystemException(
               -2L,
               ex.toString());
      }
   }
}
