/*
 * Runs one parameterized SQL select for the query CENCMB_QRY_GP_CALC_COMPRAS_COMP_3, which joins
 * contracts, their fuels, warehouses, delivery details and quality limits. A caller either calls
 * init then execute, or passes the method name and arguments to an execute overload. Both paths go
 * through prepare, which checks the argument block, opens or reuses a connection, fills the SQL
 * template and prepares ps0. executeQuerys then runs ps0 and stores the ResultSet under the query
 * name in vResultSet, where getResultSet finds it. A connection given through setConnection stays
 * with the caller, while a connection borrowed from the "dbcencom" pool is given back by
 * closeStatements.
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
 * isf.domain.gcqs.IExecutorMethod implementation.
 */

public class CENCMB_MET_GP_CALC_COMPRAS_COMP_3 implements IExecutorMethod {
   /**
    * Each helper resets this scratch text, so it holds only the messages from the latest open or
    * close attempt.
    */
   private String strError = null;

   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;

   /**
    * Once true it stays true, and openConnections and closeConnections then leave the pool alone.
    */
   private boolean bSetConnection = false;

   /**
    * This is the only statement; prepare replaces it and closeStatements closes it.
    */
   private PreparedStatement ps0 = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;
   
   /**
    * Only the method name and argument vector are kept; the user, profile and locale values are
    * not stored.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }
   
   /**
    * A null connection is ignored. Any connection already borrowed from the pool is freed before
    * the caller's connection replaces it.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
      
         this.conndbcencom = conn;

         bSetConnection = true;
      }
   }

   /**
    * The single 0 matches setMaxRows(0) in prepare, which in JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);

      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }
   
   /**
    * This works only after a successful execute has filled vResultSet; index 1 of the first block
    * holds the ResultSet.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPRAS_COMP_3")) {
         return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
      }
      else {
         throw new NameNotFoundException(13, strQueryName);
      }
   }
   
   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
      return execute(1003);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         prepare(nBrowseMode);

         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
         // Driver errors are rethrown with code -1 and the exception text, so callers only see
         // GcqsQuerySystemException.
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, 1003);
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // The previous statement is closed and any borrowed connection is released first; prepare
         // then opens the connection again for the new arguments.
         closeStatements();

         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;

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

   public Vector getResults() {
      return vResultSet;
   }

   /**
    * The statement is closed first, then the connection is released. If either step fails, an
    * SQLException carrying strError is thrown.
    */
   public void closeStatements() throws SQLException {
      strError = new String();

      boolean bError = false;

      try {
         if (ps0 != null) {
            ps0.close();
         }
      }
      catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      // ps0 is cleared even when close failed, so a later call does not try to close it again.
      ps0 = null;

      if (bError || !closeConnections()) {
         throw new SQLException(strError);
      }
   }

   // Doubles single quotes so the value stays inside an SQL string literal
   private static String escapeLiteral(String value) {
      // Example: a value containing O'B becomes O''B, which keeps the quote inside the TO_DATE
      // literal built in prepare.
      return value == null ? null : value.replace("'", "''");
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      Vector vQueryArgument = null;
      PatternTemplateSQL ptSQL0 = null;

      // Exactly one argument block is allowed, one for the single query.
      if (vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }
      
      // The connection is opened before the block's size is checked; on failure, the message
      // collected by openConnections becomes the SQLException text.
      if (!openConnections()) {
         throw new SQLException(strError);
      }
      
      vQueryArgument = (Vector) vArguments.get(0);
      // The five values are two delivery-point strings, a String array of warehouse codes, a date
      // string in YYYY-MM-DD form and a language code.
      if (vQueryArgument.size() != 5) {
         throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      
      // This flag records which kind of value is being read, so a ClassCastException can be
      // reported as code 11 or 12.
      boolean bArrayExpected = false;

      try {
         // The template has six ? markers in order: two delivery points, the warehouse IN list,
         // the date twice, and the language. The year of the date must fall within the contract's
         // validity years. Unless the delivery distribution code is one of the listed constants,
         // it must also fall within the delivery detail's years.
         ptSQL0 = new PatternTemplateSQL("SELECT CONTRATO.N_CONTRATOS,   CONTRATO.N_CONTRATOS_COMB,   CONTRATO.N_SUMIN,   CONTRATO.COD_TIPO_CONTRATO,   CONTRATO.FEC_VIGENCIA_DESDE,   CONTRATO.FEC_VIGENCIA_HASTA,   CONTRATO.COD_ESTADO,   CONTRATO.COD_TIPO_COMBUSTIBLE,   CONTRATO.ID_SUBTIPO,   CONTRATO.ID_COMBUSTIBLE,   CONTRATO.COD_ALMACEN,   CONTRATO.FEC_INI,   CONTRATO.FEC_FIN,   CONTRATO.CANTIDAD,   CONTRATO.ID_UNIDAD,   CALIDAD.VAL_MIN,   CALIDAD.VAL_MAX   FROM   (SELECT CONTRATOS.N_CONTRATOS,   	 CONTRATOS_COMB.N_CONTRATOS_COMB,   	 CONTRATOS.N_SUMIN,   	 CONTRATOS.COD_TIPO_CONTRATO,   	 CONTRATOS.FEC_VIGENCIA_DESDE,   	 CONTRATOS.FEC_VIGENCIA_HASTA,   	 CONTRATOS.COD_ESTADO,   	 CONTRATOS.COD_TIPO_COMBUSTIBLE,   	 V_COMBUS.N_SUBTIPO_COMBUSTIBLE ID_SUBTIPO,   	 CONTRATOS_COMB.N_COMBUSTIBLE ID_COMBUSTIBLE,   	 CNT_COMB_ALM.COD_ALMACEN,   	 CONT_ENT_DETALLE.FEC_DESDE FEC_INI,   	 CONT_ENT_DETALLE.FEC_HASTA FEC_FIN,   	 CONT_ENT_DETALLE.CANT_MAXIMA CANTIDAD,   	 CONTRATOS_COMB.COD_UNIDAD ID_UNIDAD	   FROM   	CENCMB_CONT_COMB_ALMAC CNT_COMB_ALM,   	CENCMB_CONT_ENTREGAS CONT_ENTREGAS,   	CENCMB_CONT_ENT_DETALLE CONT_ENT_DETALLE,   	CENCMB_CONTRATOS CONTRATOS,   	CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   	CENBDT_V_COMBUSTIBLES V_COMBUS   WHERE CNT_COMB_ALM.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND   	 CONTRATOS.COD_ESTADO IN (   			SELECT VALOR   			FROM CENBDT_GLOBAL_CTE   			WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_signed' OR   				 GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR   				 GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'   	 ) AND   	 (CONTRATOS.PUNTO_ENTREGA = ? OR   				(CONTRATOS.PUNTO_ENTREGA = ? AND   				 CNT_COMB_ALM.COD_ALMACEN IN (? ))   	 ) AND   	 CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   	 CONTRATOS_COMB.N_COMBUSTIBLE = V_COMBUS.N_COMBUSTIBLE AND   	 CONT_ENTREGAS.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   	 CONT_ENT_DETALLE.N_CONT_ENTREGAS = CONT_ENTREGAS.N_CONT_ENTREGAS   	 AND /* EL MES de la fecha del presupuesto debe estar entre las fechas de vigencia del contrato y entre las fechas de entrega*/   	 (TO_NUMBER(TO_CHAR(? ,'YYYY')) BETWEEN TO_NUMBER(TO_CHAR(CONTRATOS.FEC_VIGENCIA_DESDE,'YYYY')) AND   										TO_NUMBER(TO_CHAR(CONTRATOS.FEC_VIGENCIA_HASTA,'YYYY')))   	 AND   	 ( (CONT_ENTREGAS.COD_DISTRIB_ENT IN (   			SELECT VALOR   			FROM CENBDT_GLOBAL_CTE   			WHERE GLOBAL_CTE = 'CMB_fuel_contracts_delivery_den_un')) OR (TO_NUMBER(TO_CHAR(? ,'YYYY')) BETWEEN TO_NUMBER(TO_CHAR(CONT_ENT_DETALLE.FEC_DESDE,'YYYY')) AND    										TO_NUMBER(TO_CHAR(CONT_ENT_DETALLE.FEC_HASTA,'YYYY'))) )   	 AND   	 V_COMBUS.COD_IDIOMA = ?   ) CONTRATO, CENCMB_CONT_CALIDAD CALIDAD, CENCMB_DATOS_NIVEL_AGR AGR   WHERE   CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+)   AND CONTRATO.ID_SUBTIPO = DECODE (AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE)   AND CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE   AND (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)");

         bArrayExpected = false;
         // The last argument is 0 for plain values and 1 for the array and the TO_DATE
         // expressions.
         ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 0);

         bArrayExpected = false;
         ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);

         bArrayExpected = true;
         // An empty array is rejected with code 19, since it would leave the IN list empty.
         if (((String[]) (String[]) vQueryArgument.get(2)).length == 0) {
            throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
         }
         ptSQL0.setArgumentArray(2, (String[]) (String[]) vQueryArgument.get(2), 1);

         bArrayExpected = false;
         // Markers 3 and 4 both take argument 3, inserted as the text TO_DATE('value',
         // 'YYYY-MM-DD') with its quotes doubled.
         ptSQL0.setArgument(3, "TO_DATE('" + escapeLiteral((String) vQueryArgument.get(3)) + "', 'YYYY-MM-DD')", 1);

         bArrayExpected = false;
         ptSQL0.setArgument(4, "TO_DATE('" + escapeLiteral((String) vQueryArgument.get(3)) + "', 'YYYY-MM-DD')", 1);

         bArrayExpected = false;
         ptSQL0.setArgument(5, (String) vQueryArgument.get(4), 0);

         try {
            // getCompleteForm may throw NotEnoughArgumentsException, which is turned into an
            // SQLException below.
            ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());

            // max rows
            ps0.setMaxRows(0);
         }
         catch (NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex) {
         // Code 11 means an array was expected and code 12 means a single value was expected.
         throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }
   }

   /**
    * A connection is borrowed only when none was supplied and none is held. A failure is recorded
    * in strError and reported as false instead of being thrown.
    */
   private boolean openConnections() {
      boolean bOk = true;

      strError = new String();

      if (bSetConnection == false) {
         try {
            if (conndbcencom == null) {
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_COMPRAS_COMP_3");
            }
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * The borrowed connection is set to null even when freeing it fails, so it is never freed
    * twice.
    */
   private boolean closeConnections() {
      boolean bOk = true;

      strError = new String();

      if (bSetConnection == false) {
         try {
            if (conndbcencom != null) {
               refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_COMPRAS_COMP_3", conndbcencom);
            }
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcencom = null;
      }

      return bOk;
   }
   
   /**
    * The result is built as one block of the form [query name, ResultSet]. vResultSet is replaced
    * only after the query succeeds, so a failed run leaves earlier results in place.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);

         vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COMPRAS_COMP_3");
         vResultSetQuery.add(1, ps0.executeQuery());

         vResultSetAux.add(0, vResultSetQuery);

         vResultSet = vResultSetAux;
      }
      catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch (Exception ex) {
         // Any other runtime failure during execution is reported with code -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
      return true;
   }
}
