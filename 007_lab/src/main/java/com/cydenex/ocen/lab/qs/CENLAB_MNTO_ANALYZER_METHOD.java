/*
 * Lists the analyzers placed under one element of an element tree and hands the open result set to
 * the query framework through IExecutorMethod. The caller provides one block of four string
 * arguments through init followed by execute(), or through execute(name, args). prepare checks the
 * block count, opens or reuses the connection and prepares the statement, and executeQuerys binds
 * the values, runs the query and stores the result set under a fixed name. A connection given to
 * setConnection stays the caller's; otherwise one is taken from the pool and released by
 * closeStatements.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_MNTO_ANALYZER_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Marks the connection as supplied by the caller, which stops openConnections and
	 * closeConnections from using the pool.
	 */
	private boolean bSetConnection = false;

	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenlab = null;

	public CENLAB_MNTO_ANALYZER_METHOD() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Frees a held pooled connection before taking the given one; a null argument is ignored.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();

			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	/**
	 * The 0 for the single query agrees with setMaxRows(0), meaning no row limit under JDBC.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Reads the result set stored by executeQuerys, so execute has to succeed first; names other
	 * than the fixed one give error 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		if (strQueryName.equals("CENLAB_MNTO_ANALYZER_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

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
			// The old statement and its result set are closed before a new one is prepared. The
			// block count is checked against the arguments passed in this call.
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
	 * The result set from getResultSet closes with ps0, so callers read it before this runs; any
	 * close or release failure becomes an SQLException.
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
	 * The inline view walks the element tree with CONNECT BY from the element and tree given in
	 * the first two arguments, down through every descendant. Analyzers whose
	 * ID_SECUENCIAL_ELEMENTS is in that subtree are joined to CENBDE_V_ELEMENTOS. The (+) outer
	 * join keeps analyzers that have no matching link pattern. ACTIVE_ENTRY counts the
	 * CENLAB_ACTIVE_ENTRY rows of each analyzer.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		String strQuery0 = "SELECT " +

		"  \t ID_ANALYZER, " +
				"  \t NOM_FUNCIONAL, " +
				"  \t COD_ANALYZER, " +
				"  \t DESCRIPTION, " +
				"  \t DESCRIPCION, " +
				"  \t NEXT_CALIBRATION_DATE_TS, " +
				"  \t ACTIVE, " +
				"  \t OPTIMIST_LOCK, " +
				"  \t (SELECT COUNT(*) FROM CENLAB_ACTIVE_ENTRY WHERE CENLAB_ACTIVE_ENTRY.ID_ANALYZER = CENLAB_ANALYZER.ID_ANALYZER ) AS ACTIVE_ENTRY "
				+ "  FROM " +
				"  \t CENLAB_ANALYZER, " +
				"  \t CENBDT_V_LAB_LINK_PATTERNS, " +
				"  \t CENBDE_V_ELEMENTOS, " +
				"  \t (SELECT ID_ELEMENTO FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
				"  \t START WITH ID_ELEMENTO = ? AND ID_ARBOL = ? " +
				"   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) A " +
				"  WHERE " +
				"  \t CENLAB_ANALYZER.COD_LINK_PATTERNS = CENBDT_V_LAB_LINK_PATTERNS.CODIGO(+) "
				+ "  \t AND CENLAB_ANALYZER.ID_SECUENCIAL_ELEMENTS = A.ID_ELEMENTO "
				+ "  \t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEMENTO "
				+ "  \t AND DESCRIPTION LIKE ? " +
				// an ACTIVE argument of 0 returns analyzers in any state
				"  \t AND (CENLAB_ANALYZER.ACTIVE = ? OR ? = 0)";
		ps0 = conndbcenlab.prepareStatement(strQuery0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	/**
	 * Gets a connection from the pool only if no outside one was set and none is held; a failure
	 * leaves its message in strError and returns false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenlab == null) {
					conndbcenlab = refPool.getConnection("dbcenlab",
							"CENLAB_MNTO_ANALYZER_METHOD");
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
	 * After a pooled connection is freed the field is cleared, so it cannot be reused once
	 * returned.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenlab != null) {
					refPool.freeConnection("dbcenlab",
							"CENLAB_MNTO_ANALYZER_METHOD", conndbcenlab);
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
	 * All five placeholders are bound as strings, so the database converts the numeric ones. For
	 * example, ("100", "2", "%", "1") selects analyzers in the subtree of element 100 in tree 2,
	 * with any description, whose ACTIVE is 1. The third argument is a LIKE pattern, so the caller
	 * supplies any wildcards. A count other than four gives code 1, SQL errors -1 and other
	 * exceptions -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			int nResultSetQueryArg = 0;
			Vector vQueryArgument = null;
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector) vArguments.get(nResultSetQueryArg++);

			if (vQueryArgument.size() != 4) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			else {
				ps0.setString(1, (String) vQueryArgument.get(0));
				ps0.setString(2, (String) vQueryArgument.get(1));
				ps0.setString(3, (String) vQueryArgument.get(2));
				// the ACTIVE argument fills both placeholders of the state filter
				ps0.setString(4, (String) vQueryArgument.get(3));
				ps0.setString(5, (String) vQueryArgument.get(3));
			}

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_MNTO_ANALYZER_QUERY");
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
