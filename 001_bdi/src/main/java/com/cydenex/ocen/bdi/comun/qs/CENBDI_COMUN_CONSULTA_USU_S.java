/*
 * Lists, as text, the ids of users with an active company-level SYP node for a given functional
 * code, panel and action. init or the three-argument execute stores the argument blocks. prepare
 * checks that there is one block, takes a pooled connection unless setConnection supplied one, and
 * prepares the query. executeQuerys binds three strings and stores the ResultSet under the query
 * name for getResultSet. closeStatements closes the statement, and with it its ResultSet, and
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

public class CENBDI_COMUN_CONSULTA_USU_S implements IExecutorMethod {
	private String strError        = null;
	private String strMethodName   = null;
	private Vector vArguments      = null;
	private Vector vResultSet =	null;
	/**
	 * Set once a caller supplies the connection; from then on this class neither fetches nor frees
	 * connections.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
		
	// Connection Pool	
	private Pool refPool = Pool.getInstance();
	// Connection dbcenbdi
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName  = strMethod;
		vArguments      = vArgumentValues;
	} //init
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Returns any pooled connection before adopting the caller's, so the pooled one is not
			// lost.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		} //if
	} //setConnection 

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); 
		return vMaxNumberOfRecords;
	} //getMaxNumberOfRecords
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_USU_S")) {
			// Any other name throws code 13; before a successful execute vResultSet is null, so
			// this throws NullPointerException.
			return (ResultSet) (((Vector)vResultSet.get(0)).get(1)); 
		} //if
		throw new NameNotFoundException(13, strQueryName); 
	} //getResultSet 

	public boolean execute() throws GcqsQuerySystemException {
		// Uses the blocks given to init with a forward-only cursor and does not close an earlier
		// statement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} //execute 

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return(executeQuerys());
				
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		} //ex
	} //execute

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	} //execute
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
		try {
			// Closing the previous statement also closes its ResultSet, so earlier results must be
			// read before this call.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
				
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		} //catch

	} //execute
	
	public Vector getResults() {
		return vResultSet;
	} //getResults

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
				ps.close();
			} //if
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} //catch
		// Cleared even when close fails, so prepare never reuses a statement.
		ps = null;
		
		// Throws if the statement close failed or the pooled connection could not be freed.
		if (bError || !closeConnections())  
			throw new SQLException(strError);
	} //closeStatements

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//If the argument blocks number and the query number does not match an exception is launched
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		} //if
		//If there is a problem on a connection an exception is launched
		if (!openConnections()) {
			throw new SQLException(strError);
		} //if
		// Only rows flagged as company level (FLAG_EMPRESA 'S') and active (ACTIVO '1') count, and
		// no element hierarchy is walked. Without DISTINCT, a user with several matching rows
		// appears once for each row.
		ps = conndbcenbdi.prepareStatement(
			"SELECT TO_CHAR(USER_ID) AS USERID " +
			"         FROM CENBDT_SYP_NODO " +
			"    WHERE USER_ID = USER_ID " +
			"            AND COD_FUNCIONAL = ? " +
			"          AND FLAG_EMPRESA = 'S' " +
			"        AND NOMBRE_PANEL = ? " +
			"            AND NOMBRE_ACCION = ? " +
			"          AND ACTIVO = '1'",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero removes any row limit under JDBC.
		ps.setMaxRows(0);
	} //prepare

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					// A held connection is reused, so only the first execute takes one from the
					// pool.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_S");
				} //if
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} //catch
		} //if
		return bOk;
	} //openConnections

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_S", conndbcenbdi);
				} //if
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} //catch
			// Cleared even when freeing fails, so the next prepare asks the pool again.
			conndbcenbdi = null;
		} //if
		return bOk;
	} //closeConnections
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// Exactly three strings, in placeholder order: functional code, panel name, action
			// name.
			if (vQueryArgument.size() != 3) {   //Arguments number control
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			} //if
			// A value that is not a String fails the cast and is reported as code -2.
			ps.setString(1, (String)(vQueryArgument.get(0)));
			ps.setString(2, (String)(vQueryArgument.get(1)));
			ps.setString(3, (String)(vQueryArgument.get(2)));
						
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_USU_S");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);				

			// Stored only on success, so a failed run keeps the previous result.
			vResultSet = vResultSetAux; // return all ResultSet
			return true;
					
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		} //catch
	} //executeQuerys
} //CENBDI_COMUN_CONSULTA_USU_S
