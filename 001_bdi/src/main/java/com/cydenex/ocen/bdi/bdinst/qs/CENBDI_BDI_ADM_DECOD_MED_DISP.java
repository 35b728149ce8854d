/*
 * Runs one fixed, parameterless SELECT on the dbcenbdi database that lists
 * CENBDM_MEDIDAS_DESVIACION rows, COD_DESVIACION as CODE and DES_DESVIACION as DESCRIPTION, with
 * FILTER always an empty string. The caller stores argument blocks with init or the three-argument
 * execute, and may supply an outside connection through setConnection. prepare validates the
 * blocks, opens a connection and prepares the statement, and executeQuerys confirms the block is
 * empty, executes the query and keeps the open ResultSet in vResultSet. After reading it through
 * getResultSet or getResults, closeStatements closes the statement and any pooled connection.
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

public class CENBDI_BDI_ADM_DECOD_MED_DISP implements IExecutorMethod {

	/**
	 * Emptied by each open, release and statement-close attempt and then filled on failure; it
	 * supplies the message for the SQLException thrown next.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Marks a caller-owned connection; while true, the pool is neither asked for a connection nor
	 * handed conndbcenbdi back.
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
	 * Ignores null. Otherwise it releases any pooled connection first; that release only happens
	 * while the flag is still false, which is why the flag is set last.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a one-element Vector holding 0, the same limit prepare passes to setMaxRows.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Any name other than this class's query name raises NameNotFoundException with code 13. The
	 * ResultSet comes from vResultSet, so a successful execute is required first.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_ADM_DECOD_MED_DISP")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * 1003 is the JDBC constant ResultSet.TYPE_FORWARD_ONLY.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	 * Does not close an earlier statement and uses the arguments from init. A SQLException is
	 * wrapped with code -1, and a query-system exception passes through.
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
	 * Closes the old statement and any pooled connection before taking the new arguments; if that
	 * fails, the call ends with code -1 and the old arguments remain.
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
	 * ps is nulled regardless of the close outcome. The || short-circuits, so a statement-close
	 * error leaves the connection in place and is thrown; otherwise the connection is released and
	 * any release error is thrown.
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

		// A single block matches the single query; any other count raises code 6 before a
		// connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections())
			throw new SQLException(strError);

		// No placeholders, so no parameters are bound. 1007 is JDBC ResultSet.CONCUR_READ_ONLY,
		// and nBrowseMode is the scroll type.
		ps = this.conndbcenbdi.prepareStatement("SELECT\tCOD_DESVIACION AS CODE ,   "
				+ "\tDES_DESVIACION AS DESCRIPTION ,   "
				+ "\t'' AS FILTER   "
				+ "FROM\tCENBDM_MEDIDAS_DESVIACION", nBrowseMode, 1007);
		// 0 means no row limit in JDBC.
		ps.setMaxRows(0);
	}

	/**
	 * Returns true without work for an outside connection or one already held; otherwise it
	 * borrows from the dbcenbdi pool, tagged with this class name, and maps any exception to false
	 * with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenbdi == null) {
					this.conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_BDI_ADM_DECOD_MED_DISP");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Frees only pooled connections and always nulls the field afterwards, even if freeConnection
	 * throws, so the next open gets a new connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDI_BDI_ADM_DECOD_MED_DISP", this.conndbcenbdi);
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
			// The one block must be an empty Vector. A block with one value fails with code 1, a
			// non-Vector block throws ClassCastException as code -2, and a query error is reported
			// as code -1.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Stored as [[queryName, ResultSet]], the shape getResultSet reads with get(0).get(1).
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_DECOD_MED_DISP");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery returns, so a failed run leaves the previous
			// results in place.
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
