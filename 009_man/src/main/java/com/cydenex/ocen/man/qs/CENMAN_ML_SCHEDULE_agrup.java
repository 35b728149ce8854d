/*
 * Runs one read-only Oracle query that lists scheduled inspections per equipment grouping and
 * hands the open ResultSet back through the IExecutorMethod contract. A caller first calls init,
 * or the execute overload that takes arguments, to store the language and a Vector holding exactly
 * one block of 31 string values. execute then runs prepare, which obtains a connection, builds the
 * SQL and prepares ps0, and then executeQuerys, which binds the 60 placeholders from that block
 * and stores the result. The connection comes either from the pool or from setConnection;
 * closeConnections, called from closeStatements and setConnection, returns only a pooled one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance keeps its arguments, statement, connection and last results in fields, so
 * successive calls on one instance share that state.
 */
public class CENMAN_ML_SCHEDULE_agrup implements IExecutorMethod
{
  /**
   * Collects driver messages from the last open or close attempt; it is reset to empty at the
   * start of each, and prepare and closeStatements use it as the SQLException message.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Vector of argument blocks; prepare requires exactly one, and executeQuerys requires that block
   * to be a Vector of 31 Strings.
   */
  private Vector vArguments = null;
  /**
   * Filled by executeQuerys with one entry, itself a Vector of the query name at index 0 and the
   * open ResultSet at index 1; it stays null until the first successful run.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied the connection through setConnection; while true,
   * openConnections and closeConnections leave conndbcenman untouched, so this class never frees
   * it to the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  /**
   * The single prepared statement; closing it in closeStatements also closes the ResultSet held in
   * vResultSet, since JDBC closes a statement's current result set with it.
   */
  private PreparedStatement ps0 = null;

  /**
   * Pool from which openConnections borrows, and closeConnections frees, connections named
   * "dbcenman".
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;



  /**
   * Stores the method name, the upper-cased language and the argument blocks; user, profile and
   * country are not stored. strLanguage must not be null, since it is upper-cased here and later
   * substituted into the SQL.
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
                    long lProfileId,String strLanguage,String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }



  /**
   * Adopts a caller-supplied connection. closeConnections runs first so that, in pool mode, a
   * connection still borrowed from the pool is returned before being replaced; a null argument is
   * ignored and leaves the current mode unchanged.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }



  /**
   * Reports a single limit of 0 records, the same value prepare passes to setMaxRows, where JDBC
   * reads 0 as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }



  /**
   * Only the name CENMAN_ML_SCHEDULE_AGRUP is known, matched case-sensitively; any other name
   * raises NameNotFoundException with code 13. The ResultSet is read from the Vector built by
   * executeQuerys, so a successful execute must come first.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if ( strQueryName.equals("CENMAN_ML_SCHEDULE_AGRUP") )
       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13, strQueryName);
  }



  /**
   * Runs with a forward-only cursor, using the method name, language and arguments given to init.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }



  /**
   * SQLExceptions from prepare are wrapped with code -1, while a GcqsQuerySystemException, such as
   * code 6 for a wrong block count, passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }



  /**
   * Forward-only shortcut for the overload that replaces the stored method name and arguments.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }



  /**
   * Unlike execute(int), this first closes the previous statement and, in pool mode, returns the
   * connection, then stores the new method name and arguments; prepare borrows a connection again.
   * Any ResultSet from an earlier run is closed by this, and the language still comes from init.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
        throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }



  public Vector getResults()
  {
    return vResultSet;
  }



  /**
   * Closes ps0 and then, only when that succeeded, releases a pooled connection; an SQLException
   * is thrown if either step failed. ps0 is set to null in every case.
   */
  public void closeStatements() throws SQLException{
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }catch (SQLException excp) {
      strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode()
                   + ", State=" + excp.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    // The short-circuit || skips closeConnections when the statement close failed, so in that case
    // the connection is kept; otherwise a failed release alone triggers the exception.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  
  
  /**
   * Checks that exactly one argument block was given (code 6 otherwise), obtains the connection,
   * builds the SQL text with the user's language and prepares ps0; no values are bound here, that
   * is left to executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // The statement has three layers: an inner UNION of two per-equipment selects,
    // AGENDA_AGRUPACIONES grouping those rows, and an outer select that joins the groups back to
    // the grouping, regulation and action tables. Each filter written as 0 = ? OR condition is
    // switched by the first placeholder: a flag of 0 makes the whole test true, and any other
    // value applies the condition, e.g. flag 1 with pattern AB% keeps only inventory codes
    // starting with AB.
    String sQueryToken0 = null;

    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    
    

    // Fails with the pool's message when no connection could be borrowed; with a connection from
    // setConnection this check always passes.
    if (!openConnections()) throw new SQLException(strError);
    

    // The first UNION branch filters by a next-inspection date range; the second ignores the range
    // start and, only when its 1 = ? flag is bound to 1, adds rows dated on or after the range
    // end, with UNION dropping rows found by both. Both walk CENBDE_ELEMENTOS with CONNECT BY from
    // a start element through children whose COD_FUNCIONAL_PADRE equals the parent's
    // COD_FUNCIONAL. AGENDA_AGRUPACIONES keeps the earliest dates per grouping, action, work
    // order, regulation, inhibited flag and DES_OT; groupings without FLG_TECNICO_LEGAL = 1 get a
    // null AGRUPACION and fail the outer equality join.
    sQueryToken0 = "SELECT DISTINCT"+
                   "    AGENDA_AGRUPACIONES.FEC_ULT_INSPECCION,"+
                   "    '' AS ID_DOCUMENTO_INT,"+
                   "    AGENDA_AGRUPACIONES.FEC_PROX_INSPECCION,"+
                   "    CENMAN_INV_AGRUPACION.COD_AGRUPACION,"+
                   "    AGENDA_AGRUPACIONES.COD_ACTUACION,"+
                   "    CENMAN_INV_AGRUPACION.DES_AGRUPACION,"+
                   "    CENMAN_INV_AGRUPACION.ID_AGRUPACION,"+
                   "    CENMAN_INV_AGRUPACION.ID_REGLAMENTO,"+
                   "    CENMAN_ML_REGLAMENTO.COD_REGLAMENTO,"+
                   "    CENMAN_ML_REGLAMENTO.DES_REGLAMENTO,"+
                   "    CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO,"+
                   "    CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO, 'LAN_i18N') AS DES_TIPO_EQUIPO,"+
                   "    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO,"+
                   "    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS,"+
                   "    '' AS ID_ML_VAL_EQUIP_ACT,"+
                   "    '' AS COD_FUNCIONAL,"+
                   "    '' AS DES_FUNCIONAL,"+
                   "    '' AS ITEM_F,"+
                   "    '' AS COMPETENCIA,"+
                   "    /*CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO, */"+
                   "    '' AS DES_SUBTIPO_EQUIPO,"+
                   "    '' AS DES_CARACT,"+
                   "    '' AS DES_VALOR,"+
                   "    0 AS ID_ELEMENTO ,"+
                   "    1 AS OPTIMIST_LOCK,"+
                   "    '' AS OPT_ACT,"+
                   "    '' AS COD_DOCUMENTO,"+
                   "    '' AS DES_DOCUMENTO,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION,"+
                   "    CENBDT_TRASLATE_VIEWID('M1B', 'DES', AGENDA_AGRUPACIONES.COD_ACTUACION, 'LAN_i18N') AS DES_TIPO_ACTUACION,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.ID_OT,"+
                   "    (SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_ML_VAL_EQUIP_ACT.ID_OT) AS NUM_OT,"+
                   "    (SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO WHERE CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO) AS COD_INVENTARIO,"+
                   "    (SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO WHERE CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO) AS DES_INVENTARIO,"+
                   "    NVL(CENMAN_ML_VAL_EQUIP_ACT.DIAS_RESTANTES,'') as DIAS_RESTANTES,"+
                   "    AGENDA_AGRUPACIONES.FLG_INHIBIDA,"+
                   "    AGENDA_AGRUPACIONES.des_ot as ID_DES_OT ,"+
                   "    (SELECT DES_TAREA FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA = AGENDA_AGRUPACIONES.DES_OT) AS DES_OT"+
                   "   FROM"+
                   "    CENMAN_ML_REGLAMENTO,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT,"+
                   "    CENMAN_INV_AGRUPACION,"+
                   "    CENMAN_ML_REGL_TIPO_EQUIPO,"+
                   "    CENMAN_ML_REGLAMENTO_EQUIPOS,"+
                   "   (SELECT DISTINCT"+
                   "    MIN(AGENDA_INSPEC.FEC_PROX_INSPECCION) AS FEC_PROX_INSPECCION,"+
                   "    AGENDA_INSPEC.AGRUPACION,"+
                   "    AGENDA_INSPEC.COD_ACTUACION,"+
                   "    MIN(AGENDA_INSPEC.FEC_ULT_INSPECCION) AS FEC_ULT_INSPECCION,"+
                   "    AGENDA_INSPEC.NUM_OT,"+
                   "    AGENDA_INSPEC.ID_REGLAMENTO ,"+
                   "    AGENDA_INSPEC.FLG_INHIBIDA,"+
                   "    AGENDA_INSPEC.DES_OT"+
                   "   FROM"+
                   "    (SELECT"+
                   "    INVENTARIO.COD_INVENTARIO ,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION ,"+
                   "    CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N') AS DES_TIPO_ACTUACION,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION ,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT ,"+
                   "    ( SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_ML_VAL_EQUIP_ACT.ID_OT ) AS NUM_OT ,"+
                   "    (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE"+
                   "    CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION"+
                   "    AND INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO"+
                   "    AND CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL=1) AS AGRUPACION,"+
                   "    CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ,"+
                   "    CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ,"+
                   "    CENMAN_ML_REGLAMENTO.DES_REGLAMENTO,"+
                   "    NVL(CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA,0)AS FLG_INHIBIDA,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.DES_OT"+
                   "   FROM cenman_inv_agrup_inventario,"+
                   "    CENMAN_ML_REGLAMENTO_EQUIPOS ,"+
                   "    CENMAN_ML_REGLAMENTO ,"+
                   "    CENMAN_ML_REGL_TIPO_EQUIPO ,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT ,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES ,"+
                   "    CENMAN_EM_DOCUMENTO_INT ,"+
                   "    CENMAN_ML_CARACTERISTICA ,"+
                   "    CENMAN_ML_CARACT_VAL ,"+
                   "    CENMAN_ML_VAL_EQUIP ,"+
                   "    CENMAN_EM_ORDEN_TRABAJO ,"+
                   "    ( SELECT cenbde_inventario.ID_SECUENCIAL_inventario ,"+
                   "    cenbde_inventario.COD_INVENTARIO ,"+
                   "    cenbde_inventario.NOM_INVENTARIO ,"+
                   "    elementos.id_secuencial_elementos ,"+
                   "    elementos.COD_FUNCIONAL ,"+
                   "    elementos.NOM_FUNCIONAL ,"+
                   "    elementos.ITEM_F"+
                   "    FROM cenbde_inventario ,"+
                   "    ( SELECT ID_SECUENCIAL_inventario ,"+
                   "    id_Secuencial_elementos ,"+
                   "    cod_funcional ,"+
                   "    nom_funcional ,"+
                   "    item_f"+
                   "    FROM CENBDE_ELEMENTOS"+
                   "    START WITH CENBDE_ELEMENTOS.id_secuencial_elementos = ?"+
                   "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND (0 = ? OR cod_funcional = ? )) elementos"+
                   "    WHERE ( elementos.id_secuencial_inventario = cenbde_inventario.id_secuencial_inventario ) AND"+
                   "    ( 0 = ? OR CENBDE_INVENTARIO.COD_INVENTARIO LIKE ? ) ) INVENTARIO"+
                   "   WHERE ( 0 = ? OR ? <= CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION <= ? ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND"+
                   "    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL ) AND"+
                   "    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) AND"+
                   "    ( 0 = ? OR CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? )"+
                   "    AND"+
                   "    ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT(+) ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS(+)) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND"+
                   "    ( 0=? OR CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND"+
                   "    ( 0=? OR CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? ) AND"+
                   "    ( INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS) AND"+
                   "    ( 0=? OR (CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = ? AND"+
                   "    CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO))"+
                   "   union"+
                   "    SELECT"+
                   "    INVENTARIO.COD_INVENTARIO ,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS COD_TIPO_ACTUACION ,"+
                   "    CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N') AS DES_TIPO_ACTUACION,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION ,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.FEC_ULT_INSPECCION,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION ,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT ,"+
                   "    ( SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_ML_VAL_EQUIP_ACT.ID_OT ) AS NUM_OT ,"+
                   "    (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE"+
                   "    CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION"+
                   "    AND INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO"+
                   "    AND CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL=1) AS AGRUPACION,"+
                   "    CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ,"+
                   "    CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ,"+
                   "    CENMAN_ML_REGLAMENTO.DES_REGLAMENTO,"+
                   "    NVL(CENMAN_ML_VAL_EQUIP_ACT.FLG_INHIBIDA,0)AS FLG_INHIBIDA,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.DES_OT"+
                   "    FROM cenman_inv_agrup_inventario,"+
                   "    CENMAN_ML_REGLAMENTO_EQUIPOS ,"+
                   "    CENMAN_ML_REGLAMENTO ,"+
                   "    CENMAN_ML_REGL_TIPO_EQUIPO ,"+
                   "    CENMAN_ML_VAL_EQUIP_ACT ,"+
                   "    CENMAN_ML_FICHA_ACTUACIONES ,"+
                   "    CENMAN_EM_DOCUMENTO_INT ,"+
                   "    CENMAN_EM_ORDEN_TRABAJO ,"+
                   "    CENMAN_ML_CARACTERISTICA ,"+
                   "    CENMAN_ML_CARACT_VAL ,"+
                   "    CENMAN_ML_VAL_EQUIP ,"+
                   "    ( SELECT cenbde_inventario.ID_SECUENCIAL_inventario ,"+
                   "    cenbde_inventario.COD_INVENTARIO ,"+
                   "    cenbde_inventario.NOM_INVENTARIO ,"+
                   "    elementos.id_secuencial_elementos ,"+
                   "    elementos.COD_FUNCIONAL ,"+
                   "    elementos.NOM_FUNCIONAL ,"+
                   "    elementos.ITEM_F"+
                   "    FROM cenbde_inventario ,"+
                   "    ( SELECT ID_SECUENCIAL_inventario ,"+
                   "    id_Secuencial_elementos ,"+
                   "    cod_funcional ,"+
                   "    nom_funcional ,"+
                   "    item_f"+
                   "    FROM CENBDE_ELEMENTOS"+
                   "    START WITH CENBDE_ELEMENTOS.id_secuencial_elementos = ?"+
                   "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE and (0 = ? OR cod_funcional = ? )) elementos"+
                   "    WHERE ( elementos.id_secuencial_inventario = cenbde_inventario.id_secuencial_inventario ) AND"+
                   "    ( 0 = ? OR CENBDE_INVENTARIO.COD_INVENTARIO LIKE ? ) ) INVENTARIO"+
                   "    WHERE ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND"+
                   "    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.ID_DOCUMENTO_INT = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO LIKE ? ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION LIKE ? ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL ) AND"+
                   "    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) AND"+
                   "    ( 0 = ? OR CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ) AND"+
                   "    ( 0 = ? OR CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO.COD_ESTADO = ? ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION is not null ) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION >= ? ) and"+
                   "    ( 1 = ? ) AND"+
                   "    ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT(+) ) AND"+
                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS(+)) AND"+
                   "    ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) ) AND"+
                   "    ( 0=? OR CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = ? ) AND"+
                   "    ( 0=? OR CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = ? ) AND"+
                   "    ( INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS) AND"+
                   "    ( 0=? OR (CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = ? AND"+
                   "    CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO)) ) AGENDA_INSPEC"+
                   "    GROUP BY AGENDA_INSPEC.AGRUPACION, AGENDA_INSPEC.COD_ACTUACION, AGENDA_INSPEC.NUM_OT,"+
                   "    AGENDA_INSPEC.ID_REGLAMENTO,AGENDA_INSPEC.FLG_INHIBIDA, DES_OT) AGENDA_AGRUPACIONES"+
                   "   WHERE"+
                   "    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION = AGENDA_AGRUPACIONES.FEC_PROX_INSPECCION"+
                   "   AND CENMAN_INV_AGRUPACION.COD_AGRUPACION = AGENDA_AGRUPACIONES.AGRUPACION"+
                   "   AND CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = AGENDA_AGRUPACIONES.COD_ACTUACION"+
                   "   AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION"+
                   "   AND CENMAN_INV_AGRUPACION.ID_REGLAMENTO = AGENDA_AGRUPACIONES.ID_REGLAMENTO"+
                   "   AND CENMAN_ML_REGLAMENTO.ID_REGLAMENTO = AGENDA_AGRUPACIONES.ID_REGLAMENTO"+
                   "   AND CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO"+
                   "   AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO"+
                   "   AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS"+
                   "   AND (1=? OR AGENDA_AGRUPACIONES.FLG_INHIBIDA = ? )"+
                   "   AND ( 0 = ? OR CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO LIKE ? )"+
                   "   AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO IN ("+
                   "    SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION)";
    // The language code ends up inside a quoted SQL literal, so single quotes are doubled
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageUser.replace("'", "''"));
    // Prepared read-only with the caller's cursor type; the 60 placeholders, in their textual
    // order, are the bind positions used by executeQuerys, so inserting or moving one shifts every
    // later index.
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }


  /**
   * Replaces every occurrence of aOldPattern, scanning left to right, e.g. ("x LAN_i18N y",
   * "LAN_i18N", "ES") gives "x ES y". An empty pattern returns the input unchanged; without that
   * check indexOf would match at the same index forever.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            // Resuming after the match keeps replacements from overlapping, and from matching
            // again when aNewPattern itself contains aOldPattern.
            startIdx = idxOld + aOldPattern.length();
        }

        // Appends the tail after the last match, or the whole input when there was none.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

  
  /**
   * Borrows a pooled connection only when the caller set none and none is held yet, so a held
   * pooled connection is reused; returns false with the exception message in strError if the pool
   * throws.
   */
  private boolean openConnections() 
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_SCHEDULE_agrup");
      }catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
      
    }

    return bOk;
  }



  /**
   * In pool mode, returns the held connection to the pool; with a caller-supplied connection it
   * does nothing and reports success.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_ML_SCHEDULE_agrup",conndbcenman);
      }catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
      
      // Cleared even when freeing threw, so the next openConnections borrows anew.
      conndbcenman = null;
    }

    return bOk;
  }



  /**
   * Binds the single argument block to the 60 placeholders and runs the query. Numbers are parsed
   * with new Double(...).longValue(), which truncates toward zero, e.g. "12.9" binds 12; an
   * unparsable number or a non-String element ends as code -2, and driver errors as code -1.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    Vector vResultSetAux = null;
    Vector vQueryArgument = null;
    Vector vResultSetQuery = null;


    try
    {
      vResultSetAux = new Vector(1);

      vQueryArgument = (Vector)vArguments.get(0);
      // Indexes 0 to 30 of the block are each used at least once below, several of them twice.
      if (vQueryArgument.size() != 31)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Bind positions 1 to 5, with block indexes in parentheses: start element id (3), tree flag
      // and COD_FUNCIONAL (4, 5), inventory flag and LIKE pattern (6, 7). A non-zero tree flag
      // makes CONNECT BY follow only children whose COD_FUNCIONAL equals the given one.
      ps0.setLong(1,(new Double((String)vQueryArgument.get(3))).longValue());
      ps0.setLong(2,(new Double((String)vQueryArgument.get(4))).longValue());
      ps0.setString(3,(String)vQueryArgument.get(5));
      ps0.setLong(4,(new Double((String)vQueryArgument.get(6))).longValue());
      ps0.setString(5,(String)vQueryArgument.get(7));
      // Positions 6 to 9 are the date range: flag (0) with start date (1), flag (2) with end date
      // (20); each bound applies only when its flag is non-zero, and both are inclusive.
      ps0.setLong(6,(new Double((String)vQueryArgument.get(0))).longValue());
      ps0.setDate(7,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
      ps0.setLong(8,(new Double((String)vQueryArgument.get(2))).longValue());
      ps0.setDate(9,new Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
      // Positions 10 to 20 pair flags with values: equipment type (8, 9), regulation code (10,
      // 11), action code (12, 13), work order present (14), work order number (15, 16), document
      // code (17, 18).
      ps0.setLong(10,(new Double((String)vQueryArgument.get(8))).longValue());
      ps0.setString(11,(String)vQueryArgument.get(9));
      ps0.setLong(12,(new Double((String)vQueryArgument.get(10))).longValue());
      ps0.setString(13,(String)vQueryArgument.get(11));
      ps0.setLong(14,(new Double((String)vQueryArgument.get(12))).longValue());
      ps0.setString(15,(String)vQueryArgument.get(13));
      ps0.setLong(16,(new Double((String)vQueryArgument.get(14))).longValue());
      ps0.setLong(17,(new Double((String)vQueryArgument.get(15))).longValue());
      ps0.setLong(18,(new Double((String)vQueryArgument.get(16))).longValue());
      ps0.setLong(19,(new Double((String)vQueryArgument.get(17))).longValue());
      ps0.setString(20,(String)vQueryArgument.get(18));
      // Subtype flag and pattern (29, 30), then the required regulation state (19), which has no
      // flag and is always compared.
      ps0.setLong(21,(new Double((String)vQueryArgument.get(29))).longValue());
      ps0.setString(22,(String)vQueryArgument.get(30));
      ps0.setString(23,(String)vQueryArgument.get(19));
      // Characteristic (22, 23), characteristic value (24, 25) and grouping id (26, 27) complete
      // the first branch.
      ps0.setLong(24,(new Double((String)vQueryArgument.get(22))).longValue());
      ps0.setLong(25,(new Double((String)vQueryArgument.get(23))).longValue());
      ps0.setLong(26,(new Double((String)vQueryArgument.get(24))).longValue());
      ps0.setLong(27,(new Double((String)vQueryArgument.get(25))).longValue());
      ps0.setLong(28,(new Double((String)vQueryArgument.get(26))).longValue());
      ps0.setLong(29,(new Double((String)vQueryArgument.get(27))).longValue());
      // Positions 30 to 48 bind the second branch's element, inventory, column, subtype and state
      // filters from the same block values as positions 1 to 5 and 10 to 23.
      ps0.setLong(30,(new Double((String)vQueryArgument.get(3))).longValue());
      ps0.setLong(31,(new Double((String)vQueryArgument.get(4))).longValue());
      ps0.setString(32,(String)vQueryArgument.get(5));
      ps0.setLong(33,(new Double((String)vQueryArgument.get(6))).longValue());
      ps0.setString(34,(String)vQueryArgument.get(7));
      ps0.setLong(35,(new Double((String)vQueryArgument.get(8))).longValue());
      ps0.setString(36,(String)vQueryArgument.get(9));
      ps0.setLong(37,(new Double((String)vQueryArgument.get(10))).longValue());
      ps0.setString(38,(String)vQueryArgument.get(11));
      ps0.setLong(39,(new Double((String)vQueryArgument.get(12))).longValue());
      ps0.setString(40,(String)vQueryArgument.get(13));
      ps0.setLong(41,(new Double((String)vQueryArgument.get(14))).longValue());
      ps0.setLong(42,(new Double((String)vQueryArgument.get(15))).longValue());
      ps0.setLong(43,(new Double((String)vQueryArgument.get(16))).longValue());
      ps0.setLong(44,(new Double((String)vQueryArgument.get(17))).longValue());
      ps0.setString(45,(String)vQueryArgument.get(18));
      ps0.setLong(46,(new Double((String)vQueryArgument.get(29))).longValue());
      ps0.setString(47,(String)vQueryArgument.get(30));
      ps0.setString(48,(String)vQueryArgument.get(19));
      // Position 49 reuses end date (20) as the second branch's inclusive lower bound, and 50
      // takes value (21), so the second branch yields rows only when that value is 1.
      ps0.setDate(49,new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
      ps0.setLong(50,(new Double((String)vQueryArgument.get(21))).longValue());
      // Positions 51 to 56 repeat the characteristic, characteristic value and grouping filters
      // for the second branch.
      ps0.setLong(51,(new Double((String)vQueryArgument.get(22))).longValue());
      ps0.setLong(52,(new Double((String)vQueryArgument.get(23))).longValue());
      ps0.setLong(53,(new Double((String)vQueryArgument.get(24))).longValue());
      ps0.setLong(54,(new Double((String)vQueryArgument.get(25))).longValue());
      ps0.setLong(55,(new Double((String)vQueryArgument.get(26))).longValue());
      ps0.setLong(56,(new Double((String)vQueryArgument.get(27))).longValue());
      // Value (28) fills both halves of 1 = ? OR FLG_INHIBIDA = ?: 1 keeps every group, and any
      // other value keeps only groups whose flag equals it, e.g. 0 for groups whose flag was null
      // or 0.
      ps0.setLong(57,(new Double((String)vQueryArgument.get(28))).longValue());
      ps0.setLong(58,(new Double((String)vQueryArgument.get(28))).longValue());
      // The outer subtype filter reuses values (29, 30) on the rejoined equipment rows.
      ps0.setLong(59,(new Double((String)vQueryArgument.get(29))).longValue());
      ps0.setString(60,(String)vQueryArgument.get(30));      
      // Stored as a name and ResultSet pair so getResultSet can find it at index 0 of vResultSet.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_ML_SCHEDULE_AGRUP");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Assigned only after executeQuery returned, so a failed run leaves vResultSet as it was.
      vResultSet = vResultSetAux;

      return true;
    }catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
