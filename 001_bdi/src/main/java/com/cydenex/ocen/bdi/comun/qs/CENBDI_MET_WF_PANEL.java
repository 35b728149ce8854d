/*
 * Runs one fixed, read-only query that selects every row of CENBDT_V_CFG_PANEL from the dbcenbdi
 * pool and returns it under the name CENBDI_QRY_WF_PANEL. init stores the method name, the
 * upper-cased language and the argument blocks. execute calls prepare, which checks there is one
 * block, gets a connection and builds the statement, and then executeQuerys, which runs it and
 * stores a [name, ResultSet] pair. Callers read that pair through getResultSet or getResults.
 * closeStatements then closes the statement, and under JDBC its open ResultSet with it, and
 * returns a pooled connection.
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

public class CENBDI_MET_WF_PANEL implements IExecutorMethod{

	/* DEFINICION DE VARIABLES*/

	private String strError=null;
	private String strMethodName=null;
	/**
	 * One Vector per query; this class runs one query, so it must hold exactly one block, itself a
	 * Vector of bind values.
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
			// Runs while bSetConnection is still false, so a connection already taken from the
			// pool is freed; setting the flag first would skip that release. A null argument
			// leaves everything as it was.
			closeConnections();// libera la conexion del pool antes de usar la recibida
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		// One entry per query; 0 agrees with setMaxRows(0) in prepare, which JDBC treats as no row
		// limit.
		Vector vMaxNumberOfRecords=new Vector();vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query name is known; the ResultSet sits at index 1 of the single block built
		// by executeQuerys, so execute must have succeeded first.
		if (strQueryName.equals("CENBDI_QRY_WF_PANEL"))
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
			// Closes the previous statement and frees a pooled connection before the new method
			// name and arguments are stored; prepare then opens a fresh connection.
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
		ps=null;

		// The || short-circuits: when closing the statement failed, closeConnections is not called
		// and the connection stays held; otherwise closeConnections resets strError, and its own
		// message becomes the exception text.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// CENBDI_QRY_WF_PANEL
		String sQuery="SELECT * FROM "+"CENBDT_V_CFG_PANEL";sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps=conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern is returned as is: indexOf("") matches at startIdx every time, so the
		// loop below would never advance.
		if (aOldPattern.equals("")) {return aInput;}

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping match from left to right; for example ("V_LAN_i18N_T",
		// "LAN_i18N", "ES") gives "V_ES_T".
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
		// A pooled connection is taken only when none was supplied and none is already held, so
		// repeated prepares reuse it.
		if (!bSetConnection){
  		try{
				if (conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_PANEL");
			}
  		catch (Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
  	}
  	return bOk;
	}

	private boolean closeConnections(){

		boolean bOk=true;
		strError=new String();

		// A supplied connection is never freed or dropped; only one taken from the pool goes back.
		if (!bSetConnection){

  		try{
				if (conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_PANEL", conndbcenbdi);
			}
  		catch (Exception excp){strError+="Msg="+excp.getMessage()+"\r\n";bOk=false;}
  		conndbcenbdi=null;

  	}

  	return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Prepare vectors structure
			Vector vResultSetAux=new Vector(1);

			// CENBDI_QRY_WF_PANEL

			Vector vQueryArgument=(Vector)vArguments.get(0);
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_WF_PANEL");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query succeeded, so a failure leaves earlier results in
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
