/*
 * Runs two read-only queries for one panel name: the active managed-information rows not yet
 * linked to that panel, and the rows already linked to it. Callers set arguments through init or
 * execute(String, Vector...), then execute; prepare checks the number of argument blocks, takes a
 * connection and compiles both statements, and executeQuerys binds each block and stores each
 * result set with its query name. The connection comes from the pool under "dbcenbdi" unless
 * setConnection supplied one, which this class then never releases. closeStatements closes both
 * statements, and with them, per JDBC, their result sets.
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

public class CENBDT_IG_CONFIG_SEARCH_FREE_METHOD implements IExecutorMethod {


	// -----------------------------------------------------------------------------------------------------------------------
	// Atributos de clase.
	// -----------------------------------------------------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one Vector per query in query order; each block must hold exactly one
	 * String, the panel name.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful run; afterwards two entries in query order, each a Vector
	 * with the query name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection and is never reset, so from then on
	 * openConnections and closeConnections leave the connection untouched.
	 */
	private boolean bSetConnection = false;
	
	// Para las sentencias SQL.
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	// Para las conexiones.
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	// -----------------------------------------------------------------------------------------------------------------------
	// Constructores.
	// -----------------------------------------------------------------------------------------------------------------------
	public CENBDT_IG_CONFIG_SEARCH_FREE_METHOD() {
	}

	// -----------------------------------------------------------------------------------------------------------------------
	// Métodos de la interface IExecutorMethod.
	// -----------------------------------------------------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// A null argument is ignored; otherwise a connection this object took from the pool is
			// returned before the caller's is adopted, the release result is ignored, and a
			// connection supplied earlier by a caller is simply replaced.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDT_IG_GET_IG_AVAILABLE_SEARCH_FREE
		vMaxNumberOfRecords.add(1, new Integer(0)); // CENBDT_IG_GET_IG_SELECT_SEARCH_FREE
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute, because vResultSet is null until then; the name
		// selects the pair and index 1 holds its ResultSet, while any other name raises
		// NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDT_IG_GET_IG_AVAILABLE_SEARCH_FREE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDT_IG_GET_IG_SELECT_SEARCH_FREE"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// SQL failures while connecting or preparing come back as code -1; validation errors
		// raised by this class pass through unchanged.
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
			// Closes the previous statements and returns a pooled connection before the new
			// arguments are stored; a failure there aborts the run with code -1.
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
		// Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed;
		// every message is appended to strError.
		strError = new String();
		boolean bError = false;

		// CENBDT_IG_GET_IG_AVAILABLE_SEARCH_FREE
		try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n"); bError = true; }
		ps0 = null;

		// CENBDT_IG_GET_IG_SELECT_SEARCH_FREE
		try { if (ps1 != null) ps1.close(); } catch (SQLException sqlex) { strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n"); bError = true; }
		ps1 = null;

		// The connection is released only when both statements closed cleanly; closeConnections
		// resets strError, so the thrown exception carries either the statement messages or the
		// release message, never both.
		if (!bError) if (closeConnections()) return;
		throw new SQLException(strError);
	}

	// -----------------------------------------------------------------------------------------------------------------------
	// Métodos privados de la clase.
	// -----------------------------------------------------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Chequea el número de parámetros.
		if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// Abre las conexiones necesarias.
		if (!openConnections()) throw new SQLException(strError);
		// Prepara queries.
		StringBuffer strb = new StringBuffer();
		// ----------------------------------------------------------------------------------------------
		// Configuración de acceso libre - Informaciones gestionadas disponibles.
		// ----------------------------------------------------------------------------------------------
		strb.append("SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, CENBDT_INFO_MANAGEMENT.DESCRIPTION ");
		strb.append("  FROM CENBDT_INFO_MANAGEMENT ");
		strb.append("  WHERE ACTIVE = 1 ");
		// Excludes every managed-information ID whose ID_TYPE_INFO_MANAGE matches a
		// CENBDT_PANEL_CONF_INFO row of any panel configuration with the bound name, leaving
		// active entries whose type is not configured for that panel.
		strb.append("AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT NOT IN");
		strb.append(" (SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT FROM ");
		strb.append("  CENBDT_PANEL_CONF_INFO, CENBDT_INFO_MANAGEMENT WHERE ID_PANEL_CONFIGURATION IN ");
		strb.append("  (select id_panel_configuration from CENBDT_PANEL_CONFIGURATION where name_panel = ? ) AND ");
		strb.append("  CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE)");
		strb.append("   ORDER BY DESCRIPTION");
		// Both statements use the requested browse mode with read-only concurrency, and
		// setMaxRows(0) sets no row limit per JDBC.
		ps0 = conndbcenbdi.prepareStatement(strb.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		strb.setLength(0);
		// ----------------------------------------------------------------------------------------------
		// Configuración de acceso libre - Informaciones gestionadas seleccionadas.
		// ----------------------------------------------------------------------------------------------
		strb.append("SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, CENBDT_INFO_MANAGEMENT.DESCRIPTION, ");
		strb.append("  CENBDT_PANEL_CONF_INFO.ID_PANEL_CONF_INFO, CENBDT_PANEL_CONF_INFO.OPTIMIST_LOCK FROM ");
		strb.append("  CENBDT_PANEL_CONF_INFO, CENBDT_INFO_MANAGEMENT WHERE ID_PANEL_CONFIGURATION IN ");
		strb.append("  (select id_panel_configuration from CENBDT_PANEL_CONFIGURATION where name_panel = ? ) AND ");
		strb.append("  CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE ");
		strb.append("ORDER BY DESCRIPTION");
		ps1 = conndbcenbdi.prepareStatement(strb.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		strb.setLength(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a caller's connection nothing is opened; otherwise the pool is asked only when none
		// is held, and a failure yields false with its message in strError, which prepare throws
		// as an SQLException.
		if (!bSetConnection) {
			// Conexión a dbcenbdi.
			try { if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_CONFIG_SEARCH_FREE_METHOD"); }
			catch (Exception excp) { strError += ("Msg=" + excp.getMessage() + "\r\n"); bOk = false; }
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// Desconecta dbcenbdi.
			try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_CONFIG_SEARCH_FREE_METHOD", conndbcenbdi); }
			catch (Exception excp) { strError += ("Msg=" + excp.getMessage() + "\r\n"); bOk = false; }
			// Cleared even when the release failed, so the next openConnections requests a new
			// connection from the pool.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Ejecuta las queries del método.
			Vector vResultSetAux = new Vector(2);
			// CENBDT_IG_GET_IG_AVAILABLE_SEARCH_FREE.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Each block must hold exactly one value, else code 1; with arguments [["P1"], ["P1"]]
			// both statements are bound to panel name P1.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setString(1, (String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_GET_IG_AVAILABLE_SEARCH_FREE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// CENBDT_IG_GET_IG_SELECT_SEARCH_FREE.
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps1.setString(1, (String)vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDT_IG_GET_IG_SELECT_SEARCH_FREE");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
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
