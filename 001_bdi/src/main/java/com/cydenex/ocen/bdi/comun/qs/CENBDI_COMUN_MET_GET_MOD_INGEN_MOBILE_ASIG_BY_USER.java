/*
 * Looks up every row of CENBDT_SYP_MOBILE for one user id and exposes the open ResultSet under the
 * name CENBDI_COMUN_QRY_GET_MOD_INGEN_MOBILE_ASIG_BY_USER. The arguments arrive through init or
 * the two-argument execute as a Vector that holds one block of one String. prepare validates that
 * block count, takes a pool connection unless one was injected, and prepares the statement.
 * executeQuerys then binds the user id, runs the query and stores the result. The ResultSet
 * depends on the statement and connection held in fields, so it must be read before
 * closeStatements or a new execute call.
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

public class CENBDI_COMUN_MET_GET_MOD_INGEN_MOBILE_ASIG_BY_USER implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Stops this object from fetching or returning pool connections once a connection has been set
	 * from outside.
	 */
	private boolean bSetConnection = false; 
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// The language is kept in upper case for replaceLanguage; a null language fails here with
		// a NullPointerException.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Releases a pooled connection held from earlier work before adopting the caller's
			// connection; after this, bSetConnection stops any pool release.
			closeConnections();
			this.conndbcenbdi = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The query name checked here differs from the class name, so callers must ask for the QRY
		// name.
		if (strQueryName.equals("CENBDI_COMUN_QRY_GET_MOD_INGEN_MOBILE_ASIG_BY_USER")) {
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{	
		try {
			// The no-argument execute reuses the arguments from init and does not close an earlier
			// statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{	
		try {
			// Releases the previous statement and, for pooled use, its connection, so that the
			// fields can be rebuilt for the new arguments.
			closeStatements(); // protected anterior llamada si es necesario.
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		this.strError = new String();
		boolean bError = false;

		try {
			if (this.ps0 != null)
				this.ps0.close();
		} catch (SQLException sqlex) {
			// Collects the driver message, vendor code and SQL state so the thrown SQLException
			// carries all of them.
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(this.strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Fails with code 6 before any connection is taken when the block count is not 1.
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// USER_ID is the only bind parameter; SELECT * returns every column of the table.
		String sQueryToken0 = "SELECT * FROM CENBDT_SYP_MOBILE WHERE USER_ID = ?";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
		this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 leaves the row count unbounded.
		this.ps0.setMaxRows(0);
		
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();	
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );			
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				// Reuses a connection that is still held, so repeated execute() calls do not take
				// further pool connections.
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_COMUN_MET_GET_MOD_INGEN_MOBILE_ASIG_BY_USER");
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		// An injected connection is neither freed nor cleared here, since it belongs to the
		// caller.
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_MET_GET_MOD_INGEN_MOBILE_ASIG_BY_USER", this.conndbcenbdi);
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			this.conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument, vResultSetQuery;

			// Query "CENBDI_COMUN_QRY_GET_MOD_INGEN_MOBILE_ASIG_BY_USER"
			vQueryArgument = (Vector)this.vArguments.get(0);
			// Code 1 means the block did not contain exactly one value.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The id String is parsed as a double and truncated, so "12.7" binds 12; a non-String
			// entry throws ClassCastException, which is mapped to code -2.
			this.ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_QRY_GET_MOD_INGEN_MOBILE_ASIG_BY_USER");
			// executeQuery opens the ResultSet that is kept here; closing ps0 later also closes
			// it.
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			this.vResultSet = vResultSetAux; // Result Set OK
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other runtime failure, such as a bad number format, becomes code -2, while SQL
			// errors become code -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
