/*
 * Runs one fixed read-only SQL query against a "dbcenman" connection and hands back its open
 * ResultSet under the name CENMAN_BATCH_AM_LIST_GEN_MEDIDA_BY_NODE. A caller either calls init and
 * then execute, or calls execute with a method name and arguments, which first releases the
 * previous statement and connection; the result is then read through getResultSet or getResults.
 * The connection comes from the shared Pool unless setConnection supplies one, which this class
 * then never frees. The argument vector must hold one block of three strings, bound in order to
 * the query's three placeholders.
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

/**
* <p>Title: CENMAN_EM_BATCH_AmListGenMedida_by_node</p>
* <p>Description: Class CQS: CENMAN_EM_BATCH_AmListGenMedida_by_node</p>
*/
public class CENMAN_EM_BATCH_AmListGenMedida_by_node implements IExecutorMethod {

	private String strError						= null;
	private String strMethodName 				= null;
	/**
	 * Outer vector with one entry per query; with a single query it must hold exactly one inner
	 * Vector of String arguments.
	 */
	private Vector vArguments 					= null;
	private Vector vResultSet 					= null;
	/**
	 * True once a caller-supplied connection is in use; from then on openConnections and
	 * closeConnections leave conndbcenman alone.
	 */
	private boolean bSetConnection 				= false;
	private PreparedStatement ps				= null;
	private Pool refPool						= Pool.getInstance();

	/* Connections */
	private Connection conndbcenman				= null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry) {

		/* Common Init */
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is returned before the field is replaced, which works only because
	 * bSetConnection is still false at that point. A null argument changes nothing.
	 */
	public void setConnection(Connection conn) {

		/* Connection close */
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Reports a single limit of 0, matching the setMaxRows(0) in prepare, which JDBC treats as no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(); // Vector de Object
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute; before that vResultSet is null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if ( strQueryName.equals("CENMAN_BATCH_AM_LIST_GEN_MEDIDA_BY_NODE") ) {
			// vResultSet holds one entry, a Vector of [query name, ResultSet], so index 1 is the
			// ResultSet built in executeQuerys.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		// Any other name is rejected with code 13.
		throw (new NameNotFoundException(13L, strQueryName));
	}

	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Reuses the arguments from init and any connection already held; unlike the three-argument
	 * overload it does not close the previous statement first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closes the previous statement and returns a pooled connection, so prepare below
			// takes a fresh one from the pool.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}


	public Vector getResults() {

		return vResultSet;
	}

	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		/* PreparedStatement close */
		try {
			if (ps != null) {
				ps.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next call starts without the old statement.
		ps = null;

		/* Connections close */
		if ( bError || !closeConnections() ) {
			throw new SQLException(strError);
		}
	}


	/**
	 * Fails with code 6 unless exactly one argument block is present, then opens the connection
	 * and prepares the query with the requested scroll type, read only. The inline subquery walks
	 * CENBDE_ELEMENTOS from the rows whose ID_SECUENCIAL_ELEMENTOS appear in
	 * CENBDT_ZONA_HORARIA_NODO for the first placeholder, following COD_FUNCIONAL to
	 * COD_FUNCIONAL_PADRE while NUM_NIVEL exceeds the second placeholder. The (+) outer join keeps
	 * actions that have no CENMAN_EM_AC_MTO_COMPRENDIDAS row.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1) {
			throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
		}

		/* Connections open */
		if ( !openConnections() ) {
			throw new SQLException(strError);
		}

		/* dbcenman prepare */

		ps = conndbcenman.prepareStatement(
				"SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ,    CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK ,    CENBDM_V_MEDIDAS.VALOR"
				+ "   FROM CENMAN_EM_ACCION_MANTENIMIENTO ,"
				+ "    CENMAN_EM_AC_MTO_GEN_MEDIDA ,"
				+ "    CENMAN_EM_CONDICION_GEN ,"
				+ "    CENBDM_V_MEDIDAS ,"
				+ "    CENMAN_EM_AC_MTO_COMPRENDIDAS,"
				+ "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
				+ "    IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )"
				+ "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS"
				+ "   WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.FEC_PROX_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' )"
				+ "   AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA =0"
				+ "   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO ='A'"
				+ "   AND CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO =CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO"
				+ "   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1"
				+ "   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN"
				+ "   AND CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA"
				+ "   AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO"
				+ "   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
				+ "   ORDER BY ID_ACCION_COMP ASC ,    CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,    CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// 0 means the driver applies no row limit.
		ps.setMaxRows(0);
	}

	/**
	 * With a supplied connection nothing is opened; otherwise a pool connection is taken only if
	 * none is held, so repeated execute calls reuse it. On failure the message goes to strError
	 * and false is returned, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// dbcenman
		if ( !bSetConnection ) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_AmListGenMedida_by_node");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 * Returns a pooled connection to the "dbcenman" pool and nulls the field even if freeing
	 * fails, so openConnections will fetch a new one. A supplied connection is never freed here;
	 * its caller keeps ownership.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		// dbcenman
		if ( !bSetConnection ) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_AmListGenMedida_by_node", conndbcenman);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return (bOk);
	}

	/**
	 * Binds the single block's three strings and runs the query, assigning vResultSet only on
	 * success, so a failed run leaves it unchanged.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector();

			Vector vQueryArgument = (Vector)(vArguments.get(0));

			/* Validate number of arguments */
			if (vQueryArgument.size() != 3) {
				throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
			}
			// Order matters: position 1 feeds ID_ZONA_HORARIA, 2 the NUM_NIVEL bound, 3 a date
			// text in YYYY-MM-DD form compared with FEC_PROX_GEN. Each is bound as a string; a
			// non-String element raises ClassCastException, reported as code -2.
			ps.setString(1, (String)(vQueryArgument.get(0)));
			ps.setString(2, (String)(vQueryArgument.get(1)));
			ps.setString(3, (String)(vQueryArgument.get(2)));

			Vector vResultSetQuery = new Vector();
			vResultSetQuery.add(0, "CENMAN_BATCH_AM_LIST_GEN_MEDIDA_BY_NODE");
			// The ResultSet stays open and tied to ps; closing the statement in closeStatements
			// also closes it.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return (true);
		}
		catch (SQLException sqlex) {
			throw (new GcqsQuerySystemException(-1L, sqlex.toString()));
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Maps unexpected failures, such as a ClassCastException on an argument, to code -2;
			// SQL errors get -1 and argument-count errors keep code 1.
			throw (new GcqsQuerySystemException(-2L, ex.toString()));
		}
	}


}
