/*
 * Runs one fixed, parameterless SELECT over CENBDM_VALIDACION that returns COD_VALIDACION,
 * DES_VALIDACION, VAL_FOR and OPTIMIST_LOCK, and hands the open ResultSet back to the query
 * framework through IExecutorMethod. A caller sets the arguments with init or the three-argument
 * execute, runs execute, then reads getResultSet or getResults, and closeStatements closes the
 * statement and returns the pooled connection. The connection comes from the shared Pool under the
 * name dbcenbdi unless setConnection supplied one, which this instance then never frees. Every
 * execute path calls closeStatements first, so JDBC closes the ResultSet from the previous run
 * when a new run starts.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CEMBDM_VALIDACIONES implements IExecutorMethod {

  /**
   * Collects failure text from the open and close helpers, each of which resets it to empty first;
   * it becomes the message of the SQLException they cause.
   */
  private String strError;
  private String strMethodName;
  /**
   * Must hold exactly one element, the argument block for the single query, and that block must
   * itself be an empty Vector.
   */
  private Vector vArguments;
  /**
   * After a successful run this is a one-element Vector whose element is a two-element Vector
   * holding the query name and its live ResultSet.
   */
  private Vector vResultSet;
  /**
   * Once setConnection adopts a caller connection this stays true, because nothing in the class
   * resets it, and the pool is then bypassed for both open and close.
   */
  private boolean bSetConnection;
  private PreparedStatement statement;

  private Pool refPool;
  private Connection conndbcenbdi;

  public CEMBDM_VALIDACIONES() {
    this.strError = null;
    this.strMethodName = null;
    this.vArguments = null;
    this.vResultSet = null;
    this.bSetConnection = false;
    this.statement = null;

    this.refPool = Pool.getInstance();

      this.conndbcenbdi = null;

  }

  /**
   * Only the method name and argument Vector are kept; the user, profile and locale values are
   * discarded.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;

    return;
  }

  /**
   * A null connection is ignored. Otherwise a pooled connection still held is freed before the
   * field is overwritten, so that connection is not lost.
   */
  public void setConnection(Connection conn) {
    if(conn!=null) {
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }

    return;
  }

  /**
   * Reports a limit of 0 in a one-element Vector; prepare likewise calls setMaxRows(0), which JDBC
   * treats as no row limit.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

    vMaxNumberOfRecords.add(0, new java.lang.Integer(0));


    return vMaxNumberOfRecords;
  }

  /**
   * Only the exact name CENBDM_VALIDACIONES matches, and any other name gives
   * NameNotFoundException code 13. A successful execute must come first, because vResultSet is
   * null until then.
   */
  public ResultSet getResultSet(String strQueryName)
            throws isf.domain.gcqs.NameNotFoundException {

    if(strQueryName.equals("CENBDM_VALIDACIONES")) {
       return (ResultSet)(((java.util.Vector)this.vResultSet.get(0)).get(1));
    }


    throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
            throws isf.util.GcqsQuerySystemException {
    return execute(javax.sql.RowSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
            throws isf.util.GcqsQuerySystemException {
    boolean bRet = false;

    try {
       // On the pooled path this closes the old statement and returns the connection, so prepare
       // takes a fresh connection from the pool.
       this.closeStatements();

       this.prepare(nBrowseMode);

       bRet = this.executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException gcqsException) {
       throw gcqsException;
    }
    catch(java.sql.SQLException sqlex) {
       // A SQLException from closing or preparing becomes code -1 with the driver text. Framework
       // exceptions pass through unchanged.
       throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    }

    return bRet;
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws  isf.util.GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, javax.sql.RowSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
           throws isf.util.GcqsQuerySystemException {
    boolean bRet = false;

    try {
       this.closeStatements();

       // The fields change only after the old statement closed cleanly, so a failed close leaves
       // the previous arguments in place.
       this.strMethodName = strMethod;
       this.vArguments = vArgumentsParam;

       this.prepare(nBrowseMode);
       bRet = this.executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException gcqsException) {
       throw gcqsException;
    }
    catch(java.sql.SQLException sqlex) {
       throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    }

    return bRet;
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException {
    this.strError= new String();
    boolean bError = false;

    try {
      if(this.statement!=null) {
         this.statement.close();
      }
    }
    catch(SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The reference is cleared even when close failed, so a later call does not try to close it
    // again.
    this.statement = null;

    if(bError==true) {
      // Throwing here skips the connection release below, which runs only after a clean statement
      // close.
      throw new SQLException(this.strError);
    }

    if(closeConnections()==false) {
      throw new SQLException(this.strError);
    }

    return;
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // The class has one query, so exactly one argument block is required, and this is checked
    // before a connection is opened. A null vArguments, from running execute before init, gives a
    // NullPointerException that execute does not wrap.
    if(this.vArguments.size()!=1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if(this.openConnections()==false) {
      throw new SQLException(strError);
    }


    // nBrowseMode becomes the JDBC result set type, and concurrency is fixed at read-only.
    this.statement = this.conndbcenbdi.prepareStatement("SELECT A.COD_VALIDACION AS COD_VALIDACION, "+
                      "                      A.DES_VALIDACION AS DES_VALIDACION, "+
                      "                      A.VAL_FOR AS VAL_FOR,  "+
                       "                   A.OPTIMIST_LOCK AS OPTIMIST_LOCK "+
                      "        FROM    CENBDM_VALIDACION A",nBrowseMode,javax.sql.RowSet.CONCUR_READ_ONLY);

    this.statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    // With a caller connection nothing is fetched and the result is true. On the pooled path an
    // existing connection is reused, so repeated opens without a close hold only one connection.
    if((this.bSetConnection==false)) {

       try {
         if(this.conndbcenbdi==null) {

           this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CEMBDM_VALIDACIONES");
         }
       }
       catch(java.lang.Exception excp) {
         this.strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
    }

    return bOk;
  }

  private boolean closeConnections() {
     boolean bOk = true;
     this.strError = new String();

     // A caller connection is neither freed nor cleared, so it stays in use across runs.
     if((this.bSetConnection==false)) {

     try {
        if(this.conndbcenbdi!=null) {
           this.refPool.freeConnection("dbcenbdi", "CEMBDM_VALIDACIONES", this.conndbcenbdi);
        }
      }
      catch(java.lang.Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // This is cleared even if freeConnection threw, so the next open asks the pool for a new
      // connection.
      this.conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
       Vector vResultSetAux = new Vector(1);

       // The SELECT has no placeholders, so the block must be empty: [[]] passes and [["x"]] fails
       // with code 1. This check runs after prepare, so when it fails the statement and connection
       // stay held until closeStatements.
       java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(0);
       if(vQueryArgument.size()!=0) {
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       }



       java.util.Vector vResultSetQuery = new java.util.Vector(2);
       vResultSetQuery.add(0, "CENBDM_VALIDACIONES");
       // The ResultSet stays open and bound to statement. Read it before the next execute or
       // closeStatements closes it.
       vResultSetQuery.add(1, this.statement.executeQuery());
       vResultSetAux.add(0, vResultSetQuery);

       this.vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex) {
       throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(isf.util.GcqsQuerySystemException ex) {
       throw ex;
    }
    catch(java.lang.Exception ex) {
       // Any other failure, such as a ClassCastException when the block is not a Vector, becomes
       // code -2.
       throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }
 }
