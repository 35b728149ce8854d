/*
 * Runs one Oracle query that, for a company, returns per calculation row the December quantity and
 * value summed from CENCMB_PPT_CALC_EXISTS_DAT, taken from the latest budget dated in the year
 * before a given year and filtered by budget type and status. It follows the IExecutorMethod
 * cycle: arguments come from init or the argument-taking execute, the connection from the pool or
 * setConnection, then the statement is prepared, bound and run and its open ResultSet is stored
 * under one query name. getResultSet and getResults read that result, and closeStatements closes
 * the statement with its result and releases any pooled connection.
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

public class CENCMB_MET_GP_DAT_EXIS_PRESUP_ANT implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller injects a connection; the pool is then never used or given that
	 * connection back.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GP_DAT_EXIS_PRESUP_ANT() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// Null is ignored; a held pooled connection is freed before the injected one takes its
		// place.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Needs a prior successful execute, as vResultSet is null until then; other names raise
		// code 13.
		if (strQueryName.equals("CENCMB_QRY_GP_DAT_EXIS_PRESUP_ANT"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Goes straight to prepare without closing first; in pooled mode openConnections keeps any
	 * connection still held from an earlier call.
	 */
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
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the earlier statement and pooled connection before the new arguments are
			// applied.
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
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// A failed statement close short-circuits, so closeConnections is skipped and that close
		// message is thrown.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block, for the one query; otherwise code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, new String("Arguments blocks and number queries do not match"));
		if (!openConnections())
			throw new SQLException(strError);
		// DECODE keeps only rows whose month is 12 and sends others to NULL, which SUM ignores, so
		// a group with no December rows gets NULL; the MAX subquery filters only by year, so rows
		// return only when the latest budget of that year also matches type, status and company.
		ps0 = conndbcencom.prepareStatement("SELECT CEXIST.ID_CALC_EXISTS,   \t CEXIST.ID_TIPO,   \t CEXIST.ID_SUBTIPO,   \t CEXIST.ID_COMBUSTIBLE,   \t CEXIST.ID_CFG_UNID_PRESUP,   \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_DIC,   \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.VALOR,NULL)) VALOR_DIC   FROM CENCMB_PPT_PRESUPUESTOS PRESUP,   \t CENCMB_PPT_CALC_EXISTS CEXIST,   \t CENCMB_PPT_CALC_EXISTS_DAT CEXIST_DAT,   \t CENCMB_PPT_CFG_PRESUP CFG_PRESUP   WHERE PRESUP.ID_PRESUPUESTO = CEXIST.ID_PRESUPUESTO AND   \t CEXIST.ID_CALC_EXISTS = CEXIST_DAT.ID_CALC_EXISTS AND   \t TO_NUMBER(TO_CHAR(PRESUP.FECHA_PRESUP,'yyyy')) = (? - 1) AND   \t PRESUP.COD_TIPO_PRESUP = ? AND   \t PRESUP.COD_ESTADO = ? AND   \t PRESUP.FECHA_PRESUP = (SELECT MAX(PRESUP_AUX.FECHA_PRESUP)   \t \t\t\t\t\t FROM CENCMB_PPT_PRESUPUESTOS PRESUP_AUX   \t\t\t\t\t\t\tWHERE TO_NUMBER(TO_CHAR(PRESUP_AUX.FECHA_PRESUP,'yyyy')) = (? - 1)) AND   \t CFG_PRESUP.ID_CFG_PRESUP = PRESUP.ID_CFG_PRESUP AND   \t CFG_PRESUP.COD_EMPRESA = ?   GROUP BY   \t CEXIST.ID_CALC_EXISTS,   \t CEXIST.ID_TIPO,   \t CEXIST.ID_SUBTIPO,   \t CEXIST.ID_COMBUSTIBLE,   \t CEXIST.ID_CFG_UNID_PRESUP", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_DAT_EXIS_PRESUP_ANT");
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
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
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DAT_EXIS_PRESUP_ANT", conndbcencom);
					
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared only in pooled mode; an injected connection stays in place.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Elements are budget type and status at 0 and 1, bound as strings, then year and
			// company at 2 and 3, parsed as Double and truncated; bad or null numbers end as code
			// -2.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, new String("Invalid number of arguments"));
			// The year fills both "? - 1" placeholders, so "11" makes the query compare budget
			// years with 10.
			ps0.setLong(1, new Double((String) vQueryArgument.get(2)).longValue());
			ps0.setString(2, (String) vQueryArgument.get(0));
			ps0.setString(3, (String) vQueryArgument.get(1));
			ps0.setLong(4, new Double((String) vQueryArgument.get(2)).longValue());
			ps0.setLong(5, new Double((String) vQueryArgument.get(3)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_EXIS_PRESUP_ANT");
			// The open ResultSet belongs to ps0 and is closed with it by closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query succeeds, so a failed run keeps the earlier reference.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
