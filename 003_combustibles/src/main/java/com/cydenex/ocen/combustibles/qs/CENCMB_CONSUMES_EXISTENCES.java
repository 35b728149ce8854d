/*
 * Totals CANTIDAD from CENCMB_CONSUMOS per group and consumption time over a date range, and
 * exposes the result set under the name CENCMB_GET_CONSUMES_EXISTENCES. The caller supplies
 * arguments through init or the two-argument execute. execute then calls prepare, which checks the
 * arguments, gets a connection, binds the values into the query text and prepares the statement.
 * executeQuerys runs the statement and stores a name/result pair in resultSets. A connection comes
 * from the pool unless setConnection supplied one; connectionSet then stops the class from
 * fetching or freeing it.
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

public class CENCMB_CONSUMES_EXISTENCES implements IExecutorMethod {
	// Exception messages
	private String errorMessage = null;

	// Query vector
	private String methodName = null;
	/**
	 * Must hold exactly one block, a Vector with three entries: a String[] of group codes, a start
	 * date and an end date, both dates as 'YYYY-MM-DD' strings; prepare rejects any other shape.
	 */
	private java.util.Vector arguments = null;

	// Result sets
	private java.util.Vector resultSets = null;

	// Connections
	private boolean connectionSet = false;

	// Sentence variables
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	/**
	 * Either a pooled connection fetched by openConnections or one given to setConnection;
	 * connectionSet tells the two apart.
	 */
	private Connection connection = null;

	// Constructor
	public CENCMB_CONSUMES_EXISTENCES() {
	}

	// Parameters initialization
	public void init(String method, java.util.Vector userArguments,
			long userId, String userName, long userCode, String userLan,
			String userCountry)
	{
		this.methodName = method;
		this.arguments = userArguments;
	}

	/**
	 * Any pooled connection is freed first, while connectionSet is still false, so it goes back to
	 * the pool; after that, open and close leave the supplied connection alone. A null argument is
	 * ignored.
	 */
	public void setConnection(Connection connect) {
		if (connect != null) {
			this.closeConnections();
			connection = connect;
			connectionSet = true;
		}
	}

	// getMaxNumberOfRecords Method
	public java.util.Vector getMaxNumberOfRecords() {
		// One entry per query; zero matches the setMaxRows(0) in prepare, which under JDBC means
		// no row limit.
		java.util.Vector maxNumberOfRecords = new java.util.Vector(1);

		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
	}

	// getResultSet Method
	public ResultSet getResultSet(String name) throws NameNotFoundException {
		// resultSets holds one [name, ResultSet] pair built by executeQuerys, so element 1 of pair
		// 0 is the result set; resultSets is null until an execute succeeds.
		if (name.equals("CENCMB_GET_CONSUMES_EXISTENCES"))
			return (ResultSet) ((java.util.Vector) this.resultSets.get(0))
					.get(1);
		else
			throw new NameNotFoundException(13L, name);
	}

	// Execute
	public boolean execute() throws GcqsQuerySystemException {
		// Defaults to a TYPE_FORWARD_ONLY cursor
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute
	public boolean execute(int mode) throws GcqsQuerySystemException {
		// Uses the arguments stored by init; unlike the overload that takes a method name, it does
		// not close the previous statement first.
		try {
			prepare(mode);

			return executeQuerys();
		} catch (GcqsQuerySystemException eq) {
			throw eq;
		} catch (SQLException eSQL) {
			throw new GcqsQuerySystemException(-1L, eSQL
							.toString());
		}
	}

	// Execute
	public boolean execute(String method, java.util.Vector userArguments)
			throws GcqsQuerySystemException {
		// Defaults to a TYPE_FORWARD_ONLY cursor
		return execute(method, userArguments,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute
	public boolean execute(String method, java.util.Vector userArguments,
			int mode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement and any pooled connection, so prepare
			// fetches the connection again; a close failure surfaces as an SQLException and is
			// wrapped with code -1 below.
			closeStatements();

			methodName = method;
			arguments = userArguments;

			prepare(mode);

			return executeQuerys();
		} catch (GcqsQuerySystemException eq) {
			throw eq;
		} catch (SQLException eSQL) {
			throw new GcqsQuerySystemException(-1L, eSQL
							.toString());
		}
	}

	// Getting the result sets
	public java.util.Vector getResults() {
		return (resultSets);
	}

	// Closing statements
	public void closeStatements() throws SQLException {
		errorMessage = new String();
		boolean error = false;

		try {
			if (statement != null)
				statement.close();
		} catch (SQLException eSQL) {
			this.errorMessage = errorMessage + "Msg=" + eSQL.getMessage()
					+ ", Error code=" + eSQL.getErrorCode() + ", State="
					+ eSQL.getSQLState() + "\r\n";
			error = true;
		}
		statement = null;

		if ((error) || (!this.closeConnections()))
			throw new SQLException(this.errorMessage);
	}

	// prepare
	private void prepare(int mode) throws SQLException,
			GcqsQuerySystemException {
		// The outer vector must have exactly one block, one for each query this class runs.
		if (arguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!this.openConnections())
			throw new SQLException(this.errorMessage);

		/* CENCMB_GET_CONSUMES_EXISTENCES */

		java.util.Vector queryArgument = (java.util.Vector) (arguments.get(0));
		if (queryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

		// Records whether the value being cast should be an array or a String, so a
		// ClassCastException in the block below is reported as code 11 or 12 respectively.
		boolean samplerExpected = false;

		/** querySentence **/
		String querySentence = "SELECT COD_GRUPO, FEC_HOR_CONSUMO, SUM(CANTIDAD) CANTIDAD "
				+ "FROM   ( "
				+ "  SELECT   COD_GRUPO, FEC_HOR_CONSUMO, CANTIDAD "
				+ "  FROM CENCMB_CONSUMOS "
				+ "  WHERE   COD_GRUPO IN (? ) AND   COD_VERSION = 1 AND FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') "
				+ "  UNION "
				+ "  SELECT   CON1.COD_GRUPO, CON1.FEC_RECALCULO AS FEC_HOR_CONSUMO, (CON1.CANTIDAD - CON2.CANTIDAD) AS CANTIDAD "
				+ "  FROM CENCMB_CONSUMOS CON1, CENCMB_CONSUMOS CON2 "
				+ "  WHERE   CON1.COD_GRUPO IN (? )   AND CON1.COD_VERSION > 1 AND CON1.FEC_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   AND CON1.FEC_REGUL IS NULL   AND CON1.COD_GRUPO = CON2.COD_GRUPO   AND CON1.FEC_HOR_CONSUMO = CON2.FEC_HOR_CONSUMO   AND CON1.COD_CONSUMO = CON2.COD_CONSUMO   AND CON1.COD_VERSION - 1 = CON2.COD_VERSION "
				+ "  )   " + "GROUP BY COD_GRUPO, FEC_HOR_CONSUMO";

		// Version 1 rows count at their consumption time; each later version without FEC_REGUL
		// counts its difference from the previous version at its recalculation time. For example,
		// 10 in version 1 revised to 13 in version 2 gives 10 at the consumption time plus 3 at
		// the recalculation time, and GROUP BY sums these per group and time.
		PatternTemplateSQL samplerSQL = null;

		try {
			samplerSQL = new PatternTemplateSQL(querySentence);

			samplerExpected = true;
			// An empty group array is rejected with code 19 before binding; the same check is
			// repeated before the second IN list.
			if (((String[]) queryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed");

			// The same group array fills both IN lists and the two dates fill both ranges; indices
			// 0 to 5 follow the order of the six ? markers in the query text.
			samplerSQL.setArgumentArray(0, (String[]) queryArgument.get(0),
					1);

			samplerExpected = false;
			samplerSQL.setArgument(1, (String) queryArgument.get(1),
					0);

			samplerExpected = false;
			samplerSQL.setArgument(2, (String) queryArgument.get(2),
					0);

			samplerExpected = true;
			if (((String[]) queryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed");

			samplerSQL.setArgumentArray(3, (String[]) queryArgument.get(0),
					1);
			samplerExpected = false;
			samplerSQL.setArgument(4, (String) queryArgument.get(1),
					0);

			samplerExpected = false;
			samplerSQL.setArgument(5, (String) queryArgument.get(2),
					0);

		} catch (ClassCastException cce) {
			throw new GcqsQuerySystemException(
					samplerExpected ? 11L : 12L,
					(samplerExpected ? "An array value" : "A primitive value")
							+ " was expected");
		}

		// Sentence preparation
		try {
			// The statement is executed with no parameters set, so the values bound into
			// samplerSQL travel inside the SQL text returned by getCompleteForm.
			statement = connection.prepareStatement(
					samplerSQL.getCompleteForm(), mode,
					ResultSet.CONCUR_READ_ONLY);
		} catch (NotEnoughArgumentsException nearg) {
			throw new SQLException(nearg.toString());
		}

		statement.setMaxRows(0);

	}

	// Open all DB connections
	private boolean openConnections() {
		boolean ok = true;
		errorMessage = new String();

		// A supplied connection is never fetched; a pooled one is fetched only when none is held,
		// so repeated prepares reuse it.
		if (!connectionSet) {
			try {
				if (connection == null) {

					connection = pool.getConnection("dbcencom",
							"CENCMB_CONSUMES_EXISTENCES");
				}
			} catch (Exception excp) {
				errorMessage = errorMessage + "Msg=" + excp.getMessage()
						+ "\r\n";
				ok = false;
			}
		}
		return (ok);
	}

	// Closing all DB connections
	private boolean closeConnections() {
		boolean ok = true;

		errorMessage = new String();

		// Only pooled connections are returned and cleared; a connection given to setConnection
		// stays assigned.
		if (!connectionSet) {
			try {
				if (connection != null) {

					pool.freeConnection("dbcencom",
							"CENCMB_CONSUMES_EXISTENCES", connection);
				}
			} catch (Exception excp) {
				errorMessage = errorMessage + "Msg=" + excp.getMessage()
						+ "\r\n";
				ok = false;
			}
			connection = null;
		}
		return ok;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// resultSets is replaced only after the query succeeds, so a failure leaves the
			// earlier results readable through getResultSet and getResults.
			java.util.Vector resultSetAux = new java.util.Vector(1);

			/* CENCMB_GET_CONSUMES_EXISTENCES */
			java.util.Vector resultSetQuery = new java.util.Vector(2);
			resultSetQuery.add(0, "CENCMB_GET_CONSUMES_EXISTENCES");
			resultSetQuery.add(1, statement.executeQuery()); // Ejecución de la
																// Query

			resultSetAux.add(0, resultSetQuery);

			this.resultSets = resultSetAux;
			return (true);

		} catch (SQLException eSQL) {

			throw new GcqsQuerySystemException(-1L, eSQL
							.toString());
		} catch (Exception e) {

			throw new GcqsQuerySystemException(-2L, e.toString());
		}
	}
} // Fin exc NameId=CENCMB_CONSUMES_EXISTENCES
