/*
 * Runs a fixed batch of ten read-only SQL queries on one connection and hands their open result
 * sets back by name: lookup lists filtered by language, configuration rows scoped by a
 * CENBDE_ELEMENTOS tree walk, and two consecutive versions of one CENCMB_ENTREGAS row with their
 * quality results. A caller stores argument blocks through init or the argument-taking execute,
 * may pass its own connection through setConnection, then calls execute. Execute closes the
 * previous statements, prepares all ten, then binds and runs them in index order. Results are read
 * through getResults or getResultSet. The statements, connection and result vector are
 * unsynchronized instance state, so each execute closes the result sets of the one before.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The index of each statement field, each argument block and each result pair is the same, from 0
 * for CENCMB_TABLE_MEN_QUERY to 9 for CENCMB_GET_SUPPLY_TEST_QUERY. getResultSet,
 * getMaxNumberOfRecords, prepare and executeQuerys all depend on that numbering staying aligned,
 * so adding or reordering a query means changing all four together.
 */
public class CENCMB_INIT_DEL_REGUL_DELIVERY
     implements IExecutorMethod {

     /**
      * Holds error text for the close and connection helpers; closeStatements, openConnections and
      * closeConnections each reset it to empty before adding their own messages, so it only ever
      * describes the latest of those steps.
      */
     private String strError = null;
     private String strMethodName = null;
     /**
      * Ten argument blocks, one Vector of String values per query and indexed like the statements;
      * set by init or the argument-taking execute and checked only when prepare and executeQuerys
      * run.
      */
     private Vector vArguments = null;
     /**
      * Ten two-element Vectors of query name and ResultSet, replaced as a whole only after all ten
      * queries have run; null until the first successful execute.
      */
     private Vector vResultSet = null;
     /**
      * Upper-cased language from init, passed to replaceLanguage as the substitute for the
      * LAN_i18N token in each query text.
      */
     private String strLanguageUser = null;

     /**
      * One prepared statement per query, ps0 to ps9, created in prepare and closed and nulled in
      * closeStatements; under JDBC, closing a statement also closes the ResultSet handed out for
      * it.
      */
     private PreparedStatement ps0 = null;
     private PreparedStatement ps1 = null;
     private PreparedStatement ps2 = null;
     private PreparedStatement ps3 = null;
     private PreparedStatement ps4 = null;
     private PreparedStatement ps5 = null;
     private PreparedStatement ps6 = null;
     private PreparedStatement ps7 = null;
     private PreparedStatement ps8 = null;
     private PreparedStatement ps9 = null;

     /**
      * Obtained once when the instance is built and used only while no external connection has
      * been given.
      */
     private Pool refPool = Pool.getInstance();
     /**
      * Either a pooled connection fetched by openConnections or a caller's connection from
      * setConnection; bSetConnection tells which, and only a pooled one is handed back to the
      * pool.
      */
     private Connection conndbcencom = null;

     public void init(String strMethod, Vector vArgumentValues,
                      long lUserId, String strUserName,
                      long lProfileId, String strLanguage,
                      String strCountry) {
          this.strMethodName = strMethod;
          // Upper-casing here means a null language throws NullPointerException, so callers must
          // always pass one; the user, profile and country values are not kept anywhere.
          this.strLanguageUser = strLanguage.toUpperCase();
          this.vArguments = vArgumentValues;
     }

     /**
      * Before taking the caller's connection, closeConnections hands back any pooled connection
      * still held, since bSetConnection is still false on the first call; its boolean result is
      * ignored. On later calls the flag is already true, so the previous caller connection is
      * simply replaced without being closed. From then on the open and close helpers leave the
      * connection alone and the caller stays responsible for closing it. A null argument changes
      * nothing.
      */
     public void setConnection(Connection conn) {
          if (conn != null) {
               closeConnections();
               conndbcencom = conn;
               bSetConnection = true;
          }
     }

     /**
      * Set to true by setConnection and never reset to false in this class, so once a caller
      * connection has been given the instance never touches the pool again.
      */
     private boolean bSetConnection = false;

     /**
      * Returns one limit per query in index order, each 0, matching the setMaxRows(0) calls in
      * prepare, which under JDBC mean no row limit.
      */
     public Vector getMaxNumberOfRecords() {
          Vector vMaxNumberOfRecords = new Vector(10);
          vMaxNumberOfRecords.add(0, new Integer(0));
          vMaxNumberOfRecords.add(1, new Integer(0));
          vMaxNumberOfRecords.add(2, new Integer(0));
          vMaxNumberOfRecords.add(3, new Integer(0));
          vMaxNumberOfRecords.add(4, new Integer(0));
          vMaxNumberOfRecords.add(5, new Integer(0));
          vMaxNumberOfRecords.add(6, new Integer(0));
          vMaxNumberOfRecords.add(7, new Integer(0));
          vMaxNumberOfRecords.add(8, new Integer(0));
          vMaxNumberOfRecords.add(9, new Integer(0));
          return vMaxNumberOfRecords;

     }

     /**
      * Looks a query up by its fixed name and returns element 1 of the pair stored at the same
      * index by executeQuerys. It relies on a prior successful execute: before one, vResultSet is
      * null and the lookup throws NullPointerException. A null name throws at the first equals
      * call, and a name matching none of the ten throws NameNotFoundException with code 13.
      */
     public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
          if (strQueryName.equals("CENCMB_TABLE_MEN_QUERY")) {
               // Element 0 of each pair holds this same name and element 1 the open ResultSet.
               return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
          }
          if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
          }
          if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
          }
          if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
          }
          if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
          }
          if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
          }
          if (strQueryName.equals("CENCMB_GET_DEL_REGUL_DELIVERY_QUALITY_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
          }
          if (strQueryName.equals("CENCMB_GET_DEL_REGUL_DELIVERY_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
          }
          if (strQueryName.equals("CENCMB_GET_FACTOR_CONVERSION_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
          }
          if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")) {
               return (ResultSet) ((Vector) vResultSet.get(9)).get(1);
          }

          throw new NameNotFoundException(13L, strQueryName);
     }

     /**
      * Uses forward-only result sets as the default browse mode.
      */
     public boolean execute() throws GcqsQuerySystemException {
          return execute(ResultSet.TYPE_FORWARD_ONLY);
     }

     /**
      * closeStatements runs first so the previous batch's statements, and with them their result
      * sets, are closed and a pooled connection is released before prepare asks for one again.
      * nBrowseMode is passed as the JDBC result set type, e.g. ResultSet.TYPE_SCROLL_INSENSITIVE
      * for scrollable results. A GcqsQuerySystemException keeps its own code, while an
      * SQLException from closing, opening or preparing becomes code -1 carrying the driver text.
      */
     public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
          try {
               closeStatements();
               prepare(nBrowseMode);
               return executeQuerys();
          } catch (GcqsQuerySystemException ex) {
               throw ex;
          } catch (SQLException ex) {
               throw new GcqsQuerySystemException( -1L, ex.toString());
          }
     }

     /**
      * Same as the three-argument form with forward-only result sets.
      */
     public boolean execute(String strMethod, Vector vArgumentsParam)
          throws GcqsQuerySystemException {
          return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
     }

     /**
      * Replaces the method name and argument blocks before preparing, so one instance can be rerun
      * with other arguments without calling init again; the language stays as init set it. The
      * replacement comes after closeStatements, so a failure while closing leaves the old
      * arguments in place.
      */
     public boolean execute(String strMethod, Vector vArgumentsParam,
                            int nBrowseMode) throws GcqsQuerySystemException {
          try {
               closeStatements();
               this.strMethodName = strMethod;
               this.vArguments = vArgumentsParam;
               prepare(nBrowseMode);
               return executeQuerys();
          } catch (GcqsQuerySystemException ex) {
               throw ex;
          } catch (SQLException ex) {
               throw new GcqsQuerySystemException( -1L, ex.toString());
          }
     }

     /**
      * Returns the shared vector itself; its ResultSets stay open only until the next execute or
      * closeStatements call.
      */
     public Vector getResults() {
          return vResultSet;
     }

     /**
      * Closes each statement in its own try block so one failure does not stop the others, appends
      * driver message, error code and SQL state for each failure, and nulls every field whether or
      * not its close succeeded.
      */
     public void closeStatements() throws SQLException {

          strError = new String();
          boolean bError = false;
          try {
               if (ps0 != null) {
                    ps0.close();
               }
          } catch (SQLException sqlex) {
               // Each failure adds one line of the form Msg=..., Error code=..., State=..., ended
               // by CRLF, so several failures stay readable in one message.
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          // Nulling outside the try means the next prepare always builds a fresh statement and a
          // failed close is never attempted twice.
          ps0 = null;
          try {
               if (ps1 != null) {
                    ps1.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps1 = null;
          try {
               if (ps2 != null) {
                    ps2.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps2 = null;
          try {
               if (ps3 != null) {
                    ps3.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps3 = null;
          try {
               if (ps4 != null) {
                    ps4.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps4 = null;
          try {
               if (ps5 != null) {
                    ps5.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps5 = null;
          try {
               if (ps6 != null) {
                    ps6.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps6 = null;
          try {
               if (ps7 != null) {
                    ps7.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps7 = null;
          try {
               if (ps8 != null) {
                    ps8.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps8 = null;
          try {
               if (ps9 != null) {
                    ps9.close();
               }
          } catch (SQLException sqlex) {
               strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
               bError = true;
          }
          ps9 = null;

          // Short-circuit evaluation decides what is released: if any statement failed to close,
          // closeConnections is not called and the collected statement messages are thrown.
          // Otherwise closeConnections runs, and if it fails its own message is thrown, since it
          // resets strError first.
          if (bError || (!closeConnections())) {
               throw new java.sql.SQLException(strError);
          }
     }

     /**
      * Validates the argument count, gets a connection, then builds and prepares all ten
      * statements with the requested result set type and read-only concurrency. Binding and
      * running are left to executeQuerys, which must follow it.
      */
     private void prepare(int nBrowseMode) throws SQLException,
          GcqsQuerySystemException {

          // Exactly ten argument blocks are required, one per statement; nine blocks, for example,
          // fail here with code 6 before any connection is taken.
          if (vArguments.size() != 10) {
               throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

          }
          // With no external connection this fetches one from the pool when none is held; a pool
          // failure surfaces as SQLException carrying the pool's message, which execute turns into
          // code -1.
          if (!openConnections()) {
               throw new SQLException(strError);
          }

          // The inline view starts from the CENBDE_ELEMENTOS rows of the CENBDE_EMPRESA whose
          // COD_EMPRESA is parameter 1 and follows CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
          // COD_FUNCIONAL, so each step moves to the parent element and rows linked to the start
          // element or any ancestor are kept. Parameters 2 and 3 both receive the language; NVL
          // keeps rows whose COD_IDIOMA is null, e.g. with ES a null row becomes ES = ES and stays
          // while an EN row is dropped.
          String sQueryToken0 =
               "SELECT   " +
               "CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   " +
               "CENBDT_V_MEN.CODIGO,   " +
               "CENBDT_V_MEN.DESCRIPCION,   " +
               "CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
               "CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   " +
               "FROM   " +
               "CENBDT_V_MEN,   " +
               "CENCMB_SUBTIPO_MED_ENT,   " +
               "CENBDT_SUBTIPO_COMBUSTIBLE ,   " +
               "(   " +
               "SELECT    " +
               "ID_SECUENCIAL_ELEMENTOS   " +
               "FROM   " +
               "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
               "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
               "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
               "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
               ") ELEMENTOS   " +
               "WHERE   " +
               "CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
               "CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   " +
               "AND   " +
               "CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   " +
               "AND   " +
               "NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
          // Applied to each query text before preparation, substituting the upper-cased user
          // language for any LAN_i18N token.
          sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
                                         strLanguageUser);

          // Prepared with the caller's browse mode as result set type and CONCUR_READ_ONLY, like
          // each of the other nine statements.
          ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          // 0 means no row limit under JDBC, consistent with the zeros reported by
          // getMaxNumberOfRecords.
          ps0.setMaxRows(0);

          // Filters CENBDT_V_SUBTIPO_COMBUSTIBLE by language; both placeholders take the same
          // value, so rows with a null COD_IDIOMA also pass.
          String sQueryToken1 =
               "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
               "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
               "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
               "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
               "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
               "WHERE   " +
               "NVL(COD_IDIOMA, ? ) = ?";
          sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",
                                         strLanguageUser);

          ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps1.setMaxRows(0);

          // Same two-placeholder language filter, over CENBDT_V_TIPO_COMBUSTIBLE.
          String sQueryToken2 =
               "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, " +
               "DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
               "WHERE   " +
               "NVL(COD_IDIOMA, ? ) = ?";
          sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N",
                                         strLanguageUser);

          ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps2.setMaxRows(0);

          // Joins the two views on N_SUBTIPO_COMBUSTIBLE and applies the NVL filter to each, so
          // all four placeholders receive the same language and a row appears only when both sides
          // pass.
          String sQueryToken3 =
               "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
               "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
               "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
               "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   " +
               "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
               "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
               "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
               "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
          sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N",
                                         strLanguageUser);

          ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps3.setMaxRows(0);

          // Reads CENCMB_DATOS_NIVEL_AGR rows attached to the start element or its ancestors
          // through the same tree walk as the first query; its single placeholder is bound with
          // setString, unlike the other tree-walk queries, which use setLong.
          String sQueryToken4 =
               "SELECT   " +
               "CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   " +
               "CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   " +
               "CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   " +
               "CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   " +
               "CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   " +
               "FROM   " +
               "CENCMB_DATOS_NIVEL_AGR,   " +
               "(   " +
               "SELECT    " +
               "ID_SECUENCIAL_ELEMENTOS   " +
               "FROM   " +
               " (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
               " FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
               " START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
               " CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
               ") ELEMENTOS   " +
               "WHERE   " +
               "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

          sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N",
                                         strLanguageUser);

          ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps4.setMaxRows(0);

          // CENCMB_MAGN_UD_EQ_MED rows scoped by the same ancestor walk, with one numeric
          // placeholder.
          String sQueryToken5 =
               "SELECT   " +
               "CENCMB_MAGN_UD_EQ_MED.N_MAGN_UD_EQ_MED ,   " +
               "CENCMB_MAGN_UD_EQ_MED.COD_TIPO_EQ_MEDIDA ,   " +
               "CENCMB_MAGN_UD_EQ_MED.COD_MAGNITUD_EQ_MED ,   " +
               "CENCMB_MAGN_UD_EQ_MED.COD_UNIDAD_EQ_MED ,   " +
               "CENCMB_MAGN_UD_EQ_MED.COD_TERM_EN_EQ_MED   " +
               "FROM   " +
               "CENCMB_MAGN_UD_EQ_MED ,   " +
               "(   " +
               "SELECT    " +
               "ID_SECUENCIAL_ELEMENTOS   " +
               "FROM   " +
               "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
               "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
               "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
               "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
               ") ELEMENTOS   " +
               "WHERE   " +
               "CENCMB_MAGN_UD_EQ_MED.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
          sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N",
                                         strLanguageUser);

          ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps5.setMaxRows(0);

          // Parameter 1 is N_ENTREGAS and parameter 2 a version V; base rows are at V - 1 and
          // CALIDAD_NUEVA is outer-joined at V, so with V = 5 version 4 rows are always listed and
          // RESULTADO_NUEVA is null where no version 5 row exists. VAL_MAX and VAL_MIN come from
          // CENCMB_CONT_CALIDAD for the contract that DECODE chooses: the 'CC' concept's contract
          // of the CENCMB_MARCOS_ENTREGA row when present, else that of CENCMB_UNIDAD_SUMIN. Only
          // parameters of the test named by N_COD_TEST_ENT are returned, in ORDEN order.
          String sQueryToken6 =
               "SELECT   " +
               "CALIDAD_NUEVA.N_CALIDAD_RESULTADOS ,   " +
               "CALIDAD_NUEVA.OPTIMIST_LOCK ,   " +
               "CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   " +
               "CALIDAD_NUEVA.RESULTADO AS RESULTADO_NUEVA ,   " +
               "CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   " +
               "CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   " +
               "CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   " +
               "CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   " +
               "(SELECT MAX(VAL_MAX) FROM CENCMB_CONT_CALIDAD CONTCAL   " +
               "\tWHERE CONTCAL.N_CONTRATOS_COMB IN ( " +
               "   SELECT DECODE( " +
               "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
               "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
               "   NULL, (CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
               "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
               "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC') " +
               "   ) AS N_CONTRATOS_COMB FROM DUAL   " +
               "\t\t)   " +
               "\tAND CONTCAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   " +
               ") AS VAL_MAX,   " +
               "(SELECT MAX(VAL_MIN) FROM CENCMB_CONT_CALIDAD CONTCAL   " +
               "\tWHERE CONTCAL.N_CONTRATOS_COMB IN ( " +
               "   SELECT DECODE( " +
               "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
               "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
               "   NULL, (CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
               "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
               "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC') " +
               "   ) AS N_CONTRATOS_COMB FROM DUAL   " +
               "\t\t)   " +
               "\tAND CONTCAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   " +
               ") AS VAL_MIN   " +
               "FROM   " +
               "CENCMB_CALIDAD_RESULTADOS ,   " +
               "CENCMB_CALIDAD_RESULTADOS CALIDAD_NUEVA ,   " +
               "CENCMB_UNIDAD_SUMIN ,   " +
               "CENCMB_ENTREGAS ENTREGA_ACTUAL ,   " +
               "CENCMB_MARCOS_ENTREGA ,   " +
               "CENCMB_PARAM_TEST_CALIDAD   " +
               "WHERE   " +
               "CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=?   " +
               "AND " +
               "CENCMB_CALIDAD_RESULTADOS.COD_VERSION=? - 1   " +
               "AND " +
               "CALIDAD_NUEVA.N_ENTREGAS ( + ) =CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS   " +
               "AND " +
               "CALIDAD_NUEVA.COD_VERSION ( + ) =CENCMB_CALIDAD_RESULTADOS.COD_VERSION + 1   " +
               "AND " +
               "CALIDAD_NUEVA.COD_PARAMETRO ( + ) =CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   " +
               "AND " +
               "ENTREGA_ACTUAL.N_ENTREGAS=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS   " +
               "AND " +
               "ENTREGA_ACTUAL.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION   " +
               "AND " +
               "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENTREGA_ACTUAL.N_UNIDAD_SUMIN   " +
               "AND " +
               "CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=ENTREGA_ACTUAL.N_MARCOS_ENTREGA   " +
               "AND " +
               "CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT   " +
               "AND " +
               "CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO=CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   " +
               "ORDER BY   " +
               "CENCMB_PARAM_TEST_CALIDAD.ORDEN";
          sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N",
                                         strLanguageUser);

          ps6 = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps6.setMaxRows(0);

          // Reads the CENCMB_ENTREGAS row at version V - 1 (parameters N_ENTREGAS and V) with
          // ENTREGA_NUEVA outer-joined at V, so COD_VERSION+1 reports V back; with V = 5, version
          // 4 values come plain and version 5 values carry the NUEVA suffix or are null.
          // N_TEST_CALIDAD takes N_COD_TEST_ENT for movement 'ENT', N_COD_TEST_EXP for 'EXP', else
          // null. The contract-derived columns use the 'CC' concept's contract when one exists and
          // fall back to the CENCMB_UNIDAD_SUMIN contract.
          String sQueryToken7 =
               "SELECT   " +
               "DISTINCT CENCMB_ENTREGAS.N_ENTREGAS ,   " +
               "CENCMB_ENTREGAS.COD_VERSION+1 AS COD_VERSION ,   " +
               "CENCMB_ENTREGAS.COD_ESTADO ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_ALBARAN ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_ENTREGA ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_EXIST ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_PEN_ENT ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_PEN_LOTE ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_PEN_PER ,   " +
               "CENCMB_ENTREGAS.CANTIDAD_REFER ,   " +

               "ENTREGA_NUEVA.CANTIDAD_ALBARAN AS ALBARAN_NUEVA ,   " +
               "ENTREGA_NUEVA.CANTIDAD_ENTREGA AS ENTREGA_NUEVA ,   " +
               "ENTREGA_NUEVA.CANTIDAD_ENT_PAGO AS ENT_PAGO_NUEVA ,   " +
               "ENTREGA_NUEVA.CANTIDAD_EXIST AS EXIST_NUEVA ,   " +
               "ENTREGA_NUEVA.CANTIDAD_PEN_ENT AS PEN_ENT_NUEVA ,   " +
               "ENTREGA_NUEVA.CANTIDAD_PEN_LOTE AS PEN_LOTE_NUEVA ,   " +
               "ENTREGA_NUEVA.CANTIDAD_PEN_PER AS PEN_PER_NUEVA ,   " +
               "ENTREGA_NUEVA.CANTIDAD_REFER AS REFER_NUEVA ,   " +

               "CENCMB_ENTREGAS.COD_ALMACEN ,   " +
               "CENCMB_ENTREGAS.COD_ELEM_ALMAC ,   " +
               "CENCMB_ENTREGAS.COD_MEDIO_ENT ,   " +
               "CENCMB_ENTREGAS.COD_REFERENCIA ,   " +
               "CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   " +
               "CENCMB_ENTREGAS.COD_TIPO_CALIDAD ,   " +
               "CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   " +
               "CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ,   " +
               "CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   " +
               "CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   " +
               "CENCMB_ENTREGAS.COD_TERM_EN_CON ,   " +
               "CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   " +
               "CENCMB_ENTREGAS.CONTABILIZADA ,   " +
               "CENCMB_ENTREGAS.FACTOR_CONV_ENT ,   " +
               "CENCMB_ENTREGAS.FACTOR_CONV_EXIST ,   " +

               "ENTREGA_NUEVA.FACTOR_CONV_ENT AS CONV_ENT_NUEVA ,   " +
               "ENTREGA_NUEVA.FACTOR_CONV_EXIST AS CONV_EXIST_NUEVA ,   " +

               "CENCMB_ENTREGAS.FEC_ALTA ,   " +
               "CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   " +
               "CENCMB_ENTREGAS.FEC_REGUL ,   " +
               "CENCMB_ENTREGAS.FECHA_AUTORIZACION ,   " +
               "CENCMB_ENTREGAS.FECHA_ALBARAN ,   " +
               "CENCMB_ENTREGAS.FECHA_FACTURACION ,   " +
               "CENCMB_ENTREGAS.FECHA_RECALCULO ,   " +

               "ENTREGA_NUEVA.FEC_ALTA AS FEC_ALTA_NUEVA ,   " +
               "ENTREGA_NUEVA.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA_NUEVA ,   " +
               "ENTREGA_NUEVA.FEC_REGUL AS FEC_REGUL_NUEVA ,   " +
               "ENTREGA_NUEVA.FECHA_AUTORIZACION AS FECHA_AUTORIZACION_NUEVA ,   " +
               "ENTREGA_NUEVA.FECHA_ALBARAN AS FECHA_ALBARAN_NUEVA ,   " +
               "ENTREGA_NUEVA.FECHA_FACTURACION AS FECHA_FACTURACION_NUEVA ,   " +
               "ENTREGA_NUEVA.FECHA_RECALCULO AS FECHA_RECALCULO_NUEVA ,   " +

               "CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,   " +

               "CENCMB_ENTREGAS.N_COMBUSTIBLE ,   " +
               "CENCMB_ENTREGAS.N_COMPR_PAGO ,   " +
               "CENCMB_ENTREGAS.N_CONT_SERVICIOS ,   " +
               "CENCMB_ENTREGAS.N_CONCEPTOS_MARCO,   " +
               "CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   " +
               "CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   " +
               "CENCMB_ENTREGAS.N_PETICIONES_COMB ,   " +
               "CENCMB_ENTREGAS.N_PREFACTURAS ,   " +
               "CENCMB_ENTREGAS.N_SUMIN ,   " +
               "CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   " +
               "CENCMB_ENTREGAS.OPTIMIST_LOCK ,   " +
               "ENTREGA_NUEVA.OPTIMIST_LOCK AS OPTIMIST_LOCK_NUEVA ,   " +
               "CENCMB_ENTREGAS.PUNTO_ENTREGA ,   " +
               "CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " +
               "CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN ,   " +
               "CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " +
               "CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " +
               "DECODE(   " +
               "\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
               "\tNULL,   " +
               "\t(SELECT CCOMB.N_CONTRATOS_COMB FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   " +
               "\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
               ") AS N_CONTRATOS_COMB,   " +
               "CENCMB_MARCOS_ENTREGA.COD_MARCO ,   " +
               "CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " +
               "CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   " +
               "CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,   " +
               "CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,   " +
               "CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,   " +
               "CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   " +
               "CENCMB_MARCOS_ENTREGA.NUM_NODO ,   " +
               "DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL ) AS N_TEST_CALIDAD ,   " +
               "CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   " +
               "CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO_PETICION ,   " +
               "DECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO ,   " +
               "DECODE(   " +
               "\t(SELECT CCOMB.VALOR_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
               "\tNULL,   " +
               "\t(SELECT CCOMB.VALOR_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   " +
               "\t(SELECT CCOMB.VALOR_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
               ") AS VALOR_RANGO,   " +
               "DECODE(   " +
               "\t(SELECT CCOMB.COD_TIPO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
               "\tNULL,   " +
               "\t(SELECT CCOMB.COD_TIPO_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   " +
               "\t(SELECT CCOMB.COD_TIPO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
               ") AS COD_TIPO_RANGO,   " +
               "DECODE(   " +
               "\t(SELECT CCOMB.MODO_CONT_ENT FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
               "\tNULL,   " +
               "\t(SELECT CCOMB.MODO_CONT_ENT FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   " +
               "\t(SELECT CCOMB.MODO_CONT_ENT FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
               ") AS MODO_CONT_ENT,   " +
               "DECODE(   " +
               "\t(SELECT CCOMB.MEDIDA_CANT_DENTRO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
               "\tNULL,   " +
               "\t(SELECT CCOMB.MEDIDA_CANT_DENTRO_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   " +
               "\t(SELECT CCOMB.MEDIDA_CANT_DENTRO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
               ") AS MEDIDA_CANT_DENTRO_RANGO,   " +
               "DECODE(   " +
               "\t(SELECT CCOMB.MED_CANT_SUP_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
               "\tNULL,   " +
               "\t(SELECT CCOMB.MED_CANT_SUP_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   " +
               "\t(SELECT CCOMB.MED_CANT_SUP_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
               ") AS MED_CANT_SUP_RANGO,   " +
               "DECODE(   " +
               "\t(SELECT CCOMB.MED_CANT_INF_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
               "\tNULL,   " +
               "\t(SELECT CCOMB.MED_CANT_INF_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   " +
               "\t(SELECT CCOMB.MED_CANT_INF_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB   " +
               "\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
               "\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
               ") AS MED_CANT_INF_RANGO,   " +
               "CENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE ,   " +
               "CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK AS OPTIMIST_LOCK_LOTE ,   " +
               "CENCMB_HISTORICOS.OBSERVACIONES ,   " +
               "CENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,   " +
               "ENTREGA_NUEVA.AUTOMATICO ,   " +
               "(SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO   " +
               "WHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) AS NOM_CONCEPTO   " +
               "FROM   " +
               "CENCMB_ENTREGAS ,   " +
               "CENCMB_ENTREGAS ENTREGA_NUEVA ,   " +
               "CENCMB_UNIDAD_SUMIN ,   " +
               "CENCMB_MARCOS_ENTREGA ,   " +
               "CENCMB_CONT_SERVICIOS ,   " +
               "CENCMB_PETICIONES_COMB ,   " +
               "CENCMB_ENTREGAS_LOTES ,   " +
               "CENCMB_HISTORICOS   " +
               "WHERE   " +
               "CENCMB_ENTREGAS.N_ENTREGAS=?   " +
               "AND " +
               "CENCMB_ENTREGAS.COD_VERSION=? - 1   " +
               "AND " +
               "ENTREGA_NUEVA.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS   " +
               "AND " +
               "ENTREGA_NUEVA.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION + 1   " +
               "AND " +
               "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   " +
               "AND " +
               "CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
               "AND   " +
               " (CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL OR   " +
               " (CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NOT NULL   " +
               "\tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_ENTREGAS.N_CONT_SERVICIOS)   " +
               " )   " +
               "AND " +
               "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   " +
               "AND " +
               "CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE   " +
               "AND " +
               "CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL   " +
               "AND " +
               "CENCMB_HISTORICOS.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS   " +
               "AND " +
               "CENCMB_HISTORICOS.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION+1   " +
               "AND " +
               "CENCMB_HISTORICOS.COD_ESTADO ( + ) =CENCMB_ENTREGAS.COD_ESTADO";

          sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N",
                                         strLanguageUser);

          // In the query prepared here, a row with no lot passes FEC_REGUL IS NULL because the
          // outer-joined lot columns are null, while a row whose lot has FEC_REGUL set is dropped.
          // When N_CONT_SERVICIOS is null, CENCMB_CONT_SERVICIOS is left unconstrained and
          // COD_CONTRATO is blanked by DECODE, so the identical rows that result collapse under
          // DISTINCT.
          ps7 = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps7.setMaxRows(0);

          // CENCMB_FACTOR_CONVERSION rows for the start element and its ancestors, with one
          // numeric placeholder.
          String sQueryToken8 =
               "SELECT   " +
               "CENCMB_FACTOR_CONVERSION.N_FACTOR_CONVERSION ,   " +
               "CENCMB_FACTOR_CONVERSION.MAGNITUD_1 ,   " +
               "CENCMB_FACTOR_CONVERSION.MAGNITUD_2 ,   " +
               "CENCMB_FACTOR_CONVERSION.CONVERSION_DESC ,   " +
               "CENCMB_FACTOR_CONVERSION.CONVERSION_FACT ,   " +
               "CENCMB_FACTOR_CONVERSION.COD_TERM_EN1 ,   " +
               "CENCMB_FACTOR_CONVERSION.COD_TERM_EN2   " +
               "FROM   " +
               "CENCMB_FACTOR_CONVERSION ,   " +
               "(   " +
               "SELECT    " +
               "ID_SECUENCIAL_ELEMENTOS   " +
               "FROM   " +
               "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
               "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
               "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
               "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
               ") ELEMENTOS   " +
               "WHERE   " +
               "CENCMB_FACTOR_CONVERSION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

          sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N",
                                         strLanguageUser);

          ps8 = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps8.setMaxRows(0);

          // Each CENCMB_TEST_CALIDAD_NIVEL_AGR row, aliased ACTUAL, of a CENCMB_DATOS_NIVEL_AGR
          // entry in the ancestor scope is paired with a PRIMARIO row of the same
          // N_DATOS_NIVEL_AGR whose COD_TIPO_TEST is 'PRI', so each result carries the primary
          // test's number. Entries with no 'PRI' row yield nothing, entries with several yield one
          // row per pairing, and results are sorted by COD_TEST_CALIDAD.
          String sQueryToken9 =
               "SELECT   " +
               "ACTUAL.N_TEST_CALIDAD,   " +
               "PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   " +
               "ACTUAL.OPTIMIST_LOCK,   " +
               "ACTUAL.N_DATOS_NIVEL_AGR,   " +
               "ACTUAL.COD_TIPO_TEST,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   " +
               "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   " +
               "CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   " +
               "CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   " +
               "FROM   " +
               "CENCMB_DATOS_NIVEL_AGR,   " +
               "CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   " +
               "CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   " +
               "CENCMB_TEST_CALIDAD ,   " +
               "(   " +
               "SELECT    " +
               "ID_SECUENCIAL_ELEMENTOS   " +
               "FROM   " +
               "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
               "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
               "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
               "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
               ") ELEMENTOS   " +
               "WHERE   " +
               "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
               "AND   " +
               "ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   " +
               "AND   " +
               "CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   " +
               "AND   " +
               "(   " +
               "PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   " +
               "AND   " +
               "PRIMARIO.COD_TIPO_TEST='PRI'   " +
               ")   " +
               "ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";

          sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N",
                                         strLanguageUser);

          ps9 = conndbcencom.prepareStatement(sQueryToken9, nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);

          ps9.setMaxRows(0);

     }

     // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
     public static String replaceLanguage(String aInput, String aOldPattern,
                                          String aNewPattern) {
          // An empty pattern would make indexOf return startIdx on every pass and loop without
          // end, so the input is returned unchanged instead.
          if (aOldPattern.equals("")) {
               return aInput;
          }
          // Copies the text between matches and appends the replacement each time; replacing X
          // with ES in "a X b X" finds X at 2, then at 6 when searching from 3, and yields "a ES b
          // ES".
          StringBuffer result = new StringBuffer();
          int startIdx = 0;
          int idxOld = 0;
          while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
               result.append(aInput.substring(startIdx, idxOld));
               result.append(aNewPattern);
               // Resuming past the whole match stops overlapping occurrences from being counted
               // twice; pattern XX in XXX is replaced once, leaving the last X.
               startIdx = idxOld + aOldPattern.length();
          }
          // Appends the tail after the last match, or the whole input when there was no match.
          result.append(aInput.substring(startIdx));
          return result.toString();
     }

     /**
      * Fetches a pooled connection under the key dbcencom, naming this class as requester, only
      * when no external connection was set and none is already held. Any exception becomes a false
      * result with its message in strError; the exception type is not kept.
      */
     private boolean openConnections() {
          boolean bOk = true;

          strError = new String();
          if (!bSetConnection) {
               try {
                    if (conndbcencom == null) {
                         conndbcencom = refPool.getConnection("dbcencom",
                              "CENCMB_INIT_DEL_REGUL_DELIVERY");
                    }
               } catch (Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
               }
          }
          return bOk;
     }

     /**
      * Releases only a pooled connection; with an external connection nothing happens and true is
      * returned.
      */
     private boolean closeConnections() {
          boolean bOk = true;

          strError = new String();
          if (!bSetConnection) {
               try {
                    if (conndbcencom != null) {
                         refPool.freeConnection("dbcencom",
                              "CENCMB_INIT_DEL_REGUL_DELIVERY", conndbcencom);
                    }
               } catch (Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;

               }
               // Nulled even when freeConnection throws, so the next openConnections asks the pool
               // for a fresh connection.
               conndbcencom = null;
          }
          return bOk;
     }

     /**
      * Binds each argument block to its statement, runs it and records the pair under the fixed
      * query name, strictly in index order 0 to 9. Numeric arguments arrive as Strings and pass
      * through Double, so "42.9" is truncated to 42. The new vector replaces vResultSet only after
      * all ten run, so a failure midway leaves the previous vector in place, whose result sets
      * closeStatements already closed.
      */
     private boolean executeQuerys() throws GcqsQuerySystemException {
          try {
               Vector vResultSetAux = new Vector(10);
               Vector vQueryArgument = null;
               Vector vResultSetQuery = null;

               // Block 0 needs two values: the COD_EMPRESA number for the tree walk and the
               // language, which is bound to both NVL placeholders.
               vQueryArgument = (Vector) vArguments.get(0);
               if (vQueryArgument.size() != 2) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               // new Double accepts forms such as "7" or "7.0"; non-numeric text throws
               // NumberFormatException and a null element NullPointerException, both reported as
               // code -2 by the last catch.
               ps0.setLong(1,
                                (new Double( (String) vQueryArgument.get(0))).
                                longValue());
               ps0.setString(2, (String) vQueryArgument.get(1));
               ps0.setString(3, (String) vQueryArgument.get(1));

               // Each pair is a fresh two-element Vector with the name at 0 and the open ResultSet
               // at 1, the layout getResultSet reads.
               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_TABLE_MEN_QUERY");
               vResultSetQuery.add(1, ps0.executeQuery());
               vResultSetAux.add(0, vResultSetQuery);
               // Blocks 1 and 2 each hold only the language, bound to both placeholders of their
               // NVL filter.
               vQueryArgument = (Vector) vArguments.get(1);
               if (vQueryArgument.size() != 1) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps1.setString(1, (String) vQueryArgument.get(0));
               ps1.setString(2, (String) vQueryArgument.get(0));

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
               vResultSetQuery.add(1, ps1.executeQuery());
               vResultSetAux.add(1, vResultSetQuery);
               vQueryArgument = (Vector) vArguments.get(2);
               if (vQueryArgument.size() != 1) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps2.setString(1, (String) vQueryArgument.get(0));
               ps2.setString(2, (String) vQueryArgument.get(0));

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
               vResultSetQuery.add(1, ps2.executeQuery());
               vResultSetAux.add(2, vResultSetQuery);
               // Block 3 is one language value repeated for the four placeholders of the two-view
               // filter.
               vQueryArgument = (Vector) vArguments.get(3);
               if (vQueryArgument.size() != 1) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps3.setString(1, (String) vQueryArgument.get(0));
               ps3.setString(2, (String) vQueryArgument.get(0));
               ps3.setString(3, (String) vQueryArgument.get(0));
               ps3.setString(4, (String) vQueryArgument.get(0));

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
               vResultSetQuery.add(1, ps3.executeQuery());
               vResultSetAux.add(3, vResultSetQuery);
               // Block 4 is bound as text with setString, so unlike the other tree-walk scopes it
               // is not parsed through Double first.
               vQueryArgument = (Vector) vArguments.get(4);
               if (vQueryArgument.size() != 1) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps4.setString(1, (String) vQueryArgument.get(0));

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
               vResultSetQuery.add(1, ps4.executeQuery());
               vResultSetAux.add(4, vResultSetQuery);
               // Blocks 5, 8 and 9 each hold one numeric scope value for the ancestor walk.
               vQueryArgument = (Vector) vArguments.get(5);
               if (vQueryArgument.size() != 1) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps5.setLong(1,
                                (new Double( (String) vQueryArgument.get(0))).
                                longValue());

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY");
               vResultSetQuery.add(1, ps5.executeQuery());
               vResultSetAux.add(5, vResultSetQuery);
               // Blocks 6 and 7 hold N_ENTREGAS then the version V; both queries subtract 1 from V
               // themselves, so callers pass the newer version.
               vQueryArgument = (Vector) vArguments.get(6);
               if (vQueryArgument.size() != 2) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps6.setLong(1,
                                (new Double( (String) vQueryArgument.get(0))).
                                longValue());

               ps6.setLong(2,
                                (new Double( (String) vQueryArgument.get(1))).
                                longValue());

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_GET_DEL_REGUL_DELIVERY_QUALITY_QUERY");
               vResultSetQuery.add(1, ps6.executeQuery());
               vResultSetAux.add(6, vResultSetQuery);
               vQueryArgument = (Vector) vArguments.get(7);
               if (vQueryArgument.size() != 2) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps7.setLong(1,
                                (new Double( (String) vQueryArgument.get(0))).
                                longValue());

               ps7.setLong(2,
                                (new Double( (String) vQueryArgument.get(1))).
                                longValue());

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_GET_DEL_REGUL_DELIVERY_QUERY");
               vResultSetQuery.add(1, ps7.executeQuery());
               vResultSetAux.add(7, vResultSetQuery);
               vQueryArgument = (Vector) vArguments.get(8);
               if (vQueryArgument.size() != 1) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps8.setLong(1,
                                (new Double( (String) vQueryArgument.get(0))).
                                longValue());

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_GET_FACTOR_CONVERSION_QUERY");
               vResultSetQuery.add(1, ps8.executeQuery());
               vResultSetAux.add(8, vResultSetQuery);
               vQueryArgument = (Vector) vArguments.get(9);
               if (vQueryArgument.size() != 1) {
                    throw new GcqsQuerySystemException(1,
                         "Invalid number of arguments");
               }
               ps9.setLong(1,
                                (new Double( (String) vQueryArgument.get(0))).
                                longValue());

               vResultSetQuery = new Vector(2);
               vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
               vResultSetQuery.add(1, ps9.executeQuery());
               vResultSetAux.add(9, vResultSetQuery);
               // Published only after all ten queries ran, so getResultSet never sees a partly
               // built vector.
               vResultSet = vResultSetAux;
               return true;
          } catch (SQLException sqlex) {
               throw new GcqsQuerySystemException( -1L, sqlex.toString());
          } catch (GcqsQuerySystemException ex) {
               throw ex;
          } catch (Exception ex) {
               throw new GcqsQuerySystemException( -2L, ex.toString());
          }
     }

};
