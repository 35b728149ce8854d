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
* @class: CENBDI_UBICACION_ESPECIAL_METHOD
* Implementa la consulta de ubicacion especial  
*/
public class CENBDI_UBICACION_ESPECIAL_METHOD implements IExecutorMethod
{
	//-----------------------------------------------------------------------------------------------------------------
	// Atributos
	
	private String 				strError = null;
	/**
	 * Name and arguments of the last run; the argument-taking execute overwrites them on every
	 * call.
	 */
	private String 				strMethodName = null;
	
	/**
	 * Holds exactly one argument block, a Vector of ten strings; prepare rejects any other number
	 * of blocks with code 6.
	 */
	private java.util.Vector	vArguments=null;
	private java.util.Vector	vResultSet=null;


	
	/**
	 * Becomes true once a caller supplies a connection and is never reset, so from then on this
	 * object never returns a connection to the pool.
	 */
	private boolean				bSetConnection=false;
	private String				strLanguageUser = null ;

	
	private PreparedStatement	ps0=null;	
	
/**
 * Each filter is a flag/value pair: a flag of 0 makes its condition true and skips the filter, any
 * other flag applies it. LAN_i18N is replaced with the user's language before preparing. The IN
 * subquery walks CENBDE_ELEMENTOS from the given element down through COD_FUNCIONAL_PADRE, so the
 * start element and all its descendants match. Locations with no joined element row are never
 * returned.
 */
private static final 	String QUERY_TOKEN0 = "select COD_UBICACION_ESPECIAL, CENBDT_TRASLATE_TEXT (NOM_UBICACION_ESPECIAL, 'LAN_i18N') AS NOM_UBICACION_ESPECIAL, CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS," +
							" COD_FUNCIONAL, NOM_FUNCIONAL, MANTENIBLE , CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK " +
							"  from CENBDT_UBICACION_ESPECIAL, CENBDE_ELEMENTOS   " +
							"where ( 0= ? OR UPPER(COD_UBICACION_ESPECIAL) LIKE UPPER( ? ) ) " +
							"  and ( 0= ? OR UPPER(NOM_UBICACION_ESPECIAL) LIKE UPPER(? ) ) " +
							"  and ( 0= ? OR MANTENIBLE = ? ) " +
							"  and ( 0= ? OR CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = ? ) " +
							
							"  and ( 0= ? OR CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS IN ( " +
							"  \t\t\t SELECT T_ELEM.ID_SECUENCIAL_ELEMENTOS " +
							"  \t\t\t FROM CENBDE_ELEMENTOS T_ELEM " +
							"  \t\t\t START WITH T_ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
							"  \t\t\t CONNECT BY PRIOR T_ELEM.COD_FUNCIONAL= T_ELEM.COD_FUNCIONAL_PADRE " +
							"  \t\t ) " +
							"  ) " +
							"  and (CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
							
							"  order by COD_UBICACION_ESPECIAL";
							

	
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
		// codigo_idioma must be non-null because it is upper-cased; for example, es becomes ES.
		strMethodName = strMethod;
		// Se escapan las comillas porque el idioma se inserta como literal en la consulta
		strLanguageUser =  codigo_idioma.toUpperCase().replace("'", "''") ;
		vArguments = vArgumentValues;
	}

	/**
	* @method
	* @param conn Connection
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Any pooled connection held is released before the caller's
		// is adopted, so it does not stay checked out.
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
		// A single entry of 0.
		Vector vMaxNumberOfRecords = new Vector(1) ;
		vMaxNumberOfRecords.add(0 , new Integer(0)) ;
		return vMaxNumberOfRecords ;	
	} 

/**
 * @method getResultSet
 * @return 
 */	
	public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException {
	// Valid only after a successful execute, since vResultSet is null before that. The name must
	// match the one stored by executeQuerys. The ResultSet belongs to ps0 and is closed with it.
	if (strQueryName.equals("CENBDI_UBICACION_ESPECIAL_QUERY")) {
			return  (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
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
			// Uses the arguments given to init; the previous ps0 is not closed here.
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex ;
		}
		catch (SQLException  ex) 
		{
			// SQL failures from preparing are reported with code -1.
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
		// Closes ps0 and then releases the pooled connection; it throws if either step failed.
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
			// Cleared even when close failed, so a closed or broken statement is never reused.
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
		
		String sQueryToken0= QUERY_TOKEN0 ;
		
		// Every LAN_i18N in the query becomes the escaped language literal inside
		// CENBDT_TRASLATE_TEXT.
		sQueryToken0= replaceLanguage(QUERY_TOKEN0, "LAN_i18N", strLanguageUser) ;
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,	nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit in JDBC.
		ps0.setMaxRows(0);
		
}


/**
 * Replaces every non-overlapping occurrence, left to right. For example, ("x 'LAN_i18N' y",
 * "LAN_i18N", "ES") gives "x 'ES' y".
 */
public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
     // An empty pattern would match at every index without advancing, so the input is returned
     // unchanged.
     if ( aOldPattern.equals("") ) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       //grab a part of aInput which does not include aOldPattern
       result.append( aInput.substring(startIdx, idxOld) );
       // add aNewPattern to take place of aOldPattern
       result.append( aNewPattern );

       //reset the startIdx to just after the current match, to see
       //if there are any further matches
       startIdx = idxOld + aOldPattern.length();
     }
     //the final chunk will go to the end of aInput
     result.append( aInput.substring(startIdx) );
     return result.toString();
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
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_UBICACION_ESPECIAL_METHOD");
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
				refPool.freeConnection("dbcenbdi", "CENBDI_UBICACION_ESPECIAL_METHOD", conndbcenbdi);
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
		// Exactly ten strings in bind order. Numeric ones pass through Double and are truncated,
		// so "3.7" binds 3 and "0.5" binds 0, which disables that filter. Text that is not a
		// number fails with code -2.
		if (vQueryArgument.size() != 10)
			throw new GcqsQuerySystemException(1L , 
																				"Invalid number of arguments");
	
		/* Establecemos los argumentos necesarios para la ejecucion de la consulta. */

		/*----------------------------------------------------*/
		// argumentos para el bloque de ps0 
		/*----------------------------------------------------*/
		ps0.setLong(1 ,  (new Double((String)vQueryArgument.get(0))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 
		// The LIKE pattern is bound unchanged, so the caller supplies any % or _ wildcards.
		ps0.setString(2 , (String)vQueryArgument.get(1) ) ;	//  c CENBDT_UBICACION_ESPECIAL	
		
		ps0.setLong(3 ,  (new Double((String)vQueryArgument.get(2))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 
		ps0.setString(4 , (String)vQueryArgument.get(3) ) ;	//  c CENBDT_UBICACION_ESPECIAL	

		ps0.setLong(5 ,  (new Double((String)vQueryArgument.get(4))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 
		ps0.setLong(6 ,  (new Double((String)vQueryArgument.get(5))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 

		ps0.setLong(7 ,  (new Double((String)vQueryArgument.get(6))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 
		ps0.setLong(8 ,  (new Double((String)vQueryArgument.get(7))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 

		// This pair selects a subtree root; the root itself is included.
		ps0.setLong(9 ,  (new Double((String)vQueryArgument.get(8))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 
		ps0.setLong(10 ,  (new Double((String)vQueryArgument.get(9))).longValue() ) ;	//	d CENBDT_UBICACION_ESPECIAL 
						
		/*----------------------- 	
		* Ejecutamos las consultas
		------------------------*/
		Vector vResultSetQuery = new Vector(2);
		/* Añadimos el nombre de la consulta. */
		vResultSetQuery.add(0, "CENBDI_UBICACION_ESPECIAL_QUERY");
		/* Añadimos el ResultSet de la consulta. */
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		
		// Replaced only after the query has run, so a failure leaves the previous results in
		// place.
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
