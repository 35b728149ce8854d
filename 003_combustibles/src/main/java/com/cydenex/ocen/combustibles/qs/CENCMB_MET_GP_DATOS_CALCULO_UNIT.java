/*
 * Runs one parameterised Oracle query that lists, for one company and one year, the fuel
 * configuration of each budget unit in budgets whose status equals a global constant, with unit
 * descriptions and aggregation-level data, and exposes the rows through the IExecutorMethod
 * interface. A caller sets arguments with init or the argument-taking execute. Execute then closes
 * any earlier statement, gets a connection from the pool unless one came through setConnection,
 * prepares and binds the statement, and stores the open ResultSet under one query name.
 * getResultSet and getResults read that stored result, and closeStatements releases the statement
 * and any pooled connection.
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

public class CENCMB_MET_GP_DATOS_CALCULO_UNIT implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one Vector per query; this class accepts exactly one block, holding two
	 * numeric strings.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to [[query name, open ResultSet]] and null until the first successful
	 * run.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies its own connection; from then on openConnections and
	 * closeConnections leave the connection alone and never return it to the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GP_DATOS_CALCULO_UNIT() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null connection is ignored; a pooled connection still held is released before the
		// caller's one replaces it.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Reports one limit entry, 0, for the single query, matching the setMaxRows(0) in prepare,
		// which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only valid after a successful execute, since vResultSet is null before then; any other
		// name raises code 13.
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_BY_UNIT"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the earlier statement and, in pooled mode, its connection, so
			// repeated calls do not pile them up; SQL errors become code -1 and query-system
			// errors pass through.
			closeStatements();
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
		// Closing the statement also closes its ResultSet under JDBC, so results must be read
		// before this call or the next execute.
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
		// Because of the short-circuit, a failed statement close skips closeConnections and throws
		// its own message; otherwise the message comes from closeConnections, which resets
		// strError.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is needed because this method runs exactly one query; any other count
		// gives code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, new String("Arguments blocks and number queries do not match"));
		if (!openConnections())
			throw new SQLException(strError);
		// Placeholders in order are company for the unit parameter subquery, year, company for the
		// budget, then company or NULL for the aggregation data; if the parameter subquery finds
		// no row for the company the join returns no rows at all.
		ps0 = conndbcencom.prepareStatement("SELECT CFG_PRESUP.ID_CFG_PRESUP,   \t CFG_COMB.ID_TIPO,   \t TIPO_COMBUS.DESCRIPCION DES_TIPO,   \t CFG_COMB.ID_SUBTIPO,   \t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   \t CFG_COMB.ID_COMBUSTIBLE,   \t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t CFG_UNID_PRES.DES_UNID_PRESUP,     CFG_COMB.ID_UNIDAD_COMBUS,   \t (SELECT DESCRIPCION    \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES    \t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,    \t UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS,   \t (SELECT DESCRIPCION    \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES    \t WHERE UNIDADES.CODIGO = UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS) DES_UNIDAD_COMBUS_PREVISTOS,    \t CFG_COMB.PCI_CONSUMO,   \t CFG_COMB.ID_UNIDAD_PCI_CONSUMO,   \t (SELECT DESCRIPCION   \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   \t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO,   \t DAT_NIVEL_AGR.COD_TERM_EN_CON,   \t DAT_NIVEL_AGR.FLAG_MANUAL \t   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t CENCMB_PPT_CFG_COMB CFG_COMB,   \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   \t CENBDT_COMBUSTIBLE COMBUS,   \t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR,   \t (select cod_valor_param AS ID_UNIDAD_COMBUS_PREVISTOS from cencmb_param_func_comb   \t \t\t where cod_param_func = 'CMB_unidad_energia_termica_presupuestada'   \t\t\t and cod_empresa = ? ) UNIDAD_COMBUS   WHERE CFG_PRESUP.ANYO = ?    AND CFG_PRESUP.COD_ESTADO = (SELECT VALOR   \t FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE =   \t 'CMB_GP_budget_status_validated') AND   \t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   \t CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   \t CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   \t CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND    \t CFG_PRESUP.COD_EMPRESA = ? AND   \t CFG_COMB.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+) AND   \t (CFG_COMB.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND   \t (DAT_NIVEL_AGR.COD_EMPRESA IS NULL OR DAT_NIVEL_AGR.COD_EMPRESA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// An existing connection is reused, so only the first open in pooled mode takes
				// one from the pool.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_DATOS_CALCULO_UNIT");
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
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DATOS_CALCULO_UNIT", conndbcencom);
					
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared only in pooled mode so the next open fetches a fresh one; an injected
			// connection is kept.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Each value is parsed as a Double and truncated, so "7.9" binds 7; a non-numeric or
			// null element ends as code -2.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, new String("Invalid number of arguments"));
			ps0.setLong(1, new Double((String) vQueryArgument.get(1)).longValue());	//Arguments[0][1] [COD_EMPRESA]
			ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());	//Arguments[0][0] [ANYO]
			ps0.setLong(3, new Double((String) vQueryArgument.get(1)).longValue());	//Arguments[0][1] [COD_EMPRESA]
			ps0.setLong(4, new Double((String) vQueryArgument.get(1)).longValue());	//Arguments[0][1] [COD_EMPRESA]
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_BY_UNIT");
			// The ResultSet stays open and belongs to ps0; it is closed when the statement is
			// closed.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failed run keeps the
			// earlier reference.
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
