package com.cydenex.ocen.bdi.ig.qs;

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
 * Ejecutor de queries.
 */
public class CENBDT_IG_FILTER_MANAGE_INFO_BY_IG_METHOD implements
		IExecutorMethod {

	/**
	 * Reset by every open and close step. It carries the text of the SQLException thrown when one
	 * of them fails.
	 */
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Once true, no code here sets it back to false, so the connection stays owned by the caller.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	// ------------------------------
	// Definición de Queries.
	// ------------------------------
	// EJEMPLO: definir un objeto PreparedStatement por cada query del método.
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	/**
	 * Constructor.
	 */
	public CENBDT_IG_FILTER_MANAGE_INFO_BY_IG_METHOD() {
	}

	/**
	 * Inicializa las propiedades del objeto ejecutor.
	 * 
	 * @param strMethod
	 *            Nombre del método a ejecutar.
	 * @param vArgumentValues
	 *            Vector con los bloques de valores de los argumentos de cada
	 *            queries.
	 * @param lUserId
	 *            Identificador del usuario.
	 * @param strUserName
	 *            Nombre del usuario.
	 * @param lProfileId
	 *            Identificador del perfil del usuario.
	 * @param strLanguage
	 *            Lenguaje del usuario (ISO 639).
	 * @param strCountry
	 *            Pais del usuario (ISO 3166).
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {

		/***************************************************************************
		 * PERSONALIZAR POR APLICACION. Modificar los parametros.
		 **************************************************************************/

		// Nombre del método.
		strMethodName = strMethod;

		// Información del usuario.
		strLanguageUser = strLanguage.toUpperCase();

		// Argumentos del método.
		vArguments = vArgumentValues;

	}

	/**
	 * Establece una conexión.
	 */
	public void setConnection(Connection conn) {

		// A null connection is ignored. Otherwise any pooled connection still held is returned
		// first. From then on the connection belongs to the caller: closeConnections never frees
		// it and openConnections never replaces it.
		if (conn != null) {

			closeConnections();

			conndbcenbdi = conn;

			bSetConnection = true;

		}

	}

	/**
	 * Devuelve un vector que contiene el número máximo de registros a recoger
	 * de la base de datos con la ejecución de las queries.
	 */
	public Vector getMaxNumberOfRecords() {

		/***************************************************************************
		 * PERSONALIZAR POR APLICACION. Modificar los parametros.
		 **************************************************************************/

		// Devuelve un vector con el número de registros que puede recoger la
		// select de cada query.
		// El número de elementos del vector ha de ser igual a la cantidad de
		// queries del método.
		// Si el número de registros para una query en concreto es distinto a
		// cero, limita el número de registros recogidos en esa query.
		Vector vMaxNumberOfRecords = new Vector<Integer>(2);

		// One entry per query, in query order; 0 puts no limit on either.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * Recoge el ResultSet correspondiente a la query.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		/***************************************************************************
		 * PERSONALIZAR POR APLICACION. Modificar los parametros.
		 **************************************************************************/

		// Devuelve el recordset de la query solicitada.
		if (strQueryName.equals("CENBDT_IG_FILTER_MANAGE_INFO_BY_IG_QUERY")) {
			// This only works after a successful execute; before that vResultSet is null. Entry 0
			// belongs to the first query, and element 1 of that entry is its ResultSet.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName
				.equals("CENBDT_IG_PROPERTIES_MANAGE_INFO_BY_IG_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else {
			// Any other name is rejected with code 13, including the same name in a different
			// letter case.
			throw new NameNotFoundException(13L, strQueryName);
		}

	}

	/**
	 * Ejecuta las queries del método y devuelve los resultados.
	 */
	public boolean execute() throws GcqsQuerySystemException {

		// The default browse mode is forward-only.
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Ejecuta las queries del método y devuelve los resultados.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		// A GcqsQuerySystemException passes through unchanged; SQL errors from prepare become code
		// -1.
		try {

			// Cierra las estructuras de datos necesarias para la ejecución de
			// las queries.
			closeStatements();

			// Prepara las queries.
			prepare(nBrowseMode);

			// Ejecuta las queries.
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1L, ex.toString());

		}

	}

	/**
	 * Ejecuta las queries del método y devuelve los resultados.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Ejecuta las queries del método y devuelve los resultados.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {

		// closeStatements releases both statements and, unless the caller supplied the connection,
		// returns it to the pool, so prepare then takes a new one.
		try {

			// Cierra las estructuras de datos necesarias para la ejecución de
			// las queries.
			closeStatements();

			// Actualiza el nombre del método.
			strMethodName = strMethod;

			// Actualiza los argumentos del método.
			vArguments = vArgumentsParam;

			// Prepara las queries.
			prepare(nBrowseMode);

			// Ejecuta las queries.
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1L, ex.toString());

		}

	}

	/**
	 * Recoge los resultados de la ejecución de las queries.
	 */
	public Vector getResults() {

		return vResultSet;

	}

	/**
	 * Cierra las estructuras necesarias para la ejecución de las queries y la
	 * obtención de resultados.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();

		boolean bError = false;

		// ---------------------------------------------------------
		// EJEMPLO: Cerrar todos los Statements utilizados en las
		// queries.
		// ---------------------------------------------------------

		// Querys.
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare starts from a new statement.
		ps0 = null;

		try {
			if (ps1 != null) {
				ps1.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps1 = null;

		// closeConnections is reached only when both statements closed, and it resets strError. So
		// the thrown message holds either the statement errors or the pool error, never both.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}

	/**
	 * Prepara las queries del método.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		/***************************************************************************
		 * PERSONALIZAR POR APLICACION. Modificar cada queries.
		 **************************************************************************/

		// Comprueba si coincide el número de bloques de los valores de los
		// argumentos que se pasan con
		// el número de queries que tiene el método.
		if (vArguments.size() != 2) {

			// Exactly one argument block is required per query. This is checked before any
			// connection is taken.
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		}

		// Abre las conexiones necesarias.
		if (!openConnections()) {

			// strError holds the pool message written by openConnections.
			throw new SQLException(strError);

		}

		// Prepara las queries.

		// ---------------------------------------------------------
		// EJEMPLO: Generar una por cada query definida.
		// ---------------------------------------------------------
		String sQueryToken0 = "SELECT DISTINCT "
				+ " CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, "
				+ " (SELECT DESCRIPTION FROM CENBDT_TYPE_INFO_MANAGE WHERE "
				+ "CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = "
				+ "CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE) || ' - ' "
				+ "|| "
				+ " (SELECT CENBDT_SORT_CRITERIA.DESCRIPTION FROM "
				+ "CENBDT_SORT_CRITERIA, "
				+ "CENBDT_TYPE_INFO_MANAGE WHERE "
				+ "CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = "
				+ "CENBDT_SORT_CRITERIA .ID_MANAGE_CRITERIA AND "
				+ " CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = "
				+ "CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE "
				+ "AND CENBDT_SORT_CRITERIA.ID_SORT_TYPE = "
				+ "CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE) " + "AS DESCRIPCION,"
				+ " "
				+ " (SELECT DESCRIPTION FROM CENBDT_FILTER_PERIOD WHERE "
				+ "CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD = ? ) AS COD_PERIODICITY, "
				+ " ? AS ID_FILTER_PERIOD "
				+ " FROM CENBDT_INFO_MANAGEMENT "
				+ " WHERE ID_INFO_MANAGEMENT = ?";

		// Traducimos la query.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);

		// Generamos el objeto.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		// 0 is the JDBC value for no row limit.
		ps0.setMaxRows(0);

		// ---------------------------------------------------------
		// EJEMPLO.
		// ---------------------------------------------------------
		String sQueryToken1 = "SELECT DISTINCT "
				+ "  CENBDT_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT AS ID_GROUP_INFO, "
				+ "  1 AS TIPO_CAMPO, "
				+ "  CENBDT_INFO_MANAGE_PROP.ID_PROPERTY, "
				+ "  DECODE(IS_VALUE_BOOLEAN, 1, 0, "
				+ "DECODE (IS_VALUE_STRING, 1, 1, "
				+ "DECODE (IS_VALUE_NUMBER, 1, 2, "
				+ "DECODE(IS_VALUE_DATE, 1, 3, 0)))) AS TIPO_VALOR,"
				+ "  CENBDT_PROPERTIES.DESCRIPTION, "
				+ "  CENBDT_PROPERTIES.editable_historic_gen as editable, "
				+ "  CENBDT_PROPERTIES.visible_historic_query as visible, "
				+ "  CENBDT_INFO_MANAGE_PROP.default_value as default_value "
				+ "  FROM CENBDT_PROPERTIES, CENBDT_INFO_MANAGE_PROP "
				+ "  WHERE ID_INFO_MANAGEMENT = ?   "
				+ "AND CENBDT_PROPERTIES.ID_PROPERTY = CENBDT_INFO_MANAGE_PROP.ID_PROPERTY";

		// Traducimos la query.
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",
				strLanguageUser);

		// Generamos el objeto.
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);

	}

	/**
	 * Recoge un String y, si en el aparece el token que se le indica, lo
	 * sustituye por el dato que se le indica.
	 */
	static public String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {

		// An empty pattern would be found at every index without startIdx advancing, so the loop
		// would never end. The input is returned unchanged instead.
		if (aOldPattern.equals("")) {

			return aInput;

		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;

		int idxOld = 0;

		// Replaces every non-overlapping occurrence from left to right. startIdx moves past each
		// match, so replacing "XX" with "Y" in "aXXbXX" gives "aYbY", and inserted text is never
		// scanned again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append(aInput.substring(startIdx, idxOld));

			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();

		}

		// Appends the text after the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));

		return result.toString();

	}

	/**
	 * Abre las conexiones necesarias para la ejecución de las queries.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// Declaramos una conexión por cada tipo de base de datos que compone la
		// aplicación.

		if (!bSetConnection) {
			// Conexión de la base de datos "dbcenbdi".
			try {
				// A pooled connection still held from an earlier prepare is reused rather than
				// requesting another.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool
							.getConnection(
									"dbcenbdi",
									"CENBDT_IG_FILTER_MANAGE_INFO_BY_IG_METHOD");

				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;

	}

	/**
	 * Cierra las conexiones abiertas.
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		// Liberamos las conexiones. Se liberan todas aunque haya error.

		if (!bSetConnection) {

			// Conexión de la base de datos "dbcenbdi".
			try {
				if (conndbcenbdi != null) {
					refPool
							.freeConnection(
									"dbcenbdi",
									"CENBDT_IG_FILTER_MANAGE_INFO_BY_IG_METHOD",
									conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the same connection is never handed back to the
			// pool twice.
			conndbcenbdi = null;
		}
		return bOk;

	}

	/**
	 * Ejecuta las queries del método.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		/***************************************************************************
		 * PERSONALIZAR POR APLICACION. Modificar cada queries.
		 **************************************************************************/

		try {

			// Vector para almacenar los vectores que contienen los recordsets.
			Vector vResultSetAux = new Vector<Vector>(2);

			// Variable auxiliar para recoger los argumentos del método.
			Vector vQueryArgument;

			// Variable auxiliar para almacenar el recordset de la query.
			Vector vResultSetQuery;

			// ---------------------------------------------------------
			// EJEMPLO: Obtener todos los argumentos del método.
			// ---------------------------------------------------------

			vQueryArgument = (Vector) vArguments.get(0);

			// Comprueba el número de argumentos que se recogen.
			if (vQueryArgument.size() != 2) {

				// Block 0 must carry exactly two values: one for both period placeholders and one
				// for ID_INFO_MANAGEMENT.
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			}

			// Obtenemos cada argumento en función de su tipo.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());
			// The first value fills both the period subquery and the ID_FILTER_PERIOD column. The
			// second value is the ID_INFO_MANAGEMENT filter. Each string is parsed as a double and
			// truncated toward zero, so "12.9" binds 12.
			ps0.setLong(2, new Double((String) vQueryArgument.get(0))
					.longValue());
			ps0.setLong(3, new Double((String) vQueryArgument.get(1))
					.longValue());

			// Each per-query entry is [query name, ResultSet]. getResultSet relies on this name
			// and reads index 1.
			vResultSetQuery = new Vector(2);

			// Nombre de la query.
			vResultSetQuery.add(0, "CENBDT_IG_FILTER_MANAGE_INFO_BY_IG_QUERY");

			// Recordset de la query.
			vResultSetQuery.add(1, ps0.executeQuery());

			// Añadimos el vector al vector con los recordsets de las queries del
			// método.
			vResultSetAux.add(0, vResultSetQuery);

			// ---------------------------------------------------------
			// EJEMPLO: Obtener todos los argumentos del método.
			// ---------------------------------------------------------

			vQueryArgument = (Vector) vArguments.get(1);

			// Comprueba el número de argumentos que se recogen.
			if (vQueryArgument.size() != 1) {

				// Block 1 must carry exactly one value, the ID_INFO_MANAGEMENT for the properties
				// query.
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			}

			// Obtenemos cada argumento en función de su tipo.
			ps1.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());

			vResultSetQuery = new Vector(2);

			// Nombre de la query.
			vResultSetQuery
					.add(0, "CENBDT_IG_PROPERTIES_MANAGE_INFO_BY_IG_QUERY");

			// Recordset de la query.
			vResultSetQuery.add(1, ps1.executeQuery());

			// Añadimos el vector al vector con los recordsets de las queries del
			// método.
			vResultSetAux.add(1, vResultSetQuery);

			// Copiamos todos los recordsets en el vector que contendrá los
			// resultados.
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after both queries ran. If either one fails, the
			// previous results stay in place.
			return true;

		} catch (SQLException sqlex) {

			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (Exception ex) {

			// Any other failure ends up here as code -2, for example an argument string that is
			// not numeric or a block element that is not a String.
			throw new GcqsQuerySystemException(-2L, ex.toString());

		}

	}

}
