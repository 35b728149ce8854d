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

/** Dynamic query of maintenance schedule. Has sets of arguments and a window of dates for the next inspection
 *  of the maintenance actuations.
 * */
public class CENMAN_ML_SCHEDULE implements IExecutorMethod {

  // Attributes
  /** Contains the string with errors for the developer. */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Two blocks of String values, read by position in executeQuerys: 29 for CENMAN_ML_SCHEDULE and
   * 27 for CENMAN_ML_SCHEDULE_SPECIAL_UBI.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;

  /**
   * True once setConnection has supplied a connection. From then on, no connection is taken from
   * or returned to the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psSchedule = null;
  private PreparedStatement psSpecialUbi = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either taken from the pool under "dbcenman" or supplied by setConnection, depending on
   * bSetConnection.
   */
  private Connection conndbcenman = null;

  /** Set the name of the method to be executed and its arguments.
   *
   * @param strMethod the name of the method to be executed.
   * @param vArgumentValues the arguments.
   * @param lUserId user identifier.
   * @param strUserName user name.
   * @param lProfileId profile identifier.
   * @param strLanguage user language.
   * @param strCountry user country.
   */
  public void init(String strMethod,Vector vArgumentValues,
    long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {

    // Set the name of the method to be executed and its arguments
    this.strMethodName = strMethod;
    // Upper-cased with the default locale before it is written into both queries. A null
    // strLanguage throws NullPointerException here.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  } // end init method

  /** This method initialises the connection to a non standard pool.
   *
   * @param conn Connection the connection.
   */
  public void setConnection(Connection conn){
      // A null connection is ignored and the current one stays in use.
      if (conn!=null){
        // On the first call bSetConnection is still false here, so a connection taken from the
        // pool is returned now. After the flag is set, closeConnections never touches the pool
        // again.
        closeConnections();
        this.conndbcenman = conn;
        // From now on openConnections and closeConnections leave conndbcenman alone. The caller
        // keeps ownership of this connection and must close it.
        bSetConnection = true;
      }
  }

  /** Gets the maximum number of records of each query.
   *
   * @return a vector with two zero values (no limit).
   */
  public java.util.Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    // Zero means no limit for each of the two queries, matching setMaxRows(0) in prepare.
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return vMaxNumberOfRecords;
  } // end getMaxNumberOfRecords method


  /** Gets the result set previously generated. The participating components and the columns are the following:
   * <pre>
   *Name of the component Column Number and usage Column name Column type Size
      GCQS
         0 ID_ELEMENTO 0 UI 20
         1 OPTIMIST_LOCK 0 UI 20

      EQUIPOS_AGRUPACIONES
         2 ID_SECUENCIAL_ELEMENTOS 0 0 20
         3 DES_FUNCIONAL 0 0 50
         4 COD_FUNCIONAL 0 0 50
         5 ITEM_F 0 0 20
         6 COD_INVENTARIO 0 UI 17
         7 ID_SECUENCIAL_INVENTARIO 0 UI 20
         8 DES_INVENTARIO 0 0 50
         9 NUM_OT 0 UIR 10
        10 ID_REGLAMENTO 0 0 20
        11 COD_REGLAMENTO 0 UIR 10
        12 DES_REGLAMENTO 0 UIR 255
        13 DES_TIPO_EQUIPO 0 UIR 50
        14 COD_TIPO_ACTUACION 0 UIR 10
        15 DES_TIPO_ACTUACION 0 UIR 255
        16 FEC_ULT_INSPECCION 30 UIR 90
        17 FEC_PROX_INSPECCION 30 UIR 90
        18 COMPETENCIA 0 UIR 5
        19 CATEGORIA 0 UIR 5
        20 ID_DOCUMENTO_INT 0  20
        21 COD_DOCUMENTO 0 UIR 10
        22 DES_DOCUMENTO 0 UIR 50
        23 COD_ACTUACION 0 UIR 1
        24 COD_TIPO_EQUIPO 0 0 20
        25 ID_ML_VAL_EQUIP_ACT 0 UIR 20
        26 ID_OT 0 0 20
        27 OPT_ACT 0 0 20
        28 DES_SUBTIPO_EQUIPO 0 UIR 255
        29 DES_CARACT 0 UIR 255
        30 DES_VALOR 0 UIR 255
        31 COD_AGRUPACION 0 0 255
        32 AGRUP_MTO_LEGAL 0 0 255
        33 ID_AGRUPACION 0 0 20
        34 DES_AGRUPACION 0 0 50
        35 DIAS_RESTANTES 0 0 20
        36 FLG_INHIBIDA 0 0 1
        37 ID_DES_OT 30 0 20
        38 DES_OT 30 UIR 255

    CENMAN_ML_SCHEDULE_SPECIAL_UBI
         0 ID_ELEMENTO 0 UI 20
         1 OPTIMIST_LOCK 0 UI 20
         2 ID_SECUENCIAL_ELEMENTOS 0 0 20
         3 DES_FUNCIONAL 0 0 50
         4 COD_FUNCIONAL 0 0 50
         5 ITEM_F 0 0 20
         6 COD_INVENTARIO 0 UI 17
         7 ID_SECUENCIAL_INVENTARIO 0 UI 20
         8 DES_INVENTARIO 0 0 50
         9 NUM_OT 0 UIR 10
        10 ID_REGLAMENTO 0 0 20
        11 COD_REGLAMENTO 0 UIR 10
        12 DES_REGLAMENTO 0 UIR 255
        13 DES_TIPO_EQUIPO 0 UIR 50
        14 COD_TIPO_ACTUACION 0 UIR 10
        15 DES_TIPO_ACTUACION 0 UIR 255
        16 FEC_ULT_INSPECCION 30 UIR 90
        17 FEC_PROX_INSPECCION 30 UIR 90
        18 COMPETENCIA 0 UIR 5
        19 ID_DOCUMENTO_INT 0  20
        20 COD_DOCUMENTO 0 UIR 10
        21 DES_DOCUMENTO 0 UIR 50
        22 COD_ACTUACION 0 UIR 1
        23 COD_TIPO_EQUIPO 0 0 20
        24 ID_ML_VAL_EQUIP_ACT 0 UIR 20
        25 OPT_ACT 0 0 20
        26 ID_OT 0 0 20
        27 DES_SUBTIPO_EQUIPO 0 UIR 255
        28 DES_CARACT 0 UIR 255
        29 DES_VALOR 0 UIR 255
        30 COD_AGRUPACION 0 0 255
        31 ID_AGRUPACION 0 0 20
        32 DES_AGRUPACION 0 0 50
        33 AGRUP_MTO_LEGAL 0 0 255
        34 DIAS_RESTANTES 0 0 20
        35 FLG_INHIBIDA 0 0 1
        36 DES_OT 30 UIR 255
        37 ID_DES_OT 30 0 20


              UI - UniqueId
              UIR - UniqueIdRelation
   * </pre>
   *
   * @param strQueryName the name of the query.
   * @return the query result set.
   * @throws NameNotFoundException query name not found now.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Search the query name
    if (strQueryName.equals("CENMAN_ML_SCHEDULE")) {
      // Return the query result set for the first index
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENMAN_ML_SCHEDULE_SPECIAL_UBI")) {
      // Return the query result set for the second index
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    }
    else {
      // The query name is not found now
      throw new NameNotFoundException(13,strQueryName);
    }
  } // end getResultSet method


  /**
   * Compose the query to execute and execute it getting the results.
   * @throws GcqsQuerySystemException Some error was found.
   * @return true if is Ok, false is not good.
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    // Forward-only results; use execute(int) with a scrollable ResultSet type to move back and
    // forth.
    return execute(ResultSet.TYPE_FORWARD_ONLY);

  } // end execute method
  /**
   * Compose the query to execute and execute it getting the results.
   * @param nBrowseMode the mode of browse in the resultset.
   * @throws GcqsQuerySystemException Some error was found.
   * @return true if is Ok, false is not good.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    // Both statements are rebuilt on each call with the current language, and nBrowseMode becomes
    // the ResultSet type of both queries.
    try{
      // Compose and prepare the queries
      this.closeStatements();
      this.prepare(nBrowseMode);
      // Execute the prepared queries
      return this.executeQuerys();


  }catch (isf.util.GcqsQuerySystemException ex) {
    // Rethrown unchanged to keep its own code (6 from prepare, 1 from the argument checks). Only
    // SQLException is wrapped, with code -1.
    throw ex;
  }catch (SQLException ex) {
    // Throw and exception
    throw new GcqsQuerySystemException(-1,ex.toString());
  }

  } // end execute method



  /** Executes the queries with the given method name and arguments.
   *
   * @param strMethod Str the name of the method to be executed.
   * @param vArgumentsParam Vector the arguments.
   * @throws GcqsQuerySystemException Some error was found.
   * @return true if is Ok.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } // end execute method

  /** Executes the queries with the given method name and arguments.
   *
   * @param strMethod Str the name of the method to be executed.
   * @param nBrowseMode the mode of browse in the resultset.
   * @param vArgumentsParam Vector the arguments.
   * @throws GcqsQuerySystemException Some error was found.
   * @return true if is Ok.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

    try{


      // Set the name of the method to be executed and its parameters
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.closeStatements();
      // closeStatements has already returned any pooled connection, so prepare takes a new one;
      // result sets from an earlier execute are closed by then.
      this.prepare(nBrowseMode);

      // Execute the prepared querys
      return this.executeQuerys();

  }catch (isf.util.GcqsQuerySystemException ex) {
    throw ex;
  }catch (SQLException ex) {
    // Throw and exception
    throw new GcqsQuerySystemException(-1,ex.toString());
  }

  } // end execute method

  /** Gets the result set array.
   *
   * @return the results of the executed querys.
   */
  public Vector getResults() {
    // Return the full result set
    return this.vResultSet;
  } // end getResults method

  /** Closes the prepared statements if are opened.
   * @throws SQLException if some error was found.
   */
  public void closeStatements() throws SQLException {

    // Initialize attributes
    this.strError = new String();
    boolean bError = false;


    try{
      // Each statement is closed in its own try, so a failure on the first still closes the
      // second. Closing a statement also closes the ResultSet it produced, so results obtained
      // from getResultSet are unusable afterwards.
      if (this.psSchedule !=null ) this.psSchedule.close();
    } catch (SQLException sqlex) {
      this.strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even when close failed, so the statement is never closed twice.
    this.psSchedule = null;

    try {
      if (this.psSpecialUbi != null ) this.psSpecialUbi.close();
    } catch (SQLException sqlex) {
      this.strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    this.psSpecialUbi = null;

    // Close connections and check if there is an error
    if (bError || (!this.closeConnections())) {
      // Throw an exception
      throw new SQLException(strError);
    }
  } // end closeStatements method

  /** Compose and prepare the queries to be executed by the component.
   *
   * @param nCursorMode int the behaviour of the ResulSet.
   * @throws SQLException if some SQL error occurs.
   * @throws GcqsQuerySystemException if the argument blocks and number of query statement not match.
   */
  private void prepare(int nCursorMode) throws SQLException, GcqsQuerySystemException {

    // Check the number of querys and the number of arguments blocks
    if (this.vArguments.size() != 2) {
      // One argument block per query, so exactly two are required. A null vArguments throws
      // NullPointerException before this check can report.
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }

    // Open all the connections
    if (!this.openConnections()) {
      // strError holds the message saved by openConnections.
      throw new SQLException(this.strError);
    }

    // Prepare the querys
    String sQuerySchedule = "SELECT " +
      "   0 AS ID_ELEMENTO , " +
      "   1 AS OPTIMIST_LOCK , " +
      "   EQUIPOS_AGRUPACIONES.ID_SECUENCIAL_ELEMENTOS , " +
      "   EQUIPOS_AGRUPACIONES.DES_FUNCIONAL , " +
      "   EQUIPOS_AGRUPACIONES.COD_FUNCIONAL , " +
      "   EQUIPOS_AGRUPACIONES.ITEM_F , " +
      "   EQUIPOS_AGRUPACIONES.COD_INVENTARIO , " +
      "   EQUIPOS_AGRUPACIONES.ID_SECUENCIAL_INVENTARIO , " +
      "   EQUIPOS_AGRUPACIONES.DES_INVENTARIO , " +
      "   EQUIPOS_AGRUPACIONES.NUM_OT , " +
      "   EQUIPOS_AGRUPACIONES.ID_REGLAMENTO , " +
      "   EQUIPOS_AGRUPACIONES.COD_REGLAMENTO , " +
      "   EQUIPOS_AGRUPACIONES.DES_REGLAMENTO , " +
      "   EQUIPOS_AGRUPACIONES.DES_TIPO_EQUIPO , " +
      "   EQUIPOS_AGRUPACIONES.COD_TIPO_ACTUACION , " +
      "   EQUIPOS_AGRUPACIONES.DES_TIPO_ACTUACION , " +
      "   EQUIPOS_AGRUPACIONES.FEC_ULT_INSPECCION , " +
      "   EQUIPOS_AGRUPACIONES.FEC_PROX_INSPECCION , " +
      "   EQUIPOS_AGRUPACIONES.COMPETENCIA , " +
      "   EQUIPOS_AGRUPACIONES.CATEGORIA, " +
      "   EQUIPOS_AGRUPACIONES.ID_DOCUMENTO_INT , " +
      "   EQUIPOS_AGRUPACIONES.COD_DOCUMENTO , " +
      "   EQUIPOS_AGRUPACIONES.DES_DOCUMENTO , " +
      "   EQUIPOS_AGRUPACIONES.COD_ACTUACION , " +
      "   EQUIPOS_AGRUPACIONES.COD_TIPO_EQUIPO , " +
      "   EQUIPOS_AGRUPACIONES.ID_ML_VAL_EQUIP_ACT , " +
      "   EQUIPOS_AGRUPACIONES.ID_OT , " +
      "   EQUIPOS_AGRUPACIONES.OPTIMIST_LOCK AS OPT_ACT , " +
      "   EQUIPOS_AGRUPACIONES.DES_SUBTIPO_EQUIPO, " +
      "   EQUIPOS_AGRUPACIONES.DES_CARACT , " +
      "   EQUIPOS_AGRUPACIONES.DES_VALOR , " +
      "   (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = EQUIPOS_AGRUPACIONES.ID_AGRUPACION) AS COD_AGRUPACION, " +
      "   (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = 0) AS AGRUP_MTO_LEGAL, " +
      "   '' AS ID_AGRUPACION, " +
      "   '' AS DES_AGRUPACION, " +
      "   NVL(EQUIPOS_AGRUPACIONES.DIAS_RESTANTES,'') AS DIAS_RESTANTES, " +
      "   EQUIPOS_AGRUPACIONES.FLG_INHIBIDA, " +
      "   EQUIPOS_AGRUPACIONES.DES_OT AS ID_DES_OT, " +
      "   (SELECT DES_TAREA FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA = EQUIPOS_AGRUPACIONES.DES_OT) AS DES_OT " +
      "  FROM " +
      "  (SELECT DISTINCT " +
      "   0 AS ID_ELEMENTO , " +
      "   1 AS OPTIMIST_LOCK , " +
      "   INVENTARIO.ID_SECUENCIAL_ELEMENTOS , " +
      "   INVENTARIO.NOM_FUNCIONAL AS DES_FUNCIONAL , " +
      "   INVENTARIO.COD_FUNCIONAL , " +
      "   INVENTARIO.ITEM_F , " +
      "   INVENTARIO.COD_INVENTARIO , " +
      "   INVENTARIO.ID_SECUENCIAL_INVENTARIO , " +
      "   INVENTARIO.NOM_INVENTARIO AS DES_INVENTARIO , " +
      "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
      "   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO , " +
      "   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , " +
      "   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO , " +
      "   CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , 'LAN_i18N') AS DES_TIPO_EQUIPO , " +
      "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION , " +
      "   CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , 'LAN_i18N') AS DES_TIPO_ACTUACION , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION , " +
      "   CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N') AS COMPETENCIA , " +
      "   CENBDT_TRASLATE_VIEWID('M84', 'DES', CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA , 'LAN_i18N') AS CATEGORIA, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT , " +
      "   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
      "   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , " +
      "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , " +
      "   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_OT , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK AS OPT_ACT , " +
      "   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO, " +
      "   DECODE( ? , 0, '', CENMAN_ML_CARACTERISTICA.DES_CARACT) AS DES_CARACT , " +
      "   DECODE ( ? , 0 , '' , CENMAN_ML_CARACT_VAL.DES_VALOR ) AS DES_VALOR, " +
      "   ( SELECT ID_AGRUPACION FROM CENMAN_INV_AGRUP_INVENTARIO WHERE INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
      "   AND CENMAN_INV_AGRUP_INVENTARIO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AS ID_AGRUPACION, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.DES_OT " +
      "  FROM CENMAN_ML_REGLAMENTO_EQUIPOS , " +
      "   CENMAN_ML_REGLAMENTO , " +
      "   CENMAN_ML_REGL_TIPO_EQUIPO , " +
      "   CENMAN_ML_VAL_EQUIP_ACT , " +
      "   CENMAN_ML_FICHA_ACTUACIONES , " +
      "   CENMAN_EM_DOCUMENTO_INT , " +
      "   CENMAN_ML_CARACTERISTICA , " +
      "   CENMAN_ML_CARACT_VAL , " +
      "   CENMAN_ML_VAL_EQUIP , " +
      "   CENMAN_EM_ORDEN_TRABAJO , " +
      "   ( SELECT CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO , " +
      "   CENBDE_INVENTARIO.COD_INVENTARIO , " +
      "   CENBDE_INVENTARIO.NOM_INVENTARIO , " +
      "   ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
      "   ELEMENTOS.COD_FUNCIONAL , " +
      "   ELEMENTOS.NOM_FUNCIONAL , " +
      "   ELEMENTOS.ITEM_F " +
      "   FROM CENBDE_INVENTARIO , " +
      "   ( SELECT ID_SECUENCIAL_INVENTARIO , " +
      "   ID_SECUENCIAL_ELEMENTOS , " +
      "   COD_FUNCIONAL , " +
      "   NOM_FUNCIONAL , " +
      "   ITEM_F " +
      "   FROM CENBDE_ELEMENTOS " +
      "   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
      "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND (0 = ? OR COD_FUNCIONAL = ? )) ELEMENTOS " +
      "   WHERE ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( 0 = ? OR CENBDE_INVENTARIO.COD_INVENTARIO LIKE ? ) ) INVENTARIO " +
      "  WHERE " +
      "   ( 0 = ? OR ? <= CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ) AND " +
      "   ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION <= ? ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND " +
      "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND " +
      "   ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? ) AND " +
      "   ( 0 = ? OR CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) AND " +
      "   ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND " +
      "   ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL ) AND " +
      "   ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) AND " +
      "   ( 0 = ? OR CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ) AND " +
      "   ( 0 = ? OR CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? ) AND " +
      "   ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? ) " +
      "   AND " +
      "   ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT(+) ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS(+)) AND " +
      "   ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND " +
      "   ( 0=? OR CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND " +
      "   ( 0=? OR CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? ) " +

      "  UNION " +


      "   SELECT " +
      "   0 AS ID_ELEMENTO , " +
      "   1 AS OPTIMIST_LOCK , " +
      "   INVENTARIO.ID_SECUENCIAL_ELEMENTOS , " +
      "   INVENTARIO.NOM_FUNCIONAL AS DES_FUNCIONAL , " +
      "   INVENTARIO.COD_FUNCIONAL , " +
      "   INVENTARIO.ITEM_F , " +
      "   INVENTARIO.COD_INVENTARIO , " +
      "   INVENTARIO.ID_SECUENCIAL_INVENTARIO , " +
      "   INVENTARIO.NOM_INVENTARIO AS DES_INVENTARIO , " +
      "   ( SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_ML_VAL_EQUIP_ACT.ID_OT ) AS NUM_OT , " +
      "   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO , " +
      "   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , " +
      "   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO , " +
      "   CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , 'LAN_i18N') AS DES_TIPO_EQUIPO , " +
      "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION , " +
      "   CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , 'LAN_i18N') AS DES_TIPO_ACTUACION , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION , " +
      "   CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N') AS COMPETENCIA , " +
      "   CENBDT_TRASLATE_VIEWID('M84', 'DES', CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA , 'LAN_i18N') AS CATEGORIA, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT , " +
      "   ( SELECT COD_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ) AS COD_DOCUMENTO , " +
      "   ( SELECT DES_DOCUMENTO FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT ) AS DES_DOCUMENTO , " +
      "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , " +
      "   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_OT , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK AS OPT_ACT , " +
      "   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO, " +
      "   DECODE( ? , 0, '', CENMAN_ML_CARACTERISTICA.DES_CARACT) AS DES_CARACT , " +
      "   DECODE ( ? , 0 , '' , CENMAN_ML_CARACT_VAL.DES_VALOR ) AS DES_VALOR, " +
      "   ( SELECT ID_AGRUPACION FROM CENMAN_INV_AGRUP_INVENTARIO WHERE INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
      "   AND CENMAN_INV_AGRUP_INVENTARIO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AS ID_AGRUPACION, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA, " +
      "   CENMAN_ML_VAL_EQUIP_ACT.DES_OT " +
      "  FROM CENMAN_ML_REGLAMENTO_EQUIPOS , " +
      "   CENMAN_ML_REGLAMENTO , " +
      "   CENMAN_ML_REGL_TIPO_EQUIPO , " +
      "   CENMAN_ML_VAL_EQUIP_ACT , " +
      "   CENMAN_ML_FICHA_ACTUACIONES , " +
      "   CENMAN_EM_DOCUMENTO_INT , " +
      "   CENMAN_EM_ORDEN_TRABAJO , " +
      "   CENMAN_ML_CARACTERISTICA , " +
      "   CENMAN_ML_CARACT_VAL , " +
      "   CENMAN_ML_VAL_EQUIP , " +
      "   ( SELECT CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO , " +
      "   CENBDE_INVENTARIO.COD_INVENTARIO , " +
      "   CENBDE_INVENTARIO.NOM_INVENTARIO , " +
      "   ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
      "   ELEMENTOS.COD_FUNCIONAL , " +
      "   ELEMENTOS.NOM_FUNCIONAL , " +
      "   ELEMENTOS.ITEM_F " +
      "   FROM CENBDE_INVENTARIO , " +
      "   ( SELECT ID_SECUENCIAL_INVENTARIO , " +
      "   ID_SECUENCIAL_ELEMENTOS , " +
      "   COD_FUNCIONAL , " +
      "   NOM_FUNCIONAL , " +
      "   ITEM_F " +
      "   FROM CENBDE_ELEMENTOS " +
      "   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
      "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND (0 = ? OR COD_FUNCIONAL = ? )) ELEMENTOS " +
      "   WHERE ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( 0 = ? OR CENBDE_INVENTARIO.COD_INVENTARIO LIKE ? ) ) INVENTARIO " +
      "   WHERE ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND " +
      "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND " +
      "   ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? ) AND " +
      "   ( 0 = ? OR CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) AND " +
      "   ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND " +
      "   ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL ) AND " +
      "   ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) AND " +
      "   ( 0 = ? OR CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ) AND " +
      "   ( 0 = ? OR CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? ) AND " +
      "   ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION >= ? ) AND " +
      "   ( 1 = ? ) AND " +
      "   ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT(+) ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS(+)) AND " +
      "   ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND " +
      "   ( 0=? OR CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND " +
      "   ( 0=? OR CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? )) EQUIPOS_AGRUPACIONES " +
      "  WHERE (EQUIPOS_AGRUPACIONES.ID_AGRUPACION IS NULL) " +
      "  AND (1=? OR (EQUIPOS_AGRUPACIONES.FLG_INHIBIDA IS NULL OR EQUIPOS_AGRUPACIONES.FLG_INHIBIDA =? ) )";

    //subtitucion de languaje
    sQuerySchedule = CENMAN_ML_SCHEDULE.replaceLanguage(sQuerySchedule,"LAN_i18N",CENMAN_ML_SCHEDULE.toSqlLiteralText(this.strLanguageUser));
    // Every '?' in this text is bound by position in executeQuerys. There are 29 in each branch of
    // the UNION and 2 in the outer filter, 58 in all, so adding or moving one shifts every later
    // index there. Most filters read "0 = flag OR condition": a flag of 0 switches the condition
    // off, and any other value applies it with the next parameter. The language is spliced in as
    // quoted text rather than bound, so it never takes a position. The outer query keeps only rows
    // whose ID_AGRUPACION subquery finds nothing.
    this.psSchedule = this.conndbcenman.prepareStatement(sQuerySchedule,nCursorMode,ResultSet.CONCUR_READ_ONLY);
    // Execute the query without restriction
    this.psSchedule.setMaxRows(0);


    // Query of the equipment in special locations, optionally excluding the inhibited ones
    String sQuerySpecialUbi = "SELECT distinct " +
      "   0 AS ID_ELEMENTO , " +
      "   1 AS OPTIMIST_LOCK , " +
      "   INVENTARIO.ID_SECUENCIAL_ELEMENTOS , " +
      "   INVENTARIO.NOM_FUNCIONAL AS DES_FUNCIONAL , " +
      "   INVENTARIO.COD_FUNCIONAL , " +
      "   INVENTARIO.ITEM_F , " +
      "   INVENTARIO.COD_INVENTARIO , " +
      "   INVENTARIO.ID_SECUENCIAL_INVENTARIO , " +
      "   INVENTARIO.NOM_INVENTARIO AS DES_INVENTARIO , " +
      "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
      "   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO , " +
      "   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , " +
      "   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO , " +
      "  (CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N')) as DES_TIPO_EQUIPO , " +
      "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION , " +
      "   ( CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N')) as DES_TIPO_ACTUACION , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION , " +
      "   ( CENBDT_TRASLATE_VIEWID('M23', 'DES', CENMAN_ML_VAL_EQUIP_ACT.COMPETENCIA, 'LAN_i18N')) AS COMPETENCIA , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT , " +
      "   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
      "   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , " +
      "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , " +
      "   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK AS OPT_ACT , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.ID_OT , " +
      "   CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO, " +
      "   DECODE( ? , 0, '', CENMAN_ML_CARACTERISTICA.DES_CARACT) AS DES_CARACT , " +
      "   DECODE ( ? , 0 , '' , CENMAN_ML_CARACT_VAL.DES_VALOR ) AS DES_VALOR, " +
      "   (SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO WHERE " +
      "   CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
      "   AND INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
      "   AND CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL =1) AS COD_AGRUPACION, " +
      "   (SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION FROM CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO WHERE " +
      "   CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
      "   AND INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
      "   AND FLG_TECNICO_LEGAL =1) AS ID_AGRUPACION, " +
      "   (SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO WHERE " +
      "   CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
      "   AND INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
      "   AND FLG_TECNICO_LEGAL =1) AS DES_AGRUPACION, " +
      "   (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = 0) AS AGRUP_MTO_LEGAL, " +
      "   NVL(CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES,'') AS DIAS_RESTANTES, " +
      "   NVL(CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA,0) AS FLG_INHIBIDA, " +
      "  (SELECT DES_TAREA FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA = CENMAN_ML_VAL_EQUIP_ACT.DES_OT) AS DES_OT , " +
      "   CENMAN_ML_VAL_EQUIP_ACT.DES_OT AS ID_DES_OT " +
      "  FROM CENMAN_ML_REGLAMENTO_EQUIPOS , " +
      "   CENMAN_ML_REGLAMENTO , " +
      "   CENMAN_ML_REGL_TIPO_EQUIPO , " +
      "   CENMAN_ML_VAL_EQUIP_ACT , " +
      "   CENMAN_ML_FICHA_ACTUACIONES , " +
      "   CENMAN_EM_DOCUMENTO_INT , " +
      "   CENMAN_EM_ORDEN_TRABAJO , " +
      "   CENMAN_ML_CARACTERISTICA , " +
      "   CENMAN_ML_CARACT_VAL , " +
      "   CENMAN_ML_VAL_EQUIP , " +
      "   ( SELECT cenbde_v_inventario.ID_SECUENCIAL_inventario , " +
      "   cenbde_v_inventario.COD_INVENTARIO , " +
      "   cenbde_v_inventario.NOM_INVENTARIO , " +
      "   elementos.id_secuencial_elementos , " +
      "   elementos.COD_FUNCIONAL , " +
      "   elementos.NOM_FUNCIONAL , " +
      "   elementos.ITEM_F " +
      "   FROM cenbde_v_inventario , " +
      "   cenbdt_v_ubicacion_especial , " +
      "   ( SELECT ID_SECUENCIAL_inventario , " +
      "   id_Secuencial_elementos , " +
      "   cod_funcional , " +
      "   nom_funcional , " +
      "   item_f " +
      "   FROM CENBDE_V_ELEMENTOS " +
      "   START WITH CENBDE_V_ELEMENTOS.id_secuencial_elementos = ? " +
      "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND (cod_funcional = ? or 0 = ? )) elementos " +
      "   WHERE ( CENBDE_V_INVENTARIO.cod_ubicacion_especial = cenbdt_v_ubicacion_especial.cod_ubicacion_especial ) AND " +
      "   ( elementos.id_secuencial_elementos = cenbdt_v_ubicacion_especial.id_secuencial_elementos ) AND " +
      "   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) ) INVENTARIO " +
      "  WHERE ( ? <= CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION OR 0 = ? ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION <= ? OR 0 = ? ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND " +
      "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS(+) ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND " +
      "   ( CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? OR 0 = ? ) AND " +
      "   ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? OR 0 = ? ) AND " +
      "   ( CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? OR 0 = ? ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND " +
      "   ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL OR 0 = ? ) AND " +
      "   ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? OR 0 = ? ) AND " +
      "   ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? OR 0 = ? ) AND " +
      "   ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT(+) ) AND " +
      "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS) AND " +
      "   ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND " +
      "   ( CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? OR 0=? ) AND " +
      "   ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? OR 0=? ) and " +
      "   (1=? OR (CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA IS NULL OR CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA= ? ) )" ;
    //subtitucion de languaje
    sQuerySpecialUbi = CENMAN_ML_SCHEDULE.replaceLanguage(sQuerySpecialUbi,"LAN_i18N",CENMAN_ML_SCHEDULE.toSqlLiteralText(this.strLanguageUser));
    // This query has 30 positions, bound from the second block. Only inventory joined through its
    // element to cenbdt_v_ubicacion_especial is kept, and the grouping columns come from groups
    // with FLG_TECNICO_LEGAL = 1.
    this.psSpecialUbi = this.conndbcenman.prepareStatement(sQuerySpecialUbi,nCursorMode,ResultSet.CONCUR_READ_ONLY);
    // Execute the query without restriction
    this.psSpecialUbi.setMaxRows(0);


  } // end prepare method

     /**************************************************************************************************************************************
     *
     *
     * Substitute Language
     *
     *
     **************************************************************************************************************************************/

 /** Substitutes all the occurrencies of <code>aOldPattern</code> to <code>aNewPattern</code>
   * within the string <code>aInput</code>.
   *
   * @param aInput the original <code>String</code> to search for occurrencies of <code>aOldPattern</code>
   * @param aOldPattern the <code>String</code> to search for and replace.
   * @param aNewPattern the <code>String</code> to replace <code>aOldPattern</code> with.
   * @return The input string with the new pattern.
   *
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
                // An empty pattern would match at every index and startIdx would never move past
                // it, so the loop could not end. The input is returned unchanged instead.
                if ( aOldPattern.equals("") ) { return aInput;}
                StringBuffer result = new StringBuffer();
                int startIdx = 0;
                int idxOld = 0;
                // Matches are searched in aInput, not in the result, and startIdx jumps past each
                // one, so text inserted from aNewPattern is never rescanned. Example: "a'b'" with
                // "'" replaced by "''" gives "a''b''" and the loop ends.
                while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
                        result.append( aInput.substring(startIdx, idxOld) );
                        result.append( aNewPattern );
                        startIdx = idxOld + aOldPattern.length();
                }
                // Appends the tail after the last match; with no match at all this is the whole
                // input.
                result.append( aInput.substring(startIdx) );
                return result.toString();
  }

  /** Doubles the single quotes of a value to be placed inside a quoted SQL string literal.
   *
   * @param aValue the value to place inside the literal.
   * @return the value with its single quotes doubled.
   */
  private static String toSqlLiteralText(String aValue) {
                // A null language, as when init was never called, turns 'LAN_i18N' into the empty
                // literal ''.
                if ( aValue == null ) { return ""; }
                // The value replaces LAN_i18N inside a single-quoted SQL literal, so each quote is
                // doubled to keep the literal closed: O'X becomes O''X.
                return replaceLanguage(aValue, "'", "''");
  }

  /** Open the necessary connections.
   *
   * @return true if the connections have been opened correctly.
   */
  private boolean openConnections() {

    // Initialize attributes
    boolean bOk = true;
    this.strError = new String();

    // Open all the bases of data
    if (!this.bSetConnection) {
      try {
        // A connection already held is reused, so repeated prepare calls take only one connection
        // from the pool.
        if (this.conndbcenman == null)  this.conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_ML_SCHEDULE");

      } catch (Exception excp) {
        // Save the error and set the flag
        this.strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }

    // Return the flag
    return bOk;
  } // end openConnections method

  /** Closes the connections.
   *
   * @return true if the connections has been closed correctly.
   */
  private boolean closeConnections() {

    // Initialize attributes
    boolean bOk = true;
    this.strError = new String();

    // Free all the pools
    if (!this.bSetConnection) {
      try {
        // Uses the same two strings as the getConnection call in openConnections; they must stay
        // in step.
        if (this.conndbcenman != null) this.refPool.freeConnection("dbcenman","CENMAN_ML_SCHEDULE",this.conndbcenman);

      } catch (Exception excp) {
        // Save the error and set the flag
        this.strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a fresh
      // connection instead of reusing this one.
      this.conndbcenman = null;

    }

    // Return the flag
    return bOk;
  } // end closeConnections method

  /** Execute the querys and save the results.
   *
   * @return true if the querys have been executed correctly.
   * @throws GcqsQuerySystemException if some error occurs.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    // Initialize attributes
    try {
      // Results are collected in a local vector and reach vResultSet only after both queries have
      // run, so any failure leaves the previous results in vResultSet.
      Vector vResultSetAux = new Vector(2);

    // Execute the first query

    // Check the arguments
    Vector vQueryArgument = (Vector)this.vArguments.get(0);
    // Indexes 0 to 28 are all read. Each entry must be a String. Numeric entries are parsed as a
    // double and truncated toward zero, so "2.9" binds 2. A non-numeric, null or non-String entry
    // ends the call with code -2.
    if (vQueryArgument.size() != 29) {
      throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }

    // Set the query arguments
     this.psSchedule.setLong(1, new Double((String)vQueryArgument.get(24)).longValue());
     // Positions 1 and 2 feed the two DECODEs with argument 24, the ID_ML_CARACT flag. When it is
     // 0, DES_CARACT and DES_VALOR come out empty, so rows that differ only by characteristic
     // merge under DISTINCT and UNION.
     this.psSchedule.setLong(2, new Double((String)vQueryArgument.get(24)).longValue());
     // Position 3 is the START WITH element. Positions 4 and 5 (argument 4 as flag, argument 5 as
     // COD_FUNCIONAL) sit inside CONNECT BY, so they only stop the walk below that element; Oracle
     // always returns the START WITH row itself, whatever its functional code.
     this.psSchedule.setLong(3, new Double((String)vQueryArgument.get(3)).longValue());
     this.psSchedule.setLong(4, new Double((String)vQueryArgument.get(4)).longValue());
     this.psSchedule.setString(5, (String)vQueryArgument.get(5));
     this.psSchedule.setLong(6, new Double((String)vQueryArgument.get(6)).longValue());
     this.psSchedule.setString(7, (String)vQueryArgument.get(7));
     this.psSchedule.setLong(8, new Double((String)vQueryArgument.get(0)).longValue());
     // Dates are converted even when their flag is 0 (argument 0 here, argument 2 for position
     // 11), so arguments 1 and 22 are always converted. Any exception from the conversion ends the
     // call with code -2.
     this.psSchedule.setDate(9, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
     this.psSchedule.setLong(10, new Double((String)vQueryArgument.get(2)).longValue());
     this.psSchedule.setDate(11, new Date(DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
     this.psSchedule.setLong(12, new Double((String)vQueryArgument.get(8)).longValue());
     this.psSchedule.setString(13, (String)vQueryArgument.get(9));
     this.psSchedule.setLong(14, new Double((String)vQueryArgument.get(10)).longValue());
     this.psSchedule.setString(15, (String)vQueryArgument.get(11));
     this.psSchedule.setLong(16, new Double((String)vQueryArgument.get(12)).longValue());
     this.psSchedule.setString(17, (String)vQueryArgument.get(13));
     this.psSchedule.setLong(18, new Double((String)vQueryArgument.get(14)).longValue());
     this.psSchedule.setLong(19, new Double((String)vQueryArgument.get(15)).longValue());
     this.psSchedule.setLong(20, new Double((String)vQueryArgument.get(16)).longValue());
     this.psSchedule.setLong(21, new Double((String)vQueryArgument.get(17)).longValue());
     this.psSchedule.setString(22, (String)vQueryArgument.get(18));
     this.psSchedule.setLong(23, new Double((String)vQueryArgument.get(19)).longValue());
     this.psSchedule.setString(24, (String)vQueryArgument.get(20));
     this.psSchedule.setString(25, (String)vQueryArgument.get(21));
     // Positions 26 to 29 are the two ID filters that close the first branch: arguments 24 and 25
     // for ID_ML_CARACT, and 26 and 27 for ID_ML_CARACT_VAL.
     this.psSchedule.setLong(26, new Double((String)vQueryArgument.get(24)).longValue());
     this.psSchedule.setLong(27, new Double((String)vQueryArgument.get(25)).longValue());
     this.psSchedule.setLong(28, new Double((String)vQueryArgument.get(26)).longValue());
     this.psSchedule.setLong(29, new Double((String)vQueryArgument.get(27)).longValue());
     // The second branch starts here and repeats the first branch's arguments, except the
     // FEC_PROX_INSPECCION window (arguments 0 to 2).
     this.psSchedule.setLong(30, new Double((String)vQueryArgument.get(24)).longValue());
     this.psSchedule.setLong(31, new Double((String)vQueryArgument.get(24)).longValue());
     this.psSchedule.setLong(32, new Double((String)vQueryArgument.get(3)).longValue());
     this.psSchedule.setLong(33, new Double((String)vQueryArgument.get(4)).longValue());
     this.psSchedule.setString(34, (String)vQueryArgument.get(5));
     this.psSchedule.setLong(35, new Double((String)vQueryArgument.get(6)).longValue());
     this.psSchedule.setString(36, (String)vQueryArgument.get(7));
     this.psSchedule.setLong(37, new Double((String)vQueryArgument.get(8)).longValue());
     this.psSchedule.setString(38, (String)vQueryArgument.get(9));
     this.psSchedule.setLong(39, new Double((String)vQueryArgument.get(10)).longValue());
     this.psSchedule.setString(40, (String)vQueryArgument.get(11));
     this.psSchedule.setLong(41, new Double((String)vQueryArgument.get(12)).longValue());
     this.psSchedule.setString(42, (String)vQueryArgument.get(13));
     this.psSchedule.setLong(43, new Double((String)vQueryArgument.get(14)).longValue());
     this.psSchedule.setLong(44, new Double((String)vQueryArgument.get(15)).longValue());
     this.psSchedule.setLong(45, new Double((String)vQueryArgument.get(16)).longValue());
     this.psSchedule.setLong(46, new Double((String)vQueryArgument.get(17)).longValue());
     this.psSchedule.setString(47, (String)vQueryArgument.get(18));
     this.psSchedule.setLong(48, new Double((String)vQueryArgument.get(19)).longValue());
     this.psSchedule.setString(49, (String)vQueryArgument.get(20));
     this.psSchedule.setString(50, (String)vQueryArgument.get(21));
     // Position 51 reuses argument 22, the upper date of the first branch, as a lower bound: this
     // branch adds rows whose FEC_PROX_INSPECCION is on or after that date.
     this.psSchedule.setDate(51, new Date(DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
     // Argument 23 fills "1 = ?", so any value other than 1 makes the second branch return no
     // rows.
     this.psSchedule.setLong(52, new Double((String)vQueryArgument.get(23)).longValue());
     this.psSchedule.setLong(53, new Double((String)vQueryArgument.get(24)).longValue());
     this.psSchedule.setLong(54, new Double((String)vQueryArgument.get(25)).longValue());
     this.psSchedule.setLong(55, new Double((String)vQueryArgument.get(26)).longValue());
     this.psSchedule.setLong(56, new Double((String)vQueryArgument.get(27)).longValue());
     // Positions 57 and 58 both take argument 28 in the outer "1=? OR FLG_INHIBIDA IS NULL OR
     // FLG_INHIBIDA=?". A value of 1 keeps every row; 0 keeps only rows whose FLG_INHIBIDA is null
     // or 0.
     this.psSchedule.setLong(57, new Double((String)vQueryArgument.get(28)).longValue());
     this.psSchedule.setLong(58, new Double((String)vQueryArgument.get(28)).longValue());

    // Execute the query and create its structure
    Vector vResultSetQuery = new Vector(2);
    // Element 0 is the query name and element 1 the ResultSet; getResultSet reads element 1 of
    // entry 0 for this query.
    vResultSetQuery.add(0,"CENMAN_ML_SCHEDULE");
    // The first query runs before the second block is checked, so a bad second block fails after
    // this query has already executed, and vResultSet is not updated.
    vResultSetQuery.add(1,this.psSchedule.executeQuery());
    vResultSetAux.add(0,vResultSetQuery);

    // Execute the second query

    // Check the arguments
    Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
    // Indexes 0 to 26, under the same String and number rules as the first block.
    if (vQueryArgument1.size() != 27) {
      throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }

    // Set the query arguments
    this.psSpecialUbi.setLong(1, new Double((String)vQueryArgument1.get(23)).longValue());
    // In this query each filter binds its value before its flag, the reverse of the first query.
    // Argument 23 is the ID_ML_CARACT flag; it feeds both DECODEs at positions 1 and 2 and is used
    // again at position 26.
    this.psSpecialUbi.setLong(2, new Double((String)vQueryArgument1.get(23)).longValue());
    // Argument 0 is the START WITH element. Arguments 1 and 2 are COD_FUNCIONAL and its flag,
    // placed inside CONNECT BY as in the first query.
    this.psSpecialUbi.setLong(3, new Double((String)vQueryArgument1.get(0)).longValue());
    this.psSpecialUbi.setString(4, (String)vQueryArgument1.get(1));
    this.psSpecialUbi.setLong(5, new Double((String)vQueryArgument1.get(2)).longValue());
    this.psSpecialUbi.setString(6, (String)vQueryArgument1.get(3));
    this.psSpecialUbi.setLong(7, new Double((String)vQueryArgument1.get(4)).longValue());
    // Window on FEC_PROX_INSPECCION: argument 5 with flag 6 is the lower bound, and argument 7
    // with flag 8 is the upper bound. Both dates are converted even when their flags are 0.
    this.psSpecialUbi.setDate(8, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(5)).getTime()));
    this.psSpecialUbi.setLong(9, new Double((String)vQueryArgument1.get(6)).longValue());
    this.psSpecialUbi.setDate(10, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument1.get(7)).getTime()));
    this.psSpecialUbi.setLong(11, new Double((String)vQueryArgument1.get(8)).longValue());
    this.psSpecialUbi.setString(12, (String)vQueryArgument1.get(9));
    this.psSpecialUbi.setLong(13, new Double((String)vQueryArgument1.get(10)).longValue());
    this.psSpecialUbi.setString(14, (String)vQueryArgument1.get(11));
    this.psSpecialUbi.setLong(15, new Double((String)vQueryArgument1.get(12)).longValue());
    this.psSpecialUbi.setString(16, (String)vQueryArgument1.get(13));
    this.psSpecialUbi.setLong(17, new Double((String)vQueryArgument1.get(14)).longValue());
    this.psSpecialUbi.setLong(18, new Double((String)vQueryArgument1.get(15)).longValue());
    this.psSpecialUbi.setLong(19, new Double((String)vQueryArgument1.get(16)).longValue());
    this.psSpecialUbi.setLong(20, new Double((String)vQueryArgument1.get(17)).longValue());
    this.psSpecialUbi.setString(21, (String)vQueryArgument1.get(18));
    this.psSpecialUbi.setLong(22, new Double((String)vQueryArgument1.get(19)).longValue());
    this.psSpecialUbi.setString(23, (String)vQueryArgument1.get(20));
    // Argument 21 is the DES_SUBTIPO_EQUIPO flag. Argument 22 with flag 23 filters ID_ML_CARACT,
    // and 24 with flag 25 filters ID_ML_CARACT_VAL. This query has no COD_ESTADO parameter.
    this.psSpecialUbi.setLong(24, new Double((String)vQueryArgument1.get(21)).longValue());
    this.psSpecialUbi.setLong(25, new Double((String)vQueryArgument1.get(22)).longValue());
    this.psSpecialUbi.setLong(26, new Double((String)vQueryArgument1.get(23)).longValue());
    this.psSpecialUbi.setLong(27, new Double((String)vQueryArgument1.get(24)).longValue());
	 this.psSpecialUbi.setLong(28, new Double((String)vQueryArgument1.get(25)).longValue());
    // Same rule as positions 57 and 58 of the first query, taken from argument 26.
    this.psSpecialUbi.setLong(29, new Double((String)vQueryArgument1.get(26)).longValue());
    this.psSpecialUbi.setLong(30, new Double((String)vQueryArgument1.get(26)).longValue());

    // Execute the query and add it to the result array
    Vector vResultSetQuery1 = new Vector(2);
    // Stored at index 1 of vResultSet, where getResultSet looks for
    // CENMAN_ML_SCHEDULE_SPECIAL_UBI.
    vResultSetQuery1.add(0,"CENMAN_ML_SCHEDULE_SPECIAL_UBI");
    vResultSetQuery1.add(1,this.psSpecialUbi.executeQuery());
    vResultSetAux.add(1,vResultSetQuery1);

    // Set the attribute with the results
    this.vResultSet = vResultSetAux;
        return true;
    }catch (SQLException sqlex) {
    // SQL errors map to code -1.
    throw new GcqsQuerySystemException(-1,sqlex.toString());
  }catch (GcqsQuerySystemException ex){
    // Argument count errors keep their code 1.
    throw ex;
  }catch (Exception ex){
    // Parsing, casting and null errors from the argument blocks map to code -2.
    throw new GcqsQuerySystemException(-2,ex.toString());
  }

  } // end executeQuerys method
} // end CENMAN_ML_SCHEDULE class
