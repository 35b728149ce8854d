/*
 * Runs one parameterized lookup on the GCSS_USER table and hands the open ResultSet back to the
 * GCQS caller. A caller either calls init and then execute, or passes the method name and
 * arguments to execute directly. In both cases prepare checks the argument blocks, takes or reuses
 * a connection and compiles the statement, then executeQuerys binds the four string arguments and
 * stores the result for getResultSet and getResults. The connection comes from the pool unless
 * setConnection supplied one, and in that case it is never released here.
 */
package com.cydenex.ocen.bdi.docum.qs;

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
 * GCQS Method Implementation
 */
public class  CENBDI_DOC_GET_USER_BY_COD_USUARIO_METHOD implements IExecutorMethod 
{
//implementation

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { 

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
} 


public void setConnection(Connection conn) {

		// A null connection is ignored, so the pooled mode stays in effect. Any pooled connection
		// already held is freed first, and from then on bSetConnection keeps openConnections and
		// closeConnections away from the pool.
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


public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		ResultSet rsResultSet;


		// The name match is exact and case-sensitive, and execute must have succeeded first.
		// vResultSet is null until then, and the ResultSet sits at index 1 of the first block.
		if (strQueryName.equals("CENBDI_DOC_GET_USER_BY_COD_USUARIO")) {
			rsResultSet =  (ResultSet)(((Vector)(this.vResultSet.get(0))).get(1));
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}

		return rsResultSet;
}

public boolean execute () throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

} 


public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing first releases the previous statement and, in pooled mode, its connection,
			// so prepare below takes a new one.
			closeStatements();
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


public Vector getResults () {
		return this.vResultSet;
}


/**
 * ps0 is cleared even when close fails, and an SQLException is thrown if closing the statement or
 * releasing the pooled connection failed.
 */
public void closeStatements () throws SQLException {
			this.strError = new String();
			boolean bError = false;
		
			try { 
				if (this.ps0 != null)
					this.ps0.close(); 
			} catch (SQLException sqlex) { 
				this.strError += "Msg=" + sqlex.getMessage() + ", " 
					+ "Error code=" + sqlex.getErrorCode() + ", " 
					+ "State=" + sqlex.getSQLState() + "\r\n";

				bError = true;
			}
		this.ps0 = null;

			if ((!bError) && (closeConnections()))
				return;
			else
				throw new SQLException(this.strError);
} 


private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is accepted; any other count fails with code 6 before a
		// connection is taken.
		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		
		if (!openConnections())
			throw new SQLException(this.strError); 
		
		// Each "0 = ?" flag turns its filter off when bound to 0. With arguments "0", "", "1",
		// "42", only USER_ID = 42 applies. LIKE uses the string as given, so the caller adds any %
		// wildcards.
		this.ps0 = this.conndbcenbdi.prepareStatement("SELECT LOGIN_NAME, USER_ID, NAME "
													+ "FROM GCSS_USER   "
													+ "WHERE (0 = ? OR LOGIN_NAME LIKE (? )) AND   "
													+ "(0 = ? OR USER_ID = ? )",
														nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		this.ps0.setMaxRows(0);

}


private boolean openConnections() {

	boolean bOk = true;
	this.strError = new String();

		if (!this.bSetConnection) {

			try {
				if (this.conndbcenbdi == null)
					this.conndbcenbdi=this.refPool.getConnection("dbcenbdi","CENBDI_DOC_GET_USER_BY_COD_USUARIO_METHOD");								
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;

}


private boolean closeConnections() {

	boolean bOk = true;
	this.strError = new String();

		if (!this.bSetConnection) {

			try {
				
				if (this.conndbcenbdi != null)
					this.refPool.freeConnection("dbcenbdi","CENBDI_DOC_GET_USER_BY_COD_USUARIO_METHOD", this.conndbcenbdi);

			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		
			// The field is cleared even when freeing fails, so the next open asks the pool again.
			this.conndbcenbdi = null;
		}

		return bOk;

}


private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery;


			//CASE QUERY	  CENBDI_DOC_GET_USER_BY_COD_USUARIO
			vQueryArgument = (Vector)this.vArguments.get(0);

			if (vQueryArgument.size() != 4) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			//Init query arguments
			//SQL: SELECT LOGIN_NAME, USER_ID, NAME FROM GCSS_USER   
			//WHERE (0 = ? OR LOGIN_NAME LIKE (? )) AND   
			//(0 = ? OR USER_ID = ? )
			

			this.ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Numeric arguments are parsed as Double and truncated, so "42.9" binds 42. A
			// non-numeric or null string reaches the generic handler and gives code -2.
			this.ps0.setString(2,(String)vQueryArgument.get(1));
			this.ps0.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			this.ps0.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_GET_USER_BY_COD_USUARIO");
			vResultSetQuery.add(1, this.ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// previous results in place.
			this.vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex ) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return true;

}




//attributes
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * Becomes true once setConnection supplies a connection and is never reset, so the pool is
 * bypassed for the rest of this object's life.
 */
private boolean bSetConnection = false;
private PreparedStatement ps0 = null;

private Pool refPool = null;
private Connection conndbcenbdi = null;


	{
		this.strError = null;
		this.strMethodName = null;
		this.vArguments = null;
		this.vResultSet = null;
		this.bSetConnection = false;
		this.ps0 = null;
		this.refPool = Pool.getInstance();
		this.conndbcenbdi = null;

}




}
