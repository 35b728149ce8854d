/*
 * Runs one Oracle query that, for each execution service code, adds up the number of distinct work
 * orders and their hours from CENMAN_EM_OT_PR_RRHH_ADMIN. It counts only orders whose latest state
 * on or before a cutoff date is one of the given states. It combines orders linked directly to an
 * element under a functional-code hierarchy with grouped orders, whose hours are split evenly
 * across the grouping's inventory items. Either init or the argument-taking execute supplies the
 * arguments. prepare then expands each array argument into bind markers and binds the values, and
 * executeQuerys runs the statement and stores the result set under the query name for getResultSet
 * and getResults. The connection is either borrowed from and returned to the pool, or supplied
 * through setConnection and then never released here.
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

public class CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_SERV_EJEC implements IExecutorMethod {
    private String		strError				= null;
    private String		strMethodName			= null;
    private Vector		vArguments				= null;
    private Vector		vResultSet				= null;
	/**
	 * True once a caller has supplied the connection; openConnections and closeConnections then
	 * leave conndbcenman untouched, so its owner must close it.
	 */
	private boolean		bSetConnection			= false;
	private PreparedStatement			preparedStatement	= null;
	private Pool			refPool					= Pool.getInstance();
	private Connection		conndbcenman			= null;

	/**
	 * Only stores the method name and argument blocks; the user, profile and locale values are
	 * ignored, and nothing is prepared until execute runs.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// A null connection is ignored and the current mode is kept; any pooled connection
			// held is returned first so it is not lost when the field is overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches the setMaxRows(0) call in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The result set is the second element of the single [name, ResultSet] pair that
		// executeQuerys stores, so execute must have succeeded first.
		if(strQueryName.equals("CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_SERV_EJEC")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			// JDBC failures are wrapped with code -1, while query-system errors pass through
			// unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement and any pooled connection, so prepare
			// starts from a fresh borrow; a close failure surfaces as code -1.
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError				= new String();
		boolean bError			= false;
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		// The pooled connection is released even when closing the statement failed, and the method
		// throws if either step failed.
		if (!(bError) && (closeConnections())) {
		} else {
			throw new SQLException(strError);
		}
	}

	// Builds a list of bind markers, one per value
	private static String[] placeholders(int nCount) {
		String[] markers = new String[nCount];
		java.util.Arrays.fill(markers, "?");
		return markers;
	}

	private int bindValues(int nIndex, String[] values) throws SQLException {
		// Binds each element as a string at consecutive positions and returns the next free
		// position; for example, starting at 2 with three values fills positions 2, 3 and 4 and
		// returns 5.
		for (int i = 0; i < values.length; i++) {
			preparedStatement.setString(nIndex++, values[i]);
		}
		return nIndex;
	}
	
	private void prepare(int nBrowseMode)  throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because this executor runs a single query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!(openConnections())) {
			throw new SQLException(strError);
		}
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must hold six values: index 0 the starting functional code, indexes 1 to 4
		// String arrays of service codes, priorities, work types and state codes, and index 5 a
		// cutoff date string in YYYY-MM-DD form.
		if(vQueryArgument.size() == 6) {
			// Records whether the cast about to run expects an array or a single value, so a
			// ClassCastException below reports code 11 or 12 accordingly.
			boolean bArrayExpected = false;
			try {
				PatternTemplateSQL patternSQL = new PatternTemplateSQL(
"SELECT COD_SERV_EJEC, SUM(NUM), SUM(HORAS) FROM (   SELECT COD_SERV_EJEC, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS) AS HORAS   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_PR_RRHH_ADMIN,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t AND COD_SERV_EJEC IN (? )   \t AND COD_PRIORIDAD IN (? )   \t AND ID_TIPO_TBJO IN (? )   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   \t (   \t SELECT ID_OT   \t FROM CENMAN_EM_OT_ESTADOS   \t WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? )   \t \tAND FEC_ESTADO_TS =   \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t \t \t AND FEC_ESTADO_TS <= ? )   \t ) AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT   GROUP BY COD_SERV_EJEC   UNION ALL   SELECT COD_SERV_EJEC, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM(CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS /   (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO, CENMAN_EM_OT_PR_RRHH_ADMIN,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE COD_SERV_EJEC IN (? )   \t AND COD_PRIORIDAD IN (? )   \t AND ID_TIPO_TBJO IN (? )    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   \t (   \t SELECT ID_OT   \t FROM CENMAN_EM_OT_ESTADOS   \t WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? )   \t \tAND FEC_ESTADO_TS =   \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t \t \t AND FEC_ESTADO_TS <= ? )   \t )   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION   \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION   \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT   GROUP BY COD_SERV_EJEC )   GROUP BY COD_SERV_EJEC");
				// Template slots 0 to 5 follow the first branch's markers in order: the hierarchy
				// root, the four IN lists and the cutoff date.
				bArrayExpected = false; String strArg0 = (String)vQueryArgument.get(0); patternSQL.setArgument(0, "?", 1 );
				bArrayExpected = true; 
				String[] arrArg1 = (String[])vQueryArgument.get(1);
				// Empty arrays are rejected with code 19 before any markers are built, so each IN
				// list gets at least one marker.
				if (arrArg1.length == 0) { throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); }
				patternSQL.setArgumentArray(1, placeholders(arrArg1.length), 1 );
				bArrayExpected = true; 
				String[] arrArg2 = (String[])vQueryArgument.get(2);
				if (arrArg2.length == 0) { throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); }
				patternSQL.setArgumentArray(2, placeholders(arrArg2.length), 1 );
				bArrayExpected = true; 
				String[] arrArg3 = (String[])vQueryArgument.get(3);
				if (arrArg3.length == 0) { throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); }
				patternSQL.setArgumentArray(3, placeholders(arrArg3.length), 1 );
				bArrayExpected = true; 
				String[] arrArg4 = (String[])vQueryArgument.get(4);
				if (arrArg4.length == 0) { throw new GcqsQuerySystemException(19, "Empty arrays not allowed"); }
				patternSQL.setArgumentArray(4, placeholders(arrArg4.length), 1 );
				bArrayExpected = false; String strArg5 = (String)vQueryArgument.get(5); patternSQL.setArgument(5, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
				// Slots 6 to 11 repeat the same six arguments for the second UNION ALL branch,
				// reusing the array lengths already checked, so both branches take identical
				// values.
				bArrayExpected = false; patternSQL.setArgument(6, "?", 1 );
				bArrayExpected = true; 
				patternSQL.setArgumentArray(7, placeholders(arrArg1.length), 1 );
				bArrayExpected = true; 
				patternSQL.setArgumentArray(8, placeholders(arrArg2.length), 1 );
				bArrayExpected = true; 
				patternSQL.setArgumentArray(9, placeholders(arrArg3.length), 1 );
				bArrayExpected = true; 
				patternSQL.setArgumentArray(10, placeholders(arrArg4.length), 1 );
				bArrayExpected = false; patternSQL.setArgument(11, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
				try {
					preparedStatement = conndbcenman.prepareStatement(patternSQL.getCompleteForm());
					preparedStatement.setMaxRows(0);
					int nIndex = 1;
					// Binds the six arguments twice, once per branch, in marker order; for
					// example, array lengths 2, 1, 1 and 3 give 1+2+1+1+3+1 = 9 markers per block,
					// 18 in total, leaving nIndex at 19.
					for (int nBlock = 0; nBlock < 2; nBlock++) {
						preparedStatement.setString(nIndex++, strArg0);
						nIndex = bindValues(nIndex, arrArg1);
						nIndex = bindValues(nIndex, arrArg2);
						nIndex = bindValues(nIndex, arrArg3);
						nIndex = bindValues(nIndex, arrArg4);
						preparedStatement.setString(nIndex++, strArg5);
					}
				} catch(NotEnoughArgumentsException neaex) {
					// Template expansion errors are turned into an SQLException, which execute
					// wraps with code -1.
					throw new SQLException(neaex.toString());
				}
			} catch (ClassCastException ex) {
				throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}
		} else {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection supplied through setConnection is used as it is; otherwise one is borrowed
		// from the pool only when none is held, so repeated prepares reuse it.
		if (!(bSetConnection)) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_SERV_EJEC");
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				// The failure message is kept in strError and false is returned, which prepare
				// turns into an SQLException.
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Supplied connections are never returned to the pool; a pooled one is released and the
		// field cleared even if the release failed, so it is not released twice.
		if (!(bSetConnection)) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_SERV_EJEC", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
			// The new result vector replaces vResultSet only after executeQuery succeeds, so a
			// failed run leaves the previous result in place.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_SERV_EJEC");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
        } catch(SQLException sqlex) {
            // SQL errors map to code -1 and any other exception to code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
