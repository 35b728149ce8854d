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

/**
 * Runs one query that returns COD_TIPO_ENUM for the CENBDM_MEDIDAS row whose COD_MEDIDA equals the
 * single argument. The result is published under the name CENBDM_GET_ENUM_TYPE_FROM_MEASURE.
 */
public class CENBDM_GET_ENUM_TYPE_FROM_MEASURE implements IExecutorMethod {

	/* The error string */
	private String strError = null;

	/* The name of the method */
	private String strMethodName = null;

	/* The vector of arguments */
	private Vector vArguments = null;

	/**
	 * The vector of result sets. Contains the result sets of the queries.
	 * Structure: lvResultSets { lvResultSet { lname, lResultSet } }
	 */
	private Vector vResultSet = null;

	/* Indicates if the connection was supplied from outside */
	private boolean bSetConnection = false;

    /* The only prepared statement */
    private PreparedStatement preparedStatement = null;


	/* The reference to the Pool object */
	private Pool refPool = Pool.getInstance();

    /* The connection to the database */
    private Connection conndbcenbdi = null;

	/**
	 * Stores the method name and its argument values.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the connection.
	 */
	public void setConnection(Connection conn) {
		if (conn == null) {
			return;
		}
		// Any pooled connection is given back before the caller's is taken. From then on
		// bSetConnection stays true and this object never frees that connection.
		closeConnections();
		conndbcenbdi = conn;
		bSetConnection = true;
	}

	/**
	 * Returns the maximum number of records returned by the query.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns a result set corresponding to the query name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_GET_ENUM_TYPE_FROM_MEASURE")) {
			// Valid only after a successful execute. Element 1 of the sole name/ResultSet pair is
			// the result.
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Executes the pattern queries.Throws: GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY in JDBC.
		return execute(1003);
	}

	/**
	 * Executes the pattern queries using browse mode.Throws:
	 * GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {

			prepare(nBrowseMode);
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Executes the pattern queries.Throws: GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Executes the pattern queries using browse mode after closing the
	 * previous statement.Throws: GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {

			// The previous statement, and with it its ResultSet, is closed before preparing again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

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
	 * Closes the statements this object uses.Throws: SQLException
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		// Closes the preparedStatement
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Resets the preparedStatement
		preparedStatement = null;
		// Connections are released even when closing the statement failed, and either failure is
		// raised as one SQLException.
		if (bError || !(closeConnections())) {
			throw new SQLException(strError);
		}

	}

	/**
	 * Prepares a PreparedStatement object given the constant parts.Throws:
	 * SQLException, GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Checks arguments block size
		if (vArguments.size() != 1) {
			// One argument block is required for the one query.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Opens the connections needed to prepare the statement
		if (!(openConnections())) {
			throw new SQLException(strError);
		}

		preparedStatement = conndbcenbdi.prepareStatement(""+
					 "SELECT COD_TIPO_ENUM "+
					 "         FROM CENBDM_MEDIDAS "+
					 "      WHERE COD_MEDIDA = ?"+
					 ""
		                                                                                                            ,
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero lifts any row limit.
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Opens the connections of this object.
	 */
	private boolean openConnections() {

		// Initializations
		boolean bOk = true;
		strError = new String();

		// Gets the connection
		if (!(bSetConnection)) {
			try {
				if (conndbcenbdi == null) {
					// Only pool connections are fetched here, and a connection given through
					// setConnection is used as is.
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDM_GET_ENUM_TYPE_FROM_MEASURE");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		// Returns the result
		return bOk;
	}

	/**
	 * Closes the connections of this object.
	 */
	private boolean closeConnections() {

		// Initializations
		boolean bOk = true;
		strError = new String();

		// Closes the connection
		if (!(bSetConnection)) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_GET_ENUM_TYPE_FROM_MEASURE", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed freeConnection, so the next open fetches a fresh
			// connection.
			conndbcenbdi = null;
		}

		// Returns the result
		return bOk;
	}

	/**
	 * Executes the queries.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Allocates an array to contain the result sets of this method
			Vector vResultSetAux = new Vector(1);

			// Allocates a vector to locate the query arguments
			Vector vQueryArgument = null;

			// SQL statement 0
			vQueryArgument = (Vector) vArguments.get(0);
			// Checks if the number of arguments is correct
			if (vQueryArgument.size() != 1) {
				// The block must carry exactly one value, the measure code as text. It is parsed
				// through Double and cut toward zero: "12.9" binds 12, "-3.7" binds -3 and "1e3"
				// binds 1000. Values beyond the long range saturate at Long.MAX_VALUE or
				// Long.MIN_VALUE.
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Sets the arguments of the query
			preparedStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// Executes the query and saves the resulting result set in the result sets array
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_ENUM_TYPE_FROM_MEASURE");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Saves the result sets array
			vResultSet = vResultSetAux;

			// Returns result
			return true;

		} catch (SQLException sqlex) {

			throw new GcqsQuerySystemException(-1, sqlex.toString());

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (Exception ex) {

			// Unparsable or null codes end here with code -2, because Double throws
			// NumberFormatException or NullPointerException.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
