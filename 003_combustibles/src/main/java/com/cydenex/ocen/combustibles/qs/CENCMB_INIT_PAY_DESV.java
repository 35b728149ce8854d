/*
 * Runs eight read-only queries against the pooled "dbcencom" database in one call and hands back
 * their open result sets by query name. A caller supplies the language through init and a Vector
 * of eight argument blocks, either through init or straight to execute(String, Vector, ...).
 * execute then prepares every statement, binds each block's single value and runs the queries in a
 * fixed order. The result sets are kept in vResultSet and read through getResultSet or getResults,
 * so they stay usable only until closeStatements closes their statements. The connection comes
 * from Pool unless setConnection supplied one, in which case the caller keeps ownership of it.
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
import java.util.Vector;

public class CENCMB_INIT_PAY_DESV implements IExecutorMethod
{
   /**
    * Error text built up by closeStatements, openConnections and closeConnections, one "Msg=..."
    * line per failure separated by CRLF; each of those methods resets it to empty before adding to
    * it.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * One Vector per query, eight in all, in the same order as the queries run; each inner Vector
    * must hold exactly one String value.
    */
   private Vector vArguments = null;
   /**
    * Filled only after all eight queries succeed: eight two-element Vectors, each with the query
    * name at index 0 and its open ResultSet at index 1.
    */
   private Vector vResultSet = null;
   /**
    * True once a caller has handed in its own connection; from then on openConnections and
    * closeConnections leave conndbcencom alone instead of getting it from or returning it to the
    * pool.
    */
   private boolean bSetConnection = false;
   /**
    * Upper-cased language code from init; it is only used as the replacement text for the LAN_i18N
    * marker in the query strings.
    */
   private String strLanguageUser = null;
   /**
    * One statement per query, created by prepare and closed and nulled by closeStatements; execute
    * binds and runs them in this declared order.
    */
   private PreparedStatement psScb = null;
   private PreparedStatement psTcb = null;
   private PreparedStatement psFuel = null;
   private PreparedStatement psContractCse = null;
   private PreparedStatement psPayConcept = null;
   private PreparedStatement psPayDesvFactPre = null;
   private PreparedStatement psPayDesvFact = null;
   private PreparedStatement psPayDesv = null;
   
   /**
    * Shared pool instance; connections are requested and freed under the pool name "dbcencom" and
    * this class's name as the requester.
    */
   private  Pool refPool = Pool.getInstance();
   /**
    * Either a pooled connection that this object must give back, or a caller-owned one when
    * bSetConnection is true.
    */
   private  Connection conndbcencom = null;


   public CENCMB_INIT_PAY_DESV()
   {
   }

   /**
    * Stores the method name, the argument blocks and the language for a later no-argument execute;
    * strLanguage must be non-null because it is upper-cased here.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   /**
    * Before switching to the caller's connection it returns any pooled connection this object
    * still holds, since bSetConnection is still false at that point. A null connection is ignored
    * and leaves the current state unchanged.
    */
   public void setConnection(Connection conn)
   {
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }
   /**
    * Returns eight zeros, one per query in the same order as getResultSet's names; zero matches
    * the setMaxRows(0) calls in prepare, which under JDBC means no row limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(8);
      vMaxNumberOfRecords.add(0,new Integer(0)); // CENCMB_TABLE_SCB_QUERY
      vMaxNumberOfRecords.add(1,new Integer(0)); // CENCMB_TABLE_TCB_QUERY
      vMaxNumberOfRecords.add(2,new Integer(0)); // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
      vMaxNumberOfRecords.add(3,new Integer(0)); // CENCMB_GET_CONTRACT_CSE_QUERY
      vMaxNumberOfRecords.add(4,new Integer(0)); // CENCMB_GET_PAY_CONCEPT_DATA_QUERY
      vMaxNumberOfRecords.add(5,new Integer(0)); // CENCMB_GET_PAY_DESV_FACT_PRE_QUERY
      vMaxNumberOfRecords.add(6,new Integer(0)); // CENCMB_GET_PAY_DESV_FACT_QUERY
      vMaxNumberOfRecords.add(7,new Integer(0)); // CENCMB_GET_PAY_DESV_QUERY
      
      return vMaxNumberOfRecords;
   }
   /**
    * Maps a query name to the ResultSet stored at index 1 of its entry in vResultSet; the index
    * for each name matches the order executeQuerys fills. It is only valid after a successful
    * execute, and an unknown name raises NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_TABLE_SCB_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_TABLE_TCB_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      }
      else if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(2)).get(1);
      }
      else if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_GET_CONTRACT_CSE_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(3)).get(1);
      }
      else if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_GET_PAY_CONCEPT_DATA_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(4)).get(1);
      }
      else if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_GET_PAY_DESV_FACT_PRE_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(5)).get(1);
      }
      else if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_GET_PAY_DESV_FACT_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(6)).get(1);
      }
      else if (strQueryName.equals(/*NO TRANSLATE*/"CENCMB_GET_PAY_DESV_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(7)).get(1);
      }
      else
         throw new NameNotFoundException(13, strQueryName);
   }
   /**
    * Uses the arguments set by init and a forward-only cursor.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * nBrowseMode becomes the JDBC result set type of every statement, with read-only concurrency
    * always. A SQLException from prepare, such as a failed connection open, is turned into
    * GcqsQuerySystemException with code -1; query-system errors pass through unchanged.
    */
   public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try {
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod,Vector vArgumentsParam)
      throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   /**
    * Closes the previous statements and, for pooled connections, returns the connection before
    * taking the new method name and arguments. If any close fails, the SQLException is wrapped
    * with code -1 and no new queries run.
    */
   public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try {
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }
   /**
    * Returns the same Vector object held by this instance, not a copy; it is null until an execute
    * has fully succeeded.
    */
   public Vector getResults()
   {
      return vResultSet;
   }
   /**
    * Closes each of the eight statements in its own try block, so one failing close does not stop
    * the others; every field is nulled either way. It then releases a pooled connection. If any
    * close or the release failed, it throws one SQLException carrying the text left in strError.
    */
   public void closeStatements() throws SQLException
   {

      boolean bError = false;
      strError = new String();

      try {
         if (psScb != null) psScb.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psScb = null;
      try {
         if (psTcb != null) psTcb.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psTcb = null;
      try {
         if (psFuel != null) psFuel.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psFuel = null;
      try {
         if (psContractCse != null) psContractCse.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psContractCse = null;
      try {
         if (psPayConcept != null) psPayConcept.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psPayConcept = null;
      try {
         if (psPayDesvFactPre != null) psPayDesvFactPre.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psPayDesvFactPre = null;
      try {
         if (psPayDesvFact != null) psPayDesvFact.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psPayDesvFact = null;
      try {
         if (psPayDesv != null) psPayDesv.close();
      } catch (SQLException sqlex2) {
         strError += "Msg="+sqlex2.getMessage()+", Error code="+sqlex2.getErrorCode()+", State="+sqlex2.getSQLState()+"\r\n";
         bError = true;
      }
      psPayDesv = null;
      
      // closeConnections runs only when no statement close failed, because of short-circuit
      // evaluation, and it resets strError itself before it records its own failure.
      if (bError || !closeConnections()) {
         throw new SQLException(strError);
      }
   }


   /**
    * Requires exactly eight argument blocks, otherwise error code 6, and an open connection before
    * anything is prepared. Each query string goes through replaceLanguage and is prepared with the
    * caller's browse mode and read-only concurrency.
    */
   private void prepare(int nBrowseMode)
      throws java.sql.SQLException, GcqsQuerySystemException
   {
      if (vArguments.size() != 8) {
         throw new GcqsQuerySystemException(6L, /*NO TRANSLATE*/"Arguments blocks and number queries do not match");
      }
      if (!openConnections())
         throw new SQLException(strError);

      // Fuel subtypes with their type and descriptions. NVL(COD_IDIOMA, ?) = ? gets the same
      // language value in both slots, so rows with a null COD_IDIOMA are kept as well as exact
      // matches: with "ES", a null row gives NVL = "ES" and is kept, while an "EN" row is dropped.
      String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";                     
      
      sQueryScb = replaceLanguage(sQueryScb, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psScb = conndbcencom.prepareStatement(sQueryScb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psScb.setMaxRows(0);
      
      // Fuel types with description, NIVEL_AGREGACION and short description, filtered by language
      // in the same two-placeholder way.
      String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";                                     
      
      sQueryTcb = replaceLanguage(sQueryTcb, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psTcb = conndbcencom.prepareStatement(sQueryTcb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psTcb.setMaxRows(0);
      
      // Joins fuels to their subtypes and applies the language filter to both views, which is why
      // this statement has four placeholders instead of two.
      String sQueryFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";                                                         
      
      sQueryFuel = replaceLanguage(sQueryFuel, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psFuel = conndbcencom.prepareStatement(sQueryFuel,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psFuel.setMaxRows(0);
     
      // CENBDT_V_CSE codes that have a matching N_CONCEPTO in CENCMB_SERVICIOS_CONCEPTOS, with
      // their service type; only the CSE view is filtered by language.
      String sQueryContractCse = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";     
      
      sQueryContractCse = replaceLanguage(sQueryContractCse, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psContractCse = conndbcencom.prepareStatement(sQueryContractCse,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psContractCse.setMaxRows(0);
      
      // Data for one CENCMB_CONCEPTOS_MARCO row, given by its id. It inner-joins that row to its
      // delivery frame and CENCMB_UNIDAD_SUMIN, and outer-joins (Oracle "(+)") the contract
      // tables. DECODE prefers the service contract when N_CONT_SERVICIOS is set, otherwise
      // CENCMB_CONTRATOS, otherwise empty. NUM_MARCOS subtracts one for frame types EC, EA and VE,
      // so NUM_NIVEL 3 with type EC gives 2. The CLAUSULAS_* columns add the 'TOP' limit counts
      // from two tables. 'MAR' contracts are kept only when the warehouses match or the frame type
      // is VE.
      String sQueryPayConcept = "SELECT   " +
"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " + 
"	CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " + 
"	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " + 
"	CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " + 
"	CENCMB_CONCEPTOS_MARCO.N_SUMIN ,   " + 
"	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   " + 
"	CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " + 
"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   " + 
"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   " + 
"	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   " + 
"	CENCMB_MARCOS_ENTREGA.COD_MARCO ,   " + 
"	CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " + 
"	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   " + 
"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   " + 
"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " + 
"	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " + 
"	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " + 
"	CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   " + 
"	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " + 
"	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " + 
"	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " + 
"	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   " + 
"	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   " + 
"	CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   " + 
"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   " + 
"	(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   " + 
"	(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   " + 
"	(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   " + 
"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   " + 
"	CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   " + 
"	CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   " + 
"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   " + 
"	DECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   " + 
"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   " + 
"	DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   " + 
"	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   " + 
"	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   " + 
"	CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   " + 
"	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " + 
"	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " + 
"	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " + 
"		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL	   " + 
"	)   " + 
"	 +   " + 
"	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " + 
"	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " + 
"	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " + 
"		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   " + 
"	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " + 
"	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " + 
"	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " + 
"		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL	   " + 
"	)   " + 
"	 +   " + 
"	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " + 
"	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " + 
"	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " + 
"		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   " + 
"FROM   " + 
"	CENCMB_UNIDAD_SUMIN ,   " + 
"	CENCMB_MARCOS_ENTREGA ,   " + 
"	CENCMB_CONCEPTOS_MARCO ,   " + 
"	CENCMB_CONT_SERVICIOS ,   " + 
"	CENCMB_CONTRATOS ,   " + 
"	CENCMB_CONTRATOS_COMB ,   " + 
"	CENCMB_CONT_COMB_ALMAC ,   " + 
"	CENCMB_CONTMARCO_COMB ,   " + 
"	CENCMB_CONT_SOLICITUDES   " + 
"WHERE   " + 
"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   " + 
"	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   " + 
"	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   " + 
"	AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   " + 
"	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   " + 
"	AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " + 
"	AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   " + 
"	AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " + 
"	AND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   " + 
"		OR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   " + 
"		OR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   " + 
"			AND   " + 
"			(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " + 
"				AND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   " + 
"			OR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   " + 
"		)   " + 
"	AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " + 
"	AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
            
      // Replaces each LAN_i18N marker with the language; a query without the marker is returned
      // with the same text.
      sQueryPayConcept = replaceLanguage(sQueryPayConcept, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psPayConcept = conndbcencom.prepareStatement(sQueryPayConcept,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psPayConcept.setMaxRows(0);
      
      // DISTINCT CENCMB_PREFACTURAS rows of the given N_GRUPO_DESVIOS. For a group of TIPO_DESVIO
      // 'RES' it also returns rows with the same COD_PREFAC and a COD_VERSION one higher than a
      // row in the group: with P version 2 in the group, P version 3 is added. DISTINCT removes
      // the repeats that the SELECCIONADA self-join produces. PREFACT_DESVIO is 1 when some
      // deviation group points at the row's N_PREFAC_VERSION, otherwise 0.
      String sQueryPayDesvFactPre = "SELECT   DISTINCT CENCMB_PREFACTURAS.N_PREFACTURAS ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION,   CENCMB_PREFACTURAS.COD_PREFAC ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_TIPO_PREF ,   CENCMB_PREFACTURAS.FEC_DESDE ,   CENCMB_PREFACTURAS.FEC_HASTA ,   CENCMB_PREFACTURAS.FEC_ALTA ,   CENCMB_PREFACTURAS.IMP_PREFACT ,   CENCMB_PREFACTURAS.N_MONEDA_PREF ,   CENCMB_PREFACTURAS.IMP_PREFACT2 ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK,   DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV   \t WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),   \t\tNULL, 0, 1) AS PREFACT_DESVIO   FROM   CENCMB_PREFACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_PREFACTURAS SELECCIONADA   WHERE   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=?   AND   SELECCIONADA.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   AND    (   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   OR    (   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO='RES'   AND   CENCMB_PREFACTURAS.COD_PREFAC=SELECCIONADA.COD_PREFAC   AND   CENCMB_PREFACTURAS.COD_VERSION=SELECCIONADA.COD_VERSION+1 ) )";
      
      sQueryPayDesvFactPre = replaceLanguage(sQueryPayDesvFactPre, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psPayDesvFactPre = conndbcencom.prepareStatement(sQueryPayDesvFactPre,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psPayDesvFactPre.setMaxRows(0);
      
      // DISTINCT CENCMB_FACTURAS rows of the given group. For TIPO_DESVIO 'RFA' it adds rows with
      // the same N_FACT_VERSION and a COD_VERSION one lower than a selected row, so version 4 in
      // the group brings in version 3.
      String sQueryPayDesvFact = "SELECT   DISTINCT CENCMB_FACTURAS.N_FACTURAS ,   CENCMB_FACTURAS.N_FACT_VERSION,   CENCMB_FACTURAS.COD_FACTURA ,   CENCMB_FACTURAS.COD_VERSION ,   CENCMB_FACTURAS.COD_ESTADO ,   CENCMB_FACTURAS.FEC_FACTURA ,   CENCMB_FACTURAS.FEC_ALTA ,   CENCMB_FACTURAS.IMP_FACT ,   CENCMB_FACTURAS.N_MONEDA_FACT ,   CENCMB_FACTURAS.COD_TIPO_CAMBIO ,   CENCMB_FACTURAS.IMP_FACT2 ,   CENCMB_FACTURAS.IMP_IVA ,   CENCMB_FACTURAS.IMP_FACT_SIST ,   CENCMB_FACTURAS.OPTIMIST_LOCK ,   CENCMB_FACTURAS.PREV_PAGO ,   CENCMB_FACTURAS.MES_CONTAB ,   CENCMB_FACTURAS.N_UNIDAD_SUMIN ,   CENCMB_FACTURAS.N_CONCEPTOS_MARCO ,   CENCMB_FACTURAS.N_GRUPO_DESVIOS ,   CENCMB_FACTURAS.N_FACT_HIJA_VERSION   FROM   CENCMB_FACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_FACTURAS SELECCIONADA   WHERE   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=?   AND   SELECCIONADA.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   AND    (   CENCMB_FACTURAS.N_GRUPO_DESVIOS=CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   OR    (   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO='RFA'   AND   CENCMB_FACTURAS.N_FACT_VERSION=SELECCIONADA.N_FACT_VERSION   AND   CENCMB_FACTURAS.COD_VERSION=SELECCIONADA.COD_VERSION-1 ) )";
      
      sQueryPayDesvFact = replaceLanguage(sQueryPayDesvFact, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psPayDesvFact = conndbcencom.prepareStatement(sQueryPayDesvFact,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psPayDesvFact.setMaxRows(0);
     
      // The deviation group itself. IMP_DESVIO uses IMP_DESVIO_SAP when that is set and IMP_DESVIO
      // otherwise. PFD follows the same choice: with no SAP amount it is the COD_PREFAC of the
      // unregularised pre-invoice (FEC_REGUL null) at N_PREFAC_VERSION; otherwise it is the
      // COD_PRECARGO whose N_PRECARGOS equals that same N_PREFAC_VERSION.
      String sQueryPayDesv = "SELECT   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.OPTIMIST_LOCK ,   CENCMB_GRUPO_DESVIOS.TIPO_DESVIO ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_GRUPO_DESVIOS.COD_ESTADO ,   CENCMB_GRUPO_DESVIOS.FEC_ALTA ,   CENCMB_GRUPO_DESVIOS.MES_CONTAB ,   CENCMB_GRUPO_DESVIOS.MOTIVO_DESVIO ,   NVL(CENCMB_GRUPO_DESVIOS.IMP_DESVIO_SAP, CENCMB_GRUPO_DESVIOS.IMP_DESVIO) AS IMP_DESVIO,   CENCMB_GRUPO_DESVIOS.PORC_DESVIO,   DECODE(CENCMB_GRUPO_DESVIOS.IMP_DESVIO_SAP, NULL, (SELECT PREFACT.COD_PREFAC FROM CENCMB_PREFACTURAS PREFACT WHERE    PREFACT.N_PREFAC_VERSION = CENCMB_GRUPO_DESVIOS.N_PREFAC_VERSION    AND PREFACT.FEC_REGUL IS NULL), (SELECT PRECAR.COD_PRECARGO FROM CENCMB_PRECARGOS PRECAR WHERE    PRECAR.N_PRECARGOS = CENCMB_GRUPO_DESVIOS.N_PREFAC_VERSION)) AS PFD   FROM   CENCMB_GRUPO_DESVIOS   WHERE   CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS=?";
      
      sQueryPayDesv = replaceLanguage(sQueryPayDesv, /*NO TRANSLATE*/"LAN_i18N", strLanguageUser);
      psPayDesv = conndbcencom.prepareStatement(sQueryPayDesv,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      psPayDesv.setMaxRows(0);

   }

   /**
    * Replaces every non-overlapping match of aOldPattern, scanning left to right, and copies the
    * text between matches unchanged. For example, "a X b X" with X replaced by "ES" gives "a ES b
    * ES".
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
      // An empty pattern would match at startIdx on every pass without moving it forward, so the
      // loop would never end; the input is returned unchanged instead.
      if ( aOldPattern.equals(/*NO TRANSLATE*/"") ) {
         return aInput;
      }

      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;

      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         //grab a part of aInput which does not include aOldPattern
         result.append( aInput.substring(startIdx, idxOld) );
         //add aNewPattern to take place of aOldPattern
         result.append( aNewPattern );
         //reset the startIdx to just after the current match, to see
         //if there are any further matches
         startIdx = idxOld + aOldPattern.length();
      }

      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
   }

   /**
    * Gets a connection from the pool only when the caller has not supplied one and none is held
    * yet, so repeated executes reuse the same pooled connection. On failure it returns false with
    * the message in strError, which prepare turns into a SQLException.
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom == null) conndbcencom = refPool.getConnection(/*NO TRANSLATE*/"dbcencom",/*NO TRANSLATE*/"CENCMB_INIT_PAY_DESV");
         } catch (Exception excp) {
            strError += "Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * Returns a pooled connection under the same pool and requester names used to get it, and
    * always nulls the field so the next open asks the pool again. It does nothing when the
    * connection belongs to the caller.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection) {
         try {
            if (conndbcencom != null) refPool.freeConnection(/*NO TRANSLATE*/"dbcencom",/*NO TRANSLATE*/"CENCMB_INIT_PAY_DESV", conndbcencom);
         } catch (Exception excp) {
            strError += "Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
         conndbcencom = null;
      }
      return bOk;
   }

   /**
    * Binds and runs the eight statements in index order, storing each result set under its query
    * name. Results are collected in a local Vector and published to vResultSet only when all eight
    * succeed, so a failure partway through does not replace the previous results. Result sets
    * already opened before the failure stay open until closeStatements.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try {
         Vector vResultSetAux = new Vector(8);
         Vector vResultSetQueryScb;
         Vector vResultSetQueryTcb;
         Vector vResultSetQueryFuel;
         Vector vResultSetQueryContractCse;
         Vector vResultSetQueryPayConcept;
         Vector vResultSetQueryPayDesvFactPre;
         Vector vResultSetQueryPayDesvFact;
         Vector vResultSetQueryPayDesv;
         Vector vArgumentScb, vArgumentTcb, vArgumentFuel, vArgumentContractCse, vArgumentPayConcept, vArgumentPayDesvFactPre, vArgumentPayDesvFact, vArgumentPayDesv;       
         vArgumentScb = (Vector)vArguments.get(0);
         // Every block must hold exactly one value, otherwise error code 1; the same value fills
         // both language placeholders.
         if (vArgumentScb.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         psScb.setString(1, (String)vArgumentScb.get(0));
         psScb.setString(2, (String)vArgumentScb.get(0));      
            
         vResultSetQueryScb = new Vector(2);
         vResultSetQueryScb.add(0,/*NO TRANSLATE*/"CENCMB_TABLE_SCB_QUERY");
         vResultSetQueryScb.add(1, psScb.executeQuery());
         vResultSetAux.add(0, vResultSetQueryScb);
        
         vArgumentTcb = (Vector)vArguments.get(1);
         if (vArgumentTcb.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         psTcb.setString(1, (String)vArgumentTcb.get(0));
         psTcb.setString(2, (String)vArgumentTcb.get(0));      
            
         vResultSetQueryTcb = new Vector(2);
         vResultSetQueryTcb.add(0,/*NO TRANSLATE*/"CENCMB_TABLE_TCB_QUERY");
         vResultSetQueryTcb.add(1, psTcb.executeQuery());
         vResultSetAux.add(1, vResultSetQueryTcb);
        
         vArgumentFuel = (Vector)vArguments.get(2);
         if (vArgumentFuel.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         psFuel.setString(1, (String)vArgumentFuel.get(0));
         psFuel.setString(2, (String)vArgumentFuel.get(0));
         
         psFuel.setString(3, (String)vArgumentFuel.get(0));
         psFuel.setString(4, (String)vArgumentFuel.get(0));      
            
         vResultSetQueryFuel = new Vector(2);
         vResultSetQueryFuel.add(0,/*NO TRANSLATE*/"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
         vResultSetQueryFuel.add(1, psFuel.executeQuery());
         vResultSetAux.add(2, vResultSetQueryFuel);
        
         vArgumentContractCse = (Vector)vArguments.get(3);
         if (vArgumentContractCse.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         psContractCse.setString(1, (String)vArgumentContractCse.get(0));
         psContractCse.setString(2, (String)vArgumentContractCse.get(0));      
            
         vResultSetQueryContractCse = new Vector(2);
         vResultSetQueryContractCse.add(0,/*NO TRANSLATE*/"CENCMB_GET_CONTRACT_CSE_QUERY");
         vResultSetQueryContractCse.add(1, psContractCse.executeQuery());
         vResultSetAux.add(3, vResultSetQueryContractCse);
        
         vArgumentPayConcept = (Vector)vArguments.get(4);
         if (vArgumentPayConcept.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         // Numeric ids arrive as Strings, are parsed as a double and truncated to a long, so
         // "12.0" and "12.9" both bind 12. A non-numeric or non-String value fails here and is
         // reported with code -2 by the generic catch.
         psPayConcept.setLong(1, new Double((String)vArgumentPayConcept.get(0)).longValue());         
            
         vResultSetQueryPayConcept = new Vector(2);
         vResultSetQueryPayConcept.add(0,/*NO TRANSLATE*/"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
         vResultSetQueryPayConcept.add(1, psPayConcept.executeQuery());
         vResultSetAux.add(4, vResultSetQueryPayConcept);
        
         vArgumentPayDesvFactPre = (Vector)vArguments.get(5);
         if (vArgumentPayDesvFactPre.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         psPayDesvFactPre.setLong(1, new Double((String)vArgumentPayDesvFactPre.get(0)).longValue());         
            
         vResultSetQueryPayDesvFactPre = new Vector(2);
         vResultSetQueryPayDesvFactPre.add(0,/*NO TRANSLATE*/"CENCMB_GET_PAY_DESV_FACT_PRE_QUERY");
         vResultSetQueryPayDesvFactPre.add(1, psPayDesvFactPre.executeQuery());
         vResultSetAux.add(5, vResultSetQueryPayDesvFactPre);
        
         vArgumentPayDesvFact = (Vector)vArguments.get(6);
         if (vArgumentPayDesvFact.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         psPayDesvFact.setLong(1, new Double((String)vArgumentPayDesvFact.get(0)).longValue());         
            
         vResultSetQueryPayDesvFact = new Vector(2);
         vResultSetQueryPayDesvFact.add(0,/*NO TRANSLATE*/"CENCMB_GET_PAY_DESV_FACT_QUERY");
         vResultSetQueryPayDesvFact.add(1, psPayDesvFact.executeQuery());
         vResultSetAux.add(6, vResultSetQueryPayDesvFact);
        
         vArgumentPayDesv = (Vector)vArguments.get(7);
         if (vArgumentPayDesv.size() != 1) throw new GcqsQuerySystemException(1L, /*NO TRANSLATE*/"Invalid number of arguments");
            
         psPayDesv.setLong(1, new Double((String)vArgumentPayDesv.get(0)).longValue());         
            
         vResultSetQueryPayDesv = new Vector(2);
         vResultSetQueryPayDesv.add(0,/*NO TRANSLATE*/"CENCMB_GET_PAY_DESV_QUERY");
         vResultSetQueryPayDesv.add(1, psPayDesv.executeQuery());
         vResultSetAux.add(7, vResultSetQueryPayDesv);
        
         // Assigned only after every query has run, which keeps getResultSet from seeing a partly
         // filled list.
         vResultSet = vResultSetAux;

         return true;
      } catch (SQLException sqlex) {
         // SQL failures are mapped to code -1, query-system errors such as a bad argument count
         // pass through, and any other exception becomes code -2.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }  catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }

}
