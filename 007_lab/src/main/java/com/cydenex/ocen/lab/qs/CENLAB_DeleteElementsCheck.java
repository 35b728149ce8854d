/*
 * Checks whether an element id is still referenced, by running nine single-row count queries, one
 * per table, and handing back the open result sets by query name. The caller supplies nine
 * argument blocks, either through init or through the three-argument execute. prepare then builds
 * every statement on a pooled or injected connection, and executeQuerys binds each block's one
 * value and stores name/ResultSet pairs in vResultSet in fixed slots 0 to 8. getResultSet maps a
 * query name back to its slot. Statements and connection are shared fields, so results stay
 * readable only until closeStatements runs, which also returns a pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_DeleteElementsCheck implements IExecutorMethod {
	/**
	 * Collects error text from the latest open, close or statement-close attempt; each of those
	 * resets it to empty before appending.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Null until the first successful run; then nine two-element vectors, each holding the query
	 * name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections neither take nor free a connection, so the
	 * caller owns the one given to setConnection.
	 */
	private boolean bSetConnection = false;
	/**
	 * ps0 to ps8 match argument blocks 0 to 8 and result slots 0 to 8 by index; getResultSet and
	 * executeQuerys depend on that order.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;
	private PreparedStatement ps8 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab = null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * ignored. The no-argument execute reads vArguments in prepare, so init has to come first.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// closeConnections runs while bSetConnection is still false, so a pooled connection
			// held from an earlier run is returned to the pool before the injected one replaces
			// it.
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, in the same order as the statements, each set to zero.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(9);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the very ResultSet stored by executeQuerys rather than a new one, so reading it
	 * moves the cursor that getResults also exposes. An unknown name throws code 13; calling this
	 * before any successful execute fails because vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_ANALYZER_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_COMUNICATIONS_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_DAEMON_ROOT_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_PATTERNS_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_PROPERTIES_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_SAMPLES_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_TASKS_ANALYSIS_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_TYPE_SAMPLE_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
		}
		if (strQueryName.equals("CENLAB_INV_EQUIPMENTS_DELETE_ANALYSIS_RECALC_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Driver errors are wrapped with code -1 and the exception's toString text, while query-system
	 * errors from prepare or executeQuerys pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous run's statements first and, for a pooled connection, frees it;
			// prepare then takes a fresh one from the pool.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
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
		// Each statement is closed in its own try so that one failure does not stop the rest, and
		// each field is set to null whether or not its close succeeded.
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			// Builds one line per failed close, for example "Msg=..., Error code=17, State=08003"
			// followed by CRLF, so several failures add up in strError.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null) {
				ps1.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if (ps2 != null) {
				ps2.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try {
			if (ps3 != null) {
				ps3.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try {
			if (ps4 != null) {
				ps4.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try {
			if (ps5 != null) {
				ps5.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		try {
			if (ps6 != null) {
				ps6.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;
		try {
			if (ps7 != null) {
				ps7.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;
		try {
			if (ps8 != null) {
				ps8.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps8 = null;
		// The condition short-circuits: closeConnections runs only when every statement closed
		// cleanly. The thrown message then holds either the statement errors or, since
		// closeConnections resets strError, only the pool error.
		if ((bError) || (!closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The nine-block check runs before any connection is taken, so a wrong count fails with
		// code 6 without touching the pool.
		if (vArguments.size() != 9) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// ROWNUM < 2 stops the scan after the first matching row, so CONTADOR is 0 or 1 and only
		// says whether any reference exists. nBrowseMode becomes the JDBC result set type, and the
		// result is always read-only.
		ps0 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_ANALYZER   WHERE    ( CENLAB_ANALYZER.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// In JDBC a maximum of zero rows means no limit; with the ROWNUM filter each query returns
		// one row anyway.
		ps0.setMaxRows(0);

		ps1 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_COMUNICATIONS_CENTRAL   WHERE    ( CENLAB_COMUNICATIONS_CENTRAL.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);

		ps2 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_DAEMON_ROOT_NODES   WHERE    ( CENLAB_DAEMON_ROOT_NODES.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps2.setMaxRows(0);

		ps3 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_PATTERNS   WHERE    ( CENLAB_PATTERNS.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps3.setMaxRows(0);

		ps4 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_PROPERTIES   WHERE    ( CENLAB_PROPERTIES.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps4.setMaxRows(0);

		ps5 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_SAMPLES   WHERE    ( CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps5.setMaxRows(0);

		ps6 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_TASKS_ANALYSIS   WHERE    ( CENLAB_TASKS_ANALYSIS.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps6.setMaxRows(0);

		ps7 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_TYPE_SAMPLE   WHERE    ( CENLAB_TYPE_SAMPLE.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps7.setMaxRows(0);

		ps8 = conndbcenlab.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENLAB_ANALYSIS_RECALC   WHERE    ( CENLAB_ANALYSIS_RECALC.ID_SECUENCIAL_ELEMENTS = ? ) AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps8.setMaxRows(0);
	}

	/**
	 * Takes a pooled connection only when none was injected and none is already held, so repeated
	 * prepares reuse the same one. A pool exception is turned into false, and its message goes
	 * into strError for the caller to throw.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenlab == null) {
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_DeleteElementsCheck");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees and forgets only a pooled connection; an injected one stays open and assigned. The
	 * field is set to null even when freeing fails, so the next open asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenlab != null) {
					refPool.freeConnection("dbcenlab", "CENLAB_DeleteElementsCheck", conndbcenlab);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenlab = null;
		}
		return bOk;
	}

	/**
	 * Every block must be a Vector holding exactly one String; a wrong size throws code 1 before
	 * that block's query runs, though earlier queries have already run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(9);

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The string is parsed as a double and truncated toward zero, so "42" and "42.9" both
			// bind 42 and "-3.7" binds -3. Text that does not parse, or a value that is not a
			// String, ends in the generic catch as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_ANALYZER_QUERY");
			// The result set is stored unread; callers read CONTADOR through getResultSet or
			// getResults.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps1.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_COMUNICATIONS_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(2);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps2.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_DAEMON_ROOT_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(3);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps3.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_PATTERNS_QUERY");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(4);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps4.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_PROPERTIES_QUERY");
			vResultSetQuery.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(5);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps5.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_SAMPLES_QUERY");
			vResultSetQuery.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(6);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps6.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_TASKS_ANALYSIS_QUERY");
			vResultSetQuery.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(7);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps7.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_TYPE_SAMPLE_QUERY");
			vResultSetQuery.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(8);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps8.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_INV_EQUIPMENTS_DELETE_ANALYSIS_RECALC_QUERY");
			vResultSetQuery.add(1, ps8.executeQuery());
			vResultSetAux.add(8, vResultSetQuery);

			// vResultSet is replaced only after all nine queries succeed, so a failure partway
			// leaves the field holding the previous run's vector.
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
