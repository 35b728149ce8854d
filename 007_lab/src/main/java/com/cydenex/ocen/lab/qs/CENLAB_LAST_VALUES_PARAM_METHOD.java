/*
 * Fetches the most recent values of one analysis parameter for one sample type and exposes the
 * open result set through IExecutorMethod. The caller supplies one argument block of three numeric
 * strings, either by init followed by execute() or by execute(name, args). prepare checks the
 * block count, gets a connection and prepares the statement, and executeQuerys binds the numbers,
 * runs the query and stores the result under a fixed name for getResultSet. The connection is
 * pooled unless setConnection gave one, in which case the caller owns it.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_LAST_VALUES_PARAM_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the pool is never touched again by openConnections or closeConnections, so an
	 * externally supplied connection is neither replaced nor freed here.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenlab = null;

	public CENLAB_LAST_VALUES_PARAM_METHOD() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Releases any pooled connection first, so adopting a caller's connection does not leave a
	 * pooled one checked out.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();

			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry for the one query; the 0 matches setMaxRows(0), which JDBC treats as no limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Must follow a successful execute, since vResultSet is only filled there; an unknown name
	 * gives error 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		if (strQueryName.equals("CENLAB_LAST_VALUES_PARAM_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments stored by init and does not close an earlier statement first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException GcqsEx) {
			throw GcqsEx;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first frees the previous statement and its result set. prepare then checks
			// the argument blocks passed in this call.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException GcqsEx) {
			throw GcqsEx;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing ps0 closes its result set too, so any reader of getResultSet must be done. A close
	 * failure or a failed pool release is raised as an SQLException.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * The inner select sorts matching analyses by ID_ANALYSIS descending, and the outer ROWNUM
	 * filter then keeps the first rows. ROWNUM is assigned before ORDER BY in the same select, so
	 * the limit has to sit outside. The analysis state must equal one of three codes read from
	 * CENBDT_GLOBAL_CTE, and only parameters with PARAM_ANALYZER 0 count. A sample type without
	 * COD_TYPE_SOURCE_CMB passes as is; otherwise the sample also needs a task whose VALIDA_CMB is
	 * 1.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		String strQuery0 =

		"SELECT "
				+ "   ID_ANALYSIS, VALUE VALUE_PARAM, ID_SAMPLE "
				+ "  FROM "
				+ "   ( "
				+ "   SELECT "
				+ "   CENLAB_ANALYSIS.ID_ANALYSIS, "
				+ "   CENLAB_ANALYSIS_PARAMETER.VALUE, "
				+ "   CENLAB_SAMPLES.ID_SAMPLE "
				+ "   FROM "
				+ "   CENLAB_ANALYSIS, "
				+ "   CENLAB_SAMPLES, "
				+ "   CENLAB_ANALYSIS_PARAMETER, "
				+ "   CENLAB_TYPE_SAMPLE "
				+ "   WHERE "
				+ "   CENLAB_ANALYSIS.ID_SAMPLE = CENLAB_SAMPLES.ID_SAMPLE "
				+ "   AND CENLAB_SAMPLES.ID_TYPE_SAMPLE = ? "
				+ "   AND CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS = CENLAB_ANALYSIS.ID_ANALYSIS "
				+ "   AND CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER = ? "
				+ "   AND CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER = 0 "
				+ "   AND CENLAB_SAMPLES.ID_TYPE_SAMPLE = CENLAB_TYPE_SAMPLE.ID_TYPE_SAMPLE "
				+ "  AND "
				+ "   ( "
				+ "   CENLAB_ANALYSIS.COD_STATE_ANALYSIS = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'LAB_state_analysis_validated') "
				+ "   OR CENLAB_ANALYSIS.COD_STATE_ANALYSIS = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'LAB_state_analysis_consolidated') "
				+ "   OR CENLAB_ANALYSIS.COD_STATE_ANALYSIS = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'LAB_state_analysis_validated_consolidated') "
				+ "   ) "
				+ "   AND (CENLAB_TYPE_SAMPLE.COD_TYPE_SOURCE_CMB IS NULL OR "
				+ "   (CENLAB_TYPE_SAMPLE.COD_TYPE_SOURCE_CMB IS NOT NULL AND CENLAB_SAMPLES.ID_SAMPLE IN "
				+ "   ( "
				+ "   SELECT CENLAB_SAMPLE_TASK.ID_SAMPLE "
				+ "   FROM CENLAB_SAMPLE_TASK, CENLAB_TASKS_ANALYSIS "
				+ "   WHERE CENLAB_SAMPLE_TASK.ID_SAMPLE = CENLAB_SAMPLES.ID_SAMPLE "
				+ "   AND CENLAB_SAMPLE_TASK.ID_TASK_ANALYSIS = CENLAB_TASKS_ANALYSIS.ID_TASK_ANALYSIS "
				+ "   AND CENLAB_TASKS_ANALYSIS.VALIDA_CMB = 1 "
				+ "   ) " + "   ) " + "   ) "
				+ "   ORDER BY ID_ANALYSIS DESC " + "   ) "
				+ "  WHERE " + "   ROWNUM <= ?";

		ps0 = conndbcenlab.prepareStatement(strQuery0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	/**
	 * Reuses a held connection and fetches one from the pool only when none is held; the error
	 * text in strError is what prepare throws.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenlab == null) {
					conndbcenlab = refPool.getConnection("dbcenlab",
							"CENLAB_LAST_VALUES_PARAM_METHOD");
				}

			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Nulls the field after freeing it, so a later open gets a new pool connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenlab != null) {
					refPool.freeConnection("dbcenlab",
							"CENLAB_LAST_VALUES_PARAM_METHOD", conndbcenlab);
				}

			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenlab = null;
		}

		return bOk;
	}

	/**
	 * Each argument is parsed as a Double and truncated to a long. For example, ("3", "7", "10")
	 * binds sample type 3 and parameter 7, and caps the result at the 10 highest analysis ids;
	 * "10.9" would also give 10. A count other than three gives code 1, a non-numeric string
	 * raises NumberFormatException, which is reported as -2, and SQL errors are reported as -1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			int nResultSetQueryArg = 0;
			Vector vQueryArgument = null;
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector) vArguments.get(nResultSetQueryArg++);

			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			else {
				ps0.setLong( 1, (new Double((String) vQueryArgument.get(0))).longValue());
				ps0.setLong( 2, (new Double((String) vQueryArgument.get(1))).longValue());
				ps0.setLong( 3, (new Double((String) vQueryArgument.get(2))).longValue());
			}

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_LAST_VALUES_PARAM_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException GcqsEx) {
			throw GcqsEx;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
