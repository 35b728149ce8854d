/*
 * Runs eight fixed read-only SQL queries over one database connection and returns their result
 * sets by query name. A caller supplies eight argument blocks through init or the four-argument
 * execute; each execute closes the statements of the previous run, prepares all eight statements,
 * then binds and runs them in a fixed order and stores a vector of name/ResultSet pairs. The
 * connection is either injected with setConnection, and then never returned to the pool here, or
 * borrowed from the pool under "dbcencom" in prepare and returned in closeStatements. Result sets
 * stay open only until the next closeStatements, so callers must read them before executing again.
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

/**
 * QS de B.D. que ejecuta las ocho consultas de inicialización de consumos.
 */
public class CENCMB_INIT_CONS_CONSUMPTION_NEW implements IExecutorMethod 
{

  /**
   * Error text shared by closeStatements, openConnections and closeConnections; each of the latter
   * two resets it before appending, so after a failed pool call it holds only that call's message.
   */
  private String strError = null;
  // nombre del método a ejecutar
  private String strMethodName = null;
  // vector con los argumentos para cada query 
  private Vector vArguments = null;
  // vector con los objetos ResultSet creados a partir de las queries ejecutadas 
  private Vector vResultSet = null;

  // determinar si se ha invocado el método setConnection
  private boolean bSetConnection = false;

  // preparedStatement para cada una de las queries 
  private PreparedStatement psFuelTypes = null;
  /**
   * Statements are kept as fields rather than locals because their result sets, handed out by
   * getResultSet, stay usable only while the statement is open; closeStatements is what closes
   * them.
   */
  private PreparedStatement psFuelSubtypes = null;
  private PreparedStatement psAvailableFuels = null;
  private PreparedStatement psGroupsTestQuality = null;
  private PreparedStatement psElemAlmacGroups = null;
  private PreparedStatement psTestQualityGroups = null;
  private PreparedStatement psParamTestQualityGroups = null;
  /**
   * The eight statement fields map in order to argument blocks 0 to 7 and to result positions 0 to
   * 7; the index used in prepare, executeQuerys and getResultSet must stay aligned for each one.
   */
  private PreparedStatement psConMezclaParam = null;
 
  // referencia al objeto pool
  private Pool refPool = Pool.getInstance();
  // referencia a las conexiones
  private Connection conndbcencom = null;

  /**
   * Does no work; the pool reference is taken by the field initializer and everything else waits
   * for init or execute.
   */
  public CENCMB_INIT_CONS_CONSUMPTION_NEW()
  {
  }

  /**
   * Only the method name and the argument blocks are kept; the user, profile and locale parameters
   * are ignored. The vector is stored by reference, so later changes by the caller are seen by the
   * next execute().
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, 
         String strUserName, long lProfileId, String strLanguage, 
         String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  // Función del manejador de conexión 
  public void setConnection(Connection conn)
  {
    // A null connection is ignored, leaving the current connection and mode untouched.
    if (conn != null)
    {
      // Returns a pool-borrowed connection before replacing it; if a connection was already
      // injected, closeConnections does nothing and the old reference is simply overwritten.
      closeConnections();
      this.conndbcencom = conn;
      // Once set, the flag is never cleared, so from then on openConnections and closeConnections
      // skip the pool entirely.
      this.bSetConnection = true;
    }
  }

  /**
   * One entry per query, each 0, in the same order as the result vector; 0 matches the
   * setMaxRows(0) calls in prepare, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(8);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    vMaxNumberOfRecords.add(7,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because vResultSet is assigned at the end of
   * executeQuerys; each stored element is a two-element vector whose index 1 is the ResultSet and
   * index 0 the same name tested here.
   */
  public ResultSet getResultSet(String strQueryName) 
                   throws NameNotFoundException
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
    if (strQueryName.equals("CENCMB_GET_TEST_CALIDAD_GRUPOS_NIVEL_AGR"))
    {
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_GRUPOS_NIVEL_AGR_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_CON_MEZCLA_PARAM_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    }
    // Any name not among the eight is reported with code 13 and the requested name.
    throw new NameNotFoundException(13,strQueryName);
  }

  // Función execute sin argumentos
  public boolean execute() throws GcqsQuerySystemException
  {
    // Forward-only is the default scroll type passed down to prepareStatement.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // Función execute sin argumentos con el parámetro nBrowseMode
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // Uses the method name and arguments stored by init; if init was never called, vArguments is
    // null when prepare checks its size.
    try 
    {
          // The statements of the previous run are closed first. The stored arguments from init are used.
          closeStatements();
          prepare(nBrowseMode);
          return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
          throw ex;        
    }
    catch (SQLException ex)
    {
          // SQL failures from closing, preparing or opening the connection all surface as code -1
          // with the driver message text.
          throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Same as the three-argument form with a forward-only cursor.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) 
                 throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, 
                 int nBrowseMode) 
                 throws GcqsQuerySystemException
  {
    try 
    {
          // Closing comes before the new arguments are stored so that the previous run's
          // statements and result sets are released even if the new arguments are then rejected.
          closeStatements();
          this.strMethodName = strMethod;
          this.vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
          throw ex;        
    }
    catch (SQLException ex)
    {
          throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Returns the live vector of name/ResultSet pairs, or null before the first successful run; its
   * result sets are closed by the next closeStatements.
   */
  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    // Resets the error text so only failures from this call are reported.
    strError = new String();
    boolean bError = false;
    // Each statement is closed in its own try block so that one failing close does not keep the
    // rest from being closed; the field is nulled whether or not close succeeded.
    try
    {
      if (psFuelTypes != null)
      {
        psFuelTypes.close();
      }
    }
    catch (SQLException sqlex)
    {
      // Messages accumulate one per line, for example two failed closes give two "Msg=..., Error
      // code=..., State=..." lines in the thrown exception.
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psFuelTypes = null;
    try
    {
      if (psFuelSubtypes != null)
      {
        psFuelSubtypes.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psFuelSubtypes = null;
    try
    {
      if (psAvailableFuels != null)
      {
        psAvailableFuels.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psAvailableFuels = null;
    try
    {
      if (psGroupsTestQuality != null)
      {
        psGroupsTestQuality.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psGroupsTestQuality = null;
    try
    {
      if (psElemAlmacGroups != null)
      {
        psElemAlmacGroups.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psElemAlmacGroups = null;
    try
    {
      if (psTestQualityGroups != null)
      {
        psTestQualityGroups.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psTestQualityGroups = null;
    try
    {
      if (psParamTestQualityGroups != null)
      {
        psParamTestQualityGroups.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psParamTestQualityGroups = null;
    try
    {
      if (psConMezclaParam != null)
      {
        psConMezclaParam.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + 
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + 
                 "\r\n";
      bError = true;
    }
    psConMezclaParam = null;
    // Because of the short-circuit, the connection is returned to the pool only when all eight
    // closes succeeded; if any close failed, or the pool return failed, the gathered text is
    // thrown as an SQLException.
    if (!bError && closeConnections())
    {
    }
    else
    {
     throw new SQLException(strError);
    }
  }

  /**
   * Validates the block count, obtains the connection, then prepares all eight statements with the
   * caller's scroll type and read-only concurrency; nothing is executed yet.
   */
  private void prepare(int nBrowseMode) throws SQLException, 
                       GcqsQuerySystemException
  {
    // Exactly eight blocks are needed, one per query, even for the queries that take no
    // parameters; otherwise code 6 is thrown before any connection is taken.
    if (vArguments.size() != 8)
    {
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    // With an injected connection openConnections always returns true; a pool failure is rethrown
    // with the message collected in strError.
    if (!openConnections())
    {
      throw new SQLException(this.strError);
    }
    // NVL(COD_IDIOMA, ?) = ? is bound with the same language code twice, so a row passes when its
    // language equals that code or is NULL; with "ES", rows coded 'ES' and rows with no language
    // both match.
    psFuelTypes = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, "
    + "DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "
    + "FROM CENBDT_V_TIPO_COMBUSTIBLE "
    + "  WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psFuelTypes.setMaxRows(0);
    psFuelSubtypes = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_"
    + "COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
    + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
    + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
    + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
    + "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
    + "  WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psFuelSubtypes.setMaxRows(0);
    psAvailableFuels = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_"
    + "COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
    + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
    + "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
    + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
    + "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
    + "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = "
    + "CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
    + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
    + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psAvailableFuels.setMaxRows(0);
    // The inner CONNECT BY starts at the elements of the company bound to the single placeholder
    // and follows PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each step moves from an element to
    // its parent, yielding the company elements plus all their ancestors; groups are kept when
    // their aggregation data belongs to one of those elements.
    psGroupsTestQuality = conndbcencom.prepareStatement("SELECT    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO,    "
    + "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,    "
    + "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,    "
    + "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,    "
    + "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,    "
    + "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON "
    + "  FROM    CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR ,    "
    + "(   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t"
    + "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t"
    + " FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \t"
    + "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
    + "FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \t"
    + "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS  "
    + " WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS"
    + ".ID_SECUENCIAL_ELEMENTOS AND   CENCMB_GRUPOS_TEST_CALIDAD."
    + "N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psGroupsTestQuality.setMaxRows(0);
    psElemAlmacGroups = conndbcencom.prepareStatement("SELECT CENCMB_ELEM_ALM"
    + "AC_GRUPOS.N_ELEM_ALMAC_GRUPOS ,    CENCMB_ELEM_ALMAC_GRUPOS."
    + "COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , CENCMB"
    + "_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD "
    + "  FROM CENCMB_ELEM_ALMAC_GRUPOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psElemAlmacGroups.setMaxRows(0);
    // Uses the same company-and-ancestors element set as the previous query, joins tests to groups
    // and aggregation data, and adds COUNT_PARAM_TEST, a correlated count of parameter rows per
    // test.
    psTestQualityGroups = conndbcencom.prepareStatement("SELECT    "
    + "CENCMB_TEST_CALIDAD.N_TEST_CALIDAD,    "
    + "CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,    "
    + "CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD,    "
    + "CENCMB_TEST_CALIDAD.N_USUARIO,    "
    + "CENCMB_TEST_CALIDAD.FEC_HOR_ACT,    "
    + "CENCMB_TEST_CALIDAD.OPTIMIST_LOCK,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO,    "
    + "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,    "
    + "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,    "
    + "(SELECT COUNT (N_PARAM_TEST_CALIDAD) FROM CENCMB_PARAM_TEST_CALID"
    + "AD WHERE CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST"
    + "_CALIDAD.N_TEST_CALIDAD) AS COUNT_PARAM_TEST "
    + "  FROM    CENCMB_TEST_CALIDAD,    "
    + "CENCMB_GRUPOS_TEST_CALIDAD,    CENCMB_DATOS_NIVEL_AGR , "
    + "   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t"
    + "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t"
    + " FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \t"
    + "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
    + "FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \t"
    + "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS  "
    + " WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS "
    + "= ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    "
    + "CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD = "
    + "CENCMB_TEST_CALIDAD.N_TEST_CALIDAD AND    CENCMB_GRUPOS_TEST_CALIDAD."
    + "N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psTestQualityGroups.setMaxRows(0);
    // Here the element set is joined directly on the group's ID_SECUENCIAL_ELEMENTOS; DISTINCT
    // removes duplicates produced when several groups share a test, and rows come out ordered by
    // test and then by ORDEN.
    psParamTestQualityGroups = conndbcencom.prepareStatement("SELECT DISTINCT "
    + "   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,  "
    + "  CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,    CENCMB_PARAM_TEST_CALIDAD.N_TE" +
      "ST_CALIDAD,    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,    "
    + "CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "
    + "AS COD_UNIDAD,    CENCMB_PARAM_TEST_CALIDAD.ORDEN "
    + "  FROM    CENCMB_PARAM_TEST_CALIDAD, CENCMB_GRUPOS_TEST_CALIDAD , "
    + "   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t"
    + "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t"
    + " FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \t"
    + "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "
    + "FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \t"
    + "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS  "
    + " WHERE    CENCMB_GRUPOS_TEST_CALIDAD.ID_SECUENCIAL_ELEMENTOS "
    + "= ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENCMB_GRUPOS_"
    + "TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N"
    + "_TEST_CALIDAD "
    + "  ORDER BY CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD, "
    + "CENCMB_PARAM_TEST_CALIDAD.ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psParamTestQualityGroups.setMaxRows(0);
    // Takes every column of the mix-parameter table, so the result's column layout follows the
    // table definition.
    psConMezclaParam = conndbcencom.prepareStatement("SELECT * "
    + "FROM CENCMB_CON_MEZCLA_PARAM", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psConMezclaParam.setMaxRows(0);
  }

    /**
     * Returns true without touching the pool when a connection was injected; otherwise borrows one
     * only if none is held, so repeated calls do not take a second connection.
     */
    private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!bSetConnection)
    {
      Exception excp;
      try
      {
        if (conndbcencom == null)
        {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_NEW");
        }
      }
      catch (Exception excpt)
      {
        excp = excpt;
        // The failure is recorded as text rather than thrown so that prepare can raise it as an
        // SQLException, which execute then turns into code -1.
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

    
  /**
   * Mirror of openConnections: only a pool-borrowed connection is freed, and the field is nulled
   * even when freeing fails so the next open borrows a fresh one.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!bSetConnection)
    {
      Exception excp;
      try
      {
        if (conndbcencom != null)
        {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_NEW", conndbcencom);
        }
      }
      catch (Exception excpt)
      {
        excp = excpt;
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

          
  /**
   * Binds each block's values, runs the queries in index order and builds the name/ResultSet
   * pairs; vResultSet is replaced only after all eight succeed, so an exception partway leaves the
   * previous vector in place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try 
    {
      Vector vResultSetAux = new Vector(8);
      // Block 0 must hold one String, the language code, bound to both placeholders.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // chequear número de argumentos
      if (vQueryArgument.size() != 1)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      // parseo por tipo
      psFuelTypes.setString(1,(String)vQueryArgument.get(0));
      psFuelTypes.setString(2,(String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1,psFuelTypes.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      // chequear número de argumentos
      if (vQueryArgument1.size() != 1)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      // parseo por tipo
      psFuelSubtypes.setString(1,(String)vQueryArgument1.get(0));
      psFuelSubtypes.setString(2,(String)vQueryArgument1.get(0));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery1.add(1,psFuelSubtypes.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);

      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      // chequear número de argumentos
      if (vQueryArgument2.size() != 1)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      // parseo por tipo
      psAvailableFuels.setString(1,(String)vQueryArgument2.get(0));
      psAvailableFuels.setString(2,(String)vQueryArgument2.get(0));
      psAvailableFuels.setString(3,(String)vQueryArgument2.get(0));
      psAvailableFuels.setString(4,(String)vQueryArgument2.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery2.add(1,psAvailableFuels.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);

      Vector vQueryArgument3 = (Vector)vArguments.get(3);
      // chequear número de argumentos
      if (vQueryArgument3.size() != 1)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      // parseo por tipo
      psGroupsTestQuality.setLong(1,(new Double((String)vQueryArgument3.get(0))).longValue());
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0,"CENCMB_GET_GROUPS_AGR_PARAM_TEST");
      vResultSetQuery3.add(1,psGroupsTestQuality.executeQuery());
      vResultSetAux.add(3,vResultSetQuery3);

      Vector vQueryArgument4 = (Vector)vArguments.get(4);
      // chequear número de argumentos
      if (vQueryArgument4.size() != 0)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0,"CENCMB_GET_ELEMALMAC_GRUPOS");
      vResultSetQuery4.add(1,psElemAlmacGroups.executeQuery());
      vResultSetAux.add(4,vResultSetQuery4);

      Vector vQueryArgument5 = (Vector)vArguments.get(5);
      // chequear número de argumentos
      if (vQueryArgument5.size() != 1)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      // parseo por tipo
      psTestQualityGroups.setLong(1,(new Double((String)vQueryArgument5.get(0))).longValue());
      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0,"CENCMB_GET_TEST_CALIDAD_GRUPOS_NIVEL_AGR");
      vResultSetQuery5.add(1,psTestQualityGroups.executeQuery());
      vResultSetAux.add(5,vResultSetQuery5);

      Vector vQueryArgument6 = (Vector)vArguments.get(6);
      // chequear número de argumentos
      if (vQueryArgument6.size() != 1)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      // parseo por tipo
      psParamTestQualityGroups.setLong(1,(new Double((String)vQueryArgument6.get(0))).longValue());
      Vector vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0,"CENCMB_GET_PARAMETER_LIST_GRUPOS_NIVEL_AGR_"
      + "QUERY");
      vResultSetQuery6.add(1,psParamTestQualityGroups.executeQuery());
      vResultSetAux.add(6,vResultSetQuery6);

      Vector vQueryArgument7 = (Vector)vArguments.get(7);
      // chequear número de argumentos
      if (vQueryArgument7.size() != 0)
      {
        throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
      }
      Vector vResultSetQuery7 = new Vector(2);
      vResultSetQuery7.add(0,"CENCMB_GET_CON_MEZCLA_PARAM_QUERY");
      vResultSetQuery7.add(1,psConMezclaParam.executeQuery());
      vResultSetAux.add(7,vResultSetQuery7);

      this.vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex)
    {
      // Driver errors while binding or executing become code -1, matching the code used by execute
      // for prepare failures.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Anything else, such as a block that is not a Vector, a value that is not a String or an
      // unparsable number, is wrapped as code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
    return true;
  }
}
