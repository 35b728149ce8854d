/*
 * Runs one parameterized hierarchical SQL query that starts at the element with a given functional
 * code and climbs through its parents, returning each ancestor's code, name, level, inventory
 * class and translated class description, ordered by level. A caller calls init, optionally
 * setConnection, then an execute overload. prepare checks the argument blocks, takes a pooled
 * connection unless one was supplied, and prepares the statement with the user's language
 * inserted. executeQuerys binds the single argument and stores the result set in vResultSet, which
 * getResultSet and getResults read. closeStatements closes the statement and returns only a pooled
 * connection, never one the caller supplied.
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

public class CENMAN_INV_JerarquicalPathUpper_Query implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  @SuppressWarnings("rawtypes")
  private Vector vResultSet = null;
  /**
   * Once true it is never reset, so openConnections and closeConnections leave the caller's
   * connection alone for the rest of this object's life.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  
  public CENMAN_INV_JerarquicalPathUpper_Query() {}
  
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // The upper-cased language later replaces the LAN_i18N placeholder in the SQL; a null language
    // throws here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Runs before the flag is set, so a pooled connection that is already open is still freed
      // back to the pool.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry for the single query; 0 is passed back to the caller as this query's block size.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_INV_JERARQUICAL_PATH_UPPER_QUERY")) {
      // vResultSet holds one block [query name, ResultSet], so index 1 is the result; before a
      // successful execute vResultSet is null and this throws NullPointerException.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }
  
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
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and frees a pooled connection; prepare then opens a fresh
      // one.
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
    ps0 = null;
    if ((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block, itself a Vector, is expected because there is exactly one query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL climbs from the starting element to its
    // ancestors, and the outer join attaches each one's inventory row.
    String sQueryToken0 = "SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL , CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , CENBDE_V_ELEMENTOS.NUM_NIVEL ,   CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO , (CENBDT_TRASLATE_VIEWID('I00', 'DES', CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO, 'LAN_i18N')) AS DESCRIPCION " +
      "  FROM " +
      "  CENBDE_V_ELEMENTOS , CENBDE_V_INVENTARIO " +
      "  WHERE " +
      "  ID_SECUENCIAL_ELEMENTOS IN " +
      "   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
      "  START WITH COD_FUNCIONAL = ? CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) " +
      "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
      "  ORDER BY NUM_NIVEL";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // 1007 is ResultSet.CONCUR_READ_ONLY; setMaxRows(0) means no row limit.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
    ps0.setMaxRows(0);
  }
  


  /**
   * Replaces every occurrence, e.g. ("a LAN b LAN", "LAN", "EN") gives "a EN b EN"; an empty
   * pattern is returned unchanged because indexOf("") would match forever without advancing.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {

      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      

      // Jumps past the match, so replacement text that happens to contain the pattern is not
      // scanned again.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_JerarquicalPathUpper_Query");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_INV_JerarquicalPathUpper_Query", conndbcenman);
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly one value, the starting functional code, which must be a
      // String.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      
      ps0.setString(1, (String)vQueryArgument.get(0));
      


      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_INV_JERARQUICAL_PATH_UPPER_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query succeeds; on failure the previous results stay.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Other failures, such as a ClassCastException when the argument is not a String, become
      // code -2, while SQL errors become -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
