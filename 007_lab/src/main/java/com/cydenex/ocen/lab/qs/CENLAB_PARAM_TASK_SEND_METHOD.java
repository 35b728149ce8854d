/*
 * Runs one parameterised query that returns the ID_PARAMETER values of an analysis that also
 * appear among a task's parameters in a given state code, and exposes the open ResultSet through
 * the query-system executor interface. The method name and one argument block arrive through init
 * or through the execute overload that takes them. execute then prepares the statement on a pooled
 * or caller-supplied connection and stores the result under CENLAB_PARAM_TASK_SEND_QUERY.
 * closeStatements closes the statement and gives a pooled connection back.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_PARAM_TASK_SEND_METHOD implements IExecutorMethod{

	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set by setConnection; while true the pool is never asked for or given back a connection, so
	 * the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection;
	private PreparedStatement psQuery;
	private Pool refPool;
	private Connection conndbcenlab;


	public CENLAB_PARAM_TASK_SEND_METHOD(){
		strError=null;
		strMethodName=null;
		vArguments=null;
		vResultSet=null;
		bSetConnection=false;
		psQuery=null;
		refPool=Pool.getInstance();
		conndbcenlab=null;
	}

	public void init(String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry){

		strMethodName=strMethod;
		vArguments=vArgumentValues;

	}

	public void setConnection(Connection conn){

		if(conn!=null){
			// Frees any pooled connection before adopting the caller's, since closeConnections
			// still sees bSetConnection false at this point.
			this.closeConnections();
			conndbcenlab=conn;
			bSetConnection=true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName)throws isf.domain.gcqs.NameNotFoundException{
		// A name other than CENLAB_PARAM_TASK_SEND_QUERY gives code 13; before a successful
		// execute vResultSet is null and this throws NullPointerException.
		if(strQueryName.equals("CENLAB_PARAM_TASK_SEND_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(new Long("13").longValue(),strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{
		try{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(new Long("-1").longValue(),ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException{
		try{
			// Closing before storing the new arguments releases the previous statement and its
			// ResultSet, so each call works on a freshly prepared statement.
			this.closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(new Long("-1").longValue(),ex.toString());
		}
	}

	public java.util.Vector getResults(){
		return vResultSet;
	}

	public void closeStatements()throws java.sql.SQLException{
		strError=new String();
		boolean bError=false;

		try{
			if(psQuery!=null) psQuery.close();
		}
		catch(java.sql.SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}

		psQuery=null;

		// The connection is released only when the statement closed without error; either failure
		// ends in an SQLException carrying strError.
		if((!bError)&&(this.closeConnections())){
		}
		else throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws java.sql.SQLException,GcqsQuerySystemException{

		// Exactly one argument block is accepted, otherwise code 6, checked before a connection is
		// opened.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(new Long("6").longValue(),"Arguments blocks and number queries do not match");

		if(!this.openConnections())throw new java.sql.SQLException(strError);

		// The first placeholder takes the analysis id and the second the task analysis id; the
		// third is compared with COD_STATE_PARAM as text, which is why executeQuerys binds it with
		// setString.
		psQuery=conndbcenlab.prepareStatement("select ID_PARAMETER from cenlab_analysis_parameter "+
							  "  where "+
							  "  cenlab_analysis_parameter.id_analysis = ? and "+
							  "  cenlab_analysis_parameter.id_parameter in ( "+
							  "   select id_parameter from CENLAB_TASK_PARAMETERS where ID_TASK_ANALYSIS = ? and   "+
							  "\t COD_STATE_PARAM = ? "+
							  ")",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	   psQuery.setMaxRows(0);

	}

	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection){
			try{
				// A pooled connection is fetched only when none is held, so repeated prepares
				// reuse it until closeConnections frees it.
				if(conndbcenlab==null)
					conndbcenlab=(Connection)refPool.getConnection("dbcenlab", "CENLAB_PARAM_TASK_SEND_METHOD");

			}
			catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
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
				if(conndbcenlab!=null)
					refPool.freeConnection("dbcenlab", "CENLAB_PARAM_TASK_SEND_METHOD", conndbcenlab);
			}
			catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeConnection threw, so the next openConnections takes a new
			// connection from the pool.
			conndbcenlab=null;

		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux=new Vector(1);

			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Three values are required in this order: analysis id, task analysis id, state code;
			// a block of two fails with code 1.
			if(vQueryArgument.size()!=3) throw new GcqsQuerySystemException(new Long("1").longValue(),"Invalid number of arguments");
			// Both ids go through Double and are truncated, so "7.0" binds 7; non-numeric text or
			// a non-String element ends as code -2.
			psQuery.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			psQuery.setString(3,(String)vQueryArgument.get(2));

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENLAB_PARAM_TASK_SEND_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Set only after executeQuery succeeds, so an exception leaves the earlier result in
			// vResultSet.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(new Long("-1").longValue(),sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(new Long("-2").longValue(),ex.toString());
		}
	}
}
