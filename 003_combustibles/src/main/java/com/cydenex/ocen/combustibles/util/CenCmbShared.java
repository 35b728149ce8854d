/*
 * Holds the combustibles module's fixed codes, lookup keys and property names as public static
 * constants, and serves configurable values read from the global-constants table.
 * getGlobalCteString first checks a shared Hashtable, queries CenbdtGlobalCte by constant name and
 * module only on a miss, caches the raw value, and returns it after passing it through
 * CenBdiTranslateFilesHelper; the Long, Double and Boolean readers parse that translated string.
 * The Hashtable sits in a static field that only the private constructor assigns, so getInstance
 * must run before the first lookup, and refreshHashTableValues empties the cache by building a
 * fresh instance. getProperty reads single entries from properties files through
 * PropertiesManager.
 */
package com.cydenex.ocen.combustibles.util;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que contiene los campos estáticos utilizados en el componente de
 * Combustibles.
 * <br>Patrón Singleton con una Hashtable donde se almacenan
 * las constantes cuyo valor viene de la BD.
 */
public final class CenCmbShared {
	/**
	 * Created lazily by getInstance and replaced by refreshHashTableValues. The object carries no
	 * state of its own: constructing it only resets the static cache, so holding a reference to an
	 * old instance gives no access to old cached values.
	 */
	private static CenCmbShared instance = null;
    public static final String query_system_url = "";
    public static final String session_url = "";
	public static final String DB="dbcencom";
	public static final String BDIDB = "dbcenbdi";
	/**
	 * ERROR_CODE is the code this class passes to every BusinessRuleException it throws.
	 * ERROR_CODE and WARN_CODE both hold 1, so code that inspects an exception's numeric code
	 * cannot tell an error from a warning by these two constants alone; DEBUG_ERROR_CODE is the
	 * only negative one.
	 */
	public static final int DEBUG_ERROR_CODE = -1;
	public static final int ERROR_CODE=1;
	public static final int WARN_CODE=1;
  /**
   * DEL_REGUL_ERROR_CODE lies outside the 1 and -1 values above, so a test against it never
   * matches an exception raised with ERROR_CODE, WARN_CODE or DEBUG_ERROR_CODE.
   */
  public static final int DEL_REGUL_ERROR_CODE=101;
  /**
   * Each message family comes as a Spanish and an English file name plus a path field; the file
   * names end in .properties and include the locale suffix, unlike the dotted bundle base names
   * declared further down.
   */
  public static final String ERROR_MESSAGES_FILE_ES="CenCmbResourceBundle_es.properties";
  public static final String ERROR_MESSAGES_FILE_EN="CenCmbResourceBundle_en.properties";
  /**
   * Non-final and null at class load, like COMMON_PATH_ERROR_MESSAGES_FILE and
   * BDI_PATH_ERROR_MESSAGES_FILE below; nothing in this class assigns any of the three, so a
   * reader sees null unless some other code has set it first.
   */
  public static String PATH_ERROR_MESSAGES_FILE = null;
  public static final String COMMON_ERROR_MESSAGES_FILE_ES="CenResourceBundle_es.properties";
  public static final String COMMON_ERROR_MESSAGES_FILE_EN="CenResourceBundle_en.properties";
  public static String COMMON_PATH_ERROR_MESSAGES_FILE = null;
  public static final String BDI_ERROR_MESSAGES_FILE_ES="CenBdiResourceBundle_es.properties";
  public static final String BDI_ERROR_MESSAGES_FILE_EN="CenBdiResourceBundle_en.properties";
  public static String BDI_PATH_ERROR_MESSAGES_FILE = null;
  /**
   * Written as dotted bundle base names with neither locale suffix nor extension, which sets them
   * apart from the *_FILE_ES and *_FILE_EN file names above; the two kinds are not
   * interchangeable.
   */
  public static final String CMB_RESOURCE_BUNDLE="com.cydenex.ocen.util.bundle.CenComResourceBundle";
  public static final String BDI_RESOURCE_BUNDLE="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * CON and PRO recur below in unrelated groups: ENTITY_CONSUME and several states hold CON,
	 * while ENTITY_PROGRAMMING_FUEL, PROGRAMMING_FUELS_REQUEST_TYPE and COD_TIPO_RATIO_PROVISIONAL
	 * hold PRO. A bare code therefore carries no meaning without the field or group it was read
	 * from, and a reverse lookup from value to constant name is ambiguous.
	 */
	public static final String CONSOLIDATE_INF_MERCADOS = "CON";
	public static final long ID_OPTIMIST_LOCK = 1;
	public static final String PROVISIONAL_INF_MERCADOS = "PRO";
	/**
	 * TOKEN_NUMERATION is a single line feed and TOKEN a single tab. Splitting text on
	 * TOKEN_NUMERATION alone leaves any carriage return on the line: the text a, carriage return,
	 * line feed, b splits into a followed by a carriage return, and b, so such pieces need
	 * trimming before an equals test.
	 */
	public static final String TOKEN_NUMERATION = "\n";
	public static final String TOKEN = "\t";
	/**
	 * Month names in short and full forms for Spanish and English, all lower case. Several short
	 * forms match across languages (feb, mar, may, jun, jul, sep, oct, nov) and MAYO_EN equals
	 * MES_MAYO_EN, so mapping a value back to one constant can hit more than one name.
	 * String.equals is case-sensitive: Ene does not equal ENERO_ES until lower-cased.
	 */
	public static final String ENERO_ES = "ene";
	public static final String ENERO_EN = "jan";
	public static final String MES_ENERO_ES = "enero";
    public static final String MES_ENERO_EN = "january";
    public static final String FEBRERO_ES = "feb";
    public static final String FEBRERO_EN = "feb";
    public static final String MES_FEBRERO_ES = "febrero";
    public static final String MES_FEBRERO_EN = "february";
    public static final String MARZO_ES = "mar";
    public static final String MARZO_EN = "mar";
    public static final String MES_MARZO_ES = "marzo";
    public static final String MES_MARZO_EN = "march";
    public static final String ABRIL_ES = "abr";
    public static final String ABRIL_EN = "apr";
    public static final String MES_ABRIL_ES = "abril";
    public static final String MES_ABRIL_EN = "april";
    public static final String MAYO_ES = "may";
    public static final String MAYO_EN = "may";
    public static final String MES_MAYO_ES = "mayo";
    public static final String MES_MAYO_EN = "may";
    public static final String JUNIO_ES = "jun";
    public static final String JUNIO_EN = "jun";
    public static final String MES_JUNIO_ES = "junio";
    public static final String MES_JUNIO_EN = "june";
    public static final String JULIO_ES = "jul";
    public static final String JULIO_EN = "jul";
    public static final String MES_JULIO_ES = "julio";
    public static final String MES_JULIO_EN = "july";
    public static final String AGOSTO_ES = "ago";
    public static final String AGOSTO_EN = "aug";
    public static final String MES_AGOSTO_ES = "agosto";
    public static final String MES_AGOSTO_EN = "august";
    public static final String SEPTIEMBRE_ES = "sep";
    public static final String SEPTIEMBRE_EN = "sep";
    public static final String MES_SEPTIEMBRE_ES = "septiembre";
    public static final String MES_SEPTIEMBRE_EN = "semptember";
    public static final String OCTUBRE_ES = "oct";
    public static final String OCTUBRE_EN = "oct";
    public static final String MES_OCTUBRE_ES = "octubre";
    public static final String MES_OCTUBRE_EN = "october";
    public static final String NOVIEMBRE_ES = "nov";
    public static final String NOVIEMBRE_EN = "nov";
    public static final String MES_NOVIEMBRE_ES = "noviembre";
    public static final String MES_NOVIEMBRE_EN = "november";
    public static final String DICIEMBRE_ES = "dic";
    public static final String DICIEMBRE_EN = "dec";
    public static final String MES_DICIEMBRE_ES = "diciembre";
    public static final String MES_DICIEMBRE_EN = "december";
    /**
     * EMP_ANIO_NUM is a two-character string, not a number. The *_NUM month codes below are
     * zero-padded to two digits from 01 to 12, which makes text order match month order: 09
     * compares lower than 10 as strings, whereas 9 and 10 unpadded would not.
     */
    public static final String EMP_ANIO_NUM = "20";
    public static final String ENERO_NUM = "01";
    public static final String FEBRERO_NUM = "02";
    public static final String MARZO_NUM = "03";
    public static final String ABRIL_NUM = "04";
    public static final String MAYO_NUM = "05";
    public static final String JUNIO_NUM = "06";
    public static final String JULIO_NUM = "07";
    public static final String AGOSTO_NUM = "08";
    public static final String SEPTIEMBRE_NUM = "09";
    public static final String OCTUBRE_NUM = "10";
    public static final String NOVIEMBRE_NUM = "11";
    public static final String DICIEMBRE_NUM = "12";
    /**
     * One-letter operation codes; QUERY uses C, not Q. The delivery operation codes NEW_DELIVERY,
     * DELETE_DELIVERY and MODIFY_DELIVERY use A, B and M instead, so the two sets cannot stand in
     * for one another even though both use M for a modification.
     */
    public static final String NEW = "N";
    public static final String MODIFY = "M";
    public static final String DELETE = "D";
    public static final String QUERY = "C";
    /**
     * DRAFT_CONTRACT_STATE shares BOR with FP_DRAFT_CONTRACT_STATE, SU_STATE_DRAFT,
     * GSU_STATE_DRAFT and STATE_SEGRE_BOR, and END_CONTRACT_STATE shares FEN with
     * STATE_CONTRACT_END_DELIVERY, so either name of a pair produces the same stored text.
     */
    public static final String DRAFT_CONTRACT_STATE = "BOR";
    public static final String END_CONTRACT_STATE = "FEN";
    /**
     * PUN also appears as DELIVERY_TYPE_PUN and COD_CON_QUALITY_PUN; only the field being compared
     * tells a punctual contract from a punctual delivery or quality condition.
     */
    public static final String FRAME_CONTRACT_TYPE = "MAR";
    public static final String SUPPLY_CONTRACT_TYPE = "SUM";
    public static final String PUNCTUAL_CONTRACT_TYPE = "PUN";
    /**
     * UN, IG and IC appear three times: as delivery distribution or temporal condition here, and
     * again as TMP_COND_UNIFORM, TMP_COND_GENERIC_INTERVALS and TMP_COND_CONCRET_INTERVALS. Each
     * pair holds the same string, so a value read back matches both names;
     * PERIOD_CONDITION_DELIVERY_DISTRIBUTION shares CP with TYPE_BILLING_COMPR and
     * PREFIX_IDENTIFIER_CONTRACT_COMMITMENT.
     */
    public static final String UNIFORM_DELIVERY_DISTRIBUTION = "UN";
    public static final String DISCREET_DELIVERY_DISTRIBUTION = "DI";
    public static final String PERIOD_CONDITION_DELIVERY_DISTRIBUTION="CP";
    public static final String UNIFORM_TEMPORAL_CONDITION_COMB = "UN";
    public static final String GENERIC_INTERVALS_TEMPORAL_CONDITION_COMB = "IG";
    public static final String CONCRETE_INTERVALS_TEMPORAL_CONDITION_COMB = "IC";
    /**
     * Each value repeats its constant name without the IDENTIFIER_ prefix. Draft and non-draft
     * codes come in separate pairs for fuel and for services contracts, so four distinct keys
     * exist and none is shared between the two contract kinds.
     */
    public static final String IDENTIFIER_DRAFT_FUELS_CONTRACTS_CODE =
        "DRAFT_FUELS_CONTRACTS_CODE";
    public static final String IDENTIFIER_NOT_DRAFT_FUELS_CONTRACTS_CODE =
        "NOT_DRAFT_FUELS_CONTRACTS_CODE";
    public static final String IDENTIFIER_DRAFT_SERVICES_CONTRACTS_CODE =
        "DRAFT_SERVICES_CONTRACTS_CODE";
    public static final String IDENTIFIER_NOT_DRAFT_SERVICES_CONTRACTS_CODE =
        "NOT_DRAFT_SERVICES_CONTRACTS_CODE";
    /**
     * PRO here equals ENTITY_PROGRAMMING_FUEL and NOM equals ENTITY_NOMINATION_FUEL, but the
     * request entity itself is ENTITY_REQUEST_FUEL with PCO, not PET; a request type and an entity
     * code are therefore compared against different constants.
     */
    public static final String REQUEST_FUELS_REQUEST_TYPE = "PET";
    public static final String NOMINACION_FUELS_REQUEST_TYPE = "NOM";
    public static final String FORECAST_FUELS_REQUEST_TYPE = "PRE";
    public static final String PROGRAMMING_FUELS_REQUEST_TYPE = "PRO";
    public static final String ROUTINE_REQUEST_CHARACTER = "RUT";
    /**
     * The declaration names ISO-8859-1, and an XML parser decodes a document by its declared
     * encoding. Any document that begins with this header has to be written in that charset;
     * accented text written as UTF-8 under this header is misread by the parser.
     */
    public static final String XML_HEADER="<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
    public static final String LAST_CONSULT_GCCOM = "ultimaConsultaGCCOM";
    public static final String LAST_ANSWER_GCCOM = "ultimaRespuestaGCCOM";
    /**
     * Query and method keys mostly repeat the constant name minus CONSULT_. The METHOD or QUERY
     * ending is part of the value, so CENCMB_INIT_LOADFORMAT and CENCMB_GET_LOADFORMAT_QUERY are
     * unrelated keys and the suffix cannot be dropped when matching.
     */
    public static final String CONSULT_CENCMB_INIT_LOADFORMAT_METHOD =
        "CENCMB_INIT_LOADFORMAT";
    public static final String CONSULT_CENCMB_TABLE_PIM_QUERY =
        "CENCMB_TABLE_PIM_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TCM_QUERY =
        "CENCMB_TABLE_TCM_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TIC_QUERY =
        "CENCMB_TABLE_TIC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_AIM_QUERY =
        "CENCMB_TABLE_AIM_QUERY";
    public static final String CONSULT_CENCMB_GET_LOADFORMAT_QUERY =
        "CENCMB_GET_LOADFORMAT_QUERY";
    public static final String CONSULT_CENCMB_GET_CONCEPT_NAMES_QUERY =
        "CENCMB_GET_CONCEPT_NAMES_QUERY";
    public static final String CONSULT_CENCMB_GET_CONCEPT_BY_LOADFORMAT_METHOD =
        "CENCMB_GET_CONCEPT_BY_LOADFORMAT";
    public static final String CONSULT_CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY =
        "CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY";
    public static final String CONSULT_CENCMB_INIT_LOADFILE_INFMERCADO_METHOD =
        "CENCMB_INIT_LOADFILE_INFMERCADO";
    /**
     * Holds exactly the same value as CONSULT_CENCMB_GET_LOADFORMAT_QUERY, so the two names point
     * at one key; editing either value alone would split code that currently reaches the same
     * entry through different names.
     */
    public static final String CONSULT_CENCMB_CENCMB_GET_LOADFORMAT_QUERY =
        "CENCMB_GET_LOADFORMAT_QUERY";
    public static final String CONSULT_CENCMB_INIT_LOADMANUAL_INFMERCADO_METHOD =
        "CENCMB_INIT_LOADMANUAL_INFMERCADO";
    public static final String CONSULT_CENCMB_GET_CONCEPT_DATA_BY_FECCONCEPTO_METHOD =
        "CENCMB_GET_CONCEPT_DATA_BY_FECCONCEPTO";
    public static final String CONSULT_CENCMB_GET_CONCEPT_UNITS_QUERY =
        "CENCMB_GET_CONCEPT_UNITS_QUERY";
    public static final String CONSULT_CENCMB_GET_CONCEPT_VALUES_QUERY =
        "CENCMB_GET_CONCEPT_VALUES_QUERY";
    public static final String CONSULT_CENCMB_INIT_CONSULT_MARKET_INFO_METHOD =
        "CENCMB_INIT_CONSULT_MARKET_INFO";
    public static final String CONSULT_CENCMB_GET_COMMON_CONCEPTS_UNITS_QUERY =
        "CENCMB_GET_COMMON_CONCEPTS_UNITS_QUERY";
    public static final String CONSULT_CENCMB_GET_COMPANY_CONCEPTS_UNITS_QUERY =
        "CENCMB_GET_COMPANY_CONCEPTS_UNITS_QUERY";
    /**
     * The table keys follow the form CENCMB_TABLE_ plus a three-letter code plus _QUERY, but the
     * constant names are not all spelled alike: this one starts COSULT_ and the VEC key further
     * down starts CONSULT_CENCB_. Searching by value finds every user of a key more reliably than
     * searching by name.
     */
    public static final String COSULT_CENCMB_TABLE_PER_QUERY =
		"CENCMB_TABLE_PER_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CDC_QUERY =
		"CENCMB_TABLE_CDC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TCO_QUERY =
		"CENCMB_TABLE_TCO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TCS_QUERY =
		"CENCMB_TABLE_TCS_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CSE_QUERY =
		"CENCMB_TABLE_CSE_QUERY";
    public static final String CONSULT_CENCMB_TABLE_ECO_QUERY =
		"CENCMB_TABLE_ECO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_ECS_QUERY =
		"CENCMB_TABLE_ECS_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TPR_QUERY =
		"CENCMB_TABLE_TPR_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CTP_QUERY =
		"CENCMB_TABLE_CTP_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TAL_QUERY =
		"CENCMB_TABLE_TAL_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TPZ_QUERY =
		"CENCMB_TABLE_TPZ_QUERY";
    public static final String CONSULT_CENCMB_TABLE_DEN_QUERY =
		"CENCMB_TABLE_DEN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TPE_QUERY =
		"CENCMB_TABLE_TPE_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CPE_QUERY =
		"CENCMB_TABLE_CPE_QUERY";
    public static final String CONSULT_CENCMB_TABLE_VPE_QUERY =
		"CENCMB_TABLE_VPE_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TCC_QUERY =
		"CENCMB_TABLE_TCC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CSO_QUERY =
		"CENCMB_TABLE_CSO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_ASO_QUERY =
		"CENCMB_TABLE_ASO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_MCE_QUERY =
		"CENCMB_TABLE_MCE_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TRE_QUERY =
		"CENCMB_TABLE_TRE_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CMR_QUERY =
		"CENCMB_TABLE_CMR_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TLC_QUERY =
		"CENCMB_TABLE_TLC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CMC_QUERY =
		"CENCMB_TABLE_CMC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TLO_QUERY =
		"CENCMB_TABLE_TLO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_FRE_QUERY =
		"CENCMB_TABLE_FRE_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TPA_QUERY =
		"CENCMB_TABLE_TPA_QUERY";
    public static final String CONSULT_CENCMB_TABLE_EPC_QUERY =
		"CENCMB_TABLE_EPC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TUS_QUERY =
		"CENCMB_TABLE_TUS_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TME_QUERY =
		"CENCMB_TABLE_TME_QUERY";
    public static final String CONSULT_CENCMB_TABLE_EUS_QUERY =
		"CENCMB_TABLE_EUS_QUERY";
    public static final String CONSULT_CENCMB_TABLE_MEN_QUERY =
		"CENCMB_TABLE_MEN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_MEX_QUERY =
		"CENCMB_TABLE_MEX_QUERY";
    public static final String CONSULT_CENCMB_TABLE_EEN_QUERY =
		"CENCMB_TABLE_EEN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_ELO_QUERY =
		"CENCMB_TABLE_ELO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_CEN_QUERY =
		"CENCMB_TABLE_CEN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TEN_QUERY =
		"CENCMB_TABLE_TEN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TMO_QUERY =
		"CENCMB_TABLE_TMO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TMU_QUERY =
		"CENCMB_TABLE_TMU_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TAN_QUERY =
		"CENCMB_TABLE_TAN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_LMU_QUERY =
		"CENCMB_TABLE_LMU_QUERY";
    public static final String CONSULT_CENCMB_TABLE_EAN_QUERY =
		"CENCMB_TABLE_EAN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_EJA_QUERY =
		"CENCMB_TABLE_EJA_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TCN_QUERY =
		"CENCMB_TABLE_TCN_QUERY";
    public static final String CONSULT_CENCMB_TABLE_DCO_QUERY =
		"CENCMB_TABLE_DCO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_PCC_QUERY =
		"CENCMB_TABLE_PCC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TRA_QUERY =
		"CENCMB_TABLE_TRA_QUERY";
    /**
     * The name reads CENCB while the value reads CENCMB_TABLE_VEC_QUERY; callers must use the name
     * exactly as declared, and the value still follows the pattern of its neighbours.
     */
    public static final String CONSULT_CENCB_TABLE_VEC_QUERY =
		"CENCMB_TABLE_VEC_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TEX_QUERY =
		"CENCMB_TABLE_TEX_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TRX_QUERY =
		"CENCMB_TABLE_TRX_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TAU_QUERY =
		"CENCMB_TABLE_TAU_QUERY";
    public static final String CONSULT_CENCMB_TABLE_COM_QUERY =
		"CENCMB_TABLE_COM_QUERY";
    public static final String CONSULT_CENCMB_TABLE_EFA_QUERY =
	"CENCMB_TABLE_EFA_QUERY";
    public static final String CONSULT_CENCMB_TABLE_TIM_QUERY =
	"CENCMB_TABLE_TIM_QUERY";
    public static final String CONSULT_CENCMB_TABLE_MGP_QUERY =
	"CENCMB_TABLE_MGP_QUERY";
    public static final String CONSULT_CENCMB_TABLE_EPF_QUERY =
	"CENCMB_TABLE_EPF_QUERY";
    public static final String CONSULT_CENCMB_TABLE_ECP_QUERY =
	"CENCMB_TABLE_ECP_QUERY";
		public static final String CONSULT_CENCMB_TABLE_TEH_QUERY =
	"CENCMB_TABLE_TEH_QUERY";
	  public static final String CONSULT_CENCMB_TABLE_TCB_QUERY =
	"CENCMB_TABLE_TCB_QUERY";
		public static final String CONSULT_CENCMB_TABLE_SCB_QUERY =
	"CENCMB_TABLE_SCB_QUERY";
		public static final String CONSULT_CENCMB_TABLE_TSO_QUERY =
	"CENCMB_TABLE_TSO_QUERY";
    public static final String CONSULT_CENCMB_TABLE_VIR_QUERY =
	"CENCMB_TABLE_VIR_QUERY";
  public static final String CONSULT_CENCMB_TABLE_MES_QUERY =
	"CENCMB_TABLE_MES_QUERY";
	public static final String CONSULT_CENCMB_TABLE_PRD_QUERY =
	"CENCMB_TABLE_PRD_QUERY";
	 public static final String CONSULT_CENCMB_TABLE_REF_QUERY =
	"CENCMB_TABLE_REF_QUERY";
	/**
	 * Method keys start METHOD_ and hold the name minus that prefix, while their matching query
	 * keys start CONSULT_; the max-rate-date method and query are distinct keys that differ only
	 * in the GET and QUERY parts.
	 */
	public static final String METHOD_CENCMB_BUS_MAX_RATE_DATE = "CENCMB_BUS_MAX_RATE_DATE";
	public static final String METHOD_CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN =
	"CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN";
	public static final String CONSULT_CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY=
	"CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY";
	public static final String CONSULT_CENCMB_GET_MAX_RATE_DATE_QUERY=
	"CENCMB_GET_MAX_RATE_DATE_QUERY";
	public static final String METHOD_CENCMB_INIT_PERIOD_PAY_COMP_PTES_PEN_BILL =
	"CENCMB_INIT_PERIOD_PAY_COMP_PTES_PEN_BILL";
    /**
     * Declared after the method keys but keeps the same CENCMB_TABLE_..._QUERY form as the table
     * keys above.
     */
    public static final String CONSULT_CENCMB_TABLE_PR2_QUERY =
    "CENCMB_TABLE_PR2_QUERY";
	/**
	 * TIPO_CONTRATO_SERVICIOS_TRANSPORTE is a three-letter code while
	 * TIPO_CONTRATO_SERVICIOS_FLETE is a long lower-case key, so the two names, though paired,
	 * hold different kinds of value and one cannot be compared directly against a field that
	 * stores the other kind.
	 */
	public static final String TIPO_CONTRATO_SERVICIOS_TRANSPORTE= "TRA";
	public static final String TIPO_CONTRATO_SERVICIOS_FLETE= "CMB_service_type_flete";
	public static final String METHOD_CENCMB_INIT_RATIOS_UD_BY_ALMAC = "CENCMB_INIT_RATIOS_UD_BY_ALMAC";
	/**
	 * Entity codes; several share text with other groups (PRO, NOM, CON, EXP, LOT, VEN, PRE).
	 * ENTITY_CONSUME_AUT and ENTITY_PRO_RE begin with CON and PRO, so a prefix test is ambiguous:
	 * CON_AUT.startsWith(ENTITY_CONSUME) is true. Use equals when telling these entities apart.
	 */
	public static final String ENTITY_CONTRACT_FUEL = "CCO";
    public static final String ENTITY_CONTRACT_SERV = "CSE";
    public static final String ENTITY_REQUEST_FUEL = "PCO";
	public static final String ENTITY_PROGRAMMING_FUEL = "PRO";
	public static final String ENTITY_NOMINATION_FUEL = "NOM";
	public static final String ENTITY_SUPPLY_UNITS = "USU";
    public static final String ENTITY_DELIVERY_FUEL = "ENT";
    public static final String ENTITY_INVOICE = "FAC";
    public static final String ENTITY_INVOICE_MULTIC_PARENT = "FMP";
    public static final String ENTITY_PAYMENT_COMP = "CPA";
    public static final String ENTITY_PREINVOICE="PRE";
	public static final String ENTITY_FUEL_EXPED = "EXP";
	public static final String ENTITY_PACKAGES = "LOT";
	public static final String ENTITY_CONSUME = "CON";
	public static final String ENTITY_SALE= "VEN";
	public static final String ENTITY_CONSUME_AUT = "CON_AUT";
    public static final String ENTITY_DEVIATION = "DES";
    public static final String ENTITY_RATIOS = "RAT";
	public static final String ENTITY_CALCULO_CC = "CACC";
    public static final String ENTITY_SHIPMENT = "SHP";
	public static final String ENTITY_PRO_RE = "PRO_RE";
    /**
     * A descriptive lock name rather than a short code. Further down, COD_LOCK_ENTITY and
     * COD_LOCK_CALCULO_CC hold one identical string, so any comparison or map lookup keyed on
     * those two names treats them as the same entry.
     */
    public static final String COD_LOCK_ENTITY_PRO_RE = "CENCMB_Regularizacion_Existencias";
    public static final String ENTITY_REPORT_IE = "IMP_ESP";
    public static final String ENTITY_PROVISION = "PROV";
    public static final String TODOS_LOS_ALMACENES = "TOD";
	/**
	 * MAG_ENERGY is the int 3 and equals IDENTIFIER_STORE numerically; the string magnitude codes
	 * are MAGNITUDE_MASS, MAGNITUDE_VOLUME and MAGNITUDE_ENERGY, so an int and a string code for
	 * energy coexist and are never equal to each other.
	 */
	public static final int MAG_ENERGY = 3;
    public static final String TERM_EN_PCI = "PCI";
    public static final String TERM_EN_PCS = "PCS";
	/**
	 * IDENTIFIER_CENTRAL, IDENTIFIER_UNIT_SUPPLY, IDENTIFIER_STORE and IDENTIFIER_GROUP cover 1 to
	 * 4 without repeats but are declared out of numeric order: 2, 3, 1, 4. A switch over them
	 * should list cases by constant, not by assumed position.
	 */
	public static final int IDENTIFIER_UNIT_SUPPLY = 2;
	public static final int IDENTIFIER_STORE = 3;
	public static final int IDENTIFIER_CENTRAL = 1;
	public static final int IDENTIFIER_GROUP = 4;
    /**
     * CON here also names ENTITY_CONSUME, TYPE_ANALYSIS_CONTRASTE, CALCULATE_STOCK_CONVERSION and
     * several counted states, so a condition definition can only be recognised from the field it
     * came from.
     */
    public static final String CONDITION_DEFINITION_GENERAL = "GEN";
    public static final String CONDITION_DEFINITION_CONCEPT = "CON";
    public static final String MAGNITUDE_MASS = "MA";
	public static final String MAGNITUDE_VOLUME = "VO";
	public static final String MAGNITUDE_ENERGY = "EN";
	/**
	 * In the FP codes, ANU for cancelled equals PERIOD_YEARLY and the annulled states of prebills,
	 * commitments and bills; REC for receiving equals STATE_DELIVERY_REJECT; RES equals
	 * STATE_CONTRACT_RESCINDED; BOR repeats the draft code; and ENV equals the version-process and
	 * send codes declared later.
	 */
	public static final String FP_ACCEPTED = "ACE";
    public static final String FP_CANCELLED = "ANU";
    public static final String FP_APPROVED = "APR";
    public static final String FP_CLOSED = "CER";
    public static final String FP_SENT = "ENV";
    public static final String FP_PASS_PENDING = "PAP";
    public static final String FP_RECEPTING = "REC";
    public static final String FP_REJECTED = "REH";
    public static final String FP_RESCINDED = "RES";
    public static final String FP_DRAFT_CONTRACT_STATE = "BOR";
	public static final String FP_NEW = "NUE";
	public static final String FP_AUTHORIZE = "AUT";
	/**
	 * Supply-unit concepts, states and types. SU_TYPE_SA holds VE, not SA, and CC equals
	 * FUELS_CONTRACT_COMPRA. CMB_SU_CONCEPT_FREE and CMB_SU_CONCEPT_SERVICE further down are long
	 * key strings, not these two-letter codes, despite their similar names.
	 */
	public static final String SU_CONCEPT_FREE="LI"; 
    public static final String SU_CONCEPT_FUEL= "CC";
	public static final String SU_CONCEPT_SERVICE= "CS";
	public static final String SU_STATE_OPEN="ABI";
    public static final String SU_STATE_DRAFT="BOR";
	public static final String SU_STATE_CANCEL="CAN";
    public static final String SU_STATE_CLOSE="CER";
    public static final String SU_STATE_PHYSIC="CFI";
    public static final String SU_STATE_VALID="CUR";
	public static final String SU_TYPE_BUY = "CO";
    public static final String SU_TYPE_EA = "EA";
    public static final String SU_TYPE_SE = "SE";
	public static final String SU_TYPE_AL = "AL";
	public static final String SU_TYPE_SA = "VE";
    /**
     * SEND_PERIOD_* repeat the seven PERIOD_* values one for one and add NFI, so a send period can
     * be compared directly against a PERIOD_* value except NFI, which has no counterpart. ANU here
     * is also the annulled code of several state groups.
     */
    public static final String PERIOD_HOURLY="HOR";
	public static final String PERIOD_DAILY="DIA";
	public static final String PERIOD_WEEKLY="SEM";
	public static final String PERIOD_MONTHLY="MEN";
	public static final String PERIOD_QUARTELY="TRI";
	public static final String PERIOD_HALFYEARLY="SMT";
	public static final String PERIOD_YEARLY="ANU";
	public static final String SEND_PERIOD_NO_FIXED="NFI";
	public static final String SEND_PERIOD_HOURLY="HOR";
	public static final String SEND_PERIOD_DAILY="DIA";
	public static final String SEND_PERIOD_WEEKLY="SEM";
	public static final String SEND_PERIOD_MONTHLY="MEN";
	public static final String SEND_PERIOD_QUARTELY="TRI";
	public static final String SEND_PERIOD_HALFYEARLY="SMT";
	public static final String SEND_PERIOD_YEARLY="ANU";
	public static final String TMP_COND_CONCRET_INTERVALS="IC";
	public static final String TMP_COND_GENERIC_INTERVALS="IG";
	public static final String TMP_COND_UNIFORM="UN";
	/**
	 * The supply-unit sequence value drops the COD_ found in its constant name, unlike the
	 * delivery-frame sequence, whose value equals its name; search by value when tracing its use.
	 */
	public static final String SEQUENCE_COD_MARCO_CENCMB_MARCOS_ENTREGA=
	"SEQUENCE_COD_MARCO_CENCMB_MARCOS_ENTREGA";
	public static final String SEQUENCE_COD_SUPPLY_UNIT_CENCMB_UNIDAD_SUMIN=
	"SEQUENCE_SUPPLY_UNIT_CENCMB_UNIDAD_SUMIN";
	/**
	 * DELIVERY_FRAME and SUPPLY_UNIT are two-letter codes, distinct from the three-letter
	 * ENTITY_SUPPLY_UNITS code USU; the two kinds are not interchangeable.
	 */
	public static final String DELIVERY_FRAME="ME";
	public static final String SUPPLY_UNIT="US";
	/**
	 * ALM recurs as DEL_POINT_STORAGE, PRO as TYPE_SAMPLE_AVERAGE recurs across programming codes,
	 * and CON as TYPE_ANALYSIS_CONTRASTE recurs widely; AUT for automatic execution also matches
	 * FP_AUTHORIZE and STATE_DELIVERY_AUTHORIZE.
	 */
	public static final String PLACE_SAMPLING_ORIGIN="ORI";
	public static final String PLACE_SAMPLING_STORE="ALM";
	public static final String TYPE_SAMPLE_NORMAL="NOR";
	public static final String TYPE_SAMPLE_AVERAGE="PRO";
	public static final String TYPE_SAMPLE_INSPECTION="INS";
	public static final String TYPE_ANALYSIS_ORDINARY="ORD";
	public static final String TYPE_ANALYSIS_CONTRASTE="CON";
	public static final String EJEC_ANALYSIS_LABORATORY="LAB";
	public static final String EJEC_ANALYSIS_AUTOMATIC="AUT";
	/**
	 * PEN is the pending code in several groups: analyses, deliveries, prebills and commitments,
	 * and it is also TYPE_PREBILL_PENALTY, so penalty prebill types and pending prebill states
	 * hold the same text.
	 */
	public static final String STATE_ANALYSIS_PENDING="PEN";
	public static final String STATE_ANALYSIS_AUTHORIZED_LABORATORY="ALA";
	public static final String STATE_ANALYSIS_AUTHORIZED_INTERNAL="AIN";
	public static final String TYPE_QUALITY_INDEPENDENT="INM";
	public static final String TYPE_QUALITY_FRAME_DELIVERY="SME";
	public static final String TYPE_QUALITY_FREE_SAMPLE="SLM";
	/**
	 * Both values equal their constant names, unlike the three-letter codes around them.
	 */
	public static final String IDENTIFIER_SAMPLE_DELIVERY="IDENTIFIER_SAMPLE_DELIVERY";
	public static final String IDENTIFIER_ANALYSIS_DELIVERY="IDENTIFIER_ANALYSIS_DELIVERY";
	/**
	 * Delivery states; the lot states below reuse NOR, VIR, CON, REC and LEV with the same
	 * letters, so a single comparison serves both where the field is known. Deliveries also have
	 * PEN, NCL, TRA and AUT, which lots lack.
	 */
	public static final String STATE_DELIVERY_PENDING="PEN";
	public static final String STATE_DELIVERY_REJECT="REC";
	public static final String STATE_DELIVERY_LIFT="LEV";
	public static final String STATE_DELIVERY_VIRTUAL= "VIR";
	public static final String STATE_DELIVERY_CONVERT= "CON";
	public static final String STATE_DELIVERY_NCL= "NCL";
    public static final String STATE_DELIVERY_TRANSIT="TRA";
	public static final String STATE_DELIVERY_NORMAL="NOR";
	public static final String STATE_DELIVERY_AUTHORIZE= "AUT";
    /**
     * CAN is shared with PUNISHMENT_VALUE_QUANTITY and SU_STATE_CANCEL, and POR appears only here.
     */
    public static final String REAL_DELIVERY_QUANTITY= "CAN";
    public static final String REAL_DELIVERY_PERCENT= "POR";
	public static final String STATE_LOTE_NORMAL="NOR";
	public static final String STATE_LOTE_VIRTUAL= "VIR";
	public static final String STATE_LOTE_CONVERT= "CON";
	public static final String STATE_LOTE_REJECT="REC";
	public static final String STATE_LOTE_LIFT="LEV";
	/**
	 * Motive codes are three letters each and no two motives in this group share a value, so
	 * equals on any one of them identifies a single motive.
	 */
	public static final String MOTIVE_CONVERSION_LOTE_MANUAL= "CLO";
	public static final String MOTIVE_REJECT_LOTE_MANUAL= "RML";
	public static final String MOTIVE_NUM_MAX_DELIVERIES_REJECT= "NER";
	public static final String MOTIVE_LIFT_MANUAL_LOTE= "LLO";
	public static final String MOTIVE_LIFT_MANUAL_DELIVERY  = "LEP";
	public static final String MOTIVE_REJECT_MANUAL_DELIVERY  = "RME";
	public static final String MOTIVE_QUALITY_LOWER_LOTE="CIL";
	public static final String MOTIVE_QUALITY_LOWER_DELIVERY = "CIE";
    public static final String DELIVERY_TYPE_PUN = "PUN";
    public static final String DELIVERY_TYPE_LOT = "LOT";
	/**
	 * LOT, PER and PUN also serve as DELIVERY_TYPE_LOT, DEFIN_LOTE_PERIODIC and DELIVERY_TYPE_PUN.
	 */
	public static final String COD_CON_QUALITY_LOT= "LOT";
	public static final String COD_CON_QUALITY_PER= "PER";
	public static final String COD_CON_QUALITY_PUN= "PUN";
	/**
	 * Limit types are RS, PE and RE here and CNT and TOP below; RE also equals
	 * CMB_TIPO_OPER_REGUL_EXIST and TOP equals TYPE_PREBILL_TOP.
	 */
	public static final String COD_LIMIT_TYPE_RESOLVED = "RS";
	public static final String COD_LIMIT_TYPE_PUNISHMENT = "PE";
    public static final String COD_LIMIT_TYPE_REJECTED = "RE";
    /**
     * FAC equals ENTITY_INVOICE, so a quality type and an entity code share text.
     */
    public static final String COD_QUALITY_TYPE_FACT ="FAC";
    public static final String COD_QUALITY_TYPE_LOT ="CML";
	public static final String CALCULATE_STOCK_REJECT = "REJ";
	public static final String CALCULATE_STOCK_CONVERSION = "CON";
    public static final String COD_LIMIT_TYPE_QUANTITY ="CNT";
	public static final String COD_LIMIT_TYPE_TOP ="TOP";
    /**
     * STATE_CONTRACT_VALID and STATE_CONTRACT_INIT_VIG both hold VIG, and STATE_CONTRACT_COURSE
     * shares CUR with SU_STATE_VALID and GSU_STATE_CURSO. STATE_CONTRACT_PRESIGNED is a long
     * lower-case key rather than a three-letter code, so it never equals a state stored in the
     * three-letter form.
     */
    public static final String STATE_CONTRACT_VALID = "VIG";
    public static final String STATE_CONTRACT_COURSE = "CUR";
    public static final String STATE_CONTRACT_RESCINDED = "RES";
    public static final String STATE_CONTRACT_PRESIGNED ="CMB_fuel_contracts_state_pre_signed";
	public static final String STATE_CONTRACT_END_DELIVERY = "FEN";
	public static final String STATE_CONTRACT_FIRMED = "FIR";
    public static final String STATE_CONTRACT_INIT_VIG="VIG";
	/**
	 * ACU is also CMB_prebill_fact_app_acum, while EXC appears only here.
	 */
	public static final String COD_TOTAL_CALCULATE_EXCLUSIVE = "EXC";
    public static final String COD_TOTAL_CALCULATE_ACUMULATE = "ACU";
	public static final String DEFINITION_LOTE_WITHOUT_LOTES = "SLO";
	/**
	 * EC and IN equal CMB_fuel_contracts_store_type_in_plant and
	 * CMB_fuel_contracts_store_type_intermediate, so either name yields the same stored text.
	 */
	public static final String TYPE_STORAGE_CENTRAL = "EC";
	public static final String TYPE_STORAGE_ORIGIN = "EO";
	public static final String TYPE_STORAGE_INTERMEDIATE="IN";
	public static final String DEFIN_LOTE_DELIVERIES = "NEC";
	public static final String DEFIN_LOTE_PERIODIC = "PER";
	public static final String COD_TIPO_MOVIMIENTO_EXPEDITION = "EXP";
	public static final String COD_TIPO_MOVIMIENTO_DELIVERY = "ENT";
	public static final String CENCMB_JAVA_DEL_DELIVERY_AUTH = "CENCMB_JAVA_DEL_DELIVERY_AUTH";
	/**
	 * The two do not share a base: FIRST_LEVEL starts at 2 while FIRST_NODE starts at 1.
	 */
	public static final int FIRST_LEVEL = 2;
	public static final int FIRST_NODE = 1;
	/**
	 * PRE and CAN again coincide with other groups (ENTITY_PREINVOICE,
	 * FORECAST_FUELS_REQUEST_TYPE, REAL_DELIVERY_QUANTITY), and FI and VA repeat in
	 * COD_TIPO_PRECIO_* and the toll codes.
	 */
	public static final String PUNISHMENT_VALUE_PRICE = "PRE";
	public static final String PUNISHMENT_VALUE_QUANTITY = "CAN";
	public static final String COD_CARACT_PENALIZ_INCREASE = "APA";
	public static final String COD_CARACT_PENALIZ_DECREASE = "APD";
	public static final String COD_CARACT_PENALIZ_SUBSTITUTE = "SUS";
	public static final String COD_TIPO_PENALIZ_FIXED = "FI";
	public static final String COD_TIPO_PENALIZ_VBLE = "VA";
	/**
	 * Regularization types run 0 to 3 as longs. Zero is a real value here (delivery), so a long
	 * field left at its Java default of 0 reads as a delivery regularization, not as unset.
	 */
	public static final long N_TYPE_REGUL_DELIVERY= 0;
	public static final long N_TYPE_REGUL_SPENDS= 1;
	public static final long N_TYPE_REGUL_EXISTENCES= 2;
	public static final long N_TYPE_REGUL_AUTOMATIC= 3;
	/**
	 * COD_TIPO_CONSUME_MIXTURE_COM1 has four characters, so fixed-width handling built for the
	 * three-letter codes does not fit it.
	 */
	public static final String COD_TIPO_CONSUME_SIMPLE = "SIM";
	public static final String COD_TIPO_CONSUME_MIXTURE = "MEZ";
	public static final String COD_TIPO_CONSUME_MIXTURE_COM1 = "COM1";
	/**
	 * Each ratio code has its display text below in the same order: PRO with Provisional, FIR with
	 * Firme, CON with Contable. The texts are Spanish literals compiled in, not looked up from any
	 * bundle here.
	 */
	public static final String COD_TIPO_RATIO_PROVISIONAL = "PRO";
	public static final String COD_TIPO_RATIO_FIRM = "FIR";
	public static final String COD_TIPO_RATIO_CONTABLE = "CON";
	public static final String DES_TIPO_RATIO_PROVISIONAL = "Provisional";
	public static final String DES_TIPO_RATIO_FIRM = "Firme";
	public static final String DES_TIPO_RATIO_CONTABLE = "Contable";
	/**
	 * CEA and CCM also appear as QUALITY_CRITERIA_ELEM_ALMAC_QUALITY and
	 * QUALITY_CRITERIA_MONTH_BOUGTHS_QUALITY, and CEA again as CMB_CALIDAD_DEF_ALMAC; SLM and INM
	 * repeat the TYPE_QUALITY_* values above.
	 */
	public static final String TYPE_QUALITY_CONSUME_INDEPENDENT_SAMPLE= "INM";
	public static final String TYPE_QUALITY_CONSUME_SELECT_PREDICT= "SGC";
	public static final String TYPE_QUALITY_CONSUME_SELECT_FREE= "SLM";
  public static final String TYPE_QUALITY_CONSUME_QUALITY_ELEMENT= "CEA";
  public static final String TYPE_QUALITY_CONSUME_QUALITY_PURCHASE="CCM";
	public static final String TYPE_QUALITY_CONSUME_QUALITY_CALCULATE="CMC";
  public static final String QUALITY_CRITERIA_SAMPLES_MANAGEMENT="GMU";
  public static final String QUALITY_CRITERIA_ELEM_ALMAC_QUALITY= "CEA";
  public static final String QUALITY_CRITERIA_MONTH_BOUGTHS_QUALITY= "CCM";
  /**
   * CEL and CAS appear only here.
   */
  public static final String RATIO_QUALITY_CRITERIA_STORAGE_ELEMENT="CEL";
  public static final String RATIO_QUALITY_CRITERIA_ASSOCIATED="CAS";
  /**
   * The consumes identifiers follow the same draft and non-draft pattern as the contract
   * identifiers above; CONS_SEQUENCE_REGUL_CALIBRATION abbreviates its value to CONS_SEQ_.
   */
  public static final String IDENTIFIER_DRAFT_CONSUMES_CODE="DRAFT_CONSUMES_CODE";
  public static final String IDENTIFIER_NOT_DRAFT_CONSUMES_CODE="NOT_DRAFT_CONSUMES_CODE";
  public static final String CONS_SEQUENCE_REGUL_CALIBRATION = "CONS_SEQ_REGUL_CALIBRATION";
	/**
	 * FEC and PED appear only here.
	 */
	public static final String TYPE_GEN_PREBILL_BY_DATE = "FEC";
	public static final String TYPE_GEN_PREBILL_BY_ORDER = "PED";
	/**
	 * CAL is shared with STATE_PRELOADS_GENERATED, STATE_SEGRE_CAL and STATE_PROVISION_CAL, and
	 * ANU with the other annulled states; CCN is one code, so a test for CAL or CON alone does not
	 * match it.
	 */
	public static final String STATE_PREBILL_PENDING = "PEN";
	public static final String STATE_PREBILL_GENERATED = "CAL";
	public static final String STATE_PREBILL_ANNULLED = "ANU";
	public static final String STATE_PREBILL_COUNTED = "CON";
	public static final String STATE_PREBILL_GEN_COUNT ="CCN";
	public static final String STATE_PRELOADS_GENERATED = "CAL";
	public static final String STATE_PRELOADS_ANNULLED = "ANU";
	/**
	 * Prebill types SER, COM, DES, PEN, LIB and TOP. COM, DES and PEN are repeated by
	 * TYPE_COMMITMENT_FUEL, TYPE_COMMITMENT_DESBALANCE and TYPE_COMMITMENT_PENALTY, so a prebill
	 * type can be carried to a commitment type unchanged.
	 */
	public static final String TYPE_PREBILL_SERVICE = "SER";
	public static final String TYPE_PREBILL_FUEL = "COM";
	public static final String TYPE_PREBILL_DESBALANCE = "DES";
	public static final String TYPE_PREBILL_PENALTY = "PEN";
	public static final String TYPE_PREBILL_FREE = "LIB";
	public static final String TYPE_PREBILL_TOP = "TOP";
	/**
	 * RES equals STATE_CONTRACT_RESCINDED and FP_RESCINDED, while RFA, PAS and RDA appear only
	 * here.
	 */
	public static final String TYPE_DEVIATION_REGUL_ESTIMATED = "RES";
	public static final String TYPE_DEVIATION_REGUL_BILL = "RFA";
	public static final String TYPE_DEVIATION_BY_ASSOCIATION = "PAS";
	public static final String TYPE_DEVIATION_BY_RDA = "RDA";
	/**
	 * ACN and CCN are single codes: a test against AUT or CON alone does not match
	 * STATE_COMMITMENT_AUTH_COUNT or STATE_PREBILL_GEN_COUNT.
	 */
	public static final String STATE_COMMITMENT_GENERATED = "GEN";
	public static final String STATE_COMMITMENT_ANNULLED = "ANU";
	public static final String STATE_COMMITMENT_VISA = "VIS";
	public static final String STATE_COMMITMENT_DENIED = "DEN";
	public static final String STATE_COMMITMENT_AUTHORIZED = "AUT";
	public static final String STATE_COMMITMENT_COUNTED = "CON";
	public static final String STATE_COMMITMENT_PENDING = "PEN";
	public static final String STATE_COMMITMENT_AUTH_COUNT = "ACN";
	/**
	 * NUE equals FP_NEW and VIS equals STATE_COMMITMENT_VISA; RGU and ASO appear only in this
	 * group.
	 */
	public static final String STATE_BILL_NEW = "NUE";
    public static final String STATE_BILL_REGISTRATED = "REG";
    public static final String STATE_BILL_ASOCIATED = "ASO";
    public static final String STATE_BILL_VISA = "VIS";
    public static final String STATE_BILL_COUNTED = "CON";
    public static final String STATE_BILL_ANNULLED = "ANU";
    public static final String STATE_BILL_REGUL = "RGU";
	/**
	 * A new multi-concept bill starts in BOR, the draft code shared with contracts, while a new
	 * single bill uses NUE.
	 */
	public static final String STATE_MULTICONCEPT_BILL_NEW = "BOR";
	/**
	 * Both values are long keys equal or close to their names, not short codes.
	 */
	public static final String CMB_ENTITY_INVOICE_MULTIC_PARENT = "CMB_historics_entity_invoice_multic_parent";
	public static final String CMB_EST_FM_ANULADA = "CMB_EST_FM_ANULADA";
	public static final String MEJ_RQ_V2008_18_ANNULMENT_SIE_BILLS = "MEJ_RQ_V2008_18_ANNULMENT_SIE_BILLS";
	/**
	 * A one-character flag compared case-sensitively, so lower-case s does not match.
	 */
	public static final String IS_PENALTY_BY_SUBSTITUTION = "S";
	/**
	 * Version identifiers end in _VERSION_CODE and differ only in their middle part.
	 */
	public static final String IDENTIFIER_N_COMPR_VERSION="N_COMPR_VERSION_CODE";
	public static final String IDENTIFIER_N_PREFAC_VERSION="N_PREFAC_VERSION_CODE";
	public static final String IDENTIFIER_N_FACT_VERSION="N_FACT_VERSION_CODE";
	public static final String IDENTIFIER_N_FACT_MULTICONC_VERSION="N_FACT_MULTICONC_VERSION_CODE";
	public static final String IDENTIFIER_N_FACT_HIJA_VERSION="N_FACT_HIJA_VERSION_CODE";
	/**
	 * DAS, DPF and DFA are distinct from the deviation types RES, RFA, PAS and RDA above, so bill
	 * deviation codes and deviation types cannot be swapped.
	 */
	public static final String CODE_DEVIATION_BILL_ASOCIATED="DAS";
	public static final String CODE_DEVIATION_BILL_REGUL_ESTIMATED="DPF";
	public static final String CODE_DEVIATION_BILL_REGUL_BILL="DFA";
	public static final String IDENTIFIER_GENERATIONS_DEVIATION_CODE="DEVIATION_CODE";
	/**
	 * FA equals CMB_multi_bill_type_bill and CP equals PREFIX_IDENTIFIER_CONTRACT_COMMITMENT,
	 * while PR equals PREFIX_IDENTIFIER_PROVISION.
	 */
	public static final String TYPE_BILLING_PREBILL = "FA";
	public static final String TYPE_BILLING_COMPR = "CP";
	public static final String TYPE_BILLING_PRECARGO = "PR";
	/**
	 * Each longer prefix extends the base one: PFDE and PFPP begin with PF, CPDE and CPPP begin
	 * with CP. A code such as PFDE0001 therefore passes
	 * startsWith(PREFIX_IDENTIFIER_CONTRACT_PREBILL) too, so tests must check the four-letter
	 * prefixes before the two-letter ones.
	 */
	public static final String IDENTIFIER_CONTRACT_PREBILL = "CONTRACT_PREBILL_CODE";
	public static final String IDENTIFIER_UNBALANCE_CONTRACT_PREBILL = "UNBALANCE_PREBILL_CODE";
	public static final String IDENTIFIER_PENALTY_CONTRACT_PREBILL = "PENALTY_PREBILL_CODE";
	public static final String PREFIX_IDENTIFIER_CONTRACT_PREBILL = "PF";
	public static final String PREFIX_IDENTIFIER_UNBALANCE_CONTRACT_PREBILL = "PFDE";
	public static final String PREFIX_IDENTIFIER_PENALTY_CONTRACT_PREBILL = "PFPP";
	public static final String IDENTIFIER_CONTRACT_COMMITMENT = "CONTRACT_COMMITMENT_CODE";
	public static final String IDENTIFIER_UNBALANCE_CONTRACT_COMMITMENT = "UNBALANCE_COMMITMENT_CODE";
	public static final String IDENTIFIER_PENALTY_CONTRACT_COMMITMENT = "PENALTY_COMMITMENT_CODE";
	public static final String PREFIX_IDENTIFIER_CONTRACT_COMMITMENT = "CP";
	public static final String PREFIX_IDENTIFIER_UNBALANCE_CONTRACT_COMMITMENT = "CPDE";
	public static final String PREFIX_IDENTIFIER_PENALTY_CONTRACT_COMMITMENT = "CPPP";
	/**
	 * CEI and CRE appear only here.
	 */
	public static final String PAYMENT_ESTIMATED_INDICATOR = "CEI";
	public static final String PAYMENT_REAL_INDICATOR = "CRE";
	/**
	 * The only constant here whose name begins with an underscore; its value omits that
	 * underscore.
	 */
	public static final String _CMB_COD_ESTADO_CONTAB_MONTHLY_COST = "CMB_COD_ESTADO_CONTAB_MONTHLY_COST";
	public static final String IDENTIFIER_REG_PRIZE_COMPR_BILL = "REG_PRIZE_COMPR_BILL_CODE";
	/**
	 * Same three values as the matching TYPE_PREBILL_* constants.
	 */
	public static final String TYPE_COMMITMENT_FUEL = "COM";
	public static final String TYPE_COMMITMENT_DESBALANCE = "DES";
	public static final String TYPE_COMMITMENT_PENALTY = "PEN";
	/**
	 * PMP, PLI, PCM and PME are distinct; PRI appears only as the primary quality test.
	 */
	public static final String QUALITY_TEST_PRIMARY = "PRI";
	public static final String PONDERATED_PRICE_AVERAGE = "PMP";
	public static final String FREE_PRICE = "PLI";
	public static final String BUYING_PRICE = "PCM";
	public static final String AVERAGE_PRICE= "PME";
	/**
	 * A five-letter word rather than a three-letter code.
	 */
	public static final String DELIVERY_REFERENCE_LOSS = "MERMA";
	public static final String METHOD_CENCMB_BUS_RATIOS_MANDATORY_PARAMS_BY_UDSUMIN =
	"CENCMB_BUS_RATIOS_MANDATORY_PARAMS_BY_UDSUMIN";
	/**
	 * Supply-unit motives use four letters, unlike the three-letter delivery and lot motives
	 * above, and RECC applies to fuel contracts.
	 */
	public static final String MOTIVE_SUPPLY_UNIT_CANCEL = "CAUS";
	public static final String MOTIVE_SUPPLY_UNIT_PHYSIC = "CFUS";
	public static final String MOTIVE_SUPPLY_UNIT_CLOSE = "CIUS";
	public static final String MOTIVE_FUEL_CONTRACT_CANCEL = "RECC";
	/**
	 * Single-letter codes C, E and X; comparing them with equals keeps them apart from longer
	 * codes that start with the same letter.
	 */
	public static final String QUALITY_RATIOS_BY_CONSUME = "C";
	public static final String QUALITY_RATIOS_BY_EXISTENCE = "E";
	public static final String QUALITY_RATIOS_BY_EXPEDITIONS = "X";
	/**
	 * Numeric codes kept as strings, so they must be compared with equals, not parsed or compared
	 * as numbers. CMB_COD_TYPE_TANK_TYPE holds 206 here while CMB_cod_type_tank_type further down
	 * holds 104, so names that differ only in letter case hold different codes.
	 */
	public static final String CMB_CENTRAL_ELEMENT_TYPE = "200";
	public static final String CMB_GROUP_ELEMENT_TYPE = "201";
	public static final String CMB_COD_TYPE_PARK_TYPE = "205";
	public static final String CMB_COD_TYPE_STACK_TYPE = "204";
	public static final String CMB_COD_TYPE_TANK_TYPE = "206";
	/**
	 * BDI characteristic codes are numeric strings too, and several repeat further down:
	 * BDI_GROUP_CHAR_PERIOD_CONSUME and CMB_periodic_consume both hold 1010, the store and element
	 * codes 102 to 107 equal the CMB_cod_type_* and CMB_fuel_*_element_type values, and 140 to 142
	 * equal the *_PILA values.
	 */
	public static final String BDI_CENTRAL_CHAR_PARTICIPATION = "135";
	public static final String BDI_CENTRAL_ACTIVA = "11561";
	public static final String BDI_GROUP_ACTIVO = "11573";
	public static final String BDI_GROUP_CHAR_PERIOD_CONSUME = "1010";
	public static final String BDI_GROUP_CHAR_MIN_THECNICAL = "114";
	public static final String BDI_GROUP_CHAR_TECHNOLOGY = "109";
	public static final String BDI_GROUP_CHAR_POT_MAX_NETA = "110";
	/**
	 * Despite the BDI_ prefix, these values are CMB_ keys rather than numeric codes, so they are
	 * not interchangeable with the numeric BDI codes above.
	 */
	public static final String BDI_GROUP_CHAR_A1 = "CMB_GROUP_CHAR_A1";
	public static final String BDI_GROUP_CHAR_B1 = "CMB_GROUP_CHAR_B1";
	public static final String BDI_GROUP_CHAR_C1 = "CMB_GROUP_CHAR_C1";
	public static final String BDI_GROUP_CHAR_D1 = "CMB_GROUP_CHAR_D1";
	public static final String BDI_GROUP_CHAR_E1 = "CMB_GROUP_CHAR_E1";
	public static final String BDI_GROUP_CHAR_A2 = "CMB_GROUP_CHAR_A2";
	public static final String BDI_GROUP_CHAR_B2 = "CMB_GROUP_CHAR_B2";
	public static final String BDI_GROUP_CHAR_C2 = "CMB_GROUP_CHAR_C2";
	public static final String BDI_GROUP_CHAR_D2 = "CMB_GROUP_CHAR_D2";
	public static final String BDI_GROUP_CHAR_E2 = "CMB_GROUP_CHAR_E2";
	public static final String BDI_GROUP_CHAR_PF = "CMB_GROUP_CHAR_PF";
	public static final String BDI_GROUP_CHAR_S = "CMB_GROUP_CHAR_S";
	public static final String BDI_GROUP_CHAR_POT_MAX_BANDA = "CMB_GROUP_CHAR_POT_MAX_BANDA";
	public static final String BDI_GROUP_FORMULA_COST = "CMB_GROUP_FORMULA_COST";
	public static final String BDI_GROUP_FORMULA_COST_COD = "CMB_GROUP_GROUP_FORMULA_COST_COD";
    public static final String BDI_GROUP_CODE_OPERATOR = "113";
    public static final String BDI_GROUP_FECHA_BAJA_ADMINIS = "523";
	public static final String BDI_STORE_CHAR_TYPE_STORE = "102";
	public static final String BDI_ELEMENT_CHAR_TYPE_TANK = "104";
	public static final String BDI_ELEMENT_CHAR_TYPE_STACK = "103";
	public static final String BDI_ELEMENT_CHAR_TYPE_FUEL = "105";
	public static final String BDI_ELEMENT_CHAR_SUBTYPE_FUEL = "106";
	public static final String BDI_ELEMENT_CHAR_FUEL = "107";
    public static final String BDI_ELEMENT_CHAR_TYPE_FUEL_TANQUE = "140";
	public static final String BDI_ELEMENT_CHAR_SUBTYPE_FUEL_TANQUE = "141";
	public static final String BDI_ELEMENT_CHAR_FUEL_TANQUE = "142";
	public static final String FORMULATION_REF_INIT = "(ini_ref)";
	public static final String FORMULATION_REF_END = "(fin_ref)";
	public static final String FORMULATION_PRIMA_INIT = "(ini_prima)";
	public static final String FORMULATION_PRIMA_END = "(fin_prima)";
	/**
	 * A single colon, kept separate from the parameter names that follow, none of which contains
	 * one.
	 */
	public static final String PARAM_FORMULATE_IDENTIFIER =":";
    /**
     * PARAM_FORMULATE_INITIAL_DATE and PARAM_FORMULATE_FEC_INI hold the same fec_ini, as do
     * PARAM_FORMULATE_FINAL_DATE and PARAM_FORMULATE_FEC_FIN with fec_fin, so either name yields
     * one parameter; the _FAC variants add a suffix and are separate parameters.
     */
    public static final String PARAM_FORMULATE_INITIAL_DATE = "fec_ini";
	public static final String PARAM_FORMULATE_FINAL_DATE = "fec_fin";
	public static final String PARAM_FORMULATE_INITIAL_DATE_FAC = "fec_ini_fac";
	public static final String PARAM_FORMULATE_FINAL_DATE_FAC = "fec_fin_fac";
	public static final String PARAM_FORMULATE_DELIVERY = "n_entregas";
	public static final String PARAM_FORMULATE_SUPPLY_UNIT = "n_unidad_sumin";
	public static final String PARAM_FORMULATE_VALOR_MIN= "val_min";
	public static final String PARAM_FORMULATE_VALOR_MAX= "val_max";
	public static final String PARAM_FORMULATE_FRAME_DELIVERY = "n_marcos_entrega";
	public static final String PARAM_FORMULATE_FIND_PREV = "buscar_anterior";
/**
 * Parametro de búsqueda que indica el número de contratos de carbón que se deben
 * enviar cuando se llame a la función de SQL formulación
 */
	public static final String PARAM_FORMULATE_N_CONTRATOS_COMB = "CMB_formulation_param_n_contratos_comb";
	public static final String PARAM_FORMULATE_NOMINATION_STATE = "nom_state";
	public static final String PARAM_FORMULATE_VALUE_PARAM = "valor_parametro";
	public static final String PARAM_FORMULATE_FECHA_MEDICION = "fecha_medicion";
    /**
     * Consecutive ints from 4 to 10 with no gaps or repeats, one for each mode; a new mode needs a
     * value outside this run to stay distinct.
     */
    public static final int PARAM_FORMULATE_MOD_PRICE_SERV = 4;
    public static final int PARAM_FORMULATE_MOD_PRICE_FUEL = 5;
    public static final int PARAM_FORMULATE_MOD_DESB = 6;
    public static final int PARAM_FORMULATE_MOD_PEN_QUANTITY = 7;
    public static final int PARAM_FORMULATE_MOD_PEN_PUNTUAL = 8;
    public static final int PARAM_FORMULATE_MOD_PEN_LOT = 9;
    public static final int PARAM_FORMULATE_MOD_PEN_PERIOD = 10;
	/**
	 * MON also equals INVOICING_TOTAL_FIXED and CMB_invoicingTotalFixed, so the system coin code
	 * and the fixed-total invoicing code share text.
	 */
	public static final String COD_COIN_SISTEM = "MON";
	public static final String PORCEN_IVA_SYSTEM = "PIV";
	/**
	 * These use A, B and M, not the N, D and M of NEW, DELETE and MODIFY above.
	 */
	public static final String NEW_DELIVERY="A";
    public static final String DELETE_DELIVERY="B";
	public static final String MODIFY_DELIVERY="M";
	/**
	 * Report codes are strings, so their text order is not numeric:
	 * REPORT_PURSUIT_ANNUAL_EXISTENCES_CC with 15 sorts after 1 and before 2 when compared as
	 * strings.
	 */
	public static final String REPORT_PURSUIT_ANNUAL_EXISTENCES="1";
	public static final String REPORT_PURSUIT_ANNUAL_EXISTENCES_CC="15";
	public static final String REPORT_PURSUIT_ACCUM_EXISTENCES="2";
	public static final String REPORT_STATE_EXISTENCES="3";
	public static final String REPORT_PURSUIT_CONSUMES="4";
	public static final String REPORT_PAYMENT_AGREEMENT="5";
	/**
	 * MEN equals PERIOD_MONTHLY and ALM equals PLACE_SAMPLING_STORE, while CON again coincides
	 * with many other codes.
	 */
	public static final String DEL_EQUIPMENT_BPD = "BPD";
	public static final String DEL_EQUIPMENT_BPS = "BPS";
	public static final String DEL_POINT_STORAGE = "ALM";
	public static final String DEL_ACCOUNT_SUMIN = "MSU";
	public static final String DEL_ACCOUNT_DELIVERY = "MEN";
	public static final String DEL_ACCOUNT_SUM_DEL = "MSE";
	public static final String DEL_ACCOUNT_COND = "CON";
	/**
	 * VA here also equals COD_TIPO_PENALIZ_VBLE, COD_TIPO_PRECIO_VBLE and tipoOpePeajeVA.
	 */
	public static final String SC_TYPE_RANK_VALUE_ABSOLUTE = "VA";
	public static final String SC_TYPE_RANK_VALUE_PERCENTAGE = "VP";
	public static final String HUMIDITY_FACTOR_CODE = "FCH";
	public static final String HUMIDITY_FACTOR_APPLY = "TMS";
	/**
	 * A long constant in the middle of string codes, so arithmetic with int values widens to long.
	 */
	public static final long REPORT_EXISTENCES_LAST_MONTH_FINAL_EXIST=100;

  /**
   * Dotted names rather than file system paths; the two BDI launch entries use an ocen.bdi prefix
   * while the others use ocen.combustible.
   */
  public static final String PATH_BDI_INTERFACE_FILES_LAUNCH_PROPERTIES =
      "ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper";
 public static final String PATH_BDI_INTERFACE_OUTPUT_FILES_LAUNCH_PROPERTIES =
     "ocen.bdi.interfaces.CenBdiInterfaceOutputFilesLaunchHelper";
  public static final String PATH_BDI_INTERFACE_PROPERTIES =
      "ocen.combustible.bdiInterface";
  public static final String PATH_BATCH_PROCESS_LIST =
    "ocen.combustible.batchProcessList";
  /**
   * Plain property keys. getProperty returns null for any key the properties lack, so each of
   * these must be present in the file it is read from or the caller receives null.
   */
  public static final String BDI_INTERFACE_FILES_LAUNCH_PATH = "path";
  public static final String BATCH_PROP_DESCRIPTION = "description";
  public static final String BATCH_PROP_CLASS_NAME = "className";
  public static final String BATCH_PROP_LOGIN_NAME = "loginName";
  public static final String BATCH_PROP_LANGUAGE_CODE = "languageCode";
  public static final String BATCH_PROP_COUNTRY_CODE = "countryCode";
  public static final String BATCH_PROP_COMPANY_CODE = "companyCode";
  public static final String BATCH_PROP_DBPROFILE = "dbProfile";
  public static final String BATCH_PROP_VISIBLE = "visible";
  public static final String BATCH_PROP_COMMAND_LINE = "commandLine";
  public static final String BATCH_PROP_BACK_DAYS_DELETE = "backDaysToDelete";
  public static final String BATCH_PROP_RANGE_DELETE = "rangeToDelete";

  /**
   * The text 000 with leading zeros kept, which a numeric type would lose.
   */
  public static final String REFERENCIA_000 = "000";

  /**
   * Length limits are longs, so comparing one with String.length(), an int, widens the int without
   * a cast.
   */
  public static final long MAX_LENGTH_LINE = 151;
  public static final long MAX_CHARACTERES = 1216;
  /**
   * PATH_BASCULAS is a dotted path like the others above, while PATH_INTERFASE_PIWEBPORTAL and
   * PROP_PATH_FILELOG are bare key names.
   */
  public static final String PATH_BASCULAS = "ocen.combustible.basculas";
  public static final long MAX_CHARACTERES_FFCC = 904;
  public static final String PATH_INTERFASE_PIWEBPORTAL = "pathinterfase";
  public static final String PROP_PATH_FILELOG   =  "pathFileLog";

  public static final String PROP_COMPANY_BASCULAS = "company";
  public static final String PROP_USER_BASCULAS = "user";

  /**
   * Fuel types run 1 to 3 and subtypes 1 to 5, then the CV subtypes at 9 and 8 in reverse order:
   * SUBTYPE_FUEL_IMPORTACION_CV is 8 and SUBTYPE_FUEL_AUTOCTONO_CV is 9, and 6 and 7 are not used
   * by any constant here.
   */
  public static final long TYPE_FUEL_CARBON     = 1;
  public static final long TYPE_FUEL_HIDROCARBUROS     = 2;
  public static final long TYPE_FUEL_NUCLEAR     = 3;
  public static final long SUBTYPE_FUEL_AUTOCTONO   = 1;
  public static final long SUBTYPE_FUEL_IMPORTACION     = 2;
  public static final long SUBTYPE_FUEL_PETROLEO     = 3;
  public static final long SUBTYPE_FUEL_GASOLEO     = 4;
  public static final long SUBTYPE_FUEL_FUELOLEO     = 5;
  public static final long SUBTYPE_FUEL_AUTOCTONO_CV     = 9;
  public static final long SUBTYPE_FUEL_IMPORTACION_CV     = 8;

  /**
   * Grouping codes AG1 to AG8, one per fuel grouping, none repeated.
   */
  public static final String AGRUPACION_CARBON_AUTOCTONO = "AG1";
  public static final String AGRUPACION_CARBON_IMPORTADO = "AG2";
  public static final String AGRUPACION_LIGNITO = "AG3";
  public static final String AGRUPACION_COQUE_PETROLEO = "AG4";
  public static final String AGRUPACION_FUELOLEO = "AG5";
  public static final String AGRUPACION_GASOLEO = "AG6";
  public static final String AGRUPACION_NUCLEAR = "AG7";
  public static final String AGRUPACION_GAS_NATURAL = "AG8";

  /**
   * Unit labels compared case-sensitively; CMB_MWh and CMB_KWh further down are keys, not these
   * labels.
   */
  public static final String TERMIAS = "TERMIA";
  public static final String MWh = "MWh";

  public static final String CENCMB_EXIST_PAY="CENCMB_EXIST_PAY";

  /**
   * EXT_EMPTY_FILE includes its leading dot, so appending it to a base name data gives data.ok
   * without adding a separator.
   */
  public static final String COD_TIPO_DATO_IP = "IP";
  public static final String EXT_EMPTY_FILE = ".ok";
  public static final String PROP_PATH_FILE_OFFICE_CONTROL = "pathFileOutput";
  public static final String PROP_PATH_FILE_OFFICE_CONTROL_EMPTY = "pathFileOutputEmpty";
  public static final String DATE_LIMIT = "2003-01-01";

  public static final String COD_FUNC_CENTRAL_TS = "TS";
  public static final String CONVERSION_TERMIAS_PCS_PCI = "CMB_TERMIAS_PCS_PCI";
  public static final String CONVERSION_MWH_TERMIAS = "CMB_MWH_TERMIAS";
  public static final String MAGNITUDE_WHITOUT_UNIT = "SU";

  /**
   * INIT_CODE_CONSUME_AUT ends with a slash. CODE_ANALYSIS_AUT extends CODE_SAMPLE_AUT by -001, so
   * the analysis code begins with the sample code.
   */
  public static final String INIT_CODE_CONSUME_AUT = "A/";
  public static final String CODE_SAMPLE_AUT = "A-001";
  public static final String CODE_ANALYSIS_AUT = "A-001-001";
  public static final String INVOICING_TOTAL_FIXED = "MON";
  /**
   * Strategy codes are the strings 1, 2 and 3, not ints; Integer.parseInt is needed before any
   * numeric comparison.
   */
  public static final String CMB_strategy_code_bathtub  = "1";
  public static final String CMB_strategy_code_min  = "2";
  public static final String CMB_strategy_code_max  = "3";

  /**
   * Tipo de Periodicidad.
   */
  public static final String CMB_periodicityHourlyBDM = "CMB_periodicityHourlyBDM";
  /**
   * Holds the same value as CMB_PERIODICITY_DAILY declared further down, so the two names are
   * interchangeable.
   */
  public static final String CMB_periodicity_daily = "CMB_periodicity_daily";

  //
  // Conceptos para el cálculo de los ratios de programación de una central
  //
	public static final String CMB_sim_concept_value_merma = "CMB_sim_concept_value_merma";
	/**
	 * Simulation concept keys whose values repeat their names; CMB_sim_concept_value_merma_regas
	 * and CMB_sim_concept_merma_regas below are distinct keys that differ only in the word value.
	 */
	public static final String CMB_sim_concept_tfregas = "CMB_sim_concept_tfregas";
	public static final String CMB_sim_concept_tvregas = "CMB_sim_concept_tvregas";
	public static final String CMB_sim_concept_tfconduccion =
		"CMB_sim_concept_tfconduccion";
	public static final String CMB_sim_concept_tvconduccion =
		"CMB_sim_concept_tvconduccion";
	public static final String CMB_sim_concept_trcapacidad =
		"CMB_sim_concept_trcapacidad";

	public static final String CMB_sim_concept_value_merma_regas =
		"CMB_sim_concept_value_merma_regas";
    public static final String CMB_sim_concept_merma_regas =
	"CMB_sim_concept_merma_regas";
	public static final String CMB_sim_concept_merma_trans =
	"CMB_sim_concept_merma_trans";
    public static final String CMB_sim_concept_merma_conduccion =
	"CMB_sim_concept_merma_conduccion";
	public static final String CMB_sim_concept_merma_almacen =
	"CMB_sim_concept_merma_almacen";
  /**
   * Report keys whose values equal their names; a misspelled value would not match the stored key.
   */
  public static final String CMB_ajuste_cobertura = "CMB_ajuste_cobertura";
	public static final String CMB_nom_report_date_format_values =
	"CMB_nom_report_date_format_values";
  public static final String CMB_report_ERM_lines_date_format =
	"CMB_report_ERM_lines_date_format";
	/**
	* Tipo de formato de columna de totales en Reporte de programación.
	*/
	public static final String CMB_nom_report_format_total =
	"CMB_nom_report_format_total";

	/**
	* Tamaño de bloque para exportación de archivo compatible ERM.
	*/
	public static final int SIZE_OUTPUT_STREAM = 1000000;
	
  public static final String CMB_tittle_erm_lines =
	"CMB_tittle_erm_lines";
  public static final String CMB_nom_report_smtp_server =
  "CMB_nom_report_smtp_server";
  public static final String CMB_nom_report_dir_from =
  "CMB_nom_report_dir_from";
  public static final String CMB_type_area_cc =
	"CMB_type_area_cc";
  public static final String CMB_group_element_type =
		"CMB_group_element_type";
  public static final String CMB_group_technology=
    	"CMB_group_technology";
	public static final String CMB_ID_TAB_REPORT =
	"CMB_ID_TAB_FOR_UNLOAD_REPORT";
	public static final String CMB_Subtype_GN="CMB_Subtype_GN";
	public static final String CMB_COD_REPORT = "CMB_COD_FOR_UNLOAD_REPORT";
	public static final String CMB_COD_PARAM_PCS = "CMB_COD_PARAM_PCS";
	public static final String CMB_COD_PARAM_PCI = "CMB_COD_PARAM_PCI";
	public static final String CMB_cdg_min = "CMB_cdg_min";
	public static final String COD_TIPO_PARAM_PCI_PCS ="CMB_COD_TIPO_PARAM_PCI_PCS";
	public static final String CMB_KWh = "CMB_KWh";
	public static final String CMB_MWh = "CMB_MWh";
	public static final String CMB_TYPE_GASEOUS = "CMB_tipo_combus_gaseoso";
	public static final String COD_LIMITS_REPORT = "CMB_COD_LIMITS_REPORT";
	public static final String COD_MAX_REPORT_LIMITS = "CMB_COD_MAX_REPORT_LIMITS";
	public static final String VALUE_MAX_REPORT_LIMITS = "CMB_VALUE_MAX_REPORT_LIMITS";
	public static final String COD_STEAM_REPORT_LIMITS = "CMB_COD_STEAM_REPORT_LIMITS";
	public static final String VALUE_STEAM_REPORT_LIMITS = "CMB_VALUE_STEAM_REPORT_LIMITS";
	public static final String VALUE_TECHNICIAN_REPORT_LIMITS =
	"CMB_VALUE_TECHNICIAN_REPORT_LIMITS";

/** Descripcion: Nombre del directorio donde se dejaran los ficheros .
 */
public final static String FTP_COD_INTERFASE_CGE = "CMB_ftp_cod_interfase_cge";
/**
 * Interface and file codes mix long CMB_ keys with bare upper-case codes; a caller must know which
 * kind each name holds before comparing it.
 */
public final static String FTP_COD_FILE_CGE_LIMITS = "CMB_ftp_cod_file_cge_limits";
public final static String FTP_COD_FILE_CGE_CONS = "CMB_ftp_cod_file_cge_cons";
public final static String FTP_COD_FILE_CGE_EFFIC = "CMB_ftp_cod_file_cge_effic";
public final static String FTP_COD_FILE_CGE_COSTS = "CMB_ftp_cod_file_cge_costs";
/**
 * These bare codes are plain upper-case words, not prefixed keys.
 */
public final static String FTP_COD_FILE_GOME="GOME";
public final static String KWH_PCS_2_TERMIAS_PCI="CMB_Kwh_Pcs_a_Termias_Pci";
public final static String FTP_COD_FILE_SIMMER="SIMMER";
public final static String FTP_COD_FILE_SAIM="SAIM";
public final static String MEJ_CMB_INTERFAZ_SAIM="MEJ_CMB_INTERFAZ_SAIM";
public final static String FTP_COD_FILE_OMEGA_PRO ="OMEGA_PRO";
public final static String FTP_COD_FILE_OMEGA_NOM ="OMEGA_NOM";
public final static String FTP_COD_FILE_OMEGA_ERM ="OMEGA_ERM";
public final static String FTP_COD_FILE_OMEGA_BAT ="OMEGA_BAT";
public final static String CONSULT_OMEGA_METHOD = "CENCMB_BUS_OMEGA";
public final static String CENCMB_MET_MEASUREMENTS_SIMMER =
	"CENCMB_MET_MEASUREMENTS_SIMMER";
	public final static String FTP_COD_FILE_SIMMER_MEA ="SIMMER_MEA";
public final static String MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER =
	"MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER";
/**
 * The value of OMEGA_INTERVAL_BATCH contains INIT_ although its name does not; search by value
 * when tracing its use.
 */
public final static String OMEGA_INIT_HOUR_BATCH="CMB_OMEGA_INIT_HOUR_BATCH";
public final static String OMEGA_INTERVAL_BATCH = "CMB_OMEGA_INIT_INTERVAL_BATCH";
public final static String FTP_COD_FILE_EDP = "CMB_ftp_ed";
public final static String FTP_COD_FILE_HC = "CMB_ftp_hc";

/** Descripcion: Datos genéricos de los ficheros .
 */
public final static String FTP_INTERF_LOAD_NOM="LOAD_NOM";
/**
 * FTP_COD_FILE_NOM and FTP_COD_FILE_NOM_HC differ in their last two letters, so one must not be
 * derived from the other by appending a suffix.
 */
public final static String FTP_COD_FILE_NOM = "NOMINATION";
public final static String FTP_COD_FILE_NOM_HC = "NOMINATIHC";
public final static String FTP_INTERF_LOAD_PROG = "LOAD_PRGMA";
public final static String FTP_COD_FILE_PROG_HC = "PRGMAHC";
public final static String COD_PROCESS_FOR_PROGRAM = "PRG";

/**
 * CMB_VALENTTR and CMB_TRANSIT_DELIVERIES_CRITERIA_PARAM_FUNC hold the same VALENTTR string.
 */
public final static String CMB_COD_INTERFAZ_TRADING = "CMB_cod_interfaz_tra";
public final static String RATIO_VALUE_TRANSIT_DELIVERIES_CRITERIA =
	"CMB_ratio_value_transit_deliveries_criteria";
public final static String CMB_VALENTTR = "VALENTTR";
public final static String RATIO_VALUE_TRANSIT_DELIVERIES_BY_CENTRAL =
		"CMB_ratio_value_transit_deliveries_by_central";
public final static String RATIO_VALUE_TRANSIT_DELIVERIES_BY_FRAME =
			"CMB_ratio_value_transit_deliveries_by_frame";
public final static String RATIO_VALUE_TRANSIT_DELIVERIES_BY_TOTAL =
	"CMB_ratio_value_transit_deliveries_by_total";

/**
 * Both values are key names equal to their constant names, not credentials.
 */
public final static String CMB_SIE_CC_OPENLINK_USER = "CMB_SIE_CC_OPENLINK_USER";
public final static String CMB_SIE_CC_OPENLINK_PASSWORD =
	"CMB_SIE_CC_OPENLINK_PASSWORD";
public final static String CMB_SIE_CC_ACCOUNTING_SYSTEM=
	"CMB_SIE_CC_ACCOUNTING_SYSTEM";
	public final static String CMB_SIE_CC_ACCOUNTING_USER=
	"CMB_SIE_CC_ACCOUNTING_USER";
public final static String CMB_SIE_CC_ACCOUNTING_INTERFACE_CODE =
	"CMB_SIE_CC_ACCOUNTING_INTERFACE_CODE";
public final static String CMB_SIE_CC_BACKDOWN_INTERFACE_CODE =
	"CMB_SIE_CC_BACKDOWN_INTERFACE_CODE";
public final static String CMB_SIE_CC_MOVEMENTS_INTERFACE_CODE =
	"CMB_SIE_CC_MOVEMENTS_INTERFACE_CODE";
public final static String CMB_SIE_CC_BALANCE_INTERFACE_CODE =
	"CMB_SIE_CC_BALANCE_INTERFACE_CODE";
public final static String CMB_SIE_CC_FIRST_ACCOUNTING_PERIOD_INTERFACE_CODE =
	"CMB_SIE_CC_FIRST_ACCOUNTING_PERIOD_INTERFACE_CODE";
public final static String CMB_SIE_CC_DATA_INVOICE_FILE_INTERFACE_CODE =
	"CMB_SIE_CC_DATA_INVOICE_FILE_INTERFACE_CODE";
public final static String CMB_SIE_CC_INVOICE_ROUTE_INTERFACE_CODE =
	"CMB_SIE_CC_INVOICE_ROUTE_INTERFACE_CODE";
public final static String CMB_SIE_CC_SEND_CONFORMITY_PROCESS_CODE=
	"CMB_SIE_CC_SEND_CONFORMITY_PROCESS_CODE";
public final static String CMB_SIE_CC_INVOICE_ANNULMENT_INTERFACE_CODE =
	"CMB_SIE_CC_INVOICE_ANNULMENT_INTERFACE_CODE";
/**
 * A dotted properties path followed by the four keys read from it. For example, getProperty with
 * this path and BILL_SIE_FTP_CONNECTION_PORT returns the port as a String, or null if the key is
 * absent, so it needs parsing before use as a number.
 */
public static final String PATH_BILL_SIE_FTP_CONNECTION_PROPERTIES =
    "ocen.combustible.CenCmbBillSieFtpConnection";
public static final String BILL_SIE_FTP_CONNECTION_HOST = "host";
public static final String BILL_SIE_FTP_CONNECTION_USER = "user";
public static final String BILL_SIE_FTP_CONNECTION_PWD = "pwd";
public static final String BILL_SIE_FTP_CONNECTION_PORT = "port";
/**
 * Key names whose values equal their constant names.
 */
public static final String JPG_EXT_FILE = "JPG_EXT_FILE";
public static final String TIF_EXT_FILE = "TIF_EXT_FILE";
public static final String RESOLUTION_WIDTH = "RESOLUTION_WIDTH";
public static final String RESOLUTION_HEIGHT = "RESOLUTION_HEIGHT";
public static final String CMB_SIE_TYPE_DOC_FA = "CMB_SIE_TYPE_DOC_FA";
public static final String CMB_SIE_TYPE_DOC_NA = "CMB_SIE_TYPE_DOC_NA";
public static final String CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES =
    "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES";
public static final String CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES =
    "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES";
public static final String CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS =
    "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS";
public static final String CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS =
    "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS";
public static final String CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS =
    "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS";
public static final String CMB_SIE_CC_TIPO_OPER_COMPRA =
    "CMB_SIE_CC_TIPO_OPER_CO";
public static final String CMB_SIE_CC_OPERATIONS_RATIOS =
    "CMB_SIE_CC_OPERATIONS_RATIOS";
public static final String CMB_SIE_CC_TIPO_OPER_MARGENES =
    "CMB_SIE_CC_TIPO_OPER_MARGENES";
/**
 * Two-letter operation codes; several coincide with other groups: SE with SU_TYPE_SE, VE with
 * SU_TYPE_SA, IC with the concrete-intervals codes, RE with COD_LIMIT_TYPE_REJECTED, CV with
 * FUELS_CONTRACT_VENTA, and ET with tipoEntSalUSEATransitos.
 */
public static final String CMB_TIPO_OPER_TRASPASO = "TR";
public static final String CMB_TIPO_OPER_REGUL_EXIST = "RE";
public static final String CMB_TIPO_OPER_REGUL_EXIST_MERMAS = "RP";
public static final String CMB_TIPO_OPER_COMPRA_VENTA = "CV";
public static final String CMB_TIPO_OPER_FACTURAS_PENDIENTES = "FP";
public static final String CMB_TIPO_OPER_ENTRADA_TRANSITOS = "ET";
public static final String CMB_TIPO_OPER_SALIDA_EXISTENCIAS = "SE";
public static final String CMB_TIPO_OPER_IMPUESTO_ESPECIAL = "IC";
public static final String CMB_TIPO_OPER_SALES = "VE";
public static final String FTP_COD_FILE_SEND_SAP="SEND_SAP";
public static final String CMB_SIE_CC_TIPO_OPER_EC_IE = "CMB_SIE_CC_TIPO_OPER_EC_IE";
public static final String CMB_SIE_CC_TIPO_OPER_CO = "CMB_SIE_CC_TIPO_OPER_CO";
public static final String CMB_SIE_CC_TIPO_OPER_CI = "CMB_SIE_CC_TIPO_OPER_CI";
public static final String CMB_SIE_CC_TIPO_OPER_CP = "CMB_SIE_CC_TIPO_OPER_CP";
public static final String CMB_SIE_CC_TIPO_OPER_CB = "CMB_SIE_CC_TIPO_OPER_CB";
/**
 * Detail and group variants are separate keys extending the base key name.
 */
public static final String CMB_TIPO_ENVIOS_SIST_ECON="CMB_TIPO_ENVIOS_SIST_ECON";
public static final String CMB_TIPO_ENVIOS_SIST_ECON_DETAIL=
    "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL";
public static final String CMB_TIPO_ENVIOS_SIST_ECON_GROUP=
    "CMB_TIPO_ENVIOS_SIST_ECON_GROUP";
public static final String  CMB_COD_TIPO_REVISION_WITHOUT_REVISION =
    "CMB_COD_TIPO_REVISION_WITHOUT_REVISION";
public static final String  CMB_COD_TIPO_REVISION_MONTHLY =
    "CMB_COD_TIPO_REVISION_MONTHLY";
/**
 * Document support keys follow one prefix; the sequence key stands apart from the three CMB_ keys.
 */
public static final String SEQUENCE_SIE_DOC_SOPORTE ="SEQUENCE_SIE_DOC_SOPORTE";
public static final String CMB_SIE_DOC_SOPORTE_DELIVERY="CMB_SIE_DOC_SOPORTE_DELIVERY";
public static final String CMB_SIE_DOC_SOPORTE_CONSUME = "CMB_SIE_DOC_SOPORTE_CONSUME";
public static final String CMB_SIE_DOC_SOPORTE_PURCHASE = "CMB_SIE_DOC_SOPORTE_PURCHASE";
public static final String CMB_SIE_SYSTEM_ORIGIN = "CMB_SIE_SYSTEM_ORIGIN";
public static final String CMB_TYPE_COAL_IMPORT = "CMB_TYPE_COAL_IMPORT";
public static final String CMB_SUBTYPE_COAL_IMPORT = "CMB_SUBTYPE_COAL_IMPORT";
/**
 * The CV variants use lower-case values with fuel_ in them, unlike the upper-case base keys just
 * above.
 */
public static final String CMB_TYPE_COAL_IMPORT_CV = "CMB_fuel_type_coal_import_cv";
public static final String CMB_SUBTYPE_COAL_IMPORT_CV = "CMB_fuel_subtype_coal_import_cv";
public static final String CMB_COD_TYPE_EXPENDITURRE_FIXED = "CMB_COD_TYPE_EXPENDITURRE_FIXED";
public static final String CMB_COD_TYPE_EXPENDITURRE_VARIA = "CMB_COD_TYPE_EXPENDITURRE_VARIA";
public static final String CMB_SIE_CC_OPERATIVE_UNIT = "CMB_SIE_CC_OPERATIVE_UNIT";
public static final String CMB_FUEL_ANTRACITA_IMPORTADA = "CMB_FUEL_ANTRACITA_IMPORTADA";
public static final String CMB_FUEL_COQUE_PETROLEO = "CMB_FUEL_COQUE_PETROLEO";
public static final String CMB_N_SUMIN_UFG_ANLLARES = "CMB_N_SUMIN_UFG_ANLLARES";
public static final String CMB_N_SUMIN_UFG_ANLLARES_CV = "CMB_N_SUMIN_UFG_ANLLARES_CV";
public static final String CMB_COMPANY_SIE_ANLLARES = "CMB_COMPANY_SIE_ANLLARES";
public static final String CMB_COMPANY_SIE_UFG = "CMB_COMPANY_SIE_UFG";
/**
 * A one-letter area code, while IDTAB_VIEW_CENTRALS_CLOSED_SIE is a three-character table id.
 */
public static final String CMB_AREA_THERMIC = "T";
public static final String IDTAB_VIEW_CENTRALS_CLOSED_SIE ="C71";
public static final String CMB_RATIOS_SIST_ECON = "CMB_ratios_sist_econ";
public static final String CMB_RATIOS_SIST_ECON_FIRM = "CMB_ratios_sist_econ_firm";
public static final String CMB_ENVIO_COSTES_SAP = "CMB_envio_costes_SAP";
public static final String CMB_ENVIO_COSTES_SAP_ACTIV = "CMB_envio_costes_SAP_activo";
public static final String CMB_ENVIO_SAP_TIPO_ENTREGA = "CMB_envio_SAP_tipo_ENTREGA";
public static final String CMB_ENVIO_SAP_TIPO_DESVIO = "CMB_envio_SAP_tipo_DESVIO";
public static final String CMB_ENVIO_SAP_TIPO_REG_EXIST = "CMB_envio_SAP_tipo_REG_EXIST";
public static final String CMB_ENVIO_SAP_TIPO_REG_EXIST_INT =
    "CMB_envio_SAP_tipo_REG_EXIST_INT";
public static final String CMB_ENVIO_SAP_TIPO_REG_CONSUMO =
    "CMB_envio_SAP_tipo_REG_CONSUMO";
/**
 * Scheme keys; the desvio variant extends the anufact key with a suffix, so startsWith tests on
 * the shorter key also match it.
 */
public static final String CMB_SCHEME_VALUE_ANUPREF ="CMB_scheme_value_anupref";
public static final String CMB_SCHEME_VALUE_PREFACT ="CMB_scheme_value_prefact";
public static final String CMB_SCHEME_VALUE_FACTURA ="CMB_scheme_value_factura";
public static final String CMB_SCHEME_VALUE_ANUFACT ="CMB_scheme_value_anufact";
public static final String CMB_SCHEME_VALUE_ANUFACT_DESVIO =
    "CMB_scheme_value_anufact_desvio";
public static final String CMB_SCHEME_VALUE_VAEXISP ="CMB_scheme_value_vaexisp";
public static final String CMB_SCHEME_VALUE_VAEXISN ="CMB_scheme_value_vaexisn";
public static final String CMB_SCHEME_VALUE_COMPPAG ="CMB_scheme_value_comppag";
public static final String CMB_SCHEME_VALUE_ANUCOMP ="CMB_scheme_value_anucomp";
public static final String CMB_SCHEME_VALUE_SALDO ="CMB_scheme_value_saldo";
public static final String CMB_ENVIO_SAP_COD_CENTRO_ORIGEN =
    "CMB_Codigo_centro_origen";
public static final String CMB_PARQUE_COD_ENVIO="CMB_parque_cod_envio";
/**
 * Consult keys begin CENCMB_ even though their constant names begin CMB_.
 */
public static final String CMB_CONSULT_GET_SAP_CONF = "CENCMB_GET_SAP_CONF";
public static final String CMB_CONSULT_GET_SAP_DATA_BILL =
    "CENCMB_GET_SAP_DATA_BILL";
public static final String CMB_CONSULT_GET_SAP_DATA_PREBILL =
    "CENCMB_GET_SAP_DATA_PREBILL";
public static final String CMB_CONSULT_GET_SAP_DATA_OBLG_PAY =
    "CENCMB_GET_SAP_DATA_OBLG_PAY";
public static final String CMB_CONSULT_GET_SAP_DATA_REG_EXIST =
    "CENCMB_GET_SAP_DATA_REG_EXIST";
/**
 * Unlike its neighbours, this value ends in _METHOD, so it cannot be derived from the constant
 * name by removing a prefix.
 */
public static final String CMB_CONSULT_GET_SAP_DATA_REG_EXIST_INT =
    "CENCMB_GET_SAP_DATA_REG_EXIST_INT_METHOD";
public static final String CMB_CONSULT_GET_SAP_DATA_REG_CONSU =
    "CENCMB_GET_SAP_DATA_REG_CONSU";
public static final String CMB_CONSULT_CHECK_SAP_DATA_TO_ANULL =
    "CENCMB_CHECK_FOR_SAP_DATA_TO_ANULL";
public static final String CMB_CONSULT_GET_SAP_DATA_TO_ANULL =
    "CENCMB_GET_SAP_DATA_TO_ANULL";
public static final String CMB_CONSULT_TEST_CENTRALS_WITHOUT_RATIO =
    "CENCMB_TEST_CENTRALS_WITHOUT_RATIO";
public static final String CMB_CONSULT_GET_SAP_LIST_SEND_ASOCIATED =
    "CENCMB_GET_SAP_LIST_SEND_ASOCIATED";
public static final String CMB_CONSULT_GET_SAP_DATA_FROM_TABLE =
    "CENCMB_GET_SAP_DATA_FROM_TABLE";
/**
 * The constant names end MCPT while the values end mtcp; search by value when tracing these two
 * keys.
 */
public static final String CMB_SCHEME_VALUE_FACT_MCPT = "CMB_scheme_value_fact_mtcp";
public static final String CMB_SCHEME_VALUE_ANUFACT_MCPT="CMB_scheme_value_anufact_mtcp";
public static final String CMB_SCHEME_VALUE_TRANSF = "CMB_scheme_value_transf";
public static final String CMB_SCHEME_VALUE_CONSUMO="CMB_scheme_value_consumo";
public static final String CMB_CONSULT_GET_SAP_DATA_MTCPBILL ="CENCMB_GET_SAP_DATA_BILL_MCPT";
/**
 * These values are camelCase words rather than prefixed upper-case keys.
 */
public static final String CMB_SEND_REG_CONS_2_SAP="send_Reg_Cons_2_SAP";
public static final String CMB_SEND_ANNULATED_RATIO_OP_2_SAP="send_Anul_Rat_2_SAP";
public static final String CMB_SAP_GENERATE_COMP_TRANS="generate_Comp_Trans";
public static final String CMB_CONSULT_GET_SAP_SELECTED_DATA="CENCMB_GET_SAP_SELECTED_DATA";
public static final String CMB_CONSULT_CENCMB_GET_SAP_BILL_DATA_COMP_TRANS="CENCMB_GET_SAP_BILL_DATA_COMP_TRANS";
public static final String CMB_SU_FRAME_TYPE_CENTRAL="CMB_su_frame_type_central";
public static final String CMB_FRAME_TYPE_SALE = "CMB_su_frame_type_sale";
public static final String CONS_SEQUENCE_MOVEMENT_SAP = "CONS_SEQUENCE_MOVEMENT_SAP";
public static final String CMB_FUEL_GN = "CMB_Fuel_GN";
public static final String CMB_ENVIO_SAP_TIPO_REG_BILL = "CMB_envio_SAP_tipo_REG_BILL";
public static final String CMB_ENVIO_SAP_TIPO_COMP_TRANS = "CMB_envio_SAP_tipo_COMP_TRANS";
public static final String CMB_SAP_TIPO_MOV_ENTRANCE = "CMB_SAP_tipo_mov_ENTRANCE";
public static final String CMB_SAP_TIPO_MOV_EXIT = "CMB_SAP_tipo_mov_EXIT";
public static final String CMB_SAP_VAL_OP_REG_EXIST ="CMB_SAP_val_op_REG_EXIST";
public static final String CMB_SAP_VAL_OP_CONSUME ="CMB_SAP_val_op_CONSUME";
public static final String CMB_SAP_VAL_OP_TRANSFER ="CMB_SAP_val_op_TRANSFER";
public static final String CMB_CHECK_FLAG_MOV_SAP ="check_Flag_Mov_SAP";
public static final String CMB_SAP_TypeFecContabBill = "SAPtipoFecContableFact";
public static final String CMB_SAP_FecContabBill_Dev = "CMB_SAP_FecContabFact_FecDesvio";
public static final String CMB_SAP_TypeFecCtblRegulBill = "SAPtipoFecCtblRegulFact";
public static final String CMB_SAP_FecCtblRegulBill_Reg = "CMB_SAP_FecCtblRegulFact_FecRegul";
//*****CENCMB_GET_SAP_DATA_FROM_TABLE_V3 begin************
public static final String CMB_CONSULT_GET_SAP_DATA_FROM_TABLE_V3 =
"CENCMB_GET_SAP_DATA_FROM_TABLE_V3";
/**
 * Movement, class and document type keys declared between the V3 markers.
 */
public static final String CMB_SAP_TIPO_MOV_BILL ="CMB_SAP_Tipo_Mov_Fact";
public static final String CMB_SAP_TIPO_MOV_PREBILL ="CMB_SAP_Tipo_Mov_Pref";
public static final String CMB_SAP_CLASS_TO_CALL = "TO_CALL_CLASS_SAP";
public static final String CMB_SAP_CLASS_V3 = "CMB_SAP_Class_V3";
public static final String CMB_SAP_UPDATE_CODE_BILL = "SAP_UpdateCodeBillPrebill";
public static final String CMB_SAP_TIPO_DOC_STD = "CMB_SAP_Tipo_Doc_Std";
public static final String CMB_SAP_TIPO_DOC_CRD = "CMB_SAP_Tipo_Doc_Crd";
//*****CENCMB_GET_SAP_DATA_FROM_TABLE_V3 end************

public static final String CMB_information_type_price ="CMB_information_type_price";
public static final String CMB_information_type_index ="CMB_information_type_index";
public static final String CMB_EXEC_SIE_BATCH = "CMB_exec_sie_batch";
/**
 * Budget keys; BUDGET_CODE_SEQUENCE is a sequence name with the CENCMB_ prefix while the status
 * and type keys begin CMB_GP_.
 */
public static final String BUDGET_CODE_SEQUENCE = "CENCMB_SEQ_PPT_PRESUP_CODIGO";
public static final String BUDGET_STATUS_DRAFT = "CMB_GP_budget_status_draft";
public static final String BUDGET_STATUS_VALIDATED = "CMB_GP_budget_status_validated";
public static final String BUDGET_TYPE_INITIAL_ANUAL = "CMB_GP_budget_type_annual";
public static final String BUDGET_TYPE_BEST_ESTIMATION = "CMB_GP_budget_type_best_close_stimation";
public static final String BUDGET_TYPE_DONE = "CMB_GP_budget_type_incurrido";
public static final String BUDGET_TYPE_MOVIL = "CMB_GP_budget_type_movable_year";
public static final String NECESSARY_PURCHASE_TYPE = "CMB_GP_tipo_compra_necesaria";
public static final String CMB_GP_ASPECTOS_COMUNES = "GP_ASPECTOS_COMUNES";
public static final String CMB_GP_GENERATE_INCURRIDO = "CMB_GP_GENERATE_INCURRIDO";
public static final String CMB_GP_CONFIG_PRESUP_DATA = "CENCMB_MET_GP_DAT_CONFIG_PRESUP";
public static final String CMB_GP_MET_GP_GET_TCAMBIO_VAR ="CENCMB_MET_GP_GET_TCAMBIO_VAR";
public static final String CMB_GP_MET_GP_CALC_INC = "CENCMB_MET_GP_CALC_INC_2";
/**
 * Holds the same value as CMB_PARK_ELEMENT_TYPE_BDI below.
 */
public static final String CMB_GP_STORE_ELEMENT_TYPE = "CMB_park_st_element_type_bdi";
public static final String CMB_GP_DOLAR_VALUE = "CMB_GP_currency_dolar";
public static final String CMB_GP_EURO_VALUE = "CMB_GP_currency_euro";
public static final String CMB_GP_FIXED_CHANGE_TYPE = "CMB_GP_tipo_cambio_fijo";
public static final String CMB_GP_VARIABLE_CHANGE_TYPE =
	"CMB_GP_tipo_cambio_variable";
public static final String CMB_GP_BREAKDOWN_TYPE_CENTRAL =
	"CMB_GP_tipo_desglose_central";
public static final String CMB_GP_BREAKDOWN_TYPE_GROUP = "CMB_GP_tipo_desglose_grupo";
public static final String CMB_GP_BREAKDOWN_TYPE_UNIT = "CMB_GP_tipo_desglose_unidad";
public static final String CENCMB_CONSULT_INIT_SIE_CC_DELIVERIES_EP =
 "CENCMB_INIT_SIE_CC_DELIVERIES_EP";
public static final String CMB_GP_MET_CALC_INC_COST_BY_UNIT =
"CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_UNIT";
public static final String CMB_GP_MET_CALC_INC_COST_BY_CENTRAL =
"CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_CENTRAL";
public static final String CMB_GP_MET_CALC_INC_COST_BY_GROUP =
"CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_GROUP";
/**
 * These upper-case constants hold keys whose text is the name of the lower-case constants further
 * down; CMB_central_element_type_bdi, for example, holds CEN. Names that differ only in letter
 * case therefore hold different kinds of value: a key here, a code there.
 */
public static final String CMB_CENTRAL_ELEMENT_TYPE_BDI ="CMB_central_element_type_bdi";
public static final String CMB_GROUP_ELEMENT_TYPE_BDI = "CMB_group_element_type_bdi";
public static final String CMB_PARK_ELEMENT_TYPE_BDI="CMB_park_st_element_type_bdi";
public static final String CMB_PILA_ELEMENT_TYPE_BDI="CMB_pila_st_element_type_bdi";
public static final String CMB_TANK_ELEMENT_TYPE_BDI="CMB_tank_st_element_type_bdi";
/**
 * Invoicing type keys; their fa and cp suffixes match the FA and CP billing codes above.
 */
public static final String CMB_TYPE_INVOICING_FA="CMB_fuel_contracts_type_invoicing_fa";
public static final String CMB_TYPE_INVOICING_CP="CMB_fuel_contracts_type_invoicing_cp";
public static final String CMB_STATE_PREBILL_CONTABILIZATED="CMB_state_prebill_contabilizated";
public static final String CMB_FRAME_TYPE_ORIGIN = "CMB_su_frame_type_origin";
public static final String CMB_FRAME_TYPE_INTERMEDIATE="CMB_su_frame_type_intermediate";
/**
 * Same VALENTTR string as CMB_VALENTTR.
 */
public static final String CMB_TRANSIT_DELIVERIES_CRITERIA_PARAM_FUNC = "VALENTTR";
public static final String CENCMB_MET_GP_CALC_INC_COST="CENCMB_MET_GP_CALC_INC_COST_2";
public static final String CMB_SU_CONCEPT_FREE="CMB_su_concept_free";
public static final String CMB_SU_CONCEPT_SERVICE="CMB_su_concept_service";
public static final String CMB_GP_ASSOCIATED_COST ="CMB_GP_ASSOCIATED_COST";
public static final String CMB_GP_GROUPED_SERVICES_COST ="CMB_GP_tipo_servicios_agrupado";
public static final String CMB_RATIO_FIRM ="CMB_type_ratio_firm";
public static final String CMB_ENERGY_FORESEE ="CMB_ENERGY_FORESEE";
public static final String CMB_CONSUME_SPECIFIC ="CMB_CONSUME_SPECIFIC";
/**
 * Same value as NECESSARY_PURCHASE_TYPE declared above.
 */
public static final String CMB_TIPO_COMPRA_NECESARIA= "CMB_GP_tipo_compra_necesaria";
public static final String CMB_GP_TIPO_ELEMENTO_SERVICIOS="CMB_GP_tipo_elemento_servicios";
/**
 * Same value as CONVERSION_TERMIAS_PCS_PCI; CMB_TERMIAS_PCI_PCS further down reverses the order
 * and is a different key.
 */
public static final String CMB_TERMIAS_PCS_PCI="CMB_TERMIAS_PCS_PCI";
/**
 * Begins with a dot, unlike every other key here.
 */
public static final String USERS_BATCH=".UsersBatch";

// INICIO PRECIOS CONCEPTOS COMBUSTIBLES COMBO ************************

public static final String CMB_FUEL_CONTRACTS_PRICE_TYPE_VA  =
    "CMB_fuel_contracts_price_type_va";
/**
 * The va and fi endings match COD_TIPO_PRECIO_VBLE and COD_TIPO_PRECIO_FIXED.
 */
public static final String CMB_FUEL_CONTRACTS_PRICE_TYPE_FI  =
    "CMB_fuel_contracts_price_type_fi";

// FIN PRECIOS CONCEPTOS COMBUSTIBLES COMBO ************************

// **************************************************************************
// INICIO FORMULAS EVALUACION CONTRATOS
// *************************************************************************
public static final String CMB_CONTRACT_COMB_COD_FUNC_COMB =
    "CMB_contract_comb_cod_func_comb";
/**
 * Fuel and service formula keys come in matching pairs that differ only in comb and serv.
 */
public static final String CMB_CONTRACT_SERV_COD_FUNC_COMB =
    "CMB_contract_serv_cod_func_comb";
public static final String CMB_CONTRACT_COMB_COD_SUBFORMULA =
    "CMB_contract_comb_cod_subformula";
public static final String CMB_CONTRACT_SERV_COD_SUBFORMULA =
    "CMB_contract_serv_cod_subformula";

// ***************************************************************************
// FIN FORMULAS EVALUACION CONTRATOS
// ***************************************************************************

public static final String TOP_REGULARIZATION_CODE_SEQUENCE = "CENCMB_SEQ_TOP_REGUL_DOC";

/**
 * Tipo de documeto utilizado para desenrutar los documentos que genere el proceso
 * de regularización de garantizados.
 */
public static final String CMB_TOP_TYPE_DOCUM_REGUL = "CMB_top_type_docum_regul";

/**
 * Nombre de la función parametrizada de tipo CALC_PREBILL_PERIOD_LIM_QUANT.
 */
public static final String PARAM_FUNC_CALC_PREBILL_PERIOD_LIM_QUANT =
	"CALC_PREBILL_PERIOD_LIM_QUANT";

/**
 * Código para grupo genérico de parámetros de producción.
 */
public static final String CMB_PARAMETER_PRODUCTION_GROUP =
	"CMB_parameter_production_group";

/**
 * Prima and reference price keys for fuel contracts; the formulation markers (ini_prima) and
 * (ini_ref) above are separate literals.
 */
public static final String CMB_CONTRACT_COMB_COD_PRIMA = "CMB_contract_comb_cod_prima";
public static final String CMB_CONTRACT_COMB_COD_PREC_REF = "CMB_contract_comb_cod_prec_ref";
/**
 * Invoicing codes; MON equals INVOICING_TOTAL_FIXED, NOM equals ENTITY_NOMINATION_FUEL. The
 * CENCMB_INVOICING_QUANTITY_* constants further down hold the names of these constants as key
 * strings, not the codes themselves.
 */
public static final String CMB_invoicingDelivery="ENC";
public static final String CMB_invoicingNominaciones="NOM";
public static final String CMB_invoicingNomination_Consume =  "NCO";
public static final String CMB_invoicingTotalFixed="MON";
public static final String CMB_invoicingUnit="UNI";
public static final String CMB_invoicingQuantityVar="CVA";
public static final String CMB_invoicingQuantityVarDaily="CVD";

/**
 * Contratos de Combustibles.
 *
 * Ajuste Facturación. Tipos de ajuste.
 */
public static final String CMB_prebill_fact_app_acum = "ACU";
/**
 * ACU repeats COD_TOTAL_CALCULATE_ACUMULATE, and MAX and MIN are three-letter words, not numeric
 * limits.
 */
public static final String CMB_prebill_fact_app_band = "BAN";
public static final String CMB_prebill_fact_app_max = "MAX";
public static final String CMB_prebill_fact_app_min = "MIN";
public static final String CMB_prebill_fact_app_middle = "MED";

/**
 * Same value as CMB_CON_TYPE_CONSUME_SIMPLE declared further down.
 */
public static final String CMB_con_type_consume_simple ="CMB_con_type_consume_simple";

public static final String CMB_DUPLICATE_CONCEPT_FREE ="CMB_duplicate_concept_free";

/**
 * Constantes para el módulo DOC.
 */
public static final String CMB_enterprise_element_type = "EMP";
/**
 * EXP for ports equals ENTITY_FUEL_EXPED and COD_TIPO_MOVIMIENTO_EXPEDITION, so the field decides
 * which meaning applies.
 */
public static final String CMB_area_element_type_bdi = "ARE";
public static final String CMB_central_element_type_bdi = "CEN";
public static final String CMB_group_element_type_bdi = "GRU";
public static final String CMB_park_st_element_type_bdi = "PAR";
public static final String CMB_pila_st_element_type_bdi = "PIL";
public static final String CMB_tank_st_element_type_bdi = "TAN";
public static final String CMB_mine_element_type_bdi = "EXM";
public static final String CMB_port_element_type_bdi = "EXP";
public static final String CMB_ship_element_type_bdi = "EXN";
/**
 * Numeric strings that repeat the BDI codes above: 102 to 107 match BDI_STORE_CHAR_TYPE_STORE
 * through BDI_ELEMENT_CHAR_FUEL, and 140 to 142 match the *_TANQUE codes.
 */
public static final String CMB_cod_type_park_type = "102";
public static final String CMB_cod_type_pila_type = "103";
public static final String CMB_cod_type_tank_type = "104";
public static final String CMB_fuel_type_element_type = "105";
public static final String CMB_fuel_subtype_element_type = "106";
public static final String CMB_fuel_element_type = "107";

public static final String CMB_fuel_contracts_store_type_in_plant = "EC";
public static final String CMB_fuel_contracts_store_type_intermediate = "IN";

/**
 * Levels and ids are strings, so CMB_ident_level with 6 compares greater than a level of 10 as
 * text; parse before comparing numerically.
 */
public static final String CMB_ident_id_functional = "11";
public static final String CMB_ident_level = "6";
public static final String CMB_area_level = "1";

/**
 * CMB_module_id is the module the overloads without a module argument pass to getGlobalCteString;
 * DOC_module_id and OPE_module_id can be passed to the overloads that take a module. CMB_MODULE_ID
 * further down is a different key, not this code.
 */
public static final String CMB_module_id = "CMB";
public static final String DOC_module_id = "DOC";
public static final String OPE_module_id = "OPE";
public static final String CMB_periodic_consume = "1010";
public static final String CMB_enterprise_part_on_central_type = "132";
public static final String CMB_fuel_type_element_type_PILA = "140";
public static final String CMB_fuel_subtype_element_type_PILA = "141";
public static final String CMB_fuel_element_type_PILA = "142";
public static final String CMB_central_numeric_code = "138";

/**
 * Numeric strings for mine and port country types.
 */
public static final String CMB_country_element_type_mine  = "150";
public static final String CMB_country_element_type_port  = "151";

public static final String CMB_ship_in_blacklist = "11100";

/**
 * FA equals TYPE_BILLING_PREBILL, while NA appears only here and in document-type keys.
 */
public static final String CMB_multi_bill_type_bill = "FA";
public static final String CMB_multi_bill_type_note = "NA";
public static final String CMB_multi_bill_state_PRE = "CMB_EST_FM_PREASOCIADA";
// chequera de presupuesto de energía térmica.
public static final String CMB_BUDGET_TYPE_ENERGY_TERMIC      = "CMB_BUDGET_TYPE_ENERGY_TERMIC";
// chequera de presupuesto de energía eléctrica.
public static final String CMB_BUDGET_TYPE_ENERGY_ELECTRIC    = "CMB_BUDGET_TYPE_ENERGY_ELECTRIC";

// INICIO CONCEPTOS UTILIZADOS EN CONTRATOS FUEL COMBO *************
public static final String CMB_CONTRACT_COMB_CONCEPTS    = "CMB_contract_comb_concepts";
/**
 * Contract concept keys come in a comb and serv pair.
 */
public static final String CMB_CONTRACT_SERV_CONCEPTS    = "CMB_contract_serv_concepts";
//FIN CONCEPTOS UTILIZADOS EN CONTRATOS FUEL COMBO *************

public static final String CMB_CANT_TOT_MIN="CTM";
/**
 * Three-letter quantity codes distinct from each other and from the limit types above.
 */
public static final String CMB_CANT_DIA_MAX="CDM";
public static final String CMB_CANT_ANU_CON="CAC";
/**
 * Keys, not codes; the GSU_STATE_* codes further down cover similar states as three-letter values.
 */
public static final String CMB_AGR_UDSUMIN_STATE_BOR = "CMB_agr_udsumin_state_bor";
public static final String CMB_AGR_UDSUMIN_STATE_VAL ="CMB_agr_udsumin_state_val";
public static final String CMB_AGR_UDSUMIN_STATE_CUR ="CMB_agr_udsumin_state_cur";
public static final String CMB_AGR_UDSUMIN_STATE_CER ="CMB_agr_udsumin_state_cer";
public static final String AGR_SUPPLY_UNIT = "AG";

// INICIO OPE_MANIPULACION

public static final String CMB_CONT_NOMINATION_CODE = "CMB_cont_nomination_code";
public static final String CMB_CONT_PROGRAMMING_CODE = "CMB_cont_programming_code";

// FIN OPE_MANIPULACION

public static final String CMB_PERIOD_ANUAL = "CMB_PERIOD_ANUAL";
public static final String CMB_PERIOD_BIANUAL = "CMB_PERIOD_BIANUAL";
public static final String CMB_PERIOD_TRIANUAL = "CMB_PERIOD_TRIANUAL";
public static final String CMB_PERIOD_CUATRIANUAL = "CMB_PERIOD_CUATRIANUAL";
public static final String CMB_PERIOD_QUINQUENA = "CMB_PERIOD_QUINQUENA";
public static final String CMB_PERIOD_SEPTENAL = "CMB_PERIOD_SEPTENAL";

// INICIO ESTADO TOP

public static final String CMB_TOP_STATE_DIS ="CMB_top_state_dis";
/**
 * Each TOP state key ends in a three-letter suffix.
 */
public static final String CMB_TOP_STATE_CUR ="CMB_top_state_cur";
public static final String CMB_TOP_STATE_AGO ="CMB_top_state_ago";
public static final String CMB_TOP_STATE_VNC ="CMB_top_state_vnc";
public static final String CMB_TOP_STATE_ANU ="CMB_top_state_anu";

// FIN ESTADO TOP
public static final String CMB_COD_MEDIDA_AZUFRE = "CMB_cod_medida_azufre";
public static final String CMB_COD_MEDIDA_PCI_GAS =   "CMB_cod_medida_PCI_Gas";
public static final String CMB_COD_MEDIDA_PCI_RESTO =   "CMB_cod_medida_PCI_Resto";

public static final String CMB_COD_CONSUM_UTILIZ_PROD = "CMB_cod_consum_utiliz_prod";
public static final String CMB_COD_CONSUM_UTILIZ_INAC = "CMB_cod_consum_utiliz_inac";


public static final String CMB_LAST_DATE_BLOCK = "CMB_last_date_block";
public static final String CMB_COD_TIPO_GRUPO_CC = "CMB_COD_TIPO_GRUPO_CC";

public static final String CMB_USE_DIV_INTERFACE = "CMB_USE_DIV_INTERFACE";
public static final String CMB_GENERATE_DIRECTIVE_OFFICE_INFO = "CMB_GENERATE_DIRECTIVE_OFFICE_INFO";
public final static String CMB_EXIST_DIFFERENTIATOR="CMB_exist_differentiating";
public static final String CMB_MODULE_ID = "CMB_module_id";
public static final String CMB_RATIOS_ST_ELEM_QUALITY= "CMB_rat_storage_element_quality";

/**
 * DIV Interface.
 */
//************************************************************************//
// INI Interface DIV
//************************************************************************//
//Parametría IP para Despacho diario
public static final String CMB_DD_STATUS_NOT_SEND = "CMB_DD_STATUS_NOT_SEND";
/**
 * Status keys pair with the CMB_DD_STR_STATUS_* keys below, which add PCS, USV and CORRECT
 * variants without counterparts here.
 */
public static final String CMB_DD_STATUS_RESPONSE_PENDING = "CMB_DD_STATUS_RESPONSE_PENDING";
public static final String CMB_DD_STATUS_OK = "CMB_DD_STATUS_OK";
public static final String CMB_DD_STATUS_ERROR = "CMB_DD_STATUS_ERROR";
public static final String CMB_DD_STATUS_NOT_MANAGED = "CMB_DD_STATUS_NOT_MANAGED";

public static final String CMB_DD_STR_STATUS_OK = "CMB_DD_STR_STATUS_OK";
public static final String CMB_DD_STR_STATUS_PCS_ERROR = "CMB_DD_STR_STATUS_PCS_ERROR";
public static final String CMB_DD_STR_STATUS_USV_ERROR = "CMB_DD_STR_STATUS_USV_ERROR";
public static final String CMB_DD_STR_STATUS_RESPONSE_PENDING = "CMB_DD_STR_STATUS_RESPONSE_PENDING";
public static final String CMB_DD_STR_STATUS_ERROR = "CMB_DD_STR_STATUS_ERROR";
public static final String CMB_DD_STR_STATUS_NOT_MANAGED = "CMB_DD_STR_STATUS_NOT_MANAGED";
public static final String CMB_DD_STR_STATUS_CORRECT = "CMB_DD_STR_STATUS_CORRECT";

/**
 * Each CMB_DD_ key here has a CMB_DESC_ counterpart further down with the same suffix.
 */
public static final String CMB_DD_FUEL_CONS_TERM= "CMB_DD_FUEL_CONS_TERM";
public static final String CMB_DD_FUEL_CONS_KEUR = "CMB_DD_FUEL_CONS_KEUR";
public static final String CMB_DD_FUEL_OUTS_TERM = "CMB_DD_FUEL_OUTS_TERM";
public static final String CMB_DD_FUEL_PURC_TERM = "CMB_DD_FUEL_PURC_TERM";
public static final String CMB_DD_FUEL_PURC_KEUR = "CMB_DD_FUEL_PURC_KEUR";
public static final String CMB_DD_FUEL_EXIS_TERM = "CMB_DD_FUEL_EXIS_TERM";
public static final String CMB_DD_FUEL_EXIS_KEUR = "CMB_DD_FUEL_EXIS_KEUR";
public static final String CMB_DD_OUTS_REGU_TERM = "CMB_DD_OUTS_REGU_TERM";
public static final String CMB_DD_PURC_REGU_TERM = "CMB_DD_PURC_REGU_TERM";
public static final String CMB_DD_EXIS_REGU_TERM = "CMB_DD_EXIS_REGU_TERM";
public static final String CMB_DD_FUEL_EXPE_TERM = "CMB_DD_FUEL_EXPE_TERM";
public static final String CMB_DD_FUEL_TRAS_TERM = "CMB_DD_FUEL_TRAS_TERM";


//Varibales físicas parámetros IP para Despacho diario
public static final String CMB_DD_EXIS_REGU_KEUR = "CMB_DD_EXIS_REGU_KEUR";

/**
 * Physical-unit keys; CMB_DD_UNIT_PHUNITS has no CMB_DESC_ counterpart, and CMB_DD_EXIS_REGU_KEUR
 * above pairs with CMB_DESC_EXIS_REGUL_KEUR, whose value is spelled REGUL.
 */
public static final String CMB_DD_UNIT_PHUNITS = "CMB_DD_UNIT_PHUNITS";
public static final String CMB_DD_FUEL_PURC_PHUNITS = "CMB_DD_FUEL_PURC_PHUNITS";
public static final String CMB_DD_FUEL_EXIS_PHUNITS = "CMB_DD_FUEL_EXIS_PHUNITS";
public static final String CMB_DD_PURC_REGU_PHUNITS = "CMB_DD_PURC_REGU_PHUNITS";
public static final String CMB_DD_EXIS_REGU_PHUNITS = "CMB_DD_EXIS_REGU_PHUNITS";
public static final String CMB_DD_FUEL_TRAS_PHUNITS = "CMB_DD_FUEL_TRAS_PHUNITS";
public static final String CMB_DD_FUEL_CONS_PHUNITS = "CMB_DD_FUEL_CONS_PHUNITS";
public static final String CMB_DD_FUEL_EXPE_PHUNITS = "CMB_DD_FUEL_EXPE_PHUNITS";
public static final String CMB_DD_CONS_REGU_PHUNITS = "CMB_DD_CONS_REGU_PHUNITS";

//Description para las magnitudes físicas en la BD.
public static final String CMB_DESC_EXIS_REGUL_KEUR= "CMB_DESC_EXIS_REGUL_KEUR";
/**
 * These descriptions mirror the CMB_DD_*_PHUNITS keys above one for one.
 */
public static final String CMB_DESC_FUEL_PURC_PHUNITS = "CMB_DESC_FUEL_PURC_PHUNITS";
public static final String CMB_DESC_FUEL_EXIS_PHUNITS = "CMB_DESC_FUEL_EXIS_PHUNITS";
public static final String CMB_DESC_PURC_REGU_PHUNITS = "CMB_DESC_PURC_REGU_PHUNITS";
public static final String CMB_DESC_EXIS_REGU_PHUNITS = "CMB_DESC_EXIS_REGU_PHUNITS";
public static final String CMB_DESC_FUEL_TRAS_PHUNITS = "CMB_DESC_FUEL_TRAS_PHUNITS";
public static final String CMB_DESC_FUEL_CONS_PHUNITS = "CMB_DESC_FUEL_CONS_PHUNITS";
public static final String CMB_DESC_FUEL_EXPE_PHUNITS = "CMB_DESC_FUEL_EXPE_PHUNITS";
public static final String CMB_DESC_CONS_REGU_PHUNITS = "CMB_DESC_CONS_REGU_PHUNITS";
/**
 * Unit and magnitude id keys whose values equal their names.
 */
public static final String CMB_DD_UNIT_ID_WH = "CMB_DD_UNIT_ID_WH";
public static final String CMB_Subtype_Gasoleo = "CMB_Subtype_Gasoleo";
public static final String CMB_DD_UNIT_ID_M3 = "CMB_DD_UNIT_ID_M3";
public static final String CMB_DD_UNIT_ID_T = "CMB_DD_UNIT_ID_T";
public static final String CMB_DD_MAGNITUDE_ID_MPCS = "CMB_DD_MAGNITUDE_ID_MPCS";

/**
 * These descriptions mirror the CMB_DD_ fuel keys above one for one.
 */
public static final String CMB_DESC_FUEL_CONS_TERM= "CMB_DESC_FUEL_CONS_TERM";
public static final String CMB_DESC_FUEL_CONS_KEUR = "CMB_DESC_FUEL_CONS_KEUR";
public static final String CMB_DESC_FUEL_OUTS_TERM = "CMB_DESC_FUEL_OUTS_TERM";
public static final String CMB_DESC_FUEL_PURC_TERM = "CMB_DESC_FUEL_PURC_TERM";
public static final String CMB_DESC_FUEL_PURC_KEUR = "CMB_DESC_FUEL_PURC_KEUR";
public static final String CMB_DESC_FUEL_EXIS_TERM = "CMB_DESC_FUEL_EXIS_TERM";
public static final String CMB_DESC_FUEL_EXIS_KEUR = "CMB_DESC_FUEL_EXIS_KEUR";
public static final String CMB_DESC_OUTS_REGU_TERM = "CMB_DESC_OUTS_REGU_TERM";
public static final String CMB_DESC_PURC_REGU_TERM = "CMB_DESC_PURC_REGU_TERM";
public static final String CMB_DESC_EXIS_REGU_TERM = "CMB_DESC_EXIS_REGU_TERM";
public static final String CMB_DESC_FUEL_EXPE_TERM = "CMB_DESC_FUEL_EXPE_TERM";
public static final String CMB_DESC_FUEL_TRAS_TERM = "CMB_DESC_FUEL_TRAS_TERM";

public static final String CMB_DD_IND_MONEY_EUR = "CMB_DD_IND_MONEY_EUR";

/**
 * Indicadores DIV para 2ª etapa.
 */
public static final String CMB_DD_IND_INCURRED_MONTHLY =
	"CMB_DD_IND_INCURRED_MONTHLY";
public static final String CMB_DD_IND_INCURRED_ACCUMULATED =
	"CMB_DD_IND_INCURRED_ACCUMULATED";
public static final String CMB_DD_IND_VALUE_DIV_FACTOR =
	"CMB_DD_IND_VALUE_DIV_FACTOR";
public static final String CMB_DD_IND_REPORT_ID =
	"CMB_DD_IND_REPORT_ID";
/**
 * Unidades moneda en euros.
 */
public static final String CMB_DD_UNIT_ID_EUR =
	"CMB_DD_UNIT_ID_EUR";

/**
 * Tipo de magnitud moneda.
 */
public static final String CMB_DD_MAGNITUDE_ID_EUR = "CMB_DD_MAGNITUDE_ID_EUR";
public static final String CMB_DD_UNIT_ID_THERMS = "CMB_DD_UNIT_ID_THERMS";
public static final String CMB_COD_TERM_EN_PCI = "CMB_COD_TERM_EN_PCI";
//fin de Parametría IP para Despacho diario
public static final String CMB_DD_STRUCTURE_YEAR = "CMB_DD_STRUCTURE_YEAR";

//INICIO PREFIJO DIV
public static final String CMB_DIV_USER_LOGIN          = "CMB_DIV_USER_LOGIN";
/**
 * Values are key names equal to their constant names, not credentials.
 */
public static final String CMB_DIV_USER_PASSWORD      = "CMB_DIV_USER_PASSWORD";

/**
 * Monthly and daily message types each come in ENT and CON variants.
 */
public static final String CMB_DIV_MSG_TYPE_MONTH_ENT = "CMB_DIV_MSG_TYPE_MONTH_ENT";
public static final String CMB_DIV_MSG_TYPE_MONTH_CON = "CMB_DIV_MSG_TYPE_MONTH_CON";
public static final String CMB_DIV_MSG_TYPE_DAILY_ENT = "CMB_DIV_MSG_TYPE_DAILY_ENT";
public static final String CMB_DIV_MSG_TYPE_DAILY_CON = "CMB_DIV_MSG_TYPE_DAILY_CON";

/**
 * Component type keys; CMB_DIV_COMP_TYPE_MCD further down belongs to the same family.
 */
public static final String CMB_DIV_COMP_TYPE_SIE_ACC   = "CMB_DIV_COMP_TYPE_SIE_ACC";
public static final String CMB_DIV_COMP_TYPE_SIE_RET   = "CMB_DIV_COMP_TYPE_SIE_RET";
public static final String CMB_DIV_COMP_TYPE_OFF_CTRL = "CMB_DIV_COMP_TYPE_OFF_CTRL";

public static final String CMB_DIV_SYSTEM_PROCEDENCE = "CMB_DIV_SYSTEM_PROCEDENCE";

/**
 * The sequence key and the prefix key are separate entries.
 */
public static final String SEQUENCE_OCEN_DIV_ORIGINREF = "SEQUENCE_OCEN_DIV_ORIGINREF";
public static final String CMB_DIV_OCEN_SEQ_PREFIX      = "CMB_DIV_OCEN_SEQ_PREFIX";
public static final String CMB_DIV_WS_ENDPOINT          = "CMB_DIV_WS_ENDPOINT";

// Parametrización Mensual
public static final String CMB_DD_UNIT_ID_EUR_THERMS =
	"CMB_DD_UNIT_ID_EUR_THERMS";
public static final String CMB_DD_MAGNITUDE_ID_CENT_PCI =
	"CMB_DD_MAGNITUDE_ID_CENT_PCI";
/**
 * Each CMB_MCD_ key here has a CMB_DESC_MCD_ counterpart below with the same suffix.
 */
public static final String CMB_MCD_FUEL_CONS_TERM = "CMB_MCD_FUEL_CONS_TERM";
public static final String CMB_MCD_FUEL_CONS_CEUR_TERM = "CMB_MCD_FUEL_CONS_CEUR_TERM";
public static final String CMB_MCD_TECH_CONS_TERM = "CMB_MCD_TECH_CONS_TERM";
public static final String CMB_MCD_TECH_CONS_KEUR = "CMB_MCD_TECH_CONS_KEUR";
public static final String CMB_MCD_TOLLS_KEUR = "CMB_MCD_TOLLS_KEUR";

public static final String CMB_DESC_MCD_FUEL_CONS_TERM =
	"CMB_DESC_MCD_FUEL_CONS_TERM";
public static final String CMB_DESC_MCD_FUEL_CONS_CEUR_TERM =
	"CMB_DESC_MCD_FUEL_CONS_CEUR_TERM";
public static final String CMB_DESC_MCD_TECH_CONS_TERM =
	"CMB_DESC_MCD_TECH_CONS_TERM";
public static final String CMB_DESC_MCD_TECH_CONS_KEUR =
	"CMB_DESC_MCD_TECH_CONS_KEUR";
public static final String CMB_DESC_MCD_TOLLS_KEUR = "CMB_DESC_MCD_TOLLS_KEUR";

public static final String CMB_DIV_COMP_TYPE_MCD= "CMB_DIV_COMP_TYPE_MCD";

// IND
public static final String CMB_MCD_IND_REPORT_ID = "CMB_MCD_IND_REPORT_ID";
// TOTAL
public static final String CMB_MCD_TOTAL_INCURRED_DAILY =
"CMB_MCD_TOTAL_INCURRED_DAILY";
/**
 * TOTAL, REAL and PAST each carry four keys with identical suffixes: INCURRED_DAILY,
 * INCURRED_MONTHLY_DAILY, INCURRED_ACCUMULATED_DAILY and INTERANNUAL_DAILY_365.
 */
public static final String CMB_MCD_TOTAL_INCURRED_MONTHLY_DAILY =
"CMB_MCD_TOTAL_INCURRED_MONTHLY_DAILY";
public static final String CMB_MCD_TOTAL_INCURRED_ACCUMULATED_DAILY =
"CMB_MCD_TOTAL_INCURRED_ACCUMULATED_DAILY";
public static final String CMB_MCD_TOTAL_INTERANNUAL_DAILY_365 =
"CMB_MCD_TOTAL_INTERANNUAL_DAILY_365";
// REAL
public static final String CMB_MCD_REAL_INCURRED_DAILY =
"CMB_MCD_REAL_INCURRED_DAILY";
/**
 * The REAL keys repeat the TOTAL suffixes above.
 */
public static final String CMB_MCD_REAL_INCURRED_MONTHLY_DAILY =
"CMB_MCD_REAL_INCURRED_MONTHLY_DAILY";
public static final String CMB_MCD_REAL_INCURRED_ACCUMULATED_DAILY =
"CMB_MCD_REAL_INCURRED_ACCUMULATED_DAILY";
public static final String CMB_MCD_REAL_INTERANNUAL_DAILY_365 =
"CMB_MCD_REAL_INTERANNUAL_DAILY_365";
// PAST
public static final String CMB_MCD_PAST_INCURRED_DAILY =
"CMB_MCD_PAST_INCURRED_DAILY";
/**
 * The PAST keys repeat the TOTAL suffixes above.
 */
public static final String CMB_MCD_PAST_INCURRED_MONTHLY_DAILY =
"CMB_MCD_PAST_INCURRED_MONTHLY_DAILY";
public static final String CMB_MCD_PAST_INCURRED_ACCUMULATED_DAILY =
"CMB_MCD_PAST_INCURRED_ACCUMULATED_DAILY";
public static final String CMB_MCD_PAST_INTERANNUAL_DAILY_365 =
"CMB_MCD_PAST_INTERANNUAL_DAILY_365";

// INI - Margenes Diarios DIV
public static final String CMB_DIV_MSG_TYPE_MARGIN = "CMB_DIV_MSG_TYPE_MARGIN";
/**
 * Margin keys whose values equal their names.
 */
public static final String CMB_MCD_STRING_UNIT_DIV = "CMB_MCD_STRING_UNIT_DIV";
public static final String CMB_ID_UP_TOTAL_COMPANY = "CMB_ID_UP_TOTAL_COMPANY";
// FIN - Margenes Diarios DIV

// FIN Interface DIV

public static final String CMB_DESC_MCD_TECH_CONS_MWHPCS =
	"CMB_DESC_MCD_TECH_CONS_MWHPCS";
public static final String CMB_MCD_TECH_CONS_MWHPCS = "CMB_MCD_TECH_CONS_MWHPCS";

/**
 * Tipo de proceso Envío (Alta/Baja/modificación) a incluir en el fichero enviado
 * al cliente operativo.
 */
public static final String CMB_VERSION_PROCESS_SEND = "ENV";

/**
 * Tipo de proceso Ajuste a incluir en el fichero enviado
 * al cliente operativo.
 */
public static final String CMB_VERSION_PROCESS_FIT = "AJU";

/**
 * Nuevo Tipo de proceso Regularización a incluir en el fichero enviado al cliente
 * operativo.
 * ANC = Ajuste NOminaciones Cerradas.
 */
public static final String CMB_VERSION_PROCESS_FIT_CLOSED_NOM = "ANC";

/**
 * Nuevo Tipo de proceso Regularización a incluir en el fichero enviado al cliente
 * operativo.
 * RGN = Regularización NOminación.
 */
public static final String CMB_VERSION_PROCESS_REGULARIZE_NOM = "RGN";

/**
 * Tipo de proceso Modificación a incluir en el fichero enviado
 * al cliente operativo.
 */
public static final String CMB_VERSION_PROCESS_MODIFY = "MOD";

/**
 * CMB_PERIODICITY_DAILY equals CMB_periodicity_daily above; the weekly, quarterly and half-yearly
 * keys are declared further down.
 */
public static final String CMB_PERIODICITY_YEARLY ="CMB_periodicity_yearly";
public static final String CMB_PERIODICITY_MONTHLY ="CMB_periodicity_monthly";
public static final String CMB_PERIODICITY_HOURLY ="CMB_periodicity_hourly";
public static final String CMB_PERIODICITY_DAILY ="CMB_periodicity_daily";

/**
 * El tipo de un consumo tiene uno de los valores siguientes: simple o mezcla
 * (estos valores vienen de tablas BD e interesan porque con los importadores o
 * con el load he de saber si el consumo es simple o mezcla, hay procesos qe
 * hacer uno u otro).
 */
public static final String CMB_CON_TYPE_CONSUME_SIMPLE ="CMB_con_type_consume_simple";
public static final String CMB_CON_TYPE_CONSUME_BLEND ="CMB_con_type_consume_blend";

public static final String CMB_COD_AGGR_TECH_CC = "CMB_COD_AGGR_TECH_CC";

/**
 * Variable and fixed definition keys come as a pair.
 */
public static final String CMB_TIPO_DEFINICION_VBLE = "CMB_TIPO_DEFINICION_VBLE";
public static final String CMB_TIPO_DEFINICION_FIJO="CMB_TIPO_DEFINICION_FIJO";
public static final String PARAM_FORMULATE_CONCEPT = "N_CONCEPTO";
public static final String CMB_PERIODICITY_WEEKLY ="CMB_periodicity_weekly";
public static final String CMB_PERIODICITY_QUARTERLY="CMB_periodicity_quarterly";
public static final String CMB_PERIODICITY_HALFYEARLY="CMB_periodicity_halfyearly";
public static final String CENCMB_CONCEPTOS = "CENCMB_CONCEPTOS";
public static final String PARAM_FORMULATE_FEC_CONCEPTO = "fec_concepto";

public static final String PARAM_FORMULATE_FEC_INI = "fec_ini";
public static final String PARAM_FORMULATE_FEC_FIN = "fec_fin";
public static final String INTERFAZ_CENCOR = "INTERFAZ_CENCOR";
/**
* Constante para comprobar si se debe ejecturar algún proceso de activación
* con MAM.
*/
public static final String CMB_ACTIVATE_INTERFACE_MAM =
	"CMB_ACTIVATE_INTERFACE_MAM";
/**
 * Periodicity not-set key; its value begins CMB_, unlike the CENCMB_ name.
 */
public static final String CENCMB_PERIODICITY_NOT_SET =
"CMB_periodicity_not_set";
/**
 * These three values are the names of the CMB_invoicingQuantityVar-style constants rather than the
 * codes they hold; the fixed variant has no matching code constant above.
 */
public static final String CENCMB_INVOICING_QUANTITY_VAR =
	"CMB_invoicingQuantityVar";
public static final String CENCMB_INVOICING_QUANTITY_VAR_DAILY =
	"CMB_invoicingQuantityVarDaily";
public static final String CENCMB_INVOICING_QUANTITY_FIXED =
	"CMB_invoicingQuantityFixed";

/**
 * Estado aceptado para una solicitud de combustible cuyo tipo es REQUEST_FUELS.
 */
public static final String CMB_REQUEST_STATE_ACE =
	"CMB_req_request_state_ace";
/**
 * Estado recepcionada para una solicitud de combustible cuyo tipo es REQUEST_FUELS.
 */
public static final String CMB_REQUEST_STATE_REC =
	"CMB_req_request_state_rec";
/**
 * Estado cerrado para una solicitud de combustible cuyo tipo es REQUEST_FUELS.
 */
public static final String CMB_REQUEST_STATE_CER =
	"CMB_req_request_state_cer";

/**
 * Uno de los tipos posibles de unidad de suministro que puede tener un grupo de
 * unidades de suministro es:
 * Agrupación de UD suministro. (Son las del agrupadas).
 */
public static final String CMB_CONTRACT_SU_AGRUPACION = "CMB_contract_su_agrupacion";

/**
 * Parametro complementario que indica el grupo que se utilizo, en una clasificacion, para
 * linear un consumo o una nominación clasificada.
 * Este parametro complementario se pasa en la clasificación.
 */
public static final String PARAM_FORMULATE_SUPPLY_UNIT_GROUP = "n_unidad_sumin_agrup";

/**
 * Parametro complementario que indica el nivel de entida que se pretende calcular.
 * Este parametro complementario se pasa en el calculo de consumos previstos.
 */
public static final String PARAM_FORMULATE_ENTITY_LEVEL = "nivel_entidad";

/**
 * Parametro complementario que indica el código de la entidad a partir de la cual se necesita
 * calcular el consumo previsto. En caso de que se trate de un consumo previsto por consumo
 * la entidad será las unidades de suministro afectadas por el consumo. En caso de que se trate
 * de un consumo previsto por nominacion de entidad se tratara de el grupo de nominaciones.
 * Este parametro complementario se pasa en el calculo de consumos previstos.
 */
public static final String PARAM_FORMULATE_ENTITY_CODE = "cod_entidad";

/**
 * Parametro complementario que indica la fecha CDG a la que pertenece el dato de consumo.
 * Este parametro complementario se pasa en el calculo de consumos previstos.
 */
public static final String PARAM_FORMULATE_CDG_DATE = "Fecha";

/**
 * Parametro complementario que indica el valor del consumo previsto.
 * Este parametro complementario se pasa en el calculo de consumos previstos.
 */
public static final String PARAM_FORMULATE_PREDICTED_CONSUMPTION =
	"consumo_previsto";

/**
 * Parametro complementario que indica el valor de la nominacion prevista.
 * Este parametro complementario se pasa en el calculo de consumos previstos y en el
 * calculo de nominaciones previstas.
 */
public static final String PARAM_FORMULATE_PREDICTED_NOMINATION =
	"nominacion_prevista";

/**
 * Parametro complementario que indica el consumo "como era" CDG del consumo previsto.
 * Este parametro complementario se pasa en el calculo de Cdg previstos.
 */
public static final String PARAM_FORMULATE_PREDICTED_CDG = "cdg_previsto";

/**
 * Parametro complementario que indica si el consumo que se ha utilizado es
 * previsto( es decir sobre el que luego ajustaremos las supuestas desviaciones) o es un real.
 * Este parametro complementario se pasa en el calculo de cdg estimados.
 */
public static final String PARAM_FORMULATE_PREDICTED_OR_REAL =
	"previsto_o_real";

/**
 * Parametro complementario que indica un código utilizado en el cofiguración de reparto de
 * desvíos.
 * Este parametro complementario se pasa en el calculo del concepto 780
 * (Desvios en Grupo/Unidad Suministro).
 *
 * U = Unidad de suministro
 */
public static final String CENCMB_CONTRACT_UD_SUMINISTRO = "U";

/**
 * Parametro complementario que indica un código utilizado en el cofiguración de reparto de
 * desvíos.
 * Este parametro complementario se pasa en el calculo del concepto 780
 * (Desvios en Grupo/Unidad Suministro).
 *
 * A = Agrupacion de Unidades de suministro
 */
public static final String CENCMB_CONTRACT_SU_AGRUPACION = "A";

/**
 * Codigo usado en el campo cod_tipo de la tabla ident_party cuando se
 * esta manejando un nivel de agrupación como "tipo" de una agrupación.
 */
public static final long AGGR_LEVEL_TYPE = 1L;

/**
 * Codigo usado en el campo cod_tipo de la tabla ident_party cuando se
 * esta manejando un nivel de agrupación como "subtipo" de una agrupación.
 */
public static final long AGGR_LEVEL_SUBTYPE = 2L;

//***********************************************************************
// INICIO CONSTANTES PARA EL MANEJO DE LOS CDG SI SU ESTADO ES CERRADO
//***********************************************************************

public static final String GSU_STATE_VALID="VAL";
/**
 * GSU states VAL, BOR, CUR and CER share BOR, CUR and CER with SU_STATE_*; VAL appears only here,
 * while SU_STATE_* adds ABI, CAN and CFI.
 */
public static final String GSU_STATE_DRAFT="BOR";
public static final String GSU_STATE_CURSO="CUR";
public static final String GSU_STATE_CLOSE="CER";


//*****************************************************************************
// FIN CONSTANTES PARA EL MANEJO DE LOS CDG SI SU ESTADO ES CERRADO
//*****************************************************************************
public static final String CMB_ID_UP_GROUP_TYPE_SABON3="CMB_ID_UP_GROUP_TYPE_SABON3";
/**
 * NSC appears only here.
 */
public static final String CMB_NOMINAR_SIMULACION_CONSUMO = "NSC";

//******************************************
// TIPOS DE ACCIÓN EN LOS ERRORESSS DE MEJ
//******************************************

public static final int EVENT_ACTION_WARNING       = 100;
/**
 * The warning and default actions have opposite signs.
 */
public static final int EVENT_ACTION_DEFAULT       = -100;

/**
 * The string form of ERROR_CODE: Integer.parseInt of this value equals ERROR_CODE.
 */
public static final String ERROR_CODE_S = "1";

public static final String CMB_EXEC_ENV_FACT_NO_VIS = "CMB_EXEC_ENV_FACT_NO_VIS";
public static final String CMB_DAYS_AGO ="CMB_days_ago";

/** Cadena para checkDateLaterThanRatio */
public static final String CMB_CHECK_DATE_LATER_THAN_RATIO  = "checkDateLaterThanRatio";

/** Cadena para parámetro showObservProgramationReport */
public static final String CMB_SHOW_OBSERV_PROG_REPORT = "showObservProgramationReport";

/**
 * Observaciones en reporte de Nominación.
 */
public static final String CMB_OBSERV_NOM_REPORT = "CMB_nom_report_observations";

/**
 * Símbolos decimal y de agrupación del informe de programación.
 */
public static final String PROGRAMATION_REPORT_DECIMAL_SYMBOL ="PROGRAMATION_REPORT_DECIMAL_SYMBOL";
public static final String PROGRAMATION_REPORT_GROUP_SYMBOL ="PROGRAMATION_REPORT_GROUP_SYMBOL";
/**
 * FI and VA repeat COD_TIPO_PENALIZ_FIXED and COD_TIPO_PENALIZ_VBLE.
 */
public static final String COD_TIPO_PRECIO_FIXED="FI";
public static final String COD_TIPO_PRECIO_VBLE="VA";
public static final String SEQUENCE_COD_REGUL = "CENCMB_SEQ_COD_REGUL";

public static final String MEJ_CIERRE_ANALISIS = "MEJ_CIERRE_ANALISIS";

/**
 * NAME_PROGRAM and NODO_RESULT_LOCK are plain names compiled in.
 */
public static final String COD_LOCK_ENTITY="CENCMB_Regularizacion_Anulacion_Masiva";
public static final String NAME_PROGRAM="AjusteMassivoEntregasConsumos";
public static final String NODO_RESULT_LOCK="indLocked";

/**
 * Same string as COD_LOCK_ENTITY above, so anything keyed by value treats the two names as one
 * entry.
 */
public static final String COD_LOCK_CALCULO_CC="CENCMB_Regularizacion_Anulacion_Masiva";

public static final String CMB_ANULAR_REGULARIZACION_MASIVA_NOMINACIONES="ARMN";

public static final String CMB_COD_ENVIRONMENT="CMB_ENVIRONMENT";

/**
 * Single-letter environment codes compared case-sensitively.
 */
public static final String CMB_ENVIRONMENT_DEVELOPMENT="D";
public static final String CMB_ENVIRONMENT_PRODUCTION="P";

/**
 * The value equals the constant name.
 */
public static final String USE_MTCPT_BILL_AS_SINGLE_BILLS ="USE_MTCPT_BILL_AS_SINGLE_BILLS";

/**
 * Nombre que recibirá el informe de programación.
 */
public static final String CMB_PROG_REPORT_NAME = "CMB_prog_report_subject";
public static final String CMB_PROG_REPORT_WEEKLY_NAME = "CMB_prog_report_weekly_subject";
public static final String CMB_PROG_REPORT_MONTHLY_NAME = "CMB_prog_report_monthly_subject";

/**
 * Constantes que definen un BTU para el tipo de gas natural en las concepciones:
 * MMCF = Millones de pies cúbicos.
 * GJ = Gigajulios.
 */
public static final String CMB_GCAL_HHV_MMCF = "CMB_GCAL_HHV_MMCF";
/**
 * HHV keys for two measurement bases.
 */
public static final String CMB_GCAL_HHV_GJ = "CMB_GCAL_HHV_GJ";

public static final String SEQUENCE_ID_EJEC ="CENCMB_SEQ_ID_EJEC";
/**
 * Constante para indicar si se desea forzar la validación de las nominaciones entre los
 * concpetos 920 y 925 (Balance de Nominaciones y Consumo). Esta constante se parametrizara
 * en el fichero de propiedades para activar y desactivar la funcionalidad
 */
public static final String ACTIVATE_VALIDATION_OBLIGATORY_NOMINATIONS =
	"CMB_ACTIVATE_VALIDATION_OBLIGATORY_NOMINATIONS";

/**
 * Repercutir Costes.
 * Mejora que consiste en reasignar unidas de suministro a una factura una vez generada esta
 * con al fin de permitir reasignar costes de una factura pero manteniendo en base de datos
 * la información inicial con la que se calculo en su momento la factura dado que también
 * hará falta para regenerar costes en un futuro.
 */
public static final String ACTIVATE_REASIGN_COST_ELEMENT_TO_BILL =
	"CMB_ACTIVATE_REASIGN_COST_ELEMENT_TO_BILL";

/**
 * Repercutir Costes.
 * Esta constante indicará si se deseguardar el historico de las reasignaciones
 * de costes realizadas a las facturas.
 */
public static final String ACTIVATE_SAVE_HISTORIC_CHANGE_COST_ELEMENT_TO_BILL =
	"CMB_ACTIVATE_SAVE_HISTORIC_CHANGE_COST_ELEMENT_TO_BILL";

/**
 * Nombre que debe tener el documento cuando se genere el informe de programación por la
 * modificación de un operativo.
 */
public static final String CMB_PROG_REPORT_NAME_MOD = "CMB_prog_report_name_modified";

/**
 * Se agrega está constante para indicar si se
 * envían las mismas notificaicones de voces a menos en el caso de los
 * procesos de Nominación y Renominación.
 */
public static final String CMB_USE_SAME_DEST_NOM_RENOM =
    "UseSameRecipientsToNomRenom";

/**
 * Se agrega está constante para indicar si se
 * envían las mismas notificaicones de voces a menos en el caso de los
 * procesos de Programación y Reprogramación.
 */
public static final String CMB_USE_SAME_DEST_PROG_REPROG =
    "UseSameRecipientsToProgReprog";

/**
 * Se agrega está constante para indicar si se
 * envían varias notificaicones de voces a menos en el caso de los
 * procesos de Programación.
 */
public static final String CMB_ADD_FIXED_TEXT_EMAIL_PROG =
    "AddFixedTextToHerProgrammingEmail";

/**
 * Se agrega está constante para indicar la
 * información que se debe incluir en el mail enviado en el programa de
 * enviar voces a menos. Solo si la constante anterior está a true.
 */
public static final String CMB_FIXED_TEXT_FOR_EMAIL_PROG =
"FixedTextForHerProgrammingEmail";

/**
 * Código identificador de la medidas que representa la energía prevista calculada
 * por la herramienta de producción semanal por grupo.
 */
public static final String CMB_COD_PREVIEW_ENERGY = "EP";

/**
 * Código identificador de la medidas que representa el consumo específico teórico.
 */
public static final String CMB_COD_SPECIFIC_CONSUME = "CE";

/**
 * Código identificador de la medidas que representa la producción prevista semanal
 * de un grupo generadora por el PAC.
 */
public static final String CMB_COD_FORESCASTING_PRODUCTION = "PP";

/**
 * Código identificador de la medidas que representa la producción diaria de un grupo,
 * medida obtenida del OMEGA.
 */
public static final String CMB_ID_MEDIDA_PRODUCCION = "PD";

/**
 * Código identificador de la medidas que representa la producción real horaria de un grupo.
 * PRH Esta será la medida en la que tendremos la producción real diaria y que no será repartida
 * a las horas. Esta medida se cargará con la producción retrasada para el fichero de PAC una vez
 * que la producción real se tenga cargada en el OMEGA.
 */
public static final String CMB_ID_MEDIDA_PROD_REAL_HOR = "PR";

/**
 * Código identificador de la medidas que representa el consumo específico teórico
 * para las programaciones de repetición.
 */
public static final String CMB_COD_SPECIFIC_CONSUME_PH = "CER";

/**
 * Código identificador de la medida que representa la energía estimada para un grupo de
 * Electrica que produce en función de la energía total de Cantabria.
 */
public static final String codMedidaEnerEntMen="ECC";

/**
 * Código identificador de la medida que representa la energía estimada para un grupo de
 * Electrica que produce en función de la energía total de Cantabria para las programaciones
 * de las repeticiones.
 */
public static final String codMedidaEnerEntMenRat="PRR";

public static final String ACTIVATE_MEJ_RQ_V2008_16_GENERAR_REPARTO_CP_EP =
	"MEJ_RQ_V2008_16_GENERAR_REPARTO_CP_EP";

/**
 * Constantes de acceso a los campos que podrán modificarse en
 * la eliminación de concepto desde la ventana CentralsAndGroupsDialog.
 */
public static final String CMB_COD_GRUPO = "COD_GRUPO";
/**
 * Upper-case column-style names; each value equals the constant name minus the CMB_ prefix.
 */
public static final String CMB_COD_MEDIDA = "COD_MEDIDA";
public static final String CMB_IDENTIFICADOR_MEDIDA = "IDENTIFICADOR_MEDIDA";
public static final String CMB_COD_UNIDAD = "COD_UNIDAD";
public static final String CMB_COD_CENTRAL = "COD_CENTRAL";
public static final String CMB_FEC_MEDIDA = "FEC_MEDIDA";
public static final String CMB_VALOR = "VALOR";

/**
 * Current and original values come in pairs for energy and consumption.
 */
public static final String CMB_ENERGIA_PREVISTA = "ENERGIA_PREVISTA";
public static final String CMB_EP_ORIGINAL = "EP_ORIGINAL";
public static final String CMB_CONSUMO_PREVISTO = "CONSUMO_PREVISTO";
public static final String CMB_CP_ORIGINAL = "CP_ORIGINAL";

// Diferencia valores despacho
public static final String CMB_PARAM_DIFERENCIA_VALORES_DESPACHO ="CONS_DIFERENCIA_VALORES_DESPACHO";


/**
 * Cuando se pulsa sobre el botón Calcular Margen se muestra la ventana CalcMargin
 * y en esta ventana deberá estar el combo coProviderMargin seleccionando el valor
 * cuyo código en BDI es el siguiente:
 */
public static final String CMB_COMPANY_MARGIN_DAILY_CONTRIB ="codCompanyMarginOfDailyContrib";
/**
 * Constantes para integrar información en el SIE desde los ratios,
 * para no duplicar información en nuevas tablas locales.
 **/
public static final String CMB_GENERATE_SIE_INFORMATION_FROM_RATIOS =
"CMB_GENERATE_SIE_INFORMATION_FROM_RATIOS";

/*
*  Valor a rellenar para el campo peajes fijos en la interfaz de
*  SIDOR
*/
public static final String CMB_DD_PEAJES_FIJOS = "CMB_DD_PEAJES_FIJOS";
public static final String CMB_DD_PEAJES_VARIABLES = "CMB_DD_PEAJES_VARIABLES";

/**
 * Envío de más de un consumo en un mismo período.
 * Constante en el fichero de propiedades de BPX para indicar que se va a poder
 * enviar (o no) desde BPX mas de un consumo en un mismo período de producción.
 */
public static final String CMB_PERMITIR_VARIOS_CONSUMOS_PERIODO =
		"CMB_PERMITIR_VARIOS_CONSUMOS_PERIODO";


/**
 * CEA equals QUALITY_CRITERIA_ELEM_ALMAC_QUALITY and TYPE_QUALITY_CONSUME_QUALITY_ELEMENT.
 */
public static final String CMB_CALIDAD_DEF_SUMIN = "CSU";
public static final String CMB_CALIDAD_DEF_ALMAC = "CEA";

/**
 * CMB_LENGHT_COD_LABORATORIO_DEL is a key name, not a length value.
 */
public static final String CMB_CALIDAD_DEF_LAB = "CLA";
public static final String CMB_LENGHT_COD_LABORATORIO_DEL= "CMB_lenght_cod_laboratorio_del";

/**
 * Indica si se debe habilitar el envío de requerimientos a los laboratorios y en
 * caso de estar activo también la recepción de resultados de los mismos.
 */
public static final String ACTIVATE_SEND_LAB="ACTIVATE_SEND_LAB";

/**
 * Indica si se debe realizar calida al dato de consumo de canarreos para la central
 * de subelevas en caso de que el estado del mismo sea correcto.
 */
public static final String MEJ_RQ_V2009_01_LAB_CANARR_SUBELE =
		"MEJ_RQ_V2009_01_LAB_CANARR_SUBELE";

public static final String MEJ_RQ_V2008_21_LABORATORIOS=
	"MEJ_RQ_V2008_21_LABORATORIOS";

/**
 * FASE II de mejora de los requerimientos a los laboratorios.
 * Parámetro que indicará el valor mínimo de la tolerancia de la
 * cantidad de muestra en el requerimiento a laboratorios.
 * Para indicar que ninguna desviación es valida para la muestra
 * en un requerimiento a laboratorios se deberá introducir un 0 en
 * el parámetro VALOR_PARAM_CANTIDAD_ARRANQUE como en el ejemplo
 * siguiente:
 * cdg_requerimientos_lab.VALOR_PARAM_CANTIDAD_ARRANQUE="Valor fijo"
 * El proceso de actualización de estos campos se acturaliza en este
 * caso en el fichero de propiedades de la máquina OCEN.
 */

public static final String CMB_VALOR_PARAM_CANTIDAD_ARRANQUE=
	"CMB_VALOR_PARAM_CANTIDAD_ARRANQUE";


/**
 * FASE II de mejora de los requerimientos a los laboratorios.
 * Concepto el cual el grupo utiliza para el arranque y necesitara
 * para ello un parámetro en el que se especificará la cantidad.
 */

public static final String CMB_SU_CONCEPT_FUEL="CMB_su_concept_fuel";

/**
 * Indica si es necesario realizar las Funciones SQL de búsqueda de componente
 * para los ficheros que se generen o no.
 */
public static final String BATCH_CONS_USE_WILDCARDS_FOR_FTP="BatchConsUseWildcardsForFTP";


/**
 * Parámetro estratégico que indicará el número de meses que se mantendrán las
 * calidades estimadas para unidades de suministro que consuman almacenes para un
 * consumo específico.
 */
public static final String CMB_ESTIMATED_QUALITY_MONTHS_NUMBER= "CMB_ESTIMATED_QUALITY_MONTHS_NUMBER";


/**
 * Parámetro estratégico que indicará si se debe habilitar o no el calculo de calidades estimadas
 * para unidades de suministro que consuman almacenes.
 */
public static final String MEJ_RQ_V2009_07_CIERRES_ESTIMADOS= "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS";

public static final String ALLOW_COMP_PAY_BEFORE_MONTH_ENDS = "allowGenCompPayBeforeMonthEnds";


// Constantes utilizadas en la parametrización de los estados de los parametros de los laboratorios.
public static final String STATE_PARAM_PENDING   = "P";
/**
 * STATE_PARAM_REPEAT and STATE_PARAM_CONSTRAST, with RO and RC, begin with R, the value of
 * STATE_PARAM_REFUSED, so a startsWith test on R matches three states; use equals.
 */
public static final String STATE_PARAM_SENT          = "E";
public static final String STATE_PARAM_CANCEL        = "C";
public static final String STATE_PARAM_AUTH_LAB  = "A";
public static final String STATE_PARAM_REPEAT     = "RO";
public static final String STATE_PARAM_CONSTRAST= "RC";
public static final String STATE_PARAM_REFUSED  ="R";

public static final String MEJ_GEST_LAB_FASEII = "MEJ_RQ28_V2009_GESTION_LABORATORIO_FASE_II";

/**
 * A numeric string, compared with equals and not parsed.
 */
public static final String CMB_COD_MEDIDA_PCI ="123";


public static final String CMB_EMAIL_ALL_BILL_SEND_SAP = "CMB_EMAIL_ALL_BILL_SEND_SAP";
public static final String CMB_EMAIL_DEFAULT_BILL_SEND_SAP = "CMB_EMAIL_DEFAULT_BILL_SEND_SAP";
public static final String CMB_EXEC_ENV_FACT_SAP_DIARIO= "CMB_EXEC_ENV_FACT_SAP_DIARIO";


/**
 * Generación de APICS.
 */
public static final String CMB_PREFIX_IDENTIFIER_PRELOADS = "CMB_prefix_identifier_PRELOADS";
/**
 * Preload prefix, sequence and mask keys are separate entries.
 */
public static final String CMB_PREFIX_IDENTIFIER_DEV_PRELOADS = "CMB_prefix_identifier_DEV_PRELOADS";
public static final String CMB_SEQUENCE_IDENTIFIER_PRELOADS= "CMB_sequence_identifier_PRELOADS";
public static final String CMB_SEQUENCE_MASK_PRELOADS= "CMB_sequence_mask_PRELOADS";
public static final String CMB_EXEC_ENV_INF_DESVIO_PREFAC="CMB_EXEC_ENV_INF_DESVIO_PREFAC";
public static final String CMB_INFORME_DESVIO_PREFAC="CMB_INFORME_DESVIO_PREFAC";

/**
 * Solicitud Licencias
 */
public static final String SEQUENCE_COD_ASIGNACION = "SEQUENCE_COD_ASIGNACION";

/**
 * The three masks further down are identical twelve-zero strings while the prefixes SL, PR and SG
 * differ; PR also equals TYPE_BILLING_PRECARGO.
 */
public static final String PREFIX_IDENTIFIER_REQUEST = "SL";
public static final String SEQUENCE_IDENTIFIER_REQUEST= "REQUEST_CODE";
public static final String SEQUENCE_MASK_REQUEST= "000000000000";

/**
 * PR repeats TYPE_BILLING_PRECARGO.
 */
public static final String PREFIX_IDENTIFIER_PROVISION = "PR";
public static final String SEQUENCE_IDENTIFIER_PROVISION= "PROVISION_CODE";
public static final String SEQUENCE_MASK_PROVISION= "000000000000";

/**
 * Cálculo Previsión consumos.
 */
public static final String CMB_WORKMANAGER_CALCULATE_FORECAST_CONSUMES =
	"CMB_WORKMANAGER_CALCULATE_FORECAST_CONSUMES";

/**
 * Indica el tipo de grupos "TCA",
 * se usa en las agrupaciones de operación.
 */
public static final String CMB_COD_TIPO_GRUPO_TCA = "TCA";


/**
 * Indica el tipo de grupos "TFU",
 * se usa en las agrupaciones de operación.
 */
public static final String CMB_COD_TIPO_GRUPO_TFU = "TFU";


/**
 * Indica el tipo de grupos "TGA",
 * se usa en las agrupaciones de operación.
 */
public static final String CMB_COD_TIPO_GRUPO_TGA = "TGA";


/**
 * The value equals the constant name.
 */
public static final String CMB_VAPOR_EXPORTADO_EQ_ELECTRICO = "CMB_VAPOR_EXPORTADO_EQ_ELECTRICO";


/**
 * Reverses the order of CMB_TERMIAS_PCS_PCI and is a different key.
 */
public static final String CMB_TERMIAS_PCI_PCS = "CMB_TERMIAS_PCI_PCS";


/**
 * Constantes para posibles conversiones de combustibles.
 */

public static final String CMB_KWh_Kcal = "CMB_KWh_Kcal";

/**
 * Literal doubles compiled in rather than key strings; neither is exactly representable in binary
 * floating point, so results built from them carry rounding and should be compared with a
 * tolerance.
 */
public static final double MWhPCS_tePCI = 0.775;
public static final double MWhPCS_tePCS = 0.00116;







/**
 * Constantes asociadas a la nueva operativa de la BP-X.
 */

/**
 * Aquí se almacenarán las periodicidades tal y como se encuentran definidas en la tabla de conceptos de valor de la BDI.
 * Esto se hace usando las constantes de la forma CMB_periodicity_... pero para la BDI debe tratarse como un tipo distinto
 * de periodicidades, con lo que se prefijan las constantes con BDI para que quede claro. Incluso en ocasiones se indica
 * que debe traducirse el valor de CMB al de BDI.
 */
public static final String BDI_periodicidadDiariaBDM = "BDI_periodicidadDiariaBDM";
/**
 * BDI periodicity keys, one per period, distinct from the CMB_periodicity_* keys.
 */
public static final String BDI_periodicidadSemanalBDM = "BDI_periodicidadSemanalBDM";
public static final String BDI_periodicidadMensualBDM = "BDI_periodicidadMensualBDM";
public static final String BDI_periodicidadTrimestralBDM = "BDI_periodicidadTrimestralBDM";
public static final String BDI_periodicidadAnualBDM = "BDI_periodicidadAnualBDM";


/**
 * LOADEP appears only here.
 */
public static final String ENTITY_LOAD_EP = "LOADEP";

public static final String CMB_ESTIMATED_TIME_BY_GROUP_CP =
	"CMB_ESTIMATED_TIME_BY_GROUP_CP";


/**
 * Sampling types run 1 to 3 as longs.
 */
public static final long tipoMuestreoPincho=1L;
public static final long tipoMuestreoCintaLotes=2L;
public static final long tipoMuestreoCintaContinua=3L;

/**
 * PERIODICITY_DAILY carries a trailing space: Daily without the space does not equal it, and
 * trimming a value read back changes it.
 */
public static final String PERIODICITY_HOURLY ="Hourly";
public static final String PERIODICITY_DAILY ="Daily ";

/**
 * Codigo combustible filtrado.
 */
public static final String N_COMBUSTIBLE_CALIZA="CMB_comb_caliza";



public static final String CMB_EMAIL_DESTINATIONS_BILLS_VISA ="CMB_EMAIL_DESTINATIONS_BILLS_VISA";

// Son los tipos de registro para ET/ES.
// Esta parametrizado este proceso ahora son Orales los valores para especificar el tipo de
// Nominación aquí estarán los parámetros que representen este, esto esta parametrizdo,
// los valores deben coincidir con los de las tablas.
public static final int estimadoPrefactura = 1;

/**
 * The estimado codes run 1 to 3; the existing note above them requires them to match the table
 * values.
 */
public static final int estimadoCompPago = 2;

public static final int estimadoPrecargo = 3;

/**
 * ET equals CMB_TIPO_OPER_ENTRADA_TRANSITOS.
 */
public static final String tipoEntSalUSEATransitos="ET";

/**
 * Constantes para indicar el destinatario de los mensajes del control de los procesos M1/M2.
 */
public static final String CMB_MAIL_GROUP_M1 = "CMB_MAIL_GROUP_M1";
/**
 * Mail group keys; the M1 and M2 finish keys are separate from the start keys.
 */
public static final String CMB_MAIL_GROUP_M2 = "CMB_MAIL_GROUP_M2";

public static final String CMB_MAIL_GROUP_D1 = "CMB_MAIL_GROUP_D1";
public static final String CMB_MAIL_GROUP_SQUARE_AND_NOTE = "CMB_MAIL_GROUP_SQUARE_AND_NOTE";
public static final String CMB_MAIL_GROUP_VISA_BILLS = "CMB_MAIL_GROUP_VISA_BILLS";

public static final String CMB_MAIL_GROUP_M1_FINISH = "CMB_MAIL_GROUP_M1_FINISH";
public static final String CMB_MAIL_GROUP_M2_FINISH = "CMB_MAIL_GROUP_M2_FINISH";

// Son los tipos de operación para peajes.
// Esta parametrizado este proceso ahora son Orales los valores para especificar el tipo de
// Nominación aquí estarán los parámetros que representen este, esto esta parametrizdo,
// los valores deben coincidir con los de las tablas.

 public static final String tipoOpePeajePF = "PF"; //POR PENALIZACIÓN
 /**
  * FI and VA repeat the fixed and variable pricing codes, and IG repeats the generic-intervals
  * code.
  */
 public static final String tipoOpePeajePV = "PV"; //POR PEAJE VALIDACION
 public static final String tipoOpePeajeIG = "IG"; //POR FLETE INTERMEDIARIO
 public static final String tipoOpePeajeFI = "FI";
 public static final String tipoOpePeajeVA = "VA";


/**
 * strRegul contains an accented letter, as does COD_LOCK_ENTITY_SEG, so their runtime value
 * depends on compiling the source with the encoding it was saved in; strEsp is a single space.
 */
public static final String strRegul = "Regularización";
public static final String strM1 = "M1";
public static final String strM2 = "M2";
public static final String strEsp = " ";

/**
 * ABI and CER match SU_STATE_OPEN and SU_STATE_CLOSE, and MODEL_DELIVERY_SHIPMENT equals
 * ENTITY_SHIPMENT.
 */
public static final String SHIPMENT_STATE_OPEN="ABI";
public static final String SHIPMENT_STATE_CLOSED="CER";
public static final String MODEL_DELIVERY_SHIPMENT="SHP";
/**
 * Reenviar facturas SAP anuladas.
 */
public static final String SAP_STATE_SEND="ENV";
/**
 * ENV also equals FP_SENT and the send version-process code; NEV appears only here.
 */
public static final String SAP_STATE_NOT_SEND="NEV";

 /**
 * Permitir eliminar documentos en estado calculado en
 * las pantallas MAM y PAD.
 */
public static final String MODE_DELETE_DOCUMENT="DD";

/**
 * Function keys for two screens.
 */
public static final String CONS_FUNC_MAM="CONS_CAL_MAM";
public static final String CONS_FUNC_OPE_PADI = "CONS_OPE_PADI";



/**
 * The contract codes are two letters while the pre variants are three; CC also equals
 * SU_CONCEPT_FUEL and CV equals CMB_TIPO_OPER_COMPRA_VENTA.
 */
public static final String FUELS_CONTRACT_COMPRA="CC";
public static final String FUELS_CONTRACT_VENTA="CV";
public static final String FUELS_CONTRACT_PRE_COMPRA="COM";
public static final String FUELS_CONTRACT_PRE_VENTA="VEN";

/**
 * VEN matches ENTITY_SALE and FUELS_CONTRACT_PRE_VENTA, and COM matches TYPE_PREBILL_FUEL.
 */
public static final String COD_TIPO_MOVIMIENTO_SALE = "VEN";
public static final String RATIO_BUY = "COM";
public static final String RATIO_SALES = "VEN";


/**
 * Three-character table ids, compared as text.
 */
public static final String ID_TABLA_ELEM_TRANS="C1D";
public static final String ID_TABLA_CONC_LIBRES="C2G";
public static final String ID_TABLA_SERV_INDIV="C0A";
public static final String ID_TABLA_SERV_GEN_AGRUP="C09";

/**
 * The four-letter text NULL, not a null reference: NULL.equals(null) is false, and a null field
 * never matches it.
 */
public static final String NULL="NULL";

// Número de decimales con los que se dan los lotes.
public final static int NUM_DEC_ALLEGRO= 5;


/**
 * Proceso de segregación de facturas de grupos de BP-X a Excel.
 * Factura de Fuel o de Servicio del que se va a generar las segregaciones.
 */
public static final String SEGREGATION_MEDIDA ="MEDIDA";
/**
 * Segregation states CAL and BOR and the SG prefix reuse codes from prebills and drafts;
 * ENTITY_SEGREGATION has SEG.
 */
public static final String SEGREGATION_FORMULA ="FORMULA";
public static final String STATE_SEGRE_CAL="CAL";
public static final String STATE_SEGRE_BOR="BOR";
public static final String SEQUENCE_IDENTIFIER_SEGRE = "SEGREGA_CODE";
public static final String SEQUENCE_MASK_SEGRE= "000000000000";
public static final String PREFIX_IDENTIFIER_SEGRE = "SG";
public static final String ENTITY_SEGREGATION = "SEG";
public static final String COD_LOCK_ENTITY_SEG = "CENCMB_Generar_Segregación";

// Consolidación de provisiones
public static final String STATE_PROVISION_CAL="CAL";
/**
 * Provision states reuse CAL and ANU.
 */
public static final String STATE_PROVISION_ANU="ANU";


  /**
   * Assigns the static cache, not an instance field, so every construction discards all cached
   * values; getInstance and refreshHashTableValues both depend on this to create or empty the
   * cache.
   */
  private CenCmbShared() {
    listOfCte = new Hashtable();


}

  /**
   * Creates the instance on first call, which also creates the cache; later calls return the same
   * object until refreshHashTableValues replaces it.
   */
  public static CenCmbShared getInstance() {
      if (instance == null) {
        instance = new CenCmbShared();
      }
      return instance;
  }


  /**
   * Static with no initializer, so it stays null until the constructor runs. Maps constant name to
   * the raw database value before translation; as a Hashtable it accepts neither null keys nor
   * null values.
   */
  private static Hashtable listOfCte;


  /**
   * Devuelve el valor traducido de una constante global. Si la constante no está
   * en la tabla de constantes se busca en BD y se guarda en ella.
   */
  public static String getGlobalCteString(Connection conn,String globalCte,ResourceBundle errorBundle) throws BusinessRuleException{
	  // Always reads from the CMB module. The cache is keyed by name alone, so a name already
	  // cached through another module returns that module's value here without a query.
	  return getGlobalCteString(conn,globalCte,CMB_module_id,errorBundle);
  }

  /**
   * On a miss this queries and caches the raw value; every call, hit or miss, then translates it.
   * The cache ignores module, so the first module to load a name decides its value until refresh.
   * errorBundle is only read on failure and must hold errNotFound and ErrorDatabase, since
   * ResourceBundle.getString throws MissingResourceException for an absent key.
   */
  public static String getGlobalCteString(Connection conn,String globalCte,String module,ResourceBundle errorBundle) throws BusinessRuleException{

      CenbdtGlobalCte cenbdtGlobalCte=null;
      // Called for its side effect: the first call creates the Hashtable, without which listOfCte
      // would still be null and containsKey would throw NullPointerException.
      getInstance();

      try{
    	  // A null globalCte throws NullPointerException here, since Hashtable rejects null keys.
    	  // In the filter below, quotes are doubled, so A'B becomes A''B, and String.valueOf turns
    	  // a null module into the text null.
    	  if(! listOfCte.containsKey(globalCte)){


              // Se duplican las comillas simples de los valores del filtro SQL
              Vector vGlobalCte = CenbdtGlobalCte.search(conn,"GLOBAL_CTE='"+globalCte.replace("'","''")+"' AND MODULOS='"+String.valueOf(module).replace("'","''")+"'",null);
              // No row for that name and module: the errNotFound text is formatted with the name
              // as argument 0 and thrown with ERROR_CODE. Nothing is cached, so the next call
              // queries again.
              if(vGlobalCte.size()==0){
            	  String[] arguments ={globalCte};
            	  String message=MessageFormat.format(errorBundle.getString("errNotFound"),arguments);
            	  throw new BusinessRuleException(message,CenCmbShared.ERROR_CODE);
              }
              // With several matching rows, only the first the search returns is used.
              cenbdtGlobalCte = (CenbdtGlobalCte)vGlobalCte.get(0);
              // Stored under the name read from the row but read back below under the requested
              // name, so the two must match exactly for the entry to be found; a null value makes
              // Hashtable.put throw NullPointerException.
              listOfCte.put(cenbdtGlobalCte.getGlobalCte(),cenbdtGlobalCte.getValor()) ;

          }
      } catch (SQLException e) {
         // The trace is printed and the SQLException replaced: the BusinessRuleException carries
         // only the ErrorDatabase text, not the original message or cause.
         e.printStackTrace();
         throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),CenCmbShared.ERROR_CODE);
      }
      // Reached both after a fresh load and on a cache hit.
      String strKey = (String)listOfCte.get(globalCte);
      // The typed readers parse this translated string, so the translation output, not the raw
      // database value, must be valid numeric or boolean text.
      return CenBdiTranslateFilesHelper.getInstance().translate(strKey);
  }

  public static long getGlobalCteLong(Connection conn,String globalCte,ResourceBundle errorBundle) throws BusinessRuleException{
	  // Long.parseLong accepts an optional sign and digits only: 42 gives 42, while 42.0 or text
	  // with spaces throws an unchecked NumberFormatException that is not wrapped in a
	  // BusinessRuleException.
	  return Long.parseLong(getGlobalCteString(conn,globalCte,errorBundle));
  }
  public static long getGlobalCteLong(Connection conn,String globalCte,String module,ResourceBundle errorBundle) throws BusinessRuleException{
	  // Same parsing as the variant above, with the module passed through.
	  return Long.parseLong(getGlobalCteString(conn,globalCte,module,errorBundle));
  }
  public static double getGlobalCteDouble(Connection conn,String globalCte,ResourceBundle errorBundle) throws BusinessRuleException{
	  // Fixes the module to CMB_module_id.
	  return getGlobalCteDouble(conn,globalCte,CMB_module_id,errorBundle);
  }
  /**
   * Tries a dot decimal first and a comma form on failure.
   */
  public static double getGlobalCteDouble(Connection conn,String globalCte,String module,ResourceBundle errorBundle) throws BusinessRuleException{
	  double dValor;
	  String sValor;
	  sValor = getGlobalCteString(conn,globalCte,module,errorBundle);
	  try{
		  // Commas become dots first, so 1,5 parses as 1.5. Grouped text such as 1.234,5 becomes
		  // 1.234.5 and fails, which sends control to the catch block.
		  sValor = sValor.replace(',','.');
		  dValor = Double.parseDouble(sValor);
	  }catch(NumberFormatException e){
		  // The retry turns dots into commas; a value neither form parses leaves the method with
		  // an unchecked NumberFormatException.
		  sValor = sValor.replace('.', ',');
		  dValor = Double.parseDouble(sValor);
	  }
	  return dValor;
  }
  public static boolean getGlobalCteBoolean(Connection conn,String globalCte,ResourceBundle errorBundle) throws BusinessRuleException{
	  // new Boolean(String) is true only for true in any letter case; any other text, such as 1, S
	  // or yes, and null give false, so this never throws on parsing. It always uses the CMB
	  // module and has no module-taking variant.
	  return new Boolean(getGlobalCteString(conn,globalCte,errorBundle)).booleanValue();
  }

  /**
   * Método para refrescar la Hashtable donde se almacenan las Constantes
   * de BDI.
   * @return Número de parejas de valores borradas de la Hashtable donde se
   * almacenan las constantes.
   * @throws CenBusinessRuleException
   */
  public static int refreshHashTableValues() throws CenBusinessRuleException {
	  // Counts the entries about to be dropped, then builds a new instance whose constructor
	  // replaces the static table: with 12 cached constants it returns 12; with no table yet it
	  // returns 0.
	  int borrados = 0;
    // Both branches create the instance, so after this call the cache exists and is empty; nothing
    // here throws the declared CenBusinessRuleException.
    if (listOfCte != null) {
      borrados = listOfCte.size();
      instance = new CenCmbShared();
    }
    else {
      instance = new CenCmbShared();
    }
    return borrados;
  }

  /**
   * Método para leer una propiedad definida en un fichero concreto.
   * @param path path del fichero en el que esta definido la propiedad
   * @param propertyName Nombre de la propiedad.
   * @return valor de la propiedad.
   * @throws PathNotFoundException
   */
  public static String getProperty(String path, String propertyName) throws PathNotFoundException{


    // PropertiesManager supplies the Properties for path, and its declared PathNotFoundException
    // passes through unhandled.
    Properties objProperties = null;
    String propertyValue = null;
    objProperties = PropertiesManager.getInstance().getProperties(path);
    // Properties.getProperty returns null for an absent key, so callers must handle null.
    propertyValue = objProperties.getProperty(propertyName);

    return propertyValue;
  }
}
