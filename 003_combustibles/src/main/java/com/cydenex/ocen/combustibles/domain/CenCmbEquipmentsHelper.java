package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesData;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Checks through the query system whether elements may be deleted. Configuration lives in static
 * fields reloaded by every constructor, so all callers share the last values loaded.
 */
public class CenCmbEquipmentsHelper {
	
	private static String _strUserName						= new String();
	private static String _strLanguage						= new String();
	private static String _strCountry						= new String();
	private static long _loUserId							= 0;
	private static long _loProfileId						= 0;
	private final static String _DELETE_CHECK_METHOD		 			= "CENCMB_DELETE_ELEMENTS_CHECK";
	/**
	 * Building an instance here runs loadConfiguration during class initialization. The config
	 * fields are declared above this line, so their initializers run first. If this line moved
	 * above them, those initializers would reset the loaded values to empty strings and 0.
	 */
	private final static String _CLASS_NAME 				= new CenCmbEquipmentsHelper ().getClass().getName();
	
	// Caracteristicas de utilizacion del borrado fisico o logico
	private final static int _LOGICAL_DELETE 							= 1;
	private final static int _PHYSICAL_DELETE 							= 2;
	/**
	 * Codes returned in the output list: 0 not allowed, 1 logical, 2 physical.
	 */
	private final static int _LOGICAL_DELETE_ALLOWED			 			= 1;
	private final static int _PHYSICAL_DELETE_ALLOWED					= 2;
	private final static int _DELETE_NOT_ALLOWED						= 0;
	
	private final static String _DB_PROFILE="dbcencom";
	

	// Nodos del fichero de parametros de implantacion
	private final static String _NODE_QUERY_SYSTEM							= "ocen.combustible.query_system_call";
	private final static String _NODE_USER_NAME								= "user_name";
	private final static String _NODE_LANGUAGE								= "language_code";
	private final static String _NODE_COUNTRY								= "country_code";
	private final static String _NODE_USER_ID								= "user_id";
	private final static String _NODE_PROFILE_ID							= "profile_id";	

	/**
	 * Constructor
	 */
	public CenCmbEquipmentsHelper () {
		
		// Cargo los parametros de implantacion necesarios para el query system
		loadConfiguration();
		
	}
	
	/**
	 * Callers discard the bundle. The only effect of this call is that a missing bundle raises
	 * MissingResourceException.
	 */
	private static ResourceBundle obtainBundle() throws DeviceException
	{
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale( _strLanguage, _strCountry ));	// Devuelve resourceBundle
		
		return resourceBundle;
	}
	
	/**
	 * Comprueba a traves del query system si se pueden borrar los elementos indicados.
	 * 
	 * @param		ArrayList -> arr_DataInput: Lista de CenBdiInterfacesData con los elementos a borrar
	 *				Integer -> intDeleteType: Tipo de borrado a realizar
	 * @return		ArrayList -> Lista con un Integer que indica el tipo de borrado permitido
	 */
	public static ArrayList equipmentsDeleteCheck(ArrayList arr_DataInput, Integer intDeleteType)	
		throws GcqsQuerySystemException, SQLException , DeviceException, CenBusinessRuleException 
	{
		// Declaracion de variables
		CenBdiInterfacesData cenBdiInterfacesData = null;
		long loIdSecuencialElementos 			 = 0;
		long loIdSecuencialInventario            = 0;
		// Starting at 1 means an empty input list returns [1] without running any query.
		int intDeletePermited 					 = 1;
		ArrayList arr_DataOutput 				 = new ArrayList();
		
		// Obtengo una conexion de la BD
		Pool dbPool 		= null;
		Connection connOCEN	= null;
		
		try {
			dbPool 	= Pool.getInstance();
			connOCEN = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
			
			// Para cada id se hacen varias comprobaciones, en funcion de lo que se va a borrar
			for( int i = 0; i<arr_DataInput.size() ; i++ )
			{
				cenBdiInterfacesData = new CenBdiInterfacesData();
				cenBdiInterfacesData = ( CenBdiInterfacesData )arr_DataInput.get( i );
				// se obtienen los identificadores
				loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
				loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
				
				// Se llama al Query System que comprueba si se permite el borrado
				querySystemCallCheckDelete(loIdSecuencialElementos, loIdSecuencialInventario, _DELETE_CHECK_METHOD, connOCEN);
				// The requested type only chooses the code once an element passes the check. For
				// example, type 2 gives 2, while type 1 or 3 gives 1. A refused element ends the
				// loop with 0.
				if (intDeleteType.intValue() == _PHYSICAL_DELETE)
					{
						intDeletePermited = _PHYSICAL_DELETE_ALLOWED;
					}else{intDeletePermited = _LOGICAL_DELETE_ALLOWED;}
				}
			}catch(CenActionNotAllowedException e) {	intDeletePermited = _DELETE_NOT_ALLOWED;}
			finally
			{
				// The connection is rolled back before release, so nothing the query system did on
				// it is kept. Exceptions other than a refusal still propagate after this.
				connOCEN.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCEN);
			}
		
		// Devuelvo los datos resultantes de la operacion de borrado
		arr_DataOutput.add(new Integer(intDeletePermited));

		// Always a single-element list holding the permission code.
		return arr_DataOutput;
	}	
	
	/**
	 * Ejecuta a traves del query system la comprobacion de borrado de un elemento.
	 *
	 * @param		long -> loIdSecuencialElementos: Identificador del elemento
	 *				long -> loIdSecuencialInventario: Identificador del inventario
	 *				String -> strMethodName: Metodo del gcqs a invocar
	 *				Connection -> conn: conexion a la base de datos
	 * @return		Nothing
	 */
	private static void querySystemCallCheckDelete(long loIdSecuencialElementos, long loIdSecuencialInventario, 
			String strMethodName, Connection conn)
		throws CenActionNotAllowedException, GcqsQuerySystemException, SQLException, DeviceException, CenBusinessRuleException
	{
		obtainBundle();
		// Declaracion de variables
		Vector vec_Results						= null;
		Vector vec_ArgumentsValues				= null;
		GcqsQuerySystem querySystem				= null;
		
		// Array con los argumentos que se utilizan en la query del query system
		Vector vec_ArgumentsForQuery1 			= new Vector(1);
		// The query takes one argument, the element id as a string. vec_ArgumentsValues holds one
		// argument list per query.
		vec_ArgumentsForQuery1.addElement( "" + loIdSecuencialElementos );
		
		// Array  de arrays con los argumentos para las querys del query system
		vec_ArgumentsValues 					= new Vector();
		vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
		
		try
		{	
			// Obtengo el objeto de acceso al query system
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, _loUserId, _strUserName, _loProfileId, _strLanguage, _strCountry);
			
			// Asigno la conexion para no tener que pedir una nueva
			querySystem.setConnection(conn);
			
			// Ejecuto la query
			querySystem.execute();
			
			// Obtengo resultados.
			vec_Results = querySystem.getResults();
			
			// Compruebo si el borrado esta permitido teniendo la informacion obtenida en la BD
			verifyCount(vec_Results);
			
		}catch(GcqsQuerySystemException e) {
						
			throw e;
		}
		// Devuelvo los recursos
		finally
		{	
			// Cierro el/los statements del query system
			querySystem.closeStatements();
		}
	}
	
	/**
	 * Obtiene el resultado de la clausula Count y comprueba si el borrado esta permitido o no
	 * @param		Vector -> Vector con los resultados obtenidos para cada query lanzada
	 * @return		Nothing
	 */	
	private static void verifyCount(Vector vec_Results) 
		throws CenActionNotAllowedException, SQLException, DeviceException, CenBusinessRuleException
	{
		Vector vec_Aux 										= new Vector();
		// Each result entry is a vector: index 0 the query name, index 1 its ResultSet.
		int intVecResultsSize								= vec_Results.size();	// El numero de salidas
		obtainBundle();
		// Para cada query ejecutada
		for( int i = 0; i < intVecResultsSize; i++ )
		{
			vec_Aux.clear();
			vec_Aux = (Vector) vec_Results.elementAt( i );
			
			// Nombre de la query obtenido
			String strQueryName = (String)vec_Aux.elementAt(0);

			// Se obtiene el resultset
			ResultSet rs = (ResultSet)vec_Aux.elementAt(1);
			
			rs.next();
			long loContador = 0;
			// Si hay nombre de query, se lee el contador
			if (vec_Aux.elementAt(0) != null)
			{
				// Only the first row is read, and the column must be named CONTADOR. Without a
				// query name the count stays 0 and counts as deletable. Any count above 0 refuses
				// the delete.
				loContador = rs.getLong("CONTADOR");
			}
			// Si el contador es mayor que cero, no se puede borrar el elemento:
			if (loContador>0)
			{	throw (new CenActionNotAllowedException());
				
			}
		}
	}	
	
	
	/**
	 * Lee los parametros de implantacion necesarios para el query system.
	 */
	private static void loadConfiguration ()
	{
		// Nombre de usuario que hace la llamada al servicio
		_strUserName 			= Properties_helper.getPropertyFromNode( _NODE_QUERY_SYSTEM, _NODE_USER_NAME );
		// Idioma para las nuevas instancias de user
		_strLanguage 			= Properties_helper.getPropertyFromNode( _NODE_QUERY_SYSTEM, _NODE_LANGUAGE );
		// Pais para las nuevas instancias de user
		_strCountry 			= Properties_helper.getPropertyFromNode( _NODE_QUERY_SYSTEM, _NODE_COUNTRY );
		// Identificador del usuario que hace la llamada al servicio
		_loUserId 				= Long.parseLong( Properties_helper.getPropertyFromNode( _NODE_QUERY_SYSTEM, _NODE_USER_ID ));
		// Identificador del perfil de usuario que hace la llamada al servicio
		_loProfileId 			= Long.parseLong(Properties_helper.getPropertyFromNode( _NODE_QUERY_SYSTEM, _NODE_PROFILE_ID ));
	}	
}
