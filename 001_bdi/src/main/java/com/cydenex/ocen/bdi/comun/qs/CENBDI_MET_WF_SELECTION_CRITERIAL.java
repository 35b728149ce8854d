/*
 * Fetches the COD_DEVELOP and NAME_TYPE columns of every row in CENBDT_WF_SELECTION_CRITERIA
 * through the dbcenbdi pool and publishes them as the query CENBDI_QRY_WF_SELECTION_CRITERIAL. A
 * call to init fixes the argument blocks and the language. Each execute overload builds a
 * read-only statement in prepare and runs it in executeQuerys, which stores a one-element Vector
 * holding the pair [query name, ResultSet]. The connection either comes from the pool and is
 * returned by closeStatements, or is injected through setConnection and then left open. The
 * results are read before closeStatements closes the statement.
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

public class CENBDI_MET_WF_SELECTION_CRITERIAL implements IExecutorMethod{

	/* DEFINICION DE VARIABLES*/

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Marks the connection as caller-supplied; openConnections and closeConnections skip the pool
	 * while it is true, and nothing in this class sets it back to false.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;

	/**
	 * Built by prepare and closed and cleared by closeStatements; executeQuerys relies on it being
	 * set.
	 */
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
			closeConnections();// libera la conexion del pool antes de usar la recibida
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		// A single 0 entry, one per query; it matches setMaxRows(0), which JDBC treats as no
		// limit.
		Vector vMaxNumberOfRecords=new Vector();vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_QRY_WF_SELECTION_CRITERIAL"))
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
			// Whatever the previous call left open is released before the new arguments replace
			// the old ones; a close failure aborts the call as a GcqsQuerySystemException with
			// code -1.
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
		// Cleared first so the exception text holds only this call's messages.
		strError=new String();
		boolean bError=false;

		try {
		if (ps !=null) ps.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps=null;

		// If the statement close failed, short-circuit evaluation skips closeConnections;
		// otherwise its result decides, and because it resets strError the exception carries its
		// message.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

		// Any other block count, e.g. zero or two, is rejected before a connection is taken.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// CENBDI_QRY_WF_SELECTION_CRITERIAL
		String sQuery="SELECT COD_DEVELOP, NAME_TYPE FROM "+"CENBDT_WF_SELECTION_CRITERIA";sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps=conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// Guards the loop: an empty pattern would be found again at the same index forever.
		if (aOldPattern.equals("")) {return aInput;}

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Each pass copies the text before a match and then the replacement; ("A LAN_i18N B
		// LAN_i18N", "LAN_i18N", "EN") gives "A EN B EN".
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
		// With a caller-supplied connection nothing is opened and the call reports success.
		if (!bSetConnection){
  		try{
				if (conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_SELECTION_CRITERIAL");
			}
  		catch (Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
  	}
  	return bOk;
	}

	private boolean closeConnections(){

		boolean bOk=true;
		strError=new String();

		// Pool bookkeeping only: a caller-supplied connection is kept and not cleared.
		if (!bSetConnection){

  		try{
				if (conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_SELECTION_CRITERIAL", conndbcenbdi);
			}
  		catch (Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
  		// Cleared whether or not the pool took it back, so the next open asks the pool again.
  		conndbcenbdi=null;

  	}

  	return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Prepare vectors structure
			Vector vResultSetAux=new Vector(1);

			// CENBDI_QRY_WF_SELECTION_CRITERIAL

			Vector vQueryArgument=(Vector)vArguments.get(0);
			// This query has no bind values, so any entry in its block is refused.
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_WF_SELECTION_CRITERIAL");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Published only after executeQuery returned, keeping the previous results if it
			// throws.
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
			// Catches, for example, a ClassCastException when the argument block is not a Vector,
			// and wraps it with code -2.
			throw new GcqsQuerySystemException(-2l, ex.toString());
		}
	}
}
