package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor method that runs no queries.
 * <br>
 * It expects no argument blocks and its execution leaves an empty result
 * vector in {@link IExecutorMethod#getResults()}.
 */
public class CENBDI_BDI_CONSTRUYE_ARBOL2 implements IExecutorMethod {
	// Variables globales sobre el metodo
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	// Services that offer information to objects Prepared_Statement of
	// connection pools, via Connection objects
	private Pool refPool = Pool.getInstance();

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Only the flag is set. The connection itself is not kept, since this method runs no queries.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			bSetConnection = true;
		}
	}

	/**
	 * Empty because there is no query to limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(0);
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// There are no query results, so every name is rejected with code 13.
		throw new NameNotFoundException(13L,
				strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bOut = false;
		try {
			this.prepare(nBrowseMode);
			bOut = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
		return bOut;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		boolean bOut = false;
		try {
			// Here closing only resets strError, because nothing is held between runs.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			bOut = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
		return bOut;
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		// closeConnections always returns true here, so this never throws.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// If either the number of argument sets or the number of queries
		// in the method do not match
		if (vArguments.size() != 0) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) {
			throw new SQLException(this.strError);
		}

	}

	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// This method uses no connection pool, so there is nothing to open
		if (!bSetConnection) {
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// This method uses no connection pool, so there is nothing to return
		if (!bSetConnection) {
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		// Auxiliary vector for recording result sets. Maximum number of queries in the method. It may grow or shrink
		// out of need
		Vector vResultSetAux = new Vector(0);

		// After execute, getResults returns this empty vector. Before any execute, it returns
		// null.
		vResultSet = vResultSetAux;

		return true;
	}
}
