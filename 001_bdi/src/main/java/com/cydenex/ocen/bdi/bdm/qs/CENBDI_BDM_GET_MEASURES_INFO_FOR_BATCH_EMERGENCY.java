/*
 * Runs one parameterized SQL query that lists emergency measures whose acquisition point,
 * interface, interface module and both modules are active or deployed and enabled for batch runs.
 * For each measure it returns its metadata and a start/end date window derived from a process date
 * argument. The caller calls init, or the execute overload that takes a method name and arguments,
 * and then execute; prepare builds the statement and executeQuerys binds and runs it, leaving the
 * open ResultSet in vResultSet for getResultSet or getResults. The connection comes either from
 * the shared pool, fetched lazily and freed in closeStatements, or from setConnection, in which
 * case the pool methods leave it alone. Pool and JDBC failures surface as SQLException or
 * GcqsQuerySystemException.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_EMERGENCY implements IExecutorMethod
{
  /**
   * Reset to an empty string at the start of closeStatements, openConnections and
   * closeConnections.
   */
  private String             strError                                       = null;
  private String             strMethodName                                  = null;
  private Vector             vArguments                                     = null;
  /**
   * Null until a query succeeds; then a one-element vector whose element is itself a vector of the
   * query name and the open ResultSet.
   */
  private Vector             vResultSet                                     = null;
  /**
   * Once true, openConnections and closeConnections skip the pool entirely; nothing shown sets it
   * back to false.
   */
  private boolean            bSetConnection                                 = false;
  private String             strLanguageUser                                = null;
  /**
   * Created by prepare; closing it through closeStatements also closes the ResultSet it produced,
   * as JDBC requires.
   */
  private PreparedStatement  ps0                                            = null;

  private Pool               refPool                                        = Pool.getInstance();
  private Connection         conndbcenbdi                                   = null;

  public CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_EMERGENCY()
  {

  }

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    // strLanguage must be non-null; the upper-cased value is what prepare substitutes for the
    // LAN_i18N marker, which the shown query text does not contain, so that replacement leaves the
    // text unchanged.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      // Runs while bSetConnection is still false, so any pooled connection already held is
      // returned to the pool before the caller's connection is adopted.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 1 );
    // Zero matches the setMaxRows(0) call in prepare, which JDBC treats as no row limit.
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

    return vMaxNumberOfRecords;
  }

  @SuppressWarnings( "unchecked" )
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Only this exact name is accepted, anything else gives code 13; calling before a successful
    // execute fails because vResultSet is still null.
    if( strQueryName.equals( "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_EMERGENCY" ) )
      return (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
    else
      throw new NameNotFoundException( 13, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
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
      // SQL failures are wrapped with code -1 and the exception text as the message.
      throw new GcqsQuerySystemException( -1, ex.toString() );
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
      // Closes the previous statement and, for a pooled connection, returns it, so prepare fetches
      // a fresh one; a connection given through setConnection is kept.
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
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if( ps0 != null )
      {
        ps0.close();
      }
    }
    catch( SQLException sqlex )
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    if( bError || !closeConnections() )
      throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    // vArguments holds one argument block per query, and this class runs exactly one query.
    if( vArguments.size() != 1 )
      throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
    if( !openConnections() )
      throw new SQLException( strError );

    String sQueryToken0 = "";
    sQueryToken0 = sQueryToken0 + "SELECT    ";
    sQueryToken0 = sQueryToken0 + "M.COD_MEDIDA,    ";
    sQueryToken0 = sQueryToken0 + "M.DES_MEDIDA,    ";
    // Prefers the emergency period code and falls back to the regular period code when it is null.
    sQueryToken0 = sQueryToken0 + "NVL( M.COD_PERIODO_EMERG, M.COD_PERIODO) AS COD_PERIOD,    ";
    // Both window bounds read an offset expression from the global constants table and let a
    // database function evaluate it against the bound process date.
    sQueryToken0 = sQueryToken0 + "CENBDT_F_EVAL_DATE((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MedEmergBatch_OffsetDateIni'), D.PROCESS_DATE) AS FEC_INI,    ";
    sQueryToken0 = sQueryToken0 + "CENBDT_F_EVAL_DATE((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MedEmergBatch_OffsetDateEnd'), D.PROCESS_DATE) AS FEC_FIN,    ";
    sQueryToken0 = sQueryToken0 + "0 AS NUM_PERIODS,    ";
    sQueryToken0 = sQueryToken0 + "M.COD_TIPO_MEDIDA AS COD_TIPO_MEDIDA,    ";
    sQueryToken0 = sQueryToken0 + "M.COD_TIPO_ENUM AS COD_TIPO_ENUM,    ";
    sQueryToken0 = sQueryToken0 + "M.COD_PART_AGR AS COD_PART_AGR,    ";
    sQueryToken0 = sQueryToken0 + "M.GESTION_CALENDARIO AS CALENDAR_FLAG,    ";
    sQueryToken0 = sQueryToken0 + "NVL( P.GRABAR_BD_FLAG, 'N') AS GRABAR,    ";
    // A conversion factor that is '1' after trimming becomes NULL; other values pass through
    // unchanged.
    sQueryToken0 = sQueryToken0 + "DECODE( TRIM (P.FACTOR_CONV), '1', NULL, FACTOR_CONV) AS FACTOR,    ";
    sQueryToken0 = sQueryToken0 + "P.ACTIVO_FLAG AS PUNTO_ACTIVO,    ";
    sQueryToken0 = sQueryToken0 + "P.ID_INTERFASE AS ID_INTERFASE,    ";
    sQueryToken0 = sQueryToken0 + "P.INTERVALO_INI_FIN AS FLAG_INI_FIN,    ";
    sQueryToken0 = sQueryToken0 + "M.F_MODIFICABLE AS F_MODIFICABLE,    ";
    sQueryToken0 = sQueryToken0 + "M.F_PROTEGIDA AS F_PROTEGIDA,    ";
    sQueryToken0 = sQueryToken0 + "M.COD_UNIDAD AS COD_UNIDAD,    ";
    sQueryToken0 = sQueryToken0 + "M.COD_IMPORT_MEDIDA AS COD_IMPORT_MEDIDA,    ";
    sQueryToken0 = sQueryToken0 + "M.COD_TIPO_VALOR   ";
    sQueryToken0 = sQueryToken0 + "FROM    ";
    sQueryToken0 = sQueryToken0 + "CENBDM_MEDIDAS M,    ";
    sQueryToken0 = sQueryToken0 + "CENBDM_PUNTO_ADQUISICION P,    ";
    sQueryToken0 = sQueryToken0 + "CENBDT_INTERFASE I,    ";
    sQueryToken0 = sQueryToken0 + "CENBDT_MOD_INTERFASE MOD_INT,    ";
    sQueryToken0 = sQueryToken0 + "CENBDT_MODULO MOD_ORIG,    ";
    sQueryToken0 = sQueryToken0 + "CENBDT_MODULO MOD_DEST,    ";
    // The only bind parameter, exposed as a one-row inline table so the select list can use it as
    // D.PROCESS_DATE.
    sQueryToken0 = sQueryToken0 + "(SELECT ? AS PROCESS_DATE FROM DUAL) D   ";
    sQueryToken0 = sQueryToken0 + "WHERE    ";
    sQueryToken0 = sQueryToken0 + "M.COD_MEDIDA = P.COD_MEDIDA AND    ";
    sQueryToken0 = sQueryToken0 + "P.ID_INTERFASE = I.ID_INTERFASE AND    ";
    sQueryToken0 = sQueryToken0 + "I.ID_MOD_INTERFASE = MOD_INT.ID_MOD_INTERFASE AND    ";
    sQueryToken0 = sQueryToken0 + "MOD_INT.MODULO_ORIGEN = MOD_ORIG.COD_MODULO AND    ";
    sQueryToken0 = sQueryToken0 + "MOD_INT.MODULO_DESTINO = MOD_DEST.COD_MODULO AND    ";
    sQueryToken0 = sQueryToken0 + "P.ACTIVO_FLAG = 'S' AND    ";
    sQueryToken0 = sQueryToken0 + "I.ACTIVO_FLAG = 'S' AND    ";
    sQueryToken0 = sQueryToken0 + "MOD_INT.ACTIVO_FLAG = 'S' AND    ";
    sQueryToken0 = sQueryToken0 + "MOD_ORIG.IMPLANTADO_FLAG = 'S' AND    ";
    sQueryToken0 = sQueryToken0 + "MOD_DEST.IMPLANTADO_FLAG = 'S' AND    ";
    sQueryToken0 = sQueryToken0 + "I.BATCH_FLAG = 'S' AND    ";
    sQueryToken0 = sQueryToken0 + "M.F_EMERGENCIA = 1    ";
    sQueryToken0 = sQueryToken0 + "ORDER BY M.COD_MEDIDA";
    sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

    // nBrowseMode becomes the result set type, forward-only by default from the no-type execute
    // overloads.
    ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps0.setMaxRows( 0 );
  }

  @SuppressWarnings( "unchecked" )
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
  {
    // Without this guard an empty pattern would match at the same index forever, because startIdx
    // would never advance.
    if( aOldPattern.equals( "" ) )
    {
      return aInput;
    }

    final StringBuffer result = new StringBuffer();

    // startIdx and idxOld define a sliding window on aInput

    int startIdx = 0;
    int idxOld = 0;
    // Matches are found left to right without overlap; replacing "X" with "EN" in "A_X_X" matches
    // at 2 (appends "A_EN", start 3), then at 4 (appends "_EN", start 5), then the empty tail,
    // giving "A_EN_EN".
    while( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 )
    {
      // grab a part of aInput which does not include aOldPattern

      result.append( aInput.substring( startIdx, idxOld ) );

      // add aNewPattern to take place of aOldPattern

      result.append( aNewPattern );

      // reset the startIdx to just after the current match, to see if there are any further matches

      startIdx = idxOld + aOldPattern.length();
    }

    // the final chunk will go to the end of aInput

    result.append( aInput.substring( startIdx ) );
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if( !bSetConnection )
    {
      try
      {
        // A pooled connection already held is reused rather than fetched again.
        if( conndbcenbdi == null )
          conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_EMERGENCY" );
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if( !bSetConnection )
    {
      try
      {
        if( conndbcenbdi != null )
          refPool.freeConnection( "dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_EMERGENCY", conndbcenbdi );
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenbdi = null;
    }
    return bOk;
  }

  @SuppressWarnings( "unchecked" )
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector( 1 );
      Vector vQueryArgument = (Vector) vArguments.get( 0 );
      // The block must contain exactly one value, the process date string; otherwise code 1.
      if( vQueryArgument.size() != 1 )
        throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
      // Exceptions other than SQL and query-system ones, including a null result from the date
      // conversion failing on getTime, are caught below and reported with code -2.
      ps0.setTimestamp( 1, new Timestamp( DateConverse.stringLargerToDate( (String) vQueryArgument.get( 0 ) ).getTime() ) );
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_EMERGENCY" );
      vResultSetQuery.add( 1, ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );
      // Assigned only after the query ran, so a failed execute leaves the previous result vector
      // in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch( SQLException sqlex )
    {
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch( Exception ex )
    {
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }

}
