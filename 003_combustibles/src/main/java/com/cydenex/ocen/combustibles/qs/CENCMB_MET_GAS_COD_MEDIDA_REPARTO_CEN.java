/*
 * Runs one fixed query that joins CENCMB_CONSUMOS_PREVISTOS with CENCMB_UNIDAD_SUMIN_DISTRIB on
 * COD_CENTRAL and fuel number, filtered by COD_CENTRAL, N_COMBUSTIBLE and a date window. execute
 * first calls prepare, which checks for one argument block, gets a connection and prepares the
 * statement with placeholders. It then calls executeQuerys, which checks and binds the four values
 * and stores the open result set under the query name. A caller may supply its own connection
 * through setConnection, which is then never given back to the pool; otherwise closeStatements
 * gives back the pooled one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_COD_MEDIDA_REPARTO_CEN implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies a connection; from then on the open and close helpers leave it
   * alone.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_MET_GAS_COD_MEDIDA_REPARTO_CEN()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;

    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn == null)
      return;

    // Gives back a previously pooled connection before the flag stops closeConnections from doing
    // so.
    closeConnections();

    conndbcencom = conn;
    bSetConnection = true;
  }

  /**
   * A value of 0 matches setMaxRows(0), meaning no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Any name other than the single query raises code 13; a successful execute must have filled
   * vResultSet first.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_QRY_GAS_COD_MEDIDA_REPARTO_CEN") == true)
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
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
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Frees the previous statement and pooled connection before the new arguments are used.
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
   * Closing the statement also closes its current ResultSet under JDBC rules.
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
    // The number of values inside the block is checked later, in executeQuerys, after the
    // statement is prepared.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    // nBrowseMode becomes the result-set type and 1007 (ResultSet.CONCUR_READ_ONLY) the
    // concurrency; rows whose FEC_DESDE–FEC_HASTA period overlaps the bound dates are kept.
    ps = conndbcencom.prepareStatement("SELECT COD_MEDIDA, CONS_PREV.COD_CENTRAL , COD_UNIDAD_SUMINISTRO,   COD_AGRUPACION_SUMIN, FEC_DESDE, FEC_HASTA,   COD_SUMINISTRADOR, REPARTO, CANTIDAD, UNIDAD   FROM CENCMB_CONSUMOS_PREVISTOS CONS_PREV,   CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIBUCIONES   WHERE DISTRIBUCIONES.COD_CENTRAL = CONS_PREV.COD_CENTRAL   AND CONS_PREV.COD_CENTRAL = ?   AND CONS_PREV.N_COMBUSTIBLE = ?   AND CONS_PREV.N_COMBUSTIBLE = DISTRIBUCIONES.COD_COMBUSTIBLE   AND FEC_HASTA >= ?   AND FEC_DESDE <= ?", nBrowseMode, 1007);

    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (bSetConnection == false) {
      try
      {
        if (conndbcencom == null)
        {
          // Fetched only when no caller connection is set and none is held.
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_COD_MEDIDA_REPARTO_CEN");
        }
      }
      catch (Exception excp) {
        strError = (strError + "Msg=" + excp.getMessage() + "\r\n");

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
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_COD_MEDIDA_REPARTO_CEN", conndbcencom);
      }
      catch (Exception excp) {
        strError = (strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }

      // Cleared even if freeing failed, so the next open asks the pool again.
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Code 1 is raised here; the GcqsQuerySystemException catch below rethrows it unchanged
      // rather than turning it into -2.
      if (vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Numbers are parsed as Double and cut down to long: "12.9" binds 12 and "-3.5" binds -3;
      // non-numeric text throws NumberFormatException, reported as code -2.
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      // The milliseconds from DateConverse are wrapped in java.sql.Date: the third value bounds
      // FEC_HASTA from below and the fourth bounds FEC_DESDE from above.
      ps.setDate(3, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
      ps.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

      // Same [query name, ResultSet] pair that getResultSet unpacks; vResultSet is replaced only
      // when the query succeeds.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GAS_COD_MEDIDA_REPARTO_CEN");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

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
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
