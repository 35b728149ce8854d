/*
 * Runs one read-only query on the "dbcenbdi" database that returns the groupings whose virtual
 * tree id is in a list of ids supplied by the caller. The arguments come from init or from
 * execute(strMethod, args). prepare checks them, opens a connection, expands the id array into the
 * SQL and prepares the statement. executeQuerys then runs it and stores the open ResultSet, which
 * getResultSet hands back. A connection given through setConnection is used as it is and never
 * returned to the pool; otherwise one is borrowed from the pool on demand and freed by
 * closeStatements.
 */
package com.cydenex.ocen.bdi.comun.qs;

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

public class CENBDT_GROUPS_BY_TREE_METHOD implements IExecutorMethod
{
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Becomes true once setConnection receives a non-null connection; from then on openConnections
	 * and closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false; 

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		/*save the arguments*/
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if ( conn == null )
			return ;
		// Any connection borrowed earlier is returned to the pool first, because once
		// bSetConnection is true closeConnections would never free it.
		closeConnections();
		this.conndbcenbdi = conn;
		bSetConnection = true; 
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// A single entry, 0, for the single query; the same 0 is passed to setMaxRows in prepare.
		vMaxNumberOfRecords.add( 0,new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals("CENBDT_GROUPS_BY_TREE_QUERY") )
		{
			// vResultSet holds one element, a two-element Vector of [query name, ResultSet], so
			// index 1 is the ResultSet; it is null until an execute has succeeded.
			return (ResultSet)((Vector)vResultSet.get(0)).get( 1 );
		}
		else throw new NameNotFoundException( 13,strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try {
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try {
			// Closes the previous statement and frees any pooled connection before the new
			// arguments are stored; a failure there surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try {
			if ( ps0 != null ) ps0.close();
		}
		catch( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	// private
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is allowed, one per query, and that block must in turn hold
		// exactly one value.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if ( !openConnections() )
			throw new SQLException(strError);

		PatternTemplateSQL ptSQL0 = null;
		String[] vnQuery0Arguments;

		Vector vQueryArgument = (Vector)vArguments.get(0);

		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean bArrayExpected = false;
		try {

			ptSQL0 = new PatternTemplateSQL("SELECT   \t ID_SEC_GROUPING AS ID,   \t DESC_GROUPING AS DESCRIPCION,   \t ID_VIRTUAL_TREE AS CODIGO   FROM   \tCENBDT_GROUPING   WHERE ID_VIRTUAL_TREE IN (? )");
			// Set before the cast on the next line, so a value that is not a String[] reports code
			// 11, "An array value was expected".
			bArrayExpected = true;
			vnQuery0Arguments = (String[])vQueryArgument.get(0);
			if ((vnQuery0Arguments.length == 0) )
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			// The array values are handed to the template for its first placeholder, and
			// getCompleteForm below builds the final SQL text from them.
			ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);

			try {
				// A NotEnoughArgumentsException raised while building the SQL text is rethrown as
				// an SQLException, so execute reports it as code -1.
				ps0 = conndbcenbdi.prepareStatement( ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				// In JDBC, 0 means no limit on the number of rows returned.
				ps0.setMaxRows(0);
			}
			catch( NotEnoughArgumentsException neaex ) {
				throw new SQLException(neaex.toString());
			}
		}
		catch( ClassCastException ex ) {
			throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
		

	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// The pooled connection is borrowed only once and then reused by later executes
				// until closeConnections frees it.
				if ( conndbcenbdi == null ) {
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_GROUPS_BY_TREE_METHOD");
				}
			}
			catch(java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if ( conndbcenbdi != null ) {
					refPool.freeConnection("dbcenbdi","CENBDT_GROUPS_BY_TREE_METHOD",conndbcenbdi);
				}
			}
			catch(java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections borrows a fresh
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);
	
			Vector vResultSetQuery = new Vector(2);

			// Query: "CENBDT_GROUPS_BY_TREE_QUERY"

			vResultSetQuery.add( 0,"CENBDT_GROUPS_BY_TREE_QUERY" );
			// The ResultSet stays tied to ps0, and closing a JDBC statement closes its ResultSet,
			// so callers must read it before closeStatements or before another execute with
			// arguments.
			vResultSetQuery.add( 1,ps0.executeQuery() );

			vResultSetAux.add( 0,vResultSetQuery );
			// vResultSet is replaced only after the query has run, so a failed execute leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch( java.lang.Exception ex ) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
