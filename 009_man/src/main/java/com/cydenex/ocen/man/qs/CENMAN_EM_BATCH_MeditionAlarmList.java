/*
 * Runs one read-only query that lists inventory items whose maintenance record has
 * FLG_ALARMA_PUNTOS_MED = 1, giving each item's current measured value beside its red and amber
 * maximum and minimum thresholds. A caller either calls init and then execute(), or calls execute
 * with a method name and an argument vector, which first closes the previous statement. prepare
 * checks the argument blocks, takes a connection from the pool unless setConnection supplied one,
 * and builds the statement. executeQuerys then runs it and stores a one-slot vector of [name,
 * ResultSet] pairs, which getResultSet and getResults read. closeStatements closes the statement
 * and, in pooled mode, returns the connection to the pool.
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

public class CENMAN_EM_BATCH_MeditionAlarmList implements IExecutorMethod
{
    /************************** PRIVATE MEMBERS *************************************************************/
	private String strError						= null;
	private String strMethodName				= null;
    private Vector vArguments					= null;
    private Vector vResultSet					= null;
    /**
     * Set once a caller supplies the connection; from then on openConnections and closeConnections
     * leave it alone, so the caller owns it.
     */
    private boolean bSetConnection				= false;
	private PreparedStatement psAlarmList			= null;
	private Pool refPool 						= Pool.getInstance();
	private Connection conndbcenman					= null;
	/************************** PUBLIC METHODS **************************************************************/

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the executor stays in pooled mode.
		if( conn != null )
		{
			// Returns any pooled connection held so far before switching to the caller's
			// connection; a failure here is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// There is one entry for the single query, and 0 matches setMaxRows(0) in prepare, which
		// JDBC treats as no row limit.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return( vMaxNumberOfRecords );
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Only this name is known; it maps to slot 0 of vResultSet, whose element 1 is the
		// ResultSet. Before a successful execute, vResultSet is null and this throws a
		// NullPointerException.
		if( strQueryName.equals("CENMAN_BATCH_MEDITION_ALARM_LIST") )
			return( (ResultSet) ( (Vector) vResultSet.get(0) ).get(1) );
		// Any other name, including one that differs only in case, gives code 13.
		throw new NameNotFoundException( 13 , strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return ( executeQuerys() );
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and, in pooled mode, returns the connection, which
			// prepare reopens. A failure here surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return( executeQuerys() );
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1 , ex.toString() );
		}
	}

	public Vector getResults()
	{
		return( vResultSet );
	}

	public void closeStatements() throws SQLException
	{
		// Reset so the message holds only errors from this call.
		strError = new String();
		boolean bError = false;
		try
		{
			if( psAlarmList != null )
				psAlarmList.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAlarmList = null;
		// Because of short-circuit evaluation, this throws if the statement failed to close, or if
		// it closed but the connection could not be returned.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	/************************** END PUBLIC METHODS **********************************************************/

	/************************** PRIVATE METHODS *************************************************************/
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Needs exactly one argument block, one for each query; otherwise it fails with code 6.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		if( !openConnections() ) throw new SQLException( strError );
		psAlarmList = conndbcenman.prepareStatement(
														"SELECT CENMAN_INV_ALARM_PUNTOS_MED.ID_SECUENCIAL_INVENTARIO , " +
														"  CENBDM_V_MEDIDAS.VALOR , " +
														"  CENMAN_INV_ALARM_PUNTOS_MED.VAL_MAX_ROJ , " +
														"  CENMAN_INV_ALARM_PUNTOS_MED.VAL_MAX_AMA , " +
														"  CENMAN_INV_ALARM_PUNTOS_MED.VAL_MIN_ROJ , " +
														"  CENMAN_INV_ALARM_PUNTOS_MED.VAL_MIN_AMA " +
														"  FROM CENMAN_INV_ALARM_PUNTOS_MED , CENMAN_INV_MANTENIMIENTO , CENBDM_V_MEDIDAS " +
														"  WHERE CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO=CENMAN_INV_ALARM_PUNTOS_MED.ID_SECUENCIAL_INVENTARIO " +
														"  AND CENMAN_INV_ALARM_PUNTOS_MED.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA " +
														"  AND CENMAN_INV_MANTENIMIENTO.FLG_ALARMA_PUNTOS_MED=1",
														nBrowseMode , ResultSet.CONCUR_READ_ONLY
													 );
		psAlarmList.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				// A pooled connection still held from an earlier execute() is reused rather than
				// fetched again.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_BATCH_MeditionAlarmList" );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return( bOk );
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
					refPool.freeConnection( "dbcenman", "CENMAN_EM_BATCH_MeditionAlarmList", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return( bOk );
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			int inVec = 0;
			Vector vQueryArgument = (Vector) vArguments.get( inVec );
			// The query has no placeholders, so its block must be an empty Vector; any other size
			// gives code 1.
			if( vQueryArgument.size() !=  0 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add(0,"CENMAN_BATCH_MEDITION_ALARM_LIST" );
			vResultSetQuery.add(1,psAlarmList.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			// vResultSet is replaced only after the query succeeds, so a failure leaves the
			// earlier results in place.
			vResultSet = vResultSetAux;
			return( true );
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException( -1 , sqlex.toString() );
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Unexpected errors, such as a block that is not a Vector (ClassCastException), map to
			// code -2, while SQL errors map to -1.
			throw new GcqsQuerySystemException( -2 , ex.toString() );
		}
	}
}
