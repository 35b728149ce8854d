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
 * Runs one hierarchical query against "dbcenbdi". From the element whose ID_SECUENCIAL_ELEMENTOS
 * is the single argument, it returns that element and all its descendants, following COD_FUNCIONAL
 * down to COD_FUNCIONAL_PADRE. Rows are ordered by NUM_NIVEL then COD_FUNCIONAL. Parent id, parent
 * name and element class are looked up for each row. The SQL text is built on each call with the
 * user's language.
 */
public class CENBDI_GET_INFO_CHILDREN_NODES implements IExecutorMethod
{
	private String strError = null;			// Cadena para almacenar cualquier error
	private String strMethodName = null;	// Nombre del metodo
	private Vector vArguments = null;		// Argumentos del metodo(Vector de elementos Vector)
	private Vector  vResultSet = null;		// El ResultSet de este metodo(1 sentencia = 1 ResultSet)
	private boolean bSetConnection = false;	// Indica si ha sido fijada la conexion por el usuario
        /**
         * Set only by init and read by prepare, so init must run before any execute. The execute
         * overloads that take arguments do not change it.
         */
        private String strLanguageUser = null;
	private PreparedStatement ps = null;	// El PreparedStatatement de este metodo(1 sentencia = 1 ResultSet)

	private Pool refPool = Pool.getInstance();	 				

	// Conexiones a las BBDD del metodo 
	private Connection conndbcenbdi = null; 

	/*-----------------------------------------------------------------------------------
    |	FUNCION:	CENBDI_GET_INFO_CHILDREN_NODES
 	|				Constructor de la Clase
	| 	IN:   
	|  
	| 	OUT:          
	|   	RETURN:     	
  	------------------------------------------------------------------------------------*/
	public CENBDI_GET_INFO_CHILDREN_NODES() {}

	/*-----------------------------------------------------------------------------------------------
  	|	FUNCION: init
  	| 	Inicializa el metodo
  	| 	IN:         strMethod -> nombre del metodo a lanzar 
	|   		vArgumentValues -> valores de los argumentos
	|               lUserId -> id del usuario
	|		strUserName -> nombre del usuario
	|		lProfileId
	|		strLanguage
	|		strCoutnry
  	| 	OUT:        
  	| 	RETURN:     
  	------------------------------------------------------------------------------------------------*/
	public void init(String strMethod, Vector vArgumentValues, 
				     long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{			
    		// strLanguage must not be null, since it is upper-cased here. For example "es" becomes
    		// "ES", and "o'x" becomes "O''X" so it stays one SQL literal.
    		strMethodName = strMethod;
                // Se escapan las comillas: el idioma se inserta como literal en la SQL
                strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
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
			// connection while bSetConnection is false.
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
	 *				Posicion 0 del vector CENBDI_GET_INFO_CHILDREN_NODES
	 * @returns		Vector con el numero maximo de registros de la Query
	 *				0 indica que no se aplica
	 ************************************************************************/
	public Vector getMaxNumberOfRecords()
	{
		// 0 means no limit, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDI_GET_INFO_CHILDREN_NODES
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
		if (strQueryName.equals("CENBDI_GET_INFO_CHILDREN_NODES"))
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
			// Uses the method name and arguments given to init, and the language set there.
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
			// Exactly one argument block is required above. A failure to get a connection surfaces
			// here as SQLException.
			throw new SQLException(strError);
		}

		// Prepara la query con el idioma del usuario y sin limite de registros
                String sQuery = "SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"
                        + " NUM_NIVEL, COD_TIPO_ELEMENTO, "
                        + "  \t COD_FUNCIONAL_PADRE, "
                        + "  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS B WHERE B.COD_FUNCIONAL = CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE) as ID_SECUENCIAL_PADRE, "
                        + "  \t (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS B WHERE B.COD_FUNCIONAL = CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE) as NOM_FUNCIONAL_PADRE, "
                        + "  OPTIMIST_LOCK, "
                        + "  \t(SELECT (CENBDT_TRASLATE_VIEWID('I00', 'DES', COD_CLASE_ELEMENTO, 'LAN_i18N')) "
                        + "  FROM CENBDE_INVENTARIO "
                        + "  WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) as NOM_TIPO_ELEMENTO, "
                        + "  \t(SELECT COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) as COD_CLASE_ELEMENTO "
                        + "  FROM CENBDE_ELEMENTOS "
                        + "  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "
                        + "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre "
                        + "  ORDER BY NUM_NIVEL, COD_FUNCIONAL";
                // Every LAN_i18N is replaced, and it sits inside quotes, so language "ES" turns
                // 'LAN_i18N' into the literal 'ES'. Because the language is part of the text
                // rather than a bind variable, the quote doubling in init is what keeps it a
                // single literal.
                sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
		// Prepared after substitution; the start element stays a bind variable.
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 is the JDBC value for no row limit.
		ps.setMaxRows(0);				
	}

        /**
         * Replaces every non-overlapping occurrence of aOldPattern, matched literally without
         * regex, scanning left to right. For example ("a-X-X", "X", "ES") gives "a-ES-ES" and
         * ("aaa", "aa", "b") gives "ba". A null input or pattern throws NullPointerException.
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
          // An empty pattern would match at startIdx every time without advancing, so the loop
          // would never end; the input is returned unchanged instead.
          if ( aOldPattern.equals("") ){
            return aInput;
          }

          final StringBuffer result = new StringBuffer();
          int startIdx = 0;
          int idxOld = 0;
          while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );

            // Resume after the matched text, not the inserted text, so a replacement containing
            // the pattern is never rescanned. ("X", "X", "XX") gives "XX".
            startIdx = idxOld + aOldPattern.length();
          }

          // Appends the tail after the last match, or the whole input when nothing matched.
          result.append( aInput.substring(startIdx) );
          return result.toString();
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
					"CENBDI_GET_INFO_CHILDREN_NODES");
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
					"CENBDI_GET_INFO_CHILDREN_NODES", conndbcenbdi);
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
			if(vQueryArgument.size() != 1)
			{
				 // Numero de argumentos invalido
				throw new GcqsQuerySystemException(1, "Invalid number " + "of arguments");
			}

			// Map arguments
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			// Wrap del ResultSet en un vector junto con el nombre de la query
			vResultSetQuery = new Vector(2);
			// The single start id above is parsed as a double and truncated, e.g. "17.8" gives 17.
			// Non-numeric text, null or a non-String value ends as code -2.
			vResultSetQuery.add(0, "CENBDI_GET_INFO_CHILDREN_NODES");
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
        	// Any other failure, such as a parse or cast error in the argument, becomes code -2.
        	throw new GcqsQuerySystemException(-2, ex.toString());
	   	}
	}

}
