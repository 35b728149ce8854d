/*
 * Finds the area-type elements above a given element in the CENBDE_ELEMENTOS hierarchy and exposes
 * them through the IExecutorMethod contract under the query name CENBDI_GET_AREA_FOR_NODO.
 * Arguments come from init or from the argument-taking execute. prepare checks the block count,
 * opens a pooled or caller-supplied connection and prepares the statement, then executeQuerys
 * binds the element id and leaves the open ResultSet in vResultSet. Statement, connection and
 * ownership flag are per-instance state, so closeStatements must follow use to close ps0 and
 * return a pooled connection.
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

public class CENBDI_GET_AREA_FOR_NODO
    implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection; while true, the pool is bypassed on open and close, and the caller keeps
   * ownership of the connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0   = null;  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;
  public CENBDI_GET_AREA_FOR_NODO()
  {
  }
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }
  public void setConnection(Connection conn)
  {
    if(conn!=null) {
      // Frees any pool connection held so far before the caller's connection replaces it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);    // One integer per query

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENBDI_GET_AREA_FOR_NODO")) {
      // Index 1 of the single result block is the open ResultSet; before any execute, vResultSet
      // is still null.
      return( (ResultSet)((Vector)vResultSet.get(0)).get(1) );
    }
    else
      throw new NameNotFoundException(13L, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException
  {
    try {
      // Closes the earlier statement and returns any pooled connection, so prepare below opens one
      // again.
      closeStatements();   // close current statements objects

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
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

    try {
      if(ps0!=null)
        ps0.close();
    }

    catch (SQLException sqlex) {
      strError = strError.concat("Msg=" + sqlex.getMessage() + ", Error code=" +
                       sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
          // Cleared whether or not close succeeded; if close failed, the throw below happens
          // before the connection is released.
          ps0 = null;

    // close connections
    if(bError)
      throw new SQLException(strError);


    if(!closeConnections())
      throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query, and this class runs one query, so any other count is error
    // code 6.
    if(this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    // open connections
    if(!openConnections())
      throw new SQLException(strError);

// Oracle hierarchical walk: START WITH picks the given element, and PRIOR COD_FUNCIONAL_PADRE =
// COD_FUNCIONAL makes each next row the one whose functional code equals the previous row's parent
// code, so the walk climbs toward the root. The WHERE filter applies after the walk and keeps only
// types equal to the OPE_COD_TIPO_ELEMENTO_AREA constant, so ancestors of other types are passed
// through but not returned.
ps0 = conndbcenbdi.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_COD_TIPO_ELEMENTO_AREA')   START WITH (ID_SECUENCIAL_ELEMENTOS) = ?   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
  }
  private boolean openConnections()
  {
    boolean  bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        // Reuses an open connection and asks the pool only when none is held.
        if(conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_AREA_FOR_NODO");
        
      }
      catch (Exception excp) {
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
    
  }

  private boolean closeConnections()
  {
    boolean  bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_GET_AREA_FOR_NODO", conndbcenbdi);

        
      }
      catch (Exception excp) {
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      
    conndbcenbdi = null;
    }

    return bOk;
  }
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

Vector vQueryArgument = (Vector)vArguments.get(0);
// Only the starting element id is expected; any other count is error code 1.
if(vQueryArgument.size() != 1)
  throw new GcqsQuerySystemException(1L, 
                                     "Invalid number of arguments");
// The string id is parsed as a double and truncated, so "7.0" binds 7; non-numeric text ends in
// code -2 through the generic catch.
ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
Vector vResultSetQuery = new Vector(2);
vResultSetQuery.add(0, "CENBDI_GET_AREA_FOR_NODO");
// The open ResultSet is stored for getResultSet and stays valid only until ps0 is closed.
vResultSetQuery.add(1, ps0.executeQuery());
vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex) {
      // SQL errors become code -1, framework errors are rethrown as they are, and anything else
      // becomes code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
