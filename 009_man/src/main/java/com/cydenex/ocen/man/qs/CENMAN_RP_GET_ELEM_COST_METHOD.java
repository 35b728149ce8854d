/*
 * Runs three read-only SQL queries over the element rows of one revision and hands back their open
 * result sets by query name. A caller stores argument blocks through init or the four-argument
 * execute. Each execute first closes the previous statements, then prepare opens a connection and
 * builds the three statements, and executeQuerys binds one argument block to each statement and
 * stores [name, ResultSet] pairs in vResultSet, which getResultSet and getResults read. The
 * statements stay open after execute so the result sets remain readable, and closeStatements
 * releases them together with any pooled connection.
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
 * Implements the IExecutorMethod contract; one instance holds one connection and three live
 * statements at a time, so results from one execute stay valid only until the next execute or
 * closeStatements.
 */
public class CENMAN_RP_GET_ELEM_COST_METHOD implements IExecutorMethod {
  
  /**
   * Collects close and open error text, so the SQLException thrown by closeStatements or prepare
   * can carry it.
   */
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection; from then on openConnections and
   * closeConnections leave the pool alone and the caller owns the connection.
   */
  private boolean bSetConnection = false; 
  private String strLanguageUser = null;
  
  /**
   * Kept as fields rather than locals because closing a statement closes its result set, and
   * callers read those result sets after execute returns.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_RP_GET_ELEM_COST_METHOD() {
  }

  public void init(String                strMethod, 
                   java.util.Vector      vArgumentValues, 
                   long                  lUserId,
                   String                strUserName, 
                   long                  lProfileId,
                   String                strLanguage,
                   String                strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null; the upper-cased value is later put into query text in place of
    // the LAN_i18N token.
    strLanguageUser = strLanguage.toUpperCase();
    // Expected to hold three Vectors of String values, one per query, in query order.
    vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Runs while bSetConnection still has its previous value, so on the first call a pooled
      // connection is handed back to the pool before the supplied one replaces it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one Integer per query slot, all zero, in the same order as the three queries.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only valid after a successful execute, since vResultSet is null until then; each name picks a
   * slot 0 to 2 and element 1 of that pair is the open ResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_RP_GET_ELEM_COST_REPORT_QUERY"))
      return (ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
    else if (strQueryName.equals("CENMAN_RP_GET_ELEM_PRESU_QUERY"))
      return (ResultSet)(((java.util.Vector)vResultSet.get(1)).get(1));
    else if (strQueryName.equals("CENMAN_RP_GET_ELEM_SORT_QUERY_REPORT"))
      return (ResultSet)(((java.util.Vector)vResultSet.get(2)).get(1));
    else
    throw new NameNotFoundException (13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only browsing is the default; the other overloads let a caller ask for a scrollable
    // result type.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first also releases a pooled connection, so prepare always starts from a fresh
      // openConnections call; a failed close surfaces as a GcqsQuerySystemException with code -1.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } 
    catch(GcqsQuerySystemException ex) {throw ex;}
    catch(SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  } 

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      closeStatements();
      // Replaces the stored method name and argument blocks before prepare checks them, so this
      // overload works without a prior init.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {throw ex;}
    catch(SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException {
    // Reset here so the thrown message lists only the failures of this call.
    strError = new String();
    boolean bError = false;

    // Each statement is closed in its own try so that one failure does not stop the others from
    // being closed and nulled.
    try { if (ps0 != null) ps0.close(); }
    catch(SQLException sqlex) {
      strError +=  "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                   ", State=" + sqlex.getSQLState() + "\r\n";    
      bError = true;
    }
    ps0 = null;

    try { if (ps1 != null) ps1.close(); }
    catch(SQLException sqlex) {
      strError +=  "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                   ", State=" + sqlex.getSQLState() + "\r\n";    
      bError = true;
    }
    ps1 = null;

    try { if (ps2 != null) ps2.close(); }
    catch(SQLException sqlex) {
      strError +=  "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                   ", State=" + sqlex.getSQLState() + "\r\n";    
      bError = true;
    }
    ps2 = null;

    // Short-circuit evaluation means closeConnections runs only when all three closes succeeded;
    // otherwise the statement errors are thrown, and if it does run, its reset of strError leaves
    // only its own message.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    
    // The outer vector must hold exactly three blocks, one per statement, or code 6 is thrown
    // before any connection is opened.
    if (vArguments.size() != 3) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);

    // Returns distinct elements of the revision that have at least one matching work order, marked
    // HAVE_OT 1. The empresa column counts distinct non-null contractors of the element's orders:
    // 1 gives that contractor's description, 0 gives an empty string, any other count gives
    // 'Varias Empresas'. Each "? = 0 OR ..." pair is a switch: a 0 flag disables the filter. For
    // example, flag 1 with code 'X' keeps only elements served by 'X' or with no service code.
    String sQueryToken0 = "SELECT DISTINCT " + 
   "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " + 
   "   CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " + 
   "   CENMAN_RP_ELEMENTOS.ID_REVISION , " + 
   "   CENMAN_RP_ELEMENTOS.COD_ELEMENTO , " + 
   "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO , " + 
   "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X , " + 
   "   CENMAN_RP_ELEMENTOS.ID_NIVEL , " + 
   "   CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , " + 
   "   CENMAN_RP_ELEMENTOS.COD_ESTADO , " + 
   "   CENMAN_RP_ELEMENTOS.ID_RESPONSABLE , " + 
   "   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , " + 
   "   CENMAN_RP_ELEMENTOS.FLG_CRITICO , " + 
   "   CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , " + 
   "   CENMAN_RP_ELEMENTOS.FLG_NUEVO , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_ALTA , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , " + 
   "   CENMAN_RP_ELEMENTOS.AVANCE , " + 
   "   CENMAN_RP_ELEMENTOS.PESO , " + 
   "   CENMAN_RP_ELEMENTOS.OBSERVACIONES , " + 
   "   1 AS HAVE_OT, " + 
   "   DECODE ((SELECT COUNT(DISTINCT OT.COD_CONTRATISTA) FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO and ot.cod_contratista is not null), " + 
   "   \t\t1,to_char((select (select descripcion from cenbdt_v_contrata_empresa where codigo = cod_contratista and rownum = 1) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.id_padre_rev = cenman_rp_elementos.id_elemento and OT2.cod_contratista is not null and rownum = 1)), " + 
   "  \t\t0, " + 
   "'', " + 
   "  \t\t'Varias Empresas') as empresa " + 
   "   FROM " + 
   "  CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_EM_ORDEN_TRABAJO , " + 
   "  CENMAN_EM_OT_PR_TANTO_ALZADO , CENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO " + 
   "  WHERE " + 
   "   CENMAN_RP_REVISION.ID_REVISION = ? " + 
   "   AND " + 
   "   CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION " + 
   "   AND " + 
   "   ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR " + 
   "   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) ) " + 
   "   AND " + 
   "   ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) ) " + 
   "   AND " + 
   "   ( ? = 0 OR " + 
   "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( " + 
   "   \t\t\t\t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE " + 
   "   \t\t\t\t \t\tSTART WITH ELE.ID_ELEMENTO = ? " + 
   "  \t\t\t\t \t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) " + 
   "   ) " + 
   "      AND " + 
   "   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION " + 
   "   AND " + 
   "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO " + 
   "   AND " + 
   "   ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? ) " + 
   "   AND " + 
   "   ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) " + 
   "   AND " + 
   "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) " + 
   "   AND " + 
   "   ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) " + 
   "   AND " + 
   "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) " + 
   "   AND " + 
   "   ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ) " + 
   "   AND " + 
   "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + ) " + 
   "   AND " + 
   "   ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ) " + 
   "   AND " + 
   "   ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR " + 
   "   CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) ) " + 
   "   AND " + 
   "   ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 )";

   // This text holds no LAN_i18N token, so the call returns it unchanged.
   sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
   ps0 = conndbcenman.prepareStatement (sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   // Zero means no row limit under JDBC.
   ps0.setMaxRows( 0 );

   // Returns the revision's elements, whether or not they have work orders, marked HAVE_OT 0. It
   // uses the same service, subtree and new-flag switches as query 0, plus two switch pairs on the
   // level number and the level id from the revision level table.
   String sQueryToken1 = "SELECT " + 
   "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " + 
   "   CENMAN_RP_ELEMENTOS.CREATE_DATE , " + 
   "   CENMAN_RP_ELEMENTOS.UPDATE_DATE , " + 
   "   CENMAN_RP_ELEMENTOS.UPDATE_USER , " + 
   "   CENMAN_RP_ELEMENTOS.UPDATE_PROGRAM , " + 
   "   CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " + 
   "   CENMAN_RP_ELEMENTOS.ID_REVISION , " + 
   "   CENMAN_RP_ELEMENTOS.COD_ELEMENTO , " + 
   "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO , " + 
   "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X , " + 
   "   CENMAN_RP_ELEMENTOS.ID_NIVEL , " + 
   "   CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , " + 
   "   CENMAN_RP_ELEMENTOS.COD_ESTADO , " + 
   "   CENMAN_RP_ELEMENTOS.ID_RESPONSABLE , " + 
   "   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , " + 
   "   CENMAN_RP_ELEMENTOS.FLG_CRITICO , " + 
   "   CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , " + 
   "   CENMAN_RP_ELEMENTOS.FLG_NUEVO , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_ALTA , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO , " + 
   "   CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , " + 
   "   CENMAN_RP_ELEMENTOS.AVANCE , " + 
   "   CENMAN_RP_ELEMENTOS.PESO , " + 
   "   CENMAN_RP_ELEMENTOS.OBSERVACIONES , " + 
   "   0 AS HAVE_OT " + 
   "  FROM " + 
   "  CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL " + 
   "  WHERE " + 
   "   CENMAN_RP_REVISION.ID_REVISION = ? " + 
   "   AND " + 
   "   CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION " + 
   "   AND " + 
   "   ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR " + 
   "   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) ) " + 
   "   AND " + 
   "   ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) ) " + 
   "   AND " + 
   "   ( ? = 0 OR " + 
   "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( " + 
   "   \t\t\t\t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE " + 
   "   \t\t\t\t \t\tSTART WITH ELE.ID_ELEMENTO = ? " + 
   "  \t\t\t\t \t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) " + 
   "   ) " + 
   "   AND " + 
   "   ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR " + 
   "   CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) ) " + 
   "   AND " + 
   "   ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 ) " + 
   "   AND " + 
   "   CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION " + 
   "   AND " + 
   "   CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL " + 
   "   AND " + 
   "   ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? ) " + 
   "   AND " + 
   "   ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.ID_NIVEL = ? )";

   sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
   ps1 = conndbcenman.prepareStatement (sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   ps1.setMaxRows( 0 );

   // Walks the element tree with CONNECT BY. When parameter 3 is nonzero it starts at the element
   // given in parameter 4; otherwise it starts at root elements with no parent. The revision test
   // in parameter 6 applies to the start rows only. Parameters 3 and 5 carry the same flag. Oracle
   // applies the WHERE service filter after building the hierarchy, so children of a filtered-out
   // element can still appear. Each row also gets the level number and description, translated
   // state and service texts, and a "[code] description" label.
   String sQueryToken2 = "SELECT ELE.ID_ELEMENTO , " + 
   "  ELE.ID_REVISION , " + 
   "  ELE.COD_ELEMENTO , " + 
   "  ELE.DES_ELEMENTO , " + 
   "  ELE.DES_ELEMENTO_X , " + 
   "  ELE.ID_NIVEL , " + 
   "  ELE.ID_PADRE_REV , " + 
   "  ELE.FEC_PREV_INICIO , " + 
   "  ELE.FEC_PREV_FINAL , " + 
   "  ELE.COD_ESTADO , " + 
   "  ELE.ID_RESPONSABLE , " + 
   "  ELE.COD_SERV_EJEC , " + 
   "  ELE.FLG_CRITICO , " + 
   "  ELE.FLG_SIN_COSTE , " + 
   "  ELE.FLG_NUEVO , " + 
   "  ELE.FEC_ALTA , " + 
   "  ELE.FEC_REAL_INICIO , " + 
   "  ELE.FEC_REAL_FINAL , " + 
   "  ELE.AVANCE , " + 
   "  ELE.PESO , " + 
   "  ELE.OBSERVACIONES , " + 
   "   ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS NUM_NIVEL , " + 
   "   ( SELECT DES_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS DES_NIVEL , " + 
   "   CENBDT_TRASLATE_VIEWID('M1E', 'DES', ELE.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " + 
   "   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=ELE.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = ELE.COD_SERV_EJEC ) AS DES_SERV_EJEC , " + 
   "   '[' || ELE.COD_ELEMENTO || '] ' || NVL ( ELE.DES_ELEMENTO , '' ) AS DES_COD_ELEMENTO " + 
   "  FROM CENMAN_RP_ELEMENTOS ELE " + 
   "  WHERE ((ELE.COD_SERV_EJEC = ? OR ELE.COD_SERV_EJEC IS NULL) OR ? = 0) " + 
   "  START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? ) " + 
   "   OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ? " + 
   "  CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV";

   // Only this query contains LAN_i18N; every occurrence becomes the upper-cased user language
   // before the text is prepared.
   sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
   ps2 = conndbcenman.prepareStatement (sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   ps2.setMaxRows( 0 );

  }
  /**
   * Replaces every non-overlapping occurrence from left to right; for example "a LAN_i18N b
   * LAN_i18N" with "ES" gives "a ES b ES".
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
           // An empty pattern would match at every index and never advance, so the input is
           // returned as is.
           if ( aOldPattern.equals("") ) return aInput;
           final StringBuffer result = new StringBuffer();
           int startIdx = 0;
           int idxOld = 0;
           while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
               result.append( aInput.substring(startIdx, idxOld) );
               result.append( aNewPattern );
               // Resuming after the whole match keeps the replacement text itself from being
               // searched again.
               startIdx = idxOld + aOldPattern.length();
           }
           result.append( aInput.substring(startIdx) );
           return result.toString();
       } 
  /**
   * Returns false with the error text in strError instead of throwing, and prepare turns that into
   * an SQLException.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    
    if (!bSetConnection) {
      try {
        // An existing connection is reused; a new one is fetched from the pool only when the field
        // is null.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_ELEM_COST_METHOD");
      }
      catch (Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Counterpart of openConnections: it returns the connection to the pool only when this object
   * fetched it itself.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
       if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_GET_ELEM_COST_METHOD", conndbcenman);
      }
      catch (Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeConnection throws, so the next openConnections fetches a new
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Binds each argument block to its statement in order and runs the three queries one after
   * another. Numeric arguments arrive as Strings and are parsed as Double and then truncated to
   * long, so "12.0" gives 12 and "3.7" gives 3.
   */
  private boolean executeQuerys() throws  GcqsQuerySystemException {
    try {
      java.util.Vector vResultSetAux = new Vector(3);
      java.util.Vector vQueryArgument = null;
      
      vQueryArgument = (java.util.Vector)vArguments.elementAt(0);
      // Query 0 takes 16 values in this order: revision id, a service-or-null flag and code, an
      // exact-service flag and code, a subtree flag and root id, a budget-type flag and type, a
      // contractor flag and id, three price-table flags, then the not-new and only-new flags.
      if (vQueryArgument.size() != 16) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      ps0.setLong(1,new Double((String)vQueryArgument.elementAt(0)).longValue());
      ps0.setLong(2,new Double((String)vQueryArgument.elementAt(1)).longValue());
      // The service code, like the budget type at position 9, is bound as a String without
      // parsing; every other value must parse as a number.
      ps0.setString(3,(String)vQueryArgument.elementAt(2));
      ps0.setLong(4,new Double((String)vQueryArgument.elementAt(3)).longValue());
      ps0.setString(5,(String)vQueryArgument.elementAt(4));
      ps0.setLong(6,new Double((String)vQueryArgument.elementAt(5)).longValue());
      ps0.setLong(7,new Double((String)vQueryArgument.elementAt(6)).longValue());
      ps0.setLong(8,new Double((String)vQueryArgument.elementAt(7)).longValue());
      ps0.setString(9,(String)vQueryArgument.elementAt(8));
      ps0.setLong(10,new Double((String)vQueryArgument.elementAt(9)).longValue());
      ps0.setLong(11,new Double((String)vQueryArgument.elementAt(10)).longValue());
      ps0.setLong(12,new Double((String)vQueryArgument.elementAt(11)).longValue());
      ps0.setLong(13,new Double((String)vQueryArgument.elementAt(12)).longValue());
      ps0.setLong(14,new Double((String)vQueryArgument.elementAt(13)).longValue());
      ps0.setLong(15,new Double((String)vQueryArgument.elementAt(14)).longValue());
      ps0.setLong(16,new Double((String)vQueryArgument.elementAt(15)).longValue());
      java.util.Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add (0, "CENMAN_RP_GET_ELEM_COST_REPORT_QUERY");
      vResultSetQuery.add (1, ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vQueryArgument = (java.util.Vector)vArguments.elementAt(1);
      // Query 1 takes 13 values: the first seven match query 0, followed by the not-new and
      // only-new flags, the level-number flag and number, and the level-id flag and id.
      if (vQueryArgument.size() != 13) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      ps1.setLong(1,new Double((String)vQueryArgument.elementAt(0)).longValue());
      ps1.setLong(2,new Double((String)vQueryArgument.elementAt(1)).longValue());
      ps1.setString(3,(String)vQueryArgument.elementAt(2));
      ps1.setLong(4,new Double((String)vQueryArgument.elementAt(3)).longValue());
      ps1.setString(5,(String)vQueryArgument.elementAt(4));
      ps1.setLong(6,new Double((String)vQueryArgument.elementAt(5)).longValue());
      ps1.setLong(7,new Double((String)vQueryArgument.elementAt(6)).longValue());
      ps1.setLong(8,new Double((String)vQueryArgument.elementAt(7)).longValue());
      ps1.setLong(9,new Double((String)vQueryArgument.elementAt(8)).longValue());
      ps1.setLong(10,new Double((String)vQueryArgument.elementAt(9)).longValue());
      ps1.setLong(11,new Double((String)vQueryArgument.elementAt(10)).longValue());
      ps1.setLong(12,new Double((String)vQueryArgument.elementAt(11)).longValue());
      ps1.setLong(13,new Double((String)vQueryArgument.elementAt(12)).longValue());
      java.util.Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add (0, "CENMAN_RP_GET_ELEM_PRESU_QUERY");
      vResultSetQuery1.add (1, ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);

      vQueryArgument = (java.util.Vector)vArguments.elementAt(2);
      // Query 2 takes 6 values: service code, service flag, start flag, start element id, the
      // start flag again, and revision id.
      if (vQueryArgument.size() != 6) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      ps2.setString(1,(String)vQueryArgument.elementAt(0));
      ps2.setLong(2,new Double((String)vQueryArgument.elementAt(1)).longValue());
      ps2.setLong(3,new Double((String)vQueryArgument.elementAt(2)).longValue());
      ps2.setLong(4,new Double((String)vQueryArgument.elementAt(3)).longValue());
      ps2.setLong(5,new Double((String)vQueryArgument.elementAt(4)).longValue());
      ps2.setLong(6,new Double((String)vQueryArgument.elementAt(5)).longValue());
      java.util.Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add (0, "CENMAN_RP_GET_ELEM_SORT_QUERY_REPORT");
      vResultSetQuery2.add (1, ps2.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);

      // Assigned only after all three queries have run, so any failure leaves the field with its
      // previous value.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1, sqlex.toString()); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(Exception ex){ throw new GcqsQuerySystemException(-2, ex.toString()); }
  }
}
