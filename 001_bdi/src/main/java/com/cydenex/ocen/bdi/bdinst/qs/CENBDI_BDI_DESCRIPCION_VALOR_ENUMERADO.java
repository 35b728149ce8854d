/*
 * Runs one parameterized lookup on the dbcenbdi connection and hands back its ResultSet through
 * the IExecutorMethod contract. A caller calls init, or the execute overload that takes a method
 * name and arguments, and then execute. Execute prepares the statement, binds the two arguments
 * and stores the open cursor in vResultSet, where getResultSet and getResults read it. The
 * connection is borrowed from the shared Pool for each run unless setConnection supplied one, in
 * which case the pool is never touched. closeStatements closes the statement and releases a pooled
 * connection, so it must come after the caller has finished reading the ResultSet.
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

public class CENBDI_BDI_DESCRIPCION_VALOR_ENUMERADO implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code from init, so "es" becomes "ES"; prepare substitutes it for the
	 * LAN_i18N token in the SQL.
	 */
	private String strLanguageUser = null;

	// FIELDS DEF
	private PreparedStatement ps0 = null;

	// CONNECTION DEF
	private Pool refPool = Pool.getInstance();
	/**
	 * Null until openConnections borrows one or setConnection supplies one; bSetConnection records
	 * which of the two it is.
	 */
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held so far is returned first,
	 * while bSetConnection is still false. From then on openConnections and closeConnections leave
	 * the supplied connection alone, and this class never closes it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, here a single zero.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	@SuppressWarnings("unchecked")
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//check the queries names in  this method
		if (strQueryName.equals("CENBDI_BDI_DESCRIPCION_VALOR_ENUMERADO")) {
			// Needs a prior successful execute, since vResultSet stays null until then; index 0 is
			// the only query block, and slot 1 of it holds the cursor.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		//throw exception
		throw new NameNotFoundException(13, strQueryName);

	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Uses vArguments as set by init; no closeStatements step runs in this overload.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing first frees the statement and pooled connection from any previous run; if
			// that fails, the SQLException becomes code -1 and nothing new is prepared.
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
		// closeConnections runs even when the statement failed to close, so the pooled connection
		// is still released; either failure raises an SQLException built from strError.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}

	// PREPARING THE STATEMENTS

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// vArguments holds one argument Vector per query; this class runs one query, so any other
		// size fails with code 6 before a connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The two placeholders take ID_ENUMERADO and COD_ENUMERADO; VALOR and the language code
		// are passed to the database function CENBDT_TRASLATE_TEXT.
		String sQueryToken0 = "SELECT CENBDT_TRASLATE_TEXT (CENBDT_VALORES_ENUMERADOS.VALOR, 'LAN_i18N') as VALOR   FROM CENBDT_VALORES_ENUMERADOS WHERE ID_ENUMERADO = ? AND COD_ENUMERADO = ?";

		// Substituted as text before preparing because the language code sits inside a quoted
		// literal rather than at a bind placeholder.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	/**
	 * Replaces every occurrence of aOldPattern, left to right and without overlap; an empty
	 * pattern returns the input unchanged, which also keeps the loop from never advancing.
	 * Example: "X 'LAN_i18N' Y" with "ES" finds the token at index 3, appends "X '" and "ES",
	 * moves startIdx to 11 and then appends "' Y", giving "X 'ES' Y".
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

		// With a supplied connection nothing is opened; a pooled connection already held is reused
		// instead of being borrowed again.
		if (!bSetConnection) {

			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_DESCRIPCION_VALOR_ENUMERADO");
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
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_DESCRIPCION_VALOR_ENUMERADO",conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections borrows a fresh
			// one.
			conndbcenbdi = null;
		}
		return bOk;
	}

	// EXECUTING THE STATEMENTS
	@SuppressWarnings("unchecked")
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1); //OJO numQueries
			Vector vQueryArgument;

			// EXECUTING THE QUERY
			//  #0 ####################################################################
			vQueryArgument = (Vector) (vArguments.get(0));
			// Exactly two strings are required: the enumeration id and the code.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The id is parsed as a Double and truncated, so "12" and "12.7" both bind 12; a
			// non-numeric string or a non-String element reaches the generic handler below as code
			// -2.
			ps0.setLong(1, new Double((String) (vQueryArgument.get(0))).longValue());
			ps0.setString(2, (String) (vQueryArgument.get(1)));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_DESCRIPCION_VALOR_ENUMERADO");
			vResultSetQuery.add(1, ps0.executeQuery());

			// vResultSet is replaced only after the query has run, so a failure leaves the
			// previous results in place.
			vResultSetAux.add(0, vResultSetQuery);

			//END 0 #################################################################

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
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return true;
	}
}
