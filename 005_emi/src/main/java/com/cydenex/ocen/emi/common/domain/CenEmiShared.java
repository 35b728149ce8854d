package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Clase que obtiene y almacena en una tabla hash en memoria los valores
 * de las constantes globales del proyecto CEN. Esta tabla no se refresca por si sola.
 */

public final class CenEmiShared {

	/**
	 * All constant reads and connection releases in this class use this profile.
	 */
	public final static String DB_PROFILE_BDI = "dbcenbdi";
	public final static String DB_PROFILE_EMI = "dbcenemi";

	/**
	 * The constant lookups in this class do not use this profile; they go to DB_PROFILE_BDI.
	 */
	public static final String DB = DB_PROFILE_EMI;
	
	//Constante para obtener de el properties bundle la traduccion correspondiente
	public static final String EMI_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenEmiResourceBundle";

	//Constantes
	//Código de error estándar del servicio.
	public static final int ERROR_BUSSINES_CODE = -100;

	// nombre de la clase usado al pedir y liberar conexiones del pool
	private final static String CLASS_NAME = "CenEmiShared.java";

	/**
	 * Holds the object whose construction created listOfCte. It is null until the first
	 * getInstance or refreshHashTableValues call.
	 */
	private static CenEmiShared instance = null;

	//Tabla sobre la que se guarda en memoria la lista de String
	//para no tener que ir a la bd cada vez que se necesita una constante 
	//repetida
	private static java.util.Hashtable listOfCte = null;

	/**
	 * Together with _VALOR_DEFECTO, forms the error-log line written whenever a getter falls back
	 * to a built-in default.
	 */
	private static final String _LEIDO_CTE = "Recuperado valor nulo de constante: ";
	private static final String _VALOR_DEFECTO = ". Se usa el valor por defecto: ";
	/**
	 * Compared with equalsIgnoreCase throughout, so letter case in the stored value does not
	 * matter.
	 */
	private static final String _TRUE = "true";

	/** Número máximo de medidas que se incluirán en cada petición requestOpenLink */
	private static final String EMI_MAX_NUM_MEA_REQ_OPENLINK = "EMI_MAX_NUMBER_MEASURES_REQ_OPENLINK";
	/** Identificador para obteber el trade_date xa reconciliar */
	private static final String EMI_F_TRADING = "EMI_F_TRADING";
	/** fichero de celda historica */
	private static final String EMI_F_CELDA_HIST = "EMI_F_CELDA_HIST";
	/** fichero de col historica */
	private static final String EMI_F_COL_HIST = "EMI_F_COL_HIST";
	/** fichero de hist propiedad */
	private static final String EMI_F_HIST_PROP = "EMI_F_HIST_PROP";
	/**Constante para saber si encendemos o apagamos la interfaz */
	private static final String EMI_ACTIVATE_INTERFACE_EMI_DD = "EMI_activate_interface_EMI_DD";
	/**Indicador para saber si queremos verificar el count en recon*/
	private static final String EMI_VERIFY_COUNT = "EMI_VERIFY_COUNT";
	/**Constante para saber si la medida es de tipo EMI_EM -> 0 ó EMI_EP -> 1*/
	private static final String EMI_TYPE_MEASURE = "EMI_TYPE_MEASURE";
	/**Columna historica propiedad*/
	private static final String EMI_F_COL_HIST_PROP = "EMI_F_COL_HIST_PROP";
	/**Fila historica propiedad*/
	private static final String EMI_F_FIL_HIST_PROP = "EMI_F_FIL_HIST_PROP";
	/**Constante para el estado pendiente*/
	private static final String EMI_STATUS_PENDIENTE = "EMI_STATUS_PENDIENTE";
	/**Constante para el estado erroneo*/
	private static final String EMI_STATUS_ERRONEO = "EMI_STATUS_ERRONEO";
	/**Constante para el estado procesado*/
	private static final String EMI_STATUS_PROCESADO = "EMI_STATUS_PROCESADO";

	/**Permite obtener un workmanager que  libere al thread que está procesando periodif*/
	private static final String EMI_WORKMANAGER_PERIODIFICATION = "EMI_WORKMANAGER_PERIODIFICATION";

	/**parametro para introducir una espera en la ejecución*/
	private static final String EMI_SLEEP_TIME_PERIODIFICATION = "EMI_SLEEP_TIME_PERIODIFICATION";
	/**para especificar el valor por defecto del campo: CEN_request_EMI_OMI.info_fich de 'info_fich' en CEN_request_EMI_OMI*/
	private static final String EMI_INTERFAZ_DIV = "EMI_INTERFAZ_DIV";
	/**para especificar el valor por defecto del campo: CEN_request_EMI_OMI.info_fich de 'info_fich' en CEN_request_EMI_OMI*/
	private static final String EMI_INTERFAZ_SIE = "EMI_INTERFAZ_SIE";
	/**Constante para saber si encendemos o apagamos la interfaz */
	private static final String EMI_ACTIVATE_INTERFACE_EMI_SIE = "EMI_activate_interface_EMI_SIE";
	/**Constantes para los distintos valores del status_hecho de TT_sie */
	private static final String EMI_SIE_STATE_PENDIENTE = "EMI_SIE_STATE_PENDIENTE";
	/**
	 * Looked up by the getSieState getters. The text of the row name must match exactly for the
	 * value to be cached.
	 */
	private static final String EMI_SIE_STATE_OK = "EMI_SIE_STATE_OK";
	private static final String EMI_SIE_STATE_ERROR = "EMI_SIE_STATE_ERROR";
	private static final String EMI_SIE_STATE_NO_MANAGED = "EMI_SIE_STATE_NO_MANAGED";
	/** Endpoint del servicio web DIA */
	private static final String EMI_DIV_WS_ENDPOINT = "EMI_DIV_WS_ENDPOINT";
	/**Constantes involucradas con la funcionalidad de obtenerDatosST de la interfaz EMI-SIE */
	private static final String _EMI_SIE_DATE_OP_UNIT = "EMI_SIE_DATE_OP_UNIT";
	/**
	 * Read by getSieDateOpenlinkFunction and returned unparsed.
	 */
	private static final String _EMI_SIE_DATE_OPLNK_FUNCTION = "EMI_SIE_DATE_OPLNK_FUNCTION";

	/** Constantes requeridas para generar los fichero TT_OMER para DIA*/
	private static final String _EMI_OMER_AGENTE_UFG = "EMI_OMER_AGENTE_UFG";
	/**
	 * Each OMER key is read through its own getter and returned as stored, after translation.
	 */
	private static final String _EMI_OMER_AGENTE_NGS = "EMI_OMER_AGENTE_NGS";
	private static final String _EMI_OMER_SISTEMA = "EMI_OMER_SISTEMA";
	private static final String _EMI_OMER_OPERADOR = "EMI_OMER_OPERADOR";
	private static final String _EMI_OMER_COD_FICH = "EMI_OMER_COD_FICH";
	private static final String _EMI_OMER_COD_INTERFACE = "EMI_OMER_COD_INTERFACE";
	private static final String _EMI_OMER_DIR_UFG = "EMI_OMER_DIR_UFG";
	private static final String _EMI_OMER_DIR_NGS = "EMI_OMER_DIR_NGS";

	/** constante para activar el cierre masivo de sie*/
	private static final String _EMI_CLOSE_ALL_HECHO_DIV = "EMI_CLOSE_ALL_HECHO_DIV";

	/** constante que indica el identificador del indicador válido para SIE para indicar el DIA del periodo*/
	private static final String _EMI_INDICATOR_DAY_SHORT = "EMI_INDICATOR_DAY_SHORT";	
	/** constante que indica el identificador del indicador válido para SIE para indicar el mes del periodo*/
	private static final String _EMI_INDICATOR_MONTH_SHORT = "EMI_INDICATOR_MONTH_SHORT";	
	/** constante que indica el identificador del indicador válido para SIE para indicar el año del periodo*/
	private static final String _EMI_INDICATOR_YEAR_SHORT = "EMI_INDICATOR_YEAR_SHORT";
	/** constante que indica el identificador del indicador válido para SIE para indicar el DIA del periodo*/
	private static final String _EMI_INDICATOR_DAY_LONG = "EMI_INDICATOR_DAY_LONG";	
	/** constante que indica el identificador del indicador válido para SIE para indicar el mes del periodo*/
	private static final String _EMI_INDICATOR_MONTH_LONG = "EMI_INDICATOR_MONTH_LONG";	
	/** constante que indica el identificador del indicador válido para SIE para indicar el año del periodo*/
	private static final String _EMI_INDICATOR_YEAR_LONG = "EMI_INDICATOR_YEAR_LONG";	

	/** constante que indica la descripción del periodo de TT_sie válida para SIE*/
	private static final String _EMI_DESCRIPTION_PERIOD_SIE = "EMI_DESCRIPTION_PERIOD_SIE";

	/** constante que indica el valor del indicador válido para SIE para indicar UF*/
	private static final String _EMI_SIE_NIF_UF = "EMI_SIE_NIF_UF";
	
	/** Constantes que valida la correción del estado en DIA*/
	private static final String _EMI_DD_STR_STATUS_CORRECT = "EMI_DD_STR_STATUS_CORRECT";
	/**
	 * Looked up by getDDEstatusError and getDDEstatusNotManaged in the same way as the correct
	 * status.
	 */
	private static final String _EMI_DD_STR_STATUS_ERROR = "EMI_DD_STR_STATUS_ERROR";
	private static final String _EMI_DD_STR_STATUS_NOT_MANAGED = "EMI_DD_STR_STATUS_NOT_MANAGED";

	/** constante que indica si el tipo de acuerdo es FONDO o SERIE*/
	private static final String _EMI_TYPE_FUND = "EMI_type_fund";	
	/** constante que indica si el tipo de acuerdo es POOL*/
	private static final String _EMI_TYPE_POOL = "EMI_type_pool";	
	/** constante que indica si el tipo de acuerdo es PROYECTO*/
	private static final String _EMI_TYPE_PROJECT = "EMI_type_project";	
	/** constante que indica si el tipo de acuerdo es PREVISION*/
	private static final String _EMI_TYPE_FORECAST = "EMI_type_forecast";	

	/** constante que indica el nombre del periodo próximo*/
	private static final String _EMI_PERIOD_NEXT = "EMI_periodo_proximo";	
	/** constante que indica el nombre del periodo actual*/
	private static final String _EMI_PERIOD_ACTUAL = "EMI_periodo_actual";	

	/** constante que indica el nombre del pordtolio por defecto*/
	private static final String _EMI_PORTFOLIO_DEFAULT = "EMI_portfolio_default";
	
	/** constante que indica el libro comercial por defecto*/
	private static final String _EMI_COMMERCIAL_BOOK = "EMI_commercial_book_default";
	/** constante que indica el tipo de deal por defecto*/
	private static final String _EMI_DEAL_TYPE = "EMI_deal_type_default";
	/** constante que indica el hedging por defecto*/
	private static final String _EMI_HEDGING = "EMI_hedging_default";
	/** constante que indica el tipo de settlement por defecto*/
	private static final String _EMI_SETTLEMENT_TYPE = "EMI_settlement_type_default";
	/** constante que indica el tipo de market por defecto*/
	private static final String _EMI_MARKET = "EMI_market_default";
	/** constante que indica el tipo de operacion por defecto*/
	private static final String _EMI_OPERATION_TYPE = "EMI_operation_type_default";
	
	/**Permite obtener un workmanager que  libere al thread y acortar el tiempo de respuesta*/
	private static final String EMI_WORKMANAGER_ACQUISITION = "EMI_WORKMANAGER_ACQUISITION";

	/**parametro para introducir una espera en la ejecución*/
	private static final String EMI_SLEEP_TIME_ACQUISITION = "EMI_SLEEP_TIME_ACQUISITION";
	
	/**Se usara para indicar con un 1 si se quieren filtrar los datos de la interfaz de MFO y con un 0 no*/
	private static final String EMI_Interfaz_Acq_EmisionesCO2 = "EMI_Interfaz_Acq_EmisionesCO2";

	/**constante que indica cuantos campos se van a leer del nombre del fichero*/
	private static final String EMI_num_filed_interfase_co2 = "EMI_num_filed_interfase_co2";
	
	/** constante que indica el nombre del pordtolio por defecto de la interfaz*/
	private static final String _EMI_PORTFOLIO_DEFAULT_INTERF = "EMI_portfolio_default_interfase";
	
	/** constante que indica el libro comercial por defecto de la interfaz*/
	private static final String _EMI_COMMERCIAL_BOOK_INTERF = "EMI_commercial_book_default_interfase";
	
	/** constante que indica el codigo tabla del counterparty*/
	private static final String _EMI_IDTAB_COUNTERPARTY = "EMI_IDTAB_COUNTERPARTY";	
	
	/** constante que indica el hedging por defecto de la interfaz*/
	private static final String _EMI_HEDGING_INTERF = "EMI_hedging_default_interfase";
	
	/** constante que indica el tipo de settlement por defecto de la interfaz*/
	private static final String _EMI_SETTLEMENT_TYPE_INTERF = "EMI_settlement_type_default_interfase";
	
	/** constante que indica el tipo de market por defecto de la interfaz*/
	private static final String _EMI_MARKET_INTERF = "EMI_market_default_interfase_interfase";
	
	/** constante que indica el tipo de operacion por defecto de la interfaz*/
	private static final String _EMI_OPERATION_TYPE_INTERF = "EMI_operation_type_default_interfase";
	
	/** constante que indica el producte spot por defecto*/
	private static final String _EMI_DES_PRODUCT_SPOT_INTERF = "EMI_des_product_SPOT_interfase";
	
	/** constante que indica el producte por defecto de la interfaz*/
	private static final String _EMI_PRODUCT_INTERF = "EMI_default_product_interfase";
	/** constante que indica cuando el producto está en diciembre.*/
	private static final String _EMI_PRODUCT_DECEMBER = "EMI_product_is_december";
	/** constante que indica cuando el producto está en marzo.*/
	private static final String _EMI_PRODUCT_MARCH = "EMI_product_is_march";
	
	/** constante que indica el tipo de deal_type para dar de alta un spot*/
	private static final String _EMI_DEAL_PRODUCT_SPOT = "EMI_deal_type_spot_interfase";
	
	/** constante que indica el tipo de deal_type para dar de alta un con/ES*/
	private static final String _EMI_DEAL_PRODUCT_NO_SPOT = "EMI_deal_type_future_interfase";
	
	/** constante que indica el estado inicial de los grupos  */
	private static final String EMI_GROUP_STATE_PENDING = "EMI_GROUP_STATE_PENDING";

	/** constante que indica el estado en proceso de los grupos */
	private static final String EMI_GROUP_STATE_PROCESS = "EMI_GROUP_STATE_PROCESS";

	/** constante que indica el estado error de los grupos */
	private static final String EMI_GROUP_STATE_ERROR = "EMI_GROUP_STATE_ERROR";

	/** constante que indica el mercado por defecto para con_bil */
	private static final String EMI_MARKET_DEFAULT_CON_BIL = "EMI_market_default_con_bil";
	
	/**
	 * The lookup uses the string value, not the field name, so the row must be named exactly as
	 * this value.
	 */
	private static final String EMI_SETTELEMENT_TYPE_DEFAULT_CON_BIL = "EMI_settlement_type_default_con_bil";
	
	private static final String EMI_HEDGING_DEFAULT_CON_BIL = "EMI_hedging_default_con_bil";
	
	private static final String EMI_COMMERCIAL_BOOK_DEFAULT_CON_BIL = "EMI_commercial_book_default_con_bil";
	
	private static final String EMI_PORTFOLIO_DEFAULT_CON_BIL = "EMI_portfolio_default_con_bil";
	
	/**constante que uindica cuantos dias hacia atrasa se recorre para bucar el precio */
	private static final String _EMI_number_day_hist = "EMI_number_day_hist"; 
	
	/**Constante para saber si se activa la gestión de recalculados (true/false)*/
	private static final String EMI_ACTIVATE_MANAGED_RECAL = "EMI_activate_managed_recalc";
	
	/** constante que indica el codigo tabla del commodity*/
	private static final String _EMI_IDTAB_COMMODITY = "EMI_idtab_commodity";	
	
	/** constante que indica el codigo tabla del tipo de operacion*/
	private static final String _EMI_IDTAB_OPERATION_TYPE = "EMI_idtab_operation_type";
	
	/** constante que indica el codigo tabla de la commercial unit*/
	private static final String _EMI_IDTAB_COMERCIAL_UNIT = "EMI_idtab_commercial_unit";
	
	/** constante que indica el codigo tabla del product*/
	private static final String _EMI_IDTAB_PRODUCT = "EMI_idtab_product";
	
	/** constante que indica el estado en el proceso de insercion que ha pasado el filtro*/
	private static final String EMI_STATUS_PROC_FILTER = "EMI_status_proc_filter"; 
	
	/** constante que indica el estado en el proceso de insercion que no ha pasado el filtro*/
	private static final String EMI_STATUS_PROC_NOT_FILTER = "EMI_status_proc_not_filter"; 
	
	/** constante que indica el estado en el proceso de insercion que podemos enviar a Openlink*/
	private static final String EMI_STATUS_PROC_SENDED = "EMI_status_proc_sended"; 
	
	/**
	 * The four load-report status keys below are read unparsed by the getLoadReport getters.
	 */
	private static final String EMI_LOAD_REPORT_INSERT = "EMI_load_report_insert";
	
	private static final String EMI_LOAD_REPORT_UPDATE_OPEN = "EMI_load_report_update_open";
	
	private static final String EMI_LOAD_REPORT_UPDATE_CLOSE = "EMI_load_report_update_close";
	
	private static final String EMI_LOAD_REPORT_UPDATE_ERROR = "EMI_load_report_update_error";
	
	/**
	 * This key and the two that follow supply the alert mail group, sender and subject through the
	 * getMail...Allegro getters.
	 */
	private static final String EMI_GROUP_LOAD_REPORT = "EMI_group_load_report";
	
	private static final String EMI_FROM_LOAD_REPORT = "EMI_from_load_report";
	
	private static final String EMI_SUBJECT_LOAD_REPORT = "EMI_subject_load_report";
	
	/** constante que indica el formato de fecha para acceder a la tabal de allegro*/
	private static final String EMI_ALLEGRO_DATE_FORMAT = "EMI_allegro_date_format";
	
	/** constante que indica el formato de señal de fecha para los ficheros*/
	private static final String EMI_ALLEGRO_FILE_DATE_FORMAT = "EMI_allegro_file_date_format";
	
	/** constante que indica el codigo tabla del tipo de opcion*/
	private static final String EMI_IDTAB_TYPE_OPTION = "EMI_idtab_type_option";
	
	/** constante que indica el codigo tabla de la region*/
	private static final String EMI_IDTAB_REGION = "EMI_idtab_region";
	
	/**  Tipo de producto por defecto para dar de alta un autodeal en las opciones.
	 *   Según definición DEAL-PROD relacion Deal Type - Product, en openlink */
	private static final String _EMI_DEAL_PRODUCT_OPTION = "EMI_deal_type_option_interfase";
	
	/**  Indicador de recalculo de medidas online/batch.
	 *   String true si las medidas se recalculan online, false si poe batch.
	 *   Leer de CEN_global_cte*/
	private static final String _EMI_MEASURES_RECALC_ONLINE = "EMI_measures_recalc_online";
	
	/** Modo de operación por defecto de openlink  */
	private static final String _EMI_DEAL_TYPE_MODE_NEW = "EMI_deal_type_mode_new";
	
	/** tipo de estado del batch de meses	 */  
	private static final String EMI_tipo_measures_batch = "EMI_tipo_measures_batch";
	/**
	 * Read by getMailGroupFundProject.
	 */
	private static final String _EMI_GROUP_FUND_PROJECT = "EMI_GROUP_FUND_PROJECT";
	/** nos indica si estará activo el campo de InsertDate de Contracts*/
	private static final String _EMI_ACTIVE_INSERT_DATE_CONT = "EMI_ACTIVE_INSERT_DATE_CONT";
	
	/** Tipo de producto por defecto para dar de alta un autodeal SWAP.
	 *   Según definición DEAL-PROD relacion Deal Type - Product, en openlink  */
	private static final String _EMI_DEAL_PRODUCT_SWAP = "EMI_deal_type_swap_interfase";
	
	/**constante que indica el producte swap por defecto*/
	private static final String _EMI_DES_PRODUCT_SWAP_INTERF = "EMI_des_product_SWAP_interfase";
	
	/** Indica si lerer campos swap.
	 *   String true si en necesario leer campos swap, false si no.
	 *   Leer de CEN_global_cte*/
	private static final String _EMI_ACTIVE_FIELD_SWAP = "EMI_active_field_swap";

	/** Indica si lerer campos transfer.
	 *   String true si en necesario leer campos transfer, false si no.
	 *   Leer de CEN_global_cte*/
	private static final String _EMI_ACTIVE_FIELD_TRANSFER = "EMI_active_field_transfer";
	
	/** Indica si lerer campos mirror.
	 *   String true si en necesario leer campos mirror, false si no.
	 *   Leer de CEN_global_cte*/
	private static final String _EMI_ACTIVE_FIELD_MIRROR = "EMI_active_field_mirror";
	
	/**Constante para indicar que tipo de operacion es la compra*/
	private static final String _EMI_ALLEGRO_BUY_TYPE_OPERATION = "EMI_allegro_buy_type_operation";
	
	/**Constante para indicar que tipo de operacion es la venta*/
	private static final String _EMI_ALLEGRO_SELL_TYPE_OPERATION = "EMI_allegro_sell_type_operation";
	
	/**Constante para indicar el identificador del indicador válido para SIE para medidas*/
	private static final String _EMI_INDICADOR_MEDIDA = "EMI_INDICADOR_MEDIDA";
	
	/**Constante para indicar el identificador del indicador válido para SIE para fechas*/
	private static final String _EMI_INDICADOR_FECHA = "EMI_INDICADOR_FECHA";
	
	/**Constante para indicar el identificador del indicador válido para SIE para Texto*/
	private static final String _EMI_INDICADOR_TEXTO = "EMI_INDICADOR_TEXTO";
	
	/**Indica si cuando se filtre un ODIM se añade nuevo en linea*/	
	private static final String _EMI_ODIM_NEW_LINE = "EMI_ODIM_NEW_LINE";
	
	/** Identificar del Deal al que se mueve el deterirado*/
	private static final String _EMI_DEAL_TYPE_DETERIORADO = "EMI_deal_type_deteriorado";
	
	/** Identificar del Deal al que se mueve el stock*/
	private static final String _EMI_DEAL_TYPE_STOCK = "EMI_deal_type_stock";
	
	/** Identificador de la tabla para los datos en GECO*/
	private static final String _EMI_GECO_REPORT_TYPE_DOCUMENT =  "EMI_GECO_REPORT_TYPE_DOCUMENT";
	
	/** Nombre del fcicha en que se busca alegro sin extension name_fichero.xxx*/
	private static final String _EMI_GECO_NAME_FIELD_SEARCH_ADLLEGRO =  "EMI_GECO_NAME_FIELD_SEARCH_ADLLEGRO";
	
	/** Indicador para identificar el campo en los metadatos de la creación*/
	private static final String _EMI_GECO_METADATA_DATE_CREATION =  "EMI_GECO_METADATA_DATE_CREATION";
	
	/** formato de fecha para leer en los metadatos de la creación*/
	private static final String _EMI_GECO_METADATA_DATE_FORMAT =  "EMI_GECO_METADATA_DATE_FORMAT";
	
	/**Indica con true si se leen de la tabla de CER's ERU en la 'mlissua_id=3' y con false si no */
	private static final String _EMI_ACTIVE_CERS_ERU = "EMI_ACTIVE_CERs_ERU";
	
	/**Constante para indicar el identificador del indicador válido para SIE para fechas agrupadas*/
	private static final String _EMI_INDICADOR_FECHA_GRUPO = "EMI_INDICADOR_FECHA_GRUPO";
	
	/**Constante para indicar el identificador del indicador válido para SIE para saber cuales e han calculado*/
	private static final String _EMI_INDICADOR_CALCULADO = "EMI_INDICADOR_CALCULADO";

	/**Constante para indicar el identificador del indicador válido para SIE para decimales*/
	private static final String _EMI_INDICADOR_DOUBLE = "EMI_INDICADOR_DOUBLE";
	
	/** Número de registros que se grabarán entre cada COMMIT en allegro */
	private static final String _EMI_MAX_ROWS_ALEGRO_COMMIT = "EMI_MAX_ROWS_ALEGRO_COMMIT";

	/** Indica si se filtran los regisstros de allegro eliminados para que no se grabe el correspondiente DELETED en emi */
	private static final String _EMI_ACTIVE_ALEGRO_FILTER_DELETE = "EMI_ACTIVE_ALEGRO_FILTER_DELETE";
		
	/**Indica si se leerá el campo TRADE CATEGORY. */
	private static final String _EMI_ACTIVE_FIELD_TRADE_CATEGORY = "EMI_active_field_trade_category";  
	
	/**Indica la descripcion del trade category que indica que es mercado de carbon. */
	private static final String _EMI_FIELD_TRADE_CATEGORY_CARBON = "EMI_FIELD_TRADE_CATEGORY_CARBON";
	
	/**Indica la descripcion del trade category que indica que es para el tratamiento de ciclos. */
	private static final String _EMI_FIELD_TRADE_CATEGORY_CICLOS = "EMI_FIELD_TRADE_CATEGORY_CICLOS";
	
	/**
	 * Read only by getMonitorActive, which turns every failure into false instead of throwing.
	 */
	private static final String _EMI_MONITOR_ACTIVE = "EMI_MONITOR_ACTIVE";

	/**
	 * Constructor privado del patrón Singleton. Inicializa la tabla de
	 * constantes en memoria.
	 */
	private CenEmiShared() {
		// The constructor replaces the static table, so every construction throws away all cached
		// constants. refreshHashTableValues relies on this to empty the cache.
		listOfCte = new java.util.Hashtable();
	}//CenEmiShared
	
	
	
	//*******************************************************
	//BLOQUE METODOS GENERALES
	//*******************************************************
	
	/**
	 * Método que libera las conexiones a BDI.
	 * 
	 * @param connBDI
	 *            <CODE>Connection</CODE> Conexión a BDI.
	 */
	private static void freeBDIConnection(Connection connBDI) {
		// Every path ends with freeConnection on DB_PROFILE_BDI under CLASS_NAME, including when
		// commit or rollback throws SQLException.
		try {
			// realiza el commit
			connBDI.commit();
		} catch (SQLException eSQL) {
			Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
		} finally {
			try {
				// realiza el rollback
				connBDI.rollback();

				// libera la conexion
				Pool.getInstance().freeConnection(DB_PROFILE_BDI, CLASS_NAME,
						connBDI);
			} catch (SQLException eSQL) {
				// libera la conexion
				Pool.getInstance().freeConnection(DB_PROFILE_BDI, CLASS_NAME,
						connBDI);
			}
		}
	} // freeBDIConnection
	
	/***
	 * Este método tiene una constante pasada por parametro y obtiene su valor vigente de BBDD y lo almacena en una tabla hash
	 * @return Hashtable con el par global cte - valor de la constante.
	 * @param strKey con la constante que se quiere leer
	 */
	private static java.util.Hashtable getDataBaseCteValues(String strKey) {
		CenbdtGlobalCte pCenbdtGlobalCte = null;
		List vecElements = null;
		pCenbdtGlobalCte = new CenbdtGlobalCte();
		Connection conn = Pool.getInstance().getConnection(DB_PROFILE_BDI, CLASS_NAME);

		// Whatever the try does, the finally passes conn to freeBDIConnection, so the method never
		// returns while still holding the connection.
		try {
			// The filter limits the search to rows of the EMI module, so a constant with the same
			// name under another module is never read.
			vecElements = CenbdtGlobalCte.search(conn, "GLOBAL_CTE='" + strKey + "' AND MODULOS='EMI'", null);
			// Only the first returned row is used, and any further rows for the same name are
			// ignored. When no row matches, get(0) throws an unchecked exception that is not
			// caught here and reaches the caller of getCteValue.
			pCenbdtGlobalCte = (CenbdtGlobalCte) vecElements.get(0);
			// A row whose valor is null is never cached. Each later request for that constant goes
			// back to the database, and getCteValue then reads null from the table and hands that
			// null to translate.
			if(!pCenbdtGlobalCte.isNullValor()) {
				// The entry is stored under the name the row returns, but verifyExistCte and
				// getCteValue look it up under the requested name. The cache only hits when both
				// are spelled identically; otherwise every call repeats the query and the get
				// returns null.
				listOfCte.put(pCenbdtGlobalCte.getGlobalCte(), pCenbdtGlobalCte.getValor());
			}//if
			
		} catch (SQLException eSQL) {
			Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
		} finally {
			// Se libera la conexión
			freeBDIConnection(conn);
		}// finally

		// Returns the shared table itself, which every caller in this class ignores. The real
		// effect is the put above.
		return listOfCte;
	}//getDataBaseCteValues

	/***
	 * Este método elimina la tabla en memoria con las constantes leídas, para que se vuelvan a leer de BBDD.
	 * @return Int con las constantes borradas de memoria
	 */
	public static int refreshHashTableValues() throws CenBusinessRuleException {
		// Counts the entries dropped. It is 0 when nothing has been loaded yet. For example, after
		// 12 distinct non-null constants have been read it returns 12, and each of those 12 is
		// queried again on its next use.
		int borrados = 0;
		// Both branches build a new instance and so a new empty table. The branches differ only in
		// whether there was a previous size to report.
		if(listOfCte == null) {
			// Obtiene la instancia única
			instance = new CenEmiShared();
		} else {
			// Constants with a null valor were never stored, so they are not part of this count.
			borrados = listOfCte.size();
			// Obtiene la instancia única
			instance = new CenEmiShared();
		}

		return borrados ;
	} //refreshHashTableValues
	
	/**
	 * Retorna la única instancia permitida de la clase
	 * 
	 * @return Retorna la única instancia permitida de la clase
	 */
	public static CenEmiShared getInstance() {
		// Creation is lazy. The object has no fields of its own, since the table is static, so
		// callers gain nothing from the returned reference beyond the table being initialised.
		// refreshHashTableValues replaces it.
		if (instance == null) {
			instance = new CenEmiShared();

		} // if
		return instance;
	} //getInstance
	
	/**
	 * Comprueba si la global cte enviada por parametro está en memoria.
	 * En caso de que no exista va a BBDD y la incorpora a memoria.
	 * 
	 * @param strCte global cte cuya existencia queremos comprobar.
	 */
	private static void verifyExistCte(String strCte) throws CenBusinessRuleException {
		//Si la cte que se quiere obtener no está en memoria
		if(! listOfCte.containsKey(strCte)){
			//se lee de BBDD y se introduce en la tabla hash
			getDataBaseCteValues(strCte);
		}
	} //verifyExistCte
	
	//gestion de cte
	
	/**
	 * Este método recibe una GlobalCte y devuelve la columna "valor" correspondiente al registro buscado.
	 * En el caso de que ya la tenga en memoria la devuelve de la tabla hashtable. En caso contrario la va a buscar 
	 * a BDI y la guarda en memoria primero.
	 * @return String con el valor de la cte.
	 */
	private static String getCteValue(String strCte) throws CenBusinessRuleException {
		// Called for its side effect only. It guarantees listOfCte exists before verifyExistCte
		// calls containsKey on it; without it, the first lookup after class loading would hit a
		// null table.
		getInstance();
		//verifica si esta en memoria, y si no lo está, va a buscarlo
		verifyExistCte(strCte);
		
        // The table holds the raw column text, and translate runs on it on every call, so the
        // translated form is never stored. A changed database row stays invisible until
        // refreshHashTableValues empties the table, because a cached key is never queried again.
        return CenBdiTranslateFilesHelper.getInstance().translate((String)listOfCte.get(strCte));
		
	} //getCteValue
	
	/**
	 * Devuelve el máximo número de medidas que se incluirán en cada petición
	 * requestOpenLink.
	 * 
	 * @return Máximo número de medidas por request enviado.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static int getMaxNumMeasuresReqOpenLink()
			throws CenBusinessRuleException {
		
		// new Long accepts only an optional sign and decimal digits; spaces or an empty value
		// throw NumberFormatException, which reaches the caller. intValue keeps the low 32 bits,
		// so "4294967297" (2^32 + 1) yields 1.
		return (new Long(getCteValue(EMI_MAX_NUM_MEA_REQ_OPENLINK))).intValue();
	
	} //getMaxNumMeasuresReqOpenLink
	
	/**
	 * Devuelve la fecha de trading a reconciliar.
	 * 
	 * @return Fecha de trading.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiFTradingDailyValue()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_F_TRADING);
	
	} //getEmiFTradingDailyValue
	
	/**
	 * Devuelve fichero de celda historica
	 * 
	 * @return fichero de celda historica
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getCeldaHist()
			throws CenBusinessRuleException {
		return getCteValue(EMI_F_CELDA_HIST);
		
	} //getCeldaHist

	/**
	 * Devuelve fichero de col historica
	 * 
	 * @return fichero de col historica
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getColHist()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_F_COL_HIST);
	}//getColHist
	
	/**
	 * Devuelve fichero de hist propiedad
	 * 
	 * @return fichero de hist propiedad
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getHistProp()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_F_HIST_PROP);
		
	}//getHistProp

	/**
	 * Método para saber si se activa el servicio de interfaz.
	 * 
	 * @return Indicador de activación. TRUE: service activo. FALSE: service no activo.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static boolean getActiveInterfaceEmiDd() throws CenBusinessRuleException {
		boolean active = false;
		// The value is compared as text only. No trimming is done here, so " true" with a leading
		// space gives false.
		String sActive = getCteValue(EMI_ACTIVATE_INTERFACE_EMI_DD);
		// Only "true", in any letter case, gives true. "1", "si", "yes" or any other text give
		// false. A failed lookup throws rather than returning false.
		if (sActive.equalsIgnoreCase(_TRUE))
			active = true;
		else
			active = false;
		return active;
	} //getActiveInterfaceEmiDd
	
	/**
	 * Devuelve un Indicador de si queremos verificar la llegada del count en recon.
	 * 
	 * @return En caso de que valga 0, valdrá una lógica SIN verificar Count. si vale 1 se verifica y se compara con el count que llega desde el mainframe
	 * 	que debe de coincidir
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiVerifyCountAction()
			throws CenBusinessRuleException {
		
		// Returned unparsed. Per the Javadoc the expected values are 0 and 1, and the comparison
		// is left to the caller.
		return getCteValue(EMI_VERIFY_COUNT);
		
	}//getEmiVerifyCountAction
	
	/**
	 * Devuelve un indicador si una medida es EMI-EM o EMI-EP.
	 * 
	 * @return Valdrá 0 si la medida es tipo EMI_EM y 1 si la medida es EMI_EP.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiTypeMeasure()
			throws CenBusinessRuleException {
		
		// Returned as text. Mapping 0 and 1 to the measure types is left to the caller.
		return getCteValue(EMI_TYPE_MEASURE);
	}//getEmiTypeMeasure
	
	/**
	 * Devuelve la columna historica propiedad.
	 * 
	 * @return Columna historica de propiedad.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiFColHistProp()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_F_COL_HIST_PROP);
		
	}//getEmiFColHistProp
	

	/**
	 * Devuelve la fila historica propiedad.
	 * 
	 * @return Fila historica de propiedad.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiFFilHistProp()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_F_FIL_HIST_PROP);
		
	}//getEmiFFilHistProp
	
	/**
	 * Devuelve el valor del estado de medida pendiente.
	 * 
	 * @return Valor de estado pendiente al que se debe añadir dentro del campo STATUS_MEASURE.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getStatusPendiente()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_STATUS_PENDIENTE);
		
	}//getStatusPendiente
	
	/**
	 * Devuelve el valor del estado de medida erroneo.
	 * 
	 * @return Valor de estado erroneo al que se debe añadir dentro del campo STATUS_MEASURE.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getStatusErroneo()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_STATUS_ERRONEO);
		
	}//getStatusErroneo
	
	/**
	 * Devuelve el valor del estado de medida Procesado.
	 * 
	 * @return Valor de estado Procesado al que se debe añadir dentro del campo STATUS_MEASURE.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getStatusProcesado()
			throws CenBusinessRuleException {
		
		return getCteValue(EMI_STATUS_PROCESADO);
		
	}//getStatusProcesado
	
	/**
	 * Método para obtener un WorkManager que libere al thread.
	 * 
	 * @return Obtener el workmanager
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getWorkManagerPeriodification() throws CenBusinessRuleException {
		
		// Returned as stored, after translation. Resolving the work manager from this text is left
		// to the caller.
		return getCteValue(EMI_WORKMANAGER_PERIODIFICATION);
		
	}//getWorkManagerPeriodification
	
	/**
	 * Método para espera.
	 * 
	 * @return el tiempo de espera.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSleepTimePeriodification() throws CenBusinessRuleException {
		
		// Returned unparsed. Any numeric conversion, and its failure on bad text, happen at the
		// caller.
		return getCteValue(EMI_SLEEP_TIME_PERIODIFICATION);
		
	}//getSleepTimePeriodification
	
	/**
	 * Método para obtener el valor por defecto del campo info_fich de la TT_OMER
	 * 
	 * @return String con el valor a poner por defecto
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiInterfazDIV() throws CenBusinessRuleException {
		
		return getCteValue(EMI_INTERFAZ_DIV);

	}//getEmiInterfazDIV
	
	/**
	 * Método para obtener el valor por defecto del campo info_fich de la TT_OMER
	 * 
	 * @return String con el valor a poner por defecto
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiInterfazSIE() throws CenBusinessRuleException {
		
		return getCteValue(EMI_INTERFAZ_SIE);

	}//getEmiInterfazSIE
	
	/**
	 * Método para saber si se activa el servicio de interfaz.
	 * 
	 * @return Indicador de activación. TRUE: service activo. FALSE: service no activo.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static boolean getActiveInterfaceEmiSie() throws CenBusinessRuleException {
		boolean active = false;
		String sActive = getCteValue(EMI_ACTIVATE_INTERFACE_EMI_SIE);
		// Same rule as getActiveInterfaceEmiDd: only "true", in any letter case, enables the
		// interface.
		if (sActive.equalsIgnoreCase(_TRUE))
			active = true;
		else
			active = false;
		return active;
	} //getActiveInterfaceEmiSie
	
	
	/**
	 * Método para obtener el estado pendiente
	 * 
	 * @return Valor del estado pendiente
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSieStatePending() throws CenBusinessRuleException {
		
		return getCteValue(EMI_SIE_STATE_PENDIENTE);

	}//getSieStatePending
	
	/**
	 * Método para obtener el estado ok
	 * 
	 * @return Valor del estado ok
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSieStateOk() throws CenBusinessRuleException {
		
		return getCteValue(EMI_SIE_STATE_OK);

	}//getSieStateOk
	
	/**
	 * Método para obtener el estado error
	 * 
	 * @return Valor del estado error
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSieStateError() throws CenBusinessRuleException {
		
		return getCteValue(EMI_SIE_STATE_ERROR);

	}//getSieStateError
	
	/**
	 * Método para obtener el estado no gestionado
	 * 
	 * @return Valor del estado no gestionado
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSieStateNoManaged() throws CenBusinessRuleException {
		
		return getCteValue(EMI_SIE_STATE_NO_MANAGED);

	}//getSieStateNoManaged

	/**
	 * Método para obtener el end point del servicio web DIA.
	 * 
	 * @return Cadena con el end point de DIA
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiDivWsEndPoint() throws CenBusinessRuleException {
		
		return getCteValue(EMI_DIV_WS_ENDPOINT);

	}//getEmiDivWsEndPoint
	
	/**
	 * Método para obtener la unidad operativa.
	 * 
	 * @return String con la unidad operativa.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSieDateOperativeUnit() throws CenBusinessRuleException{
		return getCteValue(_EMI_SIE_DATE_OP_UNIT);
	}//getSieDateOperativeUnit
	
	
	/**
	 * Método para obtener la función a invocar en openlink.
	 * 
	 * @return String con la función a invocar en openlink.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSieDateOpenlinkFunction() throws CenBusinessRuleException{
		return getCteValue(_EMI_SIE_DATE_OPLNK_FUNCTION);
	}//getSieDateOpenlinkFunction
	
	/**
	 * Valor para indicar el código del agente de UFG
	 * 
	 * @return String con agente de UFG
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerAgenteUfg()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_AGENTE_UFG);
	} //getOmerAgenteUfg
	
	/**
	 * Valor para indicar el código de agente de NGS
	 * 
	 * @return String con agente de NGS
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerAgenteNgs()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_AGENTE_NGS);
	} //getOmerAgenteNgs
	
	/**
	 * Valor para indicar el código de Sistema
	 * 
	 * @return String con el sistema
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerSistema()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_SISTEMA);
	} //getOmerSistema
	
	/**
	 * Valor para indicar el código del Operador
	 * 
	 * @return String con el código del Operador
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerOperador()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_OPERADOR);
	} //getOmerOperador
	
	/**
	 * Valor para indicar el código de fichero
	 * 
	 * @return String con el código de fichero.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerCodFich()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_COD_FICH);
	} //getOmerCodFich
	
	/**
	 * Valor para indicar el código de la interface OMER
	 * 
	 * @return String con el código de la interface.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerCodInterface()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_COD_INTERFACE);
	} //getOmerCodInterface
	
	/**
	 * Valor para indicar el código de dirección de UFG
	 * 
	 * @return String con la dirección de UFG
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerDirUFG()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_DIR_UFG);
	} //getOmerDirUFG
	
	/**
	 * Valor para indicar el código de dirección de NGS
	 * 
	 * @return String con la dirección de NGS
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getOmerDirNGS()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OMER_DIR_NGS);
	} //getOmerDirNGS

	
	/**
	 * Método para saber si se activa o no el cierre masivo de hechos.
	 * 
	 * @return Indicador de activación. TRUE: service activo. FALSE: service no activo.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static boolean getCloseAllHechoDiv() throws CenBusinessRuleException {
		boolean active = false;
		String sActive = getCteValue(_EMI_CLOSE_ALL_HECHO_DIV);
		// "TRUE" or "True" enable the mass close; any other text leaves it off.
		if (sActive.equalsIgnoreCase(_TRUE))
			active = true;
		else
			active = false;
		return active;
	} //getCloseAllHechoDiv

	
	/**
	 * Método para obtener el valor del sute, para poder enviar el identificador del DIA para SIE relativo al DIA
	 * 
	 * @return String identificador del DIA en tres letras
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getIndicatorDayShort()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_INDICATOR_DAY_SHORT);
	} //getIndicatorDayShort
	
	/**
	 * Método para obtener el valor del sute, para poder enviar el DIA de una forma clara
	 * 
	 * @return String DIA
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getIndicatorDayLong()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_INDICATOR_DAY_LONG);
	} //getIndicatorDayLong
	
	/**
	 * Método para obtener el valor del sute, para poder enviar el identificador del MES para SIE relativo al DIA
	 * 
	 * @return String identificador del MES en tres letras
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getIndicatorMonthShort()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_INDICATOR_MONTH_SHORT);
	} //getIndicatorMonthShort
	
	/**
	 * Método para obtener el valor del sute, para poder enviar el MES de una forma clara
	 * 
	 * @return String MES
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getIndicatorMonthLong()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_INDICATOR_MONTH_LONG);
	} //getIndicatorMonthLong
	
	/**
	 * Método para obtener el valor del sute, para poder enviar el identificador del AÑO para SIE relativo al DIA
	 * 
	 * @return String identificador del AÑO en tres letras
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getIndicatorYearShort()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_INDICATOR_YEAR_SHORT);
	} //getIndicatorYearShort
	
	/**
	 * Método para obtener el valor del sute, para poder enviar el AÑO de una forma clara
	 * 
	 * @return String AÑO
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getIndicatorYearLong()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_INDICATOR_YEAR_LONG);
	} //getIndicatorYearLong
	
	/**
	 * Método para obtener el valor dedl SUTE relativo al título que se quiere enviar a SIE.
	 * 
	 * @return String con la descripción del periodo
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDescriptionPeriodSie()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DESCRIPTION_PERIOD_SIE);
	} //getDescriptionPeriodSie
	
	/**
	 * Método para optener el valor del NIF_UF, identificador de SIE para indicar que hay que subir a UF
	 * 
	 * @return String String con el valor del NIF_UF de SIE para poder dar de alta en UF
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSIENifUf()
			throws CenBusinessRuleException {
		
		return getCteValue(_EMI_SIE_NIF_UF);
	} //getSIENifUf
	
	
	/**
	 * Método para obtener el identificador cuando la correción ha sido correcta
	 * 
	 * @return String con el valor enviado por DIA que indica que el cmapo STR_status es correcto
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDDEstatusCorrect() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DD_STR_STATUS_CORRECT);

	}//getDDEstatusCorrect
	
	/**
	 * Método para obtener el identificador cuando la correción ha sido erronea
	 * 
	 * @return String con el valor enviado por DIA que indica que el cmapo STR_status es erroneo
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDDEstatusError() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DD_STR_STATUS_ERROR);

	}//getDDEstatusError

	/**
	 * Método para obtener el identificador cuando la correción no se ha gestionado
	 * 
	 * @return String con el valor enviado por DIA que indica que el cmapo STR_status no se ha gestionado
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDDEstatusNotManaged() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DD_STR_STATUS_NOT_MANAGED);

	}//getDDEstatusNotManaged
	
	/**
	 * Método para obtener el tipo de acuerdo que nos pasa Openlink cuando estamos en el caso de un fondo.
	 * 
	 * @return String con el tipo de acuerdo para indicar que estamos en el caso de un fondo (SERIES).
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getTypeFund() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_TYPE_FUND);

	}//getTypeFund
	
	/**
	 * Método para obtener el tipo de acuerdo que nos pasa Openlink cuando estamos en el caso de un POOL.
	 * 
	 * @return String con el tipo de acuerdo para indicar que estamos en el caso de un POOL.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getTypePool() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_TYPE_POOL);

	}//getTypePool
	
	/**
	 * Método para obtener el tipo de acuerdo que nos pasa Openlink cuando estamos en el caso de un PROYECTO.
	 * 
	 * @return String con el tipo de acuerdo para indicar que estamos en el caso de un PROYECTO.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getTypeProject() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_TYPE_PROJECT);

	}//getTypeProject
	
	
	
	/**
	 * Método para obtener el tipo de acuerdo que nos pasa Openlink cuando estamos en el caso de una PREVISION.
	 * 
	 * @return String con el tipo de acuerdo para indicar que estamos en el caso de una PREVISION.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getTypeForecast() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_TYPE_FORECAST);

	}//getTypeForecast
	
	
	/**
	 * Método para obtener le periodo próximo
	 * 
	 * @return String con el nombre del periodo próximo.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getPeriodNext() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_PERIOD_NEXT);

	}//getPeriodNext
	
	
	/**
	 * Método para obtener le periodo actual
	 * 
	 * @return String con el nombre del periodo actual.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getPeriodAct() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_PERIOD_ACTUAL);

	}//getPeriodAct
	

	/**
	 * Método para obtener el porffolio por default en openlink cuando no está relleno
	 * 
	 * @return String con el nombre del pordtilio por default.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultPortfolio() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_PORTFOLIO_DEFAULT);

	}//getDefaultPortfolio
	
	
	/**
	 * Método para obtener el libro comercial por defecto
	 * 
	 * @return String con el nombre del libro comercial por defecto.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultCommercialBook() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_COMMERCIAL_BOOK);

	}//getDefaultCommercialBook
	

	/**
	 * Método para obtener el tipo de deal por defecto
	 * 
	 * @return String con el nombre del tipo de deal por defecto.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultDealType() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DEAL_TYPE);

	}//getDefaultDealType
	
	/**
	 * Método para obtener el identificador del Hedging por defecto si no comes
	 * 
	 * @return String con el nombre del Hedging del default.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultHedging() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_HEDGING);

	}//getDefaultHedging
	
	
	/**
	 * Método para obtener el identificador del settlement por defecto si no comes
	 * 
	 * @return String con el nombre del settlement del default.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultSettlementType() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_SETTLEMENT_TYPE);

	}//getDefaultSettlementType
	
	
	/**
	 * Método para obtener el identificador del market por defecto si no comes
	 * 
	 * @return String con el nombre del market del default.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultMarket() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_MARKET);

	}//getDefaultMarket
	
	
	/**
	 * Método para obtener el identificador del tipo de operacion por defecto si no comes
	 * 
	 * @return String con el nombre del tipo de operacion del default.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultOpertationType() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OPERATION_TYPE);

	}//getDefaultOpertationType
	
	/**
	 * Método para obtener un WorkManager que libere al thread.
	 * 
	 * @return Obtener el workmanager
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getWorkManagerAcquisition() throws CenBusinessRuleException {
		
		return getCteValue(EMI_WORKMANAGER_ACQUISITION);
		
	}//getWorkManagerAcquisition
	
	
	/**
	 * Método para espera.
	 * 
	 * @return el tiempo de espera.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getSleepTimeAcquisicion() throws CenBusinessRuleException {
		
		// Returned unparsed, like getSleepTimePeriodification.
		return getCteValue(EMI_SLEEP_TIME_ACQUISITION);
		
	}//getSleepTimeAcquisicion
	
	
	//*******************************************************
	//BLOQUE METODOS INTERFAZ EXCEL CO2
	//*******************************************************
	
	/**
	 * Metodo para leer el parametro que sirve para filtrar o presceindir la carga (request co2)
	 * @return valor del parametro para filtrar
	 * @throws CenBusinessRuleException
	 */
	public static String getInterfaseEmisionesCO2() throws CenBusinessRuleException {
		// Returned as text. Per the constant's own comment, 1 means filter and 0 means do not, and
		// the caller makes that comparison.
		return getCteValue(EMI_Interfaz_Acq_EmisionesCO2);
	}
	
	
	/**
	 * Método para obtener el numero de campos a leer del nombre del fichero.
	 * 
	 * @return el numero de campos del nombre del fichero.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static long getNumFieldsBackInterfaseCo2() throws CenBusinessRuleException {
		
		// The Long is unboxed to long, so the full 64-bit range is kept. Non-numeric text throws
		// NumberFormatException to the caller.
		return (new Long(getCteValue(EMI_num_filed_interfase_co2)));
		
	}//getNumFieldsBackInterfaseCo2
	
	/**
	 * Método para obtener el portfolio default de la interfaz EXCEL.
	 * 
	 * @return String con el porfolio default en DD utilizado para los valores del excel
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultPortfolioInter() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_PORTFOLIO_DEFAULT_INTERF);

	}//getDefaultPortfolioInter
	
	
	/**
	 * Método para obtener el libro comercial por defecto en la interfaz Excel.
	 * 
	 * @return String con el nombre del libro comercial por defecto.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultCommercialBookInter() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_COMMERCIAL_BOOK_INTERF);

	}//getDefaultCommercialBookInter
	
	/**
	 * Método para obtener el codigo tabla del counterparty
	 * 
	 * @return String con el nombre del codigo tabla del counterparty.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getIdTabCounterparty() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_IDTAB_COUNTERPARTY);

	}//getIdTabCounterparty
	
	/**
	 * Método para obtener el hedging por defecto de la interfaz EXCEL.
	 * 
	 * @return String con el hedging default en DD utilizado para los valores del excel
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultHedgingInter() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_HEDGING_INTERF);

	}//getDefaultHedgingInter
	
	
	/**
	 * Método para obtener el settlement type por defecto de la interfaz EXCEL.
	 * 
	 * @return String con el settlement type default en DD utilizado para los valores del excel
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultSettlementTypeInter() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_SETTLEMENT_TYPE_INTERF);

	}//getDefaultSettlementTypeInter
	
	
	/**
	 * Método para obtener el market por defecto de la interfaz EXCEL.
	 * 
	 * @return String con el market default en DD utilizado para los valores del excel
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultMarketInter() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_MARKET_INTERF);

	}//getDefaultMarketInter
	
	
	/**
	 * Método para obtener el tipo de oeeración por defecto de la interfaz EXCEL.
	 * 
	 * @return String con el tipo de operación default en DD utilizado para los valores del excel
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultOpertationTypeInter() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_OPERATION_TYPE_INTERF);

	}//getDefaultOpertationTypeInter
	
	/**
	 * Método para obtener el valor del producto por defecto de la interfaz EXcel
	 * @return des_product por defecto
	 * @throws CenBusinessRuleException
	 */
	public static String getDesProductSpot() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DES_PRODUCT_SPOT_INTERF);

	}//getDesProductSpot
	
	/**
	 * Método para obtener el product por defecto de la interfaz EXCEL.
	 * 
	 * @return String con el product default en DD utilizado para los valores del excel
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDefaultProductInter() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_PRODUCT_INTERF);

	}//getDefaultProductInter
	
	
	/**
	 * Método para obtener por defecto el mes para diciembre.
	 * 
	 * @return Obtener el valor para el mes de diciembre
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static long getProductDecember() throws CenBusinessRuleException {
		
		// Parsed the same way as getNumFieldsBackInterfaseCo2. Non-numeric text throws an
		// unchecked NumberFormatException that this method does not catch.
		return (new Long(getCteValue(_EMI_PRODUCT_DECEMBER)));
		
	}//getProductDecember
	

	/**
	 * Método para obtener por defecto el mes para marzo.
	 * 
	 * @return Obtener el valor para el mes de marzo
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static long getProductMarch() throws CenBusinessRuleException {
		
		return (new Long(getCteValue(_EMI_PRODUCT_MARCH)));
		
	}//getProductMarch
	
	
	/**
	 * Método para obtener el tipo de deal_type para dar de alta un spot.
	 * 
	 * @return Obtener el tipo de spot
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDealProductSpot() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DEAL_PRODUCT_SPOT);
		
	}//getDealProductSpot
	
	
	/**
	 * Método para obtener el tipo de deal_type para dar de alta un ES/CON
	 * 
	 * @return Obtener el tipo de ES/CON
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDealProductNoSpot() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DEAL_PRODUCT_NO_SPOT);
		
	}//getDealProductNoSpot
	
	/**
	 * Método para obtener el estado inicial de los grupos
	 * 
	 * @return Obtener el estado pending
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getGroupStatePending() throws CenBusinessRuleException {
		
		return getCteValue(EMI_GROUP_STATE_PENDING);
		
	}//getGroupStatePending
	

	/**
	 * Método para obtener el estado en proceso de los grupos
	 * 
	 * @return Obtener el estado process
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getGroupStateProcess() throws CenBusinessRuleException {
		
		return getCteValue(EMI_GROUP_STATE_PROCESS);
		
	}//getGroupStateProcess
	
	/**
	 * Método para obtener el tipo de mercado por defecto para con_bil
	 * 
	 * @return Obtener el tipo de mercado a fijar por defecto si no viene
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiConBilMarket() throws CenBusinessRuleException {
		
		return getCteValue(EMI_MARKET_DEFAULT_CON_BIL);
		
	}//getEmiConBilMarket
	
	
	/**
	 * Método para obtener el settlement por defecto para con_bil
	 * 
	 * @return Obtener el tipo de settlement a fijar por defecto si no viene
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiConBilSettlement() throws CenBusinessRuleException {
		
		return getCteValue(EMI_SETTELEMENT_TYPE_DEFAULT_CON_BIL);
		
	}//getEmiConBilSettlement
	
	
	/**
	 * Método para obtener el hedging por defecto para con_bil
	 * 
	 * @return Obtener el tipo de hedging a fijar por defecto si no viene
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiConBilHedging() throws CenBusinessRuleException {
		
		return getCteValue(EMI_HEDGING_DEFAULT_CON_BIL);
		
	}//getEmiConBilHedging

	/**
	 * Método para obtener el libro comercial por defecto para con_bil
	 * 
	 * @return Obtener el libro comercial a fijar por defecto si no viene
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiConBilCommercialBook() throws CenBusinessRuleException {
		
		return getCteValue(EMI_COMMERCIAL_BOOK_DEFAULT_CON_BIL);
		
	}//getEmiConBilCommercialBook
	
	/**
	 * Método para obtener el tipo de portfolio por defecto para con_bil
	 * 
	 * @return Obtener el tipo de portfolio a fijar por defecto si no viene
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getEmiConBilPortfolio() throws CenBusinessRuleException {
		
		return getCteValue(EMI_PORTFOLIO_DEFAULT_CON_BIL);
		
	}//getEmiConBilPortfolio
	
	
	/**
	 * Método para obtener el estado error de los grupos
	 * 
	 * @return Obtener el estado error
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getGroupStateError() throws CenBusinessRuleException {
		
		return getCteValue(EMI_GROUP_STATE_ERROR);
		
	}//getGroupStateError
	
	/**
	 * Método para obtener cuantos dias hacia atras se recorren para buscar el precio.
	 * 
	 * @return Número de días
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static int getEmiNumberDayHist() throws CenBusinessRuleException {
		
		// Same parsing and truncation as getMaxNumMeasuresReqOpenLink. A value above
		// Integer.MAX_VALUE wraps rather than failing; for example, "2147483648" becomes
		// -2147483648.
		return (new Long(getCteValue(_EMI_number_day_hist))).intValue();
		
	}//getEmiNumberDayHist
	
	
	/**
	 * Devuelve un indicador si el programa queire mostrar la inserción de las medidas no leidas y recalculadas
	 * 
	 * @return true si la constante vale "true", false en caso contrario
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static boolean getActivateManagedRecal()
			throws CenBusinessRuleException {
		boolean active = false;
		String sActive = getCteValue(EMI_ACTIVATE_MANAGED_RECAL);
		
		// Only "true", in any letter case, activates it; "1" does not.
		if (sActive.equalsIgnoreCase(_TRUE))
			active = true;
		else
			active = false;
		return active;
		
	}//getActivateManagedRecal

	
	/**
	 * devulve el código tabla del tipo de operacion.
	 */
	public static String getIdTabOperationType() throws CenBusinessRuleException {
		return getCteValue(_EMI_IDTAB_OPERATION_TYPE);
	}//getIdTabOperationType
	
	
	/**
	 * devulve el código tabla del commidity dado.	 
	 */
	public static String getIdTabCommodity() throws CenBusinessRuleException {
		return getCteValue(_EMI_IDTAB_COMMODITY);
	}//getIdTabCommodity

	/**
	 * devulve el código tabla de la unidad comercial añadida al commodity.
	 */
	public static String getIdTabComercialUnit() throws CenBusinessRuleException {
		return getCteValue(_EMI_IDTAB_COMERCIAL_UNIT);
	}//getIdTabComercialUnit
	
	
	/**
	 * devulve el código tabla del producto.
	 */
	public static String getIdTabProduct() throws CenBusinessRuleException {
		return getCteValue(_EMI_IDTAB_PRODUCT);
		
	}//getIdTabProduct
	
	
	/**
	 * devulve el código del status que se coloca cuando ha pasado el filtro
	 */
	public static String getStatusProcFiltered() throws CenBusinessRuleException {
		return getCteValue(EMI_STATUS_PROC_FILTER);
		
	}//getStatusProcFiltered

	/**
	 * devulve el código del status que se coloca cuando no ha pasado el filtro
	 */
	public static String getStatusProcNotFilter() throws CenBusinessRuleException {
		return getCteValue(EMI_STATUS_PROC_NOT_FILTER);
		
	}//getStatusProcNotFilter
	

	/**
	 * devulve el código del status que se coloca cuando se a enviado a Opnlink.
	 */
	public static String getStatusProcSended() throws CenBusinessRuleException {
		return getCteValue(EMI_STATUS_PROC_SENDED);
		
	}//getStatusProcSended
	
	
	/**
	 * devulve el estado del load report con la insertación
	 */
	public static String getLoadReportInsert() throws CenBusinessRuleException {
		return getCteValue(EMI_LOAD_REPORT_INSERT);
		
	}//getLoadReportInsert
	
	/**
	 * devulve el estado del load report con la actualización abierta
	 */
	public static String getLoadReportUpdateOpen() throws CenBusinessRuleException {
		return getCteValue(EMI_LOAD_REPORT_UPDATE_OPEN);
		
	}//getLoadReportUpdateOpen
	
	/**
	 * devulve el estado del load report con la actualización cerrada
	 */
	public static String getLoadReportUpdateClose() throws CenBusinessRuleException {
		return getCteValue(EMI_LOAD_REPORT_UPDATE_CLOSE);
		
	}//getLoadReportUpdateClose
	
	/**
	 * devulve el estado del load report con la actualización erronea
	 */
	public static String getLoadReportUpdateError() throws CenBusinessRuleException {
		return getCteValue(EMI_LOAD_REPORT_UPDATE_ERROR);
		
	}//getLoadReportUpdateError
	
	
	/**
	 * Metodo que devuelve el grupo al cual mandar las alertas
	 * de no llegada ni de petición ni de respuesta al consulta
	 */
	public static String getMailGroupAllegro()throws CenBusinessRuleException{
		return getCteValue(EMI_GROUP_LOAD_REPORT);
	}//getMailGroupAllegro
	
	
	/**
	 * Metodo que devuelve el generador del mail de las alertas
	 * de no llegada ni de petición ni de respuesta al consulta
	 */
	public static String getMailFromAllegro()throws CenBusinessRuleException{
		return getCteValue(EMI_FROM_LOAD_REPORT);
	}//getMailFromAllegro
	
	
	/**
	 * Metodo que devuelve el susbect a colocar en el mail de las alertas
	 * de no llegada ni de petición ni de respuesta al consulta
	 */
	public static String getMailSubjectAllegro()throws CenBusinessRuleException{
		return getCteValue(EMI_SUBJECT_LOAD_REPORT);
	}//getMailSubjectAllegro
	
	
	/**
	 * Metodo que devuelve el formato a aplicar a la fecha formateado al fichero.
	 */
	public static String getAllegroDateFormat()throws CenBusinessRuleException{
		return getCteValue(EMI_ALLEGRO_DATE_FORMAT);
	}//getAllegroDateFormat
	
	
	/**
	 * Metodo que devuelve el formato a aplicar a la fecha buscada para el envio por ws al
	 * fichero.
	 */
	public static String getAllegroFileDateFormat()throws CenBusinessRuleException{
		return getCteValue(EMI_ALLEGRO_FILE_DATE_FORMAT);
	}//getAllegroFileDateFormat
	
	
	/**
	 * Metodo que devuelve el codigo tabla del tipo de opcion.
	 */
	public static String getIdTabTypeOption() throws CenBusinessRuleException {
		return getCteValue(EMI_IDTAB_TYPE_OPTION);
	}//getIdTabTypeOption
	
	
	/**
	 * Metodo que devuelve el codigo tabla de la region.
	 */
	public static String getIdTabRegion() throws CenBusinessRuleException {
		return getCteValue(EMI_IDTAB_REGION);
	}//getIdTabRegion
	
	
	/**
	 * Método para obtener el producto por defecto para aplicar a autodeal de opciones.
	 * @return Obtener el producto por defecto de las opciones
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDealProductOption() throws CenBusinessRuleException {
		return getCteValue(_EMI_DEAL_PRODUCT_OPTION);
	}//getDealProductOption
	
	
	/**
	 * Indicador de recalculo de medidas, online o batch.
	 * 
	 * @return True si las medidas se recalculan online. False si las medidas se recalculan por batch.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static boolean getMeasuresRecalcOnline() throws CenBusinessRuleException {
		boolean isActive = false;
		String stActive = getCteValue(_EMI_MEASURES_RECALC_ONLINE);
		
		// Any text other than "true", in any letter case, selects batch recalculation.
		if (stActive.equalsIgnoreCase(_TRUE))
			isActive = true;
		else
			isActive = false;
		
		return isActive;
		
	}//getMeasuresRecalcOnline
	
	
	/**
	 * Modo del deal_type del alta en openlink por defecto
	 * @return Obtener el modo de alta
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static long getDealTypeModeNew() throws CenBusinessRuleException {
		// parseLong applies the same rules as new Long(String) elsewhere in the class: only an
		// optional sign and decimal digits, with anything else throwing NumberFormatException.
		return Long.parseLong(getCteValue(_EMI_DEAL_TYPE_MODE_NEW));
	}//getDealTypeModeNew
	
	
	
	/**
	 * Parametro para indicar de aqué tipo son las medidas.
	 * @return string con el valor del parametro.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getTypeMeasuresBatch() throws CenBusinessRuleException {
		return getCteValue(EMI_tipo_measures_batch);
	}//getTypeMeasuresBatch

	/**
	 * Metodo que devuelve el grupo al cual mandar las alertas de no llegada ni de petición ni de respuesta.
	 * @return string con el valor del parametro.
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getMailGroupFundProject()throws CenBusinessRuleException{
		return getCteValue(_EMI_GROUP_FUND_PROJECT);
	}//getMailGroupFundProject
	
	
	/**
	 * Variable para activar los diferentes monitores que se usuarán.
	 * @return valdrá true si los monitores se activan y false en caso contrario.
	 */
	public static boolean getMonitorActive() {
		boolean boActive = false;
		String stValue = null;
		
		// The method declares no checked exception, so it can be called where
		// CenBusinessRuleException cannot be handled.
		try {
			stValue = getCteValue(_EMI_MONITOR_ACTIVE);
			// A null value is treated as inactive instead of failing.
			if (stValue != null) {
				if (stValue.equalsIgnoreCase(_TRUE)){
					boActive = true;
				}
			}
		} catch (CenBusinessRuleException ex) {
			// A failed lookup means the monitors are off. Only CenBusinessRuleException is caught,
			// so an index exception from a missing row still propagates.
			boActive = false;
		}
		
		return boActive;
	} //getMonitorActive
	
	
	
	/**
	 * Variable para activar el campo de INSERT_DATE_DC_ROW.
	 * @return valdrá true si el campo esta activado y false en caso contrario.
	 */
	public static boolean getActiveInsertDateCont() {
		boolean boActive = false;
		String stValue = null;
		
		try {
			// Same pattern as getMonitorActive: null or a failed lookup give false, and unchecked
			// exceptions other than those caught propagate.
			stValue = getCteValue(_EMI_ACTIVE_INSERT_DATE_CONT);
			if (stValue != null) {
				if (stValue.equalsIgnoreCase(_TRUE)){
					boActive = true;
				}
			}
		} catch (CenBusinessRuleException ex) {
			boActive = false;
		}
		
		return boActive;
	} //getActiveInsertDateCont

	
	/**
	 * Devuelve el código de producto para el auto-deal de SWAP.
	 * 
	 * @return El código de producto para la línea de SWAP
	 * @throws CenBusinessRuleException
	 *             <CODE>CenBusinessRuleException</CODE> exception.
	 */
	public static String getDealProductSwap() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DEAL_PRODUCT_SWAP);
		
	}//getDealProductSwap
	
	
	/**
	 * Método para obtener el producte por defecto de la interfaz EXcel pra el SWAP
	 * @return des_product por defecto
	 * @throws CenBusinessRuleException
	 */
	public static String getDesProductSWAP() throws CenBusinessRuleException {
		
		return getCteValue(_EMI_DES_PRODUCT_SWAP_INTERF);

	}//getDesProductSWAP
	
	/**
	 * Campo Swap_Buy_Sell_Instrument
	 * Indica si se leen los campos swap.
	 * @return valdrá true si se leen los campos swap y false en caso contrario.
	 */
	public static boolean getActiveFieldSwap() throws CenBusinessRuleException {
		boolean boActive = false;
		String stValue = null;
		
		try {
			stValue = getCteValue(_EMI_ACTIVE_FIELD_SWAP);
			if (stValue != null) {
				if (stValue.equalsIgnoreCase(_TRUE)){
					boActive = true;
				}
			}
		} catch (CenBusinessRuleException ex) {
			boActive = false;
			// The lookup failure is logged with its stack trace and read as "do not read swap
			// fields", so processing continues.
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Covers the index exception raised when no row matches, as far as get(0) reports it
			// with this type. Any other unchecked exception still propagates.
			boActive = false;
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		
		return boActive;
	} //getActiveFieldSwap
	
	
	/**
	 * Campo Transfer_Buy_Sell_Instrument
	 * Indica si se leen los campos transfer.
	 * @return valdrá true si se leen los campos transfer y false en caso contrario.
	 */
	public static boolean getActiveFieldTransfer() throws CenBusinessRuleException {
		boolean boActive = false;
		String stValue = null;
		
		try {
			stValue = getCteValue(_EMI_ACTIVE_FIELD_TRANSFER);
			if (stValue != null) {
				if (stValue.equalsIgnoreCase(_TRUE)){
					boActive = true;
				}
			}
		} catch (CenBusinessRuleException ex) {
			// Same fallback as getActiveFieldSwap: log the failure and treat transfer fields as
			// not read.
			boActive = false;
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (ArrayIndexOutOfBoundsException ex) {
			boActive = false;
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		
		return boActive;
	} //getActiveFieldTransfer
	
	/**
	 * Indica si se leen los campos mirror.
	 * @return valdrá true si se leen los campos mirror y false en caso contrario.
	 */
	public static boolean getActiveFieldMirror() throws CenBusinessRuleException {
		boolean boActive = false;
		String stValue = null;
		
		try {
			stValue = getCteValue(_EMI_ACTIVE_FIELD_MIRROR);
			if (stValue != null) {
				if (stValue.equalsIgnoreCase(_TRUE)){
					boActive = true;
				}
			}
		} catch (CenBusinessRuleException ex) {
			// Same fallback as getActiveFieldSwap, applied to the mirror fields.
			boActive = false;
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (ArrayIndexOutOfBoundsException ex) {
			boActive = false;
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		
		return boActive;
	} //getActiveFieldMirror
	
	/**
	 * Metodo que devuelve el tipo de operacion de compra en allegro.
	 */
	public static String getAllegroBuyTypeOperation() throws CenBusinessRuleException {
		String stValue = null;
		// The literal used when the value is null or the lookup fails, with each case logged at
		// error level.
		String stDefaultValue = "C";
		
		try {
			stValue = getCteValue(_EMI_ALLEGRO_BUY_TYPE_OPERATION);
			if (stValue == null) {
				// The log text joins the pieces, for example "Recuperado valor nulo de constante:
				// EMI_allegro_buy_type_operation. Se usa el valor por defecto: C".
				Log.getInstance().error(_LEIDO_CTE + _EMI_ALLEGRO_BUY_TYPE_OPERATION +  _VALOR_DEFECTO + stDefaultValue);
				stValue = stDefaultValue;
			}
		} catch (CenBusinessRuleException ex) {
			stValue = stDefaultValue;
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		
		return stValue;
	}//getAllegroBuyTypeOperation
	
	
	
	/**
	 * Metodo que devuelve el tipo de operacion de venta en allegro.
	 */
	public static String getAllegroSellTypeOperation() throws CenBusinessRuleException {
		String stValue = null;
		// Fallback with the same rules as getAllegroBuyTypeOperation: used on a null value, on
		// CenBusinessRuleException and on ArrayIndexOutOfBoundsException.
		String stDefaultValue = "S";
		
		try {
			stValue = getCteValue(_EMI_ALLEGRO_SELL_TYPE_OPERATION);
			if (stValue == null) {
				Log.getInstance().error(_LEIDO_CTE + _EMI_ALLEGRO_SELL_TYPE_OPERATION +  _VALOR_DEFECTO + stDefaultValue);
				stValue = stDefaultValue;
			}
		} catch (CenBusinessRuleException ex) {
			stValue = stDefaultValue;
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		
		return stValue;
	}//getAllegroSellTypeOperation
	 
	
	 
	 /**
	  * Indicador válido para SIE para medidas.
	  */
	 public static String getIndicadorMedida() {
		 String stValue = null;
		 // Fallback returned on a null value or a failed lookup. The method declares no checked
		 // exception, so callers always get a non-null value unless another unchecked exception
		 // occurs.
		 String stDefaultValue = "M";
		 
		 try {
			 stValue = getCteValue(_EMI_INDICADOR_MEDIDA);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_INDICADOR_MEDIDA +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getIndicadorMedida
	 
	 
	 /**
	  * Indicador válido para SIE para fechas.
	  */
	 public static String getIndicadorFecha() {
		 String stValue = null;
		 // Fallback with the same rules as getIndicadorMedida.
		 String stDefaultValue = "F";
		 
		 try {
			 stValue = getCteValue(_EMI_INDICADOR_FECHA);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_INDICADOR_FECHA +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getIndicadorFecha
	 
	 
	 /**
	  * Indicador válido para SIE para texto.
	  */
	 public static String getIndicadorTexto() {
		 String stValue = null;
		 // Fallback with the same rules as getIndicadorMedida.
		 String stDefaultValue = "T";
		 
		 try {
			 stValue = getCteValue(_EMI_INDICADOR_TEXTO);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_INDICADOR_TEXTO +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getIndicadorTexto
	 
	 /**
	  * Indica si cuando se filtre un ODIM se añade nuevo en linea.
	  */
	 public static boolean getOdimNewLine() {
		 // The default is true, the reverse of the other boolean getters here. A null value, a
		 // failed lookup or any text other than "false" all leave it true.
		 boolean boNewLine = true;
		 String stValue = null;
		 
		 try {
			 stValue = getCteValue(_EMI_ODIM_NEW_LINE);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_ODIM_NEW_LINE +  _VALOR_DEFECTO + "true");
			 } else if (stValue.equalsIgnoreCase("false")) {
				 boNewLine = false;
			 }
		 } catch (CenBusinessRuleException ex) {
			 // A failed lookup is logged and keeps the default of true.
			 boNewLine = true;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 boNewLine = true;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return boNewLine;
	 } //getOdimNewLine
	 
	 
	 /**
	  * Identificar del Deal al que se mueve el deterirado
	  */
	 public static String getDealTypeDeteriorado() {
		 String stValue = null;
		 // Fallback deal type used when the constant is missing, null or unreadable. Each case is
		 // logged at error level.
		 String stDefaultValue = "TCT008";
		 
		 try {
			 stValue = getCteValue(_EMI_DEAL_TYPE_DETERIORADO);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_DEAL_TYPE_DETERIORADO +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getDealTypeDeteriorado
	 
	 
	 /**
	  * Indicador para mover el stock a otro deal_type
	  */
	 public static String getDealTypeStock() {
		 String stValue = null;
		 // Fallback with the same rules as getDealTypeDeteriorado.
		 String stDefaultValue = "TCT009";
		 
		 try {
			 stValue = getCteValue(_EMI_DEAL_TYPE_STOCK);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_DEAL_TYPE_STOCK +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getDealTypeStock
	 	 
	 
	 /**
	  * Metodo que devuelve el tipo de documento a buscar en GECO
	  */
	 public static String getGECOTypeDocument() throws CenBusinessRuleException{
		 return getCteValue(_EMI_GECO_REPORT_TYPE_DOCUMENT);
	 } //getGECOTypeDocument
	 
	 
	 /**
	  * Metodo que devuelve el nombre del campo a buscar en allegro
	  */
	 public static String getGECONameFieldSearch() throws CenBusinessRuleException{
		 return getCteValue(_EMI_GECO_NAME_FIELD_SEARCH_ADLLEGRO);
	 } //getGECONameFieldSearch
	 
	 
	 /**
	  * Metodo que devuelve el campo de los metadatis de geco donde se encuentra la fecha de creación
	  */
	 public static String getGECODateCreation() {
		 String stValue = null;
		 // Fallback metadata field name used when the constant is null or the lookup fails.
		 String stDefaultValue = "fecha_creacion";
		 
		 try {
			 stValue = getCteValue(_EMI_GECO_METADATA_DATE_CREATION);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_GECO_METADATA_DATE_CREATION +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getGECODateCreation
	 
	 
	 /**
	  * Metodo que devuelve el formato para parsear la fecha de creación en GECO
	  */
	 public static String getGECOFormatDateCreation() {
		 String stValue = null;
		 // A date pattern of two-digit day, two-digit month, four-digit year and 24-hour time with
		 // seconds, used when the constant is null or the lookup fails.
		 String stDefaultValue = "dd/MM/yyyy HH:mm:ss";
		 
		 try {
			 stValue = getCteValue(_EMI_GECO_METADATA_DATE_FORMAT);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_GECO_METADATA_DATE_FORMAT +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getGECOFormatDateCreation

	 
	 /**
	  * Variable que indica si se se leen de la tabla de CER's ERU en la 'mlissua_id=3' y con false si no
	  */
	 public static boolean getActiveCersEru() throws CenBusinessRuleException {
		 boolean active = false;
		 String sActive = getCteValue(_EMI_ACTIVE_CERS_ERU);
		 
		 // No try here, so a failed lookup reaches the caller instead of becoming false.
		 if (sActive.equalsIgnoreCase(_TRUE)) {
			 active = true;
			 
		 } else {
			 active = false;
		 }
		 
		 return active;
		 
	 } //getActiveCersEru
	 
	 
	 /**
	  * Indicador válido para SIE para fechas agrupadas.
	  */
	 public static String getIndicadorFechaGrupo() {
		 String stValue = null;
		 // Fallback with the same rules as getIndicadorMedida.
		 String stDefaultValue = "FG";
		 
		 try {
			 stValue = getCteValue(_EMI_INDICADOR_FECHA_GRUPO);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_INDICADOR_FECHA_GRUPO +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getIndicadorFechaGrupo
	 
	 /**
	  * Indicador válido para SIE para indicar que ha sido calculado.
	  */
	 public static String getIndicadorCalculado() {
		 String stValue = null;
		 // Fallback with the same rules as getIndicadorMedida.
		 String stDefaultValue = "P";
		 
		 try {
			 stValue = getCteValue(_EMI_INDICADOR_CALCULADO);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_INDICADOR_CALCULADO +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getIndicadorCalculado
	 
	 /**
	  * Indicador válido para SIE para poder enviar un decimal
	  */
	 public static String getIndicadorDouble() {
		 String stValue = null;
		 // Fallback with the same rules as getIndicadorMedida.
		 String stDefaultValue = "DO";
		 
		 try {
			 stValue = getCteValue(_EMI_INDICADOR_DOUBLE);
			 if (stValue == null) {
				 Log.getInstance().error(_LEIDO_CTE + _EMI_INDICADOR_DOUBLE +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getIndicadorDouble
	 
	 /**
	  * Devuelve el número de registros que se grabarán entre cada COMMIT en allegro.
	  */
	 public static long getMaxRowsAlegroCommit() {
		 // 50 is returned when the value is null or the lookup throws CenBusinessRuleException.
		 long lMaxValue = 50;
		 String stValue = null;
		 
		 try {
			 // Only CenBusinessRuleException is caught here. A NumberFormatException from
			 // non-numeric text, or an index exception from a missing row, still reaches the
			 // caller.
			 stValue = getCteValue(_EMI_MAX_ROWS_ALEGRO_COMMIT);
			 if (stValue != null) {
				 // Text such as "100" gives 100; "1e3" or " 100" throws NumberFormatException and
				 // does not fall back to 50.
				 lMaxValue = (new Long(stValue)).longValue();
			 }
		 } catch (CenBusinessRuleException ex) {
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return lMaxValue;
	 } //getMaxRowsAlegroCommit
	 
	 
	 /**
	  * Indica si se filtran los regisstros de allegro eliminados para que no se grabe el correspondiente DELETED en emi
	  */
	 public static boolean getActiveAlegroFilterDelete() {
		 boolean active = false;
		 try {
			 // There is no null check before equalsIgnoreCase, and only CenBusinessRuleException
			 // is caught below.
			 String sActive = getCteValue(_EMI_ACTIVE_ALEGRO_FILTER_DELETE);
			 if (sActive.equalsIgnoreCase(_TRUE)) {
				 active = true;
			 } else {
				 active = false;
			 }
		 } catch (CenBusinessRuleException ex) {
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
			 // A failed lookup is logged and treated as the filter being off.
			 active = false;
		 }
		 
		 return active;
	 } //getActiveAlegroFilterDelete	 
	 
	 
	 /**
	  * Variable para bloquear o no leer del campo TRADE CATEGORY.
	  * @return valdrá true si se lee el campo TRADE CATEGORY y false en caso contrario.
	  */
	 public static boolean getActiveFieldTradeCategory() throws CenBusinessRuleException {
		 boolean boActive = false;
		 String stValue = null;
		 
		 try {
			 stValue = getCteValue(_EMI_ACTIVE_FIELD_TRADE_CATEGORY);
			 if (stValue != null) {
				 if (stValue.equalsIgnoreCase(_TRUE)){
					 boActive = true;
				 }
			 }
		 } catch (CenBusinessRuleException ex) {
			 // Same fallback: trade category is not read when the lookup fails.
			 boActive = false;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 boActive = false;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return boActive;
	 } //getActiveFieldTradeCategory


	 /**
	  * Indica la descripcion del trade category que indica que es mercado de carbon.
	  */
	 public static String getFieldTradeCategoryCarbon() {
		 String stValue = null;
		 String stDefaultValue = "Carbon";
		 
		 try {
			 stValue = getCteValue(_EMI_FIELD_TRADE_CATEGORY_CARBON);
			 if (stValue == null) {
				 // The literal here is the same text as _LEIDO_CTE, so the message matches the
				 // other getters.
				 Log.getInstance().error("Recuperado valor nulo de constante: " + _EMI_FIELD_TRADE_CATEGORY_CARBON +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getFieldTradeCategoryCarbon
	 
	 
	 /**
	  * Indica la descripcion del trade category que indica que es para el tratamiento de ciclos.
	  */
	 public static String getFieldTradeCategoryCiclos() {
		 String stValue = null;
		 String stDefaultValue = "Ciclos";
		 
		 try {
			 stValue = getCteValue(_EMI_FIELD_TRADE_CATEGORY_CICLOS);
			 if (stValue == null) {
				 // Same message layout as getFieldTradeCategoryCarbon, with "Ciclos" as the
				 // fallback.
				 Log.getInstance().error("Recuperado valor nulo de constante: " + _EMI_FIELD_TRADE_CATEGORY_CICLOS +  _VALOR_DEFECTO + stDefaultValue);
				 stValue = stDefaultValue;
			 }
		 } catch (CenBusinessRuleException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 } catch (ArrayIndexOutOfBoundsException ex) {
			 stValue = stDefaultValue;
			 Log.getInstance().error(Exception_helper.getStackTrace(ex));
		 }
		 
		 return stValue;
	 } //getFieldTradeCategoryCiclos

}
