/*
 * Runs one fixed Oracle query that lists work orders, filtered by a single block of 49 string
 * arguments, and hands the open result set back to the caller. Each row carries descriptive, cost,
 * fault and alarm columns. A caller sets the object up with init, may supply its own connection
 * with setConnection, then calls one of the execute overloads. Each run closes the previous
 * statement, builds and prepares the SQL in prepare, then binds the arguments and runs it in
 * executeQuerys. The statement, the connection and the result vector are shared fields, so a
 * result set read through getResultSet or getResults stays usable only until the next execute or
 * closeStatements call. Connections come from the pool under the name dbcenman unless one was
 * given through setConnection, and the class never frees a connection given that way.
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
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_WorkOrderNewMain_Query_Reubic
   implements IExecutorMethod {

   /**
    * Collects the messages of the statement-closing, open and close steps. It is reset to empty at
    * the start of each step and becomes the text of the SQLException thrown when one of them
    * fails.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Argument blocks: must hold exactly one inner Vector, and that inner Vector must hold 49
    * String values in placeholder order.
    */
   private Vector vArguments = null;
   /**
    * Null until the first successful run, then a Vector holding one inner Vector of the query name
    * and its ResultSet.
    */
   private Vector vResultSet = null;
   /**
    * True once a caller has supplied a connection; from then on the pool is neither asked for a
    * connection nor given one back.
    */
   private boolean bSetConnection = false;
   /**
    * Upper-cased language code written into the SQL text in place of every LAN_i18N marker.
    */
   private String strLanguageUser = null;
   /**
    * Statement of the latest run. Its result set is the one handed out, and closing the statement
    * in closeStatements also closes that result set under JDBC.
    */
   private PreparedStatement preparedStatement = null;
   private Pool refPool = Pool.getInstance();
   /**
    * Either a pooled connection taken in openConnections or the connection given to setConnection.
    */
   private Connection conndbcenman = null;


   /**
    * Keeps only the method name, the language and the arguments; the user id, user name, profile
    * and country values are not stored. A null language fails at toUpperCase, before the arguments
    * are stored.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }


   /**
    * A null connection is ignored. Otherwise closeConnections runs while bSetConnection is still
    * false, so any pooled connection already held goes back to the pool first. Only then is the
    * caller's connection stored and the flag set, which makes later open and close calls leave it
    * alone.
    */
   public void setConnection(java.sql.Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }


   /**
    * Reports a single limit of 0, the same value prepare passes to setMaxRows, which under JDBC
    * means no row limit.
    */
   public java.util.Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }


   /**
    * Only this one query name is known. The result set is element 1 of the first inner vector
    * built by executeQuerys, so this call must follow a successful execute. Any other name raises
    * NameNotFoundException with code 13.
    */
   public java.sql.ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_EM_WORK_ORDER_NEW_MAIN_QUERY_REUBIC"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13L, strQueryName);
   }


   /**
    * Runs with the forward-only cursor type, using the method name and arguments stored by init or
    * by an earlier call.
    */
   public boolean execute()
      throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Reuses the stored arguments. SQL errors from closing or preparing are wrapped with code -1.
    * Errors from executeQuerys arrive already wrapped and are rethrown unchanged, so their codes
    * survive.
    */
   public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException {
      try {
         closeStatements();
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (java.sql.SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }


   /**
    * Same as the three-argument form with a forward-only cursor.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }


   /**
    * Closes the prior statement before the new method name and arguments replace the stored ones,
    * so the old result set is closed even if the new arguments are then rejected.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
      try {
         closeStatements();
         // prepare checks the new arguments, so the new vector must hold exactly one block, which
         // is then checked for its 49 values.
         strMethodName = strMethod;
         // The stored arguments are replaced for good: a later call to the no-argument execute
         // reuses this vector.
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (java.sql.SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }


   /**
    * Returns the field itself, so the caller holds the same vector this object fills. Before any
    * successful run it is null.
    */
   public java.util.Vector getResults() {
      return vResultSet;
   }


   /**
    * Closes the statement and then returns a pooled connection through closeConnections, so the
    * next run takes a connection from the pool again. If closing the statement fails, the
    * condition short-circuits and closeConnections is not reached, so the connection stays in the
    * field. If the statement closes but the release fails, an SQLException is also thrown.
    */
   public void closeStatements()
      throws java.sql.SQLException {
      // Reset so this close reports only its own errors.
      strError = new String();
      boolean bError = false;
      try {
         if (preparedStatement != null) preparedStatement.close();
      }
      catch (SQLException sqlex) {
         // Each failure adds the message, the vendor error code and the SQL state on one line.
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Nulled even after a failed close, so a later closeStatements does not try to close it
      // again.
      preparedStatement = null;
      if (bError || (!closeConnections())) throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode)
      throws java.sql.SQLException, GcqsQuerySystemException {
      // The single SQL statement needs exactly one argument block. The check runs before a
      // connection is taken, so a wrong count raises code 6 without touching the pool.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      // With a caller's connection this always succeeds. With the pool, a failed getConnection
      // leaves its message in strError, which becomes the SQLException text that execute wraps
      // with code -1.
      if (!openConnections()) throw new SQLException(strError);
      // Most filters take the form (condition OR 0=?). Binding 0 to the flag makes the group true
      // for every row, and any other number makes the listed values apply. For example, with
      // parameters 5 to 9 set to A, B, B, B, B and parameter 10 set to 1, only orders whose
      // COD_CONDIC_OP is A or B remain. With parameter 10 set to 0, the five values are ignored.
      // The element-tree filter on parameter 40 has no such flag.
      String sQuery = "SELECT " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
         "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
         "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT , " +
         "   NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION " +
         "   FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION " +
         "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
         "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , " +
         "   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) AS NOM_FUNCIONAL , " +
         "   ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS " +
         "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND " +
         "   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA , " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , " +
         "   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " +
         "   CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO , " +
         "   CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM , " +
         "   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD , " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
         "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( " +
         "decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
         "   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ))," +
         "   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
         "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , " +
         "   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO , " +
         "   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP , " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
         "   ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO " +
         "   FROM CENMAN_RP_ELEMENTOS " +
         "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE , " +
         "   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " +
         "   ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
         "   FROM CENBDT_V_CONTRATA_EMPRESA " +
         "   WHERE " +
         "   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , " +
         "   ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO " +
         "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , " +
         "   ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO " +
         "   FROM CENMAN_EM_PROYECTO " +
         "   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , " +
         "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( " +
         "decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
         "   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ))," +
         "   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
         "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , " +
         "   ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , " +
         "   ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO " +
         "   FROM " +
         "   CENMAN_EM_OT_DOC_INT , " +
         "   CENMAN_EM_DOCUMENTO_INT " +
         "   WHERE " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) " +
         "   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " +
         "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO , " +
         "   ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL " +
         "   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE , " +
         "   ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM " +
         "   CENMAN_EM_TIPO_TBJO WHERE " +
         "   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO , " +
         "   NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
         "   FROM CENMAN_INV_AGRUPACION " +
         "   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , " +
         "   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) AS ELEMENTO , " +
         "   NVL ( ( SELECT AGRUP.COD_FUNCIONAL " +
         "   FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION " +
         "   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS " +
         "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , " +
         "   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) AS ELEMENTO_OPE , " +
         "   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO " +
         "   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
         "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR " +
         "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS COD_ACCION_MTO , " +
         "   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA " +
         "   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
         "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR " +
         "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , " +
         "   DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " +
         "   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , " +
         "   ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS " +
         "   FROM CENMAN_EM_OT_AVERIAS " +
         "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS , " +
         "   ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM " +
         "   CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS " +
         "   WHERE " +
         "   CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
         "   AND " +
         "   CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , " +
         "   ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') " +
         "   FROM CENMAN_EM_OT_AVERIAS " +
         "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_AC_CORREC , " +
         "  ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') " +
         "   FROM CENMAN_EM_OT_AVERIAS " +
         "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA , " +
         "   ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') " +
         "   FROM CENMAN_EM_OT_AVERIAS " +
         "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO , " +
         "   ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') " +
         "   FROM CENMAN_EM_OT_AVERIAS " +
         "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA , " +
         "   ( SELECT CENMAN_RP_REVISION.DES_REVISION " +
         "   FROM CENMAN_RP_REVISION " +
         "   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , " +
         "   NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , " +
         "   ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , " +
         "   ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO , " +
         "   NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , " +
         "   NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , " +
         "   ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA , " +
         "   NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , " +
         "   TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES , " +
         "   TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'P ' , '' ) || " +
         "   TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
         "   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) ) , 1 , 3 ) ) ||' '|| " +
         "   DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' , '' ) || " +
         "   TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) || ' ' || " +
         "   ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || " +
         "   DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' , '' ) || " +
         "   TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
         "   SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) , 1 , 5 ) ) || ' ' || " +
         "   DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'M ' , '' ) || ' ' || ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
         "   TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
         "   OR GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) ) , 1 , 5 ) ) ) AS PERIODO , " +
         "   ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ) AS NUM_SOLICITUD , " +
         "   ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME " +
         "   FROM CENMAN_EM_OT_ELEMENTOS " +
         "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
         "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
         "   UNION ALL " +
         "   SELECT ? " +
         "   FROM DUAL " +
         "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
         "   ) AS INFORME , " +
         "  NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , " +
         "  NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , " +
         "  CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP, "+
         "   ( SELECT COD_FUNCIONAL_ANTERIOR  " +
         "   FROM CENBDE_HISTORICO_REUBICACION  " +
         "   WHERE CENBDE_HISTORICO_REUBICACION.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
         "   AND ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > FEC_CIERRE_OT OR ( FEC_CIERRE_OT IS NULL AND CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > CENMAN_EM_ORDEN_TRABAJO.UPDATE_DATE ) ) " +
         "   AND CENBDE_HISTORICO_REUBICACION.UPDATE_DATE = (  " +
         "   SELECT MIN ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE )  " +
         "   FROM CENBDE_HISTORICO_REUBICACION  " +
         "   WHERE CENBDE_HISTORICO_REUBICACION.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
         "   AND ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > FEC_CIERRE_OT OR ( FEC_CIERRE_OT IS NULL AND CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > CENMAN_EM_ORDEN_TRABAJO.UPDATE_DATE ) ) ) ) AS COD_FUNCIONAL_ANTERIOR, " +
         "  (SELECT EXPEDIENTE " +
         "  FROM CENMAN_PEDIDO  " +
         "  WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, "+
         "  DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_ELEMENTOS   " +
         "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, " +
         "   (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_ELEMENTOS  " +
         "   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_ELEMENTOS.ID_PARADA " +
         "   AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "+
         " (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) AS COD_PERSONAL, "+
         " CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO, "+
         " (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "+
         "  CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO, "+
         "  FINANCIAL_YEAR_CODE, "+
         " (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "+
         "NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
         "NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, "+ 
         "(SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, "+
         "FLG_FUERA_PLAZO,  "+
         "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
         "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
         "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,"+
         "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM "+ 
         "CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
         "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
         "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA "+
         "  FROM " +
         "   CENMAN_EM_ORDEN_TRABAJO , " +
         "   CENBDE_V_ELEMENTOS , " +
         "   CENBDE_V_INVENTARIO, "+
         "  (SELECT ID_PERSONAL, ID_DOCUM, RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA    "+
         "   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD"+
         "  WHERE " +
         "   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND " +
         "   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND " +
         "   ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? ) AND " +
         "   ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR 0=? ) AND " +
         "   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND " +
         "   ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR 0=? ) AND " +
         "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
         "   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE " +
         "   CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " +
         "   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
         "   OR 0=? ) " +
         "   AND " +
         "   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
         "   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE " +
         "   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " +
         "   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) " +
         "   OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
         "   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
         "   FROM CENMAN_INV_AGRUPACION , " +
         "   CENMAN_EM_ORDEN_TRABAJO " +
         "   WHERE " +
         "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN " +
         "   ( SELECT ID_SECUENCIAL_INVENTARIO " +
         "   FROM " +
         "   CENBDE_V_INVENTARIO " +
         "   WHERE " +
         "   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) AND " +
         "   ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) " +
         "   OR 0=? " +
         "   ) AND " +
         "   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR " +
         "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? ) " +
         "   AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? ) " +
         "   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH.MI.SS AM' ) , 'DD-MON-YYYY HH.MI.SS AM' ) ) >= ? AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH.MI.SS AM' ) , 'DD-MON-YYYY HH.MI.SS AM' ) ) <= ? ) " +
         "   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
         "   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT " +
         "   FROM CENMAN_EM_OT_ELEMENTOS " +
         "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN " +
         "   ( SELECT ID_SECUENCIAL_ELEMENTOS " +
         "   FROM CENBDE_V_ELEMENTOS " +
         "   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
         "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) " +
         "  AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NOT NULL OR 0 = ? ) " +
         "  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0 = ? ) " +
         "  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0 = ? ) " +
         "  AND ( 0 = ? OR ( ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? " +
         "   AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL ) " +
         "   OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL ) ) " +
         "  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) "+
         "  AND (0=? OR FINANCIAL_YEAR_CODE = ? )";
      // Replaces every LAN_i18N marker inside the translation calls with the upper-cased language,
      // so the language goes into the SQL text rather than into a bound parameter. The 49
      // placeholders are not touched.
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      // The cursor type comes from the caller and concurrency is read-only; the result set of this
      // statement inherits both.
      preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
      // Zero means no row limit under JDBC.
      preparedStatement.setMaxRows(0);
   }

   /**
      * Reemplaza un patrón. Solo valido para el i18n.
      * @param String aInput.
      * @param String aOldPattern.
      * @param String aNewPattern.
      * @return String.
      */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // indexOf finds an empty pattern at startIdx itself, and startIdx would never advance past
      // it, so the loop would not end; the input is returned as it is.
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
      // Appends the tail after the last match, or the whole input when nothing matched.
      result.append(aInput.substring(startIdx));
      return result.toString();
   }


   /**
    * Takes a pool connection only when none was supplied by the caller and none is already held;
    * the second name passed to the pool is the class name. Any exception from the pool becomes a
    * false return, with its message in strError.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WorkOrderNewMain_Query_Reubic");
         }
         catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }


   /**
    * Gives a pooled connection back and clears the field even when the release throws, so the next
    * openConnections asks the pool again. A caller-supplied connection is left open and kept.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WorkOrderNewMain_Query_Reubic", conndbcenman);
         }
         catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenman = null;
      }
      return bOk;
   }


   /**
    * Binds the 49 values of the single block to the placeholders in order, runs the query and
    * publishes the result. Numeric values arrive as text, are parsed as Double and truncated to
    * long, so "1", "1.0" and "1.9" all bind 1. SQL errors get code -1 and a wrong value count code
    * 1. Any other failure, such as a non-numeric string, a null numeric value or an element that
    * is not a String, gets code -2.
    */
   private boolean executeQuerys()
      throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)vArguments.get(0); //Args db.
         // Exactly one value per placeholder; the count is checked before any binding.
         if (vQueryArgument.size() != 49) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         // Parameter 1 is the document type that picks which linked document code appears in the
         // DES_DOCUMENTO column.
         preparedStatement.setString(1, (String)vQueryArgument.get(0));
         // Parameter 2 becomes the INFORME column for orders with ID_AGRUPACION set. Orders
         // without it take INFORME from their attached element rows instead.
         preparedStatement.setString(2, (String)vQueryArgument.get(1));
         // Parameter 3 is a LIKE pattern on the work description, matched case-insensitively
         // because both sides are upper-cased; parameter 4 is its flag.
         preparedStatement.setString(3, (String)vQueryArgument.get(2));
         preparedStatement.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
         // Parameters 5 to 9 are up to five accepted COD_CONDIC_OP values, applied when the flag
         // in parameter 10 is not 0.
         preparedStatement.setString(5, (String)vQueryArgument.get(4));
         preparedStatement.setString(6, (String)vQueryArgument.get(5));
         preparedStatement.setString(7, (String)vQueryArgument.get(6));
         preparedStatement.setString(8, (String)vQueryArgument.get(7));
         preparedStatement.setString(9, (String)vQueryArgument.get(8));
         preparedStatement.setLong(10,new Double((String)vQueryArgument.get(9)).longValue());
         // Parameters 11 to 15 list accepted COD_SERV_EJEC values, under the flag in parameter 16.
         preparedStatement.setString(11, (String)vQueryArgument.get(10));
         preparedStatement.setString(12, (String)vQueryArgument.get(11));
         preparedStatement.setString(13, (String)vQueryArgument.get(12));
         preparedStatement.setString(14, (String)vQueryArgument.get(13));
         preparedStatement.setString(15, (String)vQueryArgument.get(14));
         preparedStatement.setLong(16,new Double((String)vQueryArgument.get(15)).longValue());
         // Parameters 17 to 21 list accepted ID_TIPO_TBJO values, under the flag in parameter 22.
         preparedStatement.setString(17, (String)vQueryArgument.get(16));
         preparedStatement.setString(18, (String)vQueryArgument.get(17));
         preparedStatement.setString(19, (String)vQueryArgument.get(18));
         preparedStatement.setString(20, (String)vQueryArgument.get(19));
         preparedStatement.setString(21, (String)vQueryArgument.get(20));
         preparedStatement.setLong(22,new Double((String)vQueryArgument.get(21)).longValue());
         // Parameter 23 is a LIKE pattern on the functional code of any element attached to the
         // order, under the flag in parameter 24.
         preparedStatement.setString(23, (String)vQueryArgument.get(22));
         preparedStatement.setLong(24,new Double((String)vQueryArgument.get(23)).longValue());
         // Parameters 25 to 27 are inventory-code LIKE patterns, under the flag in parameter 28.
         // They are checked against the order's own inventory item, the inventory items of its
         // elements and the inventory item of its ID_AGRUPACION, and a match in any of the three
         // keeps the row.
         preparedStatement.setString(25, (String)vQueryArgument.get(24));
         preparedStatement.setString(26, (String)vQueryArgument.get(25));
         preparedStatement.setString(27, (String)vQueryArgument.get(26));
         preparedStatement.setLong(28,new Double((String)vQueryArgument.get(27)).longValue());
         // Parameters 29 to 35 list up to seven accepted COD_ESTADO values, under the flag in
         // parameter 36.
         preparedStatement.setString(29, (String)vQueryArgument.get(28));
         preparedStatement.setString(30, (String)vQueryArgument.get(29));
         preparedStatement.setString(31, (String)vQueryArgument.get(30));
         preparedStatement.setString(32, (String)vQueryArgument.get(31));
         preparedStatement.setString(33, (String)vQueryArgument.get(32));
         preparedStatement.setString(34, (String)vQueryArgument.get(33));
         preparedStatement.setString(35, (String)vQueryArgument.get(34));
         preparedStatement.setLong(36,new Double((String)vQueryArgument.get(35)).longValue());
         // A non-zero parameter 37 keeps only orders with no print time. A non-zero parameter 41
         // keeps only printed ones, so enabling both returns no rows.
         preparedStatement.setLong(37,new Double((String)vQueryArgument.get(36)).longValue());
         // Parameters 38 and 39 bound the generation time, both ends inclusive; DateConverse turns
         // each text into a Date. The SQL compares FEC_GENERACION_TS after a round trip through a
         // text format that ends at whole seconds, so fractional seconds are dropped before the
         // comparison.
         preparedStatement.setTimestamp(38, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(37)).getTime()));
         preparedStatement.setTimestamp(39, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(38)).getTime()));
         // Parameter 40 is the element id at the root of a CONNECT BY walk down the
         // COD_FUNCIONAL_PADRE links. Only orders with an attached element in that subtree, the
         // root included, are returned, and no flag turns this filter off.
         preparedStatement.setLong(40,new Double((String)vQueryArgument.get(39)).longValue());
         preparedStatement.setLong(41,new Double((String)vQueryArgument.get(40)).longValue());
         // Parameters 42 and 43 filter FLG_AVERIA, and parameters 44 and 45 filter FLG_RELEVANTE;
         // in each pair the first is the value and the second the flag.
         preparedStatement.setLong(42,new Double((String)vQueryArgument.get(41)).longValue());
         preparedStatement.setLong(43,new Double((String)vQueryArgument.get(42)).longValue());
         preparedStatement.setLong(44,new Double((String)vQueryArgument.get(43)).longValue());
         // Parameter 46 is the flag and parameter 47 the revision id. When the flag is not 0, an
         // order passes if it has that revision and no parent revision, or if it has no revision
         // at all.
         preparedStatement.setLong(45,new Double((String)vQueryArgument.get(44)).longValue());
         preparedStatement.setLong(46,new Double((String)vQueryArgument.get(45)).longValue());
         preparedStatement.setLong(47,new Double((String)vQueryArgument.get(46)).longValue());
         // Parameter 48 is the flag for the financial-year code, which is bound as text in
         // parameter 49.
         preparedStatement.setLong(48,new Double((String)vQueryArgument.get(47)).longValue());
         preparedStatement.setString(49, (String)vQueryArgument.get(48));
         // Pairs the query name with its result set; getResultSet reads this shape back by
         // position.
         Vector vResultSetQuery = new Vector(2);
         // Among the derived columns, NOM_FUNCIONAL, ELEMENTO and ELEMENTO_OPE prefer the values
         // of the order's ID_AGRUPACION and fall back to its own element. FLG_IMPRESA is 1 once a
         // print time is set, and FLG_PARADA is 1 when any attached element has a stop id. The
         // hour and cost columns add up their parts with nulls counted as 0.
         // COD_FUNCIONAL_ANTERIOR is the earliest relocation entry dated after the order was
         // closed, or after its last update while it is still open.
         vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_NEW_MAIN_QUERY_REUBIC");
         // ALARM_AMA is AMA when the planned end plus DIAS_RETR_AMA is already before SYSDATE and
         // the order is neither closed nor cancelled, else VERD. For example, a planned end on day
         // 10, two days allowed and SYSDATE on day 13 give 12 minus 13, whose sign is -1, so the
         // value is AMA. For a closed order the inner select is empty, the sign is null and the
         // value is VERD. ALARM_ROJA works the same way with DIAS_RETR_ROJ and ROJ.
         vResultSetQuery.add(1, preparedStatement.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // Assigned only after executeQuery returns, so a failed run leaves the earlier vector in
         // place.
         vResultSet = vResultSetAux;
         return true;
      }
      catch (java.sql.SQLException sqlex) {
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
