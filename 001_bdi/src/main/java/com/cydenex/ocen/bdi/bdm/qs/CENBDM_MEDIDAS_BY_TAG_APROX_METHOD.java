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

/**
 * Looks up COD_MEDIDA values whose tag matches a LIKE pattern, ignoring case.
 */
public class CENBDM_MEDIDAS_BY_TAG_APROX_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement statement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDM_MEDIDAS_BY_TAG_APROX_METHOD() {
		super();
	}

	/**
	 * Inits the object.
	 * @param strMethod - Method name
	 * @param vArgumentValues - Vector composed by the following:
	 *		<PRE>
	 *  (Scalar)   - String							<- Patrón (LIKE) del TAG de la medida
	 * </PRE>
	 * @param lUserId - User identifier
	 * @param strUserName - User name
	 * @param lProfileId - Profile identifier
	 * @param strLanguage - Language identifier
	 * @param strCountry - Country identifier
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 *  Assigns a connection to the executor
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection held is freed first. Afterwards the
		// caller owns the connection and the pool is not used.
		if (conn  !=  null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 *  Gets the maximum number of records to be returned by every resultset. (always returns 0 for this method).
	 */
	public Vector getMaxNumberOfRecords() {
		// Zero pairs with setMaxRows(0), meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
			return vMaxNumberOfRecords;
	}

	/**
	 *  Returns a ResultSet identified by the name of the query passed as argument.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// This name differs from the class name and must match the one stored in executeQuerys. It
		// is only valid after a successful execute.
		if (strQueryName.equals("CENBDM_MEDIDAS_BY_TAG_APROX_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 *  Executes the method and gets the results. (same as execute(ResultSet.TYPE_FORWARD_ONLY))
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *  Executes the method and gets the results. The parameter indicates the browse mode of the statement.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);

			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 *  Executes the method with arguments and gets the results. (same as execute(ResultSet.TYPE_FORWARD_ONLY))
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 *  Executes the method with arguments and gets the results. The parameter indicates the browse mode of the statements.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Gets the results set obtained after calling the execute() method.
	 * @return Vector composed by the following:
	 *		<PRE>
	 * For each resultset:
	 *   (Vector [2])
	 *     (String)     - Name of the FQ
	 *     (ResultSet)  - Resultset
	 *
	 * </PRE>
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 *  Closes the jdbc resultset and statements.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;

		try {
			if (statement  !=  null)
				statement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
			}

		statement = null;

		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Both sides are uppercased, so matching ignores case. The caller must supply any % or _
		// wildcards. nBrowseMode becomes the result set type and is always read-only.
		statement = conndbcenbdi.prepareStatement("SELECT COD_MEDIDA "
				+ "  FROM CENBDM_MEDIDA_TAG MTAG, CENBDM_TAG TAG "
				+ "  WHERE "
				+ "   MTAG.ID_TAG = TAG.ID_TAG "
				+ "  AND UPPER(TAG.COD_TAG_MEDIDA) LIKE UPPER(? )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// Nothing is fetched when a connection was set externally. A held pooled connection is
		// reused.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_MEDIDAS_BY_TAG_APROX_METHOD");
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// An external connection is never freed here.
		if (!bSetConnection) {

			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDM_MEDIDAS_BY_TAG_APROX_METHOD", conndbcenbdi);
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			// The outer block count is checked in prepare. The inner argument count is checked
			// only here, after the statement is already prepared.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// A non-String argument fails the cast and is reported as -2. A null pattern makes
			// LIKE match no rows.
			statement.setString(1, (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_MEDIDAS_BY_TAG_APROX_QUERY");
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Results are replaced only on success.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}
