package com.cydenex.ocen.bdi.bdinst.qs;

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
* @class: CENBDI_VALUE_CARACT_METHOD
* Implementa la consulta de valores de caracteristicas de un elemento  
*/
public class CENBDI_VALUE_CARACT_METHOD implements IExecutorMethod
{
	//-----------------------------------------------------------------------------------------------------------------
	// Atributos
	
	private String 				strError = null;
	/**
	 * Name and arguments of the last run; the argument-taking execute overwrites them on every
	 * call.
	 */
	private String 				strMethodName = null;
	
	private java.util.Vector	vArguments=null;
	private java.util.Vector	vResultSet=null;


	
	/**
	 * Becomes true once a caller supplies a connection and is never reset, so from then on this
	 * object never frees a connection to the pool.
	 */
	private boolean				bSetConnection=false;
	
	private PreparedStatement	ps0=null;	
	
/**
 * Two scalar subqueries read the same type id from two value tables. Each gives null when no row
 * matches. More than one matching row makes execution fail. The outer query filters by element id.
 */
private static final 	String QUERY_TOKEN0 = "SELECT (SELECT VALOR_CARACTERISTICA "+ 
	"  \t\t FROM CENBDE_VALOR_CARAC_TIPO VALOR "+ 
	"  \t\t WHERE VALOR.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+ 
	"  \t\t AND VALOR.ID_TIPO_RESTO = ? ) AS VALORTIPO,   " +
	" (SELECT VALOR_CARACTERISTICA "+  
	"  \t\t FROM CENBDE_VALOR_CARAC_LARGA VALOR "+  
	"  \t\t WHERE VALOR.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+  
	"  \t\t AND VALOR.ID_TIPO_RESTO = ? ) VALOR_LARGA"+
	"\t\t\t \t\t    FROM CENBDE_V_ELEMENTOS ELEMENTOS  "+  
	"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?";
	
/* Referencias a Connection Pool (para acceso unico a las conexiones de base de datos) */
	private Pool refPool=Pool.getInstance();
	/* Referencia a la conexion  */	
	private java.sql.Connection	conndbcenbdi = null;
		
	//-----------------------------------------------------------------------------------------------------------------
	// Metodos

	/**
	* Funcion que es llamada al crear la clase.
	* @param strMethod String nombre del metodo
	* @param vArgumentValues java.util.Vector argumentos del metodo
	* @param lIdUser long identificador de usuario
	* @param strTextUserName String string con el nombre del usuario
	* @param lIdProfile long identificador del perfil
	* @param codigo_idioma String codigo del idioma
	* @param cod_pais String codigo del pais
	*/
	public void init(String strMethod, java.util.Vector vArgumentValues, long lIdUser, String strTextUserName, long lIdProfile, String codigo_idioma, String cod_pais)
	{
		// Language, user and profile are not used; this query has no language placeholder.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	* @method
	* @param conn Connection
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Any pooled connection held is released before the caller's
		// is adopted.
		if (conn!=null) {
			closeConnections();
			conndbcenbdi = conn;	
			bSetConnection = true;
	}
}
	
	/**
	 * @metodo getMaxNumberOfRecords();	 * 
	 * @returns Vector
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1) ;
		vMaxNumberOfRecords.add(0 , new Integer(0)) ;
		return vMaxNumberOfRecords ;	
	} 

/**
 * @method getResultSet
 * @return 
 */	
	public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException {
	// This name must be spelled exactly as the one stored by executeQuerys. Valid only after a
	// successful execute, and the ResultSet closes with ps0.
	if (strQueryName.equals("CENBDI_VALE_CARACT_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
		}
		else
	throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	* Funcion ejecutora del metodo.
	* @throw GcqsQuerySystemException
	* @return boolean<br>true si todo es correcto.
	*/
	public boolean execute() throws GcqsQuerySystemException  
	{
		// Forward-only is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
		 
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  
	{
		try 	{
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex ;
		}
		catch (SQLException  ex) 
		{
			throw new
			GcqsQuerySystemException(-1L,ex.toString());
		}	
	
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException  
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	}

	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  
	{
		try 	{
			// Cerramos los recursos abiertos adicionales
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			// The previous statement, its ResultSet and any pooled connection are closed before a
			// new statement is prepared.
			prepare(nBrowseMode);
	
			return (executeQuerys()) ;
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex ;
		}
		catch (SQLException  ex) 
		{
			throw new
			GcqsQuerySystemException(-1L ,ex.toString());
		}	
	
	}

	/**
	* Funciones que nos devuelven los resultados de la ejecucion.
	* @return java.util.Vector
	*/
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	/**
	* Funcion que nos cierra todos los ResultSet que se generaron.
	* @throws SQLException si se produce algun error.
	*/
	 public void closeStatements() throws SQLException 
	 {
		strError = new String();
		boolean bError = false;
		try
	{
		if(ps0 != null) 
			ps0.close();
	} 
		catch (SQLException sqlex)
	{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
	}
			// Cleared even when close failed, so a closed statement is never reused.
			ps0=null;		

		
		/* Cerramos todas la conexion a base de datos que tengamos abierta. */
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}	
	
	////////////////////////////////////////////////////////
	// Funciones Privadas
	////////////////////////////////////////////////////////
	/**
	* Funcion que prepara todo lo necesario para generar el objeto PreparedStatement de la consulta.
	* @throws SQLException si se produce algun error.
	* @throws GcqsQuerySystemException.
	*/
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException 
{
		/* Si el numero de bloque de argumentos y el numero de
		consultas no coinciden, se produce un error */
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
						"Arguments blocks and number queries do not match");
		/* Abrimos una conexion a base de datos. */
		if (!openConnections())
			throw new SQLException(strError);		
		
		// Prepared as written; no text replacement happens before binding.
		ps0 = conndbcenbdi.prepareStatement(QUERY_TOKEN0,	nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit in JDBC.
		ps0.setMaxRows(0);
		
}


	/**
	* Funcion que prepara todo lo necesario para abrir la conexion.
	* @return boolean<br>true si todo ha ido bien<br>false si se produce algun error.
	*/
private boolean openConnections() 
{
	boolean bOk = true;
	strError = new String();
	/* Si no se nos ha pasado ninguna conexion, abrimos la conexion. */
	if (!bSetConnection)
	{
		try
		{
			/* Cogemos todas las conexiones a base de datos */
			if(conndbcenbdi == null)
			{
				// Pool name and owner tag must match the ones passed to freeConnection.
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_VALUE_CARACT_METHOD");
			}
		} 
		catch (Exception excp) 
		{
			strError += "Msg=" + excp.getMessage()  + "\r\n";
			bOk = false;
		}
	}
	return bOk;
}

/**
	* Funcion que prepara todo lo necesario para cerrar la conexion.
	* @return boolean<br>true si todo ha ido bien<br>false si se produce algun error.
	*/
private boolean closeConnections() 
{
	boolean bOk = true;

	strError = new String();
	
	/* Si no se nos ha pasado ninguna conexion, la cerramos. */
	if (!bSetConnection) 
	{
		try 
		{
			/* Cerramos todas las conexiones a base de datos */
			if(conndbcenbdi != null) 
			{
				refPool.freeConnection("dbcenbdi", "CENBDI_VALUE_CARACT_METHOD", conndbcenbdi);
			}

		} 
		catch (Exception excp) 
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Dropped even if freeConnection throws, so the next open fetches a fresh connection.
		conndbcenbdi = null;
	}
	return bOk;
}

/**
* Funcion ejecutora de las consultas a base de datos.
* @throws GcqsQuerySystemException.
* @return boolean<br>true si todo ha ido bien.
*/
private boolean executeQuerys() throws GcqsQuerySystemException 
{
	try 
	{
		// Creamos un vector donde guardaremos el nombre de la consulta y su resultset
		Vector vResultSetAux = new Vector(1);
		
		// vArguments:Vector
		// 0 slice (argumentos de cada sentencia de consulta)
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Two strings, type id then element id, feed three parameters. Numbers pass through Double
		// and are truncated, so "12.0" binds 12.
		if (vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L , 
																				"Invalid number of arguments");
	
		/* Establecemos los argumentos necesarios para la ejecucion de la consulta. */

		/*----------------------------------------------------*/
		// argumentos para el bloque de ps0 
		/*----------------------------------------------------*/
		// El primer argumento se usa para ambas subconsultas de valor
		ps0.setLong(1 ,  (new Double((String)vQueryArgument.get(0))).longValue() ) ;
		ps0.setLong(2 ,  (new Double((String)vQueryArgument.get(0))).longValue() ) ;
		// The second argument is the element id in the outer filter.
		ps0.setLong(3 ,  (new Double((String)vQueryArgument.get(1))).longValue() ) ;

		/*----------------------- 	 
		* Ejecutamos las consultas
		------------------------*/
		Vector vResultSetQuery = new Vector(2);
		/* Añadimos el nombre de la consulta. */
		vResultSetQuery.add(0, "CENBDI_VALE_CARACT_QUERY");
		/* Añadimos el ResultSet de la consulta. */
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		
		// Replaced only after the query has run; a failure keeps the previous results.
		vResultSet = vResultSetAux;	
		
		return true;
	}
	catch (SQLException sqlex) 
	{
		throw new
		GcqsQuerySystemException(-1L ,sqlex.toString());
	}
	catch (GcqsQuerySystemException ex) 
	{
		throw ex;
	}
	catch (Exception ex) 
	{
		// Wrong argument types or unparseable numbers end up here as code -2.
		throw new 
		GcqsQuerySystemException(-2L ,ex.toString());
	}


}
/////////////////////////////////////////////////////
}
