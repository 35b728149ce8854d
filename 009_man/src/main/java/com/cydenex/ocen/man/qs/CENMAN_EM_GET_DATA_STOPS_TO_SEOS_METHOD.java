/*
 * Lists the stops of a set of work orders by joining the stop list to the stop records. Each row
 * gives order id, element id, a functional code (a blank when the order has no ID_AGRUPACION), and
 * start and end timestamps as text. Callers run init and then execute. prepare checks the single
 * argument block, opens a pooled "dbcenman" connection unless setConnection supplied one, and
 * passes a String array for the IN list to PatternTemplateSQL before preparing the statement.
 * executeQuerys runs the statement and stores the ResultSet for getResultSet and getResults, and
 * closeStatements releases the statement and pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_DATA_STOPS_TO_SEOS_METHOD implements IExecutorMethod
{
  // Information about error
  private String strError = null;
  // Method name
  private String strMethodName = null;
  // Vector of arguments vector
  private Vector vArguments = null;
  // Result
  private Vector vResultSet = null;
  // Its connection was passed
  private boolean bSetConnection = false;

  //Language user
  private String strLanguageUser = null;

  /**
   * The only statement. prepare creates it from the completed template, executeQuerys runs it, and
   * closeStatements or execute(int) closes it.
   */
  private java.sql.PreparedStatement ps0 = null;

  // Pool manager
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  // Connection with dbcenman
  private java.sql.Connection conndbcenman = null;

  // Initialize method
  public void init(String strMethod,
       Vector vArgumentValues,
       long lUserId,
       String strUserName,
       long lProfileId,
       String strLanguage,
       String strCountry)
  {
    strMethodName = strMethod;
    // Upper-cased and used only as the replacement text in replaceLanguage; a null language throws
    // NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Switches to a caller-owned connection: any pooled connection is freed first, and afterwards
   * the pool is skipped for both opening and closing. A null argument is ignored.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  // Returns the maximun number of records that the query can generate
  public Vector getMaxNumberOfRecords()
  {
    // Always a one-element vector holding 0.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
  }

  // Returns the ResultSet associated with a query
  public ResultSet getResultSet(String strQueryName)
              throws NameNotFoundException
  {
    // Valid only after a successful execute; the ResultSet is at index 1 of the first entry.
    if (strQueryName.equals("CENMAN_EM_GET_DATA_STOPS_TO_SEOS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,
                 strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement first, which also closes its ResultSet, because prepare
      // overwrites ps0.
      if (ps0 != null) ps0.close();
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
      // Closes the old statement and frees a pooled connection before the new arguments are
      // prepared.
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

  public void closeStatements()
         throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    if (bError || !closeConnections())
    {
      throw new java.sql.SQLException(strError);
    }
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One block only. prepare inspects the block itself because its first element must be an array
    // for the IN list.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

    // Connection with dbcenman
    if (!openConnections())
    {
      throw new java.sql.SQLException(strError);
    }

    // Query 0
    StringBuffer strQueryToken = new StringBuffer();
    strQueryToken.append("select CENMAN_EM_ORDEN_TRABAJO.ID_OT, CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS, ");
    strQueryToken.append("   DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION, NULL, ' ', ");
    strQueryToken.append("   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS)) AS COD_FUNCIONAL, ");
    // The '#' separators in the format are replaced with ':', so the text reads day/month/year
    // followed by hour:minute:second.
    strQueryToken.append("   REPLACE(TO_CHAR (CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS, 'dd/mm/yyyy HH24#MI#SS' ),'#',':' ) AS FECHA_INICIO, ");
    strQueryToken.append("   REPLACE(TO_CHAR (CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS, 'dd/mm/yyyy HH24#MI#SS' ),'#',':' ) AS FECHA_FIN ");
    strQueryToken.append("   FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_ORDEN_TRABAJO ");
    strQueryToken.append("   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA ");
    strQueryToken.append("   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
    strQueryToken.append("   and CENMAN_EM_ORDEN_TRABAJO.ID_OT in (? )");

    String sQueryToken0 = null;
    sQueryToken0 = strQueryToken.toString();

    // Puts the user language in place of every LAN_i18N before the text becomes a template.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    boolean bArrayExpected = false;

    try
    {
      Vector vQueryArgument = (Vector)vArguments.get(0);
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
      // Set only after the block has been cast to Vector and the template built. A
      // ClassCastException before this point reports code 12, and one from the String[] cast below
      // reports 11.
      bArrayExpected = true;
      // An empty array is refused with code 19. Any element that is not a String[] fails the cast
      // and reaches the catch below.
      if (((String[])vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(
                      19L,
                      "Empty arrays not allowed");
      ptSQL0.setArgumentArray(0, ((String[])vQueryArgument.get(0)), 1); 
      try
      {
        // executeQuerys binds no parameters, so the statement runs exactly as getCompleteForm
        // returns it.
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        // Rewrapped as SQLException so that execute reports it with code -1.
        throw new SQLException(neaex.toString());
      }
    }
	catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(
                  bArrayExpected ? 11L : 12L,
                  (bArrayExpected ? "An array value" : "A primitive value") +
                  " was expected");
    }
  }


  /**
   * Replaces every non-overlapping occurrence from left to right: ("x LAN_i18N y", "LAN_i18N",
   * "EN") gives "x EN y". An empty pattern returns the input unchanged, avoiding an endless loop.
   */
  public static String replaceLanguage(
    String aInput,
    String aOldPattern,
    String aNewPattern)
  {
    if ( aOldPattern.equals("") )
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );

      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // Does nothing for a caller-supplied connection. Otherwise it fetches a pooled connection only
    // when none is held, and reports failure as false with the message in strError.
    if (!bSetConnection)
    {
      try
      {
        // Connection with dbcenman
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection
                ("dbcenman", "CENMAN_EM_GET_DATA_STOPS_TO_SEOS_METHOD");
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
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman",
                "CENMAN_EM_GET_DATA_STOPS_TO_SEOS_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next open asks the pool again.
      conndbcenman = null;
    }
		return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument;

      vQueryArgument = (Vector)vArguments.get(0);
      // Only the count is checked here; prepare already used the array.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
          "Invalid number of arguments");

      Vector vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_DATA_STOPS_TO_SEOS_QUERY");
      // Stored with the query name that getResultSet matches; the ResultSet stays open until ps0
      // is closed.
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
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
