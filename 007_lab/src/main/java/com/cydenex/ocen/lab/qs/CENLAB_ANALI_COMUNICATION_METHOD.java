/*
 * Runs one read-only SQL query that lists communication rows with their analyzer code and
 * looked-up descriptions. The rows are limited to elements found by walking a tree from a given
 * start element, an optional analyzer, an advance-code pattern and a sample-time range. Arguments
 * arrive through init followed by execute, or in a single execute call. prepare obtains a
 * connection and builds the statement, and executeQuerys binds the arguments and stores the result
 * set under the query name. getResultSet and getResults read that stored result, and
 * closeStatements closes the statement and frees any pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_ANALI_COMUNICATION_METHOD implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Once true, the connection came from setConnection, and this object never fetches or frees a
	 * pooled connection again.
	 */
	private	boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab = null;
	
	// Public Methods
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn){
		if(conn != null){
			// Runs while the flag is still false, so a connection taken from the pool earlier is
			// freed before the caller's one replaces it; setting the flag first would skip that.
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords  = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}	

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENLAB_ANALI_COMUNICATION_QUERY")){
			// Valid only after a successful execute, since the stored vector is null before that.
			// The name must match exactly, or NameNotFoundException with code 13 is thrown.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else
			throw new NameNotFoundException(13, strQueryName);
		}
	
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the arguments stored by init and, unlike the overload taking a method name, does not
	 * call closeStatements first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closes the previous statement and frees a pooled connection before the new arguments
			// take effect; prepare then fetches a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(ps!=null)
				ps.close();
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		// The exception carries whatever strError holds: the statement's close error, or, if that
		// close worked, the error from freeing the connection.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	// Private Methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// vArguments holds one argument block per query, and this class runs exactly one query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// The CONNECT BY subquery collects every element under the start element named by
		// parameters 1 and 2. Parameters 3 and 4 both carry the analyzer id, 5 is a LIKE pattern,
		// and 6 and 7 bound the sample time inclusively. The (+) outer joins keep rows whose state
		// or error code has no description, leaving those columns null.
		ps = conndbcenlab.prepareStatement("SELECT COMUNICATIONS.ID_ANALYZER,   " + "\t ANALYZER.COD_ANALYZER,   " + "\t COMUNICATIONS.DATE_ACQ_SAMPLE_TS,   "
				+ "\t COMUNICATIONS.VALUE_STRING,   " + "\t CENBDT_V_LAB_ADVANCE.DESCRIPCION,   " + "\t COMUNICATIONS.COD_ADVANCE,   "
				+ "\t COMUNICATIONS.COD_STATE_ANALYSIS,   " + "\t CENBDT_V_LAB_STATES_ANALYZER.DESCRIPCION DESC_ANALYZER,   "
				+ "\t CENBDT_V_LAB_STATES_ANALYSIS.DESCRIPCION DESC_ANALYSIS,   " + "\t COMUNICATIONS.ID_SECUENCIAL_ELEMENTS,   "
				+ "\t CENBDT_V_LAB_TYPE_ERROR.DESCRIPCION TIPO_ERROR   " + "FROM CENLAB_COMUNICATIONS_CENTRAL COMUNICATIONS,   "
				+ "\t CENLAB_ANALYZER ANALYZER,   " + "\t CENBDE_ELEMENTOS ELEM,   " + "\t CENBDT_V_LAB_ADVANCE,   "
				+ "\t CENBDT_V_LAB_STATES_ANALYZER,   " + "\t CENBDT_V_LAB_STATES_ANALYSIS,   " + "\t CENBDT_V_LAB_TYPE_ERROR,   "
				+ "\t (SELECT ID_ELEMENTO    " + "\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   "
				+ "\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE   " + "\t START WITH ID_ELEMENTO = ? AND ID_ARBOL = ? ) ARBOL   "
				+ "WHERE COMUNICATIONS.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO   " + "\t \t AND (COMUNICATIONS.ID_ANALYZER = ? OR 0 = ? )   "
				+ "\t AND (COMUNICATIONS.COD_ADVANCE LIKE ? )   " + "\t AND COMUNICATIONS.DATE_ACQ_SAMPLE_TS   " + "\t \t BETWEEN ?   "
				+ "\t\t AND ?   " + "\t AND COMUNICATIONS.ID_SECUENCIAL_ELEMENTS = ELEM.ID_SECUENCIAL_ELEMENTOS   "
				+ "\t AND COMUNICATIONS.ID_ANALYZER = ANALYZER.ID_ANALYZER   "
				+ "\t AND COMUNICATIONS.ID_SECUENCIAL_ELEMENTS = ANALYZER.ID_SECUENCIAL_ELEMENTS   "
				+ "\t AND COMUNICATIONS.COD_ADVANCE = CENBDT_V_LAB_ADVANCE.CODIGO   "
				+ "\t AND COMUNICATIONS.COD_STATE_ANALYSIS = CENBDT_V_LAB_STATES_ANALYZER.CODIGO(+)    "
				+ "\t AND COMUNICATIONS.COD_STATE_ANALYSIS = CENBDT_V_LAB_STATES_ANALYSIS.CODIGO(+)   "
				+ "\t AND COMUNICATIONS.COD_TYPE_ERROR = CENBDT_V_LAB_TYPE_ERROR.CODIGO(+)   "
				+ "\t ORDER BY ID_COMUNICATION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a maximum of zero rows means no limit.
		ps.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try {
				if(conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_ANALI_COMUNICATION_METHOD");
			} catch (Exception excp) {
				// The failure is not thrown here; its message is kept, and the false result makes
				// prepare throw SQLException with it.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try {
				if(conndbcenlab != null)
					refPool.freeConnection("dbcenlab", "CENLAB_ANALI_COMUNICATION_METHOD", conndbcenlab);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections fetches a new
			// connection.
			conndbcenlab = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{      
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=6){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Each numeric argument is parsed as a double and truncated, so "12" and "12.9" both
			// bind 12. A non-numeric string raises NumberFormatException, which is reported below
			// with code -2.
			ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			ps.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			// The same argument feeds both sides of "ID_ANALYZER = ? OR 0 = ?", so "0" matches
			// every analyzer and "5" matches only analyzer 5.
			ps.setLong(4,new Double((String)vQueryArgument.get(2)).longValue());
			ps.setString(5,(String)vQueryArgument.get(3));
			ps.setDate(6,new Date((DateConverse.stringToDate((String)vQueryArgument.get(4))).getTime()));
			ps.setDate(7,new Date((DateConverse.stringToDate((String)vQueryArgument.get(5))).getTime()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_ANALI_COMUNICATION_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query has run, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
