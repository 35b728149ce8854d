/*
 * Fetches the materials and spare parts recorded on a work part through two SELECTs. ps0 lists
 * material lines filtered by a list of COD_AMBITO codes, and ps1 lists spare-part lines joined to
 * CENMAN_REPUESTO for code and descriptions. Execute calls prepare, which takes a pool connection
 * when none is held and builds both statements, binding all of ps0's values through
 * PatternTemplateSQL. ExecuteQuerys then binds ps1's id, runs both statements and stores the two
 * result sets in query order. GetResultSet reads them by name, and closeStatements closes both
 * statements and frees a pooled connection.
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

public class CENMAN_EM_partDetailedMaterialQuery implements IExecutorMethod {
  // Connections and Statements
  private String        strMethodName             = null;
  private Vector        vArguments                = null;
  private Vector        vResultSet                = null;
  private boolean       bSetConnection            = false;
  private PreparedStatement ps0                   = null;       
  private PreparedStatement ps1                   = null;
  private Pool          refPool                   = Pool.getInstance();
  /**
   * Held connection; bSetConnection tells whether it came from setConnection (true) or from the
   * pool in prepare (false), which decides whether closeStatements frees it.
   */
  private Connection    conndbcenman              = null;
  
  public void init( 
    String strMethod,
    Vector vArgumentValues, 
    long   lUserId, 
    String strUserName, 
    long   lProfileId,
    String strLanguage, 
    String strCountry
  )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Any connection held is returned to the pool before it is replaced. closeStatements then only
   * drops the reference and never frees it; a pool connection that prepare takes later is freed.
   */
  public void setConnection(Connection conn) {
    if (conndbcenman != null) {
      refPool.freeConnection("dbcenman", "CENMAN_EM_partDetailedMaterialQuery", conndbcenman);
    }
    conndbcenman = conn;
    // Passing null still sets the flag; prepare then takes a pool connection and clears it again.
    bSetConnection = true;
  }

  public Vector getMaxNumberOfRecords() {
    // One zero per query, in the same order as the results.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Index 0 holds the material results and index 1 the spare-part results, the order
    // executeQuerys adds them in; this requires a completed execute.
    if (strQueryName.equals("CENMAN_EM_PART_DETAILED_MATERIAL_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENMAN_EM_PART_DETAILED_REPUESTOS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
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
      // Because closeStatements always drops the connection reference, prepare takes a pool
      // connection on this path, even after setConnection.
      this.closeStatements();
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    String strError = new String();
    boolean bError = false;
    try
    {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      // Each close is tried on its own and its failure appended, so one failing statement does not
      // keep the other or the connection from being released; all messages are thrown together at
      // the end.
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }
    ps0 = null;
    try
    {
      if (ps1 != null) {
        ps1.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }
    ps1 = null;

    if (!bSetConnection)
    {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_partDetailedMaterialQuery", conndbcenman);
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bError = true;
      }
    }

    conndbcenman = null;

    if (bError)
      throw new SQLException(strError);
  }

  private void prepare( int nBrowseMode )
    throws SQLException, GcqsQuerySystemException
  {
    // Block 0 feeds the material query and block 1 the spare-part query; block 1 is only checked
    // later in executeQuerys.
    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (conndbcenman == null) {
      // Marking the connection as pooled makes closeStatements free it later.
      conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
      bSetConnection = false;
    }

    Vector vQueryArgument = (Vector)vArguments.get(0);
    // Block 0 holds the part id as a String and the COD_AMBITO codes as a String array, in that
    // order.
    if (vQueryArgument.size() != 2) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }
    // Tracks which cast is under way, so a ClassCastException reports code 12 when the id is not a
    // String and code 11 when the second value is not a String array.
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   \t CENMAN_EM_PARTE_MATERIAL.ID_MATERIAL ,   \t CENMAN_EM_PARTE_MATERIAL.DES_MATERIAL AS DES_MATERIAL ,   \t CENMAN_EM_PARTE_MATERIAL.COD_AMBITO AS COD_AMBITO_MATERIAL ,   \t ABS ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) AS CAN_PERVISTA_MATERIAL ,   \t ABS ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) AS IMP_UNITARIO_MATERIAL ,   \t CENMAN_EM_PARTE_MATERIAL.OBSERVACIONES AS OBSERVACIONES_MATERIAL   FROM CENMAN_EM_OT_PARTE_TRABAJO ,   \t CENMAN_EM_PARTE_MATERIAL   WHERE ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE=? ) AND   \t ( CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND   \t ( CENMAN_EM_PARTE_MATERIAL.COD_AMBITO IN ( ? ) )");

      bArrayExpected = false;
      ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
      bArrayExpected = true;

      // An empty code list is refused with code 19 before it reaches the IN placeholder.
      if (((String[])(String[])vQueryArgument.get(1)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(1, (String[])(String[])vQueryArgument.get(1), 0);

      try
      {
        // ps0 is built from the completed template text with the driver's default result set type,
        // unlike ps1, which uses nBrowseMode; a NotEnoughArgumentsException is rethrown as
        // SQLException and reported by execute as code -1.
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException e)
    {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
    // The (+) marks an Oracle-style outer join on the part table; the id placeholder is bound
    // later in executeQuerys from block 1.
    ps1 = conndbcenman.prepareStatement("SELECT   \t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   \t CENMAN_EM_PARTE_REPUESTOS.ID_REPUESTO ,   \t CENMAN_EM_PARTE_REPUESTOS.ID_RPTO AS ID_RPTO_REPUESTOS ,   \t CENMAN_REPUESTO.COD_RPTO ,   \t CENMAN_REPUESTO.DES_RPTO ,    CENMAN_REPUESTO.DES_RPTO_ALT,   \t ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) AS CAN_PREVISTA ,   \t ABS ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO ) AS IMP_UNITARIO_REPUESTOS ,   \t CENMAN_EM_PARTE_REPUESTOS.OBSERVACIONES AS OBSERVACIONES_REPUESTOS   FROM   \t CENMAN_EM_OT_PARTE_TRABAJO ,   \t CENMAN_EM_PARTE_REPUESTOS ,   \t CENMAN_REPUESTO   WHERE   \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE=? ) AND   \t ( CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps1.setMaxRows(0);
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_PART_DETAILED_MATERIAL_QUERY");
      // ps0 needs no binding here because its values went in through the template; it runs before
      // block 1 is checked, so a bad block 1 throws after the material query has already run.
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      Vector vQueryArgument   = null;

      vQueryArgument = (Vector)vArguments.get(1);
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Block 1's single String is parsed as a double and truncated, e.g. "1234" binds 1234 and
      // "7.8" binds 7; non-numeric text surfaces as code -2.
      ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_EM_PART_DETAILED_REPUESTOS_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());

      vResultSetAux.add(1, vResultSetQuery1);

      // Only full success replaces vResultSet with the two [name, ResultSet] pairs.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
