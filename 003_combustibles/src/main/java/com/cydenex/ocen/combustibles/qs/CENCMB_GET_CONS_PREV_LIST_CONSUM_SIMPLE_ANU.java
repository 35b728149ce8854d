/*
 * Runs two Oracle reports over forecast 'SIM' consumption for chosen groups, storage elements and
 * a date range. The first gives yearly sums of forecast quantities. The second gives yearly,
 * weighted quality results per parameter. Arguments come from init or the two-argument execute;
 * execute then fills both SQL texts through PatternTemplateSQL, prepares them on a pooled or
 * caller-supplied connection, and runs them in order, keeping both ResultSets in vResultSet for
 * getResults and getResultSet. The argument Vector holds exactly two blocks, five values for the
 * consumption query and four for the quality query. A connection given to setConnection is never
 * handed back to the pool, while one borrowed by openConnections is released through
 * closeConnections.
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

public class CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_ANU implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Collects messages from pool and statement-close failures; openConnections and closeConnections
   * reset it before use, and the SQLException thrown afterwards carries it as its message.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Two blocks: block 0 feeds the consumption query and block 1 the quality query; the
   * three-argument execute replaces it.
   */
  private Vector vArguments = null;
  /**
   * After a run, index 0 and index 1 each hold a two-entry Vector of query name and ResultSet; it
   * stays null until executeQuerys first succeeds.
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection accepted a connection; from then on openConnections and
   * closeConnections leave conndbcencom alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  
  private PreparedStatement psConsumos = null;
  private PreparedStatement psQualityResults = null;
  
  private Pool refPool = Pool.getInstance();
  
  
  /**
   * Either the caller's connection or one borrowed from the pool under the name dbcencom; set back
   * to null whenever a pooled connection is released.
   */
  private Connection conndbcencom = null;
  
  /**
   * Only stores the query inputs and opens nothing; strLanguageUser must be non-null because it is
   * upper-cased here, and the user, profile and country values are not kept.
   */
  public void init( String strMethodName, Vector vArguments, long lUserId, String strUser, 
                    long lProfileId, String strLanguageUser, String strCountry )
  {
    this.strMethodName = strMethodName;
    this.strLanguageUser = strLanguageUser.toUpperCase();
    this.vArguments = vArguments;
  }
 
  /**
   * A null connection is ignored. Otherwise a pooled connection still held is freed first, which
   * works only because bSetConnection is still false at that point, and the given one is then used
   * by every later prepare.
   */
  public void setConnection( Connection conn )
  {
    if ( conn != null )
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * Builds a new two-entry vector with 0 in both entries on every call.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 2 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ));
    vMaxNumberOfRecords.add( 1, new Integer( 0 ));
    return vMaxNumberOfRecords;
  }

  /**
   * Matches on the exact query name: the consumption query maps to slot 0 and the quality query to
   * slot 1, the order executeQuerys stores them in. Any other name throws NameNotFoundException
   * with code 13, and calling this before a successful execute fails on the null vResultSet.
   */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    if ( strQueryName.equals( "CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_ANU_QUERY" )) 
    {
      return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
    }
    if ( strQueryName.equals( "CENCMB_GET_CONS_PREV_LIST_QUALITY_RSLT_SIMPLE_ANU_Q" )) 
    {
      return (ResultSet)((Vector)vResultSet.get( 1 )).get( 1 );
    }
    throw new NameNotFoundException( 13L , strQueryName );
  }

  /**
   * Same as execute(int) with forward-only browsing, reusing the arguments given to init.
   */
  public boolean execute() throws GcqsQuerySystemException 
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }
  
  /**
   * Prepares and runs both queries with the current arguments; unlike the three-argument overload
   * it does not close earlier statements first. GcqsQuerySystemException passes through unchanged,
   * while an SQLException from prepare, including a pool or missing-argument error, becomes code
   * -1 with its text.
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      this.prepare( nBrowseMode );
      this.executeQuerys();
      return true;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException( -1L, ex.toString());
    }
  }
 
  public boolean execute( String strMethodName, Vector vArguments ) throws GcqsQuerySystemException 
  {
    return execute( strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY );
  }
  
  /**
   * Closes the previous statements and, for a pooled connection, returns it before storing the new
   * name and arguments, so prepare borrows afresh. Closing a statement also closes any ResultSet a
   * caller still holds from the previous run.
   */
  public boolean execute( String strMethodName, Vector vArguments, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      this.closeStatements();
      this.strMethodName = strMethodName;
      this.vArguments = vArguments;
      this.prepare( nBrowseMode );
      this.executeQuerys();
      return true;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException( -1L, ex.toString());
    }
  }
  
  public Vector getResults()
  {
    return this.vResultSet;
  }
  
  /**
   * Each statement is closed in its own try, so a failure on the first still lets the second
   * close, and both fields are nulled either way.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    
    try
    {
      if ( psConsumos != null ) psConsumos.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psConsumos = null;
    try
    {
      if ( psQualityResults != null ) psQualityResults.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psQualityResults = null;
    // Because of short-circuit evaluation, when a close failed closeConnections is not reached,
    // the connection stays held and the message lists the close errors; otherwise a failed pool
    // release throws with the message closeConnections wrote into strError.
    if ( bError || !closeConnections() ) throw new SQLException( strError );
  }

  /**
   * The block count is checked before the connection is touched, so code 6 fails without
   * borrowing; later argument errors (codes 1, 11, 12, 19) come after openConnections and leave
   * the connection held until closeStatements.
   */
  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    if ( vArguments.size() != 2 ) throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    
    if( !openConnections()) throw new SQLException( strError );
        
    // Sums forecast SIM quantities per group, storage element and year of FEC_HOR_CONSUMO, keeping
    // only rows whose day, read from the selected date column, has no DIA/SIM row in
    // CENCMB_CONSUMOS for the same groups, elements and range. Every filter is written twice, once
    // per date column, and each selector bind (? = 1 or ? = 2) switches one branch on. Other
    // columns are typed NULLs or constants such as PROVISION 1. Example: forecast rows of 10 and
    // 15 in one year, group and element with no daily row on either day give one row with CANTIDAD
    // 25.
    String sQueryConsumos = "SELECT   " +
                            "\t TO_NUMBER ( NULL ) N_CONSUMOS_PREV ,   " +
                            "\t TO_CHAR ( NULL ) AS COD_CONSUMO ,   " +
                            "\t TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,   " +
                            "\t TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_GRUPO ,   " +
                            "\t TO_NUMBER ( NULL ) N_TEST_CALIDAD ,   " +
                            "\t TO_CHAR ( CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO , 'YYYY' ) AS DATE_CONSUMO ,   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   " +
                            "\t SUM (CENCMB_CONSUMOS_PREV.CANTIDAD) AS CANTIDAD ,   " +
                            "\t 0 AS IND_PRINCIPAL ,   " +
                            "\t TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,   " +
                            "\t TO_DATE ( NULL ) AS FEC_RECALCULO ,   " +
                            "\t TO_CHAR ( NULL ) AS CRITERIO_CALIDAD ,   " +
                            "\t TO_NUMBER ( NULL ) AS AUTOMATICO ,   " +
                            "\t SUM ( CENCMB_CONSUMOS_PREV.CANTIDAD_ARRANQUE ) AS CANTIDAD_ARRANQUE ,   " +
                            "\t SUM (CENCMB_CONSUMOS_PREV.CANTIDAD_FACTURABLE) AS CANTIDAD_FACTURABLE ,   " +
                            "\t 1 AS PROVISION,   " +
                            "\tTO_NUMBER ( NULL ) AS COD_VERSION \t   " +
                            "FROM   " +
                            "\tCENCMB_CONSUMOS_PREV   " +
                            "WHERE   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_GRUPO IN ( ? ) AND   " +
                            "\t ((CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
                            "\t CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO <= ? AND ? = 1) OR   " +
                            "\t (CENCMB_CONSUMOS_PREV.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
                            "\t CENCMB_CONSUMOS_PREV.FEC_RECALCULO <= ? AND ? = 2)) AND   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO = 'SIM'   " +
                            "\tAND (   " +
                            "\t\t(TO_CHAR(CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO, 'DD/MM/YYYY') NOT IN   " +
                            "\t\t\t(SELECT TO_CHAR(CENCMB_CONSUMOS.FEC_HOR_CONSUMO,'DD/MM/YYYY')   " +
                            "\t\t\tFROM CENCMB_CONSUMOS WHERE   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_GRUPO IN (? ) AND   " +
                            "\t\t\tCENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
                            "\t\t\tCENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA' AND   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   " +
                            "\t\t\t) AND ? = 1)   " +
                            "\t\tOR   " +
                            "\t\t(TO_CHAR(CENCMB_CONSUMOS_PREV.FEC_RECALCULO,'DD/MM/YYYY') NOT IN   " +
                            "\t\t\t(SELECT TO_CHAR(CENCMB_CONSUMOS.FEC_RECALCULO,'DD/MM/YYYY')   " +
                            "\t\t\tFROM CENCMB_CONSUMOS WHERE   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   " +
                            "\t\t\tCENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
                            "\t\t\tCENCMB_CONSUMOS.FEC_RECALCULO <= ? AND   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA' AND   " +
                            "\t\t\tCENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   " +
                            "\t\t\t) AND ? = 2)   " +
                            "\t)\t   " +
                            "GROUP BY   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO ,   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_GRUPO ,   " +
                            "\t TO_CHAR ( CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO , 'YYYY' ) ,   " +
                            "\t CENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE" ;

    sQueryConsumos = replaceLanguage( sQueryConsumos, "LAN_i18N", strLanguageUser );
    // Argument 4 selects the date column to filter on: 1 = consumption date, 2 = recalculation date
    Vector vConsumosArguments = (Vector)vArguments.get( 0 );
    // Block 0 order: 0 group codes array, 1 start date as YYYY-MM-DD text, 2 end bound text for
    // toDateExpression, 3 storage element codes array, 4 selector.
    if ( vConsumosArguments.size() != 5 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
    // Set before each cast so the ClassCastException handler can report whether an array (code 11)
    // or a single String (code 12) was expected.
    boolean bConsumosArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQLConsumos = new PatternTemplateSQL( sQueryConsumos );
      
      bConsumosArrayExpected = true;
      // Each array is checked for length zero right before it is bound, and an empty one is
      // rejected with code 19.
      if (((String[])vConsumosArguments.get( 0 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      // Slots 0 to 17 follow the order of the ? marks: 0-3 the consumption-date branch (groups,
      // start, end, selector), 4-6 the recalculation-date branch, 7 the elements, 8-12 the first
      // NOT IN subquery and its selector, 13-17 the second. The last flag is 1 for arrays and date
      // expressions and 0 for plain strings.
      ptSQLConsumos.setArgumentArray( 0, (String[])vConsumosArguments.get( 0 ), 1 );
      
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 1, (String)vConsumosArguments.get( 1 ), 0 );
      bConsumosArrayExpected = false;
      // The end bound goes in as a complete TO_DATE expression from toDateExpression, while the
      // start bound is plain text that the query itself wraps in TO_DATE with YYYY-MM-DD.
      ptSQLConsumos.setArgument( 2, toDateExpression( (String) vConsumosArguments.get( 2 ) ), 1 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 3, (String)vConsumosArguments.get( 4 ), 0 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 4, (String)vConsumosArguments.get( 1 ), 0 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 5, toDateExpression( (String) vConsumosArguments.get( 2 ) ), 1 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 6, (String)vConsumosArguments.get( 4 ), 0 );
      bConsumosArrayExpected = true;
      if (((String[])vConsumosArguments.get( 3 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      ptSQLConsumos.setArgumentArray( 7, (String[])vConsumosArguments.get( 3 ), 1 );
      bConsumosArrayExpected = true;
      if (((String[])vConsumosArguments.get( 0 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      ptSQLConsumos.setArgumentArray( 8, (String[])vConsumosArguments.get( 0 ), 1 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 9, (String)vConsumosArguments.get( 1 ), 0 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 10, toDateExpression( (String) vConsumosArguments.get( 2 ) ), 1 );
      bConsumosArrayExpected = true;
      if (((String[])vConsumosArguments.get( 3 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      ptSQLConsumos.setArgumentArray( 11, (String[])vConsumosArguments.get( 3 ), 1 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 12, (String)vConsumosArguments.get( 4 ), 0 );
      bConsumosArrayExpected = true;
      if (((String[])vConsumosArguments.get( 0 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      ptSQLConsumos.setArgumentArray( 13, (String[])vConsumosArguments.get( 0 ), 1 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 14, (String)vConsumosArguments.get( 1 ), 0 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 15, toDateExpression( (String) vConsumosArguments.get( 2 ) ), 1 );
      bConsumosArrayExpected = true;
      if (((String[])vConsumosArguments.get( 3 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      ptSQLConsumos.setArgumentArray( 16, (String[])vConsumosArguments.get( 3 ), 1 );
      bConsumosArrayExpected = false;
      ptSQLConsumos.setArgument( 17, (String)vConsumosArguments.get( 4 ), 0 );
      
      try
      {
        // The statement is prepared from getCompleteForm's text; a NotEnoughArgumentsException
        // caught here is rethrown as SQLException, which execute reports as code -1. setMaxRows(0)
        // sets no JDBC row limit.
        psConsumos = conndbcencom.prepareStatement( ptSQLConsumos.getCompleteForm() );
        psConsumos.setMaxRows( 0 );
      }
      catch ( NotEnoughArgumentsException neaex )
      {
        throw new SQLException( neaex.toString() );
      }
    }
    catch( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( ( bConsumosArrayExpected ? 11L : 12L ),
                                           ( bConsumosArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
    }
          
    // RESULTADO is the mean result weighted by quantity times humidity factor, with null results
    // and zero quantities left out of the divisor: quantities 10 and 30, results 2 and 4, factors
    // 1 give (20+120)/40 = 3.5. FACTOR_HUMEDAD is the quantity-weighted mean of factors other than
    // 1, each sum replaced by 1 when zero: 10 at 0.9 and 30 at 1 give 9/10 = 0.9, and all factors
    // 1 give 1/1 = 1. CANTIDAD divides the summed quantity times factor of rows with a result by
    // the sum of factors, so the first example gives 40/2 = 20.
    String sQueryQualityResults = "SELECT   " +
                                  "\tTO_NUMBER ( NULL ) AS N_CALIDAD_RESULTADOS ,   " +
                                  "\tCOD_PARAMETRO ,   " +
                                  "\tSUM ( CANTIDAD * RESULTADO * FACTOR_HUMEDAD ) / SUM ( DECODE(CANTIDAD,0,NULL,CANTIDAD)* FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) AS RESULTADO ,   " +
                                  "\tDECODE ( SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,   " +
                                  "\tSUM ( CANTIDAD * FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) / SUM ( FACTOR_HUMEDAD ) AS CANTIDAD ,   " +
                                  "\tTO_NUMBER ( NULL ) AS N_CONSUMOS_PREV ,   " +
                                  "\tTO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   " +
                                  "\tTO_CHAR ( FEC_HOR_CONSUMO , 'YYYY' ) AS DATE_CONSUMO ,   " +
                                  "\tCOD_ELEM_ALMAC ,   " +
                                  "\tCOD_GRUPO ,   " +
                                  "\tSUM(CALIDAD_ESTIMADA) AS CALIDAD_ESTIMADA ,   " +
                                  "\tALARMA_CALIDAD ,   " +
                                  "\tORDEN ,   " +
                                  "\t1 AS PROVISION   " +
                                  "FROM    (   " +
                                  "\t SELECT   " +
                                  "\t\t CENCMB_CALIDAD_CONSUMOS_PREV.COD_PARAMETRO ,   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.CANTIDAD ,   " +
                                  "\t\t CENCMB_CALIDAD_CONSUMOS_PREV.RESULTADO ,   " +
                                  "\t\t CENCMB_CALIDAD_CONSUMOS_PREV.FACTOR_HUMEDAD ,   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO ,   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.COD_GRUPO,   " +
                                  "\t\t CENCMB_CALIDAD_CONSUMOS_PREV.CALIDAD_ESTIMADA ,   " +
                                  "\t\t CENCMB_CALIDAD_CONSUMOS_PREV.ALARMA_CALIDAD ,   " +
                                  "\t\t CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN   " +
                                  "\t FROM   " +
                                  "\t\tCENCMB_CALIDAD_CONSUMOS_PREV ,   " +
                                  "\t\tCENCMB_CONSUMOS_PREV ,   " +
                                  "\t\tCENCMB_PARAM_TEST_CALIDAD   " +
                                  "\t WHERE   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.COD_GRUPO IN ( ? ) AND   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO <= ? AND   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO = 'SIM' AND   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.CRITERIO_CALIDAD = 'GMU' AND   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.N_CONSUMOS_PREV = CENCMB_CALIDAD_CONSUMOS_PREV.N_CONSUMOS_PREV AND   " +
                                  "\t\t CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS_PREV.COD_PARAMETRO AND   " +
                                  "\t\t CENCMB_CONSUMOS_PREV.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD    " +
                                  ") CONSUMOS   " +
                                  "GROUP BY   " +
                                  "COD_PARAMETRO ,   " +
                                  "TO_CHAR ( FEC_HOR_CONSUMO , 'YYYY' ) ,   " +
                                  "COD_ELEM_ALMAC ,   " +
                                  "COD_GRUPO,   " +
                                  "ALARMA_CALIDAD,   " +
                                  "ORDEN" ;

    sQueryQualityResults = replaceLanguage( sQueryQualityResults, "LAN_i18N", strLanguageUser );

    
    // Block 1 order: 0 group codes array, 1 start date as YYYY-MM-DD text, 2 end bound text, 3
    // storage element codes array, bound to the four ? marks in that order. The inner query joins
    // quality rows to their forecast by N_CONSUMOS_PREV and to parameter rows by COD_PARAMETRO and
    // N_TEST_CALIDAD, which supply ORDEN. Unlike the consumption query it filters only on
    // FEC_HOR_CONSUMO, takes no selector and keeps days that have daily CENCMB_CONSUMOS rows.
    Vector vQualityArguments = (Vector)vArguments.get( 1 );
    if ( vQualityArguments.size() != 4 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
    boolean bQualityArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQLQuality = new PatternTemplateSQL( sQueryQualityResults );
      
      bQualityArrayExpected = true;
      if (((String[])vQualityArguments.get( 0 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      ptSQLQuality.setArgumentArray( 0, (String[])vQualityArguments.get( 0 ), 1 );
      bQualityArrayExpected = false;
      ptSQLQuality.setArgument( 1, (String)vQualityArguments.get( 1 ), 0 );
      bQualityArrayExpected = false;
      ptSQLQuality.setArgument( 2, toDateExpression( (String) vQualityArguments.get( 2 ) ), 1 );
      bQualityArrayExpected = true;
      if (((String[])vQualityArguments.get( 3 )).length == 0) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
      ptSQLQuality.setArgumentArray( 3, (String[])vQualityArguments.get( 3 ), 1 );
      
      try
      {
        // Prepared on the same connection as psConsumos; a failure here leaves psConsumos prepared
        // until closeStatements runs.
        psQualityResults = conndbcencom.prepareStatement( ptSQLQuality.getCompleteForm() );
        psQualityResults.setMaxRows( 0 );
      }
      catch ( NotEnoughArgumentsException neaex )
      {
        throw new SQLException( neaex.toString() );
      }
    }
    catch( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( ( bQualityArrayExpected ? 11L : 12L ),
                                           ( bQualityArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
    }
    return;
  }
  
  
  /**
   * Builds a TO_DATE expression for the end bound, doubling single quotes through replaceLanguage
   * so the text stays one literal: x'y becomes TO_DATE('x''y', ...) with the mask shown. A null
   * argument turns into the text null through String.valueOf.
   */
  private static String toDateExpression( String strDate )
  {
    return "TO_DATE('" + replaceLanguage( String.valueOf( strDate ), "'", "''" ) + "', 'YYYY-MM-DD HH24:MI:SS.???')";
  }
  
  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and resuming
   * after each match, so inserted text is never scanned again. The empty-pattern guard is needed
   * because indexOf of an empty string would match at startIdx forever. Example: a'b' with '
   * replaced by '' matches at 1 and 3, giving a''b''.
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
  {
    if ( aOldPattern.equals("") ) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {
      result.append( aInput.substring( startIdx, idxOld));
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring( startIdx ));
    return result.toString();
  }
  
  /**
   * Borrows from the pool only when no caller connection was set and none is held yet, so a held
   * connection is reused. Failure is reported as false with the message in strError, which prepare
   * turns into an SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        if ( conndbcencom == null ) conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_ANU" );
      }
      catch ( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Returns a pooled connection and clears the field even when the release throws, so the next
   * openConnections borrows anew; a caller-supplied connection is neither released nor cleared.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        if ( conndbcencom != null ) refPool.freeConnection( "dbcencom", "CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_ANU", conndbcencom );
      }
      catch ( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
  
  /**
   * Runs the consumption statement first, then the quality statement, pairing each ResultSet with
   * the name getResultSet matches on. vResultSet is replaced only after both succeed, so a failure
   * leaves the previous vector in place. SQL errors map to code -1 and any other exception to -2;
   * the method never returns false.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector( 2 );
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_ANU_QUERY" ); 
      vResultSetQuery.add( 1, psConsumos.executeQuery()); 
      vResultSetAux.add( 0, vResultSetQuery );
      Vector vResultSetQuery1 = new Vector( 2 );
      vResultSetQuery1.add( 0, "CENCMB_GET_CONS_PREV_LIST_QUALITY_RSLT_SIMPLE_ANU_Q" ); 
      vResultSetQuery1.add( 1, psQualityResults.executeQuery()); 
      vResultSetAux.add( 1, vResultSetQuery1 );
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException( -1L, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException( -2L, ex.toString());
    }
  }
}
