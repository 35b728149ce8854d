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
public class CENBDT_IG_GET_ALL_DATA_CRITERIA_METHOD implements IExecutorMethod {

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Once true, no code here resets it, so the connection stays owned by the caller.
	 */
	private boolean bSetConnection = false;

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
	public CENBDT_IG_GET_ALL_DATA_CRITERIA_METHOD() {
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

		// Argumentos del método.
		vArguments = vArgumentValues;

	}

	/**
	 * Establece una conexión.
	 */
	public void setConnection(Connection conn) {

		// A null connection is ignored. Otherwise any pooled connection is returned first, and the
		// new one belongs to the caller; closeConnections will not free it.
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
		Vector vMaxNumberOfRecords = new Vector(2);

		// One entry per query, in query order; 0 leaves both unlimited.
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
		if (strQueryName.equals("CENBDT_IG_GET_ALL_TYPE_CRITERIA_COLUMN")) {
			// This only works after a successful execute; before that vResultSet is null.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName
				.equals("CENBDT_IG_GET_ALL_MANAGE_CRITERIA_COLUMN")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else {
			// Unknown names are rejected with code 13.
			throw new NameNotFoundException(13L, strQueryName);
		}

	}

	/**
	 * Ejecuta las queries del método y devuelve los resultados.
	 */
	public boolean execute() throws GcqsQuerySystemException {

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
		// Cleared even after a failed close, so the next prepare starts from a new statement.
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

			// Exactly one argument block is required per query. This is checked before a
			// connection is taken.
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		}

		// Abre las conexiones necesarias.
		if (!openConnections()) {

			throw new SQLException(strError);

		}

		// Prepara las queries.

		// ---------------------------------------------------------
		// EJEMPLO: Generar una por cada query definida.
		// ---------------------------------------------------------
		ps0 = conndbcenbdi
				.prepareStatement(
						""
								+ "select "
								+ "id_criteria_type, "
								+ "description "
								+ "from cenbdt_criteria_type "
								// ROW = 1 - COLUMN = 0
								+ "where (is_column = 1 and 0 = ? ) "
								+ "or (is_row = 1 and 1 = ? ) "
								+ "order by description", nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

		// 0 is the JDBC value for no row limit.
		ps0.setMaxRows(0);

		// ---------------------------------------------------------
		// EJEMPLO.
		// ---------------------------------------------------------
		ps1 = conndbcenbdi
				.prepareStatement(
						""
								+ "select "
								+ "id_manage_criteria, "
								+ "id_criteria_type, "
								+ "description "
								+ "from cenbdt_management_criteria "
								+ "where "
								+ "  id_criteria_type in( "
								+ "  select id_criteria_type from cenbdt_criteria_type where "
								// ROW = 1 - COLUMN = 0
								+ "  (is_column = 1 and 0 = ? ) "
								+ "or (is_row = 1 and 1 = ? ) "
								+ ") "
								+ "order by description", nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);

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
				// A connection still held from an earlier prepare is reused.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool
							.getConnection(
									"dbcenbdi",
									"CENBDT_IG_GET_ALL_DATA_CRITERIA_METHOD");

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
									"CENBDT_IG_GET_ALL_DATA_CRITERIA_METHOD",
									conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the connection is never returned to the pool
			// twice.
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
			Vector vResultSetAux = new Vector(2);

			// Variable auxiliar para recoger los argumentos del método.
			Vector vQueryArgument;

			// Variable auxiliar para almacenar el recordset de la query.
			Vector vResultSetQuery;

			// ---------------------------------------------------------
			// EJEMPLO: Obtener todos los argumentos del método.
			// ---------------------------------------------------------

			vQueryArgument = (Vector) vArguments.get(0);

			// Comprueba el número de argumentos que se recogen.
			if (vQueryArgument.size() != 1) {

				// Each block carries exactly one value, the row/column selector.
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			}

			// Obtenemos cada argumento en función de su tipo.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());
			// The same value fills both placeholders, so it picks one side: 0 returns types with
			// is_column = 1, 1 returns types with is_row = 1, and any other value returns no rows.
			// The string is parsed as a double and truncated toward zero, so "1.9" selects rows.
			ps0.setLong(2, new Double((String) vQueryArgument.get(0))
					.longValue());

			// Each per-query entry is [query name, ResultSet]. getResultSet matches on these names
			// and reads index 1.
			vResultSetQuery = new Vector(2);

			// Nombre de la query.
			vResultSetQuery.add(0, "CENBDT_IG_GET_ALL_TYPE_CRITERIA_COLUMN");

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

				// The second block is read on its own and need not match the first, so the two
				// result sets can describe different sides.
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			}

			// Obtenemos cada argumento en función de su tipo.
			ps1.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());

			// This is the same selector, bound to both placeholders of the subquery, so the
			// criteria returned belong to the column side or the row side of the types.
			ps1.setLong(2, new Double((String) vQueryArgument.get(0))
					.longValue());

			vResultSetQuery = new Vector(2);

			// Nombre de la query.
			vResultSetQuery.add(0, "CENBDT_IG_GET_ALL_MANAGE_CRITERIA_COLUMN");

			// Recordset de la query.
			vResultSetQuery.add(1, ps1.executeQuery());

			// Añadimos el vector al vector con los recordsets de las queries del
			// método.
			vResultSetAux.add(1, vResultSetQuery);

			// Copiamos todos los recordsets en el vector que contendrá los
			// resultados.
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after both queries ran. A failure leaves the previous
			// results in place.
			return true;

		} catch (SQLException sqlex) {

			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (Exception ex) {

			// Any other failure ends up here as code -2, for example a selector that is not
			// numeric or a block element that is not a String.
			throw new GcqsQuerySystemException(-2L, ex.toString());

		}

	}

}
