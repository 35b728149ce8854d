/*
 * Runs one aggregate query that sums CANTIDAD_ENTREGA from CENCMB_ENTREGAS for one N_UNIDAD_SUMIN
 * and N_MARCOS_ENTREGA over a FECHA_RECALCULO range and a set of COD_ESTADO values, through the
 * IExecutorMethod contract. Arguments arrive through init or the three-argument execute. execute
 * calls prepare to validate them and build the statement, then executeQuerys runs it and stores
 * the ResultSet under the query name, where getResultSet and getResults read it back. The
 * connection is either borrowed from the shared Pool under "dbcencom" and returned by
 * closeStatements, or supplied through setConnection, in which case this class never frees it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SUM_OF_DELIVERIES_FOR_US_MTHD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies the connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so that connection is never checked out of or
	 * handed back to the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_GET_SUM_OF_DELIVERIES_FOR_US_MTHD() {
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * @param conn
	 *            datatype:java.sql.Connection.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Any pool connection held is returned here, while bSetConnection is still false, so
			// it is not left checked out once the caller's connection replaces it; a null argument
			// changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * @param strQueryName
	 *            datatype:java.lang.String
	 * @return java.sql.ResultSet
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Valid only after a successful execute, because vResultSet stays null until executeQuerys
		// fills it; the ResultSet sits at index 1 of the single [name, ResultSet] pair. Any other
		// name raises code 13.
		if (strQueryName.equals("CENCMB_GET_SUM_OF_DELIVERIES_FOR_US")) {
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException((long) 13, strQueryName);
		}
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
			throw new GcqsQuerySystemException((long) -1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first drops the previous statement and, for a pool connection, returns it,
			// so that prepare checks out a fresh one. A failure here aborts as code -1 before the
			// new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException((long) -1, ex.toString());
		}
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		preparedStatement = null;
		// Because of short-circuit evaluation, closeConnections runs only when the statement
		// closed without error; either failure ends in an SQLException.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * @param nBrowseMode
	 *            int
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException((long) 6,
					"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		Vector vQueryArgument;
		vQueryArgument = (Vector) vArguments.get(0);
		// Block layout: index 0 N_UNIDAD_SUMIN, index 1 N_MARCOS_ENTREGA, indexes 2 and 3 the
		// range bounds as 'YYYY-MM-DD' strings for TO_DATE, and index 4 a String[] of COD_ESTADO
		// values. Any other size gives code 1.
		if (vQueryArgument.size() != 5) {
			throw new GcqsQuerySystemException((long) 1,
					"Invalid number of arguments");
		}
		// Updated just before each cast so that the ClassCastException handler knows which kind of
		// value was wrong: a plain String at index 4 reports code 11, and a non-String at indexes
		// 0 to 3 reports code 12.
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL patternSql = new PatternTemplateSQL(
					"SELECT   N_UNIDAD_SUMIN,   N_MARCOS_ENTREGA,   sum(CANTIDAD_ENTREGA) as CANTIDAD_TOTAL   "
							+ "FROM   CENCMB_ENTREGAS   WHERE   N_UNIDAD_SUMIN = ? AND   N_MARCOS_ENTREGA = ? AND   FECHA_RECALCULO BETWEEN ? AND ? "
							+ "AND   COD_ESTADO IN (? )   GROUP BY N_UNIDAD_SUMIN, N_MARCOS_ENTREGA");
			bArrayExpected = false;
			String strUnidadSumin = (String) vQueryArgument.get(0);
			patternSql.setArgument(0, "?", 1);
			bArrayExpected = false;
			String strMarcosEntrega = (String) vQueryArgument.get(1);
			patternSql.setArgument(1, "?", 1);
			bArrayExpected = false;
			String strFechaDesde = (String) vQueryArgument.get(2);
			patternSql.setArgument(2, "TO_DATE(?, 'YYYY-MM-DD')", 1);
			bArrayExpected = false;
			String strFechaHasta = (String) vQueryArgument.get(3);
			patternSql.setArgument(3, "TO_DATE(?, 'YYYY-MM-DD')", 1);
			bArrayExpected = true;
			// An empty state array is rejected with code 19 before any statement is prepared.
			if ((((String[]) vQueryArgument.get(4)).length) == 0) {
				throw new GcqsQuerySystemException((long) 19,
						"Empty arrays not allowed");
			}
			patternSql.setArgumentArray(4,
					(String[]) (String[]) vQueryArgument.get(4), 0);
			try {
				// The text completed by PatternTemplateSQL is prepared read-only with the caller's
				// browse mode, and the four scalar values are bound to placeholders 1 to 4 in
				// argument order.
				preparedStatement = conndbcencom
						.prepareStatement(patternSql.getCompleteForm(),
								nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setString(1, strUnidadSumin);
				preparedStatement.setString(2, strMarcosEntrega);
				preparedStatement.setString(3, strFechaDesde);
				preparedStatement.setString(4, strFechaHasta);
				preparedStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
					(long) (bArrayExpected ? 11 : 12),
					(bArrayExpected ? "An array value" : "A primitive value")
							+ " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a caller-supplied connection nothing is opened. Otherwise a pool connection is
		// checked out only if none is held. Failures go into strError and return false instead of
		// throwing.
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool
							.getConnection("dbcencom",
									"CENCMB_GET_SUM_OF_DELIVERIES_FOR_US_MTHD");
				}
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
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom",
							"CENCMB_GET_SUM_OF_DELIVERIES_FOR_US_MTHD",
							conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are built in a local vector and assigned only after executeQuery succeeds,
			// so a failed run leaves the earlier results in place.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUM_OF_DELIVERIES_FOR_US");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException((long) -2, ex.toString());
		}
	}
}
