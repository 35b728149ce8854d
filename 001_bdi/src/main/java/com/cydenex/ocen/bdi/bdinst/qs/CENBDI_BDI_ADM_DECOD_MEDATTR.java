/*
 * Runs one fixed, parameterless SELECT on the dbcenbdi database that returns every row of
 * CENBDM_MEDICIONES_ATTR_DET as CODE, DESCRIPTION and FILTER columns, with FILTER carrying the
 * row's COD_ATTR. A caller stores argument blocks through init or the three-argument execute, may
 * hand in its own connection with setConnection, then calls execute. prepare checks the block
 * count, opens a connection and builds the statement, and executeQuerys checks that the block is
 * empty, runs the query and stores the open ResultSet in vResultSet. That ResultSet is read
 * through getResultSet or getResults, before closeStatements closes the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ADM_DECOD_MEDATTR implements IExecutorMethod {

	/**
	 * Holds the error text of the last open, release or statement-close attempt; each of those
	 * methods resets it to empty first, and it becomes the message of the SQLException they lead
	 * to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection; after that openConnections and closeConnections
	 * leave conndbcenbdi alone, so the connection is never returned to the pool by this object.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection already held is released first, while the
	 * flag is still false, so it goes back to the pool before the caller's connection replaces it.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always reports a single limit of 0, the same value prepare passes to setMaxRows.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this class's own query name is accepted; any other name gets NameNotFoundException with
	 * code 13. The ResultSet is read from slot 1 of the first entry that executeQuerys built, so a
	 * successful execute must come first.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_ADM_DECOD_MEDATTR")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result can only be
	 * read forward.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	 * Uses the arguments from init and does not close any earlier statement first. SQLExceptions
	 * are wrapped with code -1, and query-system exceptions pass through unchanged.
	 */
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

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * First closes the previous statement and any pooled connection, so a rerun builds everything
	 * anew. A failure there is wrapped with code -1 before the new arguments are stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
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

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * ps is cleared even when closing it fails. The || short-circuits, so after a statement-close
	 * error the connection is not released and the thrown message is that error; otherwise
	 * closeConnections runs and its message is thrown if it fails.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", "
					+ "Error code=" + sqlex.getErrorCode() + ", " + "State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// Exactly one argument block is accepted because the class runs a single query; any other
		// count fails with code 6 before a connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections())
			throw new SQLException(strError);

		// The SQL has no placeholders. nBrowseMode is the JDBC result-set type, and 1007 is
		// ResultSet.CONCUR_READ_ONLY.
		ps = this.conndbcenbdi
				.prepareStatement(
						"SELECT\tDET.COD_ATTR_VAL AS CODE ,   "
								+ "\t\tDET.DES_ATTR_VAL AS DESCRIPTION ,   "
								+ "\t\tDET.COD_ATTR AS FILTER   "
								+ "FROM\tCENBDM_MEDICIONES_ATTR_DET DET",
						nBrowseMode, 1007);
		// In JDBC a limit of 0 means no row limit.
		ps.setMaxRows(0);
	}

	/**
	 * Does nothing and returns true when a caller-supplied connection is in use or a connection is
	 * already held. Otherwise it borrows one from the pool under the name dbcenbdi, tagged with
	 * this class name; any exception becomes false, with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenbdi == null) {
					this.conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_BDI_ADM_DECOD_MEDATTR");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Only pooled connections are released. The field is set to null even if freeConnection
	 * throws, so the next openConnections borrows a fresh connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDI_BDI_ADM_DECOD_MEDATTR", this.conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			this.conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			// The single block must be an empty Vector because the query takes no parameters. For
			// example, a block holding one value fails with code 1; a block that is not a Vector
			// throws ClassCastException, which is reported as code -2.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Layout is vResultSet = [[queryName, ResultSet]], which getResultSet reads as
			// get(0).get(1).
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_DECOD_MEDATTR");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Results are replaced only after the query has run, so a failed run leaves the
			// previous vResultSet in place.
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
