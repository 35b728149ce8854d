/*
 * Loads the contract number, optimistic-lock value, rescission conditions and observations of one
 * CENCMB_CONTRATOS row, and exposes the open ResultSet through the IExecutorMethod calls. init or
 * the argument-taking execute overloads store the method name and arguments. prepare then takes a
 * connection from the pool, unless setConnection supplied one, and builds the statement, and
 * executeQuerys binds the contract number and runs it. The statement, connection and result vector
 * are shared instance state, so results are read only after execute returns true.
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

public class CENCMB_BUS_COMB_CONTRACT_OBSERVATION implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while it is true the pool is never asked for a connection or given one
	 * back.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn){
		if (conn != null) {
			// Returns any pooled connection before switching to the caller's one; a null argument
			// is ignored.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
	
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_QUERY")) {
			// Valid only after execute has filled vResultSet with [query name, ResultSet]; before
			// that the lookup throws NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}//execute

	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
			// Releases the old statement and any pooled connection before the new arguments are
			// bound.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}//execute

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared whatever the outcome of close, so prepare always builds a new statement.
		ps0 = null;
		if ((bError) || (!closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// This class runs one query, so it needs exactly one argument block.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// The result type comes from nBrowseMode, and rows cannot be updated through this
		// ResultSet.
		ps0 = conndbcencom.prepareStatement("SELECT CENCMB_CONTRATOS.N_CONTRATOS, CENCMB_CONTRATOS.OPTIMIST_LOCK," +
				" CENCMB_CONTRATOS.COND_RESCISION, CENCMB_CONTRATOS.OBSERVACIONES" +
				" FROM CENCMB_CONTRATOS" +
				" WHERE CENCMB_CONTRATOS.N_CONTRATOS = ?"
			,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}//prepare
	
	private boolean openConnections(){
		boolean bOk = true; 
		strError = new String();
		if (!bSetConnection) {
			try {
				// Reuses a connection still held from an earlier prepare.
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_OBSERVATION");
				}
			} catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}//openConnections
	
	private boolean closeConnections(){
		boolean bOk = true; 
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_OBSERVATION", conndbcencom);
				}
			} catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when the pool rejects it, so the next open starts fresh.
			conndbcencom = null;
		}
		return bOk;
	}//closeConnections
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument; 
		
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Binds the contract number: the String is parsed as a Double and truncated, so "7.0"
			// binds 7, and bad input is wrapped with code -2 below.
			ps0.setLong(1, (new Double((String )vQueryArgument.get(0))).longValue());
		
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only on success, so earlier results survive a failed run.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}//executeQuerys

}//class
