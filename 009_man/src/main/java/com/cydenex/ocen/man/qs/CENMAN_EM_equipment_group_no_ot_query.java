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
 * Runs one query that lists the inventory entries of a single ID_AGRUPACION with their functional
 * code, functional name and inventory code. The result is returned under the name
 * CENMAN_EM_EQUIPMENT_GROUP_NO_OT_QUERY.
 */
public class CENMAN_EM_equipment_group_no_ot_query implements IExecutorMethod
{
	private String			strError				= null;
	private String			strMethodName			= null;
	private Vector			vArguments				= null;
	private Vector			vResultSet				= null;

	private boolean			bSetConnection			= false;

	private PreparedStatement	ps0 = null;
	private Pool			refPool			= Pool.getInstance( );
	private Connection		conndbcenman	= null;



	/**
	 * Método que inicializa el generador
	 *
	 * @param strMethod				Nombre del método del generador que se desea ejecutar
	 * @param vArgumentValues		Vector de vectores de Strings
	 * @param lUserId					Identificador del usuario
	 * @param lProfileId			Identificador del perfil asignado al usuario
	 * @param strLanguage			Lenguaje utilizado por el usuario
	 * @param strCountry			País en el que reside el usuario
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * A non-null connection replaces any pool connection, which is released first. From then on
	 * the class never frees it, so the caller owns it. A null argument is ignored.
	 */
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			closeConnections( );
			conndbcenman = conn;
			bSetConnection = true;
		}
	}



	/**
	 * Método que devuelve un vector con el número máximo de registros de cada query
	 *
	 * @return Vector
	 */
	public Vector getMaxNumberOfRecords( )
	{
		// There is one entry because the class runs a single query. The 0 matches setMaxRows(0) in
		// prepare.
		Vector vMaxNumberOfRecords = new Vector( 1 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}



	/**
	 * Método que devuelve el resultado de la query
	 *
	 * @param strQueryName			Nombre asignado a la query
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// The name must match exactly, including case. vResultSet stays null until executeQuerys
		// succeeds.
		if( strQueryName.equals( "CENMAN_EM_EQUIPMENT_GROUP_NO_OT_QUERY" ) )
			return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 );
		else
			throw new NameNotFoundException( 13, strQueryName );
	}



	/**
	 * Método que ejecuta el generador con recorrido hacia delante
	 *
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute( ) throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}



	/**
	 * Método que ejecuta el generador indicando el tipo de recorrido
	 *
	 * @param nBrowseMode			Tipo de recorrido
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		// SQL errors are rethrown with code -1. Query-system errors pass through unchanged.
		try
		{
			prepare( nBrowseMode );
			return executeQuerys( );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}



	/**
	 * Método que ejecuta el generador con recorrido hacia delante indicando método y valores de los parámetros
	 *
	 * @param strMethod				Nombre del método
	 * @param vArgumentsParam		Valores de todos los parámetros
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}



	/**
	 * Método que ejecuta el generador indicando método, valores de los parámetros
	 * y tipo de recorrido
	 *
	 * @param strMethod				Nombre del método
	 * @param vArgumentsParam		Valores de todos los parámetros
	 * @param nBrowseMode			Tipo de recorrido
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements( );
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys( );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString( ) );
		}
	}


	/**
	 * Método que devuelve los resultados
	 *
	 * @return Vector
	 */
	public Vector getResults( )
	{
		return vResultSet;
	}


	/**
	 * Método que cierra las sentencias anteriormente creadas
	 *
	 * @exception SQLException
	 */
	public void closeStatements( ) throws SQLException
	{
		strError = new String( );
		boolean bError = false;

		try
		{
			if( ps0 != null )
				ps0.close( );
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError = true;
		}
		// ps0 is cleared even when close failed, so a repeated call does not close it twice.
		ps0 = null;

		if( bError || !closeConnections( ) )
			throw new SQLException( strError );
	}

	/**
	 * Método que prepara las sentencias para ejecutarlas
	 *
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is expected, one per query.
		if( vArguments.size( ) != 1 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

		if( !openConnections( ) )
			throw new SQLException( strError );


		// The joins are inner joins, so a grouping row with no matching element or inventory entry
		// is left out. DISTINCT drops duplicate rows the joins produce. Rows are read-only and
		// ordered by NUM_ORDEN, then COD_FUNCIONAL.
		ps0 = conndbcenman.prepareStatement(
							"SELECT DISTINCT "+
							 "  CENMAN_INV_AGRUP_INVENTARIO.NUM_ORDEN , "+
							 "  CENMAN_INV_AGRUP_INVENTARIO.OPTIMIST_LOCK , "+
							 "  CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION , "+
							 "  CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS , "+
							 "  CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO , "+
							 "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
							 "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
							 "  CENBDE_V_INVENTARIO.COD_INVENTARIO "+
							"  FROM CENMAN_INV_AGRUP_INVENTARIO , CENBDE_V_ELEMENTOS , CENBDE_V_INVENTARIO "+
							"  WHERE "+
							 "  CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = ? AND "+
							 "  CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
							 "  AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "+
							"  ORDER BY NUM_ORDEN , COD_FUNCIONAL",
							 nBrowseMode,
							 ResultSet.CONCUR_READ_ONLY );

		// JDBC treats 0 as no row limit.
		ps0.setMaxRows( 0 );

	}

	/**
	 * Método que abre las conexiones a base de datos
	 *
	 * @return boolean
	 */
	private boolean openConnections( )
	{
		boolean bOk = true;

		strError = new String( );
		if( !bSetConnection )
		{
			try
			{
				// An open connection is reused across executions until closeConnections releases
				// it. The same pool name and class name are passed to freeConnection.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_equipment_group_no_ot_query" );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}



	/**
	 * Método que cierra las conexiones a base de datos
	 *
	 * @return boolean
	 */
	private boolean closeConnections( )
	{
		boolean bOk = true;

		strError = new String( );
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_EM_equipment_group_no_ot_query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
			// This is cleared even if freeing failed, so the next open asks the pool for a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}



	/**
	 * Método que ejecuta las queries
	 *
	 * @exception GcqsQuerySystemException
	 */
	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		// Error codes are 1 for a wrong argument count, -1 for SQL errors and -2 for anything
		// else.
		try
		{
			Vector vResultSetQuery;
			Vector vQueryArgument;
			Vector vResultSetAux = new Vector( 1 );


			vQueryArgument = (Vector) vArguments.get( 0 );
			if( vQueryArgument.size( ) != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			// The ID_AGRUPACION argument is parsed as a double and truncated, so "15.0" binds 15.
			// A non-numeric, null or non-String value ends with code -2.
			ps0.setLong( 1, new Double((String)vQueryArgument.get( 0 )).longValue( ) );


			// The result is a one-element vector holding [query name, ResultSet]. getResultSet
			// checks that name.
			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_EQUIPMENT_GROUP_NO_OT_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );


			// This is assigned only after the query ran, so a failure leaves the previous results
			// in place.
			vResultSet = vResultSetAux;


			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString( ) );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString( ) );
		}
	}
}
