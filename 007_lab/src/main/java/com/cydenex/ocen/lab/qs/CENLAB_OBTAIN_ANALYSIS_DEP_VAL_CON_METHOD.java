/*
 * Runs one fixed lookup against the dbcenlab database and exposes its cursor under a single query
 * name. The caller stores a method name and argument blocks through init or the three-argument
 * execute. execute then calls prepare, which checks the one argument block, fills a
 * PatternTemplateSQL with the sample id, the state codes and the analysis id, and prepares the
 * resulting text. executeQuerys runs the statement and stores the [name, ResultSet] pair that
 * getResultSet and getResults hand out. The connection comes from the shared Pool unless
 * setConnection supplied one, and the cursor stays usable until closeStatements closes its
 * statement.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_ANALYSIS_DEP_VAL_CON_METHOD implements IExecutorMethod
{
  /**
   * Collects error text for the current open, close or statement-close step; each of those steps
   * resets it first.
   */
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * Set to true once setConnection receives a non-null connection, and never cleared; while true,
   * openConnections and closeConnections leave the pool alone, so the caller keeps ownership of
   * the connection.
   */
  private boolean bSetConnection = false;

  /**
   * Closing this statement in closeStatements also closes the ResultSet handed out by
   * getResultSet, so rows must be read before the next three-argument execute or closeStatements.
   */
  private PreparedStatement statement = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenlab = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage,
      String strCountry)
  {
    // Only the method name and argument blocks are kept; the user, profile and locale values are
    // not stored.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // On the first non-null call bSetConnection is still false, so a connection taken from the
      // pool is returned there before the external one replaces it.
      closeConnections();
      conndbcenlab = conn;
      bSetConnection = true;
    }
  }

  /*****************************************************************************************
   ***** Return 0 in all the vector elements. **********************************************
   *****************************************************************************************/
  public Vector getMaxNumberOfRecords()
  {
    // Holds a single entry because the results vector holds a single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /*****************************************************************************************
   ***** Return A cursor (JDBC ResultSet) with all the records retrieved by the given ******
   ***** query name of the registered method. ******************************************
   *****************************************************************************************/
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
  {
    if (strQueryName
        .equals("CENLAB_OBTAIN_ANALYSIS_DEP_VAL_CON_QUERY")) {
      // Position 0 of the results vector holds the only query's [name, ResultSet] pair, and only
      // executeQuerys fills that vector, so execute must have succeeded first.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /*****************************************************************************************
   ***** Execute the queries associated to the registered method in browse mode. **********
   *****************************************************************************************/
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /*****************************************************************************************
   ***** Execute the queries associated to the registered method, with the given ***********
   ***** arguments (vArgumentsValues param), in the indicated browse mode. ***************
   ***** Return TRUE if all was OK and this method's queries were executed. ***************
   *****************************************************************************************/
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // Uses the method name and argument blocks already stored by init or by an earlier execute.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // SQL failures are wrapped with code -1, the same code executeQuerys uses; query-system
      // errors pass through unchanged.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /*****************************************************************************************
   ***** Execute the queries of the given method with the given arguments and *************
   ***** with browse mode ResultSet.TYPE_FORWARD_ONLY. Return TRUE if all *****************
   ***** was OK and this method's queries were executed. *******************************
   *****************************************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /*****************************************************************************************
   ***** Execute the queries associated to the method with the given name with*************
   ***** the given arguments (vArgumentsValues param), in the indicated ****************
   ***** browse mode. Return TRUE if all was OK and this method's queries were executed.****
   *****************************************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
  {
    try {
      // Closes the previous statement and returns any pooled connection before the new arguments
      // are stored, so prepare then takes a fresh pooled connection.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /*****************************************************************************************
   ***** Close all JDBC statements. ****************************************************
   *****************************************************************************************/
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try {
      if (statement != null)
        statement.close();
    } catch (SQLException sqlex) {
      strError +=
          "Msg=" + sqlex.getMessage() + ", Error code="
              + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so the next prepare sets a new statement.
    statement = null;

    // Free registered connections.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException
  {
    // One block is required for the one query; passing two blocks, for example, fails with code 6
    // before any connection is opened.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,
        "Arguments blocks and number queries do not match");
    // The connection is opened before the contents of the block are checked, so a bad block still
    // leaves a connection held until closeStatements.
    if (!openConnections()) throw new SQLException(strError);
    // The block must hold, in order, the sample id string, a String[] of state codes and the
    // analysis id string.
    Vector vQueryArgument = (Vector) vArguments.get(0);
    if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1,
        "Invalid number of arguments");
    // Records whether the cast under way expects an array or a plain string, so a
    // ClassCastException can be reported with code 11 or 12.
    boolean bArrayExpected = false;

    try {
      PatternTemplateSQL template = new PatternTemplateSQL(
"select cenlab_analysis.COD_ANALYSIS_END from cenlab_analysis where "+
"  id_sample = ? and "+
"  id_analysis != ? and "+
"  cod_state_analysis in (? ) and "+
"  id_analysis in (select distinct id_analysis from CENLAB_ANALYSIS_DEP where id_analysis_cal = ? and id_analysis != ? )");

      bArrayExpected = false;
      template.setArgument(0, (String) vQueryArgument.get(0),
          1);
      bArrayExpected = false;
      template.setArgument(1, (String) vQueryArgument.get(2),
        1);
      bArrayExpected = true;
      // The state codes fill the IN list, so an empty array is rejected with code 19 before it is
      // bound.
      if (((String[]) (String[]) vQueryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(
          19, "Empty arrays not allowed");
      template.setArgumentArray(2, (String[]) (String[]) vQueryArgument
          .get(1), 0);
      bArrayExpected = false;
      // The analysis id at element 2 fills three placeholders. With the block ["42", {"S1","S2"},
      // "7"], the query selects analyses of sample 42 other than 7, in state S1 or S2, whose ids
      // appear in CENLAB_ANALYSIS_DEP with id_analysis_cal 7.
      template.setArgument(3, (String) vQueryArgument.get(2),
        1);
      bArrayExpected = false;
      template.setArgument(4, (String) vQueryArgument.get(2),
        1);

      try {

        // The filled-in text is prepared with no JDBC parameters left to bind; if an argument is
        // still missing, the NotEnoughArgumentsException is rewrapped as an SQLException.
        statement = conndbcenlab.prepareStatement(template.getCompleteForm());
        // Zero means no row limit in JDBC.
        statement.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
          (bArrayExpected ? "An array value" : "A primitive value")
              + " was expected");
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
/******************************************************************
 ************** Connection dbcenlab regist on Pool.************
 *****************************************************************/
      try {
        // A connection is taken only when none is held, so repeated prepares without
        // closeStatements reuse the same pooled connection.
        if (conndbcenlab == null) conndbcenlab = refPool
            .getConnection("dbcenlab",
                "CENLAB_OBTAIN_ANALYSIS_DEP_VAL_CON_METHOD");

      } catch (Exception excp) {
        // Pool failures become a message and a false result, which prepare raises as an
        // SQLException.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenlab != null) refPool.freeConnection("dbcenlab",
            "CENLAB_OBTAIN_ANALYSIS_DEP_VAL_CON_METHOD", conndbcenlab);

      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even if freeing failed, so openConnections will take a new connection.
      conndbcenlab = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    /*****************************************************************************************
     ***** Assign query results to results vector structure. First element contains ******
     ***** the query name, second element contains the corresponding result set. ******
     *****************************************************************************************/
    try {
      // Builds [[query name, ResultSet]], the shape that getResultSet reads by position.
      Vector vResultSetAux = new Vector(1); // Vector of executed
      // querys.
      Vector vResultSetQuery = new Vector(2); // Result set vector for
      // one query.

      // CENLAB_OBTAIN_ANALYSIS_DEP_VAL_CON_QUERY cursor.
      vResultSetQuery.add(0, "CENLAB_OBTAIN_ANALYSIS_DEP_VAL_CON_QUERY");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query succeeded, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      // Any other failure is reported with code -2 rather than -1.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
