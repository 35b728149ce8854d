/*
 * Runs one parameterized Oracle query that adds up seven maintenance cost totals for a single
 * inventory record and hands the open cursor back under the name CENMAN_INV_EQUIPMENT_COST.
 * Callers either call init and then execute, or pass the method name and arguments straight to
 * execute. prepare builds the statement on a pooled connection or on one supplied through
 * setConnection. executeQuerys binds the id and stores the result, which getResultSet and
 * getResults read. closeStatements closes the statement and returns any pooled connection.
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

public class CENMAN_INV_equipment_cost implements IExecutorMethod {

	/**
	 * Holds the error text from the last open, close or statement-close step; each of those steps
	 * starts it again as an empty string.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave the connection alone, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_INV_equipment_cost() {

	}

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pooled connection is handed back before the new one
	 * replaces it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			this.closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one entry because there is one query, and that entry is 0.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the one query name is accepted; any other name raises code 13. The cursor sits at index
	 * 1 of the first block built by executeQuerys, so execute must have succeeded first or
	 * vResultSet is still null.
	 */
	public java.sql.ResultSet getResultSet(
		String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_INV_EQUIPMENT_COST")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(
				13L, strQueryName);
		}
	}

	/**
	 * Uses a forward-only cursor by default.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
	}


	/**
	 * Depends on init having set the arguments. SQLExceptions are wrapped with code -1, while
	 * query-system exceptions pass through unchanged.
	 */
	public boolean execute(
		int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1L, ex.toString());
		}
	}

	public boolean execute(
		String strMethod,
		Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (this.execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Closes the previous statement first, which also releases a pooled connection. prepare then
	 * reopens a connection before the new arguments are used.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException {

		try {
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(
				-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return (vResultSet);
	}

	/**
	 * Throws if the statement close failed or the pooled connection could not be freed. The
	 * statement field is nulled in either case.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null)
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg="
					+ sqlex.getMessage()
					+ ", Error code="
					+ sqlex.getErrorCode()
					+ ", State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if (bError || (!this.closeConnections()))
			throw new SQLException(strError);
	}

	/**
	 * The argument vector must hold exactly one block, one per query; otherwise the call fails
	 * with code 6 before any connection is opened.
	 */
	private void prepare(
		int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1){
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");
		}

		if (!this.openConnections())
			throw new SQLException(strError);

		// For the row of CENMAN_INV_ALARM_COSTE_MTO with the given id, a scalar subquery on DUAL
		// adds seven sums over work parts of the same inventory id dated on or after
		// FEC_REFERENCIA. Three tables add IMP_TOTAL, one adds hours times hourly rate, and three
		// add real quantity times unit price. NVL turns an empty sum into 0, so one table with no
		// rows does not make the whole total null. For example, admin 100 plus material 2 × 15
		// with the rest empty gives COSTE 130. nBrowseMode becomes the result-set type, and the
		// cursor is read-only.
		preparedStatement = conndbcenman.prepareStatement(

			"SELECT " +

			"   ( SELECT " +

			"   	 ( SELECT " +
			" 			 NVL ( SUM ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL ) , 0 ) " +
			"		FROM " +
			" 			 CENMAN_EM_PARTE_ADMIN " +
			"		WHERE " +
			" 			 CENMAN_EM_PARTE_ADMIN.ID_PARTE IN ( " +
			" 			 						 SELECT " +
			" 			 									CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
			" 												 FROM " +
			" 										 			CENMAN_EM_OT_PARTE_TRABAJO " +
			" 												 WHERE " +
			" 										 			 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND " +
			" 										 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO " +
			" 										 			 								) " +
			" 			 ) " +
			" 	 + " +
			"    ( SELECT " +
			"			NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) " +
			"		FROM " +
			"			CENMAN_EM_PARTE_TANTO_ALZADO " +
			"		WHERE " +
			"			CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE IN ( " +
			" 						SELECT " +
			" 							 CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
			"						FROM " +
			"							 CENMAN_EM_OT_PARTE_TRABAJO " +
			"						WHERE " +
			"							 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND " +
			" 							 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO " +
			"									 						 								 ) " +
			"		 ) " +
			"	+ " +
			"	 ( SELECT " +
			"			 NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS * CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA ) , 0 ) " +
			" 		FROM " +
			"			CENMAN_EM_PARTE_RRHH_PROPIO " +
			" 		WHERE " +
			"			CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE IN ( " +
			" 												 SELECT " +
			" 										 			CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
			" 													 FROM " +
			" 											 			CENMAN_EM_OT_PARTE_TRABAJO " +
			" 													 WHERE " +
			" 											 			 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND " +
			" 											 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO " +
			" 											 			 								) " +
			" 		 ) " +
			" 	 + " +
			" 	 	( SELECT " +
			" 				NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) " +
			"			FROM " +
			" 				CENMAN_EM_PARTE_TOTAL_UUOO " +
			"			WHERE " +
			" 				CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE IN ( " +
			" 				 						SELECT " +
			" 												CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
			" 												 FROM " +
			" 										 			CENMAN_EM_OT_PARTE_TRABAJO " +
			" 												 WHERE " +
			" 												CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND " +
			" 										 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO " +
			" 										 			 								) " +
			"			 ) " +
			" 	+ " +
			"	( SELECT " +
			"		NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) " +
			" 	FROM " +
			" 		CENMAN_EM_PARTE_OTROS " +
			" 	WHERE " +
			" 		CENMAN_EM_PARTE_OTROS.ID_PARTE IN ( " +
			" 										 SELECT " +
			" 										 	CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
			" 												 FROM " +
			" 										 			CENMAN_EM_OT_PARTE_TRABAJO " +
			" 												 WHERE " +
			" 										 			 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND " +
			" 										 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO " +
			" 										 			 								 ) " +
			" 	 	) " +
			"+ ( SELECT " +
			"	NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO ) , 0 ) " +
			" FROM " +
			" 	CENMAN_EM_PARTE_REPUESTOS " +
			" WHERE " +
			" 	CENMAN_EM_PARTE_REPUESTOS.ID_PARTE IN ( " +
			" 										 SELECT " +
			" 										 	CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
			" 												 FROM " +
			" 										 			CENMAN_EM_OT_PARTE_TRABAJO " +
			" 												 WHERE " +
			" 										 			 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND " +
			" 										 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO " +
			" 										 			 								 ) " +
			" ) " +
			" + " +
			" ( SELECT " +
			"	NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) , 0 ) " +
			" FROM " +
			" 	CENMAN_EM_PARTE_MATERIAL " +
			" WHERE " +
			" 	CENMAN_EM_PARTE_MATERIAL.ID_PARTE IN ( " +
			" 										 SELECT " +
			" 										 	CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
			" 												 FROM " +
			" 										 			CENMAN_EM_OT_PARTE_TRABAJO " +
			" 												 WHERE " +
			" 										 			 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND " +
			" 										 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO " +
			" 										 			 								 ) " +
			" ) " +
			" FROM DUAL " +

			" ) AS COSTE "+

			" FROM "+
			" CENMAN_INV_ALARM_COSTE_MTO "+
			" WHERE "+
			" CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO= ?"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			// Under JDBC, 0 means no limit on the number of rows returned.
			preparedStatement.setMaxRows(0);//No Limit
	}

	/**
	 * Takes a pool connection only when none was supplied and none is already held, so repeated
	 * calls reuse the same connection. A failure returns false and leaves the message in strError.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {

				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_equipment_cost");

			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Acts only on pooled connections. The field is nulled even when freeing fails, so the next
	 * open fetches a fresh connection.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {

				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_INV_equipment_cost", conndbcenman);

			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Builds the result as a vector of one block, [name, ResultSet], and assigns vResultSet only
	 * after the query succeeds, so a failure leaves the earlier result in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			vQueryArgument = (Vector) vArguments.get(0);

			// The single block must carry exactly one value, the inventory id; otherwise the call
			// fails with code 1.
			if (vQueryArgument.size() != 1){
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			// The id arrives as a String and is parsed as a Double, then truncated, so "42.0" and
			// "42.9" both bind 42. A non-numeric string raises NumberFormatException, which the
			// last catch wraps as code -2.
			preparedStatement.setLong( 1, new Double((String) vQueryArgument.get(0)).longValue() );

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_EQUIPMENT_COST");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw	ex;
		} catch (Exception ex) {
			// Catches everything else, such as a ClassCastException when the argument is not a
			// Vector of Strings.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
