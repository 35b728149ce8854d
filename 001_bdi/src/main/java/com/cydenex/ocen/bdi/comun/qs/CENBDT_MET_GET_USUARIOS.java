/*
 * Runs one fixed read-only query that selects every row of the users view and hands the open
 * ResultSet back through the IExecutorMethod interface. A caller sets the language and arguments
 * with init or the three-argument execute, or supplies its own connection with setConnection, and
 * then runs execute. Each execute first closes the previous statement and pooled connection, then
 * builds the statement in prepare, and then runs it in executeQuerys. The result is kept in
 * vResultSet, where getResults and getResultSet read it. The pooled connection is returned to the
 * pool only by closeStatements or setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

/**
 * This is a skeleton for a source code of a query system method
 */
public class CENBDT_MET_GET_USUARIOS implements IExecutorMethod {
	/**
	 * Collects failure text from closing the statement or from the pool. It is reset at the start
	 * of each open or close, and it becomes the message of the SQLException those steps throw.
	 */
	private String strError	= null;
	private String strMethodName	= null;
	private Vector vArguments	= null;
	private Vector vResultSet	= null;
	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so the connection
	 * given to setConnection is never fetched or freed here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public void init(	String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		// Upper-casing here means a null language throws NullPointerException before any query
		// runs.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(	java.sql.Connection conn )	{
		if( conn != null ) {
			// Any connection taken from the pool is freed before the flag is set, because once
			// bSetConnection is true closeConnections would no longer release it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		// A single 0 entry, which matches the setMaxRows(0) used in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(	String strQueryName )
	throws NameNotFoundException {
		if( strQueryName.equals("CENBDT_QRY_GET_USUARIOS") )	{
			// Only valid after a successful execute; before that vResultSet is null.
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(
				13,
				strQueryName );
	}

	public boolean execute()
	throws GcqsQuerySystemException {
		return (this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(int nBrowseMode )
	throws GcqsQuerySystemException {
		try {
			// Closing the old statement also closes the ResultSet returned by the previous
			// execute, so callers must finish reading it before executing again.
			closeStatements();
			
			prepare(nBrowseMode);

			return executeQuerys( );
		}
		catch(GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch(java.sql.SQLException ex ) {
			//Make error -1 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}

	public boolean execute(	String strMethod,Vector vArgumentsParam )
	throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(	String strMethod,Vector vArgumentsParam, int nBrowseMode )
	throws GcqsQuerySystemException {
		try	{
			closeStatements();
			
			strMethodName = strMethod	;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys( );
		} catch(GcqsQuerySystemException ex ) {
			throw ex;
		} catch(java.sql.SQLException ex ) {
			//Make error -1 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}

	public Vector getResults( ) {
		return( vResultSet );
	}

	public void closeStatements()
	throws java.sql.SQLException  {
			strError = new String();
			boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()  + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// A failure from either closing the statement or freeing the pooled connection is thrown
		// as an SQLException, which execute wraps as error -1 so the new query does not run.
		if (bError || !(closeConnections())) {
			throw new java.sql.SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode)
	throws java.sql.SQLException, GcqsQuerySystemException {
		
		// Exactly one argument block is expected, one for each query this method runs.
		if( vArguments.size( ) != 1 ) {
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}
		
		if(!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		
		String sQueryToken0 = "SELECT * FROM CENBDT_V_USUARIOS";
		// The SQL text contains no LAN_i18N marker, so the query passes through unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// In JDBC a maximum row count of 0 means no limit.
		ps0.setMaxRows(0);
		
		
	}
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would make indexOf match at startIdx forever without advancing, so the
		// input is returned as is.
		if (aOldPattern.equals("")) 
		  return aInput;
		
		StringBuffer result= new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// For example, "a LAN_i18N b" with "ES" matches at index 2, appends "a " then "ES", moves
		// startIdx to 10, finds no more matches, and then appends " b" to give "a ES b".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		  result.append(aInput.substring(startIdx, idxOld));
		  result.append(aNewPattern);
		  startIdx = idxOld + aOldPattern.length();
		}
			
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// A connection that is already held is reused, so repeated opens do not take more
				// than one from the pool.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_USUARIOS");
				}
			} catch(java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_USUARIOS", conndbcenbdi);
				}
			} catch (java.lang.Exception excp) { 
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk =  false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys()
	throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The users query has no placeholders, so its argument block must be empty.
			if (vQueryArgument.size() != 0)	{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			// Each result entry is a pair made of the query name and its ResultSet; getResultSet
			// reads element 1 of entry 0.
			vResultSetQuery.add(0, "CENBDT_QRY_GET_USUARIOS");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex) {
			//Make error -1 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -1, sqlex.toString( ) );
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.lang.Exception ex) {
			//Make error -2 of GcqsQuerySystemException class
			throw new GcqsQuerySystemException( -2, ex.toString( ) );
		}
	}
}
