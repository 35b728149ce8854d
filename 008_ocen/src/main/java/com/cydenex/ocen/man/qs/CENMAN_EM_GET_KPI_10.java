/*
 * Runs four monthly count queries over work orders under an element hierarchy and returns their
 * result sets to the caller by query name. A caller stores a method name and four argument blocks
 * through init or the three-argument execute, can lend a connection with setConnection, and then
 * calls execute. execute opens a pooled connection if none was lent, builds and prepares all four
 * statements in prepare, and runs them in executeQuerys. Results are read through getResults or
 * getResultSet and stay usable only until closeStatements closes the statements and returns a
 * pooled connection. The connection, statements, arguments and error text are instance fields that
 * all these methods share.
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

/**
 * Holds at most one set of four prepared statements at a time. ps0 to ps3, the inner vectors of
 * vResultSet and the names tested in getResultSet line up by position, so position 0 always
 * belongs to the first query name, and so on. A pooled connection is taken lazily by
 * openConnections and handed back by closeConnections; a lent connection is never handed back
 * here.
 */
public class CENMAN_EM_GET_KPI_10 implements IExecutorMethod {

    /**
     * Collects error messages from the close and connection steps. openConnections,
     * closeConnections and closeStatements each reset it to empty before appending, and
     * closeStatements and prepare use it as the message of the SQLException they throw.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer vector that must hold exactly four inner vectors, one per query in order; prepare
     * rejects any other size with code 6. init and the three-argument execute replace it as a
     * whole, keeping the caller's reference.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys. After that it is a vector of four two-element
     * vectors, each with the query name at index 0 and its open ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection receives a non-null connection. From then on openConnections
     * and closeConnections leave conndbcenman alone, because nothing in this class sets the flag
     * back to false.
     */
    private boolean bSetConnection = false;
    /**
     * Uppercased language code from init. replaceLanguage puts it in place of the LAN_i18N token
     * in each query text.
     */
    private String strLanguageUser = null;

	/**
	 * Prepared statements for the four queries, in order. prepare fills each one and
	 * closeStatements sets it back to null. The ResultSets held in vResultSet depend on these
	 * statements staying open.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;

    /**
     * Pool instance taken when the object is created. It is only used while no connection has been
     * lent through setConnection.
     */
    private Pool refPool   = Pool.getInstance();
	/**
	 * The single connection all four statements are prepared on. It is either taken from the pool
	 * under the name dbcenman or supplied by the caller.
	 */
	private Connection conndbcenman = null;

   /**
    * Stores the call context. Of its parameters, only the method name, the argument blocks and the
    * language are kept. The argument vector is kept by reference, so changes the caller makes to
    * it before execute are the ones prepare reads.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
       strMethodName = strMethod;
       // Uppercasing gives replaceLanguage a consistent code, for example es becomes ES. A null
       // strLanguage throws NullPointerException here.
       strLanguageUser = strLanguage.toUpperCase();
       vArguments = vArgumentValues;
   }
   /**
    * Lends an outside connection to this executor. A null argument is ignored and leaves the
    * current connection and flag as they are.
    */
   public void setConnection(Connection conn) {
       if (conn != null) {
           // Runs while bSetConnection is still false, so a connection taken from the pool earlier
           // goes back through the pool before it is replaced. The boolean result is not checked,
           // so a failed release does not stop the switch.
           closeConnections();
           conndbcenman = conn;
           bSetConnection = true;
       }
   }
   /**
    * Reports one limit per query, in the same order as the four statements. Each entry is 0, which
    * matches the setMaxRows(0) applied to every statement and means no row limit in JDBC.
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
    * Maps a query name to the ResultSet stored at the matching position of vResultSet. Names are
    * compared exactly and case-sensitively. A successful execute must come first, because
    * vResultSet is null before that. The object returned is the one stored in vResultSet, not a
    * copy, so reading it moves the same cursor that getResults exposes.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
       if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY_10_1"))
           return (ResultSet)((Vector)vResultSet.get(0)).get(1);
       if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY_10_2"))
           return (ResultSet)((Vector)vResultSet.get(1)).get(1);
       if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_10_3"))
           return (ResultSet)((Vector)vResultSet.get(2)).get(1);
       if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_FIN_PREV_QUERY_10_4"))
           return (ResultSet)((Vector)vResultSet.get(3)).get(1);
       // Reached for any other name, including one that differs only in case.
       throw new NameNotFoundException(13L, strQueryName);
   }
   public boolean execute() throws GcqsQuerySystemException {
       return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * Prepares and runs all four statements with the arguments stored by init, using whatever
    * connection is current: a lent one, a pooled one kept from an earlier run, or a new one from
    * the pool. Argument and cast problems from prepare arrive as GcqsQuerySystemException and are
    * rethrown unchanged. SQL errors, including a failed connection open reported through strError,
    * are wrapped with code -1.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
       try {
           prepare(nBrowseMode);
           return executeQuerys();
       }
       catch (GcqsQuerySystemException ex) {
           throw ex;
       } catch (SQLException ex) {
    	   // ex.toString() keeps the exception class name along with its message in the text
    	   // passed on.
    	   throw new GcqsQuerySystemException(-1L, ex.toString());
       }
   }
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
       return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * Replaces the method name and arguments, then reruns everything. Because closing a statement
    * closes its ResultSet under JDBC, results from the previous run can no longer be read after
    * this call starts.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
       try {
           // Runs first so the old statements are closed and a pooled connection is returned
           // before prepare takes one again; with a pooled connection every rerun therefore
           // releases and reacquires a connection. If closing fails, its SQLException is wrapped
           // with code -1 and nothing new is prepared.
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
    	   throw new GcqsQuerySystemException(-1L, ex.toString());
       }
   }
   /**
    * Returns the same vector executeQuerys built, not a copy, and null before the first successful
    * execute. closeStatements closes its ResultSets together with their statements.
    */
   public Vector getResults() {
       return vResultSet;
   }
   /**
    * Closes the four statements independently, so one failure does not stop the others. Under
    * JDBC, closing a statement also closes its ResultSet, so callers must read results before
    * calling this.
    */
   public void closeStatements() throws SQLException {
       // Starts a fresh error text so messages from earlier calls are not reported again.
       strError = new String();
       boolean bError = false;
       try {
           if (ps0 != null)
               ps0.close();
       } catch(SQLException sqlex) {
           // Each failed close adds one line with the message, vendor error code and SQL state.
           // bError records that at least one close failed, because strError itself is never
           // tested.
           strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
       };
       // Set to null even after a failed close, so a later call does not try to close the same
       // statement again.
       ps0 = null;
       try {
           if (ps1 != null)
               ps1.close();
       } catch(SQLException sqlex) {
           strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
       };
       ps1 = null;
       try {
           if (ps2 != null)
               ps2.close();
       } catch(SQLException sqlex) {
           strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
       };
       ps2 = null;
       try {
           if (ps3 != null)
               ps3.close();
       } catch(SQLException sqlex) {
           strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
           bError = true;
       };
       ps3 = null;
       // The || short-circuits, so closeConnections runs only when every statement closed without
       // error. After a statement failure the connection is left untouched and the exception
       // carries the statement messages. When closeConnections does run, it resets strError, so a
       // release failure is reported with only its own message.
       if (bError || !closeConnections()) throw new SQLException(strError);
   }
   /**
    * Builds and prepares the four statements in order. For each query it replaces the language
    * token, checks the size of that query's argument block, fills every placeholder through a
    * PatternTemplateSQL with values from fixed positions of the block, and prepares the completed
    * text on conndbcenman. No bind calls follow prepareStatement, so the template must fill every
    * placeholder itself. If a later block fails, statements already prepared for earlier blocks
    * stay in their fields until closeStatements.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
       String sQueryToken0 = null;
       Vector vQueryArgument = null;
       String sQueryToken1 = null;
       Vector vQueryArgument1 = null;
       String sQueryToken2 = null;
       Vector vQueryArgument2 = null;
       String sQueryToken3 = null;
       Vector vQueryArgument3 = null;
       // tells, when a cast fails, whether an array or a single value was being read
       boolean bArrayExpected = false;
       // The outer vector must hold exactly one argument block per query. Otherwise code 6 is
       // raised before any connection is opened.
       if (vArguments.size() != 4) {
           throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       }
       // Takes a pooled connection unless one was lent. On failure, the collected message becomes
       // an SQLException, which execute wraps with code -1.
       if (!openConnections()) throw new SQLException(strError);
       // Query 0 counts, for each month window, work orders tied to the start element or its
       // descendants that were generated in the window, still have no FEC_PREV_FINAL_TS, and match
       // the given state and service codes. JERARQUIAS walks downward: each row's COD_FUNCIONAL
       // matches the next row's COD_FUNCIONAL_PADRE, and the start element is included. FECHAS
       // makes one window for each NUM below 13 in CENBDT_SYS_NUM. A window starts at the
       // reference date moved NUM-12 months and ends on the last day of the month NUM-1 months
       // away, plus a fraction of a day. For NUM = 0 that is twelve months back through the end of
       // the previous month.
       sQueryToken0 = "WITH JERARQUIAS AS("+
                      "   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
                      "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
                      "   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
                      "   )"+
                      "   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA"+
                      "   FROM"+
                      "   (SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
                      "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
                      "    AND FEC_PREV_FINAL_TS IS NULL"+
                      "   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ) TODAS_LAS_OTS,"+
                      "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
					  "    AND FEC_PREV_FINAL_TS IS NULL"+
                      "   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   UNION ALL"+
					  "   SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
                      "    AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL  "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  "+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "+
					  "    AND FEC_PREV_FINAL_TS IS NULL"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   )TODAS_LAS_OTS,"+
                      "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
					  "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
					  "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
					  "    AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL  "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
					  "    AND FEC_PREV_FINAL_TS IS NULL"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
					  "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   ORDER BY MONTH_CAL"+
                      "   ) GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ORDER BY MONTH_CAL";


       // Every LAN_i18N token in the text is replaced before the template parses placeholders.
       // Each plant's count from TODAS_LAS_OTS is reduced by its OTS_BAJA_ADMINISTRATIVA count.
       // The (+) outer join with NVL(...,0) keeps plants that have no such row, so zero is
       // subtracted for them. Example: 7 orders in a window, 2 of them under a qualifying
       // characteristic, leaves 5 for that plant. The final GROUP BY then adds plants together for
       // each MONTH_CAL.
       sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
       // Block 0 slots, as read below: [0] start element; [1] reference date as dd/mm/yyyy; [2]
       // state code; [3] String[] of service codes; [4] DDMMYYYY date bounding the characteristic
       // date; [5] element type code for the ancestor search.
       vQueryArgument = (Vector)vArguments.get(0);
       // Six values fill 27 placeholders because most are reused. Slot [1] alone fills 14 of them,
       // [2] and [3] fill 4 each, [4] and [5] fill 2 each, and [0] fills 1.
       if (vQueryArgument.size() != 6) {
           throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       }
       try {
           // Placeholders are numbered from 0 in the order they appear in the text, so every index
           // below must follow that sequence of ? marks. Index 0, the START WITH value, is the
           // only one given 1 as the last argument.
           PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQueryToken0);
           bArrayExpected = false;
           // The start element is the root row of JERARQUIAS, so orders attached directly to it
           // are counted along with those of its descendants.
           ptSQL.setArgument(0, (String)vQueryArgument.get(0), 1);
           bArrayExpected = false;
           // Indexes 1 to 3 are the three date expressions of the first FECHAS, and all three
           // receive the same reference date.
           ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(2, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(3, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           // Index 4 is the COD_ESTADO test of the first branch, filled from slot [2].
           ptSQL.setArgument(4, (String)vQueryArgument.get(2), 0);

           bArrayExpected = true;
           // bArrayExpected is already true when this cast runs, so a String in slot [3] is
           // reported as code 11. An empty array is rejected with code 19 before anything is
           // bound.
           if (((String[])vQueryArgument.get(3)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL.setArgumentArray(5, (String[])vQueryArgument.get(3), 0);

           bArrayExpected = false;
           // Indexes 6 and 7 belong to the ancestor lookup. Index 6 filters COD_TIPO_ELEMENTO with
           // slot [5], and index 7, from slot [4], is the DDMMYYYY upper bound that
           // VALOR_CARACTERISTICA dates must not exceed.
           ptSQL.setArgument(6, (String)vQueryArgument.get(5), 0);
           
           bArrayExpected = false;
           ptSQL.setArgument(7, (String)vQueryArgument.get(4), 0);

           bArrayExpected = false;
           // Indexes 8 to 11 are the four date expressions of the second FECHAS, including the
           // CASE test and its ELSE branch, all given the same reference date again.
           ptSQL.setArgument(8, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(9, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(10, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(11, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           // Index 12 is the state and index 13 the service list of the first subtraction count.
           ptSQL.setArgument(12, (String)vQueryArgument.get(2), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument.get(3)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL.setArgumentArray(13, (String[])vQueryArgument.get(3), 0);

           bArrayExpected = false;
           // Indexes 14 to 16 start the UNION ALL branch for grouped orders. Here the service list
           // at 17 comes before the state at 18, because that is the order in the text.
           ptSQL.setArgument(14, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(15, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(16, (String)vQueryArgument.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument.get(3)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL.setArgumentArray(17, (String[])vQueryArgument.get(3), 0);

           bArrayExpected = false;
           ptSQL.setArgument(18, (String)vQueryArgument.get(2), 0);

           bArrayExpected = false;
           // Indexes 19 to 26 repeat the subtraction block for grouped orders: type, DDMMYYYY
           // bound, four dates, then the service list at 25 and the state at 26.
           ptSQL.setArgument(19, (String)vQueryArgument.get(5), 0);

           bArrayExpected = false;
           ptSQL.setArgument(20, (String)vQueryArgument.get(4), 0);

           bArrayExpected = false;
           ptSQL.setArgument(21, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(22, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(23, (String)vQueryArgument.get(1), 0);

           bArrayExpected = false;
           ptSQL.setArgument(24, (String)vQueryArgument.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument.get(3)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL.setArgumentArray(25, (String[])vQueryArgument.get(3), 0);

           bArrayExpected = false;
           ptSQL.setArgument(26, (String)vQueryArgument.get(2), 0);
           try {
               // The completed text, with all 27 values in place, is prepared without further
               // binding. setMaxRows(0) sets no row limit.
               ps0 = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
               ps0.setMaxRows(0);
           } catch(NotEnoughArgumentsException neaex) {
               throw new SQLException(neaex.toString());
           }
       }
       catch(ClassCastException ex) {
           throw new GcqsQuerySystemException(((bArrayExpected) ? 11L : 12L), ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
       }

       // Query 1 has the same shape as query 0, but it selects orders whose FEC_PREV_FINAL_TS
       // falls inside the window instead of checking the generation date. Its
       // OTS_BAJA_ADMINISTRATIVA part counts orders whose element, or any ancestor of it, has the
       // given COD_TIPO_ELEMENTO (found by walking up through COD_FUNCIONAL_PADRE) and a
       // characteristic of the CENBDE_TIPO_RESTO type named like %BAJA%ADMINIS%. That
       // characteristic date must be no later than the DDMMYYYY argument and no earlier than the
       // fixed literal date. The window start on that side is raised to the same literal when the
       // computed start is not later than it.
       sQueryToken1 = "WITH JERARQUIAS AS("+
                      "   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
                      "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
                      "   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
                      "   )"+
                      "   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA"+
                      "   FROM"+
                      "   (SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
                      "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
                      "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ) TODAS_LAS_OTS,"+
                      "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
                      "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   UNION ALL"+
					  "   SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
					  "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
					  "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   )TODAS_LAS_OTS,"+
                      "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
					  "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
					  "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
					  "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
					  "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
					  "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   ORDER BY MONTH_CAL"+
                      "   ) GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ORDER BY MONTH_CAL";


       // The scalar subquery for BAJA_ADMINISTRATIVA yields NULL when no characteristic qualifies.
       // TO_DATE of NULL makes the >= test unknown, so such elements drop out of the subtraction
       // and their orders stay counted.
       sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );
       // Block 1 uses the same six slots as block 0, except that [3] and [4] swap roles. [3] is
       // the DDMMYYYY bound and [4] is the String[] of service codes, so the two blocks cannot be
       // built with one layout.
       vQueryArgument1 = (Vector)vArguments.get(1);
       // As in block 0, 27 placeholders are filled from six values, with slot [1] reused 14 times.
       if (vQueryArgument1.size() != 6) {
           throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       }
       try {
           PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
           bArrayExpected = false;
           ptSQL1.setArgument(0, (String)vQueryArgument1.get(0), 1);
           bArrayExpected = false;
           ptSQL1.setArgument(1, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(2, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(3, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(4, (String)vQueryArgument1.get(2), 0);

           bArrayExpected = true;
           // Slot [4] is read as the array here. A String in that slot is reported as code 11, and
           // an empty array as code 19.
           if (((String[])vQueryArgument1.get(4)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL1.setArgumentArray(5, (String[])vQueryArgument1.get(4), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(6, (String)vQueryArgument1.get(5), 0);
           
           bArrayExpected = false;
           // Index 7, the characteristic date bound, comes from slot [3] in this block.
           ptSQL1.setArgument(7, (String)vQueryArgument1.get(3), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(8, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(9, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(10, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(11, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           // Index 12 is the state and index 13 the service list of the first subtraction count,
           // in the same order as query 0.
           ptSQL1.setArgument(12, (String)vQueryArgument1.get(2), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument1.get(4)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL1.setArgumentArray(13, (String[])vQueryArgument1.get(4), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(14, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(15, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(16, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument1.get(4)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL1.setArgumentArray(17, (String[])vQueryArgument1.get(4), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(18, (String)vQueryArgument1.get(2), 0);

           bArrayExpected = false;
           // Indexes 19 and 20 take the type from [5] and the bound from [3]. The grouped
           // subtraction block ends with the state at 25 and the service list at 26, the reverse
           // of query 0, because this text puts COD_ESTADO first.
           ptSQL1.setArgument(19, (String)vQueryArgument1.get(5), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(20, (String)vQueryArgument1.get(3), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(21, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(22, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(23, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(24, (String)vQueryArgument1.get(1), 0);

           bArrayExpected = false;
           ptSQL1.setArgument(25, (String)vQueryArgument1.get(2), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument1.get(4)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL1.setArgumentArray(26, (String[])vQueryArgument1.get(4), 0);
           try {
               // All 27 placeholders are filled at this point, and the statement is prepared in
               // the same way as ps0.
               ps1 = conndbcenman.prepareStatement(ptSQL1.getCompleteForm());
               ps1.setMaxRows(0);
           } catch(NotEnoughArgumentsException neaex) {
               throw new SQLException(neaex.toString());
           }
       }
       catch(ClassCastException ex) {
           throw new GcqsQuerySystemException(((bArrayExpected) ? 11L : 12L), ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
       }

       // Query 2 is query 0 without any COD_ESTADO filter: orders generated in the window with no
       // FEC_PREV_FINAL_TS, in any state, for the given services. The UNION ALL branch covers
       // orders that have ID_AGRUPACION set and no direct element. These reach the hierarchy
       // through CENMAN_EM_OT_ELEMENTOS. COUNT(DISTINCT NUM_OT) stops a grouped order linked to
       // several hierarchy elements from being counted once per element: an order linked to three
       // elements adds 1, not 3.
       sQueryToken2 = "WITH JERARQUIAS AS("+
                      "   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
                      "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
                      "   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
                      "   )"+
                      "   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA"+
                      "   FROM"+
                      "   (SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
                      "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
					  "   AND FEC_PREV_FINAL_TS IS NULL"+
                      "   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ) TODAS_LAS_OTS,"+
                      "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
                      "   AND FEC_PREV_FINAL_TS IS NULL"+
                      "   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   UNION ALL"+
					  "   SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
					  "   AND FEC_PREV_FINAL_TS IS NULL"+
                      "   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL  "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  "+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "+
					  "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   )TODAS_LAS_OTS,"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
					  "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
					  "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
					  "   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
					  "   AND FEC_PREV_FINAL_TS IS NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL  "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  "+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
					  "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   ORDER BY MONTH_CAL"+
                      "   ) GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ORDER BY MONTH_CAL";


       // The text has 23 placeholders, four fewer than queries 0 and 1, because the four
       // COD_ESTADO tests are gone.
       sQueryToken2 = replaceLanguage( sQueryToken2, "LAN_i18N", strLanguageUser );
       // Block 2 slots: [0] start element; [1] reference date; [2] String[] of service codes; [3]
       // DDMMYYYY bound; [4] element type code.
       vQueryArgument2 = (Vector)vArguments.get(2);
       // Five values fill 23 placeholders. Slot [1] fills 14, [2] fills 4, [3] and [4] fill 2
       // each, and [0] fills 1.
       if (vQueryArgument2.size() != 5) {
           throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       }
       try {
           PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
           bArrayExpected = false;
           ptSQL2.setArgument(0, (String)vQueryArgument2.get(0), 1);
           bArrayExpected = false;
           ptSQL2.setArgument(1, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(2, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(3, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument2.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           // The four service lists sit at indexes 4, 11, 15 and 22. Every other index except 0
           // and the type and bound pairs at 5-6 and 16-17 receives the reference date.
           ptSQL2.setArgumentArray(4, (String[])vQueryArgument2.get(2), 0);

           bArrayExpected = false;
           // Index 5 takes the element type from slot [4], and index 6 takes the DDMMYYYY bound
           // from slot [3].
           ptSQL2.setArgument(5, (String)vQueryArgument2.get(4), 0);
           
           bArrayExpected = false;
           ptSQL2.setArgument(6, (String)vQueryArgument2.get(3), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(7, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(8, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(9, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(10, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument2.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL2.setArgumentArray(11, (String[])vQueryArgument2.get(2), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(12, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(13, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(14, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument2.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL2.setArgumentArray(15, (String[])vQueryArgument2.get(2), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(16, (String)vQueryArgument2.get(4), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(17, (String)vQueryArgument2.get(3), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(18, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(19, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(20, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = false;
           ptSQL2.setArgument(21, (String)vQueryArgument2.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument2.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL2.setArgumentArray(22, (String[])vQueryArgument2.get(2), 0);
           try {
               // As in the earlier blocks, a missing argument reported by getCompleteForm becomes
               // an SQLException.
               ps2 = conndbcenman.prepareStatement(ptSQL2.getCompleteForm());
               ps2.setMaxRows(0);
           } catch(NotEnoughArgumentsException neaex) {
               throw new SQLException(neaex.toString());
           }
       }
       catch(ClassCastException ex) {
           throw new GcqsQuerySystemException(((bArrayExpected) ? 11L : 12L), ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
       }

       // Query 3 drops COD_ESTADO like query 2 and, like query 1, selects orders whose
       // FEC_PREV_FINAL_TS lies within the window, with no condition on the generation date. Both
       // halves of the UNION ALL are grouped by plant and window. The outer SELECT then adds
       // CUENTA over plants for each MONTH_CAL, FECHA_CAL_INI and FECHA_CAL_FIN, so each result
       // row holds one window and its total, ordered by MONTH_CAL.
       sQueryToken3 = "WITH JERARQUIAS AS("+
                      "   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
                      "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
                      "   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
                      "   )"+
                      "   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA"+
                      "   FROM"+
                      "   (SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
                      "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
                      "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ) TODAS_LAS_OTS,"+
                      "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
                      "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
                      "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
                      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   UNION ALL"+
					  "   SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
                      "   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
                      "   FROM"+
					  "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
                      "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "+
                      "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
                      "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
                      "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
                      "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
					  "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
                      "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   )TODAS_LAS_OTS,"+
                      "   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
					  "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, "+
					  "   (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
					  "   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
					  "   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
					  "   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
					  "   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
					  "   ) AS BAJA_ADMINISTRATIVA "+
					  "   FROM JERARQUIAS J"+
					  "   ) ELEMENTOS,"+
					  "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
					  "   (CASE"+
					  "   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY') "+
					  "   THEN TO_DATE('10012900','DDMMYYYY') "+
					  "   ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
					  "   END) AS FECHA_CAL_INI,"+
					  "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
					  "   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
					  "   ) FECHAS"+
					  "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
                      "   AND FEC_PREV_FINAL_TS >= fecha_cal_ini AND FEC_PREV_FINAL_TS <= fecha_cal_fin"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
					  "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
                      "    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
                      "    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
					  "   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
					  "   ) OTS_BAJA_ADMINISTRATIVA"+
					  "   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
					  "   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
                      "   ORDER BY MONTH_CAL"+
                      "   ) GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
                      "   ORDER BY MONTH_CAL";

       // The subtraction side joins only on MONTH_CAL and ID_PLANTA. Its raised FECHA_CAL_INI
       // therefore does not need to equal the TODAS_LAS_OTS start for rows to pair, and the output
       // keeps the TODAS_LAS_OTS bounds.
       sQueryToken3 = replaceLanguage( sQueryToken3, "LAN_i18N", strLanguageUser );
       // Block 3 uses the same five-slot layout as block 2. The binding below mirrors block 2
       // index for index, because both texts have their 23 placeholders in the same order.
       vQueryArgument3 = (Vector)vArguments.get(3);
       // A block with any size other than five raises code 1 before ps3 is built. ps0 to ps2 are
       // already prepared at that point.
       if (vQueryArgument3.size() != 5) {
           throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       }
       try {
           PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
           bArrayExpected = false;
           ptSQL3.setArgument(0, (String)vQueryArgument3.get(0), 1);
           bArrayExpected = false;
           ptSQL3.setArgument(1, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(2, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(3, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument3.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL3.setArgumentArray(4, (String[])vQueryArgument3.get(2), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(5, (String)vQueryArgument3.get(4), 0);
           
           bArrayExpected = false;
           ptSQL3.setArgument(6, (String)vQueryArgument3.get(3), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(7, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(8, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(9, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(10, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument3.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL3.setArgumentArray(11, (String[])vQueryArgument3.get(2), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(12, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(13, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(14, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument3.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL3.setArgumentArray(15, (String[])vQueryArgument3.get(2), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(16, (String)vQueryArgument3.get(4), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(17, (String)vQueryArgument3.get(3), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(18, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(19, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(20, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = false;
           ptSQL3.setArgument(21, (String)vQueryArgument3.get(1), 0);

           bArrayExpected = true;
           if (((String[])vQueryArgument3.get(2)).length == 0) {
             throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           }
           ptSQL3.setArgumentArray(22, (String[])vQueryArgument3.get(2), 0);
           try {
               // ps3 is the last statement prepared; only after this do all four fields hold
               // statements for executeQuerys.
               ps3 = conndbcenman.prepareStatement(ptSQL3.getCompleteForm());
               ps3.setMaxRows(0);
           } catch(NotEnoughArgumentsException neaex) {
               throw new SQLException(neaex.toString());
           }
       }
       catch(ClassCastException ex) {
           throw new GcqsQuerySystemException(((bArrayExpected) ? 11L : 12L), ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
       }
   }
   /**
    * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. Text
    * inserted from aNewPattern is never rescanned, because the search resumes in aInput just past
    * the matched pattern. Example: input A_X_B_X with pattern X and replacement ES matches at 2
    * and 6, copying A_, ES, _B_, ES and an empty tail to give A_ES_B_ES. A null aOldPattern throws
    * NullPointerException at the first check.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
       if (aOldPattern.equals("")) return aInput; //avoid infinite loop
       final StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;
       // startIdx always points just past the last match, so each pass copies the unchanged text
       // between two matches.
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
           result.append(aInput.substring(startIdx, idxOld));
           result.append(aNewPattern);
           startIdx = idxOld + aOldPattern.length();
       }
      // Copies the tail after the last match, or the whole input when nothing matched.
      result.append(aInput.substring(startIdx));
      return result.toString();
   }


   /**
    * Acts only when the connection is pool-owned; a lent connection is used as it is. An existing
    * pooled connection is reused, so repeated execute calls without closeStatements keep the same
    * connection. Any exception from the pool, checked or unchecked, is caught, its message is
    * appended to strError, and false is returned so prepare turns it into an SQLException.
    */
   private boolean openConnections() {
       boolean bOk = true;

       strError = new String();
       if (!bSetConnection) {
           try {
               if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_10");
           } catch(Exception excp) {
               strError = strError + "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
           }
       }
       return bOk;
   }
   /**
    * Hands a pooled connection back to the pool. With a lent connection it does nothing and
    * returns true, leaving that connection's lifetime to the caller.
    */
   private boolean closeConnections() {
       boolean bOk = true;

       strError = new String();
       if (!bSetConnection) {
           try {
               if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_10", conndbcenman);
           } catch(Exception excp) {
               strError = strError + "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
           }
           // Cleared even when freeConnection threw, so the next openConnections always asks the
           // pool for a new connection.
           conndbcenman = null;
       }
       return bOk;
   }
   /**
    * Runs the four statements in fixed order and pairs each ResultSet with the name that
    * getResultSet looks for. All four ResultSets come from one connection and stay open together
    * until their statements are closed.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
       try {
           Vector vResultSetAux = new Vector(4);
           Vector vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY_10_1");
           // A failure here or in a later executeQuery skips the assignment below, so vResultSet
           // keeps whatever the previous run left in it.
           vResultSetQuery.add(1, ps0.executeQuery());
           vResultSetAux.add(0, vResultSetQuery);
           Vector vResultSetQuery1 = new Vector(2);
           vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY_10_2");
           vResultSetQuery1.add(1, ps1.executeQuery());
           vResultSetAux.add(1, vResultSetQuery1);
           Vector vResultSetQuery2 = new Vector(2);
           vResultSetQuery2.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_10_3");
           vResultSetQuery2.add(1, ps2.executeQuery());
           vResultSetAux.add(2, vResultSetQuery2);
           Vector vResultSetQuery3 = new Vector(2);
           vResultSetQuery3.add(0, "CENMAN_EM_GET_KPI_NUM_OT_FIN_PREV_QUERY_10_4");
           vResultSetQuery3.add(1, ps3.executeQuery());
           vResultSetAux.add(3, vResultSetQuery3);
           // The new results are published only here, after all four queries have succeeded.
           vResultSet = vResultSetAux;
           return true;
       } catch(SQLException sqlex) {
           // SQL failures from any of the four executions are reported with code -1 and the
           // exception text.
           throw new GcqsQuerySystemException(-1L, sqlex.toString());
       }
       catch (Exception ex) {
           // Any other exception, including a runtime one, is reported with code -2, so callers
           // see only GcqsQuerySystemException.
           throw new GcqsQuerySystemException(-2L, ex.toString());
       }
   }
}
