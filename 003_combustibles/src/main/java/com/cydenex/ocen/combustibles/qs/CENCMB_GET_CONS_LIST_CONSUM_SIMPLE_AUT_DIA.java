/*
 * Runs two fixed read queries on the "dbcencom" pool connection and hands their result sets back
 * by query name. Callers pass two argument blocks, one per query, each holding the same four
 * values: a group code array, a start date string, an end timestamp string and a storage element
 * code array. prepare checks the blocks, fills each SQL template and prepares a statement.
 * executeQuerys runs both and stores [name, ResultSet] pairs, which getResultSet and getResults
 * read afterwards. The connection comes from the pool unless one is supplied through
 * setConnection; closeStatements closes both statements and gives a pooled connection back.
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

public class CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_DIA implements IExecutorMethod {
   /**
    * Error text built by openConnections and closeConnections and passed on when prepare or
    * closeStatements throws; each of those methods starts it again as an empty string.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold exactly two Vectors, the first for ps0 and the second for ps1, each with
    * four entries.
    */
   private Vector vArguments = null;
   /**
    * Null until executeQuerys succeeds; after that, index 0 holds the consumption query pair and
    * index 1 the quality query pair, each as [name, ResultSet].
    */
   private Vector vResultSet = null;
   /**
    * Once true it stays true, so openConnections and closeConnections never fetch or free a pooled
    * connection again.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;
   
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }
   
   /**
    * Any pooled connection already held is freed first while bSetConnection is still false, so it
    * is returned before the supplied one replaces it. A null argument changes nothing.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }
   
   /**
    * Returns one zero per query, in the same order as the stored result sets; prepare also sets
    * maxRows to 0 on both statements, which in JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));
      return (vMaxNumberOfRecords);
   }
   
   /**
    * Reads from vResultSet, so it only works after a successful execute. Any name other than the
    * two listed raises NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_DIA_AUT_QUERY")){
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      if (strQueryName.equals("CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_DIA_AUTQ")){
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      }
      throw new NameNotFoundException(13,strQueryName);
   }
   
   public boolean execute() throws GcqsQuerySystemException {
      // Runs with the stored arguments from init and a browse mode of 1003.
      return execute(1003);
   }
   
   /**
    * SQLExceptions from prepare are wrapped with code -1; GcqsQuerySystemException is rethrown
    * unchanged so its own code is kept.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, 1003);
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closes the previous statements and frees a pooled connection before the new arguments
         // are stored; prepare then fetches a connection again. Closing a statement in JDBC also
         // closes its result set, so results from an earlier run become unusable.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }
   
   public Vector getResults() {
      return vResultSet;
   }
   
   /**
    * Each statement is closed in its own try block, so a failure on ps0 does not stop ps1 from
    * being closed. Both are nulled either way. The method throws SQLException if either close
    * failed or the pooled connection could not be freed.
    */
   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try {
         if (ps0 != null)
            ps0.close();
      } catch (SQLException sqlex) {
         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError = true;
      }
      ps0 = null;
      try {
         if (ps1 != null)
            ps1.close();
      } catch (SQLException sqlex) {
         strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError = true;
      }
      ps1 = null;
      if (bError || (!closeConnections()))
         throw new SQLException(strError);
   }
   
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
      // There must be one argument block per query. Because this check comes before
      // openConnections, a wrong block count never takes a connection from the pool.
      if (vArguments.size() != 2) {
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      }
      // The connection is opened before the blocks are checked, so an invalid block later in this
      // method leaves the connection held until closeStatements runs.
      if (!openConnections()) {
         throw new SQLException(strError); 
      }
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 4 ) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      // Set just before each cast, so a ClassCastException can be reported as code 11 when an
      // array was expected or code 12 when a single value was expected.
      boolean bArrayExpected = false;
      try {
         // The first branch returns daily rows ('DIA') as stored. The second branch turns hourly
         // rows ('HOR') with no FEC_REGUL into one row per group, date and element, with CANTIDAD
         // summed. REGULARIZADO is 0 when the highest COD_VERSION among those hours is 1 and 1
         // otherwise: a maximum of 1 gives 0, and a maximum of 2 gives 1. Both branches use the
         // same eight placeholders.
         PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT    0 AS REGULARIZADO ,    CENCMB_CONSUMOS_AUT.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    CENCMB_CONSUMOS_AUT.COD_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_VERSION ,    'SIM' AS COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'DD/MM/YYYY' ) AS DATE_CONSUMO ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    CENCMB_CONSUMOS_AUT.CANTIDAD ,    0 AS IND_PRINCIPAL ,    CENCMB_CONSUMOS_AUT.OPTIMIST_LOCK ,    CENCMB_CONSUMOS_AUT.FEC_RECALCULO ,    CENCMB_CONSUMOS_AUT.CRITERIO_CALIDAD,    CENCMB_CONSUMOS_AUT.MANUAL   FROM    CENCMB_CONSUMOS_AUT\t\t   WHERE    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO = 'DIA' AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'   UNION   SELECT    DECODE ( MAX ( CENCMB_CONSUMOS_AUT.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,    TO_NUMBER ( NULL ) N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    TO_CHAR ( NULL ) AS COD_CONSUMO ,    TO_NUMBER ( NULL ) AS COD_VERSION ,    TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,    TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    TO_NUMBER ( NULL ) N_TEST_CALIDAD ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'DD/MM/YYYY' ) AS DATE_CONSUMO ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE ,    SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD ) AS CANTIDAD ,    0 AS IND_PRINCIPAL ,    TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,    TO_DATE ( NULL ) AS FEC_RECALCULO ,    TO_CHAR ( NULL ) AS CRITERIO_CALIDAD,    TO_NUMBER ( NULL) AS MANUAL   FROM    CENCMB_CONSUMOS_AUT   WHERE    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO = 'HOR' AND    CENCMB_CONSUMOS_AUT.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'   GROUP BY    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'DD/MM/YYYY' ) ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE   ORDER BY DATE_CONSUMO , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC");
         bArrayExpected = true;
         // An empty array would leave the IN list with no values, so it is rejected with code 19
         // before it reaches the template.
         if(((String[])vQueryArgument.get(0)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         // Placeholders 0 to 3 belong to the daily branch and 4 to 7 to the hourly branch. Both
         // branches reuse block entries 0 to 3 in the same order.
         ptSQL0.setArgumentArray(0,(String[])vQueryArgument.get(0),1);
         bArrayExpected = false;
         ptSQL0.setArgument(1,(String)vQueryArgument.get(1),0);
         bArrayExpected = false;
         // The end value is not passed as a plain string. It is wrapped in a TO_DATE expression
         // with its single quotes doubled by escapeLiteral, so the value is compared as a date and
         // time and not only as a day.
         ptSQL0.setArgument(2,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(2))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);
         bArrayExpected = true;
         if(((String[])vQueryArgument.get(3)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         ptSQL0.setArgumentArray(3,(String[])vQueryArgument.get(3),1);
         bArrayExpected = true;
         // Entry 0 is checked again here because the hourly branch reads it a second time, for
         // placeholder 4.
         if(((String[])vQueryArgument.get(0)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         ptSQL0.setArgumentArray(4,(String[])vQueryArgument.get(0),1);
         bArrayExpected = false;
         ptSQL0.setArgument(5,(String)vQueryArgument.get(1),0);
         bArrayExpected = false;
         ptSQL0.setArgument(6,"TO_DATE('"+escapeLiteral((String)vQueryArgument.get(2))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);
         bArrayExpected = true;
         if(((String[])vQueryArgument.get(3)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         ptSQL0.setArgumentArray(7,(String[])vQueryArgument.get(3),1);
         try {
            // The template is turned into its complete SQL text here. If any placeholder is still
            // unfilled, NotEnoughArgumentsException is raised and passed on as an SQLException.
            ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
            ps0.setMaxRows((int)0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
      }
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 4 ) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      boolean bArrayExpected1 = false;
      try {
         // The first branch returns quality results for daily consumptions, linked through the
         // samples table. The second branch groups hourly ones by parameter, date, element and
         // group. RESULTADO is a weighted average,
         // sum(CANTIDAD*RESULTADO*FACTOR)/sum(CANTIDAD*FACTOR), and zero quantities and null
         // results are left out of the divisor. For example, quantities 10 and 30 with results 5
         // and 9 and factor 1 give (50+270)/40 = 8. FACTOR_HUMEDAD averages only factors other
         // than 1, and a zero sum is replaced by 1. For example, quantity 10 with factor 0.9 and
         // quantity 30 with factor 1 give 9/10 = 0.9.
         PatternTemplateSQL ptSQL1 = new PatternTemplateSQL("SELECT    CENCMB_CALIDAD_CONSUMOS_AUT.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,    CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO ,    CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ,    TO_NUMBER ( NULL ) AS CANTIDAD ,    CENCMB_CONSUMOS_AUT.N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'DD/MM/YYYY' ) AS DATE_CONSUMO ,    TO_CHAR ( NULL ) AS COD_ELEM_ALMAC ,    TO_NUMBER ( NULL ) AS COD_GRUPO   FROM    CENCMB_CALIDAD_CONSUMOS_AUT , CENCMB_CONSUMOS_AUT , CENCMB_MUESTRAS_CONSUMOS_AUT   WHERE    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO = 'DIA' AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_CONSUMOS_AUT.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_CONSUMOS AND    CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS   UNION   SELECT    TO_NUMBER ( NULL ) AS N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,    ( SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) / SUM ( DECODE(CENCMB_CONSUMOS_AUT.CANTIDAD,0,NULL,CENCMB_CONSUMOS_AUT.CANTIDAD) * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,    DECODE ( SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CONSUMOS_AUT.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CONSUMOS_AUT.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,    SUM ( CENCMB_CONSUMOS_AUT.CANTIDAD * CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO , NULL , NULL , 1 ) ) ) AS CANTIDAD ,    TO_NUMBER ( NULL ) AS N_CONSUMOS ,    TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'DD/MM/YYYY' ) AS DATE_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    CENCMB_CONSUMOS_AUT.COD_GRUPO   FROM    CENCMB_CALIDAD_CONSUMOS_AUT , CENCMB_CONSUMOS_AUT , CENCMB_MUESTRAS_CONSUMOS_AUT   WHERE    CENCMB_CONSUMOS_AUT.COD_GRUPO IN ( ? ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS <= ? AND    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO = 'HOR' AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_CONSUMOS_AUT.FEC_REGUL IS NULL AND    CENCMB_CONSUMOS_AUT.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_CONSUMOS AND    CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS   GROUP BY    CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,    TO_CHAR ( CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS , 'DD/MM/YYYY' ) ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS_AUT.COD_GRUPO");
         // Uses the same placeholder layout and checks as the first query, but reads the second
         // argument block.
         bArrayExpected1 = true;
         if(((String[])vQueryArgument1.get(0)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         ptSQL1.setArgumentArray(0,(String[])vQueryArgument1.get(0),1);
         bArrayExpected1 = false;
         ptSQL1.setArgument(1,(String)vQueryArgument1.get(1),0);
         bArrayExpected1 = false;
         ptSQL1.setArgument(2,"TO_DATE('"+escapeLiteral((String)vQueryArgument1.get(2))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);
         bArrayExpected1 = true;
         if(((String[])vQueryArgument1.get(3)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         ptSQL1.setArgumentArray(3,(String[])vQueryArgument1.get(3),1);
         bArrayExpected1 = true;
         if(((String[])vQueryArgument1.get(0)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         ptSQL1.setArgumentArray(4,(String[])vQueryArgument1.get(0),1);
         bArrayExpected1 = false;
         ptSQL1.setArgument(5,(String)vQueryArgument1.get(1),0);
         bArrayExpected1 = false;
         ptSQL1.setArgument(6,"TO_DATE('"+escapeLiteral((String)vQueryArgument1.get(2))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);
         bArrayExpected1 = true;
         if(((String[])vQueryArgument1.get(3)).length == 0) {
            throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
         }
         ptSQL1.setArgumentArray(7,(String[])vQueryArgument1.get(3),1);
         try {
            ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
            ps1.setMaxRows((int)0);
         } catch (NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected1?11:12,(bArrayExpected1?"An array value":"A primitive value")+" was expected");
      }
   }
   
   /**
    * Doubles each single quote so the value stays inside the quoted TO_DATE literal; for example,
    * a'b becomes a''b. A null value is returned unchanged as null.
    */
   private static String escapeLiteral(String strValue) {
      return (strValue == null) ? null : strValue.replace("'", "''");
   }
   
   /**
    * Reuses a connection that is already held. A new one is requested from the pool only when none
    * was supplied and none is held. A failure is recorded in strError and reported as false rather
    * than thrown.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_DIA");
         } catch (Exception excp){
            strError+="Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
      }
      return bOk;
   }
   
   /**
    * Does nothing when the connection was supplied from outside, since the pool never handed it
    * out. Otherwise the reference is nulled even when freeing it failed.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_AUT_DIA", conndbcencom);
         } catch (Exception excp){
            strError+="Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
         conndbcencom = null;
      }
      return bOk;
   }
   
   /**
    * The two pairs are built in a local Vector and assigned only after both queries succeed, so a
    * failure on ps1 leaves any earlier vResultSet unchanged. The ResultSet from ps0 stays open in
    * that case. SQL errors map to code -1 and any other exception maps to -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(2);
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_DIA_AUT_QUERY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0,"CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_DIA_AUTQ");
         vResultSetQuery1.add(1, ps1.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);
         vResultSet = vResultSetAux;
      } catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      } catch(Exception ex) {
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
      return true;
   }
   
}
