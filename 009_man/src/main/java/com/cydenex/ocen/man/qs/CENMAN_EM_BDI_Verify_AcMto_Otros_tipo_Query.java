/*
 * Runs one count query on the dbcenman connection and returns its ResultSet through the
 * IExecutorMethod contract. Callers set the method and arguments through init or the execute
 * overload that takes them. execute then gets or reuses a connection in prepare, puts the user's
 * language into the SQL, and binds the single argument in executeQuerys. The statement and the
 * connection stay open until closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;

public class CENMAN_EM_BDI_Verify_AcMto_Otros_tipo_Query implements IExecutorMethod{
	private Pool refPool= Pool.getInstance();
	private String strError= null;
	private java.lang.String strMethodName= null,strLanguageUser= null;
	private java.util.Vector vArguments= null,vResultSet= null;
	private java.sql.PreparedStatement ps0=null;
	private Connection conndbcenman = null;
	/**
	 * True once a caller supplies its own connection. From then on, openConnections and
	 * closeConnections never touch the pool, so the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection = false;
	public void init(String strMethod,java.util.Vector vArgumentValues,long
		lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){

		strMethodName= strMethod;
		strLanguageUser= strLanguage.toUpperCase();
		vArguments= vArgumentValues;
	}
	/**
	 * A pooled connection already held is released first, so it is not lost when replaced. A null
	 * argument is ignored and leaves the current mode unchanged.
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
	 * Valid only after a successful execute. It takes the ResultSet from slot 1 of the first entry
	 * that executeQuerys built; any other query name gets error 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws 
		isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_ACMTO_OTROS_TIPO_QUERY"))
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
	 * Closes the previous statement, and a pooled connection, before taking the new method name
	 * and arguments, so prepare starts from a freshly fetched connection.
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
		// Order matters here: if closing the statement failed, the connection is not released, and
		// the statement's error text is thrown.
		if(bError ||  !closeConnections()) throw new  java.sql.SQLException(strError);
	}
	/**
	 * Exactly one argument block is required, one per query; otherwise error 6 is raised before
	 * any connection is opened.
	 */
	private void prepare(int nBrowseMode)throws java.sql.SQLException,
	isf.util.GcqsQuerySystemException{
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new java.sql.SQLException(strError);
		// CONTADOR is 1 when the function gives a non-null value for the upper-cased argument and
		// 0 otherwise, because COUNT over the single DUAL row skips nulls.
		String sQueryToken0="SELECT COUNT(CENBDT_TRASLATE_VIEWID('M0X', 'COD', UPPER ( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
		//the language goes inside a quoted SQL literal, so quotes are doubled
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser.replace("'","''"));
		ps0= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	public static String replaceLanguage( String aInput,String aOldPattern,
		String aNewPattern){
		// An empty pattern would match at every index without moving startIdx, so the input is
		// returned as is. Example: ("a LAN_i18N b", "LAN_i18N", "ES") gives "a ES b".
		if ( aOldPattern.equals("") ){
			return aInput;
		}
		StringBuffer result= new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx= 0;
		int idxOld= 0;
		while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0){
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx= idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	/**
	 * A pool connection is fetched only when none is held and none was supplied; a pool failure
	 * goes to strError and is reported as false.
	 */
	private boolean openConnections(){
		boolean bOk= true;
		strError= new String();
		if (!bSetConnection) {
			try{
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_Verify_AcMto_Otros_tipo_Query");
			}//try
			catch(Exception excp){
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk= false;
			}//catch            	
		}
		return bOk;
	}
	/**
	 * Nulling the field after release makes the next openConnections fetch a fresh connection.
	 */
	private boolean closeConnections(){
		boolean bOk= true;
		strError= new String();
		if (!bSetConnection) {
			try{
				if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_BDI_Verify_AcMto_Otros_tipo_Query",conndbcenman);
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
	 * Vector of query name and ResultSet; vResultSet is replaced only on success. A non-String
	 * value becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{

		try{
			java.util.Vector vResultSetAux= new java.util.Vector(1);
			java.util.Vector vQueryArgument= (java.util.Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1) throw new
				GcqsQuerySystemException(1,"Invalid number of arguments");
			//query CENMAN_EM_BDI_VERIFY_ACMTO_OTROS_TIPO_QUERY
			ps0.setString(1,(String)vQueryArgument.get(0));
			java.util.Vector vResultSetQuery= new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_BDI_VERIFY_ACMTO_OTROS_TIPO_QUERY");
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
