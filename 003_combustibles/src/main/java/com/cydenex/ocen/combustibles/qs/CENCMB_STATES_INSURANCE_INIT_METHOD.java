/*
 * Runs two read-only queries in one call: a supplier list for a given element id, and a list of
 * service contracts filtered by optional supplier, service type and state. A caller supplies the
 * query name and argument blocks through init or the three-argument execute. prepare checks the
 * block count, gets a connection and builds both statements, then executeQuerys binds their
 * parameters and stores each ResultSet under its query name. Results are read back with
 * getResultSet or getResults, and closeStatements closes the statements and returns a pooled
 * connection.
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

public class CENCMB_STATES_INSURANCE_INIT_METHOD implements IExecutorMethod {

	/* Tratamiento de errores */
	private String strError = null;

	/* Tratamiento de los datos */
	private String strMethodName = null;
	/**
	 * One inner Vector of String values per query, in query order: block 0 feeds the supplier list
	 * and block 1 the contracts; prepare requires exactly two blocks.
	 */
	private Vector vArguments = null;
	/**
	 * Pairs of [query name, ResultSet], with index 0 the supplier list and index 1 the contracts;
	 * stays null until executeQuerys first succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so a caller-supplied
	 * connection is never fetched or freed here; no shown code sets it back to false.
	 */
	private boolean bSetConnection = false;

	/* Variables de configuracion */
	private String strLanguageUser = null;

	/* Instrucciones SQL */
	private PreparedStatement psSupplierList = null;
	private PreparedStatement psServicesContracts = null;

	/* Conectores */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// Configura el lenguaje a utilizar
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}// end public void init

	/**
	 * The pooled connection is returned before the flag is set, because closeConnections only
	 * frees it while bSetConnection is still false; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}// end public void setConnection

	/**
	 * Reports 0 for each of the two queries, the same value prepare passes to setMaxRows, which
	 * JDBC reads as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}// end public Vector getMaxNumberOfRecords

	/**
	 * The indexes match the order executeQuerys stores the pairs in; called before a successful
	 * execute, vResultSet is null and the lookup fails, and an unknown name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_SERVICES_CONTRACTS_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else
			throw new NameNotFoundException(13, strQueryName);
	}// end public ResultSet getResultSet

	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}// end public boolean execute

	/**
	 * Uses the method name and arguments stored by init; an SQLException from prepare is rethrown
	 * as GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}// end public boolean execute

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}// end public boolean execute

	/**
	 * closeStatements runs first, so earlier statements are closed and a pooled connection
	 * returned before prepare opens a new one with the replaced arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}// end public boolean execute

	public Vector getResults() {
		return vResultSet;
	}// end public Vector getResults

	/**
	 * Each statement is closed in its own try block so a failure on one still lets the other
	 * close, and both references are nulled whatever happens; any failure, including a failed pool
	 * release, ends in an SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psSupplierList != null)
				psSupplierList.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		psSupplierList = null;
		try {
			if (psServicesContracts != null)
				psServicesContracts.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		psServicesContracts = null;
		// Runs after both statements are closed, since the statements belong to the connection
		// being released.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}// end public void closeStatements

	/**
	 * Fails with code 6 unless there are exactly two argument blocks, and with an SQLException
	 * carrying the pool message if no connection can be obtained.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			GcqsQuerySystemException {
		if (vArguments.size() != 2) {
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Lists distinct suppliers linked through a delegation to module 'CMB' whose element
		// chain, walked with CONNECT BY from CEB.COD_ELEM_BDI, contains the company element of the
		// given element; NOMBRE appends the external code when the company parameter is 'S'. All
		// three placeholders take the same element id.
		String sQueryToken0 = "SELECT TEMP_TABLE.CODIGO,"
				+ "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,"
				+ "'S',"
				+ "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"
				+ "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,"
				+ "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"
				+ "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"
				+ "    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"
				+ "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"
				+ "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"
				+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"
				+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"
				+ "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"
				+ "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"
				+ "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
				+ "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"
				+ "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"
				+ "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
				+ "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "    ) AS COD_CONTRATA_INFORMES"
				+ "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"
				+ "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
				+ "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"
				+ "    \t AND CEB.COD_MODULO = 'CMB'"
				+ "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"
				+ "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"
				+ "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"
				+ "    COD_FUNCIONAL_PADRE"
				+ "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"
				+ "   \t\t\t\t\t) ELEMENTOS_VIRTU"
				+ "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"
				+ "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
				+ "   \t\t\t )" + "   \t\t ) TEMP_TABLE,"
				+ "    CENCMB_PARAM_FUNC_COMB"
				+ "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'"
				+ "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
				+ "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);
		psSupplierList = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);
		psSupplierList.setMaxRows(0);

		// Each filter is a pair where the first placeholder is a flag: a value of 1 turns the
		// filter off. For example flags 1,1,0 with state 'A' return every contract whose
		// COD_ESTADO is 'A', whatever its supplier or service type.
		String sQueryToken1 = "SELECT"
				+ "    N_CONT_SERVICIOS AS CODIGO,"
				+ "    (COD_CONTRATO || '-' || DES_CONT_SERV) AS DESCRIPCION,"
				+ "    COD_ESTADO"
				+ "   FROM CENCMB_CONT_SERVICIOS"
				+ "   WHERE"
				+ "    (? = 1 OR N_SUMIN = ? )"
				+ "    AND (? = 1 OR COD_TIPO_SERVICIO = ? )"
				+ "    AND (? = 1 OR COD_ESTADO = ? )"
				+ "   ORDER BY COD_CONTRATO";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",
				strLanguageUser);
		psServicesContracts = conndbcencom.prepareStatement(sQueryToken1,
						nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psServicesContracts.setMaxRows(0);

	}// end private void prepare()

	/**
	 * Replaces every occurrence of aOldPattern from left to right. For example ("A_LAN_i18N_B",
	 * "LAN_i18N", "ES") finds the token at index 2, appends "A_" and "ES", resumes at index 10 and
	 * appends "_B", giving "A_ES_B". The empty-pattern guard is needed because indexOf("") matches
	 * at startIdx every time and the loop would never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}//end public static String replaceLanguage

	/**
	 * Takes a pool connection only when none was supplied by the caller and none is held yet, so
	 * repeated calls reuse the same one; any exception becomes false with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom",
							"CENCMB_STATES_INSURANCE_INIT_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}// end boolean openConnections

	/**
	 * The field is nulled even when freeing fails, so the next openConnections fetches a fresh
	 * connection; a caller-supplied connection is left untouched.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom",
							"CENCMB_STATES_INSURANCE_INIT_METHOD",
							conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}// end boolean closeConnections

	/**
	 * Binds and runs the supplier query and then the contracts query. Each block's size is checked
	 * before binding, and a wrong count fails with code 1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(
						1,
						"Invalid number of arguments");
			}

			// The single value is the element id, bound to all three placeholders. Parsing through
			// Double truncates, so "42.7" binds 42, and a non-numeric or missing value ends in
			// code -2 below.
			psSupplierList.setLong(1, new Double(((String) vQueryArgument.get(0))).longValue());
			psSupplierList.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
			psSupplierList.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add(1, psSupplierList.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Block 1 holds six values: supplier flag, supplier number, service-type flag, service
			// type, state flag and state. The service type and state are bound as strings.
			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 6) {
				throw new GcqsQuerySystemException(
						1,
						"Invalid number of arguments");
			}
			psServicesContracts.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			psServicesContracts.setLong(2, new Double(((String) vQueryArgument.get(1))).longValue());
			psServicesContracts.setLong(3, new Double(((String) vQueryArgument.get(2))).longValue());
			psServicesContracts.setString(4, (String) vQueryArgument.get(3));
			psServicesContracts.setLong(5, new Double(((String) vQueryArgument.get(4))).longValue());
			psServicesContracts.setString(6, (String) vQueryArgument.get(5));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_SERVICES_CONTRACTS_QUERY");
			vResultSetQuery.add(1, psServicesContracts.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// Published only after both queries succeed, so a failure part way leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}// private boolean executeQuerys
}// public class CENCMB_STATES_INSURANCE_INIT_METHOD implements IExecutorMethod
