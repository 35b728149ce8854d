/*
 * Runs two fixed, parameterless read-only queries over the dbcencom connection: a code/description
 * listing from CENBDT_V_MONEDAS and the ratio rows of CENCMB_RATIOS_CONSUMO. It returns each
 * ResultSet by query name. An execute call closes earlier statements and any pooled connection,
 * prepare opens a connection and prepares both statements, and executeQuerys stores name/ResultSet
 * pairs in query order. Results are readable only after a successful execute. A connection
 * supplied through setConnection stays in use and is never returned to the pool here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_BDI_RATIOS_NEW implements IExecutorMethod
{
	/**
	 * Shared message buffer: closeStatements, openConnections and closeConnections each reset it
	 * before recording failures.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Turned on by setConnection and never turned off, which stops the open and close helpers from
	 * touching the connection.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String
			strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Frees any pooled connection before adopting the caller's; a null argument changes nothing.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections(); conndbcencom = conn; bSetConnection = true;

		}
	}
	
	/**
	 * Two zero entries, one for each query in result order.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Slot 0 holds the currency listing and slot 1 the ratios. Calling before a successful execute
	 * finds vResultSet null; an unknown name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_RATIOS_ALL"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
		throw new NameNotFoundException(13L,
		                                strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing the previous statements closes their ResultSets too, so earlier results must not be
	 * read after this. SQL errors become code -1.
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

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// The fields are replaced first, but closeStatements does not read them, so this order
			// gives the same result as closing first.
			strMethodName = strMethod; vArguments = vArgumentsParam;
			closeStatements(); prepare(nBrowseMode); return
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
	 * Each close is isolated in its own try, and both fields are nulled whether or not close
	 * succeeds.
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

		// After a statement close error the connection release is skipped and those messages are
		// thrown. Otherwise a release failure is thrown with the message closeConnections
		// recorded.
		ps1 = null; if ((!bError) && closeConnections()) return; throw new
		                                                           java.sql.SQLException(strError);
	}

	/**
	 * Needs exactly two argument blocks; three blocks, for example, fail with code 6 before any
	 * connection is opened.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException , GcqsQuerySystemException
	{
		if (2 != vArguments.size())
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new java.sql.SQLException(strError);
		ps0 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);
		// Same read-only settings as the first statement, with the caller's browse mode and no row
		// limit from setMaxRows(0).
		ps1 = conndbcencom.prepareStatement("SELECT N_RATIOS_CONSUMO , COD_CENTRAL , COD_TIPO_RATIO, FEC_RATIO, FECHA_CORTE  FROM CENCMB_RATIOS_CONSUMO",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
	 * Gets a pool connection only if none is held and none was supplied; a pool exception becomes
	 * false plus a message.
	 */
	private boolean openConnections() {
		boolean bOk = true; strError = new String(); if (!bSetConnection)
		{
			try {
				if (conndbcencom == null) conndbcencom =
					refPool.getConnection("dbcencom", "CENCMB_BDI_RATIOS_NEW");
			}
			catch (Exception  excp) {
				strError += ("Msg=" + excp.getMessage() +
				             "\r\n");bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * Always clears the field when the pool is in use, even if freeing throws.
	 */
	private boolean closeConnections() {
		boolean bOk = true; strError = new String(); if (!bSetConnection)
		{
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom",
						"CENCMB_BDI_RATIOS_NEW", conndbcencom);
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
	 * Every argument block must be empty because neither statement has parameters. With blocks
	 * [[], [x]] the currency query runs and then code 1 is thrown before the ratios query.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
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
			vResultSetQuery.add(0, "CENCMB_GET_RATIOS_ALL");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// Replaces the stored results only after both queries succeed.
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
