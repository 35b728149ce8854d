/*
 * Runs one lookup. Given a buy supply unit number, it returns the CENCMB_UNIDAD_SUMIN rows of sale
 * type whose delivery frame points back, through N_MARCO_ANT, to a delivery frame of that unit.
 * Callers run init, optionally setConnection, then an execute overload. Execute chains prepare,
 * which checks the argument blocks, opens a connection and builds the statement, with
 * executeQuerys, which binds the number and stores the cursor for getResultSet and getResults. The
 * connection, statement and result live in fields shared across calls until closeStatements
 * releases them.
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

public class CENCMB_GET_US_SALE_TO_US_BUY_METHOD implements IExecutorMethod {

	/**
	 * Collects messages from the open and close helpers; each helper starts it over, and prepare
	 * and closeStatements throw SQLException with its current text.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections skip
	 * the pool, so this class never frees it.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcencom = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Kept upper-cased because replaceLanguage puts it in place of each LAN_i18N token in the
		// query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection (Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is handed back first,
		// while bSetConnection is still false, so it is not lost when the field is overwritten.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {
		// Holds one entry per query, and there is a single query here; the 0 matches setMaxRows(0)
		// in prepare, which JDBC reads as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		// Only this name is accepted. The cursor is element 1 of the first [name, ResultSet] pair
		// built by executeQuerys, so a successful execute must come first.
		if (strQueryName.equals("CENCMB_GET_US_SALE_TO_US_BUY_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments from init; SQL errors become GcqsQuerySystemException code -1, while the
	 * query system's own exceptions pass through unchanged.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns a pooled connection before taking the new
			// arguments, so the prepare below opens a fresh one.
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

	public Vector getResults () {
		return vResultSet;
	}

	public void closeStatements () throws SQLException {
		strError = new String();
		boolean 	bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Cleared even when close fails, so a later call does not close the same statement again.
		ps0 = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Expects one argument block per query; with a single query, any other count is error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// The sale type code is read from CENBDT_GLOBAL_CTE at run time. A sale unit qualifies
		// when one of its frames names a frame of the bound unit in N_MARCO_ANT, and each such
		// match yields a row, so a unit can appear more than once.
		String sQueryToken0 = "SELECT " +
		                      "  \tUS_VENTA.* " +
		                      "  FROM " +
		                      "  \tCENCMB_UNIDAD_SUMIN US_VENTA, " +
		                      "  \tCENCMB_MARCOS_ENTREGA MARCO_VENTAS, " +
		                      "  \tCENCMB_MARCOS_ENTREGA MARCO_COMPRA " +
		                      "  WHERE " +
		                      "  \tMARCO_COMPRA.N_UNIDAD_SUMIN = ? AND " +
		                      "  \tUS_VENTA.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_sale') AND " +
		                      "  \tUS_VENTA.N_UNIDAD_SUMIN = MARCO_VENTAS.N_UNIDAD_SUMIN AND" +
		                      " \t " +
		                      "  \tMARCO_VENTAS.N_MARCO_ANT = MARCO_COMPRA.N_MARCOS_ENTREGA";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input as is. indexOf of an empty string always matches at
		// startIdx, so without this check the loop would never advance.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Appends the text before each match, then the replacement, and resumes after the match.
		// For example, "A LAN_i18N B" with "ES" gives "A ES B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections () {
		boolean 	bOk = true;

		strError = new String();

		/* Connections are NOT set from outside */
		if (!bSetConnection) {
			try {
				// Reuses a connection already held, so repeated execute calls without
				// closeStatements keep a single pool connection.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_US_SALE_TO_US_BUY_METHOD");
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections () {
		boolean 	bOk = true;

		strError = new String();

		/* Connections are NOT set from outside */
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_US_SALE_TO_US_BUY_METHOD",conndbcencom);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			/* Query CENCMB_GET_US_SALE_TO_US_BUY */
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, the buy unit number; otherwise the call fails
			// with error 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Parsed as a Double and truncated, so "42" and "42.9" both bind 42. Non-numeric text
			// or a non-String element ends up as error -2 below.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_US_SALE_TO_US_BUY_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query ran, so a failure leaves the previous result in place.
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
