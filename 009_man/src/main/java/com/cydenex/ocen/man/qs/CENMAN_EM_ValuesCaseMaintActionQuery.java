/*
 * Reads VAL_ACTUAL and VAL_GEN from CENMAN_EM_AC_MTO_GEN_CASO for one ID_ACCION_MTO and COD_CASO
 * pair on the pooled "dbcenman" database. The caller supplies arguments through init or the
 * argument-taking execute overloads. Every execute runs prepare, which validates the block count,
 * connects and prepares the statement, and then executeQuerys, which binds one argument block,
 * runs the query and keeps the open ResultSet under its name. Results are only readable through
 * getResultSet or getResults after a successful execute, and closeStatements ends them by closing
 * the statement and returning a pooled connection.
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

public class CENMAN_EM_ValuesCaseMaintActionQuery implements IExecutorMethod {

	/**
	 * Message text filled by the connection and close helpers and thrown inside an SQLException
	 * when they fail.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True after setConnection was given a connection; the pool is then bypassed for both getting
	 * and releasing.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Constructor.
	 */
	public CENMAN_EM_ValuesCaseMaintActionQuery() { }

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#init(String, Vector, long, String, long, String, String)
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection(Connection)
	 */
	public void setConnection(Connection conn) {
		// Ignored for null; otherwise a previously pooled connection is freed first, so the pool
		// doesn't lose it when the field is overwritten.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 */
	public Vector getMaxNumberOfRecords() {
		
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// The single value is 0 in every case.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Any other name throws code 13. A match before any successful execute fails because
		// vResultSet is still null; afterwards index 1 of the [name, ResultSet] pair is returned.
		if (strQueryName.equals("CENMAN_EM_VALUES_CASE_MAINT_ACTIONQUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

		try {
			
			// Runs with whatever arguments init stored, on the connection already held if there is
			// one.
			prepare(nBrowseMode);
			return executeQuerys();

		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

		try {

			// Closing the previous statement invalidates its ResultSet and returns a pooled
			// connection; prepare then fetches a new one.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
	
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements() throws SQLException{

		strError = new String();
		boolean bError = false;

		try {

			if (ps != null)
				ps.close();

		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// Either a statement close error or a failed pool release ends in an SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		// Only one argument block is accepted, matching the single query; other sizes fail with
		// code 6.
		if( vArguments.size() != 1 ) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) 
			throw new SQLException(strError);

		// The ResultSet type comes from nBrowseMode, so execute() gives a forward-only result; the
		// result is read-only in every mode.
		ps = conndbcenman.prepareStatement("SELECT "+
			"   CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL, "+
			"   CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN "+
			"   FROM "+
			"   CENMAN_EM_AC_MTO_GEN_CASO "+
			"   WHERE "+
			"   CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = ? AND  "+
			"   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

		// JDBC treats 0 as no limit on rows returned.
		ps.setMaxRows(0);
		
	}

	private boolean openConnections(){

		boolean bOk = true;

		strError = new String();

		// a connection supplied through setConnection is used as is
		if (bSetConnection)
			return bOk;

		try {

			// A connection is fetched only when none is held.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ValuesCaseMaintActionQuery");

		}catch(Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		return bOk;

	}

	private boolean closeConnections(){

		boolean bOk = true;

		strError = new String();

		// a connection supplied through setConnection is not returned to the pool
		if (bSetConnection)
			return bOk;

		try {

			if(conndbcenman != null) 
			 	refPool.freeConnection("dbcenman", "CENMAN_EM_ValuesCaseMaintActionQuery", conndbcenman);

		}catch(Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Nulled whether or not the release succeeded, so a later open goes back to the pool.
		conndbcenman = null;

		return bOk;

	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try {

			Vector vResultSetAux;
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// [1] - Query CENMAN_EM_VALUES_CASE_MAINT_ACTIONQUERY
			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector) vArguments.get(0);

			// Two values are required: ID_ACCION_MTO, then COD_CASO.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The first value is text parsed as a double and truncated, e.g. "7.0" binds 7;
			// non-numeric or null text ends as code -2.
			ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setString(2, (String) vQueryArgument.get(1));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_VALUES_CASE_MAINT_ACTIONQUERY");
			// The ResultSet is kept open and unread; no matching row gives an empty result rather
			// than an error.
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// Set only once the query succeeded, so a failed call leaves vResultSet unchanged.
			vResultSet = vResultSetAux;

			return true;

		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			// Casting, parsing and other runtime failures map to code -2, separate from the -1
			// used for SQL errors.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
