/*
 * Runs one fixed spare-parts search against the pooled "dbcenman" database and returns its
 * ResultSet under the name CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_QUERY. A caller calls init, or
 * the execute overload that takes a method name and arguments, and then execute. Execute opens or
 * reuses a connection, builds and prepares the SQL, binds 44 string arguments to its 45
 * placeholders and stores the result in vResultSet, which getResultSet or getResults then read.
 * Connections come from the pool unless setConnection supplied one, in which case the open and
 * close helpers leave it alone. Results must be read before closeStatements, because closing the
 * statement closes its ResultSet.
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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD implements IExecutorMethod {
	private String strError				= null;
	private String strMethodName		= null;
	/**
	 * Holds one block per query. This class runs one query, so prepare requires exactly one
	 * element, itself a Vector of 44 String arguments.
	 */
	private Vector vArguments			= null;
	/**
	 * After a successful execute this is a one-element Vector whose element is [query name,
	 * ResultSet]. It is null until then.
	 */
	private Vector vResultSet			= null;
	/**
	 * True once setConnection supplied an external connection. From then on openConnections and
	 * closeConnections never fetch from or return to the pool.
	 */
	private boolean bSetConnection		= false;
	private String strLanguageUser		= null;

	/**
	 * Recreated by every prepare, and closed and cleared by closeStatements.
	 */
	private PreparedStatement psQuery = null;

	private Pool refPool = null;
	private Connection connDbCenman = null ;

	public CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD() {
		super();
		refPool = Pool.getInstance();
	}

	/**
	 * Only the method name, language and arguments are kept, and the user, profile and country
	 * values are ignored. The language is upper-cased here and later substituted into the SQL, so
	 * a null language throws a NullPointerException.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection still held is returned first,
	 * so it is not lost when the field is overwritten, and from then on the caller owns the
	 * connection's lifetime.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			connDbCenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always a single entry of 0, and prepare's setMaxRows(0) likewise sets no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the one query name is recognised, and any other name throws NameNotFoundException with
	 * code 13. The method reads element 1 of the first block in vResultSet, so execute must have
	 * succeeded first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * SQL errors from prepare are wrapped as GcqsQuerySystemException with code -1, and errors
	 * from the argument checks pass through unchanged. The no-argument overload uses
	 * TYPE_FORWARD_ONLY, while a scrollable type lets the caller move back through the rows.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the two-argument form, this one first calls closeStatements, which closes the
	 * previous statement and returns a pooled connection, so prepare opens a fresh one. A failure
	 * to close ends the run before the new arguments are stored.
	 */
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * The statement reference is cleared even when closing it fails, and a single SQLException
	 * reports the failure.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psQuery != null) {
				psQuery.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
		// Because || stops at a true bError, the connection is released only when the statement
		// closed without error.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, matching the single query, and anything else
		// fails with code 6. The connection is opened only after this check, so a wrong block
		// count leaves no connection held.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Most filters are paired with a flag parameter: a flag of 0 disables that filter
		String sQuery = "SELECT    DISTINCT CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO_ALT ,    CENMAN_REPUESTO.DES_RPTO_ALT ,    CENMAN_REPUESTO.COD_RPTO ,    ( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO    FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO," + 
				"    CENMAN_REPUESTO.DES_RPTO ,    ( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,    CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,    'aux' AS AUX,    CENMAN_RPTO_NODO.ID_NODO,    CENMAN_RPTO_NODO.REF_FABRICANTE,    CENMAN_RPTO_NODO.DES_NODAL,    CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD,    CENMAN_RPTO_NODO.PLANO_REP,    CENMAN_RPTO_NODO.PLANO_AF," + 
				"    CENMAN_RPTO_NODO.MATERIAL,    CENMAN_RPTO_NODO.INSTALADO_PLANTA,    CENMAN_RPTO_NODO.INTERCAMBIABLES,    CENMAN_RPTO_NODO.SUPLIER_NAME,    CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,    DECODE((SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO),0,0,1) AS GRUPO_REPUESTOS," + 
				"CENMAN_RPTO_NODO.OBSERVACIONES,    CENMAN_REPUESTO.COD_BARRAS,    CENMAN_REPUESTO.ALMACENABLE,    CENMAN_REPUESTO.DES_LARGA," + 
				"    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_UN_COMPRA,   \tCENMAN_RPTO_ALMACEN.STOCK_SEG,   \tCENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,   \tCENMAN_RPTO_ALMACEN.PTO_PEDIDO" + 
				"   FROM    CENMAN_REPUESTO ,    CENMAN_RPTO_NODO ,    CENMAN_RPTO_KIT ,    ( SELECT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    UNION    SELECT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 <> ? )    START WITH ID_SECUENCIAL_ELEMENTOS =" + 
				" ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    ) ELES ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,    CENMAN_INV_GRUPO_RPTO,    CENMAN_GRUPO_RPTO,    CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN   WHERE    ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND" + 
				"    ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND" + 
				"    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO ) AND    ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) AND    ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO =? OR" + 
				" 0=? ) AND    (CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.id_tipo_grupo_rpto) AND    (CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELES.ID_SECUENCIAL_INVENTARIO) AND    (CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)  " + 
				" AND    (0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND    (0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? )AND    (CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AND    (0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN(SELECT ID_ALMACEN FROM    CENMAN_GRUPO_ALMACEN_LISTA WHERE CENMAN_GRUPO_ALMACEN_LISTA.ID_GRUPO_ALMACEN =? )))" + 
				"    AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )    AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )    AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )    AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT))";
		// LAN_i18N appears inside the CENBDT_TRASLATE_VIEWID calls. It is replaced as text with
		// the upper-cased user language, so the language becomes part of the SQL text rather than
		// a bound parameter, and the placeholder count stays at 45.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		psQuery = connDbCenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of 0 means no limit under JDBC, so every matching row is returned.
		psQuery.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right. For input "X LAN_i18N Y" with
	 * replacement ES, the text before the match is copied, ES is appended, scanning resumes after
	 * the match and the tail " Y" is added, giving "X ES Y".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// indexOf finds an empty pattern at every position, so without this return startIdx would
		// never advance and the loop would not end.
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
	}

	/**
	 * Returns false and records the message in strError instead of throwing, and prepare turns
	 * that into an SQLException. A connection already held is reused.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (connDbCenman == null) {
					connDbCenman = refPool.getConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" +excp.getMessage() + "\r\n";
				bOk = false;
			}

		}
		return bOk;
	}

	/**
	 * Only a pooled connection is returned and the field cleared. An external connection from
	 * setConnection is kept for its owner.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (connDbCenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD", connDbCenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" +excp.getMessage() + "\r\n";
				bOk = false;
			}
			connDbCenman = null;
		}
		return bOk;
	}

	/**
	 * vResultSet is replaced only on success, so after a failure it still holds the previous run's
	 * blocks.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// 44 arguments fill 45 placeholders because one argument is bound twice.
			if (vQueryArgument.size() != 44) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// Argument 5 (start element) is bound to both hierarchical START WITH clauses of the ELES subquery
			psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			psQuery.setString(2, (String)vQueryArgument.get(1));
			// Numeric arguments arrive as strings and pass through Double before truncation, so
			// "2.9" binds as 2. A non-numeric or null string raises an exception that ends up as
			// code -2.
			psQuery.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(4, (String)vQueryArgument.get(3));
			// Placeholder 6 is the 0 <> ? test of the UNION's second branch and takes argument 4.
			// When that argument is non-zero, the branch returns the whole subtree under the start
			// element, so the functional-code and item filters no longer narrow ELES.
			psQuery.setLong(5, (new Double((String)vQueryArgument.get(5))).longValue());
			psQuery.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue());
			psQuery.setLong(7, (new Double((String)vQueryArgument.get(5))).longValue());
			// Argument 6 roots the separate ELEMENTOS subtree, which limits
			// CENMAN_RPTO_NODO.ID_NODO. From here each filter takes its value and then its flag,
			// for example the warehouse code in argument 7 and its flag in argument 8.
			psQuery.setLong(8, (new Double((String)vQueryArgument.get(6))).longValue());
			psQuery.setString(9, (String)vQueryArgument.get(7));
			psQuery.setLong(10, (new Double((String)vQueryArgument.get(8))).longValue());
			psQuery.setString(11, (String)vQueryArgument.get(9));
			psQuery.setLong(12, (new Double((String)vQueryArgument.get(10))).longValue());
			psQuery.setString(13, (String)vQueryArgument.get(11));
			psQuery.setLong(14, (new Double((String)vQueryArgument.get(12))).longValue());
			psQuery.setString(15, (String)vQueryArgument.get(13));
			psQuery.setLong(16, (new Double((String)vQueryArgument.get(14))).longValue());
			psQuery.setString(17, (String)vQueryArgument.get(15));
			psQuery.setLong(18, (new Double((String)vQueryArgument.get(16))).longValue());
			psQuery.setString(19, (String)vQueryArgument.get(17));
			psQuery.setLong(20, (new Double((String)vQueryArgument.get(18))).longValue());
			psQuery.setString(21, (String)vQueryArgument.get(19));
			psQuery.setLong(22, (new Double((String)vQueryArgument.get(20))).longValue());
			psQuery.setString(23, (String)vQueryArgument.get(21));
			psQuery.setLong(24, (new Double((String)vQueryArgument.get(22))).longValue());
			psQuery.setString(25, (String)vQueryArgument.get(23));
			psQuery.setLong(26, (new Double((String)vQueryArgument.get(24))).longValue());
			psQuery.setString(27, (String)vQueryArgument.get(25));
			psQuery.setLong(28, (new Double((String)vQueryArgument.get(26))).longValue());
			psQuery.setString(29, (String)vQueryArgument.get(27));
			// The spare-part group id is bound as a number, unlike most value filters, and its
			// flag follows at argument 30.
			psQuery.setLong(30, (new Double((String)vQueryArgument.get(28))).longValue());
			psQuery.setLong(31, (new Double((String)vQueryArgument.get(29))).longValue());
			// From the supplier filter on, some pairs are written flag first, so the flag is bound
			// before its pattern here and for the drawing filter.
			psQuery.setLong(32, (new Double((String)vQueryArgument.get(30))).longValue());
			psQuery.setLong(33, (new Double((String)vQueryArgument.get(31))).longValue());
			psQuery.setString(34, (String)vQueryArgument.get(32));
			psQuery.setLong(35, (new Double((String)vQueryArgument.get(33))).longValue());
			psQuery.setString(36, (String)vQueryArgument.get(34));
			psQuery.setLong(37, (new Double((String)vQueryArgument.get(35))).longValue());
			// Warehouse-group id, enabled by the flag bound just above it. The storable, barcode
			// and long-description filters that follow go back to value first, then flag.
			psQuery.setLong(38, (new Double((String)vQueryArgument.get(36))).longValue());
			psQuery.setLong(39, (new Double((String)vQueryArgument.get(37))).longValue());
			psQuery.setLong(40, (new Double((String)vQueryArgument.get(38))).longValue());
			psQuery.setString(41, (String)vQueryArgument.get(39));
			psQuery.setLong(42, (new Double((String)vQueryArgument.get(40))).longValue());
			psQuery.setString(43, (String)vQueryArgument.get(41));
			psQuery.setLong(44, (new Double((String)vQueryArgument.get(42))).longValue());
			// The last placeholder is the flag of the NOT IN CENMAN_RPTO_KIT test and has no value
			// partner.
			psQuery.setLong(45, (new Double((String)vQueryArgument.get(43))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_QUERY");
			// The ResultSet is stored unread and stays usable only until closeStatements closes
			// psQuery.
			vResultSetQuery.add(1, psQuery.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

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
