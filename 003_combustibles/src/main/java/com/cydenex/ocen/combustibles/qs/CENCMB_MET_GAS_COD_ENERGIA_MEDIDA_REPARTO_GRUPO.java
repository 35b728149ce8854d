/*
 * Runs one fixed Oracle query that lists energy-measurement distribution rows, filtered by group,
 * COD_CENTRAL, fuel number, a list of IDENTIFICADOR_MEDIDA values and a date window. It keeps only
 * energy rows tied to a company's element or to any ancestor of that element. Arguments are stored
 * by init or by the argument-taking execute. execute then calls prepare, which checks the
 * arguments, gets a connection and writes the values into the SQL text, and executeQuerys, which
 * opens the result set and stores it under the query name for getResultSet and getResults.
 * closeStatements closes the statement and gives back a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_GAS_COD_ENERGIA_MEDIDA_REPARTO_GRUPO implements IExecutorMethod
{
  /**
   * Holds the error text built by the open and close helpers; each helper clears it first, and
   * callers use it as the SQLException message.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies a connection; after that, openConnections and closeConnections
   * neither fetch nor free it, so the caller keeps ownership.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_MET_GAS_COD_ENERGIA_MEDIDA_REPARTO_GRUPO()
  {
  }

  /**
   * Only records the method name and argument blocks; nothing is opened until execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;

    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn == null)
      return;

    // Runs while bSetConnection is still false, so a pooled connection held before is given back
    // before the caller's connection replaces it.
    closeConnections();

    conndbcencom = conn;
    bSetConnection = true;
  }

  /**
   * Reports a limit of 0 for the single query, which matches setMaxRows(0); JDBC treats 0 as no
   * limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only the one query name is recognised, and any other name raises code 13; it reads the vector
   * that executeQuerys fills, so a successful execute must come first.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_QRY_GAS_COD_ENERGIA_MEDIDA_REPARTO_GRUPO") == true)
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // Defaults to 1003, the value of ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    // Reuses the current arguments and any connection already held; SQLExceptions become code -1,
    // while this class's own exceptions pass through unchanged.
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
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first frees the previous statement and any pooled connection, so prepare gets a
      // fresh one; if closing fails, the new arguments are never stored.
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * By JDBC rules, closing the statement also closes the ResultSet handed out earlier, so callers
   * must finish reading first.
   */
  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }

    ps = null;

    if ((bError) || (!closeConnections()))
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    PatternTemplateSQL ptSQL = null;

    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    Vector vQueryArgument = (Vector)vArguments.get(0);

    // The block must hold seven strings in placeholder order: COD_EMPRESA, COD_GRUPO, COD_CENTRAL,
    // N_COMBUSTIBLE, the IDENTIFICADOR_MEDIDA list, the lower date bound and the upper date bound.
    if (vQueryArgument.size() != 7)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Because this is false before every setArgument, any non-String value ends up as code 12, "A
    // primitive value was expected".
    boolean bArrayExpected = false;
    try
    {
      // The inline view starts at the company's elements and follows CONNECT BY PRIOR
      // COD_FUNCIONAL_PADRE = COD_FUNCIONAL, each step moving to the parent of the row before, so
      // ancestors qualify. The last two tests keep rows whose FEC_DESDE–FEC_HASTA period overlaps
      // the requested window.
      ptSQL = new PatternTemplateSQL("SELECT COD_MEDIDA, IDENTIFICADOR_MEDIDA,   DISTRIBUCIONES.COD_CENTRAL COD_CENTRAL, COD_UNIDAD_SUMINISTRO,   ENERGIAS.COD_GRUPO COD_GRUPO , COD_AGRUPACION_SUMIN,   FEC_DESDE, FEC_HASTA,   COD_SUMINISTRADOR, REPARTO, CANTIDAD, UNIDAD   FROM CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIBUCIONES,   CENCMB_ENERGIA_MEDIDAS ENERGIAS,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   ENERGIAS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND ENERGIAS.COD_GRUPO = ?   AND DISTRIBUCIONES.COD_CENTRAL = ?   AND ENERGIAS.N_COMBUSTIBLE = ?   AND ENERGIAS.N_COMBUSTIBLE = DISTRIBUCIONES.COD_COMBUSTIBLE   AND ENERGIAS.IDENTIFICADOR_MEDIDA IN (? )   AND FEC_HASTA >= ?   AND FEC_DESDE <= ?");
      bArrayExpected = false;
      ptSQL.setArgument(0, (String)vQueryArgument.get(0), 1);

      bArrayExpected = false;
      ptSQL.setArgument(1, (String)vQueryArgument.get(1), 1);

      bArrayExpected = false;
      ptSQL.setArgument(2, (String)vQueryArgument.get(2), 1);

      bArrayExpected = false;
      ptSQL.setArgument(3, (String)vQueryArgument.get(3), 1);

      bArrayExpected = false;
      ptSQL.setArgument(4, (String)vQueryArgument.get(4), 0);

      bArrayExpected = false;
      // Dates go into the SQL text as TO_DATE literals in YYYY-MM-DD form, with single quotes
      // doubled first, so a'b becomes 'a''b'.
      ptSQL.setArgument(5, "TO_DATE('" + escapeQuotes((String)vQueryArgument.get(5)) + "', 'YYYY-MM-DD')", 1);

      bArrayExpected = false;
      ptSQL.setArgument(6, "TO_DATE('" + escapeQuotes((String)vQueryArgument.get(6)) + "', 'YYYY-MM-DD')", 1);

      try
      {
        // A NotEnoughArgumentsException caught here is rethrown as an SQLException, which execute
        // reports as code -1.
        ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());

        ps.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  private static String escapeQuotes(String strValue)
  {
    return (strValue == null) ? null : strValue.replace("'", "''");
  }

  /**
   * Fetches from the pool only when no caller connection is set and none is held; a failure is
   * recorded in strError and signalled by false.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (bSetConnection == false) {
      try
      {
        if (conndbcencom == null)
        {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_COD_ENERGIA_MEDIDA_REPARTO_GRUPO");
        }
      }
      catch (Exception excp) {
        strError = (strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Clears the field even when freeing fails, so the next open asks the pool again.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (bSetConnection == false)
    {
      try
      {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_COD_ENERGIA_MEDIDA_REPARTO_GRUPO", conndbcencom);
      }
      catch (Exception excp) {
        strError = (strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }

      conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Stores a one-element vector holding [query name, open ResultSet], the shape getResultSet
   * reads; vResultSet changes only after executeQuery succeeds, so a failure keeps the earlier
   * result. SQL errors become code -1, other errors code -2.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GAS_COD_ENERGIA_MEDIDA_REPARTO_GRUPO");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
