/*
 * Checks whether the view CENBDT_V_INV_INDISPONIBILIDAD has a row whose CODIGO matches one
 * supplied code, ignoring case. The class follows the IExecutorMethod protocol. A caller sets the
 * arguments with init or with the argument-taking execute, runs execute, then fetches the open
 * ResultSet through getResultSet by query name. Each execute closes the previous statement and any
 * pooled connection, prepares a fresh statement, binds the code and stores the result as a [name,
 * ResultSet] pair in vResultSet. A connection passed to setConnection is used as is and is never
 * returned to the pool by this class.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_BDI_VerifyIndisponib implements IExecutorMethod
{
	/* Attributes */

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman untouched, so the caller
	 * that supplied the connection owns its lifetime.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement psCount = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/* Methods */

	public void init ( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry )
	{

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection ( java.sql.Connection conn )
	{
		if ( conn != null )
		{
			// Any pooled connection is released while bSetConnection is still false, so it is not
			// lost when replaced; a null conn changes nothing.
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector ( 1 );

		// One entry for the single query; 0 matches the setMaxRows(0) in prepare, which JDBC
		// treats as no row limit.
		vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
	{
		// Element 1 of the first pair built in executeQuerys; before a successful execute,
		// vResultSet is still null.
		if ( strQueryName.equals ( "CENMAN_INV_BDI_VERIFY_CODE_INDISP" ) )
			return ( ResultSet ) ( ( Vector ) vResultSet.get ( 0 ) ).get ( 1 );
		else
			throw new NameNotFoundException ( 13 , strQueryName );
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute ( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statement also closes its ResultSet under JDBC, so earlier results
			// must be read before running again.
			closeStatements ();

			prepare ( nBrowseMode );

			return executeQuerys ();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException ( -1 , ex.toString () );
		}
	}

	public boolean execute ( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute ( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute ( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements ();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare ( nBrowseMode );

			return executeQuerys ();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException ( -1 , ex.toString () );
		}
	}

	public Vector getResults ()
	{
		return vResultSet;
	}

	public void closeStatements () throws SQLException
	{
		strError = new String ();
		boolean bError = false;

		try
		{
			if ( psCount != null ) psCount.close ();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psCount = null;

		if ( bError || ! closeConnections () ) throw new SQLException ( strError );
	}

	private void prepare ( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because there is one query; executeQuerys reads
		// block 0.
		if ( vArguments.size () != 1 ) throw new GcqsQuerySystemException ( 6 , "Arguments blocks and number queries do not match" );

		if ( ! openConnections () ) throw new SQLException ( strError );

		// With ROWNUM < 2 the count stops at the first match, so CONTADOR is 0 or 1; "ab1" matches
		// a stored "AB1" because both sides are upper-cased.
		psCount = conndbcenman.prepareStatement ( "SELECT COUNT ( ROWNUM ) AS CONTADOR FROM CENBDT_V_INV_INDISPONIBILIDAD WHERE UPPER ( CODIGO ) = UPPER ( ? ) AND ROWNUM <2", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		psCount.setMaxRows ( 0 );
	}

	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if ( ! bSetConnection )
		{
			try
			{
				// A pool connection is taken only when none is held, so repeated opens reuse it.
				if ( conndbcenman == null ) conndbcenman = refPool.getConnection ( "dbcenman" , "CENMAN_INV_BDI_VerifyIndisponib" );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if ( ! bSetConnection )
		{
			try
			{
				if ( conndbcenman != null ) refPool.freeConnection ( "dbcenman" , "CENMAN_INV_BDI_VerifyIndisponib" , conndbcenman );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeConnection fails, so the next open takes a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector ( 1 );

			Vector vQueryArgument = ( Vector ) vArguments.get ( 0 );

			// The block must hold only the code; a non-String element fails the cast and is
			// reported as -2.
			if ( vQueryArgument.size () != 1 ) throw new GcqsQuerySystemException ( 1 , "Invalid number of arguments" );

			psCount.setString ( 1 , ( String ) vQueryArgument.get ( 0 ) );

			Vector vResultSetQuery = new Vector ( 2 );
			vResultSetQuery.add ( 0 , "CENMAN_INV_BDI_VERIFY_CODE_INDISP" );
			vResultSetQuery.add ( 1 , psCount.executeQuery () );
			vResultSetAux.add ( 0 , vResultSetQuery );

			// Results are published only after the query has run.
			vResultSet = vResultSetAux;

			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException ( -1 , sqlex.toString () );
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException ( -2 , ex.toString () );
		}
	}
}
