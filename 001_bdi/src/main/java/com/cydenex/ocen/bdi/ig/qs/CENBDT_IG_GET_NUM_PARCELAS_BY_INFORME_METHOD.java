/*
 * Counts, per ID_SECUENCIAL_ELEMENTOS, the CENBDT_TIT_UTE_PARCELAS rows whose date range covers
 * either the start of the calendar week containing a given date or the last day of the month after
 * that date's month. It serves these counts through the isf.domain.gcqs.IExecutorMethod calls. An
 * execute overload runs prepare, which checks the argument block, gets a connection and builds the
 * statement. It then runs executeQuerys, which binds the date and stores the open ResultSet.
 * getResultSet reads that ResultSet, and closeStatements releases the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_GET_NUM_PARCELAS_BY_INFORME_METHOD
	implements isf.domain.gcqs.IExecutorMethod
{
	private String							strError				= null ;
	private String							strMethodName			= null ;
	private Vector							vArguments				= null ;
	private Vector							vResultSet				= null ;
	/**
	 * Becomes true once a caller hands in its own connection. After that, openConnections and
	 * closeConnections skip the pool, so that connection is never freed here and stays the
	 * caller's to close.
	 */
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

	/**
	 * A null argument is ignored, so pool mode stays. Any pooled connection held so far is handed
	 * back before conndbcenbdi is overwritten, so it is not kept out of the pool.
	 */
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

	/**
	 * Works only after a successful execute, because vResultSet is filled there. The ResultSet
	 * sits at index 1 of the single name/ResultSet pair. Any other name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName )
	throws isf.domain.gcqs.NameNotFoundException
	{
		if ( strQueryName.equals( "CENBDT_IG_GET_NUM_PARCELAS_BY_INFORME_QUERY" ) )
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

	/**
	 * Reruns with new arguments. closeStatements first closes the previous statement and returns a
	 * pooled connection, then prepare fetches a connection again and builds a fresh statement.
	 */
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
		if ( vArguments.size() != 1 )
		{
			throw new isf.util.GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" ) ;
		}

		if ( ! openConnections() )
		{
			throw new SQLException( strError ) ;
		}

		// The inner query yields FECHA_INICIO of each CENBDT_CALENDARIO_SEMANA row whose range
		// contains the date; if none does, the join is empty and no groups come back. In the outer
		// WHERE, AND binds before OR, so a parcel counts if it covers that week start, or if it
		// covers ADD_MONTHS(TRUNC(date,'MM'),2)-1. For a day in March, TRUNC gives 1 March, two
		// months on is 1 May, and minus one is 30 April. TO_CHAR then TO_DATE drops the time of
		// day from the parcel dates.
		String sQuery = 
			"SELECT COUNT(*) AS NUM_PARCELAS, " +
			"   ID_SECUENCIAL_ELEMENTOS " +
			"  FROM CENBDT_TIT_UTE_PARCELAS, " +
			"  (SELECT FECHA_INICIO AS FECHA_INI FROM CENBDT_CALENDARIO_SEMANA SEMANA "+
			"  where "+
			"  FECHA_INICIO <= TO_DATE(? , 'dd/mm/yyyy') " +
			"  AND FECHA_FIN > = TO_DATE(? , 'dd/mm/yyyy') " +
			"  ) SEMANA_OPERATIVA " +
			"  WHERE (TO_DATE(TO_CHAR(FECHA_INICIO, 'dd/mm/yyyy'), 'dd/mm/yyyy') <= SEMANA_OPERATIVA.FECHA_INI " +
			"  AND TO_DATE(TO_CHAR(FECHA_FIN, 'dd/mm/yyyy'), 'dd/mm/yyyy') >= SEMANA_OPERATIVA.FECHA_INI " +
			"  OR ( TO_DATE(TO_CHAR(FECHA_INICIO, 'dd/mm/yyyy'), 'dd/mm/yyyy') <= ADD_MONTHS(TRUNC(TO_DATE(? , 'dd/mm/yyyy'), 'MM'),2) -1 " +
			"  AND TO_DATE(TO_CHAR(FECHA_FIN, 'dd/mm/yyyy'), 'dd/mm/yyyy') >= ADD_MONTHS(TRUNC(TO_DATE(? , 'dd/mm/yyyy'), 'MM'), 2) -1 )) " +
			"  GROUP BY ID_SECUENCIAL_ELEMENTOS" ;

		sQuery = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser ) ;
		ps = conndbcenbdi.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY ) ;
		ps.setMaxRows( 0 ) ;
	}

	/**
	 * Copies the text between matches and appends the new pattern at each match, so ("x LAN_i18N
	 * y", "LAN_i18N", "ES") gives "x ES y". An empty pattern returns the input at once. Otherwise
	 * indexOf would match it at the same index forever, because startIdx would never advance.
	 */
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
					conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDT_IG_GET_NUM_PARCELAS_BY_INFORME_METHOD" ) ;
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
	 * Acts only in pool mode. It frees the held connection under "dbcenbdi" with this class name
	 * as tag. The field is cleared even if freeing failed, so the next openConnections fetches a
	 * new connection.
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
					refPool.freeConnection( "dbcenbdi", "CENBDT_IG_GET_NUM_PARCELAS_BY_INFORME_METHOD", conndbcenbdi ) ;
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

			if ( vQueryArgument.size() != 1 )
			{
				throw new isf.util.GcqsQuerySystemException( 1, "Invalid number of arguments" ) ;
			}

			// The one date string, read as dd/mm/yyyy by every TO_DATE, fills all four
			// placeholders: two for the week lookup and two for the end-of-next-month test.
			// vResultSet is replaced only after the query runs, so a failed run keeps the earlier
			// results.
			ps.setString( 1, ( String )vQueryArgument.get( 0 ) ) ;
			ps.setString( 2, ( String )vQueryArgument.get( 0 ) ) ;
			ps.setString( 3, ( String )vQueryArgument.get( 0 ) ) ;
			ps.setString( 4, ( String )vQueryArgument.get( 0 ) ) ;
			Vector vResultSetQuery = new Vector( 2 ) ;
			vResultSetQuery.add( 0, "CENBDT_IG_GET_NUM_PARCELAS_BY_INFORME_QUERY" ) ;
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
