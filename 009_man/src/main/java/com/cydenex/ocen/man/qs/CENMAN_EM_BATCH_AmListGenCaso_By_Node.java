/*
 * Runs one fixed Oracle query that lists IDs and lock values from CENMAN_EM_ACCION_MANTENIMIENTO
 * for the element subtrees under the nodes of a given ID_ZONA_HORARIA, and hands the open result
 * back to the caller. A run goes prepare, which checks the argument block, obtains a connection
 * and builds the statement, then executeQuerys, which binds the three caller strings and stores
 * the ResultSet in vResultSet. getResultSet and getResults read that stored state afterwards, so
 * they are only meaningful after a successful execute. The connection comes from the shared pool
 * unless setConnection injected one, and closeStatements releases the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;

public class CENMAN_EM_BATCH_AmListGenCaso_By_Node implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private java.sql.PreparedStatement ps = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  /**
   * strLanguage must be non-null because it is upper-cased here; the user, profile and country
   * values are not kept.
   */
  public void init(String strMethod,java.util.Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  /**
   * A null connection is ignored. Otherwise any pooled connection is handed back first, and
   * bSetConnection then stops openConnections and closeConnections from touching the pool, so the
   * caller keeps ownership of the injected connection.
   */
  public void setConnection(java.sql.Connection conn) {
    if ( conn != null ) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  /**
   * The single 0 matches the setMaxRows(0) call in prepare, which in JDBC means no row limit.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * vResultSet is null until execute succeeds, so calling this earlier throws NullPointerException
   * rather than NameNotFoundException; any other name gives NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if ( strQueryName.equals("CENMAN_BATCH_AM_LIST_GEN_CASO_BY_NODE") ) return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
    throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }
  /**
   * Reuses the method name and arguments stored by init or by an earlier execute call.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {throw ex;}
    catch (java.sql.SQLException ex) {throw new isf.util.GcqsQuerySystemException(-1,ex.toString());}
  }
  public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Closing the previous statement also closes the ResultSet it produced and returns a pooled
   * connection, so callers must finish reading earlier results before calling this.
   */
  public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {throw ex;}
    catch (java.sql.SQLException ex) {throw new isf.util.GcqsQuerySystemException(-1,ex.toString());}
  }
  public java.util.Vector getResults() {
    return vResultSet;
  }
  /**
   * ps is cleared even if close fails. Because of the short-circuit, closeConnections runs only
   * after a clean statement close, so the thrown message describes whichever step failed.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if ( ps != null ) ps.close();
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    if ( ( ! bError )  &&  ( closeConnections() ) ) return;
    throw new java.sql.SQLException(strError);
  }
  /**
   * Exactly one argument block is required because the class runs exactly one query.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException {
    if ( vArguments.size() != 1 ) throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if ( ! openConnections() ) throw new java.sql.SQLException(strError);
    // Both UNION branches use an Oracle START WITH ... CONNECT BY walk from the zone's nodes down
    // through COD_FUNCIONAL_PADRE links while NUM_NIVEL exceeds the bound. The first branch
    // matches actions on those elements directly, the second through CENMAN_INV_AGRUPACION. The
    // (+) marks an Oracle outer join, so actions without a CENMAN_EM_AC_MTO_COMPRENDIDAS row are
    // kept. UNION drops duplicate rows, and the outer ORDER BY sorts on columns the outer SELECT
    // does not return.
    String sQuery = "SELECT ID_ACCION_MTO, OPTIMIST_LOCK " +
            "   FROM " +
            "   (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK " +
            "   ,ID_ACCION_COMP, NUM_TAREA, COD_ACCION_MTO" +
            "   FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_GEN_CASO , CENMAN_EM_CONDICION_GEN ," +
            "   CENMAN_EM_AC_MTO_COMPRENDIDAS , " +
            "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
            "   IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS" +
            "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' )" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA=0" +
            "   AND CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL >= CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO='A'" +
            "   AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO" +
            "   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1" +
            "   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN" +
            "   AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
            "   union" +
            "   SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK ," +
            "   ID_ACCION_COMP, NUM_TAREA, COD_ACCION_MTO" +
            "   FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_GEN_CASO , CENMAN_EM_CONDICION_GEN ," +
            "   CENMAN_EM_AC_MTO_COMPRENDIDAS , " +
            "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
            "   IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? ) " +
            "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS, CENMAN_INV_AGRUPACION" +
            "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' )" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA=0" +
            "   AND CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL >= CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO='A'" +
            "   AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO" +
            "   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1" +
            "   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN" +
            "   AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION" +
            "   AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IS NOT NULL)AMS" +
            "   ORDER BY ID_ACCION_COMP ASC , COD_ACCION_MTO , NUM_TAREA";

    // Each occurrence of LAN_i18N in the query text would be replaced by the upper-cased language
    // code.
    sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
    // The caller's browse mode sets the ResultSet scroll type; the result is always read-only.
    ps = conndbcenman.prepareStatement(sQuery,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }
  /**
   * Replaces every non-overlapping occurrence from left to right. For example, "aXbX" with X
   * replaced by YY becomes "aYYbYY". An empty pattern returns the input unchanged, which avoids an
   * endless loop on a zero-length match.
   */
  public static String replaceLanguage(String aInput,
                                      String aOldPattern,
                                      String aNewPattern){
    if (aOldPattern.equals("")) {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Resuming after the matched text keeps a replacement that contains the pattern from being
      // matched again.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // With an injected connection the pool is never asked.
    if ( ! bSetConnection ) {
      try {
        if ( conndbcenman == null ) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_AmListGenCaso_By_Node");
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // Injected connections are left open here; only pool-owned ones are freed and forgotten.
    if ( ! bSetConnection ) {
      try {
        if ( conndbcenman != null ) refPool.freeConnection("dbcenman","CENMAN_EM_BATCH_AmListGenCaso_By_Node",conndbcenman);
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
      // The block must hold exactly three strings: zone id, level bound and a 'YYYY-MM-DD' date.
      if ( vQueryArgument.size() != 3 ) throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps.setString(1,(String)vQueryArgument.get(0));
      ps.setString(2,(String)vQueryArgument.get(1));
      ps.setString(3,(String)vQueryArgument.get(2));
      // The same three values are bound again because the second UNION branch repeats the zone,
      // level and date placeholders. For example, arguments Z, 3, d fill positions 1 to 6 as Z, 3,
      // d, Z, 3, d.
      ps.setString(4,(String)vQueryArgument.get(0));
      ps.setString(5,(String)vQueryArgument.get(1));
      ps.setString(6,(String)vQueryArgument.get(2));

      // Each entry pairs the query name that getResultSet looks up with its open ResultSet.
      java.util.Vector vResultSetQuery = new java.util.Vector(2);
      vResultSetQuery.add(0,"CENMAN_BATCH_AM_LIST_GEN_CASO_BY_NODE");
      vResultSetQuery.add(1,ps.executeQuery());

      vResultSetAux.add(0,vResultSetQuery);

      // Assigned only after the query succeeds, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (java.sql.SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2L, ex.toString()); }
  }
}
