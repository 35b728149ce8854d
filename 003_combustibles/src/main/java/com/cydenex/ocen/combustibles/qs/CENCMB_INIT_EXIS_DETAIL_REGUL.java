/*
 * Runs five read-only lookup queries against the dbcencom database and hands their open result
 * sets to a query-system caller: fuels, fuel subtypes, fuel types, currencies and quality
 * measures. A caller supplies the method name and argument blocks through init or the execute
 * overloads. execute then runs prepare, which opens a connection and prepares all five statements,
 * and then executeQuerys, which binds arguments, runs each query and stores the results.
 * getResultSet and getResults read what the last successful run stored. The connection either
 * comes from the pool and is released by closeStatements, or is supplied through setConnection and
 * stays owned by the caller.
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

public class CENCMB_INIT_EXIS_DETAIL_REGUL implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly five argument blocks, one per query in fixed order; for example
   * [["ES"],["ES"],["ES"],[],[]].
   */
  private Vector vArguments = null;
  /**
   * Holds five [queryName, ResultSet] pairs at indexes 0 to 4, or null until a run succeeds.
   */
  private Vector vResultSet = null;
  /**
   * When true, the connection belongs to the caller, so openConnections never fetches one and
   * closeConnections never frees it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psFuel = null;
  private PreparedStatement psFuelSubtype = null;
  private PreparedStatement psTcb = null;
  private PreparedStatement psCurrency = null;
  private PreparedStatement psQuality = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Any pool connection already held is released before the caller's connection is adopted; a null
   * argument is ignored.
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
   * Returns one zero per query, matching the setMaxRows(0) calls in prepare, where JDBC reads zero
   * as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vtemp = new Vector(5);
    vtemp.add(0, new Integer(0));
    vtemp.add(1, new Integer(0));
    vtemp.add(2, new Integer(0));
    vtemp.add(3, new Integer(0));
    vtemp.add(4, new Integer(0));
    return vtemp;
  }

  /**
   * Maps each query name to its fixed slot in vResultSet; before any successful run vResultSet is
   * null, so the lookup fails with a NullPointerException rather than NameNotFoundException.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_FUEL_LIST"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Uses the method name and arguments stored by init and passes 1003 as the result set type for
   * every prepared statement.
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException gqse) {
      throw gqse;
    }
    catch (SQLException se) {
      throw new GcqsQuerySystemException(-1L, se.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Statements from an earlier run are closed first, which also returns a pool connection, so
   * prepare starts from a fresh connection.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException gqse) {
      throw gqse;
    }
    catch (SQLException se) {
      throw new GcqsQuerySystemException(-1L, se.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try, so one failure does not stop the others from being
   * closed and nulled; messages accumulate in strError.
   */
  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean flag = false;

    try {
      if (psFuel != null)
        psFuel.close();
    } catch (SQLException se) {
      strError = strError + "Msg=" + se.getMessage() + ", Error code=" + se.getErrorCode() + ", State=" + se.getSQLState() + "\r\n";
      flag = true;
    }
    psFuel = null;
    try
    {
      if (psFuelSubtype != null)
        psFuelSubtype.close();
    } catch (SQLException se) {
      strError = strError + "Msg=" + se.getMessage() + ", Error code=" + se.getErrorCode() + ", State=" + se.getSQLState() + "\r\n";
      flag = true;
    }
    psFuelSubtype = null;
    try
    {
      if (psTcb != null)
        psTcb.close();
    } catch (SQLException se) {
      strError = strError + "Msg=" + se.getMessage() + ", Error code=" + se.getErrorCode() + ", State=" + se.getSQLState() + "\r\n";
      flag = true;
    }
    psTcb = null;
    try
    {
      if (psCurrency != null)
        psCurrency.close();
    } catch (SQLException se) {
      strError = strError + "Msg=" + se.getMessage() + ", Error code=" + se.getErrorCode() + ", State=" + se.getSQLState() + "\r\n";
      flag = true;
    }
    psCurrency = null;
    try
    {
      if (psQuality != null)
        psQuality.close();
    } catch (SQLException se) {
      strError = strError + "Msg=" + se.getMessage() + ", Error code=" + se.getErrorCode() + ", State=" + se.getSQLState() + "\r\n";
      flag = true;
    }
    psQuality = null;

    // If a statement close failed, the || short-circuits, so closeConnections is not called and
    // strError keeps the statement messages. Otherwise closeConnections runs, resets strError and
    // reports only its own failure.
    if ((flag) || (!closeConnections()))
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // The block count is checked here, but each block's size is checked later, in executeQuerys.
    if (vArguments.size() != 5) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // 1007 is the read-only result set concurrency
    psFuel = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

    // Zero means no limit on the rows a result set may return.
    psFuel.setMaxRows(0);
    psFuelSubtype = conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

    psFuelSubtype.setMaxRows(0);
    // Takes only the language, bound twice, because it reads a single table.
    psTcb = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

    psTcb.setMaxRows(0);
    // Has no placeholders, so its argument block must be empty.
    psCurrency = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, 1007);

    psCurrency.setMaxRows(0);
    // The DESYUNIDAD column joins the measure description and unit description with
    // chr(13)||chr(10), putting them on separate lines.
    psQuality = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, 1007);

    psQuality.setMaxRows(0);
  }

  /**
   * Fetches a pool connection only when no caller connection is set and none is already held. A
   * failure is reported through strError, which prepare turns into an SQLException.
   */
  private boolean openConnections()
  {
    boolean flag = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_EXIS_DETAIL_REGUL");
      }
      catch (Exception e) {
        strError = strError + "Msg=" + e.getMessage() + "\r\n";
        flag = false;
      }
    }

    return flag;
  }

  /**
   * Nulls the field even when freeConnection throws, so a later openConnections fetches a new
   * connection.
   */
  private boolean closeConnections()
  {
    boolean flag = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_INIT_EXIS_DETAIL_REGUL", conndbcencom);
      }
      catch (Exception e) {
        strError = strError + "Msg=" + e.getMessage() + "\r\n";
        flag = false;
      }
      conndbcencom = null;
    }

    return flag;
  }

  /**
   * Binds each argument block to its statement in order and runs it. A block of the wrong size
   * stops the run with code 1 before any later query executes.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // Results are collected here and assigned to vResultSet only after all five queries succeed,
      // so a failed run leaves earlier results in place.
      Vector vtemp = new Vector(5);

      Vector vFuel = (Vector)vArguments.get(0);
      if (vFuel.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The same language string fills all four placeholders. NVL(COD_IDIOMA, lang) = lang is true
      // when COD_IDIOMA equals lang or is null. So with "ES", rows coded "ES" and rows with no
      // code both match.
      psFuel.setString(1, (String)vFuel.get(0));
      psFuel.setString(2, (String)vFuel.get(0));
      psFuel.setString(3, (String)vFuel.get(0));
      psFuel.setString(4, (String)vFuel.get(0));

      Vector vFuel1 = new Vector(2);
      vFuel1.add(0, "CENCMB_GET_FUEL_LIST");
      vFuel1.add(1, psFuel.executeQuery());

      vtemp.add(0, vFuel1);

      Vector vFuelSubtype = (Vector)vArguments.get(1);
      if (vFuelSubtype.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      psFuelSubtype.setString(1, (String)vFuelSubtype.get(0));
      psFuelSubtype.setString(2, (String)vFuelSubtype.get(0));
      psFuelSubtype.setString(3, (String)vFuelSubtype.get(0));
      psFuelSubtype.setString(4, (String)vFuelSubtype.get(0));

      Vector vFuelSubtype1 = new Vector(2);
      vFuelSubtype1.add(0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
      vFuelSubtype1.add(1, psFuelSubtype.executeQuery());

      vtemp.add(1, vFuelSubtype1);

      Vector vTcb = (Vector)vArguments.get(2);
      if (vTcb.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      psTcb.setString(1, (String)vTcb.get(0));
      psTcb.setString(2, (String)vTcb.get(0));

      Vector vTcb1 = new Vector(2);
      vTcb1.add(0, "CENCMB_TABLE_TCB_QUERY");
      vTcb1.add(1, psTcb.executeQuery());

      vtemp.add(2, vTcb1);

      Vector vCurrency = (Vector)vArguments.get(3);
      // The currency and quality queries have no parameters, so their blocks must be empty.
      if (vCurrency.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vCurrency1 = new Vector(2);
      vCurrency1.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
      vCurrency1.add(1, psCurrency.executeQuery());

      vtemp.add(3, vCurrency1);

      Vector vQuality = (Vector)vArguments.get(4);
      if (vQuality.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vQuality1 = new Vector(2);
      vQuality1.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
      vQuality1.add(1, psQuality.executeQuery());

      vtemp.add(4, vQuality1);

      // Each stored ResultSet stays open and tied to its statement until closeStatements runs.
      vResultSet = vtemp;
    }
    catch (SQLException se) {
      throw new GcqsQuerySystemException(-1L, se.toString());
    }
    catch (GcqsQuerySystemException gqse) {
      throw gqse;
    }
    catch (Exception e) {
      throw new GcqsQuerySystemException(-2L, e.toString());
    }

    return true;
  }
}
