/*
 * Runs one fixed, read-only SQL query that returns, for each work order and spare part, the summed
 * CAN_PLANIFICADA, CAN_PETICIONADA, CAN_ENTREGADA, DEVOLUCION and IMPORTE values, and hands back
 * its ResultSet while it is still open. The method name and argument Vector come from init or from
 * the three-argument execute. prepare checks the argument shape, fills the SQL template and
 * prepares the statement, and executeQuerys runs it and stores the result for getResults and
 * getResultSet. bSetConnection decides whether the connection is taken from the pool under
 * dbcenman or injected through setConnection, and closeStatements closes the statement and gives a
 * pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.PatternTemplateSQL;

import java.sql.Connection;
import java.util.Vector;

public class CENMAN_EM_GET_BALANCE_MATERIAL_METHOD implements IExecutorMethod {

	/**
	 * Holds error text for closeStatements, openConnections and closeConnections; each of them
	 * resets it when it starts.
	 */
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	/**
	 * executeQuerys sets this to a one-entry Vector whose entry is a two-element Vector of query
	 * name and ResultSet; it stays null until a run succeeds.
	 */
	private java.util.Vector vResultSet = null;	
	/**
	 * True once setConnection has injected a connection; openConnections and closeConnections then
	 * leave conndbcenman alone, so the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement psQuery = null;
	private Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_BALANCE_MATERIAL_METHOD() {}

	/**
	 * Only the method name and argument Vector are kept; the user, profile and locale values are
	 * not used.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * A null connection is ignored; otherwise any pooled connection held is released first, so it
	 * is not lost when the field is overwritten.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a single 0, which matches the setMaxRows(0) in prepare, where JDBC reads 0 as no row
	 * limit.
	 */
	public java.util.Vector getMaxNumberOfRecords() {

		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Any other query name raises NameNotFoundException with code 13. The ResultSet is read from
	 * position 1 of the first entry built by executeQuerys, so an execute must have succeeded
	 * first.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

		if(strQueryName.equals("CENMAN_EM_GET_BALANCE_MATERIAL_QUERY")){
			return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
		}else{
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments given to init. An SQLException raised while preparing is wrapped with
	 * code -1, and errors the code raises itself pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {
				throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so the earlier statement is closed and any pooled connection is
	 * released before prepare opens a new one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * psQuery is cleared even when closing it fails, and the connection is then released; a
	 * failure in either step ends in one SQLException.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(psQuery != null){
				psQuery.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;

		if ( bError || (closeConnections() == false) ){
			throw new java.sql.SQLException(strError);
		}
	}

	/**
	 * Expects exactly one argument block with four entries: three Strings for ESTADO IN (?, ?, ?)
	 * and a String[] of order ids at index 3. The connection is opened before the block's size is
	 * checked.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException{
		if (vArguments.size()!=1){
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (openConnections() == false){
			throw new java.sql.SQLException(strError);
		}

		PatternTemplateSQL ptSQL = null;
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size()!= 4) {
			
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// Tracks whether the cast in progress is to an array, so the ClassCastException handler
		// can report which kind of value was wrong.
		boolean bArrayExpected = false;

		try {

			ptSQL = new PatternTemplateSQL("SELECT   CENMAN_EM_ORDEN_TRABAJO.ID_OT,   NUM_OT,   DES_TRABAJO,   NVL(FLG_CONF_BALANCE,0) FLG_CONF_BALANCE,   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,   CENMAN_REPUESTO.ID_RPTO,   COD_RPTO,   DES_RPTO,   SUM(REPUESTOS.CAN_PLANIFICADA) AS CAN_PLANIFICADA,   SUM (REPUESTOS.CAN_PETICIONADA) AS CAN_PETICIONADA,   SUM (REPUESTOS.CAN_ENTREGADA) AS CAN_ENTREGADA,   SUM(REPUESTOS.DEVOLUCION) AS DEVOLUCION,   SUM(REPUESTOS.IMPORTE) AS IMPORTE   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_REPUESTO,    (SELECT    CENMAN_EM_ORDEN_TRABAJO.ID_OT,    CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO,    CAN_PREVISTA AS CAN_PLANIFICADA,    PETICION_MATERIAL.CANTIDAD_PETICION AS CAN_PETICIONADA,    0 AS CAN_ENTREGADA,    0 AS DEVOLUCION,    0 AS IMPORTE    FROM    CENMAN_EM_OT_PR_REPUESTOS,    CENMAN_REPUESTO,    CENMAN_EM_ORDEN_TRABAJO,    (SELECT SUM(CANTIDAD_PETICION) AS CANTIDAD_PETICION, ID_OT, ID_RPTO, COD_ALMACEN FROM CENMAN_EM_OT_PETICION_MATERIAL    WHERE ESTADO IN(? , ? , ? ) GROUP BY ID_OT, ID_RPTO, COD_ALMACEN) PETICION_MATERIAL    WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (? )    AND CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT    AND CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO    AND PETICION_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT    AND PETICION_MATERIAL.ID_RPTO = CENMAN_REPUESTO.ID_RPTO    AND PETICION_MATERIAL.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN    UNION    SELECT    PARTE_TBJO.ID_OT,    PARTE_RPTO.ID_RPTO,    0 AS CAN_PLANIFICADA,    0 AS CAN_PETICIONADA,    SUM(CAN_REAL) AS CAN_ENTREGADA,    0 AS DEVOLUCION,    SUM(CAN_REAL * IMP_UNITARIO) AS IMPORTE    FROM CENMAN_EM_PARTE_REPUESTOS PARTE_RPTO,    CENMAN_EM_OT_PARTE_TRABAJO PARTE_TBJO    WHERE    PARTE_RPTO.ID_PARTE = PARTE_TBJO.ID_PARTE    AND PARTE_TBJO.ID_OT in(? )    AND CAN_REAL > 0    GROUP BY ID_OT, ID_RPTO    UNION    SELECT    PARTE_TBJO.ID_OT,    PARTE_RPTO.ID_RPTO,    0 AS CAN_PLANIFICADA,    0 AS CAN_PETICIONADA,    0 AS CAN_ENTREGADA,    SUM(CAN_REAL) AS DEVOLUCION,    SUM(CAN_REAL * IMP_UNITARIO) AS IMPORTE    FROM CENMAN_EM_PARTE_REPUESTOS PARTE_RPTO,    CENMAN_EM_OT_PARTE_TRABAJO PARTE_TBJO    WHERE    PARTE_RPTO.ID_PARTE = PARTE_TBJO.ID_PARTE    AND PARTE_TBJO.ID_OT in(? )    AND CAN_REAL < 0    GROUP BY ID_OT, ID_RPTO) REPUESTOS   WHERE REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO   AND REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO, FLG_CONF_BALANCE, CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, CENMAN_REPUESTO.ID_RPTO, COD_RPTO, DES_RPTO");

			bArrayExpected = false;
			ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
			// The same id array fills the three IN lists of the query
			bArrayExpected = true;
			// A zero-length id array is refused with code 19 before it reaches the template.
			if(((String[])(String[])vQueryArgument.get(3)).length == 0){
				throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(3, (String[])(String[])vQueryArgument.get(3), 1);
			bArrayExpected = true;
			if(((String[])(String[])vQueryArgument.get(3)).length == 0){
				throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(4, (String[])(String[])vQueryArgument.get(3), 1);
			bArrayExpected = true;
			if(((String[])(String[])vQueryArgument.get(3)).length == 0){
				throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(5, (String[])(String[])vQueryArgument.get(3), 1);

			try {
				// If a template slot is left unfilled, getCompleteForm throws
				// NotEnoughArgumentsException; it is turned into an SQLException, which execute
				// reports with code -1.
				psQuery = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
				psQuery.setMaxRows(0);
			} catch (isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch(ClassCastException ex){

			// For example, if index 3 holds a plain String, the cast fails while bArrayExpected is
			// true, giving code 11 "An array value was expected"; a non-String at index 0 gives
			// code 12.
			throw new isf.util.GcqsQuerySystemException((bArrayExpected?11L:12L),(bArrayExpected?"An array value":"A primitive value") + " was expected");

		}
	}

	/**
	 * Takes a pool connection only when none was injected and none is already held, so repeated
	 * calls reuse it; a failure returns false with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false){
			try{
				if (conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_BALANCE_MATERIAL_METHOD");
				}

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns the connection to the pool and clears the field only for a pooled connection; an
	 * injected one is kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false){
			try{
				if (conndbcenman != null){
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_BALANCE_MATERIAL_METHOD",conndbcenman);
				}
			}catch( Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;

		}
		return bOk;
	}

	/**
	 * The ResultSet stays open and tied to psQuery until closeStatements closes the statement. An
	 * SQL failure becomes code -1, and any other failure becomes code -2.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try{
			Vector vResultSetAux=new java.util.Vector(1);
			Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_BALANCE_MATERIAL_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;

		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
