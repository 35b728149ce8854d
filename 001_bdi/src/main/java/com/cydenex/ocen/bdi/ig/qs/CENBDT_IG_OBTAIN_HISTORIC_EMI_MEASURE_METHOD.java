/*
 * Runs one parameterised Oracle query through the "dbcenbdi" connection pool and returns its open
 * ResultSet inside a nested Vector labelled with the query name. A caller supplies a Vector
 * holding exactly one argument block of four strings, either through init followed by execute, or
 * through the execute overloads that take a method name and arguments. Each execute opens or
 * reuses a connection, prepares and binds the statement, runs it and stores the result, which
 * getResultSet and getResults then read. A connection handed in through setConnection belongs to
 * the caller and is never returned to the pool here; one taken from the pool goes back in
 * closeStatements.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_OBTAIN_HISTORIC_EMI_MEASURE_METHOD implements IExecutorMethod
{
  /**
   * Collects error text from opening and closing; openConnections and closeConnections reset it to
   * empty on each call.
   */
  private String           strError           = null;
  private String           strMethodName      = null;
  private Vector           vArguments         = null;
  private Vector           vResultSet         = null;
  /**
   * Once true, openConnections and closeConnections skip the pool entirely, so the injected
   * connection is neither fetched nor freed by this object.
   */
  private boolean          bSetConnection     = false;
  private PreparedStatement ps                = null;
  private Pool             refPool            = Pool.getInstance();
  private Connection       conndbcenbdi      = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // Runs before the flag is set, so a connection already taken from the pool is given back
      // before it is replaced.
      closeConnections();
      conndbcenbdi = conn;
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
    // Requires a successful execute first, because vResultSet stays null until then; the name only
    // selects the case, and the ResultSet is always read from position 1 of the first block.
    if(strQueryName.equals("CENBDT_IG_OBTAIN_HISTORIC_EMI_MEASURE_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13, strQueryName);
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
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(java.sql.SQLException ex)
    {
      // SQL failures from preparing are wrapped with code -1, the same code executeQuerys uses.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and frees any pooled connection before the new arguments are
      // prepared; a failure there surfaces as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    try { if(this.ps != null) this.ps.close(); }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    this.ps = null;

    // Throws when either the statement close or returning the connection failed.
    if(bError || (!closeConnections())) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    // The outer Vector must hold exactly one argument block, matching the single query.
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    // A connection is fetched from the pool only when none is held and none was injected.
    if(!openConnections()) throw new SQLException(strError);
    // Binds four placeholders: info management id, an inclusive date range on DATE_VALUE_TS, and
    // measure code. The (+) outer joins keep value rows that have no user, validation code,
    // property or management row. MOD_HIST is 1 when the record has ID_HIST_DATA_UPDATED,
    // otherwise 0. VALOR takes VALUE_STR when present, otherwise VALUE_NUMBER, otherwise
    // VALUE_DATE, with the last two formatted using the property's MASK_VALUE.
    ps = conndbcenbdi.prepareStatement("SELECT " +
      " CENBDT_HIST_DATA_VALUES.COD_MEASURE, " +
      " CENBDT_HIST_DATA_VALUES.ID_INFO_MANAG_ROW, " +
      " CENBDT_HIST_DATA_VALUES.DATE_VALUE_TS, " +
      " CENBDT_HISTORIC_DATA.DATE_GENERATION_TS, " +
      " CENBDT_HIST_DATA_VALUES.VALUE, " +
      " CENBDM_VALIDATION_CODES.DESCRIPTION AS FLAG_PI, " +
      " CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO, " +
      " CENBDT_HISTORIC_DATA.OBSERVATIONS, " +
      " CENBDT_HISTORIC_DATA.BATCH, " +
      " DECODE(CENBDT_HISTORIC_DATA.ID_HIST_DATA_UPDATED, NULL, 0, 1) AS MOD_HIST, " +
      " CENBDT_HISTORIC_DATA_PROP.ID_PROPERTY, " +
      " DECODE (VALUE_STR, NULL, DECODE(VALUE_NUMBER, NULL, TO_CHAR(VALUE_DATE, '"+
      "'|| (SELECT MASK_VALUE FROM CENBDT_PROPERTIES " +
      "  WHERE ID_PROPERTY = CENBDT_HISTORIC_DATA_PROP.ID_PROPERTY)) ||''," +

      " TRIM(TO_CHAR(VALUE_NUMBER, '"+
      "'||(SELECT MASK_VALUE FROM CENBDT_PROPERTIES WHERE " +
      "  ID_PROPERTY = CENBDT_HISTORIC_DATA_PROP.ID_PROPERTY))||'' ))," +
      " VALUE_STR) AS VALOR, " +

      " CENBDT_PROPERTIES.DESCRIPTION, " +
      " CENBDT_MANAGEMENT_CRITERIA.DESCRIPTION AS DES_ROW, " +
      " CENBDT_HISTORIC_DATA.ID_HIST_DATA  " +
      " FROM CENBDT_HISTORIC_DATA, CENBDT_HIST_DATA_VALUES, CENBDT_V_USUARIOS, " +
      "  CENBDM_VALIDATION_CODES, CENBDT_HISTORIC_DATA_PROP, CENBDT_PROPERTIES, " +
      "  CENBDT_INFO_MANAGEMENT_ROW, CENBDT_MANAGEMENT_CRITERIA" +
      " WHERE " +
      " CENBDT_HISTORIC_DATA.ID_INFO_MANAGEMENT = ? AND " +
      " CENBDT_HISTORIC_DATA.ID_HIST_DATA = CENBDT_HIST_DATA_VALUES.ID_HIST_DATA AND " +
      " CENBDT_HISTORIC_DATA.USER_UPDATE = CENBDT_V_USUARIOS.CODIGO(+) AND " +
      " CENBDT_HIST_DATA_VALUES.ID_CODE = CENBDM_VALIDATION_CODES.ID_CODE(+) AND " +
      " CENBDT_HISTORIC_DATA.ID_HIST_DATA = CENBDT_HISTORIC_DATA_PROP.ID_HIST_DATA(+) AND " +
      " CENBDT_HISTORIC_DATA_PROP.ID_PROPERTY = CENBDT_PROPERTIES.ID_PROPERTY(+) AND " +
      " CENBDT_HIST_DATA_VALUES.DATE_VALUE_TS BETWEEN ? AND ? AND " +
      " CENBDT_HIST_DATA_VALUES.ID_INFO_MANAG_ROW = CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_ROW(+) AND " +
      " CENBDT_INFO_MANAGEMENT_ROW.ID_MANAGE_CRITERIA = CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA(+) AND " +
      " CENBDT_HIST_DATA_VALUES.COD_MEASURE = ?"
                            , nBrowseMode
                            , ResultSet.CONCUR_READ_ONLY);
    // In JDBC, zero means no limit on rows returned.
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try { if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_HISTORIC_EMI_MEASURE_METHOD"); } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try { if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_HISTORIC_EMI_MEASURE_METHOD", conndbcenbdi); } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even if freeing failed, so the next open takes a fresh connection.
      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The single block must hold exactly four strings; any other count raises code 1.
      if(vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // Arguments: info management id, date from, date to, measure code
      ps.setLong(1,                   (new Double((String)vQueryArgument.get(0))).longValue());
      // Both dates are parsed by DateConverse.stringLargerToDate and bound as timestamps for the
      // BETWEEN range.
      ps.setTimestamp(2, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
      ps.setTimestamp(3, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(2)).getTime()));
      // Parsed through Double and truncated by longValue, so "3.7" binds 3. A non-numeric string
      // raises NumberFormatException, which the catch-all reports as code -2.
      ps.setLong(4,                   (new Double((String)vQueryArgument.get(3))).longValue());

      // The pair holds the query name at index 0 and the open ResultSet at index 1, the layout
      // getResultSet reads.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_HISTORIC_EMI_MEASURE_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query succeeds, so a failed execute leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // Parse and cast errors in the arguments end up here with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
