/*
 * Runs one fixed SQL query that returns a single row of counts for one work order, each column
 * counting one kind of related record such as documents, tasks, parts, faults, stoppages or filled
 * cost fields. A caller sets arguments through init or execute(String, Vector...), may supply its
 * own connection with setConnection, then calls an execute overload. Each execute checks the
 * argument blocks, takes a pooled connection if none was supplied, prepares the statement and
 * binds the parameters. The open ResultSet is read through getResultSet or getResults, and
 * closeStatements closes the statement and returns any pooled connection.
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

public class CENMAN_GET_DATOS_OT_ICONO_ARBOL_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one per query; only one block is accepted, and it must be a Vector of three
	 * Strings.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a one-element Vector whose element is a Vector with the query name
	 * at index 0 and the open ResultSet at index 1; null until the first successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies a connection; from then on openConnections and closeConnections
	 * leave that connection alone and never touch the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_GET_DATOS_OT_ICONO_ARBOL_METHOD() {
	}

	@Override
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long nProfileId, String strLanguage, String strRISOid) {

		strMethodName = strMethod;
		// Upper-cased once here, so "es" becomes "ES", for prepare to put in place of the LAN_i18N
		// token.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	@Override
	public void setConnection(Connection connection) {
		// The flag is still false at this point, so a connection earlier taken from the pool is
		// returned before being replaced; a null argument changes nothing.
		if (connection != null) {
			closeConnections();// free existing connection, if any.
			conndbcenman = connection;
			bSetConnection = true;
		}
	}

	@Override
	public Vector getMaxNumberOfRecords() {
		// One entry per query; zero matches setMaxRows(0) in prepare, which JDBC treats as no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	@Override
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_GET_DATOS_OT_ICONO_ARBOL_QUERY")) {
			// Valid only after a successful execute, and the ResultSet stays readable only until
			// closeStatements or a re-execute closes its statement.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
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
			// Closing first also returns a pooled connection, so prepare takes a fresh one; a
			// caller-supplied connection is kept.
			closeStatements();// free any existing query.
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

	@Override
	public Vector getResults() {
		return vResultSet;
	}

	@Override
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
		// Cleared even when close fails, so a later call does not try to close the same statement
		// again.
		psQuery = null;

		// A failure closing the statement is thrown before the connection step runs; otherwise a
		// failure returning the pooled connection is thrown with the pool's message.
		if (bError == true) {
			throw new SQLException(strError);
		} else {
			boolean bOk = closeConnections();
			if (bOk == false) {
				throw new SQLException(strError);
			}
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one block, matching the single query; anything else fails with code 6 before a
		// connection is opened.
		if (!(vArguments.size() == 1)) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (openConnections() == false) {
			throw new SQLException(strError);
		}

		String sQueryToken0 = null;
		// Eighteen placeholders, all bound in executeQuerys: the work-order id fills every numeric
		// one, including both ID_ENTIDAD filters, and the two COD_TIPO_ENTIDAD filters take entity
		// type codes; selecting from DUAL gives exactly one row.
		sQueryToken0 = String.valueOf("SELECT   (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = ? ) AS NUM_DOC_INT,   (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? AND COD_CONTRATISTA IS NOT NULL) AS NUM_CONTRATISTAS,   (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ) AS NUM_PARTES,   (SELECT COUNT(*) FROM CENMAN_EM_OT_TAREAS WHERE ID_OT = ? ) AS NUM_TAREAS,   (SELECT COUNT(*) FROM CENMAN_EM_OT_TAREAS_PERS WHERE ID_OT = ? ) AS NUM_TAREAS_PERS,   (SELECT COUNT(*) FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT = ? AND INFORME IS NOT NULL ) AS NUM_INFORME_FINAL,   (SELECT COUNT(*) FROM CENMAN_EM_OT_AVERIAS WHERE ID_OT = ? ) AS NUM_AVERIAS,   (SELECT COUNT(*) FROM CENMAN_EM_OT_LISTA_PARADAS WHERE ID_OT = ? ) AS NUM_PARADAS,   (SELECT COUNT(COSTE_UNIDADES_OBRA) + COUNT(COSTE_PERSONAL_PROPIO) + COUNT(COSTE_PERSONAL_CONTRATA_TTO_AL)   + COUNT(COSTE_PERSONAL_CONTRATA_ADMINI) + COUNT(COSTE_OTROS_PROPIO) + COUNT(COSTE_OTROS_EXTERNO)   + COUNT(COSTE_MATERIAL_PROPIO_GENERALE) + COUNT(COSTE_MATERIAL_PROPIO_ESPECIFI) + COUNT(COSTE_MATERIAL_EXTERNO) FROM   CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) AS NUM_COSTES,   (SELECT COUNT(CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM) FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOC_TIPO_ENTIDAD    WHERE ID_ENTIDAD = ? AND COD_TIPO_ENTIDAD = ?    AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD) AS NUM_DOC_EXT,    (SELECT COUNT(CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM) FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOC_TIPO_ENTIDAD    WHERE ID_ENTIDAD = ? AND COD_TIPO_ENTIDAD = ?    AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD) AS NUM_DOC_SOLD,    (SELECT COUNT(*) FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE ID_PARTE IN(SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ))AS RRHH_ADMIN,   (SELECT COUNT(*) FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE ID_PARTE IN(SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ))AS TANTO_ALZADO,   (SELECT COUNT(*) FROM CENMAN_EM_PARTE_ADMIN WHERE ID_PARTE IN(SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ))AS PARTE_ADMIN,   (SELECT COUNT(*) FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE ID_PARTE IN(SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ))AS RRHH_PROPIO,   (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT_25K WHERE ID_OT = ? ) AS NUM_DOCS25K   FROM DUAL");
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		psQuery = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping match, resuming after each one, so "x LAN_i18N y LAN_i18N"
	 * with "ES" gives "x ES y ES". An empty pattern returns the input as is, since indexOf would
	 * keep matching it at startIdx without advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while (((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// Only pool connections are opened here, and one already held is reused; a pool failure is
		// reported through strError and a false result rather than thrown.
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_DATOS_OT_ICONO_ARBOL_METHOD");
				}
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

		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_GET_DATOS_OT_ICONO_ARBOL_METHOD", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing fails, so the next openConnections fetches a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Index 0 and index 1 are the entity type codes for NUM_DOC_EXT and NUM_DOC_SOLD;
			// index 2 is the work-order id.
			if (!(vQueryArgument.size() == 3)) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Parsed as a double and truncated, so "125" and "125.0" both bind 125 and "12.9"
			// binds 12; a non-numeric or null value ends as code -2.
			psQuery.setLong(1, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(2, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(4, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(5, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(6, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(7, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(8, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(9, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(10, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setString(11, (String) vQueryArgument.get(0));
			psQuery.setLong(12, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setString(13, (String) vQueryArgument.get(1));
			psQuery.setLong(14, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(15, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(16, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(17, new Double((String) vQueryArgument.get(2)).longValue());
			psQuery.setLong(18, new Double((String) vQueryArgument.get(2)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_DATOS_OT_ICONO_ARBOL_QUERY");
			// The statement is left open, since closing it would also close this ResultSet.
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failed run leaves the previous result
			// Vector in place.
			vResultSet = vResultSetAux;
			return true;

		} catch (SQLException sqlex) {
			// Database errors become code -1 and any other failure code -2, while the code 1 size
			// error passes through unchanged.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
