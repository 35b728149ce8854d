/*
 * Runs one parameterised query that returns a tree of sort criteria for one sort type, each row
 * with its parent's criterion and element. Results are exposed through IExecutorMethod under the
 * name CENEMI_MEASURES_TREE_STRUCTURE. The caller passes one argument block of three numeric
 * strings: a tree id, an element id and a sort type. execute prepares the statement, binds those
 * values and stores the open ResultSet. Connections come from the shared Pool unless setConnection
 * supplied one, and closeStatements closes the statement and returns a pooled connection.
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

public class CENEMI_MEASURES_TREE_STRUCTURE implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection and never cleared. While true, the connection belongs to the caller and
   * is neither fetched from nor returned to the pool.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenemi = null;

  public CENEMI_MEASURES_TREE_STRUCTURE()
  {}

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if  (conn != null)
    {
      // Returns any connection taken from the pool before adopting the caller's one.
      closeConnections();
      conndbcenemi = conn;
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
    // Needs a prior successful execute, because vResultSet is null before it. Any other name
    // throws NameNotFoundException with code 13.
    if  (strQueryName.equals("CENEMI_MEASURES_TREE_STRUCTURE"))
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));

    throw new NameNotFoundException(13L,strQueryName);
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
    catch (GcqsQuerySystemException ex)
    { throw ex; }
    catch (SQLException ex)
    { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first also closes the ResultSet from the previous run and, in pool mode, frees the
      // connection that prepare fetches again.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    { throw ex; }
    catch (SQLException ex)
    { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    boolean bError = false;
    strError = new String();

    try
    {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps = null;

    // Short-circuit: a failed statement close skips the connection release, so strError keeps the
    // statement's message.
    if  (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block is needed because this class runs exactly one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // Placeholders 1 and 2 take the tree id, 3 the element id and 4 the sort type. USER_ELEMENTS
    // holds the elements of that tree whose ID_ELEM_ARBOL starts with the given element's path,
    // that is, its subtree. The (+) marks USER_ELEMENTS as the optional side of an Oracle outer
    // join, so every criterion of the sort type is kept even when its element lies outside that
    // subtree. Parent columns come from scalar subqueries and are null when a criterion has no
    // parent.
    ps = conndbcenemi.prepareStatement("SELECT SC.ID_MANAGE_CRITERIA, "
      +"  \t(SELECT ID_MANAGE_CRITERIA FROM CENEMI_SORT_CRITERIA WHERE ID_SORT_CRITERIA = SC.ID_PARENT_SORT_CRITERIA) AS ID_PARENT_MANAGE_CRITERIA, "
      +"  \tSC.DESCRIPTION, "
      +"  \tMC.ID_SEQ_ELEMENT AS ID_ELEM_BDI, "
      +"  \t(SELECT ID_SEQ_ELEMENT FROM CENEMI_MANAGEMENT_CRITERIA WHERE ID_MANAGE_CRITERIA = "
      +"  \t\t(SELECT ID_MANAGE_CRITERIA FROM CENEMI_SORT_CRITERIA WHERE ID_SORT_CRITERIA = SC.ID_PARENT_SORT_CRITERIA) "
      +"  \t) AS ID_PARENT_ELEM_BDI, "
      +"  \tSC.SORT_ORDER AS ORDEN "
      +"  FROM CENEMI_SORT_CRITERIA SC, "
      +"  \tCENEMI_MANAGEMENT_CRITERIA MC, "
      +"  \t(SELECT V.ID_ELEMENTO "
      +"  \tFROM CENBDT_ARBOL_VIRTUAL_ELEM V "
      +"  \tWHERE V.ID_ARBOL = ? "
      +"  \t\tAND V.ID_ELEM_ARBOL LIKE CONCAT ( "
      +"  \t\t(SELECT DISTINCT ID_ELEM_ARBOL FROM CENBDT_ARBOL_VIRTUAL_ELEM "
      +"  \t\t\tWHERE ID_ARBOL = ? AND ID_ELEMENTO = ? ), '%') "
      +"  \t) USER_ELEMENTS "
      +"  WHERE SC.ID_SORT_TYPE = ? "
      +"  \tAND MC.ID_MANAGE_CRITERIA = SC.ID_MANAGE_CRITERIA "
      +"  \tAND MC.ID_SEQ_ELEMENT = USER_ELEMENTS.ID_ELEMENTO (+) "
      +"  ORDER BY SORT_ORDER", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // Reuses a connection already held, so repeated execute(int) calls share it.
        if (conndbcenemi == null)
          conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_MEASURES_TREE_STRUCTURE");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenemi != null)
          refPool.freeConnection("dbcenemi", "CENEMI_MEASURES_TREE_STRUCTURE", conndbcenemi);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when the release failed, so the next run asks the pool for a fresh
      // connection.
      conndbcenemi = null;
    }

    return bOk;
  }

  /**
   * SQLException becomes code -1 and the argument-count error keeps code 1. Other failures become
   * code -2, for example a value that is not a String or not numeric.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux;
      Vector vQueryArgument;
      Vector vResultSetQuery;

      vResultSetAux = new Vector(1);

      vQueryArgument =  (Vector)vArguments.get(0);
      // The block must hold exactly three values, in order: tree id, element id, sort type.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // The tree id (first argument) is bound to both ID_ARBOL placeholders
      ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      ps.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
      // Each value is parsed through Double and truncated to long, so "42" and "42.9" both bind
      // 42. A non-numeric string throws NumberFormatException, which is reported as code -2.
      ps.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue());
      // The sort type fills the fourth placeholder, SC.ID_SORT_TYPE.
      ps.setLong(4,(new Double((String)vQueryArgument.get(2))).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENEMI_MEASURES_TREE_STRUCTURE");
      // If the DISTINCT subquery finds more than one path for the element, execution fails and the
      // error is reported as code -1.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch (GcqsQuerySystemException ex)
    { throw ex; }
    catch (Exception ex)
    { throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }
}
