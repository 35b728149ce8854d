/*
 * Runs one query over CENMAN_EM_RONDAS rows whose template id is in a caller-given list and whose
 * generation time lies between two given timestamps, and exposes the open ResultSet under the name
 * CENMAN_EM_GET_DATOS_INFO_RONDAS. An execute call runs prepare, which validates the single
 * argument block, gets a connection, fills a PatternTemplateSQL and prepares its finished text.
 * executeQuerys then runs the statement and stores the result. The connection, statement and error
 * text are fields shared by these methods, and closeStatements frees the statement and any pooled
 * connection before reuse.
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

public class CENMAN_EM_GET_DATOS_INFO_RONDAS implements IExecutorMethod
{
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * Once a caller connection is set, the pool is bypassed for both opening and releasing.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  private PreparedStatement psQuery = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Pooled connection named dbcenman, present only while no caller connection is set; it is nulled
   * when released.
   */
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // A pooled connection still held is freed first, while bSetConnection is still false.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Entry 0 of vResultSet is a name/ResultSet pair and index 1 is the set; any other name raises
    // code 13.
    if (strQueryName.equals("CENMAN_EM_GET_DATOS_INFO_RONDAS"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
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
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Frees the earlier statement, its ResultSet and any pooled connection before the new
      // arguments are prepared.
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
      throw new GcqsQuerySystemException(-1L,ex.toString());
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
      if (psQuery != null)
        psQuery.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psQuery = null;

    // If the statement close failed, the short-circuit skips closeConnections and the statement's
    // message is thrown.
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block for the one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if (openConnections())
    {
      String sQuery = "SELECT ID_TIPO_TBJO, ID_PLANTILLA, FEC_GENERACION_TS, COD_ESTADO, NUM_OT, DES_TRABAJO, ID_TURNO "
                    + "  FROM CENMAN_EM_RONDAS "
                    + "  WHERE ID_PLANTILLA IN (? ) "
                    + "  AND FEC_GENERACION_TS BETWEEN ? AND ?";

      sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The block must hold three values: a String[] of template ids, then the start and end
      // timestamp strings.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      boolean bArrayExpected = false;
      String vQueryArgument_0[] = null;

      try
      {
        PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
        // Set before the array cast and cleared after it, so a bad first value reports code 11 and
        // a bad timestamp value reports code 12.
        bArrayExpected = true;
        vQueryArgument_0 = (String[])vQueryArgument.get(0);

        if(vQueryArgument_0.length == 0)
          throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

        // Argument 0 fills the IN list from the id array.
        ptSQL.setArgumentArray(0,vQueryArgument_0,0);
        bArrayExpected = false;
        // Quotes are doubled so the value stays inside the SQL literal
        ptSQL.setArgument(1,"TO_DATE('" + String.valueOf((String)vQueryArgument.get(1)).replace("'", "''") + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        bArrayExpected = false;
        ptSQL.setArgument(2,"TO_DATE('" + String.valueOf((String)vQueryArgument.get(2)).replace("'", "''") + "', 'YYYY-MM-DD HH24:MI:SS.???')",1);

        try
        {
          // The statement is prepared from the template's completed text; a
          // NotEnoughArgumentsException is rewrapped so that execute reports it as code -1.
          psQuery = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
          psQuery.setMaxRows(0);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }
    }
    else
      throw new SQLException(strError);
  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
     // An empty pattern would match at the same index forever, so the input is returned unchanged.
     if (aOldPattern.equals("")) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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

    if(!bSetConnection)
    {
      try
      {
        // The pool is asked only when no connection is held, so repeated opens reuse the same one.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DATOS_INFO_RONDAS");
      }
      catch (java.lang.Exception excp)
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

    if(!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DATOS_INFO_RONDAS", conndbcenman);
      }
      catch (java.lang.Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }

      // Cleared even when freeing fails, so the next open asks the pool again.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()  throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_GET_DATOS_INFO_RONDAS");

      // The ResultSet stays open and tied to psQuery until closeStatements closes the statement.
      vResultSetQuery.add(1, psQuery.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query succeeds; SQL errors map to code -1 and other failures to
      // -2.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (java.lang.Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
