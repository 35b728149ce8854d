/*
 * Runs one parameterized report query over inspection records, joined to work orders, contractors,
 * regulations and inventory, and limited to a set of functional elements chosen by pattern or by
 * tree. A caller supplies the language and one block of 25 string arguments through init or
 * through the execute overload that takes arguments. execute then opens a pooled connection unless
 * one was injected with setConnection, builds and prepares the SQL in prepare, binds the arguments
 * in executeQuerys and stores the open ResultSet under its query name. getResultSet and getResults
 * read that stored result, and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_performance_historical implements IExecutorMethod  {

  /**
   * Collects error text from the last close or connection step. It is reset at the start of each
   * step and becomes the message of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds one Vector per query. This class runs one query, so it must hold exactly one inner
   * Vector of 25 strings.
   */
  private Vector vArguments = null;
  /**
   * After a run, holds one element: a two-element Vector of the query name and its open ResultSet.
   * It is null until the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection. From then on openConnections and
   * closeConnections leave the connection alone, so the caller owns it.
   */
  private boolean bSetConnection = false;;
  private String strLanguageUser = null;

  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_ML_performance_historical() {
  }

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
      String strCountry ) {

    strMethodName       = strMethod;
    // The language is uppercased here and later inserted into the SQL as a literal, so init must
    // run before execute. A null language throws here.
    strLanguageUser       = strLanguage.toUpperCase();
    vArguments          = vArgumentValues;
  }

  public void setConnection( Connection conn ) {

    if ( conn != null ) {
      // Frees any pooled connection while bSetConnection is still false, so the pooled one is
      // returned rather than overwritten.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(1);
    // Holds one entry, 0, for the single query this class runs.
    vMaxNumberOfRecords.add(0, new Integer(0) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName )
      throws NameNotFoundException {

    if ( strQueryName.equals( "CENMAN_ML_PERFORMANCE_HISTORICAL" ) ) {
      // Valid only after a successful execute, because vResultSet is null before that. The
      // ResultSet stays tied to ps0, so closing ps0 also closes it under JDBC rules.
      return ( ResultSet )( ( Vector )vResultSet.get(0) ).get(1);
    } else {
        // Any other name fails with code 13, including the same name in a different letter case.
        throw new NameNotFoundException( 13L, strQueryName );
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      prepare(nBrowseMode);
      // Reuses the arguments given to init. SQL errors from prepare become code -1.
      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
        throw ex;
    } catch ( SQLException ex ) {
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam )
      throws GcqsQuerySystemException {

    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
      throws GcqsQuerySystemException {

    try {
      // Closes the previous statement and returns any pooled connection before prepare opens a
      // fresh one. A close failure surfaces as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);
      return executeQuerys();

    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {

    // Starts empty so the concatenation below builds the message from scratch.
    strError = new String();
    boolean bError = false;

    try {
      if ( ps0 != null ) {
        ps0.close();
      }
    } catch ( SQLException sqlex ) {
        strError += "Msg=" + sqlex.getMessage() +
            ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    // The && short-circuits. If closing the statement failed, the connection is not released and
    // the statement error is thrown. Otherwise a failed release throws with the message that
    // closeConnections wrote.
    if ( !bError && closeConnections() ) {
      return;
    } else {
      throw ( new SQLException(strError) );
    }
  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // Only one argument block is accepted, because there is one statement; any other count gives
    // code 6.
    if ( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    }

    if ( !openConnections() ) {
      throw ( new SQLException(strError) );
    }

    // ELEMENTOS is the union of two sets. The first is used only when parameter 1 is 1: the
    // subtree under elements whose code matches pattern 2, walked downward through
    // COD_FUNCIONAL_PADRE. The second is the elements matching pattern 3 directly. Each later
    // filter has the form "0 = ? OR condition", so a flag of 0 turns it off and any other flag
    // applies it with the next parameter. The (+) marks Oracle outer joins, which keep inspections
    // that have no contractor or equipment-regulation row. DISTINCT removes duplicates that UNION
    // ALL and these joins can produce.
    String sQueryToken0 = "SELECT DISTINCT    CENMAN_ML_INSPECCION.ID_INSPECCION , "  +
        "   ELEMENTOS.COD_FUNCIONAL , "  +
        "   ELEMENTOS.ITEM_F , "  +
        "   CENBDE_V_INVENTARIO.COD_INVENTARIO , "  +
        "   CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_INSPECCION.COD_TIPO_EQUIPO , 'LAN_i18N') AS TIPO_EQUIPO , "  +
        "   CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO AS SUBTIPO_EQUIPO , "  +
        "   CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO , "  +
        "   CENMAN_ML_INSPECCION.ID_SECUENCIAL_ELEMENTOS , "  +
        "   CENMAN_ML_INSPECCION.ID_OT , "  +
        "   CENMAN_ML_INSPECCION.FEC_INSPECCION , "  +
        "   CENMAN_ML_INSPECCION.COD_RESULTADO , "  +
        "   CENBDT_TRASLATE_VIEWID('M24', 'DES', CENMAN_ML_INSPECCION.COD_RESULTADO , 'LAN_i18N') AS DES_RESULTADO , "  +
        "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "  +
        "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "  +
        "   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "  +
        "   CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION AS COD_TIPO_ACTUACION , "
        + "   CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION , 'LAN_i18N') AS DES_TIPO_ACTUACION , "
        + "   CENBDT_CONTRATA_EMPRESA.EMP_DES_CONTRATA AS DES_CONTRATISTA, "
        + "   CENMAN_ML_INSPECCION.ID_REGLAMENTO , "   +
        "   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , "   +
        "   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO, "   +
        "   (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = 0) AS AGRUP_ML, " +
        "   CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION, " +
        "   CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, " +
        "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, "+
        "   CENMAN_EM_ORDEN_TRABAJO.FLG_DESCARGO, "+
        "   CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, "+
        "   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP "
        +  "  FROM "  +
        "   CENMAN_ML_INSPECCION , "  +
        "   CENMAN_EM_ORDEN_TRABAJO , "  +
        "   CENBDT_CONTRATA_EMPRESA, "   +
        "   CENMAN_ML_REGLAMENTO , "   +
        "   CENMAN_ML_VAL_EQUIP_ACT , "   +
        "   CENMAN_ML_REGLAMENTO_EQUIPOS , "   +
        "   CENMAN_EM_TIPO_TBJO , "   +
        "   CENBDE_V_INVENTARIO , "   +
        "   ( SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL , ITEM_F " +
        "   FROM CENBDE_V_ELEMENTOS " +
        "   WHERE 1 = ? " +
        "   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " +
        "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
        "   UNION ALL " +
        "   SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL , ITEM_F " +
        "   FROM CENBDE_V_ELEMENTOS " +
        "   WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) ELEMENTOS "+
        "  WHERE "  +
        "   ( CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND "  +
        "   ( CENMAN_ML_INSPECCION.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND "  +
        "   ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = CENBDT_CONTRATA_EMPRESA.COD_CONTRATA ( + ) ) AND "  +
        "   ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ) AND "  +
        "   ( CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO (+)) AND "+
        "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS (+) ) AND "  +
        "   ( CENMAN_ML_REGLAMENTO.ID_REGLAMENTO = CENMAN_ML_INSPECCION.ID_REGLAMENTO ) AND "  +
        "   (0 = ? OR CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) AND "  +
        "   (0 = ? OR CENMAN_ML_INSPECCION.COD_TIPO_EQUIPO = ? ) AND "  +
        "   (0 = ? OR UPPER ( CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO ) LIKE UPPER ( ? ) ) AND "  +
        "   (0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA = ? ) AND "  +
        "   (0 = ? OR CENMAN_ML_INSPECCION.COD_RESULTADO = ? ) AND "  +
        "   (0 = ? OR CENMAN_ML_INSPECCION.FEC_INSPECCION >= ? ) AND "  +
        "   (0 = ? OR CENMAN_ML_INSPECCION.FEC_INSPECCION <= ? ) AND "  +
        "   (0 = ? OR CENMAN_ML_INSPECCION.FLG_PRU_SUST = ? ) AND "  +
        "   (0 = ? OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) AND "  +
        "   ( CENMAN_ML_INSPECCION.ID_SECUENCIAL_ELEMENTOS IN ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND "  +
        "   (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION = ? )" +
        "    AND(0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? )" +
        "";

    // Put the user's language into the translation calls
    sQueryToken0 = CENMAN_ML_performance_historical.replaceLanguage( sQueryToken0, "LAN_i18N",
        CENMAN_ML_performance_historical.replaceLanguage( strLanguageUser, "'", "''" ) );

    // The caller's browse mode becomes the result-set type, TYPE_FORWARD_ONLY by default.
    // Concurrency is always read-only.
    ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // In JDBC a limit of 0 means no cap on returned rows.
    ps0.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For example,
   * ("O'X", "'", "''") gives "O''X"; prepare uses this to double quotes in the language before it
   * goes inside the quoted SQL literal.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

    // An empty pattern would match at every index without advancing, so the input is returned
    // unchanged.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      // Scanning resumes after the match, so inserted text is never rescanned.
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when nothing matched.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // An injected connection is used as given, so only the pooled path can fail here.
    if ( !bSetConnection ) {

      try {
        // Reuses a pooled connection still held from an earlier run.
        if ( conndbcenman == null ) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_performance_historical");
        }
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    // Injected connections are never returned to the pool.
    if ( !bSetConnection ) {

      try {
        if ( conndbcenman != null ) {
          refPool.freeConnection("dbcenman", "CENMAN_ML_performance_historical", conndbcenman);
        }
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections fetches a new connection.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      Vector vResultSetAux = new Vector( 1 );

      // The inner Vector must hold Strings in placeholder order. A non-String element fails the
      // cast and is reported as code -2.
      Vector vQueryArgument = ( Vector ) vArguments.get( 0 );

      // There is one value per ? in the query, bound in order. Numbers are parsed with new
      // Double(...).longValue(), which truncates toward zero, so "2.9" binds 2. Each "0 = ?" flag
      // pairs with the next value, for example 4 with 5. Values 15 and 17 are converted by
      // DateConverse whatever their flags say.
      if ( vQueryArgument.size() != 25 ) {
        throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
      }

      //processing argument # 1
      ps0.setLong( 1, ( new Double( ( String ) vQueryArgument.get( 0 ) ) ). longValue() );

      //processing argument # 2
      ps0.setString( 2, ( String ) vQueryArgument.get( 1 ) );

      //processing argument # 3
      ps0.setString( 3, ( String ) vQueryArgument.get( 2 ) );

      //processing argument # 4
      ps0.setLong( 4, ( new Double( ( String ) vQueryArgument.get( 3 ) ) ). longValue() );

      //processing argument # 5
      ps0.setString( 5, ( String ) vQueryArgument.get( 4 ) );

      //processing argument # 6
      ps0.setLong( 6, ( new Double( ( String ) vQueryArgument.get( 5 ) ) ). longValue() );

      //processing argument # 7
      ps0.setString( 7, ( String ) vQueryArgument.get( 6 ) );

      //processing argument # 8
      ps0.setLong( 8, ( new Double( ( String ) vQueryArgument.get( 7 ) ) ). longValue() );

      //processing argument # 9
      ps0.setString( 9, ( String ) vQueryArgument.get( 8 ) );

      //processing argument # 10
      ps0.setLong( 10, ( new Double( ( String ) vQueryArgument.get( 9 ) ) ). longValue() );

      //processing argument # 11
      ps0.setString( 11, ( String ) vQueryArgument.get( 10 ) );

      //processing argument # 12
      ps0.setLong( 12, ( new Double( ( String ) vQueryArgument.get( 11 ) ) ). longValue() );

      //processing argument # 13
      ps0.setString( 13, ( String ) vQueryArgument.get( 12 ) );

      //processing argument # 14
      ps0.setLong( 14, ( new Double( ( String ) vQueryArgument.get( 13 ) ) ). longValue() );

      //processing argument # 15
      ps0.setDate( 15, new Date( DateConverse.stringToDate( ( String ) vQueryArgument.get( 14 ) ).getTime() ) );

      //processing argument # 16
      ps0.setLong( 16, ( new Double( ( String ) vQueryArgument.get( 15 ) ) ). longValue() );

      //processing argument # 17
      ps0.setDate( 17, new Date( DateConverse.stringToDate( ( String ) vQueryArgument.get( 16 ) ).getTime() ) );

      //processing argument # 18
      ps0.setLong( 18, ( new Double( ( String ) vQueryArgument.get( 17 ) ) ). longValue() );

      //processing argument # 19
      ps0.setLong( 19, ( new Double( ( String ) vQueryArgument.get( 18 ) ) ). longValue() );

      //processing argument # 20
      ps0.setLong( 20, ( new Double( ( String ) vQueryArgument.get( 19 ) ) ). longValue() );

      //processing argument # 21
      ps0.setString( 21, ( String ) vQueryArgument.get( 20 ) );

      //processing argument # 22
      ps0.setLong( 22, ( new Double( ( String ) vQueryArgument.get( 21 ) ) ). longValue() );

      //processing argument # 23
      ps0.setString( 23, ( String ) vQueryArgument.get( 22 ) );

      //processing argument # 24
      ps0.setLong( 24, ( new Double( ( String ) vQueryArgument.get( 23 ) ) ). longValue() );

      //processing argument # 25
      ps0.setLong( 25, ( new Double( ( String ) vQueryArgument.get( 24 ) ) ). longValue() );

      // getResultSet accepts only the name stored here with the ResultSet.
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENMAN_ML_PERFORMANCE_HISTORICAL" );
      vResultSetQuery.add( 1, ps0.executeQuery() );

      vResultSetAux.add( 0, vResultSetQuery );

      // Published only after executeQuery succeeds, so a failed run leaves the earlier results in
      // place.
      vResultSet = vResultSetAux;

      return true;
    } catch ( SQLException sqlex ) {
       throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    } catch ( GcqsQuerySystemException ex ) {
     throw ex;
    } catch ( Exception ex ) {
      // Parse, cast and null errors from binding end up here as code -2.
      throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
  }
}
