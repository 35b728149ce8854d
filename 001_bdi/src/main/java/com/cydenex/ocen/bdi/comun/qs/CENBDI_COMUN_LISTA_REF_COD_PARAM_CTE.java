/*
 * Finds CENBDT_REF_COD_PARAM rows whose COD_CLAVE, turned to text, equals the VALOR of any global
 * constant named in a caller-given array, and exposes the ResultSet under the class name. Callers
 * call init or execute with arguments, then execute, then getResultSet. prepare validates the
 * single String[] argument, expands it into the IN list through PatternTemplateSQL, and prepares
 * the statement. executeQuerys then runs it with nothing left to bind. A caller-supplied
 * connection, flagged by bSetConnection, keeps the pool out of open and close.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_LISTA_REF_COD_PARAM_CTE implements isf.domain.gcqs.IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private Connection conndbcenbdi = null;

  public CENBDI_COMUN_LISTA_REF_COD_PARAM_CTE() {
  }

  /**
   * Only the method name and arguments are kept; the user and locale values play no part in the
   * query.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A pooled connection already held is freed before the caller's is adopted; a null argument
   * keeps pool mode.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * The ResultSet is element 1 of the only pair in vResultSet; before execute succeeds, vResultSet
   * is null.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_COMUN_LISTA_REF_COD_PARAM_CTE")) {
      return (ResultSet) ( ( (Vector) vResultSet.get(0)).get(1));
    }
    else {
      throw new NameNotFoundException(13L,
                                      strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first, so the old statement is closed and a pooled connection goes back
   * before prepare takes a new one.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * The two failure sources are combined: either one makes this throw a SQLException with the text
   * left in strError.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    //Close all statements opened
    try {
      if (ps != null) {
        ps.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    //Close all connections opened (if exist)
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    //Number of queries check
    if (vArguments.size() != 1) {
      // A single query takes exactly one argument block.
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }
    //Open all connections needed (if necessary)
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    //Sentence prepare
    PatternTemplateSQL ptSQL = null;
    // That block must contain exactly one value: the String[] of global constant names.
    Vector vQueryArgument = (Vector) vArguments.get(0);
    //Number of arguments check
    if (vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");
    }
    // Flipped to true just before the array cast, so a ClassCastException there reports code 11
    // rather than 12.
    boolean bArrayExpected = false;
    try {
      // TO_CHAR turns COD_CLAVE into text so it can be compared with VALOR from CENBDT_GLOBAL_CTE;
      // the IN ( ? ) list of constant names is filled by PatternTemplateSQL.
      String _structuredQuery =
          "SELECT COD_CLAVE,    CODIGO    FROM CENBDT_REF_COD_PARAM    WHERE TO_CHAR(COD_CLAVE) IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    "+
          "WHERE GLOBAL_CTE IN (? ))";
      //Create a structured Query Object
      ptSQL = new PatternTemplateSQL(_structuredQuery);
      bArrayExpected = true;
      // An empty name array is rejected with code 19 instead of producing an empty IN list.
      if ( ( (String[]) vQueryArgument.get(0)).length == 0) {
        throw new GcqsQuerySystemException(19L,
                                           "Empty arrays not allowed");
      }
      //Prepare the query argument
      ptSQL.setArgumentArray(0, (String[]) vQueryArgument.get(0),
                             0);
      // The statement uses the driver's default result set type whatever nBrowseMode is, and
      // setMaxRows(0) means no driver row limit. A NotEnoughArgumentsException from
      // getCompleteForm becomes a SQLException.
      try {
        //Prepare the sql statement
        ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
        ps.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      // The cast is the only step in this try that can raise ClassCastException, so bArrayExpected
      // is enough to choose code 11 or 12.
      throw new GcqsQuerySystemException(bArrayExpected ?
                                         11L :
                                         12L,
                                         (bArrayExpected ? "An array value" :
                                          "A primitive value") +
                                         " was expected");
    }

  }

  /**
   * Asks the pool only when no connection is held and none was supplied by the caller; errors are
   * kept in strError and reported as false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
          if (conndbcenbdi==null)
          conndbcenbdi = refPool.getConnection("dbcenbdi",
              "CENBDI_COMUN_LISTA_REF_COD_PARAM_CTE");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    //All connections open
    return bOk;
  }

  /**
   * Clears the pooled connection even when freeing fails; a caller-supplied connection is kept and
   * never freed here.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        //Free the connections
        if (conndbcenbdi!=null)
          refPool.freeConnection("dbcenbdi",
                               "CENBDI_COMUN_LISTA_REF_COD_PARAM_CTE", conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      //All connections closed
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * The names are already in the SQL text, so nothing is bound. The result pair replaces
   * vResultSet only after executeQuery returns, with -1 for SQL errors and -2 for anything else.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      //One query has been prepared
      //Execute query
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_COMUN_LISTA_REF_COD_PARAM_CTE");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      //Update resultset object
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}
