/*
 * Runs one fixed Oracle query that finds at most one ID_PADRE_REV for an offer whose work order
 * points into the subtree of a given element, and hands the open ResultSet to the query framework.
 * Arguments come from init or from the argument-taking execute. execute then opens a connection,
 * prepares the statement in prepare, binds and runs it in executeQuerys, and keeps one [name,
 * ResultSet] pair in vResultSet. closeStatements must follow reading; it closes the statement and
 * returns a pooled connection.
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

public class CENMAN_WEB_checkSonWorkOrder implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set when setConnection receives a connection and never cleared here; while it is true,
	 * openConnections and closeConnections leave conndbcenman alone, so its owner must close it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public CENMAN_WEB_checkSonWorkOrder() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection borrowed from the pool is
			// returned before being replaced; a null argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// List with maximum number of records for each query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// The match is exact and case-sensitive, and the ResultSet is element 1 of the pair built
		// in executeQuerys, so a successful execute must come first or vResultSet is still null.
		if (strQueryName.equals("CENMAN_WEB_CHECK_SON_WORK_ORDER"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare statements.
			prepare(nBrowseMode);

			// Execute querys.
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first returns any pooled connection and closes the earlier statement, which
			// under JDBC also closes the previous run's ResultSet, so that one must be read before
			// calling again.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare statements.
			prepare(nBrowseMode);

			// Execute querys.
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		statement = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Validate the number of parameters.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		String strQuery;

		if (!openConnections())
			throw new SQLException(strError);

		// Prepare query.
		strQuery = "SELECT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO "
				+ ", CENMAN_RP_OFER_ELEMENTOS " + "WHERE "
				+ "  CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA=? "
				+ "  AND ID_REVISION IS NOT NULL "
				+ "  AND ID_PADRE_REV IS NOT NULL "
				+ "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT "
				+ "  AND ID_PADRE_REV IN "
				+ "   ( "
				+ "  SELECT DISTINCT "
				+ "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
				+ "  FROM CENMAN_RP_ELEMENTOS "
				+ "  START WITH ID_ELEMENTO=? "
				+ "  CONNECT BY PRIOR ID_ELEMENTO=ID_PADRE_REV "
				+ "   ) " + "  AND ROWNUM < 2";

		// Placeholder 1 is ID_OFERTA and placeholder 2 is the START WITH element. CONNECT BY PRIOR
		// ID_ELEMENTO=ID_PADRE_REV then adds each row whose parent is already collected, so the IN
		// list is that element plus all its descendants, and ROWNUM < 2 keeps at most one row.
		statement = conndbcenman.prepareStatement(strQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_WEB_checkSonWorkOrder");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_WEB_checkSonWorkOrder", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Dropped even if freeConnection failed, so the next openConnections borrows a fresh
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// List of result sets, each result set is a pair
			// <queryName, RS object>.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// First query.
			// The corresponding parameter passed in is a List of parameters.
			vQueryArgument = ((Vector) vArguments.get(0));
			// The block holds the offer id and then the start element id, in placeholder order;
			// any other size fails with code 1.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// Values are parsed as Double and truncated, so "42.9" binds 42, while "abc" throws
			// NumberFormatException, which is reported as code -2 below.
			statement.setLong(1, (new Double((String) vQueryArgument.get(0)))
					.longValue());
			statement.setLong(2, (new Double((String) vQueryArgument.get(1)))
					.longValue());

			// The first element of pair is the query name, second is the RS
			// object.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_CHECK_SON_WORK_ORDER");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query ran, so a failed run keeps the previous result vector.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
