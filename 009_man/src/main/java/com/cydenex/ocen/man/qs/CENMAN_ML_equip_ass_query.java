/*
 * Selects equipment rows of CENMAN_ML_REGLAMENTO_EQUIPOS joined to their
 * CENMAN_ML_REGL_TIPO_EQUIPO type for one ID_REGLAMENTO, limited to a caller-supplied list of
 * ID_SECUENCIAL_INVENTARIO values. Arguments come through init or the three-argument execute as
 * one block holding a String and a String[]. prepare checks them, opens a pooled connection unless
 * setConnection injected one, and prepares the statement with the requested ResultSet type.
 * executeQuerys runs it and keeps the ResultSet under CENMAN_ML_EQUIP_ASS_QUERY for getResultSet
 * and getResults, and closeStatements releases the statement and any pool-owned connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_equip_ass_query implements isf.domain.gcqs.IExecutorMethod {

	// Misc. variables
	private String strError = null;

	private String strMethodName = null;
	/**
	 * Outer Vector of argument blocks; prepare demands exactly one, and that block must hold
	 * exactly two values, the regulation id and the inventory id list.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; then a one-element Vector containing a [query name,
	 * ResultSet] pair, which getResultSet reads at index 0 and then 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true after setConnection and is never reset, so the pool is then bypassed for both
	 * borrowing and freeing.
	 */
	private boolean bSetConnection = false;

	// Query Objects
	private PreparedStatement ps0 = null;

	// Database pool connections service provider
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_ML_equip_ass_query() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Remember method name and arguments
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Ignores null. Otherwise it frees any pool connection first, since after the flag is set
	 * closeConnections no longer touches conndbcenman.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Close current connections
			closeConnections();
			// Assign new connection
			conndbcenman = conn;
			// Set connection object assigned
			bSetConnection = true;
		}
	}

	/**
	 * Returns a fresh one-element Vector containing Integer 0 every time.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Requires a prior successful execute, because vResultSet is null until then; names other than
	 * CENMAN_ML_EQUIP_ASS_QUERY raise NameNotFoundException code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_EQUIP_ASS_QUERY")) {
			Vector vQuery = (Vector) vResultSet.get(0);
			return (ResultSet) vQuery.get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments stored by init and passes nBrowseMode on to prepareStatement; SQL
	 * failures are rewrapped as code -1, and argument errors keep their codes.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the old statement and frees a pool connection before taking the new arguments, so
	 * prepare reopens cleanly; a close failure surfaces as code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			// Remember method name and arguments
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

	/**
	 * Builds the SQLException message from the close failure details in strError; ps0 is nulled
	 * whether or not close succeeded.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		// Close statements
		boolean bError = false;
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Close connections
		ps0 = null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check arguments
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Open connection
		if (!openConnections()) throw new SQLException(strError);
		// Get query arguments
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Check size of query arguments
		if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Prepare querys
		boolean bArrayExpected = false;
		try {
			// Query argument values 0
			PatternTemplateSQL ptSQL0;
			ptSQL0 = new PatternTemplateSQL(
				"SELECT " +
				"  \t CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS , " +
				"  \t CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO , " +
				"  \t CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO , " +
				"  \t CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO , " +
				"  \t CENMAN_ML_REGLAMENTO_EQUIPOS.OPTIMIST_LOCK , " +
				"  \t CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO " +
				"  FROM " +
				"  \tCENMAN_ML_REGLAMENTO_EQUIPOS , " +
				"  \tCENMAN_ML_REGL_TIPO_EQUIPO    " +
				"  WHERE " +
				"  \t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND " +
				"  \t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ) AND " +
				"  \t ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO IN ( ? ) )"
			);
			// bArrayExpected is false while the ID_REGLAMENTO String is cast and true while the
			// inventory list is cast, so a ClassCastException maps to 12 or 11; e.g. a String[] in
			// slot 0 gives 12, "A primitive value was expected".
			bArrayExpected = false;
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpected = true;
			// An empty inventory list is refused with code 19 before it is put into the IN clause.
			if (((String[])vQueryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(1, (String[])vQueryArgument.get(1), 1);
			// Prepare query 0
			try {
				// nBrowseMode sets the ResultSet type, TYPE_FORWARD_ONLY when the shorter execute
				// overloads are used; concurrency is always read-only, and a max rows value of
				// zero means no JDBC row limit.
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(((bArrayExpected) ? 11 : 12), ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Get connection
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					// Borrows only if no connection is held, so consecutive execute(int) calls
					// share one connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_equip_ass_query");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Free connection
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_equip_ass_query", conndbcenman);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing threw, so openConnections will borrow a new one next time.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			// Execute query 0
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_EQUIP_ASS_QUERY");
			// vResultSet changes only after executeQuery returns, so on failure the earlier result
			// stays; SQL errors map to -1 and other exceptions to -2.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
