/*
 * Runs two read-only queries for one panel configuration and hands back their result sets by name
 * through the IExecutorMethod contract. A caller supplies two argument blocks, either through init
 * followed by execute() or directly through the execute overloads that take a method name. prepare
 * obtains a connection and builds both statements, then executeQuerys binds the arguments, runs
 * the statements and stores each result set paired with its query name in vResultSet. The
 * connection either comes from the pool under the "dbcenemi" key or is passed in through
 * setConnection, and the bSetConnection flag decides whether this object releases it.
 * closeStatements ends a run by closing both statements and returning any pooled connection.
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

public class CENEMI_MEASURES_FORMULA_MNG
implements IExecutorMethod
{
  /**
   * Collects messages from the open and close helpers and becomes the text of the SQLException
   * they lead to; each helper resets it to empty before starting.
   */
  private String strError = null;

  private String strMethodName  = null;

  /**
   * Must hold exactly two Vectors of Strings: index 0 has two values for the type info query,
   * index 1 has three values for the nodes query.
   */
  private Vector      vArguments  = null;

  /**
   * Stays null until executeQuerys first succeeds; after that it has two entries, each a
   * two-element Vector holding the query name and its open ResultSet.
   */
  private Vector      vResultSet  = null;

  /**
   * Once true, openConnections and closeConnections leave the connection alone, so the caller
   * keeps ownership of it; nothing in this class sets it back to false.
   */
  private boolean     bSetConnection = false;

  private PreparedStatement typeInfoStatement = null;

  private PreparedStatement nodesStatement = null;

  private Pool                  refPool                            = Pool.getInstance();

  private Connection            conndbcenemi                       = null;

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale values are not
   * stored.
   */
  public void init( String     strMethod,
                    Vector     vArgumentValues,
                    long       lUserId,
                    String     strUserName,
                    long       lProfileId,
                    String     strLanguage,
                    String     strCountry)
  {
    strMethodName  = strMethod;
    vArguments     = vArgumentValues;
  }

  public void setConnection(Connection  conn)
  {
    if (conn != null)
    {
      // Releases any pooled connection held before the switch; if a caller connection was already
      // set, this call does nothing.
      closeConnections();
      conndbcenemi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one zero limit per query, matching the two entries stored in vResultSet.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
  {
    // An execute call must have succeeded before this is called, because vResultSet is null until
    // then. Each name matches the one stored at index 0 of its pair.
    if (strQueryName.equals("CENEMI_MEASURES_TYPE_INFO_MNG_LIST"))
    {
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENEMI_MEASURES_NODES_LIST"))
    {
      return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
    }
    else
    {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute()
  throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY); 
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
      // Rethrown unchanged so its error code survives; only SQLExceptions from prepare are wrapped
      // with code -1.
      throw (GcqsQuerySystemException)ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); 
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
  throws GcqsQuerySystemException
  {
    try
    {
      // closeStatements also returns a pooled connection, and prepare then fetches one again, so
      // this overload always starts with fresh statements.
      closeStatements();
      strMethodName  = strMethod;
      vArguments     = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw (GcqsQuerySystemException)ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements()
  throws SQLException
  {
    // Messages from both closes accumulate, so a failure closing the first statement does not stop
    // the second from being closed.
    strError = new String();
    boolean                  bError = false;

    try
    {
      if (typeInfoStatement != null)
        typeInfoStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    typeInfoStatement = null;

    try
    {
      if (nodesStatement != null)
        nodesStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    nodesStatement = null;

    // If closing a statement failed, the short-circuit skips closeConnections and the statement
    // messages are thrown. Otherwise a failed pool release throws with the pool's message, because
    // closeConnections resets strError.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int    nBrowseMode)
  throws SQLException, GcqsQuerySystemException
  {
    // Only the number of blocks is checked here, with code 6; the size of each block is checked in
    // executeQuerys.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);

    // Oracle NVL means a null argument makes the panel or module filter match every row where that
    // column is not null. Rows come back ordered by CALC_ORDER, and nBrowseMode sets the scroll
    // type.
    typeInfoStatement = conndbcenemi.prepareStatement(new String("SELECT   " +
                                                                 "\t TYPE_INFO.ID_TYPE_INFO_MANAGE,   " +
                                                                 "\t TYPE_INFO.DESCRIPTION,   " +
                                                                 "\t TYPE_INFO.ID_SORT_TYPE,   " +
                                                                 "\t C_INFO.CALC_ORDER   " +
                                                                 "FROM   " +
                                                                 "\t CENEMI_TYPE_INFO_MANAGE TYPE_INFO,   " +
                                                                 "\t CENEMI_PANEL_CONF_INFO C_INFO,   " +
                                                                 "\t CENEMI_PANEL_CONFIGURATION CONF   " +
                                                                 "WHERE   " +
                                                                 "\t C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   " +
                                                                 "\t AND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL)   " +
                                                                 "\t AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   " +
                                                                 "\t AND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   " +
                                                                 "\t AND ACTIVE = 1   " +
                                                                 "ORDER BY CALC_ORDER"),
                                                                 nBrowseMode,
                                                                 ResultSet.CONCUR_READ_ONLY);
    // In JDBC, zero means no row limit.
    typeInfoStatement.setMaxRows(0);

    // Returns the sort criteria of active type infos whose management criterion's element lies in
    // the subtree under the given start element. CONNECT BY walks that subtree in the virtual tree
    // named by the panel's ID_VIRTUAL_TREE. If that panel name matches several configurations, the
    // single-row subquery fails and is reported as -1.
    nodesStatement = conndbcenemi.prepareStatement(new String("SELECT TYPE_INFO.ID_TYPE_INFO_MANAGE, SORT_CRIT.ID_MANAGE_CRITERIA,   SORT_CRIT.DESCRIPTION, SORT_CRIT.SORT_ORDER FROM CENEMI_TYPE_INFO_MANAGE TYPE_INFO,  " +
                                                               " \t\tCENEMI_PANEL_CONF_INFO C_INFO, CENEMI_PANEL_CONFIGURATION CONF, CENEMI_SORT_CRITERIA SORT_CRIT, CENEMI_MANAGEMENT_CRITERIA MAN_CRIT  " +
                                                               " \t\tWHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION  " +
                                                               " \t\tAND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL) AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)  " +
                                                               " \t\tAND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE  " +
                                                               " \t\tAND ACTIVE = 1  " +
                                                               " \t\tAND TYPE_INFO.ID_SORT_TYPE = SORT_CRIT.ID_SORT_TYPE  " +
                                                               " \t\tAND SORT_CRIT.ID_MANAGE_CRITERIA = MAN_CRIT.ID_MANAGE_CRITERIA  " +
                                                               " \t\tAND MAN_CRIT.ID_SEQ_ELEMENT IN (  " +
                                                               " \t\t\t SELECT ID_ELEMENTO  " +
                                                               " \t\t\t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM  " +
                                                               " \t\t\t\t\t START WITH ID_ELEMENTO = ?  " +
                                                               " \t\t\t\t\t AND ID_ARBOL = ( SELECT ID_VIRTUAL_TREE FROM CENEMI_PANEL_CONFIGURATION WHERE NAME_PANEL = NVL (? , CONF.NAME_PANEL) )  " +
                                                               " \t\t\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL =  " +
                                                               " \t\t\t\t\t\tID_ELEM_ARBOL_PADRE)"),
                                                               nBrowseMode,
                                                               ResultSet.CONCUR_READ_ONLY);
    nodesStatement.setMaxRows(0);

  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // With an external connection, nothing is opened and the result is always true.
    if (!bSetConnection)
    {
      try
      {
        // A pooled connection that is already held is reused, so repeated execute(int) calls do
        // not take a second one.
        if (conndbcenemi == null)
          conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_MEASURES_FORMULA_MNG");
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
          refPool.freeConnection("dbcenemi","CENEMI_MEASURES_FORMULA_MNG",conndbcenemi);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when the release failed, so the next open asks the pool for a new connection.
      conndbcenemi = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
  throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);

      Vector vTypeInfoArgument = (Vector) vArguments.get(0);
      // In block 0, index 0 is the panel name and index 1 the module code, which is the reverse of
      // block 1, where the module code comes first.
      if (vTypeInfoArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      typeInfoStatement.setString(1,(String)vTypeInfoArgument.get(0));
      typeInfoStatement.setString(2,(String)vTypeInfoArgument.get(1));
      Vector vTypeInfoResultSetQuery = new Vector(2);
      vTypeInfoResultSetQuery.add(0,"CENEMI_MEASURES_TYPE_INFO_MNG_LIST");
      vTypeInfoResultSetQuery.add(1,typeInfoStatement.executeQuery());
      vResultSetAux.add(0,vTypeInfoResultSetQuery);

      Vector vNodesArgument = (Vector) vArguments.get(1);
      if (vNodesArgument.size() != 3)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // Argument 2 is the panel name (used twice), 0 the module code, 1 the start element id
      nodesStatement.setString(1,(String)vNodesArgument.get(2));
      nodesStatement.setString(2,(String)vNodesArgument.get(0));
      // The element id is parsed as a decimal and then truncated, so "42" and "42.9" both bind 42.
      // A non-numeric string throws NumberFormatException, which is reported with code -2.
      nodesStatement.setLong(3,(new Double((String)vNodesArgument.get(1))).longValue());
      nodesStatement.setString(4,(String)vNodesArgument.get(2));

      Vector vNodesResultSetQuery = new Vector(2);
      vNodesResultSetQuery.add(0,"CENEMI_MEASURES_NODES_LIST");
      vNodesResultSetQuery.add(1,nodesStatement.executeQuery());
      vResultSetAux.add(1,vNodesResultSetQuery);


      // Assigned only after both queries have run, so a failure leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      // This catch must come before catch Exception; otherwise argument-count errors would be
      // rewrapped with code -2.
      throw (GcqsQuerySystemException)ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
    return true;
  }
}
