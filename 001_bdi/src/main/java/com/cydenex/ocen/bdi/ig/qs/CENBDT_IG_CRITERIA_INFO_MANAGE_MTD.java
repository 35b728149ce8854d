/*
 * Lists management criteria, with their IS_COLUMN and IS_ROW flags, whose criteria type is the row
 * or column criteria type of managed information chosen by type ID and sort criteria ID. The flow
 * matches CENBDT_IG_CONFIG_SEARCH_FREE_METHOD: arguments come from init or execute(String,
 * Vector...), prepare checks for one argument block, takes a connection and compiles the
 * statement, and executeQuerys binds two numeric strings and stores the result set under its query
 * name. A connection from setConnection is never released here; a pooled one under "dbcenbdi" is
 * returned by closeStatements.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_CRITERIA_INFO_MANAGE_MTD implements IExecutorMethod {


	// -----------------------------------------------------------------------------------------------------------------------
	// Atributos de clase.
	// -----------------------------------------------------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	/**
	 * A single argument block holding two numeric strings: the information type ID, then the sort
	 * criteria ID.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true it stays true, so the caller's connection is never opened or freed through the
	 * pool.
	 */
	private boolean bSetConnection = false;
	
	// Para las sentencias SQL.
	private PreparedStatement ps0 = null;

	// Para las conexiones.
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	// -----------------------------------------------------------------------------------------------------------------------
	// Constructores.
	// -----------------------------------------------------------------------------------------------------------------------
	public CENBDT_IG_CRITERIA_INFO_MANAGE_MTD() {
	}


	// -----------------------------------------------------------------------------------------------------------------------
	// Métodos de la interface IExecutorMethod.
	// -----------------------------------------------------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null argument is ignored; otherwise a connection previously taken from the pool goes
		// back to it before the caller's one is adopted.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDT_IG_CRITERIA_INFO_MANAGE_QRY
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Needs a prior successful execute, as vResultSet is null until then; any other name
		// raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDT_IG_CRITERIA_INFO_MANAGE_QRY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init; SQL failures come back as code -1, while this class's own
	 * validation errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement and any pooled connection; a failure
			// there aborts the run with code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		// CENBDT_IG_CRITERIA_INFO_MANAGE_QRY.
		try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n"); bError = true; }
		ps0 = null;

		// The connection is freed only when the statement closed cleanly, and the exception
		// carries either the close message or the release message, since closeConnections resets
		// strError.
		if (!bError) if (closeConnections()) return;
		throw new SQLException(strError);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	// Métodos privados de la clase.
	// -----------------------------------------------------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Chequea el número de parámetros.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// Abre las conexiones necesarias.
		if (!openConnections()) throw new SQLException(strError);
		// Prepara queries.
		StringBuffer strb = new StringBuffer();
		// ----------------------------------------------------------------------------------------------
		// Criterios de gestión admitidos y posibles para una información gestionada dada.
		// ----------------------------------------------------------------------------------------------
		strb.append("SELECT ");
		strb.append("  \t CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA, ");
		strb.append("  \t CENBDT_MANAGEMENT_CRITERIA.DESCRIPTION, ");
		// Scalar subqueries fetch the IS_COLUMN and IS_ROW flags of each criterion's own type.
		strb.append("  \t (SELECT CENBDT_CRITERIA_TYPE.IS_COLUMN FROM CENBDT_CRITERIA_TYPE WHERE CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = CENBDT_MANAGEMENT_CRITERIA.ID_CRITERIA_TYPE) AS IS_COLUMN, ");
		strb.append("  \t (SELECT CENBDT_CRITERIA_TYPE.IS_ROW FROM CENBDT_CRITERIA_TYPE WHERE CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = CENBDT_MANAGEMENT_CRITERIA.ID_CRITERIA_TYPE) AS IS_ROW\t ");
		strb.append("  FROM ");
		strb.append("  \t CENBDT_MANAGEMENT_CRITERIA ");
		strb.append("  WHERE ");
		strb.append("  \t ID_CRITERIA_TYPE IN ( ");
		strb.append("  \t\tSELECT ID_CRITERIA_TYPE ");
		strb.append("  \t\tFROM CENBDT_CRITERIA_TYPE, ");
		strb.append("  \t\t\t (SELECT ");
		strb.append("  \t\t\t \t\t CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, ");
		strb.append("  \t\t\t \t\t CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW, ");
		strb.append("  \t\t\t \t\t CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL ");
		strb.append("  \t\t\t\tFROM ");
		strb.append("  \t\t\t \t\t CENBDT_INFO_MANAGEMENT, ");
		strb.append("  \t\t\t \t\t CENBDT_SORT_CRITERIA ");
		strb.append("  \t\t\t\tWHERE ");
		// The INFO set holds the row and column criteria types of managed information with the
		// bound type ID whose management criterion has the bound sort criteria ID; parameter 1 is
		// the type ID, parameter 2 the sort criteria ID.
		strb.append("  \t\t\t \t\t CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = ? AND ");
		strb.append("  \t\t\t \t\t CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA AND ");
		strb.append("  \t\t\t\t\t CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA = ? ) INFO ");
		strb.append("  \t\tWHERE ");
		// AND binds tighter than OR, so a type qualifies when it is a row type equal to INFO's row
		// type or a column type equal to INFO's column type.
		strb.append("  \t\t\t CENBDT_CRITERIA_TYPE.IS_ROW = 1 AND CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = INFO.ID_CRITERIA_TYPE_ROW OR ");
		strb.append("  \t\t\t CENBDT_CRITERIA_TYPE.IS_COLUMN = 1 AND CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = INFO.ID_CRITERIA_TYPE_COL)");
		// Requested browse mode with read-only concurrency; setMaxRows(0) means no row limit per
		// JDBC.
		ps0 = conndbcenbdi.prepareStatement(strb.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		strb.setLength(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a caller's connection nothing is opened; otherwise the pool is asked only when none
		// is held, and a failure returns false with its message in strError, which prepare throws
		// as an SQLException.
		if (!bSetConnection) {
			// Conexión a dbcenbdi.
			try { if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_CRITERIA_INFO_MANAGE_MTD"); }
			catch (Exception excp) { strError += ("Msg=" + excp.getMessage() + "\r\n"); bOk = false; }
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// Desconecta dbcenbdi.
			try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_CRITERIA_INFO_MANAGE_MTD", conndbcenbdi); }
			catch (Exception excp) { strError += ("Msg=" + excp.getMessage() + "\r\n"); bOk = false; }
			// Cleared even when the release failed, so the next run asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Ejecuta las queries del método.
			Vector vResultSetAux = new Vector(1);
			// CENBDT_IG_CRITERIA_INFO_MANAGE_QRY.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Values arrive as strings and pass through Double before truncation to long, so "3"
			// and "3.0" bind 3 and "2.9" binds 2; a non-numeric string raises
			// NumberFormatException, reported as code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_CRITERIA_INFO_MANAGE_QRY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Almacena el resultset.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}
