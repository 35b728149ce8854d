/*
 * Lists users with their profile assignments and each profile's description in one language,
 * optionally filtered by login and by name patterns. Arguments come from init or the
 * three-argument execute. prepare borrows or reuses a connection and prepares the statement, and
 * executeQuerys binds five arguments and stores the ResultSet under its query name for
 * getResultSet. closeStatements closes the statement and frees a pooled connection, except one
 * supplied through setConnection.
 */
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

public class CENBDM_MAN_GET_USER_PROFILES_ASOCIATIONS_METHOD implements
		IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True after setConnection; the connection then belongs to the caller and is never taken from
	 * or given back to the pool here.
	 */
	private boolean bSetConnection = false;

	// Preparations
	private PreparedStatement psUserProfiles = null;

	// Connections
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pooled connection while bSetConnection is still false, before the caller's
			// connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * A single 0 entry for the single query, in line with setMaxRows(0).
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// The one result block sits at index 0 as [name, ResultSet]; it is null until an execute
		// succeeds.
		if (strQueryName.equals("CENBDM_MAN_GET_USER_PROFILES_ASOCIATIONS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13,
					strQueryName);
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
			throw new GcqsQuerySystemException(-1, ex.toString());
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
			// Closes the prior statement and frees a pooled connection before preparing again;
			// errors become code -1.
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

	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;

		// The statement field is cleared even if close fails. closeConnections is called only when
		// that close succeeded, because || short-circuits.
		try {
			if (psUserProfiles != null)
				psUserProfiles.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		psUserProfiles = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Exactly one argument block is required.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// The (+) outer join keeps users with no profile rows, giving null COD_USER, COD_PROFILE
		// and PERFIL for them. Each "LIKE UPPER(?) OR ? = 0" pair is an optional filter: a flag of
		// 0 disables it whatever the pattern is. LOGIN is cut to 8 characters, and NAME to 100
		// after trailing blanks are trimmed.
		psUserProfiles = conndbcenbdi.prepareStatement(
				"SELECT "
						+ "   GCSS_USER.USER_ID AS USER_ID, "
						+ "   CENBDM_USER_PROFILES.COD_USER AS COD_USER, "
						+ "   CENBDM_USER_PROFILES.COD_PROFILE AS COD_PROFILE, "
						+ "   SUBSTR(GCSS_USER.LOGIN_NAME,1,8) AS LOGIN, "
						+ "   SUBSTR(RTRIM (GCSS_USER.NAME),1,100) AS NAME, "
						+ "   (SELECT CENBDT_V_PROFILES.DESCRIPCION "
						+ "   FROM CENBDT_V_PROFILES "
						+ "   WHERE NVL(CENBDT_V_PROFILES.COD_IDIOMA, ? ) = ? "
						+ "   AND CENBDM_USER_PROFILES.COD_PROFILE = CENBDT_V_PROFILES.CODIGO)	AS PERFIL 	"
						+ "   FROM "
						+ "	 GCSS_USER, "
						+ "	 CENBDM_USER_PROFILES "
						+ "  WHERE "
						+ "	 (UPPER(GCSS_USER.LOGIN_NAME) LIKE UPPER(? ) OR ? = 0) AND "
						+ "	 (UPPER(GCSS_USER.NAME) LIKE UPPER(? ) OR ? = 0) AND "
						+ "	 (GCSS_USER.USER_ID = CENBDM_USER_PROFILES.COD_USER (+)) "
						+ "  ORDER BY UPPER(LOGIN),UPPER(NAME),UPPER(PERFIL)",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		psUserProfiles.setMaxRows(0);
	}

	/**
	 * Borrows from the pool only when no connection was injected and none is held; a failure is
	 * reported as false with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool
							.getConnection("dbcenbdi",
									"CENBDM_MAN_GET_USER_PROFILES_ASOCIATIONS_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Leaves an injected connection untouched; otherwise it clears the field even when
	 * freeConnection throws.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDM_MAN_GET_USER_PROFILES_ASOCIATIONS_METHOD",
							conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			// Query CENBDM_MAN_GET_USER_PROFILES_ASOCIATIONS_QUERY
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must be [language, login pattern, login flag, name pattern, name flag].
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");

			psUserProfiles.setString(1, (String) vQueryArgument.get(0));
			psUserProfiles.setString(2, (String) vQueryArgument.get(0));
			psUserProfiles.setString(3, (String) vQueryArgument.get(1));
			// Each flag is parsed as a Double and truncated, so "1" gives 1, "0.0" gives 0 and
			// "2.9" gives 2. A non-numeric or null string throws, and that is reported as code -2.
			// For example, flags "1" and "0" with login pattern "ab%" keep logins starting with AB
			// in any case and ignore the name pattern.
			psUserProfiles.setLong(4, (new Double((String) vQueryArgument
					.get(2))).longValue());
			psUserProfiles.setString(5, (String) vQueryArgument.get(3));
			psUserProfiles.setLong(6, (new Double((String) vQueryArgument
					.get(4))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,
					"CENBDM_MAN_GET_USER_PROFILES_ASOCIATIONS_QUERY");
			vResultSetQuery.add(1, psUserProfiles.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Set only after the query succeeds, so earlier results survive a failure.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
