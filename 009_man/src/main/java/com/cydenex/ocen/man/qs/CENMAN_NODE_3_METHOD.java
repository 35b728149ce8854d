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

/**
 * Runs four queries in a fixed order. Each result is kept at positions 0 to 3 as a two-element
 * Vector of query name and ResultSet. getResultSet, getMaxNumberOfRecords and the argument blocks
 * all rely on that same order.
 */
public class CENMAN_NODE_3_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once this is true, openConnections and closeConnections leave the connection alone. A
	 * connection passed to setConnection is never taken from or returned to the pool here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psMainWarehouse = null;
	private PreparedStatement psSparePartsMaterialCost = null;
	private PreparedStatement psOwnMaterialCost = null;
	private PreparedStatement psExternalMaterialCost = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Inicializa el conjunto de atributos del método
	 *
	 * @param strMethod Nombre del método
	 * @param vArgumentValues Argumentos de entrada al método
	 * @param lUserId Identificador del usuario que invoca el método
	 * @param strUserName Nombre del usuario que invoca el método
	 * @param lProfileId Identificador del perfil del usuario que invoca el
	 * método
	 * @param strLanguage Lenguaje del usuario que invoca el método
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null strLanguage throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Establece la conexión a las bases de datos
	 *
	 * @param conn BD conectada de CENMAN
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// A pooled connection still held is returned while bSetConnection is still false,
			// because once the flag is set closeConnections no longer frees it. A null conn is
			// ignored and leaves the current state as it is.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Obtiene el número máximo de registros que tendrán las queries
	 *
	 * @return Vector con el número de registros definido para cada query
	 */
	public Vector getMaxNumberOfRecords() {
		// One entry per query, in the same order as the results.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Obtiene el ResultSet asociado a la query
	 *
	 * @param strQueryName Nombre de la query correspondiente a la búsqueda
	 * @return ResultSet asociado a la query enviada
	 * @exception NameNotFoundException Generada cuando no se encuentra el nombre
	 * de la query
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// vResultSet stays null until an execute call succeeds, so asking for a result before that
		// throws NullPointerException. Each index here must match the position used in
		// executeQuerys.
		if (strQueryName.equals("CENMAN_EM_MAIN_WAREHOUSE_BY_NODE_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENMAN_EM_SPAREPARTSMATERIALCOSTQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else if (strQueryName.equals("CENMAN_EM_OWNMATERIALCOSTQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		} else if (strQueryName.equals("CENMAN_EM_EXTERNALMATERIALCOSTQUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 * Ejecuta las queries que contiene el método
	 *
	 * @return True cuando se ejecuta correctamente
	 * @exception GcqsQuerySystemException Cuando se produce una excepción en la
	 * invocación de la búsqueda
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Ejecuta las queries que contiene el método con el modo de navegación
	 * indicado para los ResultSet
	 *
	 * @param nBrowseMode Tipo de navegación de los ResultSet
	 * @return True cuando se ejecuta correctamente
	 * @exception GcqsQuerySystemException Cuando se produce una excepción en la
	 * invocación de la búsqueda
	 */
	public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Uses the arguments given to init. Like the three-argument form, it closes the
			// statements of a previous run first.
			closeStatements();
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Ejecuta el método y todas las queries que contiene sobreescribiendo
	 * parámetros del método
	 *
	 * @param strMethod Nombre del método
	 * @param vArgumentsParam Argumentos de entrada al método
	 * @return True cuando se ejecuta correctamente
	 * @exception GcqsQuerySystemException Cuando se produce una excepción en la
	 * invocación de la búsqueda
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Ejecuta el método y todas las queries que contiene sobreescribiendo
	 * parámetros del método, con el modo de navegación indicado para los
	 * ResultSet
	 *
	 * @param strMethod Nombre del método
	 * @param vArgumentsParam Argumentos de entrada al método
	 * @param nBrowseMode Tipo de navegación de los ResultSet
	 * @return True cuando se ejecuta correctamente
	 * @exception GcqsQuerySystemException Cuando se produce una excepción en la
	 * invocación de la búsqueda
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Closes the previous statements and their ResultSets and returns a pooled connection
			// before the new arguments are taken. If that fails, the SQLException becomes code -1
			// and strMethodName and vArguments keep their old values.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Obtiene el array con los datos recuperados de las búsquedas queries
	 *
	 * @return array con los datos recuperados de cada query del método
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Cierra todas las queries
	 *
	 * @exception SQLException Cuando se genera una excepción SQLException en la
	 * invocación de la query
	 */
	public void closeStatements()
			throws SQLException {
		strError = new String();
		boolean bError = false;
		// Each statement is closed in its own try, so one failure does not stop the rest, and each
		// field is set to null whether or not close succeeded. Closing a statement also closes its
		// ResultSet, so results returned by getResultSet are unusable afterwards.
		try {
			if (psMainWarehouse != null)
				psMainWarehouse.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMainWarehouse = null;
		try {
			if (psSparePartsMaterialCost != null)
				psSparePartsMaterialCost.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSparePartsMaterialCost = null;
		try {
			if (psOwnMaterialCost != null)
				psOwnMaterialCost.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psOwnMaterialCost = null;
		try {
			if (psExternalMaterialCost != null)
				psExternalMaterialCost.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExternalMaterialCost = null;
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepara el método donde se configuran todas las queries y se asignan los
	 * argumentos a cada query
	 *
	 * @param nBrowseMode Tipo de navegación de los ResultSet
	 * @exception SQLException Cuando se genera una excepción SQLException en la
	 * invocación de la query
	 * @exception GcqsQuerySystemException Cuando se produce una excepción en la
	 * invocación de la búsqueda
	 */
	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException {
		// vArguments must hold exactly four blocks, one per query. Block 0 is the element id for
		// the warehouse query and block 1 the spare-parts action id. Blocks 2 and 3 hold an action
		// id and a scope for the own and external material queries.
		if (vArguments.size() != 4)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Almacén por defecto del primer nodo encontrado subiendo por la jerarquía de elementos
		String sqlMainWarehouse = "SELECT COD_ALMACEN   FROM CENMAN_ALMACEN_NODO ,    ( SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL   \t\t \t FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL\t\t\t   \t\t\t ) PRUEBAS   WHERE   CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO = 1   AND CENMAN_ALMACEN_NODO.ID_NODO = PRUEBAS.ID_SECUENCIAL_ELEMENTOS   AND ROWNUM=1";
		// The single placeholder is the element id, bound in executeQuerys. ROWNUM=1 limits the
		// result to at most one row, and it is empty when no node on the path has
		// FLG_ALMACEN_DEFECTO = 1.
		sqlMainWarehouse = replaceLanguage(sqlMainWarehouse, "LAN_i18N", strLanguageUser);
		psMainWarehouse = conndbcenman.prepareStatement(sqlMainWarehouse, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a limit of 0 means no row limit.
		psMainWarehouse.setMaxRows(0);
		String sqlSparePartsMaterialCost = "SELECT CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO ,   \t CENMAN_REPUESTO.DES_RPTO ,   CENMAN_REPUESTO.DES_RPTO_ALT,   \t CENMAN_EM_AC_MTO_REPUESTOS.IMP_UNITARIO ,   \t CENMAN_EM_AC_MTO_REPUESTOS.CAN_PREVISTA ,   \t CENMAN_EM_AC_MTO_REPUESTOS.ID_REPUESTO ,    CENMAN_EM_AC_MTO_REPUESTOS.COD_ALMACEN ,   \t CENMAN_EM_AC_MTO_REPUESTOS.OPTIMIST_LOCK,   CENMAN_REPUESTO.U_MEDIDA,   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA,   CENMAN_EM_AC_MTO_REPUESTOS.COD_CENTRO   FROM CENMAN_REPUESTO , CENMAN_EM_AC_MTO_REPUESTOS , CENMAN_EM_ACCION_MANTENIMIENTO   WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_REPUESTOS.ID_ACCION_MTO ) AND   \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   \t ( CENMAN_EM_AC_MTO_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO )   ORDER BY COD_RPTO , COD_ALMACEN";
		sqlSparePartsMaterialCost = replaceLanguage(sqlSparePartsMaterialCost, "LAN_i18N", strLanguageUser);
		// Unlike the other queries, this argument is bound during prepare and passed as the raw
		// String, without numeric conversion.
		Vector vQueryArgument = (Vector) vArguments.get(1);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// bArrayExpected is never true, so a non-String argument always reports code 12, "A
		// primitive value was expected".
		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String strSparePartsArgument = (String) vQueryArgument.get(0);
			// Prepared with nBrowseMode, so this ResultSet has the browse mode the caller asked
			// for, like the other queries.
			psSparePartsMaterialCost = conndbcenman.prepareStatement(sqlSparePartsMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psSparePartsMaterialCost.setMaxRows(0);
			psSparePartsMaterialCost.setString(1, strSparePartsArgument);
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected) ? 11L : 12L, ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
		String sqlOwnMaterialCost = "SELECT CENMAN_EM_AC_MTO_MATERIAL.IMP_TOTAL,                        CENMAN_EM_AC_MTO_MATERIAL.DES_MATERIAL,                        CENMAN_EM_AC_MTO_MATERIAL.ID_MATERIAL,                        CENMAN_EM_AC_MTO_MATERIAL.OPTIMIST_LOCK           FROM CENMAN_EM_AC_MTO_MATERIAL           WHERE ( CENMAN_EM_AC_MTO_MATERIAL.ID_ACCION_MTO = ? ) AND   ( CENMAN_EM_AC_MTO_MATERIAL.COD_AMBITO = ? )";
		sqlOwnMaterialCost = replaceLanguage(sqlOwnMaterialCost, "LAN_i18N", strLanguageUser);
		psOwnMaterialCost = conndbcenman.prepareStatement(sqlOwnMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psOwnMaterialCost.setMaxRows(0);
		String sqlExternalMaterialCost = "SELECT CENMAN_EM_AC_MTO_MATERIAL.ID_MATERIAL ,        CENMAN_EM_AC_MTO_MATERIAL.DES_MATERIAL ,     \t CENMAN_EM_AC_MTO_MATERIAL.IMP_UNITARIO ,     \t CENMAN_EM_AC_MTO_MATERIAL.CAN_PREVISTA ,     \t CENMAN_EM_AC_MTO_MATERIAL.OPTIMIST_LOCK     FROM  CENMAN_EM_AC_MTO_MATERIAL ,     \t CENMAN_EM_ACCION_MANTENIMIENTO     WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_MATERIAL.ID_ACCION_MTO ) AND     \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND     \t ( UPPER ( CENMAN_EM_AC_MTO_MATERIAL.COD_AMBITO ) = ? )";
		sqlExternalMaterialCost = replaceLanguage(sqlExternalMaterialCost, "LAN_i18N", strLanguageUser);
		// COD_AMBITO is upper-cased before comparison, so the scope argument in block 3 only
		// matches when given in upper case; the own material query compares it as given.
		psExternalMaterialCost = conndbcenman.prepareStatement(sqlExternalMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psExternalMaterialCost.setMaxRows(0);
	}

	/**
	 * Sustituye todas las ocurrencias de un patrón por otro texto
	 *
	 * @param aInput Query con el patrón a sustituir
	 * @param aOldPattern Patrón a sustituir
	 * @param aNewPattern Texto que reemplaza al patrón
	 * @return Query con todas las ocurrencias del patrón sustituidas
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Without this check indexOf("") would match at startIdx on every pass without advancing,
		// and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces non-overlapping matches from left to right; for example
		// replaceLanguage("A_X_X", "X", "ES") gives "A_ES_ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Obtiene las conexiones a las bases de datos
	 *
	 * @return true si las conexiones se obtienen correctamente
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Fetches from the pool only when no connection was supplied and none is held, so a held
		// pooled connection is reused across runs.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_NODE_3_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Cierra las conexiones a las bases de datos
	 *
	 * @return true si las conexiones se liberan correctamente
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_NODE_3_METHOD", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Ejecuta todas las queries asociadas al método e informa ResultSet de cada
	 * query
	 *
	 * @return true cuando las queries se ejecutan correctamente
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are gathered in a local Vector and published only after all four queries
			// ran. A failure part way leaves vResultSet with the previous run's results, or null.
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id arrives as a String, is parsed as a double and then truncated: "12" and
			// "12.9" both bind 12, and "1e3" binds 1000. A non-numeric value throws
			// NumberFormatException, reported as code -2.
			psMainWarehouse.setLong(1, (new Double((String) vQueryArgument.get(0)).longValue()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_MAIN_WAREHOUSE_BY_NODE_QUERY");
			vResultSetQuery.add(1, psMainWarehouse.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_SPAREPARTSMATERIALCOSTQUERY");
			vResultSetQuery1.add(1, psSparePartsMaterialCost.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			Vector vQueryArgument1 = (Vector) vArguments.get(2);
			// Blocks 2 and 3 need exactly two values: the action id, then the scope string.
			if (vQueryArgument1.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psOwnMaterialCost.setLong(1, (new Double((String) vQueryArgument1.get(0)).longValue()));
			psOwnMaterialCost.setString(2, (String) vQueryArgument1.get(1));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENMAN_EM_OWNMATERIALCOSTQUERY");
			vResultSetQuery2.add(1, psOwnMaterialCost.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			Vector vQueryArgument2 = (Vector) vArguments.get(3);
			if (vQueryArgument2.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psExternalMaterialCost.setLong(1, (new Double((String) vQueryArgument2.get(0)).longValue()));
			psExternalMaterialCost.setString(2, (String) vQueryArgument2.get(1));
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENMAN_EM_EXTERNALMATERIALCOSTQUERY");
			vResultSetQuery3.add(1, psExternalMaterialCost.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			vResultSet = vResultSetAux;
			return (true);
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
