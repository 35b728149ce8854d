package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import com.cydenex.ocen.util.Exception_helper;
import java.util.List;
import java.util.Calendar;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Cached lookup of global configuration values from the database, with helpers
 * to read and translate them, and the constant keys used to read the many
 * settings of the module.
 */
public final class CenBdiShared {

	//SINGLETON
	private static CenBdiShared instance=null;

	//BUNDLE DE MENSAJES DE ERROR
	private static final String _GLOBAL_CTE_NOT_FOUND = "GlobaCteNotFound";

	//CONTANTES
	/**
	 * Passed to the connection pool as the caller name when getLongUrlSismi borrows a connection;
	 * it starts as null.
	 */
	/**
	 * Caller name given to the pool when a connection is taken. It is public and not final, and
	 * stays null until something assigns it.
	 */
	public static String _CLASS_NAME = null;
	/**
	 * Cache shared by all callers. It holds exact keys and '%'-ending patterns, and values may be
	 * null. It is emptied only when a new instance is created.
	 *
	 * getLongUrlSismi writes the reassembled URL here under the key SAP_url_sismi after a
	 * successful query.
	 */
	/** Variable a modificar para la actualizacion de la constantes */
	private static HashMap listOfCte;
	/**
	 * Pool profile used both to take and to free connections in this class.
	 */
	public static final String _DB_PROFILE_BDI = "dbcenbdi";

	private static String _BUNDLE_NODE = "ocen.mantenimiento.bundle";
	private static String _LOCALE = "locales";
	private static String _BLANK_SPACE = " ";
	private static int _INITIAL_POSITION = 0;
	
	private static String CTE_NULL = "TheValueOfCteIsNull";
	/**
	 * Value of BDM_InterfNotAllowTagDuplicated meaning the query is split across numbered
	 * constants that getBDMIntefNotAllowTagDuplicated joins.
	 */
	private static String CTE_MULTI = "MULTI";
	
	/**
	 * Block size for IN lists. Oracle accepts at most 1000 expressions in one list.
	 */
	public final static int ORA_IN_BLOCK_LENGTH = 1000;

	/** Constructor */
	private CenBdiShared()
	{
		// These statics are reset by every new instance. _CLASS_NAME is passed to the pool both
		// when a connection is taken and when it is freed.
		_CLASS_NAME=getClass().getName();
		listOfCte=new HashMap();
	}

	/** Liberación de una conexión con la 'DB_PROFILE'.
	 * La conexión realiza un commit (o un rollback si el commit falla)
	 * y se devuelve al pool.
	 * @param	connBDI
	 *  */
	private static void freeBDIConnection(Connection connBDI)
	{
		if(connBDI!=null)
		{
			// The commit ends the read transaction before the connection goes back to the pool. If
			// the commit fails, a rollback is tried instead.
			try { connBDI.commit();
			} catch (SQLException eSQL){
					try { connBDI.rollback(); } catch (SQLException e)
					{ Log.getInstance().error("Error in rollback"+e.toString()); }								
			}	finally	{	 
				// The connection is returned to the pool even when both commit and rollback fail.
				if(connBDI!=null){ Pool.getInstance().freeConnection(_DB_PROFILE_BDI,_CLASS_NAME,connBDI); } 
			}
		}
	}//FIN freeBDIConnection

	/** Método que lee de base de datos la cte global buscada (o, si aprox, todas las
	 * que encajan con ella concatenadas) y la guarda en la lista de ctes.
	 * @ In parameters: strKey  es a caracteristica que busca el método. <br>
	 * <BR><b>Returned Value:</b>    HashMap con las ctes leídas. <br> */
	private static HashMap getDataBaseCteValues(String strKey, boolean aprox, int errorCode) throws CenBusinessRuleException{
		CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();

		//CONEXIONES
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,_CLASS_NAME);

		Vector<CenbdtGlobalCte> vecElements =  new Vector<>();

		//BUNDLES
		CenBdiResourceBundle errorBundle = null;

		StringBuffer sbWhere = new StringBuffer();
		String sOrderBy = null;

		// A database error is caught below without rethrowing, so the caller sees the key as
		// missing.
		try{
			//LISTA DE LOS MENSAJES DE ERROR
			errorBundle=new CenBdiResourceBundle();

			//CONDICION DE SELECCION
			sbWhere.append("GLOBAL_CTE");
			if(aprox){
				//PARA BUSCAR POR * HAY QUE CAMBIAR LA QUERY
				sbWhere.append(" LIKE '");
				// The ORDER BY fixes the order in which matching values are concatenated.
				sOrderBy = "GLOBAL_CTE";   //Debe tener el order by
			}else{
				sbWhere.append(" = '");
			}
			// Single quotes are doubled to keep the key inside the SQL literal, so A'B becomes
			// A''B. A null key becomes the text "null".
			sbWhere.append(String.valueOf(strKey).replace("'", "''"));
			// Only rows of these four modules count. A key that exists only under another module
			// is treated as not found.
			sbWhere.append("' AND (MODULOS='BDI' OR MODULOS='BDM' OR MODULOS='DOC' OR MODULOS='SAP')");
			vecElements=CenbdtGlobalCte.search(conn,sbWhere.toString(),sOrderBy);

			
			// A null or empty result is handled as a key that was not found.
			if(vecElements!=null && !vecElements.isEmpty()){
				
				if(aprox){
					
					//Concatena los valores no nulos de las ctes encontradas
					
			    	StringBuffer sbCteValue = new StringBuffer();
			    	
			    	for(Iterator it = vecElements.iterator(); it.hasNext();){
			    		pCenbdtGlobalCte = (CenbdtGlobalCte)it.next();
			    		if(!pCenbdtGlobalCte.isNullValor()){			    			
			    			sbCteValue.append(pCenbdtGlobalCte.getValor());
			    		}
			    	} 
			    	
			    	// Stored under the pattern itself, ending in '%', so it never overwrites an
			    	// exact key. If every matching row has a null value, an empty string is
			    	// stored.
			    	listOfCte.put(strKey, sbCteValue.toString());
					
				}else{
				
					//Se toma la primera cte encontrada y se incorpora a la Lista
					pCenbdtGlobalCte = (CenbdtGlobalCte)vecElements.elementAt(0);
					//PERMITIDOS VALORES NULL
					if(!pCenbdtGlobalCte.isNullValor()){
						// Several rows can match, one per module in the list. Only the first is
						// kept, and no ORDER BY is passed for this case.
						listOfCte.put(pCenbdtGlobalCte.getGlobalCte(),pCenbdtGlobalCte.getValor()); 
					}else{
						// A null value is still stored under its key, so containsKey is true
						// afterwards and later lookups return null without querying the database
						// again.
						listOfCte.put(pCenbdtGlobalCte.getGlobalCte(),null); 
					}
				}
			}else{
				
				// errorCode picks the reaction to a missing key: -100 throws, 100 logs a warning,
				// and any other value, such as 0, stays silent. In every case nothing is cached.
				if(errorCode == -100){
					//la caracteristica no se ha encontrado
					String message = String_helper.format(errorBundle.getString(_GLOBAL_CTE_NOT_FOUND),strKey);
					//Las ctes de log y de stack no se notifican al monitor
					if (!(strKey.startsWith("BDI_Log") || strKey.startsWith("BDI_Stack"))) {
						CenBdiLogMonitor.paramError(message,true);
					}
					// The finally block below still returns the connection to the pool when this
					// exception is thrown.
					throw new CenBusinessRuleException(-100,_GLOBAL_CTE_NOT_FOUND,message);
					
				}else if(errorCode == 100){
					Log.getInstance().warning("The characteristic was not found: "+ strKey);
				}
			}
		} catch (SQLException  eSQL)	{
			Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
		} catch (DeviceException e) {
			e.printStackTrace();
		} finally {
			freeBDIConnection(conn);
		}
		// Returns the whole shared map, not only the entry just read. Callers read their own key
		// from it.
		return listOfCte;
	}//FIN getDataBaseCteValues
	
	/**
	 * Refresh HashMap Static & Final values form!
	 * 
	 * @return number elements refreshed
	 * @throws CenBusinessRuleException 
	 */
	
	public static int refreshHashTableValues() throws CenBusinessRuleException{
			
		// Number of entries dropped. For example, with 12 cached keys this returns 12. It is 0
		// when no instance has been created yet.
		int borrados = 0;
		
		if(listOfCte != null){
			
			// Size is taken before the map is replaced by the new instance.
			borrados = listOfCte.size();
			
			//Instance
			instance = new CenBdiShared();
			
		}else{
			//Instance
			instance = new CenBdiShared();
		}
		
		return borrados;
		
	}

	/** Propagación del objeto.
	 * @ In parameters:<br>
	 * <BR><b>Returned Value:</b> instance	objeto de la clase */
	public static CenBdiShared getInstance(){
		// Creates the instance, and with it the cache, on first use.
		if (instance==null) instance = new CenBdiShared();
		return instance;
	}

	/** Método que devuelve el lenguaje de la máquina */
	private static String getLanguage(){
		// The property must contain a space. The text before the first space is returned, so "es
		// ES" gives "es".
		String strLocale = Properties_helper.getPropertyFromNode(_BUNDLE_NODE,_LOCALE);
		int indexBlank = strLocale.indexOf(_BLANK_SPACE);
		return strLocale.substring(_INITIAL_POSITION, indexBlank);
	}//FIN getLanguage

	/** Método que devuelve el lenguaje de la máquina en mayúsculas */
	private static String getCountry(){
		// Same first token as getLanguage, upper-cased: "es ES" gives "ES".
		String strLocale = Properties_helper.getPropertyFromNode(_BUNDLE_NODE,_LOCALE);
		int indexBlank = strLocale.indexOf(_BLANK_SPACE);
		String strLanguageCode = strLocale.substring(_INITIAL_POSITION, indexBlank);
		return strLanguageCode.toUpperCase();
	}//FIN getCountry


	/** Método que hace una llamada al método donde se extraen los datos
	 * si la caracteristica no está en la lista o la caché está desactivada.
	 * @ In parameters: strKey es la cte global que se busca. <br> */
	private static synchronized void verifyExistCte(String strKey, boolean aprox, int errorCode) throws CenBusinessRuleException{
		
		//LA PROPIEDAD ingen.bdi.cte.nocache=1 DESACTIVA LA CACHE DE LAS CTES
		boolean nocache = "1".equals(System.getProperty("ingen.bdi.cte.nocache", "0"));
		
		// A key missing from the database is never stored, so each lookup of that key queries the
		// database again. With nocache set to 1, every call queries, even for keys that are
		// already cached. The property is read on each call, so it can be changed at runtime.
		if (nocache || !listOfCte.containsKey(strKey)){
			getDataBaseCteValues(strKey, aprox, errorCode);		
		}		
	}//FIN verifyExistCte

	/** Método que leé una caracteristica global de la base de datos.
	 * En caso de que no se encuentre la caracteristica buscada se lanza una
	 * CenBusinessRuleException con el mensaje de error asociado.
	 * @ In parameters: strCte es la cte global que se busca. <br>
	 * <BR><b>Returned Value:</b> el valor de la cte, traducido si es necesario. <br>
	 * */
	public static String getCteValue(String strCte) throws CenBusinessRuleException{

		String strKey = null;

		// getInstance must run first: the constructor creates listOfCte, and verifyExistCte would
		// fail on a null map during the first lookup.
		getInstance();

		verifyExistCte(strCte,false,-100);

		// Null when the cte exists with a null value, or when the database read failed and nothing
		// was cached.
		strKey=(String)listOfCte.get(strCte);

		//Devuelve el valor de la cte traducido de archivo si es necesario
		return CenBdiTranslateFilesHelper.getInstance().translate(strKey);
	}//FIN getCteValue
	
	

	/** Sobrecarga del método getCteValue. Este método no ocasiona excepciones.
	 * @ In parameters: key es la cte global que se busca. <br>
	 * <BR><b>Returned Value:</b> el valor de la cte, o null si no existe. <br>
	 * */
	public static String getCteValueWithOutException(String key) {
		// Code 100: a missing key logs a warning and returns null.
		return getCteValueWithOutException(key,100);
	}//FIN 	
	
  /** Sobrecarga del método getCteValue. Este método no ocasiona excepciones.
	 * @ In parameters: key es la cte global que se busca. <br>
	 * <BR><b>Returned Value:</b> el valor de la cte, o null si no existe. <br>
	 * */
	public static String getCteValueWithOutException(String key, int errorCode)  {
	  String retval = null;
		try {
			getInstance();
			verifyExistCte(key, false, errorCode);
			retval=(String)listOfCte.get(key);
			retval = CenBdiTranslateFilesHelper.getInstance().translate(retval);
		} catch (Exception ex) {
			// A -100 lookup that fails also ends here, so this method never throws. With errorCode
			// 0 nothing is logged.
			if(errorCode!= 0)
				Log.getInstance().warning("The characteristic was not found: "+ key);
		}
		return retval;		
	}

	/** True when the global constant is "true" in any letter case. A missing constant (null) and
	 * any other text give false. The lookup is getCteValueWithOutException(key), so a missing key
	 * still logs its warning. */
	private static boolean isCteTrue(String key) {
		return "TRUE".equalsIgnoreCase(getCteValueWithOutException(key));
	}

	/** Método que leé caracteristicas globales que empiezan por la clave introducida
	 *  de la base de datos.
	 * @ In parameters: key es la cte global que se busca. <br>
	 * <BR><b>Returned Value:</b> los valores concatenados, o null si no existen. <br>
	 * */
	public static String getCteValueConcat(String key){

		//SE LE AÑADE EL % AL FINAL
		String keyAprox = key + '%';
		String strKey = null;		
		try {
			getInstance();
			// Example: key "BDI_x" is searched as LIKE 'BDI_x%'. In LIKE, every underscore in the
			// key also matches any single character. errorCode 100 means a miss only logs a
			// warning and returns null.
			verifyExistCte(keyAprox,true,100);
			strKey=(String)listOfCte.get(keyAprox);
			//Devuelve el valor de la cte traducido de archivo si es necesario
			strKey = CenBdiTranslateFilesHelper.getInstance().translate(strKey);
		} catch (Exception ex) {
				Log.getInstance().warning("The characteristic was not found: "+ keyAprox);
		}
		return strKey;
	}//FIN

	/** Método que a partir de la cte global mas el sufijo nos devuelve
	 * la caracteristica requerida. En caso de que no la encuentre sacará
	 * la cte global sin el sufijo.
	 * @ In parameters: key es la cte global que se busca. <br>
	 * <BR><b>Returned Value:</b> el valor de la cte, o null si no existe. <br> */
	public static String getCteValue(String key,String suffix) { 
		String retval = null;
		// Example: key "K" and suffix "_A" try "K_A" first, then "K". errorCode 0 keeps both
		// misses silent, so null means neither exists.
		retval = getCteValueWithOutException(key+String_helper.nullToEmpty(suffix), 0); 
		if (retval == null){
			retval = getCteValueWithOutException(key, 0);
		}
		return retval;		
	}

	/** Método que a partir de la cte global y del hijo obtenemos el valor
	 * asociado a la clave propuesta. Si no existe, devuelve el de la cte global.
	 * @ In parameters: key es la cte global que se busca. <br>
	 * @ In parameters: child es el lugar donde se encuentra situada la cte. <br>
	 * <BR><b>Returned Value:</b> el valor de la cte, o null si no existe. <br> */
	public static String getCteValueChild(String key,String child) {	
		String retval = null;
		// Example: key "K" and child "A" try "K_A" first and fall back to "K". Misses are not
		// logged.
		retval = getCteValueWithOutException(key+"_"+String_helper.nullToEmpty(child), 0); 
		if (retval == null){
			retval = getCteValueWithOutException(key, 0);
		}		
		return retval;		
	}

	
	//SUMAR ALARMAS BDP********************************************************
	private static Hashtable HT_DEVIATION_BDI = null;
	
	//CEN DOCUMENTACION ESTADOS
	public static String ID_ESTADO_DOC_EDICION = "EDI";
	public static String ID_ESTADO_DOC_VIGOR = "VIG";
	public static String ID_ESTADO_DOC_ANULADO = "NUL";
	public static String ID_ESTADO_DOC_PTE_REVISION = "PTE";
	public static String ID_ESTADO_DOC_PTE_APROBACION = "REV";
	
	//CEN MAESTROS
	/**
	 * Returned as literals by their getters, which do no lookup, so the CenBusinessRuleException
	 * those getters declare is never raised by them.
	 */
	private static String COD_TIPO_ENTIDAD_ELEMENTOS = "BDI_ELEM";
	private static String COD_TIPO_ENTIDAD_INVENTARIO = "BDI_INV";

	//TABLAS BDM
	private static final String _BDI_MEASURE_MAM_TYPE_CODE = "BDI_measure_mam_type_code";
	
	/** LABELS BDM */
	private static final String _BDI_PROPERTY_VALUE_ON_LIMIT = "BDM_property_value_in_limit";
	private static final String _BDI_PROPERTY_VALUE_OUT_LIMIT = "BDM_property_value_out_limit";
	private static final String _BDI_PROPERTY_VALUE_CODE_IN_LIMIT = "BDM_property_value_code_in_limit";
	private static final String _BDI_PROPERTY_VALUE_CODE_OUT_LIMIT = "BDM_property_value_code_out_limit";
	private static final String _BDI_PROPERTY_VALUE_BDM_NON_VALIDADO = "BDM_property_value_non_validado";
	
	/** TIPO DE CODIGOS MAV*/
	/**
	 * The field holds its own name as the lookup key.
	 */
	private static String BDM_COD_ACTION_INTERFACE_INSERT_MEASUREMENTS_MAM = "BDM_COD_ACTION_INTERFACE_INSERT_MEASUREMENTS_MAM";

	
	//SAP FORMULAS OWN FORMULAS & SISTEM FORMULAS
	private static final String _SAP_FORMULA_TYPE_ALARMS = "SAP_type_formula_alarms";
	private static final String _SAP_FORMULA_SHOW_ALARMS = "SAP_show_formula_alarms";
	private static final String _SAP_FORMULA_TYPE_ALARMS_MAX = "SAP_type_formula_alarms_max";	
	private static final String _SAP_FORMULA_TYPE_ALARMS_MIN = "SAP_type_formula_alarms_min";
	//ALARMS
	private static final String _SAP_FORMULA_TYPE_ALARMS_DES = "SAP_type_formula_alarms_des";	
	private static final String _SAP_MEASURE_TYPE_ALARMS_MAX = "SAP_type_measure_alarms_max";
	private static final String _SAP_MEASURE_TYPE_ALARMS_MIN = "SAP_type_measure_alarms_min";	
	private static final String _SAP_DATE_REF_ABSORVIMENTO = "SAP_VC_date_ref";
	
	private static final String _SAP_BOOLEAN_TYPE_ALARMS = "SAP_boolean_type_alarms";
	
	private static final String _SAP_ALARMS_STATE_RECOGNIZE = "SAP_ALARMS_STATE_RECOGNIZE";
	
	private static final String _SAP_REPORT_S6_NO_OK = "SAP_Report_S6_NO_OK";
	
	//PARAMETRO PARA ALLARMI
	private static final String _SAP_ACTIVATE_MOD6_ALLARMI = "SAP_activate_ModS6_Allarmi";
	
	private static final String _SAP_ALARMS_OLD_VALUES = "SAP_alarm_old_values";
	
	//CTE PARA EL VALOR POR DEFECTO DEL CAMPO FLGCHECK
	private static final String _SAP_S6_DEFAULT_FLG_CHECK = "SAP_ModelS6DefaultFlgCheck";
		
	private static final String _SAP_MILLISECONDS_REPORT = "SAP_milliseconds_report";

	private static final String _SAP_MAX_REPORT_TIME = "SAP_MAX_REPORT_TIME";
	
	private static final String _SAP_report_type_diagramma = "SAP_report_type_diagramma";

	
	// Cadena del evento para su envío por SMS, configurada en ba_global_cte
	private static final String _SMS  ="BDI_sms_string";
	
	//IMPORTAR TRS
	private static final String _BDI_IMPORT_TRS_BLOCKS = "BDI_import_trs_blocks";

	//COEFICIENTE VARIACIÓN
	private static final String _BDI_CV_TEMP = "BDI_cv_temp";
	
	//ACTIVACION DE BORRADO Y RECALCULO
	private static final String _BDI_ACTIVATE_DELETE_RECALC = "BDI_activate_delete_recalc";
	
	//ACTIVACION DE VISUALIZACION DE DESCRIPICON CORTA DE PARAMETROS
	private static final String _BDI_ACTIVATE_SHORT_DES_PARAM = "BDI_activate_short_des_param";
	
	//ACTIVAR CHEQUEO DE EXISTENCIA DESCRIPCIÓN DE PARAMETRO DE ALARMA EN INFORMACIÓN O EDICIÓN SAP
	private static final String _BDI_CHECK_SAP_ALARMS_LIMIT = "BDI_checkSapAlarmsLimit";
	
	/** Matricula Medidas*************************************************** */
	private static final String _BDI_MATRICULA_WS = "BDI_Download_File_Matricula_WS";
	
	private static final String _BDI_INTERFACE_WS_DOWNLOAD = "BDI_Download_File_WS_Interface";
	
	/** Control de la sincronizacion de las ST con Sigmelqav */
	private static final String _BDI_INTERFACE_SIGMEL_INGEN = "BDI_INTERFASE_SIGMEL_INGEN";
	
	/** Fichero para OMER */
	private static final String _BDI_OMER_COD_INTERFACE = "BDI_OMER_INTERFACE"; //codigo de la interfaz de salida
	private static final String _BDI_OMER_SISTEMA_OCENBDI = "BDI_OMER_SISTEMA_OCENBDI"; //codigo que identifica el sistema de origen
	private static final String _BDI_OMER_OPERADOR_OS = "BDI_OMER_OPERADOR_OS"; /*Caracteristica que identifica el operador al que se envia */
	private static final String _BDI_OMER_AGENTE_COMUN = "BDI_OMER_AGENTE_COMUN"; /*Caracteristica que identifica al agente comun*/
	private static final String _BDI_OMER_COD_FICH_P48 = "BDI_OMER_COD_FICH_P48"; /*Caracteristica que identifica la interfaz de entrada de OMER con la que relacionar la salida 
																					la cual ya hemos recibido pero aún no hemos mandado su confirmación */


//DEFINICIÓN DE LOS ESTILOS DE INFORME GENERICO
	private static final String _CONTENT_TITULO = "BDI_infGeneric_contenido_titulo";
	private static final String _CONTENT_TABLA = "BDI_infGeneric_contenido_tabla";
	private static final String _CONTENT_TABLA_CRUZADA = "BDI_infGeneric_contenido_tabla_cruzada";
	private static final String _CONTENT_TABLA_CELDA = "BDI_infGeneric_contenido_tabla_celda";
	private static final String _CONTENT_GRAFICO = "BDI_infGeneric_contenido_grafico";
	private static final String _CONTENT_ENCABEZADO = "BDI_infGeneric_contenido_encabezado";
	private static final String _CONTENT_PIE = "BDI_infGeneric_contenido_pie";
	private static final String _CONTENT_HOURLY_TABLE = "BDI_infGeneric_tabla_horaria";
	private static final String _CONTENT_HOURLY_TABLE_SUMMARY = "BDI_infGeneric_resumen_tabla_horaria";
	private static final String _BDT_LIM_SIZE_FILE_REPORT = "BDT_LIM_SIZE_FILE_REPORT";
	private static final String _BDT_LIST_VALUE_CONTROL_SELECT = "BDT_LIST_VALUE_CONTROL_SELECT";
	private static final String _BDT_PASSWORD_EXCEL = "BDT_PASSWORD_EXCEL";

	/* tipo de nodo en el arbol */
	public static final int _LO_OPEN_NODE = 1;
	public static final int _LO_HALFOPEN_NODE = 2;
	public static final int _LO_CLOSED_NODE = 3;
	public static final int _LO_CLOSE_NODE = 4;
	
//NODE DEFINITION
	private static final String _STR_NODE_CONTENT = "content";
	private static final String _STR_NODE_MENU = "menus";
	private static final String _STR_NODE_MAIN_MENU = "mainMenu";
	private static final String _STR_NODE_TOOLBARS = "toolbars";
	private static final String _STR_NODE_PANELS = "panels";
	private static final String _STR_NODE_CONTAINER = "container";
	private static final String _STR_NODE_USE_CASE = "use_case";
	private static final String _STR_NODE_BUTTON = "button";
	private static final String _STR_NODE_SUBBUTTON = "subbutton";
	private static final String _STR_NODE_SPLITTER = "splitter";
	private static final String _STR_NODE_MAIN_TOOLBAR = "mainToolbar";
	private static final String _STR_NODE_MAIN_TOOLBAR_SPLIT = "mainToolbarSplit";
	
	//COMUN
	private static final String _STR_NODE_PROCESS ="process";
	
//PROPERTY DEFINITION
	private static final String _STR_PROP_ES = "ES";
	private static final String _STR_PROP_OBJECT = "object";
	private static final String _STR_PROP_PICTURE = "picture";
	private static final String _STR_PROP_ID = "id";
	private static final String _STR_PROP_NAME = "name";
	private static final String _STR_PROP_UNIQUE = "unique";
	private static final String _STR_PROP_TYPE = "type";
	private static final String _STR_PROP_ENABLE = "enable";
	private static final String _STR_PROP_SHOWTEXT = "showtext";
	private static final String _STR_PROP_TIP_ES = "tip_ES";
	private static final String _STR_PROP_DESCRIPTION = "description";

	// Valor del time out de excel
	private static final String _BDI_TIMEOUT_EXCEL = "BDI_TIMEOUT_EXCEL";
	
	// Tipo de detalle del código en la generación del código de BDI
	public static final String BDI_GENCOD_PREFIJO = "P";
	public static final String BDI_GENCOD_LIBRE = "L";
	public static final String BDI_GENCOD_HEREDADO = "H";

	//son atributos que estan en el BA_GLOBAL_CTE para el acceso a catalogo
	private static final String _BDI_TIPO_CRITERIO_LISTADO = "BDI_tipo_criterio_listado";
	private static final String _BDI_TIPO_GRANULARIDAD_HORARIA = "BDI_granularidad_horaria";
	private static final String _BDI_TIPO_GRANULARIDAD_DIARIA = "BDI_granularidad_diaria";
	private static final String _BDI_TIPO_GRANULARIDAD_SEMANAL = "BDI_granularidad_semanal";
	private static final String _BDI_TIPO_GRANULARIDAD_SEMANAL_OPER = "BDI_granularidad_semanal_oper";
	private static final String _BDI_TIPO_GRANULARIDAD_MENSUAL = "BDI_granularidad_mensual";
	private static final String _BDI_TIPO_GRANULARIDAD_ANUAL = "BDI_granularidad_anual";

	private static final String _BDI_IG_NAME_SEARCH_FREE = "BDI_IG_name_panel_consulta_libre";
	// Días de antigüedad de ficheros pdf
	private static final String _BDI_PDF_DAYS_OLD_FILES = "BDI_PDF_DAYS_OLD_FILES";
	// Nombre de los ficheros pdf temporales
	private static final String _BDI_PDF_NAME_TEMP_FILES = "BDI_PDF_NAME_TEMP_FILES";
	private static final String _BDI_LOGO_REPORT_PMO = "BDI_LOGO_REPORT_PMO";
	
	// Para traspasar el criterio inicial de la interfaz PMO de EXCEL
	private static final String _BDI_IG_PMO = "BDI_IG_PMO";
	private static final String _BDI_IG_MANAGE_CRITERIA_CVU = "BDI_IG_MANAGE_CRITERIA_CVU";
	private static final String _BDI_IG_MANAGE_CRITERIA_INFL = "BDI_IG_MANAGE_CRITERIA_INFL";
	private static final String _BDI_IG_MANAGE_CRITERIA_INFL_MED = "BDI_IG_MANAGE_CRITERIA_INFL_MED";
	private static final String _BDI_IG_MANAGE_CRITERIA_INFL_HEAVY = "BDI_IG_MANAGE_CRITERIA_INFL_HEAVY";
	//Para traspasar los criterios y sus valores de los patamares teóricos
	private static final String _BDI_IG_MANAGE_CRITERIA_POWER_SLIGHT = "BDI_IG_PATAMAR_SLIGHT";
	private static final String _BDI_IG_MANAGE_CRITERIA_POWER_MEDIUM = "BDI_IG_PATAMAR_MEDIUM";
	private static final String _BDI_IG_MANAGE_CRITERIA_POWER_HEAVY = "BDI_IG_PATAMAR_HEAVY";
	//Periodicidad semanal del catalogo BDM
	private static final String _BDI_PERIODICDAD_SEMANAL_BDM = "BDI_periodicidadSemanalBDM";
	private static final String _BDI_IG_PATAMAR_HEAVY = "BDI_IG_PATAMAR_HEAVY";
	private static final String _BDI_IG_PATAMAR_MEDIUM = "BDI_IG_PATAMAR_MEDIUM";
	private static final String _BDI_IG_PATAMAR_SLIGHT = "BDI_IG_PATAMAR_SLIGHT";
	// Transmitir el tipo de criterio de fecha entre procesos de pantallas
	private static final String _BDI_TYPE_CRITERIA_DATE = "BDI_tipo_criterio_fecha";
	
	
	private static final String _BDI_HORA_BASE_EJEC_BATCH_MED = "BDI_HORA_BASE_EJEC_BATCH_MED";
	
	private static final String _BDI_activar_mtz_medidas = "BDI_activar_mtz_medidas";
	private static final String _BDI_activar_multihuso_horario = "BDI_activar_multihuso_horario";
	
	// Convertir Fechas de envío
	private static final String _BDI_ConvertirFechasEnvioInt = "BDI_ConvertirFechasEnvioInt";
	
	// No ajustar fechas de lectura de medidas
	private static final String _BDI_NO_AJUST_FEC_LEC_MED = "BDI_NO_AJUST_FEC_LEC_MED";
	
	// BdI utiliza en su panel un control para saber si el elemento está disponible o no
	private static final String _BDI_IG_DEFAULT_VALUE_DISP = "BDI_IG_DEFAULT_VALUE_DISP";
	
	// CUANDO HAY UNA VALIDACIÓN ADQUISICIÓN SI CAMBIA LA HORA DE UNA MEDIDA SE RECALCULA
	private static final String _BDM_ValidationAdqHourChange = "BDM_ValidationAdqHourChange";
	
	// CUANDO HAY UNA VALIDACIÓN ADQUISICIÓN SI CAMBIA HUTC DE UNA MEDIDA SE RECALCULA
	private static final String _BDM_ClaseIntRecalculateNumPeriod = "BDM_ClaseIntRecalculateNumPeriod";
		
	// Parametrización de realizar o no en MeaNet un recálculo de número de períodos
	private static final String _BDI_IG_ActiveRecalcOnLineValidation = "BDI_IG_ActiveRecalcOnLineValidation";
	
	// CTEs para configurar la ejecución de procesos batch
	private static final String _BDI_HOUR_EXE_BATCH_TEMPLATE = "BDI_HOUR_EXE_BATCH_TEMPLATE";
	private static final String _BDI_TITLE_MAIL_BATCH_TEMPLATE = "BDI_TITLE_MAIL_BATCH_TEMPLATE";
	private static final String _BDI_BODY_MAIL_BATCH_TEMPLATE = "BDI_BODY_MAIL_BATCH_TEMPLATE";
	private static final String _BDI_NAME_FILE_BATCH_TEMPLATE = "BDI_NAME_FILE_BATCH_TEMPLATE";
	
	private static final String _BDI_USE_TRIM_RETURN_OPLINK = "BDI_USE_TRIM_RETURN_OPLINK";
	
	// Parametros del proxy
	private static final String _BDI_PROXY = "BDI_PROXY";
	private static final String _BDI_PROXY_USER = "BDI_PROXY_USER";
	private static final String _BDI_PROXY_PASSW = "BDI_PROXY_PASSW";
	private static final String _BDI_PROXY_PORT = "BDI_PROXY_PORT";
	
	private static final String _BDI_PROXY_SOCKET = "BDI_PROXY_SOCKET";
	private static final String _BDI_PROXY_SOCKET_USER = "BDI_PROXY_SOCKET_USER";
	private static final String _BDI_PROXY_SOCKET_PASSW = "BDI_PROXY_SOCKET_PASSW";
	private static final String _BDI_PROXY_SOCKET_PORT = "BDI_PROXY_SOCKET_PORT";
	
	// For get the clase elemento
	private static final String _BDI_LOAD_DATA_DEFAULT_CLASE_ELEMENTO = "BDI_carga_datos_Clase_elemento";
	
	// For controll the calendar flag 
	private static final String _BDI_LOAD_DATA_MEASURES_CALENDAR_FLAG = "BDI_load_data_measures_calendar_flag";
	
	private static final String _BDI_LOAD_DATA_MEASURES_ENTITY_TYPE = "BDI_load_data_measures_entity_type"; 
	
	// Parámetros para la pasarela de salida MAVIT
	private static final String _BDM_CAB_ADAPTADOR_INT_MAVIT_GEBI0109 = "BDM_CAB_ADAPTADOR_INT_MAVIT_GEBI0109";
	private static final String _BDM_CAB_ADAPTADOR_INT_MAVIT_GEBI0110 = "BDM_CAB_ADAPTADOR_INT_MAVIT_GEBI0110";
	private static final String _BDM_call_mavit_by_mq = "BDM_call_mavit_by_mq";
	private static final String _BDM_ce_int_mavit = "BDM_ce_int_mavit";
	private static final String _BDM_cr_int_mavit = "BDM_cr_int_mavit";

	/*
	 * Static-only holder of shared tag names and of getters for configuration constants looked up by
	 * key. Getters built on getCteValueWithOutException treat a null result as "not configured" and
	 * substitute a default; getters built on getCteValue pass on its CenBusinessRuleException instead.
	 */
	
	// Constantes CTE
	private final static String _BDM_cod_interfaz_mq		= "BDM_cod_interfaz_mq";
	private final static String _BDM_tamanio_codigo_tag		= "BDM_tamanio_codigo_tag";
	private final static String _BDI_INTERFAZ_CHEK_NOM_TIPO_E = "BDI_INTERFAZ_CHEK_NOM_TIPO_E";
	private final static String _BDI_INTERFAZ_TRUNCADO_CAMPOS = "BDI_INTERFAZ_TRUNCADO_CAMPOS";
	private final static String _BDI_INTERFAZ_OBTAIN_ITEM_F = "BDI_INTERFAZ_OBTAIN_ITEM_F";
	private final static String _BDI_INTERFAZ_CHEK_LEVEL = "BDI_INTERFAZ_CHEK_LEVEL";
	private final static String _BDI_plantillas_carga_id_servidor_directo = "BDI_plantillas_carga_id_servidor_directo";
	
	private final static String _BDI_ACTIVE_RECALC_BATCH_HOUR = "BDI_ACTIVE_RECALC_BATCH_HOUR";
	
	// Integracion MQ MAVIT
	private final static String _BDI_INT_MQ_MAVIT_OPERACION		= "BDI_INT_MQ_MAVIT_OPERACION";
	private final static String _BDI_INT_MQ_MAVIT_SIST_DEST		= "BDI_INT_MQ_MAVIT_SIST_DEST";
	private final static String _BDI_INT_MQ_MAVIT_USUARIO		= "BDI_INT_MQ_MAVIT_USUARIO";
	private final static String _BDI_INT_MQ_MAVIT_PASSWORD		= "BDI_INT_MQ_MAVIT_PASSWORD";
	
	private final static String _BDI_CHECK_NO_PRODUCTIVE_ENVIRONMENT		= "BDI_CheckNoProductiveEnvironment";
	private final static String _BDI_ENVIROMENT_PRODUCTION					= "BDI_EnvironmentProduction";
	
	private final static String _BDI_PDF_MULTI_NAME_TEMP_FILES				= "BDI_PDF_MULTI_NAME_TEMP_FILES";
	
	/**
	 * Pool name used by getLongUrlSismi to borrow its connection.
	 */
	public static final String DB = "dbcenbdi";
	
	public static final int ERROR_BUSSINES_CODE = -100; 
	
	public static final int WARN_BUSSINES_CODE = 100; 
	
	public static final String ERROR_MESSAGES_FILE_ES = "CenManResourceBundle_es.properties";
	
	public static final String ERROR_MESSAGES_FILE_EN = "CenManResourceBundle_en.properties";
	
	/**
	 * Each doubled backslash in the literal is a single backslash in the value. The path therefore
	 * starts with two backslashes, as a Windows UNC share does, and ends with a separator so a
	 * file name can be appended directly.
	 */
	public static final String PATH_ERROR_MESSAGES_FILE = "\\\\fileserver.example\\Desarrollo\\OCEN\\desar\\Mantenimiento\\properties\\";
	
	public static final String COMMON_ERROR_MESSAGES_FILE = "CenManResourceBundle_es.properties";
	
	public static final String PATH_COMMON_ERROR_MESSAGES_FILE = "\\\\fileserver.example\\Desarrollo\\OCEN\\desar\\Mantenimiento\\properties\\";
	
	public static final String MAN_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
	
	public static final String BDI_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	public static int getPollingTime() {
		String szValue = getCteValueWithOutException("SAP_polling_time");
		
		if( szValue == null ) {
			szValue = "0";
		} // if
		
		// A missing constant yields 0, but a configured value that is not an integer, including an
		// empty string, throws NumberFormatException to the caller.
		return Integer.parseInt( szValue );
	} // end getPollingTime
	
	public static double getSecurityRadio() {
		String szValue = getCteValueWithOutException("SAP_security_radio");
		if( szValue != null ) {
			// Commas become dots so a value written with a decimal comma parses, e.g. "1,5" gives
			// 1.5. A value with a thousands separator such as "1,000.5" becomes "1.000.5" and
			// throws NumberFormatException.
			szValue = szValue.replaceAll(",", ".");
		} // if
		if( szValue == null ) {
			// A missing constant gives a factor of 1.
			szValue = "1";
		} // if
		
		return Double.parseDouble( szValue );
	} // end getSecurityRadio
	
	public static int getAttemptsUnavailable() {
		String szValue = getCteValueWithOutException("SAP_attempts_unavailable");
		
		if( szValue == null ) {
			szValue = "0";
		} // if
		
		return Integer.parseInt( szValue );
	} // end getAttemptsUnavailable
	
	public static int getAttemptsUpdate() {
		String szValue = getCteValueWithOutException("SAP_attempts_update");
		
		if( szValue == null ) {
			szValue = "0";
		} // if
		
		return Integer.parseInt( szValue );
	} // end getAttemptsUpdate
	
	
	public static String getMailSms(){
		// Reads the same key as getSms, but returns an empty string when the constant is absent
		// instead of going through getCteValue.
		String szValue = getCteValueWithOutException("BDI_sms_string");
		
		if( szValue == null ) {
			szValue = "";
		} // if
		
		return szValue;
	} // end getMailSms
	
	public static String getUrlSismi() {
		String szValue = getCteValueWithOutException("SAP_url_sismi");
		
		if (szValue == null) {
			szValue = "";
		}

		// Rebuilds the URL from its split pieces when the single value is blank or still holds the
		// piece-name prefix. The check trims and ignores case, so " SAP_URL_SISMI_LONG_1" also
		// triggers it.
		if (szValue.trim().equals("") || szValue.trim().toLowerCase().contains("sap_url_sismi_long")) {
			szValue = getLongUrlSismi();
		} // if

		return szValue;

	} // end getUrlSismi

	// Concatena, ordenados por nombre, los valores de las constantes SAP_url_sismi_long_*
	// de los modulos BDI, BDM, DOC o SAP y guarda el resultado como SAP_url_sismi
	public static String getLongUrlSismi(){
		StringBuffer sbValue = new StringBuffer();
		CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();
		
		// Borrowed before the try so that finally can always release it; if getConnection itself
		// throws, the method fails before anything needs releasing.
		Connection conn = Pool.getInstance().getConnection(DB, _CLASS_NAME);
		
		List lstElements = null;
		try {
			lstElements = pCenbdtGlobalCte.search(conn, "GLOBAL_CTE LIKE 'SAP_url_sismi_long_%' AND (MODULOS='BDI' OR MODULOS='BDM' OR MODULOS='DOC' OR MODULOS='SAP')", "GLOBAL_CTE");
			
			// Pieces are appended in the order the list returns them, so the URL comes out right
			// only when that order matches the sequence of the pieces.
			for (int i = 0; i < lstElements.size(); i++)
			{
				pCenbdtGlobalCte = (CenbdtGlobalCte)lstElements.get(i);
				sbValue.append(pCenbdtGlobalCte.getValor());
			}

			// Stored only after every piece has been appended. When no rows match, an empty string
			// is stored and returned.
			listOfCte.put("SAP_url_sismi", sbValue.toString());
		} catch (SQLException e) {
			// On a query failure the error is only logged. Nothing is stored and the still-empty
			// buffer is returned, so getUrlSismi hands "" to its caller.
			Log.getInstance().error(Exception_helper.getStackTrace(e));

		} finally {
			// Runs on success, on SQLException and on any runtime exception, so the connection
			// borrowed above is always passed back to freeBDIConnection.
			freeBDIConnection(conn);
		}
		return sbValue.toString();
	}
	
	public static double getMagnitudLimite() {
		String szValue = getCteValueWithOutException("SAP_magnitud_limite");
		// Same decimal-comma handling as getSecurityRadio, with 0 as the default when the constant
		// is missing.
		if( szValue != null ) {
			szValue = szValue.replaceAll(",", ".");
		} // if
		if( szValue == null ) {
			szValue = "0";
		} // if
		
		return Double.parseDouble( szValue );
	} // end getMagnitudLimite
	
	public static double getProfundidadLimite() {
		String szValue = getCteValueWithOutException("SAP_profundidad_limite");
		if( szValue != null ) {
			szValue = szValue.replaceAll(",", ".");
		} // if
		if( szValue == null ) {
			szValue = "0";
		} // if
		
		return Double.parseDouble( szValue );
	} // end getProfundidadLimite
	
	public static String getRefHtml(){
		String szValue = getCteValueWithOutException("SAP_ref_html");
		
		if( szValue == null){
			szValue = "";
		} // if
		
		return szValue;
	} // end getRefHtml
	
	public static int getPollingTimeDownloadMea() {
		String szValue = getCteValueWithOutException("BDM_polling_time_download_mea");
		
		if( szValue == null ) {
			szValue = "0";
		} // if
		
		return Integer.parseInt( szValue );
	} // end getPollingTimeDownloadMea
	
	/**
	 * - Identificador del tag para el contenido
	 * @return nombre del identificador
	 */
	public static String getNodeContent(){
		return "content";		
	}
	
	/**
	 * - Identificador del tag para un menu
	 * @return nombre del identificador
	 */
	public static String getNodeMenu(){
		return "menus";		
	}
	
	/**
	 * - Identificador del tag para un menu principal
	 * @return nombre del identificador
	 */
	public static String getNodeMainMenu(){
		return "mainMenu";		
	}
	
	/**
	 * - Identificador del tag para un contenedor
	 * @return nombre del identificador
	 */
	public static String getNodeContainer(){
		return "container";		
	}
	
	/**
	 * - Identificador del tag para un caso de uso
	 * @return nombre del identificador
	 */
	public static String getNodeUseCase(){
		return "use_case";		
	}
	
	/**
	 * - Identificador del tag para una barra de herramientas
	 * @return nombre del identificador
	 */
	public static String getNodeToolBar(){
		return "toolbars";		
	}
	
	/**
	 * - Identificador del tag para la barra de herramientas principal
	 * @return nombre del identificador
	 */
	public static String getNodeMainToolBar(){
		return "mainToolbar";		
	}
	
	/**
	 * - Identificador del tag para una barra de herramientas desplegable
	 * @return nombre del identificador
	 */
	public static String getNodeMainToolBarSplit(){
		return "mainToolbarSplit";		
	}
	
	/**
	 * - Identificador del tag para un panel
	 * @return nombre del identificador
	 */
	public static String getNodePanels(){
		return "panels";		
	}
	
	/**
	 * - Identificador del tag para un boton
	 * @return nombre del identificador
	 */
	public static String getNodeButton(){
		return "button";		
	}
	
	/**
	 * - Identificador del tag para un sub boton
	 * @return nombre del identificador
	 */
	public static String getNodeSubButton(){
		return "subbutton";		
	}
	
	/**
	 * Get sms from CTE
	 * @return sms
	 */
	public static String getSms() throws CenBusinessRuleException{
		// Unlike getMailSms, an absent BDI_sms_string is left to getCteValue, which may throw
		// CenBusinessRuleException.
		return getCteValue("BDI_sms_string");
	}// getSms
	
	public static String getNodeSplitter(){
		return "splitter";		
	}
	
	public static String getNodeProcess(){
		return "process";		
	}
	
	public static String getAttrES(){
		return "ES";		
	}
	
	public static String getAttrObject(){
		return "object";		
	}
	
	public static String getAttrPicture(){
		return "picture";		
	}
	
	public static String getAttrId(){
		return "id";		
	}
	
	public static String getAttrUnique(){
		return "unique";		
	}
	
	public static String getAttrType(){
		return "type";		
	}
	
	public static String getAttrName(){
		return "name";		
	}
	
	public static String getAttrShowText(){
		return "showtext";		
	}
	
	public static String getAttrEnable(){
		return "enable";		
	}	
	
	public static String getAttrTipEs(){
		return "tip_ES";		
	}
	
	public static String getAttrDescription(){
		return "description";		
	}
	
	public static Object getSypUpdateCustomization() {
		String szValue = getCteValueWithOutException("BDI_syp_update_customization");
		
		if( szValue == null){
			szValue = "";
		} // if
		
		return szValue;
	}
	
	public static String getSyPModifyStateConfig() throws CenBusinessRuleException {
		return getCteValue("BDI_syp_modify_state_config");
	} // getSyPModifyStateConfig
	
	public static String getSyPUpdatedStateConfig() throws CenBusinessRuleException {
		return getCteValue("BDI_syp_updated_state_config");
	} // getSyPUpdatedStateConfig
	
	public static String getSyPModifyStatePerfil() throws CenBusinessRuleException {
		return getCteValue("BDI_syp_modify_state_perfil");
	} // getSyPModifyStatePerfil
	
	public static String getSyPSectionUrl() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_section_url");
	} // getSyPSectionUrl
	
	public static String getSyPMaxRows() {
		String lsResult = "100";
		
		try{
			// A CenBusinessRuleException from the lookup gives "100". Any value getCteValue does
			// return is passed through unchecked, so callers still have to parse it.
			return getCteValue("BDI_syp_get_max_rows");
		} catch(CenBusinessRuleException ex) {
			lsResult = "100";
		} // try
		
		return lsResult;
	} // getSyPMaxRows
	
	public static String getSyPSectionMenu() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_section_menu");
	} // getSyPSectionMenu
	
	public static String getSyPSectionPanels() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_section_panels");
	} // getSyPSectionPanels
	
	public static String getSyPUrlProtocol() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_url_protocol");
	} // getSyPUrlProtocol
	
	public static String getSyPSectionProcess() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_section_process");
	} // getSyPSectionProcess
	
	public static String getSyPSectionToolbar()  throws CenBusinessRuleException{
		return getCteValue("BDI_syp_section_toolbar");
	} // getSyPSectionToolbar
	
	public static String getSyPTypeContainer()  throws CenBusinessRuleException{
		return getCteValue("BDI_syp_type_container");
	} // getSyPTypeContainer
	
	public static String getSyPTypeEntry() throws CenBusinessRuleException {
		return getCteValue("BDI_syp_type_entry");
	} // getSyPTypeEntry
	
	public static String getSyPTypeToolBar() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_type_toolbar");
	}// getSyPTypeToolBar
	
	public static String getSyPTypeSubButton() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_type_sub_button");
	} // getSyPTypeSubButton
	
	public static String getSyPTypeButton() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_type_button");
	} // getSyPTypeButton
	
	public static int getSyPInactiveSessionsTimeout() {
		int iValue = -1;
		
		String szValue = getCteValueWithOutException("BDI_syp_inactive_sessions_timeout");
		
		try{
			// Integer.parseInt throws NumberFormatException for null as well as for non-numeric
			// text, so both a missing and a malformed constant end up as -1. Unlike
			// getPollingTime, this getter never throws on bad input.
			iValue = Integer.parseInt( szValue );
		} catch(NumberFormatException e) {
			iValue = -1;
		} // try
		
		return iValue;
	} // getSyPInactiveSessionsTimeout
	
	public static String getFormulCVIdentify() throws CenBusinessRuleException{
		return getCteValue("BDM_EVALUATOR_VAL_CODE");
	} // getFormulCVIdentify
	
	public static String getFormulParameterIdentify() throws CenBusinessRuleException{
		return getCteValue("BDM_EVALUATOR_PARAMETER");
	} // getFormulParameterIdentify

	public static String getCorreoElectronicoNoPrivado() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_correo_electronico_no_privado");
	} // getCorreoElectronicoNoPrivado
	
	public static String getElementoBdiIni() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_elemento_bdi_ini");
	} // getElementoBdiIni
	
	public static String getDefaultFlagEmpresa() throws CenBusinessRuleException{
 		return getCteValue("BDI_syp_default_flag_empresa");
	} // getDefaultFlagEmpresa
	
	public static String getModuloImplantadoFlag() throws CenBusinessRuleException{
		return getCteValue("BDI_syp_modulo_implantado_flag");
	} // getModuloImplantadoFlag
	
	public static String getAttrBlockedMeasurement() throws CenBusinessRuleException{
		return getCteValue("BDI_attr_blocked_measurement");
	} // getAttrBlockedMeasurement
	
	public static String getAttrContadorInicial() throws CenBusinessRuleException{
		return getCteValue("BDI_attr_contador_inicial");
	} // getAttrContadorInicial
	
	
	public static String getValAttrBlockedMeasurement() throws CenBusinessRuleException{
		return getCteValue("BDI_val_attr_blocked_measurement");
	} // getValAttrBlockedMeasurement
	
	public static String getValAttrContadorInicial() throws CenBusinessRuleException{
		return getCteValue("BDI_val_attr_contador_inicial");
	} // getValAttrContadorInicial
	
	public static String getMeasureMamTypeCode() throws CenBusinessRuleException{
		return getCteValue("BDI_measure_mam_type_code");
	} // getMeasureMamTypeCode
	
	public static String getPropertyValueInLimit() throws CenBusinessRuleException{
		return getCteValue("BDM_property_value_in_limit");
	} // getPropertyValueInLimit
	
	public static String getPropertyValueOutLimit() throws CenBusinessRuleException{
		return getCteValue("BDM_property_value_out_limit");
	} // getPropertyValueOutLimit
	
	public static long getSFUSeconds() {
		String szValue = getCteValueWithOutException("BDI_SFUSeconds");
		
		if( szValue == null ){
			// A missing constant yields -2; a non-numeric value throws NumberFormatException.
			szValue = "-2";
		} // if
		
		return Long.parseLong( szValue );
	} // end getSFUSeconds
	
	public static String getGenCodFun() {
		String szValue = getCteValueWithOutException("CenBdiGenCodFun");
		
		if( szValue == null ){
			szValue = "H";
		} // if
		
		return szValue;
	} // end getGenCodFun
	public static String getGenCodInv() {
		String szValue = getCteValueWithOutException("CenBdiGenCodInv");
		
		if( szValue == null ){
			szValue = "H";
		} // if
		
		return szValue;
	} // end getGenCodInv
	
	public static int getCodFunFirstLevelToInherit() {
		String szValue = getCteValueWithOutException("BDI_CodFunFirstLevelToInherit");
		
		if( szValue == null ){
			szValue = "1";
		} // if
		
		return Integer.parseInt( szValue );
	} // end getCodFunFirstLevelToInherit
	
	public static int getInheritCharsLevel( int iLevel ) {
		// The key is built from the level number, e.g. level 3 reads CenBdiHerenciaCharsNivel3 and
		// level -1 reads CenBdiHerenciaCharsNivel-1.
		String szValue = getCteValueWithOutException("CenBdiHerenciaCharsNivel" + iLevel);
		
		if( szValue == null ){
			// Levels without a constant of their own share the CenBdiHerenciaCharsNivelX value;
			// only when that one is also missing does the result become 0.
			szValue = getCteValueWithOutException("CenBdiHerenciaCharsNivelX");
			
			if( szValue == null ){
				szValue = "0";
			} // if
		} // if
		
		return Integer.parseInt( szValue );
	} // end getInheritCharsLevel
	
	public static long getImpEqRenoveConn() {
		String szValue = getCteValueWithOutException("BDI_ImpEqRenoveConn");
		
		if( szValue == null ){
			szValue = "100";
		} // if
		
		return Long.parseLong( szValue );
	} // end getImpEqRenoveConn
	
	public static boolean getImpEqCreateElementTypes() {
		String szValue = getCteValueWithOutException("BDI_ImpEqCreateElementTypes");
		
		if( szValue == null ){
			szValue = "false";
		} // if
		
		// Boolean.valueOf is true only for "true" in any letter case; "1", "yes" or "true" with a
		// surrounding space all give false. The other ImpEq flags above and below parse the same
		// way.
		return Boolean.valueOf(szValue).booleanValue();
	} // end getImpEqCreateElementTypes
	
	public static boolean getImpEqCreateElementTypesRel() {
		String szValue = getCteValueWithOutException("BDI_ImpEqCreateElementTypesRel");
		
		if( szValue == null ){
			szValue = "false";
		} // if
		
		return Boolean.valueOf(szValue).booleanValue();
	} // end getImpEqCreateElementTypesRel
	
	public static boolean getImpEqCreateManufacturer() {
		String szValue = getCteValueWithOutException("BDI_ImpEqCreateManufacturer");
		
		if( szValue == null ){
			szValue = "false";
		} // if
		
		return Boolean.valueOf(szValue).booleanValue();
	} // end getImpEqCreateManufacturer
	
	public static boolean getImpEqLogLoaded() {
		String szValue = getCteValueWithOutException("BDI_ImpEqLogLoaded");
		
		if( szValue == null ){
			szValue = "false";
		} // if
		
		return Boolean.valueOf(szValue).booleanValue();
	} // end getImpEqLogLoaded
	
	public static boolean getImpEqLogNotLoaded() {
		String szValue = getCteValueWithOutException("BDI_ImpEqLogNotLoaded");
		
		if( szValue == null ){
			szValue = "false";
		} // if
		
		return Boolean.valueOf(szValue).booleanValue();
	} // end getImpEqLogNotLoaded
	
	public static Long getBDIMaxRowsReturned() throws CenBusinessRuleException{
		String szValue = getCteValueWithOutException("BDI_max_rows_returned");

		if( szValue == null ){
			// A missing constant yields 5000; non-numeric text throws NumberFormatException from
			// Long.valueOf.
			szValue = "5000";
		} // if
		
		return Long.valueOf( szValue );
	} // getBDIMaxRowsReturned
	
	public static Long getBDIRegDocRDMaxRowsReturned() throws CenBusinessRuleException{
		String szValue = getCteValueWithOutException("BDI_GesDocRDMaxRowsReturned");

		if( szValue == null ){
			szValue = "5000";
		} // if
		
		return Long.valueOf( szValue );
	} // getBDIRegDocRDMaxRowsReturned
	
	public static String getPropertyValueCodeInLimit() throws CenBusinessRuleException{
		String szValue = getCteValueWithOutException("BDM_property_value_code_in_limit");
		if( null == szValue ){
			// The default is the text "0", returned as a string without being parsed.
			szValue = "0";
		} // if
		return szValue;
	} // getPropertyValueCodeInLimit
	
	public static String getPropertyValueCodeOutLimit() throws CenBusinessRuleException{
		String szValue = getCteValueWithOutException("BDM_property_value_code_out_limit");
		if( null == szValue ){
			szValue = "0";
		} // if
		
		return szValue;
	} // getPropertyValueCodeOutLimit
	
	public static boolean getAlarmsActivateNotif(){
		String strValue = getCteValueWithOutException("SAP_AlarmsActivateNotif");
		if( null == strValue ){
			strValue = "false";
		} // if
		
		// Returns false when the constant is absent; the Boolean is unboxed to the primitive
		// return type.
		return Boolean.valueOf( strValue );
	} // getAlarmsActivateNotif
	
	public static String getFormulaTypeAlarms() throws CenBusinessRuleException {
		return getCteValue("SAP_type_formula_alarms");
	} // getFormulaTypeAlarms
	
	public static String getBooleanTypeAlarms() throws CenBusinessRuleException {
		return getCteValue("SAP_boolean_type_alarms");
	} // getBooleanTypeAlarms
	
	public static String getAlarmsStateRecognize() throws CenBusinessRuleException {
		return getCteValue("SAP_ALARMS_STATE_RECOGNIZE");
	} // getAlarmsStateRecognize
	
	public static String getDateRefAbsorvimento() throws CenBusinessRuleException {
		return getCteValue("SAP_VC_date_ref");
	} // getDateRefAbsorvimento
	
	public static String getFormulaTypeAlarmsMax() throws CenBusinessRuleException {
		return getCteValue("SAP_type_formula_alarms_max");
	} // getFormulaTypeAlarmsMax
	
	public static String getFormulaTypeAlarmsMin() throws CenBusinessRuleException {
		return getCteValue("SAP_type_formula_alarms_min");
	} // getFormulaTypeAlarmsMin
	
	public static String getFormulaTypeAlarmsDes() throws CenBusinessRuleException {
		return getCteValue("SAP_type_formula_alarms_des");
	} // getFormulaTypeAlarmsDes
	
	
	public static String getMeasureTypeAlarmsMax() throws CenBusinessRuleException {
		return getCteValue("SAP_type_measure_alarms_max");
	} // getMeasureTypeAlarmsMax
	
	public static String getMeasureTypeAlarmsMin() throws CenBusinessRuleException {
		return getCteValue("SAP_type_measure_alarms_min");
	} // getMeasureTypeAlarmsMin
	
	public static String getFormulaShowAlarms() throws CenBusinessRuleException {
		return getCteValue("SAP_show_formula_alarms");
	} // getFormulaShowAlarms
	
	public static String getPropertyValueNonValido() throws CenBusinessRuleException{
		return getCteValue("BDM_property_value_non_validado");
	} // getPropertyValueNonValido
	
	public static String getTipoContenidoTitulo() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_contenido_titulo");
	}
	
	public static String getTipoContenidoTabla() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_contenido_tabla");
	} // getTipoContenidoTabla
	
	public static String getTipoContenidoTablaCruzada() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_contenido_tabla_cruzada");
	} // getTipoContenidoTablaCruzada
	
	public static String getTipoContenidoTablaCelda() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_contenido_tabla_celda");
	} // getTipoContenidoTablaCelda

	public static String getTipoContenidoGrafico() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_contenido_grafico");
	} // getTipoContenidoGrafico
	
	public static String getTipoContenidoEncabezado() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_contenido_encabezado");
	} // getTipoContenidoEncabezado
	
	public static String getTipoContenidoPie() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_contenido_pie");
	} // getTipoContenidoPie
	
	public static String getTipoContenidoTablaHoraria() throws CenBusinessRuleException{
		return getCteValue("BDI_infGeneric_tabla_horaria");
	} // getTipoContenidoTablaHoraria
	
	public static String getTipoContenidoResumenTablaHoraria() throws CenBusinessRuleException {
		return getCteValue("BDI_infGeneric_resumen_tabla_horaria");
	} // getTipoContenidoResumenTablaHoraria
	
	public static String getCalculateFlagPiOnLine() {
		// No default is applied, so callers get null when the constant is missing.
		return getCteValueWithOutException("BDM_Calculate_Online_PI");
	} // getCalculateFlagPiOnLine
	
	public static Long getBDTLimSizeFileReport() throws CenBusinessRuleException{
		String szValue = getCteValueWithOutException("BDT_LIM_SIZE_FILE_REPORT");
		if( null == szValue ){
			// Same rule as getBDIMaxRowsReturned: 5000 when absent, NumberFormatException when not
			// numeric.
			szValue = "5000";
		} // if
		return Long.valueOf( szValue );
	} // getBDTLimSizeFileReport
	
	
	public static String getBDTListValueControlSelect() throws CenBusinessRuleException{
		// No default is applied, so callers get null when the constant is missing.
		return getCteValueWithOutException("BDT_LIST_VALUE_CONTROL_SELECT");
	} // getBDTListValueControlSelect
	
	public static String getBDTPasswordExcel() throws CenBusinessRuleException{
		// No default is applied, so callers get null when the constant is missing.
		return getCteValueWithOutException("BDT_PASSWORD_EXCEL");
	} // getBDTPasswordExcel

	/** Estado de documento en vigor. */
	public static String getDocStateInEffect() {
		return ID_ESTADO_DOC_VIGOR;
	} // getDocStateInEffect

	/** Estado de documento anulado. */
	public static String getDocStateAnnul() {
		return ID_ESTADO_DOC_ANULADO;
	} // getDocStateAnnul

	/** Tipo de documento de los ficheros Excel (null si la constante no existe). */
	public static String getBdiTipDocExcel() {
		return getCteValueWithOutException("BDI_TIP_DOC_EXCEL");
	} // getBdiTipDocExcel

	
	public static boolean _instanciated = false;
	
	public static final String SAP_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenSapResourceBundle";
	
	
	
	
	private final static String BDI_EXCEL_NAME_LOG				= "BDI_EXCEL_NAME_LOG";
	private final static String BDI_EXCEL_PATH_LOG				= "BDI_EXCEL_PATH_LOG";
	private final static String BDI_EXCEL_LIMITACION			= "BDI_EXCEL_LIMITACION";
	private final static String BDI_EXCEL_DML_DAYS_LOG			= "BDI_EXCEL_DML_DAYS_LOG";
	private final static String BDI_TIPO_CRITERIO_INTERFASE		= "BDI_tipo_criterio_interfase";
	private final static String BDI_ERROR_XLS_FIRST_FILE		= "BDI_active_error_xls_first_file";
	private final static String BDI_REGISTER_UPDATE_TREE		= "BDI_interface_update_tree_generation_portal";
	private final static String BDI_FILTER_PORTAL_G_MODIFY		= "BDI_updateTableModifyTree_modify";
	private final static String BDI_FILTER_PORTAL_G_ACTIVATE_DEACTIVATE		= "BDI_updateTableModifyTree_activate_deactivate";
	
	private final static String BDI_FILTER_PORTAL_G_LIFT_RELOCATE		= "BDI_updateTableModifyTree_lift_relocate";
	private final static String BDI_FILTER_PORTAL_G_NEW_ELEMENT			= "BDI_updateTableModifyTree_new_element";
	
	private final static String BDI_COD_TIPO_VALOR_NUMERICO				= "BDI_cod_tipo_valor_numerico";
	private final static String BDI_COD_TIPO_VALOR_ENUM					= "BDI_cod_tipo_valor_enum";
	private final static String BDI_COD_TIPO_VALOR_CADENA				= "BDI_cod_tipo_valor_cadena";
	private final static String BDI_ACTIVATE_AUTOMATIC_CODING_DOCUMENTS = "BDI_ACTIVATE_AUTOMATIC_CODING_DOCUMENTS";

    /*
     * Static accessors for configuration constants looked up by key. Accessors built on getCteValue
     * propagate CenBusinessRuleException. Those built on getCteValueWithOutException treat a null
     * result as not configured, then either apply a default or pass the null on.
     */
    private static final String _OPE_tipo_resto_PARTE_DECIMAL = "OPE_tipo_resto_PARTE_DECIMAL";

    public static String getCodTipoEntidadElementos() throws CenBusinessRuleException {
        return COD_TIPO_ENTIDAD_ELEMENTOS;
    }

    public static String getCodTipoEntidadInventario() throws CenBusinessRuleException {
        return COD_TIPO_ENTIDAD_INVENTARIO;
    }

    public static String getCodActionInterfaceInsertMeaMAM() throws CenBusinessRuleException {
        return getCteValue(BDM_COD_ACTION_INTERFACE_INSERT_MEASUREMENTS_MAM);
    }

    /**
     * No default is applied to these characteristic codes, so a null from the lookup reaches the
     * caller unchanged.
     */
    public static String getCodCaracTipoAnagrafica() {
        return getCteValueWithOutException("BDI_cod_carac_tipo_anagrafica");
    }

    public static String getCodCaracCodStructura() {
        return getCteValueWithOutException("BDI_cod_carac_cod_structura");
    }

    public static String getCodCaracCodFiliera() {
        return getCteValueWithOutException("BDI_cod_carac_cod_filiera");
    }

    public static String getCodCaracCodCategoria() {
        return getCteValueWithOutException("BDI_cod_carac_cod_categoria");
    }

    public static String getCodCaracDesSedeTecnica() {
        return getCteValueWithOutException("BDI_cod_carac_des_sede_tecnica");
    }

    public static String getCodCaracCodCentroTrabajo() {
        return getCteValueWithOutException("BDI_cod_carac_cod_centro_trabajo");
    }

    public static String getCodCaracCodMacroSistema() {
        return getCteValueWithOutException("BDI_cod_carac_cod_macrosistema");
    }

    public static String getCodCaracCodIndisponibilidad() {
        return getCteValueWithOutException("BDI_cod_carac_cod_indisponibilidad");
    }

    public static String getCodCaracCentroCoste() {
        return getCteValueWithOutException("BDI_cod_carac_centro_coste");
    }

    public static String getCodCaracTipoFuncion() {
        return getCteValueWithOutException("BDI_cod_carac_tipo_funcion");
    }

    public static String getCodCaracCodUB() {
        return getCteValueWithOutException("BDI_cod_carac_cod_ub");
    }

    public static String getCodCaracFecHorValCodUB() {
        return getCteValueWithOutException("BDI_cod_carac_fec_hor_val_cod_ub");
    }

    public static String getCodActivElemeInt27() {
        return getCteValueWithOutException("BDI_causaActivacionInt27");
    }

    public static String getCodDesactivElemeInt27() {
        return getCteValueWithOutException("BDI_causaDesactivacionInt27");
    }

    public static String getTypeAutomaticRecalculation() throws CenBusinessRuleException {
        return getCteValue("BDI_RECALCULO_AUTOMATICO");
    }

    public static String getTypeManualRecalculation() throws CenBusinessRuleException {
        return getCteValue("BDI_RECALCULO_MANUAL");
    }

    public static String getTypeBatchRecalculation() throws CenBusinessRuleException {
        return getCteValue("BDI_RECALCULO_BATCH");
    }

    /**
     * Never returns null, because a failing lookup and a null value both become "-7". The value is
     * returned as text without parsing, so a non-numeric setting passes through unchecked.
     */
    public static String getFileSendingDaysBefore() {
        String result = null;
        try {
            result = getCteValue("BDM_file_sending_days_before");
        }
        catch (Exception e) {
            result = "-7";
        }
        if (result == null)
            result = "-7";
        return result;
    }


    /**
     * There is no exception guard here. A null value falls back to 2, and a non-numeric one throws
     * NumberFormatException.
     */
    public static long getFileSendingCalcFlagType() {
        String result = null;
        result = getCteValueWithOutException("BDM_FileSendingCalcFlagType");
        if (result == null)
            result = "2";
        return Long.parseLong(result);
    }

    /**
     * Reads a comma-separated list of period numbers and stores them as map keys with null values,
     * so only the keys carry information. Tokens are trimmed and duplicates collapse: "1, 3,1"
     * gives the keys 1 and 3. A missing constant gives the single key 0. A token that is not a
     * whole number throws NumberFormatException to the caller.
     */
    public static Map getFileSendingCalcFlagPeriods() {
        String result = null;
        Map mapPeriods = new HashMap();
        result = getCteValueWithOutException("BDM_FileSendingCalcFlagPeriods");
        if (result == null)
            result = "0";
        StringTokenizer stTokens = new StringTokenizer(result,",");
        while (stTokens.hasMoreTokens()) {
            mapPeriods.put(Long.valueOf(stTokens.nextToken().trim()),null);
        }
        return mapPeriods;
    }

    /**
     * A null value falls back to 50, and a non-numeric one throws NumberFormatException.
     */
    public static long getFileSendingNumMeaToRenoveConn() {
        String result = null;
        result = getCteValueWithOutException("BDM_FileSendingNumMeaToRenoveConn");
        if (result == null)
            result = "50";
        return Long.parseLong(result);
    }

    /**
     * Returned as text, unparsed, with a fallback of "500" when null.
     */
    public static String getFileSendingMaxNumLinesToProccess() {
        String result = null;
        result = getCteValueWithOutException("BDM_fileSendingMaxNumLinesToProccess");
        if (result == null)
            result = "500";
        return result;
    }

    /**
     * Only the lookup is guarded. A failure or a null result falls back to 100, but parseLong sits
     * outside the try, so a non-numeric value still throws NumberFormatException.
     */
    public static long getMaxCalculationLevel() {
        String result = null;
        try {
            result = getCteValue("BDM_MaxCalculationLevel");
        }
        catch (Exception e) {
            result = "100";
        }
        if (result == null)
            result = "100";
        return Long.parseLong(result);
    }

    /**
     * Same guard as getMaxCalculationLevel. A failed lookup or a null value gives 100, while a
     * non-numeric value throws NumberFormatException from parseLong.
     */
    public static long getMaxFormulaExpansions() {
        String result = null;
        try {
            result = getCteValue("BDT_MaxFormulaExpansions");
        }
        catch (Exception e) {
            result = "100";
        }
        if (result == null)
            result = "100";
        return Long.parseLong(result);
    }
    public static String getReportPeriodicityDaily() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_daily");
    }

    public static String getReportPeriodicityHourly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_hourly");
    }

    public static String getReportPeriodicityWeekly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_weekly");
    }

    public static String getReportPeriodicityMonthly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_monthly");
    }

    public static String getReportPeriodicityYearly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_yearly");
    }

    public static String getReportDateDay() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_day");
    }

    public static String getReportDateMonth() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_month");
    }

    public static String getReportDateYear() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_year");
    }

    public static String getReportDateThreeMonth() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_three_month");
    }

    public static String getReportEmailNode() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_node");
    }

    public static String getReportEmailType() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_type");
    }

    public static String getReportEmailReport() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_report");
    }

    public static String getReportEmailDateFrom() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_date_from");
    }

    public static String getReportEmailDateTo() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_date_to");
    }

    public static String getReportNumberOfReports() throws CenBusinessRuleException {
        return getCteValue("BDT_report_number_of_reports");
    }

    public static String getSapInt27ElemClass() throws CenBusinessRuleException {
        return getCteValue("SAP_INT_27_ELEM_CLASS");
    }


    public static String getCodTipoElementoDerivacion() throws CenBusinessRuleException {
        return getCteValue("BDI_COD_TIPO_ELEMENTO_DERIVACION");
    }

    public static String getCodTipoElementoGrupo() throws CenBusinessRuleException {
        return getCteValue("BDI_COD_TIPO_ELEMENTO_GRUPO");
    }

    public static String getBDIAnnualPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadAnualBDM");
    }

    public static String getBDIMonthlyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadMensualBDM");
    }

    public static String getBDIDailyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadDiariaBDM");
    }

    public static String getBDIHourlyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadHorariaBDM");
    }

    public static String getBDIMinutelyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadMinutalBDM");
    }

    public static String getBDIDownloadMeaFixedFormat() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_TYPE");
    }

    public static String getBDIDownloadMeaFOR01Format() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR01");
    }

    public static String getBDIDownloadMeaFOR01Field() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_DATE_FIELD_FOR01");
    }

    public static String getBdtReportEntityAlarm() throws CenBusinessRuleException {
        return getCteValue("BDT_report_type_entity_alarm");
    }

    public static String getBdtReportEntityGroup() throws CenBusinessRuleException {
        return getCteValue("BDT_report_type_entity_group");
    }

    public static String getBdtReportStyleNumber() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_style_number");
    }

    public static String getBdtReportStyleDate() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_style_date");
    }

    public static String getBdtReportStyleText() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_style_text");
    }

    public static String getBdtReportTextAlaDate() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_date_text");
    }


    public static String getBdtReportTextAlaDesc() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_desc_text");
    }

    public static String getBdtReportTextAlaValue() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_value_text");
    }

    public static String getBdtReportTextAlaMax() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_max_text");
    }

    public static String getBdtReportTextAlaAdv() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_adv_text");
    }

    public static String getBdtReportTextAlaRange() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_range_text");
    }

    /**
     * There is no null fallback. A null or non-numeric value makes the Integer constructor throw
     * NumberFormatException.
     */
    public static int getBdtReportAlaNumCols() throws CenBusinessRuleException {
        String strValue = getCteValue("BDI_infGeneric_ala_num_cols");
        return new Integer(strValue).intValue();
    }

    /**
     * Long.valueOf throws NumberFormatException for a null or non-numeric value, and no default is
     * applied.
     */
    public static long getBdiRowNumRecalculo() throws CenBusinessRuleException {
        String strValue = getCteValue("BDI_MAXROWNUM_RECALCULO");
        return (Long.valueOf(strValue)).longValue();
    }

    /**
     * Boolean.valueOf gives true only for "true", ignoring case. Any other text, including "1" or
     * "yes", reads as false, as does a missing constant. The other boolean flags below follow the
     * same rule.
     */
    public static boolean getBdmMeaAdqAllowDailyScheduleByHours() {
        String strValue = getCteValueWithOutException("BDM_MeaAdqAllowDailyScheduleByHours");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    /**
     * Same as the row limit above: no fallback, so null or non-numeric text throws
     * NumberFormatException.
     */
    public static long getBdmMaxPeriodosRecalculo() throws CenBusinessRuleException {
        String strValue = getCteValue("BDM_MAXPERIODOS_RECALCULO");
        return (Long.valueOf(strValue)).longValue();
    }
    public static boolean getBdmContinueRecalculationIfErrorB() {
        String strValue = getCteValueWithOutException("BDM_ContinueRecalculationIfError_Batch");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }
    public static long getBdmNumberOfRecalculationsToCommit() {
        String strValue = getCteValueWithOutException("BDM_NumberOfRecalculationsToCommit");
        // A missing constant gives 0, while a non-numeric value throws NumberFormatException.
        if (strValue == null) strValue = "0";
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBdmNumberOfInsertionsToCommit() {
        String strValue = getCteValueWithOutException("BDM_NumberOfInsertionsToCommit");
        if (strValue == null) strValue = "0";
        return (Long.valueOf(strValue)).longValue();
    }

    public static boolean getBdmPteCalculateCommitConexion() {
        String strValue = getCteValueWithOutException("BDM_PteCalculateCommitConexion");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }
    
    public static boolean getBdmPteCalculateOverlap() {
        String strValue = getCteValueWithOutException("BDM_PteCalculateOverlap");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }
    public static long getBdmMinNumRegsToAgrupateCalc() {
        String strValue = getCteValueWithOutException("BDI_MinNumRegsToAgrupateCalculations");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }
    
    /**
     * Parsed as int, so a value outside the int range or a non-numeric one throws
     * NumberFormatException. A missing constant gives 0.
     */
    public static int getBdmGroupingCalcAllPeriods() {
        String strValue = getCteValueWithOutException("BDM_GroupingCalcAllPeriods");
        if (strValue == null) {
            strValue = "0";
        }
        return (Integer.valueOf(strValue)).intValue();
    }
    
    public static int getBdmGroupingCalcNotAllPeriods() {
        String strValue = getCteValueWithOutException("BDM_GroupingCalcNotAllPeriods");
        if (strValue == null) {
            strValue = "0";
        }
        return (Integer.valueOf(strValue)).intValue();
    }
    
    public static boolean getBdmMarkAllMeasureDeviationsMap() {
        String strValue = getCteValueWithOutException("BDM_MarkAllMeasureDeviationsMap");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    /**
     * Defaults to 120 when missing. The batch counterpart below defaults to 1200, ten times this
     * value.
     */
    public static long getBdmMaxIntervalExeCalcOnline() {
        String strValue = getCteValueWithOutException("BDM_MaxIntervalInExeCalcOnline");
        if (strValue == null) {
            strValue = "120";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBdmMaxIntervalExeCalcBatch() {
        String strValue = getCteValueWithOutException("BDM_MaxIntervalInExeCalcBatch");
        if (strValue == null) {
            strValue = "1200";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static boolean getBdmNotifNullCalculationsInExeCalc() {
        String strValue = getCteValueWithOutException("BDM_NotifNullCalculationsInExeCalc");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }


    /**
     * Defaults to 1 when missing, unlike the neighbouring numeric settings, which default to 0.
     */
    public static int getBdmMeaInsertStoreInHistoric() {
        String strValue = getCteValueWithOutException("BDM_MeaInsertStoreInHistoric");
        if (strValue == null) {
            strValue = "1";
        }
        return (Integer.valueOf(strValue)).intValue();
    }

    public static int getBdmDeleteObsoleteDatesInCal() {
        String strValue = getCteValueWithOutException("BDM_DeleteObsoleteDatesInCalc");
        if (strValue == null) {
            strValue = "0";
        }
        return (Integer.valueOf(strValue)).intValue();
    }

    public static int getBdmWeekPeriodStartingDay() {
        // -1 when the constant is missing or does not name a Calendar field
        int iWeekPeriodStartingDay = -1;
        String strValue = getCteValueWithOutException("BDM_WeekPeriodStartingDay");
        if (strValue != null) {
            try {
                // Looks up a field of Calendar by its exact name, so "MONDAY" yields
                // Calendar.MONDAY, which is 2. The instance passed to getInt is ignored because
                // the field is static. An unknown name, a non-int field or an inaccessible one
                // throws; the exception is logged and -1 is kept. The name is not checked against
                // the day constants, so any public int field of Calendar is accepted.
                iWeekPeriodStartingDay = Calendar.class.getDeclaredField(strValue).getInt(Calendar.getInstance());
            } catch (Exception e) {
                Log.getInstance().error("BDM_WeekPeriodStartingDay not correctly defined.");
            }
        }
        return iWeekPeriodStartingDay;
    }

    public static boolean getBdtForActivateDBProfilesByModule() {
        String strValue = getCteValueWithOutException("BDT_ForActivateDBProfilesByModule");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getBdiElemHistoricalActive() {
        String strValue = getCteValueWithOutException("BDI_ElemHistoricalActive");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getCMBActivateInterfaz54Enel() {
        String strValue = getCteValueWithOutException("CMB_activate_interfaz_54_enel");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static long getBDIvalueParamEnergiaLorda() {
        String strValue = getCteValueWithOutException("BDI_value_param_energia_lorda");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBDIvalueParamEnergiaNeta() {
        String strValue = getCteValueWithOutException("BDI_value_param_energia_neta");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBDIvalueParamHorasFunc() {
        String strValue = getCteValueWithOutException("BDI_value_param_horas_func");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static String getBDITipoRestoCsdlMedio() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_medio");
    }

    public static String getBDITipoRestoCsdlMin1() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_min_1");
    }

    public static String getBDITipoRestoCsdlMin2() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_min_2");
    }

    public static String getBDITipoRestoCsdlMax1() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_max_1");
    }

    public static String getBDITipoRestoCsdlMax2() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_max_2");
    }

    public static String getBDITipoRestoCoefCurCalorA() {
        return getCteValueWithOutException("BDI_tipo_resto_curva_calor_coef_a");
    }

    public static String getBDITipoRestoCoefCurCalorB() {
        return getCteValueWithOutException("BDI_tipo_resto_curva_calor_coef_b");
    }

    public static String getBDITipoRestoCoefCurCalorC() {
        return getCteValueWithOutException("BDI_tipo_resto_curva_calor_coef_c");
    }
    public static String getBDICodCaracDivision() {
        return getCteValueWithOutException("BDI_cod_carac_division");
    }

    public static String getBDIDownloadMeaFOR02Format() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR02");
    }

    /**
     * These three parse without a fallback, so a null or non-numeric value throws
     * NumberFormatException in addition to any CenBusinessRuleException from the lookup.
     */
    public static long getReportS6NoOk() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("SAP_Report_S6_NO_OK"));
    }

    public static long getActivateCheckModS6() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("SAP_activate_ModS6_Allarmi"));
    }

    public static long getImportTrsBlocks() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("BDI_import_trs_blocks"));
    }

     /**
      * Unlike the boolean flags, this switch is numeric. Only a value that parses to 1 enables it,
      * "true" throws NumberFormatException, and a missing constant gives 0, which leaves it
      * disabled.
      */
     public static boolean getCheckCVExistAtMeaImp() {
        String strValue = getCteValueWithOutException("BDM_CheckCVExistAtMeasurementsImport");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.parseLong(strValue) == 1);
     }

    /**
     * Same numeric rule as the check above: enabled only by 1, disabled when missing, and
     * non-numeric text throws NumberFormatException.
     */
    public static boolean getAllowFutureDateAtMeaImp() {
        String strValue = getCteValueWithOutException("BDM_AllowFutureDateAtMeasurementsImport");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.parseLong(strValue) == 1);
    }

    /**
     * No fallback here either: null or non-numeric text throws NumberFormatException.
     */
    public static long getBdiCvTemp() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("BDI_cv_temp"));
    }

    /**
     * Declares CenBusinessRuleException but reads through the non-throwing lookup, so a missing
     * constant yields false rather than an exception. The next two accessors behave the same way.
     */
    public static boolean getBdiActivateDeleteRecalc() throws CenBusinessRuleException {
        String strValue = getCteValueWithOutException("BDI_activate_delete_recalc");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getBdiActivateShortDesParam() throws CenBusinessRuleException {
        String strValue = getCteValueWithOutException("BDI_activate_short_des_param");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getBdiCheckSapAlarmsLimit() throws CenBusinessRuleException {
        String strValue = getCteValueWithOutException("BDI_checkSapAlarmsLimit");
        if (strValue == null) strValue = "false";
        return Boolean.valueOf(strValue).booleanValue();
    }

    /**
     * May return null, because no default is applied and the lookup used here does not throw for a
     * missing constant.
     */
    public static String getBdiMatriculaWS() throws CenBusinessRuleException {
        return getCteValueWithOutException("BDI_Download_File_Matricula_WS");
    }

    public static String getBdiInterfaceWSDownload() throws CenBusinessRuleException {
        return getCteValueWithOutException("BDI_Download_File_WS_Interface");
    }

    /**
     * Read through getCteValue, so a failed lookup surfaces as CenBusinessRuleException and no
     * default is applied.
     */
    public static String getInterfaseSigmel() throws CenBusinessRuleException {
        return getCteValue("BDI_INTERFASE_SIGMEL_INGEN");
    }

    public static String getOmerCodInterface() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_INTERFACE");
    }

    public static String getOmerSistemaOcenbdi() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_SISTEMA_OCENBDI");
    }

    public static String getOmerOperadorOS() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_OPERADOR_OS");
    }

    public static String getOmerAgenteComun() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_AGENTE_COMUN");
    }

    public static String getOmerCodFichP48() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_COD_FICH_P48");
    }

    /**
     * A numeric switch read as long. A missing constant gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    public static long getBdiActivarInterfaseOcenBDIv10() {
        String strValue = getCteValueWithOutException("BDI_ActivarInterfaseOcenBDIv10");
        if (strValue == null) {
            strValue = "0";
        }
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getSapAlarmasOldValues() {
        String strValue = getCteValueWithOutException("SAP_alarm_old_values");
        
        if(strValue == null) {
            strValue = "false";
        }

        // Boolean.valueOf returns a Boolean here, which is auto-unboxed to the boolean result.
        return Boolean.valueOf(strValue);
    }

	/*
	 * Holds key names and static accessors that read configured constants by key. Text getters return
	 * the raw value. Numeric getters convert it with Long.valueOf or Long.parseLong. The deviation
	 * list is parsed once and then cached.
	 */
	public static final String   _LAB_PARAMETER = "IdParameter";
public static final String   _LAB_LOWER_LIMIT = "LowerLimit";
public static final String   _LAB_UPPER_LIMIT = "UpperLimit";
public static final long     _LAB_ACTION_ORIGINAL = 1;
public static final long     _LAB_ACTION_CONTRAST = 2;
public static final long     _LAB_ACTION_REPEAT = 3;

	public static final long _CMB_SAMPLE_TYPE_DELIVERY = 1;
	public static final long _CMB_SAMPLE_TYPE_CONSUME = 2;

	private static final String	BDI_MSG_RECORD_SINGLE = "BDI_record_single";

	private static final String _BDI_UPDATE_USER_INT65 = "BDI_UPDATE_USER_INT65";

	//~ Methods --------------------------------------------------

public static Hashtable getBDIDeviationListToIngoreInCalculations()
{
	// if it was obtained before, it just returned.
	if (HT_DEVIATION_BDI != null)
		return HT_DEVIATION_BDI;

	// If this constant is not yet obtained, it requests its value
	HT_DEVIATION_BDI = new Hashtable (4);
	// The table is created and stored before the constant is read, so every later call returns
	// this same instance. If the constant is undefined, the empty table is cached as well, and
	// later calls return it empty without asking again.
	String szDevList = CenBdiShared.getCteValueWithOutException
			("BDI_DeviationListToIgnoreInCalculations");
	// A null value leaves the table empty rather than failing. Callers then find no deviation to
	// ignore.
	if (szDevList !=null)
	{
		// It parses the values (every deviation must be separated by comma)
		StringTokenizer st = new StringTokenizer(szDevList, ",");
		// StringTokenizer skips consecutive commas, so "A,,B" yields only "A" and "B". A leading
		// or trailing comma produces no token.
		while (st.hasMoreTokens())
		{
			// Tokens are trimmed, and a blank one is dropped. Each deviation is stored with itself
			// as key and value, so repeats collapse into one entry. For example, " A , ,B,A" gives
			// the keys "A" and "B".
			String szToken = st.nextToken().trim();
			// It validates that an empty token is not saved.
			if (!"".equals(szToken))
				HT_DEVIATION_BDI.put(szToken, szToken);
		}
	}
	// It returns the built table
	return HT_DEVIATION_BDI;
}

	/**
	 * Returns the default start date for report functions.
	 *
	 * @return <code>String</code> The default start date
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunIniDate() throws CenBusinessRuleException{
		// Like every report getter below, this reads one fixed key through getCteValue and returns
		// the text unchanged. Any failure to obtain it reaches the caller as
		// CenBusinessRuleException.
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_INI_DATE");
	}//fin getReportFunIniDate

	/**
	 * Returns the default end date for report functions.
	 *
	 * @return <code>String</code> The default fecha fin
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunEndDate() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_END_DATE");
	}//fin getReportFunEndDate

	/**
	 * Returns the value vapor group type to report.
	 *
	 * @return <code>String</code> The default vapor group type
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunVaporGroupType() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_VAPOR_GROUP_TYPE");
	}//fin getReportFunVaporGroupType

	/**
	 * Returns the value gas group type to report.
	 *
	 * @return <code>String</code> The default gas group type
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunGasGroupType() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_GAS_GROUP_TYPE");
	}//fin getReportFunGasGroupType

	/**
	 * Returns the default actual date for report functions.
	 *
	 * @return <code>String</code> The default actual date
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunActualDate() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_ACTUAL_DATE");
	}//fin getReportFunActualDate


	/**
	 * Returns the default codigo central generadora for report functions.
	 *
	 * @return <code>String</code> The default codigo central generadora
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunCodCen() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_COD_CEN");
	}//fin getReportFunCodCen

	/**
	 * Returns the default codigo modulo for report functions.
	 *
	 * @return <code>String</code> The default codigo modulo
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunCodMod() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_COD_MOD");
	}//fin getReportFunCodMod

	/**
	 * Returns the default codigo grupo for report functions.
	 *
	 * @return <code>String</code> The default codigo grupo
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunCodGru() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_COD_GRU");
	}//fin getReportFunCodGru

	/**
	 * Returns the default codigo offerta for the asseto modality report.
	 *
	 * @return <code>String</code> The default codigo offerta
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportAssetoModalityCodOff() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_ASSETO_MODALITY_COD_OFF");
	}//fin getReportAssetoModalityCodOff

	/**
	 * Returns the default descripcion offerta for the asseto modality report.
	 *
	 * @return <code>String</code> The default descripcion offerta
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportAssetoModalityDesOff() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_ASSETO_MODALITY_DES_OFF");
	}//fin getReportAssetoModalityDesOff

	/**
	 * Returns the default codigo gruppo asetto for report functions.
	 *
	 * @return <code>String</code> The default codigo gruppo asetto
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunAssetoGru() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_ASSETO_GRU");
	}//fin getReportFunAssetoGru

	/**
	 * Returns the value used for a null field in report functions.
	 *
	 * @return <code>String</code> The default field null
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunValueNull() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_VALUE_NULL");
	}//fin getReportFunValueNull


	/**
	 * Returns the value used for a not null field in report functions.
	 *
	 * @return <code>String</code> The default field not null
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunValueNotNull() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_VALUE_NOT_NULL");
	}//fin getReportFunValueNotNull

	/**
	 * Returns the value used for a bigger comparison in report functions.
	 *
	 * @return <code>String</code> The default field bigger
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunValueBigger() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_VALUE_BIGGER");
	}//fin getReportFunValueBigger

	/**
	 * Returns the value used for a less comparison in report functions.
	 *
	 * @return <code>String</code> The default field less
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunValueLess() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_VALUE_LESS");
	}//fin getReportFunValueLess


	/**
	 * Returns the value used for an equal comparison in report functions.
	 *
	 * @return <code>String</code> The default field equal
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunValueEqual() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_VALUE_EQUAL");
	}//fin getReportFunValueEqual

	/**
	 * Returns the value used for a not equal comparison in report functions.
	 *
	 * @return <code>String</code> The default field not equal
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportFunValueNotEqual() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_VALUE_NOT_EQUAL");
	}//fin getReportFunValueNotEqual


	/**
	 * Returns the BDI module id.
	 *
	 * @return <code>String</code> The BDI module id
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getCodModuleBDI() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDI_module_id");
	}//fin getCodModuleBDI


	/**
	 * Returns the MAM module id.
	 *
	 * @return <code>String</code> The MAM module id
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getCodModuleMAM() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("MAM_module_id_BDI");
	}//fin getCodModuleMAM

	/** Retorna el valor de la constante
	 *  OPE_module_id_BDI
	 */
	public static String getCodModuleOPE() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("OPE_module_id_BDI");
	}//fin getCodModuleOPE

	/**
	 * Returns the default action code for reports.
	 *
	 * @return <code>String</code> The default action code
	 * @throws CenBusinessRuleException Throw in case of failure obteniendo el valor del sistema
	 */
	public static String getReportCodAccion() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_COD_ACCION");
	}//fin getReportCodAccion

	/**
	 * The next three getters return the configured data-type values for report cells as plain
	 * strings. No default is applied here.
	 */
	public static String getReportTipoDatoTexto() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_TIPO_DATO_TEXTO");
	}//getReportTipoDatoTexto

	public static String getReportTipoDatoFormula() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_TIPO_DATO_FORMULA");
	}//getReportTipoDatoFormula

	public static String getReportTipoDatoFunInt() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_TIPO_DATO_FUN_INT");
	}//getReportTipoDatoFunInt

	/**
	 * Both EE values are returned as text, even where the name suggests an id. Callers convert
	 * them themselves.
	 */
	public static String getBDIValorCaracteristicaEE() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDI_valor_caracteristica_EE");
	}//getBDIValorCaracteristicaEE

	public static String getBDIValorIdTipoRestoEE() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDI_valor_id_tipo_resto_EE");
	}//getBDIValorIdTipoRestoEE

	public static String getReportFunFamilia() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDT_REPORT_FUN_FAMILIA");
	}//getReportFunFamilia

	/**
	 * The type key and the three check types and check tables are read separately. Index 1, 2 or 3
	 * in a getter name matches the suffix of its key.
	 */
	public static String getTipoConfS6() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("SAP_ConfS6_Type");
	}//getTipoConfS6

	public static String getTipoCheck1() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("SAP_ConfS6_Tipo_Check_1");
	}//getTipoCheck1

	public static String getTipoCheck2() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("SAP_ConfS6_Tipo_Check_2");
	}//getTipoCheck2

	public static String getTipoCheck3() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("SAP_ConfS6_Tipo_Check_3");
	}//getTipoCheck3

	public static String getTablaCheck1() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("SAP_ConfS6_Tipo_Check_Tabla_1");
	}//getTablaCheck1

	public static String getTablaCheck2() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("SAP_ConfS6_Tipo_Check_Tabla_2");
	}//getTablaCheck2

	public static String getTablaCheck3() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("SAP_ConfS6_Tipo_Check_Tabla_3");
	}//getTablaCheck3

	/**
	 * One getter exists per set of cell sides. The key suffix always names the sides in the order
	 * Down, Right, Up, Left. The fifteen non-empty sets of four sides plus None give 16 keys, so a
	 * new combination should keep that order in its key.
	 */
	public static String getBorderDownRightLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_DownRightLeft");
	}//getBorderDownRightLeft

	public static String getBorderRight() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_Right");
	}//Right

	public static String getBorderDownRight() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_DownRight");
	}//DownRight

	public static String getBorderRightLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_RightLeft");
	}//RightLeft

	public static String getBorderDownRightUp() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_DownRightUp");
	}//DownRightUp

	public static String getBorderDownUpLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_DownUpLeft");
	}//DownUpLeft

	public static String getBorderUp() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_Up");
	}//Up

	public static String getBorderDown() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_Down");
	}//Down

	public static String getBorderDownRightUpLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_DownRightUpLeft");
	}//DownRightUpLeft

	public static String getBorderDownLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_DownLeft");
	}//DownLeft

	public static String getBorderDownUp() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_DownUp");
	}//DownUp

	public static String getBorderRightUpLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_RightUpLeft");
	}//RightUpLeft

	public static String getBorderUpLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_UpLeft");
	}//UpLeft

	public static String getBorderRightUp() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_RightUp");
	}//RightUp

	public static String getBorderLeft() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_Left");
	}//Left

	public static String getBorderNone() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDT_REPORT_BORDER_None");
	}//None

	/** Retorna el código del parametro de control de diques.
	 *  Si no está definido, retorna cero.
	 */
	public static long getParamContDighe() throws CenBusinessRuleException{
		// An undefined constant becomes "0", so 0 stands for "not configured" and cannot be told
		// apart from an explicit 0. Long.valueOf does not trim, so " 5" or an empty value raises
		// NumberFormatException, which is unchecked and not turned into CenBusinessRuleException.
		String strValue = CenBdiShared.getCteValueWithOutException
			("BDM_parameter_controllo_dighe");
		if(strValue==null){
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}//getParamContDighe

	/** Devuelve el parametro de contadores que se importa.
	*/
	public static long getCodParamContador() throws CenBusinessRuleException {
		// Same rule as the other zero-default getters: undefined gives 0, and a non-numeric value
		// raises NumberFormatException.
		String strValue = CenBdiShared.getCteValueWithOutException
			("BDM_value_cod_param_contatori");
		if (strValue == null) {
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}

	/** Devuelve el tipo de origen externo para mediciones en contadores
	*/
	public static long getCodTipOrigen() throws CenBusinessRuleException {
		// Undefined gives 0. The value must be a plain decimal long.
		String strValue = CenBdiShared.getCteValueWithOutException
			("BDM_cod_tipo_origen_ext");
		if (strValue == null) {
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}

	/** Devuelve el flag de selección de check por defecto.
	*/
	public static long getS6DefaultFlgCheck() throws CenBusinessRuleException {
		// Unlike the zero-default getters, there is no fallback here. The value is read with
		// getCteValue and must parse as a decimal long, otherwise Long.parseLong raises
		// NumberFormatException.
		return Long.parseLong(CenBdiShared.getCteValue("SAP_ModelS6DefaultFlgCheck"));
	}

	/** Devuelve el tipo de contador.
	*/
	public static String getCodContador() throws CenBusinessRuleException {
		// The counter type is returned as text. It is not converted to a number.
		return CenBdiShared.getCteValue("OPE_tipo_contador");
	}

	/** Retorna el id de resto de un Contador dentro de un elemento.
	*/
	public static long getIdRestoElementCnt() throws CenBusinessRuleException {
		// Undefined gives 0, following the same parsing rule as the getters above.
		String strValue = CenBdiShared.getCteValueWithOutException("OPE_ID_CT_CNT_IMPIANTO");
		if (strValue == null) {
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}

	/** Retorna el id del resto para el Throughput Parte entera
	 *  (cero si no está definido)
	*/
	public static long getIdRestoParteEntera() throws CenBusinessRuleException {
		// The integer-part and decimal-part ids are separate keys. Both default to 0 when
		// undefined, so a caller comparing them should not treat two zeros as a real match.
		String strValue = CenBdiShared.getCteValueWithOutException("OPE_tipo_resto_PARTE_ENTERA");
		if (strValue == null) {
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}

	/** Retorna el id del resto para el Throughput Parte decimal
	 *  (cero si no está definido)
	*/
	public static long getIdRestoParteDecimal() throws CenBusinessRuleException {
		String strValue = CenBdiShared.getCteValueWithOutException("OPE_tipo_resto_PARTE_DECIMAL");
		if (strValue == null) {
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}
	
	/**
	 * Retorna los milisegundos configurados para los reportes (cero si no está definido)
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static long getMillisecondsReport() throws CenBusinessRuleException{
		// The value is returned as a raw long with no unit conversion. Undefined gives 0.
		String strValue = CenBdiShared.getCteValueWithOutException("SAP_milliseconds_report");
		if(strValue==null){
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}//getMillisecondsReport

	/**
	 * Retorna el tiempo máximo de los reportes (cero si no está definido)
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static long getMaxReportTime() throws CenBusinessRuleException{
		// Undefined gives 0. This accessor does not check whether 0 or a negative value is
		// meaningful for the caller.
		String strValue = CenBdiShared.getCteValueWithOutException("SAP_MAX_REPORT_TIME");
		if(strValue==null){
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();
	}//getMaxReportTime

	/**
	 * Holds the key name for level 1, which is read through getCteValue with no default.
	 */
	private static String _OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1 =
		"OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1";

	/**
	 * Retorna el cod_tipo_elemento_nivel_1
	 */
	public static String getCodTipoElementoNivel1() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_1);
	}

	private static final String _OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2 =
		"OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2";
	/**
	 * Retorna el cod_tipo_elemento_nivel_2
	 */
	public static String getCodTipoElementoNivel2() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_2);
	}

	private static final String _OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_3 =
		"OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_3";
	/**
	 * Third element-type level. It follows the same rule as levels 1 and 2: the text is returned
	 * as read, with no default.
	 */
	public static String getCodTipoElementoNivel3() throws CenBusinessRuleException{
			return CenBdiShared.getCteValue(_OPE_CEI_COD_TIPO_ELEMENTO_NIVEL_3);
	}

	/**
	 * Retorna si la medida pway está activada (cero si no está definido)
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static final String	_BDI_activate_pway_measure ="BDI_activate_pway_measure";
	/**
	 * Returned as a long rather than a boolean. Undefined gives 0, and any other number is passed
	 * through unchanged for the caller to interpret.
	 */
	public static long getActivePwayMeasure() throws CenBusinessRuleException{
		String strValue = CenBdiShared.getCteValueWithOutException(_BDI_activate_pway_measure);
		if(strValue==null){
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();

	}//getActivePwayMeasure
	
	private static String _BDI_COD_TIPO_CENTRAL = "BDI_cod_tipo_central";
		/**
		 * Retorna el código del tipo de central
		 */
		public static String getCodTipoElementoCentral() throws CenBusinessRuleException{
			// The key constant sits just above this getter. The value is returned as text with no
			// default.
			return CenBdiShared.getCteValue(_BDI_COD_TIPO_CENTRAL);
		}

	
	/** Retorna el tipo de contatori
	 */
	private static final String	_BDI_contatori_type = "BDI_contatori_type";
	public static String getContatoriType() throws CenBusinessRuleException{
		// Returned as text with no default.
		return CenBdiShared.getCteValue(_BDI_contatori_type);
	}//getContatoriType

	/**
	 * Retorna el tipo de separador original que manda el fichero de
	 * mediciones sobre en download OCENR-BDM
	 *
	 * @return String can be empty tab or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_SEP_FIELD_DOWNLOAD_TAB = "BDM_sep_field_download_tab";
	private static final String	_BDM_SEP_FIELD_DOWNLOAD_COM = "BDM_sep_field_download_com";
	private static final String	_BDM_SEP_FIELD_DOWNLOAD_PYC = "BDM_sep_field_download_pyc";
	/**
	 * The tab, comma and semicolon separators each have their own key. Each getter reads exactly
	 * one of them.
	 */
	public static String getBdmSepFieldDownloadTab() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_SEP_FIELD_DOWNLOAD_TAB);
	}//getBdmSepFieldDownloadTab

	/**
	 * Retorna el tipo de separador original que manda el fichero de
	 * mediciones sobre en download OCENR-BDM
	 *
	 * @return String can be empty comma or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	public static String getBdmSepFieldDownloadCom() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_SEP_FIELD_DOWNLOAD_COM);
	}//getBdmSepFieldDownloadCom

	/**
	 * Retorna el tipo de separador original que manda el fichero de
	 * mediciones sobre en download OCENR-BDM
	 *
	 * @return String can be empty semicomma or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	public static String getBdmSepFieldDownloadPyc() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_SEP_FIELD_DOWNLOAD_PYC);
	}//getBdmSepFieldDownloadPyc

	/**
	 * Retorna el tipo de separador original para los decimales que manda el fichero de
	 * mediciones sobre en download OCENR-BDM, donde estan comprendidos comma(,)
	 *
	 * @return String can be empty comma or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_SEP_DEC_DOWNLOAD_COM = "BDM_sep_dec_download_com";
	public static String getBdmSepDecDownloadCom() throws CenBusinessRuleException{
		// The decimal-separator keys come in comma and period variants. The thousands-separator
		// keys add a third, "nul" variant.
		return CenBdiShared.getCteValue(_BDM_SEP_DEC_DOWNLOAD_COM);
	}//getBdmSepDecDownloadCom


	/**
	 * Retorna el tipo de separador original para los decimales que manda el fichero de
	 * mediciones sobre en download OCENR-BDM, donde estan comprendidos period(.)
	 *
	 * @return String can be empty comma or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_SEP_DEC_DOWNLOAD_PUN= "BDM_sep_dec_download_pun";
	public static String getBdmSepDecDownloadPun() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_SEP_DEC_DOWNLOAD_PUN);
	}//getBdmSepDecDownloadPun




	/**
	 * Retorna el tipo de separador original para los miles que manda el fichero de
	 * mediciones sobre en download OCENR-BDM, donde estan comprendidos comma(,)
	 *
	 * @return String can be empty comma or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_SEP_THO_DOWNLOAD_COM = "BDM_sep_tho_download_com";
	public static String getBdmSepThoDownloadCom() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_SEP_THO_DOWNLOAD_COM);
	}//getBdmSepThoDownloadCom

	/**
	 * Retorna el tipo de separador original para los miles que manda el fichero de
	 * mediciones sobre en download OCENR-BDM, donde estan comprendidos period(.)
	 *
	 * @return String can be empty comma or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_SEP_THO_DOWNLOAD_PUN= "BDM_sep_tho_download_pun";
	public static String getBdmSepThoDownloadPun() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_SEP_THO_DOWNLOAD_PUN);
	}//getBdmSepThoDownloadPun

	/**
	 * Retorna el tipo de la operacion con miles que manda el fichero de
	 * mediciones sobre en download OCENR-BDM, donde estan comprendidos n(nulo)
	 *
	 * @return String can be empty null or undefined
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_SEP_THO_DOWNLOAD_NUL= "BDM_sep_tho_download_nul";
	public static String getBdmSepThoDownloadNul() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_SEP_THO_DOWNLOAD_NUL);
	}//getBdmSepThoDownloadNul

	/**
	 * Retorna el tipo de operación de redondeo que manda el fichero de
	 * mediciones sobre en download OCENR-BDM, donde estan comprendidos r(redondeo)
	 *
	 * @return String can be empty R or u
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_TYPE_ROUND_DOWNLOAD_RND= "BDM_type_round_download_rnd";
	/**
	 * The rounding key and the truncation key are read independently. Callers choose between the
	 * two returned values.
	 */
	public static String getBdmTypeRoundDownloadRnd() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_TYPE_ROUND_DOWNLOAD_RND);
	}//getBdmTypeRoundDownloadRnd
	/**
	 * Retorna el tipo de operación de redondeo que manda el fichero de
	 * mediciones sobre en download OCENR-BDM, donde estan comprendidos t(trunc)
	 *
	 * @return String can be empty R or u
	 * @throws CenBusinessRuleException just in case of data base error
	 */
	private static final String	_BDM_TYPE_ROUND_DOWNLOAD_TRC= "BDM_type_round_download_trc";
	public static String getBdmTypeRoundDownloadTrc() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(_BDM_TYPE_ROUND_DOWNLOAD_TRC);
	}//getBdmTypeRoundDownloadTrc

	private static String _BDI_TECH_CARACT_MODIFICATION_DATE =
		"BDI_TECH_CARACT_MODIFICATION_DATE";
	/**
	 * Returns true if the date of modifications of technical elements characteristics (date_to)
	 * must be changed to actualDate. False when the value is not defined.
	 * @return Boolean to say if it must change or not the date
	 */
	public static boolean getBdiTechCaractModificationDate()
	{
		// Undefined becomes "false". Boolean.valueOf returns true only for "true" in any letter
		// case, so "TRUE" gives true, while "yes" or "1" gives false. This method declares no
		// checked exception, so callers need no try block.
		String strValue = CenBdiShared.getCteValueWithOutException
			(_BDI_TECH_CARACT_MODIFICATION_DATE);
		if (strValue == null)
		{
			strValue = "false";
		}
		return Boolean.valueOf(strValue).booleanValue();
	}//getBdiTechCaractModificationDate

    private static final String _BDI_COD_PARAM_ENERGIA_NETTA_PVMC=
       "BDI_cod_param_energia_netta_PVMC";
	public static long getCodParamEnergiaNetaPvmc() throws CenBusinessRuleException
		{
		// Unlike the zero-default getters, this one reads with getCteValue and supplies no
		// fallback. A missing or non-numeric value is not turned into 0. The other net-energy
		// parameter getters below follow the same rule.
		String strValue = CenBdiShared.getCteValue(_BDI_COD_PARAM_ENERGIA_NETTA_PVMC);
		return Long.valueOf(strValue).longValue();
		}

    private static final String _BDI_COD_PARAM_ENERGIA_NETTA_IMM=
       "BDI_cod_param_energia_netta_IMM";
	public static long getCodParamEnergiaNetaInm() throws CenBusinessRuleException
		{
		String strValue = CenBdiShared.getCteValue(_BDI_COD_PARAM_ENERGIA_NETTA_IMM);
		return Long.valueOf(strValue).longValue();
		}

    private static final String _BDI_COD_PARAM_ENERGIA_NETTA_PRE=
       "BDI_cod_param_energia_netta_PRE";
	public static long getCodParamEnergiaNetaPre() throws CenBusinessRuleException
		{
		String strValue = CenBdiShared.getCteValue(_BDI_COD_PARAM_ENERGIA_NETTA_PRE);
		return Long.valueOf(strValue).longValue();
		}

    private static final String _BDI_COD_PARAM_ENERGIA_NETTA_SBIL=
       "BDI_cod_param_energia_netta_SBIL";
	public static long getCodParamEnergiaNetaSbil() throws CenBusinessRuleException
		{
		String strValue = CenBdiShared.getCteValue(_BDI_COD_PARAM_ENERGIA_NETTA_SBIL);
		return Long.valueOf(strValue).longValue();
		}

    private static final String _BDI_COD_PARAM_ENERGIA_NETTA_CAUSA=
       "BDI_cod_param_energia_netta_CAUSA";
	public static long getCodParamEnergiaNetaCausa() throws CenBusinessRuleException
		{
		String strValue = CenBdiShared.getCteValue(_BDI_COD_PARAM_ENERGIA_NETTA_CAUSA);
		return Long.valueOf(strValue).longValue();
		}

	private static final String _BDI_COD_MED_TIPO_ENUM_CAUSA_SBIL =
		"BDI_cod_med_tipo_enum_CAUSA_SBIL";

	/** Retorna el código de la enumeración de
	 * las posibles causas para la medida SBIL.
	 */
	public static long getCodTipoEnumParamCauseSbil() throws CenBusinessRuleException{
		// Same rule as the net-energy getters: the value must be present and parse as a long.
		String strValue = CenBdiShared.getCteValue(_BDI_COD_MED_TIPO_ENUM_CAUSA_SBIL);
		return Long.valueOf(strValue).longValue();
	}//getCodTipoEnumParamCauseSbil

	private static final String _BDI_PERIODICIDAD_CUARTO_HORARIA_BDM=
		"BDI_periodicidadCuartoHorariaBDM";

	/**
	 * Retorna el valor de la periodicidad para el cual se realizarán los calculos de los cuartos horarios,
	 * leído de la constante "BDI_periodicidadCuartoHorariaBDM"
	 *
	 * @return Retorna la periodicidad de los cuartos horarios
	 * @throws CenBusinessRuleException Protect por cualquier fallo
	 */
	public static long getPeriodicidadCuartoHoraria() throws CenBusinessRuleException{
		// The configured periodicity must be a plain decimal long. No default is applied, and a
		// non-numeric value raises NumberFormatException.
		String strPeriodicidad = CenBdiShared.getCteValue(_BDI_PERIODICIDAD_CUARTO_HORARIA_BDM);
		return Long.valueOf(strPeriodicidad).longValue();
	}//getPeriodicidadCuartoHoraria


	private static final String _BDM_ROUND_DATE_UNIT_MINUTE = "BDM_round_date_unit_minute";

	private static final String _BDM_ROUND_DATE_UNIT_HOUR = "BDM_round_date_unit_hour";

	private static final String BDM_ROUND_DATE_UNIT_DAY = "BDM_round_date_unit_day";

	private static final String BDM_ROUND_DATE_UNIT_MENSUAL = "BDM_round_date_unit_mensual";

	private static final String	_BDM_ACC_CLOSE_CMB = "BDM_ACC_CLOSE_CMB";

	private static final String	_BDM_ACC_AUTORITY_CMB = "BDM_ACC_AUTORITY_CMB";

	private static final String	_BDM_ACC_DEL_REGUL_CMB = "BDM_ACC_DEL_REGUL_CMB";

	private static final String	_BDM_ACC_CONSUM_CMB = "BDM_ACC_CONSUM_CMB";

	private static final String	_BDM_ACC_LOAD_FILE_LAB_CMB = "BDM_ACC_LOAD_FILE_LAB_CMB";

	private static final String	_BDM_ACC_SAMPLES_ANALYSIS_CMB = "BDM_ACC_SAMPLES_ANALYSIS_CMB";

	private static final String	_BDM_ACC_REGUL_CMB = "BDM_ACC_REGUL_CMB";
	
	/**
	 * El valor por defecto si no existe un dato especifico asignado para el Work manager
	 * de configuración
	 */
	private static final String _BDI_WORKMANAGER_DEFAULT = "BDI_WORKMANAGER_DEFAULT";

	/**
	 * WorkManager de configuracion para disparar los procesos de Balances a través de Batch
	 */
	private static final String _BDI_WORKMANAGER_BATCH_BALANCES =
		"BDI_WORKMANAGER_BATCH_BALANCES";

	/**
	 * WorkManager de parametrizacion para FTP fichero adquisicion
	 */
	private static final String _BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP = "BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP";
	
	/**
	 * WorkManager de configuracion para la sismicidad
	 */
	private static final String _SAP_WORKMANAGER_BATCH_SISMI = "SAP_WORKMANAGER_BATCH_SISMI";

	/**
	 * WorkManager de configuracion para disparar los procesos de Download de Medidas a
	 * través de Batch.
	 */
	private static final String _BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA =
		"BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA";

	/**
	 * WorkManager de configuracion para disparar los procesos de reportes a través de Batch
	 */
	private static final String _SAP_WORKMANAGER_BATCH_REPORTS =
		"SAP_WORKMANAGER_BATCH_REPORTS";
		/**
		 * Parametro con el numero de threads para el WM para Reportes
		 */
		private static final String _SAP_REPORTS_NUMBER_THREADS =
		"SAP_REPORTS_NUMBER_THREADS";

	/**
	 * WorkManager de configuracion para calcular las Mediciones Pendientes de Calcular.
	 */
	private static final String _BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD =
		"BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD";
	/**
	 * WorkManager de configuracion para los procesos de Medicion adquiridas.
	 */
	private static final String _BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION =
		"BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION";

	/**
	 * WorkManager de configuracion para el Sistema de consultas
	 */
	private static final String _BDI_WORKMANAGER_QUERY_SYSTEM =
			"BDI_WORKMANAGER_QUERY_SYSTEM";
	
	/**
	 * Holds the key name for the FTP send work manager, kept with the other work-manager keys.
	 */
	private static final String _BDI_WORKMANAGER_FICHERO_ENV_FTP =
			"BDI_WORKMANAGER_FICHERO_ENV_FTP";

	private static final String _BDI_WORKMANAGER_MEDICIONES_INSERCION = "BDI_WORKMANAGER_MEDICIONES_INSERCION";

	private static final String _BDI_WORKMANAGER_MEDICIONES_ADQUISICION = "BDI_WORKMANAGER_MEDICIONES_ADQUISICION";
	
	private static final String _BDI_WORKMANAGER_EQUIPMENTS_IMPORT = "BDI_WORKMANAGER_EQUIPMENTS_IMPORT";
	
	private static final String _BDI_ACTIVATE_DELETE_HIS = "BDI_activate_delete_his";

    /**
     * Unlike the other keys here, this name has no module prefix. It is used exactly as written.
     */
    private static final String	_BDI_MODO_GEN_CODFUN = "CenBdiGenCodFun";
    
    /**
     * Id del fichero de la interface de manual calculations para Laboratorio.
     */
    private static final String	_BDI_COD_INTERFACE_BDI_MAN_CAL_LAB =
        "BDI_Cod_Interface_Bdi_Man_Cal_Lab";

    /*
     * Static accessors over named configuration constants. Two lookup styles are used. getCteValue is
     * treated as failing with CenBusinessRuleException when a constant has no value.
     * getCteValueWithOutException is treated as returning null in that case, and the caller then
     * substitutes a hard-coded default. Changing a getter from one style to the other changes whether
     * callers see an exception or a default.
     */
    /**
     * The round-date unit getters have no default. A missing constant reaches the caller as
     * CenBusinessRuleException.
     */
    public static String getBdmRoundDateUnitMinute() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_minute");
    }

    public static String getBdmRoundDateUnitHour() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_hour");
    }

    public static String getBdmRoundDateUnitDay() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_day");
    }

    public static String getBdmRoundDateUnitMensual() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_mensual");
    }

    /**
     * The BDM_ACC_* action getters have no default, and each returns the stored text unchanged.
     */
    public static String getBdmAccionCloseCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_CLOSE_CMB");
    }

    public static String getBdmAccionAutorityCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_AUTORITY_CMB");
    }

    public static String getBdmAccionDelRegulCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_DEL_REGUL_CMB");
    }

    public static String getBdmAccionConsumCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_CONSUM_CMB");
    }

    public static String getBdmAccionLoadFileLab() throws CenBusinessRuleException {
        // The key read ends in _CMB even though the method name does not.
        return getCteValue("BDM_ACC_LOAD_FILE_LAB_CMB");
    }

    public static String getBdmAccionSamplesAnalysis() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_SAMPLES_ANALYSIS_CMB");
    }

    public static String getBdmAccionRegulCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_REGUL_CMB");
    }

    /** Devuelve el nombre del WorkManager que se usa por defecto. */
    public static String getWorkManagerDefault() throws CenBusinessRuleException {
        // Every WorkManager getter that falls back uses this key. Removing it turns a missing
        // specific key into an exception in all of them.
        return getCteValue("BDI_WORKMANAGER_DEFAULT");
    }

    /**
     * Devuelve el nombre del WorkManager que se usa para el BG Balances. Si no encuentra valor para la constante, se usa el
     * WorkManager por defecto.
     */
    public static String getWorkManagerBatchBalances() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_BALANCES");
        } catch (CenBusinessRuleException er) {
            // The stack trace goes to standard error as well as the trace log, so each call with
            // the key unset writes a full trace there. The original exception is swallowed only
            // once the fallback lookup returns.
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_BALANCES. Se tomará el WorkManager por defecto.");
            // If BDI_WORKMANAGER_DEFAULT is also missing, this call throws from inside the catch
            // block. The caller then receives the default's CenBusinessRuleException, not the one
            // for the specific key, which has already been printed and traced. The same holds for
            // every getter that falls back this way.
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    /**
     * Devuelve el nombre del WorkManager que se usa para el BG FicherosFTPAdquisicion. Si no encuentra valor para la constante,
     * se usa el WorkManager por defecto.
     */
    public static String getWorkManagerBatchFicheroAdqFTP() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    /**
     * Devuelve el nombre del WorkManager que se usa para el BGSismi. Si no encuentra valor para la constante, se usa el
     * WorkManager por defecto.
     */
    public static String getWorkManagerBatchSismi() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            // The key carries the SAP_ prefix, unlike the BDI_ keys of the sibling getters, and
            // the trace message names that same key.
            szWorkManager = getCteValue("SAP_WORKMANAGER_BATCH_SISMI");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante SAP_WORKMANAGER_BATCH_SISMI. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    /**
     * The key carries the BDM_ prefix; a missing value falls back to BDI_WORKMANAGER_DEFAULT like
     * the other WorkManager getters.
     */
    public static String getWorkManagerBatchDownloadMea() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerReports() throws CenBusinessRuleException {
        // Unlike most WorkManager getters here, this one has no fallback. A missing
        // SAP_WORKMANAGER_BATCH_REPORTS reaches the caller as CenBusinessRuleException.
        return getCteValue("SAP_WORKMANAGER_BATCH_REPORTS");
    }

    /** Devuelve el número de Threads para efectuar el lanzamiento de la generación de informes. */
    public static long getReportsNumberThreads() throws CenBusinessRuleException {
        // There is no default thread count. A missing constant throws CenBusinessRuleException and
        // a non-numeric one throws NumberFormatException; the parsed value is not checked for zero
        // or negative numbers.
        return Long.valueOf(getCteValue("SAP_REPORTS_NUMBER_THREADS")).longValue();
    }

    /**
     * Devuelve el tamaño máximo en bytes para que los informes se envíen como adjunta en el correo.
     * 
     * @return long Tamaño máximo en bytes de los correos con adjuntas.
     */
    public static long getSAPBatchReportsMaxSizeByMail() {
        String szValue = getCteValueWithOutException("SAP_BatchReportsMaxSizeByMail");

        if (szValue == null) {
            // The default is 15000000 bytes, which is 15 MB in decimal units, or about 14.3 MiB
            // (15000000 / 1048576).
            szValue = "15000000";
        }

        // A stored value that is not a plain integer, for example "15MB" or one with surrounding
        // spaces, makes parseLong throw NumberFormatException. That exception is unchecked, so
        // this method declares nothing. A missing constant never raises an exception here; it gets
        // the default instead.
        return Long.parseLong(szValue);
    }

    public static String getWorkManagerBatchMedicionesPendCalcCD() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerBatchMedicionesAdquisicion() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            // The key includes BATCH; compare getWorkManagerMedicionesAdquisicion, which reads a
            // separate constant without it.
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerQuerySystem() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_QUERY_SYSTEM");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_QUERY_SYSTEM. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerFicheroEnvFTP() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_FICHERO_ENV_FTP");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_FICHERO_ENV_FTP. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerMedicionesInsercion() throws CenBusinessRuleException {

        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_MEDICIONES_INSERCION");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_MEDICIONES_INSERCION. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerMedicionesAdquisicion() throws CenBusinessRuleException {

        String szWorkManager = "";

        try {
            // This key differs from BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION used by
            // getWorkManagerBatchMedicionesAdquisicion. The two can be configured to different
            // WorkManagers and fall back independently.
            szWorkManager = getCteValue("BDI_WORKMANAGER_MEDICIONES_ADQUISICION");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_MEDICIONES_ADQUISICION. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerEquipmentsImport() throws CenBusinessRuleException {

        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_EQUIPMENTS_IMPORT");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_EQUIPMENTS_IMPORT. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static boolean getBdmFitInitDateInCalculations() {
        String szValue = getCteValueWithOutException("BDM_FitInitDateInCalculations");
        if (szValue == null) {
            szValue = "true";
        }

        // Boolean.valueOf yields true only for "true" in any letter case; stored text such as "1"
        // or "yes" gives false. The default here is true, so an absent constant and one set to
        // "false" behave differently.
        return Boolean.valueOf(szValue).booleanValue();
    }

    public static String GetDownExcelCellNumberIstext() throws CenBusinessRuleException {
        String szValue = getCteValueWithOutException("BDM_MeaDownExcelCellNumberText");

        if (szValue == null) {
            // The default "1" is returned as text and never parsed, so callers compare strings,
            // not numbers.
            szValue = "1";
        }
        return szValue;
    }

    public static boolean getBdiActivateDeleteHis() throws CenBusinessRuleException {
        String strCte = "BDI_activate_delete_his";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            // An absent constant reads as false, the same as a stored "false" or any value other
            // than "true".
            szValue = "false";
        }

        return Boolean.valueOf(szValue).booleanValue();
    }

    /**
     * Devuelve el modo de generación de los códigos de las funciones.
     * 
     * @return String Valor de la constante. Si no existe, el valor por defecto es 'H'.
     */
    public static String getBdiModoGenCodfun() throws CenBusinessRuleException {
        String strCte = "CenBdiGenCodFun";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            szValue = "H";
        }

        return szValue;
    }

    public static boolean getBdiMsg() {
        // The constant read is BDI_record_single, whatever the method name suggests.
        String strCte = "BDI_record_single";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            szValue = "false";
        }
        return Boolean.valueOf(szValue).booleanValue();
    }

    public static boolean getBdiActivateIntWebservice12() {
        String strCte = "BDI_activate_int_webservice12";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            // An absent constant reads as false; only "true" in any letter case enables it.
            szValue = "false";
        }

        return Boolean.valueOf(szValue).booleanValue();
    }

    public static long getBdiTipoRestoMesHoraVerano() throws CenBusinessRuleException {
        // The four BDI_tipo_resto_* getters have no default. A missing constant throws
        // CenBusinessRuleException, and a non-numeric value throws NumberFormatException from
        // Long.valueOf, which does not trim spaces.
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_MES_HORA_VERANO");
        return Long.valueOf(strValue).longValue();
    }

    public static long getBdiTipoRestoDiaHoraVerano() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_DIA_HORA_VERANO");
        return Long.valueOf(strValue).longValue();
    }

    public static long getBdiTipoRestoMesHoraInvierno() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_MES_HORA_INVIERNO");
        return Long.valueOf(strValue).longValue();
    }

    public static long getBdiTipoRestoDiaHoraInvierno() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_DIA_HORA_INVIERNO");
        return Long.valueOf(strValue).longValue();
    }

    /**
     * Devuelve el tipo de comparación (mínimo o máximo) para los cálculos de checks de curvas.
     * 
     * @return long Valor numérico de la constante.
     */
    public static long getBdmMeaComparisonTypeMinMaxValues() throws CenBusinessRuleException {
        String strCte = "BDM_MeaComparisonTypeMinMaxValues";
        // There is no default. The stored text must parse as a long or NumberFormatException is
        // thrown.
        String szValue = getCteValue(strCte);
        return Long.valueOf(szValue).longValue();
    }

    public static long getTimeOutExcel() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_TIMEOUT_EXCEL");

        if (strValue == null) {
            // An absent constant reads as 0. A stored non-numeric value throws
            // NumberFormatException even though the lookup itself raises no exception.
            strValue = "0";
        }

        return Long.valueOf(strValue).longValue();
    }

    public static String getCodInterfaseBdiManCalLab() throws CenBusinessRuleException {

        // There is no default; a missing constant throws CenBusinessRuleException.
        return CenBdiShared.getCteValue("BDI_Cod_Interface_Bdi_Man_Cal_Lab");
    }

    public static String getBdiUpdateUserInt65() throws CenBusinessRuleException {
        // There is no default; a missing BDI_UPDATE_USER_INT65 throws CenBusinessRuleException.
        String strCod = CenBdiShared.getCteValue("BDI_UPDATE_USER_INT65");

        return strCod;
    }

    /** Constante para la consulta de ID_SAP_GEODE */
    private static String _BDI_ID_SAP_GEODE = "BDI_ID_SAP_GEODE";

    /** Activar el sistema multisap o no */
    private static final String _BDI_ACTIVATE_MULTISAP = "BDI_Activate_Multisap";

    /** Constantes para generacion informes Excel */
    public static final String _SAP_REPORTS6_LOGO_WIDTH = "SAP_REPORTS6_LOGO_WIDTH";
    public static final String _SAP_REPORTS6_LOGO_HEIGHT = "SAP_REPORTS6_LOGO_HEIGHT";

    /** Ruta Plantilla */
    public static final String _BDI_PLANTILLA_HORARIO = "BDI_PLANTILLA_HORARIO";
    public static final String _BDI_PLANTILLA_DIARIO = "BDI_PLANTILLA_DIARIO";
    public static final String _BDI_PLANTILLA_DIRECTO = "BDI_PLANTILLA_DIRECTO";
    public static final String _BDI_PLANTILLA_FTP = "BDI_PLANTILLA_FTP";
    public static final String _BDI_PLANTILLA_FTP_PROXY = "BDI_PLANTILLA_FTP_PROXY";

    public static final String _BDI_SEPARATOR_NAME_FILE_LOAD = "BDI_SEPARATOR_NAME_FILE_LOAD";

    public static final String _BDI_PLANTILLA_TIPO_MEDIDA = "BDI_PLANTILLA_TIPO_MEDIDA";
    public static final String _BDI_PLANTILLA_TIPO_CADENA = "BDI_PLANTILLA_TIPO_CADENA";
    public static final String _BDI_PLANTILLA_TIPO_NUMERO = "BDI_PLANTILLA_TIPO_NUMERO";
    public static final String _BDI_PLANTILLA_TIPO_NUMERO_DECIMAL = "BDI_PLANTILLA_TIPO_NUMERO_DECIMAL";
    public static final String _BDI_PLANTILLA_TIPO_FECHA = "BDI_PLANTILLA_TIPO_FECHA";

    public static final String _BDI_PLANTILLA_FORMATO_DEFAULT = "BDI_PLANTILLA_FORMATO_DEFAULT";

    public static final String _BDI_PLANTILLA_FORMATO_FECHA = "BDI_PLANTILLA_FORMATO_FECHA";
    public static final String _BDI_PLANTILLA_FORMATO_FECHA_MULTI = "BDI_PLANTILLA_FORMATO_FECHA_MULTI";

    public static final String _BDI_PLANTILLA_FECHA = "BDI_PLANTILLA_FECHA";

    public static final String _BDI_PLANTILLA_TIPO_HORAN = "BDI_PLANTILLA_TIPO_HORAN";
    public static final String _BDI_PLANTILLA_TIPO_HORAN25 = "BDI_PLANTILLA_TIPO_HORAN25";

    /** Asunto del correo de envío de documentación */
    public static final String _BDI_subjectEmailDocum = "BDI_subjectEmailDocum";

    /** WorkManager definido para hacer las llamadas al servidor DMT (subir fichero). */
    private static final String _BDI_WORKMANAGER_DMT_LOAD = "BDI_WORKMANAGER_DMT_LOAD";

    /** WorkManager definido para el envío de documentos por correo. */
    private static final String _BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL = "BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL";

    /**
     * WorkManager definido para la adquisición de medidas
     */
    private static final String _BDI_WORKMANAGER_ADQUISICION_MEDIDAS = "BDI_WORKMANAGER_ADQUISICION_MEDIDAS";

    /** Nombre del fichero comprimido para envio por correo. */
    private static final String _BDI_nombre_fichero_comprimido = "BDI_nombre_fichero_comprimido";

    /**
     * Tamaño máximo de los documentos enviados por correo.
     */
    private static final String _BDI_DocumentsMaxSizeByMail = "BDI_DocumentsMaxSizeByMail";

    // storage DMT
    private static final String _DOC_storage_WDMT = "DOC_storage_WDMT";
    // Título del documento
    private static final String _DOC_titulo_documento = "DOC_titulo_documento";
    // Metadato que contiene el título del documento en DMT
    private static final String _DMT_Metadato_titulo = "DMT_Metadato_titulo";
    // Metadato que contiene el código de la oferta en DMT
    private static final String _DMT_Metadato_codigo = "DMT_Metadato_codigo";
    // Si es true, a continuación de cada metadato del fichero ".dat" se insertan
    // espacios hasta llegar a la longitud máxima especificada en esta constante.
    private static final String _DMT_truncado_metadatos = "DMT_truncado_metadatos";
    // Tipo documental para ficheros de oferta en DMT (para RNV)
    private static final String _DMT_tipo_documental_rnv = "DMT_tipo_documental_rnv";
    // Nodo documentos para ficheros de oferta en DMT (para RNV)
    private static final String _DMT_nodo_documentos_rnv = "DMT_nodo_documentos_rnv";

    /** Constante para indicar el BG y las horas en las que este debe pasar a estado de error */
    private static final String _BDI_MON_BATCH_HORAS = "BDI_MON_BATCH_HORAS";

    /**
     * Constantes de monitorización del BG que trata los ficheros OPLINK
     */
    private static final String _BDT_MON_oplink_bytes_error = "BDT_MON_oplink_bytes_error";
    private static final String _BDT_MON_BATCH_OPLINK_DES_ERROR = "BDT_MON_BATCH_OPLINK_DES_ERROR";

    /** Lista de correos (separados por ";") a los que se enviará la diferencia de ficheros entre los generados y pendientes. */
    private static final String _BDI_LISTA_CORREO_DEFECTO = "BDI_LISTA_CORREO_DEFECTO";

    /** Lista de correos (separados por ";") a los que se enviará la notificación de situación de los BGs. */
    private static final String _BDI_LISTA_CORREO_SOPORTE = "BDI_LISTA_CORREO_SOPORTE";

    private static final String _BDI_change_level_log_debug = "BDI_change_level_log_debug";

    /**
     * Tipo de desvíos
     */
    private static final String _BDI_TIPO_DESVIOS = "OPE_Desvios_Tipo";

    /**
     * Constante referente a concatenación de ofertas
     */
    private static final String _BDI_CARACT_CONCAT = "BDI_CARACT_CONCAT";

    /**
     * Tipos de criterios para los enumerados
     */
    private static final String _BDI_TIPO_CRITERIO_ENUM = "BDI_tipo_criterio_enum";

    /**
     * Activar el grabado de trazas de llamadas al servicio de paraia intermedia (WSPI)
     */
    private static final String BdmActivateTrazeWsPI = "BDM_activate_traze_WSPI";

    /**
     * Indicar la mb del web service de paraia intermedia
     */
    private static final String BdmWsPIServerMultiple = "BDM_WSPI_server_multiple";

    /**
     * Máximo de hilos para apertura de ficheros excel
     */
    private static final String BDI_Excel_Max_Threads = "BDI_Excel_Max_Threads";

    /**
     * Activar el contador inicial
     */
    private static final String BDI_ACTIVATE_INITIAL_COUNTER = "BDM_Activate_contador_inicial";

    /**
     * Ordenación virtual de los árboles
     */
    private static final String BDI_VIRTUAL_TREE_ORDER = "BDI_VirtualTreeOrder";

    /**
     * Constante para indicar que una fecha informada para una agenda es un día laboral.
     */
    public static final int BDI_TIPO_DIA_LABORAL = 1;

    /**
     * Constante para indicar que una fecha informada para una agenda es un día festivo.
     */
    public static final int BDI_TIPO_DIA_FESTIVO = 2;

    /**
     * Nombre del WorkManager
     */
    private static final String _BDI_WORK_MANAGER = "BDI_work_manager";

    private static final String _BDI_WAIT_THREAD = "BDI_wait_thread";

    /**
     * Constantes para los datos del servicio de recogida de turnos Asociadas a las constantes del SANOM
     */

    /** Activar la interfaz de turnos para interfaz externa (1) o no (otro valor) */
    private static final String BDI_INTERFAZ_TURNOS = "BDI_INTERFAZ_TURNOS";

    /** Activar la interfaz de turnos para interfaz externa (1) o ES interna (otro valor) */
    private static final String BDI_INTERFAZ_TURNOS_EXT = "BDI_INTERFAZ_TURNOS_EXT";

    /** Constante para recoger la URL a la que se llamará, previa modificación del formato a la anexigida por el SANOM */
    private static final String BDI_INTERFAZ_GET_DATOS_RUTINAS_RONDAS = "BDI_INTERFAZ_GET_DATOS_RUTINAS_RONDAS";

    /** Tipo de parámetro rutinas-rondas */
    private static final String BDI_PLANIFICADOR_TIPO_RUTINAS_RONDAS = "BDI_PLANIFICADOR_TIPO_RUTINAS_RONDAS";

    /** Código catálogo de tipo de estado de rutinas */
    private static final String BDI_PLANIFICADOR_ESTADO_PENDIENTE = "BDI_PLANIFICADOR_ESTADO_PENDIENTE";

    /** Código de acción para la recogida de los "No días" */
    private static final String BDI_PLANIFICADOR_COD_ACCION = "BDI_PLANIFICADOR_COD_ACCION";

    /** Código del tipo de progamación para días con disponibilidad */
    private static final String BDI_PLANIFICADOR_PROG_DIA = "BDI_PLANIFICADOR_PROG_DIA";

    /** Código del tipo de progamación para semanas con disponibilidad */
    private static final String BDI_PLANIFICADOR_PROG_SEMANA = "BDI_PLANIFICADOR_PROG_SEMANA";

    /** Código del tipo de progamación para meses con disponibilidad */
    private static final String BDI_PLANIFICADOR_PROG_MES = "BDI_PLANIFICADOR_PROG_MES";

    /**
     * WorkManager definido para hacer la generación de ficheros Excel
     */
    private static final String _BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL = "BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL";

    /**
     * Grupo de correo para los calculos de las curvas de embalse
     */
    private static final String BDI_GrupoCorreoCurvadiInvaso = "BDI_GrupoCorreoCurvadiInvaso";

    /**
     * Constante para obtener el ID de la tabla donde estan almacenadas las Curvas de embalse
     */
    private static final String BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE = "BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE";

    /**
     * Constante para obtener el ID de la tabla donde estan almacenadas las Curvas de embalse (pompaggio)
     */
    private static final String BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE_POMPAGGIO = "BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE_POMPAGGIO";

    /**
     * Constante para obtener el ID de la tabla donde estan almacenadas las curvas de volumen de embalse
     */
    private static final String BDI_ID_TABLA_CORRELACION_VOLUMEN_EMBALSE = "BDI_ID_TABLA_CORRELACION_VOLUMEN_EMBALSE";

    /**
     * Constante para indicar que es necesario guardar en base de datos el contenido del fichero generado
     */
    private static final String DOC_STORAGE_DB = "DOC_storage_db";

    /**
     * Característica de fecha de baja administrativa
     */
    private static final String BDI_CARACT_FECHA_BAJA_ADMINISTRATIV = "BDI_caract_fecha_baja_administrativ";

    public static String getIdSapGeode() throws CenBusinessRuleException {

        // The key comes from the field _BDI_ID_SAP_GEODE at call time, and there is no default.
        return CenBdiShared.getCteValue(CenBdiShared._BDI_ID_SAP_GEODE);
    }

    public static boolean getBdiActivateMultisap() throws CenBusinessRuleException {
        String szCte = "";
        szCte = CenBdiShared.getCteValueWithOutException(CenBdiShared._BDI_ACTIVATE_MULTISAP);

        if (szCte == null) {
            // An absent constant reads as false; only "true" in any letter case enables it.
            szCte = "false";
        }

        return Boolean.valueOf(szCte).booleanValue();
    }

    /**
     * @return anchura del Logo en Excel
     */
    public static long getSapReportS6LogoWidth() throws CenBusinessRuleException {
        String szCte = "";
        szCte = CenBdiShared.getCteValueWithOutException(CenBdiShared._SAP_REPORTS6_LOGO_WIDTH);

        if (szCte == null) {
            szCte = "15";
            // A missing constant is logged at error level, not trace, so every call without it
            // writes one error entry and then returns 15.
            Log.getInstance().error("Constante SAP_REPORTS6_LOGO_WIDTH no existe, valor 15 por defecto");
        }

        return Long.valueOf(szCte).longValue();
    }

    /**
     * @return Altura del Logo en Excel
     */
    public static long getSapReportS6LogoHeight() throws CenBusinessRuleException {
        String szCte = "";
        szCte = CenBdiShared.getCteValueWithOutException(CenBdiShared._SAP_REPORTS6_LOGO_HEIGHT);

        if (szCte == null) {
            szCte = "2";
            // A missing constant logs one error entry per call and then returns 2.
            Log.getInstance().error("Constante SAP_REPORTS6_LOGO_HEIGHT no existe, valor 2 por defecto");
        }

        return Long.valueOf(szCte).longValue();
    }

    /**
     * @return WS de Omer
     */
    public static String getOmerIntWSCode() throws CenBusinessRuleException {
        // There is no default; a missing BDI_OMER_INTERF_WS throws CenBusinessRuleException.
        return CenBdiShared.getCteValue("BDI_OMER_INTERF_WS");
    }

    public static long getOmerIntActTraze() {
        String strCte = "BDM_activate_traze_OMER_INT";
        String strValue = CenBdiShared.getCteValueWithOutException(strCte);
        if (strValue == null) {
            // An absent constant gives 0. The result is a long rather than a boolean, so callers
            // compare it numerically.
            strValue = "0";
        }
        return Long.valueOf(strValue).longValue();
    }

    public static long getGmv10IntActTraze() {
        String strCte = "BDM_activate_traze_GMV10_INT";
        String strValue = CenBdiShared.getCteValueWithOutException(strCte);
        if (strValue == null) {
            // An absent constant gives 0. A stored non-numeric value throws NumberFormatException.
            strValue = "0";
        }
        return Long.valueOf(strValue).longValue();
    }

    public static String getUrlServerGmv10() {
        // The trailing "%" is part of the name passed to getCteValueConcat and must be kept as is.
        String strCte = "BDI_ServerUrlGmv10%";
        String szValue = CenBdiShared.getCteValueConcat(strCte);

        if (szValue == null) {
            // A null result is turned into an empty string, so callers never receive null from
            // this getter.
            szValue = "";
        }
        // When no value is found, an empty URL is logged at detail level.
        Log.getInstance().detail("Interfase Ocen-Gmv10: URL: " + szValue);
        return szValue;
    }

    /**
     * Plantillas tipo de fichero
     */
    public static String getPlantillaHorario() throws CenBusinessRuleException {
        // The template getters have no default. A missing constant throws
        // CenBusinessRuleException.
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_HORARIO);
    }

    public static String getPlantillaDiario() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_DIARIO);
    }

    public static String getPlantillaDirecto() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_DIRECTO);
    }

    public static String getPlantillaFTP() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_FTP);
    }

    /**
     * @return Plantilla fichero desde proxy o servidor control comunicaciones FTP adquisicion conectado a tuneles
     */
    public static String getPlantillaProxyFTP() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_FTP_PROXY);
    }

    public static String getSeparator() throws CenBusinessRuleException {
        // The separator is returned exactly as stored, with no default, so its length is whatever
        // the constant holds.
        return CenBdiShared.getCteValue(CenBdiShared._BDI_SEPARATOR_NAME_FILE_LOAD);
    }

    /**
     * Tipos plantilla fichero
     */
    public static String getPlantillaTipoMedida() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_TIPO_MEDIDA);
    }

    public static String getPlantillaTipoCadena() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_TIPO_CADENA);
    }

    public static String getPlantillaTipoNumero() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_TIPO_NUMERO);
    }

    /*
     * Static accessors over named configuration constants. Getters built on getCteValue pass its
     * CenBusinessRuleException to the caller. Getters built on getCteValueWithOutException put a
     * default in place of a null result, and many also replace an empty one.
     */
    public static String getPlantillaTipoNumeroDecimal() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_NUMERO_DECIMAL");
    }

    public static String getPlantillaTipoFecha() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_FECHA");
    }

    public static String getPlantillaFormatoDefault() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FORMATO_DEFAULT");
    }

    public static String getPlantillaFormatoFecha() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FORMATO_FECHA");
    }

    public static String getPlantillaFormatoFechaMulti() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FORMATO_FECHA_MULTI");
    }

    public static String getPlantillaFecha() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FECHA");
    }

    public static String getSubjectEmail() throws CenBusinessRuleException {
        return getCteValue("BDI_subjectEmailDocum");
    }

    public static String getWorkManagerEnvioDocMail() throws CenBusinessRuleException {
        // A CenBusinessRuleException from this lookup is logged and replaced by the default
        // WorkManager, so that exception never reaches the caller for this key.
        try {
            return getCteValue("BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL");
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            Log.getInstance()
                    .trace(
                            "No existe valor para la constante BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL"
                                    + ". Se tomará el WorkManager por defecto.");
            return CenBdiShared.getWorkManagerDefault();
        }
    }

    public static String getWorkManagerDmtLoad() throws CenBusinessRuleException {
        // Same fallback as getWorkManagerEnvioDocMail: a failed lookup gives the default
        // WorkManager.
        try {
            return getCteValue("BDI_WORKMANAGER_DMT_LOAD");
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            Log.getInstance()
                    .trace(
                            "No existe valor para la constante BDI_WORKMANAGER_DMT_LOAD"
                                    + ". Se tomará el WorkManager por defecto.");
            return CenBdiShared.getWorkManagerDefault();
        }
    }

    public static String getWorkManagerAdquisicionMedidas() throws CenBusinessRuleException {
        // Same fallback as getWorkManagerEnvioDocMail: a failed lookup gives the default
        // WorkManager.
        try {
            return getCteValue("BDI_WORKMANAGER_ADQUISICION_MEDIDAS");
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            Log.getInstance()
                    .trace(
                            "No existe valor para la constante BDI_WORKMANAGER_ADQUISICION_MEDIDAS"
                                    + ". Se tomará el WorkManager por defecto.");
            return CenBdiShared.getWorkManagerDefault();
        }
    }

    public static String getNombreFicheroZip() throws CenBusinessRuleException {
        return getCteValue("BDI_nombre_fichero_comprimido");
    }

    public static Long getMaxSizeMail() throws CenBusinessRuleException {
        // The constant must hold a whole number in long range, otherwise the constructor throws
        // NumberFormatException. The value is returned boxed.
        return new Long(getCteValue("BDI_DocumentsMaxSizeByMail"));
    }

    public static String getDOCstorageWDMT() throws CenBusinessRuleException {
        return getCteValue("DOC_storage_WDMT");
    }

    public static String getCodigoDocumento() throws CenBusinessRuleException {
        return getCteValue("DOC_titulo_documento");
    }

    public static String getMetadatoTitulo() throws CenBusinessRuleException {
        return getCteValue("DMT_Metadato_titulo");
    }

    public static String getMetadatoCodigo() throws CenBusinessRuleException {
        return getCteValue("DMT_Metadato_codigo");
    }

    public static String getTruncMetadatos() throws CenBusinessRuleException {
        return getCteValue("DMT_truncado_metadatos");
    }

    public static String getTipoDocumentalRnv() throws CenBusinessRuleException {
        return getCteValue("DMT_tipo_documental_rnv");
    }

    public static long getNodoDocumentosRnv() throws CenBusinessRuleException {
        // Non-numeric text or a number outside long range throws NumberFormatException here, not
        // CenBusinessRuleException.
        return (Long.valueOf(getCteValue("DMT_nodo_documentos_rnv"))).longValue();
    }

    public static long getHorasBatchMon() throws CenBusinessRuleException {
        // Non-numeric text throws NumberFormatException, for example "24h". "24" gives 24.
        return (Long.valueOf(getCteValue("BDI_MON_BATCH_HORAS"))).longValue();
    }

    public static long getBytesErrorOpLink() throws CenBusinessRuleException {
        // Non-numeric text throws NumberFormatException here, not CenBusinessRuleException.
        return (Long.valueOf(getCteValue("BDT_MON_oplink_bytes_error"))).longValue();
    }

    public static String getDesErrorOpLink() throws CenBusinessRuleException {
        return getCteValue("BDT_MON_BATCH_OPLINK_DES_ERROR");
    }

    public static String getLogReportEnv() {
        // A missing value is not an error here; the result is passed through nullToEmpty before it
        // is returned.
        return String_helper.nullToEmpty(getCteValueWithOutException("BDI_LogReportEnv"));
    }

    public static String getLogReportFileNameHTML() throws CenBusinessRuleException {
        return getCteValue("BDI_LogReportFileName");
    }

    public static String getLogReportFileExtHTML() throws CenBusinessRuleException {
        return getCteValue("BDI_LogReportFileExt");
    }

    /**
     * Devuelve la lista de correo por defecto.
     *
     * @return Lista de correo que se usa por defecto como destinatarios.
     */
    public static String getListMail() throws CenBusinessRuleException {
        return getCteValue("BDI_LISTA_CORREO_DEFECTO");
    }

    /**
     * Devuelve la lista de correo por defecto de Soporte.
     *
     * @return Lista de correo de Soporte que se usa por defecto como destinatarios.
     */
    public static String getSupportListMail() throws CenBusinessRuleException {
        return getCteValue("BDI_LISTA_CORREO_SOPORTE");
    }

    public static String getChangeLevelLogDebug() throws CenBusinessRuleException {
        return getCteValue("BDI_change_level_log_debug");
    }

    public static String getBdiTipoDesvios() throws CenBusinessRuleException {
        return getCteValue("OPE_Desvios_Tipo");
    }

    public static String getBdiCaractConcat() throws CenBusinessRuleException {
        return getCteValue("BDI_CARACT_CONCAT");
    }

    public static String getTipoCriterioListado() throws CenBusinessRuleException {
        return getCteValue("BDI_tipo_criterio_listado");
    }

    public static String getBdiTipoCriterioEnum() throws CenBusinessRuleException {
        return getCteValue("BDI_tipo_criterio_enum");
    }

    public static boolean isBdmWsPIServerMultiple() {
        String strValue = getCteValueWithOutException("BDM_WSPI_server_multiple");
        boolean booReturn = false;
        // Only the exact text "1" turns the flag on. "true", " 1" and "01" all give false.
        if (strValue == null) strValue = "0";
        if (strValue.equals("1")) booReturn = true;
        return booReturn;
    }

    //Activa o desactiva la traza de los accesos a los PI/WSMOM.
    public static boolean isActiveWsPIIntTraze() {
        String strValue = getCteValueWithOutException("BDM_activate_traze_WSPI");
        boolean booReturn = false;
        if (strValue == null) strValue = "0";
        if (strValue.equals("1")) booReturn = true;
        return booReturn;
    }

    public static boolean getAcqWorkListener() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqEnableWorkListener");
        // Boolean.valueOf is true only for "true" in any case, so here "1" reads as false. The
        // flags read at lines 176 and 185 behave the other way: they accept exactly "1" and treat
        // "true" as false.
        if (strValue == null) strValue = "false";
        return (Boolean.valueOf(strValue).booleanValue());
    }

    public static String getBDMMeaAcqIgnoreQryDatesConver() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqIgnoreQryDatesConver");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static String getBDMMeaAcqSleepPeriods() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqSleepPeriods");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static int getBDMMeaAcqSleepTime() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqSleepTime");
        // Only null falls back to "0". An empty string still reaches parseInt and throws
        // NumberFormatException, and so does a value outside int range.
        if (strValue == null) strValue = "0";
        return Integer.parseInt(strValue);
    }

    public static int getBDMMeaAcqSleepThreadsCount() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqSleepThreadsCount");
        // Only null falls back to "0". An empty string reaches parseInt and throws
        // NumberFormatException.
        if (strValue == null) strValue = "0";
        return Integer.parseInt(strValue);
    }

    public static int getBDMMeaAcqStoreInHistoric() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqStoreInHistoric");
        // With no value the result is 1. An empty string throws NumberFormatException.
        if (strValue == null) strValue = "1";
        return Integer.valueOf(strValue).intValue();
    }

    public static long getExcelMaxThreads() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_Excel_Max_Threads");
        // Only null falls back to "0". An empty string throws NumberFormatException in
        // Long.valueOf.
        if (strValue == null) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getActivateInitialCounter() {
        // Any case of "true" enables the counter. Every other text gives false.
        return isCteTrue("BDM_Activate_contador_inicial");
    }

    public static String getExcelNameLog() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_NAME_LOG");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static String getExcelPathLog() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_PATH_LOG");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static boolean getExcelLimitacion() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_LIMITACION");
        if (strValue == null) strValue = "1";
        // The text is parsed as a number and compared with 1, so "1" and "01" give true, "0" or
        // "2" give false, and non-numeric text throws NumberFormatException. A missing value
        // counts as "1", so the limitation is on by default.
        return (Long.parseLong(strValue) == 1L) ? true : false;
    }

    public static int getExcelMaxReturnedErrors() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDM_ExcelCalcMaxReturnedErrors");
        // With no value at most 10 errors are returned. Only null takes the default, so an empty
        // string throws NumberFormatException.
        if (strValue == null) strValue = "10";
        return Integer.parseInt(strValue);
    }

    public static long getExcelDMLDaysLog() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_DML_DAYS_LOG");
        // Unlike the getters above, an empty string also falls back here, so "" gives 0 days
        // instead of an exception.
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    public static String getExcelPathTempFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_PATH_TEMP_FILES");
        // A missing or empty path becomes ".", a path relative to the process working directory.
        if (strValue == null || strValue.equals("")) strValue = ".";
        return strValue;
    }

    public static String getExcelNameTempFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_NAME_TEMP_FILES");
        // A missing or empty name becomes the text "1".
        if (strValue == null || strValue.equals("")) strValue = "1";
        return strValue;
    }

    public static long getExcelDaysOldFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_DAYS_OLD_FILES");
        // A missing or empty value gives 1 day.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getExcelActiveWriteFile() {
        // Any case of "true" enables writing. Every other text gives false.
        return isCteTrue("BDI_EXCEL_ACTIVE_WRITE_FILE");
    }

    public static boolean getInterfaseNameFunc() {
        return isCteTrue("BDI_INTERFAZ_CHEK_NAME_FUN");
    }

    public static boolean getInterfaseNomInvenCheck() {
        return isCteTrue("BDI_INTERFAZ_CHEK_NOM_INVEN");
    }

    public static boolean getInterfaseModifyToNewCheck() {
        return isCteTrue("BDI_INTERFAZ_CHEK_MODI_TO_NEW");
    }

    public static String getInterfaseOptionalCodFuncP() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_CHEK_COD_FUNC_P");
        // Both null and "" become "", so the result is never null. Any other text is returned
        // unchanged.
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static long getTipoCriterioInterfase() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_tipo_criterio_interfase");
        // A missing or empty value gives 12. Other text must parse as a long, or
        // NumberFormatException is thrown.
        if (strValue == null || strValue.equals("")) {
            strValue = "12";
            return Long.parseLong(strValue);
        } else {
            return Long.parseLong(strValue);

        }
    }

    public static boolean getErrorXlsFirstFile() {
        return isCteTrue("BDI_active_error_xls_first_file");
    }

    public static boolean getActivateRegisterChangesTree() {
        return isCteTrue("BDI_interface_update_tree_generation_portal");
    }

    public static boolean getActivateFiltermodifyElementPortalGeneration() {
        return isCteTrue("BDI_updateTableModifyTree_modify");
    }

    public static boolean getActivateFilterActDeacElementPortalGeneration() {
        return isCteTrue("BDI_updateTableModifyTree_activate_deactivate");
    }

    public static boolean getActivateFilterLiftRelocateElemenPortalGenerationt() {
        return isCteTrue("BDI_updateTableModifyTree_lift_relocate");
    }

    public static boolean getActivateFilterNewElementPortalGeneration() {
        return isCteTrue("BDI_updateTableModifyTree_new_element");
    }

    public static String getPlantillaTipoHoraN() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_HORAN");
    }

    public static String getPlantillaTipoHoraN25() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_HORAN25");
    }

    public static long getCodTipoValorNumerico() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_cod_tipo_valor_numerico");
        // A missing or empty value gives code 1. The defaults 1, 2 and 4 for the numeric,
        // enumerated and string types are separate codes, and changing one default can make two
        // types share a code.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    public static long getCodTipoValorEnumerado() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_cod_tipo_valor_enum");
        // A missing or empty value gives code 2.
        if (strValue == null || strValue.equals("")) strValue = "2";
        return Long.valueOf(strValue).longValue();
    }

    public static long getCodTipoValorCadena() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_cod_tipo_valor_cadena");
        // A missing or empty value gives code 4.
        if (strValue == null || strValue.equals("")) strValue = "4";
        return Long.valueOf(strValue).longValue();
    }

    public static long getVirtualTreeOrder() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_VirtualTreeOrder");
        // A missing or empty value gives 10.
        if (strValue == null || strValue.equals("")) strValue = "10";
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getActivateAutomaticCodingDocuments() {
        return isCteTrue("BDI_ACTIVATE_AUTOMATIC_CODING_DOCUMENTS");
    }

    public static String getCodRealPropio() {
        String strValue = getCteValueWithOutException("DOC_code_prop");
        // Both null and "" become "", so callers always get a non-null string.
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getDataAutomaticCodingDocuments() {
        String strValue = getCteValueWithOutException("BDI_DATA_AUTOMATIC_CODING_DOCUMENTS");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static boolean getUsersAssociationDocuments() {
        return isCteTrue("BDI_USERS_ASSOCIATION_DOCUMENTS");
    }

    public static String getLoadMeasurementMailDestinatary() {
        String strValue = getCteValueWithOutException("BDI_SEND_EMAIL_LOAD_MEASUREMENTS_FINISH");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Codigos de reemplazo para los parametros de informes.
    public static String getCodReplaceImprPlantillas() {
        String strValue = getCteValueWithOutException("BDI_COD_REPLACE_IMPR_PLANTILLAS");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getCodAuxReplaceImprPlantillas() {
        String strValue = getCteValueWithOutException("BDI_COD_REPLACE_AUX_IMPR_PLANTILLAS");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getFormaCambioHora() {
        // No default is applied. The lookup result is returned as it is.
        String strValue = getCteValueWithOutException("BDT_FORMA_CAMBIO_HORA");
        return strValue;
    }

    //Código de la granularidad Horaria para el BDI
    public static String getBdiTipoGranularidadHoraria() {
        String strValue = getCteValueWithOutException("BDI_granularidad_horaria");
        // Both null and "" become "". The same rule applies to every granularity code below.
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Diaria para el BDI
    public static String getBdiTipoGranularidadDiaria() {
        String strValue = getCteValueWithOutException("BDI_granularidad_diaria");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Semanal para el BDI
    public static String getBdiTipoGranularidadSemanal() {
        String strValue = getCteValueWithOutException("BDI_granularidad_semanal");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Semanal operativa para el BDI
    public static String getBdiTipoGranularidadSemanalOper() {
        String strValue = getCteValueWithOutException("BDI_granularidad_semanal_oper");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Mensual para el BDI
    public static String getBdiTipoGranularidadMensual() {
        String strValue = getCteValueWithOutException("BDI_granularidad_mensual");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Anual para el BDI
    public static String getBdiTipoGranularidadAnual() {
        String strValue = getCteValueWithOutException("BDI_granularidad_anual");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Nombre del panel de consulta libre
    public static String getBdiNameSearchFree() {
        String strValue = getCteValueWithOutException("BDI_IG_name_panel_consulta_libre");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }


    //Ficheros PDF temporales
    public static long getPdfDaysOldFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_PDF_DAYS_OLD_FILES");
        // A missing or empty value gives 1 day.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    public static String getBdiNamePdfTemp() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_PDF_NAME_TEMP_FILES");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    // Logo del report PMO
    public static long getBdiLogoReportPMO() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_LOGO_REPORT_PMO");
        // A missing or empty value gives 1.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    // Configuración para el servicio PMO
    public static long getBdiIgPMO() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PMO");
        // A missing or empty value gives 0. The criteria getters below use the same default.
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }


    //Tipo de Criterio para gestion de CVUs
    public static long getBdiIgManageCriteriaCVU() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_CVU");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Influencia
    public static long getBdiIgManageCriteriaInfl() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_INFL");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Influencia Med
    public static long getBdiIgManageCriteriaInflMed() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_INFL_MED");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Influencia Heavy
    public static long getBdiIgManageCriteriaInflHeavy() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_INFL_HEAVY");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Patamar Power Slight
    public static long getBdiIgManageCriteriaPowerSlight() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_SLIGHT");
        // A missing or empty value gives 0. Other text must parse as a long.
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Patamar Power Medium
    public static long getBdiIgManageCriteriaPowerMedium() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_MEDIUM");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Patamar Power Heavy
    public static long getBdiIgManageCriteriaPowerHeavy() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_HEAVY");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de periodicidad semanal del BDM
    public static String getBdiPeriodicityWeekBdm() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_periodicidadSemanalBDM");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getBdiIgPatamarHeavy() {
        // Reads the same constant as getBdiIgManageCriteriaPowerHeavy but returns the raw text,
        // with "" as the default instead of 0. A rename of the key has to be made in both getters.
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_HEAVY");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

	/*
	 * Accessors that read named configuration values and convert them to typed
	 * results, plus a helper that builds a combined tag query from the global
	 * constants table.
	 */
	public static String getBdiIgPatamarMedium() {
		String strValue= CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_MEDIUM");
		// A missing constant becomes an empty string, so callers never receive null.
		if (strValue==null || strValue.equals("")) {
			strValue="";
		}		
		return strValue;
	}
	
	public static String getBdiIgPatamarSlight() {
		String strValue= CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_SLIGHT");
		// As with the medium value, callers get "" instead of null.
		if (strValue==null || strValue.equals("")) {
			strValue="";
		}
		return strValue;
	}

	
	public static String getBdiTypeCriteriaDate() {
		String strValue= CenBdiShared.getCteValueWithOutException("BDI_tipo_criterio_fecha");
		if (strValue==null || strValue.equals("")) {
			// Missing or empty falls back to "3". Any other text is returned without being checked
			// or parsed.
			strValue="3";
		}
		return strValue;
	}
	
	
	/**
     * <P>Devuelve el nombre de la clase utilizada para generar el informe en PDF</P>
     * @return String 
     */
	public static String getBdiPdfClassReport() throws CenBusinessRuleException {
		return getCteValue("BDI_PDF_CLASS_REPORT");
	}
	
	/**
     * <P>Devuelve un boolean indicando si hay que hacer el control de borrado de un elemento en la Interfase de validación.</P>
     * @return boolean Valor indicando si hay que hacer el control de borrado.
     */
    public static boolean getInterfaseDeleteCheck(){	
		String strValue=CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_CHEK_DEL_ELEMENT");
		boolean booReturn=false;
    	if (strValue==null) { 
    		strValue="FALSE"; 
    	}	
    	// The match is case-sensitive: only "TRUE" turns the check on. "true", "1" or a missing
    	// constant leave it off.
    	if (strValue.equals("TRUE")) {
    		booReturn=true;
    	}
    	return booReturn;
    }	

    /**
     * <P>Devuelve un long que representa además el número de zona horaria de referencia.</P>
     * @return long Valor del número de zona horaria de referencia.
     */
    public static long getBdiIdZonaHorariaRef() throws CenBusinessRuleException {
        String strValue=CenBdiShared.getCteValue("BDI_id_zona_horaria_referencia");
		// The value must be plain decimal digits with an optional sign. Spaces or other text make
		// Long.valueOf throw NumberFormatException, which is not a CenBusinessRuleException.
		return Long.valueOf(strValue).longValue(); 
    } 
    
    /**
     * <P>Devuelve un long que representa además el número de zona horaria de referencia externa medidas.</P>
     * @return long Valor del número de zona horaria de referencia de medidas.
     */
    public static long getBdiIdZonaHorariaExt() throws CenBusinessRuleException {
        String strValue=CenBdiShared.getCteValue("BDI_id_zona_horaria_mex");
		// Same parsing rule as the reference time zone: the text must be a plain decimal long.
		return Long.valueOf(strValue).longValue(); 
    } 
    
    /**
     * <P>Devuelve un int que representa el número de horas que hay que añadir al día anterior para leer tabla de EJEC_BATCH en medidas</P>
     * @return int Número de horas que hay que añadir al día anterior.
     */
    public static int getBdiHoraBaseEjecBatcMed() throws CenBusinessRuleException{
    	String strValue=CenBdiShared.getCteValue("BDI_HORA_BASE_EJEC_BATCH_MED");
        // Integer.valueOf also throws NumberFormatException for numbers outside the int range, so
        // this value must fit in an int.
        return Integer.valueOf(strValue).intValue();
    }
    
    /**
     * <P>Devuelve un long que indica si está activado el multihuso horario.</P>
     * @return long Valor de la constante BDI_activar_multihuso_horario, 0 si no existe.
     */
    public static long getBdiActivarMtz() {
        String strValue=CenBdiShared.getCteValueWithOutException("BDI_activar_multihuso_horario");
        // Missing or empty means 0. Any other text must parse as a long, or Long.valueOf throws
        // NumberFormatException.
        if (strValue==null || strValue.equals("")) {
			strValue="0";
		}
		return Long.valueOf(strValue).longValue(); 
    }
    
    /**
     * <P>Devuelve un long que representa si es necesario utilizar la optimización de búsqueda del mercado en medidas.</P>
     * @return long Valor que representa si es necesario utilizar la optimización de búsqueda del mercado en medidas.
     */
    public static long getBdiActivarMtzMedidas() {
        String strValue=CenBdiShared.getCteValueWithOutException("BDI_activar_mtz_medidas");
        // Missing or empty means 0. Non-numeric text still throws NumberFormatException.
        if (strValue==null || strValue.equals("")) {
            strValue="0";
        }
        return Long.valueOf(strValue).longValue(); 
    }
    
    /**
     * Método que devuelve boolean que nos indica si hay que realizar la conversion de los datos de envio de integración a la BD de Carga
     * @return boolean (true or false)
     */
    public static boolean getBdiConvertirFechasEnvioInt() throws CenBusinessRuleException {
        boolean booReturn=false;
		String strValue=CenBdiShared.getCteValueWithOutException("BDI_ConvertirFechasEnvioInt");
		if (strValue==null) {
			strValue="FALSE";
		}
		// "TRUE" in any letter case turns it on. "1" does not, and a missing constant gives false.
		if (strValue.toUpperCase().equals("TRUE")) {
			booReturn=true;
		}
		return booReturn;
    }
    
    /**
     * Método que devuelve boolean que nos indica si hay que realizar o no el ajuste de fecha de lectura de medidas
     * @return boolean (true or false)
     */
    public static boolean getBdiNoAjustFecLecMed() {
        boolean booReturn=false;
        String strValue=CenBdiShared.getCteValueWithOutException("BDI_NO_AJUST_FEC_LEC_MED");
        if (strValue==null) {
            strValue="FALSE";
        }
        // Either "TRUE" in any letter case or "1" turns it on. A missing constant gives false.
        if (strValue.toUpperCase().equals("TRUE")||strValue.toUpperCase().equals("1")) {
            booReturn=true;
        }
        return booReturn;
    }
    
    
    /** 
     * <P>Devuelve el número que se utiliza en SAP para reconocer una alarma de Forecast</P>
	*/
    public static int getSAPActivarMtzAlarmasFor() {
		String strValue = CenBdiShared.getCteValueWithOutException("SAP_activar_mtz_alarmas_for");
		// Only null defaults to "0". An empty value reaches Integer.valueOf and throws
		// NumberFormatException.
		if (strValue == null) {
			strValue = "0";
		}
		return Integer.valueOf(strValue).intValue();     
    }
    
    
    public static long getBdiIgDefaultValueDisp() {
        String strValue=CenBdiShared.getCteValueWithOutException("BDI_IG_DEFAULT_VALUE_DISP");
        // Missing or empty gives 0. Other text must parse as a long.
        if (strValue==null || strValue.equals("")) {
			strValue="0";
		}		
		return Long.valueOf(strValue).longValue();
    }
    
    /** 
     * <P>Devuelve el valor para BDM_ValidationAdqHourChange</P>
	*/
    public static long getBdmValidationAdqHourChange() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDM_ValidationAdqHourChange");
		// Missing or empty gives 0. Other text must parse as a long.
		if (strValue == null || strValue.equals("")) {
			strValue = "0";
		}
		return Long.valueOf(strValue).longValue();     
    }
    
    
    /**
	 * <p>Devuelve el nombre de la clase de Integración donde proceden a
	 * recalcular los huecos.</p>
	 * @return La clase donde se produce el recalculo de huecos de medidas.
	 */
	public static String getClaseIntRecalculateNumPeriods(){
		String strValue=CenBdiShared.getCteValueWithOutException("BDM_ClaseIntRecalculateNumPeriod");
        // The value is returned as read, with no default applied here.
        return strValue;
	}
	
    
    /**
     * <P>Devuelve un boolean que indica si hay que hacer el recalculo On-Line en la interfaz.</P>
     * @return boolean
     */
    public static boolean getActiveRecalcOnLineValidation(){		
    	boolean booReturn = false;
		String strValue=CenBdiShared.getCteValueWithOutException("BDI_IG_ActiveRecalcOnLineValidation");
		// The null test comes first, so a missing constant gives false instead of a
		// NullPointerException. "TRUE" in any case or "1" turns it on.
		if (strValue!=null && (strValue.toUpperCase().equals("TRUE") || strValue.equals("1")) ){
    		booReturn = true;
    	}
		return booReturn;
    }
    
    /**
     * <P>Devuelve la hora de ejecución en la plantilla de excel de Generar informe
     * @return String
     */
    public static String getBdiHourExeBatchTemplate(){
    	String strValue=CenBdiShared.getCteValueWithOutException("BDI_HOUR_EXE_BATCH_TEMPLATE");
    	// The value is returned as read, with no default applied here.
    	return strValue;
    }
    
	/**
     * <P>Devuelve el titulo del mail de notificación de la plantilla de excel de Generar informe
     * @return String
     */
	public static String getBdiTittleMailBatchTemplate(){
		String strValue=CenBdiShared.getCteValueWithOutException("BDI_TITLE_MAIL_BATCH_TEMPLATE");
		return strValue;
	}
	
	 /**
     * <P>Devuelve el cuerpo del mail de notificación de la plantilla de excel de Generar informe
     * @return String
     */
	public static String getBdiBodyMailBatchTemplate(){
		String strValue=CenBdiShared.getCteValueWithOutException("BDI_BODY_MAIL_BATCH_TEMPLATE");
		return strValue;
	}
	
	/**
     * <P>Devuelve el nombre del fichero generado por la plantilla de excel de Generar informe
     * @return String
     */
	public static String getBdiNameFileBatchTemplate(){
		String strValue=CenBdiShared.getCteValueWithOutException("BDI_NAME_FILE_BATCH_TEMPLATE");
		return strValue;
	}
	
	 /**
     * <P>Indica el uso o no del trim al iniciar y terminar una operacion con OplinkService
     * @return String
     */
	public static String getBdiUseTrimReturnOplink(){
		String strValue=CenBdiShared.getCteValueWithOutException("BDI_USE_TRIM_RETURN_OPLINK");
		return strValue;
	}
	
	/**
	 * <P>
     * Devuelve el proxy a usar 
     * Puede tener la dirección IP o el nombre del servidor
     * </P>	
	 * @return La URL del proxy.
	 */
	public static String getProxy() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY");
		return strValue;

	}	
	
	/**
     * <P>Devuelve el usuario del Proxy</P>	
	 * @return usuario del proxy.
	 */
	public static String getProxyUser() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY_USER");
		return strValue;

	}
	
	/**
     * <P>Devuelve la contraseña del proxy</P>	
	 * @return contraseña del proxy.
	 */
	
	public static String getProxyPassw() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY_PASSW");
		return strValue;
	}
	
	/**
     * <P>Devuelve el puerto del Proxy</P>
     * @return Puerto del proxy.
	 */
	public static long getProxyPort() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY_PORT");		
		// There is no default: a missing constant reaches Long.parseLong as null and throws
		// NumberFormatException.
		return Long.parseLong(strValue);
	}
	
	/**
	 * <P>
     * Devuelve el proxy a usar 
     * Puede tener la dirección IP o el nombre del servidor
     * </P>	
	 * @return La URL del socket proxy.
	 */
	public static String getProxySocket() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY_SOCKET");
		return strValue;

	}	
	
	/**
     * <P>Devuelve el usuario del socket proxy</P>	
	 * @return usuario del socket proxy.
	 */
	public static String getProxySocketUser() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY_SOCKET_USER");
		return strValue;

	}
	
	/**
     * <P>Devuelve la contraseña del socket proxy</P>	
	 * @return contraseña del socket proxy.
	 */
	
	public static String getProxySocketPassw() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY_SOCKET_PASSW");
		return strValue;
	}
	
	/**
     * <P>Devuelve el puerto del Socket Proxy</P>
     * @return Puerto del Socket proxy.
	 */
	public static long getProxySocketPort() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_PROXY_SOCKET_PORT");		
		// As with the proxy port, a missing or non-numeric value throws NumberFormatException.
		return Long.parseLong(strValue);
	}
	
	/** 
	 * <p>Devuelve el valor por defecto de BDI_carga_datos_Clase_elemento</p>
 	*/
	public static String getBdiLoadDataDefaultClaseElemento() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_carga_datos_Clase_elemento");
		return strValue;    
	}
	
	/** 
	 * <p>Devuelve el valor por defecto de BDI_load_data_measures_calendar_flag</p>
 	*/
	public static String getBdiLoadDataDefaultCalendarFlag() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_load_data_measures_calendar_flag");
		return strValue;    
	}
	
	/** 
	 * <p>Devuelve el valor por defecto de BDI_load_data_measures_entity_type</p>
 	*/
	public static String getBdiLoadDataDefaultEntityType() {
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_load_data_measures_entity_type");
		return strValue;    
	}
	
	public static long getNumDaysThreadSession(){
		// new Long(String) throws NumberFormatException for a missing or non-numeric constant, and
		// there is no default.
		return new Long(getCteValueWithOutException("BDI_num_days_thread_session")).longValue();
	}
	public static long getMinutesThreadSession(){
		// Same rule as the day count: the value must be numeric, with no fallback.
		return new Long(getCteValueWithOutException("BDI_minutes_update_thread_session")).longValue();
	}
	
	/**
  	 * <P>Este metodo devuelve un String con el tipo de carga masiva(por Daemon o por Session).
     * Este metodo invoca al {@link CenBdiShared#getCteValue(String)} para leer la constante "BDI_tipo_measures_batch".</P>
     * @return String valor actual para el tipo de carga masiva
     * @throws CenBusinessRuleException 
     */
	public static String getTypeMeasuresBatch() throws CenBusinessRuleException {
		return getCteValue("BDI_tipo_measures_batch");
	}
	
	/**
  	 * <P>Este metodo devuelve un boolean que indica si hay que recalcular en línea o no.
     * Este metodo invoca al {@link CenBdiShared#getCteValue(String)} para leer la constante "BDI_measures_recalc_online".</P>
     * @return boolean Valor actual para saber si hay que recalcular
     * @throws CenBusinessRuleException 
     */
	public static boolean getMeasuresRecalcOnline() throws CenBusinessRuleException {
		boolean isActive = false;
		String stActive = getCteValue("BDI_measures_recalc_online");
		// Only "true" in any letter case gives true. "1", "yes" or any other text gives false.
		if (stActive.equalsIgnoreCase("true")){
			isActive = true;
		}else{
			isActive = false;
		}
		return isActive;
	}
	
	
	/**
     * <P>Obtiene el directorio de entrada por donde los servicios de reporting depositan los mensajes de log.
     * Este metodo invoca al {@link CenBdiShared#getCteValueWithOutException(String)} para leer la constante "BDI_LogExecuteSyp" general del sistema</P>
     * @return String Valor en cadena para el nombre del directorio de entrada, cadena vacía si no existe
     */
	public static String getLogReportSyp() {
		return String_helper.nullToEmpty(CenBdiShared.getCteValueWithOutException("BDI_LogExecuteSyp"));
	}
	
	/**
  	 * <P>Este metodo devuelve un boolean que indica si hay que trazar la contrasena en los mensajes de login.
     * Este metodo invoca al {@link CenBdiShared#getCteValueWithOutException(String)} para leer la constante "BDI_login_trace_password".</P>
     * @return boolean Valor actual si la contrasena debe trazarse en los mensajes
     * de login.
     */
	public static boolean getLoginTracePassword() {
		// Only "true" in any letter case turns on password tracing.
		return isCteTrue("BDI_login_trace_password");
	}
	
	/**
	  * <P>Este metodo devuelve un String con el dominio del registro LDAP donde buscar 
	  * Este metodo invoca al {@link CenBdiShared#getCteValue(String)} para leer la constante "BDI_LDAP_DOMAIN" general del sistema</P>
	  * @throws CenBusinessRuleException 
	  */
	public static String getLdapDomain() throws CenBusinessRuleException {
		return getCteValue("BDI_LDAP_DOMAIN");
	}
	
	/**
	  * <P>Devuelve el nodo que se usa en la validación automática de indicadores asociados a tags en ciclos de conexión.
	  * Este metodo invoca al {@link CenBdiShared#getCteValueWithOutException(String)}
	  *
	  */
		public static String getNodoValidacionIndiCiclos() {
			return String_helper.nullToEmpty(CenBdiShared.getCteValueWithOutException("BDI_nodo_validacion_indicadores_ciclos"));
		}
	
	public static String getBdmCabAdaptadorIntMavitGebi109() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDM_CAB_ADAPTADOR_INT_MAVIT_GEBI0109");
	}
	
	public static String getBdmCabAdaptadorIntMavitGebi110() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDM_CAB_ADAPTADOR_INT_MAVIT_GEBI0110");
	}
	
	public static long getBdmCallMavitByMq() throws CenBusinessRuleException {
		// The text must parse as a long. Otherwise NumberFormatException is thrown after the read
		// succeeds.
		return Long.valueOf(CenBdiShared.getCteValue("BDM_call_mavit_by_mq")).longValue();
	}
	
	public static String getBdmCeIntMavit() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDM_ce_int_mavit");
	}
	
	public static String getBdmCrIntMavit() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDM_cr_int_mavit");
	}
	
	public static String getBdmCodInterfazMq() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDM_cod_interfaz_mq");
	}
	
	public static long getBdmTamanioCodTag() throws CenBusinessRuleException {
		// The text must parse as a long, or NumberFormatException is thrown.
		return Long.valueOf(CenBdiShared.getCteValue("BDM_tamanio_codigo_tag")).longValue();
	}

    /**
     * <P>Devuelve un boolean indicando si hay que hacer el control del campo Nombre y Tipo Entidad en la interfaz.</P>
     * @return boolean Valor indicando si hay que hacer el control del campo Nombre y Tipo Entidad en la interfaz.
     */	    
    public static boolean getBdiInterfazNomTipoE() throws CenBusinessRuleException {
    	boolean isActive = false;
		String stActive = CenBdiShared.getCteValue("BDI_INTERFAZ_CHEK_NOM_TIPO_E");
		// Only "true" in any letter case turns the check on. Every other value leaves it off.
		if (stActive.equalsIgnoreCase("true")){
			isActive = true;
		}else{
			isActive = false;
		}
		return isActive;
    }
    
    
     /**
     * <P>Devuelve un boolean indicando si hay que hacer el control del truncado de los campos a la Interfase de validación.</P>
     * @return boolean Valor indicando si hay que hacer el control del truncado de los campos.
     */
    public static boolean getBdiInterfazTruncadoCampos(){	
		return isCteTrue("BDI_INTERFAZ_TRUNCADO_CAMPOS");
    }
    
    /**
     * <P>Devuelve un boolean indicando si hay que obtener el itemF del código modificado y utilizarlo para buscar posible tag asociado.</P>
     * @return boolean Valor indicando si hay que obtener el itemF del código modificado y utilizarlo para buscar posible tag asociado.
     */
    public static boolean getBdiInterfazObtainItemF(){	
		// As with field truncation, a missing constant gives false and only "true" in any case
		// gives true.
		return isCteTrue("BDI_INTERFAZ_OBTAIN_ITEM_F");
    }	
    
    /**
     * <P>Devuelve el contenido de la constante BDI_INTERFAZ_CHEK_LEVEL
     * @return String control de los niveles de seguridad de los tag en la interfaz de validación
     */    
    public static String getBdiInterfazCheckLevel() throws CenBusinessRuleException {
    	return CenBdiShared.getCteValue("BDI_INTERFAZ_CHEK_LEVEL");
    }
    
    /**
     * <P>Devuelve un boolean indicando si hay que hacer el control de que el item de los tag asociados a un temporada NO coincida con los que están en los nodosD.</P>
     * @return boolean 
     */
    public static boolean getBdiInterfazActivosValidacionItem(){	
		String stActive = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_ACTIVOS_VALIDACION_ITEM");
		boolean isActive = false;
		// Only the exact text "1" turns this check on. "true" leaves it off, unlike the flags
		// around it.
		if ("1".equalsIgnoreCase(stActive)){
			isActive = true;
		}else{
			isActive = false;
		}
		return isActive;		
    }
    
    /**
     * <P>Devuelve el contenido de la constante BDI_WSOcenFixedSizeError
     * @return int Valor de la constante, -1 si no es numérica
     */
    public static int getWSOcenFixedSizeError() {
    	int iValue = -1;
    	String szValue = CenBdiShared.getCteValueWithOutException("BDI_WSOcenFixedSizeError");
    	try {
        	// parseInt throws NumberFormatException for null too, so a missing constant and a
        	// non-numeric one both give -1.
        	iValue = Integer.parseInt(szValue);
    	}
    	catch (NumberFormatException e) {
    		iValue = -1;
    	}
    	return iValue;
    }		

    /**
     * <P>Devuelve el contenido de la constante BDI_RegisterLogIngeDeleteFiles
     * @return int Valor de la constante, -1 si no es numérica
     */
    public static int getRegisterLogIngeDeleteFiles() {
    	int iValue = -1;
    	String szValue = CenBdiShared.getCteValueWithOutException("BDI_RegisterLogIngeDeleteFiles");
    	try {
        	// As with the fixed size error, missing and non-numeric values both give -1.
        	iValue = Integer.parseInt(szValue);
    	}
    	catch (NumberFormatException e) {
    		iValue = -1;
    	}
    	return iValue;
    }
    
    /**
     * <P>Devuelve el contenido de la constante BDI_PLANTILLA_FORMATO_DEFAULT_MULTI.
     * @return String. valor de la constante
     */
    public static String getPlantillaFormatoDefaultMulti() throws CenBusinessRuleException {
    	return CenBdiShared.getCteValue("BDI_PLANTILLA_FORMATO_DEFAULT_MULTI");
    }	 
    
    /**
     * <P>Devuelve el id de servidor donde se mandan los datos.</P>
     * @return long id de servidor
     */
    public static long getBdiPlantillasCargaIdServerDirecto() throws CenBusinessRuleException {
    	String strValue = CenBdiShared.getCteValue("BDI_plantillas_carga_id_servidor_directo");
    	// The server id must parse as a long, or NumberFormatException is thrown.
    	return Long.valueOf(strValue).longValue();
    }

    /**
     * <P>Devuelve un valor boolean indicando si se lanza o no el recalculo de puntos perdidos en su ejecución Batch por horas
     * @return boolean Valor de la constante
     */
    public static boolean getBdiActiveRecalcBatchHour() {
    	boolean isActive = false;
    	String stActive = null;
    	stActive = CenBdiShared.getCteValueWithOutException("BDI_ACTIVE_RECALC_BATCH_HOUR");
		// A missing constant gives false. Only "true" in any letter case gives true.
		if (stActive !=null && stActive.equalsIgnoreCase("true")){
			isActive = true;
		}else{
			isActive = false;
		}		
		return isActive;
    }
    
    /**
     * <P>Devuelve si la semana operativa está activada (constante BDI_activate_semana_operativa).
     * @return boolean false si la constante no existe
     */
    public static boolean getActivateSemanaOperativa() {
    	String szValue = CenBdiShared.getCteValueWithOutException("BDI_activate_semana_operativa");
    	if (szValue == null) {
    		szValue = "false";
    	}
    	// Boolean.valueOf gives true only for "true" in any letter case. "1" or "TRUE " with a
    	// trailing space give false.
    	return Boolean.valueOf(szValue);
    }
    
    /**
     * <P>Devuelve los festivos de la semana operativa (constante BDI_festivos_semana_operativa).
     * @return String
     */
    public static String getFestivosSemanaOperativa() throws CenBusinessRuleException {
    	return CenBdiShared.getCteValue("BDI_festivos_semana_operativa");
    }
    
    /**
     * <P>Devuelve el día de inicio de la semana operativa (constante BDI_dia_inicio_semana_operativa).
     * @return long
     */
    public static long getDiaInicioSemanaOperativa() throws CenBusinessRuleException {
    	// Long.valueOf returns a Long that is unboxed to match the long return type.
    	return Long.valueOf(CenBdiShared.getCteValue("BDI_dia_inicio_semana_operativa"));
    }
    
    /**
     * <P>Devuelve el WorkManager de la carga de plantillas online.
     * @return String
     */
    public static String getBdiWorkManagerCargaPlantOnline() throws CenBusinessRuleException {
    	return CenBdiShared.getCteValue("BDI_PLANTILLA_WORKMANAGER_CARGA_PLANT_ONLINE");
    }
    
    /**
     * <P>Devuelve el WorkManager del demonio de informes.
     * @return String
     */
    public static String getDaemonReportWorkManager() throws CenBusinessRuleException {
    	return CenBdiShared.getCteValue("BDI_daemon_report_work_manager");
    }
    
    /**
     * <P>Devuelve el tiempo de espera del demonio de informes.
     * @return String
     */
    public static String getDaemonReportSleepTime() throws CenBusinessRuleException {
    	return CenBdiShared.getCteValue("BDI_daemon_report_sleep_time");
    }
    
    /**
     * <P>Devuelve el número máximo de threads del demonio de informes.
     * @return long 5 si la constante no existe o no es numérica
     */
    public static long getDaemonReportMaxThreads() {
    	long lMaxThreads = 5L;
    	String lValue = null;
    	try {
    		lValue = CenBdiShared.getCteValue("BDI_daemon_report_max_threads");
    		// Every exception is caught here, whether from reading the constant or from parsing
    		// it. Callers therefore always get a count, 5 when the constant is unusable, and both
    		// log lines record the failure.
    		lMaxThreads = Long.parseLong(lValue);
    	} catch (Exception ex) {
    		Log.getInstance().error("Error al leer cte: BDI_daemon_report_max_threads");
    		Log.getInstance().error("Se usa valor por defecto: " + lMaxThreads);
    	}
    	return lMaxThreads;
    }
    
    /**
     * <P>Devuelve si el monitor del demonio de informes está activo.
     * @return boolean false si la constante no existe
     */
    public static boolean getDaemonReportMonitorActive() {
    	boolean boActive = false;
    	String stValue = null;
    	try {
    		stValue = CenBdiShared.getCteValue("BDI_daemon_report_monitor_active");
    		if (stValue != null && stValue.equalsIgnoreCase("true")) {
    			boActive = true;
    		}
    	} catch (CenBusinessRuleException ex) {
    		boActive = false;
    	}
    	return boActive;
    }
    
    /**
     * <P>Devuelve el timeout de comprobación del servidor.
     * @return int 30 si la constante no es numérica
     */
    public static int getBDICheckServerTimeout() {
    	int iValue = 30;
    	String szValue = CenBdiShared.getCteValueWithOutException("BDI_CheckServerTimeout");
    	try {
    		// Missing or non-numeric gives 30. A parsed 0 or negative number is returned as is.
    		iValue = Integer.parseInt(szValue);
    	}
    	catch (NumberFormatException e) {
    		iValue = 30;
    	}
    	return iValue;
    }
    
    /**
     * <P>Devuelve el nombre del sistema.
     * @return String "OCEN" si la constante no existe
     */
    public static String getSystemName() {
    	String szValue = CenBdiShared.getCteValueWithOutException("BDI_SystemName");
    	if (szValue == null) {
    		// Only null gets "OCEN". An empty value is returned empty.
    		szValue = "OCEN";
    	}
    	return szValue;
    }
    
    /**
     * <P>Devuelve el tamaño máximo de los adjuntos.
     * @return long 8388608 si la constante no es numérica
     */
    public static long getBdiAttachmentsMaxSize() {
    	long lValue = 0L;
    	String szValue = CenBdiShared.getCteValueWithOutException("BDI_AttachmentsMaxSize");
    	try {
    		// Missing or non-numeric gives 8388608. The initial 0 is always replaced, either by
    		// the parsed value or by the fallback.
    		lValue = Long.parseLong(szValue);
    	}
    	catch (NumberFormatException e) {
    		lValue = 8388608L;
    	}
    	return lValue;
    }
    
	/**
	 * <p>Este metodo devuelve un String con el Workmanager de la constante BDI_work_manager.</p>
	 */
	public static String getCteWorkManager() throws CenBusinessRuleException {
		return CenBdiShared.getCteValue("BDI_work_manager");
	}
	
	/**
  	 * <P>Este método devuelve el tiempo de espera de un thread.
     * Este metodo invoca al método {@link CenBdiShared#getCteValue(String)} para leer la constante "BDI_wait_thread".</P>
     * @return long Valor actual del tiempo de espera 
     * @throws CenBusinessRuleException 
     */
	public static long getCteWaitThread() throws CenBusinessRuleException {
		String strValue = "";
		strValue = getCteValue("BDI_wait_thread");
		// The initial empty string is always overwritten. Only the value read is parsed, and it
		// must be numeric.
		return Long.valueOf(strValue).longValue();
	}
	/**
	 * <p>Devuelve la operación a usar en mensajería MQ con MAVIT</p>
	 * @return devuelve un String con el valor de la constante BDI_INT_MQ_MAVIT_OPERACION
	 */
	public static String getCteIntMqMavitOperation() throws CenBusinessRuleException {
		return getCteValue("BDI_INT_MQ_MAVIT_OPERACION");
	}
	/**
	 * <p>Este método devuelve un String con la propiedad sist_dest para el request de mensajería.</p>
	 * @return devuelve un String con el valor de la constante BDI_INT_MQ_MAVIT_SIST_DEST
	 */
	public static String getCteIntMqMavitSistDest() throws CenBusinessRuleException {
		return getCteValue("BDI_INT_MQ_MAVIT_SIST_DEST");
	}
	/**
	 * <p>Este método devuelve un String con la propiedad usuario para el request de mensajería.</p>
	 * @return devuelve un String con el valor de la constante BDI_INT_MQ_MAVIT_USUARIO
	 */
	public static String getCteIntMqMavitUsuario() throws CenBusinessRuleException {
		return getCteValue("BDI_INT_MQ_MAVIT_USUARIO");
	}
	/**
	 * <p>Este método devuelve un String con la propiedad password para el request de mensajería.</p>
	 * @return devuelve un String con el valor de la constante BDI_INT_MQ_MAVIT_PASSWORD
	 */
	public static String getCteIntMqMavitPassword() throws CenBusinessRuleException {
		return getCteValue("BDI_INT_MQ_MAVIT_PASSWORD");
	}
    /**
     * <P>Devuelve un valor long con la constante BDI_CheckNoProductiveEnvironment que indica si
     * estamos en el entorno de producción</P>
     * @return long
     */
    public static long getCheckNoProductiveEnvironment() throws CenBusinessRuleException {
    	String strValue = CenBdiShared.getCteValue("BDI_CheckNoProductiveEnvironment");
    	// The text must parse as a long, or NumberFormatException is thrown.
    	return Long.valueOf(strValue).longValue();
    }
    
    /**
     * <P>Devuelve la máquina de producción identifica el entorno de producción
     * @return String
     */
    public static String getCteEnvironmentProduction() throws CenBusinessRuleException {
    	String strValue = CenBdiShared.getCteValue("BDI_EnvironmentProduction");
    	return strValue;
    }
    
    /**
     * <P>Devuelve la clase de la interfaz de Turnos
     * @return String
     * @throws CenBusinessRuleException
     */
    public static String getInterfaseTurnos() throws CenBusinessRuleException{
    	return CenBdiShared.getCteValue("BDI_INTERFAZ_TURNOS");
    }
    
    /**
     * <P>Devuelve la clase de la interfaz de Extensión de Turnos
     * @return String
     * @throws CenBusinessRuleException
     */
    public static String getInterfaseTurnosExt() throws CenBusinessRuleException{
       	return CenBdiShared.getCteValue("BDI_INTERFAZ_TURNOS_EXT");
    }
    /**
     * <P>Devuelve la clase de la interfaz GET_DATOS_RUTINAS_RONDAS
     * @return String
     * @throws CenBusinessRuleException
     */
    public static String getInterfaseGetDatosRutinasRondas() throws CenBusinessRuleException{
       	return CenBdiShared.getCteValue("BDI_INTERFAZ_GET_DATOS_RUTINAS_RONDAS");
    }
    /**
     * <P>Devuelve el tipo de rutinas o rondas para las que debe generarse el 
     * calendario
     * @return String
     * @throws CenBusinessRuleException
     */
    public static String getPlanificadorTipoRutinasRondas() throws CenBusinessRuleException{
       	return CenBdiShared.getCteValue("BDI_PLANIFICADOR_TIPO_RUTINAS_RONDAS");
    }
    
    /**
	 * <p>Devuelve el estado pendiente del calendario planificador</p>
	 * @return Devuelve una String con el estado pendiente del calendario, constante "BDI_PLANIFICADOR_ESTADO_PENDIENTE"
	 * @throws CenBusinessRuleException 
	 */
	public static String getPlanifCalEstadoPendiente() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDI_PLANIFICADOR_ESTADO_PENDIENTE");
	}
	/**
	 * <p>Devuelve el código del tipo de acción para el calendario</p>
	 * @return Devuelve un String con el código del tipo de acción para el calendario, constante "BDI_PLANIFICADOR_COD_ACCION"
	 * @throws CenBusinessRuleException
	 */
	public static String getPlanificadorCodAccion() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDI_PLANIFICADOR_COD_ACCION");
	}

	/**
	 * <p>Devuelve los días de programación</p>
	 * @return Devuelve un Long con el número de días de programación del calendario de rutinas y rondas, constante "BDI_PLANIFICADOR_PROG_DIA"
	 * @throws CenBusinessRuleException
	 */
	public static Long getPlanificadorProgDia() throws CenBusinessRuleException{
		// A boxed Long is returned. Non-numeric text throws NumberFormatException.
		return Long.valueOf(CenBdiShared.getCteValue("BDI_PLANIFICADOR_PROG_DIA"));
	}
	/**
	 * <p>Devuelve las semanas de programación</p>
	 * @return Devuelve un Long con el número de semanas de programación del calendario de rutinas y rondas, constante "BDI_PLANIFICADOR_PROG_SEMANA"
	 * @throws CenBusinessRuleException
	 */	
	public static Long getPlanificadorProgSemana() throws CenBusinessRuleException{
		// A boxed Long is returned. Non-numeric text throws NumberFormatException.
		return Long.valueOf(CenBdiShared.getCteValue("BDI_PLANIFICADOR_PROG_SEMANA"));
	}
	/**
	 * <p>Devuelve los meses de programación</p>
	 * @return Devuelve un Long con el número de meses de programación del calendario de rutinas y rondas, constante "BDI_PLANIFICADOR_PROG_MES"
	 * @throws CenBusinessRuleException
	 */
	public static Long getPlanificadorProgMes() throws CenBusinessRuleException{
		// A boxed Long is returned. Non-numeric text throws NumberFormatException.
		return Long.valueOf(CenBdiShared.getCteValue("BDI_PLANIFICADOR_PROG_MES"));
	}
	   /**
     * <P>Devuelve la query formada por las constantes
     * BDM_InterfNotAllowTagDuplicated_1, BDM_InterfNotAllowTagDuplicated_2, etc</P>
     * @return String
     */
    public static String getBDMIntefNotAllowTagDuplicated(){
    	StringBuffer sbValue = new StringBuffer();
    	CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();
    	Connection conn = null;
    	List lstElements=null;
    	String szValue = CenBdiShared.getCteValueWithOutException("BDM_InterfNotAllowTagDuplicated");
    	// The numbered parts are joined only when the base constant is null, blank, or MULTI after
    	// trimming and upper-casing, so "multi" and " Multi " also trigger it. Any other value is
    	// returned unchanged as the complete query.
    	if (szValue == null || szValue.trim().equals("") || szValue.trim().toUpperCase().equals(CTE_MULTI)){
    		// Only take a connection when it is needed, so it is always released below
    		conn = Pool.getInstance().getConnection("dbcenbdi", _CLASS_NAME);
    		try {
				// The pattern needs at least one character after the base name, so the base
				// constant itself is never read as a part. Only rows whose MODULOS is BDI, BDM,
				// DOC or SAP are read, ordered by GLOBAL_CTE, so parts join in the text order of
				// their names.
				lstElements = CenbdtGlobalCte.search(conn, "GLOBAL_CTE LIKE 'BDM_InterfNotAllowTagDuplicated_%' AND (MODULOS='BDI' OR MODULOS='BDM' OR MODULOS='DOC' OR MODULOS='SAP')", "GLOBAL_CTE");
				for (int i = 0; i < lstElements.size(); i++) {
					pCenbdtGlobalCte = (CenbdtGlobalCte) lstElements.get(i);
					// Each part is appended exactly as stored. Because UNION ALL joins them into
					// one statement, each part must be a SELECT with the same column count and
					// compatible types as the others.
					sbValue.append(pCenbdtGlobalCte.getValor());
					// The separator goes only between parts: A, B and C give "A UNION ALL B UNION
					// ALL C". A single part is returned alone, and no matching rows give an empty
					// string.
					if(i<lstElements.size()-1){
						sbValue.append(" UNION ALL ");
					}
				}
				szValue = sbValue.toString();
				// The joined text replaces whatever listOfCte held under the base name, including
				// an empty string when no parts were found.
				listOfCte.put("BDM_InterfNotAllowTagDuplicated",szValue);
			} catch (SQLException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			} finally {
				freeBDIConnection(conn);
			}
    		
    	}
    	// The result is either the value read for the base constant or the joined parts, depending
    	// on the test above.
    	return szValue;    	
    }

    /**
     * <P>Devuelve un boolean indicando si hay que validar el recálculo con periodicidad.
     * @return boolean
     */
    public static boolean getActivePeriodValidationCheck(){
		boolean booReturn = false;
		String strValue = CenBdiShared.getCteValueWithOutException("BDI_activate_period_valid_check");
		// Same rule as the online recalculation flag: null gives false, and "TRUE" in any case or
		// "1" gives true.
		if (strValue!=null && (strValue.toUpperCase().equals("TRUE") || strValue.equals("1")) ){
    		booReturn = true;
    	}
		return booReturn;
    }
    

    public static String getPeriodValidCheckHourWinter() throws CenBusinessRuleException{
    	return CenBdiShared.getCteValue("BDI_period_valid_check_hour_winter");
    }
    /**
     * <P>Devuelve valor el tiempo mínimo que debe esperar la interface para generar un informe
     * Si ese check está a 0 (cero) no se hará el control de tiempo mínimo
     * @return int 
     */
    public static int getExcelMinTimeoutGenerateReport() throws CenBusinessRuleException{
    	int iValue = 0;
    	String szValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_MIN_TIMEOUT_GENERATE_REPORT");
    	try {
        	// Missing or non-numeric gives 0, which per the method description turns off the
        	// minimum wait check.
        	iValue = Integer.parseInt(szValue);
    	}
    	catch (NumberFormatException e) {
    		iValue = 0;
    	}
    	return iValue;   	
    }
    
	/**
	 * <p>Devuelve un String con el WorkManager del servicio, para la constante "BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL".</p>
	 * @return  Devuelve un String con el WorkManager a tratar, o el WorkManager por defecto si la constante no existe.
	 */
	public static String getWorkManagerGeneracionInformesExcel() throws CenBusinessRuleException{
		try{
			return getCteValue("BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL");
		}catch(CenBusinessRuleException e){
			e.printStackTrace();
			Log.getInstance().trace("No existe valor para la constante BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL. Se tomará el WorkManager por defecto.");
			return CenBdiShared.getWorkManagerDefault();
		}
	}
	
	
	/**
	 * <p>Devuelve el codigo de perfil del usuario administrador de BI Mobile</p>
	 * @return String Valor del Perfil del usuario administrador.
	 * @throws CenBusinessRuleException
	 */
	public static final String getPerfilAdminMobile() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDI_VALUE_PERFIL_ADMIN_MOBILE");
	}
	
	/**
	 *<P>Este método devuelve el grupo de correo del correo
	 *electronico al cuál se le notificarán los datos de Curvadi en Modo Invaso
	 * 
	 */
	public static String getGrupoCorreoCurvadiInvaso() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue("BDI_GrupoCorreoCurvadiInvaso");
	}
	
	public static long getIdCorrelacionCurvaEmbalse() throws CenBusinessRuleException{
	  	// The stored table id must parse as a long, or NumberFormatException is thrown.
	  	return Long.valueOf(CenBdiShared.getCteValue("BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE"));
	}
	public static long getIdCorrelacionPompaggioEmbalse() throws CenBusinessRuleException{
		return Long.valueOf(CenBdiShared.getCteValue("BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE_POMPAGGIO"));
	}
	public static long getIdCorrelacionVolumenEmbalse() throws CenBusinessRuleException{
	  	return Long.valueOf(CenBdiShared.getCteValue("BDI_ID_TABLA_CORRELACION_VOLUMEN_EMBALSE"));
	}

    /*
     * Static accessors that read configuration constants by key and convert them to booleans,
     * integers, strings and timeouts, falling back to defaults when a value is missing or invalid.
     */
    /**
     * Indica si se debe usar JDBC para salvar los diferentes tipos de ficheros
     * 
     * Nombre de la constante asociada: <strong>BDI_Save_blob_With_jdbc</strong> <br/>
     * @return boolean
     */
    public static boolean getActiveSaveBlobWithJdbc(){
        
        boolean booReturn=false;
        
        // Uses the non-throwing lookup, so a missing constant arrives here as null and is handled
        // by the check below.
        String strValue = getCteValueWithOutException("BDI_Save_blob_With_jdbc");
     
        // The flag is true for "TRUE" in any letter case or exactly "1". Null, empty or any other
        // text gives false. The null check runs first, so a missing constant never reaches
        // toUpperCase.
        if (    (strValue != null) && ((strValue.toUpperCase().equals("TRUE"))
             || (strValue.equals("1"))) ){
            booReturn = true;
        }
    
        return booReturn;
    } 
    
    /**
     * <b>Parámetros obligatorios:</b><br/><br/>
     * Nombre de la constante asociada: <strong>DOC_storage_db</strong> <br/>
     * @return String
     */
    public static String getDocStorageDb() throws CenBusinessRuleException {
        
        // Uses the throwing lookup, so a missing constant surfaces as CenBusinessRuleException to
        // the caller instead of a default.
        return getCteValue("DOC_storage_db");
    }     

    /**
     * <b>Parámetros obligatorios:</b><br/><br/>
     * Nombre de la constante asociada: <strong>BDI_caract_fecha_baja_administrativ</strong> <br/>
     * @return String
     */
    public static String getNomCaracFechaBajaAdminis() throws CenBusinessRuleException {
        
        // No default: a lookup failure propagates as CenBusinessRuleException.
        return (  getCteValue("BDI_caract_fecha_baja_administrativ") );
    }      
    
    /**
    * Indica si se debe recuperar el time zone desde el time zone del elemento
    * 
    * Constante: BDI_ACTIVE_SEARCH_TIME_ZONE_BY_ELEMENT
    * 
    * @return boolean
    */
    public static boolean getActiveSearchTimeZoneByElement(){
        
        boolean booReturn=false;
        
        // Uses the non-throwing lookup; the null case is covered by the check below.
        String strValue = getCteValueWithOutException("BDI_ACTIVE_SEARCH_TIME_ZONE_BY_ELEMENT");
     
        // Same rule as getActiveSaveBlobWithJdbc: true for "TRUE" in any letter case or exactly
        // "1", and false otherwise, including when the constant is missing.
        if (    (strValue != null) && ((strValue.toUpperCase().equals("TRUE"))
             || (strValue.equals("1"))) ){
            booReturn = true;
        }
    
        return booReturn;
    }
    
/**
    * <p>
    * Obtiene un String con el valor de la constante que indica el CustomApplicationId.
    * </p>
    * <br/>
    * Nombre de la constante asociada: <strong>BDI_Authorityid_ReverseProxy</strong><br/> <br/>
    * @return String con la constante que se va a configurar como CustomApplicationId
    */
    public static String getAuthorityIdReverseProxy() {
        String stAuthorityId = null;
        // Si se obtiene un null, se devuelve un String vacío en lugar del null.
        stAuthorityId = getCteValueWithOutException("BDI_Authorityid_ReverseProxy");
        // A null is mapped to "" so callers always get a non-null string. A constant configured as
        // empty also yields "".
        if( stAuthorityId == null )
            stAuthorityId = "";
        return stAuthorityId;
    }      


    /**
    * <p>
    * Valor para que la autenticacion es sobre Maximo o contra la base de datos de BDI-FATCA
    * </p>
    * <br/>
    * Nombre de la constante asociada: <strong> BDI_MAXIMO_ACTIVE_AUTH </strong><br/> <br/>
    * @return boolean true si la constante vale "true"
    */
    public static boolean getMaximoActiveAuth() {

        boolean booReturn = false;

        // Uses the non-throwing lookup; the null case keeps the false default.
        String strValue = getCteValueWithOutException("BDI_MAXIMO_ACTIVE_AUTH");

        // Only "true" in any letter case counts here. Unlike getActiveSaveBlobWithJdbc, "1" gives
        // false.
        if    ((strValue != null)
           &&  (strValue.equalsIgnoreCase("true"))) {
            booReturn = true;
        }

        return booReturn;
    }
/**
    * <p>
    * Valor para saber si el import del sap se esta haciendo para diagramma.
    * </p>
    * <br/>
    * Nombre de la constante asociada: <strong>SAP_report_type_diagramma</strong><br/>
    * <ul>
    *   <li>0: importacion no leida </li>
    *   <li>1: importacion desde sap que hay que adaptar en BDI para diagramma </li>
    * </ul>
    * @return valor para diagramma (1 por defecto)
**/
    public static int getSAPReportTypeDiagramma(){
        String strValue = getCteValueWithOutException("SAP_report_type_diagramma");
        // Only a null value gets the default of 1.
        if (strValue == null) strValue = "1";
        // An empty, blank or non-numeric value is not defaulted. Integer.parseInt throws
        // NumberFormatException to the caller, for example for "" or " 1".
        return Integer.parseInt(strValue);
    }    



    private static String _BDM_ACC_CLOSE_SAP = "BDM_ACC_CLOSE_SAP";
    public static String getBdmAccionCloseSap() throws CenBusinessRuleException {

        // The key comes from _BDM_ACC_CLOSE_SAP. A lookup failure propagates as
        // CenBusinessRuleException, with no default.
        return(getCteValue(_BDM_ACC_CLOSE_SAP));
    }

    // ===============================================
    // BDI_SCADA_APPEND_TIMEZONE
    // ===============================================
    private static String BDI_SCADA_APPEND_TIMEZONE = "BDI_SCADA_APPEND_TIMEZONE";
    /**
     * <p>
     * Obtiene el valor la constante de inic.ini que indica
     * si hay que aniadir el ID_ZONA horario en los mobidi_scada <br/>
     * al invocar el store procedure de combina de scadas<br/>
     * </p>
     * <br/>
     * Nombre de la constante asociada: <strong>BDI_SCADA_APPEND_TIMEZONE</strong><br/> <br/>
     * @return valor de la constante o valor por defecto (true)
     */
     public static boolean getScadaAppendTimeZone() {

       boolean booReturn = true;

       // The default true is returned when the lookup throws. The initial value above is always
       // replaced by this call's result.
       booReturn = getCteBooleanValueWithoutException( BDI_SCADA_APPEND_TIMEZONE, true );

       return ( booReturn );
     }

     /**
     * Indica si cuando los encabezados de los ficheros de ITEMF comienzan por "_" hay que incluir o no el "_" como identificador de patrón funcional (cen_com.ini). 
     * - false (por defecto): la información del patrón funcional del encabezado NO comienza en el caracter de subrayado (_) y acaba al encontrar otro subrayado. 
     * - true: en caso de que la información del patrón funcional del encabezado SI comience en el caracter de subrayado (_) y acabe en otro subrayado.
     * 
     * Constante: BDI_ELE_act_cod_funcional_en_itemf
     * 
     * @return boolean
     */
     private static String BDI_ELE_act_cod_funcional_en_itemf = "BDI_ELE_act_cod_funcional_en_itemf";
 
     public static boolean getActCodFuncionalenItemF() {

        boolean booReturn = true;

        // The default passed here is false, so a failed lookup gives false. The true assigned
        // above is always replaced by this call's result.
        booReturn = getCteBooleanValueWithoutException (BDI_ELE_act_cod_funcional_en_itemf, false);
        
        return (booReturn);

     }
    /**
     * Nos indica si la plantilla de itemf trae las posiciones de los campos.
     * 
     * Constante: BDI_carga_plantilla_posicion
     * 
     * @return String
     */
    private static String BDI_carga_plantilla_posicion = "BDI_carga_plantilla_posicion";
 
    public static String getBdiCargaPlantillaPosicion() throws CenBusinessRuleException {

        // Returned as text with no parsing and no default. A lookup failure propagates as
        // CenBusinessRuleException.
        return getCteValue(BDI_carga_plantilla_posicion);
    }

    
    /**
    * Obtiene el boolean del valor de la constante solicitada.
    * Si hay error obtiene el valor por defecto
    * 
    * @param strCte Nombre de la constante asociada
    * @param boDefault valor por defecto de la cte
    * 
    * @return boolean
    */
    public static boolean getCteBooleanValueWithoutException( String strCte, boolean boDefault ) {
        
        boolean boReturn = boDefault;
        String strValue = null;
        
        // getCteValue is the throwing lookup, so a missing or unreadable constant lands in the
        // catch block below and the caller gets boDefault instead of an exception.
        try {
        
            strValue = getCteValue( strCte );
            // Only "TRUE" in any letter case or the exact string "1" sets the result to true.
            // Surrounding spaces are not trimmed, so " 1" or "true " do not match.
            if (    (strValue != null) && (strValue.toUpperCase().equals("TRUE"))
                 || (strValue.equals("1")) ){
                        boReturn = true;
            }
            
        } catch (Exception ex) {
            
            // Only the key and the default are logged; the caught exception and its stack trace
            // are not.
            Log.getInstance().error("Error al leer la constante: " + strCte );
            Log.getInstance().error( "Se usará el valor por defecto " + strCte + " = " + boDefault );
            
            // The caller's default is the result whenever the read or the comparison throws, for
            // example when the lookup fails for an unknown key.
            boReturn = boDefault;
        }
    
        return boReturn;
        
    } 


    /**
    * Prefijo del almacen de los pdf temporales, sea de users o de documento con multiples ITEMS
    *
    * @return String ubicación de los docs
    */
    public static String getPdfNameTempFiles(){
        String strValue = getCteValueWithOutException("BDI_PDF_MULTI_NAME_TEMP_FILES");
        // Null and "" both become ".". A value made only of spaces is not treated as empty and is
        // returned unchanged.
        if ((strValue == null) || (strValue.equals(""))) strValue = ".";
        return strValue;
    }

    /**
    * 
    * @return long Numero de dias de aquellos docPDF que seran borrados para que se generen de nuevo.
    */
    public static long getPdfMultiDaysOldFiles(){
        String strValue = getCteValueWithOutException("BDI_PDF_MULTI_DAYS_OLD_FILES");
        // Both null and "" fall back to 5 days. Spaces are not trimmed, so "5 " or any non-numeric
        // text makes Long.valueOf throw NumberFormatException.
        if ((strValue == null) || (strValue.equals(""))) strValue = "5";
        // Long.valueOf yields a Long that is unboxed to the long return type. An unset constant
        // gives 5.
        return Long.valueOf(strValue);
    }     


    /**********************************************************************************************/
    /**
     * <p>
     * Obtiene el valor de la constante de INIC.INI
     * el código del parametro al que se le debe sumar toda
     * la producción.
     * </p>
     * * <br/>
     * Nombre de la constante asociada: <strong>BDI_cod_param_prod_total_en_mes</strong><br/>
     *
     * @return long con el valor del parametro
     *
     * @throws CenBusinessRuleException Excepción del negocio
     */
    private static String BDI_cod_param_prod_total_en_mes = "BDI_cod_param_prod_total_en_mes";

    public static long getBdiCodParamProdTotalEnMes() throws CenBusinessRuleException {

        // A CenBusinessRuleException from the lookup propagates unchanged. A value that is not a
        // whole number, or a null, makes Long.valueOf throw NumberFormatException, which is not
        // declared and is not a CenBusinessRuleException.
        return(Long.valueOf(getCteValue(BDI_cod_param_prod_total_en_mes)));
    }


    /**********************************************************************************************/
    /**
     * <p>
     * Obtiene el valor de la constante de INIC.INI
     * el identificador del CenPrmInfGeneral para determinar
     * si la medida (20/30) es de produccion de baterias.
     * </p>
     * * <br/>
     * Nombre de la constante asociada: <strong>BDI_tipo_medida_producibilidad</strong><br/>
     *
     * @return string con el valor del parametro
     *
     * @throws CenBusinessRuleException Excepción del negocio
     */
    private static String BDI_tipo_medida_producibilidad = "BDI_tipo_medida_producibilidad";

    public static String getBdiTipoMedidaProducibilidad() throws CenBusinessRuleException {

        // The value is returned as text, not parsed into a number. A lookup failure propagates as
        // CenBusinessRuleException.
        return(getCteValue(BDI_tipo_medida_producibilidad));
    }


    /**********************************************************************************************/
    /**
     * <p>
     * Obtiene el valor de la constante de INIC.INI
     * el identificador del CenPrmInfGeneral para determinar
     * si la medida (1010/1020) es de balance de energía.
     * </p>
     * * <br/>
     * Nombre de la constante asociada: <strong>BDI_tipo_medida_balance_energia</strong><br/>
     *
     * @return string con el valor del parametro
     *
     * @throws CenBusinessRuleException Excepción del negocio
     */
    private static String BDI_tipo_medida_balance_energia = "BDI_tipo_medida_balance_energia";

    public static String getBdiTipoMedidaBalanceEnergia() throws CenBusinessRuleException {

        // The value is returned as text, not parsed into a number. A lookup failure propagates as
        // CenBusinessRuleException.
        return(getCteValue(BDI_tipo_medida_balance_energia));
    }

    /********************************************************************************************** */
    /**
     * <p> Obtiene el valor de la constante para saber si se enviará el informe al
     *  finalizar de manera automática al usuario que lo creó...</p>
     *  * <br/>
     * Nombre de la constante asociada: <strong>BDI_INFORME_ENVIO_ONLINE</strong><br/>
     *
     * @return int 0:no se gestiona  ; 1:Envia el email sin xls ; 2: El email se adjunta quitando el mail adjunto (db)
     */
    private static String BDI_envio_informe_online = "BDI_INFORME_ENVIO_ONLINE";

    public static int getBdiEnvioInformeOnline() {

        String szValue = getCteValueWithOutException(BDI_envio_informe_online);
        // Only a null value gets the default 0. The doc lists 0, 1 and 2, but any integer that
        // parses is returned unchanged, and an empty or non-numeric value throws
        // NumberFormatException.
        if( szValue == null ) szValue = "0";
        return Integer.parseInt(szValue);
    }

    /********************************************************************************************** */
    /**
     * <p> Obtiene el valor de la constante para saber si se enviará el informe
     * <b>EN BATCH</b> al finalizar de manera automática al usuario que lo creó...</p>
     *  * <br/>
     * Nombre de la constante asociada: <strong>BDI_INFORME_ENVIO_BATCH</strong><br/>
     *
     * @return int 0:no se gestiona  ; 1:Envia el email sin xls ; 2: El email se adjunta de la bbdd
     */
    private static String BDI_envio_informe_batch = "BDI_INFORME_ENVIO_BATCH";

    public static int getBdiEnvioInformeBatch() {

        String szValue = getCteValueWithOutException(BDI_envio_informe_batch);
        // Same parsing as getBdiEnvioInformeOnline. Null becomes 0, any parseable integer is
        // returned as is, and empty or non-numeric text throws NumberFormatException.
        if( szValue == null ) szValue = "0";
        return Integer.parseInt(szValue);
    }


    private static String BDI_envio_informe_online_batch = "BDI_INFORME_ENVIO_ONLINE_BATCH";

    /**
     * <b>Parametros opcionales:</b> <br/><br/>
     * 0 - NO SE GESTIONARÁ <br/>
     * 1 - ENVIARÁ EL EMAIL SIN EXCEL<br/>
     * 2 - ENVIARÁ EL EMAIL CON EXCEL<br/><br/>
     * (valor por defecto = 0) <br/><br/>
     * Nombre de la constante asociada: <strong>BDI_INFORME_ENVIO_ONLINE_BATCH</strong>
     * @return Integer - valor de la constante
     */
    public static int getBdiEnvioInformeOnlineBatch() {

        String szValue = getCteValueWithOutException(BDI_envio_informe_online_batch);
        // Null becomes 0, matching the documented default. Empty or non-numeric text throws
        // NumberFormatException from Integer.parseInt.
        if( szValue == null ) szValue = "0";
        return Integer.parseInt(szValue);
    }


    private static final String BDI_EXCEL_ACTIVE_TEMPORARY_TABLE = "BDI_EXCEL_ACTIVE_TEMPORARY_TABLE";
    
    /**
     * Obtiene si hay que utilizar la tabla de temporales 
     * 
     * Constante: BDI_EXCEL_ACTIVE_TEMPORARY_TABLE
     * 
     * @return boolean
     */
    public static boolean getExcelActiveTemporaryTable(){
        
        String strValue = getCteValueWithOutException(BDI_EXCEL_ACTIVE_TEMPORARY_TABLE);
        boolean booReturn = false;

        // A null value keeps the false default.
        if (strValue != null){
            // Only "TRUE" in any letter case enables the temporary table. "1" gives false.
            if (strValue.equalsIgnoreCase("TRUE")){
                booReturn = true;
            }
        }

        return booReturn;
    }
    
    /*********************************************************************************************************************** */
    /**
     * Obtener el nombre del xml que define las columnas del excel a exportar para ITEMF
     * Nombre de la constante asociada: <strong>CENBDT_V_CLASE_INFORME_EXEL_DEF</strong><br/>
     * @return String
     */
     private static final String BDI_REPORT_CLASS_EXCEL_DEF = "CENBDT_V_CLASE_INFORME_EXEL_DEF";

     public static String getBdiReportClassExcelDef() {

        // No default is applied. The caller gets exactly what getCteValueWithOutException returns,
        // which other getters in this class treat as possibly null.
        return(getCteValueWithOutException(BDI_REPORT_CLASS_EXCEL_DEF));
    }    

    /*********************************************************************************************************************** */
    /**
     * Obtener el valor de la importacion del fichero de eventos de sap para diagramma.
     * Nombre de la constante asociada: <strong>  SAP_report_type_diagramma_evento </strong><br/>
     * @return valor para diagramma 1 lectura de eventos y escritura en bdi, el resto lectura de eventos para desgenerar calidades.
    
    **/
     private static final String _SAP_report_type_diagramma_event = "SAP_report_type_diagramma_evento";
    
     public static int getSAPReportTypeDiagrammaEvent(){
        String strValue = getCteValueWithOutException(_SAP_report_type_diagramma_event);
        // Only a null value gets the default of 1. An empty or non-numeric value makes
        // Integer.parseInt throw NumberFormatException to the caller.
        if (strValue == null) strValue = "1";
        return Integer.parseInt(strValue);
     }    


     /*********************************************************************************************************************** */
     /**
      * Obtiene BDT_DELETE_FILES_OLD
      * @return String
      */
       private static final String _BDT_DELETE_FILES_OLD = "BDT_DELETE_FILES_OLD";
  
       public static String getBdtDeleteFilesOld() {
  
          // No default or parsing is applied. The raw value is returned, and other getters in this
          // class treat such a value as possibly null.
          return(getCteValueWithOutException(_BDT_DELETE_FILES_OLD)); 
      }
            
 
    
    /**
  * <p>
  * Obtiene un boolean con el valor de la constante de INIC.INI que indica si se debe truncar la fecha
  * a la hora o al dia.
  * </p>
  * * <br/>
  * Nombre de la constante asociada: <strong>SAP_diagramma_event_trim_value_hour</strong>
  * <br/>
  * @return boolean true si la constante vale TRUE, false en otro caso o de no encontrar el valor de la constante.
  */
   private static final String SAP_DIAGRAMA_EVENT_TRIM_VALUE_HOUR = "SAP_diagramma_event_trim_value_hour";
   
   public static boolean getSAPDiagrammaEventTrimValueHour(){
        String strValue = getCteValueWithOutException(SAP_DIAGRAMA_EVENT_TRIM_VALUE_HOUR);
        boolean booReturn=false;

        // Putting the literal first makes the comparison null-safe. Only "TRUE" in any letter case
        // gives true, and "1" gives false.
        if (    strValue != null && "TRUE".equalsIgnoreCase(strValue) ){
            booReturn = true;
        }

        return booReturn; 
     }
     

     /************************************************************************************** */
    /**
    * <p>
    * Determina si después de cerrar una conexión de tipo WS, hay que liberar todos los recursos asociados
    * a la conexión:
    * 
    *    <li>
    *        <ul>Conexión</ul>
    *        <ul>WebClient</ul>
    *        <ul>Transportador HTTP</ul>
    *    </li>
    *    
    *    El valor por defecto es false o ninguna de las opciones anteriores.
    * 
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_AUTO_RELEASE_CONNECTION</strong><br/>
    *
    * @return booleano con la configuración
    */
   private static final String BDI_WSPI_AUTO_RELEASE_CONNECTION = "BDI_WSPI_AUTO_RELEASE_CONNECTION";

   public static boolean getWSPIAutoReleaseConnection() {

       String strValue = getCteValueWithOutException(BDI_WSPI_AUTO_RELEASE_CONNECTION);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables auto-release. A missing constant, "1" or any other
       // text gives the documented default of false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ) {
           booReturn = true;
       }

       return booReturn;
   }

   /********************************************************************************************** */
    /**
    * <p>
    * Determina si las llamadas a WS que usen el objeto WebClient tendrán como timeout
    * el tiempo de conexión. valor por defecto (false).
    * </p>
    * Nombre de la constante asociada: <strong>BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT</strong><br/>
    *
    * @return booleano con la configuración
    */
   
   private static final String BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT = "BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT";

   public static boolean getWSPIActiveConnectionTimeout() {

       String strValue = getCteValueWithOutException(BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables the connection timeout. Anything else, including a
       // missing constant, gives false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ){
           booReturn = true;
       }

       return booReturn;
   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica si cuando se cierra la conexión deberá destruir todos los objetos que contiene
    * la clase CenBdtWapCxfClient. (valor por defecto = false).
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_CLEAN_UP</strong><br/>
    *
    * @return booleano con la configuración
    */
   
   private static final String BDI_WSPI_CLEAN_UP = "BDI_WSPI_CLEAN_UP";
   
   public static boolean getWSPICleanUp() {

       String strValue = getCteValueWithOutException(BDI_WSPI_CLEAN_UP);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables the clean-up. A missing constant or any other text
       // gives the documented default of false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ) {
           booReturn = true;
       }

       return booReturn;
   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica el tiempo máximo de espera para mantener la conexión abierta. (valor por defecto = 30000 ms)
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_SO_TIMEOUT</strong><br/>
    *
    * @return entero con la configuración
    */
   
   private static final String BDI_WSPI_SO_TIMEOUT = "BDI_WSPI_SO_TIMEOUT";

   public static int getWSPISoTimeout() {

       String strValue = getCteValueWithOutException(BDI_WSPI_SO_TIMEOUT);
       int value;

       // Null or "" take the 30000 ms default without parsing. Non-numeric text, text with spaces
       // such as " 500", and numbers above 2147483647 fail in parseInt and also end at 30000.
       try{
           if( strValue == null || "".equals(strValue) ) {
               value = 30000;
           } else{
               // Any integer that parses is returned unchanged, with no range check, so "0" or
               // "-1" reach the caller as 0 and -1.
               value = Integer.parseInt(strValue);
           }
       }catch(NumberFormatException ex){
           // The full stack trace is logged, then the method continues with the default rather
           // than failing.
           Log.getInstance().error("Error al formatear el valor de la constante BDI_WSPI_SO_TIMEOUT: " + Exception_helper.getStackTrace(ex));
           value = 30000;
       }

       return value;

   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica el tiempo máximo de timeout para establecer la conexión. (valor por defecto = 30000 ms).
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_CONNECTION_TIMEOUT</strong><br/>
    *
    * @return entero con la configuración
    */
   
   private static final String BDI_WSPI_CONNECTION_TIMEOUT = "BDI_WSPI_CONNECTION_TIMEOUT";
   
   public static int getWSPIConnectionTimeout() {

       String strValue = getCteValueWithOutException(BDI_WSPI_CONNECTION_TIMEOUT);
       int value;

       // Same rules as getWSPISoTimeout. Null or "" give 30000 ms directly, unparseable text gives
       // 30000 after logging, and any parseable integer, including zero or negative, is returned
       // as is.
       try {
           if( strValue == null || "".equals(strValue) ) {
               value = 30000;
           } else {
               // With no range check, a configured "0" is returned as 0.
               value = Integer.parseInt(strValue);
           }
       } catch (NumberFormatException ex) {
           Log.getInstance().error("Error al formatear el valor de la constante BDI_WSPI_CONNECTION_TIMEOUT: " + Exception_helper.getStackTrace(ex));
           value = 30000;
       }

       return value;

   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica si se debe cerrar las conexiones en estado inactivo de tipo WebClient
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_CLOSE_IDLE_CONNECTION</strong><br/>
    *
    * @return booleano con la configuración
    */
   
   private static final String BDI_WSPI_CLOSE_IDLE_CONNECTION = "BDI_WSPI_CLOSE_IDLE_CONNECTION";
   
   public static boolean getWSPICloseIdleConnection() {

       String strValue = getCteValueWithOutException(BDI_WSPI_CLOSE_IDLE_CONNECTION);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables closing idle connections. A missing constant, "1"
       // or any other text gives false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ) {
           booReturn = true;
       }

       return booReturn;

   }
   
   /***************************************************************************************** */
    /**
    * <p>
    * Obtiene el valor de la constante con la url necesaria para el cross navigation
    * con INGEN
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_url_ingen_cross_navigation</strong><br/>
    *
    * @return String con la información de la configuración.
    * @throws CenBusinessRuleException Excepcion de negocio capturada al intentar
    * acceder al valor de la cte.
    */
    private static final String BDI_URL_INGEN_CROSS_NAVIGATION = "BDI_url_ingen_cross_navigation";

    public static String getBdiUrlIngenCrossNavigation() throws CenBusinessRuleException {

        // No fallback URL: a lookup failure propagates as CenBusinessRuleException, unlike
        // getBdiDashboardUrl, which returns "".
        return (  getCteValue(BDI_URL_INGEN_CROSS_NAVIGATION) );
    }  
    
    
    /***************************************************************************************** */
    /**
    * <p>
    * Obtiene un boolean para saber si se muestra el mensaje de error cuando no hay referencia asociada al item.
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_GENERIC_ERROR_MSG</strong><br/>
    *
    * @return boolean true si la constante vale "1".
    */
    private static final String BDI_GENERIC_ERROR_MSG = "BDI_GENERIC_ERROR_MSG";

    public static boolean getBdiGenericErrorMsg(){

        String strValue = getCteValueWithOutException(BDI_GENERIC_ERROR_MSG);
        boolean booReturn = false;

        // Only the exact string "1" turns this flag on. "TRUE", "true" and any other text give
        // false. Comparing "1" ignoring case is the same as an exact match.
        if( strValue != null && "1".equalsIgnoreCase(strValue) ) {
            booReturn = true;
        }
        return booReturn;
    }  
    
    
    /***************************************************************************************** */
    /**
     * Indica si en el reportDaemon debe reemplazar, en los campos saDocument.title y cenDmsDocumento.docFileName
     * los literales <emision>, <informe> y <empresa>, por sus valores correspondientes. Válido para el mail principal
     * y adjuntos. El valor por defecto es false.
     *
     * Nombre de la constante asociada: BDI_reportD_mail_replace_docName 
     * @return boolean con la información de la configuración.
     */
    private static final String BDI_REPORT_DAEMON_MAIL_REPLACE_FILE_NAME = "BDI_reportD_mail_replace_docName";

    public static boolean getBdiReportDaemonMailFileReplacement(){
        
        String szValue = getCteValueWithOutException(BDI_REPORT_DAEMON_MAIL_REPLACE_FILE_NAME);
        if( szValue == null )
            szValue = "false";
        // Boolean.valueOf returns true only for "true" in any letter case. Unlike
        // getActiveSaveBlobWithJdbc, "1" gives false here. The "false" fallback above means an
        // unset constant also gives false.
        return Boolean.valueOf( szValue );
    }    


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Hoy
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_HOY = "BDI_Fechas_Busquedas_Hoy";
     public    static     String getBdiFechasBusquedasHoy( ) throws CenBusinessRuleException {
         // This and the other date-search getters below all return the raw text of their own key
         // through the throwing lookup. None applies a default, so a missing key surfaces as
         // CenBusinessRuleException.
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_HOY) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Ayer
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_AYER = "BDI_Fechas_Busquedas_Ayer";
     public    static     String getBdiFechasBusquedasAyer( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_AYER) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Hoy_Ayer
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_HOY_AYER = "BDI_Fechas_Busquedas_Hoy_Ayer";
     public    static     String getBdiFechasBusquedasHoyAyer( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_HOY_AYER) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semana
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMANA = "BDI_Fechas_Busquedas_Semana";
     public    static     String getBdiFechasBusquedasSemana( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMANA) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semana_Pasada
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMANA_PASADA = "BDI_Fechas_Busquedas_Semana_Pasada";
     public    static     String getBdiFechasBusquedasSemanaPasada( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMANA_PASADA) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Mes
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_MES = "BDI_Fechas_Busquedas_Mes";
     public    static     String getBdiFechasBusquedasMes( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_MES) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Mes_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_MES_PASADO = "BDI_Fechas_Busquedas_Mes_Pasado";
     public    static     String getBdiFechasBusquedasMesPasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_MES_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Anio
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_ANIO = "BDI_Fechas_Busquedas_Anio";
     public    static     String getBdiFechasBusquedasAnio( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_ANIO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Anio_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_ANIO_PASADO = "BDI_Fechas_Busquedas_Anio_Pasado";
     public    static     String getBdiFechasBusquedasAnioPasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_ANIO_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Cuatri
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_CUATRI = "BDI_Fechas_Busquedas_Cuatri";
     public    static     String getBdiFechasBusquedasCuatri( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_CUATRI) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Cuatri_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_CUATRI_PASADO = "BDI_Fechas_Busquedas_Cuatri_Pasado";
     public    static     String getBdiFechasBusquedasCuatriPasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_CUATRI_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semestre
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMESTRE = "BDI_Fechas_Busquedas_Semestre";
     public    static     String getBdiFechasBusquedasSemestre( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMESTRE) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semestre_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMESTRE_PASADO = "BDI_Fechas_Busquedas_Semestre_Pasado";
     public    static     String getBdiFechasBusquedasSemestrePasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMESTRE_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_24_horas
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_24_HORAS = "BDI_Fechas_Busquedas_24_horas";
     public    static     String getBdiFechasBusquedas24Horas( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_24_HORAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_horas
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_HORAS = "BDI_Fechas_Busquedas_N_horas";
     public    static     String getBdiFechasBusquedasNHoras( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_HORAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_7_dias
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_7_DIAS = "BDI_Fechas_Busquedas_7_dias";
     public    static     String getBdiFechasBusquedas7Dias( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_7_DIAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_30_dias
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_30_DIAS = "BDI_Fechas_Busquedas_30_dias";
     public    static     String getBdiFechasBusquedas30Dias( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_30_DIAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_dias
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_DIAS = "BDI_Fechas_Busquedas_N_dias";
     public    static     String getBdiFechasBusquedasNDias( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_DIAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_semanas
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_SEMANAS = "BDI_Fechas_Busquedas_N_semanas";
     public    static     String getBdiFechasBusquedasNSemanas( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_SEMANAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_meses
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_MESES = "BDI_Fechas_Busquedas_N_meses";
     public    static     String getBdiFechasBusquedasNMeses( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_MESES) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_anios
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_ANIOS = "BDI_Fechas_Busquedas_N_anios";
     public    static     String getBdiFechasBusquedasNAnios( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_ANIOS) );
    }   


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_LINE
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_LINE = "BDI_DASHBOARD_TYPE_LINE";
     public    static     String getBdiDashboardTypeLine( ) throws CenBusinessRuleException {
         // The dashboard type getters below follow the same pattern. Each returns the raw value of
         // its own key and propagates CenBusinessRuleException when the lookup fails.
         return ( getCteValue(BDI_DASHBOARD_TYPE_LINE) );
    }   


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_BAR
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_BAR = "BDI_DASHBOARD_TYPE_BAR";
     public    static String getBdiDashboardTypeBar() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_BAR) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_MIXED
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_MIXED = "BDI_DASHBOARD_TYPE_MIXED";
     public    static String getBdiDashboardTypeMixed() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_MIXED) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_PIE
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_PIE = "BDI_DASHBOARD_TYPE_PIE";
     public    static String getBdiDashboardTypePie() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_PIE) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_MAP
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_MAP = "BDI_DASHBOARD_TYPE_MAP";
     public    static String getBdiDashboardTypeMap() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_MAP) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_WORDCLOUD
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_WORDCLOUD = "BDI_DASHBOARD_TYPE_WORDCLOUD";
     public    static String getBdiDashboardTypeWordCloud() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_WORDCLOUD) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_RADAR
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_RADAR = "BDI_DASHBOARD_TYPE_RADAR";
     public    static String getBdiDashboardTypeRadar() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_RADAR) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_TABLE
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_TABLE = "BDI_DASHBOARD_TYPE_TABLE";
     public    static String getBdiDashboardTypeTable() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_TABLE) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_TREND
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_TREND = "BDI_DASHBOARD_TYPE_TREND";
     public    static String getBdiDashboardTypeTred() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_TREND) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_PIE_SERIES
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_PIE_SERIES = "BDI_DASHBOARD_TYPE_PIE_SERIES";
     public    static String getBdiDashboardTypePieSeries() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_PIE_SERIES) );
    }
    
    /*********************************************************************************************************/
    /**
     * 
     * Identificador del arbol que almacena los diferentes tipos de gráfica. 
     * 
     * Constante: BDI_DASHBOARD_ID_ARBOL
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_ID_ARBOL = "BDI_DASHBOARD_ID_ARBOL";
     public    static String getBdiDashboardIdArbol() throws CenBusinessRuleException{
         // Returned as text. A lookup failure propagates as CenBusinessRuleException.
         return( getCteValue(BDI_DASHBOARD_ID_ARBOL) );
    }
    
        /*********************************************************************************************************/
    /**
     * 
     * Contraseña para que BDI acceda al sistema de dashboard
     * 
     * Constante: BDI_DASHBOARD_PASS
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_PASS = "BDI_DASHBOARD_PASS";
     public    static String getBdiDashboardPass() throws CenBusinessRuleException{
         // Returned exactly as read, with no default. A lookup failure propagates as
         // CenBusinessRuleException.
         return( getCteValue(BDI_DASHBOARD_PASS) );
    }
    
    /*********************************************************************************************************/
    /**
     * 
     * Url del dashboard
     * 
     * Constante: BDI_DASHBOARD_URL
     * 
     * @return String con la url, o vacío si no se puede obtener la constante
     */
     private static final String BDI_DASHBOARD_URL = "BDI_DASHBOARD_URL";
     public    static String getBdiDashboardUrl(){  
        String url=null;
        // Only CenBusinessRuleException is turned into an empty string. Whatever getCteValue
        // returns without throwing, including a null, is passed through.
        try {
            url = getCteValue(BDI_DASHBOARD_URL);
        } catch (CenBusinessRuleException ex) {
            url="";
        }
        return ( url );
    }
 

    /***************************************************************************************** */
    /**
     * Identificador de la zona horaria UTC
     * Nombre de la constante asociada: <strong>BDI_ID_ZONA_HORARIA_UTC</strong><br/>
     * @return long con el identificador de la zona horaria
     * @throws CenBusinessRuleException  Excepción de negocio al acceder a la constante
     */
     public static long getBdiIdZonaHorariaUTC() throws CenBusinessRuleException{
        // A lookup failure propagates as CenBusinessRuleException.
        String strValue = getCteValue("BDI_ID_ZONA_HORARIA_UTC");
        // A non-numeric or null value throws NumberFormatException rather than the declared
        // exception. Spaces are not trimmed.
        return Long.valueOf(strValue);
      } 
	
}
//end CenBdiShared
