/*
 * Finds the users for whom a given panel action is enabled at the nearest level of an element
 * hierarchy, or at their company level, and returns each user id as text. init or the
 * three-argument execute stores the argument blocks. prepare checks that there is one block, takes
 * a pooled connection unless setConnection supplied one, and prepares the query. executeQuerys
 * binds four strings and stores the ResultSet as a [name, ResultSet] pair that getResultSet reads
 * back. closeStatements closes the statement, which also closes its ResultSet, and returns a
 * pooled connection.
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

public class CENBDI_COMUN_CONSULTA_USU_N implements IExecutorMethod {
	private String strError        = null;
	private String strMethodName   = null;
	private Vector vArguments      = null;
	private Vector vResultSet =	null;
	/**
	 * Set once a caller supplies the connection; afterwards no connection is taken from or given
	 * back to the pool.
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
			// Frees any pooled connection before the external one replaces it, so the pooled one
			// is not lost.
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
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_USU_N")) {
			// Reads the ResultSet slot of the single stored pair; vResultSet is null before a
			// successful execute, so calling this earlier throws NullPointerException.
			return (ResultSet) (((Vector)vResultSet.get(0)).get(1)); 
		} //if
		throw new NameNotFoundException(13, strQueryName); 
	} //getResultSet 

	public boolean execute() throws GcqsQuerySystemException {
		// Runs with the blocks given to init and a forward-only cursor, without closing an earlier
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
			// Closes the previous statement and releases a pooled connection before the new
			// arguments are stored and prepared.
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
		// Cleared even if close failed, so prepare always starts from a new statement.
		ps = null;
		
		if (bError || !closeConnections())  
			throw new SQLException(strError);
	} //closeStatements

	/**
	 * NODOS holds the starting element (parameter 1) and its ancestors, found by walking
	 * COD_FUNCIONAL_PADRE upward and numbered by ROWNUM from 1 at the start, all with f_empresa
	 * 'N'. It also holds one row with ORDEN -1 and f_empresa 'S' for the company of the user given
	 * as parameter 2. SYP nodes must match one of these rows by element and flag, and also the
	 * panel (parameter 3) and action (parameter 4).
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//If the argument blocks number and the query number does not match an exception is launched
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		} //if
		//If there is a problem on a connection an exception is launched
		if (!openConnections()) {
			throw new SQLException(strError);
		} //if
		// For each user, ORDEN is formatted as five digits followed by ACTIVO, the minimum of
		// these strings is taken, and its last character is kept. For example, '000031' and
		// '000050' give '1', the ACTIVO of ORDEN 3. The matching row with the lowest ORDEN string
		// therefore decides, and only users whose deciding character is '1' are returned.
		ps = conndbcenbdi.prepareStatement(
			"SELECT TO_CHAR ( USER_ID ) AS USERID " +
			"   FROM ( " +
			"   SELECT USER_ID , " +
			"   SUBSTR ( MIN ( TO_CHAR ( NODOS.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) ) , LENGTH ( MIN ( TO_CHAR ( NODOS.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) ) ) , 1 ) AS ACCESO " +
			"   FROM CENBDT_SYP_NODO , " +
			"   ( SELECT ROWNUM AS ORDEN , 'N' as f_empresa , " +
			"   TO_CHAR ( ID_SECUENCIAL_ELEMENTOS ) AS ID_SECUENCIAL_ELEMENTOS " +
			"   FROM CENBDE_ELEMENTOS " +
			"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
			"   \t\t CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE " +
			"   UNION ALL " +
			"   SELECT -1 AS ORDEN , 'S' as f_empresa , " +
			"   TO_CHAR ( ID_SECUENCIAL_EMPRESA ) AS ID_SECUENCIAL_ELEMENTOS " +
			"   FROM CENBDE_EMPRESA " +
			"   WHERE COD_EMPRESA = ( SELECT COMPANY_ID " +
			"   FROM GCSS_USER " +
			"   WHERE USER_ID = ? ) " +
			"   ) NODOS " +
			"   WHERE USER_ID = USER_ID " +
			"   AND COD_FUNCIONAL = COD_FUNCIONAL " +
			"  AND flag_empresa = nodos.f_empresa " +
			"   AND NOMBRE_PANEL = ? " +
			"   AND NOMBRE_ACCION = ? " +
			"   AND COD_FUNCIONAL = NODOS.ID_SECUENCIAL_ELEMENTOS " +
			"   GROUP BY USER_ID " +
			"   ) NODOS_USUARIO " +
			"   WHERE ACCESO = '1'",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means no row limit under JDBC.
		ps.setMaxRows(0);
	} //prepare

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					// Only fetched when no connection is held, so repeated executes reuse one
					// pooled connection.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_N");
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
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_N", conndbcenbdi);
				} //if
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} //catch
			// Cleared even on failure, so the next openConnections asks the pool again.
			conndbcenbdi = null;
		} //if
		return bOk;
	} //closeConnections
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// Exactly four strings, in placeholder order: starting element id, user id for the
			// company lookup, panel name, action name.
			if (vQueryArgument.size() != 4) {   //Arguments number control
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			} //if
			// An element that is not a String fails the cast and is reported as code -2 by the
			// final catch.
			ps.setString(1, (String)(vQueryArgument.get(0)));
			ps.setString(2, (String)(vQueryArgument.get(1)));
			ps.setString(3, (String)(vQueryArgument.get(2)));
			ps.setString(4, (String)(vQueryArgument.get(3)));
						
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_USU_N");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);				

			// Only replaced after the query succeeds; a failure keeps the earlier result.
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
} //CENBDI_COMUN_CONSULTA_USU_N
