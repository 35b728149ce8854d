/*
 * Runs one fixed Oracle query and returns its cursor through the IExecutorMethod contract. The
 * query lists the spare parts and loose breakdown lines of an inventory element and all its
 * descendants, limited to one warehouse. A caller either calls init and then execute(), or passes
 * the method name and arguments to the three-argument execute, which first releases the previous
 * statement. prepare borrows a pooled connection when none was set and builds the statement.
 * executeQuerys binds the three values and stores the open ResultSet in vResultSet, where
 * getResultSet and getResults read it.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_QuartersAndDescendants_Query implements IExecutorMethod {
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True while conndbcenman came from setConnection. prepare resets it to false when it borrows
	 * from the pool, and closeStatements returns the connection to the pool only when it is false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any connection already held goes back to the pool under the "dbcenman" name before the
	 * caller's connection replaces it. Setting bSetConnection keeps closeStatements from freeing
	 * the caller's connection.
	 */
	public void setConnection(Connection conn) {
		if (conndbcenman != null)
			refPool.freeConnection("dbcenman","CENMAN_INV_QuartersAndDescendants_Query",conndbcenman);
		conndbcenman = conn;
		bSetConnection = true;
	}

	/**
	 * Returns a one-element vector holding 0; the statement itself is also run with setMaxRows(0),
	 * which means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, because vResultSet stays null until executeQuerys
	 * fills it. The cursor sits at index 1 of the single [name, ResultSet] block, and any other
	 * name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_INV_QUARTERS_AND_DESCENDANTS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init, and nBrowseMode becomes the JDBC result set type of the
	 * statement. SQLExceptions from preparing are wrapped with code -1.
	 */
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
			// Closing first releases the previous statement, and any pooled connection borrowed by
			// an earlier run, before the new arguments are prepared.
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
	 * Both cleanup steps always run, and their failures are collected in strError, so a failing
	 * statement close does not skip the connection release.
	 */
	public void closeStatements() throws SQLException {
		String strError = new String();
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

		ps0 = null;

		// ONLY closes the connections assigned in this taxon
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_INV_QuartersAndDescendants_Query",conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bError = true;
			}
		}
		// Cleared even for a caller-supplied connection, so the next prepare borrows a pooled
		// connection and sets bSetConnection back to false.
		conndbcenman = null;

		// True only when bError is set; the exception then carries every message collected above,
		// after all cleanup is done.
		if (!bError == false)
			throw new SQLException(strError);

	}

	/**
	 * Throws code 6 unless there is exactly one argument block. In the SQL, placeholders 1 and 3
	 * take the inventory element id where each CONNECT BY walk starts, and placeholder 2 takes the
	 * warehouse code. The first UNION branch groups spare parts of breakdowns in that subtree
	 * whose node lies under a node of the chosen warehouse. The second branch adds breakdown lines
	 * with no spare part, with stock, price and node set to 0. The outer select adds STOCK_TOTAL,
	 * the part's stock summed over all warehouses, or 0 when there is none.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// QUERIES
		// Check sum of query arguments (Total number of needed arguments
		// within arguments block and number of queries in this taxon
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// A connection is borrowed only when none is held, and marking bSetConnection false makes
		// closeStatements return it to the pool.
		if (conndbcenman == null) {
			conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
			bSetConnection = false;
		}
		
		// Prepare query 0
		ps0 = conndbcenman
				.prepareStatement(
						"SELECT AUX.* , " + 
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
								"  CENMAN_RPTO_ALMACEN.STOCK , " + 
								"  CENMAN_RPTO_ALMACEN.STOCK_SEG , " + 
								"  CENMAN_RPTO_ALMACEN.IMP_UNITARIO , " + 
								"  CENMAN_RPTO_NODO.ID_NODO, FLG_MANUAL, " + 
								"  CENMAN_RPTO_NODO.COD_FABRICANTE, " + 
								"  (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = CENMAN_RPTO_NODO.COD_FABRICANTE)AS DES_FABRICANTE, " + 
								"   CENMAN_RPTO_NODO.REF_FABRICANTE, " + 
								"   CENMAN_RPTO_NODO.PLANO_REP, " + 
								"   CENMAN_RPTO_NODO.PLANO_AF, " + 
								"   CENMAN_RPTO_NODO.OBSERVACIONES " + 
								"  FROM CENMAN_INV_DESPIECES , CENMAN_REPUESTO , CENMAN_RPTO_NODO , CENMAN_ALMACEN_NODO , CENMAN_RPTO_ALMACEN " + 
								"  WHERE " + 
								"   ( CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO " + 
								"   FROM CENBDE_V_ELEMENTOS " + 
								"   START WITH ID_SECUENCIAL_INVENTARIO = ? " + 
								"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) AND " + 
								"  CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND " + 
								"  CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND " + 
								"  CENMAN_RPTO_NODO.ID_NODO IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " + 
								"   FROM CENBDE_V_ELEMENTOS " + 
								"   START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_ALMACEN_NODO.ID_NODO " + 
								"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " + 
								"  AND CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO " + 
								"  AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN " + 
								"  AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? ) " + 
								"  GROUP BY CENMAN_REPUESTO.ID_RPTO , COD_RPTO , DES_RPTO , DES_RPTO_ALT, INSTALADO_PLANTA , STOCK , STOCK_SEG , IMP_UNITARIO , CENMAN_RPTO_NODO. ID_NODO, FLG_MANUAL, " + 
								"   CENMAN_RPTO_NODO.COD_FABRICANTE, CENMAN_RPTO_NODO.REF_FABRICANTE, CENMAN_RPTO_NODO.PLANO_REP, PLANO_AF,CENMAN_RPTO_NODO. OBSERVACIONES " + 
								"  UNION " + 
								"  SELECT DISTINCT " + 
								"  0 AS ID_RPTO , " + 
								"  NULL AS COD_RPTO , " + 
								"  CENMAN_INV_DESPIECES.DES_DESPIECE AS DESCRIPCION , " + 
								"  CENMAN_INV_DESPIECES.DES_DESPIECE AS DES_RPTO_ALT, " + 
								"  0 AS INSTALADO_PLANTA , " + 
								"   ( SELECT SUM ( CENMAN_INV_DESPIECES.CANTIDAD ) FROM CENMAN_INV_DESPIECES AUX WHERE AUX.ID_DESPIECE = CENMAN_INV_DESPIECES.ID_DESPIECE ) AS CANTIDAD , " + 
								"  0 AS STOCK , 0 AS STOCK_SEG , 0 AS IMP_UNITARIO , 0 AS ID_NODO, FLG_MANUAL, cenman_inv_despieces.cod_FABRICANTE, " + 
								"   (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = cenman_inv_despieces.COD_FABRICANTE)AS DES_FABRICANTE, " + 
								"   cenman_inv_despieces.REF_FABRICANTE, " + 
								"   cenman_inv_despieces.PLANO_RPTO, " + 
								"   cenman_inv_despieces.POSICION, " + 
								"   cenman_inv_despieces.OBSERVACIONES "+
								"  FROM CENMAN_INV_DESPIECES " + 
								"  WHERE " + 
								"   ( CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO " + 
								"   FROM CENBDE_V_ELEMENTOS " + 
								"   START WITH ID_SECUENCIAL_INVENTARIO = ? " + 
								"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) AND " + 
								"  CENMAN_INV_DESPIECES.ID_RPTO IS NULL ) AUX " + 
								"  ORDER BY COD_RPTO , DESCRIPCION"
								, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0); // 0 - no limit (default)
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// Get arguments
			vQueryArgument = (Vector) vArguments.get(0);
			// Each block holds three strings in placeholder order: the element id, the warehouse
			// code, and the element id again.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			// Ids go through Double, so "42" and "42.0" both bind as 42 and "42.9" is truncated to
			// 42. A non-numeric string or a non-String value is reported below as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());

			// Execute query and obtain results
			vResultSetQuery = new Vector(2);
			// vResultSet becomes a one-block vector [query name, open ResultSet], the layout
			// getResultSet reads. It is replaced only after the query has run.
			vResultSetQuery.add(0, "CENMAN_INV_QUARTERS_AND_DESCENDANTS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
