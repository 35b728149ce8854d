/*
 * Lists the user and group linked to documents by querying the association table with outer joins
 * to users and groups, optionally narrowed to one document id. The GCQS caller sets the method
 * name and arguments through init or execute. prepare checks that there is exactly one argument
 * block, opens or reuses the connection and compiles the statement. executeQuerys then binds the
 * two numeric arguments and stores the open ResultSet under the query name. A connection given
 * through setConnection belongs to the caller, while a pooled one is returned by closeStatements.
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
public class  CENBDI_DOC_GET_USER_FOR_ID_DOCUM_METHOD implements IExecutorMethod 
{
//implementation

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { 

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
} 


public void setConnection(Connection conn) {

		// Freeing a held pooled connection before taking the supplied one keeps the pool from
		// losing track of it.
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


		// Only this exact query name is known, and any other name throws NameNotFoundException
		// with code 13.
		if (strQueryName.equals("CENBDI_DOC_GET_USER_FOR_ID_DOCUM")) {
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
 * Uses the arguments from init without calling closeStatements, unlike the overload that takes a
 * method name.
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
		// Cleared regardless of the close outcome, so a later closeStatements does not close the
		// same statement twice.
		this.ps0 = null;

			if ((!bError) && (closeConnections()))
				return;
			else
				throw new SQLException(this.strError);
} 


private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		
		if (!openConnections())
			throw new SQLException(this.strError); 
		
		// The Oracle (+) markers make both joins outer on the user and group side, so an
		// association row is still returned when its user or group is missing, with nulls in those
		// columns. A first argument of 0 returns every association, and a nonzero flag keeps only
		// rows whose ID_DOCUM equals the second argument.
		this.ps0 = this.conndbcenbdi.prepareStatement("SELECT A.ID_DOCUM, A.USER_ID, A.ID_GRUPO, U.LOGIN_NAME, U.NAME, G.COD_GRUPO, G.DES_GRUPO   "
													+ "FROM CENBDT_ASOCIACION_USU_DOC A, GCSS_USER U, CENBDT_GRUPOS_USU G   "
													+ "WHERE A.USER_ID = U.USER_ID (+) AND   "
													+ "G.ID_GRUPO (+) = A.ID_GRUPO AND   "
													+ "(0 = ? OR ID_DOCUM = ? )",
														nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit under JDBC.
		this.ps0.setMaxRows(0);

}


private boolean openConnections() {

	boolean bOk = true;
	this.strError = new String();

		if (!this.bSetConnection) {

			try {
				// A connection already held is reused. A pool failure is reported through strError
				// and a false return, which prepare turns into an SQLException.
				if (this.conndbcenbdi == null)
					this.conndbcenbdi=this.refPool.getConnection("dbcenbdi","CENBDI_DOC_GET_USER_FOR_ID_DOCUM_METHOD");								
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
					this.refPool.freeConnection("dbcenbdi","CENBDI_DOC_GET_USER_FOR_ID_DOCUM_METHOD", this.conndbcenbdi);

			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		
			this.conndbcenbdi = null;
		}

		return bOk;

}


private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery;


			//CASE QUERY	  CENBDI_DOC_GET_USER_FOR_ID_DOCUM
			vQueryArgument = (Vector)this.vArguments.get(0);

			// The block must hold exactly two strings: the filter flag, then the document id.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			//Init query arguments
			//SQL: SELECT A.ID_DOCUM, A.USER_ID, A.ID_GRUPO, U.LOGIN_NAME, U.NAME, G.COD_GRUPO, G.DES_GRUPO   
			//FROM CENBDT_ASOCIACION_USU_DOC A, GCSS_USER U, CENBDT_GRUPOS_USU G   
			//WHERE A.USER_ID = U.USER_ID (+) AND   
			//G.ID_GRUPO (+) = A.ID_GRUPO AND   
			//(0 = ? OR ID_DOCUM = ? )
			

			this.ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Both arguments are parsed as Double and truncated. For example "1" and "57.0" bind 1
			// and 57, so only document 57 is returned.
			this.ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_GET_USER_FOR_ID_DOCUM");
			// The ResultSet is stored unread and closes with ps0, so it stays usable only until
			// the next closeStatements or execute with a method name.
			vResultSetQuery.add(1, this.ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			this.vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			// SQL errors map to code -1 and other unexpected exceptions, such as bad number
			// formats, to -2. Codes 1 and 6 come from the argument checks and pass through
			// unchanged.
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
		// The pool reference is obtained when the object is built, so openConnections can use it
		// without extra setup.
		this.refPool = Pool.getInstance();
		this.conndbcenbdi = null;

}




}
