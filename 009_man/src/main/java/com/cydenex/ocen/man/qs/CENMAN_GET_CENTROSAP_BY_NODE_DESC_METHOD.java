/*
 * Lists code, description, long description and node rows from CENBDT_V_MAN_CENTRO_SAP for one
 * element and every element below it in the hierarchy, through the query system's executor
 * interface. init stores the arguments and language. prepare validates the argument blocks, gets a
 * connection and compiles the statement. executeQuerys parses the single id argument, binds it,
 * runs the query and stores the result under CENMAN_GET_CENTROSAP_BY_NODE_DESC_QUERY for
 * getResultSet. The execute overload that takes new arguments releases the previous statement and
 * pooled connection first. setConnection switches from the pool to a connection the caller owns.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CENMAN_GET_CENTROSAP_BY_NODE_DESC_METHOD implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * The user's language from init, upper-cased, which prepare passes to replaceLanguage.
	 */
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
	// strLanguage must be non-null, or toUpperCase throws NullPointerException.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

public void setConnection(java.sql.Connection conn)
{
	// A null connection is ignored. Otherwise any pooled connection is freed while bSetConnection
	// is still false, so it really goes back to the pool.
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
	// The name must match the query name exactly, or code 13 is thrown. It is valid only after
	// execute has stored a result.
	if (strQueryName.equals("CENMAN_GET_CENTROSAP_BY_NODE_DESC_QUERY")) {
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
	} else {
		throw new NameNotFoundException(13, strQueryName);
	}
}

public boolean execute() throws GcqsQuerySystemException
{
	// Forward-only is the default browse mode. Callers that need scrolling pass another ResultSet
	// type to execute(int).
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
		// Connection and preparation failures arrive as SQLException and become code -1.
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
		// Releases the statement and pooled connection before re-preparing. prepare checks the
		// new argument vector, vArgumentsParam, which is stored first.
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

	// A close error is collected in strError instead of being thrown, and psQuery is set to null
	// either way.
	try{if(psQuery != null) psQuery.close();} catch (SQLException sqlex){strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"); bError = true;}

	psQuery = null;

	// The connection is released only when the statement closed cleanly, because ||
	// short-circuits.
	if (bError || ! closeConnections()){throw new SQLException(strError);}
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// One query takes one argument block. A vector of any other size fails with code 6 before a
	// connection is opened.
	if (vArguments.size() != 1) {
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	
	if (! openConnections()) {throw new SQLException(strError);}

	// START WITH picks the element whose id equals the single parameter, and CONNECT BY PRIOR adds
	// every descendant whose COD_FUNCIONAL_PADRE equals a parent's COD_FUNCIONAL. The outer join
	// keeps only view rows whose nodo is one of those ids. For example, an element with two
	// children can return rows for up to three nodes.
	String sQuery = "select codigo, descripcion, des_larga, nodo "+
			"  from CENBDT_V_MAN_CENTRO_SAP,   "+
			" (select id_secuencial_elementos from cenbde_elementos connect by prior cod_funcional = cod_funcional_padre   "+ 
			" start with id_secuencial_elementos = ? ) elementos  "+
			" where CENBDT_V_MAN_CENTRO_SAP.nodo = elementos.id_secuencial_elementos";
	
	sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

	psQuery = conndbcenman.prepareStatement(
			sQuery,
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
			
	// In JDBC, zero means no row limit.
	psQuery.setMaxRows(0);

}

public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern returns the input unchanged, because indexOf would keep matching at
    // startIdx and the loop would never advance.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    // initialize
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Replacement runs left to right without overlap. For example, "xLAN_i18Ny" with "ES" becomes
    // "xESy".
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
			// A held connection is reused. A pool error becomes false plus strError, which prepare
			// throws as an SQLException.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_CENTROSAP_BY_NODE_DESC_METHOD");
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
				refPool.freeConnection("dbcenman", "CENMAN_GET_CENTROSAP_BY_NODE_DESC_METHOD", conndbcenman);
		} catch (Exception excp) {
			strError += ("Msg=" + excp.getMessage() + "\r\n");
			bOk = false;
		}
		// The field is cleared even when freeing throws, so the next run fetches a new pool
		// connection.
		conndbcenman = null;
	}
	return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{

	try {

		java.util.Vector vResultSetAux = new java.util.Vector(1);
		java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

		// The block must hold exactly one value, the starting element id. Otherwise the call fails
		// with code 1.
		if (vQueryArgument.size() != 1) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		
		// The id arrives as a String, is parsed as a double and then truncated, so "42" binds 42
		// and "42.9" binds 42. Text that is not a number throws NumberFormatException, which is
		// reported below as code -2.
		psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

		java.util.Vector vResultSetQuery = new java.util.Vector(2);

		vResultSetQuery.add(0, "CENMAN_GET_CENTROSAP_BY_NODE_DESC_QUERY");
		// vResultSet is replaced only after executeQuery returns, so a failed run keeps the
		// previous result.
		vResultSetQuery.add(1,psQuery.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		vResultSet = vResultSetAux;

		return true;
	} catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (Exception ex) {
		// Any other exception, such as a ClassCastException or NumberFormatException from the
		// argument, is reported as code -2.
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}
}
