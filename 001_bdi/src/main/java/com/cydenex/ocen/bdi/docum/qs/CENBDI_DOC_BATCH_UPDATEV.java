/*
 * Runs one fixed query with no parameters against the dbcenbdi pool and returns the open ResultSet
 * through the IExecutorMethod interface. The caller supplies arguments through init or the
 * three-argument execute. execute then calls prepare, which checks the argument shape, opens a
 * connection and builds ps0, and then executeQuerys, which runs ps0 and stores the result. The
 * connection is either borrowed from the shared Pool and given back by closeStatements, or
 * supplied through setConnection and left to its owner.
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

public class CENBDI_DOC_BATCH_UPDATEV  implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * True once the caller has supplied a connection; from then on openConnections and
	 * closeConnections never touch the pool.
	 */
	private boolean bSetConnection=false;
	private java.sql.PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;
  
	public CENBDI_DOC_BATCH_UPDATEV() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * Gives back any pooled connection first, while bSetConnection is still false, so that
	 * connection goes back to the pool instead of being overwritten; a null argument changes
	 * nothing.
	 */
	public void setConnection(Connection conn) {
		if(conn!=null) {
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute, because vResultSet is null until then; the ResultSet
	 * sits at index 1 of the single [name, ResultSet] entry.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENBDI_DOC_BATCH_UPDATEV_QUERY")) {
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

	/**
	 * Closes ps0 first; if that fails, the message, error code and SQL state are collected and
	 * thrown before closeConnections runs.
	 */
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
		// Expects exactly one argument block per query; for example, a Vector holding one empty
		// Vector passes, while two blocks raise code 6.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		// The subquery keeps codes whose rows have TIPO_ALMACENAMIENTO 'DOCM' and COD_ESTADO_DOCUM
		// 'VIG'. Grouping by code and ID_CHRONICAL with a count below two keeps only single-row
		// groups. So a code A with two rows under the same chronical is dropped, while a lone row
		// for code B comes back with CUENTA 1.
		ps0=conndbcenbdi.prepareStatement("SELECT COD_DOCUM , COUNT ( COD_DOCUM ) AS CUENTA , ID_CHRONICAL   FROM CENBDT_DOC_EXT_EDMS   WHERE COD_DOCUM   IN ( SELECT COD_EXTERNO FROM CENBDT_DOCUMENTOS   WHERE TIPO_ALMACENAMIENTO = 'DOCM' AND COD_ESTADO_DOCUM = 'VIG' )    GROUP BY COD_DOCUM , ID_CHRONICAL    HAVING COUNT ( * ) < 2",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection) {
			try {
				// Reuses a connection already held, so repeated opens without a close take only
				// one connection from the pool.
				if(conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_DOC_BATCH_UPDATEV");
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
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_DOC_BATCH_UPDATEV",conndbcenbdi);
			}
			catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeConnection throws, so the next open asks the pool again.
			conndbcenbdi=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=(Vector)(vArguments.get(0));
			// The query has no placeholders, so its block must be empty.
			if(vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_DOC_BATCH_UPDATEV_QUERY");
			// The ResultSet stays open and bound to ps0; under JDBC, closing ps0 in
			// closeStatements also closes it.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeds, so a failure leaves the earlier result in
			// place.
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
