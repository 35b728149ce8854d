/*
 * Runs one parameterised SELECT that lists the distinct magnitude codes, descriptions and language
 * codes joined to units of a given system, and hands back the open JDBC ResultSet. A caller sets
 * arguments through init or execute(strMethod, args); prepare then checks them, gets a connection
 * and builds the statement, and executeQuerys binds the value and runs it. The ResultSet is stored
 * in vResultSet under the query name, where getResultSet and getResults read it. The statement,
 * its ResultSet and any pooled connection stay open until closeStatements or the next
 * execute(strMethod, args) call releases them.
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

public class CENBDI_COMUN_MAGS_SISTEMA implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies its own connection; from then on openConnections and
	 * closeConnections leave it alone, so the caller owns it.
	 */
	private boolean bSetConnection = false; 
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcenbdi = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * One entry per query, and 0 is passed nowhere else here; this class applies no row cap of its
	 * own.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_MAGS_SISTEMA")) {
			// Reads the ResultSet from slot 1 of the first block built by executeQuerys, so
			// execute must have succeeded first.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is the default browse mode and is passed to prepareStatement as the JDBC result-set
		// type.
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
			closeStatements(); // protected anterior llamada si es necesario.
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			// Runs after closeStatements, so a pooled connection is returned and fetched again
			// before the new statement is built.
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
		// The field is cleared even when close failed, so the old statement is never reused.
		this.ps0 = null;

		// The || short-circuits: if closing the statement failed, closeConnections is skipped and
		// the connection is not released in this call.
		if (bError || !closeConnections())
			throw new SQLException(this.strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments must hold exactly one block, one per query, and that block is itself a Vector
		// of String values.
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// DISTINCT removes the duplicates that arise when one magnitude has several units in the
		// same system; LTRIM(TO_CHAR(...)) returns the code as left-trimmed text.
		String sQueryToken0 =
			"SELECT DISTINCT   " +
			"\t(LTRIM(TO_CHAR(M.COD_MAGNITUD, '999999999999990'))) AS COD_MAGNITUD,   " +
			"\tI.DES_MAGNITUD AS DES_MAGNITUD,   "+
			"\tI.COD_IDIOMA AS COD_IDIOMA   "+
			"FROM CENBDT_MAGNITUD M, CENBDT_UNIDAD U, CENBDT_MAGNITUD_IDIOMA I   "+
			"WHERE   "+
			"\tU.SISTEMA = ? AND   " +
			"\tM.COD_MAGNITUD = U.COD_MAGNITUD AND   " +
			"\tM.COD_MAGNITUD = I.COD_MAGNITUD";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
		this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of 0 means the driver applies no row limit.
		this.ps0.setMaxRows(0);	
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Without this guard, indexOf("") would match at startIdx on every pass and the loop would
		// never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();	
		int startIdx = 0;
		int idxOld = 0;
		// Replaces each non-overlapping match from left to right, e.g. "X LAN_i18N Y" with "ES"
		// gives "X ES Y".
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
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_COMUN_MAGS_SISTEMA");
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

		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_MAGS_SISTEMA", this.conndbcenbdi);
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set to null even if freeConnection threw, so a later openConnections asks the pool
			// for a fresh connection.
			this.conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument, vResultSetQuery;

			// Query "CENBDI_COMUN_MAGS_SISTEMA"
			vQueryArgument = (Vector)this.vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The system value goes through Double, so "5" and "5.9" both bind 5; a non-numeric
			// string throws and is reported as code -2.
			this.ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_MAGS_SISTEMA");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query ran, so any failure leaves the previous results in
			// place.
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
