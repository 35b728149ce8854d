/*
 * Looks up the N_CONTCANT_LIMITES values for one supply unit and one limit type by joining the
 * limits table with the supply unit table on the contract number. The lifecycle is the same as in
 * the other executor classes: init or an argument-taking execute stores one argument block;
 * execute opens or reuses the connection, prepares fixed SQL, then binds and runs it. Unlike a
 * template-built query, the statement text has no arguments in it. Both values are bound only in
 * executeQuerys, so a bad argument count is detected after the statement already exists.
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

public class CENCMB_MET_CONTCANT_LIM implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn){
		// A null connection is ignored. Otherwise a pooled connection held so far is returned
		// before the caller's one is adopted and bSetConnection pins it.
		if(null != conn){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENCMB_QRY_CONTCANT_LIM"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{

			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{

			// Releases the earlier statement and a pooled connection first, so each call with new
			// arguments starts from a fresh statement.
			closeStatements();
			strMethodName = strMethod;

			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try{
			if(null != ps0)
				ps0.close();
		}catch(SQLException sqlex){
			strError +="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		// A statement close failure or a failed pool release is reported as an SQLException built
		// from strError.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// Only the block count and the connection are checked here; the two values are validated
		// when they are bound.
		if(!openConnections())
			throw new SQLException(strError);

			// The first ? is the supply unit number and the second is the limit type code.
			ps0 = conndbcencom.prepareStatement("SELECT A.N_CONTCANT_LIMITES   FROM CENCMB_CONTCANT_LIMITES A,   CENCMB_UNIDAD_SUMIN B   WHERE A.N_CONTRATOS_COMB = B.N_CONTRATOS_COMB   AND B.N_UNIDAD_SUMIN =?   AND A.COD_TIPO_LIMITE =?", nBrowseMode, ResultSet.CONCUR_READ_ONLY );

			ps0.setMaxRows(0);
		
	
	}
	
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(null == conndbcencom)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_CONTCANT_LIM");
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
				if(null != conndbcencom)
					refPool.freeConnection("dbcencom","CENCMB_MET_CONTCANT_LIM",conndbcencom);			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(1);
			
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly two values are required: supply unit number and limit type.
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The number text goes through Double and is truncated, so "12" and "12.9" both bind
			// 12. Non-numeric text throws NumberFormatException, reported as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_CONTCANT_LIM");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux; 
		} catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
