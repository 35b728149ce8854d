/*
 * Returns every row of the external servers table with no filter or ordering: id, description, FTP
 * flag, access path, host name, port, user and password. The executor takes one empty argument
 * block, uses a pool or injected connection, runs the query and keeps the open ResultSet under
 * CENBDI_LIST_EXTERNAL_SERVERS for getResultSet. Both execute paths close the earlier statement
 * first, and the ResultSet is usable only until closeStatements runs.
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

/**
 * Lists the configured external servers.
 */



public class CENBDI_LIST_EXTERNAL_SERVERS implements IExecutorMethod {

	// Programmer's parameters: beans, vectors and arrays
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold one argument block, and that block must be empty, since the query has no
	 * placeholders.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once a connection is injected, this stays true, and the connection is neither borrowed nor
	 * freed here.
	 */
	private boolean bSetConnection = false;

	// System parameters
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * Only the method name and arguments are kept. The user, profile, language and country values
	 * are not used.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		// Init...
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	} // Init...

	public void setConnection(Connection conn) {
		// Null is ignored. Otherwise any pool connection held is freed before the injected
		// connection replaces it.
		if (conn != null) {
			// Connection...
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Max. records...
		Vector vMaxNumberOfRecords = new Vector(1);
		// 0 matches the setMaxRows(0) in prepare, which JDBC reads as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute has filled vResultSet; before that, get(0) on null
		// throws.
		if (strQueryName.equals("CENBDI_LIST_EXTERNAL_SERVERS")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		// 13: unknown query name
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bExecute = false;
		try {
			// Closing first releases any earlier statement and pool connection. On the first call
			// nothing is held, so nothing is closed.
			closeStatements();
			prepare(nBrowseMode);
			bExecute = executeQuerys();
		} // try
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return bExecute;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		boolean bExecute = false;
		try {
			closeStatements();
			strMethodName = strMethod; // setMethod...
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bExecute = executeQuerys();
		} // try
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return bExecute;
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		// PreparedStatement.
		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close failed, so it is not closed twice.
		ps = null;
		// Connections are only released when the statement closed cleanly
		bError = bError || !closeConnections();
		// With a clean statement close, the message is the one closeConnections left in strError.
		if (bError) throw new SQLException(strError);
	}

	/**
	 * Checks for a single argument block (code 6), ensures a connection and prepares the fixed SQL
	 * with the caller's cursor type and read-only concurrency. No language substitution is done
	 * here.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Arguments Blocks and number of queries must match...
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Get connection to DB...
		if (!openConnections()) throw new SQLException(strError);

		// SQL statements...
		ps = conndbcenbdi.prepareStatement("select se.id_servidor, " + 
		" \t   se.des_servidor, " + 
		" \t   se.es_ftp, " + 
		" \t   se.ruta_acceso, " + 
		" \t   se.nombre_maquina, " + 
		" \t   se.puerto, " + 
		" \t   se.usuario, " + 
		" \t   se.password " + 
		" from cenbdt_servidores_externos se", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	/**
	 * Borrows from the pool only when nothing was injected and no connection is held, so
	 * consecutive queries can reuse one connection. A failure returns false with the message in
	 * strError.
	 */
	private boolean openConnections() {
		// Init
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Connnection(s)...
			try {

				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_LIST_EXTERNAL_SERVERS");

			} // try
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {

		// Init
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Connnection(s)...
			try {

				// dbcenbdi
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_LIST_EXTERNAL_SERVERS", conndbcenbdi);

			} // try
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next open borrows anew.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * A non-empty argument block fails with code 1. SQL errors become code -1 and other exceptions
	 * code -2. vResultSet is replaced only after the query runs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// ResultSet
			Vector vResultSetAux = new Vector(1);

			// Parameters...
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Must match number of parameters...
			if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Query result...
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_LIST_EXTERNAL_SERVERS");
			// The ResultSet stays open on ps until closeStatements.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Return results...
			vResultSet = vResultSetAux;
			// Ok...
			return true;
		}

		// Catch exceptions...
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
