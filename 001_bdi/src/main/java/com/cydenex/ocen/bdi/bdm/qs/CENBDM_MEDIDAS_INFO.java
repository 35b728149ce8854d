/*
 * Looks up one measure by its numeric code. It returns that measure's CENBDM_MEDIDAS columns plus
 * location type, code and description, parameter type and origin type, which come from scalar
 * subqueries. Arguments arrive through init or the three-argument execute. prepare validates the
 * block count, obtains a connection and prepares the statement, and executeQuerys binds the code
 * and stores the result set under CENBDM_GET_MEDIDA_INFO for getResultSet and getResults.
 * closeStatements later releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MEDIDAS_INFO implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true the connection belongs to the caller and is never fetched
	 * from or returned to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// The upper-cased language feeds replaceLanguage in prepare, and vArguments must be set
		// here or by execute before prepare reads it.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pooled connection while the flag is still false, so switching to a
			// supplied connection does not leave one checked out.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The accepted name differs from the class name, so a caller asking for
		// "CENBDM_MEDIDAS_INFO" gets code 13.
		if (strQueryName.equals("CENBDM_GET_MEDIDA_INFO")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Frees the old statement, its open result set and any pooled connection before the
			// new arguments are prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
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
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Reset even on a failed close, so prepare always builds a new statement.
		ps0 = null;

		if (bError) {
			throw new SQLException(strError);
		}

		if (!(closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// vArguments holds one block per query, and this class has one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!(openConnections())) {
			throw new SQLException(strError);
		}

		// Each subquery returns one column for the measure's ID_UBICACION, COD_PARAM or
		// COD_ORIGEN, or null when no row matches. Columns listed without an alias keep their own
		// names in the result set.
		String sQueryToken0 = "SELECT M.COD_MEDIDA AS COD_MEDIDA , " + "   M.DES_MEDIDA AS DES_MEDIDA , " + "   M.ID_UBICACION AS ID_UBICACION , " + "   M.COD_PART_AGR AS COD_PART_AGR, "
				+ "   M.VALOR AS VALOR , " + "   M.FECHA_VALOR AS FECHA_VALOR , " + "   M.MAXIMO_MED AS MAXIMO_MED , " + "   M.MINIMO_MED AS MINIMO_MED , "
				+ "   ( SELECT MUB.COD_TIPO_UBICACION " + "   FROM CENBDM_UBICACION MUB " + "   WHERE MUB.ID_UBICACION = M.ID_UBICACION ) AS COD_TIPO_UBICACION , "
				+ "   ( SELECT MUB3.COD_UBICACION " + "   FROM CENBDM_UBICACION MUB3 " + "   WHERE MUB3.ID_UBICACION = M.ID_UBICACION ) AS COD_UBICACION , "
				+ "   ( SELECT MUB2.DES_UBICACION " + "   FROM CENBDM_UBICACION MUB2 " + "   WHERE MUB2.ID_UBICACION = M.ID_UBICACION ) AS DESC_UBICACION , "
				+ "   ( SELECT MPAR.COD_TIPO_PARAM " + "   FROM CENBDM_MEDIDAS_PARAM MPAR " + "   WHERE MPAR.COD_PARAM = M.COD_PARAM ) AS COD_TIPO_PARAM , "
				+ "   M.COD_PARAM AS COD_PARAM , " + "   M.COD_TIPO_MEDIDA AS COD_TIPO_MEDIDA , " + "   ( SELECT MORI.COD_TIPO_ORIGEN "
				+ "   FROM CENBDM_MEDIDAS_ORIGEN MORI " + "   WHERE MORI.COD_ORIGEN = M.COD_ORIGEN ) AS COD_TIPO_ORIGEN , "
				+ "   M.COD_ORIGEN AS COD_ORIGEN , " + "   M.COD_UNIDAD AS COD_UNIDAD , " + "   M.COD_PERIODO AS COD_PERIODO , " + "   M.F_MODIFICABLE AS F_MODIFICABLE , "
				+ "   M.F_PROTEGIDA AS F_PROTEGIDA , " + "   M.COD_TIPO_VALOR AS COD_TIPO_VALOR , " + "   M.COD_TIPO_ENUM AS COD_TIPO_ENUM , "
				+ "   M.COD_FOR_ACT AS COD_FOR_ACT , " + "   M.COD_EQMED_ACT AS COD_EQMED_ACT , " + "   M.VALOR_MIN AS VALOR_MIN , " + "   M.VALOR_MAX AS VALOR_MAX , "
				+ "   M.TIENE_MEDICIONES AS TIENE_MEDICIONES , " + "   M.GESTION_CALENDARIO AS GESTION_CALENDARIO , " + "   M.OPTIMIST_LOCK AS OPTIMIST_LOCK , "
				+ "   M.F_GUARDA_VALOR AS VALOR_FLAG , " + "   M.F_GUARDA_MAXMIN AS MAXMIN_FLAG , " + "   M. V_MIN_CONTADOR AS V_MIN_CONTADOR , "
				+ "   M.V_MAX_CONTADOR AS V_MAX_CONTADOR , " + "   M.F_INDEX_ANT AS F_INDEX_ANT , " + "   M.F_INDEX_POST AS F_INDEX_POST, "
				+ "   M.COD_IMPORT_MEDIDA AS COD_IMPORT_MEDIDA, " + "   M.GRADIENTE AS GRADIENTE, " + "   M.COD_UTILIZACION AS COD_UTILIZACION, "
				+ "   M.COD_TIPO_RECALCULO, " + "   M.COD_PER_RECALCULO, " + "   M.VALIDACION_AUTOMATICA, " + "   M.FECHA_INI_VIGENCIA, " + "   M.FECHA_FIN_VIGENCIA, " + "   M.CONTADOR_INICIAL, "
				+ "   M.COD_BARRAS, " + "   M.LATITUD, " + "   M.LONGITUD, " + "   M.ALARMA_SUP, " + "   M.ALARMA_INF, " + "   M.ALARMA_3, " + "   M.F_LECTURA_MARCHA, " + "   M.F_LECTURA_PARADA, "
				+ "   M.F_COD_BARRAS, " + "   M.ID_ZONA_HORARIA, " + "   M.CODIGO_QR, " + "   M.NFC , M.VALOR_DEFECTO, M.COD_PERIODO_EMERG " + "   FROM CENBDM_MEDIDAS M "
				+ "   WHERE M.COD_MEDIDA = M.COD_MEDIDA AND " + "   M.COD_MEDIDA = ?";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Read-only, with the scroll type taken from nBrowseMode.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every match from left to right, so ("LAN_i18N-LAN_i18N", "LAN_i18N", "EN") gives
	 * "EN-EN". An empty pattern returns the input as it is.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// Resuming after the match keeps inserted text from being searched again.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!(bSetConnection)) {
			try {
				// Fetched only when none is held, so a second prepare without closeStatements
				// reuses the same pooled connection.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEDIDAS_INFO");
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
		if (!(bSetConnection)) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_MEDIDAS_INFO", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared whatever the outcome, so openConnections always asks the pool again next
			// time.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, the measure code.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// Parsed as a Double and truncated toward zero, so "42" and "42.9" both bind 42 and
			// "1e3" binds 1000. Non-numeric text throws NumberFormatException and a null value
			// throws NullPointerException, and both are reported as code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_MEDIDA_INFO");
			// Stored with the name getResultSet checks against, and vResultSet is replaced only
			// after the query succeeds.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return true;
	}

}
