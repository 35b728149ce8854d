/*
 * Runs three read-only comparison queries on the dbcenman connection and returns their result sets
 * by query name. A caller first calls init to store the upper-cased language and a Vector of three
 * argument blocks. It may then call setConnection to supply its own connection. Next, execute
 * calls prepare to build the three statements and executeQuerys to run them in a fixed order into
 * vResultSet, which getResultSet and getResults read. Each query returns rows flagged 0 when their
 * code is in the caller's array and 1 otherwise, and closeStatements releases the statements and
 * any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_ICEH_VIEWS_COMPARISON implements IExecutorMethod {
	/**
	 * Collects failure messages as text. openConnections, closeConnections and closeStatements
	 * each reset it to empty at their start.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly three blocks, one per query in result order. Each block is a Vector whose
	 * single element is a String[] of codes.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds, so getResultSet called before then fails with a
	 * NullPointerException. Each element is a two-element Vector holding the query name and then
	 * its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, because the
	 * caller owns it. No shown code sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * Replaces the LAN_i18N token inside the SQL text, after its single quotes are doubled.
	 */
	private String strLanguageUser = null;

	/********************************************+
	 Parameters of the initialization to be used
	 in Prepared Statements
	+********************************************/

	/********************************************
	  -- 			
	  CENMAN_EM_ICEH_V_CATEG_INT_COMPARISON --
	********************************************/
	private PreparedStatement psCategInt = null;



	/********************************************
	  -- 			
	  CENMAN_EM_ICEH_V_TIPO_HORA_COMPARISON --
	********************************************/
	private PreparedStatement psTipoHora = null;



	/********************************************
	  -- 			
	  CENMAN_EM_ICEH_TARIFAS_EXISTENTES --
	********************************************/
	private PreparedStatement psTarifas = null;



	/********************************************+
	 Parameters of the initialization to be used
	 in Get Connections
	+********************************************/
	private Pool refPool = Pool.getInstance();
	/**
	 * Shared by all three statements. It is either taken from the pool under the name dbcenman or
	 * supplied through setConnection.
	 */
	private Connection conndbcenman = null;




	/********************************************+
	 Method to initialization of the
	 request and start of the values necessary
	 for his disposal
	+********************************************/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null language throws a NullPointerException here. For example, "es" is stored as "ES"
		// and later written into the SQL as 'ES'.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} //end init


	public void setConnection(Connection conn) {
		if (conn != null) {
			// bSetConnection is still false on the first call, so a connection taken from the pool
			// is returned to it before being replaced. A null argument is ignored entirely.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	} //end setConnection


	/********************************************+
	 Maximum number of records for each query
	 (0 for every query)
	+********************************************/
	public Vector getMaxNumberOfRecords() {

		//Vector for MaxNumberOfRecords
		Vector vMaxNumberOfRecords = new Vector(3);
		// Index i gives the limit for the query at index i of vResultSet. The value 0 matches the
		// setMaxRows(0) calls in prepare, which impose no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
			vMaxNumberOfRecords.add(1, new Integer(0));
			vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	} //end MaxNumberOfRecords


	/********************************************+
	 Method to get a resultSet of this query
	+********************************************/
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// These three names map to positions 0, 1 and 2, so they must stay in step with the order
		// used in executeQuerys.
		if (strQueryName.equals("CENMAN_EM_ICEH_V_CATEG_INT_COMPARISON"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_EM_ICEH_V_TIPO_HORA_COMPARISON"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAN_EM_ICEH_TARIFAS_EXISTENTES"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
		
		// Any other name is reported with code 13.
		throw new NameNotFoundException(13, strQueryName);
	} //end getResultSet


	/********************************************+
	 Method of access to the internal data base
	 with his mode by default
	+********************************************/
	public boolean execute() throws GcqsQuerySystemException {
		// The default mode is a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} //end execute


	/********************************************+
	 Method of access to the internal data base
	 with mode that indicates the caller
	+********************************************/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			//Preparation of statement
			prepare(nBrowseMode);
			// This overload does not call closeStatements first. A SQLException from prepare is
			// rethrown as a GcqsQuerySystemException with code -1.
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} //end try
	} //end execute


	/********************************************+
	 Method of access to the internal data base
	 with his mode by default and a new method
	 for a resolution
	+********************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} //end execute


	/********************************************+
	 Method of access to the internal data base
	 with mode that indicates the caller and a
	 new method for a resolution
	+********************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the old statements and returns any pooled connection, so prepare fetches a
			// fresh one. If closing fails, the call stops with code -1 before the new method name
			// and arguments are stored.
			closeStatements();
			//Adaption data for the new execute call
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//Preparation of statement
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} //end try
	} //end execute


	/********************************************+
	 Method to return the resultSet of a request
	 executed with the execute method
	+********************************************/
	public Vector getResults() {
		return vResultSet;
	} //end getResults


	/********************************************+
	 Method to close the statements and the
	 connections used by this class
	+********************************************/
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try block, so one failure does not stop the others.
		// Each field is set to null whether or not its close succeeded.
		strError = new String();
		boolean bError = false;



			/********************************************
			  -- 			
			  CENMAN_EM_ICEH_V_CATEG_INT_COMPARISON --
			********************************************/
			try {
				if (psCategInt != null)
					psCategInt.close();
			} catch (SQLException sqlex){
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			} //end try
			psCategInt = null;
			


			/********************************************
			  -- 			
			  CENMAN_EM_ICEH_V_TIPO_HORA_COMPARISON --
			********************************************/
			try {
				if (psTipoHora != null)
					psTipoHora.close();
			} catch (SQLException sqlex){
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			} //end try
			psTipoHora = null;
			


			/********************************************
			  -- 			
			  CENMAN_EM_ICEH_TARIFAS_EXISTENTES --
			********************************************/
			try {
				if (psTarifas != null)
					psTarifas.close();
			} catch (SQLException sqlex){
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			} //end try
			psTarifas = null;
			

		// Because of short-circuit evaluation, closeConnections runs only when all three
		// statements closed without error.
		if (bError || ! closeConnections())
			throw new SQLException(strError);
	} //end closeStatements


	/********************************************+
	 Method that prepare all statements
	+********************************************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//STEP 1 Verify the number of query arguments
			if (vArguments.size() != 3)				throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//STEP 2 Open Connections
			if (! openConnections())
			throw new SQLException(strError);
		
		//STEP 3 Preparation of statement
				String sQueryCategInt =
		"SELECT 0 MUST_BE_DELETED, "+
		"  CODIGO, "+
		"  (CENBDT_TRASLATE_VIEWID('T06', 'DES', CODIGO, 'LAN_i18N')) AS DESCRIPCION "+
		"  FROM CENBDT_V_CATEG_INT "+
		"  WHERE CODIGO IN (? ) "+
		"  UNION "+
		"  SELECT 1 MUST_BE_DELETED, CODIGO, "+
		"  CENBDT_TRASLATE_VIEWID('T06', 'DES', CODIGO, 'LAN_i18N') AS DESCRIPCION "+
		"  FROM CENBDT_V_CATEG_INT "+
		"  WHERE CODIGO NOT IN (? )";
			
		// The inner call doubles single quotes so the language fits inside the SQL string literal.
		// For example, a language of O'X becomes O''X, and every LAN_i18N occurrence in the query
		// is replaced.
		sQueryCategInt = replaceLanguage(sQueryCategInt, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
		Vector vQueryArgumentCategInt = (Vector) vArguments.get(0);
		// Each block must contain exactly one element, otherwise the call fails with code 1.
		if (vQueryArgumentCategInt.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Decides the error code in the catch block below. It is set true before the first cast,
		// so an element that is not a String[] reports code 11 rather than 12.
		boolean bArrayExpectedCategInt = false;
		try {
			PatternTemplateSQL ptSQLCategInt = new PatternTemplateSQL(sQueryCategInt);
			bArrayExpectedCategInt = true;
			// An empty array would leave an empty IN () list, so it is rejected with code 19.
			if (((String [])(String [])vQueryArgumentCategInt.get(0)).length == 0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLCategInt.setArgumentArray(0, (String [])(String [])vQueryArgumentCategInt.get(0), 0);
			bArrayExpectedCategInt = true;
			if (((String [])(String [])vQueryArgumentCategInt.get(0)).length == 0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// The same array fills the NOT IN placeholder. The two halves of the UNION therefore
			// split the view into disjoint parts: each listed code comes back with 0 and every
			// other code with 1.
			ptSQLCategInt.setArgumentArray(1, (String [])(String [])vQueryArgumentCategInt.get(0), 0);
			try {
				// getCompleteForm produces the SQL with the array expanded into the placeholders.
				// A NotEnoughArgumentsException becomes a SQLException, which execute reports with
				// code -1.
				psCategInt = conndbcenman.prepareStatement(ptSQLCategInt.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// Per JDBC, 0 means there is no limit on the number of rows.
				psCategInt.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpectedCategInt?11L:12L, (bArrayExpectedCategInt?"An array value":"A primitive value") + " was expected");
		}
	
		//STEP 3 Preparation of statement
				String sQueryTipoHora =
		"SELECT 0 MUST_BE_DELETED, CODIGO, "+
		"  CENBDT_TRASLATE_VIEWID('T08', 'DES', CODIGO, 'LAN_i18N') AS DESCRIPCION "+
		"  FROM CENBDT_V_TIPO_HORA "+
		"  WHERE CODIGO IN (? ) "+
		"  UNION "+
		"  SELECT 1 MUST_BE_DELETED, CODIGO, "+
		"  CENBDT_TRASLATE_VIEWID('T08', 'DES', CODIGO, 'LAN_i18N') AS DESCRIPCION "+
		"  FROM CENBDT_V_TIPO_HORA "+
		"  WHERE CODIGO NOT IN (? )";
			
		// Follows the same steps as the first query, but with the CENBDT_V_TIPO_HORA view and the
		// second argument block.
		sQueryTipoHora = replaceLanguage(sQueryTipoHora, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
		Vector vQueryArgumentTipoHora = (Vector) vArguments.get(1);
		if (vQueryArgumentTipoHora.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedTipoHora = false;
		try {
			PatternTemplateSQL ptSQLTipoHora = new PatternTemplateSQL(sQueryTipoHora);
			bArrayExpectedTipoHora = true;
			if (((String [])(String [])vQueryArgumentTipoHora.get(0)).length == 0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLTipoHora.setArgumentArray(0, (String [])(String [])vQueryArgumentTipoHora.get(0), 0);
			bArrayExpectedTipoHora = true;
			if (((String [])(String [])vQueryArgumentTipoHora.get(0)).length == 0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// The same codes again drive both the IN and the NOT IN lists.
			ptSQLTipoHora.setArgumentArray(1, (String [])(String [])vQueryArgumentTipoHora.get(0), 0);
			try {
				psTipoHora = conndbcenman.prepareStatement(ptSQLTipoHora.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psTipoHora.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpectedTipoHora?11L:12L, (bArrayExpectedTipoHora?"An array value":"A primitive value") + " was expected");
		}
	
		//STEP 3 Preparation of statement
				String sQueryTarifas =
		"SELECT 0 MUST_BE_DELETED,   "+
		"\t CONCAT(TRIM(TARIFA.COD_CATEGORIA), TRIM(TARIFA.TIPO_HORA)) CODIGO,   "+
		"\t TARIFA.COD_CATEGORIA, TARIFA.TIPO_HORA, TARIFA.IMP_HORA, TARIFA.ID_TARIFA_CAT,   "+
		"\t TARIFA.OPTIMIST_LOCK "+
		"  FROM CENMAN_TARIFA_CATEGORIA TARIFA "+
		"  WHERE CONCAT(TRIM(TARIFA.COD_CATEGORIA), TRIM(TARIFA.TIPO_HORA)) IN (? ) "+
		"  UNION "+
		"  SELECT 1 MUST_BE_DELETED,   "+
		"\t CONCAT(TRIM(TARIFA.COD_CATEGORIA), TRIM(TARIFA.TIPO_HORA)) CODIGO,   "+
		"\t TARIFA.COD_CATEGORIA, TARIFA.TIPO_HORA, TARIFA.IMP_HORA, TARIFA.ID_TARIFA_CAT,   "+
		"\t TARIFA.OPTIMIST_LOCK "+
		"  FROM CENMAN_TARIFA_CATEGORIA TARIFA "+
		"  WHERE CONCAT(TRIM(TARIFA.COD_CATEGORIA), TRIM(TARIFA.TIPO_HORA)) NOT IN (? )";
			
		// This SQL contains no LAN_i18N token, so the replacement leaves the text unchanged.
		sQueryTarifas = replaceLanguage(sQueryTarifas, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
		// Codes here are trimmed category and hour type joined together. For example, category "A1
		// " and type "N" give "A1N", so the array entries must use that combined form.
		Vector vQueryArgumentTarifas = (Vector) vArguments.get(2);
		if (vQueryArgumentTarifas.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpectedTarifas = false;
		try {
			PatternTemplateSQL ptSQLTarifas = new PatternTemplateSQL(sQueryTarifas);
			bArrayExpectedTarifas = true;
			if (((String [])(String [])vQueryArgumentTarifas.get(0)).length == 0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQLTarifas.setArgumentArray(0, (String [])(String [])vQueryArgumentTarifas.get(0), 0);
			bArrayExpectedTarifas = true;
			if (((String [])(String [])vQueryArgumentTarifas.get(0)).length == 0)
			throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Binds the same array to the NOT IN placeholder so every tariff row is flagged 0 or
			// 1.
			ptSQLTarifas.setArgumentArray(1, (String [])(String [])vQueryArgumentTarifas.get(0), 0);
			try {
				// Uses the same read-only preparation as the other two queries, with the caller's
				// browse mode.
				psTarifas = conndbcenman.prepareStatement(ptSQLTarifas.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				psTarifas.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpectedTarifas?11L:12L, (bArrayExpectedTarifas?"An array value":"A primitive value") + " was expected");
		}
	
	} //end prepare

	/********************************************+
	 Method to make a replacement in a string according to parameters indicated
	+********************************************/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every index without advancing startIdx, which would loop
		// forever, so the input is returned unchanged instead.
		if ( aOldPattern.equals("") ) {
			return aInput;
		} //end if
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces matches from left to right without overlap. Tracing replaceLanguage("a'b", "'",
		// "''"): the match at index 1 appends "a" and then "''", startIdx becomes 2, and the tail
		// "b" gives "a''b".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// The search resumes in the input just past the match, so replacement text is never
			// rescanned.
			startIdx = idxOld + aOldPattern.length();
		} //end while
		// Appends whatever follows the last match, or the whole input if nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	} //end replaceLanguage

	/********************************************+
	 Method to open the connections used
	 by this class
	+********************************************/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection is fetched from the pool only when none is held, so repeated execute calls
		// reuse it. On failure, prepare turns strError into a SQLException.
		if (! bSetConnection){
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ICEH_VIEWS_COMPARISON");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	} //end openConnections


	/********************************************+
	 Method to close the connections used
	 by this class
	+********************************************/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Only a pooled connection is returned. The field is cleared even if returning it fails,
		// so a later openConnections fetches a new one.
		if (! bSetConnection){
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_ICEH_VIEWS_COMPARISON", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	} //end closeConnections


	/********************************************+
	 Method that executes all statements with the
	 arguments necessary for your success
	 Save the resultSet generated in a Vector
	+********************************************/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			// The order 0, 1, 2 must match getResultSet and getMaxNumberOfRecords.
			Vector vResultSetAux = new Vector(3);

				

					/********************************************
					  -- 			
					  CENMAN_EM_ICEH_V_CATEG_INT_COMPARISON --
					********************************************/
					Vector vResultSetQuery = new Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_ICEH_V_CATEG_INT_COMPARISON");
					// The ResultSet stays open and belongs to psCategInt. Per JDBC,
					// closeStatements closing that statement also closes this ResultSet.
					vResultSetQuery.add(1, psCategInt.executeQuery());
					vResultSetAux.add(0, vResultSetQuery);
					


				

					/********************************************
					  -- 			
					  CENMAN_EM_ICEH_V_TIPO_HORA_COMPARISON --
					********************************************/
					Vector vResultSetQuery1 = new Vector(2);
					vResultSetQuery1.add(0, "CENMAN_EM_ICEH_V_TIPO_HORA_COMPARISON");
					vResultSetQuery1.add(1, psTipoHora.executeQuery());
					vResultSetAux.add(1, vResultSetQuery1);
					


				

					/********************************************
					  -- 			
					  CENMAN_EM_ICEH_TARIFAS_EXISTENTES --
					********************************************/
					Vector vResultSetQuery2 = new Vector(2);
					vResultSetQuery2.add(0, "CENMAN_EM_ICEH_TARIFAS_EXISTENTES");
					vResultSetQuery2.add(1, psTarifas.executeQuery());
					vResultSetAux.add(2, vResultSetQuery2);
					


			// The field is assigned only after all three queries succeed, so a failure part way
			// through leaves the previous value in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL failures use code -1. Any other exception uses code -2, including a
			// NullPointerException when a statement was not prepared.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} //end try
	} //end executeQuerys
} //end CENMAN_EM_ICEH_VIEWS_COMPARISON
