/*
 * Finds the tag codes linked to one measure on a given date, reading the CENBDM_MEDIDA_TAG link
 * rows whose validity range covers that date. The open ResultSet is exposed as
 * CENBDM_QRY_GET_TAG_MEDIDA_FECHA. The SQL is fixed and has three ? parameters. prepare checks
 * that there is one argument block, obtains a connection and prepares the statement, and
 * executeQuerys reads the measure code and date from the block, binds them and runs the query.
 * Connections come from the shared pool unless one is given through setConnection, and
 * closeStatements closes the statement and frees a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDM_MET_GET_TAG_MEDIDA_FECHA implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies its own connection; pool fetching and freeing are then skipped.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn){
		// A null connection is ignored. Otherwise any pooled connection is released before the
		// caller's connection replaces it.
		if(conn!=null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENBDM_QRY_GET_TAG_MEDIDA_FECHA"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// This form reuses the arguments given to init and does not close any earlier
			// statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes the old statement and frees a pooled connection before the new arguments are
			// stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public Vector getResults(){
		return vResultSet;
	}
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(ps0!=null) ps0.close();
		}catch(SQLException sqlex){
			strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the same statement is not closed twice.
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// Only the block count is checked here. The two values inside the block are checked in
		// executeQuerys, after the statement has already been prepared.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// The same date is bound to both date parameters, so a link matches when FECHA_DESDE is on
		// or before the date and FECHA_HASTA is on or after it. A null FECHA_HASTA becomes a
		// far-future date, so an open-ended link matches any date from its start onward.
		ps0 = conndbcenbdi.prepareStatement("SELECT T.COD_TAG_MEDIDA  "
			+" FROM CENBDM_MEDIDAS M, CENBDM_TAG T , CENBDM_MEDIDA_TAG MT  "
			+" WHERE M.COD_MEDIDA = ?  "
			+" AND M.COD_MEDIDA = MT.COD_MEDIDA  "
			+" AND MT.FECHA_DESDE <= ?  "
			+" AND ? <= DECODE(MT.FECHA_HASTA,NULL,TO_DATE('30000101','YYYYMMDD'),MT.FECHA_HASTA)  "
			+" AND MT.ID_TAG = T.ID_TAG",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_MET_GET_TAG_MEDIDA_FECHA");
			}catch(Exception excp){
				strError+="Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDM_MET_GET_TAG_MEDIDA_FECHA",conndbcenbdi);
			}catch(Exception excp){
				strError+="Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly two strings, the measure code followed by the date.
			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The code is parsed through Double and truncated, so "42" and "42.0" both bind 42 and
			// "42.9" binds 42. A non-numeric code raises NumberFormatException, which is reported
			// as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// The date string is parsed once for each date parameter, giving two equal timestamps.
			ps0.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			ps0.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_QRY_GET_TAG_MEDIDA_FECHA");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeds, so a failed run keeps the previous result.
			vResultSet = vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			// Rethrown before the generic catch, so the argument-count error keeps code 1 instead
			// of becoming -2.
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
