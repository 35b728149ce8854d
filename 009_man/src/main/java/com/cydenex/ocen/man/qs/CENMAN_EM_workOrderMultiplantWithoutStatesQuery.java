/*
 * Runs one fixed Oracle query that lists work orders with their translated codes, linked element,
 * inventory, project and maintenance action, filtered by 92 positional parameters that arrive as
 * strings. A caller stores one argument block through init or the three-argument execute, may lend
 * its own connection through setConnection, and then calls execute. execute runs prepare, which
 * takes a connection and compiles the SQL, and then executeQuerys, which binds the block and opens
 * the result set. The result is read back through getResultSet or getResults. closeStatements
 * closes the statement and, for pooled connections only, returns the connection to the pool. The
 * fields ps, connection and vResultSet carry this state from one call to the next.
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
import java.util.Vector;

public class CENMAN_EM_workOrderMultiplantWithoutStatesQuery  implements IExecutorMethod {
  /**
   * Error text for the last open, close or statement-close step. openConnections, closeConnections
   * and closeStatements each reset it to empty before use, and prepare and closeStatements throw
   * it as the SQLException message.
   */
  private String          strError             = null;
  private String          strMethodName        = null;

  /**
   * Vector of argument blocks. prepare accepts only a vector holding exactly one block, and
   * executeQuerys needs that block to be a Vector of 92 Strings.
   */
  private Vector          vArguments           = null;
  /**
   * Set only after executeQuery succeeds: a one-element Vector whose element is a Vector with the
   * query name at index 0 and the open ResultSet at index 1. It stays null until the first
   * successful execute.
   */
  private Vector          vResultSet           = null;


  /**
   * True once a caller has lent a connection through setConnection. From then on openConnections
   * and closeConnections leave the connection alone, so the caller owns its lifetime; nothing in
   * this class sets the flag back to false.
   */
  private boolean         bSetConnection       = false;

  /**
   * Upper-cased user language that prepare writes into the SQL text in place of the LAN_i18N
   * marker.
   */
  private String          strLanguageUser      = null;
  /**
   * Statement built by prepare and closed by closeStatements. Under JDBC, closing it also closes
   * the ResultSet kept in vResultSet.
   */
  private PreparedStatement ps                  = null;


  /**
   * Shared pool, used under the key dbcenman whenever no connection has been lent.
   */
  private Pool            refPool              = Pool.getInstance();
  /**
   * Connection in use, either lent by setConnection or taken from the pool by openConnections.
   * closeConnections clears it only when it came from the pool.
   */
  private Connection      connection           = null;


  /**
   * Se inicializan las variables de la clase con los parámetros recibidos.
   */
  public void init(String strMethod, // Nombre del método a ejecutar.
                   Vector argumentValues,  // Vector de bloques de argumentos
                   long user_id,       // Id del usuario
                   String usr_name, // Nombre del usuario
                   long profile_id,    // Id del perfil
                   String language, // Idioma del usuario
                   String country   // Pais del usuario
                  ) {

    strMethodName = strMethod;
    // language must not be null, because toUpperCase is called on it. For example, es is stored as
    // ES, and prepare later places it inside the SQL literals.
    strLanguageUser = language.toUpperCase();

    // Asignamos lo vector de argumentos.
    vArguments = argumentValues;    
  }



// ---------------------------------------------------------------------
  public void setConnection(Connection conn) {
// ---------------------------------------------------------------------
    if (conn != null) {
      // Hacemos un closeConnections, en el caso de que se haya invocado
      // a execute sin invocar a closeStatements.
      closeConnections();

      // On the first call, closeConnections above hands any pooled connection back before the lent
      // one replaces it. On later calls bSetConnection is already true, so closeConnections does
      // nothing and the earlier lent connection is simply overwritten. A null conn is ignored and
      // changes nothing.
      connection = conn;
      bSetConnection = true;
    }
  }



  // Version de getMaxNumberOfRecords() que no precisa establecer conexion.
  /**
   * Devuelve el tamaño máximo configurado para la realizacion de la query.
   */
  public Vector getMaxNumberOfRecords() {

    // Returns a one-element vector holding 0, the same value prepare passes to ps.setMaxRows. No
    // connection is needed to answer.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }


// ---------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName)
                throws NameNotFoundException
  // ---------------------------------------------------------------------
  {
    // The name must equal the upper-case constant exactly, since equals is case-sensitive.
    // vResultSet must already hold a successful execute's result; before that the get calls throw
    // NullPointerException.
    if (strQueryName.equals("CENMAN_EM_WORKORDERMULTIPLANTWITHOUTSTATESQUERY")) {
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    }
    else {
      // Any other name, including the same name in different case, raises NameNotFoundException
      // with code 13 and the rejected name.
      throw new NameNotFoundException(13, strQueryName);
    }
  }



  public boolean execute()
                 throws GcqsQuerySystemException  {

    // Uses a forward-only result set. Unlike the three-argument form, this path does not call
    // closeStatements first, so it works on the arguments and connection left by init or
    // setConnection.
    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }


/**
 * Prepara y realiza la query según parámetros de entrada en el método init.
 * Devuelve un boolean indicando el éxito en la realizacion de la query. El resultset
 * obtenido se accede mediante el método getResultSet.
 */
  public boolean execute(int nBrowseMode)
                 throws GcqsQuerySystemException {

    try {
      // Preparamos y ejecutamos la query
      prepare(nBrowseMode);
      // prepare must run first because executeQuerys calls methods on ps. If init was never
      // called, vArguments is null and the resulting NullPointerException is not caught by either
      // handler below.
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      // Validation failures from prepare or executeQuerys pass through unchanged.
      throw ex;
    }
    catch(SQLException ex) {
      // A SQLException here can only come from prepare, either as the connection failure carrying
      // strError or from prepareStatement, because executeQuerys wraps its own. It is rethrown
      // with code -1 and the exception text.
      throw new GcqsQuerySystemException(-1,  ex.toString());
    }
  }



  public boolean execute(String strMethod, Vector argumentsParam)
                 throws GcqsQuerySystemException  {

    // Same as the three-argument form, with a forward-only result set.
    return execute(strMethod, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);

  }



/**
 * Prepara y realiza la query según parámetros pasados como argumentos de entrada.
 * Devuelve un boolean indicando el éxito en la realizacion de la query. El resultset
 * obtenido se accede mediante el método getResultSet.
 */
  public boolean execute(String strMethod, Vector argumentsParam, int nBrowseMode)
                 throws GcqsQuerySystemException {

    // closeStatements runs first, so the previous statement is closed and a pooled connection is
    // given back; prepare then takes one from the pool again. If closing fails, the new arguments
    // are never stored and the query does not run.
    try {
      // Cerramos los Statement abiertos.
      closeStatements();

      // prepare reads vArguments after the new arguments are stored, so argumentsParam must
      // hold exactly one block.
      strMethodName = strMethod;
      vArguments = argumentsParam;
      // Preparamos y ejecutamos la query
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      // This also covers failures from closeStatements, which are reported with code -1 and the
      // collected message.
      throw new GcqsQuerySystemException(-1,  ex.toString());
    }
  }



// ---------------------------------------------------------------------
  public Vector getResults()
  // ---------------------------------------------------------------------
  {
    // Returns the whole result structure, whose element 0 is a Vector of the query name and the
    // ResultSet. It is null before the first successful execute.
    return vResultSet;
  }



  /**
   * Cierra los statements de la query actuales.
   */
// ---------------------------------------------------------------------
  public void closeStatements()
              throws SQLException
// ---------------------------------------------------------------------
  {
    // Reset so the message thrown below describes only this call.
    strError = new String();
    boolean bError = false;

    // CERRAR sentencia
    try {
      // ps is null when nothing has been prepared yet or after a previous closeStatements.
      if (ps != null)
        ps.close();

    }catch(SQLException sqlex) {
      // The message, vendor error code and SQL state are kept together, followed by a CRLF, so the
      // SQLException thrown below reports all three.
      strError += "Msg=" + sqlex.getMessage() +
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Cleared even when close failed, so a later call does not try to close the same statement
    // again. The exception thrown below carries the statement's message when close failed, and
    // otherwise the message from closeConnections, which resets strError first.
    ps = null;

    // CERRAR conexiones
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }



// ---------------------------------------------------------------------
  private void prepare(int nBrowseMode)
               throws SQLException, GcqsQuerySystemException
// ---------------------------------------------------------------------
  {
    // The class holds one query, so the vector must contain exactly one argument block. A size of
    // 0 or 2 fails here with code 6 before any connection is taken.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // A pool failure becomes a SQLException with the text collected by openConnections, and
    // execute wraps it with code -1.
    if (!openConnections())
      throw new SQLException(strError);

    // The Oracle (+) outer joins keep work orders that have no matching lookup row, and DISTINCT
    // merges the copies that several CENMAN_EM_OT_PARTE_TRABAJO rows would produce. Optional
    // filters take the form (test OR 0 = switch) or (switch = 0 OR test): passing 0 as the switch
    // disables the filter, and any other number enforces it. The generation-date range and both
    // ID_ELEMENT hierarchy tests have no switch, so every row must satisfy them. The 92
    // placeholders are bound by position in executeQuerys, so adding or moving a ? shifts every
    // later index.
    String query = 
    "SELECT  " +
    "  DISTINCT  " +
    "  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT AS INCURRIDO_REAL  " +
    ",  " +
    "  'OT' AS TIPO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION  " +
    ",  " +
    "  ( SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  " +
    "   FROM CENMAN_INV_AGRUPACION  " +
    "   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION )  " +
    "   AS ID_ELEMENTOS_AGRUP  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.PESO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('M0D', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS COD_PRIORIDAD  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS COD_SERV_EJEC," +
    "  (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM  " +
    "  CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERV_EJEC," +
    "  CENBDT_TRASLATE_VIEWID('M09', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS COD_EQUIP_TBJO  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('M0C', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS COD_CONDIC_OP  " +
    ",  " +
    "  CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP  " +
    ",  " +
    "  CENBDE_V_ELEMENTOS.ITEM_F AS ITEM  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO  " +
    ",  " +
    "  CENMAN_EM_PROYECTO.COD_PROYECTO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  " +
    ",  " +
    "  CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES  " +
    ",  " +
    "  SOLICITANTE.DESCRIPCION AS DES_SERV_SOLIC  " +
    ",  " +
    "  ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  " +
    "      FROM  " +
    "      	CENMAN_EM_OT_DOC_INT  " +
    "      ,  " +
    "      	CENMAN_EM_DOCUMENTO_INT  " +
    "        WHERE  " +
    "          CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )  " +
    "        AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )  " +
    "        AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO  " +
    ",  " +
    "  CENMAN_PERSONAL.NOMBRE  " +
    ",  " +
    "  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO AS TIPO_TRABAJO  " +
    ",  " +
    "  NVL ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL  " +
    "      ,  " +
    "      ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION  " +
    "         FROM CENMAN_INV_AGRUPACION  " +
    "         WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) )  " +
    "        AS ELEMENTO  " +
    ", " +
    " NVL ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
    "      , " +
    "      ( SELECT AGRUP.COD_FUNCIONAL " +
    "         FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION " +
    "         WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS " +
    "         AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) AS ELEMENTO_OPE, " +
    "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO  " +
    ",  " +
    "  CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA  " +
    ",  " +
    "  ( DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OT " +
    "           , " +
    "           NULL " +
    "           , " +
    "           DECODE ( CENMAN_PED_ELEMENTOS.ID_OT " +
    "                  , " +
    "                  NULL " +
    "                  , " +
    "                  2 " +
    "                  , " +
    "                  3 ) " +
    "           , " +
    "           3 ) ) AS ESTADO_ESTRUCTURA " +
    " " +
    "  FROM  " +
    "    CENMAN_EM_OT_PARTE_TRABAJO  " +
    "  ,  " +
    "    CENMAN_EM_ORDEN_TRABAJO  " +
    "  ,  " +
    "    CENBDT_V_EM_EQUIPO_TBJO  " +
    "  ,  " +
    "    CENBDT_V_EM_CONDICION_OP  " +
    "  ,  " +
    "    CENBDT_V_EM_SERVICIOS  " +
    "  ,  " +
    "    CENBDT_V_EM_SERVICIOS SOLICITANTE  " +
    "  ,  " +
    "    CENBDT_V_EM_PRIORIDAD  " +
    "  ,  " +
    "    CENBDE_V_ELEMENTOS  " +
    "  ,  " +
    "    CENBDE_V_INVENTARIO  " +
    "	,  " +
    "	CENMAN_PERSONAL " +
    "	, " +
    "	CENMAN_EM_TIPO_TBJO, " +
    "	CENMAN_EM_PROYECTO, " +
    "	CENMAN_EM_ACCION_MANTENIMIENTO," +
    " CENBDT_V_EM_ESTADO_OT," +
    " CENBDT_V_EM_MOTIVO_OT," +
    " CENBDT_V_TIPOS_AISLAMIENTO, " +
    " CENMAN_PED_ELEMENTOS, " +
    " CENMAN_RP_OFER_ELEMENTOS " +
    "  WHERE  " +
    "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) )  " +
    "  AND  " +
    "    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS )  " +
    "  AND  " +
    "    ( CENBDT_V_EM_PRIORIDAD.CODIGO  ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD )  " +
    "  AND  " +
    "    ( CENBDT_V_EM_SERVICIOS.CODIGO  ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC )  " +
    "  AND  " +
    "    ( SOLICITANTE.CODIGO  ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) " +
    "  AND  " +
    "    ( CENMAN_PERSONAL.ID_PERSONAL  ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE )  " +
    "  AND  " +
    "    ( CENMAN_EM_PROYECTO.ID_PROYECTO  ( + ) =CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) " +
    "  AND  " +
    "    ( CENBDT_V_EM_CONDICION_OP.CODIGO  ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP )  " +
    "  AND  " +
    "    ( CENBDT_V_EM_EQUIPO_TBJO.CODIGO  ( + ) =CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO )  " +
    "  AND  " +
    "    ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) ) " +
    "  AND  " +
    "    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM = CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO ( + ) ) " +
    "  AND  " +
    "    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO  ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO )  " +
    " AND " +
    " (CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) " +
    "  AND  " +
    "    ( ( ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? OR ? = 0 )  " +	// ID_WORKORDER
    "  AND  " +
    "      ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT/100 , 0 ) = TRUNC ( ? /100 , 0 )  " + // ID_WORKORDER
    " AND  " +
    "        ( ( MOD ( ? , 100 ) =0 )  " +	// ID_WORKORDER
    "  OR  " +
    "      CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) " +	// ID_WORKORDER
    " OR ? =0 ) ) OR 0=? )  " +	// ID_WORKORDER,ID_WORKORDER
    "  AND  " +
    "  ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? )  " + 	// WORK_DESCRIPTION,WORK_DESCRIPTION
    "  AND  " +
    "( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? " + // OPERATING_CONDITION_1
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? " + // OPERATING_CONDITION_2
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? " + // OPERATING_CONDITION_3
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? " + // OPERATING_CONDITION_4
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? " + // OPERATING_CONDITION_5
    "OR 0=? ) " + // OPERATING_CONDITION_N
    "  AND  " +
    "( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? " + // SERVICE_1
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? " + // SERVICE_2
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? " + // SERVICE_3
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? " + // SERVICE_4
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? " + // SERVICE_5
    "OR 0=? ) " + // SERVICE_N
    "  AND  " +
	  " ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO=? OR 0=? ) " + // REASON,REASON
	  "  AND  " +
    " (CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? " + // JOB_TYPE_1
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? " + // JOB_TYPE_2
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? " + // JOB_TYPE_3
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? " + // JOB_TYPE_4
    "OR " +
    "CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? " + // JOB_TYPE_5
    "OR 0=? ) " + // JOB_TYPE_N
	  "  AND  " +
	  " ( CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=? OR 0=? ) " + 	// JOB_EQUIPMENT,JOB_EQUIPMENT
    "  AND  " +
    " ( CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=? OR 0=? ) " + 	// PRIORITY,PRIORITY
    "  AND  " +
    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE  " +
    "      CENBDE_V_ELEMENTOS.COD_FUNCIONAL  LIKE ?  " +	// ELEMENTO,ELEMENTO
    "    AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )  " +
    "  OR  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +
    "       FROM CENMAN_INV_AGRUPACION , " +
    "              CENMAN_EM_ORDEN_TRABAJO " +
    "      WHERE  " +
    "      ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN  " +
    "      ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
    "          FROM  " +
    "          	CENBDE_V_ELEMENTOS  " +
    "          WHERE  " +
    "          	CENBDE_V_ELEMENTOS.COD_FUNCIONAL  LIKE ? ) ) " + // ELEMENTO,ELEMENTO
    "    AND  " +
    "      ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) )  " +
    "  OR 0=? ) " + // ELEMENTO,ELEMENTO
    "  AND  " +
    "  ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " + // INVENTARIO,INVENTARIO
    "  OR  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE  " +
    "      CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?  " + 	// INVENTARIO,INVENTARIO
    "    AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )  " +
    "  OR  " +
    "  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +
    "       FROM CENMAN_INV_AGRUPACION ,  " +
    "              CENMAN_EM_ORDEN_TRABAJO  " +
    "      WHERE  " +
    "      ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN  " +
    "      ( SELECT ID_SECUENCIAL_INVENTARIO  " +
    "          FROM  " +
    "          	CENBDE_V_INVENTARIO  " +
    "          WHERE  " +
    "          	CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) " + 	// INVENTARIO,INVENTARIO
    "    AND  " +
    "      ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) )  " +
    "  OR 0=? ) " + 	// INVENTARIO,INVENTARIO
    "  AND  " +
    "    (  " +
    "			( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + // STATE_1
    " OR  " +
    " CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + // STATE_2
    " OR  " +
    " CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + // STATE_3
    " OR  " +
    " CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + // STATE_4
    " OR  " +
    " CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " + // STATE_5
    " OR 0 = ? ) ) "  + // STATE_N
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) )  " +
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? )  " + // ID_RESPONSIBLE,ID_RESPONSIBLE
    "  AND ( CENMAN_EM_PROYECTO.COD_PROYECTO=? OR 0=? )  " + // PROJECT,PROJECT
    "  AND ( ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS WHERE  " +
    "      CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN  " +
    "      ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
    "          FROM CENBDE_V_ELEMENTOS  " +
    "          START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL  LIKE ?  " + 	// ELEMENTO,ELEMENTO
    "          CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) " +
    "  OR ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +
    "       FROM CENMAN_INV_AGRUPACION ,  " +
    "              CENMAN_EM_ORDEN_TRABAJO  " +
    "       WHERE  " +
    "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN  " +
    "    ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
    "        FROM  " +
    "        	CENBDE_V_ELEMENTOS  " +
    "        START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?  " + 	// ELEMENTO,ELEMENTO
    "        CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )  " +
    "  AND  " +
    "    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) )  " +
    "  OR 0 =? )  " +
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? OR 0 =? )  " + // ID_GROUPING,ID_GROUPING
    "  AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? OR 0 = ? )  " +	// ID_RULE,ID_RULE
    "  AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? )  " +	// MAINTENANCE_TASK,MAINTENANCE_TASK
    "  AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO )  " +
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? )  " + 	// logical.tracePrinted,logical.tracePrinted
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? OR 0=? )  " + 	// ID_SERVICE,ID_SERVICE
    "  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >= ? " + // DATE_AFTER,DATE_AFTER
    " AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <= ? ) " + // DATE_BEFORE,DATE_BEFORE
    "  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) BETWEEN " + // DATE_AFTER,DATE_BEFORE
    "? AND  " + // DATE_AFTER,DATE_BEFORE
    "? " + // DATE_AFTER,DATE_BEFORE
    "OR 0=? ) " + // DATE_AFTER,DATE_BEFORE
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT  " +
    "       FROM CENMAN_EM_OT_ELEMENTOS  " +
    "       WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN  " +
    "    ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
    "        FROM  " +
    "        	CENBDE_V_ELEMENTOS  " +
    "        START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " + // ID_ELEMENT,ID_ELEMENT
    "        CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )  " +
    "  )" +
    "  AND( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  " +
    "    ( SELECT DISTINCT CENMAN_EM_OT_ELEMENTOS.ID_OT  " +
    "        FROM CENMAN_EM_OT_ELEMENTOS  " +
    "        WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN  " +
    "    ( SELECT ID_SECUENCIAL_ELEMENTOS  " +
    "        FROM  " +
    "        	CENBDE_V_ELEMENTOS  " +
    "        START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " + // ID_ELEMENT,ID_ELEMENT
    "        CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )  " +
    "  )" +
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL OR 0=? ) " + // logical.maintainedOT,logical.maintainedOT
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? OR 0=? ) "+ // ID_REVISION,ID_REVISION
    "  AND ( ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? " + // ID_REVISION,ID_REVISION
    " OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL ) OR 0=? ) "+ // ID_REVISION,ID_REVISION
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO<>'CERR' OR 0 =? )  " + // logical.withoutWorkordersClose,logical.withoutWorkordersClose
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO<>'CANC' OR 0 =? )  " + // logical.withoutWorkordersDeleted,logical.withoutWorkordersDeleted
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO<>'ESPERA' OR 0 =? )  " + // logical.withoutWaitingToGeneration,logical.withoutWaitingToGeneration
    "  AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL )  " + // logical.withoutOriginalTask,logical.withoutOriginalTask
    "  AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_OT NOT IN (  " + // logical.offerDescompose,logical.offerDescompose
    "SELECT ID_OT FROM CENMAN_RP_OFER_ELEMENTOS , CENMAN_RP_OFERTA WHERE CENMAN_RP_OFERTA.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION " +
    "AND CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA"+
    ") ) " +
    "  AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR  " + // logical.ServiceToExecute,
    "	CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IS NULL )  " + // logical.ServiceToExecute,
    "  AND ( CENMAN_RP_OFER_ELEMENTOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT )  " +
    "  AND ( CENMAN_PED_ELEMENTOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT )  " +
    "  AND ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_OT NOT IN (  " + // logical.requestDescompose,logical.requestDescompose
    "SELECT ID_OT FROM CENMAN_PED_ELEMENTOS "+
    ") ) " +
    "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO<>'REALI' OR 0 =? ) " + // logical.withoutWorkordersRealised,logical.withoutWorkordersRealised
    "  AND ( ? = 0 OR ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO <> ? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO IS NULL ) )  " + // logical.outsideQuote,logical.outsideQuote
	  "  AND ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? )  " + // logical.applicant,logical.applicant
	  "  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0 = ? )  " + // logical.breakdown,logical.breakdown
	  "  AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0 = ? )"; // logical.relevant,logical.relevant
    
    // El idioma se inserta dentro de un literal SQL, por lo que se escapan sus comillas.
    String languageLiteral = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
    // Every LAN_i18N marker in the translation calls becomes the quoted language. For example,
    // user language es turns 'LAN_i18N' into 'ES'.
    query = CENMAN_EM_workOrderMultiplantWithoutStatesQuery.replaceLanguage(query, "LAN_i18N", languageLiteral);
    // nBrowseMode is passed through as the JDBC result-set type, which is forward-only when the
    // shorter execute overloads are used, with read-only concurrency.
    ps = connection.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero tells JDBC to apply no row limit.
    ps.setMaxRows(0);
  }





  /**
   * Returns aInput with every non-overlapping occurrence of aOldPattern replaced, scanning left to
   * right. It is public and static, so it works without an instance.
   */
  public static String replaceLanguage(String aInput,
                                       String aOldPattern,
                                       String aNewPattern)
  // -------------------------------------------------------------------
  {
    // Without this guard, an empty pattern would be found at startIdx on every pass, startIdx
    // would never advance, and the loop would not end.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each match copies the text before it and then the new pattern, and scanning resumes right
    // after the match. For example, with aInput ABAB, old B and new X, matches at 1 and 3 give
    // AXAX. StringBuffer appends a null aNewPattern as the four letters null.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }





  /**
   * With a lent connection nothing is done and the result is true. Otherwise an existing
   * connection is reused and the pool is asked only when the field is null, so repeated prepare
   * calls without a close keep the same connection.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    // ABRIR conexion
    if (!bSetConnection) {
      try {
        if (connection == null)
          connection = refPool.getConnection("dbcenman", "CENMAN_EM_workOrderMultiplantWithoutStatesQuery");

      }catch(Exception excp) {
        // Any exception from the pool, not only SQLException, becomes a false result with its
        // message in strError, and prepare then throws that message.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }



  /**
   * Only pooled connections are returned to the pool. A lent connection stays open and referenced,
   * and the caller remains responsible for it.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // CERRAR conexion
    if (!bSetConnection) {
      try {
        if (connection != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_workOrderMultiplantWithoutStatesQuery", connection);

      }catch(Exception excp) {
        // A failure to free the connection is reported through the false result and the text in
        // strError.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Dropped even when freeing failed, so the next openConnections fetches a new pooled
      // connection.
      connection = null;
    }

    return bOk;
  }






// ---------------------------------------------------------------------
  private boolean executeQuerys()
          throws GcqsQuerySystemException 
// ---------------------------------------------------------------------
  {
    try
    {
      Vector resultSetAux   = new Vector ( 1 ) ;
      Vector queryArguments = null;

      // Ejecuta la query.
      queryArguments = (Vector) vArguments.get( 0 );
      // The block must hold exactly 92 values, one per placeholder. Each value is read as a
      // String, and numeric ones are parsed as Double and truncated, so 12.7 binds 12 and 1E3
      // binds 1000.
      if ( queryArguments.size() != 92 )
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");

      // Parameter 1 belongs to the select list rather than the filters: it is the document type
      // whose COD_DOCUMENTO fills DES_DOCUMENTO. That scalar subquery must find at most one such
      // document per order, or Oracle rejects the query when it runs.
      ps.setString  (1,(String)((queryArguments).get(0)));
      // Parameters 2 to 8 form the work-order number filter. For example, with 0 in 3, 1200 in 4,
      // 5 and 6, and nonzero 7 and 8: TRUNC(NUM_OT/100) must equal 12 and MOD(1200,100) is 0, so
      // numbers 1200 to 1299 match. With 1234 instead, MOD gives 34, so only NUM_OT 1234 matches.
      // A 0 in parameter 8 drops the whole filter.
      ps.setLong (2,new Double ((String)((queryArguments).get(1))).longValue());
      ps.setLong (3,new Double ((String)((queryArguments).get(2))).longValue());
      ps.setLong (4,new Double ((String)((queryArguments).get(3))).longValue());
      ps.setLong (5,new Double ((String)((queryArguments).get(4))).longValue());
      ps.setLong (6,new Double ((String)((queryArguments).get(5))).longValue());
      ps.setLong (7,new Double ((String)((queryArguments).get(6))).longValue());
      ps.setLong (8,new Double ((String)((queryArguments).get(7))).longValue());
      // Parameter 9 is a LIKE pattern compared case-insensitively with DES_TRABAJO, so the caller
      // supplies any wildcards such as %. Parameter 10 is its switch.
      ps.setString  (9,(String)((queryArguments).get(8)));
      ps.setLong (10,new Double ((String)((queryArguments).get(9))).longValue());
      ps.setString  (11,(String)((queryArguments).get(10)));
      ps.setString  (12,(String)((queryArguments).get(11)));
      // Parameters 11 to 15 are alternative operating-condition codes, and a row passes when its
      // code equals any one of them. Parameter 16 is the switch.
      ps.setString  (13,(String)((queryArguments).get(12)));
      ps.setString  (14,(String)((queryArguments).get(13)));
      ps.setString  (15,(String)((queryArguments).get(14)));
      ps.setLong (16,new Double ((String)((queryArguments).get(15))).longValue());
      ps.setString  (17,(String)((queryArguments).get(16)));
      ps.setString  (18,(String)((queryArguments).get(17)));
      // Parameters 17 to 21 follow the same five-value pattern for the executing service, with 22
      // as the switch.
      ps.setString  (19,(String)((queryArguments).get(18)));
      ps.setString  (20,(String)((queryArguments).get(19)));
      ps.setString  (21,(String)((queryArguments).get(20)));
      ps.setLong (22,new Double ((String)((queryArguments).get(21))).longValue());
      ps.setString  (23,(String)((queryArguments).get(22)));
      ps.setLong (24,new Double ((String)((queryArguments).get(23))).longValue());
      // Parameter 23 is the reason code and 24 its switch.
      ps.setString  (25,(String)((queryArguments).get(24)));
      ps.setString  (26,(String)((queryArguments).get(25)));
      // Parameters 25 to 29 are alternative job-type ids, with 30 as the switch.
      ps.setString  (27,(String)((queryArguments).get(26)));
      ps.setString  (28,(String)((queryArguments).get(27)));
      ps.setString  (29,(String)((queryArguments).get(28)));
      ps.setLong (30,new Double ((String)((queryArguments).get(29))).longValue());
      ps.setString  (31,(String)((queryArguments).get(30)));
      ps.setLong (32,new Double ((String)((queryArguments).get(31))).longValue());
      // Parameters 31 and 33 are the equipment and priority codes, and 32 and 34 are their
      // switches.
      ps.setString  (33,(String)((queryArguments).get(32)));
      ps.setLong (34,new Double ((String)((queryArguments).get(33))).longValue());
      ps.setString  (35,(String)((queryArguments).get(34)));
      ps.setString  (36,(String)((queryArguments).get(35)));
      // Parameters 35 and 36 carry the same element LIKE pattern. It is tested once against
      // elements linked through CENMAN_EM_OT_ELEMENTOS and once against the element of the order's
      // grouping. Parameter 37 switches both tests off together.
      ps.setLong (37,new Double ((String)((queryArguments).get(36))).longValue());
      ps.setString  (38,(String)((queryArguments).get(37)));
      ps.setString  (39,(String)((queryArguments).get(38)));
      // Parameters 38 to 40 carry one inventory pattern. It is matched against the order's own
      // inventory, the inventories of its linked elements, and its grouping's inventory, with 41
      // as the switch.
      ps.setString  (40,(String)((queryArguments).get(39)));
      ps.setLong (41,new Double ((String)((queryArguments).get(40))).longValue());
      ps.setString  (42,(String)((queryArguments).get(41)));
      ps.setString  (43,(String)((queryArguments).get(42)));
      // Parameters 42 to 46 are alternative state codes, and 47 is their switch.
      ps.setString  (44,(String)((queryArguments).get(43)));
      ps.setString  (45,(String)((queryArguments).get(44)));
      ps.setString  (46,(String)((queryArguments).get(45)));
      ps.setLong (47,new Double ((String)((queryArguments).get(46))).longValue());
      // Parameter 48 is the responsible person's id and 49 its switch.
      ps.setLong (48,new Double ((String)((queryArguments).get(47))).longValue());
      ps.setLong (49,new Double ((String)((queryArguments).get(48))).longValue());
      // Parameter 50 is the project code, tested on the outer-joined project row, so with 51
      // nonzero an order without a project fails.
      ps.setString  (50,(String)((queryArguments).get(49)));
      ps.setLong (51,new Double ((String)((queryArguments).get(50))).longValue());
      // Parameters 52 and 53 are element patterns used as START WITH roots. CONNECT BY then walks
      // down through rows whose COD_FUNCIONAL_PADRE names the previous row, so descendants of a
      // matching element count too, whether linked directly or reached through the grouping's
      // element. Parameter 54 is the switch.
      ps.setString  (52,(String)((queryArguments).get(51)));
      ps.setString  (53,(String)((queryArguments).get(52)));
      ps.setLong (54,new Double ((String)((queryArguments).get(53))).longValue());
      // Parameter 55 is the grouping id and 56 its switch.
      ps.setLong (55,new Double ((String)((queryArguments).get(54))).longValue());
      ps.setLong (56,new Double ((String)((queryArguments).get(55))).longValue());
      // Parameter 57 is the maintenance action code with switch 58, and 59 is the task number with
      // switch 60. Both test the outer-joined action row, so when the switch is on, orders without
      // an action fail.
      ps.setString  (57,(String)((queryArguments).get(56)));
      ps.setLong (58,new Double ((String)((queryArguments).get(57))).longValue());
      ps.setLong (59,new Double ((String)((queryArguments).get(58))).longValue());
      ps.setLong (60,new Double ((String)((queryArguments).get(59))).longValue());
      // Parameter 61 nonzero keeps only orders with no FEC_IMPRESION_TS.
      ps.setLong (61,new Double ((String)((queryArguments).get(60))).longValue());
      // Parameter 62 is the requesting service code and 63 its switch.
      ps.setString  (62,(String)((queryArguments).get(61)));
      ps.setLong (63,new Double ((String)((queryArguments).get(62))).longValue());
      // Parameters 64 and 65 bound the generation day and have no switch, so both must always be
      // real dates. The row side is reduced to its day through TO_CHAR and TO_DATE before the
      // comparison.
      ps.setDate(64,new java.sql.Date(DateConverse.stringToDate((String)((queryArguments).get(63))).getTime()));
      ps.setDate(65,new java.sql.Date(DateConverse.stringToDate((String)((queryArguments).get(64))).getTime()));
      // Parameters 66 and 67 bound the real end day through BETWEEN, which is inclusive at both
      // ends, and 68 switches the range off. An order with no FEC_REAL_FINAL_TS fails the range
      // unless the switch is 0.
      ps.setDate(66,new java.sql.Date(DateConverse.stringToDate((String)((queryArguments).get(65))).getTime()));
      ps.setDate(67,new java.sql.Date(DateConverse.stringToDate((String)((queryArguments).get(66))).getTime()));
      ps.setLong (68,new Double ((String)((queryArguments).get(67))).longValue());
      // Parameters 69 and 70 hold the same element id, each the root of a CONNECT BY walk over its
      // descendants. Because there is no switch, every returned order must be linked in
      // CENMAN_EM_OT_ELEMENTOS to that element or one below it.
      ps.setLong (69,new Double ((String)((queryArguments).get(68))).longValue());
      ps.setLong (70,new Double ((String)((queryArguments).get(69))).longValue());
      // Parameter 71 nonzero keeps only orders without an ID_PADRE_REV.
      ps.setLong (71,new Double ((String)((queryArguments).get(70))).longValue());
      // Parameters 72 and 73 require an exact revision. Parameters 74 and 75 form a second test
      // that also accepts orders whose revision is null.
      ps.setLong (72,new Double ((String)((queryArguments).get(71))).longValue());
      ps.setLong (73,new Double ((String)((queryArguments).get(72))).longValue());
      ps.setLong (74,new Double ((String)((queryArguments).get(73))).longValue());
      ps.setLong (75,new Double ((String)((queryArguments).get(74))).longValue());
      // Parameters 76, 77 and 78, when nonzero, exclude the states CERR, CANC and ESPERA.
      ps.setString  (76,(String)((queryArguments).get(75)));
      ps.setString  (77,(String)((queryArguments).get(76)));
      ps.setString  (78,(String)((queryArguments).get(77)));
      // Parameter 79 nonzero keeps only orders that have an ID_PADRE_REV. Parameter 80 nonzero
      // drops orders found among the elements of any offer with the same revision.
      ps.setLong (79,new Double ((String)((queryArguments).get(78))).longValue());
      ps.setLong (80,new Double ((String)((queryArguments).get(79))).longValue());
      // Parameter 81 nonzero restricts the executing service to the code in 82, or to orders with
      // no executing service.
      ps.setLong (81,new Double ((String)((queryArguments).get(80))).longValue());
      ps.setString  (82,(String)((queryArguments).get(81)));
      // Parameter 83 nonzero drops orders present in CENMAN_PED_ELEMENTOS, and 84 nonzero drops
      // state REALI.
      ps.setLong (83,new Double ((String)((queryArguments).get(82))).longValue());
      ps.setLong (84,new Double ((String)((queryArguments).get(83))).longValue());
      // Parameter 85 nonzero drops orders whose ID_PEDIDO equals 86, while keeping orders whose
      // ID_PEDIDO is null.
      ps.setLong (85,new Double ((String)((queryArguments).get(84))).longValue());
      ps.setLong (86,new Double ((String)((queryArguments).get(85))).longValue());
      // Parameter 87 switches a match of COD_SOLICITANTE against 88. Parameters 89 and 91 are the
      // FLG_AVERIA and FLG_RELEVANTE values, with switches 90 and 92; 92 is the last placeholder.
      ps.setLong (87,new Double ((String)((queryArguments).get(86))).longValue());
      ps.setLong (88,new Double ((String)((queryArguments).get(87))).longValue());
      ps.setLong (89,new Double ((String)((queryArguments).get(88))).longValue());
      ps.setLong (90,new Double ((String)((queryArguments).get(89))).longValue());
      ps.setLong (91,new Double ((String)((queryArguments).get(90))).longValue());
      ps.setLong (92,new Double ((String)((queryArguments).get(91))).longValue());

      // Guarda los datos del resultset
      Vector resultSetQuery = new Vector( 2 );
      // The name stored beside the ResultSet is the same constant that getResultSet checks.
      resultSetQuery.add( 0, "CENMAN_EM_WORKORDERMULTIPLANTWITHOUTSTATESQUERY" );
      // The open ResultSet goes to the caller and stays readable until closeStatements closes ps.
      // Its ESTADO_ESTRUCTURA column is 3 when the outer joins find the order in
      // CENMAN_RP_OFER_ELEMENTOS or CENMAN_PED_ELEMENTOS, and 2 otherwise. INCURRIDO_REAL is null
      // for orders with no CENMAN_EM_OT_PARTE_TRABAJO row.
      resultSetQuery.add( 1, ps.executeQuery());

      resultSetAux.add( 0, resultSetQuery );
      // Assigned only after the query has run, so a failure leaves the previous results in place.
      vResultSet = resultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      // Binding and execution errors become code -1, matching the SQLException path in execute.
      throw new GcqsQuerySystemException(-1,  sqlex.toString()) ;
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // This catches what reading the block can throw: ClassCastException for a non-String entry,
      // NumberFormatException for text that is not a number, and NullPointerException for a null
      // numeric entry. All are reported with code -2.
      throw new GcqsQuerySystemException(-2,  ex.toString()) ;
    }
  }







}
