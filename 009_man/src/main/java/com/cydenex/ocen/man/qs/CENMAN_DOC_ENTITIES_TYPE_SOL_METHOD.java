/*
 * Runs one parameterized SQL query that lists CENMAN_EM_SOLICITUD_TRABAJO rows linked through
 * CENBDT_V_DOC_ENTIDADES_DOCUM to a given document id and entity type id, and exposes the open
 * ResultSet through IExecutorMethod. init keeps the method name and the argument blocks. execute
 * calls prepare, which checks the blocks, gets a connection and prepares the statement, and then
 * executeQuerys, which binds the ids and stores the ResultSet under its query name.
 * closeStatements releases the statement and any pooled connection, and the named execute overload
 * calls it before each run.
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

public class CENMAN_DOC_ENTITIES_TYPE_SOL_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * One argument block is expected, holding two numeric strings: the document id, then the
	 * entity type id.
	 */
	private Vector vArguments = null;
	/**
	 * Element 0 is a Vector pairing the query name with its open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies the connection, after which the helpers leave it alone.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	// CONSTRUCTOR
	public CENMAN_DOC_ENTITIES_TYPE_SOL_METHOD() {
	}

	/**
	 * Only the method name and the argument blocks are kept. The query has no language marker, so
	 * the language, user, profile and country values are unused.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A non-null connection replaces any pooled one, which is returned first. From then on the
	 * caller owns its closing.
	 */
	public void setConnection(Connection conn) {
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

	/**
	 * Meaningful only after a successful execute, because vResultSet starts out null. An unknown
	 * name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_SOL_QUERY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * execute.
	 * 
	 */
	@Override
	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute.
	 * 
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		// Uses the stored method name and arguments. SQL errors are wrapped with code -1.
		try {

			prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1, ex.toString());

		}
	}

	/**
	 * execute.
	 * 
	 */
	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute.
	 * 
	 */
	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {

			// Releases the earlier statement and pooled connection first. A failure there stops
			// the run with code -1.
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
	 * getResults.
	 * 
	 */
	@Override
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * closeStatements.
	 * <br>
	 * Close al prepared statements and connections
	 * 
	 */
	@Override
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {

			if (ps != null)
				ps.close();

		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even after a failed close. With short-circuit evaluation, a statement error
		// skips closeConnections; otherwise a false result from it throws its message.
		ps = null;

		////////////////////////////////////////////////////////////////////////
		// Close all connections and return to the pool //
		////////////////////////////////////////////////////////////////////////
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * prepare.
	 * <br>
	 * Prepare statements Open connections to near DB.
	 * 
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// The call fails with code 6 unless there is exactly one block for the single query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		////////////////////////////////////////////////////////////////////////
		// Open connections to near DB. //
		////////////////////////////////////////////////////////////////////////
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		////////////////////////////////////////////////////////////////////////
		// Prepare statement. //
		////////////////////////////////////////////////////////////////////////

		String sQuery = "SELECT " +
				"	CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD AS ID_ENTIDAD,  " +
				" 		 ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS  " +
				" 		 WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
				" 		 ) AS CENTRAL ,   " +
				" 	CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD ,   " +
				" 		 ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS  " +
				" 		 WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS  " +
				" 		 ) AS COD_FUNCIONAL , " +
				"	CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD AS DESCRIPCION , " +
				"		 ( SELECT CENBDT_V_USUARIOS.DESCRIPCION  " +
				"		 FROM CENBDT_V_USUARIOS  " +
				"		 WHERE CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO  " +
				"		 ) AS DES_SOLICITANTE , " +
				"		 ( SELECT CENBDT_V_EM_SERVICIOS.DESCRIPCION  " +
				"		 FROM CENBDT_V_EM_SERVICIOS  " +
				"		 WHERE CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = CENBDT_V_EM_SERVICIOS.CODIGO  " +
				"		 ) AS DES_SERVICIO_EJECUTOR , " +
				"		 ( SELECT CENBDT_V_EM_ESTADO_SOLICITUD.DESCRIPCION  " +
				"		 FROM CENBDT_V_EM_ESTADO_SOLICITUD  " +
				"		 WHERE CENBDT_V_EM_ESTADO_SOLICITUD.CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO  " +
				"		 ) AS DES_ESTADO " +
				"  FROM CENMAN_EM_SOLICITUD_TRABAJO , " +
				"	 CENBDT_V_DOC_ENTIDADES_DOCUM " +
				"  WHERE CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? " +
				"  AND	 CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ? " +
				"  AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD	  " +
				"  ORDER BY CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD";

		// The SQL binds document id and then entity type id. Each descriptive column is a scalar
		// subquery: the element name found by ID_PLANTA and aliased CENTRAL, the element
		// functional code, and the requester, executing service and state descriptions. A subquery
		// that finds no row yields null, and rows are ordered by DES_SOLICITUD.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// A max-rows value of 0 means no row limit in JDBC.
		ps.setMaxRows(Integer.parseInt("0"));

	}

	/**
	 * openConnections.
	 * <br>
	 * Open connections to near DB(dbcenman)
	 * 
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		////////////////////////////////////////////////////////////////////////
		// Open connections to near DB(dbcenman) //
		////////////////////////////////////////////////////////////////////////

		if (!bSetConnection) {

			try {

				// The pool is asked only when no connection is held. Errors go to strError and
				// make the method return false.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITIES_TYPE_SOL_METHOD");

			} catch (Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		////////////////////////////////////////////////////////////////////////
		// Returns false if there is any exception //
		////////////////////////////////////////////////////////////////////////
		return bOk;
	}

	/**
	 * closeConnections.<br>
	 * Closes the connections used for the queries. </br>
	 * 
	 * @return <li> true : if it is finished successfully </li>
	 *         <li> false: on the contrary </li>
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		////////////////////////////////////////////////////////////////////////
		// Close all connections and return to the pool //
		////////////////////////////////////////////////////////////////////////

		if (!bSetConnection) {

			// A caller-supplied connection is skipped. A pooled one is returned under the name and
			// tag it was obtained with.
			try {

				// Return all connections to the pool
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITIES_TYPE_SOL_METHOD", conndbcenman);

			} catch (Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even when freeing failed, so a later open gets a fresh connection.
			conndbcenman = null;

		}
		////////////////////////////////////////////////////////////////////////
		// Returns false if there is any exception //
		////////////////////////////////////////////////////////////////////////

		return bOk;
	}

	/**
	 * executeQuerys.
	 * <br>
	 * Executes the queries and store the results in a vector.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(1);

			/*****************************************************************************
			 QUERY "CENMAN_DOC_ENTITIES_TYPE_SOL_QUERY"
			 ******************************************************************************/
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Two arguments are required, or the call fails with code 1. Values are parsed as
			// Double and truncated to long, for example "7.9" becomes 7. Parse or cast errors are
			// wrapped below with code -2.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// Set the arguments
			ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_SOL_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only after the query ran, so a failed run keeps the old result.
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
