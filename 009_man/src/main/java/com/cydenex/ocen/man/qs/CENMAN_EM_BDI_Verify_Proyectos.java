/*
 * Checks whether a project code exists in CENBDT_V_PROYECTOS, compared case-insensitively, using
 * one prepared statement on the dbcenman connection. init or execute(String, Vector) stores a
 * single argument block, and prepare validates it and builds the statement. executeQuerys binds
 * the code and keeps the open result set under CENMAN_BDI_VERIFY_PROYECTOS for getResultSet. A
 * connection is drawn from the pool unless setConnection supplied one; closeStatements closes the
 * statement and returns a pooled connection, and execute(String, Vector) calls it before each new
 * run.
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

public class CENMAN_EM_BDI_Verify_Proyectos implements IExecutorMethod {
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Set once setConnection receives a connection; after that the pool is never used and the
	 * caller's connection is never freed here.
	 */
	private boolean bSetConnection=false;
	
	private PreparedStatement projectStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman = null;
	
	public CENMAN_EM_BDI_Verify_Proyectos() {
		super();
	}
	/**
	 * Language and country are ignored, since the query is not translated.
	 */
	public void init(String strMethod,	Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	public void setConnection(java.sql.Connection conn) {
		if(conn!=null)
		{
			// Runs before the flag is set, so any connection taken from the pool is returned
			// before the injected one replaces it.
			closeConnections();
			conndbcenman = conn;
		    bSetConnection=true;
		}
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}
	/**
	 * Works only after a successful execute, because vResultSet is null until then; any other name
	 * throws code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_BDI_VERIFY_PROYECTOS"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException	{
		// Unlike execute(String, Vector), this path reuses the arguments from init and does not
		// close an earlier statement first.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();			
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);			
	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			// Closing first also closes the previous result set and returns a pooled connection,
			// so prepare reacquires one.
			closeStatements();
			
			strMethodName=strMethod;	
			
			vArguments=vArgumentsParam; 

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public Vector getResults() 	{
		return vResultSet;
	}
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
	
		try
		{
			if (projectStatement!=null)		
				projectStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		projectStatement=null;
	
		// The pool connection is released even when the statement failed to close; either failure
		// ends in an SQLException.
		if (bError||!closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block, for the single query; any other count throws code 6 before a
		// connection is opened.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
	
		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// ROWNUM < 2 stops after the first match, so CONTADOR is 1 when the code exists in any
		// letter case and 0 when it does not; for example, "abc" matches a row coded "ABC".
		projectStatement = conndbcenman.prepareStatement("SELECT   "                          +
		 												 "\t COUNT ( ROWNUM ) AS CONTADOR   "+  
														 "FROM   "                           +
			 											 "\t CENBDT_V_PROYECTOS   "         + 
														 "WHERE   "                          +
														 "\t UPPER ( CODIGO ) = UPPER ( ? ) AND ROWNUM <2", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		projectStatement.setMaxRows(0);
	}
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
	
		// With an injected connection there is nothing to open and the method reports success.
		if(!bSetConnection)
		{
			try
			{
				if (conndbcenman == null) 
				{
				    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Proyectos");
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
	
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		if(!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) 
				{
				    refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Proyectos", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}
	
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux=new Vector(1);
	
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// The block must hold exactly one value, or code 1 is thrown. A non-String value fails
			// the cast and is reported as code -2 by the generic catch.
			if(vQueryArgument.size()!=1)
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			projectStatement.setString(1,(String)vQueryArgument.get(0));
	
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_VERIFY_PROYECTOS");
			vResultSetQuery.add(1,projectStatement.executeQuery());
	
			vResultSetAux.add(0,vResultSetQuery);
	
			// Results are swapped in only after the query ran, so a failure leaves the earlier
			// result set in place.
			vResultSet=vResultSetAux;
	
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
