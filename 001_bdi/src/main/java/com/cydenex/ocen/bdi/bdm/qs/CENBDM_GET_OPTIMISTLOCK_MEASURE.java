/*
 * Looks up the OPTIMIST_LOCK value of one CENBDM_MEDIDAS row by COD_MEDIDA and returns the open
 * ResultSet through the IExecutorMethod contract. A caller supplies the argument blocks either
 * through init followed by execute, or directly through the execute overload that takes a method
 * name, which first releases the previous statement and connection. Each run calls prepare, which
 * checks the block count, gets a connection and prepares the statement, and then executeQuerys,
 * which binds the value, runs the query and stores the result in vResultSet for getResults and
 * getResultSet. The statement, connection and results are instance state, so one instance serves
 * one query at a time, and closeStatements releases them.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_OPTIMISTLOCK_MEASURE implements IExecutorMethod {

	//------------------------------------------
	//  DEFINITION OF ATTRIBUTES & CONSTANTS
	//------------------------------------------
	private String				strError		= null;
	private String				strMethodName	= null;

	/**
	 * Outer vector of argument blocks: prepare requires exactly one, and executeQuerys requires
	 * that block to hold one String.
	 */
	private Vector				vArguments		= null;
	/**
	 * Null until the first successful executeQuerys; after that it has one entry, a two-element
	 * vector holding the query name and the open ResultSet.
	 */
	private Vector				vResultSet		= null;
	/**
	 * True once setConnection has installed a caller's connection; openConnections and
	 * closeConnections then never take it from or return it to the pool, so the caller keeps
	 * ownership.
	 */
	private boolean				bSetConnection	= false;
	/**
	 * The only statement; when closeStatements closes it, JDBC also closes the ResultSet held in
	 * vResultSet.
	 */
	private PreparedStatement	pstmt			= null;

	private Pool				refPool			= Pool.getInstance();

	// ----------------------------------------------------
	// Declaration of connections

	private Connection			conndbcenbdi	= null;

	// ----------------------------------------------------

	//--------------------------
	//   METHODS INTERFACES
	//--------------------------

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null argument is ignored and pooled mode stays on. On the first call bSetConnection is
		// still false, so any pooled connection is freed before the caller's one replaces it; on
		// later calls closeConnections does nothing and the earlier caller connection is simply
		// overwritten.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, here 0, which matches the setMaxRows(0) call in prepare (JDBC treats 0
	 * as no row limit).
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query's own name is accepted, and vResultSet must already have been filled by
		// a successful execute.
		if (strQueryName.equals("CENBDM_GET_OPTIMISTLOCK_MEASURE")) {
			// Entry 0 is the only query; index 0 of its pair is the name and index 1 is the
			// ResultSet.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}

		
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Forward-only is the default browse mode; prepare passes the chosen mode on as the
		// ResultSet type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Uses the arguments stored by init and keeps any connection already held, because
			// openConnections asks the pool only when none is present.
			prepare(nBrowseMode);
			// Execute the query assigned to this methodId
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			// Query-system exceptions pass through with their own code, and SQLExceptions from
			// prepare become code -1 carrying the driver's text.
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());

		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException {

		// Releasing first means the new arguments get a new statement and, in pooled mode, a
		// connection freshly taken from the pool.
		try {
			// Close prepared querys
			closeStatements();
			// Assign new method id and arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepare querys again
			prepare(nBrowseMode);
			// Execute the query assigned to this methodId
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		boolean bError = false;

		// Reset so that messages from an earlier call are not carried into this one.
		strError = new String();

		// Close all Statements and then the connections
		try {
			if (pstmt != null)
				pstmt.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare always starts from an empty slot.
		pstmt = null;

		// A statement error is thrown before the connection is released, so closeConnections runs
		// only after a clean close.
		if (bError) {
			throw new SQLException(strError);
		}

		// closeConnections rewrites strError, so this message holds only the release error.
		if (!closeConnections())
			throw new SQLException(strError);
	}

	//--------------------------
	//  AUXILIAR METHODS
	//--------------------------
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {
		// Check if the number of argument blocks related to the query
		// id match the number of queries in the query id
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// The pool failure text that openConnections gathered in strError becomes this
		// SQLException's message, which execute turns into code -1.
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// prepare the query related to this method but do not execute it

		pstmt = conndbcenbdi
			.prepareStatement("SELECT OPTIMIST_LOCK "
                +"      FROM CENBDM_MEDIDAS "
                +"   WHERE COD_MEDIDA = ?",
					nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The statement uses the caller's browse mode with read-only concurrency, and 0 removes
		// any row limit.
		pstmt.setMaxRows(0);


	}

	// Open connections

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// In caller mode the injected connection is used as it is; in pooled mode a connection is
		// fetched only when none is held.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_OPTIMISTLOCK_MEASURE");
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// Close opened connections
	// (exceptions are not thrown because connections are free)

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// In caller mode nothing is freed and the field is kept. In pooled mode the field is set
		// to null even if freeing fails, so the next openConnections asks the pool again.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) 
					refPool.freeConnection("dbcenbdi", "CENBDM_GET_OPTIMISTLOCK_MEASURE", conndbcenbdi);
				
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			//*****************************
			// Program specific code
			//*****************************

			// Get the argument block and check it holds as many
			// arguments as the query has parameters

			// Get first argument block, only one block
			int nIdxArgument = 0;
			// Block 0 exists because prepare has already checked that there is exactly one block.
			vQueryArgument = (Vector) vArguments.get(nIdxArgument);

			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The String is parsed as a double and truncated to a long, so "42.9" binds 42 and
			// "1e2" binds 100. A non-numeric string raises NumberFormatException, which is
			// reported below as code -2.
			pstmt.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			// Get first resultset
			int nIdxResultSet = 0;
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_OPTIMISTLOCK_MEASURE");
			// The ResultSet stays open and belongs to pstmt until closeStatements runs.
			vResultSetQuery.add(1, pstmt.executeQuery());
			vResultSetAux.add(nIdxResultSet, vResultSetQuery);
			
			// Assigned only after the query succeeds, so a failure leaves vResultSet as it was.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			// SQL errors map to -1, query-system errors pass through unchanged, and any other
			// failure, such as a bad cast or an unparsable number, maps to -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
