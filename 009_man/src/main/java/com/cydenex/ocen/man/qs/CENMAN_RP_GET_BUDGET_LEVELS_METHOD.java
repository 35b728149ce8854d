/*
 * Runs one fixed SQL query that lists the elements of a revision up to a given level number, each
 * with its level description and parent element. It implements IExecutorMethod in the same
 * sequence: arguments come from init or the three-argument execute, prepare gets a connection and
 * compiles the SQL, and executeQuerys binds four values and keeps the open ResultSet under
 * CENMAN_RP_GET_BUDGET_LEVELS_QUERY. The connection is either supplied by setConnection or
 * borrowed from the pool. Only a borrowed connection goes back to the pool, in closeStatements.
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

public class CENMAN_RP_GET_BUDGET_LEVELS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Before adopting the given connection, releases any connection borrowed from the pool, so
	 * that no pooled connection is lost.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	/**
	 * Returns the ResultSet from the single stored pair; it needs a successful execute first.
	 * Other names throw code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_GET_BUDGET_LEVELS_QUERY"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes the statement, then releases a borrowed connection; a failure in either step ends in
	 * SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The level description, plus the element code and description joined with a space as
		// COD_ELEMENTO. Rows are limited to the revision and to levels with NUM_NIVEL at or below
		// the fourth value. The service filter passes when COD_SERV_EJEC equals the second value,
		// when it is null, or when the third value is 0. For example, the arguments "5", "X", "0",
		// "3" give revision 5 with no service filter and NUM_NIVEL up to 3.
		statement = (PreparedStatement) conndbcenman
				.prepareStatement(
						"SELECT   \tCENMAN_RP_REVISION_NIVEL.DES_NIVEL , CONCAT ( CONCAT ( CENMAN_RP_ELEMENTOS.COD_ELEMENTO , \' \' ) ,   \tCENMAN_RP_ELEMENTOS.DES_ELEMENTO ) AS COD_ELEMENTO , CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \tCENMAN_RP_ELEMENTOS.ID_PADRE_REV , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL   FROM CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				if (conndbcenman == null)
					conndbcenman = (Connection) refPool.getConnection("dbcenman",
							"CENMAN_RP_GET_BUDGET_LEVELS_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return (bOk);
	}

	/**
	 * Clears conndbcenman only for a pooled connection; a supplied connection stays set.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_GET_BUDGET_LEVELS_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return (bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Four values are required, matching the four placeholders; any other count gives code
			// 1.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// Positions 1, 3 and 4 are parsed as doubles and truncated to long. Position 2 is
			// bound as the raw String, so it is compared as text with COD_SERV_EJEC.
			statement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			statement.setString(2, (String) vQueryArgument.get(1));
			statement.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			statement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_BUDGET_LEVELS_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery returns, so getResults keeps the earlier result if
			// binding or execution fails.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
