/*
 * Runs two hierarchical Oracle queries against the same filters and keeps their open result sets
 * for the caller. The first returns joined CENMAN_EM_HERRAMIENTAS and CENMAN_EM_OT_HERRAMIENTAS
 * rows with NUM_UNIDADES and both timestamps. The second returns the distinct ID_HERRAMIENTA,
 * DES_HERRAMIENTA and UNIDADES values ordered by description. Callers either call init and then
 * execute(), or pass the method name and arguments straight to an execute overload. Each execute
 * closes the earlier statements, prepares both statements, binds one argument block per query and
 * runs them. bSetConnection decides whether the connection comes from the pool or was injected by
 * the caller.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_TOOLS_NODE_OCCUPATION_REPORT implements IExecutorMethod {
  /*
   * Error string
   */
  private String strError = null;
  /*
   * Name of the method to be executed.
   */
  private String strMethodName = null;
  /*
  * Arguments with will be used to execute the statements.
   */
  private Vector vArguments = null;
  /*
   * Vector with the result sets of the query statments that has been
   * executed.
   */
  private Vector vResultSet = null;
  /*
   * Set by setConnection, if true the database connections must not be
   * opened or freed by the class.
   */
  private boolean bSetConnection = false;

  /*
   * Statements of the queries to be executed.
   */
  private PreparedStatement datesStatement = null;
  private PreparedStatement unitsStatement = null;

  /*
   * Reference to the Database connection pool
   */
  private Pool refPool = Pool.getInstance();

  /*
   * Database connections use by the class
   */
  private Connection conndbcenman = null;

  public CENMAN_EM_TOOLS_NODE_OCCUPATION_REPORT() {
    super();
  }

  /**
   * Only stores the method name and argument blocks; the user, profile and locale parameters are
   * not kept, and no database work happens until execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection already held is returned to the
   * pool first. After this, bSetConnection stays true, so openConnections and closeConnections
   * never touch the pool again for this instance.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }


  /*
   * Returns a vector with two elements that correspond to the maximum number
   * of records accepted by the query statament defined by this class.
   * Element 0: Number of the first argument block.
   * Element 1: Maximum number of records.
   */
  public Vector getMaxNumberOfRecords() {
    // Both elements are 0: argument block 0, and a maximum of 0, which matches the setMaxRows(0)
    // calls in prepare, where 0 means no row limit in JDBC.
    Vector vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /*
   * Returns the result set of the query statments that has been
   * executed with the name passed in strQueryName.
   * If the resutl set can not be find launch an exception.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // The result vector holds one [name, ResultSet] pair per query, at index 0 for the dates query
    // and index 1 for the units query. Calling this before a successful execute fails because
    // vResultSet is still null.
    if (strQueryName.equals("CENMAN_EM_TOOLS_NODE_DATES_QUERY")) {
      return (ResultSet)((Vector) vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENMAN_EM_TOOLS_NODE_UNITS_QUERY")) {
      return (ResultSet)((Vector) vResultSet.get(1)).get(1);
    } else {
      // Any other name is rejected with error code 13.
      throw new NameNotFoundException((long) 13, strQueryName);
    }
  }

  /*
   * Execute all prepared statements with the last values set in
   * arguments vector. All cursors are in mode:
   * TYPE_FORWARD_ONLY, CONCUR_READ_ONLY.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /*
   * Execute all prepared statements with the last values set in
   * arguments vector. Cursors modes as defined in nBrowseMode.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // closeStatements also frees a pooled connection, so prepare must open a new one. The order
    // close, prepare, execute cannot be changed without leaking statements.
    try {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      // Driver errors reach the caller as code -1; GcqsQuerySystemException instances pass through
      // with their own codes.
      throw new GcqsQuerySystemException((long) -1, ex.toString());
    }
  }

  /*
   * Execute all prepared statements with the new values passed in
   * arguments vectors. All cursors are in mode:
   * TYPE_FORWARD_ONLY, CONCUR_READ_ONLY.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /*
   * Execute all prepared statements with the new values passed in
   * arguments vectors. Cursors modes as defined in nBrowseMode.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      // The new method name and arguments replace the ones from init, so a later execute() without
      // arguments reruns these values.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException((long) -1, ex.toString());
    }
  }

  /*
   * Returns the vector of result sets.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /*
   * Close statements
   */
  public void closeStatements() throws SQLException {
    // Each statement close is tried on its own, so a failure on the first still lets the second be
    // closed and nulled.
    strError = new String();
    boolean bError = false;

    try { if (datesStatement != null) datesStatement.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    datesStatement = null;

    try { if (unitsStatement != null) unitsStatement.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    unitsStatement = null;

    // closeConnections runs even when a statement close failed, so a pooled connection is handed
    // back before the exception is raised.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /*
   * Prepare the statements with the cursor type given in the
   * nBrowseMode parameter.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly two argument blocks are required, one per query, in query order; otherwise the error
    // has code 6.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // Each "X = ? OR 0 = ?" pair is an optional filter. A flag of 0 makes 0 = 0 true and turns the
    // filter off; any other value makes the filter apply. For example, a flag of "0" ignores
    // COD_HERRAMIENTA, and "1" requires a match. START WITH has no flag, so the element subtree
    // rooted at the given id always limits the rows.
    datesStatement = conndbcenman.prepareStatement("select   	 CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA,   CENMAN_EM_OT_HERRAMIENTAS.NUM_UNIDADES,   	 CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS,   	 CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS   from   	CENMAN_EM_HERRAMIENTAS,   	CENMAN_EM_OT_HERRAMIENTAS,   	(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   			WHERE COD_FUNCIONAL = ? OR 0=?   			START WITH ID_SECUENCIAL_ELEMENTOS = ?   			CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) elementos   where   	( CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA = CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM ) AND   	( CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) AND	   	( CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA = ? OR 0 = ? ) AND   	( CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA LIKE ? OR 0 = ? ) AND   	( ((CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ? OR 0 = ? ) AND   	 (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? OR 0 = ? )) OR   	 (CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ?   	 AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS <= ? ) OR   	 (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS >= ?   	 AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? ) OR   	 (? >= CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS AND   	 ? <= CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    datesStatement.setMaxRows(0);

    // Uses the same placeholders in the same order as the dates query, so executeQuerys binds both
    // statements with the same index mapping.
    unitsStatement = conndbcenman.prepareStatement("SELECT DISTINCT   	CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA,   	CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA,   	CENMAN_EM_HERRAMIENTAS.UNIDADES   FROM   	CENMAN_EM_HERRAMIENTAS,   	CENMAN_EM_OT_HERRAMIENTAS,   	(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   			WHERE COD_FUNCIONAL = ? OR 0=?   			START WITH ID_SECUENCIAL_ELEMENTOS = ?   			CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) elementos   WHERE   	( CENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA = CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM ) AND   	( CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) AND	   	( CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA = ? OR 0 = ? ) AND   	( CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA LIKE ? OR 0 = ? ) AND   	( ((CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ? OR 0 = ? ) AND   	 (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? OR 0 = ? )) OR   	 (CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS >= ?   	 AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS <= ? ) OR   	 (CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS >= ?   	 AND CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS <= ? ) OR   	 (? >= CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS AND   	 ? <= CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS))   ORDER BY CENMAN_EM_HERRAMIENTAS.des_herramienta, CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    unitsStatement.setMaxRows(0);
  }

  /*
   * Open Database connections.
   */
  private boolean openConnections() {
    // An injected connection is used as it is. A pooled one is fetched only when none is held, so
    // repeated opens reuse it.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {

        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TOOLS_NODE_OCCUPATION_REPORT");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /*
   * Free Database connection.
   */
  private boolean closeConnections() {
    // Only pooled connections are freed and nulled; an injected connection stays open and stays
    // owned by the caller.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_TOOLS_NODE_OCCUPATION_REPORT", conndbcenman);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /*
   * Execute all query statments defined in this class.
   * May launch a GcqsQuerySystemException with errors
   * porduced at executing the querys.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery, vQueryArgument;

      // Each block must hold 11 strings: 0 functional code, 1 its flag, 2 root element id, 3 tool
      // code, 4 its flag, 5 description pattern, 6 its flag, 7 start-date flag, 8 end-date flag, 9
      // start date, 10 end date.
      vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 11)
        throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");

      datesStatement.setString(1, (String)vQueryArgument.get(0));
      // Numeric arguments are parsed as doubles and truncated, so "1.7" binds 1 and "0.5" binds 0,
      // which turns that filter off. A string that is not a number raises NumberFormatException,
      // which is reported as code -2.
      datesStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
      datesStatement.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

      datesStatement.setString(4, (String)vQueryArgument.get(3));
      datesStatement.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
      datesStatement.setString(6, (String)vQueryArgument.get(5));
      datesStatement.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());

      // Placeholder 8 is the start-date bound (argument 9), and its flag at placeholder 9 comes
      // from argument 7. The argument indices are not in placeholder order.
      datesStatement.setTimestamp(8, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      datesStatement.setLong(9, (new Double((String)vQueryArgument.get(7))).longValue());

      datesStatement.setTimestamp(10, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));
      datesStatement.setLong(11, (new Double((String)vQueryArgument.get(8))).longValue());

      // Placeholders 12 to 17 have no flags. They always take the start date (argument 9) and the
      // end date (argument 10) to match rows whose start falls in the range, whose end falls in
      // the range, or that span it. So both date strings must be parseable even when flags 7 and 8
      // are 0.
      datesStatement.setTimestamp(12, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      datesStatement.setTimestamp(13, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));
      datesStatement.setTimestamp(14, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      datesStatement.setTimestamp(15, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));
      datesStatement.setTimestamp(16, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      datesStatement.setTimestamp(17, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));
     
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_TOOLS_NODE_DATES_QUERY");
      // The ResultSet stays open and belongs to datesStatement; the next execute or
      // closeStatements closes it.
      vResultSetQuery.add(1, datesStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The units query takes its own second argument block, with the same 11-element layout as
      // block 0.
      vQueryArgument = (Vector) vArguments.get(1);
      if (vQueryArgument.size() != 11)
        throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");

      unitsStatement.setString(1, (String)vQueryArgument.get(0));
      unitsStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
      unitsStatement.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

      unitsStatement.setString(4, (String)vQueryArgument.get(3));
      unitsStatement.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
      unitsStatement.setString(6, (String)vQueryArgument.get(5));
      unitsStatement.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());

      unitsStatement.setTimestamp(8, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      unitsStatement.setLong(9, (new Double((String)vQueryArgument.get(7))).longValue());

      unitsStatement.setTimestamp(10, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));
      unitsStatement.setLong(11, (new Double((String)vQueryArgument.get(8))).longValue());

      unitsStatement.setTimestamp(12, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      unitsStatement.setTimestamp(13, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));
      unitsStatement.setTimestamp(14, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      unitsStatement.setTimestamp(15, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));
      unitsStatement.setTimestamp(16, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(9))).getTime()));
      unitsStatement.setTimestamp(17, new Timestamp((DateConverse.stringLargerToDate((String)vQueryArgument.get(10))).getTime()));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_TOOLS_NODE_UNITS_QUERY");
      vResultSetQuery.add(1, unitsStatement.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);

      // vResultSet is replaced only after both queries have succeeded; after a failure it still
      // refers to the earlier pairs.
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException((long) -1, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    }catch(Exception ex){
      // Any other failure, such as a ClassCastException from a non-String argument or an error
      // from DateConverse, becomes code -2.
      throw new GcqsQuerySystemException((long) -2, ex.toString());
    }
  }
}
