/*
 * Looks up the module ids linked to a single entity id by running one parameterised read-only
 * query and exposing the open ResultSet through IExecutorMethod. The caller passes one argument
 * block that holds one numeric string, through init or the three-argument execute. Each execute
 * sets the arguments, closes the previous statement and its pooled connection, prepares the SELECT
 * with the requested scroll mode, then binds the id and runs it. The pair made of the query name
 * and its ResultSet is stored in vResultSet for getResults and getResultSet. A connection given to
 * setConnection stays owned by the caller and is never returned to the pool here.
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
public class CENBDT_MET_GET_WF_MODULE_OF_ENTITY implements IExecutorMethod {
	private String strError	= null;
	private String strMethodName	= null;
	private Vector vArguments	= null;
	private Vector vResultSet	= null;
	/**
	 * When true, the pool is bypassed both when opening and when closing; it is set only by
	 * setConnection and never cleared.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;
	/**
	 * The pool is shared process-wide; connections are requested and freed under the name
	 * "dbcenbdi" with this class name as the requester.
	 */
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public void init(	String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(	java.sql.Connection conn )	{
		if( conn != null ) {
			// Frees any pooled connection first, because after the flag is set closeStatements
			// would leave it held.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(	String strQueryName )
	throws NameNotFoundException {
		if( strQueryName.equals("CENBDT_QRY_GET_WF_MODULE_OF_ENTITY") )	{
			// Throws NullPointerException if called before any successful execute, since
			// vResultSet starts as null.
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(
				13,
				strQueryName );
	}

	public boolean execute()
	throws GcqsQuerySystemException {
		// The default is a forward-only cursor; the browse mode goes straight to prepareStatement
		// as the ResultSet type.
		return (this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(int nBrowseMode )
	throws GcqsQuerySystemException {
		try {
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
			strMethodName = strMethod	;
			vArguments = vArgumentsParam;
			// Runs after the new arguments are stored; this also closes the ResultSet returned by
			// any earlier execute.
			closeStatements();
			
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
		// Freeing the pooled connection happens even when closing the statement failed, and either
		// failure becomes an SQLException.
		if (bError || !(closeConnections())) {
			throw new java.sql.SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode)
	throws java.sql.SQLException, GcqsQuerySystemException {
		
		// The outer vector must hold exactly one block, matching the single query; otherwise error
		// 6 is raised before any connection is taken.
		if( vArguments.size( ) != 1 ) {
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}
		
		if(!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		
		String sQueryToken0 = "SELECT ID_MODULE FROM CENBDT_WF_MODULE_ENTITY WHERE ID_ENTITY = ?";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The statement is read-only and uses the caller's scroll type, for example
		// ResultSet.TYPE_SCROLL_INSENSITIVE instead of the forward-only default.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
		
	}
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Guards the loop below: indexOf with an empty pattern would return startIdx every time
		// and never end.
		if (aOldPattern.equals("")) 
		  return aInput;
		
		StringBuffer result= new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		  result.append(aInput.substring(startIdx, idxOld));
		  result.append(aNewPattern);
		  // Skipping past the whole match means replaced text is never scanned again, so a
		  // replacement that contains the pattern does not loop.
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
				if (conndbcenbdi == null) {
					// A pool failure is caught and recorded in strError rather than thrown, and
					// prepare then turns it into an SQLException.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_WF_MODULE_OF_ENTITY");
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
					refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_WF_MODULE_OF_ENTITY", conndbcenbdi);
				}
			} catch (java.lang.Exception excp) { 
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk =  false;
			}
			// The reference is cleared even if freeing failed, so the next openConnections asks
			// the pool for a fresh connection.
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
			// The entity query has exactly one placeholder, so exactly one argument is needed.
			if (vQueryArgument.size() != 1)	{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The argument is parsed as a double and truncated, so "42.9" binds 42; a non-numeric
			// string throws NumberFormatException, which is reported below as error -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_QRY_GET_WF_MODULE_OF_ENTITY");
			// The ResultSet stays open and tied to ps0 until the next closeStatements.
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
