/*
 * Runs twelve read-only SQL queries as one batch. They load lookup lists: fuel types and subtypes,
 * fuels, quality test parameters and company-scoped settings. They also load the data of one
 * delivery version: its row, its quality results, its non-PEN samples with their results, and a
 * check against CENCMB_CONT_CALIDAD. A caller stores a method name, language and argument blocks
 * through init, or passes method and arguments to execute directly, and may hand over its own
 * connection with setConnection. On execute, prepare builds all twelve statements on a single
 * connection and executeQuerys binds each argument block, runs the statement and stores
 * name/ResultSet pairs in a fixed order. Those pairs are read back by query name through
 * getResultSet or as a whole through getResults; closeStatements closes every statement and, in
 * pool mode, returns the connection.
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
 * Implements IExecutorMethod by keeping one PreparedStatement per query plus one shared connection
 * in instance fields, so an instance serves one batch at a time. Its ResultSets stay usable only
 * until closeStatements closes the statements that produced them.
 */
public class  CENCMB_INIT_DEL_SAMPLE_MANAGEMENT implements IExecutorMethod
{
  // -------------------------------------------------------------------------------
  // Metadato
  // -------------------------------------------------------------------------------
  // Texto Error del último método ejecutado
  private String strError = null;

  // Nombre del método que se debe ejecutar
  private String strMethodName = null;

  // Argumentos para cada consulta
  private Vector vArguments = null;

  // Resultset de las consultas realizadas: cada registro es un vector con el nombre de la consulta y el ResultSet
  private Vector vResultSet = null;

  // Estas conexiones se pasan por parametro
  private boolean bSetConnection = false;

  // El código de idioma de la sesión
  private String strLanguageUser = null;

  // -------------------------------------------------------------------------------
  // Sentencias
  // -------------------------------------------------------------------------------
  private PreparedStatement psMen = null;
  /**
   * Each statement here is created by prepare, bound and run by executeQuerys in this same order,
   * and closed and set to null by closeStatements; that order is also the index of its result in
   * vResultSet and in getMaxNumberOfRecords.
   */
  private PreparedStatement psScb = null;
  private PreparedStatement psTcb = null;
  private PreparedStatement psFuelList = null;
  private PreparedStatement psDelQuality = null;
  private PreparedStatement psDelivery = null;
  private PreparedStatement psMagnitude = null;
  private PreparedStatement psMagnitudeEqMed = null;
  private PreparedStatement psSampleQuality = null;
  private PreparedStatement psSample = null;
  private PreparedStatement psParamList = null;
  private PreparedStatement psValidateClosed = null;

  /**
   * Pool looked up once in the constructor; it is used only while no connection has been supplied
   * through setConnection.
   */
  private Pool refPool = null;
  /**
   * All twelve statements are prepared on this one connection. It is either borrowed from the pool
   * under the name dbcencom by openConnections or supplied by setConnection, and closeConnections
   * releases and clears it only in the borrowed case.
   */
  private Connection conndbcencom = null;
  


  /**
   * No connection is taken here; borrowing waits until prepare calls openConnections.
   */
  public CENCMB_INIT_DEL_SAMPLE_MANAGEMENT( )
  {
    refPool = Pool.getInstance(); 
  }

  /**
   * Stores the method name, the uppercased language and the argument blocks for the no-argument
   * execute; the user, profile and country values are not kept. vArgumentValues must hold twelve
   * vectors, one per query, in the order executeQuerys reads them.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    // strLanguage must not be null because toUpperCase is called on it directly; for example es is
    // stored as ES and later used by replaceLanguage.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Switches to a caller-owned connection; a null argument is ignored and leaves the current
   * connection and mode as they were.
   */
  public void setConnection( Connection conn )
  {
    if ( conn != null )
    {
      // Runs before bSetConnection becomes true, so on the first call a connection this object
      // borrowed from the pool is handed back before the reference is replaced; once the flag is
      // set, closeConnections leaves connections alone and later calls just overwrite the field.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  // Devuelve número máximo de registros solicitados en cada consulta
  public Vector getMaxNumberOfRecords( )
  {
    // Twelve entries, one per query in result order, each 0, matching the setMaxRows(0) applied to
    // every statement in prepare, where JDBC reads 0 as no row limit.
    Vector vMaxNumberOfRecords = new Vector(12);
    vMaxNumberOfRecords.add( 0, new Integer(0) );
    vMaxNumberOfRecords.add( 1, new Integer(0) );
    vMaxNumberOfRecords.add( 2, new Integer(0) );
    vMaxNumberOfRecords.add( 3, new Integer(0) );
    vMaxNumberOfRecords.add( 4, new Integer(0) );
    vMaxNumberOfRecords.add( 5, new Integer(0) );
    vMaxNumberOfRecords.add( 6, new Integer(0) );
    vMaxNumberOfRecords.add( 7, new Integer(0) );
    vMaxNumberOfRecords.add( 8, new Integer(0) );
    vMaxNumberOfRecords.add( 9, new Integer(0) );
    vMaxNumberOfRecords.add( 10, new Integer(0) );
    vMaxNumberOfRecords.add( 11, new Integer(0) );
    return vMaxNumberOfRecords;
  }

  // **************************************************************************************
  // Devuelve un resultset identificado por su query
  // **************************************************************************************
  public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Each query name maps to a fixed slot of vResultSet whose entry is a two-element vector of
    // name and ResultSet, and element 1 is returned. These indexes must stay in step with the
    // order in executeQuerys, and vResultSet is only filled after a successful execute.
    if ( strQueryName.equals("CENCMB_TABLE_MEN_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(0)).get(1)); 
    if ( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(1)).get(1)); 
    if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(2)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(3)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(4)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(5)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(6)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(7)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(8)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_DEL_SAMPLE_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(9)).get(1)); 
    if ( strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(10)).get(1)); 
    if ( strQueryName.equals("CENCMB_VALIDATE_MODIFY_QUALITY_MONTH_CLOSED") ) return (java.sql.ResultSet) (((Vector) vResultSet.get(11)).get(1)); 
    // Any name other than the twelve above raises NameNotFoundException with code 13 and the
    // requested name.
    throw new NameNotFoundException( 13, strQueryName );
  }

  // **************************************************************************************
  // Ejecutar las consultas con el strMethodName y el vArguments
  // **************************************************************************************
  public boolean execute( ) throws GcqsQuerySystemException
  {
    // With no browse mode given, a forward-only cursor is used.
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }
  /**
   * Prepares the statements for the method and arguments stored by init and runs them. nBrowseMode
   * is passed to prepareStatement as the ResultSet type, for example
   * ResultSet.TYPE_SCROLL_INSENSITIVE for results that can be scrolled.
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException 
  {
    try
    {
      // prepare throws code 6 when the argument vector does not hold exactly twelve blocks, and
      // does so before any connection is opened.
      prepare( nBrowseMode );
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // A GcqsQuerySystemException passes through unchanged, while an SQLException from opening
      // the connection or preparing is wrapped as code -1 with its text.
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  // **************************************************************************************
  // Ejecutar las consultas con el método y los argumentos recibidos
  // **************************************************************************************
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Closes earlier statements first, replaces the stored method and arguments, then re-prepares
   * and runs everything. In pool mode the close also returns the connection, so prepare borrows a
   * fresh one.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      // If any close fails, its SQLException is wrapped as code -1 and the new method and
      // arguments are neither stored nor run.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare( nBrowseMode );
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  // **************************************************************************************
  // Devuelve los resultSets
  // **************************************************************************************
  public Vector getResults()
  {
    // Returns the same vector getResultSet reads; it is null until a first execute succeeds, and
    // its ResultSets are closed along with their statements by closeStatements.
    return vResultSet;
  }

  // **************************************************************************************
  // Cierra las sentencias y libera la conexión
  // **************************************************************************************
  public void closeStatements( ) throws SQLException
  {
    // Failures are collected rather than stopping at the first one, so every statement is still
    // closed and reset to null even if an earlier close fails.
    strError = new String();
    boolean bError = false;
    // Each line closes one statement if present, appends message, vendor error code and SQL state
    // to strError on failure, then clears the field so prepare can recreate it.
    try{ if ( psMen != null ) psMen.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psMen = null;
    try{ if ( psScb != null ) psScb.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psScb = null;
    try{ if ( psTcb != null ) psTcb.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psTcb = null;
    try{ if ( psFuelList != null ) psFuelList.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psFuelList = null;
    try{ if ( psDelQuality != null ) psDelQuality.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psDelQuality = null;
    try{ if ( psDelivery != null ) psDelivery.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psDelivery = null;
    try{ if ( psMagnitude != null ) psMagnitude.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psMagnitude = null;
    try{ if ( psMagnitudeEqMed != null ) psMagnitudeEqMed.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psMagnitudeEqMed = null;
    try{ if ( psSampleQuality != null ) psSampleQuality.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psSampleQuality = null;
    try{ if ( psSample != null ) psSample.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psSample = null;
    try{ if ( psParamList != null ) psParamList.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psParamList = null;
    try{ if ( psValidateClosed != null ) psValidateClosed.close(); } catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    psValidateClosed = null;
    
	// Because || stops at a true bError, closeConnections runs only when every statement closed
	// cleanly, and the collected messages in strError are thrown. Otherwise the connection is
	// released, and a failure there throws with closeConnections' own message, which replaced
	// strError.
	if ( bError || !closeConnections() ) throw new SQLException( strError );
  }

  // **************************************************************************************
  // Preparacion de llamadas a los métodos
  // **************************************************************************************
  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // Comprobación de argumentos
    if ( vArguments.size() != 12 )
    {
        // Every query needs its own block, even CENCMB_GET_PARAMETER_LIST_QUERY, which takes an
        // empty one; for example eleven blocks fail here with code 6.
        throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
    }

    // Conexiones
    if ( !openConnections() ) throw new SQLException( strError );

    // CENCMB_TABLE_MEN_QUERY
    String sQueryMen = "SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_MEN.CODIGO,   CENBDT_V_MEN.DESCRIPCION,   CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
"CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   FROM   CENBDT_V_MEN,   CENCMB_SUBTIPO_MED_ENT,   CENBDT_SUBTIPO_COMBUSTIBLE ,   " +
"(   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   AND   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   AND   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
    // The query above starts at the element of the company given by COD_EMPRESA and climbs to its
    // ancestors via CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so settings on the
    // company element or any ancestor match. It binds the company code, then the language twice.
    // NVL(COD_IDIOMA, ?) = ? keeps rows in that language and rows with no language: with ES, a
    // null COD_IDIOMA becomes ES and matches, while EN does not.
    sQueryMen = replaceLanguage(sQueryMen, "LAN_i18N", strLanguageUser);
    // replaceLanguage above swaps every LAN_i18N marker in the SQL text for the session language
    // before preparing; the statement is read-only and uses the caller's cursor type, as do the
    // other eleven.
    psMen = conndbcencom.prepareStatement( sQueryMen, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // JDBC reads 0 as no row limit, so the full result is returned; the same holds for every
    // statement below.
    psMen.setMaxRows( 0 );
    
    // CENCMB_TABLE_SCB_QUERY
    String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    // Lists fuel subtypes with their type, description and short description; both placeholders
    // take the language, as in the NVL filter above.
    sQueryScb = replaceLanguage(sQueryScb, "LAN_i18N", strLanguageUser);
    psScb = conndbcencom.prepareStatement( sQueryScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psScb.setMaxRows( 0 );
    
    // CENCMB_TABLE_TCB_QUERY
    String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    // Lists fuel types with NIVEL_AGREGACION and short description, filtered by language the same
    // way.
    sQueryTcb = replaceLanguage(sQueryTcb, "LAN_i18N", strLanguageUser);
    psTcb = conndbcencom.prepareStatement( sQueryTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psTcb.setMaxRows( 0 );
    
    // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    String sQueryFuelList = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    // Joins fuels to their subtypes; the four placeholders are the two NVL language pairs, one per
    // view, so both descriptions come in the same language.
    sQueryFuelList = replaceLanguage(sQueryFuelList, "LAN_i18N", strLanguageUser);
    psFuelList = conndbcencom.prepareStatement( sQueryFuelList, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psFuelList.setMaxRows( 0 );
    
    // CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY
    String sQueryDelQuality = "SELECT   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   " +
"CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   " +
"CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   " +
"FROM   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_ENTREGAS CENCMB_ENTREGAS ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_PARAM_TEST_CALIDAD   " +
"WHERE   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=?   AND   CENCMB_CALIDAD_RESULTADOS.COD_VERSION=?   AND   CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS   " +
"AND   CENCMB_ENTREGAS.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
"AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT   " +
"AND   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO=CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   " +
"ORDER BY   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
    // Returns the quality results of one delivery version, bound as N_ENTREGAS then COD_VERSION. A
    // result is kept only when its parameter belongs to the test named by N_COD_TEST_ENT on the
    // delivery's CENCMB_MARCOS_ENTREGA row, and results are sorted by that parameter's ORDEN.
    sQueryDelQuality = replaceLanguage(sQueryDelQuality, "LAN_i18N", strLanguageUser);
    psDelQuality = conndbcencom.prepareStatement( sQueryDelQuality, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psDelQuality.setMaxRows( 0 );
    
    // CENCMB_GET_DEL_DELIVERY_QUERY
    String sQueryDelivery = "SELECT   	CENCMB_ENTREGAS.N_ENTREGAS ,   	CENCMB_ENTREGAS.COD_VERSION ,   	CENCMB_ENTREGAS.COD_ESTADO ,   " +
"	CENCMB_ENTREGAS.CANTIDAD_ALBARAN ,   	CENCMB_ENTREGAS.CANTIDAD_ENTREGA ,   	CENCMB_ENTREGAS.CANTIDAD_EXIST ,   	CENCMB_ENTREGAS.CANTIDAD_PEN_ENT ,   " +
"	CENCMB_ENTREGAS.CANTIDAD_PEN_LOTE ,   	CENCMB_ENTREGAS.CANTIDAD_PEN_PER ,   	CENCMB_ENTREGAS.CANTIDAD_REFER ,   	CENCMB_ENTREGAS.CANTIDAD_PUNTO_ENTREGA,   " +
"	CENCMB_ENTREGAS.COD_ALMACEN ,   	CENCMB_ENTREGAS.COD_ELEM_ALMAC ,   	CENCMB_ENTREGAS.COD_MEDIO_ENT ,   	CENCMB_ENTREGAS.COD_REFERENCIA ,   " +
"	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   	CENCMB_ENTREGAS.COD_TIPO_CALIDAD ,   	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   " +
"	CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ,   	CENCMB_ENTREGAS.COD_TIPO_PREC_LEV ,   	CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   " +
"	CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   	CENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE ,   	CENCMB_ENTREGAS.CONTABILIZADA ,   " +
"	CENCMB_ENTREGAS.FACTOR_CONV_ENT ,   	CENCMB_ENTREGAS.FACTOR_CONV_EXIST ,   	CENCMB_ENTREGAS.FEC_ALTA ,   " +
"	CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   	CENCMB_ENTREGAS.FEC_REGUL ,   	CENCMB_ENTREGAS.FECHA_AUTORIZACION ,   " +
"	CENCMB_ENTREGAS.FECHA_ALBARAN ,   	CENCMB_ENTREGAS.FECHA_FACTURACION ,   	CENCMB_ENTREGAS.FECHA_RECALCULO ,   " +
"	CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,   	CENCMB_ENTREGAS.N_COMBUSTIBLE ,   	CENCMB_ENTREGAS.N_COMPR_PAGO ,   " +
"	CENCMB_ENTREGAS.N_CONT_SERVICIOS ,   	CENCMB_ENTREGAS.N_CONCEPTOS_MARCO,   	CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   " +
"	CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   	CENCMB_ENTREGAS.N_PETICIONES_COMB ,   	CENCMB_ENTREGAS.N_PREFACTURAS ,   " +
"	DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_sale') ,    " +
"CENCMB_MARCOS_ENTREGA.N_SUMIN, CENCMB_ENTREGAS.N_SUMIN) AS N_SUMIN,   	CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   	CENCMB_ENTREGAS.OPTIMIST_LOCK ,   " +
"	CENCMB_ENTREGAS.PORCENTAJE ,   	CENCMB_ENTREGAS.PRECIO_ENT_PAGO ,   	CENCMB_ENTREGAS.PRECIO_LEVANT ,   	CENCMB_ENTREGAS.PRECIO_PEN_ENT ,   " +
"	CENCMB_ENTREGAS.PRECIO_PEN_DESB ,   	CENCMB_ENTREGAS.PRECIO_PEN_LOTE ,   	CENCMB_ENTREGAS.PRECIO_PEN_PER ,   	CENCMB_ENTREGAS.PRECIO_REFER ,   " +
"	CENCMB_ENTREGAS.PUNTO_ENTREGA ,   	CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   	CENCMB_ENTREGAS.COD_TERM_EN_CON ,   	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " +
"	CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN ,   	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " +
"	(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   			WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
"			AND CM.COD_TIPO_CONCEPTO = 'CC') AS N_CONTRATOS_COMB ,   	CENCMB_MARCOS_ENTREGA.COD_MARCO ,   	CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " +
"	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   	CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,   	CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,   " +
"	CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,   	CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   	CENCMB_MARCOS_ENTREGA.NUM_NODO ,   " +
"	DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'VEN' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , " +
"'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL )) AS N_TEST_CALIDAD ,   	" +
"DECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C   			 WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC   " +
"					 WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   			" +
"								 WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   			" +
"								 AND CM.COD_TIPO_CONCEPTO = 'CC'))) ,   			'MAR' , CENCMB_PETICIONES_COMB.COD_PETICION , NULL ) AS COD_PETICION ,   " +
"	DECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C   			 WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC   " +
"					 WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   			" +
"								 WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   			" +
"								 AND CM.COD_TIPO_CONCEPTO = 'CC'))) ,   			'MAR' , CENCMB_PETICIONES_COMB.COD_ESTADO , " +
"NULL ) AS COD_ESTADO_PETICION ,   	DECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO ," +
"   	CENCMB_CONT_ENTREGAS.VALOR_RANGO ,   	CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,   	CENCMB_CONT_ENTREGAS.MODO_CONT_ENT ," +
"   	CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   	CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ,   	CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO ,   " +
"	CENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,   	CENCMB_ENTREGAS.AUTOMATICO ,   	(SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO   	" +
"WHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) AS NOM_CONCEPTO,   " +
"	(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB   		" +
"FROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   						" +
"AND CM.COD_TIPO_CONCEPTO = 'CC')) AS N_CONTRATOS,   	CENCMB_ENTREGAS.CANT_FIRST_STICK,   	CENCMB_ENTREGAS.CANT_SECOND_STICK,   " +
"	CENCMB_ENTREGAS.CANT_FIRST_BRIDGE,   	CENCMB_ENTREGAS.CANT_SECOND_BRIDGE,   	CENCMB_ENTREGAS.CANT_FIRST_TANK,   	" +
"CENCMB_ENTREGAS.CANT_SECOND_TANK   FROM   	CENCMB_ENTREGAS ,   	CENCMB_UNIDAD_SUMIN ,   	CENCMB_MARCOS_ENTREGA ," +
"   	CENCMB_CONT_SERVICIOS ,   	CENCMB_PETICIONES_COMB ,   	CENCMB_CONT_ENTREGAS ,   	CENCMB_ENTREGAS_LOTES   WHERE   " +
"	CENCMB_ENTREGAS.N_ENTREGAS=?   	AND CENCMB_ENTREGAS.COD_VERSION=?   " +
"	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   " +
"	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
"	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_ENTREGAS.N_CONT_SERVICIOS   " +
"	AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   " +
"	AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   " +
"	AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE   " +
"	AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL";
    // Returns one delivery version, bound as N_ENTREGAS then COD_VERSION, with supply unit and
    // CENCMB_MARCOS_ENTREGA data. N_SUMIN comes from CENCMB_MARCOS_ENTREGA when
    // COD_TIPO_MOVIMIENTO equals the global constant CMB_del_movement_sale, otherwise from the
    // delivery. N_TEST_CALIDAD is N_COD_TEST_ENT for VEN or ENT, N_COD_TEST_EXP for EXP, null
    // otherwise. COD_PETICION and COD_ESTADO_PETICION are filled only when the CC concept leads to
    // a contract of type MAR.
    sQueryDelivery = replaceLanguage(sQueryDelivery, "LAN_i18N", strLanguageUser);
    // Service contract, fuel request, CENCMB_CONT_ENTREGAS and lot are outer joins marked (+), so
    // a delivery missing any of them still appears with nulls there. The final FEC_REGUL IS NULL
    // test on the lot also passes when no lot row joined.
    psDelivery = conndbcencom.prepareStatement( sQueryDelivery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psDelivery.setMaxRows( 0 );
    
    // CENCMB_GET_DEL_MAGNITUDE_QUERY
    String sQueryMagnitude = "SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ," +
"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ," +
"   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ," +
"   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ," +
"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ," +
"   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ," +
"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP," +
"   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR," +
"   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    " +
"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS " +
"IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   " +
"WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
    // Returns CENCMB_DATOS_NIVEL_AGR rows for the company element and its ancestors, using the
    // same upward CONNECT BY as CENCMB_TABLE_MEN_QUERY; its single placeholder is the company
    // code.
    sQueryMagnitude = replaceLanguage(sQueryMagnitude, "LAN_i18N", strLanguageUser);
    psMagnitude = conndbcencom.prepareStatement( sQueryMagnitude, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psMagnitude.setMaxRows( 0 );
    
    // CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY
    String sQueryMagnitudeEqMed = "SELECT   CENCMB_MAGN_UD_EQ_MED.N_MAGN_UD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_TIPO_EQ_MEDIDA ," +
"   CENCMB_MAGN_UD_EQ_MED.COD_MAGNITUD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_UNIDAD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_TERM_EN_EQ_MED   " +
"FROM   CENCMB_MAGN_UD_EQ_MED ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   	(SELECT " +
"COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
"	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
"	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   " +
"WHERE   CENCMB_MAGN_UD_EQ_MED.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
    // Returns magnitude, unit and COD_TERM_EN_EQ_MED per COD_TIPO_EQ_MEDIDA for the same upward
    // element hierarchy, again keyed only by the company code.
    sQueryMagnitudeEqMed = replaceLanguage(sQueryMagnitudeEqMed, "LAN_i18N", strLanguageUser);
    psMagnitudeEqMed = conndbcencom.prepareStatement( sQueryMagnitudeEqMed, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psMagnitudeEqMed.setMaxRows( 0 );
    
    // CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY
    String sQuerySampleQuality = "SELECT   DISTINCT CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ," +
"   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ," +
"   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD   FROM   CENCMB_CALIDAD_RESULTADOS ," +
"   CENCMB_CALIDAD_MUESTRAS   WHERE   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=?   AND   CENCMB_CALIDAD_MUESTRAS.COD_VERSION=?   AND   " +
"CENCMB_CALIDAD_MUESTRAS.COD_ESTADO<>'PEN'   AND   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS=CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS";
    // Returns the quality results of every sample of one delivery version whose COD_ESTADO is not
    // PEN; DISTINCT removes repeated rows from the join.
    sQuerySampleQuality = replaceLanguage(sQuerySampleQuality, "LAN_i18N", strLanguageUser);
    psSampleQuality = conndbcencom.prepareStatement( sQuerySampleQuality, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psSampleQuality.setMaxRows( 0 );
    
    // CENCMB_GET_DEL_SAMPLE_QUERY
    String sQuerySample = "SELECT   CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS,   CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK,   CENCMB_CALIDAD_MUESTRAS.COD_LUGAR_MUESTREO,   " +
"CENCMB_CALIDAD_MUESTRAS.TIPO_MUESTRA,   CENCMB_CALIDAD_MUESTRAS.COD_MUESTRA,   CENCMB_CALIDAD_MUESTRAS.COD_ANALISIS,   CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS," +
"   CENCMB_CALIDAD_MUESTRAS.TIPO_ANALISIS,   CENCMB_CALIDAD_MUESTRAS.COD_EJEC_ANALISIS,   CENCMB_CALIDAD_MUESTRAS.COD_ESTADO,   CENCMB_CALIDAD_MUESTRAS.SELECCIONADA," +
"   CENCMB_CALIDAD_MUESTRAS.CANT_PONDER,   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS,   CENCMB_CALIDAD_MUESTRAS.COD_VERSION,   CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO AS COD_MUESTRA_LABORATORIO," +
"   CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS COD_LABORATORIO," +
"   CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS LABORATORIO " +
"  FROM   CENCMB_CALIDAD_MUESTRAS," +
"   CENBDT_V_SUMINISTRADORES   " +
"WHERE   CENCMB_CALIDAD_MUESTRAS .COD_LABORATORIO = CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+)   " +
"AND   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=?   AND   CENCMB_CALIDAD_MUESTRAS.COD_VERSION=?   " +
"AND   CENCMB_CALIDAD_MUESTRAS.COD_ESTADO<>'PEN'";
    // Returns the non-PEN samples of one delivery version. CENBDT_V_SUMINISTRADORES is
    // outer-joined on COD_CONTRATA, so a sample with no matching supplier still appears with empty
    // columns. LABORATORIO joins COD_EXTERNO and EMP_DES_CONTRATA with a hyphen: A1 and North give
    // A1-North.
    sQuerySample = replaceLanguage(sQuerySample, "LAN_i18N", strLanguageUser);
    psSample = conndbcencom.prepareStatement( sQuerySample, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psSample.setMaxRows( 0 );
    
    // CENCMB_GET_PARAMETER_LIST_QUERY
    String sQueryParamList = "SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   " +
"CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   " +
"CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,  " +
"CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
    // Lists every test's parameters ordered by N_TEST_CALIDAD then ORDEN and has no placeholders.
    // COD_UNIDAD repeats COD_PARAMETRO, while COD_UNIDAD_BDM looks up the unit of the
    // CENBDM_V_MEDIDAS row whose COD_MEDIDA equals the parameter.
    sQueryParamList = replaceLanguage(sQueryParamList, "LAN_i18N", strLanguageUser);
    psParamList = conndbcencom.prepareStatement( sQueryParamList, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psParamList.setMaxRows( 0 );
    
    // CENCMB_VALIDATE_MODIFY_QUALITY_MONTH_CLOSED
    String sQueryValidateClosed = "SELECT   	DECODE (COUNT (*), 0, 1, 0) AS VALIDADO   FROM   	CENCMB_CONT_CALIDAD CAL   " +
"WHERE   	CAL.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB   							 " +
"FROM CENCMB_ENTREGAS E, CENCMB_CONCEPTOS_MARCO CM   								" +
"WHERE E.N_ENTREGAS = ?   								" +
"AND E.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA   "+
"AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))" +
"   	AND TO_CHAR(CAL.COD_PARAMETRO) IN (   		" +
"						SELECT DET.DES_IDI_SQL   						FROM CENBDT_FOR_ELEM ELEM, CENBDT_FOR_SUB_ELEM SUB, CENBDT_FOR_DET DET," +
"   							 CENCMB_CONT_COMB_PRECIOS PR, CENCMB_ENTREGAS ENT , CENCMB_CONCEPTOS_MARCO CM   						" +
"WHERE ELEM.COD_TIPO_ELEM = (SELECT VALOR FROM CENBDT_GLOBAL_CTE   												" +
"									WHERE GLOBAL_CTE = 'CMB_TYPE_ELEMENT_PRICE_QUALITY_PARAM')   						" +
"						AND ELEM.COD_ELEM = SUB.COD_ELEM   						" +
"						AND SUB.COD_SUB_ELEM = DET.COD_SUB_ELEM   						" +
"						AND DET.COD_FOR = PR.COD_FORMULA   						" +
"						AND PR.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB   				" +
"						AND ENT.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA   						" +
"						AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel')   						" +
"						AND ENT.N_ENTREGAS = ? )";
    // Always returns one row whose VALIDADO is 1 when no CENCMB_CONT_CALIDAD row exists for the
    // delivery's fuel contract on a parameter used in that contract's price formulas. It is 0 when
    // at least one such row exists, for example 3 matching rows give 0. Both placeholders take the
    // same delivery number.
    sQueryValidateClosed = replaceLanguage(sQueryValidateClosed, "LAN_i18N", strLanguageUser);
    psValidateClosed = conndbcencom.prepareStatement( sQueryValidateClosed, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psValidateClosed.setMaxRows( 0 );
  }

  // **************************************************************************************
  // Sustituye todas las apariciones de un patrón en una cadena
  // @param aInput String, on which we'll perform the replacements        
  // @param aOldPattern old String, to be replaced        
  // @param aNewPattern new String, replacing the old one        
  // **************************************************************************************        
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {

    // An empty pattern would be found at startIdx on every pass without advancing, looping
    // forever, so the input is returned unchanged instead.
    if (aOldPattern.equals("")) { return aInput; }  
    StringBuffer result = new StringBuffer();    
    int startIdx = 0, idxOld = 0;    

    // Searches left to right from startIdx, so matches never overlap: replacing aa with X in aaa
    // gives Xa.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {      
	    //grab a part of aInput without the matched string      
	    result.append( aInput.substring(startIdx, idxOld) );      
	    result.append( aNewPattern );      
	    // Resumes after the matched text, so the inserted replacement is never searched again even
	    // if it contains the pattern.
	    startIdx = idxOld + aOldPattern.length();    
    }    
   
    // Appends the tail after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));    
    return result.toString();  
  }

  // **************************************************************************************
  // Conecta con la base de datos
  // **************************************************************************************
  private boolean openConnections()
  {
    // Returns false with the pool's message in strError when borrowing fails; prepare turns that
    // into an SQLException.
    boolean bOk = true;
    strError = new String();
    // A connection supplied through setConnection is used as is and the pool is not touched.
    if ( !bSetConnection )
    {
      try
      {
        // The null check keeps a repeated prepare from borrowing a second connection while one is
        // still held; the second argument names this class as the borrower.
        if ( conndbcencom == null ) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_SAMPLE_MANAGEMENT");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    // Returns false with the pool's message in strError when handing the connection back fails.
    boolean bOk = true;
    strError = new String();
    // A connection supplied through setConnection belongs to the caller, so it is neither freed
    // nor cleared here.
    if ( !bSetConnection )
    {
      try
      {
        if ( conndbcencom != null ) refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_SAMPLE_MANAGEMENT", conndbcencom);
      } catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections borrows a new connection.
      conndbcencom = null;
    }
    return bOk;
  }

  // **************************************************************************************
  // Ejecuta las consultas
  // **************************************************************************************
  private boolean executeQuerys()  throws GcqsQuerySystemException
  {
    try
    {
      // Results build up in a local vector and are published only at the end, so a failure part
      // way leaves vResultSet as it was before.
      Vector vResultSetAux =  new Vector(12);
      int nIndex=0;
      // CENCMB_TABLE_MEN_QUERY
      Vector vMenArgs =  (Vector) vArguments.get( nIndex );
      // Each block's size is checked before binding; a wrong count raises code 1 and stops the
      // batch at that query.
      if ( vMenArgs.size() != 2 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      // Numeric arguments arrive as strings and pass through Double before longValue, so 42, 42.0
      // and 42.9 all bind as 42; non-numeric text raises NumberFormatException, reported as code
      // -2.
      psMen.setLong( 1, new Double( (String) vMenArgs.get(0)).longValue() );
      psMen.setString( 2, (String) vMenArgs.get(1) );
      // The second block element fills both halves of NVL(COD_IDIOMA, ?) = ?.
      psMen.setString( 3, (String) vMenArgs.get(1) );
      Vector vMenResult = new Vector(2);
      vMenResult.add( 0, "CENCMB_TABLE_MEN_QUERY" );
      vMenResult.add( 1, psMen.executeQuery());
      vResultSetAux.add( nIndex, vMenResult );
      // nIndex both selects the argument block and places the result, which ties argument order to
      // result order and to the slots getResultSet reads.
      nIndex++;

      // CENCMB_TABLE_SCB_QUERY
      Vector vScbArgs =  (Vector) vArguments.get( nIndex );
      // A single language value serves both placeholders, as in CENCMB_TABLE_TCB_QUERY below.
      if ( vScbArgs.size() != 1 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      psScb.setString( 1, (String) vScbArgs.get(0) );
      psScb.setString( 2, (String) vScbArgs.get(0) );
      Vector vScbResult = new Vector(2);
      vScbResult.add( 0, "CENCMB_TABLE_SCB_QUERY" );
      vScbResult.add( 1, psScb.executeQuery());
      vResultSetAux.add( nIndex, vScbResult );
      nIndex++;

      // CENCMB_TABLE_TCB_QUERY
      Vector vTcbArgs =  (Vector) vArguments.get( nIndex );
      if ( vTcbArgs.size() != 1 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      psTcb.setString( 1, (String) vTcbArgs.get(0) );
      psTcb.setString( 2, (String) vTcbArgs.get(0) );
      Vector vTcbResult = new Vector(2);
      vTcbResult.add( 0, "CENCMB_TABLE_TCB_QUERY" );
      vTcbResult.add( 1, psTcb.executeQuery());
      vResultSetAux.add( nIndex, vTcbResult );
      nIndex++;

      // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
      Vector vFuelListArgs =  (Vector) vArguments.get( nIndex );
      // One language value is bound to all four placeholders.
      if ( vFuelListArgs.size() != 1 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      psFuelList.setString( 1, (String) vFuelListArgs.get(0) );
      psFuelList.setString( 2, (String) vFuelListArgs.get(0) );
      psFuelList.setString( 3, (String) vFuelListArgs.get(0) );
      psFuelList.setString( 4, (String) vFuelListArgs.get(0) );
      Vector vFuelListResult = new Vector(2);
      vFuelListResult.add( 0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );
      vFuelListResult.add( 1, psFuelList.executeQuery());
      vResultSetAux.add( nIndex, vFuelListResult );
      nIndex++;

      // CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY
      Vector vDelQualityArgs =  (Vector) vArguments.get( nIndex );
      // The first value binds N_ENTREGAS and the second COD_VERSION; the delivery, sample quality
      // and sample queries take the same pair.
      if ( vDelQualityArgs.size() != 2 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      psDelQuality.setLong( 1, new Double( (String) vDelQualityArgs.get(0)).longValue() );
      psDelQuality.setLong( 2, new Double( (String) vDelQualityArgs.get(1)).longValue() );
      Vector vDelQualityResult = new Vector(2);
      vDelQualityResult.add( 0, "CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY" );
      vDelQualityResult.add( 1, psDelQuality.executeQuery());
      vResultSetAux.add( nIndex, vDelQualityResult );
      nIndex++;

      // CENCMB_GET_DEL_DELIVERY_QUERY
      Vector vDeliveryArgs =  (Vector) vArguments.get( nIndex );
      if ( vDeliveryArgs.size() != 2 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      psDelivery.setLong( 1, new Double( (String) vDeliveryArgs.get(0)).longValue() );
      psDelivery.setLong( 2, new Double( (String) vDeliveryArgs.get(1)).longValue() );
      Vector vDeliveryResult = new Vector(2);
      vDeliveryResult.add( 0, "CENCMB_GET_DEL_DELIVERY_QUERY" );
      vDeliveryResult.add( 1, psDelivery.executeQuery());
      vResultSetAux.add( nIndex, vDeliveryResult );
      nIndex++;

      // CENCMB_GET_DEL_MAGNITUDE_QUERY
      Vector vMagnitudeArgs =  (Vector) vArguments.get( nIndex );
      if ( vMagnitudeArgs.size() != 1 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      // Here the company code is bound as a string without numeric conversion, unlike the setLong
      // used for the other company-keyed queries.
      psMagnitude.setString( 1, (String) vMagnitudeArgs.get(0) );
      Vector vMagnitudeResult = new Vector(2);
      vMagnitudeResult.add( 0, "CENCMB_GET_DEL_MAGNITUDE_QUERY" );
      vMagnitudeResult.add( 1, psMagnitude.executeQuery());
      vResultSetAux.add( nIndex, vMagnitudeResult );
      nIndex++;

      // CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY
      Vector vMagnitudeEqMedArgs =  (Vector) vArguments.get( nIndex );
      if ( vMagnitudeEqMedArgs.size() != 1 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      // The company code is converted through Double and bound as a long here.
      psMagnitudeEqMed.setLong( 1, new Double( (String) vMagnitudeEqMedArgs.get(0)).longValue() );
      Vector vMagnitudeEqMedResult = new Vector(2);
      vMagnitudeEqMedResult.add( 0, "CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY" );
      vMagnitudeEqMedResult.add( 1, psMagnitudeEqMed.executeQuery());
      vResultSetAux.add( nIndex, vMagnitudeEqMedResult );
      nIndex++;

      // CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY
      Vector vSampleQualityArgs =  (Vector) vArguments.get( nIndex );
      // Same delivery number and version pair as the delivery queries, both converted through
      // Double.
      if ( vSampleQualityArgs.size() != 2 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      psSampleQuality.setLong( 1, new Double( (String) vSampleQualityArgs.get(0)).longValue() );
      psSampleQuality.setLong( 2, new Double( (String) vSampleQualityArgs.get(1)).longValue() );
      Vector vSampleQualityResult = new Vector(2);
      vSampleQualityResult.add( 0, "CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY" );
      vSampleQualityResult.add( 1, psSampleQuality.executeQuery());
      vResultSetAux.add( nIndex, vSampleQualityResult );
      nIndex++;

      // CENCMB_GET_DEL_SAMPLE_QUERY
      Vector vSampleArgs =  (Vector) vArguments.get( nIndex );
      if ( vSampleArgs.size() != 2 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      psSample.setLong( 1, new Double( (String) vSampleArgs.get(0)).longValue() );
      psSample.setLong( 2, new Double( (String) vSampleArgs.get(1)).longValue() );
      Vector vSampleResult = new Vector(2);
      vSampleResult.add( 0, "CENCMB_GET_DEL_SAMPLE_QUERY" );
      vSampleResult.add( 1, psSample.executeQuery());
      vResultSetAux.add( nIndex, vSampleResult );
      nIndex++;

      // CENCMB_GET_PARAMETER_LIST_QUERY
      Vector vParamListArgs =  (Vector) vArguments.get( nIndex );
      // The query has no placeholders, so its block must be empty; any element raises code 1.
      if ( vParamListArgs.size() != 0 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      Vector vParamListResult = new Vector(2);
      vParamListResult.add( 0, "CENCMB_GET_PARAMETER_LIST_QUERY" );
      vParamListResult.add( 1, psParamList.executeQuery());
      vResultSetAux.add( nIndex, vParamListResult );
      nIndex++;

      // CENCMB_VALIDATE_MODIFY_QUALITY_MONTH_CLOSED
      Vector vValidateClosedArgs =  (Vector) vArguments.get( nIndex );
      if ( vValidateClosedArgs.size() != 1 ){ throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );}
      // One delivery number fills both placeholders, the contract lookup and the price formula
      // lookup.
      psValidateClosed.setLong( 1, new Double( (String) vValidateClosedArgs.get(0)).longValue() );
      psValidateClosed.setLong( 2, new Double( (String) vValidateClosedArgs.get(0)).longValue() );
      Vector vValidateClosedResult = new Vector(2);
      vValidateClosedResult.add( 0, "CENCMB_VALIDATE_MODIFY_QUALITY_MONTH_CLOSED" );
      vValidateClosedResult.add( 1, psValidateClosed.executeQuery());
      vResultSetAux.add( nIndex, vValidateClosedResult );

      // Assigned only after all twelve queries ran, so getResultSet and getResults never see a
      // partial set.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL failures are wrapped as code -1, this method's own argument errors keep their code,
      // and anything else, such as a failed cast or number parse, is wrapped as code -2.
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }
}
