/*
 * Runs a fixed batch of five read-only SQL queries on the "dbcencom" connection and hands back
 * their result sets by query name. A caller calls init and then execute(), or calls
 * execute(String, Vector, ...) directly. Either path runs prepare, which opens the connection and
 * builds the statements, and then executeQuerys, which binds the arguments and runs them in order.
 * Each of the five queries takes its arguments from its own sub-Vector of vArguments, in the same
 * slot order as the results. The connection comes either from the Pool or from setConnection;
 * bSetConnection records which, so that closeConnections never hands a caller's connection back to
 * the pool.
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

public class CENCMB_GET_GROUP_MEDIDA implements IExecutorMethod{
  /**
   * Holds the error text collected by closeStatements, openConnections and closeConnections. Each
   * of these resets it to empty before it starts, so it only ever describes the latest of them.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly five sub-Vectors, one per query, in slot order: observaciones, valor cons,
   * valor compr, valor exist, medidas grupos.
   */
  private Vector vArguments = null;
  /**
   * Holds five slots, each a two-element Vector of query name and open ResultSet. It is replaced
   * only after all five queries succeed, so a failed run leaves the previous results in place.
   */
  private Vector vResultSet = null;
  /**
   * Set to true once a caller supplies a connection. From then on openConnections and
   * closeConnections leave conndbcencom alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psObservaciones = null;
  private PreparedStatement psValorCons = null;
  private PreparedStatement psValorCompr = null;
  private PreparedStatement psValorExist = null;
  private PreparedStatement psMedidasGrupos = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
   * Only stores the method name and the argument blocks; nothing is prepared or checked until
   * execute runs. The user, profile and locale parameters are ignored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise any connection taken from the pool is released first,
   * and only then is the caller's connection stored. The call does not close statements that are
   * already prepared on the old connection.
   */
  public void setConnection(Connection conn){
    if(conn != null){
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one zero per query, in slot order, matching the setMaxRows(0) calls in prepare, which
   * under JDBC mean no row limit.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(5);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because vResultSet starts as null. Each name maps to a
   * fixed slot, and element 1 of that slot is the ResultSet. Any other name throws
   * NameNotFoundException.
   */
  public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
    if(strQueryName.equals("CENCMB_GET_OBSERVACIONES"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if(strQueryName.equals("CENCMB_GET_VALOR_CONS"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    if(strQueryName.equals("CENCMB_GET_VALOR_COMPR"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    if(strQueryName.equals("CENCMB_GET_VALOR_EXIST"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    if(strQueryName.equals("CENCMB_GET_MEDIDAS_GRUPOS"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    // Uses forward-only browsing; the other overloads let the caller pick a ResultSet type such as
    // TYPE_SCROLL_INSENSITIVE.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments from init. Unlike the overload with parameters, it does not close earlier
   * statements first. An SQLException is wrapped with code -1, and a GcqsQuerySystemException
   * passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing the statements first also frees a pooled connection, so prepare then takes a fresh one
   * from the pool. With a caller's connection, the same connection is kept.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // If closing fails, the SQLException is wrapped with code -1 and the new arguments are never
      // stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults(){
    return vResultSet;
  }

  /**
   * Tries to close all five statements even when one of them fails, and gathers every failure
   * message into strError. Each field is set to null whatever the outcome, so a repeated call is
   * harmless.
   */
  public void closeStatements() throws SQLException{
    strError = new String();
    boolean bError = false;
    try{ if(psObservaciones != null) psObservaciones.close(); }catch(SQLException sqlex){strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
    psObservaciones = null;
    try{ if(psValorCons != null) psValorCons.close(); }catch(SQLException sqlex){strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
    psValorCons = null;
    try{ if(psValorCompr != null) psValorCompr.close(); }catch(SQLException sqlex){strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
    psValorCompr = null;
    try{ if(psValorExist != null) psValorExist.close(); }catch(SQLException sqlex){strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
    psValorExist = null;
    try{ if(psMedidasGrupos != null) psMedidasGrupos.close(); }catch(SQLException sqlex){strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
    psMedidasGrupos = null;
    // The short-circuit skips closeConnections once any statement close has failed, so a pooled
    // connection stays held and the exception carries only the statement errors. If the release
    // itself fails, closeConnections has reset strError, so the message describes only the
    // release.
    if(!bError && closeConnections()) return;
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // Only the count of blocks is checked here. Blocks 0 to 3 are checked in executeQuerys, and
    // block 4 is checked and bound below, because its SQL text depends on its contents.
    if(vArguments.size() != 5) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // Connection failures are collected as text in strError rather than thrown, so they are turned
    // into an SQLException here.
    if(!openConnections()) throw new SQLException(strError);
    /*CENCMB_GET_OBSERVACIONES*/
    psObservaciones = conndbcencom.prepareStatement("select observaciones, comp_stock , comp_consumo from cencmb_obs_informes "
      + "  where cod_central = ? and cod_informe = ? and mes = ? and anno = ?",
      nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no limit on rows; the same holds for each statement below.
    psObservaciones.setMaxRows(0);
    /*CENCMB_GET_VALOR_CONS*/
    psValorCons = conndbcencom.prepareStatement("select cod_tipo_combustible, cod_subtipo_combustible, n_combustible, sum(cant_cons) as cant_cons "
      + ", sum(cant_cons)*sum(calidad)*sum(humedad) as calidad, sum(cant_cons)*sum(humedad) as humedad "
      + "  from "
      + "  ( "
      + "  select cod_tipo_combustible, cod_subtipo_combustible, n_combustible, sum(cant_consumo) as cant_cons"
      + " ,0 as calidad, 0 as humedad "
      + "from cencmb_valor_cons_exist a where exists "
      + "  (select 1 from cencmb_ratios_consumo b where a.n_ratios_consumo = b.n_ratios_consumo and "
      + "  to_char(fec_ratio,'DD/MM/YYYY') like '%' || ? and cod_central = ? and cod_empresa = ? ) "
      + "  group by cod_tipo_combustible, cod_subtipo_combustible, n_combustible "
      + "  union all "
      + "  select b.cod_tipo_combustible, b.cod_subtipo_combustible, b.n_combustible as n_combustible, 0 as cant_cons, sum(valor) as calidad, sum(factor_humedad) as humedad "
      + "  from cencmb_calidad_ratios a, cencmb_valor_cons_exist b where "
      + "  a.n_valor_cons_exist = b.n_valor_cons_exist "
      + "  and exists "
      + "  (select 1 from cencmb_ratios_consumo c where c.n_ratios_consumo = b.n_ratios_consumo and "
      + "  to_char(fec_ratio,'DD/MM/YYYY') like '%' || ? and cod_central = ? and cod_empresa = ? ) "
      + "  and a.diferenciador = 'C' "
      + "  and exists "
      + "  (select 1 from cencmb_datos_nivel_agr d "
      + "  where d.factor_conversion_pci = cod_parametro and "
      + "   d.cod_tipo_combustible = b.cod_tipo_combustible and "
      + "   (d.cod_subtipo_combustible is null or "
      + "  \t d.cod_subtipo_combustible = b.cod_subtipo_combustible)) "
      + "  group by b.cod_tipo_combustible, b.cod_subtipo_combustible, b.n_combustible "
      + "  )group by cod_tipo_combustible, cod_subtipo_combustible, n_combustible",
      nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The query adds up quantities from one branch and quality and humidity from the other, with
    // each branch putting zeros in the columns it does not fill. The outer query therefore
    // multiplies the summed quantity, quality and humidity across both branches for each fuel key.
    psValorCons.setMaxRows(0);
    /*CENCMB_GET_VALOR_COMPR*/
    psValorCompr = conndbcencom.prepareStatement("SELECT   \t COD_TIPO_COMBUSTIBLE,   \t COD_SUBTIPO_COMBUSTIBLE,   \t N_COMBUSTIBLE,   \t SUM(CANT_COMPR) AS CANT_COMPR,   \t SUM(CANT_COMPR) * SUM(CALIDAD) * SUM(HUMEDAD) AS CALIDAD,   \t SUM(CANT_COMPR) * SUM(HUMEDAD) AS HUMEDAD,   \t MAX(FLAG_CALIDAD) AS FLAG_CALIDAD   FROM    (   \t SELECT   \t \t\tCOD_TIPO_COMBUSTIBLE,   \t\t\tCOD_SUBTIPO_COMBUSTIBLE,   \t\t\tN_COMBUSTIBLE,   \t\t\tSUM(COMPRAS_PERIODO) AS CANT_COMPR,   \t\t\t0 AS CALIDAD,   \t\t\t0 AS HUMEDAD,   \t\t\t0 AS FLAG_CALIDAD   \t FROM   \t CENCMB_VALOR_COMPRA_EXIST A   \t WHERE EXISTS( SELECT 1   \t \t \t\t FROM CENCMB_RATIOS_CONSUMO B   \t\t\t\t WHERE A.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO   \t\t\t\t AND TO_CHAR(FEC_RATIO ,'DD/MM/YYYY') LIKE '%' || ?   \t\t\t\t AND COD_CENTRAL = ?   \t\t\t\t AND COD_EMPRESA = ? )   \t GROUP BY COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE   \t UNION ALL   \t SELECT   \t \t\tB.COD_TIPO_COMBUSTIBLE AS COD_TIPO_COMBUSTIBLE,   \t\t\tB.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE,   \t \t\tB.N_COMBUSTIBLE AS N_COMBUSTIBLE,   \t \t\t0 AS CANT_COMPR,   \t\t\tSUM(VALOR) AS CALIDAD,   \t\t\tSUM(FACTOR_HUMEDAD),   \t\t\t0 AS FLAG_CALIDAD   \t FROM   \t \t \tCENCMB_CALIDAD_RATIOS A,   \t\t\tCENCMB_VALOR_COMPRA_EXIST B   \t WHERE   \t \t \tA.N_VALOR_COMPRA_EXIST = B.N_VALOR_COMPRA_EXIST   \t\t\tAND (? = 0 OR ? <> B.COD_SUBTIPO_COMBUSTIBLE)   \t AND EXISTS( SELECT 1   \t \t \t\t FROM CENCMB_RATIOS_CONSUMO C   \t\t\t\t WHERE C.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO   \t\t\t\t AND TO_CHAR(FEC_RATIO, 'DD/MM/YYYY') LIKE '%' || ?   \t\t\t\t AND COD_CENTRAL = ?   \t\t\t\t AND COD_EMPRESA = ?   \t )   \t AND EXISTS(SELECT 1   \t \t \t FROM   \t\t\t\t\t CENCMB_DATOS_NIVEL_AGR D   \t\t\t\tWHERE D.FACTOR_CONVERSION_PCI = COD_PARAMETRO   \t\t\t\tAND D.COD_TIPO_COMBUSTIBLE = B.COD_TIPO_COMBUSTIBLE   \t\t\t\tAND NVL(D.COD_SUBTIPO_COMBUSTIBLE, B.COD_SUBTIPO_COMBUSTIBLE) = B.COD_SUBTIPO_COMBUSTIBLE   \t )   \t GROUP BY B.COD_TIPO_COMBUSTIBLE, B.COD_SUBTIPO_COMBUSTIBLE, B.N_COMBUSTIBLE    \t UNION ALL   \t SELECT   \t \t ENTREGAS.COD_TIPO_COMBUSTIBLE,   \t\t ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   \t\t ENTREGAS.N_COMBUSTIBLE,   \t\t 0 AS CANT_COMPR,   \t\t ROUND(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.RESULTADO,0) * NVL(CALIDAD.FACTOR_HUMEDAD,0)) /   \t\t DECODE(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,0)), 0, 1,   \t\t SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,0))),6) AS CALIDAD,   \t\t ROUND(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,0)) /   \t\t \t DECODE(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO)), 0, 1,   \t\t\t\t SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO))),6) AS HUMEDAD,   \t\t MAX(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, 0)) AS FLAG_CALIDAD   \t FROM   \t \t CENCMB_RATIOS_CONSUMO RATIOS,   \t\t CENCMB_MARCOS_ENTREGA MARCOS,   \t\t CENCMB_ENTREGAS ENTREGAS,   \t\t CENCMB_CALIDAD_RESULTADOS CALIDAD,   \t\t CENCMB_DATOS_NIVEL_AGR CONF   \t WHERE   \t\t TO_CHAR(RATIOS.FEC_RATIO,'DD/MM/YYYY') LIKE '%' || ?   \t\t AND RATIOS.COD_CENTRAL = ?   \t\t AND RATIOS.COD_EMPRESA = ?   \t\t AND RATIOS.N_RATIOS_CONSUMO = ENTREGAS.N_RATIOS_CONSUMOS   \t\t AND ENTREGAS.FEC_REGUL IS NULL   \t\t AND CALIDAD.N_ENTREGAS (+) = ENTREGAS.N_ENTREGAS   \t\t AND CALIDAD.COD_VERSION (+) = ENTREGAS.COD_VERSION   \t\t AND MARCOS.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA   \t\t AND MARCOS.COD_TIPO_MARCO = ?   \t\t AND (CONF.FACTOR_CONVERSION_PCI = CALIDAD.COD_PARAMETRO OR CALIDAD.N_CALIDAD_RESULTADOS IS NULL)   \t\t AND CONF.COD_TIPO_COMBUSTIBLE = ENTREGAS.COD_TIPO_COMBUSTIBLE   \t\t AND NVL(CONF.COD_SUBTIPO_COMBUSTIBLE, ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) = ENTREGAS.COD_SUBTIPO_COMBUSTIBLE   \t\t AND ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ?   \t GROUP BY ENTREGAS.COD_TIPO_COMBUSTIBLE, ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, ENTREGAS.N_COMBUSTIBLE\t\t    )   GROUP BY COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Placeholders 4 and 5 both receive the subtype argument. When it is 0, the quality branch
    // keeps every subtype; otherwise that subtype is left out there, and the third branch works
    // out its quality from deliveries of that subtype alone. FLAG_CALIDAD becomes 1 when any such
    // delivery has no quality result.
    psValorCompr.setMaxRows(0);
    /*CENCMB_GET_VALOR_EXIST*/
    psValorExist = conndbcencom.prepareStatement("SELECT "
      + "  COD_TIPO_COMBUSTIBLE, "
      + "  COD_SUBTIPO_COMBUSTIBLE, "
      + "  N_COMBUSTIBLE, "
      + "  SUM(CANT_EXIST) AS CANT_EXIST, "
      + "  SUM(CANT_MERM) AS CANT_MERM "
      + "  FROM "
      + "  ( "
      + "  /* EXISTENCIAS SIN REGULARIZACIONES */ "
      + "  SELECT "
      + "   COD_TIPO_COMBUSTIBLE, "
      + "   COD_SUBTIPO_COMBUSTIBLE, "
      + "   N_COMBUSTIBLE, "
      + "   (SUM(CANT_EXISTENCIAS)-SUM(NVL(CANTIDAD_MERMAS,0))) AS CANT_EXIST, "
      + "   0 AS CANT_MERM "
      + "   FROM "
      + "   CENCMB_VALOR_CONS_EXIST A, "
      + "   CENCMB_RATIOS_CONSUMO B "
      + "   WHERE A.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO AND "
      + "   LAST_DAY(FEC_RATIO) = (? - 1) AND "
      + "  \t\tCOD_CENTRAL = ? AND "
      + "  \t\tCOD_EMPRESA = ? AND "
      + "  \t\tNOT EXISTS "
      + "  \t\t(SELECT NULL FROM CENCMB_EXIST_REGULARIZACIONES C WHERE "
      + "  \t\t TRUNC(C.FEC_APLICACION,'MONTH') = ? AND "
      + "  \t C.COD_ALMACEN=A.COD_ALMACEN AND "
      + "  \t C.COD_TIPO_COMBUSTIBLE = A.COD_TIPO_COMBUSTIBLE AND "
      + "  \t NVL(C.COD_SUBTIPO_COMBUSTIBLE,0)=NVL(A.COD_SUBTIPO_COMBUSTIBLE,0) AND "
      + "  \t NVL(C.N_COMBUSTIBLE,0)=NVL(A.N_COMBUSTIBLE,0)) "
      + "  GROUP BY COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE "
      + "  UNION ALL "
      + "  /* EXISTENCIAS CON REGULARIZACIONES */ "
      + "  SELECT "
      + "   A.COD_TIPO_COMBUSTIBLE, "
      + "   A.COD_SUBTIPO_COMBUSTIBLE, "
      + "   A.N_COMBUSTIBLE, "
      + "   (SUM(EXIST_FINALES_TOT)-SUM(NVL(CANTIDAD_MERMAS,0))) AS CANT_EXIST, "
      + "   0 AS CANT_MERM "
      + "   FROM "
      + "   CENCMB_VALOR_CONS_EXIST A, "
      + "   CENCMB_RATIOS_CONSUMO B, "
      + "   CENCMB_EXIST_REGULARIZACIONES C "
      + "   WHERE "
      + "   A.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO AND "
      + "   LAST_DAY(FEC_RATIO) = (? - 1) AND "
      + "  \t B.COD_CENTRAL = ? AND "
      + "  \t B.COD_EMPRESA = ? AND "
      + "  \t TRUNC(C.FEC_APLICACION,'MONTH') = ? AND "
      + "  \t C.COD_ALMACEN=A.COD_ALMACEN AND "
      + "  \t C.COD_TIPO_COMBUSTIBLE = A.COD_TIPO_COMBUSTIBLE AND "
      + "  \t NVL(C.COD_SUBTIPO_COMBUSTIBLE,0)=NVL(A.COD_SUBTIPO_COMBUSTIBLE,0) AND "
      + "  \t NVL(C.N_COMBUSTIBLE,0)=NVL(A.N_COMBUSTIBLE,0) "
      + "  GROUP BY A.COD_TIPO_COMBUSTIBLE, A.COD_SUBTIPO_COMBUSTIBLE, A.N_COMBUSTIBLE "
      + "  UNION ALL "
      + "  SELECT "
      + "   COD_TIPO_COMBUSTIBLE, "
      + "   COD_SUBTIPO_COMBUSTIBLE, "
      + "   N_COMBUSTIBLE, "
      + "   0 AS CANT_EXIST, "
      + "   CANTIDAD_MERMAS AS CANT_MERM "
      + "   FROM "
      + "   CENCMB_VALOR_CONS_EXIST A, "
      + "   CENCMB_RATIOS_CONSUMO B "
      + "   WHERE "
      + "   \t B.FEC_RATIO = ? AND "
      + "  \t\tB.COD_CENTRAL = ? AND "
      + "  \t\tB.COD_EMPRESA = ? AND "
      + "  \t\tA.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO "
      + "  ) "
      + "  GROUP BY COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The first two branches take ratios whose month ends one day before the given date, under
    // Oracle date arithmetic. They split the stock by whether a regularisation exists in the month
    // of the given date. The third branch takes losses only from ratios dated exactly on the given
    // date.
    psValorExist.setMaxRows(0);
    /*CENCMB_GET_MEDIDAS_GRUPOS*/
    Vector vArgsMedidasGrupos = (Vector)vArguments.get(4);
    // Expects a String array of group codes followed by a single date String.
    if(vArgsMedidasGrupos.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Shows which cast was under way when a ClassCastException occurs, so the error says whether
    // an array or a single value was expected.
    boolean bArrayExpected = false;
    try{
      bArrayExpected = true;
      String[] aGrupos = (String[])vArgsMedidasGrupos.get(0);
      // An empty array would produce "in ( ? )" with no value to bind, so it is rejected. This
      // exception is not a ClassCastException, so it passes the catch below unchanged.
      if(aGrupos.length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      bArrayExpected = false;
      String strFecha = (String)vArgsMedidasGrupos.get(1);
      // Builds one placeholder per group. For example, three groups give "?, ?, ?", and the date
      // then becomes parameter 4.
      StringBuffer sbGrupos = new StringBuffer("?");
      for(int i = 1; i < aGrupos.length; i++) sbGrupos.append(", ?");
      // Unlike the other statements, this one is prepared without nBrowseMode, so it uses the
      // driver's default ResultSet type. The VALOR column rescales the measured value by the ratio
      // of the multipliers of the group's unit and the measurement's unit. It uses 1 when that
      // ratio is null and 0 when the value is null.
      psMedidasGrupos = conndbcencom.prepareStatement("select "
        + "  a.tipo_medida as TIPO_MEDIDA, "
        + "  NVL(a.COD_GRUPO,0) as COD_GROUP , "
        + "  NVL(a.NOMBRE_MEDIDA,'') as NOM_MEDIDA , "
        + "  NVL((select arv_unidad from cenbdt_unidad where cod_unidad = a.cod_unidad),NVL(b.arv_unidad,'')) as NOM_UNIDAD , "
        + "  NVL(c.VALOR*(NVL((select cte_valor_mult from cenbdt_unidad where cod_unidad = a.cod_unidad)/ "
        + "  (select cte_valor_mult from cenbdt_unidad where cod_unidad = b.cod_unidad),1)),0) as VALOR "
        + "  from cencmb_medidas_grupos a, "
        + "   cenbdt_unidad b, "
        + "   cenbdm_medicion_s c "
        + "  where a.COD_GRUPO in ( " + sbGrupos.toString() + " ) and exists "
        + "   (select 1 "
        + "   from cenbdm_medidas d "
        + "   where b.cod_unidad = d.cod_unidad "
        + "   and exists (select 1 "
        + "   from cencmb_medidas_grupos e "
        + "   where d.cod_medida = e.cod_medida and "
        + "   e.COD_GRUPO = a.COD_GRUPO and e.tipo_medida = a.tipo_medida)) "
        + "  and c.FECHA = last_day(to_date( ? ,'/MM/YYYY')) and exists "
        + "  (select 1 "
        + "   from cencmb_medidas_grupos f "
        + "   where c.cod_medida = f.cod_medida and f.COD_GRUPO = a.COD_GRUPO and f.tipo_medida = a.tipo_medida )"
        );
      psMedidasGrupos.setMaxRows(0);
      // Parameters 1 to n take the group codes in array order, and parameter n+1 takes the date
      // string that is passed to to_date.
      for(int i = 0; i < aGrupos.length; i++) psMedidasGrupos.setString(i + 1, aGrupos[i]);
      psMedidasGrupos.setString(aGrupos.length + 1, strFecha);
    }catch(java.lang.ClassCastException ex){
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Takes a connection from the pool only when the caller has supplied none and none is already
   * held, so repeated calls reuse the same pooled connection. Any failure is returned as false,
   * with the reason in strError.
   */
  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
      try{if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_GROUP_MEDIDA");}catch(Exception excp){strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
    }
    return bOk;
  }

  /**
   * Frees only a pooled connection and always clears the field afterwards, even when freeing
   * fails, so a later openConnections asks the pool for a new one.
   */
  private boolean closeConnections(){
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
      try{if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_GROUP_MEDIDA", conndbcencom);}catch(Exception excp){strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Binds and runs the first four statements; the fifth was already bound in prepare. Every
   * numeric argument arrives as a String, is parsed as a Double and is then truncated to a long,
   * so "12.0" gives 12 and "3.9" gives 3.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux = new Vector(5);
      /*Querys execution*/
      /*CENCMB_GET_OBSERVACIONES*/
      Vector vArgsObservaciones = (Vector)vArguments.get(0);
      // This GcqsQuerySystemException is thrown inside the try, so the catch(Exception) below
      // wraps it again with code -2 and its toString text.
      if(vArgsObservaciones.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The first two arguments are bound as strings; the next two are bound as numbers, to mes
      // and then anno.
      psObservaciones.setString(1, (String)vArgsObservaciones.get(0));
      psObservaciones.setString(2, (String)vArgsObservaciones.get(1));
      psObservaciones.setLong(3, (new Double((String)vArgsObservaciones.get(2))).longValue());
      psObservaciones.setLong(4, (new Double((String)vArgsObservaciones.get(3))).longValue());
      Vector vObservacionesResult = new Vector(2);
      vObservacionesResult.add(0, "CENCMB_GET_OBSERVACIONES");
      vObservacionesResult.add(1, psObservaciones.executeQuery());
      vResultSetAux.add(0, vObservacionesResult);

      /*CENCMB_GET_VALOR_CONS*/
      Vector vArgsValorCons = (Vector)vArguments.get(1);
      // Both branches of the union filter on the same three values, so the same arguments are
      // bound to placeholders 1 to 3 and again to 4 to 6. The first value is matched as the
      // trailing text of the ratio date in DD/MM/YYYY form.
      if(vArgsValorCons.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psValorCons.setString(1, (String)vArgsValorCons.get(0));
	  psValorCons.setLong(2, (new Double((String)vArgsValorCons.get(1))).longValue());
      psValorCons.setLong(3, (new Double((String)vArgsValorCons.get(2))).longValue());
      psValorCons.setString(4, (String)vArgsValorCons.get(0));
	  psValorCons.setLong(5, (new Double((String)vArgsValorCons.get(1))).longValue());
      psValorCons.setLong(6, (new Double((String)vArgsValorCons.get(2))).longValue());
      Vector vValorConsResult = new Vector(2);
      vValorConsResult.add(0, "CENCMB_GET_VALOR_CONS");
      vValorConsResult.add(1, psValorCons.executeQuery());
      vResultSetAux.add(1, vValorConsResult);

      /*CENCMB_GET_VALOR_COMPR*/
      Vector vArgsValorCompr = (Vector)vArguments.get(2);
      // Argument 3 is the frame type for the delivery branch, and argument 4 is the subtype. The
      // subtype is bound three times: twice for the exclusion test and once for the delivery
      // filter.
      if(vArgsValorCompr.size() != 5) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psValorCompr.setString(1, (String)vArgsValorCompr.get(0));
      psValorCompr.setLong(2, (new Double((String)vArgsValorCompr.get(1))).longValue());
      psValorCompr.setLong(3, (new Double((String)vArgsValorCompr.get(2))).longValue());
      psValorCompr.setLong(4, (new Double((String)vArgsValorCompr.get(4))).longValue());
      psValorCompr.setLong(5, (new Double((String)vArgsValorCompr.get(4))).longValue());
      psValorCompr.setString(6, (String)vArgsValorCompr.get(0));
      psValorCompr.setLong(7, (new Double((String)vArgsValorCompr.get(1))).longValue());
      psValorCompr.setLong(8, (new Double((String)vArgsValorCompr.get(2))).longValue());
      psValorCompr.setString(9, (String)vArgsValorCompr.get(0));
      psValorCompr.setLong(10, (new Double((String)vArgsValorCompr.get(1))).longValue());
      psValorCompr.setLong(11, (new Double((String)vArgsValorCompr.get(2))).longValue());
      psValorCompr.setString(12, (String)vArgsValorCompr.get(3));
      psValorCompr.setLong(13, (new Double((String)vArgsValorCompr.get(4))).longValue());
      Vector vValorComprResult = new Vector(2);
      vValorComprResult.add(0, "CENCMB_GET_VALOR_COMPR");
      vValorComprResult.add(1, psValorCompr.executeQuery());
      vResultSetAux.add(2, vValorComprResult);

      /*CENCMB_GET_VALOR_EXIST*/
      Vector vArgsValorExist = (Vector)vArguments.get(3);
      // Argument 0 is a date string converted through DateConverse. It is parsed again for each of
      // the five date placeholders, in the order month end, regularisation month, month end,
      // regularisation month, exact ratio date.
      if(vArgsValorExist.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psValorExist.setDate(1, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vArgsValorExist.get(0)).getTime()));
      psValorExist.setLong(2, (new Double((String)vArgsValorExist.get(1))).longValue());
      psValorExist.setLong(3, (new Double((String)vArgsValorExist.get(2))).longValue());
      psValorExist.setDate(4, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vArgsValorExist.get(0)).getTime()));
      psValorExist.setDate(5, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vArgsValorExist.get(0)).getTime()));
      psValorExist.setLong(6, (new Double((String)vArgsValorExist.get(1))).longValue());
      psValorExist.setLong(7, (new Double((String)vArgsValorExist.get(2))).longValue());
      psValorExist.setDate(8, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vArgsValorExist.get(0)).getTime()));
      psValorExist.setDate(9, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vArgsValorExist.get(0)).getTime()));
      psValorExist.setLong(10, (new Double((String)vArgsValorExist.get(1))).longValue());
      psValorExist.setLong(11, (new Double((String)vArgsValorExist.get(2))).longValue());
      Vector vValorExistResult = new Vector(2);
      vValorExistResult.add(0, "CENCMB_GET_VALOR_EXIST");
      vValorExistResult.add(1, psValorExist.executeQuery());
      vResultSetAux.add(3, vValorExistResult);

      /*CENCMB_GET_MEDIDAS_GRUPOS*/
      Vector vMedidasGruposResult = new Vector(2);
      vMedidasGruposResult.add(0, "CENCMB_GET_MEDIDAS_GRUPOS");
      // This statement takes no arguments from vArguments at this point; its parameters were fixed
      // in prepare from block 4.
      vMedidasGruposResult.add(1, psMedidasGrupos.executeQuery());
      vResultSetAux.add(4, vMedidasGruposResult);

      // Result sets from a run that fails partway are never stored here and stay open until their
      // statements are closed.
      vResultSet = vResultSetAux;
      return true;
    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch(Exception ex){
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
