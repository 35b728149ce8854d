/*
 * Fetches the DESCRIPCION texts from CENBDT_TIPS for a concept and code, optionally narrowed to
 * one element id, and publishes the open ResultSet as CENBDI_COMUN_QRY_GET_TIPS. Arguments are one
 * block of four Strings, given either through init or through the two-argument execute. prepare
 * checks the block count, opens or reuses a connection and prepares the SQL, and executeQuerys
 * binds the four values in order and runs the query. Statement, ResultSet and pooled connection
 * stay open in fields until closeStatements runs.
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

public class CENBDI_COMUN_MET_GET_TIPS implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false; 

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * No language is stored, because this query has no language token to substitute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A non-null connection replaces any pooled one; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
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
		if (strQueryName.equals("CENBDI_COMUN_QRY_GET_TIPS")) {
			// The ResultSet sits at index 1 of the single [name, ResultSet] pair built by
			// executeQuerys.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Passed to prepareStatement as the result-set type, together with read-only concurrency.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{	
		try {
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
			// Closing ps0 also closes the ResultSet from the previous call, so earlier results can
			// no longer be read after this line.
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
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled unconditionally so a failed close does not leave a stale statement for the next
		// prepare.
		this.ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(this.strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query.
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// The first parameter works as a switch: when it is 0, the id test is true for every row
		// and only CONCEPTO and CODIGO filter the rows.
		this.ps0 = this.conndbcenbdi.prepareStatement("SELECT DESCRIPCION   "   +
                  " FROM CENBDT_TIPS   "   + 
                  " WHERE (? = 0 OR ID_SECUENCIAL_ELEMENTOS = ? )   "  + 
                  " AND CONCEPTO = ?   "   + 
                  " AND CODIGO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// No row limit is set, so every matching description is returned.
		this.ps0.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk = true;

		// Cleared on each call so the message reflects only this attempt.
		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_COMUN_MET_GET_TIPS");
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
		// Resets the error text, which also drops any message that closeStatements recorded just
		// before.
		this.strError = new String();

		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_MET_GET_TIPS", this.conndbcenbdi);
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

			// Query "CENBDI_COMUN_QRY_GET_TIPS"
			vQueryArgument = (Vector)this.vArguments.get(0);
			// Code 1 unless the block has exactly four values: switch, element id, concept and
			// code.
			if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Both numeric values are parsed through Double and truncated; e.g. {"0","7","A","B"}
			// binds 0 and 7, so the id filter is off and all rows with concept A and code B are
			// returned, while {"1","7","A","B"} returns only element 7.
			this.ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			this.ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			// Concept and code are bound as given, with no parsing or trimming.
			this.ps0.setString(3, (String)vQueryArgument.get(2));
			this.ps0.setString(4, (String)vQueryArgument.get(3));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_QRY_GET_TIPS");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Results are replaced only on success; a thrown exception leaves the earlier
			// vResultSet.
			this.vResultSet = vResultSetAux; // Result Set OK
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
