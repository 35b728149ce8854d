/*
 * Runs one parameterised Oracle query that lists the measures matching a given location,
 * parameter, measure type, origin, period, unit and equipment, with their descriptions and an
 * acquisition-point flag. prepare checks the argument blocks, gets a connection (from the pool
 * unless setConnection supplied one) and prepares the statement. executeQuerys then binds the
 * seven strings and stores the result set under the query name, where getResultSet finds it.
 * closeStatements releases the statement and any pooled connection.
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

public class CENBDM_MEDIDAS_CALC_SELECCIONADAS implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once a caller-supplied connection is installed this is true, and from then on
	 * openConnections and closeConnections leave the connection alone, so the caller owns it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Upper-cased so that, for example, "es" becomes "ES" before it replaces the LAN_i18N
		// tokens in the query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while the flag is still false, so a connection this object took from the pool
			// is returned before the supplied one replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 entry, matching the setMaxRows(0) call in prepare, which JDBC treats as no
		// row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_MEDIDAS_CALC_SELECCIONADAS")) {
			// vResultSet holds one block of [query name, ResultSet], so element 1 of block 0 is
			// the result set; any other name gives code 13.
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
			// Closing the previous statement also closes its result set under JDBC rules, and a
			// pooled connection is freed here and fetched again by prepare.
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
		// Cleared even when close failed, so a later prepare never reuses the old statement.
		ps0 = null;

		// A failed close is thrown here, before the connection release below is attempted.
		if (bError) {
			throw new SQLException(strError);
		}

		if (!(closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is accepted, one per query, otherwise code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!(openConnections())) {
			throw new SQLException(strError);
		}

		// The (+) outer join keeps measures without an acquisition point, and DECODE gives 'S'
		// when a PTO row matches and 'N' when PTO.COD_MEDIDA is null. FM drops padding, so 42
		// becomes "42", and SUBSTR keeps at most 10 characters. The ? markers are bound in this
		// order: location, parameter, measure type, origin, period, unit, equipment. Equipment and
		// formula rows count only while SYSDATE lies strictly between their FECHA_DESDE and
		// FECHA_HASTA.
		String sQueryToken0 = "SELECT SUBSTR(TO_CHAR(MED.COD_MEDIDA,'FM9999999990'),1,10) AS COD_MEDIDA, " + "   MED.DES_MEDIDA AS DES_MEDIDA, " + "   SUBSTR(TO_CHAR(MED.ID_UBICACION,'FM9999999990'),1,10) AS ID_UBICACION, " + "   UBI.DES_UBICACION AS DES_UBICACION, "
				+ "   SUBSTR(TO_CHAR(MED.COD_PARAM,'FM9999999990'),1,10) AS COD_PARAM, " + "   CENBDT_TRASLATE_TEXT (PAR.DES_PARAM, 'LAN_i18N') AS DES_PARAM, "
				+ "   SUBSTR(TO_CHAR(MED.COD_TIPO_MEDIDA,'FM9999999990'),1,10) AS COD_TIPO_MEDIDA, " + "   SUBSTR(TO_CHAR(MED.COD_ORIGEN,'FM9999999990'),1,10) AS COD_ORIGEN, "
				+ "   CENBDT_TRASLATE_TEXT (ORIG.DES_ORIGEN, 'LAN_i18N') AS DES_ORIGEN, " + "   SUBSTR(TO_CHAR(MED.COD_PERIODO,'FM9999999990'),1,10) AS COD_PERIODO, "
				+ "  CENBDT_TRASLATE_TEXT (PER.DES_PERIODO, 'LAN_i18N') AS DES_PERIODO, " + "   SUBSTR(TO_CHAR(EQMED.ID_INVENTARIO,'FM9999999990'),1,10) AS COD_EQUIPO, "
				+ "   INV.NOM_INVENTARIO AS DES_EQUIPO, "
				+ "   DECODE (PTO.COD_MEDIDA, MED.COD_MEDIDA, 'S', 'N' ) AS PTO_ADQ " + "  FROM CENBDM_MEDIDAS MED, " + "   CENBDM_UBICACION UBI, " + "   CENBDM_MEDIDAS_PARAM PAR, "
				+ "   CENBDM_MEDIDAS_ORIGEN ORIG, " + "   CENBDT_PERIODO PER, " + "   CENBDM_MEDIDAS_EQMED EQMED, " + "   CENBDE_INVENTARIO INV, "
				+ "   CENBDM_MEDIDAS_FOR FORM, " + "   CENBDM_PUNTO_ADQUISICION PTO " + "  WHERE MED.COD_MEDIDA = MED.COD_MEDIDA AND "
				+ "   MED.ID_UBICACION = ? AND " + "   UBI.ID_UBICACION = UBI.ID_UBICACION AND " + "   MED.ID_UBICACION = UBI.ID_UBICACION AND " + "   MED.COD_PARAM = ? AND "
				+ "   PAR.COD_PARAM = PAR.COD_PARAM AND " + "   MED.COD_PARAM = PAR.COD_PARAM AND " + "   MED.COD_TIPO_MEDIDA = ? AND " + "   MED.COD_ORIGEN = ? AND "
				+ "   ORIG.COD_ORIGEN = ORIG.COD_ORIGEN AND " + "   MED.COD_ORIGEN = ORIG.COD_ORIGEN AND " + "   MED.COD_PERIODO = ? AND " + "   PER.COD_PERIODO = PER.COD_PERIODO AND "
				+ "   MED.COD_PERIODO = PER.COD_PERIODO AND " + "   MED.COD_UNIDAD = ? AND " + "   EQMED.COD_MEDIDA = EQMED.COD_MEDIDA AND " + "   EQMED.COD_MEDIDA = MED.COD_MEDIDA AND "
				+ "   EQMED.ID_INVENTARIO = ? AND " + "   INV.ID_SECUENCIAL_INVENTARIO =INV.ID_SECUENCIAL_INVENTARIO AND "
				+ "   INV.ID_SECUENCIAL_INVENTARIO = EQMED.ID_INVENTARIO AND " + "   EQMED.FECHA_DESDE < SYSDATE AND " + "   EQMED.FECHA_HASTA > SYSDATE AND "
				+ "   FORM.COD_MEDIDA = FORM.COD_MEDIDA AND " + "   FORM.COD_MEDIDA = MED.COD_MEDIDA AND " + "   FORM.FECHA_DESDE < SYSDATE AND " + "   FORM.FECHA_HASTA > SYSDATE AND "
				+ "   PTO.COD_MEDIDA (+)= MED.COD_MEDIDA";
		// Gives the translation function its language code, so 'LAN_i18N' becomes 'ES'.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The result is read-only, and nBrowseMode sets scrollability, with TYPE_FORWARD_ONLY used
		// when the caller gives none.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces non-overlapping matches from left to right, so ("a X b X", "X", "ES") gives "a ES b
	 * ES". An empty pattern returns the input unchanged; without that check indexOf would match ""
	 * at the same spot forever.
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

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a supplied connection nothing is fetched. Otherwise a pooled connection is taken
		// only when none is held, so repeated prepare calls reuse it.
		if (!(bSetConnection)) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEDIDAS_CALC_SELECCIONADAS");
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
					refPool.freeConnection("dbcenbdi", "CENBDM_MEDIDAS_CALC_SELECCIONADAS", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections fetches a new one.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly seven values are required, each cast to String; a non-String value fails the
			// cast and is reported as code -2.
			if (vQueryArgument.size() != 7) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setString(4, (String) vQueryArgument.get(3));
			ps0.setString(5, (String) vQueryArgument.get(4));
			ps0.setString(6, (String) vQueryArgument.get(5));
			ps0.setString(7, (String) vQueryArgument.get(6));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_MEDIDAS_CALC_SELECCIONADAS");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query has run, so a failed run leaves the
			// earlier block in place.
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
