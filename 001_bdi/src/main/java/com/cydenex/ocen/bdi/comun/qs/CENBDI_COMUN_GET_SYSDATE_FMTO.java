package com.cydenex.ocen.bdi.comun.qs;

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
 * Clase que obtiene el sysdate formateado
 *
 */
public class CENBDI_COMUN_GET_SYSDATE_FMTO implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	/**
	 * This must hold exactly one block: a Vector containing one format mask String.
	 */
	private Vector vArguments = null;
	/**
	 * This is null until an execute succeeds. After that, element 0 is a Vector of [query name,
	 * ResultSet].
	 */
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	/**
	 * The pool is used only while no connection has come through setConnection.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * Inicialización de una ejecución de QS.
	 * 
	 * @param strMethod
	 *            Método a invocar.
	 * @param vArgumentValues
	 *            Argumentos de la invocación tanto para QCP como para QO.
	 * @param lUserId
	 *            Código de usuario.
	 * @param strUserName
	 *            Nombre de usuario.
	 * @param lProfileId
	 *            Código de perfil.
	 * @param strLanguage
	 *            Código del idioma de usuario.
	 * @param strCountry
	 *            Código del país del usuario.
	 * @see setConnection
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		// strLanguage is not read, so a null language is accepted here.
		strMethodName = strMethod;
		// init the arguments
		vArguments = vArgumentValues;
	}

	/**
	 * Definir una conexión de base de datos al ejecutor QCP.
	 * 
	 * @param conn
	 *            Conexión de base de datos.
	 *
	 * @see init
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, so the executor keeps its current connection mode.
		if (conn != null) {
			// This releases any pooled connection while bSetConnection is still false. Afterwards
			// this class never closes the supplied connection.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Máximo número de registros a recuperar cuando se trabaja con paginación.
	 * 
	 * @return Vector con un atributo por consulta en la invocación.
	 * @see getResultSet
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// There is one entry because this executor runs a single query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Resultado de una consulta.
	 * 
	 * @param strQueryName
	 *            Identificador de la consulta.
	 * @return ResultSet de la consulta.
	 * @throws NameNotFoundException
	 *             Si se produce algún error.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// This is valid only after a successful execute. Any other name throws code 13.
		if (strQueryName.equals("CENBDI_COMUN_GET_SYSDATE_FMTO"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,
				strQueryName);
	}

	/**
	 * Ejecutar una consulta. Las columnas serán consultadas en
	 * orden ascendente desde la primera columna.
	 * 
	 * @return true si resultado de la ejecución, false si no.
	 * @throws GcqsQuerySystemException
	 *             Si error en ejecución.
	 * @see setConnection
	 * @see getResultSet
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecutar una consulta.
	 * 
	 * @param nBrowseMode
	 *            tipo del resulset: TYPE_FORWARD_ONLY,
	 *            TYPE_SCROLL_SENSITIVE o TYPE_SCROLL_INSENSITIVE.
	 * @return true si se consiguieron resultados, false si no.
	 * @throws GcqsQuerySystemException
	 *             Si error en ejecución.
	 * @see getResultSet
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// nBrowseMode reaches prepareStatement together with CONCUR_READ_ONLY, and the
			// arguments given to init are used.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// This is rethrown unchanged so its code survives. Only an SQLException becomes code
			// -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Ejecutar una consulta.
	 * 
	 * @param strMethod
	 *            Método a ejecutar.
	 * @param vArgumentsParam
	 *            Argumentos de ejecución.
	 * @return true si se consiguieron resultados, false si no.
	 * @throws GcqsQuerySystemException
	 *             Si error en ejecución.
	 * @see setConnection
	 * @see getResultSet
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecutar una consulta.
	 * 
	 * @param strMethod
	 *            Método a ejecutar.
	 * @param vArgumentsParam
	 *            Argumentos de ejecución.
	 * @param nBrowseMode
	 *            tipo del resulset: TYPE_FORWARD_ONLY,
	 *            TYPE_SCROLL_SENSITIVE o TYPE_SCROLL_INSENSITIVE.
	 * @return true si se consiguieron resultados, false si no.
	 * @throws GcqsQuerySystemException
	 *             Si error en ejecución.
	 * @see getResultSet
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		// The previous statement and pooled connection are released first. A failure there ends
		// the call with code -1.
		try {
			// close the statements.
			closeStatements();
			// get the method and the arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// prepare again
			prepare(nBrowseMode);
			// do query
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Resultados en base de datos tras ejecución.
	 * Se devuelven las filas resultantes.<br>
	 * Cuando un paquete define un cursor la estructura será la
	 * misma que la devuelta por la consulta.<br>
	 * Si el cursor exporta diferentes resultsets, se implementará
	 * un st_table_object con dicha definición y se devolverá la
	 * posición0.
	 * 
	 * @return Vector de información con los resultados.
	 * @see getResultSet
	 */
	public Vector getResults() {
		// This is null until an execute succeeds.
		return this.vResultSet;
	}

	/**
	 * Libera los recursos de memoria del ejecutor de consultas QS.
	 * Cierra los statements y las conexiones a base de datos abiertas.
	 * 
	 * @throws SQLException
	 *             Si se produce un error de SQL.
	 */
	public void closeStatements() throws SQLException {
		// clear error state.
		strError = new String();
		boolean bError = false;
		// close statements
		try {
			// Closing the statement also closes its ResultSet. ps is dropped even if the close
			// failed.
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// set to null
		ps = null;
		// close connections
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Prepara la sentencia.
	 * 
	 * @throws SQLException
	 *             Si se produce un error de SQL.
	 * @throws GcqsQuerySystemException
	 *             Si se produce algún error.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// check arguments and query number match.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		// open connections
		if (!(openConnections()))
			throw new SQLException(this.strError);
		// prepare statements
		ps = this.conndbcenbdi
				.prepareStatement("SELECT TO_CHAR(SYSDATE, ? ) AS FECHA FROM DUAL",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// set max rows
		this.ps.setMaxRows(0);

	}

	/**
	 * Abre las conexiones a las bases de datos necesarias.
	 * 
	 * @return true si tiene éxito, false si no.
	 * @see closeConnections
	 */
	private boolean openConnections() {
		boolean bOk = true;

		// clear error state.
		strError = new String();
		// check if you want to use also your connection or
		// you have already used setConnection().
		if (!bSetConnection) {
			try {

				// This borrows from the pool only when no connection was supplied and none is
				// held. Otherwise the held connection is reused.
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = this.refPool.getConnection("dbcenbdi",
							"CENBDI_COMUN_GET_SYSDATE_FMTO");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Cierra las conexiones a las bases de datos necesarias.
	 * 
	 * @return true si tiene éxito, false si no.
	 * @see openConnections
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		// clear error state.
		strError = new String();
		// check if you want to use also your connection or
		// you have already used setConnection().
		if (!bSetConnection) {
			try {
				// A supplied connection is never released here. A pooled connection is dropped
				// even if freeConnection failed.
				if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi",
							"CENBDI_COMUN_GET_SYSDATE_FMTO", this.conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// anyway
			this.conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Ejecutar las consultas y guardar los resultados.
	 * 
	 * @return true si se consiguieron resultados, false si no.
	 * @throws GcqsQuerySystemException
	 *             Si error en ejecución.
	 * @see getResultSet
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// do queries
		try {
			// get a Vector for the resultsets
			Vector vResultSetAux = new Vector(1);
			// get the arguments
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// check argument array
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// set arguments
			this.ps.setString(1, (String) vQueryArgument.get(0));
			// do query one.
			Vector vResultSetQuery = new Vector(2);
			// QUERY NAME
			vResultSetQuery.add(0, "CENBDI_COMUN_GET_SYSDATE_FMTO");
			// SYSDATE is the database server's clock, formatted with the mask from argument 0. For
			// example, the mask 'YYYY' returns only the four-digit year. An invalid mask fails in
			// the database and surfaces as code -1.
			vResultSetQuery.add(1, this.ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// global assign
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// The argument-count error (code 1) is rethrown before the generic catch, which would
			// otherwise turn it into -2.
			throw ex;
		} catch (Exception ex) {
			// A non-String mask raises ClassCastException and ends here as code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
// CENBDI_COMUN_GET_SYSDATE_FMTO
