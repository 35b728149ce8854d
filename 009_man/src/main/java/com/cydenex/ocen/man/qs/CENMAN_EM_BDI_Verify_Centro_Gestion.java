/*
 * Checks whether a management-centre code exists by running one case-insensitive count query over
 * dbcenman. The query's ResultSet goes back to the caller through the IExecutorMethod contract.
 * Callers pass one argument block with one string, call execute, and read the result through
 * getResultSet or getResults. closeStatements then frees the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;

public class CENMAN_EM_BDI_Verify_Centro_Gestion implements IExecutorMethod{
	private Pool refPool= Pool.getInstance();
	private String strError= null;
	private java.lang.String strMethodName= null;
	private java.util.Vector vArguments= null,vResultSet= null;
	private java.sql.PreparedStatement ps0=null;
	private Connection conndbcenman = null;
	/**
	 * Set by setConnection. While true, the pool is never used, and the supplied connection is
	 * neither fetched nor freed here.
	 */
	private boolean bSetConnection = false;
	public void init(String strMethod,java.util.Vector vArgumentValues,long
		lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){

		strMethodName= strMethod;
		vArguments= vArgumentValues;
	}
	/**
	 * Releases any pooled connection before adopting the supplied one; null leaves everything
	 * unchanged.
	 */
	public void setConnection(java.sql.Connection conn){

		if (conn!=null){           
			closeConnections();
			conndbcenman = conn;
			bSetConnection=true;
		}//if 
	}//setConnection
	public java.util.Vector getMaxNumberOfRecords(){

		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;        
	}
	/**
	 * Only this query name is known. The ResultSet sits at index 1 of the first entry built by
	 * executeQuerys, so execute must have succeeded first.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws 
		isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_BDI_VERIFY_CENTRO_GESTION"))
			return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
	}
	public boolean execute() throws isf.util.GcqsQuerySystemException{

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{

		try{
			prepare(nBrowseMode);
			return(executeQuerys());
		}//try
		catch(GcqsQuerySystemException ex){
			throw ex;
		}//catch
		catch(java.sql.SQLException ex){
			throw  new GcqsQuerySystemException(-1,ex.toString());
		}//catch
	}
	public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{

		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);

	}
	/**
	 * closeStatements runs before the new arguments are stored. A failure there surfaces as code
	 * -1, and the new arguments are then never applied.
	 */
	public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException{

		try{
			closeStatements();
			strMethodName= strMethod;
			vArguments= vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}//try
		catch(GcqsQuerySystemException ex){
			throw ex;
		}//catch
		catch(java.sql.SQLException ex){
			throw  new GcqsQuerySystemException(-1,ex.toString());
		}//catch
	}
	public java.util.Vector getResults(){
		return vResultSet;
	}
	public void closeStatements() throws java.sql.SQLException{
		strError=new String();
		boolean bError=false;
		try{
			if(ps0!=null)
				ps0.close();
		}//try
		catch(java.sql.SQLException sqlex){
			strError+= "Msg="+sqlex.getMessage()
			+", Error code="+sqlex.getErrorCode()
			+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}//catch
		ps0=null;
		// If the statement close failed, the connection release is skipped by short-circuit
		// evaluation.
		if(bError ||  !closeConnections()) throw new  java.sql.SQLException(strError);
	}
	private void prepare(int nBrowseMode)throws java.sql.SQLException,
	isf.util.GcqsQuerySystemException{

		// One argument block per query, and this class has one query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new java.sql.SQLException(strError);
		//query CENMAN_BDI_VERIFY_CENTRO_GESTION
		ps0= conndbcenman.prepareStatement("SELECT   \t COUNT ( ROWNUM ) AS CONTADOR   FROM   \t CENBDT_V_EM_CENTRO_GESTION   WHERE   \t UPPER ( CODIGO ) = UPPER ( ? ) AND ROWNUM <2", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes any JDBC row limit.
		ps0.setMaxRows(0);
	}
	/**
	 * On failure, openConnections returns false with the pool's message in strError, and prepare
	 * turns that into an SQLException.
	 */
	private boolean openConnections(){
		boolean bOk= true;
		strError= new String();
		if (!bSetConnection) {
			try{
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_Verify_Centro_Gestion");
			}//try
			catch(Exception excp){
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk= false;
			}//catch            	
		}
		return bOk;
	}
	/**
	 * Frees only a pooled connection and clears the field, so the next run fetches again.
	 */
	private boolean closeConnections(){
		boolean bOk= true;
		strError= new String();
		if (!bSetConnection) {
			try{
				if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_BDI_Verify_Centro_Gestion",conndbcenman);
			}//try
			catch(Exception excp){
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk= false;
			}//catch            	
			conndbcenman = null;
		}
		return bOk;
	}
	/**
	 * The single value is bound as a string; a value that is not a String ends as code -2. The
	 * result pair is stored only after executeQuery succeeds.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			java.util.Vector vResultSetAux= new java.util.Vector(1);
			java.util.Vector vQueryArgument= (java.util.Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1) throw new
				GcqsQuerySystemException(1,"Invalid number of arguments");
			//query CENMAN_BDI_VERIFY_CENTRO_GESTION
			ps0.setString(1,(String)vQueryArgument.get(0));
			java.util.Vector vResultSetQuery= new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_VERIFY_CENTRO_GESTION");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet= vResultSetAux;
			return true;
		}//try
		catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}//catch
		catch(GcqsQuerySystemException ex){
			throw ex;
		}//catch
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}//catch
	}
}
