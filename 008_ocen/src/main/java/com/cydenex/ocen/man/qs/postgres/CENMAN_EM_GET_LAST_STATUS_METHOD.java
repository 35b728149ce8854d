/*
 * Runs one parameterised query that finds the most recent status row (timestamp, status code,
 * reason code) recorded for a work order strictly before a given time, and returns the open
 * ResultSet wrapped in a name-tagged vector. Arguments come through init or the two-argument
 * execute. prepare checks the block count, takes a pooled connection unless setConnection injected
 * one, and builds the statement. executeQuerys then binds the two values and runs it. The
 * ResultSet stays tied to ps0 and its connection, so read it before closeStatements or another
 * execute(String, Vector) closes them.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_GET_LAST_STATUS_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection injects a connection; from then on openConnections and
	 * closeConnections leave the connection alone, so the caller owns it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	

	
	/**
	 * strLanguage must be non-null because it is upper-cased here; the argument vector is kept by
	 * reference and read only when execute runs.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
						long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		
		return;
	}

	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Releases any pooled connection held so far before replacing it; once bSetConnection
			// is true this call no longer touches the pool.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	
	
	/**
	 * Reads entry 0 of vResultSet, whose element 0 is the query name and element 1 the ResultSet;
	 * any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENMAN_EM_GET_LAST_STATUS_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException( 13, strQueryName );
	}
	
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{

			// Closing the statement also closes the ResultSet from the previous run and releases a
			// pooled connection, which prepare then reacquires.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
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
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		// Because of the short-circuit, the connection is released only when the statement closed
		// without error; otherwise the SQLException carries the statement's error text.
		if( !bError && closeConnections() )
			return;
		else
			throw new SQLException( strError );
	}
	

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query; the number of values
		// inside it is checked later in executeQuerys.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

		// row_number numbers the rows of the subquery sorted by FEC_ESTADO_TS descending, and the
		// outer filter keeps the row numbered 1; the strict less-than excludes a status stamped
		// exactly at the given time.
		String sQueryToken0 = new String("select * from ( "+
				"  SELECT *, row_number() over() as rownum FROM ( "+
				"  SELECT FEC_ESTADO_TS, COD_ESTADO, COD_MOTIVO FROM CENMAN_EM_OT_ESTADOS "+
				"  WHERE FEC_ESTADO_TS < ? "+
				"   AND ID_OT = ? "+
				"  ORDER BY FEC_ESTADO_TS DESC) as p1) as p2 "+
				"  WHERE ROWNUM = 1");

		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

		ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means no row limit in JDBC.
		ps0.setMaxRows( 0 );
	}

	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{

		// The early return on an empty pattern is required: indexOf("") matches at every index
		// without advancing startIdx, so the loop would never end.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, and inserted text is never
		// rescanned; for example replaceLanguage("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives
		// "a ES b ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				// A connection already held is reused rather than requesting another from the
				// pool.
				if( conndbcenman == null )
				  conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_LAST_STATUS_METHOD" ); 
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}  
		}
		return bOk;
	}

	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
				  refPool.freeConnection( "dbcenman" , "CENMAN_EM_GET_LAST_STATUS_METHOD", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next openConnections asks the pool
			// for a fresh connection.
			conndbcenman = null;
		}
		return bOk;
	}

	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = (Vector)vArguments.get( 0 );
			if( vQueryArgument.size() != 2 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			// Element 0 is the cut-off time as a string converted by DateConverse; element 1 is
			// the work-order id, parsed as a double and truncated, so "42.9" binds as 42.
			ps0.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_GET_LAST_STATUS_QUERY" );
			
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Other failures, such as a NumberFormatException from the id or a ClassCastException
			// from a non-String value, surface with code -2.
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}

}
