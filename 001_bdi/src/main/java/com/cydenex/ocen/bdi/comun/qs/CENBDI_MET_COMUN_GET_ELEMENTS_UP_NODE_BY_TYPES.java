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

/**
 * Same upward walk as the single-type method, but it takes an array of type codes and orders rows
 * by level, highest first. All parameters are bound in prepare, so executeQuerys only runs the
 * statement.
 */
public class CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;  
	private Vector vArguments = null; 
	private Vector vResultSet = null; 

	private boolean bSetConnection;
	private String strLanguageUser;

	// PreparedStatement's for method querys
	private PreparedStatement psQuery = null; 
	private Pool refPool;


	// Method database connections
	private Connection conndbcenbdi = null;

	public CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES() {
		strMethodName = null;
		vArguments = null;
		vResultSet = null; 
		bSetConnection = false; 
		strLanguageUser = null; 
		psQuery = null; 
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}

	/**
	 * Initialize the method
	 * @param java.lang.String strMethod
	 * @param java.util.Vector vArgumentValues
	 * @param long lUserId
	 * @param java.lang.String strUserName
	 * @param long lProfileId
	 * @param java.lang.String strLanguage
	 * @param java.lang.String strCountry
	 * @return void
	 */
 	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
    	// strLanguage must not be null. The upper-cased value replaces LAN_i18N in the query text.
    	strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Set the method connection
	 * @param java.sql.Connection conn
	 * @return void
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
    		conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns maximum number of rows that can be retrieved by every method query
	 * @return java.util.Vector
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector <Integer> vMaxNumberOfRecords = new Vector <Integer>(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Return method ResultSet for the query name specified
	 * @param java.lang.String strQueryName
	 * @return java.sql.ResultSet
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES"))
  			return  (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		// Invalid query name
		throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Executes a database operation to retrieve the rows with the default scrolling mode
	 * @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute (1003);
	}

	/**
	 * Executes a database operation to retrieve the rows with the scrolling mode specified
	 * @param int nBrowseMode
	 * @return boolean
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			prepare(nBrowseMode); 
    		return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}

	/**
	 * Executes a database operation to retrieve the rows with the default scrolling mode and arguments specified
	 * @param java.lang.String strMethod
	 * @param java.util.Vector vArgumentsParam
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Executes a database operation to retrieve the rows with the scrolling mode and arguments specified
	 * @param java.lang.String strMethod
	 * @param java.util.Vector vArgumentsParam
	 * @param int nBrowseMode
	 * @return boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;		  
			prepare(nBrowseMode);

    		return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}

	/**
	 * Returns a ResultSet vector
	 * @return java.util.Vector
	 */
  	public Vector getResults() {
  		return vResultSet;
  	}

	/**
	 * Close method internal database objects
	 * @return void
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psQuery != null)
	  			psQuery.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;

	    if (!bError && closeConnections()) 
	    	return;

		// Error
		throw new SQLException(strError);
	}

	/**
	 * Prepare method internal database objects (private)
	 * @param int nBrowseMode
	 * @return void
	 */
 	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, one per query.
		if ((vArguments.size() * 1) != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

  		if (!openConnections())
  			throw new SQLException(strError);

		// Generating statement for query CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES
		String sQuery = "SELECT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO , COD_FUNCIONAL , NOM_FUNCIONAL , "
  				+ "COD_TIPO_ELEMENTO, NUM_NIVEL "  
  				+"  FROM CENBDE_ELEMENTOS "  
  				+"  WHERE COD_TIPO_ELEMENTO IN (? ) "  
  				+"  START WITH ID_SECUENCIAL_ELEMENTOS = ? "  
  				+"  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
  				+"ORDER BY NUM_NIVEL DESC"; 
		// Symbol substitution
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
  		Vector vQueryArgument = (Vector) vArguments.get(0);
  		// Expected order: a String[] of type codes, then the start element id as text.
  		if (vQueryArgument.size() != 2)
  			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  		// Records which cast a ClassCastException came from. It is true while element 0 is cast to
  		// String[] and false afterwards, giving code 11 or 12.
  		boolean bArrayExpected = false;
  		try {
  			bArrayExpected = true;
  			String[] aTypes = (String[]) vQueryArgument.get(0);
  			// An empty array is rejected with code 19, since it would leave an IN list with no
  			// markers.
  			if (aTypes.length == 0)						
	  			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
  			bArrayExpected = false;
  			String strStartId = (String) vQueryArgument.get(1);
  			StringBuffer sbMarks = new StringBuffer();
  			// One marker per type, comma separated: three types give "?, ?, ?".
  			for (int i = 0; i < aTypes.length; i++) {
  				if (i > 0)
  					sbMarks.append(", ");
  				sbMarks.append("?");
  			}
  			// The target must match the query text exactly, including the space before the
  			// parenthesis. Three types turn it into "IN (?, ?, ?) ".
  			sQuery = sQuery.replace("IN (? )", "IN (" + sbMarks.toString() + ") ");
  			long lStartId;
  			try {
  				// Parsed through Double, so "42.0" and "42.9" both bind 42. Unparsable text is
  				// reported as code -2.
  				lStartId = new Double(strStartId).longValue();
  			}
  			catch (NumberFormatException nfex) {
  				throw new GcqsQuerySystemException(-2, nfex.toString());
  			}
  			psQuery = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  			psQuery.setMaxRows(0);
  			// Type codes take indexes 1 to n in array order because the IN list comes before START
  			// WITH. The start id takes n + 1, so index 4 for three types.
  			for (int i = 0; i < aTypes.length; i++)
  				psQuery.setString(i + 1, aTypes[i]);
  			psQuery.setLong(aTypes.length + 1, lStartId);
  		}
  		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected"); 
			
  		}
  	}

	/**
	 * Replace a language pattern in a string
	 * @param java.lang.String aInput
	 * @param java.lang.String aOldPattern
	 * @param java.lang.String aNewPattern
	 * @return java.lang.String
	 */
	public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every position without advancing, so the input is
		// returned unchanged.
		if ( aOldPattern.equals("") ) { 
			return aInput; 
		}
	 	StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap. The search resumes in the input
		// after each match, so replacement text is never rescanned. For example, "X_LAN_i18N" with
		// "ES" gives "X_ES".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			// Copy into the result characters until the pattern is found
			result.append( aInput.substring(startIdx, idxOld) );
			// Copy into the result the new pattern
			result.append( aNewPattern );
			// Update the search position
			startIdx = idxOld + aOldPattern.length();
		}
		// Append the remaining characters
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Open connections with the method databases (private)
	 * @return boolean
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
       		try {
          		if (conndbcenbdi == null) 
             		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES");
       		}
      		catch (Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
      		}
		}

		return bOk;
	}

	/**
	 * Close connections with the method databases (private)
	 * @return boolean
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
       		try {
          		if (conndbcenbdi != null) 
             		refPool.freeConnection("dbcenbdi", "CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES", conndbcenbdi);
       		}
      		catch (Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
      		}
	  		conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Execute method internal database operations (private)
	 * @return boolean
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
      		Vector vResultSetAux = new Vector (1);
			// Executing query CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0,"CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES");
			// The ResultSet stays open on psQuery and is closed with it by closeStatements.
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);


			// Replaced only on success; a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			// SQL errors map to code -1 and anything else to -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} 
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		} 
	}


}
