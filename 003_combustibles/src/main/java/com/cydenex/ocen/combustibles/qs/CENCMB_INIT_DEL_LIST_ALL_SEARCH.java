/*
 * Runs two filtered Oracle queries over CENCMB_ENTREGAS and its related tables for one set of
 * caller filters and returns both ResultSets through the IExecutorMethod contract. The caller
 * supplies two argument blocks (through init or the three-argument execute), may supply its own
 * Connection through setConnection, and then calls execute. execute closes earlier statements,
 * prepare checks each block and maps it onto its query's placeholders, prepareBound expands array
 * arguments into IN lists and binds every value as a string, and executeQuerys runs both
 * statements and stores name/ResultSet pairs. The statements, the connection and the result vector
 * are instance state, so each execute replaces what the previous one left, and closeStatements
 * returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_INIT_DEL_LIST_ALL_SEARCH implements IExecutorMethod {
   /**
    * Error text used as the SQLException message; openConnections and closeConnections reset it on
    * entry, and prepare throws it when no pooled connection could be obtained.
    */
   private String strError;
   private String strMethodName;
   /**
    * Two Vectors are expected: index 0 for the quality query (20 entries) and index 1 for the list
    * query (22 entries); prepare rejects any other shape.
    */
   private Vector vArguments;
   /**
    * Null until the first successful execute; afterwards it holds two [name, ResultSet] pairs,
    * quality at index 0 and list at index 1, which getResultSet reads by position.
    */
   private Vector vResultSet;
   /**
    * Becomes true after setConnection receives a non-null connection and is never reset; while
    * true, openConnections and closeConnections leave conndbcencom alone, so a caller-supplied
    * connection is never taken from or returned to the pool here.
    */
   private boolean bSetConnection;
   private String strLanguageUser;
   /**
    * Open from prepare until the next closeStatements; the ResultSets stored in vResultSet come
    * from these two statements.
    */
   private PreparedStatement psQuality;
   private PreparedStatement psDelList;
   private Pool refPool;
   /**
    * Borrowed from the pool under the name "dbcencom" unless it was supplied through
    * setConnection.
    */
   private Connection conndbcencom;

   public CENCMB_INIT_DEL_LIST_ALL_SEARCH() {
      this.strError = null;
      this.strMethodName = null;
      this.vArguments = null;
      this.vResultSet = null;
      this.bSetConnection = false;
      this.strLanguageUser = null;
      this.psQuality = null;
      this.psDelList = null;
      this.refPool = Pool.getInstance();
      this.conndbcencom = null;
   }

   /**
    * strLanguage must not be null because it is upper-cased here; the upper-cased value is what
    * prepare passes to replaceLanguage.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.strLanguageUser = strLanguage.toUpperCase();
      this.vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pool connection this object still holds is
    * returned first (closeConnections acts only while bSetConnection is false), and the supplied
    * connection is then used for every later call.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }

   }

   /**
    * Always returns a two-element Vector holding Integer 0 at both positions.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Valid only after execute has filled vResultSet; before that the field is null and this lookup
    * fails. The names must match exactly the labels executeQuerys stores, and any other name
    * throws NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_DEL_LIST_ALL_QUALITY_SEARCH_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_DEL_LIST_SEARCH_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * 1003 is the value of ResultSet.TYPE_FORWARD_ONLY; prepare passes it to prepareStatement as
    * the result set type.
    */
   public boolean execute() throws GcqsQuerySystemException {
      return this.execute(1003);
   }

   /**
    * Reuses the argument blocks already stored by init or an earlier execute. closeStatements runs
    * first and also returns a pooled connection, so prepare borrows a new one unless a connection
    * was set externally. SQLExceptions, including those from closeStatements, become
    * GcqsQuerySystemException with code -1, and exceptions of that type from prepare pass through
    * unchanged.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return this.execute(strMethod, vArgumentsParam, 1003);
   }

   /**
    * Same flow as execute(int), but the method name and argument blocks are replaced first and
    * stay stored even if preparation then fails.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /**
    * Returns the field itself rather than a copy; closing a JDBC Statement closes its ResultSet,
    * so the next closeStatements or execute makes these results unusable.
    */
   public Vector getResults() {
      return this.vResultSet;
   }

   /**
    * Closes the two statements independently, so a failure on the first still lets the second be
    * closed. An SQLException is thrown when a statement close failed or the pooled connection
    * could not be returned.
    */
   public void closeStatements() throws SQLException {
      this.strError = new String();
      boolean bError = false;

      try {
         if (this.psQuality != null) {
            this.psQuality.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      // Nulled outside the try, so a failed close still drops the reference and a later call does
      // not retry it.
      this.psQuality = null;

      try {
         if (this.psDelList != null) {
            this.psDelList.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psDelList = null;
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   /**
    * Opens or reuses the connection, then checks and prepares the quality statement before the
    * list block is checked at all; if the list block is then rejected, psQuality is already
    * assigned and stays open until the next closeStatements.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      if (this.vArguments.size() != 2) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // Joins CENCMB_CALIDAD_RESULTADOS to CENCMB_ENTREGAS on N_ENTREGAS and COD_VERSION and to
         // CENCMB_UNIDAD_SUMIN; its 24 placeholders are filled from aQualityArguments in the order
         // they appear. Several filters follow the pattern "flag = 1 OR column IN (list)", so a
         // flag of 1 switches that filter off, yet the list must still be non-empty.
         String sQueryQuality = "SELECT   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_INCUMPLIMIENTO_CALIDAD ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   FROM   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_ENTREGAS,   CENCMB_UNIDAD_SUMIN   WHERE    (    (CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD')    AND TO_DATE(CONCAT(? , ' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 1)   OR    (CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD')    AND TO_DATE(CONCAT(? , ' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 2)    )   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION   AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE ( ? , 'YYYY-MM-DD' ) )   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   AND CENCMB_ENTREGAS.COD_ESTADO IN ( ? )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))\t   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )";
         sQueryQuality = replaceLanguage(sQueryQuality, "LAN_i18N", this.strLanguageUser);
         Vector vQualityArguments = (Vector)this.vArguments.get(0);
         // 20 caller values feed 24 placeholders because entries 0, 1 and 2 and entry 19 are each
         // bound twice.
         if (vQualityArguments.size() != 20) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // bArrayExpected is set before every cast so the catch can report code 11 (array
            // expected) or 12 (string expected) for whichever cast failed.
            boolean bArrayExpected = false;

            try {
               // Array position equals placeholder order. Entries 0 and 1 are the date range and
               // entry 2 the date mode: 1 applies the range to FEC_HOR_ENTREGA_TS, 2 to
               // FECHA_RECALCULO, and the end date is widened to 23 59 59 of that day, so rows
               // from the whole last day match.
               Object[] aQualityArguments = new Object[24];
               bArrayExpected = false;
               aQualityArguments[0] = (String)vQualityArguments.get(0);
               bArrayExpected = false;
               aQualityArguments[1] = (String)vQualityArguments.get(1);
               bArrayExpected = false;
               aQualityArguments[2] = (String)vQualityArguments.get(2);
               bArrayExpected = false;
               aQualityArguments[3] = (String)vQualityArguments.get(0);
               bArrayExpected = false;
               aQualityArguments[4] = (String)vQualityArguments.get(1);
               bArrayExpected = false;
               aQualityArguments[5] = (String)vQualityArguments.get(2);
               bArrayExpected = false;
               // Entry 3 is the flag and entry 4 the N_UNIDAD_SUMIN list; entries 5 and 6 below do
               // the same for N_SUMIN. Both columns go through TO_CHAR, so the list holds their
               // text form.
               aQualityArguments[6] = (String)vQualityArguments.get(3);
               bArrayExpected = true;
               // An empty array would expand to an empty IN () list in prepareBound, which is
               // invalid SQL, so it is rejected with code 19; the cast in this check also makes a
               // non-array value fail with code 11.
               if (((String[])((String[])vQualityArguments.get(4))).length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               aQualityArguments[7] = (String[])((String[])vQualityArguments.get(4));
               bArrayExpected = false;
               aQualityArguments[8] = (String)vQualityArguments.get(5);
               bArrayExpected = true;
               if (((String[])((String[])vQualityArguments.get(6))).length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               aQualityArguments[9] = (String[])((String[])vQualityArguments.get(6));
               bArrayExpected = true;
               if (((String[])((String[])vQualityArguments.get(7))).length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               // Entry 7 is the COD_ALMACEN list and entry 8 its flag: when entry 8 is 1, rows
               // whose COD_ALMACEN is NULL also match.
               aQualityArguments[10] = (String[])((String[])vQualityArguments.get(7));
               bArrayExpected = false;
               aQualityArguments[11] = (String)vQualityArguments.get(8);
               bArrayExpected = false;
               // Entry 9 is the FEC_REGUL upper bound; rows with a NULL FEC_REGUL always pass.
               aQualityArguments[12] = (String)vQualityArguments.get(9);
               bArrayExpected = false;
               // Entries 10 and 11 are the flag and the N_PETICIONES_COMB value; a flag of 1
               // disables that equality.
               aQualityArguments[13] = (String)vQualityArguments.get(10);
               bArrayExpected = false;
               aQualityArguments[14] = (String)vQualityArguments.get(11);
               bArrayExpected = true;
               if (((String[])((String[])vQualityArguments.get(12))).length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               // Entry 12 is the COD_ESTADO list and entry 13 the single COD_TIPO_MOVIMIENTO
               // value.
               aQualityArguments[15] = (String[])((String[])vQualityArguments.get(12));
               bArrayExpected = false;
               aQualityArguments[16] = (String)vQualityArguments.get(13);
               bArrayExpected = true;
               if (((String[])((String[])vQualityArguments.get(14))).length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               aQualityArguments[17] = (String[])((String[])vQualityArguments.get(14));
               bArrayExpected = false;
               // Entry 15 is compared with the string '1', unlike the numeric flags, and guards
               // the COD_SUBTIPO_COMBUSTIBLE list in entry 16; entries 17 and 18 are the flag and
               // list for N_COMBUSTIBLE.
               aQualityArguments[18] = (String)vQualityArguments.get(15);
               bArrayExpected = true;
               if (((String[])((String[])vQualityArguments.get(16))).length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               aQualityArguments[19] = (String[])((String[])vQualityArguments.get(16));
               bArrayExpected = false;
               aQualityArguments[20] = (String)vQualityArguments.get(17);
               bArrayExpected = true;
               if (((String[])((String[])vQualityArguments.get(18))).length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               aQualityArguments[21] = (String[])((String[])vQualityArguments.get(18));
               bArrayExpected = false;
               // Entry 19 fills both port placeholders: a negative value skips the
               // COD_PUERTO_CARGA filter, otherwise that column must equal it.
               aQualityArguments[22] = (String)vQualityArguments.get(19);
               bArrayExpected = false;
               aQualityArguments[23] = (String)vQualityArguments.get(19);

               this.psQuality = this.prepareBound(sQueryQuality, aQualityArguments, nBrowseMode);
               // In JDBC 0 means no row limit, so every matching row is returned.
               this.psQuality.setMaxRows(0);
            } catch (ClassCastException ex) {
               // Only ClassCastException is translated here; code 19 errors thrown inside the try
               // propagate unchanged.
               throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
            }

            // Lists distinct CENCMB_ENTREGAS rows with unit, frame, request, transport and lot
            // columns; the (+) outer joins keep rows that have no matching CENCMB_PETICIONES_COMB,
            // CENCMB_MEDIO_ENTREGA or CENCMB_ENTREGAS_LOTES row. When the company's
            // CONSULTA_ENTREGAS_FACTURACION parameter is 'S' and the date mode is not 1,
            // CANTIDAD_ENTREGA is 0 for VIR and REC rows, and ENT versions after 1 report the
            // difference from the previous version, e.g. version 3 at 120 after version 2 at 100
            // gives 20. BORRABLE is a COUNT over DUAL, so it is 1 when every listed check holds
            // and 0 otherwise.
            String sQueryDelList = "SELECT DISTINCT   \t CENCMB_ENTREGAS.N_ENTREGAS,   \t CENCMB_ENTREGAS.N_SUMIN,   \t CENCMB_ENTREGAS.N_UNIDAD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,   \t CENCMB_ENTREGAS.N_MARCOS_ENTREGA,   \t CENCMB_MARCOS_ENTREGA.COD_MARCO,   \t CENCMB_MARCOS_ENTREGA.NOM_MARCO,   \t CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   \t CENCMB_MARCOS_ENTREGA.NUM_NODO,   \t CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   \t CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \t CENCMB_ENTREGAS.N_PETICIONES_COMB,   \t CENCMB_PETICIONES_COMB.COD_PETICION,   \t CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   \t CENCMB_ENTREGAS.N_COMBUSTIBLE,   \t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,   \t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA,   \t CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,   \t CENCMB_ENTREGAS.COD_ESTADO,   \t CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,   \t CENCMB_MEDIO_ENTREGA.COD_ALBARAN,   \t (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES   \t\tWHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT,   \t CENCMB_ENTREGAS.N_ENTREGAS_LOTE,   \t CENCMB_ENTREGAS_LOTES.COD_LOTE,   \t CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE,   \t DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',   \t DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',   \t\tCASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO   \t\tELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)   \t\t)), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA,   \t CENCMB_ENTREGAS.COD_UNIDAD_ENT,   \t CENCMB_ENTREGAS.COD_TERM_EN_ENT,   \t CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA,   \t CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS,   \t CENCMB_ENTREGAS.FEC_REGUL,   \t (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   \t\tAND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1,   \t CENCMB_ENTREGAS.FECHA_RECALCULO,   \t CENCMB_ENTREGAS.COD_ALMACEN,   \t CENCMB_ENTREGAS.CANTIDAD_ENTREGA AS CANTIDAD_MEDIDA,   \t CENCMB_ENTREGAS.CANTIDAD_ALBARAN, CENCMB_ENTREGAS.AUTOMATICO,   \t CENCMB_ENTREGAS.COD_ELEM_ALMAC,   \t CENCMB_ENTREGAS.ENTREGA_REPARTIDA,   \t CENCMB_ENTREGAS.N_CONSUMOS,   \t (SELECT COUNT (DISTINCT CENCMB_HISTORICOS.COD_ESTADO)   \t\tFROM CENCMB_HISTORICOS   \t\tWHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   \t\tAND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) AS NUM_ESTADOS,   \t (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB =   \t\t\t(SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))) AS N_CONTRATOS,   \t (SELECT COUNT (*) FROM DUAL   \t\tWHERE CENCMB_ENTREGAS.COD_VERSION = 1   \t\tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \t\tAND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL   \t\tAND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   \t\tAND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL   \t\tAND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0)   \t\tAND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA')   \t\tAND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR   \t\t(NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO   \t\t\t\t\t\tWHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN ))   \t\t)AND   \t\tNVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0   \t\tAND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL   \t\tAND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL   \t\tAND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   \t\tAND ( CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL   \t\tOR EXISTS ( SELECT NULL   \t\t\t\tFROM CENCMB_PETICIONES_COMB PETICION   \t\t\t\tWHERE CENCMB_ENTREGAS.N_PETICIONES_COMB =   \t\t\t\tPETICION.N_PETICIONES_COMB   \t\t\t\tAND PETICION.COD_ESTADO <> 'CER') )   \t\tAND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR' ) AS BORRABLE,   \tCENCMB_MEDIO_ENTREGA.COD_ID_TREN,   \t(SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM   \t\tWHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION   \t\tAND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO   FROM   \t CENCMB_ENTREGAS,   \t CENCMB_UNIDAD_SUMIN,   \t CENCMB_MARCOS_ENTREGA,   \t CENCMB_PETICIONES_COMB,   \t CENCMB_MEDIO_ENTREGA,   \t CENCMB_ENTREGAS_LOTES   WHERE   \t CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   \t AND ( ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD')   \t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 1)   \t OR ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE (? , 'YYYY-MM-DD')   \t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 2)   \t )   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   \t AND (   \t (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL AND ? IS NULL))   \t OR   \t (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ) AND ? IS NOT NULL)   \t )   \t AND (   \t CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')   \t OR   \t ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? )   \t AND ? = 2)   \t )   \t AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   \t AND CENCMB_ENTREGAS.COD_ESTADO IN (? )   \t AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   \t AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   \t AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   \t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \t AND ( ? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   \t AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB   \t AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS   \t AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION   \t AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE   \t AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE";
            sQueryDelList = replaceLanguage(sQueryDelList, "LAN_i18N", this.strLanguageUser);
            Vector vDelListArguments = (Vector)this.vArguments.get(1);
            // 22 caller values feed 32 placeholders: entry 11 (date mode) is bound four times,
            // entry 10 (company) three times, and entries 0, 1, 7, 8 and 21 twice each.
            if (vDelListArguments.size() != 22) {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else {
               boolean bArrayExpectedDelList = false;

               try {
                  // Unlike the quality block, the order here departs from the caller's order: the
                  // first three slots belong to the SELECT list (company for the parameter lookup,
                  // date mode for the quantity DECODE) and to the company condition in WHERE, and
                  // only then comes the date range.
                  Object[] aDelListArguments = new Object[32];
                  bArrayExpectedDelList = false;
                  aDelListArguments[0] = (String)vDelListArguments.get(10);
                  bArrayExpectedDelList = false;
                  aDelListArguments[1] = (String)vDelListArguments.get(11);
                  bArrayExpectedDelList = false;
                  aDelListArguments[2] = (String)vDelListArguments.get(10);
                  bArrayExpectedDelList = false;
                  // Entries 0 and 1 are the date range and entry 11 the mode, with the same
                  // meaning as in the quality query (1 for FEC_HOR_ENTREGA_TS, 2 for
                  // FECHA_RECALCULO).
                  aDelListArguments[3] = (String)vDelListArguments.get(0);
                  bArrayExpectedDelList = false;
                  aDelListArguments[4] = (String)vDelListArguments.get(1);
                  bArrayExpectedDelList = false;
                  aDelListArguments[5] = (String)vDelListArguments.get(11);
                  bArrayExpectedDelList = false;
                  aDelListArguments[6] = (String)vDelListArguments.get(0);
                  bArrayExpectedDelList = false;
                  aDelListArguments[7] = (String)vDelListArguments.get(1);
                  bArrayExpectedDelList = false;
                  aDelListArguments[8] = (String)vDelListArguments.get(11);
                  bArrayExpectedDelList = false;
                  // Entries 2 and 3 are the flag and list for N_UNIDAD_SUMIN, and entries 4 and 5
                  // those for N_SUMIN.
                  aDelListArguments[9] = (String)vDelListArguments.get(2);
                  bArrayExpectedDelList = true;
                  if (((String[])((String[])vDelListArguments.get(3))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aDelListArguments[10] = (String[])((String[])vDelListArguments.get(3));
                  bArrayExpectedDelList = false;
                  aDelListArguments[11] = (String)vDelListArguments.get(4);
                  bArrayExpectedDelList = true;
                  if (((String[])((String[])vDelListArguments.get(5))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aDelListArguments[12] = (String[])((String[])vDelListArguments.get(5));
                  bArrayExpectedDelList = true;
                  // Entry 7 is one store list matched against both CENCMB_ENTREGAS.COD_ALMACEN and
                  // CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, so it is checked and bound at two
                  // positions. Entry 8 chooses the branch: the frame-store match applies only when
                  // entry 8 IS NOT NULL, and rows with NULL COD_ALMACEN pass only when entry 6 is
                  // 1 and entry 8 IS NULL.
                  if (((String[])((String[])vDelListArguments.get(7))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aDelListArguments[13] = (String[])((String[])vDelListArguments.get(7));
                  bArrayExpectedDelList = false;
                  aDelListArguments[14] = (String)vDelListArguments.get(6);
                  bArrayExpectedDelList = false;
                  aDelListArguments[15] = (String)vDelListArguments.get(8);
                  bArrayExpectedDelList = true;
                  if (((String[])((String[])vDelListArguments.get(7))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aDelListArguments[16] = (String[])((String[])vDelListArguments.get(7));
                  bArrayExpectedDelList = false;
                  aDelListArguments[17] = (String)vDelListArguments.get(8);
                  bArrayExpectedDelList = false;
                  // Entry 9 bounds FEC_REGUL, and entries 10 and 11 are bound again so a row with
                  // a later FEC_REGUL still passes when the company parameter is 'S' and the date
                  // mode is 2.
                  aDelListArguments[18] = (String)vDelListArguments.get(9);
                  bArrayExpectedDelList = false;
                  aDelListArguments[19] = (String)vDelListArguments.get(10);
                  bArrayExpectedDelList = false;
                  aDelListArguments[20] = (String)vDelListArguments.get(11);
                  bArrayExpectedDelList = false;
                  // Entries 12 and 13 are the flag and N_PETICIONES_COMB value, entry 14 the
                  // COD_ESTADO list and entry 15 the movement type.
                  aDelListArguments[21] = (String)vDelListArguments.get(12);
                  bArrayExpectedDelList = false;
                  aDelListArguments[22] = (String)vDelListArguments.get(13);
                  bArrayExpectedDelList = true;
                  if (((String[])((String[])vDelListArguments.get(14))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aDelListArguments[23] = (String[])((String[])vDelListArguments.get(14));
                  bArrayExpectedDelList = false;
                  aDelListArguments[24] = (String)vDelListArguments.get(15);
                  bArrayExpectedDelList = true;
                  if (((String[])((String[])vDelListArguments.get(16))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  // Entry 16 is the fuel type list, entry 17 the '1' string flag for the subtype
                  // list in entry 18, and entries 19 and 20 the flag and N_COMBUSTIBLE list.
                  aDelListArguments[25] = (String[])((String[])vDelListArguments.get(16));
                  bArrayExpectedDelList = false;
                  aDelListArguments[26] = (String)vDelListArguments.get(17);
                  bArrayExpectedDelList = true;
                  if (((String[])((String[])vDelListArguments.get(18))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aDelListArguments[27] = (String[])((String[])vDelListArguments.get(18));
                  bArrayExpectedDelList = false;
                  aDelListArguments[28] = (String)vDelListArguments.get(19);
                  bArrayExpectedDelList = true;
                  if (((String[])((String[])vDelListArguments.get(20))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aDelListArguments[29] = (String[])((String[])vDelListArguments.get(20));
                  bArrayExpectedDelList = false;
                  // Entry 21 fills both port placeholders, as entry 19 does in the quality block.
                  aDelListArguments[30] = (String)vDelListArguments.get(21);
                  bArrayExpectedDelList = false;
                  aDelListArguments[31] = (String)vDelListArguments.get(21);

                  this.psDelList = this.prepareBound(sQueryDelList, aDelListArguments, nBrowseMode);
                  this.psDelList.setMaxRows(0);
               } catch (ClassCastException ex) {
                  throw new GcqsQuerySystemException(bArrayExpectedDelList ? 11L : 12L, (bArrayExpectedDelList ? "An array value" : "A primitive value") + " was expected");
               }
            }
         }
      }
   }

   /**
    * Builds the final SQL by scanning each character: every '?' consumes the next argument, a
    * String[] becomes one marker per element and any other value a single marker, and the values
    * are collected in that order and bound with setString from index 1. For example "IN (?)" with
    * {"A","B","C"} becomes "IN (?, ?, ?)" and adds A, B, C. A '?' inside a quoted SQL literal
    * would also count as a marker, so the queries must contain none; only a shortage of arguments
    * is detected.
    */
   private PreparedStatement prepareBound(String strQuery, Object[] aArguments, int nBrowseMode) throws SQLException {
      StringBuffer sbQuery = new StringBuffer();
      Vector vValues = new Vector();
      int nArg = 0;
      for (int i = 0; i < strQuery.length(); i++) {
         char c = strQuery.charAt(i);
         if (c != '?') {
            sbQuery.append(c);
         } else {
            if (nArg >= aArguments.length) {
               throw new SQLException("Not enough arguments");
            }
            Object oArg = aArguments[nArg++];
            if (oArg instanceof String[]) {
               String[] aValues = (String[])oArg;
               for (int j = 0; j < aValues.length; j++) {
                  sbQuery.append(j == 0 ? "?" : ", ?");
                  vValues.add(aValues[j]);
               }
            } else {
               sbQuery.append('?');
               vValues.add(oArg);
            }
         }
      }
      // Created on the connection prepare has just opened, with the caller's result set type and
      // read-only concurrency.
      PreparedStatement ps = this.conndbcencom.prepareStatement(sbQuery.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      try {
         for (int k = 0; k < vValues.size(); k++) {
            ps.setString(k + 1, (String)vValues.get(k));
         }
      } catch (SQLException sqlex) {
         ps.close();
         throw sqlex;
      }
      return ps;
   }

   /**
    * Replaces every non-overlapping occurrence, scanning left to right from just after the
    * previous match; e.g. "x_LAN_i18N_y" with "ES" gives "x_ES_y". An empty pattern returns the
    * input unchanged, which also avoids an endless loop, since indexOf of an empty string always
    * matches at startIdx.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      if (aOldPattern.equals("")) {
         return aInput;
      } else {
         StringBuffer result = new StringBuffer();
         int startIdx = 0;

         int idxOld = 0;
         for(; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length()) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
         }

         result.append(aInput.substring(startIdx));
         return result.toString();
      }
   }

   /**
    * With a caller-supplied connection this does nothing and reports success. Otherwise it reuses
    * a held connection or borrows one from the pool; a failure is caught, its message is stored in
    * strError and false is returned, which prepare turns into an SQLException.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_LIST_ALL_SEARCH");
            }

            return bOk;
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Acts only on pool-managed connections: the held one is returned under the same name used to
    * borrow it, and the reference is dropped even if the return failed, so this object does not
    * try to free it again. A caller-supplied connection is left open for its owner.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_LIST_ALL_SEARCH", this.conndbcencom);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         this.conndbcencom = null;
      }

      return bOk;
   }

   /**
    * Runs the quality query first, then the list query, and stores them as [name, ResultSet] pairs
    * at indexes 0 and 1, the layout getResultSet reads. vResultSet is replaced only after both
    * queries succeed. SQLException maps to code -1 and any other exception to -2; on success the
    * result is always true.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(2);
         Vector vResultSetQuality = new Vector(2);
         vResultSetQuality.add(0, "CENCMB_GET_DEL_LIST_ALL_QUALITY_SEARCH_QUERY");
         vResultSetQuality.add(1, this.psQuality.executeQuery());
         vResultSetAux.add(0, vResultSetQuality);
         Vector vResultSetDelList = new Vector(2);
         vResultSetDelList.add(0, "CENCMB_GET_DEL_LIST_SEARCH_QUERY");
         vResultSetDelList.add(1, this.psDelList.executeQuery());
         vResultSetAux.add(1, vResultSetDelList);
         this.vResultSet = vResultSetAux;
         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
