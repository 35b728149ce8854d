/*
 * Reads the CENBDT_SORT_CRITERIA rows for one ID_SORT_TYPE, ordered by SORT_ORDER, through the
 * isf.domain.gcqs.IExecutorMethod calls. An execute overload calls prepare, which checks for one
 * argument block, takes a pooled connection unless setConnection supplied one, and prepares the
 * statement. executeQuerys then binds the type id and stores the open ResultSet under the name
 * CENBDT_IG_GET_SORT_CRITERIA_QUERY. closeStatements closes the statement and returns a pooled
 * connection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_GET_SORT_CRITERIA_METHOD
	implements isf.domain.gcqs.IExecutorMethod
{
	private String							strError				= null ;
	private String							strMethodName			= null ;
	private Vector							vArguments				= null ;
	private Vector							vResultSet				= null ;
	private boolean							bSetConnection			= false ;
	private String							strLanguageUser			= null ;
	private PreparedStatement				ps						= null ;
	private Pool							refPool					= Pool.getInstance() ;
	private Connection						conndbcenbdi			= null ;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName	= strMethod ;
		strLanguageUser	= strLanguage.toUpperCase() ;
		vArguments		= vArgumentValues ;
	}

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			closeConnections() ;
			conndbcenbdi = conn ;
			bSetConnection = true ;
		}
	}

	/**
	 * Builds a new one-element vector holding 0 on each call; the value does not depend on the
	 * query or on any field.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 ) ;
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) ) ;
		return vMaxNumberOfRecords ;
	}

	public ResultSet getResultSet( String strQueryName )
	throws isf.domain.gcqs.NameNotFoundException
	{
		if ( strQueryName.equals( "CENBDT_IG_GET_SORT_CRITERIA_QUERY" ) )
		{
			return ( ResultSet )( ( Vector )vResultSet.get( 0 ) ).get( 1 ) ;
		} else
		{
			throw new isf.domain.gcqs.NameNotFoundException( 13, strQueryName ) ;
		}
	}

	public boolean execute()
	throws isf.util.GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY ) ;
	}

	public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode ) ;
			return executeQuerys() ;
		} catch ( isf.util.GcqsQuerySystemException ex )
		{
			throw ex ;
		} catch ( SQLException ex )
		{
			throw new isf.util.GcqsQuerySystemException( -1, ex.toString() ) ;
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws isf.util.GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) ;
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			closeStatements() ;
			strMethodName = strMethod ;
			vArguments = vArgumentsParam ;
			prepare( nBrowseMode ) ;
			return executeQuerys() ;
		} catch ( isf.util.GcqsQuerySystemException ex )
		{
			throw ex ;
		} catch ( SQLException ex )
		{
			throw new isf.util.GcqsQuerySystemException( -1, ex.toString() ) ;
		}
	}

	public Vector getResults()
	{
		return vResultSet ;
	}

	/**
	 * ps is set to null whether or not close succeeded, so a second call leaves the statement
	 * alone. The connection is then released through closeConnections. A failure in either step is
	 * raised as an SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String() ;
		boolean bError = false ;

		try
		{
			if ( ps != null )
			{
				ps.close() ;
			}

		} catch ( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true ;
		}

		ps = null ;

		if ( bError || ( ! closeConnections() ) )
		{
			throw new SQLException( strError) ;
		}
	}

	private void prepare( int nBrowseMode ) throws SQLException, isf.util.GcqsQuerySystemException
	{
		// The method runs one query, so exactly one argument block is required. Any other count
		// raises code 6 before a connection is taken.
		if ( vArguments.size() != 1 )
		{
			throw new isf.util.GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" ) ;
		}

		if ( ! openConnections() )
		{
			throw new SQLException( strError ) ;
		}

		// DECODE turns a parent id of 0 into NULL, so criteria stored with parent 0 come back with
		// no parent.
		String sQuery = 
			"SELECT " +
			"   ID_MANAGE_CRITERIA, " +
			"   ID_SORT_CRITERIA, " +
			"   DESCRIPTION, "+
			"  DECODE(ID_PARENT_SORT_CRITERIA,0, NULL, ID_PARENT_SORT_CRITERIA) AS ID_PARENT_SORT_CRITERIA , " +
			"  SORT_ORDER, " +
			"   OPTIMIST_LOCK " +
			"FROM CENBDT_SORT_CRITERIA " +
			"WHERE ID_SORT_TYPE = ?  " +
			"ORDER BY SORT_ORDER" ;

		sQuery = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser ) ;
		ps = conndbcenbdi.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY ) ;
		// Under JDBC, zero means no limit on returned rows.
		ps.setMaxRows( 0 ) ;
	}

	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
		if ( aOldPattern.equals( "" ) )
		{
			return aInput ;
		}

		StringBuffer result = new StringBuffer() ;
		int startIdx = 0 ;
		int idxOld = 0 ;

		while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
		{
			result.append( aInput.substring( startIdx, idxOld ) ) ;
			result.append( aNewPattern ) ;
			startIdx = idxOld + aOldPattern.length() ;
		}

		result.append( aInput.substring( startIdx ) ) ;

		return result.toString() ;
	}

	/**
	 * Clears strError first. In pool mode it asks the pool for a connection only when none is
	 * held, so later runs reuse it. A pool exception makes it return false, with the message kept
	 * in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true ;
		strError = new String() ;

		if ( ! bSetConnection )
		{
			try
			{
				if ( conndbcenbdi == null )
				{
					conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDT_IG_GET_SORT_CRITERIA_METHOD" ) ;
				}
			} catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true ;
		strError = new String() ;

		if ( ! bSetConnection )
		{
			try
			{
				if ( conndbcenbdi != null )
				{
					refPool.freeConnection( "dbcenbdi", "CENBDT_IG_GET_SORT_CRITERIA_METHOD", conndbcenbdi ) ;
				}
			} catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}

			conndbcenbdi = null ;
		}

		return bOk ;
	}

	/**
	 * Failures are wrapped by type: SQL errors become code -1, the argument-count check passes
	 * through with code 1, and any other exception, such as a failed cast, becomes -2.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 ) ;
			Vector vQueryArgument = ( Vector )vArguments.get( 0 ) ;

			if ( vQueryArgument.size() != 1 )
			{
				throw new isf.util.GcqsQuerySystemException( 1, "Invalid number of arguments" ) ;
			}

			// The id arrives as text and is parsed through Double, so "12" and "12.0" bind 12 and
			// "12.9" is truncated to 12. Text that is not a number, or a null value, ends in the
			// generic catch as code -2.
			ps.setLong( 1, new Double( (String)vQueryArgument.get( 0 )).longValue() ) ;
			Vector vResultSetQuery = new Vector( 2 ) ;
			vResultSetQuery.add( 0, "CENBDT_IG_GET_SORT_CRITERIA_QUERY" ) ;
			// The statement stays open while its ResultSet is stored, since closing it would close
			// the results. vResultSet is replaced only after the query succeeds.
			vResultSetQuery.add( 1, ps.executeQuery() ) ;
			vResultSetAux.add( 0, vResultSetQuery ) ;

			vResultSet = vResultSetAux ;

			return true ;
		} catch ( SQLException sqlex )
		{
			throw new isf.util.GcqsQuerySystemException( -1, sqlex.toString() ) ;
		} catch ( isf.util.GcqsQuerySystemException ex )
		{
			throw ex ;
		} catch ( Exception ex )
		{
			throw new isf.util.GcqsQuerySystemException( -2, ex.toString() ) ;
		}
	}
}
