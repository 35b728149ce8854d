/*
 * Runs six read-only SQL queries against one database connection and hands back their result sets
 * by query name. init stores the method name, the upper-cased language and six argument blocks.
 * Each execute first closes the previous statements and, for a pooled connection, returns it to
 * the pool. prepare then borrows a connection, checks the blocks and builds the six statements,
 * and executeQuerys binds the scalar values and runs them in a fixed order. The connection comes
 * from the shared Pool unless setConnection supplies one, in which case the caller owns it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_DEL_LOT_CONVERSION implements IExecutorMethod {


  /**
   * Collects messages from failed statement closes or pool calls. closeStatements, openConnections
   * and closeConnections each reset it to empty, and it becomes the text of the SQLException
   * thrown when they fail.
   */
  private String strError=null;
  private String strMethodName=null;
  /**
   * Six argument blocks, one per query in result order. Blocks 0 and 1 each hold one String[] for
   * an IN ( ? ) list, blocks 2, 3 and 4 each hold one numeric string, and block 5 holds three
   * numeric strings.
   */
  private Vector vArguments=null;
  /**
   * Null until executeQuerys completes. After that it is a Vector of six two-element Vectors, each
   * with the query name at index 0 and its ResultSet at index 1, in the order getResultSet indexes
   * them.
   */
  private Vector vResultSet=null;
  /**
   * Becomes true once setConnection supplies a connection, and nothing resets it. From then on
   * openConnections and closeConnections leave conndbcencom alone, so the pool never takes or
   * frees it.
   */
  private boolean bSetConnection=false;
  private String strLanguageUser=null;
  /**
   * One statement per query. prepare rebuilds each on every execute, and closeStatements closes
   * and nulls it, which under JDBC also closes any ResultSet it produced.
   */
  private java.sql.PreparedStatement  psDelLot = null;
  private java.sql.PreparedStatement  psDelLotDeliveries = null;
  private java.sql.PreparedStatement  psMaxPaymentDate = null;
  private java.sql.PreparedStatement  psStorages = null;
  private java.sql.PreparedStatement  psDelLotAll = null;
  private java.sql.PreparedStatement  psUsConvert = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either a connection borrowed from refPool under the name dbcencom or one set by the caller. It
   * is null between a pooled close and the next open.
   */
  private Connection conndbcencom=null;







  /**
   * Keeps only the method name, the upper-cased language and the argument blocks; the user,
   * profile and country values are not stored. A null strLanguage throws NullPointerException
   * here. No connection or statement is created until execute.
   */
  public void init (String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry) {


    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();


    vArguments=vArgumentValues;



  }




  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so a
   * pooled connection held from an earlier run goes back to the pool before being replaced.
   */
  public void setConnection (java.sql.Connection conn){
    if (conn != null) {


      closeConnections();
      conndbcencom=conn;
      bSetConnection=true;

    }
  }


  /**
   * Holds one entry per query, in the same index order as vResultSet, and every entry is zero. The
   * statements themselves get setMaxRows(0), which under JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(6);

    vMaxNumberOfRecords.add(0 , new Integer(0));
    vMaxNumberOfRecords.add(1 , new Integer(0));
    vMaxNumberOfRecords.add(2 , new Integer(0));
    vMaxNumberOfRecords.add(3 , new Integer(0));
    vMaxNumberOfRecords.add(4 , new Integer(0));
    vMaxNumberOfRecords.add(5 , new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Maps a query name to its slot in vResultSet and returns the ResultSet stored at index 1 of
   * that pair; for example, CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY reads slot 3. Names must
   * match exactly, and any other name raises NameNotFoundException with code 13. Use it only after
   * a successful execute and before the next execute or closeStatements.
   */
  public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {


        if ( strQueryName.equals( "CENCMB_GET_DEL_LOT_CONVERSION_QUERY" ) )
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if ( strQueryName.equals( "CENCMB_GET_DEL_LOT_DELIVERIES_CONVERSION_QUERY" ) )
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if ( strQueryName.equals( "CENCMB_GET_DEL_MAX_PAYMENT_DATE_QUERY" ) )
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        else if ( strQueryName.equals( "CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY" ) )
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        else if ( strQueryName.equals( "CENCMB_GET_DEL_LOT_CONVERSION_ALL_QUERY" ) )
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        else if ( strQueryName.equals( "CENCMB_GET_US_CONVERT_QUERY" ) )
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }


  /**
   * Uses forward-only browsing, which prepare applies to the four statements that take a browse
   * mode.
   */
  public boolean execute()
      throws GcqsQuerySystemException {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute(int nBrowseMode)
          throws GcqsQuerySystemException {

    try {
      // Closing first releases the statements and, when pooled, the connection from any earlier
      // run, so prepare always reopens a connection before building the statements.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      // SQLExceptions from closing, opening or preparing reach the caller as code -1. This
      // includes the one prepare builds from NotEnoughArgumentsException.
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
          throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
          throws GcqsQuerySystemException  {

    try {
      closeStatements();
      // The new arguments must be in place before prepare, because prepare checks the block count
      // and the two array blocks. The method name is recorded only after prepare succeeds.
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      strMethodName = strMethod;
      return executeQuerys();
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }



    /**
     * Returns the same pair vector that getResultSet reads from, or null if no execute has
     * completed.
     */
    public Vector getResults(){
        return vResultSet;
    }


  /**
   * Each statement is closed in its own try, so one failure does not stop the others, and every
   * field is nulled whether or not its close succeeded. Each failure appends the driver's message,
   * error code and SQL state to strError.
   */
  public void closeStatements() throws SQLException {
    strError=new String();
    boolean bError=false;
    try {
        if (psDelLot != null) psDelLot.close();
    } catch (SQLException sqlex) {
        strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
    }
    psDelLot=null;
    try {
        if (psDelLotDeliveries != null) psDelLotDeliveries.close();
    } catch (SQLException sqlex) {
        strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
    }
    psDelLotDeliveries=null;
    try {
        if (psMaxPaymentDate != null) psMaxPaymentDate.close();
    } catch (SQLException sqlex) {
        strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
    }
    psMaxPaymentDate=null;
    try {
        if (psStorages != null) psStorages.close();
    } catch (SQLException sqlex) {
        strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
    }
    psStorages=null;
    try {
        if (psDelLotAll != null) psDelLotAll.close();
    } catch (SQLException sqlex) {
        strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
    }
    psDelLotAll=null;
    try {
        if (psUsConvert != null) psUsConvert.close();
    } catch (SQLException sqlex) {
        strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
        bError=true;
    }
    psUsConvert=null;

    // Because of the short-circuit ||, closeConnections is evaluated only when every statement
    // closed without error. An SQLException carrying strError is thrown if any close or the pool
    // release reported a failure.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }





  /**
   * Builds all six statements on a freshly opened connection but binds no scalar parameters;
   * executeQuerys binds those. Only the block count and blocks 0 and 1 are checked here. The first
   * two statements are prepared from text alone and get the driver's default result set type,
   * while the other four take nBrowseMode and are read-only.
   */
  private void prepare(int nBrowseMode)
          throws SQLException, GcqsQuerySystemException {


      // Each of the six queries needs its own argument block. A Vector with five blocks, for
      // example, fails with code 6 before any connection is opened.
      if ( vArguments.size() != 6 )
        throw new GcqsQuerySystemException( 6L,
            "Arguments blocks and number queries do not match" );
    // For a pooled instance this borrows a connection, and the pool's failure text becomes the
    // SQLException message.
    if (!openConnections())
    throw new SQLException(strError);

    // Selects rows of the lots listed in block 0 that have no FEC_REGUL and COD_ESTADO 'VIR',
    // ordered by FEC_HOR_LOTE_TS ascending. The same timestamp column is returned twice, under two
    // aliases.
    String sQueryDelLot = "SELECT    " +
      "CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE,    " +
      "CENCMB_ENTREGAS_LOTES.COD_VERSION,    " +
      "CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK,    " +
      "CENCMB_ENTREGAS_LOTES.COD_LOTE,    " +
      "CENCMB_ENTREGAS_LOTES.COD_ESTADO,    " +
      "CENCMB_ENTREGAS_LOTES.CANTIDAD,    " +
      "CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT,    " +
      "CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE," +
      "    CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE    " +
      "FROM " +
      "   CENCMB_ENTREGAS_LOTES    " +
      "WHERE   " +
      " CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? )   " +
      " AND   " +
      " CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL   " +
      " AND   " +
      " CENCMB_ENTREGAS_LOTES.COD_ESTADO='VIR'   " +
      " ORDER BY    " +
      "CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS";
    sQueryDelLot=replaceLanguage(sQueryDelLot,"LAN_i18N",strLanguageUser);
    Vector vArgDelLot = (Vector)vArguments.get(0);
     // Block 0 must hold exactly one element, the array for the single IN ( ? ) placeholder; any
     // other size gives code 1.
     if ( vArgDelLot.size() != 1 )
      throw new GcqsQuerySystemException( 1L,
                                          "Invalid number of arguments" );
    boolean bArrayExpectedDelLot=false;
    try {

      PatternTemplateSQL ptSQLDelLot = new PatternTemplateSQL(sQueryDelLot);
      // The flag is set before the cast, so a block whose element is not a String[] is reported as
      // code 11, that an array value was expected.
      bArrayExpectedDelLot=true;
      // An empty array is rejected with code 19 before any SQL text is completed.
      if ( ((String[])vArgDelLot.get(0)).length == 0 )
        throw new GcqsQuerySystemException( 19L,
                                            "Empty arrays not allowed" );
      // Fills placeholder 0 with the whole array. psDelLot later runs without any parameters being
      // set, so the complete form must already carry these values.
      ptSQLDelLot.setArgumentArray(0, (String[])vArgDelLot.get(0), 1);

     try {
       psDelLot = conndbcencom.prepareStatement(ptSQLDelLot.getCompleteForm());
       // Zero means no row limit under JDBC.
       psDelLot.setMaxRows(0);
     } catch (NotEnoughArgumentsException neaex) { // sets aren't complete
       // Wrapped as SQLException so that execute reports it as code -1.
       throw new SQLException(neaex.toString());
     }
    }  catch (ClassCastException ex) {
       throw new GcqsQuerySystemException ((bArrayExpectedDelLot) ? 11L : 12L,
                                            ((bArrayExpectedDelLot) ? "An array value" : "A primitive value") + " was expected");
     }


    // Selects deliveries of the lots listed in block 1 where both the delivery and the lot have
    // COD_ESTADO 'VIR' and the delivery has no FEC_REGUL. It is validated and built the same way
    // as the first query.
    String sQueryDelLotDeliveries = "SELECT " +
      "  CENCMB_ENTREGAS.N_ENTREGAS_LOTE , " +
      "  CENCMB_ENTREGAS.COD_VERSION_LOTE , " +
      "  CENCMB_ENTREGAS.N_ENTREGAS , " +
      "  CENCMB_ENTREGAS.COD_VERSION , " +
      "  CENCMB_ENTREGAS.COD_ESTADO , " +
      "  CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA , " +
      "  CENCMB_ENTREGAS.COD_TIPO_PREC_LEV , " +
      "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
      "  CENCMB_ENTREGAS.FECHA_RECALCULO AS FEC_ENTREGA , " +
      "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN , " +
      "  CENCMB_ENTREGAS.OPTIMIST_LOCK , " +
      "  CENCMB_ENTREGAS.PRECIO_ENT_PAGO , " +
      "  CENCMB_ENTREGAS.PRECIO_LEVANT , " +
      "  CENCMB_ENTREGAS.PRECIO_PEN_ENT , " +
      "  CENCMB_ENTREGAS.PRECIO_PEN_DESB , " +
      "  CENCMB_ENTREGAS.PRECIO_PEN_LOTE , " +
      "  CENCMB_ENTREGAS.PRECIO_PEN_PER , " +
      "  CENCMB_ENTREGAS.PRECIO_REFER , " +
      "  CENCMB_ENTREGAS.COD_TERM_EN_ENT " +
      "  FROM " +
      "  CENCMB_ENTREGAS , " +
      "  CENCMB_ENTREGAS_LOTES " +
      "  WHERE " +
      "  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE IN ( ? ) " +
      "  AND " +
      "  CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE " +
      "  AND " +
      "  CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
      "  AND " +
      "  CENCMB_ENTREGAS_LOTES.COD_ESTADO='VIR' AND " +
      "  CENCMB_ENTREGAS.COD_ESTADO='VIR'";
    sQueryDelLotDeliveries=replaceLanguage(sQueryDelLotDeliveries,"LAN_i18N",strLanguageUser);
    Vector vArgDelLotDeliveries = (Vector)vArguments.get(1);
     if ( vArgDelLotDeliveries.size() != 1 )
      throw new GcqsQuerySystemException( 1L,
                                          "Invalid number of arguments" );
    boolean bArrayExpectedDelLotDeliveries=false;
    try {

      PatternTemplateSQL ptSQLDelLotDeliveries = new PatternTemplateSQL(sQueryDelLotDeliveries);
      bArrayExpectedDelLotDeliveries=true;
      if ( ((String[])vArgDelLotDeliveries.get(0)).length == 0 )
        throw new GcqsQuerySystemException( 19L,
                                            "Empty arrays not allowed" );
      ptSQLDelLotDeliveries.setArgumentArray(0, (String[])vArgDelLotDeliveries.get(0), 1);

     try {
       psDelLotDeliveries = conndbcencom.prepareStatement(ptSQLDelLotDeliveries.getCompleteForm());
       psDelLotDeliveries.setMaxRows(0);
     } catch (NotEnoughArgumentsException neaex) { // sets aren't complete
       throw new SQLException(neaex.toString());
     }
    }  catch (ClassCastException ex) {
       throw new GcqsQuerySystemException ((bArrayExpectedDelLotDeliveries) ? 11L : 12L,
                                            ((bArrayExpectedDelLotDeliveries) ? "An array value" : "A primitive value") + " was expected");
     }


    // Finds the latest FEC_HASTA for the supply unit from block 2, taking the CENCMB_COMPR_PAGO
    // date where present and otherwise the CENCMB_PREFACTURAS date. Both sources are limited to
    // concept type CC and COD_ESTADO other than PEN. As an ungrouped aggregate it returns one row,
    // whose value is null when nothing matches.
    String sQueryMaxPaymentDate = "SELECT " +
      "  MAX ( NVL ( CENCMB_COMPR_PAGO.FEC_HASTA , CENCMB_PREFACTURAS.FEC_HASTA ) ) AS MAX_PAYMENT_DATE " +
      "  FROM " +
      "  CENCMB_COMPR_PAGO , " +
      "  CENCMB_PREFACTURAS , " +
      "  CENCMB_UNIDAD_SUMIN , " +
      "  CENCMB_MARCOS_ENTREGA , " +
      "  CENCMB_CONCEPTOS_MARCO  " +
      "  WHERE " +
      "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? " +
      "  AND " +
      "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
      "  AND " +
      "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
      "  AND " +
      "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC' " +
      "  AND " +
      "   ( " +
      "   ( " +
      "  CENCMB_PREFACTURAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
      "  AND " +
      "  CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO " +
      "  AND " +
      "  CENCMB_PREFACTURAS.COD_ESTADO<>'PEN' " +
      "   ) " +
      "  OR " +
      "   ( " +
      "  CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
      "  AND " +
      "  CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO " +
      "  AND " +
      "  CENCMB_COMPR_PAGO.COD_ESTADO<>'PEN' ) )";
    sQueryMaxPaymentDate=replaceLanguage(sQueryMaxPaymentDate,"LAN_i18N",strLanguageUser);
    // Prepared without bindings; executeQuerys sets its single placeholder.
    psMaxPaymentDate = conndbcencom.prepareStatement(sQueryMaxPaymentDate, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psMaxPaymentDate.setMaxRows(0);

    // Five UNION ALL branches collect storage codes linked to one supply unit, and duplicates are
    // kept. The third branch adds rows only when the parameter MEJ_EXPEDICIONES_ENTRE_PUERTOS has
    // a value of 'S'.
    String sQueryStorages = "SELECT  " +
      "  DECODE (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO, 'EA' , CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED, CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS) AS COD_ALMACEN_ENTREGAS  " +
      " FROM  " +
      "  CENCMB_MARCOS_ENTREGA  " +
      " WHERE  " +
      "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=?  " +
      "  AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC' , 'EA' )  " +
      "  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED IS NULL  " +
      " UNION ALL  " +
      " SELECT  " +
      "  M_DES.COD_ALMACEN_ENTREGAS  " +
      " FROM  " +
      "  CENCMB_MARCOS_ENTREGA M_DES,  " +
      "  CENCMB_MARCOS_ENTREGA M_ORIG  " +
      " WHERE  " +
      "  M_ORIG.N_UNIDAD_SUMIN=?  " +
      "  AND M_ORIG.COD_TIPO_MARCO = 'EA'  " +
      "  AND M_ORIG.N_UNIDAD_SUMIN_EXPED IS NOT NULL  " +
      "  AND M_DES.N_UNIDAD_SUMIN = M_ORIG.N_UNIDAD_SUMIN_EXPED  " +
      "  AND M_DES.COD_TIPO_MARCO = 'EC'  " +
      " UNION ALL  " +
      " SELECT  " +
      "  M_DES.COD_ALMACEN_ENTREGAS  " +
      " FROM  " +
      "  CENCMB_MARCOS_ENTREGA M_DES,  " +
      "  CENCMB_MARCOS_ENTREGA M_ORIG  " +
      " WHERE  " +
      "  M_ORIG.N_UNIDAD_SUMIN=?  " +
      "  AND M_ORIG.COD_TIPO_MARCO = 'EA'  " +
      "  AND M_ORIG.N_UNIDAD_SUMIN_EXPED IS NOT NULL  " +
      "  AND M_DES.N_UNIDAD_SUMIN = M_ORIG.N_UNIDAD_SUMIN_DESTINO  " +
      "  AND M_DES.COD_TIPO_MARCO = 'EC'  " +
      "  AND 'S' IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS')  " +
      " UNION ALL  " +
      " SELECT  " +
      "  M_ORIG.COD_ALMACEN_ENTREGAS  " +
      " FROM  " +
      "  CENCMB_MARCOS_ENTREGA M_DES,  " +
      "  CENCMB_MARCOS_ENTREGA M_ORIG  " +
      " WHERE  " +
      "  M_DES.N_UNIDAD_SUMIN = ?  " +
      "  AND M_DES.COD_TIPO_MARCO = 'VE'  " +
      "  AND M_DES.N_UNIDAD_SUMIN_EXPED IS NOT NULL  " +
      "  AND M_ORIG.N_UNIDAD_SUMIN = M_DES.N_UNIDAD_SUMIN_EXPED  " +
      "  AND M_ORIG.COD_TIPO_MARCO = 'EC'  " +
      " UNION ALL  " +
      " SELECT  " +
      "  M_DES.COD_ALMACEN_EXPED  " +
      " FROM  " +
      "  CENCMB_MARCOS_ENTREGA M_DES  " +
      " WHERE  " +
      "  M_DES.N_UNIDAD_SUMIN = ?  " +
      "  AND M_DES.COD_TIPO_MARCO = 'VE'  " +
      "  AND M_DES.COD_ALMACEN_EXPED IS NOT NULL";
    sQueryStorages=replaceLanguage(sQueryStorages,"LAN_i18N",strLanguageUser);
    psStorages = conndbcencom.prepareStatement(sQueryStorages, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psStorages.setMaxRows(0);

    // Selects every lot that has a delivery for the supply unit in block 4, with the same lot
    // filters and ordering as the first query. DISTINCT removes the repeated rows the join yields
    // when a lot has several deliveries.
    String sQueryDelLotAll = "SELECT " +
      "  DISTINCT CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE , " +
      "  CENCMB_ENTREGAS_LOTES.COD_VERSION , " +
      "  CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK , " +
      "  CENCMB_ENTREGAS_LOTES.COD_LOTE , " +
      "  CENCMB_ENTREGAS_LOTES.COD_ESTADO , " +
      "  CENCMB_ENTREGAS_LOTES.CANTIDAD , " +
      "  CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT , " +
      "  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE , " +
      "  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE " +
      "  FROM " +
      "  CENCMB_ENTREGAS_LOTES , " +
      "  CENCMB_ENTREGAS " +
      "  WHERE " +
      "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN=? " +
      "  AND " +
      "  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE " +
      "  AND " +
      "  CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL " +
      "  AND " +
      "  CENCMB_ENTREGAS_LOTES.COD_ESTADO='VIR' " +
      "  ORDER BY " +
      "  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS";
    sQueryDelLotAll=replaceLanguage(sQueryDelLotAll,"LAN_i18N",strLanguageUser);
    psDelLotAll = conndbcencom.prepareStatement(sQueryDelLotAll, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psDelLotAll.setMaxRows(0);

    // Selects supply units with COD_ESTADO CUR or ABI that match three values from block 5, in
    // order: N_COMBUSTIBLE, the COD_ALMACEN_ENTREGAS of an EC frame, and the N_SUMIN of a CC
    // concept. Only contracts of type SUM in state VIG or CUR count.
    String sQueryUsConvert = "SELECT DISTINCT " +
      "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
      "  \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " +
      "  \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " +
      "  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
      "  \tCENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT " +
      "  FROM " +
      "  \tCENCMB_UNIDAD_SUMIN , " +
      "  \tCENCMB_MARCOS_ENTREGA , " +
      "  \tCENCMB_CONCEPTOS_MARCO , " +
      "  \tCENCMB_CONTRATOS_COMB , " +
      "  \tCENCMB_CONTRATOS " +
      "  WHERE " +
      "  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CUR' , 'ABI' ) " +
      "  \tAND " +
      "  \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? " +
      "  \tAND   " +
      " CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
      "  \tAND " +
      "  \tCENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS " +
      "  \tAND " +
      "  \tCENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' " +
      "  \tAND " +
      "  \tCENCMB_CONTRATOS.COD_ESTADO IN ( 'VIG' , 'CUR' ) " +
      "  \tAND " +
      "  \tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
      "  \tAND " +
      "  \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' " +
      "  \tAND " +
      "  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? " +
      "  \tAND " +
      "  \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
      "  \tAND " +
      "  \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' " +
      "  \tAND " +
      "  \tCENCMB_CONCEPTOS_MARCO.N_SUMIN = ?";
    sQueryUsConvert=replaceLanguage(sQueryUsConvert,"LAN_i18N",strLanguageUser);
    psUsConvert = conndbcencom.prepareStatement(sQueryUsConvert, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psUsConvert.setMaxRows(0);


  }

  ///////////////////////////////////  INNER SUBROUTINES  //////////////////////////////////////////
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every index without advancing startIdx, so the input is
    // returned unchanged instead. A null input or pattern throws NullPointerException.
    if (aOldPattern.equals("")) return aInput;  // a non-null string is expected
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Copies the text before each match, then the replacement, and resumes just after the match,
    // so inserted text is never rescanned. Example: input 'a X b X' with pattern 'X' and
    // replacement 'ES' matches at 2 and 6, giving 'a ES' then ' b ES', and the empty tail makes 'a
    // ES b ES'.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends whatever follows the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }



  /**
   * Borrows from the pool only when the caller has supplied no connection and none is held. A pool
   * failure is recorded in strError and reported as false rather than thrown.
   */
  private boolean openConnections(){
    boolean bOk=true;
    strError= new String();

    if (!bSetConnection){

	    try {
        if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_LOT_CONVERSION");
	    } catch (Exception excp) {
	      strError+="Msg="+excp.getMessage()+"\r\n";
	      bOk=false;
	    }
    }

    return bOk;
  }

  /**
   * A pooled connection is freed, and its reference is nulled even if the pool call failed. A
   * caller-set connection is neither freed nor cleared here.
   */
  private boolean closeConnections(){
    boolean bOk=true;
    strError= new String();

    if (!bSetConnection){
	    try {

        if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_LOT_CONVERSION",conndbcencom);

	    } catch (Exception excp) {
	      strError+="Msg="+excp.getMessage()+"\r\n";
	      bOk=false;
	    }
      conndbcencom=null;
    }

    return bOk;
  }


  /**
   * Runs the six statements in a fixed order and binds blocks 2 to 5 just before their own
   * queries; the first two need no binding because prepare already filled their IN lists. Results
   * build up in a local vector and replace vResultSet only after all six succeed.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
        Vector vResultSetAux = new Vector(6);
        Vector vResultDelLot=new Vector(2);
        vResultDelLot.add(0 , "CENCMB_GET_DEL_LOT_CONVERSION_QUERY");
        vResultDelLot.add(1,psDelLot.executeQuery());
        vResultSetAux.add(0,vResultDelLot);
        Vector vResultDelLotDeliveries=new Vector(2);
        vResultDelLotDeliveries.add(0 , "CENCMB_GET_DEL_LOT_DELIVERIES_CONVERSION_QUERY");
        vResultDelLotDeliveries.add(1,psDelLotDeliveries.executeQuery());
        vResultSetAux.add(1,vResultDelLotDeliveries);
        Vector vArgMaxPaymentDate = (Vector)vArguments.get(2);
         if ( vArgMaxPaymentDate.size() != 1 )
          throw new GcqsQuerySystemException( 1L,
                                              "Invalid number of arguments" );
        // Numeric strings go through Double and are truncated to long, so '42', '42.0' and '42.9'
        // all bind 42. A non-numeric or null string escapes as code -2 through the generic catch.
        psMaxPaymentDate.setLong( 1, (new Double((String)vArgMaxPaymentDate.get(0))).longValue() );
        Vector vResultMaxPaymentDate=new Vector(2);
        vResultMaxPaymentDate.add(0 , "CENCMB_GET_DEL_MAX_PAYMENT_DATE_QUERY");
        vResultMaxPaymentDate.add(1,psMaxPaymentDate.executeQuery());
        vResultSetAux.add(2,vResultMaxPaymentDate);
        Vector vArgStorages = (Vector)vArguments.get(3);
         if ( vArgStorages.size() != 1 )
          throw new GcqsQuerySystemException( 1L,
                                              "Invalid number of arguments" );
        // All five placeholders get the same block 3 value, one for each UNION ALL branch.
        psStorages.setLong( 1, (new Double((String)vArgStorages.get(0))).longValue() );
        psStorages.setLong( 2, (new Double((String)vArgStorages.get(0))).longValue() );
        psStorages.setLong( 3, (new Double((String)vArgStorages.get(0))).longValue() );
        psStorages.setLong( 4, (new Double((String)vArgStorages.get(0))).longValue() );
        psStorages.setLong( 5, (new Double((String)vArgStorages.get(0))).longValue() );
        Vector vResultStorages=new Vector(2);
        vResultStorages.add(0 , "CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY");
        vResultStorages.add(1,psStorages.executeQuery());
        vResultSetAux.add(3,vResultStorages);
        Vector vArgDelLotAll = (Vector)vArguments.get(4);
         if ( vArgDelLotAll.size() != 1 )
          throw new GcqsQuerySystemException( 1L,
                                              "Invalid number of arguments" );
        psDelLotAll.setLong( 1, (new Double((String)vArgDelLotAll.get(0))).longValue() );
        Vector vResultDelLotAll=new Vector(2);
        vResultDelLotAll.add(0 , "CENCMB_GET_DEL_LOT_CONVERSION_ALL_QUERY");
        vResultDelLotAll.add(1,psDelLotAll.executeQuery());
        vResultSetAux.add(4,vResultDelLotAll);
        Vector vArgUsConvert = (Vector)vArguments.get(5);
         // Block 5 is the only block with three values, bound in order to N_COMBUSTIBLE,
         // COD_ALMACEN_ENTREGAS and N_SUMIN.
         if ( vArgUsConvert.size() != 3 )
          throw new GcqsQuerySystemException( 1L,
                                              "Invalid number of arguments" );
        psUsConvert.setLong( 1, (new Double((String)vArgUsConvert.get(0))).longValue() );
        psUsConvert.setLong( 2, (new Double((String)vArgUsConvert.get(1))).longValue() );
        psUsConvert.setLong( 3, (new Double((String)vArgUsConvert.get(2))).longValue() );
        Vector vResultUsConvert=new Vector(2);
        vResultUsConvert.add(0 , "CENCMB_GET_US_CONVERT_QUERY");
        vResultUsConvert.add(1,psUsConvert.executeQuery());
        vResultSetAux.add(5,vResultUsConvert);
        vResultSet=vResultSetAux;
        return true;
    } catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
  }



}
