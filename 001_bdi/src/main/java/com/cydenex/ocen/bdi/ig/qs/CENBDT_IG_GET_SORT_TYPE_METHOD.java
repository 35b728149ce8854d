/*
 * Lists every row of CENBDT_SORT_TYPE, with no filter, ordered by DESCRIPTION, through the
 * isf.domain.gcqs.IExecutorMethod calls. init stores the argument blocks and language. An execute
 * overload then prepares the statement on a pooled or supplied connection and runs it.
 * getResultSet returns the open ResultSet under the name CENBDT_IG_GET_SORT_TYPE, and
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_GET_SORT_TYPE_METHOD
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
	/**
	 * Kept between calls. In pool mode it is fetched lazily in openConnections and set back to
	 * null in closeConnections, so null means no pooled connection is held.
	 */
	private Connection						conndbcenbdi			= null ;

	/**
	 * The language is upper-cased here, so a null language fails with a NullPointerException. The
	 * arguments vector is stored by reference.
	 */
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

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 ) ;
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) ) ;
		return vMaxNumberOfRecords ;
	}

	public ResultSet getResultSet( String strQueryName )
	throws isf.domain.gcqs.NameNotFoundException
	{
		if ( strQueryName.equals( "CENBDT_IG_GET_SORT_TYPE" ) )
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

	/**
	 * Unlike the overload that takes a method name, this one does not call closeStatements first.
	 * It builds a new statement on the connection already held.
	 */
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
	 * The statement is closed first, then the connection is released. Even if close throws, ps is
	 * cleared and closeConnections still runs, and the failure is reported afterwards as an
	 * SQLException.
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
		// The query takes no parameters, yet one argument block is still required. That block must
		// be empty, which executeQuerys checks.
		if ( vArguments.size() != 1 )
		{
			throw new isf.util.GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" ) ;
		}

		if ( ! openConnections() )
		{
			throw new SQLException( strError ) ;
		}

		String sQuery = 
			"SELECT "+
			"    ID_SORT_TYPE,"+
			"DESCRIPTION,"+
			"ID_CRITERIA_TYPE,"+
			" COD_MODULE,"+
			"OPTIMIST_LOCK "+
			"FROM "+
			"     CENBDT_SORT_TYPE "+
			"ORDER BY DESCRIPTION" ;

		sQuery = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser ) ;
		// The no-argument execute overloads pass TYPE_FORWARD_ONLY as browse mode. The statement
		// is read-only in every mode.
		ps = conndbcenbdi.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY ) ;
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
	 * In pool mode it requests a "dbcenbdi" connection tagged with this class name only when none
	 * is held. A pool exception returns false, with the message in strError.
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
					conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDT_IG_GET_SORT_TYPE_METHOD" ) ;
				}
			} catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
		}

		return bOk;
	}

	/**
	 * In pool mode it frees the held connection and nulls the field even if freeing threw. With a
	 * supplied connection it does nothing and returns true.
	 */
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
					refPool.freeConnection( "dbcenbdi", "CENBDT_IG_GET_SORT_TYPE_METHOD", conndbcenbdi ) ;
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

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 ) ;
			Vector vQueryArgument = ( Vector )vArguments.get( 0 ) ;

			// The block must be empty. Any value passed raises code 1 rather than being ignored.
			if ( vQueryArgument.size() != 0 )
			{
				throw new isf.util.GcqsQuerySystemException( 1, "Invalid number of arguments" ) ;
			}

			Vector vResultSetQuery = new Vector( 2 ) ;
			vResultSetQuery.add( 0, "CENBDT_IG_GET_SORT_TYPE" ) ;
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
