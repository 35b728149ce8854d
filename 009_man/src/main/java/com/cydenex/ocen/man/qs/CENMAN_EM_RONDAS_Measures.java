/*
 * Loads, for one work order, the measurements to take or already taken, as one read-only result
 * set built from a three-part SQL UNION, behind the IExecutorMethod contract. The caller supplies
 * a Vector holding one block of three String arguments, either through init or through the
 * three-argument execute. execute then runs prepare, which opens a connection and prepares the
 * statement, and executeQuerys, which binds the 26 placeholders, runs the query and stores the
 * ResultSet in vResultSet for getResults and getResultSet. The connection comes from the shared
 * Pool under the name dbcenman unless setConnection supplied one. closeStatements ends a run by
 * closing the statement and handing a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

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
 * All run state (arguments, statement, connection, results) sits in instance fields between calls,
 * so one instance serves one run at a time and each new prepare replaces ps0.
 */
public class CENMAN_EM_RONDAS_Measures implements IExecutorMethod {

   /**
    * Collects error text. openConnections and closeConnections reset it to empty before use, and
    * it becomes the message of the SQLException thrown by prepare or closeStatements.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Argument blocks, one per query. prepare accepts exactly one block, and executeQuerys reads
    * that block as a Vector of three numeric Strings.
    */
   private Vector vArguments = null;
   /**
    * Stays null until executeQuerys succeeds. It then holds one inner Vector pairing the query
    * name (index 0) with its open ResultSet (index 1).
    */
   private Vector vResultSet = null;
   /**
    * Becomes true once setConnection supplies a connection. After that, openConnections and
    * closeConnections neither take from nor return to the pool, so the caller keeps ownership of
    * that connection.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;

   /**
    * The single prepared statement of this executor. Under JDBC, closing it also closes the
    * ResultSet handed out by getResultSet, so readers must finish before closeStatements.
    */
   private PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();

   /**
    * Either a pooled connection, held from openConnections until closeConnections, or one supplied
    * by the caller through setConnection.
    */
   private Connection conndbcenman = null;

   /**
    * Stores the arguments and language for a later no-argument execute.
    */
   public void init(String strMethod, Vector vArgumentValues,
                    long lUserId, String strUserName, long lProfileId,
                    String strLanguage, String strCountry) {

      strMethodName = strMethod;

      // Uppercased once here so that prepare can substitute it directly into the query text; a
      // null language would fail at this call.
      strLanguageUser = strLanguage.toUpperCase(); // User language
      vArguments = vArgumentValues; // Argument values insertion
   }

   /**
    * A null connection is ignored and leaves the current state unchanged.
    */
   public void setConnection(Connection conn) {

     if (conn != null) {
       // Frees a pooled connection still held, because bSetConnection is still false on the first
       // call. Once a connection has been supplied, this call does nothing and the earlier
       // supplied connection is simply replaced.
       closeConnections();
       conndbcenman = conn;
       bSetConnection = true;
     }

   }

   /**
    * Returns one entry per query, matching the single query this executor runs; the value is
    * always 0.
    */
   public Vector getMaxNumberOfRecords() {

     Vector vMaxNumberOfRecords = new Vector(1);

     vMaxNumberOfRecords.add(0, new Integer(0));

     return vMaxNumberOfRecords;

   }

   /**
    * Valid only after a successful execute, because vResultSet is filled there; any name other
    * than the single query name gives NameNotFoundException with code 13.
    */
   public java.sql.ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException {

      if (strQueryName.equals("CENMAN_EM_RONDAS_MEASURES_QUERY")) {
         // Takes the first pair in vResultSet and returns its second element, the ResultSet stored
         // by executeQuerys.
         return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }

   }

   /**
    * Uses a forward-only cursor and the arguments given to init.
    */
   public boolean execute() throws GcqsQuerySystemException {

     return execute(ResultSet.TYPE_FORWARD_ONLY);

   }


   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

      try {

         // prepare must come first: executeQuerys binds values into the ps0 that prepare creates.
         prepare(nBrowseMode);

       return executeQuerys();

      } catch (GcqsQuerySystemException ex) {

         throw ex;

      } catch (SQLException ex) {

         // Other query failures arrive here as GcqsQuerySystemException and are rethrown
         // unchanged; only raw JDBC errors are wrapped, with code -1 and the exception text.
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
    * Replaces the method name and arguments stored by init, then runs the query with them.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                  throws GcqsQuerySystemException {

      try {

         // Closes the previous statement and frees a pooled connection first. prepare then takes a
         // fresh connection, so back-to-back calls do not keep an old statement open.
         closeStatements();

         strMethodName = strMethod; // Execution method insertion
         vArguments = vArgumentsParam; // Argument values insertion

         prepare(nBrowseMode);

         return executeQuerys();

      } catch (GcqsQuerySystemException ex) {

         throw ex;

      } catch (SQLException ex) {

         throw new GcqsQuerySystemException(-1L, ex.toString());

      }

   }

   /**
    * Returns the same Vector that getResultSet reads, or null before any successful run.
    */
   public Vector getResults() {

     return vResultSet;

   }

   /**
    * Closing twice is harmless: ps0 is nulled after the first call, and closeConnections skips a
    * null connection.
    */
   public void closeStatements() throws SQLException {

     // Starts with an empty message so that only this call's errors are reported.
     strError = new String();
     boolean bError = false;

     try {
       if (ps0 != null) ps0.close();
     } catch (SQLException sqlex) {
       strError += "Msg=" + sqlex.getMessage() +  ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                   "\r\n";
       bError = true;
     }

     // Cleared even when close failed, so a later call does not try to close it again.
     ps0 = null;

     // Because || short-circuits, closeConnections runs only when the statement closed cleanly.
     // The thrown message therefore carries either the statement error or the pool error, never
     // both.
     if (bError || !closeConnections())
       throw new SQLException(strError);

   }

   /**
    * Builds and prepares the query but binds nothing; executeQuerys must set all 26 parameters
    * before running it.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

     // Exactly one argument block is accepted because exactly one query is run; for example, a
     // Vector holding two blocks fails here with code 6.
     if (vArguments.size() != 1)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      // strError now holds the pool failure message set by openConnections.
      if (!openConnections())
        throw new SQLException(strError);

      // Three SELECTs joined by UNION, whose column lists must stay in the same order and number.
      // The first covers measures on the order's inventory or element locations that are tied to
      // its linked documents, marks FLG_DOC_INT 1, and skips measures already recorded as manual.
      // The second covers stored rows with FLG_MANUAL 1. The third covers stored rows with
      // FLG_MANUAL 0 and forces FLG_MANUAL to 0. In each part, a location type equal to the first
      // ? is looked up by ID_SECUENCIAL_INVENTARIO, and one equal to the second ? by
      // ID_SECUENCIAL_ELEMENTOS.
      String sQueryToken0 = "SELECT DISTINCT 1 as FLG_DOC_INT, CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO, " +
                            "M.COD_UBICACION AS ID_SECUENCIAL_INVENTARIO, M.DES_MEDIDA,  " +
                            "DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                            "WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? ,  " +
                            "(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))" +
                            "AS COD_FUNCIONAL,  " +
                            "DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                            "WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? ,  " +
                            "(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))" +
                            "AS NOM_FUNCIONAL,  " +
                            "(SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, " +
                            "CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA " +
                            "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
                            "AND (M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION " +
                            "OR M.COD_TIPO_UBICACION = ? " +
                            "AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION) " +
                            "AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) AS PLANTA,  " +
                            "M.DES_UNIDAD, M.VALOR_MIN, M.VALOR_MAX, M.MINIMO_MED, M.MAXIMO_MED, M.COD_MEDIDA,  " +
                            "TO_CHAR(( (SELECT VALOR FROM CENBDM_MEDICION_S S,  " +
                            "CENMAN_EM_OT_MEDIDAS M_OT " +
                            "WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA) " +
                            "UNION (SELECT VALOR FROM CENBDM_MEDICION_C S,  " +
                            "CENMAN_EM_OT_MEDIDAS M_OT " +
                            "WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA))) " +
                            "AS VALOR, ( " +
                            "(SELECT VALOR FROM CENBDM_MEDICION_S S,  " +
                            "CENMAN_EM_OT_MEDIDAS M_OT " +
                            "WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA) " +
                            "UNION (SELECT VALOR FROM CENBDM_MEDICION_C S,  " +
                            "CENMAN_EM_OT_MEDIDAS M_OT " +
                            "WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = M_OT.FECHA_MEDIDA_TS AND M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA)) " +
                            "AS VALOR_NUM, " +
                            "(SELECT M_OT.FECHA_MEDIDA_TS FROM CENMAN_EM_OT_MEDIDAS M_OT " +
                            "WHERE M_OT.ID_OT = OT.ID_OT AND M_OT.ID_MEDIDA = M.COD_MEDIDA) AS FECHA_MEDIDA_TS, " +
                            "(SELECT CENMAN_EM_OT_MEDIDAS.COD_OBSERV FROM CENMAN_EM_OT_MEDIDAS " +
                            "WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA) " +
                            "AS COD_OBSERV, " +
                            "DECODE " +
                            "((SELECT CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK FROM CENMAN_EM_OT_MEDIDAS " +
                            "WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA), " +
                            "NULL, 1, " +
                            "(SELECT CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK FROM CENMAN_EM_OT_MEDIDAS " +
                            "WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA)) " +
                            "AS OPTIMIST_LOCK, " +
                            "0 as FLG_MANUAL , " +
                            "0 AS FLG_COD_BARRAS_LEIDO, " +
                            "0 AS FLG_GENERAL, " +
                            "0 as FLG_MOBILE, " +
                            "0 AS FLG_CHIP_LEIDO, " +
                            "0 as ORDEN, " +
                            "(SELECT COMENTARIOS FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = " +
                            "OT.ID_OT AND ROWNUM = 1) " +
                            "AS COMENTARIOS, " +
                            "0 AS FLG_A1, " +
                            "0 AS FLG_A2, " +
                            "0 AS FLG_A3, " +
                            "0 AS FLG_OT_NTC_MOD, " +
                            "0 AS FLG_OT_NTC_GEN, " +
                            "0 AS FLG_OT_NTC_ACT, " +
                            "M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, " +
                            "DECODE(M.F_LECTURA_MARCHA,'S',1,0) AS F_LECTURA_MARCHA, DECODE(M.F_LECTURA_PARADA,'S',1,0) AS F_LECTURA_PARADA, M.COD_TIPO_ENUM, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO " +
                            "FROM CENBDM_V_MEDIDAS M, CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_DOC_INT " +
                            "WHERE OT.ID_OT = ? AND ((M.COD_TIPO_UBICACION = ? AND M.COD_UBICACION IN ( " +
                            "SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT " +
                            "UNION SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT = OT.ID_OT)) " +
                            "OR (M.COD_TIPO_UBICACION = ? AND M.COD_UBICACION IN ( " +
                            "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT " +
                            "UNION SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT = OT.ID_OT)) ) " +
                            "AND CENMAN_EM_OT_DOC_INT.ID_OT = OT.ID_OT " +
                            "AND M.COD_PARAM IN " +
                            "(SELECT COD_PARAM FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOCUMENTO IN ( " +
                            "SELECT ID_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO)) " +
                            "AND M.COD_MEDIDA NOT IN (SELECT ID_MEDIDA FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = OT.ID_OT AND FLG_MANUAl = 1) " +
                            "UNION " +
                            "SELECT 0 as FLG_DOC_INT, 0 AS ID_DOCUMENTO, M.COD_UBICACION AS ID_SECUENCIAL_INVENTARIO, M.DES_MEDIDA,  " +
                            "DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                            "WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT COD_FUNCIONAL " +
                            "FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS COD_FUNCIONAL,  " +
                            "DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                            "WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT NOM_FUNCIONAL " +
                            "FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS NOM_FUNCIONAL,  " +
                            "(SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA  " +
                            "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
                            "AND (M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO =  " +
                            "M.COD_UBICACION OR M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION) " +
                            "AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) " +
                            "AS PLANTA,  " +
                            "M.DES_UNIDAD, M.VALOR_MIN, M.VALOR_MAX, M.MINIMO_MED, M.MAXIMO_MED, M.COD_MEDIDA,  " +
                            "DECODE(COD_TIPO_ENUM, NULL,  " +
                            "TO_CHAR(( (SELECT VALOR FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  " +
                            "AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS)  " +
                            "UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  " +
                            "AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS))),  " +
                            "(SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM " +
                            "AND ID_ENUM = ( " +
                            "(SELECT VALOR FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  " +
                            "AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS  " +
                            "UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  " +
                            "AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS)) " +
                            ") )) AS VALOR, " +
                            "(SELECT VALOR FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  " +
                            "AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS  " +
                            "UNION SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA  " +
                            "AND S.FECHA = CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS) " +
                            "AS VALOR_NUM, " +
                            "CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS, " +
                            "CENMAN_EM_OT_MEDIDAS.COD_OBSERV, " +
                            "CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK, FLG_MANUAL, FLG_COD_BARRAS_LEIDO, " +
                            "CENMAN_EM_OT_MEDIDAS.FLG_GENERAL, FLG_MOBILE, FLG_CHIP_LEIDO, CENMAN_EM_OT_MEDIDAS.ORDEN, " +
                            "COMENTARIOS, FLG_A1, FLG_A2, FLG_A3, FLG_OT_NTC_MOD, FLG_OT_NTC_GEN, FLG_OT_NTC_ACT, " +
                            "M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, " +
                            "DECODE(M.F_LECTURA_MARCHA,'S',1,0) AS F_LECTURA_MARCHA, DECODE(M.F_LECTURA_PARADA,'S',1,0) AS F_LECTURA_PARADA, M.COD_TIPO_ENUM, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO " +
                            "FROM CENMAN_EM_OT_MEDIDAS, CENBDM_V_MEDIDAS M " +
                            "WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = ? " +
                            "AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA AND CENMAN_EM_OT_MEDIDAS.FLG_MANUAL = 1 " +
                            "UNION " +
                            "SELECT DISTINCT 0 as FLG_DOC_INT, 0 AS ID_DOCUMENTO, " +
                            "M.COD_UBICACION AS ID_SECUENCIAL_INVENTARIO, M.DES_MEDIDA,  " +
                            "DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                            "WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT COD_FUNCIONAL " +
                            "FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS COD_FUNCIONAL,  " +
                            "DECODE(M.COD_TIPO_UBICACION, ? ,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                            "WHERE ID_SECUENCIAL_INVENTARIO = M.COD_UBICACION), ? , (SELECT NOM_FUNCIONAL " +
                            "FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION))AS NOM_FUNCIONAL,  " +
                            "(SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA  " +
                            "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
                            "AND (M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO =  " +
                            "M.COD_UBICACION OR M.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = M.COD_UBICACION) " +
                            "AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) " +
                            "AS PLANTA,  " +
                            "M.DES_UNIDAD, M.VALOR_MIN, M.VALOR_MAX, M.MINIMO_MED, M.MAXIMO_MED, M.COD_MEDIDA,  " +
                            "DECODE(COD_TIPO_ENUM, NULL,  " +
                            "TO_CHAR(( (SELECT VALOR FROM CENBDM_MEDICION_S S  " +
                            "WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = FECHA_MEDIDA_TS AND CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT)  " +
                            "UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = M.COD_MEDIDA  " +
                            "AND S.FECHA = FECHA_MEDIDA_TS AND CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT))),  " +
                            "(SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM " +
                            "AND ID_ENUM = ( " +
                            "( (SELECT VALOR FROM CENBDM_MEDICION_S S  " +
                            "WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = FECHA_MEDIDA_TS  " +
                            "AND CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT)  " +
                            "UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = M.COD_MEDIDA  " +
                            "AND S.FECHA = FECHA_MEDIDA_TS AND CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT)) " +
                            ") )) AS VALOR, " +
                            "(SELECT VALOR FROM CENBDM_MEDICION_S S  " +
                            "WHERE S.COD_MEDIDA = M.COD_MEDIDA AND S.FECHA = FECHA_MEDIDA_TS  " +
                            "AND CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT  " +
                            "UNION SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = M.COD_MEDIDA  " +
                            "AND S.FECHA = FECHA_MEDIDA_TS AND CENMAN_EM_OT_MEDIDAS.ID_OT = OT.ID_OT ) AS VALOR_NUM, " +
                            "CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS, " +
                            "CENMAN_EM_OT_MEDIDAS.COD_OBSERV, " +
                            "CENMAN_EM_OT_MEDIDAS.OPTIMIST_LOCK, " +
                            "0 as FLG_MANUAL, 0 AS FLG_COD_BARRAS_LEIDO, " +
                            "CENMAN_EM_OT_MEDIDAS.FLG_GENERAL, FLG_MOBILE, FLG_CHIP_LEIDO, " +
                            "CENMAN_EM_OT_MEDIDAS.ORDEN, " +
                            "CENMAN_EM_OT_MEDIDAS.COMENTARIOS, " +
                            "FLG_A1, FLG_A2, FLG_A3, FLG_OT_NTC_MOD, FLG_OT_NTC_GEN, FLG_OT_NTC_ACT, " +
                            "M.ALARMA_SUP, M.ALARMA_INF, M.ALARMA_3, " +
                            "DECODE(M.F_LECTURA_MARCHA,'S',1,0) AS F_LECTURA_MARCHA, DECODE(M.F_LECTURA_PARADA,'S',1,0) AS F_LECTURA_PARADA, M.COD_TIPO_ENUM, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_SUP), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_SUP))) AS ALARMA_SUP_TEXTO, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_INF), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_INF))) AS ALARMA_INF_TEXTO, " +
                            "DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(M.ALARMA_3), " +
                            "TO_CHAR((SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = M.ALARMA_3))) AS ALARMA_3_TEXTO " +
                            "FROM CENBDM_V_MEDIDAS M, CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_MEDIDAS " +
                            "WHERE OT.ID_OT = ? " +
                            "AND M.COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA " +
                            "AND OT.ID_OT = CENMAN_EM_OT_MEDIDAS.ID_OT " +
                            "AND FLG_MANUAL = 0";


      // Replaces every LAN_i18N token in the query with the uppercased user language.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // The caller's browse mode picks the cursor type, while concurrency is fixed to read-only.
      ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Under JDBC, 0 means no row limit, so every matching measure is returned.
      ps0.setMaxRows(0);

   }

   /**
    * Replaces each occurrence of aOldPattern, scanning left to right. For example, ("x LAN_i18N y
    * LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES".
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

     // This guard is needed: indexOf with an empty pattern matches at startIdx without advancing,
     // so the loop below would never end.
     if (aOldPattern.equals("")) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     // Each search starts after the previous match, so text just inserted is never searched again.
     // For example, replacing "a" with "aa" in "aa" gives "aaaa" and then stops.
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
    * Returns false, with the reason left in strError, when the pool cannot supply a connection;
    * prepare turns that into an SQLException.
    */
   private boolean openConnections() {

     boolean bOk = true;

     strError = new String();

     // A connection supplied through setConnection is used as is, so this step always succeeds
     // then.
     if (!bSetConnection) {
       try {
         // Reuses a connection already held, so repeated prepares without closeStatements take
         // only one connection from the pool.
         if (conndbcenman == null)
           conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RONDAS_Measures");
       } catch (Exception excp) {
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }

     }

     return bOk;
   }

   /**
    * Counterpart of openConnections: only a pooled connection is returned, under the same pool
    * name and owner label used to obtain it.
    */
   private boolean closeConnections() {

     boolean bOk = true;

     strError = new String();

     if (!bSetConnection) {
       try {
         if (conndbcenman != null)
           refPool.freeConnection("dbcenman", "CENMAN_EM_RONDAS_Measures", conndbcenman);
       } catch (Exception excp) {
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
       // Nulled even when freeing failed, so the next openConnections asks the pool for a new
       // connection.
       conndbcenman = null;
     }

     return bOk;
   }


   /**
    * Binds the three arguments into ps0, runs the query and publishes the result in vResultSet.
    * The previous vResultSet is replaced only after executeQuery succeeds.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {

     try {

       // Result shape: an outer Vector with one entry, itself a Vector of [query name, ResultSet],
       // which is what getResultSet unpacks.
       Vector vResultSetAux = new Vector(1);
       Vector vResultSetQuery = null;

       // Values of arguments

       Vector vQueryArgument = (Vector) vArguments.get(0);

       // Queries execution

       if (vQueryArgument.size() != 3)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

       // Argument 0: inventory location type, 1: element location type, 2: work order id

       ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
       // Each argument is parsed through Double and truncated to a long, so "12", "12.0" and
       // "12.9" all bind 12. A non-numeric or non-String argument ends in the generic handler with
       // code -2.
       ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

       // Placeholders 1 to 6 are the three first-part pairs (COD_FUNCIONAL, NOM_FUNCIONAL,
       // PLANTA), each bound as argument 0 then argument 1, matching inventory-ID lookup first and
       // elements-ID lookup second.
       ps0.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(4, new Double((String) vQueryArgument.get(1)).longValue());

       ps0.setLong(5, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(6, new Double((String) vQueryArgument.get(1)).longValue());

       // Placeholder 7 is the work order id in the COD_OBSERV subquery of the first part.
       ps0.setLong(7, new Double((String) vQueryArgument.get(2)).longValue());

       // Placeholders 8 and 9 are the two OPTIMIST_LOCK subqueries, where a missing stored row
       // yields 1 through DECODE; placeholder 10 is the first part's OT.ID_OT filter.
       ps0.setLong(8, new Double((String) vQueryArgument.get(2)).longValue());
       ps0.setLong(9, new Double((String) vQueryArgument.get(2)).longValue());
       ps0.setLong(10, new Double((String) vQueryArgument.get(2)).longValue());

       // Placeholders 11 and 12 are the first part's location-type filters, choosing inventory IDs
       // or element IDs from the order and its element list.
       ps0.setLong(11, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(12, new Double((String) vQueryArgument.get(1)).longValue());

       // Placeholders 13 to 18 repeat the same three type pairs for the second, manual-rows part.
       ps0.setLong(13, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(14, new Double((String) vQueryArgument.get(1)).longValue());

       ps0.setLong(15, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(16, new Double((String) vQueryArgument.get(1)).longValue());

       ps0.setLong(17, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(18, new Double((String) vQueryArgument.get(1)).longValue());

       // Placeholder 19 is the second part's order id filter; placeholders 20 and 21 start the
       // third part's type pairs.
       ps0.setLong(19, new Double((String) vQueryArgument.get(2)).longValue());
       ps0.setLong(20, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(21, new Double((String) vQueryArgument.get(1)).longValue());

       ps0.setLong(22, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(23, new Double((String) vQueryArgument.get(1)).longValue());
       ps0.setLong(24, new Double((String) vQueryArgument.get(0)).longValue());
       ps0.setLong(25, new Double((String) vQueryArgument.get(1)).longValue());

       // Placeholder 26, the last, is the third part's OT.ID_OT filter. Adding or moving a ? in
       // the query shifts every index after it.
       ps0.setLong(26, new Double((String) vQueryArgument.get(2)).longValue());

       // The name stored here must equal the one getResultSet checks, or the stored result can no
       // longer be found.
       vResultSetQuery = new Vector(2);
       vResultSetQuery.add(0, "CENMAN_EM_RONDAS_MEASURES_QUERY");
       vResultSetQuery.add(1, ps0.executeQuery());
       vResultSetAux.add(0, vResultSetQuery);

       vResultSet = vResultSetAux;

       return true;
     } catch (SQLException sqlex) {
       // JDBC failures during binding or execution are reported with code -1.
       throw new GcqsQuerySystemException(-1L, sqlex.toString());
     } catch (GcqsQuerySystemException ex) {
       throw ex;
     } catch (Exception ex) {
       // Any other failure, such as a bad cast or number format in the arguments, is reported with
       // code -2.
       throw new GcqsQuerySystemException(-2L, ex.toString());
     }
   }
}
