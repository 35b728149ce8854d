/*
 * Counts work orders and sums external staff hours per work type code, for the element subtree
 * under a functional code and within a date window, behind the query system's executor interface.
 * The caller passes one argument block through init or execute. prepare checks the block, takes a
 * connection, builds the SQL with one bind marker per filter value and binds it. executeQuerys
 * then runs the query and stores the open ResultSet under the query name for getResultSet.
 * closeStatements closes the statement and returns a pooled connection, while a connection given
 * through setConnection is used as is and never returned to the pool.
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

/**Backlog statistics: number of work orders and external staff hours grouped by work type.*/
public class CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_WORK_TYPE implements IExecutorMethod {

	/**
	 * Error text from the last open or close attempt; it is reset at the start of each and becomes
	 * the message of the SQLException thrown on failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;

	}

	/**
	 * A null argument is ignored. A pooled connection held so far is released before the given one
	 * takes its place.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			this.closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * Only this one query name is known, and an execute call must have stored the results first.
	 * The ResultSet sits at index 1 of the single entry built by executeQuerys.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_WORK_TYPE")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and releases a pooled connection before preparing with the new
	 * arguments. A failure while closing surfaces as code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			this.closeStatements();

			// Set new arguments
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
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
	 * Closing the statement also closes the ResultSet handed out by getResultSet, so callers must
	 * finish reading it first. Throws when either the close or the connection release failed.
	 */
	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		try {

			if (preparedStatement != null) {
				preparedStatement.close();
			}

		} catch (SQLException sqlex) {
			this.strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}

		this.preparedStatement = null;

		if (bError || !this.closeConnections()) {
			throw new SQLException(this.strError);
		}

	}

	/** Returns a comma separated list of bind markers, one for each value. */
	private static String bindMarkers(String[] astrValues) {
		// For an array of 3 values the result is "?, ?, ?". An empty array gives no markers at
		// all, which is why prepare rejects empty arrays before the IN lists are built.
		StringBuffer sbMarkers = new StringBuffer();
		for (int i = 0; i < astrValues.length; i++) {
			sbMarkers.append(i == 0 ? "?" : ", ?");
		}
		return sbMarkers.toString();
	}

	/**
	 * Expects exactly one argument block of six entries: the functional code, a start date and an
	 * end date as YYYY-MM-DD strings, then non-empty String arrays of executing service codes,
	 * priority codes and work type ids.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		Vector vQueryArgument;
		boolean bArrayExpected = false;

		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		} else {

			if (!this.openConnections()) {
				throw new SQLException(this.strError);
			}

			vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 6) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// bArrayExpected records which kind of value is being cast, so a ClassCastException is
			// reported as code 11 for an array or 12 for a plain value.
			try {
				bArrayExpected = false;
				String strCodFuncional = (String) vQueryArgument.get(0);
				bArrayExpected = false;
				String strFecInicio = (String) vQueryArgument.get(1);
				bArrayExpected = false;
				String strFecFinal = (String) vQueryArgument.get(2);

				bArrayExpected = true;
				String[] astrServEjec = (String[]) vQueryArgument.get(3);
				if (astrServEjec.length == 0) {
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				}
				bArrayExpected = true;
				String[] astrPrioridad = (String[]) vQueryArgument.get(4);
				if (astrPrioridad.length == 0) {
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				}
				bArrayExpected = true;
				String[] astrTipoTbjo = (String[]) vQueryArgument.get(5);
				if (astrTipoTbjo.length == 0) {
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				}

				// The first branch takes ungrouped work orders on a subtree element. The second
				// takes grouped orders whose grouping holds a subtree element, dividing hours by
				// the grouping's element count. For example, a grouping of 4 elements with 8 hours
				// and 2 of them in the subtree joins into 2 rows of 2 hours, giving 4 hours, while
				// COUNT DISTINCT still counts the order once. Both branches keep orders planned to
				// start before the start date and really finished from the start date through the
				// whole end date, and the outer query adds the two per work type.
				String strSQL = "SELECT COD_TIPO_TBJO, SUM (NUM), SUM (HORAS) FROM ( " +
				"  SELECT (select cod_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as cod_tipo_tbjo, " +
				"  \t count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, sum (horas_personal_externo) AS HORAS " +
				"  FROM CENMAN_EM_ORDEN_TRABAJO , " +
				"  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
				"  WHERE FEC_PREV_INICIO_TS < TO_DATE(?, 'YYYY-MM-DD') " +
				"  \t AND FEC_REAL_FINAL_TS >= TO_DATE(?, 'YYYY-MM-DD') AND FEC_REAL_FINAL_TS < TO_DATE(?, 'YYYY-MM-DD') + 1  " +
				"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
				"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
				"  \t AND COD_SERV_EJEC IN (" + bindMarkers(astrServEjec) + " ) " +
				"  \t AND COD_PRIORIDAD IN (" + bindMarkers(astrPrioridad) + " ) " +
				"  \t AND ID_TIPO_TBJO IN (" + bindMarkers(astrTipoTbjo) + " ) " +
				"  GROUP BY ID_TIPO_TBJO " +
				"  UNION ALL " +
				"  SELECT (select cod_tipo_tbjo from cenman_em_tipo_tbjo where id_tipo_tbjo = cenman_em_orden_trabajo.id_tipo_tbjo) as cod_tipo_tbjo, " +
				"  \t count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, sum(horas_personal_externo / " +
				"  (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS " +
				"  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO, " +
				"  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
				"  WHERE FEC_PREV_INICIO_TS < TO_DATE(?, 'YYYY-MM-DD') " +
				"  \t AND FEC_REAL_FINAL_TS >= TO_DATE(?, 'YYYY-MM-DD') AND FEC_REAL_FINAL_TS < TO_DATE(?, 'YYYY-MM-DD') + 1 " +
				"  \t AND COD_SERV_EJEC IN (" + bindMarkers(astrServEjec) + " ) " +
				"  \t AND COD_PRIORIDAD IN (" + bindMarkers(astrPrioridad) + " ) " +
				"  \t AND ID_TIPO_TBJO IN (" + bindMarkers(astrTipoTbjo) + " ) " +
				"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL\t " +
				"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
				"  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION " +
				"  \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
				"  \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
				"  GROUP BY ID_TIPO_TBJO) " +
				"  GROUP BY COD_TIPO_TBJO";

				preparedStatement = conndbcenman.prepareStatement(strSQL);
				preparedStatement.setMaxRows(0);

				// Both branches use the same marker order: functional code, the start date twice,
				// the end date, then each array's values, so the loop binds that sequence twice.
				// With arrays of 2, 1 and 3 values each branch takes 10 markers and the second
				// starts at index 11.
				int nIndex = 1;
				for (int nPart = 0; nPart < 2; nPart++) {
					preparedStatement.setString(nIndex++, strCodFuncional);
					preparedStatement.setString(nIndex++, strFecInicio);
					preparedStatement.setString(nIndex++, strFecInicio);
					preparedStatement.setString(nIndex++, strFecFinal);
					for (int i = 0; i < astrServEjec.length; i++) {
						preparedStatement.setString(nIndex++, astrServEjec[i]);
					}
					for (int i = 0; i < astrPrioridad.length; i++) {
						preparedStatement.setString(nIndex++, astrPrioridad[i]);
					}
					for (int i = 0; i < astrTipoTbjo.length; i++) {
						preparedStatement.setString(nIndex++, astrTipoTbjo[i]);
					}
				}

			} catch (ClassCastException ex) {
				throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}
		}
	}

	/**
	 * Asks the pool only when no connection was supplied and none is held, so repeated executes
	 * reuse the one already open. Returns false with strError set if the pool throws.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcenman == null) {

					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_WORK_TYPE");

				}
			} catch (Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}

		}

		return bOk;

	}

	/**
	 * Returns a pooled connection and forgets it even if the release throws; a supplied connection
	 * stays open and is left to the caller.
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_WORK_TYPE", conndbcenman);
				}
			} catch (Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			conndbcenman = null;

		}

		return bOk;

	}

	/**
	 * Wraps the result as a one-entry Vector holding the pair [query name, ResultSet], the shape
	 * that getResultSet and getResults expose. SQL failures map to code -1 and anything else to
	 * -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_WORK_TYPE");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

	}

}
