/*
 * Lists rows of CENMAN_INV_AGRUPACION ordered by COD_AGRUPACION. Two filters can each be switched
 * off: a LIKE pattern on COD_AGRUPACION and an equality test on FLG_TECNICO_LEGAL. The caller
 * passes one argument block of four strings: a switch and a value for each filter. execute
 * prepares the statement, binds the four values and stores one [name, ResultSet] pair in
 * vResultSet, which getResultSet looks up by name. Connections come from the "dbcenman" pool
 * unless one is passed to setConnection, and such a connection is never released here.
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

public class CENMAN_INV_BDI_agrupation_method implements IExecutorMethod
{
	/* Attributes */

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement psAgrupation = null;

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
			// The pooled connection is released before the flag flips, so it is not lost when
			// replaced.
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector ( 1 );

		// One zero for the single query, matching setMaxRows(0), which means no row limit.
		vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
	{
		// Element 1 of the only pair stored by executeQuerys.
		if ( strQueryName.equals ( "CENMAN_INV_BDI_AGRUPATION" ) )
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
			// This path skips closeStatements. prepare closes any previous statement, and
			// openConnections reuses the connection already held.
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
			// Closes the old statement and its ResultSet and returns a pooled connection before
			// the new arguments are used.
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
			if ( psAgrupation != null ) psAgrupation.close ();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psAgrupation = null;

		if ( bError || ! closeConnections () ) throw new SQLException ( strError );
	}

	private void prepare ( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{
		// One argument block for the one query.
		if ( vArguments.size () != 1 ) throw new GcqsQuerySystemException ( 6 , "Arguments blocks and number queries do not match" );

		if ( ! openConnections () ) throw new SQLException ( strError );

		// The field is cleared before close, so if close throws it no longer refers to the closed
		// statement; that SQLException reaches execute as code -1.
		if ( psAgrupation != null )
		{
			PreparedStatement psOld = psAgrupation;
			psAgrupation = null;
			psOld.close ();
		}

		// In each "0=? OR ..." pair, binding 0 to the switch makes the test true and skips the
		// filter. For example, ["1","A%","0","0"] returns codes starting with A whatever the flag,
		// and ["0","","1","1"] returns only rows with FLG_TECNICO_LEGAL = 1.
		psAgrupation = conndbcenman.prepareStatement
		(
		"SELECT DISTINCT " +
		"  CENMAN_INV_AGRUPACION.ID_AGRUPACION , " +
		"  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
		"  CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
		"  CENMAN_INV_AGRUPACION.TIPO_AGRUPACION , " +
		"  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS , " +
		"  CENMAN_INV_AGRUPACION.ID_RESPONSABLE, " +
		"  CENMAN_INV_AGRUPACION.ID_REGLAMENTO, " +
		"  CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO, " +
		"  CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL " +
		"  FROM " +
		"  CENMAN_INV_AGRUPACION " +
		"  WHERE " +
		"   ( 0=? OR CENMAN_INV_AGRUPACION.COD_AGRUPACION LIKE ? ) AND " +
		"   (0=? OR CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL = ? ) " +
		"  ORDER BY CENMAN_INV_AGRUPACION.COD_AGRUPACION"
		,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
		);
		psAgrupation.setMaxRows ( 0 );
	}

	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if ( ! bSetConnection )
		{
			try
			{
				if ( conndbcenman == null ) conndbcenman = refPool.getConnection ( "dbcenman" , "CENMAN_INV_BDI_agrupation_method" );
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
				if ( conndbcenman != null ) refPool.freeConnection ( "dbcenman" , "CENMAN_INV_BDI_agrupation_method" , conndbcenman );
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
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

			// The four values follow parameter order: pattern switch, pattern, flag switch, flag.
			if ( vQueryArgument.size () != 4 ) throw new GcqsQuerySystemException ( 1 , "Invalid number of arguments" );

			// Numeric strings go through Double, so "1.0" binds 1 and "0.5" truncates to 0, which
			// turns the filter off; non-numeric text throws NumberFormatException, reported as -2.
			psAgrupation.setLong ( 1 , new Double ( ( String ) vQueryArgument.get ( 0 ) ).longValue () );

			// The pattern is bound as given, so the caller must supply any % or _ wildcards;
			// without them LIKE tests for an exact match.
			psAgrupation.setString ( 2 , ( String ) vQueryArgument.get ( 1 ) );

			psAgrupation.setLong ( 3 , new Double ( ( String ) vQueryArgument.get ( 2 ) ).longValue () );

			psAgrupation.setLong ( 4 , new Double ( ( String ) vQueryArgument.get ( 3 ) ).longValue () );

			Vector vResultSetQuery = new Vector ( 2 );
			vResultSetQuery.add ( 0 , "CENMAN_INV_BDI_AGRUPATION" );
			vResultSetQuery.add ( 1 , psAgrupation.executeQuery () );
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
