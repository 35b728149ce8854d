/*
 * Runs one parameterised query that lists a task's parameter rows whose state code is among the
 * values configured as pending, and hands back the open ResultSet through the query-system
 * executor interface. A caller calls init with the method name, an argument vector and the
 * language, then execute. execute checks the argument shape, takes a connection (from the pool
 * unless setConnection supplied one), prepares the statement and stores the result under
 * CENLAB_PARAM_TASK_PENDING_QUERY. getResultSet or getResults then expose that ResultSet, and
 * closeStatements closes the statement and returns a pooled connection.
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

public class CENLAB_PARAM_TASK_PENDING_METHOD implements IExecutorMethod{

	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * True once setConnection has stored a caller-owned connection; from then on openConnections
	 * and closeConnections leave it alone and skip the pool.
	 */
	private boolean bSetConnection;
	private String strLanguageUser;
	private PreparedStatement psQuery;
	private Pool refPool;
	private Connection conndbcenlab;


	public CENLAB_PARAM_TASK_PENDING_METHOD(){
		strError=null;
		strMethodName=null;
		vArguments=null;
		vResultSet=null;
		bSetConnection=false;
		strLanguageUser=null;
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
		// Uppercased here because prepare uses it only as replacement text; a null language throws
		// NullPointerException before the arguments are stored.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;

	}

	public void setConnection(Connection conn){

		// A null connection is ignored; otherwise any pooled connection held so far is released
		// first, so switching to a caller-owned one does not keep a pooled one checked out.
		if(conn!=null){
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
		// Only this one name is known, any other gives NameNotFoundException code 13; the result
		// is read from vResultSet, so calling this before a successful execute throws
		// NullPointerException.
		if(strQueryName.equals("CENLAB_PARAM_TASK_PENDING_QUERY"))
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
			// Closing first releases the earlier statement, and with it its ResultSet, and returns
			// a pooled connection, so prepare fetches a fresh one.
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

		// closeConnections runs only if the statement closed cleanly; otherwise the &&
		// short-circuits, strError keeps the statement message and the connection stays held.
		if((!bError)&&(this.closeConnections())){
		}
		else throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws java.sql.SQLException,GcqsQuerySystemException{

		// One argument block per query, and this method runs one query; a vector holding two
		// blocks fails with code 6 before any connection is taken.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(new Long("6").longValue(),"Arguments blocks and number queries do not match");

		// openConnections signals failure by returning false and filling strError, which becomes
		// an SQLException here and code -1 in execute.
		if(!this.openConnections())throw new java.sql.SQLException(strError);

		String sQuery="SELECT * "+
					  "  FROM CENLAB_TASK_PARAMETERS "+
					  "  WHERE "+
					  "   ID_TASK_ANALYSIS = ? "+
					  "   AND COD_STATE_PARAM IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_state_task_param_pending') "+
					  "   AND ID_ANALYSIS IS NOT NULL";
		// Each occurrence of LAN_i18N in the text is swapped for the uppercased language from
		// init.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		psQuery=conndbcenlab.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC, matching the single 0 that getMaxNumberOfRecords
		// reports.
		psQuery.setMaxRows(0);

	}

	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
		// An empty pattern would match at startIdx on every pass without moving it forward, so the
		// input is returned unchanged instead of looping forever.
		if ( aOldPattern.equals( "" ) ) return aInput;
			StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
			// Matches are replaced left to right without overlap: for "A LAN_i18N B LAN_i18N" and
			// "ES", idxOld is 2 then 13, startIdx moves to 10 then 21, giving "A ES B ES".
			while ( (idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
				result.append( aInput.substring( startIdx, idxOld ) );
				result.append( aNewPattern );
				startIdx = idxOld + aOldPattern.length();
			}
			result.append( aInput.substring( startIdx ) );
			return result.toString();
	 }

	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection){
			try{
				if(conndbcenlab==null)
					conndbcenlab=(Connection)refPool.getConnection("dbcenlab", "CENLAB_PARAM_TASK_PENDING_METHOD");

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

		// A caller-owned connection is neither freed nor cleared; a pooled one is returned and the
		// field nulled even when freeConnection threw.
		if(!bSetConnection){
			try{
				if(conndbcenlab!=null)
					refPool.freeConnection("dbcenlab", "CENLAB_PARAM_TASK_PENDING_METHOD", conndbcenlab);
			}
			catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenlab=null;

		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux=new Vector(1);

			Vector vQueryArgument=(Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(new Long("1").longValue(),"Invalid number of arguments");
			// The single value is the task analysis id, parsed as a Double and truncated, so "42"
			// and "42.9" both bind 42; non-numeric text raises NumberFormatException, reported as
			// code -2.
			psQuery.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENLAB_PARAM_TASK_PENDING_QUERY");
			// The ResultSet stays open for the caller and is closed when closeStatements closes
			// psQuery.
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// vResultSet is replaced only after the query succeeds, so a failed execute leaves the
			// previous result in place.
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
