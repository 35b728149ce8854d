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

/**
 * Runs two queries on one revision: real cost and hours from its work orders, and the earliest
 * planned start and latest planned end of its elements. Results are a Vector of [query name,
 * ResultSet] pairs in that order.
 */
public class CENMAN_RP_BUS_REVISION_DETAIL implements IExecutorMethod
{
	// Error returned by DBMS
	private String strError = null;
	// Method name to be executed
	private String strMethodName = null;
	// Argument list names and values to be executed
	private Vector vArguments = null;
	// Array of Query Names and Query Results
	private Vector vResultSet = null;
	// Set if a Connection has been assigned externally using setConnection(...)
	private boolean bSetConnection = false;
	// Prepared Statements for each Query
	private PreparedStatement psCostHoursReal = null;
	private PreparedStatement psMinMaxElementDate = null;
	// Connection Pool
	private Pool refPool = Pool.getInstance();
	// Connection Objects
	private Connection conndbcenman = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// Set Method and Arguments.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise the pooled one is returned, and the caller owns the
	 * new one from then on.
	 */
	public void setConnection( Connection conn )
	{
		// Close current connections
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			// Set flag, so when opening and closing we will be free.
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, in query order. 0 means no limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// I'll return unlimited as default.
		Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Find QueryName element in ResultSet Array
		if( strQueryName.equals( "CENMAN_RP_CALCULATE_COST_HOURS_REAL" ) )
			return (java.sql.ResultSet)(((Vector)(vResultSet.get( 0 ))).get( 1 ));
		// Index 1 must follow the order in which executeQuerys fills vResultSetAux.
		if( strQueryName.equals( "CENMAN_RP_REVISION_GET_MIN_MAX_ELEMENT_DATE" ) )
			return (java.sql.ResultSet)(((Vector)(vResultSet.get( 1 ))).get( 1 ));
		throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
		try
		{
			// Prepare Queries (PreparedStatement)
			prepare( nBrowseMode );
			// Execute Select Queries.
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			// If exception is a GCQS then rethrow
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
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
			// Close current PreparedStatement
			closeStatements();
			// Set new Method and Arguments.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare Query with new Browsing mode.
			prepare( nBrowseMode );
			// Execute Select Queries.
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			// If exception is a GCQS then rethrow
			throw ex;
		}
		catch( SQLException ex )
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

		// Close Selects.
		try { if( psCostHoursReal != null ) psCostHoursReal.close(); }
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
				sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Each statement is closed in its own try and nulled regardless, so a failure on the first
		// still closes the second.
		psCostHoursReal = null;
		// Close Selects.
		try { if( psMinMaxElementDate != null ) psMinMaxElementDate.close(); }
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
				sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMinMaxElementDate = null;

		// Close Connections
		if( bError || ( !closeConnections() )  )
			throw new SQLException( strError );
	}

	/**
	 * The cost query sums hours and costs over all work orders of a revision, and NVL turns null
	 * columns into 0. An order with 5 own-staff hours and the other hour columns null adds 5 to
	 * HRS_REAL. Both queries aggregate without GROUP BY, so each returns one row, whose values are
	 * NULL when no row matches.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, so exactly two. This is checked before a connection is
		// taken.
		if( vArguments.size() != 2 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// Open required Connections
		if( !openConnections() )
			throw new SQLException( strError );

		// Set Prepared Statements
		psCostHoursReal = conndbcenman.prepareStatement( "SELECT SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS"
			+ "_PERSONAL_PROPIO , 0 ) +    NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + "
			+ "   NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) +    NVL ( CENMAN_EM_ORDEN_TRABAJO"
			+ ".HORAS_TANTO_ALZADO , 0 ) ) AS HRS_REAL ,    SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_"
			+ "PROPIO , 0 ) +    NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +    NVL ( "
			+ "CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) +    NVL ( CENMAN_EM_ORDEN_TRABAJO"
			+ ".COSTE_UNIDADES_OBRA , 0 ) +    NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) +    NVL ( "
			+ "CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +    NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_"
			+ "MATERIAL_EXTERNO , 0 ) +    NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) +    NVL ( "
			+ "CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS CTE_REAL"
			+ "\t\t \t   FROM CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ?"
			, nBrowseMode
			, ResultSet.CONCUR_READ_ONLY
			);
		psCostHoursReal.setMaxRows( 0 );
		// Set Prepared Statements
		psMinMaxElementDate = conndbcenman.prepareStatement( "SELECT MIN ( FEC_PREV_INICIO ) AS MIN_DATE_ELEM "
			+ ", MAX ( FEC_PREV_FINAL ) AS MAX_DATE_ELEM   FROM CENMAN_RP_ELEMENTOS ELEM   WHERE ELEM.ID_REVISION = ?"
			, nBrowseMode
			, ResultSet.CONCUR_READ_ONLY
			);
		psMinMaxElementDate.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		// We have no errors
		boolean bOk = true;
		strError = new String();

		// Set Connections if no external Connection has been assigned
		if( !bSetConnection )
		{
			try
			{
				// Get Connections if no set by a reference.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_BUS_REVISION_DETAIL" );
			} // Try
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} // If

		return bOk;
	}

	/**
	 * The reference is dropped even if freeConnection throws, so the next open asks the pool
	 * again.
	 */
	private boolean closeConnections()
	{
		// Return Connections to Connection Pool
		boolean bOk = true;
		strError = new String();

		// Return assigned Connections if not assigned by a reference.
		if( !bSetConnection )
		{
			
			try { if( conndbcenman != null )
				refPool.freeConnection( "dbcenman", "CENMAN_RP_BUS_REVISION_DETAIL", conndbcenman ); }
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;

		} // If

		return bOk;
	}

	/**
	 * Block 0 binds the cost query and block 1 the date query, each with exactly one numeric
	 * String. Each String is parsed as a Double and truncated, so "42.9" binds 42. The two ids are
	 * passed separately, so they need not be equal.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Query ResultSets (QueryName + ResultSet)
			Vector vResultSetQuery;
			// Temporal ResultSet holder
			Vector vResultSetAux = new Vector(2);

			// Query Argument holder
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Argument length must match method query specs.
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			// Assign Bind Parameters
			psCostHoursReal.setLong( 1, new Double( (String)(vQueryArgument.get( 0 )) ).longValue() );

			// Add QueryName and ResultSet to Temporal ResultSet holder
			vResultSetQuery = new Vector(2);
			// Must match the first name getResultSet compares against.
			vResultSetQuery.add( 0, "CENMAN_RP_CALCULATE_COST_HOURS_REAL" );
			// Execute query and place ResultSet.
			vResultSetQuery.add( 1, psCostHoursReal.executeQuery() );
			// Add the first query holder
			vResultSetAux.add( 0, vResultSetQuery );

			// Query Argument holder
			Vector vMinMaxQueryArgument = (Vector)vArguments.get(1);
			// Argument length must match method query specs.
			if( vMinMaxQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			// Assign Bind Parameters
			psMinMaxElementDate.setLong( 1, new Double( (String)(vMinMaxQueryArgument.get( 0 )) ).longValue() );

			// Add QueryName and ResultSet to Temporal ResultSet holder
			Vector vMinMaxResultSetQuery = new Vector(2);
			// Must match the second name getResultSet compares against. This pair goes in slot 1.
			vMinMaxResultSetQuery.add( 0, "CENMAN_RP_REVISION_GET_MIN_MAX_ELEMENT_DATE" );
			// Execute query and place ResultSet.
			vMinMaxResultSetQuery.add( 1, psMinMaxElementDate.executeQuery() );
			// Add this query resultset.
			vResultSetAux.add( 1, vMinMaxResultSetQuery );

			// Add this resultset to general ResultSet holder.
			vResultSet = vResultSetAux;

			// Reached only after both queries ran. A failure in either leaves the previous
			// vResultSet in place.
			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			// If exception is already a GcqsQuerySystemException, then rethrow.
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}

}
