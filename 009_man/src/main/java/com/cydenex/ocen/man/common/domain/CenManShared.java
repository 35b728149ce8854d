/*
 * Serves the MAN module's configuration constants, read on demand from the CenbdtGlobalCte table
 * through the dbcenbdi connection pool and kept in a static Hashtable. Each named getter passes a
 * fixed key to getCteValue. getCteValue makes sure the singleton exists, queries the table only
 * when the key is not cached yet, and returns the cached text. Typed getters then parse that text
 * with Integer, Long, Double or Boolean, or compare it with "1". The private constructor replaces
 * the cache with an empty table, so the first getInstance call and every refreshHashTableValues
 * call start caching from scratch. Each database lookup borrows one pooled connection and hands it
 * back through freeBDIConnection before returning.
 */
package com.cydenex.ocen.man.common.domain;
import java.util.Hashtable;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.db.Pool;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The class is final and its only constructor is private, so it is neither subclassed nor built
 * from outside; callers use the static members, which create the single instance themselves when
 * needed.
 */
public final class CenManShared {

  /**
   * Hashtable synchronizes every method and throws NullPointerException for a null key or value,
   * so every entry put here needs a non-null key and a non-null value.
   */
  // Hashtable with all the cte read in the DB
  private static Hashtable listOfCte; 
  
  
  /**
   * Holds the same text as the pool name that getDataBaseCteValues and freeBDIConnection pass to
   * Pool; those methods spell the name out as a literal instead of using this field.
   */
  public static final String _DB_PROFILE_BDI = "dbcenbdi";
  /**
   * A second pool profile name; the constant lookups in this class borrow their connections from
   * the dbcenbdi profile, not from this one.
   */
  public static final String DB = "dbcenman";
  
  
  /**
   * Static variables para obtener los mensajes de error definidos en los properties files.
   */ 
  
  public static final int ERROR_BUSSINES_CODE = -100;
  /**
   * Paired with ERROR_BUSSINES_CODE just above: the two codes have equal magnitude and opposite
   * sign, -100 and 100, so the sign alone separates an error from a warning.
   */
  public static final int WARN_BUSSINES_CODE = 100;
  
  /**
   * The Spanish and English file names differ only in the _es or _en locale suffix before
   * .properties, which is the naming scheme ResourceBundle uses to choose a locale variant.
   */
  public static final String ERROR_MESSAGES_FILE_ES = "CenManResourceBundle_es.properties";
  public static final String ERROR_MESSAGES_FILE_EN = "CenManResourceBundle_en.properties";
  /**
   * UNC directory prefix. Each doubled backslash in the source literal becomes one backslash at
   * run time, so the value begins with two backslashes and ends with a separator that a file name
   * can follow.
   */
  public static final String PATH_ERROR_MESSAGES_FILE = "\\\\fileserver.example\\Desarrollo\\OCEN\\desar\\Mantenimiento\\properties\\";
  	
  /**
   * Same file name as ERROR_MESSAGES_FILE_ES.
   */
  public static final String COMMON_ERROR_MESSAGES_FILE = "CenManResourceBundle_es.properties";
  /**
   * Same directory text as PATH_ERROR_MESSAGES_FILE.
   */
  public static final String PATH_COMMON_ERROR_MESSAGES_FILE = "\\\\fileserver.example\\Desarrollo\\OCEN\\desar\\Mantenimiento\\properties\\";
  
  /**
   * Fully qualified base name in dotted package form, which is the form ResourceBundle.getBundle
   * takes; it carries no locale suffix and no .properties extension.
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
	/**
	 * Unlike the MAN_ key names further down, these PRP_STATE values are the state codes
	 * themselves and are fixed at compile time. E is a single character, while CL and CA need two.
	 */
	public static final String PRP_STATE_IN_EFFECT = "V";
	public static final String PRP_STATE_CLOSED = "CL";
	public static final String PRP_STATE_CANCELLED = "CA";

	
	/** Nombre de los meses en español e inglés */

	private static final String ENERO_ES =  "MAN_ENERO_ES";
	/**
	 * Each month has an _ES key and an _EN key. These strings are GLOBAL_CTE names, and they match
	 * the literals that getEneroEs and its siblings pass to getCteValue, so each language is a
	 * separate row with its own cache entry.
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
	/**
	 * Last of the twelve pairs; the month getters further down repeat all 24 of these names as
	 * literals instead of using the fields.
	 */
	private static final String DICIEMBRE_ES = "MAN_DICIEMBRE_ES";
	private static final String DICIEMBRE_EN = "MAN_DICIEMBRE_EN";
	
	/** Valor del año y de los meses en formato numérico */

	private static final String EMP_ANIO_NUM = "MAN_EMP_ANIO_NUM";
	/**
	 * getEmpAnioNum and getEneroNum through getDiciembreNum read these keys and return the stored
	 * text without parsing it, despite the NUM suffix.
	 */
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
	 * The value keeps mixed case. The Hashtable compares keys with equals, so a getter must use
	 * exactly this spelling for its cached entry to be found again.
	 */
	private static final String EM_INTERNAL_SCOPE_OTHER_COST= "MAN_OTHER_internal_value";
	
	/**
	 * Each of these two material-cost keys is read by two getters: getEmExternalScopeMaterialCost
	 * and getManExternalScopeMaterial for the first, and their internal twins for the second. Each
	 * pair shares one cache entry.
	 */
	private static final String EM_EXTERNAL_SCOPE_MATERIAL_COST= "MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST";
	private static final String EM_INTERNAL_SCOPE_MATERIAL_COST= "MAN_EM_INTERNAL_SCOPE_MATERIAL_COST";
	
	/**
	 * Read as plain text by getManEditingInternalDocument, getManVigorInternalDocument and
	 * getManExpiredInternalDocument.
	 */
	private static final String EM_EDITING_INTERNAL_DOCUMENT= "MAN_EM_EDITING_INTERNAL_DOCUMENT";
	private static final String EM_VIGOR_INTERNAL_DOCUMENT= "MAN_EM_VIGOR_INTERNAL_DOCUMENT";
	private static final String EM_EXPIRED_INTERNAL_DOCUMENT= "MAN_EM_EXPIRED_INTERNAL_DOCUMENT";
	
	/**
	 * Read as text by getManUpPersonalState and getManExternalPersonalScope.
	 */
	private static final String EM_UP_PERSONAL_STATE= "MAN_EM_UP_PERSONAL_STATE";
	private static final String EM_EXTERNAL_PERSONAL_SCOPE= "MAN_EM_EXTERNAL_PERSONAL_SCOPE";
	
	/**
	 * Maintenance Action
	 * 
	 */
	
	//Tip actualizacion codes
	private static final String EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION= "MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION";
	/**
	 * The three update-type keys are read by getManFijaTipActualizMaintenanceAction,
	 * getManRepeticionTipActualizMaintenanceAction and getManVariableTipActualizMaintenanceAction,
	 * with no parsing.
	 */
	private static final String EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION= "MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION";
	private static final String EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION= "MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION";
	
	/**
	 * Read as text by getEmFisTipAgrup and getEmFuncTipAgrup.
	 */
	private static final String EM_FIS_TIP_AGRUP= "MAN_EM_FIS_TIP_AGRUP";
	private static final String EM_FUNC_TIP_AGRUP= "MAN_EM_FUNC_TIP_AGRUP";
	
	/**
	 * Each of these state keys is read by two getters, getEm... and getManEm..., which then return
	 * the same cached text.
	 */
	private static final String EM_INACTIVE_STATE_MAINTENANCE_ACTION= "MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION";
	private static final String EM_ACTIVE_STATE_MAINTENANCE_ACTION= "MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION";
	/**
	 * The field name spells MAINTENACE, but its value spells MAINTENANCE, and that value is the
	 * spelling the getters pass to getCteValue.
	 */
	private static final String EM_VERSION_STATE_MAINTENACE_ACTION= "MAN_EM_VERSION_STATE_MAINTENANCE_ACTION";
	
	/**
	 * The three verify-count keys are returned as text by getManVerifyCount and its two siblings;
	 * no numeric parsing happens in this class.
	 */
	private static final String EM_VERIFY_COUNT= "MAN_EM_VERIFY_COUNT";
	private static final String EM_VERIFY_COUNT_MAINTENANCE_ACTION= "MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION";
	private static final String EM_VERIFY_COUNT_PERSONAL= "MAN_EM_VERIFY_COUNT_PERSONAL";
	
	/** KEY_CODES for the mantenimiento_actions */
	private static final String _EM_KEY_CODE_DES = "MAN_EM_KEY_CODE_DES";
	
	/**
	 * The YES and NO flag keys are returned as strings and are not turned into booleans here.
	 */
	private static final String EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION= "MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION";
	private static final String EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION= "MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION";

	/** Codes for the maintenance action records */
	//dias anio, mes, semana
	private static final String MAN_number_days_equivalent_year = "MAN_number_days_equivalent_year";
	/**
	 * The three days-equivalent keys are parsed with Long.parseLong by
	 * getManNumerDaysEquivalentYear, Month and Week, so each row must hold a plain decimal
	 * integer.
	 */
	private static final String MAN_number_days_equivalent_month = "MAN_number_days_equivalent_month";
	private static final String MAN_number_days_equivalent_week = "MAN_number_days_equivalent_week";
	//Tipos y códigos para el periodo
	private static final String MAN_type_und_periodo_year = "MAN_type_und_periodo_year";
	/**
	 * The period-unit keys for year, month, week and day are read as text by the
	 * getManTypeUndPeriodo getters.
	 */
	private static final String MAN_type_und_periodo_month = "MAN_type_und_periodo_month";
	private static final String MAN_type_und_periodo_week = "MAN_type_und_periodo_week";
	private static final String MAN_type_und_periodo_day = "MAN_type_und_periodo_day";
	//Codes por defecto
	private static final String MAN_others_code_dafault = "MAN_others_code_dafault";
	
	/** Codes for the maintenance action record */
	private static final String MAN_FIXES_maintenance_action_update_type_code  = "MAN_FIXES_maintenance_action_update_type_code";
	/**
	 * These values use mixed case ("MAN_FIXES_maintenance_...") and are matched exactly by the
	 * getManFixes, getManRepeat and getManVariable update-type getters.
	 */
	private static final String MAN_REPEAT_maintenance_action_update_type_code = "MAN_REPEAT_maintenance_action_update_type_code";
	private static final String MAN_VARIABLE_maintenance_action_update_type_code = "MAN_VARIABLE_maintenance_action_update_type_code";
	
	/** Estados de las PR*/
	private static final String MAN_REQUEST_ESTADO_ACEPT  = "MAN_REQUEST_ESTADO_ACEPT";
	/**
	 * The request-state keys are read by getManReqStateAcept, getManReqStateDeneg and
	 * getManReqStateReq.
	 */
	private static final String MAN_REQUEST_ESTADO_DENEG  = "MAN_REQUEST_ESTADO_DENEG";
	private static final String MAN_REQUEST_ESTADO_SOLIC  = "MAN_REQUEST_ESTADO_SOLIC";	
	
	/** Estados de OT*/
	private static final String MAN_OT_ESTADO_CANC  = "MAN_OT_ESTADO_CANC";
	/**
	 * The seven OT state keys are read one each by getManOtEstadoCanc through getManOtEstadoSolic.
	 */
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
	 * The FLG keys are parsed with Boolean.valueOf by getManFlgTipoMtoNoProg and
	 * getManFlgTipoMtoProg. Only "true", in any letter case, yields true, so a stored "1" reads as
	 * false.
	 */
	private static final String FLG_MAN_AM_TIPO_MTO_NO_PROG = "FLG_MAN_AM_TIPO_MTO_NO_PROG";
	private static final String FLG_MAN_AM_TIPO_MTO_PROG  = "FLG_MAN_AM_TIPO_MTO_PROG";
	
	/** Estados de las alarmas*/	
	private static final String MAN_RED_STATE_ALARMA  = "MAN_RED_STATE_ALARMA";
	/**
	 * The alarm state and description keys are read as text by getRedStateAlarm,
	 * getYellowStateAlarm and the getAlarm...Desc getters.
	 */
	private static final String MAN_YELLOW_STATE_ALARMA = "MAN_YELLOW_STATE_ALARMA";
	private static final String MAN_ALARM_GREEN_DESC = "MAN_ALARM_GREEN_DESC";
	private static final String MAN_ALARM_YELLOW_DESC = "MAN_ALARM_YELLOW_DESC";
	private static final String MAN_ALARM_RED_DESC = "MAN_ALARM_RED_DESC";
	private static final String MAN_PENDING_STATE_ALARMA  = "MAN_PENDING_STATE_ALARMA";
	private static final String MAN_CALCULATED_STATE_ALARMA = "MAN_CALCULATED_STATE_ALARMA";

	/** Estados de las OT de MAN*/
	private static final String MAN_ORDER_STATE_ALTA = "MAN_ORDER_STATE_ALTA";
	/**
	 * The order-state keys are read by getManOrderStateAlta, getManOrderStateFinalizado,
	 * getManOrderState_Garantia and getManOrderStateVigor.
	 */
	private static final String MAN_ORDER_STATE_FINALIZADO = "MAN_ORDER_STATE_FINALIZADO";
	private static final String MAN_ORDER_STATE_GARANTIA = "MAN_ORDER_STATE_GARANTIA";
	private static final String MAN_ORDER_STATE_VIGOR = "MAN_ORDER_STATE_VIGOR";

	/** Códigos de los estados de las revisions*/
	private static final String MAN_REVISION_STATE_APROB = "MAN_REVISION_STATE_APROB";
	/**
	 * These MAN_REVISION_STATE_* keys are different strings from the MAN_REV_STATE_* keys further
	 * down, so the two groups are looked up and cached separately.
	 */
	private static final String MAN_REVISION_STATE_CERR = "MAN_REVISION_STATE_CERR";
	private static final String MAN_REVISION_STATE_EJEC = "MAN_REVISION_STATE_EJEC";
	private static final String MAN_REVISION_STATE_FIN = "MAN_REVISION_STATE_FIN";
	private static final String MAN_REVISION_STATE_PREVISTA = "MAN_REVISION_STATE_PREVISTA";	
	
	/** Estados de la estructura de la revisions*/
	private static final String MAN_REVISION_STATE_ESTRUCT_PREV = "MAN_REVISION_STATE_ESTRUCT_PREV";
	/**
	 * The structure-state keys are read by the getManRevisionStateEstruct getters.
	 */
	private static final String MAN_REVISION_STATE_ESTRUCT_EJEC = "MAN_REVISION_STATE_ESTRUCT_EJEC";
	private static final String MAN_REVISION_STATE_ESTRUCT_FINA = "MAN_REVISION_STATE_ESTRUCT_FINA";

	/** Estados de Evaluaciones de Operación*/
	private static final String MAN_EVALUATION_VIGOR = "MAN_EVALUATION_VIGOR";
	/**
	 * The evaluation keys are read as text by getManEvaluationVigor and getManEvaluationVisado.
	 */
	private static final String MAN_EVALUATION_VISADO = "MAN_EVALUATION_VISADO";

	/**
	 * The result keys are read by getManEvaluationSatisfact and getManEvaluationNsatisfact.
	 */
	private static final String MAN_EVALUATION_SATISFACT = "MAN_EVALUATION_SATISFACT";
	private static final String MAN_EVALUATION_NSATISFACT = "MAN_EVALUATION_NSATISFACT";
    
	/** Tipo de Presupuesto */
	private static final String MAN_BUDGET_TYPE_INVERSION = "MAN_BUDGET_TYPE_INVERSION";
	/**
	 * The budget-type keys are read as text by getManBudgetTypeInversion and
	 * getManBudgetTypeGasto.
	 */
	private static final String MAN_BUDGET_TYPE_GASTO = "MAN_BUDGET_TYPE_GASTO";

	/* Gestion de Parametros */
    private static final String MAN_ENABLED = "MAN_ENABLED";
    /**
     * getManEnabled and getManDisabled return the stored codes as text; this class does not
     * compare them.
     */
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
	/**
	 * getManProcessOnline and getManProcessBatch parse these two keys with Long.parseLong.
	 */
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
     * Read by getRevStateAproved and its siblings. The value spells APROVED with one P, and the
     * lookup uses that exact text.
     */
    private static final String REV_STATE_CLOSED  = "MAN_REV_STATE_CLOSED";
    private static final String REV_STATE_INEXECUTION = "MAN_REV_STATE_INEXECUTION";
    private static final String REV_STATE_ENDED = "MAN_REV_STATE_ENDED";
    private static final String REV_STATE_PLANIFICATED = "MAN_REV_STATE_PLANIFICATED";

    /**
     * Read by getRevElementStateClosed.
     */
    private static final String REV_ELEMENT_STATE_CLOSED = "MAN_REV_ELEMENT_STATE_CLOSED";
    
    /* WORK ORDER GENERATION */
    private static final String INACTIVAR_AMS_BASIC_ACTIVITY = "MAN_INACTIVAR_AMS_BASIC_ACTIVITY";
    /**
     * Every WO_GENERATION and INACTIVAR key in this group is parsed with Integer.valueOf by its
     * getter, so each row must hold a decimal integer that fits in an int.
     */
    private static final String WO_GENERATION_BASIC_ACTIVITY_PERIODIC = "MAN_WO_GENERATION_BASIC_ACTIVITY_PERIODIC";
    private static final String WO_GENERATION_BASIC_ACTIVITY_MEDITION = "MAN_WO_GENERATION_BASIC_ACTIVITY_MEDITION";
    private static final String WO_GENERATION_BASIC_ACTIVITY_COUNTER = "MAN_WO_GENERATION_BASIC_ACTIVITY_COUNTER";
    private static final String WO_GENERATION_BASIC_ACTIVITY_CASE = "MAN_WO_GENERATION_BASIC_ACTIVITY_CASE";
    private static final String WO_GENERATION_BASIC_ACTIVITY_NON_AUTOM = "MAN_WO_GENERATION_BASIC_ACTIVITY_NON_AUTOM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_MEDITION_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_MEDITION_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_GUARANTEE_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_GUARANTEE_ALARM";
    /**
     * This field is public while its neighbours are private, so other classes can name this key
     * directly, for example in calls to getCteValueWithOutException.
     */
    public static final String WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_BREAKDOWN_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_BREAKDOWN_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_DEPEND_EQ_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_DEPEND_EQ_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_NEXT_DATE_GEN = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_NEXT_DATE_GEN";
    private static final String WO_GENERATION_BASIC_ACTIVITY_END_OT_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_OT_ALARM";
    private static final String WO_GENERATION_BASIC_ACTIVITY_GENERAL_ALARM = "MAN_WO_GENERATION_BASIC_ACTIVITY_GENERAL_ALARM";
    
    /* Estados de las Tablas de Precios*/
    private static final String MAN_PRICES_TABLE_STATE_ALTA = "MAN_PRICES_TABLE_STATE_ALTA";
    /**
     * Read as text by getManPricesTableStateAlta and getManPricesTableStateBaja.
     */
    private static final String MAN_PRICES_TABLE_STATE_BAJA = "MAN_PRICES_TABLE_STATE_BAJA";
    
    
    /** Códigos de flags físico/funcional, estados de elemento y resultados de inspección*/

	private static final String FLG_AM_PHYSFUNCT_PHYS = "MAN_FLG_AM_PHYSFUNCT_PHYS";
	/**
	 * The two flag keys are parsed to int by getFlgAmPhysFunctPhys and getFlgAmPhysFunctFunct.
	 */
	private static final String FLG_AM_PHYSFUNCT_FUNCT = "MAN_FLG_AM_PHYSFUNCT_FUNCT";

	/**
	 * The element-state keys are read as text by getEmElementStatePrev, getEmElementStateEjec and
	 * getEmElementStateFina.
	 */
	private static final String _ELEMENT_STATE_PREV = "MAN_ELEMENT_STATE_PREV";
	private static final String _ELEMENT_STATE_EJEC = "MAN_ELEMENT_STATE_EJEC";
	private static final String _ELEMENT_STATE_FINA = "MAN_ELEMENT_STATE_FINA";

	/**
	 * The inspection-result keys are read by getMlInspeccionCodResultadoSatisf and
	 * getMlInspeccionCodResultadoNSatisf.
	 */
	private static final String ML_INSPECCION_COD_RESULTADO_SATISF = "MAN_ML_INSPECCION_COD_RESULTADO_SATISF";
	private static final String ML_INSPECCION_COD_RESULTADO_NSATISF = "MAN_ML_INSPECCION_COD_RESULTADO_NSATISF";
	
	/** Códigos relativos a Solicitudes de Repuesto*/

	private static final String RP_ELEMENT =  "MAN_RP_ELEMENT";
    /**
     * The RP_ keys are read as text by getRpElement, getRpOt and the getRp... state getters.
     */
    private static final String RP_OT = "MAN_RP_OT";
    private static final String RP_PENDIENTE_SOLICITAR = "MAN_RP_PENDIENTE_SOLICITAR";
    private static final String RP_SOLICITADA = "MAN_RP_SOLICITADA";
    private static final String RP_RECIBIDA_CONTRATISTA  = "MAN_RP_RECIBIDA_CONTRATISTA";
    private static final String RP_OFERTADA_CONTRATISTA = "MAN_RP_OFERTADA_CONTRATISTA";
    private static final String RP_ADJUDICADA = "MAN_RP_ADJUDICADA";
    private static final String RP_DENEGADA = "MAN_RP_DENEGADA";
    
	/** Códigos relativos a Web*/

	private static final String WEB_NOT_USER = "MAN_WEB_NOT_USER";
	/**
	 * getWebNotUser and getWebWrongPass parse these two keys to long with new Long.
	 */
	private static final String WEB_WRONG_PASS = "MAN_WEB_WRONG_PASS";
	
	/** Constantes relativas a Recambio Programado*/
	private static final String RPTO_ACTIVE =  "MAN_RPTO_ACTIVE";
	/**
	 * MAN_RPTO_ACTIVE and MAN_RPTO_INACTIVE are each read by two getters,
	 * getRptoStatusActive/getRptoActive and getRptoStatusNoActive/getRptoInActive, which share the
	 * cached text.
	 */
	private static final String RPTO_INACTIVE =  "MAN_RPTO_INACTIVE";
	private static final String RPTO_STRING_ACTIVE = "MAN_RPTO_STRING_ACTIVE";
	private static final String RPTO_MOVEMENT_INSERT = "MAN_RPTO_MOVEMENT_INSERT";
	private static final String RPTO_MOVEMENT_UPDATE = "MAN_RPTO_MOVEMENT_UPDATE";

	/**
	 * getInstance sets this on first use and refreshHashTableValues replaces it. Building it is
	 * what resets listOfCte; getCteValue calls getInstance only for that side effect and ignores
	 * the returned object.
	 */
	private static CenManShared instance = null;
	/**
	 * The constructor fills this with the class name, and every Pool call here passes it as the
	 * borrower label. getCteValue creates the instance before any pool call, so the label is set
	 * whenever a connection is requested.
	 */
	private static String strCLASSNAME = null;

    /*
     * Shared string constants used for interface codes, entity names, states and settings.
     */
    private static final String COD_INT_LMS_CLOSED_PLANNED_NOTE_BY_OT = "MAN_COD_INTERFASE_LMS_OCEN_MT_CLOSED_PLANNED_NOTE_BY_OT";
    /**
     * The LMS interface-code keys are read as text by the getCodInterfaseLms... getters.
     */
    private static final String COD_INT_LMS_GENERATION_PLANNED_NOTE = "MAN_COD_INTERFASE_LMS_OCEN_MT_GENERATION_PLANNED_NOTE";
    private static final String COD_INT_LMS_STOCKS_BY_POSITION_QUERY = "MAN_COD_INTERFASE_LMS_OCEN_MT_STOCKS_BY_POSITION_QUERY";
    /**
     * The SGA interface-code keys are returned as text; the batch-update key is read by
     * getCodInterfaseSgaMtBatchUpdateSpareParts, which passes this field.
     */
    private static final String COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY = "MAN_COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY";
    private static final String COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY = "MAN_COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY";
    private static final String COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS = "MAN_COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS";
    /**
     * Unlike the COD_ keys above, these two ID keys are parsed with new Integer by
     * getIdInterfaseSgaSuppliersQuery and getIdInterfaseSgaPricesAndStocksQuery.
     */
    private static final String ID_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY = "MAN_ID_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY";
    private static final String ID_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY = "MAN_ID_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY";
    /**
     * The movement-type keys are read as text by getTypeRptoImput, getTypeRptoDev and
     * getTypeRptoRev.
     */
    private static final String RPTO_TYPE_MOVEMENT_IMPUT = "MAN_RPTO_TYPE_MOVEMENT_IMPUT";
    private static final String RPTO_TYPE_MOVEMENT_DEV = "MAN_RPTO_TYPE_MOVEMENT_DEV";
    private static final String RPTO_TYPE_MOVEMENT_REV = "MAN_RPTO_TYPE_MOVEMENT_REV";
    /**
     * The description keys are returned unchanged by the getDescParte...InterfaseSgaDevolution
     * getters.
     */
    private static final String DESC_PARTE_DEV_INTERFASE_SGA = "MAN_DESC_PARTE_DEV_INTERFASE_SGA";
    private static final String DESC_PARTE_EXIT_INTERFASE_SGA = "MAN_DESC_PARTE_EXIT_INTERFASE_SGA";
    private static final String DESC_PARTE_REV_INTERFASE_SGA = "MAN_DESC_PARTE_REV_INTERFASE_SGA";
	/**
	 * Read as text by getValueCodeDatasSie.
	 */
	private final static String value_Code_Datas_Sie = "MAN_value_Code_Datas_Sie";
    /**
     * getServerCodeValue reads this key as text, and the next field is read the same way by
     * getInterfaseSga5Zesco.
     */
    private final static String _SERVER_CODE_VALUE = "MAN_server_interfase_sga_5";
    private final static String _INTERFASE_SGA_5_ZESCO = "MAN_interfase_sga_5_zesco";
    /**
     * The material-request state keys are read by getStateClosedMaterialRequest,
     * getStateModifyMaterialRequest and getStateNewMaterialRequest.
     */
    private final static String STATE_CLOSED_MATERIAL_REQUEST = "MAN_STATE_CLOSED_MATERIAL_REQUEST";
    private final static String STATE_MODIFY_MATERIAL_REQUEST = "MAN_STATE_MODIFY_MATERIAL_REQUEST";
    private final static String STATE_NEW_MATERIAL_REQUEST = "MAN_STATE_NEW_MATERIAL_REQUEST";
    /**
     * The three parameter keys here are read by getParameterValueMaterialRequest,
     * getParameterCallIpems and getParameterCallLmsSpmsLocation.
     */
    private final static String PARAMETER_VALUE_MATERIAL_REQUEST = "MAN_value_Request_Material";
    private final static String PARAMETER_VALUE_CALL_IPEMS = "MAN_value_call_ipems";
    private final static String PARAMETER_VALUE_CALL_LMS_SPMS_LOCATION = "MAN_value_call_ipems_location";
    /**
     * Read as text by getCodClaveCentral.
     */
    private final static String COD_CLAVE_CENTRAL = "MAN_COD_CLAVE_CENTRAL";
    /**
     * Read by getRegulationOnCode and getRegulationOffCode.
     */
    private final static String ML_REGULATION_CODE_ON = "MAN_ML_REGULATION_ON";
    private final static String ML_REGULATION_CODE_OFF = "MAN_ML_REGULATION_OFF";
    /**
     * Read as text by getGamasTypeDocument.
     */
    private static final String int_doc_GAMAS_document_type_code = "MAN_int_doc_GAMAS_document_type_code";
    /**
     * The OT type keys are read by getOtTypeAdm, getOtTypeTanAlz and getOtTypeUuOo.
     */
    private static final String ot_type_adm = "MAN_ot_type_adm";
    private static final String ot_type_tan_alz = "MAN_ot_type_tan_alz";
    private static final String ot_type_uu_oo = "MAN_ot_type_uu_oo";
    /**
     * Read by getOriginalImpression and getCopyImpression.
     */
    private static final String ORIGINAL_IMPRESSION = "MAN_original_impression";
    private static final String COPY_IMPRESSION = "MAN_copy_impression";
    /**
     * Each entity key is read as text by a get...Entity getter. Most values are "MAN_" plus a
     * short code, but the OT one is "MAN_entity_OT".
     */
    private static final String OFFER_ENTITY = "MAN_OFFER";
    private static final String AM_ENTITY = "MAN_AM";
    private static final String REGLAM_ENTITY = "MAN_REGLAM";
    private static final String REV_ENTITY = "MAN_REV";
    private static final String C_PREC_ENTITY = "MAN_C_PREC";
    private static final String CONTR_ENTITY = "MAN_CONTR";
    private static final String SOL_ENTITY = "MAN_SOL";
    private static final String OT_ENTITY = "MAN_entity_OT";
    private static final String REV_ELEM_ENTITY = "MAN_REV_ELEM";
    private static final String AGRUP_ENTITY = "MAN_AGRUP";
    private static final String REP_ENTITY = "MAN_REP";
    /**
     * Read by getGenerationOtMode.
     */
    private static final String GENERATION_OT_MODE = "MAN_GENERATION_OT_MODE";
    /**
     * Read as text by getMandatorySupervisorAm, not as a boolean.
     */
    private static final String MANDATORY_SUPERVISOR_AM = "MAN_mandatory_supervisor_am";
    /**
     * The OF interface-code keys are read as text by the getCodInterfaseOF... getters.
     */
    private static final String COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY";
    private static final String COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY";
    private static final String COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY";
    private static final String COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY";
    /**
     * The value spells acccount with three c's. getIsAccountInterfaseActivated passes that exact
     * text and parses the result through Integer.
     */
    private static final String IS_ACCOUNT_INTERFASE_ACTIVATED = "MAN_acccount_interface_activated";
    /**
     * The OT action keys are parsed to int with new Integer by getCodManValueOtActionCreate
     * through getCodManValueOtActionDelete.
     */
    private static final String COD_MAN_VALUE_OT_ACTION_CREATE = "MAN_value_OT_action_CREATE";
    private static final String COD_MAN_VALUE_OT_ACTION_MODIFY = "MAN_value_OT_action_MODIFY";
    private static final String COD_MAN_VALUE_OT_ACTION_CLOSE = "MAN_value_OT_action_CLOSE";
    private static final String COD_MAN_VALUE_OT_ACTION_CANCEL = "MAN_value_OT_action_CANCEL";
    private static final String COD_MAN_VALUE_OT_ACTION_DELETE = "MAN_value_OT_action_DELETE";
    /**
     * The entity value keys are parsed to int by the getCodManValueEntity... getters.
     */
    private static final String COD_MAN_VALUE_ENTITY_WORK_ORDER = "MAN_value_ENTITY_work_order";
    private static final String COD_MAN_VALUE_ENTITY_MAINTENANCE_ACTION = "MAN_value_ENTITY_maintenance_action";
    private static final String COD_MAN_VALUE_ENTITY_REQUEST = "MAN_value_ENTITY_request";
    /**
     * The expense and investment flag keys are returned as text.
     */
    private static final String COD_MAN_VALUE_EXPENSE_FLAG = "MAN_value_expense_flag";
    private static final String COD_MAN_VALUE_INVESTMENT_FLAG = "MAN_value_investment_flag";
    private static final String COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY";
    /**
     * The OPE interface-code keys are returned as text by getCodInterfaseManOpeDeletingWorkOrder
     * and getCodInterfaseManOpeModifyWorkOrder.
     */
    private static final String COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER = "MAN_COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER";
    private static final String COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER = "MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER";
    /**
     * getCodManValueParamOpeDeleteOtInterface parses this key through Integer and widens the
     * result to long.
     */
    private static final String COD_MAN_VALUE_PARAM_OPE_DELETE_OT_INTERFACE = "MAN_VALUE_CALL_OPE_INTERFACE_DELETE_OT";
    /**
     * The TMS, IMS and CEH interface keys are returned as text by their getCod... getters.
     */
    private static final String COD_INTERFASE_TMS_1 = "MAN_COD_INTERFASE_TMS_1";
    private static final String COD_GLOBAL_CTE_INTERFASE_IMS_1 = "MAN_value_call_iims";
    private static final String COD_INTERFASE_IMS_1 = "MAN_COD_INTERFASE_IMS_1";
    private static final String COD_INTERFASE_IMS_3 = "MAN_COD_INTERFASE_IMS_3";
    private static final String COD_GLOBAL_CTE_INTERFASE_CEH_1 = "MAN_COD_INTERFASE_CEH_1";
    private static final String MAN_OCEN_CODE_SYSTEM_EHORIZON = "MAN_COD_OCEN_EHORIZON";
    /**
     * The ID_TAB keys are returned as text by getIdTabForCenbdtVCategInt and
     * getIdTabForCenbdtVTipoHora.
     */
    private static final String MAN_ID_TAB_CENBDT_V_CATEG_INT = "MAN_ID_TAB_CENBDT_V_CATEG_INT";
    private static final String MAN_ID_TAB_CENBDT_V_TIPO_HORA = "MAN_ID_TAB_CENBDT_V_TIPO_HORA";
    private static final String MAN_AMBITO_TMS = "MAN_zesco_personnel";
    /**
     * getNumPhantomCharsInterfaces parses this key with new Integer.
     */
    private static final String NUM_PHANTOM_CHARS = "MAN_num_char_fantasma_interfaces";
    /**
     * getImsUserId parses this key through Integer before widening it to long.
     */
    private static final String IMS_USER_ID = "MAN_IMS_USER_ID";
    private static final String VALUE_SEND_MAIL_CHANGE_COMMENTS = "MAN_VALUE_SEND_MAIL_CHANGE_COMMENTS";
    /**
     * The simulator state keys are read as text by getStateSimulCreated through
     * getStateSimulModified.
     */
    private static final String MAN_STATE_SIMUL_CREATED = "MAN_STATE_SIMUL_CREATED";
    private static final String MAN_STATE_SIMUL_CALCULATED = "MAN_STATE_SIMUL_CALCULATED";
    private static final String MAN_STATE_SIMUL_UPDATED = "MAN_STATE_SIMUL_UPDATED";
    private static final String MAN_STATE_SIMUL_MODIFIED = "MAN_STATE_SIMUL_MODIFIED";
    /**
     * The value spells WORKIN without a G, and getParamWorkingHoursADay passes that exact text.
     */
    private static final String VALUE_WORKING_HOURS_A_DAY = "MAN_VALUE_WORKIN_HOURS_DAY";
    /**
     * The simulation type and relation keys are read as text by the getManSimulation... getters.
     */
    private static final String MAN_SIMULATION_TYPE_PM = "MAN_SIMULATION_TYPE_PM";
    private static final String MAN_SIMULATION_TYPE_WO = "MAN_SIMULATION_TYPE_WO";
    private static final String MAN_SIMULATION_RELATION_TYPE_HIER = "MAN_SIMULATION_RELATION_TYPE_HIER";
    private static final String MAN_SIMULATION_RELATION_TYPE_SEPAR = "MAN_SIMULATION_RELATION_TYPE_SEPAR";
    private static final String MAN_SIMULATION_RELATION_TYPE_ASSOC = "MAN_SIMULATION_RELATION_TYPE_ASSOC";
    /**
     * getManSleepTimeCalcProcess parses this key with Long.parseLong.
     */
    private static final String MAN_SLEEP_TIME_CALC_PROCESS = "MAN_SLEEP_TIME_CALC_PROCESS";
    /**
     * getManSimulationDefaultWorkingHours parses this key with Double.valueOf, so a fractional
     * value such as 7.5 is accepted.
     */
    private static final String MAN_DEFAULT_WORKING_HOURS = "MAN_SIMULATION_DEFAULT_WORKING_HOURS";
    private static final String MAN_SIMULATION_RELATION_TYPE_REL = "MAN_SIMULATION_RELATION_TYPE_REL";
    /**
     * The two commit-size keys are parsed to long with new Long by getManSimulationRegsCommit and
     * getManSimulationRegsCommitDelete.
     */
    private static final String MAN_SIMULATION_REGS_COMMIT = "MAN_SIMULATION_REGS_COMMIT";
    private static final String MAN_SIMULATION_REGS_COMMIT_DELETE = "MAN_SIMULATION_REGS_COMMIT_DELETE";
    /**
     * The enable keys here are returned as text by their getManEnable... and getManLoad...
     * getters; this class does not interpret them.
     */
    private static final String MAN_ENABLE_COPY_PL_START_DATE = "MAN_enable_copy_pl_start_date";
    private static final String MAN_ENABLE_ACT_INT_EBS = "MAN_enable_act_int_ebs";
    private static final String MAN_ENABLE_ONLINE_QUERY_DATA_SPARE_PARTS = "MAN_enable_online_query_data_spare_parts";
    private static final String MAN_LOAD_ASSET_ECONOMIC_INFO_EBS = "MAN_enable_manage_economic_data_assets_wo";
    private static final String MAN_LOAD_SEND_ECONOMIC_DATA_CLOSING_WO = "MAN_enable_send_economic_data_closing_wo";
    /**
     * The work-type keys are returned as text by getManWorkTypeCorrective,
     * getManWorkTypePreventive and getManWorkTypePredictive.
     */
    private static final String MAN_WORK_TYPE_CORRECTIVE = "MAN_value_corrective_type_work";
    private static final String MAN_WORK_TYPE_PREVENTIVE = "MAN_value_preventive_type_work";
    private static final String MAN_WORK_TYPE_PREDICTIVE = "MAN_value_predictive_type_work";
    /**
     * The field name says ALTA, but the value is MAN_value_prioridad1, and that value is what
     * getManCodPrioridad1 looks up.
     */
    private static final String MAN_PRIORIDAD_ALTA = "MAN_value_prioridad1";
    /**
     * getManContractorMainPower parses this key with Double.valueOf.
     */
    private static final String MAN_CONTRACTOR_MAINPOWER = "MAN_average_contractor_mainpower";
    private static final String MAN_enable_OT_AM_planned = "MAN_enable_OT_AM_planned";
    private static final String MAN_enable_sgi_integration = "MAN_enable_sgi_integration";
    /**
     * The default-code keys are read as text by the getCodeParam...Defecto getters and
     * getCodeSolicitanteDefecto.
     */
    private static final String MAN_code_param_tipo_trabajo_defecto = "MAN_code_param_tipo_trabajo_defecto";
    private static final String MAN_code_param_cond_op_defecto = "MAN_code_param_cond_op_defecto";
    private static final String MAN_code_param_prioridad_defecto = "MAN_code_param_prioridad_defecto";
    private static final String MAN_code_solicitante_defecto = "MAN_code_solicitante_defecto";
    private static final String MAN_tabla_defecto = "MAN_tabla_defecto";
    private static final String MAN_campo_defecto = "MAN_campo_defecto";
    /**
     * The incident request state keys are read by the getStateSolIncidencia... getters.
     */
    private static final String MAN_state_sol_incidencia_abierta = "MAN_state_sol_incidencia_abierta";
    private static final String MAN_state_sol_incidencia_cerrada = "MAN_state_sol_incidencia_cerrada";
    private static final String MAN_state_sol_incidencia_cancelada = "MAN_state_sol_incidencia_cancelada";
    /**
     * Read as text by getCodInterfaseOpenSgi12S and getCodInterfaseOpenSgi13S.
     */
    private static final String MAN_cod_interfase_open_sgi_12S = "MAN_cod_interfase_open_sgi_12S";
    private static final String MAN_cod_interfase_open_sgi_13S = "MAN_cod_interfase_open_sgi_13S";
    /**
     * The twelve descargo state keys match, one for one, the literals used by the
     * getStateDescargo... getters.
     */
    private static final String MAN_state_descargo_definido = "MAN_state_descargo_definido";
    private static final String MAN_state_descargo_solicitado = "MAN_state_descargo_solicitado";
    private static final String MAN_state_descargo_activado = "MAN_state_descargo_activado";
    private static final String MAN_state_descargo_noactivado = "MAN_state_descargo_noactivado";
    private static final String MAN_state_descargo_aplazado = "MAN_state_descargo_aplazado";
    private static final String MAN_state_descargo_explotacion = "MAN_state_descargo_explotacion";
    private static final String MAN_state_descargo_finalizado = "MAN_state_descargo_finalizado";
    private static final String MAN_state_descargo_aprobado = "MAN_state_descargo_aprobado";
    private static final String MAN_state_descargo_anulado = "MAN_state_descargo_anulado";
    private static final String MAN_state_descargo_rechazado = "MAN_state_descargo_rechazado";
    private static final String MAN_state_descargo_modificado = "MAN_state_descargo_modificado";
    private static final String MAN_state_descargo_editado = "MAN_state_descargo_editado";
    /**
     * The HIST keys are passed as fields by getManHistDescOT, getManHistCodFunOT,
     * getManHistPrioridadOT, getManHistTipoTbjoOT and, as a literal, by getManHistAgrupOT.
     */
    private static final String MAN_HIST_DESC_OT = "MAN_HIST_DESC_OT";
    private static final String MAN_HIST_COD_FUN_OT = "MAN_HIST_COD_FUN_OT";
    private static final String MAN_HIST_PRIORIDAD_OT = "MAN_HIST_PRIORIDAD_OT";
    private static final String MAN_HIST_TIPO_TBJO_OT = "MAN_HIST_TIPO_TBJO_OT";
    private static final String MAN_HIST_AGRUP_OT = "MAN_HIST_AGRUP_OT";
    /**
     * getManInterfazOcl1 passes this field, so the row read is MAN_interfaz_ocl_1.
     */
    private static final String MAN_INTERFAZ_OCL_1 = "MAN_interfaz_ocl_1";
    /**
     * The field name says ENABLE, but the value is MAN_SHOW_LOG_OCL, and getManEnableLogOcl passes
     * this field, so MAN_SHOW_LOG_OCL is the row it reads.
     */
    private static final String MAN_ENABLE_LOG_OCL = "MAN_SHOW_LOG_OCL";
    /**
     * getTamComentariosSgi returns this key as text and does not parse it to a size.
     */
    private static final String MAN_TAM_COMENTARIOS_SGI = "MAN_sgi_int_tam_comentarios";
    /**
     * getEnableEnvioOCL parses this key with Integer.valueOf.
     */
    private static final String MAN_ENVIO_COSTES_OT_OCL = "MAN_ENVIO_COSTES_OT_OCL";
    private static final String MAN_code_motivo_ot_revision = "MAN_code_motivo_ot_revision";
    private static final String MAN_enable_pages_soldadura = "MAN_enable_pages_soldadura";
    private static final String MAN_doc_Soldadura_personal = "MAN_DOC_SOLDADURA_PERSONAL";
    /**
     * getOtSoldEntity passes this field, so the row it reads is MAN_OT_SOL.
     */
    private static final String oTSoldadura = "MAN_OT_SOL";
    /**
     * getManHorasAntelacionReglamentos parses this key with Integer.valueOf.
     */
    private static final String MAN_horas_antelacion_reglamentos = "MAN_HORAS_ANTELACION_REGLAMENTOS";
    private static final String MAN_enable_state_real_ejec = "MAN_enable_state_real_ejec";
    private static final String MAN_code_int_query_stock_sap = "MAN_code_int_query_stock_sap";
    private static final String MAN_enable_interface_sap = "MAN_enable_interface_sap";
    /**
     * The three stock-query keys are passed as fields by getManCrIntConsStock and
     * getManCeIntConsStock; they are returned as text.
     */
    private static final String MAN_cf_int_cons_stock = "MAN_cf_int_cons_stock";
    private static final String MAN_cr_int_cons_stock = "MAN_cr_int_cons_stock";
    private static final String MAN_ce_int_cons_stock = "MAN_ce_int_cons_stock";
    /**
     * getNodeAbmMateriales parses this key to long with new Long.
     */
    private static final String MAN_node_abm_material = "MAN_node_abm_material";
    /**
     * getManModificacionMateriales reads this key, and getManNameFileModificacionMateriales reads
     * the name key two fields below.
     */
    private static final String MAN_code_int_abm_material = "MAN_code_int_abm_material";
    private static final String MAN_group_users_interface_SAP = "MAN_group_users_interface_SAP";
    private static final String MAN_name_int_abm_material = "MAN_name_int_abm_material";
    /**
     * getCodInterfaseManOpeCloseWorkOrder passes this field, whose value equals its name.
     */
    private static final String COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER = "MAN_COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER";
    /**
     * The PTCC state keys are not read by any getter shown here.
     */
    private static final String MAN_PTCC_ESTADO_ANULADO = "MAN_PTCC_ESTADO_ANULADO";
    private static final String MAN_PTCC_ESTADO_CERRADO = "MAN_PTCC_ESTADO_CERRADO";
    private static final String MAN_PTCC_ESTADO_BORRADOR = "MAN_PTCC_ESTADO_BORRADOR";
    /**
     * getCodManValueParamOpeCloseOtInterface returns this key as text, whereas its delete
     * counterpart parses its own key to long.
     */
    private static final String COD_MAN_VALUE_PARAM_OPE_CLOSE_OT_INTERFACE = "MAN_VALUE_CALL_OPE_INTERFACE_CLOSE_OT";
    /**
     * Passed as a field by getManCabAdaptadorConsStock.
     */
    private static final String MAN_CAB_ADAPTADOR_CONS_STOCK = "MAN_CAB_ADAPTADOR_CONS_STOCK";
    private static final String MAN_DESC_PARTE_DEV_PART_INT_SAP = "MAN_DESC_PARTE_DEV_PART_INT_SAP";
    private static final String MAN_NGS_COMPANY = "MAN_NGS_COMPANY";
    /**
     * getAddDateFileABMRpto passes this field, whose value equals its name.
     */
    private static final String MAN_ADD_DATE_FILE_ABMRPTO = "MAN_ADD_DATE_FILE_ABMRPTO";
    /**
     * The NOM fields hold MAN_CATEGORIA and MAN_TIPO_EQUIPO, which are the rows read by
     * getNomCategoria and getNomTipoEquipo.
     */
    private static final String MAN_CATEGORIA_NOM = "MAN_CATEGORIA";
    private static final String MAN_TIPO_EQUIPO_NOM = "MAN_TIPO_EQUIPO";
    /**
     * The inspection interface keys are passed as fields by getManCodInterfaseManOpeInsp1 and
     * getManCodInterfaseManOpeInsp2.
     */
    private static final String MAN_COD_INTERFASE_MAN_OPE_INSP1 = "MAN_COD_INTERFASE_MAN_OPE_INSP1";
    private static final String MAN_COD_INTERFASE_MAN_OPE_INSP2 = "MAN_COD_INTERFASE_MAN_OPE_INSP2";
    private static final String MAN_ENABLE_SAP_SEGAS_INT = "MAN_enable_sap_segas_int";
    /**
     * Passed as a field by getManNombreFichCostes.
     */
    private static final String MAN_NOMBRE_FICH_COSTES = "MAN_nombre_fich_costes";
    /**
     * getCodInterfaseSapClosedPlannedNoteByOt passes this field, so its row is
     * MAN_code_int_canc_vale; the creation counterpart below is used the same way.
     */
    private static final String MAN_CODE_INT_CANC_VALE = "MAN_code_int_canc_vale";
    private static final String MAN_CODE_INT_CREAC_VALE = "MAN_code_int_creac_vale";
    private static final String MAN_CODE_INT_CONS_STOCK = "MAN_code_int_cons_stock";
    /**
     * getCodInterfaseSapConsProv passes this field; the value is returned as text.
     */
    private static final String MAN_CODE_INT_CONS_PROV = "MAN_code_int_cons_prov";
    /**
     * getNumMaxProveed parses this key with Integer.valueOf.
     */
    private static final String MAN_NUM_MAX_PROVEED = "MAN_max_num_proveed";
    private static final String MAN_enable_sap_epsa_int = "MAN_enable_sap_epsa_int";
    /**
     * The peticiones state keys are passed as fields by getStatePeticionesEnviadas,
     * getStatePeticionesConfirmReserva and getStatePeticionesAnuladas.
     */
    private static final String MAN_state_peticiones_enviadas = "MAN_state_peticiones_enviadas";
    private static final String MAN_state_peticiones_reservada = "MAN_state_peticiones_reservada";
    private static final String MAN_state_peticiones_anuladas = "MAN_state_peticiones_anuladas";
    private static final String MAN_state_peticiones_cerradas = "MAN_state_peticiones_cerradas";
    /**
     * Passed as a field by getIdTabUnidadPresup, which returns it as text.
     */
    private static final String MAN_idtab_unidad_presup = "MAN_idtab_unidad_presup";
    /**
     * The two voucher interface keys are passed as fields by the matching planned-note getters
     * near the end of the class.
     */
    private static final String MAN_CODE_INT_CANC_VALE_SAP_EPSA = "MAN_code_int_canc_vale_sap_epsa";
    private static final String MAN_CODE_INT_CREAC_VALE_SAP_EPSA = "MAN_code_int_creac_vale_sap_epsa";

	/**
	 * getManWorkTypeCodClave reads this same key as a literal.
	 */
	private static final String MAN_CENTRAL_connection_node_type_cod_clave = "MAN_CENTRAL_connection_node_type_cod_clave";


	/**
	 * The two list keys are read as text by getListaUuooTransport and getListaUuooLabour; any
	 * splitting into items is left to the caller.
	 */
	private static final String MAN_lista_uuoo_transport = "MAN_lista_uuoo_transport";
	private static final String MAN_lista_uuoo_labour = "MAN_lista_uuoo_labour";

	/**
	 * getNumNivelConfigTreeBdi returns this key as text without parsing it.
	 */
	private static final String MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI = "MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI";
   
	/**
	 * Read as text by getAllowAgrupationCounter.
	 */
	private static final String MAN_allow_agrupation_counter = "MAN_allow_agrupation_counter";


	/**
	 * These three keys are read as text by getManChangeWoDates, getManStateRecoveredRound and
	 * getManCheckRecoveredRound.
	 */
	private static final String MAN_change_wo_dates= "MAN_change_wo_dates";
	private static final String MAN_STATE_RECOVERED_ROUND = "MAN_STATE_RECOVERED_ROUND";
	private static final String MAN_CHECK_RECOVERED_ROUND = "MAN_CHECK_RECOVERED_ROUND";
	// comprobamos si hay que hacer la validación o no del usuario Racf
	// en el momento de la aprobación en el sistema central
	private static final String MAN_CHECK_VALIDATE_USER_RACF = "MAN_CHECK_VALIDATE_USER_RACF";

	// Incluir el envío de un mail cuando se crean
	// automáticamente Órdenes de Trabajo
	private static final String MAN_send_mail_wo_generation = "MAN_send_mail_wo_generation";


	// Parametrización del número de registros en los que se realiza
	// commit en la carga de Mediciones en Lectura
	private static final String MAN_NUM_REGISTROS_COMMIT_CARGA_ML = "MAN_NUM_REGISTROS_COMMIT_CARGA_ML";

	// Plantillas a las que hay q enviar OT al PRM
	private static final String MAN_ESTADOS_ENV_PLANT_CONT_OT = "MAN_ESTADOS_ENV_PLANT_CONT_OT";
   
	// Plantilla a la que se envía la OT al PRM
	private static final String MAN_CODE_PLANT_CONTR_OT = "MAN_CODE_PLANT_CONTR_OT";
   
	// Habilitar interfaz con el PRM
	private static final String MAN_ENABLE_PLANT_CONTR_OT = "MAN_ENABLE_PLANT_CONTR_OT";

	// Leyenda para avisar de que es una parte de compra directa
	private static final String MAN_DESC_PARTE_COMPRA_DIRECTA = "MAN_DESC_PARTE_COMPRA_DIRECTA";
   
	// Descripción que se mete al coger las OTs del PRM
	private static final String _MAN_PTCC_GET_OTs_EXTERNAS = "MAN_PTCC_GET_OTs_EXTERNAS";
   
	// activar el check de borrado de parada (para cuando se borra elemento del local, cambio de empalme, reposición
	private static final String MAN_check_borrado_parada_ots = "MAN_check_borrado_parada_ots";

	// Activar el envío de la OTs al OPE
	private static final String MAN_Activate_Interfaz_OPE_borrado_parada_ots = "MAN_Activate_Interfaz_OPE_borrado_parada_ots";

	// plantillas que recarga a estado planificada
	private static final String MAN_CARGA_PLANT_PARTE_DESCRIPCION = "MAN_CARGA_PLANT_PARTE_DESCRIPCION";
	
	// Número máximo de OT que se incluyen en el fichero
	private static final String MAN_SEOS_MAX_NUM_OT_FICHERO = "MAN_SEOS_MAX_NUM_OT_FICHERO";

    // Número de registros por commit en OCENMTABMR
    private static final String MAN_NUM_REGS_COMMIT_OCENMTABMR = "MAN_NUM_REGS_COMMIT_OCENMTABMR";

    // Interfaces OPE óptimo: código de interfaz OPE para descargo
    private static final String MAN_COD_INTERF_OPE_DES_DATA = "MAN_COD_INTERF_OPE_DES_DATA";

    // Número periodos máximo de los que se obtendrán los valores en el grafico de ordenes asociadas a una mantenimiento.
    private static final String MAN_NUM_VAL_GRAF_RONDAS = "MAN_num_val_graf_rondas";
	
    // Creación del código de la parametrización que se envía
    // al módulo de gestión para buscar los elementos de Garantía
    private static final String MAN_COD_PARAM_GEST_OT_MOV = "MAN_COD_PARAM_GEST_OT_MOV";

    // codigo de plantilla que se vuelve a abrir la recepción sobre la OT
    private static final String MAN_CODE_PLANT_REC_PROP_OT = "MAN_CODE_PLANT_REC_PROP_OT";

	/**
	 * getCodInterfaseManOpeModifyWorkOrderActFis reads this same key, written as a literal.
	 */
	private static final String COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS =
		"MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS";

	/**
	 * getManCodParamHabModActFis parses this key with Long.valueOf.
	 */
	private static final String MAN_COD_PARAM_MOD_ACT_FIS_OT = 
		"MAN_COD_PARAM_MOD_ACT_FIS_OT";
	
	// para habilitar la opcion de pedir desactivacion con histórico de cambios
	private static final String MAN_ENABLE_OPT_DES_HIST_OPT = "MAN_ENABLE_OPT_DES_HIST_OPT";


	// codigo de interfaz que se llama para denegar el descargo
	private static final String _MAN_COD_INTERFASE_MAN_OPE_DENEGAR_SOLICITUD = "MAN_COD_INTERFASE_MAN_OPE_DENEGAR_SOLICITUD";  

	// motivo de descarto para devolver una ruta de una PDA 
	private static final String MAN_motivo_rechaz_pda = "MAN_motivo_rechaz_pda";
// parametrizar el no cargar más de los x dias indicados para cargar históricos en los menús de OTs en el tablet y movilidad
	private static final String MAN_RND_NUM_PERIOD_CONS_HIST = "MAN_RND_NUM_PERIOD_CONS_HIST";

// Integración con SEOS
	private static final String MAN_interfase_seos_envio_xml = "MAN_interfase_seos_envio_xml";
	/**
	 * getCodInterfaseMasterDataSeos reads this key as a literal.
	 */
	private static final String MAN_interfase_seos_env_master_data = "MAN_interfase_seos_env_master_data";


	// para el fichero de stocks
	private static final String MAN_interfase_stock_query_file = "MAN_interfase_stock_query_file";
	/**
	 * The file-name and material keys in this group are read as text by the getMan...ResMaterial
	 * and getManNameFileStockQuery getters.
	 */
	private static final String MAN_name_file_stock_query = "MAN_name_file_stock_query";
	private static final String MAN_cf_int_res_material = "MAN_cf_int_res_material";
	private static final String MAN_cr_int_res_material = "MAN_cr_int_res_material";
	private static final String MAN_ce_int_res_material = "MAN_ce_int_res_material";
	private static final String MAN_CAB_ADAPTADOR_res_material = "MAN_CAB_ADAPTADOR_res_material";

	
	/**
	 * The value is upper case, unlike the field name, and getManCodParamMatCerSap passes the
	 * upper-case text.
	 */
	private static final String MAN_cod_param_mat_cer_sap = "MAN_COD_PARAM_MAT_CER_SAP";
	private static final String MAN_cr_int_cer_material = "MAN_cr_int_cer_material";
	private static final String MAN_ce_int_cer_material = "MAN_ce_int_cer_material";
	private static final String MAN_CAB_ADAPTADOR_cer_material = "MAN_CAB_ADAPTADOR_cer_material";
	// parametrizar el code param que se utiliza en las peticiones SAP de activaciones y desactivaciones
	private static final String MAN_cod_param_act_act_desp = "MAN_COD_PARAM_ACT_ACT_DESP";


	// Estado definitivo de la reserva.
	private static final String MAN_RESERVA_ESTADO_DEFINITIVA = "MAN_RESERVA_ESTADO_DEFINITIVA";

// Cargar automáticamente las observaciones del PMS en las OT de AF cuando se renuncia 
//a la notificación o se recibe la notificación (o transcurre un tiempo prudencial después de renunciar)
	private static final String MAN_COPY_OBSERV_FROM_PMS_TO_WO = "MAN_copy_observ_from_pms_to_wo";

// Parametrizar Estados "vivos": para conservar las OTs "mobile" en estos estados en el tablet
// de forma que con OT en limbo también se cargen las OTs en estos estados.
	private static final String MAN_MOBILE_ESTADOS_VIVOS_OT = "MAN_MOBILE_ESTADOS_VIVOS_OT";
	/**
	 * getNumMaxRegListOTMobile parses this key with Long.valueOf and returns the boxed Long.
	 */
	private static final String MAN_MOBILE_NUM_MAX_REGS_LIST_OT = "MAN_MOBILE_NUM_MAX_REGS_LIST_OT";

	// Funcionalidad para habilitar el campo Fecha de Fin General de la OT
	private static final String MAN_enable_fec_fin_gen_ot = "MAN_enable_fec_fin_gen_ot";

	// para comprobar si es necesario llamar las funciones isAtribuible/recepcionable/asignable/asociable
	private static final String MAN_comprobar_atribuible_opcional = "MAN_comprobar_atribuible_opcional";

	// WebService de SEOS
	private static final String MAN_URL_TOKEN_SEOS = "MAN_URL_TOKEN_SEOS";
	/**
	 * These web-service keys are returned as stored text by their getters; this class does not
	 * validate or trim them.
	 */
	private static final String MAN_URL_WS_SEOS_ESTADOS = "MAN_URL_WS_SEOS_ESTADOS";
	private static final String MAN_CLIENTID_WS_SEOS = "MAN_CLIENTID_WS_SEOS";
	private static final String MAN_USER_WS_SEOS = "MAN_USER_WS_SEOS";
	private static final String MAN_PASSWORD_WS_SEOS = "MAN_PASSWORD_WS_SEOS";

	/**
	 * getWsSeosAct returns this key as text, not as a boolean.
	 */
	private static final String MAN_enable_llamadas_ws_seos = "MAN_enable_llamadas_ws_seos";

	// Parametrización del global budget para seos.
	private static final String MAN_code_global_budget = "MAN_code_global_budget";
	/**
	 * Read as text by getCodeGlobalBudgetCI.
	 */
	private static final String MAN_code_global_budget_C_I = "MAN_code_global_budget_C_I";

	//Inicialmente por WO y pdte recibir otros indicadores. Cambio del received_substate en el SU.
	private static final String MAN_state_planned = "MAN_state_planned";

	//filtrar partes a enviar a SEOS por fórmula.Antigua conecta con crawler.
	private static final String MAN_CODE_OLD_FORMULA = "MAN_code_old_formula";

	//filtrar partes a enviar a SEOS por fórmula.Nueva.
	private static final String MAN_CODE_NEW_FORMULA = "MAN_code_new_formula";

	
	//parametrizar periodicidad generacion fichero SEND_GPS, nombre del fichero y la interfaz
	private static final String MAN_PERIOD_SEND_GPS_FILE = "MAN_period_send_gps_file";
	/**
	 * getManPeriodSendGpsFile parses the period key above with Integer.valueOf; this key and the
	 * file-name key are returned as text.
	 */
	private static final String MAN_INTERF_SEND_GPS_FILE = "MAN_interf_send_gps_file";
	private static final String MAN_FILENAME_SEND_GPS_FILE = "MAN_filename_send_gps_file";
	
	//generar la interfaz de servicios pendientes por partes
	private static final String MAN_FILENAME_PDO_SERV_FILE = "MAN_filename_pdo_serv_file";
	/**
	 * The interface key is read by getManInterfPdoServFile, and the file-name key above it by
	 * getManFileNamePdoServFile.
	 */
	private static final String MAN_INTERF_PDO_SERV_FILE = "MAN_interf_pdo_serv_file";

	//interfaz para datos secundarios
	private static final String MAN_INTERF_SPECIFIC_DATA_FILE = "MAN_interf_specific_data_file";
	/**
	 * Read by getManFileNameSpecificDataFile, with the interface key above read by
	 * getManInterfSpecificDataFile.
	 */
	private static final String MAN_FILENAME_SPECIFIC_DATA = "MAN_filename_specific_data";

	//leer data activity para enviar dibujos de partes que han cambiado de estado entre ejecuciones.
	private static final String MAN_FILENAME_ACTIVITY_DATA = "MAN_filename_activity";
	/**
	 * getManInterfActivityFile reads this key; the file-name key above is read by
	 * getManFileNameActivityFile.
	 */
	private static final String MAN_INTERF_ACTIVITY_FILE = "MAN_interf_activity_file";

	//para activar llamadas a interfaz de actualización de datos en SAP al cambiar código interno en un elemento
	private static final String MAN_ENABLE_CHANGES_CD_INT_SAP = "MAN_enable_changes_cd_int_sap";

	//recuperar motivo para borrado de elementos en las partes
	private static final String MAN_REASON_COMMENT_DEL_ELEMENT_OT = "MAN_reason_comment_del_element_ot";

	//envio por email del fichero de stocks
	private static final String MAN_ACTIVE_SEND_STOCK_EMAIL = "MAN_active_send_stock_email";
	/**
	 * getMANGroupSendStockEmail parses this key to long, while the active key above is parsed with
	 * Boolean.valueOf.
	 */
	private static final String MAN_GROUP_SEND_STOCK_EMAIL = "MAN_group_send_stock_email";
	//Tipo de transaccion SAP a excluir en el fichero de envio de stocks y retornos
	private static final String MAN_TIP_TRANSACCION_AVISO = "MAN_tip_transaccion_aviso";
	
	//para creación de partes de trabajo desde funcionalidades del AWARE
	private static final String MAN_ACTIVE_NEW_OT_USER_ID = "MAN_active_new_ot_user_id";

	//Usuario que aparece en el historico de partes abiertas
	private static final String MAN_ID_USUARIO_AWARE = "MAN_id_usuario_aware";

	//Añadir histórico en SEGAS en la ejecución de 
	//los ws que abren OTs a través de las funcionalidades del AWARE
	private static final String MAN_ACTIVE_ADD_SEGAS_HIST = "MAN_active_add_segas_hist";

    
    //Parametrizar los datos necesarios para el login y las otWs en el AWARE
    private static final String MAN_AWARE_USER_LOGIN ="MAN_aware_user_login";
    /**
     * The login and URL keys in this group are returned as text; only the enable key at the end is
     * parsed, with Boolean.valueOf.
     */
    private static final String MAN_AWARE_PASSWORD_LOGIN ="MAN_aware_password_login";
    private static final String MAN_AWARE_URL_WORK_ORDER ="MAN_aware_url_work_order";
    private static final String MAN_AWARE_URL_WORK_REQUEST ="MAN_aware_url_work_request";
    private static final String MAN_AWARE_DATABASE ="MAN_aware_database";
    private static final String MAN_AWARE_URL_LOGIN ="MAN_aware_url_login";
    private static final String MAN_AWARE_URL_LOGOUT ="MAN_aware_url_logout";
    private static final String MAN_AWARE_ENABLE ="MAN_aware_enable";

    //parametrizar si se comprueban condiciones especiales o no en al marcar desconectado
	private static final String MAN_ENABLE_SPECIAL_CONDITION = "MAN_enable_check_special_condition";
    /**
     * Returned as text, whereas the enable key above is parsed with Long.parseLong.
     */
    private static final String MAN_SPECIAL_CONDITION_INTERFACE = "MAN_check_special_condition_interface";

    //integración iTower
    private static final String MAN_CALL_CO_EXTERNO_ITOWER = "MAN_call_co_externo_itower";
    /**
     * The URL and credential keys are returned as text, and the call key above is read as a
     * Boolean.
     */
    private static final String MAN_URL_ITOWER_WS_CO_EXTERNO = "MAN_url_itower_ws_co_externo";
    private static final String MAN_URL_ITOWER_TOKEN = "MAN_url_itower_token";
    private static final String MAN_URL_ITOWER_LOGIN = "MAN_url_itower_login";
    private static final String MAN_ITOWER_USER_CO_SERV = "MAN_itower_user_co_serv";
    private static final String MAN_ITOWER_PASSWD_CO_SERV = "MAN_itower_passwd_co_serv";
    private static final String MAN_ITOWER_USER_LOGIN = "MAN_itower_user_login";
    private static final String MAN_ITOWER_PASSWD_LOGIN = "MAN_itower_passwd_login";
    private static final String MAN_ITOWER_ESTADOS_AVISO = "MAN_itower_estados_aviso";

    //Cambios adaptación WSDL 12S a la versión operativa en SAP
    private static final String MAN_ENABLE_N_TRAMES_SAP = "MAN_enable_n_trames_sap";

    //Mapeo de héaders de trazas.
    private static final String MAN_MQ_HEADER_SAL_DEV_MAT = "MAN_mq_header_sal_dev_mat";
    /**
     * Read as text by getMANTipoEntElem and getMANTipoEntInv.
     */
    private static final String MAN_TIPO_ENT_ELEM = "MAN_tipo_ent_elem";
    private static final String MAN_TIPO_ENT_INV = "MAN_tipo_ent_inv";

    //Variables con códigos para los envios de interfaces de datos de puntos de suministro.
    private static final String MAN_COD_INT_DATOS_PTS = "MAN_cod_interfaz_datos_pts";

    // Parametrizar cuando se puede solicitar incidencia en las ordenes de las agrupaciones.
    private static final String MAN_COD_CT_AGRUP_ELEM = "MAN_cod_ct_agrup_elem";

    // Parametrizar si se considera igual el contenido en un mismo campo en varios periodos para no generar informe.
    private static final String MAN_ALARM_ROND_CONSID_IGUAL = "MAN_alarm_rondas_consid_igual";

    //Integración MAN APP Solicitudes
    private static final String MAN_LISTA_CTES_DEV_TABLET = "MAN_lista_ctes_devolver_tablet";

    //Integración centro de operaciones por servicio
    //ROLES DE FINCAS
    private static final String MAN_ITOWER_cod_rol_manager = "MAN_ITOWER_cod_rol_manager";
    /**
     * The role-code keys are read as text by the getMANITowerCodRol... getters.
     */
    private static final String MAN_ITOWER_cod_rol_planner = "MAN_ITOWER_cod_rol_planner";
    private static final String MAN_ITOWER_cod_rol_supervisor = "MAN_ITOWER_cod_rol_supervisor";
    private static final String MAN_ITOWER_cod_rol_field_technician = "MAN_ITOWER_cod_rol_field_technician";
    private static final String MAN_ITOWER_cod_categ_rol = "MAN_ITOWER_cod_categ_rol";

    //llamada a SAP y sus credenciales
    private static final String MAN_CALL_SAP_EEM_MADEIRA = "MAN_call_sap_madeira";
    /**
     * The user and password keys are returned as text by getCteCallUserEem and
     * getCteCallPasswdEem.
     */
    private static final String MAN_CALL_USER_EEM_MADEIRA = "MAN_username_sap_eem";
    private static final String MAN_CALL_PASSWD_EEM_MADEIRA = "MAN_password_sap_eem";

    /**
     * Read as text by getCteTipoTransacRestaStock.
     */
    private static final String MAN_tipo_transac_resta_stock = "MAN_tipo_transac_resta_stock";

    /** 
     * Método constructor 
     * Si no se ha realizado nada instanciar un nuevo repositorio, si no se ha realizado el get de algún valor
     * se instancia la tabla que estará  sin valores.
     */
    private CenManShared () 
    {
	// Set before any lookup because each Pool call in this class passes this value as the borrower
	// label.
	strCLASSNAME = this.getClass().getName();

	// A fresh, empty table replaces any earlier one. This is how refreshHashTableValues clears the
	// cache, and every getter called afterwards queries the database again for its key.
	listOfCte = new Hashtable();
    }

    /**
     * Hace commit y después rollback sobre la conexión y la devuelve al pool.
     */
    private static void freeBDIConnection(Connection connBDI) 
    {
	try 
	{
	    // The commit comes first. A failure here does not keep the connection out of the pool,
	    // because the finally block below always runs.
	    connBDI.commit();
	}
	catch (SQLException eSQL) 
	{
	    // A failed commit is only traced here; the finally block then runs the rollback path and
	    // hands the connection back.
	    Log.getInstance().trace("Commit failed on BDI connection: " + eSQL.getMessage());
	}
	finally 
	{
	    try 
	    {
		// Rolling back leaves no open transaction on the connection: after a successful commit
		// there is nothing left to undo, and after a failed one it discards what the commit could
		// not save.
		connBDI.rollback();
		// On the normal path the connection goes back to the same pool profile it was taken from.
		Pool.getInstance().freeConnection("dbcenbdi", strCLASSNAME, connBDI);
	    }
	    catch (SQLException eSQL) 
	    {
		// If rollback throws SQLException, the connection is still handed back here, so a failed
		// rollback does not keep it out of the pool.
		Pool.getInstance().freeConnection("dbcenbdi", strCLASSNAME, connBDI);
	    }
	}
    }

    /**
     * getDataBaseCteValues Obtiene de la base de datos de CenBdtGlobalCte el valor de la String Entrada
     * @params strKey cte a recuperar en la BDD
     * @return listOfCte Hashtable con las ctes recuperadas
     * */
    private static Hashtable getDataBaseCteValues(String strKey) 
    {
	// This new object is only a starting value; the first search result replaces it before it is
	// used.
	CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();
	// One pooled connection is used per lookup, and the finally block hands it back through
	// freeBDIConnection whatever the search does.
	Connection conn = Pool.getInstance().getConnection("dbcenbdi", strCLASSNAME);
	// The search result replaces this empty Vector.
	Vector vecElements= new  Vector ();
	// las comillas simples se duplican para no romper el literal SQL
	String strKeySql = (strKey == null) ? null : strKey.replace("'", "''");

	try 
	{
	    // The key is placed directly into the WHERE text, so the quote doubling above keeps a key
	    // such as A'B as one literal, GLOBAL_CTE='A''B'. A null key becomes the text null, giving
	    // GLOBAL_CTE='null'. MODULOS='MAN' limits the search to this module's rows.
	    vecElements = CenbdtGlobalCte.search(conn, "GLOBAL_CTE='"+strKeySql+"' AND MODULOS='MAN'", null);
	    // Only the first row is used. When the search finds nothing, elementAt(0) throws
	    // ArrayIndexOutOfBoundsException. It is not caught here, so it reaches the caller after
	    // the finally block has returned the connection; getCteValueWithOutException turns it into
	    // null.
	    pCenbdtGlobalCte = (CenbdtGlobalCte) vecElements.elementAt(0 );

	    // Rows whose valor is null are not cached, since Hashtable refuses null values. Such a key
	    // stays absent, so every later request repeats the query and getCteValue returns null.
	    if (!pCenbdtGlobalCte.isNullValor()){
            // The entry is keyed by the name the row reports, while verifyExistCte checks the
            // requested name. The cached entry is found again only when the two strings are equal.
            listOfCte.put(pCenbdtGlobalCte.getGlobalCte(), pCenbdtGlobalCte.getValor());
	    }

	} 
	catch (SQLException eSQL) 
	{
	    // SQL failures are traced and absorbed. Nothing is cached, so getCteValue returns null for
	    // this key and the next call tries the query again.
	    Log.getInstance().trace("Search of constant failed: " + eSQL.getMessage());
	}
	finally 
	{
	    // Runs on every path, the ArrayIndexOutOfBoundsException case included, so no lookup keeps
	    // its connection.
	    freeBDIConnection(conn);
	}
	// Returns the shared cache itself, not a copy; verifyExistCte, its only caller here, ignores
	// the result.
	return listOfCte;
    }

    public static int refreshHashTableValues() throws CenBusinessRuleException
    {
	// Counts the entries dropped; it stays 0 when no cache exists yet.
	int borrados = 0;
	// listOfCte is null only before the first instance is built. Both branches build a new
	// instance, which installs an empty table, so they differ only in the count returned.
	if(listOfCte != null)
	{
	    // Read before the new instance replaces the table. Example: with 15 constants cached, the
	    // method returns 15, and the next getter call for any of them queries the database again.
	    borrados = listOfCte.size();
	    instance = new CenManShared();
	}
	else
	{
	    instance = new CenManShared();
	}
	return borrados;
    }

    /**
     * Obtiene la instancia del singleton
     */
    public static CenManShared getInstance()
    {
		// Lazy creation: the first getter call builds the instance, and with it the empty cache.
		// Later calls reuse it until refreshHashTableValues replaces it.
		if (instance == null) 
		{
			instance = new CenManShared();
		}
		return instance;
    }

    /** verifyExistCte Recupera la String requerida de la BDD si no está en la tabla
     * */
    private static void verifyExistCte(String strKey) throws CenBusinessRuleException
    {
	// A query runs for any key missing from the cache, including keys whose valor was null last
	// time. A null strKey makes Hashtable.containsKey throw NullPointerException before any query
	// runs.
	if (!listOfCte.containsKey(strKey)) {
	    getDataBaseCteValues(strKey);
	}
    }


    private static String getCteValue(String strCte) throws CenBusinessRuleException
    {
	// Called for its side effect: it guarantees that listOfCte exists before verifyExistCte
	// touches it.
	getInstance();
	// Fills the cache for this key if needed. SQL errors are traced inside, so at this point they
	// show up only as a missing entry.
	verifyExistCte(strCte);
	// Returns the cached text, or null when the row's valor is null or the search failed with
	// SQLException. A missing row has already thrown by this point.
	return (String) listOfCte.get(strCte);
    }

    public static String getCteValueWithOutException(String strCte)
    {
	String retval = null;
	try
	{
	    // Performs the same lookup as the typed getters but returns the raw text. Every exception
	    // caught below is traced together with strCte and turned into null, so a null result does
	    // not say whether the row is missing or its valor is null.
	    retval = getCteValue(strCte);
	}
	catch(CenBusinessRuleException e)
	{
	    Log.getInstance().trace("The characteristic was not found:"+strCte);
	    retval = null;
	}
	catch(NoSuchElementException | ArrayIndexOutOfBoundsException e)
	{
	    Log.getInstance().trace("The characteristic was not found (not elem):"+strCte);
	    retval = null;
	}
	catch(java.lang.NullPointerException e)
	{
	    // Covers a null strCte, which Hashtable.containsKey refuses.
	    Log.getInstance().trace("The characteristic was not found (null):"+strCte);
	    retval = null;
	}
	catch(MissingResourceException e)
	{
	    // MissingResourceException is caught as well, with its message included in the trace. Any
	    // other runtime exception is not caught and reaches the caller.
	    Log.getInstance().trace("The characteristic was not found: (bundle"+e.getMessage()+"):"+strCte);
	    retval = null;
	};

	return retval;
    }

    public static final String getListStatusAction() throws CenBusinessRuleException
    {
	// Returns the text stored under MAN_state_data_action. Like the getters below, it returns null
	// when that row's valor is null and lets ArrayIndexOutOfBoundsException through when no MAN
	// row has this key.
	return getCteValue("MAN_state_data_action");
    }

    public static final String getListStatusRound() throws CenBusinessRuleException
    {
	// The first call queries the table for MAN_state_data_round; later calls are served from
	// listOfCte until the cache is refreshed.
	return getCteValue("MAN_state_data_round");
    }

    public static String getStateDescargoEditado() throws CenBusinessRuleException {
      // The descargo state getters from here to getStateDescargoModificado pass literals equal to
      // the values of the matching private MAN_state_descargo_* fields.
      return getCteValue("MAN_state_descargo_editado");
    }

    public static String getStateDescargoDefinido() throws CenBusinessRuleException {
      // Returns the stored code unchanged; no trimming is applied, so spaces in the row reach the
      // caller.
      return getCteValue("MAN_state_descargo_definido");
    }

    public static String getStateDescargoSolicitado() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_solicitado");
    }

    public static String getStateDescargoActivado() throws CenBusinessRuleException {
      // Separate key from MAN_state_descargo_noactivado below, so the two codes are cached
      // independently.
      return getCteValue("MAN_state_descargo_activado");
    }

    public static String getStateDescargoNoactivado() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_noactivado");
    }

    public static String getStateDescargoAplazado() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_aplazado");
    }

    public static String getStateDescargoExplotacion() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_explotacion");
    }

    public static String getStateDescargoFinalizado() throws CenBusinessRuleException {
      // Returned as text; callers compare it with a record's state themselves.
      return getCteValue("MAN_state_descargo_finalizado");
    }

    public static String getStateDescargoAprobado() throws CenBusinessRuleException{
      return getCteValue("MAN_state_descargo_aprobado");
    }

    public static String getStateDescargoAnulado() throws CenBusinessRuleException{
      return getCteValue("MAN_state_descargo_anulado");
    }      

    public static String getStateDescargoRechazado() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_rechazado");
    }

    public static String getStateDescargoModificado() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_modificado");
    }

    public static String getCodInterfaseOpenSgi12S() throws CenBusinessRuleException {
      // The interface code is returned exactly as stored, with no trimming or parsing.
      return getCteValue("MAN_cod_interfase_open_sgi_12S");
    }

    public static String getCodInterfaseOpenSgi13S() throws CenBusinessRuleException {
      // Same lookup path for the 13S code; it has its own cache entry.
      return getCteValue("MAN_cod_interfase_open_sgi_13S");
    }

    public static String getEnableSgiIntegration() throws CenBusinessRuleException {
      // Returned as text rather than boolean, so a value such as 1 or true reaches the caller
      // unchanged.
      return getCteValue("MAN_enable_sgi_integration");
    }
    
    public static String getTablaDefecto() throws CenBusinessRuleException {
	    	// Both default-name getters return stored text that callers use as names.
	    	return getCteValue("MAN_tabla_defecto");
    }
    
    public static String getCampoDefecto() throws CenBusinessRuleException {
	    	return getCteValue("MAN_campo_defecto");
    }

    public static String getStateSolIncidenciaAbierta() throws CenBusinessRuleException {
      // The incident state getters read three separate rows, so each code can change on its own.
      return getCteValue("MAN_state_sol_incidencia_abierta");
    }

    public static String getStateSolIncidenciaCerrada() throws CenBusinessRuleException {
      return getCteValue("MAN_state_sol_incidencia_cerrada");
    }

    public static String getStateSolIncidenciaCancelada() throws CenBusinessRuleException {
      return getCteValue("MAN_state_sol_incidencia_cancelada");
    }
    
    public static String getCodeParamTipoTrabajoDefecto() throws CenBusinessRuleException {
	    // The three default-parameter codes are returned as text.
	    return getCteValue("MAN_code_param_tipo_trabajo_defecto");
    }
    
    public static String getCodeParamCondOpDefecto() throws CenBusinessRuleException {
	    return getCteValue("MAN_code_param_cond_op_defecto");
    }
    
    public static String getCodeParamPrioridadDefecto() throws CenBusinessRuleException {
	    return getCteValue("MAN_code_param_prioridad_defecto");
    }

    public static String getCodeSolicitanteDefecto() throws CenBusinessRuleException {
        // The empty-string start value is always overwritten by the lookup, so the method returns
        // exactly what getCteValue returns, null included.
        String strCode = "";
        String strCte = "MAN_code_solicitante_defecto";
        strCode = getCteValue(strCte);
        return (strCode);
    }
    public static String getEneroEs() throws CenBusinessRuleException {  
        String strCte = "MAN_ENERO_ES";
        // Each month name is read separately per language: MAN_ENERO_ES and MAN_ENERO_EN are two
        // rows with two cache entries.
        return getCteValue(strCte);
    }
    public static String getEneroEn() throws CenBusinessRuleException {  
        String strCte = "MAN_ENERO_EN";
        // English variant of the first month; a null valor here does not affect the Spanish one.
        return getCteValue(strCte);
    }
    public static String getFebreroEs() throws CenBusinessRuleException {  
        String strCte = "MAN_FEBRERO_ES";
        return getCteValue(strCte);
    }
    public static String getFebreroEn() throws CenBusinessRuleException {  
        String strCte = "MAN_FEBRERO_EN";
        return getCteValue(strCte);
    }
    public static String getMarzoEs() throws CenBusinessRuleException {  
        String strCte = "MAN_MARZO_ES";
        return getCteValue(strCte);
    }
    public static String getMarzoEn() throws CenBusinessRuleException {  
        String strCte = "MAN_MARZO_EN";
        return getCteValue(strCte);
    }
    public static String getAbrilEs() throws CenBusinessRuleException {  
        String strCte = "MAN_ABRIL_ES";
        return getCteValue(strCte);
    }
    public static String getAbrilEn() throws CenBusinessRuleException {  
        String strCte = "MAN_ABRIL_EN";
        return getCteValue(strCte);
    }
    public static String getMayoEs() throws CenBusinessRuleException {  
        String strCte = "MAN_MAYO_ES";
        return getCteValue(strCte);
    }
    public static String getMayoEn() throws CenBusinessRuleException {  
        String strCte = "MAN_MAYO_EN";
        return getCteValue(strCte);
    }
    public static String getJunioEs() throws CenBusinessRuleException {  
        String strCte = "MAN_JUNIO_ES";
        // Same pattern as the other months; the literal matches the private JUNIO_ES field.
        return getCteValue(strCte);
    }
    public static String getJunioEn() throws CenBusinessRuleException {  
        String strCte = "MAN_JUNIO_EN";
        return getCteValue(strCte);
    }
    public static String getJulioEs() throws CenBusinessRuleException {  
        String strCte = "MAN_JULIO_ES";
        return getCteValue(strCte);
    }
    public static String getJulioEn() throws CenBusinessRuleException {  
        String strCte = "MAN_JULIO_EN";
        return getCteValue(strCte);
    }
    public static String getAgostoEs() throws CenBusinessRuleException {  
        String strCte = "MAN_AGOSTO_ES";
        return getCteValue(strCte);
    }
    public static String getAgostoEn() throws CenBusinessRuleException {  
        String strCte = "MAN_AGOSTO_EN";
        return getCteValue(strCte);
    }
    public static String getSeptiembreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_SEPTIEMBRE_ES";
        return getCteValue(strCte);
    }
    public static String getSeptiembreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_SEPTIEMBRE_EN";
        return getCteValue(strCte);
    }
    public static String getOctubreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_OCTUBRE_ES";
        return getCteValue(strCte);
    }
    public static String getOctubreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_OCTUBRE_EN";
        return getCteValue(strCte);
    }
    public static String getNoviembreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_NOVIEMBRE_ES";
        return getCteValue(strCte);
    }
    public static String getNoviembreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_NOVIEMBRE_EN";
        return getCteValue(strCte);
    }
    public static String getDiciembreEs() throws CenBusinessRuleException {  
        String strCte = "MAN_DICIEMBRE_ES";
        // Last Spanish month key; the English twin follows.
        return getCteValue(strCte);
    }
    public static String getDiciembreEn() throws CenBusinessRuleException {  
        String strCte = "MAN_DICIEMBRE_EN";
        return getCteValue(strCte);
    }
    public static String getEmpAnioNum() throws CenBusinessRuleException {  
        String strCte = "MAN_EMP_ANIO_NUM";
        // Returned as text even though the key ends in NUM; a caller that needs a number parses it
        // itself.
        return getCteValue(strCte);
    }
    public static String getEneroNum() throws CenBusinessRuleException {  
        String strCte = "MAN_ENERO_NUM";
        // The twelve _NUM getters return text, so "01" and "1" reach callers unchanged.
        return getCteValue(strCte);
    }
    public static String getFebreroNum() throws CenBusinessRuleException {  
        String strCte = "MAN_FEBRERO_NUM";
        return getCteValue(strCte);
    }
    public static String getMarzoNum() throws CenBusinessRuleException {  
        String strCte = "MAN_MARZO_NUM";
        return getCteValue(strCte);
    }
    public static String getAbrilNum() throws CenBusinessRuleException {  
        String strCte = "MAN_ABRIL_NUM";
        return getCteValue(strCte);
    }
    public static String getMayoNum() throws CenBusinessRuleException {  
        String strCte = "MAN_MAYO_NUM";
        return getCteValue(strCte);
    }
    public static String getJunioNum() throws CenBusinessRuleException {  
        String strCte = "MAN_JUNIO_NUM";
        return getCteValue(strCte);
    }
    public static String getJulioNum() throws CenBusinessRuleException {  
        String strCte = "MAN_JULIO_NUM";
        return getCteValue(strCte);
    }
    public static String getAgostoNum() throws CenBusinessRuleException {  
        String strCte = "MAN_AGOSTO_NUM";
        return getCteValue(strCte);
    }
    public static String getSeptiembreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_SEPTIEMBRE_NUM";
        return getCteValue(strCte);
    }
    public static String getOctubreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_OCTUBRE_NUM";
        return getCteValue(strCte);
    }
    public static String getNoviembreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_NOVIEMBRE_NUM";
        return getCteValue(strCte);
    }
    public static String getDiciembreNum() throws CenBusinessRuleException {  
        String strCte = "MAN_DICIEMBRE_NUM";
        return getCteValue(strCte);
    }

     public static String getEmKeyCodeDesc() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_EM_KEY_CODE_DES";
        // As in getCodeSolicitanteDefecto, the local default is overwritten unconditionally.
        strCode = getCteValue(strCte);
        return (strCode);
    }
     
    public static String getEmElementStatePrev() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_ELEMENT_STATE_PREV";
        // The three element-state getters read rows named by the private _ELEMENT_STATE_* fields.
        strCode = getCteValue(strCte);
        return (strCode);
    }
    
    public static String getEmElementStateEjec() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_ELEMENT_STATE_EJEC";
        strCode = getCteValue(strCte);
        return (strCode);
    }
    
     public static String getEmElementStateFina() throws CenBusinessRuleException {
        String strCode = "";
        String strCte = "MAN_ELEMENT_STATE_FINA";
        strCode = getCteValue(strCte);
        return (strCode);
    }
     
     public static String getEmExternalScopeMaterialCost() throws CenBusinessRuleException {
        String strDesc = "";
        String strCte = "MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST";
        // Reads MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST, the same key as getManExternalScopeMaterial,
        // so whichever runs first fills the entry both use.
        strDesc = getCteValue(strCte);
        return (strDesc);
    }
         public static String getEmInternalScopeMaterialCost() throws CenBusinessRuleException {
        String strDesc = "";
        String strCte = "MAN_EM_INTERNAL_SCOPE_MATERIAL_COST";
        // Shares its key and cache entry with getManInternalScopeMaterial.
        strDesc = getCteValue(strCte);
        return (strDesc);
    }
     
      public static String getEmFisTipAgrup() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_FIS_TIP_AGRUP";
        // Returned as text; getEmFuncTipAgrup reads the sibling key.
        strCod = getCteValue(strCte);
        return (strCod);
    }
     
    public static String getEmFuncTipAgrup() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_FUNC_TIP_AGRUP";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static int getFlgAmPhysFunctPhys() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_FLG_AM_PHYSFUNCT_PHYS";
        strFlg = getCteValue(strCte);
        // Integer.valueOf parses the stored text and the result is unboxed. "1" gives 1, while a
        // null valor or text with a space, such as " 1", throws NumberFormatException.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getFlgAmPhysFunctFunct() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_FLG_AM_PHYSFUNCT_FUNCT";
        strFlg = getCteValue(strCte);
        // Same parsing for MAN_FLG_AM_PHYSFUNCT_FUNCT. The two flags are separate rows, so they
        // may hold any two integers.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndNextDateGen() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_NEXT_DATE_GEN";
        strFlg = getCteValue(strCte);
        // The value is parsed to int. Text outside -2147483648..2147483647, such as 3000000000,
        // throws NumberFormatException rather than wrapping.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getInactivarAmsBasicActivity() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_INACTIVAR_AMS_BASIC_ACTIVITY";
        strFlg = getCteValue(strCte);
        // Same Integer parsing as the WO generation getters; a decimal point in the stored text
        // throws NumberFormatException.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }    
    
    public static int getWoGenerationBasicActivityPeriodic() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_PERIODIC";
        strFlg = getCteValue(strCte);
        // Signed decimal text is accepted: "-3" parses to -3 and "+3" to 3.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityMedition() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_MEDITION";
        strFlg = getCteValue(strCte);
        // Hexadecimal text such as 0x10 is not accepted by Integer.valueOf and throws
        // NumberFormatException.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityCounter() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_COUNTER";
        strFlg = getCteValue(strCte);
        // Each WO generation getter reads its own key, so two of them may return the same int.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    } 
    
    public static int getWoGenerationBasicActivityCase() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_CASE";
        strFlg = getCteValue(strCte);
        // Parsed like the getters above; a null valor throws NumberFormatException here instead of
        // returning null.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityNonAutom() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_NON_AUTOM";
        strFlg = getCteValue(strCte);
        // Int result from Integer.valueOf, unboxed when assigned to intFlg.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndOrderState() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE";
        strFlg = getCteValue(strCte);
        // Parses MAN_WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE as int.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndMeditionAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_MEDITION_ALARM";
        strFlg = getCteValue(strCte);
        // Same int parsing for the medition alarm key.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndGuaranteeAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_GUARANTEE_ALARM";
        strFlg = getCteValue(strCte);
        // Same int parsing for the guarantee alarm key.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndCostAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM";
        strFlg = getCteValue(strCte);
        // Reads the key that the public WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM field names,
        // spelled here as a literal.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndBreakdownAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_BREAKDOWN_ALARM";
        strFlg = getCteValue(strCte);
        // Same int parsing for the breakdown alarm key.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndDependEqAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_DEPEND_EQ_ALARM";
        strFlg = getCteValue(strCte);
        // Same int parsing for the dependent-equipment alarm key.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }
    
    public static int getWoGenerationBasicActivityEndOtAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_END_OT_ALARM";
        strFlg = getCteValue(strCte);
        // Same int parsing for the OT alarm key.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    } 
    
    public static int getWoGenerationBasicActivityGeneralAlarm() throws CenBusinessRuleException {  
        String strFlg = "";
        int intFlg = 0;
        String strCte = "MAN_WO_GENERATION_BASIC_ACTIVITY_GENERAL_ALARM";
        strFlg = getCteValue(strCte);
        // The last getter of the int-parsed WO generation group.
        intFlg = Integer.valueOf(strFlg);
        return intFlg;
    }   
    
    public static String getEmInactiveStateMaintenanceAction() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION";
        // Same key as getManEmInactiveStateMaintenanceAction further down; both return the same
        // cached text.
        strCod = getCteValue(strCte);
        return (strCod);
    }
    public static String getEmActiveStateMaintenanceAction() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION";
        // Shares its key with getManEmActiveStateMaintenanceAction.
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getEmVersionStateMaintenanceAction() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_EM_VERSION_STATE_MAINTENANCE_ACTION";
        // Shares its key with getManEmVersionStateMaintenanceAction.
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getRevStateAproved() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_APROVED";
        // Reads MAN_REV_STATE_APROVED, which is not the same row as MAN_REVISION_STATE_APROB read
        // by getManRevisionStateAprob.
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getRevStateClosed() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_CLOSED";
        // Reads MAN_REV_STATE_CLOSED; getManRevisionStateCerr reads a different key.
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getRevStateInExecution() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_INEXECUTION";
        // Returned as text; the key ends in INEXECUTION without a separator.
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getRevStateEnded() throws CenBusinessRuleException {
        String strCod = "";
        String strCte = "MAN_REV_STATE_ENDED";
        strCod = getCteValue(strCte);
        return (strCod);
    }

    
    public static String getRevStatePlanificated() throws CenBusinessRuleException {
        String strCod = "";
        // Reads MAN_REV_STATE_PLANIFICATED, the last of the MAN_REV_STATE_* group.
        String strCte = "MAN_REV_STATE_PLANIFICATED";
        strCod = getCteValue(strCte);
        return (strCod);
    }
    
    public static String getRevElementStateClosed() throws CenBusinessRuleException {
        String strCod = "";
        // Element-level closed state, kept in its own row apart from the revision states.
        String strCte = "MAN_REV_ELEMENT_STATE_CLOSED";
        strCod = getCteValue(strCte);
        return (strCod);
    }

    public static String getManOtEstadoCanc() throws  CenBusinessRuleException {
        // The seven OT state getters each read one MAN_OT_ESTADO_* row and return it as text.
        return(getCteValue("MAN_OT_ESTADO_CANC"));
    }
    public static String getManOtEstadoCerr() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_CERR"));
    }
    public static String getManOtEstadoEjec() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_EJEC"));
    }
    public static String getManOtEstadoEspera() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_ESPERA"));
    }
    public static String getManOtEstadoPlanif() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_PLANIF"));
    }
    public static String getManOtEstadoReali() throws  CenBusinessRuleException {
        return(getCteValue("MAN_OT_ESTADO_REALI"));
    }
    public static String getManOtEstadoSolic() throws  CenBusinessRuleException {
        // Last of the OT state getters; like the others, a null valor gives null.
        return(getCteValue("MAN_OT_ESTADO_SOLIC"));
    }
    
    public static String getManOtauxDataBreakdown() throws CenBusinessRuleException {  
        // Reads the row named by the public MAN_OTAUX_DATA_BREAKDOWN field, written here as a
        // literal.
        return getCteValue("MAN_OTAUX_DATA_BREAKDOWN");
    }  
    
    public static String getManOtLoadedCost() throws CenBusinessRuleException {  
        // Returned as text; callers compare it to the parameter values they read.
        return getCteValue("MAN_OT_LOADED_COST");
    }
    
    public static String getManChangeLogInOt() throws CenBusinessRuleException {  
        return getCteValue("MAN_CHANGE_LOG_IN_OT");
    }
    
    public static String getResponsableAnyChangeValue() throws CenBusinessRuleException {  
        // The three responsable getters read three separate rows.
        return getCteValue("MAN_RESPONSABLE_ANY_CHANGE_VALUE");
    }
    
    public static String getResponsableStateChangeValue() throws CenBusinessRuleException {  
        return getCteValue("MAN_RESPONSABLE_STATE_CHANGE_VALUE");
    }
    
    public static String getResponsableStateAndClosedOtChangeValue() throws CenBusinessRuleException {  
        return getCteValue("MAN_RESPONSABLE_STATE_AND_CLOSED_OT_CHANGE_VALUE");
    }    
    
    public static String getRedStateAlarm() throws CenBusinessRuleException {  
        // Returns the stored red alarm state; the yellow one is a separate row.
        return getCteValue("MAN_RED_STATE_ALARMA");
    }
    
    public static String getYellowStateAlarm() throws CenBusinessRuleException {  
        return getCteValue("MAN_YELLOW_STATE_ALARMA");
    }
    
    public static String getManFixesMaintenanceActionUpdateTypeCode() throws CenBusinessRuleException {  
        // Mixed-case key, matched exactly by the Hashtable.
        return getCteValue("MAN_FIXES_maintenance_action_update_type_code");
    }
    
    public static String getManRepeatMaintenanceActionUpdateTypeCode() throws CenBusinessRuleException {  
        return getCteValue("MAN_REPEAT_maintenance_action_update_type_code");
    }
    
    public static String getManVariableMaintenanceActionUpdateTypeCode() throws CenBusinessRuleException {  
        return getCteValue("MAN_VARIABLE_maintenance_action_update_type_code");
    }
    
    public static String getManPricesTableStateAlta() throws CenBusinessRuleException {  
        // The price-table state getters read two rows, ALTA and BAJA.
        return getCteValue("MAN_PRICES_TABLE_STATE_ALTA");
    }
    
    public static String getManPricesTableStateBaja() throws CenBusinessRuleException {  
        return getCteValue("MAN_PRICES_TABLE_STATE_BAJA");
    }
    
    public static String getManOrderStateAlta() throws CenBusinessRuleException {  
        // The four order-state getters read MAN_ORDER_STATE_* rows.
        return getCteValue("MAN_ORDER_STATE_ALTA");
    }    
    
    public static String getManOrderStateFinalizado() throws CenBusinessRuleException {  
        return getCteValue("MAN_ORDER_STATE_FINALIZADO");
    }
    
    public static String getManOrderState_Garantia() throws CenBusinessRuleException {  
        return getCteValue("MAN_ORDER_STATE_GARANTIA");
    }
    
    public static String getManOrderStateVigor() throws CenBusinessRuleException {  
        return getCteValue("MAN_ORDER_STATE_VIGOR");
    }
    
    public static String getManEmInactiveStateMaintenanceAction() throws CenBusinessRuleException {  
        // Same key as getEmInactiveStateMaintenanceAction, so both getters return the same cached
        // text.
        return getCteValue("MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION");
    }
    
    public static String getManEmActiveStateMaintenanceAction() throws CenBusinessRuleException {  
        // Same key as getEmActiveStateMaintenanceAction.
        return getCteValue("MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION");
    }
    
    public static String getManEmVersionStateMaintenanceAction() throws CenBusinessRuleException {  
        // Same key as getEmVersionStateMaintenanceAction.
        return getCteValue("MAN_EM_VERSION_STATE_MAINTENANCE_ACTION");
    }
    
    public static String getManEvaluationVisado() throws CenBusinessRuleException {  
        // The evaluation getters return stored codes as text.
        return getCteValue("MAN_EVALUATION_VISADO");
    }    
    
    public static String getManEvaluationVigor() throws CenBusinessRuleException {  
        return getCteValue("MAN_EVALUATION_VIGOR");
    }
    
    public static String getManEvaluationSatisfact() throws CenBusinessRuleException {  
        return getCteValue("MAN_EVALUATION_SATISFACT");
    }
    
    public static String getManEvaluationNsatisfact() throws CenBusinessRuleException {  
        return getCteValue("MAN_EVALUATION_NSATISFACT");
    }
    
    public static String getRptoStatusActive() throws CenBusinessRuleException {  
        // Reads MAN_RPTO_ACTIVE, the same key as getRptoActive; both return the same cached text.
        return getCteValue("MAN_RPTO_ACTIVE");
    }    
    
    public static String getRptoStatusNoActive() throws CenBusinessRuleException {  
        // Same key as getRptoInActive.
        return getCteValue("MAN_RPTO_INACTIVE");
    }
    
    public static String getManReqStateAcept() throws CenBusinessRuleException {  
        // The request-state getters read the MAN_REQUEST_ESTADO_* rows.
        return getCteValue("MAN_REQUEST_ESTADO_ACEPT");
    }
    
    public static String getManReqStateDeneg() throws CenBusinessRuleException {  
        return getCteValue("MAN_REQUEST_ESTADO_DENEG");
    }
    
    public static String getManReqStateReq() throws CenBusinessRuleException {  
        return getCteValue("MAN_REQUEST_ESTADO_SOLIC");
    }
    
    public static String getManExternalScopeOthers() throws CenBusinessRuleException {  
        // Reads the mixed-case key MAN_OTHER_external_value.
        return getCteValue("MAN_OTHER_external_value");
    }
    
    public static String getManInternalScopeOthers() throws CenBusinessRuleException {  
        return getCteValue("MAN_OTHER_internal_value");
    }
    
    public static String getManExternalScopeMaterial() throws CenBusinessRuleException {  
        // Same key as getEmExternalScopeMaterialCost.
        return getCteValue("MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST");
    }
    
    public static String getManInternalScopeMaterial() throws CenBusinessRuleException {  
        // Same key as getEmInternalScopeMaterialCost.
        return getCteValue("MAN_EM_INTERNAL_SCOPE_MATERIAL_COST");
    }
    
    public static String getManRevisionStateAprob() throws CenBusinessRuleException {  
        // Reads MAN_REVISION_STATE_APROB, which is separate from MAN_REV_STATE_APROVED.
        return getCteValue("MAN_REVISION_STATE_APROB");
    }    
    
    public static String getManRevisionStateCerr() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_CERR");
    }
    
    public static String getManRevisionStateEjec() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_EJEC");
    }
    
    public static String getManRevisionStateFin() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_FIN");
    }
    
    public static String getManRevisionStatePrevista() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_PREVISTA");
    }
    
    public static String getManRevisionStateEstructPrev() throws CenBusinessRuleException {  
        // The structure-state getters read the three MAN_REVISION_STATE_ESTRUCT_* rows.
        return getCteValue("MAN_REVISION_STATE_ESTRUCT_PREV");
    } 
    
    public static String getManRevisionStateEstructEjec() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_ESTRUCT_EJEC");
    }
    
    public static String getManRevisionStateEstructFina() throws CenBusinessRuleException {  
        return getCteValue("MAN_REVISION_STATE_ESTRUCT_FINA");
    }
    
    public static String getMlInspeccionCodResultadoSatisf() throws CenBusinessRuleException {  
        // Returned as text; the unsatisfactory result is a separate row.
        return getCteValue("MAN_ML_INSPECCION_COD_RESULTADO_SATISF");
    }
    
    public static String getMlInspeccionCodResultadoNSatisf() throws CenBusinessRuleException {  
        return getCteValue("MAN_ML_INSPECCION_COD_RESULTADO_NSATISF");
    }
    
    public static String getRpPendienteSolicitar() throws CenBusinessRuleException {  
        // The RP state getters each read one MAN_RP_* row.
        return getCteValue("MAN_RP_PENDIENTE_SOLICITAR");
    }
    
    public static String getRpSolicitada() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_SOLICITADA");
    }
    
    public static String getRpRecibidaContratista() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_RECIBIDA_CONTRATISTA");
    }
    
    public static String getRpOfertadaContratista() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_OFERTADA_CONTRATISTA");
    }
    
    public static String getRpAdjudicada() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_ADJUDICADA");
    }
    
    public static String getRpDenegada() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_DENEGADA");
    }
    
    public static String getRpElement() throws CenBusinessRuleException {  
        // MAN_RP_ELEMENT and MAN_RP_OT are read by getRpElement and getRpOt.
        return getCteValue("MAN_RP_ELEMENT");
    }
    
    public static String getRpOt() throws CenBusinessRuleException {  
        return getCteValue("MAN_RP_OT");
    }

	public static long getWebNotUser() throws CenBusinessRuleException {
		// new Long parses the text as a signed decimal long and longValue unboxes it. "-1" returns
		// -1L, and a null valor throws NumberFormatException.
		return (new Long(getCteValue("MAN_WEB_NOT_USER"))).longValue();
	}

	public static long getWebWrongPass() throws CenBusinessRuleException {
		// Same long parsing for MAN_WEB_WRONG_PASS.
		return (new Long(getCteValue("MAN_WEB_WRONG_PASS"))).longValue();
	}

	public static String getRptoActive() throws CenBusinessRuleException {
		// Same key as getRptoStatusActive.
		return (getCteValue("MAN_RPTO_ACTIVE"));
	}

	public static String getRptoInActive() throws CenBusinessRuleException {
		// Same key as getRptoStatusNoActive.
		return (getCteValue("MAN_RPTO_INACTIVE"));
	}

	public static String getRptoMovementInsert() throws CenBusinessRuleException {
		// Returns MAN_RPTO_MOVEMENT_INSERT as text; the update movement is read by
		// getRptoMovementUpdate.
		return (getCteValue("MAN_RPTO_MOVEMENT_INSERT"));
	}

	public static String getTypeRptoImput() throws CenBusinessRuleException {
		// The three movement-type getters return text codes.
		return (getCteValue("MAN_RPTO_TYPE_MOVEMENT_IMPUT"));
	}

	public static String getTypeRptoDev() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_TYPE_MOVEMENT_DEV"));
	}

	public static String getTypeRptoRev() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_TYPE_MOVEMENT_REV"));
	}

	public static String getManBudgetTypeInversion()
			throws CenBusinessRuleException {
		// Returns the budget-type code as text.
		return (getCteValue("MAN_BUDGET_TYPE_INVERSION"));
	}

	public static String getManBudgetTypeGasto() throws CenBusinessRuleException {
		return (getCteValue("MAN_BUDGET_TYPE_GASTO"));
	}

	public static String getCodInterfaseSgaSuppliersQuery()
			throws CenBusinessRuleException {
		// The interface codes from here on are returned as text.
		return (getCteValue("MAN_COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY"));

	}

	public static String getCodInterfaseLmsGenerationPlannedNote()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_LMS_OCEN_MT_GENERATION_PLANNED_NOTE"));

	}

	public static String getCodInterfaseLmsClosedPlannedNoteByOt()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_LMS_OCEN_MT_CLOSED_PLANNED_NOTE_BY_OT"));
	}

	public static String getCodInterfaseLmsStocksByPositionQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_LMS_OCEN_MT_STOCKS_BY_POSITION_QUERY"));

	}

	public static String getCodInterfaseSgaPricesAndStocksQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY"));
	}

	public static int getIdInterfaseSgaSuppliersQuery()
			throws CenBusinessRuleException {
		// new Integer parses the text, so a null valor throws NumberFormatException rather than
		// returning null.
		return (new Integer(getCteValue("MAN_ID_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY"))
				.intValue());
	}

	public static int getIdInterfaseSgaPricesAndStocksQuery()
			throws CenBusinessRuleException {
		// Same int parsing for the prices-and-stocks interface id.
		return (new Integer(
				getCteValue("MAN_ID_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY"))
				.intValue());
	}

	public static String getDescParteDevInterfaseSgaDevolution()
			throws CenBusinessRuleException {
		// Description text is returned as stored, leading and trailing spaces included.
		return getCteValue("MAN_DESC_PARTE_DEV_INTERFASE_SGA");
	}

	public static String getDescParteExitInterfaseSgaDevolution()
			throws CenBusinessRuleException {
		return getCteValue("MAN_DESC_PARTE_EXIT_INTERFASE_SGA");
	}

	public static String getDescParteRevInterfaseSgaDevolution()
			throws CenBusinessRuleException {
		return getCteValue("MAN_DESC_PARTE_REV_INTERFASE_SGA");
	}

	public static String getOthersCodeDefault() throws CenBusinessRuleException {
		// Matches the key text exactly as written here, dafault included, because the Hashtable
		// compares with equals.
		return getCteValue("MAN_others_code_dafault");
	}

	/**
	 * Returns the central password.
	 * 
	 * @return the central password
	 * 
	 */
	public static String getCodClaveCentral() throws CenBusinessRuleException {
		// Returned as stored text, with no decoding in this class.
		return getCteValue("MAN_COD_CLAVE_CENTRAL");
	}

	/**
	 * Returns the code for editing the internal document.
	 * 
	 * @return the code for editing the internal document
	 * 
	 */
	public static String getManEditingInternalDocument()
			throws CenBusinessRuleException {
		// Returns MAN_EM_EDITING_INTERNAL_DOCUMENT as text.
		return (getCteValue("MAN_EM_EDITING_INTERNAL_DOCUMENT"));
	}

	/**
	 * Returns the code for internal document in vigor
	 * 
	 * @return the code for internal document in vigor
	 * 
	 */
	public static String getManVigorInternalDocument()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VIGOR_INTERNAL_DOCUMENT"));
	}

	/**
	 * Returns the code for internal document expired
	 * 
	 * @return the code for internal document expired
	 * 
	 */
	public static String getManExpiredInternalDocument()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_EM_EXPIRED_INTERNAL_DOCUMENT"));

	}

	/**
	 * Returns the code for UP personal S
	 * 
	 * @return the code for UP personal S
	 * 
	 */
	public static String getManUpPersonalState() throws CenBusinessRuleException {

		// Returned as text; the key ends in PERSONAL_STATE.
		return (getCteValue("MAN_EM_UP_PERSONAL_STATE"));

	}

	/**
	 * Returns the code for external personal scope
	 * 
	 * @return the code for external personal scope
	 * 
	 */
	public static String getManExternalPersonalScope()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_EXTERNAL_PERSONAL_SCOPE"));
	}

	/**
	 * Returns the MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION of maintenance
	 * action
	 * 
	 * @return the MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION of maintenance
	 *         action
	 */
	public static String getManFijaTipActualizMaintenanceAction()
			throws CenBusinessRuleException {
		// Reads MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION, which is not the same row as
		// MAN_FIXES_maintenance_action_update_type_code.
		return (getCteValue("MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 * maintenance action
	 * 
	 * @return the MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 *         maintenance action
	 */
	public static String getManRepeticionTipActualizMaintenanceAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 * maintenance action
	 * 
	 * @return the MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION of
	 *         maintenance action
	 */
	public static String getManVariableTipActualizMaintenanceAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_VERIFY_COUNT
	 * 
	 * @return the MAN_EM_VERIFY_COUNT
	 */
	public static String getManVerifyCount() throws CenBusinessRuleException {
		// The verify-count getters return text and do not parse it to a number.
		return (getCteValue("MAN_EM_VERIFY_COUNT"));
	}

	/**
	 * Returns the MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION of maintenance action
	 * 
	 * @return the MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION of maintenance action
	 */
	public static String getManVerifyCountMaintenanceAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION"));
	}

	/**
	 * Returns the MAN_EM_VERIFY_COUNT_PERSONAL
	 * 
	 * @return the MAN_EM_VERIFY_COUNT_PERSONAL
	 */
	public static String getManVerifyCountPersonal()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_VERIFY_COUNT_PERSONAL"));
	}

	/**
	 * Returns the MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 * action
	 * 
	 * @return the MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 *         action
	 */
	public static String getManYesFlgPeMeContCasMaintAction()
			throws CenBusinessRuleException {
		// The YES and NO flags are returned as text, so callers compare strings.
		return (getCteValue("MAN_EM_YES_FLG_PE_ME_CONT_CAS_MAINT_ACTION"));
	}

	/**
	 * Returns the MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 * action
	 * 
	 * @return the MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION of maintenance
	 *         action
	 */
	public static String getManNoFlgPeMeContCasMaintAction()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_EM_NO_FLG_PE_ME_CONT_CAS_MAINT_ACTION"));
	}

	public static long getManNumerDaysEquivalentYear()
			throws CenBusinessRuleException {
		// Long.parseLong: "30" returns 30L, while a null valor or a decimal such as "30.5" throws
		// NumberFormatException.
		return (Long.parseLong(getCteValue("MAN_number_days_equivalent_year")));
	}

	public static long getManNumerDaysEquivalentMonth()
			throws CenBusinessRuleException {
		// Same long parsing for the month equivalent.
		return (Long.parseLong(getCteValue("MAN_number_days_equivalent_month")));
	}

	public static long getManNumerDaysEquivalentWeek()
			throws CenBusinessRuleException {
		// Same long parsing for the week equivalent.
		return (Long.parseLong(getCteValue("MAN_number_days_equivalent_week")));
	}

	public static String getManTypeUndPeriodoYear()
			throws CenBusinessRuleException {
		// The period-unit getters return codes as text.
		return (getCteValue("MAN_type_und_periodo_year"));
	}

	public static String getManTypeUndPeriodoMonth()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_type_und_periodo_month"));
	}

	public static String getManTypeUndPeriodoWeek()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_type_und_periodo_week"));
	}

	public static String getManTypeUndPeriodoDay()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_type_und_periodo_day"));
	}

	/**
	 * AM Service features (sla): Type of Maintenance Not Programmable Returns
	 * the MAN_AM_TIPO_MTO_NO_PROG.
	 * 
	 * @return the MAN_AM_TIPO_MTO_NO_PROG
	 * 
	 */
	public static String getManTipoMtoNoProg() throws CenBusinessRuleException {
		// Returns MAN_AM_TIPO_MTO_NO_PROG as text, separate from the FLG_ boolean key.
		return (getCteValue("MAN_AM_TIPO_MTO_NO_PROG"));
	}

	/**
	 * AM Service features (sla): Type of Maintenance programmable Returns the
	 * MAN_AM_TIPO_MTO_PROG.
	 * 
	 * @return the MAN_AM_TIPO_MTO_PROG
	 * 
	 */
	public static String getManTipoMtoProg() throws CenBusinessRuleException {
		return (getCteValue("MAN_AM_TIPO_MTO_PROG"));
	}

	/**
	 * AM Service features (sla): Type of Maintenance Not Programmable Returns
	 * the FLG_MAN_AM_TIPO_MTO_NO_PROG flag.
	 * 
	 * @return the FLG_MAN_AM_TIPO_MTO_NO_PROG flag
	 * 
	 */
	public static boolean getManFlgTipoMtoNoProg()
			throws CenBusinessRuleException {
		// Boolean.valueOf yields true only for "true" in any letter case. "1", "yes" and a null
		// valor all give false, so a null valor reads as the flag being off.
		return (Boolean.valueOf(getCteValue("FLG_MAN_AM_TIPO_MTO_NO_PROG"))
				.booleanValue());
	}

	/**
	 * AM Service features (sla): Type of Maintenance programmable Returns the
	 * FLG_MAN_AM_TIPO_MTO_PROG flag.
	 * 
	 * @return the FLG_MAN_AM_TIPO_MTO_PROG flag
	 * 
	 */
	public static boolean getManFlgTipoMtoProg() throws CenBusinessRuleException {
		// Same boolean rule for FLG_MAN_AM_TIPO_MTO_PROG; this key has no MAN_ prefix.
		return (Boolean.valueOf(getCteValue("FLG_MAN_AM_TIPO_MTO_PROG"))
				.booleanValue());
	}

	/**
	 * SLA module. Returns the pending alarm state
	 * 
	 * @return the alarm state
	 * 
	 */
	public static String getManPendingStateAlarm()
			throws CenBusinessRuleException {
		// Returns the pending alarm state code as text.
		return (getCteValue("MAN_PENDING_STATE_ALARMA"));
	}

	/**
	 * SLA module. Returns the calculated alarm state
	 * 
	 * @return the alarm state
	 * 
	 */
	public static String getManCalculatedStateAlarm()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_CALCULATED_STATE_ALARMA"));
	}

	/**
	 * Return the enabled state
	 * 
	 * @return state code
	 * 
	 */
	public static String getManEnabled() throws CenBusinessRuleException {
		// Returns the stored code; "enabled" here is whatever text the row holds.
		return (getCteValue("MAN_ENABLED"));
	}

	/**
	 * Return the disabled state code
	 * 
	 * @return state code
	 * 
	 */
	public static String getManDisabled() throws CenBusinessRuleException {
		return (getCteValue("MAN_DISABLED"));
	}

	/**
	 * Return the Ot Aux corresponding to a main Ot
	 * 
	 * @return the Ot auxiliar type
	 * 
	 */
	public static String getManOtAuxSameTypeOtMain()
			throws CenBusinessRuleException {
		// Returns MAN_OTAUX_SAME_TYPE_OTMAIN as text.
		return (getCteValue("MAN_OTAUX_SAME_TYPE_OTMAIN"));
	}

	public static String getManIdResponsableOtEstadosBatch()
			throws CenBusinessRuleException {
		// Returned as text even though the key names an id.
		return (getCteValue("MAN_ID_RESPONSABLE_OT_ESTADOS_BATCH"));
	}

	/**
	 * Returns the proccess code for online
	 * 
	 * @return the state and proccess of the online
	 * 
	 */
	public static long getManProcessOnline() throws CenBusinessRuleException {
		// Long.parseLong on the stored text; the key spells PROCCESS with two C's.
		return (Long.parseLong(getCteValue("MAN_PROCCESS_ONLINE")));
	}

	/**
	 * Returns the proccess code for Batch
	 * 
	 * @return the state and proccess of the Batch
	 * 
	 */
	public static long getManProcessBatch() throws CenBusinessRuleException {
		// Same long parsing for the batch process code.
		return (Long.parseLong(getCteValue("MAN_PROCCESS_BATCH")));
	}

	/**
	 * Returns the getRptoStringActive identificator
	 * 
	 * @return RptoStringActive
	 */
	public static String getRptoStringActive() throws CenBusinessRuleException {
		// Returned as text.
		return (getCteValue("MAN_RPTO_STRING_ACTIVE"));
	}

	/**
	 * Returns the getRptoMovementUpdate identificator
	 * 
	 * @return the RptoMovementUpdate
	 */
	public static String getRptoMovementUpdate() throws CenBusinessRuleException {
		return (getCteValue("MAN_RPTO_MOVEMENT_UPDATE"));
	}

	/**
	 * Returns code value of the server interface
	 * 
	 * @return the code value
	 */
	public static String getServerCodeValue() throws CenBusinessRuleException {
		// Returned as text with no parsing.
		return (getCteValue("MAN_server_interfase_sga_5"));
	}

	/**
	 * Returns code value of the SGA 5 interface
	 * 
	 * @return the code value
	 */
	public static String getInterfaseSga5Zesco() throws CenBusinessRuleException {
		// Reads the SGA 5 interface constant as text.
		return (getCteValue("MAN_interfase_sga_5_zesco"));
	}

	/**
	 * @return the yellow alarm's description.
	 */
	public static String getAlarmYellowDesc() throws CenBusinessRuleException {
		// The three alarm-description getters return stored text.
		return getCteValue("MAN_ALARM_YELLOW_DESC");
	}

	/**
	 * @return the red alarm's description.
	 */
	public static String getAlarmRedDesc() throws CenBusinessRuleException {
		return getCteValue("MAN_ALARM_RED_DESC");
	}

	/**
	 * @return the green alarm's description.
	 */
	public static String getAlarmGreenDesc() throws CenBusinessRuleException {
		return getCteValue("MAN_ALARM_GREEN_DESC");
	}

	/**
	 * @return the code representing that a record is regulated.
	 */
	public static String getRegulationOnCode() throws CenBusinessRuleException {
		// The regulation on and off codes are two rows returned as text.
		return getCteValue("MAN_ML_REGULATION_ON");
	}

	/**
	 * @return the code representing that a record is not regulated.
	 */
	public static String getRegulationOffCode() throws CenBusinessRuleException {
		return getCteValue("MAN_ML_REGULATION_OFF");
	}

	/**
	 * Return the GAMAS type document.
	 * 
	 * @return the GAMAS's type document
	 */
	public static String getGamasTypeDocument() throws CenBusinessRuleException {
		// Mixed-case key, matched exactly.
		return getCteValue("MAN_int_doc_GAMAS_document_type_code");
	}

	/**
	 * @return the Ot type
	 * 
	 */
	public static String getOtTypeAdm() throws CenBusinessRuleException {
		// The three OT type getters return text codes.
		return getCteValue("MAN_ot_type_adm");
	}

	/**
	 * @return the Ot type
	 * 
	 */
	public static String getOtTypeTanAlz() throws CenBusinessRuleException {
		return getCteValue("MAN_ot_type_tan_alz");
	}

	/**
	 * @return the Ot type
	 * 
	 */
	public static String getOtTypeUuOo() throws CenBusinessRuleException {
		return getCteValue("MAN_ot_type_uu_oo");
	}

	/**
	 * @return original impression
	 * 
	 */
	public static String getOriginalImpression() throws CenBusinessRuleException {
		// Original and copy impression values are separate rows.
		return getCteValue("MAN_original_impression");
	}

	/**
	 * @return Copy Impression
	 * 
	 */
	public static String getCopyImpression() throws CenBusinessRuleException {
		return getCteValue("MAN_copy_impression");
	}

	/**
	 * @return STATE_CLOSED_MATERIAL_REQUEST
	 */
	public static String getStateClosedMaterialRequest()
			throws CenBusinessRuleException {
		// The material-request state getters return text.
		return getCteValue("MAN_STATE_CLOSED_MATERIAL_REQUEST");
	}

	/**
	 * @return Modify Material Request
	 */
	public static String getStateModifyMaterialRequest()
			throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_MODIFY_MATERIAL_REQUEST");
	}

	/**
	 * @return NEW Material Request
	 */
	public static String getStateNewMaterialRequest()
			throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_NEW_MATERIAL_REQUEST");
	}

	/**
	 * @return value Code Datas Sie
	 */
	public static String getValueCodeDatasSie() throws CenBusinessRuleException {
		// Mixed-case key MAN_value_Code_Datas_Sie.
		return getCteValue("MAN_value_Code_Datas_Sie");
	}

	/**
	 * @return Parameter Value Material Request
	 */
	public static String getParameterValueMaterialRequest()
			throws CenBusinessRuleException {
		return getCteValue("MAN_value_Request_Material");
	}

	public static String getOfferEntity() throws CenBusinessRuleException {
		// The entity getters return stored entity codes as text.
		return getCteValue("MAN_OFFER");
	}

	public static String getAmEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_AM");
	}

	public static String getReglamEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REGLAM");
	}

	public static String getRevEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REV");
	}

	public static String getCPrecEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_C_PREC");
	}

	public static String getContrEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_CONTR");
	}

	public static String getSolEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_SOL");
	}

	public static String getOtEntity() throws CenBusinessRuleException {
		// The key here is MAN_entity_OT, not the MAN_<code> pattern of its neighbours.
		return getCteValue("MAN_entity_OT");
	}

	public static String getRevElemEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REV_ELEM");
	}

	public static String getAgrupEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_AGRUP");
	}

	public static String getRepEntity() throws CenBusinessRuleException {
		return getCteValue("MAN_REP");
	}

	/**
	 * Value of ot generation parameter
	 * 
	 * @return the parameter value
	 */
	public static String getGenerationOtMode() throws CenBusinessRuleException {
		// Returned as text; callers interpret the mode.
		return getCteValue("MAN_GENERATION_OT_MODE");
	}

	/**
	 * @return supervisor am mandatory
	 * 
	 */
	public static String getMandatorySupervisorAm() throws CenBusinessRuleException {
		// Returned as text rather than boolean.
		return getCteValue("MAN_mandatory_supervisor_am");
	}

	/**
	 * @return the interface code
	 * 
	 */
	public static String getCodInterfaseOFBusinessUnitQuery()
			throws CenBusinessRuleException {
		// The OF interface getters return codes as text.
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY"));

	}

	/**
	 * @return the interface code
	 * 
	 */
	public static String getCodInterfaseOFCostCentersQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY"));

	}

	public static String getCodInterfaseOFAccountsQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY"));

	}

	public static String getCodInterfaseOFProyectNumbersQuery()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY"));

	}

	public static int getCodManValueOtActionCreate()
			throws CenBusinessRuleException {

		// new Integer then intValue: "2" gives 2, and text with a decimal point throws
		// NumberFormatException.
		return (new Integer(getCteValue("MAN_value_OT_action_CREATE"))
				.intValue());
	}

	public static int getCodManValueOtActionModify()
			throws CenBusinessRuleException {

		// Same int parsing for the modify action.
		return (new Integer(getCteValue("MAN_value_OT_action_MODIFY"))
				.intValue());
	}

	public static int getCodManValueOtActionClose()
			throws CenBusinessRuleException {

		// Same int parsing for the close action.
		return (new Integer(getCteValue("MAN_value_OT_action_CLOSE"))
				.intValue());
	}

	public static int getCodManValueOtActionCancel()
			throws CenBusinessRuleException {

		// Same int parsing for the cancel action.
		return (new Integer(getCteValue("MAN_value_OT_action_CANCEL"))
				.intValue());
	}

	public static int getCodManValueOtActionDelete()
			throws CenBusinessRuleException {

		// Same int parsing for the delete action.
		return (new Integer(getCteValue("MAN_value_OT_action_DELETE"))
				.intValue());
	}

	/**
	 * @return the work order entity value
	 * 
	 */
	public static int getCodManValueEntityWorkOrder()
			throws CenBusinessRuleException {

		// The entity values are parsed to int like the action values.
		return (new Integer(getCteValue("MAN_value_ENTITY_work_order"))
				.intValue());
	}

	public static int getCodManValueEntityMaintenanceAction()
			throws CenBusinessRuleException {
		// Same int parsing.
		return (new Integer(getCteValue("MAN_value_ENTITY_maintenance_action"))
				.intValue());
	}

	public static int getCodManValueEntityRequest()
			throws CenBusinessRuleException {
		// Same int parsing.
		return (new Integer(getCteValue("MAN_value_ENTITY_request"))
				.intValue());
	}

	public static String getCodManValueExpenseFlag()
			throws CenBusinessRuleException {
		// The expense and investment flags are returned as text.
		return (getCteValue("MAN_value_expense_flag"));
	}

	public static String getCodManValueInvestmentFlag()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_value_investment_flag"));
	}

	public static String getCodInterfaseOFWoClosureQuery()
			throws CenBusinessRuleException {
		// Returned as text.
		return (getCteValue("MAN_COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY"));

	}

	/**
	 * @return the interface code
	 */
	public static String getCodInterfaseManOpeDeletingWorkOrder()
			throws CenBusinessRuleException {

		// The deleting and modify interface codes are separate rows.
		return (getCteValue("MAN_COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER"));
	}

	/**
	 * @return the interface code
	 */
	public static String getCodInterfaseManOpeModifyWorkOrder()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER"));
	}

	/**
	 * Parameter value for searching records in Shared table
	 * 
	 * @return the parameter value
	 */
	public static String getParameterCallIpems() throws CenBusinessRuleException {
		// Returned as text.
		return getCteValue("MAN_value_call_ipems");
	}

	/**
	 * Parameter value for searching LMS SPMS location in Shared table
	 * 
	 * @return LMS SPMS location
	 */
	public static String getParameterCallLmsSpmsLocation()
			throws CenBusinessRuleException {
		return getCteValue("MAN_value_call_ipems_location");
	}

	public static String getCodInterfaseTms1() throws CenBusinessRuleException {
		// The TMS, IMS and CEH interface getters return text.
		return getCteValue("MAN_COD_INTERFASE_TMS_1");
	}

	public static String getCodGlobalCTEInterfaseIms1()
			throws CenBusinessRuleException {
		return getCteValue("MAN_value_call_iims");
	}

	public static String getCodInterfaseIms1() throws CenBusinessRuleException {
		return getCteValue("MAN_COD_INTERFASE_IMS_1");
	}

	public static String getCodInterfaseIms3() throws CenBusinessRuleException {
		return getCteValue("MAN_COD_INTERFASE_IMS_3");
	}

	/**
	 * Parameter value for searching TMS ambit in Shared table
	 * 
	 * @return the parameter value
	 */
	public static String getCodManAmbitoForTms() throws CenBusinessRuleException {
		// Returns the ambit code as text.
		return getCteValue("MAN_zesco_personnel");
	}

	/**
	 * Parameter value for getting the number of phantom chars (identifiers)
	 * used in the interfaces
	 * 
	 * @return the number of phantom chars
	 */
	public static int getNumPhantomCharsInterfaces()
			throws CenBusinessRuleException {
		// Parsed with new Integer; a null valor throws NumberFormatException.
		return (new Integer(getCteValue("MAN_num_char_fantasma_interfaces"))
				.intValue());
	}

	/**
	 * Parameter value for getting the Id of the IMS user
	 * 
	 * @return the Id of the IMS user in the system
	 */
	public static long getImsUserId() throws CenBusinessRuleException {
		// Parsed through Integer and then widened to long, so the stored text has to fit the int
		// range, up to 2147483647.
		return new Integer(getCteValue("MAN_IMS_USER_ID")).intValue();
	}

	/**
	 * Parameter value for getting if the "account interface" is activated or
	 * not.
	 * 
	 * @return long with the value
	 */
	public static long getIsAccountInterfaseActivated()
			throws CenBusinessRuleException {
		// Same Integer-then-long path; "1" returns 1L.
		return new Integer(getCteValue("MAN_acccount_interface_activated"))
				.intValue();
	}

	/**
	 * @return the interface code
	 */
	public static String getCodGlobalCTEInterfaseCeh1()
			throws CenBusinessRuleException {

		// Returned as text.
		return (getCteValue("MAN_COD_INTERFASE_CEH_1"));
	}

	public static String getCodOcenSystemForEHorizon()
			throws CenBusinessRuleException {

		return (getCteValue("MAN_COD_OCEN_EHORIZON"));
	}

	public static long getCodManValueParamOpeDeleteOtInterface()
			throws CenBusinessRuleException {

		// Integer parsing widened to long, as in getImsUserId.
		return new Integer(
				getCteValue("MAN_VALUE_CALL_OPE_INTERFACE_DELETE_OT"))
				.intValue();
	}

	public static String getIdTabForCenbdtVCategInt()
			throws CenBusinessRuleException {
		// The id-table getters return text.
		return (getCteValue("MAN_ID_TAB_CENBDT_V_CATEG_INT"));
	}

	public static String getIdTabForCenbdtVTipoHora()
			throws CenBusinessRuleException {
		return (getCteValue("MAN_ID_TAB_CENBDT_V_TIPO_HORA"));
	}

	/**
	 * Get system parameter which indicates that it needs send a mail when some
	 * <code>ElementAttachedOpe</code> has changed his comments.
	 * 
	 * @return String value with the paramter.
	 */
	public static String getParamSendMailChangeComments()
			throws CenBusinessRuleException {
		// Returned as text; callers decide what counts as enabled.
		return (getCteValue("MAN_VALUE_SEND_MAIL_CHANGE_COMMENTS"));
	}

	/**
	 * Simulator created status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulCreated() throws CenBusinessRuleException {
		// The simulator state getters return text codes.
		return getCteValue("MAN_STATE_SIMUL_CREATED");
	}

	/**
	 * Simulator calculated status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulCalculated()
			throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_SIMUL_CALCULATED");

	}

	/**
	 * Simulator updated status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulUpdated() throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_SIMUL_UPDATED");
	}

	/**
	 * Simulator modified status
	 * 
	 * @return the status code as a string
	 * 
	 */
	public static String getStateSimulModified() throws CenBusinessRuleException {
		return getCteValue("MAN_STATE_SIMUL_MODIFIED");
	}

	/**
	 * Hour number of a working day
	 * 
	 * @return the hour's number as a string
	 * 
	 */
	public static String getParamWorkingHoursADay()
			throws CenBusinessRuleException {
		// Returned as text, unlike getManSimulationDefaultWorkingHours, which parses its own key
		// as a double.
		return getCteValue("MAN_VALUE_WORKIN_HOURS_DAY");
	}

	public static long getManSleepTimeCalcProcess()
			throws CenBusinessRuleException {
		// Long.parseLong; a value with a unit suffix such as "10s" throws NumberFormatException.
		return (Long.parseLong(getCteValue("MAN_SLEEP_TIME_CALC_PROCESS")));
	}

    /*
     * Clase que contiene la logica de negocio compartida entre multiples
     * casos de uso
     **/
    public static String getManTipoTranSalOt() throws CenBusinessRuleException {
        //  Lee el código de tipo de transaccion de salida de almacen por Doc. OT
        String strCodMan = "MAN_tipo_tran_sal_ot";
        // Returns the stored transaction type as text.
        return getCteValue(strCodMan);
    }

    public static String getManTipoTranDevOt() throws CenBusinessRuleException {
        String strCodMan1 = "MAN_tipo_tran_dev_ot";
        // Reads a separate key from the exit transaction type above.
        return getCteValue(strCodMan1);
    }

    public static long getManVatAmountKplc() throws CenBusinessRuleException {
        String strCodMan2 = "MAN_vat_amount_kplc";
        // new Long is unboxed to long, and a null valor throws NumberFormatException.
        return new Long(getCteValue(strCodMan2));
    }

    public static String getActivarNuevosCamposSapFichAbmrpto()
            throws CenBusinessRuleException {
        String strCampos = "MAN_campos_sap_coste_0";

        // Returned as text.
        return getCteValue(strCampos);
    }

    public static String getEstadosEnvioCorreoOt()
            throws CenBusinessRuleException {
        String strCampos = "MAN_estados_envio_correo_ot";

        // Returns the list of states as one string; any splitting is left to the caller.
        return getCteValue(strCampos);
    }

    public static String getEnvioCorreoCambioEstado()
            throws CenBusinessRuleException {
        String str = "MAN_envio_correo_cierre_ot";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getIssueMail() throws CenBusinessRuleException {
        String str = "MAN_inv_issue_mail";

        // Returned as text.
        return getCteValue(str);
    }

    public static String getEnableSendMail() throws CenBusinessRuleException {
        String str = "MAN_enable_send_mail";

        // Returned as text, not parsed to boolean.
        return getCteValue(str);
    }

    public static boolean getInterfaceCloseActive() {
        // false remains the answer when the lookup throws CenBusinessRuleException.
        boolean booActive = false;
        String str = "MAN_interface_close_active";
        try {
            // Boolean.valueOf(String) returns a Boolean that is unboxed. "TRUE" gives true, while
            // "1" or a null valor give false.
            booActive = Boolean.valueOf((getCteValue(str)));
        } catch (CenBusinessRuleException ex) {
            // Only CenBusinessRuleException is handled here; an ArrayIndexOutOfBoundsException
            // from a missing row still propagates.
            booActive = false;
        }
        return booActive;
    }

    public static String getInterfaceCloseCod() throws CenBusinessRuleException {
        String str = "MAN_interface_close_cod";

        // Returned as text.
        return getCteValue(str);
    }

    public static String getActivarGestionAlmacenes()
            throws CenBusinessRuleException {
        String strActivar = "MAN_activar_gestion_almacenes";

        // Returned as text.
        return getCteValue(strActivar);
    }

    public static String getTipoTransacPet() throws CenBusinessRuleException {
        String strTipo = "MAN_tipo_trans_peticion_material";

        // Returned as text.
        return getCteValue(strTipo);
    }

    public static String getZonaTransPOT() throws CenBusinessRuleException {
        String strZonaTransa = "MAN_ZONA_TRANSACCION_ROT";

        // The zone and location getters read two separate rows.
        return getCteValue(strZonaTransa);
    }

    public static String getUbiTransPOT() throws CenBusinessRuleException {
        String strUbicacTransa = "MAN_UBICACION_TRANSACCION_ROT";

        return getCteValue(strUbicacTransa);
    }

    public static String getTipoEntidadCalAm() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_ent_cal_am";

        // The calendar entity-type getters return text.
        return getCteValue(strCodMan);
    }

    public static String getTipoEntidadCalEvento()
            throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_ent_cal_caso";

        return getCteValue(strCodMan);
    }

    public static String getShowManagementPdasOts()
            throws CenBusinessRuleException {
        String strCodMan = "MAN_show_management_pdas_ots";

        // Returned as text.
        return getCteValue(strCodMan);
    }

    public static String getTipoTransSaliPedMat() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_trans_salida_peticion_material";
        // Returned as text.
        return getCteValue(strCodMan);
    }

    public static String getTipoTransCancPedMat() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_trans_cancelacion_peticion_material";
        return getCteValue(strCodMan);
    }

    public static String getStateOpenMaterialRequest() throws CenBusinessRuleException {
        String strCodMan = "MAN_STATE_OPEN_MATERIAL_REQUEST";
        // Reads MAN_STATE_OPEN_MATERIAL_REQUEST, which has no matching private field.
        return getCteValue(strCodMan);
    }

    public static String getTipoTransDevOT() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_trans_devolucion_ot";
        // Returned as text.
        return getCteValue(strCodMan);
    }

    public static String getManCodIntPtAprobadosOpe() throws CenBusinessRuleException {
        String strCodMan1 = "MAN_cod_int_pt_aprobados_ope";
        // Returned as text.
        return getCteValue(strCodMan1);
    }

    public static String getManCondOperacParada() throws CenBusinessRuleException {
        String str = "MAN_cond_operac_parada";
        // The stop and run condition codes are separate rows.
        return getCteValue(str);
    }

    public static String getManCondOperacMarcha() throws CenBusinessRuleException {
        String str = "MAN_cond_operac_marcha";
        return getCteValue(str);
    }

    public static String getActivarInterfacesCEC()
            throws CenBusinessRuleException {
        String strCodMan1 = "MAN_activar_interfases_CEC";
        // Returned as text, not as a boolean.
        return getCteValue(strCodMan1);
    }

    public static String getCodInterfazValePlanifCec()
            throws CenBusinessRuleException {
        String strCodMan1 = "MAN_int_CEC_gen_voucher";
        // Returned as text.
        return getCteValue(strCodMan1);
    }

    public static String getManCodIntVoucherAproval()
            throws CenBusinessRuleException {
        String strCodMan1 = "MAN_int_CEC_apr_voucher";
        return getCteValue(strCodMan1);
    }

    public static String getManFileNameVoucher() throws CenBusinessRuleException {
        String str = "MAN_FILENAME_VOUCHER";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManUrlWsNavisionConsStock()
            throws CenBusinessRuleException {
        String str = "MAN_URL_WS_NAVISION_CONS_STOCK";
        // URL text returned as stored.
        return getCteValue(str);
    }

    public static String getManUrlWsNavisionCancVale()
            throws CenBusinessRuleException {
        String str = "MAN_URL_WS_NAVISION_CANC_VALE";
        return getCteValue(str);
    }

    public static String getManUsuarioNavision() throws CenBusinessRuleException {
        String str = "MAN_USUARIO_NAVISION";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManPasswordNavision() throws CenBusinessRuleException {
        String str = "MAN_PASSWORD_NAVISION";
        // Returned as stored text.
        return getCteValue(str);
    }

    public static String getManCodIntNavCierreVales()
            throws CenBusinessRuleException {
        String str = "MAN_COD_INT_NAV_CIERRE_VALES";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManCodIntNavConsStock()
            throws CenBusinessRuleException {
        String str = "MAN_COD_INT_NAV_CONS_STOCK";
        return getCteValue(str);
    }

    public static String getManActivarConsStockPetMat()
            throws CenBusinessRuleException {
        String str = "MAN_activar_cons_stock_pet_mat";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManActualizarCantDispDevol()
            throws CenBusinessRuleException {
        String str = "MAN_actualizar_cant_disp_devol";
        return getCteValue(str);
    }

    public static long getManQueryExecuteWoList() throws CenBusinessRuleException {
        String str = "MAN_QUERY_EXECUTE_WO_LIST";
        // new Long is unboxed to long; a null valor throws NumberFormatException.
        return new Long(getCteValue(str));
    }

    public static int getManQueryNumDaysWoList() throws CenBusinessRuleException {
        String strDays = "MAN_QUERY_NUM_DAYS_WO_LIST";
        // Parsed as long and then narrowed with intValue, which keeps only the low 32 bits: "10"
        // gives 10, and "4294967306" gives 10 too.
        return new Long(getCteValue(strDays)).intValue();
    }

    public static int getManQueryNumDaysWoLong() throws CenBusinessRuleException {
        String str = "MAN_QUERY_NUM_DAYS_WO_LONG";
        // Same long-to-int narrowing.
        return new Long(getCteValue(str)).intValue();
    }

    public static boolean getManQueryExecuteWithHints()
            throws CenBusinessRuleException {
        String str = "MAN_QUERY_EXECUTE_WITH_HINTS";
        // Boolean.valueOf: only "true", in any case, gives true.
        return Boolean.valueOf(getCteValue(str));
    }

    public static long getManParamConDatBasRpto() throws CenBusinessRuleException {
        String str = "MAN_param_con_dat_bas_rpto";
        // new Long unboxed to long.
        return new Long(getCteValue(str));
    }

    public static long getManCallWsIntByJava() throws CenBusinessRuleException {
        String strInt = "MAN_call_ws_int_by_java";
        // new Long unboxed to long.
        return new Long(getCteValue(strInt));
    }

    public static String getManCodTipoMedidaFuncional() throws CenBusinessRuleException {
        String manFuncional = "MAN_tipo_medida_funcional";
        // Functional and physical measure-type codes are separate rows.
        return getCteValue(manFuncional);
    }

    public static String getManCodTipoMedidaFisica() throws CenBusinessRuleException {
        String manFisica = "MAN_tipo_medida_fisica";
        return getCteValue(manFisica);

    }

    public static String getParamCargaPlantAvan() throws CenBusinessRuleException {
        String strCentral = "MAN_param_carga_plant_avan_rnv";
        // Returned as text.
        return getCteValue(strCentral);
    }

    public static String getCodCondicOperacion() throws CenBusinessRuleException {
        String strCodigoCondicion = "MAN_codigo_condicion_generacion";
        // Returned as text.
        return getCteValue(strCodigoCondicion);
    }

    public static String getCodigoPrioridadOt() throws CenBusinessRuleException {
        String strCodigoPrioridad = "MAN_codigo_prioridad_ot";
        // Returned as text, not parsed.
        return getCteValue(strCodigoPrioridad);
    }

    public static long getTipoTbjoOt() throws CenBusinessRuleException {
        String cadena = "MAN_tipo_trabajo_ot";
        // new Long then longValue; a null valor throws NumberFormatException.
        return new Long(getCteValue(cadena)).longValue();
    }

    public static long getNumNivelElementos() throws CenBusinessRuleException {
        String cadena = "MAN_num_nivel_elementos";
        // Same long parsing.
        return new Long(getCteValue(cadena)).longValue();
    }

    public static String getEnableMultiTimeZone() throws CenBusinessRuleException {
        String strEnMTime = "MAN_enable_multitime_zone";
        // Returned as text, not as a boolean.
        return getCteValue(strEnMTime);
    }

    public static long getIdGrupoRptoIntAbmRpto() throws CenBusinessRuleException {
        String str = "MAN_id_grupo_rpto_int_abmrpto";
        // Same long parsing.
        return new Long(getCteValue(str)).longValue();
    }

    public static long getIdGrupoRptoIntSalDev() throws CenBusinessRuleException {
        String str = "MAN_id_grupo_rpto_int_saldev";
        // Same long parsing.
        return new Long(getCteValue(str)).longValue();
    }

    public static String getEnableGamaAGama() throws CenBusinessRuleException {
        String str = "MAN_enable_gama_a_gama";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getAtribuibleNinguno() throws CenBusinessRuleException {
        String str = "MAN_NoneAttributable";
        // Reads the key MAN_NoneAttributable, in mixed case.
        return getCteValue(str);
    }

    public static long getOtMntoPreventivo() throws CenBusinessRuleException {
        String str = "MAN_ot_mantemiento_preventivo";
        // Long parsing; the key spells mantemiento as written.
        return new Long(getCteValue(str)).longValue();
    }

    public static String getTipoTbjoPrev() throws CenBusinessRuleException {
        String str = "MAN_tipo_tbjo_prev_ots_gamesa";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getAtribuibleDocExt() throws CenBusinessRuleException {
        String str = "MAN_atribuible_doc_ext";
        return getCteValue(str);
    }

    public static String getTipoDoc25k() throws CenBusinessRuleException {
        String str = "MAN_tipo_docint_25k";
        // The three 25k getters read separate rows.
        return getCteValue(str);
    }

    public static String getMotivoEspera25k() throws CenBusinessRuleException {
        String str = "MAN_motivo_espera_25k";
        return getCteValue(str);
    }

    public static String getCodParametro25k() throws CenBusinessRuleException {
        String str = "MAN_enable_gamas_25k";
        return getCteValue(str);
    }

    public static long getTipoTbjoRonda() throws CenBusinessRuleException {
        String cadena = "MAN_tipo_tbjo_ronda";
        // Long parsing.
        return new Long(getCteValue(cadena)).longValue();
    }

    public static String getMotivoEsperaDescPDA() throws CenBusinessRuleException {
        String str = "MAN_motivo_espera_desc_pda";
        // The PDA reason getters return text codes.
        return getCteValue(str);
    }

    public static String getMotivoCompletadoPDA() throws CenBusinessRuleException {
        String str = "MAN_motivo_comp_pda";
        return getCteValue(str);
    }

    public static String getMotivoRecuperadoPDA() throws CenBusinessRuleException {
        String str = "MAN_motivo_rec_pda";
        return getCteValue(str);
    }

    public static String getEnableRecalcEquipPendMtl()
            throws CenBusinessRuleException {
        String str = "MAN_enable_recalc_equip_pend_mtl";
        // Returned as text.
        return getCteValue(str);
    }

    public static long getCalcRelgCommitNumRegs() throws CenBusinessRuleException {
        String str = "MAN_calc_regl_commit_num_regs";
        // new Long unboxed to long.
        return new Long(getCteValue(str));
    }

    public static long getIdLogConfProcRecalcMtl() throws CenBusinessRuleException {
        String str = "MAN_id_log_conf_proc_recalc_mtl";
        // Same long parsing.
        return new Long(getCteValue(str));
    }

    public static String getRequestNewStateCode() throws CenBusinessRuleException {
        String str = "MAN_requests_new_state_code";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getValueTypeContractGasto()
            throws CenBusinessRuleException {
        String str = "MAN_value_TYPE_contract_GASTO";
        // Returned as text.
        return getCteValue(str);
    }

    public static long getParamMedidasKpiCentral() throws CenBusinessRuleException {
        String str = "MAN_param_medidas_kpi_central";
        // String.valueOf on a null valor gives the text "null", so new Long then throws
        // NumberFormatException instead of a NullPointerException.
        return new Long(String.valueOf(getCteValue(str)));
    }

    public static long getManTipoTbjoOtCorrectivo() throws CenBusinessRuleException {
        String valor = "MAN_TIPO_TBJO_OT_CORRECTIVO";
        // new Long unboxed to long.
        return new Long(getCteValue(valor));
    }

    public static String getManStateCanceladaWorkOrderCode()
            throws CenBusinessRuleException {
        String valor = "MAN_STATE_cancelada_work_order_code";
        // Returned as text.
        return getCteValue(valor);
    }

    public static String getManIdTipoTbjoPreventivo() throws CenBusinessRuleException {
        String str = "MAN_id_tipo_tbjo_preventivo";
        // The id_tipo_tbjo getters return ids as text, not numbers.
        return getCteValue(str);
    }

    public static String getManIdTipoTbjoPredictivo() throws CenBusinessRuleException {
        String str = "MAN_id_tipo_tbjo_predictivo";
        return getCteValue(str);
    }

    public static String getManIdTipoTbjoPreceptivo() throws CenBusinessRuleException {
        String str = "MAN_id_tipo_tbjo_preceptivo";
        return getCteValue(str);
    }

    public static String getManIdTipoTbjoConservac() throws CenBusinessRuleException {
        String str = "MAN_id_tipo_tbjo_conservac";
        return getCteValue(str);
    }

    public static String getManIdTipoTbjoModificativo()
            throws CenBusinessRuleException {
        String str = "MAN_id_tipo_tbjo_modificativo";
        return getCteValue(str);
    }

    public static long getManParamInstalcCalcUuooFecParte()
            throws CenBusinessRuleException {
        String str = "MAN_param_instalc_calc_uuoo_fec_parte";
        // new Long unboxed to long.
        return new Long(getCteValue(str));
    }

    public static String getManPestHojaEquipos() throws CenBusinessRuleException {
        String str = "MAN_pest_hoja_equipos";
        // The three tab-name getters read separate rows.
        return getCteValue(str);
    }

    public static String getManPestHojaActuaciones()
            throws CenBusinessRuleException {
        String str = "MAN_pest_hoja_actuaciones";
        return getCteValue(str);
    }

    public static String getManPestHojaCaract() throws CenBusinessRuleException {
        String str = "MAN_pest_hoja_caract";
        return getCteValue(str);
    }

    public static String getManCodIntOpeImpOt() throws CenBusinessRuleException {
        String str = "MAN_COD_INT_OPE_IMPOT";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManEnableGenIncSolMov()
            throws CenBusinessRuleException {
        String str = "MAN_enable_gen_inc_sol_mov";
        // Returned as text.
        return getCteValue(str);
    }

    public static int getManDaysListaDocsConOt() throws CenBusinessRuleException {
        String str = "MAN_days_lista_docs_con_ot";
        // Long then intValue, so the result is narrowed to 32 bits.
        return new Long(getCteValue(str)).intValue();
    }

    public static String getCodInterfaseInsertLookBook()
            throws CenBusinessRuleException {
        String str = "MAN_OPE_INTERFASE_INSERT_LOOKBOOK";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManIntegracionOPMTRondas() throws CenBusinessRuleException {
        String str = "MAN_INTEGRACION_OP_MT_RONDAS";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManTipoApunteRondas() throws CenBusinessRuleException {
        String str = "MAN_tipo_apunte_ronda";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManTipoApunteAcciones() throws CenBusinessRuleException {
        String str = "MAN_tipo_apunte_acciones";
        return getCteValue(str);
    }

    public static long getManTipoTbjoAcciones() throws CenBusinessRuleException {
        String str = "MAN_tipo_tbjo_rutina_acc";
        // Long.parseLong; a null valor throws NumberFormatException.
        return Long.parseLong(getCteValue(str));
    }

    public static String getTemplateEntity() throws CenBusinessRuleException {
        String entityString = "MAN_PLA";
        // The template, routine, round and action entity codes are four rows.
        return getCteValue(entityString);
    }

    public static String getRoutineEntity() throws CenBusinessRuleException {
        String entityString = "MAN_RUT";
        return getCteValue(entityString);
    }

    public static String getRoundEntity() throws CenBusinessRuleException {
        String entityString = "MAN_RON";
        return getCteValue(entityString);
    }

    public static String getActionEntity() throws CenBusinessRuleException {
        String entityString = "MAN_ACT";
        return getCteValue(entityString);
    }

    public static String getManUrlConnMaximo() throws CenBusinessRuleException {
        // Returned as stored URL text.
        String str = "MAN_url_conn_maximo";
        return getCteValue(str);
    }

    public static String getManStringOrigId() throws CenBusinessRuleException {
        // Returned as text.
        String str = "MAN_string_orig_id";
        return getCteValue(str);
    }

    public static String getManStringSiteId() throws CenBusinessRuleException {
        String str = "MAN_string_site_id";
        return getCteValue(str);
    }

    public static String getManActivationMaximo() throws CenBusinessRuleException {
        String str = "MAN_activation_maximo";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManStringReportedBy() throws CenBusinessRuleException {
        String str = "MAN_string_reported_by";
        return getCteValue(str);
    }

    public static String getManMaxLongDescription() throws CenBusinessRuleException {
        String str = "MAN_max_long_description";
        // Returned as text even though the key names a maximum length.
        return getCteValue(str);
    }

    public static boolean getManPtccOtsExternas() throws CenBusinessRuleException {
        String valor = "MAN_PTCC_GET_OTs_EXTERNAS";
        // new Boolean(String) follows the same rule as Boolean.valueOf: true only for "true" in
        // any case. The result is then unboxed.
        return new Boolean(getCteValue(valor));
    }

    public static String getCheckBorradoParadaOts()
            throws CenBusinessRuleException {
        String str = "MAN_check_borrado_parada_ots";
        // Returned as text.
        return getCteValue(str);
    }

    public static boolean getActivateInterfazOPEBorradoParadaOTs()
            throws CenBusinessRuleException {
        String valor = "MAN_Activate_Interfaz_OPE_borrado_parada_ots";
        // Same Boolean rule, then unboxed.
        return new Boolean(getCteValue(valor));
    }

    public static boolean getManQueryDinamicFilterAdv()
            throws CenBusinessRuleException {
        String str = "MAN_QUERY_DINAMIC_FILTER_ADV";
        // Boolean.valueOf; only "true" gives true.
        return Boolean.valueOf(getCteValue(str));
    }

    public static String getManStateCerradaWorkOrderCode() throws CenBusinessRuleException {
        String valor = "MAN_STATE_cerrada_work_order_code";
        // Returned as text.
        return getCteValue(valor);
    }

    public static String getManKpiServEjecManOyM() throws CenBusinessRuleException {
        String strKpi = "MAN_KPIS_Serv_Ejec_Man_OyM";
        // Returned as text.
        return getCteValue(strKpi);
    }

    public static String getManClaseElemSistema() throws CenBusinessRuleException {
        String valor = "MAN_clase_elem_sistema";
        // The system and equipment class codes are separate rows.
        return getCteValue(valor);
    }

    public static String getManClaseElemEquipo() throws CenBusinessRuleException {
        String valor = "MAN_clase_elem_equipo";
        return getCteValue(valor);
    }

    public static String getManStatePendingRequestQueryOt()
            throws CenBusinessRuleException {
        String str = "MAN_state_pending_rq_ot";
        // The four request-query state getters return text codes.
        return getCteValue(str);
    }

    public static String getManStateInProgressRequestQueryOt()
            throws CenBusinessRuleException {
        String str = "MAN_state_in_progress_rq_ot";
        return getCteValue(str);
    }

    public static String getManStateSendRequestQueryOt()
            throws CenBusinessRuleException {
        String str = "MAN_state_send_rq_ot";
        return getCteValue(str);
    }

    public static String getManStateErrorRequestQueryOt()
            throws CenBusinessRuleException {
        String str = "MAN_state_error_rq_ot";
        return getCteValue(str);
    }

    public static int getManQueryNumDaysWoRange() throws CenBusinessRuleException {
        String strNumDays = "MAN_QUERY_NUM_DAYS_WO_RANGE";
        // Integer.parseInt; a null valor throws NumberFormatException.
        return Integer.parseInt(getCteValue(strNumDays));
    }

    public static long getIdLogConfProcRequestQueryOtOffine()
            throws CenBusinessRuleException {
        String strId = "MAN_id_log_conf_proc_rq_ot_offline";
        // Long.parseLong; the method name spells Offine, while the key spells offline.
        return Long.parseLong(getCteValue(strId));
    }

    public static long getManNumQueryOtOfflineProcess()
            throws CenBusinessRuleException {
        String str = "MAN_num_query_ot_offline";
        // Long.parseLong.
        return Long.parseLong(getCteValue(str));
    }

    public static String getManSeparatorFileCsvOt()
            throws CenBusinessRuleException {
        String str = "MAN_separator_file_csv_ot";
        // Returns the separator exactly as stored, so a space or tab is kept.
        return getCteValue(str);
    }

    public static String getEnableOtPArada() throws CenBusinessRuleException {
        String str = "MAN_enable_filter_ot_parada";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getEnableFieldPrevConstOt()
            throws CenBusinessRuleException {
        String str = "MAN_mostrar_campos_prev_cons_ot";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManNameFileQueryOt() throws CenBusinessRuleException {
        String str = "MAN_name_file_query_ot";
        // Returned as text.
        return getCteValue(str);
    }

    public static String getManTypeFileQueryOt() throws CenBusinessRuleException {
        String str = "MAN_type_file_query_ot";
        return getCteValue(str);
    }

    public static String getManQueryOtFormatDate()
            throws CenBusinessRuleException {
        String str = "MAN_query_ot_format_date";
        // Returns the date pattern text.
        return getCteValue(str);
    }

    public static String getManQueryOtFormatDateGeneration()
            throws CenBusinessRuleException {
        String str = "MAN_query_ot_format_date_gen";
        return getCteValue(str);
    }

    public static String getManQueyOtFormatDecimalNumber()
            throws CenBusinessRuleException {
        String str = "MAN_query_ot_format_decimal";
        // Returned as text.
        return getCteValue(str);
    }

    public static long getManSizeFileRequestOt() throws CenBusinessRuleException {
        String str = "MAN_size_file_request_OT";
        // Long.parseLong.
        return Long.parseLong(getCteValue(str));
    }

    public static String getManRangeHourExecuteRequestOt()
            throws CenBusinessRuleException {
        String str = "MAN_range_hour_execute_request_ot";
        // Returns the hour range as one string.
        return getCteValue(str);
    }

    public static String getCodPrioridadAlta() throws CenBusinessRuleException {
        String str = "MAN_cod_prior_alta";
        // The three priority codes are separate rows.
        return getCteValue(str);
    }

    public static String getCodPrioridadBaja() throws CenBusinessRuleException {
        String str = "MAN_cod_prior_baja";
        return getCteValue(str);
    }

    public static String getCodPrioridadMedia() throws CenBusinessRuleException {
        String str = "MAN_cod_prior_media";
        return getCteValue(str);
    }

    public static int getDaysSumPriorAlta() throws CenBusinessRuleException {
        String str = "MAN_dias_sum_prior_alta";
        // Long.valueOf then intValue, so the result is narrowed to 32 bits.
        return Long.valueOf(getCteValue(str)).intValue();
    }

    public static int getDaysSumPriorMedia() throws CenBusinessRuleException {
        String str = "MAN_dias_sum_prior_media";
        // Same narrowing.
        return Long.valueOf(getCteValue(str)).intValue();
    }

    public static int getDaysSumPriorBaja() throws CenBusinessRuleException {
        String str = "MAN_dias_sum_prior_baja";
        // Same narrowing.
        return Long.valueOf(getCteValue(str)).intValue();
    }

    public static boolean getManActivateCalendarShift() throws CenBusinessRuleException {
        boolean booRetorno = false;
        // "1" maps to true before any Boolean parsing is tried. A null valor makes equals throw
        // NullPointerException here.
        if (getCteValue("MAN_ACTIVE_CALENDAR_SHIFTS_TEMPLATES").equals("1")) {
            booRetorno = true;
        } else if (getCteValue("MAN_ACTIVE_CALENDAR_SHIFTS_TEMPLATES").equals("0")) {
            booRetorno = false;
        } else {
            // Any other text falls back to Boolean.valueOf: "TRUE" gives true, while "2" or "yes"
            // give false.
            booRetorno = Boolean.valueOf(getCteValue("MAN_ACTIVE_CALENDAR_SHIFTS_TEMPLATES"));
        }
        return booRetorno;
    }

	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_enable_cambio_estado_ot_plan_auto_pt
	 */	
	public static boolean getManEnableCambioEstadoOtPlanif() throws CenBusinessRuleException 
	{
		// Boolean.valueOf, unboxed to boolean.
		return Boolean.valueOf(getCteValue("MAN_enable_cambio_estado_ot_plan_auto_pt"));
	}

	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_cod_gama_base_25K
	 */	
	public static String getCodGamaBase25K() throws CenBusinessRuleException {
		// Returned as text.
		return getCteValue("MAN_cod_gama_base_25K");
	}	
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de la constante
	 * MAN_ACTIVATE_TABLES_NEW_TEMPLATE_ROUND; si no tiene valor se toma "false".
	 */
    public static boolean getCteCheckCallNewServiceRoundCalendar() throws CenBusinessRuleException {
        String strValue = getCteValue("MAN_ACTIVATE_TABLES_NEW_TEMPLATE_ROUND");
        // A null valor is mapped to "false", so the result is false rather than an exception.
        strValue = (strValue == null) ? "false" : strValue;
        // Then only "true", in any case, gives true.
        return (Boolean.valueOf(strValue)).booleanValue();
    }
	
	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_cod_tipo_elemento_grupo.
	 */
	public static String getManCodTipoElementoGrupo()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_cod_tipo_elemento_grupo");
	}
	
	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_ope_interfaz_insert_logbook_state_ot
	 */	
	public static String getManOpeInterfazInsertLogBookStateOt() throws CenBusinessRuleException 
	{
		// Returned as text.
		return getCteValue("MAN_ope_interfaz_insert_logbook_state_ot");
	}
	
    /**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_act_integ_lib_registros.
	 */
	public static String getManActIntegLibRegistros()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_act_integ_lib_registros");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_nodo_raiz_empresa.
	 */
	public static String getManNodoRaizEmpresa()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_nodo_raiz_empresa");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_tipo_elemento_central.
	 */
	public static String getManTipoElementoCentral()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_tipo_elemento_central");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_tipo_apunte_OT.
	 */
	public static String getManTipoApunteOt()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_tipo_apunte_OT");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_act_integ_seos.
	 */
	public static String getManActIntSeos()
	throws CenBusinessRuleException
	{
		// Returned as text, not as a boolean.
		return getCteValue("MAN_act_integ_seos");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_estados_informar_seos.
	 */
	public static String getManEstadosInfSeos()
	throws CenBusinessRuleException
	{
		// Returns the state list as one string.
		return getCteValue("MAN_estados_informar_seos");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_nombre_fichero_seos.
	 */
	public static String getManNombreFichSeos()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_nombre_fichero_seos");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_interfase_seos_envio.
	 */
	public static String getManIntEnvSeos()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_interfase_seos_envio");
	}

    /**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_CENTRAL_connection_node_type_cod_clave.
	 */
	public static String getManWorkTypeCodClave()
	throws CenBusinessRuleException
	{
		// Reads the row named by the private MAN_CENTRAL_connection_node_type_cod_clave field,
		// written as a literal.
		return getCteValue("MAN_CENTRAL_connection_node_type_cod_clave");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_charset_export_SEOS.
	 */
	public static String getManCharsetExportSeos()
	throws CenBusinessRuleException
	{
		// Returns the charset name as text.
		return getCteValue("MAN_charset_export_SEOS");
	}
	
	/**
         * Obtiene del fichero de paramatrizacion el valor de la constante
         * MAN_lista_uuoo_transport. */
    public static String getListaUuooTransport() 
    throws CenBusinessRuleException
    {
        // Returned as one string.
        return getCteValue("MAN_lista_uuoo_transport");
    }
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_lista_uuoo_labour. 
	 */
	public static String getListaUuooLabour() 
	throws CenBusinessRuleException
	{
		// Returned as one string.
		return getCteValue("MAN_lista_uuoo_labour");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI. 
	 */
	public static String getNumNivelConfigTreeBdi() 
	throws CenBusinessRuleException
	{
		// Returned as text, not parsed.
		return getCteValue("MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI");
	}
    
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante de nombre
     * MAN_SHOW_SR_MOBILE_INFO; si no tiene valor se toma "false".
     */
    public static boolean getCteShowSrMobileInfo() throws CenBusinessRuleException
    {
        String strValue = getCteValue("MAN_SHOW_SR_MOBILE_INFO");
        // A null valor is mapped to "false", so the result is false.
        strValue = (strValue == null) ? "false" : strValue;
        return (Boolean.valueOf(strValue)).booleanValue();
    }
    
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_allow_agrupation_counter. 
	 */
	public static String getAllowAgrupationCounter() 
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_allow_agrupation_counter");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_change_wo_dates
	 */
	public static String getManChangeWoDates() 
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_change_wo_dates");
	}
	
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_STATE_RECOVERED_ROUND
	 */
	public static String getManStateRecoveredRound() 
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_STATE_RECOVERED_ROUND");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_CHECK_RECOVERED_ROUND
	 */
	public static String getManCheckRecoveredRound() 
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_CHECK_RECOVERED_ROUND");
	}
	
	/**
	 * Obtiene la constante MAN_CHECK_VALIDATE_USER_RACF
	 * @throws CenBusinessRuleException
	 */
	public static String getManCheckValidateUserRacf()
	throws CenBusinessRuleException
	{
        // Returned as text, not as a boolean.
        return getCteValue("MAN_CHECK_VALIDATE_USER_RACF");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_send_mail_wo_generation. 
	 */
	public static String getManSendMailWoGeneration() 
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_send_mail_wo_generation");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_NUM_REGISTROS_COMMIT_CARGA_ML 
	 */
	public static long getNumRegCommitCargaML() 
	throws CenBusinessRuleException
	{
		// new Long then longValue.
		return (new Long(getCteValue("MAN_NUM_REGISTROS_COMMIT_CARGA_ML"))).longValue();
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_ESTADOS_ENV_PLANT_CONT_OT
	 */
	public static String getManEstadosEnvPlantContOt() 
	throws CenBusinessRuleException
	{
		// Returns the state list as one string.
		return getCteValue("MAN_ESTADOS_ENV_PLANT_CONT_OT");
	}
	
	
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_CODE_PLANT_CONTR_OT
	 * @throws CenBusinessRuleException
	 * */
	public static String getManCodePlantContrOT()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_CODE_PLANT_CONTR_OT");
	}
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_ENABLE_PLANT_CONTR_OT
	 * @throws CenBusinessRuleException
	 * */
	public static String getManEnablePlantContrOT()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_ENABLE_PLANT_CONTR_OT");
	}
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_CARGA_PLANT_PARTE_DESCRIPCION 
	 * @throws CenBusinessRuleException
	 */
	public static String getManDescripPartePlantilla()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_CARGA_PLANT_PARTE_DESCRIPCION");
	}
	
	
	/**
	 * Obtiene del fichero de configuracion el valor de MAN_SEOS_MAX_NUM_OT_FICHERO 
	 * @throws CenBusinessRuleException
	 */
	public static int getManSeosMaxNumOtFichero()
	throws CenBusinessRuleException
	{
		// Integer.parseInt; the value must fit in an int.
		return Integer.parseInt(getCteValue("MAN_SEOS_MAX_NUM_OT_FICHERO"));
	}

  public static long getManNumRegsCommitOCENMTABMR() throws CenBusinessRuleException {
    // Long.valueOf then longValue.
    return Long.valueOf(getCteValue("MAN_NUM_REGS_COMMIT_OCENMTABMR")).longValue();
  }

/**
 * Obtiene del fichero de parametrizacion el valor de la constante
 * MAN_COD_INTERF_OPE_DES_DATA
 * @throws CenBusinessRuleException
 */
public static String getCodIntOpeDesData()
  throws CenBusinessRuleException
{
    // Returned as text.
    return getCteValue("MAN_COD_INTERF_OPE_DES_DATA");
}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_num_val_graf_rondas 
	 */
	public static long getManNumValGrafRondas() 
	throws CenBusinessRuleException
	{
		// Long.valueOf then longValue.
		return Long.valueOf(getCteValue("MAN_num_val_graf_rondas")).longValue();
	}
	
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_COD_PARAM_GEST_OT_MOV.
     */
    public static long getManCodParamGestOtMov()
    throws CenBusinessRuleException
    {
        // Long.valueOf then longValue.
        return Long.valueOf(getCteValue("MAN_COD_PARAM_GEST_OT_MOV")).longValue();
    }
    
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_CODE_PLANT_REC_PROP_OT
	 * @throws CenBusinessRuleException
	 * */
	public static String getManCodPlantRecPropOt()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_CODE_PLANT_REC_PROP_OT");
	}

    /**
     * Obtiene el código de interfase para la operación modificar actividades de la OT
     * @throws CenBusinessRuleException
     */
    public static String getCodInterfaseManOpeModifyWorkOrderActFis()
    throws CenBusinessRuleException
    {
        // Returned as text.
        return getCteValue("MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS");
    }
	
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_HIST_AGRUP_OT 
     */
	public static String getManHistAgrupOT() 
	throws CenBusinessRuleException
	{
		// Reads MAN_HIST_AGRUP_OT as a literal; the other HIST getters pass fields.
		return getCteValue("MAN_HIST_AGRUP_OT");
	}
	
	/**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_COD_PARAM_MOD_ACT_FIS_OT.
     */
    public static long getManCodParamHabModActFis()
    throws CenBusinessRuleException
    {
        // Long.valueOf then longValue.
        return Long.valueOf(getCteValue("MAN_COD_PARAM_MOD_ACT_FIS_OT")).longValue();
    }
	/*
	 * Devuelve si esta habilitada la constante MAN_ENABLE_OPT_DES_HIST_OPT
	 */
	public static boolean getManEnableOptDesHitOpt() throws  CenBusinessRuleException
	{
		// Boolean.valueOf: only "true", in any case, gives true.
		return Boolean.valueOf(getCteValue("MAN_ENABLE_OPT_DES_HIST_OPT")).booleanValue();
	}
	
	  public static String getCodInterfaseDenegarSolic()
	    throws CenBusinessRuleException
	  {
	      // Returned as text.
	      return getCteValue("MAN_COD_INTERFASE_MAN_OPE_DENEGAR_SOLICITUD");
	  }
	
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_motivo_rechaz_pda 
     */
    public static String getManOtMovMotivoRech() 
    throws CenBusinessRuleException
    {
        // Returned as text.
        return getCteValue("MAN_motivo_rechaz_pda");
    }
    
    public static int getManRndNumPeriodConsHist() 
    throws CenBusinessRuleException
    {
        // Long.valueOf then intValue, so the result is narrowed to 32 bits.
        return Long.valueOf(getCteValue("MAN_RND_NUM_PERIOD_CONS_HIST")).intValue();
    }
    
    /**
     * Obtiene del fichero de parametrizacion el valor de la constante
     * MAN_interfase_seos_envio_xml
     * @throws CenBusinessRuleException
     */
    public static String getManIntSeosEnvioXml()
    throws CenBusinessRuleException
    {
        // Returned as text.
        return getCteValue("MAN_interfase_seos_envio_xml");
    }
	
	/**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_interfase_seos_env_master_data
     * 
     * @throws CenBusinessRuleException
     */
    public static String getCodInterfaseMasterDataSeos()
    throws CenBusinessRuleException
    {
        // Calls getCteValue through the class name, with the same effect as the unqualified calls
        // elsewhere.
        return CenManShared.getCteValue("MAN_interfase_seos_env_master_data");
    }	

	/**
	 * Obtiene el valor de la constante MAN_interfase_stock_query_file
	 * @return String
	 */
	public static String getManIntStockQueryFile() 
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_interfase_stock_query_file");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_name_file_stock_query
	 * @return String
	 */
	public static String getManNameFileStockQuery()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_name_file_stock_query");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_cf_int_res_material
	 * @return String
	 */
	public static String getManCfIntResMaterial() 
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_cf_int_res_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_cr_int_res_material
	 * @return String
	 */
	public static String getManCrIntResMaterial()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_cr_int_res_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_ce_int_res_material
	 * @return String
	 */
	public static String getManCeIntResMaterial()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_ce_int_res_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_CAB_ADAPTADOR_res_material
	 * @return String
	 */
	public static String getManCabAdaptadorResMaterial()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_CAB_ADAPTADOR_res_material");
	}  
	
	/**
	 * Obtiene el valor de la constante MAN_COD_PARAM_MAT_CER_SAP
	 * @return String
	 */
	public static String getManCodParamMatCerSap()
	throws CenBusinessRuleException
	{		
		// Reads the upper-case key MAN_COD_PARAM_MAT_CER_SAP.
		return getCteValue("MAN_COD_PARAM_MAT_CER_SAP");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_cr_int_cer_material
	 * @return String
	 */
	public static String getManCrIntCerMaterial()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_cr_int_cer_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_ce_int_cer_material
	 * @return String
	 */
	public static String getManCeIntCerMaterial()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_ce_int_cer_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_CAB_ADAPTADOR_cer_material
	 * @return String
	 */
	public static String getManCabAdaptadorCerMaterial()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_CAB_ADAPTADOR_cer_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_COD_PARAM_ACT_ACT_DESP
	 * @return String
	 */
	public static String getManCodParamActActDesp()
	throws CenBusinessRuleException
	{
		// Returned as text.
		return getCteValue("MAN_COD_PARAM_ACT_ACT_DESP");
	}
	
	/**
	 * Metodo que obtiene del fichero de parametrizacion el MAN_RESERVA_ESTADO_DEFINITIVA
	 * 
	 * @return valor de la constante MAN_RESERVA_ESTADO_DEFINITIVA
	 */
	public static String getManReservaEstadoDefinitiva() throws CenBusinessRuleException {
		
			
		// Returned as text.
		return getCteValue("MAN_RESERVA_ESTADO_DEFINITIVA");
	} // getManReservaEstadoDefinitiva
    
	/**
	 * Metodo que obtiene del fichero de parametrizacion el MAN_DESC_PARTE_COMPRA_DIRECTA
	 * 
	 * @return valor de la constante MAN_DESC_PARTE_COMPRA_DIRECTA
	 */
	public static String getManDescParteCompraDirecta() throws CenBusinessRuleException {
		
			
		// Returned as text.
		return getCteValue("MAN_DESC_PARTE_COMPRA_DIRECTA");
	}

	/** 
	 * Metodo que obtiene directamente la constante MAN_MOBILE_ESTADOS_VIVOS_OT,
	 * que indica los estados vivos de las OTs.
	 * 
	 * @return String
	 * @throws CenBusinessRuleException
	 */
	public static String getEstadosVivosOTMobile()
	throws CenBusinessRuleException
	{
		// Returns the state list as one string.
		return getCteValue("MAN_MOBILE_ESTADOS_VIVOS_OT");
	}
	/** 
	 * Metodo que obtiene directamente la constante MAN_MOBILE_NUM_MAX_REGS_LIST_OT,
	 * que indica el numero maximo de registros que se querran recuperar.
	 * 
	 * @return Long
	 * @throws CenBusinessRuleException
	 */
	public static Long getNumMaxRegListOTMobile()
			throws CenBusinessRuleException {
		// Returns a boxed Long. Long.valueOf reuses instances only for -128..127, so callers
		// should compare results with equals rather than ==.
		return Long.valueOf(getCteValue("MAN_MOBILE_NUM_MAX_REGS_LIST_OT"));
	}
	
	  public static long getManEnableFecFinGenOt() throws CenBusinessRuleException {
		  // Long.valueOf then longValue.
		  return Long.valueOf(getCteValue("MAN_enable_fec_fin_gen_ot")).longValue();
	  }
	  
	  public static String getManEnableAtribOpc() throws CenBusinessRuleException {
	    // Returned as text.
	    return getCteValue("MAN_comprobar_atribuible_opcional");
	  }

    /**
     * Obtiene del fichero de paramatrizacion la URL para el servicio Token SEOS
     * para el WS de estados.
     */
    public static String getUrlTokenSeos()
    throws CenBusinessRuleException
    {
        // Returned as stored URL text.
        return getCteValue("MAN_URL_TOKEN_SEOS");
    }
    
    /**
     * Obtiene del fichero de paramatrizacion la URL del WS de estados SEOS.
     */
    public static String getUrlWsSeos()
    throws CenBusinessRuleException
    {
        // Returned as stored URL text.
        return getCteValue("MAN_URL_WS_SEOS_ESTADOS");
    }
    /**
     * Obtiene del fichero de paramatrizacion el clientId para el 
     * servicio WS de estados SEOS.
     */
    public static String getClientIdSeos()
    throws CenBusinessRuleException
    {
        // Returned as text.
        return getCteValue("MAN_CLIENTID_WS_SEOS");
    }
    
    /**
     * Obtiene del fichero de parametrizacion el valor de usuario del WS SEOS.
     */
    public static String getUserWsSeos()
    throws CenBusinessRuleException
    {
        // Returned as text.
        return getCteValue("MAN_USER_WS_SEOS");
    }
    
    /**
     * Obtiene del fichero de parametrizacion el valor de password del WS SEOS.
     */
    public static String getPasswordWsSeos()
    throws CenBusinessRuleException
    {
        // Returned as text.
        return getCteValue("MAN_PASSWORD_WS_SEOS");
    }

    public static String getWsSeosAct()
    throws CenBusinessRuleException
    {
      // Returned as text, not as a boolean.
      return getCteValue("MAN_enable_llamadas_ws_seos");
    }

    /**
     * Obtiene del fichero de parametrizacion el valor de la cte MAN_code_global_budget
     */
    public static String getCodeGlobalBudget() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_code_global_budget");
    }

    /**
     * Obtiene del fichero de parametrizacion el valor de la cte MAN_code_global_budget_C_I
     */
    public static String getCodeGlobalBudgetCI() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_code_global_budget_C_I");
    }

    public static String getMANStatePlanned() throws CenBusinessRuleException {
      // Returned as text.
      return getCteValue("MAN_state_planned");
    }

    /**
     * @return String, devuelve el valor de la constante MAN_code_old_formula
     */
    public static String getMtlCodeOldFormula() throws CenBusinessRuleException {
      // Returned as text.
      return getCteValue("MAN_code_old_formula");
    }

    /**
     * @return String, devuelve el valor de la constante MAN_code_new_formula
     */
    public static String getMtlCodeNewFormula() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_code_new_formula");
    }

    public static int getManPeriodSendGpsFile()
        throws CenBusinessRuleException {
    
      // Integer.valueOf then intValue; a null valor throws NumberFormatException.
      return Integer.valueOf(
          getCteValue(
              "MAN_period_send_gps_file")).
              intValue();
    }
  
    public static String getManInterfSendGpsFile()
      throws CenBusinessRuleException {
  
      // Returned as text.
      return getCteValue("MAN_interf_send_gps_file");
    }
  
    public static String getManInterfPdoServFile()
      throws CenBusinessRuleException {
  
      // Returned as text.
      return getCteValue("MAN_interf_pdo_serv_file");
    }
  
    public static String getManInterfSpecificDataFile()
      throws CenBusinessRuleException {
  
      // Returned as text.
      return getCteValue("MAN_interf_specific_data_file");
    }
    
    public static String getManInterfActivityFile()
      throws CenBusinessRuleException {
  
      // Qualified call, same as the unqualified form.
      return CenManShared.getCteValue("MAN_interf_activity_file");
    }
  
    public static String getManFileNameSendGpsFile()
      throws CenBusinessRuleException {
  
      // Returned as text.
      return getCteValue("MAN_filename_send_gps_file");
    }
  
    public static String getManFileNamePdoServFile()
      throws CenBusinessRuleException {
  
      // Returned as text.
      return getCteValue("MAN_filename_pdo_serv_file");
    }
  
    public static String getManFileNameSpecificDataFile()
      throws CenBusinessRuleException {
  
      // Returned as text.
      return getCteValue("MAN_filename_specific_data");
    }
    
    public static String getManFileNameActivityFile()
      throws CenBusinessRuleException {
  
      // Returned as text.
      return getCteValue("MAN_filename_activity");
    }

  public static boolean getManEnableChangesCdIntSap() throws CenBusinessRuleException {
    // Boolean.valueOf: only "true", in any case, gives true.
    return (Boolean.valueOf(getCteValue("MAN_enable_changes_cd_int_sap"))).booleanValue();
  }

    public static String getManReasonCommentDelElementOt()
      throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_reason_comment_del_element_ot");
    }

    public static boolean getMANActiveSendStockEmail() throws CenBusinessRuleException {
      // Boolean.valueOf: only "true" gives true.
      return (Boolean.valueOf(getCteValue("MAN_active_send_stock_email"))).booleanValue();
    }

    public static long getMANGroupSendStockEmail() throws CenBusinessRuleException {
      // new Long then longValue.
      return (new Long(getCteValue("MAN_group_send_stock_email"))).longValue();
    }
    
    /** Devuelve el valor de la constante MAN_tip_transaccion_aviso */
    public static String getMANtiptransaccionaviso() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_tip_transaccion_aviso");
    }
  
    /** 
     * Devuelve el valor de la constante MAN_active_new_ot_user_id
     */
    public static boolean getMANActiveNewOtUserId() throws CenBusinessRuleException {
        // Boolean.valueOf: only "true" gives true.
        return (Boolean.valueOf(getCteValue("MAN_active_new_ot_user_id"))).booleanValue();
    }
  
    /** 
     * Devuelve el id de usuario de Aware
     */
    public static long getMANIdUsuarioAware() throws CenBusinessRuleException {
        // new Long then longValue.
        return (new Long(getCteValue("MAN_id_usuario_aware"))).longValue();
    }
  
    public static boolean getMANActiveAddSegasHist() throws CenBusinessRuleException {
        // Boolean.valueOf: only "true" gives true.
        return (Boolean.valueOf(getCteValue("MAN_active_add_segas_hist"))).booleanValue();
    }
  
    public static String getMANAwareUserLogin() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_aware_user_login");
    }
  
    public static String getMANAwarePasswordLogin() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_aware_password_login");
    }
  
    public static String getMANAwareUrlWorkOrder() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_aware_url_work_order");
    }
  
    public static String getMANAwareUrlWorkRequest() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_aware_url_work_request");
    }
  
    public static String getMANAwareDatabase() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_aware_database");
    }
  
    public static String getMANAwareUrlLogin() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_aware_url_login");
    }
  
    public static String getMANAwareUrlLogout() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_aware_url_logout");
    }
  
    /**
     * Devuelve el valor de la constante de parametrización MAN_aware_enable.
     *
     * @return true si vale "true" y false en caso contrario
     * @throws CenBusinessRuleException
     */
    public static boolean getMANAwareEnable() throws CenBusinessRuleException {
        // Boolean.valueOf: a null valor gives false.
        return (Boolean.valueOf(getCteValue("MAN_aware_enable"))).booleanValue();
    }
  
    /**
     * 
     * metodo que obtiene el valor de la constante MAN_enable_check_special_condition
     * @return valor de la constante MAN_enable_check_special_condition
     * @throws CenBusinessRuleException
     */
    public static Long getMANEnableCheckSpecialCondition() throws CenBusinessRuleException {
        // Long.parseLong, autoboxed to the Long return type.
        return Long.parseLong(getCteValue("MAN_enable_check_special_condition"));
    }
  
    /**
     * 
     * metodo que obtiene el valor de la constante MAN_check_special_condition_interface
     * @return valor de la constante MAN_check_special_condition_interface
     * @throws CenBusinessRuleException
     */
    public static String getMANCheckSpecialConditionInterface() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_check_special_condition_interface");
    }
    
    /**
     * @return true o false segun la constante MAN_call_co_externo_itower
     * @throws CenBusinessRuleException
     */
    public static boolean getMANCallCoExternoItower() throws CenBusinessRuleException {
        // Boolean.valueOf: only "true" gives true.
        return (Boolean.valueOf(getCteValue("MAN_call_co_externo_itower"))).booleanValue();
    }
    
    /**
     * @return String bajo la constante MAN_url_itower_ws_co_externo
     * @throws CenBusinessRuleException
     */
    public static String getMANUrlItowerWsCoExterno() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_itower_ws_co_externo");
    }

    /**
     * @return String bajo la constante MAN_url_itower_token
     * @throws CenBusinessRuleException
     */
    public static String getMANUrlItowerToken() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_itower_token");
    }

    /**
     * @return String bajo la constante MAN_url_itower_login
     * @throws CenBusinessRuleException
     */
    public static String getMANUrlItowerLogin() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_itower_login");
    }

    /**
     * @return String bajo la constante MAN_itower_user_co_serv
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerUserCoServ() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_itower_user_co_serv");
    }

    /**
     * @return String bajo la constante MAN_itower_passwd_co_serv
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerPasswdCoServ() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_itower_passwd_co_serv");
    }

    /**
     * @return String bajo la constante MAN_itower_user_login
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerUserLogin() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_itower_user_login");
    }

    /**
     * @return String bajo la constante MAN_itower_passwd_login
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerPasswdLogin() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_itower_passwd_login");
    }

    /**
     * @return String bajo la constante MAN_itower_estados_aviso
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerEstadosAviso() throws CenBusinessRuleException {
        // Returns the state list as one string.
        return getCteValue("MAN_itower_estados_aviso");
    }
  
    public static boolean getMANEnableNTramesSap() throws CenBusinessRuleException {
        // Boolean.valueOf: only "true" gives true.
        return (Boolean.valueOf(getCteValue("MAN_enable_n_trames_sap"))).booleanValue();
    }
    
    public static String getMANMqHeaderSalDevMat() throws CenBusinessRuleException {
        // Returned as text.
        return (getCteValue("MAN_mq_header_sal_dev_mat"));
    }
  
    public static String getMANTipoEntElem() throws CenBusinessRuleException {
        // Returned as text.
        return (getCteValue("MAN_tipo_ent_elem"));
    }
  
    public static String getMANTipoEntInv() throws CenBusinessRuleException {
        // Returned as text.
        return (getCteValue("MAN_tipo_ent_inv"));
    }
  
    /**
     * Obtiene el valor de la constante MAN_cod_interfaz_datos_pts.
     */
    public static String getMANCodIntDatosPts() throws CenBusinessRuleException {
        // Same key as the private MAN_COD_INT_DATOS_PTS field that getCodIntOpePtData passes, so
        // the two getters share one cache entry.
        return (getCteValue("MAN_cod_interfaz_datos_pts"));
    }

    public static String getMANCodCtAgrupElem() throws CenBusinessRuleException {
        // Returned as text.
        return (getCteValue("MAN_cod_ct_agrup_elem"));
    }
    
    /**
     * Metodo que devuelve el valor de la constante MAN_alarm_rondas_consid_igual.
     * 
     * @return boolean valor de MAN_alarm_rondas_consid_igual
     * 
     * @throws CenBusinessRuleException
     */
    public static boolean getMANAlarmRndConsidIgual() throws CenBusinessRuleException {
        // Boolean.valueOf, unboxed to boolean.
        final boolean CONST_MAN_alarm_rondas_consid_igual_result =
            Boolean.valueOf(
                    getCteValue("MAN_alarm_rondas_consid_igual")).
                    booleanValue();
    
      return CONST_MAN_alarm_rondas_consid_igual_result;
    }
    
    /** Listado de ctes que se devuelven a la tablet (constante MAN_lista_ctes_devolver_tablet) */
    public static String getMANListaCtesDevTablet() throws CenBusinessRuleException {
      // Returns the list as one string.
      return (getCteValue("MAN_lista_ctes_devolver_tablet"));
    }
    
    /**
     * Metodo que devuelve el valor de la constante de parametrizacion
     * de nombre MAN_copy_observ_from_pms_to_wo.
     * 
     * @return boolean true si vale "true" y false en caso contrario.
     * @throws CenBusinessRuleException
     */
    public static boolean getMANCopyObservFromPmsToWo() throws CenBusinessRuleException {
      // The boxed Boolean is unboxed to the boolean return type.
      return (Boolean.valueOf(getCteValue("MAN_copy_observ_from_pms_to_wo")));
    }

    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles manager para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolManager() throws CenBusinessRuleException {
      // Returned as text.
      return (getCteValue("MAN_ITOWER_cod_rol_manager"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles planner para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolPlanner() throws CenBusinessRuleException {
        // Returned as text.
        return (getCteValue("MAN_ITOWER_cod_rol_planner"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles supervisor para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolSupervisor() throws CenBusinessRuleException {
        // Returned as text.
        return (getCteValue("MAN_ITOWER_cod_rol_supervisor"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles tecnico para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolTechnician() throws CenBusinessRuleException {
        // Returned as text.
        return (getCteValue("MAN_ITOWER_cod_rol_field_technician"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles responsable para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolResponsable() throws CenBusinessRuleException {
        // Reads the category-role key MAN_ITOWER_cod_categ_rol.
        return (getCteValue("MAN_ITOWER_cod_categ_rol"));
    }
    
    /**
     * Obtiene del fichero de parametrizacion la constante MAN_SEND_DOCS_MOBILE;
     * si no tiene valor se toma "false".
     * @return boolean
     * @throws CenBusinessRuleException 
     */
    public static boolean getCteSendDocsMobile() throws CenBusinessRuleException {
        
            // Inicia el objeto a devolver
            String strRet = CenManShared.getCteValue("MAN_SEND_DOCS_MOBILE");
            
            // A null valor is mapped to "false", so the result is false.
            if (strRet == null)
                strRet = "false";
                
        return (Boolean.valueOf(strRet)).booleanValue();
    }

    /**
     * Obtiene del fichero de parametrizacion el valor de la constante MAN_call_sap_madeira,
     * que indica si se deben realizar llamadas a Madeira
     * @return boolean
     * @throws CenBusinessRuleException
     */
    public static boolean getCteCallEemMadeiraSap()
            throws CenBusinessRuleException {

      // Boolean.valueOf: only "true" gives true.
      final boolean resultado = Boolean
          .valueOf(getCteValue("MAN_call_sap_madeira"))
          .booleanValue();

      return resultado;
    }

    /**
     * Obtiene el usuario para las llamadas SAP (constante MAN_username_sap_eem)
     * @throws CenBusinessRuleException
     */
    public static String getCteCallUserEem()
        throws CenBusinessRuleException {

      // Returned as text.
      final String resultado = getCteValue("MAN_username_sap_eem");

      return resultado;
    }

    /**
     * Obtiene la clave para las llamadas SAP (constante MAN_password_sap_eem)
     * @throws CenBusinessRuleException
     */
    public static String getCteCallPasswdEem()
      throws CenBusinessRuleException {

      // Returned as text.
      final String resultado = getCteValue("MAN_password_sap_eem");

      return resultado;
    }
    
    /**
     * Metodo que devuelve el tipo de transaccion de resta stock
     * @throws CenBusinessRuleException
     */
    public static String getCteTipoTransacRestaStock() throws CenBusinessRuleException {
      // Returned as text.
      return (getCteValue("MAN_tipo_transac_resta_stock"));
    }

    public static String getActivarUbicacFichAbmrpto() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_activar_ubicac_fich_abmrpto");
    }

    public static String getAddDateFileABMRpto() throws CenBusinessRuleException {
        // Passes the private field MAN_ADD_DATE_FILE_ABMRPTO, whose value equals its name.
        return getCteValue(MAN_ADD_DATE_FILE_ABMRPTO);
    }

    public static String getCodIntOpePtData() throws CenBusinessRuleException {
        // Shares its key with getMANCodIntDatosPts.
        return getCteValue(MAN_COD_INT_DATOS_PTS);
    }

    public static String getCodInterfaseConsStockKplc() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_cons_stock_kplc");
    }

    public static String getCodInterfaseKplcClosedPlannedNoteByOt() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_kplc_closed_planned_note_by_ot");
    }

    public static String getCodInterfaseKplcGenerationPlannedNote() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_kplc_generation_planned_note");
    }

    public static String getCodInterfaseManOpeCloseWorkOrder() throws CenBusinessRuleException {
        // Passes the private COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER field, whose value equals its
        // name.
        return getCteValue(COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER);
    }

    public static String getCodInterfaseSapClosedPlannedNoteByOt() throws CenBusinessRuleException {
        // The field passed here holds MAN_code_int_canc_vale, which is the row read.
        return getCteValue(MAN_CODE_INT_CANC_VALE);
    }

    public static String getCodInterfaseSapConsProv() throws CenBusinessRuleException {
        // The field passed here holds MAN_code_int_cons_prov.
        return getCteValue(MAN_CODE_INT_CONS_PROV);
    }

    public static String getCodInterfaseSapConsStock() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_sap_cons_stock");
    }

    public static String getCodInterfaseSapCreatePlannedNoteByOt() throws CenBusinessRuleException {
        // The field passed here holds MAN_code_int_creac_vale.
        return getCteValue(MAN_CODE_INT_CREAC_VALE);
    }

    public static String getCodInterfaseSapEpsaClosedPlannedNoteByOt() throws CenBusinessRuleException {
        // Passes a private field; its value is the key that is read.
        return getCteValue(MAN_CODE_INT_CANC_VALE_SAP_EPSA);
    }

    public static String getCodInterfaseSapEpsaConsultaStocks() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_sap_epsa_consulta_stocks");
    }

    public static String getCodInterfaseSapEpsaCreatePlannedNoteByOt() throws CenBusinessRuleException {
        // Passes a private field; its value is the key that is read.
        return getCteValue(MAN_CODE_INT_CREAC_VALE_SAP_EPSA);
    }

    public static String getCodInterfaseSgaMtBatchUpdateSpareParts() throws CenBusinessRuleException {
        // The field passed here holds MAN_COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS.
        return getCteValue(COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS);
    }

    public static String getCodManValueParamOpeCloseOtInterface() throws CenBusinessRuleException {
        // Returns MAN_VALUE_CALL_OPE_INTERFACE_CLOSE_OT as text, while the delete counterpart
        // parses its key to long.
        return getCteValue(COD_MAN_VALUE_PARAM_OPE_CLOSE_OT_INTERFACE);
    }

    public static String getCodMotivoEsperaCloApr() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_motivo_espera_clo_apr");
    }

    public static String getCodMotivoEsperaMatBud() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_motivo_espera_mat_bud");
    }

    public static String getCodMotivoEsperaModApr() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_motivo_espera_mod_apr");
    }

    public static String getCodPrioridadDefault() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_prioridad_default");
    }

    public static long getCodUserConnectionNode() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_cod_user_connection_node")).longValue();
    }

    public static String getCodeAcMejora() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_code_ac_mejora");
    }

    public static String getCodeTipoElemParque() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_code_tipo_elem_parque");
    }

    public static String getCondOpDefault() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cond_op_default");
    }

    public static int getEnableEnvioOCL() throws CenBusinessRuleException {
        // Integer.valueOf on the row named by MAN_ENVIO_COSTES_OT_OCL.
        return Integer.valueOf(getCteValue(MAN_ENVIO_COSTES_OT_OCL)).intValue();
    }

    public static String getEnableKplcFinancialYear() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_enable_kplc_financial_year");
    }

    public static String getEnableKplcInterfaces() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_enable_kplc_interfaces");
    }

    public static String getEnableKplcLogInterf() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_enable_kplc_log_interf");
    }

    public static String getEnablePagesSoldadura() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_pages_soldadura, returned as text.
        return getCteValue(MAN_enable_pages_soldadura);
    }

    public static String getEnableSapEpsaInterface() throws CenBusinessRuleException {
        // Passes a private field; the value is returned as text.
        return getCteValue(MAN_enable_sap_epsa_int);
    }

    public static String getFamGenCuenta() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_fam_gen_cuenta");
    }

    public static String getIdTabUnidadPresup() throws CenBusinessRuleException {
        // The field passed here holds MAN_idtab_unidad_presup.
        return getCteValue(MAN_idtab_unidad_presup);
    }

    public static long getIdTipoTrabajoDefault() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_id_tipo_trabajo_default")).longValue();
    }

    public static String getManActivateOtApproval() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_activate_ot_approval");
    }

    public static String getManCabAdaptadorConsStock() throws CenBusinessRuleException {
        // The field passed here holds MAN_CAB_ADAPTADOR_CONS_STOCK.
        return getCteValue(MAN_CAB_ADAPTADOR_CONS_STOCK);
    }

    public static int getManCallInterfaseSga() throws CenBusinessRuleException {
        // Integer.valueOf then intValue.
        return Integer.valueOf(getCteValue("MAN_call_interfase_sga")).intValue();
    }

    public static String getManCeIntConsStock() throws CenBusinessRuleException {
        // The field passed here holds MAN_ce_int_cons_stock.
        return getCteValue(MAN_ce_int_cons_stock);
    }

    public static String getManCodEstIntCancel() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_est_int_cancel");
    }

    public static String getManCodEstIntClosed() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_est_int_closed");
    }

    public static String getManCodEstIntRequest() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_est_int_request");
    }

    public static String getManCodEstIntStatement() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_est_int_statement");
    }

    public static String getManCodIntOpeDatosIndisp() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_ope_datos_indisp");
    }

    public static String getManCodIntefaseMANOUT01() throws CenBusinessRuleException {
        // Reads the key as written, including intefase.
        return getCteValue("MAN_cod_intefase_MANOUT01");
    }

    public static String getManCodInterfaseIfs2() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_ifs2");
    }

    public static String getManCodInterfaseManOpeInsp1() throws CenBusinessRuleException {
        // The field passed here holds MAN_COD_INTERFASE_MAN_OPE_INSP1.
        return getCteValue(MAN_COD_INTERFASE_MAN_OPE_INSP1);
    }

    public static String getManCodInterfaseManOpeInsp2() throws CenBusinessRuleException {
        // The field passed here holds MAN_COD_INTERFASE_MAN_OPE_INSP2.
        return getCteValue(MAN_COD_INTERFASE_MAN_OPE_INSP2);
    }

    public static String getManCodMotWaitIntOrd() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_mot_wait_int_ord");
    }

    public static String getManCodPrioridad1() throws CenBusinessRuleException {
        // The field passed here holds MAN_value_prioridad1.
        return getCteValue(MAN_PRIORIDAD_ALTA);
    }

    public static String getManCodTransCostExt() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_trans_cost_ext");
    }

    public static String getManCodTransCostProp() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_trans_cost_prop");
    }

    public static String getManCodeIntQueryStockSap() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_code_int_query_stock_sap");
    }

    public static String getManCodeInterfaceSap() throws CenBusinessRuleException {
        // Passes a private field; the value is returned as text.
        return getCteValue(MAN_enable_interface_sap);
    }

    public static double getManContractorMainPower() throws CenBusinessRuleException {
        // Double.valueOf accepts fractions and surrounding spaces: " 2.5 " gives 2.5, while a null
        // valor throws NullPointerException.
        return Double.valueOf(getCteValue(MAN_CONTRACTOR_MAINPOWER)).doubleValue();
    }

    public static String getManCrIntConsStock() throws CenBusinessRuleException {
        // The field passed here holds MAN_cr_int_cons_stock.
        return getCteValue(MAN_cr_int_cons_stock);
    }

    public static String getManEnableActIntEbs() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_act_int_ebs.
        return getCteValue(MAN_ENABLE_ACT_INT_EBS);
    }

    public static String getManEnableCalcHoursAM() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_enable_calc_hours_am");
    }

    public static String getManEnableCopyPlStartDate() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_copy_pl_start_date.
        return getCteValue(MAN_ENABLE_COPY_PL_START_DATE);
    }

    public static String getManEnableLogOcl() throws CenBusinessRuleException {
        // The field passed here holds MAN_SHOW_LOG_OCL.
        return getCteValue(MAN_ENABLE_LOG_OCL);
    }

    public static String getManEnableOnlineQueryDataSpareParts() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_online_query_data_spare_parts.
        return getCteValue(MAN_ENABLE_ONLINE_QUERY_DATA_SPARE_PARTS);
    }

    public static String getManEnableOtAmPlanned() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_OT_AM_planned.
        return getCteValue(MAN_enable_OT_AM_planned);
    }

    public static String getManEnableSapSaggasInt() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_enable_sap_saggas_int");
    }

    public static String getManEnableSapSegasInt() throws CenBusinessRuleException {
        // Passes a private field; returned as text.
        return getCteValue(MAN_ENABLE_SAP_SEGAS_INT);
    }

    public static String getManGenericTrans() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_generic_trans");
    }

    public static String getManGroupUsersInterfaceSAP() throws CenBusinessRuleException {
        // Passes a private field; returned as text.
        return getCteValue(MAN_group_users_interface_SAP);
    }

    public static String getManHistCodFunOT() throws CenBusinessRuleException {
        // The field passed here holds MAN_HIST_COD_FUN_OT.
        return getCteValue(MAN_HIST_COD_FUN_OT);
    }

    public static String getManHistDescOT() throws CenBusinessRuleException {
        // The field passed here holds MAN_HIST_DESC_OT.
        return getCteValue(MAN_HIST_DESC_OT);
    }

    public static String getManHistPrioridadOT() throws CenBusinessRuleException {
        // The field passed here holds MAN_HIST_PRIORIDAD_OT.
        return getCteValue(MAN_HIST_PRIORIDAD_OT);
    }

    public static String getManHistTipoTbjoOT() throws CenBusinessRuleException {
        // The field passed here holds MAN_HIST_TIPO_TBJO_OT.
        return getCteValue(MAN_HIST_TIPO_TBJO_OT);
    }

    public static int getManHorasAntelacionReglamentos() throws CenBusinessRuleException {
        // Integer.valueOf on the upper-case key MAN_HORAS_ANTELACION_REGLAMENTOS.
        return Integer.valueOf(getCteValue(MAN_horas_antelacion_reglamentos)).intValue();
    }

    public static String getManInterfazOcl1() throws CenBusinessRuleException {
        // The field passed here holds MAN_interfaz_ocl_1.
        return getCteValue(MAN_INTERFAZ_OCL_1);
    }

    public static String getManLoadAssetEconomicInfoEbs() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_manage_economic_data_assets_wo.
        return getCteValue(MAN_LOAD_ASSET_ECONOMIC_INFO_EBS);
    }

    public static String getManModificacionMateriales() throws CenBusinessRuleException {
        // The field passed here holds MAN_code_int_abm_material.
        return getCteValue(MAN_code_int_abm_material);
    }

    public static String getManNameFileModificacionMateriales() throws CenBusinessRuleException {
        // The field passed here holds MAN_name_int_abm_material.
        return getCteValue(MAN_name_int_abm_material);
    }

    public static String getManNgsCompany() throws CenBusinessRuleException {
        // The field passed here holds MAN_NGS_COMPANY.
        return getCteValue(MAN_NGS_COMPANY);
    }

    public static String getManNombreFichCostes() throws CenBusinessRuleException {
        // The field passed here holds MAN_nombre_fich_costes.
        return getCteValue(MAN_NOMBRE_FICH_COSTES);
    }

    public static String getManOtCambioEstadoRealiEjec() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_state_real_ejec.
        return getCteValue(MAN_enable_state_real_ejec);
    }

    public static String getManSendEconomicDataClosingWo() throws CenBusinessRuleException {
        // The field passed here holds MAN_enable_send_economic_data_closing_wo.
        return getCteValue(MAN_LOAD_SEND_ECONOMIC_DATA_CLOSING_WO);
    }

    public static double getManSimulationDefaultWorkingHours() throws CenBusinessRuleException {
        // Double.valueOf on MAN_SIMULATION_DEFAULT_WORKING_HOURS; "8" gives 8.0.
        return Double.valueOf(getCteValue(MAN_DEFAULT_WORKING_HOURS)).doubleValue();
    }

    public static long getManSimulationRegsCommit() throws CenBusinessRuleException {
        // new Long on MAN_SIMULATION_REGS_COMMIT.
        return new Long(getCteValue(MAN_SIMULATION_REGS_COMMIT)).longValue();
    }

    public static long getManSimulationRegsCommitDelete() throws CenBusinessRuleException {
        // new Long on MAN_SIMULATION_REGS_COMMIT_DELETE.
        return new Long(getCteValue(MAN_SIMULATION_REGS_COMMIT_DELETE)).longValue();
    }

    public static String getManSimulationRelationTypeAssoc() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue(MAN_SIMULATION_RELATION_TYPE_ASSOC);
    }

    public static String getManSimulationRelationTypeHier() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue(MAN_SIMULATION_RELATION_TYPE_HIER);
    }

    public static String getManSimulationRelationTypeRelated() throws CenBusinessRuleException {
        // Reads MAN_SIMULATION_RELATION_TYPE_RELATED, written here as a literal.
        return getCteValue("MAN_SIMULATION_RELATION_TYPE_RELATED");
    }

    public static String getManSimulationRelationTypeSepar() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue(MAN_SIMULATION_RELATION_TYPE_SEPAR);
    }

    public static String getManSimulationTypePm() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue(MAN_SIMULATION_TYPE_PM);
    }

    public static String getManSimulationTypeWo() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue(MAN_SIMULATION_TYPE_WO);
    }

    public static String getManTipoPresupRecurrent() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_tipo_presup_recurrent");
    }

    public static String getManWorkTypeCorrective() throws CenBusinessRuleException {
        // The field passed here holds MAN_value_corrective_type_work.
        return getCteValue(MAN_WORK_TYPE_CORRECTIVE);
    }

    public static String getManWorkTypePredictive() throws CenBusinessRuleException {
        // The field passed here holds MAN_value_predictive_type_work.
        return getCteValue(MAN_WORK_TYPE_PREDICTIVE);
    }

    public static String getManWorkTypePreventive() throws CenBusinessRuleException {
        // The field passed here holds MAN_value_preventive_type_work.
        return getCteValue(MAN_WORK_TYPE_PREVENTIVE);
    }

    public static String getMancodIntOpeDesasocIndisp() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_ope_desasoc_indisp");
    }

    public static String getMotivoEsperaPDA() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_motivo_espera_pda");
    }

    public static String getMotivoOtRevision() throws CenBusinessRuleException {
        // The field passed here holds MAN_code_motivo_ot_revision.
        return getCteValue(MAN_code_motivo_ot_revision);
    }

    public static long getNodeAbmMateriales() throws CenBusinessRuleException {
        // new Long on MAN_node_abm_material.
        return new Long(getCteValue(MAN_node_abm_material)).longValue();
    }

    public static String getNomCategoria() throws CenBusinessRuleException {
        // The field passed here holds MAN_CATEGORIA.
        return getCteValue(MAN_CATEGORIA_NOM);
    }

    public static String getNomTipoEquipo() throws CenBusinessRuleException {
        // The field passed here holds MAN_TIPO_EQUIPO.
        return getCteValue(MAN_TIPO_EQUIPO_NOM);
    }

    public static int getNumMaxProveed() throws CenBusinessRuleException {
        // Integer.valueOf on MAN_max_num_proveed.
        return Integer.valueOf(getCteValue(MAN_NUM_MAX_PROVEED)).intValue();
    }

    public static String getOtSoldEntity() throws CenBusinessRuleException {
        // The field passed here holds MAN_OT_SOL.
        return getCteValue(oTSoldadura);
    }

    public static String getServEjecDefault() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_serv_ejec_default");
    }

    public static String getStatePeticionesAnuladas() throws CenBusinessRuleException {
        // The field passed here holds MAN_state_peticiones_anuladas.
        return getCteValue(MAN_state_peticiones_anuladas);
    }

    public static String getStatePeticionesConfirmReserva() throws CenBusinessRuleException {
        // The field passed here holds MAN_state_peticiones_reservada.
        return getCteValue(MAN_state_peticiones_reservada);
    }

    public static String getStatePeticionesEnviadas() throws CenBusinessRuleException {
        // The field passed here holds MAN_state_peticiones_enviadas.
        return getCteValue(MAN_state_peticiones_enviadas);
    }

    public static String getTamComentariosSgi() throws CenBusinessRuleException {
        // The field passed here holds MAN_sgi_int_tam_comentarios; returned as text.
        return getCteValue(MAN_TAM_COMENTARIOS_SGI);
    }

    public static String getTransEstCanc() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_trans_est_canc");
    }

    public static String getTransEstCompletada() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_trans_est_completada");
    }

    public static String getTransEstCurso() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_trans_est_curso");
    }

    public static String getCampoParAlmGuardNumDev() throws CenBusinessRuleException {
        // The six almacén field-name getters read separate rows.
        return getCteValue("MAN_campo_par_alm_guard_num_dev");
    }

    public static String getCampoParAlmGuardNumPed() throws CenBusinessRuleException {
        return getCteValue("MAN_campo_par_alm_guard_num_ped");
    }

    public static String getCampoParAlmGuardNumRec() throws CenBusinessRuleException {
        return getCteValue("MAN_campo_par_alm_guard_num_rec");
    }

    public static String getCampoParAlmGuardNumReq() throws CenBusinessRuleException {
        return getCteValue("MAN_campo_par_alm_guard_num_req");
    }

    public static String getCampoParAlmGuardNumRes() throws CenBusinessRuleException {
        return getCteValue("MAN_campo_par_alm_guard_num_res");
    }

    public static String getCampoParAlmGuardValSal() throws CenBusinessRuleException {
        return getCteValue("MAN_campo_par_alm_guard_val_sal");
    }

    public static String getClaseCuentaAlm() throws CenBusinessRuleException {
        // The five account-class getters read separate rows.
        return getCteValue("MAN_clase_cuenta_alm");
    }

    public static String getClaseCuentaProv() throws CenBusinessRuleException {
        return getCteValue("MAN_clase_cuenta_prov");
    }

    public static String getClaseCuentaRep() throws CenBusinessRuleException {
        return getCteValue("MAN_clase_cuenta_rep");
    }

    public static String getClaseCuentaRepAlm() throws CenBusinessRuleException {
        return getCteValue("MAN_clase_cuenta_rep_alm");
    }

    public static String getClaseCuentaRepPro() throws CenBusinessRuleException {
        return getCteValue("MAN_clase_cuenta_rep_pro");
    }

    public static String getCodIntAsocOtsPts() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_asoc_ots_pts");
    }

    public static String getCodIntDesaPTsOpe() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_desa_p_ts_ope");
    }

    public static String getCodIntEnvDescOpe() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_env_desc_ope");
    }

    public static String getCodIntSearchDesc() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_search_desc");
    }

    public static String getCodInterfazInfoTurnos() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfaz_info_turnos");
    }

    public static String getCodMotivoGestGf() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_motivo_gest_gf");
    }

    public static String getCodStPendienteRadio() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_st_pendiente_radio");
    }

    public static String getCodTipoElemHerram() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_tipo_elem_herram");
    }

    public static String getElementBlackListPts() throws CenBusinessRuleException {
        // Returns the list as one string.
        return getCteValue("MAN_element_black_list_pts");
    }

    public static boolean getEnableObtTurnosBatchRnd() throws CenBusinessRuleException {
        // "1".equals is null-safe: a null valor gives false, and only the exact text 1 gives true,
        // so "true" or " 1" give false.
        return "1".equals(getCteValue("MAN_enable_obt_turnos_batch_rnd"));
    }

    public static String getEstadoPendPci() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_estado_pend_pci");
    }

    public static String getIdEstadoModi() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_id_estado_modi");
    }

    public static String getIdEstadoNT() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_id_estado_nt");
    }

    public static String getIdEstadoSolicitudNT() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_id_estado_solicitud_nt");
    }

    public static String getListaEstAsignForm() throws CenBusinessRuleException {
        // Returns the list as one string.
        return getCteValue("MAN_lista_est_asign_form");
    }

    public static boolean getMANActivateEnvCorSync() throws CenBusinessRuleException {
        // Same exact-"1" rule as getEnableObtTurnosBatchRnd.
        return "1".equals(getCteValue("MAN_activate_env_cor_sync"));
    }

    public static long getMANIdGrupoCorEnvCorSync() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_id_grupo_cor_env_cor_sync")).longValue();
    }

    public static String getMANListaCtesDevTablet2() throws CenBusinessRuleException {
        // Returns the second list as one string.
        return getCteValue("MAN_lista_ctes_dev_tablet2");
    }

    public static String getMANListaCtesDevTablet3() throws CenBusinessRuleException {
        // Returns the third list as one string.
        return getCteValue("MAN_lista_ctes_dev_tablet3");
    }

    public static String getMAN_lista_imagenes_epi() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_lista_imagenes_epi");
    }

    public static String getMANcodCategoriaPersonal() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_categoria_personal");
    }

    public static String getMANstateAltaPersonal() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_state_alta_personal");
    }

    public static boolean getManActivateProcessFormF1() throws CenBusinessRuleException {
        // Same exact-"1" rule.
        return "1".equals(getCteValue("MAN_activate_process_form_f1"));
    }

    public static String getManAddressWsdlSR() throws CenBusinessRuleException {
        // Returned as stored address text.
        return getCteValue("MAN_address_wsdl_sr");
    }

    public static String getManClientSecretTokenFormF1() throws CenBusinessRuleException {
        // Returned as stored text.
        return getCteValue("MAN_client_secret_token_form_f1");
    }

    public static String getManCodEstadoFirmRadio() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_estado_firm_radio");
    }

    public static String getManCodEstadoPendRadio() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_estado_pend_radio");
    }

    public static String getManCodEstadoSolicRadio() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_estado_solic_radio");
    }

    public static String getManCodIntEnvJefTrab() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_env_jef_trab");
    }

    public static String getManCodIntGenOtsMina() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_int_gen_ots_mina");
    }

    public static String getManCodInterfaseManOpeEntregaDescargo() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_man_ope_entrega_descargo");
    }

    public static String getManCodInterfaseManOpeSemEtiqDescargo() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_interfase_man_ope_sem_etiq_descargo");
    }

    public static String getManCodTipDocumPci() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_cod_tip_docum_pci");
    }

    public static String getManDescParteDevPartIntSap() throws CenBusinessRuleException {
        // Reads the lower-case key MAN_desc_parte_dev_part_int_sap, written as a literal.
        return getCteValue("MAN_desc_parte_dev_part_int_sap");
    }

    public static String getManDocStorageDfd() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_doc_storage_dfd");
    }

    public static boolean getManEnableGestOtIberd() throws CenBusinessRuleException {
        // Same exact-"1" rule.
        return "1".equals(getCteValue("MAN_enable_gest_ot_iberd"));
    }

    public static boolean getManEnableIntAger() throws CenBusinessRuleException {
        // Same exact-"1" rule.
        return "1".equals(getCteValue("MAN_enable_int_ager"));
    }

    public static String getManEstDesactPci() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_est_desact_pci");
    }

    public static String getManEstPosiblesTiposTrans() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_est_posibles_tipos_trans");
    }

    public static String getManEstSolicPci() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_est_solic_pci");
    }

    public static String getManFinDiariaAcc() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_fin_diaria_acc");
    }

    public static String getManIbdrSapSendDataUrl1() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_ibdr_sap_send_data_url1");
    }

    public static String getManIbdrSapSendDataUrl2() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_ibdr_sap_send_data_url2");
    }

    public static String getManIdCentralCiclos() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_id_central_ciclos");
    }

    public static String getManIdCentralNuclear() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_id_central_nuclear");
    }

    public static long getManIdEstadoColocado() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_id_estado_colocado")).longValue();
    }

    public static long getManIdServExtConSeosAdjuntos() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_id_serv_ext_con_seos_adjuntos")).longValue();
    }

    public static long getManIdServExtFichGenOts() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_id_serv_ext_fich_gen_ots")).longValue();
    }

    public static String getManIntOcrEnvioXml() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_int_ocr_envio_xml");
    }

    public static String getManListaAccEjecAceptarDesc1() throws CenBusinessRuleException {
        // Returns the first list as one string.
        return getCteValue("MAN_lista_acc_ejec_aceptar_desc1");
    }

    public static String getManListaAccEjecAceptarDesc2() throws CenBusinessRuleException {
        // Returns the second list as one string.
        return getCteValue("MAN_lista_acc_ejec_aceptar_desc2");
    }

    public static String getManListaDocsNoEnviarTablet() throws CenBusinessRuleException {
        // Returns the list as one string.
        return getCteValue("MAN_lista_docs_no_enviar_tablet");
    }

    public static String getManNombreFichConSeosAdjuntos() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_nombre_fich_con_seos_adjuntos");
    }

    public static String getManOtInform365CsvSeparator() throws CenBusinessRuleException {
        // Returns the separator exactly as stored.
        return getCteValue("MAN_ot_inform365_csv_separator");
    }

    public static String getManOtInform365Name() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_ot_inform365_name");
    }

    public static long getManOtMinaSharepointCsvSite() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_ot_mina_sharepoint_csv_site")).longValue();
    }

    public static long getManOtMinaSharepointExcelSite() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_ot_mina_sharepoint_excel_site")).longValue();
    }

    public static String getManOtThreadSessionType() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_ot_thread_session_type");
    }

    public static String getManPciIdStepModelAct() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_pci_id_step_model_act");
    }

    public static String getManPosiblesTiposTrans() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_posibles_tipos_trans");
    }

    public static String getManRecargoEntregado() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_recargo_entregado");
    }

    public static String getManRutaDirectConSeosAdjuntos() throws CenBusinessRuleException {
        // Returns the directory path as stored.
        return getCteValue("MAN_ruta_direct_con_seos_adjuntos");
    }

    public static String getManRutaFichConSeosAdjuntos() throws CenBusinessRuleException {
        // Returns the file path as stored.
        return getCteValue("MAN_ruta_fich_con_seos_adjuntos");
    }

    public static String getManSapIberdrolaUrl1() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_sap_iberdrola_url1");
    }

    public static String getManSapIberdrolaUrl2() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_sap_iberdrola_url2");
    }

    public static long getManSemAmbar() throws CenBusinessRuleException {
        // new Long then longValue; the three sem getters read separate rows.
        return new Long(getCteValue("MAN_sem_ambar")).longValue();
    }

    public static long getManSemRojo() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_sem_rojo")).longValue();
    }

    public static long getManSemVerde() throws CenBusinessRuleException {
        // new Long then longValue.
        return new Long(getCteValue("MAN_sem_verde")).longValue();
    }

    public static String getManTarEntity() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_tar_entity");
    }

    public static String getManTipoConSeosAdjuntos() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_tipo_con_seos_adjuntos");
    }

    public static String getManTipoEntidadPci() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_tipo_entidad_pci");
    }

    public static String getManTmpFolderConSeosAdjuntos() throws CenBusinessRuleException {
        // Returns the folder path as stored.
        return getCteValue("MAN_tmp_folder_con_seos_adjuntos");
    }

    public static String getManTmpFolderRutaFichGenOts() throws CenBusinessRuleException {
        // Returns the folder path as stored.
        return getCteValue("MAN_tmp_folder_ruta_fich_gen_ots");
    }

    public static String getManTransValStockDisp() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_trans_val_stock_disp");
    }

    public static boolean getManUpdateSincTablet() throws CenBusinessRuleException {
        // Same exact-"1" rule.
        return "1".equals(getCteValue("MAN_update_sinc_tablet"));
    }

    public static String getManUrlAgerIberdrola() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_ager_iberdrola");
    }

    public static String getManUrlCicIberdrola() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_cic_iberdrola");
    }

    public static String getManUrlFormF1() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_form_f1");
    }

    public static String getManUrlFormF1Context() throws CenBusinessRuleException {
        // Returns the context path text.
        return getCteValue("MAN_url_form_f1_context");
    }

    public static String getManUrlGetFormMainDataContext() throws CenBusinessRuleException {
        // Returns the context path text.
        return getCteValue("MAN_url_get_form_main_data_context");
    }

    public static String getManUrlTokenFormF1() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_token_form_f1");
    }

    public static String getManUrlTokenFormF1Context() throws CenBusinessRuleException {
        // Returns the context path text.
        return getCteValue("MAN_url_token_form_f1_context");
    }

    public static String getManUrlUpdateFormF1() throws CenBusinessRuleException {
        // Returned as stored URL text.
        return getCteValue("MAN_url_update_form_f1");
    }

    public static String getManUrlUpdateFormF1Context() throws CenBusinessRuleException {
        // Returns the context path text.
        return getCteValue("MAN_url_update_form_f1_context");
    }

    public static String getManUrlUpdateFormStateOptimistLockContext() throws CenBusinessRuleException {
        // Returns the context path text.
        return getCteValue("MAN_url_update_form_state_optimist_lock_context");
    }

    public static String getManUrlUpdateSomeFieldsOptLockContext() throws CenBusinessRuleException {
        // Returns the context path text.
        return getCteValue("MAN_url_update_some_fields_opt_lock_context");
    }

    public static String getManValAfecFinDiaSi() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_val_afec_fin_dia_si");
    }

    public static String getNodesBlackListPts() throws CenBusinessRuleException {
        // Returns the list as one string.
        return getCteValue("MAN_nodes_black_list_pts");
    }

    public static String getStrFirmadoDigitalmente() throws CenBusinessRuleException {
        // Returned as text.
        return getCteValue("MAN_str_firmado_digitalmente");
    }

    public static String getTipoPermisoNuclear() throws CenBusinessRuleException {
        // Returned as text; like every getter here, a null valor gives null and a missing row
        // throws.
        return getCteValue("MAN_tipo_permiso_nuclear");
    }
}
