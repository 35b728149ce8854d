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
	public static String _CLASS_NAME = null;
	/**
	 * Cache shared by all callers. It holds exact keys and '%'-ending patterns, and values may be
	 * null. It is emptied only when a new instance is created.
	 */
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
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI,_CLASS_NAME, conn);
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
	
}
