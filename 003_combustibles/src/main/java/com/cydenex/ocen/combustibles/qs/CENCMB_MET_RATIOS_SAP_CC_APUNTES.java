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
 * Query Engine Class for the method RATIOS_SAP_CC_APUNTES
 */
public class CENCMB_MET_RATIOS_SAP_CC_APUNTES implements IExecutorMethod {
   
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private PreparedStatement preparedStatement = null;
   private Pool refPool = Pool.getInstance();
   
   private Connection conndbcencom = null;
   
   /**
    * Initialize the Object
    *
    * @param strMethod The method to be executed
    * @param vArgumentValues A vector of vectors with the arguments of each query
    * @param lUserId Not used
    * @param strUserName Not used
    * @param lProfileId Not used
    * @param strLanguage Not used
    * @param strCountry Not used
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
                    long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }
   
   /**
    * Assigns a connection from the caller
    *
    * @param conn The connection that will be used
    */
   public void setConnection(Connection conn) {
      // A null connection is ignored. Any pooled connection is returned before the caller's one is
      // taken. From then on bSetConnection stays true, so this object never fetches from or frees
      // to the pool again.
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }
   
   /**
    * Returns the number of records of the queries,
    * an integer value of 0 means no limit  
    *
    * @return  A vector with the size corresponding to the queries, 
    *          the queries without limit will have a value of 0
    */
   public Vector getMaxNumberOfRecords() {
      
      Vector vMaxNumberOfRecords = new Vector(1);
      // One entry for the one query; 0 means no row limit.
      vMaxNumberOfRecords.add(0, new Integer(0));
      
      return vMaxNumberOfRecords;
   }
   
   /**
    * Returns the record set of the query given
    *
    * @param strQueryName Name of the query from which we want the data
    * @return The ResultSet which contains the data of the query
    * @exception NameNotFoundException Displayed if the query name does not match any of the queries
    *                                  that it is included in the method
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      
      // Only this query name is served; any other gives error 13.
      if (strQueryName.equals("CENCMB_GET_RATIOS_SAP_CC_APUNTES")) {
         // Valid only after a successful execute, since vResultSet stays null until then. Position
         // 1 of the first pair holds the ResultSet.
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13, strQueryName);
      }
   }
   
   /**
    * Execute the queries associated with the current method
    * 
    * @return TRUE if everything went correct, FALSE if something fails
    * @exception GcqsQuerySystemException Occurs when an error related to this component occurs
    */
   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY.
      return execute(1003);
   }
   
   /**
    * Execute the queries associated with the current method
    *
    * @param nBrowseMode Indicates the type of access mode to the cursor
    *                    JDBC values BROWSE MODE
    * @return TRUE if everything went correct, FALSE if something fails
    * @exception GcqsQuerySystemException Occurs when an error related to this component occurs
    */   
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }
   
   /**
    * Execute a specific method 
    *
    * @param strMethod Method to be executed
    * @param vArgumentsParam The vector with the arguments of each of the queries to execute
    * @return TRUE si todo se ejecutó correctamente, FALSE si no fue así
    * @exception GcqsQuerySystemException Puede ser que ocurra una nueva violación al núcleo 
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, 1003);
   }
   
   /**
    * Execute a specific method 
    *
    * @param strMethod Method to be executed
    * @param vArgumentsParam The vector with the arguments of each of the queries to execute
    * @param nBrowseMode Indicates the type of access mode to the cursor
    *                    JDBC values BROWSE MODE
    * @return TRUE if everything went correct, FALSE if something fails
    * @exception GcqsQuerySystemException A new violation may occur 
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      
      try {
         // Closes the previous statement and returns a pooled connection before rebinding. A
         // failure there surfaces as error -1.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }
   
   /**
    * Returns the results of the queries executed
    *
    * @return A vector with each of the results of the queries,
    *         each element is a vector of two, which contains
    *         in the first position a name of the query 
    *         and in the second position the results of the query, which can be entered
    *         with a record set. In some implementations it may be null depending on
    *         what is returned each query
    */      
   public Vector getResults() {
      return vResultSet;
   }
   
   /**
    * Close the JDBC statements
    *
    * @exception SQLException An SQLException.
    */
   public void closeStatements() throws SQLException {
      
      strError = new String();      
      boolean bError = false;
      
      try {
         if (preparedStatement != null) preparedStatement.close();
      } catch (SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                    ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      
      // The reference is dropped even when close failed, so a later call does not try to close it
      // again.
      preparedStatement = null;
      
      if (bError) {
         throw new SQLException(strError);
      } else {
         // closeConnections rewrites strError, so this message comes from the pool release.
         if (!closeConnections()) {
            throw new SQLException(strError);
         } 
      }
   }
   
   /**
    * Prepare the prepared statements of the client request
    *
    * @param nBrowseMode Indicates the type of access to the cursor
    * @exception SQLException Connection or statement error
    * @exception GcqsQuerySystemException Generic component error
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      
      // This method runs a single query, so exactly one argument block is accepted.
      if (vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }
      
      // The connection is obtained before the argument checks below, so if those checks fail it is
      // still held until closeStatements runs.
      if (!openConnections()) {
         throw new SQLException(strError);
      }
      
      Vector vQueryArgument = (Vector)vArguments.get(0);
      
      // The query takes exactly seven values: centrals array, date as YYYY-MM-DD, ratio type, fuel
      // type, subtype switch, subtypes array, fuel number.
      if (vQueryArgument.size() != 7) {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      
      boolean bArrayExpected = false;

      try {
         
         // Exactly nine placeholders are filled by index 0 to 8 from seven argument values.
         // TIPO_PEAJE, when not null, takes precedence over COD_TIPO_OPERACION throughout. IMPORTE
         // is shown as 0 only when strictly between -0.01 and 0.01 (0.004 gives 0, -0.01 stays
         // -0.01), while IMPORTE_REAL keeps the stored amount. ROWNUM=1 keeps one configuration
         // row when several match. ENVIADO_SAP is 1 whenever SEC_HECHO_RETORNO is set.
         PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT DISTINCT " +
            "APUNTES.N_RATIOS_SIE_CC_APUNTES, " +
            "   APUNTES.ES_SALIDA_PUERTO, " +
            "   APUNTES.N_USUARIO, " +
            "   APUNTES.OPTIMIST_LOCK, " +
            "   APUNTES.FEC_HOR_ACT, " +
            "   RATIOS.N_RATIOS_CONSUMO, " +
            "  DECODE(TIPO_PEAJE, NULL, DECODE(APUNTES.COD_TIPO_OPERACION, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_TRASPASOS')," +
            "(DECODE(APUNTES.N_APUNTE_RELACIONADO, NULL, APUNTES.COD_TIPO_OPERACION, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_EXPEDICIONES'))), " +
            "APUNTES.COD_TIPO_OPERACION), APUNTES.TIPO_PEAJE) COD_TIPO_OPERACION, " +
            "   APUNTES.DOC_SOPORTE, " +
            "   APUNTES.COD_UNIDAD_FISICA, " +
            "   APUNTES.REFERENCIA, " +
            "   APUNTES.IMPORTE IMPORTE_REAL, " +
            "  (CASE WHEN APUNTES.IMPORTE < 0.01 AND APUNTES.IMPORTE > -0.01 THEN 0 ELSE APUNTES.IMPORTE END) IMPORTE, " +
            "   APUNTES.SOCIEDAD, " +
            "   RATIOS.COD_CENTRAL, " +
            "   DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_SEPARAR_PV_GRUPO')," +
            "'S' " +
            "   ,DECODE(DECODE(TIPO_PEAJE, NULL, APUNTES.COD_TIPO_OPERACION, APUNTES.TIPO_PEAJE)," +
            "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS')," +
            "APUNTES.COD_GRUPO " +
            "   ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS')," +
            " APUNTES.COD_GRUPO " +
            "   ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_IMPUESTO_ESPECIAL_GAS')," +
            " APUNTES.COD_GRUPO " +
            "   ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX')," +
            " APUNTES.COD_GRUPO " +
            "   ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_MARGENES')," +
            " APUNTES.COD_GRUPO " +
            "   ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS')," +
            " DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_SEPARAR_PF_GRUPO')," +
            "'S', APUNTES.COD_GRUPO, NULL) " +
            ",NULL) " +
            "   ,DECODE(DECODE(TIPO_PEAJE, NULL, APUNTES.COD_TIPO_OPERACION, APUNTES.TIPO_PEAJE)," +
            "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS')," +
            "APUNTES.COD_GRUPO " +
            "   ,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_MARGENES')," +
            "APUNTES.COD_GRUPO," +
            "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS')," +
            " DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_SEPARAR_PF_GRUPO')," +
            "'S', APUNTES.COD_GRUPO, NULL) " +
            ",NULL)) COD_GRUPO, " +
            "   APUNTES.COD_TIPO_COMBUSTIBLE, " +
            "   APUNTES.COD_SUBTIPO_COMBUSTIBLE, " +
            "   APUNTES.N_COMBUSTIBLE, " +
            "   APUNTES.SEC_HECHO_RETORNO, " +
            "   APUNTES.FECHA_TRANSITOS, " +
            "   DECODE(COD_SUBTIPO_COMBUSTIBLE, (select VALOR from cenbdt_global_cte where global_cte = 'CMB_Subtype_GN'), APUNTES.N_SUMIN, " +
            "  DECODE(DECODE(TIPO_PEAJE, NULL, APUNTES.COD_TIPO_OPERACION, APUNTES.TIPO_PEAJE), " +
            "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS'),NULL,APUNTES.N_SUMIN)) N_SUMIN, " +
            "   APUNTES.CANTIDAD_FISICA, " +
            "   DECODE(APUNTES.SEC_HECHO_RETORNO, NULL, 0, 1) ENVIADO_SAP, " +
            "  (SELECT CONCEPTO_AGREGADO_DEBE FROM CENCMB_SAP_CONFIG SC WHERE SC.COD_TIPO_OPERACION = " +
            "(DECODE(TIPO_PEAJE, NULL, APUNTES.COD_TIPO_OPERACION, APUNTES.TIPO_PEAJE)) " +
            "  AND SC.N_SUBTIPO_COMBUSTIBLE = APUNTES.COD_SUBTIPO_COMBUSTIBLE AND TIPO_RATIO = 'CON' AND " +
            "  ( " +
            "  (APUNTES.COD_CENTRAL IS NULL AND SC.COD_CENTRAL IS NULL) " +
            "  OR " +
            "  (APUNTES.COD_CENTRAL IS NOT NULL AND APUNTES.COD_CENTRAL = SC.COD_CENTRAL) " +
            "  ) AND ROWNUM=1) CONCEPTO_AGREGADO_DEBE, " +
            "  (SELECT CONCEPTO_AGREGADO_HABER FROM CENCMB_SAP_CONFIG SC WHERE SC.COD_TIPO_OPERACION = " +
            "(DECODE(TIPO_PEAJE, NULL, APUNTES.COD_TIPO_OPERACION, APUNTES.TIPO_PEAJE)) " +
            "  AND SC.N_SUBTIPO_COMBUSTIBLE = APUNTES.COD_SUBTIPO_COMBUSTIBLE AND TIPO_RATIO = 'CON' AND " +
            "  ( " +
            "  (APUNTES.COD_CENTRAL IS NULL AND SC.COD_CENTRAL IS NULL) " +
            "  OR " +
            "  (APUNTES.COD_CENTRAL IS NOT NULL AND APUNTES.COD_CENTRAL = SC.COD_CENTRAL) " +
            "  ) AND ROWNUM=1) CONCEPTO_AGREGADO_HABER, " +
            "  APUNTE_MANUAL, " +
            "   DECODE(APUNTES.TRASVASE, 1, " +
            "   (SELECT ORDEN_TRABAJO_ORIGEN FROM CENCMB_SAP_CONFIG SC WHERE SC.COD_TIPO_OPERACION = DECODE(APUNTES.TIPO_PEAJE, NULL, APUNTES.COD_TIPO_OPERACION, APUNTES.TIPO_PEAJE) " +
            "  AND SC.N_SUBTIPO_COMBUSTIBLE = APUNTES.COD_SUBTIPO_COMBUSTIBLE AND TIPO_RATIO = 'CON' AND " +
            "  ( " +
            "  (APUNTES.COD_CENTRAL IS NULL AND SC.COD_CENTRAL IS NULL) OR (APUNTES.COD_CENTRAL IS NOT NULL AND APUNTES.COD_CENTRAL = SC.COD_CENTRAL) " +
            "  ) " +
            "  AND " +
            "  ( " +
            "  (APUNTES.COD_GRUPO IS NULL AND SC.COD_GRUPO IS NULL) OR (APUNTES.COD_GRUPO IS NOT NULL AND APUNTES.COD_GRUPO = SC.COD_GRUPO) " +
            "  ) AND ROWNUM=1) " +
            "   , " +
            "   (SELECT ORDEN_TRABAJO FROM CENCMB_SAP_CONFIG SC WHERE SC.COD_TIPO_OPERACION = DECODE(APUNTES.TIPO_PEAJE, NULL, APUNTES.COD_TIPO_OPERACION, APUNTES.TIPO_PEAJE) " +
            "  AND SC.N_SUBTIPO_COMBUSTIBLE = APUNTES.COD_SUBTIPO_COMBUSTIBLE AND TIPO_RATIO = 'CON' AND " +
            "  ( " +
            "  (APUNTES.COD_CENTRAL IS NULL AND SC.COD_CENTRAL IS NULL) OR (APUNTES.COD_CENTRAL IS NOT NULL AND APUNTES.COD_CENTRAL = SC.COD_CENTRAL) " +
            "  ) " +
            "  AND " +
            "  ( " +
            "  (APUNTES.COD_GRUPO IS NULL AND SC.COD_GRUPO IS NULL) OR (APUNTES.COD_GRUPO IS NOT NULL AND APUNTES.COD_GRUPO = SC.COD_GRUPO) " +
            "  ) AND ROWNUM=1)) ORDEN_TRABAJO, " +
            "  APUNTES.N_UNIDAD_SUMIN, " +
            "  APUNTES.TRASVASE, " +
            "  (SELECT CONCAT(CONCAT(COD_UD_SUMIN, ' '), NOM_UD_SUMIN) FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = APUNTES.N_UNIDAD_SUMIN) DES_US_SUMIN, " +
            "  cantidad_fisica_aux, cod_unidad_fisica_aux " +
            "  FROM CENCMB_RATIOS_SIE_CC_APUNTES APUNTES, " +
            "   CENCMB_RATIOS_CONSUMO RATIOS " +
            "  WHERE " +
            "  RATIOS.COD_CENTRAL IN (? ) AND " +
            "  RATIOS.FEC_RATIO = TO_DATE(? ,'YYYY-MM-DD') AND " +
            "  RATIOS.N_RATIOS_CONSUMO = APUNTES.N_RATIOS_CONSUMO AND " +
            "  RATIOS.COD_TIPO_RATIO = ? AND " +
            "  (? = 0 OR APUNTES.COD_TIPO_COMBUSTIBLE = ? ) AND " +
            "  (? = '1' OR APUNTES.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) AND " +
            "  (? = 0 OR APUNTES.N_COMBUSTIBLE = ? ) " +
            "  ORDER BY DOC_SOPORTE");

         // The flag marks whether the next cast is to String[], so a ClassCastException reports 11
         // (array expected) or 12 (single value expected). It must be set before the length check,
         // because that check already casts.
         bArrayExpected = true;    
         if (((String[])vQueryArgument.get(0)).length == 0) 
            throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
         ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
         bArrayExpected = false;   
         ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
         bArrayExpected = false;   
         ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
         bArrayExpected = false;   
         // Argument 3 fills both placeholders of "(? = 0 OR COD_TIPO_COMBUSTIBLE = ?)", so a value
         // of 0 turns the fuel type filter off.
         ptSQL.setArgument(3, (String)vQueryArgument.get(3), 1);
         bArrayExpected = false;   
         ptSQL.setArgument(4, (String)vQueryArgument.get(3), 1);
         bArrayExpected = false;   
         // A value of '1' here skips the subtype filter, but argument 5 must still be a non-empty
         // array.
         ptSQL.setArgument(5, (String)vQueryArgument.get(4), 0);
         bArrayExpected = true;    
         if (((String[])vQueryArgument.get(5)).length == 0) 
            throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
         ptSQL.setArgumentArray(6, (String[])vQueryArgument.get(5), 1);
         bArrayExpected = false;   
         // Argument 6 fills both placeholders of "(? = 0 OR N_COMBUSTIBLE = ?)", so 0 turns that
         // filter off.
         ptSQL.setArgument(7, (String)vQueryArgument.get(6), 1);
         bArrayExpected = false;   
         ptSQL.setArgument(8, (String)vQueryArgument.get(6), 1);
         
         try {
            preparedStatement = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
            // A value of 0 means no row limit in JDBC, matching getMaxNumberOfRecords.
            preparedStatement.setMaxRows(0);

         } catch (NotEnoughArgumentsException neaex) {
            // The statement text cannot be built when placeholders lack values. That is reported
            // as SQLException, which execute wraps as error -1.
            throw new SQLException(neaex.toString());
         }
         
      } catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, 
                                            (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }
   }
   
   /**
    * Open the JDBC connections that contain the JDBC statements
    *
    * @return TRUE if everything went correct, FALSE if something fails
    */
   private boolean openConnections() {     
      
      boolean bOk = true;
      strError = new String();
      
      if (!bSetConnection) {
         
         try {
            // A connection is fetched only when none is held, so repeated prepares reuse it.
            if (conndbcencom == null) conndbcencom   = refPool.getConnection("dbcencom", "CENCMB_MET_RATIOS_SAP_CC_APUNTES");
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      
      return bOk;
   }
   
   /**
    * Close the JDBC connections that contain the JDBC statements
    *
    * @return TRUE if everything went correct, FALSE if something fails
    */   
   private boolean closeConnections() {
      
      boolean bOk = true;
      strError = new String();
      
      if (!bSetConnection) {
         
         try {
            if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_RATIOS_SAP_CC_APUNTES", conndbcencom);
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         
         // Cleared even if the release failed, so the next open fetches a new connection.
         conndbcencom = null;
      }
      
      return bOk;
   }
   
   /**
    * Execute the queries contained in the prepared statements of the ongoing request
    *
    * @return TRUE if everything went correct
    * @exception GcqsQuerySystemException Generic component error
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      
      try {
         
         // Execute the main queries
         
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = null; 
         
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_RATIOS_SAP_CC_APUNTES");
         vResultSetQuery.add(1, preparedStatement.executeQuery()); 
         vResultSetAux.add(0, vResultSetQuery);
         
         // Assigned only after the query ran, so a failing execute leaves the previous vector in
         // place.
         vResultSet = vResultSetAux;
         
      } catch (SQLException sqlex) {
         // SQL failures map to -1 and any other exception to -2.
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch (java.lang.Exception ex) {
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
      
      return true;
   }
}
