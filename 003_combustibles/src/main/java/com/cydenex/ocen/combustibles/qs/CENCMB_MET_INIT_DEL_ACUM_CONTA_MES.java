/*
 * Builds, binds and runs three SQL queries over CENCMB_ENTREGAS and its CENCMB_CALIDAD_RESULTADOS
 * quality rows: a weighted quality average per key and parameter, quantity totals per key split by
 * COD_ESTADO, and per-version quality detail rows. The caller passes, through init or an execute
 * overload, a Vector of three argument Vectors, one per query in that order, each with exactly 16
 * entries. execute first closes any previous statements; prepare then fills each SQL template
 * through PatternTemplateSQL and prepares it, and executeQuerys runs all three and stores
 * name/ResultSet pairs in vResultSet. The connection either comes from setConnection, in which
 * case this class never borrows or releases one, or is borrowed from the shared Pool as dbcencom
 * and held from prepare until the next closeStatements. getResultSet and getResults read the
 * stored pairs and only hold results after a successful execute.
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

/**
 *  <ul>
 *  <li><b>CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY</b> obtiene los datos de calidad de las entregas con código COD_ESTADO
 *      diferente de 'PEN','REC','VIR' y con fecha FEC_REGUL nula</li>
 *  <li><b>CENCMB_GET_DEL_ACUM_CONTA_MES_QUERY </b> obtiene los datos de las entregas con las características indicadas
 *      en los argumentos de entrada</li>
 *  <li><b>CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS</b> obtiene los datos de calidad correspondientes a todas las versiones
 *      de la entrega.</li>
 *  </ul>
 */
public class CENCMB_MET_INIT_DEL_ACUM_CONTA_MES implements IExecutorMethod {
   /**
    * Collects error text for the current connect, release or statement-close pass;
    * openConnections, closeConnections and closeStatements each reset it to empty before
    * appending, and prepare and closeStatements use it as their SQLException message.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Three argument Vectors, one per query in the order ps0, ps1, ps2; prepare rejects any other
    * count, and each inner Vector must hold exactly 16 entries, each a String or a String[]
    * depending on the placeholder it feeds.
    */
   private Vector vArguments = null;
   /**
    * Set by executeQuerys to three [query name, ResultSet] pairs in the order ps0, ps1, ps2; it
    * stays null until the first successful execute, so getResultSet must not be called before one.
    */
   private Vector vResultSet = null;
   /**
    * True once setConnection has received a non-null connection; from then on openConnections and
    * closeConnections leave conndbcencom alone, so the caller owns that connection's lifetime.
    */
   private boolean bSetConnection = false;
   /**
    * Upper-cased language from init, substituted for every LAN_i18N marker in the three templates
    * before they are parsed.
    */
   private String strLanguageUser = null;
   /**
    * One prepared statement per query; each stays open after execute because its ResultSet is
    * handed out, and closeStatements closes it and sets it back to null.
    */
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private PreparedStatement ps2 = null;
   /**
    * Pool singleton taken when the object is built; it is used only while no connection has been
    * injected, always under the pool name dbcencom.
    */
   private Pool refPool = Pool.getInstance();
   /**
    * Either the injected connection or one borrowed from refPool; all three statements are
    * prepared on it, so their ResultSets depend on it staying open.
    */
   private Connection conndbcencom = null;

   /**
    * Stores the call context; of the parameters only the method name, the language and the
    * argument blocks are kept.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName=strMethod;
      // strLanguage must be non-null, since toUpperCase is called on it here.
      strLanguageUser = strLanguage.toUpperCase();
      this.vArguments=vArgumentValues;
   }

   /**
    * A null connection is ignored and the current mode stays as it is. Otherwise closeConnections
    * runs first, while bSetConnection is still false on the first call, so any connection already
    * borrowed from the pool is returned before the new one is stored and marked as injected;
    * swapping those steps would leave the pooled connection unreturned.
    */
   public void setConnection(Connection conn) {
      if(conn!=null) {
         closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection=true;
      }
   }

   /**
    * Returns one limit per query, in the same order as the result pairs, each 0; the statements
    * themselves call setMaxRows(0), which in JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords=new Vector(3);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Looks up by exact, case-sensitive name and returns the ResultSet half of the matching pair;
    * indices 0, 1 and 2 must stay in step with the order executeQuerys builds. Any other name
    * raises NameNotFoundException with code 13. The ResultSet belongs to a statement this object
    * still holds, so it is closed by the next closeStatements or execute.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if(strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY"))
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      if(strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_MES_QUERY"))
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      if(strQueryName.equals("CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS"))
         return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
      else
         throw new NameNotFoundException(13L, strQueryName);
   }

   /**
    * Uses 1003, the value of ResultSet.TYPE_FORWARD_ONLY, as the result set type, so all three
    * results can only be read forward.
    */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(1003);
   }

   /**
    * nBrowseMode is passed to prepareStatement as the JDBC result set type of all three
    * statements; the arguments stored by init are reused unchanged.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing first releases the previous run's statements, which also closes the ResultSets
         // handed out from it, and returns any pooled connection so prepare borrows a fresh one.
         closeStatements();
         prepare(nBrowseMode);
         return executeQuerys();
      }catch(GcqsQuerySystemException ex) {
         throw ex;
      }catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /**
    * Same as the three-argument form with result set type 1003, ResultSet.TYPE_FORWARD_ONLY.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, 1003);
   }

   /**
    * Lets one instance run again with a new method name and new argument blocks. closeStatements
    * runs before they are replaced, so a failure while closing leaves the previous arguments in
    * place, while a failure in prepare happens after the new ones are stored.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         closeStatements();
         this.strMethodName=strMethod;
         this.vArguments=vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }catch(GcqsQuerySystemException ex) {
         throw ex;
      }catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /**
    * Returns the field itself, the same Vector executeQuerys built, or null before the first
    * successful run.
    */
   public Vector getResults() {
      return vResultSet;
   }

   /**
    * Tries to close each statement on its own so that a failure on one does not stop the others,
    * appends each failure's message, error code and SQL state to strError, and nulls every
    * reference either way.
    */
   public void closeStatements() throws SQLException {
      // Reset so the exception text lists only failures from this call.
      strError=new String();
      boolean bError=false;
      try {
         if(ps0!=null)
            ps0.close();
      }catch(SQLException sqlex) {
         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError=true;
      }
      // Nulled even when close failed, so a later call does not try to close the same statement
      // again and prepare starts from an empty slot.
      ps0=null;
      try {
         if(ps1!=null)
            ps1.close();
      }catch(SQLException sqlex) {
         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError=true;
      }
      ps1=null;
      try {
         if(ps2!=null)
            ps2.close();
      }catch(SQLException sqlex) {
         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError=true;
      }
      ps2=null;
      // With no statement error, closeConnections returns any borrowed connection; a failure there
      // or any statement failure ends in SQLException, which execute maps to code -1.
      if(bError || !closeConnections())
         throw new SQLException(strError);
   }

   /**
    * Checks the argument blocks, makes sure a connection is available, then for each query fills
    * its SQL template and prepares a statement, relying on execute having called closeStatements
    * first. The position in each setArgument or setArgumentArray call follows the ? marks of the
    * template in text order from 0 (36, 17 and 40 marks), and the last parameter, 0 or 1, belongs
    * to that position, so editing a query's text means renumbering its calls.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
       // Each token holds one query's SQL text, which is only a template until PatternTemplateSQL
       // fills its ? marks.
       String sQueryToken0=null;
       String sQueryToken1=null;
       String sQueryToken2=null;
      // Exactly three argument blocks are required, one per query; code 6 otherwise.
      if(this.vArguments.size()!=3)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      // On failure the pool's error text already placed in strError becomes the SQLException
      // message.
      if(!openConnections())
         throw new SQLException(strError);
      // First query, grouped by CLAVE (N_SUMIN, N_UNIDAD_SUMIN and the MM/YYYY of FECHA_RECALCULO
      // joined by underscores), COD_PARAMETRO and COD_UNIDAD: RESULTADO is an average weighted by
      // CANTIDAD_ENT_PAGO * FACTOR_HUMEDAD, where a version above 1 adds the weight of version
      // COD_VERSION - 1 of the same N_ENTREGAS and parameter. Weights 100 and 300 with results 2
      // and 4 give (200 + 1200) / 400 = 3.5. A NULL RESULTADO adds 0 weight, and a total weight of
      // 0 yields NULL instead of a division.
      sQueryToken0 = "SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "+
 "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE "+
 "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "+
 "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
 "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
 "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
 "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
 "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) "+
 "   , 0 , TO_NUMBER ( NULL ) , SUM ( "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
 "   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
 "   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
 "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
 "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) "+
 "   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
 "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
 "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
 "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
 "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO "+
 "   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD "+
 "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO "+
 "   , TO_NUMBER(NULL) AS CANTIDAD_PARAM "+
 "  FROM "+
 "  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "+
 "   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN , "+
 "   (   SELECT "+
 "   ID_SECUENCIAL_ELEMENTOS "+
 "  FROM "+
 "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
 "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
 "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
 "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
 "  ) ELEMENTOS "+
 "  WHERE "+
 "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
 "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
 "  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "+
 "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) AND "+
 "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) AND "+
 "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND "+
 "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION AND "+
 "   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND "+
 "  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND "+
 "  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND "+
 "   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "+
 "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) AND "+
 "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
 "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
 "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "+
 "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "+
 "  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND "+
 "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "+
 "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "+
 "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "+
 "  CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' AND "+
 "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND "+
 "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND "+
 "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND "+
 "  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "+
 "  GROUP BY "+
 "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) "+
 "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
 "  UNION "+
 "  SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "+
 "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE "+
 "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "+
 "   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
 "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
 "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
 "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
 "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) "+
 "   , 0 , TO_NUMBER ( NULL ) , SUM ( "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
 "   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
 "   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
 "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
 "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) "+
 "   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
 "   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
 "   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
 "   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
 "   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO "+
 "   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD "+
 "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO "+
 "   , TO_NUMBER(NULL) AS CANTIDAD_PARAM "+
 "  FROM "+
 "  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "+
 "   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN , "+
 "   (   SELECT "+
 "   ID_SECUENCIAL_ELEMENTOS "+
 "  FROM "+
 "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
 "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
 "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
 "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
 "  ) ELEMENTOS "+
 "  WHERE "+
 "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
 "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
 "  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "+
 "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? )) AND "+
 "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? )) AND "+
 "   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND "+
 "  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND "+
 "  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND "+
 "   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "+
 "   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) AND "+
 "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
 "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
 "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "+
 "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "+
 "  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND "+
 "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "+
 "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "+
 "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "+
 "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND "+
 "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 AND "+
 "  ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND "+
 "  ME_VINC.NUM_NIVEL=2 AND "+
 "  E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA AND "+
 "  E_VINC.COD_REFERENCIA<>'MERMA' AND "+
 "  E_VINC.FEC_REGUL IS NULL AND "+
 "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS AND "+
 "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION AND "+
 "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND "+
 "  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "+
 "  GROUP BY  "+
 "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) "+
 "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";
      // Every LAN_i18N marker is replaced before the template is parsed, since PatternTemplateSQL
      // reads the text as it is at construction.
      sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
      // Block 0 has its own layout: entries 0 to 15 are company, start date, end date, unit
      // switch, unit list, N_SUMIN switch, N_SUMIN list, COD_ALMACEN list, null-warehouse switch,
      // COD_TIPO_MOVIMIENTO, subtype switch, N_COMBUSTIBLE switch, N_COMBUSTIBLE list, type list,
      // subtype list and COD_PUERTO_CARGA.
      Vector vQueryArgument=(Vector) this.vArguments.get(0);
      // Exactly 16 entries are required even though several positions reuse the same entry; code 1
      // otherwise.
      if(vQueryArgument.size()!=16)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      boolean bArrayExpected=false;

      try {
         // The flag set before each step records whether that step casts to String[], so the
         // ClassCastException handler below can tell which kind of value was wrong.
         PatternTemplateSQL ptSQL0=new PatternTemplateSQL(sQueryToken0);
         bArrayExpected=false;
         // Position 0 is the COD_EMPRESA that seeds the CONNECT BY walk: it starts at that
         // company's CENBDE_ELEMENTOS rows and follows COD_FUNCIONAL_PADRE upward, so
         // CENCMB_DATOS_NIVEL_AGR rows of those elements or any of their ancestors qualify.
         ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 1);
         bArrayExpected=false;
         // Positions 1 and 2 are the bounds of FECHA_RECALCULO in YYYY-MM-DD form; the SQL appends
         // ' 23 59 59' to the end date so the whole last day falls inside BETWEEN.
         ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(2, (String) vQueryArgument.get(2), 0);
         bArrayExpected=false;
         // Position 3 is a switch: when it equals 1 the SQL skips the N_UNIDAD_SUMIN list at
         // position 4, otherwise only units whose to_char value is in that list pass. The same
         // switch-plus-list pattern repeats for N_SUMIN (5, 6), delivery subtype (10, 11, compared
         // with the string '1') and N_COMBUSTIBLE (12, 13).
         ptSQL0.setArgument(3, (String) vQueryArgument.get(3), 1);
         bArrayExpected=true;
         // Every String[] entry is checked for length 0 right before it is bound, raising code 19;
         // the flag set just above makes a ClassCastException from either the check or the bind
         // report code 11.
         if(((String[]) vQueryArgument.get(4)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(4, (String[]) vQueryArgument.get(4), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(5, (String) vQueryArgument.get(5), 1);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(6)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(6, (String[]) vQueryArgument.get(6), 0);
         // Position 7 is the COD_ALMACEN list; position 8 set to 1 also lets deliveries with no
         // COD_ALMACEN through, yet the list must still be non-empty.
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(7)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(7, (String[]) vQueryArgument.get(7), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(8, (String) vQueryArgument.get(8), 1);
         bArrayExpected=false;
         // Position 9 is the exact COD_TIPO_MOVIMIENTO to match, and position 10 the subtype
         // switch.
         ptSQL0.setArgument(9, (String) vQueryArgument.get(9), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(10, (String) vQueryArgument.get(10), 0);
         // The subtype list at entry 14 fills two places in each branch: position 11, tested
         // against the delivery's COD_SUBTIPO_COMBUSTIBLE, and position 15, tested against the
         // CENCMB_DATOS_NIVEL_AGR subtype, which may also be NULL there. Entry 11 feeds the switch
         // at position 12 and entries 12 and 13 the lists at 13 and 14, so this block's entries do
         // not follow placeholder order.
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(14)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(11, (String[]) vQueryArgument.get(14), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(12, (String) vQueryArgument.get(11), 1);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(12)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(13, (String[]) vQueryArgument.get(12), 0);
         // Position 14 limits CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, which the SQL also ties
         // to the delivery's own COD_TIPO_COMBUSTIBLE.
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(13)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(14, (String[]) vQueryArgument.get(13), 0);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(14)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(15, (String[]) vQueryArgument.get(14), 0);
         // Entry 15 fills both positions 16 and 17: a value of 0 or less turns the
         // COD_PUERTO_CARGA filter off, and a positive value requires
         // CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA to equal it.
         bArrayExpected=false;
         ptSQL0.setArgument(16, (String) vQueryArgument.get(15), 1);
         bArrayExpected=false;
         ptSQL0.setArgument(17, (String) vQueryArgument.get(15), 1);
         // Positions 18 to 35 repeat the same bindings for the second SELECT of the UNION. That
         // branch takes deliveries in frames with NUM_NIVEL above 2 and reads quality results from
         // E_VINC, the non-MERMA deliveries with FEC_REGUL NULL in NUM_NIVEL 2 frames of the same
         // N_UNIDAD_SUMIN, whereas the first branch reads a delivery's own results in NUM_NIVEL 2
         // frames. UNION drops rows that both branches produce identically.
         bArrayExpected=false;
         ptSQL0.setArgument(18, (String) vQueryArgument.get(0), 1);
         bArrayExpected=false;
         ptSQL0.setArgument(19, (String) vQueryArgument.get(1), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(20, (String) vQueryArgument.get(2), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(21, (String) vQueryArgument.get(3), 1);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(4)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(22, (String[]) vQueryArgument.get(4), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(23, (String) vQueryArgument.get(5), 1);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(6)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(24, (String[]) vQueryArgument.get(6), 0);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(7)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(25, (String[]) vQueryArgument.get(7), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(26, (String) vQueryArgument.get(8), 1);
         bArrayExpected=false;
         ptSQL0.setArgument(27, (String) vQueryArgument.get(9), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(28, (String) vQueryArgument.get(10), 0);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(14)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(29, (String[]) vQueryArgument.get(14), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(30, (String) vQueryArgument.get(11), 1);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(12)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(31, (String[]) vQueryArgument.get(12), 0);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(13)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(32, (String[]) vQueryArgument.get(13), 0);
         bArrayExpected=true;
         if(((String[]) vQueryArgument.get(14)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL0.setArgumentArray(33, (String[]) vQueryArgument.get(14), 0);
         bArrayExpected=false;
         ptSQL0.setArgument(34, (String) vQueryArgument.get(15), 1);
         bArrayExpected=false;
         ptSQL0.setArgument(35, (String) vQueryArgument.get(15), 1);
         // getCompleteForm yields the filled SQL text; its NotEnoughArgumentsException is rethrown
         // as SQLException, which reaches the caller as code -1.
         try	{
            ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // 0 means no row limit in JDBC, matching the zeros from getMaxNumberOfRecords.
            ps0.setMaxRows(0);
         }catch(NotEnoughArgumentsException neaex)	{
            throw new SQLException(neaex.toString());
         }
      }catch(java.lang.ClassCastException ex)
      {
         // Any ClassCastException in the block is reported through the flag of the step that was
         // running: 11 when a String[] was expected, 12 when a String was.
         throw new GcqsQuerySystemException(bArrayExpected?11L:12L,
                                            bArrayExpected?"An array value was expected":"A primitive value was expected");
      }
      // Second query: quantity totals per CLAVE, also grouped by N_SUMIN, COD_UD_SUMIN and
      // NOM_UD_SUMIN joined by a space, subtype, N_COMBUSTIBLE, COD_UNIDAD_ENT, period and
      // COD_ALMACEN. Only PEN is excluded, so VIR and REC rows sum into their own columns and
      // every other state into CANTIDAD_REALES and CANTIDAD_REALES_FACT. Movement ENT sums
      // CANTIDAD_ENT_PAGO (CANTIDAD_FACTURABLE for _FACT), other movements CANTIDAD_ENTREGA. A
      // version above 1 adds only its difference from the previous version: 120 after 100 adds 20.
      // REGULARIZADO is 0 when the group's highest version is 1, else 1.
      sQueryToken1 = "SELECT "+
 "   CENCMB_ENTREGAS.N_SUMIN "+
 " ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
 "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE "+
 " ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) "+
 "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN "+
 " ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE "+
 " ,   CENCMB_ENTREGAS.N_COMBUSTIBLE "+
 " ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "+
 "   0 ) ) AS CANTIDAD_VIRTUALES "+
 " ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "+
 "   0 ) ) AS CANTIDAD_RECHAZOS "+
 " ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "+
 "   ) ) AS CANTIDAD_REALES "+
 " ,   SUM ( DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_FACTURABLE "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_FACTURABLE - (SELECT ENT.CANTIDAD_FACTURABLE FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
 "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
 "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "+
 "   ) ) AS CANTIDAD_REALES_FACT "+
 " ,   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO "+
 " ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT "+
 " ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO "+
 " ,   CENCMB_ENTREGAS.COD_ALMACEN "+
 "  FROM "+
 "  CENCMB_ENTREGAS "+
 " ,   CENCMB_UNIDAD_SUMIN "+
 "  WHERE "+
 "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
 "   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
 "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) "+
 "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? "+
 "  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "+
 "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "+
 "  AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) "+
 "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "+
 "  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' ) "+
 "  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
 "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) "+
 "  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "+
 "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) "+
 "  GROUP BY  "+
 "  CENCMB_ENTREGAS.N_SUMIN "+
 " ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) "+
 " ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) "+
 " ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE "+
 " ,   CENCMB_ENTREGAS.N_COMBUSTIBLE "+
 " ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) "+
 " ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT"+
 " ,   CENCMB_ENTREGAS.COD_ALMACEN";
      sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
      // Blocks 1 and 2 share a layout that follows this query's placeholders: entries 0 and 1
      // dates, 2 and 3 unit switch and list, 4 COD_EMPRESA, 5 port value, 6 and 7 N_SUMIN switch
      // and list, 8 and 9 COD_ALMACEN list and null switch, 10 COD_TIPO_MOVIMIENTO, 11 type list,
      // 12 and 13 subtype switch and list, 14 and 15 N_COMBUSTIBLE switch and list.
      Vector vQueryArgument1=(Vector) this.vArguments.get(1);
      // As with block 0, exactly 16 entries are required; code 1 otherwise.
      if(vQueryArgument1.size()!=16)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      boolean bArrayExpected1=false;

      try {
         PatternTemplateSQL ptSQL1=new PatternTemplateSQL(sQueryToken1);
         bArrayExpected1=false;
         ptSQL1.setArgument(0, (String) vQueryArgument1.get(0), 0);
         bArrayExpected1=false;
         ptSQL1.setArgument(1, (String) vQueryArgument1.get(1), 0);
         bArrayExpected1=false;
         ptSQL1.setArgument(2, (String) vQueryArgument1.get(2), 1);
         bArrayExpected1=true;
         if(((String[]) vQueryArgument1.get(3)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL1.setArgumentArray(3, (String[]) vQueryArgument1.get(3), 0);
         bArrayExpected1=false;
         // Position 4 compares CENCMB_UNIDAD_SUMIN.COD_EMPRESA directly; this query does not walk
         // the element hierarchy.
         ptSQL1.setArgument(4, (String) vQueryArgument1.get(4), 1);
         bArrayExpected1=false;
         // Entry 5 fills both port positions: 0 or less disables the COD_PUERTO_CARGA filter, a
         // positive value must match it.
         ptSQL1.setArgument(5, (String) vQueryArgument1.get(5), 1);
         bArrayExpected1=false;
         ptSQL1.setArgument(6, (String) vQueryArgument1.get(5), 1);
         bArrayExpected1=false;
         ptSQL1.setArgument(7, (String) vQueryArgument1.get(6), 1);
         bArrayExpected1=true;
         if(((String[]) vQueryArgument1.get(7)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL1.setArgumentArray(8, (String[]) vQueryArgument1.get(7), 0);
         bArrayExpected1=true;
         if(((String[]) vQueryArgument1.get(8)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL1.setArgumentArray(9, (String[]) vQueryArgument1.get(8), 0);
         bArrayExpected1=false;
         ptSQL1.setArgument(10, (String) vQueryArgument1.get(9), 1);
         bArrayExpected1=false;
         ptSQL1.setArgument(11, (String) vQueryArgument1.get(10), 0);
         // The type list at position 12 filters the delivery's own COD_TIPO_COMBUSTIBLE, since
         // this query does not join CENCMB_DATOS_NIVEL_AGR.
         bArrayExpected1=true;
         if(((String[]) vQueryArgument1.get(11)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL1.setArgumentArray(12, (String[]) vQueryArgument1.get(11), 0);
         bArrayExpected1=false;
         ptSQL1.setArgument(13, (String) vQueryArgument1.get(12), 0);
         bArrayExpected1=true;
         if(((String[]) vQueryArgument1.get(13)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL1.setArgumentArray(14, (String[]) vQueryArgument1.get(13), 0);
         bArrayExpected1=false;
         ptSQL1.setArgument(15, (String) vQueryArgument1.get(14), 1);
         bArrayExpected1=true;
         if(((String[]) vQueryArgument1.get(15)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL1.setArgumentArray(16, (String[]) vQueryArgument1.get(15), 0);
         try	{
            // Prepared like the first statement, read-only with the caller's result set type; a
            // NotEnoughArgumentsException again becomes SQLException.
            ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps1.setMaxRows(0);
         }catch(NotEnoughArgumentsException neaex)	{
            throw new SQLException(neaex.toString());
         }
      }catch(java.lang.ClassCastException ex)
      {
         // Same code 11 or 12 mapping, driven by this query's own flag.
         throw new GcqsQuerySystemException(bArrayExpected1?11L:12L,
                                            bArrayExpected1?"An array value was expected":"A primitive value was expected");
      }
      // Third query: detail rows per matching delivery version and quality parameter, with CLAVE
      // built from the full DD/MM/YYYY date rather than the month. CANTIDAD_PARAM is
      // CANTIDAD_ENT_PAGO when RESULTADO is present and NULL otherwise, while RESULTADO and
      // FACTOR_HUMEDAD come through unaggregated. The filters sit in an N_ENTREGAS IN subquery and
      // the outer SELECT does not restrict COD_VERSION or FEC_REGUL, so every version of a
      // qualifying delivery number is listed. UNION ALL keeps every row of both branches.
      sQueryToken2 = "SELECT "+
 "   ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, "+
 "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) "+
 "   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , "+
 "   CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) "+
 "   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , "+
 "   ENT1.COD_SUBTIPO_COMBUSTIBLE , ENT1.N_COMBUSTIBLE , ENT1.COD_UNIDAD_ENT "+
 "   , ENT1.FECHA_RECALCULO AS FEC_PERIODO "+
 "   , ENT1.COD_ALMACEN"+
 "   , DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM "+
 "   , CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD "+
 "  FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "+
 "   , CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, (   SELECT "+
 "   ID_SECUENCIAL_ELEMENTOS "+
 "  FROM "+
 "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
 "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
 "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
 "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
 "  ) ELEMENTOS "+
 "   WHERE "+
 "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
 "   CAL.N_ENTREGAS = ENT1.N_ENTREGAS AND "+
 "   CAL.COD_VERSION = ENT1.COD_VERSION AND "+
 "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
 "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
 "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "+
 "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "+
 "   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND "+
 "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "+
 "   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "+
 "   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE "+
 "   AND UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN"+
 "   AND ENT1.N_ENTREGAS IN ("+
 "   SELECT ENT.N_ENTREGAS "+
 "   FROM "+
 "   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA "+
 "   WHERE "+
 "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND "+
 "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND "+
 "   ENT.COD_REFERENCIA <> 'MERMA' AND "+
 "   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND "+
 "   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
 "   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "+
 "   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? )) AND "+
 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND "+
 "   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND "+
 "   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND "+
 "   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? )) AND "+
 "   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND "+
 "   ENT.COD_TIPO_MOVIMIENTO = ? AND "+
 "   ENT.FEC_REGUL IS NULL AND "+
 "   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
 "   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "+
 "   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) )"+
 "  UNION ALL"+
 "  SELECT  "+
 "  ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, "+
 "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) "+
 "   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , "+
 "   CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) "+
 "   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , "+
 "   ENT1.COD_SUBTIPO_COMBUSTIBLE , ENT1.N_COMBUSTIBLE , ENT1.COD_UNIDAD_ENT, ENT1.FECHA_RECALCULO FEC_PERIODO, "+
 "   ENT1.COD_ALMACEN"+
 "   , DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM "+
 "   , CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD "+
 "  FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR, "+
 "   CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, CENCMB_MARCOS_ENTREGA, CENCMB_ENTREGAS E_VINC, "+
 "   CENCMB_MARCOS_ENTREGA ME_VINC, (   SELECT "+
 "   ID_SECUENCIAL_ELEMENTOS "+
 "  FROM "+
 "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
 "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
 "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
 "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
 "  ) ELEMENTOS "+
 "   WHERE "+
 "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
 "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
 "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
 "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "+
 "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "+
 "   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND "+
 "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "+
 "   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "+
 "   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "+
 "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT1.N_MARCOS_ENTREGA AND "+
 "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2 AND "+
 "   ME_VINC.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND "+
 "   ME_VINC.NUM_NIVEL = 2 AND "+
 "   E_VINC.N_MARCOS_ENTREGA = ME_VINC.N_MARCOS_ENTREGA AND "+
 "   E_VINC.COD_REFERENCIA <> 'MERMA' AND "+
 "   E_VINC.FEC_REGUL IS NULL AND "+
 "   CAL.N_ENTREGAS = E_VINC.N_ENTREGAS AND "+
 "   CAL.COD_VERSION = E_VINC.COD_VERSION "+
 "   AND UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN "+
 "   AND ENT1.N_ENTREGAS IN ("+
 "   SELECT ENT.N_ENTREGAS "+
 "   FROM "+
 "   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN "+
 "   WHERE "+
 "   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND "+
 "   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+
 "   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "+
 "   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? ) ) AND "+
 "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENT.N_UNIDAD_SUMIN AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND "+
 "   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND "+
 "   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? ) ) AND "+
 "   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND "+
 "    ENT.COD_TIPO_MOVIMIENTO = ? AND "+
 "   ENT.FEC_REGUL IS NULL AND "+
 "   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
 "   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "+
 "   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) )";
      sQueryToken2=replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
      // Block 2 uses block 1's layout; the outer SELECT's three marks come first, so binding
      // starts with entry 4, entry 11 and entry 13 before the subquery takes entries 0 to 15 in
      // order, with entry 5 used twice.
      Vector vQueryArgument2=(Vector) this.vArguments.get(2);
      // Exactly 16 entries are required here too; code 1 otherwise.
      if(vQueryArgument2.size()!=16)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      boolean bArrayExpected2=false;

      try {
         PatternTemplateSQL ptSQL2=new PatternTemplateSQL(sQueryToken2);
         bArrayExpected2=false;
         // Position 0 seeds the element hierarchy with COD_EMPRESA from entry 4, the same entry
         // the subquery later compares with CENCMB_UNIDAD_SUMIN.COD_EMPRESA.
         ptSQL2.setArgument(0, (String) vQueryArgument2.get(4), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(11)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         // Positions 1 and 2 restrict CENCMB_DATOS_NIVEL_AGR by the type list (entry 11) and the
         // subtype list (entry 13), where a NULL subtype also passes.
         ptSQL2.setArgumentArray(1, (String[]) vQueryArgument2.get(11), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(13)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(2, (String[]) vQueryArgument2.get(13), 0);
         bArrayExpected2=false;
         // Positions 3 to 19 fill the first branch's subquery, which keeps only non-MERMA
         // deliveries in NUM_NIVEL 2 frames, outside PEN, REC and VIR, with FEC_REGUL NULL.
         ptSQL2.setArgument(3, (String) vQueryArgument2.get(0), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(4, (String) vQueryArgument2.get(1), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(5, (String) vQueryArgument2.get(2), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(3)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(6, (String[]) vQueryArgument2.get(3), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(7, (String) vQueryArgument2.get(4), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(8, (String) vQueryArgument2.get(5), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(9, (String) vQueryArgument2.get(5), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(10, (String) vQueryArgument2.get(6), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(7)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(11, (String[]) vQueryArgument2.get(7), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(8)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(12, (String[]) vQueryArgument2.get(8), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(13, (String) vQueryArgument2.get(9), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(14, (String) vQueryArgument2.get(10), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(11)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(15, (String[]) vQueryArgument2.get(11), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(16, (String) vQueryArgument2.get(12), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(13)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(17, (String[]) vQueryArgument2.get(13), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(18, (String) vQueryArgument2.get(14), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(15)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(19, (String[]) vQueryArgument2.get(15), 0);
         // Positions 20 to 39 repeat the binding for the UNION ALL branch. It lists deliveries in
         // frames with NUM_NIVEL above 2 and joins the quality results of E_VINC, the non-MERMA
         // deliveries with FEC_REGUL NULL in NUM_NIVEL 2 frames of the same N_UNIDAD_SUMIN; its
         // N_ENTREGAS subquery has no frame-level or MERMA condition.
         bArrayExpected2=false;
         ptSQL2.setArgument(20, (String) vQueryArgument2.get(4), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(11)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(21, (String[]) vQueryArgument2.get(11), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(13)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(22, (String[]) vQueryArgument2.get(13), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(23, (String) vQueryArgument2.get(0), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(24, (String) vQueryArgument2.get(1), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(25, (String) vQueryArgument2.get(2), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(3)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(26, (String[]) vQueryArgument2.get(3), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(27, (String) vQueryArgument2.get(4), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(28, (String) vQueryArgument2.get(5), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(29, (String) vQueryArgument2.get(5), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(30, (String) vQueryArgument2.get(6), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(7)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(31, (String[]) vQueryArgument2.get(7), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(8)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(32, (String[]) vQueryArgument2.get(8), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(33, (String) vQueryArgument2.get(9), 1);
         bArrayExpected2=false;
         ptSQL2.setArgument(34, (String) vQueryArgument2.get(10), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(11)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(35, (String[]) vQueryArgument2.get(11), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(36, (String) vQueryArgument2.get(12), 0);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(13)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(37, (String[]) vQueryArgument2.get(13), 0);
         bArrayExpected2=false;
         ptSQL2.setArgument(38, (String) vQueryArgument2.get(14), 1);
         bArrayExpected2=true;
         if(((String[]) vQueryArgument2.get(15)).length==0)
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
         ptSQL2.setArgumentArray(39, (String[]) vQueryArgument2.get(15), 0);
         try	{
            // Prepared like the other two statements, read-only with the caller's result set type
            // and no row limit.
            ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps2.setMaxRows(0);
         }catch(NotEnoughArgumentsException neaex)	{
            throw new SQLException(neaex.toString());
         }
      } catch(java.lang.ClassCastException ex)
      {
         // Same code 11 or 12 mapping, driven by this query's own flag.
         throw new GcqsQuerySystemException(bArrayExpected2?11L:12L,
                                            bArrayExpected2?"An array value was expected":"A primitive value was expected");
      }
   }

   /**
    * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right in aInput
    * and resuming just after each match, so inserted text is never searched again. For example,
    * input a_X_b_X with pattern X and replacement ES gives a_ES_b_ES.
    */
   public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
		  // An empty pattern returns the input as is: indexOf of an empty string matches at
		  // startIdx on every pass, and startIdx would never advance.
		  if (aOldPattern.equals("")) {
		    return aInput;
		  }
		  StringBuffer result = new StringBuffer();
		  int startIdx = 0;
		  int idxOld = 0;
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		    result.append( aInput.substring(startIdx, idxOld) );
		    result.append( aNewPattern );

		    startIdx = idxOld + aOldPattern.length();
		  }
		  // Appends the text after the last match, or the whole input when there was no match.
		  result.append( aInput.substring(startIdx) );
		  return result.toString();
	}

   /**
    * Borrows from the pool only when no connection was injected and none is currently held; with
    * an injected connection it always reports success. A pool failure is recorded in strError and
    * reported as false rather than thrown, leaving prepare to raise it.
    */
   private boolean openConnections() {
      boolean bOk=true;
      this.strError=new String();
      if(!bSetConnection) {
         try {
            if(this.conndbcencom==null)
               conndbcencom=this.refPool.getConnection("dbcencom","CENCMB_MET_INIT_DEL_ACUM_CONTA_MES");
         }catch(Exception excp) {
            strError+="Msg="+excp.getMessage()+"\r\n";
            bOk=false;
         }
      }
      return bOk;
   }

   /**
    * Returns a borrowed connection to the pool under the same pool and caller names used to borrow
    * it; an injected connection is neither closed nor cleared.
    */
   private boolean closeConnections() {
      boolean bOk=true;
      this.strError=new String();
      if(!bSetConnection) {
         try {
            if(this.conndbcencom!=null)
               this.refPool.freeConnection("dbcencom","CENCMB_MET_INIT_DEL_ACUM_CONTA_MES",conndbcencom);
         }catch(Exception excp) {
            strError+="Msg="+excp.getMessage()+"\r\n";
            bOk=false;
         }
         // Cleared even when freeConnection failed, so openConnections borrows a new connection
         // instead of reusing this one.
         conndbcencom=null;
      }
      return bOk;
   }

   /**
    * Runs the three statements in fixed order and pairs each ResultSet with the name getResultSet
    * looks for. The pairs are gathered in a local Vector and stored in vResultSet only after all
    * three ran, so a failure on a later query leaves the previous results in place. SQLException
    * becomes code -1, any other exception code -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux=new Vector(3);
         Vector vResultSetQuery=new Vector(2);
         // This name and the two below must match the strings tested in getResultSet.
         vResultSetQuery.add(0,"CENCMB_GET_DEL_ACUM_CONTA_MES_QUALITY_QUERY");
         vResultSetQuery.add(1,(java.sql.ResultSet) ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         Vector vResultSetQuery1=new Vector(2);
         vResultSetQuery1.add(0,"CENCMB_GET_DEL_ACUM_CONTA_MES_QUERY");
         vResultSetQuery1.add(1,(java.sql.ResultSet) ps1.executeQuery());
         vResultSetAux.add(1,vResultSetQuery1);
         Vector vResultSetQuery2=new Vector(2);
         vResultSetQuery2.add(0,"CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS");
         vResultSetQuery2.add(1,(java.sql.ResultSet) ps2.executeQuery());
         vResultSetAux.add(2,vResultSetQuery2);
         this.vResultSet=vResultSetAux;
         return true;
      } catch(java.sql.SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }catch(Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
