/*
 * Runs one fixed, parameterless read-only query on CENBDT_V_MONEDAS over the dbcencom connection
 * and exposes its ResultSet under a single query name. execute closes the previous statement and
 * any pooled connection, prepare opens a connection and prepares the statement, and executeQuerys
 * stores a one-entry vector holding a name/ResultSet pair. A connection given through
 * setConnection is used from then on and is left for the caller to close.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_BDI_RATIOS_LIST implements IExecutorMethod
{
	/**
	 * Reset by each close and open helper; holds the messages that end up in a thrown
	 * SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once setConnection stores a connection this stays true, and the pool is no longer asked for
	 * or given back a connection.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String
			strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection held is released first; null is ignored.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections(); conndbcencom = conn; bSetConnection = true;

		}
	}
	
	/**
	 * A single zero entry, matching the single query.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, because vResultSet starts null; any other name gives
	 * NameNotFoundException code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,
		                                strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing the old statement also closes its ResultSet, so earlier results become unusable. SQL
	 * failures are wrapped as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements(); prepare(nBrowseMode); return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			                                   ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The new argument blocks replace the stored ones before prepare checks their count.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			closeStatements(); strMethodName =
			strMethod; vArguments = vArgumentsParam; prepare(nBrowseMode); return
			executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			                                   ex.toString());
		}
	}

	public Vector getResults() { return vResultSet; }

	/**
	 * The statement field is nulled even if close throws.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String(); boolean bError = false; try {
			if (ps0 != null) ps0.close(); }
		catch (java.sql.SQLException  sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
			             sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
			             "\r\n"); bError = true; }

		// A close error skips releasing the connection and is thrown with its message. Otherwise a
		// failed release is reported through the message closeConnections leaves in strError.
		ps0 = null; if ((!bError) && closeConnections()) return; throw new
		                                                           java.sql.SQLException(strError);
	}

	/**
	 * Exactly one argument block is accepted; any other count throws code 6 before a connection is
	 * taken.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException , GcqsQuerySystemException
	{
		if (1 != vArguments.size())
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new java.sql.SQLException(strError);
		// Read-only, in the caller's browse mode, with setMaxRows(0) meaning no JDBC row limit.
		ps0 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);
	}

	/**
	 * Draws from the pool only when no connection is held and none was supplied; a pool exception
	 * turns into false.
	 */
	private boolean openConnections() {
		boolean bOk = true; strError = new String(); if (!bSetConnection)
		{
			try {
				if (conndbcencom == null) conndbcencom =
					refPool.getConnection("dbcencom", "CENCMB_BDI_RATIOS_LIST");
			}
			catch (Exception  excp) {
				strError += ("Msg=" + excp.getMessage() +
				             "\r\n");bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * The field is cleared even if the pool rejects the release, so the next open starts fresh.
	 */
	private boolean closeConnections() {
		boolean bOk = true; strError = new String(); if (!bSetConnection)
		{
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom",
						"CENCMB_BDI_RATIOS_LIST", conndbcencom);
			}
			catch (Exception excp) {
				strError += ("Msg=" + excp.getMessage() +
				             "\r\n");bOk = false;
			}
			conndbcencom = null;
		}
		return (bOk);
	}

	/**
	 * The query takes no parameters, so its argument block must be empty or code 1 is thrown
	 * before the query runs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if (0 != vQueryArgument.size())
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Stored only on success, so a failure keeps the prior vector.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException     sqlex) { 
			throw new GcqsQuerySystemException(-1L,
			                                   sqlex.toString());}
		catch (GcqsQuerySystemException ex) { 
			throw ex;}
		catch (Exception                    ex) { 
			throw new GcqsQuerySystemException(-2L,
			                                   ex.toString()); }
	}
}
