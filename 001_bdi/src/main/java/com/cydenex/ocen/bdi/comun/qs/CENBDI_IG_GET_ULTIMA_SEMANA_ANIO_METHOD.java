/*
 * Runs one parameterised SQL lookup for the highest week-of-year number stored in
 * CENBDT_CALENDARIO_SEMANA for a given year, behind the IExecutorMethod contract. A caller sets
 * the method name and arguments with init or with the three-argument execute, runs execute, reads
 * the single ResultSet through getResultSet or getResults, and finally calls closeStatements.
 * prepare obtains a connection and builds the statement, and executeQuerys binds the year and runs
 * it; psQuery, conndbcenbdi and strError carry state between them. The connection comes from the
 * shared Pool unless setConnection supplied one, and in that case the caller keeps ownership and
 * this class never returns it to the pool.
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

public class CENBDI_IG_GET_ULTIMA_SEMANA_ANIO_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection adopts a caller's connection, and nothing resets it. From then
   * on openConnections and closeConnections leave conndbcenbdi alone, so it is neither drawn from
   * nor returned to the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  
  private PreparedStatement psQuery = null;
  private Pool refPool = Pool.getInstance();
  
  private Connection conndbcenbdi = null;
  
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    // Upper-cased once here for later use by replaceLanguage; a null language throws
    // NullPointerException at this line.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues; 
  }
  
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Any pool connection held so far is released before the reference is replaced, because
      // afterwards it could no longer be returned. A null argument is ignored and keeps pool mode.
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // There is one entry for the single query, and it is the same 0 that prepare passes to
    // setMaxRows, which JDBC reads as no row limit.
    vMaxNumberOfRecords.add(0, new Integer("0"));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The name must match exactly. The ResultSet sits at index 1 of the first block built by
    // executeQuerys, so calling this before a successful execute fails on a null vResultSet.
    if (strQueryName.equals("CENBDI_IG_GET_ULTIMA_SEMANA_ANIO_QUERY"))
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1); 
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    // 1003 = forward-only result set
    return execute(1003);
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      // Relies on init having set vArguments. A GcqsQuerySystemException passes through unchanged,
      // while an SQLException is wrapped with code -1.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      // Closing the previous statement also closes the ResultSet it produced. A pool connection is
      // handed back here, so prepare draws a fresh one.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  public Vector getResults()
  {
    return this.vResultSet;
  }
  
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    
    try 
    { 
      if (this.psQuery != null) this.psQuery.close();
    } catch (SQLException sqlex) 
    { 
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true; 
    }
    // Cleared whether or not close succeeded, so later calls see no statement.
    this.psQuery = null;    
    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // vArguments holds one argument block per query, and exactly one query runs here. Any other
    // count fails with code 6 before a connection is opened.
    if (this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    String sQuery = 
            "SELECT    MAX(N_SEMANA_ANIO) AS ULTIMA_SEMANA  " +
              " FROM    CENBDT_CALENDARIO_SEMANA  " +
              " WHERE    ANIO = ?";
      
    
    sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
    // 1007 = read-only concurrency
    this.psQuery = this.conndbcenbdi.prepareStatement(sQuery, nBrowseMode, 1007);
    this.psQuery.setMaxRows(0);
  }
  
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
    // With an empty pattern, indexOf would keep matching at startIdx without advancing, so the
    // input is returned as is. Example: replacing "LAN_i18N" with "ES" in "T_LAN_i18N" gives
    // "T_ES".
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // The search resumes after the replaced token, so a new text that contains the pattern is
      // never matched again.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));        
    return result.toString();
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    
    // With a caller-supplied connection nothing is opened, and true is returned without checking
    // that connection.
    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenbdi == null)
          this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_IG_GET_ULTIMA_SEMANA_ANIO_METHOD");          
      }
      catch (Exception excp)
      {
        // The failure text stays in strError, and prepare throws it as an SQLException.
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
  
  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();
    
    if (!this.bSetConnection)
    {
      try
      {
        
        // Uses the same pool name and caller label as getConnection, so the release matches the
        // request.
        if (this.conndbcenbdi != null)
          this.refPool.freeConnection("dbcenbdi", "CENBDI_IG_GET_ULTIMA_SEMANA_ANIO_METHOD", this.conndbcenbdi);          
      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      
      // Cleared even when the release throws, so the next openConnections asks the pool for a new
      // connection.
      this.conndbcenbdi = null;
    }
    
    return bOk;
  }
    
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try
    {
      
      Vector vResultSetAux = new Vector(1);
      
      Vector vQueryArgument;
      vQueryArgument = (Vector)this.vArguments.get(0);
      // The single block must carry exactly one value, the year.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      
      // The year arrives as a String and is parsed as a Double, then truncated, so "12.0" and
      // "12.9" both bind 12. Non-numeric text raises NumberFormatException, which the last catch
      // turns into code -2.
      this.psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
  
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_IG_GET_ULTIMA_SEMANA_ANIO_QUERY");
      // MAX yields one row even when the year has no weeks, with ULTIMA_SEMANA NULL in that case.
      vResultSetQuery.add(1, this.psQuery.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);      
      
      // Assigned only after the query ran, so a failed call leaves the previous result in place.
      this.vResultSet = vResultSetAux;
            
      return true;
    } catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
