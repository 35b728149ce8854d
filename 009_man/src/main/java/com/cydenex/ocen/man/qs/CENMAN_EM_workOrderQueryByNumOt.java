/*
 * Runs one fixed read-only query that fetches work orders by number, with many derived
 * description, cost, alarm and document columns, through the generic IExecutorMethod contract. A
 * caller supplies one block of six String arguments, either through init or through the
 * argument-taking execute. execute then prepares the statement on a pooled or caller-supplied
 * connection, binds the arguments and stores the open ResultSet in a nested Vector under the query
 * name. getResultSet and getResults hand that ResultSet out. closeStatements ends the cycle by
 * closing the statement and returning a pooled connection. The connection, statement and result
 * fields are shared across these calls, and each execution overwrites them.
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
 * Holds the per-call state of one work-order query. The public methods below read and replace that
 * state in the order init or setConnection, then execute, then getResultSet or getResults, then
 * closeStatements.
 */
public class CENMAN_EM_workOrderQueryByNumOt implements IExecutorMethod{

  //Attributes
  private String             strError             = null;
  private String             strMethodName        = null;
  /**
   * Outer Vector of argument blocks. prepare requires exactly one block, and executeQuerys reads
   * that block as six Strings in placeholder order.
   */
  private Vector             vArguments           = null;
  /**
   * Null until executeQuerys succeeds. After that it holds one inner Vector, with the query name
   * at index 0 and the open ResultSet at index 1.
   */
  private Vector             vResultSet           = null;
  /**
   * True once setConnection has accepted a caller's connection. From then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller owns opening and closing it.
   */
  private boolean            bSetConnection       = false;
  /**
   * Uppercased language code that prepare writes into every LAN_i18N placeholder of the SQL. It is
   * set only by init.
   */
  private String             strLanguageUser      = null;
  /**
   * Statement for the current execution. Closing it through closeStatements also closes the
   * ResultSet stored in vResultSet, because JDBC closes a statement's result set with it.
   */
  private PreparedStatement  preparedStatement    = null;
  /**
   * Pool singleton used to borrow and return the dbcenman connection when the caller has not
   * supplied one.
   */
  private Pool               refPool              = Pool.getInstance();
  /**
   * Connection the statement is prepared on, either borrowed from refPool by openConnections or
   * given by setConnection.
   */
  private Connection         conndbcenman         = null;

  public CENMAN_EM_workOrderQueryByNumOt() {}

  /**
   * Stores the method name, language and argument blocks for the no-argument execute. It must run
   * before that execute, because prepare dereferences vArguments and substitutes strLanguageUser.
   */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {

    strMethodName   = strMethod;
    // Uppercasing means the SQL receives, for example, ES for es, whatever case the caller used; a
    // null language throws here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments      = vArgumentValues;
    //En este caso ignoramos los valores lUserId, strUserName, lProfileId, strCountry
  }


  /**
   * Adopts a caller-supplied connection in place of a pooled one. A null argument is ignored and
   * the current connection stays.
   */
  public void setConnection(Connection conn) {

    if(conn != null) {

      // On the first call bSetConnection is still false, so a connection earlier borrowed from the
      // pool is returned before it is replaced. On later calls this does nothing, and its boolean
      // result is dropped either way.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;

    }

  }

  /**
   * Reports a single record limit of 0, matching the setMaxRows(0) call in prepare.
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;

  }



  /**
   * Returns the ResultSet stored by the last successful execute, looked up by the one query name
   * this class registers. It must follow execute, since vResultSet is null before that.
   */
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    if(strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT")) {

      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

    }

    else {

      // Any other name gives NameNotFoundException with code 13, including the same text in
      // another case, since equals is case-sensitive.
      throw new NameNotFoundException(13, strQueryName);

    }

  }



  /**
   * Default overload that asks for a forward-only cursor.
   */
  public boolean execute() throws GcqsQuerySystemException {

    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }



  /**
   * Prepares and runs the query with the arguments set by init. SQL errors from preparing are
   * wrapped as GcqsQuerySystemException with code -1, while that exception type passes through
   * unchanged and keeps its own code.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      prepare(nBrowseMode);
      return executeQuerys();

    }
    catch (GcqsQuerySystemException ex) {

      throw ex;

    }
    catch (SQLException ex) {

      throw new GcqsQuerySystemException(-1, ex.toString());

    }

  }



  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

  }



  /**
   * Reruns with new arguments. closeStatements first closes the previous statement and returns a
   * pooled connection, so prepare then borrows a fresh one. If that close fails, the SQLException
   * is wrapped with code -1 and no new query runs.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {

      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();

    }
    catch (GcqsQuerySystemException ex) {

      throw ex;

    }

    catch (SQLException ex) {

      throw new GcqsQuerySystemException(-1, ex.toString());

    }

  }



  /**
   * Returns the raw nested Vector built by executeQuerys, or null before any successful execution.
   */
  public Vector getResults() {

    return vResultSet;

  }



  /**
   * Releases the statement and, when the connection came from the pool, the connection too. Errors
   * are gathered in strError and raised together as one SQLException.
   */
  public void closeStatements() throws SQLException {

    // Starts empty so the thrown message lists only this call's failures.
    strError = new String();
    boolean bError = false;

    try {

      if(preparedStatement != null) {

        preparedStatement.close();

      }

    }
    catch (SQLException sqlex) {

       // Records the message, vendor error code and SQL state, so the raised exception carries all
       // three.
       strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()  +
                   ", State=" + sqlex.getSQLState() + "\r\n";
       bError = true;

    }

    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    preparedStatement = null;

    // Because || short-circuits, closeConnections runs only when the statement closed without
    // error. This also keeps strError holding the statement's message, which closeConnections
    // would otherwise reset.
    if(bError || !closeConnections()) {

      throw new SQLException(strError);

    }

  }


  /**
   * Checks the argument blocks, obtains a connection and prepares the SQL. It must run before
   * executeQuerys, which binds into the statement prepared here.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Check the number of query arguments blocks.
    if(vArguments.size() != 1) {

      // Exactly one block is accepted because this class runs one query; zero or several blocks
      // give code 6.
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    }

    // openConnections leaves its reason in strError, which becomes the message of this
    // SQLException; execute then wraps it with code -1.
    if(!openConnections()) {

      throw new SQLException(strError);

    }

    // ALARM_AMA and ALARM_ROJA take SIGN of planned end plus the amber or red delay days minus
    // SYSDATE. For example, a planned end ten days ago with three delay days gives -7, so SIGN is
    // -1 and the column holds AMA or ROJ. Later dates give VERD. Closed or cancelled orders make
    // the inner select return no row, so they also fall to VERD. FLG_IMPRESA is 1 once a print
    // timestamp exists, and FLG_PARADA is 1 when any stop is listed.
    String  query;

    // The EXISTS clause starts at each order element and climbs through COD_FUNCIONAL_PADRE, so an
    // order matches when parameter 3 is that element or any ancestor of it. DISTINCT folds
    // duplicate rows that the join with order elements and the outer-joined DOC_SOLD view can
    // produce. The TO_CHAR and TO_DATE round trip cuts the generation timestamp to whole seconds
    // before the inclusive range test.
    query = "SELECT DISTINCT " +
            "   CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            " , CENMAN_EM_ORDEN_TRABAJO.NUM_OT " +
            " , CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT as fec_cancelacion " +
            " , NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION " +
            "   FROM CENBDE_V_ELEMENTOS " +
            "     , CENMAN_INV_AGRUPACION " +
            "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
            "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) " +
            " , ( select nom_funcional from cenbde_v_elementos " +
            "   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) " +
            "   AS NOM_FUNCIONAL " +
            " , ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS " +
            "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND " +
            "   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) " +
            "   AS PLANTA " + 
            " , CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO " +
            " , CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO" +
            ", CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO" +
            ", CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM" +
            ", CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD" +
            " , CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC " +
            " , ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
            "   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
            "   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
            "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC " +
            " , CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO" +
            ", CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP" +
            " , CENMAN_EM_ORDEN_TRABAJO.ID_REVISION " +
            " , CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV " +
            " , ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO " +
            "   FROM CENMAN_RP_ELEMENTOS " +
            "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE " +
            " , CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL " +
            " , ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
            "   FROM CENBDT_V_CONTRATA_EMPRESA " +
            "   WHERE " +
            "   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) " +
            "   AS DES_CONTRATISTA " +
            " , ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO " +
            "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) " +
            "   AS COD_PEDIDO " +
            " , ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO " +
            "   FROM CENMAN_EM_PROYECTO " +
            "   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) " +
            "   AS COD_PROYECTO " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS " +
            " , ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
            "   (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
            "   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
            "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) " +
            "   AS DES_SERV_SOLIC " +
            " , ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE " +
            "   CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) " +
            "   AS DES_SOLICITANTE " +
            " , ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
            "   FROM " +
            "   CENMAN_EM_OT_DOC_INT , " +
            "   CENMAN_EM_DOCUMENTO_INT " +
            "   WHERE " +
            "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) " +
            "   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " +
            "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || " +
            "   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
            "   FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN " +
            "   (SELECT DISTINCT (ID_DOCUMENTO) " +
            "   FROM CENMAN_EM_OT_DOC_INT_25K " +
            "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT ( + ))) " +
            "   AS DES_DOCUMENTO " +
            " , ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL " +
            "   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) " +
            "   AS NOMBRE " +
            " , ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM " +
            "   CENMAN_EM_TIPO_TBJO WHERE " +
            "   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) " +
            "   AS TIPO_TRABAJO " +
            " , NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
            "   FROM CENMAN_INV_AGRUPACION " +
            "   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) " +
            "   , ( select cod_funcional from cenbde_v_elementos " +
            "   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) " +
            "   AS ELEMENTO " +
            " , NVL ( ( SELECT AGRUP.COD_FUNCIONAL " +
            "   FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION " +
            "   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS " +
            "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) " +
            "   , ( select cod_funcional from cenbde_v_elementos " +
            "   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) " +
            "   AS ELEMENTO_OPE " +
            " , ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO " +
            "   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
            "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) " +
            "   AS COD_ACCION_MTO " +
            " , ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA " +
            "   FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
            "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) " +
            "   AS NUM_TAREA " +
            " , CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA " +
            " , CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE " +
            " , DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS " +
            " , CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS " +
            " , ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS " +
            "   FROM CENMAN_EM_OT_AVERIAS " +
            "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) " +
            "   AS FEC_AVERIA_TS " +
            " , ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM " +
            "   CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS " +
            "   WHERE " +
            "   CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            "   AND " +
            "   Cenman_Tipo_Averia.Id_Averia = Cenman_Em_Ot_Averias.Id_Averia ) As Tipo_Averia " +
            " , ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') " +
            "   FROM CENMAN_EM_OT_AVERIAS " +
            "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS COD_AC_CORREC " +
            ", ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') " +
            "   FROM CENMAN_EM_OT_AVERIAS " +
            "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) " +
            "   AS COD_CAUSA " +
            ", ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') " +
            "   FROM CENMAN_EM_OT_AVERIAS " +
            "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) " +
            "   AS COD_EFECTO " +
            " , ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') " +
            "   FROM CENMAN_EM_OT_AVERIAS " +
            "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) " +
            "   AS COD_SINTOMA " +
            ", ( SELECT CENMAN_RP_REVISION.DES_REVISION " +
            "   FROM CENMAN_RP_REVISION " +
            "   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) " +
            " AS DES_REVISION " +
            " , HORAS_PERSONAL_PROPIO " +
            " , ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) " +
            "   AS HORAS_PERSONAL_EXTERNO " +
            " , ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) " +
            "   AS COSTE_MATERIAL_PROPIO " +
            " ,(Nvl (Coste_Material_Externo, 0) + " +
            "    Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0)) " +
            "    From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf " + 
            "    Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot " +
            "    And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn " +
            "    And Cenman_Em_Ot_Master_Srf.State In ('PLAN','COMP')),0)) As Coste_Material_Externo, " +
            " NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO " +
            " , ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) " +
            "   AS COSTE_CONTRATA " +
            " , NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA " +
            " , TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES " +
            " , TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'P ' , '' ) || " +
            "   TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
            "   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) , 1 , 3 ) ) ||' '|| " +
            "   DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' , '' ) || " +
            "   TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
            "   ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || " +
            "   DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' , '' ) || " +
            "   TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
            "   SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) || ' ' || " +
            "   DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'M ' , '' ) || ' ' || ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
            "   TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            "   OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) ) " +
            " AS PERIODO " +
            " , ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ) AS NUM_SOLICITUD " +
            " , ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME " +
            "   FROM CENMAN_EM_OT_ELEMENTOS " +
            "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
            "   UNION ALL " +
            "   SELECT ? " +
            "   FROM DUAL " +
            "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
            "   ) AS INFORME " +
            " , NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO" + 
            " , NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO" +
            " , CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP" + 
            " , (SELECT EXPEDIENTE " +
            "   FROM CENMAN_PEDIDO " +
            "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE" +
            " , DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS " +
            "   WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA" +
            " , (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS   " +
            "   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA " +
            "   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA" +
            " , (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL" +
            " , CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO" +
            " , (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM" +
            " , CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO " +
            " ,  CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE" +
            " , (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS" +
            " ,NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) +" + 
            "   NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL" +
            " ,(SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO" +
            " , FLG_FUERA_PLAZO ,  " +
            "   ( (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)  " +
            "   + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) + " +
            "   NVL( coste_material_externo ,0 ) + " +
            "   NVL( coste_personal_propio ,0 ) + " +
            "   (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)  " +
            "   + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) + " +
            "   NVL( coste_unidades_obra ,0) + " +
            "   NVL( coste_otros_propio ,0) + " +
            "   NVL( coste_otros_externo ,0)) as TOTAL_IMPORTES_OT , " +
            "   (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM  " +
            "   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +
            "   AND COD_ESTADO <>  " +
            "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'  " +
            "   )  " +
            "   AND COD_ESTADO <>  " +
            "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'  " +
            "   )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, " +
            "   (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM  " +
            "   CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +
            "   AND COD_ESTADO <>  " +
            "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'  " +
            "   )  " +
            "   AND COD_ESTADO <>  " +
            "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'  " +
            "   )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA, " +
            "   (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible ,  " +
            " (SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',') " +
            "   FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD " +
            "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)  " +
            "   And Cenbdt_Doc_Entidades_Docum.Id_Docum = Cenbdt_Documentos.Id_Docum " +
            "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD " +
            "    AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT," +
            " CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO," +
            " ID_USUARIO_INGEN_MOBILE," +
            "(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD," + 
            //CONTADORES 
            "   (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,"+
            "   (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,"+
            "   (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT,"+
            "   (Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento " + 
            "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) as PM_BLOCK_CODE ," +  // Bloque de Mantenimiento preventivo
            "   (Select Descripcion From Cenbdt_V_Grupo_Tecnico, Cenman_Em_Accion_Mantenimiento " + 
            "   Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto " + 
            "   and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE , " + 
            " (SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS " +
            " FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS, " + 
            "   (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO " +
            "   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM " +
            "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD " +
            " WHERE " +
            "   EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
            "   WHERE id_secuencial_elementos = ? " +
            "   START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
            "   CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL ) " +
            "   AND ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) " +
            "   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) >= ? AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YYYY HH24.MI.SS' ) , 'DD-MON-YYYY HH24.MI.SS' ) ) <= ? ) " +
            "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) " +
            "   and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT";

    // Every LAN_i18N literal inside the translation calls becomes the user's language, so all
    // translated columns come back in that one language.
    query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
    // The caller's browse mode picks the cursor type, for example a scrollable one instead of the
    // default forward-only. Concurrency is fixed to read-only.
    preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, zero means no row limit.
    preparedStatement.setMaxRows(0);

  }



  /**
   * Replaces every non-overlapping occurrence, scanning left to right and copying the text between
   * matches unchanged. For example, replacing LAN_i18N with ES in "x LAN_i18N y LAN_i18N" gives "x
   * ES y ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

     // An empty pattern would match at the same index forever, since indexOf of an empty string
     // returns startIdx, so the input is returned as it is.
     if (aOldPattern.equals("")) {

        return aInput;

     }

     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;

     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

       result.append( aInput.substring(startIdx, idxOld) );
       result.append( aNewPattern );
       // Resuming after the match keeps a replacement that contains the pattern from being scanned
       // again.
       startIdx = idxOld + aOldPattern.length();

     }

     // Appends the tail after the last match, or the whole input when nothing matched.
     result.append( aInput.substring(startIdx) );
     return result.toString();

  }



  /**
   * Borrows a pooled connection only when the caller has not supplied one and none is held yet. On
   * failure it returns false with the reason in strError instead of throwing.
   */
  private boolean openConnections() {

      boolean bOk = true;
      // Reset so prepare reports only this attempt's error.
      strError = new String();

      if(!bSetConnection) {

        try {

          if(conndbcenman == null) {

            conndbcenman = refPool.getConnection("dbcenman",  "CENMAN_EM_workOrderQueryByNumOt");

          }

        }

        catch (Exception excp) {

          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;

        }

      }

      return bOk;

  }



  /**
   * Returns a pooled connection to refPool and forgets it, while a caller-supplied connection is
   * left open and kept. Returns false, with the message in strError, when freeing fails.
   */
  private boolean closeConnections() {

      boolean bOk = true;

      strError = new String();

      if(!bSetConnection) {
        try {

          if(conndbcenman != null) {

            // The pool receives the same name pair that openConnections used when borrowing.
            refPool.freeConnection("dbcenman",  "CENMAN_EM_workOrderQueryByNumOt",  conndbcenman);

          }

        }
        catch (Exception excp) {

          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;

        }

        // Cleared even after a failed free, so openConnections borrows a new connection next time.
        conndbcenman = null;

     }

     return bOk;

  }



  /**
   * Binds the single argument block, runs the query and publishes the result. vResultSet is
   * replaced only after executeQuery succeeds, so a failure leaves the previous value in place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {


    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;


      // Check the number of query arguments.
      vQueryArgument = (Vector)vArguments.get(0);

      // The block must hold exactly six values, one per placeholder; any other count gives code 1.
      if(vQueryArgument.size() != 6) {

        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      }


      // Placeholders are bound in SQL order: 1 is the internal document type filtering
      // DES_DOCUMENTO, 2 is the text returned as INFORME when the order has a grouping, 3 is the
      // element id whose subtree is searched, 4 is the work order number, and 5 and 6 are the
      // lower and upper generation time bounds.
      preparedStatement.setString(1, (String)vQueryArgument.get(0));
      preparedStatement.setString(2, (String)vQueryArgument.get(1));
      // Numeric ids arrive as Strings and pass through Double, so "42" and "42.0" both bind 42 and
      // "42.9" is truncated to 42. Text that is not a number throws NumberFormatException, which
      // the last catch turns into code -2.
      preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      preparedStatement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      // Dates are parsed by DateConverse.stringLargerToDate and bound as Timestamps for the
      // inclusive range on the generation time.
      preparedStatement.setTimestamp(5,new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(4)).getTime()));
      preparedStatement.setTimestamp(6, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(5)).getTime()));
      Vector vResultSetQuery = new Vector(2);
      // The name stored beside the ResultSet is the one getResultSet accepts.
      vResultSetQuery.add(0, "CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet  = vResultSetAux;
      return true;

    }

    catch (SQLException sqlex) {

      // SQL failures get code -1 and argument-count errors keep their own code. Any other
      // exception, such as a bad number or a non-String argument, gets code -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());

    }

    catch (GcqsQuerySystemException ex) {

      throw ex;

    }

    catch (Exception ex) {

      throw new GcqsQuerySystemException(-2, ex.toString());

    }

  }


}
