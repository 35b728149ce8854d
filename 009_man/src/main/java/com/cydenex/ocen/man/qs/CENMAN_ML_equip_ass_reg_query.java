/*
 * Lists the distinct equipment of one ID_REGLAMENTO whose inventory item matches an element
 * reached by walking CENBDE_ELEMENTOS down from a start element, through rows whose
 * COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL. For each match it returns the grouping
 * code, the inventory name and code, and the functional code and name. The SQL is a fixed string
 * with two JDBC placeholders: prepare checks only the block count, opens a pooled connection
 * unless setConnection injected one, and prepares the statement. executeQuerys then checks for two
 * arguments, parses and binds them, and runs the query, storing the ResultSet under
 * CENMAN_ML_EQUIP_ASS_REG_QUERY; closeStatements releases the statement and any connection taken
 * from the pool.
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

public class CENMAN_ML_equip_ass_reg_query implements isf.domain.gcqs.IExecutorMethod {

	// Misc. variables
	private String strError = null;

	private String strMethodName = null;
	/**
	 * Outer Vector of argument blocks; exactly one block is required, holding two numeric strings:
	 * the start element id, then the regulation id.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; then a one-element Vector whose entry is the [query name,
	 * ResultSet] pair.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a connection is injected; openConnections and closeConnections then skip the pool,
	 * and nothing resets the flag.
	 */
	private boolean bSetConnection = false;

	// Query Objects
	private PreparedStatement ps0 = null;

	// Database pool connections service provider
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_ML_equip_ass_reg_query() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Remember method name and arguments
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Null is ignored; otherwise a pool connection is freed before the flag is set, since
	 * closeConnections would skip it afterwards.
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
	 * Gives back a new one-element Vector holding Integer 0.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only meaningful after a successful execute, since vResultSet is null until then; an unknown
	 * name raises NameNotFoundException code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_EQUIP_ASS_REG_QUERY")) {
			Vector vQuery = (Vector) vResultSet.get(0);
			return (ResultSet) vQuery.get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments saved by init; SQL failures in prepare become code -1, and argument
	 * errors keep their own codes.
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
	 * Closes the previous statement and frees a pool connection before storing the new arguments,
	 * so prepare opens fresh; close failures become code -1.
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
	 * The SQLException message comes from strError, which holds the close failure details; ps0 is
	 * cleared even if close throws.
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

	/**
	 * Only the block count is checked here; the two-argument check runs later in executeQuerys,
	 * after the statement exists. In Oracle the COD_AGRUPACION scalar subquery raises an error if
	 * it finds more than one row for an equipment, and DISTINCT collapses the repeated rows that
	 * the hierarchy join can produce.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check arguments
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Open connection
		if (!openConnections()) throw new SQLException(strError);
		// Prepare querys
		ps0 = conndbcenman.prepareStatement(
			"SELECT DISTINCT " +
			"  ( SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION,CENMAN_INV_AGRUP_INVENTARIO " +
			"   \t\tWHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION " +
			"  \t\tAND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
			"  \t\tAND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_INV_AGRUP_INVENTARIO.ID_REGL_TIPO_EQUIPO) AS COD_AGRUPACION, " +
			"  \t CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO, " +
			"  \t CENBDE_INVENTARIO.NOM_INVENTARIO , " +
			"  \t CENBDE_INVENTARIO.COD_INVENTARIO , " +
			"   \t ELEMENTOS.COD_FUNCIONAL , " +
			"  \t ELEMENTOS.NOM_FUNCIONAL " +
			"  FROM " +
			"  \tCENMAN_ML_REGL_TIPO_EQUIPO , " +
			"  \tCENMAN_ML_REGLAMENTO_EQUIPOS , " +
			"  \tCENBDE_INVENTARIO , " +
			"  \t ( SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL " +
			"   \t \t\tFROM CENBDE_ELEMENTOS " +
			"   \t \t\t\t START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
			"  \t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS " +
			"  WHERE " +
			"  \t CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? " +
			"  AND CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO " +
			"  AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
			"  AND CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
			"  AND ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);
		// Zero tells JDBC to apply no row limit.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Get connection
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					// Borrows only when none is held, so repeated execute(int) calls keep using
					// one connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_equip_ass_reg_query");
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
					refPool.freeConnection("dbcenman", "CENMAN_ML_equip_ass_reg_query", conndbcenman);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even if freeing failed, so the next openConnections takes a
			// new one.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			// Get query arguments
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Check size of query arguments
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Execute query 0
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_EQUIP_ASS_REG_QUERY");
			// vResultSet is replaced only after the query succeeds, so a failed run keeps the
			// earlier result.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Rethrown unchanged so that the argument-count error keeps code 1 instead of being
			// wrapped as -2 by the generic catch below.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
