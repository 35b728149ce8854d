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

/**
 * Runs three read-only queries for one panel and keeps their result sets by position: 0 for
 * CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL, 1 for CENBDT_IG_FILTER_PERIOD_QRY and 2 for
 * CENBDT_IG_SORT_TYPE_QRY. getResultSet, getResults and getMaxNumberOfRecords all rely on this
 * order.
 */
public class CENBDT_IG_MANAGE_INFO_METHOD implements IExecutorMethod
{

  /**
   * Error string.
   */
  private String strError = null;

  /**
   * Name of the method to execute.
   */
  private String strMethodName = null;

  /**
   * parameters of the method.
   */
  private Vector vArguments = null;

  /**
   * Vector of results.
   */
  private Vector vResultSet = null;

  /**
   * If the connections has been set with a method, this will skip the
   * connection pointer opening operations.
   */
  private boolean bSetConnection = false;

  /**
   * The user's language.
   */
  private String strLanguageUser = null;

  /**
   * Prepared statement for the query named CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL.
   */
  private PreparedStatement ps0 = null;

  /**
   * Prepared statement for the query named CENBDT_IG_FILTER_PERIOD_QRY.
   */
  private PreparedStatement ps1 = null;

  /**
   * Prepared statement for the query named CENBDT_IG_SORT_TYPE_QRY.
   */
  private PreparedStatement ps2 = null;

  // DB pool reference.
  private Pool refPool = null;

  private Connection conndbcenbdi = null;

  /**
   * Constructor. Gets the pool reference.
   */
  public CENBDT_IG_MANAGE_INFO_METHOD()
  {

    refPool = Pool.getInstance();
  }

  /**
   *  Implementation of the IExecutorMethod interface.
   *  @param  strMethod Method name.
   *  @param  vArgumentValues Vector of method arguments
   *  @param  lUserId Unique user identification number.
   *  @param  strUserName User name.
   *  @param  lProfileId Profile identification number.
   *  @param  strLanguage User language.
   *  @param  strCountry User country (for language and dates). Example: ES (Spain).
   *  @see isf.domain.gcqs.IExecutorMethod
   */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage,
                   String strCountry)
  {

    strMethodName = strMethod;
    // The language must not be null. It is upper-cased before use, so "es" becomes "ES".
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   *  Implementation of the IExecutorMethod interface. Sets the connection to the
   *  database. This is a facility for those cases you already have an initialized
   *  connection to the database.
   *  @param  conn Connection to the databases.
   *  @see isf.domain.gcqs.IExecutorMethod
   */
  public void setConnection(Connection conn)
  {

    if(conn != null)
    {
      // Any pooled connection held by this object is released before the flag is set.
      // closeConnections skips the pool once bSetConnection is true, so swapping these steps would
      // keep the pooled connection. From here on the caller owns the given connection and this
      // class never returns it to the pool. A null argument is ignored.
      closeConnections();

      conndbcenbdi = conn; // We set our int. connection.
      bSetConnection = true;
    }
  }

  /**
   *  Function that returns the maximum number of records that are possible
   *  to get from the databases.
   *  @return  Vector of integers. Number of the maximum number of records.
   */
  public Vector getMaxNumberOfRecords()
  {

    // One zero per query, in the order of the result vector. This matches setMaxRows(0) in
    // prepare, where zero means no row limit.
    Vector vMaxNumberOfRecords = new Vector(3);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   *  Returns the result set from the query named strQueryName.
   *  @param  strQueryName Query name.
   *  @return  ResultSet object.
   *  @exception  NameNotFoundException Thrown if the query named strQueryName
   *              does not exist in the result set.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {

    // Before a successful execute vResultSet is null, so a known name fails here with a
    // NullPointerException rather than NameNotFoundException.
    if(strQueryName.equals("CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL") == true)
    {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    if(strQueryName.equals("CENBDT_IG_FILTER_PERIOD_QRY") == true)
    {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }
    if(strQueryName.equals("CENBDT_IG_SORT_TYPE_QRY") == true)
    {
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    }
    // 13 is the code reported for an unknown query name.
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   *  Executes the method.
   *  @exception  GcqsQuerySystemException Thrown when an error occurs.
   *  @return  Returns <b>true</b> or <b>false</b>.
   */
  public boolean execute() throws GcqsQuerySystemException
  {

    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   *  Executes the method giving the desired ResultSet constant.
   *  @param  nBrowseMode One of the ResultSet.TYPE_XX constants.
   *  @exception  GcqsQuerySystemException Thrown when an error occurs.
   *  @return  Returns <b>true</b> or <b>false</b>.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {

    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown as it is so its own code is kept; only SQLException is wrapped, with code -1.
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  /**
   *  Executes the method with the desired parameters.
   *  @param  strMethod Method name.
   *  @param  vArgumentsParam Method parameters.
   *  @exception  GcqsQuerySystemException Thrown when an error occurs.
   *  @return  Returns <b>true</b> or <b>false</b>.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   *  Executes the method with the desired parameters.
   *  @param  strMethod Method name.
   *  @param  vArgumentsParam Method parameters.
   *  @param  nBrowseMode One of the ResultSet.TYPE_XX constants.
   *  @exception  GcqsQuerySystemException Thrown when an error occurs.
   *  @return  Returns <b>true</b> or <b>false</b>.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
  {

    try
    {
      // Closing the statements also gives a pooled connection back, and prepare then takes a new
      // one from the pool. With a connection from setConnection, the same connection stays in use.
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
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  /**
   *  Returns the results of the execution of the queries, that is the pointer or
   *  pointers to the ResultSet objects.
   *  @return  A Vector of Vectors. Each row returned is a Vector containing the query
   *           name (String), and a ResultSet object. Example row (vRow vector):
   *           vRow.get(0) = "CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL"
   *           vRow.get(1) = ResultSet for CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL
   */
  public Vector getResults()
  {

    return vResultSet;
  }

  /**
   *  Closes all the statements (queries).
   *  @exception  SQLException Exception fired if something went wrong.
   */
  public void closeStatements() throws SQLException
  {

    // Each statement is closed in its own try so that one failing close does not stop the others.
    // Every reference is set to null either way, and the messages are gathered in strError.
    boolean bError = false;
    strError = new String();
    try
    {
      if(ps0 != null)
      {
        ps0.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" +
                 sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    try
    {
      if(ps1 != null)
      {
        ps1.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" +
                 sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try
    {
      if(ps2 != null)
      {
        ps2.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" +
                 sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    if(bError == true || closeConnections() == false)
    {
      throw new SQLException(strError);
    }
  }

  /**
   *  Precompiles the queries: prepares the SQL statements.
   *  @exception  SQLException Exception fired if something went wrong.
   *  @exception  GcqsQuerySystemException Exception fired if something went wrong.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {

    // We check the arguments.
    if(vArguments.size() != 3)
    {
      // vArguments must hold exactly one Vector of values per query, so three in all.
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }
    // With a connection given through setConnection this does nothing and always succeeds.
    if(openConnections() == false)
    {
      throw new SQLException(strError);
    }
    // The first part of the UNION lists the items configured for the panel through
    // CENBDT_PANEL_CONF_INFO. The second covers a panel with no such rows, taking the items of its
    // module whose relation has IS_IG_VAL = 1. Constants fill ID_AGRUP, COD_TEMPLATE_EXCEL and
    // ID_PROP_REPORT_VAL so that both parts have the same columns. The (+) marks are Oracle outer
    // joins. Each scalar subquery must return at most one row, or the database rejects the query
    // when it runs. UNION also removes duplicate rows.
    String sQueryToken0 = "SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"+
"    CENBDT_INFO_MANAGEMENT.DESCRIPTION,"+
"    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,"+
"    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,"+
"    CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,"+
"    CENBDT_INFO_MANAGEMENT.HIERARCHICAL AS ES_JERARQUICO,"+
"    CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,"+
"    CENBDT_INFO_MANAGEMENT.COD_MODULE,"+
"    CENBDT_INFO_MANAGEMENT.ID_FORMAT_RESET,"+
"    CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA,"+
"    CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE,"+
"    ID_SORT_TYPE_HIERAR,"+
"    CENBDT_INFO_MANAGEMENT.TRANSPOSED,"+
"    (SELECT GROUP_INFO.ID_GROUP_INFO"+
"    FROM CENBDT_GROUP_INFO_MANAGE GROUP_INFO,"+
"    CENBDT_GROUP_INFO_PANEL INFO_PANEL"+
"    WHERE GROUP_INFO.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT"+
"    AND INFO_PANEL.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION"+
"    AND INFO_PANEL.ID_GROUP_INFO = GROUP_INFO.ID_GROUP_INFO"+
"    ) AS ID_AGRUP,"+
"    CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAG_REL ,"+
"    CENBDT_TYPE_INFO_MANAGE.COD_TEMPLATE_EXCEL,"+
"    (SELECT INFO_PANEL.ID_PROP_REPORT_VAL"+
"    FROM CENBDT_GROUP_INFO_MANAGE GROUP_INFO,"+
"    CENBDT_GROUP_INFO_PANEL INFO_PANEL"+
"    WHERE GROUP_INFO.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT"+
"    AND INFO_PANEL.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION"+
"    AND INFO_PANEL.ID_GROUP_INFO = GROUP_INFO.ID_GROUP_INFO"+
"    ) AS ID_PROP_REPORT_VAL"+
"   FROM CENBDT_INFO_MANAGEMENT,"+
"    CENBDT_PANEL_CONF_INFO,"+
"    CENBDT_PANEL_CONFIGURATION,"+
"    CENBDT_SORT_CRITERIA,"+
"    CENBDT_TYPE_INFO_MANAGE,"+
"    CENBDT_IG_REL_OTHER_IG"+
"   WHERE CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE"+
"   AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION"+
"   AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?"+
"   AND CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA"+
"   AND CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE"+
"   AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE"+
"   AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAGEMENT(+)"+
"   UNION"+
"   SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,"+
"    CENBDT_INFO_MANAGEMENT.DESCRIPTION,"+
"    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,"+
"    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,"+
"    CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,"+
"    CENBDT_INFO_MANAGEMENT.HIERARCHICAL AS ES_JERARQUICO,"+
"    CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,"+
"    CENBDT_INFO_MANAGEMENT.COD_MODULE,"+
"    CENBDT_INFO_MANAGEMENT.ID_FORMAT_RESET,"+
"    CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA,"+
"    CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE ,"+
"    ID_SORT_TYPE_HIERAR,"+
"    CENBDT_INFO_MANAGEMENT.TRANSPOSED,"+
"    0 AS ID_AGRUP,"+
"    CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAG_REL ,"+
"    '' AS COD_TEMPLATE_EXCEL,"+
"    0 AS ID_PROP_REPORT_VAL"+
"   FROM CENBDT_INFO_MANAGEMENT,"+
"    CENBDT_SORT_CRITERIA,"+
"    CENBDT_TYPE_INFO_MANAGE,"+
"    CENBDT_IG_REL_OTHER_IG"+
"   WHERE CENBDT_INFO_MANAGEMENT.COD_MODULE ="+
"    (SELECT COD_MODULE"+
"    FROM CENBDT_PANEL_CONFIGURATION"+
"    WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN"+
"    (SELECT ID_PANEL_CONFIGURATION FROM CENBDT_PANEL_CONF_INFO"+
"    )"+
"    AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?"+
"    )"+
"   AND CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA"+
"   AND CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE"+
"   AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE"+
"   AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAGEMENT(+)"+
"   AND CENBDT_IG_REL_OTHER_IG.IS_IG_VAL = 1";
    // None of the three query texts contains LAN_i18N, so this call leaves them as they are.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
    // This query has no parameters. It returns the filter periods of every item, ordered by
    // CALC_ORDER.
    String sQueryToken1 = "SELECT FP.ID_FILTER_PERIOD,"+
"           FP.DESCRIPTION,"+
"           FP.COD_FOR_DATE_INI,"+
"           FP.COD_FOR_DATE_END,"+
"           FP.SHOW_DATE_INI,"+
"           FP.SHOW_DATE_END,"+
"           FP.IS_VISIBLE_SIE_DAY,"+
"           FP.IS_VISIBLE_SIE_MONTH,"+
"           FPM.ID_INFO_MANAGEMENT,"+
"           FPM.CALC_ORDER,"+
"           FPM.ID_FILTER_PERIOD_MANAG,"+
"  FP.IS_WEEK,"+
"  FPM.VALUE_WEIGHT,"+
"  FP.INIT_WEEK,"+
" FPM.STR_MASK_PERIOD"+
"      FROM CENBDT_FILTER_PERIOD_MANAGE FPM,"+
"             CENBDT_FILTER_PERIOD FP"+
"     WHERE FPM.ID_FILTER_PERIOD = FP.ID_FILTER_PERIOD"+
"  ORDER BY FPM.CALC_ORDER ASC";
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
    // The only parameter is the panel name. If more than one panel has that name, the module
    // subquery fails when the query runs.
    String sQueryToken2 = "SELECT  ST.ID_SORT_TYPE,"+
"  ST.DESCRIPTION,"+
"  ST.COD_MODULE,"+
"  ST.ID_CRITERIA_TYPE,"+
"  STM.ID_INFO_MANAGEMENT,"+
"  STM.CALC_ORDER,"+
"  STM.ID_SORT_TYPE_MANAG,"+
"  CENBDT_CRITERIA_TYPE.IS_COLUMN,"+
"  CENBDT_CRITERIA_TYPE.IS_ROW"+
"  FROM"+
"  CENBDT_SORT_TYPE_MANAGEMENT STM,"+
"  CENBDT_SORT_TYPE ST,"+
"  CENBDT_CRITERIA_TYPE"+
"  WHERE"+
"  STM.ID_SORT_TYPE = ST.ID_SORT_TYPE AND"+
"  ST.COD_MODULE = (SELECT COD_MODULE FROM CENBDT_PANEL_CONFIGURATION WHERE NAME_PANEL = ? ) AND"+
"  CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = ST.ID_CRITERIA_TYPE"+
"  ORDER BY STM.CALC_ORDER ASC";
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would be found at every position without moving startIdx forward. The input
    // is returned unchanged here instead of looping forever.
    if ( aOldPattern.equals("") )
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;

    // Matches are replaced left to right without overlap. For example, "A_LAN_i18N_B" with
    // "LAN_i18N" and "ES" gives "A_ES_B".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }

    result.append( aInput.substring(startIdx) );

    return result.toString();
  }
  /**
  * Opens all the connections to the databases that are
  * defined in this method.
  *  @return  Returns <b>true</b> or <b>false</b>.
  */
  private boolean openConnections()
  {

    boolean bOk = true;

    strError = new String();
    if(bSetConnection == false)
    {
      try
      {
        // A connection already held is reused, so repeated executions take at most one connection
        // from the pool.
        if(conndbcenbdi == null)
        {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_MANAGE_INFO_METHOD");
        }
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    }
    return bOk;
  }

  /**
   * Closes all the connections that have been opened with openConnections.
   *  @return  Returns <b>true</b> or <b>false</b>.
   */
  private boolean closeConnections()
  {

    boolean bOk = true;

    strError = new String();
    if(bSetConnection == false)
    {
      try
      {
        if(conndbcenbdi != null)
        {
          refPool.freeConnection("dbcenbdi", "CENBDT_IG_MANAGE_INFO_METHOD", conndbcenbdi);
        }
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing fails, so the next openConnections asks the pool for a fresh
      // connection.
      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   *  Executes the queries: prepares the list of parameters and calls
   *  the queries.
   *  @return  Returns <b>true</b> or <b>false</b>.
   *  @exception  GcqsQuerySystemException Exception fired if something went wrong.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {

    try
    {
      Vector vResultSetAux = new Vector(3);
      // The first block must hold the panel name alone. The second must be empty, and the third
      // must again hold one value.
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if(vQueryArgument.size() != 1)
      {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      // The panel name is bound to both parts of the UNION.
      ps0.setString(1, (String) vQueryArgument.get(0));
      ps0.setString(2, (String) vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_GEST_INFO_BY_PANEL");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if(vQueryArgument1.size() != 0)
      {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENBDT_IG_FILTER_PERIOD_QRY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if(vQueryArgument2.size() != 1)
      {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      ps2.setString(1, (String) vQueryArgument2.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENBDT_IG_SORT_TYPE_QRY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      // Once everything goes right we can switch the pointer of the vector.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // Codes: -1 for database errors and -2 for anything else, such as a block that is not a
      // Vector or a value that is not a String.
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}
