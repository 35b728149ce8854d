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
 * Runs a single query and keeps its result as a one-element Vector holding a [query name,
 * ResultSet] pair. It expects exactly one argument block containing one value.
 */
public class CENMAN_RP_GET_INSPECS_ASOC_GRUPO_METHOD implements IExecutorMethod {
	
	
	private static final String ARCHIVO_PROPIEDADES = "dbcenman";
	private static final String FUNCION = "CENMAN_RP_GET_INSPECS_ASOC_GRUPO_METHOD";
	
	private String strError 			= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;
	private Vector vResultSet			= null;
	private boolean bSetConnection = false;
	
	private PreparedStatement ps		= null;

	private Pool refPool			= Pool.getInstance();
	private Connection conndbcenman	= null;
		
	/**
	 * Metodo para obtener los parametros iniciales del Metodo.
	 * @param strMethod Nombre de la invocacion al metodo.
	 * @param vArgumentValues Vector de argumentos para las queries.
	 * @param lUserId Identificacion del usuario que invoca al GCOMBO.
	 * @param strUserName Nombre del usuario que invoca al GCOMBO.
	 * @param lProfileId Perfil del usuario que invoca al GCOMBO.
	 * @param strLanguage Idioma del usuario que invoca al GCOMBO.
	 * @param strCountry Pais del usuario que invoca al GCOMBO.
	 */	
	public void init(String strMethod, Vector vArgumentValues,
						 long lUserId,String strUserName, long lProfileId,
						 String strLanguage,String strCountry)
	{
			
		strMethodName	= strMethod;
		vArguments 		= vArgumentValues;
		
	}
	
	/**
	 * Metodo para establecer una conexion preexistente.
	 * @param conn Conexion a establecer.
	 */
	public void setConnection(Connection conn){
		// A null connection is ignored. Otherwise any pooled connection still held is released
		// first. From then on this object never opens or frees a connection itself.
		if(conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Metodo para obtener el numero maximo de registros por query.
	 * @return Vector con el numero maximo de registros por query.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
	
		//No max. records in the front-end
		vMaxNumberOfRecords.add(0,new Integer(0));							
		
		return vMaxNumberOfRecords;
	}
	
	/**
	* Metodo para registrar el nombre del resultSet con el objeto ResultSet.
	* @param strQueryName nombre de la query.
	* @return ResultSet ResultSet de la query.
	* @exception NameNotFoundException
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	
		if(strQueryName.equals("CENMAN_RP_GET_INSPECS_ASOC_GRUPO_QRY")) {
			// Reads the ResultSet at index 1 of the single [name, ResultSet] pair stored by
			// executeQuerys. Only this exact name is accepted; any other name gets error code 13.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else
			throw new NameNotFoundException(13L,strQueryName);
	}
	
	/**
	 * Metodo para ejecutar las queries del metodo.
	 * @return Estado (true/false) de la ejecucion.
	 * @exception GcqsQuerySystemException Error en la ejecucion del metodo.
	 */
	public boolean execute() 
		throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
  
	/**
	 * Metodo para ejecutar las queries del metodo.
	 * @param nBrowseMode Modo en que se ejecutara el cursor.
	 * @return Estado (true/false) de la ejecucion.
	 * @exception GcqsQuerySystemException Error en la ejecucion del metodo.
	 */
	public boolean execute(int nBrowseMode) 
		throws GcqsQuerySystemException
	{ 
	  
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {		
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
  
	/**
	 * Metodo para ejecutar los queries especificados por un metodo.
	 * @param strMethod Nombre del metodo a ejecutar.
	 * @param vArgumentValues Vector de vector de argumentos para las queries.
	 * @return Estado (true/false) de la ejecucion.
	 * @exception GcqsQuerySystemException Error en la ejecucion del metodo.
	 */
	public boolean execute(String strMethod,Vector vArgumentValues) 
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentValues, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Metodo para ejecutar los queries especificados en un metodo.
	 * @param strMethod Nombre del metodo a ejecutar.
	 * @param vArgumentValues Vector de vector de argumentos para las queries.
	 * @param nBrowseMode Modo en que ser ejecutara el cursor.
	 * @return Estado (true/false) de la ejecucion del metodo.
	 * @exception GcqsQuerySystemException Error en la ejecucion del metodo.
	 */	
	public boolean execute(String strMethod,Vector vArgumentValues, int nBrowseMode) 
		throws GcqsQuerySystemException
	{ 
	  
		try {
			// Closes the previous statement and releases a pooled connection before swapping in
			// the new arguments. prepare then reopens the connection.
			closeStatements();
			strMethodName	= strMethod;
			vArguments 		= vArgumentValues;
			prepare(nBrowseMode);
			return executeQuerys();
		}  
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
  
	/**
	 * Metodo para retornar los ResultSet de las queries ejecutadas por el metodo.
	 * @return Vector de vectores de ResultSet's.
	 */
	public Vector getResults() 
	{ 
		return vResultSet;
	}
  
	/**
	 * Metodo para cerrar los objetos del metodo.
	 * @exception SQLException Error en el cierre de objetos.
	 */
	public void closeStatements() 
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
	  
		try 
		{ 
			if (ps != null) 
			{
				ps.close();
			}
		} 
		catch (SQLException sqlex) 
		{
		  	strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() +
		  	", State=" + sqlex.getSQLState() + "\r\n");
		  	bError = true;
		}
	  
		ps = null;
		// The connection is released only if the statement closed without error. closeConnections
		// resets strError, so when freeing fails the message holds only that failure.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}
  
	private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException
	{
		//Validar que el numero de bloques del vector de argumentos sea igual al numero de queries
		//si alguno de los queries llegara a no tener argumentos, hay que incluir un bloque vacio.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
	
		if (!openConnections()) {
			throw new SQLException(strError);
		}
	
		// Both placeholders take the same element id. The first starts the walk from that element
		// up through its parents. The second limits the group data to that element. The (+) outer
		// join keeps inspection types with no group association, leaving their group columns null.
		ps = conndbcenman.prepareStatement("select codigo as COD_TIPO_INSPECCION,    datos_grupo.ID_INSPECCION_ASOC_GRUPO,    datos_grupo.ID_INSPECCION_GRUPO,    datos_grupo.DURACION,    datos_grupo.PERIODO,    datos_grupo.COD_UNIDAD_PER,    datos_grupo.HOLGURA,    datos_grupo.COD_UNIDAD_HOL,    datos_grupo.OPTIMIST_LOCK   "
			+ "from cenbdt_v_man_tipo_inspeccion,   "
			+ "\t (select id_secuencial_elementos   "
			+ "\t from cenbde_v_elementos   "
			+ "\t connect by prior cod_funcional_padre = cod_funcional   "
			+ "\t start with id_secuencial_elementos = ? ) elementos,   "
			+ "\t(SELECT   "
			+ "\t CENMAN_RP_INSPECC_GRUPO.ID_SECUENCIAL_ELEMENTOS,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.ID_INSPECCION_ASOC_GRUPO,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.ID_INSPECCION_GRUPO,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.COD_TIPO_INSPECCION,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.DURACION,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.PERIODO,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.COD_UNIDAD_PER,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.HOLGURA,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.COD_UNIDAD_HOL,   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO.OPTIMIST_LOCK   "
			+ "\tFROM   "
			+ "\t CENMAN_RP_INSPECC_ASOC_GRUPO,   "
			+ "\t CENMAN_RP_INSPECC_GRUPO   "
			+ "\tWHERE   "
			+ "\t CENMAN_RP_INSPECC_GRUPO.ID_INSPECCION_GRUPO = CENMAN_RP_INSPECC_ASOC_GRUPO.ID_INSPECCION_GRUPO   "
			+ "\t AND CENMAN_RP_INSPECC_GRUPO.ID_SECUENCIAL_ELEMENTOS = ? ) datos_grupo\t   "
			+ "where cenbdt_v_man_tipo_inspeccion.nodo = elementos.id_secuencial_elementos   "
			+ "\t and cenbdt_v_man_tipo_inspeccion.codigo = datos_grupo.cod_tipo_inspeccion (+)   "
			+ "order by COD_TIPO_INSPECCION", nBrowseMode, 
		ResultSet.CONCUR_READ_ONLY);
	
		// 0 means no row limit, consistent with the 0 reported by getMaxNumberOfRecords.
		ps.setMaxRows(0);
	}
  
	private boolean openConnections() 
	{ 
		boolean bOk = true;
		strError = new String();
	
		// Abrir la conexion solo si no fu establecida a traves de setConnection.
		if(!bSetConnection)
		{
			try
			{ 
				// Reuses a connection still held from an earlier call instead of taking another
				// from the pool.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection(ARCHIVO_PROPIEDADES, FUNCION);
				}
			} 
			catch(Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
	    	
		return bOk;
	}


	private boolean closeConnections()
	{ 
		boolean bOk = true;
		strError = new String();
		// Cerrar la conexion solo si no fu establecida a traves de setConnection.
		if(!bSetConnection)
		{	
			try
			{ 
				if (conndbcenman != null) {
					refPool.freeConnection(ARCHIVO_PROPIEDADES, FUNCION, conndbcenman);
				}
			} 
			catch(Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			// Cleared even if freeing failed, so the next open always asks the pool again.
			conndbcenman = null;
		}
	    return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		
		try {
			
			Vector vResultSetAux = new Vector(1);
			
			//Query 1
			//Validar que el numero de argumentos sea adecuado.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, the element id.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			
			// The id arrives as a String, is parsed as a Double and truncated. "42" and "42.9"
			// both bind 42. A non-numeric value ends up as error code -2.
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_GET_INSPECS_ASOC_GRUPO_QRY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			
			// vResultSet is replaced only once the query has run, so a failure keeps the previous
			// results.
			vResultSet = vResultSetAux;
			return true;
			
		} catch (SQLException sqlex) {
				// Error codes: -1 for SQL errors, 1 for a wrong argument count, -2 for anything
				// else, such as a bad number or a cast.
				throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
				throw ex;
		} catch (Exception ex) {
				throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	} 
}
