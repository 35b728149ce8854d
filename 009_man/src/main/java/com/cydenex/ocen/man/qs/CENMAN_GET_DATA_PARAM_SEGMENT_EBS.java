/*
 * Runs one fixed SELECT with no parameters over the segment parametrization table and hands the
 * open ResultSet to the query framework through IExecutorMethod. A caller runs init, may call
 * setConnection, then calls execute. execute calls prepare to check the arguments, get a
 * connection and build the statement, then executeQuerys to run it and store the result block that
 * getResults and getResultSet read. closeStatements closes the statement and, unless a connection
 * was injected, returns the pooled connection.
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

/*
** GFC DATA FUNCTION
**
** Reads the segment parametrization (CENMAN_PARAMETRIZACION_ECO_EBS).
*/

public class CENMAN_GET_DATA_PARAM_SEGMENT_EBS implements IExecutorMethod { 
  // Private attributes
  private String strError = null;
  private String strMethodName = null;
  /**
   * Argument blocks, one per query: there must be exactly one block, and it must be empty because
   * the SELECT has no placeholders.
   */
  private Vector vArguments = null;
  /**
   * Holds one block laid out as [query name, ResultSet]; it is assigned only after executeQuery
   * returns.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller injects a connection; from then on openConnections and
   * closeConnections leave the connection alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  } // init
  /**
   * A pooled connection held so far is freed first, while bSetConnection is still false; a null
   * argument changes nothing.
   */
  public void setConnection(Connection conn) {
    if(conn != null) { closeConnections();  conndbcenman = conn; bSetConnection = true; }
  } // setConnection
  /**
   * Returns a one-element vector holding 0.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));  return vMaxNumberOfRecords;
  } // getMaxNumberOfRecords
  /**
   * Only this exact name matches, returning element 1 of the first result block; any other name
   * raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENMAN_GET_DATA_PARAM_SEGMENT_EBS"))
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  } // getResultSet
  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  } public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // Uses the arguments stored by init; an SQLException is rewrapped with code -1, while the
    // framework's own exception passes through unchanged.
    try {
      prepare(nBrowseMode); return(executeQuerys());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // execute
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  } public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing the previous statement first also closes its ResultSet under JDBC and returns a
      // pooled connection, so repeated calls do not leave earlier statements open.
      closeStatements();     
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // execute
  public Vector getResults() {
    return vResultSet;
  } // getResults
  public void closeStatements() throws SQLException {
    strError = new String(); boolean bError = false;
    try {
      if(statement != null) statement.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true;
    } 
    statement = null;
    // Throws when either the statement close or the connection release failed.
    if(bError || !closeConnections()) throw new SQLException(strError);
  } // closeStatements
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // For example, a vector holding two blocks fails here with code 6 before any connection is
    // taken.
    if(vArguments.size() != 1 ) 
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // A pool failure becomes an SQLException built from the message that openConnections left in
    // strError.
    if(!openConnections()) throw new SQLException(strError);
    statement = conndbcenman.prepareStatement (
      "SELECT ID_SEGMENTO,  \t   DES_SEGMENTO,  \t   VISTA,  \t   VALOR_DEFECTO,  \t   VISIBLE,  \t   ORDEN,  \t   OPTIMIST_LOCK  FROM CENMAN_PARAMETRIZACION_ECO_EBS",
     nBrowseMode,
     ResultSet.CONCUR_READ_ONLY); 
    // Zero means no row limit under JDBC, so every row of the table is returned.
    statement.setMaxRows((new Long(0)).intValue());
  } // prepare
  private boolean openConnections() {
    boolean bOk = true; strError = new String();
    if(!bSetConnection) {
      try {
        // An already held pooled connection is reused instead of being fetched again.
        if(conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_GET_DATA_PARAM_SEGMENT_EBS");
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
      }
    } return bOk;
  } // openConnections
  private boolean closeConnections() {
    boolean bOk = true;  strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_GET_DATA_PARAM_SEGMENT_EBS", conndbcenman);        
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
      } conndbcenman = null;
    } return bOk;
  } // closeConnections
  /**
   * vResultSet is replaced only after executeQuery returns, so a failed run does not overwrite it.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // A non-empty block is rejected with code 1, since the statement has nothing to bind.
      if(vQueryArgument.size() == 0 ) {
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENMAN_GET_DATA_PARAM_SEGMENT_EBS");
        vResultSetQuery.add(1, statement.executeQuery()); vResultSetAux.add(0, vResultSetQuery); vResultSet = vResultSetAux;
      } else {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      } return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      // Any other failure, such as an element of vArguments that is not a Vector, becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  } // executeQuerys
} // CENMAN_GET_DATA_PARAM_SEGMENT_EBS
