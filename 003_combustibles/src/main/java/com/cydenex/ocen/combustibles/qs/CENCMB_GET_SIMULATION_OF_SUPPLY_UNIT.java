/*
 * Returns the CENCMB_SIMULACION rows for one supply unit whose simulation start falls in the same
 * year and month as a given date. The call order is init, or the execute overload that takes
 * arguments, then execute, then getResultSet with the name
 * CENCMB_GET_SIMULATION_OF_SUPPLY_UNIT_QUERY. execute opens or reuses a connection, prepares the
 * statement, binds the unit number and date text, and stores the ResultSet. A caller-supplied
 * connection is never returned to the pool; a pooled one from dbcencom is returned by
 * closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SIMULATION_OF_SUPPLY_UNIT
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection; once true the pool is neither asked for nor given back a connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool =Pool.getInstance();
  // Declaracion conexiones;
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if ( conn!=null )
    {
      // Gives back a pooled connection before adopting the caller's, so it is not left held.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Must match the label stored in executeQuerys; vResultSet is null until an execute succeeds.
    if ( strQueryName.equals("CENCMB_GET_SIMULATION_OF_SUPPLY_UNIT_QUERY") )
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13,strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }



  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }



  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the prior statement and releases a pooled connection before switching arguments.
      closeStatements();
      strMethodName = strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }


  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if ( ps != null )
      {
        ps.close();
      }
    }
    catch ( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared regardless of the close outcome, so the next close is a no-op.
    ps = null;

    if ( bError || !closeConnections() )
    {
      throw new SQLException(strError);
    }
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block only, matching the single prepared statement.
    if ( vArguments.size()!=1 )
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if ( !openConnections() )
      throw new SQLException(strError);

    // The date text is parsed with the mask YYYY/MM/DD and both sides are cut to YYYY/MM, so any
    // day within the month selects the same rows; text not fitting the mask raises a database
    // error at execution, wrapped with code -1.
    ps = conndbcencom.prepareStatement("SELECT "
                                               + "* "
                                               + "  FROM CENCMB_SIMULACION "
                                               + "  WHERE "
                                               + "  N_UNIDAD_SUMIN = ? "
                                               + "  AND "
                                               + "  TO_CHAR ( FEC_INI_SIM , 'YYYY/MM' ) = TO_CHAR ( TO_DATE ( ? , 'YYYY/MM/DD' ) , 'YYYY/MM' )",
                                               nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection )
    {
      try
      {
        // Reuses a held connection, so repeated execute() calls draw at most one from the pool.
        if ( conndbcencom==null )
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SIMULATION_OF_SUPPLY_UNIT");
      }
      catch ( Exception excp )
      {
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

    if ( !bSetConnection )
    {
      try
      {
        // Only a pooled connection is freed, and the field is cleared even if freeing throws.
        if ( conndbcencom!=null )
          refPool.freeConnection("dbcencom", "CENCMB_GET_SIMULATION_OF_SUPPLY_UNIT", conndbcencom);
      }
      catch ( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // Exactly two values: the supply unit number, then the date text.
      if ( vQueryArgument.size()!=2 )
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");

      // Parsed as a double and truncated, so "42.9" binds 42; a non-numeric string ends as a code
      // -2 exception.
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      // Bound as text because the SQL itself converts it with TO_DATE.
      ps.setString(2, (String)vQueryArgument.get(1));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SIMULATION_OF_SUPPLY_UNIT_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query ran, so a failed run keeps the previous results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch ( SQLException sqlex )
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( Exception ex )
    {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
