/*
 * Looks up rows of CENCMB_PARAM_FUNC_COMB for one company and one element identified by its
 * functional code, optionally narrowed by parameter code, value code and description. It returns
 * the open ResultSet under CENCMB_GET_PARAM_FUNC_COMB_QUERY. The caller passes one argument block
 * of eight strings. After prepare has opened the connection and compiled the statement,
 * executeQuerys binds those strings in order to the eight placeholders. A pooled "dbcencom"
 * connection is taken and returned here, while one handed in through setConnection is only used.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_PARAM_FUNC_COMB
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the pool is no longer used for this object's connection.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgument, long lUserId, String strLoginName, long lProfileId, String strSiteLanguage, String strCountryName)
  {
    this.strMethodName = strMethod;

    this.vArguments = vArgument;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Returns a held pooled connection first, because after the flag is set closeConnections
      // would no longer free it.
      closeConnections();

      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

    public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Needs a prior successful execute; any other name raises code 13.
    if (strQueryName.equals("CENCMB_GET_PARAM_FUNC_COMB_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  /**
   * Binds the eight strings given to init; no earlier statement is closed first.
   */
  public boolean execute(int nScrollable) throws GcqsQuerySystemException {
    try {
      prepare(nScrollable);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException e) {
      throw e;
    }
    catch (SQLException e) {
      throw new GcqsQuerySystemException(-1L, e.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgument) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgument, 1003);
  }

  public boolean execute(String strMethod, Vector vArgument, int nScrollable)
    throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and connection so prepare can obtain and compile afresh.
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgument;
      prepare(nScrollable);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException e)
    {
      throw e;
    }
    catch (SQLException e) {
      throw new GcqsQuerySystemException(-1L, e.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.ps0 != null) this.ps0.close() ;
    } catch (SQLException e) {
      this.strError = (this.strError + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n");
      bError = true;
    }

    this.ps0 = null;

    if ((bError) || (!closeConnections())) throw new SQLException(this.strError) ;
  }

  private void prepare(int nScrollable)
    throws SQLException, GcqsQuerySystemException
    {
    // Requires exactly one argument block, matching the single query.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) throw new SQLException(this.strError);

    // Each "( 0= ? OR col = ? )" pair: a flag of 0 disables the filter on that column
    this.ps0 = this.conndbcencom.prepareStatement("SELECT   CENCMB_PARAM_FUNC_COMB.N_PARAM_FUNC_COMB,"+"   CENCMB_PARAM_FUNC_COMB.OPTIMIST_LOCK,"+"   CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC,"+"   CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,"+"   CENCMB_PARAM_FUNC_COMB.DESCRIPCION"+"   FROM   CENCMB_PARAM_FUNC_COMB"+"   WHERE CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = ?"+"   AND   CENCMB_PARAM_FUNC_COMB.ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = ? )"+"   AND ( 0= ? OR COD_PARAM_FUNC = ? )"+"   AND ( 0= ? OR COD_VALOR_PARAM = ? )"+"   AND ( 0= ? OR DESCRIPCION = ? )", nScrollable, 1007);

    // JDBC treats 0 as no limit on returned rows.
    this.ps0.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        // Keeps an already held connection instead of borrowing another.
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_PARAM_FUNC_COMB");
      }
      catch (Exception e) {
        this.strError = (this.strError + "Msg=" + e.getMessage() + "\r\n");

        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcencom != null)
          this.refPool.freeConnection("dbcencom", "CENCMB_GET_PARAM_FUNC_COMB", this.conndbcencom);
      }
      catch (Exception e) {
        this.strError = (this.strError + "Msg=" + e.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared regardless of the outcome of freeConnection.
      this.conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      // One string per placeholder. Indices 0, 2, 4 and 6 are parsed through Double and truncated,
      // so "5.9" binds as 5. A non-numeric or null entry throws and is reported as code -2.
      if (vQueryArgument.size() != 8) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }this.ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      // Matched through the subquery on CENBDE_ELEMENTOS. With no matching element the comparison
      // is against NULL and no rows return. If several elements match, the database raises an
      // error, reported as code -1.
      this.ps0.setString(2, (String)vQueryArgument.get(1));

      // Placeholders 3, 5 and 7 are the flags. For example, ["5","ABC","0","","1","X","0",""]
      // selects company 5, element ABC, and only rows whose COD_VALOR_PARAM is X.
      this.ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

      this.ps0.setString(4, (String)vQueryArgument.get(3));

      this.ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());

      this.ps0.setString(6, (String)vQueryArgument.get(5));

      this.ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());

      this.ps0.setString(8, (String)vQueryArgument.get(7));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PARAM_FUNC_COMB_QUERY");

      // The ResultSet stays open on ps0 until closeStatements runs.
      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after the query succeeds, so the previous result survives a failure.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException e)
    {
      // SQL errors map to code -1. Parsing or cast errors from the arguments reach the last branch
      // as -2.
      throw new GcqsQuerySystemException(-1L, e.toString());
    }
    catch (GcqsQuerySystemException e) {
      throw e;
    } catch (Exception e) {
      throw new GcqsQuerySystemException(-2L, e.toString());
    }
  }
}
