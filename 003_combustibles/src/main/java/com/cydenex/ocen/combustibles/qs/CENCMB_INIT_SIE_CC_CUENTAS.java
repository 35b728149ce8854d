/*
 * Runs one SELECT with no parameters against "dbcencom" and returns its ResultSet through nested
 * vectors. Each row gives an account key as CODIGO and "main code - description" as DESCRIPCION,
 * ordered by main account code. execute goes to prepare, which checks that there is one argument
 * block, opens a pooled connection unless setConnection injected one, and prepares the statement.
 * executeQuerys requires that block to be empty, runs the query and stores a [query name,
 * ResultSet] pair that getResultSet and getResults read back.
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

public class CENCMB_INIT_SIE_CC_CUENTAS 
	implements IExecutorMethod {
	// String for exceptions
	private String strError = null;
	// name of the query method
	private String strMethodName = null;
	// vector with all query arguments
	private Vector vArguments = null;
	// vector with all resultsets
	private Vector vResultSet = null;
	// true => connection already set
	private boolean bSetConnection = false;
	// Pool objects
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Pooled while bSetConnection is false; otherwise it belongs to the caller and is never handed
	 * back to the pool here.
	 */
	private Connection conndbcencom = null;
	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Releases any pooled connection before taking the caller's one; a null argument changes
	 * nothing.
	 */
	public void setConnection(Connection conn) {
		if(null != conn) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Needs a prior successful execute, because it reads the pair stored in element 0 of
	 * vResultSet. Other names raise code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_GET_SIE_CC_CUENTAS_QUERY")) {
			return(ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Unlike the overload that takes arguments, this one does not close an earlier statement
	 * before preparing a new one.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);	
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}		
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			                                   ex.toString());
		}
	}	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closing first returns the pooled connection, and prepare then obtains a new one before the
	 * arguments are used.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			                                   ex.toString());
		}
	}
	//Public methods
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * Errors from closing are gathered into strError and raised as a single SQLException. The
	 * statement reference is cleared whatever the outcome.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(null != ps) 	ps.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is needed even though the query takes no parameters.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		ps = conndbcencom.prepareStatement(
			"SELECT  N_SIE_CC_CUENTAS AS CODIGO,  COD_CUENTA_PPAL || ' - ' || DESCRIPCION AS DESCRIPCION  FROM   CENCMB_SIE_CC_CUENTAS ORDER BY (COD_CUENTA_PPAL)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	// Private methods
	private boolean openConnections() {
		// Gets a connection from the pool only when none is held and none was injected.
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(null == conndbcencom)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SIE_CC_CUENTAS");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Injected connections are left untouched; a pooled one is cleared even if freeing it
		// threw.
		if(!bSetConnection) {
			try {
				if(null != conndbcencom)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_SIE_CC_CUENTAS", conndbcencom);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The single block must be empty because the SQL has no placeholders; a block such as
			// ["5"] raises code 1.
			if(vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIE_CC_CUENTAS_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Set only after the query succeeds, so a failure leaves the previous results in
			// place.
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
