/*
 * Fetches every column of the CENCMB_SOLICITUDES row whose request number is bound as the only
 * argument, leaving the open ResultSet for the caller to read. A run goes through init, then
 * execute, which calls prepare (argument check, connection, statement) and then executeQuerys
 * (binding and execution) in that order. The result is kept in vResultSet until the next run. A
 * connection is taken from the pool on demand unless one was handed in through setConnection; in
 * that case the caller keeps ownership and closeStatements only closes the statement.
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

public class CENCMB_PAYMENT_REQUEST_DETAIL_METHOD implements IExecutorMethod {
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection;
	private String strLanguageUser=null;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom=null;
	public CENCMB_PAYMENT_REQUEST_DETAIL_METHOD() {
		super();
		this.bSetConnection=false;
	}
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		this.strMethodName=strMethod;
		this.strLanguageUser=strLanguage.toUpperCase();
		this.vArguments=vArgumentValues;
	}
	/**
	 * A null connection is ignored. Otherwise any pooled connection already held is returned
	 * first, so it is not lost when the field is overwritten. The flag set afterwards keeps this
	 * instance from using the pool again.
	 */
	public void setConnection(Connection conn){
	  if(conn != null){
	    this.closeConnections();
	    this.conndbcencom=conn;
	    this.bSetConnection=true;
	  }
	}
	/**
	 * Always a single entry of 0, matching setMaxRows(0) in prepare, which JDBC treats as no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENCMB_PAYMENT_REQUEST_DETAIL_QUERY")){
			return (ResultSet) ((Vector)this.vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException (13,strQueryName);
		}
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Uses the arguments stored by init. SQL errors from prepare are rethrown as code -1, while
	 * argument errors keep their own code.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		 return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closes the previous statement and releases a pooled connection before storing the new
	 * arguments, so prepare takes a connection again; a close failure stops the call with code -1.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		try{
			this.closeStatements();
			this.strMethodName=strMethod;
			this.vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
		throw ex;
		}catch (SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public Vector getResults(){
		return this.vResultSet;
	}
	/**
	 * Drops ps0 even when its close fails, so the next prepare builds a new statement. A pooled
	 * connection is then released, and a failure in either step throws SQLException.
	 */
	public void closeStatements()throws SQLException{
		this.strError ="";
		boolean bError=false;
		try{
			if (this.ps0!=null)this.ps0.close();
		}catch (SQLException sqlex){
			this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;
		if (bError || !this.closeConnections())throw new SQLException(this.strError);
	}
	/**
	 * SOL.* returns whatever columns the table defines, so the column set follows the table rather
	 * than this code.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
		String sQueryToken0= null;
		if(!(this.vArguments.size()==1))throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
		// The connection is opened only after the argument-count check, so a call with the wrong
		// block count never takes a pooled connection.
		if(!this.openConnections()) throw new SQLException(this.strError);
		/* Prepare query CENCMB_PAYMENT_REQUEST_DETAIL_QUERY */
		sQueryToken0="SELECT   "+ 
		"	SOL.*  "+ 
		" FROM   "+ 
		"	CENCMB_SOLICITUDES SOL  "+ 
		" WHERE   "+ 
		"	SOL.N_SOLICITUDES =?";
		/* Replace tokens for CENCMB_PAYMENT_REQUEST_DETAIL_QUERY  */
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
		/* Create prepared statement for CENCMB_PAYMENT_REQUEST_DETAIL_QUERY  */
		this.ps0= this.conndbcencom.prepareStatement( sQueryToken0 ,nBrowseMode , ResultSet.CONCUR_READ_ONLY );
		this.ps0.setMaxRows(0);
	} // end prepare
	/**
	 * Copies the text between matches and writes the replacement for each match. Scanning resumes
	 * just past each match, so inserted text is never scanned again; with no match the input comes
	 * back unchanged.
	 */
	public static String replaceLanguage (String aInput,String aOldPattern, String aNewPattern){
		if (aOldPattern.equals(""))return aInput;
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		while ((idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0){
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			startIdx=idxOld+aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	private boolean openConnections(){
		boolean bOk=true;
		this.strError ="";
		if (!this.bSetConnection)try{
		 if (this.conndbcencom==null)this.conndbcencom = this.refPool.getConnection("dbcencom","CENCMB_PAYMENT_REQUEST_DETAIL_METHOD");
		}catch(Exception excp){
			this.strError+="Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		return(bOk);
	}
	private boolean closeConnections(){
		boolean bOk=true;
		this.strError ="";
		if (!this.bSetConnection){
			try{
			if (this.conndbcencom != null)this.refPool.freeConnection("dbcencom","CENCMB_PAYMENT_REQUEST_DETAIL_METHOD",conndbcencom);
				}catch(Exception excp){
				this.strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			this.conndbcencom=null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux= new Vector(1);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			if (!(vQueryArgument.size()==1))throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		 	// Exactly one argument is required. It is read as a numeric string and truncated
		 	// toward zero, so "-7.5" binds -7.
		 	this.ps0.setLong(1,(new Double((String)(vQueryArgument.get( 0 )))).longValue());
			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0,"CENCMB_PAYMENT_REQUEST_DETAIL_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			this.vResultSet=vResultSetAux;
			return(true);
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			// Any other failure, such as a malformed number or a non-String argument, is reported
			// with code -2, apart from -1 for database errors.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
