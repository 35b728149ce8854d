/*
 * Runs one UNION query over sort criteria for a given sort type and returns the open ResultSet
 * under the name CENBDT_IG_MEASURES_TREE_STRUCTURE. The first branch keeps criteria whose
 * management element appears among virtual-tree elements whose ID_ELEM_ARBOL equals the given
 * element's or begins with it followed by '.'. It also requires the criteria type to have some
 * element. The second branch adds criteria of the other types, with null element columns. Results
 * are ordered by SORT_ORDER. The connection lifecycle and call order match the filter-period
 * panel: init or execute with arguments, then execute, then read the result before
 * closeStatements.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_MEASURES_TREE_STRUCTURE implements IExecutorMethod {
	private String errorText = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSet = null;
	/**
	 * When true, the connection came from setConnection, so it is never borrowed from or freed to
	 * the pool here.
	 */
	private boolean connectionSet = false;
	private java.sql.PreparedStatement statement = null;
	private isf.db.Pool pool = null;
	private java.sql.Connection connection = null;

	public CENBDT_IG_MEASURES_TREE_STRUCTURE() {
		pool = isf.db.Pool.getInstance();
		connection = null;
	}

	/**
	 * The language and user parameters are not kept, since this query has no language placeholder.
	 */
	public void init(String method, Vector argumentValues, long UserId, String UserName, long ProfileId, String lang, String PcName) {
		methodName = method;
		arguments = argumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Releases a previously borrowed pooled connection before adopting the caller's; a
			// release failure is not reported.
			closeConnections();
			connection = conn;
			connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector maxNumberOfRecords = new Vector(1);
		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
	}

	public ResultSet getResultSet(String queryName) throws NameNotFoundException {
		// Only the class's own query name is accepted; other names throw NameNotFoundException
		// with code 13, and calling this before execute fails on the null resultSet.
		if (queryName.equals("CENBDT_IG_MEASURES_TREE_STRUCTURE")) return (ResultSet) ((Vector) resultSet.get(0)).get(1);
		else throw new NameNotFoundException(13, queryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int browseMode) throws GcqsQuerySystemException {
		try {
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException {
		return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
		try {
			// Closes the earlier statement and frees a pooled connection first, so repeated calls
			// don't hold two; a close failure becomes code -1.
			closeStatements();
			methodName = method;
			arguments = argumentsParam;
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return resultSet;
	}

	/**
	 * The statement is always nulled, but the connection is released only if the statement closed
	 * cleanly; any failure is thrown as an SQLException carrying errorText.
	 */
	public void closeStatements() throws SQLException {
		errorText = new String();
		boolean boolCnxError = false;
		try {
			if (statement != null) statement.close();
		} catch (SQLException sqlex) {
			errorText = errorText + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			boolCnxError = true;
		}
		statement = null;
		if (!boolCnxError) {
			if (closeConnections()) return;
		}
		throw new SQLException(errorText);
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required, matching the single query.
		if (arguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(errorText);
		// Placeholders 1, 2 and 4 take the tree id, 3 and 5 the element id, and 6 and 7 the sort
		// type, once per UNION branch. UNION also drops duplicate rows, and ORDER BY ORDEN sorts
		// the combined result.
		statement = connection.prepareStatement("SELECT SC.ID_MANAGE_CRITERIA," + "    (SELECT ID_MANAGE_CRITERIA FROM CENBDT_SORT_CRITERIA WHERE ID_SORT_CRITERIA = SC.ID_PARENT_SORT_CRITERIA) AS ID_PARENT_MANAGE_CRITERIA," + "    SC.DESCRIPTION," + "    MC.ID_SEQ_ELEMENT AS ID_ELEM_BDI," + "    (SELECT ID_SEQ_ELEMENT FROM CENBDT_MANAGEMENT_CRITERIA WHERE ID_MANAGE_CRITERIA =" + "    (SELECT ID_MANAGE_CRITERIA FROM CENBDT_SORT_CRITERIA WHERE ID_SORT_CRITERIA = SC.ID_PARENT_SORT_CRITERIA)" + "    ) AS ID_PARENT_ELEM_BDI," + "    SC.SORT_ORDER AS ORDEN" + "   FROM CENBDT_SORT_CRITERIA SC," + "    CENBDT_MANAGEMENT_CRITERIA MC," + "    (SELECT V.ID_ELEMENTO" + "    FROM CENBDT_ARBOL_VIRTUAL_ELEM V" + "    WHERE V.ID_ARBOL = ?" + "    AND   V.ID_ELEM_ARBOL = (SELECT DISTINCT ID_ELEM_ARBOL FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ? AND ID_ELEMENTO = ? ) OR" + "   V.ID_ELEM_ARBOL LIKE CONCAT ((SELECT DISTINCT ID_ELEM_ARBOL FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ? AND ID_ELEMENTO = ? ), '.%')" + "    ) USER_ELEMENTS" + "   WHERE SC.ID_SORT_TYPE = ?" + "    AND MC.ID_MANAGE_CRITERIA = SC.ID_MANAGE_CRITERIA" + "    AND (MC.ID_SEQ_ELEMENT = USER_ELEMENTS.ID_ELEMENTO)" + "    AND id_criteria_type in (select distinct id_criteria_type from cenbdt_management_criteria mcb where" + "   mcb.id_seq_element is not null)  " + " UNION  " + " SELECT SC.ID_MANAGE_CRITERIA," + "    (SELECT ID_MANAGE_CRITERIA FROM CENBDT_SORT_CRITERIA WHERE ID_SORT_CRITERIA = SC.ID_PARENT_SORT_CRITERIA) AS ID_PARENT_MANAGE_CRITERIA," + "    SC.DESCRIPTION," + "    NULL AS ID_ELEM_BDI," + "    NULL AS ID_PARENT_ELEM_BDI," + "    SC.SORT_ORDER AS ORDEN" + "   FROM" + "   CENBDT_SORT_CRITERIA SC," + "   CENBDT_MANAGEMENT_CRITERIA MC" + "   WHERE" + "    SC.ID_SORT_TYPE = ?" + "    AND MC.ID_MANAGE_CRITERIA = SC.ID_MANAGE_CRITERIA" + "    AND id_criteria_type NOT in (select distinct id_criteria_type from cenbdt_management_criteria mcb where" + "   mcb.id_seq_element is not null)" + "   ORDER BY ORDEN", browseMode, ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean boolOK = true;
		errorText = new String();
		if (!connectionSet) {
			try {
				// Borrows from the pool only when no connection is held yet; a failure is recorded
				// in errorText and reported as false.
				if (connection == null) connection = pool.getConnection("dbcenbdi", "CENBDT_IG_MEASURES_TREE_STRUCTURE");
			} catch (Exception e) {
				errorText = errorText + "Msg=" + e.getMessage() + "\r\n";
				boolOK = false;
			}
		}
		return boolOK;
	}

	private boolean closeConnections() {
		boolean boolOK = true;
		errorText = new String();
		if (!connectionSet) {
			try {
				if (connection != null) pool.freeConnection("dbcenbdi", "CENBDT_IG_MEASURES_TREE_STRUCTURE", connection);
			} catch (Exception e) {
				errorText = errorText + "Msg=" + e.getMessage() + "\r\n";
				boolOK = false;
			}
			// Cleared even after a failed release, so the next openConnections borrows again.
			connection = null;
		}
		return boolOK;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector queryArgument;
			Vector queryResult;
			Vector resultSetAux = new Vector(1);
			queryArgument = (Vector) arguments.get(0);
			// The block holds three strings: tree id, element id and sort type. Each is parsed as
			// a Double and truncated to long, so "12.0" gives 12 and "7.9" gives 7. A non-numeric
			// or non-String value fails and is reported as code -2.
			if (queryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			statement.setLong(1, new Double((String) queryArgument.get(0)).longValue());
			statement.setLong(2, new Double((String) queryArgument.get(0)).longValue());
			statement.setLong(3, new Double((String) queryArgument.get(1)).longValue());
			statement.setLong(4, new Double((String) queryArgument.get(0)).longValue());
			statement.setLong(5, new Double((String) queryArgument.get(1)).longValue());
			statement.setLong(6, new Double((String) queryArgument.get(2)).longValue());
			statement.setLong(7, new Double((String) queryArgument.get(2)).longValue());
			queryResult = new Vector(2);
			queryResult.add(0, "CENBDT_IG_MEASURES_TREE_STRUCTURE");
			// The ResultSet stays open and valid only until closeStatements closes the statement.
			queryResult.add(1, statement.executeQuery());
			resultSetAux.add(0, queryResult);
			resultSet = resultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Parse and cast failures from the argument conversion end up here with code -2,
			// distinct from SQL errors at -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
