/*
 * Runs four read-only reports over unscheduled work orders (FLG_PROGRAMADO = 0) that are linked to
 * an element tree, each grouped by work type: summed hours and costs of the orders' work parts,
 * and counts of orders still open, cancelled and closed within given date ranges. A caller runs
 * init, optionally setConnection, then an execute overload. Execute prepares the four statements
 * on one connection, binds the four argument blocks in order and stores each ResultSet paired with
 * its query name. Results are read by name through getResultSet or as a whole through getResults,
 * and stay usable until closeStatements. The bSetConnection flag decides whether the connection is
 * borrowed from and returned to the "dbcenman" pool or belongs to the caller.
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

/**
 * Every statement, the connection and the last results are held in fields, so one instance serves
 * one batch at a time, and closeStatements must run before the next batch reuses them.
 */
public class CENMAN_EM_PrintingMultipleReportNoProg_Query implements IExecutorMethod {
  /**
   * Collects error text from the close and open helpers; each of them resets it at entry before
   * appending.
   */
  private String strError=null;
  private String strMethodName=null;
  /**
   * Holds four Vectors, one per query in order 0..3, each filled with String values that
   * executeQuerys parses into longs, dates or strings.
   */
  private Vector vArguments=null;
  /**
   * Holds four two-element Vectors of [query name, ResultSet]; it stays null until a first run of
   * all four queries succeeds.
   */
  private Vector vResultSet=null;
  /**
   * Once true, the pool is neither asked for nor given back a connection; nothing in this class
   * sets it back to false.
   */
  private boolean bSetConnection=false;
  private String strLanguageUser=null;
  
  /**
   * The statements for the four queries, in the same order as the argument blocks and result
   * pairs; closeStatements sets each back to null.
   */
  private PreparedStatement ps0=null;
  private PreparedStatement ps1=null;
  private PreparedStatement ps2=null;
  private PreparedStatement ps3=null;
  private Pool refPool=Pool.getInstance();
  private Connection conndbcenman=null;

  public CENMAN_EM_PrintingMultipleReportNoProg_Query()
  { // Constructor por defecto
  }

  /**
   * Only the method name, the argument blocks and the uppercased language are kept; the ids, user
   * name and country are ignored, and a null language throws NullPointerException.
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName=strMethod;
    strLanguageUser= strLanguage.toUpperCase();
    vArguments=vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pool connection still held is freed first, and the
   * caller's connection is adopted and never freed by this class.
   */
  public void setConnection(Connection conn)
  { 
    if (conn!=null) {
      closeConnections();
      conndbcenman=conn;
      bSetConnection=true;
    }
  }
  
  /**
   * One zero per query, in the same order as the result pairs, matching the setMaxRows(0) calls in
   * prepare.
   */
  public Vector getMaxNumberOfRecords()
  { // Este método se reimplementa con el número máximo de registros que va a devolver 
    // cada query. El valor predeterminado es cero, indicando que no hay restricción
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Maps each query name to its fixed slot and returns element 1 of that pair, for example the
   * cancelled-orders name gives slot 2. Before a successful execute vResultSet is null, so this
   * throws NullPointerException; any other name throws NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
    if (strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_NO_PROG_TYPE_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENMAN_EM_PRINT_DATA_ALIVE_OT_NO_PROG_TYPE_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENMAN_EM_PRINT_DATA_CANC_OT_NO_PROG_TYPE_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    else if (strQueryName.equals("CENMAN_EM_PRINT_DATA_CERR_OT_NO_PROG_TYPE_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    throw new NameNotFoundException(13,strQueryName);
  }
  
  /**
   * Uses the arguments given to init and forward-only result sets.
   */
  public boolean execute() throws GcqsQuerySystemException { 
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
 
  /**
   * The browse mode is passed to prepareStatement as the result set type. A
   * GcqsQuerySystemException passes through unchanged, and an SQLException from opening or
   * preparing becomes one with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    { 
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) { 
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statements and frees any pool connection first, so prepare works on a
   * fresh pool connection, then replaces the method name and argument blocks before running.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { 
      throw ex;
    }
    catch (SQLException ex)
    { 
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Returns the shared vector itself, not a copy, so its ResultSets close when closeStatements
   * runs.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try so that a failure on one still lets the others close,
   * and every field is nulled either way.
   */
  public void closeStatements() throws SQLException {
    strError=new String();
    boolean bError=false;
    try {
      if (ps0!=null) ps0.close();
    }
    catch (SQLException sqlex) {
      // Appends one line per failed close, holding the driver message, vendor error code and
      // SQLState.
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps0=null;
    try {
      if (ps1!=null) ps1.close();
    }
    catch (SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps1=null;
    try {
      if (ps2!=null) ps2.close();
    }
    catch (SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps2=null;
    try {
      if (ps3!=null) ps3.close();
    }
    catch (SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps3=null;
    // Because of the short-circuit, closeConnections (which resets strError) runs only when every
    // statement closed cleanly, so the message thrown holds either the statement errors or the
    // pool error.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  /**
   * The argument count is checked before a connection is opened, so a malformed request does not
   * take a pool connection; the four statements are then prepared in order on that one connection.
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    // Comprobar el número de querys y argumentos
    if (vArguments.size()!=4)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    
    // Abrir las conexiones
    if (!openConnections()) throw new SQLException(strError);
        
    // Preparar las querys
    String sQueryToken0="SELECT   \t COD_TIPO_TBJO , DES_TIPO_TBJO ,   \t SUM ( NVL ( HORAS_PROPIAS,0) ) AS HORAS_PROPIAS ,   \t SUM ( NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS HORAS_CONTRATADAS,   \t SUM ( NVL(HORAS_PROPIAS,0) + NVL(HORAS_CONTRATADAS,0) + NVL(HORAS_ALZADO,0) + NVL(HORAS_UUOO,0 )) AS TOTAL_HORAS ,   \t SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS MANO_OBRA_PROPIA ,   \t SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS MANO_OBRA_CONTRATA,    \t SUM ( NVL ( MATERIAL_PROPIO, 0 ) + NVL ( PROPIO_REPUESTOS, 0 ) ) AS MATERIAL_PROPIO,   \t SUM ( NVL ( MATERIAL_AJENO , 0 )) AS MATERIAL_AJENO,   \t SUM ( NVL ( OTROS_COSTES , 0 )) AS OTROS_COSTES,   \t SUM ( NVL ( OTROS_COSTES_AJENOS , 0)) AS OTROS_COSTES_AJENOS   FROM (   SELECT CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO , CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   \t ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS HORAS_PROPIAS,   \t ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ) AS COSTE_PERSONAL_PROPIO,   \t ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS HORAS_CONTRATADAS,   \t ( SELECT SUM ( NVL ( NUM_HORAS , 0 ) * NVL ( IMP_HORA , 0 ) ) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_ADMINI ,   \t ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS HORAS_ALZADO,   \t ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) ) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AS COSTE_PERSONAL_CONTRATA_TTO_AL,   \t ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS HORAS_UUOO ,   \t ( SELECT SUM ( NVL ( NUM_UUOO , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AS COSTE_UNIDADES_OBRA,   \t ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_REPUESTOS WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AS PROPIO_REPUESTOS ,   \t ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO' ) AS MATERIAL_PROPIO,   \t ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_MATERIAL WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO') AS MATERIAL_AJENO,   \t ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'PROPIO') AS OTROS_COSTES,   \t ( SELECT SUM ( NVL ( CAN_REAL , 0 ) * NVL ( IMP_UNITARIO , 0 ) ) FROM CENMAN_EM_PARTE_OTROS WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO') AS OTROS_COSTES_AJENOS   FROM   \t CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO ,   \t ( SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS OTEL, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABAUX WHERE OTEL.ID_SECUENCIAL_ELEMENTOS = TABAUX.ID_SECUENCIAL_ELEMENTOS GROUP BY ID_OT ) ELEMENTOS   WHERE   \t ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   \t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   \t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ELEMENTOS.ID_OT )   \t AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0 )   \t AND ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO )   \t AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   \t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) \t   \t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   \t AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   \t AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) <= ? )   \t AND ( TRUNC ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION ) >= ? )   \t AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) AUX   GROUP BY AUX.COD_TIPO_TBJO , AUX.DES_TIPO_TBJO";
    // The query above sums, per work type, the hours and costs of each work part from four labour
    // tables, spare parts, and material and other costs split by COD_AMBITO 'PROPIO' or 'EXTERNO'.
    // It keeps only unscheduled orders tied to elements in the tree grown by CONNECT BY from the
    // root id in parameter 1, with parts executed between parameter 13 (lower bound) and parameter
    // 12 (upper bound). None of the four query texts contains LAN_i18N, so this replacement
    // returns them unchanged.
    sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    // The result type comes from the caller's browse mode, and concurrency is always read-only.
    ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero means the driver applies no row limit.
    ps0.setMaxRows(0);
    // Counts, per work type, unscheduled orders under the element tree whose generation date falls
    // in [parameter 2, parameter 3], minus every order with a state row matching either of the
    // state codes in parameters 8 or 9 dated in [parameter 11, parameter 10]. Each "col = ? OR 0 =
    // ?" pair is an optional filter: with a second value of 0 the test 0=0 is true and the filter
    // is off, so service "X" with flag 1 keeps only service X.
    String sQueryToken1="SELECT   CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS_NO_PROG   FROM   CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (   \t\t (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM   \t\t CENMAN_EM_OT_ELEMENTOS,   \t\t CENMAN_EM_ORDEN_TRABAJO,   \t\t ( SELECT ID_SECUENCIAL_ELEMENTOS   \t\t FROM CENBDE_V_ELEMENTOS   \t\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) t   \t\t WHERE   \t\t ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) >=? ) AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) <= ? )   \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   \t\t AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   \t\t AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = t.ID_SECUENCIAL_ELEMENTOS )   \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0 )   \t\t )   \t\t MINUS   \t\t (   \t\t SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t FROM CENMAN_EM_OT_ESTADOS,   \t\t \t\tCENMAN_EM_ORDEN_TRABAJO   \t\t WHERE ( CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   \t\t \t\tAND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? )   \t\t \t\tAND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) <= ? )   \t\t\t\tAND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) >= ? )\t\t )   \t\t )   \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) \t   \t\t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   GROUP BY CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO";
    sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
    ps1=conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
    // Counts distinct cancelled orders per work type: state code parameter 2, cancellation date in
    // [parameter 4, parameter 3], root element parameter 1. DISTINCT counts an order linked to
    // several tree elements only once.
    String sQueryToken2="SELECT COD_TIPO_TBJO , DES_TIPO_TBJO , COUNT ( ID_OT ) AS NUM_CANCELADAS_NO_PROG   FROM (   SELECT DISTINCT   CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT   FROM   CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS,   (SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM   \t CENBDE_V_ELEMENTOS   \t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE   )ELEMENTOS   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO   AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) <= ? )   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) >= ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) \t   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   ) AUX   GROUP BY COD_TIPO_TBJO ,   DES_TIPO_TBJO";
    sQueryToken2=replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
    ps2=conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
    // Counts distinct closed orders per work type: state code parameter 1 and closing date in
    // [parameter 3, parameter 2]. Here the tree root is parameter 8, not parameter 1, and DISTINCT
    // removes the duplicate rows produced by the join with CENMAN_EM_OT_ESTADOS.
    String sQueryToken3="SELECT   AUX.COD_TIPO_TBJO ,   AUX.DES_TIPO_TBJO ,   COUNT ( AUX.ID_OT ) AS NUM_CERRADAS_NO_PROG   FROM    ( SELECT DISTINCT   CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT   FROM   CENMAN_EM_TIPO_TBJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO   AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 0   AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? )   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) <= ? )   AND ( TRUNC (CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ) >= ? ) \t\t\t   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM   \t CENBDE_V_ELEMENTOS   \t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) \t   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   ) AUX   GROUP BY AUX.COD_TIPO_TBJO ,   AUX.DES_TIPO_TBJO";
    sQueryToken3=replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
    ps3=conndbcenman.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);
  }
  
  /**
   * Replaces every non-overlapping occurrence from left to right; for example
   * ("A_LAN_i18N_B_LAN_i18N", "LAN_i18N", "ES") copies "A_", adds "ES", resumes after the match,
   * copies "_B_" and adds "ES", giving "A_ES_B_ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at the same index forever without moving startIdx, so the input
    // is returned as it is.
    if (aOldPattern.equals("")) return aInput;
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each search starts just past the previous match, so text that has already been copied is
    // never scanned again.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    { // Guarde la parte del antiguo string delante de la ocurrencia, luego el valor en su lugar
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Configure el índice después de la ocurrencia encontrada
      startIdx = idxOld + aOldPattern.length();
    }
    // Adjuntar el último fragmento
    result.append(aInput.substring(startIdx));
    // With no match the loop never runs and the whole input is copied by the final append.
    return result.toString();
  }    
  
  /**
   * Borrows from the pool only when no caller connection was set and none is held, so repeated
   * calls reuse the same connection; a pool failure sets false with its message in strError.
   */
  private boolean openConnections() { 
    boolean bOk=true;
    strError=new String();
    if (!bSetConnection)
      try {
        if (conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintingMultipleReportNoProg_Query");
      }
      catch (Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    return bOk;
  }

  /**
   * Gives back only a pool-borrowed connection and then forgets it even when freeing failed, so
   * the next open borrows a new one; a caller's connection is left untouched.
   */
  private boolean closeConnections()
  { // Cerrar una conexión abierta temporalmente
    boolean bOk=true;
    strError=new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_PrintingMultipleReportNoProg_Query", conndbcenman);
      }
      catch (Exception excp) { 
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      conndbcenman=null;
    }
    return bOk;
  }

  /**
   * Binds and runs the queries strictly in order 0..3, checking each block's size just before its
   * query, so earlier queries may already have run when a later block is rejected. Numeric strings
   * are parsed through Double and truncated, so "12.9" binds 12 and "-3.7" binds -3. An
   * SQLException becomes code -1, a bad count keeps its code 1, and any other exception, such as
   * NumberFormatException from "abc", becomes code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try
    {
      Vector vResultSetAux=new Vector(4);
      Vector vQueryArgument=null;
      vQueryArgument=(Vector) vArguments.get(0);
      // Query 0 has 13 placeholders: the root element, five filter pairs (service as a string,
      // then project, contractor, order and revision), and two dates.
      if (vQueryArgument.size()!=13) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      ps0.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
      ps0.setString(2,(String) vQueryArgument.get(1));
      ps0.setLong(3,new Double((String) vQueryArgument.get(2)).longValue());
      ps0.setLong(4,new Double((String) vQueryArgument.get(3)).longValue());
      ps0.setLong(5,new Double((String) vQueryArgument.get(4)).longValue());
      ps0.setLong(6,new Double((String) vQueryArgument.get(5)).longValue());
      ps0.setLong(7,new Double((String) vQueryArgument.get(6)).longValue());
      ps0.setLong(8,new Double((String) vQueryArgument.get(7)).longValue());
      ps0.setLong(9,new Double((String) vQueryArgument.get(8)).longValue());
      ps0.setLong(10,new Double((String) vQueryArgument.get(9)).longValue());
      ps0.setLong(11,new Double((String) vQueryArgument.get(10)).longValue());
      // Parameter 12 is the upper bound (<=) and parameter 13 the lower bound (>=) for the
      // truncated execution date.
      ps0.setDate(12,new Date(DateConverse.stringToDate((String) vQueryArgument.get(11)).getTime()));
      ps0.setDate(13,new Date(DateConverse.stringToDate((String) vQueryArgument.get(12)).getTime()));
      Vector vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_PRINT_MULTI_DATA_NO_PROG_TYPE_QUERY");
      // The ResultSet stays open while ps0 is open; closing the statement in closeStatements also
      // closes it.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vQueryArgument=(Vector) vArguments.get(1);
      // Query 1 has 17 placeholders: root, generation range, service and project pairs, two state
      // codes, state date range, and three filter pairs.
      if (vQueryArgument.size()!=17) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      ps1.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
      // Parameter 2 is the lower and parameter 3 the upper bound of the generation date.
      ps1.setDate(2,new Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
      ps1.setDate(3,new Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
      ps1.setString(4,(String) vQueryArgument.get(3));
      ps1.setLong(5,new Double((String) vQueryArgument.get(4)).longValue());
      ps1.setLong(6,new Double((String) vQueryArgument.get(5)).longValue());
      ps1.setLong(7,new Double((String) vQueryArgument.get(6)).longValue());
      // These two state codes select the orders removed by the MINUS step.
      ps1.setString(8,(String) vQueryArgument.get(7));
      ps1.setString(9,(String) vQueryArgument.get(8));
      // Here the order flips: parameter 10 is the upper and parameter 11 the lower bound of the
      // state date.
      ps1.setDate(10,new Date(DateConverse.stringToDate((String) vQueryArgument.get(9)).getTime()));
      ps1.setDate(11,new Date(DateConverse.stringToDate((String) vQueryArgument.get(10)).getTime()));
      ps1.setLong(12,new Double((String) vQueryArgument.get(11)).longValue());
      ps1.setLong(13,new Double((String) vQueryArgument.get(12)).longValue());
      ps1.setLong(14,new Double((String) vQueryArgument.get(13)).longValue());
      ps1.setLong(15,new Double((String) vQueryArgument.get(14)).longValue());
      ps1.setLong(16,new Double((String) vQueryArgument.get(15)).longValue());
      ps1.setLong(17,new Double((String) vQueryArgument.get(16)).longValue());
      Vector vResultSetQuery1=new Vector(2);
      vResultSetQuery1.add(0,"CENMAN_EM_PRINT_DATA_ALIVE_OT_NO_PROG_TYPE_QUERY");
      vResultSetQuery1.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);
      vQueryArgument=(Vector) vArguments.get(2);
      // Query 2 has 14 placeholders, beginning with the root element, the state code and the
      // cancellation range (upper bound first).
      if (vQueryArgument.size()!=14) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      ps2.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
      ps2.setString(2,(String) vQueryArgument.get(1));
      ps2.setDate(3,new Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
      ps2.setDate(4,new Date(DateConverse.stringToDate((String) vQueryArgument.get(3)).getTime()));
      ps2.setString(5,(String) vQueryArgument.get(4));
      ps2.setLong(6,new Double((String) vQueryArgument.get(5)).longValue());
      ps2.setLong(7,new Double((String) vQueryArgument.get(6)).longValue());
      ps2.setLong(8,new Double((String) vQueryArgument.get(7)).longValue());
      ps2.setLong(9,new Double((String) vQueryArgument.get(8)).longValue());
      ps2.setLong(10,new Double((String) vQueryArgument.get(9)).longValue());
      ps2.setLong(11,new Double((String) vQueryArgument.get(10)).longValue());
      ps2.setLong(12,new Double((String) vQueryArgument.get(11)).longValue());
      ps2.setLong(13,new Double((String) vQueryArgument.get(12)).longValue());
      ps2.setLong(14,new Double((String) vQueryArgument.get(13)).longValue());
      Vector vResultSetQuery2=new Vector(2);
      vResultSetQuery2.add(0,"CENMAN_EM_PRINT_DATA_CANC_OT_NO_PROG_TYPE_QUERY");
      vResultSetQuery2.add(1,ps2.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);
      vQueryArgument=(Vector) vArguments.get(3);
      // Query 3 also has 14 placeholders but starts with the state code; its root element is the
      // eighth value, bound at parameter 8.
      if (vQueryArgument.size()!=14) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      ps3.setString(1,(String) vQueryArgument.get(0));
      ps3.setDate(2,new Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
      ps3.setDate(3,new Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
      ps3.setString(4,(String) vQueryArgument.get(3));
      ps3.setLong(5,new Double((String) vQueryArgument.get(4)).longValue());
      ps3.setLong(6,new Double((String) vQueryArgument.get(5)).longValue());
      ps3.setLong(7,new Double((String) vQueryArgument.get(6)).longValue());
      ps3.setLong(8,new Double((String) vQueryArgument.get(7)).longValue());
      ps3.setLong(9,new Double((String) vQueryArgument.get(8)).longValue());
      ps3.setLong(10,new Double((String) vQueryArgument.get(9)).longValue());
      ps3.setLong(11,new Double((String) vQueryArgument.get(10)).longValue());
      ps3.setLong(12,new Double((String) vQueryArgument.get(11)).longValue());
      ps3.setLong(13,new Double((String) vQueryArgument.get(12)).longValue());
      ps3.setLong(14,new Double((String) vQueryArgument.get(13)).longValue());
      Vector vResultSetQuery3=new Vector(2);
      vResultSetQuery3.add(0,"CENMAN_EM_PRINT_DATA_CERR_OT_NO_PROG_TYPE_QUERY");
      vResultSetQuery3.add(1,ps3.executeQuery());
      vResultSetAux.add(3,vResultSetQuery3);
      // The field is replaced only after all four queries succeed, so a failure leaves the
      // previous results in place.
      vResultSet=vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
