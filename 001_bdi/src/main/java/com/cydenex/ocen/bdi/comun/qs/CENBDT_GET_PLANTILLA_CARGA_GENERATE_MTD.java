package com.cydenex.ocen.bdi.comun.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implemented IExecutorMethod interface
 * 
 * Finds the CENBDT_PLANTILLA_CARGA that need be run.
 */
@SuppressWarnings("unused")
public class CENBDT_GET_PLANTILLA_CARGA_GENERATE_MTD implements
		isf.domain.gcqs.IExecutorMethod {
	/**
	 * Establishes the methods parameters
	 * 
	 * @param strMethod
	 *            name of the method to execute
	 * @param vArgumentValues
	 *            vector that contains required values to execute queries under
	 *            this method. Types cannot be forced, you must put the exact
	 *            type in this vector.
	 * @param lUserId
	 *            id of the user that is running the method
	 * @param strUserName
	 *            login name of the user that is running the method
	 * @param lProfileId
	 *            id of the user&acute;s profile that is running the method
	 * @param strLanguage
	 *            language used by the user
	 * @param strCountry
	 *            country where the user is
	 */
	public void init(String strMethod, java.util.Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the database connections before execute the queries
	 * 
	 * @param conn
	 *            sets the connection to all databases
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection is returned first, and the caller
		// then owns the new one; the pool is not used again for this instance.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns the maximum number of records that need be returned on each
	 * query. Initialized with default value defined
	 * 
	 * @return defined maximum number of records for each query defined
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new java.util.Vector(1);

		// Query 0
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Returns a resultSet
	 * 
	 * @param strQueryName
	 *            name of the query defined in this method to obtain the
	 *            resulSet
	 * @return a resultSet
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		// This label differs from the class name. It must match the label stored in executeQuerys,
		// or the lookup throws NameNotFoundException with code 13. Before a successful execute
		// vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENBDT_GET_PLANTILLA_CARGA_GENERATE")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Executes all the defined querys (with 1003 as browseResultSet and
	 * setMaxRows(0))
	 * 
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
		return this.execute(1003);
	}

	/**
	 * Executes all the defined querys (with setMaxRows(0))
	 * 
	 * @param browseResultSet
	 *            sets browseResultSet
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute(int browseResultSet)
			throws isf.util.GcqsQuerySystemException {
		try {
			// Uses the arguments given to init; SQL errors from preparing are rethrown with code
			// -1.
			prepare(browseResultSet);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException nsex) {
			throw nsex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Executes the defined query identified by strMethod param. Executes the
	 * defined querys (with 1003 as browseResultSet and setMaxRows(0))
	 * 
	 * @param strMethod
	 *            name of the method to execute
	 * @param vArgumentsParam
	 *            vector that contains required values to execute queries under
	 *            this method
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Executes all the defined querys (with setMaxRows(0))
	 * 
	 * @param strMethod
	 *            name of the method to execute
	 * @param vArgumentsParam
	 *            vector that contains required values to execute queries under
	 *            this method
	 * @param browseResultSet
	 *            sets browseResultSet
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int browseResultSet) throws isf.util.GcqsQuerySystemException {
		try {
			// Releases the previous statement and any pooled connection before prepare obtains new
			// ones.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(browseResultSet);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException nsex) {
			throw nsex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns all the resulSets
	 * 
	 * @return all the resulSets
	 */
	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes the statements and frees the connection
	 * 
	 * @exception SQLException
	 *                SQLExceptions controled
	 */
	public void closeStatements() throws SQLException {
		// ps0 is set to null even when close fails. The thrown message holds either the close
		// error or the pool error.
		strError = new String();
		boolean bError = false;
		// closing the statements
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;

		if (!bError && closeConnections()) {
			return;
		}
		throw new java.sql.SQLException(strError);
	}

	private void prepare(int browseResultSet) throws SQLException,
			isf.util.GcqsQuerySystemException {
		// Exactly one argument block is required, one per query.
		if (vArguments.size() != 1) {
			throw new isf.util.GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError); // throw strError
		}

		// Prepares the SQL statements
		// Query 0
		ps0 = conndbcenbdi
				.prepareStatement(
						"SELECT"
								+ "    ID_PLANTILLA_CARGA,"
								+ "    ID_TIPO_PLANTILLA,"
								+ "    CODIGO,"
								+ "    DESCRIPCION,"
								+ "    ACTIVO,"
								+ "    PERIODICIDAD,"
								+ "    HORA"
								+ "   FROM CENBDT_PLANTILLA_CARGA"
								+ "   WHERE"
								+ "    ACTIVO = 1"
								+ "    AND (" + "    PERIODICIDAD = ?"
								+ "    OR (PERIODICIDAD = ? AND HORA = ? ))",
						browseResultSet, ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit in JDBC.
		ps0.setMaxRows(0);
	}

	/**
	 * Opens all required connections to execute the method
	 * 
	 * @return true if the connections are opened successfully
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is left as is. Otherwise a pooled connection is fetched
		// only when none is held.
		if (!bSetConnection) {
			try { // Obtain the connection
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDT_GET_PLANTILLA_CARGA_GENERATE_MTD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * @return true if the connections are closed successfully
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Only pooled connections are freed. The reference is cleared even if freeing fails.
		if (!bSetConnection) {
			try { // Free the connection
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi",
							"CENBDT_GET_PLANTILLA_CARGA_GENERATE_MTD",
							conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Executes querys
	 * 
	 * @exception isf.util.GcqsQuerySystemException
	 */
	private boolean executeQuerys()
			throws isf.util.GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			vQueryArgument = (Vector) vArguments.get(0);
			// Three strings: a periodicity that matches on its own, then a periodicity and an hour
			// that must both match. Only rows with ACTIVO = 1 are returned, whatever the
			// arguments.
			if (vQueryArgument.size() != 3) {
				throw new isf.util.GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// the values must be
			// convertible to the type
			// specified
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));
			vResultSetQuery = new Vector(2);
			vResultSetQuery
					.add(0, "CENBDT_GET_PLANTILLA_CARGA_GENERATE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Results are published only after the query succeeds; a failure keeps the earlier
			// vResultSet.
			vResultSet = vResultSetAux;

			return true;
		} catch (java.sql.SQLException sqlex) {
			// Codes are -1 for SQL errors, 1 for a wrong argument count and -2 for anything else.
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	// Members declaration
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;

	private boolean bSetConnection = false;

	// Declaration to manage the statements and the record sets for each
	// query
	// Query 0
	private PreparedStatement ps0 = null;

	/**
	 * Pool instance
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	// Databases connections
	private Connection conndbcenbdi = null;
}
