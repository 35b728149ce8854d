/*
 * Lists the selection criteria set up for one module. It joins CENBDT_WF_SELECT_CRIT_WF with
 * CENBDT_WF_SELECTION_CRITERIA on the criterion code, keeps the rows whose COD_MODULE equals the
 * single bound argument and sorts them by IND_ORDER. init stores the argument blocks. execute runs
 * prepare, which checks the block count, gets a dbcenbdi connection and prepares the SQL, and then
 * executeQuerys, which binds the module code, runs the query and stores
 * [CENBDI_QRY_WF_SELECT_CRIT_WF_LIST, ResultSet]. The ResultSet is read through getResultSet or
 * getResults before closeStatements closes the statement and gives back a pooled connection. A
 * connection passed to setConnection is never given back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_WF_SELECT_CRIT_WF_LIST implements IExecutorMethod{

	/* DEFINICION DE VARIABLES*/

	private String strError=null;
	private String strMethodName=null;
	/**
	 * Expected shape: one block holding one String, the module code, e.g. [["M1"]].
	 */
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser=null;

	private PreparedStatement ps=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn!=null) {
			// Frees any pool connection still held while bSetConnection is false, before the
			// supplied one replaces it; a null connection is ignored.
			closeConnections();// libera la conexion del pool antes de usar la recibida
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords=new Vector();vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Any other name throws NameNotFoundException; a matching name returns the ResultSet from
		// index 1 of the first block.
		if (strQueryName.equals("CENBDI_QRY_WF_SELECT_CRIT_WF_LIST"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the prior statement and pooled connection, so each call with new arguments
			// starts from a fresh prepare.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;

		try {
		if (ps !=null) ps.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Set to null even when close threw, so a later prepare never touches a closed statement.
		ps=null;

		// A failed statement close short-circuits past closeConnections; when the close succeeded,
		// closeConnections decides and its message replaces strError.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

		// One block per query; this class runs one query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// CENBDI_QRY_WF_SELECT_CRIT_WF_LIST
		String sQuery="SELECT C.COD_DEVELOP, C.NAME_TYPE, D.INCLUDED, D.IND_ORDER, D.COD_MODULE, D.QUERY_NAME FROM CENBDT_WF_SELECT_CRIT_WF D, CENBDT_WF_SELECTION_CRITERIA C WHERE D.COD_CRITERIA = C.COD_DEVELOP AND D.COD_MODULE = ? ORDER BY D.IND_ORDER";sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps=conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means the driver applies no row limit.
		ps.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// Returns early on an empty pattern, for which indexOf would match at startIdx every time
		// and the loop would not advance.
		if (aOldPattern.equals("")) {return aInput;}

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Non-overlapping, left to right: replacing "LAN_i18N" with "FR" in "X_LAN_i18N" yields
		// "X_FR".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections(){

		boolean bOk=true;
		strError=new String();
		// A pooled connection is requested only if none was supplied and none is held yet.
		if (!bSetConnection){
  		try{
				if (conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_SELECT_CRIT_WF_LIST");
			}
  		catch (Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
  	}
  	return bOk;
	}

	private boolean closeConnections(){

		boolean bOk=true;
		strError=new String();

		// A supplied connection is left untouched; only a pooled one is freed and cleared.
		if (!bSetConnection){

  		try{
				if (conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_SELECT_CRIT_WF_LIST", conndbcenbdi);
			}
  		catch (Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
  		// Forgotten even if freeing failed, so openConnections will request a new one.
  		conndbcenbdi=null;

  	}

  	return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Prepare vectors structure
			Vector vResultSetAux=new Vector(1);

			// CENBDI_QRY_WF_SELECT_CRIT_WF_LIST

			Vector vQueryArgument=(Vector)vArguments.get(0);
			// The block must hold exactly the module code; zero or two values are rejected with
			// code 1.
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Binds the module code to the only ?; a non-String value raises ClassCastException,
			// which the last catch wraps with code -2.
			ps.setString(1,(String)vQueryArgument.get(0));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_WF_SELECT_CRIT_WF_LIST");
			// The ResultSet stays open until closeStatements closes ps.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only once the query has run, so a failure leaves the previous results in
			// place.
			vResultSet=vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1l, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2l, ex.toString());
		}
	}
}
