/*
 * Looks up one row of CENBDT_TIPOS_ENUMERADOS by its numeric ID_ENUMERADO and returns its
 * description translated into the caller's language by the database function CENBDT_TRASLATE_TEXT.
 * A caller runs init, optionally setConnection, then an execute overload. Execute first calls
 * prepare, which checks the argument block count, obtains a connection and builds the statement
 * with the language pasted in. It then calls executeQuerys, which binds the ID and keeps the open
 * ResultSet. The result is read back through getResultSet or getResults, and closeStatements
 * releases the statement and returns a pooled connection.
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

public class CENBDI_TIPOS_ENUMERADOS_DETAIL_METHOD implements IExecutorMethod 
{
	/**
	 * Collects error text; the open and close steps reset it, and it becomes the message of the
	 * SQLException thrown when they fail.
	 */
	private String strError 		= null;
	private String strMethodName 	= null;
	private Vector vArguments 		= null;
	private Vector vResultSet		= null;
	/**
	 * True once a caller has supplied its own connection; after that openConnections and
	 * closeConnections skip the pool, so that connection is neither fetched nor freed here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		// Upper-cased once here because prepare pastes this value into the SQL text, so "es" ends
		// up as 'ES' in the query.
		strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection ( Connection conn)
	{
		if ( conn != null)
		{
			// The pooled connection held so far is returned before the caller's connection
			// replaces it; this must run while bSetConnection is still false, otherwise
			// closeConnections would do nothing.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);

		// One entry for the single query; prepare likewise passes 0 to setMaxRows, which in JDBC
		// means no row limit.
		vMaxNumberOfRecords.add ( 0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute, because vResultSet stays null until executeQuerys
	 * stores it; any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet ( String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals ( "CENBDI_TIPOS_ENUMERADOS_DETAIL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else {
			throw new NameNotFoundException (13, strQueryName);
		}
	}

	public boolean execute () throws GcqsQuerySystemException 
	{
		return execute ( ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses whatever connection is already held without releasing it first; an SQLException from
	 * prepare is wrapped with code -1.
	 */
	public boolean execute (  int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			this.prepare ( nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException ( -1, ex.toString());
		}
	}

	public boolean execute ( String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Closes the previous statement and releases a pooled connection before switching
			// method name and arguments, so prepare fetches a fresh one; a caller-supplied
			// connection is kept.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare ( nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException ( -1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the current statement if any and clears it so a later execute must prepare again,
	 * then returns a pooled connection; throws SQLException if either step failed.
	 */
	public void closeStatements() throws SQLException 
	{
		this.strError = new String();
		boolean bError = false;

		try {
			if ( statement != null)
				statement.close();
		}
		catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statement  = null;

		if ( bError || !closeConnections()) throw new SQLException ( this.strError);
	}

	private void prepare ( int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments holds one block of values per query, and this class runs one query.
		if ( this.vArguments.size() != 1) throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match");

		if ( !openConnections()) throw new SQLException ( this.strError);

		String query;

		query =
"select " + 
"ID_ENUMERADO," + 
"   CENBDT_TRASLATE_TEXT (DES_ENUMERADO, 'LAN_i18N') as DES_ENUMERADO," + 
"   OPTIMIST_LOCK" + 
"   from CENBDT_TIPOS_ENUMERADOS" + 
"   where ID_ENUMERADO = ?" ;

		// quotes are doubled so the language stays inside the SQL literal
		query = replaceLanguage(query,  "LAN_i18N", strLanguageUser.replace("'", "''"));
		// Uses the requested scroll type (TYPE_FORWARD_ONLY from the no-mode overloads) and
		// read-only concurrency.
		statement = conndbcenbdi.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);		
		statement.setMaxRows(0);
	}

	/**
	 * Replaces each occurrence left to right without overlap, e.g. "'LAN_i18N'" with "ES" gives
	 * "'ES'"; an empty pattern returns the input unchanged, because indexOf would then match at
	 * the same index forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		
		return result.toString();
	}
	
	

	/**
	 * Fetches from the pool under "dbcenbdi" only when no connection is held and none was
	 * supplied; a pool failure becomes a false return with its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if ( !bSetConnection)
		{
			try {
				if ( conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_TIPOS_ENUMERADOS_DETAIL_METHOD" );
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections ()
	{
		boolean bOk = true;

		strError = new String();
		if ( !bSetConnection)
		{
			try {
				if ( conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_TIPOS_ENUMERADOS_DETAIL_METHOD" , conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections fetches a new
			// connection.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must hold exactly one value, the ID as a string; it is parsed as a
			// double and truncated, so "42" and "42.7" both bind 42, while a non-numeric string
			// fails with code -2.
			if ( vQueryArgument.size() != 1) throw new GcqsQuerySystemException (1, "Invalid number of arguments");

			// Argument ID_ENUMERADO: -5
			//   ID_ENUMERADO = ?
			
			statement.setLong (1, new Double((String)vQueryArgument.get(0)).longValue());	

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add (0, "CENBDI_TIPOS_ENUMERADOS_DETAIL_QUERY");
			vResultSetQuery.add (1, statement.executeQuery());

			vResultSetAux.add ( 0, vResultSetQuery);

			// Stored as one entry holding the query name and the ResultSet, the layout
			// getResultSet reads; the ResultSet stays tied to the statement until closeStatements.
			vResultSet = vResultSetAux;

		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException ( -1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException ( -2, ex.toString());
		}


		return true;
	}

}
