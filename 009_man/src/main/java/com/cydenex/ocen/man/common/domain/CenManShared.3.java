package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds the MAN module's global constants, read one key at a time from the dbcenbdi pool and kept
 * in a static table. All access goes through static methods; the instance only exists to set up
 * the static fields.
 */
public final class CenManShared 
{
	// Singleton instance.
	private static CenManShared instance = null;

	/**
	 * Set only by the constructor. Until the first instance exists it is null, so every database
	 * access path calls getInstance first.
	 */
	private static String strCLASSNAME = null; 


	// Hashtable with all the cte read in the DB
	private static Hashtable listOfCte;


	/**
	 * The constant name is not always the key. Some names differ in case from their text, for
	 * example MAN_NUM_VAL_GRAF_RONDAS holds "MAN_num_val_graf_rondas". The string value is what
	 * gets looked up.
	 */
	private static final String MAN_CENTRAL_connection_node_type_cod_clave = "MAN_CENTRAL_connection_node_type_cod_clave";


	private static final String MAN_lista_uuoo_transport = "MAN_lista_uuoo_transport";
	private static final String MAN_lista_uuoo_labour = "MAN_lista_uuoo_labour";

	private static final String MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI = "MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI";
   
	private static final String MAN_allow_agrupation_counter = "MAN_allow_agrupation_counter";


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
	 * The constant name drops the MAN_ prefix that the key text keeps.
	 */
	private static final String COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS =
		"MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS";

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
	 * SEOS interface keys follow the same lookup rules as every other key: they are read on first
	 * request and cached until refreshed.
	 */
	private static final String MAN_interfase_seos_env_master_data = "MAN_interfase_seos_env_master_data";


	// para el fichero de stocks
	private static final String MAN_interfase_stock_query_file = "MAN_interfase_stock_query_file";
	private static final String MAN_name_file_stock_query = "MAN_name_file_stock_query";
	private static final String MAN_cf_int_res_material = "MAN_cf_int_res_material";
	private static final String MAN_cr_int_res_material = "MAN_cr_int_res_material";
	private static final String MAN_ce_int_res_material = "MAN_ce_int_res_material";
	private static final String MAN_CAB_ADAPTADOR_res_material = "MAN_CAB_ADAPTADOR_res_material";

	
	/**
	 * Upper-case text under a lower-case name. The cache matches exactly, so requests must use
	 * this spelling.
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
	private static final String MAN_MOBILE_NUM_MAX_REGS_LIST_OT = "MAN_MOBILE_NUM_MAX_REGS_LIST_OT";

	// Funcionalidad para habilitar el campo Fecha de Fin General de la OT
	private static final String MAN_enable_fec_fin_gen_ot = "MAN_enable_fec_fin_gen_ot";

	// para comprobar si es necesario llamar las funciones isAtribuible/recepcionable/asignable/asociable
	private static final String MAN_comprobar_atribuible_opcional = "MAN_comprobar_atribuible_opcional";

	// WebService de SEOS
	private static final String MAN_URL_TOKEN_SEOS = "MAN_URL_TOKEN_SEOS";
	private static final String MAN_URL_WS_SEOS_ESTADOS = "MAN_URL_WS_SEOS_ESTADOS";
	private static final String MAN_CLIENTID_WS_SEOS = "MAN_CLIENTID_WS_SEOS";
	private static final String MAN_USER_WS_SEOS = "MAN_USER_WS_SEOS";
	/**
	 * Credential keys are cached in the same shared table as every other value and stay there
	 * until refreshHashTableValues runs.
	 */
	private static final String MAN_PASSWORD_WS_SEOS = "MAN_PASSWORD_WS_SEOS";

	private static final String MAN_enable_llamadas_ws_seos = "MAN_enable_llamadas_ws_seos";

	// Parametrización del global budget para seos.
	private static final String MAN_code_global_budget = "MAN_code_global_budget";
	private static final String MAN_code_global_budget_C_I = "MAN_code_global_budget_C_I";

	//Inicialmente por WO y pdte recibir otros indicadores. Cambio del received_substate en el SU.
	private static final String MAN_state_planned = "MAN_state_planned";

	//filtrar partes a enviar a SEOS por fórmula.Antigua conecta con crawler.
	private static final String MAN_CODE_OLD_FORMULA = "MAN_code_old_formula";

	//filtrar partes a enviar a SEOS por fórmula.Nueva.
	private static final String MAN_CODE_NEW_FORMULA = "MAN_code_new_formula";

	
	//parametrizar periodicidad generacion fichero SEND_GPS, nombre del fichero y la interfaz
	private static final String MAN_PERIOD_SEND_GPS_FILE = "MAN_period_send_gps_file";
	private static final String MAN_INTERF_SEND_GPS_FILE = "MAN_interf_send_gps_file";
	private static final String MAN_FILENAME_SEND_GPS_FILE = "MAN_filename_send_gps_file";
	
	//generar la interfaz de servicios pendientes por partes
	private static final String MAN_FILENAME_PDO_SERV_FILE = "MAN_filename_pdo_serv_file";
	private static final String MAN_INTERF_PDO_SERV_FILE = "MAN_interf_pdo_serv_file";

	//interfaz para datos secundarios
	private static final String MAN_INTERF_SPECIFIC_DATA_FILE = "MAN_interf_specific_data_file";
	private static final String MAN_FILENAME_SPECIFIC_DATA = "MAN_filename_specific_data";

	//leer data activity para enviar dibujos de partes que han cambiado de estado entre ejecuciones.
	private static final String MAN_FILENAME_ACTIVITY_DATA = "MAN_filename_activity";
	private static final String MAN_INTERF_ACTIVITY_FILE = "MAN_interf_activity_file";

	//para activar llamadas a interfaz de actualización de datos en SAP al cambiar código interno en un elemento
	private static final String MAN_ENABLE_CHANGES_CD_INT_SAP = "MAN_enable_changes_cd_int_sap";

	//recuperar motivo para borrado de elementos en las partes
	private static final String MAN_REASON_COMMENT_DEL_ELEMENT_OT = "MAN_reason_comment_del_element_ot";

	//envio por email del fichero de stocks
	private static final String MAN_ACTIVE_SEND_STOCK_EMAIL = "MAN_active_send_stock_email";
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
    private static final String MAN_AWARE_PASSWORD_LOGIN ="MAN_aware_password_login";
    private static final String MAN_AWARE_URL_WORK_ORDER ="MAN_aware_url_work_order";
    private static final String MAN_AWARE_URL_WORK_REQUEST ="MAN_aware_url_work_request";
    private static final String MAN_AWARE_DATABASE ="MAN_aware_database";
    private static final String MAN_AWARE_URL_LOGIN ="MAN_aware_url_login";
    private static final String MAN_AWARE_URL_LOGOUT ="MAN_aware_url_logout";
    private static final String MAN_AWARE_ENABLE ="MAN_aware_enable";

    //parametrizar si se comprueban condiciones especiales o no en al marcar desconectado
	private static final String MAN_ENABLE_SPECIAL_CONDITION = "MAN_enable_check_special_condition";
    private static final String MAN_SPECIAL_CONDITION_INTERFACE = "MAN_check_special_condition_interface";

    //integración iTower
    private static final String MAN_CALL_CO_EXTERNO_ITOWER = "MAN_call_co_externo_itower";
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
    private static final String MAN_ITOWER_cod_rol_planner = "MAN_ITOWER_cod_rol_planner";
    private static final String MAN_ITOWER_cod_rol_supervisor = "MAN_ITOWER_cod_rol_supervisor";
    private static final String MAN_ITOWER_cod_rol_field_technician = "MAN_ITOWER_cod_rol_field_technician";
    private static final String MAN_ITOWER_cod_categ_rol = "MAN_ITOWER_cod_categ_rol";

    //llamada a SAP y sus credenciales
    private static final String MAN_CALL_SAP_EEM_MADEIRA = "MAN_call_sap_madeira";
    private static final String MAN_CALL_USER_EEM_MADEIRA = "MAN_username_sap_eem";
    private static final String MAN_CALL_PASSWD_EEM_MADEIRA = "MAN_password_sap_eem";

    private static final String MAN_tipo_transac_resta_stock = "MAN_tipo_transac_resta_stock";

    /** 
     * Método constructor 
     * Si no se ha realizado nada instanciar un nuevo repositorio, si no se ha realizado el get de algún valor
     * se instancia la tabla que estará  sin valores.
     */
    private CenManShared () 
    {
	// The constructor sets static state, so each new instance resets the class name used as the
	// pool owner and empties the cache for all callers.
	strCLASSNAME = this.getClass().getName();

	// A fresh empty table means every key is read from the database again on its next request.
	listOfCte = new Hashtable();
    }

    /**
     * Hace commit y después rollback sobre la conexión y la devuelve al pool.
     */
    private static void freeBDIConnection(Connection connBDI) 
    {
	try 
	{
	    // The finally block runs whether or not the commit succeeds, so rollback and the return to
	    // the pool are always attempted. After a successful commit, the rollback has nothing left
	    // to undo.
	    connBDI.commit();
	}
	catch (SQLException eSQL) 
	{
	    // A failed commit still hands the connection back, and the finally block then runs the
	    // rollback path.
	    Pool.getInstance().freeConnection("dbcenbdi", strCLASSNAME, connBDI);
	}
	finally 
	{
	    try 
	    {
		// If rollback fails, the catch below still hands the connection back to the pool.
		connBDI.rollback();
		Pool.getInstance().freeConnection("dbcenbdi", strCLASSNAME, connBDI);
	    }
	    catch (SQLException eSQL) 
	    {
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
	// This object is replaced by the first search result, so its initial contents are never read.
	CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();
	Connection conn = Pool.getInstance().getConnection("dbcenbdi", strCLASSNAME);
	// Replaced by the search result. If search throws, the empty Vector is left unused and only
	// the catch and finally blocks run.
	Vector vecElements= new  Vector ();
	// las comillas simples se duplican para no romper el literal SQL
	String strKeySql = (strKey == null) ? null : strKey.replace("'", "''");

	try 
	{
	    // The lookup is limited to MODULOS='MAN', so a key stored under another module is treated
	    // as absent.
	    vecElements = CenbdtGlobalCte.search(conn, "GLOBAL_CTE='"+strKeySql+"' AND MODULOS='MAN'", null);
	    // Only the first matching row is used. If no row matches, elementAt(0) on the empty Vector
	    // throws ArrayIndexOutOfBoundsException, which passes through the catch below. The finally
	    // block still returns the connection.
	    pCenbdtGlobalCte = (CenbdtGlobalCte) vecElements.elementAt(0 );

	    // Hashtable rejects null values, so a row whose value is null is never cached. Each later
	    // lookup of that key queries the database again, and the getter returns null.
	    if (!pCenbdtGlobalCte.isNullValor()){
            listOfCte.put(pCenbdtGlobalCte.getGlobalCte(), pCenbdtGlobalCte.getValor());
	    }

	} 
	catch (SQLException eSQL) 
	{
	    Pool.getInstance().freeConnection("dbcenbdi", strCLASSNAME, conn);
	}
	finally 
	{
	    freeBDIConnection(conn);
	}
	// This returns the shared cache itself, not a copy, so changes made through it affect every
	// caller.
	return listOfCte;
    }

    /**
     * Drops every cached value by building a new instance, whose constructor replaces the static
     * table. The return value is the number of entries discarded, for example 12 if twelve keys
     * had been loaded. It is 0 when the table was never created.
     */
    public static int refreshHashTableValues() throws CenBusinessRuleException
    {
	int borrados = 0;
	if(listOfCte != null)
	{
	    borrados = listOfCte.size();
	    // Both branches do the same thing. Only the count taken before the reset differs.
	    instance = new CenManShared();
	}
	else
	{
	    instance = new CenManShared();
	}
	// The throws clause is declared, but nothing in this method raises CenBusinessRuleException.
	return borrados;
    }

    /**
     * Obtiene la instancia del singleton
     */
    public static CenManShared getInstance()
    {
		// The instance is created lazily on first request. After that, only refreshHashTableValues
		// replaces it.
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
	// A key is fetched only on a miss, so a value is read once until refreshHashTableValues
	// replaces the table. A null key makes Hashtable.containsKey throw NullPointerException before
	// any query runs.
	if (!listOfCte.containsKey(strKey)) {
	    getDataBaseCteValues(strKey);
	}
    }


    /**
     * Returns null when the row exists but its value is null. Errors raised by the query itself
     * are swallowed in getDataBaseCteValues, except the empty-result case.
     */
    private static String getCteValue(String strCte) throws CenBusinessRuleException
    {
	// This call creates the table on first use. Without it, listOfCte would still be null and
	// verifyExistCte would throw NullPointerException.
	getInstance();
	verifyExistCte(strCte);
	return (String) listOfCte.get(strCte);
    }

    /**
     * Turns a failed lookup into null and writes a trace entry instead of raising an error. Null
     * is also returned for a key whose stored value is null, so callers cannot tell the two cases
     * apart.
     */
    public static String getCteValueWithOutException(String strCte)
    {
	String retval = null;
	try
	{
	    retval = getCteValue(strCte);
	}
	catch(CenBusinessRuleException e)
	{
	    // Trace level only, so a missing key does not show up as an error in the log.
	    Log.getInstance().trace("The characteristic was not found:"+strCte);
	    retval = null;
	}
	catch(NoSuchElementException e)
	{
	    Log.getInstance().trace("The characteristic was not found (not elem):"+strCte);
	    retval = null;
	}
	catch(java.lang.NullPointerException e)
	{
	    Log.getInstance().trace("The characteristic was not found (null):"+strCte);
	    retval = null;
	}
	catch(MissingResourceException e)
	{
	    // The bundle message is included in the trace to show which resource lookup failed.
	    Log.getInstance().trace("The characteristic was not found: (bundle"+e.getMessage()+"):"+strCte);
	    retval = null;
	};

	return retval;
    }

    /**
     * Like the getters below, this one passes its key as a literal and returns null when the
     * stored value is null. It throws only what getCteValue lets through.
     */
    public static final String getListStatusAction() throws CenBusinessRuleException
    {
	return getCteValue("MAN_state_data_action");
    }

    public static final String getListStatusRound() throws CenBusinessRuleException
    {
	return getCteValue("MAN_state_data_round");
    }

    public static String getStateDescargoEditado() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_editado");
    }

    public static String getStateDescargoDefinido() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_definido");
    }

    public static String getStateDescargoSolicitado() throws CenBusinessRuleException {
      return getCteValue("MAN_state_descargo_solicitado");
    }

    public static String getStateDescargoActivado() throws CenBusinessRuleException {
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
      return getCteValue("MAN_cod_interfase_open_sgi_12S");
    }

    public static String getCodInterfaseOpenSgi13S() throws CenBusinessRuleException {
      return getCteValue("MAN_cod_interfase_open_sgi_13S");
    }

    public static String getEnableSgiIntegration() throws CenBusinessRuleException {
      return getCteValue("MAN_enable_sgi_integration");
    }
    
    public static String getTablaDefecto() throws CenBusinessRuleException {
	    	return getCteValue("MAN_tabla_defecto");
    }
    
    public static String getCampoDefecto() throws CenBusinessRuleException {
	    	return getCteValue("MAN_campo_defecto");
    }

    public static String getStateSolIncidenciaAbierta() throws CenBusinessRuleException {
      return getCteValue("MAN_state_sol_incidencia_abierta");
    }

    public static String getStateSolIncidenciaCerrada() throws CenBusinessRuleException {
      return getCteValue("MAN_state_sol_incidencia_cerrada");
    }

    public static String getStateSolIncidenciaCancelada() throws CenBusinessRuleException {
      return getCteValue("MAN_state_sol_incidencia_cancelada");
    }
    
    public static String getCodeParamTipoTrabajoDefecto() throws CenBusinessRuleException {
	    return getCteValue("MAN_code_param_tipo_trabajo_defecto");
    }
    
    public static String getCodeParamCondOpDefecto() throws CenBusinessRuleException {
	    return getCteValue("MAN_code_param_cond_op_defecto");
    }
    
    public static String getCodeParamPrioridadDefecto() throws CenBusinessRuleException {
	    return getCteValue("MAN_code_param_prioridad_defecto");
    }
}
