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
 * Runs one query listing the elements under a start element, with their technical group. The
 * result is kept as a single block under the query name.
 */
public class CENMAN_EM_NodeListForTechGroup_Query implements IExecutorMethod {

	private	String					strError;
	/** Name of the method */
	private	String					strMethodName;
	/** Vector of arguments to pass the executed query ( method ).  */
	private	Vector					vArguments;
	/** Result set of executed query ( method ).  */
	private	Vector					vResultSet;
	/** Boleano para saber si las conexiones han sido pasadas desde fuera */
	private	boolean					bSetConnection;

	private	PreparedStatement	preparedStatement;
	/**Reference to the pool */
	private	Pool							refPool	=	Pool.getInstance();
	/* Connection reference */
	private Connection				conndbcenman	=	null;	// --- dbcenman


	public void init ( String		strMethod,
					Vector			vArgumentValues,
					long			lUserId,
					String			strUserName,
					long			lProfileId,
					String			strLanguage,
					String			strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection ( Connection	conn )
	{
		// A null connection is ignored. Otherwise any pool connection is returned first, and from
		// then on this instance never uses the pool.
		if(conn != null)
		{
			/* cerramos las conexiones con la pool */
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords( )
	{
		Vector vMaxNumberOfRecords 	= new Vector ( 1 );

		// One entry of 0, matching setMaxRows(0), which in JDBC means no row limit.
		vMaxNumberOfRecords.add ( 0, new Integer ( 0 ) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		ResultSet					rs;
		// Only this name is served. Execute must have succeeded first, otherwise vResultSet is
		// null.
		if ( strQueryName.equals("CENMAN_EM_NODE_LIST_FOR_TECH_GROUP_QUERY") )
		  rs = ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 );
		else // Error
		  throw new NameNotFoundException(13L, strQueryName);

		return rs;
	}

	/**
	 * Executes the queries the present object. Executes the queries declared in the
	 * constructor ResultSet.TYPE_FORWARD_ONLY - ResultSet.CONCUR_READ_ONLY.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries the present object. Executes the queries declared in the
	 * constructor ResultSet.CONCUR_READ_ONLY and indefined type browseMode
	 */
	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Inicializar los argumentos
			prepare(browseMode);
			//REALIZA LA LLAMADA A LA QUERY PARA OBTENER EL RESULTSET
			return executeQuerys ( );
		}
		catch(GcqsQuerySystemException e)
		{
			// Rethrown unchanged so its own error code is not replaced by -1.
			throw e;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}

	}

	/**
	 * Executes the queries ResultSet.TYPE_FORWARD_ONLY - ResultSet.CONCUR_READ_ONLY.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries the present object.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam, int browseMode) throws GcqsQuerySystemException
	{
		// Releases the previous statement and pool connection before prepare opens new ones.
		try
		{
			//cerrar los statements
			closeStatements();

			//Inicializar los argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(browseMode);

			return executeQuerys ( );
		}
		catch(GcqsQuerySystemException e)
		{
			throw e;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
	}

	/**
	 * Get the result set of the present instance.
	 */
	public Vector getResults( )
	{
		return ( vResultSet );
	}

	/**
	 * Close the <code>PreparedStatement</code> resources.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError;
		//Inicializar variables usadas
		strError = new String();
		bError = false;

		try
		{
			/* Primero cerramos los statements */
			if(preparedStatement != null)
				preparedStatement.close();


		}
		catch (SQLException sqlex)
		{

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		//Se pone la referencia a nulo
		preparedStatement = null;

		/* Cerrar todas las conexiones con la pool*/
		if(bError || !closeConnections())
		{
			// Thrown when either the statement close or the connection release failed. The
			// statement reference is already null either way.
			throw new SQLException(strError);
		}
	}

	/*===  M E T O D O S   L O C A L E S  ===================================================*/

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{
		//vamos con las consultas
		if ( vArguments.size( ) != 1 )
		{
			// Exactly one argument block is allowed, one per query.
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		//Realizamos la conexion con la pool
		if(!openConnections())
		{
			throw new SQLException(strError);
		}

		//Preparamos la transaccion
		preparedStatement = conndbcenman.prepareStatement ( "SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
				 ",   CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO " + 
 				 "   FROM " +
                 "CENBDE_V_ELEMENTOS " + 
                 "," +
                 "    CENMAN_INV_MANTENIMIENTO " + 
                 "   WHERE " + 
                 "   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN " + 
 				 "   ( SELECT ID_SECUENCIAL_ELEMENTOS " +
				 "   FROM  " +
				 " CENBDE_V_ELEMENTOS " +
				 "  START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
				 "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " +
                 "  AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) " +
                 "  AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO =? OR 0=? ) " +
                 "  AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0=? ) " +
                 "  ORDER BY COD_FUNCIONAL", browseMode, ResultSet.CONCUR_READ_ONLY );

		// Setting the maximum number of rows to returs by the method
		preparedStatement.setMaxRows ( 0 );
	}

	/**
	 * Realiza las conexiones necesarias con la pool
	 * @return	Devuelva true si se ha realizado la conexion y false en caso de error
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			/* Conectamos con la base de datos */
			try
			{
				if ( conndbcenman == null )
					conndbcenman		= 	refPool.getConnection("dbcenman", "CENMAN_EM_NodeListForTechGroup_Query");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		/* Devolvemos el resultado */
		return bOk;
	}

	/**
	 * Libera la conexion con la pool
	 * @return		Devuelve true si el cierre ha sido correcto y false si ha ocurrido
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			/* Liberamos la conexiones con la pool */
			try
			{
				// The reference is cleared even when the release fails, so the next open asks the
				// pool again. A connection passed in through setConnection is never released here;
				// the caller owns it.
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_NodeListForTechGroup_Query", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman		= null;
		}

		/* Devolvermos el resultado */
		return bOk;
	}

	/**
	 * This method makes the deffined JDBC calls passing the vector of arguments "vArguments".
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );

			Vector vQueryArgument = ( Vector ) vArguments.get ( 0 );

			// The block must hold exactly four String values, in parameter order.
			if ( vQueryArgument.size( ) != 4 )
			{
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			}

			// Numbers pass through Double and are truncated, so "12.0" and "12.9" both bind 12.
			// Non-numeric or null text raises a runtime exception that is mapped to code -2 below.
			preparedStatement.setLong ( 1, new Double ( ( String ) vQueryArgument.get ( 0 ) ).longValue( ));
			preparedStatement.setString ( 2, ( String ) vQueryArgument.get ( 1 ) );
			preparedStatement.setLong ( 3, new Double ( ( String ) vQueryArgument.get ( 2 ) ).longValue( ));
			preparedStatement.setLong ( 4, new Double ( ( String ) vQueryArgument.get ( 3 ) ).longValue( ));

			Vector vResultSetQuery = new Vector ( 2 );

			vResultSetQuery.add ( 0, "CENMAN_EM_NODE_LIST_FOR_TECH_GROUP_QUERY");
			// The ResultSet stays open until closeStatements closes its statement, which under
			// JDBC also closes it.
			vResultSetQuery.add ( 1, preparedStatement.executeQuery() );
			vResultSetAux.add ( 0, vResultSetQuery );

			// Assigned only on success, so a failed run leaves the previous result in place.
			vResultSet  = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
		    throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException e)
		{
		    throw e;
		}
		catch(Exception ex)
		{
		    throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}

}
