/*
 * Runs one parameterised query that, for a given ID_PERFIL_NODE, counts CENBDT_SYP_PERFIL_NODE_ENT
 * rows per ID_NODO and returns only the node with the highest count, as a query executor driven
 * through init, execute and getResultSet. A caller either supplies its own Connection through
 * setConnection or lets the class borrow one from the shared Pool under dbcenbdi, which
 * closeStatements then hands back. Each execute prepares ps0, binds the single argument and stores
 * the open ResultSet under the query name in vResultSet, where getResultSet and getResults read
 * it.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_MAJORITY_NODE implements IExecutorMethod {
	// Variables
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly one argument block, itself a Vector whose single element is the
	 * profile node id as a String.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a one-element Vector whose entry is a [query name, open ResultSet]
	 * pair.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use; open and close then leave the pool alone
	 * and the caller keeps ownership of the connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// PrepareStatement
	private PreparedStatement ps0 = null;

	// Database connection pool and connections to databases
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection borrowed from the pool is
			// handed back before being replaced; setting the flag first would skip that return.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}

	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry per query; 0 matches the setMaxRows(0) in prepare, which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0)); // GET_MAJORITY_NODE

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Index 1 of the pair stored by executeQuerys is the ResultSet, so a successful execute
		// must come first.
		if (strQueryName.equals("CENBDI_SYP_GET_MAJORITY_NODE"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Reuses the arguments given to init without closing earlier statements, and defaults to a
		// forward-only cursor.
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes ps0 and returns a pooled connection, so prepare borrows a fresh one for the
			// new arguments.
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

		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// Fails when either the statement or the pooled connection could not be closed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One block is required because the class runs one query; any other count fails with code
		// 6 before a connection is opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Groups the profile node's entries by ID_NODO, sorts by count descending and keeps the
		// first row through ROWNUM; counts 4 for node 7 and 2 for node 9 yield NUM 4, ID_NODO 7.
		String sQueryToken0 = "SELECT * FROM (SELECT * FROM("
				+ "   SELECT COUNT(*) AS NUM, ID_NODO FROM CENBDT_SYP_PERFIL_NODE_ENT "
				+ "WHERE ID_PERFIL_NODE = ? " + "  GROUP BY ID_NODO" + ") ORDER BY NUM DESC) WHERE ROWNUM = 1";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern is returned unchanged, since indexOf with an empty string would match
		// at startIdx forever without advancing.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Searching resumes after the matched text in the input, so inserted text is never
			// rescanned; "A LAN_i18N B" with "ES" becomes "A ES B".
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				// Borrows only when no connection is held, so repeated execute calls reuse the
				// same pooled connection.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_MAJORITY_NODE");
			} catch (Exception excp) {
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
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_MAJORITY_NODE", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared so the next openConnections borrows anew.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			// The single value is parsed as a double and truncated to long, so "12.9" binds 12; a
			// non-numeric, null or non-String value ends in the generic handler with code -2.
			vQueryArgument = (Vector) vArguments.get(0);

			// Check number of arguments
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Set query parameters
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_GET_MAJORITY_NODE");
			// The ResultSet stays open for the caller until closeStatements closes its statement.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery); // CENBDI_SYP_GET_MAJORITY_NODE

			// Replaced only after the query succeeds, so a failed call leaves earlier results in
			// place.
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
