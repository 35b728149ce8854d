/*
 * Returns, for one ID_OT, a ResultSet of summed CAN_REAL quantities per ID_RPTO with code,
 * description and unit description. execute calls prepare, which validates the argument blocks,
 * gets a connection and prepares ps0 after passing the SQL through replaceLanguage with the
 * upper-cased language from init. executeQuerys then binds the ID and stores the result for
 * getResultSet and getResults. closeStatements closes the statement, and with it the result set,
 * and returns a pooled connection.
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

public class CENMAN_EM_GET_MATERIALES_IMPUTADOS_OT_METHOD implements IExecutorMethod {

	/**
	 * Error text for the last open or close step; openConnections, closeConnections and
	 * closeStatements each reset it before appending, and prepare or closeStatements throw it as
	 * an SQLException.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * One block per query; prepare requires exactly one, and executeQuerys expects it to be a
	 * Vector holding a single String.
	 */
	private Vector vArguments = null;

	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private java.sql.Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Upper-cased here so replaceLanguage inserts it in that form; a null language fails at
		// this line.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_MATERIALES_IMPUTADOS_OT_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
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
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Sums CAN_REAL per ID_RPTO over the parts joined through ID_PARTE for the bound ID_OT,
		// and looks up DES_UNIDAD from CENMAN_UNIDADES_MEDIDA by U_MEDIDA. U_MEDIDA is in the
		// GROUP BY because the correlated subquery reads it from each group.
		String sQueryToken0 = "SELECT CENMAN_EM_PARTE_REPUESTOS.ID_RPTO, SUM(CAN_REAL) as CAN_IMPUTADA, COD_RPTO, DES_RPTO,    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS DES_UNIDAD   FROM cenman_em_ot_parte_trabajo, CENMAN_EM_PARTE_REPUESTOS, CENMAN_REPUESTO   WHERE cenman_em_ot_parte_trabajo.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE    AND CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_PARTE_REPUESTOS.ID_RPTO    AND cenman_em_ot_parte_trabajo.ID_OT = ?   GROUP BY CENMAN_EM_PARTE_REPUESTOS.ID_RPTO, COD_RPTO, DES_RPTO, U_MEDIDA";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
	 * resuming after each match: replacing "aa" with "b" in "aaa" gives "ba". An empty pattern
	 * returns the input unchanged, since indexOf would match it at startIdx forever without
	 * advancing.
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
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// The connection is taken lazily from the dbcenman pool and kept across calls
				// until closeConnections frees it.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MATERIALES_IMPUTADOS_OT_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MATERIALES_IMPUTADOS_OT_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Parsing through Double means a blank or null value throws inside the try and becomes
			// code -2 before anything is bound.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MATERIALES_IMPUTADOS_OT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
