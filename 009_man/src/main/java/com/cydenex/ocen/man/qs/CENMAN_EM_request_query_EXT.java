/*
 * Runs one fixed, parameterised Oracle search over maintenance work requests and returns the open
 * ResultSet through the IExecutorMethod interface. The search joins each request to its elements,
 * inventory, users, staff, work types and external work orders. A caller supplies arguments
 * through init or the three-argument execute; execute calls prepare, which takes a pooled
 * connection unless setConnection injected one, puts the user language into the SQL and prepares
 * ps0, then executeQuerys binds 71 string arguments and stores the result under a fixed query
 * name. The statement, connection and result vector are shared instance state, so results must be
 * read before closeStatements or a re-execute closes them. Requester and element are inner joins,
 * so requests without a matching user or element row never appear.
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
 * An instance holds at most one prepared statement, one connection and one result vector at a
 * time, and each run replaces them.
 */
public class CENMAN_EM_request_query_EXT
implements IExecutorMethod {

  /**
   * Collects the message text of the last open or close failure. openConnections, closeConnections
   * and closeStatements each reset it, and it becomes the message of the SQLException raised when
   * they fail.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly one element, which prepare checks: a Vector of 71 Strings bound in order to
   * the query placeholders.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys; after that, a one-element Vector whose entry is
   * the pair [query name, ResultSet] that getResultSet reads.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection; from then on openConnections and
   * closeConnections leave conndbcenman alone and never touch the pool.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language code that replaces LAN_i18N in the SQL, e.g. "en" is stored as "EN".
   */
  private String strLanguageUser = null;


  // queries
  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();
  /**
   * Either the connection taken from the "dbcenman" pool or the one injected through
   * setConnection.
   */
  private Connection conndbcenman = null;


  public CENMAN_EM_request_query_EXT() {
  }

  /**
   * Only method name, language and arguments are kept; user id, name, profile and country are
   * accepted but not used here. strLanguage must be non-null because toUpperCase is called on it.
   */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Any pooled connection is returned first so it is not lost when replaced; closeConnections does
   * nothing if a connection was already injected. A null conn is ignored and pool mode stays on.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Always reports a single 0, the same value prepare passes to setMaxRows, where JDBC treats 0 as
   * no row limit.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only the name CENMAN_EM_REQUEST_QUERY_EXT is known; any other name raises code 13. Needs a
   * prior successful execute, because vResultSet is null until then. The ResultSet returned is the
   * live one owned by ps0.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_REQUEST_QUERY_EXT")) {
      return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    } else {
      throw new NameNotFoundException(13,strQueryName);
    }
  }

  /**
   * Uses the arguments stored by init with a forward-only cursor.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * SQLExceptions from opening the connection or preparing the statement are wrapped with code -1.
   * GcqsQuerySystemException passes through unchanged, e.g. code 6 for a wrong block count. This
   * form does not call closeStatements first; prepare simply assigns a new statement to ps0.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    boolean bExecResult = true;

    try{
      prepare(nBrowseMode);
      bExecResult = executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1 ,ex.toString());
    }
    return bExecResult;
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The previous statement is closed and, in pool mode, the connection is returned before method
   * name and arguments are replaced; prepare then fetches a fresh connection. A ResultSet from an
   * earlier run is closed with its statement, so it must be read before this call.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    boolean bExecResult = true;

    try{
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      bExecResult = executeQuerys();
    } catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1 ,ex.toString());
     }
    return bExecResult;
  }

  /**
   * Returns the shared vector itself, the same object getResultSet reads.
   */
  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
      strError = new String();

      boolean bError = false;

      try {
          if (ps0 != null) {
              ps0.close();
          }
      } catch (SQLException sqlex) {
          strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
      }
      // ps0 is cleared even when its close failed, so the next prepare always starts from a new
      // statement.
      ps0 = null;

  // The || short-circuits: if the statement close failed, closeConnections is not called, the
  // connection stays held and the exception carries the statement error. Otherwise a failed pool
  // release raises its own message.
  if (bError || !closeConnections()) {
    throw new SQLException(strError);
  }
}

 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

   // One argument block per query, and this class runs one query; e.g. two blocks raise code 6
   // before any connection is taken.
   if (vArguments.size() != 1) {
     throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
   }
   // In pool mode this takes a connection if none is held; with an injected connection it does
   // nothing and succeeds. A failure surfaces as an SQLException carrying the pool message.
   if (!openConnections()) {
     throw new SQLException(strError);
   }

   // Most filters have the form (condition OR 0 = flag): a flag of 0 makes the clause true and
   // switches the filter off, while any other value applies it. E.g. parameters 1 and 2 bound as
   // 1500 and 0 return every request number; 1500 and 1 return only request 1500. The last six
   // filters put the flag first (0 = ? OR condition). Staff, work type, inventory and external
   // order use outer joins (+), so missing rows there leave those columns null.
   String sQueryToken0 = "SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD " +
"   , " +
" (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = 'MAN_SOL') " + 
"   AND ID_ENTIDAD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD) AS NUM_DOCS, " +
"   (SELECT NOM_FUNCIONAL " +
"   FROM CENBDE_V_ELEMENTOS " +
"   WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
"   ) AS PLANTA " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN, " +
"   CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE, " +
"   CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO " +
"   , " +
"   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
"   , " +
"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL " +
"   , " +
"   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO " +
"   , " +
"   CENBDE_V_INVENTARIO.COD_INVENTARIO " +
"   , " +
"   CENBDE_V_ELEMENTOS.ITEM_F AS ITEM " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE " +
"   , " +
"   CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC " +
"   , " +
"   CENBDT_TRASLATE_TEXT( " +
"   (SELECT DESCRIPCION " +
"   FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
"   WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC " +
"   ), 'LAN_i18N') AS DES_SERV_SOLIC " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO " +
"   , " +
"   CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD " +
"   , " +
"   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC " +
"   , " +
"   CENBDT_TRASLATE_TEXT( " +
"   (SELECT descripcion " +
"   FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
"   WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC " +
"   ), 'LAN_i18N') AS DES_SERV_EJEC " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO " +
"   , " +
"   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE " +
"   , " +
"   CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE " +
"   , " +
"   CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP " +
"   , " +
"   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK " +
"   , " +
"   CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT, " +
"   DECODE ( comentarios , NULL , 0 , 1 ) AS TIENE_COMENTARIOS " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE " +
"   , " +
"   CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS " +
"   , " +
"   (SELECT id_sol_incidencia " +
"   FROM cenman_em_sol_incidencia_dis " +
"   WHERE id_solicitud = cenman_em_solicitud_trabajo.id_solicitud " +
"   ) AS id_sol_incidencia " +
"   , " +
"   cenman_em_solicitud_trabajo.flg_principal, " +
"   CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO_OT_EXT, " +
"   CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_OT_EXT, " +
"   CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO, " +
"   CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO, " +
"   CENBDT_TRASLATE_VIEWID('M3D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO, 'LAN_i18N') AS DES_SR_ESTADO_MAXIMO " +
"   , " +
"  WO_SCHEDULING, CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING " +
"   FROM CENMAN_EM_SOLICITUD_TRABAJO " +
"   , " +
"   CENBDE_V_INVENTARIO " +
"   , " +
"   CENBDE_V_ELEMENTOS " +
"   , " +
"   CENBDT_V_USUARIOS " +
"   , " +
"   CENMAN_PERSONAL " +
"   , " +
"   CENMAN_EM_TIPO_TBJO " +
"   , " +
"   CENMAN_EM_OT_EXTERNAS " +
"  WHERE ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT ( + ) ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? " +
"  OR 0 = ? ) " +
"  AND ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? ) " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC = ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ? " +
"  OR 0 = ? ) " +
"  AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? ) " +
"  OR 0 = ? ) " +
"  AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " +
"  OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? ) " +
"  OR 0 = ? ) " +
"  AND ( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD >= ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD <= ? " +
"  OR 0 = ? ) ) " +
"  OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION >= ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION <= ? " +
"  OR 0 = ? ) ) " +
"  OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION >= ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION <= ? " +
"  OR 0 = ? ) ) ) " +
"  OR 0 = ? ) " +
"  AND ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " +
"  OR 0 = ? ) " +
"  AND ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN " +
"   (SELECT ID_SECUENCIAL_ELEMENTOS " +
"   FROM CENBDE_V_ELEMENTOS " +
"   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " +
"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
"   AND 1 = ? " +
"   ) ) " +
"  AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT = ? " +
"  OR 0 = ? ) " +
"  AND ( DECODE ( COMENTARIOS , NULL , 0 , 1 ) = ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT = ? " +
"  OR 0 = ? ) " +
"  AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (select CODIGO from CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = '1') " +
"  OR 0 = ? ) " +
"  AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO = ? ) " +
"   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? ) " +
"   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN = ? ) " +
"   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE = ? ) " +
"   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? ) " +
"   AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO IS NULL ) " +
"  ORDER BY PLANTA " +
"   , " +
"   NUM_SOLICITUD DESC";
   // the language is placed inside SQL string literals, so quotes are doubled
   sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",
       strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));


   // Concurrency is always read-only; the scroll type comes from the caller, and the shorter
   // execute overloads pass TYPE_FORWARD_ONLY.
   ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   ps0.setMaxRows(0);



   
 }

 // Function to substitue pattern in string
 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would be found at startIdx on every pass while startIdx never advanced, so
    // the loop below would not end.
    if ( aOldPattern.equals("") )
      {
        return aInput;
      }

    StringBuffer result = new StringBuffer();

    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // e.g. input "X('LAN_i18N')" with "EN": the chunk "X('" is appended, then "EN", startIdx jumps
    // past the match, and the tail "')" gives "X('EN')". The search runs on aInput, so replaced
    // text is never rescanned. A null aNewPattern is appended as the four characters null.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
        //grab a part of aInput which does not include aOldPattern
        result.append(aInput.substring(startIdx, idxOld ));
        //add aNewPattern to take place of aOldPattern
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
     Open Connections
   */
   private boolean openConnections() {
     boolean bOk = true;
     strError = new String();

     // A connection already held is reused, so repeated execute() calls without a close keep the
     // same one.
     if (!bSetConnection) {
       try{
           if (conndbcenman == null) {
              conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_request_query_EXT");
            }

       } catch(Exception excp) {
         strError = strError + "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
     }
     return bOk;
   }

   /**
    Close Connections
   */
   private boolean closeConnections() {
     boolean bOk = true;
     strError = new String();

     if (!bSetConnection) {
         try{
             if (conndbcenman != null) {
                 refPool.freeConnection("dbcenman", "CENMAN_EM_request_query_EXT", conndbcenman);
             }
         } catch(Exception excp) {
           strError = strError + "Msg=" + excp.getMessage() + "\r\n";
           bOk = false;
         }
         // The reference is dropped even when freeConnection throws, so the next openConnections
         // always asks the pool again.
         conndbcenman = null;
     }
     return bOk;
   }

   /**
     Execute Querys
   */
    private boolean executeQuerys() throws GcqsQuerySystemException {

            try {
              Vector vResultSetAux = new Vector(1);

              //query number 0
              Vector vQueryArgument = (Vector)vArguments.get(0);
              // The count must equal the 71 placeholders; argument i binds to placeholder i+1.
              if (vQueryArgument.size() != 71) {
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
              }
            // Numeric arguments are parsed as Double and truncated by longValue, so "12" gives 12
            // and "3.9" gives 3. A non-numeric string, a null or a non-String element raises an
            // exception that the generic catch reports as code -2.
            ps0.setLong(1 , new java.lang.Double ( (String)vQueryArgument.get(0) ) .longValue() );
            ps0.setLong(2 , new java.lang.Double ( (String)vQueryArgument.get(1) ) .longValue() );
            ps0.setString(3 ,  (String)vQueryArgument.get(2) );
            ps0.setLong(4 , new java.lang.Double ( (String)vQueryArgument.get(3) ) .longValue() );
            ps0.setString(5 ,  (String)vQueryArgument.get(4) );
            ps0.setLong(6 , new java.lang.Double ( (String)vQueryArgument.get(5) ) .longValue() );
            ps0.setString(7 ,  (String)vQueryArgument.get(6) );
            ps0.setLong(8 , new java.lang.Double ( (String)vQueryArgument.get(7) ) .longValue() );
            ps0.setString(9 ,  (String)vQueryArgument.get(8) );
            ps0.setLong(10 , new java.lang.Double ( (String)vQueryArgument.get(9) ) .longValue() );
            ps0.setString(11 ,  (String)vQueryArgument.get(10) );
            ps0.setLong(12 , new java.lang.Double ( (String)vQueryArgument.get(11) ) .longValue() );
            // Placeholders 13 and 15 bound the detection date as day-level java.sql.Date values
            // from stringToDate. The request, acceptance and cancellation ranges below use
            // stringLargerToDate and Timestamps instead.
            ps0.setDate(13 ,  new Date(DateConverse.stringToDate((String)vQueryArgument.get(12)).getTime()) );
            ps0.setLong(14 , new java.lang.Double ( (String)vQueryArgument.get(13) ) .longValue() );
            ps0.setDate(15 ,  new Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()) );
            ps0.setLong(16 , new java.lang.Double ( (String)vQueryArgument.get(15) ) .longValue() );
            // Placeholders 17–21 take up to five work type ids, and a row matching any one of them
            // passes; 22 is the flag for the group.
            ps0.setLong(17 , new java.lang.Double ( (String)vQueryArgument.get(16) ) .longValue() );
            ps0.setLong(18 , new java.lang.Double ( (String)vQueryArgument.get(17) ) .longValue() );
            ps0.setLong(19 , new java.lang.Double ( (String)vQueryArgument.get(18) ) .longValue() );
            ps0.setLong(20 , new java.lang.Double ( (String)vQueryArgument.get(19) ) .longValue() );
            ps0.setLong(21 , new java.lang.Double ( (String)vQueryArgument.get(20) ) .longValue() );
            ps0.setLong(22 , new java.lang.Double ( (String)vQueryArgument.get(21) ) .longValue() );
            // Placeholders 23–27 take up to five executing service codes, and 28 is their group
            // flag.
            ps0.setString(23 ,  (String)vQueryArgument.get(22) );
            ps0.setString(24 ,  (String)vQueryArgument.get(23) );
            ps0.setString(25 ,  (String)vQueryArgument.get(24) );
            ps0.setString(26 ,  (String)vQueryArgument.get(25) );
            ps0.setString(27 ,  (String)vQueryArgument.get(26) );
            ps0.setLong(28 , new java.lang.Double ( (String)vQueryArgument.get(27) ) .longValue() );
            // Placeholders 29, 34 and 39 are status codes, each with its own date range: request
            // date (30–33), acceptance date (35–38) and cancellation date (40–43). A row passes if
            // it matches any one of the three branches.
            ps0.setString(29 ,  (String)vQueryArgument.get(28) );
            ps0.setTimestamp(30 ,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(29)).getTime()) );
            ps0.setLong(31 , new java.lang.Double ( (String)vQueryArgument.get(30) ) .longValue() );
            ps0.setTimestamp(32 ,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(31)).getTime()) );
            ps0.setLong(33 , new java.lang.Double ( (String)vQueryArgument.get(32) ) .longValue() );
            ps0.setString(34 ,  (String)vQueryArgument.get(33) );
            ps0.setTimestamp(35 ,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(34)).getTime()) );
            ps0.setLong(36 , new java.lang.Double ( (String)vQueryArgument.get(35) ) .longValue() );
            ps0.setTimestamp(37 ,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(36)).getTime()) );
            ps0.setLong(38 , new java.lang.Double ( (String)vQueryArgument.get(37) ) .longValue() );
            ps0.setString(39 ,  (String)vQueryArgument.get(38) );
            ps0.setTimestamp(40 ,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(39)).getTime()) );
            ps0.setLong(41 , new java.lang.Double ( (String)vQueryArgument.get(40) ) .longValue() );
            ps0.setTimestamp(42 ,  new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(41)).getTime()) );
            ps0.setLong(43 , new java.lang.Double ( (String)vQueryArgument.get(42) ) .longValue() );
            // Placeholder 44 switches off the whole status-and-date block when 0, whatever 29–43
            // hold.
            ps0.setLong(44 , new java.lang.Double ( (String)vQueryArgument.get(43) ) .longValue() );
            ps0.setString(45 ,  (String)vQueryArgument.get(44) );
            ps0.setLong(46 , new java.lang.Double ( (String)vQueryArgument.get(45) ) .longValue() );
            ps0.setString(47 ,  (String)vQueryArgument.get(46) );
            ps0.setLong(48 , new java.lang.Double ( (String)vQueryArgument.get(47) ) .longValue() );
            // Placeholder 49 is the COD_FUNCIONAL pattern the element hierarchy starts from.
            // Placeholder 50 is compared with 1 inside CONNECT BY: 1 includes all descendant
            // elements, and any other value keeps only the elements matching the pattern. This
            // filter has no 0 bypass, so a pattern matching every code, such as '%', is needed to
            // leave it open.
            ps0.setString(49 ,  (String)vQueryArgument.get(48) );
            ps0.setLong(50 , new java.lang.Double ( (String)vQueryArgument.get(49) ) .longValue() );
            ps0.setString(51 ,  (String)vQueryArgument.get(50) );
            ps0.setLong(52 , new java.lang.Double ( (String)vQueryArgument.get(51) ) .longValue() );
            ps0.setString(53 ,  (String)vQueryArgument.get(52) );
            ps0.setLong(54 , new java.lang.Double ( (String)vQueryArgument.get(53) ) .longValue() );
            ps0.setLong(55 , new java.lang.Double ( (String)vQueryArgument.get(54) ) .longValue() );            
            ps0.setLong(56 , new java.lang.Double ( (String)vQueryArgument.get(55) ) .longValue() );
            ps0.setString(57 ,  (String)vQueryArgument.get(56) );
            ps0.setLong(58 , new java.lang.Double ( (String)vQueryArgument.get(57) ) .longValue() );            
            ps0.setLong(59 , new java.lang.Double ( (String)vQueryArgument.get(58) ) .longValue() );            
            ps0.setLong(60 , new java.lang.Double ( (String)vQueryArgument.get(59) ) .longValue() ); 
            ps0.setString(61 ,  (String)vQueryArgument.get(60) ); 
            ps0.setString(62 ,  (String)vQueryArgument.get(61) ); 
            ps0.setString(63 ,  (String)vQueryArgument.get(62) ); 
            ps0.setLong(64 , new java.lang.Double ( (String)vQueryArgument.get(63) ) .longValue() ); 
            // Placeholder 59 has no value of its own: when non-zero it keeps only external order
            // states whose COD_ALTER is '1'.
            ps0.setLong(65 , new java.lang.Double ( (String)vQueryArgument.get(64) ) .longValue() ); 
            ps0.setLong(66 , new java.lang.Double ( (String)vQueryArgument.get(65) ) .longValue() ); 
            ps0.setLong(67 , new java.lang.Double ( (String)vQueryArgument.get(66) ) .longValue() ); 
            ps0.setLong(68 , new java.lang.Double ( (String)vQueryArgument.get(67) ) .longValue() ); 
            ps0.setString(69 ,  (String)vQueryArgument.get(68) );
            ps0.setLong(70 , new java.lang.Double ( (String)vQueryArgument.get(69) ) .longValue() ); 
            ps0.setString(71 ,  (String)vQueryArgument.get(70) );

            // The result is stored as [name, ResultSet] inside a one-element outer vector.
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous vector in place; in the three-argument path its ResultSet was already
            // closed with the old statement.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_REQUEST_QUERY_EXT");
            vResultSetQuery.add(1,ps0.executeQuery());

            vResultSetAux.add(0,vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
  
            } catch (SQLException sqlex) {
                throw new GcqsQuerySystemException(-1 ,sqlex.toString());
            } catch (GcqsQuerySystemException ex) {
                // Rethrown as-is so that code 1 from the count check is not rewrapped as -2 by the
                // catch below.
                throw ex;
            } catch (Exception ex) {
                throw new GcqsQuerySystemException(-2 ,ex.toString());
            }
  }

}
