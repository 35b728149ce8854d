/*
 * Runs two queries for a work-order price screen: one lists every CENMAN_TARIFA_CATEGORIA row with
 * category, hour type, their translated descriptions and order, and the absolute hourly amount;
 * the other lists the same columns from CENMAN_CONTR_CUADRO_PRECIOS for the price table linked to
 * one ID_OT. init stores the language and the two argument blocks. execute calls prepare, which
 * opens the connection and prepares both statements, then executeQuerys. That runs them in order
 * and stores each ResultSet under its own name for getResultSet. closeStatements releases both
 * statements and any pooled connection.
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

public class CENMAN_EM_OT_OTHER_DATA_METHOD implements IExecutorMethod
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
   * Two blocks: block 0 for the rate query must be empty, and block 1 holds the single ID_OT
   * string.
   */
  private Vector vArguments = null;
  /**
   * After execute: element 0 is the rate query pair and element 1 the work-order query pair, each
   * [name, ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * When true the connection belongs to the caller and is never fetched or freed here.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
//Declare the query objects.
  private PreparedStatement ps0 = null;
  /**
   * Holds the ID_OT query; ps0 holds the parameterless rate query.
   */
  private PreparedStatement ps1 = null;
//External refs to execute de query
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

//first init call
  public void init(String strMethodName, Vector vArgumentValues, long nUserId, String strUserName, long nProfileId, String strLanguage, String strCountryCode)
  {
    this.strMethodName = strMethodName;
    // A null language would throw here; the uppercased value is what replaceLanguage inserts.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

//set external connection
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection is returned before the external one replaces it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

//return a vector with all numbers or records
  public java.util.Vector getMaxNumberOfRecords()
  {
    // Two entries, one per query, both 0.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

//return the query result set according to the query name
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY"))
    {
      // Positions match executeQuerys: index 0 is the rate query and index 1 the work-order query;
      // both require a prior successful execute.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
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
      // Old statements are closed and a pooled connection released before the new arguments are
      // prepared.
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
    // Nulled regardless of the close outcome; ps1 is still closed even if ps0 failed, and both
    // errors accumulate in strError.
    ps0 = null;
    try
    {
      if (ps1 != null)
        ps1.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    // A statement error skips closeConnections by short-circuit, so its message is the one thrown.
    if (bError || closeConnections() == false)
      throw new SQLException(strError);
  }

//prepare the queries to be execute with SQL sentences and parameters
  private void prepare(int nRsType) throws SQLException, GcqsQuerySystemException
  {
    // Exactly two argument blocks are required, matching the two statements.
    String sQueryToken0 = null;
    String sQueryToken1 = null;
//Check parameters size
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(SYSTEMEXCEPTION_BLOCKSARGUMENTSNUMBERQUERIESNOMATCH, "Arguments blocks and number queries do not match");

//Open connections
    if (openConnections() == false)
      throw new SQLException(strError);

//Prepare the query tokens.
    sQueryToken0 = "SELECT " + 
        "   CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , " +
        "   CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA, " +
        "   CENMAN_TARIFA_CATEGORIA.TIPO_HORA , " +
        "   CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA, " + 
        "  CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA, " + 
        "   ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA " +
        "  FROM CENMAN_TARIFA_CATEGORIA " +
        "  ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
    // The placeholder is replaced everywhere, including inside quoted literals, with the
    // uppercased user language.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // This query has no placeholders; block 0 therefore must be empty.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nRsType, java.sql.ResultSet.CONCUR_READ_ONLY);
    // Zero lifts any row limit.
    ps0.setMaxRows(0);
    sQueryToken1 = "SELECT " + 
        "   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , " +
        "   CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA, " + 
        "   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , " +
        "   CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA, " +
        "   CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA, " +
        "   ABS ( CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ) AS IMP_HORA " +
        "  FROM CENMAN_EM_ORDEN_TRABAJO , " +
        "   CENMAN_CUADRO_PRECIOS , " +
        "   CENMAN_CONTR_CUADRO_PRECIOS " +
        "  WHERE " +
        "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )" + " AND " +
        "   ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO )" + " AND " +
        "   ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) " +
        "  ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
    // Same language substitution as the first query.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    // The single ? is the ID_OT that joins the work order to its CUADRO and then to that table's
    // price rows.
    ps1 = conndbcenman.prepareStatement(sQueryToken1, nRsType, java.sql.ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
  }

//replace a string for a language
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Guards against an endless loop, because indexOf with an empty pattern matches at every
    // position.
    if (aOldPattern.equals(""))
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Example: "A LAN_i18N B LAN_i18N" with ES becomes "A ES B ES"; matches are found only in the
    // original text.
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
    if (bSetConnection == false)
    {
//if no external connection set, get new connections
      try
      {
        // Only fetched when none is held, so repeated prepares reuse one connection.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_OTHER_DATA_METHOD");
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
          refPool.freeConnection("dbcenman", "CENMAN_EM_OT_OTHER_DATA_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing threw, so the pool is asked again next time.
      conndbcenman = null;
    }
    return bOk;
  }

//executed each query
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = null;

//execute the query with token 0
      vQueryArgument = (Vector) vArguments.get(0);
      // Any value in block 0 is rejected with code 1, because the rate query takes no parameters.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(SYSTEMEXCEPTION_NUMBEROFARGUMENTS, "Invalid number of arguments");
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      // The first ResultSet is stored before the second query runs; a failure there discards both,
      // since vResultSet is not yet replaced.
      vResultSetAux.add(0, vResultSetQuery);

//execute the query with token 1
      Vector vQueryArgument1 = null;
      vQueryArgument1 = (Vector) vArguments.get(1);
      // Block 1 must hold exactly one value.
      if (vQueryArgument1.size() != 1)
        throw new GcqsQuerySystemException(SYSTEMEXCEPTION_NUMBEROFARGUMENTS, "Invalid number of arguments");
      // Parsed as a Double and truncated toward zero: "57" gives 57 and "57.8" gives 57; a
      // non-numeric value raises NumberFormatException, reported as code -2.
      ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY");
      // Both ResultSets stay open on their statements until closeStatements closes them.
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      // Published only after both queries succeeded.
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
