/*
 * Fetches every calendar week in CENBDT_CALENDARIO_SEMANA that lies wholly between two bounds,
 * returning its identifiers, numbers, year, month, start and end dates and OPTIMIST_LOCK column,
 * sorted by year, month and week of month. The class implements IExecutorMethod: init or the
 * three-argument execute supplies the arguments, execute runs the query, getResultSet or
 * getResults exposes the single ResultSet, and closeStatements releases the statement and
 * connection. prepare opens the connection and builds the statement, and executeQuerys converts
 * the two text bounds to timestamps and binds them; psQuery, conndbcenbdi and strError are shared
 * between these steps. A connection given through setConnection belongs to the caller, while
 * otherwise the shared Pool supplies and receives it.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDI_IG_SEMANA_OPERATIVA_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Turned on by setConnection and never turned off. While it is on, openConnections and
   * closeConnections skip the pool and keep the caller's connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  
  private PreparedStatement psQuery = null;
  private Pool refPool = Pool.getInstance();
  
  private Connection conndbcenbdi = null;
  
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    // Upper-cased for replaceLanguage; a null language throws NullPointerException here.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues; 
  }
  
  public void setConnection(Connection conn)
  {
  
    if (conn != null)
    {
      // Hands any pool connection back first, so that it is not lost when the reference is
      // overwritten. A null connection is ignored.
      closeConnections();
      this.conndbcenbdi= conn;
      this.bSetConnection = true;
    }
    
  }
  
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Reports 0 for the single query, the value prepare also passes to setMaxRows, which JDBC
    // treats as unlimited.
    vMaxNumberOfRecords.add(0, new Integer("0"));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The accepted name lacks the class's METHOD suffix and has GET inserted, so callers must pass
    // exactly this text. The ResultSet is index 1 of the first block, and vResultSet is null until
    // execute succeeds.
    if (strQueryName.equals("CENBDI_IG_GET_SEMANA_OPERATIVA_QUERY"))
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
      // Arguments must already be set by init. SQLExceptions are wrapped with code -1, and
      // GcqsQuerySystemExceptions pass through.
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
      // Closing the previous statement also closes its ResultSet. A pool connection goes back to
      // the pool and prepare fetches another one.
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
    // Reset whether or not close threw, so the next step starts without a statement.
    this.psQuery = null;    
    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is allowed, one per query. Any other count fails with code 6
    // before a connection is requested.
    if (this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // Rows need FECHA_INICIO at or after the first bound and FECHA_FIN at or before the second, so
    // a week crossing either bound is left out. With bounds at day 1 and day 31, a week from day 3
    // to day 9 is returned but one from day 29 into the next month is not. A first bound later
    // than the second yields no rows.
    String sQuery = 
            "SELECT    ID_CALENDARIO_SEMANA, N_SEMANA_ANIO, N_SEMANA_MES, ANIO," +
              " MES, FECHA_INICIO, FECHA_FIN," +              
              " OPTIMIST_LOCK  " +
            " FROM    CENBDT_CALENDARIO_SEMANA  " +
            " WHERE    FECHA_INICIO >= ?" +
            " AND    FECHA_FIN <= ?  " +
            " ORDER BY ANIO, MES, N_SEMANA_MES ASC";
    
    sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
    // 1007 = read-only concurrency
    this.psQuery = this.conndbcenbdi.prepareStatement(sQuery, nBrowseMode, 1007);
    this.psQuery.setMaxRows(0);
  }
  
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
    // Returns the input untouched for an empty pattern, since indexOf would otherwise match
    // without advancing. For example, "A LAN_i18N B" with "FR" gives "A FR B".
    if (aOldPattern.equals(""))
      return aInput;
    
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // The search restarts after the inserted text, so a new text containing the pattern does not
      // get replaced again.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));        
    return result.toString();
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    
    // A caller's connection is taken as given, and true is returned without checking it.
    if (!this.bSetConnection)
    {
      try
      {
        
        // Only asks the pool when nothing is held, so later prepares reuse the same connection
        // until it is closed.
        if (this.conndbcenbdi == null)
          this.conndbcenbdi= refPool.getConnection("dbcenbdi", "CENBDI_IG_SEMANA_OPERATIVA_METHOD");      
      }
      catch (Exception excp)
      {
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
        
        // Frees with the same pool name and label that getConnection used.
        if (this.conndbcenbdi != null)
          this.refPool.freeConnection("dbcenbdi", "CENBDI_IG_SEMANA_OPERATIVA_METHOD", this.conndbcenbdi);          
      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      
      // Cleared even if the release throws, so the next open requests a new connection.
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
      // The block must hold exactly two values, the lower and then the upper bound.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      
      // Each bound is a String turned into a java.util.Date by DateConverse.stringLargerToDate,
      // then into a Timestamp through its millisecond value. An exception other than SQLException
      // raised here ends in code -2.
      this.psQuery.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
      this.psQuery.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_IG_GET_SEMANA_OPERATIVA_QUERY");
      // An empty result is a normal outcome when no week fits inside the bounds.
      vResultSetQuery.add(1, this.psQuery.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);      
      
      // Set only after the query succeeded, so a failure leaves the prior result reachable.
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
