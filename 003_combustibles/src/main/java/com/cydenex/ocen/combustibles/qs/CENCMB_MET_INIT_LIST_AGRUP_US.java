/*
 * Runs three read-only queries and hands back their open result sets by query name. The queries
 * read CENBDT_V_TIPO_COMBUSTIBLE, CENBDT_V_SUBTIPO_COMBUSTIBLE, and a join of
 * CENBDT_V_COMBUSTIBLES with the subtype view, each filtered by one value per argument block. A
 * caller supplies the method name and argument blocks through init or through execute, then calls
 * execute. execute closes earlier statements, builds the three statements in prepare, and binds
 * and runs them in executeQuerys, after which getResultSet or getResults read the outcome. The
 * connection comes from the shared pool unless setConnection supplied one, and closeStatements
 * closes the statements and returns a pooled connection, so results must be read before it is
 * called.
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

public class CENCMB_MET_INIT_LIST_AGRUP_US implements IExecutorMethod
{

  /**
   * Scratch text for error messages; openConnections, closeConnections and closeStatements each
   * reset it before appending.
   */
  private String strError;
  private String strMethodName;
  /**
   * Argument blocks, one Vector per query in query order, each expected to hold exactly one
   * String.
   */
  private Vector vArguments;
  /**
   * After a successful run, three [query name, ResultSet] pairs in the order ps0, ps1, ps2; null
   * until then.
   */
  private Vector vResultSet;
  /**
   * True once setConnection supplied a connection; from then on openConnections and
   * closeConnections leave the pool alone and the caller owns the connection.
   */
  private boolean bSetConnection;
  /**
   * Statements for the three queries, created by prepare and closed and nulled by closeStatements.
   */
  private PreparedStatement ps0;
  private PreparedStatement ps1;
  private PreparedStatement ps2;
  private Pool refPool;
  /**
   * Either borrowed from the pool under the name dbcencom or supplied through setConnection; all
   * three statements share it.
   */
  private Connection conndbcencom;

  public CENCMB_MET_INIT_LIST_AGRUP_US()
  {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    ps0 = null;
    ps1 = null;
    ps2 = null;
    refPool = Pool.getInstance();
    conndbcencom = null;
  }

  /**
   * Only the method name and argument blocks are kept; the user, profile, language and country
   * values are not used.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored, and closeConnections runs before the flag is set, so a
   * connection taken earlier from the pool is returned before the supplied one replaces it.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, matching the setMaxRows(0) calls in prepare, which JDBC treats as no row
   * limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Looks up the result set by fixed position in vResultSet, so it works only after a successful
   * execute; any other name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 = forward-only result sets
    return execute(1003);
  }

  /**
   * closeStatements runs first so statements and a pooled connection from an earlier run are
   * released, then prepare takes a connection again; SQLExceptions become GcqsQuerySystemException
   * with code -1.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Same flow as execute(int), but the stored method name and argument blocks are replaced before
   * preparing.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Returns the live vector, whose result sets stay usable only until closeStatements.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try, so one failure does not stop the others from closing;
   * the messages pile up in strError.
   */
  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps0 != null)
        ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    try
    {
      if(ps1 != null)
        ps1.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try
    {
      if(ps2 != null)
        ps2.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    // The || short-circuits: closeConnections runs only when every statement closed cleanly;
    // otherwise the gathered messages are thrown before the connection is touched.
    if(bError || !closeConnections())
      throw new SQLException(strError);
    else
      return;
  }

  /**
   * The block count must equal the query count, three here, before any connection is opened;
   * otherwise code 6 is raised.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if(vArguments.size() != 3)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if(!openConnections())
      throw new SQLException(strError);
    // 1007 = read-only concurrency
    ps0 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    ps0.setMaxRows(0);
    ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    ps1.setMaxRows(0);
    // This join has four placeholders, two per view, so subtype and fuel rows are both filtered by
    // the same value.
    ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    ps2.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no caller connection was set and none is held yet; a failure
   * is reported through the false return and strError rather than an exception.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_INIT_LIST_AGRUP_US");
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection and clears the field even when freeConnection fails; a
   * caller-supplied connection stays open and kept.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_MET_INIT_LIST_AGRUP_US", conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    // Database errors map to code -1, argument-count errors pass through with code 1, and anything
    // else, such as a block that is not a Vector or a value that is not a String, maps to -2.
    try
    {
      Vector vResultSetAux = new Vector(3);
      // Each block must hold exactly one value, which fills both placeholders of NVL(COD_IDIOMA,
      // ?) = ?; with value 'X', rows whose COD_IDIOMA is 'X' or null match, since NVL turns null
      // into 'X'.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if(vQueryArgument1.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps1.setString(1, (String)vQueryArgument1.get(0));
      ps1.setString(2, (String)vQueryArgument1.get(0));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      if(vQueryArgument2.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps2.setString(1, (String)vQueryArgument2.get(0));
      ps2.setString(2, (String)vQueryArgument2.get(0));
      ps2.setString(3, (String)vQueryArgument2.get(0));
      ps2.setString(4, (String)vQueryArgument2.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      // vResultSet is replaced only after all three queries ran, so a failure midway leaves the
      // previous value in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
