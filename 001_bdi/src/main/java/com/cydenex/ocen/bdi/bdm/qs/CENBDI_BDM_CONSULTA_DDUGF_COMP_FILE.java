/*
 * Runs one parameterless SELECT that returns DESCRIPCION as REGISTRO from CENBDT_V_IFD02 for code
 * COMP_FILE in the default language, and hands the open ResultSet to the query framework through
 * IExecutorMethod. A caller supplies arguments through init or the three-argument execute, runs
 * execute, then reads getResultSet or getResults, and closeStatements closes the statement and
 * returns the pooled connection. Connections come from the shared Pool under dbcenbdi unless
 * setConnection supplied one, which the instance never frees. The execute overloads that take a
 * method name call closeStatements first, while execute() and execute(int) go straight to prepare.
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

public class CENBDI_BDM_CONSULTA_DDUGF_COMP_FILE implements IExecutorMethod {

  /**
   * Collects failure text from the open and close helpers, each of which resets it first; it
   * becomes the message of the SQLException they cause.
   */
  private String strError;
  private String strMethodName;
  /**
   * Must hold exactly one element, the argument block for the single query, and that block must be
   * an empty Vector.
   */
  private Vector vArguments;
  /**
   * After a successful run this is a one-element Vector containing a two-element Vector that holds
   * the query name and its live ResultSet.
   */
  private Vector vResultSet;
  /**
   * This becomes true when setConnection adopts a caller connection and is never reset, so from
   * then on open and close skip the pool.
   */
  private boolean bSetConnection;
  private PreparedStatement statement;

  private Pool refPool;
  private Connection conndbcenbdi;

  public CENBDI_BDM_CONSULTA_DDUGF_COMP_FILE() {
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
   * Keeps only the method name and arguments; the user, profile and locale values are discarded.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;

    return;
  }

  /**
   * A null connection is ignored. Otherwise a pooled connection still held is freed before the
   * field is overwritten.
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
   * Reports a limit of 0; prepare also calls setMaxRows(0), which JDBC treats as no row limit.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

    vMaxNumberOfRecords.add(0, new java.lang.Integer(0));


    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
            throws isf.domain.gcqs.NameNotFoundException {

    // Only this exact name matches, and any other name gives NameNotFoundException code 13.
    // vResultSet is null until an execute succeeds.
    if(strQueryName.equals("CENBDI_BDM_CONSULTA_DDUGF_COMP_FILE")) {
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
       // Uses the arguments stored earlier by init. openConnections fetches only when the field is
       // null, so a connection still held from a previous run is reused.
       this.prepare(nBrowseMode);

       bRet = this.executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException gcqsException) {
       throw gcqsException;
    }
    catch(java.sql.SQLException sqlex) {
       // A SQLException becomes code -1 with the driver text, and framework exceptions pass
       // through unchanged.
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
       // On the pooled path this closes the old statement and ResultSet and returns the connection
       // before the new arguments are stored.
       this.closeStatements();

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
    // The reference is cleared even if close failed, so it is never closed twice.
    this.statement = null;

    // Throwing here skips releasing the connection, which happens only after a clean statement
    // close.
    if(bError==true) {
      throw new SQLException(this.strError);
    }

    if(closeConnections()==false) {
      throw new SQLException(this.strError);
    }

    return;
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // This is checked before any connection is opened. A null vArguments gives a
    // NullPointerException that execute does not wrap.
    if(this.vArguments.size()!=1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if(this.openConnections()==false) {
      throw new SQLException(strError);
    }


    // The inline view supplies the code of each language flagged LANGUAGE_DEFAULT = 1 and is
    // cross-joined with the view. NVL lets rows with a null COD_IDIOMA match as well as rows in
    // the default language. With no flagged language there are no rows, and with two flagged
    // languages each null-language row appears twice.
    this.statement = this.conndbcenbdi.prepareStatement("select DESCRIPCION as REGISTRO "+
                      "  from CENBDT_V_IFD02, (select LANGUAGE_CODE from CENBDT_LANGUAGE where LANGUAGE_DEFAULT = 1) L "+
                      "  where CODIGO = 'COMP_FILE' "+
                      "  AND NVL(COD_IDIOMA, L.LANGUAGE_CODE) = L.LANGUAGE_CODE",nBrowseMode,javax.sql.RowSet.CONCUR_READ_ONLY);

    this.statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    // With a caller connection nothing is fetched and the result is true.
    if((this.bSetConnection==false)) {

       try {
         if(this.conndbcenbdi==null) {

           this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_DDUGF_COMP_FILE");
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

     // A caller connection is neither freed nor cleared.
     if((this.bSetConnection==false)) {

     try {
        if(this.conndbcenbdi!=null) {
           this.refPool.freeConnection("dbcenbdi", "CENBDI_BDM_CONSULTA_DDUGF_COMP_FILE", this.conndbcenbdi);
        }
      }
      catch(java.lang.Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // This is cleared even if freeConnection threw, so the next open takes a new one from the
      // pool.
      this.conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
       Vector vResultSetAux = new Vector(1);

       java.util.Vector vQueryArgument = (java.util.Vector)this.vArguments.get(0);
       // The SELECT has no placeholders, so [[]] passes and [["x"]] fails with code 1. Because
       // this runs after prepare, a failure leaves the statement and connection held until
       // closeStatements.
       if(vQueryArgument.size()!=0) {
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       }



       java.util.Vector vResultSetQuery = new java.util.Vector(2);
       vResultSetQuery.add(0, "CENBDI_BDM_CONSULTA_DDUGF_COMP_FILE");
       // The ResultSet stays open and bound to statement until it is closed by closeStatements or
       // by an execute that takes a method name.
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
       // Other failures, such as a block that is not a Vector, become code -2.
       throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }
 }
