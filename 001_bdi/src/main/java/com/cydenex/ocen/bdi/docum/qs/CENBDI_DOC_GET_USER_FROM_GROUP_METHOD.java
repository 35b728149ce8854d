/*
 * Searches user groups with their member users, filtering by group code, group description, user
 * id, user name and group id, each through its own on/off flag. Arguments arrive through init or
 * execute as one block of ten strings. prepare validates the block count, gets a connection and
 * compiles the statement, then executeQuerys binds the ten values in placeholder order and keeps
 * the open ResultSet. That ResultSet is read through getResultSet or getResults. A connection set
 * from outside stays the caller's to close, and a pooled one is freed by closeStatements or by a
 * later execute that names the method.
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
public class  CENBDI_DOC_GET_USER_FROM_GROUP_METHOD implements IExecutorMethod 
{
//implementation

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { 

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
} 


public void setConnection(Connection conn) {

		// A null argument changes nothing. Otherwise the pooled connection is freed before the
		// external one is adopted for good.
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


		// This lookup needs execute to have stored results first, because vResultSet stays null
		// until a query succeeds.
		if (strQueryName.equals("CENBDI_DOC_GET_USER_FROM_GROUP")) {
			rsResultSet =  (ResultSet)(((Vector)(this.vResultSet.get(0))).get(1));
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}

		return rsResultSet;
}

public boolean execute () throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Runs on the method name and arguments given to init; the previous statement is not closed first.
 */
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
		// ps0 is nulled whether or not close succeeded, and failure to close it or to release the
		// pooled connection ends in an SQLException.
		this.ps0 = null;

			if ((!bError) && (closeConnections()))
				return;
			else
				throw new SQLException(this.strError);
} 


private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One block is expected per query, and only one query exists here, so any other block
		// count fails with code 6.
		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		
		if (!openConnections())
			throw new SQLException(this.strError); 
		
		// Groups join their members as an inner join, so a group with no members is never listed,
		// and users join as an outer join. The user id and user name tests run on the outer-joined
		// columns, so when switched on they drop member rows without a matching user. Text filters
		// compare with UPPER on both sides, making LIKE case-insensitive, and wildcards must come
		// with the argument.
		this.ps0 = this.conndbcenbdi.prepareStatement("SELECT G.ID_GRUPO, G.COD_GRUPO, G.DES_GRUPO, E.USER_ID, U.LOGIN_NAME, U.NAME   "
													+ "FROM CENBDT_GRUPOS_USU G, CENBDT_GRUPOS_USU_ELEM E, GCSS_USER U   "
													+ "WHERE G.id_grupo = E.id_grupo AND   "
													+ "E.user_id = U.user_id (+) AND   "
													+ "(0 = ? OR UPPER(G.COD_GRUPO) LIKE UPPER(? )) AND   "
													+ "(0 = ? OR UPPER(G.DES_GRUPO) LIKE UPPER(? )) AND   "
													+ "(0 = ? OR U.USER_ID = (? )) AND   "
													+ "(0 = ? OR UPPER(U.NAME) LIKE UPPER(? )) AND   "
													+ "(0 = ? OR G.ID_GRUPO = ? )",
														nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		this.ps0.setMaxRows(0);

}


private boolean openConnections() {

	boolean bOk = true;
	this.strError = new String();

		if (!this.bSetConnection) {

			try {
				// Only asks the pool when no external connection was given and none is held;
				// errors come back as false with the message in strError.
				if (this.conndbcenbdi == null)
					this.conndbcenbdi=this.refPool.getConnection("dbcenbdi","CENBDI_DOC_GET_USER_FROM_GROUP_METHOD");								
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
					this.refPool.freeConnection("dbcenbdi","CENBDI_DOC_GET_USER_FROM_GROUP_METHOD", this.conndbcenbdi);

			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		
			// Cleared even when freeing fails, so a later openConnections asks the pool again.
			this.conndbcenbdi = null;
		}

		return bOk;

}


private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery;


			//CASE QUERY	  CENBDI_DOC_GET_USER_FROM_GROUP
			vQueryArgument = (Vector)this.vArguments.get(0);

			// Exactly ten strings are required, alternating flag and value for the five filters.
			if (vQueryArgument.size() != 10) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			//Init query arguments
			//SQL: SELECT G.ID_GRUPO, G.COD_GRUPO, G.DES_GRUPO, E.USER_ID, U.LOGIN_NAME, U.NAME   
			//FROM CENBDT_GRUPOS_USU G, CENBDT_GRUPOS_USU_ELEM E, GCSS_USER U   
			//WHERE G.id_grupo = E.id_grupo AND   
			//E.user_id = U.user_id (+) AND   
			//(0 = ? OR UPPER(G.COD_GRUPO) LIKE UPPER(? )) AND   
			//(0 = ? OR UPPER(G.DES_GRUPO) LIKE UPPER(? )) AND   
			//(0 = ? OR U.USER_ID = (? )) AND   
			//(0 = ? OR UPPER(U.NAME) LIKE UPPER(? )) AND   
			//(0 = ? OR G.ID_GRUPO = ? )
			

			this.ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// With the block "1", "ADM%", "0", "", "0", "0", "0", "", "0", "0", only the group
			// code filter is on, matching codes that start with adm in any case. Numeric strings
			// are parsed as Double and truncated, and a non-numeric or null one gives code -2.
			this.ps0.setString(2,(String)vQueryArgument.get(1));
			this.ps0.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			this.ps0.setString(4,(String)vQueryArgument.get(3));
			this.ps0.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
			this.ps0.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
			this.ps0.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
			this.ps0.setString(8,(String)vQueryArgument.get(7));
			this.ps0.setLong(9,(new Double((String)vQueryArgument.get(8))).longValue());
			this.ps0.setLong(10,(new Double((String)vQueryArgument.get(9))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_GET_USER_FROM_GROUP");
			// The open ResultSet is stored unread and stays tied to ps0 and its connection until
			// they are closed.
			vResultSetQuery.add(1, this.ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after every bind and the query succeed, so an error keeps the earlier
			// results.
			this.vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex ) {
			// Argument-count errors keep their own codes; SQL failures become -1 and other
			// exceptions -2.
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
 * Set by setConnection and never reset, so openConnections and closeConnections skip the pool from
 * then on.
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
		// The pool comes from Pool.getInstance() at construction, ready for the first
		// openConnections call.
		this.refPool = Pool.getInstance();
		this.conndbcenbdi = null;

}




}
