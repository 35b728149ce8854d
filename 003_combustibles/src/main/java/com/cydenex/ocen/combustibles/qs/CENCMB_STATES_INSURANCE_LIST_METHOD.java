/*
 * Runs one read-only query listing insurance-state records joined to their service contracts, with
 * optional filters on contract, contract state, service type and supplier. Each execute variant
 * first calls closeStatements, which closes any earlier statement and returns a pooled connection.
 * prepare then checks for exactly one argument block, obtains a connection and builds the
 * statement, and executeQuerys binds eight parameters and stores the ResultSet under its query
 * name. A connection supplied through setConnection is used as is and never freed here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_STATES_INSURANCE_LIST_METHOD implements IExecutorMethod {

	/* Tratamiento de errores */
	private String strError = null;

	/* Tratamiento de los datos */
	private String strMethodName = null;
	/**
	 * Exactly one inner Vector of eight String values, checked in prepare and executeQuerys.
	 */
	private Vector vArguments = null;
	/**
	 * A single [query name, ResultSet] pair; stays null until a query succeeds.
	 */
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	/* Variables de configuracion */
	private String strLanguageUser = null;

	/* Instrucciones SQL */
	private PreparedStatement psStatesInsurance = null;

	/* Conectores */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// Configura el lenguaje a utilizar
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}// end public void init

	/**
	 * Frees any pooled connection while the flag is still false, then adopts the caller's
	 * connection; null is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}// end public void setConnection

	/**
	 * One zero for the single query, matching the setMaxRows(0) no-limit setting.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}// end public Vector getMaxNumberOfRecords

	/**
	 * Must follow a successful execute, because vResultSet is null before that; any other name
	 * raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_STATES_INSURANCE_LIST_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else
			throw new NameNotFoundException(13, strQueryName);
	}// end public ResultSet getResultSet

	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}// end public boolean execute

	/**
	 * Closing first releases the previous statement and pooled connection before prepare obtains
	 * new ones.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}// end public boolean execute

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}// end public boolean execute

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}// end public boolean execute

	public Vector getResults() {
		return vResultSet;
	}// end public Vector getResults

	/**
	 * Throws SQLException if the statement fails to close or the pooled connection cannot be
	 * freed; the reference is nulled in either case.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psStatesInsurance != null)
				psStatesInsurance.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		psStatesInsurance = null;
		// The statement messages are saved first because closeConnections resets strError; the
		// thrown message then joins both sets of messages.
		String strStatementError = strError;
		boolean bConnOk = closeConnections();
		if (bError || !bConnOk) {
			throw new SQLException(strStatementError + strError);
		}

	}// end public void closeStatements

	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			GcqsQuerySystemException {
		// Fails with code 6 unless exactly one argument block is given.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The (+) outer join keeps insurance rows with no matching contract. Their COD_ESTADO is
		// then null, so they pass the state filter only when its flag is 1. The scalar subqueries
		// add descriptions for supplier, state, service type and risk group.
		String sQueryToken0 = "SELECT"
				+ "    SEGUROS.N_ESTADO_SEGUROS,"
				+ "    SEGUROS.OPTIMIST_LOCK,"
				+ "    SEGUROS.N_CONT_SERVICIOS,"
				+ "    SEGUROS.N_SUMIN,"
				+ "    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = SEGUROS.N_SUMIN) AS DESC_SUMIN,"
				+ "    CONTRATOS.COD_ESTADO,"
				+ "    (SELECT DESCRIPCION FROM CENBDT_V_ECS WHERE CODIGO = CONTRATOS.COD_ESTADO) AS DESC_ESTADO,"
				+ "    SEGUROS.TIPO_SERVICIO,"
				+ "    (SELECT DESCRIPCION FROM CENBDT_V_TCS WHERE CODIGO = SEGUROS.TIPO_SERVICIO) AS DESC_TIPO_SERVICIO,"
				+ "    CONTRATOS.COD_CONTRATO,"
				+ "    CONTRATOS.DES_CONT_SERV AS DESC_CONTRATO,"
				+ "    SEGUROS.EMPRESA_ASEGURADORA,"
				+ "    SEGUROS.NUMERO_POLIZA,"
				+ "    SEGUROS.FEC_SOLICITUD_POLIZA,"
				+ "    SEGUROS.FEC_RECEPCION_POLIZA,"
				+ "    SEGUROS.FEC_PAGO_RECIBO,"
				+ "    SEGUROS.GRUPO_RIESGO,"
				+ "    (SELECT DES FROM CENBDT_V_GRI WHERE COD = SEGUROS.GRUPO_RIESGO) DESC_GRUPO_RIESGO,"
				+ "    SEGUROS.OBSERVACIONES"
				+ "   FROM"
				+ "    CENCMB_ESTADO_SEGUROS SEGUROS,"
				+ "    CENCMB_CONT_SERVICIOS CONTRATOS"
				+ "   WHERE"
				+ "    CONTRATOS.N_CONT_SERVICIOS (+)= SEGUROS.N_CONT_SERVICIOS"
				+ "    AND (? = 1 OR SEGUROS.N_CONT_SERVICIOS = ? )"
				+ "    AND (? = 1 OR CONTRATOS.COD_ESTADO = ? )"
				+ "    AND (? = 1 OR SEGUROS.TIPO_SERVICIO = ? )"
				+ "    AND (? = 1 OR SEGUROS.N_SUMIN = ? )";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);
		psStatesInsurance = conndbcencom.prepareStatement(sQueryToken0,
				nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psStatesInsurance.setMaxRows(0);

	}// end private void prepare()

	/**
	 * Replaces every occurrence of the pattern, for example turning "X LAN_i18N" into "X EN". An
	 * empty pattern returns the input as is, since indexOf("") would match forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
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
	}// end public static String replaceLanguage

	/**
	 * Fetches from the pool only when no connection was supplied and none is held; failure returns
	 * false with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom",
							"CENCMB_STATES_INSURANCE_LIST_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}// end boolean openConnections()

	/**
	 * Nulls the field even if freeing fails, so the next open fetches again; a caller-supplied
	 * connection is untouched.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom",
							"CENCMB_STATES_INSURANCE_LIST_METHOD",
							conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}// end boolean closeConnections()

	/**
	 * Value layout: contract flag and contract number, state flag and state, service-type flag and
	 * service type, supplier flag and supplier number; a flag of 1 disables its filter. For
	 * example "1","0","0","A","1","","1","0" returns every record whose contract state is 'A'.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 8) {
				throw new GcqsQuerySystemException(
						1,
						"Invalid number of arguments");
			}
			// Numbers are parsed through Double and truncated, so "7.9" binds 7; a non-numeric or
			// null value ends in code -2.
			psStatesInsurance.setLong(1, new Double(((String) vQueryArgument.get(0))).longValue());
			psStatesInsurance.setLong(2, new Double(((String) vQueryArgument.get(1))).longValue());
			psStatesInsurance.setLong(3, new Double(((String) vQueryArgument.get(2))).longValue());
			psStatesInsurance.setString(4, (String) vQueryArgument.get(3));
			psStatesInsurance.setLong(5, new Double(((String) vQueryArgument.get(4))).longValue());
			psStatesInsurance.setString(6, (String) vQueryArgument.get(5));
			psStatesInsurance.setLong(7, new Double(((String) vQueryArgument.get(6))).longValue());
			psStatesInsurance.setLong(8, new Double(((String) vQueryArgument.get(7))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_STATES_INSURANCE_LIST_QUERY");
			vResultSetQuery.add(1, psStatesInsurance.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Published only after the query succeeds, so a failure leaves any earlier result in
			// place.
			vResultSet = vResultSetAux;

			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}// end private boolean executeQuerys
}// end public class CENCMB_STATES_INSURANCE_LIST_METHOD implements
	// IExecutorMethod
