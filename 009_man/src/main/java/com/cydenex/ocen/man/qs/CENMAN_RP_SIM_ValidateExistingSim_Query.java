/*
 * Looks up the simulation rows (ID_RP_SIM, COD_SIM) stored in CENMAN_RP_SIMULACION for one
 * revision id. An execute call runs prepare, which opens the connection and builds the statement,
 * then executeQuerys, which binds the id and stores the ResultSet under its query name.
 * getResultSet and getResults read that stored result. The connection comes from the dbcenman pool
 * unless setConnection supplied one, in which case the caller owns it.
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

public class CENMAN_RP_SIM_ValidateExistingSim_Query implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use; while it is set, openConnections and
	 * closeConnections leave conndbcenman alone, so it is neither fetched from nor returned to the
	 * pool here.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_RP_SIM_ValidateExistingSim_Query() {
	}

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry
	) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is released before the flag is set, because once the flag is set
	 * closeConnections would skip the release; a null argument is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One Integer per query, 0 here, matching the setMaxRows(0) in prepare, which JDBC treats as
	 * no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		// The ResultSet sits at index 1 of the first [name, ResultSet] pair built by
		// executeQuerys, so this needs a prior successful execute.
		if (strQueryName
			.equals("CENMAN_RP_SIM_VALIDATE_EXISTING_SIM_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {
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
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the old statement and releases a pooled connection before swapping in the new
	 * arguments; prepare then reopens.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode)
		throws GcqsQuerySystemException {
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

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError =
				strError
					+ ("Msg="
						+ sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n");
			bError = true;
		}
		ps0 = null;
		// Short-circuit: if closing the statement failed, the connection is not released and the
		// collected message is thrown; ps0 is cleared either way.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
		// vArguments holds one argument block per query, so exactly one block is required;
		// otherwise error code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
				6,
				"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		ps0 =
			conndbcenman.prepareStatement(
				"SELECT ID_RP_SIM , COD_SIM FROM CENMAN_RP_SIMULACION   WHERE ID_REVISION = ?",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman =
						refPool.getConnection(
							"dbcenman",
							"CENMAN_RP_SIM_ValidateExistingSim_Query");
			} catch (Exception excp) {
				strError = strError + ("Msg=" + excp.getMessage() + "\r\n");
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
				if (conndbcenman != null)
					refPool.freeConnection(
						"dbcenman",
						"CENMAN_RP_SIM_ValidateExistingSim_Query",
						conndbcenman);
			} catch (Exception excp) {
				strError = strError + ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(
					1,
					"Invalid number of arguments");
			// The argument is a String parsed as a double and then truncated, so "42.9" binds
			// revision 42; non-numeric text, null or a non-String value ends as code -2.
			ps0.setLong(
				1,
				(new Double((String) vQueryArgument.get(0)))
					.longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_SIM_VALIDATE_EXISTING_SIM_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query ran, so a failure keeps the previous results.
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
