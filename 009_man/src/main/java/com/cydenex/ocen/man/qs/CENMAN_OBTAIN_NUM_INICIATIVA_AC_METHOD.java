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
 * Runs one query that returns the highest NUM_INICIATIVA for an improvement action id. The result
 * is kept at position 0 as a Vector of query name and ResultSet.
 */
public class CENMAN_OBTAIN_NUM_INICIATIVA_AC_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement psMaxNumIniciativa = null;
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
		vArguments = vArgumentValues;
	}

	/**
	 * Establece la conexión a las bases de datos
	 *
	 * @param conn BD conectada de CENMAN
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// A pooled connection still held is returned before bSetConnection is set, because
			// afterwards closeConnections no longer frees it. A null conn is ignored.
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
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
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
		if (strQueryName.equals("CENMAN_OBTAIN_NUM_INICIATIVA_AC_QUERY")) {
			// vResultSet stays null until an execute call succeeds, so asking for the result
			// before that throws NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
			// Closing the previous statement also closes its ResultSet. If closing fails, the new
			// arguments are not applied and the error is reported as code -1.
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
		try {
			if (psMaxNumIniciativa != null)
				psMaxNumIniciativa.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMaxNumIniciativa = null;
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepara el método donde se configuran todas las queries
	 *
	 * @param nBrowseMode Tipo de navegación de los ResultSet
	 * @exception SQLException Cuando se genera una excepción SQLException en la
	 * invocación de la query
	 * @exception GcqsQuerySystemException Cuando se produce una excepción en la
	 * invocación de la búsqueda
	 */
	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is expected, holding the action id.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// MAX over no matching rows still yields one row with a NULL NUM_INICIATIVA, so callers
		// see a null value rather than an empty result.
		String sqlMaxNumIniciativa = "SELECT MAX (NUM_INICIATIVA) AS NUM_INICIATIVA FROM CENMAN_AC_MEJORA_INICIATIVAS WHERE ID_AC_MEJORA = ?";
		psMaxNumIniciativa = conndbcenman.prepareStatement(sqlMaxNumIniciativa, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMaxNumIniciativa.setMaxRows(0);
	}

	/**
	 * Obtiene las conexiones a las bases de datos
	 *
	 * @return true si las conexiones se obtienen correctamente
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// A pooled connection already held is reused instead of fetching another.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_OBTAIN_NUM_INICIATIVA_AC_METHOD");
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
		// With a connection from setConnection nothing is freed, since the caller owns it.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_OBTAIN_NUM_INICIATIVA_AC_METHOD", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next run asks the pool for a new
			// connection.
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
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id is parsed as a double and truncated, so "7.0" binds 7. A non-numeric value
			// throws NumberFormatException, reported as code -2.
			psMaxNumIniciativa.setLong(1, (new Double((String) vQueryArgument.get(0)).longValue()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_OBTAIN_NUM_INICIATIVA_AC_QUERY");
			vResultSetQuery.add(1, psMaxNumIniciativa.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Published only after the query ran, so a failure leaves the previous result, or
			// null.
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
