/*
 * Runs one fixed query with no parameters. It lists each equipment regulation row joined with its
 * activity values, limited to the activity type held in a global constant, with the hours since
 * the last inspection and the activity's maximum period and agenda-generation hours. A caller
 * calls init, may call setConnection, then calls an execute variant, and then reads the open
 * ResultSet through getResultSet or getResults. prepare gets the connection and builds ps0,
 * executeQuerys checks the argument block and stores the result, and closeStatements releases
 * both. These methods share ps0, conndbcenman and strError across calls.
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
 * Finds the equipments with the hours elapsed since their last inspection,
 * together with the maximum period and the agenda generation hours of
 * their activity.
 */
public class CENMAN_ML_GET_EQUIPMENT_BY_WORKING_HOURS_METHOD implements
		IExecutorMethod {

	/**
	 * Error text from the open, close and statement-closing steps; each step resets it, and it
	 * becomes the message of the SQLException that follows a failure.
	 */
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied the connection; after that, openConnections and
	 * closeConnections leave conndbcenman alone, so it is neither taken from nor returned to the
	 * pool.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Upper-cased because it replaces the language token in the query text; a null strLanguage
		// throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection this object took from the
			// pool is returned before it is replaced; on any later call it does nothing.
			closeConnections();
			conndbcenman = conn;
			/* this connection will never be closed */
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry of 0, matching setMaxRows(0) in prepare, which in JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;

	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_GET_EQUIPMENT_BY_WORKING_HOURS_QUERY")) {
			// vResultSet holds one entry, a Vector with the query name at index 0 and the
			// ResultSet at index 1; it is null until an execute succeeds, so execute must come
			// first.
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		} else {
			// Error id 13 marks an unknown query name; only the one name above is accepted.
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
			//never encapsulate the exception thrown by the method "executeQuerys"
			//don't throw new GcqsQuerySystemException because the errorId is lost
			throw ex;
		} catch (SQLException ex) {
			// SQL failures from prepare become error id -1 carrying the driver's message.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are taken; prepare then fetches a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			//never encapsulate the exception thrown by the method "executeQuerys"
			//don't throw new GcqsQuerySystemException because the errorId is lost
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Order matters here: if closing the statement failed, closeConnections is not called and
		// strError keeps the statement's message; otherwise closeConnections rewrites strError and
		// its own failure is reported.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//Check that the number of arguments matches with the number of arguments blocks
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Oracle date subtraction yields days, so multiplying by 24 gives hours: an inspection 2
		// days 6 hours ago gives 2.25 * 24 = 54. A null inspection date counts from 01/01/1900,
		// which gives a very large value. Each scalar subquery must return at most one row per
		// activity type, or Oracle rejects the query; no row gives null.
		String sQueryToken0 = "Select Cenman_Ml_Reglamento_Equipos.Id_Ml_Reg_Equipos, "
				+ "    Id_Secuencial_Inventario,"
				+ "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = Cenman_Ml_Reglamento_Equipos.ID_SECUENCIAL_INVENTARIO) AS ID_SECUENCIAL_ELEMENTOS, "
				+ "    Id_Ml_Val_Equip_Act," + "    Fec_Ult_Inspeccion," + "    ( (Sysdate - "
				+ "nvl(Fec_ult_Inspeccion, to_date('01/01/1900','DD/MM/YYYY'))"
				+ ") * 24) As Horas_Transcurridas,"
				+ "    (Select Periodo_Maximo From Cenman_Ml_Ficha_Actuaciones, Cenman_Ml_Config_Periodo_Act "
				+ "     Where Cenman_Ml_Ficha_Actuaciones.Cod_Actuacion = Cenman_Ml_Config_Periodo_Act.Cod_Actuacion "
				+ "       and Cenman_Ml_Ficha_Actuaciones.id_ml_tipo_actuacion = Cenman_Ml_Val_Equip_Act.id_ml_tipo_actuacion) as hrs_periodo_max,"
				+ "    (Select horas_gen_agenda From Cenman_Ml_Ficha_Actuaciones, Cenman_Ml_Config_Periodo_Act "
				+ "     Where Cenman_Ml_Ficha_Actuaciones.Cod_Actuacion = Cenman_Ml_Config_Periodo_Act.Cod_Actuacion "
				+ "       And Cenman_Ml_Ficha_Actuaciones.Id_Ml_Tipo_Actuacion = Cenman_Ml_Val_Equip_Act.Id_Ml_Tipo_Actuacion) As horas_gen_agenda "
				+ " From Cenman_Ml_Reglamento_Equipos, Cenman_Ml_Val_Equip_Act "
				+ " Where Cenman_Ml_Reglamento_Equipos.Id_Ml_Reg_Equipos = Cenman_Ml_Val_Equip_Act.Id_Ml_Reg_Equipos "
				+ "   And Cenman_Ml_Val_Equip_Act.Cod_Tipo_Actuacion = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_code_new_formula')";
		// replace the LAN_i18N token with the user's language.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// nBrowseMode is the caller's result-set type, TYPE_FORWARD_ONLY for the short execute
		// forms; the result set is read-only.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	/**
	 * Copies aInput and replaces each non-overlapping occurrence of aOldPattern, left to right:
	 * "aaa" with pattern "aa" and "X" becomes "Xa". An empty pattern returns the input unchanged,
	 * because indexOf would match at startIdx without advancing and the loop would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		int idxOld = 0;
		int startIdx = 0;
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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

		// A supplied connection is used as it is; a pooled one is fetched only when none is held,
		// so repeated prepare calls reuse it.
		if (!bSetConnection) {

			try {

				//Only open a connection if there is not one already opened
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_GET_EQUIPMENT_BY_WORKING_HOURS_METHOD");
				}

			} catch (Exception excp) {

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

				// A supplied connection is never freed or cleared; a pooled one is returned, and
				// the field is set to null even if freeing fails, so the next openConnections
				// fetches a new one.
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_GET_EQUIPMENT_BY_WORKING_HOURS_METHOD", conndbcenman);
				}

			} catch (Exception excp) {

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;

	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The query has no placeholders, so the block must be empty, or error id 1 is thrown.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_GET_EQUIPMENT_BY_WORKING_HOURS_QUERY");

			// The ResultSet stays open and tied to ps0; closing the statement in closeStatements
			// also closes it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			//never encapsulate the exception thrown by the method "executeQuerys"
			//don't throw new GcqsQuerySystemException because the errorId is lost
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a bad cast of the argument block, becomes error id -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
