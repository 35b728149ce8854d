/*
 * Runs one parameterised query listing the external documents linked to the regulated equipment
 * records of a single inventory item, with document code and title, equipment subtype and type.
 * Callers call init, optionally setConnection, then execute, and read the open ResultSet through
 * getResultSet or getResults. The connection comes either from the shared pool under "dbcenman",
 * returned in closeStatements, or from the caller, in which case it is never handed back to the
 * pool. Pool, JDBC and argument errors are all raised as GcqsQuerySystemException.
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

public class CENMAN_ML_REGL_DOC_EXT_METHOD implements IExecutorMethod {
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * True after setConnection; it stops openConnections and closeConnections from touching the
	 * pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// bSetConnection is still false here, so any pooled connection already held goes back
			// to the pool first.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 entry for the one query; setMaxRows(0) in prepare likewise means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_REGL_DOC_EXT_QUERY")) {
			// Reads the ResultSet from the only [name, ResultSet] block, so execute must have
			// succeeded first.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is java.sql.ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Drops the previous statement and pooled connection before new arguments are bound.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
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
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Throws if closing the statement or releasing the connection failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is required, matching the single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The only placeholder is the inventory item id; the inner select finds that item's
		// regulated equipment records and the outer one joins their document links to the
		// documents table.
		ps0 = conndbcenman.prepareStatement(
				"SELECT ID_ML_EQUIP_DOC_EXT, ID_ML_REG_EQUIPO, CENMAN_ML_EQUIP_DOC_EXT.ID_DOCUM, COD_DOCUM, TITULO_DOCUM, "
						+ "  ID_SECUENCIAL_INVENTARIO, DES_SUBTIPO_EQUIPO, COD_TIPO_EQUIPO , ID_REGL_TIPO_EQUIPO "
						+ "  FROM CENMAN_ML_EQUIP_DOC_EXT, CENBDT_DOCUMENTOS, ( "
						+ "  SELECT ID_ML_REG_EQUIPOS, ID_SECUENCIAL_INVENTARIO, DES_SUBTIPO_EQUIPO, COD_TIPO_EQUIPO , CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO "
						+ "  FROM CENMAN_ML_REGLAMENTO_EQUIPOS, CENMAN_ML_REGL_TIPO_EQUIPO "
						+ "  WHERE CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO "
						+ "  AND ID_SECUENCIAL_INVENTARIO = ? ) EQUIPOS "
						+ "  WHERE CENMAN_ML_EQUIP_DOC_EXT.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM "
						+ "  AND ID_ML_REG_EQUIPO IN (EQUIPOS.ID_ML_REG_EQUIPOS)",
				nBrowseMode, 1007);
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				// A pooled connection is fetched only when none is held and none was supplied by
				// the caller.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_REGL_DOC_EXT_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_ML_REGL_DOC_EXT_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if the release failed, so the next open fetches a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Expects exactly one value, the inventory item id.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Parsed through Double, so "7" and "7.0" both bind 7 and any fraction is truncated.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_REGL_DOC_EXT_QUERY");
			// The ResultSet remains open and owned by ps0 until the statement is closed.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Catches errors such as a non-numeric id or a non-String argument and reports them
			// with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
