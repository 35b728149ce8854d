/*
 * Runs one SQL query that lists the elements of a revision sitting directly under a given parent,
 * or at top level, each with its level description, weight, forecast start and end dates and
 * optimistic-lock value. Arguments arrive through init or the argument-taking execute, which first
 * releases the earlier statement and connection. prepare checks that there is one argument block,
 * gets a pooled or caller-supplied connection and builds the statement, and executeQuerys binds
 * three numeric values and stores the open ResultSet. The statement and connection persist in
 * fields until closeStatements, and the results must be read before that call.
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

public class CENMAN_RP_BUS_DET_ER_WEIGHT implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, a caller-supplied connection is in use, and the pool methods neither fetch nor
	 * release it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is handed back before being replaced; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry for the one query; 0 mirrors setMaxRows(0), which JDBC treats as unlimited.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Answers only for its own query name; other names fail with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		//Get the required query
		if(strQueryName.equals("CENMAN_RP_DET_ER_WEIGHT_QUERY"))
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
	 * The earlier statement and pooled connection are released before the new method name and
	 * arguments are stored and prepared.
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
	 * The statement is nulled even when closing it fails, so a later prepare starts clean; closing
	 * it also closes its ResultSet.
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
	 * One argument block per query is required, otherwise code 6, and the connection must open
	 * before the statement is built.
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
		vSql1  = "SELECT ";
		vSql1 += "  CENMAN_RP_REVISION_NIVEL.DES_NIVEL , ";
		vSql1 += "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , ";
		vSql1 += "  CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " ;
		vSql1 += "  CENMAN_RP_ELEMENTOS.COD_ELEMENTO , ";
		vSql1 += "  CENMAN_RP_ELEMENTOS.DES_ELEMENTO , ";
		vSql1 += "  CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , ";
		vSql1 += "  CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , " ;
		vSql1 += "  CENMAN_RP_ELEMENTOS.PESO " ;
		vSql1 += "  FROM " ;
		vSql1 += "  CENMAN_RP_ELEMENTOS , ";
		vSql1 += "  CENMAN_RP_REVISION_NIVEL " ;
		vSql1 += "  WHERE " ;
		// The (+) marker is Oracle's outer-join syntax on CENMAN_RP_ELEMENTOS, joining it to
		// CENMAN_RP_REVISION_NIVEL by ID_NIVEL.
		vSql1 += "   ( CENMAN_RP_ELEMENTOS.ID_NIVEL ( + ) = CENMAN_RP_REVISION_NIVEL.ID_NIVEL ) AND ";
		vSql1 += "   ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND " ;
		vSql1 += "   ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV=? OR " ;
		// The third placeholder is a switch: 0 also admits elements with no parent. With arguments
		// "5","0","0" the query keeps revision 5 rows whose parent is 0 or null; with
		// "5","17","17" only children of 17 remain, since 0=17 is false.
		vSql1 += "   ( 0=? AND CENMAN_RP_ELEMENTOS.ID_PADRE_REV IS NULL ) )" ;

		// Uses the caller's browse mode, forward-only when reached through execute(), with
		// read-only concurrency.
		ps = conndbcenman.prepareStatement(vSql1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		// Get connection
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection bypasses the pool; otherwise the pool is asked only when no
		// connection is held.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_RP_BUS_DET_ER_WEIGHT");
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
					refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_WEIGHT",
							conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled after release so that openConnections fetches a new one next time.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Execute all prepared statements
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			// Execute CENMAN_RP_DET_ER_WEIGHT_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly three values are required; any other count fails with code 1.
			if (!(vQueryArgument.size() == 3))
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// Binding follows placeholder order: revision id, parent id, then the top-level
			// switch; each String is parsed as a double and truncated, so "3.7" binds 3.
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			ps.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_DET_ER_WEIGHT_QUERY");
			// Executing here ties the ResultSet to the statement field, so it stays readable only
			// until closeStatements.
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
