/*
 * Runs four read-only queries as one batch and hands back their open result sets by query name.
 * The argument vector has four blocks, one per query, in a fixed order. execute stores or reuses
 * that vector, prepares all four statements on one connection, then runs them in order, pairing
 * each name with its ResultSet. The connection comes from the pool unless setConnection supplied
 * one, in which case opening and closing leave it alone. The result sets stay tied to their
 * statements, so readers must finish before closeStatements runs.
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

public class CENCMB_INI_LINES_CONSUMES_AUT
  implements IExecutorMethod
{
  /**
   * Holds the error text of the latest openConnections, closeConnections or closeStatements run.
   * Each of them resets it to empty on entry, so it never carries messages from one call into the
   * next.
   */
  private String          strError = null;

  private String          strMethodName = null;

  /**
   * Must hold exactly four Vectors, for the lines, quality, consume and storage-element queries in
   * that order. Their sizes must be 0, 3, 1 and 0 string arguments.
   */
  private Vector          vArguments = null;

  /**
   * Null until the first run that gets through all four queries. After that it holds four
   * two-element Vectors of [query name, ResultSet], at indexes 0 to 3.
   */
  private Vector          vResultSet = null;

  /**
   * Set to true once a caller supplies a connection, and never set back to false. While it is
   * true, openConnections and closeConnections neither borrow from nor return to the pool.
   */
  private boolean         bSetConnection = false;

  /**
   * Each of the four statements is created in prepare and reset to null by closeStatements,
   * whether or not its close succeeded.
   */
  private PreparedStatement psLineas = null;

  private PreparedStatement psMeasureQuality = null;

  private PreparedStatement psMeasureConsume = null;

  private PreparedStatement psElemAlmac = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Either borrowed from the pool under the name "dbcencom" or taken from setConnection; all four
   * statements are prepared on it.
   */
  private Connection      conndbcencom = null;

  public CENCMB_INI_LINES_CONSUMES_AUT()
  {
  }

  /**
   * Only stores the method name and argument blocks; no database work happens until execute. The
   * user, profile and locale parameters are ignored.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId,
                    String strUserName, long lProfileId, String strLanguage,
                    String strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise closeConnections runs first, so a pooled connection
   * still held goes back to the pool before the caller's one replaces it. If a connection was
   * already supplied, closeConnections does nothing and the old reference is simply overwritten.
   */
  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns four zero Integers, one for each query slot in the batch.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 4 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 3, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  /**
   * Maps each query name to its fixed slot and returns element 1, the ResultSet. For example,
   * "CENCMB_GET_COD_MEASURE_CONSUME_AUT" resolves to vResultSet.get(2).get(1). An unknown name
   * throws NameNotFoundException with code 13. Calling this before a run has succeeded fails,
   * because vResultSet is still null.
   */
  public ResultSet getResultSet( String strQueryName )
    throws NameNotFoundException
  {
    if( strQueryName.equals( "CENCMB_GET_LINEAS_QUERY" ) )
    {
      return (ResultSet)( (Vector)vResultSet.get( 0 ) ).get( 1 );
    }
    else if( strQueryName.equals( "CENCMB_GET_COD_MEASURE_QUALITY_AUT" ) )
    {
      return (ResultSet)( (Vector)vResultSet.get( 1 ) ).get( 1 );
    }
    else if( strQueryName.equals( "CENCMB_GET_COD_MEASURE_CONSUME_AUT" ) )
    {
      return (ResultSet)( (Vector)vResultSet.get( 2 ) ).get( 1 );
    }
    else if( strQueryName.equals( "CENCMB_GET_ELEM_ALMAC_VISIBLES_QUERY" ) )
    {
      return (ResultSet)( (Vector)vResultSet.get( 3 ) ).get( 1 );
    }
    else
    {
      throw new NameNotFoundException( 13L, strQueryName );
    }
  }

  /**
   * Reuses the arguments stored by init and asks for forward-only result sets.
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Unlike the overload that takes a method name, this one does not call closeStatements first;
   * prepare simply reassigns the four statement fields. Any SQLException from preparing becomes a
   * GcqsQuerySystemException with code -1.
   */
  public boolean execute( int nBrowseMode )
    throws GcqsQuerySystemException
  {
    try
    {
      prepare( nBrowseMode );
      return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  /**
   * Same as the three-argument overload, with forward-only result sets.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam )
    throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Closing first also returns a pooled connection, so prepare opens a fresh one. The statements
   * are prepared after the new method name and arguments are stored.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam,
                          int nBrowseMode )
    throws GcqsQuerySystemException
  {
    try
    {
      // If any statement close or the pool return fails, this throws an SQLException that is
      // wrapped as code -1 below. In that case the new method name and arguments are never stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare( nBrowseMode );
      return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  /**
   * Returns the live vector itself, so its result sets become unusable once closeStatements closes
   * their statements.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try block, so one failed close does not stop the rest. The
   * failures are collected in strError and reported together at the end.
   */
  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if( psLineas != null ) psLineas.close();
    }
    catch( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode() +
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Clearing the field even after a failed close means a repeat call skips this statement, and
    // prepare always starts from null.
    psLineas = null;

    try
    {
      if( psMeasureQuality != null ) psMeasureQuality.close();
    }
    catch( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode() +
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psMeasureQuality = null;

    try
    {
      if( psMeasureConsume != null ) psMeasureConsume.close();
    }
    catch( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode() +
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psMeasureConsume = null;

    try
    {
      if( psElemAlmac != null ) psElemAlmac.close();
    }
    catch( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode() +
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psElemAlmac = null;

    // Because || short-circuits, closeConnections runs only when every statement closed cleanly.
    // The message thrown is whatever strError holds at that point. That is either the statement
    // errors, or only the pool error, since closeConnections resets strError.
    if( bError || ( !closeConnections() ) )
    {
      throw new SQLException( strError );
    }
  }

  /**
   * Checks the block count before opening a connection, so a badly shaped argument vector never
   * borrows one from the pool.
   */
  private void prepare( int nBrowseMode )
    throws SQLException, GcqsQuerySystemException
  {
    if( vArguments.size() != 4 )
    {
      throw new GcqsQuerySystemException(
        6L,
        "Arguments blocks and number queries do not match" );
    }
    // A pool failure surfaces as an SQLException carrying the pool message, which execute wraps as
    // code -1.
    if( !openConnections() ) throw new SQLException( strError );
// Query setences preparation

    psLineas =
      conndbcencom.prepareStatement(
        "SELECT"
          + "   CENCMB_INF_BDM.N_INF_BDM ,"
          + "   CENCMB_INF_BDM.COD_CENTRAL ,"
          + "   CENCMB_INF_BDM.LINEA_ERM ,"
          + "   CENCMB_INF_BDM.COD_MEDIDA_ACTIVA,"
          + "  CENCMB_INF_BDM.ENERGIA_DIARIA,"
       // Columnas Medidas Automaticas
          + "  CENCMB_INF_BDM_DET.NUM_COL ,"
          + "   CENCMB_INF_BDM_DET.DES_CABECERA_1 ,"
          + "   CENCMB_INF_BDM_DET.DES_CABECERA_2 ,"
          + "   CENCMB_INF_BDM_DET.DES_CABECERA_3 ,"
          + "   CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM ,"
          + "   CENCMB_INF_BDM_DET.N_INF_BDM_DET,"
          + "  (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE"
          + "  CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ARV_UNIDAD,"
          + "  CENCMB_INF_BDM_DET.PROPIEDAD,"
          + "  CENCMB_INF_BDM_DET.IDENTIFICADOR_MEDIDA,"
          + "  (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE"
          + "  CENCMB_INF_BDM.ENERGIA_DIARIA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_ENERGIA_DIARIA,"
          + "  (SELECT COD_FOR_ACT FROM CENBDM_V_MEDIDAS WHERE"
          + "  CENCMB_INF_BDM.ENERGIA_DIARIA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_FOR_ENERGIA_DIARIA,"
          + "  (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE"
          + "  CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) COD_PART_AGR,"
          + "  (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE"
          + "  CENCMB_INF_BDM.COD_MEDIDA_ACTIVA = CENBDM_V_MEDIDAS.COD_MEDIDA) COD_PART_AGR_MEDIDA_ACTIVA,"
          + "  (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE"
          + "  CENCMB_INF_BDM_DET.IDENTIFICADOR_BDM = CENBDM_V_MEDIDAS.COD_MEDIDA) GESTION_CALENDARIO"
          + "  FROM"
          + "   CENCMB_INF_BDM ,"
          + "   CENCMB_INF_BDM_DET"
          + "  WHERE"
          + "   CENCMB_INF_BDM_DET.N_INF_BDM ( + ) = CENCMB_INF_BDM.N_INF_BDM AND"
          + "   CENCMB_INF_BDM.ID_TAB = 'C39' AND"
          + "   CENCMB_INF_BDM.COD = 'ILERM'", nBrowseMode,
        ResultSet.CONCUR_READ_ONLY );
    // The lines query above has no placeholders, which is why block 0 must be empty. Zero max rows
    // means no row limit in JDBC. The ( + ) marks an Oracle outer join, so a header row with no
    // detail rows still appears, with null detail columns.
    psLineas.setMaxRows( 0 );

    // Takes three placeholders in this order: company code, fuel type and fuel subtype, matching
    // the three strings of block 1. The CONNECT BY walk starts at the company's elements and
    // follows COD_FUNCIONAL_PADRE up to each ancestor. The aggregation data of all those elements
    // therefore qualifies. Only plants that also appear in the C39/ILERM rows used by the lines
    // query are returned.
    psMeasureQuality =
      conndbcencom.prepareStatement(
        "SELECT"
          + "   COD_CENTRAL,"
          + "   CENCMB_CON_MEDIDAS_CALIDAD.COD_MEDIDA COD_MEDIDA_CALIDAD,"
          + "   COD_PARAMETRO_TEST_CALIDAD,"
          + "   DES_MEDIDA,"
          + "   COD_UNIDAD,"
          + "   ARV_UNIDAD AS DES_UNIDAD,"
          + "   NIVEL_AGR.ORDEN ,"
          + "   NIVEL_AGR.COD_MAGNITUD_CON ,"
          + "   NIVEL_AGR.COD_UNIDAD_CON ,"
          + "   NIVEL_AGR.COD_TERM_EN_CON,"
          + "   COD_PART_AGR,"
          + "   GESTION_CALENDARIO,"
          // Codigo de Param de Test de Calidad.
          + "   COD_PARAM"
          + "   FROM"
          + "   CENCMB_CON_MEDIDAS_CALIDAD,"
          + "   CENBDM_V_MEDIDAS,"
          + "   (SELECT DISTINCT"
          + "    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,"
          + "    CENCMB_PARAM_TEST_CALIDAD.ORDEN ,"
          // Get MAGNITUD and UNIDAD CONSUMO
          + "    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,"
          + "    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,"
          + "    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON"
          + "   FROM"
          + "    CENCMB_PARAM_TEST_CALIDAD ,"
          + "    CENCMB_GRUPOS_TEST_CALIDAD ,"
          + "    CENCMB_DATOS_NIVEL_AGR ,"
          + "    (   SELECT"
          + "    ID_SECUENCIAL_ELEMENTOS"
          + "   FROM"
          + "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"
          + "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"
          + "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"
          + "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
          + "   ) ELEMENTOS"
          + "   WHERE"
          + "    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"
          + "    CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AND"
          + "    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND"
          + "    COD_TIPO_COMBUSTIBLE = ? AND"
          + "    COD_SUBTIPO_COMBUSTIBLE = ? )"
          + "   NIVEL_AGR"
          + "   WHERE"
          + "   COD_PARAMETRO_TEST_CALIDAD = CENBDM_V_MEDIDAS.COD_MEDIDA"
          + "   AND"
          + "   COD_PARAMETRO_TEST_CALIDAD = NIVEL_AGR.COD_PARAMETRO"
          + "   AND"
          + "   COD_CENTRAL IN ("
// Hay que coger las centrales de las lineas
          + "    SELECT COD_CENTRAL"
          + "    FROM CENCMB_INF_BDM"
          + "    WHERE CENCMB_INF_BDM.ID_TAB = 'C39' AND CENCMB_INF_BDM.COD = 'ILERM')",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Removes any row limit, as for the other three statements.
    psMeasureQuality.setMaxRows( 0 );

    // Has a single placeholder, the company code, inside the correlated subquery that finds each
    // group's energy term. It matches the one string of block 2. That subquery also restricts the
    // fuel subtype to the value stored under the global constant CMB_Subtype_GN. The rows are
    // limited to the same C39/ILERM plants as the other queries.
    psMeasureConsume =
      conndbcencom.prepareStatement(
        "SELECT"
          + "   COD_CENTRAL,"
          + "   COD_GRUPO,"
          + "   COD_MEDIDA CONSUMO_AJUSTADO,"
          + "   TOTAL_ENERGIA_LINEA,"
          + "   CONSUMO_DIARIO_GRUPO,"
          + "   CONSU_DIARIO_NO_OBLIG,"
          + "   (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.CONSUMO_DIARIO_GRUPO = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_CONSUMO_DIARIO,"
          + "   PRODUCCION_OPERACION,"
          + "   (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_AJUSTADO,"
          // Obtencion de la unidad base de la medida ajustada
          + "   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_UNIDAD_AJUSTADO,"
          + "   (SELECT ARV_UNIDAD FROM CENBDM_V_MEDIDAS WHERE CM.PRODUCCION_OPERACION = CENBDM_V_MEDIDAS.COD_MEDIDA) AS UNIDAD_PRODUCCION,"
          + "    ("
// Se obtiene el termino de energia de las medidas de autolectura del grupo
          + "    SELECT"
          + "    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON"
          + "    FROM"
          + "    CENCMB_TEST_CALIDAD_NIVEL_AGR ,"
          + "    CENCMB_DATOS_NIVEL_AGR ,"
          + "    CENCMB_GRUPOS_TEST_CALIDAD,"
          + "    ("
          + "    SELECT"
          + "    ID_SECUENCIAL_ELEMENTOS"
          + "    FROM"
          + "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"
          + "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"
          + "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"
          + "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
          + "    ) ELEMENTOS"
          + "    WHERE"
          + "    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"
          + "    CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND"
          + "    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND"
          + "    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND"
          + "    CM.COD_GRUPO = CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO AND"
          + "    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD AND"
          + "    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_Subtype_GN')"
          + "    ) COD_TERM_EN_CON,"
          // Obtener Formula para calcular Total Energia Autoleida
          + "   (SELECT COD_FOR_ACT FROM CENBDM_V_MEDIDAS WHERE"
          + "   TOTAL_ENERGIA_LINEA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_FOR_TOTAL_ENERGIA_LINEA,"
          // Obtener las particiones de las medidas de consumos
          + "   (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE"
          + " CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_PART_AGR,"
          + "   (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE"
          + " TOTAL_ENERGIA_LINEA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_PART_AGR_TOTAL_ENERGIA,"
          + "   (SELECT COD_PART_AGR FROM CENBDM_V_MEDIDAS WHERE"
          + " CM.PRODUCCION_OPERACION = CENBDM_V_MEDIDAS.COD_MEDIDA) AS COD_PART_AGR_PROD_OPE,"
          // Gestion del Calendario para cada una de las medidas
          + "   (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE"
          + " CM.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS GESTION_CALENDARIO,"
          + "   (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE"
          + "   TOTAL_ENERGIA_LINEA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS GESTION_CALENDAR_TOTAL_ENERGIA,"
          + "   (SELECT GESTION_CALENDARIO FROM CENBDM_V_MEDIDAS WHERE"
          + " CM.PRODUCCION_OPERACION = CENBDM_V_MEDIDAS.COD_MEDIDA) AS GESTION_CALENDARIO_PROD_OPE,"
          // Obtener codigo de produccion Real
          + "   (SELECT COD_MEDIDA FROM CENCMB_ENERGIA_MEDIDAS EM WHERE EM.COD_GRUPO = CM.COD_GRUPO AND EM.IDENTIFICADOR_MEDIDA = 'PR') PRODUCCION_REAL,"
          // Obtener codigo de consumo Especifico
          + "   (SELECT COD_MEDIDA FROM CENCMB_ENERGIA_MEDIDAS EM WHERE EM.COD_GRUPO = CM.COD_GRUPO AND EM.IDENTIFICADOR_MEDIDA = 'CE') CONSUMO_ESPECIFICO"
          + "   FROM"
          + "   CENCMB_CONSUMOS_MEDIDAS CM"
          + "   WHERE"
          // Hay que coger las centrales de las lineas
          + "   COD_CENTRAL IN"
          + "   ("
          + "    SELECT COD_CENTRAL"
          + "    FROM CENCMB_INF_BDM"
          + "    WHERE CENCMB_INF_BDM.ID_TAB = 'C39' AND CENCMB_INF_BDM.COD = 'ILERM')",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psMeasureConsume.setMaxRows( 0 );

		// Has no placeholders, so block 3 must be empty. It returns one row for each global
		// constant whose key begins with CMB_ELEM_ALMAC_VISIBLE.
		psElemAlmac =
      conndbcencom.prepareStatement( 
			"SELECT VALOR AS COD_ELEM_ALMAC "
        + " FROM CENBDT_GLOBAL_CTE "
        + " WHERE GLOBAL_CTE LIKE 'CMB_ELEM_ALMAC_VISIBLE%'",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		psElemAlmac.setMaxRows( 0 );

  }

  /**
   * Borrows from the pool only when no connection was supplied and none is already held. A
   * repeated call therefore reuses the current connection. Any exception from the pool gives
   * false, with its message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection )
    {
      try
      {
        if( conndbcencom == null )
        {
          conndbcencom =
            refPool.getConnection( "dbcencom",
                                   "CENCMB_INI_LINES_CONSUMES_AUT" );
        }
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * With a pooled connection, it hands the connection back and clears the field even if the pool
   * call throws, reporting that failure through strError and false. With a supplied connection it
   * does nothing, so the caller's connection stays open and assigned.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection )
    {
      try
      {
        if( conndbcencom != null )
          refPool.freeConnection( "dbcencom",
                                  "CENCMB_INI_LINES_CONSUMES_AUT",
                                  conndbcencom );
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }


  /**
   * Each block's size is checked just before its own query runs. A wrong size in a later block
   * therefore throws after earlier queries have already executed. Their result sets stay open on
   * the statements until closeStatements.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // Built separately and assigned to vResultSet only at the end, so a failed run leaves the
      // previous results in place.
      Vector vResultSetAux = new Vector( 4 );

      Vector vQueryArgument = (Vector)vArguments.get( 0 );
      if( vQueryArgument.size() != 0 )
      {
        throw new GcqsQuerySystemException(
          1L,
          "Invalid number of arguments" );
      }
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENCMB_GET_LINEAS_QUERY" );
      vResultSetQuery.add( 1, psLineas.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );

      vQueryArgument = (Vector)vArguments.get( 1 );
      // Each string is parsed as a Double and then truncated to a long; "12.7" binds as 12 and
      // "1e3" as 1000. A null, non-numeric or non-String element reaches the last catch and
      // becomes code -2.
      if( vQueryArgument.size() != 3 )
      {
        throw new GcqsQuerySystemException(
          1L,
          "Invalid number of arguments" );
      }
//  Conversion of argument into correct data type and coupling to preparedStatement
      psMeasureQuality.setLong( 1, new Double( (String)vQueryArgument.get( 0 ) )
        .longValue() );
      // The bind order is company, fuel type, fuel subtype, matching the three placeholders of the
      // quality query.
      psMeasureQuality.setLong( 2, new Double( (String)vQueryArgument.get( 1 ) )
        .longValue() );
      psMeasureQuality.setLong( 3, new Double( (String)vQueryArgument.get( 2 ) )
        .longValue() );
      Vector vResultSetQuery1 = new Vector( 2 );
      vResultSetQuery1.add( 0, "CENCMB_GET_COD_MEASURE_QUALITY_AUT" );
      vResultSetQuery1.add( 1, psMeasureQuality.executeQuery() );
      vResultSetAux.add( 1, vResultSetQuery1 );

      vQueryArgument = (Vector)vArguments.get( 2 );
      // The single string is the company code for the consume query, converted the same way as the
      // quality arguments.
      if( vQueryArgument.size() != 1 )
      {
        throw new GcqsQuerySystemException(
          1L,
          "Invalid number of arguments" );
      }
//  Conversion of argument into correct data type and coupling to preparedStatement
      psMeasureConsume
        .setLong( 1, new Double( (String)vQueryArgument.get( 0 ) ).longValue() );
      Vector vResultSetQuery2 = new Vector( 2 );
      vResultSetQuery2.add( 0, "CENCMB_GET_COD_MEASURE_CONSUME_AUT" );
      vResultSetQuery2.add( 1, psMeasureConsume.executeQuery() );
      vResultSetAux.add( 2, vResultSetQuery2 );

      vQueryArgument = (Vector)vArguments.get( 3 );
      // The storage-element query takes no arguments, so any element in block 3 is rejected with
      // code 1.
      if( vQueryArgument.size() != 0 )
      {
        throw new GcqsQuerySystemException(
          1L,
          "Invalid number of arguments" );
      }
      Vector vResultSetQuery3 = new Vector( 2 );
      vResultSetQuery3.add( 0, "CENCMB_GET_ELEM_ALMAC_VISIBLES_QUERY" );
      vResultSetQuery3.add( 1, psElemAlmac.executeQuery() );
      vResultSetAux.add( 3, vResultSetQuery3 );

      // Reached only when all four queries have run, so callers never see a partly filled result
      // vector.
      vResultSet = vResultSetAux;

      return true;
    }
    catch( SQLException sqlex )
    {
      // Failures map to codes as follows: SQL errors become -1, this method's own argument errors
      // pass through unchanged, and anything else, such as a parse failure, becomes -2.
      throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( Exception ex )
    {
      throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
  }
}
