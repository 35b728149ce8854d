/*
 * Runs five fixed read-only SELECTs over the workflow action tables and hands back their open
 * ResultSets by query name. The five cover targets, process types, action types, a joined action
 * list and process names. The call order matches the single-query executors: init, optionally
 * setConnection, then execute, which calls prepare and executeQuerys in turn. Queries 3 and 4
 * filter by a module code taken from argument blocks 3 and 4; the other three take no parameters.
 * Results sit in vResultSet in query order, and getResultSet maps each query name to its index
 * there.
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

public class CENBDI_MET_WF_ACTIONS implements IExecutorMethod {

	private String strError			= null;
	private String strMethodName	= null;
	/**
	 * Five inner Vectors in query order: blocks 0 to 2 must be empty, and blocks 3 and 4 each hold
	 * one String module code.
	 */
	private Vector vArguments		= null;
	/**
	 * Element i is a two-element Vector of query name and ResultSet for query i; it is replaced
	 * only after all five queries succeed.
	 */
	private Vector vResultSet		= null;

	/**
	 * True once a caller has supplied the connection; from then on openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean bSetConnection	= false;

	// Users Language
	private String strLanguageUser = null;

	/**
	 * One statement per query, indexed as in vResultSet; closeStatements closes all five together.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;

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
			// Runs while bSetConnection is still false, so a pooled connection already held goes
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

    	Vector vMaxNumberOfRecords = new Vector(5);

		// One zero per query, five in all, matching setMaxRows(0) in prepare, which JDBC treats as
		// no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
    	vMaxNumberOfRecords.add(1, new Integer(0));
    	vMaxNumberOfRecords.add(2, new Integer(0));
    	vMaxNumberOfRecords.add(3, new Integer(0));
    	vMaxNumberOfRecords.add(4, new Integer(0));
    	
        return vMaxNumberOfRecords;
    }

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// Each name maps to a fixed position from 0 to 4, the order in which executeQuerys adds
		// results; any other name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDI_QRY_WF_ACT_TARGET")) {

			return (ResultSet)( (Vector) vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENBDI_QRY_WF_ACT_PROCESS")) {

			return (ResultSet)( (Vector) vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENBDI_QRY_WF_ACT_TYPE")) {

			return (ResultSet)( (Vector) vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENBDI_QRY_WF_ACTION_TYPES_LIST")) {

			return (ResultSet)( (Vector) vResultSet.get(3)).get(1);
		}
		else if (strQueryName.equals("CENBDI_QRY_WF_ACT_PROCESS_NAME")) {

			return (ResultSet)( (Vector) vResultSet.get(4)).get(1);
		}
	
		throw new NameNotFoundException(13,strQueryName);
	}

	   public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);           
	}

	   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

		try {
			// Relies on init having set five argument blocks and the language.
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
			// Closes all previous statements and releases a pooled connection before the new
			// method name and arguments are used.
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

		// Each statement is closed in its own try, so one failure does not stop the others from
		// being closed.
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
		try{
			if (ps1 != null) {
				ps1.close();
			}
		}
		catch( SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError	= true;
		}
		ps1 = null;
		try{
			if (ps2 != null) {
				ps2.close();
			}
		}
		catch( SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError	= true;
		}
		ps2 = null;
		try{
			if (ps3 != null) {
				ps3.close();
			}
		}
		catch( SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError	= true;
		}
		ps3 = null;
		try{
			if (ps4 != null) {
				ps4.close();
			}
		}
		catch( SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError	= true;
		}
		ps4 = null;

		// Throws when any statement close failed or when returning the pooled connection failed.
		if (bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	/**
	 * Abre las conexiones y prepara todas las sentencias dinámicas utilizadas
	 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		String sQueryReplaceLANG_i18N; 

		// Exactly five argument blocks are required, one per query; otherwise error code 6.
		if (vArguments.size() != 5) { throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); }
    		
		if (!openConnections()) {throw new SQLException(strError);}

		String sQueryToken0 = "SELECT COD_DEVELOP, NAME_TYPE AS NAME_TYPE"   
							+ " FROM CENBDT_WF_ACT_TARGET";  
		// None of the five SQL texts holds a LAN_i18N token, so each passes through
		// replaceLanguage unchanged.
		sQueryReplaceLANG_i18N = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The browse mode sets the ResultSet type (forward-only by default) for all five
		// statements; every result is read-only.
		ps0 = conndbcenbdi.prepareStatement(sQueryReplaceLANG_i18N, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		String sQueryToken1 = "SELECT COD_DEVELOP, NAME_TYPE AS NAME_TYPE"  
							+ " FROM CENBDT_WF_ACT_PROCESS_TYPE" ; 
		sQueryReplaceLANG_i18N = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryReplaceLANG_i18N, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		String sQueryToken2 = "SELECT COD_DEVELOP, NAME_TYPE AS NAME_TYPE "  
							+ " FROM CENBDT_WF_ACTION_TYPE "  
							+ " WHERE COD_DEVELOP <>'ACTTYP0004'";
		// Leaves out the one action-type code named in the WHERE clause; query 3 leaves out the
		// same code.
		sQueryReplaceLANG_i18N = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenbdi.prepareStatement(sQueryReplaceLANG_i18N, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// Inner-joins each action to its target, process type and action type by code, so an
		// action lacking a match in any of the three tables is left out; the single placeholder
		// filters by module.
		String sQueryToken3 = "SELECT CENBDT_WF_ACTION.COD_DEVELOP COD_ACTION ,"    
							+ "    CENBDT_WF_ACTION.NAME_TYPE AS ACTION_NAME ,"   
							+ "    CENBDT_WF_ACTION.OPTIMIST_LOCK OPTIMIST_LOCK ,"   
							+ "    CENBDT_WF_ACTION.JAVA_CLASS JAVA_CLASS ,"   
							+ "    CENBDT_WF_ACTION.CLASS_METHOD CLASS_METHOD ,"   
							+ "    CENBDT_WF_ACT_PROCESS_TYPE.COD_DEVELOP COD_PROCESSTYPE ,"   
							+ "    CENBDT_WF_ACT_PROCESS_TYPE.NAME_TYPE AS PROCESSTYPE_NAME ,"   
							+ "    CENBDT_WF_ACT_TARGET.COD_DEVELOP COD_TARGET ,"   
							+ "    CENBDT_WF_ACT_TARGET.NAME_TYPE AS TARGET_NAME ,"   
							+ "    CENBDT_WF_ACTION_TYPE.COD_DEVELOP COD_TYPE ,"     
							+ "    CENBDT_WF_ACTION_TYPE.NAME_TYPE AS TYPE_NAME ,"   
							+ "    CENBDT_WF_ACTION.PROCESS_NAME PROCESS_NAME ,"   
							+ "    CENBDT_WF_ACTION.USER_ID COD_USER ,"   
							+ "    CENBDT_WF_ACTION.COD_ITF AS INTERFACE"   
							+ "   FROM CENBDT_WF_ACTION ,"   
							+ "    CENBDT_WF_ACT_TARGET ,"   
							+ "    CENBDT_WF_ACT_PROCESS_TYPE ,"   
							+ "    CENBDT_WF_ACTION_TYPE"   
							+ "   WHERE CENBDT_WF_ACTION.COD_TARGET = CENBDT_WF_ACT_TARGET.COD_DEVELOP"  
							+ "   AND CENBDT_WF_ACTION.PROCESS_TYPE = CENBDT_WF_ACT_PROCESS_TYPE.COD_DEVELOP"  
							+ "   AND CENBDT_WF_ACTION.ACTION_TYPE = CENBDT_WF_ACTION_TYPE.COD_DEVELOP"  
							+ "   AND CENBDT_WF_ACTION.COD_MODULE = ?"  
							+ "   AND CENBDT_WF_ACTION_TYPE.COD_DEVELOP <> 'ACTTYP0004'";
		sQueryReplaceLANG_i18N = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3 = conndbcenbdi.prepareStatement(sQueryReplaceLANG_i18N, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

		// Returns process names for the given module plus those whose module equals the fixed
		// value written in the query.
		String sQueryToken4 = "SELECT COD_MODULE,"   
							+ "    NAME_TYPE AS NAME_TYPE ,"   
							+ "    PROCESS_TYPE COD_PROCESSTYPE,"   
							+ "    COD_DEVELOP COD_PROCESSNAME"   
							+ "   FROM CENBDT_WF_ACT_PROCESS_NAME" 
							+ "   WHERE COD_MODULE = ?"   
							+ "   OR COD_MODULE = 11";
		sQueryReplaceLANG_i18N = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		ps4 = conndbcenbdi.prepareStatement(sQueryReplaceLANG_i18N, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);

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
				if (conndbcenbdi == null)	{ conndbcenbdi 	= refPool.getConnection("dbcenbdi","CENBDI_MET_WF_ACTIONS"); }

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
				if (conndbcenbdi != null)	{ refPool.freeConnection	("dbcenbdi", "CENBDI_MET_WF_ACTIONS",conndbcenbdi); }
			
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

			// Queries run in order 0 to 4, and any failure throws before vResultSet is replaced.
			Vector vResultSetAux = new Vector(5);
		
			/**
			 * QUERY 0: CENBDI_QRY_WF_ACT_TARGET
			 * SELECT COD_DEVELOP, NAME_TYPE AS NAME_TYPE FROM CENBDT_WF_ACT_TARGET
			 */

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Query 0 takes no parameters, so a non-empty block gives error code 1.
			if (vQueryArgument.size() != 0) {throw new GcqsQuerySystemException(1,"Invalid number of arguments");}

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_QRY_WF_ACT_TARGET");
				// Closing ps0 in closeStatements also closes this ResultSet, as JDBC defines.
				vResultSetQuery.add(1, ps0.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);

			/**
			 * QUERY 1: CENBDI_QRY_WF_ACT_PROCESS
			 * SELECT COD_DEVELOP, NAME_TYPE AS NAME_TYPE FROM CENBDT_WF_ACT_PROCESS_TYPE
			 */

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			// Query 1 takes no parameters either.
			if (vQueryArgument1.size() != 0) {throw new GcqsQuerySystemException(1,"Invalid number of arguments");}

				Vector vResultSetQuery1 = new Vector(2);
				vResultSetQuery1.add(0, "CENBDI_QRY_WF_ACT_PROCESS");
				vResultSetQuery1.add(1, ps1.executeQuery());

				vResultSetAux.add(1, vResultSetQuery1);

			/**
			 * QUERY 2: CENBDI_QRY_WF_ACT_TYPE
			 * SELECT COD_DEVELOP, NAME_TYPE AS NAME_TYPE  FROM CENBDT_WF_ACTION_TYPE  WHERE COD_DEVELOP <>'ACTTYP0004'
			 */

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			// Query 2 takes no parameters either.
			if (vQueryArgument2.size() != 0) {throw new GcqsQuerySystemException(1,"Invalid number of arguments");}

				Vector vResultSetQuery2 = new Vector(2);
				vResultSetQuery2.add(0, "CENBDI_QRY_WF_ACT_TYPE");
				vResultSetQuery2.add(1, ps2.executeQuery());

				vResultSetAux.add(2, vResultSetQuery2);

			/**
			 * QUERY 3: CENBDI_QRY_WF_ACTION_TYPES_LIST
			 * SELECT CENBDT_WF_ACTION.COD_DEVELOP COD_ACTION ,    CENBDT_WF_ACTION.NAME_TYPE AS ACTION_NAME ,    CENBDT_WF_ACTION.OPTIMIST_LOCK OPTIMIST_LOCK ,    CENBDT_WF_ACTION.JAVA_CLASS JAVA_CLASS ,    CENBDT_WF_ACTION.CLASS_METHOD CLASS_METHOD ,    CENBDT_WF_ACT_PROCESS_TYPE.COD_DEVELOP COD_PROCESSTYPE ,    CENBDT_WF_ACT_PROCESS_TYPE.NAME_TYPE AS PROCESSTYPE_NAME ,    CENBDT_WF_ACT_TARGET.COD_DEVELOP COD_TARGET ,    CENBDT_WF_ACT_TARGET.NAME_TYPE AS TARGET_NAME ,    CENBDT_WF_ACTION_TYPE.COD_DEVELOP COD_TYPE ,    CENBDT_WF_ACTION_TYPE.NAME_TYPE AS TYPE_NAME ,    CENBDT_WF_ACTION.PROCESS_NAME PROCESS_NAME ,    CENBDT_WF_ACTION.USER_ID COD_USER ,    CENBDT_WF_ACTION.COD_ITF AS INTERFACE   FROM CENBDT_WF_ACTION ,    CENBDT_WF_ACT_TARGET ,    CENBDT_WF_ACT_PROCESS_TYPE ,    CENBDT_WF_ACTION_TYPE   WHERE CENBDT_WF_ACTION.COD_TARGET = CENBDT_WF_ACT_TARGET.COD_DEVELOP   AND CENBDT_WF_ACTION.PROCESS_TYPE = CENBDT_WF_ACT_PROCESS_TYPE.COD_DEVELOP   AND CENBDT_WF_ACTION.ACTION_TYPE = CENBDT_WF_ACTION_TYPE.COD_DEVELOP   AND CENBDT_WF_ACTION.COD_MODULE = ?   AND CENBDT_WF_ACTION_TYPE.COD_DEVELOP <> 'ACTTYP0004'
			 */

			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			// Needs exactly one value, the module code bound to the query's single placeholder.
			if (vQueryArgument3.size() != 1) {throw new GcqsQuerySystemException(1,"Invalid number of arguments");}
				// The cast needs a String; any other type raises ClassCastException, which becomes
				// code -2.
				ps3.setString( 1, (String) vQueryArgument3.get( 0 ) );

				Vector vResultSetQuery3 = new Vector(2);
				vResultSetQuery3.add(0, "CENBDI_QRY_WF_ACTION_TYPES_LIST");
				vResultSetQuery3.add(1, ps3.executeQuery());

				vResultSetAux.add(3, vResultSetQuery3);

			/**
			 * QUERY 4: CENBDI_QRY_WF_ACT_PROCESS_NAME
			 * SELECT COD_MODULE,    NAME_TYPE AS NAME_TYPE ,    PROCESS_TYPE COD_PROCESSTYPE,    COD_DEVELOP COD_PROCESSNAME   FROM CENBDT_WF_ACT_PROCESS_NAME   WHERE COD_MODULE = ?   OR COD_MODULE = 11
			 */

			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			// Block 4 is checked and bound separately from block 3, so the two queries may receive
			// different module codes.
			if (vQueryArgument4.size() != 1) {throw new GcqsQuerySystemException(1,"Invalid number of arguments");}
				// The cast needs a String here as well.
				ps4.setString( 1, (String) vQueryArgument4.get( 0 ) );

				Vector vResultSetQuery4 = new Vector(2);
				vResultSetQuery4.add(0, "CENBDI_QRY_WF_ACT_PROCESS_NAME");
				vResultSetQuery4.add(1, ps4.executeQuery());

				vResultSetAux.add(4, vResultSetQuery4);

			// Published only after all five queries have run, so a failure keeps the previous
			// results.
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
