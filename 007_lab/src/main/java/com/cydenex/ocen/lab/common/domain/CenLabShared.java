package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Contiene todas las propiedades configurables del m&oacute;dulo LAB
 **/

public final class CenLabShared 
{
	/**
	 * This is set by getInstance and replaced by refreshHashTableValues; the constructor is never
	 * called from anywhere else.
	 */
	static private CenLabShared instance=null;
	
	/**
	 * This is null until the first construction, then set to this class's name. It is public and
	 * not final, so a reassignment elsewhere would change the owner name passed to the pool
	 * between taking a connection and freeing it.
	 */
	static public String CLASS_NAME = null;

	/**
	 * All constant lookups in this class use this profile.
	 */
	static public final String DB_PROFILE_BDI = "dbcenbdi";

	static public final String DB_PROFILE_LAB = "dbcenlab";

	/**
	 * DB is another name for the LAB profile; no method in this class uses it.
	 */
	static public final String DB = DB_PROFILE_LAB;
	
	//tabla donde se almacenan los datos para leerlos mas rapido
	static private Hashtable listOfCte = null;
	
	/**
	 * C&oacute;digo de error para escribir en 'err_class'
	 * @cat. LAB. Categor&iacute;a Error de Negocio
	 */
	static public final int ERROR_BUSSINES_CODE = -100;

	// LABEL PROPERTIES ------------------------------------------------------

	//BUNDLE
	private static final String BUNDLE_NODE = "ocen.lab.bundle"; 

	//BUNDLE JAVA CON DESCRIPCI&Oacute;N DE TODAS LAS ETIQUETAS VISUALES
	static public final String LAB_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenLabResourceBundle";

	//LAB_STATE_AVANCE_PENDING C&oacute;digo LAB Estado del Bloque (Consolidado)
	private static final String LAB_STATE_AVANCE_PENDING = "LAB_State_avance_pending";
	
	///LAB_STATE_AVANCE_RESULT_ANALYZER C&oacute;digo (todavia sin resultado) pero con el analyzer completo)
	private static final String LAB_STATE_AVAN_RES_ANALYZER = "LAB_State_avance_result_analyzer";
	
	//LAB_STATE_AVANCE_RESULT_ANALYSIS C&oacute;digo (todavia estado technical CALCULADO_H) 
	private static final String LAB_STATE_AVAN_RES_ANALYSIS = "LAB_State_avance_result_analysis";
	
	//LAB_STATE_AVAN_ERROR C&oacute;digo Estado de la finalizacion de Importac(consolidado con errores)
	private static final String LAB_STATE_AVAN_ERROR = "LAB_State_avance_error";
	
	//LAB_STATE_ANALYZER_PENDING C&oacute;digo Estado ANALYSYS_MODEL(Pendiente)
	private static final String LAB_STATE_ANALYZER_PENDING = "LAB_State_Analizer_pending";
	
	//LAB_STATE_ANALYZER_PROCESS C&oacute;digo Estado ANALYSYS_MODEL(En Proceso)
	private static final String LAB_STATE_ANALYZER_PROCESS = "LAB_State_Analizer_process";
	
	//LAB_STATE_ANALYZER_DISCARD C&oacute;digo Estado ANALYSYS_MODEL(Resultado descartado)
	private static final String LAB_STATE_ANALYZER_DISCARD = "LAB_State_Analizer_discard";
	
	//LAB_WORK_RECAL_RESULT_ANALYZER C&oacute;digo Work del Manager para recalcularlo
	private static final String LAB_WORK_RECAL_RESULT_ANALYZER = "LAB_WORKMANAGER_RECAL_RESULT_ANALYZER";
	
	//LAB_RESULT_CORRECT C&oacute;digo del Resultado del analyzer si ha sido bien
	private static final String LAB_RESULT_CORRECT = "LAB_result_correct";
	
	//LAB_ERROR_ANALYZER_NO_EXIST Analizor noEncontrado
	private static final String LAB_ERROR_ANALYZER_NO_EXIST = "LAB_error_analyzer_no_exist";
	
	//LAB_ERROR_ANALYZER_NO_FORMULA Formula noEncontrado
	private static final String LAB_ERROR_ANALYZER_NO_FORMULA = "LAB_error_analyzer_no_formula";
	
	//LAB_ERROR_FORMULA_INCOMPLETE Formula Incompleta
	private static final String LAB_ERROR_FORMULA_INCOMPLETE = "LAB_error_formula_incomplete";
	
	//LAB_ERROR_TYPE_SAMPLE Ya existe el Tipo de Muestra
	private static final String LAB_ERROR_TYPE_SAMPLE = "LAB_error_type_Sample";
	
	//LAB_ERROR_PARAMETER Ya existe el par&aacute;metro
	private static final String LAB_ERROR_PARAMETER = "LAB_error_parameter";
	
	//LAB_ERROR_SEPARATOR Separadores iguales
	private static final String LAB_ERROR_SEPARATOR = "LAB_error_separator";
	
	//LAB_ERROR_NO_TYPE_SAMPLE No existe tipo de muestra
	private static final String LAB_ERROR_NO_TYPE_SAMPLE = "LAB_error_no_type_sample";
	
	//LAB_ERROR_NUMPARAM_NOCORRECT Numero de parametros incorrector
	private static final String LAB_ERROR_NUMPARAM_NOCORRECT = "LAB_error_NumParam_NoCorrect";
	
	//LAB_ERROR_SEPARATOR_DECIMAL Separador Decimal Erroneo 
	private static final String LAB_ERROR_SEPARATOR_DECIMAL = "LAB_error_Separator_Decimal";
	
	//LAB_ERROR_GENERIC Error Importaci&oacute;n Fichero
	private static final String LAB_ERROR_GENERIC = "LAB_error_generic";
	
	//LAB_ERROR_NOT_RESULT Resultados No v&aacute;lidos
	private static final String LAB_ERROR_NOT_RESULT = "LAB_error_not_result";
	
	//LAB_DATA_TYPE_SAMPLE Espec&iacute;fco Tipo muestra La linea con identificador es 1 pero es el tipo de muestra
	private static final String LAB_DATA_TYPE_SAMPLE = "LAB_data_type_sample";
	
	//LAB_DATA_DAY Espec&iacute;fco D&iacute;a Error formato del d&iacute;a
	private static final String LAB_DATA_DAY = "LAB_data_day";
	
	//LAB_DATA_MOUNT Espec&iacute;fco Mes=Error formato del mes
	private static final String LAB_DATA_MOUNT = "LAB_data_mount";
	
	//LAB_DATA_YEAR Espec&iacute;fco A&ntilde;o Error formato del a&ntilde;o
	private static final String LAB_DATA_YEAR = "LAB_data_year";
	
	//LAB_DATA_PROPERTY Espec&iacute;fco. Propiedad de Tipo de muestra
	private static final String LAB_DATA_PROPERTY = "LAB_data_property";
	
	//LAB_DATA_PARAM Espec&iacute;fco. Propiedad por defecto. 
	private static final String LAB_DATA_PARAM = "LAB_data_param"; 
	
	//LAB_DATA_SET_PARAM Espec&iacute;fco. Par&aacute;metro Conjunto. 
	private static final String LAB_DATA_SET_PARAM = "LAB_data_set_param";
	
	//LAB_DATA_SEPARATOR_PARAM Espec&iacute;fco. Separador de par&aacute;metros. 
	private static final String LAB_DATA_SEPARATOR_PARAM = "LAB_data_separator_param";
	
	//LAB_DATA_SEPARATOR_COLUMN Especificado el separador interpretado como c&oacute;digo Ascii. 
	private static final String LAB_DATA_SEPARATOR_COLUMN = "LAB_data_separator_column";
	
	//LAB_DATA_MASK_PARAM Espec&iacute;fco. Mascara para importaci&oacute;n. 
	private static final String LAB_DATA_MASK_PARAM = "LAB_data_mask_param";
	
	//LAB_DATA_CHAR_REPETITION Espec&iacute;fco. Repetition Char for Beginning for Importaci&oacute;n. 
	private static final String LAB_DATA_CHAR_REPETITION = "LAB_data_char_repetition";
	
	//LAB_DATA_COD_ANALYSIS Espec&iacute;fco. Especificar Identificador del an&aacute;lisis. 
	private static final String LAB_DATA_COD_ANALYSIS = "LAB_data_cod_analysis";
	
	//LAB_DATA_SEPARATOR_DECIMAL Espec&iacute;fco. Especificar Separador decimal. 
	private static final String LAB_DATA_SEPARATOR_DECIMAL = "LAB_data_separator_decimal";
	
	//LAB_DATA_DAY_ANALYSIS. Espec&iacute;fco. Especificar D&iacute;a del A&ntilde;o. 
	private static final String LAB_DATA_DAY_ANALYSIS = "LAB_data_day_analysis";
	
	//LAB_DATA_MOUNT_ANALYSIS. Espec&iacute;fco. Especificar Mes del An&oacute;. 
	private static final String LAB_DATA_MOUNT_ANALYSIS = "LAB_data_mount_analysis";
	
	//LAB_DATA_YEAR_ANALYSIS. Espec&iacute;fco. Especificar A&ntilde;o. 
	private static final String LAB_DATA_YEAR_ANALYSIS = "LAB_data_year_analysis";
	
	//LAB_DATA_PARAM_NULL. Espec&iacute;fco. No son correctos los par&aacute;metros. 
	private static final String LAB_DATA_PARAM_NULL = "LAB_data_param_null";
	
	//LAB_DATA_HOUR_ANALYSIS. Espec&iacute;fco. Especificar Hora Testeo. 
	private static final String LAB_DATA_HOUR_ANALYSIS = "LAB_data_hour_analysis";
	
	//LAB_DATA_MINUTE_ANALYSIS. Espec&iacute;fco. Especificar Minutos Testeo. 
	private static final String LAB_DATA_MINUTE_ANALYSIS = "LAB_data_minute_analysis";
	
	//LAB_DATA_HOUR. Espec&iacute;fco. Especificar Hora Testeo. 
	private static final String LAB_DATA_HOUR = "LAB_data_hour";
	
	//LAB_DATA_MINUTE. Espec&iacute;fco. Especificar Minutos Testeo. 
	private static final String LAB_DATA_MINUTE = "LAB_data_minute";
	
	//LAB_TYPE_SOURCE_CONSUM: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que la acci&oacute;n 
	//ha originado por un Bloque de Consumo
	private static final String LAB_TYPE_SOURCE_CONSUM = "LAB_type_source_consum";
	
	//LAB_TYPE_SOURCE_ENTRYS: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que la acci&oacute;n 
	//ha originado por un Bloque de Entrada ruda
	private static final String LAB_TYPE_SOURCE_ENTRYS = "LAB_type_source_entry";
	
	//LAB_TYPE_SOURCE_PATTER: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que la acci&oacute;n 
	//ha originado por un Patron
	private static final String LAB_TYPE_SOURCE_PATTER = "LAB_type_source_patter";
	
	//LAB_TYPE_SOURCE_OTHER: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que la acci&oacute;n 
	//ha originado por otro tipo bloque
	private static final String LAB_TYPE_SOURCE_OTHER = "LAB_type_source_other";
	
	//LAB_STATE_TASK_PENDING. Estado de la tarea Pendiente
	private static final String LAB_STATE_TASK_PENDING = "LAB_state_task_pending";
	
	//LAB_STATE_TASK_COMPLETED. Estado de la tarea Completado
	private static final String LAB_STATE_TASK_COMPLETED = "LAB_state_task_completed";
	
	//LAB_STATE_TASK_SEND. Estado de la tarea Enviada
	private static final String LAB_STATE_TASK_SEND = "LAB_state_task_send";
	
	//LAB_ACC_PROCESS. Acci&oacute;n  Realizado Proceso Estado An&aacute;lisis
	private static final String LAB_ACC_PROCESS = "LAB_acc_process";
	
	//LAB_ACC_VALIDATE. Acci&oacute;n  Validaci&oacute;n Estado An&aacute;lisis
	private static final String LAB_ACC_VALIDATE = "LAB_acc_validate";
	
	//LAB_ACC_NO_VALIDATE. Acci&oacute;n  No Validaci&oacute;n Estado An&aacute;lisis
	private static final String LAB_ACC_NO_VALIDATE = "LAB_acc_no_validate";
	
	//LAB_ACC_CONSOLIDATE. Acci&oacute;n  Consolidaci&oacute;n Estado An&aacute;lisis
	private static final String LAB_ACC_CONSOLIDATE = "LAB_acc_consolidate";
	
	//LAB_ACC_RECOVER. Acci&oacute;n  Recuperar Estado An&aacute;lisis
	private static final String LAB_ACC_RECOVER = "LAB_acc_recover";
	
	//LAB_ACC_DISCARD. Acci&oacute;n  Descartar Estado An&aacute;lisis
	private static final String LAB_ACC_DISCARD = "LAB_acc_discard";
	
	//LAB_ACC_RECAL_PARAM. Acci&oacute;n  Importaci&oacute;n Recalculada
	private static final String LAB_ACC_RECAL_PARAM = "LAB_acc_recal_param";
	
	//SLEEP_TIME. Tiempor hasta pr&oacute;xima comprobaci&oacute;n
	private static final String SLEEP_TIME = "LAB_sleep_time";
	
	//LAB_ERROR_NOT_PROP_TYPE_SAMPLE. No existe la propiedad indicada para el Tipo de muestra
	private static final String LAB_ERROR_NOT_PROP_TYPE_SAMPLE = "LAB_error_not_prop_type_sample" ;
	
	//LAB_ERROR_NOT_PROP_VALUE. No existe la propiedad indicada para el parametro
	private static final String LAB_ERROR_NOT_PROP_VALUE = "LAB_error_not_prop_value";
	
	//LAB_ERROR_NOT_CODE_PROP. No existe el Cod propiedad para el parametro
	private static final String LAB_ERROR_NOT_CODE_PROP = "LAB_error_not_code_prop";
	
	//LAB_ERROR_NOT_PROP_ANALY. No existe propiedad en an&aacute;lisis
	private static final String LAB_ERROR_NOT_PROP_ANALY = "LAB_error_not_prop_analy";
	
	//LAB_NUM_SAMPLE_RECALC. n&uacute;mero de muestras que puede contener el recalculo autom&aacute;tico
	private static final String LAB_NUM_SAMPLE_RECALC = "LAB_num_sample_recalc";
	
	//LAB_SLEEP_TIME_RECALC. tiempo de sleep entre tarea y tarea del recalculo 
	//autom&aacute;tico en milisegundos
	private static final String LAB_SLEEP_TIME_RECALC = "LAB_sleep_time_recalc";
	
	//LAB_WORK_RECAL_RESULT_ANALYSIS C&oacute;digo Work del Manager para recalcularlo el resultado del an&aacute;lisis
	private static final String LAB_WORK_RECAL_RESULT_ANALYSIS = "LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS";
	
	//LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS_CENTRAL C&oacute;digo Work del Manager para recalcularlo el resultado del an&aacute;lisis
	private static final String LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS_CENTRAL = "LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS_CENTRAL";
	
	//LAB_STATE_ANALYSIS_TEMP: Estado bloque Temporal (PdA)
	private static final String LAB_STATE_ANALYSIS_TEMP = "LAB_state_analysis_temp";
	
	//LAB_STATE_ANALYSIS_INCOMPLETE: Estado bloque Temporal (PdA)
	private static final String LAB_STATE_ANALYSIS_INCOMPLETE = "LAB_state_analysis_incomplete";
	
	//LAB_STATE_ANALYSIS_VALIDATED: Estado bloque Validado (PdA)
	private static final String LAB_STATE_ANALYSIS_VALIDATED = "LAB_state_analysis_validated";
	
	//LAB_STATE_ANALYSIS_INVALID: Estado bloque Invalidado (PdA)
	private static final String LAB_STATE_ANALYSIS_INVALID = "LAB_state_analysis_invalid";
	
	//LAB_STATE_ANALYSIS_CONSOLIDATED: Estado bloque Consolidado (PdA)
	private static final String LAB_STATE_ANALYSIS_CONSOLIDATED = "LAB_state_analysis_consolidated";
	
	//LAB_CLASS_PARAM_ANALYSIS: An&aacute;lisis
	private static final String LAB_CLASS_PARAM_ANALYSIS = "LAB_class_param_analysis";
	
	//LAB_CLASS_PARAM_CALC: Par&aacute;metros Calculados
	private static final String LAB_CLASS_PARAM_CALC = "LAB_class_param_calc";
	
	//LAB_ACTIVATE_HISTORIC: activar traza
	private static final String LAB_ACTIVATE_HISTORIC = "LAB_activate_historic"; 

	//LAB_FIELD_DESCRIPCION: campo
	private static final String LAB_FIELD_DESCRIPCION = "LAB_field_descripcion";
	
	//LAB_FIELD_TOLERANCIA: campo
	private static final String LAB_FIELD_TOLERANCIA = "LAB_field_tolerancia";
	
	//LAB_FIELD_HUMEDAD: campo
	private static final String LAB_FIELD_HUMEDAD = "LAB_field_humedad";
	
	//LAB_FIELD_CONCENTRACION: campo
	private static final String LAB_FIELD_CONCENTRACION = "LAB_field_concentracion";
	
	///LAB_FIELD_LIMITE_INFERIOR: campo
	private static final String LAB_FIELD_LIMITE_INFERIOR = "LAB_field_limite_inferior";
	
	//LAB_FIELD_LIMITE_SUPERIOR: campo
	private static final String LAB_FIELD_LIMITE_SUPERIOR = "LAB_field_limite_superior";
	
	//LAB_FIELD_DES_COMMET: campo
	private static final String LAB_FIELD_DES_COMMET = "LAB_field_des_commet";
	
	//LAB_FIELD_FEC_ACQ: campo
	private static final String LAB_FIELD_FEC_ACQ = "LAB_field_fec_acq";
	
	//LAB_FIELD_FEC_EXP: campo
	private static final String LAB_FIELD_FEC_EXP = "LAB_field_fec_exp";
	
	//LAB_COD_SOURCE_TASK_MANUAL: tipo tarea manual
	private static final String LAB_COD_SOURCE_TASK_MANUAL = "LAB_cod_source_task_manual";
	
	//LAB_COD_SOURCE_TASK_CMB: tipo tarea autom&aacute;tica
	private static final String LAB_COD_SOURCE_TASK_CMB = "LAB_cod_source_task_cmb";
	
	//LAB_LINK_PATTERS_DESACTIVE: tipo tarea Act/Desc
	private static final String LAB_LINK_PATTERS_DESACTIVE = "LAB_link_patters_desactive";
	
	//LAB_LINK_PATTERS_CONSECUTIVE: tipo tarea consecutive
	private static final String LAB_LINK_PATTERS_CONSECUTIVE = "LAB_link_patters_consecutive";
	
	//LAB_LINK_PATTERS_OVEN: tipo tarea oven
	private static final String LAB_LINK_PATTERS_OVEN = "LAB_link_patters_oven";
	
	//LAB_TYPE_ALARM_TOLERANCE: tipo de alarm tolerance(comparaci&oacute;n contra el patr&oacute;n)
	private static final String LAB_TYPE_ALARM_TOLERANCE = "LAB_type_alarm_tolerance";
	
	//LAB_TYPE_ALARM_TRANCH: tipo de alarm por tramo de tolerancia  utilizado para enviar mensaje de aviso para crear un patr&oacute;n nuevo
	private static final String LAB_TYPE_ALARM_TRANCH = "LAB_type_alarm_tranch";
	
	//LAB_TYPE_ALARM_LIM_CMB: tipo de alarm por tramo de tolerancia  utilizado para enviar mensaje de aviso para crear un patr&oacute;n nuevo
	private static final String LAB_TYPE_ALARM_LIM_CMB = "LAB_type_alarm_lim_cmb";
	
	//LAB_TYPE_ALARM_PATTERNS: tipo de alarm a partir de dos patrones de referencia no concuerdan con los l&iacute;mites de cmb
	private static final String LAB_TYPE_ALARM_PATTERNS = "LAB_type_alarm_patterns";
	
	//LAB_ACC_BACK_STATE: acci&oacute;n para poner an&aacute;lisis incompletos
	private static final String LAB_ACC_BACK_STATE = "LAB_acc_back_state";
	
	//LAB_FIELD_TYPE_SAMPLE: campo tipo de muestra
	private static final String LAB_FIELD_TYPE_SAMPLE = "LAB_field_type_sample";
	
	//LAB_FIELD_DATE_SAMPLE_TS:campo de fecha toma en b.muestra
	private static final String LAB_FIELD_DATE_SAMPLE_TS = "LAB_field_date_sample_ts";
	
	//LAB_FIELD_SECUENCIA campo secuencia en b.muestra
	private static final String LAB_FIELD_SECUENCIA = "LAB_field_secuencia";
	
	//LAB_FIELD_REFERENCE campo referencia en b.muestra
	private static final String LAB_FIELD_REFERENCE = "LAB_field_reference";
	
	//LAB_FIELD_COD_STATE_ANALYSYS:campo Estado de la tarea muestra
	private static final String LAB_FIELD_COD_STATE_ANALYSYS = "LAB_field_cod_state_analysis";
	
	//LAB_FIELD_TASK: campo tarea de la b.muestra
	private static final String LAB_FIELD_TASK = "LAB_field_task";
	
	//LAB_FIELD_SAMPLE_PROPERTY: campo propiedad de muestra
	private static final String LAB_FIELD_SAMPLE_PROPERTY = "LAB_field_sample_property";
	
	//LAB_FIELD_ANALYSYS_PARAMETER: campo par&aacute;metro del an&aacute;lisis(result)
	private static final String LAB_FIELD_ANALYSYS_PARAMETER = "LAB_field_analysys_parameter";
	
	//LAB_FIELD_COD_STATE_ANALYZER: campo estado analizador de la f&oacute;rmula
	private static final String LAB_FIELD_COD_STATE_ANALYZER = "LAB_field_cod_state_analyzer";
	
	//CLASIFICACI&Oacute;N de los Batch Process en funci&oacute;n del tipo
	public static String BATCH_PROP_VISIBLE = "visible";
	/**
	 * These batch property names are public but not final, unlike the period codes below, so any
	 * class can reassign them.
	 */
	public static String BATCH_PROP_DESCRIPTION = "description";
	public static String BATCH_PROP_CLASS_NAME = "className";
	public static String BATCH_PROP_COMMAND_LINE = "commandLine";

	//FLAGS (ACCIONES) de correlaci&oacute;n de una muestra
	//1 CONTRASTE
	private static final String LAB_ACC_ANALYSIS_CONTRAST = "LAB_acc_analysis_contrast";
	//2 REPETICI&Oacute;N
	private static final String LAB_ACC_ANALYSIS_REPEAT = "LAB_acc_analysis_repeat";
	//3 ORIGINARIO
	private static final String LAB_ACC_ANALYSIS_ORIGINAL = "LAB_acc_analysis_original";
	
	//Estados de las tareas relativas a los par&aacute;metros
	//LAB_STATE_TASK_PARAM_PENDING. Estado de la tarea Pendiente
	private static final String LAB_STATE_TASK_PARAM_PENDING = "LAB_state_task_param_pending";
	
	//LAB_STATE_TASK_PARAM_COMPLETED. Estado de la tarea Completado
	private static final String LAB_STATE_TASK_PARAM_COMPLETED = "LAB_state_task_param_completed";
	
	//LAB_STATE_TASK_PARAM_SEND. Estado de la tarea Enviado
	private static final String LAB_STATE_TASK_PARAM_SEND = "LAB_state_task_param_send";
	

	// Propiedades para utilizar en HUM_LAB (DT_MSG_BDI.COD_SOURCE_MSG)
	//LAB_SOURCE_TASK_CMB. Por defecto es el campo cmb
	private static final String LAB_SOURCE_TASK_CMB = "LAB_source_task_cmb";
	
	//LAB_SOURCE_TASK_MANUAL. Utilizado en caso de calculo manual
	private static final String LAB_SOURCE_TASK_MANUAL = "LAB_source_task_manual";
	
	// Propiedad para mandar a CMB_PLUS en el HUM_LAB (DT_MSG_BDI.COD_ACTION_MSG)
	private static final String LAB_ACTION_SEND_PARAM_CMB = "LAB_action_send_param_cmb";
	
	//Propiedad que activa la interfaz CMB2SAMPLE (env&iacute;o de par&aacute;metros)
	private static final String LAB_ACTIVA_INTERFACE_CMB_SEND_PARAM ="LAB_activa_interface_cmb_send_param";

	//Propiedades de A.B.M. (COD_ACTION)
	//Alta
	private static final String LAB_ALTA = "LAB_alta";
	//Modificacion
	private static final String LAB_MODIFICACION = "LAB_modificacion";
	//Baja
	private static final String LAB_BAJA = "LAB_baja";
	
	//Propiedad que activa la interfaz NOTIFICATION
	private static final String LAB_ACTIVATE_NOTIFICATION ="LAB_activate_notification";
	
	//LAB_FIELD_ACCION campo C&oacute;digo de acci&oacute;n del lgs
	private static final String LAB_FIELD_ACCION = "LAB_field_accion";
	
	//LAB_ERROR_EXIST_ANALYSIS_PROCESS Ya existe un bloque en proceso
	private static final String LAB_ERROR_EXIST_ANALYSIS_PROCESS = "LAB_error_exist_analysis_process";
	
	//LAB_FIELD_LOWER_LIMIT C&oacute;digo Inlab en la entity det_val_analyzer(limite inferior)
	private static final String LAB_FIELD_LOWER_LIMIT = "LAB_field_lower_limit";
	
	///LAB_FIELD_UPPER_LIMIT C&oacute;digo Inlab en la entity det_val_analyzer(limite superior)
	private static final String LAB_FIELD_UPPER_LIMIT = "LAB_field_upper_limit";
	
	//LAB_FIELD_TOLERANCE C&oacute;digo Inlab en la entity det_val_analyzer(l&iacute;mite de tolerancia)
	private static final String LAB_FIELD_TOLERANCE = "LAB_field_tolerance";
	
	//LAB_FIELD_CTE C&oacute;digo Inlab en la entity det_val_analyzer
	private static final String LAB_FIELD_CTE = "LAB_field_cte";
	
	//LAB_FIELD_INIT_DATE C&oacute;digo Inlab en la entity det_val_analyzer
	private static final String LAB_FIELD_INIT_DATE = "LAB_field_init_date";
	
	//LAB_FIELD_END_DATE C&oacute;digo Inlab en la entity det_val_analyzer
	private static final String LAB_FIELD_END_DATE = "LAB_field_end_date";
	
	//LAB_ACTIVE_LOAD_FILE_H: activar la importaci&oacute;n por carga de ficheros Humedad
	private static final String LAB_ACTIVE_LOAD_FILE_H = "LAB_active_load_file_h"; 
	
	//LAB_ACTIVE_ADQUISITION_PI: activar la adquisici&oacute;n del PI
	private static final String LAB_ACTIVE_ADQUISITION_PI = "LAB_active_adquisition_pi"; 
	
	//LAB_NUM_HOUR_ACQ_FTP: horas atr&aacute;s para recuperar datos del FTP
	private static final String LAB_NUM_HOUR_ACQ_FTP = "LAB_num_hour_acq_ftp"; 
	
	//LAB_COD_ASCII_SEPARATOR_FILE_FTP: c&oacute;digo ascisi para el separador del fichero de importaci&oacute;n (Nodo LAB)
	private static final String LAB_COD_ASCII_SEPARATOR_FILE_FTP = "LAB_cod_ascii_separator_file_ftp"; 
	
	//LAB_FIELD_PATTERN: campo para la importaci&oacute;n con el c&oacute;digo del patr&oacute;n
	private static final String LAB_FIELD_PATTERN = "LAB_field_pattern";
	
	//LAB_VERIFY_COUNT: caracterizaci&oacute;n de enviar datos a CMB cuando se actualiza un patr&oacute;n
	private static final String LAB_VERIFY_COUNT = "LAB_VERIFY_COUNT";
	
	//LAB_TIME_ADQ_PI: tiempo para que vuelte a leer PI
	private static final String LAB_TIME_ADQ_PI = "LAB_time_adq_pi";
	
	//LAB_TIME_SAME_BLOCK: tiempo para que cambie la tarea del bloque(Calculado-Consolidado)
	private static final String LAB_TIME_SAME_BLOCK = "LAB_time_same_block";
	
	//LAB_SEND_CMB_INSERT: acci&oacute;n enviar a CMB el alta de una muestan
	private static final String LAB_SEND_CMB_INSERT = "LAB_send_cmb_insert";
	
	//LAB_SEND_CMB_PARAMETERS: acci&oacute;n enviar a CMB el alta de los par&aacute;metros de una muestra
	private static final String LAB_SEND_CMB_PARAMETERS = "LAB_send_cmb_parameters";
	
	//LAB_SEND_CMB_CLOSE_TASK: acci&oacute;n enviar a CMB el cierre de una tarea
	private static final String LAB_SEND_CMB_CLOSE_TASK = "LAB_send_cmb_close_task";
	
	//LAB_SEND_CMB_ERROR: acci&oacute;n enviar a CMB el error en la atarea
	private static final String LAB_SEND_CMB_ERROR = "LAB_send_cmb_error";
	
	//LAB_SEND_CMB_REVIEW_TASK: acci&oacute;n enviar a CMB el review Task
	private static final String LAB_SEND_CMB_REVIEW_TASK = "LAB_send_cmb_review_task";
	
	//LAB_FIELD_DESCRIPTION_RANK: nombre del campo en la tabla DET_PATTERN_LABORATORY
	private static final String LAB_FIELD_DESCRIPTION_RANK = "LAB_field_description_rank";
	
	//LAB_FIELD_A1: nombre del campo en la tabla DET_PATTERN_LABORATORY
	private static final String LAB_FIELD_A1 = "LAB_field_A1";
	
	//LAB_FIELD_A2: nombre del campo en la tabla DET_PATTERN_LABORATORY
	private static final String LAB_FIELD_A2 = "LAB_field_A2";
	
	//LAB_FIELD_A3: nombre del campo en la tabla DET_PATTERN_LABORATORY
	private static final String LAB_FIELD_A3 = "LAB_field_A3";
	
	//LAB_FIELD_A4: nombre del campo en la tabla DET_PATTERN_LABORATORY
	private static final String LAB_FIELD_A4 = "LAB_field_A4";
	
	//LAB_FIELD_APPLY_K: nombre del campo en la tabla DET_PATTERN_LABORATORY
	private static final String LAB_FIELD_APPLY_K = "LAB_field_apply_k";
	
	//LAB_FIELD_ORDER: nombre del campo en la tabla DET_PATTERN_LABORATORY
	private static final String LAB_FIELD_ORDER = "LAB_field_order";
	
	//LAB_FIELD_PERIODICITY: nombre del campo en la tabla INL_PATTERN
	private static final String LAB_FIELD_PERIODICITY = "LAB_field_periodicity";
	
	//LAB_FIELD_COD_LINK_PATTERN: C&oacute;digo Inlab en la entity inl_pattern
	private static final String LAB_FIELD_COD_LINK_PATTERN = "LAB_field_cod_link_pattern";
	
	//LAB_FIELD_PROCESS: C&oacute;digo Inlab en la entity inl_pattern(descartar, desactiva, activa patr&oacute;n)
	private static final String LAB_FIELD_PROCESS = "LAB_field_process";
	
	//LAB_FIELD_HUMIDITY: C&oacute;digo Inlab en la entity det_analyzer_formula(humedad a la que responde la f&oacute;rmula)
	private static final String LAB_FIELD_HUMIDITY = "LAB_field_humidity";
	
	//LAB_FIELD_ACTIVE_ANALYZER: C&oacute;digo Inlab en la entity inl_analyzer(es posible desactivar el analyzer)
	private static final String LAB_FIELD_ACTIVE_ANALYZER = "LAB_field_active_analizer";
	
	//LAB_FIELD_MULTIPLYBY: C&oacute;digo Inlab en la entity inl_analyzer_billing() si va cambiar la f&oacute;rmula
	private static final String LAB_FIELD_MULTIPLYBY = "LAB_field_multiplyBy";
	
	//LAB_FIELD_FORMULA_DEC: C&oacute;digo Inlab en la entity inl_analyzer_billing(si se ha modificado la formula DEC de la tabla DET_ANALYZER_FORMULA)
	private static final String LAB_FIELD_FORMULA_DEC = "LAB_field_formula_dec";
	
	//LAB_FIELD_USER_PATTER: C&oacute;digo Inlab en la entity inl_analyzer_billing(si se ha modificado la formula DEC de la tabla DET_ANALYZER_FORMULA)
	private static final String LAB_FIELD_USER_PATTER = "LAB_field_user_patter";
	
	//LAB_FIELD_NULL: C&oacute;digo Inlab en la entity inl_analyzer_billing(Nulo en formula DEC)
	private static final String LAB_FIELD_NULL = "LAB_field_null";
	
	//LAB_FIELD_SAMPLE: C&oacute;digo Inlab en la entity inl_task(campo tipo muestra)
	private static final String LAB_FIELD_SAMPLE = "LAB_field_Sample";
	
	//LAB_FIELD_CLASS_ANALYZER: C&oacute;digo Inlab en la entity inl_analyzer_billing(Categoria analyzer)
	private static final String LAB_FIELD_CLASS_ANALYZER = "LAB_field_class_analyzer";
	
	//LAB_NUM_TASK_SEND_CMB: n&uacute;mero de tareas que se pueden enviar a la vez a CMB
	private static final String LAB_NUM_TASK_SEND_CMB = "LAB_NUM_TASK_SEND_CMB";

	//LAB_STATE_NEW_PARAM_PENDING: Estado pendiente de los par&aacute;metros nuevos a alta
	private static final String LAB_STATE_NEW_PARAM_PENDING = "LAB_state_new_param_pending";
	
	//LAB_STATE_NEW_PARAM_PROCESS: Estado Proceso de los par&aacute;metros nuevos a alta
	private static final String LAB_STATE_NEW_PARAM_PROCESS = "LAB_state_new_param_process";
	
	//LAB_STATE_NEW_PARAM_ERROR: Estado Error de los par&aacute;metros nuevos a alta
	private static final String LAB_STATE_NEW_PARAM_ERROR = "LAB_state_new_param_error";	
	
	//LAB_ACTIVATE_REL_TASKS_SAMPLES: Flag para activar la actualizaci&oacute;n de las tareas relativas a los par&aacute;metros, muestras...
	private static final String LAB_ACTIVATE_REL_TASKS_SAMPLES = "LAB_activate_Rel_Tasks_samples";	

	//LAB_ACTIVATE_REVIEW_NEW_PARAM_TASK: Flag para activar si aparece o no un bloque pda a REVISAR en las tareas relativas a los par&aacute;metros, muestras...
	private static final String LAB_ACTIVATE_REVIEW_NEW_PARAM_TASK = "LAB_activate_Review_New_Param_Task";	
	
	//LAB_CONSOLIDATE_FROM_EXPORT: Constante auxiliar del WActualitzaFormulesMostres para saber de
	//dond&caron; proviene la consolidacion: del manager normal o de la export real autom&aacute;tica (CenResultAnalyzerSyncImporWServiceContingencyBatch)
	private static final String LAB_CONSOLIDATE_FROM_EXPORT = "LAB_cons_from_export";

	//LAB_STATE_TASK_CLOSE_PENDING: Estado pendiente de las tareas de cierre recibidas de CMB
	private static final String LAB_STATE_TASK_CLOSE_PENDING = "LAB_task_state_pending";
	
	//LAB_ACTIVATE_CLOSE_TASK: Propiedad para activar o no el cierre de las tareas provenientes de CMB
	private static final String LAB_ACTIVATE_CLOSE_TASK = "LAB_activate_close_task";
	
	//LAB_TASK_STATE_CLOSE_PROCESS: Estado en proceso de las tareas de cierre recibidas de CMB
	private static final String LAB_TASK_STATE_CLOSE_PROCESS = "LAB_task_state_close_process";
	
	//LAB_TASK_STATE_CLOSE_ERROR: Estado error de las tareas de cierre recibidas de CMB
	private static final String LAB_TASK_STATE_CLOSE_ERROR = "LAB_task_state_close_error";
	
	//LAB_TASK_CLOSE_CMB: C&oacute;digo Task_Group proveniente del CMB
	private static final String LAB_TASK_CLOSE_CMB = "LAB_task_close_cmb";
	
	//LAB_PARAMETER_COAL_WEIGHT: Par&aacute;metro para saber el peso a partir de las toneladas
	private static final String LAB_PARAMETER_COAL_WEIGHT = "LAB_parameter_coal_weight";
	
	//LAB_PARAMETER_HUMIDITY_TOTAL: Par&aacute;metro para la humedad total
	private static final String LAB_PARAMETER_HUMIDITY_TOTAL = "LAB_parameter_humidity_total";

	// Constantes para el tratamiento de los periodos
	static public final String PERIOD_HOURLY = "HOR"; 
	/**
	 * Period codes are fixed three-letter literals in this class. Unlike the LAB_ keys, they are
	 * not read from the database.
	 */
	static public final String PERIOD_DAILY = "DIA";
	static public final String PERIOD_WEEKLY = "SEM"; 
	static public final String PERIOD_MONTHLY = "MEN";
	static public final String PERIOD_QUARTELY = "TRI";
	static public final String PERIOD_HALFYEARLY = "SMT";
	static public final String PERIOD_YEARLY = "ANU";
	
	//PATH_BATCH_PROCESS_LIST: Nodo de la clasificaci&oacute;n de las etiquetas para los Batch Process
	public static final String PATH_BATCH_PROCESS_LIST = "ocen.lab.batchProcessList"; 
	
	//sendParamConsolCMB Constante que sirve para saber si se deben verificar los par&aacute;metros antes de insertarlos
	private static final String LAB_sendParamConsolCMB = "LAB_sendParamConsolCMB";
	
	/**
	 * This key is read by sendTaskCMBauto; only "true", ignoring case, turns that flag on.
	 */
	private static final String LAB_sendTaskAutomatic = "LAB_sendTaskAutomatic";
	
	//closeTaskCMBFromConsolidate Constante que sirve para cerrar las tareas en modo manual o cerrado autom&aacute;tico
	private static final String LAB_closeTaskCMBFromConsolidate = "LAB_closeTaskCMBFromConsolidate";	
	
	/**
	 * The constructor resets the static cache that every caller shares. Each new instance
	 * therefore empties all loaded constants. Only getInstance and refreshHashTableValues can
	 * construct, because the constructor is private.
	 */
	private CenLabShared() {
		// CLASS_NAME is set on every construction. It is the owner name used for both
		// getConnection and freeConnection, so the value must be the same when a connection is
		// taken and when it is freed.
		CLASS_NAME = getClass().getName();
		// A new table replaces the old one rather than clearing it. Code still holding the old
		// table, such as a return value of getDataBaseCteValues, keeps seeing the stale entries.
		listOfCte = new Hashtable();
	}  
	
	/**
	 * Libera la conexi&oacute;n que se ha obtenido con los datos del m&oacute;dulo Bdi
	 * @param connBDI
	 */
	private static void freeBDIConnection(Connection connBDI) {
		try {
			// The commit ends the transaction used by the search before the connection returns to
			// the pool.
			connBDI.commit();                     
		} catch(SQLException eSQL) {
			Log.getInstance().trace("Error al confirmar la conexion BDI: " + eSQL.getMessage());
		} finally {
			try {
				// This rollback runs on every path before the connection is freed. After a
				// successful commit it has nothing left to undo.
				connBDI.rollback();
				// The connection is returned under DB_PROFILE_BDI and CLASS_NAME, the same profile
				// and owner it was taken with at line 610.
				Pool.getInstance().freeConnection(DB_PROFILE_BDI, CLASS_NAME, connBDI);
			} catch(SQLException eSQL) {
				Pool.getInstance().freeConnection(DB_PROFILE_BDI, CLASS_NAME, connBDI);
			}
		}
	}
		
	//Carga de BD el valor de la constante y lo guarda en la tabla de constantes
	static private Hashtable getDataBaseCteValues(String strKey) {
		CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();
		// Constants are always read through the BDI profile, never through DB or DB_PROFILE_LAB.
		// CLASS_NAME is passed as the owner name and must already be set. getCteValue ensures this
		// by calling getInstance first.
		Connection conn = Pool.getInstance().getConnection(DB_PROFILE_BDI, CLASS_NAME);		
		Vector vecElements = new Vector();	
		try{
			// las comillas simples se duplican para no romper el literal SQL
			vecElements = CenbdtGlobalCte.search(conn,"GLOBAL_CTE='"+strKey.replace("'", "''")+"'"+" AND MODULOS='LAB'",null);
			// Only the first matching row is used; any others are ignored. If the search yields no
			// rows, elementAt(0) throws ArrayIndexOutOfBoundsException. That exception is
			// unchecked, so the SQLException handler does not catch it. It reaches the caller
			// after the finally block has run.
			pCenbdtGlobalCte = (CenbdtGlobalCte) vecElements.elementAt(0);
			// A row whose value is null is never cached. Every later lookup of that key repeats
			// the query, and getCteValue returns null. The boolean getters then throw
			// NullPointerException on equalsIgnoreCase, and the numeric getters throw
			// NumberFormatException from the Long or Integer constructor.
			if (!pCenbdtGlobalCte.isNullValor()){
				// The entry is stored under the key the database row returns, but line 676 reads
				// it back under the caller's string. Both must match exactly, case and any padding
				// included. If they differ, containsKey in verifyExistCte stays false, every
				// lookup queries the database again, and getCteValue returns null.
				listOfCte.put(pCenbdtGlobalCte.getGlobalCte(),pCenbdtGlobalCte.getValor());
			}
		} catch(SQLException eSQL) {
			Log.getInstance().trace("Error al leer la constante " + strKey + ": " + eSQL.getMessage());
		}
		finally {
			// This runs on every exit, including the unchecked exception from elementAt. The
			// connection therefore goes back to the BDI pool even when the key has no row.
			freeBDIConnection(conn);
		}	
		// The whole shared cache is returned, not just the entry that was loaded. The only caller,
		// verifyExistCte, ignores the return value and relies on the put at line 617 as a side
		// effect.
		return listOfCte;
	}
	
	/** 
	* Borra todos los valores cargados en la clase creando de nuevo la instancia.
	* @return Permite devolver las entradas borradas. Si no se desea debe ignorar el valor de retorno.
	* @throw CenBusinessRuleException
	*/
	public static int refreshHashTableValues() throws CenBusinessRuleException {
		// This returns how many constants were cached before the reset. For example, if 12 keys
		// had been loaded, it returns 12. Values reload lazily, one key at a time, on the next
		// getCteValue for each key.
		int borrados = 0;
		// This is the first call before any getInstance. Nothing is cached yet, so the count stays
		// 0.
		if ( listOfCte == null ){
			 instance = new CenLabShared();
		}else {
		  borrados = listOfCte.size();
		  // Both branches build a new instance. The difference is only whether an old cache exists
		  // to count first.
		  instance = new CenLabShared();
		}
		  	
		return borrados;		
	}
	
	/**
	 * Obtiene la &uacute;nica instancia de la clase
	 * @return La &uacute;nica instancia de la clase
	 */
	static public CenLabShared getInstance() {
		// The instance is created lazily. refreshHashTableValues replaces it, so a caller holding
		// an older reference still sees the shared static cache, not anything tied to its own
		// instance.
		if ( instance == null )
			instance = new CenLabShared();
		return instance;
	}        

	
 	static private void verifyExistCte(String strKey)
	throws CenBusinessRuleException {
		// The check and the load are not one atomic step. Two threads asking for the same uncached
		// key can both query the database. The second put then replaces the first with the value
		// read by the second query.
		if (!listOfCte.containsKey(strKey))
		{
			// The return value is discarded; the loaded value is only visible through listOfCte.
			getDataBaseCteValues(strKey);
		}
			
	}
     
	/**
	 * Devuelve el valor de la constante correspondiente.<br>
	 * -strCte: C&oacute;digo identificador de la Constante
	 * @param strCte
	 * @return valor
	 * @throws CenBusinessRuleException
	 */
	static public String getCteValue(String strCte)
	throws CenBusinessRuleException{
		// This call must come before verifyExistCte. Until the first construction, listOfCte and
		// CLASS_NAME are both null. Without it, containsKey would throw NullPointerException and
		// the pool would receive a null owner name.
		getInstance();
		// A null strCte throws NullPointerException here, from Hashtable.containsKey, before any
		// database access happens.
		verifyExistCte(strCte);
		// This returns null when the key's row holds a null value, or when the returned key does
		// not match strCte exactly. Callers that parse the result do not check for null.
		return (String)listOfCte.get(strCte);
	}

	/***************************************************************
	 ********************** GETS DE CONSTANTES **********************
	 ***************************************************************/

	//LAB_STATE_AVANCE_ERROR: Define el estado del bloque una vez intentada la consolidaci&oacute;n 
	//pero con errores de alguna de las tareas creadas o anuladas
	public static String getStateAvanceError()
	throws CenBusinessRuleException {
		// Like every getter of this kind, this reads through getCteValue. A key with no row or a
		// null value behaves as described there, without a default.
		return getCteValue(LAB_STATE_AVAN_ERROR);
	}
	
	//LAB_STATE_AVANCE_PENDING Define el estado del bloque antes de consolidar, es decir, con todas 
	//las tareas creadas pero pendientes de consolidar.
	public static String getStateAvancePending()
	throws CenBusinessRuleException {
		return getCteValue(LAB_STATE_AVANCE_PENDING);
	}

	//LAB_STATE_AVANCE_RESULT_ANALYZER Define el estado del bloque una vez intentado el c&aacute;lculo
	//del resultado absoluto del bloque con todos los analyze asignados correctamente.
	public static String getStateAvanceResultAnalyzer()
	throws CenBusinessRuleException {
		return getCteValue(LAB_STATE_AVAN_RES_ANALYZER);
	}
	
	//LAB_STATE_AVANCE_RESULT_ANALYSIS	Define el estado del bloque una vez intentado el c&aacute;lculo del 
	//resultado de los an&aacute;lisis. Sin validar, LISTO PARA CONSOLIDAR.
	public static String getStateAvanceResultAnalysis()
	throws CenBusinessRuleException {
		return getCteValue(LAB_STATE_AVAN_RES_ANALYSIS);
	}
	
	//LAB_STATE_ANALYZER_PENDING: Define el estado inicial de los analyzer. Indica que todavia 
	//no est&aacute;n las f&oacute;rmulas correspondientes a dicho analizador.
	public static String getStateAnalyzerPending()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_ANALYZER_PENDING);
	}
	
	//LAB_STATE_ANALYZER_PROCESS Indica que un analyzer est&aacute; en proceso de actualizaci&oacute;n.
	public static String getStateAnalyzerProcess()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_ANALYZER_PROCESS);
	}
	
	//LAB_STATE_ANALYZER_DISCARD Indica que una formula debe ser descartada.
	public static String getStateAnalyzerDiscard()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_ANALYZER_DISCARD);
	}
	
	//LAB_RESULT_CORRECT: C&oacute;digo del Resultado del Analyze&caron; si ha sido bien (correcto)
	public static String getResultCorrect()
	throws CenBusinessRuleException{
		return getCteValue(LAB_RESULT_CORRECT);
	}
	
	//LAB_ERROR_ANALYZER_NO_EXIST C&oacute;digo Incidencia ANALYZER no existe tipo de Analizador
	public static String getErrorAnalyzerNoExist()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_ANALYZER_NO_EXIST);
	}
	
	//LAB_ERROR_ANALYZER_NO_FORMULA C&oacute;digo Incidencia ANALYZER no activo/existe
	public static String getErrorAnalyzerNoFormula()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_ANALYZER_NO_FORMULA);
	}
	
	//LAB_ERROR_FORMULA_INCOMPLETE C&oacute;digo Incidencia ANALYSYS no completo
	public static String getErrorFormulaIncomplete()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_FORMULA_INCOMPLETE);
	}
	//LAB_ERROR_TYPE_SAMPLE Diccionario Inlab. Error ya existe el Tipo de Muestra en el ingreso 
	public static String getErrorDataTypeSample()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_TYPE_SAMPLE);
	}
	
	//LAB_ERROR_PARAMETER Diccionario Inlab. Error ya existe el par&aacute;metro en el ingreso 
	public static String getErrorDataParameter()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_PARAMETER);
	}
	
	//LAB_ERROR_SEPARATOR Diccionario Inlab. Error separadores iguales
	public static String getErrorDataSeparator()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_SEPARATOR);
	}
	
	//LAB_ERROR_NO_TYPE_SAMPLE Diccionario Inlab. Error tipo de Muestra no existe
	public static String getErrorDataNoTypeSample()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_NO_TYPE_SAMPLE);
	}
	
	//LAB_ERROR_SEPARATOR_DECIMAL Diccionario Inlab. Error Separador Decimal
	public static String getErrorDataSeparatorDecimal()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_SEPARATOR_DECIMAL);
	}
	
	//LAB_ERROR_NOT_RESULT Diccionario Inlab. Error no existe patron en manual
	public static String getErrorDataNotResult()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_NOT_RESULT);
	}
	
	//LAB_DATA_TYPE_SAMPLE: Diccionario Inlab. Espec&iacute;fico Tipo muestra La linea con identificador 
	//es 1 pero es el tipo de muestra
	public static String getDataTypeSample()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_TYPE_SAMPLE);
	}
	
	//LAB_DATA_DAY: Diccionario Inlab. Espec&iacute;fico D&iacute;a Error formato del d&iacute;a
	public static String getDataDay()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_DAY);
	}
	
	//LAB_DATA_MOUNT: Diccionario Inlab. Espec&iacute;fco Mes=Error formato del mes
	public static String getDataMount()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_MOUNT);
	}
	
	//LAB_DATA_YEAR: Diccionario Inlab. Espec&iacute;fco A&ntilde;o Error formato del a&ntilde;o
	public static String getDataYear()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_YEAR);
	}
	
	//LAB_DATA_PROPERTY: Diccionario Inlab. Espec&iacute;fco. Formato Propiedad de Tipo de muestra
	public static String getDataProperty()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_PROPERTY);
	}
	
	//LAB_DATA_PARAM: Diccionario Inlab. Espec&iacute;fco. Formato Propiedad por defecto. 
	public static String getDataParam()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_PARAM);
	}
	
	//LAB_DATA_SEPARATOR_COLUMN: Diccionario Inlab. Espec&iacute;fco especificando que esperamos un c&oacute;digo Ascii
	public static String getDataSeparator()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_SEPARATOR_COLUMN);
	}
	
	//LAB_DATA_SET_PARAM: Diccionario Inlab. Espec&iacute;fco. Par&aacute;metro Conjunto00.
	public static String getDataSetParam()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_SET_PARAM);
	}
	
	//LAB_DATA_SEPARATOR_PARAM: Diccionario Inlab. Espec&iacute;fco. Separador de par&aacute;metros.
	public static String getDataSeparatorParam()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_SEPARATOR_PARAM);
	}
	
	//LAB_DATA_MASK_PARAM: Diccionario Inlab. Espec&iacute;fco. Mascara para importaci&oacute;n.
	public static String getDataMask()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_MASK_PARAM);
	}
	
	//LAB_DATA_CHAR_REPETITION: Diccionario Inlab. Espec&iacute;fco. Repetition Char for Beginning for Importaci&oacute;n.
	public static String getDataCharRepetition()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_CHAR_REPETITION);
	}
	
	//LAB_DATA_COD_ANALYSIS: Diccionario Inlab. Espec&iacute;fco. Especificar Identificador del an&aacute;lisis. 
	public static String getDataCodAnalysis()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_COD_ANALYSIS);
	}	
	
	//LAB_DATA_SEPARATOR_DECIMAL: Diccionario Inlab. Espec&iacute;fco. Especificar Separador decimal. 
	public static String getDataSepDecimal()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_SEPARATOR_DECIMAL);
	}
	
	//LAB_ERROR_NUMPARAM_NOCORRECT: Error,N&uacute;mero de parametros no correcto.
	public static String getErrorNumParamNoCorrect()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_NUMPARAM_NOCORRECT);
	}
	
	//LAB_DATA_DAY_ANALYSIS: Especificar D&iacute;a del A&ntilde;o. 
	public static String getDataDayAnalysis()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_DAY_ANALYSIS);
	}
	
	//LAB_DATA_MOUNT_ANALYSIS: Especificar Mes del An&oacute;. 
	public static String getDataMountAnalysis()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_MOUNT_ANALYSIS);
	}
	
	//LAB_DATA_YEAR_ANALYSIS: Especificar A&ntilde;o. 
	public static String getDataYearAnalysis()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_YEAR_ANALYSIS);
	}
	
	//LAB_DATA_PARAM_NULL. No son correctos los par&aacute;metros. 
	public static String getDataParamNull()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_PARAM_NULL);
	}
	
	//LAB_DATA_HOUR_ANALYSIS: Especificar Hora Testeo. 
	public static String getDataHourAnalysis()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_HOUR_ANALYSIS);
	}
	
	//LAB_DATA_MINUTE_ANALYSIS: Especificar Minutos Testeo.
	public static String getDataMinuteAnalysis()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_MINUTE_ANALYSIS);
	}
	
	//LAB_DATA_HOUR: Especificar Hora Testeo.
	public static String getDataHour()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_HOUR);
	}
	
	//LAB_DATA_MINUTE: Especificar Minutos Testeo.
	public static String getDataMinute()
	throws CenBusinessRuleException{
		return getCteValue(LAB_DATA_MINUTE);
	}
	
	//LAB_TYPE_SOURCE_CONSUM: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que 
	//la acci&oacute;n ha originado por un Bloque de Consumo.
	public static String getTypeSourceConsums()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_SOURCE_CONSUM);
	}
	
	//LAB_TYPE_SOURCE_ENTRY: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que la acci&oacute;n 
	//ha originado por un Bloque de Entrada Rudo.
	public static String getTypeSourceEntry()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_SOURCE_ENTRYS);
	}
	
	//LAB_TYPE_SOURCE_PATTER: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que la 
	//acci&oacute;n ha originado por un Patron
	public static String getTypeSourcePatter()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_SOURCE_PATTER);
	}
	
	//LAB_TYPE_SOURCE_OTHER: par&aacute;metro utilizado en hum_lab en DT_ACC para especificar que la 
	//acci&oacute;n ha originado por otro tipo bloque.
	public static String getTypeSourceOther()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_SOURCE_OTHER);
	}
	
	//LAB_STATE_TASK_PENDING. Estado de la tarea Pendiente.
	public static String getStateTaskPending()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_TASK_PENDING);
	}
	
	//LAB_STATE_TASK_COMPLETED. Estado de la tarea Completado.
	public static String getStateTaskCompleted()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_TASK_COMPLETED);
	}
	
	//LAB_STATE_TASK_SEND. Estado de la tarea Enviada.
	public static String getStateTaskSend()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_TASK_SEND);
	}
	
	//LAB_ACC_PROCESS. Acci&oacute;n  Realizado Proceso Estado An&aacute;lisis.
	public static String getAccProcess()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_PROCESS);
	}
	
	//LAB_ACC_VALIDATE. Acci&oacute;n  Validaci&oacute;n Estado An&aacute;lisis.
	public static String getAccValidate()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_VALIDATE);
	}
	
	//LAB_ACC_NO_VALIDATE. Acci&oacute;n  No Validaci&oacute;n Estado An&aacute;lisis.
	public static String getAccNoValidate()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_NO_VALIDATE);
	}
	
	//LAB_ACC_CONSOLIDATE. Acci&oacute;n  Consolidaci&oacute;n Estado An&aacute;lisis
	public static String getAccConsolidate()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_CONSOLIDATE);
	}
	
	//LAB_ACC_RECOVER. Acci&oacute;n  Recuperar Estado An&aacute;lisis.
	public static String getAccRecover()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_RECOVER);
	}
	
	//LAB_ACC_RECAL_PARAM. Acci&oacute;n  Importaci&oacute;n Recalculada
	public static String getAccRecalParam()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_RECAL_PARAM);
	}
	
	//LAB_ACC_DISCARD. Acci&oacute;n  Descartar Estado An&aacute;lisis
	public static String getAccDiscard()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_DISCARD);
	}
	
	//LAB_ERROR_GENERIC Error Importaci&oacute;n Fichero.
	public static String getErrorGeneric()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_GENERIC);
	}
	
	//SLEEP_TIME: Tiempo entre comprobaci&oacute;nes.
	public static String getSleepTime()
	throws CenBusinessRuleException{
		// The value is returned as text, and converting it to a number is left to the caller.
		return getCteValue(SLEEP_TIME);
	}
	
	//LAB_ERROR_NOT_PROP_TYPE_SAMPLE: No existe la propiedad indicada para el Tipo de muestra.
	public static String getErrorNotPropTypeSample()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_NOT_PROP_TYPE_SAMPLE);
	}
	
	//LAB_ERROR_NOT_PROP_VALUE: No existe la propiedad indicada para el par&aacute;metro.
	public static String getErrorNotPropValue()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_NOT_PROP_VALUE);
	}
	
	//LAB_ERROR_NOT_CODE_PROP: No existe el Cod propiedad + par&aacute;metro incorrecto.
	public static String getErrorNotCodePro()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_NOT_CODE_PROP);
	}
	
	//LAB_ERROR_NOT_PROP_ANALY: No existe an&aacute;lisis en el resultado.
	public static String getErrorNotPropAnaly()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_NOT_PROP_ANALY);
	}
	
	/**
	 * Devuelve el WorkManager para derivar los bloques a recalcular el resultado del analyzador.
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String getWorkManagerRecalcResultAnalyzer() throws CenBusinessRuleException {
		try {
			// The fallback to the default WorkManager runs only when the lookup throws
			// CenBusinessRuleException. If the stored value is null, this method returns null
			// instead, and the default is not used.
			return getCteValue(LAB_WORK_RECAL_RESULT_ANALYZER);
		} catch (CenBusinessRuleException e) {
			// The stack trace is printed before the trace message. Both happen on every fallback,
			// so a key that is always missing writes a stack trace on every call.
			e.printStackTrace();
			Log
					.getInstance()
					.trace(
							"No existe valor para la constante "
									+ LAB_WORK_RECAL_RESULT_ANALYZER
									+ ". Se tomará el WorkManager por defecto.");
			return CenBdiShared.getWorkManagerDefault();
		}
	}
	
	//LAB_NUM_SAMPLE_RECALC: n&uacute;mero de muestras que puede contener el recalculo autom&aacute;tico. 
	public static final long getNumSampleRecalc()
	throws CenBusinessRuleException{
		// The stored text must be a whole decimal number, for example "250" gives 250L. A decimal
		// point or surrounding spaces throw NumberFormatException, which is not a
		// CenBusinessRuleException.
		return new Long(getCteValue(LAB_NUM_SAMPLE_RECALC)).longValue();
	}
	
	//LAB_SLEEP_TIME_RECALC: tiempo de sleep entre tarea y tarea del recalculo autom&aacute;tico(en ms.). 
	public static String getSleepTimeRecalc()
	throws CenBusinessRuleException{
		// The value is returned as text in milliseconds, per the key's description. Parsing it is
		// left to the caller.
		return getCteValue(LAB_SLEEP_TIME_RECALC);
	}
	
	
	/**
	 * Devuelve el WorkManager utilizado para derivar los bloques para recalcular el resultado de
	 * los an&aacute;lisis.
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String getWorkManagerRecalcResultAnalysis() throws CenBusinessRuleException {
		try {
			// The same rule applies here: only CenBusinessRuleException selects the default
			// WorkManager, while a null value is returned unchanged.
			return getCteValue(LAB_WORK_RECAL_RESULT_ANALYSIS);
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
			Log
					.getInstance()
					.trace("No existe valor para la constante "
									+ LAB_WORK_RECAL_RESULT_ANALYSIS
									+ ". Se tomará el WorkManager por defecto.");
			return CenBdiShared.getWorkManagerDefault();
		}
	}
	
	/**
	 * Devuelve el WorkManager para enlazar datos de la m&aacute;quina central(an&aacute;lisis).
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String getWorkManagerRecalcResultAnalysisCentral() throws CenBusinessRuleException {
		try {
			// The same rule applies here: only CenBusinessRuleException selects the default
			// WorkManager, while a null value is returned unchanged.
			return getCteValue(LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS_CENTRAL);
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
			Log
					.getInstance()
					.trace("No existe valor para la constante "
									+ LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS_CENTRAL
									+ ". Se tomará el WorkManager por defecto.");
			return CenBdiShared.getWorkManagerDefault();
		}
	}
	
	//LAB_STATE_ANALYSIS_TEMP: Estado bloque Temportal (PdA) M&aacute;quina de Estados.  
	public static String getStateAnalysisTemp()
	throws CenBusinessRuleException{
		// This returns the stored state code as text; a null value is returned as null.
		return getCteValue(LAB_STATE_ANALYSIS_TEMP);
	}
	
	//LAB_STATE_ANALYSIS_INCOMPLETE: Estado bloque Temportal (PdA) M&aacute;quina de Estados.
	public static String getStateAnalysisIncomplete()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_ANALYSIS_INCOMPLETE);
	}
	
	//LAB_STATE_ANALYSIS_VALIDATED: Estado bloque Validado (PdA) M&aacute;quina de Estados.
	public static String getStateAnalysisValidate()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_ANALYSIS_VALIDATED);
	}
	
	//LAB_STATE_ANALYSIS_INVALID: Estado bloque Invalidado (PdA) M&aacute;quina de Estados.
	public static String getStateAnalysisInvalid()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_ANALYSIS_INVALID);
	}
	
	//LAB_STATE_ANALYSIS_CONSOLIDATED: Estado bloque Consolidado (PdA) M&aacute;quina de Estados.
	public static String getStateAnalysisConsolidated()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_ANALYSIS_CONSOLIDATED);
	}
	
	//LAB_CLASS_PARAM_ANALYSIS: Clase An&aacute;lisis, origen de los par&aacute;metros.
	public static String getClassParamAnalysis()
	throws CenBusinessRuleException{
		return getCteValue(LAB_CLASS_PARAM_ANALYSIS);
	}
	
	//LAB_CLASS_PARAM_CALC: Clase Par&aacute;metros calculados(destino).
	public static String getClassParamCalc()
	throws CenBusinessRuleException{
		return getCteValue(LAB_CLASS_PARAM_CALC);
	}
	
	//LAB_ACTIVATE_HISTORIC activo o no la traza historica para los resultados.
	 public static boolean getActivateHistoric() throws CenBusinessRuleException {
		// The initial true is always overwritten by the branch below, so it never becomes the
		// result.
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVATE_HISTORIC);
		// Only the text "true", in any letter case, turns the flag on. "1", "yes", " true" with a
		// leading space, or an empty string all give false. A null value throws
		// NullPointerException here.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
	
	//LAB_FIELD_DESCRIPCION: tabla inl_action campo
	public static long getFieldDescripcion()
	throws CenBusinessRuleException{
		// Field codes are stored as text and parsed as long, for example "12" gives 12L. Text like
		// "12.0" throws NumberFormatException, which is unchecked and passes through callers that
		// only expect CenBusinessRuleException.
		return new Long(getCteValue(LAB_FIELD_DESCRIPCION)).longValue();
	}
	
	//LAB_FIELD_TOLERANCIA: tabla inl_tolerance_parameter campo
	public static long getFieldTolerancia()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_TOLERANCIA)).longValue();
	}

	//LAB_FIELD_HUMEDAD: tabla inl_tolerance_parameter campo
	public static long getFieldHumedad()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_HUMEDAD)).longValue();
	}
	
	//LAB_FIELD_CONCENTRACION: tabla inl_tolerance_parameter campo
	public static long getFieldConcentracion()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_CONCENTRACION)).longValue();
	}
	
	//LAB_FIELD_LIMITE_INFERIOR: tabla inl_tolerance_parameter campo
	public static long getFieldLimiteInf()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_LIMITE_INFERIOR)).longValue();
	}
	
	//LAB_FIELD_LIMITE_SUPERIOR: tabla inl_tolerance_parameter campo
	public static long getFieldLimiteSup()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_LIMITE_SUPERIOR)).longValue();
	}
	
	//LAB_FIELD_DES_COMMET: tabla inl_tolerance_parameter campo
	public static long getFieldDesCommet()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_DES_COMMET)).longValue();
	}
	
	//LAB_FIELD_FEC_ACQ: tabla inl_tolerance_parameter campo
	public static long getFieldFecAcq()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_FEC_ACQ)).longValue();
	}
	
	//LAB_FIELD_FEC_EXP: tabla inl_tolerance_parameter campo
	public static long getFieldFecExp()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_FEC_EXP)).longValue();
	}
	
	//LAB_COD_SOURCE_TASK tarea manual: tabla inl_task 
	public static String getCodSourceTaskManual()
	throws CenBusinessRuleException{
		return getCteValue(LAB_COD_SOURCE_TASK_MANUAL);
	}
	
	//LAB_COD_SOURCE_TASK tarea automatica: tabla inl_task 
	public static String getCodSourceTaskCmb()
	throws CenBusinessRuleException{
		return getCteValue(LAB_COD_SOURCE_TASK_CMB);
	}
	
	//LAB_LINK_PATTERS_DESACTIVE tarea Act/Desc: tabla inl_link_pattern
	public static String getLinkPatternsDesactive()
	throws CenBusinessRuleException{
		return getCteValue(LAB_LINK_PATTERS_DESACTIVE);
	}
	
	//LAB_LINK_PATTERS_CONSECUTIVE tarea consecutive: tabla inl_link_pattern
	public static String getLinkPatternsConsecutive()
	throws CenBusinessRuleException{
		return getCteValue(LAB_LINK_PATTERS_CONSECUTIVE);
	}
	
	//LAB_LINK_PATTERS_OVEN tarea oven: tabla inl_link_pattern
	public static String getLinkPatternsOven()
	throws CenBusinessRuleException{
		return getCteValue(LAB_LINK_PATTERS_OVEN);
	}
	
	//LAB_TYPE_ALARM_TOLERANCE tipo de alarm: tabla inl_task
	public static String getTypeAlarmTolerance()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_ALARM_TOLERANCE);
	}
	
	//LAB_TYPE_ALARM_TRANCH tipo de alarm: tabla inl_task
	public static String getTypeAlarmTranch()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_ALARM_TRANCH);
	}
	
	//LAB_TYPE_ALARM_LIM_CMB tipo de alarm: tabla inl_task
	public static String getTypeAlarmLimCmb()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_ALARM_LIM_CMB);
	}
	
	//LAB_TYPE_ALARM_PATTERNS tipo de alarm: tabla inl_task
	public static String getTypeAlarmPatterns()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TYPE_ALARM_PATTERNS);
	}
	
	//LAB_ACC_BACK_STATE acci&oacute;n: tabla det_action
	public static String getAccBackState()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_BACK_STATE);
	}
	
	//LAB_FIELD_TYPE_SAMPLE t.muestra: tabla inl_task
	public static long getFieldTipoMuestra()
	throws CenBusinessRuleException{
		// The same parse rule as getFieldDescripcion applies: plain integer text only, and a null
		// value throws NumberFormatException.
		return new Long(getCteValue(LAB_FIELD_TYPE_SAMPLE)).longValue();
	}
	
	//LAB_FIELD_DATE_SAMPLE_TS f.toma: tabla inl_task
	public static long getFieldFechaToma()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_DATE_SAMPLE_TS)).longValue();
	}
	
	//LAB_FIELD_SECUENCIA sec.toma: tabla inl_task
	public static long getFieldSecuencia()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_SECUENCIA)).longValue();
	}
	
	//LAB_FIELD_REFERENCE ref.toma: tabla inl_task
	public static long getFieldReferencia()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_REFERENCE)).longValue();
	}
	
	//LAB_FIELD_COD_STATE_ANALYSYS estado analysis: tabla inl_task
	public static long getFieldEstado()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_COD_STATE_ANALYSYS)).longValue();
	}
	
	//LAB_FIELD_TASK tarea: tabla inl_task
	public static long getFieldTarea()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_TASK)).longValue();
	}
	
	//LAB_FIELD_SAMPLE_PROPERTY propiedad muestra: tabla det_samples
	public static long getFieldPropiedadMuestra()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_SAMPLE_PROPERTY)).longValue();
	}
	
	//LAB_FIELD_ANALYSYS_PARAMETER par&aacute;metro analysis: tabla det_parameters_sample
	public static long getFieldParametroAnalisis()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_ANALYSYS_PARAMETER)).longValue();
	}
	
	//LAB_ACC_ANALYSIS_CONTRAST: Flag contraste de la correlaci&oacute;n
	public static String getAccAnalysisContrast()
	throws CenBusinessRuleException{
		// This returns the correlation flag code as text, exactly as stored.
		return getCteValue(LAB_ACC_ANALYSIS_CONTRAST);
	}
	
	//LAB_ACC_ANALYSIS_REPEAT: Flag repetici&oacute;n de la correlaci&oacute;n
	public static String getAccAnalysisRepeat()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_ANALYSIS_REPEAT);
	}
	
	//LAB_ACC_ANALYSIS_ORIGINAL: Flag originario de la correlaci&oacute;n
	public static String getAccAnalysisOriginal()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACC_ANALYSIS_ORIGINAL);
	}
	
	//LAB_STATE_TASK_PARAM_PENDING. Estado de la tarea Pendiente.
	public static String getStateTaskParamPending()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_TASK_PARAM_PENDING);
	}
	
	//LAB_STATE_TASK_PARAM_COMPLETED. Estado de la tarea Completado.
	public static String getStateTaskParamCompleted()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_TASK_PARAM_COMPLETED);
	}
	
	//LAB_STATE_TASK_PARAM_SEND. Estado de la tarea Enviado.
	public static String getStateTaskParamSend()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_TASK_PARAM_SEND);
	}
	
	//LAB_SOURCE_TASK_CMB. Propiedad en HUM_LAB. Por defecto es el campo CMB.
	public static String getSourceTaskCmb()
	throws CenBusinessRuleException{
		// This returns the HUM_LAB source code as text, exactly as stored.
		return getCteValue(LAB_SOURCE_TASK_CMB);
	}
	
	//LAB_SOURCE_TASK_MANUAL. Propiedad en HUM_LAB. Utilizado en caso de c&aacute;lculo manual.
	public static String getSourceTaskManual()
	throws CenBusinessRuleException{
		return getCteValue(LAB_SOURCE_TASK_MANUAL);
	}
	
	//LAB_ACTION_SEND_PARAM_CMB. Propiedad en HUM_LAB. De env&iacute;o al CMB_PLUS.
	public static String getActionSendParamCMB()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ACTION_SEND_PARAM_CMB);
	}
	
	//LAB_ACTIVA_INTERFACE_CMB_SEND_PARAM: Constante que activa o no la interfaz de env&iacute;o al CMB de 
	//Par&aacute;metros.
	public static boolean activeInterfaceCMBSendParam()
	throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVA_INTERFACE_CMB_SEND_PARAM);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
	
	//LAB_ALTA. Valor de ABM.
	public static int alta()
	throws CenBusinessRuleException{
		// The text must be a decimal integer in int range, for example "1" gives 1. Text like
		// "1.0" or " 1" throws NumberFormatException.
		return new Integer(getCteValue(LAB_ALTA)).intValue();
	}
	
	//LAB_MODIFICACION. Valor de ABM.
	public static long modificacion()
	throws CenBusinessRuleException{
		// The return type is long, but the text is parsed as an Integer. A value such as
		// "2147483648" therefore throws NumberFormatException even though it would fit in a long.
		return new Integer(getCteValue(LAB_MODIFICACION)).intValue();
	}
			
	//LAB_BAJA. Valor de ABM.
	public static int baja()
	throws CenBusinessRuleException{
		// The same rule as alta applies: the value must be plain int text, and anything else
		// throws NumberFormatException.
		return new Integer(getCteValue(LAB_BAJA)).intValue();
	}	
	
	//LAB_ACTIVATE_NOTIFICATION. Constante que activa o no el Send de Notificaciones al PI.
	public static boolean activeNotification()
	throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVATE_NOTIFICATION);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
	
	//LAB_FIELD_ACCION: campo accion tabla lgs
	public static long getFieldAccion()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_ACCION)).longValue();
	}
	
	//LAB_ERROR_EXIST_ANALYSIS_PROCESS Diccionario Inlab.
	//Error ya existe un bloque de an&aacute;lisis en proceso.
	public static String getErrorExitProcBlock()
	throws CenBusinessRuleException{
		return getCteValue(LAB_ERROR_EXIST_ANALYSIS_PROCESS);
	}
	
	//LAB_FIELD_LOWER_LIMIT: campo lower_limit tabla det_val_analyze
	public static long getFieldLimInf()
	throws CenBusinessRuleException{
		// The same parse rule applies: plain integer text only, and a null value throws
		// NumberFormatException.
		return new Long(getCteValue(LAB_FIELD_LOWER_LIMIT)).longValue();
	}
	
	//LAB_FIELD_UPPER_LIMIT: campo upper_limit tabla det_val_analyze
	public static long getFieldLimSup()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_UPPER_LIMIT)).longValue();
	}
	
	//LAB_FIELD_TOLERANCE: campo tolerance tabla det_val_analyze
	public static long getFieldTolerance()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_TOLERANCE)).longValue();
	}
	
	//LAB_FIELD_CTE: campo cte tabla det_val_analyze
	public static long getFieldCte()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_CTE)).longValue();
	}
	
	//LAB_FIELD_INIT_DATE: campo init_date tabla det_val_analyze
	public static long getFieldInitDate()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_INIT_DATE)).longValue();
	}
	
	//LAB_FIELD_END_DATE: campo end_date tabla det_val_analyze
	public static long getFieldEndDate()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_END_DATE)).longValue();
	}
	
	//LAB_ACTIVE_LOAD_FILE_H. Valor activa la importaci&oacute;n por carga de ficheros.
	public static boolean activeLoadFileH()
	throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVE_LOAD_FILE_H);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}

	//LAB_ACTIVE_ADQUISITION_PI. Valor activa la importaci&oacute;n de datos por PI.
	public static boolean activeAdquisitionPI()
	throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVE_ADQUISITION_PI);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
		
	//LAB_NUM_HOUR_ACQ_FTP: horas atr&aacute;s para recuperar datos del FTP.
	public static long getNumHourAdqFtp()
	throws CenBusinessRuleException{
		// The number of hours is parsed as a long, for example "24" gives 24L. Any unit conversion
		// is left to the caller.
		return new Long(getCteValue(LAB_NUM_HOUR_ACQ_FTP)).longValue();
	}
	
	//LAB_COD_ASCII_SEPARATOR_FILE_FTP. C&oacute;digo ascisi para el separador del fichero de importaci&oacute;n (Nodo LAB).
	public static long getCodAsciiSepartorFileFfp()
	throws CenBusinessRuleException{
		// The separator is kept as a numeric code, for example "44" gives 44L. Turning it into a
		// character is left to the caller.
		return new Long(getCteValue(LAB_COD_ASCII_SEPARATOR_FILE_FTP)).longValue();
	}
	
	//LAB_FIELD_PATTERN: campo pattern tabla inl_task_pattern
	public static long getFieldPattern()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_PATTERN)).longValue();
	}
	
	//LAB_FIELD_COD_STATE_ANALYZER campo estado tabla inl_analyzer
	public static long getFieldEstadoanalyzer()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_COD_STATE_ANALYZER)).longValue();
	}

	
	/**
	 * Devuelve las acciones a consultar.
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String getLabVerifyCountAction() throws CenBusinessRuleException {
		// The value is returned exactly as stored; no parsing or splitting of the actions happens
		// here.
		return getCteValue(LAB_VERIFY_COUNT);
	}
    
	//LAB_TIME_ADQ_PI. Valor para el tiempo de adquisici&oacute;n del PI.
	public static long getTimeAdqPi()
	throws CenBusinessRuleException{
		// This is parsed as a long; the time unit is decided by the caller, not here.
		return new Long(getCteValue(LAB_TIME_ADQ_PI)).longValue();
	}
	
	//LAB_TIME_SAME_BLOCK. Valor para el tiempo para cambiar de tarea.
	public static long getTimeSameBlock()
	throws CenBusinessRuleException{
		// This is parsed as a long; the time unit is decided by the caller, not here.
		return new Long(getCteValue(LAB_TIME_SAME_BLOCK)).longValue();
	}
	
	//LAB_SEND_CMB_INSERT. Acci&oacute;n Enviar INSERTAR bloque al CMB.
	public static long getLabSendCmbInsert()
	throws CenBusinessRuleException{
		// This CMB action code is parsed as a long, unlike the ABM values, which are parsed as
		// Integer.
		return new Long(getCteValue(LAB_SEND_CMB_INSERT)).longValue();
	}
	
	//LAB_SEND_CMB_PARAMETERS. Acci&oacute;n Enviar Par&aacute;metros al CMB.
	public static long getLabSendCmbParameters()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_SEND_CMB_PARAMETERS)).longValue();
	}

	//LAB_SEND_CMB_CLOSE_TASK. Acci&oacute;n Enviar cerrar tarea al CMB.
	public static long getLabSendCmbCloseTask()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_SEND_CMB_CLOSE_TASK)).longValue();
	}

	//LAB_SEND_CMB_ERROR. Acci&oacute;n Enviar ERROR al CMB.
	public static long getLabSendCmbError()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_SEND_CMB_ERROR)).longValue();
	}	

	//LAB_SEND_CMB_REVIEW_TASK. Acci&oacute;n Enviar Review al CMB.
	public static long getLabSendCmbReviewTask()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_SEND_CMB_REVIEW_TASK)).longValue();
	}

	//LAB_FIELD_DESCRIPTION_RANK: campo del rango en la tabla DET_PATTERN_LABORATORY
	public static long getDescriptionRank()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_DESCRIPTION_RANK)).longValue();
	}

	//LAB_FIELD_A1: campo A1 en la tabla DET_PATTERN_LABORATORY
	public static long getA1()
	throws CenBusinessRuleException{
		// The same parse rule applies: plain integer text only, and a null value throws
		// NumberFormatException.
		return new Long(getCteValue(LAB_FIELD_A1)).longValue();
	}

	//LAB_FIELD_A2: campo A2 en la tabla DET_PATTERN_LABORATORY
	public static long getA2()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_A2)).longValue();
	}	

	//LAB_FIELD_A3: campo A3 en la tabla DET_PATTERN_LABORATORY
	public static long getA3()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_A3)).longValue();
	}

	//LAB_FIELD_A4: campo A4 en la tabla DET_PATTERN_LABORATORY
	public static long getA4()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_A4)).longValue();
	}
	
	//LAB_FIELD_APPLY_K: campo APPLY_K en la tabla DET_PATTERN_LABORATORY
	public static long getApplyK()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_APPLY_K)).longValue();
	}
	
	//LAB_FIELD_ORDER: campo order en la tabla DET_PATTERN_LABORATORY
	public static long getOrder()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_ORDER)).longValue();
	}
	
	//LAB_FIELD_PERIODICITY: campo periodicity en la tabla INL_PATTERN
	public static long getPeriodicity()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_PERIODICITY)).longValue();
	}

	//LAB_FIELD_COD_LINK_PATTERN: C&oacute;digo Inlab en la entity inl_pattern
	public static long getCodLinkPatterns()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_COD_LINK_PATTERN)).longValue();
	}
	
	//LAB_FIELD_PROCESS: C&oacute;digo Inlab en la entity inl_pattern(descartar, desactiva, activa patr&oacute;n)
	public static long getProcess()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_PROCESS)).longValue();
	}

	//LAB_FIELD_HUMIDITY: C&oacute;digo Inlab en la entity det_analyzer_formula(humedad a la que responde la f&oacute;rmula)
	public static long getHummidity()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_HUMIDITY)).longValue();
	}

	//LAB_FIELD_ACTIVE_ANALYZER: C&oacute;digo Inlab en la entity inl_analyzer(es posible desactivar el analyzer)
	public static long getFieldActiveAnalyzer()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_ACTIVE_ANALYZER)).longValue();
	}

	//LAB_FIELD_MULTIPLYBY: C&oacute;digo Inlab en la entity inl_analyzer_billing() si va cambiar la f&oacute;rmula
	public static long getFieldMultiplyBy()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_MULTIPLYBY)).longValue();
	}
	
	//LAB_FIELD_FORMULA_DEC: C&oacute;digo Inlab en la entity inl_analyzer_billing(si se modifica formula DEC no usar subparadores)
	public static long getFieldFormulaDec()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_FORMULA_DEC)).longValue();
	}
	
	//LAB_FIELD_USER_PATTER: C&oacute;digo Inlab en la entity inl_analyzer_billing(si se ha modificado la formula DEC de la tabla DET_ANALYZER_FORMULA)
	public static long getFieldVigentePatter()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_USER_PATTER)).longValue();
	}

	//LAB_FIELD_NULL: C&oacute;digo Inlab en la entity inl_analyzer_billing(Nulo en formula DEC)
	public static String getFieldNull()
	throws CenBusinessRuleException{
		// Unlike the neighbouring field getters, this value is returned as text without parsing.
		// Any stored string passes through unchanged, and null is returned when the value is null.
		return getCteValue(LAB_FIELD_NULL);
	}
	
	//LAB_FIELD_SAMPLE: C&oacute;digo Inlab en la entity inl_task(campo tipo muestra)
	public static long getFieldSample()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_SAMPLE)).longValue();
	}

	//LAB_FIELD_CLASS_ANALYZER: C&oacute;digo Inlab en la entity inl_analyzer_billing(Categoria analyzer)
	public static long getCodClassAnalyzer()
	throws CenBusinessRuleException{
		return new Long(getCteValue(LAB_FIELD_CLASS_ANALYZER)).longValue();
	}
	
	//LAB_NUM_TASK_SEND_CMB: n&uacute;mero de tareas que se pueden enviar a la vez a CMB
	public static int getNumTaskSendCmb()
	throws CenBusinessRuleException{
		// The value is parsed as a long and then narrowed to an int, which keeps only the low 32
		// bits. For example, "4294967301" parses to 4294967301L and becomes 5. Values up to the
		// int limit pass unchanged.
		return new Long(getCteValue(LAB_NUM_TASK_SEND_CMB)).intValue();
	}

	//LAB_STATE_NEW_PARAM_PENDING: Estado de los Par&aacute;metros nuevos a alta. 
	public static String getStateNewParamPending()
	throws CenBusinessRuleException{
		// This returns the state code as text, exactly as stored; a null value is returned as
		// null.
		return getCteValue(LAB_STATE_NEW_PARAM_PENDING);
	}
	
	//LAB_STATE_NEW_PARAM_PROCESS: Estado de los Par&aacute;metros nuevos a alta.
	public static String getStateNewParamProcess()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_NEW_PARAM_PROCESS);
	}
	
	//LAB_STATE_NEW_PARAM_ERROR: Estado de los Par&aacute;metros nuevos a alta.
	public static String getStateNewParamError()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_NEW_PARAM_ERROR);
	}
	
	//LAB_ACTIVATE_REL_TASKS_SAMPLES. Constante que activa o no el proceso de actualizaci&oacute;n
	//de las tareas relativas al alta de muestras, par&aacute;metros..
	public static boolean activeRelTaskSample()
	throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVATE_REL_TASKS_SAMPLES);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}

	//LAB_ACTIVATE_REVIEW_NEW_PARAM_TASK. Constante que activa o no los bloques pda a anular y postValidar 
	//en las tareas relativas al alta de muestras, par&aacute;metros..
	public static boolean activeReviewNewParamTask()
	throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVATE_REVIEW_NEW_PARAM_TASK);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
	
	//LAB_CONSOLIDATE_FROM_EXPORT. Constante para saber de d&oacute;nde proviene la consolidaci&oacute;n.
	public static String getConsolidateFromExport()
	throws CenBusinessRuleException{
		// The value is returned as text. Comparing it with the origin of a consolidation is done
		// by the caller.
		return getCteValue(LAB_CONSOLIDATE_FROM_EXPORT);
	}

	//LAB_STATE_TASK_CLOSE_PENDING: Estado de las tareas de cierre recibidas de CMB
	public static String getStateTaskClosePending()
	throws CenBusinessRuleException{
		return getCteValue(LAB_STATE_TASK_CLOSE_PENDING);
	}
	
	//LAB_ACTIVATE_CLOSE_TASK. Constante que activa o no el cierre de las tareas provenientes de CMB
	public static boolean activeCloseTask()
	throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_ACTIVATE_CLOSE_TASK);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
	
	//LAB_TASK_STATE_CLOSE_PROCESS. Estado de la tarea en PROCESO
	public static String getStateTaskCloseProcess()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TASK_STATE_CLOSE_PROCESS);
	}

	//LAB_TASK_STATE_CLOSE_ERROR. Estado de la tarea en ERROR
	public static String getStateTaskCloseError()
	throws CenBusinessRuleException{
		return getCteValue(LAB_TASK_STATE_CLOSE_ERROR);
	}

	//LAB_TASK_CLOSE_CMB. C&oacute;digo TaskGroup proveniente de CMB
	public static String getTaskCloseCmb()
	throws CenBusinessRuleException{
		// This returns the TaskGroup code as text, exactly as stored.
		return getCteValue(LAB_TASK_CLOSE_CMB);
	}
	
	//LAB_PARAMETER_COAL_WEIGHT. C&oacute;digo del par&aacute;metro Weight coal de la tabla det_parameter.
	public static String getParameterIdCoalWeight()
	throws CenBusinessRuleException{
		// The coal weight parameter is returned as text, while getTotalHumidityParam below parses
		// its value as a long. Callers must not treat the two alike.
		return getCteValue(LAB_PARAMETER_COAL_WEIGHT);
	}
	
	//LAB_PARAMETER_HUMIDITY_TOTAL. C&oacute;digo del par&aacute;metro Humedad total.
	public static long getTotalHumidityParam()
	throws CenBusinessRuleException{
		// The value must be plain integer text, for example "7" gives 7L.
		return new Long(getCteValue(LAB_PARAMETER_HUMIDITY_TOTAL)).longValue();
	}
	
	//sendParamConsolCMB Constante que activa o no la verificaci&oacute;n de env&iacute;o de par&aacute;metros
	// al insertar un resultado. 
	public static boolean sendParamConsolCMB() throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_sendParamConsolCMB);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
	
	//sendTaskCMBauto Constante que activa o no el env&iacute;o de las tareas autom&aacute;ticas de CMB
	public static boolean sendTaskCMBauto() throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_sendTaskAutomatic);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}	

	//closeTaskCMBFromConsolidate Constante que activa o no el cierre de tareas en CMB desde Consolidate
	public static boolean closeTaskCMBFromConsolidate() throws CenBusinessRuleException{
		boolean active = true;
		String sActive = getCteValue(LAB_closeTaskCMBFromConsolidate);
		// The same rule applies: only "true", ignoring case, gives true, and a null value throws
		// NullPointerException.
		if ( sActive.equalsIgnoreCase("true") )
			active = true;
		else
			active = false;
		return active;
	}
}
