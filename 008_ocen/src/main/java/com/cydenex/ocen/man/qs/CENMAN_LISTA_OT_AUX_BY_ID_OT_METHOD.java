/*
 * Looks up every work order that shares the principal work order of a given work order ID, and
 * returns the ID, number, status and principal ID of each. init stores the argument blocks and
 * language. execute then runs prepare to open or reuse a connection and build the statement, and
 * executeQuerys binds the single ID and stores the open ResultSet under the name
 * CENMAN_LISTA_OT_AUX_BY_ID_OT_QUERY. A connection passed to setConnection is never returned to
 * the pool, while a pooled one is freed by closeStatements.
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

public class CENMAN_LISTA_OT_AUX_BY_ID_OT_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn){
		if (conn != null){
			// Frees any pooled connection before the flag is set, because once bSetConnection is
			// true closeConnections no longer releases anything.
			this.closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENMAN_LISTA_OT_AUX_BY_ID_OT_QUERY")){
			// Only the registered query name is accepted; the ResultSet sits at index 1 of the
			// first block built by executeQuerys.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Replaces the method name and arguments after closing the previous statement and pooled
	 * connection; any SQLException from closing or preparing is wrapped with code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults(){
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException{		
		this.strError = new String();
		boolean bError = false;
		try{
			if (this.preparedStatement != null){
				this.preparedStatement.close();
			}
		}catch (SQLException sqlex){
			this.strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}	
		this.preparedStatement = null;
		// If the statement close failed, closeConnections is not reached, so its reset of strError
		// cannot overwrite that failure text.
		if (!bError && this.closeConnections()){
			return;
		}else{
			throw new SQLException (this.strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// One argument block is required, matching the single query run here.
		if (this.vArguments.size() != 1){
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()){
			throw new SQLException (this.strError);
		}
		// The self-join reads the principal ID of the given order through OT1 and then lists,
		// through OT2, every order with that same principal, the given order included. If that
		// principal ID is NULL, the equality is never true and no rows come back.
		String sQuery="SELECT OT2.ID_OT, OT2.NUM_OT, OT2.COD_ESTADO, OT2.ID_OT_PRINCIPAL "+
			  "  FROM CENMAN_EM_ORDEN_TRABAJO OT1, CENMAN_EM_ORDEN_TRABAJO OT2 "+
			  "  WHERE OT1.ID_OT = ? "+
			  "  AND OT2.ID_OT_PRINCIPAL = OT1.ID_OT_PRINCIPAL";
		// The query has no LAN_i18N marker, so this call leaves the text unchanged.
		sQuery = CENMAN_LISTA_OT_AUX_BY_ID_OT_METHOD.replaceLanguage(sQuery,"LAN_i18N",this.strLanguageUser);
		this.preparedStatement = this.conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.preparedStatement.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged, since indexOf("") would match at the same
		// index forever.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
	  	}
	  	result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections(){
		boolean bOk = true;
		this.strError = new String();
		// Borrows from the pool only when no connection was supplied and none is already held.
		if (!this.bSetConnection){
			try{
				if (this.conndbcenman == null){
					this.conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_LISTA_OT_AUX_BY_ID_OT_METHOD");
				}
			}catch (Exception excp){
				this.strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;      
			}
		}
		return bOk;
	};
	
	private boolean closeConnections(){
		boolean bOk = true;
		this.strError = new String();
		if (!this.bSetConnection){
			try{
				if (this.conndbcenman != null){
					this.refPool.freeConnection("dbcenman","CENMAN_LISTA_OT_AUX_BY_ID_OT_METHOD",this.conndbcenman);
				}
			}catch (Exception excp){
				this.strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared whatever the result of the free, so a later open borrows anew.
			this.conndbcenman = null;
		}
		return bOk;
	};

	private boolean executeQuerys()	throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) this.vArguments.get(0);
			// The block must hold exactly one value, the work order ID.
			if (vQueryArgument.size() != 1){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The ID arrives as a String, is parsed as a double and then truncated, so "42" and
			// "42.9" both bind 42; a malformed or null value is wrapped below with code -2.
			this.preparedStatement.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_LISTA_OT_AUX_BY_ID_OT_QUERY");
			// The ResultSet remains open on preparedStatement until closeStatements closes the
			// statement.
			vResultSetQuery.add(1,this.preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			this.vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}  
	}
}
