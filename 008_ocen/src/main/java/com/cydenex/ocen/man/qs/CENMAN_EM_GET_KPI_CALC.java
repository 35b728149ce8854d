/*
 * Runs one SQL query that groups rows of CENMAN_KPI_REPORT by fecha_solicitud and sums denominador
 * and numerador for each date, filtered by a KPI pattern, a fecha_solicitud range and an element
 * id. It returns the open ResultSet under the fixed name CENMAN_EM_GET_KPI_CALC. A caller supplies
 * one argument block of four strings through init or through the execute overload that takes
 * arguments. Each execute closes the previous statement, prepares the query, binds the values and
 * stores the result in vResultSet. bSetConnection records whether the connection came from the
 * caller or from the pool.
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

public class CENMAN_EM_GET_KPI_CALC implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set to true once setConnection supplies a connection. From then on openConnections never takes
   * one from the pool and closeConnections never frees conndbcenman, so the caller keeps that
   * connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    // A null strLanguage makes init throw NullPointerException here.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // While bSetConnection is still false, this returns any pooled connection the object holds
      // before it adopts the caller's one. A null conn is ignored and leaves the object as it was.
      closeConnections();
      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // The 0 matches setMaxRows(0) in prepare, which JDBC reads as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this exact name is accepted, and it needs a prior successful execute because vResultSet
    // starts as null.
    if (strQueryName.equals("CENMAN_EM_GET_KPI_CALC")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY. It is passed as the result set type when the
    // statement is prepared.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing the old statement also closes any ResultSet handed out by the previous execute. It
      // then frees a pooled connection, so prepare gets a fresh one.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // A GcqsQuerySystemException passes through unchanged, while an SQLException is wrapped with
      // code -1 and its text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.ps != null)
        this.ps.close();
    }
    catch (SQLException sqlex) {
      // The failure text keeps the driver's message, vendor error code and SQLState.
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }

    // The field is cleared even when close failed, so the next call does not try to close the same
    // statement again.
    this.ps = null;

    // closeConnections resets strError, so it runs only if the statement closed cleanly. That way
    // a close failure keeps its message for the thrown SQLException.
    if ((!bError) && (closeConnections())) {
      return;
    }

    throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // There is a single query, so exactly one argument block is required.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // The fecha_solicitud bounds are bound with setLong, so the range is compared as numbers. The
    // result has one row per date in ascending order.
    String sQueryToken0 = "select fecha_solicitud, sum(nvl(denominador,0)) as denominador, sum (numerador) as numerador   from CENMAN_KPI_REPORT   where kpi like ?   and fecha_solicitud between ? and ?   and id_secuencial_elementos = ?   group by fecha_solicitud   order by fecha_solicitud";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

    // 1007 is JDBC's CONCUR_READ_ONLY, so the ResultSet cannot be updated.
    this.ps = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
    this.ps.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern is matched by indexOf at every index without advancing startIdx, so it must
    // return before the loop or the loop would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0; int idxOld = 0;
    // The scan resumes after each match, so inserted text is never rescanned. For example, "a
    // LAN_i18N b" with "ES" becomes "a ES b".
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
    this.strError = new String();

    // A caller-supplied connection is used as is. Otherwise a connection already held is reused,
    // and the pool is asked only when none is held.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null)
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_CALC");
      } catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    // Only a pooled connection is freed. The field is cleared even if freeing failed.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_CALC", this.conndbcenman);
      }
      catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      this.conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      // The order is KPI pattern, range start, range end, element id, each given as a String.
      if (vQueryArgument.size() != 4) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      this.ps.setString(1, (String)vQueryArgument.get(0));

      // Each number is parsed as a double and truncated, so "42.9" binds 42. A non-numeric, null
      // or non-String value ends in the generic handler with code -2.
      this.ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

      this.ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

      this.ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());

      // The entry is [query name, ResultSet], wrapped in a one-element outer Vector, and
      // getResultSet reads index 1 of entry 0.
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_CALC");
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after the query has run.
      this.vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      // SQL errors map to code -1, the arguments' own errors pass through, and anything else maps
      // to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
