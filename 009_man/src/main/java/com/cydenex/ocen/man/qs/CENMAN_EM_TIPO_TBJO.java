/*
 * Lists every work type (CENMAN_EM_TIPO_TBJO) with its description, flags and lock column, ordered
 * by ORDEN and then by ID_TIPO_TBJO, through a fixed query with no parameters. It follows the same
 * call order as the other executor methods: init or execute sets the argument blocks, prepare
 * checks them, opens a pooled connection unless an external one was given, and prepares the
 * statement, and executeQuerys runs it and stores the result set under CENMAN_EM_TIPO_TBJO_QUERY.
 * closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_TIPO_TBJO implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	/**
	 * Only the method name and argument blocks are kept; user, profile, language and country are
	 * not used.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * After a non-null connection is set, the pool is no longer used or freed by this class.
	 */
	public void setConnection(Connection conn){
		if(conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;  
	    }				
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException{
		// Only the name stored by executeQuerys is accepted, and a successful execute must come
		// first because vResultSet starts null.
		if (strQueryName.equals("CENMAN_EM_TIPO_TBJO_QUERY")){
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13L, strQueryName);
		}	
	}

	public boolean execute()
		throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);			
	}
		
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException{	
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException{
		try{
			// Closing first releases the earlier statement and pooled connection before the new
			// arguments are taken.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException{			
		strError = new String();
		boolean bError = false;
		try{
			if(psQuery!=null) psQuery.close();
		}catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psQuery=null;
		// Any close failure is rethrown as an SQLException carrying the text collected in
		// strError.
		if (bError==false&&closeConnections()) return;
		throw new SQLException(strError);
	}
		
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException{					
		// The vector must hold exactly one block, even though the query binds nothing.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");	
		if(!openConnections()) throw new SQLException(strError);
		// ORDEN decides the listed order, and ID_TIPO_TBJO breaks ties between equal ORDEN values.
		psQuery = conndbcenman.prepareStatement("SELECT   \t \t CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ,   " 
						+"\t \t CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,   " 
						+"\t \t CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   " 
						+"\t \t CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO ,   " 
						+"\t \t CENMAN_EM_TIPO_TBJO.ORDEN ,   "
						+"\t\t CENMAN_EM_TIPO_TBJO.FLG_INSPECCION ,"
						+"\t\t   \t \t CENMAN_EM_TIPO_TBJO.OPTIMIST_LOCK "
						+"  FROM " 
						+"  \t \t CENMAN_EM_TIPO_TBJO " 
						+"  ORDER BY " 
						+"  \t \t ORDEN , ID_TIPO_TBJO",
												nBrowseMode,
												ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk = true;			
		strError = new String();
		// Reusing a held connection avoids a second pool request on repeated prepare calls.
		if(!bSetConnection){	//Solo se pide conexión al pool si no se ha asignado una externa
			try{
				if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TIPO_TBJO");
			} catch (Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections(){
		boolean bOk = true;			
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_TIPO_TBJO", conndbcenman);
			} catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}				
			// The field is cleared even if freeing fails, so the next open asks the pool again.
			conndbcenman  = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() 
		throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The single block must be empty. Any value in it is rejected with code 1, because the
			// statement has no placeholders.
			if (vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_TIPO_TBJO_QUERY");
			// The stored result is replaced only when executeQuery succeeds.
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}		
	}
	
}
