/*
 * Runs one read-only query that, for a single template id, lists the measure codes configured on
 * that template, each with an action code read through the template's rounds. That action code is
 * NULL for a measure held by none of those rounds. The rows are exposed as a ResultSet named
 * CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_QRY_MODIFY. A caller calls init, optionally setConnection,
 * and then an execute overload. Execute runs prepare, which checks the argument shape, gets a
 * connection and prepares the statement, and then executeQuerys, which binds the id and stores the
 * result. The statement, the connection and the stored result are instance state shared by these
 * steps.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD_MODIFY implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set true once setConnection installs a caller's connection; from then on openConnections and
	 * closeConnections leave conndbcenman untouched, so that connection stays the caller's to
	 * close.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Created by prepare and executed by executeQuerys; under JDBC, closing it in closeStatements
	 * also closes the ResultSet stored in vResultSet.
	 */
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD_MODIFY() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// The language is upper-cased here, so a null strLanguage throws at this point.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if(conn != null) {
			// closeConnections runs while bSetConnection is still false, so a pool connection
			// already held by this instance is given back before the caller's connection replaces
			// it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query of this method, holding 0.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Only this exact name is accepted; the ResultSet is element 1 of the first entry built by
		// executeQuerys, and any other name throws with code 13.
		if(strQueryName.equals("CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_QRY_MODIFY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments stored by init and does not close a statement from an
	 * earlier run first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pool-owned connection, so prepare then takes a fresh
			// one; a failure here surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(ps0 != null) ps0.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
			// Cleared even when close failed, so a later call does not try to close the same
			// statement again.
			ps0=null;
		// Because || stops early, closeConnections runs only when the statement closed without
		// error; either failure throws an SQLException.
		if(bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		String sQueryToken0;

		// Exactly one argument block is required, one per query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new java.sql.SQLException(strError);

			// Both UNION branches select the same rows, and UNION drops duplicates. The
			// COD_ACCION_MTO subquery is used as a scalar expression, so it reads the action code
			// of the requested template once, however many of its rounds hold the measure.
			sQueryToken0 = "SELECT ID_PLANTILLA,  " +
"	COD_MEDIDA, " +
" (select distinct COD_ACCION_MTO from cenman_em_ronda_medidas, cenman_em_rondas, cenman_em_plantillas " +
"where id_medida = cod_medida " +
"   and cenman_em_ronda_medidas.id_ronda = cenman_em_rondas.id_ronda " +
"   and cenman_em_rondas.id_plantilla = cenman_em_plantillas.id_plantilla " +
"   and cenman_em_plantillas.id_plantilla = medidas.ID_PLANTILLA) as COD_ACCION_MTO " +
"	FROM " +
"	(SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA,COD_MEDIDA,  " +
"   COD_ACCION_MTO " +
"	FROM CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_MEDIDAS  " +
"	WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA  " +
"	AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ?  " +
"	UNION  " +
"	SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA ,CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA, COD_ACCION_MTO " +
"	FROM CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_MEDIDAS  " +
"	WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA  " +
"	AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ?  " +
"	) as medidas";
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 means the driver applies no row cap.
		ps0.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
		// on every pass and the loop would not advance.
		if(aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
		  result.append( aInput.substring(startIdx, idxOld) );
		  result.append( aNewPattern );
		  // Matches are replaced left to right without overlap; for example "a LAN_i18N b" with
		  // "ES" gives "a ES b".
		  startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			try {
				// A connection is taken from the pool only when none is held, so repeated prepare
				// calls reuse it.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD_MODIFY");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD_MODIFY", conndbcenman);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The single block must hold exactly one value, the template id.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The id string is parsed as a Double and truncated, so "42" and "42.9" both bind 42;
			// the same value fills both UNION placeholders.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_QRY_MODIFY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// result in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			// Other failures, such as a non-numeric id (NumberFormatException) or a non-String
			// value (ClassCastException), are reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
