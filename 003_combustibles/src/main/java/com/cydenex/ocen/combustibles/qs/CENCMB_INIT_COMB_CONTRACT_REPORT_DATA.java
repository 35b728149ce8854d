/*
 * Runs one parameterised SQL report query on fuel contract data and hands back its ResultSet under
 * a fixed query name. Callers either call init and then execute, or use the execute overloads that
 * take a method name and arguments. Both routes go through prepare, which checks the argument
 * blocks, opens a pooled connection and prepares the statement; executeQuerys then binds the
 * values and runs it. The statement, the connection and the results are instance state that
 * closeStatements releases.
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

public class CENCMB_INIT_COMB_CONTRACT_REPORT_DATA implements IExecutorMethod {

	// Global variables
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once set to true, this flag is never reset. From then on openConnections and
	 * closeConnections leave the pool alone, so a caller-supplied connection is never freed here.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	// Initialize the method
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// A pooled connection is freed first, while the flag is still false, because
			// closeConnections only returns connections to the pool when the flag is unset. A null
			// argument changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		// Reports 0, which matches the setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The ResultSet is the second element of the single pair that executeQuerys builds, so it
		// exists only after a successful execute.
		if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REPORT_DATA_QUERY")) return ((ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1));
		else throw new NameNotFoundException(13, strQueryName);
	}

	// Execute the method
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and pooled connection before the method and
			// arguments are replaced. A failed close surfaces as error code -1.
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

	public java.util.Vector getResults() {
		return vResultSet;
	}

	// Finalize the method
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next call does not try to close the same
		// statement again.
		ps = null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, because only one query is run.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// The parameters are 1 = supply number, 2 and 4 = fuel number, 3 = company code. The
		// CONNECT BY subquery walks the element hierarchy upward from the company's elements. The
		// Oracle (+) outer join keeps fuel-info rows even when no contract row matches.
		ps = conndbcencom.prepareStatement(
"SELECT    COD_TIPO_PROVEEDOR,    COD_PROCEDENCIA,    " +
"COD_TIPO_MERCADO,    CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF || ' ' || CENCMB_INF_COMBUSTIBLES. NOMBRE_COMB_INF_OF as COMBUSTIBLE,    " +
"CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF AS COD_COMBUSTIBLE_INF   " +
"FROM   CENCMB_INF_COMBUSTIBLES ,   " +
"(select    COD_TIPO_PROVEEDOR, COD_PROCEDENCIA, COD_TIPO_MERCADO," +
"CENCMB_INF_COMBUSTIBLES.N_INF_COMBUSTIBLES    from    CENCMB_INF_COMBUSTIBLES," +
"    CENCMB_CONTRATOS_INF_OFICIALES   where    CENCMB_CONTRATOS_INF_OFICIALES.N_SUMIN = ? AND    " +
"CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE = ? \t AND    CENCMB_CONTRATOS_INF_OFICIALES.COD_COMBUSTIBLE_INF =" +
" CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF) LO_QUE_SEA ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   " +
"\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) " +
"ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA " +
"WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   where    " +
"CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    " +
"CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE = ? AND    LO_QUE_SEA.N_INF_COMBUSTIBLES(+)=" +
"CENCMB_INF_COMBUSTIBLES.N_INF_COMBUSTIBLES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means the number of returned rows is not limited.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) try {
			// A connection is fetched only when none is held. A pool error is recorded in strError
			// and reported as false, which prepare turns into an SQLException.
			if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_REPORT_DATA");
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_REPORT_DATA", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections takes a fresh connection
			// from the pool.
			conndbcencom = null;
		}
		return bOk;
	}

	// Executes the querys
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument;
			vQueryArgument = (java.util.Vector) vArguments.get(0);
			// The block holds three strings: index 0 is the supply number, 1 the company code and
			// 2 the fuel number.
			if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Each string is parsed as a double and then truncated to a long, so "12.7" binds 12.
			// A non-numeric string or an element that is not a String falls through to the generic
			// catch and becomes error code -2. Index 2 is bound twice.
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());ps.setLong(2, new Double((String) vQueryArgument.get(2)).longValue());ps.setLong(3, new Double((String) vQueryArgument.get(1)).longValue());ps.setLong(4, new Double((String) vQueryArgument.get(2)).longValue());java.util.Vector vResultSetQuery = new java.util.Vector(2);vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_REPORT_DATA_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Results are replaced only after executeQuery succeeds, so a failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
