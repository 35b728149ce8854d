/*
 * Builds a fuel quality contrast report from three queries: one weighs delivered quantities and
 * quality results per ratio date and parameter, one does the same from consumption ratios, and one
 * lists quality parameters with their order and units for a company and fuel. A caller passes
 * three argument blocks through init or the three-argument execute. execute calls prepare, which
 * checks the blocks, takes a pooled connection unless one was handed in, and prepares every
 * statement. executeQuerys then binds and runs them and stores name/result pairs that getResultSet
 * looks up by query name. Statements and any pooled connection stay held until closeStatements is
 * called.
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
 * Each execute replaces the statements and results kept in the fields below, so one instance holds
 * one report run at a time.
 */
public class CENCMB_INIT_REPORT_QCONTRAST implements IExecutorMethod {

  /**
   * Error text built by openConnections, closeConnections and closeStatements; each resets it to
   * empty before appending, and it becomes the message of the SQLException thrown by prepare or
   * closeStatements.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Three blocks, one per query in order: block 0 has four entries for the deliveries query, block
   * 1 has eight strings for the consumption query, block 2 has three for the parameter list.
   */
  private Vector vArguments = null;
  /**
   * Three two-element vectors, each with a query name at index 0 and its ResultSet at index 1, in
   * the order deliveries, consumption, parameters; null until executeQuerys first succeeds.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller hands in a connection; from then on openConnections and closeConnections
   * leave conndbcencom alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * Created by prepare, bound and run by executeQuerys, closed and nulled by closeStatements.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  /**
   * Source of the dbcencom connection when no caller connection is set, and where closeConnections
   * returns it.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
   * Only the method name, argument blocks and language are kept; a null strLanguage fails at
   * toUpperCase.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored and leaves the current connection in place. On the first call any
   * pooled connection held so far is returned to the pool before the caller's one replaces it.
   */
  public void setConnection(Connection conn) {
    if (conn != null){
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, in query order; the statements themselves use setMaxRows(0), which JDBC
   * treats as no row limit.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Looks the name up case-sensitively and returns the result set at the matching index of
   * vResultSet, so execute must have succeeded first. Any other name raises NameNotFoundException
   * with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_REPORT_QCONTRAST_DELIVERIES_QUALITY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENCMB_GET_REPORT_QCONTRAST_CONSUME_QUALITY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PARAMETERS_BY_TSC"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * TYPE_FORWARD_ONLY reaches only ps1 and ps2, since ps0 is prepared without a browse mode.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the method name and blocks set by init. SQL errors, including a
   * NotEnoughArgumentsException turned into SQLException in prepare, come out as code -1;
   * query-system errors pass through with their own code.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * First closes the previous statements and, when the connection came from the pool, returns it;
   * prepare then takes a pooled connection again. A failure while closing throws SQLException,
   * reported as code -1 before the new arguments are stored.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }

  }

  /**
   * Returns the same vector getResultSet reads from, so the caller shares the live result sets.
   */
  public Vector getResults(){
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try block, so one failing close does not stop the others;
   * every field is nulled either way and each error text is appended to strError.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if(ps0 != null) ps0.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    try {
      if(ps1 != null) ps1.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

    try {
      if(ps2 != null) ps2.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;

    // Short-circuit: when a statement close failed, closeConnections is not called, so strError
    // still holds the statement messages it would otherwise reset. Otherwise only a
    // connection-return error is thrown.
    if (bError || ! closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly three blocks are required, one per query, else code 6, before any connection is
    // taken.
    if(vArguments.size() != 3)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match" );

    // A pool failure is returned as false by openConnections and turned here into an SQLException
    // carrying its message.
    if (! openConnections())
      throw new SQLException(strError);

    // Query 0 gives one row per ratio date, parameter and order. Deliveries are outer-joined
    // to their quality results. A delivery with no result is kept only when its frame level is
    // above 2, and then takes the first level-2 result of the same supply unit. Level-2 deliveries
    // with no result add 0 to CANTIDAD and drop out of the weighted sums. Zero results are
    // filtered out. Example VALOR: 100 t at factor 1 with result 10 and 300 t at factor 1 with
    // result 20 give (1000 + 6000) / 400 = 17.5.
    String sQueryToken0 = 
      "SELECT   "
      + " \t TO_CHAR ( RATIO.FEC_RATIO , 'DD/MM/YYYY' ) AS FECHA, "
      + "  \t PTEST.COD_PARAMETRO, "
      + "  \t PTEST.ORDEN, ";

      /** -- COD_UNIDAD: taken from the delivery's own quality result or, when it has none and the frame is not level 2,
      ** from the first level-2 frame of the same supply unit. The same fallback is used for the columns below.
      **/
      sQueryToken0 +=
      "  \t MAX(DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL ,"
      + "  \t (SELECT CVINC.COD_UNIDAD FROM CENCMB_ENTREGAS EVINC, CENCMB_MARCOS_ENTREGA MVINC, CENCMB_CALIDAD_RESULTADOS CVINC "
      + "  \t WHERE MVINC.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND MVINC.NUM_NIVEL = 2 AND EVINC.N_MARCOS_ENTREGA = MVINC.N_MARCOS_ENTREGA "
      + "  \t AND CVINC.N_ENTREGAS = EVINC.N_ENTREGAS AND CVINC.COD_VERSION = EVINC.COD_VERSION AND CVINC.COD_PARAMETRO = PTEST.COD_PARAMETRO and rownum = 1) "
      + "  \t ) ,CAL.COD_UNIDAD))"
      + "    AS COD_UNIDAD, "

      /** -- CANTIDAD: SUM(CANTIDAD_ENT_PAGO) per parameter */
      
      + "  \t SUM(DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, 0 "
      + ",ENT.CANTIDAD_ENT_PAGO) ,ENT.CANTIDAD_ENT_PAGO)) AS CANTIDAD, "
      /** -- From the paid quantity and the quality results per parameter:
      **  -- FACTOR_HUMEDAD: SUM(CANTIDAD x FACTOR_HUMEDAD) / SUM(CANTIDAD)
      **  -- VALOR: SUM(CANTIDAD x FACTOR_HUMEDAD x RESULTADO) / SUM(CANTIDAD x FACTOR_HUMEDAD)
      **/

      + "  \t SUM("
      + "   \t DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL "
      + ",ENT.CANTIDAD_ENT_PAGO) ,ENT.CANTIDAD_ENT_PAGO) *  "
      + " \t DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL ,"
      + "  \t (SELECT CVINC.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS EVINC, CENCMB_MARCOS_ENTREGA MVINC, CENCMB_CALIDAD_RESULTADOS CVINC "
      + " \t WHERE MVINC.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND MVINC.NUM_NIVEL = 2 AND EVINC.N_MARCOS_ENTREGA = MVINC.N_MARCOS_ENTREGA "
      + "  \t AND CVINC.N_ENTREGAS = EVINC.N_ENTREGAS AND CVINC.COD_VERSION = EVINC.COD_VERSION AND CVINC.COD_PARAMETRO = PTEST.COD_PARAMETRO and rownum = 1) "
      + "  \t ) ,CAL.FACTOR_HUMEDAD)) / "
      + " \t SUM(DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL "
      + ",ENT.CANTIDAD_ENT_PAGO) ,ENT.CANTIDAD_ENT_PAGO)) "

      + "   \t AS FACTOR_HUMEDAD, "
      + "  \t SUM(  "
      + " \t DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL "
      + ",ENT.CANTIDAD_ENT_PAGO) ,ENT.CANTIDAD_ENT_PAGO) * "
      + " \t DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL ,"
      + "  \t (SELECT NVL(CVINC.FACTOR_HUMEDAD,1) * NVL(CVINC.RESULTADO,0) FROM CENCMB_ENTREGAS EVINC, CENCMB_MARCOS_ENTREGA MVINC, CENCMB_CALIDAD_RESULTADOS CVINC "
      + " \t WHERE MVINC.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND MVINC.NUM_NIVEL = 2 AND EVINC.N_MARCOS_ENTREGA = MVINC.N_MARCOS_ENTREGA "
      + "  \t AND CVINC.N_ENTREGAS = EVINC.N_ENTREGAS AND CVINC.COD_VERSION = EVINC.COD_VERSION AND CVINC.COD_PARAMETRO = PTEST.COD_PARAMETRO and rownum = 1) "
      + "  \t ) ,CAL.FACTOR_HUMEDAD * CAL.RESULTADO)) / "

      + " \t SUM(  "
      + " \t DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL "
      + ",ENT.CANTIDAD_ENT_PAGO) ,ENT.CANTIDAD_ENT_PAGO) * "
      + " \t DECODE(CAL.N_CALIDAD_RESULTADOS, NULL, DECODE(ME.NUM_NIVEL, 2, NULL ,"
      + "  \t (SELECT CVINC.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS EVINC, CENCMB_MARCOS_ENTREGA MVINC, CENCMB_CALIDAD_RESULTADOS CVINC "
      + " \t WHERE MVINC.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND MVINC.NUM_NIVEL = 2 AND EVINC.N_MARCOS_ENTREGA = MVINC.N_MARCOS_ENTREGA "
      + "  \t AND CVINC.N_ENTREGAS = EVINC.N_ENTREGAS AND CVINC.COD_VERSION = EVINC.COD_VERSION AND CVINC.COD_PARAMETRO = PTEST.COD_PARAMETRO and rownum = 1) "
      + "  \t ) ,CAL.FACTOR_HUMEDAD))  "

      + "  \t AS VALOR "
      /** -- FROM */
      + "  FROM "
      + " \t CENCMB_RATIOS_CONSUMO RATIO, "
      + " \t CENCMB_ENTREGAS ENT, "
      + " \t CENCMB_MARCOS_ENTREGA ME, "
      + " \t CENCMB_DATOS_NIVEL_AGR NAGR, "
      + " \t CENCMB_TEST_CALIDAD_NIVEL_AGR TNAGR, "
      + " \t CENCMB_PARAM_TEST_CALIDAD PTEST, "
      + " \t CENCMB_CALIDAD_RESULTADOS CAL "
      /** -- WHERE */
      + "  WHERE "
      + " \t RATIO.COD_CENTRAL = ? "
      + "  \t AND "
      + "  \t RATIO.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
      + "  \t AND "
      + "  \t ENT.N_RATIOS_CONSUMOS = RATIO.N_RATIOS_CONSUMO "
      + "  \t AND "
      + "  \t ENT.COD_ESTADO IN (\'NOR\',\'LEV\',\'CON\',\'TRA\' ) "
      + "  \t AND "
      + "  \t ENT.COD_ELEM_ALMAC IN ( ? ) "
      + "  \t AND "
      + "  \t ENT.FEC_REGUL IS NULL "
      + "  \t AND "
      + "  \t ENT.COD_REFERENCIA <> \'MERMA\' "
      + "  \t AND "
      + "  \t ME.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA "
      + "  \t AND "
      + "  \t ME.COD_TIPO_MARCO = \'EC\' "
      + "  \t AND "
      + "  \t NAGR.COD_TIPO_COMBUSTIBLE = ENT.COD_TIPO_COMBUSTIBLE "
      + "  \t AND "
      + "  \t NVL(NAGR.COD_SUBTIPO_COMBUSTIBLE, ENT.COD_SUBTIPO_COMBUSTIBLE) = ENT.COD_SUBTIPO_COMBUSTIBLE "
      + "  \t AND "
      + "  \t TNAGR.N_DATOS_NIVEL_AGR = NAGR.N_DATOS_NIVEL_AGR "
      + "  \t AND "
      + "  \t TNAGR.COD_TIPO_TEST = \'PRI\' "
      + "  \t AND "
      + "  \t PTEST.N_TEST_CALIDAD = TNAGR.N_TEST_CALIDAD "
      + "  \t AND "
      + "  \t CAL.N_ENTREGAS (+) = ENT.N_ENTREGAS "
      + "  \t AND "
      + "  \t CAL.COD_VERSION (+) = ENT.COD_VERSION "
      + "  \t AND "
      + "  \t (CAL.COD_PARAMETRO = PTEST.COD_PARAMETRO OR CAL.N_CALIDAD_RESULTADOS IS NULL) "
      + "  \t AND "
      + "  \t (NVL(CAL.RESULTADO,0) <> 0 OR (CAL.N_CALIDAD_RESULTADOS IS NULL AND ME.NUM_NIVEL > 2)) "
      /** -- GROUP BY */
      + "  GROUP BY " 
      + " \t RATIO.FEC_RATIO, "
      + " \t PTEST.COD_PARAMETRO, "
      + " \t PTEST.ORDEN "; 

      // Replaces every LAN_i18N marker in the query text with the upper-case user language.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      // The query's placeholders, in order, are the plant code, a start and an end date as
      // YYYY-MM-DD, and the IN list of storage element codes; entry 3 must be a String array, the
      // rest Strings. executeQuerys runs ps0 without setting any parameter.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments" );

      // Tracks whether an array or a single value was being read when a cast fails
      boolean bArrayExpected = false;
      try{
        PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
        bArrayExpected = false;
        ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
        bArrayExpected = false;
        ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 0);
        // Set before the array cast, so a ClassCastException from entry 3 reports code 11 and one
        // from entries 0 to 2 reports code 12.
        bArrayExpected = true;
        // An empty array is refused with code 19 before it reaches the template.
        if (((String [])vQueryArgument.get(3)).length == 0)
          throw new GcqsQuerySystemException(19L,"Empty arrays not allowed" );
        ptSQL0.setArgumentArray(3, (String [])vQueryArgument.get(3), 1);
        try{
          // Prepared with the driver's default result-set type and concurrency, unlike ps1 and
          // ps2.
          ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
          ps0.setMaxRows(0);
        }
        catch(NotEnoughArgumentsException neaex){
          throw new SQLException(neaex.toString());
        }
      }
      catch(ClassCastException ex){
        throw new GcqsQuerySystemException(
          bArrayExpected ? 11L : 12L,
          (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }


    // Per ratio date and parameter, totals consumed quantity from FIR ratios and weights the
    // moisture factor by quantity. VALOR is weighted by quantity times factor over non-zero,
    // non-null values only, and both ratios give 0 instead of dividing by zero. Example: 100 t at
    // factor 1 with value 10 plus 100 t at factor 1 with value 0 give FACTOR_HUMEDAD 1 and VALOR
    // 1000 / 100 = 10. A group is dropped when its administrative drop date falls in or before the
    // ratio's month, unless CHECK_BAJA_ADMINISTRAIVA is 'N'.
    String sQueryToken1 = "SELECT  "
      + "  TO_CHAR ( RAT.FEC_RATIO , 'DD/MM/YYYY' ) AS FECHA , "
      + "  CAL.COD_PARAMETRO , "
      + "  SUM ( DET.CANTIDAD_TOTAL_CONSUMO ) AS CANTIDAD , "
      + "  DECODE (SUM(DET.CANTIDAD_TOTAL_CONSUMO), 0, 0, SUM ( DET.CANTIDAD_TOTAL_CONSUMO * CAL.FACTOR_HUMEDAD ) / SUM ( DET.CANTIDAD_TOTAL_CONSUMO )) AS FACTOR_HUMEDAD, "
      + "  DECODE ( SUM ( DECODE ( CAL.VALOR , 0 , 0 , NULL , 0 , DET.CANTIDAD_TOTAL_CONSUMO * CAL.FACTOR_HUMEDAD ) ) , 0 , 0 , SUM ( CAL.VALOR * DET.CANTIDAD_TOTAL_CONSUMO * CAL.FACTOR_HUMEDAD ) / SUM ( DECODE ( CAL.VALOR , 0 , 0 , NULL , 0 , DET.CANTIDAD_TOTAL_CONSUMO * CAL.FACTOR_HUMEDAD ) ) ) AS VALOR "
      + " FROM "
      + "  CENCMB_RATIOS_CONSUMO RAT , "
      + "  CENCMB_RATIOS_CONSUMO_GRUPO GRU , "
      + "  CENCMB_DET_RATIOS_CONSUMO DET , "
      + "  CENCMB_CALIDAD_RATIOS CAL "
      + " WHERE "
      + "  RAT.COD_CENTRAL = ? "
      + "  AND RAT.FEC_RATIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "
      + "  AND RAT.COD_TIPO_RATIO = 'FIR' "
      + "  AND GRU.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO "
      + "  AND DET.N_RATIOS_CONSUMO_GRUPO = GRU.N_RATIOS_CONSUMO_GRUPO "
      + "  AND DET.COD_TIPO_COMBUSTIBLE = ? "
      + "  AND ( "
      + "        (? = 1 AND DET.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "
      + "        OR ( "
      + "             DET.COD_SUBTIPO_COMBUSTIBLE = ? "
      + "             AND (( ? = 1 AND DET.N_COMBUSTIBLE IS NULL ) OR DET.N_COMBUSTIBLE = ? )) "
      + "       ) "
      + "  AND CAL.N_DET_RATIOS_CONSUMO = DET.N_DET_RATIOS_CONSUMO "
      + "  AND CAL.DIFERENCIADOR = 'C' "
      + "  AND ( "
      + "        (0 < ( "
      + "               SELECT COUNT(*) "
      + "               FROM CENBDE_VALOR_CARAC_TIPO, CENBDE_TIPO_RESTO, CENBDE_ELEMENTOS "
      + "               WHERE CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND CENBDE_TIPO_RESTO.NOM_CARACTERISTICA = "
      + "               (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_caract_fecha_baja_administrativ') "
      + "               AND CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = 'GRU' AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "
      + "               AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = GRU.COD_GRUPO "
      + "               AND TRUNC(TO_DATE(CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA, 'YYYY-MM-DD'), 'MM') > RAT.FEC_RATIO "
      + "             )"
      + "        ) "
      + "        OR ( 0 = ( "
      + "               SELECT COUNT(*) "
      + "               FROM CENBDE_VALOR_CARAC_TIPO, CENBDE_TIPO_RESTO, CENBDE_ELEMENTOS "
      + "               WHERE CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND CENBDE_TIPO_RESTO.NOM_CARACTERISTICA = "
      + "               (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_caract_fecha_baja_administrativ') "
      + "               AND CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = 'GRU' AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "
      + "               AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = GRU.COD_GRUPO "
      + "             )"
      + "        ) "
      + "        OR ( \'N\' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CHECK_BAJA_ADMINISTRAIVA')) "
      + "      ) "
      + " GROUP BY "
      + "  RAT.FEC_RATIO, DET.COD_TIPO_COMBUSTIBLE, DET.COD_SUBTIPO_COMBUSTIBLE, "
      + "  DET.N_COMBUSTIBLE, CAL.COD_PARAMETRO"; 

       sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
      // Bind order: plant, two YYYY-MM-DD dates, fuel type, a flag that when 1 admits rows with no
      // subtype, the subtype, a flag that when 1 admits rows of that subtype with no fuel number,
      // and the fuel number. Grouping also by fuel type, subtype and number means one date and
      // parameter can yield several rows.
      ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps1.setMaxRows(0);


    // Lists the primary-test parameters defined at aggregation levels for the fuel type, with
    // display order, consumption unit and a unit from CENBDM_MEDIDAS, sorted by ORDEN. A level
    // counts when tied to the company's element or any element reached by following
    // COD_FUNCIONAL_PADRE upward; a level with no subtype matches any subtype. UNIQUE removes only
    // rows equal in all four columns.
    String sQueryToken2 = "SELECT UNIQUE "
      + "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , "
      + "  CENCMB_PARAM_TEST_CALIDAD.ORDEN , "
      + "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, "
      + "  (SELECT COD_UNIDAD FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) COD_UNIDAD "
      + "  FROM "
      + "  CENCMB_PARAM_TEST_CALIDAD , "
      + "  CENCMB_TEST_CALIDAD_NIVEL_AGR , "
      + "  CENCMB_DATOS_NIVEL_AGR , "
      + "  ( "
      + "  SELECT "
      + "   ID_SECUENCIAL_ELEMENTOS "
      + "  FROM "
      + " 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
      + " 	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
      + " 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )  "
      + " 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
      + "  ) ELEMENTOS "
      + "WHERE "
      + "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
      + "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD "
      + "  AND "
      + "  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = \'PRI\' "
      + "  AND "
      + "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "
      + "  AND "
      + "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? "
      + "  AND "
      + "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? "
      + "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "
      + "ORDER BY "
      + "  CENCMB_PARAM_TEST_CALIDAD.ORDEN"; 


      sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
      // Bind order for executeQuerys: company code as a number, fuel type, subtype.
      ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps2.setMaxRows(0);
 
  }

  /**
   * Replaces every occurrence of aOldPattern scanning left to right, e.g. ("A LAN_i18N B",
   * "LAN_i18N", "ES") gives "A ES B". An empty pattern returns the input unchanged; without that
   * check indexOf would keep matching at startIdx and never advance.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      if ( aOldPattern.equals("")) 
        return aInput;    
        
      StringBuffer result = new StringBuffer();  
      int idxOld = 0;
      int startIdx = 0;
  
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
  
        // Scanning resumes after the whole match, so overlapping occurrences are not replaced
        // twice.
        startIdx = idxOld + aOldPattern.length();
      }
      // Appends the tail after the last match, or the whole input when nothing matched.
      result.append( aInput.substring(startIdx) );
      return result.toString();    
 }

  /**
   * Reuses a connection already held and asks the pool only when the field is null and no caller
   * connection is set; strError is reset so it carries only this call's message.
   */
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_REPORT_QCONTRAST");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * A pooled connection is returned and the field cleared even when freeConnection fails, so the
   * next prepare takes a fresh one; a caller-given connection is never touched.
   */
  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
      try {
       if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_INIT_REPORT_QCONTRAST", conndbcencom);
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
   * Runs the statements in query order and replaces vResultSet only after all three succeed, so
   * after any failure the previous run's results, or null, remain. Blocks 1 and 2 are size-checked
   * only after ps0 has already run.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(3);
    Vector vResultSetQuery = new Vector(2);
    Vector vResultSetQuery1 = new Vector(2);
    Vector vResultSetQuery2 = new Vector(2);

      vResultSetQuery.add(0, "CENCMB_GET_REPORT_QCONTRAST_DELIVERIES_QUALITY");
      vResultSetQuery.add(1, (ResultSet)ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgument = (Vector)vArguments.get(1);
      if (vQueryArgument.size() != 8)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments" );

      // Numeric entries arrive as strings and pass through Double, so "12" and "12.0" both bind 12
      // and "12.7" binds 12 after truncation; a non-numeric or null string throws an exception
      // reported as code -2.
      ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      ps1.setString(2, (String)vQueryArgument.get(1));
      ps1.setString(3, (String)vQueryArgument.get(2));
      ps1.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
      ps1.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
      ps1.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
      ps1.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());
      ps1.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());
      vResultSetQuery1.add(0, "CENCMB_GET_REPORT_QCONTRAST_CONSUME_QUALITY");
      vResultSetQuery1.add(1, (ResultSet)ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      Vector vQueryArgument1 = (Vector)vArguments.get(2);
      if (vQueryArgument1.size() != 3)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments" );

      // The company code goes through the same Double conversion.
      ps2.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
      ps2.setString(2, (String)vQueryArgument1.get(1));
      ps2.setString(3, (String)vQueryArgument1.get(2));
      vResultSetQuery2.add(0, "CENCMB_GET_PARAMETERS_BY_TSC");
      vResultSetQuery2.add(1, (ResultSet)ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
