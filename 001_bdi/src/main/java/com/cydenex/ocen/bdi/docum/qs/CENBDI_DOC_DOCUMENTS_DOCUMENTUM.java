/*
 * Reads every row of the CENBDT_V_DOCUM_EDMS view with one parameterless statement and exposes the
 * live ResultSet under the key CENBDI_DOC_DOCUMENTS_DOCUMENTUM. Each execute goes through prepare,
 * which validates the arguments, acquires a connection and builds ps0, and then through
 * executeQuerys, which runs it and records the [name, ResultSet] pair in vResultSet. Connection
 * ownership depends on setConnection: a connection passed in is never returned to the pool, while
 * one taken from the pool is freed by closeStatements.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_DOCUMENTS_DOCUMENTUM  implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private java.sql.PreparedStatement ps0=null;

	/**
	 * Shared singleton pool; connections are requested and freed under the name dbcenbdi, with
	 * this class name as the requester label.
	 */
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;
  
	public CENBDI_DOC_DOCUMENTS_DOCUMENTUM() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * Ownership moves to the caller here: any pooled connection held so far is freed first, and
	 * the new one is kept until the caller closes it.
	 */
	public void setConnection(Connection conn) {
		if(conn!=null) {
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Returns a new one-element Vector holding 0 on every call, regardless of the query.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The key equals the class name, with no _QUERY suffix; any other string, including a key
		// with that suffix, raises NameNotFoundException.
		if(strQueryName.equals("CENBDI_DOC_DOCUMENTS_DOCUMENTUM")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and releases a pooled connection before the new arguments are
	 * stored, so each call starts from a fresh connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}	

	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
		try {
			if(ps0!=null) ps0.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;
		if(bError) {
			throw new SQLException(strError);
		}
		if(!closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Checked before any connection is opened, so a wrong argument count takes nothing from
		// the pool.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		// The browse mode chosen by the caller decides whether the ResultSet can scroll; the
		// result is always read-only.
		ps0=conndbcenbdi.prepareStatement("SELECT * FROM CENBDT_V_DOCUM_EDMS",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection) {
			try {
				// A pool failure is turned into false plus a message in strError, which prepare
				// rethrows as an SQLException.
				if(conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_DOC_DOCUMENTS_DOCUMENTUM");
			}
			catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection) {
			try {
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_DOC_DOCUMENTS_DOCUMENTUM",conndbcenbdi);
			}
			catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Only pooled connections are cleared; one set by the caller survives every close.
			conndbcenbdi=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux=new Vector(1);
			// An argument block that is not a Vector fails this cast and ends up in the generic
			// handler with code -2.
			Vector vQueryArgument=(Vector)(vArguments.get(0));
			if(vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_DOC_DOCUMENTS_DOCUMENTUM");
			// Runs the query only after the empty-block check, so bad arguments never reach the
			// database.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// The whole holder is swapped in one assignment, so getResults never sees a half-built
			// entry.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
