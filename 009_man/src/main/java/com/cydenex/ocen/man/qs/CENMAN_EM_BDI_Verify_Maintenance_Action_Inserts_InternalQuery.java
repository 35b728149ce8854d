/*
 * Checks a fixed batch of thirteen codes against the "dbcenman" database and returns the open
 * result sets for the caller to read by name or by position. Each query counts whether its code
 * exists: either in a view or table, compared case-insensitively, or by whether
 * CENBDT_TRASLATE_VIEWID gives a non-null value. init stores the method name, the upper-cased
 * language and thirteen one-element argument blocks. execute then calls prepare, which checks the
 * block count, gets a connection and prepares every statement, and executeQuerys, which binds each
 * code and stores [name, ResultSet] pairs. closeStatements closes the statements and gives a pool
 * connection back to the pool.
 */
package com.cydenex.ocen.man.qs;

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
 * Executor method that verifies the codes of maintenance action inserts
 * from BDI - CENMAN_EM_BDI_VERIFY_MAINTENANCE_ACTION_INSERTS_INTERNALQUERY.
 */
public class CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery 
implements IExecutorMethod {

	/**
	 * Error text built by closeStatements, openConnections and closeConnections as "Msg=..." lines
	 * ending in CRLF; each of these methods resets it to empty first.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Thirteen Vectors, one per query slot in ps0 to ps12 order, each holding exactly one String
	 * code; executeQuerys rejects any block of a different size.
	 */
	private Vector vArguments = null;

	/**
	 * Stays null until executeQuerys completes every slot, so getResultSet and getResults cannot
	 * be used before a successful execute.
	 */
	private Vector vResultSet = null;

	/**
	 * Set to true once a caller supplies a connection; from then on openConnections and
	 * closeConnections never use the pool for this object, and nothing sets it back to false.
	 */
	private boolean bSetConnection = false;

	/**
	 * Upper-cased language, put in place of each 'LAN_i18N' literal in the SQL text by prepare.
	 */
	private String strLanguageUser = null;

	/**
	 * ps0 to ps12 hold the statements for query slots 0 to 12 in that order; each is replaced by
	 * prepare and closed and nulled by closeStatements.
	 */
	private PreparedStatement ps0 = null;

	private PreparedStatement ps1 = null;

	private PreparedStatement ps2 = null;

	private PreparedStatement ps3 = null;

	private PreparedStatement ps4 = null;

	private PreparedStatement ps5 = null;

	private PreparedStatement ps6 = null;

	private PreparedStatement ps7 = null;

	private PreparedStatement ps8 = null;

	private PreparedStatement ps9 = null;

	private PreparedStatement ps10 = null;

	private PreparedStatement ps11 = null;

	private PreparedStatement ps12 = null;

	/**
	 * Connection pool.
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * Either a pool connection fetched on demand by openConnections or the connection passed to
	 * setConnection, depending on bSetConnection.
	 */
	private Connection conndbcenman = null;

	public CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery() {
		super();
	}

	/**
	 * init
	 * 
	 * @param strMethod
	 *            String
	 * @param vArgumentValues
	 *            Vector
	 * @param lUserId
	 *            long
	 * @param strUserName
	 *            String
	 * @param lProfileId
	 *            long
	 * @param strLanguage
	 *            String
	 * @param strCountry
	 *            String
	 * @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String,
	 *      java.util.Vector, long, java.lang.String, long, java.lang.String,
	 *      java.lang.String)
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		// A null strLanguage throws NullPointerException here. No connection or statement is
		// touched until execute runs.
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}

	/**
	 * Sets the connections.
	 * 
	 * @param conn
	 *            java.sql.Connection
	 */
	public void setConnection(java.sql.Connection conn) {
		// A null argument is ignored. closeConnections runs while bSetConnection is still false,
		// so a connection already taken from the pool goes back before the new one is stored. When
		// a supplied connection is already set, it is replaced without being freed or closed.
		if (conn != null) {
			closeConnections();

			this.conndbcenman = conn;

			bSetConnection = true;
		}
	}

	/**
	 * getMaxNumberOfRecords.
	 * 
	 * @return Vector
	 */
	public Vector getMaxNumberOfRecords() {

		// One entry per query slot in the same order as getResultSet; each 0 matches the
		// setMaxRows(0) used in prepare, where JDBC treats 0 as no row limit.
		Vector vMaxNumberOfRecords = new Vector(13);

		vMaxNumberOfRecords.add(0, new Integer(0));

		vMaxNumberOfRecords.add(1, new Integer(0));

		vMaxNumberOfRecords.add(2, new Integer(0));

		vMaxNumberOfRecords.add(3, new Integer(0));

		vMaxNumberOfRecords.add(4, new Integer(0));

		vMaxNumberOfRecords.add(5, new Integer(0));

		vMaxNumberOfRecords.add(6, new Integer(0));

		vMaxNumberOfRecords.add(7, new Integer(0));

		vMaxNumberOfRecords.add(8, new Integer(0));

		vMaxNumberOfRecords.add(9, new Integer(0));

		vMaxNumberOfRecords.add(10, new Integer(0));

		vMaxNumberOfRecords.add(11, new Integer(0));

		vMaxNumberOfRecords.add(12, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet.
	 * 
	 * @param strQueryName
	 *            String
	 * @return ResultSet
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Maps a query name to its slot and returns element 1 of that pair. For example,
		// "CENMAN_EM_BDI_VERIFY_COUNT_CODEQUERY" gives slot 8, the result of ps8. The names must
		// match those stored by executeQuerys exactly. A null name, or a call before a successful
		// execute, throws NullPointerException. An unknown name throws NameNotFoundException with
		// 13 and the name.
		if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_STATE_CODEQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_SERVICIOS")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_PRIORITY_CODEQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		} else if (strQueryName
				.equals("CENMAN_BDI_VERIFY_ISOLATION_TYPEQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_OPERATION_CONDITIONQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_PERFORMANCE_TYPEQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_WORKS_TEAMS")) {
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_TECHNICIAN_GROUPQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_COUNT_CODEQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_CODE_CASEQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(9)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_VERIFY_WORK_TYPEQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(10)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_TIPO_ACTQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(11)).get(1);
		} else if (strQueryName
				.equals("CENMAN_EM_BDI_VERIFY_UN_PERIODOQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(12)).get(1);
		} else {
			throw new NameNotFoundException(13,
					strQueryName);
		}
	}

	/**
	 * execute.
	 * 
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is passed to prepareStatement as the result set type; in JDBC that value is
		// ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

	/**
	 * execute.
	 * 
	 * @param nBrowseMode
	 *            int
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Runs with the arguments given to init. A SQLException can reach here only from
			// prepare, because executeQuerys wraps its own. It is turned into code -1, while
			// GcqsQuerySystemException is rethrown unchanged.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * execute.
	 * 
	 * @param strMethod
	 *            String
	 * @param vArgumentsParam
	 *            Vector
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				1003);
	}

	/**
	 * execute.
	 * 
	 * @param strMethod
	 *            String
	 * @param vArgumentsParam
	 *            Vector
	 * @param nBrowseMode
	 *            int
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pool connection, and prepare then takes a fresh one. If
			// closeStatements throws, the new method name and arguments are not stored and the
			// failure is reported as code -1.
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

	/**
	 * getResults.
	 * 
	 * @return Vector
	 */
	public Vector getResults() {
		// Holds thirteen two-element Vectors, each [query name, ResultSet]. Closing a statement
		// also closes its ResultSet, so these are unusable after closeStatements or the next
		// execute. After a failed run the previous vector is still returned.
		return vResultSet;
	}

	/**
	 * Closes the statements and releases the connection.
	 * 
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try block, so one failure does not stop the rest.
		// Every field is nulled whatever the outcome.
		this.strError = new String();
		boolean bError = false;
		try {
			if (this.ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps0 = null;
		try {
			if (this.ps1 != null) {
				ps1.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps1 = null;
		try {
			if (this.ps2 != null) {
				ps2.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps2 = null;
		try {
			if (this.ps3 != null) {
				ps3.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps3 = null;
		try {
			if (this.ps4 != null) {
				ps4.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps4 = null;
		try {
			if (this.ps5 != null) {
				ps5.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps5 = null;
		try {
			if (this.ps6 != null) {
				ps6.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps6 = null;
		try {
			if (this.ps7 != null) {
				ps7.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps7 = null;
		try {
			if (this.ps8 != null) {
				ps8.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps8 = null;
		try {
			if (this.ps9 != null) {
				ps9.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps9 = null;
		try {
			if (this.ps10 != null) {
				ps10.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps10 = null;
		try {
			if (this.ps11 != null) {
				ps11.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps11 = null;
		try {
			if (this.ps12 != null) {
				ps12.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps12 = null;
		// Because of short-circuit evaluation, closeConnections runs only when every statement
		// closed without error.
		if ((bError != false) || (closeConnections() == false)) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Fails before any connection or statement is touched when the block count is not
		// thirteen. A null vArguments throws NullPointerException here.
		if (vArguments.size() != 13) {
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");
		}
		// openConnections returns false only when getting a connection from the pool threw; its
		// message is rethrown as a SQLException.
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		// COUNT(ROWNUM) with ROWNUM < 2 yields 0 or 1: 1 when at least one row's CODIGO matches
		// the bound code, ignoring case. The replaceLanguage call leaves this text unchanged
		// because it has no 'LAN_i18N'.
		String sQueryToken0 = "SELECT COUNT(ROWNUM) AS CONTADOR  FROM CENBDT_V_EM_AC_MTO_ESTADO  WHERE UPPER(CODIGO)= UPPER( ? ) AND ROWNUM <2";
		sQueryToken0 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		// Zero means no limit on rows in JDBC; each count query returns a single row anyway.
		ps0.setMaxRows(0);

		String sQueryToken1 = "SELECT COUNT(ROWNUM) AS CONTADOR  FROM CENBDT_V_EM_SERVICIOS WHERE UPPER(CODIGO) = UPPER(  ? ) AND ROWNUM <2";
		sQueryToken1 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		ps1 = this.conndbcenman.prepareStatement(sQueryToken1, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);

		// COUNT of a single expression over DUAL is 1 when CENBDT_TRASLATE_VIEWID returns non-null
		// and 0 otherwise. Unlike slots 4, 6, 7 and 9, the code is bound here without UPPER. With
		// language "es", init stores "ES" and the literal becomes 'ES'.
		String sQueryToken2 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M0D', 'COD', ? , 'LAN_i18N')) AS CONTADOR FROM DUAL";
		sQueryToken2 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

		ps2 = this.conndbcenman.prepareStatement(sQueryToken2, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps2.setMaxRows(0);

		String sQueryToken3 = "SELECT COUNT(ROWNUM) AS CONTADOR  FROM CENBDT_V_TIPOS_AISLAMIENTO  WHERE UPPER(COD_TIPOS_AISLAMIENTO)= UPPER( ? ) AND ROWNUM <2";
		sQueryToken3 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

		ps3 = this.conndbcenman.prepareStatement(sQueryToken3, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps3.setMaxRows(0);

		// Same shape as slot 2, with the code upper-cased inside the SQL before the function call.
		String sQueryToken4 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M0C', 'COD', UPPER( ? ), 'LAN_i18N')) AS CONTADOR FROM DUAL";
		sQueryToken4 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

		ps4 = this.conndbcenman.prepareStatement(sQueryToken4, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps4.setMaxRows(0);

		String sQueryToken5 = "SELECT COUNT(ROWNUM) AS CONTADOR  FROM CENBDT_V_ML_TIPO_ACTUACION  WHERE UPPER(CODIGO)= UPPER( ? ) AND ROWNUM <2";
		sQueryToken5 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

		ps5 = this.conndbcenman.prepareStatement(sQueryToken5, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps5.setMaxRows(0);

		String sQueryToken6 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M09', 'COD', UPPER( ? ), 'LAN_i18N')) as contador FROM DUAL";
		sQueryToken6 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

		ps6 = this.conndbcenman.prepareStatement(sQueryToken6, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps6.setMaxRows(0);

		String sQueryToken7 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M02', 'COD', UPPER( ? ), 'LAN_i18N')) AS CONTADOR FROM DUAL";
		sQueryToken7 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);

		ps7 = this.conndbcenman.prepareStatement(sQueryToken7, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps7.setMaxRows(0);

		// Same 0-or-1 existence count, matching COD_MEDIDA in CENBDM_V_MEDIDAS.
		String sQueryToken8 = "SELECT COUNT ( ROWNUM ) AS CONTADOR " +
						"FROM CENBDM_V_MEDIDAS " +
						"WHERE UPPER ( COD_MEDIDA ) = UPPER ( ? ) " +
						"AND ROWNUM <2";
		sQueryToken8 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);

		ps8 = this.conndbcenman.prepareStatement(sQueryToken8, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps8.setMaxRows(0);

		String sQueryToken9 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M0A', 'COD', UPPER ( ? ), 'LAN_i18N')) AS CONTADOR FROM DUAL";
		sQueryToken9 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);

		ps9 = this.conndbcenman.prepareStatement(sQueryToken9, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps9.setMaxRows(0);

		// Matches on ID_TIPO_TBJO, again case-insensitive, and yields 0 or 1.
		String sQueryToken10 = "SELECT COUNT(ROWNUM) AS CONTADOR  FROM CENMAN_EM_TIPO_TBJO  WHERE UPPER(ID_TIPO_TBJO)= UPPER( ? ) AND ROWNUM <2";
		sQueryToken10 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);

		ps10 = this.conndbcenman.prepareStatement(sQueryToken10, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps10.setMaxRows(0);

		String sQueryToken11 = "SELECT COUNT(ROWNUM) AS CONTADOR  FROM CENBDT_V_EM_AC_MTO_TIPO_ACT  WHERE UPPER(CODIGO)= UPPER( ? ) AND ROWNUM <2";
		sQueryToken11 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);

		ps11 = this.conndbcenman.prepareStatement(sQueryToken11, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps11.setMaxRows(0);

		String sQueryToken12 = "SELECT COUNT(ROWNUM) AS CONTADOR  FROM CENBDT_V_EM_AC_MTO_UND_PERIODO  WHERE UPPER(CODIGO)= UPPER( ? ) AND ROWNUM <2";
		sQueryToken12 = CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery
				.replaceLanguage(sQueryToken12, "LAN_i18N", strLanguageUser);

		// If a prepareStatement call throws, the statements already prepared stay assigned until
		// closeStatements runs.
		ps12 = this.conndbcenman.prepareStatement(sQueryToken12, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);

		ps12.setMaxRows(0);

	}

	/**
	 * Replaces every occurrence of aOldPattern from left to right, without overlap, and copies the
	 * rest unchanged. For example, input "('M0D','COD',?,'LAN_i18N')" with "LAN_i18N" and "ES"
	 * gives "('M0D','COD',?,'ES')". A null aNewPattern is appended by StringBuffer as the text
	 * "null".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// Needed to avoid an endless loop: indexOf with an empty pattern finds a match at startIdx
		// every time, and startIdx would never move forward.
		if (aOldPattern.equals("")) {
			return aInput;//if the old pattern is empty, return original input 
		}
		
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		// After each match startIdx skips the whole replaced pattern, so replacement text that
		// contains the pattern is not scanned again.
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern in place of aOldPattern
			result.append(aNewPattern);
			// continue after the replaced occurrence
			startIdx = idxOld + aOldPattern.length();
		}
		// append remaining portion of input
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {

		// Returns true without doing anything when a connection was supplied or one is already
		// held. Any exception from the pool is stored in strError instead of being thrown.
		boolean bOk = true;

		this.strError = new String();

		if (bSetConnection == false) {

			try {

				// Keeps an existing pool connection, so repeated execute calls without
				// closeStatements share one connection.
				if (this.conndbcenman == null) {
					this.conndbcenman = refPool
							.getConnection(
									"dbcenman",
									"CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery");
				}

			}

			catch (Exception excp) {

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;

			}

		}

		return bOk;

	}

	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		// A supplied connection is never freed or nulled here, and the method returns true for it.
		if (bSetConnection == false) {

			try {

				if (this.conndbcenman != null) {
					refPool
							.freeConnection(
									"dbcenman",
									"CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery",
									conndbcenman);
				}

			}

			catch (Exception excp) {

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";

				bOk = false;

			}

			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcenman = null;

		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are gathered in a local vector and stored in vResultSet only after all
			// thirteen run. A failure partway leaves the old results in place, while result sets
			// opened earlier stay open until their statements close.
			Vector vResultSetAux = new Vector(13);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Each block must hold exactly one value. For example, vArguments.get(0) = ["X"] binds
			// "X" to ps0. A block of size 0 or 2 fails with code 1 before that slot runs.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			// A non-String value or non-Vector block throws ClassCastException, which the final
			// catch reports as code -2.
			ps0.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,
				"CENMAN_EM_BDI_VERIFY_STATE_CODEQUERY");
			// The name stored with each result set is the key getResultSet uses to find this slot.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps1.setString(1, (String) vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,
				"CENMAN_EM_BDI_VERIFY_SERVICIOS");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector) vArguments.get(2);
			if (vQueryArgument2.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps2.setString(1, (String) vQueryArgument2.get(0));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,
				"CENMAN_EM_BDI_VERIFY_PRIORITY_CODEQUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument3 = (Vector) vArguments.get(3);
			if (vQueryArgument3.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps3.setString(1, (String) vQueryArgument3.get(0));
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,
				"CENMAN_BDI_VERIFY_ISOLATION_TYPEQUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			Vector vQueryArgument4 = (Vector) vArguments.get(4);
			if (vQueryArgument4.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps4.setString(1, (String) vQueryArgument4.get(0));
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4
					.add(0,
						"CENMAN_EM_BDI_VERIFY_OPERATION_CONDITIONQUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			Vector vQueryArgument5 = (Vector) vArguments.get(5);
			if (vQueryArgument5.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps5.setString(1, (String) vQueryArgument5.get(0));
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0,
				"CENMAN_EM_BDI_VERIFY_PERFORMANCE_TYPEQUERY");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);

			Vector vQueryArgument6 = (Vector) vArguments.get(6);
			if (vQueryArgument6.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps6.setString(1, (String) vQueryArgument6.get(0));
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0,
				"CENMAN_EM_BDI_VERIFY_WORKS_TEAMS");
			vResultSetQuery6.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);

			Vector vQueryArgument7 = (Vector) vArguments.get(7);
			if (vQueryArgument7.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps7.setString(1, (String) vQueryArgument7.get(0));
			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7
					.add(0,
						"CENMAN_EM_BDI_VERIFY_TECHNICIAN_GROUPQUERY");
			vResultSetQuery7.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);

			Vector vQueryArgument8 = (Vector) vArguments.get(8);
			if (vQueryArgument8.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps8.setString(1, (String) vQueryArgument8.get(0));
			Vector vResultSetQuery8 = new Vector(2);
			vResultSetQuery8.add(0,
				"CENMAN_EM_BDI_VERIFY_COUNT_CODEQUERY");
			vResultSetQuery8.add(1, ps8.executeQuery());
			vResultSetAux.add(8, vResultSetQuery8);

			Vector vQueryArgument9 = (Vector) vArguments.get(9);
			if (vQueryArgument9.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps9.setString(1, (String) vQueryArgument9.get(0));
			Vector vResultSetQuery9 = new Vector(2);
			vResultSetQuery9.add(0,
				"CENMAN_EM_BDI_VERIFY_CODE_CASEQUERY");
			vResultSetQuery9.add(1, ps9.executeQuery());
			vResultSetAux.add(9, vResultSetQuery9);

			Vector vQueryArgument10 = (Vector) vArguments.get(10);
			if (vQueryArgument10.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps10.setString(1, (String) vQueryArgument10.get(0));
			Vector vResultSetQuery10 = new Vector(2);
			vResultSetQuery10.add(0,
				"CENMAN_EM_VERIFY_WORK_TYPEQUERY");
			vResultSetQuery10.add(1, ps10.executeQuery());
			vResultSetAux.add(10, vResultSetQuery10);

			Vector vQueryArgument11 = (Vector) vArguments.get(11);
			if (vQueryArgument11.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps11.setString(1, (String) vQueryArgument11.get(0));
			Vector vResultSetQuery11 = new Vector(2);
			vResultSetQuery11.add(0,
				"CENMAN_EM_BDI_VERIFY_TIPO_ACTQUERY");
			vResultSetQuery11.add(1, ps11.executeQuery());
			vResultSetAux.add(11, vResultSetQuery11);

			Vector vQueryArgument12 = (Vector) vArguments.get(12);
			if (vQueryArgument12.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			ps12.setString(1, (String) vQueryArgument12.get(0));
			Vector vResultSetQuery12 = new Vector(2);
			vResultSetQuery12.add(0,
				"CENMAN_EM_BDI_VERIFY_UN_PERIODOQUERY");
			vResultSetQuery12.add(1, ps12.executeQuery());
			vResultSetAux.add(12, vResultSetQuery12);

			// Reached only when every slot ran; getResultSet and getResults see the new set from
			// here on.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// Database errors are reported as code -1 with the exception text, this class's own
			// errors pass through unchanged, and any other exception becomes code -2.
			throw new GcqsQuerySystemException(-1,sqlex
					.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,
					ex.toString());
		}
	}
}
