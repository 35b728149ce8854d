/*
 * Looks up the distinct users, with their names, whose SYP profile node is linked to a given entry
 * on a given element or on any of its ancestors, and hands the rows back through the query-system
 * executor interface. init or the three-argument execute stores the argument blocks. prepare
 * checks them, takes a pooled connection unless one was supplied, and builds the statement.
 * executeQuerys binds the two ids, runs the query and stores the ResultSet under the query name.
 * That ResultSet belongs to the statement, so it must be read before closeStatements or a later
 * execute closes it.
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

public class CENBDI_COMUN_CONSULTA_USU_DESC_SYP implements IExecutorMethod {
	private String strError        = null;
	private String strMethodName   = null;
	private Vector vArguments      = null;
	private Vector vResultSet =	null;
	/**
	 * Set once a caller supplies the connection; from then on openConnections and closeConnections
	 * leave it alone, so only connections taken from the pool go back to the pool.
	 */
	private boolean bSetConnection = false;
	private String  strLanguageUser = null;
	private PreparedStatement ps = null;
		
	// Connection Pool	
	private Pool refPool = Pool.getInstance();
	// Connection dbcenbdi
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName  = strMethod;
		// Upper-cased for replaceLanguage in prepare; a null language throws NullPointerException
		// here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments     = vArgumentValues;
	} //init
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// A connection taken from the pool is freed before it is replaced, so it is not lost;
			// the adopted connection is never freed by this class.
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
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_USU_DESC_SYP")) {
			// The result is the second slot of the single [name, ResultSet] pair built by
			// executeQuerys; vResultSet stays null until a successful execute, so an earlier call
			// throws NullPointerException.
			return (ResultSet) (((Vector)vResultSet.get(0)).get(1)); 
		} //if
		throw new NameNotFoundException(13, strQueryName); 
	} //getResultSet 

	public boolean execute() throws GcqsQuerySystemException {
		// Uses the argument blocks stored by init; unlike the three-argument form it closes
		// nothing first.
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
			// Closes the earlier statement, and with it its ResultSet, and frees a pooled
			// connection before this instance is reused with new arguments; a failure there is
			// reported as code -1.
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
		// Cleared even when close failed, so the next prepare always builds a new statement.
		ps = null;
		
		// Throws if the statement could not be closed or the pooled connection could not be freed.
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

		// The innermost subquery starts at the element bound as the second parameter and walks
		// upward, each step taking the row whose COD_FUNCIONAL equals the previous row's
		// COD_FUNCIONAL_PADRE, so the element and all its ancestors are returned. Profile nodes
		// for the entry bound first on any of these elements select SYP user rows, joined to
		// GCSS_USER for the name. distinct removes users reached through more than one node.
		String sQuery =
			"SELECT distinct " +
	                "SYP.USER_ID AS USERID," +
	                "   GCSS_USER.NAME AS USERNAME " +
					"  FROM CENBDT_CONFIG_USU_SYP SYP , GCSS_USER " +
					"  WHERE SYP.ID_PERFIL_NODE in " +
					"  (SELECT CENBDT_SYP_PERFIL_NODE_ENT.ID_PERFIL_NODE FROM CENBDT_SYP_PERFIL_NODE_ENT " +
	                "  WHERE CENBDT_SYP_PERFIL_NODE_ENT.ID_ENTRADA = ? " +
	                "  AND CENBDT_SYP_PERFIL_NODE_ENT.ID_NODO IN " +
	                "  (SELECT ID_SECUENCIAL_ELEMENTOS " +
					"  FROM CENBDE_ELEMENTOS " +
					"  START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
					"  CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE ) ) " +
	                "  AND GCSS_USER.USER_ID = SYP.USER_ID";

		// Every occurrence of LAN_i18N in the text becomes the upper-cased user language.
		sQuery = 
			replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no limit on the number of rows.
		ps.setMaxRows(0);
	} //prepare

	/**
	 * Replaces all occurrences of oldPattern to newPattern in input string and returns the resulting string.
	 *
	 * @return  {@link String}
	 * @param aInput  {@link String} original string
	 * @param aOldPattern  {@link String} pattern to be replaced
	 * @param aNewPattern {@link String} new pattern to replace
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	
		// An empty pattern would match at the same index forever, because startIdx would never
		// advance, so the input is returned as it is.
		if (aOldPattern.equals("")) {
			return aInput;
		}
	
		StringBuffer result = new StringBuffer();
	
		// startIdx - index beyond last match
		
		int startIdx  = 0;
		int idxOld = 0;
	
		// Scans left to right without overlap: input "a_X_b_X" with pattern "_X" and replacement
		// "ES" matches at 1 and 5 and gives "aES_bES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			// grab part before match
	
			result.append(aInput.substring(startIdx, idxOld));
	
			// add aNewPattern to take place of oldPart
	
			result.append(aNewPattern);
			
			// reset startIdx to just after match
			
			startIdx = idxOld + aOldPattern.length();
		}
	
		// Whatever's left is unchanged
		
		result.append(aInput.substring(startIdx));
		return result.toString();

	} //replaceLanguage	
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// A connection kept from an earlier execute is reused rather than taking another
				// from the pool.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_DESC_SYP");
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
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_USU_DESC_SYP", conndbcenbdi);
				} //if
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} //catch
			// Cleared even if freeing failed, so openConnections fetches a fresh pooled connection
			// next time.
			conndbcenbdi = null;
		} //if
		return bOk;
	} //closeConnections
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// The block must hold exactly two strings: the entry id, then the starting element id.
			if (vQueryArgument.size() != 2) {   //Arguments number control
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			} //if

			// Ids arrive as strings and pass through Double, so "42" and "42.0" both bind 42 and
			// "42.9" binds 42 by truncation; a non-numeric or null value throws and is reported as
			// code -2.
			ps.setLong(1, new Double(((String)(vQueryArgument.get(0)))).longValue());
			ps.setLong(2, new Double(((String)(vQueryArgument.get(1)))).longValue());
						
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_USU_DESC_SYP");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);				

			// Set only after the query succeeds, so a failed run leaves the previous result in
			// place.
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
} //CENBDI_COMUN_CONSULTA_USU_DESC_SYP
