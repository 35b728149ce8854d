package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs one query, with no parameters, returning each distinct pair of dato_entrada3 and
 * dato_entrada4 from cenbdt_correlacion with the nom_funcional of each, ordered by those names.
 * Results are read under the query name "CENBDI_GET_DUPLAS_ELEMENTOS".
 */
public class CENBDI_GET_DUPLAS_ELEMENTOS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, this object never returns the connection to the pool; the caller who supplied it
	 * keeps ownership.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


/**
 * Constructor de la clase CENBDI_GET_DUPLAS_ELEMENTOS
 */
	public CENBDI_GET_DUPLAS_ELEMENTOS() 
	{
	}


/**
 * Permite inicializar de la clase creada
 * @param	strMethod			Nombre del metodo a ejecutar del objeto
 * @param vArgumentValues 	Objeto Vector con cada flujo de argumentos para un grupo de querys
 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// The language and user values are not used, since the query takes no input.
		strMethodName = strMethod;

		vArguments = vArgumentValues;
	}


/**
 * Permite definir una conexion para la clase.
 * Esta conexion no la cerrara al ejecutar el metodo closeStatements
 * @param	conn	Conexion
 * @see 	IExecutorMethod
 */
	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// Any pooled connection already held is returned before the caller's one is taken. A
			// failure to free it is ignored here.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


/**
 * Entrega el vector con el número máximo de registros por cada query
 * @return vMaxNumberOfRecords	El objeto Vector con el número máximo de registros definidos por cada query
 *
 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

			  vMaxNumberOfRecords.add(0, new Integer(0));	// Sin limite de registros

		return vMaxNumberOfRecords;
	}


/**
 * Entrega el objeto ResultSet.
 * @param  strQueryName	Identificador del query al que pertenece el ResultSet
 * @see    IExecutorMethod
 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Valid only after a successful execute; before that vResultSet is null and this throws
		// NullPointerException.
		if (strQueryName.equals("CENBDI_GET_DUPLAS_ELEMENTOS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}  


/**
 * Ejecuta el método con las opciones predefinidas
 * @return boolean		true si no hubo error en la ejecucion el método.
 * @see  IExecutorMethod
 */
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


/**
 * Ejecuta el método con las opciones predefinidas
 * @return boolean		true si no hubo error en la ejecucion el método.
 * @see  IExecutorMethod
 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// This overload does not call closeStatements first and uses the method name and
			// arguments given to init.
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


/**
 * Ejecuta el método con las opciones predefinidas
 * @param	strMethod			Nombre del método a ejecutar del objeto
 * @param vArgumentsParam 	Objeto Vector con cada flujo de argumentos para un grupo de querys
 * @return boolean		true si no hubo error en la ejecucion el método.
 * @see  IExecutorMethod
 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


/**
 * Ejecuta el método con las opciones predefinidas
 * @param	strMethod			Nombre del método a ejecutar del objeto
 * @param vArgumentsParam 	Objeto Vector con cada flujo de argumentos para un grupo de querys
 * @return boolean		true si no hubo error en la ejecución del método
 * @see  IExecutorMethod
 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


/**
 * Entrega un objeto Vector con los resultados del método
 * El objeto Vector contiene a su vez objetos Vectores.
 * Los objetos vector hijos, están compuestos por el índice 0,
 * el cual indica el nombre del query, y
 * el índice 1, el cual es objeto Resultset proporcionado por la base de datos. 
 */
	public Vector getResults() 
	{ 
		return vResultSet; 
	}


/**
 * Libera todos los estados del método 
 * @see	IExecutorMethod
 */
	public void closeStatements() throws SQLException 
	{
		strError = new String();

		boolean bError = false;

		try 
		{ 
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) 
		{ 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true; 
		}

		ps0 = null;

		// The connection is released even when closing the statement failed; either failure ends
		// in one SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


/**
 * Prepara todos los objetos necesarios para la ejecución del método 
 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// There is one query, so exactly one argument block is accepted.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Each name comes from a scalar subquery, which must find at most one row per id or the
		// query fails when run. Rows with a null dato_entrada3 are excluded, while a null
		// dato_entrada4 is kept with a null name.
		ps0 = conndbcenbdi.prepareStatement("select distinct" +
				 										 "  \t   dato_entrada3 as elemento1," +
				 										 "  \t   (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = dato_entrada3) as nom_elemento1, " + 
				 										 "  \t   dato_entrada4 as elemento2," +
				 										 "  \t   (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = dato_entrada4) as nom_elemento2 " +
				 										 " from cenbdt_correlacion " +
				 										 " where dato_entrada3 is not null " + 
				 										 "  order by nom_elemento1, nom_elemento2", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);		// Maximo rows: sin limite
	}


/**
 * Realiza la apertura de la conexion con la base de datos
 * 
 */
	private boolean openConnections() 
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// A connection left open by an earlier execute is reused instead of taking another
				// from the pool.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_DUPLAS_ELEMENTOS");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


/**
 * Realiza el cierre de la conexion con la base de datos
 *
 */
	private boolean closeConnections() 
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_GET_DUPLAS_ELEMENTOS", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the same connection is never freed twice.
			conndbcenbdi = null;
		}

		return bOk;
	}


/**
 * Activa los querys y entrega el resultado a los objetos 
 * Vectores de manera anidada 
 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			/** * Querys a ejecutar de acuerdo al arreglo de argumentos **/

			Vector vResultSetAux = new Vector(1);
			
			{
				/** * Obtiene el flujo de argumentos **/
					
				Vector vQueryArgument = (Vector) vArguments.get(0);

				// The query has no placeholders, so the argument block must be present but empty.
				if (vQueryArgument.size() != 0)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					
			}
			
			/** * Query **/
	
			Vector vResultSetQuery = new Vector(2);
	
			vResultSetQuery.add(0, "CENBDI_GET_DUPLAS_ELEMENTOS"); 
			// The ResultSet stays open and belongs to ps0. Closing the statement closes it, so
			// callers must read it first.
			vResultSetQuery.add(1, ps0.executeQuery());
	
			vResultSetAux.add(0, vResultSetQuery);
	
			// Assigned only after the query ran, so a failure leaves the previous value in place.
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex) 
		{ 
			throw new GcqsQuerySystemException(-2L, ex.toString()); 
		}

		return true;
	}
}
