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

 /**
  * Runs one query returning a three-letter lower-case prefix and the order number for each row of
  * CENBDT_V_NME in one language. It takes one argument block holding one string.
  */
 public class CENCMB_GET_PREFIX_MONTH_METHOD implements IExecutorMethod {
  // Declaration of class' attributes.
  
  // Attribute that stores error definition and description.
  private String strError = null;

  // Attribute that stores the method name.
  private String strMethodName = null;

  // Attribute that stores arguments' blocks received.
  private Vector vArguments = null;

  // Attribute that stores resultset obtained when the queries were executed.
  private Vector vResultSet = null;

  // Attribute that indicates whether the connection was supplied by the caller.
  private boolean bSetConnection = false;

  // Attribute that stores the prepared statement of the queries.
  private PreparedStatement ps = null;

  // Attribute that stores the connections pool.
  private Pool refPool = Pool.getInstance();

  // Attribute that stores the connection to the database.
  private Connection conndbcencom = null;

  // Initialization method.
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  // Method that assigns an opened connection to the query.
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Returns any pooled connection first. Once bSetConnection is set, the caller owns the
      // connection and closeConnections no longer releases it.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  // Method that returns maximum amount of records retrieved by the query.
  public Vector getMaxNumberOfRecords() {
    // The single 0 agrees with setMaxRows(0), meaning JDBC applies no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Method that returns the resultset corresponding with the query name that is passed.
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Valid only after a successful execute, since vResultSet stays null until then.
    if (strQueryName.equals("CENCMB_GET_PREFIX_MONTH_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }

  // Method that executes queries of the method with forward-only resultset support.
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // Method that executes queries of the method with the requested resultset type support.
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Method that performs a new execution of queries of the method with forward-only resultset support receiving new arguments.
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // Method that performs a new execution of queries of the method with the requested resultset type support receiving new arguments.
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the previous statement and pooled connection before preparing again.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Method that returns resultsets where the results obtained when the queries were executed.
  public Vector getResults() {
    return vResultSet;
  }

  // Method that closes the prepared statement of the query.
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps != null)
        ps.close();
    } catch (SQLException sqlex) {
      strError =
          strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    // The connection is released only when the statement closed cleanly. Any error text is
    // rethrown as a SQLException.
    if (bError == false && closeConnections() == true)
      return;
    throw new SQLException(strError);
  }

  // Method prepares the query's prepared statement.
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block is required, matching the single query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (openConnections() != true)
      throw new SQLException(strError);
    
    // RPAD to length 3 pads short descriptions with blanks and cuts long ones to three characters,
    // which LOWER then folds. For example, 'MARCH' gives 'mar' and 'MA' gives 'ma '. NVL lets rows
    // whose COD_IDIOMA is null match any requested language.
    String sQuery =  "SELECT   "
				+  "\t LOWER(RPAD(DESCRIPCION,3)) AS PREFIJO_MES,   "
				+  "\t ORDEN AS NUM_MES   "
				+  "FROM   "
				+  "\t CENBDT_V_NME   "
				+  "WHERE   "
				+  "\t NVL(COD_IDIOMA, ? ) =?";
	 ps = conndbcencom.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  // Method that opens the necessary connection entrusted by the connections pool.
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection != true) {
      try {
        // An existing connection is kept, so calling prepare again without closing does not fetch
        // a second one.
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PREFIX_MONTH_METHOD");
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  // Method that closes the connections used by the method.
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection != true) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_PREFIX_MONTH_METHOD", conndbcencom);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Always cleared for pooled connections, even if freeing fails.
      conndbcencom = null;
    }
    return bOk;
  }

  // Method that executes the queries defined in the prepared statement.
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Exactly one value, the language code, is expected.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The same language value fills both placeholders: the NVL fallback and the compared value.
      ps.setString(1, (String) vQueryArgument.get(0));
      ps.setString(2, (String) vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PREFIX_MONTH_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query runs, so an exception keeps the previous results.
      vResultSet = vResultSetAux;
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
