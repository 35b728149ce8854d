/*
 * Runs one fixed SQL query with no parameters, reading CODIGO and DESCRIPCION from
 * CENBDT_V_CONTRATA_EMPRESA for codes below 200, and exposes its open ResultSet through
 * IExecutorMethod under the name PRUEBA_CENMAN. Callers pass a method name and an argument vector
 * through init or the three-argument execute, may supply their own Connection with setConnection,
 * and then call execute, which prepares and runs the statement. The statement, connection,
 * arguments and error text are fields shared across the methods, and closeStatements releases the
 * statement and any connection borrowed from the "dbcenman" pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class PRUEBA_CENMAN_TEMPORAL implements IExecutorMethod {

	private String strError 								= null;
	private String strMethodName							= null;
	private Vector vArguments								= null;
	private Vector vResultSet  							= null;
	/**
	 * Set once a caller's connection is in use; openConnections and closeConnections then skip the
	 * pool, so that connection is never freed into it.
	 */
	private boolean bSetConnection							= false;
	
	private PreparedStatement ps							= null;

	private Pool refPool 									= Pool.getInstance();

private Connection conndbcenman = null;

	public PRUEBA_CENMAN_TEMPORAL() {	}

	public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName,
					 long lProfileId, String strLanguage, 
					 String strCountry) {

		strMethodName = strMethod;
		vArguments    = vArgumentValues;

	}

	/**
	 * Null is ignored; otherwise a pooled connection still held is handed back before the caller's
	 * connection replaces it.
	 */
	public void setConnection(Connection Conn) {
		if (Conn != null) {
			closeConnections();
			conndbcenman = Conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1); vMaxNumberOfRecords.add(0,new Integer(0)); 
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
		// The name must match the one executeQuerys stores; the ResultSet is at index 1 of the
		// first block, and any other name throws with code 13.
		if (strQueryName.equals("PRUEBA_CENMAN")) return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments from init and does not close an earlier statement; SQL errors are wrapped
	 * with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * closeStatements runs first, so a pooled connection is freed and prepare borrows a new one
	 * for the new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * A failure while closing the statement is thrown and the connection is kept; otherwise the
	 * connection is released, and a release failure is thrown instead.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) ps.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (!bError) {
			if (closeConnections()) return;
		}
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The outer vector must hold exactly one block, for the one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must be empty because the query has no placeholders; any element gives code 1.
		if (vQueryArgument.size() != 0) throw
			new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT CODIGO , DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO < 200");
			// A NotEnoughArgumentsException from building the SQL text becomes an SQLException,
			// which execute reports as code -1.
			try { ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY); }
			catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
			ps.setMaxRows(0);
		}
		catch (ClassCastException ex) {
			// bArrayExpected is never set to true here, so a ClassCastException always yields code
			// 12 with "A primitive value was expected".
			throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try {
// Borrows only when no connection is held, so later execute calls reuse it until closeConnections
// runs.
if (conndbcenman == null) conndbcenman	= refPool.getConnection("dbcenman", "PRUEBA_CENMAN_TEMPORAL");
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try {

if (conndbcenman != null) refPool.freeConnection ("dbcenman", "PRUEBA_CENMAN_TEMPORAL", conndbcenman);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}


// Cleared even if freeing failed, so the next openConnections borrows afresh.
conndbcenman=null;
		}
		return bOk;
	}

	/*
	 * Function:	executeQuerys
	 * Description:	Execute the different query types stored as arguments. Several flows
	 *              are generated
	 * Parameters:	None
	 * Returns: 	boolean - true if the process was successful
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery	= new Vector(2);
			vResultSetQuery.add(0,"PRUEBA_CENMAN");
			// The result is kept as [name, ResultSet] inside a one-entry vector, and the ResultSet
			// stays open for the caller to read.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet	= vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	    catch (Exception ex) {
	    	// Any other exception during execution is reported with code -2.
	    	throw new GcqsQuerySystemException(-2L, ex.toString());
	    }

	}


}
