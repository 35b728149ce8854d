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
 * Runs a single query keyed by one revision id. The result is stored as a one-element Vector
 * holding a [query name, ResultSet] pair.
 */
public class CENMAN_RP_GET_LIST_OTS_ASSOC_OFFERT_METHOD implements IExecutorMethod {
	
	
	private static final String ARCHIVO_PROPIEDADES	= "dbcenman";
	private static final String FUNCION				= "CENMAN_RP_GET_LIST_OTS_ASSOC_OFFERT_METHOD";
	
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
	 * @param conn Conexion a nivel de datos.
	 */
	public void setConnection(Connection conn){
		// A null connection is ignored. Otherwise a held pooled connection is released first, and
		// this object stops managing connections.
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
	
		if(strQueryName.equals("CENMAN_RP_GET_LIST_OTS_ASSOC_OFFERT_QUERY")) {
			// Accepts only this query name; any other gets code 13. Returns the ResultSet at index
			// 1 of the stored pair.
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
			// Frees the previous statement and any pooled connection before the new arguments are
			// set. prepare then reopens the connection.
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
		// A failed statement close skips releasing the connection and throws with the collected
		// message.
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
		
		// GROUP BY ID_OT returns each OT only once, even when it appears in several offer elements
		// of the revision.
		ps = conndbcenman.prepareStatement("SELECT   CENMAN_RP_OFER_ELEMENTOS.ID_OT   FROM   CENMAN_RP_OFER_ELEMENTOS ,   CENMAN_RP_OFERTA   WHERE   CENMAN_RP_OFERTA.ID_REVISION = ? \tAND \t\t\t\t\t   CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA   GROUP BY ID_OT", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 leaves the row count unlimited.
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
				// Only asks the pool when no connection is currently held.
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
			
			// Always cleared, even if freeing failed.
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
			// The single value must be the revision id.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			
			// The String is parsed as a Double and truncated, so "7.0" binds 7. Non-numeric text
			// becomes error code -2.
			ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_GET_LIST_OTS_ASSOC_OFFERT_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			
			// Results are replaced only after a successful executeQuery.
			vResultSet = vResultSetAux;
			return true;
			
		} catch (SQLException sqlex) {
				throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
				throw ex;
		} catch (Exception ex) {
				throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	} 
}
