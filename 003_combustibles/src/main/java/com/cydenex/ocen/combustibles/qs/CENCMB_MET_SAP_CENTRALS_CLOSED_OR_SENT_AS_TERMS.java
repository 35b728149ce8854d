/*
 * Runs one query that returns distinct company and central pairs, with the central's functional
 * name, for centrals that have a SAP configuration and a consumption ratio of a given type on a
 * given date; it can keep only ratios flagged as sent. The lifecycle matches a single-query
 * executor: init or execute supplies the arguments, prepare gets a connection, and executeQuerys
 * stores the result under one query name. Here prepare both builds the SQL and binds every
 * argument, widening the IN list to one placeholder per company in the array argument, so
 * executeQuerys only runs the statement. init also keeps the user's language in upper case for the
 * LAN_i18N substitution.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_SAP_CENTRALS_CLOSED_OR_SENT_AS_TERMS implements IExecutorMethod 
{

	 // Execution context
	 private String strError 				= null;
	 private String strMethodName 	= null;
	 private Vector vArguments 			= null;
	 private Vector vResultSet 			= null;
	 private boolean bSetConnection = false;
	 private String strLanguageUser = null;

	 // SQL statements
	 private PreparedStatement ps0 = null;

	 // DB connections
	 private Pool refPool = Pool.getInstance();
	 private Connection conndbcencom = null;

	 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	 {
		strMethodName = strMethod;
		// strLanguage must be non-null, because it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	 }

	 public void setConnection(Connection conn)
	 {
		if (conn != null) 
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	 }

	 public Vector getMaxNumberOfRecords()
	 {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	 {
		// Only this query name is recognised; call this after a successful execute, since
		// vResultSet is null until then.
		if (strQueryName.equals("CENCMB_GET_SAP_CENTRALS_CLOSED_OR_SENT_AS_TERMS"))
		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		// ERROR: Unknown query name
		throw new NameNotFoundException(13, strQueryName);
	 }

	 public boolean execute() throws GcqsQuerySystemException
	 {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	 }

	 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	 {
		// Throw exceptions so calling application can deal with errors
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		// ERROR: GCQS
		catch (GcqsQuerySystemException ex) { throw ex; }
		// ERROR: SQL
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());	}
	 }

	 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	 {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	 }

	 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	 {
		// Throw exceptions so calling application can deal with errors
		try {
			// A reused instance first releases its previous statement and pooled connection before
			// the new arguments are prepared.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		// ERROR: GCQS
		catch (GcqsQuerySystemException ex) { throw ex; }
		// ERROR: SQL
		catch (SQLException ex) 						{ throw new GcqsQuerySystemException(-1, ex.toString()); }
	 }

	 public Vector getResults()
	 {
		return vResultSet;
	 }

	 public void closeStatements() throws SQLException
	 {
		// Initialize exception information
		strError = new String();
		boolean bError = false;

		try {
			// Close statements
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			// Compound error message
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Reset statements
		ps0 = null;

		// Throw exception
		if (bError || !closeConnections()) throw new SQLException(strError);
	 }	

	 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	 {
		// Check correctness of arguments format
		if (vArguments.size() != 1)
		{
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if (!openConnections()) {
		throw new SQLException(strError);
		}

	    // The placeholders in order are the companies, the date as a YYYY-MM-DD string, the ratio
	    // type twice, and the sent flag twice; a configuration whose TIPO_RATIO is null matches
	    // any ratio type.
	    String sQueryToken0 ="";
	    	sQueryToken0 +="SELECT ";
	    	sQueryToken0 +="   DISTINCT SAP_CONFIG.SOCIEDAD, SAP_CONFIG.COD_CENTRAL, ELEMENTOS.NOM_FUNCIONAL DES_CENTRAL ";
	    	sQueryToken0 +="  FROM ";
	    	sQueryToken0 +="   CENCMB_SAP_CONFIG SAP_CONFIG, CENBDE_ELEMENTOS ELEMENTOS, CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO ";
	    	sQueryToken0 +="  WHERE ";
	    	sQueryToken0 +="   SAP_CONFIG.COD_CENTRAL IS NOT NULL AND ";
	    	sQueryToken0 +="   ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = SAP_CONFIG.COD_CENTRAL AND ";
	    	sQueryToken0 +="   ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = RATIOS_CONSUMO.COD_CENTRAL AND ";
	    	sQueryToken0 +="   SAP_CONFIG.COD_CENTRAL = RATIOS_CONSUMO.COD_CENTRAL AND ";
	    	sQueryToken0 +="   SAP_CONFIG.SOCIEDAD IN (? ) AND ";
	    	sQueryToken0 +="   RATIOS_CONSUMO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD') AND ";
	    	sQueryToken0 +="   RATIOS_CONSUMO.COD_TIPO_RATIO = ? AND ";
	    	sQueryToken0 +="   (SAP_CONFIG.TIPO_RATIO = ? OR SAP_CONFIG.TIPO_RATIO IS NULL) AND ";
	    	// A flag of 0 keeps every row, and a flag of 1 keeps only ratios whose ENVIADO_SIE is
	    	// 1, with null counted as 0.
	    	sQueryToken0 +="  (? = 0 OR (? = 1 AND NVL(RATIOS_CONSUMO.ENVIADO_SIE,0) = "+"1))";
	 
		// Replace LAN_i18N by user's session language
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Process block
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The expected arguments are a String[] of companies, the date, the ratio type and the
		// flag; the last two are each bound twice.
		if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Set WHERE clause variable array arguments
		boolean bArrayExpected = false;
		// bArrayExpected records which kind of value is being cast, so a ClassCastException maps
		// to code 11 (an array was expected) or code 12 (a plain value was expected).
		try {

			// Argument
			bArrayExpected = true;
			String[] aSociedades = (String[]) vQueryArgument.get(0);
			// An empty array would produce "IN ()", which SQL does not accept.
			if (aSociedades.length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

			// Three companies give "?, ?, ?", and the IN clause becomes "IN (?, ?, ?)";
			// replaceLanguage serves here as a general text substitution.
			StringBuffer sbInParams = new StringBuffer("?");
			for (int i = 1; i < aSociedades.length; i++) sbInParams.append(", ?");
			String sQueryComplete0 = replaceLanguage(sQueryToken0, "IN (? )", "IN (" + sbInParams.toString() + ")");

			// Set statements
			ps0 = conndbcencom.prepareStatement(sQueryComplete0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);

			int nParam = 1;
			// nParam keeps counting after the companies; with three companies the date is bound at
			// 4, the type at 5 and 6, and the flag at 7 and 8.
			for (int i = 0; i < aSociedades.length; i++) ps0.setString(nParam++, aSociedades[i]);

			// Argument
			bArrayExpected = false;
			ps0.setString(nParam++, (String) vQueryArgument.get(1));

			// Argument
			bArrayExpected = false;
			// The same ratio type fills both the COD_TIPO_RATIO placeholder and the TIPO_RATIO
			// placeholder.
			ps0.setString(nParam++, (String) vQueryArgument.get(2));

			// Argument
			bArrayExpected = false;
			ps0.setString(nParam++, (String) vQueryArgument.get(2));

			// Argument
			bArrayExpected = false;
			// The same flag fills both placeholders of the final condition.
			ps0.setString(nParam++, (String) vQueryArgument.get(3));

			// Argument
			bArrayExpected = false;
			ps0.setString(nParam++, (String) vQueryArgument.get(3));
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"); }
	 }

	 /**
	  * Replaces every non-overlapping occurrence, scanning from left to right;
	  * replaceLanguage("a?b?", "?", "x") gives "axbx".
	  */
	 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	 {
	   // An empty pattern would match at the same index forever, because startIdx would never
	   // advance.
	   if (aOldPattern.equals("")) { return aInput; }
	   StringBuffer result = new StringBuffer();
	   int startIdx = 0; int idxOld = 0;
	   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	   {
	     result.append (aInput.substring(startIdx, idxOld));
	     result.append (aNewPattern);
	     // The search resumes in the input just after the match, so the inserted text is never
	     // scanned again.
	     startIdx = idxOld + aOldPattern.length();
	   }
	   result.append (aInput.substring(startIdx));
	   return result.toString();
	 }

	 private boolean openConnections()
	 {
		// Initialize execution context
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
		try {
			// A connection is fetched only when none is held.
			if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_SAP_CENTRALS_CLOSED_OR_SENT_AS_TERMS");
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
		}
		}

		// Connection status
		return bOk;
	 }

	 private boolean closeConnections()
	 {
		// Initialize execution context
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
	    // Release connection
	    try {
	      // Only a pool-supplied connection is returned; an injected one stays with its owner.
	      if (conndbcencom != null)  refPool.freeConnection("dbcencom", "CENCMB_MET_SAP_CENTRALS_CLOSED_OR_SENT_AS_TERMS", conndbcencom);
	    } catch (Exception excp) {
	      strError += "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
	    }

	    // Reset connection
	    conndbcencom = null;
	}
	    // Release status
	    return bOk;
	 }

	 private boolean executeQuerys() throws GcqsQuerySystemException
	 {
	    try {
			// Vector auxiliar
			Vector vResultSetAux = new Vector(1);

		// Get result set
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SAP_CENTRALS_CLOSED_OR_SENT_AS_TERMS");
		// Every parameter was already bound in prepare, so this only runs the statement and stores
		// its open ResultSet.
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Update result set to vector of queries
		vResultSet = vResultSetAux;

		// Results available
		return true;
		}
		catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1, sqlex.toString()); }
		// Catch unknow error
		catch (Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }
	 }
}
