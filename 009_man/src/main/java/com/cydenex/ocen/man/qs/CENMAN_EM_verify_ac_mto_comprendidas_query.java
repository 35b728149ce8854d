/*
 * Counts the CENMAN_EM_AC_MTO_COMPRENDIDAS rows whose ID_ACCION_MTO is in one list or whose
 * ID_ACCION_COMP is in another, and returns the open ResultSet to the caller. The caller supplies
 * a single argument block holding two String arrays, either through init or through an execute
 * overload, and may supply its own Connection with setConnection. Because the list lengths vary,
 * prepare builds the IN clauses with one placeholder per element, prepares the statement and binds
 * every value, so executeQuerys only has to run it and store the result. The result is read with
 * getResultSet, and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_verify_ac_mto_comprendidas_query implements IExecutorMethod{
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement  preparedStatement	= null;
	private Pool  refPool = Pool.getInstance(); 
	private Connection conndbcenman	= null;
	
	
	/**
	 * The user, profile, language and country values are ignored; only the method name and
	 * arguments are kept.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName		= strMethod;
		vArguments			= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn!=null) {
			// This runs while bSetConnection is still false, so a pooled connection is returned
			// before the external one takes its place.
			closeConnections(); 
			conndbcenman = conn; 
			bSetConnection = true; 
		}
	}
	
	
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
	return vMaxNumberOfRecords;
	}
	
	
		
	/**
	 * Only this name is recognised, and any other gives code 13; vResultSet is null until a query
	 * has run.
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_VERIFY_AC_MTO_COMPRENDIDAS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	} 
		
	

	public boolean execute() throws GcqsQuerySystemException{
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
	

	
	
	public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException{
		
		try{
			
			//CLOSE PREVIOUS QUERY
			closeStatements();
			
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
	
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}//try
	}//execute
	
	
	public Vector getResults(){
		return vResultSet;
	}
	
	
	
	public void closeStatements()throws SQLException{
		strError = new String();
		boolean bError = false;
	
		try{
			if (preparedStatement != null) preparedStatement.close();
		}catch(SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		preparedStatement = null;
		
		
		// When the statement close fails, the connection is not released and the statement's
		// message is the one thrown.
		if(!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections()) 
			throw new SQLException(strError);
			
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The single block must hold exactly two values: the ID_ACCION_MTO list and then the
		// ID_ACCION_COMP list.
		if (vQueryArgument.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		Object argument = null;
		boolean bArrayExpected = false;
		
		try{
		
			String[] arrAccionMto = null;
			String[] arrAccionComp = null;
			
			argument = vQueryArgument.get(0);							
			bArrayExpected = true;
			// If a value is not a String[], the cast throws ClassCastException, which is reported
			// as code 11. An empty array is rejected with code 19 because buildPlaceholders(0)
			// would produce "IN (  )", which is invalid SQL.
			if(((String[])argument).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			arrAccionMto = (String[])argument;
		
			argument = vQueryArgument.get(1);							
			bArrayExpected = true;
			if(((String[])argument).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			arrAccionComp = (String[])argument;
		
			// COUNT(*) always returns one row, CONTADOR, and a row is counted once even when it
			// matches both conditions.
			String sQuery = "SELECT COUNT ( * ) AS CONTADOR " +
							"   FROM CENMAN_EM_AC_MTO_COMPRENDIDAS "	+
							"   WHERE " +
							"   ( ID_ACCION_MTO IN ( " + buildPlaceholders(arrAccionMto.length) + " ) ) OR "	+
							"   ( ID_ACCION_COMP IN ( " + buildPlaceholders(arrAccionComp.length) + " ) )";
		
			preparedStatement = conndbcenman.prepareStatement(sQuery);
			
			preparedStatement.setMaxRows(0);
			
			// Values are bound in the same order as the placeholders; for example, 2 maintenance
			// ids and 3 comprised ids fill indexes 1–2 and then 3–5.
			int nIndex = 1;
			for (int i = 0; i < arrAccionMto.length; i++)
				preparedStatement.setString(nIndex++, arrAccionMto[i]);
			for (int i = 0; i < arrAccionComp.length; i++)
				preparedStatement.setString(nIndex++, arrAccionComp[i]);
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException(bArrayExpected?11:12,
													(bArrayExpected?"An array value":"A primitive value")
																+ " was expected");
		}
	}//prepare

	/**
	 * For example, a count of 3 gives "?,?,?", and a count of 1 gives "?".
	 */
	private static String buildPlaceholders(int nCount){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++) {
			if (i > 0) sb.append(",");
			sb.append("?");
		}
		return sb.toString();
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection){//if connections aren't external it must open it
			// Grab the connection to dbcenman
			try{
				// An existing connection is reused, so repeated opens do not take extra
				// connections from the pool.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_verify_ac_mto_comprendidas_query"); 
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}//if
		
		return bOk;
	}//openConnections
	
	
	private boolean closeConnections(){
		boolean bOk=true;
		strError = new String();
		
		if(!bSetConnection){//if connections aren't external it must close it
		
			try{
				if(conndbcenman != null)refPool.freeConnection("dbcenman","CENMAN_EM_verify_ac_mto_comprendidas_query", conndbcenman);  
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// The field is cleared even if the release failed, so the next open asks the pool
			// again.
			conndbcenman = null;
		}//if
		
	return bOk;
	}//closeConnections

	/**
	 * All parameters were already bound in prepare, so this step only executes the statement and
	 * wraps its ResultSet.
	 */
	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{	
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
		
			vResultSetQuery = new Vector(2);
			//put result set name
			vResultSetQuery.add(0, "CENMAN_EM_VERIFY_AC_MTO_COMPRENDIDAS_QUERY");
			//put result set
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

		
			// The stored result changes only after a successful execution, so a failure leaves the
			// previous result in place.
			vResultSet = vResultSetAux;
		
			return true;
	
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}//executeQuerys

}//CENMAN_EM_verify_ac_mto_comprendidas_query
