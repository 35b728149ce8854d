/*
 * Runs one fixed hierarchical SQL query that returns the elements below a given element in one
 * revision, as an IExecutorMethod. The caller first gives the arguments, either through init
 * followed by execute, or through the three-argument execute. The caller may also supply a
 * connection. prepare then opens or reuses a connection and compiles the statement. executeQuerys
 * binds four numeric arguments and stores the open ResultSet under the name
 * CENMAN_RP_GET_ELEM_NIVEL_OT_QUERY, which getResultSet and getResults hand back. closeStatements
 * closes the statement and, if the connection came from the pool, returns it.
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

public class CENMAN_RP_GET_ACTIVITIES_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once setConnection gets a non-null connection. From then on openConnections and
	 * closeConnections skip the pool entirely, and nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a single limit of 0, which matches the setMaxRows(0) call in prepare; JDBC treats 0
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	/**
	 * Valid only after a successful execute, because it reads index 1 of the single [name,
	 * ResultSet] pair that executeQuerys builds. Any other name throws code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_GET_ELEM_NIVEL_OT_QUERY"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Unlike the three-argument form, this does not close an earlier statement first. It uses the
	 * arguments stored by init.
	 */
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

	/**
	 * Closes the previous statement first and, if the connection is pooled, returns it to the
	 * pool. Closing the statement also closes the ResultSet returned by the previous run.
	 */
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

	/**
	 * Exactly one argument block is allowed, one per query; any other count gives code 6.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The inline view uses Oracle CONNECT BY to walk the element tree down from the start
		// element through ID_PADRE_REV, staying inside one revision. The outer query keeps the
		// elements of that revision whose level NUM_NIVEL is at least the revision's NIVEL_OT. It
		// tags each row with the constant HAVE_OT = 1. The result type comes from nBrowseMode, and
		// the result is read-only.
		statement = (PreparedStatement) conndbcenman
				.prepareStatement(
						"SELECT DISTINCT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_ELEMENTOS.CREATE_DATE ,    CENMAN_RP_ELEMENTOS.UPDATE_DATE ,    CENMAN_RP_ELEMENTOS.UPDATE_USER ,    CENMAN_RP_ELEMENTOS.UPDATE_PROGRAM ,    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.ID_REVISION ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    CENMAN_RP_ELEMENTOS.AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.OBSERVACIONES ,    1 AS HAVE_OT    FROM   CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL ,    ( SELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE    START WITH ELE.ID_ELEMENTO = ? AND ELE.ID_REVISION = ?    CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV AND ELE.ID_REVISION = ? ) ELE   WHERE    CENMAN_RP_ELEMENTOS.ID_REVISION = ?    AND    CENMAN_RP_ELEMENTOS.ID_ELEMENTO = ELE.ID_ELEMENTO    AND    CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION    AND    CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL    AND    CENMAN_RP_REVISION_NIVEL.NUM_NIVEL >= CENMAN_RP_REVISION.NIVEL_OT",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	/**
	 * Takes a pooled connection only when no connection was supplied and none is already held, so
	 * repeated runs reuse the same connection.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				if (conndbcenman == null)
					conndbcenman = (Connection) refPool.getConnection("dbcenman", "CENMAN_RP_GET_ACTIVITIES_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return (bOk);
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_GET_ACTIVITIES_METHOD", conndbcenman);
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
			// The block must hold exactly four values, one for each placeholder; otherwise code 1.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// Each value is a String that is parsed as a double and then truncated, so "42.9"
			// binds 42. A non-numeric or non-String value becomes code -2. The order is the start
			// element id, then the revision id for START WITH, for CONNECT BY and for the outer
			// filter.
			statement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			statement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			statement.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			statement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_ELEM_NIVEL_OT_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The shared result is replaced only after the query succeeds, so a failed run leaves
			// the previous result in place.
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
