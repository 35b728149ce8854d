/*
 * Runs three SQL queries against the pooled "dbcenemi" database in a fixed order and exposes their
 * open ResultSets by query name through the IExecutorMethod contract. The arguments are three
 * blocks, matched to the queries by index: a one-string block with the panel name for the
 * info-management query, an empty block for the filter-period query, and a one-string block with
 * the panel name for the sort-type query. Each execute first closes earlier statements and frees a
 * pooled connection; prepare then opens a connection and prepares all three statements, and
 * executeQuerys binds and runs them. Results are stored as [query name, ResultSet] pairs in
 * vResultSet, whose slots getResultSet maps from the names.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_MANAGE_INFO_METHOD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection; while true the pool is never asked for or given back the connection,
   * leaving its lifetime to the caller.
   */
  private boolean bSetConnection = false;
  /**
   * Every prepare creates these three statements again, so closeStatements must close them before
   * the next prepare replaces them.
   */
  private PreparedStatement infoManagementStatement = null;
  private PreparedStatement filterPeriodStatement = null;
  private PreparedStatement sortTypeStatement = null;
  private Pool refPool;
  /**
   * Either a pooled connection kept across executes until closeStatements frees it, or the
   * caller's connection.
   */
  private Connection conndbcenemi = null;

  public CENEMI_MANAGE_INFO_METHOD() {
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    // Null is ignored. A pooled connection already held is returned before the caller's one takes
    // its place and the flag switches off pool handling.
    if (conn != null) {
      closeConnections();
      conndbcenemi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // One zero per query, with indexes matching the three result slots.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws
                                                         NameNotFoundException {
    // The names map to fixed slots 0, 1 and 2, the order executeQuerys fills them, and matching is
    // exact and case-sensitive. Before a successful execute vResultSet is null, so no lookup can
    // succeed.
    if (strQueryName.equals("CENEMI_OBTAIN_GEST_INFO_BY_PANEL")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENEMI_FILTER_PERIOD_QRY")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    } else if (strQueryName.equals("CENEMI_SORT_TYPE_QRY")) {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    } else {
      throw new NameNotFoundException(13L,
                                      strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Defaults to forward-only; the chosen mode is applied to all three statements.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Reuses the arguments stored by init. The previous statements, their ResultSets and any
      // pooled connection are released before prepare takes a connection again.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws
                                                  GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // The new method name and arguments replace those from init before anything runs, so they
      // stay even if execution then fails.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    // Each of the three closes is attempted on its own; a failure is noted and the next close
    // still runs.
    strError = new String();
    boolean bError = false;
    try {
      if (infoManagementStatement != null)
        infoManagementStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }
    // References are nulled whether or not close succeeded, so a later call never closes the same
    // statement twice.
    infoManagementStatement = null;
    try {
      if (filterPeriodStatement != null)
        filterPeriodStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }
    filterPeriodStatement = null;
    try {
      if (sortTypeStatement != null)
        sortTypeStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }
    sortTypeStatement = null;
    // The connection is released last, after all statements, and any failure in the chain becomes
    // one SQLException.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    // exists arguments for any query?
    if (vArguments.size() != 3) {
      // Three blocks are required, one per query; otherwise code 6 is raised before any connection
      // is taken.
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // A pool failure surfaces as an SQLException built from strError, before any statement is
    // prepared.
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Two UNION branches share one column list. The first takes entries linked to the named panel
    // through CENEMI_PANEL_CONF_INFO. The second takes every entry of the panel's module, but only
    // when that panel has no row in CENEMI_PANEL_CONF_INFO; for a linked panel its subquery yields
    // no module and matches nothing. UNION also drops duplicate rows, and both placeholders get
    // the same panel name.
    infoManagementStatement = conndbcenemi.prepareStatement(
        "SELECT CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, " +
        "   CENEMI_INFO_MANAGEMENT.DESCRIPTION, " +
        "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW, " +
        "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL, " +
        "   CENEMI_INFO_MANAGEMENT.LABEL_DESC_ROW, " +
        "   CENEMI_INFO_MANAGEMENT.HIERARCHICAL AS ES_JERARQUICO, " +
        "   CENEMI_INFO_MANAGEMENT.COD_INFO_TYPE, " +
        "   CENEMI_INFO_MANAGEMENT.COD_MODULE, " +
        "   CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA, " +
        "   CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE, " +
        "   ID_SORT_TYPE_HIERAR, " +
        "   CENEMI_INFO_MANAGEMENT.TRANSPOSED " +
        "   FROM CENEMI_INFO_MANAGEMENT, " +
        "   CENEMI_PANEL_CONF_INFO, " +
        "   CENEMI_PANEL_CONFIGURATION, " +
        "   CENEMI_SORT_CRITERIA, " +
        "   CENEMI_TYPE_INFO_MANAGE " +
        "   WHERE " +
        "   CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENEMI_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND " +
        "   CENEMI_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND " +
        "   CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? AND " +
        "   CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND " +
        "   CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE AND " +
        "   CENEMI_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE " +
        "  UNION " +
        "  SELECT CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, " +
        "   CENEMI_INFO_MANAGEMENT.DESCRIPTION, " +
        "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW, " +
        "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL, " +
        "   CENEMI_INFO_MANAGEMENT.LABEL_DESC_ROW, " +
        "   CENEMI_INFO_MANAGEMENT.HIERARCHICAL AS ES_JERARQUICO, " +
        "   CENEMI_INFO_MANAGEMENT.COD_INFO_TYPE, " +
        "   CENEMI_INFO_MANAGEMENT.COD_MODULE, " +
        "   CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA, " +
        "   CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE , " +
        "   ID_SORT_TYPE_HIERAR, " +
        "   CENEMI_INFO_MANAGEMENT.TRANSPOSED " +
        "   FROM CENEMI_INFO_MANAGEMENT, " +
        "   CENEMI_SORT_CRITERIA, " +
        "   CENEMI_TYPE_INFO_MANAGE " +
        "   WHERE CENEMI_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE " +
        "   FROM CENEMI_PANEL_CONFIGURATION " +
        "   WHERE CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN " +
        "   (SELECT ID_PANEL_CONFIGURATION FROM CENEMI_PANEL_CONF_INFO) AND " +
        "   CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? ) AND " +
        "   CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND " +
        "   CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE AND " +
        "   CENEMI_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    infoManagementStatement.setMaxRows(0);
    // Has no placeholder and no panel filter: it returns every filter period linked to any
    // info-management entry, ordered by CALC_ORDER.
    filterPeriodStatement = conndbcenemi.prepareStatement(
        "SELECT FP.ID_FILTER_PERIOD," +
        "           FP.DESCRIPTION," +
        "           FP.COD_FOR_DATE_INI," +
        "           FP.COD_FOR_DATE_END," +
        "           FP.SHOW_DATE_INI," +
        "           FP.SHOW_DATE_END," +
        "           FP.IS_VISIBLE_SIE_DAY," +
        "           FP.IS_VISIBLE_SIE_MONTH," +
        "           FPM.ID_INFO_MANAGEMENT," +
        "           FPM.CALC_ORDER," +
        "           FPM.ID_FILTER_PERIOD_MANAG" +
        "      FROM CENEMI_FILTER_PERIOD_MANAGE FPM," +
        "             CENEMI_FILTER_PERIOD FP" +
        "     WHERE FPM.ID_FILTER_PERIOD = FP.ID_FILTER_PERIOD " +
        " ORDER BY FPM.CALC_ORDER ASC", nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    filterPeriodStatement.setMaxRows(0);
    // Limited to sort types of the named panel's module. The scalar subquery must find at most one
    // panel with that name, or the database rejects it and the error reaches the caller as code
    // -1; an unknown panel gives a null module and no rows.
    sortTypeStatement = conndbcenemi.prepareStatement(
        "SELECT   ST.ID_SORT_TYPE," +
        "   ST.DESCRIPTION," +
        "   ST.COD_MODULE," +
        "   ST.ID_CRITERIA_TYPE," +
        "   STM.ID_INFO_MANAGEMENT," +
        "   STM.CALC_ORDER," +
        "   STM.ID_SORT_TYPE_MANAG," +
        "   CENEMI_CRITERIA_TYPE.IS_COLUMN," +
        "   CENEMI_CRITERIA_TYPE.IS_ROW" +
        "   FROM" +
        "   CENEMI_SORT_TYPE_MANAGEMENT STM," +
        "   CENEMI_SORT_TYPE ST," +
        "   CENEMI_CRITERIA_TYPE" +
        "   WHERE" +
        "   STM.ID_SORT_TYPE = ST.ID_SORT_TYPE AND" +
        "   ST.COD_MODULE = (SELECT COD_MODULE FROM CENEMI_PANEL_CONFIGURATION WHERE NAME_PANEL = ? ) AND" +
        "   CENEMI_CRITERIA_TYPE.ID_CRITERIA_TYPE = ST.ID_CRITERIA_TYPE" +
        "   ORDER BY STM.CALC_ORDER ASC", nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    sortTypeStatement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenemi == null) {
          // Fetched only when no connection is held, so an existing pooled one is reused.
          conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_MANAGE_INFO_METHOD");
        }
      } catch (Exception excp) {
        // Pool errors become a false result plus a message in strError rather than an exception.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenemi != null) {
          refPool.freeConnection("dbcenemi","CENEMI_MANAGE_INFO_METHOD",conndbcenemi);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Dropped even after a failed free, so a later open always asks the pool again.
      conndbcenemi = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // number of argument blocks and number of queries have
      // the same value. They are corresponded by index value
      Vector vResultSetAux = new Vector(3);
      // Block 0 must be exactly one string, the panel name, bound to both UNION placeholders.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // validate the number of arguments of any query
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      infoManagementStatement.setString(1, (String)vQueryArgument.get(0));
      infoManagementStatement.setString(2, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENEMI_OBTAIN_GEST_INFO_BY_PANEL");
      // Runs first; if a later query fails, this ResultSet stays open on its statement until the
      // next closeStatements.
      vResultSetQuery.add(1, infoManagementStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(1);
      // validate the number of arguments of any query
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENEMI_FILTER_PERIOD_QRY");
      vResultSetQuery1.add(1, filterPeriodStatement.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      // Block 2 carries its own panel name; nothing checks that it equals the one in block 0.
      vQueryArgument = (Vector)vArguments.get(2);
      // validate the number of arguments of any query
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      sortTypeStatement.setString(1, (String)vQueryArgument.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENEMI_SORT_TYPE_QRY");
      vResultSetQuery2.add(1, sortTypeStatement.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);

      // Results are published only after all three queries succeed, so any failure keeps the
      // previous vResultSet.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      // Driver errors from binding or running any of the three queries map to code -1.
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Other failures, such as a ClassCastException from a block that is not a Vector or a value
      // that is not a String, map to code -2.
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }

}
