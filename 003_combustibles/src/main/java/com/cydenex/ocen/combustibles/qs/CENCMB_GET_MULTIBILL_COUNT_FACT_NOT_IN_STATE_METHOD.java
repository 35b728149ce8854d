/*
 * Counts the bills that hang, through their child records, off one parent multi-concept bill
 * version and whose state differs from a given code. The class follows the IExecutorMethod
 * contract. init or the argument-taking execute stores one argument block. prepare checks that
 * block, gets a connection and compiles the statement. executeQuerys binds the two values and
 * stores the ResultSet under a fixed query name, which getResultSet and getResults return.
 * Connections come from the shared pool under "dbcencom" unless setConnection supplied one, which
 * the class then never frees.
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

public class CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_METHOD implements IExecutorMethod {
  /**
   * Reset and filled by the open and close helpers; its text becomes the message of the
   * SQLException they lead to.
   */
  private String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * True once setConnection has supplied a connection; openConnections and closeConnections then
   * leave that connection to the caller.
   */
  private boolean connectionSet = false;
  private PreparedStatement statement = null;
  private Pool pool = null;
  private Connection connection = null;




  public CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_METHOD ()
  {
    pool = Pool.getInstance ();
  }

  /**
   * Only the method name and arguments are kept, and the user, profile and locale values are
   * ignored. arguments must be a Vector holding one inner Vector of two Strings, which prepare and
   * executeQuerys check.
   */
  public void init (String method, Vector argumentValues,
                    long userId, String userName,
                    long profileId,
                    String language, String country)
  {
    methodName = method;
    arguments = argumentValues;
  }

  public void setConnection (Connection conn)
  {
    if (conn != null)
    {
      // Runs while connectionSet is still false, so a connection taken earlier from the pool is
      // returned to it before being replaced.
      closeConnections ();
      connection = conn;
      connectionSet = true;
    }
  }



  public Vector getMaxNumberOfRecords ()
  {
    // One entry per query, here 0; prepare also calls setMaxRows(0), which JDBC treats as no row
    // limit.
    Vector maxNumberOfRecords = new Vector (1);

    maxNumberOfRecords.add (
      0,
      new Integer (0)
    );

    return maxNumberOfRecords;
  }

  public ResultSet getResultSet (String queryName)
    throws NameNotFoundException
  {
    if (queryName.equals ("CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_QUERY"))
    {
      // resultSets holds one entry, a two-element Vector of query name and ResultSet, so index 1
      // is the ResultSet that executeQuerys stored.
      return (ResultSet)((Vector)resultSets.get (0)).get (1);
    }
    throw new NameNotFoundException (13, queryName);
  }




  public boolean execute ()
    throws GcqsQuerySystemException
  {
    return this.execute (ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments from init; browseMode is passed to prepareStatement as the ResultSet
   * type, for example TYPE_SCROLL_INSENSITIVE for a scrollable result.
   */
  public boolean execute (int browseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare (browseMode);
      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1, ex.toString ());
    }
  }

  public boolean execute (String method, Vector argumentsParam)
    throws GcqsQuerySystemException
  {
    return this.execute (method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (String method, Vector argumentsParam, int browseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and any pooled connection first, so openConnections then
      // takes a fresh one.
      closeStatements ();
      methodName = method;
      arguments = argumentsParam;
      prepare (browseMode);
      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1, ex.toString ());
    }
  }

  public Vector getResults ()
  {
    return resultSets;
  }



  public void closeStatements ()
    throws SQLException
  {
    boolean hasError = false;

    errorMessage = new String ();

    try
    {
      if (statement != null) statement.close ();
    }
    catch (SQLException sqlex2)
    {
      errorMessage += "Msg=" + sqlex2.getMessage () + ", Error code=" + sqlex2.getErrorCode ()	+ ", State=" + sqlex2.getSQLState () + "\r\n";
      hasError = true;
    }
    statement = null;
    // The || calls closeConnections only when the statement closed without error.
    if (hasError || (!closeConnections ()))
    {
      throw new SQLException (errorMessage);
    }
  }





  private void prepare (int browseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // One block is accepted because one query runs; any other count gives code 6.
    if (arguments.size () != 1)
    {
    throw new GcqsQuerySystemException (6,
                                        "Arguments blocks and number queries do not match");
    }

    if (!openConnections ())
    {
      throw new SQLException (errorMessage);
    }

   

    // Parameter 1 is the parent version number and parameter 2 the state code to exclude.
    statement = connection.prepareStatement (
      "SELECT COUNT(*) AS NUM_NO_VISADAS " +
      "  FROM " +
      "  \t CENCMB_FACT_MULTICONC_PADRE PADRE, " +
      "  \t CENCMB_FACT_MULTICONC_HIJA HIJA, " +
      "  \t CENCMB_FACTURAS FACT " +
      "  WHERE " +
      "   \t PADRE.N_FACT_MULTICONC_VERSION = ? " +
      "  \t AND " +
      "  \t HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION " +
      "  \t AND " +
      "  \t FACT.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION " +
      "  \t AND " +
      "  \t FACT.COD_ESTADO <> ?",

      browseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    statement.setMaxRows (0);
  }




  private boolean openConnections ()
  {
    boolean ok = true;
    Exception excp = null;

    errorMessage = new String ();

    if (!connectionSet)
    {
      try
      {
        if (connection == null)
        {
          connection = pool.getConnection ("dbcencom",
                                           "CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_METHOD");
        }
      }
      catch (java.lang.Exception excp2)
      {
        excp = excp2;
        errorMessage += "Msg=" + excp.getMessage () + "\r\n";
        ok = false;
      }
    }

    return ok;
  }

  private boolean closeConnections ()
  {
    boolean ok = true;
    Exception excp = null;

    errorMessage = new String ();

    if (!connectionSet)
    {
      try
      {
        if (connection != null)
        {
          pool.freeConnection ("dbcencom",
                               "CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_METHOD",
                               connection);
        }
      }
      catch (java.lang.Exception excp2)
      {
        excp = excp2;
        errorMessage += "Msg=" + excp.getMessage () + "\r\n";
        ok = false;
      }
      connection = null;
    }
    return ok;
  }


  private boolean executeQuerys ()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector resultSetsAux = new Vector (1);
      Vector resultSetQuery = null;
      Vector queryArgument = null;

      // For a block like ["1024.0", "X"], the version goes through Double, so "1024.0" binds 1024
      // and "12.9" binds 12. A non-numeric string throws NumberFormatException, which is reported
      // as code -2.
      queryArgument = (Vector)arguments.get (0);
      if (queryArgument.size () != 2)
      {
        throw new GcqsQuerySystemException (
          1,
          "Invalid number of arguments"
        );
      }
      statement.setLong (1, (new Double ((String)queryArgument.get (0))).longValue ());
      statement.setString (2, (String)queryArgument.get (1));

      resultSetQuery = new Vector (2);
      // getResultSet matches on this name.
      resultSetQuery.add (0, "CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_QUERY");
      resultSetQuery.add
      (
        1,
        statement.executeQuery ()
      );
      resultSetsAux.add (0, resultSetQuery);

      // resultSets is replaced only after the query succeeds, so a failed execute leaves the
      // earlier results in place.
      resultSets = resultSetsAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException (-1, sqlex.toString ());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException (-2, ex.toString ());
    }
  }

}
