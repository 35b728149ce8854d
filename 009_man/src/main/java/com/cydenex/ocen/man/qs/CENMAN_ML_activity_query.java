/*
 * Runs one parameterised read-only query against the "dbcenman" database and hands its ResultSet
 * back under the name CENMAN_ML_ACTIVITY_QUERY. init stores the method name, the upper-cased
 * language and the argument blocks. An execute overload then calls prepare, which checks the
 * blocks, obtains the connection and binds the language, and then executeQuerys, which binds the
 * regulation id and runs the statement. The connection either comes from the pool and is returned
 * by closeStatements, or is supplied through setConnection, after which the pool is no longer
 * used.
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

public class CENMAN_ML_activity_query implements IExecutorMethod {
	/**
	 * Shared error text, reset by closeStatements, openConnections and closeConnections; it
	 * becomes the message of the SQLException thrown when they fail.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {

		strMethodName = strMethod;
		// static language
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	// with dynamic connection
	// ownership of the connection is passed 
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Returns any pool connection before adopting conn; this runs while bSetConnection is
			// still false, because once it is true closeConnections skips the release.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// returns 0's if no limit is defined
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 means no row cap, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		// Only valid after a successful execute: vResultSet has the shape [[name, ResultSet]], so
		// element 1 of the first inner vector is the ResultSet; before any execute vResultSet is
		// null.
		if (strQueryName.equals("CENMAN_ML_ACTIVITY_QUERY")) {
			// ResultSet stored within a vector
			return (ResultSet) ((Vector) vResultSet.get(0)).get(
				1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	// mode: default for no arguments
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// executes internally a prepare
	// after supposing that previous ResultSet's are closed
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {
		try {
			// as no result sets from previous execution method neither from getResultSet are get
			// supposing that they are closed it is proceeded to close polled statements 
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return executeQuerys();
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		// The || short-circuits, so the connection is released only when the statement closed
		// without error; either failure is raised as an SQLException carrying strError.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because this class runs a single query; any other
		// count fails with code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// There are two placeholders: the language for CENBDT_TRASLATE_VIEWID, bound at the end of
		// this method, and ID_REGLAMENTO, bound only in executeQuerys.
		String query = (
			"SELECT DISTINCT   "+
			"CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ,   "+
			"CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ,   "+
			"CENMAN_ML_FICHA_ACTUACIONES.OPTIMIST_LOCK ,   "+
			"CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION ,   "+
			"CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION , ?) as DESCRIPCION,   "+
			"CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ,   "+
			"CENMAN_ML_FICHA_ACTUACIONES.COD_TIPO_ACTUACION ,   "+
			"(SELECT COD_ACTUACION FROM CENMAN_ML_CONFIG_PERIODO_ACT   "+
			"WHERE CENMAN_ML_CONFIG_PERIODO_ACT.COD_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION) AS COD_ACTUACION_EXISTS   "+
			"FROM   "+
			"CENMAN_ML_REGL_TIPO_EQUIPO ,   "+
			"CENMAN_ML_FICHA_ACTUACIONES ,   "+
			"CENBDT_V_ML_TIPO_ACTUACION   "+
			"WHERE   "+
			" ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ) AND   "+
			" ( CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = CENBDT_V_ML_TIPO_ACTUACION.CODIGO ( + ) ) AND   "+
			" ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO =? )" );
		// preparing statement of this SQL clause
		ps = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
		// binding the static language
		ps.setString(1, strLanguageUser);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged, since indexOf would otherwise match it at
		// startIdx forever. Matches are replaced left to right without overlap:
		// replaceLanguage("a?b?", "?", "ES") gives "aESbES".
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	// method to open ISF pool related connections
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				// A connection already held is reused, so repeated execute(int) calls take only
				// one connection from the pool.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_activity_query");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// method to close the related connections
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_activity_query", conndbcenman);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			int i = 0;

			// getting the replacements attached to this iSF method
			Vector vQueryArgument = (Vector) vArguments.get(i);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The single argument is a String that is parsed as a Double and then truncated: "42"
			// binds 42 and "42.9" binds 42. A non-numeric value or a non-String value fails with
			// code -2.
			ps.setLong(2,  new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_ACTIVITY_QUERY");
			// executing and storing the ResultSet as an attribute of the vector
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after executeQuery succeeds, so a failure leaves the
			// previous result in place.
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}
}
