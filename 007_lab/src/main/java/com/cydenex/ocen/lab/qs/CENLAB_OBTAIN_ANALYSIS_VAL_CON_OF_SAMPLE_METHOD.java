/*
 * Runs two related lookups for a sample against the dbcenlab database and exposes their cursors by
 * query name. Each execute closes the earlier statements and then calls prepare. prepare requires
 * two argument blocks, fills a PatternTemplateSQL for the first query from block 0, and prepares
 * the second query with ordinary JDBC placeholders. executeQuerys runs the first query, binds
 * block 1 into the second, runs it and stores both [name, ResultSet] pairs in order. The
 * connection comes from the shared Pool unless setConnection supplied one, and both cursors stay
 * open only until closeStatements closes their statements.
 */
package com.cydenex.ocen.lab.qs;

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

public class CENLAB_OBTAIN_ANALYSIS_VAL_CON_OF_SAMPLE_METHOD implements IExecutorMethod {
	/**
	 * Collects error text for the current open, close or statement-close step; each of those steps
	 * resets it first.
	 */
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Set to true by the first non-null setConnection and never cleared; while true, the pool is
	 * neither asked for nor given back a connection.
	 */
	private boolean bSetConnection = false;

	/**
	 * Holds the first query; its ResultSet is position 0 of the results vector.
	 */
	private PreparedStatement statement = null;

	/**
	 * This is the second statement. Like the first, it is prepared with the requested browse
	 * mode, and its parameters are bound only in executeQuerys.
	 */
	private PreparedStatement recalcStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenlab = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// The user, profile and locale arguments are not stored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// While bSetConnection is still false, this returns any pooled connection before the
			// external one is adopted.
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	/*****************************************************************************************
	 * **** Return 0 in all the vector elements. *********************************************
	 ******************************************************************************************/
	public Vector getMaxNumberOfRecords() {
		// Holds two entries, matching the two positions of the results vector.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/*****************************************************************************************
	 * **** Return A cursor (JDBC ResultSet) with all the records retrieved by the given *****
	 * *** query name of the registered method. *******************************************
	 ******************************************************************************************/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENLAB_OBTAIN_ANALYSIS_VAL_CON_OF_SAMPLE_QUERY")) {
			// Each query name maps to a fixed position: VAL_CON_OF_SAMPLE to 0 and PEND_VALIDATION
			// to 1. execute must have succeeded before either can be read.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENLAB_OBTAIN_ANALYSIS_PEND_VALIDATION_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/*****************************************************************************************
	 * **** Execute the queries associated to the registered method in browse mode. *******
	 ******************************************************************************************/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*****************************************************************************************
	 * **** Execute the queries associated to the registered method, with the given ********
	 * *** arguments (vArgumentsValues param), in the indicated browse mode. *************
	 * *** Return TRUE if all was OK and this method's queries were executed. *************
	 ******************************************************************************************/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes both statements and returns any pooled connection, so the old cursors are
			// closed before new ones are made.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// SQL failures from closing or preparing become code -1; query-system errors pass
			// through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/*****************************************************************************************
	 * **** Execute the queries of the given method with the given arguments and ***********
	 * *** with browse mode ResultSet.TYPE_FORWARD_ONLY. Return TRUE if all ***************
	 * ** was OK and this method's queries were executed. ******************************
	 ******************************************************************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/*****************************************************************************************
	 * **** Execute the queries associated to the method with the given name with**********
	 * **** the given arguments (vArgumentsValues param), in the indicated **************
	 * **** browse mode. Return TRUE if all was OK and this method's queries were executed.*
	 ******************************************************************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Runs before the new arguments are stored, so a failed close leaves the previous
			// method name and arguments in place.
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

	/*****************************************************************************************
	 * **** Close all JDBC statements. ****************************************************
	 ******************************************************************************************/
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare sets a new statement.
		statement = null;

		try {
			if (recalcStatement != null)
				recalcStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The second statement is closed even if the first failed, and errors from both are
		// collected.
		recalcStatement = null;

		// Free registered connections.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is needed per query: block 0 fills the template and block 1 is bound
		// in executeQuerys.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Block 0 must hold, in order, the sample id string, a String[] of state codes and the
		// analysis id string.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Records whether the current cast expects an array or a plain string, so a
		// ClassCastException maps to code 11 or 12.
		boolean bArrayExpected = false;

		try {
			PatternTemplateSQL template = new PatternTemplateSQL(
					"select distinct cenlab_analysis.cod_analysis_end" + "   from cenlab_analysis, cenlab_analysis_parameter"
							+ "   where"
							+ "   cenlab_analysis.id_sample = ? and" // 1
							+ "   cenlab_analysis.cod_state_analysis in (? ) and" // 2
							+ "   cenlab_analysis.id_analysis != ? and" // 3
							+ "   cenlab_analysis.id_analysis = cenlab_analysis_parameter.id_analysis and"
							+ "   cenlab_analysis_parameter.id_parameter in (select id_parameter"
							+ " from cenlab_analysis_parameter"
							+ " where id_analysis = ? )"); // 4

			bArrayExpected = false;
			template.setArgument(0, (String) vQueryArgument.get(0), 1);
			bArrayExpected = true;
			// An empty array would leave the IN list with no values, so it is rejected with code
			// 19.
			if (((String[]) (String[]) vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(1, (String[]) (String[]) vQueryArgument.get(1), 0);
			bArrayExpected = false;
			template.setArgument(2, (String) vQueryArgument.get(2), 1);
			bArrayExpected = false;
			// The analysis id fills both the exclusion and the subquery. With ["42", {"S1","S2"},
			// "7"], the query selects the distinct analyses of sample 42 other than 7, in state S1
			// or S2, that share a parameter with analysis 7.
			template.setArgument(3, (String) vQueryArgument.get(2), 1);

			try {

				// The template text carries its values already, so no JDBC parameters are bound
				// later; the requested browse mode and read-only concurrency apply to this cursor.
				statement = conndbcenlab.prepareStatement(template.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				statement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}

		// Unlike the first query, this one keeps its three JDBC placeholders: sample id, analysis
		// id and action code. Those are bound only after the first query has run.
		recalcStatement = conndbcenlab.prepareStatement("select distinct cenlab_analysis.cod_analysis_end" + "   from cenlab_analysis, cenlab_analysis_parameter, cenlab_analysis_recalc"
				+ "   where"
				+ "   cenlab_analysis.id_sample = ? and" // 1
				+ "   cenlab_analysis.id_analysis = cenlab_analysis_parameter.id_analysis and"
				+ "   cenlab_analysis_parameter.id_parameter in (select id_parameter"
				+ " from cenlab_analysis_parameter" + " where id_analysis = ? )" // 2
				+ " and   cenlab_analysis.id_analysis = cenlab_analysis_recalc.id_analysis and" + "   cenlab_analysis_recalc.cod_accion = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY); // 3

		// Zero means no row limit in JDBC.
		recalcStatement.setMaxRows(0);

	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			/******************************************************************
			 ********************* Connection dbcenlab regist on Pool.********
			 *********************************************************************/
			try {
				// A connection is taken only when none is held; closeStatements clears it, so each
				// execute takes a fresh one.
				if (conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_OBTAIN_ANALYSIS_VAL_CON_OF_SAMPLE_METHOD");

			} catch (Exception excp) {
				// The message becomes the text of the SQLException that prepare throws when this
				// returns false.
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
				if (conndbcenlab != null)
					refPool.freeConnection("dbcenlab", "CENLAB_OBTAIN_ANALYSIS_VAL_CON_OF_SAMPLE_METHOD", conndbcenlab);

			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenlab = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		/*****************************************************************************************
		 * **** Assign query results to results vector structure. First element contains ******
		 * *** the query name, second element contains the corresponding result set. ******
		 ******************************************************************************************/
		try {
			// Ends as [[first name, ResultSet], [second name, ResultSet]], the positions
			// getResultSet reads.
			Vector vResultSetAux = new Vector(2); // Vector of executed querys.
			Vector vResultSetQuery = new Vector(2); // Result set vector for one query.

			// CENLAB_OBTAIN_ANALYSIS_VAL_CON_OF_SAMPLE_QUERY cursor.
			vResultSetQuery.add(0, "CENLAB_OBTAIN_ANALYSIS_VAL_CON_OF_SAMPLE_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Block 1 is checked only here, after the first query has already run; a wrong size
			// throws code 1 and leaves the earlier results vector unchanged.
			Vector vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Each id string is parsed as a Double and truncated to a long, so "42" and "42.9"
			// both bind 42; text that is not a number raises NumberFormatException, which is
			// reported as code -2.
			recalcStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			recalcStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			// The action code is bound as given, with no conversion.
			recalcStatement.setString(3, (String) vQueryArgument.get(2));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENLAB_OBTAIN_ANALYSIS_PEND_VALIDATION_QUERY");
			vResultSetQuery1.add(1, recalcStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			// Replaced only after both queries have run, so getResults never returns a half-filled
			// vector from this run.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Listed before the general Exception handler so that argument-count errors keep their
			// own code instead of becoming -2.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
