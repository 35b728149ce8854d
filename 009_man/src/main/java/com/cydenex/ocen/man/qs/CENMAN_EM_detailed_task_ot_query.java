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
 * Runs one query that lists the tasks of a single ID_OT and returns them under the name
 * CENMAN_EM_DETAILED_TASK_OT_QUERY. The connection comes from the dbcenman pool unless the caller
 * supplies one through setConnection.
 */
public class CENMAN_EM_detailed_task_ot_query implements IExecutorMethod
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
	 * openConnections and closeConnections leave conndbcenman alone, so the caller keeps ownership
	 * of it. A null argument is ignored.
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
		// succeeds, so calling this before a successful execute fails.
		if( strQueryName.equals( "CENMAN_EM_DETAILED_TASK_OT_QUERY" ) )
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
		// SQL errors from prepare or the query are rethrown with code -1. Query-system errors pass
		// through unchanged.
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
		// ps0 is cleared even when close failed, so the next call does not try to close it again.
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
		
		if( ps0 != null )
		{
			ps0.close( );
			ps0 = null;
		}
		
		
		// NUM_TAREA is shown with a dash before its last two characters, e.g. "123405" becomes
		// "1234-05". Ordering uses the qualified raw column, not this alias. The rows are
		// read-only and use the requested browse mode.
		ps0 = conndbcenman.prepareStatement(
							"SELECT "+
							 "  ID_TAREA , "+
							 "  CONCAT ( CONCAT ( SUBSTR ( NUM_TAREA , 1 , LENGTH ( NUM_TAREA ) -2 ) , '-' ) , SUBSTR ( NUM_TAREA , -2 , 2 ) ) AS NUM_TAREA , "+
							 "  CENMAN_EM_OT_TAREAS.DES_TAREA AS NOMBRE , "+
							 "  CENMAN_EM_OT_TAREAS.DES_TAREA_X AS DESCRIPCION , "+
							 "  CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS , "+
							 "  CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS , "+
							 "  CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS , "+
							 "  CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS , "+
							 "  CENMAN_EM_OT_TAREAS.FLG_PREFERENTE , "+
							 "  CENMAN_EM_OT_TAREAS.AVANCE "+
							"  FROM "+
							 "  CENMAN_EM_OT_TAREAS "+
							"  WHERE "+
							 "  CENMAN_EM_OT_TAREAS.ID_OT=? "+
							"  ORDER BY CENMAN_EM_OT_TAREAS.NUM_TAREA",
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
				// it.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_detailed_task_ot_query" );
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
					refPool.freeConnection( "dbcenman", "CENMAN_EM_detailed_task_ot_query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
			// This is cleared even if freeing failed, so the next openConnections asks the pool
			// for a fresh one.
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
			
			// The single argument is a String parsed as a double and truncated, so "42" gives 42
			// and "42.9" gives 42. A non-numeric, null or non-String value lands in the generic
			// catch with code -2.
			ps0.setLong( 1, new Double((String)vQueryArgument.get( 0 )).longValue( ) );
			
			
			// The result is a one-element vector holding [query name, ResultSet]. getResultSet
			// checks that name.
			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_DETAILED_TASK_OT_QUERY" );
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
