/*
 * Lists the elements of one type that lie on a hierarchy path, with a single PostgreSQL query on
 * CENBDE_V_ELEMENTOS. The type code is looked up in CENBDT_V_REF_COD_PARAM by a text key, and an
 * element is kept only if its cod_jerarquia is among the values PathUpId returns for a given ID. A
 * caller sets method and arguments through init or execute. prepare opens a connection and
 * prepares the statement, and executeQuerys binds the key and the ID, runs the query and keeps the
 * open ResultSet for getResultSet and getResults. The connection comes from the pool unless
 * setConnection supplied one.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class Cenman_Central_Connected_Associated implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, openConnections and closeConnections leave the caller's
	 * connection alone instead of using the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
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

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// This name must equal the one executeQuerys stores at index 0 of the result pair, not the
		// class name; change both together.
		if (strQueryName.equals("CENMAN_CENTRAL_CONNECTED_QUERY")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, passed to prepareStatement as the result set type.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			// Closing here also closes the ResultSet of the previous run, so callers must finish
			// reading it before calling this overload again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		// If the statement failed to close, the && skips closeConnections, which would otherwise
		// reset strError and lose the statement's message.
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Placeholder 1 is compared with COD_CLAVE cast to text and placeholder 2 is cast to
		// integer for PathUpId. The "=" needs the parameter subquery to return at most one row, or
		// PostgreSQL raises an error that reaches the caller as code -1.
		String sQuery = "SELECT ID_SECUENCIAL_ELEMENTOS , NOM_FUNCIONAL , COD_TIPO_ELEMENTO"
				+ "   FROM CENBDE_V_ELEMENTOS  "
				+ " WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO  " + " "
				+ "\t \t\t\t FROM CENBDT_V_REF_COD_PARAM  " + " " + "\t\t\t\t WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE :: text = ? ) AND   "
				+ "ID_SECUENCIAL_ELEMENTOS IN   " + "\t\t\t\t\t\t ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS  "
				+ " \t\t\t\t\t\t where cod_jerarquia in (select PathUpId(? :: integer)))";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// 1007 = ResultSet.CONCUR_READ_ONLY
		preparedStatement = conndbcenman.prepareStatement(sQuery, (nBrowseMode), 1007);
		// No row limit, as JDBC reads zero, in line with getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Prevents an endless loop, since indexOf finds an empty pattern at every startIdx.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Skipping the full match length keeps matches from overlapping; replacing "xx" with
			// "y" in "xxxx" gives "yy".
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
					conndbcenman = refPool.getConnection("dbcenman", "Cenman_Central_Connected_Associated");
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
					refPool.freeConnection("dbcenman", "Cenman_Central_Connected_Associated", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Reset even after a failed free, so a later openConnections always requests a new
			// pooled connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			Vector vQueryArgument = null;

			vQueryArgument = (Vector) vArguments.get(0);
			// Checked here rather than in prepare, so a wrong count is found only after the
			// connection is open and the statement prepared.
			if (vQueryArgument.size() != 2)
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			// The key is bound as given, while the second argument is parsed as a Double and
			// truncated, so "305.0" binds 305; a non-numeric or missing value raises an exception
			// that comes back as code -2.
			preparedStatement.setString(1, (String) vQueryArgument.get(0));
			preparedStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_CENTRAL_CONNECTED_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			// Caught before the generic Exception handler so the code 1 argument error is not
			// rewrapped as -2.
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
