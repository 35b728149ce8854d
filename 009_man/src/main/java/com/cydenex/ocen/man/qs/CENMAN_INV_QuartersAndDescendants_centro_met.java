/*
 * Runs a fixed Oracle query listing the spare parts and loose breakdown lines of an inventory
 * element and its descendants, with centre code and unit of measure, and returns the cursor
 * through IExecutorMethod. init or the three-argument execute supply the arguments. prepare checks
 * them, opens a pooled connection through openConnections when none was supplied, builds the
 * statement and binds both values. executeQuerys then runs it and stores a [name, ResultSet] block
 * in vResultSet. closeStatements frees the statement and, through closeConnections, only
 * connections taken from the pool here.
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

public class CENMAN_INV_QuartersAndDescendants_centro_met implements IExecutorMethod{
	/**
	 * Error text shared by closeStatements, openConnections and closeConnections; each resets it
	 * before appending, so it holds only the failures of the latest of those calls.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections never borrows and closeConnections neither frees nor clears
	 * conndbcenman, so the caller's connection is reused across executions.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	
	/** <p>El Pool es una instancia compartida por todos los taxones de acceso a datos y por ello es una referencia situada aquí.</p> */
	private Pool refPool = Pool.getInstance();

	/** Conexion a la bbdd dbcenman */
	private Connection conndbcenman = null; // dbcenman

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null strLanguage throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;	
	}

	public void setConnection(Connection conn) {
		// A null connection is ignored and whatever is held stays. Otherwise a pool-borrowed
		// connection is returned first; a previous caller-supplied one is simply replaced, since
		// closeConnections skips it.
		if (conn != null) {

			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_INV_QUARTERS_AND_DESCENDANTS_CENTRO_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// If releasing the previous statement fails, its SQLException is wrapped as code -1
			// and the new query is not run.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * A failure closing the statement is thrown at once, without reaching closeConnections.
	 * Otherwise closeConnections runs, and if it fails its own message is thrown.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null; // Esta tiene que estar siempre

		// ONLY closes the connections assigned in this taxon
		if (!bError) {
			if (closeConnections() == false)
				throw new SQLException(strError);
		}
		else
			throw new SQLException(strError);

	}

	/**
	 * Throws code 6 unless there is exactly one argument block, and an SQLException with
	 * strError's text if no connection can be opened. Both placeholders take the inventory element
	 * id where a CONNECT BY walk starts. The first UNION branch groups spare parts whose
	 * breakdowns lie in that subtree and under the part's own node, with stock and cost columns
	 * fixed at 0. The second branch adds breakdown lines without a spare part. The outer
	 * IMP_UNITARIO is NVL(COSTE_MEDIO, PRECIO_FUTURO), which is 0 when both are 0.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// QUERIES
		// Check sum of query arguments (Total number of needed arguments
		// within arguments block and number of queries in this taxon
		
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())  // Open those which are not set
			throw new SQLException(strError);

		// Prepare query 0
		String sQueryToken0 = "SELECT AUX.* , " + 
				"  NVL (AUX.COSTE_MEDIO, AUX.PRECIO_FUTURO) AS IMP_UNITARIO, " + 
				"  NVL ( ( SELECT SUM ( NVL ( CENMAN_RPTO_ALMACEN.STOCK , 0 ) ) " + 
				"FROM CENMAN_RPTO_ALMACEN " + 
				"WHERE ID_RPTO = AUX.ID_RPTO ) , 0 ) AS STOCK_TOTAL " + 
				"  FROM " + 
				"   ( SELECT DISTINCT " + 
				"  CENMAN_REPUESTO.ID_RPTO , " + 
				"  CENMAN_REPUESTO.COD_RPTO , " + 
				"   ( CENMAN_REPUESTO.DES_RPTO ) AS DESCRIPCION , " + 
				"   ( CENMAN_REPUESTO.DES_RPTO_ALT) AS DES_RPTO_ALT, " + 
				"  NVL ( CENMAN_RPTO_NODO.INSTALADO_PLANTA , 0 ) AS INSTALADO_PLANTA , " + 
				"  NVL ( ( SUM ( CENMAN_INV_DESPIECES.CANTIDAD ) ) , 0 ) AS CANTIDAD , " + 
				"  0 as STOCK , " + 
				"  0 as STOCK_SEG , " + 
				"  0 as COSTE_MEDIO, " + 
				"  0 as PRECIO_FUTURO, " + 
				"  CENMAN_RPTO_NODO.ID_NODO, FLG_MANUAL, " + 
				"  CENMAN_RPTO_NODO.COD_FABRICANTE, " + 
				"  (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = CENMAN_RPTO_NODO.COD_FABRICANTE)AS DES_FABRICANTE, " + 
				"   CENMAN_RPTO_NODO.REF_FABRICANTE, " + 
				"   CENMAN_RPTO_NODO.PLANO_REP, " + 
				"   CENMAN_RPTO_NODO.PLANO_AF, " + 
				"   CENMAN_RPTO_NODO.OBSERVACIONES, " + 
				"   CENMAN_INV_DESPIECES.cod_centro, " + 
				"   (SELECT DESCRIPCION FROM cenman_unidades_medida WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD " + 
				"  FROM CENMAN_INV_DESPIECES , CENMAN_REPUESTO , CENMAN_RPTO_NODO " + 
				"  WHERE ( CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO " + 
				"   FROM CENBDE_V_ELEMENTOS " + 
				"   START WITH ID_SECUENCIAL_INVENTARIO = ? " + 
				"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) AND " + 
				"  CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND " + 
				"  CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND " + 
				"  CENMAN_INV_DESPIECES.id_secuencial_inventario IN ( SELECT DISTINCT id_secuencial_inventario " + 
				"   FROM CENBDE_V_ELEMENTOS " + 
				"   START WITH ID_SECUENCIAL_ELEMENTOS = cenman_rpto_nodo.ID_NODO " + 
				"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " + 
				"  GROUP BY CENMAN_REPUESTO.ID_RPTO , COD_RPTO , DES_RPTO , DES_RPTO_ALT, INSTALADO_PLANTA , CENMAN_RPTO_NODO.ID_NODO, FLG_MANUAL, " + 
				"   CENMAN_RPTO_NODO.COD_FABRICANTE, CENMAN_RPTO_NODO.REF_FABRICANTE, CENMAN_RPTO_NODO.PLANO_REP, PLANO_AF,CENMAN_RPTO_NODO. OBSERVACIONES, cod_centro, U_MEDIDA " + 
				"  UNION " + 
				"  SELECT DISTINCT " + 
				"  0 AS ID_RPTO , " + 
				"  NULL AS COD_RPTO , " + 
				"  CENMAN_INV_DESPIECES.DES_DESPIECE AS DESCRIPCION , " + 
				"  CENMAN_INV_DESPIECES.DES_DESPIECE AS DES_RPTO_ALT, " + 
				"  0 AS INSTALADO_PLANTA , " + 
				"   ( SELECT SUM ( CENMAN_INV_DESPIECES.CANTIDAD ) FROM CENMAN_INV_DESPIECES AUX WHERE AUX.ID_DESPIECE = CENMAN_INV_DESPIECES.ID_DESPIECE ) AS CANTIDAD , " + 
				"  0 AS STOCK , 0 AS STOCK_SEG , " + 
				"  0 AS COSTE_MEDIO, 0 AS PRECIO_FUTURO, " + 
				"  0 AS ID_NODO, FLG_MANUAL, cenman_inv_despieces.cod_FABRICANTE, " + 
				"   (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = cenman_inv_despieces.COD_FABRICANTE)AS DES_FABRICANTE, " + 
				"   cenman_inv_despieces.REF_FABRICANTE, " + 
				"   cenman_inv_despieces.PLANO_RPTO, " + 
				"   cenman_inv_despieces.POSICION, " + 
				"   cenman_inv_despieces.OBSERVACIONES , " + 
				"   CENMAN_INV_DESPIECES.cod_centro, " + 
				"   '' as UNIDAD " + 
				"  FROM CENMAN_INV_DESPIECES " + 
				"  WHERE " + 
				"   ( CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO " + 
				"   FROM CENBDE_V_ELEMENTOS " + 
				"   START WITH ID_SECUENCIAL_INVENTARIO = ? " + 
				"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) AND " + 
				"  CENMAN_INV_DESPIECES.ID_RPTO IS NULL ) AUX " + 
				"  ORDER BY COD_RPTO , DESCRIPCION";

		// Define languages token
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Create query and fill arguments
		// Get arguments
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold exactly two values, one per placeholder, or code 1 is thrown.
		if (vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

		// Create statement
		boolean bArrayExpected = false;
		try {
			ps0 = conndbcenman.prepareStatement(sQueryToken0);

			// Fill arguments
			bArrayExpected = false;
			// Values are bound as strings, leaving any numeric conversion to the database. An
			// argument that is not a String raises ClassCastException.
			ps0.setString(1, (String) vQueryArgument.get(0));
			bArrayExpected = false;
			ps0.setString(2, (String) vQueryArgument.get(1));

			ps0.setMaxRows(0); // 0 - no limit (default)
			return;
		}
		catch (ClassCastException ex) {
			// bArrayExpected is false at both binds, so a ClassCastException here reports code 12,
			// "A primitive value was expected".
			throw new GcqsQuerySystemException(
					(bArrayExpected) ? 11
							: 12,
					((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Replaces every non-overlapping match, scanning from the end of the previous one. For
	 * example, "A_X_B_X" with "X" and "ES" copies "A_", appends "ES", resumes after the X, and
	 * ends as "A_ES_B_ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at startIdx each time without advancing it, so the loop
		// could never end.
		if (aOldPattern.equals(""))
			return aInput;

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
	}

	/**
	 * Borrows only when no caller connection was set and none is held. Failure is reported by
	 * returning false, with the message in strError, rather than by throwing.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {

				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_QuartersAndDescendants_centro_met");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees and clears only a pool-borrowed connection. If the release fails it returns false with
	 * the message in strError, and conndbcenman is still cleared.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_INV_QuartersAndDescendants_centro_met", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Must follow prepare, which bound the arguments. A failing query becomes code -1 and anything
	 * else code -2; in both cases vResultSet keeps its previous value.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			// Arguments of query 0 were obtained when preparing.

			// Execute query and obtain results
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_QUARTERS_AND_DESCENDANTS_CENTRO_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
