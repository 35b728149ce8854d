/*
 * Runs three read-only Oracle queries for one payment forecast and one month, and hands back their
 * open result sets by query name. A caller either calls init and then execute(), or passes the
 * method name and arguments straight to execute(String, Vector...). Both paths go through prepare,
 * which opens or reuses a connection, prepares the three statements and binds the second one. They
 * then go through executeQuerys, which binds the first and third statements, runs all three in
 * order and stores name/ResultSet pairs in vResultSet. The connection is borrowed from the shared
 * pool under "dbcencom" unless setConnection supplied one, and closeStatements ends a run by
 * closing the statements, and with them any result sets already handed out.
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
 * Every run reuses the same fields, so two runs on one instance overwrite each other's statements,
 * connection and results.
 */
public class CENCMB_BUS_PAY_PREV_PRELOADS_MONTH_DETAIL implements IExecutorMethod {


  /**
   * Collects error text from connection and statement handling; openConnections and
   * closeConnections reset it to empty before use, and it becomes the message of the SQLException
   * thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold three argument Vectors, one per query in the order query 0, 1, 2; prepare
   * rejects any other count.
   */
  private Vector vArguments = null;
  /**
   * A Vector of three pairs, each a Vector with the query name at index 0 and its open ResultSet
   * at index 1. It is assigned only after all three queries ran, and stays null until the first
   * successful run.
   */
  private Vector vResultSet = null;
  
  /**
   * True once setConnection accepted a connection; from then on openConnections and
   * closeConnections skip the pool, so the caller opens and closes that connection.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language code from init, substituted for the LAN_i18N token by replaceLanguage in
   * each statement text.
   */
  private String strLanguageUser = null;


  /**
   * Forecast detail statement; prepared in prepare and bound in executeQuerys from argument block
   * 0.
   */
  private PreparedStatement ps0 = null;

  /**
   * Deliveries statement; prepared and fully bound inside prepare from argument block 1, with its
   * IN lists widened to the length of the states array.
   */
  private PreparedStatement ps1 = null;

  /**
   * Transfers statement; prepared in prepare and bound in executeQuerys from argument block 2.
   */
  private PreparedStatement ps2 = null;

  private Pool refPool = Pool.getInstance();;
  /**
   * Connection shared by all three statements, either given by setConnection or borrowed from the
   * pool by openConnections.
   */
  private Connection conndbcencom = null;



// Empty constructor
public CENCMB_BUS_PAY_PREV_PRELOADS_MONTH_DETAIL()  {

}

/* init ========================================================================
 * GESTIÓN DE QUERYS
**===========================================================================*/

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                 String strLanguage, String strCountry) 
{
  // init only stores values and opens nothing; toUpperCase needs a non-null language.
  strMethodName = strMethod;  
  strLanguageUser = strLanguage.toUpperCase();
  
  // The Vector reference is kept as given, so later changes by the caller show up in the next
  // prepare.
  vArguments = vArgumentValues;
}

public void setConnection(Connection conn) 
{  
  // A null connection is ignored and leaves the current connection mode unchanged.
  if (conn != null) {    
    // On the first accepted call bSetConnection is still false, so a connection borrowed from the
    // pool is handed back before the caller's one replaces it; on later calls closeConnections
    // does nothing.
    closeConnections();    
    conndbcencom = conn;
    bSetConnection = true;
  }
}

public Vector getMaxNumberOfRecords() 
{
      // One zero per query, in the same order as vResultSet; each statement is also given
      // setMaxRows(0), which JDBC treats as no row limit.
      Vector vMaxNumberOfRecords = new Vector(3);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
{
      // Names must match exactly. An unknown name raises NameNotFoundException, while a known name
      // asked for before any successful run fails on the null vResultSet.
      if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_PRELOADS_MONTH_QUERY"))
  return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
      else if (strQueryName.equals("CENCMB_GET_PAY_PREV_PRELOADS_DEL_QUERY"))
  return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
      else if (strQueryName.equals("CENCMB_GET_PAY_PREV_PRELOADS_MONTH_TRAS_QUERY"))
  return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
      else
  throw new NameNotFoundException(13L, strQueryName);
}

public boolean execute() throws GcqsQuerySystemException 
{   
      // Defaults to forward-only result sets, the same browse mode the other short overload uses.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
} 

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
{   
      try {
  // Uses the method name and arguments stored by init. Unlike the String/Vector overload,
  // statements from an earlier run are not closed here before prepare reassigns them.
  prepare(nBrowseMode);
  
  return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
  
  throw ex;
      }
      catch (SQLException ex) {
  
  // Any SQLException from prepare, including a failed pool borrow, reaches the caller as a
  // GcqsQuerySystemException with code -1 and the exception text.
  throw new GcqsQuerySystemException(-1L, ex.toString());
      }
}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
{   
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
{   
      try {
  // Closes the previous run's statements first; if that throws, the new arguments are never stored
  // and the error is wrapped with code -1.
  closeStatements();
  
  strMethodName = strMethod;
  vArguments = vArgumentsParam;

  prepare(nBrowseMode);
  
  return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
  
  throw ex;
      }
      catch (SQLException ex) {
  
  throw new GcqsQuerySystemException(-1L, ex.toString());
      }
}

public Vector getResults() 
{
  return vResultSet;
}

  /*
  * ===========================================================================
  * closeStatements
  * ===========================================================================
  */

      public void closeStatements() throws SQLException
      {
    // Set by any failed close, so all three closes are still attempted before the outcome is
    // decided.
    boolean bError = false;
    
    strError = new String();
    try {
    // Each close sits in its own try, so a failure on one statement still lets the next one be
    // closed.
    if (ps0 != null) ps0.close();
    }
    catch (java.sql.SQLException sqlex) {
    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
      }
    // Cleared even when close failed, so the next prepare always starts from a null field.
    ps0 = null;
    try {
    if (ps1 != null) ps1.close();
    }
    catch (java.sql.SQLException sqlex) {
    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
      }
    ps1 = null;
    try {
    if (ps2 != null) ps2.close();
    }
    catch (java.sql.SQLException sqlex) {
    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
      }
    ps2 = null;
    
    if (bError || !closeConnections()){
    throw new SQLException(strError);
    }
      }

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
      // One argument block per query is required; for example, a Vector with only two blocks fails
      // here before any connection is opened.
      if (vArguments.size() != 3) {
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      }
      // Borrows from the pool only when no external connection was set and none is held yet; a
      // failure becomes an SQLException carrying the pool's message.
      if (!openConnections()) {
    throw new SQLException(strError);
      }
      // The 31 placeholders are bound in executeQuerys from block 0. Block value 7 is matched with
      // CONC_MONTH.MES and PREC_MES.FEC_DESDE, value 11 with FEC_HASTA and is used as the "before
      // this month" cut-off of the running totals, and value 12 is the forecast id, used three
      // times. The outer joins (+) keep concepts that have no preload for the month or no
      // invoices, leaving those columns null. When a concept has no preload, CANTIDAD_ENT and
      // UNIDAD_ENT fall back to the delivery figures, but only for concepts whose type equals
      // block value 5.
      String sQueryToken0 = "SELECT    CONCEPTO.N_CONCEPTOS_MARCO,    CONCEPTO.N_MARCOS_ENTREGA,    CONCEPTO.COD_TIPO_CONCEPTO,    CONCEPTO.NOM_CONCEPTO AS NOMBRE," +
    "    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CONCEPTO.N_SUMIN) AS SUMINISTRADOR ,    CONCEPTO.N_CONT_SERVICIOS,    CONCEPTO.N_CONTRATOS," +
    "    DECODE (CONCEPTO.N_CONTRATOS, NULL,    DECODE (CONCEPTO.N_CONT_SERVICIOS, NULL, '',    (SELECT SERV.COD_CONTRATO FROM CENCMB_CONT_SERVICIOS SERV WHERE SERV.N_CONT_SERVICIOS = CONCEPTO.N_CONT_SERVICIOS))," +
    "    (SELECT CONT.COD_CONTRATO FROM CENCMB_CONTRATOS CONT WHERE CONT.N_CONTRATOS = CONCEPTO.N_CONTRATOS)) AS CODIGO," +
    "    DECODE (CONCEPTO.N_CONT_SERVICIOS, NULL, 'NO',    DECODE ((SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV WHERE SERV.N_CONT_SERVICIOS = CONCEPTO.N_CONT_SERVICIOS),    'GEN' , 'SI' , 'NO')) AS CONCEPTOS_ASOCIADOS," +
    "    CENCMB_MARCOS_ENTREGA.COD_MARCO,    CENCMB_MARCOS_ENTREGA.NOM_MARCO,    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL,    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO,    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO," +
    "    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC,    CENCMB_PREVPAGO_CONC.COSTE_EST_INI as COSTE_CONCEPTO,    (SELECT CONC_MONTH.COSTE_EST_INI FROM CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH WHERE CONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC" +
    "    AND CONC_MONTH.MES = TO_DATE (? , 'DD-MM-YYYY' )) as COSTE_CONCEPTO_MONTH," +
    "    PREC_MES.N_PRECARGOS,    PREC_MES.OPTIMIST_LOCK_PREC,    PREC_MES.IMP_PRECARGO2,    PREC_MES.N_GRUPO_DESVIOS," +
    "    (SELECT NVL(SUM(PRECARGOS.IMP_PRECARGO2),0) FROM CENCMB_PRECARGOS PRECARGOS    WHERE PRECARGOS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND SUBSTR(PRECARGOS.COD_PRECARGO, 1, 4) <> 'PCD/'    AND PRECARGOS.FEC_DESDE < TRUNC(TO_DATE (? , 'DD-MM-YYYY' ), 'MM')) AS IMP_PRECARGOS_ACUM," +
    "    FACTURAS.COSTE_REAL,    FACTURAS.IMPORTE_IVA_REAL,    /*Puede haber varias entradas en SERV para cada CONC, pero todas con la misma moneda. Si no hay moneda, uso la global de la prevision */    (SELECT NVL(MIN(SERV.N_MONEDA), CENCMB_PREVIS_PAGO.N_MONEDA)" +
    "    FROM CENCMB_PREVPAGO_SERV SERV WHERE SERV.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC) AS N_MONEDA," +
    "    DECODE (CONCEPTO.COD_TIPO_CONCEPTO, ? ," +
    "    (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CONCEPTO.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? )," +
    "    ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CONCEPTO.COD_TIPO_CONCEPTO = ?" +
    "    AND CONCEPTO.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS)," +
    "    ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CONCEPTO.NOM_CONCEPTO" +
    "    AND NVL(CSE.COD_IDIOMA, ? )=? )," +
    "    ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CONCEPTO.NOM_CONCEPTO" +
    "    AND NVL(TCS.COD_IDIOMA, ? )=? ))," +
    "    CONCEPTO.NOM_CONCEPTO) AS DES_CONCEPTO," +
    "    DECODE (PREC_MES.N_PRECARGOS, NULL," +
    "    DECODE (CONCEPTO.COD_TIPO_CONCEPTO, ? ," +
    "    NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA" +
    "    AND ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO = ?" +
    "    AND TRUNC(ENT.FECHA_RECALCULO, 'MM') <= TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ), 0) , NULL)," +
    "    PREC_MES.CANTIDAD) AS CANTIDAD_ENT," +
    "    DECODE (PREC_MES.N_PRECARGOS, NULL," +
    "    DECODE (CONCEPTO.COD_TIPO_CONCEPTO, ? ," +
    "    (SELECT DISTINCT ENT.COD_UNIDAD_ENT FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND" +
    "    ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO = ? AND" +
    "    TRUNC(ENT.FECHA_RECALCULO, 'MM') <= TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ) , NULL)," +
    "    PREC_MES.COD_UNIDAD) AS UNIDAD_ENT," +
    "    PREC_MES.COD_ESTADO," +
    "    (SELECT NVL(SUM(IMPORTE_EUR),0)" +
    "    FROM CENCMB_PRECARGOS PRECARGOS, CENCMB_SAP_APUNTES APUNTES" +
    "    WHERE" +
    "    PRECARGOS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO" +
    "    AND NVL(PRECARGOS.FLAG_ENVIO_SIST_ECON,0) = 1" +
    "    AND PRECARGOS.N_PRECARGOS = APUNTES.N_PRECARGOS" +
    "    AND APUNTES.COD_ESTADO IN ('ENV', 'RET')" +
    "    AND APUNTES.FECHA_CONTABLE < TRUNC(TO_DATE (? , 'DD-MM-YYYY' ), 'MM')) AS IMP_PRECARGOS_ACUM_ENV," +
    "    (SELECT NVL(SUM(IMPORTE_EUR),0) * (-1)" +
    "    FROM CENCMB_PRECARGOS PRECARGOS, CENCMB_SAP_APUNTES APUNTES" +
    "    WHERE" +
    "    PRECARGOS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO" +
    "    AND NVL(PRECARGOS.FLAG_ENVIO_SIST_ECON,0) = 1" +
    "    AND PRECARGOS.N_PRECARGOS = APUNTES.N_PRECARGOS" +
    "    AND APUNTES.COD_ESTADO = 'RET'" +
    "    AND APUNTES.FECHA_RETROCE < TRUNC(TO_DATE (? , 'DD-MM-YYYY' ), 'MM')) AS IMP_PRECARGOS_ACUM_RET," +
    "    (SELECT NVL(SUM(IMP_FACT2),0)" +
    "    FROM CENCMB_FACTURAS FACTURAS, CENCMB_SAP_APUNTES APUNTES" +
    "    WHERE" +
    "    FACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO" +
    "    AND NVL(FACTURAS.FLAG_ENVIO_SIST_ECON,0) = 1" +
    "    AND FACTURAS.N_FACTURAS = APUNTES.N_FACTURAS" +
    "    AND APUNTES.COD_ESTADO = 'ENV'" +
    "    AND APUNTES.FECHA_CONTABLE < TRUNC(TO_DATE (? , 'DD-MM-YYYY' ), 'MM')) AS IMP_FACTURAS_ACUM_ENV" +
    "   FROM" +
    "    CENCMB_PREVIS_PAGO ," +
    "    CENCMB_PREVPAGO_CONC ," +
    "    CENCMB_MARCOS_ENTREGA ," +
    "    CENCMB_CONCEPTOS_MARCO CONCEPTO," +
    "   (select" +
    "    CENCMB_PRECARGOS.N_CONCEPTOS_MARCO as CTO_MARCO_PRECARGO," +
    "    CENCMB_PRECARGOS.N_PRECARGOS as N_PRECARGOS," +
    "    CENCMB_PRECARGOS.OPTIMIST_LOCK as OPTIMIST_LOCK_PREC," +
    "    CENCMB_PRECARGOS.IMP_PRECARGO2," +
    "    CENCMB_PRECARGOS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS," +
    "    CENCMB_PRECARGOS.CANTIDAD," +
    "    CENCMB_PRECARGOS.COD_UNIDAD," +
    "    CENCMB_PRECARGOS.COD_ESTADO" +
    "    from CENCMB_PRECARGOS, CENCMB_PREVPAGO_CONC, CENCMB_PREVIS_PAGO where" +
    "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = ? AND" +
    "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND" +
    "    CENCMB_PRECARGOS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO" +
    "    AND CENCMB_PRECARGOS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN" +
    "    AND CENCMB_PRECARGOS.FEC_DESDE = TO_DATE (? , 'DD-MM-YYYY' )" +
    "    AND CENCMB_PRECARGOS.FEC_HASTA = TO_DATE (? , 'DD-MM-YYYY' )" +
    "    AND SUBSTR(CENCMB_PRECARGOS.COD_PRECARGO, 1, 4) <> 'PCD/') PREC_MES," +
    "   (select" +
    "    FACT.N_CONCEPTOS_MARCO as CTO_MARCO_FACTURAS," +
    "    SUM(FACT.IMP_FACT2) as COSTE_REAL," +
    "    SUM(FACT.IMP_IVA) as IMPORTE_IVA_REAL" +
    "    from CENCMB_FACTURAS FACT,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where" +
    "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ?" +
    "    AND CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO" +
    "    AND FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO" +
    "    AND FACT.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN" +
    "    AND (FACT.COD_ESTADO in (? , ? , ? ) AND TRUNC(FACT.FEC_FACTURA, 'MM') <= TRUNC(TO_DATE (? , 'DD-MM-YYYY' ), 'MM'))" +
    "    group by FACT.N_CONCEPTOS_MARCO) FACTURAS" +
    "   WHERE" +
    "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND" +
    "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND" +
    "    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO = CONCEPTO.N_CONCEPTOS_MARCO AND" +
    "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND" +
    "    CONCEPTO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND" +
    "    PREC_MES.CTO_MARCO_PRECARGO ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND" +
    "    FACTURAS.CTO_MARCO_FACTURAS ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO" +
    "   ORDER BY NUM_NIVEL, NUM_NODO, N_CONCEPTOS_MARCO";
    // Replaces every occurrence of the LAN_i18N token with the upper-cased user language before
    // the text is prepared.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // Honors the requested browse mode and is always read-only.
    ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
      // The outer query adds CANTIDAD_REAL_TOT as previous months plus this month, and
      // CANTIDAD_TRANSFERIDA from frameworks that point back through N_MARCO_ANT. The three UNION
      // ALL branches return month rows and month-less rows for forecasts of the revision type, and
      // month-less rows for forecasts of the no-revision type. Because UNION ALL keeps duplicates,
      // a warehouse with both a month row and a month-less row appears twice. Warehouses match
      // when they are equal or when both are null, since '=' alone never matches nulls.
      String sQueryToken1 = "SELECT   ENTREGAS.*," +
    "   ENTREGAS.CANTIDAD_REAL_ANT + ENTREGAS.CANTIDAD_REAL_MES AS CANTIDAD_REAL_TOT," +
    "   (SELECT NVL(SUM(CANTIDAD_ENT_PAGO),0) FROM CENCMB_ENTREGAS EXPED, CENCMB_MARCOS_ENTREGA MARCO_EXP" +
    "   WHERE MARCO_EXP.N_UNIDAD_SUMIN_EXPED = ENTREGAS.N_UNIDAD_SUMIN AND MARCO_EXP.N_MARCO_ANT = ENTREGAS.N_MARCOS_ENTREGA AND" +
    "   EXPED.N_MARCOS_ENTREGA = MARCO_EXP.N_MARCOS_ENTREGA AND" +
    "   EXPED.COD_ESTADO IN (? ) AND EXPED.FEC_REGUL IS NULL) AS CANTIDAD_TRANSFERIDA" +
    "   FROM" +
    "   (" +
    "   /* Entregas para PP con revision mensual, datos para el mes */" +
    "   SELECT" +
    "   PP_REP.N_PREVPAGO_REPARTO ," +
    "   PP_REP.COD_ALMACEN ," +
    "   PP_REP.PORC_ESTIM ," +
    "   PP_REP.PORC_REAL ," +
    "   PP_REP.CANTIDAD_ESTIM ," +
    "   PP_REP.CANTIDAD_REAL as CANTIDAD_REAL_PP," +
    "   NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND" +
    "    ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO IN (? ) AND" +
    "    TRUNC(ENT.FECHA_RECALCULO, 'MM') < TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ), 0) AS CANTIDAD_REAL_ANT," +
    "   NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND" +
    "    ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO IN (? ) AND" +
    "    TRUNC(ENT.FECHA_RECALCULO, 'MM') = TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ), 0) AS CANTIDAD_REAL_MES," +
    "   ME.N_UNIDAD_SUMIN," +
    "   ME.N_MARCOS_ENTREGA ," +
    "   ME.N_MARCO_ANT," +
    "   PP_REP.MES," +
    "   NULL TRASVASE" +
    "   FROM" +
    "   CENCMB_PREVPAGO_REPARTO PP_REP," +
    "   CENCMB_MARCOS_ENTREGA ME," +
    "   CENCMB_UNIDAD_SUMIN," +
    "   CENCMB_PREVIS_PAGO" +
    "   WHERE" +
    "   PP_REP.N_PREVIS_PAGO = ? AND" +
    "   CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = ? AND" +
    "   PP_REP.N_PREVIS_PAGO = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND" +
    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND" +
    "   ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND" +
    "   (PP_REP.COD_ALMACEN = ME.COD_ALMACEN_ENTREGAS OR" +
    "   (PP_REP.COD_ALMACEN IS NULL AND ME.COD_ALMACEN_ENTREGAS IS NULL)) AND" +
    "   TRUNC(PP_REP.MES, 'MONTH') = TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH')" +
    "   UNION ALL" +
    "   /* Entregas para PP con revision mensual, datos sin mes, por si no hay datos aun para el mes */" +
    "   SELECT" +
    "   PP_REP_GEN.N_PREVPAGO_REPARTO ," +
    "   PP_REP_GEN.COD_ALMACEN ," +
    "   PP_REP_GEN.PORC_ESTIM ," +
    "   PP_REP_GEN.PORC_REAL ," +
    "   PP_REP_GEN.CANTIDAD_ESTIM ," +
    "   PP_REP_GEN.CANTIDAD_REAL as CANTIDAD_REAL_PP," +
    "   NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND" +
    "    ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO IN (? ) AND" +
    "    TRUNC(ENT.FECHA_RECALCULO, 'MM') < TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ), 0) AS CANTIDAD_REAL_ANT," +
    "   NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND" +
    "    ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO IN (? ) AND" +
    "    TRUNC(ENT.FECHA_RECALCULO, 'MM') = TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ), 0) AS CANTIDAD_REAL_MES," +
    "   ME.N_UNIDAD_SUMIN," +
    "   ME.N_MARCOS_ENTREGA ," +
    "   ME.N_MARCO_ANT," +
    "   NULL as MES," +
    "   NULL TRASVASE" +
    "   FROM" +
    "   CENCMB_PREVPAGO_REPARTO PP_REP_GEN," +
    "   CENCMB_MARCOS_ENTREGA ME," +
    "   CENCMB_UNIDAD_SUMIN," +
    "   CENCMB_PREVIS_PAGO" +
    "   WHERE" +
    "   PP_REP_GEN.N_PREVIS_PAGO = ? AND" +
    "   CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = ? AND" +
    "   PP_REP_GEN.N_PREVIS_PAGO = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND" +
    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND" +
    "   ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND" +
    "   (PP_REP_GEN.COD_ALMACEN = ME.COD_ALMACEN_ENTREGAS OR" +
    "    (PP_REP_GEN.COD_ALMACEN IS NULL AND ME.COD_ALMACEN_ENTREGAS IS NULL)) AND" +
    "   PP_REP_GEN.MES IS NULL" +
    "   UNION ALL" +
    "   /* Entregas para PP sin revision */" +
    "   SELECT" +
    "   PP_REP.N_PREVPAGO_REPARTO ," +
    "   PP_REP.COD_ALMACEN ," +
    "   PP_REP.PORC_ESTIM ," +
    "   PP_REP.PORC_REAL ," +
    "   PP_REP.CANTIDAD_ESTIM ," +
    "   PP_REP.CANTIDAD_REAL as CANTIDAD_REAL_PP," +
    "   NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND" +
    "    ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO IN (? ) AND" +
    "    TRUNC(ENT.FECHA_RECALCULO, 'MM') < TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ), 0) AS CANTIDAD_REAL_ANT," +
    "   NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT WHERE ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND" +
    "    ENT.FEC_REGUL IS NULL AND ENT.COD_ESTADO IN (? ) AND" +
    "    TRUNC(ENT.FECHA_RECALCULO, 'MM') = TRUNC(TO_DATE(? ,'DD-MM-YYYY'), 'MM') ), 0) AS CANTIDAD_REAL_MES," +
    "   ME.N_UNIDAD_SUMIN," +
    "    ME.N_MARCOS_ENTREGA ," +
    "   ME.N_MARCO_ANT," +
    "   NULL as MES," +
    "   NULL TRASVASE" +
    "   FROM" +
    "   CENCMB_PREVPAGO_REPARTO PP_REP," +
    "   CENCMB_MARCOS_ENTREGA ME," +
    "   CENCMB_UNIDAD_SUMIN," +
    "   CENCMB_PREVIS_PAGO" +
    "   WHERE" +
    "   PP_REP.N_PREVIS_PAGO = ? AND" +
    "   CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = ? AND" +
    "   PP_REP.N_PREVIS_PAGO = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND" +
    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND" +
    "   ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND" +
    "   (PP_REP.COD_ALMACEN = ME.COD_ALMACEN_ENTREGAS OR" +
    "   (PP_REP.COD_ALMACEN IS NULL AND ME.COD_ALMACEN_ENTREGAS IS NULL)) AND" +
    "   PP_REP.MES IS NULL" +
    "   ) ENTREGAS" +
    "   ORDER BY N_PREVPAGO_REPARTO";
            sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
      // Block 1 layout: index 0 revision type, 1 String[] of delivery states, 2 month date as
      // DD-MM-YYYY, 3 forecast id as a numeric string, 4 type for forecasts without revision.
      Vector vQueryArgument = (Vector) vArguments.get(1);
      
  if (vQueryArgument.size() != 5) {
    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
  }
      
  boolean bArrayExpected = false;
      
  try {
    // Flags which cast is in progress, so a ClassCastException can report whether an array or a
    // single value had the wrong type.
    bArrayExpected = true;
    String[] aEstados = (String[]) vQueryArgument.get(1);
    // An empty array would make expandPlaceholders emit nothing, leaving "IN ( )" in the SQL. This
    // error code is not a ClassCastException, so it passes through the catch below unchanged.
    if (aEstados.length == 0) {
      throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
    }
    bArrayExpected = false;
    String strMes = (String) vQueryArgument.get(2);
    String strPrevisPago = (String) vQueryArgument.get(3);
    String strTipoRevision = (String) vQueryArgument.get(0);
    String strTipoSinRevision = (String) vQueryArgument.get(4);

    int n = aEstados.length;
    // One entry per '?' of sQueryToken1 in text order, with n for each IN list of states. There
    // are seven n entries and thirteen 1 entries; for two states the statement gets 7*2 + 13 = 27
    // parameters.
    int[] nCounts = new int[] {n, n, 1, n, 1, 1, 1, 1, n, 1, n, 1, 1, 1, n, 1, n, 1, 1, 1};
    // Unlike ps0 and ps2, this statement is prepared without nBrowseMode, so it gets the driver's
    // default result set type and concurrency.
    ps1 = conndbcencom.prepareStatement(expandPlaceholders(sQueryToken1, nCounts));
    ps1.setMaxRows(0);

    // Binding order must follow nCounts exactly; each bindArray call advances nIndex by the array
    // length, and each single value advances it by 1.
    int nIndex = 1;
    nIndex = bindArray(ps1, nIndex, aEstados);
    nIndex = bindArray(ps1, nIndex, aEstados);
    ps1.setString(nIndex++, strMes);
    nIndex = bindArray(ps1, nIndex, aEstados);
    ps1.setString(nIndex++, strMes);
    // The id string goes through Double before conversion to long, so "123.0" binds 123 and "12.9"
    // binds 12. A non-numeric string raises NumberFormatException, which neither the catch here
    // nor execute handles.
    ps1.setLong(nIndex++, new Double(strPrevisPago).longValue());
    // The first two branches both filter on strTipoRevision; only the third branch uses
    // strTipoSinRevision.
    ps1.setString(nIndex++, strTipoRevision);
    ps1.setString(nIndex++, strMes);
    nIndex = bindArray(ps1, nIndex, aEstados);
    ps1.setString(nIndex++, strMes);
    nIndex = bindArray(ps1, nIndex, aEstados);
    ps1.setString(nIndex++, strMes);
    ps1.setLong(nIndex++, new Double(strPrevisPago).longValue());
    ps1.setString(nIndex++, strTipoRevision);
    nIndex = bindArray(ps1, nIndex, aEstados);
    ps1.setString(nIndex++, strMes);
    nIndex = bindArray(ps1, nIndex, aEstados);
    ps1.setString(nIndex++, strMes);
    ps1.setLong(nIndex++, new Double(strPrevisPago).longValue());
    ps1.setString(nIndex++, strTipoSinRevision);
  }
  catch (ClassCastException ex) {
    // Picks the error code from the flag: 11 while the states array was being cast, 12 for any
    // single value.
    throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
  }
      // For each delivery framework whose expedition supply unit is the forecast's, the inner
      // query takes the forecast's transfer rows through an outer join. It keeps transfer rows for
      // the month and rows with no month, which includes frameworks that found no transfer row.
      // Rows are grouped by central, delivery warehouse and transfer warehouse, MIN picks one
      // value per group, and the summed quantities treat nulls as 0. The delivery states here are
      // fixed literals rather than bound values. Supply units whose state is listed under the two
      // global constants are left out.
      String sQueryToken2 = "SELECT   MIN(QUERY1.N_PREVPAGO_TRASVASE) N_PREVPAGO_TRASVASE," +
    "   MIN(QUERY1.N_PREVIS_PAGO) N_PREVIS_PAGO," +
    "   MIN(QUERY1.OPTIMIST_LOCK) OPTIMIST_LOCK," +
    "   QUERY1.COD_CENTRAL," +
    "   QUERY1.COD_ALMACEN_ENTREGAS," +
    "   QUERY1.COD_ALMACEN," +
    "   MIN(QUERY1.CANTIDAD_ESTIM) CANTIDAD_ESTIM," +
    "   MIN(QUERY1.MES) MES," +
    "   MIN(QUERY1.N_UNIDAD_SUMIN_TRASVASE) N_UNIDAD_SUMIN_TRASVASE," +
    "   MIN(QUERY1.PORC_ESTIM) PORC_ESTIM," +
    "   MIN(QUERY1.N_MARCOS_ENTREGA) N_MARCOS_ENTREGA," +
    "   MIN(QUERY1.N_MARCO_ANT) N_MARCO_ANT," +
    "   1 TRASVASE," +
    "   SUM(NVL(QUERY1.CANTIDAD_REAL_MES, 0)) CANTIDAD_REAL_MES," +
    "   SUM(NVL(QUERY1.CANTIDAD_REAL_ANT, 0)) CANTIDAD_REAL_ANT," +
    "   SUM(NVL(QUERY1.CANTIDAD_REAL_MES, 0) + NVL(QUERY1.CANTIDAD_REAL_ANT, 0)) CANTIDAD_REAL_TOT" +
    "   FROM" +
    "   (SELECT" +
    "   PPT.N_PREVPAGO_TRASVASE," +
    "   PPT.N_PREVIS_PAGO," +
    "   PPT.OPTIMIST_LOCK," +
    "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS WHERE COD_FUNCIONAL = (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ME.COD_ALMACEN_ENTREGAS)) COD_CENTRAL," +
    "   ME.COD_ALMACEN_ENTREGAS," +
    "   PPT.COD_ALMACEN," +
    "   PPT.CANTIDAD_ESTIM," +
    "   PPT.MES," +
    "   PPT.N_UNIDAD_SUMIN_TRASVASE," +
    "   PPT.PORC_ESTIM," +
    "   ME.N_MARCOS_ENTREGA," +
    "   ME.N_MARCO_ANT," +
    "   1 TRASVASE," +
    "   (SELECT" +
    "   SUM(ENT.CANTIDAD_ENT_PAGO) CANTIDAD" +
    "   FROM" +
    "   CENCMB_ENTREGAS ENT," +
    "   CENCMB_MARCOS_ENTREGA MENT" +
    "   WHERE" +
    "   MENT.N_UNIDAD_SUMIN_EXPED = PP.N_UNIDAD_SUMIN" +
    "   AND MENT.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA" +
    "   AND ENT.COD_ESTADO IN ('NOR', 'CONV', 'LEV')" +
    "   AND ENT.FEC_REGUL IS NULL" +
    "   AND TRUNC(ENT.FECHA_RECALCULO, 'MONTH') = TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH')" +
    "   AND MENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA" +
    "   GROUP BY" +
    "   MENT.N_MARCOS_ENTREGA) CANTIDAD_REAL_MES," +
    "   (SELECT" +
    "   SUM(ENT.CANTIDAD_ENT_PAGO) CANTIDAD" +
    "   FROM" +
    "   CENCMB_ENTREGAS ENT," +
    "   CENCMB_MARCOS_ENTREGA MENT" +
    "   WHERE" +
    "   MENT.N_UNIDAD_SUMIN_EXPED = PP.N_UNIDAD_SUMIN" +
    "   AND MENT.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA" +
    "   AND ENT.COD_ESTADO IN ('NOR', 'CONV', 'LEV')" +
    "   AND ENT.FEC_REGUL IS NULL" +
    "   AND TRUNC(ENT.FECHA_RECALCULO, 'MONTH') < TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH')" +
    "   AND MENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA" +
    "   GROUP BY" +
    "   MENT.N_MARCOS_ENTREGA) CANTIDAD_REAL_ANT" +
    "   FROM" +
    "   CENCMB_MARCOS_ENTREGA ME," +
    "   CENCMB_PREVPAGO_TRASVASE PPT," +
    "   CENCMB_PREVIS_PAGO PP," +
    "   CENCMB_UNIDAD_SUMIN US" +
    "   WHERE" +
    "   PP.N_PREVIS_PAGO = ?" +
    "   AND PP.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN_EXPED" +
    "   AND PP.N_PREVIS_PAGO = PPT.N_PREVIS_PAGO (+)" +
    "   AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN" +
    "   AND (TRUNC(PPT.MES, 'MONTH') = TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH') OR PPT.MES IS NULL)" +
    "   AND US.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_bor','CMB_req_udsumin_state_abi'))) QUERY1" +
    "   GROUP BY" +
    "   QUERY1.COD_CENTRAL," +
    "   QUERY1.COD_ALMACEN_ENTREGAS," +
    "   QUERY1.COD_ALMACEN";
            sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
      // Its four placeholders are bound in executeQuerys: the month date three times and the
      // forecast id once.
      ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps2.setMaxRows(0);
}

/**
 * Expands each '?' of the statement into as many comma separated '?' as given
 * for that position in nCounts.
 */
private static String expandPlaceholders(String strSQL, int[] nCounts) {
     StringBuffer result = new StringBuffer();
     int nParam = 0;
     for (int i = 0; i < strSQL.length(); i++) {
       char c = strSQL.charAt(i);
       // Every '?' character consumes an entry, even one inside a literal or an SQL comment; a '?'
       // found after the array is used up is copied unchanged.
       if (c == '?' && nParam < nCounts.length) {
         // A count of 0 writes nothing. For example, "IN (?) AND X = ?" with {3, 1} becomes "IN
         // (?, ?, ?) AND X = ?".
         for (int j = 0; j < nCounts[nParam]; j++) {
           if (j > 0) result.append(", ");
           result.append('?');
         }
         nParam++;
       } else {
         result.append(c);
       }
     }
     return result.toString();
}

/**
 * Binds the values as consecutive string parameters and returns the next free index; starting at 1
 * with {"A", "B"}, it binds 1 and 2 and returns 3.
 */
private static int bindArray(PreparedStatement ps, int nIndex, String[] aValues) throws SQLException {
     for (int i = 0; i < aValues.length; i++) {
       ps.setString(nIndex++, aValues[i]);
     }
     return nIndex;
}

/**
 * Replace all occurances of a String within another String.
 *
 * @param aInput String to examine.
 * @param aOldPattern String to replace.
 * @param aNewPattern String to insert.
 * @return a String with the replacements.
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
     // Without this guard, indexOf of an empty pattern would match at startIdx every time and
     // startIdx would never advance, looping forever.
     if (aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these 
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Matches are found left to right without overlap: ("aaa", "aa", "b") gives "ba", and
     // ("x_LAN_i18N", "LAN_i18N", "ES") gives "x_ES".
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

  private boolean openConnections() 
  {
    // Returns false instead of throwing, and prepare turns that into an SQLException carrying
    // strError.
    boolean bOk = true;
    
    strError = new String();    
    if (!bSetConnection) {      
      try {
  // A connection still held from an earlier run is reused rather than borrowed again.
  if (conndbcencom == null) 
    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_PREV_PRELOADS_MONTH_DETAIL");
      }
      catch (Exception excp) {
  strError += "Msg=" + excp.getMessage() + "\r\n";
  bOk = false;
      }
    }
    
    return bOk;
  }

  /**
   * Hands a pooled connection back; when the connection came from setConnection it does nothing
   * and returns true.
   */
  private boolean closeConnections() 
  {
    boolean bOk = true;
    
    strError = new String();
    if (!bSetConnection) {
      try {
  
  if (conndbcencom != null) 
    refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_PREV_PRELOADS_MONTH_DETAIL", conndbcencom);

      }
      catch (Exception excp) {

  strError += "Msg=" + excp.getMessage() + "\r\n";
  bOk = false;

      }
      
      // Cleared even if freeing failed, so the next openConnections borrows a fresh connection.
      conndbcencom = null;

    }

    return bOk;
  }

/**
 * Binds ps0 and ps2, runs the three statements in order and publishes the results only when all
 * three have succeeded.
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
      try {
    
    Vector vResultSetAux = new Vector(3);
    Vector vQueryArgument = null;

    // Block 0 must hold 13 strings; several of them are bound more than once, following the order
    // of the '?' in sQueryToken0.
    vQueryArgument = (Vector) vArguments.get(0);

    if (vQueryArgument.size() != 13)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Value 7 is the start date, compared with CONC_MONTH.MES here and with FEC_DESDE at parameter
    // 24.
    ps0.setString(1, (String) vQueryArgument.get(7));

    ps0.setString(2, (String) vQueryArgument.get(11));

    // Values 0 to 3 are compared with COD_TIPO_CONCEPTO to choose which description lookup fills
    // DES_CONCEPTO.
    ps0.setString(3, (String) vQueryArgument.get(0));

    // Value 4 fills both sides of NVL(COD_IDIOMA, ?) = ?, so descriptions with a null language or
    // with exactly that language match.
    ps0.setString(4, (String) vQueryArgument.get(4));

    ps0.setString(5, (String) vQueryArgument.get(4));

    ps0.setString(6, (String) vQueryArgument.get(1));

    ps0.setString(7, (String) vQueryArgument.get(1));

    ps0.setString(8, (String) vQueryArgument.get(2));

    ps0.setString(9, (String) vQueryArgument.get(4));

    ps0.setString(10, (String) vQueryArgument.get(4));

    ps0.setString(11, (String) vQueryArgument.get(3));

    ps0.setString(12, (String) vQueryArgument.get(4));

    ps0.setString(13, (String) vQueryArgument.get(4));

    // Values 5 and 6 are the concept type and delivery state used for the fallback quantity and
    // unit when a concept has no preload for the month.
    ps0.setString(14, (String) vQueryArgument.get(5));

    ps0.setString(15, (String) vQueryArgument.get(6));

    ps0.setString(16, (String) vQueryArgument.get(11));

    ps0.setString(17, (String) vQueryArgument.get(5));

    ps0.setString(18, (String) vQueryArgument.get(6));

    ps0.setString(19, (String) vQueryArgument.get(11));

    ps0.setString(20, (String) vQueryArgument.get(11));

    ps0.setString(21, (String) vQueryArgument.get(11));

    ps0.setString(22, (String) vQueryArgument.get(11));


    // The forecast id string is parsed as a Double and truncated to long, the same as for ps1.
    ps0.setLong(23, new Double((String) vQueryArgument.get(12)).longValue());

    ps0.setString(24, (String) vQueryArgument.get(7));

    ps0.setString(25, (String) vQueryArgument.get(11));


    ps0.setLong(26, new Double((String) vQueryArgument.get(12)).longValue());

    // Values 8 to 10 are the three invoice states that count toward COSTE_REAL.
    ps0.setString(27, (String) vQueryArgument.get(8));

    ps0.setString(28, (String) vQueryArgument.get(9));

    ps0.setString(29, (String) vQueryArgument.get(10));

    ps0.setString(30, (String) vQueryArgument.get(11));


    ps0.setLong(31, new Double((String) vQueryArgument.get(12)).longValue());


    Vector vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENCMB_GET_PAY_PREV_DETAIL_PRELOADS_MONTH_QUERY");
    // ps0 runs before block 2 is checked, so a bad block 2 still leaves this result set open until
    // closeStatements.
    vResultSetQuery.add(1, ps0.executeQuery());
    vResultSetAux.add(0, vResultSetQuery);


    Vector vResultSetQuery1 = new Vector(2);
    vResultSetQuery1.add(0, "CENCMB_GET_PAY_PREV_PRELOADS_DEL_QUERY");
    // ps1 needs no binding here because prepare already bound it.
    vResultSetQuery1.add(1, ps1.executeQuery());
    vResultSetAux.add(1, vResultSetQuery1);
    vQueryArgument = (Vector) vArguments.get(2);

    // Block 2 must hold the forecast id at index 0 and the month date at index 1.
    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    ps2.setString(1, (String) vQueryArgument.get(1));

    ps2.setString(2, (String) vQueryArgument.get(1));


    ps2.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());

    ps2.setString(4, (String) vQueryArgument.get(1));


    Vector vResultSetQuery2 = new Vector(2);
    vResultSetQuery2.add(0, "CENCMB_GET_PAY_PREV_PRELOADS_MONTH_TRAS_QUERY");
    vResultSetQuery2.add(1, ps2.executeQuery());
    vResultSetAux.add(2, vResultSetQuery2);
      
    // Published only after all three queries have run; on any failure above, the previous results
    // stay in place.
    vResultSet = vResultSetAux;
    
    return true;
      }
      catch (SQLException sqlex) {
    // SQL errors map to code -1, other runtime errors such as a failed cast or number parse map to
    // -2, and framework errors pass through unchanged.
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
