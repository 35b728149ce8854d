/*
 * Runs two read-only SQL queries that look up maintenance-action templates by action code, one for
 * templates attached directly to elements under a given root element and one for templates
 * attached to groupings that contain such elements. The caller calls init (or uses setConnection
 * first), then one of the execute overloads. prepare opens or reuses a connection and builds both
 * statements, and executeQuerys binds one argument block to each statement. The two result sets
 * are then published for getResultSet and getResults. All methods share the statement, connection,
 * argument and error fields, so one instance serves one execution at a time.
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
 * <b>Descripción: </b>Método que implementa la consulta de obtención de una plantilla de acción de mantenimiento<br />
 * <b>Visión general: </b>Servicio de obtención de una plantilla de acción de mantenimiento
 */
public class CENMAN_EM_GET_PM_BY_CODE_METHOD_NEW implements IExecutorMethod {
  
  /** String the attribute: Name of the method */
  private String strMethodName = null;
  
  /** Vector the attribute: List of arguments */
  private Vector vArguments = null;
  
  /** Vector the attribute: List of resultsets */
  private Vector vResultSet = null;
  
  /** String the attribute: Work language */
  private String strLanguageUser = null;
  
  /** PreparedStatemnt the attribute: Prepared statement query 1 */
  private PreparedStatement ps0 = null;
  
  /** PreparedStatemnt the attribute: Prepared statement query 2 */
  private PreparedStatement ps1 = null;
  
  /** Object the attribute: Reference pool */
  private Pool refPool = Pool.getInstance();
  
  /** Connection the attribute: Connection to DB */
  private Connection conndbcenman = null;
  
  
  /**
   * Method to init execution context method
   * 
   * @param strMethod -
   *          Name of the method
   * @param vArgumentValues -
   *          List of arguments
   * @param lUserId -
   *          User id identifier
   * @param strUserName -
   *          User name
   * @param lProfileId -
   *          User profile identifier
   * @param strLanguage -
   *          Work language user
   * @param strCountry -
   *          Country user identifier
   */
  @SuppressWarnings("deprecation") 
  public void init(String strMethod, Vector vArgumentValues, long lUserId, 
                   String strUserName, long lProfileId,
                   String strLanguage,
                   String strCountry)
  {
    // Stores the method name, language and argument blocks for a later execute() without
    // arguments; the user, profile and country values are not kept.
    strMethodName = strMethod;
    // The upper-cased language, e.g. "es" becomes "ES", later replaces every LAN_i18N marker in
    // both SQL texts; a null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  
  /** String the attribute: Error on DB execution */
  private String strError = null;
  
  /** boolean the attribute: To set the connection by type of datasource */
  private boolean bSetConnection = false;
  
  /**
   * Method to set the connection to DB
   * 
   * @param conn - Connection to DB
   */
  @SuppressWarnings("deprecation")
  public void setConnection(Connection conn)
  {
    // A null connection is ignored, so the instance keeps drawing from the pool.
    if (conn != null) {
      // Runs while bSetConnection is still false, so any connection taken from the pool is
      // returned there before it is replaced by the caller's connection.
      closeConnections();
      this.conndbcenman = conn;
      // Once set, the flag is never cleared, so openConnections and closeConnections no longer
      // touch the pool and the caller owns this connection.
      bSetConnection = true;
    }
  }
  
  /**
   * Method to get max records of each query
   * 
   * @return vMaxNumberOfRecords - List of numbers of records to obtain by each query
   */
  public Vector getMaxNumberOfRecords()
  {
    // One entry per query in execution order, both 0, matching the setMaxRows(0) applied to each
    // statement in prepare.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    
    return vMaxNumberOfRecords;
  }
  
  /**
   * Method for getting a resultset by query name.
   * 
   * @param strQueryName - Query name to get the resultset.
   * 
   * @return ResultSet - Resultset of the query identifier.
   * 
   * @exception NameNotFoundException - If the name is not found into the list of querys.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
  {
    // vResultSet is null until executeQuerys completes once, so calling this earlier throws
    // NullPointerException rather than NameNotFoundException.
    if (strQueryName.equals("CENMAN_EM_GET_PM_BY_CODE_QUERY_NEW")) {
      // Each element of vResultSet is a two-slot Vector holding the query name at index 0 and the
      // ResultSet at index 1; index 0 belongs to the element-tree query.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENMAN_EM_GET_PM_BY_CODE_AGRUP_QUERY_NEW")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    
    // Any name other than the two query names ends here, including a name that differs only in
    // case, since equals is case-sensitive.
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  /**
   * Method for executor identifier, by default will be executed with the parameter ResultSet.TYPE_FORWARD_ONLY
   * 
   * @return boolean - true if everything is ok.
   * 
   * @exception GcqsQuerySystemException - Applation server BBDD error or method error
   * 
   * @see ResultSet#TYPE_FORWARD_ONLY
   */
  public boolean execute() throws GcqsQuerySystemException 
  {
    // Forward-only cursors need the fewest driver resources; scrolling cursors are chosen only
    // through the overload that takes a mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Method for executor identifier
   * 
   * @param nBrowseMode - Browser mode, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_... se permite "movimiento del cursor"
   * 
   * @return boolean - true if everything is ok.
   * 
   * @exception GcqsQuerySystemException - Applation server BBDD error or method error
   * 
   * @see ResultSet#TYPE_FORWARD_ONLY
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    // Uses the method name and argument blocks stored by init. If init was never called,
    // vArguments is null and prepare throws NullPointerException, which neither catch clause below
    // wraps.
    try {
      // Prepare the querys
      prepare(nBrowseMode);
      
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // JDBC failures reach the caller as code -1, carrying the exception text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  /**
   * Method for executor identifier, by default will be executed with the parameter ResultSet.TYPE_FORWARD_ONLY
   * 
   * @param strMethod - Name of the method
   * @param vArgumentsParam - List of arguments
   * 
   * @return boolean - true if everything is ok.
   * 
   * @exception GcqsQuerySystemException - Applation server BBDD error or method error
   * 
   * @see ResultSet#TYPE_FORWARD_ONLY
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
  {
    // Same as the three-argument overload with a forward-only cursor.
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Method for executor identifier
   * 
   * @param strMethod - Name of the method
   * @param vArgumentsParam - List of arguments
   * @param nBrowseMode - Browser mode, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_... se permite "movimiento del cursor"
   * 
   * @return boolean - true if everything is ok.
   * 
   * @exception GcqsQuerySystemException - Applation server BBDD error or method error
   * 
   * @see ResultSet#TYPE_FORWARD_ONLY
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
  {
    // closeStatements also releases a pooled connection, so prepare fetches a new one below.
    // Closing the statements also closes the result sets returned by the previous run.
    try {
      
      // Close the previous querys
      closeStatements();
      
      // The new method name and arguments are stored before prepare runs. So the block-count
      // check in prepare sees the new arguments, and executeQuerys binds them.
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      // Prepare the new querys
      prepare(nBrowseMode);
      
      // Results replace the earlier ones only if both queries succeed; see executeQuerys.
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // This includes a failure while closing the previous statements, in which case the new name
      // and arguments were never stored.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  /**
   * Method for executor identifier method
   * 
   * @return Vector - Vector value of resultsets
   * 
   * @see Vector
   */
  public Vector getResults()
  {
    // Two-slot Vector ordered as in getResultSet, each entry a [query name, ResultSet] pair. Null
    // before the first successful run, and unchanged after a failed one.
    return vResultSet;
  }
  
  /**
   * Method for closing the querys
   * 
   * @exception SQLException - If closing the querys or the connection fails
   */
  public void closeStatements() throws SQLException 
  {
    // strError collects one CRLF-terminated line per failed close, so both statements are
    // attempted even when the first close fails.
    strError = new String();
    boolean bError = false;
    
    // Close the query 1
    try {
      if (ps0 != null)
        ps0.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a repeated call does not try the same statement again.
    ps0 = null;
    
    // Close the query 2
    try {
      if (ps1 != null)
        ps1.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    
    // Close the connections
    if (bError || (! closeConnections())) {
      // Thanks to short-circuit evaluation, closeConnections runs only when both statements closed
      // cleanly. The thrown message therefore holds either the statement errors, with the
      // connection left unreleased, or the pool error alone, because closeConnections resets
      // strError.
      throw new SQLException(strError);
    }
  }
  
  /**
   * Method for preparing the querys
   * 
   * @param nBrowseMode - Browser mode
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Get the querys and the connections
    if (vArguments.size() != 2) {
      // Exactly one argument block per query is required: block 0 binds the element-tree query,
      // block 1 binds the grouping query.
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    
    // Fails only when the pool throws; strError then holds that message.
    if (! openConnections()) {
      throw new SQLException(strError);
    }
    
    // Prepare the query 1
    String sQueryToken0 = "SELECT " +
    "   C_E_P.ID_PLANTA , " +
    "   ( SELECT NOM_FUNCIONAL " +
    "   FROM CENBDE_V_ELEMENTOS " +
    "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_P.ID_PLANTA " +
    "   ) AS PLANTA , " +
    "   C_E_P.ID_TIPO_TBJO AS ID_TIPO_TRABAJO, " +
    "   (select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_P.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO, " +
    "   C_E_P.ID_PLANTILLA AS ID_ACCION_MTO , " +
    "   C_E_P.COD_ACCION_MTO , " +
    "   C_E_P.NUM_TAREA , " +
    "   C_E_P.DES_TRABAJO , " +
    "   C_E_P.ID_SECUENCIAL_ELEMENTOS , " +
    "   C_E_P.ID_SECUENCIAL_INVENTARIO , " +
    "   C_E_P.FLG_FISICO_FUNC , " +
    "   C_E_P.OPTIMIST_LOCK , " +
    "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion " +
    "     FROM TABLE " +
    "       ( CAST " +
    "         ( CENMAN_F_GET_MAINT_GROUP " +
    "           ( ( C_E_P.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
    "   where C_E_P.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS , " +
    "   ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_P.COD_CONDIC_OP, 'LAN_i18N')) AS DES_COND_OP , " +
    "   C_E_P.FEC_PROXIMA_GEN , " +
    "   LTRIM ( DECODE ( C_E_P.FLG_GEN_PERIOD , 1 , ? , '' ) || " +
    "   DECODE ( C_E_P.FLG_GEN_MEDIDA , 1 , ? , '' ) || " +
    "   DECODE ( C_E_P.FLG_GEN_CONTAD , 1 , ? , '' ) || " +
    "   DECODE ( C_E_P.FLG_GEN_CASO , 1 , ? , '' ) " +
    "   ) AS FLG_GEN , " +
    "   ( SELECT CENMAN_EM_PLANT_GRUPO_RELAC.COD_GRUPO_RELAC " +
    "     FROM CENMAN_EM_PLANT_GRUPO_RELAC " +
    "     WHERE C_E_P.ID_GRUPO_RELAC = CENMAN_EM_PLANT_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL , " +
    "   ( SELECT NUM_OT " +
    "     FROM CENMAN_EM_ORDEN_TRABAJO " +
    "     WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = C_E_P.ID_OT_CURSO ) AS NUM_OT , " +
    "   ( SELECT CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_PLANT_GEN_CASO.COD_CASO, 'LAN_i18N') " +
    "     FROM CENMAN_EM_PLANT_GEN_CASO " +
    "     WHERE CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) AS DES_CASO , " +
    "   DECODE ( C_E_P.ID_AGRUPACION , " +
    "       NULL , " +
    "       ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
    "         FROM CENBDE_V_ELEMENTOS " +
    "         WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_P.ID_SECUENCIAL_ELEMENTOS ) , " +
    "       ( SELECT COD_AGRUPACION " +
    "         FROM CENMAN_INV_AGRUPACION " +
    "         WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_P.ID_AGRUPACION ) " +
    "   ) AS CODIGO , " +
    "   DECODE ( C_E_P.ID_AGRUPACION , " +
    "       NULL , " +
    "       ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
    "         FROM CENBDE_V_ELEMENTOS " +
    "         WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_P.ID_SECUENCIAL_ELEMENTOS ) , " +
    "       ( SELECT DES_AGRUPACION " +
    "         FROM CENMAN_INV_AGRUPACION " +
    "         WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_P.ID_AGRUPACION ) " +
    "   ) AS DES_CODIGO , " +
    "   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , " +
    "                                 CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') " +
    "           FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_PLANT_DOC_INT " +
    "           WHERE CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = C_E_P.ID_PLANTILLA " +
    "           AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO " +
    "           AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || " +
    "   (SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , " +
    "                                 (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') , " +
    "                                 CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') " +
    "           FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_PLANT_DOC_INT " +
    "           WHERE CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = C_E_P.ID_PLANTILLA " +
    "           AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO " +
    "           AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_docint_25k') " +
    "           ) AS COD_DOCUMENTO , " +
    "   C_E_P.COD_ESTADO , " +
    "   ( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO " +
    "     FROM CENMAN_EM_CONDICION_GEN " +
    "     WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_P.ID_CONDIC_GEN ) AS FLG_GEN_AUTO , " +
    "   C_E_P.FLG_GEN_PERIOD , " +
    "   C_E_P.TIPO_ACTUALIZ , " +
    "   C_E_P.COD_SERV_EJEC , " +
    "   TRIM ( DECODE ( C_E_P.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO " +
    "            FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "            WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') " +
    "              FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "              WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) , 1 , 3 ) ) || " +
    "   ' '|| " +
    "   DECODE ( C_E_P.FLG_GEN_CASO , 1 , 'CS ' , '' ) || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_CASO.VAL_GEN " +
    "            FROM CENMAN_EM_PLANT_GEN_CASO " +
    "            WHERE CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   ( SELECT CENMAN_EM_PLANT_GEN_CASO.COD_CASO " +
    "     FROM CENMAN_EM_PLANT_GEN_CASO " +
    "     WHERE CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) ) || " +
    "   ' ' || " +
    "   DECODE ( C_E_P.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INTERVALO " +
    "            FROM CENMAN_EM_PLANT_GEN_CONTADOR " +
    "            WHERE CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD " +
    "              FROM CENBDM_V_MEDIDAS , CENMAN_EM_PLANT_GEN_CONTADOR " +
    "              WHERE CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA = C_E_P.ID_PLANTILLA " +
    "              AND CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR ) , 1 , 5 ) ) || " +
    "   ' ' || " +
    "   DECODE ( C_E_P.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || " +
    "   ' ' || " +
    "   ( SELECT CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR " +
    "     FROM CENMAN_EM_PLANT_GEN_MEDIDA " +
    "     WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA " +
    "            FROM CENMAN_EM_PLANT_GEN_MEDIDA " +
    "            WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD " +
    "              FROM CENMAN_EM_PLANT_GEN_MEDIDA , CENBDM_V_MEDIDAS " +
    "              WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = C_E_P.ID_PLANTILLA " +
    "              AND CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA ) , 1 , 5 ) ) " +
    "   ) AS PERIODO , " +
    "   ( ( SELECT CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO " +
    "       FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "       WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') " +
    "     FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "     WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = C_E_P.ID_PLANTILLA ) ) AS PERIODICIDAD , " +
    "   DECODE ( C_E_P.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO , " +
    "   C_E_P.HRS_DURACION AS HRS_DURACION , " +
    "   ( NVL ( ( SELECT SUM ( AM_RH.NUM_PERSONAS ) " +
    "   FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH " +
    "   WHERE AM_RH.ID_ACCION_MTO = C_E_P.ID_PLANTILLA ) , 0 ) ) AS NUM_PERSONAS , " +
    "   ( NVL ( ( SELECT SUM ( AM_RH.NUM_HORAS ) " +
    "   FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH " +
    "   WHERE AM_RH.ID_ACCION_MTO = C_E_P.ID_PLANTILLA ) , 0 ) ) AS NUM_HORAS" +
    ",  C_E_P.NUM_VERSION" +
    ", (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = ID_RESPONSABLE) AS RESPONSABLE," +
    " (FEC_PROXIMA_GEN + DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO " +
    "   FROM " +
    "   CENMAN_EM_PLANTILLAS C_E_P , " +
    "   ( SELECT ID_SECUENCIAL_ELEMENTOS " +
    "   FROM CENBDE_V_ELEMENTOS " +
    "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
    "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS " +
    "   WHERE " +
    "   ( C_E_P.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
    "   AND ( C_E_P.COD_ACCION_MTO LIKE ? ) " +
    "   AND (C_E_P.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda')) " +
   	"   AND (C_E_P.ID_TIPO_TBJO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_rutina_acc'))";
    
    // The language is placed inside SQL string literals, so single quotes are escaped
    sQueryToken0 = CENMAN_EM_GET_PM_BY_CODE_METHOD_NEW.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));
    // Query 1 selects templates whose element lies in the subtree rooted at the bound element id
    // (CONNECT BY from parent to child functional code, root included), whose action code matches
    // a LIKE pattern, and whose work type is neither of two values read from CENBDT_GLOBAL_CTE.
    // Placeholders in text order: four generation-flag labels, a document type used twice, the
    // root element id, and the LIKE pattern. The caller supplies any % wildcards. COD_DOCUMENTO
    // joins the comma lists for the bound document type and for the type from the
    // MAN_tipo_docint_25k constant.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // No limit on the number of rows
    ps0.setMaxRows(0); 
    
    // Prepare the query 2
    String sQueryToken1 = "SELECT " +
    "   C_E_P.ID_PLANTA , " +
    "   ( SELECT NOM_FUNCIONAL " +
    "   FROM CENBDE_V_ELEMENTOS " +
    "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_P.ID_PLANTA " +
    "   ) AS PLANTA , " +
    "   C_E_P.ID_TIPO_TBJO AS ID_TIPO_TRABAJO, " +
    "   (select DES_TIPO_TBJO from CENMAN_EM_TIPO_TBJO where CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = C_E_P.ID_TIPO_TBJO ) AS DES_TIPO_TRABAJO, " +
    "   C_E_P.ID_PLANTILLA AS ID_ACCION_MTO , " +
    "   C_E_P.COD_ACCION_MTO , " +
    "   C_E_P.NUM_TAREA , " +
    "   C_E_P.DES_TRABAJO , " +
    "   C_E_P.ID_SECUENCIAL_ELEMENTOS , " +
    "   C_E_P.ID_SECUENCIAL_INVENTARIO , " +
    "   C_E_P.FLG_FISICO_FUNC , " +
    "   C_E_P.OPTIMIST_LOCK , " +
    "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion " +
    "     FROM TABLE " +
    "       ( CAST " +
    "         ( CENMAN_F_GET_MAINT_GROUP " +
    "           ( ( ( SELECT ID_SECUENCIAL_ELEMENTOS " +
    "                 FROM CENMAN_INV_AGRUPACION " +
    "                 WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_P.ID_AGRUPACION ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
    "   where C_E_P.COD_SERV_EJEC = CODIGO ) AS DES_SERVICIOS , " +
    "   CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_P.COD_CONDIC_OP, 'LAN_i18N') AS DES_COND_OP , " +
    "   C_E_P.FEC_PROXIMA_GEN , " +
    "   LTRIM ( DECODE ( C_E_P.FLG_GEN_PERIOD , 1 , ? , '' ) || " +
    "   DECODE ( C_E_P.FLG_GEN_MEDIDA , 1 , ? , '' ) || " +
    "   DECODE ( C_E_P.FLG_GEN_CONTAD , 1 , ? , '' ) || " +
    "   DECODE ( C_E_P.FLG_GEN_CASO , 1 , ? , '' ) " +
    "   ) AS FLG_GEN , " +
    "   ( SELECT CENMAN_EM_PLANT_GRUPO_RELAC.COD_GRUPO_RELAC " +
    "     FROM CENMAN_EM_PLANT_GRUPO_RELAC " +
    "     WHERE C_E_P.ID_GRUPO_RELAC = CENMAN_EM_PLANT_GRUPO_RELAC.ID_GRUPO_RELAC ( + ) ) AS COD_GRUPO_REL , " +
    "   ( SELECT NUM_OT " +
    "     FROM CENMAN_EM_ORDEN_TRABAJO " +
    "     WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = C_E_P.ID_OT_CURSO ) AS NUM_OT , " +
    "   ( SELECT CENBDT_TRASLATE_VIEWID('M0A', 'DES', CENMAN_EM_PLANT_GEN_CASO.COD_CASO, 'LAN_i18N') " +
    "     FROM CENMAN_EM_PLANT_GEN_CASO " +
    "     WHERE CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) AS DES_CASO , " +
    "   DECODE ( C_E_P.ID_AGRUPACION , " +
    "       NULL , " +
    "       ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
    "         FROM CENBDE_V_ELEMENTOS " +
    "         WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_P.ID_SECUENCIAL_ELEMENTOS ) , " +
    "       ( SELECT COD_AGRUPACION " +
    "         FROM CENMAN_INV_AGRUPACION " +
    "         WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_P.ID_AGRUPACION ) " +
    "   ) AS CODIGO , " +
    "   DECODE ( C_E_P.ID_AGRUPACION , " +
    "       NULL , " +
    "       ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
    "         FROM CENBDE_V_ELEMENTOS " +
    "         WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_P.ID_SECUENCIAL_ELEMENTOS ) , " +
    "       ( SELECT DES_AGRUPACION " +
    "         FROM CENMAN_INV_AGRUPACION " +
    "         WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_P.ID_AGRUPACION ) " +
    "   ) AS DES_CODIGO , " +
    "   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,DECODE ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , ? , " +
    "   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , NULL ) || ',')).EXTRACT ('//text()'), ',') " +
    "   FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_PLANT_DOC_INT " +
    "   WHERE CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = C_E_P.ID_PLANTILLA " +
    "   AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO " +
    "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS COD_DOCUMENTO , " +
    "   C_E_P.COD_ESTADO , " +
    "   ( SELECT CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO " +
    "     FROM CENMAN_EM_CONDICION_GEN " +
    "     WHERE CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_P.ID_CONDIC_GEN ) AS FLG_GEN_AUTO , " +
    "   C_E_P.FLG_GEN_PERIOD , " +
    "   C_E_P.TIPO_ACTUALIZ , " +
    "   C_E_P.COD_SERV_EJEC , " +
    "   TRIM ( DECODE ( C_E_P.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO " +
    "            FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "            WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' ||  " +
    "   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') " +
    "              FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "              WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) , 1 , 3 ) ) || " +
    "   ' '|| " +
    "   DECODE ( C_E_P.FLG_GEN_CASO , 1 , 'CS ' , '' ) || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_CASO.VAL_GEN " +
    "            FROM CENMAN_EM_PLANT_GEN_CASO " +
    "            WHERE CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   ( SELECT CENMAN_EM_PLANT_GEN_CASO.COD_CASO " +
    "     FROM CENMAN_EM_PLANT_GEN_CASO " +
    "     WHERE CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) ) || " +
    "   ' ' || " +
    "   DECODE ( C_E_P.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INTERVALO " +
    "            FROM CENMAN_EM_PLANT_GEN_CONTADOR " +
    "            WHERE CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD " +
    "              FROM CENBDM_V_MEDIDAS , CENMAN_EM_PLANT_GEN_CONTADOR " +
    "              WHERE CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA = C_E_P.ID_PLANTILLA " +
    "              AND CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR ) , 1 , 5 ) ) || " +
    "   ' ' || " +
    "   DECODE ( C_E_P.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || " +
    "   ' ' || " +
    "   ( SELECT CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR " +
    "     FROM CENMAN_EM_PLANT_GEN_MEDIDA " +
    "     WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   TRIM ( ( SELECT CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA " +
    "            FROM CENMAN_EM_PLANT_GEN_MEDIDA " +
    "            WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   SUBSTR ( ( SELECT CENBDM_V_MEDIDAS.DES_UNIDAD " +
    "              FROM CENMAN_EM_PLANT_GEN_MEDIDA , CENBDM_V_MEDIDAS " +
    "              WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = C_E_P.ID_PLANTILLA " +
    "              AND CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA ) , 1 , 5 ) ) " +
    "   ) AS PERIODO , " +
    "   ( ( SELECT CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO " +
    "       FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "       WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = C_E_P.ID_PLANTILLA ) || " +
    "   ' ' || " +
    "   ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') " +
    "     FROM CENMAN_EM_PLANT_GEN_PERIOD " +
    "     WHERE CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = C_E_P.ID_PLANTILLA ) ) AS PERIODICIDAD , " +
    "   DECODE ( C_E_P.FLG_DESCARGO , 1 , 'S' , 'N' ) AS FLG_DESCARGO , " +
    "   C_E_P.HRS_DURACION AS HRS_DURACION , " +
    "   ( NVL ( ( SELECT SUM ( AM_RH.NUM_PERSONAS ) " +
    "   FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH " +
    "   WHERE AM_RH.ID_ACCION_MTO = C_E_P.ID_PLANTILLA ) , 0 ) ) AS NUM_PERSONAS , " +
    "   ( NVL ( ( SELECT SUM ( AM_RH.NUM_HORAS ) " +
    "   FROM CENMAN_EM_AC_MTO_RRHH_PROPIO AM_RH " +
    "   WHERE AM_RH.ID_ACCION_MTO = C_E_P.ID_PLANTILLA ) , 0 ) ) AS NUM_HORAS " + 
    ", C_E_P.ID_AGRUPACION" +
    ", C_E_P.NUM_VERSION" +
    ", (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = ID_RESPONSABLE) AS RESPONSABLE," +
    " (FEC_PROXIMA_GEN + DIAS_ADELANTO) AS PROX_GEN_SIN_ADELANTO " +
    "   FROM " +
    "   CENMAN_EM_PLANTILLAS C_E_P , " +
    "   ( SELECT DISTINCT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
    "     FROM CENMAN_INV_AGRUP_INVENTARIO , " +
    "     ( SELECT ID_SECUENCIAL_ELEMENTOS " +
    "       FROM CENBDE_V_ELEMENTOS " +
    "       START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
    "       CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) elementos " +
    "     WHERE ( CENMAN_INV_AGRUP_INVENTARIO.id_secuencial_elementos = elementos.id_secuencial_elementos ) ) agrupacion " +
    "   WHERE " +
    "   ( C_E_P.ID_AGRUPACION = AGRUPACION.ID_AGRUPACION ) " +
    "   AND ( C_E_P.COD_ACCION_MTO LIKE ? )";
    
    // The language is placed inside SQL string literals, so single quotes are escaped
    sQueryToken1 = CENMAN_EM_GET_PM_BY_CODE_METHOD_NEW.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser.replace("'", "''"));
    // Query 2 selects templates whose grouping has at least one inventory element inside the same
    // kind of subtree; DISTINCT keeps a grouping with several matching elements from repeating its
    // templates. Its placeholders follow the layout of query 1, so both blocks bind alike. It adds
    // ID_AGRUPACION and takes DES_SERVICIOS from the grouping's element. It lists only documents
    // of the bound type and applies no work-type exclusion.
    ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // No limit on the number of rows
    ps1.setMaxRows(0);
  }
  
  /**
   * Method to replace the language
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at every index without advancing startIdx, so the input is
    // returned unchanged.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Non-overlapping, left to right, and only in the original text. Example: "a 'LAN_i18N' b
    // 'LAN_i18N'" with "ES" gives "a 'ES' b 'ES'". Replacement text is never searched again, so a
    // replacement containing the pattern cannot loop.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends whatever follows the last match, or the whole input when there is no match.
    result.append(aInput.substring(startIdx));
    
    return result.toString();
  }
  
  /**
   * Method to open the connections to DB
   */
  @SuppressWarnings("deprecation")
  private boolean openConnections() 
  {
    boolean bOk = true;
    // Reset so the caller of a failed open sees only this attempt's message.
    strError = new String();
    
    // With an external connection nothing is fetched and the result is always true.
    if (! bSetConnection) {
      try {
        // A connection still held from an earlier run is reused, so repeated execute(int) calls
        // take at most one connection from the pool.
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_PM_BY_CODE_METHOD_NEW");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        // Any exception from the pool, not just SQLException, is turned into a false result plus a
        // message.
        bOk = false;
      }
    } // if (! bSetConnection)
    
    return bOk;
  }
  
  /**
   * Method to close the connections to DB
   */
  @SuppressWarnings("deprecation") 
  private boolean closeConnections() 
  {
    boolean bOk = true;
    strError = new String();
    
    // External connections are left open; their owner closes them.
    if (! bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_PM_BY_CODE_METHOD_NEW", conndbcenman);
        }
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a fresh
      // connection.
      conndbcenman = null;
    } // if (! bSetConnection)
    
    // False only when freeConnection threw; strError then holds its message.
    return bOk;
  }
  
  /**
   * Method to execute the querys
   */
  private boolean executeQuerys() throws GcqsQuerySystemException 
  {
    Vector vQueryArgument;
    Vector vResultSetAux;
    Vector vResultSetQuery;
    
    try {
      // Create vector with resultsets
      vResultSetAux  = new Vector(2);
      
      // Set the arguments of the query 1
      vQueryArgument = (Vector)vArguments.get(0);
      
      // Seven values are needed even though the statement has eight placeholders, because value 4
      // fills two of them.
      if (vQueryArgument.size() != 7) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      
      // Values 0 to 3 fill the four generation-flag placeholders, in the order period, measure,
      // counter, case. LTRIM in FLG_GEN concatenates only those whose template flag is 1.
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(1));
      ps0.setString(3, (String)vQueryArgument.get(2));          
      ps0.setString(4, (String)vQueryArgument.get(3));
      ps0.setString(5, (String)vQueryArgument.get(4));   
      // Value 4 is the document type, bound both as the DECODE match value and as the filter in
      // the COD_DOCUMENTO subquery.
      ps0.setString(6, (String)vQueryArgument.get(4));             
      // The root element id arrives as text and is parsed as a double, then truncated. "1234" and
      // "1234.9" both bind 1234. Text that is not a number raises NumberFormatException, reported
      // below as code -2.
      ps0.setLong(7, new Double((String)vQueryArgument.get(5)).longValue());
      ps0.setString(8, (String)vQueryArgument.get(6));
      
      // Execute the query 1 and create the resultset
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_PM_BY_CODE_QUERY_NEW");
      // The result set stays tied to ps0 and is closed by the next closeStatements.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);          
      
      // Set the arguments of the query 2
      vQueryArgument = (Vector)vArguments.get(1);
      
      // Same seven-value layout as block 0.
      if (vQueryArgument.size() != 7) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      
      // The placeholders of query 2 are in the same order, so the binding matches query 1 exactly.
      ps1.setString(1, (String)vQueryArgument.get(0));
      ps1.setString(2, (String)vQueryArgument.get(1));
      ps1.setString(3, (String)vQueryArgument.get(2));          
      ps1.setString(4, (String)vQueryArgument.get(3));
      ps1.setString(5, (String)vQueryArgument.get(4));   
      ps1.setString(6, (String)vQueryArgument.get(4));             
      ps1.setLong(7, new Double((String)vQueryArgument.get(5)).longValue());
      ps1.setString(8, (String)vQueryArgument.get(6));
      
      // Execute the query 2 and create the resultset
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_PM_BY_CODE_AGRUP_QUERY_NEW");
      vResultSetQuery.add(1, ps1.executeQuery());  
      // If query 2 fails after query 1 has run, the first result set is not published and stays
      // open on ps0 until the statements are closed.
      vResultSetAux.add(1, vResultSetQuery);          
      
      // Save the resultsets into the vector
      vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
      // SQLException is caught first and reported as code -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so argument-count errors keep code 1 instead of falling into the
      // generic branch.
      throw ex;
    } catch (Exception ex) {
      // Covers ClassCastException for non-String arguments, NumberFormatException from the element
      // id, and similar runtime failures, all as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    
    // Success is signalled only by returning normally; every failure throws instead of returning
    // false.
    return true;
  }
}
