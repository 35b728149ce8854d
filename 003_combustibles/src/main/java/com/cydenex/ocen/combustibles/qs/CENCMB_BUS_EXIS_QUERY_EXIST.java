/*
 * Runs four read-only Oracle queries over CENCMB_EXISTENCIAS and related tables and hands back
 * their open result sets. The queries are per-period sums of stock movements, the last stock row
 * of each element per period, regularization records, and aggregation-level data for a company's
 * element hierarchy. Arguments arrive through init or execute(method, args) as a vector of four
 * argument vectors, one per query in that order. prepare checks their counts and types, builds the
 * SQL with PatternTemplateSQL and prepares the statements, and executeQuerys then runs all four
 * and stores name/ResultSet pairs that getResultSet and getResults read. Unless setConnection
 * supplied a connection, one is borrowed from the "dbcencom" pool and returned by closeStatements,
 * which should only run once the results have been read.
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
 * Instances keep statements, results and possibly a pooled connection between calls, so each
 * execute must eventually be matched by closeStatements.
 */
public class CENCMB_BUS_EXIS_QUERY_EXIST implements IExecutorMethod {

   /**
    * Accumulates error messages, one per failure, each ending in CRLF; it is reset at the start of
    * each close or open pass.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold exactly four Vectors, indexed sum, total, regul and datos-nivel, which is
    * the order in which prepare reads them.
    */
   private Vector vArguments = null;
   /**
    * Set only after all four queries succeed; it stays null until the first successful execute.
    */
   private Vector vResultSet = null;
   /**
    * Once true, openConnections and closeConnections skip the pool entirely, so the externally
    * supplied connection is never freed here.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   private PreparedStatement psRealSum = null;
   private PreparedStatement psRealTotal = null;
   private PreparedStatement psRegulList = null;
   private PreparedStatement psDatosNivelAgr = null;

   /**
    * The pool is fetched when the object is built, and the same pool borrows and returns
    * conndbcencom under the "dbcencom" name.
    */
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   public CENCMB_BUS_EXIS_QUERY_EXIST() { }

   /**
    * Only the method name, the upper-cased language and the argument vector are kept; strLanguage
    * must be non-null or toUpperCase throws.
    */
   public void init(
      String strMethod,
      Vector vArgumentValues,
      long lUserId,
      String strUserName,
      long lProfileId,
      String strLanguage,
      String strCountry) {

         strMethodName = strMethod;
         strLanguageUser = strLanguage.toUpperCase();
         vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection still held is released first,
    * which happens only while bSetConnection is still false, so a second external connection
    * simply replaces the first.
    */
   public void setConnection(java.sql.Connection conn) {
      if (conn != null) {
         closeConnections(); // Se cierra la conexion existente
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   /**
    * Returns one zero per query, four in all, in the same order as the result slots.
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
    * Maps a query name to its slot: sum 0, total 1, regul 2, datos-nivel 3. Element 1 of each pair
    * is the ResultSet. This must follow a successful execute, because vResultSet is null before
    * that; unknown names raise error code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_EXIS_REAL_SUM_QUERY"))
         return ((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
      if (strQueryName.equals("CENCMB_GET_EXIS_REAL_TOTAL_QUERY"))
         return ((ResultSet)((Vector)this.vResultSet.get(1)).get(1));
      if (strQueryName.equals("CENCMB_GET_EXIS_REGUL_LIST_QUERY"))
         return ((ResultSet)((Vector)this.vResultSet.get(2)).get(1));
      if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
         return ((ResultSet)((Vector)this.vResultSet.get(3)).get(1));
      throw new NameNotFoundException(13L,strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      // Uses forward-only result sets by default; the browse mode becomes the resultSetType given
      // to prepareStatement.
      return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
   }
 
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);
         return(executeQuerys());
      }
      catch(GcqsQuerySystemException ex) { throw ex; }
      catch(java.sql.SQLException ex) { throw new GcqsQuerySystemException(-1L,ex.toString()); }
   } 

   public boolean execute(
      String strMethod,
      Vector vArgumentsParam) throws GcqsQuerySystemException {
      return(execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
   } 

   public boolean execute(
      String strMethod,
      Vector vArgumentsParam,
      int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing first releases the previous statements and any pooled connection, and prepare
         // then reopens one. A failure while closing aborts the call with code -1 before the new
         // arguments are stored.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return(executeQuerys());
      }
      catch(GcqsQuerySystemException ex) { throw ex; }
      catch(java.sql.SQLException ex) { throw new GcqsQuerySystemException(-1L,ex.toString()); }
   } 

   public Vector getResults() {
      return vResultSet;
   } 

   /**
    * Each statement is closed in its own try so that one failure does not stop the others, and
    * every field is nulled regardless. The pooled connection is returned last, and an SQLException
    * is thrown if anything failed. Closing a statement also closes the ResultSet handed out by
    * getResultSet.
    */
   public void closeStatements() throws java.sql.SQLException {
      // Se cierra todo lo que se haya instanciado
      strError = new String();
      boolean bError = false;
      try { if (psRealSum != null) psRealSum.close(); }
      catch(java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psRealSum = null;
      try { if (psRealTotal != null) psRealTotal.close(); }
      catch(java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psRealTotal = null;
      try { if (psRegulList != null) psRegulList.close(); }
      catch(java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psRegulList = null;
      try { if (psDatosNivelAgr != null) psDatosNivelAgr.close(); }
      catch(java.sql.SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psDatosNivelAgr = null;
      // closeConnections is evaluated only when no statement close failed, because the ||
      // short-circuits; otherwise the connection stays held.
      if (bError || !closeConnections())
         throw new java.sql.SQLException(strError);
   } 

   /**
    * Validates and prepares all four statements in a fixed order, and stops at the first bad
    * argument. A wrong outer count gives code 6, a wrong inner count code 1, an empty array code
    * 19, and a wrong value type code 11 (array expected) or 12 (single value expected).
    */
   private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException {
      // Verificar si se han pasado todos los argumentos, incluyendo los del bloque y consultas
      if (vArguments.size() != 4)
         throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
      // Borrows from the pool when no external connection is set and none is held; a pool failure
      // surfaces as an SQLException carrying strError.
      if (!openConnections())
         throw new java.sql.SQLException(strError);
      String sQuerySum = null;
      // Groups rows by element and by a period key chosen with the period code: 'ANU' gives the
      // year, 'MEN' year-month and 'DIA' the full day. With 'MEN', rows from two days in the same
      // month land in one group and their movements are summed. The four movement sums fall back
      // to 0 through NVL, while the three REGUL sums stay null when every value is null.
      sQuerySum = "SELECT   " + 
         "\tCENCMB_EXISTENCIAS.COD_ELEM_ALMAC ,   " + 
         "\tNVL ( SUM ( CENCMB_EXISTENCIAS.CANT_ENTREGAS ) , 0 ) SUM_CANT_ENTREGAS ,   " + 
         "\tNVL ( SUM ( CENCMB_EXISTENCIAS.CANT_EXPED ) , 0 ) SUM_CANT_EXPED ,   " + 
         "\tNVL ( SUM ( CENCMB_EXISTENCIAS.CANT_CONSUMOS ) , 0 ) SUM_CANT_CONSUMOS ,   " + 
         "\tNVL ( SUM ( CENCMB_EXISTENCIAS.TRASVASES ) , 0 ) SUM_CANT_TRASVASES ,   " + 
         "\tSUM ( CENCMB_EXISTENCIAS.REGUL_EXIST ) SUM_REGUL_EXIST ,   " + 
         "\tSUM ( CENCMB_EXISTENCIAS.REGUL_ENTREGAS ) SUM_REGUL_ENTREGAS ,   " + 
         "\tSUM ( CENCMB_EXISTENCIAS.REGUL_CONSUMOS ) SUM_REGUL_CONSUMOS   " + 
         "FROM   " + 
         "\tCENCMB_EXISTENCIAS   " + 
         "WHERE   " + 
         "\tCENCMB_EXISTENCIAS.COD_ALMACEN IN (? )   " + 
         "\tAND CENCMB_EXISTENCIAS.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   " + 
         "GROUP BY   " + 
         "\tCENCMB_EXISTENCIAS.COD_ELEM_ALMAC , DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'YYYY' ) ,   " + 
         "\t'MEN' , TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'YYYY-MM' ) ,   " + 
         "\t'DIA' , TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'YYYY-MM-DD' ) )   " + 
         "ORDER BY   " + 
         "\tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'YYYY' ) ,   " + 
         "\t\t\t'MEN' , TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'YYYY-MM' ) ,   " + 
         "\t\t\t'DIA' , TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'YYYY-MM-DD' ) ) , CENCMB_EXISTENCIAS.COD_ELEM_ALMAC";
//Traduccion
      sQuerySum = replaceLanguage(sQuerySum,"LAN_i18N",strLanguageUser);
      // Sum arguments are in placeholder order: index 0 is a String[] of storage codes for IN, 1
      // and 2 are 'YYYY-MM-DD' bounds, and 3 and 4 are the period code used by GROUP BY and ORDER
      // BY. Both period values are normally equal, so that ordering matches grouping.
      Vector vSumArguments = (Vector)vArguments.get(0);
      if (vSumArguments.size() != 5)
         throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The flag records whether the value being cast is meant to be an array, so a
      // ClassCastException can be reported as code 11 or 12. For example, a plain String at index
      // 0 fails the String[] cast while the flag is true, which gives code 11.
      boolean bArrayExpectedSum = false;
      try {
         PatternTemplateSQL ptSQLSum = new PatternTemplateSQL(sQuerySum);
         bArrayExpectedSum = true;
         if (((String[])vSumArguments.get(0)).length == 0)
            throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
         ptSQLSum.setArgumentArray(0, (String[])vSumArguments.get(0), 1);
         bArrayExpectedSum = false;
         ptSQLSum.setArgument(1, (String)vSumArguments.get(1), 0);
         bArrayExpectedSum = false;
         ptSQLSum.setArgument(2, (String)vSumArguments.get(2), 0);
         bArrayExpectedSum = false;
         ptSQLSum.setArgument(3, (String)vSumArguments.get(3), 0);
         bArrayExpectedSum = false;
         ptSQLSum.setArgument(4, (String)vSumArguments.get(4), 0);
         try {
            psRealSum = conndbcencom.prepareStatement(ptSQLSum.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
            // Zero means no row limit in JDBC, so every grouped row is returned.
            psRealSum.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex) { throw new java.sql.SQLException(neaex.toString()); }
      }
      catch(java.lang.ClassCastException ex) {
         throw new GcqsQuerySystemException((bArrayExpectedSum?11L:12L),
                                               (bArrayExpectedSum?"An array value":"A primitive value") + " was expected");
      }
      String sQueryTotal = null;
      // The subquery finds, for each element and period, the latest FEC_REGISTRO within the
      // storage and date filter. The outer query then returns the full rows at those element/date
      // pairs, so CANT_EXIST_FIN_PER is the stock at the last record of each period. FECHA formats
      // the period as 'YYYY', 'MM/YYYY' or 'DD/MM/YYYY'.
      sQueryTotal = "SELECT   " + 
         "\tN_EXISTENCIAS , COD_ELEM_ALMAC , CANT_EXIST_FIN_PER , COD_UNIDAD , COD_TERM_EN ,   " + 
         "\tDECODE ( ? , 'ANU' , TO_CHAR ( FEC_REGISTRO , 'YYYY' ) , 'MEN' , TO_CHAR ( FEC_REGISTRO , 'MM/YYYY' ) , 'DIA' , TO_CHAR ( FEC_REGISTRO , 'DD/MM/YYYY' ) ) FECHA   " + 
         "FROM   " + 
         "\tCENCMB_EXISTENCIAS   " + 
         "WHERE   " + 
         "\t( COD_ELEM_ALMAC , FEC_REGISTRO ) IN ( SELECT COD_ELEM_ALMAC , MAX ( FEC_REGISTRO )   " + 
         "\tFROM CENCMB_EXISTENCIAS   " + 
         "\tWHERE COD_ALMACEN IN (? ) AND FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   " + 
         "\tGROUP BY COD_ELEM_ALMAC ,   " + 
         "\t DECODE ( ? , 'ANU' , TO_CHAR ( FEC_REGISTRO , 'YYYY' ) , 'MEN' , TO_CHAR ( FEC_REGISTRO , 'YYYY-MM' ) , 'DIA' , TO_CHAR ( FEC_REGISTRO , 'YYYY-MM-DD' ) ) )   " + 
         "\tORDER BY FEC_REGISTRO , COD_ELEM_ALMAC";
//Traduccion
      sQueryTotal = replaceLanguage(sQueryTotal,"LAN_i18N",strLanguageUser);
      // Total arguments follow a different placeholder order: index 0 is the period code for the
      // FECHA column, 1 the String[] of storage codes, 2 and 3 the date bounds, and 4 the period
      // code for the subquery grouping.
      Vector vTotalArguments = (Vector)vArguments.get(1);
      if (vTotalArguments.size() != 5)
         throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      boolean bArrayExpectedTotal = false;
      try {
         PatternTemplateSQL ptSQLTotal = new PatternTemplateSQL(sQueryTotal);
         bArrayExpectedTotal = false;
         ptSQLTotal.setArgument(0, (String)vTotalArguments.get(0), 0);
         bArrayExpectedTotal = true;
         if (((String[])vTotalArguments.get(1)).length == 0)
            throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
         ptSQLTotal.setArgumentArray(1, (String[])vTotalArguments.get(1), 1);
         bArrayExpectedTotal = false;
         ptSQLTotal.setArgument(2, (String)vTotalArguments.get(2), 0);
         bArrayExpectedTotal = false;
         ptSQLTotal.setArgument(3, (String)vTotalArguments.get(3), 0);
         bArrayExpectedTotal = false;
         ptSQLTotal.setArgument(4, (String)vTotalArguments.get(4), 0);
         try {
            psRealTotal = conndbcencom.prepareStatement(ptSQLTotal.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
            psRealTotal.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex) { throw new java.sql.SQLException(neaex.toString()); }
      }
      catch(java.lang.ClassCastException ex) {
         throw new GcqsQuerySystemException((bArrayExpectedTotal?11L:12L),
                                               (bArrayExpectedTotal?"An array value":"A primitive value") + " was expected");
      }
      String sQueryRegul = null;
      // Lists regularization records whose storage and fuel type are in the given sets and whose
      // application date falls within the range, inclusive at both ends because of BETWEEN.
      sQueryRegul = "SELECT   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL ,   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN ,   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE ,   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE ,   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE ,   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION FEC_REGUL   " + 
         "FROM   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES   " + 
         "WHERE   " + 
         "\tCENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN IN (? )   " + 
         "\tAND CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE IN (? )   " + 
         "\tAND CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )";
//Traduccion
      sQueryRegul = replaceLanguage(sQueryRegul,"LAN_i18N",strLanguageUser);
      // Regul arguments: index 0 and 1 are String[] values for the storage and fuel-type IN lists,
      // and 2 and 3 are the date bounds. Both arrays are checked for emptiness separately.
      Vector vRegulArguments = (Vector)vArguments.get(2);
      if (vRegulArguments.size() != 4)
         throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      boolean bArrayExpectedRegul = false;
      try {
         PatternTemplateSQL ptSQLRegul = new PatternTemplateSQL(sQueryRegul);
         bArrayExpectedRegul = true;
         if (((String[])vRegulArguments.get(0)).length == 0)
            throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
         ptSQLRegul.setArgumentArray(0, (String[])vRegulArguments.get(0), 1);
         bArrayExpectedRegul = true;
         if (((String[])vRegulArguments.get(1)).length == 0)
            throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
         ptSQLRegul.setArgumentArray(1, (String[])vRegulArguments.get(1), 1);
         bArrayExpectedRegul = false;
         ptSQLRegul.setArgument(2, (String)vRegulArguments.get(2), 0);
         bArrayExpectedRegul = false;
         ptSQLRegul.setArgument(3, (String)vRegulArguments.get(3), 0);
         try {
            psRegulList = conndbcencom.prepareStatement(ptSQLRegul.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
            psRegulList.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex) { throw new java.sql.SQLException(neaex.toString()); }
      }
      catch(java.lang.ClassCastException ex) {
         throw new GcqsQuerySystemException((bArrayExpectedRegul?11L:12L),
                                               (bArrayExpectedRegul?"An array value":"A primitive value") + " was expected");
      }
      String sQueryDatosNivel = null;
      // The CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walk starts at the company's
      // elements and climbs to each parent, so the join keeps datos-nivel rows for the company
      // element and all its ancestors. Fuel types at aggregation level 1 must be in the type list.
      // Level 2 rows pass either when the flag placeholder equals 1 or when their subtype is in
      // the subtype list.
      sQueryDatosNivel = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,   " + 
         "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,   " + 
         "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,   " + 
         "CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,   " + 
         "CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,   " + 
         "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,   " + 
         "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   " + 
         "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   " + 
         "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   " + 
         "FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,   " + 
         "(   " + 
         "SELECT    ID_SECUENCIAL_ELEMENTOS   " + 
         "FROM   " + 
         "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " + 
         "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " + 
         "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )   " + 
         "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " + 
         ") ELEMENTOS   " + 
         "WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " + 
         "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   " + 
         "AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )    " + 
         "OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";
//Traduccion
      sQueryDatosNivel = replaceLanguage(sQueryDatosNivel,"LAN_i18N",strLanguageUser);
      // Datos-nivel arguments: index 0 is the company code, 1 a String[] of fuel types, 2 the
      // all-subtypes flag compared with 1, and 3 a String[] of subtypes. The subtype array must be
      // non-empty even when the flag makes it irrelevant.
      Vector vDatosNivelArguments = (Vector)vArguments.get(3);
      if (vDatosNivelArguments.size() != 4)
         throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      boolean bArrayExpectedDatosNivel = false;
      try {
         PatternTemplateSQL ptSQLDatosNivel = new PatternTemplateSQL(sQueryDatosNivel);
         bArrayExpectedDatosNivel = false;
         ptSQLDatosNivel.setArgument(0, (String)vDatosNivelArguments.get(0), 1);
         bArrayExpectedDatosNivel = true;
         if (((String[])vDatosNivelArguments.get(1)).length == 0)
            throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
         ptSQLDatosNivel.setArgumentArray(1, (String[])vDatosNivelArguments.get(1), 1);
         bArrayExpectedDatosNivel = false;
         ptSQLDatosNivel.setArgument(2, (String)vDatosNivelArguments.get(2), 1);
         bArrayExpectedDatosNivel = true;
         if (((String[])vDatosNivelArguments.get(3)).length == 0)
            throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
         ptSQLDatosNivel.setArgumentArray(3, (String[])vDatosNivelArguments.get(3), 1);
         try {
            psDatosNivelAgr = conndbcencom.prepareStatement(ptSQLDatosNivel.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
            psDatosNivelAgr.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex) { throw new java.sql.SQLException(neaex.toString()); }
      }
      catch(java.lang.ClassCastException ex) {
         throw new GcqsQuerySystemException((bArrayExpectedDatosNivel?11L:12L),
                                               (bArrayExpectedDatosNivel?"An array value":"A primitive value") + " was expected");
      }
   }

   /**
    * Replaces every non-overlapping match from left to right. For example, input "x LAN_i18N y"
    * with pattern "LAN_i18N" and replacement "ES" gives "x ES y".
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every index without startIdx ever advancing, so the loop
    // would never end; the input is returned unchanged instead.
    if (aOldPattern.equals("")) {
        return aInput;
    }
    StringBuffer result = new StringBuffer();
    //inicio de buscar en aInput
    int startIdx = 0;
    //indice de coincidencia
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //graba el texto anterior a la coincidencia
        result.append(aInput.substring(startIdx, idxOld));
        //graba el nuevo patron
        result.append(aNewPattern);
        //ajusta el indice para la siguiente busqueda
        startIdx = idxOld + aOldPattern.length();
    }
    //graba el resto del texto
    result.append(aInput.substring(startIdx));
    return result.toString();
    }

   /**
    * Keeps an already held connection, so repeated prepares after a close-free run reuse it;
    * nothing happens when the connection was supplied externally.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_EXIS_QUERY_EXIST");
         }
         catch(java.lang.Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * conndbcencom is nulled even when freeing fails, so the next openConnections borrows a fresh
    * connection rather than reusing one whose release failed.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_BUS_EXIS_QUERY_EXIST",conndbcencom);
         }
         catch(java.lang.Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcencom = null;
      }
      return bOk;
   }

   /**
    * Runs the four prepared statements in slot order and pairs each ResultSet with the name that
    * getResultSet matches. If any execution fails, vResultSet keeps its earlier value. SQL
    * failures give code -1, and anything else, such as a statement that was never prepared, gives
    * code -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(4);
         // Fragmento para el resultset CENCMB_GET_EXIS_REAL_SUM_QUERY
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_EXIS_REAL_SUM_QUERY");
         vResultSetQuery.add(1, psRealSum.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // Fragmento para el resultset CENCMB_GET_EXIS_REAL_TOTAL_QUERY
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENCMB_GET_EXIS_REAL_TOTAL_QUERY");
         vResultSetQuery1.add(1, psRealTotal.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);
         // Fragmento para el resultset CENCMB_GET_EXIS_REGUL_LIST_QUERY
         Vector vResultSetQuery2 = new Vector(2);
         vResultSetQuery2.add(0, "CENCMB_GET_EXIS_REGUL_LIST_QUERY");
         vResultSetQuery2.add(1, psRegulList.executeQuery());
         vResultSetAux.add(2, vResultSetQuery2);
         // Fragmento para el resultset CENCMB_GET_EXIS_DATOS_NIVEL_AGR
         Vector vResultSetQuery3 = new Vector(2);
         vResultSetQuery3.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
         vResultSetQuery3.add(1, psDatosNivelAgr.executeQuery());
         vResultSetAux.add(3, vResultSetQuery3);
         // Publishing the new vector only at the end means readers never see a partially filled
         // set of four.
         vResultSet = vResultSetAux;
         return true; 
      }
      catch(java.sql.SQLException sqlex) { throw new GcqsQuerySystemException(-1L,sqlex.toString()); }
      catch(Exception ex) { throw new GcqsQuerySystemException(-2L,ex.toString()); }
   }

}
