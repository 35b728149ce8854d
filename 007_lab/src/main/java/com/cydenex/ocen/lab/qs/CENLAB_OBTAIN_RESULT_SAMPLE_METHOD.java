/*
 * Runs three read-only SQL queries over laboratory samples for one filter (date range, sample
 * type, element, sample code pattern and analysis state) and returns their open result sets:
 * sample headers, sample properties and analysis parameter values. A caller first supplies the
 * method name, language and argument blocks, either through init or through the execute overload
 * that takes them. It may inject a connection with setConnection, then calls execute, which
 * prepares the three statements and then binds and runs them. The results are kept as a vector of
 * three [query name, ResultSet] pairs, read through getResults or by name through getResultSet.
 * The statements stay open until closeStatements releases them, as does a pooled connection when
 * none was injected.
 */
package com.cydenex.ocen.lab.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.util.Vector;

/**
 * Each instance keeps mutable state between calls: the arguments, three statements, a connection
 * and the last result vector. For that reason the call order described on the methods matters.
 */
public class CENLAB_OBTAIN_RESULT_SAMPLE_METHOD implements IExecutorMethod {
	// Operation control data
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Holds three argument blocks, one Vector per query in query order, and each block must hold
	 * six String values. prepare checks the block count and executeQuerys checks each block's
	 * size.
	 */
	private Vector vArguments = null;

	/**
	 * Null until a first execution succeeds. After that it is a three-element Vector in which
	 * element i is a two-element Vector of a query name and its ResultSet.
	 */
	private Vector vResultSet = null;

	/**
	 * True once a caller-supplied connection has been set. From then on the pool is neither asked
	 * for a connection nor given one back, and no shown code resets this flag.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	// Prepared statements
	private java.sql.PreparedStatement ps0 = null;

	private java.sql.PreparedStatement ps1 = null;

	private java.sql.PreparedStatement ps2 = null;

	// Pool des connexions
	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	// Connexions
	private java.sql.Connection conndbcenlab = null;


	/**
	 * Stores the call context only: the method name, the upper-cased language and the argument
	 * blocks. The user, profile and country values are ignored, and nothing is prepared or
	 * executed here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		// Assignation of general constants
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased code, for example "es" becoming "ES", is
		// what replaceLanguage puts in place of the LAN_i18N token.
		strLanguageUser = strLanguage.toUpperCase();
		// Assignation of capitalized arguments vector
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored and the current one stays in place.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {

			// Runs before the new connection is stored so that a connection borrowed from the pool
			// is returned. If one was already injected, closeConnections does nothing and the old
			// reference is simply overwritten; the boolean it returns is discarded.
			this.closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Builds a fresh Vector of three Integer zeros on every call, independent of any instance
	 * state.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up one of the three results by exact query name, case included. execute must have
	 * succeeded first; otherwise vResultSet is null and the lookup fails with a
	 * NullPointerException. Unknown names raise NameNotFoundException carrying the name.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENLAB_OBTAIN_SAMPLE_QUERY")) {
			// Element 0 is the pair for the sample query, and index 1 inside the pair is its
			// ResultSet.
			return ((java.sql.ResultSet) ((Vector) this.vResultSet.get(0)).get(1));
		} else if (strQueryName.equals("CENLAB_OBTAIN_SAMPLE_PROPERTY_QUERY")) {
			return ((java.sql.ResultSet) ((Vector) this.vResultSet.get(1)).get(1));
		} else if (strQueryName.equals("CENLAB_OBTAIN_SAMPLE_PARAM_QUERY")) {
			return ((java.sql.ResultSet) ((Vector) this.vResultSet.get(2)).get(1));
		} else
			throw new isf.domain.gcqs.NameNotFoundException(0x0000000D, strQueryName);
	}

	/**
	 * Uses forward-only scrolling for all three statements.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Calls prepare and then executeQuerys on the arguments stored by init. Unlike the overload
	 * with a method name, it does not call closeStatements first. An SQLException from prepare is
	 * turned into a GcqsQuerySystemException with code -1 and the exception text.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		boolean bResult = false;
		try {
			// Prepared statements construction
			this.prepare(nBrowseMode);
			// Query execution
			bResult = this.executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			// Rethrown as is so that the code set in prepare or executeQuerys, such as the
			// block-count error, reaches the caller unchanged.
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
		return bResult;
	}

	/**
	 * Behaves like the three-argument form with forward-only browsing.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements and the pooled connection first, then replaces the method
	 * name and arguments and runs as execute does. A close failure is converted to code -1 before
	 * anything new is prepared.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		boolean bResult = false;
		try {
			// Prepared statements closing
			this.closeStatements();
			// Method name and arguments vector
			strMethodName = strMethod;
			// vArgumentsParam must hold three blocks of six Strings each, as for init.
			vArguments = vArgumentsParam;
			// Publication prepared statements construction
			this.prepare(nBrowseMode);
			// Query execution
			bResult = this.executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
		return bResult;
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Tries to close all three statements even when an earlier close fails, adding one "Msg=...,
	 * Error code=..., State=..." line per failure. The final check short-circuits: if any
	 * statement failed, closeConnections is not called and the statement errors are thrown.
	 * Otherwise the connection is released, and any pool error text becomes the exception message.
	 * Under JDBC, closing a statement also closes its ResultSet, so results from getResults cannot
	 * be read afterwards.
	 */
	public void closeStatements() throws java.sql.SQLException {
		// Operation control data
		strError = new String();
		boolean bError = false;
		// Ps 0 closing
		try {
			if (ps0 != null)
				ps0.close();
		} catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so a later call does not retry the same
		// statement.
		ps0 = null;
		// Ps 1 closing
		try {
			if (ps1 != null)
				ps1.close();
		} catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		// Ps 2 closing
		try {
			if (ps2 != null)
				ps2.close();
		} catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		// Connection closing
		if (bError || !this.closeConnections())
			throw new java.sql.SQLException(strError);
	}

	/**
	 * Builds all three statements on one connection in query order, each with the requested browse
	 * mode and read-only concurrency. Only the number of argument blocks is checked here; values
	 * are bound later in executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// Number of argument blocks control
		if (vArguments.size() != 3)
			throw new isf.util.GcqsQuerySystemException(0x00000006,
					"Arguments blocks and number queries do not match");
		// Connections opening
		if (!this.openConnections())
			throw new java.sql.SQLException(strError);
		// Query token 0
		String sQueryToken0 = "select distinct    "
				+ "cenlab_samples.id_sample,    "
				+ "cod_sample_end, date_sample_ts,    "
				+ "cenbde_v_elementos.NOM_FUNCIONAL,    "
				+ "(SELECT COUNT(*) FROM cenlab_analysis_recalc WHERE cenlab_analysis_recalc.ID_SAMPLE = cenlab_samples.id_sample ) AS recalc,    "
				+ "CENLAB_SAMPLE_TASK.ID_TASK_ANALYSIS   " + "from    " + "cenlab_samples,    "
				+ "cenbde_v_elementos,    " + "cenlab_analysis,    " + "cenlab_sample_task   "
				+ "where    " + "date_sample_ts BETWEEN ? and ? and    " + "id_type_sample = ? and    "
				+ "id_secuencial_elements =    ? and    "
				+ "cenlab_samples.id_secuencial_elements = cenbde_v_elementos.ID_SECUENCIAL_ELEMENTOS and    "
				+ "CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE AND    "
				+ "CENLAB_SAMPLES.COD_SAMPLE_END LIKE ? AND    "
				+ "cenlab_samples.id_sample in    "
				+ "(SELECT DISTINCT ID_SAMPLE FROM CENLAB_ANALYSIS    "
				+ "WHERE    "
				+ "(cenlab_analysis.COD_STATE_ANALYZER = (select valor from cenbdt_global_cte where global_cte = 'LAB_State_Analizer_process')    "
				+ "AND    "
				+ "CENLAB_ANALYSIS.COD_STATE_ANALYSIS <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_state_analysis_invalid'))    "
				+ "OR    "
				+ "(cenlab_analysis.COD_STATE_ANALYZER = (select valor from cenbdt_global_cte where global_cte = 'LAB_State_Analizer_pending')    "
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NULL    "
				+ "AND ? = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_state_analysis_pen'))    "
				+ ")    "
				+ "AND " +
				//Full status filter
				"(    " + "(-1 = ? )    " + "OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS = ? )    "
				+ "OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NULL   \t"
				+ "AND ? = (select valor from cenbdt_global_cte where global_cte = 'LAB_state_analysis_pen'))    "
				+ "OR ((select valor from cenbdt_global_cte   \t " + "where global_cte = 'LAB_state_analysis_incomplete_temp') = ?   \t "
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN   \t "
				+ "(select valor from cenbdt_global_cte   \t "
				+ "where global_cte in ('LAB_state_analysis_incomplete','LAB_state_analysis_temp')))    "
				+ "OR ((select valor from cenbdt_global_cte   \t"
				+ "where global_cte = 'LAB_state_analysis_validated_consolidated') = ?   \t\t"
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN   \t\t"
				+ "(select valor from cenbdt_global_cte   \t\t"
				+ "where global_cte in ('LAB_state_analysis_validated','LAB_state_analysis_consolidated')))   "
				+ ")   " + "AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_SAMPLE_TASK.ID_SAMPLE(+)   " +
				//Order filter
				"ORDER BY DATE_SAMPLE_TS";
		// I18N customization
		sQueryToken0 = CENLAB_OBTAIN_RESULT_SAMPLE_METHOD.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Query prepared statemente creation
		this.ps0 = conndbcenlab.prepareStatement(sQueryToken0, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC. The query above returns each sample in the date
		// range with matching type, element and code pattern that has an analysis either in the
		// analyzer process state and not invalid, or in analyzer pending with no state when the
		// state argument equals the pending constant. recalc counts the sample's
		// cenlab_analysis_recalc rows, and the (+) outer join keeps samples without a task. Rows
		// come ordered by sample date.
		ps0.setMaxRows(0);
		// Query token 1
		String sQueryToken1 = "select distinct   "

				+ "cenlab_samples.id_sample,   "
				+ "cenlab_sample_properties.id_property,   "
				+ "cenlab_properties.description,   "
				+ "decode(cenlab_properties.reference, '1', cenlab_samples.reference, "
				+ "decode(cenlab_properties.secuencial, '1',   "
				+ "cenlab_samples.secuencial, cenlab_values_properties.description)) as valor,   "
				+ "cenlab_properties.visible   " + "from   " + "cenlab_samples,   "
				+ "cenlab_sample_properties,   " + "cenlab_properties,   " + "cenlab_values_properties,   "
				+ "cenlab_analysis   " + "where   " + "cenlab_samples.id_sample = cenlab_sample_properties.id_sample and   "
				+ "cenlab_sample_properties.id_property = cenlab_properties.id_property and   "
				+ "cenlab_sample_properties.id_value_property = cenlab_values_properties.id_value_property(+) and   "
				+ "cenlab_samples.date_sample_ts BETWEEN ? and ? and cenlab_samples.id_type_sample = ? and   "
				+ "cenlab_samples.id_secuencial_elements = ? and   "
				+ "cenlab_samples.cod_sample_end like ? and   " + "cenlab_samples.id_sample = cenlab_analysis.id_sample and    "
				+ "(cenlab_analysis.COD_STATE_ANALYZER = (select valor from cenbdt_global_cte where global_cte = 'LAB_State_Analizer_process')   "
				+ "OR (cenlab_analysis.COD_STATE_ANALYZER = (select valor from cenbdt_global_cte where global_cte = 'LAB_State_Analizer_pending')    "
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NULL    "
				+ "AND ? = (select valor from cenbdt_global_cte where global_cte = 'LAB_state_analysis_pen'))) and   "
				+ "(cenlab_analysis.COD_STATE_ANALYSIS <> (select valor from cenbdt_global_cte where global_cte = 'LAB_state_analysis_invalid') OR cenlab_analysis.COD_STATE_ANALYSIS IS NULL)    " +
				//Full status filter
				"AND ((-1 = ? )   \t \t \t" + "OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS = ? )    " +
				"OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NULL    " + "AND ? = (select valor from cenbdt_global_cte where global_cte = 'LAB_state_analysis_pen'))   \t\t \t"
				+ "OR ((select valor from cenbdt_global_cte   \t\t\t"
				+ "where global_cte = 'LAB_state_analysis_incomplete_temp') = ?   \t\t\t"
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN   \t\t\t\t"
				+ "(select valor from cenbdt_global_cte   \t\t \t \t"
				+ "where global_cte in ('LAB_state_analysis_incomplete','LAB_state_analysis_temp')))   \t\t \t\t"
				+ "OR ((select valor from cenbdt_global_cte   \t\t\t\t"
				+ "where global_cte = 'LAB_state_analysis_validated_consolidated') = ?   \t\t\t\t"
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN   \t\t\t\t"
				+ "(select valor from cenbdt_global_cte   \t\t\t\t"
				+ "where global_cte in ('LAB_state_analysis_validated','LAB_state_analysis_consolidated'))))";

		// I18N customization
		sQueryToken1 = CENLAB_OBTAIN_RESULT_SAMPLE_METHOD.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		// Query prepared statemente creation
		this.ps1 = conndbcenlab.prepareStatement(sQueryToken1, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero again removes the row limit. This query lists each matching sample's properties.
		// decode yields the sample reference when the property's reference flag is '1', else the
		// sample sequence when its secuencial flag is '1', else the chosen value's description,
		// which the outer join leaves null when the property has no value row. Its eleven
		// placeholders follow the same order as query 0's.
		ps1.setMaxRows(0);
		// Query token 2
		String sQueryToken2 = "SELECT "
				+ "CENLAB_SAMPLES.ID_SAMPLE,    "
				+ "CENLAB_PARAMETER.DESCRIPTION,    "
				+ "CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER,    "
				+ "CENLAB_ANALYSIS_PARAMETER.VALUE,    "
				+ "CENLAB_PARAMETER.COD_CLASS_PARAM,    "
				+ "CENLAB_PARAMETER.ORDER_SHOW_PANEL,    "
				+ "CENLAB_ANALYSIS_PARAMETER.OUT_RANGE   "
				+ "FROM    " + "CENLAB_SAMPLES,    " + "CENLAB_ANALYSIS,    " + "CENLAB_ANALYSIS_PARAMETER,    " + "CENLAB_PARAMETER,    "
				+ "CENBDT_V_LAB_STATES_ANALYSIS,    " + "CENLAB_TYPE_SAMPLE_PARAM   " + "WHERE    "
				+ "CENLAB_SAMPLES.ID_SAMPLE IN (SELECT CENLAB_SAMPLES.ID_SAMPLE FROM CENLAB_SAMPLES WHERE    "
				+ "DATE_SAMPLE_TS BETWEEN ? AND ? AND    "
				+ "ID_TYPE_SAMPLE = ? AND ID_SECUENCIAL_ELEMENTS = ? AND    "
				+ "CENLAB_SAMPLES.COD_SAMPLE_END LIKE ? ) AND    "
				+ "CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE AND    "
				+ "CENLAB_ANALYSIS.ID_ANALYSIS = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS AND    "
				+ "CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER = CENLAB_PARAMETER.ID_PARAMETER AND    "
				+ "CENLAB_ANALYSIS_PARAMETER.VALUE <> 0 AND    "
				+ "CENLAB_ANALYSIS.COD_STATE_ANALYSIS = CENBDT_V_LAB_STATES_ANALYSIS.CODIGO(+) AND    " +
				// cuando empieza el analisis
				"(CENLAB_ANALYSIS.COD_STATE_ANALYZER = (SELECT VALOR " + "FROM CENBDT_GLOBAL_CTE "
				+ "WHERE GLOBAL_CTE = 'LAB_State_Analizer_process')    " +
				// cuando esta en pendiente
				"OR (CENLAB_ANALYSIS.COD_STATE_ANALYZER = (SELECT VALOR "
				+ "FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_State_Analizer_pending')    "
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NULL    " + "AND ? = (SELECT VALOR "
				+ "FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_state_analysis_pen'))) AND    "
				+ "(CENLAB_ANALYSIS.COD_STATE_ANALYSIS <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE "
				+ "WHERE GLOBAL_CTE = 'LAB_state_analysis_invalid') OR CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NULL)    "
				+ "AND " +
				//Full status filter
				"((-1 = ? )    " + "OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS = ? )    "
				+ "OR (CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NULL    "
				+ "AND ? = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_state_analysis_pen'))    "
				+ "OR ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_state_analysis_incomplete_temp') = ?    "
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE    "
				+ "WHERE GLOBAL_CTE IN ('LAB_state_analysis_incomplete','LAB_state_analysis_temp')))    "
				+ "OR ((SELECT VALOR FROM CENBDT_GLOBAL_CTE    "
				+ "WHERE GLOBAL_CTE = 'LAB_state_analysis_validated_consolidated') = ?    "
				+ "AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS IN    "
				+ "(SELECT VALOR FROM CENBDT_GLOBAL_CTE    "
				+ "WHERE GLOBAL_CTE IN ('LAB_state_analysis_validated','LAB_state_analysis_consolidated'))))    "
				+ "AND CENLAB_TYPE_SAMPLE_PARAM.ID_PARAMETER = CENLAB_PARAMETER.ID_PARAMETER    "
				+ "AND CENLAB_TYPE_SAMPLE_PARAM.ID_TYPE_SAMPLE = ?    "
				// parameters filtered by analysis state, unless disabled by the global constant
				+ "AND ((-1 = ? )    "
				+ "OR ( CENLAB_TYPE_SAMPLE_PARAM.ID_TYPE_SAMPLE_PARAM IN    "
				+ "(SELECT CENLAB_TYPE_PARAM_STATE.ID_TYPE_SAMPLE_PARAM     "
				+ "FROM CENLAB_TYPE_PARAM_STATE WHERE CENLAB_TYPE_PARAM_STATE.COD_STATE_ANALYSIS = ? ))   \t "
				+ "OR ('N' = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_GFYMG_58_ENABLE_TYPE_PARAM_STATE'))\t\t\t\t   \t "
				+ ")   " +
				"ORDER BY " +
				"CENLAB_SAMPLES.ID_SAMPLE, " +
				"CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER,    " +
				// order by priority
				"CENBDT_V_LAB_STATES_ANALYSIS.PRIORIDAD DESC,    " +
				"CENLAB_ANALYSIS.ID_ANALYSIS ASC,    "
				+ "CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER DESC";
		// I18N customization
		sQueryToken2 = CENLAB_OBTAIN_RESULT_SAMPLE_METHOD.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		// Query prepared statemente creation
		this.ps2 = conndbcenlab.prepareStatement(sQueryToken2, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero removes the row limit. This query returns non-zero parameter values of matching
		// samples that belong to the sample type's parameter set, through fourteen placeholders:
		// eleven as in the other queries, then the sample type and the state argument twice. The
		// extra filter keeps parameters linked to that state unless the argument is -1 or
		// LAB_GFYMG_58_ENABLE_TYPE_PARAM_STATE is 'N'. Ordering by sample, parameter, then state
		// priority descending puts the row from the highest-priority state first for each pair.
		ps2.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
	 * example, ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES", and text without the
	 * pattern comes back unchanged. A null input or null pattern throws NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at startIdx every time without advancing it, looping
		// forever, so the input is returned at once.
		if (aOldPattern.equals(""))
			return aInput;

		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each match copies the text between the end of the previous match and this one, then the
		// replacement.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// Skipping past the whole match means overlaps are not counted: replacing "aa" in
			// "aaa" yields one replacement plus the trailing "a".
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends whatever follows the last match, or the whole input when there was none.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Borrows a "dbcenlab" connection from the pool only when none was injected and none is held,
	 * so repeated prepares reuse the same connection. A failure is recorded in strError and
	 * reported as false, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_OBTAIN_RESULT_SAMPLE_METHOD");
			} catch (Exception excp) {
				// Every exception type is caught here, so a pool failure is reported only through
				// the return value.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * Returns a borrowed connection to the pool. Injected connections are left alone and are never
	 * closed here.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenlab != null)
					refPool.freeConnection("dbcenlab", "CENLAB_OBTAIN_RESULT_SAMPLE_METHOD", conndbcenlab);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections borrows a new connection
			// instead of reusing this one.
			conndbcenlab = null;
		}
		return (bOk);
	}

	/**
	 * Binds each argument block to its statement and runs the three queries in order, and any
	 * failure stops the remaining steps. The result vector is built locally, so a failure leaves
	 * the previous vResultSet in place. Result sets already opened earlier in the same call stay
	 * open until their statements are closed.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			// Result sets vector creation
			Vector vResultSetAux = new Vector(3);
			// Vector of arguments per query
			Vector vQueryArgument;
			// Vector of recorded results per query result set
			Vector vResultSetQuery;
			// Query execution 0
			// Argument retieval
			vQueryArgument = (Vector) vArguments.get(0);
			// Number of arguments control
			if (vQueryArgument.size() != 6) {
				// Checked before any value of this block is bound; a block of the wrong size fails
				// with code 0x00000001.
				throw new isf.util.GcqsQuerySystemException(0x00000001, "Invalid number of arguments");
			}
			// Query arguments assignation
			ps0.setTimestamp(1,
					new java.sql.Timestamp(
							isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			// Both bounds are inclusive because of BETWEEN. The text is parsed by
			// DateConverse.stringLargerToDate and converted to a Timestamp through its
			// milliseconds.
			ps0.setTimestamp(2,
					new java.sql.Timestamp(
							isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(1)).getTime()));
			// Numbers arrive as text and pass through Double, so "12" and "12.0" both bind 12, and
			// "12.7" is truncated to 12. A non-numeric string raises NumberFormatException, which
			// the handler below maps to code -2.
			ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			// This value is used with LIKE, so any % or _ in it act as wildcards.
			ps0.setString(5, (String) vQueryArgument.get(4));
			// Element 5, the analysis state argument, fills all six state placeholders. A value of
			// "-1" makes (-1 = ?) true and so switches off the full status filter, but not the
			// pending branch of the sample subquery.
			ps0.setString(6, (String) vQueryArgument.get(5));
			ps0.setString(7, (String) vQueryArgument.get(5));
			ps0.setString(8, (String) vQueryArgument.get(5));
			ps0.setString(9, (String) vQueryArgument.get(5));
			ps0.setString(10, (String) vQueryArgument.get(5));
			ps0.setString(11, (String) vQueryArgument.get(5));
			// Query execution
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_OBTAIN_SAMPLE_QUERY");
			// executeQuery opens the result set now, but the rows are only read later by whoever
			// uses getResults.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Query execution 1
			// Argument retieval
			vQueryArgument = (Vector) vArguments.get(1);
			// Number of arguments control
			if (vQueryArgument.size() != 6) {
				throw new isf.util.GcqsQuerySystemException(0x00000001, "Invalid number of arguments");
			}
			// Query arguments assignation
			ps1.setTimestamp(1,
					new java.sql.Timestamp(
							isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps1.setTimestamp(2,
					new java.sql.Timestamp(
							isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(1)).getTime()));
			ps1.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			ps1.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			ps1.setString(5, (String) vQueryArgument.get(4));
			ps1.setString(6, (String) vQueryArgument.get(5));
			ps1.setString(7, (String) vQueryArgument.get(5));
			ps1.setString(8, (String) vQueryArgument.get(5));
			ps1.setString(9, (String) vQueryArgument.get(5));
			ps1.setString(10, (String) vQueryArgument.get(5));
			ps1.setString(11, (String) vQueryArgument.get(5));
			// Query execution
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_OBTAIN_SAMPLE_PROPERTY_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			// Query execution 2
			// Argument retieval
			vQueryArgument = (Vector) vArguments.get(2);
			// Number of arguments control
			if (vQueryArgument.size() != 6) {
				throw new isf.util.GcqsQuerySystemException(0x00000001, "Invalid number of arguments");
			}
			// Query arguments assignation
			ps2.setTimestamp(1,
					new java.sql.Timestamp(
							isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps2.setTimestamp(2,
					new java.sql.Timestamp(
							isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(1)).getTime()));
			// The third block has its own layout: element 4 is the sample type, element 2 the
			// ID_SECUENCIAL_ELEMENTS value and element 3 the code pattern. Callers must fill it in
			// that order rather than in the order used by blocks 0 and 1.
			ps2.setLong(3, new Double((String) vQueryArgument.get(4)).longValue());
			ps2.setLong(4, new Double((String) vQueryArgument.get(2)).longValue());
			ps2.setString(5, (String) vQueryArgument.get(3));
			ps2.setString(6, (String) vQueryArgument.get(5));
			ps2.setString(7, (String) vQueryArgument.get(5));
			ps2.setString(8, (String) vQueryArgument.get(5));
			ps2.setString(9, (String) vQueryArgument.get(5));
			ps2.setString(10, (String) vQueryArgument.get(5));
			ps2.setString(11, (String) vQueryArgument.get(5));
			// The sample type is bound again for the CENLAB_TYPE_SAMPLE_PARAM filter.
			ps2.setLong(12, new Double((String) vQueryArgument.get(4)).longValue());

			// The state argument fills both the (-1 = ?) switch and the CENLAB_TYPE_PARAM_STATE
			// state match of the per-state parameter filter.
			ps2.setString(13, (String) vQueryArgument.get(5));
			ps2.setString(14, (String) vQueryArgument.get(5));
			// Query execution
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_OBTAIN_SAMPLE_PARAM_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			// Index 2 is the position getResultSet reads for the parameter query.
			vResultSetAux.add(2, vResultSetQuery);
			// Results assignment
			vResultSet = vResultSetAux;
			// The previous results were replaced just above, only after all three queries ran. The
			// method only ever returns true; failures are thrown instead.
			return (true);
		} catch (java.sql.SQLException sqlex) {
			// JDBC errors become code -1 with the exception text.
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			// Rethrown unchanged so that code 0x00000001 is kept rather than rewrapped by the
			// generic handler below.
			throw ex;
		} catch (Exception ex) {
			// Any other exception, such as a ClassCastException from a non-String argument or a
			// NumberFormatException, becomes code -2.
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
