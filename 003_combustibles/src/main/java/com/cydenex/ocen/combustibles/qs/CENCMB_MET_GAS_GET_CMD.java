package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *	<p><b>Descripción:</b></p>
 *	Query: obtiene la suma de la cantidad diaria máxima de los contratos de las centrales asociadas a la
 *	agrupación y/o unidad de suministro indicadas (0 para todas), vigentes en la fecha o rango de fechas.
 *
 *	@see		Pool
 *	@see		IExecutorMethod
 */

public class CENCMB_MET_GAS_GET_CMD implements IExecutorMethod
{
	/*************************************************************************************
	*								VARIABLES DE INSTANCIA (ATRIBUTOS) 					 *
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
	*								 MÉTODOS PUBLICOS			 	 *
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
		// A null connection is ignored and pooled mode stays. Otherwise the pooled connection is
		// returned first. From then on openConnections and closeConnections do nothing, so the
		// caller keeps ownership and must close it. The flag is never cleared.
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
	 * asociados a las queries del querySystem (Implementación del método abstracto de la interface IExecutorMethod).
	 * @return Vector con el número máximo de registros que se pueden retornar en cada uno de los ResultSets.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry for the single query. 0 means no limit, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Obtiene el ResultSet que coincide con el nombre de query pasado como argumento del método.
	 * Lanza Excepción si el ResultSet solicitado no puede ser retornado.
	 * @param strQueryName Nombre de la query asociada al ResultSet
	 * @return ResultSet con los registros devueltos por el objeto.
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before it. The ResultSet
		// is tied to ps, so it stays readable only until closeStatements or the next execute with
		// arguments.
		if(strQueryName.equals("CENCMB_QRY_GAS_GET_CMD"))
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Ejecuta el query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * En caso de errores en la ejecución de las querys, lanza una Excepción (Errores: -1 (acceso a datos),
	 * -2 (error general)).
	 * @return True si las queries del objeto se han ejecutado correctamente.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta el query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * En caso de errores en la ejecución de las querys, lanza una Excepción (Errores: -1 (error acceso a datos),
	 * -2 (error general)).
	 * @param nBrowseMode Tipo de desplazamiento del ResultSet
	 * @return True si las queries del objeto se han ejecutado correctamente.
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
	 * En caso de errores en la ejecución de las querys, lanza una Excepción (Errores: -1 (error acceso a datos),
	 * -2 (error general)).
	 * @param strMethod Nombre del método a ejecutar
	 * @param vArgumentsParam Vector que contiene los argumentos de la/s querys
	 * @return True si las querys se han ejecutado correctamente.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta el query system (Implementación del método abstracto de la interface IExecutorMethod).
	 * En caso de errores en la ejecución de las querys, lanza una Excepción (Errores: -1 (error acceso a datos),
	 * -2 (error general)).
	 * @param strMethod Nombre del método a ejecutar
	 * @param vArgumentsParam Vector que contiene los argumentos de la/s querys
	 * @param nBrowseMode Tipo de desplazamiento del ResultSet
	 * @return True si las querys se han ejecutado correctamente.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first returns the pooled connection, so prepare fetches a fresh one. A
			// failure here maps to -1 before the new arguments are stored.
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

		// Cleared even when close failed, so no later call reuses the statement. If closing
		// failed, the && below stops before closeConnections, so the thrown message is the
		// statement's and this call does not release the connection.
		this.ps = null;

		// Cierra las conexiones
		if(!bError && this.closeConnections()) return;
		else throw(new SQLException(this.strError));
	}


	/*************************************************************************************
	*								 MÉTODOS PRIVADOS							         *
	*************************************************************************************/

	/**
	 * Prepara los statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The SQL is a single statement, so exactly one argument block is accepted. Any other
		// count fails with code 6 before a connection is taken. DISTINCT in the subquery keeps a
		// contract and central pair from being summed twice when several delivery frames or
		// warehouses lead to it.
		if(vArguments.size() != 1) throw(new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));

		// Reuses an open connection or takes one from the pool. A pool failure is kept in strError
		// and surfaces from execute as error -1.
		if(!this.openConnections()) throw(new SQLException(this.strError));

		/** Consulta a la BBDD */
		/** Query CENCMB_QRY_GAS_GET_CMD */
		this.ps = conndbcencom.prepareStatement("SELECT"
			+"   SUM(SUB_CANTIDAD) CANTIDAD_CMD"
			+"   FROM"
			+"   \t CENCMB_CONTMARCO_HIST_CANT HIST_CANT,"
			+"   \t (SELECT DISTINCT N_CONTRATOS_COMB, CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL"
			+"   \t FROM"
			+"   \t CENCMB_UNIDAD_SUMIN US,"
			+"   \t CENCMB_MARCOS_ENTREGA MARCOS,"
			+"   \t\t CENBDE_V_ELEMENTOS ALMACENES,"
			+"   \t CENBDE_V_ELEMENTOS CENTRALES"
			+"   \t WHERE (US.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) AND"
			+"   \t \t (US.N_UNIDAD_SUMIN = ? OR ? = 0) AND"
			+"   \t\t MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND"
			+"   \t \t\tMARCOS.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND"
			+"   \t\t\tALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL) SUBQUERY"
			+"   WHERE "
			+"   TIPO_CANTIDAD = (SELECT VALOR"
			+"    \t\t\t \t FROM CENBDT_GLOBAL_CTE"
			+"   \t\t\t\t WHERE GLOBAL_CTE = 'CMB_contract_cantidad_diaria_maxima') AND"
			+"    HIST_CANT.N_CONTRATOS_COMB = SUBQUERY.N_CONTRATOS_COMB AND"
			+"    HIST_CANT.ID_CENTRAL = SUBQUERY.COD_CENTRAL AND"
			+"   ((? >= FEC_INICIO AND ? <= FEC_FIN) OR"
			+"    (? >= FEC_INICIO AND ? <= FEC_FIN) OR"
			+"    (? < FEC_INICIO AND ? > FEC_FIN) OR"
			+"    (FEC_INICIO IS NOT NULL AND FEC_FIN IS NULL AND ((? >= FEC_INICIO) OR (? >= FEC_INICIO))))",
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
					this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_CMD");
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
					this.refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_CMD", this.conndbcencom);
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
	 * Realiza las querys (Select) de forma secuencial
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
			/** Query CENCMB_QRY_GAS_GET_CMD */
			// Argumentos: agrupación de unidades de suministro, unidad de suministro, fecha inicio y fecha fin
			vQueryArgument = (Vector)vArguments.get(0);
			// Four values in order: grouping, supply unit, start date, end date. Any other count
			// fails with code 1.
			if(vQueryArgument.size() != 4) throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
			// Placeholders 1 and 2 both take the grouping code, and 3 and 4 take the supply unit,
			// because the SQL compares each value with the column and with 0. A value of 0
			// disables that filter. Codes are parsed as Double and truncated, so "12.0" and "12.9"
			// both bind 12. Non-numeric text or a non-String argument ends as error -2.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());
			ps.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
			// Start date (argument 2) binds placeholders 5, 6, 9 and 11. End date (argument 3)
			// binds 7, 8, 10 and 12. A contract row counts when the start falls inside it, when
			// the end falls inside it, when the range spans it, or when it has no FEC_FIN and
			// began on or before either date. Example: a contract from day 10 to day 20 matches a
			// range from day 5 to day 12 through the end date, but not a range from day 21 to day
			// 25.
			ps.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps.setDate(6, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps.setDate(7, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps.setDate(8, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps.setDate(9, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps.setDate(10, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps.setDate(11, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps.setDate(12, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

			// Index 0 holds the query name and index 1 the ResultSet, and getResultSet reads index
			// 1, so this order must stay. The query is a bare SUM, so it returns one row, whose
			// CANTIDAD_CMD is NULL when no contract matches.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_CMD");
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
