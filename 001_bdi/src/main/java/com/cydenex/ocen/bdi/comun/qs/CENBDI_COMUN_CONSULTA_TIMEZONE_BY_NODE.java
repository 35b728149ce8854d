/*
 * Looks up the time zone that applies to one element node. The single argument is an element id,
 * and the query walks the element hierarchy upward from that node, returning the zone of the
 * closest level that has one assigned. Callers call init with the argument blocks, then an execute
 * overload, which prepares the statement on a pool connection (or one given through setConnection)
 * and runs it. The open ResultSet is then read through getResultSet or getResults. closeStatements
 * closes the statement and, unless the connection came from setConnection, returns the connection
 * to the pool, so results must be read before it is called.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE implements IExecutorMethod
{
  private String strMethodName = null;
  /**
   * Holds one block per query. This class runs a single query, so the outer Vector must hold
   * exactly one inner Vector of argument strings.
   */
  private Vector vArguments = null;
  /**
   * Holds a one-entry Vector whose element is [query name, open ResultSet]; it stays null until
   * the first successful run.
   */
  private Vector vResultSet = null;
  /**
   * True when the caller supplied the connection; it decides whether closeStatements returns the
   * connection to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool  = Pool.getInstance();
  private Connection conndbcenbdi = null;
  // --------------------------------------------------------------------------
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  // --------------------------------------------------------------------------
  public void setConnection(Connection conn)
  {
    // Returns a held pool connection to the pool before adopting the caller's one. With
    // bSetConnection set, closeStatements does not free that connection to the pool.
    if(!bSetConnection && conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE", conndbcenbdi);
    conndbcenbdi = conn;
    // closeStatements leaves a caller-owned connection in place, so later runs keep using it and
    // prepare never fetches a pool connection while it is held.
    bSetConnection = true;
  }
  // --------------------------------------------------------------------------
  public Vector getMaxNumberOfRecords()
  {
    // Zero is the row limit for the single query, matching setMaxRows(0) in prepare, which JDBC
    // treats as no limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  // --------------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {  
    // Only the query's own name is accepted. The set is read from slot 1 of the first entry, so
    // this needs a prior successful execute; before that vResultSet is still null.
    if(strQueryName.equals("CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE"))
       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    
    throw new NameNotFoundException(13L, strQueryName);
  }
  // --------------------------------------------------------------------------
  public boolean execute() throws GcqsQuerySystemException 
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the rows can only be
    // read forward.
    return execute(1003);
  }
  // --------------------------------------------------------------------------
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Uses the arguments stored by init. Unlike the overload that takes a method name, it does
      // not close a previous statement first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  // --------------------------------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  // --------------------------------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Closing first releases the statement from an earlier run and, for a pool connection, the
      // connection too, and closing a statement also closes the ResultSet it returned. prepare
      // then fetches a fresh connection.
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  // --------------------------------------------------------------------------
  public Vector getResults()
  {
    return vResultSet;
  }
  // --------------------------------------------------------------------------
  public void closeStatements() throws SQLException 
  {
    // Errors are collected instead of thrown at once, so the connection is still released when
    // closing the statement fails; a single SQLException carrying every collected message is
    // raised at the end.
    String strError = new String();
    boolean bError = false;
    // Close prepared statements...
    
    try
    {
      if(ps0 != null)
      ps0.close();
    }
    catch(SQLException sqlex) 
    {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even after a failed close, so a later call does not retry the same statement.
    ps0 = null;
    
    // Close connection
    if(!bSetConnection)
    {
      try
      {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE", conndbcenbdi);
      }
      catch(Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bError = true;
      }
      // Nulled so the next prepare fetches a new pool connection instead of reusing the freed one.
      conndbcenbdi = null;
    }
    
    if(bError) 
    {
      throw new SQLException(strError);
    }
  }
  // --------------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, one per query; any other count is rejected before a
    // connection is taken.
    if(vArguments.size() != 1)
    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    // A connection is fetched only when none is held. Marking it as not caller-supplied makes
    // closeStatements return it to the pool.
    if(conndbcenbdi == null) {
      conndbcenbdi = refPool.getConnection("dbcenbdi", " getClass().getName()");
      bSetConnection = false;
    }
    // Time zone of the nearest ancestor of the node that has one
    ps0 = conndbcenbdi.prepareStatement("SELECT * FROM (" +
         "   SELECT " +
         "   CENBDT_ZONA_HORARIA.ID_ZONA_HORARIA, " +
         "   CENBDT_ZONA_HORARIA.DESCRIPCION, " +
         "   CENBDT_ZONA_HORARIA.ZONA_HORARIA_JAVA, " +
         "   CENBDT_ZONA_HORARIA.ZONA_HORARIA_BBDD" +
         "   FROM CENBDT_ZONA_HORARIA, CENBDT_ZONA_HORARIA_NODO, " +
         "   (SELECT ID_SECUENCIAL_ELEMENTOS , LEVEL AS NIVEL " +
         "   FROM CENBDE_ELEMENTOS " +
         "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
         "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ARBOL" +
         "   WHERE " +
         "   ARBOL.ID_SECUENCIAL_ELEMENTOS = CENBDT_ZONA_HORARIA_NODO.ID_SECUENCIAL_ELEMENTOS " +
         "   AND CENBDT_ZONA_HORARIA_NODO.ID_ZONA_HORARIA = CENBDT_ZONA_HORARIA.ID_ZONA_HORARIA" +
         "   ORDER BY NIVEL)" +
         "   WHERE ROWNUM < 2",
         nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    // The statement numbers the node itself as LEVEL 1 and each parent one higher, so ordering by
    // NIVEL and keeping ROWNUM 1 picks the lowest level with a zone. For example, if the node has
    // none, its parent has zone A and the grandparent zone B, A is returned; with no zone on any
    // level the set is empty, yet execute still returns true. A max-rows value of 0 sets no driver
    // limit.
    ps0.setMaxRows(0);
  }
  // --------------------------------------------------------------------------
  private boolean executeQuerys() throws GcqsQuerySystemException 
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      
      // Recover arguments for query CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE...
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The single block must carry exactly one value, the element id bound to the START WITH
      // placeholder.
      if(vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Setting (long) argument nPosition = 1...
      ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // The result is built locally and stored only after executeQuery succeeds, so a failed run
      // leaves the earlier vResultSet in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // SQL failures map to code -1, argument-count errors keep their own code, and other
      // exceptions such as parse or cast errors map to -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
