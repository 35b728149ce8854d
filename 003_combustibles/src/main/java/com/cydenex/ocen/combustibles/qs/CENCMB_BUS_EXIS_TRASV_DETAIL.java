/*
 * Runs three queries against the dbcencom connection in a fixed order and keeps their result sets
 * by position so they can be looked up by query name. Callers pass a Vector of three argument
 * blocks. Block 0 (a date string and an array of storage element codes) and block 2 (company code,
 * fuel type array, all-subtypes flag, subtype array) are bound in prepare, while block 1 (a single
 * numeric string) is bound in executeQuerys just before its query runs. The connection comes from
 * the pool unless setConnection supplied one; after that call, closeConnections no longer frees or
 * clears it.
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
 * Runs the stock, transfer detail and aggregation level queries against dbcencom.
 **/
public class CENCMB_BUS_EXIS_TRASV_DETAIL implements IExecutorMethod
{
	/**
	 * Error text gathered while opening or closing; openConnections, closeConnections and
	 * closeStatements each reset it to empty first.
	 */
	private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly three Vector blocks, one per query, in the same order as the
   * statements below.
   */
  private Vector vArguments = null;
  /**
   * Three [query name, ResultSet] pairs at indexes 0 (stock), 1 (transfer detail) and 2
   * (aggregation data); null until a first executeQuerys call succeeds.
   */
  private Vector vResultSet = null;
  /**
   * Once true, the connection belongs to the caller, and open and close leave it to the caller for
   * the rest of this object's life.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement psAlmacFecRegistro = null;
  private PreparedStatement psTrasvDetail = null;
  private PreparedStatement psDatosNivelAgr = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    // Throws if strLanguage is null; the upper-cased value replaces the LAN_i18N token in each
    // query, though none of the query texts built here contain that token.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    if ( conn != null )
    {
      // Frees any pooled connection this object still holds before switching to the caller's
      // connection.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, all zero.
    Vector vMaxNumberOfRecords = new Vector( 3 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
    vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  { 
    // Works only after a successful execute; before that vResultSet is null and the lookup throws
    // NullPointerException. Any name other than the three listed raises NameNotFoundException with
    // code 13.
    if ( strQueryName.equals( "CENCMB_GET_EXIS_ALMAC_FECREGISTRO_QUERY" ) )
    { 
      return ( ResultSet ) ( ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) );
    }
    else
    { 
    if ( strQueryName.equals( "CENCMB_GET_EXIS_TRASV_DETAIL_QUERY" ) )
    { 
      return ( ResultSet ) ( ( ( Vector ) vResultSet.get( 1 ) ).get( 1 ) );
    }
    else
    { 
    if ( strQueryName.equals( "CENCMB_GET_EXIS_DATOS_NIVEL_AGR" ) )
    { 
      return ( ResultSet ) ( ( ( Vector ) vResultSet.get( 2 ) ).get( 1 ) );
    }
    else
    { 
    throw new NameNotFoundException( 13L, strQueryName );
    }
  }
}
}

public boolean execute() throws GcqsQuerySystemException
{
  // Forward-only is the default; the browse mode reaches only the transfer detail statement, while
  // the other two use the driver's default type.
  return execute( ResultSet.TYPE_FORWARD_ONLY );
}

public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
{
try
  {

    // prepare opens the connection and builds all statements, then executeQuerys binds block 1 and
    // runs all three.
    prepare( nBrowseMode );
    return executeQuerys();
  }
  catch ( GcqsQuerySystemException ex )
  {
    // Passed on unchanged so that the SQLException branch wraps only driver errors, with code -1.
    throw ex;
  }
  catch ( SQLException ex )
  {
    throw new GcqsQuerySystemException( -1L, ex.toString() );
  }
}

public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
{
  return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
}

public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
{
try
  {

    // Closes the previous statements and frees a pooled connection; prepare opens a fresh one
    // afterwards.
    closeStatements();
    
    strMethodName = strMethod;
    vArguments = vArgumentsParam;
    prepare( nBrowseMode );
    return executeQuerys();
  }
  catch ( GcqsQuerySystemException ex )
  {
    throw ex;
  }
  catch ( SQLException ex )
  {
    throw new GcqsQuerySystemException( -1L, ex.toString() );
  }
}

public Vector getResults()
{
  return vResultSet;
}

public void closeStatements() throws SQLException
{
  // Each close is attempted even if an earlier one failed, and every statement field is set to
  // null either way.
  strError = new String( );
  boolean bError = false;

try
  {
    if ( psAlmacFecRegistro != null )
      psAlmacFecRegistro.close();
  }
  catch( SQLException sqlex )
  {
    strError = strError + "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
    bError = true;
  }

  psAlmacFecRegistro = null;
try
  {
    if ( psTrasvDetail != null )
      psTrasvDetail.close();
  }
  catch( SQLException sqlex )
  {
    strError = strError + "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
    bError = true;
  }

  psTrasvDetail = null;
try
  {
    if ( psDatosNivelAgr != null )
      psDatosNivelAgr.close();
  }
  catch( SQLException sqlex )
  {
    strError = strError + "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
    bError = true;
  }

  psDatosNivelAgr = null;

  // Throws if any statement failed to close or the pooled connection could not be freed.
  if ( bError || !closeConnections( ) )
    throw new SQLException( strError );
}

private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
{
  
  // Exactly three blocks are needed, matching the three queries, before any connection is opened.
  if ( vArguments.size( ) != 3 )
    throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

  if ( ! openConnections( ) )
    throw new SQLException( strError );

  String sQueryAlmac;

    Vector vQueryArgument = ( Vector ) vArguments.get( 0 );
    if ( vQueryArgument.size( ) != 2 )
      throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

    // Records which cast is in progress, so a ClassCastException reports code 11 (array expected)
    // or 12 (single value expected).
    boolean bArrayExpected = false;

  try
    {
      bArrayExpected = false;
      String strFecRegistro = ( String ) vQueryArgument.get( 0 );
      
      bArrayExpected = true;
      String[ ] astrElemAlmac = ( String[ ] ) vQueryArgument.get( 1 );
      if ( astrElemAlmac.length == 0 )
        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );

  // For each requested element code this picks the row with its latest FEC_REGISTRO on or before
  // the given day. For three codes the IN list is "?, ?, ?", with the date bound first and the
  // codes second to fourth.
  sQueryAlmac = "SELECT COD_ELEM_ALMAC "
+ ", CANT_EXIST_FIN_PER "
+ ", FEC_REGISTRO "
+ "   FROM CENCMB_EXISTENCIAS  " +
" WHERE ( COD_ELEM_ALMAC , FEC_REGISTRO ) IN" +
" ( SELECT COD_ELEM_ALMAC , MAX ( FEC_REGISTRO )" +
" FROM CENCMB_EXISTENCIAS  " +
" WHERE FEC_REGISTRO <= TO_DATE ( ? , 'YYYY-MM-DD' )" +
" AND COD_ELEM_ALMAC IN ( " + buildPlaceholders( astrElemAlmac.length ) + " )" +
" GROUP BY COD_ELEM_ALMAC )";

    sQueryAlmac = replaceLanguage( sQueryAlmac, "LAN_i18N", strLanguageUser );

      // No browse mode here, so the statement uses the driver's default result set type.
      psAlmacFecRegistro = conndbcencom.prepareStatement( sQueryAlmac );
      psAlmacFecRegistro.setMaxRows( 0 );

      // Binding order must follow placeholder order: the date first, then each code in array
      // order.
      int nParam = 1;
      psAlmacFecRegistro.setString( nParam++, strFecRegistro );
      for ( int i = 0; i < astrElemAlmac.length; i++ )
        psAlmacFecRegistro.setString( nParam++, astrElemAlmac[ i ] );
    }
    catch ( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( ( bArrayExpected ? 11L : 12L ), ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
}

  String sQueryTrasv;

  // Selects one transfer row by its number; the parameter is left unbound here and set in
  // executeQuerys from block 1.
  sQueryTrasv = "SELECT CENCMB_EXIST_TRASVASES.N_EXIST_TRASVASES"
+ ",      CENCMB_EXIST_TRASVASES.FEC_TRASVASE"
+ ",      CENCMB_EXIST_TRASVASES.COD_ELEM_ALMAC"
+ ",      CENCMB_EXIST_TRASVASES.COD_ELEM_ALMAC2"
+ ",      CENCMB_EXIST_TRASVASES.CANT_TRASV"
+ ",      CENCMB_EXIST_TRASVASES.COD_UNIDAD"
+ ",      CENCMB_EXIST_TRASVASES.COD_TERM_EN"
+ ",      CENCMB_EXIST_TRASVASES.EXIST_ANT"
+ ",      CENCMB_EXIST_TRASVASES.EXIST_ANT2"
+ ",      CENCMB_EXIST_TRASVASES.N_USUARIO_TRASV"
+ ",   CENCMB_EXIST_TRASVASES.FEC_HOR_ACT"
+ "   FROM CENCMB_EXIST_TRASVASES     " +
" WHERE CENCMB_EXIST_TRASVASES.N_EXIST_TRASVASES = ?";

    sQueryTrasv = replaceLanguage( sQueryTrasv, "LAN_i18N", strLanguageUser );

    psTrasvDetail = conndbcencom.prepareStatement( sQueryTrasv, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psTrasvDetail.setMaxRows( 0 );

  String sQueryNivelAgr;

    Vector vQueryArgumentNivelAgr = ( Vector ) vArguments.get( 2 );
    // Block 2 must hold four values: company code, type array, flag, subtype array.
    if ( vQueryArgumentNivelAgr.size( ) != 4 )
      throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

    boolean bArrayExpectedNivelAgr = false;

  try
    {
      bArrayExpectedNivelAgr = false;
      String strCodEmpresa = ( String ) vQueryArgumentNivelAgr.get( 0 );
      
      bArrayExpectedNivelAgr = true;
      String[ ] astrTipoCombustible = ( String[ ] ) vQueryArgumentNivelAgr.get( 1 );
      if ( astrTipoCombustible.length == 0 )
        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      
      bArrayExpectedNivelAgr = false;
      String strTodosSubtipos = ( String ) vQueryArgumentNivelAgr.get( 2 );
      
      bArrayExpectedNivelAgr = true;
      String[ ] astrSubtipoCombustible = ( String[ ] ) vQueryArgumentNivelAgr.get( 3 );
      if ( astrSubtipoCombustible.length == 0 )
        throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );

  // The CONNECT BY walk starts at the company's elements and climbs to their parents, so rows from
  // the company's element and each ancestor qualify. Fuel types at aggregation level 1 must be in
  // the type list; those at level 2 must be in the subtype list unless the flag parameter equals
  // 1.
  sQueryNivelAgr = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON"
+ ",   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON"
+ ",   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON"
+ ",   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG"
+ ",   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG"
+ ",   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC"
+ ",   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE"
+ ",   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE"
+ ",   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR"
+ "   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,  " +
" (  " +
" SELECT   " +
" ID_SECUENCIAL_ELEMENTOS  " +
" FROM  " +
" \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
" \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  " +
" \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )  " +
" \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
" ) ELEMENTOS  " +
" WHERE  " +
" CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
" CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  " +
" AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (" + buildPlaceholders( astrTipoCombustible.length ) + " ) )   " +
" OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (" + buildPlaceholders( astrSubtipoCombustible.length ) + " ) )))";

    sQueryNivelAgr = replaceLanguage( sQueryNivelAgr, "LAN_i18N", strLanguageUser );

      psDatosNivelAgr = conndbcencom.prepareStatement( sQueryNivelAgr );
      psDatosNivelAgr.setMaxRows( 0 );

      // With 2 types and 3 subtypes the parameters are 1 company, 2 and 3 types, 4 flag, and 5 to
      // 7 subtypes.
      int nParam = 1;
      psDatosNivelAgr.setString( nParam++, strCodEmpresa );
      for ( int i = 0; i < astrTipoCombustible.length; i++ )
        psDatosNivelAgr.setString( nParam++, astrTipoCombustible[ i ] );
      psDatosNivelAgr.setString( nParam++, strTodosSubtipos );
      for ( int i = 0; i < astrSubtipoCombustible.length; i++ )
        psDatosNivelAgr.setString( nParam++, astrSubtipoCombustible[ i ] );
    }
    catch ( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( ( bArrayExpectedNivelAgr ? 11L : 12L ), ( bArrayExpectedNivelAgr ? "An array value" : "A primitive value" ) + " was expected" );
}
}

/**
 * Gives a comma-separated list of nCount markers, for example 3 gives "?, ?, ?"; empty arrays are
 * rejected before this is reached.
 */
private static String buildPlaceholders( int nCount )
{
  StringBuffer sbPlaceholders = new StringBuffer( );
  for ( int i = 0; i < nCount; i++ )
  {
    if ( i > 0 )
      sbPlaceholders.append( ", " );
    sbPlaceholders.append( "?" );
  }
  return sbPlaceholders.toString( );
}

/**
 * Replaces every non-overlapping match from left to right, for example "aXbX" with X and Y gives
 * "aYbY".
 */
public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
{
  // An empty pattern would match at startIdx every time without advancing, so the loop would never
  // end.
  if( aOldPattern.equals( "" ) )
    return aInput;

  StringBuffer result = new StringBuffer( );

  int startIdx = 0;
  int idxOld = 0;

  while( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
  {
    result.append( aInput.substring( startIdx, idxOld ) );
    result.append( aNewPattern );

    startIdx = idxOld + aOldPattern.length( );
  }

  result.append( aInput.substring( startIdx ) );

  return result.toString( );
}

private boolean openConnections( )
{
  boolean bOk = true;
  strError = new String( );

  // A caller's connection is used as it is; otherwise an existing pooled connection is reused and
  // a new one is taken only when none is held.
  if ( !bSetConnection)
  {
    try
    {
      
      if ( conndbcencom == null )
        conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_BUS_EXIS_TRASV_DETAIL" );
    }
    catch ( Exception excp )
    {
      strError = strError + "Msg=" + excp.getMessage( ) + "\r\n";
      bOk = false;
    }
  }

  return bOk;
}

private boolean closeConnections( )
{
  boolean bOk = true;
  strError = new String( );

  // A caller's connection is neither freed nor cleared, so it stays usable after closeStatements.
  if ( !bSetConnection)
  {
    
    try
    {
      if ( conndbcencom != null )
        refPool.freeConnection( "dbcencom", "CENCMB_BUS_EXIS_TRASV_DETAIL", conndbcencom );
    }
    catch ( Exception excp )
    {
      strError = strError + "Msg=" + excp.getMessage( ) + "\r\n";
      bOk = false;
    }

    // Cleared even if freeing failed, so openConnections will ask the pool for a new one.
    conndbcencom = null;
  }

  return bOk;
}

private boolean executeQuerys( ) throws GcqsQuerySystemException
{
try
  {
      
    Vector vResultSetAux = new Vector( 3 );
      
    Vector vResultSetQuery = new Vector( 2 );
    vResultSetQuery.add( 0, "CENCMB_GET_EXIS_ALMAC_FECREGISTRO_QUERY" );

    // The stock query has already run before block 1 is checked, so a bad block 1 leaves this
    // result open and vResultSet unchanged.
    vResultSetQuery.add( 1, psAlmacFecRegistro.executeQuery( ) );
      
    vResultSetAux.add( 0, vResultSetQuery );
      

    Vector vQueryArgument = ( Vector ) vArguments.get( 1 );

    // Block 1 must hold exactly one value, the transfer number.
    if ( vQueryArgument.size( ) != 1 )
      throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

    // The string is parsed as a double and truncated, so "42.9" binds 42; a non-numeric string
    // fails and is reported with code -2.
    psTrasvDetail.setLong( 1, new Double((String)vQueryArgument.get( 0 )).longValue( ) );
      

    Vector vResultSetTrasv = new Vector( 2 );
    vResultSetTrasv.add( 0, "CENCMB_GET_EXIS_TRASV_DETAIL_QUERY" );

    vResultSetTrasv.add( 1, psTrasvDetail.executeQuery( ) );
      
    vResultSetAux.add( 1, vResultSetTrasv );
      

      
    Vector vResultSetNivelAgr = new Vector( 2 );
    vResultSetNivelAgr.add( 0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR" );

    vResultSetNivelAgr.add( 1, psDatosNivelAgr.executeQuery( ) );
      
    vResultSetAux.add( 2, vResultSetNivelAgr );
      

    // Published only after all three queries succeed, so a failure keeps the previous results.
    vResultSet = vResultSetAux;
    return true;
  }
  catch( SQLException sqlex )
  {
    throw new GcqsQuerySystemException( -1L, sqlex.toString( ) );
  }
  catch ( Exception ex )
  {
    // Cast and number format failures end up here and are reported with code -2.
    throw new GcqsQuerySystemException( -2L, ex.toString( ) );
  }
}
}
