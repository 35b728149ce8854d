/*
 * Runs two read-only SQL queries that list maintenance actions for a subtree of elements. One
 * query joins actions directly to the subtree elements, and the other reaches actions through
 * groupings that contain subtree elements. Callers set it up with init, which stores the language
 * and a two-block argument list, and may call setConnection; then an execute overload prepares
 * both statements, binds seven values per block and stores each ResultSet, paired with its query
 * name, in vResultSet. getResultSet and getResults read that stored vector, and closeStatements
 * closes both statements and releases a pooled connection. The statements, the connection and the
 * results are instance state shared by every call on one instance.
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
 * Failures surface as GcqsQuerySystemException: code 6 for a wrong number of argument blocks, 1
 * for a block without seven values, -1 for SQL errors and -2 for any other exception while binding
 * or running.
 */
public class CENMAN_EM_GET_PM_BY_CODE_METHOD implements IExecutorMethod {

  /**
   * Collects error messages from statement closing and pool calls. openConnections and
   * closeConnections reset it to an empty string before use, and its text becomes the message of
   * the SQLException thrown by prepare or closeStatements.
   */
  private String strError = null;
  private String strMethodName = null;
  //
  // Arguments block
  //
  private Vector vArguments = null;

  //
  // Result set block
  //
  private Vector vResultSet = null;

  //
  // Connections
  //
  private boolean bSetConnection = false;

  //
  //logica multi-idioma
  //
  private String strLanguageUser = null;

  //
  // ResultSet Statements block
  //
  private PreparedStatement psQuery = null;
  /**
   * Statement for the grouping query; psQuery holds the direct element query. Both are prepared
   * again on each execute. Closing a statement also closes the ResultSet it produced, so results
   * stay readable only until the next execute or closeStatements.
   */
  private PreparedStatement psAgrupQuery = null;

  //
  // Connection pool
  //
  private Pool refPool = Pool.getInstance();
  /**
   * Connection used to prepare both statements. It comes from refPool under the name dbcenman
   * unless setConnection supplied one, and bSetConnection decides which side releases it.
   */
  private Connection conndbcenman = null;


  /**
   * Does nothing. init must run before the first execute, because prepare reads the argument
   * blocks and the language that init stores.
   */
  public CENMAN_EM_GET_PM_BY_CODE_METHOD() {
  }

  /**
   * Keeps only the method name, the language and the argument vector; the user, profile and
   * country values are not stored. The vector must hold two blocks, one per query, each a Vector
   * of seven strings. For strLanguage "es" the quoted marker 'LAN_i18N' in the SQL later becomes
   * 'ES'.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // the language code is placed inside SQL string literals, so quotes are escaped
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  }

  /**
   * Adopts a connection owned by the caller. Any pooled connection still held is returned to the
   * pool first. Once bSetConnection is true, openConnections and closeConnections never touch the
   * pool, so the caller must close this connection. A null argument leaves everything as it was.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports one limit per query, in the same order as the result blocks. Both are 0, which matches
   * the setMaxRows(0) calls in prepare; JDBC treats zero there as no row limit.
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    
    return vMaxNumberOfRecords;

  }

  /**
   * Looks up a result by query name. Position 0 of vResultSet is the direct query and position 1
   * the grouping query; in each pair, element 0 is the name and element 1 the ResultSet. Before a
   * successful execute vResultSet is null, so a known name throws NullPointerException. Any other
   * name gives NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_GET_PM_BY_CODE_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENMAN_EM_GET_PM_BY_CODE_AGRUP_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }                
  }

  /**
   * Uses browse mode 1003, the value of ResultSet.TYPE_FORWARD_ONLY, so each result can only be
   * read forward.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(1003);    
  }


  /**
   * Runs with the arguments given to init and keeps the current connection if one is held; prepare
   * closes the previous statements itself. SQLException from prepare becomes
   * GcqsQuerySystemException with code -1, while query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }


  }


  /**
   * Same as the next overload, with forward-only browsing.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, 1003);        
  }


  /**
   * Replaces the method name and argument blocks before running. closeStatements runs first and
   * also returns a pooled connection, so prepare takes a fresh one from the pool. A failure while
   * closing aborts the run with code -1 before anything new is prepared.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }


  }


  /**
   * Returns the stored vector itself: two pairs of query name and ResultSet, or null before the
   * first successful run.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes each statement in its own try, so a failure on the first still closes the second. Both
   * fields are set to null whatever happens, so a later prepare does not try to close them again.
   * Closing the statements also closes their ResultSets.
   */
  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;
    // Close Query
    try {
      if (psQuery != null) {
        psQuery.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psQuery = null;
    // Close Query
    try {
      if (psAgrupQuery != null) {
        psAgrupQuery.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psAgrupQuery = null;
    // When a statement close failed, the || short-circuits and closeConnections is not called, so
    // strError keeps the statement messages and the connection stays held. Otherwise the
    // connection is released, and its error message, if any, becomes the exception text.
    if (bError || (!closeConnections())) {
      throw new SQLException(strError);
    }

  }

  /**
   * Checks that there are exactly two argument blocks, one per query, before taking a connection.
   * It then builds both SQL texts, substitutes the language and prepares both statements read-only
   * with the requested scroll type. The values inside each block are checked only later, in
   * executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    // Create connections
    if (!openConnections()) {
      // strError here holds the pool message set by openConnections.
      throw new SQLException(strError);
    }

    // SQL sentence
    String sQueryToken0 = "SELECT    C_E_A_M.ID_PLANTA ,    ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA ,    C_E_A_M.ID_TIPO_TBJO AS ID_TIPO_TRABAJO,    (select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_A_M.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO,    C_E_A_M.ID_ACCION_MTO ,    C_E_A_M.COD_ACCION_MTO ,    C_E_A_M.NUM_TAREA ,    C_E_A_M.DES_TRABAJO ,    C_E_A_M.ID_SECUENCIAL_ELEMENTOS ,    C_E_A_M.ID_SECUENCIAL_INVENTARIO ,    C_E_A_M.FLG_FISICO_FUNC ,    C_E_A_M.OPTIMIST_LOCK ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    where C_E_A_M.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS ,    ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N')) AS DES_COND_OP ,    C_E_A_M.FEC_PROXIMA_GEN ,    LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , ? , '' ) ||    DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , ? , '' ) ||    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , ? , '' ) ||    DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , ? , '' )    ) AS FLG_GEN ,    ( SELECT CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL ,    ( SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = C_E_A_M.ID_OT_CURSO ) AS NUM_OT ,    ( SELECT CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) AS DES_CASO ,    DECODE ( C_E_A_M.ID_AGRUPACION ,    NULL ,    ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) ,    ( SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION )    ) AS CODIGO ,    DECODE ( C_E_A_M.ID_AGRUPACION ,    NULL ,    ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) ,    ( SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION )    ) AS DES_CODIGO ,    ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? ,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',')    FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' ||    (SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') ,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',')    FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k')    ) AS COD_DOCUMENTO ,    C_E_A_M.COD_ESTADO ,    ( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO FROM CENMAN_EM_CONDICION_GEN WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AS FLG_GEN_AUTO ,    C_E_A_M.FLG_GEN_PERIOD ,    C_E_A_M.TIPO_ACTUALIZ ,    C_E_A_M.COD_SERV_EJEC ,    TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 1 , 3 ) ) ||    ' '||    DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    ( SELECT CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ) ||    ' ' ||    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENBDM_V_MEDIDAS , CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) , 1 , 5 ) ) ||    ' ' ||    DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) ||    ' ' ||    ( SELECT CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENMAN_EM_AC_MTO_GEN_MEDIDA , CENBDM_V_MEDIDAS WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA ) , 1 , 5 ) )    ) AS PERIODO ,    ( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ) AS PERIODICIDAD ,    DECODE ( C_E_A_M.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO ,    C_E_A_M.HRS_DURACION AS HRS_DURACION ,    ( NVL ( ( SELECT SUM ( AM_RH.NUM_PERSONAS )    FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH    WHERE AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_PERSONAS ,    ( NVL ( ( SELECT SUM ( AM_RH.NUM_HORAS )    FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH    WHERE AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_HORAS,   C_E_A_M.NUM_VERSION,   (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = ID_RESPONSABLE) AS RESPONSABLE,    (FEC_PROXIMA_GEN + DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO,    ID_USUARIO_INGEN_MOBILE,    (SELECT NAME FROM GCSS_USER WHERE USER_ID = C_E_A_M.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_INGEN_MOBILE,   (SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO|| ',')).EXTRACT ('//text()'), ',')    FROM CENMAN_EM_AC_MTO_HISTORICO    WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES,    C_E_A_M.COD_GRUPO_TEC,    (SELECT DESCRIPCION FROM Cenbdt_V_Grupo_Tecnico WHERE CODIGO = C_E_A_M.COD_GRUPO_TEC) AS des_grupo_tecnico   FROM    CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS   WHERE    ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )   AND ( C_E_A_M.COD_ACCION_MTO LIKE ? )    AND (C_E_A_M.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'))   AND (C_E_A_M.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_rutina_acc'))";
    // replacer multi-idiomas
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);    
    // Closes a statement left from an earlier run on this instance, since the field is about to be
    // overwritten.
    if (psQuery != null) {
      psQuery.close();
    }
    // Selects actions whose element lies in the subtree rooted at the bound id (CONNECT BY PRIOR
    // COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks down from the root), whose code matches the LIKE
    // pattern, and whose work type differs from two values in CENBDT_GLOBAL_CTE. Its eight
    // placeholders are, in order: the four FLG_GEN labels for period, measure, counter and case;
    // the document type used in the DECODE; the document type filter; the root id; and the code
    // pattern. COD_DOCUMENTO also appends the list for the type held in the global constant table.
    psQuery = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Restore rows
    psQuery.setMaxRows(0);
    // SQL sentence
    String sQueryToken1 = "SELECT    C_E_A_M.ID_PLANTA ,    ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA ,    C_E_A_M.ID_TIPO_TBJO AS ID_TIPO_TRABAJO,    (select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_A_M.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO,    C_E_A_M.ID_ACCION_MTO ,    C_E_A_M.COD_ACCION_MTO ,    C_E_A_M.NUM_TAREA ,    C_E_A_M.DES_TRABAJO ,    C_E_A_M.ID_SECUENCIAL_ELEMENTOS ,    C_E_A_M.ID_SECUENCIAL_INVENTARIO ,    C_E_A_M.FLG_FISICO_FUNC ,    C_E_A_M.OPTIMIST_LOCK ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    where C_E_A_M.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS ,    CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP ,    C_E_A_M.FEC_PROXIMA_GEN ,    LTRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , ? , '' ) ||    DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , ? , '' ) ||    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , ? , '' ) ||    DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , ? , '' )    ) AS FLG_GEN ,    ( SELECT CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC FROM CENMAN_EM_AC_MTO_GRUPO_RELAC WHERE C_E_A_M.ID_GRUPO_RELAC = CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL ,    ( SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = C_E_A_M.ID_OT_CURSO ) AS NUM_OT ,    ( SELECT CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) AS DES_CASO ,    DECODE ( C_E_A_M.ID_AGRUPACION ,    NULL ,    ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) ,    ( SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION )    ) AS CODIGO ,    DECODE ( C_E_A_M.ID_AGRUPACION ,    NULL ,    ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) ,    ( SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION )    ) AS DES_CODIGO ,    ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? ,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',')    FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT    WHERE CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ?    ) AS COD_DOCUMENTO ,    C_E_A_M.COD_ESTADO ,    ( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO FROM CENMAN_EM_CONDICION_GEN WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AS FLG_GEN_AUTO ,    C_E_A_M.FLG_GEN_PERIOD ,    C_E_A_M.TIPO_ACTUALIZ ,    C_E_A_M.COD_SERV_EJEC ,    TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 1 , 3 ) ) ||    ' '||    DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    ( SELECT CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ) ||    ' ' ||    DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENBDM_V_MEDIDAS , CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) , 1 , 5 ) ) ||    ' ' ||    DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) ||    ' ' ||    ( SELECT CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    TRIM ( ( SELECT CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD FROM CENMAN_EM_AC_MTO_GEN_MEDIDA , CENBDM_V_MEDIDAS WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO AND CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA ) , 1 , 5 ) )    ) AS PERIODO ,    ( ( SELECT CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ||    ' ' ||    ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) ) AS PERIODICIDAD ,    DECODE ( C_E_A_M.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO ,    C_E_A_M.HRS_DURACION AS HRS_DURACION ,    ( NVL ( ( SELECT SUM ( AM_RH.NUM_PERSONAS )    FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH    WHERE AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_PERSONAS ,    ( NVL ( ( SELECT SUM ( AM_RH.NUM_HORAS )    FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH    WHERE AM_RH.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) , 0 ) ) AS NUM_HORAS ,    c_e_a_m.ID_AGRUPACION,    C_E_A_M.NUM_VERSION,   (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = ID_RESPONSABLE) AS RESPONSABLE,    (FEC_PROXIMA_GEN + DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO,    ID_USUARIO_INGEN_MOBILE,    (SELECT NAME FROM GCSS_USER WHERE USER_ID = C_E_A_M.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_INGEN_MOBILE,   (SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO||',')).EXTRACT ('//text()'), ',')    FROM CENMAN_EM_AC_MTO_HISTORICO    WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES,    C_E_A_M.COD_GRUPO_TEC,    (SELECT DESCRIPCION FROM Cenbdt_V_Grupo_Tecnico WHERE CODIGO = C_E_A_M.COD_GRUPO_TEC) AS des_grupo_tecnico   FROM    CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M ,    ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION    FROM CENMAN_INV_AGRUP_INVENTARIO ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) elementos    WHERE ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = elementos.id_secuencial_elementos ) ) agrupacion   WHERE    ( C_E_A_M.ID_AGRUPACION = AGRUPACION.ID_AGRUPACION )   AND ( C_E_A_M.COD_ACCION_MTO LIKE ? )";
    // replacer multi-idiomas
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);    
    // Same reason as for psQuery: the old statement and its ResultSet are released before the
    // field is replaced.
    if (psAgrupQuery != null) {
      psAgrupQuery.close();
    }
    // Reaches actions through groupings. The DISTINCT subquery yields each grouping with an
    // inventory entry in the subtree once, so an action is not repeated when several subtree
    // elements share its grouping. This query has no work-type filter, takes DES_SERVICIOS from
    // the grouping's element, adds ID_AGRUPACION, and its COD_DOCUMENTO holds only the bound
    // type's list. Its placeholders keep the same order as the first query.
    psAgrupQuery = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Restore rows
    psAgrupQuery.setMaxRows(0);

  }

   /**
    * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. Inserted
    * text is never rescanned, because startIdx moves past the match in aInput. For example, with
    * pattern LAN_i18N and replacement ES, "'LAN_i18N' x 'LAN_i18N'" becomes "'ES' x 'ES'". With no
    * match, the input comes back unchanged.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would match at every index without startIdx advancing, so the loop would
      // never end; the input is returned as it is.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append(aInput.substring(startIdx, idxOld));
        // add aNewPattern to take place of aOldPattern
        result.append(aNewPattern);

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

  /**
   * Obtains a pool connection only when no caller connection was set and none is held, so repeated
   * execute(int) runs reuse the same connection. Any exception from the pool becomes a false
   * return with its message in strError rather than being thrown.
   */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {

      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_PM_BY_CODE_METHOD");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    }
    return bOk;

  }


  /**
   * Returns a pooled connection to refPool. With a caller connection it does nothing and returns
   * true. The field is cleared even when freeConnection throws, so the next openConnections asks
   * the pool again; the failure shows only as a false return and strError.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_PM_BY_CODE_METHOD", conndbcenman);
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Binds and runs the direct query and then the grouping query, each from its own seven-value
   * block. Block value 4 fills both document-type placeholders. Value 5 is parsed as a decimal and
   * truncated to a long for the root id, so a null or non-numeric value fails with code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {


    try {

      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument;
      //
      // Get arguments
      //
      vQueryArgument = (Vector) vArguments.get(0);
      // The count is checked before binding, so a short block fails with code 1 instead of an
      // index error.
      if (vQueryArgument.size() != 7) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      psQuery.setString(1, (String) vQueryArgument.get(0));
      psQuery.setString(2, (String) vQueryArgument.get(1));
      psQuery.setString(3, (String) vQueryArgument.get(2));
      psQuery.setString(4, (String) vQueryArgument.get(3));
      psQuery.setString(5, (String) vQueryArgument.get(4));
      // Parameters 5 and 6 are both document-type positions, the DECODE and the TIPO_DOCUMENTO
      // filter, so the same value is bound twice.
      psQuery.setString(6, (String) vQueryArgument.get(4));
      // Example: "1500" and "1500.0" both bind 1500, and "-3.7" binds -3, because longValue
      // truncates toward zero.
      psQuery.setLong(7, new Double((String) vQueryArgument.get(5)).longValue());
      // The pattern goes to LIKE as given; no wildcard is added here.
      psQuery.setString(8, (String) vQueryArgument.get(6));

      //
      // Execute query
      //
      Vector vResultSetQuery = new Vector(2);
      // The name at index 0 is the one getResultSet matches. The ResultSet at index 1 stays open
      // only as long as psQuery does.
      vResultSetQuery.add(0, "CENMAN_EM_GET_PM_BY_CODE_QUERY");
      vResultSetQuery.add(1, psQuery.executeQuery());
      //
      // Add result set to the vector
      //
      vResultSetAux.add(0, vResultSetQuery);
      vQueryArgument = (Vector) vArguments.get(1);
      // If this block is invalid, the first query has already run, but vResultSet is left as it
      // was, because it is assigned only at the end.
      if (vQueryArgument.size() != 7) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      psAgrupQuery.setString(1, (String) vQueryArgument.get(0));
      psAgrupQuery.setString(2, (String) vQueryArgument.get(1));
      psAgrupQuery.setString(3, (String) vQueryArgument.get(2));
      psAgrupQuery.setString(4, (String) vQueryArgument.get(3));
      psAgrupQuery.setString(5, (String) vQueryArgument.get(4));
      psAgrupQuery.setString(6, (String) vQueryArgument.get(4));
      psAgrupQuery.setLong(7, new Double((String) vQueryArgument.get(5)).longValue());
      psAgrupQuery.setString(8, (String) vQueryArgument.get(6));

      //
      // Execute query
      //
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_EM_GET_PM_BY_CODE_AGRUP_QUERY");
      vResultSetQuery1.add(1, psAgrupQuery.executeQuery());
      //
      // Add result set to the vector
      //
      vResultSetAux.add(1, vResultSetQuery1);


      // Both pairs are published together, so vResultSet holds either both new results or the
      // value it had before this call.
      this.vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      // This handler comes before the generic Exception handler, so code 1 and other query-system
      // codes keep their value instead of becoming -2.
      throw ex;
    } catch (Exception ex) {
      // Covers casting and number-parsing failures, such as a non-string argument or a non-numeric
      // root id.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }


  }


}
