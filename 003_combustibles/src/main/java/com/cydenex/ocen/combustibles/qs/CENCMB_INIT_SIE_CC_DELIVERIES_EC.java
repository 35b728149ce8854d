/*
 * Builds and runs four related Oracle report queries over fuel purchase data for one COD_CENTRAL
 * value, one ratio date and a list of COD_ELEM_ALMAC_ENT values, restricted to delivery frames of
 * type 'EC'. Callers supply four argument blocks, one per query, through init or the execute
 * overload that takes them. prepare checks each block, fills each SQL template through
 * PatternTemplateSQL and prepares one statement per query on a connection that is either taken
 * from a pool or handed in by setConnection. executeQuerys runs the four statements and stores
 * name/ResultSet pairs, which getResultSet and getResults hand back. The statements, and so their
 * result sets, stay open until closeStatements, which also returns a pooled connection.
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

/**
 * Each instance keeps one argument set, one connection, four statements and one result vector in
 * its fields, and each run overwrites them, so one instance serves one run at a time.
 */
public class CENCMB_INIT_SIE_CC_DELIVERIES_EC implements IExecutorMethod
{
  /**
   * Message buffer used as the SQLException text by prepare and closeStatements; openConnections
   * and closeConnections reset it on entry, so it only holds messages from the most recent of
   * those steps.
   */
  private String strError;
  private String strMethodName;
  /**
   * Four argument blocks in query order: Su, Compras, SumDesv, SumPrefac. Block 0 holds four
   * entries and the other three hold three each, as checked in prepare.
   */
  private Vector vArguments;
  /**
   * Null until the first successful executeQuerys; after that it holds four two-element Vectors,
   * each holding a query name at index 0 and its open ResultSet at index 1.
   */
  private Vector vResultSet;

  /**
   * Becomes true once setConnection receives a non-null connection; from then on openConnections
   * and closeConnections leave the connection alone, so the caller who supplied it owns it.
   */
  private boolean bSetConnection;
  /**
   * Upper-cased language code that replaceLanguage puts in place of each LAN_i18N token in the
   * query texts.
   */
  private String strLanguageUser;

  /**
   * One statement per query, created in prepare and closed in closeStatements; under JDBC, closing
   * a statement also closes the ResultSet it last returned, so results must be read before
   * closing.
   */
  private PreparedStatement psSu;
  private PreparedStatement psCompras;
  private PreparedStatement psSumDesv;
  private PreparedStatement psSumPrefac;

  /**
   * Pool singleton, consulted only while no connection has been supplied through setConnection.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Connection used for all four statements, either pooled under the name "dbcencom" or supplied
   * by the caller.
   */
  private Connection conndbcencom;

  // Constructor
  public CENCMB_INIT_SIE_CC_DELIVERIES_EC()
  {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;

    bSetConnection = false;
    strLanguageUser = null;

    psSu = null;
    psCompras = null;
    psSumDesv = null;
    psSumPrefac = null;

    conndbcencom = null;
  }

  /**
   * Keeps the method name and the argument blocks for the no-argument execute; the user id, user
   * name, profile and country are not stored. The language is upper-cased, so "es" becomes "ES".
   */
  public void init( String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry )
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored, so the class keeps whatever connection state it had before the
   * call.
   */
  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      // Any pooled connection is returned before the field is overwritten. Once bSetConnection is
      // true, later calls to this method skip the pool release and only replace the reference.
      this.closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns four zero entries, one per query, in the same order as the result vector.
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
   * Maps each of the four query names to the ResultSet stored at index 1 of its pair, so positions
   * 0 to 3 must match the order used in executeQuerys. Only meaningful after a successful execute,
   * since vResultSet starts out null. Any other name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet( String strQueryName )
                            throws NameNotFoundException
  {
    if( strQueryName.equals( "CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH" ) )
    {
      return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
    }
    else if( strQueryName.equals( "CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH" ) )
    {
      return (ResultSet)((Vector)vResultSet.get( 1 )).get( 1 );
    }
    else if( strQueryName.equals( "CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH" ) )
    {
      return (ResultSet)((Vector)vResultSet.get( 2 )).get( 1 );
    }
    else if( strQueryName.equals( "CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH" ) )
    {
      return (ResultSet)((Vector)vResultSet.get( 3 )).get( 1 );
    }
    else
      throw new NameNotFoundException( 13, strQueryName );
  }

  /**
   * Runs with the arguments stored by init, passing a fixed browse mode to the overload below.
   */
  public boolean execute()
                   throws GcqsQuerySystemException
  {
    return this.execute( 1003 );
  }

  /**
   * Implementa la interfase del tipo "IExecutorMethod"
   */
  public boolean execute( int nBrowseMode )
                   throws GcqsQuerySystemException
  {
    // prepare must finish before executeQuerys, because executeQuerys reads the four statement
    // fields that prepare fills.
    try
    {
      this.prepare( nBrowseMode );
      return this.executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
      // Rethrown unchanged so that the validation codes raised in prepare (1, 6, 11, 12, 19) reach
      // the caller instead of being folded into -1.
      throw ex;
    }
    catch( SQLException ex )
    {
      // Driver errors, and argument-template errors that prepare turned into SQLException, all
      // reach the caller as code -1 with the exception text.
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }

  /**
   * Implementa la interfase del tipo "IExecutorMethod"
   */
  public boolean execute( String strMethod,
                          Vector vArgumentsParam )
                   throws GcqsQuerySystemException
  {
    // Delegates with the same fixed browse mode as the no-argument execute.
    return this.execute( strMethod, vArgumentsParam, 1003 );
  }

  /**
   * Implementa la interfase del tipo "IExecutorMethod"
   */
  public boolean execute( String strMethod,
                          Vector vArgumentsParam,
                          int nBrowseMode )
                   throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the statements and result sets of the previous run. When the
      // connection is pooled, it is also returned here, so prepare then asks the pool for a fresh
      // one.
      this.closeStatements();

      // The new method name and arguments replace whatever init stored, so later no-argument
      // execute calls reuse them.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      this.prepare( nBrowseMode );

      return this.executeQuerys();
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

  /**
   * Exposes the internal vector itself, in the layout described on vResultSet, so its ResultSets
   * close together with the statements.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Tries to close each statement even when an earlier one failed, adds one message line per
   * failure, and throws a single SQLException at the end.
   */
  public void closeStatements()
                       throws SQLException
  {
    // Reset so that messages left over from an earlier step are not reported again.
    strError = new String();
    boolean bError = false;

    try
    {
      if( psSu != null )
        psSu.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage()
                  + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState()
                  + "\r\n";
      bError = true;
    }
    // The field is cleared even when close failed, so the next run does not close the same
    // statement again and prepare starts from null.
    psSu = null;

    try
    {
      if( psCompras != null )
        psCompras.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage()
                  + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState()
                  + "\r\n";
      bError = true;
    }
    psCompras = null;

    try
    {
      if( psSumDesv != null )
        psSumDesv.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage()
                  + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState()
                  + "\r\n";
      bError = true;
    }
    psSumDesv = null;

    try
    {
      if( psSumPrefac != null )
        psSumPrefac.close();
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage()
                  + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState()
                  + "\r\n";
      bError = true;
    }
    psSumPrefac = null;

    // Because || short-circuits, closeConnections runs only when every statement closed; if one
    // failed, strError still holds the statement messages. Otherwise closeConnections resets
    // strError, and any exception carries only its message.
    if( bError || !this.closeConnections() )
      throw new SQLException( strError );
  }

  // ---------------
  // Metodos privados
  // ---------------
  private void prepare( int nBrowseMode )
                 throws SQLException,
                        GcqsQuerySystemException
  {
    // Exactly one argument block per query is required; for example, three blocks fail here with
    // code 6 before any connection is opened.
    if( vArguments.size() != 4 )
    {
      throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
    }

    // The connection must exist before the four prepareStatement calls below; a pool failure
    // surfaces as an SQLException carrying the pool's message.
    if( !this.openConnections() )
      throw new SQLException( strError );

    // One row per supply unit with its state, a TRANSITOS flag (DECODE gives 0 when NUM_NIVEL is 2
    // and 1 otherwise), billing code, aggregation data, latest state-change date, summed period
    // purchases and revision type. A ratio of type 'FIR' is used, or one of type 'PRO' only when
    // parameter CMB_FIND_RATIO_PRO_ACTIVATED is '1' and no 'FIR' ratio exists for the same central
    // and date. Rows stay when estimated cost is non-zero, when a closed unit above level 2
    // changed state between the two dates, or when regularization cost rounds to at least 0.01.
    String sQuerySu = "SELECT " +
                         "  US.N_UNIDAD_SUMIN , " +
                         "  US.NOM_UD_SUMIN , " +
                         "  US.COD_TIPO_UD_SUMIN , " +
                         "  US.COD_ESTADO , " +
                         "  DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS , " +
                         "  CONT.COD_FACTUR_REAL , " +
                         "  AGR.N_DATOS_NIVEL_AGR , " +
                         "  AGR.COD_UNIDAD_CON , " +
                         "  MAX ( HIS.FEC_CAMBIO ) AS FEC_CAMBIO_ESTADO, " +
                         "  SUM ( NVL(VCUS.COMPRAS_PERIODO,0) ) AS COMPRAS, " +
                         "  MAX ( (SELECT COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) ) AS TIPO_REVISION " +
                         "  FROM " +
                         "  CENCMB_RATIOS_CONSUMO RAT , " +
                         "  CENCMB_VALOR_COMPRA_US VCUS , " +
                         "  CENCMB_UNIDAD_SUMIN US , " +
                         "  CENCMB_MARCOS_ENTREGA MAR , " +
                         "  CENCMB_CONTRATOS_COMB CONT , " +
                         "  CENCMB_DATOS_NIVEL_AGR AGR , " +
                         "  CENBDT_V_TIPO_COMBUSTIBLE TIP , " +
                         "  CENCMB_HISTORICOS HIS " +
                         "  WHERE " +
                         "  RAT.COD_CENTRAL= ? " +
                         "  AND " +
                         "  RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                         "  AND " +
                         "  (RAT.COD_TIPO_RATIO='FIR' " +
                         "  OR " +
                         "  (RAT.COD_TIPO_RATIO = 'PRO' " +
                         "  \t AND '1' = (SELECT C.COD_VALOR_PARAM " +
                         "  \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C " +
                         "  \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') " +
                         "  \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)  " +
                         "  \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2 " +
                         "  \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ? " +
                         "  AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD') " +
                         "  \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' )) " +
                         "  ) " +
                         "  AND " +
                         "  VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
                         "  AND " +
                         "  MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA " +
                         "  AND " +
                         "  MAR.COD_TIPO_MARCO='EC' " +
                         "  AND " +
                         "  MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
                         "  AND " +
                         "  US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
                         "  AND " +
                         "   ( " +
                         "   VCUS.COSTE_ESTIMADO_PER <> 0 " +
                         "   OR " +
                         "   ( " +
                         "   MAR.NUM_NIVEL > 2 " +
                         "   AND " +
                         "   US.COD_ESTADO = 'CER' " +
                         "   AND " +
                         "   HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                         "   ) " +
                         "  OR " +
                         "   ABS(ROUND(VCUS.COSTE_REGUL_COMPRAS,2)) >= 0.01 " +
                         "   ) " +
                         "  AND " +
                         "  CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB " +
                         "  AND " +
                         "  TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE " +
                         "AND " +
                         "   ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE " +
                         "AND " +
                         "   TIP.NIVEL_AGREGACION = 1 ) " +
                         "   OR " +
                         "   ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE " +
                         "AND " +
                         "   TIP.NIVEL_AGREGACION = 2 ) ) " +
                         "  AND " +
                         "  AGR.COD_EMPRESA=US.COD_EMPRESA " +
                         "  AND " +
                         "  HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
                         "  AND " +
                         "  HIS.COD_ESTADO=US.COD_ESTADO " +
                         "  GROUP BY " +
                         "  US.N_UNIDAD_SUMIN , " +
                         "  US.NOM_UD_SUMIN , " +
                         "  US.COD_TIPO_UD_SUMIN , " +
                         "  US.COD_ESTADO , " +
                         "  MAR.NUM_NIVEL , " +
                         "  CONT.COD_FACTUR_REAL , " +
                         "  AGR.N_DATOS_NIVEL_AGR , " +
                         "  AGR.COD_UNIDAD_CON";
    // Replaces every LAN_i18N token in the text with the user's upper-cased language before the
    // template is parsed.
    sQuerySu = CENCMB_INIT_SIE_CC_DELIVERIES_EC.replaceLanguage( sQuerySu, "LAN_i18N", strLanguageUser );

    // Block 0 layout: index 0 is the COD_CENTRAL value, index 1 a String array of
    // COD_ELEM_ALMAC_ENT values, index 2 the ratio date and index 3 the end date, both as
    // 'YYYY-MM-DD' text.
    Vector vArgsSu = (Vector)vArguments.get( 0 );
    if( vArgsSu.size() != 4 )
    {
      throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
    }

    // Tracks which kind of cast is being attempted, so the ClassCastException handler can report
    // whether a String array or a single String was expected.
    boolean bArrayExpectedSu = false;
    try{
      PatternTemplateSQL ptSQLSu = new PatternTemplateSQL( sQuerySu );

      bArrayExpectedSu = false;
      // Arguments are filled in the order of the ? markers. Indexes 0 and 2 both take the
      // COD_CENTRAL value, once for the outer filter and once for the 'FIR' existence subquery.
      // Indexes 1 and 3 both take the ratio date.
      ptSQLSu.setArgument( 0, (String)vArgsSu.get( 0 ), 1 );

      bArrayExpectedSu = false;
      ptSQLSu.setArgument( 1, (String)vArgsSu.get( 2 ), 0 );

      bArrayExpectedSu = false;
      ptSQLSu.setArgument( 2, (String)vArgsSu.get( 0 ), 1 );

      bArrayExpectedSu = false;
      ptSQLSu.setArgument( 3, (String)vArgsSu.get( 2 ), 0 );

      // Index 4 is the IN ( ? ) list; setArgumentArray receives every element of the array.
      bArrayExpectedSu = true;
      String [] aValues5 = (String [])vArgsSu.get( 1 );
      // An IN list needs at least one value, so an empty array is rejected with code 19 before any
      // SQL is built.
      if( aValues5.length == 0 )
        throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
      ptSQLSu.setArgumentArray( 4, aValues5, 1 );

      bArrayExpectedSu = false;
      // Indexes 5 and 6 bound the HIS.FEC_CAMBIO BETWEEN test. Its lower bound reuses the ratio
      // date from entry 2, and its upper bound is entry 3.
      ptSQLSu.setArgument( 5, (String)vArgsSu.get( 2 ), 0 );

      bArrayExpectedSu = false;
      ptSQLSu.setArgument( 6, (String)vArgsSu.get( 3 ), 0 );

      try
      {
        // getCompleteForm yields the final SQL text with the arguments in place; it throws
        // NotEnoughArgumentsException if any marker was left without a value.
        psSu = conndbcencom.prepareStatement( ptSQLSu.getCompleteForm() );
        // Under JDBC, a maximum of 0 rows means the result has no row limit.
        psSu.setMaxRows( 0 );
      }
      catch( NotEnoughArgumentsException neaex ) {
        // Re-thrown as SQLException so that execute reports it with code -1.
        throw new SQLException( neaex.toString() );
      }
    }
    catch( ClassCastException ex )
    {
      // Code 11 means an array was expected and code 12 means a single value was expected. For
      // example, passing a String at block index 1 triggers the array case.
      throw new GcqsQuerySystemException( bArrayExpectedSu ? 11 : 12,
                                          (bArrayExpectedSu ? "An array value" : "A primitive value") + " was expected" );
    }


    // Per supply unit: purchases plus purchase regularization, estimated period cost, estimated
    // cost plus cost regularization, total real cost and accumulated estimated cost. NVL counts
    // nulls as zero, so a period purchase of 100 with a null regularization adds 100. The ratio
    // selection and frame filters match the first query, but the first query's cost, aggregation
    // and history conditions are absent.
    String sQueryCompras = "SELECT " +
                           "  US.N_UNIDAD_SUMIN , " +
                           "  SUM ( NVL ( VCUS.COMPRAS_PERIODO , 0 ) + NVL ( VCUS.REGUL_COMPRAS , 0 ) ) AS COMPRAS , " +
                           "  SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER , 0 ) ) AS COSTE_ESTIMADO_PER , " +
                           "  SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER,0) + NVL ( VCUS.COSTE_REGUL_COMPRAS, 0 ) ) AS COSTE_ESTIMADO_PER_REG , " +
                           "  SUM ( NVL ( VCUS.COSTE_REAL_TOTAL , 0 ) ) AS COSTE_REAL_TOTAL , " +
                           "  SUM ( NVL ( VCUS.COSTE_ESTIMADO_ACUM , 0 ) ) AS COSTE_ESTIMADO_ACUM " +
                           "  FROM " +
                           "  CENCMB_RATIOS_CONSUMO RAT , " +
                           "  CENCMB_VALOR_COMPRA_US VCUS , " +
                           "  CENCMB_UNIDAD_SUMIN US , " +
                           "  CENCMB_MARCOS_ENTREGA MAR " +
                           "  WHERE " +
                           "  RAT.COD_CENTRAL= ? " +
                           "  AND " +
                           "  RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                           "  AND " +
                           "  (RAT.COD_TIPO_RATIO='FIR' " +
                           "  OR " +
                           "  (RAT.COD_TIPO_RATIO = 'PRO' " +
                           "  \t AND '1' = (SELECT C.COD_VALOR_PARAM " +
                           "  \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C " +
                           "  \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') " +
                           "  \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)  " +
                           "  \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2 " +
                           "  \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ? " +
                           "  \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR' " +
                           "  \t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD'))) " +
                           "  ) " +
                           "  AND " +
                           "  VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
                           "  AND " +
                           "  MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA " +
                           "  AND " +
                           "  MAR.COD_TIPO_MARCO='EC' " +
                           "  AND " +
                           "  MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
                           "  AND " +
                           "  US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
                           "  GROUP BY " +
                           "  US.N_UNIDAD_SUMIN";
    sQueryCompras = CENCMB_INIT_SIE_CC_DELIVERIES_EC.replaceLanguage( sQueryCompras, "LAN_i18N", strLanguageUser );

    // Blocks 1 to 3 share one layout: index 0 is the COD_CENTRAL value, index 1 the ratio date,
    // and index 2 the COD_ELEM_ALMAC_ENT array.
    Vector vArgsCompras = (Vector)vArguments.get( 1 );
    if( vArgsCompras.size() != 3 )
    {
      throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
    }

    boolean bArrayExpectedCompras = false;
    try{
      PatternTemplateSQL ptSQLCompras = new PatternTemplateSQL( sQueryCompras );

      bArrayExpectedCompras = false;
      // As in the first query, indexes 0 and 2 repeat the COD_CENTRAL value and indexes 1 and 3
      // repeat the date, for the outer filter and the 'FIR' subquery.
      ptSQLCompras.setArgument( 0, (String)vArgsCompras.get( 0 ), 1 );

      bArrayExpectedCompras = false;
      ptSQLCompras.setArgument( 1, (String)vArgsCompras.get( 1 ), 0 );

      bArrayExpectedCompras = false;
      ptSQLCompras.setArgument( 2, (String)vArgsCompras.get( 0 ), 1 );

      bArrayExpectedCompras = false;
      ptSQLCompras.setArgument( 3, (String)vArgsCompras.get( 1 ), 0 );

      bArrayExpectedCompras = true;
      // The array comes from entry 2 here, not entry 1 as in block 0.
      String [] aValuesCompras4 = (String [])vArgsCompras.get( 2 );
      if( aValuesCompras4.length == 0 )
        throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
      ptSQLCompras.setArgumentArray( 4, aValuesCompras4, 1 );

      try
      {
        psCompras = conndbcencom.prepareStatement( ptSQLCompras.getCompleteForm() );
        psCompras.setMaxRows( 0 );
      }
      catch( NotEnoughArgumentsException neaex ) {
        throw new SQLException( neaex.toString() );
      }
    }
    catch( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( bArrayExpectedCompras ? 11 : 12,
                                          (bArrayExpectedCompras ? "An array value" : "A primitive value") + " was expected" );
    }


    // Sums the amounts of confirmed ('CON') deviation groups per unit. A group counts only if the
    // unit's prefacturas or facturas reference it and its accounting month, truncated to the
    // month, equals the ratio date. The inner DISTINCT keeps each (unit, group, amount) once, so a
    // group of 50 reached through two frames adds 50, not 100. Units of type 'CO' must be at level
    // 2 and use their own contract; units of type 'AL' use any contract named by a 'CC' concept on
    // the frame. Contracts must have billing code 'FA'.
    String sQuerySumDesv = "SELECT " +
                           "  \tN_UNIDAD_SUMIN , " +
                           "  \tNOM_UD_SUMIN , " +
                           "  \tCOD_TIPO_UD_SUMIN , " +
                           "  \tCOD_ESTADO , " +
                           "  \tTRANSITOS , " +
                           "  \tCOD_FACTUR_REAL, " +
                           "  \tSUM ( IMP_DESVIO ) AS IMP_DESVIO " +
                           "  FROM  " +
                           "  ( SELECT DISTINCT " +
                           "  \t \t\t US.N_UNIDAD_SUMIN , " +
                           "  \t\t\t DES.N_GRUPO_DESVIOS , " +
                           "  \t\t\t DES.IMP_DESVIO , " +
                           "  \t\t\t US.NOM_UD_SUMIN , " +
                           "  \t\t\t US.COD_TIPO_UD_SUMIN , " +
                           "  \t\t\t US.COD_ESTADO , " +
                           "  \t\t\t DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS , " +
                           "  \t\t\t CONT.COD_FACTUR_REAL " +
                           "  \tFROM " +
                           "  \t CENCMB_RATIOS_CONSUMO RAT , " +
                           "  \t CENCMB_VALOR_COMPRA_US VCUS , " +
                           "  \t CENCMB_UNIDAD_SUMIN US , " +
                           "  \t CENCMB_MARCOS_ENTREGA MAR , " +
                           "  \t CENCMB_CONTRATOS_COMB CONT , " +
                           "  \t CENCMB_GRUPO_DESVIOS DES " +
                           "  \tWHERE " +
                           "  \tRAT.COD_CENTRAL=? " +
                           "  \tAND RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                           "  \tAND (RAT.COD_TIPO_RATIO='FIR' " +
                           "  \t\tOR (RAT.COD_TIPO_RATIO = 'PRO' " +
                           "  \t\t AND '1' = (SELECT C.COD_VALOR_PARAM " +
                           "  \t\t\t\t\t FROM CENCMB_PARAM_FUNC_COMB C " +
                           "  \t\t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') " +
                           "  \t\t AND 0 = (SELECT COUNT(R2.FEC_RATIO) " +
                           "  \t\t\t\t\t\t\t FROM CENCMB_RATIOS_CONSUMO R2 " +
                           "  \t\t\t\t\t\t\t WHERE R2.COD_CENTRAL = ? " +
                           "  \t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD') " +
                           "  \t\t\t\t\t\t\t\t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ) ) " +
                           "  \t) " +
                           "  \tAND " +
                           "  \tVCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
                           "  \tAND MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA " +
                           "  \tAND ( " +
                           "  \t\t(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
                           "  \t\tOR " +
                           "  \t\t(US.COD_TIPO_UD_SUMIN='AL') " +
                           "  \t) " +
                           "  \tAND MAR.COD_TIPO_MARCO='EC' " +
                           "  \tAND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) \t\t " +
                           "  \tAND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
                           "  \tAND ( " +
                           "  \t\t(US.COD_TIPO_UD_SUMIN='CO' AND CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB) " +
                           "  \t\tOR " +
                           "  \t\t(US.COD_TIPO_UD_SUMIN='AL' AND CONT.N_CONTRATOS_COMB IN " +
                           "  \t\t\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
                           "  \t\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')) " +
                           "  \t) " +
                           "  \tAND CONT.COD_FACTUR_REAL='FA' " +
                           "  \tAND DES.N_GRUPO_DESVIOS IN " +
                           "  \t\t\t( SELECT PREFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PREFACT WHERE " +
                           "  \t\t\t PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
                           "  \t\t\t UNION ALL " +
                           "  \t\t\t SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT WHERE " +
                           "  \t\t\t FACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN) " +
                           "  \tAND DES.COD_ESTADO='CON' " +
                           "  \tAND TRUNC ( DES.MES_CONTAB , 'MONTH' ) =RAT.FEC_RATIO ) " +
                           "  GROUP BY " +
                           "  N_UNIDAD_SUMIN , " +
                           "  NOM_UD_SUMIN , " +
                           "  COD_TIPO_UD_SUMIN , " +
                           "  COD_ESTADO , " +
                           "  TRANSITOS , " +
                           "  COD_FACTUR_REAL";
    sQuerySumDesv = CENCMB_INIT_SIE_CC_DELIVERIES_EC.replaceLanguage( sQuerySumDesv, "LAN_i18N", strLanguageUser );

    // Same three-entry layout as the purchases block, checked separately so that each block's size
    // error raises code 1.
    Vector vArgsSumDesv = (Vector)vArguments.get( 2 );
    if( vArgsSumDesv.size() != 3 )
    {
      throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
    }

    boolean bArrayExpectedSumDesv = false;
    try{
      PatternTemplateSQL ptSQLSumDesv = new PatternTemplateSQL( sQuerySumDesv );

      bArrayExpectedSumDesv = false;
      ptSQLSumDesv.setArgument( 0, (String)vArgsSumDesv.get( 0 ), 1 );

      bArrayExpectedSumDesv = false;
      ptSQLSumDesv.setArgument( 1, (String)vArgsSumDesv.get( 1 ), 0 );

      bArrayExpectedSumDesv = false;
      ptSQLSumDesv.setArgument( 2, (String)vArgsSumDesv.get( 0 ), 1 );

      bArrayExpectedSumDesv = false;
      ptSQLSumDesv.setArgument( 3, (String)vArgsSumDesv.get( 1 ), 0 );

      bArrayExpectedSumDesv = true;
      String [] aValuesSumDesv4 = (String [])vArgsSumDesv.get( 2 );
      if( aValuesSumDesv4.length == 0 )
        throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
      ptSQLSumDesv.setArgumentArray( 4, aValuesSumDesv4, 1 );

      try
      {
        psSumDesv = conndbcencom.prepareStatement( ptSQLSumDesv.getCompleteForm() );
        psSumDesv.setMaxRows( 0 );
      }
      catch( NotEnoughArgumentsException neaex ) {
        throw new SQLException( neaex.toString() );
      }
    }
    catch( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( bArrayExpectedSumDesv ? 11 : 12,
                                          (bArrayExpectedSumDesv ? "An array value" : "A primitive value") + " was expected" );
    }


    // Sums IMP_PREFACT2 and IMP_PREFACT_SIST per unit over confirmed prefacturas with COD_VERSION
    // 1 whose FEC_HASTA month matches the ratio date. Because of TRUNC to month, any FEC_HASTA
    // within a month matches only when the date argument is day 01 of that month. The unit type,
    // contract and billing filters match the deviation query.
    String sQuerySumPrefac = "SELECT " +
                             "  \tUS.N_UNIDAD_SUMIN , " +
                             "  \tSUM ( PREFACT.IMP_PREFACT2 ) AS SUMA_PREF2 , " +
                             "  \tSUM ( PREFACT.IMP_PREFACT_SIST ) AS SUMA_PREF_SIST " +
                             "  FROM " +
                             "  \tCENCMB_RATIOS_CONSUMO RAT , " +
                             "  \tCENCMB_VALOR_COMPRA_US VCUS , " +
                             "  \tCENCMB_UNIDAD_SUMIN US , " +
                             "  \tCENCMB_MARCOS_ENTREGA MAR , " +
                             "  \tCENCMB_CONTRATOS_COMB CONT , " +
                             "  \tCENCMB_PREFACTURAS PREFACT " +
                             "  WHERE " +
                             "  \tRAT.COD_CENTRAL=? " +
                             "  \tAND RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                             "  \tAND (RAT.COD_TIPO_RATIO='FIR' " +
                             "  \t\tOR " +
                             "  \t\t(RAT.COD_TIPO_RATIO = 'PRO' " +
                             "  \t\t\t AND '1' = (SELECT C.COD_VALOR_PARAM " +
                             "  \t\t\t\t\t\t FROM CENCMB_PARAM_FUNC_COMB C " +
                             "  \t\t\t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') " +
                             "  \t\t\t AND 0 = (SELECT COUNT(R2.FEC_RATIO) " +
                             "  \t\t\t\t\t\t\t\t FROM CENCMB_RATIOS_CONSUMO R2 " +
                             "  \t\t\t\t\t\t\t\t WHERE R2.COD_CENTRAL = ? " +
                             "  \t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD') " +
                             "  \t\t\t\t\t\t\t\t\t\t AND R2.COD_TIPO_RATIO = 'FIR' )) " +
                             "  \t) " +
                             "  \tAND VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
                             "  \tAND MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA " +
                             "  \tAND ( " +
                             "  \t\t(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') " +
                             "  \t\tOR " +
                             "  \t\t(US.COD_TIPO_UD_SUMIN='AL') " +
                             "  \t) " +
                             "  \tAND MAR.COD_TIPO_MARCO='EC' " +
                             "  \tAND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
                             "  \tAND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
                             "  \tAND ( " +
                             "  \t\t(US.COD_TIPO_UD_SUMIN='CO' AND CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB) " +
                             "  \t\tOR " +
                             "  \t\t(US.COD_TIPO_UD_SUMIN='AL' AND CONT.N_CONTRATOS_COMB IN " +
                             "  \t\t\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
                             "  \t\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')) " +
                             "  \t) " +
                             "  \tAND CONT.COD_FACTUR_REAL='FA' " +
                             "  \tAND PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
                             "  \tAND PREFACT.COD_VERSION=1 " +
                             "  \tAND PREFACT.COD_ESTADO='CON' " +
                             "  \tAND TRUNC ( PREFACT.FEC_HASTA , 'MONTH' ) =RAT.FEC_RATIO " +
                             "  GROUP BY " +
                             "  \tUS.N_UNIDAD_SUMIN";
    sQuerySumPrefac = CENCMB_INIT_SIE_CC_DELIVERIES_EC.replaceLanguage( sQuerySumPrefac, "LAN_i18N", strLanguageUser );

    // Last block. Together with the three before it, this block makes up the four entries whose
    // count was checked on entry to prepare.
    Vector vArgsSumPrefac = (Vector)vArguments.get( 3 );
    if( vArgsSumPrefac.size() != 3 )
    {
      throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
    }

    boolean bArrayExpectedSumPrefac = false;
    try{
      PatternTemplateSQL ptSQLSumPrefac = new PatternTemplateSQL( sQuerySumPrefac );

      bArrayExpectedSumPrefac = false;
      ptSQLSumPrefac.setArgument( 0, (String)vArgsSumPrefac.get( 0 ), 1 );

      bArrayExpectedSumPrefac = false;
      ptSQLSumPrefac.setArgument( 1, (String)vArgsSumPrefac.get( 1 ), 0 );

      bArrayExpectedSumPrefac = false;
      ptSQLSumPrefac.setArgument( 2, (String)vArgsSumPrefac.get( 0 ), 1 );

      bArrayExpectedSumPrefac = false;
      ptSQLSumPrefac.setArgument( 3, (String)vArgsSumPrefac.get( 1 ), 0 );

      bArrayExpectedSumPrefac = true;
      String [] aValuesSumPrefac4 = (String [])vArgsSumPrefac.get( 2 );
      if( aValuesSumPrefac4.length == 0 )
        throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
      ptSQLSumPrefac.setArgumentArray( 4, aValuesSumPrefac4, 1 );

      try
      {
        psSumPrefac = conndbcencom.prepareStatement( ptSQLSumPrefac.getCompleteForm() );
        psSumPrefac.setMaxRows( 0 );
      }
      catch( NotEnoughArgumentsException neaex ) {
        throw new SQLException( neaex.toString() );
      }
    }
    catch( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( bArrayExpectedSumPrefac ? 11 : 12,
                                          (bArrayExpectedSumPrefac ? "An array value" : "A primitive value") + " was expected" );
    }
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and leaves
   * the rest of the text as it is. For example, ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B".
   * The replacement text is never rescanned, because the search resumes in the input just past
   * each match.
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
  {
    // An empty pattern would match at the same index forever, because startIdx would never
    // advance, so the input is returned as it is.
    if( aOldPattern.equals( "" ) )
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each pass copies the text between the previous match and this one, then appends the
    // replacement.
    while( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 )
    {
      result.append( aInput.substring( startIdx, idxOld ) );
      result.append( aNewPattern );

      // Moves past the whole matched pattern. With an 8-character pattern found at index 2, the
      // next search starts at index 10.
      startIdx = idxOld + aOldPattern.length();
    }

    // Appends the tail after the last match, or the whole input when nothing matched.
    result.append( aInput.substring( startIdx ) );
    return result.toString();
  }


  // ---------------
  // Metodos privados
  // ---------------
  private boolean openConnections()
  {
    // Returns false, with the pool's message in strError, only when the pool throws. A supplied
    // connection, or a pooled one still held, is reused as it is.
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection )
    {
      try
      {
        // A pooled connection kept from an earlier prepare, which execute(int) does not release
        // first, is reused instead of requesting a second one.
        if( conndbcencom == null )
        {
          conndbcencom = refPool.getConnection( "dbcencom",
                                                  "CENCMB_INIT_SIE_CC_DELIVERIES_EC" );
        }
      }
      catch( Exception excp )
      {
        // Any exception from the pool is caught and turned into a false result, so the caller
        // decides how to report it.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    // Releases only a pooled connection. A connection passed to setConnection is left open and
    // still referenced, because the caller owns it.
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection )
    {
      try
      {
        if( conndbcencom != null )
        {
          refPool.freeConnection( "dbcencom", "CENCMB_INIT_SIE_CC_DELIVERIES_EC", conndbcencom );
        }
      }
      catch( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // The reference is dropped even when freeing failed, so the next openConnections asks the
      // pool for a new connection.
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
                          throws GcqsQuerySystemException
  {
    try
    {
      // Results are first built in a local vector, so vResultSet keeps its previous value if any
      // of the four queries fails.
      Vector vResultSetAux = new Vector( 4 );

      Vector vResultSetSu = new Vector( 2 );
      vResultSetSu.add( 0, "CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH" );
      // The queries run in the fixed order Su, Compras, SumDesv, SumPrefac, and each pair stores
      // the name that getResultSet matches on.
      vResultSetSu.add( 1, psSu.executeQuery() );
      vResultSetAux.add( 0, vResultSetSu );

      Vector vResultSetCompras = new Vector( 2 );
      vResultSetCompras.add( 0, "CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH" );
      vResultSetCompras.add( 1, psCompras.executeQuery() );
      vResultSetAux.add( 1, vResultSetCompras );

      Vector vResultSetSumDesv = new Vector( 2 );
      vResultSetSumDesv.add( 0, "CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH" );
      vResultSetSumDesv.add( 1, psSumDesv.executeQuery() );
      vResultSetAux.add( 2, vResultSetSumDesv );

      Vector vResultSetSumPrefac = new Vector( 2 );
      vResultSetSumPrefac.add( 0, "CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH" );
      vResultSetSumPrefac.add( 1, psSumPrefac.executeQuery() );
      vResultSetAux.add( 3, vResultSetSumPrefac );

      // Published only after all four queries have succeeded; the ResultSets stay open and are
      // tied to the statement fields.
      vResultSet = vResultSetAux;

      return true;
    }
    catch( SQLException sqlex )
    {
      // Database errors are reported with code -1, the same code execute uses for errors raised in
      // prepare.
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch( Exception ex )
    {
      // Any other failure during the run is reported with code -2, which tells it apart from
      // database errors.
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }
}
