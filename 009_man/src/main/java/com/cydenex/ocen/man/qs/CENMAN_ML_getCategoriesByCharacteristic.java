/*
 * Runs one read-only SQL query that returns the value ids and descriptions for one characteristic
 * id, sorted by value id. Arguments come from init or execute. prepare validates the block count,
 * takes or reuses a connection and prepares the fixed SQL, and executeQuerys binds the id and
 * stores the ResultSet under a fixed name for getResultSet. closeStatements closes the statement
 * and returns a pooled connection unless setConnection gave ownership to the caller.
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

public class CENMAN_ML_getCategoriesByCharacteristic implements IExecutorMethod{
	
	private String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;		
	private boolean bSetConnection=false;
											
	private PreparedStatement ps = null;			
	private Pool refPool = Pool.getInstance();		
	private Connection conndbcenman = null;	

	public CENMAN_ML_getCategoriesByCharacteristic () {
		
	}

	/**
	 * The language and user details are not stored, because this query has no translated column.
	 */
	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName = strMethod;

		vArguments = vArgumentValues;

	}

	/**
	 * Any pooled connection is released before the caller's is adopted; bSetConnection then stops
	 * the pool from being used for this object.
	 */
	public void setConnection(Connection conn){

		if (conn != null){
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;		
		}
	}	
	
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
vMaxNumberOfRecords.add(0,new Integer(0));		
		return vMaxNumberOfRecords;
	}

	/**
	 * Matches only the exact name set in executeQuerys; other names give code 13, and a call
	 * before a successful execute finds vResultSet null.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_ML_GET_CATEGORIES_BY_CHARACTERISTIC"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute () throws isf.util.GcqsQuerySystemException {

		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		
		try {
			prepare(nBrowseMode);
			return executeQuerys();										   
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

		return this.execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first returns the previous statement and pooled connection, so prepare starts clean
	 * with the new arguments.
	 */
	public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{

		try {

	        closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		}		
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}						
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());	
		}
	}	

	public java.util.Vector getResults () {

		return vResultSet;
	}

	/**
	 * A failed statement close skips the connection release, and its message is thrown as a
	 * SQLException.
	 */
	public void closeStatements ()  throws SQLException {
		
		strError = new String();
		boolean bError= false;

	    try {

			if ( ps != null ) ps.close();

		}
		catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
				sqlex.getSQLState()+"\r\n";
			bError=true;
	    }		
		
		ps = null;

		if ( bError == false ) {
		 	if (closeConnections()) return;
		}
		
		throw new java.sql.SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {		
		
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 	
		}
		
		if (!openConnections()) throw new SQLException(strError);		
						
		// ORDER BY keeps the values in ascending id order, so callers get a stable list for the
		// same characteristic.
		String sQuery = "SELECT ID_ML_CARACT_VAL,  "+
		" \t DES_VALOR   " +
		" FROM CENMAN_ML_CARACT_VAL   "+
		" WHERE ID_ML_CARACT = ?  ";
		 
		 sQuery += " ORDER BY ID_ML_CARACT_VAL";
			
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		ps.setMaxRows(0);
	}
	
	/**
	 * Takes a pooled connection only when none is held and none was supplied by the caller,
	 * reporting failure as false.
	 */
	private boolean openConnections() {
		
		boolean bOk = true;
				
		strError = new String();

		if (!bSetConnection){
		    try{
	
		    	if (conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_getCategoriesByCharacteristic");
		    	}
		    }
		    catch(Exception excp){
		    	strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
		    }
		}
		
		return bOk;
	}

	/**
	 * The field is cleared after a release attempt even when the pool throws, so a later open
	 * fetches a new connection.
	 */
	private boolean closeConnections() {
		
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection){
			try{ 
		    	if (conndbcenman != null)	
					refPool.freeConnection("dbcenman","CENMAN_ML_getCategoriesByCharacteristic",conndbcenman);
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
	
			conndbcenman= null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
			
		try{

			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);

			if ( vQueryArgument.size() != 1 ) {
				
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			} else {

				// The single String argument is parsed as a double and truncated, so "15.9" binds
				// 15. A parse or cast failure becomes code -2 and a wrong value count code 1.
				ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			}

			Vector vResultSetQuery = new Vector(2); 

			vResultSetQuery.add (0,"CENMAN_ML_GET_CATEGORIES_BY_CHARACTERISTIC");
			vResultSetQuery.add (1,ps.executeQuery());
											
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
	
			return true;							

		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());			
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
	
}
