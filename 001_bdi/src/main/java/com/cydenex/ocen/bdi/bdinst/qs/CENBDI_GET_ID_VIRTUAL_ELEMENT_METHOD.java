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
 * Runs one hierarchical query against the "dbcenbdi" pool. Starting at the tree element given as
 * first argument, it walks down through all descendants and returns the ID_ELEM_ARBOL of those
 * whose ID_ELEMENTO equals the second argument. The start element itself is included in the walk.
 * The single ResultSet is exposed as CENBDI_GET_ID_VIRTUAL_ELEMENT.
 */
public class CENBDI_GET_ID_VIRTUAL_ELEMENT_METHOD implements IExecutorMethod
{
	private String strError = null;			// Cadena para almacenar cualquier error
	private String strMethodName = null;	// Nombre del metodo
	private Vector vArguments = null;		// Argumentos del metodo(Vector de elementos Vector)
	private Vector  vResultSet = null;		// El ResultSet de este metodo(1 sentencia = 1 ResultSet)
	/**
	 * Once true it is never cleared, so this object stops taking and freeing pool connections for
	 * good.
	 */
	private boolean bSetConnection = false;	// Indica si ha sido fijada la conexion por el usuario
	private PreparedStatement ps = null;	// El PreparedStatatement de este metodo(1 sentencia = 1 ResultSet)

	private Pool refPool = Pool.getInstance();	 				

	// Conexiones a las BBDD del metodo 
	private Connection conndbcenbdi = null; 

	/*-----------------------------------------------------------------------------------
    |	FUNCION:	CENBDI_GET_ID_VIRTUAL_ELEMENT_METHOD
 	|				Constructor de la Clase
	| 	IN:   
	|  
	| 	OUT:          
	|   	RETURN:     	
  	------------------------------------------------------------------------------------*/
	public CENBDI_GET_ID_VIRTUAL_ELEMENT_METHOD() {}

	/*-----------------------------------------------------------------------------------------------
  	|	FUNCION: init
  	| 	Inicializa el metodo
  	| 	IN:         strMethod -> nombre del metodo a lanzar 
	|               vArgumentValues -> valores de los argumentos
	|
  	| 	OUT:        
  	| 	RETURN:     
  	------------------------------------------------------------------------------------------------*/
	public void init(String strMethod, Vector vArgumentValues, 
				     long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{			
    	strMethodName = strMethod;
    	vArguments = vArgumentValues;
	}

	/*-----------------------------------------------------------------------------------------------
  	|	FUNCION: setConnection
  	| 	Asigna como conexiones a BBDD las que recoge el metodo.
  	| 	IN:         conn -> Connection established.
  	| 	OUT:        
  	| 	RETURN:     
  	------------------------------------------------------------------------------------------------*/	
    public void setConnection (Connection conn)
    {
		// A null connection is ignored and the current connection mode is kept.
		if (conn != null)
		{
			// Must run before the flag is set, because closeConnections only frees a pool
			// connection while bSetConnection is false. Its result is ignored.
			closeConnections();

			// Asigna las Connection recibidas como argumento y Activa el flag que lo indica bSetConnection = true
			conndbcenbdi = conn;			
			bSetConnection = true;
		}
	}

	/*************************************************************************
	 * @methodname	getMaxNumberOfRecords
	 * @description	Esta valor es opcional en cada ejecucion de la query.
	 *				Si se aplica en la ejecucion no tiene por que ser el mismo valor.
	 *				Si n<=0 o no se aplica, no se tiene en cuenta.
	 *				Posicion 0 del vector CENBDI_GET_ID_VIRTUAL_ELEMENT
	 * @returns		Vector con el numero maximo de registros de la Query
	 *				0 indica que no se aplica
	 ************************************************************************/
	public Vector getMaxNumberOfRecords()
	{
		// 0 means no limit, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDI_GET_ID_VIRTUAL_ELEMENT
   		return vMaxNumberOfRecords;
	}

	/*-----------------------------------------------------------------------------------
	 |	FUNCION: getResultSet
	 | 	Devuelve el resultset con el nombre recibido
	 | 	IN:          strQueryName -> nombre de la query(se nombran en aplicacion)
	 | 	OUT:      
	 | 	RETURN:      Resultado de la query
 	 ------------------------------------------------------------------------------------*/
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
		// La posicion 0 del vector corresponde a la primera query del metodo			
		if (strQueryName.equals("CENBDI_GET_ID_VIRTUAL_ELEMENT"))
		{
			// Entry 0 is [query name, ResultSet]. Before the first successful execute vResultSet
			// is null, so this throws NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// No se ha encontrado
		throw new NameNotFoundException(13, strQueryName);		
    }


  	/*-----------------------------------------------------------------------------------
   	 |	FUNCION:	execute
	 | 			Ejecuta las querys en modo ResultSet.TYPE_FORWARD_ONLY
 	 | 	IN:         
 	 | 	OUT:        
  	 | 	RETURN:		Si todo ha ido correctamente devuelve true si no false
     |  EXCEPCION:  GcqsQuerySystemException	 
  	 ------------------------------------------------------------------------------------*/
    public boolean execute() throws GcqsQuerySystemException
    {
    	return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

	/*-----------------------------------------------------------------------------------
	 |	FUNCION:	execute
 	 | 			Ejecuta las querys en el modo que se proporcione
	 | 	IN:         int nBrowseMode -> Tipo de ResultSet 
	 |  			(ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE o TYPE_SCROLL_SENSITIVE)
 	 | 	OUT:        
  	 | 	RETURN:		Si todo ha ido correctamente devuelve true si no false
     |  EXCEPCION:  GcqsQuerySystemException	 
  	 ------------------------------------------------------------------------------------*/
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
    	try
		{	
			// Cierra las anteriores sentencias y conexiones
			closeStatements();

			// Prepara el metodo para ser lanzado
			prepare(nBrowseMode);			
			// Uses the method name and arguments given to init.
			return executeQuerys(); 
				
		}
		catch(GcqsQuerySystemException e)
		{
			throw e;
		}
		catch(SQLException ex)
		{
			// Connection and statement failures from prepare become code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
   	}

	/*-----------------------------------------------------------------------------------
	|	FUNCION:	execute 
	|				Ejecuta el sql de una query
	|	IN:			strMethod	-> Nombre del metodo que hay que lanzar
	|				vArguments	-> Argumentos para el metodo
	| 	OUT:        
  	| 	RETURN:		Si todo ha ido correctamente devuelve true si no false
    |   EXCEPCION:	GcqsQuerySystemException
	------------------------------------------------------------------------------------*/
	public boolean execute(String strMethod, 
			   			   Vector  vArgumentsParam) throws GcqsQuerySystemException
    {
    	// Llama a execute con tipo de ResultSet ResultSet.TYPE_FORWARD_ONLY
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    

	/*-----------------------------------------------------------------------------------
	|  	FUNCION:	execute
	| 	Cierra las anteriores sentencias y ejecuta el nuevo SQL.
	|	IN:			strMethod -> Metodo a ejecutar
	|				vArgumentsParam -> Argumentos para el metodo
	| 				int nBrowseMode -> Tipo de ResultSet 
	|  				(ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE o TYPE_SCROLL_SENSITIVE)
    | 	OUT:        
	| 	RETURN:		Si todo ha ido correctamente devuelve true si no false
    | 	EXCEPCION:	excepcion en caso de error
    ------------------------------------------------------------------------------------*/
	public boolean execute(String strMethod, 
						   Vector  vArgumentsParam,
						   int nBrowseMode) throws GcqsQuerySystemException
    {				
		// closeStatements also returns a pool connection, so prepare takes a new one. A close
		// failure stops the run with code -1.
		try
		{
			// Cierra las anteriores sentencias y conexiones
			closeStatements();

			// Almacena el nombre del metodo y sus argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepara el metodo para ser lanzado de nuevo desde este momento
			prepare(nBrowseMode);

			// Ejecuta las querys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
	    }
		catch(SQLException sqle)
		{
			throw new GcqsQuerySystemException(-1, sqle.toString());
		}
	}

	/*-----------------------------------------------------------------------------------
	|  	FUNCION: getResults
    | 	Devuelve el vector vResultSet.
    | 	IN:        
    | 	OUT:        
	| 	RETURN:		vResultSet -> Vector de vectores
					Posicion 0 de vResultSet corresponde a la query del metodo
    ------------------------------------------------------------------------------------*/
	public Vector getResults() 
   	{
   		return vResultSet;
   	}

	/*-----------------------------------------------------------------------------------
	|  	FUNCION:	closeStatements
	| 	Cierra los Statement y devuelve las conexiones
	| 	IN:         
	| 	OUT:        
	| 	RETURN:		
	| 	EXCEPCION:	si hay algun error en cerrar statements
	------------------------------------------------------------------------------------*/
	public void closeStatements() throws SQLException
	{
		strError = "";
		boolean bError = false;

		try
		{
			if(ps!=null) ps.close();
		}
		catch(SQLException e)
		{
			strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() +
					     ", State=" + e.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not retry the same statement.
		ps = null;

		// Libera las conexiones a las BBDD
		if(bError || !closeConnections())
		{
			// After a statement close error the message carries the driver code and SQL state;
			// otherwise it carries the pool message.
			throw new SQLException(strError);
		}
	}


	// ============
	// FUNCIONES PRIVADAS
	// ============
	/*-----------------------------------------------------------------------------------
	|  	FUNCION:	prepare 
	| 	Prepara las sentencias
	| 	IN:        
	| 	OUT:        
	| 	RETURN:		
	| 	EXCEPCION:	excepcion en caso de error
	------------------------------------------------------------------------------------*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Verifica los argumentos
		if(vArguments.size() != 1)
		{
			// El numero de bloques de argumento y queries no coinciden
			throw new GcqsQuerySystemException(6, "Arguments blocks and number " +
												  "queries do not match");
		}
		
		// Abre las conexiones
		if (!openConnections())
		{
			// Exactly one argument block is required above because there is one query. A failure
			// to get a connection surfaces here as SQLException.
			throw new SQLException(strError);
		}

		// Prepara la query sin limite de registros
		ps = conndbcenbdi.prepareStatement("SELECT ID_ELEM_ARBOL " + 
			"  FROM   (SELECT * FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
			"  START WITH ID_ELEM_ARBOL = ? " + 
			"  CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTS " +
			"  WHERE ELEMENTS.ID_ELEMENTO = ?",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 is the JDBC value for no row limit.
		ps.setMaxRows(0);				
	}


 	/*-----------------------------------------------------------------------------------
	 |	FUNCION:	openConnections
   	 |		Intenta conectar con los diferentes acceso a Base de Datos nombrados
     | 		en el metodo.  
     |	IN:       	
     | 	OUT:  		
     | 	RETURN:		True = correcto y false = error.
   	------------------------------------------------------------------------------------*/
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = "";

		// Solamente si no ha fixado el usuario el objeto de Conexion coge la conexion del POOL
		if (!bSetConnection)
		{
			// Obtiene la conexion de la BBDD
			try
			{
				// Reuses a connection already held. The same pool name and class name are passed
				// back to freeConnection.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", 
					"CENBDI_GET_ID_VIRTUAL_ELEMENT_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		// Always true when the caller supplied the connection.
		return bOk;
	}

 	/*-----------------------------------------------------------------------------------
	|	FUNCION:	closeConnections 
	| 	Libera el uso de conexiones a la BBDD
	| 	IN:         
	| 	OUT:        
	| 	RETURN:		True = correcto y false = error.
	------------------------------------------------------------------------------------*/
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = "";

		if(!bSetConnection)
		{
			// Libera la conexion de la BBDD
			try
			{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", 
					"CENBDI_GET_ID_VIRTUAL_ELEMENT_METHOD", conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing fails, so the next openConnections asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
 
	/*-----------------------------------------------------------------------------------
    |	FUNCION:	executeQuerys 
 	|		Ejecuta las querys
	| 	IN:         
	| 	OUT:        
  	| 	RETURN: 	true si todo ha ido correctamente; lanza excepcion si hay algun error
  	------------------------------------------------------------------------------------*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetQuery = null;
		Vector	vResultSetAux = null;
	    try
	    {
	        vResultSetAux = new Vector(1); // No hay IN/OUT, supongo 1 ResultSet por 1 Sentencia
					
			// Recoge el parametro de entrada
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Verifica los argumentos
			if(vQueryArgument.size() != 2)
			{
				 // Numero de argumentos invalido
				throw new GcqsQuerySystemException(1, "Invalid number " + "of arguments");
			}

			// Map arguments
			ps.setString(1, (String)vQueryArgument.get(0));
			// The block must hold exactly two values (error 1 above), bound in placeholder order:
			// the first as text to START WITH, the second as a number to ID_ELEMENTO. The second
			// is parsed as a double and truncated, e.g. "42.9" gives 42 and "1e3" gives 1000.
			// Above 2^53 precision is lost: "9007199254740993" gives 9007199254740992. Non-numeric
			// text, null or a non-String value ends as code -2.
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			// Wrap del ResultSet en un vector junto con el nombre de la query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GET_ID_VIRTUAL_ELEMENT");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

	        return true;			
        }
        catch(SQLException sqlex)
        {
        	throw new GcqsQuerySystemException(-1, sqlex.toString());
	    }
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
	    }
        catch(Exception ex)
        {
        	// Any other failure, such as a parse or cast error in the arguments, becomes code -2.
        	throw new GcqsQuerySystemException(-2, ex.toString());
	   	}
	}

}
