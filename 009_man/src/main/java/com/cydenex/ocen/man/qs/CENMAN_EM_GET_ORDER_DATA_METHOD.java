/*
 * Loads the full detail of one maintenance work order with a single JDBC query and hands the open
 * ResultSet back through the IExecutorMethod interface. A caller sets the method name, language
 * and argument blocks with init, or passes new ones to the three-argument execute, and may supply
 * its own Connection. execute then runs prepare, which opens a connection and builds the
 * statement, and executeQuerys, which binds three parameters and runs it. The ResultSet is stored
 * in vResultSet under the query name and read back with getResultSet or getResults.
 * closeStatements ends the cycle: it closes the statement and returns the connection to the pool
 * unless the caller supplied it.
 */
package com.cydenex.ocen.man.qs;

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
 * Holds the connection, statement and last result in instance fields, which stay open from execute
 * until closeStatements.
 */
public class CENMAN_EM_GET_ORDER_DATA_METHOD implements IExecutorMethod
{
  /**
   * Error text filled by openConnections, closeConnections and closeStatements. Each of them
   * resets it to an empty string before use, and it becomes the message of the SQLException they
   * lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * List of argument blocks. prepare accepts exactly one, and that block is itself a Vector of
   * three Strings that executeQuerys reads.
   */
  private Vector vArguments = null;
  /**
   * Set by executeQuerys to a one-element Vector whose element is a two-element Vector: the query
   * name at index 0 and the open ResultSet at index 1. It stays null until the first successful
   * run.
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection has received a non-null connection. From then on openConnections and
   * closeConnections leave the connection alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * Statement built by prepare and bound by executeQuerys. Under JDBC, closing it also closes the
   * ResultSet handed out from it.
   */
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either a connection taken by openConnections from the "dbcenman" pool, or the caller's
   * connection from setConnection.
   */
  private Connection conndbcenman = null;


  /**
   * Only the method name, language and argument blocks are kept; the user id, user name, profile
   * and country are not used. strLanguage must not be null, and it is upper-cased, so "es" becomes
   * "ES" wherever the query says LAN_i18N.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // the language is written into SQL string literals, so quotes are doubled
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  }


  /**
   * A null argument is ignored and the current state is kept. Otherwise any pooled connection held
   * is first returned by closeConnections, whose result is not checked. The flag is set only after
   * that, because closeConnections frees nothing once bSetConnection is true.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }


  /**
   * Reports a limit of 0 in a one-element Vector, in line with the setMaxRows(0) in prepare, which
   * under JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }


  /**
   * Only the single query name stored by executeQuerys is known. It returns the ResultSet at index
   * 1 of the first block in vResultSet, so execute must have succeeded first. Any other name
   * raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_WORK_ORDER_DETAILED_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13, strQueryName);
  }


  /**
   * Runs with a forward-only result set, using the method name and arguments already set by init.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Builds the statement and runs it with the current arguments. A GcqsQuerySystemException passes
   * through unchanged, and a SQLException from opening the connection or preparing becomes code
   * -1. nBrowseMode goes to prepareStatement as the result set type;
   * ResultSet.TYPE_SCROLL_INSENSITIVE, for example, gives a scrollable result.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  /**
   * Forward-only variant of the overload below.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Replaces the method name and arguments, then follows the same path as execute(int).
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statement, which also closes any ResultSet handed out
      // from it, and returns a pooled connection; prepare then takes a fresh one. If this step
      // fails, the error is reported as code -1 before the new arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  /**
   * Returns the raw structure described at vResultSet, or null before any successful run.
   */
  public Vector getResults()
  {
    return vResultSet;
  }


  /**
   * Closes the statement, then returns a pooled connection. ps is cleared even when close fails,
   * so a second call does not try it again. A SQLException is thrown when either step reports
   * failure.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();

    boolean bError = false;

    try
    {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }

    ps = null;

    // Because || short-circuits, closeConnections runs only when the statement closed without
    // error. If the close failed, the exception is thrown while the connection is still held.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }


  /**
   * Checks the shape of the arguments, opens a connection and prepares the detail query; nothing
   * is bound here, because executeQuerys fills the three placeholders. Any number of argument
   * blocks other than one raises code 6 before a connection is taken.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // When openConnections fails, strError holds the pool's message and becomes the SQLException
    // text, which execute turns into code -1.
    if (!openConnections())
      throw new SQLException(strError);



    // The order of the placeholders must match executeQuerys: the first ? is the order id inside
    // the AVANCE subquery, the second is the order id in the main WHERE, and the third is the
    // status code for the CANCELACION join. Every other table is joined with Oracle's (+)
    // outer-join marker, so the order row is returned with null columns when a related row is
    // missing. Putting (+) on CANCELACION.COD_ESTADO keeps that status filter inside the join.
    // Each matching incidence produces its own row, and DISTINCT removes only rows that are fully
    // identical.
    String sQuery = "SELECT DISTINCT  " +
                    "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , " +
                    "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_NODO_CONEXION , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_NODO_GESTION , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
                    "    FROM " +
                    "    CENBDE_V_ELEMENTOS " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
                    "  = " +
                    "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  ) AS COD_FUNCIONAL , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDE_V_INVENTARIO.COD_INVENTARIO " +
                    "    FROM " +
                    "    CENBDE_V_INVENTARIO " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO " +
                    "  = " +
                    "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
                    "  ) AS COD_INVENTARIO , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDE_V_ELEMENTOS.ITEM_F " +
                    "    FROM " +
                    "    CENBDE_V_ELEMENTOS " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
                    "  = " +
                    "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  ) AS ITEM , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
                    "    FROM " +
                    "    CENBDE_V_ELEMENTOS " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
                    "  = " +
                    "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  ) AS NOM_FUNCIONAL , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDE_V_INVENTARIO.NOM_INVENTARIO " +
                    "    FROM " +
                    "    CENBDE_V_INVENTARIO " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO " +
                    "  = " +
                    "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
                    "  ) AS NOM_INVENTARIO , " +
                    "    ( SELECT " +
                    "      MAX ( AVANCE ) AS AVANCE " +
                    "      FROM " +
                    "      CENMAN_EM_OT_PARTE_TRABAJO " +
                    "      WHERE " +
                    "      CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? " +
                    "    GROUP BY ID_OT) AS AVANCE," +
                    "  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
                    "  CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
                    "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTOS_AGRUP , " +
                    "  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL_AGRUP, " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDT_V_USUARIOS.DESCRIPCION " +
                    "    FROM " +
                    "    CENBDT_V_USUARIOS " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE " +
                    "  = " +
                    "  CENBDT_V_USUARIOS.CODIGO " +
                    "  ) AS DES_SOLICITANTE , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDT_V_USUARIOS.CODIGO " +
                    "    FROM " +
                    "    CENBDT_V_USUARIOS " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE " +
                    "  = " +
                    "  CENBDT_V_USUARIOS.CODIGO " +
                    "  ) AS COD_SOLICITANTE , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC , " +
                    " (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( (" +
                    	" decode(cenman_em_orden_trabajo.id_agrupacion, null,"+
                      " (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ))," +
                      " (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
                    "  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , " +
                    "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , " +
                    "  CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA , " +
                    "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , " +
                    "  CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD , " +
                    "  CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , " +
                    "  CENMAN_RP_REVISION.ID_REVISION , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
                    "  CENMAN_RP_REVISION.COD_REVISION , " +
                    "  CENMAN_RP_REVISION.DES_REVISION , " +
                    "  RESPONSABLE.COD_PERSONAL AS RESPONSABLE , " +
                    "  RESPONSABLE.ID_PERSONAL AS ID_RESPONSABLE , " +
                    "  RESPONSABLE.NOMBRE AS DES_RESPONSABLE , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO , " +
                    "  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , " +
                    "  CENMAN_RP_ELEMENTOS.COD_ELEMENTO AS PADRE , " +
                    "  CENMAN_RP_ELEMENTOS.DES_ELEMENTO AS DES_PADRE , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_DESCARGO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_DESCARGO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , " +
                    "  ( " +
                    "  SELECT " +
                    "    DES_TIPOS_AISLAMIENTO " +
                    "    FROM " +
                    "    CENBDT_V_TIPOS_AISLAMIENTO " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM " +
                    "    = " +
                    "    CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO " +
                    "  ) AS DES_TIPO_AISLAM , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS AS FEC_IMPRESION , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION , " +
                    "  CANCELACION.FEC_ESTADO_TS AS FEC_CANCELACION , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT AS FEC_CIERRE , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , " +
                    "  ( " +
                    "  NVL ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS - CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ) , 0 ) * 24 " +
                    "  ) AS DURACION_REAL , " +
                    "  ( " +
                    "  NVL ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS - CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS " +
                    "  ) , 0 ) * 24 " +
                    "  ) AS DURACION_PREVISTA , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENMAN_ML_REGLAMENTO.COD_REGLAMENTO " +
                    "    FROM " +
                    "    CENMAN_ML_REGLAMENTO " +
                    "   WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO " +
                    "  = " +
                    "  CENMAN_ML_REGLAMENTO.ID_REGLAMENTO " +
                    "  ) AS COD_REGLAMENTO , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENMAN_ML_REGLAMENTO.DES_REGLAMENTO " +
                    "    FROM " +
                    "    CENMAN_ML_REGLAMENTO " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO " +
                    "  = " +
                    "  CENMAN_ML_REGLAMENTO.ID_REGLAMENTO " +
                    "  ) AS DES_REGLAMENTO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION , " +
                    "  CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION , 'LAN_i18N') AS DES_TIPO_ACTUACION , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDT_V_EM_MOTIVO_OT.DESCRIPCION " +
                    "    FROM " +
                    "    CENBDT_V_EM_MOTIVO_OT " +
                    "    WHERE " +
                    "    CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO " +
                    "    = " +
                    "    CENBDT_V_EM_MOTIVO_OT.CODIGO " +
                    "  ) AS DES_MOTIVO , " +
                    "  CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD , " +
                    "  CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_COND_OP , " +
                    "  CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO , " +
                    "  ( " +
                    "  SELECT " +
                    "    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
                    "    FROM " +
                    "    CENMAN_INV_ELEMENTOS , " +
                    "    CENBDE_V_ELEMENTOS " +
                    "   WHERE " +
                    "    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  = " +
                    "    CENMAN_INV_ELEMENTOS.ID_PLANTA " +
                    "  AND " +
                    "    CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  = " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA " +
                    "  ) AS PLANTA , " +
                    " (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( (" +
                    	" decode(cenman_em_orden_trabajo.id_agrupacion, null,"+
                      " (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ))," +
                      " (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
                    "  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , " +
                    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , 0 ) AS ID_PEDIDO , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , " +
                    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR , " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO , " +
                    "  ( " +
                    "  SELECT ID_PROYECTO " +
                    "    FROM " +
                    "    CENMAN_EM_PROYECTO " +
                    "  WHERE " +
                    "    CENMAN_EM_PROYECTO.ID_PROYECTO " +
                    "  = " +
                    "    CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO " +
                    "  ) AS COD_PROYECTO , " +
                    "  NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , " +
                    "  NVL ( " +
                    "  ( nvl ( HORAS_UNIDADES_OBRA , 0 ) +nvl ( HORAS_TANTO_ALZADO , 0 ) +nvl ( HORAS_PERSONAL_EXTERNO , 0 ) ) , 0 ) AS HORAS_PERSONAL_EXTERNO , " +
                    "  NVL ( " +
                    "  ( nvl ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + nvl ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) , 0 ) AS COSTE_MATERIAL_PROPIO , " +
                    "  NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , " +
                    "NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , " +
                    "  NVL ( " +
                    "  ( nvl ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + nvl ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) , 0 ) AS COSTE_CONTRATA , " +
                    "  NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , CENMAN_EM_INCIDENCES_OT.NUM_INCIDENCE , " +
                    "  CENMAN_EM_INCIDENCES_OT.DES_INCIDENCE , CENMAN_EM_INCIDENCES_OT.ID_INCIDENCE , " +
                    "  CENMAN_EM_INCIDENCES_OT.INCIDENCE_TYPE, CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA, " +
                    "  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS,CENMAN_RP_ELEMENTOS WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO) AS COD_FUNCIONAL_PADRE_REV, " +
                    "  COD_CENTRO_GEST, " +
                    "  (SELECT NUM_INICIATIVA FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_REL_INICIATIVA_OT WHERE CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = " +
                    "   CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_REL_INICIATIVA_OT.ID_OT) AS NUM_INIC, " +
                    "  (SELECT ID_INICIATIVA FROM CENMAN_REL_INICIATIVA_OT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS ID_INICIATIVA, " +
                    "  (SELECT CODIGO FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_ACCION_MEJORA, CENMAN_REL_INICIATIVA_OT WHERE CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = " +
                    "   CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA AND ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_INICIATIVAS.ID_AC_MEJORA) AS COD_AC_MEJORA, " +
                    "  FINANCIAL_YEAR_CODE, NVL(FLG_STATEMENT_SEND, 0) AS FLG_STATEMENT_SEND, CENMAN_EM_ORDEN_TRABAJO.flg_notificacion, CENMAN_EM_ORDEN_TRABAJO.FLG_RECHAZADA, " +
                        "  CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE,  CENBDT_TRASLATE_VIEWID('M2U', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE , 'LAN_i18N') AS DES_ATRIBUIBLE, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_GAMA_AUTOM, CENMAN_EM_ORDEN_TRABAJO.FLG_SYNC,CENMAN_EM_ORDEN_TRABAJO.FLG_ORDEN_MEDIDAS,CENMAN_EM_ORDEN_TRABAJO.FLG_CERRAR_RONDA, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FEC_CARGA_RONDA, CENMAN_EM_ORDEN_TRABAJO.FEC_DESCARGA_RONDA , CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA, " +
                    "  NVL((SELECT FLG_OT_NTC_GEN FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_GEN, " +
                    "  NVL((SELECT FLG_OT_NTC_ACT FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_ACT, " +
                    "  NVL((SELECT FLG_OT_NTC_MOD FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_MOD, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_LGB, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_TIPO_RUTINA, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.COD_TURNO, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.NUM_ACCION, " +
                    "  (CENBDT_TRASLATE_VIEWID('M3C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO_ACC, " +
                    "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_TURNO, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO, " +
                    "  (SELECT NAME FROM GCSS_USER WHERE LOGIN_NAME LIKE UPPER(CENMAN_EM_ORDEN_TRABAJO.COD_USUARIO_CARGA)) AS USUARIO_CARGA, " +
                    "  (SELECT NAME FROM GCSS_USER WHERE LOGIN_NAME LIKE UPPER(CENMAN_EM_ORDEN_TRABAJO.COD_USUARIO_DESCARGA)) AS USUARIO_DESCARGA, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile, " +
                    "  (SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile) AS COD_USUARIO_INGEN_MOBILE , " +
                    "  (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile) AS NOM_USUARIO_INGEN_MOBILE, CENMAN_EM_ORDEN_TRABAJO.FLG_GESTIONAR_MOBILE, " +
                    "  CENMAN_EM_ORDEN_TRABAJO.FLG_OT_MOD, CENMAN_EM_ORDEN_TRABAJO.ID_ELEM_ORIG, CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO " +
                    "  FROM " +
                    "  CENMAN_EM_ORDEN_TRABAJO , " +
                    "  CENMAN_INV_AGRUPACION , " +
                    "  CENMAN_EM_ACCION_MANTENIMIENTO , " +
                    "  CENMAN_EM_SOLICITUD_TRABAJO , " +
                    "  CENMAN_RP_REVISION , " +
                    "  CENMAN_PERSONAL RESPONSABLE , " +
                    "  CENMAN_EM_TIPO_TBJO , " +
                    "  CENMAN_EM_OT_ESTADOS CANCELACION , " +
                    "  CENMAN_RP_ELEMENTOS , " +
                    "  CENMAN_EM_INCIDENCES_OT " +
                    "  WHERE " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = RESPONSABLE.ID_PERSONAL ( + ) " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CANCELACION.ID_OT ( + ) " +
                    "  AND CANCELACION.COD_ESTADO ( + ) = ? " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ( + ) "+
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_INCIDENCES_OT.ID_OT ( + )";

    // Each 'LAN_i18N' literal in the translate calls becomes the user's language, for example
    // 'ES'. The value lands inside quotes, so init doubled any quote in it: X'Y is written as
    // 'X''Y' and stays a single literal.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

    // The result set type comes from the caller's browse mode, and the concurrency is always
    // read-only. setMaxRows(0) means no row limit under JDBC.
    ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and copying
     * the text between matches. For "A LAN_i18N B LAN_i18N" with "ES", the match at index 2
     * appends "A " and "ES" and moves startIdx to 10. The next match appends " B " and "ES", and
     * the remaining tail is empty, giving "A ES B ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern matches at startIdx without ever advancing it, which would loop forever,
      // so the input is returned unchanged.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

  /**
   * Takes a connection from the "dbcenman" pool only when the caller has not supplied one and none
   * is held yet, so repeated calls reuse the same connection. An exception from the pool is
   * recorded in strError and reported as false. With a caller-supplied connection it returns true
   * without doing anything.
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
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_ORDER_DATA_METHOD");
      }
      catch (Exception excp)
      {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }

    return bOk;
  }


  /**
   * Hands a pooled connection back and forgets it. The field is cleared even when freeing fails,
   * so the same connection is never freed twice. A connection supplied through setConnection is
   * left open and kept, and the method then returns true.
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
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ORDER_DATA_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }

      conndbcenman = null;
    }

    return bOk;
  }


  /**
   * Binds the single argument block and runs the query, storing the open ResultSet under the name
   * that getResultSet looks up. vResultSet is replaced only after executeQuery succeeds, so a
   * failure leaves the previous result in place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly three entries; any other count raises code 1.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // The first two entries are numeric Strings, parsed as a double and truncated to long, so
      // "1234" and "1234.9" both bind 1234. Entry 0 fills the AVANCE subquery and entry 1 the main
      // order filter. A non-numeric string throws NumberFormatException, which the last catch
      // turns into code -2.
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      // Entry 2 is the status code matched against the CANCELACION outer join. An order without a
      // status row of that code still comes back, with FEC_CANCELACION null.
      ps.setString(3, (String)vQueryArgument.get(2));
      Vector vResultSetQuery = new Vector(2);
      // This name must equal the one getResultSet compares against, or the stored result cannot be
      // retrieved.
      vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_DETAILED_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // A database failure while binding or executing becomes code -1, the same code used by the
      // execute overloads.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Catches parsing and cast failures, such as a non-String entry, and reports them as code
      // -2, separate from the -1 used for database errors.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
