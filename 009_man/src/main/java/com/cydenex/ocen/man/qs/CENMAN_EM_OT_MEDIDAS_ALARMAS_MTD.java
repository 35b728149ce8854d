/*
 * Runs one fixed read-only SQL query that lists work-order measurements for an element and every
 * element beneath it in the functional hierarchy, each with its reading, unit and three alarm
 * values, narrowed by optional filters. A call to init stores the method name, the user language
 * and the argument block, and execute then runs prepare followed by executeQuerys. prepare gets a
 * connection, builds the SQL with the language code written in, and prepares the statement.
 * executeQuerys binds 15 caller values to the 50 placeholders and stores the open ResultSet under
 * the query name, which getResultSet returns. closeStatements closes the statement and, for a
 * pooled connection, returns the connection to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_OT_MEDIDAS_ALARMAS_MTD implements IExecutorMethod {

 /**
  * Holds the error text built by the latest openConnections, closeConnections or closeStatements
  * call. Each of these resets it, and it becomes the message of the SQLException they lead to.
  */
 private String strError = null;
 private String strMethodName = null;
 /**
  * Must hold exactly one element: a Vector of 15 Strings, which are the query arguments read by
  * executeQuerys.
  */
 private Vector vArguments = null;
 /**
  * After a successful run, holds a one-element Vector whose entry is a Vector of the query name at
  * index 0 and the open ResultSet at index 1. A failed run leaves the previous value in place.
  */
 private Vector vResultSet = null;
 /**
  * Set to true once the caller supplies a connection, and never set back to false. While it is
  * true, openConnections and closeConnections do not touch the pool, so the caller stays
  * responsible for that connection.
  */
 private boolean bSetConnection = false;
 private String strLanguageUser = null;
 /**
  * Replaced by each prepare call. Closing it also closes the ResultSet held in vResultSet, as JDBC
  * requires.
  */
 private PreparedStatement psQuery = null;
 private Pool refPool = Pool.getInstance();
 /**
  * Either a connection taken from the "dbcenman" pool by openConnections or one passed to
  * setConnection. bSetConnection tells which.
  */
 private Connection conndbcenman = null;

 /**
  * Only the method name, the language and the argument vector are kept. The language is needed
  * later, when prepare writes it into the SQL.
  */
 public void init(String strMethod, Vector vArgumentValues, long lUserId,
                  String strUserName, long lProfileId, String strLanguage,
                  String strCountry) {
   strMethodName = strMethod;
   // The upper-cased code, for example "es" becoming "ES", replaces every LAN_i18N marker in the
   // SQL, so a null language fails here.
   strLanguageUser = strLanguage.toUpperCase();
   vArguments = vArgumentValues;
 }

 /**
  * A null connection is ignored, so the instance keeps using the pool.
  */
 public void setConnection(Connection conn) {
   if (conn != null) {
     // Runs while bSetConnection may still be false, so any connection this instance took from the
     // pool is returned before the caller's connection replaces it. A second call after that does
     // nothing here, because bSetConnection is already true.
     closeConnections();
     conndbcenman = conn;
     bSetConnection = true;
   }
 }

 /**
  * Returns a one-element Vector holding Integer 0, one entry for the single query this class runs.
  */
 public Vector getMaxNumberOfRecords() {
   Vector vMaxNumberOfRecords = new Vector(1);
   vMaxNumberOfRecords.add(0, new Integer(0));
   return vMaxNumberOfRecords;
 }

 /**
  * Only "CENMAN_EM_OT_MEDIDAS_ALARMAS" is accepted. Any other name throws NameNotFoundException
  * with code 13. The ResultSet is read from index 1 of the single entry that executeQuerys stored.
  */
 public ResultSet getResultSet(String strQueryName) throws
     NameNotFoundException {
   if (strQueryName.equals("CENMAN_EM_OT_MEDIDAS_ALARMAS"))
     return (ResultSet)((Vector)vResultSet.get(0)).get(1);
   throw new NameNotFoundException(13L, strQueryName);
 }

 /**
  * Uses a forward-only ResultSet.
  */
 public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Relies on the method and arguments already given to init. A SQLException from prepare, such as
  * a failure to get a pooled connection, is wrapped as GcqsQuerySystemException code -1.
  * Query-system errors pass through unchanged.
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
     throw new GcqsQuerySystemException( /* GCQS Error no controlado durante la ejecucion*/
         -1L, ex.toString());

   }
 }

 public boolean execute(String strMethod, Vector vArgumentsParam) throws
     GcqsQuerySystemException {
   return execute(strMethod, vArgumentsParam,
                  ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Closes the previous statement and releases a pooled connection before replacing the method and
  * arguments, so any ResultSet from an earlier run can no longer be read. prepare then opens a
  * fresh connection.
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
     throw new GcqsQuerySystemException( /* GCQS Error no controlado durante la ejecucion*/
         -1L, ex.toString());
   }
 }

 /**
  * Returns the same structure described at vResultSet, or null if no run has succeeded yet.
  */
 public Vector getResults() {
   return vResultSet;
 }

 /**
  * Closes the current statement, which also closes the ResultSet it produced, and then releases a
  * pooled connection through closeConnections.
  */
 public void closeStatements() throws SQLException {
   strError = new String();
   boolean bError = false;
   try {
     if (psQuery != null) psQuery.close();
   }
   catch (SQLException sqlex) {
     strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
     bError = true;
   }
   // Cleared even when close failed, so the next prepare does not close the same statement again.
   psQuery = null;
   // Because of short-circuit evaluation, closeConnections runs only when the statement closed
   // without error. The thrown message therefore carries either the statement error or the pool
   // error, never both.
   if (bError || !closeConnections())
     throw new SQLException(strError);
 }

 /**
  * Order matters here: the argument block is checked first, then a connection is obtained, and
  * only then is the SQL built and prepared on that connection.
  */
 private void prepare(int nBrowseMode) throws SQLException,
     GcqsQuerySystemException {
   String sQuery = null;
   // Exactly one argument block is accepted, matching the single query. Any other size throws code
   // 6 before any connection is taken.
   if (vArguments.size() != 1)
     throw new GcqsQuerySystemException( /* GCQS El numero de bloques de argumentos y queries que se ejecutan no coincide */
         6L,
         "Arguments blocks and number queries do not match");
   if (!openConnections())
     throw new SQLException(strError);
   // First half of a UNION, covering measures whose GESTION_CALENDARIO is 'S', with readings taken
   // from CENBDM_MEDICION_C. The second half repeats the same columns and filters for 'N' against
   // CENBDM_MEDICION_S, so each measure appears in one half only.
   sQuery = "SELECT ";
   sQuery +=
       "   OT_MED.ID_OT_MEDIDAS, OT_MED.ID_MEDIDA AS COD_MEDIDA, ";
   sQuery +=
       "   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_OT_CURSO = OT_MED.ID_OT) AS COD_AM, ";
   sQuery +=
       "   (SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT_MED.ID_OT) AS NUM_OT, ";
   sQuery +=
       "   (SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT_MED.ID_OT) AS DES_OT, ";
   sQuery +=
       "   OT_MED.FECHA_MEDIDA_TS, ";
   sQuery +=
       "   MED.DES_MEDIDA, ";
   sQuery +=
       "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ";
   sQuery +=
       "(SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, ";
   sQuery +=
       "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ";
   sQuery +=
       "(SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, ";
   // DECODE picks what to show. When the measure's value type equals the global constant
   // BDI_tipo_criterio_enum, the translated enumeration text is shown. Otherwise the raw stored
   // value is shown. The three alarm columns use the same pattern.
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_C.VALOR), ";
   sQuery +=
       "   MED_C.VALOR)) AS LECTURA, ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION, 'LAN_i18N') FROM CENBDT_V_UNIDADES WHERE CODIGO = MED.COD_UNIDAD) AS UNIDAD, ";
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = OT_MED.ALARMA_SUP), ";
   sQuery +=
       "   OT_MED.ALARMA_SUP)) AS ALARMA_SUP, ";
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = OT_MED.ALARMA_INF), ";
   sQuery +=
       "   OT_MED.ALARMA_INF)) AS ALARMA_INF, ";
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = OT_MED.ALARMA_3), ";
   sQuery +=
       "   OT_MED.ALARMA_3)) AS ALARMA_3," ;
   sQuery += "OT_MED.flg_general," ;
   sQuery += "   MED.COD_TIPO_VALOR";
   sQuery +=
       "   FROM ";
   sQuery +=
       "   CENMAN_EM_OT_MEDIDAS OT_MED, ";
   sQuery +=
       "   (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL ";
   sQuery +=
       "   FROM CENBDE_V_ELEMENTOS ";
   // Placeholder 1 is the root element. CONNECT BY walks down from it through COD_FUNCIONAL_PADRE,
   // so measurements of the root and of all its descendants qualify.
   sQuery +=
       "   START WITH ID_SECUENCIAL_ELEMENTOS = ? ";
   sQuery +=
       "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA, ";
   sQuery +=
       "   CENBDM_MEDIDAS MED, ";
   sQuery +=
       "   CENBDM_MEDICION_C MED_C ";
   sQuery +=
       "  where ";
   sQuery +=
       "   OT_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO ";
   sQuery +=
       "   AND MED.COD_MEDIDA = OT_MED.ID_MEDIDA ";
   sQuery +=
       "   AND MED.GESTION_CALENDARIO = 'S' ";
   // With these Oracle (+) outer joins, a measurement that has no reading at its timestamp is
   // still listed, with a null LECTURA.
   sQuery +=
       "   AND (OT_MED.ID_MEDIDA = MED_C.COD_MEDIDA(+) ";
   sQuery +=
       "   AND OT_MED.FECHA_MEDIDA_TS = MED_C.FECHA(+)) ";
   // Each filter below is a flag pair followed by an optional value. Flag 0 turns the filter off,
   // and flag 1 applies the condition. Any other flag value makes both branches false and drops
   // every row. This first filter limits the results to the exact inventory item of the element
   // given in argument 1.
   sQuery +=
       "   AND ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   ? = 1 AND OT_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND OT_MED.ID_OT = (SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE NUM_OT = ? ))) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   // The argument is compared with the maintenance-action code of the measurement's work order.
   sQuery +=
       "   (? = 1 AND ? = (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_OT_CURSO = OT_MED.ID_OT))) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   // The lower and upper date bounds are inclusive and apply to the measurement timestamp.
   sQuery +=
       "   (? = 1 AND OT_MED.FECHA_MEDIDA_TS >= ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND OT_MED.FECHA_MEDIDA_TS <= ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   // The inner SELECT returns the document code only when the work order is linked to a document
   // with that code. Because of this, the same argument is bound twice, once on each side of the
   // comparison.
   sQuery +=
       "   (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO ";
   sQuery +=
       "   FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_OT_DOC_INT OT_INT ";
   sQuery +=
       "   WHERE DOC_INT.ID_DOCUMENTO = OT_INT.ID_DOCUMENTO ";
   sQuery +=
       "   AND OT_INT.ID_OT = OT_MED.ID_OT AND DOC_INT.COD_DOCUMENTO = ? ))) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   // The pattern is used exactly as supplied, with no wildcards added, so a caller wanting partial
   // matches must include % itself.
   sQuery +=
       "   (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = OT_MED.ID_MEDIDA) LIKE ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   // Alarm filter, which takes only a flag. For enumerated measures, a row matches when the
   // reading equals any of the three alarm values. For other measures, it matches when the reading
   // is at or above ALARMA_SUP or at or below ALARMA_INF. For example, reading 80 with alarms 75
   // and 10 matches. A null reading never matches, so flag 1 also hides measurements without a
   // reading.
   sQuery +=
       "   (? = 1 AND ";
   sQuery +=
       "   ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR = OT_MED.ALARMA_SUP OR MED_C.VALOR = OT_MED.ALARMA_INF OR MED_C.VALOR = OT_MED.ALARMA_3)) ";
   sQuery +=
       "   OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR >= OT_MED.ALARMA_SUP OR MED_C.VALOR <= OT_MED.ALARMA_INF))) ";
   sQuery +=
       "   )) ";
   // UNION removes rows that are identical in both halves, and both SELECT lists must keep the
   // same columns in the same order.
   sQuery +=
       "  UNION ";
   sQuery += "  SELECT ";
   sQuery +=
       "   OT_MED.ID_OT_MEDIDAS, OT_MED.ID_MEDIDA AS COD_MEDIDA, ";
   sQuery +=
       "   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_OT_CURSO = OT_MED.ID_OT) AS COD_AM, ";
   sQuery +=
       "   (SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT_MED.ID_OT) AS NUM_OT, ";
   sQuery +=
       "   (SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT_MED.ID_OT) AS DES_OT, ";
   sQuery +=
       "   OT_MED.FECHA_MEDIDA_TS, ";
   sQuery +=
       "   MED.DES_MEDIDA, ";
   sQuery +=
       "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ";
   sQuery +=
       "(SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, ";
   sQuery +=
       "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ";
   sQuery +=
       "(SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, ";
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_S.VALOR), ";
   sQuery +=
       "   MED_S.VALOR)) AS LECTURA, ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION, 'LAN_i18N') FROM CENBDT_V_UNIDADES WHERE CODIGO = MED.COD_UNIDAD) AS UNIDAD, ";
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = OT_MED.ALARMA_SUP), ";
   sQuery +=
       "   OT_MED.ALARMA_SUP)) AS ALARMA_SUP, ";
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = OT_MED.ALARMA_INF), ";
   sQuery +=
       "   OT_MED.ALARMA_INF)) AS ALARMA_INF, ";
   sQuery +=
       "   (DECODE (MED.COD_TIPO_VALOR, ";
   sQuery +=
       "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), ";
   sQuery +=
       "   (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = OT_MED.ALARMA_3), ";
   sQuery +=
       "   OT_MED.ALARMA_3)) AS ALARMA_3," ;
   sQuery += "OT_MED.flg_general," ;
   sQuery += "   MED.COD_TIPO_VALOR";

   sQuery +=
       "   FROM ";
   sQuery +=
       "   CENMAN_EM_OT_MEDIDAS OT_MED, ";
   sQuery +=
       "   (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL ";
   sQuery +=
       "   FROM CENBDE_V_ELEMENTOS ";
   // Placeholders 26 to 50 of the second half appear in the same order as 1 to 25 of the first
   // half, which is why executeQuerys binds the same argument sequence twice.
   sQuery +=
       "   START WITH ID_SECUENCIAL_ELEMENTOS = ? ";
   sQuery +=
       "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA, ";
   sQuery +=
       "   CENBDM_MEDIDAS MED, ";
   sQuery +=
       "   CENBDM_MEDICION_S MED_S ";
   sQuery +=
       "  where ";
   sQuery +=
       "   OT_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO ";
   sQuery +=
       "   AND MED.COD_MEDIDA = OT_MED.ID_MEDIDA ";
   sQuery +=
       "   AND MED.GESTION_CALENDARIO = 'N' ";
   sQuery +=
       "   AND (OT_MED.ID_MEDIDA = MED_S.COD_MEDIDA(+) ";
   sQuery +=
       "   AND OT_MED.FECHA_MEDIDA_TS = MED_S.FECHA(+)) ";
   sQuery +=
       "   AND ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   ? = 1 AND OT_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND OT_MED.ID_OT = (SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE NUM_OT = ? ))) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND ? = (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_OT_CURSO = OT_MED.ID_OT))) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND OT_MED.FECHA_MEDIDA_TS >= ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND OT_MED.FECHA_MEDIDA_TS <= ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO ";
   sQuery +=
       "   FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_OT_DOC_INT OT_INT ";
   sQuery +=
       "   WHERE DOC_INT.ID_DOCUMENTO = OT_INT.ID_DOCUMENTO ";
   sQuery +=
       "   AND OT_INT.ID_OT = OT_MED.ID_OT AND DOC_INT.COD_DOCUMENTO = ? ))) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = OT_MED.ID_MEDIDA) LIKE ? )) ";
   sQuery +=
       "   AND ";
   sQuery +=
       "   ((? = 0) ";
   sQuery +=
       "   OR ";
   sQuery +=
       "   (? = 1 AND ";
   sQuery +=
       "   ((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR = OT_MED.ALARMA_SUP OR MED_S.VALOR = OT_MED.ALARMA_INF OR MED_S.VALOR = OT_MED.ALARMA_3)) ";
   sQuery +=
       "   OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR >= OT_MED.ALARMA_SUP OR MED_S.VALOR <= OT_MED.ALARMA_INF))) ";
   sQuery +=
       "   ))";
   // Writes the user language into every 'LAN_i18N' literal passed to CENBDT_TRASLATE_TEXT. For
   // example, 'LAN_i18N' becomes 'ES'. The code is part of the SQL text, not a bound parameter.
   sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
   // Closes a statement left from an earlier prepare on this instance before building a new one.
   if (psQuery != null) psQuery.close();
   psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode,
                                           ResultSet.CONCUR_READ_ONLY);
   // In JDBC a maximum of 0 means no limit on the number of rows.
   psQuery.setMaxRows(0);
 }

 /**
  * Replaces every occurrence of aOldPattern, scanning left to right without overlapping matches.
  * For example, "a XbX c" with pattern "X" and replacement "Y" gives "a YbY c".
  */
 public static String replaceLanguage(String aInput, String aOldPattern,
                                      String aNewPattern) {
   // An empty pattern would be found at every start index and the loop would never advance, so the
   // input is returned unchanged.
   if (aOldPattern.equals("")) {
     return aInput;
   }
   StringBuffer result = new StringBuffer();
   int startIdx = 0;
   int idxOld = 0;
   while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
     result.append(aInput.substring(startIdx, idxOld));
     result.append(aNewPattern);
     // Scanning resumes after the matched text, so a replacement that contains the pattern is not
     // replaced again.
     startIdx = idxOld + aOldPattern.length();
   }
   result.append(aInput.substring(startIdx));
   return result.toString();
 }

 /**
  * Returns false with strError set when the pool throws, and prepare turns that into a
  * SQLException. A caller-supplied connection, or a pooled one already held, is reused without
  * asking the pool.
  */
 private boolean openConnections() {
   boolean bOk = true;
   strError = new String();
   if (!bSetConnection)
     try {
       if (conndbcenman == null) {
         conndbcenman = refPool.getConnection(
             "dbcenman", "CENMAN_EM_OT_MEDIDAS_ALARMAS_MTD");
       }
     }
     catch (Exception excp) {
       strError += "Msg=" + excp.getMessage() + "\r\n";
       bOk = false;
     }
   return bOk;
 }

 /**
  * Returns false with strError set when the pool throws. A caller-supplied connection is never
  * freed or cleared here.
  */
 private boolean closeConnections() {
   boolean bOk = true;
   strError = new String();
   if (!bSetConnection) {
     try {
       if (conndbcenman != null) {
         refPool.freeConnection(
             "dbcenman", "CENMAN_EM_OT_MEDIDAS_ALARMAS_MTD", conndbcenman);
       }
     }
     catch (Exception excp) {
       strError += "Msg=" + excp.getMessage() + "\r\n";
       bOk = false;
     }
     // Cleared even when freeing failed, so the next openConnections asks the pool for a new
     // connection.
     conndbcenman = null;
   }
   return bOk;
 }

 /**
  * Binds the 15 arguments and runs the statement that prepare built, which must therefore have run
  * first on this instance.
  */
 private boolean executeQuerys() throws GcqsQuerySystemException {
   try {
     Vector vResultSetAux = new Vector(1);
    Vector vQueryArgument = (Vector)vArguments.get(0);
    // Exactly 15 arguments are required. Indexes 0, 2, 4, 6, 8, 10, 12 and 14 are on/off flags,
    // and 1, 3, 5, 7, 9, 11 and 13 hold the filter values. Index 1 is also the root element used
    // by the hierarchy walk.
    if (vQueryArgument.size() != 15)
      throw new GcqsQuerySystemException( /* GCQS El numero de argumentos es inapropiado */
          1L,
          "Invalid number of arguments");

    // Numeric arguments arrive as strings and are parsed as Double and then truncated toward zero,
    // so "12.9" binds as 12. A non-numeric or null string throws, which is reported below as code
    // -2.
    psQuery.setLong(1,
                      ( (new Double( (String)vQueryArgument.get(1))).longValue()));
    psQuery.setLong(2,
                      ( (new Double( (String)vQueryArgument.get(0))).longValue()));
    psQuery.setLong(3,
                      ( (new Double( (String)vQueryArgument.get(0))).longValue()));
    psQuery.setLong(4,
                      ( (new Double( (String)vQueryArgument.get(1))).longValue()));
    psQuery.setLong(5,
                      ( (new Double( (String)vQueryArgument.get(2))).longValue()));
    psQuery.setLong(6,
                      ( (new Double( (String)vQueryArgument.get(2))).longValue()));
    psQuery.setLong(7,
                      ( (new Double( (String)vQueryArgument.get(3))).longValue()));
    psQuery.setLong(8,
                      ( (new Double( (String)vQueryArgument.get(4))).longValue()));
    psQuery.setLong(9,
                      ( (new Double( (String)vQueryArgument.get(4))).longValue()));
    // Index 5 is bound as text because it is compared with the maintenance-action code.
    psQuery.setString(10,
                         ( (String)vQueryArgument.get(5)));
    psQuery.setLong(11,
                      ( (new Double( (String)vQueryArgument.get(6))).longValue()));
    psQuery.setLong(12,
                      ( (new Double( (String)vQueryArgument.get(6))).longValue()));
    // Both date arguments are always converted and bound, even when their flag is 0, so each must
    // still be a string that DateConverse.stringLargerToDate can convert.
    psQuery.setTimestamp(13,
                           (new java.sql.Timestamp(DateConverse.stringLargerToDate( (String)vQueryArgument.get(7)).getTime())));
    psQuery.setLong(14,
                      ( (new Double( (String)vQueryArgument.get(8))).longValue()));
    psQuery.setLong(15,
                      ( (new Double( (String)vQueryArgument.get(8))).longValue()));
    psQuery.setTimestamp(16,
                           (new java.sql.Timestamp(DateConverse.stringLargerToDate( (String)vQueryArgument.get(9)).getTime())));
    psQuery.setLong(17,
                      ( (new Double( (String)vQueryArgument.get(10))).longValue()));
    psQuery.setLong(18,
                      ( (new Double( (String)vQueryArgument.get(10))).longValue()));
    // Index 11 fills both document-code placeholders, as the filter in the SQL requires.
    psQuery.setString(19,
                         ( (String)vQueryArgument.get(11)));
    psQuery.setString(20,
                         ( (String)vQueryArgument.get(11)));
    psQuery.setLong(21,
                      ( (new Double( (String)vQueryArgument.get(12))).longValue()));
    psQuery.setLong(22,
                      ( (new Double( (String)vQueryArgument.get(12))).longValue()));
    psQuery.setString(23,
                         ( (String)vQueryArgument.get(13)));
    psQuery.setLong(24,
                      ( (new Double( (String)vQueryArgument.get(14))).longValue()));
    psQuery.setLong(25,
                      ( (new Double( (String)vQueryArgument.get(14))).longValue()));

     // The second half of the UNION repeats the same 25 bindings, shifted by 25, so placeholder
     // n+25 receives the same argument as placeholder n.
     psQuery.setLong(26,
                       ( (new Double( (String)vQueryArgument.get(1))).longValue()));
     psQuery.setLong(27,
                       ( (new Double( (String)vQueryArgument.get(0))).longValue()));
     psQuery.setLong(28,
                       ( (new Double( (String)vQueryArgument.get(0))).longValue()));
     psQuery.setLong(29,
                       ( (new Double( (String)vQueryArgument.get(1))).longValue()));
     psQuery.setLong(30,
                       ( (new Double( (String)vQueryArgument.get(2))).longValue()));
     psQuery.setLong(31,
                       ( (new Double( (String)vQueryArgument.get(2))).longValue()));
     psQuery.setLong(32,
                       ( (new Double( (String)vQueryArgument.get(3))).longValue()));
     psQuery.setLong(33,
                       ( (new Double( (String)vQueryArgument.get(4))).longValue()));
     psQuery.setLong(34,
                       ( (new Double( (String)vQueryArgument.get(4))).longValue()));
     psQuery.setString(35,
                          ( (String)vQueryArgument.get(5)));
     psQuery.setLong(36,
                       ( (new Double( (String)vQueryArgument.get(6))).longValue()));
     psQuery.setLong(37,
                       ( (new Double( (String)vQueryArgument.get(6))).longValue()));
     psQuery.setTimestamp(38,
                            (new java.sql.Timestamp(DateConverse.stringLargerToDate( (String)vQueryArgument.get(7)).getTime())));
     psQuery.setLong(39,
                       ( (new Double( (String)vQueryArgument.get(8))).longValue()));
     psQuery.setLong(40,
                       ( (new Double( (String)vQueryArgument.get(8))).longValue()));
     psQuery.setTimestamp(41,
                            (new java.sql.Timestamp(DateConverse.stringLargerToDate( (String)vQueryArgument.get(9)).getTime())));
     psQuery.setLong(42,
                       ( (new Double( (String)vQueryArgument.get(10))).longValue()));
     psQuery.setLong(43,
                       ( (new Double( (String)vQueryArgument.get(10))).longValue()));
     psQuery.setString(44,
                          ( (String)vQueryArgument.get(11)));
     psQuery.setString(45,
                          ( (String)vQueryArgument.get(11)));
     psQuery.setLong(46,
                       ( (new Double( (String)vQueryArgument.get(12))).longValue()));
     psQuery.setLong(47,
                       ( (new Double( (String)vQueryArgument.get(12))).longValue()));
     psQuery.setString(48,
                          ( (String)vQueryArgument.get(13)));
     psQuery.setLong(49,
                       ( (new Double( (String)vQueryArgument.get(14))).longValue()));
     psQuery.setLong(50,
                       ( (new Double( (String)vQueryArgument.get(14))).longValue()));



    // The ResultSet is left open for the caller, and closeStatements closes it together with the
    // statement.
    Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0, "CENMAN_EM_OT_MEDIDAS_ALARMAS");
     vResultSetQuery.add(1, psQuery.executeQuery());
    vResultSetAux.add(0, vResultSetQuery);

     // vResultSet is replaced only after the query succeeds, so a failed run leaves the previous
     // results in place.
     vResultSet = vResultSetAux;
     return true;
   }
   catch (SQLException sqlex) {
     // Failures are reported with two codes: -1 for database errors and -2 for any other runtime
     // failure, such as parsing, casting or date conversion.
     throw new GcqsQuerySystemException( /* GCQS Error no controlado durante la ejecucion*/
         -1L, sqlex.toString());
   }
   catch (GcqsQuerySystemException ex) {
     throw ex;
   }
   catch (Exception ex) {
     throw new GcqsQuerySystemException( /* GCQS Error no controlado durante la ejecucion*/
         -2L, ex.toString());
   }
 }

}
