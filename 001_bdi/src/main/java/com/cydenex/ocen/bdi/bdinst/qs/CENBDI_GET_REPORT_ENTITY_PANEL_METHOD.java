/*
 * Looks up panel names for a pair of ids with one parameterised SELECT and keeps the open
 * ResultSet for the caller under the key "CENBDI_GET_REPORT_ENTITY_PANEL", which differs from the
 * class name. Callers pass arguments through init, may supply their own Connection with
 * setConnection, then call execute. execute validates the argument block, borrows a pooled
 * connection unless one was supplied, prepares and runs the query, and stores the result.
 * getResultSet hands it back by that key, and closeStatements closes the statement and returns any
 * pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_GET_REPORT_ENTITY_PANEL_METHOD implements IExecutorMethod {
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set once an external connection is supplied; afterwards this instance never borrows or frees
	 * pool connections.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps;
	private Pool refPool;
	private Connection conndbcenbdi;

	public CENBDI_GET_REPORT_ENTITY_PANEL_METHOD() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps = null;
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}

	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName,
			long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// The language and user details are not kept because this query has no language
		// placeholder.
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Returns a pooled connection already held before adopting the caller's one.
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

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_GET_REPORT_ENTITY_PANEL")) {
			// Index 1 of the single stored block [name, ResultSet] is the result of the last
			// successful run.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Uses 1003, JDBC TYPE_FORWARD_ONLY, as the default browse mode.
		return execute(1003);
	}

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
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the old statement and pooled connection first; a failure there is wrapped
			// as code -1 before anything new is prepared.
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
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError = (new StringBuilder()).append(strError).append("Msg=").append(sqlex.getMessage()).append(", Error code=")
					.append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
			bError = true;
		}
		ps = null;
		// A statement close failure throws without calling closeConnections, because of
		// short-circuit evaluation.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Read-only concurrency (1007); the two placeholders are bound in order by executeQuerys.
		ps = conndbcenbdi.prepareStatement("SELECT NOMBRE_PANEL   FROM CENBDT_INFORME_PANEL_ENTIDAD   WHERE ID_ARBOL_VIRTUAL = ?   AND ID_TIPO_ENTIDAD = ?", nBrowseMode, 1007);
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				// A held connection is reused; a pool failure is returned as false with the
				// message in strError.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_REPORT_ENTITY_PANEL_METHOD");
			} catch (Exception excp) {
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_GET_REPORT_ENTITY_PANEL_METHOD", conndbcenbdi);
			} catch (Exception excp) {
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				bOk = false;
			}
			// Cleared regardless of the free result so the next run borrows anew.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Exactly two values are required, one per placeholder in the SELECT; other sizes give
			// code 1.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps.setString(1, (String) vQueryArgument.get(0));
			ps.setString(2, (String) vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GET_REPORT_ENTITY_PANEL");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only after the query succeeds, so a failed run keeps the earlier result.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Non-SQL failures such as a value that is not a String become code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
