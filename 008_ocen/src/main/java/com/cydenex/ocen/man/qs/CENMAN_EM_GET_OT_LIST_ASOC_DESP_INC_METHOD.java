/*
 * Runs one fixed query that lists the distinct work-order IDs with FLG_DESP_INCORR = 1 that link
 * both to a part holding any of a given set of spare-part IDs and to a given element sequence ID.
 * A caller sets the arguments with init, or passes them to the argument-taking execute, and then
 * calls execute. prepare checks the arguments, takes a pooled connection unless setConnection
 * supplied one, and builds ps0. executeQuerys runs ps0 and keeps the open ResultSet in vResultSet
 * for getResults or getResultSet. closeStatements closes ps0 and gives a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_OT_LIST_ASOC_DESP_INC_METHOD implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds one block per query, and this class runs one query, so prepare needs exactly one block:
   * a Vector of two values, a non-empty String[] of spare-part IDs followed by a String element
   * sequence ID.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Turns true once a caller supplies a connection and is never reset; from then on
   * openConnections and closeConnections leave conndbcenman alone, so the caller owns it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_GET_OT_LIST_ASOC_DESP_INC_METHOD()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage is upper-cased here, so it must not be null; replaceLanguage later puts this
    // value into the query text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection already held is freed before the caller's connection replaces it.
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
    // Only valid after a successful execute, because vResultSet stays null until then; the
    // ResultSet is element 1 of the first [name, ResultSet] pair.
    if (strQueryName.equals("CENMAN_EM_GET_OT_LIST_ASOC_DESP_INC_QUERY"))
      return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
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
      // Closing first releases the old statement, its open ResultSet and any pooled connection;
      // prepare then opens a connection again for the new arguments.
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
    // The && short-circuits: if closing ps0 failed, closeConnections is not called, so strError
    // keeps the statement error and a pooled connection stays held; otherwise any pool error from
    // closeConnections is thrown.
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
    // DISTINCT merges the rows that appear when one work order joins to several parts, spare-part
    // rows or elements, so each ID_OT comes back once.
    String sQueryToken0 = "SELECT DISTINCT " + 
    				      "CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
    				      "FROM " + 
    				      "CENMAN_EM_ORDEN_TRABAJO, " + 
    				      "CENMAN_EM_OT_PARTE_TRABAJO, " + 
    				      "CENMAN_EM_PARTE_REPUESTOS, " +
    				      "   CENMAN_EM_OT_ELEMENTOS   "+ 
    				      "WHERE FLG_DESP_INCORR = 1 " +  
    				      "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT "+
    				      "   AND CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
    				      "   AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    				      "   AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO IN (? ) " +
    				      "   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?";

    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    Vector vQueryArgument = (Vector) vArguments.get(0);
    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
      // Marks which cast is running: true while argument 0 is cast to String[], false while
      // argument 1 is cast to String, so the ClassCastException handler reports 11 or 12 to match.
      bArrayExpected = true;
			// An empty spare-part array is rejected with code 19 before it reaches the template.
			if (((String[]) vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(0, (String []) vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 1);
      try
      {
        // The completed template text is what gets prepared, and executeQuerys binds no
        // parameters, so both argument values reach the database through this text.
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
      	ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        // Becomes an SQLException, which execute then rethrows as a GcqsQuerySystemException with
        // code -1.
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Replaces each non-overlapping match from left to right, e.g. "a LAN_i18N b LAN_i18N" with "ES"
   * gives "a ES b ES". An empty pattern returns the input unchanged, because indexOf("", i)
   * returns i and startIdx would never move forward.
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
        // The pool is only asked when no connection is held, so repeated prepare calls reuse it; a
        // failure goes into strError, which prepare throws as an SQLException.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_OT_LIST_ASOC_DESP_INC_METHOD");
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
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_OT_LIST_ASOC_DESP_INC_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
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
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_OT_LIST_ASOC_DESP_INC_QUERY");
      // The ResultSet is left open for the caller; closing ps0 through closeStatements or a later
      // execute also closes it, so its rows must be read first.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
