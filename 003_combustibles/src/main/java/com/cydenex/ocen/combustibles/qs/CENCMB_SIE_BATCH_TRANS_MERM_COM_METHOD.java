/*
 * Runs two summary SELECTs for one batch call on the dbcencom database: one totals purchase value
 * and one totals delivered quantity, each grouped by fuel type, subtype and month. A caller
 * supplies a Vector of two argument blocks through init or the three-argument execute. prepare
 * validates each block, binds it into a PatternTemplateSQL and prepares one statement per query on
 * a single connection. executeQuerys then runs both and stores name/ResultSet pairs, which
 * getResultSet and getResults hand out. The connection comes from the Pool singleton unless
 * setConnection injected one. closeStatements ends a cycle, so results must be read before it
 * runs, or before another execute with new arguments.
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
 * Expected call order is init, execute, reading results, then closeStatements; the three-argument
 * execute folds the close and the new arguments into one call.
 */
public class CENCMB_SIE_BATCH_TRANS_MERM_COM_METHOD implements IExecutorMethod {

  // Class variables

  private String strError = null;                                  // Error message

  // Work variables
  private String    strMethodName         = null;
  /**
   * Must hold exactly two Vectors: block 0 for the value query with three entries, and block 1 for
   * the quantity query with two entries.
   */
  private Vector    vArguments            = null;
  /**
   * Null until the first successful executeQuerys; afterwards element i is a two-element Vector
   * holding the query name and its ResultSet.
   */
  private Vector    vResultSet            = null;
  /**
   * Only ever set to true, so once a connection is injected the pool is never used again by this
   * instance.
   */
  private boolean   bSetConnection        = false;
  /**
   * Prepared from argument block 0, and quantityStatement from block 1; both are closed and nulled
   * by closeStatements.
   */
  private PreparedStatement estimStatement = null;
  private PreparedStatement quantityStatement = null;

  /**
   * Source of connections when none was injected; getConnection and freeConnection both use the
   * "dbcencom" key and this class name.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  // Public Methods
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
                   long lProfileId, String strLanguage, String strCountry) {
	  // Only the method name and argument Vector are kept; validation of the arguments is deferred
	  // to prepare.
	  strMethodName = strMethod;
	  vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn){
    if(conn != null){
      // Releases any pooled connection obtained earlier before the injected one replaces it; a
      // null argument is ignored and leaves the current state as it is.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
   
  public Vector getMaxNumberOfRecords() {
    // Always returns two Integer zeros, at positions 0 and 1.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet  getResultSet(String strQueryName) 
  throws NameNotFoundException {
    
    // Valid only after a successful execute, because vResultSet is null before that; index 0 holds
    // the value query's pair and index 1 the quantity query's, as built by executeQuerys.
    if(strQueryName.equals("CENCMB_SIE_BATCH_TRANS_MERM_ESTIM_COM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if(strQueryName.equals("CENCMB_SIE_BATCH_TRANS_MERM_CANT_COM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    // Any other name, including a lowercase variant, fails with code 13, since the comparison is
    // exact.
    throw new NameNotFoundException(13, strQueryName);  
  }  

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {    
    try {
      // Reuses the arguments stored by init; if init was never called, vArguments is null and
      // prepare throws a NullPointerException, which neither catch below handles.
      prepare(nBrowseMode);
      return executeQuerys();      
    } catch (GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex){
      // JDBC failures are reported as code -1, with the SQLException text as the message.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
  throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statements, their ResultSets and a pooled connection,
      // so prepare starts clean; if a close fails, the exception is raised before the new method
      // name and arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();      
    } catch (GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex){
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public Vector getResults() { 
    // Returns the live Vector, not a copy; a later successful execute replaces the field with a
    // new Vector, and earlier references keep the old pairs.
    return vResultSet; 
  }
  
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    
    try {
      // Each statement is closed in its own try, so a failure on the first still lets the second
      // be closed.
      if(estimStatement != null)
        estimStatement.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close failed, so a repeated closeStatements does not retry the same
    // statement.
    estimStatement = null;

    try {
      if(quantityStatement != null)
        quantityStatement.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    quantityStatement = null;

    // The && short-circuit matters: closeConnections resets strError, so it runs only when no
    // statement error was recorded. The thrown message therefore holds either the statement errors
    // or the connection release error, never both.
    if(!bError && closeConnections())
      return;
    
    throw new SQLException(strError);
  }
  
  // Private Methods
  private void prepare(int nBrowseMode)
  throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block per query is required; any other count fails with code 6 before a
    // connection is opened.
    if(vArguments.size() != 2)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    
    // On failure, strError holds the pool's message set by openConnections.
    if(!openConnections())
      throw new SQLException(strError);
    
    // CENCMB_SIE_BATCH_TRANS_MERM_ESTIM_COM_QUERY
    Vector vQueryArgument = (Vector)vArguments.get(0);

    // Block 0 layout: entry 0 is a selector string compared with 'TOTAL' and 'FRAME', entry 1 is a
    // String[] bound into the three IN lists, and entry 2 is a date string in YYYY-MM-DD form.
    if(vQueryArgument.size() != 3) 
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    // Tracks whether the cast about to run expects a String[] (true) or a String (false), so the
    // ClassCastException handler can report which one was wrong.
    boolean bArrayExpected = false;
    try {
	    // Three UNION ALL branches share one subquery. It picks level-2 'EO'/'IN' frames for units
	    // tied to the given plants. CUR units qualify with a change date up to the end of the
	    // argument's month; CER/CFI units qualify with a change date inside that date's calendar
	    // year. Branch one prices quantity from CENCMB_PREVIS_PAGO, branch two from
	    // CENCMB_PREVPAGO_REPARTO matched by warehouse. For example, quantity 10 with a real price
	    // of 3 and an estimate of 2 gives 30 only for a CER unit changed in the delivery's month,
	    // otherwise 20. Branch three sums invoice amounts for frames that have no qualifying
	    // deliveries.
	    PatternTemplateSQL ptSQL0 = new PatternTemplateSQL( 
    "SELECT   NULL AS COD_CENTRAL ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ,   SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * DECODE ( A.COD_ESTADO , 'CER' ,   DECODE ( TO_CHAR ( A.FEC_CAMBIO , 'YYYY-MM' ) ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM'),   CENCMB_PREVIS_PAGO.VALOR_REAL_PREV,   CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV),   CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV)) AS VALOR_COMPRAS   FROM    (    SELECT    DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN.COD_ESTADO ,    CENCMB_HISTORICOS.FEC_CAMBIO       FROM    CENCMB_RATIOS_CONSUMO ,    CENCMB_VALOR_CONS_EXIST ,    CENCMB_MARCOS_ENTREGA M_EC ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN ,    CENCMB_HISTORICOS    WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )    AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'    AND    CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND    M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN    AND    M_EC.NUM_NIVEL>2    AND    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND    CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2    AND    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO    AND ( ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND    CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )    OR ( CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CER' , 'CFI' ) AND    CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) ) )    ) A ,   CENCMB_ENTREGAS ,   CENCMB_PREVIS_PAGO      WHERE    (? ='TOTAL') AND    CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA    AND    CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    AND    CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND    CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN    AND    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))      GROUP BY   NULL ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )            UNION ALL      SELECT   NULL AS COD_CENTRAL ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ,   SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * DECODE ( A.COD_ESTADO , 'CER' ,   DECODE ( TO_CHAR ( A.FEC_CAMBIO , 'YYYY-MM' ) ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM'),   CENCMB_PREVPAGO_REPARTO.VALOR_REAL,   CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM),   CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM))   AS VALOR_COMPRAS      FROM    (    SELECT    DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN.COD_ESTADO ,    CENCMB_HISTORICOS.FEC_CAMBIO ,    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS    FROM    CENCMB_RATIOS_CONSUMO ,    CENCMB_VALOR_CONS_EXIST ,    CENCMB_MARCOS_ENTREGA M_EC ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN ,    CENCMB_HISTORICOS    WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )    AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'    AND    CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND    M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN    AND    M_EC.NUM_NIVEL>2    AND    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND    CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2    AND    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO    AND ( ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND    CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )    OR ( CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CER' , 'CFI' ) AND    CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) ) )    ) A ,   CENCMB_ENTREGAS ,   CENCMB_PREVIS_PAGO,   CENCMB_PREVPAGO_REPARTO   WHERE    (? ='FRAME') AND    CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA    AND    CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    AND    CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND    CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN    AND    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))    AND    CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO    AND    ((/*CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND*/    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = A.COD_ALMACEN_ENTREGAS    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND A.COD_ALMACEN_ENTREGAS IS NULL)))    OR    (/*CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND*/    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = A.COD_ALMACEN_ENTREGAS    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND A.COD_ALMACEN_ENTREGAS IS NULL)    )    /*AND    CENCMB_PREVPAGO_REPARTO.MES BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))*/ ) )   GROUP BY   NULL ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )                              UNION ALL      SELECT   NULL AS COD_CENTRAL ,   A.COD_TIPO_COMBUSTIBLE ,   A.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_PREFACTURAS.FEC_DESDE , 'YYYY-MM' ) AS FECHA ,   SUM (CENCMB_PREFACTURAS.IMP_PREFACT2 + CENCMB_GRUPO_DESVIOS.IMP_DESVIO) AS VALOR_COMPRAS   FROM    (    SELECT    DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN.COD_ESTADO ,    CENCMB_HISTORICOS.FEC_CAMBIO ,    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE    FROM    CENCMB_RATIOS_CONSUMO ,    CENCMB_VALOR_CONS_EXIST ,    CENCMB_MARCOS_ENTREGA M_EC ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN ,    CENCMB_HISTORICOS   WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )    AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'    AND    CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND    M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN    AND    M_EC.NUM_NIVEL>2    AND    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND    CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2    AND    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO    AND ( ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND    CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )    OR ( CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CER' , 'CFI' ) AND    CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) ) )    ) A ,   CENCMB_PREVIS_PAGO,   CENCMB_PREFACTURAS,   CENCMB_CONCEPTOS_MARCO,   CENCMB_GRUPO_DESVIOS   WHERE   NOT EXISTS (SELECT NULL FROM CENCMB_ENTREGAS    WHERE    CENCMB_ENTREGAS.N_MARCOS_ENTREGA= A.N_MARCOS_ENTREGA AND    CENCMB_ENTREGAS.COD_ESTADO NOT IN('REC', 'PEN', 'VIR') AND    CENCMB_ENTREGAS.FEC_REGUL IS NULL) AND    CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = A.N_UNIDAD_SUMIN   AND    /*CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND*/    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN= CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND    CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND    CENCMB_PREFACTURAS.COD_ESTADO='CAL' AND    CENCMB_PREFACTURAS.COD_VERSION=1 AND    CENCMB_PREFACTURAS.FEC_DESDE BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) AND    CENCMB_PREFACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS AND    CENCMB_GRUPO_DESVIOS.COD_ESTADO ='CAL' AND    CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))   GROUP BY   NULL ,   A.COD_TIPO_COMBUSTIBLE ,   A.COD_SUBTIPO_COMBUSTIBLE,   TO_CHAR ( CENCMB_PREFACTURAS.FEC_DESDE , 'YYYY-MM' )"
		    );
	    bArrayExpected=true;
	    // The same array feeds all three IN lists, yet it is checked before each binding; an empty
	    // array fails with code 19 instead of reaching the SQL.
	    if(((String [])(String [])vQueryArgument.get(1)).length == 0)
	    	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	    ptSQL0.setArgumentArray(0, (String [])(String [])vQueryArgument.get(1), 1);
	    bArrayExpected=false;
	    // Indices 1 to 3 fill the state-date window of the first branch's subquery: the end of the
	    // month, then the year start and the year end of the same date.
	    ptSQL0.setArgument(1, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(3, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    // The selector fills (? ='TOTAL'). With "TOTAL" only the first branch yields rows, with
	    // "FRAME" only the second; the third branch has no selector and contributes in both cases.
	    ptSQL0.setArgument(4, (String)vQueryArgument.get(0), 0);
	    bArrayExpected=false;
	    // Deliveries run from the given date to the last day of its month: the first of a month
	    // covers the whole month, while the 15th covers only the 15th onward.
	    ptSQL0.setArgument(5, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(6, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=true;
	    if(((String [])(String [])vQueryArgument.get(1)).length == 0)
	    	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	    // Index 7 starts the second branch, whose placeholders repeat the first branch's pattern
	    // up to the 'FRAME' selector at index 11.
	    ptSQL0.setArgumentArray(7, (String [])(String [])vQueryArgument.get(1), 1);
	    bArrayExpected=false;
	    ptSQL0.setArgument(8, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(9, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(10, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(11, (String)vQueryArgument.get(0), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(12, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(13, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    // Indices 14 and 15 line up, by position, with the two placeholders inside the
	    // commented-out MES range of the second branch. Removing them would shift every later
	    // index.
	    ptSQL0.setArgument(14, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(15, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=true;
	    if(((String [])(String [])vQueryArgument.get(1)).length == 0)
	    	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	    // Index 16 starts the third branch: its IN list, the state-date window (17 to 19), the
	    // FEC_DESDE range (20, 21) and the MES_CONTAB range (22, 23).
	    ptSQL0.setArgumentArray(16, (String [])(String [])vQueryArgument.get(1), 1);
	    bArrayExpected=false;
	    ptSQL0.setArgument(17, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(18, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(19, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(20, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(21, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(22, (String)vQueryArgument.get(2), 0);
	    bArrayExpected=false;
	    ptSQL0.setArgument(23, (String)vQueryArgument.get(2), 0);
	    try {
	    	// getCompleteForm raises NotEnoughArgumentsException when a placeholder was left
	    	// unbound; it is rethrown as SQLException and reaches the caller as code -1.
	    	estimStatement = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
	    	// In JDBC, zero means no limit on the number of rows returned.
	    	estimStatement.setMaxRows(0);
	    } catch(NotEnoughArgumentsException neaex) {
	    	throw new SQLException(neaex.toString());
	    }
    } catch (ClassCastException ex) {
    	// A failed cast yields code 11 when an array was expected and 12 when a plain String was
    	// expected.
    	throw new GcqsQuerySystemException((bArrayExpected?11:12), (bArrayExpected?"An array value":"A primitive value")+" was expected");
    }
    
    // CENCMB_SIE_BATCH_TRANS_MERM_CANT_COM_QUERY
    Vector vQueryArgument1 = (Vector)vArguments.get(1);

    // Block 1 layout: entry 0 is the String[] for the IN list and entry 1 is the date string in
    // YYYY-MM-DD form.
    if(vQueryArgument1.size() != 2) 
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    boolean bArrayExpected1 = false;
    try {
	    // Uses the same frame and state-date subquery as the value query, but sums
	    // CANTIDAD_ENT_PAGO with no pricing, no selector and a single branch. The result has six
	    // placeholders.
	    PatternTemplateSQL ptSQL1 = new PatternTemplateSQL( 
    "SELECT   NULL AS COD_CENTRAL ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ,   SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_COMPRAS   FROM    (    SELECT    DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    FROM    CENCMB_RATIOS_CONSUMO ,    CENCMB_VALOR_CONS_EXIST ,    CENCMB_MARCOS_ENTREGA M_EC ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN ,    CENCMB_HISTORICOS    WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )    AND    CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'    AND    CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND    M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN    AND    M_EC.NUM_NIVEL>2    AND    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   AND    CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2    AND    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO    AND    (    (    CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'    AND    CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    )    OR    (    CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CER' , 'CFI' )    AND    CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) )    )    ) A ,   CENCMB_ENTREGAS   WHERE   CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA   AND   CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))   GROUP BY   NULL ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )"
		    );
	    bArrayExpected1=true;
	    if(((String [])(String [])vQueryArgument1.get(0)).length == 0)
	    	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	    // Index 0 is the IN list; indices 1 to 5 all take the one date, in the order month end,
	    // year start, year end, range start, range end.
	    ptSQL1.setArgumentArray(0, (String [])(String [])vQueryArgument1.get(0), 1);
	    bArrayExpected1=false;
	    ptSQL1.setArgument(1, (String)vQueryArgument1.get(1), 0);
	    bArrayExpected1=false;
	    ptSQL1.setArgument(2, (String)vQueryArgument1.get(1), 0);
	    bArrayExpected1=false;
	    ptSQL1.setArgument(3, (String)vQueryArgument1.get(1), 0);
	    bArrayExpected1=false;
	    ptSQL1.setArgument(4, (String)vQueryArgument1.get(1), 0);
	    bArrayExpected1=false;
	    ptSQL1.setArgument(5, (String)vQueryArgument1.get(1), 0);
	    try {
	    	// Prepared on the same connection as estimStatement, so both queries depend on one
	    	// openConnections call.
	    	quantityStatement = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
	    	quantityStatement.setMaxRows(0);
	    } catch(NotEnoughArgumentsException neaex) {
	    	throw new SQLException(neaex.toString());
	    }
    } catch (ClassCastException ex) {
    	throw new GcqsQuerySystemException((bArrayExpected1?11:12), (bArrayExpected1?"An array value":"A primitive value")+" was expected");
    }
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    
    // An injected connection is left untouched and always reports success.
    if(!bSetConnection) {
      try {
        // Repeated prepare calls without closeStatements reuse the pooled connection already held
        // instead of asking the pool again.
        if(conndbcencom == null)
          conndbcencom  = refPool.getConnection("dbcencom", "CENCMB_SIE_BATCH_TRANS_MERM_COM_METHOD");
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        // A pool failure is recorded in strError and returned as false; prepare turns it into a
        // SQLException.
        bOk       = false;
      }
    }
    return bOk;
  }
  
  private boolean closeConnections () {
    boolean bOk = true;
    strError = new String();
    
    // Only pooled connections are released; an injected one stays owned by whoever passed it in.
    if(!bSetConnection) {
      try {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_SIE_BATCH_TRANS_MERM_COM_METHOD", conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeConnection failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys()
  throws GcqsQuerySystemException {
    
    try {

      Vector vResultSetAux = new Vector(2);
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_SIE_BATCH_TRANS_MERM_ESTIM_COM_QUERY");
      // The value query runs first, so index 0 always holds its pair; getResultSet depends on this
      // order.
      vResultSetQuery.add(1, estimStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_SIE_BATCH_TRANS_MERM_CANT_COM_QUERY");
      vResultSetQuery.add(1, quantityStatement.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      
      // The field is replaced only after both queries succeed; if the second query fails, the
      // previous results stay in place.
      vResultSet = vResultSetAux;
      
      return true;
    } catch(SQLException sqlex){
      // SQL failures map to code -1 and anything else, such as a statement left null, maps to -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch(Exception ex){
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
