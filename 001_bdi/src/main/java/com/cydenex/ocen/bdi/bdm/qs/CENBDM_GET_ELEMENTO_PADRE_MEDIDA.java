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
 * Runs one fixed query. It returns the CENBDE_ELEMENTOS row whose ID_SECUENCIAL_ELEMENTOS equals
 * the COD_UBICACION of the location that holds the measure with the given equivalence code, where
 * that location has COD_TIPO_UBICACION 1. The result is published under the name
 * CENBDM_GET_ELEMENTO_PADRE_MEDIDA.
 */
public class CENBDM_GET_ELEMENTO_PADRE_MEDIDA implements IExecutorMethod {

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
		// A null connection is ignored, and the object keeps whatever connection it already had.
		if (conn == null) {
			return;
		}
		// Any connection taken from the pool is returned before the caller's connection is
		// adopted. After this, bSetConnection stays true, so open and close never touch the pool
		// again and the caller owns the connection.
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
		if (strQueryName.equals("CENBDM_GET_ELEMENTO_PADRE_MEDIDA")) {
			// Valid only after a successful execute, because vResultSet is null until then. Index
			// 0 is the only query, and element 1 of its name/ResultSet pair is the result.
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Executes the pattern queries.Throws: GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the rows can only
		// be read forwards.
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

			// Closing the statement also closes the ResultSet from the previous run. It releases a
			// pooled connection too, so prepare takes a new one.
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
		// The pooled connection is released even when closing the statement failed.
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
			// Exactly one argument block is accepted because this method runs a single query.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Opens the connections needed to prepare the statement
		if (!(openConnections())) {
			throw new SQLException(strError);
		}

		// The inner select is compared with "=", so it must yield at most one row. More rows make
		// the database raise an error, and no row gives an empty result.
		preparedStatement = conndbcenbdi.prepareStatement("SELECT * FROM "+
					"  CENBDE_ELEMENTOS "+
					"  WHERE ID_SECUENCIAL_ELEMENTOS = "+
					"(   select CENBDM_UBICACION.COD_UBICACION from CENBDM_MEA_EQUIVALENCE_CODES, CENBDM_MEDIDAS, CENBDM_UBICACION " +
					"  WHERE   CENBDM_MEA_EQUIVALENCE_CODES.COD_MEDIDA = CENBDM_MEDIDAS.COD_MEDIDA " +
					"  AND CENBDM_MEA_EQUIVALENCE_CODES.COD_EQUIVALENCE = ? " +
					"  AND CENBDM_MEDIDAS.ID_UBICACION = CENBDM_UBICACION.ID_UBICACION " +
					"  AND CENBDM_UBICACION.COD_TIPO_UBICACION = 1)"
		                                                                                                            ,
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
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
					// A connection already held is reused, and the "dbcenbdi" pool is asked only
					// when none is open.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_ELEMENTO_PADRE_MEDIDA");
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
					refPool.freeConnection("dbcenbdi", "CENBDM_GET_ELEMENTO_PADRE_MEDIDA", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection failed, so the next open asks the pool for a fresh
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
				// The block must hold exactly one value, the equivalence code, which is bound as a
				// string.
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Sets the arguments of the query
			preparedStatement.setString(1, (String) vQueryArgument.get(0));
			// Executes the query and saves the resulting result set in the result sets array
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_ELEMENTO_PADRE_MEDIDA");
			// The statement stays open because the returned ResultSet depends on it.
			// closeStatements must wait until the caller has read the rows.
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

			// Any other failure, such as a non-string argument, is reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
