/*
 * Runs one fixed read-only SELECT over the workflow step-status table and hands back its open
 * ResultSet by query name. A caller runs init, may call setConnection, then calls one of the
 * execute overloads. Each execute prepares the statement in prepare and runs it in executeQuerys,
 * which stores a name/ResultSet pair in vResultSet for getResultSet and getResults. The connection
 * comes from the shared Pool unless one was injected. closeStatements closes the statement and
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

public class CENBDI_MET_GET_WF_STEP_STATUS implements IExecutorMethod {

	private String strError			= null;
	private String strMethodName	= null;
	/**
	 * One inner Vector per query, holding that query's parameter values; here there is exactly one
	 * block, and it must be empty.
	 */
	private Vector vArguments		= null;
	/**
	 * Replaced only after a fully successful run; element 0 is a two-element Vector of query name
	 * and ResultSet.
	 */
	private Vector vResultSet		= null;

	/**
	 * True once a caller has supplied the connection; from then on openConnections and
	 * closeConnections neither take connections from the pool nor return them.
	 */
	private boolean bSetConnection	= false;

	// Users Language
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	/**
	 * Receives the name of the method,the query args in a vector and the user ID and his name
	 */
	public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {

		strMethodName	= strMethod;
		// Upper-casing needs a non-null language, or it throws NullPointerException.
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {

		if (conn != null) {
			// Runs while bSetConnection is still false, so any pooled connection already held goes
			// back to the pool before the supplied one replaces it; a null argument changes
			// nothing.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Maximum number of records to return for each query
	 */
   	public Vector getMaxNumberOfRecords(){

    	Vector vMaxNumberOfRecords = new Vector(1);

		// Zero for the single query, matching setMaxRows(0) in prepare, which JDBC treats as no
		// row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
    	
        return vMaxNumberOfRecords;
    }

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		if (strQueryName.equals("CENBDI_QRY_GET_WF_STEP_STATUS")) {

			// Reads the ResultSet stored by the last successful execute; before any execute,
			// vResultSet is null and this throws NullPointerException.
			return (ResultSet)( (Vector) vResultSet.get(0)).get(1);
		}
	
		throw new NameNotFoundException(13,strQueryName);
	}

	   public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);           
	}

	   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

		try {
			// Relies on init having set the arguments and the language.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} 
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);           
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

		try {
			// Closes the previous statement and releases a pooled connection before the new method
			// name and arguments are used, so prepare starts from a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults(){

		return vResultSet;
	}

	public void closeStatements() throws SQLException{

		strError = new String();
		boolean bError	= false;

		try{
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch( SQLException sqlex){
			// Each failure appends one line holding the message, vendor error code and SQL state.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError	= true;
		}
		// Cleared even when close threw, so no later call closes the same statement again.
		ps0 = null;

		// Also throws when returning the pooled connection fails.
		if (bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	/**
	 * Abre las conexiones y prepara todas las sentencias dinámicas utilizadas
	 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		String sQueryReplaceLANG_i18N; 

		// Exactly one argument block is required, one per query; otherwise error code 6.
		if (vArguments.size() != 1) { throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); }
    		
		if (!openConnections()) {throw new SQLException(strError);}

		String sQueryToken0 = "SELECT create_date, update_date, update_user, update_program, optimist_lock, cod_develop, user_id, name_type FROM cenbdt_wf_step_status";
		// The SQL holds no LAN_i18N token, so the text passes through unchanged.
		sQueryReplaceLANG_i18N = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Closes a statement left by an earlier prepare, so only one stays open.
		if (ps0 != null) { ps0.close(); ps0 = null; }
		// The browse mode sets the ResultSet type (forward-only by default); the result is always
		// read-only.
		ps0 = conndbcenbdi.prepareStatement(sQueryReplaceLANG_i18N, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	public static String replaceLanguage	(String aInput, String aOldPattern, String aNewPattern){

		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged.
		if (aOldPattern.equals("")) {return aInput;}

		StringBuffer result = new StringBuffer();

		int startIdx	= 0;
		int idxOld		= 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Replaces left to right without overlap: "x_LAN_i18N_y" with "ES" becomes "x_ES_y".
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * Conexión con la BD
	 */
	private boolean openConnections(){

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
				// Fetches only when no connection is held, so repeated prepares reuse the same
				// one.
				if (conndbcenbdi == null)	{ conndbcenbdi 	= refPool.getConnection("dbcenbdi","CENBDI_MET_GET_WF_STEP_STATUS"); }

			} catch(Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk	 = false;
			}
		}
		return bOk;
	}

	/**
	 * Cierre de la conexión con la BD
	 */
	private boolean closeConnections(){

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)	{ refPool.freeConnection	("dbcenbdi", "CENBDI_MET_GET_WF_STEP_STATUS",conndbcenbdi); }
			
			}catch(Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk	 = false;
			}
			// Cleared so the next openConnections fetches a new connection; an injected connection
			// is left untouched.
			conndbcenbdi 	= null;
		}
		return bOk;
	}
	
	/**
	 * Ejecuta la consulta
	 */
    private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {

			Vector vResultSetAux = new Vector(1);
		
			/**
			 * QUERY 0: CENBDI_QRY_GET_WF_STEP_STATUS
			 * SELECT create_date, update_date, update_user, update_program, optimist_lock, cod_develop, user_id, name_type FROM cenbdt_wf_step_status
			 */

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The query takes no parameters, so a non-empty block gives error code 1.
			if (vQueryArgument.size() != 0) {throw new GcqsQuerySystemException(1,"Invalid number of arguments");}

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_QRY_GET_WF_STEP_STATUS");
				// Closing ps0 in closeStatements also closes this ResultSet, as JDBC defines.
				vResultSetQuery.add(1, ps0.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);

			// Published only after the query has run, so a failure keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			// Any other failure, such as an argument block that is not a Vector, maps to code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	} 
}
