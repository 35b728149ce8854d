/*
 * Selects the parent multi-concept bill numbers whose current state was recorded in the history
 * table within a date range, for given states, company and supply. The selected bills are
 * unblocked, have no regulation date and are not marked with the configured Allegro-sent value;
 * annulled ones are kept only when their Allegro motive equals that value. init stores the locale
 * and one argument block. prepare validates the five arguments, expands the query template and
 * binds the values. executeQuerys runs the statement and stores the ResultSet under the class name
 * for getResultSet. Connections come from the pool unless setConnection supplies one.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH
  implements IExecutorMethod
{
  private String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  private boolean connectionSet = false;
  /**
   * Upper-cased locale language from init, which prepare substitutes for the LAN_i18N token in the
   * query text.
   */
  private String userLanguage = null;
  private PreparedStatement statement = null;
  private Pool pool = null;
  private Connection connection = null;




  public CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH ()
  {
    pool = Pool.getInstance ();
  }

  public void init (String method, Vector argumentValues,
                    long userId, String userName,
                    long profileId,
                    String language, String country)
  {
    methodName = method;
    // language must not be null, since toUpperCase is called on it.
    userLanguage = language.toUpperCase ();
    arguments = argumentValues;
  }

  public void setConnection (Connection conn)
  {
    if (conn != null)
    {
      // Returns any pooled connection while connectionSet is still false, before the caller's
      // connection takes its place.
      closeConnections ();
      connection = conn;
      connectionSet = true;
    }
  }
  
  

  

  public Vector getMaxNumberOfRecords ()
  {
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
    // Here the stored query name equals the class name.
    if (queryName.equals ("CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH"))
    {
      return (ResultSet)((Vector)resultSets.get (0)).get (1);
    }
    throw new NameNotFoundException (13, queryName);
  }



  public boolean execute ()
    throws GcqsQuerySystemException
  {
    return this.execute (ResultSet.TYPE_FORWARD_ONLY);
  }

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
      // Releases the previous statement and any pooled connection before preparing the new query.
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
    if (hasError || (!closeConnections ()))
    {
      throw new SQLException (errorMessage);
    }
  }

  



  private void prepare (int browseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if (arguments.size () != 1)
    {
    throw new GcqsQuerySystemException (6,
                                        "Arguments blocks and number queries do not match");
    }

    if (!openConnections ())
    {
      throw new SQLException (errorMessage);
    }

    // The five ? markers are filled in order by template arguments 0 to 4: start date, end date,
    // state list, company and supply.
    String queryToken = "SELECT " +
    "  \tP.N_FACT_MULTICONC_PADRE " +
    "  FROM " +
    "  \tCENCMB_FACT_MULTICONC_PADRE P, " +
    "  \tCENCMB_HISTORICOS H " +
    "  WHERE " +
    "  \tP.N_FACT_MULTICONC_VERSION = H.N_FACT_MULTICONC_VERSION AND " +
    "  \tP.COD_ESTADO = H.COD_ESTADO AND " +
    "  \tH.FEC_CAMBIO BETWEEN ? AND ? AND " +
    "  \tP.COD_ESTADO IN (? ) AND " +
    "  \tP.COD_EMPRESA = ? AND " +

    "  \tP.N_SUMIN = ? AND " +

    "  \tP.BLOQUEADO = 0 AND " +
    "  \tNVL(P.ENVIO_ALLEGRO, '0') <> (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'ENV_FACT_GAS_ALLEGRO_OK') AND " +
    "  \t(P.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_EST_FM_ANULADA') " +
    "   OR " +
    "  \t(P.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_EST_FM_ANULADA') AND P.MOTIVO_ALLEGRO = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'ENV_FACT_GAS_ALLEGRO_OK'))) AND " +
    "  \tP.FEC_REGUL IS NULL";

    // Replaces every LAN_i18N in the text with the user's language.
    queryToken = CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH.replaceLanguage (queryToken, "LAN_i18N", userLanguage);

    Vector queryArgument = null;
    boolean bArrayExpected = false;

    queryArgument = (Vector)arguments.get (0);
    // The block must hold start date, end date, a String[] of states, company and supply; any
    // other size gives code 1.
    if (queryArgument.size () != 5)
    {
      throw new GcqsQuerySystemException (
        1,
        "Invalid number of arguments"
      );
    }

    try
    {
      PatternTemplateSQL template = new PatternTemplateSQL (queryToken);
      
      bArrayExpected = false;
      // The dates are written into the SQL text as TO_DATE literals in YYYY-MM-DD form rather than
      // bound, so they take no parameter index.
      template.setArgument (0, "TO_DATE('" + escapeQuotes ((String)queryArgument.get (0)) + "', 'YYYY-MM-DD')", 1);
      bArrayExpected = false;
      template.setArgument (1, "TO_DATE('" + escapeQuotes ((String)queryArgument.get (1)) + "', 'YYYY-MM-DD')", 1);
      // The flag records which kind of value is being cast, so a ClassCastException is reported as
      // code 11 (array expected) or code 12 (primitive expected).
      bArrayExpected = true;
      String[] states = (String[])queryArgument.get (2);
      // An empty array would leave the IN list with no values, so code 19 is raised instead.
      if (states.length == 0)
      {
        throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
      }
      // One marker per state; three states give "?, ?, ?".
      StringBuffer stateMarks = new StringBuffer ();
      for (int i = 0; i < states.length; i++)
      {
        if (i > 0)
          stateMarks.append (", ");
        stateMarks.append ("?");
      }
      template.setArgument (2, stateMarks.toString (), 1);
      bArrayExpected = false;
      String company = (String)queryArgument.get (3);
      // Company and supply stay as bind markers and are bound after the statement is prepared.
      template.setArgument (3, "?", 1);
      bArrayExpected = false;
      String supply = (String)queryArgument.get (4);
      template.setArgument (4, "?", 1);

      try
      {
        statement = connection.prepareStatement (
            template.getCompleteForm ()
          );
        statement.setMaxRows (0);
        // Binding starts at position 1 with the states because the dates were inlined. With three
        // states, the states take 1 to 3, company 4 and supply 5.
        for (int i = 0; i < states.length; i++)
        {
          statement.setString (i + 1, states[i]);
        }
        statement.setString (states.length + 1, company);
        statement.setString (states.length + 2, supply);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException (neaex.toString ());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException (bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  // Doubles single quotes so the value cannot leave the SQL string literal it is placed in
  private static String escapeQuotes (String value)
  {
    // A null date passes through unchanged, and the caller's string concatenation then inserts the
    // word null.
    if (value == null)
      return null;

    return value.replace ("'", "''");
  }

  /**
   * Replaces each non-overlapping occurrence from left to right: ("a LAN_i18N b LAN_i18N",
   * "LAN_i18N", "ES") gives "a ES b ES". The empty-pattern check matters because indexOf("")
   * matches at startIdx every time, and startIdx would never advance.
   */
  public static String replaceLanguage (String input, String oldPattern, String newPattern)
  {
    if (oldPattern.equals (""))
      return input;

    StringBuffer result = new StringBuffer ();
    int startIdx = 0;
    int idxOld = 0;

    while((idxOld = input.indexOf (oldPattern, startIdx)) >= 0) {
      result.append (input.substring (startIdx, idxOld));
      result.append (newPattern);

      // Resuming after the match means text already inserted is never scanned again.
      startIdx = idxOld + oldPattern.length ();
    }
    result.append (input.substring (startIdx));

    return result.toString ();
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
          // Borrowed from the pool under the class name, which closeConnections passes back when
          // freeing it.
          connection = pool.getConnection ("dbcencom",
                                           "CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH");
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
                               "CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH",
                               connection);
        }
      }
      catch (java.lang.Exception excp2)
      {
        excp = excp2;
        errorMessage += "Msg=" + excp.getMessage () + "\r\n";
        ok = false;
      }
      // Cleared even if freeing failed, so the next openConnections asks the pool for a new
      // connection.
      connection = null;
    }
    return ok;
 }


  /**
   * All binding happens in prepare, so this only runs the statement and wraps its ResultSet with
   * the query name.
   */
  private boolean executeQuerys ()
    throws GcqsQuerySystemException
   {
    try
    {
      Vector resultSetsAux = new Vector (1);
      Vector resultSetQuery = null;
      
      resultSetQuery = new Vector (2);
      resultSetQuery.add (0, "CENCMB_GET_MULTICONC_BILLS_ALLEGRO_BATCH");
      resultSetQuery.add
      (
        1,
        statement.executeQuery ()
      );
      resultSetsAux.add (0, resultSetQuery);

      // Replaced only on success, so a failed query leaves the earlier results readable.
      resultSets = resultSetsAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException (-1, sqlex.toString ());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException (-2, ex.toString ());
    }
  }

}
