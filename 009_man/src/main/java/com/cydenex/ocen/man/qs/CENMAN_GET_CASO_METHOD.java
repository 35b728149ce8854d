/*
 * Reads code and description rows of CENBDT_TABLA for a fixed IDTAB, keeping rows in the user's
 * language or with no language, through the query system's executor interface. init stores the
 * arguments and upper-cases the user's language. prepare then inserts that language into the SQL
 * text with replaceLanguage, gets a connection and compiles the statement. executeQuerys accepts
 * only an empty argument block, runs the query and stores the result under CENMAN_GET_CASO_QUERY,
 * which getResultSet returns. setConnection swaps the pool for a connection the caller owns.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CENMAN_GET_CASO_METHOD implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private java.sql.PreparedStatement psQuery = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

public void init(	String strMethod,
					java.util.Vector vArgumentValues,
					long lUserId,
					String strUserName,
					long lProfileId,
					String strLanguage,
					String strCountry)
{
	strMethodName = strMethod;
	// strLanguage must be non-null, or toUpperCase throws NullPointerException. Upper-casing makes
	// "es" and "ES" give the same filter value.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

public void setConnection(java.sql.Connection conn)
{
	// A null connection is ignored. Otherwise the pooled connection is released before
	// bSetConnection turns pool handling off.
	if (conn != null){
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

public java.util.Vector getMaxNumberOfRecords()
{
	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// The accepted name is the query name, not the class name, and any other name throws code 13.
	// It is valid only after execute has filled vResultSet.
	if (strQueryName.equals("CENMAN_GET_CASO_QUERY")) {
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
	} else {
		throw new NameNotFoundException(13, strQueryName);
	}
}

public boolean execute() throws GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{

	try {
		prepare(nBrowseMode);

		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
				throws GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
				throws GcqsQuerySystemException
{
	try
	{
		// The statement and any pooled connection from an earlier run are released first. A
		// failure here surfaces as code -1 before the new arguments are stored.
		closeStatements();
		
		strMethodName = strMethod;
		vArguments= vArgumentsParam;

		prepare(nBrowseMode);
				
		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}

}

public java.util.Vector getResults()
{
	return vResultSet;
}

public void closeStatements() throws SQLException
{
	strError = new String();
	boolean bError = false;

	try{if(psQuery != null) psQuery.close();} catch (SQLException sqlex){strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"); bError = true;}

	psQuery = null;

	// The connection is released only if the statement closed without error, and then strError
	// carries closeConnections' own message.
	if (bError || ! closeConnections()){throw new SQLException(strError);}
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// Exactly one argument block is allowed, matching the one query. Otherwise the call fails with
	// code 6.
	if (vArguments.size() != 1) {
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	
	if (! openConnections()) {throw new SQLException(strError);}

	String sQuery = "SELECT  COD AS S_1_COD , DES AS S_2_DES "+
			"  FROM CENBDT_TABLA WHERE IDTAB = 'M0A'"+
			" AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')";
	
	// The language is inserted into the SQL as text rather than bound as a parameter. For example,
	// language "es" from init gives the clause COD_IDIOMA = 'ES'.
	sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

	psQuery = conndbcenman.prepareStatement(
			sQuery,
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
			
	psQuery.setMaxRows(0);

}

public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // With an empty pattern, indexOf would match at startIdx every time and startIdx would never
    // advance, so the input is returned unchanged.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    // initialize
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Matches are found left to right without overlap. For example, replacing "aa" in "aaa" with
    // "b" gives "ba", and the text after the last match is appended after the loop.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    
    return result.toString();
  }

private boolean openConnections()
{
	boolean bOk = true;

	strError = new String();
	
	if (! bSetConnection) {
		try {
			// A connection that is already open is reused. A pool failure returns false, and
			// prepare turns the strError message into an SQLException.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_CASO_METHOD");
		} catch (Exception excp) {
			strError += ("Msg=" + excp.getMessage() + "\r\n");
			bOk = false;
		}
	}
	return bOk;
}

private boolean closeConnections()
{
	boolean bOk = true;

	strError = new String();
	
	if (! bSetConnection) {
		try {
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_GET_CASO_METHOD", conndbcenman);
		} catch (Exception excp) {
			strError += ("Msg=" + excp.getMessage() + "\r\n");
			bOk = false;
		}
		// The field is cleared even if freeing failed, so the next open asks the pool again.
		conndbcenman = null;
	}
	return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{

	try {

		java.util.Vector vResultSetAux = new java.util.Vector(1);
		java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

		// The query has no placeholders, so the single block must be empty. A block holding one
		// value fails with code 1.
		if (vQueryArgument.size() != 0) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		
		java.util.Vector vResultSetQuery = new java.util.Vector(2);

		vResultSetQuery.add(0, "CENMAN_GET_CASO_QUERY");
		// The result is stored only after executeQuery succeeds, so a failure leaves the earlier
		// vResultSet untouched.
		vResultSetQuery.add(1,psQuery.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		vResultSet = vResultSetAux;

		return true;
	} catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (Exception ex) {
		// Any other exception, such as a ClassCastException from a block that is not a Vector, is
		// reported as code -2.
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}
}
