/*
 * Counts cencmb_simulacion rows joined to cencmb_marcos_entrega on n_unidad_sumin, restricted to
 * one cod_almacen_entregas value and a fec_hora_act date range. It returns the open result set
 * under the name CENCMB_EST_USO_CMB_SIMULACION. init or the three-argument execute sets a single
 * argument block. prepare checks it and prepares the statement on a pooled or caller-supplied
 * connection, and executeQuerys binds the three values and runs it. closeStatements closes the
 * statement and frees a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_EST_USO_CMB_SIMULACION implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller and is never fetched from or returned to the
	 * pool here.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_EST_USO_CMB_SIMULACION() {
		super();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Frees any pooled connection before switching to the supplied one; null is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * A single zero entry for the single query.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only one name is recognised; call this after a successful execute, since vResultSet is null
	 * before then.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_EST_USO_CMB_SIMULACION"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * SQLExceptions from prepare are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first drops the previous statement and its result set before the new arguments are
	 * prepared.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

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
	 * The connection is freed only if the statement closed without error; otherwise an
	 * SQLException is thrown.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", "
					+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (!bError) {
			if (closeConnections()) {
				return;
			}
		}
		throw new SQLException(strError);
	}

	/**
	 * Exactly one argument block is accepted, matching the one statement.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new SQLException(strError);

		ps0 = conndbcencom.prepareStatement(
				"select count (*) as cuenta "
						+ " from cencmb_simulacion,  cencmb_marcos_entrega "
						+ " where cencmb_simulacion.n_unidad_sumin = cencmb_marcos_entrega.n_unidad_sumin "
						+ " and cencmb_marcos_entrega.cod_almacen_entregas = ? "
						+ " and fec_hora_act between ?"
						+ " and ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Reuses the held connection if there is one, and reports a pool failure through false and
	 * strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EST_USO_CMB_SIMULACION");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Does nothing for a caller-supplied connection; a pooled one is cleared even when freeing it
	 * fails.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_EST_USO_CMB_SIMULACION", conndbcencom);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * The single block must hold three strings in this order: warehouse code, lower date and upper
	 * date.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The code string is parsed as a Double and then truncated toward zero, so "12.0" and
			// "12.9" both bind 12; a non-numeric string raises NumberFormatException, which
			// becomes code -2 below.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// The two dates form an inclusive BETWEEN range on fec_hora_act.
			ps0.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
			ps0.setDate(3, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_EST_USO_CMB_SIMULACION");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet changes only after the query has run, so a failure keeps the earlier
			// result.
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
