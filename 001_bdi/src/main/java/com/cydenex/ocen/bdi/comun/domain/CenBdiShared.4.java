package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Holds key names and static accessors that read configured constants by key. Text getters return
 * the raw value. Numeric getters convert it with Long.valueOf or Long.parseLong. The deviation
 * list is parsed once and then cached.
 */
public final class CenBdiShared
{
//~ Static fields/initializers -------------------------------

private static Hashtable HT_DEVIATION_BDI       = null;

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
	
}//end CenBdiShared
