/*
 * Runs one read-only query joining CENCMB_CONCEPTOS with CENBDT_V_PIM and exposes the open result
 * set under a single query name. The query keeps rows whose COD_TIPO_CONCEPTO is 'TCA' and appends
 * the matching P.DESCRIPCION in parentheses to each NOM_CONCEPTO. A caller supplies arguments
 * through init or execute, then calls execute, which prepares the statement and runs it in
 * executeQuerys. getResultSet or getResults then read the outcome, and closeStatements closes the
 * statement and returns a pooled connection. The connection comes from the shared pool unless
 * setConnection supplied one.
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

public class CENCMB_MET_LIST_CONCEPT_TIPO_CAMBIO implements IExecutorMethod
{

  /**
   * Scratch text for error messages, reset by openConnections, closeConnections and
   * closeStatements before appending.
   */
  private String strError;
  private String strMethodName;
  /**
   * A single argument block holding exactly one String.
   */
  private Vector vArguments;
  /**
   * After a successful run, one [query name, ResultSet] pair; null before.
   */
  private Vector vResultSet;
  /**
   * Set by setConnection; once true, the pool is bypassed and the caller owns the connection.
   */
  private boolean bSetConnection;
  private PreparedStatement ps0;
  private Pool refPool;
  private Connection conndbcencom;

  public CENCMB_MET_LIST_CONCEPT_TIPO_CAMBIO()
  {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    ps0 = null;
    refPool = Pool.getInstance();
    conndbcencom = null;
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; any pooled connection is returned before the flag is set and the
   * supplied one takes its place.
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
   * One zero for the single query, matching setMaxRows(0) in prepare, which JDBC treats as no row
   * limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads position 0 of vResultSet, which only a successful execute sets; any other name raises
   * NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if(strQueryName.equals("CENCMB_QRY_GP_CONCEPT_TIPO_CAMBIO"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
   * Goes straight to prepare without calling closeStatements, unlike the overload taking a method
   * name; openConnections keeps a connection already held.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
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
   * Closes the earlier statement and any pooled connection, then swaps in the new method name and
   * arguments before preparing.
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

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * bError is set only when the one close fails; the || then skips closeConnections and throws
   * that message, otherwise a failed pool release is thrown instead.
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
    if(bError || !closeConnections())
      throw new SQLException(strError);
    else
      return;
  }

  /**
   * Exactly one argument block is expected, matching the one query; otherwise code 6 is raised
   * before a connection is opened.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if(!openConnections())
      throw new SQLException(strError);
    // 1007 = read-only concurrency
    ps0 = conndbcencom.prepareStatement("SELECT   C.N_CONCEPTO ,   C.NOM_CONCEPTO || ' (' || P.DESCRIPCION || ')' AS NOM_CONCEPTO ,   C.COD_PERIODICIDAD ,   C.COD_TIPO_CONCEPTO ,   C.COD_TIPO_INFORMACION ,   C.COD_AMBITO ,   C.COD_UNIDAD ,   C.COD_TERM_EN   FROM   CENCMB_CONCEPTOS C,   CENBDT_V_PIM P   WHERE C.COD_TIPO_CONCEPTO LIKE 'TCA' AND C.COD_PERIODICIDAD = P.CODIGO AND NVL(P.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
    ps0.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no caller connection was set and none is held; a failure comes
   * back as false with the message in strError.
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
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_LIST_CONCEPT_TIPO_CAMBIO");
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
   * Returns a pooled connection and clears the field even if freeConnection fails; a
   * caller-supplied connection is left alone.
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
          refPool.freeConnection("dbcencom", "CENCMB_MET_LIST_CONCEPT_TIPO_CAMBIO", conndbcencom);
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
    // else, such as a wrongly typed block or value, maps to -2.
    try
    {
      Vector vResultSetAux = new Vector(1);
      // The single value fills both placeholders of NVL(P.COD_IDIOMA, ?) = ?; with 'X',
      // CENBDT_V_PIM rows whose COD_IDIOMA is 'X' or null join in.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_CONCEPT_TIPO_CAMBIO");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // vResultSet is replaced only after the query ran, so a failure leaves the previous value in
      // place.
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
