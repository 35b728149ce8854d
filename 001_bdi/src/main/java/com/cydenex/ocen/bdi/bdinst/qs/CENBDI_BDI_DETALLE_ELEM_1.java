/*
 * Runs two argument-free catalogue queries on the dbcenbdi connection, one for element types and
 * one for enumeration types, passing their text columns to CENBDT_TRASLATE_TEXT with the user's
 * language. Execute prepares both statements, runs them in order and stores a two-entry
 * vResultSet. getResultSet maps positions 0 and 1 to the names CENBDI_BDI_TIPOS_ELEMENTOS and
 * CENBDI_BDI_TIPOS_ENUMERADOS. Both cursors stay open on the one connection until closeStatements
 * closes both statements and returns a pooled connection. Init, or the execute overload that takes
 * a method name, must supply two argument blocks first.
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

public class CENBDI_BDI_DETALLE_ELEM_1 implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init and substituted into both queries; a null language throws in init,
	 * before anything runs.
	 */
	private String strLanguageUser = null;

	// FIELDS DEF
	private PreparedStatement ps0 = null;
	/**
	 * Second statement, for the enumeration-type query; it is closed alongside ps0.
	 */
	private PreparedStatement ps1 = null;

	// CONNECTION DEF
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}

	/**
	 * Null is ignored; otherwise a pooled connection is freed before switching to the caller's,
	 * which this class then never closes.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Two entries, one per query, both zero, in the same order as the result blocks.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	@SuppressWarnings("unchecked")
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//check the queries names in  this method
		if (strQueryName.equals("CENBDI_BDI_TIPOS_ELEMENTOS")) {
			// This name-to-position mapping must stay in step with the order in which
			// executeQuerys adds blocks; before any successful execute, vResultSet is null.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENBDI_BDI_TIPOS_ENUMERADOS")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		//throw exception
		throw new NameNotFoundException(13, strQueryName);

	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {

			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first closes both statements from a previous run and returns the pooled
			// connection before anything is prepared anew; a failure there becomes code -1.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close; both
	 * references are nulled regardless.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null) {
				ps1.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		// The connection is freed last, after both statements, and any recorded failure raises a
		// single SQLException.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	// PREPARING THE STATEMENTS

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Two argument blocks are required, one per query, even though both must be empty.
		if (vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// TIPO is 'C' when TABLA_ELEMENTO is null and 'P' otherwise; rows come ordered by
		// COD_TIPO_ELEMENTO.
		String sQueryToken0 = "SELECT  COD_TIPO_ELEMENTO                   AS COD_TIPO_ELEMENTO,           CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO,              DECODE(TABLA_ELEMENTO,NULL,'C','P') AS TIPO,           TABLA_ELEMENTO                      AS TABLA_ELEMENTO,              LEVANTABLE                          AS LEVANTABLE,           ICONO                               AS ICONO,              NOM_LARGO_TIPO_ELEMENTO             AS DES_TIPO_ELEMENTO,           OPTIMIST_LOCK                       AS OPTIMIST_LOCK        FROM  CENBDE_TIPO_ELEMENTO       ORDER  BY COD_TIPO_ELEMENTO";
		// Replaces the quoted LAN_i18N token; with "EN" the call becomes CENBDT_TRASLATE_TEXT (
		// NOM_TIPO_ELEMENTO, 'EN').
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		// Lists every enumeration type by ID_ENUMERADO, with its description passed through the
		// same function.
		String sQueryToken1 = "SELECT ID_ENUMERADO,  CENBDT_TRASLATE_TEXT (DES_ENUMERADO, 'LAN_i18N')  as DES_ENUMERADO   FROM CENBDT_TIPOS_ENUMERADOS ORDER BY ID_ENUMERADO";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

	}

	/**
	 * Substitutes non-overlapping matches from left to right and returns the input untouched for
	 * an empty pattern; if the token appeared twice, one pass would replace both.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		if (aOldPattern.equals(""))
			return aInput;

		//create a StringBuffer so that we don't have to create a new one for every replacement
		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		//look for and replace all occurrances of strOldPattern
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//append what came before the aOldPattern and then append the replaced value
			result.append(aInput.substring(startIdx, idxOld)).append(aNewPattern);

			//adjust the startIdx accordingly
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	// OPEN CONNECTION
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				// Borrowed only when none is held; later calls with a connection already held
				// reuse it.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_DETALLE_ELEM_1");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// CLOSE CONNECTION
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_DETALLE_ELEM_1",conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection failed, so no stale pooled connection is reused.
			conndbcenbdi = null;
		}
		return bOk;
	}

	// EXECUTING THE STATEMENTS
	@SuppressWarnings("unchecked")
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(2); //OJO numQueries
			Vector vQueryArgument;

			// EXECUTING THE QUERY

			//  #0 ####################################################################
			vQueryArgument = (Vector) (vArguments.get(0));
			// Query 0 takes no bind values, so its block must be an empty Vector; any element
			// fails with code 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_TIPOS_ELEMENTOS");
			vResultSetQuery.add(1, ps0.executeQuery());
			// Block 0 is added before query 1 runs, but vResultSet is replaced only once both have
			// succeeded, so a failure in query 1 leaves the earlier results untouched.
			vResultSetAux.add(0, vResultSetQuery);

			//END 0 #################################################################

			//  #1 ####################################################################

			vQueryArgument = (Vector) (vArguments.get(1));
			// The same empty-block rule applies to query 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDI_BDI_TIPOS_ENUMERADOS");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			//END 1 #################################################################

			// RESULTS
			vResultSet = vResultSetAux;

		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Other runtime errors, such as an argument block that is not a Vector, become code
			// -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return true;
	}
}
