/*
 * Runs a single hierarchical SQL query that walks down from one element through its descendants.
 * For each element it returns the element's id, functional code and name, inventory id, and the
 * value of one named characteristic as orden_niv, keeping only elements where that value is
 * non-null. init or the three-argument execute supply the arguments, prepare binds to a connection
 * and builds the statement, and executeQuerys binds values and runs it. Results are read back
 * through getResults or getResultSet. Connections come from the pool unless a caller supplies one
 * through setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_CHILDREN_TECH_CHAR_BY_ID_SEC_ELEM_MTD implements IExecutorMethod {

	/**
	 * Message text from the last open, close or statement failure; openConnections and
	 * closeConnections reset it on every call.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Vector of argument blocks, one per query; prepare requires exactly one.
	 */
	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave conndbcenbdi alone, so the caller
	 * keeps ownership of the connection it supplied.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	/**
	 * Default constructor.
	 */
	public CENBDI_CHILDREN_TECH_CHAR_BY_ID_SEC_ELEM_MTD() {
		super();
	}

	//-----------------------------------------------------------------
	// PUBLIC METHODS
	//-----------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// strLanguage must be non-null here, or toUpperCase throws.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	//-----------------------------------------------------------------
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so any pooled connection already held goes
			// back to the pool before the caller's connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	//-----------------------------------------------------------------
	public Vector getMaxNumberOfRecords() {
		// One entry per query; a value of 0 matches the unlimited setMaxRows in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//-----------------------------------------------------------------
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Needs a completed execute first, because vResultSet is only filled by executeQuerys;
		// entry 0 holds [name, ResultSet].
		if (strQueryName.equals("CENBDI_CHILDREN_TECH_CHAR_BY_ID_SEC_ELEM_QRY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	//-----------------------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	//-----------------------------------------------------------------	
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

	//-----------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	//-----------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement, which by JDBC also closes its ResultSet. It also
			// returns a pooled connection, so prepare fetches a fresh one.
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

	//-----------------------------------------------------------------
	public Vector getResults() {
		return vResultSet;
	}

	//-----------------------------------------------------------------
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", "
					+ "Error code=" + sqlex.getErrorCode() + ", " + "State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// Throws if either the statement close or the connection release failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	//-----------------------------------------------------------------
	//	PRIVATE METHODS
	//-----------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// Exactly one argument block is allowed, because this method runs one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// The three placeholders are as follows: 1 and 2 both take the characteristic name, and 3
		// takes the starting element id. CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE
		// follows each row to the rows whose parent code equals its code, so the walk goes
		// downward.
		String sQuery = "SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,"
				+ " CENBDE_ELEMENTOS.cod_funcional,"
				+ " CENBDE_ELEMENTOS.nom_funcional    ,"
				+ " CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO,   "
				+ " (SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO   "
				+ " WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   "
				+ " AND ID_TIPO_RESTO =   "
				+ " (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO   "
				+ " WHERE COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO   "
				+ " and NOM_CARACTERISTICA = ? )) AS orden_niv  "
				+ " FROM CENBDE_ELEMENTOS   "
				+ " where   "
				+ " exists (SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO   "
				+ " WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   "
				+ " AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO   "
				+ " WHERE COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO   "
				+ " and NOM_CARACTERISTICA = ? )   "
				+ " and VALOR_CARACTERISTICA is not null   "
				+ " )   "
				+ " START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit.
		ps.setMaxRows(0);
	}

	//-----------------------------------------------------------------	
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping match from left to right. For example, ("A_LAN_i18N_B",
		// "LAN_i18N", "ES") matches at 2, appends "A_" and "ES", and moves startIdx to 10. Then
		// "_B" is appended, giving "A_ES_B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	//-----------------------------------------------------------------	
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				// A pooled connection is fetched only when none is held, so repeated prepare calls
				// reuse it.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_CHILDREN_TECH_CHAR_BY_ID_SEC_ELEM_MTD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	//-----------------------------------------------------------------	
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDI_CHILDREN_TECH_CHAR_BY_ID_SEC_ELEM_MTD",
							conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The reference is cleared even if freeConnection failed, so the next openConnections
			// asks the pool again.
			conndbcenbdi = null;
		}

		return bOk;
	}

	//-----------------------------------------------------------------	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			// Query number 0
			vQueryArgument = (Vector) vArguments.get(0);

			// The block must be [characteristic name, element id], both as Strings. A non-String
			// value fails the cast and is reported with code -2.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			ps.setString(1, (String) vQueryArgument.get(0));
			ps.setString(2, (String) vQueryArgument.get(0));
			// The id is parsed as a Double and then truncated, so "1234.9" binds as 1234.
			// Non-numeric text throws NumberFormatException, which is reported with code -2.
			ps.setLong(3, new Double((String) vQueryArgument.get(1))
					.longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,
					"CENBDI_CHILDREN_TECH_CHAR_BY_ID_SEC_ELEM_QRY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is assigned only after executeQuery returns, so a failed run leaves the
			// earlier value in place.
			vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}

}
