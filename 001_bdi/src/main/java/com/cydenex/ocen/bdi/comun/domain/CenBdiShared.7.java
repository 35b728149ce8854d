package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Accessors that read named configuration values and convert them to typed
 * results, plus a helper that builds a combined tag query from the global
 * constants table.
 */
public final class CenBdiShared {
	/**
	 * Caller name given to the pool when a connection is taken. It is public and not final, and
	 * stays null until something assigns it.
	 */
	public static String _CLASS_NAME = null;
	/** Variable a modificar para la actualizacion de la constantes */
	private static HashMap listOfCte;
	/**
	 * Value of BDM_InterfNotAllowTagDuplicated meaning the query is split across numbered
	 * constants that getBDMIntefNotAllowTagDuplicated joins.
	 */
	private static String CTE_MULTI = "MULTI";
	
			
		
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
		boolean isActive = false;
		String stActive = getCteValueWithOutException("BDI_login_trace_password");
		// Only "true" in any letter case turns on password tracing.
		if (stActive.equalsIgnoreCase("true")){
			isActive = true;
		}else{
			isActive = false;
		}
		return isActive;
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
		String stActive = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_TRUNCADO_CAMPOS");
		boolean isActive = false;
		// Calling equalsIgnoreCase on the literal lets a missing constant give false instead of
		// throwing.
		if ("true".equalsIgnoreCase(stActive)){
			isActive = true;
		}else{
			isActive = false;
		}
		return isActive;		
    }
    
    /**
     * <P>Devuelve un boolean indicando si hay que obtener el itemF del código modificado y utilizarlo para buscar posible tag asociado.</P>
     * @return boolean Valor indicando si hay que obtener el itemF del código modificado y utilizarlo para buscar posible tag asociado.
     */
    public static boolean getBdiInterfazObtainItemF(){	
		String stActive = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_OBTAIN_ITEM_F");
		boolean isActive = false;
		// As with field truncation, a missing constant gives false and only "true" in any case
		// gives true.
		if ("true".equalsIgnoreCase(stActive)){
			isActive = true;
		}else{
			isActive = false;
		}
		return isActive;		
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
}
