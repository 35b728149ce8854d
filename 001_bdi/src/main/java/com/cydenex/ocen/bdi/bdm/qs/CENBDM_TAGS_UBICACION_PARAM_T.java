/*
 * Runs one fixed Oracle query that lists the tags placed at a given location with their
 * measurement parameters of a given type. The parameter description is translated into the
 * caller's language. init stores the argument blocks and the uppercased language. Each execute
 * then calls prepare, which checks the block count, gets a connection and compiles the statement,
 * and then executeQuerys, which binds four string arguments and keeps the open ResultSet for
 * getResultSet and getResults. A connection passed to setConnection is used as is and never
 * returned to the pool; a pooled one is taken on first use and released by closeStatements.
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

public class CENBDM_TAGS_UBICACION_PARAM_T implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True once setConnection has supplied an outside connection; from then on openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;
	/**
	 * Set only by init, and prepare writes it into the SQL text, so init has to run before any
	 * execute.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection held so far is released first, so switching to the caller's connection
	 * leaves none checked out; a null argument is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * The single 0 entry agrees with the setMaxRows(0) call in prepare, which means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute has filled vResultSet; the ResultSet is at index 1 of
	 * the only block, and any other name gives error code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_TAGS_UBICACION_PARAM_T"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments stored by init without calling closeStatements; SQL failures come back
	 * wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * closeStatements runs first, so a pooled connection is released and then taken again in
	 * prepare; the new arguments replace those from init.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}

	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * The statement is cleared and the pooled connection freed even if closing the statement
	 * fails; a failure in either step raises one SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();

		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || (closeConnections() != true))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// The class runs exactly one query, so exactly one argument block is accepted; anything
		// else gives code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");

		if (openConnections() != true)
			throw new SQLException(strError);

		try {
			// In order, the four placeholders are the tag type, the location code, the location
			// type and the parameter type. A null or blank tag type makes NVL fall back to the
			// row's own value, so every tag type matches. ID_TAG comes back as text of at most ten
			// characters, and rows are sorted by parameter type.
			String sQueryToken0 = "SELECT DISTINCT    PAR.COD_TIPO_PARAM AS TIP_PARAM ,"
					+ "    CENBDT_TRASLATE_TEXT (PAR.DES_PARAM, 'LAN_i18N') AS DES_PARAM,"
					+ "    SUBSTR ( TO_CHAR ( TAG.ID_TAG , 'FM9999999990' ) , 1 , 10 ) AS ID_TAG ,"
					+ "    TAG.COD_TIPO_TAG AS COD_TIPO_TAG ,"
					+ "    TAG.COD_TAG_MEDIDA AS COD_TAG_MEDIDA ,"
					+ "    TAG.DES_TAG AS DES_TAG    FROM CENBDM_TAG TAG ,"
					+ "    CENBDM_UBICACION_PT UBI ,"
					+ "    CENBDM_MEDIDAS_PARAM PAR    WHERE TAG.ID_TAG = TAG.ID_TAG AND"
					+ "    TAG.COD_TIPO_TAG = NVL ( TRIM ( ? ) , TAG.COD_TIPO_TAG ) AND"
					+ "    UBI.ID_TAG = UBI.ID_TAG AND"
					+ "    UBI.ID_UBICACION = UBI.ID_UBICACION AND"
					+ "    UBI.COD_PARAM = UBI.COD_PARAM AND"
					+ "    UBI.ID_TAG = TAG.ID_TAG AND"
					+ "    UBI.COD_PARAM = PAR.COD_PARAM AND"
					+ "    UBI.ID_UBICACION IN"
					+ "    ( SELECT ID_UBICACION"
					+ "    FROM CENBDM_UBICACION"
					+ "    WHERE COD_UBICACION = ? AND"
					+ "    COD_TIPO_UBICACION = ? ) AND"
					+ "    PAR.COD_TIPO_PARAM = ?   ORDER BY 1";

			// the language goes inside a quoted SQL literal, so quotes are doubled
			String strLanguageSql = strLanguageUser == null ? null
					: strLanguageUser.replace("'", "''");
			// Every occurrence is replaced, so language "es" given to init makes the call read
			// CENBDT_TRASLATE_TEXT (PAR.DES_PARAM, 'ES').
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
					strLanguageSql);

			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
					ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		} catch (SQLException sqlex) {
			throw sqlex;
		}

	}

	/**
	 * Scans left to right and replaces each non-overlapping match, so "a X b X" with X replaced by
	 * ES gives "a ES b ES". An empty pattern returns the input unchanged, which keeps indexOf from
	 * matching at the same position forever.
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
	}

	/**
	 * Returns false with strError filled when the pool throws; an outside connection is assumed
	 * open and is not checked.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection != true) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDM_TAGS_UBICACION_PARAM_T");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * The field is cleared even when freeing fails, so the next openConnections asks the pool for
	 * a fresh connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection != true) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDM_TAGS_UBICACION_PARAM_T", conndbcenbdi);

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			int nIndex = 0;

			Vector vQueryArgument = (Vector) vArguments.get(nIndex);
			// The block must hold exactly four values, each a String; a wrong count gives code 1,
			// and a non-String fails the cast and is reported with code -2.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			ps0.setString(1, (String) vQueryArgument.get(0));
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setString(4, (String) vQueryArgument.get(3));

			// Each result block pairs the query name at index 0 with the open ResultSet at index
			// 1, the layout getResultSet reads.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_TAGS_UBICACION_PARAM_T");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(nIndex, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,
					ex.toString());
		}

	}

}
