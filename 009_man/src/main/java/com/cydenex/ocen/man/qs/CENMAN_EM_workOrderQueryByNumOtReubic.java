/*
 * Runs one parameterized SQL query that looks up maintenance work orders by number and by a range
 * of generation dates. It keeps only orders linked to an element in a hierarchy rooted at a given
 * element, and returns wide rows with translated descriptions, costs, alarms and welding data.
 * Callers either call init and then execute, or call execute with a method name and arguments.
 * Both paths go through prepare, which checks the argument blocks, obtains a connection and builds
 * the statement, then executeQuerys, which binds six values and stores the ResultSet. A connection
 * comes from the dbcenman pool unless setConnection supplied one, and closeStatements releases the
 * statement and any pooled connection.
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

/**
 * Executor for the single query CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_REUBIC. All working state
 * lives in instance fields that each execute overwrites, so results from one run are replaced by
 * the next.
 */
public class CENMAN_EM_workOrderQueryByNumOtReubic implements IExecutorMethod
{
// Instance variables ----------------------------------------------------------------
  private String strError = null;
  /**
   * Method name taken from init or from execute(String, Vector, ...).
   */
  private String strMethodName = null;
  /**
   * Argument blocks, one per query; prepare requires exactly one block, and executeQuerys requires
   * that block to hold six strings.
   */
  private Vector vArguments = null;
  /**
   * Shape is {{queryName, ResultSet}}; it is null until executeQuerys succeeds for the first time.
   */
  private Vector vResultSet = null;

  /**
   * Becomes true once the caller supplies a connection; from then on openConnections and
   * closeConnections leave the pool alone, so the caller owns that connection's lifetime.
   */
  private boolean bSetConnection = false;

  /**
   * Upper-cased language code that replaceLanguage writes into the SQL wherever the LAN_i18N
   * marker appears.
   */
  private String strLanguageUser = null;

  // Statements
  private PreparedStatement psQuery = null;

  // Connections
  private Pool refPool = Pool.getInstance();
  /**
   * Either a connection borrowed from the dbcenman pool or one handed in through setConnection,
   * depending on bSetConnection.
   */
  private Connection conndbcenman = null;

   /* Public Methods
  ---------------------------------------------------------------------------------------- */
   /**
    * Public method
    * <p>
    *   Initialization of the executor method.
    * </p>
    * @param strMethod nombre del metodo de ejecucion de queries que se asignara al objeto.
    * @param vArgumentValues lista con los argumentos que se asignaran a los queries del objeto,
    * es de la forma {Q1Args, Q2Args, ..., QnArgs}.
    * @param strLanguage idioma usado por el usuario.
    *
    */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {


    /* Executor Method */
    strMethodName = strMethod;

    /* Language */
    strLanguageUser = strLanguage.toUpperCase();


    // The vector is stored as given; its shape is checked only later, in prepare and
    // executeQuerys.
    vArguments = vArgumentValues;
    }

  /**
    Executor method public implementation to set java.sql.Connection established with database.
  */
  public void setConnection(Connection conn)
    {
    // A null connection is ignored, so the object keeps using the pool.
    if (conn != null)
      {
        // Runs while bSetConnection is still false, so a connection already borrowed from the pool
        // is returned there before being replaced.
        closeConnections();
        conndbcenman = conn;
        // Setting the flag after the swap keeps later closeConnections calls from returning the
        // caller's connection to the pool.
        bSetConnection = true;
      }
    }

  /**
    Returns the Maximum Number of records of each query of the executor method.<br>
  */
  public Vector getMaxNumberOfRecords()
    {

      // One entry per query, at the same index as the query's block in the arguments and results.
      Vector vMaxNumberOfRecords = new Vector(1);
      // Zero matches psQuery.setMaxRows(0) in prepare, which JDBC treats as no row limit.
      vMaxNumberOfRecords.add(0, new Integer(0));   // Query
      return vMaxNumberOfRecords;
    }

  /**
    Get the ResultSet associated to a Query name.
    @param strQueryName Query name to retrieve results
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
    // Exact, case-sensitive name match; the ResultSet sits at index 1 of the first block built by
    // executeQuerys, so a successful execute must come first.
    if (strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_REUBIC"))
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);
    }

  /**
    Executor method public implementation execute method.
  */
  public boolean execute() throws GcqsQuerySystemException
    {
    // Forward-only is the default browse mode; it is passed to prepareStatement as the ResultSet
    // type.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

  /**
   * nBrowseMode is a JDBC ResultSet type constant such as ResultSet.TYPE_FORWARD_ONLY or a
   * scrollable type.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
    try
      {
      // prepare must run first, because executeQuerys binds values on the statement that prepare
      // creates.
      prepare(nBrowseMode);
      return executeQuerys();
      }
    catch (GcqsQuerySystemException ex)
      {
      // Rethrown unchanged so that argument errors keep their own codes, such as 6 or 1.
      throw ex;
      }
    catch (SQLException ex)
      {
      // Any SQL failure from prepare, including a failed connection lookup, is reported with code
      // -1 and the driver's text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
      }
    }

  /**
   * Same as the three-argument form with a forward-only ResultSet.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

  /**
   * Reuses the object for a new run, replacing the method name and arguments given to init.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
    try
      {
      // Closes the previous statement and returns a pooled connection first, so prepare borrows a
      // fresh one; if either step fails, the SQLException becomes code -1 and nothing runs.
      closeStatements();

      // Set only after the cleanup succeeds, so a failed cleanup leaves the previous name and
      // arguments in place.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Unlike execute(int), this path always starts from a closed statement.
      prepare(nBrowseMode);

      return executeQuerys();
      }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
      {
      throw new GcqsQuerySystemException(-1L, ex.toString());
      }
    }

  /**
   * Returns the {{queryName, ResultSet}} structure from the last successful run, or null if none
   * has succeeded.
   */
  public Vector getResults()
    {
    return vResultSet;
    }

  /**
    Method that closes the statements opened in the query system.
    @throws SQLException if the statement or the connection could not be released.
  */
  public void closeStatements() throws SQLException
    {
    // Reset so the message built below holds only errors from this call.
    strError = new String();
    boolean bError = false;
    try
      {
      if (psQuery!= null)
        psQuery.close();
      }
    catch (SQLException sqlex)
      {
      // Collects the message, vendor code and SQL state of the failed close for the exception
      // thrown below.
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
      }
    // Cleared even when close failed, so a later prepare never reuses this statement.
    psQuery = null;

    // Short-circuit order: if closing the statement failed, closeConnections is not called and the
    // exception carries the statement error; otherwise a failure to free the pooled connection
    // throws with closeConnections' message.
    if (!(!bError && closeConnections()))
      throw new SQLException(strError);
    }

  /**
   * Builds the statement for the current vArguments and language; the values themselves are bound
   * later, in executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    // Verify arguments length
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // A failed pool lookup leaves its reason in strError, which becomes this exception's message;
    // execute then reports it as code -1.
    if (!openConnections())
      throw new SQLException(strError);

  //----------------------------------------------------------------------------------------------------------------------

    // Raw Query EM_workOrderQueryByNumOtReubic
    String sQuery = "SELECT DISTINCT "+
"  \tCENMAN_EM_ORDEN_TRABAJO.ID_OT , "+
"  \tCENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+
"  \tCENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , "+
" "+
"  CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT , "+
"  \tNVL (  "+
"  ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION "+
"  \t\t FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION "+
"  \t\t WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  \t\t \t\tAND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"  \t\t\t \t ( select nom_funcional from cenbde_v_elementos  \t\t\t\t where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) "+
"  AS NOM_FUNCIONAL , "+
"   "+
"  \t "+
"  ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS  \tWHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND  \tCENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA , "+
" "+
" "+
" "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "+
" "+
" "+
"  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, "+
" "+
"  CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO, "+
" "+
"  CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM, "+
" "+
"  CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD, "+
" "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
" "+
"  \t( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,  \t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot="+
"CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),  \t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  \twhere codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , "+
" "+
"  \tCENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO, "+
" "+
"  CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, "+
" "+
" "+
"  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "+
" "+
"  \t "+
"  ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO  \t FROM CENMAN_RP_ELEMENTOS  \t WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE , "+
" "+
" "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
" "+
"  \t "+
"  ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "+
"  \tFROM CENBDT_V_CONTRATA_EMPRESA "+
"  \tWHERE  "+
"  \tCENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , "+
" "+
" "+
"  \t "+
"  ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO  \tWHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , "+
" "+
" "+
"  \t "+
"  ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO  \tFROM CENMAN_EM_PROYECTO  \tWHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , "+
" "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , "+
" "+
"  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,  \t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot="+
"CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),  \t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  \twhere codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , "+
" "+
"  ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE  "+
"  \t\tCENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , "+
" "+
"  ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO  \t\t FROM  \t\t CENMAN_EM_OT_DOC_INT ,  \t\t CENMAN_EM_DOCUMENTO_INT ,  \t\t CENBDT_V_EM_TIPO_DOC_INT  \t\t WHERE  \t\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )  \t\t AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )  \t\t AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO "+
"= CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + )  \t\t AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS DES_DOCUMENTO , "+
" "+
"   \t\t ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL  \t\tWHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE , "+
" "+
"  \t "+
"  ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM  \tCENMAN_EM_TIPO_TBJO WHERE  "+
"  \tCENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO , "+
" "+
"  \tNVL (  "+
"  ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION "+
"  \t\t FROM CENMAN_INV_AGRUPACION "+
"  \t\t \t WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"  \t\t\t \t ( select cod_funcional from cenbde_v_elementos  \t\t\t\t where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) "+
"  AS ELEMENTO , "+
" "+
"  \tNVL (  "+
"  ( SELECT AGRUP.COD_FUNCIONAL  \t FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION  \t\t WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS  \t\t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"  \t\t\t \t ( select cod_funcional from cenbde_v_elementos  \t\t\t\t where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) "+
"  AS ELEMENTO_OPE , "+
" "+
"  \t\t\t\t "+
"  \t "+
"  ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO  \tFROM CENMAN_EM_ACCION_MANTENIMIENTO  \tWHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AS COD_ACCION_MTO , "+
" "+
"  \t "+
"  ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA  \tFROM CENMAN_EM_ACCION_MANTENIMIENTO  \tWHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AS NUM_TAREA , "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , "+
"  \tDECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA , "+
" "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
"  \tCENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , "+
"  \t "+
"  ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS  \tFROM CENMAN_EM_OT_AVERIAS  \tWHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS , "+
" "+
"  \t "+
"  ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM  \t CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS  \t WHERE  \t CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  \t AND   \t CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , "+
"  \t"+
"( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')  "+
"  FROM CENMAN_EM_OT_AVERIAS  "+
"  WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_AC_CORREC , "+
" "+
"  ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')  "+
"  FROM CENMAN_EM_OT_AVERIAS  "+
"  WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA , "+
" "+
"  ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')  "+
"  FROM CENMAN_EM_OT_AVERIAS  "+
"  WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO , "+
" "+
"  ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')  "+
"  FROM CENMAN_EM_OT_AVERIAS  "+
"  WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA , "+
" "+
"  \t "+
"  \t "+
"  ( SELECT CENMAN_RP_REVISION.DES_REVISION  \tFROM CENMAN_RP_REVISION  \tWHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , "+
"  \tHORAS_PERSONAL_PROPIO , "+
"  \t ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , "+
"  \t ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO , "+
"  \tNVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , "+
"  \tNVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , "+
"  \t ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA , "+
"  \tNVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , "+
"   "+
" TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES , "+
  "TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD "+
  "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM "+
  "WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
  "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , "+
  "'P '  ,'' ) ||  "+
  "TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER "+
  "WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
  "   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "+
  "SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N')"+
"  FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER  "+
"  WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
"   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) , 1 , 3 )  ) "+
"  ||' '||  "+
  "DECODE ( ( SELECT AM.FLG_GEN_CASO  "+
  "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM  "+
  "WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
  "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' "+
"  ,'' ) ||  "+
  "TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS  "+
  "WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
  "   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "+
"  ( SELECT CAS.COD_CASO  "+
"  FROM CENMAN_EM_AC_MTO_GEN_CASO CAS "+
"  WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || "+
" "+
"  DECODE ( ( SELECT AM.FLG_GEN_CONTAD  "+
"  FROM CENMAN_EM_ACCION_MANTENIMIENTO AM  "+
"  WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
"   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' "+
"  ,'' ) ||  "+
  "TRIM ( ( SELECT CON.VAL_INTERVALO  "+
  "FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON  "+
  "WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
  "   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "+
"  SUBSTR ( ( SELECT VMED.DES_UNIDAD "+
"  FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON "+
"  WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
"   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5  ) ) || ' ' ||  "+
  "DECODE ( ( SELECT AM.FLG_GEN_MEDIDA  "+
  "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM  "+
  "WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
  "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'M ' , '' "+
") ||  "+
  "' ' || ( SELECT MED.OPERADOR  "+
  "FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED  "+
  "WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
  "   OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "+
"  TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' "+
"|| SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED "+
"  WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 )  )  ) AS PERIODO , "+
" "+
" "+
"  ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD "+
"  FROM CENMAN_EM_SOLICITUD_TRABAJO "+
"  WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ) AS NUM_SOLICITUD , "+
" "+
"  ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME "+
"  FROM CENMAN_EM_OT_ELEMENTOS "+
"  WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"  AND\t CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
"  UNION ALL "+
"  SELECT ? "+
"  FROM DUAL "+
"  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+
"  ) AS INFORME , "+
" "+
"NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , "+
"NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , "+
" "+
"  CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP, "+
" "+
"  ( SELECT COD_FUNCIONAL_ANTERIOR "+
"  FROM CENBDE_HISTORICO_REUBICACION "+
"  WHERE CENBDE_HISTORICO_REUBICACION.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS  "+
"  AND ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > FEC_CIERRE_OT OR ( FEC_CIERRE_OT IS NULL AND "+
"CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > CENMAN_EM_ORDEN_TRABAJO.UPDATE_DATE ) ) "+
"  AND CENBDE_HISTORICO_REUBICACION.UPDATE_DATE = ( "+
"  SELECT MIN ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE ) "+
"  FROM CENBDE_HISTORICO_REUBICACION "+
"  WHERE CENBDE_HISTORICO_REUBICACION.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS  "+
"  AND ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > FEC_CIERRE_OT OR ( FEC_CIERRE_OT IS NULL AND "+
"CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > CENMAN_EM_ORDEN_TRABAJO.UPDATE_DATE ) ) ) ) AS COD_FUNCIONAL_ANTERIOR, "+

" (SELECT EXPEDIENTE "+
" FROM CENMAN_PEDIDO "+
" WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, "+

"  DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_ELEMENTOS "+
"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, "+
" (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_ELEMENTOS "+
"   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_ELEMENTOS.ID_PARADA "+
"   AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "+
" (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, "+
" CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO, "+
" (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "+
" CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO, "+

//*********** AÑO FISCAL */
    "FINANCIAL_YEAR_CODE, "+

//****************** INICIO PRESUPUESTO **********************************//
" (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "+
" NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
" NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS " +
"               PREV_COSTE_MATERIAL, "+
" (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, "+
//****************** FIN PRESUPUESTO **********************************//


" FLG_FUERA_PLAZO,"+

" (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM  "+  
"  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
" AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA," +

" (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM  "+  
"  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
" AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA, "+


"  (Select Cod_Grupo_Tecnico From Cenman_Inv_Mantenimiento  "+
"   WHERE (CENMAN_INV_MANTENIMIENTO.Id_Secuencial_Inventario = CENMAN_EM_ORDEN_TRABAJO.Id_Secuencial_Inventario)) AS PM_BLOCK_CODE, "+
"  (SELECT DESCRIPCION FROM CENBDT_V_GRUPO_TECNICO, CENMAN_INV_MANTENIMIENTO "+
"   Where ((Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenman_Em_Orden_Trabajo.Id_Secuencial_Inventario) "+
"   AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO)) AS DESC_PM_BLOCK_CODE "+
" "+
" FROM  "+
" "+
"  CENMAN_EM_ORDEN_TRABAJO , "+
" "+
"  ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT  "+
"  FROM CENMAN_EM_OT_ELEMENTOS , "+
"  ( SELECT ID_SECUENCIAL_ELEMENTOS  "+
"  FROM CENBDE_V_ELEMENTOS  "+
"  START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?  "+
"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA_AUX  "+
"  WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( TABLA_AUX.ID_SECUENCIAL_ELEMENTOS ) ) TABLA, "+
" "+
 "(SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO"+ 
" WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM "+
" AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT)DOC_SOLD "+
" "+
" "+
" WHERE  "+
"  ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) "+
"  AND ( "+
" "+
"  ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , "+
"  'DD-MON-YYYY HH24.MI.SS' ) ) >= ? "+
"  AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , "+
"  'DD-MON-YYYY HH24.MI.SS' ) ) <= ? "+
"  ) "+
" "+
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( TABLA.ID_OT ) ) "+
"  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))" 
;
      

    //Language management (the language goes inside SQL quotes, so quotes are escaped)
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

    // The SQL keeps orders whose NUM_OT equals the fourth value, whose FEC_GENERACION_TS lies
    // between the fifth and sixth values inclusive, and whose ID_OT appears in
    // CENMAN_EM_OT_ELEMENTOS for any element reached from the third value by CONNECT BY PRIOR
    // COD_FUNCIONAL=COD_FUNCIONAL_PADRE. DISTINCT removes the duplicate rows that appear when
    // several hierarchy elements point to the same order. The welding rows in DOC_SOLD are
    // outer-joined, so orders without them still return a row.
    psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit under JDBC.
    psQuery.setMaxRows(0);
    }

  //gestion de idioma para una consulta
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern would match at the same index forever without moving startIdx, so the
      // input is returned unchanged.
      if (aOldPattern.equals("")){
        // nothing to replace
        return aInput;
      }

      // Builds the output piece by piece. For example, with aOldPattern LAN_i18N and aNewPattern
      // ES, the text 'LAN_i18N' becomes 'ES'. A null aNewPattern is appended as the four
      // characters null, which is how StringBuffer.append(String) treats null.
      final StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where  aOldPattern begins
      int startIdx = 0;
      // Start index of the current match; startIdx marks where copying resumes after the previous
      // match.
      int idxOld = 0;
      // Matches do not overlap: searching resumes right after each replaced occurrence, so
      // inserted text is never searched again.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        // add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        // reset the startIdx to just after the current match, to see
        // if there are any further matches
        startIdx = idxOld + aOldPattern.length();
        }
      // the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      // When there is no match, the loop never runs and the result equals aInput.
      return result.toString();
    }
  //--------------------------------------------------------------------------------//

  /* Private Methods
  ---------------------------------------------------------------------------------------- */
  /**
   * Private method
   * <p>
   *   Opens the connections to the database to perform querys.
   * </p>
   * @return true if the connections are established correctly, else false.
   */
  private boolean openConnections()
    {

    // Starts as success, so a caller-supplied connection or one already held counts as open.
    boolean bOk = true;
    strError = new String();

    // With a caller-supplied connection the pool is skipped, and that connection is used even if
    // it has been closed elsewhere.
    if (!bSetConnection)
      {

      // Connection from the dbcenman pool
      try
        {
        // A connection still held from an earlier prepare (execute(int) does not release it) is
        // reused instead of borrowing a second one.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_workOrderQueryByNumOtReubic");
        }
      catch (Exception excp)
        {
        // Only the exception message is kept; prepare turns it into an SQLException.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }

      }

    // False only when the pool lookup threw.
    return bOk;
    }

  /**
    Closes the connections.
    @return true if no error, else false.
  */
  private boolean closeConnections()
    {

    // Starts as success, so a call with nothing to release reports no error.
    boolean bOk = true;
    strError = new String();

    // A caller-supplied connection is neither freed nor cleared here; it remains in conndbcenman.
    if (!bSetConnection)
      {

      // Release the database resources, returning the connection to the pool
      try
        {
        if (conndbcenman != null)
          {
          // Passes the same pool name and owner label used in openConnections when returning the
          // connection.
          refPool.freeConnection("dbcenman","CENMAN_EM_workOrderQueryByNumOtReubic", conndbcenman);
          }
        }
      catch (Exception excp)
        {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
        }
      // Cleared even when freeing failed, so openConnections will borrow a new connection next
      // time.
      conndbcenman = null;
      }

    // closeStatements relies on this result to decide whether to throw.
    return bOk;
    }

  /**
    Method that executes the previously prepared queries.
    @return true when the query has been executed.
  */
  private boolean executeQuerys() throws GcqsQuerySystemException
    {
    try
      {
      // Built locally and published to vResultSet only after the query runs, so a failure keeps
      // the previous results.
      Vector vResultSetAux = new Vector(1);
      // The first and only block; prepare has already checked that exactly one block exists.
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // Verify arguments length
      if (vQueryArgument.size() != 6)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Set Query arguments
      psQuery.setString(1, (String)vQueryArgument.get(0));
      // Bind positions follow the order of the question marks in the SQL. Position 1, bound just
      // above, filters the document type for DES_DOCUMENTO, and position 2 is the literal returned
      // as INFORME when the order has an ID_AGRUPACION.
      psQuery.setString(2, (String)vQueryArgument.get(1));
      // Root element for the CONNECT BY hierarchy. The value is parsed as a Double and truncated,
      // so 1234 and 1234.0 both give 1234 and 12.7 gives 12. Non-numeric text throws
      // NumberFormatException, which is reported as code -2.
      psQuery.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
      // Work-order number compared with NUM_OT, parsed the same way as the previous value.
      psQuery.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
      // Lower bound of the generation-date range; the SQL compares it with FEC_GENERACION_TS after
      // rounding that value to whole seconds through TO_CHAR and TO_DATE.
      psQuery.setTimestamp(5, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(4))).getTime()));
      // Inclusive upper bound of the same range. A string that stringLargerToDate cannot turn into
      // a date ends in the general handler below.
      psQuery.setTimestamp(6, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(5))).getTime()));

      // Index 0 holds the name that getResultSet matches, and index 1 holds the open ResultSet.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_REUBIC");
      // The ResultSet stays open until closeStatements closes psQuery, so callers must read it
      // before then.
      vResultSetQuery.add(1, psQuery.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after a successful run.
      vResultSet = vResultSetAux;
      // Always true on success; every failure is reported as an exception instead.
      return true;
      }
    catch (SQLException sqlex)
      {
      // Errors from the driver, whether while binding or while executing, are reported with code
      // -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }

    catch (GcqsQuerySystemException ex)
      {
    // Rethrown before the general handler below, so code 1 for a wrong argument count is kept.
    throw ex;
      }

    catch (Exception ex)
      {
      // Parsing and cast failures, such as a non-string argument or bad number text, are reported
      // with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
      }
    }



}
