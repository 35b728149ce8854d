/*
 * Loads a budget simulation for one revision id. Query 0 reads the header rows from
 * CENMAN_RP_SIM_PRESUPUESTO. Query 1 reads the matching CENMAN_RP_SIM_PPTO_DETALLE rows, adding
 * descriptions for contract type, service and contractor. prepare opens the dbcenman connection,
 * or uses the one set by setConnection, and builds both statements with the user's language
 * spliced in by replaceLanguage. executeQuerys binds each statement from its own argument block
 * and stores both ResultSets in order, and closeStatements closes both and releases a pooled
 * connection.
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

public class CENMAN_RP_SimulacionPresupuesto_Query implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_RP_SimulacionPresupuesto_Query() {
	}

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry
	) {
		strMethodName = strMethod;
		// Upper-cased because prepare writes this value verbatim into the SQL in place of
		// LAN_i18N.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is released before the flag is set, since afterwards closeConnections
	 * would skip it; null is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Two zeros, one per query, matching setMaxRows(0) on both statements, which JDBC treats as no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Query names map to positions in vResultSet: the header at 0 and the detail at 1, in the
	 * order executeQuerys adds them.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_SIMULACION_PRESUPUESTO_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_RP_SIMULACION_PRESUPUESTO_DETALLE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes both old statements and releases a pooled connection before taking the new arguments;
	 * prepare then reopens.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode)
		throws GcqsQuerySystemException {
		try {
			closeStatements();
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

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError =
				strError
					+ ("Msg="
						+ sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n");
			bError = true;
		}
		ps0 = null;
		// ps1 is closed even when closing ps0 failed, and errors from both are appended to one
		// message.
		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError =
				strError
					+ ("Msg="
						+ sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n");
			bError = true;
		}
		ps1 = null;
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
		// Two argument blocks are required, one per statement, even though both bind a revision
		// id.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(
				6,
				"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		String sQueryToken0 =
			"SELECT ID_RP_PPTO , ID_REVISION , COD_USUARIO , FEC_PPTO_TS , FEC_PPTO_UPDATE_TS , OPTIMIST_LOCK ";
		sQueryToken0 = sQueryToken0 + "  FROM CENMAN_RP_SIM_PRESUPUESTO ";
		sQueryToken0 = sQueryToken0 + "  WHERE   ID_REVISION = ?";
		// The header query contains no LAN_i18N, so this call leaves it as built.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 =
			conndbcenman.prepareStatement(
				sQueryToken0,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		String sQueryToken1 =
			"SELECT CENMAN_RP_SIM_PPTO_DETALLE.* , ";
		// The language token sits inside quotes, so after replacement the language code is a
		// string literal passed to the translation functions.
		sQueryToken1 =
			sQueryToken1 + "  (CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_RP_SIM_PPTO_DETALLE.TIPO_CONTRATO, 'LAN_i18N')) AS DES_TIPO_CONTRATO , ";
		// Service description: a nested select takes the revision's id_secuencial_elemento,
		// CENMAN_F_GET_MAINT_GROUP yields a table cast to CENBDT_V_EM_SERVICIOS_T_TABLE, and the
		// row whose codigo equals COD_SERV_EJEC supplies the translated text.
		sQueryToken1 =
			sQueryToken1 + "   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_RP_SIM_PRESUPUESTO.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_SIM_PPTO_DETALLE.COD_SERV_EJEC ) AS DES_SERV_EJEC , ";
		sQueryToken1 =
			sQueryToken1 + "   ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA ";
		sQueryToken1 = sQueryToken1 + "  WHERE CENMAN_RP_SIM_PPTO_DETALLE.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ) AS DES_CONTRATISTA ";
		sQueryToken1 = sQueryToken1 + "  FROM ";
		sQueryToken1 = sQueryToken1 + "  CENMAN_RP_SIM_PPTO_DETALLE , CENMAN_RP_SIM_PRESUPUESTO ";
		sQueryToken1 = sQueryToken1 + "  WHERE ";
		sQueryToken1 = sQueryToken1 + "  CENMAN_RP_SIM_PPTO_DETALLE.ID_RP_PPTO = CENMAN_RP_SIM_PRESUPUESTO.ID_RP_PPTO ";
		sQueryToken1 = sQueryToken1 + "  AND CENMAN_RP_SIM_PRESUPUESTO.ID_REVISION = ? ";
		sQueryToken1 = sQueryToken1 + "  ORDER BY COD_CONTRATO , DES_TIPO_CONTRATO , IMP_CONTRATO , DES_CONTRATISTA";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 =
			conndbcenman.prepareStatement(
				sQueryToken1,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
	 * Replaces each occurrence from left to right without rescanning inserted text: "x LAN_i18N y
	 * LAN_i18N" with "ES" gives "x ES y ES". An empty pattern returns the input at once, because
	 * indexOf would keep matching at the same index and startIdx would never advance.
	 */
	public static String replaceLanguage(
		String aInput,
		String aOldPattern,
		String aNewPattern) {
		if ((aOldPattern).equals(""))
			return aInput;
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
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman =
						refPool.getConnection(
							"dbcenman",
							"CENMAN_RP_SimulacionPresupuesto_Query");
			} catch (Exception excp) {
				strError = strError + ("Msg=" + excp.getMessage() + "\r\n");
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
				if (conndbcenman != null)
					refPool.freeConnection(
						"dbcenman",
						"CENMAN_RP_SimulacionPresupuesto_Query",
						conndbcenman);
			} catch (Exception excp) {
				strError = strError + ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(
					1,
					"Invalid number of arguments");
			// The String is parsed as a double and then truncated, so "42.9" binds 42; non-numeric
			// text, null or a non-String value ends as code -2.
			ps0.setLong(
				1,
				(new Double((String) vQueryArgument.get(0)))
					.longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_SIMULACION_PRESUPUESTO_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The detail statement reads its own block at index 1, so its id is passed separately
			// from the header's.
			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(
					1,
					"Invalid number of arguments");
			ps1.setLong(
				1,
				(new Double((String) vQueryArgument1.get(0))).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_RP_SIMULACION_PRESUPUESTO_DETALLE_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			// Published only after both queries ran, so a failure in either keeps the previous
			// results.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
