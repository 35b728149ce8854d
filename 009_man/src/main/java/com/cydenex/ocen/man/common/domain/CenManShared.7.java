package com.cydenex.ocen.man.common.domain;
import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * Holds only static accessors, each reading one named constant through getCteValue and returning
 * it either as text or converted to boolean, int or long. The quoted key strings decide which
 * value is read, so renaming a method changes nothing at run time but editing a key does. Every
 * method passes on CenBusinessRuleException. The numeric getters can also throw
 * NumberFormatException, which is unchecked and is not caught by a handler for the declared
 * exception.
 */
public final class CenManShared 
{
	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_enable_cambio_estado_ot_plan_auto_pt
	 */	
	public static boolean getManEnableCambioEstadoOtPlanif() throws CenBusinessRuleException 
	{
		// Boolean.valueOf yields true only for "true" in any letter case, such as "TRUE" or
		// "True". "1", "yes", " true" with a space, empty text and null all give false. Since
		// valueOf never returns null, the unboxing here cannot throw NullPointerException.
		return Boolean.valueOf(getCteValue("MAN_enable_cambio_estado_ot_plan_auto_pt"));
	}

	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_cod_gama_base_25K
	 */	
	public static String getCodGamaBase25K() throws CenBusinessRuleException {
		return getCteValue("MAN_cod_gama_base_25K");
	}	
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de la constante
	 * MAN_ACTIVATE_TABLES_NEW_TEMPLATE_ROUND; si no tiene valor se toma "false".
	 */
    public static boolean getCteCheckCallNewServiceRoundCalendar() throws CenBusinessRuleException {
        String strValue = getCteValue("MAN_ACTIVATE_TABLES_NEW_TEMPLATE_ROUND");
        // A null value is replaced by "false", so the flag is off when the constant has no value.
        // Empty text and any text other than "true" in any letter case also give false.
        strValue = (strValue == null) ? "false" : strValue;
        return (Boolean.valueOf(strValue)).booleanValue();
    }
	
	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_cod_tipo_elemento_grupo.
	 */
	public static String getManCodTipoElementoGrupo()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_cod_tipo_elemento_grupo");
	}
	
	/**
	 * Obtiene del fichero de parametrizacion el (valor de la) constante MAN_ope_interfaz_insert_logbook_state_ot
	 */	
	public static String getManOpeInterfazInsertLogBookStateOt() throws CenBusinessRuleException 
	{
		return getCteValue("MAN_ope_interfaz_insert_logbook_state_ot");
	}
	
    /**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_act_integ_lib_registros.
	 */
	public static String getManActIntegLibRegistros()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_act_integ_lib_registros");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_nodo_raiz_empresa.
	 */
	public static String getManNodoRaizEmpresa()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_nodo_raiz_empresa");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_tipo_elemento_central.
	 */
	public static String getManTipoElementoCentral()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_tipo_elemento_central");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_tipo_apunte_OT.
	 */
	public static String getManTipoApunteOt()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_tipo_apunte_OT");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_act_integ_seos.
	 */
	public static String getManActIntSeos()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_act_integ_seos");
	}

	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_estados_informar_seos.
	 */
	public static String getManEstadosInfSeos()
	throws CenBusinessRuleException
	{
		// The value is returned in one piece; any splitting into separate states is done by the
		// caller.
		return getCteValue("MAN_estados_informar_seos");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_nombre_fichero_seos.
	 */
	public static String getManNombreFichSeos()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_nombre_fichero_seos");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_interfase_seos_envio.
	 */
	public static String getManIntEnvSeos()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_interfase_seos_envio");
	}

    /**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_CENTRAL_connection_node_type_cod_clave.
	 */
	public static String getManWorkTypeCodClave()
	throws CenBusinessRuleException
	{
		// The key read here is MAN_CENTRAL_connection_node_type_cod_clave, so search for this key
		// text rather than the method name.
		return getCteValue("MAN_CENTRAL_connection_node_type_cod_clave");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_charset_export_SEOS.
	 */
	public static String getManCharsetExportSeos()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_charset_export_SEOS");
	}
	
	/**
         * Obtiene del fichero de paramatrizacion el valor de la constante
         * MAN_lista_uuoo_transport. */
    public static String getListaUuooTransport() 
    throws CenBusinessRuleException
    {
        // The list is returned as a single string; splitting it into elements is left to the
        // caller.
        return getCteValue("MAN_lista_uuoo_transport");
    }
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_lista_uuoo_labour. 
	 */
	public static String getListaUuooLabour() 
	throws CenBusinessRuleException
	{
		// The list is returned as a single string; splitting it into elements is left to the
		// caller.
		return getCteValue("MAN_lista_uuoo_labour");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI. 
	 */
	public static String getNumNivelConfigTreeBdi() 
	throws CenBusinessRuleException
	{
		// The value is returned as raw text even though it holds a level number, so any numeric
		// conversion and its failure handling belong to the caller.
		return getCteValue("MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI");
	}
    
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante de nombre
     * MAN_SHOW_SR_MOBILE_INFO; si no tiene valor se toma "false".
     */
    public static boolean getCteShowSrMobileInfo() throws CenBusinessRuleException
    {
        String strValue = getCteValue("MAN_SHOW_SR_MOBILE_INFO");
        // A constant with no value is read as "false", so the information stays hidden unless the
        // constant is exactly "true" in some letter case.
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
		// The value is returned as text and not converted to boolean here, so callers decide how
		// to compare it.
		return getCteValue("MAN_allow_agrupation_counter");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_change_wo_dates
	 */
	public static String getManChangeWoDates() 
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_change_wo_dates");
	}
	
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_STATE_RECOVERED_ROUND
	 */
	public static String getManStateRecoveredRound() 
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_STATE_RECOVERED_ROUND");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_CHECK_RECOVERED_ROUND
	 */
	public static String getManCheckRecoveredRound() 
	throws CenBusinessRuleException
	{
		// The value is returned as text and not converted here, so callers compare it themselves.
		return getCteValue("MAN_CHECK_RECOVERED_ROUND");
	}
	
	/**
	 * Obtiene la constante MAN_CHECK_VALIDATE_USER_RACF
	 * @throws CenBusinessRuleException
	 */
	public static String getManCheckValidateUserRacf()
	throws CenBusinessRuleException
	{
        // The value is returned as text and not converted here, so callers compare it themselves.
        return getCteValue("MAN_CHECK_VALIDATE_USER_RACF");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_send_mail_wo_generation. 
	 */
	public static String getManSendMailWoGeneration() 
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_send_mail_wo_generation");
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_NUM_REGISTROS_COMMIT_CARGA_ML 
	 */
	public static long getNumRegCommitCargaML() 
	throws CenBusinessRuleException
	{
		// new Long(String) parses like Long.parseLong: an optional sign and decimal digits only,
		// within the long range. Null, empty text, spaces or decimals throw NumberFormatException.
		return (new Long(getCteValue("MAN_NUM_REGISTROS_COMMIT_CARGA_ML"))).longValue();
	}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_ESTADOS_ENV_PLANT_CONT_OT
	 */
	public static String getManEstadosEnvPlantContOt() 
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_ESTADOS_ENV_PLANT_CONT_OT");
	}
	
	
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_CODE_PLANT_CONTR_OT
	 * @throws CenBusinessRuleException
	 * */
	public static String getManCodePlantContrOT()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_CODE_PLANT_CONTR_OT");
	}
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_ENABLE_PLANT_CONTR_OT
	 * @throws CenBusinessRuleException
	 * */
	public static String getManEnablePlantContrOT()
	throws CenBusinessRuleException
	{
		// The flag is returned as text and not converted, so each caller must compare it itself.
		return getCteValue("MAN_ENABLE_PLANT_CONTR_OT");
	}
	
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_CARGA_PLANT_PARTE_DESCRIPCION 
	 * @throws CenBusinessRuleException
	 */
	public static String getManDescripPartePlantilla()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_CARGA_PLANT_PARTE_DESCRIPCION");
	}
	
	
	/**
	 * Obtiene del fichero de configuracion el valor de MAN_SEOS_MAX_NUM_OT_FICHERO 
	 * @throws CenBusinessRuleException
	 */
	public static int getManSeosMaxNumOtFichero()
	throws CenBusinessRuleException
	{
		// Integer.parseInt accepts only an optional sign followed by decimal digits, in the range
		// -2147483648 to 2147483647. "2147483648", "10.0", " 10" with a leading space, empty text
		// and null all throw NumberFormatException rather than CenBusinessRuleException.
		return Integer.parseInt(getCteValue("MAN_SEOS_MAX_NUM_OT_FICHERO"));
	}

  public static long getManNumRegsCommitOCENMTABMR() throws CenBusinessRuleException {
    // Long.valueOf requires a whole decimal number. Null, empty or other text throws
    // NumberFormatException, which escapes the declared CenBusinessRuleException.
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
    return getCteValue("MAN_COD_INTERF_OPE_DES_DATA");
}
	
	/**
	 * Obtiene del fichero de paramatrizacion el valor de la constante
	 * MAN_num_val_graf_rondas 
	 */
	public static long getManNumValGrafRondas() 
	throws CenBusinessRuleException
	{
		// The text must be a whole number in the long range, for example "12" gives 12. Anything
		// else throws NumberFormatException.
		return Long.valueOf(getCteValue("MAN_num_val_graf_rondas")).longValue();
	}
	
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_COD_PARAM_GEST_OT_MOV.
     */
    public static long getManCodParamGestOtMov()
    throws CenBusinessRuleException
    {
        // The code is read as a number, so the constant must hold only digits with an optional
        // sign. Otherwise NumberFormatException is thrown.
        return Long.valueOf(getCteValue("MAN_COD_PARAM_GEST_OT_MOV")).longValue();
    }
    
	/**
	 * Obtiene del fichero de parametrizacion el valor de MAN_CODE_PLANT_REC_PROP_OT
	 * @throws CenBusinessRuleException
	 * */
	public static String getManCodPlantRecPropOt()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_CODE_PLANT_REC_PROP_OT");
	}

    /**
     * Obtiene el código de interfase para la operación modificar actividades de la OT
     * @throws CenBusinessRuleException
     */
    public static String getCodInterfaseManOpeModifyWorkOrderActFis()
    throws CenBusinessRuleException
    {
        return getCteValue("MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS");
    }
	
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_HIST_AGRUP_OT 
     */
	public static String getManHistAgrupOT() 
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_HIST_AGRUP_OT");
	}
	
	/**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_COD_PARAM_MOD_ACT_FIS_OT.
     */
    public static long getManCodParamHabModActFis()
    throws CenBusinessRuleException
    {
        // The code is read as a number, so the constant must hold only digits with an optional
        // sign. Otherwise NumberFormatException is thrown.
        return Long.valueOf(getCteValue("MAN_COD_PARAM_MOD_ACT_FIS_OT")).longValue();
    }
	/*
	 * Devuelve si esta habilitada la constante MAN_ENABLE_OPT_DES_HIST_OPT
	 */
	public static boolean getManEnableOptDesHitOpt() throws  CenBusinessRuleException
	{
		// The flag is on only when the constant reads "true" in any letter case. A null value,
		// empty text or any other text leaves it off.
		return Boolean.valueOf(getCteValue("MAN_ENABLE_OPT_DES_HIST_OPT")).booleanValue();
	}
	
	  public static String getCodInterfaseDenegarSolic()
	    throws CenBusinessRuleException
	  {
	      return getCteValue("MAN_COD_INTERFASE_MAN_OPE_DENEGAR_SOLICITUD");
	  }
	
    /**
     * Obtiene del fichero de paramatrizacion el valor de la constante
     * MAN_motivo_rechaz_pda 
     */
    public static String getManOtMovMotivoRech() 
    throws CenBusinessRuleException
    {
        return getCteValue("MAN_motivo_rechaz_pda");
    }
    
    public static int getManRndNumPeriodConsHist() 
    throws CenBusinessRuleException
    {
        // The value is parsed as a long and then narrowed with intValue, which keeps only the low
        // 32 bits. Numbers above the int range therefore wrap instead of failing: 2147483648
        // becomes -2147483648 and 4294967297 becomes 1. Values from -2147483648 to 2147483647 come
        // back unchanged. Null, empty text or anything that is not a whole number throws
        // NumberFormatException.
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
        // This reads the same source as the unqualified getCteValue calls; the class prefix does
        // not change which method is used.
        return CenManShared.getCteValue("MAN_interfase_seos_env_master_data");
    }	

	/**
	 * Obtiene el valor de la constante MAN_interfase_stock_query_file
	 * @return String
	 */
	public static String getManIntStockQueryFile() 
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_interfase_stock_query_file");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_name_file_stock_query
	 * @return String
	 */
	public static String getManNameFileStockQuery()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_name_file_stock_query");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_cf_int_res_material
	 * @return String
	 */
	public static String getManCfIntResMaterial() 
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_cf_int_res_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_cr_int_res_material
	 * @return String
	 */
	public static String getManCrIntResMaterial()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_cr_int_res_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_ce_int_res_material
	 * @return String
	 */
	public static String getManCeIntResMaterial()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_ce_int_res_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_CAB_ADAPTADOR_res_material
	 * @return String
	 */
	public static String getManCabAdaptadorResMaterial()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_CAB_ADAPTADOR_res_material");
	}  
	
	/**
	 * Obtiene el valor de la constante MAN_COD_PARAM_MAT_CER_SAP
	 * @return String
	 */
	public static String getManCodParamMatCerSap()
	throws CenBusinessRuleException
	{		
		return getCteValue("MAN_COD_PARAM_MAT_CER_SAP");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_cr_int_cer_material
	 * @return String
	 */
	public static String getManCrIntCerMaterial()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_cr_int_cer_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_ce_int_cer_material
	 * @return String
	 */
	public static String getManCeIntCerMaterial()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_ce_int_cer_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_CAB_ADAPTADOR_cer_material
	 * @return String
	 */
	public static String getManCabAdaptadorCerMaterial()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_CAB_ADAPTADOR_cer_material");
	}
	
	/**
	 * Obtiene el valor de la constante MAN_COD_PARAM_ACT_ACT_DESP
	 * @return String
	 */
	public static String getManCodParamActActDesp()
	throws CenBusinessRuleException
	{
		return getCteValue("MAN_COD_PARAM_ACT_ACT_DESP");
	}
	
	/**
	 * Metodo que obtiene del fichero de parametrizacion el MAN_RESERVA_ESTADO_DEFINITIVA
	 * 
	 * @return valor de la constante MAN_RESERVA_ESTADO_DEFINITIVA
	 */
	public static String getManReservaEstadoDefinitiva() throws CenBusinessRuleException {
		
			
		return getCteValue("MAN_RESERVA_ESTADO_DEFINITIVA");
	} // getManReservaEstadoDefinitiva
    
	/**
	 * Metodo que obtiene del fichero de parametrizacion el MAN_DESC_PARTE_COMPRA_DIRECTA
	 * 
	 * @return valor de la constante MAN_DESC_PARTE_COMPRA_DIRECTA
	 */
	public static String getManDescParteCompraDirecta() throws CenBusinessRuleException {
		
			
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
		// The returned Long is never null when the method returns normally, because null or
		// unparsable text throws NumberFormatException instead. The accepted range runs from
		// -9223372036854775808 to 9223372036854775807.
		return Long.valueOf(getCteValue("MAN_MOBILE_NUM_MAX_REGS_LIST_OT"));
	}
	
	  public static long getManEnableFecFinGenOt() throws CenBusinessRuleException {
		  // The value is parsed as a long, so it must be written as a whole number such as 0 or 1.
		  // Text such as "true" or "false" throws NumberFormatException.
		  return Long.valueOf(getCteValue("MAN_enable_fec_fin_gen_ot")).longValue();
	  }
	  
	  public static String getManEnableAtribOpc() throws CenBusinessRuleException {
	    // The value is returned as text, so the comparison that decides whether the check runs is
	    // left to callers.
	    return getCteValue("MAN_comprobar_atribuible_opcional");
	  }

    /**
     * Obtiene del fichero de paramatrizacion la URL para el servicio Token SEOS
     * para el WS de estados.
     */
    public static String getUrlTokenSeos()
    throws CenBusinessRuleException
    {
        return getCteValue("MAN_URL_TOKEN_SEOS");
    }
    
    /**
     * Obtiene del fichero de paramatrizacion la URL del WS de estados SEOS.
     */
    public static String getUrlWsSeos()
    throws CenBusinessRuleException
    {
        return getCteValue("MAN_URL_WS_SEOS_ESTADOS");
    }
    /**
     * Obtiene del fichero de paramatrizacion el clientId para el 
     * servicio WS de estados SEOS.
     */
    public static String getClientIdSeos()
    throws CenBusinessRuleException
    {
        return getCteValue("MAN_CLIENTID_WS_SEOS");
    }
    
    /**
     * Obtiene del fichero de parametrizacion el valor de usuario del WS SEOS.
     */
    public static String getUserWsSeos()
    throws CenBusinessRuleException
    {
        return getCteValue("MAN_USER_WS_SEOS");
    }
    
    /**
     * Obtiene del fichero de parametrizacion el valor de password del WS SEOS.
     */
    public static String getPasswordWsSeos()
    throws CenBusinessRuleException
    {
        return getCteValue("MAN_PASSWORD_WS_SEOS");
    }

    public static String getWsSeosAct()
    throws CenBusinessRuleException
    {
      // The enable flag is returned as text rather than boolean, so callers decide which values
      // count as enabled.
      return getCteValue("MAN_enable_llamadas_ws_seos");
    }

    /**
     * Obtiene del fichero de parametrizacion el valor de la cte MAN_code_global_budget
     */
    public static String getCodeGlobalBudget() throws CenBusinessRuleException {
        return getCteValue("MAN_code_global_budget");
    }

    /**
     * Obtiene del fichero de parametrizacion el valor de la cte MAN_code_global_budget_C_I
     */
    public static String getCodeGlobalBudgetCI() throws CenBusinessRuleException {
        return getCteValue("MAN_code_global_budget_C_I");
    }

    public static String getMANStatePlanned() throws CenBusinessRuleException {
      return getCteValue("MAN_state_planned");
    }

    /**
     * @return String, devuelve el valor de la constante MAN_code_old_formula
     */
    public static String getMtlCodeOldFormula() throws CenBusinessRuleException {
      return getCteValue("MAN_code_old_formula");
    }

    /**
     * @return String, devuelve el valor de la constante MAN_code_new_formula
     */
    public static String getMtlCodeNewFormula() throws CenBusinessRuleException {
        return getCteValue("MAN_code_new_formula");
    }

    public static int getManPeriodSendGpsFile()
        throws CenBusinessRuleException {
    
      // Integer.valueOf has the same limits as Integer.parseInt, so the value must be a whole
      // number from -2147483648 to 2147483647. Null, empty or other text throws
      // NumberFormatException.
      return Integer.valueOf(
          getCteValue(
              "MAN_period_send_gps_file")).
              intValue();
    }
  
    public static String getManInterfSendGpsFile()
      throws CenBusinessRuleException {
  
      return getCteValue("MAN_interf_send_gps_file");
    }
  
    public static String getManInterfPdoServFile()
      throws CenBusinessRuleException {
  
      return getCteValue("MAN_interf_pdo_serv_file");
    }
  
    public static String getManInterfSpecificDataFile()
      throws CenBusinessRuleException {
  
      return getCteValue("MAN_interf_specific_data_file");
    }
    
    public static String getManInterfActivityFile()
      throws CenBusinessRuleException {
  
      // The class prefix on getCteValue has no effect inside this class; the lookup is the same as
      // in the other getters.
      return CenManShared.getCteValue("MAN_interf_activity_file");
    }
  
    public static String getManFileNameSendGpsFile()
      throws CenBusinessRuleException {
  
      return getCteValue("MAN_filename_send_gps_file");
    }
  
    public static String getManFileNamePdoServFile()
      throws CenBusinessRuleException {
  
      return getCteValue("MAN_filename_pdo_serv_file");
    }
  
    public static String getManFileNameSpecificDataFile()
      throws CenBusinessRuleException {
  
      return getCteValue("MAN_filename_specific_data");
    }
    
    public static String getManFileNameActivityFile()
      throws CenBusinessRuleException {
  
      return getCteValue("MAN_filename_activity");
    }

  public static boolean getManEnableChangesCdIntSap() throws CenBusinessRuleException {
    // Only "true" in any letter case enables the changes. Every other value, null included, gives
    // false.
    return (Boolean.valueOf(getCteValue("MAN_enable_changes_cd_int_sap"))).booleanValue();
  }

    public static String getManReasonCommentDelElementOt()
      throws CenBusinessRuleException {
        return getCteValue("MAN_reason_comment_del_element_ot");
    }

    public static boolean getMANActiveSendStockEmail() throws CenBusinessRuleException {
      // Sending is active only when the constant is "true" in any letter case. Anything else, null
      // included, gives false.
      return (Boolean.valueOf(getCteValue("MAN_active_send_stock_email"))).booleanValue();
    }

    public static long getMANGroupSendStockEmail() throws CenBusinessRuleException {
      // The group is read as a long, so the constant must be a whole number. Null or other text
      // throws NumberFormatException.
      return (new Long(getCteValue("MAN_group_send_stock_email"))).longValue();
    }
    
    /** Devuelve el valor de la constante MAN_tip_transaccion_aviso */
    public static String getMANtiptransaccionaviso() throws CenBusinessRuleException {
        return getCteValue("MAN_tip_transaccion_aviso");
    }
  
    /** 
     * Devuelve el valor de la constante MAN_active_new_ot_user_id
     */
    public static boolean getMANActiveNewOtUserId() throws CenBusinessRuleException {
        // Only "true" in any letter case turns this on. Null or other text gives false.
        return (Boolean.valueOf(getCteValue("MAN_active_new_ot_user_id"))).booleanValue();
    }
  
    /** 
     * Devuelve el id de usuario de Aware
     */
    public static long getMANIdUsuarioAware() throws CenBusinessRuleException {
        // The identifier is read as a long, so the constant must be a whole number. Null or other
        // text throws NumberFormatException.
        return (new Long(getCteValue("MAN_id_usuario_aware"))).longValue();
    }
  
    public static boolean getMANActiveAddSegasHist() throws CenBusinessRuleException {
        // Only "true" in any letter case turns this on. Null or other text gives false.
        return (Boolean.valueOf(getCteValue("MAN_active_add_segas_hist"))).booleanValue();
    }
  
    public static String getMANAwareUserLogin() throws CenBusinessRuleException {
        return getCteValue("MAN_aware_user_login");
    }
  
    public static String getMANAwarePasswordLogin() throws CenBusinessRuleException {
        return getCteValue("MAN_aware_password_login");
    }
  
    public static String getMANAwareUrlWorkOrder() throws CenBusinessRuleException {
        return getCteValue("MAN_aware_url_work_order");
    }
  
    public static String getMANAwareUrlWorkRequest() throws CenBusinessRuleException {
        return getCteValue("MAN_aware_url_work_request");
    }
  
    public static String getMANAwareDatabase() throws CenBusinessRuleException {
        return getCteValue("MAN_aware_database");
    }
  
    public static String getMANAwareUrlLogin() throws CenBusinessRuleException {
        return getCteValue("MAN_aware_url_login");
    }
  
    public static String getMANAwareUrlLogout() throws CenBusinessRuleException {
        return getCteValue("MAN_aware_url_logout");
    }
  
    /**
     * Devuelve el valor de la constante de parametrización MAN_aware_enable.
     *
     * @return true si vale "true" y false en caso contrario
     * @throws CenBusinessRuleException
     */
    public static boolean getMANAwareEnable() throws CenBusinessRuleException {
        // Only "true" in any letter case enables this. Null or other text gives false.
        return (Boolean.valueOf(getCteValue("MAN_aware_enable"))).booleanValue();
    }
  
    /**
     * 
     * metodo que obtiene el valor de la constante MAN_enable_check_special_condition
     * @return valor de la constante MAN_enable_check_special_condition
     * @throws CenBusinessRuleException
     */
    public static Long getMANEnableCheckSpecialCondition() throws CenBusinessRuleException {
        // The value must be a whole number written in decimal, such as 0 or 1, because "true"
        // throws NumberFormatException. The parsed long is autoboxed, so the returned Long is
        // never null.
        return Long.parseLong(getCteValue("MAN_enable_check_special_condition"));
    }
  
    /**
     * 
     * metodo que obtiene el valor de la constante MAN_check_special_condition_interface
     * @return valor de la constante MAN_check_special_condition_interface
     * @throws CenBusinessRuleException
     */
    public static String getMANCheckSpecialConditionInterface() throws CenBusinessRuleException {
        return getCteValue("MAN_check_special_condition_interface");
    }
    
    /**
     * @return true o false segun la constante MAN_call_co_externo_itower
     * @throws CenBusinessRuleException
     */
    public static boolean getMANCallCoExternoItower() throws CenBusinessRuleException {
        // The call is made only when the constant reads "true" in any letter case. Null or other
        // text gives false.
        return (Boolean.valueOf(getCteValue("MAN_call_co_externo_itower"))).booleanValue();
    }
    
    /**
     * @return String bajo la constante MAN_url_itower_ws_co_externo
     * @throws CenBusinessRuleException
     */
    public static String getMANUrlItowerWsCoExterno() throws CenBusinessRuleException {
        return getCteValue("MAN_url_itower_ws_co_externo");
    }

    /**
     * @return String bajo la constante MAN_url_itower_token
     * @throws CenBusinessRuleException
     */
    public static String getMANUrlItowerToken() throws CenBusinessRuleException {
        return getCteValue("MAN_url_itower_token");
    }

    /**
     * @return String bajo la constante MAN_url_itower_login
     * @throws CenBusinessRuleException
     */
    public static String getMANUrlItowerLogin() throws CenBusinessRuleException {
        return getCteValue("MAN_url_itower_login");
    }

    /**
     * @return String bajo la constante MAN_itower_user_co_serv
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerUserCoServ() throws CenBusinessRuleException {
        return getCteValue("MAN_itower_user_co_serv");
    }

    /**
     * @return String bajo la constante MAN_itower_passwd_co_serv
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerPasswdCoServ() throws CenBusinessRuleException {
        return getCteValue("MAN_itower_passwd_co_serv");
    }

    /**
     * @return String bajo la constante MAN_itower_user_login
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerUserLogin() throws CenBusinessRuleException {
        return getCteValue("MAN_itower_user_login");
    }

    /**
     * @return String bajo la constante MAN_itower_passwd_login
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerPasswdLogin() throws CenBusinessRuleException {
        return getCteValue("MAN_itower_passwd_login");
    }

    /**
     * @return String bajo la constante MAN_itower_estados_aviso
     * @throws CenBusinessRuleException
     */
    public static String getMANItowerEstadosAviso() throws CenBusinessRuleException {
        return getCteValue("MAN_itower_estados_aviso");
    }
  
    public static boolean getMANEnableNTramesSap() throws CenBusinessRuleException {
        // Only "true" in any letter case enables this. Null or other text gives false.
        return (Boolean.valueOf(getCteValue("MAN_enable_n_trames_sap"))).booleanValue();
    }
    
    public static String getMANMqHeaderSalDevMat() throws CenBusinessRuleException {
        return (getCteValue("MAN_mq_header_sal_dev_mat"));
    }
  
    public static String getMANTipoEntElem() throws CenBusinessRuleException {
        return (getCteValue("MAN_tipo_ent_elem"));
    }
  
    public static String getMANTipoEntInv() throws CenBusinessRuleException {
        return (getCteValue("MAN_tipo_ent_inv"));
    }
  
    /**
     * Obtiene el valor de la constante MAN_cod_interfaz_datos_pts.
     */
    public static String getMANCodIntDatosPts() throws CenBusinessRuleException {
        return (getCteValue("MAN_cod_interfaz_datos_pts"));
    }

    public static String getMANCodCtAgrupElem() throws CenBusinessRuleException {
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
        // The value is true only for "true" in any letter case. Null, empty or other text yields
        // false.
        final boolean CONST_MAN_alarm_rondas_consid_igual_result =
            Boolean.valueOf(
                    getCteValue("MAN_alarm_rondas_consid_igual")).
                    booleanValue();
    
      return CONST_MAN_alarm_rondas_consid_igual_result;
    }
    
    /** Listado de ctes que se devuelven a la tablet (constante MAN_lista_ctes_devolver_tablet) */
    public static String getMANListaCtesDevTablet() throws CenBusinessRuleException {
      // The list is returned as one string; how it is split is decided by the caller.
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
      // The Boolean from valueOf is unboxed to the primitive return type. It is true only for
      // "true" in any letter case, and null gives false.
      return (Boolean.valueOf(getCteValue("MAN_copy_observ_from_pms_to_wo")));
    }

    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles manager para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolManager() throws CenBusinessRuleException {
      return (getCteValue("MAN_ITOWER_cod_rol_manager"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles planner para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolPlanner() throws CenBusinessRuleException {
        return (getCteValue("MAN_ITOWER_cod_rol_planner"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles supervisor para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolSupervisor() throws CenBusinessRuleException {
        return (getCteValue("MAN_ITOWER_cod_rol_supervisor"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles tecnico para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolTechnician() throws CenBusinessRuleException {
        // The key read here is MAN_ITOWER_cod_rol_field_technician, so search for this key text
        // rather than the method name.
        return (getCteValue("MAN_ITOWER_cod_rol_field_technician"));
    }
    
    /**
     * Metodo que devuelve el valor de las ctes de parametrizacion de roles responsable para la
     * integracion de itower
     * @throws CenBusinessRuleException
     */
    public static String getMANITowerCodRolResponsable() throws CenBusinessRuleException {
        // The key read here is MAN_ITOWER_cod_categ_rol, which does not follow the method name, so
        // search for this key text when changing the value.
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
            
            // A null value falls back to "false", so documents are sent only when the constant
            // reads "true" in some letter case.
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

      // Calls are enabled only when the constant reads "true" in any letter case. Null or other
      // text gives false.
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

      final String resultado = getCteValue("MAN_username_sap_eem");

      return resultado;
    }

    /**
     * Obtiene la clave para las llamadas SAP (constante MAN_password_sap_eem)
     * @throws CenBusinessRuleException
     */
    public static String getCteCallPasswdEem()
      throws CenBusinessRuleException {

      final String resultado = getCteValue("MAN_password_sap_eem");

      return resultado;
    }
    
    /**
     * Metodo que devuelve el tipo de transaccion de resta stock
     * @throws CenBusinessRuleException
     */
    public static String getCteTipoTransacRestaStock() throws CenBusinessRuleException {
      return (getCteValue("MAN_tipo_transac_resta_stock"));
    }
    
}
