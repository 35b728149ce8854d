/*
 * Lists the parameters tied to one sample type. It joins CENLAB_TYPE_SAMPLE_PARAM to
 * cenlab_parameter on ID_PARAMETER and returns id_type_sample_param with the parameter's
 * description for rows whose id_type_sample equals the single argument. Arguments come from init
 * or the three-argument execute. prepare then opens a dbcenlab connection, taken from the Pool
 * unless setConnection supplied one, and builds the statement. executeQuerys binds the argument,
 * runs the query and stores the ResultSet for getResultSet and getResults. closeStatements closes
 * the statement and frees any pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_GET_PARAMS_BY_TYPE_SAMPLE_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;    // Name of the method.
	private Vector vArguments = null;       // Method's arguments.
	private Vector vResultSet = null;       // Query name and ResultSet.
	private boolean bSetConnection = false; // A connection is set

	// Query 0 data members.
	private PreparedStatement ps0 = null;

	// Class pool instance.
	private Pool refPool = Pool.getInstance();

	// Connections.
	private Connection conndbcenlab = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * After a non-null connection is set, bSetConnection stays true, so later closeStatements
	 * calls never hand the caller's connection back to the pool.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Matches the query name exactly, including case; vResultSet is only filled after a successful
	 * execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENLAB_GET_PARAMS_BY_TYPE_SAMPLE"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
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
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Releases the old statement and any pooled connection first, so repeated calls with different
	 * arguments do not keep stale statements.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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
	 * Collects the statement's message, SQL error code and SQL state into strError before raising
	 * it as an SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // end try-catch

		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}


	// Private methods.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Checks the block count before opening a connection, so a bad call fails with code 6
		// without touching the pool.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		} // end if

		// Its one placeholder is id_type_sample; the described column is aliased DESCRIPTION,
		// which readers of the ResultSet can use as the column label.
		ps0 = conndbcenlab.prepareStatement("SELECT id_type_sample_param, cenlab_parameter.description AS DESCRIPTION " +
				"FROM CENLAB_TYPE_SAMPLE_PARAM, cenlab_parameter " +
				"  where CENLAB_TYPE_SAMPLE_PARAM.ID_PARAMETER = cenlab_parameter.id_parameter " +
				"  and id_type_sample = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row cap in JDBC.
		ps0.setMaxRows(0);
	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Obtain a dbcenlab connection.
			try {
				// Skipped when a connection is already held from an earlier prepare without a
				// closeStatements in between.
				if (conndbcenlab == null) {
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_GET_PARAMS_BY_TYPE_SAMPLE_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end try-catch.
		} // end if

		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenlab != null) {
					refPool.freeConnection("dbcenlab", "CENLAB_GET_PARAMS_BY_TYPE_SAMPLE_METHOD", conndbcenlab);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end try-catch

			// Reset even if returning it failed, so no freed connection is reused here.
			conndbcenlab = null;
		} // end if

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			// Query 0.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value for the single placeholder; any other size
			// fails with code 1.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The value is cast to String and bound as text, so a non-String element raises
			// ClassCastException, which the last catch reports as code -2.
			ps0.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_GET_PARAMS_BY_TYPE_SAMPLE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaces earlier results only once the query has run.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Catches anything else, such as a cast failure or a missing block, and reports it
			// with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} // end try-catch
	}
}
