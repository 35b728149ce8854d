/*
 * Runs one parameterised SQL query that lists the enumerated values (ID_ENUMERADO, DES_VALOR,
 * VAL_ASOCIADO) stored for one criterion id, behind the IExecutorMethod contract. Arguments arrive
 * through init or the three-argument execute. Each execute calls prepare, which checks the block
 * count, obtains a connection and builds the statement, and then executeQuerys, which binds the id
 * and stores the open ResultSet. Callers read that ResultSet back with getResultSet or getResults.
 * closeStatements closes the statement and, unless setConnection supplied the connection, hands it
 * back to the pool.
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

public class CENMAN_EM_criterion_values_query implements
		IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * The outer vector holds one block per query. This class runs one query, so it must hold
	 * exactly one block, and that block is itself a vector of string arguments.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run this holds one pair, [query name, ResultSet]. It changes only when
	 * executeQuerys finishes.
	 */
	private Vector vResultSet = null;

/**
 * Once this is true, openConnections and closeConnections leave conndbcenman alone, so the pool
 * neither supplies nor receives that connection.
 */
private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;

private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs while the flag is still false, so any
	 * pooled connection already held goes back to the pool before it is replaced.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always returns a single limit of 0, in line with setMaxRows(0), which in JDBC means no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_CRITERION_VALUES")) {
			// Index 0 of the outer vector is the only query pair, and index 1 of that pair is the
			// ResultSet.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,
		                                       strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments given to init and does not run closeStatements first, unlike the
	 * three-argument overload.
	 */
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
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,
	                       Vector vArgumentsParam,
	                       int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and pooled connection before the new arguments are
			// prepared; a failure here reaches the caller as code -1.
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

	/**
	 * ps0 is set to null even when close fails. closeConnections runs only when the statement
	 * closed cleanly, because the || stops at bError.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError = strError +
					"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
	                                             GcqsQuerySystemException {
		// This check comes before openConnections, so a wrong block count never takes a
		// connection.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
			                                   "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) throw new SQLException(strError);

		String sQueryToken0 = "SELECT " +
				"   ID_ENUMERADO , " +
				"   DES_VALOR , " +
				"   VAL_ASOCIADO " +
				"  FROM " +
				"   CENMAN_EVAL_VAL_ENUMERADOS " +
				"  WHERE " +
				"   ( CENMAN_EVAL_VAL_ENUMERADOS.ID_CRITERIO = ? )";
		ps0 = conndbcenman.prepareStatement(
				sQueryToken0,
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
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_criterion_values_query");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_criterion_values_query", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Errors map to codes: -1 for SQL errors, -2 for anything else such as a bad cast or a bad
		// number, while the argument-count error keeps its own code 1.
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
				                                   "Invalid number of arguments");
			}

			// The id arrives as text, is parsed as a double and then truncated, so "42" and "42.9"
			// both bind 42. Non-numeric text ends as code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_CRITERION_VALUES");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after executeQuery returns, so a failed run leaves the earlier results
			// in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
