/*
 * Runs three fixed, parameterless read-only queries over the dbcencom connection
 * (CENBDT_V_MONEDAS, CENBDT_V_VEC and CENBDT_V_CCR) and hands back each ResultSet by query name.
 * Each execute call first closes the previous statements and releases any pooled connection.
 * prepare then opens a connection and prepares the statements, and executeQuerys runs them and
 * stores a vector of name/ResultSet pairs. getResultSet and getResults read that stored vector, so
 * they give data only after a successful execute. A connection passed to setConnection replaces
 * the pool for the rest of the object's life and is never released here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_BDI_RATIOS_DET implements IExecutorMethod
{
	/**
	 * Message buffer reset at the start of closeStatements, openConnections and closeConnections;
	 * it carries pool and close failures into the SQLException those callers throw.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true by setConnection and never cleared. After that, openConnections and
	 * closeConnections leave conndbcencom alone, so the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;
	private java.sql.PreparedStatement ps2 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String
			strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection already held is released before the supplied one is stored; a null
	 * argument is ignored and the current mode is kept.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections(); conndbcencom = conn; bSetConnection = true;

		}
	}
	
	/**
	 * One entry per query, in the same order as the result vector, each set to zero.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Finds the query's slot and returns element 1 of the stored name/ResultSet pair. It needs a
	 * prior successful execute, since vResultSet starts null; an unknown name raises
	 * NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_VEC_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_CCR_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);
		throw new NameNotFoundException(13L,
		                                strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing the old statements first also closes the ResultSets they produced, so results from
	 * an earlier execute are no longer usable after this call. SQL errors from closing or
	 * preparing become code -1, while query-system errors pass through unchanged.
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
	 * Replaces the stored method name and argument blocks before preparing, so the new blocks are
	 * the ones checked against the three queries.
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
	 * Each statement is closed in its own try, so one failure does not stop the others, and every
	 * field is nulled either way.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String(); boolean bError = false; try {
			if (ps0 != null) ps0.close(); }
		catch (java.sql.SQLException  sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
			             sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
			             "\r\n"); bError = true; }

		ps0 = null; try {
			if (ps1 != null) ps1.close(); }
		catch (java.sql.SQLException  sqlex) {
			strError +=
			("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			 ", State=" + sqlex.getSQLState() + "\r\n"); bError = true; }

		ps1 = null; try {
			if (ps2 != null) ps2.close(); }
		catch (java.sql.SQLException  sqlex) {
			strError +=
			("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			 ", State=" + sqlex.getSQLState() + "\r\n"); bError = true; }

		// If a statement failed to close, the short-circuit skips closeConnections and the
		// exception carries the statement messages. Otherwise the connection is released, and a
		// release failure, whose message replaces the buffer, is thrown instead.
		ps2 = null; if ((!bError) && closeConnections()) return; throw new
		                                                           java.sql.SQLException(strError);
	}

	/**
	 * Requires exactly three argument blocks, one per query; for example, two blocks fail with
	 * code 6 before any connection is opened.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException , GcqsQuerySystemException
	{
		if (3 != vArguments.size())
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new java.sql.SQLException(strError);
		// The caller's browse mode sets the result-set type, concurrency is read-only, and
		// setMaxRows(0) puts no JDBC row limit on any query.
		ps0 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);
		ps1 = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_VEC",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps1.setMaxRows(0);
		ps2 = conndbcencom.prepareStatement("SELECT CODIGO , DESCRIPCION FROM CENBDT_V_CCR",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps2.setMaxRows(0);
	}

	/**
	 * Takes a pool connection only when none is held and none was supplied; a pool exception
	 * becomes a false return with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true; strError = new String(); if (!bSetConnection)
		{
			try {
				if (conndbcencom == null) conndbcencom =
					refPool.getConnection("dbcencom", "CENCMB_BDI_RATIOS_DET");
			}
			catch (Exception  excp) {
				strError += ("Msg=" + excp.getMessage() +
				             "\r\n");bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * The reference is nulled even when freeing fails, so the next openConnections asks the pool
	 * for a new connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true; strError = new String(); if (!bSetConnection)
		{
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom",
						"CENCMB_BDI_RATIOS_DET", conndbcencom);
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
	 * Runs the queries in order, pairing each with its name. The statements take no parameters, so
	 * every argument block must be empty: with blocks [[], [], [x]] the first two queries run and
	 * the third check throws code 1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if (0 != vQueryArgument.size())
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(1);
			if (0 != vQueryArgument.size())
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_VEC_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(2);
			if (0 != vQueryArgument.size())
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_CCR_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);

			// Assigned only after all three queries succeed, so a failure leaves the previous
			// vResultSet in place.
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
