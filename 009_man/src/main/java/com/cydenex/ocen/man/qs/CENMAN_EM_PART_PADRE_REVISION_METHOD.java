/*
 * Runs one parameterized lookup that takes a work order id and returns the code and id of that
 * order's revision, and hands the JDBC result back through the IExecutorMethod calls. A caller
 * stores the argument blocks with init or with the three-argument execute, may supply its own
 * Connection through setConnection, and then calls execute. prepare checks the argument shape,
 * borrows a pooled "dbcenman" connection unless one was supplied, and builds the statement.
 * executeQuerys binds the id and keeps the open ResultSet in vResultSet, where getResultSet and
 * getResults read it. closeStatements closes the statement and gives back any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PART_PADRE_REVISION_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  /**
   * The outer Vector holds one argument block per query, and prepare requires exactly one block;
   * that block must hold exactly one String, the work order id.
   */
  private Vector vArguments = null;
  /**
   * Holds a single [query name, ResultSet] pair once executeQuerys succeeds; it stays null until
   * then.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection receives a non-null connection and never goes back to false,
   * so from then on openConnections and closeConnections neither borrow nor free a pooled
   * connection.
   */
  private boolean bSetConnection = false;

  private PreparedStatement psQuery = null;

  private Pool refPool = Pool.getInstance();
  /**
   * Either a connection borrowed from the pool under "dbcenman" or one handed in through
   * setConnection; bSetConnection tells which.
   */
  private Connection conndbcenman = null;

  public CENMAN_EM_PART_PADRE_REVISION_METHOD()
  {
  }

  // Initializes all the non-final variables for use in executeQuerys()
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { 
    // Only the method name and the arguments are kept; the user, profile, language and country
    // values are not used by this class.
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues; 
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Frees any pooled connection while bSetConnection is still false, so it is returned before
      // the field is overwritten; a null conn changes nothing.
      this.closeConnections();
      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords() {
    // Always a one-element Vector holding 0, the same value prepare passes to setMaxRows, which
    // JDBC reads as no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Returns a CENMAN_EM_PART_PADRE_REVISION ResultSet
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this one name is accepted and any other name throws code 13; the ResultSet is item 1 of
    // the first stored pair, so a successful execute must come first.
    if (strQueryName.equals("CENMAN_EM_PART_PADRE_REVISION"))
      return (java.sql.ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  // Executes the prepared queries with a forward-only result set
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY); }

  // Executes the prepared queries
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
    try {
      // This form does not close an earlier statement first and runs with the arguments stored by
      // init.
      prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // SQL failures from prepare are wrapped with code -1, while a GcqsQuerySystemException
      // passes through unchanged.
      throw new GcqsQuerySystemException(-1, ex.toString()); 
    } 
  }

  // Executes the prepared queries with a forward-only result set
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  { return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); }

  // Executes the prepared queries
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  { 
    try {
      // Releases the old statement and the pooled connection so prepare opens a fresh one. The
      // size check in prepare sees the new arguments, since they are assigned before it.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString()); 
    }
  }

  // Returns a Vector of ResultSets
  // vResultSet
  // |
  // `- Query's Name -- ResultSet
  public java.util.Vector getResults()
  { return this.vResultSet; }

  // Closes the prepared statements and connection
  public void closeStatements() throws SQLException {
    // The statement reference is dropped even if closing it fails, and an SQLException is thrown
    // at the end if either the close or the connection release failed.
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.psQuery != null)
        this.psQuery.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    this.psQuery = null;   

    // Close the connections.
    if (bError || !this.closeConnections()) throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One query needs exactly one argument block, so none or two blocks fail with code 6 before
    // any connection is taken.
    if (this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // Open the Connections
    if (!this.openConnections()) 
      throw new SQLException(this.strError);

    // The (+) marks an Oracle outer join on the revision side, so a work order with no revision
    // still gives one row with both columns null. An unknown work order id gives no rows. The
    // scroll type comes from the caller and the result is read-only.
    psQuery = conndbcenman.prepareStatement("SELECT   \t CENMAN_RP_REVISION.COD_REVISION AS COD_PADRE_REV ,   \t CENMAN_RP_REVISION.ID_REVISION AS ID_PADRE_REV   FROM   \t CENMAN_EM_ORDEN_TRABAJO ,    \t CENMAN_RP_REVISION   WHERE   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND   \t ( CENMAN_RP_REVISION.ID_REVISION ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    this.psQuery.setMaxRows(0);
  }

  private boolean openConnections() { 
    boolean bOk = true;
    strError = new String();

    // Borrows only when no connection was supplied and none is already held, so repeated prepares
    // reuse the same pooled connection; a pool failure returns false with the message in strError.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PART_PADRE_REVISION_METHOD");
      } catch (Exception excp) {
        this.strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_EM_PART_PADRE_REVISION_METHOD", conndbcenman);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing fails, so the next openConnections borrows a fresh connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector     vResultSetAux;          // Holds the ResultSet of the Queries for this Block

      vResultSetAux = new Vector(1);
      
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The single block must hold exactly one value, or the call fails with code 1.
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      // The id arrives as a String and is parsed through Double, so "42" and "42.0" both bind 42
      // and "42.9" is truncated to 42. A non-numeric or null string, or a non-String item, ends in
      // the generic catch with code -2.
      psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      Vector vResultSetQuery = new Vector(2);      // Holds Query name and ResultSet
      vResultSetQuery.add(0,"CENMAN_EM_PART_PADRE_REVISION");
      vResultSetQuery.add(1,psQuery.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
  
      // The stored result is replaced only after executeQuery has returned, so a failure leaves
      // the previous result in place.
      this.vResultSet = vResultSetAux;
      
      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString()); 
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
