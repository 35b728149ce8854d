package com.cydenex.ocen.bdi.ig.qs;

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
import java.sql.Types;
import java.util.Vector;

/**
 * Executor Class for
 * 'CENBDT_FIELDS_CONFIG_SEARCH_FREE'.
 */
public class CENBDT_FIELDS_CONFIG_SEARCH_FREE_METHOD implements IExecutorMethod {

	/**
	 * Each instance holds one statement, one connection and one result block, replaced on every
	 * execute.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;


	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;



/**
 * Public Methods
 */
	/**
	 * Init method. Receive all the values that the query needs..
	 *
	 * @param strMethod		method name to execute
	 * @param vArgumentValues	arguments values
	 * @param lUserId		user identifier
	 * @param strUserName		user name
	 * @param lProfileId		user profile
	 * @param strLanguage		language user
	 * @param strCountry		country user
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {

		// The language is not used, so strLanguage is not read.
		strMethodName = strMethod;

		// User language
		// Not doing with user language, not initializing...

		// Not doing with user identifier, not initializing...

		// Set Arguments values
		vArguments = vArgumentValues;
	}


	/**
	 * Set Connection for the executor. After this call the
	 * Connection from the Pool is no longer used.
	 *
	 * @param conn the Connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored and the Pool stays in use.
		if (conn != null) {
			// Release any Connection taken from the Pool
			closeConnections();

			conndbcenbdi = conn;

			// The caller owns the connection from here on. It is never freed to the Pool here.
			bSetConnection = true;
		}
	}


	/**
	 * Get the maximum number of records allowed for each Query.
	 *
	 * @return Number of Records
	 */
	public Vector getMaxNumberOfRecords() {
		// All ResultSet will have a fixed maximum number of records

		Vector vMaxNumberOfRecords = new Vector(1);

		// 0 - No maximum number of records for the ResultSet
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * Get ResultSet of the Quey.
	 * The method has an argument (query name) because the results
	 * are held as query name - ResultSet pairs.
	 *
	 * @return result set
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// The accepted name differs from the class name, so callers must ask for this one. Any
		// other name gets error 13.
		if (strQueryName.equals("CENBDT_IG_GET_FIELDS_SEARCH_FREE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	/**
	 * Execute the query. Call execute(int nBrowseMode) with
	 * ResultSet.TYPE_FORWARD_ONLY
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException {

		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Execute the query.
	 *
	 * @param nBrowseMode the browse mode type for the ResultSet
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


	/**
	 * Method to reset the executor and run a new method. Call
	 * to execute(String strMethod, Vector vArgumentsParam,
	 * int nBrowseMode) with ResultSet.TYPE_FORWARD_ONLY
	 * value as browse mode.
	 *
	 * @param strMethod method name to run
	 * @param vArgumentsParam vector of vectors of arguments
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Method to reset the executor and run a new method
	 *
	 * @param strMethod method name to run
	 * @param vArgumentsParam vector of vectors of arguments
	 * @param nBrowseMode the browse mode type for the ResultSet
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing the earlier statement also closes its ResultSet. A pooled connection is
			// returned and prepare takes one again.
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


	/**
	 * Get all the ResultSets for the Queries executed.
	 * A vector of vectors with the query name and the result set:
	 * Example:
	 *        Position  |  Content
	 *       - -
	 *         0        |  Vector("CENBDT_IG_GET_FIELDS_SEARCH_FREE_QUERY", ResultSet)
	 *
	 * @return result set
	 */
	public Vector getResults() {

		return vResultSet;
	}


	/**
	 * Close all the statements and connections.
	 * This method is used internal to close all the opened
	 * connections
	 *
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;


		try {

			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so it is never closed twice.
		ps0 = null;




		// Either failure ends in one SQLException carrying strError.
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}


/**
 * Private Methods
 */

	/**
	 * Prepare all the Statements that we will use to execute the Methods.
	 * Builds the SQL query from its template and prepares the Statement.
	 *
	 * It also check that the number of Arguments value equals to the
	 * number of Query Names, otherwise it will throw a GcqsQuerySystemException.
	 *
	 * @param nBrowseMode the browse mode type for the ResultSet
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Number of Arguments different to the number of Query Names
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// A pooled connection is already held when the argument checks below throw, and only
		// closeStatements releases it.
		if (!openConnections())
			throw new SQLException(strError);


		// Expects one Vector holding a single String[] of ID_INFO_MANAGEMENT values. It is checked
		// here because the values go into the template, not into the statement.
		PatternTemplateSQL ptSQL0 = null;

		// Template String variable with all the SQL query.

		// CENBDT_IG_GET_FIELDS_SEARCH_FREE_QUERY
		Vector vQueryArgument = (Vector)vArguments.get(0);

			// Number of arguments
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Tells the catch which code to report: 12 if a cast fails before the flag is set, 11
		// after. The only cast follows the flag, so a non-array argument gives 11.
		boolean bArrayExpected = false;
		// Rows come out ordered by ID_INFO_MANAGEMENT, then criteria type, then criteria. Only
		// active columns are returned.
		try {
	// Primer Arg. Array ID_INFO_MANAGEMENT
			ptSQL0 = new PatternTemplateSQL("select " +
 	 "  CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL, " +
 	 "  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, " +
 	 "  CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL as ID_CRITERIA_TYPE, " +
 	 "  CENBDT_CRITERIA_TYPE.DESCRIPTION AS DES_CRITERIA_TYPE, " +
 	 "  CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA, " +
 	 "  ' - ' || CENBDT_MANAGEMENT_CRITERIA.DESCRIPTION AS DES_MANAGE_CRITERIA, " +
 	 "  CENBDT_INFO_MANAGEMENT_COL.VISIBLE_GENERAL, "+
 	 "  CENBDT_INFO_MANAGEMENT_COL.OPTIMIST_LOCK "+
 	 "  from " +
 	 "  CENBDT_INFO_MANAGEMENT, CENBDT_CRITERIA_TYPE, CENBDT_MANAGEMENT_CRITERIA, CENBDT_INFO_MANAGEMENT_COL "+
 	 "  where " +
 	 "  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT in (? ) AND " +
 	 "  CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL = CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE AND " +
 	 "  CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = CENBDT_MANAGEMENT_CRITERIA.ID_CRITERIA_TYPE AND " +
 	 "  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT AND " +
 	 "  CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA AND " +
 	 "  CENBDT_INFO_MANAGEMENT_COL.ACTIVE = 1 " +
 	 "  ORDER BY " +
 	 "  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   ID_CRITERIA_TYPE,   ID_MANAGE_CRITERIA");
			bArrayExpected = true;
			// An empty array would leave IN ( ) with no values, so it is refused with code 19.
			if ((((String[])vQueryArgument.get(0)).length) == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
					ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(0), Types.CHAR);

		} catch (ClassCastException ex) {
					throw new GcqsQuerySystemException(bArrayExpected?11L:12L,
						 (bArrayExpected?"An array value":"A primitive value")+" was expected");
		}

		try {
			// The statement uses the requested browse mode and read-only concurrency.
			ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			ps0.setMaxRows(0);
		} catch (NotEnoughArgumentsException neaex) {
			// Turned into an SQLException so execute reports it as code -1.
			throw new SQLException(neaex.toString());
		}

	}


	/**
	 * Open all the necessary Connections for the Queries.
	 *
	 * @return true If all the connections were opened
	 */
	private boolean openConnections() {
		// Takes from the Pool only with no caller connection and none held.
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			// Using the Connections from the Pool

			try {
				// Connection for each Database that we need

				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_FIELDS_CONFIG_SEARCH_FREE_METHOD");

			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * Close all the necessary Connections for the Queries.
	 *
	 * @return true If all the connections were closed
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			// Closing the Connections from the Pool

			try {
				// Connection for each Database that we need

				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDT_FIELDS_CONFIG_SEARCH_FREE_METHOD", conndbcenbdi);

		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

			// Cleared even if freeing failed, so the next open asks the Pool again.
			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	 * Execute the already prepared Query
	 *
	 * @return true If all the queries were executed
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

	try {
		Vector vResultSetAux = new Vector(1);

		Vector vResultSetQuery = new Vector(2);

// Query results
		vResultSetQuery.add(0, "CENBDT_IG_GET_FIELDS_SEARCH_FREE_QUERY");
		// All values already sit in the template, so nothing is bound here. The ResultSet closes
		// with ps0.
		vResultSetQuery.add(1, ps0.executeQuery());

		vResultSetAux.add(0, vResultSetQuery);

		vResultSet = vResultSetAux;

		return true;
	} catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (Exception ex) {
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}

	}


}
