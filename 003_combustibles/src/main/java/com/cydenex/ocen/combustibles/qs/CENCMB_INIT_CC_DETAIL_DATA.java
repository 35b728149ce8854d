/*
 * Runs four parameterless lookup queries, each reading CODIGO and DESCRIPCION from one of the
 * views CENBDT_V_CTO, CENBDT_V_PEN, CENBDT_V_TPA and CENBDT_V_TPE. It exposes their open
 * ResultSets through the IExecutorMethod contract. Execute prepares all four statements on one
 * connection, pooled from "dbcencom" unless injected by setConnection. It then checks that each of
 * the four argument blocks is empty, runs the queries in a fixed order and stores them in
 * vResultSet. getResultSet maps each query name to its position in that order, and the ResultSets
 * stay open until closeStatements closes the statements and releases a pooled connection.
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

public class CENCMB_INIT_CC_DETAIL_DATA implements IExecutorMethod {

  /**
   * Error text of the latest open, close or statement-close pass; each pass resets it before
   * appending.
   */
  private   String       strError             = null;
  
  private   String       strMethodName        = null;
  /**
   * Four argument blocks, one per query in CTO, PEN, TPA, TPE order; every block must be an empty
   * Vector.
   */
  private   Vector       vArguments           = null;
  
  /**
   * After a successful execute, four [query name, ResultSet] pairs at indexes 0 to 3 in CTO, PEN,
   * TPA, TPE order; null before the first success.
   */
  private   Vector       vResultSet           = null;
      
  /**
   * Set once a caller connection is adopted, after which pool acquisition and release are skipped.
   */
  private   boolean       bSetConnection        = false;
  private   PreparedStatement psCto                  = null;
  private   PreparedStatement psPen                  = null;
  private   PreparedStatement psTpa                  = null;
  private   PreparedStatement psTpe                  = null;
    
  private   Pool          refPool              = Pool.getInstance ();
  private   Connection    conndbcencom             = null;
  
  public void init (String strMethod, Vector vArgumentValues, long lUserId, 
                    String strUserName, long lProfileId, String strLanguage, 
                    String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  public void setConnection (Connection conn) {
    // Null is ignored. A pooled connection is freed while the flag is still false, because once it
    // is true closeConnections no longer releases anything.
    if (conn != null) {
      closeConnections ()     ;
      conndbcencom = conn         ;
      bSetConnection = true   ;
    }
  }

  public Vector getMaxNumberOfRecords () {
    // One zero per query, in the same order as the results; a zero is the JDBC setMaxRows value
    // for no limit.
    Vector vMaxNumberOfRecords = new Vector(4)        ;
    vMaxNumberOfRecords.add (0, new Integer (0))    ;
    vMaxNumberOfRecords.add (1, new Integer (0))    ;
    vMaxNumberOfRecords.add (2, new Integer (0))    ;
    vMaxNumberOfRecords.add (3, new Integer (0))    ;
    return vMaxNumberOfRecords                          ;
  }

  /**
   * getResultSet
   * Query name is: CENCMB_TABLE_CTO_QUERY
   * Query name is: CENCMB_TABLE_PEN_QUERY
   * Query name is: CENCMB_TABLE_TPA_QUERY
   * Query name is: CENCMB_TABLE_TPE_QUERY
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Each name maps to a fixed index: CTO 0, PEN 1, TPA 2, TPE 3. Index 1 inside the pair is the
    // ResultSet, and before any execute vResultSet is null, so this throws NullPointerException.
    if (strQueryName.equals ("CENCMB_TABLE_CTO_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get (0)).get (1);    
    }
    if (strQueryName.equals ("CENCMB_TABLE_PEN_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get (1)).get (1);    
    }
    if (strQueryName.equals ("CENCMB_TABLE_TPA_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get (2)).get (1);    
    }
    if (strQueryName.equals ("CENCMB_TABLE_TPE_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get (3)).get (1);    
    }
    // Code 13 with the requested name marks an unknown query name.
    throw new NameNotFoundException (13, strQueryName);
  }

  /**
   * execute
   */
  public boolean execute () throws GcqsQuerySystemException {
    return execute (ResultSet.TYPE_FORWARD_ONLY)  ;
  }

  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Statements from an earlier run are not closed first here; the three-argument overload does
      // that.
      prepare (nBrowseMode)     ;
      return executeQuerys ()   ;
    }
    catch (GcqsQuerySystemException ex) {
      throw ex ;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1, ex.toString ())     ;
    }
  }

  public boolean execute (String strMethod, Vector vArgumentsParam) 
  throws GcqsQuerySystemException {
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
  }
  
  public boolean execute (String strMethod, Vector vArgumentsParam, 
  int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees the previous four statements, their ResultSets (per JDBC) and a pooled
      // connection, so repeated calls do not stack open statements.
      closeStatements ()        ;      
      strMethodName = strMethod     ;
      vArguments = vArgumentsParam  ;
      prepare (nBrowseMode)     ;   
      return executeQuerys ()       ;
    }
    catch (GcqsQuerySystemException ex) {
      throw ex ;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1, ex.toString ())     ;
    }
  }

  /**
   * Get results
   */
  public Vector getResults () {
    return vResultSet ;
  }

  /**
   * Close sql sentences
   */
  public void closeStatements () 
  throws SQLException {
    // Each statement gets its own try, so one failing close does not skip the others; every
    // failure appends a line with message, vendor error code and SQL state.
    strError = new String ()        ;
    boolean     bError = false      ;

    /* Close CENCMB_TABLE_CTO_QUERY statement */
    try {
      if (psCto != null) {
        psCto.close ()    ;
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage () + ", Error code=" + 
        sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + 
        "\r\n"  ;
      bError = true   ;
    }
    // Cleared even when the close failed, so a later call does not try to close it again.
    psCto = null      ;
    
    /* Close CENCMB_TABLE_PEN_QUERY statement */
    try {
      if (psPen != null) {
        psPen.close ()    ;
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage () + ", Error code=" + 
        sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + 
        "\r\n"  ;
      bError = true   ;
    }
    psPen = null      ;
    
    /* Close CENCMB_TABLE_TPA_QUERY statement */
    try {
      if (psTpa != null) {
        psTpa.close ()    ;
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage () + ", Error code=" + 
        sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + 
        "\r\n"  ;
      bError = true   ;
    }
    psTpa = null      ;
    
    /* Close CENCMB_TABLE_TPE_QUERY statement */
    try {
      if (psTpe != null) {
        psTpe.close ()    ;
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage () + ", Error code=" + 
        sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + 
        "\r\n"  ;
      bError = true   ;
    }
    psTpe = null      ;
    
    // Accumulated close errors are thrown ahead of the connection release; closeConnections then
    // resets strError, so a release failure reports only its own text.
    if (bError) {
      throw new SQLException (strError)   ;
    }
    if (!closeConnections ()) {
      throw new SQLException (strError)   ;
    }
  }

  /** 
   * private methods
   */
  private void prepare (int nBrowseMode) 
  throws SQLException, GcqsQuerySystemException {
    // Four queries need four blocks; code 6 separates a block-count mismatch from the per-block
    // check (code 1) in executeQuerys.
    if (vArguments.size () != 4) {
      throw new GcqsQuerySystemException (6, 
        "Arguments blocks and number queries do not match")      ;
    }
    if (!openConnections ()) {
      throw new SQLException (strError)   ;
    }
    // All four statements are prepared on the same connection before any is executed, with
    // read-only concurrency and the caller's scroll mode; if one fails partway, the earlier ones
    // stay set for closeStatements to close.
    psCto = conndbcencom.prepareStatement ("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CTO", 
        nBrowseMode, ResultSet.CONCUR_READ_ONLY)   ;
    psCto.setMaxRows (0)     ;
    psPen = conndbcencom.prepareStatement ("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PEN", 
        nBrowseMode, ResultSet.CONCUR_READ_ONLY)   ;
    psPen.setMaxRows (0)     ;
    psTpa = conndbcencom.prepareStatement ("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TPA", 
        nBrowseMode, ResultSet.CONCUR_READ_ONLY)   ;
    psTpa.setMaxRows (0)     ;
    psTpe = conndbcencom.prepareStatement ("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TPE", 
        nBrowseMode, ResultSet.CONCUR_READ_ONLY)   ;
    psTpe.setMaxRows (0)     ;
  }

  /** 
   * Open db connections
   */
  private boolean openConnections () {
    boolean bOk = true ;
    strError = new String ()        ;

    if (!bSetConnection) {
      /* Open connection to application dbcencom schema database */
      try {
        if (conndbcencom == null) {
          // The class name is passed as the requester and reused on release in closeConnections.
          conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_INIT_CC_DETAIL_DATA") ;
        }
      }
      catch (Exception excp) {
        // Failure is returned as false; prepare converts it into an SQLException with this text.
        strError += "Msg=" + excp.getMessage () + "\r\n"     ;
        bOk = false                           ;
      }
    }
    return bOk                              ;
  }

  /** 
   * Close db connections
   */
  private boolean closeConnections () {
    boolean bOk = true ;
    strError = new String ()        ;

    if (!bSetConnection) {
      /* Close connection to application dbcencom schema database */
      try {
        if (conndbcencom != null) {
          refPool.freeConnection ("dbcencom", "CENCMB_INIT_CC_DETAIL_DATA", conndbcencom)    ;
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage () + "\r\n"     ;
        bOk = false           ;
      }
      // Always cleared in pool mode, even after a failed release, so the next open fetches a fresh
      // connection.
      conndbcencom = null            ;
    }
    return bOk              ;
  }

  /** 
   * Execute querys
   */
  private boolean executeQuerys () throws GcqsQuerySystemException {        
    try {
      Vector vResultSetAux = new Vector (4)     ;
      Vector     vResultSetQuery                ;

      // Blocks are checked one at a time between executions. For example, a non-empty block 2 is
      // caught only after the CTO and PEN queries have run; those ResultSets are not published,
      // and vResultSet keeps its earlier value.
      Vector vQueryArgument = (Vector)vArguments.get (0)      ;
      if (vQueryArgument.size () != 0) {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments")    ;
      }

      vResultSetQuery = new Vector (2)              ;
      vResultSetQuery.add (0, "CENCMB_TABLE_CTO_QUERY")     ;
      // Index 0 holds the name getResultSet looks up, and index 1 holds the ResultSet it returns.
      vResultSetQuery.add (1, psCto.executeQuery ())       ;

      vResultSetAux.add (0, vResultSetQuery)      ;
      vQueryArgument = (Vector)vArguments.get (1)      ;
      if (vQueryArgument.size () != 0) {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments")    ;
      }

      vResultSetQuery = new Vector (2)              ;
      vResultSetQuery.add (0, "CENCMB_TABLE_PEN_QUERY")     ;
      vResultSetQuery.add (1, psPen.executeQuery ())       ;

      vResultSetAux.add (1, vResultSetQuery)      ;
      vQueryArgument = (Vector)vArguments.get (2)      ;
      if (vQueryArgument.size () != 0) {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments")    ;
      }

      vResultSetQuery = new Vector (2)              ;
      vResultSetQuery.add (0, "CENCMB_TABLE_TPA_QUERY")     ;
      vResultSetQuery.add (1, psTpa.executeQuery ())       ;

      vResultSetAux.add (2, vResultSetQuery)      ;
      vQueryArgument = (Vector)vArguments.get (3)      ;
      if (vQueryArgument.size () != 0) {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments")    ;
      }

      vResultSetQuery = new Vector (2)              ;
      vResultSetQuery.add (0, "CENCMB_TABLE_TPE_QUERY")     ;
      vResultSetQuery.add (1, psTpe.executeQuery ())       ;

      vResultSetAux.add (3, vResultSetQuery)      ;

      // Published only after all four queries succeed.
      vResultSet = vResultSetAux                  ;
      return true                                 ;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1, sqlex.toString ()) ;
    }
    catch (GcqsQuerySystemException ex) {
      throw ex                        ;
    }
    catch (Exception ex) {
      // Any other failure, such as a ClassCastException when a block is not a Vector, is reported
      // with code -2.
      throw new GcqsQuerySystemException (-2, ex.toString ()) ;
    }
  }
}
