/*
 * Looks up GCSS_USER rows whose login, taken from its 16th character on, equals a given value, and
 * joins GCSS_COMPANY for the company name, over the dbcenbdi connection. Callers store arguments
 * through init or the three-argument execute. Execute then runs prepare and executeQuerys, which
 * leave the open ResultSet in vResultSet for getResultSet and getResults. The statement and
 * connection are instance state shared by these calls. closeStatements closes the statement and
 * returns a pooled connection, while a connection given through setConnection is never released
 * here and stays the caller's.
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

public class CENBDI_COMUN_CONSULTA_EMPRESAS_USU implements IExecutorMethod {

/**********************************************************************
Attributes
**********************************************************************/

	/** Error string */
	private String strError = null;
	/** Method name */
	private String strMethodName = null;
	/** Arguments vector */
	private Vector vArguments = null;
	/** ResultSet vector */
	private Vector vResultSet = null;
	/** True when the connection was supplied from outside */
	private boolean bSetConnection = false;
	/** Generic statement */
	private PreparedStatement statement = null;
	/** Generic connection ref. */
	private Pool refPool = null;
	/** ConnDbCenbdi connection */
	private Connection conndbcenbdi = null;

/**********************************************************************
Public Methods
**********************************************************************/

	/**
	 * Default constructor
	 */
	public CENBDI_COMUN_CONSULTA_EMPRESAS_USU() {
		refPool = Pool.getInstance();
	}

	/**
	 * Init
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * Set connection for executor
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection still held is freed first,
		// then the given one is used, and bSetConnection stops openConnections and
		// closeConnections from touching it.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Get max records
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * ResultSets methods
	 * @param strQueryName String
	 * @throws NameNotFoundException
	 * @return ResultSet
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// This must follow a successful execute, since vResultSet stays null until then. Element 0
		// is the name and ResultSet pair built by executeQuerys.
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_EMPRESAS_USU")) {
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Execute
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute
	 * @param nBrowseMode int
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Runs with the arguments already stored by init or an earlier execute. SQL failures are
		// rewrapped with code -1.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Execute
	 * @param strMethod String
	 * @param vArgumentsParam vector
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute
	 * @param strMethod String
	 * @param vArgumentsParam Vector
	 * @param nBrowseMode int
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first drops the previous statement and hands a pooled connection back, so
			// prepare starts from a fresh one. If that close fails, the call stops here with code
			// -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Get ResultSets
	 * @return Vector
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Close Statements
	 * @throws SQLException
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (statement != null) {
				statement.close();
			}
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close it again.
		statement = null;
		// The && short-circuits. If the statement close failed, the connection is kept and that
		// message is thrown; otherwise closeConnections runs, resets strError, and any pool
		// failure text becomes the message.
		if ((bError == false) && (closeConnections() == true)) {
			return;
		}
		else {
			throw new java.sql.SQLException(strError);
		}
	}

/**********************************************************************
Private methods
**********************************************************************/

	/**
	 * Prepare methods
	 * @param nBrowseMode int
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// Exactly one argument block is needed, matching the one query; for example a Vector
		// holding a single inner Vector.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		// SUBSTR from position 16 drops the first 15 characters of LOGIN_NAME, both when matching
		// the one placeholder and in the LOGIN column.
		statement = conndbcenbdi.prepareStatement("SELECT GCSS_USER.USER_ID AS USER_ID,                          SUBSTR(GCSS_USER.LOGIN_NAME, 16) AS LOGIN,                          GCSS_USER.PASSWORD AS PASSWORD,                          GCSS_USER.COMPANY_ID AS COMPANY_ID,                          GCSS_COMPANY.NAME  AS COMPANY_NAME            FROM GCSS_USER,                       GCSS_COMPANY          WHERE SUBSTR(GCSS_USER.LOGIN_NAME, 16) = ?               AND GCSS_USER.COMPANY_ID = GCSS_USER.COMPANY_ID               AND GCSS_COMPANY.COMPANY_ID = GCSS_USER.COMPANY_ID", nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	/**
	 * Open connections methods
	 * @return boolean
	 */
	private boolean openConnections() {
		// A caller-supplied connection is used as is. Otherwise the pool is asked only when none
		// is held, so repeated execute calls without closeStatements reuse one connection.
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_EMPRESAS_USU");
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Close connections methods
	 * @return boolean
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_EMPRESAS_USU", conndbcenbdi);
				}
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next open asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Execute query method
	 * @throws GcqsQuerySystemException
	 * @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		int nQueryIndex = 0;
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(nQueryIndex);
			// The block must hold exactly one value, the login to match.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			statement.setString(1, ((String)vQueryArgument.get(0)));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_EMPRESAS_USU");
			// The ResultSet stays open on statement, so callers must read it before
			// closeStatements or the next three-argument execute closes it.
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(nQueryIndex, vResultSetQuery);
			// Replaced only after the query succeeded, so a failed run leaves earlier results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(Exception ex) {
			// A value of another type fails the cast and is wrapped here with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
