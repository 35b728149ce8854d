/*
 * Checks whether one element lies under a given node of the element hierarchy with a single
 * PostgreSQL query on CENBDE_V_ELEMENTOS. The query returns the element's row only when its
 * cod_jerarquia starts with the node's cod_jerarquia, and returns no row otherwise. A caller sets
 * method and arguments through init or execute. prepare then opens a connection and prepares the
 * statement, and executeQuerys binds the two IDs, runs the query and keeps the open ResultSet for
 * getResultSet and getResults. The connection comes from the pool unless setConnection supplied
 * one, and closeStatements closes the statement and frees a pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_VERIFY_NODES_UNDER_NODE_QUERY_BY_ELEMENT implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once setConnection has run, the connection belongs to the caller and is never taken from or
	 * given back to the pool here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pooled connection first, while bSetConnection is still false, so it is not
			// lost when the field is overwritten.
			closeConnections();

			conndbcenman = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENMAN_VERIFY_NODES_UNDER_NODE_QUERY_BY_ELEMENT")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY; prepare passes the browse mode on as the result set
		// type.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			// Drops the previous statement, and so its ResultSet, and frees a pooled connection
			// before prepare opens one again; a close failure surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close failed, so a later call never closes the same statement again.
		preparedStatement = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The first placeholder is the element being tested and the second the node whose
		// cod_jerarquia becomes the LIKE prefix; a node coded "01" matches an element coded
		// "0102", and also matches itself.
		String sQuery = "SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL   "
				+ " FROM CENBDE_V_ELEMENTOS   " + " WHERE ID_SECUENCIAL_ELEMENTOS = ?   "
				+ " and cod_jerarquia like ( select cod_jerarquia from CENBDE_V_ELEMENTOS aux"
				+ "    where id_secuencial_elementos = cast(? as integer)) || '%'";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// 1007 = ResultSet.CONCUR_READ_ONLY
		preparedStatement = conndbcenman.prepareStatement(sQuery, (nBrowseMode), 1007);
		// Zero means no row limit in JDBC, matching the 0 from getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// With an empty pattern indexOf would match at startIdx forever, so the input is returned
		// unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Jumping past the whole match stops overlaps and rescans of inserted text; replacing
			// "a" with "aa" in "ab" yields "aab" and ends.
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
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_VERIFY_NODES_UNDER_NODE_QUERY_BY_ELEMENT");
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
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_VERIFY_NODES_UNDER_NODE_QUERY_BY_ELEMENT",
							conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared whether or not freeing succeeded, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			Vector vQueryArgument = null;

			vQueryArgument = (Vector) vArguments.get(0);
			// The count is checked only here, after prepare has already opened the connection and
			// prepared the statement.
			if (vQueryArgument.size() != 2)
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			// Argument 1 is bound to the element placeholder and argument 0 to the node
			// placeholder. Each string is parsed as a Double and truncated, so "12.9" binds 12; a
			// non-numeric string throws NumberFormatException, which is reported as code -2.
			preparedStatement.setLong(1, new Double((String) vQueryArgument.get(1)).longValue());
			preparedStatement.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_VERIFY_NODES_UNDER_NODE_QUERY_BY_ELEMENT");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
