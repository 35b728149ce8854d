/*
 * Runs one parameterless query that lists each template and generation request pair whose request
 * has no FEC_TRATADA, with the OPTIMIST_LOCK of both rows. setConnection supplies the connection,
 * or openConnections borrows one from the dbcenman pool. execute checks for a single, empty
 * argument block, prepares and runs the statement and stores one [query name, ResultSet] pair in
 * vResultSet for getResultSet and getResults. closeStatements closes the statement and then
 * releases a pooled connection.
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
 * <p>Title: CENMAN_EM_BATCH_PlantListNonAutomaticGeneration</p>
 *
 * <p>Description: Obtiene todas las parejas plantilla
 * - petición que no han sido tratadas</p>
 */
public class CENMAN_EM_BATCH_PlantListNonAutomaticGeneration
	implements IExecutorMethod {

	//Error management

	private String strError = null;

	//Method name
	private String strMethodName = null;

	//Result set
	private Vector vResultSet = null;

	//Arguments
	private Vector vArguments = null;

	//Connections management
	private boolean bSetConnection = false;
	/**
	 * The pool is used only when no connection came through setConnection; conndbcenman holds
	 * whichever connection is in use.
	 */
	private Pool refPool = null;
	private Connection conndbcenman = null;
	/**
	 * Upper-cased in init, so init needs a non-null language.
	 */
	private String strLanguageUser = null;

	//Sentences
	private PreparedStatement ps0 = null;

	public CENMAN_EM_BATCH_PlantListNonAutomaticGeneration() {
		refPool = Pool.getInstance();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					 String strUserName, long lProfileId,
					 String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

		return;
	}

	/**
	 * Any pooled connection is released while bSetConnection is still false. After that, the
	 * supplied connection is never freed here and stays owned by the caller. A null argument is
	 * ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}

		return;
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * The name must match the one stored by executeQuerys, or code 13 is thrown. This works only
	 * after a successful execute has set vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws
		NameNotFoundException {
		if (strQueryName.equals(
			"CENMAN_BATCH_PLAN_LIST_NON_AUTOMATIC_GENERATION")) {
			return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}

	}

	public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing first returns the pooled connection and prepare borrows again. The
			// block-count check in prepare runs on the new vArguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Under JDBC, closing ps0 also closes its ResultSet, so results must be read before this call.
	 * ps0 is cleared even if close fails.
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
			strError = strError + "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// The connection is released only if the statement closed cleanly. closeConnections resets
		// strError, so a release failure reports only its own message.
		if ( (!bError) && closeConnections()) {
			;
		} else {
			throw new SQLException(strError);
		}

		return;
	}

	private void prepare(int nBrowseMode) throws SQLException,
		GcqsQuerySystemException {
		String strLanguageId = "LAN_i18N";

		// One argument block for the one query.
		if (vArguments.size() != 1) {
			throw new
				GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
				throw new SQLException(strError);
		}

		// One row per template and request link, so a template tied to two untreated requests
		// appears at least twice. The (+) outer join keeps templates that have no
		// CENMAN_EM_PLANT_COMPRENDIDAS row.
		String sQueryToken0 =
			"SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO ," +
			"   CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK ," +
			"   CENMAN_EM_PETICIONES_GEN.ID_PETICION ," +
			"   CENMAN_EM_PETICIONES_GEN.OPTIMIST_LOCK" +
			"   FROM CENMAN_EM_PLANTILLAS , CENMAN_EM_PLANT_PETICIONES , CENM" +

			"AN_EM_PETICIONES_GEN ," +
			"   CENMAN_EM_PLANT_COMPRENDIDAS" +
			"   WHERE CENMAN_EM_PETICIONES_GEN.FEC_TRATADA IS NULL" +

			"   AND CENMAN_EM_PETICIONES_GEN.ID_PETICION=CENMAN_EM_PLANT_PE" +
			"TICIONES.ID_PETICION" +
			"   AND CENMAN_EM_PLANT_PETICIONES.ID_PLANTILLA=CENMAN_EM_PLANT" +

			"ILLAS.ID_PLANTILLA" +
			"   AND CENMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA ( + ) = CENMA" +
			"N_EM_PLANTILLAS.ID_PLANTILLA" +
			"   ORDER BY ID_PLANT_COMP ASC , CENMAN_EM_PLANT_PETICIONES.ID_" +
			"PETICION";

		sQueryToken0 = replaceLanguage(sQueryToken0, strLanguageId,
									   strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	/**
	 * Replaces each non-overlapping match from left to right. An empty pattern returns the input
	 * unchanged, because indexOf would keep matching it at startIdx and the loop would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
										 String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Borrows only when no connection was supplied and none is held. A failure is kept in strError
	 * and returned as false, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {

				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection(
						"dbcenman", "CENMAN_EM_BATCH_PlantListNonAutomaticGeneration");

				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman",
										   "CENMAN_EM_BATCH_PlantListNonAutomaticGeneration",
										   conndbcenman);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so a later open borrows again.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws
		GcqsQuerySystemException {
		try {

			//One entry per query: the query name and its result set.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The query has no placeholders, so the block must be empty.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_PLAN_LIST_NON_AUTOMATIC_GENERATION");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query succeeds.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
											   sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,
											   ex.toString());
		}
	}

}
