package com.cydenex.ocen.combustibles.qs;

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
 * Implementación del QS para el método CENCMB_MET_GAS_GET_COD_MEDIDA_CONS_PREV. Entre los parámetros
 * de entrada del método se pasa el código de la central y el código de combustible. Entre los parámetros
 * de salida, se retorna el código de medida de los consumos previstos.
 *
 *	@see		Pool
 *	@see		IExecutorMethod
 */
public class CENCMB_MET_GAS_GET_COD_MEDIDA_CONS_PREV implements IExecutorMethod
{
	/*************************************************************************************
	*									VARIABLES DE INSTANCIA (ATRIBUTOS) 				 *
	*************************************************************************************/

	/** Descripción del error */
	private String strError = null;
	/** Método a ejecutar */
	private String strMethodName = null;
	/** Parámetros de entrada */
	private Vector vArguments = null;
	/** Resultado de la/s query/s */
	private Vector vResultSet = null;

	/** Indica si se ha forzado la conexión con el método setConnection() */
	private boolean bSetConnection = false;
	/** Statement */
	private PreparedStatement ps = null;
	/** Referencia al pool de conexiones (para poder usar el método getConnection()) */
	private Pool refPool = Pool.getInstance();
	/** Conexión */
	private Connection conndbcencom = null;

	/*************************************************************************************
	*									 MÉTODOS PUBLICOS					 *
	*************************************************************************************/

	/**
	 * Inicializa el querySystem (Implementación del método abstracto de la interface IExecutorMethod).
	 * No abre las conexiones ni los statements, esto se hace posteriormente al llamar al métodos de ejecución.
	 * @param strMethod Nombre del método a ejecutar
	 * @param vArgumentValues Vector que contiene los argumentos de la/s query/s
	 * @param lUserId Código del usuario
	 * @param strUserName Descripción del usuario
	 * @param lProfileId Código del perfil del usuario
	 * @param strLanguage Idioma seleccionado
	 * @param strCountry País
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Fuerza la conexión a un objeto Connection determinado (cuando no se quiere usar el Pool sino que se tiene la conexión disponible).
	 * @param conn Objeto de tipo Connection que se quiere usar
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise the pooled connection is released first. After
		// the flag is set, open and close skip all work, so the caller owns the connection and
		// must close it. The flag is never reset.
		if(conn != null)
		{
			// Cierra la conexión generada por defecto y almacena la proporcionada
			this.closeConnections();
			this.conndbcencom = conn;

			this.bSetConnection = true;
		}

	}

	/**
	 * Obtiene de un Vector con el número máximo de registros que se pueden retornar en cada uno de los ResultSets
	 * asociados a las querys del query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * @return Vector con el número máximo de registros que se pueden retornar en cada uno de los ResultSets.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry for the single query. 0 means no row limit, as in setMaxRows(0).
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Obtiene el ResultSet que coincide con el nombre del query pasado como argumento del método.
	 * Lanza Excepción si el ResultSet solicitado no puede ser retornado.
	 * @param strQueryName Nombre del query asociado al ResultSet
	 * @return ResultSet con los registros devueltos por el objeto.
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null until then. The
		// ResultSet closes with ps, at closeStatements or the next execute with arguments.
		if(strQueryName.equals("CENCMB_QRY_GAS_GET_COD_MEDIDA_CONS_PREV"))
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Ejecuta el query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * En caso de errores en la ejecución del query, lanza una Excepción (Errores: -1 (acceso a datos),
	 * -2 (error general)).
	 * @return True si las querys del objeto se han ejecutado correctamente.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only by default, so callers can only move the ResultSet with next(). prepare
		// always sets read-only concurrency.
		return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Ejecuta el query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * En caso de errores en la ejecución del query, lanza una Excepción (Errores: -1 (acceso a datos),
	 * -2 (error general)).
	 * @param nBrowseMode Tipo de desplazamiento del ResultSet
	 * @return True si las querys del objeto se han ejecutado correctamente.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return (this.executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch(SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1, ex.toString()));
		}
	}

	/**
	 * Ejecuta el query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * En caso de errores en la ejecución del query, lanza una Excepción (Errores: -1 (acceso a datos),
	 * -2 (error general)).
	 * @param strMethod Nombre del método a ejecutar
	 * @param vArgumentsParam Vector que contiene los argumentos del query
	 * @return True si el query se ha ejecutado correctamente.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Ejecuta el query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * En caso de errores en la ejecución del query, lanza una Excepción (Errores: -1 (acceso a datos),
	 * -2 (error general)).
	 * @param strMethod Nombre del método a ejecutar
	 * @param vArgumentsParam Vector que contiene los argumentos del query
	 * @param nBrowseMode Tipo de desplazamiento del ResultSet
	 * @return True si el query se ha ejecutado correctamente.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the pooled connection, and prepare takes a new one. A close
			// failure becomes error -1 before the new arguments replace the old ones.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return (this.executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch(SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1, ex.toString()));
		}
	}

	/**
	 * Obtiene de un Vector con los ResultSets asociados a las querys
	 * @return Vector con los ResultSets generados por el query system
	 */
	public Vector getResults()
	{
		return this.vResultSet;
	}

	/**
	 * Cierra los statements y las conexiones
	 * @exception SQLException Error general en el cierre
	 */
	public void closeStatements() throws SQLException
	{
		this.strError = new String();
		boolean bError = false;

		// Cierra todos los Statements (puede dar Exception)
		try
		{
			if(this.ps != null) this.ps.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="
					+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared even if close failed. In that case the && below skips closeConnections, and the
		// exception carries the statement's message with the connection still held.
		this.ps = null;

		// Cierra las conexiones
		if(!bError && this.closeConnections()) return;
		else throw(new SQLException(this.strError));
	}


	/*************************************************************************************
	*								 	 MÉTODOS PRIVADOS							         *
	*************************************************************************************/

	/**
	 * Prepara los statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block for the single query. Otherwise it fails with code 6 before
		// any connection is taken.
		if(vArguments.size() != 1) throw(new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));

		if(!this.openConnections()) throw(new SQLException(this.strError));

		/** Consulta a la BBDD */
		/** Query CENCMB_QRY_GAS_GET_COD_MEDIDA_CONS_PREV */
		this.ps = conndbcencom.prepareStatement("SELECT COD_MEDIDA FROM CENCMB_CONSUMOS_PREVISTOS "
			+"  WHERE COD_CENTRAL = ? "
			+"  AND N_COMBUSTIBLE = ?",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Establece el nº máximo de registros devueltos (0 para todos)
		this.ps.setMaxRows(0);
	}

	/**
	 * Abre las conexiones a BBDD (Conexión)
	 * @return true si las conexiones se han abierto correctamente
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		if(!this.bSetConnection)
		{
			try
			{
				// dbcencom
				if(this.conndbcencom == null)
					this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_COD_MEDIDA_CONS_PREV");
			}
			catch(Exception excp)
			{
				this.strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Cierra las conexiones a BBDD
	 * @return true si las conexiones se han cerrado correctamente
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		if(!this.bSetConnection)
		{
			try
			{
				// dbcencom
				if(this.conndbcencom != null)
					this.refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_COD_MEDIDA_CONS_PREV", this.conndbcencom);
			}
			catch(Exception excp)
			{
				this.strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			this.conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Realiza los querys (Select) de forma secuencial
	 * @return true si las querys se ejecutan sin errores
	 * @exception GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;


			/** Consulta a la BBDD */
			/** Query CENCMB_QRY_GAS_GET_COD_MEDIDA_CONS_PREV */
			vQueryArgument = (Vector)vArguments.get(0);
			// Two values: central code, then fuel code, bound in that order to COD_CENTRAL and
			// N_COMBUSTIBLE. Any other count fails with code 1.
			if(vQueryArgument.size() != 2) throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
			// Parsed as Double and truncated, so "7.0" and "7.9" both bind 7. Non-numeric text or
			// a non-String argument becomes error -2. Here 0 is not a wildcard: it matches only
			// rows whose code is 0.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			// Name at index 0 and ResultSet at index 1, as getResultSet expects. The result may
			// have no rows, or several if more than one row shares the central and fuel pair.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_COD_MEDIDA_CONS_PREV");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			this.vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw(new GcqsQuerySystemException(-1, sqlex.toString()));
		}
		catch(GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch(Exception ex)
		{
			throw(new GcqsQuerySystemException(-2, ex.toString()));
		}
	}

}
