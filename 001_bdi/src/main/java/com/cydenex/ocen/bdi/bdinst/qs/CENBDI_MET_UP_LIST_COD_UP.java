/*
 * Lists the distinct unit codes reached from one starting element in the dbcenbdi database. The
 * query walks CENBDE_ELEMENTOS downward from the given element id with CONNECT BY, limits the walk
 * by a level bound and an element type read from CENBDT_GLOBAL_CTE, and joins the matching
 * characteristics and offer units to CENBDT_IT_UP. A caller calls init, may pass its own
 * connection, then calls execute, which checks the single argument block, borrows a pooled
 * connection if needed, prepares and runs the query. The result is kept as one (query name,
 * ResultSet) pair until closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Executes the following query:
 * <ul>
 * <li>CENBDI_QRY_UP_LIST_COD_UP</li>
 * </ul>
 */
public class CENBDI_MET_UP_LIST_COD_UP implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true the connection is the caller's: it is neither borrowed from nor returned to the
	 * pool here.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement listStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	/**
	 * Inicializador
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		// Only the method name and arguments are kept; user, profile, language and country play no
		// part in this query.
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Establece la conexión a base de datos para ejecutar la consulta
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Any pooled connection already held is returned before the caller's connection
			// replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * getMaxNumberOfRecords() used to provide information about the metod´s
	 * Results, e.g. SQL query
	 */
	public Vector getMaxNumberOfRecords() {
		// Holds a single zero, matching the single query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet() used to provide information about the methods Results, e.g
	 * SQL query
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Entry 0 is the only result pair, and its position 1 holds the ResultSet; any other name
		// raises code 13.
		if (strQueryName.equals("CENBDI_QRY_UP_LIST_COD_UP"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1); // result for the first query

		throw (new NameNotFoundException(13, strQueryName));
	}

	@Override
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	@Override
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

	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and any pooled connection before the new arguments
			// are stored.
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

	/**
	 * Obtiene los resultados
	 */
	@Override
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Cierra el cursor de la consulta y libera la conexión.
	 */
	@Override
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;

		// Close CENBDI_QRY_UP_LIST_COD_UP statement
		try {
			if (listStatement != null)
				listStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		listStatement = null;

		// If the statement failed to close, the short-circuit skips closeConnections, so a pooled
		// connection stays held and the close message is thrown.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepara las consultas con la conexión
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required; otherwise error code 6.
		if (this.vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		//
		// CENBDI_QRY_UP_LIST_COD_UP
		//
		// to define the query

		String listQuery = "SELECT DISTINCT COD_UP AS COD_UP "+
		"  FROM CENBDT_IT_UP UP, CENBDE_VALOR_CARAC_TIPO CARACTERISTICA, CENBDT_V_UNIDADES_DE_OFERTA OFERTA , "+
		"  \t ( SELECT ID_SECUENCIAL_INVENTARIO "+
		"  \t FROM CENBDE_ELEMENTOS "+
		"  \t where NUM_NIVEL< ( SELECT TO_NUMBER ( VALOR ) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_MAX_NIVEL_ELEM_GRUPO' ) "+
		"  \t AND COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_group_net') "+
		"  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS "+
		"  WHERE CARACTERISTICA.ID_TIPO_RESTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_tipo_resto_UP') "+
		"  AND CARACTERISTICA.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+
		"  AND CARACTERISTICA.VALOR_CARACTERISTICA = OFERTA.COD_UOFERTA "+
		"  AND OFERTA.COD_UOFERTA = TO_CHAR(UP.ID_UP_SEC)";

		// The single placeholder is the START WITH element id; the level limit, element type and
		// characteristic type are read from CENBDT_GLOBAL_CTE each time the query runs.
		listStatement = conndbcenbdi.prepareStatement(listQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		listStatement.setMaxRows(0);
	}

	/**
	 * Establece la conexión
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// The pool is asked only when no caller connection was set and none is held yet.
		if (!this.bSetConnection) {
			// Connection with dbcenbdi ...
			try {
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_UP_LIST_COD_UP");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Cierra las conexiones
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!this.bSetConnection) {

			// Connection with dbcenbdi ...
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_UP_LIST_COD_UP", this.conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open borrows a fresh connection.
			this.conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Ejecuta las consultas - CENBDI_QRY_UP_LIST_COD_UP
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			// CENBDI_QRY_UP_LIST_COD_UP
			vQueryArgument = (Vector) this.vArguments.get(0);
			// The block must hold exactly the element id; otherwise error code 1.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			int i = 0;
			// The element id is bound as a string at parameter 1.
			this.listStatement.setString(1, (String) vQueryArgument.get(i++));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_UP_LIST_COD_UP");
			vResultSetQuery.add(1, this.listStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Published only after the query has run, so a failure keeps earlier results.
			this.vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL errors become code -1, a GcqsQuerySystemException passes through, and anything
			// else, such as a bad cast, becomes -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
