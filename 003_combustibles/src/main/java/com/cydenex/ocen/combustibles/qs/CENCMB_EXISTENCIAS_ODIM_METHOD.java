/*
 * Runs one fixed SQL report that, for a company code and a date range, totals daily fuel stock
 * quantity and value per plant, type, subtype, fuel and unit, with quantity-weighted quality
 * averages taken from each element's closing stock of the previous month. A caller calls init with
 * argument blocks, may call setConnection, then calls execute. Each execute closes the previous
 * statement, releases any pooled connection, reopens, prepares and binds the query, and stores its
 * ResultSet under CENCMB_EXISTENCIAS_CENTRAL_QUERY for getResultSet or getResults. Connections
 * from the "dbcencom" pool are taken and freed here, while a connection supplied by the caller is
 * left open. Failures reach the caller as GcqsQuerySystemException codes.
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

/**
 * Implements the executor contract for exactly one query; all state lives in instance fields, so
 * an instance holds only the statement and results of its latest execution.
 */
public class CENCMB_EXISTENCIAS_ODIM_METHOD implements IExecutorMethod {
   //Member variables
   //-------------------------------------------------------------------------------------
   private String strError = null;
   private String strMethodName = null;
   /**
    * Holds one argument block per query; prepare requires exactly one, and executeQuerys requires
    * that block to hold three strings.
    */
   private java.util.Vector vArguments = null;
   /**
    * List of [query name, ResultSet] pairs; it stays null until the first successful
    * executeQuerys, so getResultSet must follow execute.
    */
   private java.util.Vector vResultSet = null;

   /**
    * Becomes true once a caller supplies a connection; from then on openConnections and
    * closeConnections skip the pool and never release that connection.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;

   /**
    * Sole statement; closeStatements closes it at the start of each execute, which under JDBC also
    * closes the ResultSet it produced earlier.
    */
   private PreparedStatement ps0 = null;

   //Member variables descriptor of the datasource connections
   //-------------------------------------------------------------------------------------
   private Pool refPool = Pool.getInstance();
   /**
    * Connection in use, either from the pool or from setConnection; it is null until
    * openConnections or setConnection supplies one.
    */
   private Connection conndbcencom = null;

   /*
    * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    * IExecutorMethod interface methods.
    */
   public void init(String strMethod, java.util.Vector vArgumentValues,
      long lUserId, String strUserName, long lProfileId, String strLanguage,
      String strCountry) {

      strMethodName = strMethod;
      // Stored upper-cased for the token substitution in prepare.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   public void setConnection(java.sql.Connection conn) {
      if (conn != null) {
         // Returns a previously pooled connection before the caller's connection replaces it; a
         // null argument leaves both the connection and the mode untouched.
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   public java.util.Vector getMaxNumberOfRecords() {
      java.util.Vector vMaxNumberOfRecords =
         new java.util.Vector(1);
      // One entry for the single query; the 0 matches the setMaxRows(0) in prepare, which JDBC
      // treats as no row limit.
      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // Only this name is known; its ResultSet is the second element of the first pair built by
      // executeQuerys.
      if (strQueryName.equals("CENCMB_EXISTENCIAS_CENTRAL_QUERY"))
         return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing first also frees a pooled connection, so prepare re-acquires one; a failure
         // here is an SQLException and becomes code -1.
         closeStatements();

         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         // Rethrown as is, so codes 6 and 1 from the argument checks reach the caller unchanged.
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
      throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam,
         ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
      try {
         closeStatements();

         // The new method name and arguments replace those from init and stay in place for later
         // calls to execute without arguments.
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public java.util.Vector getResults() {
      return vResultSet;
   }

   public void closeStatements() throws java.sql.SQLException {
      // Reset so the message thrown below holds only errors from this call.
      strError = new String();

      boolean bError = false;

      try {
         if (ps0 != null) ps0.close();
      }
      catch (SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
            "\r\n";
         bError = true;
      }

      // Nulled even if close failed, so the next prepare builds a fresh statement.
      ps0 = null;

      // When the statement fails to close, the short-circuit skips releasing the connection and
      // the thrown message carries the statement error; otherwise a pool release failure is what
      // gets thrown.
      if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
   }

   //Private methods.
   //-------------------------------------------------------------------------------------
   private void prepare(int nBrowseMode) throws java.sql.SQLException,
      GcqsQuerySystemException {
      if (vArguments.size() != 1)
         throw new GcqsQuerySystemException(6,
            "Arguments blocks and number queries do not match");

      // openConnections leaves its message in strError, which becomes the SQLException text and
      // then code -1 in execute.
      if (!openConnections()) throw new java.sql.SQLException(strError);

      // Rows are grouped per day, plant, type, subtype, fuel and unit, and both quantity and value
      // (month-end average unit price times quantity) are summed. Each quality column is a
      // quantity-weighted mean over the rows where that result is present: quantities 100 and 300
      // with PCI 20 and 24 give (2000+7200)/400 = 23, while PCI 20 and null give 2000/100 = 20. A
      // zero total quantity yields 0. Fuels listed under CMB_Fuel_GN are dropped, and the IS NULL
      // test keeps rows with no fuel, which NOT IN alone would exclude.
      String sQueryToken0 = "SELECT " +
         "   FECHA, COD_CENTRAL, TIPO, SUBTIPO, COMBUSTIBLE, " +
         "   SUM(CANTIDAD) AS CANTIDAD, " +
         "   COD_UNIDAD, " +
         "   SUM(IMPORTE) AS IMPORTE, " +
         "   DECODE(SUM(CANTIDAD), 0, 0, SUM(HUMEDAD * CANTIDAD) / SUM(DECODE(HUMEDAD, NULL, 0, CANTIDAD))) AS HUMEDAD_SB, " +
         "   DECODE(SUM(CANTIDAD), 0, 0, SUM(CENIZAS * CANTIDAD) / SUM(DECODE(CENIZAS, NULL, 0, CANTIDAD))) AS CENIZAS_SS, " +
         "   DECODE(SUM(CANTIDAD), 0, 0, SUM(VOLATILES * CANTIDAD) / SUM(DECODE(VOLATILES, NULL, 0, CANTIDAD))) AS VOLATILES_SS, " +
         "   DECODE(SUM(CANTIDAD), 0, 0, SUM(AZUFRE * CANTIDAD) / SUM(DECODE(AZUFRE, NULL, 0, CANTIDAD))) AS AZUFRE_SB, " +
         "   DECODE(SUM(CANTIDAD), 0, 0, SUM(PCI * CANTIDAD) / SUM(DECODE(PCI, NULL, 0, CANTIDAD))) AS PCI, " +
         "   DECODE(SUM(CANTIDAD), 0, 0, SUM(PCS * CANTIDAD) / SUM(DECODE(PCS, NULL, 0, CANTIDAD))) AS PCS " +
         "  FROM " +
         "  ( " +
         "   SELECT " +
         "   EXIST_DIARIAS.FEC_REGISTRO AS FECHA, " +
         "   EXIST_DIARIAS.COD_CENTRAL, " +
         "   EXIST_DIARIAS.TIPO, EXIST_DIARIAS.SUBTIPO, EXIST_DIARIAS.COMBUSTIBLE, " +
         "   EXIST_DIARIAS.CANTIDAD, " +
         "   EXIST_DIARIAS.COD_UNIDAD, " +
         "   EXISTENCIAS.PREC_UNIT_MEDIO AS PRECIO, " +
         "   (EXISTENCIAS.PREC_UNIT_MEDIO * EXIST_DIARIAS.CANTIDAD) AS IMPORTE, " +
         "   (SELECT RESULTADO FROM CENCMB_CALIDAD_EXISTENCIAS CAL WHERE EXIST_FINALES.N_EXISTENCIAS = CAL.N_EXISTENCIAS " +
         "   AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI, " +
         "   (SELECT RESULTADO FROM CENCMB_CALIDAD_EXISTENCIAS CAL WHERE EXIST_FINALES.N_EXISTENCIAS = CAL.N_EXISTENCIAS " +
         "   AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS, " +
         "   (SELECT RESULTADO FROM CENCMB_CALIDAD_EXISTENCIAS CAL WHERE EXIST_FINALES.N_EXISTENCIAS = CAL.N_EXISTENCIAS " +
         "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS, " +
         "   (SELECT RESULTADO FROM CENCMB_CALIDAD_EXISTENCIAS CAL WHERE EXIST_FINALES.N_EXISTENCIAS = CAL.N_EXISTENCIAS " +
         "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE, " +
         "   (SELECT RESULTADO FROM CENCMB_CALIDAD_EXISTENCIAS CAL WHERE EXIST_FINALES.N_EXISTENCIAS = CAL.N_EXISTENCIAS " +
         "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD, " +
         "   (SELECT RESULTADO FROM CENCMB_CALIDAD_EXISTENCIAS CAL WHERE EXIST_FINALES.N_EXISTENCIAS = CAL.N_EXISTENCIAS " +
         "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES " +
         "   FROM " +
         "   ( " +
         "   SELECT " +
         "   FEC_REGISTRO, " +
         "   ( " +
         "   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = " +
         "   (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENCMB_EXISTENCIAS.COD_ALMACEN) " +
         "   ) AS COD_CENTRAL, " +
         "   COD_ELEM_ALMAC, " +
         "   ( " +
         "   SELECT TIPO.N_TIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_TIPO_COMBUSTIBLE TIPO " +
         "   WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CENCMB_EXISTENCIAS.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO " +
         "   AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'TIPO_COMBUSTIBLE' " +
         "   AND TIP.VALOR_CARACTERISTICA = TO_CHAR(TIPO.N_TIPO_COMBUSTIBLE) " +
         "   ) AS TIPO, " +
         "   ( " +
         "   SELECT SUBTIPO.N_SUBTIPO_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO " +
         "   WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CENCMB_EXISTENCIAS.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO " +
         "   AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'SUBTIPO_COMBUSTIBLE' " +
         "   AND TIP.VALOR_CARACTERISTICA = TO_CHAR(SUBTIPO.N_SUBTIPO_COMBUSTIBLE) " +
         "   ) AS SUBTIPO, " +
         "   ( " +
         "   SELECT COMBUS.N_COMBUSTIBLE FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO TIP, CENBDE_TIPO_RESTO REST, CENBDT_COMBUSTIBLE COMBUS " +
         "   WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CENCMB_EXISTENCIAS.COD_ELEM_ALMAC AND ELEM.ID_SECUENCIAL_INVENTARIO = TIP.ID_SECUENCIAL_INVENTARIO " +
         "   AND TIP.ID_TIPO_RESTO = REST.ID_TIPO_RESTO AND REST.NOM_CARACTERISTICA = 'COMBUSTIBLE' " +
         "   AND TIP.VALOR_CARACTERISTICA = TO_CHAR(COMBUS.N_COMBUSTIBLE) " +
         "   ) AS COMBUSTIBLE, " +
         "   CANT_EXIST_FIN_PER AS CANTIDAD, " +
         "   COD_UNIDAD " +
         "   FROM " +
         "   CENCMB_EXISTENCIAS " +
         "   WHERE " +
         "   FEC_REGISTRO >= TO_DATE(? , 'YYYY-MM-DD') AND FEC_REGISTRO < (TO_DATE(? , 'YYYY-MM-DD') + 1) " +
         "   AND COD_ALMACEN <> 0 " +
         "   AND CANT_EXIST_FIN_PER <> 0 " +
         "   ) EXIST_DIARIAS, " +
         "   ( " +
         "   SELECT COD_ELEM_ALMAC, FEC_REGISTRO, N_EXISTENCIAS FROM CENCMB_EXISTENCIAS " +
         "   WHERE FEC_REGISTRO >= ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -2) " +
         "   AND FEC_REGISTRO <= LAST_DAY(ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'MM'), -1)) " +
         "   AND FEC_REGISTRO = LAST_DAY(FEC_REGISTRO) " +
         "   ) EXIST_FINALES, " +
         "   CENCMB_EXISTENCIAS EXISTENCIAS " +
         "   WHERE " +
         "   EXIST_DIARIAS.COD_ELEM_ALMAC = EXIST_FINALES.COD_ELEM_ALMAC " +
         "   AND EXISTENCIAS.N_EXISTENCIAS = EXIST_FINALES.N_EXISTENCIAS " +
         "   AND ADD_MONTHS(TRUNC(EXIST_DIARIAS.FEC_REGISTRO, 'MM'), -1) = TRUNC(EXIST_FINALES.FEC_REGISTRO, 'MM') " +
         "   AND (EXIST_DIARIAS.COMBUSTIBLE NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_Fuel_GN') " +
         "   OR EXIST_DIARIAS.COMBUSTIBLE IS NULL)\t" +
         "   ) " +
         "  GROUP BY " +
         "   FECHA, COD_CENTRAL, TIPO, SUBTIPO, COMBUSTIBLE, COD_UNIDAD " +
         "  ORDER BY " +
         "   FECHA, COD_CENTRAL, TIPO, SUBTIPO, COMBUSTIBLE";

      // Replaces every LAN_i18N token with the language from init before the SQL is prepared.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      // nBrowseMode becomes the JDBC result set type, which the argument-less execute overloads
      // set to forward-only.
      ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode,
         ResultSet.CONCUR_READ_ONLY);

      ps0.setMaxRows(0);
   }

   /**
    * Replaces each non-overlapping occurrence from left to right; replacement text is never
    * rescanned, because the search resumes in the input just past the matched pattern. Example:
    * input a_X_b_X with pattern X and replacement ES gives a_ES_b_ES.
    */
   public static String replaceLanguage(String aInput, String aOldPattern,
      String aNewPattern) {
      // An empty pattern would match at every index without advancing, so the input is returned
      // unchanged.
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

   private boolean openConnections() {
      boolean bOk = true;

      strError = new String();

      // A connection supplied by the caller is used as given; the pool is asked only when no
      // connection is held yet.
      if (!bSetConnection) {
         try {
            if (conndbcencom == null) conndbcencom =
               refPool.getConnection("dbcencom", "CENCMB_EXISTENCIAS_ODIM_METHOD");
         }
         catch (Exception excp) {
            // A pool failure is reported through the false return and this message instead of
            // being thrown.
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   private boolean closeConnections() {
      boolean bOk = true;

      strError = new String();

      // Only pooled connections are returned to the pool; a caller's connection stays open and
      // assigned.
      if (!bSetConnection) {
         try {
            if (conndbcencom != null) refPool.freeConnection("dbcencom",
               "CENCMB_EXISTENCIAS_ODIM_METHOD", conndbcencom);
         }
         catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // Cleared even if freeing failed, so openConnections fetches a new connection.
         conndbcencom = null;
      }

      return bOk;
   }

   private boolean executeQuerys()
      throws GcqsQuerySystemException {
      try {
         java.util.Vector vResultSetAux = new java.util.Vector(1);

         java.util.Vector vQueryArgument;

         // Block 0 holds, in order, the COD_EMPRESA value, the start date and the end date, the
         // dates as YYYY-MM-DD strings.
         vQueryArgument = (java.util.Vector)vArguments.get(0);
         if (vQueryArgument.size() != 3)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         // Placeholders 1 to 4 are the COD_EMPRESA filters of the CENIZAS, AZUFRE, HUMEDAD and
         // VOLATILES subqueries, all bound to the same value.
         ps0.setString(1, (String)vQueryArgument.get(0));
         ps0.setString(2, (String)vQueryArgument.get(0));
         ps0.setString(3, (String)vQueryArgument.get(0));
         ps0.setString(4, (String)vQueryArgument.get(0));
         // Placeholders 5 and 6 bound the daily rows, with the end day included through the +1 in
         // the SQL. Placeholders 7 and 8 reuse the same dates to set the month-end window, from
         // the first day two months before the start month to the last day of the month before the
         // end month, so each daily row can find its element's closing record of the previous
         // month.
         ps0.setString(5, (String)vQueryArgument.get(1));
         ps0.setString(6, (String)vQueryArgument.get(2));
         ps0.setString(7, (String)vQueryArgument.get(1));
         ps0.setString(8, (String)vQueryArgument.get(2));

         // This pair layout is what getResultSet reads back: the name at index 0 and the ResultSet
         // at index 1.
         java.util.Vector vResultSetQuery = new java.util.Vector(2);
         vResultSetQuery.add(0, "CENCMB_EXISTENCIAS_CENTRAL_QUERY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         // Assigned only after executeQuery has succeeded.
         vResultSet = vResultSetAux;

         return true;
      }
      catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (Exception ex) {
         // Other failures, such as an argument that is not a String failing the cast, become code
         // -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }

}
