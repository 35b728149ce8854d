/*
 * Builds a yearly fuel-in-transit report from four SQL queries on the "dbcencom" connection and
 * hands back each result set under a fixed query name. The caller passes four argument blocks
 * through init or an execute overload. prepare checks the blocks, opens the connection and builds
 * all four statements; executeQuerys binds the remaining date, runs the statements and stores
 * name/ResultSet pairs in a fixed order. getResultSet and getResults read that stored vector, so
 * they only make sense after an execute has succeeded. The connection is taken from the pool
 * unless setConnection supplied one, and closeStatements closes the statements and gives a pooled
 * connection back.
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
 * Executor for one named method whose four component queries are reached by name through
 * getResultSet or by position through getResults.
 */
public class CENCMB_GET_REPORT_TRANS_CENCMB_TRANSITOS_METHOD implements IExecutorMethod {

  /**
   * Error text built up by closeStatements, openConnections and closeConnections; openConnections
   * and closeConnections reset it to empty before adding to it.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Four argument blocks, one per query: block 0 holds one date string; block 1 holds two strings;
   * block 2 holds a String[] and a date string; block 3 holds a date string and a further string.
   */
  private Vector vArguments = null;
  /**
   * After a successful run, four two-element vectors, each holding a query name followed by its
   * ResultSet, at positions 0 to 3; null until the first run.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection through setConnection; from then on
   * openConnections and closeConnections leave the pool alone and the caller owns the connection.
   */
  private boolean bSetConnection = false;

  private PreparedStatement psTransitos = null;
  private PreparedStatement psObservations = null;
  private PreparedStatement psCantUs = null;
  private PreparedStatement psMermClosed = null;

  /**
   * Shared connection pool; it is used only while bSetConnection is false.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  //Constructor
  public CENCMB_GET_REPORT_TRANS_CENCMB_TRANSITOS_METHOD() {
  }


  /**
   * Only records the method name and the argument blocks; the user, profile and locale parameters
   * are not used here, and nothing is opened or checked until execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


  public void setConnection(Connection conn) {
    // A null connection is ignored, so the pooled path stays in effect.
    if(conn != null) {
      // Called while bSetConnection is still false, so a connection already taken from the pool is
      // freed before it is replaced by the caller's one.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  //Especificar el fetch de cada una de las query componentes
  //Valor por defecto: 0
  public Vector getMaxNumberOfRecords() {
    // One entry per component query, in the same order as the result vector.
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Names are matched exactly and map to fixed positions 0 to 3; an unknown name raises
   * NameNotFoundException with code 13. Calling this before a successful execute dereferences the
   * null result vector.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_CENCMB_TRANSITOS_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_OBSERVATIONS_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_CANT_US_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    if(strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }


  /**
   * Runs the queries with a forward-only cursor on the main statement.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Reuses the arguments from init and does not close earlier statements first. Query-system
   * errors pass through unchanged, and SQL errors are rewrapped with code -1 and the exception's
   * text.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Closing the statements first also returns a pooled connection, so prepare takes a fresh one
   * from the pool for the new arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  public Vector getResults() {
    return vResultSet;
  }


  /**
   * Closes each statement in its own try, so one failure still lets the others be closed and
   * nulled. The messages are collected and a single SQLException is raised at the end.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if(psTransitos != null)
        psTransitos.close();
    }
    catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    psTransitos = null;
    try {
      if(psObservations != null)
        psObservations.close();
    }
    catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    psObservations = null;
    try {
      if(psCantUs != null)
        psCantUs.close();
    }
    catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    psCantUs = null;
    try {
      if(psMermClosed != null)
        psMermClosed.close();
    }
    catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    psMermClosed = null;
    // closeConnections is reached only when all four statements closed without error; a false
    // result from it also ends in the SQLException.
    if(bError || !closeConnections())
      throw new SQLException(strError);
  }


  /**
   * Checks the block count before opening a connection. Only the first statement uses JDBC
   * parameters, bound later in executeQuerys; for the other three, PatternTemplateSQL fills each
   * placeholder in textual order and getCompleteForm yields the finished text, so those statements
   * run without binding.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 4)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // openConnections leaves the failure text in strError, which becomes the SQLException message.
    if(!openConnections())
      throw new SQLException(strError);

    // Totals stocks, purchases and outputs per fuel type, subtype, date and unit, counting null
    // amounts as zero. Only the nested query has an ORDER BY. The date range runs from January 1
    // of the argument's year up to the argument itself; for a date in May it covers January 1
    // through that May day. The outer join adds the type and subtype descriptions joined by a dot.
    // Only this statement receives the browse mode.
    psTransitos = conndbcencom.prepareStatement("SELECT " +
        "   TIPO.DESCRIPCION || '.' || SUBTIPO.DESCRIPCION AS DES_COMBUSTIBLE, " + 
        "   TRANSITOS.* " + 
        "  FROM " + 
        "   CENBDT_V_TIPO_COMBUSTIBLE TIPO, CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO, " + 
        "   (SELECT " + 
        "   US.COD_TIPO_COMBUSTIBLE, " + 
        "   US.COD_SUBTIPO_COMBUSTIBLE, " + 
        "   TRAN.FECHA, " + 
        "   TO_NUMBER(TO_CHAR(TRAN.FECHA, 'MM')) as mes, " + 
        "   SUM(NVL(TRAN.VAL_EXISTENCIAS_INI, 0)) AS VAL_EXISTENCIAS_INICIALES, " + 
        "   SUM(NVL(TRAN.VAL_COMPRAS, 0)) AS VAL_COMPRAS, " + 
        "   SUM(NVL(TRAN.VAL_SALIDAS, 0)) AS VAL_SALIDAS, " + 
        "   SUM(NVL(TRAN.VAL_EXISTENCIAS_FIN, 0)) AS VAL_EXISTENCIAS_FINALES, " + 
        "   SUM(NVL(TRAN.CANTIDAD_INICIAL, 0)) CAN_EXISTENCIAS_INICIALES, " + 
        "   SUM(NVL(TRAN.CANTIDAD_COMPRAS, 0)) AS CAN_COMPRAS, " + 
        "   SUM(NVL(TRAN.CANTIDAD_SALIDAS, 0)) AS CAN_SALIDAS, " + 
        "   SUM(NVL(TRAN.CANTIDAD_FINAL, 0)) CAN_EXISTENCIAS_FINALES, " + 
        "   TRAN.COD_UNIDAD " + 
        "   FROM " + 
        "   CENCMB_UNIDAD_SUMIN US, CENCMB_TRANSITOS TRAN " + 
        "   WHERE " + 
        "   US.N_UNIDAD_SUMIN = TRAN.N_UNIDAD_SUMIN " + 
        "   AND TRAN.FECHA >= TO_DATE (CONCAT (TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ), '-01-01' ), 'YYYY-MM-DD' ) " + 
        "   AND TRAN.FECHA <= TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
        "   GROUP BY " + 
        "   US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, TRAN.FECHA, TRAN.COD_UNIDAD " + 
        "   ORDER BY " + 
        "   US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, TRAN.FECHA, TRAN.COD_UNIDAD) TRANSITOS     " + 
        " WHERE " + 
        "   TRANSITOS.COD_TIPO_COMBUSTIBLE = TIPO.N_TIPO_COMBUSTIBLE " + 
        "   AND TRANSITOS.COD_SUBTIPO_COMBUSTIBLE = SUBTIPO.N_SUBTIPO_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psTransitos.setMaxRows(0);

    // Block 1 feeds the observations query: element 0 fills the report-code placeholder and
    // element 1 fills the year placeholder.
    Vector vQueryArgument = (Vector) vArguments.get(1);
    if(vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Each flag records whether the next cast is to an array, so a ClassCastException can be
    // reported as code 11 for an expected array or code 12 for an expected single value.
    boolean bArrayExpectedObs = false;
    try {
      PatternTemplateSQL ptObservations= new PatternTemplateSQL("SELECT " + 
        "  CENCMB_OBS_INFORMES.COD_CENTRAL , CENCMB_OBS_INFORMES.COD_TIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE , " + 
        "  CENCMB_OBS_INFORMES.N_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES , CENCMB_OBS_INFORMES.OBSERVACIONES " + 
        "  FROM " + 
        "  CENCMB_OBS_INFORMES " + 
        "  WHERE  " + 
        "  CENCMB_OBS_INFORMES.COD_INFORME = ? " + 
        "   AND  " + 
        "  CENCMB_OBS_INFORMES.COD_CENTRAL='TRANSITOS' " + 
        "   AND  " + 
        "  CENCMB_OBS_INFORMES.ANNO = ? " + 
        "  ORDER BY " + 
        "  CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES");
      bArrayExpectedObs = false;
      ptObservations.setArgument(0, (String)vQueryArgument.get(0), 1);
      bArrayExpectedObs = false;
      ptObservations.setArgument(1, (String)vQueryArgument.get(1), 1);
      try {
        // A NotEnoughArgumentsException from an unfilled placeholder becomes an SQLException,
        // which execute then reports with code -1.
        psObservations = conndbcencom.prepareStatement(ptObservations.getCompleteForm());
        psObservations.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpectedObs ? 11L : 12L, (bArrayExpectedObs ? "An array value" : "A primitive value") + " was expected");
    }

    // Block 2 feeds the units query: element 0 is a String[] of central codes and element 1 is a
    // date string.
    Vector vQueryArgumentCant = (Vector) vArguments.get(2);
    if(vQueryArgumentCant.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpectedCant = false;
    try {
      // Placeholders in textual order are: year start, month end, central list, central list, year
      // start, month end. The range runs from January 1 of the date's year to the last day of its
      // month, so a date in May covers January 1 to May 31. The first branch keeps the latest
      // nonzero transit record per delivery frame and month. The second branch adds per-month
      // purchase totals for storage-type units. Both branches add the first matching transport
      // identifier per unit.
      PatternTemplateSQL ptCantUs= new PatternTemplateSQL("SELECT " + 
        "   NULL AS COD_CENTRAL , " + 
        "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " + 
        "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " + 
        "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " + 
        "   TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM' ) AS MES, " + 
        "   CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS AS CANT_EXIST, " + 
        "   (SELECT MED.COD_ID_MEDIO_ENT FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR, CENCMB_MEDIO_ENTREGA MED " + 
        "   WHERE ENT.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN AND MAR.NUM_NODO = 1 AND NUM_NIVEL = 2 " + 
        "   AND ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " + 
        "   AND ENT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
        "   AND ENT.COD_ESTADO = 'TRA' AND ENT.COD_VERSION = 1 " + 
        "   AND MED.N_ENTREGAS = ENT.N_ENTREGAS " + 
        "   AND MED.COD_VERSION = ENT.COD_VERSION AND ROWNUM = 1) ID_TRANSPORTE " + 
        "  FROM " + 
        "   CENCMB_MARCOS_ENTREGA , " + 
        "   CENCMB_UNIDAD_SUMIN , " + 
        "   CENCMB_MERM_TRAN_RECH_VIRT, " + 
        "   CENCMB_PREVIS_PAGO " + 
        "  WHERE " + 
        "   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI') " + 
        "   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
        "   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " + 
        "   AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
        "   AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " + 
        "   AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " + 
        "  AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR') AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " + 
        "   AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE " + 
        "   V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " + 
        "   AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " + 
        "   AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM')) " + 
        "   AND EXISTS " + 
        "   (SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " + 
        "   FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA " + 
        "   WHERE " + 
        "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) " + 
        "   AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " + 
        "   AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " + 
        "   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
        "   AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " + 
        "   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' " + 
        "   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 ) " + 
        "  AND CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS <> 0 " + 
        "  UNION ALL " + 
        "  /* Compras en tr\u00bfnsitos de US de tipo Almacenamiento */ " + 
        "  SELECT " + 
        "  COD_CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_UD_SUMIN,MES, CANT_EXIST, " + 
        "   (SELECT MED.COD_ID_MEDIO_ENT FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR, CENCMB_MEDIO_ENTREGA MED " + 
        "   WHERE ENT.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN AND MAR.NUM_NODO = 1 AND NUM_NIVEL = 2 " + 
        "   AND ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " + 
        "   AND ENT.N_UNIDAD_SUMIN = COMPRAS.N_UNIDAD_SUMIN " + 
        "   AND ENT.COD_ESTADO = 'TRA' AND ENT.COD_VERSION = 1 " + 
        "   AND MED.N_ENTREGAS = ENT.N_ENTREGAS " + 
        "   AND MED.COD_VERSION = ENT.COD_VERSION AND ROWNUM = 1) ID_TRANSPORTE " + 
        "  FROM " + 
        "  ( " + 
        "   SELECT " + 
        "   NULL AS COD_CENTRAL , " + 
        "   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " + 
        "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " + 
        "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, " + 
        "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " + 
        "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM' ) AS MES , " + 
        "   SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANT_EXIST " + 
        "   FROM " + 
        "   ( " + 
        "   SELECT " + 
        "   DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " + 
        "   FROM " + 
        "   CENCMB_RATIOS_CONSUMO , " + 
        "   CENCMB_VALOR_CONS_EXIST , " + 
        "   CENCMB_MARCOS_ENTREGA M_EC , " + 
        "   CENCMB_MARCOS_ENTREGA , " + 
        "   CENCMB_UNIDAD_SUMIN " + 
        "   WHERE " + 
        "   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) " + 
        "   AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " + 
        "   AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " + 
        "   AND M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " + 
        "   AND M_EC.NUM_NIVEL>2 " + 
        "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN " + 
        "   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage') " + 
        "   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
        "   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " + 
        "   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 " + 
        "   ) A , " + 
        "   CENCMB_ENTREGAS, " + 
        "   CENCMB_UNIDAD_SUMIN " + 
        "   WHERE " + 
        "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA " + 
        "   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' ) " + 
        "   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL " + 
        "   AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " + 
        "   AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
        "   GROUP BY " + 
        "   NULL , " + 
        "   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " + 
        "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " + 
        "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, " + 
        "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " + 
        "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM' ) " + 
        "  ) COMPRAS");
      bArrayExpectedCant = false;
      // Placeholders 0, 1, 4 and 5 all take the same date, element 1; placeholders 2 and 3 both
      // take the central array, element 0.
      ptCantUs.setArgument(0, (String)vQueryArgumentCant.get(1), 0);
      bArrayExpectedCant = false;
      ptCantUs.setArgument(1, (String)vQueryArgumentCant.get(1), 0);
      bArrayExpectedCant = true;
      // An empty central list is refused with code 19 before it can fill an IN list; the same
      // array is checked again before it fills the second IN placeholder.
      if(((String[])vQueryArgumentCant.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptCantUs.setArgumentArray(2,(String[]) vQueryArgumentCant.get(0), 1);
      bArrayExpectedCant = true;
      if(((String[])vQueryArgumentCant.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptCantUs.setArgumentArray(3,(String[]) vQueryArgumentCant.get(0), 1);
      bArrayExpectedCant = false;
      ptCantUs.setArgument(4, (String)vQueryArgumentCant.get(1), 0);
      bArrayExpectedCant = false;
      ptCantUs.setArgument(5, (String)vQueryArgumentCant.get(1), 0);
      try {
        psCantUs = conndbcencom.prepareStatement(ptCantUs.getCompleteForm());
        psCantUs.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex) {
      // Only ClassCastException is caught here, so the code-19 error and the SQLException above
      // pass through to execute unchanged.
      throw new GcqsQuerySystemException(bArrayExpectedCant ? 11L : 12L, (bArrayExpectedCant ? "An array value" : "A primitive value") + " was expected");
    }

    // Block 3 feeds the closed-central count: element 0 is a date and element 1 is the company
    // code.
    Vector vQueryArgumentMerm = (Vector) vArguments.get(3);
    if(vQueryArgumentMerm.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpectedMerm = false;
    try {
      // Counts the distinct centrals that have FIR ratios, per fuel type, subtype and year-month,
      // over the whole calendar year of the given date. Any date in a year covers January 1 to
      // December 31 of that year.
      PatternTemplateSQL ptMermClosed= new PatternTemplateSQL("SELECT " + 
        "  COUNT ( DISTINCT CENCMB_RATIOS_CONSUMO.COD_CENTRAL ) AS NUM_CENTRALES , " + 
        "  CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " + 
        "  CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " + 
        "  TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' ) AS FECHA " + 
        "  FROM " + 
        "  CENCMB_RATIOS_CONSUMO , " + 
        "  CENCMB_VALOR_COMPRA_EXIST " + 
        "  WHERE " + 
        "  CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " + 
        "  AND " + 
        "  CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) " + 
        "  AND " + 
        "  CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " + 
        "  AND " + 
        "  CENCMB_RATIOS_CONSUMO.COD_EMPRESA = ? " + 
        "  GROUP BY " + 
        "  CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " + 
        "  CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " + 
        "  TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' )");
      bArrayExpectedMerm = false;
      // The same date fills both the year-start and year-end placeholders; only the company code
      // uses flag 1.
      ptMermClosed.setArgument(0, (String)vQueryArgumentMerm.get(0), 0);
      bArrayExpectedMerm = false;
      ptMermClosed.setArgument(1, (String)vQueryArgumentMerm.get(0), 0);
      bArrayExpectedMerm = false;
      ptMermClosed.setArgument(2, (String)vQueryArgumentMerm.get(1), 1);
      try {
        psMermClosed = conndbcencom.prepareStatement(ptMermClosed.getCompleteForm());
        psMermClosed.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpectedMerm ? 11L : 12L, (bArrayExpectedMerm ? "An array value" : "A primitive value") + " was expected");
    }
  }


  /**
   * Keeps a connection that is already held and asks the pool only when there is none. It returns
   * false and leaves the pool's message in strError on failure.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_CENCMB_TRANSITOS_METHOD");
      }
      catch(Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
    }
    return bOk;
  }


  /**
   * Nulls the field after freeing it even if freeing failed, so the next openConnections asks the
   * pool again. A caller-supplied connection is neither freed nor nulled.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_CENCMB_TRANSITOS_METHOD", conndbcencom);
      }
      catch(Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }


  /**
   * Runs the four statements in the fixed order that getResultSet relies on. The results are built
   * in a local vector and assigned only after all four succeed, so a failure keeps the previous
   * results.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(4);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Block 0 must hold exactly one date string; it is bound to both placeholders, giving a
      // range from January 1 of its year up to that date.
      if(vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psTransitos.setString(1, (String)vQueryArgument.get(0));
      psTransitos.setString(2, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_CENCMB_TRANSITOS_QUERY");
      vResultSetQuery.add(1, psTransitos.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vObservationsResultSetQuery = new Vector(2);
      vObservationsResultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_OBSERVATIONS_QUERY");
      vObservationsResultSetQuery.add(1, psObservations.executeQuery());
      vResultSetAux.add(1, vObservationsResultSetQuery);
      Vector vCantUsResultSetQuery = new Vector(2);
      vCantUsResultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_CANT_US_QUERY");
      vCantUsResultSetQuery.add(1, psCantUs.executeQuery());
      vResultSetAux.add(2, vCantUsResultSetQuery);
      Vector vMermClosedResultSetQuery = new Vector(2);
      vMermClosedResultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY");
      vMermClosedResultSetQuery.add(1, psMermClosed.executeQuery());
      vResultSetAux.add(3, vMermClosedResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      // SQL failures are reported with code -1 and any other exception with code -2, each with its
      // toString text.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }


}
