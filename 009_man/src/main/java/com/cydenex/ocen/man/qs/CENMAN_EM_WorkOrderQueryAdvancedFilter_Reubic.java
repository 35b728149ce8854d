/*
 * Builds and runs one parameterised Oracle query over work-order rows, returning each order with
 * looked-up descriptions, cost and hour totals and alarm columns, and filtering on dozens of
 * optional criteria that the caller turns on or off with flag values. init stores the language and
 * the argument vector, and setConnection may inject a connection that the class then never hands
 * back to the pool. Each execute calls prepare, which checks the argument blocks, opens a pooled
 * connection when needed, builds the SQL and prepares ps0. It then calls executeQuerys, which
 * binds 151 markers from a 148-element argument list and stores the ResultSet for getResultSet and
 * getResults. closeStatements closes the statement and returns any pooled connection.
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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * All methods share these fields without synchronisation, so each execution overwrites the
 * statement, connection and results left by the one before.
 */
public class CENMAN_EM_WorkOrderQueryAdvancedFilter_Reubic implements IExecutorMethod {

  /**
   * Collects error text for openConnections, closeConnections and closeStatements; each of them
   * resets it to empty first, so it holds only the messages of the latest attempt, which prepare
   * and closeStatements pass on as SQLException text.
   */
  private String strError                                 = null;
  private String strMethodName                            = null;
  /**
   * Outer vector of argument blocks, kept by reference from init or the three-argument execute;
   * prepare requires exactly one block, and executeQuerys reads that block as a vector of exactly
   * 148 String values.
   */
  private Vector vArguments                               = null;
  /**
   * Null until the first successful executeQuerys; afterwards a one-element vector whose only
   * entry is a two-element vector holding the query name at index 0 and the open ResultSet at
   * index 1.
   */
  private Vector vResultSet                               = null;
  /**
   * Once true, openConnections and closeConnections skip the pool, so an injected connection is
   * never fetched, freed or cleared by this class; nothing here sets the flag back to false.
   */
  private boolean bSetConnection                          = false;
  /**
   * Upper-cased language code that prepare writes into the SQL wherever the LAN_i18N marker
   * appears.
   */
  private String strLanguageUser                          = null;
  /**
   * The single statement this class runs; prepare replaces it on every execution, and
   * closeStatements closes it and sets it to null.
   */
  private PreparedStatement ps0                           = null;
  /**
   * Pool singleton captured when the instance is built; used only for connections requested under
   * the name dbcenman.
   */
  private Pool refPool                                    = Pool.getInstance();
  /**
   * Either a connection taken from refPool or one injected with setConnection; bSetConnection
   * tells which, and that decides whether closeConnections hands it back.
   */
  private Connection conndbcenman                         = null;

  /**
   * Leaves every field at its default; init, or the execute overload taking a method name, must
   * supply arguments before prepare runs, because prepare reads vArguments.size() straight away.
   */
  public CENMAN_EM_WorkOrderQueryAdvancedFilter_Reubic() {
  }

  /**
   * Initialize the corresponding instance of the Executor Method.
   *
   * @param  strMethod              :Name of the method to be executed.
   * @param  vArgumentValues        :Array with the argument values to be for each execution.
   * @param  lUserId                :User Identyfier
   * @param  strUserName            :User Name
   * @param  lProfileId             :Profile Identifier
   * @param  strLanguage            :Language Iso
   * @param  strCountry             :Country Iso
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName    = strMethod;
    // strLanguage must be non-null; upper-casing here means the SQL receives ES rather than es,
    // whatever case the caller used.
    strLanguageUser  = strLanguage.toUpperCase();
    // Only the reference is stored, so changes the caller makes to this vector before execute are
    // seen by prepare and executeQuerys.
    vArguments       = vArgumentValues;
  }

  /**
   * Inject an external connection to be used into the object.
   *
   * @param conn               :Connection to dbcenman database.
   */
  public void setConnection(Connection conn) {
    // A null argument is ignored, leaving the current connection and mode unchanged.
    if (conn != null) {
      // Runs before the swap so that a connection taken earlier from the pool is freed rather than
      // lost; if a connection was already injected, closeConnections skips it and it is simply
      // replaced.
      closeConnections();
      conndbcenman = conn;
      // From here on prepare uses this connection, and closeStatements leaves it open for the
      // caller to close.
      bSetConnection = true;
    }
  }

  /**
   * Return the maximum number of records of each query.
   *
   * @return Vector             :Vector with the maximum number of records of each query.
   */
  public Vector getMaxNumberOfRecords() {
    // One entry because the class runs a single query; its value 0 is the same figure prepare
    // passes to setMaxRows.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Return the ResultSet of the Query Name.
   *
   * @param strQueryName        :Name of the Query
   * @return                    :ResultSet
   * @exception                 :NameNotFoundException
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Matches only the exact, case-sensitive name that executeQuerys stores, and reads the
    // ResultSet from slot 1 of the first result entry, so it needs a prior successful execute;
    // before that vResultSet is null and a NullPointerException results.
    if (strQueryName.equals("CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_REUBIC")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    // Any other name, including the same name in a different letter case, raises
    // NameNotFoundException with code 13.
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Retrieve the results of the query.
   *
   * @return                    :True when no error.
   * @exception                 :GcqsQuerySystemException
   */
  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only is the default browse mode for both the argument-free and the argument-taking
    // executions.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Retrieve the results of the query.
   *
   * @param nBrowseMode         :Browse Mode Result Set {ResultSet.TYPE_FORWARD_ONLY  ResultSet.TYPE_SCROLL_INSENSITIVE  ResultSet.TYPE_SCROLL_SENSITIVE}
   * @return                    :True when no error.
   * @exception                 :GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
   
    // Uses the arguments given to init; unlike the overload that takes a method name, it does not
    // call closeStatements first, so a pooled connection still held from the previous run is
    // reused by openConnections instead of being freed and fetched again.
    try {
      prepare(nBrowseMode);
      // SQLException from prepare, for example when no connection can be opened, becomes
      // GcqsQuerySystemException with code -1; GcqsQuerySystemException from the argument checks
      // passes through unchanged.
      return executeQuerys();      
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex)             { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }
  
  /**
   * Retrieve the results of the query.
   *
   * @param strMethod           :Name of the Method to execute
   * @param vArgumentsParam     :Vector of arguments
   * @return                    :True when no error.
   * @exception                 :GcqsQuerySystemException
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    // Same defaults as execute(): forward-only and read-only.
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   
   
  /**
   * Retrieve the results of the query.
   *
   * @param strMethod           :Name of the Method to execute
   * @param vArgumentsParam     :Vector of arguments
   * @param nBrowseMode         :Browse Mode Result Set {ResultSet.TYPE_FORWARD_ONLY  ResultSet.TYPE_SCROLL_INSENSITIVE  ResultSet.TYPE_SCROLL_SENSITIVE}
   * @return                    :True when no error.
   * @exception                 :GcqsQuerySystemException
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {    
      // Closing first frees the old statement and, when the connection came from the pool, returns
      // it, so prepare fetches a fresh one; if closing fails, the SQLException is wrapped with
      // code -1 before the new method name and arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      // Replaces the arguments from init for this run and for later argument-free executions.
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)  { throw ex; }
    catch (SQLException ex)              { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  /**
   * Return the Vector of results of the query.
   *
   * @return Vector             :Vector of results.
   */
  public Vector getResults(){
    // Returns the live vector, not a copy, and null before any successful execution; a failed
    // execution leaves the previous results in place.
    return vResultSet;    
  }

  /**
  * Close all prepared statement and releases all its resources.
  *
  * @exception                  :SQLException.
  */
  public void closeStatements() throws SQLException {

    // Error text is rebuilt for this call only.
    strError = new String();
    boolean bError = false;

    // ps0 is set to null even when close fails, so a later call does not try to close the same
    // statement again.
    try { if (ps0 != null)  { ps0.close(); }   } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }  ps0 = null;

    // When the statement failed to close, the short-circuit skips closeConnections and a pooled
    // connection stays held; otherwise closeConnections resets strError and, on success, the
    // method returns. So a failure on ps0 throws with its Msg, error code and State line, while a
    // failure only in freeing the connection throws with just the Msg line from closeConnections.
    if (!bError && closeConnections()) return;
    // Reached on either failure; the exception message is whatever strError holds at that point.
    throw new SQLException(strError);
  }
  
  /**
   * Validates the argument layout, makes sure a connection is open, builds the SQL text and
   * prepares ps0 with the requested scroll type; binding and running are left to executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
  
    // One query means exactly one argument block; an empty vector or two blocks fail here with
    // code 6 before any connection is opened.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            
    // The connection is opened only after the argument check, so bad input takes no connection; a
    // failure carries the pool's message from strError.
    if (!openConnections()) throw new SQLException(strError);

// Most filters read (condition OR 0 = flag): flag 0 makes the test true for every row, and any
// other value lets the condition decide, so for COD_MOTIVO flag 0 keeps all orders and flag 1 only
// those with the bound code. Element, inventory and request rows are joined with Oracle (+) outer
// joins, so a missing match leaves those columns null rather than dropping the order. ALARM_AMA
// takes planned end plus DIAS_RETR_AMA minus SYSDATE: end day 10, 2 days, now day 13 gives -1, so
// AMA; closed or cancelled orders give no subquery row, a null sign and VERD.
String sQueryToken0="SELECT "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT , "+
"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+
"   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT , "+
"   NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION "+
"   FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION "+
"   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "+
"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"   ( select nom_funcional from cenbde_v_elementos "+
"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS NOM_FUNCIONAL , "+
"   ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS "+
"   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+
"   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA , "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "+
"   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO," +
"   CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO," +
"   CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM," +
"   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD," +
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
"   CENBDT_TRASLATE_TEXT((SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "+
"   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ))," +
"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  "+ 
"   WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ), 'LAN_i18N') AS DES_SERV_EJEC , "+
  "   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO, "+
  "   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "+
"   ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO "+
"   FROM CENMAN_RP_ELEMENTOS "+
"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE , "+
"   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
"   ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "+
"   FROM CENBDT_V_CONTRATA_EMPRESA "+
"   WHERE  "+
"   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , "+
"   ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO "+
"   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , "+
"   ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO "+
"   FROM CENMAN_EM_PROYECTO "+
"   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , "+
"   CENBDT_TRASLATE_TEXT((SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "+
"   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ))," +
"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  "+ 
"   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ), 'LAN_i18N') AS DES_SERV_SOLIC , "+
"   ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , "+
"   ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO "+
"   FROM "+
"   CENMAN_EM_OT_DOC_INT , "+
"   CENMAN_EM_DOCUMENTO_INT "+
"   WHERE "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) "+
"   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) "+
"   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO , "+
"   ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL "+
"   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE , "+
"   ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM "+
"   CENMAN_EM_TIPO_TBJO WHERE "+
"   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO , "+
"   NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION "+
"   FROM CENMAN_INV_AGRUPACION "+
"   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"   ( select cod_funcional from cenbde_v_elementos "+
"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO , "+
"   NVL ( ( SELECT AGRUP.COD_FUNCIONAL "+
"   FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION "+
" 	 WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS "+
"   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
"   ( select cod_funcional from cenbde_v_elementos "+
"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE , "+
"   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO "+
"   FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AS COD_ACCION_MTO , "+
"   ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA "+
"   FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
"   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS NUM_TAREA , "+
"   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , "+
"   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , "+
"   DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
"   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , "+
"   ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS "+
"   FROM CENMAN_EM_OT_AVERIAS "+
"   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS , "+
"   ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM "+
"   CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS "+
"   WHERE "+
"   CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   AND "+
"   CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , "+
"   ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') "+
"   FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_AC_CORREC , "+
"   ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') "+
"   FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA , "+
"   ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') "+
"   FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO , "+
"   ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') "+
"   FROM CENMAN_EM_OT_AVERIAS WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA , "+
"   ( SELECT CENMAN_RP_REVISION.DES_REVISION "+
"   FROM CENMAN_RP_REVISION "+
"   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , "+
"   NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , "+
"   ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO "+
"   ,"+
"   ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO "+
"   , NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , "+
"   NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , "+
"   ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA , "+
"   NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , "+
"   TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES , "+
"  TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'P ' , '' ) || "+ 
"   TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || "+ 
"   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO )) , 1 , 3 ) ) ||' '|| "+ 
"   DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'CS ' , '' ) || "+ 
"   TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || "+ 
"   ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) ) || ' ' || "+ 
"   DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'CO ' , '' ) || "+ 
"   TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || "+ 
"   SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+  
"   OR CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) ) , 1 , 5 ) ) || ' ' || "+ 
"   DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'M ' , '' ) || ' ' || ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) || ' ' || "+ 
"   TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE " + 
"   MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+ 
"   OR GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO )) , 1 , 5 ) ) ) AS PERIODO , "+ 
"   CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD AS NUM_SOLICITUD , "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME " +  
"   FROM CENMAN_EM_OT_ELEMENTOS " +  
"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
"   UNION ALL " +
"   SELECT ? " + 
"   FROM DUAL " +
"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL ) AS INFORME , "+
"  NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , "+
"  NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , "+
"  CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP , "+
"   ( SELECT COD_FUNCIONAL_ANTERIOR  " + 
"   FROM CENBDE_HISTORICO_REUBICACION  " + 
"   WHERE CENBDE_HISTORICO_REUBICACION.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS   " + 
"   AND ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > FEC_CIERRE_OT OR ( FEC_CIERRE_OT IS NULL AND CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > CENMAN_EM_ORDEN_TRABAJO.UPDATE_DATE ) ) " + 
"   AND CENBDE_HISTORICO_REUBICACION.UPDATE_DATE = (  " + 
"   SELECT MIN ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE )  " + 
"   FROM CENBDE_HISTORICO_REUBICACION  " + 
"   WHERE CENBDE_HISTORICO_REUBICACION.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS   " + 
"   AND ( CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > FEC_CIERRE_OT OR ( FEC_CIERRE_OT IS NULL AND CENBDE_HISTORICO_REUBICACION.UPDATE_DATE > CENMAN_EM_ORDEN_TRABAJO.UPDATE_DATE ) ) )) AS COD_FUNCIONAL_ANTERIOR , " + 
 "  (SELECT EXPEDIENTE " +
 "  FROM CENMAN_PEDIDO " +
 "  WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, " +
 "  DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_ELEMENTOS " +
 "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, " +
 "  (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_ELEMENTOS " +
 "   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_ELEMENTOS.ID_PARADA " +
 "   AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, " +
 " (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, "+
 " (SELECT DESCRIPCION FROM CENBDT_V_RESULTADO_SOLDADURA WHERE CODIGO=RESULTADO_SOLDADURA) AS RESULTADO, "+
 " (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "+
 " (SELECT DES_TIPOS_AISLAMIENTO FROM CENBDT_V_TIPOS_AISLAMIENTO " +
 "  WHERE CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM = CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO) AS AISLAMIENTO, " +
 " FINANCIAL_YEAR_CODE, "+
  "  (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, " + 
  "  NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + " +
  "  NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, " + 
  "  (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, " + 
"FLG_FUERA_PLAZO, " +
"  (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM " + 
"   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
"   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " + 
"   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, " + 
"  (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM " + 
"   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
"   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " + 
"   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA " + 
"   FROM "+
"   CENMAN_EM_ORDEN_TRABAJO , "+
"   CENBDE_V_ELEMENTOS , "+
"   CENBDE_V_INVENTARIO , "+
"   CENMAN_EM_ACCION_MANTENIMIENTO , "+
"   CENMAN_EM_SOLICITUD_TRABAJO," +
"(SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO " +
"   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM "+
"   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT)DOC_SOLD," +
" (SELECT NVL(ID_ACCION_MTO,ID_ACCION_MTO_CORRECTIVO) ID_ACCION_MTO, ID_OT FROM CENMAN_EM_ORDEN_TRABAJO) TRABAJO " + 
"   WHERE "+
"   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND "+
"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) ) AND  "+ 
"   ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR 0=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE "+
"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
"   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+ 
"   OR 0=? ) "+
"   AND "+
"   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE "+
"   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?  "+
"   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) "+
"   OR  "+
"   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  "+
"   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
"   FROM CENMAN_INV_AGRUPACION , "+
"   CENMAN_EM_ORDEN_TRABAJO "+
"   WHERE  "+
"   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN  "+
"   ( SELECT ID_SECUENCIAL_INVENTARIO "+
"   FROM "+
"   CENBDE_V_INVENTARIO "+
"   WHERE "+
"   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) AND "+
" 	 ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) "+
"   OR 0=? "+
"   ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? ) "+  
"   AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? ) "+
"   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) >= ? AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) <= ? ) "+
"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT "+
"   FROM CENMAN_EM_OT_ELEMENTOS "+
"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "+
"   ( SELECT ID_SECUENCIAL_ELEMENTOS "+
"   FROM CENBDE_V_ELEMENTOS START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NOT NULL OR 0 = ? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0 = ? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0 = ? ) "+
" AND ( 0 = ? OR ( ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? "+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL ) "+
"   OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL ) ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO=? OR 0=? ) AND "+
" ( CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=? OR 0=? ) AND "+
" ( CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=? OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? OR 0 =? ) "+
" AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO LIKE UPPER ( ? ) OR 0 = ? ) "+
" AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? ) "+
"  AND (TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
"  AND (TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+)) " +
" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? OR 0=? ) "+
" AND ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? ) "+
" AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
" AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
" AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
" AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
" AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
"   SELECT ID_OT FROM "+
"   CENMAN_EM_OT_DOC_INT , "+
"   CENMAN_EM_DOCUMENTO_INT "+
"   WHERE "+
"   ( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) "+
"   AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? OR 0 =? ) "+
"   AND ( UPPER ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ( ? ) OR 0=? ) ) OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
"   SELECT ID_OT FROM "+
"   CENMAN_EM_OT_AVERIAS "+
"   WHERE "+
"   ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.ID_AVERIA = ? OR 0=? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.COD_SINTOMA = ? OR 0 = ? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = ? OR 0 = ? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.COD_EFECTO = ? OR 0 = ? ) "+
"   AND ( CENMAN_EM_OT_AVERIAS.COD_CAUSA = ? OR 0 = ? ) ) OR 0 = ? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NOT NULL OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL OR 0=? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) "+
" AND ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) > ? OR 0=? ) "+
" AND ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + "+
"   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) ) > ? OR 0= ? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST =? OR 0 = ? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ? OR 0 = ? ) "+
" AND ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? ) "+
" AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
"  and (CENMAN_EM_ORDEN_TRABAJO.id_ot in ( "+
"   select id_ot "+
"   from cenman_em_sol_inc_rel_ots, cenman_em_sol_incidencia_dis "+
"   where CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA = CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA "+
"   and cenman_em_sol_inc_rel_ots.id_ot = cenman_em_orden_trabajo.id_ot "+
"   AND CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA = ? ) or ? = 0) "+
"  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT IN( "+
"   SELECT ID_OT_CURSO FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE "+
"   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AND "+
"   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC) AND "+ 
"   (0=? OR CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC = ? ))) "+
"  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT IN( "+
"   SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_ORDEN_TRABAJO WHERE "+
"   (CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AND "+ 
"   (0=? OR CENMAN_EM_OT_ELEMENTOS.ID_PARADA IS NOT NULL ))) "+  
"   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))"+
" AND (0=? OR CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA = 1) "+ 
" AND (0=? OR(DOC_SOLD.ID_PERSONAL=? ))"+
" AND (0=? OR (DOC_SOLD.ID_DOCUM=? ))"+
" AND (0=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL))"+
" AND (1=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NULL))"+
" AND (0=? OR FINANCIAL_YEAR_CODE = ? ) AND (0=? OR FLG_FUERA_PLAZO = ? )  "+  
" AND "+
"    (0=? OR ? <= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS " +
"   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
"   AND COD_ESTADO = ? AND ROWNUM = 1))"+  
" AND "+ 
"   (0=? OR ? >= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS " + 
"   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
"   AND COD_ESTADO = ? AND ROWNUM = 1)) "+   
" AND(0 = ? OR ((1 = ? AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND " + 
"   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA AND SYSDATE < FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ))) " + 
"   OR (1 = ? AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND " +  
"   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ))))) "+  
" ORDER BY NUM_OT";
// The language code is placed inside SQL string literals, so its quotes are doubled
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));
// By this point every LAN_i18N marker has been replaced, so the text is final. nBrowseMode must be
// one of the ResultSet TYPE constants, otherwise prepareStatement fails with SQLException, which
// the execute methods wrap with code -1. The result set is always read-only.
ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// Zero means no row limit in JDBC, so every matching work order is returned.
ps0.setMaxRows(0);
}

  /**
   * Replace every occurrence of aOldPattern in aInput with aNewPattern.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every index without moving startIdx forward, so the loop
    // below could never end; the input is returned unchanged instead.
    if (aOldPattern.equals("")) { 
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Matches are found left to right and never overlap, and inserted text is never rescanned
    // because the search continues in aInput: replacing "aa" with "x" in "aaa" gives "xa", and
    // replacing LAN_i18N with ES turns 'LAN_i18N' into 'ES'.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see 
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    // With no match the loop body never runs and the result equals the whole input.
    return result.toString();
  }

  /**
  * Open the database connections.
  */
  private boolean openConnections() {

    boolean bOk = true;
    
    // Clears errors from earlier calls, so prepare reports only this attempt's message.
    strError = new String();  
    
    // With an injected connection nothing is fetched and the method reports success.
    if (!bSetConnection) { 
      // A connection is fetched only when none is held, so running prepare twice without
      // closeStatements reuses the first one; any exception from the pool becomes a false result
      // with its message in strError.
      try   { if (conndbcenman == null) { conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilter_Reubic"); } }
      catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  /**
  * Close the database connections.
  */
  private boolean closeConnections() {

    boolean bOk = true;
      
    // Same reset as in openConnections; closeStatements relies on it to replace its own text when
    // the statement closed without error.
    strError = new String();
        
    // Injected connections stay owned by the caller and are neither freed nor cleared here.
    if (!bSetConnection) { 
      // Handed back under the same database and class names that openConnections used to fetch it.
      try   { if (conndbcenman != null) { refPool.freeConnection("dbcenman", "CENMAN_EM_WorkOrderQueryAdvancedFilter_Reubic", conndbcenman); } }
      catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even when freeing failed, so the next openConnections fetches a new connection
      // rather than reusing this one.
      conndbcenman = null;
    }  

    return bOk;
  }
  
  /**
   * Bind the query arguments, execute the query and store its result set.
   *
   * @return                    :True when no error.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

  // Failures map to three codes: SQLException from binding or executing becomes -1,
  // GcqsQuerySystemException from the size check passes through, and anything else, such as a null
  // or non-numeric number string or an element that is not a String, becomes -2.
  try {    
      // Built separately and assigned to vResultSet only after executeQuery succeeds, so a failed
      // run keeps the previous results.
      Vector vResultSetAux = new Vector(1);
    
      // Block 0 is the only block, since prepare has already required exactly one.
      Vector vQueryArgument = (Vector)vArguments.get(0);
    
      // The list holds 148 values while the SQL has 151 markers, because elements 142, 146 and 147
      // each feed two markers; a 147-element list fails here with code 1 before anything is bound.
      // Binding is strictly positional, so adding or moving a marker in the SQL means shifting
      // every later index here.
      if (vQueryArgument.size() != 148) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    
// Marker 1 sits in the DES_DOCUMENTO select column and limits that lookup to documents of the
// given type.
ps0.setString(1, (String)vQueryArgument.get(0));
// Marker 2 is the value returned as INFORME for orders that have an ID_AGRUPACION; orders without
// one take INFORME from their linked elements instead.
ps0.setString(2, (String)vQueryArgument.get(1));
// Pattern for the case-insensitive LIKE on DES_TRABAJO; any wildcards come from the caller, so
// text without % matches only an equal description.
ps0.setString(3, (String)vQueryArgument.get(2));
// Number strings are parsed as double and truncated toward zero, so "1.0" gives 1 and "0.9" gives
// 0, which turns the filter off; a null or non-numeric string fails here and is reported with code
// -2.
ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
// Markers 5 to 9 are five alternative COD_CONDIC_OP values joined by OR, and marker 10 switches
// the group.
ps0.setString(5, (String)vQueryArgument.get(4));
ps0.setString(6, (String)vQueryArgument.get(5));
ps0.setString(7, (String)vQueryArgument.get(6));
ps0.setString(8, (String)vQueryArgument.get(7));
ps0.setString(9, (String)vQueryArgument.get(8));
ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
// Same five-value layout for COD_SERV_EJEC, markers 11 to 16.
ps0.setString(11, (String)vQueryArgument.get(10));
ps0.setString(12, (String)vQueryArgument.get(11));
ps0.setString(13, (String)vQueryArgument.get(12));
ps0.setString(14, (String)vQueryArgument.get(13));
ps0.setString(15, (String)vQueryArgument.get(14));
ps0.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
// Same five-value layout for ID_TIPO_TBJO, markers 17 to 22.
ps0.setString(17, (String)vQueryArgument.get(16));
ps0.setString(18, (String)vQueryArgument.get(17));
ps0.setString(19, (String)vQueryArgument.get(18));
ps0.setString(20, (String)vQueryArgument.get(19));
ps0.setString(21, (String)vQueryArgument.get(20));
ps0.setLong(22, new Double((String)vQueryArgument.get(21)).longValue());
// LIKE pattern on the COD_FUNCIONAL of any element linked to the order through
// CENMAN_EM_OT_ELEMENTOS, switched by marker 24.
ps0.setString(23, (String)vQueryArgument.get(22));
ps0.setLong(24, new Double((String)vQueryArgument.get(23)).longValue());
// Markers 25 to 27 take three inventory-code patterns: for the order's own inventory, for
// inventories of its linked elements and for inventories of its grouping; a row passes when any
// one matches or when marker 28 is 0.
ps0.setString(25, (String)vQueryArgument.get(24));
ps0.setString(26, (String)vQueryArgument.get(25));
ps0.setString(27, (String)vQueryArgument.get(26));
ps0.setLong(28, new Double((String)vQueryArgument.get(27)).longValue());
// Seven alternative COD_ESTADO values, markers 29 to 35, with marker 36 as switch.
ps0.setString(29, (String)vQueryArgument.get(28));
ps0.setString(30, (String)vQueryArgument.get(29));
ps0.setString(31, (String)vQueryArgument.get(30));
ps0.setString(32, (String)vQueryArgument.get(31));
ps0.setString(33, (String)vQueryArgument.get(32));
ps0.setString(34, (String)vQueryArgument.get(33));
ps0.setString(35, (String)vQueryArgument.get(34));
ps0.setLong(36, new Double((String)vQueryArgument.get(35)).longValue());
// Marker 37 switched on keeps only orders with no FEC_IMPRESION_TS, while marker 41 keeps only
// printed ones, so turning both on removes every row.
ps0.setLong(37, new Double((String)vQueryArgument.get(36)).longValue());
// The generation-date range has no switch, so both bounds always apply; they are parsed with
// DateConverse.stringLargerToDate and bound as timestamps, and the column, first cut to whole
// seconds by the TO_CHAR and TO_DATE round trip, must lie between them inclusive.
ps0.setTimestamp(38, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(37)).getTime()));
ps0.setTimestamp(39, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(38)).getTime()));
// Root element id for a CONNECT BY walk down COD_FUNCIONAL_PADRE; only orders with a linked
// element in that subtree, root included, are returned, and this filter has no switch either.
ps0.setLong(40, new Double((String)vQueryArgument.get(39)).longValue());
ps0.setLong(41, new Double((String)vQueryArgument.get(40)).longValue());
// FLG_AVERIA value at marker 42 with switch 43; FLG_RELEVANTE follows at 44 and 45.
ps0.setLong(42, new Double((String)vQueryArgument.get(41)).longValue());
ps0.setLong(43, new Double((String)vQueryArgument.get(42)).longValue());
ps0.setLong(44, new Double((String)vQueryArgument.get(43)).longValue());
ps0.setLong(45, new Double((String)vQueryArgument.get(44)).longValue());
// Marker 46 switches the revision filter; when on, marker 47 selects orders with that ID_REVISION
// and no ID_PADRE_REV, and orders with no revision at all also pass.
ps0.setLong(46, new Double((String)vQueryArgument.get(45)).longValue());
ps0.setLong(47, new Double((String)vQueryArgument.get(46)).longValue());
// COD_MOTIVO, COD_EQUIP_TBJO and COD_PRIORIDAD alternate value and switch, markers 48 to 53.
ps0.setString(48, (String)vQueryArgument.get(47));
ps0.setLong(49, new Double((String)vQueryArgument.get(48)).longValue());
ps0.setString(50, (String)vQueryArgument.get(49));
ps0.setLong(51, new Double((String)vQueryArgument.get(50)).longValue());
ps0.setString(52, (String)vQueryArgument.get(51));
ps0.setLong(53, new Double((String)vQueryArgument.get(52)).longValue());
// Responsible person, project and grouping ids, each a value and switch pair, markers 54 to 59.
ps0.setLong(54, new Double((String)vQueryArgument.get(53)).longValue());
ps0.setLong(55, new Double((String)vQueryArgument.get(54)).longValue());
ps0.setLong(56, new Double((String)vQueryArgument.get(55)).longValue());
ps0.setLong(57, new Double((String)vQueryArgument.get(56)).longValue());
ps0.setLong(58, new Double((String)vQueryArgument.get(57)).longValue());
ps0.setLong(59, new Double((String)vQueryArgument.get(58)).longValue());
// Pattern for LIKE against COD_ACCION_MTO of the action joined through TRABAJO, which takes
// ID_ACCION_MTO or, when that is null, ID_ACCION_MTO_CORRECTIVO; only the pattern is upper-cased,
// not the column.
ps0.setString(60, (String)vQueryArgument.get(59));
ps0.setLong(61, new Double((String)vQueryArgument.get(60)).longValue());
// NUM_TAREA value and switch, markers 62 and 63.
ps0.setLong(62, new Double((String)vQueryArgument.get(61)).longValue());
ps0.setLong(63, new Double((String)vQueryArgument.get(62)).longValue());
// COD_SERV_SOLIC value and switch, markers 64 and 65.
ps0.setString(64, (String)vQueryArgument.get(63));
ps0.setLong(65, new Double((String)vQueryArgument.get(64)).longValue());
// Here the switch comes before the value: marker 66 turns the test on, and marker 67 holds the
// COD_SOLICITANTE code.
ps0.setLong(66, new Double((String)vQueryArgument.get(65)).longValue());
ps0.setString(67, (String)vQueryArgument.get(66));
// Five date ranges follow, each two java.sql.Date bounds and a switch: print date 68 to 70,
// closing date 71 to 73, planned start 74 to 76, planned end 77 to 79 and actual end 80 to 82.
// Each column is cut to the day before BETWEEN, so both end days count.
ps0.setDate(68, new Date(DateConverse.stringToDate((String)vQueryArgument.get(67)).getTime()));
ps0.setDate(69, new Date(DateConverse.stringToDate((String)vQueryArgument.get(68)).getTime()));
ps0.setLong(70, new Double((String)vQueryArgument.get(69)).longValue());
ps0.setDate(71, new Date(DateConverse.stringToDate((String)vQueryArgument.get(70)).getTime()));
ps0.setDate(72, new Date(DateConverse.stringToDate((String)vQueryArgument.get(71)).getTime()));
ps0.setLong(73, new Double((String)vQueryArgument.get(72)).longValue());
ps0.setDate(74, new Date(DateConverse.stringToDate((String)vQueryArgument.get(73)).getTime()));
ps0.setDate(75, new Date(DateConverse.stringToDate((String)vQueryArgument.get(74)).getTime()));
ps0.setLong(76, new Double((String)vQueryArgument.get(75)).longValue());
ps0.setDate(77, new Date(DateConverse.stringToDate((String)vQueryArgument.get(76)).getTime()));
ps0.setDate(78, new Date(DateConverse.stringToDate((String)vQueryArgument.get(77)).getTime()));
ps0.setLong(79, new Double((String)vQueryArgument.get(78)).longValue());
ps0.setDate(80, new Date(DateConverse.stringToDate((String)vQueryArgument.get(79)).getTime()));
ps0.setDate(81, new Date(DateConverse.stringToDate((String)vQueryArgument.get(80)).getTime()));
ps0.setLong(82, new Double((String)vQueryArgument.get(81)).longValue());
// Document filter: type with switch at 83 and 84, case-insensitive code pattern with switch at 85
// and 86, and marker 87 for the whole subquery; with 87 on, orders without any document drop out
// even when 84 and 86 are 0.
ps0.setString(83, (String)vQueryArgument.get(82));
ps0.setLong(84, new Double((String)vQueryArgument.get(83)).longValue());
ps0.setString(85, (String)vQueryArgument.get(84));
ps0.setLong(86, new Double((String)vQueryArgument.get(85)).longValue());
ps0.setLong(87, new Double((String)vQueryArgument.get(86)).longValue());
// Contractor code at 88 and 89, then order id at 90 and 91.
ps0.setString(88, (String)vQueryArgument.get(87));
ps0.setLong(89, new Double((String)vQueryArgument.get(88)).longValue());
ps0.setLong(90, new Double((String)vQueryArgument.get(89)).longValue());
ps0.setLong(91, new Double((String)vQueryArgument.get(90)).longValue());
// Breakdown filter on CENMAN_EM_OT_AVERIAS: date range at 92 to 94, then breakdown type, symptom,
// corrective action, effect and cause as value and switch pairs up to marker 104, all inside one
// subquery that marker 105 turns off.
ps0.setDate(92, new Date(DateConverse.stringToDate((String)vQueryArgument.get(91)).getTime()));
ps0.setDate(93, new Date(DateConverse.stringToDate((String)vQueryArgument.get(92)).getTime()));
ps0.setLong(94, new Double((String)vQueryArgument.get(93)).longValue());
ps0.setLong(95, new Double((String)vQueryArgument.get(94)).longValue());
ps0.setLong(96, new Double((String)vQueryArgument.get(95)).longValue());
ps0.setString(97, (String)vQueryArgument.get(96));
ps0.setLong(98, new Double((String)vQueryArgument.get(97)).longValue());
ps0.setString(99, (String)vQueryArgument.get(98));
ps0.setLong(100, new Double((String)vQueryArgument.get(99)).longValue());
ps0.setString(101, (String)vQueryArgument.get(100));
ps0.setLong(102, new Double((String)vQueryArgument.get(101)).longValue());
ps0.setString(103, (String)vQueryArgument.get(102));
ps0.setLong(104, new Double((String)vQueryArgument.get(103)).longValue());
ps0.setLong(105, new Double((String)vQueryArgument.get(104)).longValue());
// Markers 106 and 107 keep only orders with, or only orders without, an ID_REVISION; markers 108
// and 109 then require a specific revision.
ps0.setLong(106, new Double((String)vQueryArgument.get(105)).longValue());
ps0.setLong(107, new Double((String)vQueryArgument.get(106)).longValue());
ps0.setLong(108, new Double((String)vQueryArgument.get(107)).longValue());
ps0.setLong(109, new Double((String)vQueryArgument.get(108)).longValue());
// Threshold for the sum of nine cost columns, nulls counted as 0; it is bound as a long, so
// "150.75" becomes 150 and an order costing 150.5 passes the strict greater-than test.
ps0.setLong(110, new Double((String)vQueryArgument.get(109)).longValue());
ps0.setLong(111, new Double((String)vQueryArgument.get(110)).longValue());
// Same strict threshold on the sum of four hour columns, switch at 113.
ps0.setLong(112, new Double((String)vQueryArgument.get(111)).longValue());
ps0.setLong(113, new Double((String)vQueryArgument.get(112)).longValue());
// Management centre code, warranty flag and budget type, each a value and switch pair, markers 114
// to 119.
ps0.setString(114, (String)vQueryArgument.get(113));
ps0.setLong(115, new Double((String)vQueryArgument.get(114)).longValue());
ps0.setLong(116, new Double((String)vQueryArgument.get(115)).longValue());
ps0.setLong(117, new Double((String)vQueryArgument.get(116)).longValue());
ps0.setString(118, (String)vQueryArgument.get(117));
ps0.setLong(119, new Double((String)vQueryArgument.get(118)).longValue());
// Actual start date range, markers 120 to 122, cut to the day like the other date ranges.
ps0.setDate(120, new Date(DateConverse.stringToDate((String)vQueryArgument.get(119)).getTime()));
ps0.setDate(121, new Date(DateConverse.stringToDate((String)vQueryArgument.get(120)).getTime()));
ps0.setLong(122, new Double((String)vQueryArgument.get(121)).longValue());
// Incidence number at 123; its switch at 124 is written as ? = 0, with the same effect.
ps0.setLong(123, new Double((String)vQueryArgument.get(122)).longValue());
ps0.setLong(124, new Double((String)vQueryArgument.get(123)).longValue());
// Unlike most filters, the IN subquery around the group relation has no switch, so only orders
// that are ID_OT_CURSO of some action with a group relation are returned; marker 125 at 0 only
// drops the group id test at 126.
ps0.setLong(125, new Double((String)vQueryArgument.get(124)).longValue());
ps0.setLong(126, new Double((String)vQueryArgument.get(125)).longValue());
// The stop filter likewise always requires at least one linked element; with marker 127 on, one of
// them must carry an ID_PARADA.
ps0.setLong(127, new Double((String)vQueryArgument.get(126)).longValue());
// Marker 128 on keeps only orders with FLG_TBJO_SOLDADURA equal to 1.
ps0.setLong(128, new Double((String)vQueryArgument.get(127)).longValue());
// Welding person and document ids from DOC_SOLD, switch first, markers 129 to 132.
ps0.setLong(129, new Double((String)vQueryArgument.get(128)).longValue());
ps0.setLong(130, new Double((String)vQueryArgument.get(129)).longValue());
ps0.setLong(131, new Double((String)vQueryArgument.get(130)).longValue());
ps0.setLong(132, new Double((String)vQueryArgument.get(131)).longValue());
// Marker 133 at any nonzero value keeps only orders with an ID_ACCION_MTO; marker 134 at any value
// other than 1 keeps only orders without one.
ps0.setLong(133, new Double((String)vQueryArgument.get(132)).longValue());
ps0.setLong(134, new Double((String)vQueryArgument.get(133)).longValue());
// Financial year code and FLG_FUERA_PLAZO, switch first, markers 135 to 138.
ps0.setLong(135, new Double((String)vQueryArgument.get(134)).longValue());
ps0.setString(136, (String)vQueryArgument.get(135));
ps0.setLong(137, new Double((String)vQueryArgument.get(136)).longValue());
ps0.setLong(138, new Double((String)vQueryArgument.get(137)).longValue());
// State-date window: with 139 on, the date at 140 must not be later than the truncated date the
// order entered the state given by element 142; markers 142 to 144 set the upper bound for the
// same state, so element 142 is bound at both 141 and 144.
ps0.setLong(139, new Double((String)vQueryArgument.get(138)).longValue());
ps0.setDate(140, new Date(DateConverse.stringToDate((String)vQueryArgument.get(139)).getTime()));
ps0.setString(141, (String)vQueryArgument.get(142));
ps0.setLong(142, new Double((String)vQueryArgument.get(140)).longValue());
ps0.setDate(143, new Date(DateConverse.stringToDate((String)vQueryArgument.get(141)).getTime()));
ps0.setString(144, (String)vQueryArgument.get(142));
// Alarm filter: marker 145 at 0 turns it off; 146 at 1 selects amber orders and 149 at 1 red ones,
// each excluding the two state codes from elements 146 and 147. With planned end day 10,
// DIAS_RETR_AMA 2 and DIAS_RETR_ROJ 5, day 13 is amber as 12 ≤ 13 < 15, and day 16 is red.
ps0.setLong(145, new Double((String)vQueryArgument.get(143)).longValue());
ps0.setLong(146, new Double((String)vQueryArgument.get(144)).longValue());
ps0.setString(147, (String)vQueryArgument.get(146));
ps0.setString(148, (String)vQueryArgument.get(147));
ps0.setLong(149, new Double((String)vQueryArgument.get(145)).longValue());
ps0.setString(150, (String)vQueryArgument.get(146));
ps0.setString(151, (String)vQueryArgument.get(147));
// The entry pairs the name getResultSet compares against with the open ResultSet, which stays
// usable only until ps0 is closed.
Vector vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS_REUBIC");
  vResultSetQuery.add(1, ps0.executeQuery());     
  vResultSetAux.add(0, vResultSetQuery);      

  // Published only after executeQuery has returned, so readers never see a half-built result.
  vResultSet = vResultSetAux;
  
  // Success is only ever reported as true; every failure leaves by exception instead.
  return true;
    }      
  catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
  catch (GcqsQuerySystemException ex) { throw ex; }
  catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }
}
