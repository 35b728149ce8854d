/*
 * Runs one fixed read-only Oracle query that lists work orders linked to a given element or to any
 * element below it, filtered by an external order number pattern and a generation-time window, and
 * hands back the open ResultSet. A caller either calls init and then execute, or passes the method
 * name and arguments straight to the named execute overloads. Both paths run prepare, which checks
 * the argument blocks, gets a connection and prepares the statement, and then executeQuerys, which
 * binds six arguments and stores the result under a fixed query name. The connection is borrowed
 * from the pool named dbcenman unless setConnection supplied one, in which case the class never
 * borrows or frees pool connections. The statement, connection and result are shared instance
 * state, and closeStatements closes the statement, and with it its ResultSet, and returns a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_workOrderQueryByNumOtMobile implements IExecutorMethod
{
  /**
   * Collects error text from the latest open, close or statement-close step; openConnections and
   * closeConnections reset it to empty before they start, and closeStatements and prepare throw it
   * as the SQLException message.
   */
  private String                 strError = null;
  private String                  strMethodName = null;
  /**
   * Argument blocks, one Vector per query; prepare requires exactly one block, and executeQuerys
   * requires that block to hold six String values in placeholder order.
   */
  private Vector                  vArguments = null;
  /**
   * Filled only after executeQuery succeeds: element 0 is a two-element Vector of query name and
   * ResultSet. A failed run leaves the previous value in place.
   */
  private Vector                  vResultSet = null;
  /**
   * True once setConnection has received a non-null connection; from then on openConnections and
   * closeConnections leave the connection alone because the caller owns it, and nothing in the
   * class sets it back to false.
   */
  private boolean                 bSetConnection = false     ;
  private String                  strLanguageUser = null    ;
  /**
   * Statement built by prepare for the single query; under JDBC, closing it also closes the
   * ResultSet it produced.
   */
  private PreparedStatement       ps0 = null                ;
  /**
   * Pool singleton used to borrow and return connections under the name dbcenman when no external
   * connection is set.
   */
  private Pool                    refPool = Pool.getInstance();
  private Connection              conndbcenman = null        ;

  /**
   * Keeps only the method name, the arguments and the language. The language is upper-cased, so
   * "es" becomes "ES" when it later replaces the LAN_i18N marks in the SQL. User, profile and
   * country are not kept, and a null language fails at toUpperCase.
   */
  public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Switches to a connection owned by the caller. closeConnections runs first, while
   * bSetConnection is still false on the first switch, so a connection borrowed from the pool is
   * returned before the field is overwritten. A null argument is ignored and the current
   * connection stays.
   */
  public void setConnection ( Connection conn )
  {
    if ( conn != null )
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports one limit per query. Here that is a single Integer 0, the same value prepare passes to
   * setMaxRows, which JDBC reads as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only the one name stored by executeQuerys matches, and any other name raises
   * NameNotFoundException with code 13. It reads vResultSet, so it must follow a successful
   * execute. The ResultSet stays usable only until closeStatements closes ps0.
   */
  public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
  {
    if ( strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_MOBILE") )
       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException ( 13, strQueryName );
  }

  /**
   * Uses a forward-only result, the ResultSet type JDBC uses by default.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute ( ResultSet.TYPE_FORWARD_ONLY ); 
  }

  /**
   * Runs with the arguments given to init, so init must come first; nBrowseMode becomes the
   * ResultSet type of the prepared statement. SQLExceptions from prepare, such as a failed pool
   * borrow, are rewrapped with code -1, while the framework's own exceptions pass through
   * unchanged.
   */
  public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException ( -1L, ex.toString() );
    }
  }

  /**
   * Forward-only shortcut for the overload that also takes a browse mode.
   */
  public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement first and, for pooled connections, returns the connection, so
   * prepare borrows a fresh one and builds a new statement. The previous ResultSet closes along
   * with its statement. A failure while closing surfaces as code -1 before the new query runs.
   */
  public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      // The method name and arguments are stored before prepare, so prepare checks and
      // executeQuerys binds these new values.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException ( -1L, ex.toString() );
    }
  }

  /**
   * Returns the whole holder, a Vector whose element 0 is the name and ResultSet pair, or null
   * before the first successful run.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes the statement, then releases the connection if it came from the pool, and throws one
   * SQLException if either step failed.
   */
  public void closeStatements () throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if ( ps0 != null ) ps0.close();
    }
    catch (SQLException sqlex)
    {
      // Records the JDBC message, vendor error code and SQL state of the failed close.
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
                         + sqlex.getErrorCode() + ", State="
                         + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null;
    // The connection is released whether or not the statement closed cleanly.
    if ( bError || !closeConnections() )
      throw new SQLException(strError);
  }

  /**
   * Checks that exactly one argument block was given, gets the connection, then builds and
   * prepares the SQL; binding is left to executeQuerys. A wrong block count raises code 6 before
   * any connection is taken.
   */
  private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    if ( vArguments.size() != 1 )
      throw new GcqsQuerySystemException ( 6L, "Arguments blocks and number queries do not match" );
    // A pool failure becomes an SQLException carrying the pool message, which the execute
    // overloads turn into code -1.
    if ( !openConnections() )
      throw new SQLException(strError);
    // The query keeps each work order joined through CENMAN_EM_OT_ELEMENTOS whose element is the
    // bound element or lies below it. The EXISTS clause starts at the order's element and walks
    // CONNECT BY PRIOR from a row's COD_FUNCIONAL_PADRE to the parent's COD_FUNCIONAL, so it is
    // true when the bound id appears on that upward path. Orders must also match the
    // NUM_OT_EXTERNO LIKE pattern and fall within the inclusive generation-time window. Their work
    // type must differ from the one stored in CENBDT_GLOBAL_CTE under MAN_tipo_tbjo_ronda.
    String sQueryToken0; // SELECT QUERY CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_MOBILE
    // Scalar subqueries add translated descriptions and totals, and NVL turns missing cost parts
    // into 0 before summing. ALARM_AMA and ALARM_ROJA add DIAS_RETR_AMA or DIAS_RETR_ROJ days to
    // the planned end and compare with SYSDATE: an end ten days back with DIAS_RETR_AMA of 3 gives
    // sign -1 and 'AMA'. Closed or cancelled orders, by the state codes in CENBDT_GLOBAL_CTE, make
    // the subquery empty, so DECODE falls through to 'VERD'. The joins can repeat an order, and
    // DISTINCT removes rows identical in every column.
    sQueryToken0 = "SELECT DISTINCT   \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.ID_OT , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.NUM_OT , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT as fec_cancelacion, \r\n" + 
    "    NVL (  \r\n" + 
    "         ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION  \r\n" + 
    "             FROM  \r\n" + 
    "                  CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION  \r\n" + 
    "             WHERE  \r\n" + 
    "                  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  \r\n" + 
    "              AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  \r\n" + 
    "         ) ,\r\n" + 
    "         ( select nom_funcional from cenbde_v_elementos \r\n" + 
    "         where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) \r\n" + 
    "        ) AS NOM_FUNCIONAL, \r\n" + 
    "    ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS \r\n" + 
    "      WHERE  \r\n" + 
    "           CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA  \r\n" + 
    "       AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA  \r\n" + 
    "    ) AS PLANTA, \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , \r\n" + 
    "    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,\r\n" + 
    "    CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO,\r\n" + 
    "    CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM,\r\n" + 
    "    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD,\r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,\r\n" + 
    "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( \r\n" + 
    "           ( decode(cenman_em_orden_trabajo.id_agrupacion,\r\n" + 
    "           null, (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),\r\n" + 
    "           (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) \r\n" + 
    "                where codigo =  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC \r\n" + 
    "    ) AS DES_SERV_EJEC , \r\n" + 
    "    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO,\r\n" + 
    "    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , \r\n" + 
    "    ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO  \r\n" + 
    "      FROM CENMAN_RP_ELEMENTOS  \r\n" + 
    "      WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO \r\n" + 
    "    ) AS ELE_PADRE, \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO, \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL, \r\n" + 
    "    ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA \r\n" + 
    "      FROM CENBDT_V_CONTRATA_EMPRESA \r\n" + 
    "      WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA \r\n" + 
    "    ) AS DES_CONTRATISTA, \r\n" + 
    "    ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO \r\n" + 
    "      WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO \r\n" + 
    "    ) AS COD_PEDIDO, \r\n" + 
    "    ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO \r\n" + 
    "      FROM CENMAN_EM_PROYECTO \r\n" + 
    "      WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO \r\n" + 
    "    ) AS COD_PROYECTO, \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , \r\n" + 
    "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( \r\n" + 
    "           CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, \r\n" + 
    "           null, \r\n" + 
    "           (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),\r\n" + 
    "           (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) \r\n" + 
    "           ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) \r\n" + 
    "           where codigo =  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC \r\n" + 
    "    ) AS DES_SERV_SOLIC , \r\n" + 
    "    ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE \r\n" + 
    "      CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO \r\n" + 
    "    ) AS DES_SOLICITANTE, \r\n" + 
    "    ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  || ','))).EXTRACT ('//text()'), ',') \r\n" + 
    "    FROM  \r\n" + 
    "    CENMAN_EM_OT_DOC_INT ,  \r\n" + 
    "    CENMAN_EM_DOCUMENTO_INT  \r\n" + 
    "    WHERE  \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) \r\n" + 
    "    AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) \r\n" + 
    "    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ?  \r\n" + 
    "    ) || ',' || \r\n" + 
    "       ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') \r\n" + 
    "       FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN \r\n" + 
    "       (SELECT DISTINCT (ID_DOCUMENTO) \r\n" + 
    "       FROM CENMAN_EM_OT_DOC_INT_25K \r\n" + 
    "       WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT ( + ))) \r\n" + 
    "    AS DES_DOCUMENTO, \r\n" + 
    "    ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL \r\n" + 
    "      WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE \r\n" + 
    "    ) AS NOMBRE, \r\n" + 
    "    ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM  \r\n" + 
    "      CENMAN_EM_TIPO_TBJO WHERE  \r\n" + 
    "      CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO \r\n" + 
    "    ) AS TIPO_TRABAJO, \r\n" + 
    "    NVL (  \r\n" + 
    "         ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION  \r\n" + 
    "           FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  \r\n" + 
    "         ),\r\n" + 
    "         ( select cod_funcional from cenbde_v_elementos \r\n" + 
    "          where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) \r\n" + 
    "        ) AS ELEMENTO,  \r\n" + 
    "   NVL (  \r\n" + 
    "        ( SELECT AGRUP.COD_FUNCIONAL  \r\n" + 
    "          FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION  \r\n" + 
    "          WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS  \r\n" + 
    "           AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  \r\n" + 
    "        ) , \r\n" + 
    "      ( select cod_funcional from cenbde_v_elementos \r\n" + 
    "      where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) \r\n" + 
    "      ) AS ELEMENTO_OPE, \r\n" + 
    "    ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO  \r\n" + 
    "      FROM CENMAN_EM_ACCION_MANTENIMIENTO  \r\n" + 
    "      WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "       OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO \r\n" + 
    "    ) AS COD_ACCION_MTO, \r\n" + 
    "    ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA \r\n" + 
    "      FROM CENMAN_EM_ACCION_MANTENIMIENTO  \r\n" + 
    "      WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "       OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO \r\n" + 
    "    ) AS NUM_TAREA, \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , \r\n" + 
    "    DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA, \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , \r\n" + 
    "    CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , \r\n" + 
    "    ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS  \r\n" + 
    "      FROM CENMAN_EM_OT_AVERIAS  \r\n" + 
    "      WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT \r\n" + 
    "    ) AS FEC_AVERIA_TS, \r\n" + 
    "    ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM  \r\n" + 
    "      CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS  \r\n" + 
    "      WHERE  \r\n" + 
    "      CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  \r\n" + 
    "      AND  \r\n" + 
    "      CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA \r\n" + 
    "    ) AS TIPO_AVERIA, \r\n" + 
    "    ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') \r\n" + 
    "      FROM CENMAN_EM_OT_AVERIAS  \r\n" + 
    "      WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT\r\n" + 
    "    ) AS COD_AC_CORREC, \r\n" + 
    "   ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') \r\n" + 
    "      FROM CENMAN_EM_OT_AVERIAS  \r\n" + 
    "      WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT \r\n" + 
    "    ) AS COD_CAUSA, \r\n" + 
    "   ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') \r\n" + 
    "      FROM CENMAN_EM_OT_AVERIAS  \r\n" + 
    "      WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT \r\n" + 
    "    ) AS COD_EFECTO, \r\n" + 
    "    ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') \r\n" + 
    "      FROM CENMAN_EM_OT_AVERIAS  \r\n" + 
    "      WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT \r\n" + 
    "    ) AS COD_SINTOMA, \r\n" + 
    "   ( SELECT CENMAN_RP_REVISION.DES_REVISION \r\n" + 
    "     FROM CENMAN_RP_REVISION  \r\n" + 
    "     WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION \r\n" + 
    "    ) AS DES_REVISION, \r\n" + 
    "    HORAS_PERSONAL_PROPIO, \r\n" + 
    "    ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) )  AS HORAS_PERSONAL_EXTERNO,  \r\n" + 
    "    ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) \r\n" + 
    "    ) AS COSTE_MATERIAL_PROPIO, \r\n" + 
    "    NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO, \r\n" + 
    "    NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO, \r\n" + 
    "    ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) \r\n" + 
    "    ) AS COSTE_CONTRATA,  \r\n" + 
    "    NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA, \r\n" + 
    "    TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES, \r\n" + 
    "    TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "       OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'P ' , '' ) || \r\n" + 
    "      TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "       OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || \r\n" + 
    "       SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "       OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) )  \r\n" + 
    "       , 1 , 3 ) ) ||' '|| \r\n" + 
    "     DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "      OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' , '' ) || \r\n" + 
    "     TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "      OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || \r\n" + 
    "      ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "      OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || \r\n" + 
    "     DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "      OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' , '' ) || \r\n" + 
    "    TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "     OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || \r\n" + 
    "    SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "     OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) || ' ' || \r\n" + 
    "     DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "      OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 ,  'M ' , '' ) || ' ' || \r\n" + 
    "    ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "     OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || \r\n" + 
    "   TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || \r\n" + 
    "   SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA \r\n" + 
    "             AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  \r\n" + 
    "    OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) ) AS PERIODO, \r\n" + 
    "    ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD \r\n" + 
    "    ) AS NUM_SOLICITUD, \r\n" + 
    "   (  \r\n" + 
    "    SELECT CENMAN_EM_OT_ELEMENTOS.INFORME  \r\n" + 
    "    FROM CENMAN_EM_OT_ELEMENTOS  \r\n" + 
    "    WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT \r\n" + 
    "     AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  \r\n" + 
    "    UNION ALL  \r\n" + 
    "    SELECT ?  \r\n" + 
    "    FROM DUAL  \r\n" + 
    "    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL  \r\n" + 
    "    ) AS INFORME, \r\n" + 
    "  NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO, \r\n" + 
    "  NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO, \r\n" + 
    "  CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP, \r\n" + 
    "  (SELECT EXPEDIENTE \r\n" + 
    "  FROM CENMAN_PEDIDO \r\n" + 
    "  WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE , \r\n" + 
    "  DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS \r\n" + 
    "   WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, \r\n" + 
    "  (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS \r\n" + 
    "   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA \r\n" + 
    "   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, \r\n" + 
    "  (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, \r\n" + 
    "  CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO, \r\n" + 
    "  (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, \r\n" + 
    "  CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO,  \r\n" + 
    "   CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE , \r\n" + 
    "  (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, \r\n" + 
    "  NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + \r\n" + 
    "  NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, \r\n" + 
    "  (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, FLG_FUERA_PLAZO, \r\n" + 
    "   ( (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)  \r\n" + 
    "   + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) + \r\n" + 
    "   NVL( coste_material_externo ,0 ) + \r\n" + 
    "  NVL( coste_personal_propio ,0 ) +  \r\n" + 
    "   (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)  \r\n" + 
    "  + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) + \r\n" + 
    "  NVL( coste_unidades_obra ,0) + \r\n" + 
    "  NVL( coste_otros_propio ,0) + \r\n" + 
    "  NVL( coste_otros_externo ,0)) as TOTAL_IMPORTES_OT,  \r\n" + 
    "  (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM  \r\n" + 
    "   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  \r\n" + 
    "   AND COD_ESTADO <>  \r\n" + 
    "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'  \r\n" + 
    "   )\r\n" + 
    "  AND COD_ESTADO <>  \r\n" + 
    "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'  \r\n" + 
    "   )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,   \r\n" + 
    "  (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM  \r\n" + 
    "   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  \r\n" + 
    "   AND COD_ESTADO <>  \r\n" + 
    "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'  \r\n" + 
    "   )\r\n" + 
    "  AND COD_ESTADO <>  \r\n" + 
    "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'  \r\n" + 
    "   )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA,  \r\n" + 
    "  (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible,   \r\n" + 
    "   (SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')   \r\n" + 
    "     FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD   \r\n" + 
    "     WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)   \r\n" + 
    "     AND CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM   \r\n" + 
    "     AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD   \r\n" + 
    "     AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT,  \r\n" + 
    "   NUM_OT_EXTERNO, ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, \r\n" + 
    "   (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,  \r\n" + 
    "   (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT, \r\n" + 
    "   (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, \r\n" + 
    "  (Select Cod_Grupo_Tecnico From Cenman_Inv_Mantenimiento   \r\n" + 
    "   WHERE (CENMAN_INV_MANTENIMIENTO.Id_Secuencial_Inventario = CENMAN_EM_ORDEN_TRABAJO.Id_Secuencial_Inventario)) AS PM_BLOCK_CODE,  \r\n" + 
    "  (SELECT DESCRIPCION FROM CENBDT_V_GRUPO_TECNICO, CENMAN_INV_MANTENIMIENTO   \r\n" + 
    "   Where ((Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenman_Em_Orden_Trabajo.Id_Secuencial_Inventario)   \r\n" + 
    "   AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO)) AS DESC_PM_BLOCK_CODE,   \r\n" + 
    "   (SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS \r\n" + 
    "  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS, \r\n" + 
    "   (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO  \r\n" + 
    "   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM \r\n" + 
    "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD \r\n" + 
    "  WHERE   	\r\n" + 
    "  EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS VELEM \r\n" + 
    "   WHERE id_secuencial_elementos = ? \r\n" + 
    "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  \r\n" + 
    "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL  ) \r\n" + 
    " AND ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE ? ) \r\n" + 
    " AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) >= ? \r\n" + 
    " AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) <= ? )  \r\n" + 
    " AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) \r\n" + 
    " and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT \r\n" + 
    " AND (CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'))";
    // Swaps each LAN_i18N mark for the upper-cased language from init, so the translation
    // functions receive the user's language; this must happen before prepareStatement because the
    // SQL text is fixed once prepared.
    sQueryToken0 = replaceLanguage ( sQueryToken0, "LAN_i18N", strLanguageUser );
    // The statement is read-only and uses nBrowseMode as its ResultSet type, for example
    // TYPE_FORWARD_ONLY from the overloads without a browse mode.
    ps0 = conndbcenman.prepareStatement ( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Under JDBC, zero means no row limit.
    ps0.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and resuming
   * just past each match. For example, replacing "LAN_i18N" with "ES" in "f('x', 'LAN_i18N')"
   * gives "f('x', 'ES')". An empty pattern returns the input unchanged, because indexOf would find
   * it at every position and the loop would never advance.
   */
  public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern )
  {
    if ( aOldPattern.equals("") )
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    // idxOld holds the next match, and startIdx marks where the unmatched text resumes after the
    // previous match.
    for (int idxOld = 0; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length())
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append(aNewPattern);
    }
    // Appends the text after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Borrows from the pool only when the caller has not supplied a connection; with an external
   * connection it does nothing and reports success. Any exception from the pool is caught, its
   * message kept in strError, and false returned.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if ( !bSetConnection )
    {
      try
      {
               // Borrows only when no connection is held, so repeated execute calls without
               // closeStatements reuse the connection already borrowed.
               if ( conndbcenman == null ) conndbcenman = refPool.getConnection ( "dbcenman", "CENMAN_EM_workOrderQueryByNumOtMobile" );
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and clears the field so the next openConnections borrows again; an
   * external connection is neither freed nor cleared. The field is cleared even if freeConnection
   * throws, in which case false is returned with the message in strError.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if ( !bSetConnection )
    {
      try
      {
               if ( conndbcenman != null ) refPool.freeConnection ( "dbcenman", "CENMAN_EM_workOrderQueryByNumOtMobile", conndbcenman );
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Binds the single argument block to ps0, runs the query, and publishes the result only after
   * executeQuery succeeds, so a failure keeps the previous vResultSet. Errors map to codes: 1 for
   * a block without exactly six values, -1 for SQL failures, and -2 for anything else, such as a
   * value that is not a String or a number that does not parse.
   */
  private boolean executeQuerys () throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery, vQueryArgument = (Vector)vArguments.get(0);
      if ( vQueryArgument.size() != 6 )
        throw new GcqsQuerySystemException ( 1L, "Invalid number of arguments" );
      // Positions follow the ? marks in the SQL text: 1 is the internal document type for
      // DES_DOCUMENTO, 2 the INFORME value for orders with an ID_AGRUPACION, 3 the element id and
      // 4 the NUM_OT_EXTERNO pattern. The pattern is bound as given, so the caller supplies any
      // LIKE wildcards.
      ps0.setString(1,(String)vQueryArgument.get(0));
      ps0.setString(2,(String)vQueryArgument.get(1));
      // The element id arrives as text and passes through Double, so "1234" and "1234.0" both bind
      // 1234, and "12.9" is truncated to 12.
      ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setString(4,(String)vQueryArgument.get(3));
      // Both bounds go through DateConverse.stringLargerToDate and are bound as Timestamps. The
      // SQL compares them with FEC_GENERACION_TS after a TO_CHAR round trip that drops fractional
      // seconds, and the window is inclusive at both ends.
      ps0.setTimestamp(5,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(4)).getTime()));
      ps0.setTimestamp(6,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(5)).getTime()));
      // Pairs the fixed query name with its ResultSet, and getResultSet finds the ResultSet only
      // by that exact name.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_MOBILE");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // Do not send the SQLException to the execute() method, convert it to a GcqsQuerySystemException.
      throw new GcqsQuerySystemException ( -1L, sqlex.toString() );
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException ( -2L, ex.toString() );
    }
  }

}
