/*
 * Runs one parameterized query that returns work-permit status rows: state, reason, flags and the
 * order number. It takes a work order id and an optional permit filter. Callers set arguments
 * through init or an execute overload; prepare opens or reuses the connection and builds the
 * statement, and executeQuerys binds three numeric strings and stores the result. getResultSet and
 * getResults then read that result. A connection taken from the pool is returned by
 * closeStatements, while one given through setConnection is never released here.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD implements IExecutorMethod
{
  // Error msg
  private String strError = null;

  // Name of the method
  private String strMethodName = null;

  // Arguments values
  private Vector vArguments = null;

  // Result values of this method
  private Vector vResultSet = null;

  // set connections flag
  private boolean bSetConnection = false;

  // User language
  private String strLanguageUser = null;

  // Prepared Statements
  private java.sql.PreparedStatement ps0 = null;

  // DB connections
  private Pool refPool = Pool.getInstance();
  /**
   * Owned by this instance only while bSetConnection is false; otherwise it belongs to whoever
   * called setConnection.
   */
  private java.sql.Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage,
      String strCountry)
  {
    strMethodName = strMethod;
    // A null language throws NullPointerException here; the stored value has no effect on this
    // query, which has no LAN_i18N token.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      // Frees any pooled connection first so it is not lost when the injected one replaces it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_ESTADO_PAQUETES_OT_QUERY"))
    {
      // Throws NullPointerException if no execute has succeeded yet, since vResultSet is still
      // null.
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).
          get(1);
    }
    else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  // BROWSE MODE, to allow ResultSet.last() and so on
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException( -1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,
                   java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and frees a pooled connection before new arguments are
      // stored; a failure here is rethrown as code -1.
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
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException( -1L, ex.toString());
    }
  }

  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if (ps0 != null)
      {
        ps0.close();
      }
    }
    catch (java.sql.SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() +
          "\r\n";
      bError = true;
    }

    ps0 = null;

    if (!bError)
    {
      // Skipped when closing the statement failed, so a pooled connection is then kept.
      if (closeConnections())
      {
        return;
      }
    }
    throw new java.sql.SQLException(strError);
  }

  // BROWSE MODE: result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
  private void prepare(int nBrowseMode) throws java.sql.SQLException
      , GcqsQuerySystemException
  {
    // One argument block is required because there is a single query; its three values are checked
    // in executeQuerys.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(
          6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new java.sql.SQLException(strError);
    }

    // The subquery collects the permit ids recorded for the given order, optionally narrowed to
    // one permit. The outer select then returns every row carrying those permits for any order,
    // joined to the order table for NUM_OT. So if orders 15 and 20 share permit 7, asking for
    // order 15 also returns order 20's row for permit 7.
    String sQueryToken0 =
      "SELECT CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT, ID_PERM_TRABAJO, CENMAN_EM_OT_PERM_TRAB_DATA.ID_ESTADO, " +
    "   COD_ESTADO, COD_MOTIVO , FLG_DEVOLUCION, FLG_ACEPTACION, FLG_SOL_RT, FLG_SOL_REPO, NUM_OT, CENMAN_EM_OT_PERM_TRAB_DATA.FLG_ACEPTACION_DEVOL " +
    "   FROM CENMAN_EM_OT_PERM_TRAB_DATA, CENMAN_EM_ORDEN_TRABAJO " +
    "   WHERE ID_PERM_TRABAJO IN (" +
    "   select ID_PERM_TRABAJO from cenman_em_ot_perm_trab_data where id_ot = ? " +
    "   AND (? = 0 OR ? = ID_PERM_TRABAJO)) " +
    "   AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT";

  // No LAN_i18N token is present, so the query text is unchanged.
  sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
  ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
                                      java.sql.ResultSet.CONCUR_READ_ONLY);
  // Zero means no row limit under JDBC.
  ps0.setMaxRows(0);
}

public static String replaceLanguage(String aInput, String aOldPattern, String
                                     aNewPattern)
{
  // Guards against an endless loop, since an empty pattern matches at every index without
  // advancing startIdx.
  if (aOldPattern.equals(""))
  {
    return aInput;
  }
  // a StringBuffer is more efficient than String for this...
  StringBuffer result = new StringBuffer();
  int startIdx = 0;
  int idxOld = 0;
  // Matches are found left to right without overlap, so replacing "aa" in "aaa" with "b" yields
  // "ba".
  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
  {
    // grab the part of aInput which does not include the aOldPattern
    result.append(aInput.substring(startIdx, idxOld));
    // add aNewPattern to take place of aOldPattern
    result.append(aNewPattern);
    // reset the startIdx to just after the current match, to see
    // if there are any further matches
    startIdx = idxOld + aOldPattern.length();
  }
  // the final chunk will go to the end of aInput
  result.append(aInput.substring(startIdx));
  return result.toString();
}

// Open a connection to the BDD
private boolean openConnections()
{
  // No error at first
  boolean bOk = true;
  strError = new String();

  if (!bSetConnection)
  {
    try
    {
      // Reuses a connection still held from an earlier call instead of borrowing another one.
      if (conndbcenman == null)
      {
        conndbcenman = refPool.getConnection("dbcenman",
                                             "CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD");
      }
    }
    catch (Exception excp)
    {
      strError += "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
  }
  return bOk;
}

// Close the connection to the BDD
private boolean closeConnections()
{
  // No error yet
  boolean bOk = true;
  strError = new String();

  // Only close the Connection if we opened it!
  if (!bSetConnection)
  {
    try
    {
      if (conndbcenman != null)
      {
        refPool.freeConnection("dbcenman",
                               "CENMAN_EM_GET_ESTADO_PAQUETES_OT_METHOD", conndbcenman);
      }
    }
    catch (Exception excp)
    {
      strError += "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
    // Cleared even if freeing failed, so the next open borrows a fresh connection.
    conndbcenman = null;
  }

  // Everything closed ok?
  return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
  try
  {
    Vector vResultSetAux = new Vector(1);
    // Vector for argument values of this query
    Vector vQueryArgument = null;

    // Values of the arguments
    vQueryArgument = (java.util.Vector)vArguments.get(0);

    // Are there enough arguments?
    if (vQueryArgument.size() != 3)
    {
      // Code 1 unless the block holds exactly three values.
      throw new GcqsQuerySystemException(
          1L, "Invalid number of arguments");
    }

    // Add ps0 arguments
    ps0.setLong(1,
                new java.lang.Double( (String)vQueryArgument.get(2)).
                longValue());
    // Binding order differs from argument order: value 2 is the order id, value 0 feeds the zero
    // test and value 1 the permit match. With ["0","7","15"] all permits of order 15 are used;
    // with ["1","7","15"] only permit 7. Strings are parsed as Double and truncated, so "7.9"
    // binds 7.
    ps0.setLong(2,
                new java.lang.Double( (String)vQueryArgument.get(0)).
                longValue());
    ps0.setLong(3,
                new java.lang.Double( (String)vQueryArgument.get(1)).
                longValue());

    // Execute the query
    Vector vResultSetQuery = new Vector(2);

    vResultSetQuery.add(0, "CENMAN_EM_GET_ESTADO_PAQUETES_OT_QUERY");
    // The ResultSet stays tied to ps0 and is closed with it by the next closeStatements.
    vResultSetQuery.add(1, ps0.executeQuery());

    vResultSetAux.add(0, vResultSetQuery);
    // Replaced only after a successful query, so an exception leaves the earlier result in place.
    vResultSet = vResultSetAux;
    return true;
  }
      // JDBC exception
      catch (java.sql.SQLException sqlex)
      {
        throw new GcqsQuerySystemException(
            -1L, sqlex.toString());
      }
      // GCQS exception
      catch (GcqsQuerySystemException ex)
      {
        throw ex;
      }
      // Other exceptions
      catch (Exception ex)
      {
        // Any other failure, such as a NumberFormatException from a non-numeric argument, is
        // reported as code -2.
        throw new GcqsQuerySystemException(
            -2L, ex.toString());
    }
  }
}
