/*
 * Loads one spare-part group with its kit lines through a single read-only SQL query keyed by the
 * group id. init or an execute overload supplies one argument block. prepare obtains a pooled
 * connection unless setConnection gave one, then builds the statement. executeQuerys binds the id
 * and stores a name/ResultSet pair in vResultSet for getResultSet and getResults, and
 * closeStatements closes the statement and returns a pooled connection.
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

public class CENMAN_EM_WarehouseSparePartGroupDetail_Query implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Set by setConnection. While true, the open and close steps leave conndbcenman untouched
	 * instead of using the pool.
	 */
	private boolean	bSetConnection = false;

	private PreparedStatement groupStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;
	
	/**
	 * Only the method name and arguments are kept; the language and user values are not stored.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		// A null connection is ignored. A pooled one already held is freed before the caller's
		// connection replaces it.
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Before a successful execute, vResultSet is null and this throws NullPointerException.
		// Any other name raises NameNotFoundException with code 13.
		if( strQueryName.equals( "CENMAN_EM_WAREHOUSE_SPAREPART_GROUP_DETAIL" ) )
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Unlike the overload taking a method name, this path calls prepare without
			// closeStatements. The previous groupStatement is replaced without being closed here.
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws isf.util.GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing the statement ends the previous result set and frees a pooled connection,
			// which prepare then takes again.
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
			if( groupStatement != null )
				groupStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		groupStatement = null;

		// closeConnections runs only when the statement closed without error. It resets strError,
		// so the message reflects whichever step failed.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, checked before a connection is taken.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

// The only parameter is the group id. The (+) joins keep a group with no kit rows, or a kit row
// whose part is missing, with null part columns. The element join is inner, so a group whose
// ID_NODO matches no element returns no rows.
String sqlGrupo = "SELECT DISTINCT  " + 
" CENMAN_REPUESTO.ID_RPTO ,  " + 
" CENMAN_REPUESTO.COD_RPTO ,  " + 
" CENMAN_REPUESTO.DES_RPTO ,  " + 
" CENMAN_REPUESTO.DES_RPTO_ALT,  " + 
" CENMAN_RPTO_KIT.OPTIMIST_LOCK AS OPTIMIST_LOCK_KIT ,  " + 
" CENMAN_RPTO_KIT.ID_KIT ,  " + 
" CENMAN_RPTO_KIT.CANTIDAD ,   " + 
" CENMAN_GRUPO_RPTO.COD_GRUPO ,  " + 
" CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,  " + 
" CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO ,  " + 
" CENMAN_GRUPO_RPTO.OPTIMIST_LOCK ,  " + 
" CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,  " + 
" CENBDE_V_ELEMENTOS.NOM_FUNCIONAL  " + 
" FROM CENMAN_RPTO_KIT , CENMAN_REPUESTO , CENMAN_GRUPO_RPTO , CENBDE_V_ELEMENTOS  " + 
" WHERE  " + 
" CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = ? AND  " + 
" CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =CENMAN_GRUPO_RPTO.ID_NODO AND  " + 
" CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO AND  " + 
" CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_RPTO_KIT.ID_RPTO";
		groupStatement = conndbcenman.prepareStatement( sqlGrupo, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
		// Zero means no row limit in JDBC.
		groupStatement.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				// Reuses a connection still held from an earlier prepare.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_WarehouseSparePartGroupDetail_Query" );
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
				// A caller-supplied connection is not freed here. A pooled one is returned, and
				// the field is cleared even if freeing failed.
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_EM_WarehouseSparePartGroupDetail_Query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			double dTemp;
			// Built locally and assigned to vResultSet only after the query succeeds, so a failure
			// leaves the previous vResultSet unchanged.
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector)vArguments.get( 0 );

			if( vQueryArgument.size() != 1 )
				throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			// The id arrives as a String, parsed as a double and truncated, so "42.9" binds 42.
			// Parse or cast errors become code -2 and a wrong argument count code 1.
			dTemp = new Double( (String)(vQueryArgument.get( 0 ) ) ).doubleValue();
			groupStatement.setLong( 1, (long)dTemp );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENMAN_EM_WAREHOUSE_SPAREPART_GROUP_DETAIL" );

			vResultSetQuery.add( 1, groupStatement.executeQuery() );

			vResultSetAux.add( 0, vResultSetQuery );
			//------------ Fin de la query: CENMAN_EM_WAREHOUSE_SPAREPART_GROUP_DETAIL ------------//


			vResultSet = vResultSetAux;
		}
		catch( java.sql.SQLException sqlex )
		{
			// SQL errors from binding or running the query become code -1.
			throw new isf.util.GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( isf.util.GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.lang.Exception ex )
		{
			throw new isf.util.GcqsQuerySystemException( -2L, ex.toString() );
		}

		return true;
	}
}
