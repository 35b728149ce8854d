/*
 * Looks up PER_ENUM in CENBDM_MED_TIPO_VALOR for one COD_TIPO_VALOR and returns the open ResultSet
 * through IExecutorMethod. Callers supply arguments through init or the three-argument execute,
 * may call setConnection, and then call execute, which runs prepare and then executeQuerys.
 * prepare gets a "dbcenbdi" pool connection unless one was set, and keeps the statement in ps.
 * executeQuerys binds the value and stores the result in vResultSet. closeStatements closes ps and
 * returns the connection to the pool only if it came from the pool.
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

public class CENBDM_GET_FLAG_ENUM_VALUE_TYPE implements IExecutorMethod {

	private String strError				= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;
	private Vector vResultSet			= null;
	/**
	 * Set by setConnection; from then on openConnections and closeConnections skip the pool, so
	 * the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection		= false;
        private PreparedStatement ps                    = null;
	private Pool refPool				= Pool.getInstance();
	private Connection conndbcenbdi		= null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * Any pooled connection held so far is released first; a null conn is ignored.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * Reads slot 1 of the single [name, ResultSet] pair built by executeQuerys, so it needs an
	 * earlier successful execute; any other name throws code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDM_GET_FLAG_ENUM_VALUE_TYPE") == true)
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the previous statement and pooled connection before taking the new arguments; a
	 * failure while closing is reported as code -1 before anything is prepared.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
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


	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * A close error from ps is recorded instead of thrown at once, so ps is still cleared and the
	 * connection still released; either failure ends in one SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps				= null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, because this class runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		ps = conndbcenbdi.prepareStatement("SELECT  PER_ENUM     FROM   CENBDM_MED_TIPO_VALOR        WHERE COD_TIPO_VALOR = ?",
								nBrowseMode,
								ResultSet.CONCUR_READ_ONLY);
		// 0 means the driver applies no row limit.
		ps.setMaxRows(0);
	}


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_FLAG_ENUM_VALUE_TYPE");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDM_GET_FLAG_ENUM_VALUE_TYPE", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux;
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The text passes through Double, so "12", "12.0" and "12.9" all bind 12; non-numeric
			// or null input ends as code -2.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_FLAG_ENUM_VALUE_TYPE");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query ran, so a failed run keeps the earlier results.
			vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,  ex.toString());
		}

		return true;
	}
}
