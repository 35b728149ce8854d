/*
 * Runs one parameterized SQL query that computes a single cost total for one work order id, behind
 * the IExecutorMethod interface. Callers supply the method name and arguments through init or the
 * argument-taking execute, then execute validates them, gets a connection, prepares the statement,
 * binds the id and stores the ResultSet in a nested Vector. getResultSet and getResults read that
 * Vector back, and closeStatements closes the statement and returns any pooled connection. The
 * connection, statement, arguments and results are instance fields shared across these calls, so
 * an instance handles one query at a time.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_work_order_amount_query implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a connection, after which openConnections and
	 * closeConnections neither fetch nor free it, leaving it owned by the caller.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	@Override
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

    @Override
    public void setConnection(java.sql.Connection conn) {
	// A null connection is ignored. A pooled connection is freed first, which only happens while
	// bSetConnection is still false.
	if (conn != null) {
	    closeConnections();
	    conndbcenman = conn;
	    bSetConnection = true;
	}

    }



    @Override
    public Vector getMaxNumberOfRecords() {
	// A one-element Vector holding 0. prepare likewise calls setMaxRows(0), which in JDBC means no
	// row limit.
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }



    @Override
    public java.sql.ResultSet getResultSet(String strQueryName)
	    throws NameNotFoundException {
	// vResultSet holds one pair [name, ResultSet], so index 1 of the first entry is the ResultSet.
	// Any other name raises code 13.
	if (strQueryName.equals("CENMAN_EM_WORK_ORDER_AMOUNT_QUERY"))
		return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
	else
	    throw new NameNotFoundException(13, strQueryName);

    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {

	// Defaults to a forward-only cursor.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

	// SQLExceptions are wrapped with code -1, while GcqsQuerySystemExceptions pass through
	// unchanged.
	try {
	    prepare(nBrowseMode);
	    return executeQuerys();

	} catch (GcqsQuerySystemException ex) {
	    throw ex;
	} catch (SQLException ex) {
	    throw new GcqsQuerySystemException(-1, ex.toString());
	}
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam)
	    throws GcqsQuerySystemException {

	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam,
	    int nBrowseMode) throws GcqsQuerySystemException {

	try {
	    // Closes the previous statement and, for a pooled connection, returns it before the
	    // arguments are replaced, so prepare fetches a fresh one. A failure here is wrapped as
	    // code -1 and nothing runs.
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

    @Override
    public Vector getResults() {
	return vResultSet;
    }

    @Override
    public void closeStatements() throws SQLException {

	strError = new String();
	boolean bError = false;

	try {

	    if (ps0 != null)
		ps0.close();

	} catch (SQLException sqlex) {

	    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
		    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
		    + "\r\n";
	    bError = true;

	}

	// Cleared even when close failed, so a later call does not try to close it again.
	ps0 = null;

	// Short-circuit: the connection is released only if the statement closed cleanly, so after a
	// statement error strError still holds that message.
	if (!bError && closeConnections())
	    return;

	throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException,
	GcqsQuerySystemException {

	// Exactly one argument block is expected, one per query; the block's own contents are checked
	// in executeQuerys.
	if (vArguments.size() != 1)
	    throw new GcqsQuerySystemException(6,
		    "Arguments blocks and number queries do not match");

	if (!openConnections())
	    throw new SQLException(strError);

	// For the work order whose id matches, COSTE adds eight subtotals over the parts linked
	// through CENMAN_EM_OT_PARTE_TRABAJO: hours times rate, quantity times unit price, or stored
	// totals. Seven wrap SUM in NVL, so a table with no linked rows contributes 0. The last
	// applies NVL per row instead, so it yields NULL when no rows match, and in SQL adding NULL
	// makes COSTE NULL. The statement returns one row for an existing id and none otherwise.
	// nBrowseMode becomes the cursor type, and the statement is read-only.
	ps0 = conndbcenman
			.prepareStatement("SELECT    ( SELECT   \t ( SELECT   \t \t\t\t NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS * CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA ) , 0 )   \t\tFROM   \t \t\t\t CENMAN_EM_PARTE_RRHH_ADMIN   \t\tWHERE   \t \t\t\t CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE IN (   \t \t\t\t \t\t\t\t\t\t\t\t\t SELECT   \t \t\t\t \t\t\t\t\t\t\t\t\t \t\t\tCENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\t\t\t\t\t\t\t\t\t\t FROM   \t\t\t\t \t\t\t\t\t\t\t\t\t \t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\t\t\t\t\t\t\t\t\t\t WHERE   \t\t\t\t \t\t\t\t\t\t\t\t\t \t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t\t\t\t\t\t\t\t\t )   \t )    +    \t ( SELECT   \t \t\t\t NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS * CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA ) , 0 )   \t FROM   \t \t\t\tCENMAN_EM_PARTE_RRHH_PROPIO   \t WHERE   \t \t\t\tCENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE IN (   \t \t\t\t\t\t\t\t\t\t\t\t\t SELECT   \t\t\t\t\t\t\t\t\t\t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\t\t\t\t\t\t\t\t\t\tFROM   \t\t\t\t\t\t\t\t\t\t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\t\t\t\t\t\t\t\t\t\tWHERE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t\t\t\t\t\t\t\t\t\t )   \t\t )    +   \t\t ( SELECT   \t\t\t NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 )   \t\tFROM   \t\t\t CENMAN_EM_PARTE_TANTO_ALZADO   \t\tWHERE   \t\t\t CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE IN (   \t\t\t \t\tSELECT   \t\t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\t\tFROM   \t\t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\t\tWHERE   \t\t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t\t \t\t\t\t\t\t\t )   \t\t )   +   \t\t ( SELECT   \t\t\t NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 )   \t\tFROM   \t\t\t CENMAN_EM_PARTE_TOTAL_UUOO   \t\tWHERE   \t\t\t CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE IN (   \t\t\t \t\tSELECT   \t\t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\t\tFROM   \t\t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\t\tWHERE   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t\t \t\t\t\t\t\t\t )   \t\t ) \t   +   \t ( SELECT   \t\t NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO ) , 0 )   \tFROM   \t\t CENMAN_EM_PARTE_REPUESTOS   \tWHERE   \t\t CENMAN_EM_PARTE_REPUESTOS.ID_PARTE IN (   \t\t \t\tSELECT   \t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\tFROM   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\tWHERE   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t \t\t\t\t\t\t\t )   \t ) \t\t\t\t\t\t\t\t\t\t\t   +   \t ( SELECT   \t\t NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) , 0 )   \tFROM   \t\t CENMAN_EM_PARTE_MATERIAL   \tWHERE   \t\t CENMAN_EM_PARTE_MATERIAL.ID_PARTE IN (   \t\t \t\tSELECT   \t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\tFROM   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\tWHERE   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t \t\t\t\t\t\t )   \t ) \t\t\t\t\t\t\t\t\t\t\t   +   \t ( SELECT   \t\t NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 )   \tFROM   \t\t CENMAN_EM_PARTE_OTROS   \tWHERE   \t\t CENMAN_EM_PARTE_OTROS.ID_PARTE IN (   \t\t \t\tSELECT   \t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\tFROM   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\tWHERE   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t \t\t\t\t\t\t )   \t ) \t\t\t\t\t\t\t\t\t\t\t   +   \t ( SELECT   \t\tSUM ( NVL ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL , 0 ) )   \tFROM   \t\t CENMAN_EM_PARTE_ADMIN   \tWHERE   \t\t CENMAN_EM_PARTE_ADMIN.ID_PARTE IN (   \t\t \t\tSELECT   \t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \t\t\t\tFROM   \t\t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO   \t\t\t\tWHERE \t\t   \t\t \t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT= CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\t\t\t \t\t\t\t\t\t )   \t ) \t   FROM DUAL ) AS COSTE   FROM CENMAN_EM_ORDEN_TRABAJO   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT= ?", nBrowseMode,
					ResultSet.CONCUR_READ_ONLY);

	ps0.setMaxRows(0);

    }

    private boolean openConnections() {

	boolean bOk = true;

	strError = new String();

	if (!bSetConnection) {

	    try {

		// An already-held connection is reused; otherwise one is borrowed from the "dbcenman"
		// pool, labelled with this class's name.
		if (conndbcenman == null)
		    conndbcenman = refPool.getConnection("dbcenman",
			    "CENMAN_EM_work_order_amount_query");

	    } catch (Exception excp) {

		// Any exception is recorded and reported as false; execute's callers then raise it as an
		// SQLException.
		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;

	    }
	}

	return bOk;

    }

    private boolean closeConnections() {

	boolean bOk = true;

	strError = new String();

	// An externally supplied connection is never freed or cleared here.
	if (!bSetConnection) {

	    try {

		if (conndbcenman != null)
		    refPool.freeConnection("dbcenman",
			    "CENMAN_EM_work_order_amount_query", conndbcenman);

	    } catch (Exception excp) {

		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;

	    }

	    // Cleared even if freeing failed, so the next openConnections borrows a new connection.
	    conndbcenman = null;
	}

	return bOk;

    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

	try {

	    Vector vResultSetAux = new Vector(1);
	    Vector vQueryArgument = null;
	    Vector vResultSetQuery = null;

	    vQueryArgument = (Vector) vArguments.get(0);
	    // The block must hold exactly one value; otherwise code 1 is raised.
	    if (vQueryArgument.size() != 1)
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	    // The id arrives as a String, is parsed as a double and truncated, so "42.9" binds 42. A
	    // non-numeric string, a null or a non-String value fails here and is reported as code -2.
	    ps0.setLong(1, new Double((String) vQueryArgument.get(0))
		    .longValue()); /* id_ot */
	    // Builds the [name, ResultSet] pair that getResultSet reads by index.
	    vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_AMOUNT_QUERY");
	    vResultSetQuery.add(1, ps0.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);
	    // Replaced only after the query succeeds, so a failed execution leaves the previous
	    // results in place.
	    vResultSet = vResultSetAux;

	    return true;

	} catch (java.sql.SQLException sqlex) {

	    // Code -1 marks JDBC errors, and code -2 marks any other unexpected exception, such as a
	    // bad id.
	    throw new GcqsQuerySystemException(-1, sqlex.toString());

	} catch (GcqsQuerySystemException ex) {

	    throw ex;

	} catch (Exception ex) {

	    throw new GcqsQuerySystemException(-2, ex.toString());

	}
    }

}
