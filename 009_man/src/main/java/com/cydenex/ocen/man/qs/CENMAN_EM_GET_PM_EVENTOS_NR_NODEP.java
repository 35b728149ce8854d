package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor for a single query over maintenance actions that generate a case. The caller passes one
 * block of 22 values, and the block is bound into 25 template placeholders. Results are exposed as
 * a vector of [query name, ResultSet] pairs.
 */
public class CENMAN_EM_GET_PM_EVENTOS_NR_NODEP implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Inicializa con la información para la ejecución del método
	 *
	 * @param strMethod cadena con el nombre del método
	 * @param vArgumentValues vector con los valores de los parámetros específicos
	 * para la ejecución de las queries del método
	 * @param lUserId identificador de usuario.
	 * @param strUserName identificación de usuario.
	 * @param lProfileId identificador de perfil de usuario.
	 * @param strLanguage idioma de trabajo.
	 * @param strCountry identificador de país seleccionado.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
				     String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Informa si la conexión ha de ser establecida al ejecutar el método
	 *
	 * @param conn conexión a la base de datos
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any connection taken from the pool is returned
		// first. From then on the caller owns the connection, and open and close will not touch
		// the pool.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Permite obtener número máximo de registros que puede devolver el método
	 *
	 * @return vector con el número máximo registros para cada query del método
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry per query. 0 means the query has no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Permite obtener el resultset de un query
	 *
	 * @param strQueryName nombre del query del que se desea obtener el resultset
	 * @return resultset de la query indicada
	 * @exception NameNotFoundException si el nombre de query proporcionado no
	 * existe
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only valid after a successful execute. vResultSet stays null until then.
		if (strQueryName.equals("CENMAN_EM_GET_PM_EVENTOS_NR_NODEP"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Ejecuta el método con los datos proporcionados en <b>init</b> en modalidad
	 * TYPE_FORWARD_ONLY
	 *
	 * @return true si la query se ha ejecutado
	 * @exception GcqsQuerySystemException error de ejecución del método.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta el método con los datos proporcionados en <b>init</b> en la modalidad
	 * indicada
	 *
	 * @param nBrowseMode modalidad de ejecución del método: {TYPE_SCROLL_INSENSITIVE,
	 * TYPE_FORWARD_ONLY}
	 * @return true si la query se ha ejecutado
	 * @exception GcqsQuerySystemException error de ejecución del método.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Unlike the overload that takes arguments, this one does not close a previously
			// prepared statement first.
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// SQL errors from prepare are wrapped with code -1. Exceptions already of the query
			// type pass through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Ejecuta el método con los datos proporcionados en los argumentos en
	 * modalidad TYPE_FORWARD_ONLY
	 *
	 * @param strMethod cadena con el nombre del elemento contenedor de queries
	 * @param vArgumentsParam vector con los valores de los parámetros específicos
	 * para la ejecución de las queries del método
	 * @return true si la query se ha ejecutado
	 * @exception GcqsQuerySystemException error de ejecución del método.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta el método con los datos proporcionados en los argumentos en la
	 * modalidad indicada
	 *
	 * @param strMethod cadena con el nombre del elemento contenedor de queries
	 * @param vArgumentsParam vector con los valores de los parámetros específicos
	 * para la ejecución de las queries del método
	 * @param nBrowseMode modalidad de ejecución del método: {TYPE_SCROLL_INSENSITIVE,
	 * TYPE_FORWARD_ONLY}
	 * @return true si la query se ha ejecutado
	 * @exception GcqsQuerySystemException error de ejecución del método.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement, and a pooled connection if one is held, before the
			// new arguments replace the old ones. prepare then obtains a connection again.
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

	/**
	 * Permite obtener los resultados de la ejecución del método
	 *
	 * @return vector con los resultados de la ejecución del método
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Cierra los statements y conexiones de base de datos
	 *
	 * @exception SQLException si existe algún error al efectuar el cierre
	 */
	public void closeStatements() throws SQLException {
		// The error text is rebuilt on every close. closeConnections also resets it before adding
		// its own messages.
		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null)
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call never closes the same statement twice.
		preparedStatement = null;

		// Throws SQLException if the statement close failed or if returning the pooled connection
		// failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because the method runs a single query. The block
		// itself must contain exactly 22 values.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// A failure to obtain a pool connection is raised as SQLException, carrying the message
		// collected in strError.
		if (!openConnections())
			throw new SQLException(strError);

		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 22)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;

		try {
			// Most filters follow the pattern "IN (?) OR ? = 0", so passing 0 in the paired flag
			// switches that filter off. COD_CASO IN (?) has no such flag and always restricts the
			// result.
			PatternTemplateSQL patternTemplateSQL = new PatternTemplateSQL("SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO," +
																		   "   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO," +
																		   "   CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL," +
																		   "   CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN," +
																		   "   (SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS" +
																		   "   WHERE ROWNUM = 1 AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCION ," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS," +
																		   "   CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS FUNCTIONAL_ID," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC," +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP, " +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC, " +
																		   "   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_ASOCIADAS , " +
																		   "   (SELECT COUNT(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS " +
																		   "   WHERE CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCIONB " +
																		   "   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_CASO, CENMAN_EM_AC_MTO_DOC_INT, " +
																		   "   CENMAN_EM_AC_MTO_RRHH_ADMIN, CENMAN_EM_AC_MTO_RRHH_PROPIO , CENMAN_INV_AGRUPACION , CENMAN_INV_AGRUP_INVENTARIO, " +
																		   "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_INVENTARIO, CENBDE_V_ELEMENTOS " +
																		   "   WHERE (CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0) AND (COD_INVENTARIO = ? OR ID_SECUENCIAL_ELEMENTOS = ? ) " +
																		   "   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) elementos " +
																		   "   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos " +
																		   "   OR (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS is null AND " +
																		   "   (CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos " +
																		   "   OR CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ))) " +
																		   "   AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO IN (? ) OR ? = 0) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC IN (? ) OR ? = 0) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP IN (? ) OR ? = 0) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A' OR ? = 0) " +
																		   "   AND ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NULL AND ? = 1) " +
																		   "   OR ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NOT NULL AND ? = 0) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR ? = 0))) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA = '0') " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO = '1') " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD = '0') " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD = '0') " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IN (? ) OR ? = 0) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO (+)) " +
																		   "   AND (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = ? OR ? = 0) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO(+)) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO(+)) " +
																		   "   AND (CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR " +
																		   "   CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0) " +
																		   "   AND (CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO IN (? ) ) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION (+)) " +
																		   "   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION (+)) " +
																		   "   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> 'V' " +
																		   "   AND (0 = ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NULL) " +
																		   "   AND (1 = ? OR (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NOT NULL))");
   
			// The flag is set before each cast, so a ClassCastException reports code 11 when an
			// array was expected and 12 when a single value was expected.
			bArrayExpected = true;
			// Empty arrays are rejected with code 19 before they are bound to an IN list.
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(1, (String)vQueryArgument.get(1), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(3, (String)vQueryArgument.get(3), 1);
		
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(4)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(4, (String[])vQueryArgument.get(4), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(5, (String)vQueryArgument.get(5), 1);
		
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(6)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(6, (String[])vQueryArgument.get(6), 0);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(7, (String)vQueryArgument.get(7), 1);
		
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(8)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(8, (String[])vQueryArgument.get(8), 0);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(9, (String)vQueryArgument.get(9), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(10, (String)vQueryArgument.get(10), 1);
		
			// el mismo argumento decide las dos ramas de ID_GRUPO_RELAC
			bArrayExpected = false;
			// Slots 11 to 24 are offset from the vector indexes because some values fill two
			// slots. From here on, slot N takes the value at index N-1, except where noted.
			patternTemplateSQL.setArgument(11, (String)vQueryArgument.get(11), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(12, (String)vQueryArgument.get(11), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(13, (String)vQueryArgument.get(12), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(14, (String)vQueryArgument.get(13), 1);
		
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(14)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(15, (String[])vQueryArgument.get(14), 1);
		
			bArrayExpected = false;
			// Value 18 is reused for slots 19 and 20, so one list of categories is checked against
			// both the administrative and the own-staff human-resources tables.
			patternTemplateSQL.setArgument(16, (String)vQueryArgument.get(15), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(17, (String)vQueryArgument.get(16), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(18, (String)vQueryArgument.get(17), 1);
		
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(18)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(19, (String[])vQueryArgument.get(18), 0);
		
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(18)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(20, (String[])vQueryArgument.get(18), 0);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(21, (String)vQueryArgument.get(19), 1);
		
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(20)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			patternTemplateSQL.setArgumentArray(22, (String[])vQueryArgument.get(20), 0);
		
			bArrayExpected = false;
			// Value 21 fills both of the last two contractor conditions. With 0, the first
			// condition holds and the second needs a contractor, so only rows with COD_CONTRATISTA
			// present remain. With 1, only rows without one remain. Any other value requires the
			// column to be both null and not null, so no rows are returned.
			patternTemplateSQL.setArgument(23, (String)vQueryArgument.get(21), 1);
		
			bArrayExpected = false;
			patternTemplateSQL.setArgument(24, (String)vQueryArgument.get(21), 1);
		
			try {
				preparedStatement = conndbcenman.prepareStatement(patternTemplateSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// In JDBC, 0 means no row limit. This matches the 0 reported by
				// getMaxNumberOfRecords.
				preparedStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				// A template left with unfilled placeholders is raised as SQLException, and
				// execute then reports it with code -1.
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// A connection supplied through setConnection is used as is and never replaced from the
		// pool.
		if (!bSetConnection) {
			try {
				// An already held pooled connection is reused, not requested again.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_PM_EVENTOS_NR_NODEP");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// Only pool connections are returned here. An externally supplied one is left open for its
		// owner.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_PM_EVENTOS_NR_NODEP", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next openConnections asks the pool for a
			// fresh connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// The new result vector is built locally and published only after executeQuery
			// succeeds, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_EM_GET_PM_EVENTOS_NR_NODEP");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL errors map to code -1 and any other failure to -2, the same codes execute uses
			// for SQLException.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
