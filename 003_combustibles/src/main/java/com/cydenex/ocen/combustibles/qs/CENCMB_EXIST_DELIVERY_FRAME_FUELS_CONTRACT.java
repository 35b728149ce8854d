/*
 * Counts the CENCMB_CONCEPTOS_MARCO rows whose N_CONTRATOS equals one given number, and returns
 * that count as the column NUM_MARCOS. Callers give the arguments through init or the
 * argument-taking execute. prepare then gets a connection and builds the statement, and
 * executeQuerys binds the value, runs the query and stores the result set for getResultSet. A
 * connection handed to setConnection is used as is and never released here; otherwise one is
 * borrowed from the pool and returned by closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
 * Esta query VERIFICA SI UN CONCEPTOS DE MARCO DADO TIENE O NO CONCEPTOS DE MARCO DE FUEL DE REFERENCIA
 */

public class CENCMB_EXIST_DELIVERY_FRAME_FUELS_CONTRACT implements isf.domain.gcqs.IExecutorMethod {

	private String strError = null; // Have the error text
	private String strMethodName = null; // Have the method name
	/**
	 * Expected shape: an outer Vector with exactly one block, and that block holds exactly one
	 * numeric String.
	 */
	private Vector vArguments = null; // Have the arguments value
	/**
	 * After a successful run, holds one entry: a two-element Vector of the query name, then the
	 * open ResultSet.
	 */
	private Vector vResultSet = null; // Have the result set objects
	/**
	 * Once set to true it is never reset, so this instance stops borrowing from or returning to
	 * the pool.
	 */
	private boolean bSetConnection = false; // true if the connections were set
											// from outside
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance(); // Connection pool
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * Any pooled connection is returned first, so it is not left borrowed when replaced; a null
	 * argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// The single 0 matches the setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Valid only after a successful execute; before that vResultSet is still null.
		if (strQueryName.equals("CENCMB_EXIST_DELIVERY_FRAME_FUELS_CONTRACT_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Runs with the arguments stored by init.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);

			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Releases the earlier statement and any pooled connection before the new arguments
			// are used; prepare borrows a connection again.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;

		try {
			if (preparedStatement != null)
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		// if any error was produced throw an SQL exception
		if (bError || closeConnections() == false) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {
		// One argument block is required because this executor runs exactly one query; otherwise
		// error code 6.
		if (vArguments.size() != 1) {
			throw new isf.util.GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (openConnections() == false)
			throw new SQLException(strError);

		/*
		 * Query Block 1: Query name: CENCMB_EXIST_DELIVERY_FRAME_FUELS_CONTRACT_QUERY
		 */

		preparedStatement = conndbcencom
				.prepareStatement(
						"SELECT          \t   COUNT(CENCMB_CONCEPTOS_MARCO.N_CONTRATOS) AS NUM_MARCOS  " +
						"    FROM          \t   CENCMB_CONCEPTOS_MARCO  " +
						"        WHERE          \t  ("+
						"CENCMB_CONCEPTOS_MARCO.N_CONTRATOS= ? "+ 
						")" , 
						nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// If the connection was set from outside, don't need to open it
		if (bSetConnection == false) {

			try {
				// gets the connection
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EXIST_DELIVERY_FRAME_FUELS_CONTRACT");

			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// If the connection was set from outside, don't need to close it
		if (bSetConnection == false) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_EXIST_DELIVERY_FRAME_FUELS_CONTRACT", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when the release failed, so the next openConnections borrows a new
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
			throws isf.util.GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// Execute the query with name CENCMB_EXIST_DELIVERY_FRAME_FUELS_CONTRACT_QUERY
			vQueryArgument = (Vector) vArguments.get(0);

			// Error code 1 when the block does not hold exactly one value.
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Set the argument in the prepared statement
			preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_EXIST_DELIVERY_FRAME_FUELS_CONTRACT_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;

		} catch (java.sql.SQLException sqlex) {
			// SQL failures map to code -1, own errors pass through unchanged, and anything else,
			// such as a cast or parse failure, maps to -2.
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
