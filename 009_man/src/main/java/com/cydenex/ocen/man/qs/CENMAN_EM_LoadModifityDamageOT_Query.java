/*
 * Runs one fixed read-only query that lists the damage records of a single work-order id, with the
 * damage type from a joined table and the cause, effect, corrective action and symptom codes
 * passed through a translation function in the user's language. A caller first calls init, may
 * hand in its own connection through setConnection, then calls execute. prepare opens a pooled
 * connection unless one was supplied and builds the SQL with the language inserted, and
 * executeQuerys binds the id and runs the statement. The result set is kept in a nested Vector
 * read through getResults or getResultSet, and closeStatements releases the statement and any
 * pooled connection.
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

public class CENMAN_EM_LoadModifityDamageOT_Query implements IExecutorMethod {
  
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  
  /**
   * True once a caller supplies its own connection; from then on openConnections and
   * closeConnections leave the pool alone and the caller keeps ownership. Nothing shown sets it
   * back to false.
   */
  private boolean bSetConnection = false;
  
  /**
   * Upper-cased language code from init that prepare splices into the SQL, so init must run before
   * execute.
   */
  private String strLanguageUser = null;
  
  private PreparedStatement ps0 = null;
  
  private Pool refPool = Pool.getInstance();
  /**
   * Either borrowed from the pool under the name dbcenman or supplied through setConnection; null
   * while nothing is held.
   */
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null)
      { closeConnections();
        // closeConnections runs while bSetConnection may still be false, so a connection taken
        // from the pool earlier is returned before the supplied one replaces it.
        conndbcenman = conn;
        bSetConnection = true; }
  }

  /**
   * One entry per query, and there is only one query; the 0 matches setMaxRows(0) in prepare,
   * which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because vResultSet stays null until then; element 0 is
   * the [name, ResultSet] pair built in executeQuerys, so index 1 is the ResultSet. Any other name
   * fails with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_LOAD_MODIFITY_DAMAGE_OT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments and language from init; SQL errors become GcqsQuerySystemException with
   * code -1, while the query system's own exceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    { prepare(nBrowseMode);
      return executeQuerys(); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the old statement and returns a pooled connection before storing the new method name
   * and arguments, so prepare starts from a fresh connection.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try
    { closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys(); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Both the statement close and the connection release are attempted, and a failure in either
   * ends in one SQLException; ps0 is cleared even when close fails.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try
    { if (ps0 != null) ps0.close(); }
    catch(SQLException sqlex)
    { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true; }
    ps0 = null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // vArguments holds one block of arguments per query, so exactly one block is required here;
    // otherwise code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // SQL
    String sQueryToken0  = "SELECT    CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS ,    CENMAN_EM_OT_AVERIAS.ID_AVERIA ,    CENMAN_TIPO_AVERIA.TIPO_AVERIA ,    CENMAN_TIPO_AVERIA.DES_AVERIA ,    CENMAN_EM_OT_AVERIAS.COD_CAUSA ,    CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA , 'LAN_i18N') AS DES_CAUSA ,    CENMAN_EM_OT_AVERIAS.COD_EFECTO ,    CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO , 'LAN_i18N') AS DES_DESCRIPCION ,    CENMAN_EM_OT_AVERIAS.COD_AC_CORREC ,    CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC , 'LAN_i18N') AS DES_AC_CORREC ,    CENMAN_EM_OT_AVERIAS.COD_SINTOMA ,    CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA , 'LAN_i18N') AS DES_SINTOMA,    CENMAN_EM_OT_AVERIAS.COD_TIPO_OBJETO   FROM    CENMAN_EM_OT_AVERIAS ,    CENMAN_TIPO_AVERIA ,    CENBDT_V_SINTOMA_AVERIA ,    CENBDT_V_EFECTO_AVERIA ,    CENBDT_V_CAUSA_AVERIA ,    CENBDT_V_AC_CORREC_AVERIA   WHERE    CENMAN_EM_OT_AVERIAS.ID_OT = ? AND    CENMAN_EM_OT_AVERIAS.ID_AVERIA = CENMAN_TIPO_AVERIA.ID_AVERIA AND    CENMAN_EM_OT_AVERIAS.COD_SINTOMA = CENBDT_V_SINTOMA_AVERIA.CODIGO ( + ) AND    CENMAN_EM_OT_AVERIAS.COD_CAUSA = CENBDT_V_CAUSA_AVERIA.CODIGO ( + ) AND    CENMAN_EM_OT_AVERIAS.COD_EFECTO = CENBDT_V_EFECTO_AVERIA.CODIGO ( + ) AND    CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = CENBDT_V_AC_CORREC_AVERIA.CODIGO ( + )";
    // the language is placed inside a quoted SQL literal, so quotes are doubled
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser.replace("'", "''"));
    // END SQL
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The statement has one placeholder, the work-order id, bound in executeQuerys. The four
    // translation calls carry the replaced language, and the (+) markers make the four lookup
    // views Oracle outer joins, so a damage row without a matching code still appears, while the
    // damage-type join is inner.
    ps0.setMaxRows(0);
  }
  // replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {  
     // With an empty pattern indexOf would match at startIdx on every pass without startIdx
     // moving, so the input is returned unchanged.
     if ( aOldPattern.equals("") ) {  
        return aInput;  
     }  
     StringBuffer result = new StringBuffer();  
     int startIdx = 0;  
     int idxOld = 0;  
     // Scans left to right for non-overlapping matches: replacing LAN_i18N with ES in "x LAN_i18N
     // y LAN_i18N" copies "x ", appends ES, skips past the token, and ends with "x ES y ES".
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {  
         result.append( aInput.substring(startIdx, idxOld) );  
         result.append( aNewPattern );    
         startIdx = idxOld + aOldPattern.length();  
     }  
     // Appends the text after the last match, or the whole input when there was none.
     result.append( aInput.substring(startIdx) );  
     return result.toString();  
  }  
 
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A supplied connection is used as is; a pooled one is fetched only when none is held, and a
    // failure is left in strError for prepare to throw.
    if (!bSetConnection) {
      try
      { if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadModifityDamageOT_Query"); }
      catch (Exception excp)
      { strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // Only pooled connections are returned, and the field is cleared even if freeing fails.
    if (!bSetConnection) {
      try
      { if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_LoadModifityDamageOT_Query", conndbcenman); }
      catch (Exception excp)
      { strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; }
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      Vector vResultSetQuery;
      // Query #0 block of arguments (0)
      // Check size of arguments
      vQueryArgument = (Vector)vArguments.get(0);
      // The single block must hold exactly one value, the work-order id as a String; otherwise
      // code 1.
      if (vQueryArgument.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Replace arguments
      ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_LOAD_MODIFITY_DAMAGE_OT_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // vResultSet is replaced only after the query succeeds, so a failure leaves the previous
      // results in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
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
