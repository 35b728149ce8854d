/*
 * Runs one parameterized query that lists the CENMAN_EM_OT_HISTORICO rows of one ID_OT, newest
 * CREATE_DATE first, with user descriptions and translated field and value columns. init stores
 * the method name, the uppercased language and the argument blocks. Then execute runs prepare,
 * which checks the block count, opens a pooled connection unless one was supplied and prepares the
 * SQL with the language substituted. executeQuerys then binds the five parameters and stores the
 * ResultSet under its query name, where getResultSet and getResults read it. closeStatements
 * closes the statement and returns a pooled connection.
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

public class CENMAN_EM_OT_HISTORICO_METHOD implements IExecutorMethod
{
//system exception id constants
  private final long SYSTEMEXCEPTION_MAINEXCEPTION = -1L;
  /**
   * Codes given to the thrown exceptions: -1 wraps an SQLException, -2 any other unexpected
   * exception, 1 a block with the wrong argument count, 6 a wrong number of blocks, 13 an unknown
   * query name.
   */
  private final long SYSTEMEXCEPTION_BASEEXCEPTION = -2L;
  private final long SYSTEMEXCEPTION_NUMBEROFARGUMENTS = 1L;
  private final long SYSTEMEXCEPTION_BLOCKSARGUMENTSNUMBERQUERIESNOMATCH = 6L;
  private final long SYSTEMEXCEPTION_NAMEQUERYNOTFOUND = 13L;
//resource vars
  private String strError = null;
  private String strMethodName = null;
  /**
   * One Vector per query, each holding the String values bound to that query's placeholders in
   * order.
   */
  private Vector vArguments = null;
  /**
   * Set by executeQuerys to a Vector with one [query name, ResultSet] pair per query; null until
   * the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection got a non-null connection; from then on openConnections and
   * closeConnections leave conndbcenman alone.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
//Declare the query objects.
  private PreparedStatement ps0 = null;
//External refs to execute de query
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

//first init call
  public void init(String strMethodName, Vector vArgumentValues, long nUserId, String strUserName, long nProfileId, String strLanguage, String strCountryCode)
  {
    this.strMethodName = strMethodName;
    // strLanguage must be non-null; the uppercased value replaces LAN_i18N in the SQL text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

//set external connection
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // A pooled connection already held is returned first, since after the flag is set
      // closeConnections would no longer release it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

//return a vector with all numbers or records
  public java.util.Vector getMaxNumberOfRecords()
  {
    // One entry per query, each 0.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

//return the query result set according to the query name
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_OT_HISTORICO_QUERY"))
    {
      // Needs a prior successful execute; element 0 is the only query's pair and its element 1 is
      // the ResultSet.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(SYSTEMEXCEPTION_NAMEQUERYNOTFOUND, strQueryName);
  }

//execute method
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nRsType) throws GcqsQuerySystemException
  {
    boolean bOk = false;
    try
    {
      prepare(nRsType);
      bOk = executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // Rethrown as is so its specific code survives; an SQLException from prepare, such as a
      // failed connection, becomes code -1.
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(SYSTEMEXCEPTION_MAINEXCEPTION, ex.toString());
    }
    return bOk;
  }

  public boolean execute(String strMethodName, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethodName, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethodName, Vector vArgumentsParam, int nRsType) throws GcqsQuerySystemException
  {
    boolean bOk = false;
    try
    {
      // Closes the previous statement and releases a pooled connection before new arguments are
      // bound; prepare then opens a fresh one.
      closeStatements();
      this.strMethodName = strMethodName;
      vArguments = vArgumentsParam;
      prepare(nRsType);
      bOk = executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(SYSTEMEXCEPTION_MAINEXCEPTION, ex.toString());
    }
    return bOk;
  }

  public Vector getResults()
  {
    return vResultSet;
  }

//execute the closing resources contents
  public void closeStatements() throws SQLException
  {
    // Error text is rebuilt on each call and collects every close failure.
    strError = new String();
    boolean bError = false;
    try
    {
      if (ps0 != null)
        ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close failed, so prepare never reuses a half-closed statement.
    ps0 = null;

    // Because of short-circuit evaluation, a failed statement close skips closeConnections and the
    // thrown message keeps the statement error.
    if (bError || closeConnections() == false)
      throw new SQLException(strError);
  }

//prepare the queries to be execute with SQL sentences and parameters
  private void prepare(int nRsType) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted because there is one query; a connection must be open
    // before the statement is prepared.
    String sQueryToken0 = null;
//Check parameters size
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(SYSTEMEXCEPTION_BLOCKSARGUMENTSNUMBERQUERIESNOMATCH, "Arguments blocks and number queries do not match");

//Open connections
    if (openConnections() == false)
      throw new SQLException(strError);

//Prepare the query tokens.
    sQueryToken0 = "SELECT " +
            "  CENMAN_EM_OT_HISTORICO.CREATE_DATE, " +
            "  (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER ) DES_USUARIO, " +
            "  (SELECT DES_LARGA FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER) COD_USUARIO, " +
            "   (CENBDT_TRASLATE_VIEWID('M85', 'DES', CAMPO_MODIFICADO, 'LAN_i18N')) AS CAMPO_MODIFICADO, " +
            "  OPTIMIST_LOCK, " +
            "  VALOR_NUEVO, " +
            "  VALOR_ANTIGUO, " +
            "  (SELECT CENBDT_TRASLATE_VIEWID('M0D', 'DES', VALOR_NUEVO , 'LAN_i18N') FROM CENMAN_EM_OT_HISTORICO H WHERE H.CAMPO_MODIFICADO = ? " +
            "  AND H.ID_OT_HISTORICO = CENMAN_EM_OT_HISTORICO.ID_OT_HISTORICO) AS PRIORIDAD_N, " +
            "  (SELECT CENBDT_TRASLATE_VIEWID('M0D', 'DES', VALOR_ANTIGUO , 'LAN_i18N') FROM CENMAN_EM_OT_HISTORICO H WHERE H.CAMPO_MODIFICADO = ? " +
            "  AND H.ID_OT_HISTORICO = CENMAN_EM_OT_HISTORICO.ID_OT_HISTORICO) AS PRIORIDAD_A, " +
            "  (SELECT CENBDT_TRASLATE_TEXT(DES_TIPO_TBJO, 'LAN_i18N') FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = VALOR_NUEVO AND CAMPO_MODIFICADO =? )AS TIPO_TRABAJO_N, " +
            "  (SELECT CENBDT_TRASLATE_TEXT(DES_TIPO_TBJO, 'LAN_i18N') FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = VALOR_ANTIGUO AND CAMPO_MODIFICADO =? ) AS TIPO_TRABAJO_A " +
            "  FROM " +
            "  CENMAN_EM_OT_HISTORICO " +
            "  WHERE " +
            "  CENMAN_EM_OT_HISTORICO.ID_OT =? " +
            "  ORDER BY CREATE_DATE DESC";

    // Each LAN_i18N occurrence, including those inside SQL string literals, becomes the user
    // language, so 'LAN_i18N' turns into 'ES' for a language of es.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // The five ? placeholders are bound in executeQuerys: two CAMPO_MODIFICADO values for the
    // PRIORIDAD subselects, two for the TIPO_TRABAJO subselects, then ID_OT.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nRsType, java.sql.ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit in JDBC.
    ps0.setMaxRows(0);
  }

//replace a string for a language
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at startIdx on every pass without advancing, so the input is
    // returned unchanged.
    if (aOldPattern.equals(""))
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Example: input "x LAN_i18N y" with pattern LAN_i18N and replacement ES copies "x ", appends
    // ES, resumes after the match, then appends " y".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Searching resumes in aInput past the match, so a replacement containing the pattern is
      // never rescanned.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection == false)
    {
//if no external connection set, get new connections
      try
      {
        // An existing pooled connection is reused instead of taking another.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_HISTORICO_METHOD");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection == false)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_OT_HISTORICO_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections asks the pool again.
      conndbcenman = null;
    }
    return bOk;
  }

//executed each query
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;

//execute the query with token 0
      vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold exactly three strings.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(SYSTEMEXCEPTION_NUMBEROFARGUMENTS, "Invalid number of arguments");
      ps0.setString(1, (String) vQueryArgument.get(0));
      // The same value fills both PRIORIDAD subselects.
      ps0.setString(2, (String) vQueryArgument.get(0));
      ps0.setString(3, (String) vQueryArgument.get(1));
      ps0.setString(4, (String) vQueryArgument.get(1));
      // The ID is parsed as a Double and truncated, so "1234" gives 1234 and "12.9" gives 12; a
      // non-numeric string throws NumberFormatException, which becomes code -2.
      ps0.setLong(5, (new Double((String) vQueryArgument.get(2))).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_OT_HISTORICO_QUERY");
      // The ResultSet stays open; it must be read before closeStatements closes ps0, which in JDBC
      // also closes its ResultSet.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // The field changes only when the query succeeded.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(SYSTEMEXCEPTION_MAINEXCEPTION, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(SYSTEMEXCEPTION_BASEEXCEPTION, ex.toString());
    }
  }
}
