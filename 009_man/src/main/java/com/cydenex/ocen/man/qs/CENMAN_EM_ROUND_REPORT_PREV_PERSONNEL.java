/*
 * Runs three read-only queries for one round id each (own personnel costs, administered personnel
 * with translated category and hour-type descriptions, and lump-sum costs) and hands back their
 * result sets by name. A caller calls init, may call setConnection, then execute. Execute prepares
 * all three statements on one connection, taken from the pool unless one was supplied, binds one
 * id per query from a three-block argument vector, and stores a vector of name/ResultSet pairs.
 * getResultSet and getResults read that stored vector, so they need a successful execute first.
 * closeStatements closes the statements and returns a pooled connection, while a supplied
 * connection is left open.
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

public class CENMAN_EM_ROUND_REPORT_PREV_PERSONNEL implements IExecutorMethod
{
  /**
   * strError collects messages from failed opens and closes, and is reset at the start of each of
   * those methods.
   */
  private String strError = null, strMethodName = null;
  /**
   * vArguments must hold three blocks, each a vector with one numeric string. vResultSet holds one
   * name/ResultSet pair per query, in query order.
   */
  private Vector vArguments = null, vResultSet = null;
  /**
   * Once true, the pool is never asked for or given back a connection, and the caller owns the
   * supplied one.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null,
                            ps1 = null,
                            ps2 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_ROUND_REPORT_PREV_PERSONNEL()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry)
  {
    strMethodName = strMethod;
    // The uppercased language replaces the LAN_i18N placeholders in the SQL, so a null language
    // throws NullPointerException here. The user, profile and country values are ignored.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Returns any pooled connection already held before it is overwritten; this must run while
      // bSetConnection is still false, or the pooled connection would never be freed. A null conn
      // is ignored.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, in the same order as executeQuerys stores the results.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0,new Integer(0)); //CENMAN_EM_ROUND_OWNCOSTDESQUERY
    vMaxNumberOfRecords.add(1,new Integer(0)); //CENMAN_EM_ROUND_EXTERNALADMINCOSTDATADESQUERY
    vMaxNumberOfRecords.add(2,new Integer(0)); //CENMAN_EM_ROUND_EXTCASHSETTLEMENTCOSTQUERY
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
                           throws NameNotFoundException
  {
    // Names must match exactly, case included. Before a successful execute vResultSet is null, so
    // any known name throws NullPointerException. Unknown names throw NameNotFoundException with
    // code 13.
    if (strQueryName.equals("CENMAN_EM_ROUND_OWNCOSTDESQUERY"))
      { return(ResultSet) ((Vector) vResultSet.get(0)).get(1); }
    else if (strQueryName.equals("CENMAN_EM_ROUND_EXTERNALADMINCOSTDATADESQUERY"))
      { return(ResultSet) ((Vector) vResultSet.get(1)).get(1); }
    else if (strQueryName.equals("CENMAN_EM_ROUND_EXTCASHSETTLEMENTCOSTQUERY"))
        { return(ResultSet) ((Vector) vResultSet.get(2)).get(1); }
    throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute()
                  throws GcqsQuerySystemException
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
                  throws GcqsQuerySystemException
  {
    try
    {
      // Reuses the arguments given to init. A GcqsQuerySystemException passes through unchanged,
      // and an SQLException is wrapped with code -1.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
                  throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                  throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous run's statements and frees a pooled connection before new ones are
      // prepared. If that close fails, the new method and arguments are never stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex)             { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    // Each close is tried on its own and its error appended, so one failure does not stop the
    // later statements from closing; every field is nulled either way.
    strError = new String();
    boolean bError = false;
    try { if (ps0 != null) { ps0.close(); } }
    catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    ps0 = null;

    try { if(ps1 != null) { ps1.close(); } }
    catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    ps1 = null;

    try { if(ps2 != null) { ps2.close(); } }
    catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    ps2 = null;

    // Short-circuit: after a statement error the connection is not freed and the thrown message
    // lists the statement errors. Otherwise closeConnections resets strError, so a failed free
    // throws only its own message.
    if (!bError && closeConnections()) return;
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
                throws SQLException, GcqsQuerySystemException
  {
    // Checked before a connection is taken: one argument block per query.
    if (vArguments.size() != 3)
    { throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
    String sQueryToken0 = "SELECT CENMAN_EM_OT_PR_RRHH_PROPIO.ID_RECURSO, " +
                   "   CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA, " +
                   "  	 CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_PERSONAS, " +
                   "  	 CENMAN_EM_OT_PR_RRHH_PROPIO.TIPO_HORA, " +
                   "  	 CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS, " +
                   "  	 CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA, " +
                   "  	 CENMAN_EM_OT_PR_RRHH_PROPIO.OPTIMIST_LOCK, " +
                   "  	 CENMAN_EM_OT_PR_RRHH_PROPIO.ACCOUNT_CODE " +
                   "  FROM CENMAN_EM_OT_PR_RRHH_PROPIO, " +
                   "  	 CENMAN_EM_RONDAS " +

                   "  WHERE (CENMAN_EM_RONDAS.ID_RONDA =CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT) AND " +
                   "  	 (CENMAN_EM_RONDAS.ID_RONDA = ? )";

    // This query text has no LAN_i18N, so it comes back unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // A max-rows value of 0 means no row limit in JDBC.
    ps0.setMaxRows(0);

    // SELECT 1
    String sQueryToken1 = "SELECT (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA , " +
                    "  	 CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS , " +
                    "  	 (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA , " +
                    "  	 CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA , " +
                    "  	 CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS " +
                    "  FROM CENMAN_EM_OT_PR_RRHH_ADMIN , " +
                    "  	 CENMAN_EM_RONDAS " +

                    "  WHERE ( CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AND " +
                    "  	 ( CENMAN_EM_RONDAS.ID_RONDA = ? )";

    // Both quoted 'LAN_i18N' literals become the uppercased language, so "es" yields 'ES' inside
    // the SQL text itself rather than as a bound value.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    // SELECT 2
    String sQueryToken2 = "SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT , " +
                    "   CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , " +
                    "  	 CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HOMBRES , " +
                    "  	 CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , " +
                    "  	 CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_UUOO , " +
                    "  	 CENMAN_EM_OT_PR_TANTO_ALZADO.OPTIMIST_LOCK, " +
                    "  CENMAN_EM_OT_PR_TANTO_ALZADO.ACCOUNT_CODE " +
                    "  FROM CENMAN_EM_OT_PR_TANTO_ALZADO , " +
                    "  	 CENMAN_EM_RONDAS " +

                    "  WHERE ( CENMAN_EM_RONDAS.ID_RONDA =CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) AND " +
                    "  	 ( CENMAN_EM_RONDAS.ID_RONDA=? )";

    // No placeholder appears in this query either, so the text is unchanged.
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    ps2 = conndbcenman.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence from left to right. For example, "x LAN_i18N y" with
   * "EN" gives "x EN y". An empty pattern returns the input at once, because indexOf("") always
   * matches and the loop would never end.
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
  {

     if (aOldPattern.equals("")) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();

     int startIdx = 0;
     int idxOld = 0;
     // The search resumes just past each match, so inserted text is never scanned again.
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       // gets the part of the string in between two occurrences of the searched string...
       result.append (aInput.substring(startIdx, idxOld));
       // and add the replacing string:
       result.append(aNewPattern);
       // Increase startIdx for searching the next occurrence...
       startIdx = idxOld + aOldPattern.length();
     }

     // There's now no more occurrence of aOldPattern in aInput. Adds the remaining string to result and return it:
     result.append (aInput.substring(startIdx));
     return result.toString();

     }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // With a supplied connection nothing happens. Otherwise a held connection is reused, or a new
    // one is fetched, and any exception is recorded and reported as false.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman",
	"CENMAN_EM_ROUND_REPORT_PREV_PERSONNEL");
      }
      catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection){
      try
      {
        if (conndbcenman != null) refPool.freeConnection("dbcenman",
	  "CENMAN_EM_ROUND_REPORT_PREV_PERSONNEL",conndbcenman);
      }
      catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even when freeing fails, so the next openConnections asks the pool for a fresh
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Built locally and published only after all three queries run, so a failure partway leaves
      // the previous vResultSet in place.
      Vector vResultSetAux = new Vector(3);
      Vector vResultSetQuery = null;
      Vector vQueryArgument = null;
      //QUERY 1
      vQueryArgument = (Vector) vArguments.get(0);
      // Each block must carry exactly one value, or code 1 is thrown.
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The string is parsed as a double and truncated, so "42.9" binds 42 and "1e3" binds 1000. A
      // non-numeric string or a non-String value ends up as code -2.
      ps0.setLong( 1 , new Double((String) vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_ROUND_OWNCOSTDESQUERY");
      // The ResultSet stays open for the caller, and closing its statement through closeStatements
      // also closes it.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      //QUERY 2
      vQueryArgument = (Vector) vArguments.get(1);
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Same parse and truncation for the administered-personnel query.
      ps1.setLong( 1 , new Double((String) vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_ROUND_EXTERNALADMINCOSTDATADESQUERY");
      vResultSetQuery.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);
      //QUERY 3
      vQueryArgument = (Vector) vArguments.get(2);
      if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Same parse and truncation for the lump-sum query.
      ps2.setLong( 1 , new Double((String) vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_ROUND_EXTCASHSETTLEMENTCOSTQUERY");
      vResultSetQuery.add(1,ps2.executeQuery());
      vResultSetAux.add(2,vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) { throw new GcqsQuerySystemException(-1, sqlex.toString()); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }
  }
}
