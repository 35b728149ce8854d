package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Lists the equivalence codes of measures located on an element or anywhere below it in the
 * CENBDE_V_ELEMENTOS hierarchy. Three optional filters are switched on and off by numeric flags.
 */
public class CENBDM_GET_EQUIVALENCES implements IExecutorMethod {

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
		if (strQueryName.equals("CENBDM_GET_EQUIVALENCES")) {
			// Valid only after a successful execute. Element 1 of the sole pair is the ResultSet.
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Executes the pattern queries.Throws: GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, but prepare here does not pass the browse mode on
		// to the statement.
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

			// The previous statement and its ResultSet are closed before the new statement is
			// prepared.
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

		// Gets the corresponding vector of query arguments
		Vector vQueryArgument = (Vector) vArguments.get(0);

		// Checks number of arguments
		if (vQueryArgument.size() != 8) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}

		// Prepares the query
		boolean bArrayExpected = false;
		try {
			String[] astrValues = new String[7];
			for (int i = 0; i < 7; i++) {
				bArrayExpected = false;
				astrValues[i] = (String) vQueryArgument.get(i);
			}
			// From here a failed cast concerns the array, so the catch below reports code 11
			// instead of 12.
			bArrayExpected = true;
			String[] astrTipos = (String[]) vQueryArgument.get(7);
			// Required even when the type flag is 0, because an empty list would produce "IN ( )",
			// which is invalid SQL.
			if (astrTipos.length == 0) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			// One placeholder is added per type: three types give "?, ?, ?", bound at positions 8,
			// 9 and 10.
			StringBuffer sbInList = new StringBuffer();
			for (int i = 0; i < astrTipos.length; i++) {
				if (i > 0) {
					sbInList.append(", ");
				}
				sbInList.append("?");
			}
			// Placeholder order is: 1 start element id, 2 location type, 3 equivalence-filter
			// flag, 4 LIKE pattern (case-insensitive), 5 measure-filter flag, 6 measure code, 7
			// type-filter flag. A flag of 0 turns its filter off.
			String strSQL = "select CENBDM_MEA_EQUIVALENCE_CODES.ID_MEA_EQUIVALENCE_CODES,  " +
					" \t CENBDM_MEA_EQUIVALENCE_CODES.COD_EQUIVALENCE,  " +
					" \t CENBDM_MEA_EQUIVALENCE_CODES.COD_MEDIDA,  " +
					" \t cenbdm_medidas.des_medida,  " +
					" \t CENBDM_MEA_EQUIVALENCE_CODES.OPTIMIST_LOCK  " +
					" from cenbdm_ubicacion,  " +
					" \t cenbdm_medidas,  " +
					" \t CENBDM_MEA_EQUIVALENCE_CODES,  " +
					" \t ( SELECT ID_SECUENCIAL_ELEMENTOS   " +
					" \t FROM CENBDE_V_ELEMENTOS   " +
					" \t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
					" \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEM  " +
					" where (cenbdm_ubicacion.COD_TIPO_UBICACION = ? and  " +
					" \t cenbdm_ubicacion.COD_UBICACION = elem.id_secuencial_elementos and  " +
					" \t cenbdm_medidas.id_ubicacion = cenbdm_ubicacion.id_ubicacion ) and  " +
					" \t CENBDM_MEA_EQUIVALENCE_CODES.COD_MEDIDA = cenbdm_medidas.COD_MEDIDA and  " +
					" \t ( ? = 0 OR ( UPPER(CENBDM_MEA_EQUIVALENCE_CODES.COD_EQUIVALENCE) LIKE UPPER(? ) ) ) AND  " +
					" \t ( ? = 0 OR ( CENBDM_MEA_EQUIVALENCE_CODES.COD_MEDIDA = ? ) ) AND  " +
					" \t ( ? = 0 OR ( CENBDM_MEDIDAS.COD_TIPO_MEDIDA IN (" + sbInList.toString() + " ) ) )";
			// Prepared without nBrowseMode, so the driver's default result set type and
			// concurrency apply.
			preparedStatement = conndbcenbdi.prepareStatement(strSQL);
			preparedStatement.setMaxRows(0);
			setNumber(preparedStatement, 1, astrValues[0]);
			setNumber(preparedStatement, 2, astrValues[1]);
			setNumber(preparedStatement, 3, astrValues[2]);
			// The LIKE pattern is the only value bound as text, and every other value binds as a
			// number.
			preparedStatement.setString(4, astrValues[3]);
			setNumber(preparedStatement, 5, astrValues[4]);
			setNumber(preparedStatement, 6, astrValues[5]);
			setNumber(preparedStatement, 7, astrValues[6]);
			for (int i = 0; i < astrTipos.length; i++) {
				preparedStatement.setString(8 + i, astrTipos[i]);
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11
					: 12, (bArrayExpected ? "An array value"
					: "A primitive value")
					+ " was expected");
		}

	}

	/**
	 * Binds a numeric argument given as text.
	 */
	private static void setNumber(PreparedStatement ps, int nIndex, String strValue) throws SQLException {
		// Null binds SQL NULL. In a flag position "? = 0" is then not true, so that filter still
		// applies.
		if (strValue == null) {
			ps.setNull(nIndex, Types.NUMERIC);
			return;
		}
		try {
			// Surrounding spaces are ignored, so " 42 " binds 42. Non-numeric text becomes an
			// SQLException, which execute reports with code -1.
			ps.setBigDecimal(nIndex, new BigDecimal(strValue.trim()));
		} catch (NumberFormatException nfex) {
			throw new SQLException(nfex.toString());
		}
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
					// The pool is asked only when no connection is held and none was supplied from
					// outside.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_EQUIVALENCES");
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
					refPool.freeConnection("dbcenbdi", "CENBDM_GET_EQUIVALENCES", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection failed, so the next open fetches a fresh connection.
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

			// SQL statement 0
			// Executes the query and saves the resulting result set in the result sets array
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_EQUIVALENCES");
			// All arguments were bound in prepare, so this step only runs the query. The statement
			// must stay open while the ResultSet is read.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Saves the result sets array
			vResultSet = vResultSetAux;

			// Returns result
			return true;

		} catch (SQLException sqlex) {

			throw new GcqsQuerySystemException(-1, sqlex.toString());

		} catch (Exception ex) {

			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
