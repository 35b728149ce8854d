/*
 * Runs one read-only query over CENCMB_UNIDAD_SUMIN_DISTRIB for a grouping code and a cut-off
 * date, and returns its open result set to a query-system caller. The caller stores arguments with
 * init, or passes them to the execute overload that takes a method name. Prepare then builds the
 * statement on a pooled or caller-supplied connection, and executeQuerys binds and runs it,
 * storing a single [name, ResultSet] pair that getResultSet returns by name.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_VALID_CLOSE_AGRUP implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection supplied a connection; the pool is then bypassed both when opening
	 * and when releasing.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( java.sql.Connection conn )
	{
		if ( conn != null )
		{
			// Called before the flag is set, so a pooled connection goes back to the pool first.
			closeConnections();
			conndbcencom = conn ;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// A single zero, for the only query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		// Valid only after a successful execute; any other name raises NameNotFoundException with
		// code 13.
		if ( strQueryName.equals ( "CENCMB_QRY_GAS_VALID_CLOSE_AGRUP" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException( 13, strQueryName );
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Also gives a pooled connection back, so prepare takes a new one from the pool; a
			// close failure surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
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

		try
		{
			if ( ps0 != null )
				ps0.close();
		}
		catch(SQLException sqlex)
		{			
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		
		ps0 = null;
		
		// closeConnections is skipped when the statement close failed, since || stops at the first
		// true operand.
		if ( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required; any other count fails with code 6 before a
		// connection is opened.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		if ( !openConnections() )
  		throw new SQLException( strError );
		// Keeps the distribution rows of the grouping whose FEC_HASTA is on or after the given
		// date and whose REPARTO is positive; the second placeholder is read with the DD/MM/YYYY
		// mask.
		ps0 = conndbcencom.prepareStatement( "SELECT DISTRIB.N_UNID_SUM_DISTRIBUCION, " +
			"DISTRIB.COD_AGRUPACION_SUMIN, " +
			"DISTRIB.REPARTO, " +
			"DISTRIB.UNIDAD " +
			"FROM CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIB " +
			"WHERE DISTRIB.COD_AGRUPACION_SUMIN = ? " +
			"  AND FEC_HASTA >= TO_DATE(? , 'DD/MM/YYYY') " +
			"  AND REPARTO > 0" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Under JDBC, zero means no row limit.
		ps0.setMaxRows( 0 );

	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				// An existing pooled connection is reused instead of taking another.
				if ( conndbcencom == null)
				  conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_VALID_CLOSE_AGRUP");
			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null)
  				refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_VALID_CLOSE_AGRUP", conndbcencom);
			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next open takes a new pooled connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vResultSetQuery;
			Vector vQueryArgument;

			vQueryArgument = ( Vector ) vArguments.get( 0 );

			// The block needs two Strings: the numeric grouping code, parsed through Double and
			// truncated so that "7.0" binds 7, and the date text, passed unchanged to TO_DATE.
			if ( vQueryArgument.size( ) != 2 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			ps0.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue( ) );
			ps0.setString( 2, ( String ) vQueryArgument.get( 1 ) );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENCMB_QRY_GAS_VALID_CLOSE_AGRUP" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

			// Stored only after the query ran, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch ( SQLException sqlex )
		{
			// Driver errors, including a date that TO_DATE rejects when the query runs, map to -1;
			// parse or cast errors map to -2.
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
