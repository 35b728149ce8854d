/*
 * Runs one parameterized select against CENCMB_MARCOS_ENTREGA_MEDIOS, filtered by a single
 * n_marcos_entrega key, and exposes the open ResultSet through IExecutorMethod. Arguments arrive
 * via init or the three-argument execute. Execute calls prepare, which checks the outer argument
 * vector, obtains a connection and prepares the statement; executeQuerys then binds the key and
 * stores the result. bSetConnection decides who owns the connection: an injected one is never
 * returned, while one taken from the "dbcencom" pool is freed by closeStatements. Read the
 * ResultSet before calling closeStatements, since closing a statement also closes its ResultSet.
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

/**
 * Obtiene los medios asociados a un marco de entrega.
 */
public class CENCMB_GET_MEDIOS_ENT_MARCOS_METHOD implements IExecutorMethod{
	/**
	 * Each open and close helper resets this, so it holds only the most recent helper's message
	 * text, which becomes the text of any SQLException thrown on failure.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Set once a connection is injected and never cleared; from then on the open and close helpers
	 * leave conndbcencom untouched and the caller owns it.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement ps=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A null argument is ignored; any pooled connection still held is freed first, before
	 * bSetConnection turns true.
	 */
	public void setConnection(Connection conn){
		if(conn != null){
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords(){
	  Vector vMaxNumberOfRecords=new Vector(1);
	  vMaxNumberOfRecords.add(0,new Integer(0));
	  return vMaxNumberOfRecords;
	}

	/**
	 * Works only after a successful execute, because vResultSet starts null; any other name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
		if(strQueryName.equals("CENCMB_GET_MEDIOS_ENT_MARCOS_QUERY"))
		    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	  else throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike execute(int), this overload first closes the previous statement and releases a pooled
	 * connection, so new arguments don't leave the old statement open.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException{
		try{
		  closeStatements();
		  strMethodName=strMethod;
			vArguments=vArgumentsParam;
		  prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * ps is cleared even when its close fails, and the connection is released anyway; either
	 * failure ends in one SQLException.
	 */
	public void closeStatements()throws SQLException{
		strError=new String();
		boolean bError=false;
		try{
			if(ps != null)
				ps.close();
		}catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
			sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps=null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * The outer vector must hold exactly one argument block, one per query, or code 6 is thrown.
	 * nBrowseMode becomes the ResultSet type, and a max-rows value of 0 means no row limit in
	 * JDBC.
	 */
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

	  ps=conndbcencom.prepareStatement("select * from CENCMB_MARCOS_ENTREGA_MEDIOS where n_marcos_entrega = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection){
			try{
				if(conndbcencom == null)
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_MEDIOS_ENT_MARCOS_METHOD");
			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection){
			try{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_GET_MEDIOS_ENT_MARCOS_METHOD",conndbcencom);
			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}

		return bOk;
	}

	/**
	 * The block must hold exactly one value, a numeric String parsed through Double and truncated,
	 * so "12.9" binds 12. A non-numeric or non-String value raises an exception wrapped as code
	 * -2, while SQL failures become code -1.
	 */
	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux  = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_MEDIOS_ENT_MARCOS_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
		return true;
		}catch(SQLException sqlex){
		throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
