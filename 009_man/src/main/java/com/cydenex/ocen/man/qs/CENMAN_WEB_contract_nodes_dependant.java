/*
 * Runs one fixed Oracle hierarchical query that returns ID_SECUENCIAL_ELEMENTOS for the elements
 * tied to a contract whose level number exceeds that of a reference element, plus all their
 * descendants, and hands the open ResultSet to the query framework. init or the argument-taking
 * execute supplies one block of two numeric strings. prepare opens or reuses the connection and
 * prepares the SQL, and executeQuerys binds the values and stores a single [name, ResultSet] pair.
 * The ResultSet stays open until closeStatements, which also returns a pooled connection unless
 * setConnection handed one in.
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

public class CENMAN_WEB_contract_nodes_dependant implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True after setConnection; the pool is then never used, and the supplied connection is
	 * neither freed nor nulled by this class.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public CENMAN_WEB_contract_nodes_dependant() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Must come before the flag is set, or a connection already taken from the pool would
			// never be returned.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// List with maximum number of records for each query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Only this exact name is known, and only after execute has succeeded; any other name
		// raises code 13.
		if (strQueryName.equals("CENMAN_WEB_CONTRACT_NODES_DEPENDANT"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare statements.
			prepare(nBrowseMode);

			// Execute querys.
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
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
			// Releases the previous statement and connection first; the earlier ResultSet closes
			// with its statement, so callers must finish with it before running again.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare statements.
			prepare(nBrowseMode);

			// Execute querys.
			return executeQuerys();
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
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		statement = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Checks the argument block count before opening a connection, so a bad call fails with code 6
	 * without touching the pool.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Validate the number of parameters.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		String strQuery;

		if (!openConnections())
			throw new SQLException(strError);

		// Prepare query 1.
		strQuery = "SELECT ID_SECUENCIAL_ELEMENTOS "
				+ "  FROM CENBDE_V_ELEMENTOS\t\t "
				+ "  START WITH ID_SECUENCIAL_ELEMENTOS IN ( SELECT CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI "
				+ "   \t\t\t\t\t\t \t \t \t FROM CENBDT_V_CONTRATA_EMPRESA , "
				+ "  \t\t\t\t\t\t\t\t\t \t \t CENBDE_V_ELEMENTOS , "
				+ "  \t\t\t\t\t\t\t\t\t\t \t CENBDE_V_ELEMENTOS NIVEL_CONTRATISTA "
				+ "  \t\t\t\t WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = ? AND "
				+ "  \t\t\t\t\t\t\t\t\t \t CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
				+ "  \t\t\t\t\t\t\t\t\t\t NIVEL_CONTRATISTA.ID_SECUENCIAL_ELEMENTOS = ? AND "
				+ "  \t\t\t\t\t\t\t\t\t\t CENBDE_V_ELEMENTOS.NUM_NIVEL > NIVEL_CONTRATISTA.NUM_NIVEL ) "
				+ "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE";

		// Placeholder 1 is the contract CODIGO and placeholder 2 is the reference element. START
		// WITH picks that contract's elements with a larger NUM_NIVEL than the reference: with the
		// reference at level 2, an element at level 3 starts a branch and one at level 2 does not.
		// CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE then adds descendants by functional
		// code. No row cap applies, and the tabs are only whitespace.
		statement = conndbcenman.prepareStatement(strQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				// Borrowed lazily and kept until closeConnections frees it.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_WEB_contract_nodes_dependant");
				}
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
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_WEB_contract_nodes_dependant", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so openConnections later asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// List of result sets, each result set is a pair
			// <queryName, RS object>.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// First query.
			// The corresponding parameter passed in is a List of parameters.
			vQueryArgument = ((Vector) vArguments.get(0));
			// Two values are required, the contract code and then the reference element, matching
			// placeholder order; otherwise code 1.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// Parsing through Double accepts "7", "7.0" or "7e0" alike, and all bind 7; a fraction
			// is truncated, and text that is not a number ends as code -2.
			statement.setLong(1, (new Double((String) vQueryArgument.get(0)))
					.longValue());
			statement.setLong(2, (new Double((String) vQueryArgument.get(1)))
					.longValue());

			// The first element of pair is the query name, second is the RS
			// object.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_CONTRACT_NODES_DEPENDANT");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only on success, so getResults returns the last good run if this one threw.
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
