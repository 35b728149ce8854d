/*
 * Lists the rows of CENBDE_ELEMENTOS whose element type equals a requested code, taken from a
 * starting element down through all of its descendants and ordered by level and then functional
 * code. Arguments come in through init or the two-argument execute. execute then prepares the
 * statement on a connection, binds the two values and stores the open ResultSet under the query
 * name, where getResultSet and getResults return it. The connection is either borrowed from the
 * pool and handed back by closeStatements, or injected through setConnection and never released
 * here. The ResultSet belongs to the statement, so read it before calling closeStatements.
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
 * Lists the descendant elements of a given element, filtered by element type.
 */



public class CENBDI_INFO_CHILDREN_NODES_BY_TIPO_ELEMENTO implements IExecutorMethod {

	// Programmer's parameters: beans, vectors and arrays
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Only one argument block is accepted, and it must hold two Strings: the element type code,
	 * then the starting element's sequential id written as a number.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until a query succeeds, then holds one entry that is itself a pair: the query
	 * name and its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so a connection
	 * given through setConnection is never returned to the pool by this object.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null; // Lenguage iterface user

	// System parameters
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		// Init...
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased code replaces LAN_i18N in prepare, but
		// this query text has no such marker, so the text stays unchanged.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	} // Init...

	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pool connection still held is freed first,
		// while bSetConnection is still false, and the given connection is used for every later
		// query.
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
		// The single entry is 0, the same value prepare passes to setMaxRows, where JDBC reads 0
		// as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet must have been filled by a successful execute, or get(0) fails with a
		// NullPointerException.
		if (strQueryName.equals("CENBDI_GET_INFO_CHILDREN_NODES_BY_TIPO_ELEMENTO")) {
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
			// The earlier statement is closed and any pool connection returned before the new
			// arguments are taken. If that close fails, the call stops with code -1 and the old
			// arguments stay.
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
		// Cleared even when close failed, so a later call does not try to close it again.
		ps = null;
		// Connections are only released when the statement closed cleanly
		bError = bError || !closeConnections();
		if (bError) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Arguments Blocks and number of queries must match...
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Get connection to DB...
		if (!openConnections()) throw new SQLException(strError);

		// SQL statements...
		String sQuery = "" +
		"SELECT " + 
		"   ID_SECUENCIAL_ELEMENTOS, " + 
		"   COD_FUNCIONAL, " + 
		"   NOM_FUNCIONAL, " + 
		"   NUM_NIVEL, " + 
		"   COD_TIPO_ELEMENTO, " + 
		"   COD_FUNCIONAL_PADRE, " + 
		"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS B WHERE B.COD_FUNCIONAL = CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE) as ID_SECUENCIAL_PADRE, " + 
		"   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS B WHERE B.COD_FUNCIONAL = CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE) AS NOM_FUNCIONAL_PADRE, " + 
		"   (SELECT COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) as COD_CLASE_ELEMENTO, " + 
		"   COD_ESTADO_ACTIVO, COD_ESTADO_BORRADO, COD_ESTADO_DISPONIBLE " + 
		"  FROM " + 
		"   CENBDE_ELEMENTOS " + 
		"  WHERE " + 
		"   COD_TIPO_ELEMENTO = ? " + 
		"  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " + 
		"  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
		"  ORDER BY NUM_NIVEL, COD_FUNCIONAL";

		// Por internacionalización...
		sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
		// START WITH picks the element with the given sequential id, and CONNECT BY follows rows
		// whose parent code equals the prior row's code. Oracle applies the type filter in WHERE
		// after this walk, so an element of another type still leads on to its descendants.
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping occurrence of a literal pattern, left to right. Example:
	 * "A_LAN_i18N_B" with "ES" finds the pattern at 2, appends "A_" and "ES", moves to 10 and
	 * appends "_B", giving "A_ES_B". An empty pattern is returned early because indexOf would
	 * match it at the same index forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();

		} // while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {...}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Borrows from the pool only when no connection was injected and none is held, so repeated
	 * executes reuse the same connection. A failure is kept in strError and reported as false,
	 * which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		// Init
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Connnection(s)...
			try {

				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_INFO_CHILDREN_NODES_BY_TIPO_ELEMENTO");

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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_INFO_CHILDREN_NODES_BY_TIPO_ELEMENTO", conndbcenbdi);

			} // try
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Checks for two arguments (code 1), binds them and runs the query. vResultSet is replaced
	 * only on success, so a failed run leaves the earlier result in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// ResultSet
			Vector vResultSetAux = new Vector(1);

			// Parameters...
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Must match number of parameters...
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Values...
			ps.setString(
				1,
				(String) vQueryArgument.get(0));

			// The id is parsed as a Double and then truncated: "42", "42.0" and "4.2E1" all bind
			// 42, and so does "42.9". Non-numeric text throws a NumberFormatException, which is
			// reported as code -2.
			ps.setLong(
				2,
				new Double((String) vQueryArgument.get(1)).longValue());

			// Query result...
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GET_INFO_CHILDREN_NODES_BY_TIPO_ELEMENTO");
			// The ResultSet stays open on ps and its connection until closeStatements.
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
