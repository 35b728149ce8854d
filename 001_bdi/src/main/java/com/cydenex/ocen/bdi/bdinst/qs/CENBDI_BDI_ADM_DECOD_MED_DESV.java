/*
 * Runs one fixed, parameterless SELECT on the dbcenbdi database that returns COD_FOR and DES_FOR
 * as CODE and DESCRIPTION for CENBDT_FOR rows joined to CENBDT_REF_COD_PARAM, with FILTER always
 * empty. Argument blocks come from init or the three-argument execute, and a caller may inject its
 * own connection with setConnection before executing. prepare checks that there is one block,
 * opens a connection and prepares the join, and executeQuerys requires that block to be empty,
 * runs the query and stores the open ResultSet in vResultSet. The caller reads it through
 * getResultSet or getResults, then calls closeStatements to close the statement and any pooled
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

public class CENBDI_BDI_ADM_DECOD_MED_DESV implements IExecutorMethod {

	/**
	 * Cleared at the start of every open, release or statement-close attempt and filled with the
	 * failure text; that text is the message of the SQLException raised afterwards.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has installed an outside connection; from then on openConnections
	 * and closeConnections never touch the pool, so that connection is not freed here.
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
	 * A null argument changes nothing. Any pooled connection is freed first, because the release
	 * only happens while the flag is still false.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always a single entry of 0, the same limit that prepare applies with setMaxRows.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Answers only to this class's query name; other names raise NameNotFoundException with code
	 * 13. execute must have succeeded first, since the ResultSet is read from vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_ADM_DECOD_MED_DESV")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * 1003 is JDBC ResultSet.TYPE_FORWARD_ONLY.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	 * Runs with the arguments from init and without closing an earlier statement. SQLExceptions
	 * become code -1, and query-system exceptions are rethrown unchanged.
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
	 * The previous statement and any pooled connection are closed first; a close failure is
	 * reported as code -1 before the new method name and arguments are stored.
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
	 * The statement reference is cleared even if close throws. With the short-circuit ||, a
	 * statement-close error skips the connection release and is thrown as is; otherwise a release
	 * failure is thrown instead.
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

		// One block per query and there is one query, so any other count fails with code 6 before
		// a connection is requested.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections())
			throw new SQLException(strError);

		// Comma join: a CENBDT_FOR row is kept when its COD_FOR_MOD equals CODIGO in a
		// CENBDT_REF_COD_PARAM row with COD_CLAVE 46. Two such matching rows would return that row
		// twice. 1007 is JDBC ResultSet.CONCUR_READ_ONLY.
		ps = this.conndbcenbdi.prepareStatement("SELECT\tF.COD_FOR AS CODE ,   "
				+ "\tF.DES_FOR AS DESCRIPTION ,   "
				+ "\t'' AS FILTER   "
				+ "FROM\tCENBDT_FOR F ,   "
				+ "\tCENBDT_REF_COD_PARAM R   "
				+ "WHERE\tF.COD_FOR_MOD = R.CODIGO   "
				+ "\tAND R.COD_CLAVE = 46", nBrowseMode, 1007);
		// Zero lifts any row limit in JDBC.
		ps.setMaxRows(0);
	}

	/**
	 * Returns true at once for an injected connection or one already held; otherwise it borrows
	 * from the dbcenbdi pool under this class name, and any exception is reported as false with
	 * the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenbdi == null) {
					this.conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_BDI_ADM_DECOD_MED_DESV");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Only a pooled connection goes back to the pool, and the field is nulled even on failure, so
	 * the next open borrows afresh.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDI_BDI_ADM_DECOD_MED_DESV", this.conndbcenbdi);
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
			// The block must be an empty Vector because the join takes no parameters. One supplied
			// value fails with code 1; a non-Vector block throws ClassCastException, which is
			// reported as code -2.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Result shape is [[queryName, ResultSet]], read by getResultSet at get(0).get(1).
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_DECOD_MED_DESV");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet changes only after the query succeeds, so a failure keeps the earlier
			// results.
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
