/*
 * Runs one aggregate SQL query that totals own-personnel hours and own labour, general-material,
 * specific-material and other costs over the work orders that hang under an element or any of its
 * descendants. The caller supplies arguments through init or the argument-taking execute, which
 * first drops any earlier statement. execute then runs prepare to check the argument shape, get a
 * connection and build the statement, and executeQuerys to bind the element id and store the open
 * ResultSet. The connection and statement live in fields between calls, and closeStatements
 * releases both once the caller has read the results.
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

public class CENMAN_RP_BUS_DET_ER_PROP_REAL implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once setConnection supplies a connection; from then on openConnections and
	 * closeConnections leave that connection alone, so its owner must close it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Taken from the pool under the name "dbcenman" unless the caller supplied one; prepare and
	 * closeConnections share it.
	 */
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * The current pooled connection is returned first so it is not lost when replaced; a null
	 * argument is ignored and pooled mode stays on.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Holds one entry for the single query; the value 0 parallels setMaxRows(0) in prepare, which
	 * JDBC reads as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the one query name is recognised; any other name throws NameNotFoundException with code
	 * 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		//Get the required query
		if(strQueryName.equals("CENMAN_RP_DET_ER_PROP_REAL_QUERY"))
		  return (ResultSet) ((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Prepare and run the statements
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first so the statement and pooled connection of an earlier call are
	 * released before the new arguments are prepared; a failure there is reported as code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		// Prepare and run the statements
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet it produced, so callers must read the
	 * results before calling this.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// Close statements
		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps = null;

		// Free connections
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Exactly one argument block is expected, one per query; any other count fails with code 6
	 * before a connection is taken.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// First of all, ensure that arguments and query numbers match
		if (!(vArguments.size() == 1))
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");

		// Get connections
		if (!openConnections())
			throw new SQLException(strError);

		// Prepare the statements
		String vSql1;
		// Every selected column is an aggregate and there is no GROUP BY, so the query yields
		// exactly one row; NVL turns the NULL that SUM gives when no work order matches into 0.
		vSql1  = "SELECT DISTINCT ";
		vSql1 += "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO ) , 0 ) AS HORAS_HORAS_PROP_REAL , ";
		vSql1 += "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO ) , 0 ) AS HORAS_IMPORTE_PROP_REAL , ";
		vSql1 += "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE ) , 0 ) AS MATGEN_IMPORTE_PROP_PREV , ";
		vSql1 += "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI ) , 0 ) AS MATESP_IMPORTE_PROP_PREV , ";
		vSql1 += "  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO ) , 0 ) AS OTROS_IMPORTE_PROP_PREV ";
		vSql1 += "  FROM ";
		vSql1 += "  CENMAN_EM_ORDEN_TRABAJO ";
		vSql1 += "  WHERE ";
		// START WITH and CONNECT BY PRIOR form Oracle's hierarchical query: it collects the bound
		// element and, recursively, every element whose ID_PADRE_REV points to one already
		// collected.
		vSql1 += "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( ";
		vSql1 += "  \tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO ";
		vSql1 += "  \tFROM CENMAN_RP_ELEMENTOS ";
		vSql1 += "  \tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? ";
		vSql1 += "  \tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ";
		vSql1 += "   ) )" ;

		// Closes a statement left by an earlier prepare, as when execute(int) is called again
		// without closeStatements.
		if (ps != null)
			ps.close();
		ps = conndbcenman.prepareStatement(vSql1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		// Get connection
		boolean bOk = true;
		strError = new String();
		// Skipped for a caller-supplied connection; otherwise a held connection is reused and the
		// pool is asked only when none is held.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_RP_BUS_DET_ER_PROP_REAL");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		// Free connection
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_PROP_REAL",
							conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared so that the next openConnections fetches a fresh pooled connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Execute all prepared statements
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			// Execute CENMAN_RP_DET_ER_PROP_REAL_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, the root element id; any other size fails
			// with code 1.
			if (!(vQueryArgument.size() == 1))
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// The String is parsed as a double and truncated, so "42" and "42.9" both bind 42; a
			// non-numeric value raises NumberFormatException, reported as code -2.
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_DET_ER_PROP_REAL_QUERY");
			// The entry pairs the query name with the live ResultSet; getResultSet returns index 1
			// of the first entry.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			// Everything was fine
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,
					ex.toString());
		}
	}
}
