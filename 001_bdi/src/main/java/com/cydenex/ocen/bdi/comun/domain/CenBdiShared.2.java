package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Static-only holder of shared tag names and of getters for configuration constants looked up by
 * key. Getters built on getCteValueWithOutException treat a null result as "not configured" and
 * substitute a default; getters built on getCteValue pass on its CenBusinessRuleException instead.
 */
public final class CenBdiShared {
	/**
	 * getLongUrlSismi writes the reassembled URL here under the key SAP_url_sismi after a
	 * successful query.
	 */
	private static HashMap listOfCte;
	/**
	 * Passed to the connection pool as the caller name when getLongUrlSismi borrows a connection;
	 * it starts as null.
	 */
	public static String _CLASS_NAME = null;
	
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
}
