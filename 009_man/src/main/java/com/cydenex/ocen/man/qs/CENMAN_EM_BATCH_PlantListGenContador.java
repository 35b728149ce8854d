/*
 * Lists rows of CENMAN_EM_PLANTILLAS that are active, have NUM_TAREA 0, are due by a given date
 * and use an automatic generation condition. Each row comes with its OPTIMIST_LOCK and the VALOR
 * of the measurement matched to its counter. init stores the argument blocks and the upper-cased
 * language. execute has prepare check for one block, open a connection and build the statement,
 * then executeQuerys binds the single date and keeps the open ResultSet for getResultSet and
 * getResults. A connection injected through setConnection is never returned to the pool; otherwise
 * one is borrowed and then released by closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_BATCH_PlantListGenContador implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * After setConnection succeeds this stays true, so open and close never touch the pool again
	 * and the caller must close its own connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENMAN_BATCH_PLANT_LIST_GEN_CONTADOR"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the three-argument form, this does not call closeStatements first; psQuery is
	 * replaced by the new statement, and an SQLException from prepare surfaces as code -1.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * psQuery is nulled even if closing it fails, and the pooled connection is still released; a
	 * failure in either step throws SQLException.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psQuery != null)
				psQuery.close();
		} catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
		if (bError || !closeConnections()) {
			throw new java.sql.SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new java.sql.SQLException(strError);
		String sQuery = "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO "; // Params:0
		sQuery = sQuery + ", CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK ";
		// No threshold is applied to VALOR in the SQL; the value is only returned.
		sQuery = sQuery + ", CENBDM_V_MEDIDAS.VALOR   ";
		sQuery = sQuery + "FROM CENMAN_EM_PLANTILLAS "; // Params:0
		sQuery = sQuery + ", CENMAN_EM_PLANT_GEN_CONTADOR "; // Params:0
		sQuery = sQuery + ", CENMAN_EM_CONDICION_GEN "; // Params:0
		sQuery = sQuery + ", CENBDM_V_MEDIDAS "; // Params:0
		sQuery = sQuery + ",   ";
		sQuery = sQuery + "CENMAN_EM_PLANT_COMPRENDIDAS "; // Params:0

		// The only parameter is a YYYY-MM-DD string; templates whose FEC_PROXIMA_GEN falls on or
		// before that day qualify.
		sQuery = sQuery + "  WHERE CENMAN_EM_PLANTILLAS.FEC_PROXIMA_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' ) "; // Params:1 Argument0Query0: 0
		sQuery = sQuery + "  AND CENMAN_EM_PLANTILLAS.NUM_TAREA=0 "; // Params:0
		sQuery = sQuery + "  AND CENMAN_EM_PLANTILLAS.COD_ESTADO='A' "; // Params:0
		sQuery = sQuery + "  AND CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA=CENMAN_EM_PLANTILLAS.ID_PLANTILLA "; // Params:0
		sQuery = sQuery + "  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 "; // Params:0
		sQuery = sQuery + "  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN "; // Params:0
		// Counters are matched to measurements by code, so a template yields one row for each
		// matching row in CENBDM_V_MEDIDAS.
		sQuery = sQuery + "  AND CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR = CENBDM_V_MEDIDAS.COD_MEDIDA "; // Params:0
		// Outer join: templates without a row in CENMAN_EM_PLANT_COMPRENDIDAS are kept, with null
		// in the joined columns.
		sQuery = sQuery + "  AND CENMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA "; // Params:0
		sQuery = sQuery + "  ORDER BY ID_PLANT_COMP ASC , CENMAN_EM_PLANTILLAS.COD_ACCION_MTO , CENMAN_EM_PLANTILLAS.NUM_TAREA"; // Params:0
		// No LAN_i18N token occurs in this SQL, so the text passes through unchanged.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping match from left to right, e.g. "x LAN_i18NLAN_i18N" with "EN"
	 * becomes "x ENEN"; without the empty-pattern guard, indexOf would match "" at startIdx and
	 * never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals(""))
			return aInput;
		else {
			final StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
				result.append(aInput.substring(startIdx, idxOld));
				result.append(aNewPattern);
				startIdx = idxOld + aOldPattern.length();
			}
			result.append(aInput.substring(startIdx));
			return result.toString();
		}
	}

	/**
	 * Borrows from the pool only when no connection was injected and none is held; a pool
	 * exception returns false and leaves its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_PlantListGenContador");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * A pooled connection is nulled even when returning it fails, so the next open borrows a new
	 * one; an injected connection is left alone.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_PlantListGenContador", conndbcenman);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return (bOk);
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Exactly one value is required and bound as a string; a non-String value fails the
			// cast and is rethrown with code -2, while SQL errors get code -1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psQuery.setString(1, (String) vQueryArgument.get(0));

			// This name must match the one getResultSet checks; the stored ResultSet stays usable
			// only until closeStatements closes psQuery.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_PLANT_LIST_GEN_CONTADOR");
			ResultSet rSet = psQuery.executeQuery();
			vResultSetQuery.add(1, rSet);
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}
} //Class
