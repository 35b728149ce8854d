/*
 * Runs a single parameterised SELECT that lists, for one id, each entity type id with its query
 * name, and keeps the open ResultSet under the key "CENBDI_GET_REPORT_ENTITY_QUERY". init stores
 * the argument blocks, and setConnection optionally switches the instance to a caller-owned
 * connection. Each execute overload prepares the statement on that connection or a pooled one,
 * binds the one value and stores the result for getResultSet and getResults. closeStatements
 * closes the statement and, for pooled use, frees the connection; the three-argument execute calls
 * it first so each run starts from a fresh statement.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_GET_REPORT_ENTITY_QUERY_METHOD implements IExecutorMethod {
  /**
   * Last open or close failure message; reset to empty at the start of each of those steps and
   * used as the text of the SQLException thrown on failure.
   */
  private String strError;
  
  private String strMethodName;
  
  private Vector vArguments;
  
  private Vector vResultSet;
  
  /**
   * True once setConnection received a non-null connection; from then on the pool is bypassed and
   * the caller owns the connection's lifetime.
   */
  private boolean bSetConnection;
  
  private PreparedStatement ps;
  
  private Pool refPool;
  
  private Connection conndbcenbdi;
  
  public CENBDI_GET_REPORT_ENTITY_QUERY_METHOD() {
    this.strError = null;
    this.strMethodName = null;
    this.vArguments = null;
    this.vResultSet = null;
    this.bSetConnection = false;
    this.ps = null;
    this.refPool = Pool.getInstance();
    this.conndbcenbdi = null;
  }
  
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Frees any pooled connection still held, since the field is about to be overwritten.
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    } 
  }
  
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The result sits at index 1 of the first stored block, after the name at index 0.
    if (strQueryName.equals("CENBDI_GET_REPORT_ENTITY_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1); 
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    // Default browse mode 1003 is JDBC TYPE_FORWARD_ONLY.
    return execute(1003);
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // No closeStatements here, so a connection opened by an earlier run is reused by
      // openConnections.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException gcqsQuerySystemException) {
      throw gcqsQuerySystemException;
    } catch (SQLException sqlexception) {
      throw new GcqsQuerySystemException(-1L, sqlexception.toString());
    } 
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Any close failure aborts this run and is wrapped as code -1.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException gcqsQuerySystemException) {
      throw gcqsQuerySystemException;
    } catch (SQLException sqlexception) {
      throw new GcqsQuerySystemException(-1L, sqlexception.toString());
    } 
  }
  
  public Vector getResults() {
    return this.vResultSet;
  }
  
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.ps != null)
        this.ps.close(); 
    } catch (SQLException sqlexception) {
      this.strError = String.valueOf(this.strError) + "Msg=" + sqlexception.getMessage() + ", Error code=" + sqlexception.getErrorCode() + ", State=" + sqlexception.getSQLState() + "\r\n";
      bError = true;
    } 
    this.ps = null;
    // If the statement close failed, short-circuit evaluation skips closeConnections and the error
    // is thrown directly.
    if (bError || !closeConnections())
      throw new SQLException(this.strError); 
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block is expected for the one query; any other count gives code 6.
    if (this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
    if (!openConnections())
      throw new SQLException(this.strError); 
    // Concurrency 1007 is JDBC CONCUR_READ_ONLY; only the scroll type comes from nBrowseMode.
    this.ps = this.conndbcenbdi.prepareStatement("SELECT CENBDT_INFORME_PANEL_ENTIDAD.ID_TIPO_ENTIDAD,    NOMBRE_CONSULTA   FROM CENBDT_INFORME_PANEL_ENTIDAD   WHERE ID_ARBOL_VIRTUAL = ?", nBrowseMode, 1007);
    // Zero means no row limit.
    this.ps.setMaxRows(0);
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection)
      try {
        // Borrows only when nothing is held, keyed by pool name and this class's name.
        if (this.conndbcenbdi == null)
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_GET_REPORT_ENTITY_QUERY_METHOD"); 
      } catch (Exception excp) {
        this.strError = String.valueOf(this.strError) + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }  
    return bOk;
  }
  
  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi != null)
          this.refPool.freeConnection("dbcenbdi", "CENBDI_GET_REPORT_ENTITY_QUERY_METHOD", this.conndbcenbdi); 
      } catch (Exception excp) {
        this.strError = String.valueOf(this.strError) + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } 
      // Cleared even after a failed free so the next open borrows again.
      this.conndbcenbdi = null;
    } 
    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The block must hold exactly one value for the single placeholder; other sizes give code 1.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      this.ps.setString(1, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_GET_REPORT_ENTITY_QUERY");
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only once executeQuery returned, so errors leave the earlier result untouched.
      this.vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlexception) {
      throw new GcqsQuerySystemException(-1L, sqlexception.toString());
    } catch (GcqsQuerySystemException gcqsQuerySystemException) {
      throw gcqsQuerySystemException;
    } catch (Exception e) {
      // Anything else, such as a ClassCastException from a wrong argument type, is reported as
      // code -2.
      throw new GcqsQuerySystemException(-2L, e.toString());
    } 
  }
}
