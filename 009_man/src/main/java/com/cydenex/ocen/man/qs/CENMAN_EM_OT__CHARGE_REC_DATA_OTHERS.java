/*
 * Runs three parameterized SELECTs that join CENMAN_EM_ORDEN_TRABAJO to CENMAN_EM_OT_PR_OTROS and
 * returns their open result sets, each paired with a query name. Arguments come from init or from
 * the three-argument execute as a Vector of three blocks, one block per statement. prepare checks
 * the block count, gets a connection and prepares the statements, and executeQuerys then binds and
 * runs them in a fixed order. Results are read through getResultSet or getResults. closeStatements
 * releases the statements and gives a pooled connection back; a connection passed to setConnection
 * is never returned to the pool here.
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

public class CENMAN_EM_OT__CHARGE_REC_DATA_OTHERS implements IExecutorMethod
{
  /**
   * Collects error text for the SQLException thrown by closeStatements or prepare; openConnections
   * and closeConnections reset it to empty on entry.
   */
  private String strError = null;

  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;

  /**
   * Once true it stays true, and openConnections and closeConnections then skip the pool entirely.
   */
  private boolean bSetConnection = false;

  private PreparedStatement psOwnCost = null;
  private PreparedStatement psExternalCost = null;
  private PreparedStatement psTransportCost = null;

  private Pool refPool = Pool.getInstance ();

  private Connection conndbcenman = null;

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Any pooled connection obtained earlier is freed before the
   * supplied one is adopted, because after that closeConnections no longer touches the pool.
   */
  public void setConnection (Connection conn)
  {
    if (conn != null)
    {
      closeConnections ();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns three entries, one per query, and each is zero.
   */
  public java.util.Vector getMaxNumberOfRecords ()
  {
    Vector vMaxNumberOfRecords = new Vector (3);
    vMaxNumberOfRecords.add (0, new Integer (0));
    vMaxNumberOfRecords.add (1, new Integer (0));
    vMaxNumberOfRecords.add (2, new Integer (0));
    return vMaxNumberOfRecords;
  }

  /**
   * Needs a prior successful execute, because vResultSet stays null until executeQuerys completes.
   * Index 0, 1 and 2 follow the order in which executeQuerys stores the results.
   */
  public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals ("CENMAN_EM_OT_OTHEROWNCOSTQUERY"))
    {
      return (java.sql.ResultSet) ((Vector) vResultSet.get (0)).get (1);
    }
    else if (strQueryName.equals ("CENMAN_EM_OT_OTHEREXTERNALCOSTQUERY"))
    {
      return (java.sql.ResultSet) ((Vector) vResultSet.get (1)).get (1);
    }
    else if (strQueryName.equals ("CENMAN_EM_OT_OTHERTRANSPORTCOSTQUERY"))
    {
      return (java.sql.ResultSet) ((Vector) vResultSet.get (2)).get (1);
    }
    throw new NameNotFoundException (13L, strQueryName);
  }

  public boolean execute () throws GcqsQuerySystemException
  {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments given to init. SQLExceptions from prepare are rethrown as
   * GcqsQuerySystemException with code -1.
   */
  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare (nBrowseMode);
      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString ());
    }
  }

  public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statements and hands a pooled connection back to the pool; prepare
      // fetches a connection again.
      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString ());
    }
  }

  public java.util.Vector getResults ()
  {
    return vResultSet;
  }

  public void closeStatements () throws SQLException
  {
    strError = new String ();
    boolean bError = false;
    try
    {
      if (psOwnCost != null)
      {
        psOwnCost.close ();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    // The field is cleared even when close failed, so a later call does not close that statement a
    // second time.
    psOwnCost = null;
    try
    {
      if (psExternalCost != null)
      {
        psExternalCost.close ();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    psExternalCost = null;
    try
    {
      if (psTransportCost != null)
      {
        psTransportCost.close ();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    psTransportCost = null;
    // closeConnections runs only when every statement closed without error. Otherwise the
    // SQLException carries the accumulated statement errors.
    if (!bError && closeConnections ())
    {
      return ;
    }
    throw new SQLException (strError);
  }

  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The check runs before any connection is opened; each block's own size is checked later in
    // executeQuerys.
    if (vArguments.size () != 3)
    {
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections ())
    {
      throw new SQLException (strError);
    }
    // Own-cost rows are the rows for the work order and uppercased scope whose COD_CONCEPTO is
    // NULL.
    psOwnCost = conndbcenman.prepareStatement ("SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,    CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,    CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,    CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,    CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,    CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,    CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE"
      + "   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS"
      + "   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_OTROS.ID_OT ) AND "
      + "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND "
      + "   ( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) =? ) AND "
      + "   CENMAN_EM_OT_PR_OTROS.COD_CONCEPTO IS NULL"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit under JDBC.
    psOwnCost.setMaxRows (0);
    // With no COD_CONCEPTO filter, this query returns every row for the work order and scope.
    // Given the same first two arguments, that includes the rows of the other two queries.
    psExternalCost = conndbcenman.prepareStatement ("SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,    CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,    CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,    CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,    CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,    CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,    CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE"
      + "   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS"
      + "   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_OTROS.ID_OT ) AND "
      + "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND "
      + "   ( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) = ? )"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psExternalCost.setMaxRows (0);
    // Transport rows match the third parameter exactly against COD_CONCEPTO.
    psTransportCost = conndbcenman.prepareStatement ("SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,    CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,    CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,    CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,    CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,    CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,    CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE"
      + "   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS"
      + "   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_OTROS.ID_OT ) AND "
      + "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND "
      + "   ( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) =? ) AND "
      + "   CENMAN_EM_OT_PR_OTROS.COD_CONCEPTO = ?"
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psTransportCost.setMaxRows (0);
  }

  private boolean openConnections ()
  {
    boolean bOk = true;
    strError = new String ();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
        {
          // The pool is used only when no connection is held yet. The class name passed here
          // matches the one given to freeConnection.
          conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_OT__CHARGE_REC_DATA_OTHERS");
        }
      }
      catch (Exception excp)
      {
        // On failure the method returns false, and prepare turns strError into an SQLException.
        strError = strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections ()
  {
    boolean bOk = true;
    strError = new String ();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
        {
          refPool.freeConnection ("dbcenman", "CENMAN_EM_OT__CHARGE_REC_DATA_OTHERS", conndbcenman);
        }
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage () + "\r\n";
        bOk = false;
      }
      // The field is cleared even if freeConnection threw, so the next openConnections asks the
      // pool for a fresh connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys () throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector (3);
      Vector vResultSetQuery;

      Vector vQueryArgument = (Vector) vArguments.get (0);
      // Each block is checked just before its own statement runs. A wrong size in block 1 or 2
      // therefore fails after the earlier statements have already executed.
      if (vQueryArgument.size () != 2)
      {
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
      }
      // The ID arrives as a String, is parsed as a Double and is truncated, so "42" and "42.9"
      // both bind as 42. The scope is bound unchanged, but the SQL compares it with
      // UPPER(COD_AMBITO), so only an uppercase value can match.
      psOwnCost.setLong (1,  new Double ( (String) vQueryArgument.get (0)).longValue ());
      psOwnCost.setString (2,  (String) vQueryArgument.get (1));
      vResultSetQuery = new Vector (2);
      vResultSetQuery.add (0, "CENMAN_EM_OT_OTHEROWNCOSTQUERY");
      // The ResultSet stays open and belongs to psOwnCost; it is closed when closeStatements
      // closes that statement, so callers must read it first.
      vResultSetQuery.add (1, psOwnCost.executeQuery ());
      vResultSetAux.add (0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector) vArguments.get (1);
      if (vQueryArgument1.size () != 2)
      {
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
      }
      psExternalCost.setLong (1,  new Double ( (String) vQueryArgument1.get (0)).longValue ());
      psExternalCost.setString (2,  (String) vQueryArgument1.get (1));
      vResultSetQuery = new Vector (2);
      vResultSetQuery.add (0, "CENMAN_EM_OT_OTHEREXTERNALCOSTQUERY");
      vResultSetQuery.add (1, psExternalCost.executeQuery ());
      vResultSetAux.add (1, vResultSetQuery);

      Vector vQueryArgument2 = (Vector) vArguments.get (2);
      // The third block needs a third element, the COD_CONCEPTO value.
      if (vQueryArgument2.size () != 3)
      {
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
      }
      psTransportCost.setLong (1,  new Double ( (String) vQueryArgument2.get (0)).longValue ());
      psTransportCost.setString (2,  (String) vQueryArgument2.get (1));
      psTransportCost.setString (3,  (String) vQueryArgument2.get (2));
      vResultSetQuery = new Vector (2);
      vResultSetQuery.add (0, "CENMAN_EM_OT_OTHERTRANSPORTCOSTQUERY");
      vResultSetQuery.add (1, psTransportCost.executeQuery ());
      vResultSetAux.add (2, vResultSetQuery);

      // vResultSet is replaced only after all three queries succeed. If any step fails, it keeps
      // the previous run's results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException (-1L, sqlex.toString ());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException (-2L, ex.toString ());
    }
  }
}
