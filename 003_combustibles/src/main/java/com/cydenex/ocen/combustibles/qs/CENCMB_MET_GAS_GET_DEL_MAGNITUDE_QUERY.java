/*
 * Runs one parameterised SQL query that takes a company code, walks upward through the element
 * hierarchy from that company's element, and returns the aggregation-level data rows for those
 * elements. The caller supplies arguments through init or execute(String, Vector), and execute
 * prepares the statement, binds the single argument and stores the open ResultSet under a fixed
 * query name. Callers then fetch it with getResultSet or getResults. The connection comes from the
 * pool under "dbcencom" unless setConnection injects one, and closeStatements releases the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_GET_DEL_MAGNITUDE_QUERY implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds one entry after a successful run: a two-element Vector of query name at index 0 and
	 * the open ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone, so an injected
	 * connection is never taken from or returned to the pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null argument is ignored, so the pool stays in charge; otherwise any pooled connection
		// is released first, while bSetConnection is still false.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a single limit of 0, matching setMaxRows(0) in prepare, which means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only "CENCMB_GET_DEL_MAGNITUDE_QUERY" is known; any other name gives
		// NameNotFoundException code 13.
		if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments already given to init and keeps the current statement. SQL failures
	 * become GcqsQuerySystemException code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
			}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and releases the pooled connection before new
			// arguments are installed.
			closeStatements();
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


	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// Because && short-circuits, a statement-close failure skips closeConnections, which would
		// reset strError, so the thrown message keeps the statement error.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Expects exactly one argument block, one per query; for example two blocks give code 6
		// before any connection is opened.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// The CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL step moves from each element to
		// its parent, so the set holds the company's element and all its ancestors.
		ps0 = conndbcencom.prepareStatement("SELECT " +
"  CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , " +
"  CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , " +
"  CENCMB_DATOS_NIVEL_AGR.PORC_IVA , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , " +
"  CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG , " +
"  CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP , " +
"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP, " +
"  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
"  FROM " +
"  CENCMB_DATOS_NIVEL_AGR, " +
"  ( " +
"  SELECT    ID_SECUENCIAL_ELEMENTOS " +
"  FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
"   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
"  ) ELEMENTOS " +
"  WHERE " +
"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
			nBrowseMode,
              ResultSet.CONCUR_READ_ONLY);

         ps0.setMaxRows(0);       // 0 means 'all'.
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		// A connection is taken from the pool only when none is held, so repeated execute() calls
		// reuse the same one.
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_DEL_MAGNITUDE_QUERY");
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
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_DEL_MAGNITUDE_QUERY", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next openConnections requests a fresh
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vQueryArgument;
		Vector vResultSetQuery;

		try {
			Vector vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, the company code bound as a string; otherwise
			// code 1 is thrown.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			ps0.setString(1, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
			} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
			} 
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
			}
	}
}
