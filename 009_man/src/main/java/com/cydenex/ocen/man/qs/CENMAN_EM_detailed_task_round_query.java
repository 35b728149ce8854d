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
 * Runs one query that lists the tasks of a single ID_RONDA and returns them under the name
 * CENMAN_EM_DETAILED_TASK_ROUND_QUERY. The connection comes from the dbcenman pool unless the
 * caller supplies one through setConnection.
 */
public class CENMAN_EM_detailed_task_round_query implements IExecutorMethod
{
	private String				strError				= null;
	private String				strMethodName			= null;
	private Vector				vArguments				= null;
	private Vector				vResultSet				= null;

	private boolean				bSetConnection			= false;
	private String				strLanguageUser			= null;

	private PreparedStatement	ps0						= null;
	private Pool				refPool					= Pool.getInstance( );
	private Connection			conndbcenman			= null;


	/**
	 * Método que inicializa el generador
	 *
	 * @param strMethod                 Nombre del método del generador que se desea ejecutar
	 * @param vArgumentValues           Vector de vectores de Strings
	 * @param lUserId                   Identificador del usuario
	 * @param lProfileId                Identificador del perfil asignado al usuario
	 * @param strLanguage               Lenguaje utilizado por el usuario
	 * @param strCountry                País en el que reside el usuario
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased value is what prepare substitutes into the
		// SQL.
		strLanguageUser = strLanguage.toUpperCase( );
		vArguments = vArgumentValues;
	}

	/**
	 * A non-null connection replaces any pool connection, which is released first. After that the
	 * pool is never used again and the caller keeps ownership of the connection. A null argument
	 * is ignored.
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
	 * @param strQueryName          Nombre asignado a la query
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// The name must match exactly, including case. vResultSet stays null until a query has run
		// successfully.
		if( strQueryName.equals( "CENMAN_EM_DETAILED_TASK_ROUND_QUERY" ) )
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
	 * @param nBrowseMode           Tipo de recorrido
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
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
	 * @param strMethod             Nombre del método
	 * @param vArgumentsParam       Valores de todos los parámetros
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
	 * @param strMethod             Nombre del método
	 * @param vArgumentsParam       Valores de todos los parámetros
	 * @param nBrowseMode           Tipo de recorrido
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
			throw new SQLException(strError);
	}

	/**
	 * Método que prepara las sentencias para ejecutarlas
	 *
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken0 = null;

		// Exactly one argument block is expected, one per query.
		if( vArguments.size( ) != 1 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

		if( !openConnections( ) )
			throw new SQLException( strError );

		// NUM_TAREA gets a dash before its last two characters, e.g. "123405" becomes "1234-05".
		// ORDER BY uses the qualified raw column, not the alias.
		sQueryToken0 =   "SELECT "+
						 "  ID_TAREA , "+
						 "  CONCAT ( CONCAT ( SUBSTR ( NUM_TAREA , 1 , LENGTH ( NUM_TAREA ) -2 ) , '-' ) , SUBSTR ( NUM_TAREA , -2 , 2 ) ) AS NUM_TAREA , "+
						 "  CENMAN_EM_RONDA_TAREAS.DES_TAREA AS NOMBRE , "+
						 "  CENMAN_EM_RONDA_TAREAS.DES_TAREA_X AS DESCRIPCION , "+
						 "  CENMAN_EM_RONDA_TAREAS.FEC_PREV_INICIO_TS , "+
						 "  CENMAN_EM_RONDA_TAREAS.FEC_PREV_FINAL_TS , "+
						 "  CENMAN_EM_RONDA_TAREAS.FEC_REAL_INICIO_TS , "+
						 "  CENMAN_EM_RONDA_TAREAS.FEC_REAL_FINAL_TS , "+
						 "  CENMAN_EM_RONDA_TAREAS.FLG_PREFERENTE , "+
						 "  CENMAN_EM_RONDA_TAREAS.AVANCE "+
						"  FROM "+
						 "  CENMAN_EM_RONDA_TAREAS "+
						"  WHERE "+
						 "  CENMAN_EM_RONDA_TAREAS.ID_RONDA=? "+
						"  ORDER BY CENMAN_EM_RONDA_TAREAS.NUM_TAREA";

		// Every LAN_i18N token in the SQL is replaced by the user's upper-cased language from
		// init.
		sQueryToken0 = replaceLanguage( sQueryToken0,"LAN_i18N", strLanguageUser );

		ps0 = conndbcenman.prepareStatement( sQueryToken0 , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// JDBC treats 0 as no row limit.
		ps0.setMaxRows( 0 );
	}

	/**
	 * Sustituye todas las apariciones de aOldPattern en aInput por aNewPattern
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern would match at every index without advancing, so the loop would never
		// end. The input is returned as is.
		if( aOldPattern.equals( "" ) )
		{
			return aInput;
		}

		final StringBuffer result = new StringBuffer( );

		int startIdx = 0;
		int idxOld = 0;

		// Matches are taken left to right without overlap, so replacing "aa" with "b" in "aaa"
		// gives "ba".
		while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
		{
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length( );
		}

		// This appends the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring( startIdx ) );

		return result.toString( );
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
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_detailed_task_round_query" );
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
					refPool.freeConnection( "dbcenman", "CENMAN_EM_detailed_task_round_query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk = false;
			}
			// This is cleared even if freeing failed, so the next open fetches a fresh connection.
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

			// The argument is parsed as a double and truncated, so "7.8" binds 7. A non-numeric,
			// null or non-String value ends with code -2.
			ps0.setLong( 1, new Double((String)vQueryArgument.get( 0 )).longValue( ) );

			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_EM_DETAILED_TASK_ROUND_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

			// This is set only on success, so a failed run keeps the previous results.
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
