/*
 * Runs one fixed read-only query that returns the N_CONT_SERV_ALMAC values of
 * CENCMB_CONT_SERV_ALMAC for one N_CONT_SERVICIOS id, leaving out those that appear in
 * CENCMB_CONTSERV_ENTREGAS rows for a second bound id. The method name and arguments come from
 * init or the three-argument execute. execute then calls prepare, which gets a connection and
 * prepares the statement, and executeQuerys, which binds the two ids and stores the open ResultSet
 * for getResultSet and getResults. closeStatements closes the statement and hands a pooled
 * connection back to the pool, but leaves a connection given through setConnection open.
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

public class CENCMB_JAVA_SERV_CONTRACT_CHARACTERISTICS implements IExecutorMethod {

	private String			strError			= null;
	private String			strMethodName		= null;
	private Vector			vArguments			= null;
	private Vector			vResultSet			= null;
	/**
	 * Becomes true once setConnection supplies a connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns that connection's lifetime.
	 */
	private boolean			bSetConnection		= false;

	// Queries/stored procs declaration

	private PreparedStatement	ps0			= null;

	// Pool & connections declaration

	private Pool				refPool		= Pool.getInstance();
	private Connection		conndbcencom	= null;
	
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
	
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	} // init

	public void setConnection( Connection conn ) {

		// A null argument is ignored and the current connection is kept. A pooled connection is
		// freed before it is replaced, so it is not left checked out.
		if ( conn != null ) {
			closeConnections( );
			conndbcencom	= conn;
			bSetConnection	= true;
		}

	} // setConnection

	
	//Implementation of IExecutorMethod

	public Vector getMaxNumberOfRecords( ) {
	
		// Holds one element for the one query of this method, and its value here is always 0.
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;

	} // getMaxNumberOfRecords

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
	
		// Only this query name is known. The ResultSet sits at index 1 of the first [name,
		// ResultSet] pair built by executeQuerys, so a successful execute must come first.
		if ( strQueryName.equals( "CENCMB_GET_SERV_UNUSED_STORAGES" ) )
			return (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
		else
			throw new NameNotFoundException( 13L, strQueryName );

	} // getResultSet

	public boolean execute( ) throws GcqsQuerySystemException {
	
		return execute( ResultSet.TYPE_FORWARD_ONLY );

	} // execute

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

		try {
			// Uses the arguments stored by init and, unlike the three-argument form, does not call
			// closeStatements first.
			prepare( nBrowseMode ); 
			return executeQuerys( );
		} // try
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} // catch
		catch ( SQLException ex ) {
			// JDBC failures are reported as code -1 with the exception text, while query-system
			// errors pass through unchanged.
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		} // catch

	} // execute

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
	
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );

	} // execute

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

		try {
			// Closes the previous statement and frees a pooled connection before the new arguments
			// are taken, so prepare fetches a fresh one.
			closeStatements( );
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys( );
		} // try
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} // catch
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		} // catch

	} // execute

	public Vector getResults( ) {

		return vResultSet;

	} // getResults
	
	public void closeStatements( ) throws SQLException {

		strError = new String( );
		boolean bError = false;

		try {
			if ( ps0 != null )
				ps0.close( );
		} // try
		catch ( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError		= true;
		} // catch

		ps0 = null;

		// Because || stops at a true bError, closeConnections runs only when the statement closed
		// without error. Either failure ends in one SQLException carrying strError.
		if ( bError || !closeConnections( ) ) 
			throw new SQLException( strError );

	} // closeStatements

	//Auxiliar methods

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
	
		// Exactly one argument block is required, matching the single query prepared below.
		if ( vArguments.size( ) != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		if ( !openConnections( ) )
			throw new SQLException( strError );

		// Method: <CENCMB_JAVA_SERV_CONTRACT_CHARACTERISTICS>
		// Prepare each query of the method

		ps0 = conndbcencom.prepareStatement( 
				"SELECT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC FROM CENCMB_CONT_SERV_ALMAC WHERE "
				+ " CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS = ? AND CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC NOT IN ("
				+ " SELECT DISTINCT CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC FROM CENCMB_CONTSERV_ENTREGAS WHERE"
				+ " CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);

		// In JDBC a max-rows value of 0 means no row limit.
		ps0.setMaxRows( 0 );

	} // prepare

	private boolean openConnections( ) {

		boolean	bOk	= true;

		strError = new String( );

		// A pooled connection is fetched only if none is held yet, so repeated prepares reuse the
		// same one. An injected connection is used as it is.
		if ( !bSetConnection ) {
			try {
				if ( conndbcencom == null )
				conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_JAVA_SERV_CONTRACT_CHARACTERISTICS" );
			} // try
			catch ( Exception excp ) {
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk	= false;
			} // catch
		} // if

		return bOk;

	} // openConnections

	private boolean closeConnections( ) {

		boolean	bOk	= true;
		strError = new String( );

		if ( !bSetConnection ) {

			try {
				if ( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_JAVA_SERV_CONTRACT_CHARACTERISTICS", conndbcencom );
			} // try
			catch ( Exception excp ) {
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk	= false;
			} // catch

			// Cleared even when freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		} // if

		return bOk;

	} // closeConnections

	private boolean executeQuerys( ) throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux	= new Vector( 1 );
			Vector vResultSetQuery	= null;
			Vector vQueryArgument = (Vector) vArguments.get( 0 );
			
			// The block must hold exactly two values: the id for the outer WHERE and the id for
			// the subquery.
			if ( vQueryArgument.size( ) != 2 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			// Bind each query argument
			// Primitive arguments: get the object and set it in the prepared statement BY INDEX
			ps0.setLong( 1, ( new Double( (String) vQueryArgument.get( 0 ) ) ).longValue( ) );
			// Each value must be a String. It is parsed as a Double and truncated to long, so "42"
			// and "42.9" both bind 42 and "1e3" binds 1000. Non-numeric text or a non-String
			// raises an exception that the last catch reports as code -2.
			ps0.setLong( 2, ( new Double( (String) vQueryArgument.get( 1 ) ) ).longValue( ) );

			// Execute query
			vResultSetQuery	= new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_SERV_UNUSED_STORAGES" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

			// vResultSet is replaced only after the query has run, so a failed execute leaves the
			// earlier results in place.
			vResultSet = vResultSetAux;

			return true;

		} // try
		catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		} // catch
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} // catch
    	catch ( Exception ex ) {
    		throw new GcqsQuerySystemException( -2L, ex.toString() );
    	} // catch

	} // executeQuerys

} // CENCMB_JAVA_SERV_CONTRACT_CHARACTERISTICS
