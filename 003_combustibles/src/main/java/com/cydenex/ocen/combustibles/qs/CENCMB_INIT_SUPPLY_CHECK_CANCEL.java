/*
 * Counts, for CENCMB_UNIDAD_SUMIN rows whose N_UNIDAD_SUMIN matches one bound value, the distinct
 * related rows in five tables and returns a single row of five totals through the IExecutorMethod
 * contract. prepare checks that exactly one argument block exists, gets a pooled or injected
 * connection and prepares ps0 with the requested browse mode. executeQuerys then checks the
 * block's size, binds its value, runs ps0 and stores a name/ResultSet pair for getResultSet.
 * closeStatements closes ps0 and, unless a connection was injected, returns it to the pool.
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

public class CENCMB_INIT_SUPPLY_CHECK_CANCEL implements IExecutorMethod{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection. While true, this class neither borrows from nor returns to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;
  
  public  void                 init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName                = strMethod;
    vArguments                   = vArgumentValues;                
  } 
  
  /**
   * Any pooled connection is released before the flag flips; afterwards, closeConnections would
   * skip the release.
   */
  public  void                 setConnection (Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  public  Vector               getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Any other name throws code 13. The ResultSet belongs to ps0 and becomes unusable once
   * closeStatements closes it.
   */
  public  ResultSet            getResultSet (String strQueryName) throws NameNotFoundException  {
    if(strQueryName.equals("CENCMB_GET_SUPPLY_CHECK_CANCEL_QUERY")){
      return(ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public  boolean              execute () throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public  boolean              execute (int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex) {
        throw ex;
    }catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1, ex.toString());
    }    
  }
  
  public  boolean              execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Releases the old statement and connection before switching arguments and preparing again.
   */
  public  boolean              execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName    = strMethod;
      vArguments       = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public  Vector               getResults () {
    return vResultSet;
  }
  
  /**
   * ps0 is cleared regardless of the outcome. A statement close failure short-circuits the
   * connection release and throws the statement message.
   */
  public  void                 closeStatements () throws SQLException {
    strError = new String();
    boolean bError = false; 
    try {
      if(ps0 != null) ps0.close();
    }catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    
    ps0 = null;

    if(!bError && closeConnections())return;
    throw new SQLException(strError);
  }
  
  /**
   * Only the block count is checked here. The block's contents are checked and bound later, in
   * executeQuerys.
   */
  private void                 prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    if(!openConnections()) throw new SQLException(strError);
    
    // The (+) markers outer-join each table to the unit on N_UNIDAD_SUMIN, so a matching unit with
    // no related rows still yields 0s. The five tables join to the same unit, so rows multiply: 2
    // CENCMB_PETICIONES_COMB rows and 3 CENCMB_FACTURAS rows give 6 joined rows, and DISTINCT
    // brings the counts back to 2 and 3. DECODE returns NULL for states other than PAP, APR, ENV
    // or ACE, and COUNT skips NULLs. With no GROUP BY, exactly one row comes back.
    ps0 = conndbcencom.prepareStatement(
    "SELECT "+
    "  COUNT(DISTINCT DECODE(CENCMB_PETICIONES_COMB.COD_ESTADO,'PAP',CENCMB_PETICIONES_COMB.N_PETICIONES_COMB,'APR',CENCMB_PETICIONES_COMB.N_PETICIONES_COMB,'ENV',CENCMB_PETICIONES_COMB.N_PETICIONES_COMB,'ACE',CENCMB_PETICIONES_COMB.N_PETICIONES_COMB,NULL)) AS NUM_PETICIONES, "+
    "  COUNT(DISTINCT CENCMB_PREVIS_PAGO.N_PREVIS_PAGO) AS NUM_PREVIS, "+
    "  COUNT(DISTINCT CENCMB_PREFACTURAS.N_PREFACTURAS) AS NUM_PREFACT, "+
    "  COUNT(DISTINCT CENCMB_COMPR_PAGO.N_COMPR_PAGO) AS NUM_COMPR, "+
    "  COUNT(DISTINCT CENCMB_FACTURAS.N_FACTURAS) AS NUM_FACT "+
    "  FROM "+
    "  CENCMB_PETICIONES_COMB, "+
    "  CENCMB_PREVIS_PAGO, "+
    "  CENCMB_PREFACTURAS, "+
    "  CENCMB_COMPR_PAGO, "+
    "  CENCMB_FACTURAS, "+
    "  CENCMB_UNIDAD_SUMIN "+
    "  WHERE "+
    "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN LIKE ? "+
    "  AND "+
    "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
    "  AND "+
    "  CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
    "  AND "+
    "  CENCMB_PREFACTURAS.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
    "  AND "+
    "  CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
    "  AND "+
    "  CENCMB_FACTURAS.N_UNIDAD_SUMIN(+)=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"
    
    , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }
  
  /**
   * Reuses a held connection; a borrow failure becomes a false return with its message in
   * strError.
   */
  private boolean              openConnections() {
    boolean bOk = true;
    strError = new String();
    
    if(!bSetConnection) {
      try {
        if(conndbcencom == null)conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_CHECK_CANCEL");
      }catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Clears the field even when returning the connection to the pool fails.
   */
  private boolean              closeConnections() {
    boolean bOk = true;
    strError = new String();
    
    if(!bSetConnection) {
      try {
        if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_CHECK_CANCEL", conndbcencom);
      }catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
  
  private boolean              executeQuerys () throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = null;
      vResultSetAux   = new Vector(1);
      // CENCMB_GET_SUPPLY_CHECK_CANCEL_QUERY
      
      Vector      vQueryArgument      = null;
      
      vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The value is parsed as a Double and truncated toward zero, so "42.9" binds 42. Non-numeric
      // text, or a non-String element, fails as code -2.
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      
      Vector      vResultSetQuery     = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_CHECK_CANCEL_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      
      vResultSet = vResultSetAux;
      return true;
    }catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
