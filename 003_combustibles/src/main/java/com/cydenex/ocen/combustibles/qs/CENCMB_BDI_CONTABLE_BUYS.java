/*
 * Runs two read-only queries over one dbcencom connection and returns both open ResultSets by
 * query name: a currency list with no parameters and a supplier list filtered by a single element
 * id. Callers set the method name and a two-block argument Vector through init or the
 * three-argument execute. Every execute path first closes earlier statements. prepare then checks
 * the block count, opens or reuses the connection and prepares both statements, and executeQuerys
 * binds the id and runs the queries in order. Results stay in vResultSet until the next successful
 * run, and closeStatements gives a pooled connection back.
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

/*Class CENCMB_BDI_CONTABLE_BUYS */

public class CENCMB_BDI_CONTABLE_BUYS implements IExecutorMethod {
	// Global variables
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the connection came from setConnection, and this class never borrows it from or
	 * returns it to the pool.
	 */
	private boolean bSetConnection = false;

	// Database objects
	private	PreparedStatement ps0 = null;
	/**
	 * Supplier list statement; its three placeholders are bound in executeQuerys.
	 */
	private	PreparedStatement ps1 = null;
	private	Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	// Initialize the method
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	// Set a Connection object for the database
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	// Get the maximum number of records that can be returned by the queries in this method
	public Vector getMaxNumberOfRecords() {
		// Two zeros, one per query, in result order.
		Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	// Return a specific result set
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Each name maps to the index its query was stored at in executeQuerys: 0 for currencies,
		// 1 for suppliers.
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}

		throw new NameNotFoundException(13L, strQueryName);
	}

	// Execute the queries of the method
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first means a repeated call does not leave the previous two statements open.
			// A pooled connection is released here and borrowed again by prepare.
			closeStatements();
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();

		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	// Get the result set of the executed queries
	public	Vector getResults() {
		return vResultSet;
	}
	// Close prepared statements and connections to the database
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null) {
				ps1.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		// With && short-circuiting, a failed statement close skips releasing the connection and
		// throws the statement messages. A clean close followed by a failed pool release throws
		// only the pool message, because closeConnections resets strError first.
		if (bError == false && closeConnections() == true) {
			return;
		}
		else {
			throw new SQLException(strError);
		}
	}

	// Prepare all queries for execution
	private	void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly two argument blocks are needed, one per query, or code 6 is raised before the
		// connection is touched.
		if (vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		// CENCMB_GET_CONTRACT_CURRENCY_QUERY
		ps0 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps0.setMaxRows(0);
		// CENCMB_GET_SUPPLIER_LIST_QUERY
		ps1 = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Returns distinct suppliers linked through a delegation to an element in the CMB module.
		// NOMBRE appends the external code to the description only when the company's
		// SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S', and rows sort by upper-cased description.
		ps1.setMaxRows(0);
	}

	// Open connections to the database
	private	boolean openConnections() {
		boolean	bAux = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcencom == null) {
					// Borrowed under the pool name dbcencom and this class name, only when none is
					// held.
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_BDI_CONTABLE_BUYS");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bAux = false;
			}
		}

		return bAux;
	}

	// Close connections to the database
	private	boolean closeConnections() {
		boolean	bAux = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom","CENCMB_BDI_CONTABLE_BUYS",conndbcencom);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bAux = false;
			}
			// Dropped even if freeing failed, so a later openConnections borrows again.
			conndbcencom = null;
		}

		return bAux;
	}

	// Execute all the queries of the method.
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Prepare the result set
			Vector vResultSetAux = new Vector(2);
			// Block 0 belongs to the currency query, which takes no values.
			Vector vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Create result set
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Block 1 holds the supplier query's values. The currency query has already run by
			// this point, but vResultSet is not touched yet.
			vQueryArgument = (Vector)vArguments.get(1);

			// Exactly one value is expected: a String parsed as a Double and then truncated to
			// long, so "42" and "42.9" both bind 42. Non-numeric text, null or a non-String entry
			// throws an exception, which is caught below as code -2.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The same element id fills all three placeholders
			ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// Each call reparses the same String, so all three get an identical value.
			ps1.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
			ps1.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());

			// Create result set
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Both pairs are published only now, so any failure above leaves the previous results
			// in getResults.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			// SQL errors while binding or executing become code -1.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
