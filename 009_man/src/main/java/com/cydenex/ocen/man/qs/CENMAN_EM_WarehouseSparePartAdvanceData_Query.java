/*
 * Runs one SQL query that lists spare parts from CENMAN_REPUESTO, joined to CENMAN_RPTO_NODO for
 * one node and limited to a caller-given list of part ids. Each row carries per-warehouse values,
 * group data and the manufacturer description. prepare checks the four arguments, builds the SQL
 * with one placeholder per listed id and binds every value. executeQuerys only runs the ready
 * statement and stores the open ResultSet for getResultSet or getResults. closeStatements must
 * follow to close the statement, which also closes that ResultSet, and to release a pooled
 * connection.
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

public class CENMAN_EM_WarehouseSparePartAdvanceData_Query implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller supplied a connection; after that the open and close helpers neither
	 * fetch nor free it, so the caller owns it.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Frees a pooled connection first, since once the flag is set closeConnections skips
			// the pool; a null argument is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return( vMaxNumberOfRecords );
	}

	public ResultSet getResultSet( String strQueryName )
			throws NameNotFoundException
	{
		// vResultSet holds a single pair [query name, ResultSet], so index 0 then 1 is the result;
		// it is null until an execute succeeds.
		if( strQueryName.equals( "CENMAN_EM_WAREHOUSE_SPAREPART_ADVANCEDATA_QUERY" ) )
			return( ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) );

		throw new NameNotFoundException( 13L,
		                                 strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode )
			throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );

			return( executeQuerys() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L,
			                                    ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )
			throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
			throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement, and with it the previously returned ResultSet, and
			// frees a pooled connection before the new arguments are used.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			return( executeQuerys() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L,
			                                    ex.toString() );
		}
	}

	public Vector getResults()
	{
		return( vResultSet );
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( ps0 != null ) ps0.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// Short-circuit: when closing the statement failed, the connection is not released and the
		// statement's message is thrown.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException,
			GcqsQuerySystemException
	{
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L,
			                                    "Arguments blocks and number queries do not match" );

		if( !openConnections() )
			throw new SQLException( strError );

		Vector vQueryArgument;
		vQueryArgument = ( Vector ) vArguments.get( 0 );
		// Expected order: value for the first COD_ALMACEN subquery, value for the second, a
		// String[] of ID_RPTO values, then the ID_NODO value.
		if( vQueryArgument.size() != 4 )
			throw new GcqsQuerySystemException( 1L,
			                                    "Invalid number of arguments" );

		String strSQL0;
		int nIndex = -1;
		// tells which kind of value was expected when a ClassCastException occurs
		boolean bArrayExpected = false;
		try
		{
			nIndex++;
			bArrayExpected = false;
			String strArg0 = ( String ) vQueryArgument.get( nIndex );

			nIndex++;
			bArrayExpected = false;
			String strArg1 = ( String ) vQueryArgument.get( nIndex );

			nIndex++;
			bArrayExpected = true;
			String[] astrArg2 = ( String[] ) vQueryArgument.get( nIndex );
			// An empty array would produce "IN (  )", which is not valid SQL, so it is rejected
			// before any SQL is built.
			if( astrArg2.length == 0 )
				throw new GcqsQuerySystemException( 19L,
				                                    "Empty arrays not allowed" );

			nIndex++;
			bArrayExpected = false;
			String strArg3 = ( String ) vQueryArgument.get( nIndex );

			// Builds one placeholder per id, so three ids give "? , ? , ?" inside the IN list.
			StringBuffer sbInList = new StringBuffer();
			for( int i = 0; i < astrArg2.length; i++ )
			{
				if( i > 0 ) sbInList.append( " , " );
				sbInList.append( "?" );
			}

			// NVL turns a missing CENMAN_RPTO_ALMACEN row into 0 for PTO_PEDIDO and STOCK.
			// ROWNUM<2 keeps the GRUPO_REPUESTO subquery to one row so it stays a single value.
			strSQL0 =
					"SELECT DISTINCT   CENMAN_REPUESTO.ID_RPTO ,   CENMAN_REPUESTO.COD_RPTO_ALT ,   NVL ( ( SELECT CENMAN_RPTO_ALMACEN.PTO_PEDIDO FROM CENMAN_RPTO_ALMACEN WHERE CENMAN_RPTO_ALMACEN.ID_RPTO=CENMAN_REPUESTO.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN=? ) , 0 ) AS PTO_PEDIDO ,   NVL ( ( SELECT CENMAN_RPTO_ALMACEN.STOCK FROM CENMAN_RPTO_ALMACEN WHERE CENMAN_RPTO_ALMACEN.ID_RPTO=CENMAN_REPUESTO.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN=? ) , 0 ) AS STOCK ,    ( SELECT COUNT ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT WHERE ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) ) AS NUM_GRUPOS ,    ( SELECT CENMAN_GRUPO_RPTO.COD_GRUPO FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT WHERE ( ROWNUM<2 ) AND ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + ) ) ) AS GRUPO_REPUESTO ,   CENMAN_RPTO_NODO.DES_NODAL ,   CENMAN_RPTO_NODO.REF_FABRICANTE ,   CENMAN_RPTO_NODO.COD_INDISPONIBILIDAD AS INDISPONIBILIDAD ,   CENMAN_RPTO_NODO.PLANO_REP ,   CENMAN_RPTO_NODO.PLANO_AF ,   CENMAN_RPTO_NODO.MODELO ,   CENMAN_RPTO_NODO.INTERCAMBIABLES ,   CENMAN_RPTO_NODO.MATERIAL ,   NVL ( CENMAN_RPTO_NODO.INSTALADO_PLANTA , 0 ) AS INSTALADO_PLANTA ,   CENMAN_RPTO_NODO.OBSERVACIONES ,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION AS FABRICANTE FROM CENBDT_V_FABRICANTE WHERE CENBDT_V_FABRICANTE.CODIGO = CENMAN_RPTO_NODO.REF_FABRICANTE ) AS FABRICANTE   FROM   CENMAN_REPUESTO ,   CENMAN_RPTO_NODO   WHERE    ( CENMAN_REPUESTO.ID_RPTO IN ( "
					+ sbInList.toString()
					+ " ) )   AND ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO )   AND ( CENMAN_RPTO_NODO.ID_NODO = ? )   ORDER BY COD_RPTO_ALT ASC";

			ps0 =
					conndbcenman.prepareStatement( strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

			// Binding follows placeholder order in the SQL: with three ids, parameters 1 and 2 are
			// the COD_ALMACEN values, 3 to 5 are the ids and 6 is ID_NODO, so the total is the
			// array length plus 3.
			int nParam = 1;
			ps0.setString( nParam++, strArg0 );
			ps0.setString( nParam++, strArg1 );
			for( int i = 0; i < astrArg2.length; i++ )
				ps0.setString( nParam++, astrArg2[ i ] );
			ps0.setString( nParam++, strArg3 );

			ps0.setMaxRows( 0 );
		}
		catch( ClassCastException ex )
		{
			// Only the casts in the try can raise this; bArrayExpected was set just before the
			// cast that failed, so the message names the kind of value expected.
			throw new GcqsQuerySystemException( bArrayExpected
			                                   ? 11L
			                                   : 12L,
			                                    ( bArrayExpected
			                                    ? "An array value"
			                                    : "A primitive value" )
			                                    + " was expected" );
		}
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_WarehouseSparePartAdvanceData_Query" );
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} // end of if(!setConn)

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
				// Connections are freed under the same pool name and requester label used to get
				// them in openConnections.
				if( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_EM_WarehouseSparePartAdvanceData_Query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		} // end of if(!setConn)

		return( bOk );
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vResultSetQuery;

			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_WAREHOUSE_SPAREPART_ADVANCEDATA_QUERY" );
			// The ResultSet stays open after this returns and is only closed through
			// closeStatements.
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			vResultSet = vResultSetAux;
			return( true );
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L,
			                                    sqlex.toString() );
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L,
			                                    ex.toString() );
		}
	}
}
