/*
 * Lists the expense rows stored for one request in CENCMB_SOLICITUDES_GASTO, highest expense
 * number first, and hands the open JDBC ResultSet back to the caller. Arguments come from init or
 * from the execute overload that takes a method name. execute then calls prepare, which checks the
 * argument blocks, obtains a connection and builds the statement, and then executeQuerys, which
 * binds the request number and runs it. Results are read through getResultSet or getResults, and
 * closeStatements releases the statement and any pooled connection.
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

public class CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_METHOD implements IExecutorMethod {
	/**
	 * Error text built by openConnections, closeConnections and closeStatements; each resets it to
	 * empty first, and it becomes the message of the SQLException raised when they report failure.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Becomes true once setConnection adopts a caller's connection; after that, openConnections
	 * and closeConnections leave the connection alone, so the caller owns its lifetime.
	 */
	private boolean bSetConnection;
	private String strLanguageUser=null;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom=null;
	public CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_METHOD() {
		super();
		this.bSetConnection=false;
	}
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		this.strMethodName=strMethod;
		this.strLanguageUser=strLanguage.toUpperCase();
		this.vArguments=vArgumentValues;
	}
	public void setConnection(Connection conn){
	  if(conn != null){
	    this.closeConnections();
	    this.conndbcencom=conn;
	    this.bSetConnection=true;
	  }
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Valid only after a successful execute, because it reads the ResultSet from the [name,
	 * ResultSet] pair at index 0 of vResultSet; any other name throws NameNotFoundException with
	 * code 13.
	 */
	public ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_QUERY")){
			return (ResultSet) ((Vector)this.vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException (13,strQueryName);
		}
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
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
	 * The IMPORTE column comes back labelled CODIGO_GASTO, so readers must fetch it under that
	 * label; rows are filtered by the single bound request number.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
		String sQueryToken0= null;
		// Exactly one argument block is accepted because the class runs one query; any other count
		// fails with code 6 before a connection is taken.
		if(!(this.vArguments.size()==1))throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
		if(!this.openConnections()) throw new SQLException(this.strError);
		/* Prepare query CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_QUERY */
		sQueryToken0="select gas.n_solicitudes, "+ 
		"gas.n_solicitudes_gasto, "+ 
		"gas.CODIGO_INVERSION, "+ 
		"gas.IMPORTE AS CODIGO_GASTO, "+ 
		"gas.ORDEN_TRABAJO,"+
        "gas.CUENTA_CONTABLE    "+ 
		"from CENCMB_SOLICITUDES_GASTO gas   "+ 
		"where gas.n_solicitudes=?   "+ 
		"order by gas.N_SOLICITUDES_GASTO desc";
		/* Replace tokens for CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_QUERY  */
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
		/* Create prepared statement for CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_QUERY  */
		this.ps0= this.conndbcencom.prepareStatement( sQueryToken0 ,nBrowseMode , ResultSet.CONCUR_READ_ONLY );
		this.ps0.setMaxRows(0);
	} // end prepare
	/**
	 * Replaces matches from left to right. For ("A_X_B", "X", "EN") it finds X at index 2, appends
	 * "A_" and "EN", resumes at 3 and appends "_B", giving "A_EN_B". An empty pattern returns the
	 * input at once, since indexOf of an empty string would keep matching at startIdx.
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
		 if (this.conndbcencom==null)this.conndbcencom = this.refPool.getConnection("dbcencom","CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_METHOD");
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
			if (this.conndbcencom != null)this.refPool.freeConnection("dbcencom","CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_METHOD",conndbcencom);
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
		 	// The argument is a numeric string parsed as a Double and truncated by longValue, so
		 	// "1234.9" binds 1234; a non-numeric text or a non-String element ends in the generic
		 	// catch as code -2.
		 	this.ps0.setLong(1,(new Double((String)(vQueryArgument.get( 0 )))).longValue());
			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0,"CENCMB_PAYMENT_REQUEST_DETAIL_GASTO_QUERY");
			// The single query's name is stored next to its ResultSet; getResultSet relies on this
			// [name, ResultSet] layout.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			this.vResultSet=vResultSetAux;
			return(true);
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
