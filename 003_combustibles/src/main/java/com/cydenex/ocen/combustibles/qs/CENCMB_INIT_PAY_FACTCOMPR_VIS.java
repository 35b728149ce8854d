/*
 * Runs one fixed, parameterless, read-only join of two user views on the "dbcencom" connection and
 * hands back the open ResultSet under the name CENCMB_GET_BDI_USERS_QUERY. The caller sets the
 * method and argument blocks through init or through the argument-taking execute overload. execute
 * then opens or reuses the connection, prepares the statement and stores a one-entry vector of
 * name/ResultSet pairs, which getResultSet and getResults read. closeStatements closes the
 * statement and returns a pooled connection, but a connection supplied through setConnection is
 * used and never handed back to the pool.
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

public class CENCMB_INIT_PAY_FACTCOMPR_VIS implements IExecutorMethod {


	//Attributes
	
	private String strError					= null;
	/**
	 * Holds the text gathered from failed closes or pool calls, which is rethrown as an
	 * SQLException message.
	 */
	private String strMethodName			= null;
	private Vector vArguments				= null;
	private Vector vResultSet				= null;
	/**
	 * True once setConnection supplied a connection; openConnections and closeConnections then
	 * leave that connection untouched.
	 */
	private boolean bSetConnection			= false;
	private PreparedStatement ps0			= null;
	private Pool refPool					= Pool.getInstance();
	private Connection conndbcencom			= null;


	//Init
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName 	= strMethod;
		vArguments		= vArgumentValues;
		return;
	}//end init


	//Direct connection
	
	public void setConnection(Connection conn) {
		if(conn != null) {
			// A connection already taken from the pool is freed before being replaced, so it is
			// not dropped while still held.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
		return;
	}


	//MaxNumberOfRecords
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
// One zero per query, matching the one-entry result vector built by executeQuerys.
vMaxNumberOfRecords.add(0,(new Integer(0)));
		return vMaxNumberOfRecords;
	}


	//ResultSet
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Entry 0 of vResultSet is the [name, ResultSet] pair for the only query, so this works
		// only after a successful execute.
		if(strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}


	//Execute (ISF)

	public boolean execute() throws GcqsQuerySystemException {
// Defaults to a forward-only cursor.
return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode); // Prepare
			// No closeStatements here; prepare closes an existing ps0 itself and reuses the held
			// connection.
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// __OCRE... protección para errores incluidos en el catch al error general
			throw ex;
		}
		catch(SQLException ex) {
			// __OCRC... es el error general para todos los que no están personalizados
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection, so prepare gets a fresh one; an
			// SQLException from here surfaces as code -1.
			closeStatements(); // Close statement
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode); // Prepare
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// __OCRE... protección para errores incluidos en el catch al error general
			throw ex;
		}
		catch(SQLException ex) {
			// __OCRC... es el error general para todos los que no están personalizados
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	//Results
	
	public Vector getResults() {
		return vResultSet;
	}
	
 
	//Close statements
	
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();

		try {
			if(ps0 != null) ps0.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the statement is never closed twice.
		ps0 = null;

		// closeConnections runs only if the statement closed cleanly; either failure ends in an
		// SQLException carrying the gathered text.
		if(bError == false && closeConnections()) return;
		throw new SQLException(strError);
	}


	//Prepare
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The outer vector must hold exactly one argument block per query, here one.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);
		
		// __OILPS... prepara el SELECT
		if(ps0 != null) ps0.close();
// The join is on CODIGO; LOGIN_NOMBRE joins the login and the name with one space.
ps0 = conndbcencom.prepareStatement("SELECT   CENBDT_V_USUARIOS_CL.CODIGO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE   FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL   WHERE   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// In JDBC, 0 means no row limit.
ps0.setMaxRows(0);
	}//end 'parse queries'


	//Connections (open)
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// Connections
if(!bSetConnection) {
			try {
				// A connection is fetched only when none is held, so repeated executes on one
				// instance reuse it.
				if(conndbcencom == null) 
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACTCOMPR_VIS");
				}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
						}
				}
return bOk;
}


	//Connections (close)
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Connections
		if(!bSetConnection) {
			try
			{
				if(conndbcencom != null) 
					refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_FACTCOMPR_VIS",conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next open asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}
	
	
	//Execute queries
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			// __OIB... generated code for query 'CENCMB_GET_BDI_USERS_QUERY'
			
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The query has no placeholders, so its argument block must be empty.
			if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			Vector vResultSetQuery = new Vector(2);
vResultSetQuery.add(0,"CENCMB_GET_BDI_USERS_QUERY");
			// The ResultSet stays open, and the caller must read it before closeStatements closes
			// its statement.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			// The vector is replaced only after the query ran, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {
			// __OIEQ... protección de errores SQL
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			// __OVE... protección para errores incluidos en  catch general
			throw ex;
		}
		catch(Exception ex) {
			// __OCE... protección por error general
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}


} //end CENCMB_INIT_PAY_FACTCOMPR_VIS
