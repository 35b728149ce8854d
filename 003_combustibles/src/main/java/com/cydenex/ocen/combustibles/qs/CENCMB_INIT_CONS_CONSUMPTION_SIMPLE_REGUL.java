/*
 * Runs a fixed batch of twelve read-only SQL queries on one database connection and hands back
 * their open result sets by query name. The caller supplies twelve argument blocks, one per query,
 * in the same order. prepare builds all twelve statements and executeQuerys binds each block and
 * runs the statements in order. Each result is stored as a name/result-set pair in a vector that
 * getResultSet and getResults read. The connection is either taken lazily from the shared pool and
 * released in closeStatements, or supplied through setConnection, in which case the pool is never
 * used.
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

public class CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_REGUL implements IExecutorMethod
{
  /**
   * Holds the accumulated error text from the last open, close or statement-close pass; it becomes
   * the message of the SQLException thrown when that pass fails.
   */
  private String strError=null;
  private String strMethodName=null;
  /**
   * Expected to hold exactly twelve inner vectors, one argument block per query, indexed like
   * ps0..ps11; prepare rejects any other count.
   */
  private Vector vArguments=null;
  /**
   * Stays null until a run of executeQuerys succeeds, so getResultSet and getResults must only be
   * called after a successful execute; each element is a two-item vector of query name then
   * ResultSet.
   */
  private Vector vResultSet=null;
  /**
   * When true the connection came from setConnection, and openConnections and closeConnections
   * leave it alone instead of taking it from or returning it to the pool.
   */
  private boolean bSetConnection=false;
  /**
   * Upper-cased language code used only as the replacement text for the LAN_i18N token in the
   * query strings; the language filters in queries 0 to 2 are bound from the argument blocks
   * instead.
   */
  private String strLanguageUser=null;

	/**
	 * Statement ps<n> runs query <n>, and its result sits at index <n> of vResultSet;
	 * closeStatements closes all twelve and sets them to null.
	 */
	private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  private PreparedStatement ps5 = null;
  private PreparedStatement ps6 = null;
  private PreparedStatement ps7 = null;
  private PreparedStatement ps8 = null;
  private PreparedStatement ps9 = null;
  private PreparedStatement ps10 = null;
  private PreparedStatement ps11 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  /**
   * Stores the method name, arguments and upper-cased language for a later execute() call. Only
   * strLanguage is transformed, so a null language throws NullPointerException here. The other
   * user and locale values are not kept.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName=strMethod;
    strLanguageUser=strLanguage.toUpperCase();
    vArguments=vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise closeConnections first returns any pooled connection
   * still held, and only then is the external one stored. Once bSetConnection is true, this object
   * never opens or frees a pooled connection again, so the caller owns the connection's lifetime.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn!=null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection=true;
    }
  }

  /**
   * Returns one limit per query, in query order, and all twelve are zero. This matches
   * setMaxRows(0) in prepare, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(12);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    vMaxNumberOfRecords.add(8, new Integer(0));
    vMaxNumberOfRecords.add(9, new Integer(0));
    vMaxNumberOfRecords.add(10, new Integer(0));
    vMaxNumberOfRecords.add(11, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps a query name to its fixed slot in vResultSet and returns element 1 of that pair. Names
   * are compared case-sensitively with equals. An unknown name throws NameNotFoundException with
   * code 13. The returned ResultSet belongs to a statement field, so it stops being usable once
   * closeStatements closes that statement.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }

    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST"))
    {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS"))
    {
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_SIMPLE"))
    {
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION"))
    {
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(8)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONS_PREVIOUS_VER"))
    {
      return (ResultSet)((Vector)vResultSet.get(9)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_QUANTITY_SIMPLE_CONS_PREVIOUS_VER"))
    {
      return (ResultSet)((Vector)vResultSet.get(10)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_CONS_NUM_ASSOC_DEL_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(11)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Uses forward-only result sets with the arguments given to init.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The browse mode is passed to prepareStatement as the result-set type. GcqsQuerySystemException
   * passes through unchanged, while a SQLException from prepare is wrapped with code -1 and its
   * toString text.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike execute(int), this variant first closes all statements. When the connection came from
   * the pool, that also frees it, so prepare takes a fresh pooled connection. The new method name
   * and arguments then replace those given to init.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes every statement in its own try block, so one failing close does not stop the rest, and
   * each field is set to null whether or not its close succeeded. Every failure appends its
   * message, error code and SQL state to strError.
   */
  public void closeStatements() throws SQLException
  {
      strError=new String();
      boolean bError=false;

  	  try { if (ps0!=null) ps0.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps0=null;

      try { if (ps1!=null) ps1.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps1=null;

      try { if (ps2!=null) ps2.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps2=null;

      try { if (ps3!=null) ps3.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps3=null;

      try { if (ps4!=null) ps4.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps4=null;

      try { if (ps5!=null) ps5.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps5=null;

      try { if (ps6!=null) ps6.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps6=null;

      try { if (ps7!=null) ps7.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps7=null;

      try { if (ps8!=null) ps8.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps8=null;

      try { if (ps9!=null) ps9.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps9=null;

      try { if (ps10!=null) ps10.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps10=null;

      try { if (ps11!=null) ps11.close(); }
      catch(SQLException sqlex) {
          strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
	        ", State="+sqlex.getSQLState()+"\r\n";
          bError=true;
      }

      ps11=null;

      // The || short-circuits. If any statement close failed, closeConnections is not called and
      // the exception carries the accumulated close messages. Otherwise closeConnections runs, and
      // because it resets strError, a failure there throws with only its own message.
      if (bError || !closeConnections())
        throw new SQLException(strError);
  }

  /**
   * Checks the block count, obtains the connection and builds all twelve statements. It binds no
   * values; executeQuerys does that and relies on each statement's parameter order given here.
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
      // The twelve argument blocks must line up one-to-one with the twelve statements; a mismatch
      // fails with code 6 before any connection is taken.
      if (vArguments.size()!=12)
        throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      if (!openConnections())
        throw new SQLException(strError);

      // Fuel types in the requested language. Both placeholders receive the same language code, so
      // a row with a null COD_IDIOMA matches any language. For example, with "ES" a null row gives
      // NVL = "ES" and is kept, while a row marked "EN" is dropped.
      String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
                              "  WHERE  " +
                              " NVL(COD_IDIOMA, ? ) = ?";

      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);

      String sQueryToken1 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
                              "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                              "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
                              "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
                              "  WHERE  " +
                              " NVL(COD_IDIOMA, ? ) = ?";

      sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
      ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps1.setMaxRows(0);

      // Joins each fuel to its subtype and applies the same null-tolerant language filter to both
      // tables, which takes four placeholders all bound to one value.
      String sQueryToken2 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
                         "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
                         "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
                         "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
                         "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
                         "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
                         "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
                         "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

      sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
      ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps2.setMaxRows(0);

      // Returns the quality-test groups whose aggregation-level data is attached to the company's
      // element or to any element above it. START WITH picks the elements of the company bound to
      // the single placeholder. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL then moves
      // from each row to the element whose COD_FUNCIONAL is that row's parent code, so the walk
      // goes upward.
      String sQueryToken3 = "SELECT " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK, " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO, " +
                         "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, " +
                         "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, " +
                         "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, " +
                         "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON, " +
                         "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON " +
                         "  FROM " +
                         "   CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR , " +
                         "   ( " +
                         "  SELECT " +
                         "   ID_SECUENCIAL_ELEMENTOS " +
                         "  FROM " +
                         "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                         "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                         "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                         "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                         "  ) ELEMENTOS " +
                         "  WHERE " +
                         "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                         "  CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR";

      sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
      ps3 = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps3.setMaxRows(0);

      // Has no placeholders and returns every row of CENCMB_ELEM_ALMAC_GRUPOS, which is why its
      // argument block must be empty.
      String sQueryToken4 = "SELECT CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS , " +
                          "   CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD " +
                          "  FROM CENCMB_ELEM_ALMAC_GRUPOS";

      sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
      ps4 = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps4.setMaxRows(0);

      // Loads one consumption by N_CONSUMOS, and only if its type is 'SIM'. The (+) makes the
      // quality-test join outer, so a null N_TEST_CALIDAD still yields a row with a null
      // DES_TEST_CALIDAD. The history join is inner and picks the highest N_HISTORICO of type
      // 'CON', so a consumption with no such history row returns no row.
      String sQueryToken5 = "SELECT " +
                       "   CENCMB_CONSUMOS.N_CONSUMOS , " +
                       "   CENCMB_CONSUMOS.COD_CONSUMO , " +
                       "   CENCMB_CONSUMOS.COD_VERSION , " +
                       "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO , " +
                       "   CENCMB_CONSUMOS.COD_GRUPO , " +
                       "   CENCMB_CONSUMOS.CANTIDAD , " +
                       "   CENCMB_CONSUMOS.COD_UNIDAD , " +
                       "   CENCMB_CONSUMOS.N_USUARIO , " +
                       "   CENCMB_CONSUMOS.COD_EMPRESA , " +
                       "   CENCMB_CONSUMOS.FEC_HOR_ACT , " +
                       "   CENCMB_CONSUMOS.OPTIMIST_LOCK , " +
                       "   CENCMB_CONSUMOS.COD_TIPO_CALIDAD , " +
                       "   CENCMB_CONSUMOS.FEC_REGUL , " +
                       "   CENCMB_CONSUMOS.FEC_HOR_CONSUMO , " +
                       "   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE , " +
                       "   CENCMB_CONSUMOS.N_USUARIO_REGUL , " +
                       "   CENCMB_CONSUMOS.N_TEST_CALIDAD , " +
                       "   CENCMB_CONSUMOS.FEC_ALTA , " +
                       "   CENCMB_CONSUMOS.FEC_RECALCULO , " +
                       "   CENCMB_CONSUMOS.COD_TIPO_MUESTRA , " +
                       "   CENCMB_CONSUMOS.COD_TIPO_ANALISIS , " +
                       "   CENCMB_CONSUMOS.COD_LUGAR_MUESTREO , " +
                       "   CENCMB_CONSUMOS.COD_PER_CONSUMO , " +
                       "   CENCMB_CONSUMOS.COD_TERM_EN , " +
                       "   CENCMB_CONSUMOS.CRITERIO_CALIDAD , " +
                       "   CENCMB_CONSUMOS.AUTOMATICO , " +
                       "   CENCMB_CONSUMOS.N_REGUL_CALIB , " +
                       "   CENCMB_CONSUMOS.CALIDAD_DEFECTO , " +
                       "   CENCMB_CONSUMOS.ELEMENTO_CALIDAD , " +
                       "   CENCMB_CONSUMOS.CANTIDAD_ARRANQUE , " +
                       "   CENCMB_CONSUMOS.SUBELEMENTO , " +
                       "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD , " +
                       "   CENCMB_HISTORICOS.OBSERVACIONES , " +
                       "   CENCMB_CONSUMOS.CANTIDAD_FACTURABLE " +
                       "  FROM " +
                       "   CENCMB_CONSUMOS , " +
                       "   CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS " +
                       "  WHERE " +
                       "   CENCMB_CONSUMOS.N_CONSUMOS = ? AND " +
                       "   CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND " +
                       "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND " +
                       "   CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE " +
                       "   CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND " +
                       "   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";

      sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
      ps5 = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps5.setMaxRows(0);

      // Quality results recorded directly on the consumption, excluding those tied to a sample
      // (N_MUESTRAS_CONSUMOS IS NULL). Each row also carries COD_PARAM, looked up through the
      // measure whose COD_MEDIDA equals the result's COD_PARAMETRO; it is null when no measure
      // matches.
      String sQueryToken6 = "SELECT " +
                          "  CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , " +
                          "  CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , " +
                          "  CENCMB_CALIDAD_CONSUMOS.RESULTADO , " +
                          "  CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , " +
                          "  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS , " +
                          "  CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA , " +
                          "  CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD , " +
                          "  CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK , " +
                          "  CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA, " +
                          "  (SELECT COD_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) COD_PARAM " +
                          "  FROM " +
                          "  CENCMB_CALIDAD_CONSUMOS " +
                          "  WHERE " +
                          "  CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL " +
                          "  AND " +
                          "  N_CONSUMOS = ?";

      sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
      ps6 = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps6.setMaxRows(0);

      // Lists the parameters of the quality test referenced by the given consumption; if the
      // consumption has no test, the join yields no rows.
      String sQueryToken7 = "SELECT        CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD, " +
                      "      CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD, " +
                      "      CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK, " +
                      "      CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO, " +
                      "      CENCMB_PARAM_TEST_CALIDAD.ORDEN " +
                      "    FROM        CENCMB_PARAM_TEST_CALIDAD,       CENCMB_CONSUMOS " +
                      "    WHERE        CENCMB_CONSUMOS.N_CONSUMOS = ? AND       CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";

      sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
      ps7 = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps7.setMaxRows(0);

      // Placeholder 1 is the company. Placeholders 2 to 4 all receive one plant code, where -1
      // turns off the plant filter. For example, 5 keeps rows whose COD_CENTRAL_AGR is 5 or null,
      // while -1 keeps every row. The (+) joins keep an aggregation-level row even when it has no
      // 'PRI' test or no test parameters, leaving those columns null.
      String sQueryToken8 = "SELECT    CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD , " +
                          "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR , " +
                          "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD , " +
                          "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , " +
                          "   CENCMB_PARAM_TEST_CALIDAD.ORDEN , " +
                          "   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , " +
                          "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , " +
                          "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , " +
                          "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , " +
                          "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , " +
                          "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON, " +
                          "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
                          "  FROM " +
                          "   CENCMB_PARAM_TEST_CALIDAD , " +
                          "   CENCMB_TEST_CALIDAD_NIVEL_AGR , " +
                          "   CENCMB_DATOS_NIVEL_AGR , " +
                          "   ( " +
                          "  SELECT " +
                          "   ID_SECUENCIAL_ELEMENTOS " +
                          "  FROM " +
                          "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                          "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                          "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                          "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                          "  ) ELEMENTOS " +
                          "  WHERE " +
                          "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                          "   AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) " +
                          "   OR (? =-1)) " +
                          "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
                          "   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI' " +
                          "   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD";

      sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
      ps8 = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps8.setMaxRows(0);

      // Reads the sample-free quality results of the previous version of the given consumption.
      // CON1 is the given consumption and CON2 shares its COD_CONSUMO with a version one lower.
      // For example, version 3 looks up version 2. When there is no lower version, the subquery is
      // empty and no rows come back.
      String sQueryToken9 = "SELECT " +
                             "    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , " +
                             "    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO , " +
                             "    CENCMB_CALIDAD_CONSUMOS.RESULTADO , " +
                             "    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD , " +
                             "    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS , " +
                             "    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA , " +
                             "    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK " +
                             "   FROM " +
                             "    CENCMB_CALIDAD_CONSUMOS " +
                             "  WHERE " +
                             "    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND " +
                             "   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS =  " +
                             "   (    \t SELECT     \t \t\tCON2.N_CONSUMOS" +
                             "   \t FROM    \t \t CENCMB_CONSUMOS CON1 , CENCMB_CONSUMOS CON2 " +
                             "   \t WHERE" +
                             "   \t  CON1.COD_CONSUMO = CON2.COD_CONSUMO AND" +
                             "   \t\t\tCON1.COD_VERSION = CON2.COD_VERSION + 1 AND" +
                             "   \t\t\tCON1.N_CONSUMOS = ? " +
                             "   \t )";

      sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);
      ps9 = conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps9.setMaxRows(0);

      // Returns the quantities of the version just below the given consumption. For example, if
      // consumption 100 has COD_VERSION 4, rows with the same COD_CONSUMO and version 3 are
      // returned; if no such version exists, the result is empty.
      String sQueryToken10 = "SELECT " +
                             "   CENCMB_CONSUMOS.N_CONSUMOS , " +
                             "   CENCMB_CONSUMOS.CANTIDAD, " +
                             "   CENCMB_CONSUMOS.CANTIDAD_FACTURABLE " +
                             "  FROM " +
                             "   CENCMB_CONSUMOS , " +
                             "   ( SELECT CENCMB_CONSUMOS.COD_CONSUMO , CENCMB_CONSUMOS.COD_VERSION FROM CENCMB_CONSUMOS WHERE CENCMB_CONSUMOS.N_CONSUMOS = ? ) PREVIOUS_VERSION " +
                             "  WHERE " +
                             "   CENCMB_CONSUMOS.COD_CONSUMO = PREVIOUS_VERSION.COD_CONSUMO AND " +
                             "   CENCMB_CONSUMOS.COD_VERSION = PREVIOUS_VERSION.COD_VERSION - 1";

      sQueryToken10 = replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);
      ps10 = conndbcencom.prepareStatement(sQueryToken10, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps10.setMaxRows(0);

      // An aggregate count with no GROUP BY, so it returns exactly one row, holding zero when the
      // consumption has no deliveries.
      String sQueryToken11 = "SELECT COUNT ( * ) AS NUM_ENTREGAS FROM CENCMB_ENTREGAS WHERE N_CONSUMOS = ?";

      sQueryToken11 = replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);
      ps11 = conndbcencom.prepareStatement(sQueryToken11, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps11.setMaxRows(0);
   }

   /**
    * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
    * example, "a LAN_i18N b LAN_i18N" with "ES" becomes "a ES b ES". Text without the pattern
    * comes back unchanged.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
    // An empty pattern would make indexOf match at startIdx on every pass without advancing it,
    // looping forever, so the input is returned as is.
    if ( aOldPattern.equals(""))
    {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Resuming after the end of the match means replacement text is never rescanned, even if it
      // contains the pattern.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));

    return result.toString();
    }

  /**
   * Takes a pooled connection only when none was supplied from outside and none is already held,
   * so repeated calls reuse the same connection. A pool failure is recorded in strError and
   * reported as false instead of being thrown.
   */
  private boolean openConnections()
  {
      boolean bOk = true;

      strError=new String();
      if (!bSetConnection)
      {
        try
        {
          if (conndbcencom == null)
            conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_REGUL");
        }
        catch (Exception excp)
        {
          strError = strError+"Msg="+excp.getMessage()+"\r\n";
          bOk=false;
        }
      }
      return bOk;
  }

  /**
   * Returns the pooled connection and clears the field, so the next openConnections fetches a new
   * one. The field is cleared even when freeing fails. An externally supplied connection is left
   * open and kept. strError is reset at the start, discarding any earlier text.
   */
  private boolean closeConnections()
  {
      boolean bOk = true;

      strError=new String();
      if (!bSetConnection)
      {
        try
        {
          if (conndbcencom != null)
            refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_REGUL", conndbcencom);
        }
        catch (Exception excp)
        {
          strError = strError+"Msg="+excp.getMessage()+"\r\n";
          bOk=false;
        }
      conndbcencom=null;
      }
      return bOk;
  }

  /**
   * Binds each argument block to its statement and runs the twelve queries in index order. It
   * validates each block's size just before using it, so a bad block stops the run partway.
   * Results go into a local vector and are published to vResultSet only after all twelve succeed,
   * so a failure leaves the previous results, or null, in place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
      try
      {
        Vector vResultSetAux=new Vector(12);

        Vector vQueryArgument = (Vector)vArguments.get(0);
        // Each block must hold exactly as many values as its query needs: one for most, none for
        // query 4 and two for query 8. A mismatch fails with code 1.
        if (vQueryArgument.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // The same language string fills both placeholders of the NVL filter, so untranslated rows
        // are included.
        ps0.setString(1, (String)vQueryArgument.get(0));
        ps0.setString(2, (String)vQueryArgument.get(0));

        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        Vector vQueryArgument1 = (Vector)vArguments.get(1);
        if (vQueryArgument1.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps1.setString(1, (String)vQueryArgument1.get(0));
        ps1.setString(2, (String)vQueryArgument1.get(0));

        Vector vResultSetQuery1 = new Vector(2);
        vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
        vResultSetQuery1.add(1, ps1.executeQuery());
        vResultSetAux.add(1, vResultSetQuery1);

        Vector vQueryArgument2 = (Vector)vArguments.get(2);
        if (vQueryArgument2.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps2.setString(1, (String)vQueryArgument2.get(0));
        ps2.setString(2, (String)vQueryArgument2.get(0));
        ps2.setString(3, (String)vQueryArgument2.get(0));
        ps2.setString(4, (String)vQueryArgument2.get(0));

        Vector vResultSetQuery2 = new Vector(2);
        vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
        vResultSetQuery2.add(1, ps2.executeQuery());
        vResultSetAux.add(2, vResultSetQuery2);

        Vector vQueryArgument3 = (Vector)vArguments.get(3);
        if (vQueryArgument3.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // Numeric ids arrive as strings and go through Double before being truncated to long. For
        // example, "42" and "42.7" both bind 42. A non-numeric string or a null value throws, and
        // the catch-all below reports it with code -2.
        ps3.setLong(1, (new Double((String)vQueryArgument3.get(0))).longValue());

        Vector vResultSetQuery3 = new Vector(2);
        vResultSetQuery3.add(0, "CENCMB_GET_GROUPS_AGR_PARAM_TEST");
        vResultSetQuery3.add(1, ps3.executeQuery());
        vResultSetAux.add(3, vResultSetQuery3);

        Vector vQueryArgument4 = (Vector)vArguments.get(4);
        // Query 4 has no placeholders, so its block must be empty even though it still occupies a
        // slot in the argument list.
        if (vQueryArgument4.size()!=0)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        Vector vResultSetQuery4 = new Vector(2);
        vResultSetQuery4.add(0, "CENCMB_GET_ELEMALMAC_GRUPOS");
        vResultSetQuery4.add(1, ps4.executeQuery());
        vResultSetAux.add(4, vResultSetQuery4);

        Vector vQueryArgument5 = (Vector)vArguments.get(5);
        if (vQueryArgument5.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps5.setLong(1, (new Double((String)vQueryArgument5.get(0))).longValue());

        Vector vResultSetQuery5 = new Vector(2);
        vResultSetQuery5.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
        vResultSetQuery5.add(1, ps5.executeQuery());
        vResultSetAux.add(5, vResultSetQuery5);

        Vector vQueryArgument6 = (Vector)vArguments.get(6);
        if (vQueryArgument6.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps6.setLong(1, (new Double((String)vQueryArgument6.get(0))).longValue());

        Vector vResultSetQuery6 = new Vector(2);
        vResultSetQuery6.add(0, "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION");
        vResultSetQuery6.add(1, ps6.executeQuery());
        vResultSetAux.add(6, vResultSetQuery6);

        Vector vQueryArgument7 = (Vector)vArguments.get(7);
        if (vQueryArgument7.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps7.setLong(1, (new Double((String)vQueryArgument7.get(0))).longValue());

        Vector vResultSetQuery7 = new Vector(2);
        vResultSetQuery7.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
        vResultSetQuery7.add(1, ps7.executeQuery());
        vResultSetAux.add(7, vResultSetQuery7);

        Vector vQueryArgument8 = (Vector)vArguments.get(8);
        if (vQueryArgument8.size()!=2)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        // The first value is the company code. The second fills all three plant placeholders, so
        // -1 disables the plant filter.
        ps8.setLong(1, (new Double((String)vQueryArgument8.get(0))).longValue());
        ps8.setLong(2, (new Double((String)vQueryArgument8.get(1))).longValue());
        ps8.setLong(3, (new Double((String)vQueryArgument8.get(1))).longValue());
        ps8.setLong(4, (new Double((String)vQueryArgument8.get(1))).longValue());

        Vector vResultSetQuery8 = new Vector(2);
        vResultSetQuery8.add(0, "CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
        vResultSetQuery8.add(1, ps8.executeQuery());
        vResultSetAux.add(8, vResultSetQuery8);

        Vector vQueryArgument9 = (Vector)vArguments.get(9);
        if (vQueryArgument9.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps9.setLong(1, (new Double((String)vQueryArgument9.get(0))).longValue());

        Vector vResultSetQuery9 = new Vector(2);
        vResultSetQuery9.add(0, "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONS_PREVIOUS_VER");
        vResultSetQuery9.add(1, ps9.executeQuery());
        vResultSetAux.add(9, vResultSetQuery9);

        Vector vQueryArgument10 = (Vector)vArguments.get(10);
        if (vQueryArgument10.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps10.setLong(1, (new Double((String)vQueryArgument10.get(0))).longValue());

        Vector vResultSetQuery10 = new Vector(2);
        vResultSetQuery10.add(0, "CENCMB_GET_QUANTITY_SIMPLE_CONS_PREVIOUS_VER");
        vResultSetQuery10.add(1, ps10.executeQuery());
        vResultSetAux.add(10, vResultSetQuery10);

        Vector vQueryArgument11 = (Vector)vArguments.get(11);
        if (vQueryArgument11.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        ps11.setLong(1, (new Double((String)vQueryArgument11.get(0))).longValue());

        Vector vResultSetQuery11 = new Vector(2);
        vResultSetQuery11.add(0, "CENCMB_GET_CONS_NUM_ASSOC_DEL_QUERY");
        vResultSetQuery11.add(1, ps11.executeQuery());
        vResultSetAux.add(11, vResultSetQuery11);

        // The fields are assigned only after the twelfth query succeeds, so readers never see a
        // partly filled result list.
        vResultSet=vResultSetAux;
        return true;
      }
      catch (SQLException sqlex)
      {
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
        throw ex;
      }
      catch (Exception ex)
      {
        throw new GcqsQuerySystemException(-2L, ex.toString());
      }
  }
}
