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

/**
 * This class runs eleven read-only queries on one "dbcencom" connection and exposes each result
 * set by query name.
 */
public class CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_AUT_AUTHORIZE implements IExecutorMethod
{
  //------------------ ATTRIBUTES DECLARATION ----------------------

  private String strError = null;
  private String strMethodName = null;
  /**
   * This field holds eleven Vectors, one argument block per query, in the same order as
   * getMaxNumberOfRecords.
   */
  private Vector vArguments = null;
  /**
   * This field holds eleven [name, ResultSet] pairs after a successful run, and stays null before
   * the first one.
   */
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  // Statements declaration (one for each querie and/or staored procedure interior of the method)
  private PreparedStatement psTcb = null;
  private PreparedStatement psScb = null;
  private PreparedStatement psFuelList = null;
  private PreparedStatement psGroupsAgrParam = null;
  private PreparedStatement psElemAlmacGrupos = null;
  private PreparedStatement psConsumoAut = null;
  private PreparedStatement psQualityAut = null;
  private PreparedStatement psParameterList = null;
  private PreparedStatement psSupplyUnits = null;
  private PreparedStatement psServiceContracts = null;
  private PreparedStatement psAutDeliveries = null;

  // Connection objects declaration (one for each DB wich take part of the proccess)
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  //------------------ METHOD DEFINITIONS ----------------------

  /**
   *  Constructor method used to initialize the method execute object
   */
  public CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_AUT_AUTHORIZE()
  {
  }

  /**
    *  Method used to set the parameters that the method is going to execute
    */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
    String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Asignation of the sent parameters to the private local variables
    strMethodName = strMethod;
    // Only the method name and the argument blocks are kept. User, profile and locale values are
    // ignored.
    vArguments  = vArgumentValues;
  }

  /**
   * Método que asigna una conexión si no se quiere hacer una conexión nueva.
   * Al asignar una conexión ya abierta para todo el entorno de la transacción
   * contenida en el método para todas las bases de datos
   * @param connection Orace connection
   */
  public void setConnection(Connection connection)
  {
    if(connection!=null)
    {
        // The pooled connection is released first, because once bSetConnection is true
        // closeConnections never returns a connection to the pool. A null argument is ignored and
        // the current connection stays.
        closeConnections();
        conndbcencom=connection;
        // This flag is never cleared, so from here on openConnections and closeConnections leave
        // the connection alone. The caller owns it and must close it.
        bSetConnection = true;
    }
  }

  //*******************************************************************
  //**
  //** Return the maxim number of records taked into account for each query
  //**
  //*******************************************************************
  /**
    * Return the value of the maximal number of rows that are taken into account for each querie
    * in the method
    */
  public Vector getMaxNumberOfRecords()
  {
    // Initialise the number of querieseas a Vector object
    Vector vMaxNumberOfRecords = new Vector(11);

    // Limit of the querie CENCMB_TABLE_TCB_QUERY
    vMaxNumberOfRecords.add(0, new Integer(0));

    // Limit of the querie CENCMB_TABLE_SCB_QUERY
    vMaxNumberOfRecords.add(1, new Integer(0));

    // Limit of the querie CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    vMaxNumberOfRecords.add(2, new Integer(0));

    // Limit of the querie CENCMB_GET_GROUPS_AGR_PARAM_TEST
    vMaxNumberOfRecords.add(3, new Integer(0));

    // Limit of the querie CENCMB_GET_ELEMALMAC_GRUPOS
    vMaxNumberOfRecords.add(4, new Integer(0));

    // Limit of the querie CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE
    vMaxNumberOfRecords.add(5, new Integer(0));

    //Limit of the querie CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION_AUT
    vMaxNumberOfRecords.add(6, new Integer(0));

    //Limit of the querie CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_AUT
    vMaxNumberOfRecords.add(7, new Integer(0));

    //Limit of the querie CENCMB_GET_CONS_AUTH_SUPPLY_UNITS
    vMaxNumberOfRecords.add(8, new Integer(0));

    //Limit of the querie CENCMB_GET_CONS_AUTH_SERVICE_CONTRACTS
    vMaxNumberOfRecords.add(9, new Integer(0));

    //Limit of the querie CENCMB_GET_CONS_AUTH_GEN_AUT_DELIVERIES
    vMaxNumberOfRecords.add(10, new Integer(0));

    // Return the object
    return vMaxNumberOfRecords;
  }

  /**
    * Returns the result set of one of the interior queries
    */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {

    // Each entry of vResultSet is a pair [query name, ResultSet]. Names are compared
    // case-sensitively, and each index must match the position used in executeQuerys.
    if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION_AUT"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(6)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_AUT"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(7)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_CONS_AUTH_SUPPLY_UNITS"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(8)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_CONS_AUTH_SERVICE_CONTRACTS"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(9)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_CONS_AUTH_GEN_AUT_DELIVERIES"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(10)).get(1);
    }
    else
    {
      // An unknown query name is reported as code 13.
      throw new NameNotFoundException((long)13, strQueryName);
    }
  }

  //*******************************************************************
  //**
  //** EXECUTE THE METHOD AND GET THE RESULT SETS
  //**
  //*******************************************************************
  /**
    * Execute the method then it gets its result set
    */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Result sets default to forward-only. nBrowseMode is passed as the result set type to every
    // statement.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
    * Execute the method then it gets its result set
    */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // The code-6 argument-count error from prepare is passed through unchanged. SQL errors from
    // prepare become code -1 carrying the driver's text.
    try
    {
      //--------------------- PROCESS -------------------------------
      // Prepare the connections and statements
      prepare(nBrowseMode);

      // Execute nested querys
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException((long)-1, ex.toString());
    }
  }

  /**
    * Parse the opcode and the arguments to get alterations of them and use only one statement as
    * entry point to the method.
    */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Close the previous opened statements and connections before the new parameters are going to be assigned for execute
      closeStatements();

      // Assignate the new parameters sent in the method call in the setParameters and executeMethod global arguments
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Prepare the connections and statements
      prepare(nBrowseMode);

      // Execute nested querys
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException((long)-1, ex.toString());
    }
  }

  /**
    * Returns a Vector of Vector(s) that correspond with the return of all the Select statements or
    * Stored procedure calls, that contain querys interior of the method.
    */
  public Vector getResults()
  {
    // Return the Vector with all the ResultSet and Update counts that were been stored during the method call
    return vResultSet;
  }


  /**
    * Clossing all the statements and the connections at the end of the execute method
    */
  public void closeStatements() throws SQLException
  {
    //--------------------- PROCESS --------------------------------------

    strError = new String();
    // Closing a statement also closes its result sets, so callers must read the results before
    // calling this method. Every statement close is attempted even after an earlier one fails, and
    // every field is nulled either way.
    boolean bError = false;
    // Close the statements that were been prepared
    try
    {
      if(psTcb!=null)
        psTcb.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTcb = null;
    try
    {
      if(psScb!=null)
        psScb.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psScb = null;
    try
    {
      if(psFuelList!=null)
        psFuelList.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFuelList = null;
    try
    {
      if(psGroupsAgrParam!=null)
        psGroupsAgrParam.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psGroupsAgrParam = null;
    try
    {
      if(psElemAlmacGrupos!=null)
        psElemAlmacGrupos.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psElemAlmacGrupos = null;
    try
    {
      if(psConsumoAut!=null)
        psConsumoAut.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psConsumoAut = null;
    try
    {
      if(psQualityAut!=null)
        psQualityAut.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psQualityAut = null;
    try
    {
      if(psParameterList!=null)
        psParameterList.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psParameterList = null;
    try
    {
      if(psSupplyUnits!=null)
        psSupplyUnits.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSupplyUnits = null;
    try
    {
      if(psServiceContracts!=null)
        psServiceContracts.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psServiceContracts = null;
    try
    {
      if(psAutDeliveries!=null)
        psAutDeliveries.close();
    }
    catch(SQLException sqlex)
    {
      strError+="Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psAutDeliveries = null;
    // Any failed close, or a failed release of a pooled connection, ends in an SQLException. An
    // externally supplied connection is not closed here.
    if(bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

  //*******************************************************************
  //**
  //** PREPARE
  //**
  //*******************************************************************
  /**
    * Instantiate the connection objects and create the Statement and or PreparedStatement
    * Objects for each of the SQL querys specified in the method.
    */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    //--------------------- CONTROL ------------------------------------
    if(vArguments.size()!=11)
      throw new GcqsQuerySystemException((long)6, "Arguments blocks and number queries do not match");

    // The block count is checked above before any connection is requested, so a wrong count fails
    // without touching the pool.
    if(!openConnections())
      throw new SQLException(strError);

    //-------------------- PROCESS -------------------------------------
    // Query to obtain the complete names of fuels types
    psTcb = conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT"
      + " CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,"
      + " CENBDT_V_TIPO_COMBUSTIBLE.DESCRIPCION,"
      + " CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION,"
      + " CENBDT_V_TIPO_COMBUSTIBLE.DESC_CORTA"

      // Table origins
      + " FROM CENBDT_V_TIPO_COMBUSTIBLE"

      // Selection conditions
      + " WHERE"
      + " NVL(COD_IDIOMA, ? ) = ?"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, setMaxRows(0) means no row limit, which matches the 0 reported for every query by
    // getMaxNumberOfRecords.
    psTcb.setMaxRows(0);

    // Query to obtain the complete names of subfuels types
    psScb = conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT"
      + " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,"
      + " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"
      + " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"
      + " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA"

      // Table origins
      + " FROM CENBDT_V_SUBTIPO_COMBUSTIBLE"

      // Selection conditions
      + " WHERE"
      + " NVL(COD_IDIOMA, ? ) = ?"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psScb.setMaxRows(0);

    // Query to obtain the avalaible fuel list for simple system consumption
    psFuelList= conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT " +
      "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
      "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
      "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "+
      "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "+

      // Table origins
      "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "+
      "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
      "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
      "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psFuelList.setMaxRows(0);

    // Query to obtain the aggregations data parameters assigned to quality tests groups, belonging
    // to the elements of the given company hierarchy
    psGroupsAgrParam= conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT " +
      "   CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK, "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO, "+
      "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, "+
      "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, "+
      "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, "+
      "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON, "+
      "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON "+

      // Table origins
      "FROM "+
      "   CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR , "+
      "   ( "+
      "   SELECT "+
      "   ID_SECUENCIAL_ELEMENTOS "+
      "   FROM "+
      "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
      "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
      "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
      "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
      "   ) ELEMENTOS  "+

      // Selection conditions
      "WHERE "+
      "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
      "   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves from each row to its parent. The
    // subquery therefore collects the company's element and its ancestors, and only groups whose
    // aggregation data hangs on one of those elements are returned.
    psGroupsAgrParam.setMaxRows(0);

    // Query to obtain the storage elements that are part of each group
    psElemAlmacGrupos = conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS , "+
      "   CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD "+

      // Table origins
      "FROM CENCMB_ELEM_ALMAC_GRUPOS"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psElemAlmacGrupos.setMaxRows(0);

    // Query to get the simple consumption data filtering by N_CONSUMOS
    psConsumoAut = conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT "+
      "   CENCMB_CONSUMOS_AUT.N_CONSUMOS , "+
      "   CENCMB_CONSUMOS_AUT.COD_CONSUMO , "+
      "   CENCMB_CONSUMOS_AUT.COD_VERSION , "+
      "   CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO , "+
      "   CENCMB_CONSUMOS_AUT.COD_GRUPO , "+
      "   CENCMB_CONSUMOS_AUT.CANTIDAD , "+
      "   CENCMB_CONSUMOS_AUT.COD_UNIDAD , "+
      "   CENCMB_CONSUMOS_AUT.N_USUARIO , "+
      "   CENCMB_CONSUMOS_AUT.COD_EMPRESA , "+
      "   CENCMB_CONSUMOS_AUT.FEC_HOR_ACT , "+
      "   CENCMB_CONSUMOS_AUT.OPTIMIST_LOCK , "+
      "   CENCMB_CONSUMOS_AUT.COD_TIPO_CALIDAD , "+
      "   CENCMB_CONSUMOS_AUT.FEC_REGUL , "+
      "   CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS AS FEC_HOR_CONSUMO , "+
      "   CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE , "+
      "   CENCMB_CONSUMOS_AUT.N_USUARIO_REGUL , "+
      "   CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD , "+
      "   CENCMB_CONSUMOS_AUT.FEC_ALTA , "+
      "   CENCMB_CONSUMOS_AUT.FEC_RECALCULO , "+
      "   CENCMB_CONSUMOS_AUT.COD_TIPO_MUESTRA , "+
      "   CENCMB_CONSUMOS_AUT.COD_TIPO_ANALISIS , "+
      "   CENCMB_CONSUMOS_AUT.COD_LUGAR_MUESTREO , "+
      "   CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO , "+
      "   CENCMB_CONSUMOS_AUT.COD_TERM_EN , "+
      "   CENCMB_CONSUMOS_AUT.CRITERIO_CALIDAD , "+
      "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD , "+
      // Columns returned without value
      "   '' AS OBSERVACIONES , "+
      "   TO_NUMBER ( NULL ) AS N_ENTREGAS , "+
      "   TO_NUMBER ( NULL ) AS COD_VERSION_ENTREGAS "+

      // Table origins
      "FROM "+
      "   CENCMB_CONSUMOS_AUT , "+
      "   CENCMB_TEST_CALIDAD "+

      // Selection conditions
      "WHERE "+
      "   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? AND "+
      "   CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) "+
      "   AND CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The (+) outer join keeps consumptions that have no quality test, and DES_TEST_CALIDAD is
    // null for them. Only 'SIM' consumptions match, so any other type yields an empty result.
    // OBSERVACIONES, N_ENTREGAS and COD_VERSION_ENTREGAS are always returned without a value.
    psConsumoAut.setMaxRows(0);

    // Query to obtain the data from CENCMB_CALIDAD_CONSUMOS_AUT
    psQualityAut = conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS , "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO , "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO , "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.COD_UNIDAD , "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.N_CONSUMOS , "+
      "   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA , "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD , "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.OPTIMIST_LOCK "+

      // Table origins
      "FROM "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT "+

      // Selection conditions
      "WHERE "+
      "   CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS IS NULL "+
      "   AND "+
      "   N_CONSUMOS = ?"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Only quality rows not tied to a sample (N_MUESTRAS_CONSUMOS IS NULL) are returned.
    // N_CONSUMOS_COMB_MEZCLA is always null.
    psQualityAut.setMaxRows(0);

    // Query to obtain CENCMB_PARAM_TEST_CALIDAD
    psParameterList = conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT "+
      "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD , "+
      "   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD , "+
      "   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK , "+
      "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , "+
      "   CENCMB_PARAM_TEST_CALIDAD.ORDEN "+

      // Table origins
      "FROM "+
      "   CENCMB_PARAM_TEST_CALIDAD , "+
      "   CENCMB_CONSUMOS_AUT "+

      // Selection conditions
      "WHERE "+
      "   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? AND "+
      "   CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // This is an inner join, so a consumption with no N_TEST_CALIDAD returns no parameter rows.
    psParameterList.setMaxRows(0);

    // Statement to obtain the supply units
    psSupplyUnits= conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT "+
      "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "+
      "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN , "+
      "   CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK , "+
      "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
      "   CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
      "   CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT , "+
      "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , "+
      "   CENCMB_CONTRATOS.N_SUMIN , "+
      "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO "+

      // Table origins
      "FROM "+
      "   CENCMB_UNIDAD_SUMIN , "+
      "   CENCMB_MARCOS_ENTREGA , "+
      "   CENCMB_MARCOS_ENTREGA_MEDIOS, "+
      "   CENCMB_CONTRATOS_COMB , "+
      "   CENCMB_CONTRATOS , "+
      "   CENCMB_CONSUMOS_AUT , "+
      "   CENCMB_CONSUMOS_MEDIDAS "+

      // Selection conditions
      "WHERE "+
      "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? "+
      "   AND "+
      // The second parameter must be set to NULL to avoid filter the subtype
      "    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? ) "+
      "   AND "+
      // The fourth parameter must be set to NULL to avoid filter by N_COMBUSTIBLE
      "    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? ) "+
      "   AND "+
      "   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' ) "+
      "   AND "+
      // Join of table CENCMB_MARCOS_ENTREGA
      "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
      "   AND "+
      "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA"+
      "   AND "+
      "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' "+
      "   AND "+
      "   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = ? "+
      "   AND "+
      "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
      "   AND "+
      "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
      "   AND "+
      "   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_GRUPO = CENCMB_CONSUMOS_AUT.COD_GRUPO "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.GEN_ENTREGAS_AUT = 1"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Rows come only from units in state 'ABI' or 'CUR' with an 'EC' frame on the given storage
    // element. The consumption's group must also have a measures row for the same type, subtype
    // and fuel with GEN_ENTREGAS_AUT = 1, otherwise the result is empty. COD_UD_SUMIN holds the
    // code, a space and the name, not the bare code.
    psSupplyUnits.setMaxRows(0);

    // Statement to retrive the Supply units linked to a contract services with transportation concepts
    psServiceContracts= conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT DISTINCT "+
      "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "+
      "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS , "+
      "   CENCMB_CONT_SERVICIOS.COD_CONTRATO "+

      // Table origins
      "FROM "+
      "   CENCMB_UNIDAD_SUMIN , "+
      "   CENCMB_MARCOS_ENTREGA , "+
      "   CENCMB_CONCEPTOS_MARCO , "+
      "   CENCMB_CONT_SERVICIOS , "+
      "   CENCMB_CONSUMOS_AUT , "+
      "   CENCMB_CONSUMOS_MEDIDAS "+

      // Selection conditions
      "WHERE "+
      "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? "+
      "   AND "+
      // The second parameter must be set to NULL to avoid filter the subtype
      "    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? ) "+
      "   AND "+
      // The fourth parameter must be set to NULL to avoid filter by N_COMBUSTIBLE
      "    ( ? IS NULL OR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? ) "+
      "   AND "+
      "   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' ) "+
      "   AND "+
      // Join of table CENCMB_MARCOS_ENTREGA
      "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
      "   AND "+
      "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' "+
      "   AND "+
      "   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = ? "+
      "   AND "+
      "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
      "   AND "+
      "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS= CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS "+
      "   AND "+
      "   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO = 'TRA' "+
      "   AND "+
      "   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_GRUPO = CENCMB_CONSUMOS_AUT.COD_GRUPO "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.GEN_ENTREGAS_AUT = 1"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // DISTINCT collapses repeats that the join through CENCMB_CONCEPTOS_MARCO can produce. Only
    // 'TRA' service contracts on 'EC' frames are returned, under the same GEN_ENTREGAS_AUT = 1
    // condition.
    psServiceContracts.setMaxRows(0);

    // Statement to obtain the auto generate deliveries parameter of the quality group
    psAutDeliveries = conndbcencom.prepareStatement(// Column definitions or expresions
      "SELECT "+
      "   CENCMB_CONSUMOS_MEDIDAS.GEN_ENTREGAS_AUT "+

      // Table origins
      "FROM "+
      "   CENCMB_CONSUMOS_AUT , "+
      "   CENCMB_CONSUMOS_MEDIDAS "+

      // Selection conditions
      "WHERE "+
      "   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_GRUPO = CENCMB_CONSUMOS_AUT.COD_GRUPO "+
      "   AND "+
      "   CENCMB_CONSUMOS_MEDIDAS.COD_TIPO_COMBUSTIBLE = ? "+
      "   AND "+
      // The third parameter must be set to NULL to avoid filter the subtype
      "    ( ? IS NULL OR CENCMB_CONSUMOS_MEDIDAS.COD_SUBTIPO_COMBUSTIBLE = ? ) "+
      "   AND "+
      // The fifth parameter must be set to NULL to avoid filter by N_COMBUSTIBLE
      "    ( ? IS NULL OR CENCMB_CONSUMOS_MEDIDAS.N_COMBUSTIBLE = ? ) "
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The flag comes back once per matching measures row. No row means the group has no
    // configuration for that fuel.
    psAutDeliveries.setMaxRows(0);
  }


  private boolean openConnections()
  {
    boolean bOk = true;
    // The message is reset so that it describes only this attempt.
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom == null)
        {
          // A connection is taken from the "dbcencom" pool only when none is held. It is then
          // reused across runs until closeConnections releases it.
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_AUT_AUTHORIZE");
        }
      }
      catch(Exception excp)
      {
        strError+="Msg="+ excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom!=null)
          refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_AUT_AUTHORIZE", conndbcencom);
      }
      catch(Exception excp)
      {
        strError+="Msg="+ excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The reference is dropped even when freeConnection throws, so the next run requests a fresh
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
    * Execute all the nested queries and set al the result sets into a Vector object.
    */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    //--------------------- PROCESS -------------------------------

    try
    {
      //--------------------- EXECUTE ALL THE QUERYS ----------------------------
      Vector vResultSetAux = new Vector(11);
      Vector vResultSetQuery = null;

      // Query to obtain the name of Fuel Type (The language code is setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Each block's size is checked before binding. A wrong count stops the whole run with code
      // 1, and no later query is executed.
      if(vQueryArgument.size()!=1)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      // The same language fills both placeholders of NVL(COD_IDIOMA, ?) = ?. Rows whose COD_IDIOMA
      // is null therefore match any requested language, and the other rows match only that
      // language.
      psTcb.setString(1, (String)vQueryArgument.get(0));
      psTcb.setString(2, (String)vQueryArgument.get(0));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1, psTcb.executeQuery());
      // Vector.add(index, ...) only accepts an index up to the current size, so the blocks must be
      // added in order 0 to 10. These positions must also match the indices read in getResultSet
      // and the order in getMaxNumberOfRecords.
      vResultSetAux.add(0, vResultSetQuery);

      // Query to obtain the name of Fuel SubType (The language code is setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vScbArgument = (Vector)vArguments.get(1);
      if(vScbArgument.size()!=1)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      psScb.setString(1, (String)vScbArgument.get(0));
      psScb.setString(2, (String)vScbArgument.get(0));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery.add(1, psScb.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);

      // Query to obtain the avalaible fuel list for a simple consumption (The language code is setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vFuelArgument = (Vector)vArguments.get(2);
      if(vFuelArgument.size()!=1)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      // All four placeholders take the one language argument, so both joined views are filtered by
      // the same language.
      psFuelList.setString(1, (String)vFuelArgument.get(0));
      psFuelList.setString(2, (String)vFuelArgument.get(0));
      psFuelList.setString(3, (String)vFuelArgument.get(0));
      psFuelList.setString(4, (String)vFuelArgument.get(0));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery.add(1, psFuelList.executeQuery());
      vResultSetAux.add(2, vResultSetQuery);

      // Query to obtain the group agregation parameters assigned to the groups (The company code is setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vGroupsArgument = (Vector)vArguments.get(3);
      if(vGroupsArgument.size()!=1)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      // The text is parsed as a Double and then truncated, so "25", "25.0" and "25.9" all bind 25.
      // A null element, non-numeric text or a non-String element fails here and is reported as
      // code -2 by the generic catch.
      psGroupsAgrParam.setLong(1, new Double((String)vGroupsArgument.get(0)).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_GROUPS_AGR_PARAM_TEST");
      vResultSetQuery.add(1, psGroupsAgrParam.executeQuery());
      vResultSetAux.add(3, vResultSetQuery);

      // Query to obtain the storage elements that are part of each group
      // Set the argument parameters assigned to the corresponding querie
      Vector vElemArgument = (Vector)vArguments.get(4);
      // This block must be an empty Vector, because the storage element query takes no parameters.
      // Any element in it fails with code 1.
      if(vElemArgument.size()!=0)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_ELEMALMAC_GRUPOS");
      vResultSetQuery.add(1, psElemAlmacGrupos.executeQuery());
      vResultSetAux.add(4, vResultSetQuery);

      // Query to obtain the CENCMB_CONSUMOS_AUT data of the consumption
      // (The consumption code is setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vConsumoArgument = (Vector)vArguments.get(5);
      if(vConsumoArgument.size()!=1)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      // The consumption number is parsed the same way as the company code, so a fractional value
      // is truncated before binding.
      psConsumoAut.setLong(1, new Double((String)vConsumoArgument.get(0)).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE");
      vResultSetQuery.add(1, psConsumoAut.executeQuery());
      vResultSetAux.add(5, vResultSetQuery);

      // Query to obtain the CENCMB_CALIDAD_CONSUMOS_AUT data
      // (The consumption code is setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vQualityArgument = (Vector)vArguments.get(6);
      if(vQualityArgument.size()!=1)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      psQualityAut.setLong(1, new Double((String)vQualityArgument.get(0)).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION_AUT");
      vResultSetQuery.add(1, psQualityAut.executeQuery());
      vResultSetAux.add(6, vResultSetQuery);

      // Query to obtain the CENCMB_PARAM_TEST_CALIDAD data
      // (The consumption is setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vParameterArgument = (Vector)vArguments.get(7);
      if(vParameterArgument.size()!=1)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      psParameterList.setLong(1, new Double((String)vParameterArgument.get(0)).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_AUT");
      vResultSetQuery.add(1, psParameterList.executeQuery());
      vResultSetAux.add(7, vResultSetQuery);

      // Statement to obtain the supply units (the fuel types filters are setted as argument)
      // Set the argument parameters assigned to the corresponding querie
      Vector vSupplyArgument = (Vector)vArguments.get(8);
      if(vSupplyArgument.size()!=5)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      // Five arguments feed seven placeholders. Subtype and fuel are each bound twice, once for "?
      // IS NULL" and once for the equality, so passing null for argument 1 or 2 drops that filter.
      // Example: [type, subtype, null, element, consumption] binds 1=type, 2=3=subtype, 4=5=null,
      // 6=element, 7=consumption.
      psSupplyUnits.setString(1, (String)vSupplyArgument.get(0));
      psSupplyUnits.setString(2, (String)vSupplyArgument.get(1));
      psSupplyUnits.setString(3, (String)vSupplyArgument.get(1));
      psSupplyUnits.setString(4, (String)vSupplyArgument.get(2));
      psSupplyUnits.setString(5, (String)vSupplyArgument.get(2));
      psSupplyUnits.setString(6, (String)vSupplyArgument.get(3));
      psSupplyUnits.setString(7, (String)vSupplyArgument.get(4));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONS_AUTH_SUPPLY_UNITS");
      vResultSetQuery.add(1, psSupplyUnits.executeQuery());
      vResultSetAux.add(8, vResultSetQuery);

      // Statement to obtain the Supply units linked to a contract services with transportation concepts
      // Set the argument parameters assigned to the corresponding querie
      Vector vServiceArgument = (Vector)vArguments.get(9);
      if(vServiceArgument.size()!=5)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      // This uses the same five-argument layout and seven-placeholder mapping as the supply units
      // query, so both blocks must be built the same way.
      psServiceContracts.setString(1, (String)vServiceArgument.get(0));
      psServiceContracts.setString(2, (String)vServiceArgument.get(1));
      psServiceContracts.setString(3, (String)vServiceArgument.get(1));
      psServiceContracts.setString(4, (String)vServiceArgument.get(2));
      psServiceContracts.setString(5, (String)vServiceArgument.get(2));
      psServiceContracts.setString(6, (String)vServiceArgument.get(3));
      psServiceContracts.setString(7, (String)vServiceArgument.get(4));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONS_AUTH_SERVICE_CONTRACTS");
      vResultSetQuery.add(1, psServiceContracts.executeQuery());
      vResultSetAux.add(9, vResultSetQuery);

      // Statement to obtain the auto generate deliveries parameter of the quality group
      // Set the argument parameters assigned to the corresponding querie
      Vector vDeliveriesArgument = (Vector)vArguments.get(10);
      if(vDeliveriesArgument.size()!=4)
        throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
      // The order differs from the supply unit queries: the consumption comes first here. Four
      // arguments [consumption, type, subtype, fuel] bind 1=consumption, 2=type, 3=4=subtype,
      // 5=6=fuel. A null subtype or fuel disables that filter.
      psAutDeliveries.setString(1, (String)vDeliveriesArgument.get(0));
      psAutDeliveries.setString(2, (String)vDeliveriesArgument.get(1));
      psAutDeliveries.setString(3, (String)vDeliveriesArgument.get(2));
      psAutDeliveries.setString(4, (String)vDeliveriesArgument.get(2));
      psAutDeliveries.setString(5, (String)vDeliveriesArgument.get(3));
      psAutDeliveries.setString(6, (String)vDeliveriesArgument.get(3));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONS_AUTH_GEN_AUT_DELIVERIES");
      vResultSetQuery.add(1, psAutDeliveries.executeQuery());
      vResultSetAux.add(10, vResultSetQuery);

      // Set the result of the method composed with all the result sets obtained in the executed nested querys
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // Driver errors during binding or execution are reported as code -1.
      throw new GcqsQuerySystemException((long)-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // This is rethrown before the generic catch, so the code-1 argument errors keep their code
      // instead of becoming -2.
      throw ex;
    }
    catch(Exception ex)
    {
      // Cast, parse and null failures while binding end here with code -2.
      throw new GcqsQuerySystemException((long)-2, ex.toString());
    }
  }
}
