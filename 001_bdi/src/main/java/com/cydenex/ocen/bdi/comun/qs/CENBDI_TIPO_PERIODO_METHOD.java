/*
 * Reads COD_TIPO_PERIODO and DES_TIPO_PERIODO for every row of CENBDT_TIPO_PERIODO using a fixed
 * query with no parameters and no language translation. Callers run init, optionally
 * setConnection, then execute, which goes through prepare (argument block check, connection,
 * statement) and executeQuerys (runs the query and keeps the open ResultSet). The result is read
 * back by name through getResultSet and released with closeStatements, which also returns a pooled
 * connection.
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

public class CENBDI_TIPO_PERIODO_METHOD implements IExecutorMethod 
{
	private String strError 		= null;
	private String strMethodName 	= null;
	private Vector vArguments 		= null;
	private Vector vResultSet		= null;
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * Only the method name and arguments are kept; the query has no language placeholder.
	 */
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	public void setConnection ( Connection conn)
	{
		if ( conn != null)
		{
			// Frees any pooled connection before adopting the caller's, while bSetConnection is
			// still false.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Single 0 entry for the one query; setMaxRows(0) in prepare likewise means no limit.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);

		vMaxNumberOfRecords.add ( 0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute; other names raise code 13.
	 */
	public ResultSet getResultSet ( String strQueryName) throws NameNotFoundException
	{
		if ( strQueryName.equals ( "CENBDI_TIPO_PERIODO_QUERY"))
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
	 * Runs on the connection already held, wrapping SQLException as code -1.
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
			// Releases the old statement and pooled connection before new arguments are stored.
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
	 * Closes and clears the statement, then frees a pooled connection; either failure raises
	 * SQLException.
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
		// One argument block per query, and there is one query.
		if ( this.vArguments.size() != 1) throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match");

		if ( !openConnections()) throw new SQLException ( this.strError);
		
		String query;

		query =
"select COD_TIPO_PERIODO, DES_TIPO_PERIODO from CENBDT_TIPO_PERIODO" ;

		// Read-only statement with the requested scroll type.
		statement = conndbcenbdi.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);		
		statement.setMaxRows(0);
	}

	/**
	 * Pool fetch happens only when nothing is held and no connection was supplied; errors go to
	 * strError and return false.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if ( !bSetConnection)
		{
			try {
				if ( conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_TIPO_PERIODO_METHOD" );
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
				if ( conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_TIPO_PERIODO_METHOD" , conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, forcing a fresh fetch next time.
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
			// The block must be empty because the statement has no placeholders; any value fails
			// with code 1.
			if ( vQueryArgument.size() != 0) throw new GcqsQuerySystemException (1, "Invalid number of arguments");

			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add (0, "CENBDI_TIPO_PERIODO_QUERY");
			vResultSetQuery.add (1, statement.executeQuery());

			vResultSetAux.add ( 0, vResultSetQuery);

			// Kept as one entry of query name and ResultSet, which getResultSet reads by index.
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
