package com.cydenex.ocen.man.common.domain;
import java.util.Hashtable;

public final class CenManShared {

  /**
   * Hashtable synchronizes every method and throws NullPointerException for a null key or value,
   * so every entry put here needs a non-null key and a non-null value.
   */
  private static Hashtable listOfCte; 
  
  
  /**
   * Public static final String fields set from literals are compile-time constants, so Java copies
   * their values into every class that reads them. A changed value here takes effect elsewhere
   * only after the classes that read it are recompiled too.
   */
  public static final String _DB_PROFILE_BDI = "dbcenbdi";
  public static final String DB = "dbcenman";
  
  
  /**
   * Static variables para obtener los mensajes de error definidos en los properties files.
   */ 
  
  public static final int ERROR_BUSSINES_CODE = -100;
  /**
   * The error code is the negative of the warning code, -100 against 100. Keep both non-zero and
   * of opposite sign so that neither can be read as the other.
   */
  public static final int WARN_BUSSINES_CODE = 100;
  
  /**
   * Both names share one base and differ only in the locale suffix. Renaming one without the other
   * breaks the locale pairing.
   */
  public static final String ERROR_MESSAGES_FILE_ES = "CenManResourceBundle_es.properties";
  public static final String ERROR_MESSAGES_FILE_EN = "CenManResourceBundle_en.properties";
  /**
   * In Java source each "\\" is one backslash, so this literal starts with two backslashes, the
   * Windows UNC form for a network share. It ends with one backslash, so a file name from the
   * constants above can be appended directly with no separator.
   */
  public static final String PATH_ERROR_MESSAGES_FILE = "\\\\fileserver.example\\Desarrollo\\OCEN\\desar\\Mantenimiento\\properties\\";
  	
  public static final String COMMON_ERROR_MESSAGES_FILE = "CenManResourceBundle_es.properties";
  /**
   * This path has the same text as the path above, and the common file name repeats the Spanish
   * file name. Both pairs therefore point at one file, and they keep doing so only if they are
   * edited together.
   */
  public static final String PATH_COMMON_ERROR_MESSAGES_FILE = "\\\\fileserver.example\\Desarrollo\\OCEN\\desar\\Mantenimiento\\properties\\";
  
  /**
   * This is the fully qualified base name for a ResourceBundle lookup. Its last part matches the
   * file names above: a bundle is searched for as the base name plus a locale suffix such as "_es"
   * or "_en", then ".properties".
   */
  public static final String MAN_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
  
  /**
   * Flag de instanciación.
   */
  public static final boolean _INSTANCIATED = false;

  	/**
	 * Estados
	 *
	 */
	public static final String PRP_STATE_EDITION = "E"; 
	public static final String PRP_STATE_IN_EFFECT = "V";
	/**
	 * State codes are one or two characters long, and "CL" and "CA" share their first letter. A
	 * state must be compared as the whole string; testing only the first character would make
	 * closed and cancelled look the same.
	 */
	public static final String PRP_STATE_CLOSED = "CL";
	public static final String PRP_STATE_CANCELLED = "CA";

	
	/** Nombre de los meses en español e inglés */

	private static final String ENERO_ES =  "MAN_ENERO_ES";
	/**
	 * Month keys come in _ES and _EN pairs, twelve of each. The key text is the field name with
	 * "MAN_" in front, and most keys below follow the same pattern.
	 */
	private static final String ENERO_EN =  "MAN_ENERO_EN";
	private static final String FEBRERO_ES = "MAN_FEBRERO_ES";
	private static final String FEBRERO_EN = "MAN_FEBRERO_EN";
	private static final String MARZO_ES = "MAN_MARZO_ES";
	private static final String MARZO_EN = "MAN_MARZO_EN";
	private static final String ABRIL_ES = "MAN_ABRIL_ES";
	private static final String ABRIL_EN = "MAN_ABRIL_EN";
	private static final String MAYO_ES = "MAN_MAYO_ES";
	private static final String MAYO_EN = "MAN_MAYO_EN";
	private static final String JUNIO_ES = "MAN_JUNIO_ES";
	private static final String JUNIO_EN = "MAN_JUNIO_EN";
	private static final String JULIO_ES = "MAN_JULIO_ES";
	private static final String JULIO_EN = "MAN_JULIO_EN";
	private static final String AGOSTO_ES = "MAN_AGOSTO_ES";
	private static final String AGOSTO_EN = "MAN_AGOSTO_EN";
	private static final String SEPTIEMBRE_ES = "MAN_SEPTIEMBRE_ES";
	private static final String SEPTIEMBRE_EN = "MAN_SEPTIEMBRE_EN";
	private static final String OCTUBRE_ES = "MAN_OCTUBRE_ES";
	private static final String OCTUBRE_EN = "MAN_OCTUBRE_EN";
	private static final String NOVIEMBRE_ES = "MAN_NOVIEMBRE_ES";
	private static final String NOVIEMBRE_EN = "MAN_NOVIEMBRE_EN";
	private static final String DICIEMBRE_ES = "MAN_DICIEMBRE_ES";
	private static final String DICIEMBRE_EN = "MAN_DICIEMBRE_EN";
	
	/** Valor del año y de los meses en formato numérico */

	private static final String EMP_ANIO_NUM = "MAN_EMP_ANIO_NUM";
	private static final String ENERO_NUM = "MAN_ENERO_NUM";
	private static final String FEBRERO_NUM = "MAN_FEBRERO_NUM";
	private static final String MARZO_NUM = "MAN_MARZO_NUM";
	private static final String ABRIL_NUM = "MAN_ABRIL_NUM";
	private static final String MAYO_NUM = "MAN_MAYO_NUM";
	private static final String JUNIO_NUM = "MAN_JUNIO_NUM";
	private static final String JULIO_NUM = "MAN_JULIO_NUM";
	private static final String AGOSTO_NUM = "MAN_AGOSTO_NUM";
	private static final String SEPTIEMBRE_NUM = "MAN_SEPTIEMBRE_NUM";
	private static final String OCTUBRE_NUM = "MAN_OCTUBRE_NUM";
	private static final String NOVIEMBRE_NUM = "MAN_NOVIEMBRE_NUM";
	private static final String DICIEMBRE_NUM = "MAN_DICIEMBRE_NUM";
	
	/**
	 * Valores y estados de EM
	 * 
	 */
	private static final String EM_EXTERNAL_SCOPE_OTHER_COST= "MAN_OTHER_external_value";
	/**
	 * These two keys break that pattern: they use "MAN_OTHER_" and a lowercase ending, so a search
	 * for the field name does not find their text.
	 */
	private static final String EM_INTERNAL_SCOPE_OTHER_COST= "MAN_OTHER_internal_value";
	
	private static final String EM_EXTERNAL_SCOPE_MATERIAL_COST= "MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST";
	private static final String EM_INTERNAL_SCOPE_MATERIAL_COST= "MAN_EM_INTERNAL_SCOPE_MATERIAL_COST";
	
	private static final String EM_EDITING_INTERNAL_DOCUMENT= "MAN_EM_EDITING_INTERNAL_DOCUMENT";
	private static final String EM_VIGOR_INTERNAL_DOCUMENT= "MAN_EM_VIGOR_INTERNAL_DOCUMENT";
	private static final String EM_EXPIRED_INTERNAL_DOCUMENT= "MAN_EM_EXPIRED_INTERNAL_DOCUMENT";
	
	private static final String EM_UP_PERSONAL_STATE= "MAN_EM_UP_PERSONAL_STATE";
	private static final String EM_EXTERNAL_PERSONAL_SCOPE= "MAN_EM_EXTERNAL_PERSONAL_SCOPE";
	
	/**
	 * Maintenance Action
	 * 
	 */
	
	//Tip actualizacion codes
	private static final String EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION= "MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION";
	private static final String EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION= "MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION";
	private static final String EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION= "MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION";
	
	private static final String EM_FIS_TIP_AGRUP= "MAN_EM_FIS_TIP_AGRUP";
	private static final String EM_FUNC_TIP_AGRUP= "MAN_EM_FUNC_TIP_AGRUP";
	
	private static final String EM_INACTIVE_STATE_MAINTENANCE_ACTION= "MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION";
	private static final String EM_ACTIVE_STATE_MAINTENANCE_ACTION= "MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION";
	/**
	 * The key spells MAINTENANCE in full, unlike the field name, so the string and not the name is
	 * what has to match elsewhere.
	 */
	private static final String EM_VERSION_STATE_MAINTENACE_ACTION= "MAN_EM_VERSION_STATE_MAINTENANCE_ACTION";
	
	private static final String EM_VERIFY_COUNT= "MAN_EM_VERIFY_COUNT";
	private static final String EM_VERIFY_COUNT_MAINTENANCE_ACTION= "MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION";
	private static final String EM_VERIFY_COUNT_PERSONAL= "MAN_EM_VERIFY_COUNT_PERSONAL";
	
	/** KEY_CODES for the mantenimiento_actions */
	private static final String _EM_KEY_CODE_DES = "MAN_EM_KEY_CODE_DES";
	
	private static final String EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION= "MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION";
	private static final String EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION= "MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION";

	/** Codes for the maintenance action records */
	//dias anio, mes, semana
	private static final String MAN_number_days_equivalent_year = "MAN_number_days_equivalent_year";
	private static final String MAN_number_days_equivalent_month = "MAN_number_days_equivalent_month";
	private static final String MAN_number_days_equivalent_week = "MAN_number_days_equivalent_week";
	//Tipos y códigos para el periodo
	private static final String MAN_type_und_periodo_year = "MAN_type_und_periodo_year";
	private static final String MAN_type_und_periodo_month = "MAN_type_und_periodo_month";
	private static final String MAN_type_und_periodo_week = "MAN_type_und_periodo_week";
	private static final String MAN_type_und_periodo_day = "MAN_type_und_periodo_day";
	//Codes por defecto
	private static final String MAN_others_code_dafault = "MAN_others_code_dafault";
	
	/** Codes for the maintenance action record */
	private static final String MAN_FIXES_maintenance_action_update_type_code  = "MAN_FIXES_maintenance_action_update_type_code";
	/**
	 * These update type keys are strings separate from the EM_*_TIP_ACTUALIZ keys above, so a code
	 * taken from one set never equals a code from the other.
	 */
	private static final String MAN_REPEAT_maintenance_action_update_type_code = "MAN_REPEAT_maintenance_action_update_type_code";
	private static final String MAN_VARIABLE_maintenance_action_update_type_code = "MAN_VARIABLE_maintenance_action_update_type_code";
	
	/** Estados de las PR*/
	private static final String MAN_REQUEST_ESTADO_ACEPT  = "MAN_REQUEST_ESTADO_ACEPT";
	private static final String MAN_REQUEST_ESTADO_DENEG  = "MAN_REQUEST_ESTADO_DENEG";
	private static final String MAN_REQUEST_ESTADO_SOLIC  = "MAN_REQUEST_ESTADO_SOLIC";	
	
	/** Estados de OT*/
	private static final String MAN_OT_ESTADO_CANC  = "MAN_OT_ESTADO_CANC";
	private static final String MAN_OT_ESTADO_CERR = "MAN_OT_ESTADO_CERR";
	private static final String MAN_OT_ESTADO_EJEC  = "MAN_OT_ESTADO_EJEC";
	private static final String MAN_OT_ESTADO_ESPERA  = "MAN_OT_ESTADO_ESPERA";	
	private static final String MAN_OT_ESTADO_PLANIF  = "MAN_OT_ESTADO_PLANIF";
	private static final String MAN_OT_ESTADO_REALI  = "MAN_OT_ESTADO_REALI";
	private static final String MAN_OT_ESTADO_SOLIC  = "MAN_OT_ESTADO_SOLIC";	
	
	/** Tipos de mantenimiento no programado y programado, con sus flags */
	private static final String MAN_AM_TIPO_MTO_NO_PROG  = "MAN_AM_TIPO_MTO_NO_PROG";
	private static final String MAN_AM_TIPO_MTO_PROG = "MAN_AM_TIPO_MTO_PROG";
	/**
	 * These two flag keys start with "FLG_MAN_" rather than "MAN_", unlike the keys around them.
	 */
	private static final String FLG_MAN_AM_TIPO_MTO_NO_PROG = "FLG_MAN_AM_TIPO_MTO_NO_PROG";
	private static final String FLG_MAN_AM_TIPO_MTO_PROG  = "FLG_MAN_AM_TIPO_MTO_PROG";
	
	/** Estados de las alarmas*/	
	private static final String MAN_RED_STATE_ALARMA  = "MAN_RED_STATE_ALARMA";
	private static final String MAN_YELLOW_STATE_ALARMA = "MAN_YELLOW_STATE_ALARMA";
	private static final String MAN_ALARM_GREEN_DESC = "MAN_ALARM_GREEN_DESC";
	private static final String MAN_ALARM_YELLOW_DESC = "MAN_ALARM_YELLOW_DESC";
	private static final String MAN_ALARM_RED_DESC = "MAN_ALARM_RED_DESC";
	private static final String MAN_PENDING_STATE_ALARMA  = "MAN_PENDING_STATE_ALARMA";
	private static final String MAN_CALCULATED_STATE_ALARMA = "MAN_CALCULATED_STATE_ALARMA";

	/** Estados de las OT de MAN*/
	private static final String MAN_ORDER_STATE_ALTA = "MAN_ORDER_STATE_ALTA";
	private static final String MAN_ORDER_STATE_FINALIZADO = "MAN_ORDER_STATE_FINALIZADO";
	private static final String MAN_ORDER_STATE_GARANTIA = "MAN_ORDER_STATE_GARANTIA";
	private static final String MAN_ORDER_STATE_VIGOR = "MAN_ORDER_STATE_VIGOR";

	/** Códigos de los estados de las revisions*/
	private static final String MAN_REVISION_STATE_APROB = "MAN_REVISION_STATE_APROB";
	private static final String MAN_REVISION_STATE_CERR = "MAN_REVISION_STATE_CERR";
	private static final String MAN_REVISION_STATE_EJEC = "MAN_REVISION_STATE_EJEC";
	private static final String MAN_REVISION_STATE_FIN = "MAN_REVISION_STATE_FIN";
	private static final String MAN_REVISION_STATE_PREVISTA = "MAN_REVISION_STATE_PREVISTA";	
	
	/** Estados de la estructura de la revisions*/
	private static final String MAN_REVISION_STATE_ESTRUCT_PREV = "MAN_REVISION_STATE_ESTRUCT_PREV";
	private static final String MAN_REVISION_STATE_ESTRUCT_EJEC = "MAN_REVISION_STATE_ESTRUCT_EJEC";
	private static final String MAN_REVISION_STATE_ESTRUCT_FINA = "MAN_REVISION_STATE_ESTRUCT_FINA";

	/** Estados de Evaluaciones de Operación*/
	private static final String MAN_EVALUATION_VIGOR = "MAN_EVALUATION_VIGOR";
	private static final String MAN_EVALUATION_VISADO = "MAN_EVALUATION_VISADO";

	private static final String MAN_EVALUATION_SATISFACT = "MAN_EVALUATION_SATISFACT";
	private static final String MAN_EVALUATION_NSATISFACT = "MAN_EVALUATION_NSATISFACT";
    
	/** Tipo de Presupuesto */
	private static final String MAN_BUDGET_TYPE_INVERSION = "MAN_BUDGET_TYPE_INVERSION";
	private static final String MAN_BUDGET_TYPE_GASTO = "MAN_BUDGET_TYPE_GASTO";

	/* Gestion de Parametros */
    private static final String MAN_ENABLED = "MAN_ENABLED";
    private static final String MAN_DISABLED = "MAN_DISABLED";
    private static final String MAN_CHANGE_LOG_IN_OT = "MAN_CHANGE_LOG_IN_OT";
    private static final String MAN_OT_LOADED_COST = "MAN_OT_LOADED_COST";
    
	/* Tipo Actuacion de OTs Auxiliares del mismo tipo que OT Principal */
    private static final String MAN_OTAUX_SAME_TYPE_OTMAIN = "MAN_OTAUX_SAME_TYPE_OTMAIN";

	/* Tipo Actuacion de OTs Auxiliares de Desglose de Datos */
    public static final String MAN_OTAUX_DATA_BREAKDOWN = "MAN_OTAUX_DATA_BREAKDOWN";

	/* Responsable para Procesos de Control de Estados de las OTs */
    private static final String MAN_ID_RESPONSABLE_OT_ESTADOS_BATCH = "MAN_ID_RESPONSABLE_OT_ESTADOS_BATCH";

	/* On-line o Batch al Cambiar Estado de una OT */
	private static final String PROCCESS_ONLINE = "MAN_PROCCESS_ONLINE";
	private static final String PROCCESS_BATCH = "MAN_PROCCESS_BATCH";

	/* Responsable de OTs: cualquier cambio de valores.*/
    private static final String RESPONSABLE_ANY_CHANGE_VALUE = "MAN_RESPONSABLE_ANY_CHANGE_VALUE";
    
	/* Responsable de OTs: cambio de estado.*/
    private static final String RESPONSABLE_STATE_CHANGE_VALUE = "MAN_RESPONSABLE_STATE_CHANGE_VALUE";
    
	/* Responsable de OTs: cambio de estado u OT cerrada.*/
    private static final String RESPONSABLE_STATE_AND_CLOSED_OT_CHANGE_VALUE = "MAN_RESPONSABLE_STATE_AND_CLOSED_OT_CHANGE_VALUE";

    /* Estados de las Revisiones.*/
    private static final String REV_STATE_APROVED = "MAN_REV_STATE_APROVED";
    /**
     * These MAN_REV_STATE_ keys are strings distinct from the MAN_REVISION_STATE_ keys above, not
     * aliases of them, so comparing a code from one set with the other never matches.
     */
    private static final String REV_STATE_CLOSED  = "MAN_REV_STATE_CLOSED";
    private static final String REV_STATE_INEXECUTION = "MAN_REV_STATE_INEXECUTION";
    private static final String REV_STATE_ENDED = "MAN_REV_STATE_ENDED";
    private static final String REV_STATE_PLANIFICATED = "MAN_REV_STATE_PLANIFICATED";

    private static final String REV_ELEMENT_STATE_CLOSED = "MAN_REV_ELEMENT_STATE_CLOSED";
    
    /* WORK ORDER GENERATION */
    private static final String INACTIVAR_AMS_BASIC_ACTIVITY = "MAN_INACTIVAR_AMS_BASIC_ACTIVITY";
    private static final String WO_GENERATION_BASIC_ACTIVITY_PERIODIC = "MAN_WO_GENERATION_BASIC_ACTIVITY_PERIODIC";
    private static final String WO_GENERATION_BASIC_ACTIVITY_MEDITION = "MAN_WO_GENERATION_BASIC_ACTIVITY_MEDITION";
    private static final String WO_GENERATION_BASIC_ACTIVITY_COUNTER = "MAN_WO_GENERATION_BASIC_ACTIVITY_COUNTER";
    private static final String WO_GENERATION_BASIC_ACTIVITY_CASE = "MAN_WO_GENERATION_BASIC_ACTIVITY_CASE";
    private static final String WO_GENERATION_BASIC_ACTIVITY_NON_AUTOM = "MAN_WO_GENERATION_BASIC_ACTIVITY_NON_AUTOM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_MEDITION_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_MEDITION_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_GUARANTEE_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_GUARANTEE_ALARM";
    /**
     * This constant is public, unlike its neighbours, so other classes can read it directly and
     * receive its value inlined at compile time.
     */
    public static final String WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_BREAKDOWN_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_BREAKDOWN_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_DEPEND_EQ_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_DEPEND_EQ_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_NEXT_DATE_GEN = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_NEXT_DATE_GEN";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_OT_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_OT_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_GENERAL_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_GENERAL_ALARM";
    
    /* Estados de las Tablas de Precios*/
    private static final String MAN_PRICES_TABLE_STATE_ALTA = "MAN_PRICES_TABLE_STATE_ALTA";
    private static final String MAN_PRICES_TABLE_STATE_BAJA = "MAN_PRICES_TABLE_STATE_BAJA";
    
    
    /** Códigos de flags físico/funcional, estados de elemento y resultados de inspección*/

	private static final String FLG_AM_PHYSFUNCT_PHYS = "MAN_FLG_AM_PHYSFUNCT_PHYS";
	private static final String FLG_AM_PHYSFUNCT_FUNCT = "MAN_FLG_AM_PHYSFUNCT_FUNCT";

	/**
	 * The leading underscore appears only in the field name; the key text starts with
	 * "MAN_ELEMENT_".
	 */
	private static final String _ELEMENT_STATE_PREV = "MAN_ELEMENT_STATE_PREV";
	private static final String _ELEMENT_STATE_EJEC = "MAN_ELEMENT_STATE_EJEC";
	private static final String _ELEMENT_STATE_FINA = "MAN_ELEMENT_STATE_FINA";

	private static final String ML_INSPECCION_COD_RESULTADO_SATISF = "MAN_ML_INSPECCION_COD_RESULTADO_SATISF";
	private static final String ML_INSPECCION_COD_RESULTADO_NSATISF = "MAN_ML_INSPECCION_COD_RESULTADO_NSATISF";
	
	/** Códigos relativos a Solicitudes de Repuesto*/

	private static final String RP_ELEMENT =  "MAN_RP_ELEMENT";
    private static final String RP_OT = "MAN_RP_OT";
    private static final String RP_PENDIENTE_SOLICITAR = "MAN_RP_PENDIENTE_SOLICITAR";
    private static final String RP_SOLICITADA = "MAN_RP_SOLICITADA";
    private static final String RP_RECIBIDA_CONTRATISTA  = "MAN_RP_RECIBIDA_CONTRATISTA";
    private static final String RP_OFERTADA_CONTRATISTA = "MAN_RP_OFERTADA_CONTRATISTA";
    private static final String RP_ADJUDICADA = "MAN_RP_ADJUDICADA";
    private static final String RP_DENEGADA = "MAN_RP_DENEGADA";
    
	/** Códigos relativos a Web*/

	private static final String WEB_NOT_USER = "MAN_WEB_NOT_USER";
	private static final String WEB_WRONG_PASS = "MAN_WEB_WRONG_PASS";
	
	/** Constantes relativas a Recambio Programado*/
	private static final String RPTO_ACTIVE =  "MAN_RPTO_ACTIVE";
	private static final String RPTO_INACTIVE =  "MAN_RPTO_INACTIVE";
	private static final String RPTO_STRING_ACTIVE = "MAN_RPTO_STRING_ACTIVE";
	private static final String RPTO_MOVEMENT_INSERT = "MAN_RPTO_MOVEMENT_INSERT";
	private static final String RPTO_MOVEMENT_UPDATE = "MAN_RPTO_MOVEMENT_UPDATE";

	private static CenManShared instance = null;
	private static String strCLASSNAME = null;

}
