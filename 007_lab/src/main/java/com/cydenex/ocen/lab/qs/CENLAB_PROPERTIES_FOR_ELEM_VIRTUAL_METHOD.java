/*
 * Fetches every CENLAB_PROPERTIES row attached to a starting element and to all rows below it in
 * the CENBDT_V_ARBOL_VIRTUAL_ELEM hierarchy, using an Oracle CONNECT BY query. The open ResultSet
 * is exposed through the query-system executor interface under
 * CENLAB_PROPERTIES_FOR_ELEM_VIRTUAL_QUERY. init or the execute overload with a method name
 * supplies one argument block. execute checks it, opens a pooled or caller-supplied connection,
 * prepares and runs the statement. closeStatements closes the statement and returns a pooled
 * connection.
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

public class CENLAB_PROPERTIES_FOR_ELEM_VIRTUAL_METHOD implements IExecutorMethod{

	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * While true, the connection came from setConnection and is never taken from or returned to
	 * the pool.
	 */
	private boolean bSetConnection;
	private PreparedStatement psQuery;
	private Pool refPool;
	private Connection conndbcenlab;

	public CENLAB_PROPERTIES_FOR_ELEM_VIRTUAL_METHOD(){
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
			// Any pooled connection is returned before the caller's replaces it, so none is left
			// checked out.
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
		// Unknown names give code 13, and before a successful execute vResultSet is null, so this
		// throws NullPointerException.
		if(strQueryName.equals("CENLAB_PROPERTIES_FOR_ELEM_VIRTUAL_QUERY"))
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
			// Closes the previous statement, its ResultSet and any pooled connection before the
			// new arguments are prepared.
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

		// A failed statement close skips closeConnections, keeps its message in strError and
		// leaves the connection held.
		if((!bError)&&(this.closeConnections())){
		}
		else throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws java.sql.SQLException,GcqsQuerySystemException{

		// Code 6 unless exactly one argument block is given, checked before any connection is
		// opened.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(new Long("6").longValue(),"Arguments blocks and number queries do not match");

		if(!this.openConnections())throw new java.sql.SQLException(strError);

		// START WITH picks the rows whose ID_ELEMENTO and ID_ARBOL equal the two bound values, and
		// the ID_ARBOL test applies only to those starting rows. CONNECT BY PRIOR then adds, level
		// by level, each row whose ID_ELEM_ARBOL_PADRE equals the ID_ELEM_ARBOL of a row already
		// found. Each ID_ELEMENTO found is joined to PROP.ID_SECUENCIAL_ELEMENTS, so elements
		// without properties add no rows.
		psQuery=conndbcenlab.prepareStatement("SELECT PROP.* "+
								"  FROM CENLAB_PROPERTIES PROP, "+
								"  \t (SELECT ID_ELEMENTO  "+
								"  \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "+
								"  \t START WITH ID_ELEMENTO = ? "+
								"  \t \t AND ID_ARBOL = ? "+
								"  \t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL "+
								"  WHERE PROP.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	   
	   psQuery.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection){
			try{
				// Fetched from the pool only when none is held, so later executes reuse it until
				// closeConnections frees it.
				if(conndbcenlab==null)
					conndbcenlab=(Connection)refPool.getConnection("dbcenlab", "CENLAB_PROPERTIES_FOR_ELEM_VIRTUAL_METHOD");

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
					refPool.freeConnection("dbcenlab", "CENLAB_PROPERTIES_FOR_ELEM_VIRTUAL_METHOD", conndbcenlab);
			}
			catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Nulled even if freeConnection threw, so the next open asks the pool again.
			conndbcenlab=null;

		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux=new Vector(1);

			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Two values are required: the ID_ELEMENTO value then the ID_ARBOL value; one or three
			// values fail with code 1.
			if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(new Long("1").longValue(),"Invalid number of arguments");
			// Values are parsed as Double and truncated, e.g. "15.6" binds 15; non-numeric text
			// raises NumberFormatException, reported as code -2.
			psQuery.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENLAB_PROPERTIES_FOR_ELEM_VIRTUAL_QUERY");
			// The ResultSet is left open for getResultSet and getResults, and closes along with
			// psQuery in closeStatements.
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after the query runs, so a failed execute keeps the previous result.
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
