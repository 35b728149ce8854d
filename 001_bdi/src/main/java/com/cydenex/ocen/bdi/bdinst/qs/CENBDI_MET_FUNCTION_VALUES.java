package com.cydenex.ocen.bdi.bdinst.qs;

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
 *
 * QuerySystem oracle Open Query Query Interface executor class.
 *
 **/
public class CENBDI_MET_FUNCTION_VALUES implements IExecutorMethod {

	/*
	 * Private variables.
	 */

	private String strError = null;

	/* Send on initialization by the Query System */
	private String strMethodName = null;
	/**
	 * One block per query. prepare requires exactly one block, and executeQuerys requires that
	 * block to be empty.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful run. After that it is a one-element vector whose entry is
	 * [query name, open ResultSet].
	 */
	private Vector vResultSet = null; // A Result set vector
	/*
	 * The connection has been set outside, so if it is TRUE then dont makes
	 * close in the execute() method
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased copy of the user's language, spliced into the query text by prepare.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps = null;

	/*
	 * SF pool
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Taken from the pool on demand, unless a caller supplied it through setConnection.
	 */
	private Connection conndbcenbdi = null;

	/**
	 *
	 * Init method from IExecutorMethod inferfase.
	 *
	 * @param String
	 *            tells the entry point to the object. (not used)
	 *
	 * @param Vector
	 *            Passing the multidimensional vector arguments.
	 *
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// strLanguage must not be null here, since toUpperCase is called on it.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 *
	 * Allows set the connection from outside.
	 *
	 * @param Connection
	 *
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// This runs while bSetConnection is still false, so a pooled connection held from
			// earlier goes back to the pool first.
			closeConnections();
			this.conndbcenbdi = conn;
			// From here on closeConnections leaves this connection open, and the caller owns its
			// closing.
			this.bSetConnection = true;
		}
	}

	/**
	 *
	 * Returns a vector indicating that we want all rows in the query.
	 *
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		// Zero asks for every row, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 *
	 * Gets the resultset that corresponds all the query based on the name of
	 * the query passed.
	 *
	 * @param String
	 *            strQueryName Tells the name of the query.
	 *
	 * @return ResultSet Tells the resultset of the query.
	 *
	 * @exception isf.domain.gcqs.NameNotFoundException
	 *                is generated when the name of the query passed doesn't
	 *                exist in the QuerySystem.
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only this query name is known. This needs a prior successful execute, because vResultSet
		// is set only there.
		if (strQueryName.equals("CENBDI_QRY_FUNCTION_VALUES"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);

	}

	/**
	 *
	 * Execute the method with thethe defined parameters in the
	 * IExecutorMethod. This method is used executing the method immediately
	 * after the creation of the querysystem (definitions must be good).
	 *
	 * @exception GcqsQuerySystemException
	 *                contains SQLExceptions and exceptions in the SQL query
	 *                creation.
	 *
	 * @return boolean
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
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

	/**
	 *
	 * Executes the method after the querysystem instance is created. So it must
	 * be passed the definitions, which will be passed to the method.
	 *
	 * @param String
	 *            that tells the method of the QuerySystemInternal Class which
	 *            will be invoked.
	 *
	 * @param Vector
	 *            that passes the arguments of the Query System.
	 *
	 * @exception GcqsQuerySystemException
	 *                contains SQLExceptions and exceptions in the SQL query
	 *                creation.
	 *
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {

		try {
			// Releases the previous statement and any pooled connection, so prepare starts from a
			// fresh one.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 *
	 * Gets the Resultset Vector of the query, based on the dimension of the
	 * resultset.
	 *
	 * @return Vector
	 *
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 *
	 * Closes all the statements, resultset, connections and all objects related
	 * with the QuerySystem.
	 *
	 * @exception java.sql.SQLException
	 *
	 */
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();
		try {
			if (this.ps != null)
				this.ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close failed, so a later prepare never reuses it.
		ps = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 *
	 * Prepares and compiles each query.
	 *
	 * @param nBrowseMode
	 *            result set type used to prepare the statement.
	 *
	 * @exception java.sql.SQLException
	 * @exception isf.util.GcqsQuerySystemException
	 *
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Code 6 is raised when the block count is not one, before any connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Query: CENBDI_QRY_FUNCTION_VALUES CAN-TYPE: SELECT
		String sQuery = "SELECT COD  as CODIGO, DES as DESCRIPCION  FROM CENBDT_TABLA   WHERE IDTAB = 'O21' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')  ORDER BY CODIGO";
		// The language is placed inside a quoted SQL literal, so its quotes are doubled
		String sLanguage = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
		// Every LAN_i18N marker is replaced, so the user language "es" yields COD_IDIOMA = 'ES'.
		// Rows whose COD_IDIOMA is null match any language. The statement text depends on the
		// language, so it is rebuilt and prepared on every run.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", sLanguage);
		if (ps != null) {
			ps.close();
			ps = null;
		}
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For example, ("a-X-X",
	 * "X", "ES") gives "a-ES-ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at the same index forever without advancing, so the input
		// is returned unchanged instead.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0, idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// Scanning resumes after the matched text, so a replacement that itself contains the
			// pattern is not replaced again.
			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/*
	 * Allow open all connections of this querysystem.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		if (!this.bSetConnection) {
			try {
				// Reuses the connection already held across repeated execute calls.
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_MET_FUNCTION_VALUES");

			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/*
	 * Allow close all connections of this querysystem.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection given through setConnection is never returned to the pool here.
		if (!this.bSetConnection) {
			try {

				if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi", "CENBDI_MET_FUNCTION_VALUES",
							this.conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// again.
			this.conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 *
	 * Executes the prepared and compiled query with the arguments vector of the
	 * queries. This will be a vector with many blocks,every block contains the
	 * vector of arguments which the block requires. For every record will be a
	 * block of vector arguments and has to be a predefined order:
	 *
	 * Block1 -> arg1|arg2|.... Block2 -> arg1|arg2|.... vArguments ...
	 * Blockn -> arg1|arg2|....
	 *
	 * @exception isf.util.GcqsQuerySystemException
	 *
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		Vector vResultSetAux = null;
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;

		try {

			vResultSetAux = new Vector(1);

			// Query: CENBDI_QRY_FUNCTION_VALUES CAN-TYPE: SELECT
			vQueryArgument = (Vector) this.vArguments.get(0);
			// The query has no bind parameters, so the single block must be an empty vector.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_FUNCTION_VALUES");
			// The ResultSet stays open for the caller. Closing ps through closeStatements closes
			// it too.
			vResultSetQuery.add(1, this.ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query ran, so a failed run keeps the previous results.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw (ex);
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
