/*
 * Lists the CENBDT_TABLA rows whose IDTAB is registered in CENBDT_TABLA_DESCRIPTOR for a named
 * object of type 'VISTA'. The two description columns pass through CENBDT_TRASLATE_TEXT for the
 * user's language, and every row carries the view name back as S_0_VIEW. The caller gives the view
 * name as the one argument. prepare opens or reuses a connection and prepares ps0. executeQuerys
 * binds the name and keeps the open ResultSet in vResultSet. closeStatements releases the
 * statement and any pooled connection.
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

public class CENMAN_EM_GET_SERVICIOS_EJECUTORES_METHOD implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold one block with a single String view name; the block count is checked in prepare and
   * the value count in executeQuerys.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_GET_SERVICIOS_EJECUTORES_METHOD()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // Upper-casing here gives the language code that replaceLanguage writes into the query, and it
    // fails if strLanguage is null.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Releases any connection taken from the pool, so the pool is not left with one checked out
      // when the caller's connection is stored.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Answers only for this query name, and only once execute has filled vResultSet.
    if (strQueryName.equals("CENMAN_EM_GET_SERVICIOS_EJECUTORES_QUERY"))
      return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Passes 1003, the JDBC value of ResultSet.TYPE_FORWARD_ONLY, on to prepare as the result set
    // type.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the earlier statement and releases any pooled connection before the new arguments
      // are stored and prepared.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    { 
      if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // Short-circuit order: a statement-close failure skips the connection release and is thrown
    // itself; otherwise a pool failure is thrown.
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // Both 'LAN_i18N' literals are replaced below by the upper-cased language, e.g. language "es"
    // turns them into 'ES'. The first ? is the selected S_0_VIEW column and the second filters
    // NOMBRE_OBJETO.
    String sQueryToken0 = "SELECT a.IDTAB AS S_0_IDTAB," +
                          " NVL(a.COD, '') AS S_1_COD," +
                          "   CENBDT_TRASLATE_TEXT(NVL(a.DES, ''),'LAN_i18N') AS S_2_DES," +
                          "   CENBDT_TRASLATE_TEXT(NVL(a.DES_LARGA, ''),'LAN_i18N') AS S_3_DES_LARGA," +
                          "   NVL(a.ORDEN, '') AS S_4_ORDEN," +
                          "   NVL(a.COD_IDIOMA, '') AS S_5_IDIOMA," +
                          "   NVL(a.NODO, '') AS S_6_NODO," +
                          "   NVL(a.COD_ALTER, '') AS S_7_COD_ALTER" +
                          "   , ? as S_0_VIEW FROM CENBDT_TABLA a" +
                          "   WHERE IDTAB IN (SELECT IDTAB" +
                          "    FROM CENBDT_TABLA_DESCRIPTOR" +
                          "     WHERE TIPO_OBJETO = 'VISTA'" +
                          "     AND NOMBRE_OBJETO = ? )";
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    // The statement is read-only with a result set type taken from nBrowseMode; setMaxRows(0)
    // means no row limit.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /**
   * Substitutes each match in turn, e.g. "'LAN_i18N'" with "ES" gives "'ES'"; an empty pattern
   * returns aInput, because the loop would otherwise find a match at the same index forever.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if (aOldPattern.equals(""))
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
  	return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        // Gets a connection from the pool only if none is held yet; on failure strError carries
        // the message and false is returned.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_SERVICIOS_EJECUTORES_METHOD");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_SERVICIOS_EJECUTORES_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Set to null whatever the free call did, so openConnections asks the pool again next time.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // With a count other than one, code 1 is thrown here and passed on unchanged by the catch
      // below.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The one argument is bound to both placeholders, once as the S_0_VIEW output column and
      // once as the NOMBRE_OBJETO filter, so each row carries the view name that selected it.
      ps0.setString(1, (String) vQueryArgument.get(0));
ps0.setString(2, (String) vQueryArgument.get(0));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_SERVICIOS_EJECUTORES_QUERY");
      // The ResultSet is left open for the caller and closes when ps0 is closed.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      // Placed before the generic catch so code 1 is not re-wrapped as -2.
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
