/*
 * Runs five single-value count queries against the dbcenman database and returns their result sets
 * by query name. A caller runs init to store the language and argument blocks, then execute.
 * Execute closes the previous statements and releases a refPool connection, prepares the five
 * statements on a refPool or caller-supplied connection, binds one value from each argument block
 * and runs them in order. The results are stored in vResultSet as five [name, ResultSet] pairs,
 * which getResultSet and getResults read. All methods share the statement, connection and
 * error-text fields without synchronization.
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

public class CENMAN_EM_BDI_Verify_Personal_Inserts_ExternalQuery implements 	IExecutorMethod {
  /**
   * Error text rebuilt by closeStatements, openConnections and closeConnections, one "Msg=..."
   * line per failure ending in CRLF, and used as the message of the SQLException these failures
   * lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has taken a caller's connection; from then on openConnections and
   * closeConnections leave the connection alone, so the caller owns it. Nothing in the class sets
   * it back to false.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language from init. Prepare needs it, so init must run before any execute, and a
   * null language makes init throw NullPointerException.
   */
  private String strLanguageUser = null;

  /**
   * One statement per query; the index matches the argument block, the slot in vResultSet and the
   * position in getMaxNumberOfRecords. All five are rebuilt on every execute.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Connection for all five statements, taken from refPool under "dbcenman" by openConnections or
   * supplied through setConnection.
   */
  private Connection conndbcenman = null;

  public CENMAN_EM_BDI_Verify_Personal_Inserts_ExternalQuery() {}

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored. Otherwise closeConnections runs while bSetConnection is still
    // false, so any connection taken from refPool is released before it is replaced.
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, in statement order, all zero.
    Vector vMaxNumberOfRecords = new Vector(5);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    //---------------------------------------------------
    // Queries management
    //---------------------------------------------------

    if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_SERVICIOS")) {
      // vResultSet is null until an execute succeeds, so calling this earlier throws
      // NullPointerException. Names are matched case-sensitively, and each pair holds the name at
      // 0 and the ResultSet at 1.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENMAN_BDI_VERIFY_PERSONAL_STATE")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    if (strQueryName.equals("CENMAN_BDI_VERIFY_PERSONAL_SCOPE")) {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    if (strQueryName.equals("CENMAN_BDI_VERIFY_EXTERNAL_CATEGORY")) {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    if (strQueryName.equals("CENMAN_BDI_VERIFY_CONTRACTOR")) {
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }

    //---------------------------------------------------
    // Invalid specified name
    //---------------------------------------------------

    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // Forward-only becomes the result set type of every prepared statement.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      //---------------------------------------------------
      // PREPARE
      //---------------------------------------------------

      closeStatements();
      // closeStatements above also releases a refPool connection, so prepare takes a fresh one.
      // Closing the old statements also closes the result sets from the last execute, because JDBC
      // closes a statement's current result set with it.
      prepare(nBrowseMode);

      //---------------------------------------------------
      // EXECUTE QUERIES
      //---------------------------------------------------

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // Passed through unchanged so its own code (1, 6 or -2) is kept; only SQLException is
      // wrapped, with code -1.
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      //---------------------------------------------------
      // CLOSE OPENS
      //---------------------------------------------------

      closeStatements();

      //---------------------------------------------------
      // PREPARE
      //---------------------------------------------------

      strMethodName = strMethod;
      // Replaces the stored method name and arguments, so a later execute() without arguments
      // reuses them.
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      //---------------------------------------------------
      // EXECUTE QUERIES
      //---------------------------------------------------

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

    // Each close is tried on its own, so one failure does not stop the others, and each field is
    // set to null either way.
    try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
    ps0 = null;
    try { if (ps1 != null) ps1.close(); } catch (SQLException sqlex) { strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
    ps1 = null;
    try { if (ps2 != null) ps2.close(); } catch (SQLException sqlex) { strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
    ps2 = null;
    try { if (ps3 != null) ps3.close(); } catch (SQLException sqlex) { strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
    ps3 = null;
    try { if (ps4 != null) ps4.close(); } catch (SQLException sqlex) { strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}
    ps4 = null;

    // When a close failed, the || short-circuits and closeConnections is not called. Otherwise the
    // connection is released, and a failure there also throws.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly five argument blocks are required, one per statement, in order. vArguments is null
    // if neither init nor the argument-taking execute has set it, which gives NullPointerException
    // here.
    if (vArguments.size() != 5) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    //---------------------------------------------------
    // Queries preparations
    //---------------------------------------------------

    // the language is placed inside SQL string literals, so quotes are doubled
    String strLanguageSql = strLanguageUser.replace("'", "''");

    String sQueryToken0 = "SELECT COUNT(ROWNUM) AS CONTADOR FROM CENBDT_V_EM_SERVICIOS WHERE UPPER(CODIGO) = UPPER( ? ) AND ROWNUM <2 ";
    // Query 0 has no LAN_i18N token, so this call returns the text unchanged; the same holds for
    // query 4.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageSql);
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Per JDBC, a max-rows value of zero means no row limit; each of these COUNT queries returns
    // one row anyway.
    ps0.setMaxRows(0);

    String sQueryToken1 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M06', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
    // Here the token sits inside a quoted literal, so with language ES the text ends in 'ES')),
    // which is why quotes in the language are doubled first.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageSql);
    ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    String sQueryToken2 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M05', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageSql);
    ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);

    String sQueryToken3 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('T07', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
    sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageSql);
    ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);

    String sQueryToken4 = "SELECT COUNT ( ROWNUM ) AS CONTADOR   FROM CENBDT_V_CONTRATA_EMPRESA WHERE UPPER ( CODIGO ) = UPPER ( ? ) AND ROWNUM <2";
    sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageSql);
    ps4 = conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);

  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern would be found at startIdx on every pass without moving startIdx forward,
      // so the loop would never end; the input is returned as it is.
      if ( aOldPattern.equals("") ){
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Scans left to right for non-overlapping matches and copies the text between them;
      // replacing "ab" with "X" in "cabab" gives "cXX". Inserted text is not scanned again.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
        //-- concatenar parte de entrada y patron de sustitucion
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        //-- definir indice de inicio en siguiente parte que no tiene ocurrencias
        startIdx = idxOld + aOldPattern.length();
  }
      // Appends the tail after the last match, or the whole input when there was no match.
      result.append( aInput.substring(startIdx));
      return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    //---------------------------------------------------
    // CONNECTIONS
    //---------------------------------------------------

    strError = new String();

    // With a caller's connection nothing is taken. Otherwise a connection comes from refPool only
    // when none is held, so repeated calls reuse it.
    if (!bSetConnection) {
      try {
      if (conndbcenman == null) { conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Personal_Inserts_ExternalQuery"); }
    }
      catch (Exception excp) {
        // The failure is recorded in strError and reported through the false return, which prepare
        // turns into an SQLException.
        strError = strError+"Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    //---------------------------------------------------
    // CONNECTIONS
    //---------------------------------------------------

    strError = new String();

    // Only connections taken from refPool are released; a caller's connection is left open.
    if (!bSetConnection) {
      try {
      if (conndbcenman != null) { refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Personal_Inserts_ExternalQuery", conndbcenman); }
    }
      catch (Exception excp) {
        strError = strError+"Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // The field is cleared even when freeConnection fails, so the next openConnections takes a
      // new connection.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      //---------------------------------------------------
      // EXECUTE QUERYS
      //---------------------------------------------------

      Vector vResultSetAux = new Vector(5);

      // Results are collected in a local vector and copied to vResultSet only after all five
      // queries have run, so a failure partway through leaves the field as it was.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Each block must hold exactly one value, bound to the single ? of its statement. A block
      // that is not a Vector, or a value that is not a String, raises ClassCastException, which is
      // reported with code -2.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps0.setString(1, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_SERVICIOS");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps1.setString(1, (String)vQueryArgument1.get(0));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_BDI_VERIFY_PERSONAL_STATE");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      if (vQueryArgument2.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps2.setString(1, (String)vQueryArgument2.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_BDI_VERIFY_PERSONAL_SCOPE");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      Vector vQueryArgument3 = (Vector)vArguments.get(3);
      if (vQueryArgument3.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps3.setString(1, (String)vQueryArgument3.get(0));
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENMAN_BDI_VERIFY_EXTERNAL_CATEGORY");
      vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);

      Vector vQueryArgument4 = (Vector)vArguments.get(4);
      if (vQueryArgument4.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // The value arrives as text, is parsed as a double and is truncated toward zero, so "42"
      // binds 42 and "42.9" binds 42. Text that is not a number throws NumberFormatException,
      // which is reported with code -2.
      ps4.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0, "CENMAN_BDI_VERIFY_CONTRACTOR");
      vResultSetQuery4.add(1, ps4.executeQuery());
      vResultSetAux.add(4, vResultSetQuery4);

      //---------------------------------------------------
      // Recordset assignment
      //---------------------------------------------------

      vResultSet = vResultSetAux;
      // This is the only return; every failure ends in an exception instead.
      return true;
    }
    catch (SQLException sqlex)
    {
      // SQL errors from binding or running a query get code -1, the same code execute uses when it
      // wraps an SQLException.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // Any other failure, such as a cast or number-parsing error, gets code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
